/*
 * Runs the skills menu, where the player picks one of up to four avatars and drags that avatar's
 * skill icons between seven slots: four in the upper "ACTIVE" row and three in the lower "NOT
 * USED" row. Logic calls Input each frame. Input handles avatar clicks, picking up a skill,
 * dragging it and dropping it. A drop swaps both the icon objects in m_moveableSkills and the
 * avatar's m_skillIndices, so what is shown and what is stored stay in the same order. Render
 * draws the shared menu frames from MenuScreenCommon, then the slots and icons, then the selected
 * skill's name, description and cooldown. Init must run before the first frame so the avatar
 * selection and icons match the chosen avatar.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class MenuScreenSkills extends MenuScreenBase
{
	/**
	 * Half the screen size, read once when the object is built; all slot and arrow positions are
	 * offsets from these values.
	 */
	int m_screenWidthHalf = Gdx.graphics.getWidth() / 2;
	int m_screenHeightHalf = Gdx.graphics.getHeight() / 2;
	int m_yOffset = 0;
	/**
	 * Starts true and becomes false while a touch is held, so a press only counts on the first
	 * frame after a release.
	 */
	boolean m_hasReleasedFinger = true;
	/**
	 * Slots 0 to 3 form the upper row and slots 4 to 6 the lower row; Render places "ACTIVE" above
	 * slot 0's row and "NOT USED" above slot 4's row.
	 */
	int m_skillSlots = 7;
	
	/**
	 * True from the frame a skill is picked up until the touch is released.
	 */
	boolean m_itemCurrentlyHeld = false;
	/**
	 * Slot whose skill is selected, or -1 for none; it stays set after a drop, so the skill's info
	 * keeps showing.
	 */
	int m_currentSelectedSkillIndex = -1;
	int m_previousSelectedSkillIndex = -1;
	boolean m_justSwappedSkill = false;


	BitmapFont m_font;
	BitmapFont m_fontAbility;
	
	BasicObject[] m_skillIconBackgrounds;
	BasicSprite m_backgroundLine;
	BasicSprite m_backgroundLine2;
	SelectionIcon m_avatarSelectionIcon;
	/**
	 * Indexed by slot, not by skill: a drop swaps entries, so entry i is always the icon drawn at
	 * slot i.
	 */
	UIMoveableItemSkill[] m_moveableSkills;
	SelectionIcon m_skillSelectionIcon;
	
	BasicSprite[] m_skillSwapArrows;
	
	public MenuScreenSkills()
	{
		m_yOffset = MenuScreenCommon.GetInstance().m_globalYOffset;
		m_font = MenuScreenCommon.GetInstance().m_fontGeneral;
		m_fontAbility = MenuScreenCommon.GetInstance().m_fontSkillDescription;
		
		m_skillIconBackgrounds = new BasicObject[m_skillSlots];
		for(int i = 0; i < m_skillSlots; i++)
		{
			//only a single icon since it's grey, selection box is used for when clicked
			m_skillIconBackgrounds[i] = new BasicObject("menuInventory", 0, 0, 0, 0, 76, 76);
			m_skillIconBackgrounds[i].SetScale(0.95f);
		}
		
		// Upper row x offsets are -135, -45, +45 and +135 from the centre, where 135 is 90 * 1.5.
		// The lower row sits 130 px lower at -90, 0 and +90.
		int xMiddle = m_screenWidthHalf;
		int xGap = 90;
		int yStart = m_yOffset + 400;
		int yGap = 130;
		m_skillIconBackgrounds[0].SetPosition(xMiddle - (int)(xGap * 1.5f), yStart);
		m_skillIconBackgrounds[1].SetPosition(xMiddle - 45, yStart);
		m_skillIconBackgrounds[2].SetPosition(xMiddle + 45, yStart);
		m_skillIconBackgrounds[3].SetPosition(xMiddle + (int)(xGap * 1.5f), yStart);
		
		m_skillIconBackgrounds[4].SetPosition(xMiddle - xGap, yStart - yGap);
		m_skillIconBackgrounds[5].SetPosition(xMiddle, yStart- yGap);
		m_skillIconBackgrounds[6].SetPosition(xMiddle + xGap, yStart - yGap);
		
		// A thin 120x6 region stretched to twice its width and half its height to underline the
		// upper row; the second line uses 1.5 times the width for the shorter lower row.
		m_backgroundLine = new BasicSprite("menuMapBattleIcon", xMiddle, yStart, 0, 340, 120, 6);
		m_backgroundLine.m_sprite.setScale(2, 0.5f);
		
		m_backgroundLine2 = new BasicSprite("menuMapBattleIcon", xMiddle, yStart - yGap, 0, 340, 120, 6);
		m_backgroundLine2.m_sprite.setScale(1.5f, 0.5f);
		
		m_avatarSelectionIcon = new SelectionIcon("menuAvatarIcons", -200, 0, 134, 134, 134, 134);
		m_avatarSelectionIcon.SetSelectedIcon("menuAvatarIcons", -200, 0, 268, 134, 134, 134);
		m_avatarSelectionIcon.m_isCircle = true;
		m_avatarSelectionIcon.m_allowFlash = false;
		m_avatarSelectionIcon.SetScale(0.575f);
		
		m_moveableSkills = new UIMoveableItemSkill[StatsGame.GetInstance().m_numMaxSkills];
		for(int i = 0; i < StatsGame.GetInstance().m_numMaxSkills; i++)
		{
			// The icon region is scaled up by g_graphicsScaleUp and the sprite scaled back down by
			// g_graphicsScaleDown.
			m_moveableSkills[i] = new UIMoveableItemSkill("menuIcons", -200, -200, 0, 0, (int)(63 *Globals.GetInstance().g_graphicsScaleUp), (int)(63 *Globals.GetInstance().g_graphicsScaleUp));
			m_moveableSkills[i].SetScale(Globals.GetInstance().g_graphicsScaleDown);
		}

		// Each icon starts at the centre of its slot background; later drops and snap-backs
		// restore this same alignment.
		m_moveableSkills[0].SetPosition(m_skillIconBackgrounds[0].GetX(), m_skillIconBackgrounds[0].GetY());
		m_moveableSkills[1].SetPosition(m_skillIconBackgrounds[1].GetX(), m_skillIconBackgrounds[1].GetY());
		m_moveableSkills[2].SetPosition(m_skillIconBackgrounds[2].GetX(), m_skillIconBackgrounds[2].GetY());
		m_moveableSkills[3].SetPosition(m_skillIconBackgrounds[3].GetX(), m_skillIconBackgrounds[3].GetY());
		m_moveableSkills[4].SetPosition(m_skillIconBackgrounds[4].GetX(), m_skillIconBackgrounds[4].GetY());
		m_moveableSkills[5].SetPosition(m_skillIconBackgrounds[5].GetX(), m_skillIconBackgrounds[5].GetY());
		m_moveableSkills[6].SetPosition(m_skillIconBackgrounds[6].GetX(), m_skillIconBackgrounds[6].GetY());
		
		m_skillSelectionIcon = new SelectionIcon(5, "menuInventoryAnimated", -200, 0, 0, 0, 57, 57);
		m_skillSelectionIcon.SetSelectedIcon("menuInventory", -200, 0, 57, 76, 57, 57);
		m_skillSelectionIcon.SetScale(1.25f);
		
		m_skillSwapArrows = new BasicSprite[4];
		for(int i = 0; i < 4; i++)
		{
			m_skillSwapArrows[i] = new BasicSprite("menuAvatarSwapArrow", m_screenWidthHalf, m_screenHeightHalf);
			m_skillSwapArrows[i].SetScale(0.5f);
		}
		m_skillSwapArrows[0].SetPosition(m_screenWidthHalf - 90, m_screenHeightHalf - 78);
		m_skillSwapArrows[1].SetPosition(m_screenWidthHalf + 90, m_screenHeightHalf - 78);
		m_skillSwapArrows[2].SetPosition(m_screenWidthHalf + 140, m_screenHeightHalf - 78);
		m_skillSwapArrows[3].SetPosition(m_screenWidthHalf - 140, m_screenHeightHalf - 78);
	}
	
	/**
	 * Scans avatar slots 0 to 3 and selects the first non-null avatar, moving the selection icon
	 * onto it. If every slot is empty, nothing changes.
	 */
	void SetFirstValidAvatar()
	{
		// always set the first valid avatar
		StatsGame.GetInstance();
		
		// only care find which one is the first valid one
		for(int i = 0; i < 4; i++)
		{
			if(StatsGame.GetInstance().m_currentAvatar[i] != null)
			{
				m_avatarSelectionIcon.SetPosition((int)MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i].GetX(), (int)MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i].GetY());
				MenuScreenCommon.GetInstance().m_selectedAvatarIndex = i;
				break;
			}
		}
	}
	
	@Override
	public void Init()
	{
		// The condition checks the index bound before indexing m_currentAvatar, because && stops
		// at the first false operand. If the stored avatar is missing, selection falls back to the
		// first valid one.
		super.Init(); // always the first!
		
		// set current avatar selected position if index is within the limit and if valid
		if(MenuScreenCommon.GetInstance().m_selectedAvatarIndex <= 3  &&  StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex] != null)
		{
			float xPos = MenuScreenCommon.GetInstance().m_avatarEmptyIcons[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].GetX();
			float yPos = MenuScreenCommon.GetInstance().m_avatarEmptyIcons[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].GetY();
			m_avatarSelectionIcon.SetPosition(xPos, yPos);
		}
		// select first valid avatar since last selected avatar is not valid
		else
			SetFirstValidAvatar();
		
	
		////// strictly for UI positioning
		// set avatar icons to respective positions
		for(int i = 0; i < 4; i++)
		{
			// Moves each existing avatar sprite onto its empty-icon frame so the character panel
			// lines up with the click targets used in Input.
			if(StatsGame.GetInstance().m_avatarSlots[i] != null)
				StatsGame.GetInstance().m_avatarSlots[i].SetPosition(MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i].GetX(), MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i].GetY());
		}
		
		SetAvatarSkills();
	}
	
	/**
	 * Loads the selected avatar's skills into the slot icons; a skill index of -1 marks the slot
	 * empty and hides its icon. It reads from the avatar at m_selectedAvatarIndex, so that slot
	 * must hold an avatar.
	 */
	void SetAvatarSkills()
	{
		StatsAvatar avatar = StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex];
		for(int i = 0; i < StatsGame.GetInstance().m_numMaxSkills; i++)
		{
			// skill exists, then add it
			if(avatar.m_skillIndices[i] != -1)
				m_moveableSkills[i].SetSkill(avatar.m_index, avatar.m_skillIndices[i]);
			else
				m_moveableSkills[i].m_activeSkill = false;
		}	
	}

	@Override
	public void Input()
	{	
		// Avatar and skill presses are accepted only after the load screen has finished fading.
		// The drag, drop and selection code after this block runs every frame.
		if(MenuScreenCommon.GetInstance().m_loadScreen.m_fadingDone)
		{
		
			Globals.GetInstance().CheckReleasedInput();
			
			// A new press needs at least one earlier release, a fresh touch, no screen transition
			// and no skill already held. Holding a skill therefore blocks avatar switching until
			// it is dropped.
			if(Globals.GetInstance().g_hasReleasedInputAtLeastOnce && 
					Gdx.input.isTouched() && m_hasReleasedFinger && 
					!MenuScreenCommon.GetInstance().m_transitioning && !m_itemCurrentlyHeld)
			{
				// avatar clicked
				for(int i = 0; i < 4; i++)
				{
					// The first matching avatar icon ends the scan even if its slot is empty. The
					// click sound plays only when the selection actually changes.
					if(MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i].IsSelected())
					{
						if(StatsGame.GetInstance().m_currentAvatar[i] != null)
						{
							m_avatarSelectionIcon.SetSelected(MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i].GetX(), MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i].GetY());
							if(MenuScreenCommon.GetInstance().m_selectedAvatarIndex != i)
							{
								Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
							}
							MenuScreenCommon.GetInstance().m_selectedAvatarIndex = i;
							SetAvatarSkills();
						}
						break;
					}
				}
				
				boolean isIconMoving = false;
				
				// skill slot clicked, pick up the skill if there is one
				if(!isIconMoving)
				{
					// Picking up only marks the slot as held; the icon stays put until the pointer
					// moves more than 20 px away. Empty slots are ignored.
					for(int i = 0; i < StatsGame.GetInstance().m_numMaxSkills; i++)
					{
						if(m_skillIconBackgrounds[i].IsSelectedSquare())
						{
							if(m_moveableSkills[i].m_activeSkill)
							{
								m_currentSelectedSkillIndex = i;
								m_itemCurrentlyHeld = true;
								Globals.GetInstance().PlayItemSelectButtonSoft(MenuScreenCommon.GetInstance().m_soundButton);
							}
							break;
						}
					}
				}
				MenuScreenCommon.GetInstance().InputMenuSelectionButtons(3);
				
			}
	}
	
		// Dead zone for dragging: with the pointer 15 px from the slot centre the icon stays
		// snapped, and at 25 px it follows the pointer.
		if(m_itemCurrentlyHeld && m_moveableSkills[m_currentSelectedSkillIndex].m_activeSkill)
		{
			float startMoveDistance = 20;
			if(Z_Helper.GetInstance().DistanceTo(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY(), 
					 m_skillIconBackgrounds[m_currentSelectedSkillIndex].GetX(),
					m_skillIconBackgrounds[m_currentSelectedSkillIndex].GetY()) > startMoveDistance)
				m_moveableSkills[m_currentSelectedSkillIndex].SetPosition(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY());
			else
				m_moveableSkills[m_currentSelectedSkillIndex].SetPosition( m_skillIconBackgrounds[m_currentSelectedSkillIndex].GetX(),
						m_skillIconBackgrounds[m_currentSelectedSkillIndex].GetY());
		}		
		
		if(Gdx.input.isTouched())
		{
			m_hasReleasedFinger = false;
		}
		// released input, set move back
		else
		{
			m_hasReleasedFinger = true;
			
			// released finger, set back into place
			if(m_itemCurrentlyHeld && m_moveableSkills[m_currentSelectedSkillIndex].m_activeSkill)
			{
				m_itemCurrentlyHeld = false;
				int newSlot = -1;
				float distanceRange = 47;
				for(int i = 0; i < m_skillSlots; i++)
				{
					if(Z_Helper.GetInstance().DistanceTo( m_moveableSkills[m_currentSelectedSkillIndex].GetX(), 
							m_moveableSkills[m_currentSelectedSkillIndex].GetY(), m_skillIconBackgrounds[i].GetX(), m_skillIconBackgrounds[i].GetY()) < distanceRange)
					{
						if(i != m_currentSelectedSkillIndex)
						{
							newSlot = i;
							break;
						}
					}
				}
				
				// The swap works with empty slots too. Dragging slot 0 onto empty slot 5 moves the
				// inactive icon into slot 0 and sets the avatar's index for slot 0 to -1. The
				// selection then follows the skill to slot 5.
				if(newSlot > -1)
				{
					UIMoveableItemSkill previousSkill = m_moveableSkills[m_currentSelectedSkillIndex];
					m_moveableSkills[m_currentSelectedSkillIndex] = m_moveableSkills[newSlot];
					m_moveableSkills[m_currentSelectedSkillIndex].SetPosition(m_skillIconBackgrounds[m_currentSelectedSkillIndex].GetX(),
							m_skillIconBackgrounds[m_currentSelectedSkillIndex].GetY());
					m_moveableSkills[newSlot] = previousSkill;
					m_moveableSkills[newSlot].SetPosition(m_skillIconBackgrounds[newSlot].GetX(), m_skillIconBackgrounds[newSlot].GetY());

					/// set the skill Index inside avatar
					StatsAvatar avatar = StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex];
					// The avatar's stored skill indices are swapped in the same way as the icons.
					// Without this, SetAvatarSkills would restore the old order on the next avatar
					// switch.
					int tempIndex = avatar.m_skillIndices[m_currentSelectedSkillIndex];
					avatar.m_skillIndices[m_currentSelectedSkillIndex] = avatar.m_skillIndices[newSlot];
					avatar.m_skillIndices[newSlot] = tempIndex;
					
					m_currentSelectedSkillIndex = newSlot;
					
					Globals.GetInstance().PlaySoundItemSwap(MenuScreenCommon.GetInstance().m_soundItemSwap);
				}
				else
				{
					m_moveableSkills[m_currentSelectedSkillIndex].SetPosition(m_skillIconBackgrounds[m_currentSelectedSkillIndex].GetX(),
							m_skillIconBackgrounds[m_currentSelectedSkillIndex].GetY());
				}
			}
		}
		
		
		// Runs after the drag code so the selection frame tracks the icon's current position,
		// including while it is being dragged.
		if(m_currentSelectedSkillIndex != -1 && m_moveableSkills[m_currentSelectedSkillIndex].m_activeSkill)
		{
			m_skillSelectionIcon.SetSelected(m_moveableSkills[m_currentSelectedSkillIndex].GetX(), m_moveableSkills[m_currentSelectedSkillIndex].GetY());
		}

	}
	
	@Override
	public void Logic(float deltaT)
	{
		// Input runs before the icons' own Logic, so each icon updates from the position set this
		// frame.
		Input();
		
		for(int i = 0; i < StatsGame.GetInstance().m_numMaxSkills; i++)
			m_moveableSkills[i].Logic();
		
		m_skillSelectionIcon.Logic(deltaT);
		m_avatarSelectionIcon.Logic(deltaT);
		MenuScreenCommon.GetInstance().LogicMenuSelectionButtons(deltaT);
		
		MenuScreenCommon.GetInstance().m_loadScreen.Logic(deltaT);
	}
	
	@Override
	public void Render()
	{
		// Background and shared frames are drawn first, so everything after them is layered on
		// top.
		super.Render(); // put this always as very first for rendering order!
		
		
		MenuScreenCommon.GetInstance().RenderParchmentMain();
		MenuScreenCommon.GetInstance().RenderDescriptionBox();
		MenuScreenCommon.GetInstance().RenderMainFrames();
		MenuScreenCommon.GetInstance().RenderSideFramesLong();
		MenuScreenCommon.GetInstance().RenderMenuSelectionButtons();
		
		
		/////////////// Character panel in left
		MenuScreenCommon.GetInstance().RenderMenuCornerIcons_CharacterPanelBottom();
		MenuScreenCommon.GetInstance().RenderMenuCornerIcons_CharacterPanelTop();
		MenuScreenCommon.GetInstance().RenderMenuCornerIcons_Top();
		MenuScreenCommon.GetInstance().RenderMenuCornerIcons_Mid1();
		MenuScreenCommon.GetInstance().RenderMenuCornerIcons_Bottom();
		MenuScreenCommon.GetInstance().RenderHeroSelectionIconsBackground();
		
		// m_font is the shared general font, so its scale is saved, set to 0.415 for the row
		// labels, and restored afterwards.
		float fontScale = m_font.getScaleX();
		m_font.getData().setScale(0.415f);
		Globals.GetInstance().RenderTextCustomProperties(m_font, "ACTIVE", m_screenWidthHalf - 100, m_skillIconBackgrounds[0].GetY() + 75, 200, 3, Color.BLACK);
		Globals.GetInstance().RenderTextCustomProperties(m_font, "NOT USED", m_screenWidthHalf - 100, m_skillIconBackgrounds[4].GetY() + 75, 200, 3, Color.BLACK);
		m_font.getData().setScale(fontScale);
		m_backgroundLine.Render();
		m_backgroundLine2.Render();
		
		for(int i = 0; i < m_skillSlots; i++)
			m_skillIconBackgrounds[i].Render();
		
		// Only the first two of the four swap arrows are drawn here.
		for(int i = 0; i < 2; i++)
			m_skillSwapArrows[i].Render();
		
		
		// render skills that are resting in their slots
		for(int i = 0; i < StatsGame.GetInstance().m_numMaxSkills; i++)
		{
			// Resting icons are drawn first and moving ones after them, so a moving icon is never
			// hidden by a neighbour.
			if(m_moveableSkills[i].m_activeSkill && !m_moveableSkills[i].m_moving)
				m_moveableSkills[i].Render();
		}
		
		// rendered moving items here to avoid overlap with other items
		for(int i = 0; i < StatsGame.GetInstance().m_numMaxSkills; i++)
		{
			
			if(m_moveableSkills[i].m_activeSkill && m_moveableSkills[i].m_moving)
				m_moveableSkills[i].Render();
		}
		
		m_avatarSelectionIcon.Render();
		
		boolean skillInfoShown = false;
		// any skill selected
		if(m_currentSelectedSkillIndex != -1 && m_moveableSkills[m_currentSelectedSkillIndex].m_activeSkill)
		{
			int offset =   304;
			String name = m_moveableSkills[m_currentSelectedSkillIndex].m_name;
			String description = m_moveableSkills[m_currentSelectedSkillIndex].m_description;
			
			// show cooldown as well
			StringBuilder buffer = Globals.GetInstance().g_stringBuffer;
			// g_stringBuffer is a shared global builder, so it is cleared before the cooldown text
			// is appended.
			buffer.delete(0	, buffer.length());
			float cooldown = m_moveableSkills[m_currentSelectedSkillIndex].m_cooldown;
			// The avatar's m_derivedCooldownReduction is added to the cooldown, which is then
			// rounded to one decimal and clamped at zero. For example, 8.0 + -1.25 = 6.75, and
			// round(67.5) = 68 gives 6.8. If the avatar is null, the unrounded base value is
			// shown.
			if(StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex] != null)
			{
				cooldown += StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].m_derivedCooldownReduction; 
				int decimalPlaceDivider = 10;
				cooldown = (float)Math.round(decimalPlaceDivider * cooldown) / decimalPlaceDivider;
				if(cooldown < 0)
					cooldown = 0;
			}

			
			buffer.append("cooldown: ").append(cooldown).append("s");

			m_fontAbility.setColor(0.9f, 0.9f, 0.7f, 1f);
			m_fontAbility.draw(Z_StaticsManager.m_renderer, name, m_screenWidthHalf - 200, m_yOffset + 407 + offset, 400, 3, true);
			m_fontAbility.setColor(1, 1, 1, 1);
			m_fontAbility.draw(Z_StaticsManager.m_renderer, description, m_screenWidthHalf - 190, m_yOffset + 370 + offset, 380, 3, true);
			m_fontAbility.setColor(0.9f, 0.9f, 0.7f, 1f);
			m_fontAbility.draw(Z_StaticsManager.m_renderer,buffer, m_screenWidthHalf - 200, m_yOffset + 252 + offset , 400, 3, true);
			
			skillInfoShown = true;
		}
		// no skill selected
		if(!skillInfoShown)
		{
			m_fontAbility.setColor(0.9f, 0.9f, 0.7f, 1f);
			m_fontAbility.draw(Z_StaticsManager.m_renderer, "Select skill", m_screenWidthHalf - 200, m_yOffset + 651, 400, 3, true);
			m_fontAbility.draw(Z_StaticsManager.m_renderer, "for info", m_screenWidthHalf - 200, m_yOffset + 622, 400, 3, true);
		}
		
		// The held icon is drawn again after the info text so it stays on top while being dragged.
		if(m_itemCurrentlyHeld && IsSkillAndIndexValid())
			m_moveableSkills[m_currentSelectedSkillIndex].Render();
		
		if(IsSkillAndIndexValid())
			m_skillSelectionIcon.Render();
		
		// The load screen is drawn last so it covers the whole menu while it fades; it is skipped
		// once fully transparent.
		if(MenuScreenCommon.GetInstance().m_loadScreen.m_alpha > 0)
			MenuScreenCommon.GetInstance().m_loadScreen.Render();
			
	
	}
	
	/**
	 * True when a slot is selected and that slot's icon holds a skill; Render uses it before
	 * reading the selected icon.
	 */
	boolean IsSkillAndIndexValid()
	{
		return m_currentSelectedSkillIndex != -1 && m_moveableSkills[m_currentSelectedSkillIndex].m_activeSkill;
	}
}

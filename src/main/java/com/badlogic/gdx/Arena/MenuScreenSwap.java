package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class MenuScreenSwap extends MenuScreenBase
{
	//Calculation variables
	int m_screenWidthHalf = Gdx.graphics.getWidth() / 2;
	int m_screenHeightHalf = Gdx.graphics.getHeight() / 2;
	
	int [] m_reservedSlots;
	int m_yOffset = 0;
	boolean m_hasReleasedFinger = true;
	StatsAvatar m_selectedAvatar = null;
	boolean m_justSwappedAvatar = false;
	boolean m_itemCurrentlyHeld = false;
		
	BitmapFont m_font;
	SelectionIcon m_avatarSelectionIcon;
	BasicSprite [] m_avatarSwapIcons;
	BasicSprite [] m_avatarSwapArrows;
	
	BitmapFont m_fontDescription = MenuScreenCommon.GetInstance().m_fontSkillDescription;
	
	public MenuScreenSwap()
	{	
		m_yOffset = MenuScreenCommon.GetInstance().m_globalYOffset;
		
		m_font = MenuScreenCommon.GetInstance().m_fontGeneral;
		
		m_avatarSelectionIcon = new SelectionIcon ("menuAvatarIcons", -200, 0, 134, 134, 134, 134);
		m_avatarSelectionIcon.SetSelectedIcon("menuAvatarIcons", -200, 0, 268, 134, 134, 134);
		m_avatarSelectionIcon.SetScale(0.575f);
		m_avatarSelectionIcon.m_isCircle = true;
		
		m_avatarSwapIcons = new BasicSprite[4];
		m_avatarSwapArrows = new BasicSprite[4];
		for (int i = 0; i < 4; i++){
			m_avatarSwapIcons[i] = new BasicSprite ("menuAvatarSwapIcon", (int) MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i].GetX(), (int) MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i].GetY());
			m_avatarSwapIcons[i].SetScale(0.575f);
			
			m_avatarSwapArrows[i] = new BasicSprite ("menuAvatarSwapArrow", m_screenWidthHalf, m_screenHeightHalf);
			m_avatarSwapArrows[i].SetScale(0.5f);
		}
		// The arrows sit in a row 184 units below the centre, at 47 and 143 units to each side.
		m_avatarSwapArrows[0].SetPosition(m_screenWidthHalf - 47, m_screenHeightHalf - 184);
		m_avatarSwapArrows[1].SetPosition(m_screenWidthHalf - 143, m_screenHeightHalf - 184);
		m_avatarSwapArrows[2].SetPosition(m_screenWidthHalf + 47, m_screenHeightHalf - 184);
		m_avatarSwapArrows[3].SetPosition(m_screenWidthHalf + 143, m_screenHeightHalf - 184);
	}

	@Override
	public void Init()
	{
		super.Init();
		
		//Set selected avatar
		int selectedAvatarIndex = MenuScreenCommon.GetInstance().m_selectedAvatarIndex;
		// This may be null. Render then shows the "Select hero" prompt.
		m_selectedAvatar = StatsGame.GetInstance().m_avatarSlots[selectedAvatarIndex];
		
		//Set position of selection icon
		float xPos = MenuScreenCommon.GetInstance().m_avatarEmptyIcons[selectedAvatarIndex].GetX();
		float yPos = MenuScreenCommon.GetInstance().m_avatarEmptyIcons[selectedAvatarIndex].GetY();
		m_avatarSelectionIcon.SetPosition(xPos, yPos);
		
		//Set initial position of all the avatars
		for (int i = 0; i < MenuScreenCommon.GetInstance().m_numEmptyAvatarIcons; i++){
			//Skip null indices
			if (StatsGame.GetInstance().m_avatarSlots[i] == null){
				continue;
			}
			// Every avatar is put back on its own slot, so one left mid-drag starts on its slot
			// again.
			StatsGame.GetInstance().m_avatarSlots[i].SetPosition(MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i].GetX(), 
					  											 MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i].GetY());
		}
	}
	
	@Override
	public void Input()
	{
		// Only starting a drag waits for the fade. Dragging and releasing an avatar that is
		// already held are still handled.
		if (MenuScreenCommon.GetInstance().m_loadScreen.m_fadingDone){//Don't allow input if the load screen is still fading out
			Globals.GetInstance().CheckReleasedInput();
			if (Globals.GetInstance().g_hasReleasedInputAtLeastOnce){
				if (Gdx.input.isTouched()) {
					// Pick-up fires only on the first frame of a touch. The flag is cleared
					// further down in the same call, so holding a finger still does not retrigger
					// selection.
					if (m_hasReleasedFinger){
						//Pressed 1 frame
						//Don't do anything if transitioning (fading) or while an avatar is held
						if (MenuScreenCommon.GetInstance().m_transitioning == false && m_itemCurrentlyHeld == false){
							boolean isIconMoving = false;
							
							if (isIconMoving == false){
								//Cycle through the party avatars and see if selected
								for (int i = 0; i < MenuScreenCommon.GetInstance().m_numEmptyAvatarIcons; i++){
									BasicObject avatarObject = MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i];
									//Check for selection
									if (avatarObject.IsSelected()){
										//Only allow selection if the slot is not null
										if (StatsGame.GetInstance().m_avatarSlots[i] != null){
											//Pick up the avatar
											m_selectedAvatar = StatsGame.GetInstance().m_avatarSlots[i];
											MenuScreenCommon.GetInstance().m_selectedAvatarIndex = i;
											m_itemCurrentlyHeld = true;
											
											//Item selection play sound
											Globals.GetInstance().PlayItemSelectButtonSoft(MenuScreenCommon.GetInstance().m_soundButton);
										}
										
										// The first slot under the touch ends the search even if
										// it is empty. Tapping an empty slot changes nothing but
										// still uses up the tap.
										break;
									}
								}
							}
							// Menu buttons take input only on a press frame and only while nothing
							// is held.
							MenuScreenCommon.GetInstance().InputMenuSelectionButtons(2);
						}
					}
				}
			}
		}
		
		//If avatar is being dragged
		if (m_itemCurrentlyHeld == true && m_selectedAvatar != null){
			float startMoveDistance = 20.0f;
			// The avatar stays snapped to its slot until the pointer is more than 20 units from
			// that slot's centre. This keeps small jitters from lifting it off.
			if (Z_Helper.GetInstance().DistanceTo(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY(), 
					   MenuScreenCommon.GetInstance().m_avatarEmptyIcons[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].GetX(), 
					   MenuScreenCommon.GetInstance().m_avatarEmptyIcons[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].GetY()) > startMoveDistance){
				//Move item
				m_selectedAvatar.SetPosition(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY());
			}
			else {
				//Lock it onto the selected avatar
				m_selectedAvatar.SetPosition(MenuScreenCommon.GetInstance().m_avatarEmptyIcons[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].GetX(), 
											 MenuScreenCommon.GetInstance().m_avatarEmptyIcons[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].GetY());
			}
		}
		
		//Check for release
		if (Gdx.input.isTouched()) {
			m_hasReleasedFinger = false;
		}
		else {
			m_hasReleasedFinger = true;
			
			//Item was holding and just released
			if (m_itemCurrentlyHeld == true && m_selectedAvatar != null) {
				// Clearing the held flag first makes the drop logic run once per release.
				m_itemCurrentlyHeld = false;
				int newSlot = -1;
				
				float distanceRange = 45.0f;
				for (int i = 0; i < MenuScreenCommon.GetInstance().m_numEmptyAvatarIcons; i++){
					// The drop target is found from the avatar's own drawn position, not the
					// pointer. The first slot within 45 units wins, and the slot it came from
					// never counts.
					if (Z_Helper.GetInstance().DistanceTo(m_selectedAvatar.m_iconPosX, m_selectedAvatar.m_iconPosY, 
							                              MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i].GetX(),
							                              MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i].GetY())
								< distanceRange){
						if (i != MenuScreenCommon.GetInstance().m_selectedAvatarIndex){
							newSlot = i;
							break;
						}
					}
				}
				
				//Bring the avatar back to the spot
				if (IsLastAvatar(MenuScreenCommon.GetInstance().m_selectedAvatarIndex, newSlot)){
					//Move the avatar back
					m_selectedAvatar.SetPosition(MenuScreenCommon.GetInstance().m_avatarEmptyIcons[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].GetX(), 
							 					 MenuScreenCommon.GetInstance().m_avatarEmptyIcons[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].GetY());
				}
				else if (newSlot > -1){
					//Swap the selected index with the currently on slot
					StatsAvatar oldAvatar = m_selectedAvatar;
						// Read the target slot before writing it. It may be null, so a drop on an
						// empty slot moves the avatar there and leaves null in its old slot.
						StatsAvatar newAvatar = StatsGame.GetInstance().m_avatarSlots[newSlot];
					StatsGame.GetInstance().SetAvatarAtSlot(oldAvatar, newSlot);
						StatsGame.GetInstance().SetAvatarAtSlot(newAvatar, MenuScreenCommon.GetInstance().m_selectedAvatarIndex);
					m_selectedAvatar = oldAvatar;
					
					Globals.GetInstance().PlaySoundItemSwap(MenuScreenCommon.GetInstance().m_soundItemSwap);
				}
				else {
					//No valid slot, move the avatar back to the start position
					m_selectedAvatar.SetPosition(MenuScreenCommon.GetInstance().m_avatarEmptyIcons[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].GetX(), 
												 MenuScreenCommon.GetInstance().m_avatarEmptyIcons[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].GetY());
				}
			}
		}
		
		// The selection icon follows the avatar, including while it is being dragged.
		if (MenuScreenCommon.GetInstance().m_selectedAvatarIndex != -1 && m_selectedAvatar != null){
			//Update the selection icon
			m_avatarSelectionIcon.SetSelected(m_selectedAvatar.m_iconPosX, m_selectedAvatar.m_iconPosY);
		}
	}

	//Checks amongst all player avatars and avatars about to be placed and checks whether there will be POINTLESS last active avatar bug
	boolean IsLastAvatar(int oldIndex, int newIndex){
		// Slots 0 to 3 are the party and higher slots are the reserves. Example: with one non-null
		// m_currentAvatar, moving slot 0 into empty slot 5 returns true. With two, every move
		// returns false.
		int count = 0;
		for (int i = 0; i < 4; i++){
			if (StatsGame.GetInstance().m_currentAvatar[i] != null){
				count += 1;
			}
		}
		
		//Avatars are still alright, tossing them to reserves is ok
		if (count > 1){
			return false;
		}
		else {
			boolean isError = false;
			
			//Only get error if avatar from last player is placed in reserve OR if last reserve avatar placed in party
			if (oldIndex < 4 && newIndex > 3){
				//Check whether a deployed avatar exists being swapped with a deleted avatar
				if (StatsGame.GetInstance().m_avatarSlots[newIndex] == null){
					isError = true;
				}
			}
			else if (newIndex < 4 && oldIndex > 3){
				//Check whether a reserved avatar exists being swapped with a deleted avatar
				if (StatsGame.GetInstance().m_avatarSlots[oldIndex] == null){
					isError = true;
				}
			}
			
			return isError;
		}
	}
	
	@Override
	public void Logic(float deltaT)
	{
		Input();
		
		//Rotate the avatar swap wheels regardless
		for (int i = 0; i < 4; i++){
			// The wheels turn at 25 units per second in the negative direction, scaled by frame
			// time.
			m_avatarSwapIcons[i].Rotate(-deltaT * 25.0f);
		}
		
		m_avatarSelectionIcon.Logic(deltaT);
		
		//Pass on to button objects
		MenuScreenCommon.GetInstance().LogicMenuSelectionButtons(deltaT);
		
		//Update the load screen
		MenuScreenCommon.GetInstance().m_loadScreen.Logic(deltaT);
	}
	
	@Override
	public void Render()
	{
		super.Render();
		
		//Parchment main
		MenuScreenCommon.GetInstance().RenderParchmentMain();
		//Description box
		MenuScreenCommon.GetInstance().RenderDescriptionBox();
		//Frames
		MenuScreenCommon.GetInstance().RenderMainFrames();
		MenuScreenCommon.GetInstance().RenderSideFramesLong();
		//Button graphics
		MenuScreenCommon.GetInstance().RenderMenuSelectionButtons();
		MenuScreenCommon.GetInstance().RenderMenuCornerIcons_CharacterPanelBottom();//Bottom first, then top
		MenuScreenCommon.GetInstance().RenderMenuCornerIcons_CharacterPanelTop();
		MenuScreenCommon.GetInstance().RenderMenuCornerIcons_Top();
		MenuScreenCommon.GetInstance().RenderMenuCornerIcons_Mid1();
		MenuScreenCommon.GetInstance().RenderMenuCornerIcons_Bottom();
		
		MenuScreenCommon.GetInstance().RenderPartySwapSelectionIcons();
		
		// The font is shared through MenuScreenCommon, so its scale is saved and restored around
		// this title. 415 * 0.001 gives 0.415.
		float fontScale = m_font.getScaleX();
		m_font.getData().setScale(415 * 0.001f);
		Globals.GetInstance().RenderTextCustomProperties(m_font, "PARTY RESERVES", m_screenWidthHalf - 200, m_yOffset + 475, 400, 3, Color.BLACK);
		m_font.getData().setScale(fontScale);
		
		//Draw arrows and rotated wheels
		for (int i = 0; i < 4; i++) {
			m_avatarSwapIcons[i].Render();
			m_avatarSwapArrows[i].Render();
		}
		
		//Render the selection icon
		m_avatarSelectionIcon.Render();
		
		//Draw avatar description
		if (m_selectedAvatar != null) {
			//Draw description
			int offset = 304;
			m_fontDescription.setColor(0.9f, 0.9f, 0.7f, 1);
			m_fontDescription.draw(Z_StaticsManager.m_renderer, m_selectedAvatar.m_name, m_screenWidthHalf - 200, m_yOffset + 407 + offset, 400, 3, true);
			
			m_fontDescription.setColor(1, 1, 1, 1);
			m_fontDescription.draw(Z_StaticsManager.m_renderer, m_selectedAvatar.m_description, m_screenWidthHalf - 190, m_yOffset + 368 + offset, 380, 3, true);
			
			//Draw avatar level
			StringBuilder buffer = Globals.GetInstance().g_stringBuffer;buffer.delete(0, buffer.length());
			buffer.append("Level: ").append(m_selectedAvatar.m_level);
			m_fontDescription.setColor(0.9f, 0.9f, 0.7f, 1);
			m_fontDescription.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf - 150, m_yOffset + 555, 300, 3, true);
		}
		else {
			//Draw description
			m_fontDescription.setColor(0.9f, 0.9f, 0.7f, 1);
			m_fontDescription.draw(Z_StaticsManager.m_renderer, "Select hero", m_screenWidthHalf - 200, m_yOffset + 651, 400, 3, true);
			m_fontDescription.draw(Z_StaticsManager.m_renderer, "for info", m_screenWidthHalf - 200, m_yOffset + 622, 400, 3, true);
		}
		
		//Render selected icon and hovering avatar
		if (m_itemCurrentlyHeld == true && m_selectedAvatar != null) {
			if (MenuScreenCommon.GetInstance().m_selectedAvatarIndex != -1){
				m_selectedAvatar.Render();
				m_avatarSelectionIcon.Render();
			}
		}
		
		//Render the load screen
		if (MenuScreenCommon.GetInstance().m_loadScreen.m_alpha > 0.0f){
			MenuScreenCommon.GetInstance().m_loadScreen.Render();
		}
	}
}

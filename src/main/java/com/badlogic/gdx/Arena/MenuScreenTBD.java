/*
 * Shows the achievements as pages of bars and lets the player pick an unlocked one as the active
 * bonus, paging between columns with two arrow buttons. The constructor lays the bars out in
 * columns of six, 480 px apart. It then shifts them so the page stored in GlobalAchievements is
 * centred. Each frame Logic calls Input first, then advances the bars, the buttons and the
 * selection flash, and Render draws from that same state. A page change takes two steps: Input
 * only starts an arrow's flash, and Logic moves the bars and updates the stored page once that
 * flash reports completion.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class MenuScreenTBD extends MenuScreenBase
{
	int 				m_screenWidthHalf;
	int 				m_screenHeightHalf;
	int 				m_yOffset;
	/**
	 * False while a touch that was already down on the previous Input call is still held. Input
	 * only acts on a touch while this is true, so holding a finger down counts as one press.
	 */
	boolean 			m_hasReleasedFinger;
	int 				m_numAchievements;
	/**
	 * Starts at 1 and gains one for each extra column of six bars, so 14 achievements give 3
	 * pages.
	 */
	int 				m_numTotalPages;
	/**
	 * True while the white overlay on the newly selected bar fades in and back out. While it is
	 * set, bar taps and the shared menu selection buttons are ignored.
	 */
	boolean 			m_flashing;
	float 				m_flashingAlpha;
	/**
	 * Direction of the fade: true while the alpha is rising, false while it falls back to 0.
	 */
	boolean 			m_flashingUp;
	int 				m_maxAchievementPoints;
	/**
	 * A position in m_achievements (display order), not an achievement index. It places the
	 * selected icon and the flash overlay.
	 */
	int 				m_selectedBarIndex;
	Color 				m_colourPurple;
	Color 				m_colourBlue;
	
	BasicSprite 		m_selectedBarIcon;
	BasicSprite 		m_achievementFlash;
	/**
	 * Indexed by display position: entry i shows achievement m_miscAchievementOrder[i].
	 */
	AchievementBarStatic[] 		m_achievements;
	BitmapFont 			m_font;
	BitmapFont 			m_fontNarkisimSmall;
	BitmapFont 			m_fontVinqueNormal;
	ButtonFlashScale 	m_buttonLeft;
	ButtonFlashScale 	m_buttonRight;
	

	public MenuScreenTBD()
	{
		// Half sizes serve as the screen centre for layout and text boxes.
		m_screenWidthHalf = Gdx.graphics.getWidth() / 2;
		m_screenHeightHalf = Gdx.graphics.getHeight() / 2;
		m_yOffset = 0;
		m_hasReleasedFinger = true;
		m_numAchievements = GlobalAchievements.GetInstance().m_miscNumAchievements;
		m_numTotalPages = 1;
		m_flashing = false;
		m_flashingAlpha = 0;
		m_flashingUp = true;
		m_maxAchievementPoints = 0;
		m_selectedBarIndex = 0;
		m_colourPurple = new Color(0.5f,0,0.5f,1);
		m_colourBlue = new Color(0f,0.3f,0.3f,1);

		// Replaces the zero set above with the vertical offset shared by the menu screens.
		m_yOffset = MenuScreenCommon.GetInstance().m_globalYOffset;
		// m_font is the same object as MenuScreenCommon's m_fontItemMods. Scale changes made
		// through either name affect both, which is why Render restores the scale after each use.
		m_font = MenuScreenCommon.GetInstance().m_fontItemMods;
		m_fontNarkisimSmall = MenuScreenCommon.GetInstance().m_fontNarkisimSmall;
		m_fontVinqueNormal = MenuScreenCommon.GetInstance().m_fontVinqueNormal;
		// Both arrows use the same triangle art and sit 82 px either side of the centre, at the
		// shared y offset plus 124.
		m_buttonLeft = new ButtonFlashScale("menuButtonsTriangle",m_screenWidthHalf-82, m_yOffset+124, 0,0, (int)(54*Globals.GetInstance().g_graphicsScaleUp),(int)(54*Globals.GetInstance().g_graphicsScaleUp) );
		m_buttonLeft.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonLeft.SetFrame2UV(0, (int)(54*Globals.GetInstance().g_graphicsScaleUp),(int)(54*Globals.GetInstance().g_graphicsScaleUp),(int)(54*Globals.GetInstance().g_graphicsScaleUp));
		m_buttonLeft.m_flashSpeed = 15.0f;	
		m_buttonLeft.m_paddingMultiplierX = 1.4f;
		m_buttonLeft.m_paddingMultiplierY = 1.3f;
		// Flipping both frames horizontally makes the left arrow a mirror image of the right one.
		m_buttonLeft.m_sprite.flip(true,false);
		m_buttonLeft.m_frame2.m_sprite.flip(true,false);

		m_buttonRight = new ButtonFlashScale("menuButtonsTriangle",m_screenWidthHalf+82, m_yOffset+124, 0,0, (int)(54*Globals.GetInstance().g_graphicsScaleUp),(int)(54*Globals.GetInstance().g_graphicsScaleUp) );
		m_buttonRight.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonRight.SetFrame2UV(0, (int)(54*Globals.GetInstance().g_graphicsScaleUp),(int)(54*Globals.GetInstance().g_graphicsScaleUp),(int)(54*Globals.GetInstance().g_graphicsScaleUp));
		m_buttonRight.m_flashSpeed = 15.0f;	
		m_buttonRight.m_paddingMultiplierX = 1.4f;
		m_buttonRight.m_paddingMultiplierY = 1.3f;


		m_selectedBarIcon = new BasicSprite("menuAchievementBarSelected",0,0);
		m_selectedBarIcon.SetScale(Globals.GetInstance().g_graphicsScaleDown);

		m_achievementFlash = new BasicSprite("menuAchievementBarStaticFlash",0,0);
		m_achievementFlash.SetScale(Globals.GetInstance().g_graphicsScaleDown);

		// Layout: columns start at the screen centre and are 480 px apart; rows start 192 px above
		// centre and step down 81 px.
		int xPos = m_screenWidthHalf;
		int xGap = 480;
		int yPos = m_screenHeightHalf + 192;
		int yStart = yPos;
		int yGap = 81;
		int counter = 0;

		m_achievements = new AchievementBarStatic[m_numAchievements]; 

		for(int i=0;i<m_numAchievements;i++)
		{
			// Finds the display position of the currently selected achievement. If no entry
			// matches, the index stays 0.
			if(GlobalAchievements.GetInstance().m_miscCurrentSelectedTitleIndex == GlobalAchievements.GetInstance().m_miscAchievementOrder[i])
			{
				m_selectedBarIndex = i;
			}
			m_maxAchievementPoints += GlobalAchievements.GetInstance().m_miscAchievementInfo[i].m_achievementPointsRewarded;

			// After six bars the column is full, so the next bar goes back to the top row, 480 px
			// to the right, and a new page is counted. With 14 achievements, bars 0-5 sit at the
			// centre, 6-11 at centre+480 and 12-13 at centre+960, giving 3 pages.
			if(counter == 6)
			{
				yPos = yStart;
				xPos += xGap;
				counter = 0;
				m_numTotalPages += 1;
			}

			m_achievements[i] = new AchievementBarStatic(xPos,yPos);

			yPos -= yGap;
			counter += 1;
		}

		// Set the contents to the previously viewed page position.
		for(int i=1;i<m_numTotalPages;i++)
		{
			// Shifts every bar left by 480 px once for each page before the stored one, so that
			// page ends up centred. For example, stored page 3 of 3 runs i = 1 and 2, a 960 px
			// shift. A stored page above m_numTotalPages is capped by the loop bound.
			if(i < GlobalAchievements.GetInstance().m_miscCurrentViewedPage)
			{
				for(int j=0;j<m_numAchievements;j++)
				{
					m_achievements[j].m_menuBar.SetX(m_achievements[j].m_menuBar.GetX() - xGap);
				}
			}
		}
	}

	@Override
	public void Init()
	{
		super.Init();
		// Recomputes the achievement point totals each time the screen is entered, after the base
		// initialisation.
		GlobalAchievements.GetInstance().UpdateAchievementPoints();
	}

	@Override
	public void Input()
	{
		// Touches are ignored until the load screen has finished fading and at least one release
		// has been seen since input checking began.
		if(MenuScreenCommon.GetInstance().m_loadScreen.m_fadingDone)
		{
			Globals.GetInstance().CheckReleasedInput();

			if(Globals.GetInstance().g_hasReleasedInputAtLeastOnce)
			{
				// Together with the flag update at the end of this method, this acts only on the
				// first frame of a press.
				if(Gdx.input.isTouched() && m_hasReleasedFinger)
				{
					if(MenuScreenCommon.GetInstance().m_transitioning == false)
					{
						if(m_flashing == false)
						{
							// Only unlocked achievements can be chosen. A tap moves the bonus: the
							// old selection's bonus is toggled with -1, and then the new one's
							// with +1. Tapping the bar that is already selected toggles the same
							// entry off and back on.
							for(int i=0;i<m_numAchievements;i++)
							{
								int achievementIndex = GlobalAchievements.GetInstance().m_miscAchievementOrder[i];
								if(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked)
								{
									if(m_achievements[i].m_menuBar.IsSelectedSquare())
									{
										Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
										GlobalAchievements.GetInstance().m_miscAchievementInfo[GlobalAchievements.GetInstance().m_miscCurrentSelectedTitleIndex].ToggleBonus(-1.0f);
										GlobalAchievements.GetInstance().m_miscCurrentSelectedTitleIndex =achievementIndex;
										GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].ToggleBonus(1.0f);

										m_selectedBarIndex = i;
										// Restarts the flash from fully transparent on the new
										// bar, and Logic ramps it from there.
										m_flashingAlpha = 0.0f;
										m_achievementFlash.m_sprite.setColor(1.0f,1.0f,1.0f,m_flashingAlpha);
										m_flashing = true;
										m_flashingUp = true;
									}
								}
							}
						}

						// Skip those buttons stuff if there are no contents listed. Also, if the contents are sliding to the left or right due to button presses, skip the check as well.
						if(m_achievements[0] != null && m_achievements[0].m_sliding == false)
						{
							// Only starts the button flash and plays the sound. The page change
							// waits until Logic sees m_completed. Presses on the first or last
							// page are ignored.
							if(m_buttonLeft.IsTouched(Globals.GetInstance().GetMouseX(),Globals.GetInstance().GetMouseY()))
							{
								if(GlobalAchievements.GetInstance().m_miscCurrentViewedPage != 1)
								{
									m_buttonLeft.StartFlash();
									Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
								}
							}
							if(m_buttonRight.IsTouched(Globals.GetInstance().GetMouseX(),Globals.GetInstance().GetMouseY()))
							{
								if(GlobalAchievements.GetInstance().m_miscCurrentViewedPage != m_numTotalPages)
								{
									m_buttonRight.StartFlash();
									Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
								}
							}
						}
					
						// The shared menu selection buttons (argument 7) are handled when there
						// are no bars. Otherwise they are handled only when no flash, bar slide or
						// arrow animation is running.
						if(m_achievements[0] == null)
						{
							MenuScreenCommon.GetInstance().InputMenuSelectionButtons(7);
						}
						else if(m_flashing == false && m_achievements[0].m_sliding == false && m_buttonLeft.m_active == false && m_buttonRight.m_active == false)
						{			
							MenuScreenCommon.GetInstance().InputMenuSelectionButtons(7);
						}
					}
				}
			}
		}

		// Need to check if finger has been initially released so that it doesn't trigger again as soon as entering this screen
		if(Gdx.input.isTouched())
		{
			// Recorded after all the checks, so the next call knows whether the finger was already
			// down this frame.
			m_hasReleasedFinger = false;
		}
		else
		{
			m_hasReleasedFinger = true;
		}
	}

	@Override
	public void Logic(float deltaT)
	{
		// Input runs first, so presses made this frame are handled before the bars and buttons
		// advance.
		Input();
		for(int i=0;i<m_numAchievements;i++)
		{
			m_achievements[i].Logic(deltaT);
		}

		m_buttonLeft.Logic(deltaT);
		// The button sets m_completed when its flash finishes. Unless already on page 1, every bar
		// then slides right by a page and the stored page drops by one. The flag is cleared in
		// every case, so each press acts only once.
		if(m_buttonLeft.m_completed)
		{
			if(GlobalAchievements.GetInstance().m_miscCurrentViewedPage != 1)
			{
				for(int i=0;i<m_numAchievements;i++)
				{
					m_achievements[i].GoRight();
				}
				--GlobalAchievements.GetInstance().m_miscCurrentViewedPage;
			}
			m_buttonLeft.m_completed = false;
		}

		m_buttonRight.Logic(deltaT);
		// Mirror of the left arrow: bars slide left and the page rises, unless already on the last
		// page.
		if(m_buttonRight.m_completed)
		{
			if(GlobalAchievements.GetInstance().m_miscCurrentViewedPage != m_numTotalPages)
			{
				for(int i=0;i<m_numAchievements;i++)
				{
					m_achievements[i].GoLeft();
				}
				++GlobalAchievements.GetInstance().m_miscCurrentViewedPage;
			}
			m_buttonRight.m_completed = false;
		}

		if(m_flashing)
		{
			// Alpha rises at 5 per second up to 1, then falls back to 0, about 0.2 s each way. At
			// 60 fps that is about 0.083 per frame, so 12 frames up and 12 down. Reaching 0 ends
			// the flash and re-enables input.
			if(m_flashingUp)
			{
				m_flashingAlpha += 5*deltaT;
				if(m_flashingAlpha >= 1.0f)
				{
					m_flashingAlpha = 1.0f;
					m_flashingUp = false;
				}
			}
			else
			{
				m_flashingAlpha -= 5*deltaT;
				if(m_flashingAlpha <= 0.0f)
				{
					m_flashingAlpha = 0.0f;
					m_flashing = false;
				}
			}

			m_achievementFlash.m_sprite.setColor(1.0f,1.0f,1.0f,m_flashingAlpha);
			// Placed again every frame so the overlay stays on the bar while it slides.
			m_achievementFlash.SetPosition(m_achievements[m_selectedBarIndex].m_menuBar.GetX(),m_achievements[m_selectedBarIndex].m_menuBar.GetY());						
		}

		MenuScreenCommon.GetInstance().LogicMenuSelectionButtons(deltaT);
		MenuScreenCommon.GetInstance().m_loadScreen.Logic(deltaT);
	}

	@Override
	public void Render()
	{
		MenuScreenCommon.GetInstance().RenderInAppBackground();

		StringBuilder buffer = Globals.GetInstance().g_stringBuffer;
		buffer.delete(0,buffer.length());
		// The scale is set on m_fontItemMods but the text is drawn with m_font; the constructor
		// makes them the same object.
		MenuScreenCommon.GetInstance().m_fontItemMods.getData().setScale(0.515f);
		buffer.append("Selected Bonus: ").append(GlobalAchievements.GetInstance().m_miscAchievementInfo[GlobalAchievements.GetInstance().m_miscCurrentSelectedTitleIndex].m_textTitle);
		Globals.GetInstance().RenderTextCustomProperties(m_font, buffer, m_screenWidthHalf-240, m_screenHeightHalf+305, 480, 3, MenuScreenCommon.GetInstance().m_colourBeige);	


		buffer.delete(0,buffer.length());
												
		// Header showing unlocked over total achievements, for example "Badges of Valor  (5/20)".
		buffer.append("Badges of Valor").append("  (").append(GlobalAchievements.GetInstance().m_miscNumAchievementsUnlocked).append("/").append(GlobalAchievements.GetInstance().m_miscNumAchievements).append(")");

		MenuScreenCommon.GetInstance().m_fontItemMods.setColor(1.0f,1.0f,1.0f, 1.0f);
		MenuScreenCommon.GetInstance().m_fontItemMods.getData().setScale(0.485f);
		MenuScreenCommon.GetInstance().m_fontItemMods.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf-240, m_screenHeightHalf+269, 480, 3, true);

		// Restores the shared font's default scale so later text is not drawn at the header size.
		MenuScreenCommon.GetInstance().m_fontItemMods.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);

		for(int i=0;i<m_numAchievements;i++)
		{
			// Only bars flagged as on screen are drawn, which skips the bars of other pages.
			if(m_achievements[i].m_onScreen)
			{
				int achievementIndex = GlobalAchievements.GetInstance().m_miscAchievementOrder[i];
				m_achievements[i].m_menuBar.m_sprite.setColor(1.0f,1.0f,1.0f,1.0f);
				// Locked bars are drawn at 70% opacity. The alpha is reset to 1 just before,
				// because the sprite colour persists between frames.
				if(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked == false)
				{
					m_achievements[i].m_menuBar.m_sprite.setColor(1.0f,1.0f,1.0f,0.7f);
				}
				m_achievements[i].Render(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked);


				buffer.delete(0,buffer.length());
				buffer.append(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_textRequirement);
				// For a locked achievement, appends live progress in brackets to its requirement,
				// but only once every earlier tier in its chain is unlocked. Kills are shown for
				// 1-3, damage dealt for 4-6 and 25, healing for 7-9 and 26, items sold for 10-11
				// and 27, and items bought for 12-13 and 28. For example, index 3 shows the kill
				// count only when 1 and 2 are unlocked and 3 is not. Any other index shows the
				// requirement alone.
				switch(achievementIndex)
				{	
				case 1:
				{
					if(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked == false)
					{
						buffer.append(" (").append(GlobalAchievements.GetInstance().m_counterNumEnemiesKilledTotal).append(")");
					}
				}
				break;
				case 2:
				{
					if(GlobalAchievements.GetInstance().m_miscAchievementInfo[1].m_alreadyUnlocked)
					{
						if(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked == false)
						{
							buffer.append(" (").append(GlobalAchievements.GetInstance().m_counterNumEnemiesKilledTotal).append(")");
						}
					}
				}
				break;
				case 3:
				{
					if(GlobalAchievements.GetInstance().m_miscAchievementInfo[1].m_alreadyUnlocked)
					{
						if(GlobalAchievements.GetInstance().m_miscAchievementInfo[2].m_alreadyUnlocked)
						{
							if(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked == false)
							{
								buffer.append(" (").append(GlobalAchievements.GetInstance().m_counterNumEnemiesKilledTotal).append(")");
							}
						}
					}
				}
				break;

				case 4:
				{
					if(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked == false)
					{
						buffer.append(" (").append(GlobalAchievements.GetInstance().m_counterTotalDamageDelivered).append(")");
					}		
				}
				break;

				case 5:
				{
					if(GlobalAchievements.GetInstance().m_miscAchievementInfo[4].m_alreadyUnlocked)
					{
						if(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked == false)
						{
							buffer.append(" (").append(GlobalAchievements.GetInstance().m_counterTotalDamageDelivered).append(")");
						}
					}
				}
				break;

				case 6:
				{
					if(GlobalAchievements.GetInstance().m_miscAchievementInfo[5].m_alreadyUnlocked)
					{
						if(GlobalAchievements.GetInstance().m_miscAchievementInfo[4].m_alreadyUnlocked)
						{
							if(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked == false)
							{
								buffer.append(" (").append(GlobalAchievements.GetInstance().m_counterTotalDamageDelivered).append(")");
							}
						}
					}
				}
				break;

				case 7:
				{
					if(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked == false)
					{
						buffer.append(" (").append(GlobalAchievements.GetInstance().m_counterTotalDamageHealed).append(")");
					}		
				}
				break;

				case 8:
				{
					if(GlobalAchievements.GetInstance().m_miscAchievementInfo[7].m_alreadyUnlocked)
					{
						if(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked == false)
						{
							buffer.append(" (").append(GlobalAchievements.GetInstance().m_counterTotalDamageHealed).append(")");
						}
					}
				}
				break;

				case 9:
				{
					if(GlobalAchievements.GetInstance().m_miscAchievementInfo[8].m_alreadyUnlocked)
					{
						if(GlobalAchievements.GetInstance().m_miscAchievementInfo[7].m_alreadyUnlocked)
						{
							if(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked == false)
							{
								buffer.append(" (").append(GlobalAchievements.GetInstance().m_counterTotalDamageHealed).append(")");	
							}
						}
					}
				}
				break;

				case 10:
				{
					if(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked == false)
					{
						buffer.append(" (").append(GlobalAchievements.GetInstance().m_counterItemsSold).append(")");
					}		
				}
				break;

				case 11:
				{
					if(GlobalAchievements.GetInstance().m_miscAchievementInfo[10].m_alreadyUnlocked)
					{
						if(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked == false)
						{
							buffer.append(" (").append(GlobalAchievements.GetInstance().m_counterItemsSold).append(")");
						}
					}
				}
				break;
				case 12:
				{
					if(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked == false)
					{
						buffer.append(" (").append(GlobalAchievements.GetInstance().m_counterItemsBought).append(")");
					}		
				}
				break;
				case 13:
				{
					if(GlobalAchievements.GetInstance().m_miscAchievementInfo[12].m_alreadyUnlocked)
					{
						if(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked == false)
						{
							buffer.append(" (").append(GlobalAchievements.GetInstance().m_counterItemsBought).append(")");
						}
					}
				}
				break;

				case 25:
				{
					if(GlobalAchievements.GetInstance().m_miscAchievementInfo[6].m_alreadyUnlocked)
					{
						if(GlobalAchievements.GetInstance().m_miscAchievementInfo[5].m_alreadyUnlocked)
						{
							if(GlobalAchievements.GetInstance().m_miscAchievementInfo[4].m_alreadyUnlocked)
							{
								if(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked == false)
								{
									buffer.append(" (").append(GlobalAchievements.GetInstance().m_counterTotalDamageDelivered).append(")");
								}
							}
						}
					}
				}
				break;
				case 26:
				{
					if(GlobalAchievements.GetInstance().m_miscAchievementInfo[9].m_alreadyUnlocked)
					{
						if(GlobalAchievements.GetInstance().m_miscAchievementInfo[8].m_alreadyUnlocked)
						{
							if(GlobalAchievements.GetInstance().m_miscAchievementInfo[7].m_alreadyUnlocked)
							{
								if(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked == false)
								{
									buffer.append(" (").append(GlobalAchievements.GetInstance().m_counterTotalDamageHealed).append(")");
								}
							}
						}
					}		
				}
				break;
				case 27:
				{
					if(GlobalAchievements.GetInstance().m_miscAchievementInfo[11].m_alreadyUnlocked)
					{
						if(GlobalAchievements.GetInstance().m_miscAchievementInfo[10].m_alreadyUnlocked)
						{
							if(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked == false)
							{
								buffer.append(" (").append(GlobalAchievements.GetInstance().m_counterItemsSold).append(")");
							}
						}
					}		
				}
				break;
				case 28:
				{
					if(GlobalAchievements.GetInstance().m_miscAchievementInfo[13].m_alreadyUnlocked)
					{
						if(GlobalAchievements.GetInstance().m_miscAchievementInfo[12].m_alreadyUnlocked)
						{
							if(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked == false)
							{
								buffer.append(" (").append(GlobalAchievements.GetInstance().m_counterItemsBought).append(")");
							}
						}
					}		
				}
				break;		
					}


								// The requirement line is drawn in blue near the top of the bar,
								// offset 140 px left and 19 px up from its position.
								m_font.getData().setScale(0.425f);
								Globals.GetInstance().RenderTextCustomProperties(m_font, buffer, m_achievements[i].m_menuBar.GetX()-140, m_achievements[i].m_menuBar.GetY()+19, 350, 3, m_colourBlue);
		
								buffer.delete(0, buffer.length()); 
							// The title stays hidden as "???" until the achievement is unlocked.
							if(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_alreadyUnlocked)
							{
									buffer.append(GlobalAchievements.GetInstance().m_miscAchievementInfo[achievementIndex].m_textTitle);
							}
							else
							{
									buffer.append("???");
							}

							Globals.GetInstance().RenderTextCustomProperties(m_font, buffer, m_achievements[i].m_menuBar.GetX()-135, m_achievements[i].m_menuBar.GetY()-2, 350, 3, m_colourPurple);
									// Restores the default scale before the next bar or later
									// text.
									m_font.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
			}
		}

		// Drawn after the bars so it overlays the selected one. It uses that bar's current
		// position, so it follows page slides.
		m_selectedBarIcon.SetPosition(m_achievements[m_selectedBarIndex].m_menuBar.GetX(),m_achievements[m_selectedBarIndex].m_menuBar.GetY());						
		m_selectedBarIcon.Render();

		if(m_flashing)
		{
			m_achievementFlash.Render();
		}

		// Arrows are dimmed to 40% on the first and last pages, the same pages where Input ignores
		// their presses.
		if(GlobalAchievements.GetInstance().m_miscCurrentViewedPage == 1)
		{
			m_buttonLeft.m_sprite.setColor(1.0f,1.0f,1.0f,0.4f);
		}
		else
		{
			m_buttonLeft.m_sprite.setColor(1.0f,1.0f,1.0f,1.0f);
		}

		if(GlobalAchievements.GetInstance().m_miscCurrentViewedPage == m_numTotalPages)
		{
			m_buttonRight.m_sprite.setColor(1.0f,1.0f,1.0f,0.4f);
		}
		else
		{
			m_buttonRight.m_sprite.setColor(1.0f,1.0f,1.0f,1.0f);
		}						
		m_buttonLeft.Render();
		m_buttonRight.Render();

		buffer.delete(0,buffer.length());
				// Page indicator such as "(2/3)", centred in a 460 px box 13 px above the arrows'
				// y.
				buffer.append("(").append(GlobalAchievements.GetInstance().m_miscCurrentViewedPage).append("/").append(m_numTotalPages).append(")");

				m_font.setColor(1.0f,1.0f,1.0f,1.0f);
			m_font.getData().setScale(0.575f);
		m_font.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf-230, m_buttonLeft.GetY()+13, 460, 3, true);
		m_font.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);


				// The base screen renders before the shared frames and icons are layered on top.
				super.Render();

		MenuScreenCommon.GetInstance().RenderMainFramesNoExtra();
		MenuScreenCommon.GetInstance().RenderSideFramesLong();
		MenuScreenCommon.GetInstance().RenderMenuCornerIcons_Top();
		MenuScreenCommon.GetInstance().RenderMenuCornerIcons_CharacterPanelBottom();
		MenuScreenCommon.GetInstance().RenderMenuSelectionButtons();

		// The load screen overlay is drawn only while it still has some opacity.
		if(MenuScreenCommon.GetInstance().m_loadScreen.m_alpha > 0.0f)
		{
			MenuScreenCommon.GetInstance().m_loadScreen.Render();
		}
	}	
	
}

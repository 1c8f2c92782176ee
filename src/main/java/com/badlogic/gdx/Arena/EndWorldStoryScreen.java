/*
 * Shows a story screen: it picks a block of text lines based on whether a new game is starting,
 * the quest-screen flag, the demo flag and the current world, then types those lines out one
 * character at a time over a background. After the text it fades in a continue button, and
 * pressing that button fades the screen out. The constructor builds every sprite and then calls
 * CreateText. The caller then calls Logic(deltaT) and Render() repeatedly and polls IsFinished.
 * Logic and Render depend on each other: Render advances the typing through AddText, which sets
 * m_finishedText, and Logic waits for that flag before raising m_buttonAlpha, which Render applies
 * to the button.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.List;

public class EndWorldStoryScreen
{
	/**
	 * newGame chooses between the menu and game variants of every asset name below, and it also
	 * selects the intro text in CreateText.
	 */
	public EndWorldStoryScreen(boolean newGame, int absoluteLevel)
	{
		m_newGame = newGame;

		// Levels 30 and 60 pass this test, and so does 0; levels 29 or 31 leave m_isFinalLevel
		// false.
		if (absoluteLevel % 30 == 0)
		{
			m_isFinalLevel = true;
		}

		// Both values are read once from StatsGame at construction, so the current world must
		// already be set before this screen is built, because CreateText chooses its story case
		// from m_world.
		m_difficulty = StatsGame.GetInstance().m_currentDifficulty;

		m_world = StatsGame.GetInstance().m_currentWorld;

		// Both fonts come from the same asset name, and an AssetManager returns one shared
		// instance per loaded file, so colour and scale changes made through either field affect
		// the other; Render depends on setting them in the right order.
		m_font = Z_StaticsManager.m_assetManager.get("data/Fonts/Vinque.fnt", BitmapFont.class);

		m_buttonFont = Z_StaticsManager.m_assetManager.get("data/Fonts/Vinque.fnt", BitmapFont.class);

		if (newGame == true)
		{
			m_loadScreen = new LoadScreen("menuBlackOverlay");
		}
		else
		{
			m_loadScreen = new LoadScreen("gameBlackOverlay");
		}

		// The fade-in runs at 1.15, and Logic keeps calling the overlay's Logic until m_fadingDone
		// is set before anything else on the screen advances.
		m_loadScreen.m_fadeSpeed = 1.15f;

		m_loadScreen.StartFadeIn();

		// These offsets place m_beta 110 px right of and 275 px below the centre; that sprite is
		// rotated 40 degrees and is drawn only in debug builds.
		int xTweak = 110;

		int yTweak = -275;

		if (newGame == true)
		{
			m_background = new BasicSprite("menuStoryBackground", m_screenWidthHalf, m_screenHeightHalf);

			m_backgroundItemSprite = new BasicSprite("menuWorldScreenGemsNewGame", m_screenWidthHalf, m_screenHeightHalf - 10);

			m_beta = new BasicSprite("menuBeta", m_screenWidthHalf + xTweak, m_screenHeightHalf + yTweak);
		}
		else
		{
			m_background = new BasicSprite("gameStoryBackground", m_screenWidthHalf, m_screenHeightHalf);

			m_backgroundItemSprite = new BasicSprite("gameWorldScreenGemsNewGame", m_screenWidthHalf, m_screenHeightHalf - 10);

			m_beta = new BasicSprite("gameBeta", m_screenWidthHalf + xTweak, m_screenHeightHalf + yTweak);
		}

		m_background.SetScale(Globals.GetInstance().g_graphicsScaleDown);

		m_beta.SetColour(1.0f, 1.0f, 1.0f, 1.0f);

		m_beta.SetScale(1.0f);

		m_beta.Rotate(40.0f);

		if (m_newGame == true)
		{
			// The button sits 5 px left of centre and 250 px below it, with a 102 by 53 frame
			// multiplied by g_graphicsScaleUp; the side borders sit 59 px to either side at the
			// same height.
			m_buttonContinue = new ButtonFlashScale("menuButtons", m_screenWidthHalf - 5,  m_screenHeightHalf - 250, 0, 0,  (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp),  (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));
			
			m_buttonBorderLeft = new BasicSprite("menuButtonSeparatorSide", (int)m_buttonContinue.GetX() - 59, (int)m_buttonContinue.GetY());

			m_buttonBorderLeft.SetScale(Globals.GetInstance().g_graphicsScaleDown);
			
			m_buttonBorderRight = new BasicSprite("menuButtonSeparatorSide", (int)m_buttonContinue.GetX() + 59, (int)m_buttonContinue.GetY());

			m_buttonBorderRight.SetScale(Globals.GetInstance().g_graphicsScaleDown);
			
			// The right border reuses the left border image, and the 180 degree rotation mirrors
			// it.
			m_buttonBorderRight.m_sprite.setRotation(180.0f);
		}
		else
		{
			m_buttonContinue = new ButtonFlashScale("gameButtons", m_screenWidthHalf - 5,  m_screenHeightHalf - 250, 0, 0,  (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp),  (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));
			
			m_buttonBorderLeft = new BasicSprite("gameButtonSeparatorSide", (int)m_buttonContinue.GetX() - 59, (int)m_buttonContinue.GetY());

			m_buttonBorderLeft.SetScale(Globals.GetInstance().g_graphicsScaleDown);
			
			m_buttonBorderRight = new BasicSprite("gameButtonSeparatorSide", (int)m_buttonContinue.GetX() + 59, (int)m_buttonContinue.GetY());

			m_buttonBorderRight.SetScale(Globals.GetInstance().g_graphicsScaleDown);
			
			m_buttonBorderRight.m_sprite.setRotation(180.0f);
		}

		// The second frame starts one frame height (53 times the scale) below the first and has
		// the same size, so both frames come from one vertical strip of the sheet.
		m_buttonContinue.SetFrame2UV(0, (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));

		m_buttonContinue.SetScale(Globals.GetInstance().g_graphicsScaleDown);

		// The button starts fully transparent; Render resets its colour to m_buttonAlpha every
		// frame, so this only matters until the first Render call.
		m_buttonContinue.m_sprite.setColor(1.0f, 1.0f, 1.0f, 0.0f);

		m_buttonContinue.m_fadeOut = false;

		m_buttonContinue.SetPadding(Globals.GetInstance().g_buttonPaddingX, Globals.GetInstance().g_buttonPaddingY);
		
		

		m_soundButton = Z_StaticsManager.m_assetManager.get("data/Sounds/button.wav", Sound.class);



		// BLUE BACKGROUND STUFF


		m_fullScreenBlueSides = new BasicSprite[10];

		m_fullScreenBlueTopBottom = new BasicSprite[6];

		// These names choose the menu or game variant of the tile and bar images, following the
		// same newGame rule used for the other sprites.
		String menuTileableBackgroundBlueStr;
		String menuBlackBarStr;

		if (newGame == true)
		{
			menuTileableBackgroundBlueStr = "menuTileableBackgroundBlue";
			menuBlackBarStr = "menuBlackBar";
		}
		else
		{
			menuTileableBackgroundBlueStr = "gameTileableBackgroundBlue";
			menuBlackBarStr = "gameBlackBar";
		}

		// The left column holds five tiles at x = centre - 281; the first four are 185 px apart
		// (306, 121, -64, -249 relative to centre) and the last is a shorter tile at -370. The
		// tiles are drawn only when g_fullScreenWider is set.
		m_fullScreenBlueSides[0] = new BasicSprite(menuTileableBackgroundBlueStr, m_screenWidthHalf - 281, m_screenHeightHalf + 306, 10, 5, 82, 190);
		
		m_fullScreenBlueSides[1] = new BasicSprite(menuTileableBackgroundBlueStr, m_screenWidthHalf - 281, m_screenHeightHalf + 121, 10, 15, 82, 190);
		
		m_fullScreenBlueSides[2] = new BasicSprite(menuTileableBackgroundBlueStr, m_screenWidthHalf - 281, m_screenHeightHalf - 64, 10, 24, 82, 190);
		
		m_fullScreenBlueSides[3] = new BasicSprite(menuTileableBackgroundBlueStr, m_screenWidthHalf - 281, m_screenHeightHalf - 249, 10, 33, 82, 190);
		
		m_fullScreenBlueSides[4] = new BasicSprite(menuTileableBackgroundBlueStr, m_screenWidthHalf - 281, m_screenHeightHalf - 370, 10, 13, 82, 62);

		// RIGHT SIDE.

		m_fullScreenBlueSides[5] = new BasicSprite(menuTileableBackgroundBlueStr, m_screenWidthHalf + 281, m_screenHeightHalf + 306, 10, 5, 82, 190);
		
		// The right column mirrors the left one at centre + 281 and uses the same y values.
		m_fullScreenBlueSides[6] = new BasicSprite(menuTileableBackgroundBlueStr, m_screenWidthHalf + 281, m_screenHeightHalf + 121, 10, 15, 82, 190);
		
		m_fullScreenBlueSides[7] = new BasicSprite(menuTileableBackgroundBlueStr, m_screenWidthHalf + 281, m_screenHeightHalf - 64, 10, 24, 82, 190);
		
		m_fullScreenBlueSides[8] = new BasicSprite(menuTileableBackgroundBlueStr, m_screenWidthHalf + 281, m_screenHeightHalf - 249, 10, 33, 82, 190);
		
		m_fullScreenBlueSides[9] = new BasicSprite(menuTileableBackgroundBlueStr, m_screenWidthHalf + 281, m_screenHeightHalf - 370, 10, 13, 82, 62);

		// top bottom

		// top

		m_fullScreenBlueTopBottom[0] = new BasicSprite(menuTileableBackgroundBlueStr, m_screenWidthHalf - 150, m_screenHeightHalf + 439, 5, 10, 190, 84);
		
		// The top row sits at +439 and the bottom row at -439, with tiles at x offsets -150, +15
		// and +165; these six are drawn only when g_fullScreenHigher is set.
		m_fullScreenBlueTopBottom[1] = new BasicSprite(menuTileableBackgroundBlueStr, m_screenWidthHalf + 15, m_screenHeightHalf + 439, 33, 10, 150, 84);
		
		m_fullScreenBlueTopBottom[2] = new BasicSprite(menuTileableBackgroundBlueStr, m_screenWidthHalf + 165, m_screenHeightHalf + 439, 20, 10, 160, 84);

		// bottom

		m_fullScreenBlueTopBottom[3] = new BasicSprite(menuTileableBackgroundBlueStr, m_screenWidthHalf - 150, m_screenHeightHalf - 439, 5, 10, 190, 84);
		
		m_fullScreenBlueTopBottom[4] = new BasicSprite(menuTileableBackgroundBlueStr, m_screenWidthHalf + 15, m_screenHeightHalf - 439, 33, 10, 150, 84);
		
		m_fullScreenBlueTopBottom[5] = new BasicSprite(menuTileableBackgroundBlueStr, m_screenWidthHalf + 165, m_screenHeightHalf - 439, 20, 10, 160, 84);

		// WIDESCREEN

		m_wideScreenBars = new BasicSprite[4];

		// Bars 0 and 1 are vertical (stretched 8.25 times tall at x = ±241) and go with the wider
		// case; bars 2 and 3 are horizontal (stretched 5 times wide at y = ±401) and go with the
		// higher case.
		m_wideScreenBars[0] = new BasicSprite(menuBlackBarStr, m_screenWidthHalf - 241, m_screenHeightHalf, 10, 0, 2, 100);
		
		m_wideScreenBars[0].SetScale(1.0f, 8.25f);

		m_wideScreenBars[1] = new BasicSprite(menuBlackBarStr, m_screenWidthHalf + 241, m_screenHeightHalf, 10, 0, 2, 100);
			
		m_wideScreenBars[1].SetScale(1.0f, 8.25f);

		// top bottom

		m_wideScreenBars[2] = new BasicSprite(menuBlackBarStr, m_screenWidthHalf, m_screenHeightHalf + 401, 0, 10, 100, 2);
		
		m_wideScreenBars[2].SetScale(5.0f, 1.0f);

		m_wideScreenBars[3] = new BasicSprite(menuBlackBarStr, m_screenWidthHalf, m_screenHeightHalf - 401, 0, 10, 100, 2);
		
		m_wideScreenBars[3].SetScale(5.0f, 1.0f);





		// CreateText reads m_newGame and m_world, so it has to run after both are assigned above.
		CreateText();
	}

	/**
	 * Fills three parallel structures: m_textLines (the full lines), m_xPos (a fixed left edge for
	 * each line) and m_outputText (the partially typed lines). Render indexes all three with the
	 * same i up to m_numLines, so every branch must add the same number of entries to each. Each x
	 * offset is hand-set for its string, so changing a line's text means retuning its offset.
	 * Blank lines use the plain centre because nothing is drawn for them.
	 */
	void CreateText()
	{
		if (m_newGame == true)
		{
			m_numLines = 14;

			m_textLines = new ArrayList<String>();

			m_outputText = new String[m_numLines];

			m_textLines.add("Once upon a time");
			m_textLines.add("in the mythical land");
			m_textLines.add("of Argon");
			m_textLines.add("four gems of power");
			m_textLines.add("were stolen.");
			m_textLines.add("");
			m_textLines.add("Fearing its use to");
			m_textLines.add("enslave all mankind,");
			m_textLines.add("the king has called");
			m_textLines.add("upon the brave");
			m_textLines.add("heroes of Riverwood");
			m_textLines.add("to retrieve them");
			m_textLines.add("and restore order");
			m_textLines.add("to the kingdom!");

			m_xPos = new ArrayList<Integer>();

			m_xPos.add(m_screenWidthHalf  - 105);
			m_xPos.add(m_screenWidthHalf  - 121);
			m_xPos.add(m_screenWidthHalf  - 57);
			m_xPos.add(m_screenWidthHalf  - 120);
			m_xPos.add(m_screenWidthHalf  - 70);
			m_xPos.add(m_screenWidthHalf);
			m_xPos.add(m_screenWidthHalf  - 107);
			m_xPos.add(m_screenWidthHalf  - 123);
			m_xPos.add(m_screenWidthHalf  - 114);
			m_xPos.add(m_screenWidthHalf  - 91);
			m_xPos.add(m_screenWidthHalf  - 123);
			m_xPos.add(m_screenWidthHalf  - 97);
			m_xPos.add(m_screenWidthHalf  - 105);
			m_xPos.add(m_screenWidthHalf  - 99);

			// Each output line starts as an empty string because AddText appends with +=, and in
			// Java appending to a null String would produce the text "null" in front.
			for (int i = 0; i < m_numLines; i++)
			{
				m_outputText[i] = new String();
			}
		}
		else
		{
			// When the game is not a new one and the quest-screen flag is off, the end-of-game
			// conclusion is shown; otherwise the text depends on the demo flag and the world.
			if (StatsGame.GetInstance().m_menuIsQuestScreen == false)
			{
				// end game conclusion 

				m_numLines = 14;

				m_textLines = new ArrayList<String>();

				m_outputText = new String[m_numLines];

				m_textLines.add("Congratulations!");
				m_textLines.add("");
				m_textLines.add("You had previously");
				m_textLines.add("saved the kingdom.");
				m_textLines.add("");
				m_textLines.add("You have now cleared");
				m_textLines.add("the fields of doom!");
				m_textLines.add("");
				m_textLines.add("Thanks to you evil");
				m_textLines.add("has been vanquished");
				m_textLines.add("for all time!");
				m_textLines.add("");
				m_textLines.add("Well done and thank");
				m_textLines.add("you for playing!");
	
				m_xPos = new ArrayList<Integer>();
	
				m_xPos.add(m_screenWidthHalf   - 104);
				m_xPos.add(m_screenWidthHalf);
				m_xPos.add(m_screenWidthHalf   - 119);
				m_xPos.add(m_screenWidthHalf   - 115);
				m_xPos.add(m_screenWidthHalf);
				m_xPos.add(m_screenWidthHalf   - 133);
				m_xPos.add(m_screenWidthHalf   - 115);
				m_xPos.add(m_screenWidthHalf);
				m_xPos.add(m_screenWidthHalf   - 113);
				m_xPos.add(m_screenWidthHalf   - 125);
				m_xPos.add(m_screenWidthHalf   - 73);
				m_xPos.add(m_screenWidthHalf);
				m_xPos.add(m_screenWidthHalf   - 128);
				m_xPos.add(m_screenWidthHalf   - 100);
	
				for (int i = 0; i < m_numLines; i++)
				{
					m_outputText[i] = new String();
				}
			}
			else
			{
				// check if the demo version or not

				if (Globals.GetInstance().g_demoVersion == true)
				{
					m_numLines = 14;

					m_textLines = new ArrayList<String>();

					m_outputText = new String[m_numLines];

					m_textLines.add("Well done. You have");
					m_textLines.add("defeated Gorlock!");
					m_textLines.add("");
					m_textLines.add("This concludes the");
					m_textLines.add("Free version of");
					m_textLines.add("Arena Quest RPG.");
					m_textLines.add("");
					m_textLines.add("If you enjoyed the game");
					m_textLines.add("please consider buying");
					m_textLines.add("the full version as plenty");
					m_textLines.add("more content awaits!");
					m_textLines.add("");
					m_textLines.add("Thank you for playing.");
					m_textLines.add("Peace out.");
		
					m_xPos = new ArrayList<Integer>();
		
					m_xPos.add(m_screenWidthHalf   - 125);
					m_xPos.add(m_screenWidthHalf   - 104);
					m_xPos.add(m_screenWidthHalf);
					m_xPos.add(m_screenWidthHalf   - 115);
					m_xPos.add(m_screenWidthHalf   - 90);
					m_xPos.add(m_screenWidthHalf   - 113);
					m_xPos.add(m_screenWidthHalf);
					m_xPos.add(m_screenWidthHalf   - 145);
					m_xPos.add(m_screenWidthHalf   - 136);
					m_xPos.add(m_screenWidthHalf   - 148);
					m_xPos.add(m_screenWidthHalf   - 123);
					m_xPos.add(m_screenWidthHalf);
					m_xPos.add(m_screenWidthHalf   - 139);
					m_xPos.add(m_screenWidthHalf   - 65);
		
					for (int i = 0; i < m_numLines; i++)
					{
						m_outputText[i] = new String();
					}
				}
				else
				{
					// end world release

					switch (m_world)
					{
						// Only worlds 1 to 4 have a case; each one tells the story that follows
						// clearing that world.
						case 1:
						{
							m_numLines = 14;
	
							m_textLines = new ArrayList<String>();
	
							m_outputText = new String[m_numLines];
	
							m_textLines.add("You have defeated");
							m_textLines.add("Gorlock and found");
							m_textLines.add("the first magical gem!");
							m_textLines.add("");
							m_textLines.add("Riverwood is safe");
							m_textLines.add("for now but there");
							m_textLines.add("is still much");
							m_textLines.add("work to do.");
							m_textLines.add("");
							m_textLines.add("Rumour has it that");
							m_textLines.add("the next gem is located");
							m_textLines.add("in the frozen");
							m_textLines.add("wasteland of Forlan.");
							m_textLines.add("Onward!");
	
							m_xPos = new ArrayList<Integer>();
	
							m_xPos.add(m_screenWidthHalf  - 113);
							m_xPos.add(m_screenWidthHalf  - 116);
							m_xPos.add(m_screenWidthHalf  - 133);
							m_xPos.add(m_screenWidthHalf);
							m_xPos.add(m_screenWidthHalf  - 112);
							m_xPos.add(m_screenWidthHalf  - 108);
							m_xPos.add(m_screenWidthHalf  - 84);
							m_xPos.add(m_screenWidthHalf  - 73);
							m_xPos.add(m_screenWidthHalf);
							m_xPos.add(m_screenWidthHalf  - 115);
							m_xPos.add(m_screenWidthHalf  - 139);
							m_xPos.add(m_screenWidthHalf  - 84);
							m_xPos.add(m_screenWidthHalf  - 126);
							m_xPos.add(m_screenWidthHalf  - 60);
	
							for (int i = 0; i < m_numLines; i++)
							{
								m_outputText[i] = new String();
							}
							
							break;
						}

						case 2:
						{
							m_numLines = 14;
	
							m_textLines = new ArrayList<String>();
	
							m_outputText = new String[m_numLines];
	
							m_textLines.add("The veil of terror");
							m_textLines.add("has been lifted");
							m_textLines.add("from these lands.");
							m_textLines.add("");
							m_textLines.add("With another gem");
							m_textLines.add("found the job is half");
							m_textLines.add("done, but the road");
							m_textLines.add("ahead grows more");
							m_textLines.add("perilous.");
							m_textLines.add("");
							m_textLines.add("Draw upon your");
							m_textLines.add("strength and march");
							m_textLines.add("onwards into the");
							m_textLines.add("land of flames!");

							m_xPos = new ArrayList<Integer>();
	
							m_xPos.add(m_screenWidthHalf  - 106);
							m_xPos.add(m_screenWidthHalf  - 90);
							m_xPos.add(m_screenWidthHalf  - 107);
							m_xPos.add(m_screenWidthHalf);
							m_xPos.add(m_screenWidthHalf  - 112);
							m_xPos.add(m_screenWidthHalf  - 125);
							m_xPos.add(m_screenWidthHalf  - 109);
							m_xPos.add(m_screenWidthHalf  - 113);
							m_xPos.add(m_screenWidthHalf  - 58);
							m_xPos.add(m_screenWidthHalf);
							m_xPos.add(m_screenWidthHalf  - 102);
							m_xPos.add(m_screenWidthHalf  - 120);
							m_xPos.add(m_screenWidthHalf  - 106);
							m_xPos.add(m_screenWidthHalf  - 97);
	
							for (int i = 0; i < m_numLines; i++)
							{
								m_outputText[i] = new String();
							}
							
							break;
						}

						case 3:
						{
							m_numLines = 14;
	
							m_textLines = new ArrayList<String>();
	
							m_outputText = new String[m_numLines];
	
							m_textLines.add("The flame of Shagrim");
							m_textLines.add("is extinguished and");
							m_textLines.add("the third gem");
							m_textLines.add("is in your hands.");
							m_textLines.add("In an effort to stall");
							m_textLines.add("your quest the enemy");
							m_textLines.add("has brought the final");
							m_textLines.add("gem to its stronghold");
							m_textLines.add("in the land of the dead.");
							m_textLines.add("");
							m_textLines.add("To save the realm");
							m_textLines.add("you must travel to");
							m_textLines.add("the place where all");
							m_textLines.add("fear to tread.");

							m_xPos = new ArrayList<Integer>();

							m_xPos.add(m_screenWidthHalf  - 138);
							m_xPos.add(m_screenWidthHalf  - 120);
							m_xPos.add(m_screenWidthHalf  - 86);
							m_xPos.add(m_screenWidthHalf  - 108);
							m_xPos.add(m_screenWidthHalf  - 123);
							m_xPos.add(m_screenWidthHalf  - 130);
							m_xPos.add(m_screenWidthHalf  - 129);
							m_xPos.add(m_screenWidthHalf  - 131);
							m_xPos.add(m_screenWidthHalf  - 140);
							m_xPos.add(m_screenWidthHalf);
							m_xPos.add(m_screenWidthHalf  - 114);
							m_xPos.add(m_screenWidthHalf  - 114);
							m_xPos.add(m_screenWidthHalf  - 116);
							m_xPos.add(m_screenWidthHalf  - 79);
	
							for (int i = 0; i < m_numLines; i++)
							{
								m_outputText[i] = new String();
							}
							
							break;
						}

						case 4:
						{
							m_numLines = 14;
	
							m_textLines = new ArrayList<String>();
	
							m_outputText = new String[m_numLines];
	
							m_textLines.add("The dreadlord");
							m_textLines.add("Tizrial's reign of");
							m_textLines.add("terror is over!");
							m_textLines.add("All four gems are");
							m_textLines.add("returned to the");
							m_textLines.add("kingdom and your");
							m_textLines.add("heroic quest");
							m_textLines.add("has concluded.");
							m_textLines.add("");
							m_textLines.add("The brave heroes of");
							m_textLines.add("Riverwood live happily");
							m_textLines.add("ever after and their");
							m_textLines.add("deeds shall forever");
							m_textLines.add("be remembered.");

							m_xPos = new ArrayList<Integer>();
	
							m_xPos.add(m_screenWidthHalf  - 92);
							m_xPos.add(m_screenWidthHalf  - 107);
							m_xPos.add(m_screenWidthHalf  - 87);
							m_xPos.add(m_screenWidthHalf  - 113);
							m_xPos.add(m_screenWidthHalf  - 90);
							m_xPos.add(m_screenWidthHalf  - 115);
							m_xPos.add(m_screenWidthHalf  - 77);
							m_xPos.add(m_screenWidthHalf  - 89);
							m_xPos.add(m_screenWidthHalf);
							m_xPos.add(m_screenWidthHalf  - 122);
							m_xPos.add(m_screenWidthHalf  - 137);
							m_xPos.add(m_screenWidthHalf  - 115);
							m_xPos.add(m_screenWidthHalf  - 116);
							m_xPos.add(m_screenWidthHalf  - 94);
	
							for (int i = 0; i < m_numLines; i++)
							{
								m_outputText[i] = new String();
							}
							
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Runs in phases. First the fade-in completes. Then m_waitStartTimer counts down 1.0 s, then
	 * the code waits for AddText to set m_finishedText, then m_waitEndTimer counts down 0.7 s.
	 * After that the button fades in, then input is accepted, and finally a fade-out sets
	 * m_isCompleted. The finger tracking at the end runs every frame whatever the phase.
	 */
	void Logic(float deltaT)
	{
		Globals.GetInstance().CheckReleasedInput();

		if (m_isFadingIn == true)
		{
			if (m_loadScreen.m_fadingDone == false)
			{
				m_loadScreen.Logic(deltaT);
			}
			else
			{
				m_isFadingIn = false;
			}
		}
		else
		{
			// Neither wait timer is reset, so once one drops below zero it stays below zero and
			// that phase is passed on every later frame.
			m_waitStartTimer -= deltaT;

			if (m_waitStartTimer <= 0.0f)
			{
				if (m_finishedText == true)
				{
					m_waitEndTimer -= deltaT;

					if (m_waitEndTimer <= 0.0f)
					{
						if (m_buttonAlpha < 1.0f)
						{
							// ready to transition in the buttons

							if (m_doButtonLogic == false)
							{
								// The alpha rises by 2 per second, so the button takes 0.5 s to
								// appear; at 60 fps (deltaT about 0.0167) that is about 0.033 per
								// frame, or 30 frames. The clamp to exactly 1.0 stops the outer <
								// 1 test from firing again, and input handling turns on at the
								// same moment.
								m_buttonAlpha += 2.0f * deltaT;

								if (m_buttonAlpha >= 1.0f)
								{
									m_buttonAlpha = 1.0f;

									m_doButtonLogic = true;
								}
							}
						}

						if (m_doButtonLogic == true)
						{
							if (m_buttonPressed == false)
							{
								if (Globals.GetInstance().g_hasReleasedInputAtLeastOnce == true)
								{
									if (Gdx.input.isTouched() == true)
									{
										// m_hasReleasedFinger was recorded at the end of the
										// previous Logic call, so a press counts only on the first
										// frame of a new touch; a touch already held when the
										// button appears does not trigger it.
										if (m_hasReleasedFinger == true)
										{
											if (m_buttonContinue.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()) == true)
											{
												// Setting m_buttonPressed blocks any further
												// presses, so the flash and the sound happen once.
												m_buttonPressed = true;

												m_buttonContinue.StartFlash();

												Globals.GetInstance().PlaySoundButton(m_soundButton);
											}
										}
									}
								}
							}

							m_buttonContinue.Logic(deltaT);

							if (m_buttonContinue.m_completed == true)
							{
								// go on to next screen

								m_loadScreen.m_fadeSpeed = 3.0f;

								m_loadScreen.StartFadeOut();

								m_loadScreen.Logic(deltaT);

								if (m_loadScreen.m_fadingDone == true)
								{
									m_isCompleted = true;
								}
							}
						}
					}
				}
			}
		}

		// This is recorded after the button check so that the next frame's check sees whether the
		// screen was touched on this frame.
		if (Gdx.input.isTouched() == true)
		{
			m_hasReleasedFinger = false;
		}
		else
		{
			m_hasReleasedFinger = true;
		}
	}

	/**
	 * Draws back to front: the edge tiles and bars chosen by the aspect flags, the background, the
	 * button and its label, the story text, the debug sprite, the fade overlay, and finally the
	 * global black bars. It also advances the typewriter through AddText using g_cappedDelta, so
	 * the typing speed is driven by that global value and not by the deltaT given to Logic.
	 */
	void Render()
	{
		if (Globals.GetInstance().g_fullScreenWider == true)
		{
			for (int i = 0; i < 10; i++)
			{
				m_fullScreenBlueSides[i].Render();
			}

			m_wideScreenBars[0].Render();
			
			m_wideScreenBars[1].Render();
		}

		if (Globals.GetInstance().g_fullScreenHigher == true)
		{
			for (int i = 0; i < 6; i++)
			{
				m_fullScreenBlueTopBottom[i].Render();
			}

			m_wideScreenBars[2].Render();
			
			m_wideScreenBars[3].Render();
		}

		m_background.Render();

		if (m_backgroundItemSprite != null)
			m_backgroundItemSprite.Render();

		m_buttonContinue.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_buttonAlpha); 

		m_buttonContinue.Render();

		m_buttonBorderLeft.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_buttonAlpha); 

		m_buttonBorderRight.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_buttonAlpha); 
		
		m_buttonBorderLeft.Render();
		
		m_buttonBorderRight.Render();

		m_buttonFont.setColor(1.0f, 1.0f, 1.0f, m_buttonAlpha);

		// The label is drawn in a 200 px wide box starting 100 px left of the button's x and is
		// faded with the same m_buttonAlpha; it is drawn before m_font is recoloured black because
		// both fields can hold the same font object.
		m_buttonFont.draw(Z_StaticsManager.m_renderer, "CONT.", m_buttonContinue.GetX() - 100.0f, m_buttonContinue.GetY() + Globals.GetInstance().g_buttonTextOffsetY, 200.0f, 3, true);

		m_font.setColor(0.0f, 0.0f, 0.0f, 1.0f);

		// wait before displaying text

		m_waitTextTimer -= Globals.GetInstance().g_cappedDelta;

		if (m_waitTextTimer <= 0.0f)
		{
			// Pinning the timer at -1 keeps the test true on every later frame without the value
			// drifting further below zero.
			m_waitTextTimer = -1.0f;

			AddText();
		}

		m_yPos = m_yPosOriginal;

		// The 0.65 scale applies only to the story lines and is reset afterwards, so the button
		// label on the next frame is drawn at g_fontDownScaleRatio.
		m_font.getData().setScale(0.65f);

		for (int i = 0; i < m_numLines; i++)
		{
			m_font.draw(Z_StaticsManager.m_renderer, m_outputText[i], (int)m_xPos.get(i), m_yPos);

			m_yPos -= m_yGap;
		}

		// scale back to default

		m_font.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);

		if (Z_Cheats.GetInstance().z_debugBuild == true)
		{
			m_beta.Render();
		}

		// The overlay is drawn over everything except the black bars for as long as it has any
		// opacity, which covers both the fade-in and the fade-out.
		if (m_loadScreen.m_alpha > 0.0f)
		{
			m_loadScreen.Render();
		}

		Globals.GetInstance().RenderBlackBars();
	}

	/**
	 * Becomes true only after the continue button has completed and the fade-out that follows it
	 * has finished.
	 */
	boolean IsFinished()
	{
		return m_isCompleted;
	}

	/**
	 * Typewriter step: at most one character per call. Each call subtracts g_cappedDelta, and when
	 * the timer drops below zero it appends the next character and sets the next delay: 0.4 s
	 * after '.', ';' or '!', 0.25 s after ',', and 0.03 s otherwise. Each new delay replaces the
	 * timer rather than adding to it, so any overshoot is dropped. At 60 fps a 0.03 s delay gives
	 * about one character every second frame.
	 */
	void AddText()
	{
		m_textTimer -= Globals.GetInstance().g_cappedDelta;

		if (m_textTimer < 0.0f)
		{
			if (m_currentChar < m_textLines.get(m_currentLine).length())
			{
				m_character = m_textLines.get(m_currentLine).substring(m_currentChar,m_currentChar+1);

				m_outputText[m_currentLine] += m_character;

				m_currentChar++;

				if (m_character.equals(".") == true || m_character.equals(";") == true || m_character.equals("!") == true)
				{
					m_textTimer = m_textSpeedFullStop;
				}
				else if (m_character.equals(",") == true)
				{
					m_textTimer = m_textSpeedComma;
				}
				else
				{
					m_textTimer = m_textSpeed;
				}
					
			}
			else
			{
				// When a line is used up, the code waits the new-line delay and moves to the next
				// line; an empty line therefore costs only that one delay. After the last line it
				// sets m_finishedText and stays on that line, so later calls simply set the flag
				// again.
				if (m_currentLine+1 == m_textLines.size())
				{
					m_finishedText = true;
				}
				else
				{
					m_textTimer = m_textTimerNewLine;

					m_currentChar = 0;

					m_currentLine++;
				}
			}
		}
	}

	/**
	 * These are computed when the object is created, before the constructor body runs, so all
	 * layout uses the window size at construction and is not updated if the window changes later.
	 */
	int			m_screenWidthHalf = Gdx.graphics.getWidth() / 2;
	int			m_screenHeightHalf = Gdx.graphics.getHeight() / 2;

	boolean		m_newGame;

	boolean		m_isFinalLevel = false;

	int			m_world;

	BasicSprite m_background;

	BitmapFont		m_font;

	BitmapFont		m_buttonFont;

	List<String>	m_textLines;

	String[]		m_outputText;

	List<Integer>	m_xPos;

	String			m_character;

	int				m_numLines = 0;

	int				m_currentLine = 0;

	int				m_currentChar = 0;

	boolean			m_finishedText = false;

	/**
	 * All delays are in seconds and are compared against g_cappedDelta in AddText.
	 */
	float			m_textSpeed = 0.03f;

	float			m_textSpeedComma = 0.25f;

	float			m_textSpeedFullStop = 0.4f;

	float			m_textTimer = m_textSpeed;

	float			m_textTimerNewLine = 0.03f;

	float			m_waitStart = 1.0f;

	float			m_waitEnd = 0.7f;

	float			m_waitStartTimer = m_waitStart;

	float			m_waitEndTimer = m_waitEnd;

	boolean			m_isCompleted = false;

	LoadScreen		m_loadScreen;

	boolean			m_isFadingIn = true;

	/**
	 * The baseline of the first story line; m_yPos is the working copy that Render steps down by
	 * m_yGap.
	 */
	int				m_yPosOriginal = m_screenHeightHalf + 297;

	int				m_yPos = m_yPosOriginal;

	int				m_yGap = 34;

	int				m_difficulty = 1;

	/**
	 * Render checks this for null before drawing it, although the constructor always assigns it.
	 */
	BasicSprite m_backgroundItemSprite = null;

	BasicSprite		m_beta;

	float			m_waitText = 1.65f;

	float			m_waitTextTimer = m_waitText;

	/**
	 * Written by Logic during the button fade-in and read by Render for the button, its borders
	 * and its label; it stays between 0 and 1.
	 */
	float			m_buttonAlpha = 0.0f;

	boolean			m_doButtonLogic = false;

	/**
	 * Starts true so that a touch first seen on the frame the button becomes active can count as a
	 * new press.
	 */
	boolean			m_hasReleasedFinger = true;

	ButtonFlashScale m_buttonContinue;

	boolean			m_buttonPressed = false;

	Sound			m_soundButton;

	BasicSprite		m_buttonBorderLeft;

	BasicSprite		m_buttonBorderRight;

	BasicSprite[]		m_fullScreenBlueSides;

	BasicSprite[]		m_fullScreenBlueTopBottom;

	BasicSprite[]		m_wideScreenBars;
}

/*
 * Runs the quest world-map menu. It covers picking a level in the current world, the moving map
 * decorations, the pop-ups for character unlocks, a one-time free-version notice, and the black
 * fade that swaps between the quest map and the challenges screen. The constructor builds every
 * sprite, button and waypoint path once. Init and each world change call SetLevelIcons, which
 * marks icons from saved progress, places them, and refreshes the character unlock icons. Each
 * frame Logic calls Input, then advances flashes, fades and animations, and Render draws back to
 * front. While the challenges map is active, both delegate to the MenuScreenQuestChallenges
 * instance. State such as m_currentWorld and m_menuIsQuestScreen lives in the StatsGame, Globals
 * and MenuScreenCommon singletons and is read and written here.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;

/**
 * Buttons work in two steps: Input only starts a button's flash and plays a sound, and Logic acts
 * once that button reports m_completed. A press therefore takes effect after its flash animation,
 * not on the touch frame.
 */
public class MenuScreenQuest extends MenuScreenBase
{	
	BasicSprite m_buttonFightGrey;
	/**
	 * Read once when the object is created, from the current screen size. Almost every position
	 * below is an offset from these halves; a 480 by 800 screen gives 240 and 400.
	 */
	int m_screenWidthHalf = Gdx.graphics.getWidth() / 2;
	/**
	 * The constructor resets the smoke, cloud and sword heights from this value, so it must be set
	 * before the constructor body runs, which field initialisers are.
	 */
	int m_screenHeightHalf = Gdx.graphics.getHeight() / 2;
	/**
	 * Recomputed at the end of every Input call. It is true only when the screen is not touched
	 * and neither BACK nor the A key is held, so one held press triggers at most one button.
	 */
	boolean m_hasReleasedFinger = true;
	/**
	 * Lets the first Logic call start the load-screen fade-in exactly once.
	 */
	boolean m_firstTimeLoad = true;
	/**
	 * -1 means nothing is selected, and 0 to 9 are level indexes in the current world. Character
	 * unlock icons use the codes 200, 300, 400, 500 and 600; SetLevelText and
	 * SetCharacterUnlockedIcon switch on these codes, and levels are told apart by the limit of
	 * 100.
	 */
	int m_selectedLevel = -1;
	/**
	 * Vertical base for the map, the scroll and the pop-ups; copied from the shared menu offset at
	 * the start of the constructor.
	 */
	int m_yOffset = 0;
	/**
	 * Set by the Fight press. From then on, Logic drops the sword onto the selection ring instead
	 * of waiting for input.
	 */
	boolean m_fightButtonPressed = false;
	/**
	 * Becomes true once the sword rests on the ring. After that, Logic waits for the spark burst
	 * to finish before it launches the level.
	 */
	boolean m_fightSwordStopped = false;
	/**
	 * Two map icons per world, slot 0 and slot 1. World 3 uses only slot 0, and world 4 uses
	 * neither.
	 */
	BasicObject[] m_characterUnlockIcons = null;
	/**
	 * The position tables in SetLevelIconLocations write indexes 0 to 9 for every world, so this
	 * count must be at least 10.
	 */
	int m_numLevelIcons = StatsGame.GetInstance().m_numLevelsPerWorld;
	/**
	 * Replaced by each unlock branch in Input, then drawn wrapped inside the pop-up window.
	 */
	String m_characterUnlockText = "";
	/**
	 * While true, Input accepts only the OK button, Logic updates the unlock spark, and Render
	 * draws the pop-up above everything except the load fade.
	 */
	boolean m_pausedCharacterUnlock = false;
	/**
	 * The comparisons use a strict greater-than. With 2, the archer becomes claimable once
	 * GetMaxLevelAbsolute returns 3 or more; the same holds for the four thresholds below.
	 */
	int m_characterArcherUnlockLevel = 2; //unlockable once the max level reached exceeds this
	int m_characterRogueUnlockLevel = 6;
	int m_characterMageUnlockLevel = 13;
	int m_characterHunterUnlockLevel = 16;
	int m_characterLycanUnlockLevel = 22;
	
	//fading for transition between Challenges/Quest
	boolean m_mapSwapOverlayFadeOut = false;
	/**
	 * The fade has three stages. FadeOut raises the overlay alpha from 0 to 1, the map or world is
	 * swapped at full black, and FadeIn lowers the alpha back to 0.
	 */
	boolean m_mapSwapOverlayFadeIn = false;
	/**
	 * Set by Input when a map-swap button is pressed, and cleared only when FadeIn reaches 0.
	 * While it is set, all map touches are ignored, including during the button's flash before the
	 * fade starts.
	 */
	boolean m_mapSwapOverlayTransitioning = false;
	float m_mapSwapOverlayAlpha = 0;
	/**
	 * Alpha units per second. At 5, each half of the fade lasts about 0.2 seconds; at 60 frames
	 * per second the overlay reaches full black after about 13 frames.
	 */
	float m_mapSwapOverlayFadeSpeed = 5;
	
	/**
	 * Smoke puffs animated above the world 3 map.
	 */
	int m_numSmoke = 5;
	/**
	 * Puffs rise from this height and are reset to it in Logic.
	 */
	int m_smokeStartY = m_screenHeightHalf + 54;	
	
	/**
	 * The first five clouds start in stacked bands, and the last three share one wide random band.
	 */
	int m_numClouds = 8;
	
	/**
	 * The Challenges/Quest badge pulses between 0.975 and 1.15. Logic halves the value before
	 * applying it, to match the badge's base scale of 0.5.
	 */
	float m_buttonArenaQuestScale = 1.0f;
	boolean m_buttonArenaQuestScaleUp = true;
	
	/**
	 * Volume passed with the character-unlock sound.
	 */
	float m_unlockCharacterSoundVolume = 0.3f;
	
	//game is launching in lite mode
	boolean m_showingLiteMessage = false;
	
	/**
	 * Set to 4 in the constructor, matching the size of m_liteBackgrounds.
	 */
	int m_numLiteBackgrounds = 0;
	
	/**
	 * Vertical offsets from the screen centre for the three notice paragraphs and the OK button;
	 * all are set in the constructor.
	 */
	int m_liteMessage1TextOffsetY = 0;
	int m_liteMessage2TextOffsetY = 0;
	int m_liteMessage3TextOffsetY = 0;
	int m_liteButtonOffsetY = 0;		
	
	//these are set using the lite game text strings later on..
	String m_liteVersionMessage1 = "";
	String m_liteVersionMessage2 = "";
	String m_liteVersionMessage3 = "";
	/**
	 * Wrap width for the notice text; the constructor sets it to 390, and Render centres the text
	 * by starting half this width left of the screen centre.
	 */
	int m_liteVersionMessageWidth = 100;
	
	/**
	 * Alpha for the darkening overlays behind the tutorial and the free-version notice, which
	 * leaves the map partly visible.
	 */
	float m_nonModalAlpha = 0.6f;
	
	//__________Classes__________
	MenuScreenQuestChallenges m_challengesScreen;	
	
	//menu
	LoadScreen m_popUpBackground;
	
	//challenges tutorial
	BasicSprite m_challengesTutorialOverlay; //black mask over the map
	/**
	 * Drawn only while the story is completed and the challenges tutorial is unfinished; the arrow
	 * is placed below the box.
	 */
	BasicSprite m_challengesTutorialBox;
	BasicSprite m_challengesTutorialArrow;
	
	//menu buttons
	ButtonFlashScale m_buttonArena;
	/**
	 * Small Challenges/Quest badge drawn over the arena button. Its texture is switched to the
	 * quest version on the challenges map.
	 */
	BasicSprite m_buttonArenaQuest;
	
	//character unlock messages
	BasicSprite[] m_characterUnlockWindowBackground; //background used to hide parts of map
	/**
	 * Large portrait in the unlock pop-up. Each unlock branch in Input sets its texture region and
	 * Y position.
	 */
	BasicSprite m_characterUnlockedIcon;
	BasicSprite m_characterUnlockedIconBackground;
	/**
	 * Four border strips. Frame 0 is the top, and its Y anchors the pop-up text.
	 */
	BasicSprite[] m_characterUnlockPanelFrames; //window edges
	BasicSprite[] m_characterUnlockPanelCorners;
	
	//particle systems
	ParticleSystem m_fightSwordSpark;
	/**
	 * One-shot burst shown around the unlocked portrait; Logic updates it only while the pop-up is
	 * open.
	 */
	ParticleSystem m_characterUnlockSpark;
	
	//level select objects
	BasicSprite m_fightSword;
	
	//world map objects
	WaypointObject m_pirateShip;
	/**
	 * The pirate ship, whale and boat each animate only on one world (1, 2 and 4), in both Logic
	 * and Render.
	 */
	WaypointObject m_whale;
	WaypointObject m_boat;
	/**
	 * World 3 smoke puffs, with a separate alpha per puff because each one fades on its own
	 * timing.
	 */
	BasicSprite[] m_smoke;
	float[] m_smokeAlpha;
	/**
	 * Updated and drawn on every quest world.
	 */
	ScrollingObject[] m_clouds;
	
	//new character unlock icons
	BasicSprite[] m_characterUnlockedIconWeapons;
	
	/**
	 * Banner holding the world name, flanked by the world arrows.
	 */
	BasicSprite m_scroll;
	
	ButtonFlashScale m_buttonLeftArrow;
	ButtonFlashScale m_buttonRightArrow;
	/**
	 * Shown in place of the right arrow while the current world is the highest unlocked one; Input
	 * also refuses the right arrow then.
	 */
	BasicSprite m_buttonRightArrowGrey;
	BasicObject[] m_levelIcons;
	/**
	 * Marks the current selection. The sword lands on it, and it is parked off-screen whenever the
	 * selection is cleared.
	 */
	BasicSprite m_levelSelectedRing;
	/**
	 * Rendered and accepted only while m_selectedLevel names an unlocked level of the current
	 * world.
	 */
	ButtonFlashScale m_buttonFight;
	
	ButtonFlashScale m_buttonCharacterUnlockOK;
	BasicSprite m_buttonOKBorderLeft;
	/**
	 * The OK button gets its own border pair, while the Fight button reuses the shared borders
	 * from MenuScreenCommon.
	 */
	BasicSprite m_buttonOKBorderRight;
	
	BitmapFont m_font;
	
	/**
	 * Black sprite whose alpha follows m_mapSwapOverlayAlpha during world and map swaps.
	 */
	BasicSprite m_mapSwapOverlay;
	
	//lite game message
	BasicSprite m_liteMessageBlackOverlay; //darkens background
	BasicSprite[] m_liteBorders; //menu parchment window
	ButtonFlashScale m_buttonLite;		
	
	/**
	 * Tiles drawn inside the notice window to cover the map behind it.
	 */
	BasicSprite[] m_liteBackgrounds; //sprites to hide the maps parchment texture
	
	//world map textures
	BasicSprite m_worldMap;
	/**
	 * Drawn over the world map; the texture pair is chosen per world.
	 */
	BasicSprite m_worldMapLines;
		
	//__________Constructor__________
	public MenuScreenQuest()
	{
		// Called first here, and also by SetLevelIcons, SetLevelIconLocations,
		// SetCharacterUnlockIcons, Init and SetWorldMapTexture, before they read world or level
		// progress.
		Globals.GetInstance().EnforceDemoVersion();
		
		// Must come before any position that adds m_yOffset, because the field is 0 until this
		// copy.
		m_yOffset = MenuScreenCommon.GetInstance().m_globalYOffset;
		
		// The challenges screen receives this object so that it can work with the shared quest
		// menu state.
		m_challengesScreen = new MenuScreenQuestChallenges(this);		
		
		m_popUpBackground = new LoadScreen("menuBlackOverlay");
		m_popUpBackground.m_alpha = 0.7f;
		
		// Covers the map area only: it is centred 57 above the middle and stretched to 3.85 by
		// 4.3, rather than covering the whole screen.
		m_challengesTutorialOverlay = new BasicSprite("menuBlackOverlay", m_screenWidthHalf, m_screenHeightHalf + 57);
		m_challengesTutorialOverlay.SetScale(3.85f, 4.3f);
		m_challengesTutorialOverlay.SetColour(1.0f, 1.0f, 1.0f, m_nonModalAlpha);
		
		m_challengesTutorialBox = new BasicSprite("menuTutorialBox", m_screenWidthHalf, m_screenHeightHalf - 5);
		m_challengesTutorialBox.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		
		// Placed 175 right of centre and 101 below the box's Y, so it must be built after the box.
		m_challengesTutorialArrow = new BasicSprite("menuTutorialBoxArrow", m_screenWidthHalf + 175, (int) (m_challengesTutorialBox.GetY() - 101));
		m_challengesTutorialArrow.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		
		// The first frame is the 190 by 184 region at the texture origin, and the flash frame is
		// the region at X 192. Both frames are drawn at half scale.
		m_buttonArena = new ButtonFlashScale("menuArenaButton", m_screenWidthHalf + 193, m_screenHeightHalf - 165, 0, 0, 190, 184); 	
		m_buttonArena.m_buttonSpriteScaleMultiplier = 0.8f;
		m_buttonArena.SetFrame2UV(192, 0, 190, 184);
		m_buttonArena.m_frame2.SetScale(0.5f);
		m_buttonArena.SetScale(0.5f);
		m_buttonArena.m_flashSpeed = 8;
		
		// Offset 19 right and 13 down from the arena button, so it must follow the button's
		// construction.
		m_buttonArenaQuest = new BasicSprite("menuArenaButtonChallenges", (int) m_buttonArena.GetX() + 19, (int) m_buttonArena.GetY() - 13);
		m_buttonArenaQuest.SetScale(0.5f);
						
		// Four tile pieces cut from one texture, a main block and narrower strips. Together they
		// form the opaque back of the unlock window so the map does not show through.
		m_characterUnlockWindowBackground = new BasicSprite[4];
		
		m_characterUnlockWindowBackground[0] = new BasicSprite("menuTileableBackground", m_screenWidthHalf - 20, m_screenHeightHalf + 54, 0, 0, 300, 300);
		m_characterUnlockWindowBackground[1] = new BasicSprite("menuTileableBackground", m_screenWidthHalf + 145, m_screenHeightHalf + 54, 8, 0, 40, 300);
		m_characterUnlockWindowBackground[2] = new BasicSprite("menuTileableBackground", m_screenWidthHalf - 20, m_screenHeightHalf - 121, 0, 16, 300, 58);
		m_characterUnlockWindowBackground[3] = new BasicSprite("menuTileableBackground", m_screenWidthHalf + 145, m_screenHeightHalf - 121, 8, 16, 40, 58);
		
		m_characterUnlockedIcon = new BasicSprite("menuAvatarIcons", m_screenWidthHalf, m_screenHeightHalf, 0, 0, 134, 134); 
		m_characterUnlockedIcon.SetScale(0.5f);
		
		// Starts at the portrait's position. Each unlock resets both Y values to 8 below the
		// centre so they stay together.
		m_characterUnlockedIconBackground = new BasicObject("menuPlayerSlot", (int) m_characterUnlockedIcon.GetX(), (int) m_characterUnlockedIcon.GetY());
		m_characterUnlockedIconBackground.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		
		m_characterUnlockPanelFrames = new BasicSprite[4];
		m_characterUnlockPanelCorners = new BasicSprite[4];
		
		// Frames 0 and 1 are rotated 90 degrees to run horizontally at the window's top and
		// bottom. Frames 2 and 3 stand upright 168 to each side.
		m_characterUnlockPanelFrames[0] = new BasicSprite("menuBorder", m_screenWidthHalf, m_yOffset + 618, 0, 0, 11, 344);		
		m_characterUnlockPanelFrames[0].m_sprite.setRotation(90);
		m_characterUnlockPanelFrames[1] = new BasicSprite("menuBorder", m_screenWidthHalf, m_yOffset + 262, 0, 0, 11, 338);
		m_characterUnlockPanelFrames[1].m_sprite.setRotation(90);
		m_characterUnlockPanelFrames[2] = new BasicSprite("menuBorder", m_screenWidthHalf - 168, m_yOffset + 440, 0, 0, 11, 364);
		m_characterUnlockPanelFrames[3] = new BasicSprite("menuBorder", m_screenWidthHalf + 168, m_yOffset + 440, 0, 0, 11, 364);
		
		// One corner image is reused four times; negative X or Y scale mirrors it into each
		// corner.
		m_characterUnlockPanelCorners[0] = new BasicSprite("menuBorderCornerLarge", m_screenWidthHalf - 153, m_yOffset + 603);
		m_characterUnlockPanelCorners[0].SetScale(0.444f, 0.444f);				
		m_characterUnlockPanelCorners[1] = new BasicSprite("menuBorderCornerLarge", m_screenWidthHalf + 153, m_yOffset + 603);
		m_characterUnlockPanelCorners[1].SetScale(-0.444f, 0.444f);		
		m_characterUnlockPanelCorners[2] = new BasicSprite("menuBorderCornerLarge", m_screenWidthHalf - 153, m_yOffset + 277);
		m_characterUnlockPanelCorners[2].SetScale(0.444f, -0.444f);		
		m_characterUnlockPanelCorners[3] = new BasicSprite("menuBorderCornerLarge", m_screenWidthHalf + 153, m_yOffset + 277);
		m_characterUnlockPanelCorners[3].SetScale(-0.444f, -0.444f);		
		
		// Sword impact spark: one burst of 25 particles lasting a quarter second. Logic uses the
		// system's m_active flag to know when the level may start.
		m_fightSwordSpark = new ParticleSystem("menuQuestSwordSpark", 25);
		m_fightSwordSpark.m_systemDuration = 0.25f;
		m_fightSwordSpark.m_emittInterval = 0.035f;
		m_fightSwordSpark.m_particlesToEmittPerInterval = 25;
		m_fightSwordSpark.m_particleLifetimeMin = 0.25f;
		m_fightSwordSpark.m_particleLifetimeVariance = 0.1f;		
		m_fightSwordSpark.m_particleMoveSpeedMin = 100;
		m_fightSwordSpark.m_particleMoveSpeedVariance = 40;
		m_fightSwordSpark.m_particleRotateSpeedMin = 75;
		m_fightSwordSpark.m_particleRotateSpeedVariance = 50;
		m_fightSwordSpark.m_particleFadeSpeed = 2;
		m_fightSwordSpark.m_emittOnce = true;
		
		// Unlock burst using the smoke texture, with 45 particles emitted once and faster than the
		// sword spark.
		m_characterUnlockSpark = new ParticleSystem("menuSmoke", 45);
		m_characterUnlockSpark.m_emittInterval = 0.035f;
		m_characterUnlockSpark.m_particlesToEmittPerInterval = 45;
		m_characterUnlockSpark.m_particleLifetimeMin = 0.325f;
		m_characterUnlockSpark.m_particleLifetimeVariance = 0.1f;		
		m_characterUnlockSpark.m_particleMoveSpeedMin = 140;
		m_characterUnlockSpark.m_particleMoveSpeedVariance = 60;
		m_characterUnlockSpark.m_particleRotateSpeedMin = 75;
		m_characterUnlockSpark.m_particleRotateSpeedVariance = 50;
		m_characterUnlockSpark.m_particleFadeSpeed = 2;
		m_characterUnlockSpark.m_emittOnce = true;
		
		// Starts 485 above the centre. The Fight press moves it to the ring's X at this same
		// height before it drops.
		m_fightSword = new BasicSprite("menuLevelSelectSword", m_screenWidthHalf, m_screenHeightHalf + 485);
		m_fightSword.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		
		// Route of 21 waypoints: out from the start to index 7 at +300, back to the start at index
		// 13, then out again to index 17 at +300 and back. The last argument is nonzero at both
		// ends of the route.
		m_pirateShip = new WaypointObject(21, "menuWorldMapsPirateShip", m_screenWidthHalf + 105, m_screenHeightHalf + 177);
		m_pirateShip.SetScale(0.5f);
		m_pirateShip.m_wayPointSpeed = 30;
		
		//total of 21 waypoints
		m_pirateShip.SetWaypoint(0, m_screenWidthHalf + 105, m_screenHeightHalf + 177, 0, 3.5f);
		m_pirateShip.SetWaypoint(1, m_screenWidthHalf + 95, m_screenHeightHalf + 158, 0, 0);
		m_pirateShip.SetWaypoint(2, m_screenWidthHalf + 107, m_screenHeightHalf + 140, 1, 0);
		m_pirateShip.SetWaypoint(3, m_screenWidthHalf + 125, m_screenHeightHalf + 128, 1, 0);
		m_pirateShip.SetWaypoint(4, m_screenWidthHalf + 145, m_screenHeightHalf + 131, 1, 0);
		m_pirateShip.SetWaypoint(5, m_screenWidthHalf + 175, m_screenHeightHalf + 131, 1, 0);
		m_pirateShip.SetWaypoint(6, m_screenWidthHalf + 200, m_screenHeightHalf + 131, 1, 0);
		m_pirateShip.SetWaypoint(7, m_screenWidthHalf + 300, m_screenHeightHalf + 123, 1, 1.00f);
		m_pirateShip.SetWaypoint(8, m_screenWidthHalf + 200, m_screenHeightHalf + 131, 0, 0);
		m_pirateShip.SetWaypoint(9, m_screenWidthHalf + 175, m_screenHeightHalf + 131, 0, 0);
		m_pirateShip.SetWaypoint(10, m_screenWidthHalf + 145, m_screenHeightHalf + 131, 0, 0);
		m_pirateShip.SetWaypoint(11, m_screenWidthHalf + 125, m_screenHeightHalf + 128, 0, 0);
		m_pirateShip.SetWaypoint(12, m_screenWidthHalf + 95, m_screenHeightHalf + 158, 0, 0);
		m_pirateShip.SetWaypoint(13, m_screenWidthHalf + 105, m_screenHeightHalf + 177, 0, 3.5f);
		m_pirateShip.SetWaypoint(14, m_screenWidthHalf + 145, m_screenHeightHalf + 250, 1, 0);
		m_pirateShip.SetWaypoint(15, m_screenWidthHalf + 165, m_screenHeightHalf + 250, 1, 0);
		m_pirateShip.SetWaypoint(16, m_screenWidthHalf + 190, m_screenHeightHalf + 252, 1, 0);
		m_pirateShip.SetWaypoint(17, m_screenWidthHalf + 300, m_screenHeightHalf + 257, 1, 1.00f);
		m_pirateShip.SetWaypoint(18, m_screenWidthHalf + 190, m_screenHeightHalf + 252, 0, 0);
		m_pirateShip.SetWaypoint(19, m_screenWidthHalf + 165, m_screenHeightHalf + 250, 0, 0);
		m_pirateShip.SetWaypoint(20, m_screenWidthHalf + 135, m_screenHeightHalf + 250, 0, 0);
		
		//total of 27 waypoints
		int tempStartX = 10;
		int tempStartY = 55;
		// 27 waypoints that go out to +300 at index 15 and return near the start at index 26.
		m_whale = new WaypointObject(27, "menuWorldMapsWhale", m_screenWidthHalf + tempStartX, m_screenHeightHalf + tempStartY);
		m_whale.SetScale(0.5f);		
		m_whale.m_wayPointSpeed = 30;		
		
		m_whale.SetWaypoint(0, m_screenWidthHalf + tempStartX, m_screenHeightHalf + tempStartY, 0, 0);
		m_whale.SetWaypoint(1, m_screenWidthHalf + 10, m_screenHeightHalf + 35, 0, 0);
		m_whale.SetWaypoint(2, m_screenWidthHalf + 50, m_screenHeightHalf + 10, 1, 0);
		m_whale.SetWaypoint(3, m_screenWidthHalf + 48, m_screenHeightHalf + 00, 1, 0);
		m_whale.SetWaypoint(4, m_screenWidthHalf + 46, m_screenHeightHalf - 20, 1, 0);
		m_whale.SetWaypoint(5, m_screenWidthHalf + 45, m_screenHeightHalf - 30, 1, 0);
		m_whale.SetWaypoint(6, m_screenWidthHalf + 57, m_screenHeightHalf - 35, 1, 0);
		m_whale.SetWaypoint(7, m_screenWidthHalf + 94, m_screenHeightHalf + 5, 1, 0);
		m_whale.SetWaypoint(8, m_screenWidthHalf + 120, m_screenHeightHalf + 5, 1, 0);		
		m_whale.SetWaypoint(9, m_screenWidthHalf + 160, m_screenHeightHalf + -5, 1, 0);
		m_whale.SetWaypoint(10, m_screenWidthHalf + 180, m_screenHeightHalf + -15, 1, 0);
		m_whale.SetWaypoint(11, m_screenWidthHalf + 175, m_screenHeightHalf + -70, 1, 0);
		m_whale.SetWaypoint(12, m_screenWidthHalf + 180, m_screenHeightHalf + -80, 1, 0);
		m_whale.SetWaypoint(13, m_screenWidthHalf + 195, m_screenHeightHalf + -80, 1, 0);
		m_whale.SetWaypoint(14, m_screenWidthHalf + 215, m_screenHeightHalf + -90, 1, 0);
		m_whale.SetWaypoint(15, m_screenWidthHalf + 300, m_screenHeightHalf + -50, 1, 1.50f);
		m_whale.SetWaypoint(16, m_screenWidthHalf + 215, m_screenHeightHalf + -90, 0, 0);
		m_whale.SetWaypoint(17, m_screenWidthHalf + 190, m_screenHeightHalf + -80, 0, 0);
		m_whale.SetWaypoint(18, m_screenWidthHalf + 185, m_screenHeightHalf + -80, 0, 0);
		m_whale.SetWaypoint(19, m_screenWidthHalf + 180, m_screenHeightHalf + -70, 0, 0);
		m_whale.SetWaypoint(20, m_screenWidthHalf + 185, m_screenHeightHalf + -15, 0, 0);
		m_whale.SetWaypoint(21, m_screenWidthHalf + 165, m_screenHeightHalf + -5, 0, 0);
		m_whale.SetWaypoint(22, m_screenWidthHalf + 120, m_screenHeightHalf + 5, 0, 0);
		m_whale.SetWaypoint(23, m_screenWidthHalf + 94, m_screenHeightHalf + 15, 0, 0);
		m_whale.SetWaypoint(24, m_screenWidthHalf + 60, m_screenHeightHalf + 30, 0, 0);
		m_whale.SetWaypoint(25, m_screenWidthHalf + 40, m_screenHeightHalf + 45, 0, 0);
		m_whale.SetWaypoint(26, m_screenWidthHalf + 10, m_screenHeightHalf + 55, 0, 2.50f);
		
		//total of 11 waypoints
		tempStartX = -28;
		tempStartY = 52;
		m_boat = new WaypointObject(11, "menuWorldMapsRowBoat", m_screenWidthHalf + tempStartX, m_screenHeightHalf + tempStartY);
		m_boat.SetScale(0.5f);
		m_boat.m_wayPointSpeed = 30;
		
		m_boat.SetWaypoint(0, m_screenWidthHalf + tempStartX, m_screenHeightHalf + tempStartY, 0, 0);
		m_boat.SetWaypoint(1, m_screenWidthHalf + 20, m_screenHeightHalf + -20, 1, 0);		
		m_boat.SetWaypoint(2, m_screenWidthHalf + 35, m_screenHeightHalf + -65, 1, 0);
		m_boat.SetWaypoint(3, m_screenWidthHalf + 120, m_screenHeightHalf + -100, 1, 0);
		m_boat.SetWaypoint(4, m_screenWidthHalf + 180, m_screenHeightHalf + -90, 1, 0);
		m_boat.SetWaypoint(5, m_screenWidthHalf + 300, m_screenHeightHalf + 10, 1, 1.50f);
		m_boat.SetWaypoint(6, m_screenWidthHalf + 180, m_screenHeightHalf + -90, 0, 0);
		m_boat.SetWaypoint(7, m_screenWidthHalf + 120, m_screenHeightHalf + -100, 0, 0);
		m_boat.SetWaypoint(8, m_screenWidthHalf + 35, m_screenHeightHalf + -65, 0, 0);
		m_boat.SetWaypoint(9, m_screenWidthHalf + 20, m_screenHeightHalf + -20, 0, 0);
		m_boat.SetWaypoint(10, m_screenWidthHalf + tempStartX, m_screenHeightHalf + tempStartY, 0, 4.00f);
		
		m_smoke = new BasicSprite[m_numSmoke];
		m_smokeAlpha = new float[m_numSmoke];
		// Each puff starts 30 higher and 0.15 larger than the one before. The five puffs get Y
		// offsets 0, 30, 60, 90 and 120 and scales 0.4, 0.55, 0.7, 0.85 and 1.0, so they are
		// already spread out on the first frame.
		int yGap = 0;
		float scale = 0.4f;
		for (int i = 0; i < m_numSmoke; i++)
		{
			m_smoke[i] = new BasicSprite("menuWorld3Smoke", m_screenWidthHalf + 87, m_smokeStartY + yGap);
			m_smoke[i].m_sprite.setScale(scale);			
			
			// Puffs start fully opaque; Logic lowers this only near the top of the rise.
			m_smokeAlpha[i] = 1.0f;
			scale = scale + 0.15f;
			yGap = yGap + 30;
		}
			
		
		
		m_clouds = new ScrollingObject[m_numClouds];
		// The first five clouds get minimum start heights -200, -110, -20, 70 and 160, each with
		// 60 of random variance.
		int yStart = -200;
		int variance = 60;
		yGap = 90;
		for (int i = 0; i < m_numClouds - 3; i++)
		{
			m_clouds[i] = new ScrollingObject("menuMapClouds");
			m_clouds[i].SetScale(Globals.GetInstance().g_graphicsScaleDown);
			m_clouds[i].m_yStartMin = yStart;
			m_clouds[i].m_yStartVariance = variance;
			
			yStart = yStart + yGap;
		}
		// The last three clouds all share a minimum of -300 with a variance of 500, which spreads
		// them over most of the map height.
		for (int i = m_numClouds - 3; i < m_numClouds; i++)
		{
			m_clouds[i] = new ScrollingObject("menuMapClouds");
			m_clouds[i].SetScale(Globals.GetInstance().g_graphicsScaleDown);
			
			m_clouds[i].m_yStartMin = -300;
			m_clouds[i].m_yStartVariance = 500;
		}
		
		// The region at X 112 is the unlock icon column. SetCharacterUnlockIcons later picks the
		// row for locked, claimable or unlocked.
		m_characterUnlockIcons = new BasicObject[2]; 			
		for (int i = 0; i < 2; i++)
		{					
			m_characterUnlockIcons[i] = new BasicObject("menuMapBattleIcon", 0, 0, 112, 0, 112, 112);
			m_characterUnlockIcons[i].SetScale(0.5f);
			//enlarge the clickable radius for the icons
			m_characterUnlockIcons[i].m_circle.radius = m_characterUnlockIcons[i].m_circle.radius * 1.3f;
		}
		
		// Only the array is made here; its entries are created after the map choice and replaced
		// per world in SetLevelIconLocations.
		m_characterUnlockedIconWeapons = new BasicSprite[2];
			
		//work out the world
		if (StatsGame.GetInstance().m_menuIsQuestScreen)
		{
			switch (StatsGame.GetInstance().m_currentWorld)
			{
			// Only worlds 1 to 4 produce a map sprite.
			case 1:
				m_worldMap = new BasicSprite("menuWorldMaps", m_screenWidthHalf, m_yOffset + 472);
				m_worldMap.SetScale(0.471f);
				
				m_worldMapLines = new BasicSprite("menuWorldMapsLines", m_screenWidthHalf, m_yOffset + 472);
				break;
			case 2:
				m_worldMap = new BasicSprite("menuWorldMaps2", m_screenWidthHalf, m_yOffset + 472);
				m_worldMap.SetScale(0.471f);
				
				m_worldMapLines = new BasicSprite("menuWorldMaps2Lines", m_screenWidthHalf, m_yOffset + 472);
				break;
			case 3:
				m_worldMap = new BasicSprite("menuWorldMaps3", m_screenWidthHalf, m_yOffset + 472);
				m_worldMap.SetScale(0.471f);
				
				m_worldMapLines = new BasicSprite("menuWorldMaps3Lines", m_screenWidthHalf, m_yOffset + 472);
				break;
			case 4:
				m_worldMap = new BasicSprite("menuWorldMaps4", m_screenWidthHalf, m_yOffset + 472);
				m_worldMap.SetScale(0.471f);
				
				m_worldMapLines = new BasicSprite("menuWorldMaps4Lines", m_screenWidthHalf, m_yOffset + 472);
				break;
			}
		}
		else //challenges map
		{
			// On the challenges map the badge shows the quest icon, meaning a press returns to the
			// quest map.
			m_worldMap = new BasicSprite("menuWorldMapsChallenges", m_screenWidthHalf, m_yOffset + 472);
			
			m_worldMapLines = new BasicSprite("menuWorldMapsLines", m_screenWidthHalf, m_yOffset + 472);
			
			m_buttonArenaQuest.SetTexture("menuArenaButtonQuest");
			m_buttonArenaQuest.SetRegion(0, 0, 90, 96);
			m_buttonArenaQuest.SetScale(0.5f);
		}
		
		// Placeholders that SetLevelIconLocations retextures or replaces for the current world
		// before anything draws them.
		m_characterUnlockedIconWeapons[0] = new BasicSprite("menuCharacterUnlockedIconsArcher", 0, 0);
		
		m_characterUnlockedIconWeapons[1] = new BasicSprite("menuCharacterUnlockedIconsArcher", 0, 0);
		
		m_scroll = new BasicSprite("menuMapScroll", m_screenWidthHalf, m_yOffset + 692);
		m_scroll.SetScale(0.5f);
		
		// Frame sizes are 54 pixels times the scale-up factor, then drawn at the scale-down
		// factor, so the button keeps the same size on screen across asset resolutions.
		m_buttonLeftArrow = new ButtonFlashScale("menuButtonsTriangle", m_screenWidthHalf - 167, m_yOffset + 691, 0, 0, 
				(int) (54 * Globals.GetInstance().g_graphicsScaleUp), (int) (54 * Globals.GetInstance().g_graphicsScaleUp));
		m_buttonLeftArrow.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonLeftArrow.SetFrame2UV(0,
				(int) (54 * Globals.GetInstance().g_graphicsScaleUp), 
				(int) (54 * Globals.GetInstance().g_graphicsScaleUp),
				(int) (54 * Globals.GetInstance().g_graphicsScaleUp));
		// Both frames are flipped horizontally so the right-pointing triangle points left; the
		// flash frame needs its own flip.
		m_buttonLeftArrow.m_sprite.flip(true, false);
		m_buttonLeftArrow.m_frame2.m_sprite.flip(true, false);
		m_buttonLeftArrow.m_flashSpeed = 8;
		
		m_buttonRightArrow = new ButtonFlashScale("menuButtonsTriangle", m_screenWidthHalf + 167, m_yOffset + 691, 0, 0, 
				(int) (54 * Globals.GetInstance().g_graphicsScaleUp), (int) (54 * Globals.GetInstance().g_graphicsScaleUp));
		m_buttonRightArrow.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonRightArrow.SetFrame2UV(0,
				(int) (54 * Globals.GetInstance().g_graphicsScaleUp), 
				(int) (54 * Globals.GetInstance().g_graphicsScaleUp),
				(int) (54 * Globals.GetInstance().g_graphicsScaleUp));
		m_buttonRightArrow.m_flashSpeed = 8;
		
		//grey arrow shown while the next world is locked
		m_buttonRightArrowGrey = new BasicSprite("menuButtonsTriangleGrey", m_screenWidthHalf + 167, m_yOffset + 691);		
		m_buttonRightArrowGrey.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		
		// One icon per level, all showing the default region until SetLevelIcons runs.
		m_levelIcons = new BasicObject[m_numLevelIcons]; 			
		for (int i = 0; i < m_numLevelIcons; i++)
		{					
			m_levelIcons[i] = new BasicObject("menuMapBattleIcon", 0, 0, 0, 0, 112, 112);
			m_levelIcons[i].SetScale(0.5f);
			//enlarge the clickable radius for the icons
			m_levelIcons[i].m_circle.radius = m_levelIcons[i].m_circle.radius * 1.3f;
		}					
		
		// Starts 400 left and 500 below the centre, off-screen until a level or unlock icon is
		// chosen.
		m_levelSelectedRing = new BasicSprite("menuLevelSelect", m_screenWidthHalf - 400, m_screenHeightHalf - 500);					
		m_levelSelectedRing.SetScale(0.5f);	
		
		// Same texture and sizing scheme as the arrows: 102 by 53 frames scaled up for the region,
		// then drawn scaled down.
		m_buttonFight = new ButtonFlashScale("menuButtons", m_screenWidthHalf, m_yOffset + 231, 0, 0, 
				(int) (102 * Globals.GetInstance().g_graphicsScaleUp), (int) (53 * Globals.GetInstance().g_graphicsScaleUp));
		
		m_buttonFight.SetFrame2UV(0,
				(int) (53 * Globals.GetInstance().g_graphicsScaleUp), 
				(int) (102 * Globals.GetInstance().g_graphicsScaleUp),
				(int) (53 * Globals.GetInstance().g_graphicsScaleUp));
		
		m_buttonFight.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonFight.SetPadding(Globals.GetInstance().g_buttonPaddingX, Globals.GetInstance().g_buttonPaddingY);
		// The Fight button is configured with m_fadeOut set to false.
		m_buttonFight.m_fadeOut = false;
		
		m_buttonCharacterUnlockOK = new ButtonFlashScale("menuButtons", m_screenWidthHalf, m_yOffset + 320, 0, 0, 
				(int) (102 * Globals.GetInstance().g_graphicsScaleUp), (int) (53 * Globals.GetInstance().g_graphicsScaleUp));		
		m_buttonCharacterUnlockOK.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonCharacterUnlockOK.SetPadding(Globals.GetInstance().g_buttonPaddingX, Globals.GetInstance().g_buttonPaddingY);
		m_buttonCharacterUnlockOK.SetFrame2UV(0,
				(int) (53 * Globals.GetInstance().g_graphicsScaleUp), 
				(int) (102 * Globals.GetInstance().g_graphicsScaleUp),
				(int) (53 * Globals.GetInstance().g_graphicsScaleUp));
		
		// The borders sit 58 to each side of the OK button; the right one is turned 180 degrees to
		// mirror the left.
		m_buttonOKBorderLeft = new BasicSprite("menuButtonSeparatorSide", (int) m_buttonCharacterUnlockOK.GetX() - 58, (int) m_buttonCharacterUnlockOK.GetY());
		m_buttonOKBorderLeft.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		
		m_buttonOKBorderRight = new BasicSprite("menuButtonSeparatorSide", (int) m_buttonCharacterUnlockOK.GetX() + 58, (int) m_buttonCharacterUnlockOK.GetY());
		m_buttonOKBorderRight.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonOKBorderRight.m_sprite.setRotation(180.0f);
		
		// Shared font used for the world name, the level text and the unlock pop-up.
		m_font = MenuScreenCommon.GetInstance().m_fontItemMods;
		
		// Its alpha is set each frame in Render from m_mapSwapOverlayAlpha.
		m_mapSwapOverlay = new BasicSprite("menuBlackOverlay", m_screenWidthHalf, m_screenHeightHalf + 55);
		m_mapSwapOverlay.SetScale(3.9f, 4.35f);
		
		// Must run after the level icons, unlock icons and weapon sprites exist, since it
		// positions and retextures all of them.
		SetLevelIcons();	
		
		//setup lite version only
		if (Globals.GetInstance().g_demoVersion && Globals.GetInstance().g_showLiteVersionStartupMessage && !Globals.GetInstance().g_hasAlreadyShownLiteMessage)
		{
			m_showingLiteMessage = true;
		}
		
		// Scaled 8 times the full-screen factors so it darkens the whole display, not only the
		// map.
		m_liteMessageBlackOverlay = new BasicSprite("menuBlackOverlay", m_screenWidthHalf, m_screenHeightHalf, 61, 107); //larger than others
		m_liteMessageBlackOverlay.m_sprite.setScale(8.0f * Globals.GetInstance().g_fullScreenScaleX, 8.0f * Globals.GetInstance().g_fullScreenScaleY);
		m_liteMessageBlackOverlay.SetColour(1.0f, 1.0f, 1.0f, m_nonModalAlpha);
		
		m_liteBorders = new BasicSprite[8];	
		// Half the window's width and height. The window is 432 wide and 480 tall, raised 10 above
		// centre by liteWindowNudgeY.
		int liteWindowOffsetX = 216;
		int liteWindowOffsetY = 240;
		int liteWindowNudgeY = 10;
		
		// The text wraps at 390, narrower than the 432 window, which leaves a margin inside the
		// borders.
		m_liteVersionMessageWidth = 390;
		
		m_liteVersionMessage1 = "Welcome! The FREE version of Arena Quest RPG allows you to play through the first world of the game.";
		m_liteMessage1TextOffsetY = 220;
		m_liteVersionMessage2 = "Please note the full version is a separate app. Save data from the FREE version cannot be transferred over. Sorry!";
		m_liteMessage2TextOffsetY = 65;
		m_liteVersionMessage3 = "We hope you enjoy the game.";
		m_liteMessage3TextOffsetY = -90;
		m_liteButtonOffsetY = -175;
		
		// Border strips are 11 wide. The side strips are 480 long, and the top and bottom strips
		// are 432 long, rotated 90 degrees.
		int liteWindowHeight = liteWindowOffsetY * 2;
		int liteWindowWidth = liteWindowOffsetX * 2;
		m_liteBorders[0] = new BasicSprite("menuBorder", m_screenWidthHalf - liteWindowOffsetX, m_screenHeightHalf + liteWindowNudgeY, 0, 0, 11, liteWindowHeight);
		m_liteBorders[1] = new BasicSprite("menuBorder", m_screenWidthHalf + liteWindowOffsetX, m_screenHeightHalf + liteWindowNudgeY, 0, 0, 11, liteWindowHeight);
		m_liteBorders[2] = new BasicSprite("menuBorder", m_screenWidthHalf, m_screenHeightHalf + liteWindowOffsetY + liteWindowNudgeY, 0, 0, 11, liteWindowWidth);
		m_liteBorders[2].Rotate(90.0f);
		m_liteBorders[3] = new BasicSprite("menuBorder", m_screenWidthHalf, m_screenHeightHalf - liteWindowOffsetY + liteWindowNudgeY, 0, 0, 11, liteWindowWidth);
		m_liteBorders[3].Rotate(90.0f);
		
		// Corners sit 11 in from the side strips and 12 in from the top and bottom strips;
		// negative scales mirror them for each corner.
		m_liteBorders[4] = new BasicSprite("menuBorderCorner", (int) m_liteBorders[0].GetX() + 11, (int) m_liteBorders[2].GetY() - 12); 
		m_liteBorders[4].SetScale(0.5f);
		m_liteBorders[5] = new BasicSprite("menuBorderCorner", (int) m_liteBorders[1].GetX() - 11, (int) m_liteBorders[2].GetY() - 12);		
		m_liteBorders[5].SetScale(-0.5f, 0.5f);
		m_liteBorders[6] = new BasicSprite("menuBorderCorner", (int) m_liteBorders[0].GetX() + 11, (int) m_liteBorders[3].GetY() + 12);		
		m_liteBorders[6].SetScale(0.5f, -0.5f);
		m_liteBorders[7] = new BasicSprite("menuBorderCorner", (int) m_liteBorders[1].GetX() - 11, (int) m_liteBorders[3].GetY() + 12);		
		m_liteBorders[7].SetScale(-0.5f);
		
		// Placed 175 below the centre, inside the window's lower edge at centre minus 230.
		m_buttonLite = new ButtonFlashScale("menuButtons", m_screenWidthHalf, m_screenHeightHalf + m_liteButtonOffsetY, 0, 0, 
				(int) (102 * Globals.GetInstance().g_graphicsScaleUp), (int) (53 * Globals.GetInstance().g_graphicsScaleUp));
		m_buttonLite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonLite.SetFrame2UV(0,
				(int) (53 * Globals.GetInstance().g_graphicsScaleUp), 
				(int) (102 * Globals.GetInstance().g_graphicsScaleUp),
				(int) (53 * Globals.GetInstance().g_graphicsScaleUp));
		// Padding values for the OK button on the notice.
		m_buttonLite.SetPadding(1.1f, 1.225f);		
		
		m_numLiteBackgrounds = 4;
		m_liteBackgrounds = new BasicSprite[m_numLiteBackgrounds];
		// Two columns of two tiles, 67 left and 140 right of centre, fill the window behind the
		// text.
		m_liteBackgrounds[0] = new BasicSprite("menuTileableBackground", m_screenWidthHalf - 67, m_screenHeightHalf + liteWindowNudgeY + 90);
		m_liteBackgrounds[1] = new BasicSprite("menuTileableBackground", m_screenWidthHalf - 67, m_screenHeightHalf + liteWindowNudgeY - 137, 0, 70, 300, 210);
		
		m_liteBackgrounds[2] = new BasicSprite("menuTileableBackground", m_screenWidthHalf + 140, m_screenHeightHalf + liteWindowNudgeY + 90, 139, 0, 150, 300);
		m_liteBackgrounds[3] = new BasicSprite("menuTileableBackground", m_screenWidthHalf + 140, m_screenHeightHalf + liteWindowNudgeY - 137, 139, 70, 150, 210);
	}
	
	/**
	 * Rebuilds the level icon appearance from saved progress, then moves all icons into place and
	 * refreshes the unlock icon states. Called from the constructor, from Init, and after each
	 * world change.
	 */
	void SetLevelIcons()
	{				
		Globals.GetInstance().EnforceDemoVersion();
		
		// The array is indexed from 0 while worlds count from 1. The value is the 1-based number
		// of the newest playable level in this world.
		int maxLevel = StatsGame.GetInstance().m_maxUnlockedLevel[StatsGame.GetInstance().m_currentWorld - 1];
		
		for (int i = 0; i < m_numLevelIcons; i++)
		{
			// Every icon is first reset to the default region, so marks left over from a previous
			// world are cleared.
			m_levelIcons[i].SetRegion(0, 0, 112, 112);
		}
		
		// Example: with maxLevel 4, icons 0 to 2 are marked completed and icon 3 as most recent,
		// while 4 to 9 keep the default look.
		for (int i = 0; i < maxLevel - 1; i++)
		{
			m_levelIcons[i].SetRegion(0, 224, 112, 112); //set as completed
		}		
		
		// When maxLevel exceeds the icon count, every icon is already completed and none is marked
		// as the newest.
		if (maxLevel <= m_numLevelIcons)
		{			
			m_levelIcons[maxLevel - 1].SetRegion(0, 112, 112, 112); //set as most recent unlocked
		}		
		
		SetLevelIconLocations();
		
		SetCharacterUnlockIcons();
	}
	
	/**
	 * Sets hard-coded map coordinates for the ten level icons of the current world, together with
	 * each world's unlock icons and their weapon overlays.
	 */
	void SetLevelIconLocations()
	{					
		Globals.GetInstance().EnforceDemoVersion();
		
		switch (StatsGame.GetInstance().m_currentWorld)
		{
		case 1:
			m_levelIcons[0].SetPosition(m_screenWidthHalf - 142, m_yOffset + 310);				
			m_levelIcons[1].SetPosition(m_screenWidthHalf - 45, m_yOffset + 312);			
			m_levelIcons[2].SetPosition(m_screenWidthHalf + 50, m_yOffset + 319);			
			m_levelIcons[3].SetPosition(m_screenWidthHalf + 126, m_yOffset + 366);			
			m_levelIcons[4].SetPosition(m_screenWidthHalf + 164, m_yOffset + 451);
			m_levelIcons[5].SetPosition(m_screenWidthHalf + 74, m_yOffset + 477);			
			m_levelIcons[6].SetPosition(m_screenWidthHalf - 15, m_yOffset + 473);			
			m_levelIcons[7].SetPosition(m_screenWidthHalf - 109, m_yOffset + 483);
			m_levelIcons[8].SetPosition(m_screenWidthHalf - 155, m_yOffset + 560);			
			m_levelIcons[9].SetPosition(m_screenWidthHalf - 100, m_yOffset + 627); 
			
			//unlocks
			m_characterUnlockIcons[0].SetPosition(m_screenWidthHalf - 80, m_yOffset + 395);		
			// Each weapon overlay is placed on the same point as its unlock icon, so it is drawn
			// on top of that icon.
			m_characterUnlockedIconWeapons[0].SetPosition(m_screenWidthHalf - 80, m_yOffset + 395);
			m_characterUnlockedIconWeapons[0].SetTexture("menuCharacterUnlockedIconsArcher");
			m_characterUnlockedIconWeapons[0].SetRegion(0, 0, 61, 61);
			m_characterUnlockedIconWeapons[0].SetScale(Globals.GetInstance().g_graphicsScaleDown * 0.950f);
			
			m_characterUnlockIcons[1].SetPosition(m_screenWidthHalf + 47, m_yOffset + 570);	
			m_characterUnlockedIconWeapons[1].SetPosition(m_screenWidthHalf + 47, m_yOffset + 570);
			m_characterUnlockedIconWeapons[1].SetTexture("menuCharacterUnlockedIconsRogue");
			m_characterUnlockedIconWeapons[1].SetRegion(0, 0, 62, 60);
			m_characterUnlockedIconWeapons[1].SetScale(Globals.GetInstance().g_graphicsScaleDown * 0.900f);
			break;
		case 2:
			m_levelIcons[0].SetPosition(m_screenWidthHalf + 91, m_yOffset + 290);			
			m_levelIcons[1].SetPosition(m_screenWidthHalf + 5, m_yOffset + 315);			
			m_levelIcons[2].SetPosition(m_screenWidthHalf - 75, m_yOffset + 346);
			m_levelIcons[3].SetPosition(m_screenWidthHalf - 120, m_yOffset + 419);			
			m_levelIcons[4].SetPosition(m_screenWidthHalf - 128, m_yOffset + 511);
			m_levelIcons[5].SetPosition(m_screenWidthHalf - 65, m_yOffset + 570);			
			m_levelIcons[6].SetPosition(m_screenWidthHalf + 16, m_yOffset + 531);			
			m_levelIcons[7].SetPosition(m_screenWidthHalf + 98, m_yOffset + 490);
			m_levelIcons[8].SetPosition(m_screenWidthHalf + 185, m_yOffset + 512);			
			m_levelIcons[9].SetPosition(m_screenWidthHalf + 148, m_yOffset + 590);
			
			//unlocks
			m_characterUnlockedIconWeapons[0] = new BasicSprite("menuCharacterUnlockedIconsMage", m_screenWidthHalf - 140, m_yOffset + 291);			
			m_characterUnlockedIconWeapons[1] = new BasicSprite("menuCharacterUnlockedIconsHunter", m_screenWidthHalf - 148, m_yOffset + 607);
			
			m_characterUnlockIcons[0].SetPosition(m_screenWidthHalf - 140, m_yOffset + 291);	
			m_characterUnlockedIconWeapons[0].SetPosition(m_screenWidthHalf - 140, m_yOffset + 291);
			m_characterUnlockedIconWeapons[0].SetTexture("menuCharacterUnlockedIconsMage");
			m_characterUnlockedIconWeapons[0].SetRegion(0, 0, 60, 60);
			m_characterUnlockedIconWeapons[0].SetScale(Globals.GetInstance().g_graphicsScaleDown * 0.965f);
			
			m_characterUnlockIcons[1].SetPosition(m_screenWidthHalf - 148, m_yOffset + 607);			
			m_characterUnlockedIconWeapons[1].SetPosition(m_screenWidthHalf - 148, m_yOffset + 607);
			m_characterUnlockedIconWeapons[1].SetTexture("menuCharacterUnlockedIconsHunter");
			m_characterUnlockedIconWeapons[1].SetRegion(0, 0, 59, 59);
			m_characterUnlockedIconWeapons[1].SetScale(Globals.GetInstance().g_graphicsScaleDown * 0.915f);
			break;
		case 3:
			m_levelIcons[0].SetPosition(m_screenWidthHalf - 141, m_yOffset + 282);			
			m_levelIcons[1].SetPosition(m_screenWidthHalf - 56, m_yOffset + 328);			
			m_levelIcons[2].SetPosition(m_screenWidthHalf + 39, m_yOffset + 323);
			m_levelIcons[3].SetPosition(m_screenWidthHalf + 126, m_yOffset + 310);			
			m_levelIcons[4].SetPosition(m_screenWidthHalf + 184, m_yOffset + 374);
			m_levelIcons[5].SetPosition(m_screenWidthHalf + 184, m_yOffset + 469);			
			m_levelIcons[6].SetPosition(m_screenWidthHalf + 136, m_yOffset + 549);			
			m_levelIcons[7].SetPosition(m_screenWidthHalf + 53, m_yOffset + 591);
			m_levelIcons[8].SetPosition(m_screenWidthHalf - 37, m_yOffset + 616);			
			m_levelIcons[9].SetPosition(m_screenWidthHalf - 95, m_yOffset + 546);
						
			//unlocks
			m_characterUnlockedIconWeapons[0] = new BasicSprite("menuCharacterUnlockedIconsLycan", m_screenWidthHalf - 135, m_yOffset + 377);			
			
			m_characterUnlockIcons[0].SetPosition(m_screenWidthHalf - 135, m_yOffset + 377);
			m_characterUnlockedIconWeapons[0].SetPosition(m_screenWidthHalf - 135, m_yOffset + 377);
			m_characterUnlockedIconWeapons[0].SetTexture("menuCharacterUnlockedIconsLycan");
			m_characterUnlockedIconWeapons[0].SetRegion(0, 0, 56, 57);
			m_characterUnlockedIconWeapons[0].SetScale(Globals.GetInstance().g_graphicsScaleDown * 1.050f);
			break;
		case 4:
			// World 4 moves only the level icons. Its unlock icons keep earlier positions, and
			// Render and Input skip them for this world.
			m_levelIcons[0].SetPosition(m_screenWidthHalf - 123, m_yOffset + 262);			
			m_levelIcons[1].SetPosition(m_screenWidthHalf - 114, m_yOffset + 352);			
			m_levelIcons[2].SetPosition(m_screenWidthHalf - 170, m_yOffset + 427);
			m_levelIcons[3].SetPosition(m_screenWidthHalf - 166, m_yOffset + 518);			
			m_levelIcons[4].SetPosition(m_screenWidthHalf - 118, m_yOffset + 597);
			m_levelIcons[5].SetPosition(m_screenWidthHalf - 22, m_yOffset + 585);			
			m_levelIcons[6].SetPosition(m_screenWidthHalf + 63, m_yOffset + 546);			
			m_levelIcons[7].SetPosition(m_screenWidthHalf + 63, m_yOffset + 459);
			m_levelIcons[8].SetPosition(m_screenWidthHalf + 107, m_yOffset + 386);			
			m_levelIcons[9].SetPosition(m_screenWidthHalf + 186, m_yOffset + 442);
			break;
		}		
	}
	
	/**
	 * Sets each unlock icon to one of three rows: unlocked if the avatar is already in a party
	 * slot, claimable if the absolute max level passes the threshold, or locked. In world 4
	 * nothing changes.
	 */
	void SetCharacterUnlockIcons()
	{				
		Globals.GetInstance().EnforceDemoVersion();
		
		//avatar unlocked, unlockable (levels passed minimum) or still locked
		switch (StatsGame.GetInstance().m_currentWorld)
		{
		case 1:
			if (IsAvatarUnlocked(2)) { m_characterUnlockIcons[0].SetRegion(112, 112, 112, 112); }
			else if (StatsGame.GetInstance().GetMaxLevelAbsolute() > m_characterArcherUnlockLevel) { m_characterUnlockIcons[0].SetRegion(112, 224, 112, 112); }
			else { m_characterUnlockIcons[0].SetRegion(112, 0, 112, 112); }
			
			if (IsAvatarUnlocked(3)) { m_characterUnlockIcons[1].SetRegion(112, 112, 112, 112); }
			else if (StatsGame.GetInstance().GetMaxLevelAbsolute() > m_characterRogueUnlockLevel) { m_characterUnlockIcons[1].SetRegion(112, 224, 112, 112); }
			else { m_characterUnlockIcons[1].SetRegion(112, 0, 112, 112); }					
			break;
		case 2:
			if (IsAvatarUnlocked(4)) { m_characterUnlockIcons[0].SetRegion(112, 112, 112, 112); }
			else if (StatsGame.GetInstance().GetMaxLevelAbsolute() > m_characterMageUnlockLevel) { m_characterUnlockIcons[0].SetRegion(112, 224, 112, 112); }
			else { m_characterUnlockIcons[0].SetRegion(112, 0, 112, 112); }
			
			if (IsAvatarUnlocked(5)) { m_characterUnlockIcons[1].SetRegion(112, 112, 112, 112); }
			else if (StatsGame.GetInstance().GetMaxLevelAbsolute() > m_characterHunterUnlockLevel) { m_characterUnlockIcons[1].SetRegion(112, 224, 112, 112); }
			else { m_characterUnlockIcons[1].SetRegion(112, 0, 112, 112); }
			break;
		case 3:
			if (IsAvatarUnlocked(6)) { m_characterUnlockIcons[0].SetRegion(112, 112, 112, 112); }
			else if (StatsGame.GetInstance().GetMaxLevelAbsolute() > m_characterLycanUnlockLevel) { m_characterUnlockIcons[0].SetRegion(112, 224, 112, 112); }
			else { m_characterUnlockIcons[0].SetRegion(112, 0, 112, 112); }
			break;
		}
	}
	
	/**
	 * Re-entry point for the screen. It sets up the base class and the challenges screen, then
	 * refreshes icons in case progress changed while away.
	 */
	@Override
    public void Init()
    {	
		super.Init(); //base class
		
		Globals.GetInstance().EnforceDemoVersion();
		
		m_challengesScreen.Init();
		
		SetLevelIcons();
	}
	
	/**
	 * Handles one touch per press. Nothing is accepted until the load fade finishes, the shared
	 * menu is not transitioning, and no map-swap stage is active. The state is then handled in
	 * priority order: the free-version notice, the challenges tutorial, the quest map, then the
	 * challenges screen.
	 */
	@Override
	public void Input()
	{
		if (MenuScreenCommon.GetInstance().m_loadScreen.m_fadingDone)
		{					
			// Keeps the shared release flag up to date, so a touch held over from the previous
			// screen does not count as a press here.
			Globals.GetInstance().CheckReleasedInput();
			
			if (Globals.GetInstance().g_hasReleasedInputAtLeastOnce && Gdx.input.isTouched() && m_hasReleasedFinger && !MenuScreenCommon.GetInstance().m_transitioning && !m_mapSwapOverlayFadeOut && !m_mapSwapOverlayFadeIn && !m_mapSwapOverlayTransitioning)
			{								
				//lite game mode
				if (m_showingLiteMessage == true)
				{
					if (m_buttonLite.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
					{
						m_buttonLite.StartFlash();
						Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);		
					}
				}
				else if (StatsGame.GetInstance().m_menuCompletedStory && !StatsGame.GetInstance().m_menuFinishedChallengesTutorial) //FINISH CHALLENGES TUTORIAL				
				{					
					// During the tutorial, only the arena button can leave the quest map. The
					// m_active check stops a second press while its flash is still running.
					if (m_buttonArena.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()) && m_buttonArena.m_active == false)
					{
						//start fade
						m_mapSwapOverlayTransitioning = true;						
						
						m_buttonArena.StartFlash();
						Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
					}
					
					if (!m_buttonArena.m_active)
					{								
						MenuScreenCommon.GetInstance().InputMenuSelectionButtons(0);
					}
				}
				else if (StatsGame.GetInstance().m_menuIsQuestScreen) //MENU QUEST SCREEN									
				{
					if (m_pausedCharacterUnlock == false) //not paused for new character unlock
					{
						// The arena button is live only after the story is completed, matching
						// Render, which draws it only then.
						if (StatsGame.GetInstance().m_menuCompletedStory)
						{
							if (m_buttonArena.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()) && m_buttonArena.m_active == false)
							{
								m_buttonArena.StartFlash();
								
								//start fade
								m_mapSwapOverlayTransitioning = true;							
								
								Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
							}
						}
						
						// The left arrow is ignored on world 1, and the right arrow is ignored
						// unless a higher world is unlocked. Both set
						// m_mapSwapOverlayTransitioning so further touches are blocked until the
						// fade ends.
						if (m_buttonLeftArrow.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY())	&& StatsGame.GetInstance().m_currentWorld != 1 && m_buttonLeftArrow.m_active == false)
						{
							m_buttonLeftArrow.StartFlash();
							
							//start fade
							m_mapSwapOverlayTransitioning = true;							
							
							Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
						}
						
						if (m_buttonRightArrow.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY())	&& StatsGame.GetInstance().m_maxUnlockedWorld > StatsGame.GetInstance().m_currentWorld
								&& m_buttonRightArrow.m_active == false)
						{
							m_buttonRightArrow.StartFlash();
							
							//start fade
							m_mapSwapOverlayTransitioning = true;							
							
							Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
						}						
						
						// Accepted only for an unlocked level. For example, with max level 3 in
						// this world, indexes 0 to 2 pass and index 3 or higher is refused.
						if (m_buttonFight.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()) && m_selectedLevel != -1 && m_selectedLevel < StatsGame.GetInstance().m_maxUnlockedLevel[StatsGame.GetInstance().m_currentWorld - 1])				
						{
							// Aligns the sword's X with the ring so that Logic only has to move it
							// down.
							m_fightSword.SetPosition(m_levelSelectedRing.GetX(), m_screenHeightHalf + 485);
							m_fightButtonPressed = true;
							m_fightSwordStopped = false;
							
							m_buttonFight.StartFlash();
							Globals.GetInstance().PlaySound(MenuScreenCommon.GetInstance().m_soundLevelSelected, 0.25f);
							
							// Blocks all further menu touches while the sword drops and the level
							// loads.
							MenuScreenCommon.GetInstance().m_transitioning = true;
						}
						
						//level select
						for (int i = 0; i < m_numLevelIcons; i++)
						{
							if (m_levelIcons[i].IsSelected())
							{
								m_selectedLevel = i;
								
								Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
								
								m_levelSelectedRing.SetPosition(m_levelIcons[i].GetX(), m_levelIcons[i].GetY());
							}
						}
						
						// Tapping an unlock icon always moves the ring and sets m_selectedLevel to
						// that icon's code, even if the character was already claimed; only the
						// first claim builds the avatar.
						for (int i = 0; i < m_characterUnlockIcons.length; i++)
						{
							if (m_characterUnlockIcons[i].IsSelected()) 
							{
								boolean selectedNonIcon = false;
								
								// World 4 has no unlock icons, and world 3 has only slot 0, so
								// taps on these leave the selection unchanged.
								if (StatsGame.GetInstance().m_currentWorld == 4) {selectedNonIcon = true;} //no unlocked characters in world 4, recognize here as NON SELECTABLE
								else if (i == 1 && StatsGame.GetInstance().m_currentWorld == 3) {selectedNonIcon = true;} //only 1 unlockable character in world 3
								
								if (selectedNonIcon == false)
								{	
									m_levelSelectedRing.SetPosition(m_characterUnlockIcons[i].GetX(), m_characterUnlockIcons[i].GetY());
									
									int unlockIndex = -1; 								
									
									//NEW CHARACTER UNLOCKS HERE
									switch (StatsGame.GetInstance().m_currentWorld)
									{									
									case 1:										
										if (i == 0)
										{
											// Claims the avatar at stats index 2 once the
											// threshold passes and it is not yet in a party slot.
											// Claiming sets its level, clears its XP, sets the XP
											// needed for the next level, and gives it a starting
											// weapon and armour.
											if (IsAvatarUnlocked(2) == false && StatsGame.GetInstance().GetMaxLevelAbsolute() > m_characterArcherUnlockLevel)
											{
												unlockIndex = 2;
												
												m_characterUnlockText = "An ARCHER has joined your party. Hailing from the forests of Western Riverwood, he is a fearsome combatant capable of wreaking carnage from afar.";
												
												m_characterUnlockedIcon.SetRegion(268, 0, 134, 134);		
												m_characterUnlockedIcon.SetY(m_screenHeightHalf - 8);
												m_characterUnlockedIconBackground.SetY(m_screenHeightHalf - 8);
												
												// Sets the avatar's level to 2. The next-level XP is
												// then computed for level 3, which is why it must
												// follow SetLevel.
												StatsGame.GetInstance().m_avatarStats[unlockIndex].SetLevel(2);
												StatsGame.GetInstance().m_avatarStats[unlockIndex].m_currentXP = 0;																								
												StatsGame.GetInstance().m_avatarStats[unlockIndex].m_nextLevelXP = GlobalGameNumbers.GetInstance().GetXPRequiredLevelled(StatsGame.GetInstance().m_avatarStats[unlockIndex].m_level + 1);
												
												// The weapon goes into item slot 0 and the armour
												// into slot 1. Each is positioned on the matching
												// shared inventory slot, stored in the avatar's
												// items, then equipped for this avatar index.
												Item weapon = new Item(true, 0, unlockIndex, 4, 6);
												weapon.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[0].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[0].GetY());
												StatsGame.GetInstance().m_avatarStats[unlockIndex].m_items[0] = weapon;
												weapon.Equip(true, unlockIndex, 0);												
												
												Item armour = new Item(false, 1, 1, 4, 0);
												armour.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[1].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[1].GetY());
												StatsGame.GetInstance().m_avatarStats[unlockIndex].m_items[1] = armour;
												armour.Equip(true, unlockIndex, 1);
												
												Globals.GetInstance().PlaySound(MenuScreenCommon.GetInstance().m_soundCharacterUnlocked, m_unlockCharacterSoundVolume);
												
												//character spark here
												m_characterUnlockSpark.Emitt(m_characterUnlockedIcon.GetX(), m_characterUnlockedIcon.GetY(), null);
											}
											else
											{
												Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
											}
											
											// Set in both branches, so the ring and the scroll
											// text refer to this icon whether or not it was
											// claimed just now.
											m_selectedLevel = 200; //icon set as selected based on this
										}
										if (i == 1)
										{
											if (IsAvatarUnlocked(3) == false && StatsGame.GetInstance().GetMaxLevelAbsolute() > m_characterRogueUnlockLevel)
											{
												unlockIndex = 3;
												
												m_characterUnlockText = "A ROGUE from the infamous Felscar brotherhood has joined your party. Master of poison and subterfuge, he strikes with deadly precision.";
												
												m_characterUnlockedIcon.SetRegion(0, 134, 134, 134);				
												m_characterUnlockedIcon.SetY(m_screenHeightHalf - 8);
												m_characterUnlockedIconBackground.SetY(m_screenHeightHalf - 8);
												
												StatsGame.GetInstance().m_avatarStats[unlockIndex].SetLevel(5);
												
												StatsGame.GetInstance().m_avatarStats[unlockIndex].m_currentXP = 0;																								
												StatsGame.GetInstance().m_avatarStats[unlockIndex].m_nextLevelXP = GlobalGameNumbers.GetInstance().GetXPRequiredLevelled(StatsGame.GetInstance().m_avatarStats[unlockIndex].m_level + 1);
												
												Item weapon = new Item(true, 0, unlockIndex, 7, 11);
												weapon.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[0].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[0].GetY());
												StatsGame.GetInstance().m_avatarStats[unlockIndex].m_items[0] = weapon;
												weapon.Equip(true, unlockIndex, 0);												
												
												Item armour = new Item(false, 1, 1, 7, 0);
												armour.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[1].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[1].GetY());
												StatsGame.GetInstance().m_avatarStats[unlockIndex].m_items[1] = armour;
												armour.Equip(true, unlockIndex, 1);
												
												Globals.GetInstance().PlaySound(MenuScreenCommon.GetInstance().m_soundCharacterUnlocked, m_unlockCharacterSoundVolume);
												
												//character spark here
												m_characterUnlockSpark.Emitt(m_characterUnlockedIcon.GetX(), m_characterUnlockedIcon.GetY(), null);
											}
											else 
											{
												Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
											}
											
											m_selectedLevel = 300;
										}
										break;
									case 2:
										if (i == 0)
										{				
											if (IsAvatarUnlocked(4) == false && StatsGame.GetInstance().GetMaxLevelAbsolute() > m_characterMageUnlockLevel)
											{
												unlockIndex = 4;
												
												m_characterUnlockText = "A MAGE from the Sulfuran Initiative has pledged herself to your cause. Their mystical powers are renowned throughout the world. BOOM!";
												
												m_characterUnlockedIcon.SetRegion(0, 268, 134, 134);
												m_characterUnlockedIcon.SetY(m_screenHeightHalf - 8);
												m_characterUnlockedIconBackground.SetY(m_screenHeightHalf - 8);
												
												StatsGame.GetInstance().m_avatarStats[unlockIndex].SetLevel(10);
												
												StatsGame.GetInstance().m_avatarStats[unlockIndex].m_currentXP = 0;																								
												StatsGame.GetInstance().m_avatarStats[unlockIndex].m_nextLevelXP = GlobalGameNumbers.GetInstance().GetXPRequiredLevelled(StatsGame.GetInstance().m_avatarStats[unlockIndex].m_level + 1);
												
												// From world 2 on, the starting weapon damage
												// follows progress: it uses the levelled stats for
												// three below the absolute max level. For example, a
												// max level of 14 uses the stats of level 11.
												Item weapon = new Item(true, 0, unlockIndex, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(StatsGame.GetInstance().GetMaxLevelAbsolute() - 3),
														GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(StatsGame.GetInstance().GetMaxLevelAbsolute() - 3));
												weapon.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[0].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[0].GetY());
												StatsGame.GetInstance().m_avatarStats[unlockIndex].m_items[0] = weapon;
												weapon.Equip(true, unlockIndex, 0);												
												
												// Armour is built from the levelled base armour for
												// the same level, three below max. The third
												// argument is 0 here, 1 for the hunter and 2 for the
												// lycan, and the same number is passed to the armour
												// stat call.
												Item armour = new Item(false, 1, 0, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(StatsGame.GetInstance().GetMaxLevelAbsolute()-3, 0), 0);
												armour.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[1].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[1].GetY());
												StatsGame.GetInstance().m_avatarStats[unlockIndex].m_items[1] = armour;
												armour.Equip(true, unlockIndex, 1);
												
												Globals.GetInstance().PlaySound(MenuScreenCommon.GetInstance().m_soundCharacterUnlocked, m_unlockCharacterSoundVolume);
												
												//character spark here
												m_characterUnlockSpark.Emitt(m_characterUnlockedIcon.GetX(), m_characterUnlockedIcon.GetY(), null);
											}
											else
											{
												Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
											}
											
											m_selectedLevel = 400;
										}
										if (i == 1)
										{
											if (IsAvatarUnlocked(5) == false && StatsGame.GetInstance().GetMaxLevelAbsolute() > m_characterHunterUnlockLevel)
											{
												unlockIndex = 5;
												
												m_characterUnlockText = "A HUNTER rallies to your side. Utilizing spears and traps, these hardy northmen slowly weaken their prey and turn the tide of battle in their favour.";
												
												m_characterUnlockedIcon.SetRegion(268, 268, 134, 134);				
												m_characterUnlockedIcon.SetY(m_screenHeightHalf - 8);
												m_characterUnlockedIconBackground.SetY(m_screenHeightHalf - 8);
												
												StatsGame.GetInstance().m_avatarStats[unlockIndex].SetLevel(12);
												
												StatsGame.GetInstance().m_avatarStats[unlockIndex].m_currentXP = 0;																								
												StatsGame.GetInstance().m_avatarStats[unlockIndex].m_nextLevelXP = GlobalGameNumbers.GetInstance().GetXPRequiredLevelled(StatsGame.GetInstance().m_avatarStats[unlockIndex].m_level + 1);
																								
												Item weapon = new Item(true, 0, unlockIndex, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(StatsGame.GetInstance().GetMaxLevelAbsolute() - 3),
														GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(StatsGame.GetInstance().GetMaxLevelAbsolute() - 3));
												weapon.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[0].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[0].GetY());
												StatsGame.GetInstance().m_avatarStats[unlockIndex].m_items[0] = weapon;
												weapon.Equip(true, unlockIndex, 0);												
												
												Item armour = new Item(false, 1, 1, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(StatsGame.GetInstance().GetMaxLevelAbsolute()-3, 1), 0);
												armour.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[1].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[1].GetY());
												StatsGame.GetInstance().m_avatarStats[unlockIndex].m_items[1] = armour;
												armour.Equip(true, unlockIndex, 1);
												
												Globals.GetInstance().PlaySound(MenuScreenCommon.GetInstance().m_soundCharacterUnlocked, m_unlockCharacterSoundVolume);

												//character spark here
												m_characterUnlockSpark.Emitt(m_characterUnlockedIcon.GetX(), m_characterUnlockedIcon.GetY(), null);
											}
											else
											{
												Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
											}
											
											m_selectedLevel = 500;
										}
										break;
									case 3:									
										if (i == 0) 
										{
											if (IsAvatarUnlocked(6) == false && StatsGame.GetInstance().GetMaxLevelAbsolute() > m_characterLycanUnlockLevel)
											{
												unlockIndex = 6;
												
												m_characterUnlockText = "A LYCAN joins your party. An ancient enemy, the wolves of Iron-were have brokered an alliance to fight the common enemy. Trust cautiously.";
												
												m_characterUnlockedIcon.SetRegion(134, 268, 134, 134);				
												m_characterUnlockedIcon.SetY(m_screenHeightHalf - 8);
												m_characterUnlockedIconBackground.SetY(m_screenHeightHalf - 8);
												
												StatsGame.GetInstance().m_avatarStats[unlockIndex].SetLevel(14);
												
												StatsGame.GetInstance().m_avatarStats[unlockIndex].m_currentXP = 0;																								
												StatsGame.GetInstance().m_avatarStats[unlockIndex].m_nextLevelXP = GlobalGameNumbers.GetInstance().GetXPRequiredLevelled(StatsGame.GetInstance().m_avatarStats[unlockIndex].m_level + 1);
																								
												Item weapon = new Item(true, 0, unlockIndex, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(StatsGame.GetInstance().GetMaxLevelAbsolute() - 3),
														GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(StatsGame.GetInstance().GetMaxLevelAbsolute() - 3));
												weapon.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[0].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[0].GetY());
												StatsGame.GetInstance().m_avatarStats[unlockIndex].m_items[0] = weapon;
												weapon.Equip(true, unlockIndex, 0);												
												
												Item armour = new Item(false, 1, 2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(StatsGame.GetInstance().GetMaxLevelAbsolute()-3, 2), 0);
												armour.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[1].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[1].GetY());
												StatsGame.GetInstance().m_avatarStats[unlockIndex].m_items[1] = armour;
												armour.Equip(true, unlockIndex, 1);
												
												Globals.GetInstance().PlaySound(MenuScreenCommon.GetInstance().m_soundCharacterUnlocked, m_unlockCharacterSoundVolume);

												//character spark here
												m_characterUnlockSpark.Emitt(m_characterUnlockedIcon.GetX(), m_characterUnlockedIcon.GetY(), null);
											}
											else
											{
												Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
											}
											
											m_selectedLevel = 600;
										}
										
										break;
									case 4:
										break;
									}									
									
									// Runs only when a claim happened in this tap. It opens the
									// pop-up and puts the avatar in the first empty slot; if no
									// slot is empty, the avatar's stats and items are changed but
									// it joins no slot.
									if (unlockIndex != -1)
									{									
										m_pausedCharacterUnlock = true;
										
										//add the new character to the first empty avatar slot
										for (int slot = 0; slot < StatsGame.GetInstance().m_numTotalAvatars; slot++)
										{
											if (StatsGame.GetInstance().m_avatarSlots[slot] == null)
											{
												StatsGame.GetInstance().m_avatarSlots[slot] = StatsGame.GetInstance().m_avatarStats[unlockIndex];
												
												//first four slots also fill the current party
												if (slot < 4) { StatsGame.GetInstance().m_currentAvatar[slot] = StatsGame.GetInstance().m_avatarSlots[slot]; }										
												
												// Called after the slot is filled, on the stored
												// avatar.
												StatsGame.GetInstance().m_avatarSlots[slot].CreateIcon();
												
												break;
											}
										}
									}
								}
							}							
						}
						
						// The shared menu buttons are ignored while the arena button is flashing,
						// so a swap cannot overlap with leaving the screen.
						if (!m_buttonArena.m_active)
						{
							MenuScreenCommon.GetInstance().InputMenuSelectionButtons(0);
						}
					}
					else //UNLOCK NEW CHARACTER PAUSE MODE
					{				
						// While the pop-up is open, only OK responds. Logic closes the pop-up
						// after the flash completes.
						if (m_buttonCharacterUnlockOK.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
						{
							m_buttonCharacterUnlockOK.StartFlash();
							Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
						}											
					}										
				}
				else //CHALLENGES MENU SCREEN
				{
					m_challengesScreen.Input();
					
					//BUTTONS
					if (!m_buttonArena.m_active)
					{
						MenuScreenCommon.GetInstance().InputMenuSelectionButtons(0);
					}
				}
			} 
		}
		
		// Runs on every call, even while the load fade blocks the touch handling above, so a press
		// held through the fade still counts as held.
		if (!Gdx.input.isTouched() && Gdx.input.isKeyPressed(Keys.BACK) == false && Gdx.input.isKeyPressed(Keys.A) == false)
		{
			m_hasReleasedFinger = true;		    	
		}
		else
		{
			m_hasReleasedFinger = false;
		}
	}
	
	/**
	 * Points the map and line sprites at the textures for the current world. The map region is
	 * 1020 by 1169 and the lines region is 480 by 550, which resets any region left by the
	 * challenges map.
	 */
	void SetWorldMapTexture()
	{					
		Globals.GetInstance().EnforceDemoVersion();
		
		//work out the world
		switch (StatsGame.GetInstance().m_currentWorld)
		{
		case 1:				
			m_worldMap.SetTexture("menuWorldMaps");
			m_worldMap.SetRegion(0, 0, 1020, 1169);
			
			m_worldMapLines.SetTexture("menuWorldMapsLines");
			m_worldMapLines.SetRegion(0, 0, 480, 550);
			break;
		case 2:
			m_worldMap.SetTexture("menuWorldMaps2");
			m_worldMap.SetRegion(0, 0, 1020, 1169);
			
			m_worldMapLines.SetTexture("menuWorldMaps2Lines");
			m_worldMapLines.SetRegion(0, 0, 480, 550);
			break;
		case 3:
			m_worldMap.SetTexture("menuWorldMaps3");
			m_worldMap.SetRegion(0, 0, 1020, 1169);
			
			m_worldMapLines.SetTexture("menuWorldMaps3Lines");
			m_worldMapLines.SetRegion(0, 0, 480, 550);
			break;
		case 4:
			m_worldMap.SetTexture("menuWorldMaps4");
			m_worldMap.SetRegion(0, 0, 1020, 1169);
			
			m_worldMapLines.SetTexture("menuWorldMaps4Lines");
			m_worldMapLines.SetRegion(0, 0, 480, 550);
			break;
		}
	}
	
	@Override
	public void Logic(float deltaT)
	{					
		// Only the first frame starts the fade-in; later frames just advance it through the load
		// screen's own Logic at the end.
		if (m_firstTimeLoad)
		{
			MenuScreenCommon.GetInstance().m_loadScreen.StartFadeIn();
			m_firstTimeLoad = false;
		}
		
		// The unlock spark moves only while the pop-up is open, and Render draws it only then.
		if (m_pausedCharacterUnlock)
		{
			m_characterUnlockSpark.Logic(deltaT);
		}
		
		// Input runs once per frame before any update, so flags set by a touch are handled later
		// in this same frame.
		Input();
			
		if (StatsGame.GetInstance().m_menuIsQuestScreen)
		{		
			m_buttonArena.Logic(deltaT);
			// When the arena flash finishes, the first frame starts the fade at alpha 0. Later
			// frames add speed times frame time until the alpha passes 1.
			if (m_buttonArena.m_completed == true)
			{				
				//start fade
				if (m_mapSwapOverlayFadeOut == false)
				{
					m_mapSwapOverlayFadeOut = true;
					m_mapSwapOverlayAlpha = 0.0f;
				}
				
				if (m_mapSwapOverlayFadeOut)
				{
					m_mapSwapOverlayAlpha += m_mapSwapOverlayFadeSpeed * deltaT;
					if (m_mapSwapOverlayAlpha > 1.0f)
					{
						m_mapSwapOverlayAlpha = 1.0f;
						
						//when finished
						m_mapSwapOverlayFadeOut = false;
						m_mapSwapOverlayFadeIn = true;
						//complete
						if (StatsGame.GetInstance().m_menuFinishedChallengesTutorial == false) {StatsGame.GetInstance().m_menuFinishedChallengesTutorial = true;}
						
						//swap out to CHALLENGES map
						m_buttonArenaQuest.SetTexture("menuArenaButtonQuest");
						m_buttonArenaQuest.SetRegion(0, 0, 90, 96);
						m_buttonArenaQuest.SetScale(0.5f);
						
						m_worldMap.SetTexture("menuWorldMapsChallenges");
						m_worldMap.SetRegion(0, 0, 480, 550);
						
						
						StatsGame.GetInstance().m_menuIsQuestScreen = !StatsGame.GetInstance().m_menuIsQuestScreen; //ACTUAL SWITCH
						// Cleared so the completed flash does not restart the fade on the next
						// quest frame.
						m_buttonArena.m_completed = false;
					}
				}
			}
			
			//increase and decrease scale over time, gets a pulsing effect
			if (m_buttonArenaQuestScaleUp)
			{
				// Grows by 0.15 per second. Going from 1.0 to 1.15 takes one second, and the
				// shrink to 0.975 takes about 1.2 seconds.
				m_buttonArenaQuestScale = m_buttonArenaQuestScale + (0.15f * deltaT);
				if (m_buttonArenaQuestScale > 1.15f)
				{
					m_buttonArenaQuestScale = 1.15f;
					m_buttonArenaQuestScaleUp = false;
				}
			}
			else
			{
				m_buttonArenaQuestScale = m_buttonArenaQuestScale - (0.15f * deltaT);
				if (m_buttonArenaQuestScale < 0.975f)
				{
					m_buttonArenaQuestScale = 0.975f;
					m_buttonArenaQuestScaleUp = true;
				}
			}								
			m_buttonArenaQuest.SetScale(m_buttonArenaQuestScale/2.0f);
			
			m_buttonLeftArrow.Logic(deltaT);
			// Same fade as the arena button. At full black the world number drops by one, the
			// selection and ring are cleared, and the icons and map textures are rebuilt for the
			// new world.
			if (m_buttonLeftArrow.m_completed == true)
			{
				//start fade
				if (m_mapSwapOverlayFadeOut == false)
				{
					m_mapSwapOverlayFadeOut = true;
					m_mapSwapOverlayAlpha = 0.0f;
				}
				
				if (m_mapSwapOverlayFadeOut)
				{
					m_mapSwapOverlayAlpha += m_mapSwapOverlayFadeSpeed * deltaT;
					if (m_mapSwapOverlayAlpha > 1.0f)
					{
						m_mapSwapOverlayAlpha = 1.0f;
						
						//when finished						
						StatsGame.GetInstance().m_currentWorld--;				
						
						m_selectedLevel = -1;
						
						// Parks the ring off-screen, so no old selection shows on the new map.
						m_levelSelectedRing.SetPosition(m_screenWidthHalf - 400, m_screenHeightHalf - 600);
						SetLevelIcons();
						
						m_buttonLeftArrow.m_completed = false;
						
						//when finished
						m_mapSwapOverlayFadeOut = false;
						m_mapSwapOverlayFadeIn = true;
						//complete
						
						SetLevelIcons();
						SetWorldMapTexture();
					}
				}				
			}
			
			// Mirrors the left arrow but raises the world number. Input only starts it when a
			// higher world is unlocked.
			m_buttonRightArrow.Logic(deltaT);
			if (m_buttonRightArrow.m_completed == true)
			{
				//start fade
				if (m_mapSwapOverlayFadeOut == false)
				{
					m_mapSwapOverlayFadeOut = true;
					m_mapSwapOverlayAlpha = 0.0f;
				}
				
				if (m_mapSwapOverlayFadeOut)
				{
					m_mapSwapOverlayAlpha += m_mapSwapOverlayFadeSpeed * deltaT;
					if (m_mapSwapOverlayAlpha > 1.0f)
					{
						m_mapSwapOverlayAlpha = 1.0f;
						
						//when finished						
						StatsGame.GetInstance().m_currentWorld++;
						
						m_selectedLevel = -1;
						
						m_levelSelectedRing.SetPosition(m_screenWidthHalf - 400, m_screenHeightHalf - 600);
						SetLevelIcons();
						
						m_buttonRightArrow.m_completed = false;						
						
						//when finished
						m_mapSwapOverlayFadeOut = false;
						m_mapSwapOverlayFadeIn = true;
						//complete
						
						SetLevelIcons();
						SetWorldMapTexture();
					}
				}				
			}
			
			m_buttonFight.Logic(deltaT);
			
			m_buttonCharacterUnlockOK.Logic(deltaT);
			if (m_buttonCharacterUnlockOK.m_completed == true) 
			{
				// Closing the pop-up also switches the claimed character's map icon to its
				// unlocked look, based on the current m_selectedLevel code.
				m_pausedCharacterUnlock = false;
				m_buttonCharacterUnlockOK.m_completed = false;
				
				SetCharacterUnlockedIcon();
			}						
			
			//lite mode func
			m_buttonLite.Logic(deltaT);
			if (m_buttonLite.m_completed == true)
			{
				// Once dismissed, the notice is flagged in the global state so that later screens
				// do not show it again.
				m_showingLiteMessage = false;
				Globals.GetInstance().g_hasAlreadyShownLiteMessage = true;
			}
						
			switch (StatsGame.GetInstance().m_currentWorld)
			{
			case 1:
				m_pirateShip.Logic(deltaT);
				break;
			case 2:
				m_whale.Logic(deltaT);
				break;
			case 3:
				// Each puff rises 20 pixels per second and grows by one sixth per second up to
				// scale 1, so it takes 3.6 seconds to grow from 0.4.
				for (int i = 0; i < m_numSmoke; i++)
				{
					m_smoke[i].ShiftY(20 * deltaT);
					
					if (m_smoke[i].m_sprite.getScaleX() < 1) 
					{
						//starts at 0.4
						m_smoke[i].m_sprite.setScale(m_smoke[i].m_sprite.getScaleX() + ((deltaT / 6.0f)));
						if (m_smoke[i].m_sprite.getScaleX() > 1) { m_smoke[i].m_sprite.setScale(1.0f); }
					}					
					
					// Above 95, a puff fades at one alpha unit per second. It needs 55 more
					// pixels, about 2.75 seconds, to reach the reset height, so it is fully faded
					// about 1.75 seconds before it jumps back.
					if (m_smoke[i].GetY() > m_smokeStartY + 95)
					{
						m_smokeAlpha[i] = m_smokeAlpha[i] - deltaT;
						if (m_smokeAlpha[i] < 0) { m_smokeAlpha[i] = 0; }
						m_smoke[i].m_sprite.setColor(1, 1, 1, m_smokeAlpha[i]);
					}
					
					//reset the puff back to its start
					if (m_smoke[i].GetY() > m_smokeStartY + 150)
					{
						m_smoke[i].SetY(m_smokeStartY);
						m_smoke[i].m_sprite.setColor(1, 1, 1, 1.0f);
						m_smoke[i].m_sprite.setScale(0.4f);
						m_smokeAlpha[i] = 1.0f;
					}
				}		
				break;
			case 4:
				m_boat.Logic(deltaT);
				break;
			}
			
			for (int i = 0; i < m_numClouds; i++)
			{
				m_clouds[i].Logic(deltaT);
			}
			
			if (m_fightButtonPressed)
			{
				if (m_fightSwordStopped == false)
				{
					//distance between sword and selected ring
					float distance = Z_Helper.GetInstance().DistanceTo(m_fightSword.GetX(), m_fightSword.GetY(), 
							m_levelSelectedRing.GetX(), m_levelSelectedRing.GetY());
					
					float yBuffer = 15;
					// The sword moves toward the ring at 1400 pixels per second, using only the
					// new Y, since its X already matches. At 60 frames per second that is about 23
					// pixels a frame.
					if (distance > 3 && m_fightSword.GetY() > m_levelSelectedRing.GetY() + yBuffer)
					{
						m_fightSword.SetY(Z_Helper.GetInstance().MoveToPos(m_fightSword.GetX(), m_fightSword.GetY(),
								m_levelSelectedRing.GetX(), m_levelSelectedRing.GetY(), 1400 * deltaT).y);
						
						// If a step overshoots the stopping height, the sword is clamped to it and
						// the spark fires at once.
						if (m_fightSword.GetY() < m_levelSelectedRing.GetY() + yBuffer)
						{
							m_fightSword.SetY(m_levelSelectedRing.GetY() + yBuffer);
							m_fightSwordSpark.Emitt(m_fightSword.GetX(), m_fightSword.GetY(), null);
						}
					}
					else
					{
						// On the next frame, or at once if the sword started within reach, the
						// drop ends. The spark is emitted only if it is not already running, which
						// avoids a second burst after the clamp above.
						m_fightSword.SetY(m_levelSelectedRing.GetY() + yBuffer);
						m_fightSwordStopped = true;
						
						if ((m_fightSwordSpark.m_active == false)) { m_fightSwordSpark.Emitt(m_fightSword.GetX(), m_fightSword.GetY(), null); }
					}
				}
				else
				{
					// Once the spark has died out, the chosen level is stored, the load screen is
					// asked to fade out, and the game screen starts when that fade reports it is
					// done.
					m_fightSwordSpark.Logic(deltaT);
					if (m_fightSwordSpark.m_active == false)
					{
						StatsGame.GetInstance().m_currentLevel = m_selectedLevel;
						
						//transition FADE OUT
						MenuScreenCommon.GetInstance().m_loadScreen.StartFadeOut(); 
						if (MenuScreenCommon.GetInstance().m_loadScreen.m_fadingDone)
						{
							//Launch Quest/ Challenge Mode								
							Globals.GetInstance().GoToMainGameScreen(); 
						}
					}	
				}
			}	
			
			//main ring
			m_levelSelectedRing.m_sprite.rotate(35 * deltaT);				
		}
		else //menu_challenges
		{
			// On the challenges map the quest buttons, decorations and sword are not updated at
			// all.
			m_challengesScreen.Logic(deltaT);
		}
		
		//Challenges/Quest Transition
		if (m_mapSwapOverlayFadeIn)
		{
			m_mapSwapOverlayAlpha -= m_mapSwapOverlayFadeSpeed * deltaT;
			if (m_mapSwapOverlayAlpha < 0)
			{
				m_mapSwapOverlayAlpha = 0;
				m_mapSwapOverlayFadeIn = false;
				
				m_mapSwapOverlayTransitioning = false;
			}
		}
		
		//HEADER INFORMATION, FRAMES, BUTTONS
		MenuScreenCommon.GetInstance().LogicMenuSelectionButtons(deltaT);
				
		
		MenuScreenCommon.GetInstance().m_loadScreen.Logic(deltaT);
	}

	/**
	 * Draws back to front: map, decorations, scroll and buttons, then icons, the tutorial, the
	 * swap overlay and the header. Next come the shared frames, the notice, the unlock pop-up, and
	 * finally the load fade.
	 */
	@Override
	public void Render()
	{				
		if (StatsGame.GetInstance().m_menuIsQuestScreen) //quest world map
		{
			m_worldMap.Render();
			m_worldMapLines.Render();
			
			switch (StatsGame.GetInstance().m_currentWorld)
			{
			case 1:
				m_pirateShip.Render();
				break;
			case 2:
				m_whale.Render();
				break;
			case 3:
				for (int i = 0; i < m_numSmoke; i++)
				{
					m_smoke[i].Render();
				}
				break;
			case 4:
				m_boat.Render();
				break;
			}
			
			for (int i = 0; i < m_numClouds; i++)
			{
				m_clouds[i].Render();
			}
			
			m_scroll.Render();										
			
			// The right arrow is hidden on the last world, and is grey on the highest unlocked
			// world. For example, with 4 worlds and world 2 the highest unlocked, world 2 shows
			// the grey arrow.
			if (StatsGame.GetInstance().m_currentWorld != 1) { m_buttonLeftArrow.Render(); }
			if (StatsGame.GetInstance().m_currentWorld != StatsGame.GetInstance().m_numWorlds) //last world?				
				 {
					if (StatsGame.GetInstance().m_currentWorld == StatsGame.GetInstance().m_maxUnlockedWorld) { m_buttonRightArrowGrey.Render(); }
					else { m_buttonRightArrow.Render(); }
				}				
			
			//only render the button if the level has been unlocked, selected level != -1			
			if (m_selectedLevel != -1 && m_selectedLevel < StatsGame.GetInstance().m_maxUnlockedLevel[StatsGame.GetInstance().m_currentWorld - 1])
			{			
				m_buttonFight.Render();
				
				//shared button borders, reused
				MenuScreenCommon.GetInstance().m_buttonBorderLeft.SetPosition((int) m_buttonFight.GetX() - 58, (int) m_buttonFight.GetY());				
				MenuScreenCommon.GetInstance().m_buttonBorderLeft.SetColour(1, 1, 1, 1);
				
				MenuScreenCommon.GetInstance().m_buttonBorderRight.SetPosition((int) m_buttonFight.GetX() + 58, (int) m_buttonFight.GetY());
				MenuScreenCommon.GetInstance().m_buttonBorderRight.SetColour(1, 1, 1, 1);
				
				MenuScreenCommon.GetInstance().m_buttonBorderLeft.Render();
				MenuScreenCommon.GetInstance().m_buttonBorderRight.Render();	
				
				MenuScreenCommon.GetInstance().m_fontButton.draw(Z_StaticsManager.m_renderer, "FIGHT", m_buttonFight.GetX() - 100,
						m_buttonFight.GetY() + (Globals.GetInstance().g_buttonTextOffsetY), 200, 3, true);
			}
			
			switch (StatsGame.GetInstance().m_currentWorld)
			{
			case 1:
				m_characterUnlockIcons[0].Render();
				m_characterUnlockIcons[1].Render();
				
				// Weapon overlays are drawn only after the avatar is in a party slot, while the
				// icon under them is always drawn.
				if (IsAvatarUnlocked(2)) { m_characterUnlockedIconWeapons[0].Render(); }
				if (IsAvatarUnlocked(3)) { m_characterUnlockedIconWeapons[1].Render(); }
				break;
			case 2:
				m_characterUnlockIcons[0].Render();
				m_characterUnlockIcons[1].Render();
				
				if (IsAvatarUnlocked(4)) { m_characterUnlockedIconWeapons[0].Render(); }
				if (IsAvatarUnlocked(5)) { m_characterUnlockedIconWeapons[1].Render(); }
				break;
			case 3:
				m_characterUnlockIcons[0].Render();
				
				if (IsAvatarUnlocked(6)) { m_characterUnlockedIconWeapons[0].Render(); }
				break;
			}								
			
			for (int i = 0; i < m_numLevelIcons; i++)
			{
				m_levelIcons[i].Render();
			}
			
			m_levelSelectedRing.Render();
			
			m_fightSword.Render();
			m_fightSwordSpark.Render();
			
			//FINISH CHALLENGES TUTORIAL
			if (StatsGame.GetInstance().m_menuCompletedStory && !StatsGame.GetInstance().m_menuFinishedChallengesTutorial)
			{
				m_challengesTutorialOverlay.Render();
				m_challengesTutorialBox.Render();
				m_challengesTutorialArrow.Render();
				
				float yGap = 36;
				
				// The shared message font is set to 0.46 for the three tutorial lines and reset
				// afterwards, because other screens draw with it at the default ratio.
				MenuScreenCommon.GetInstance().m_fontMessageOutput.getData().setScale(0.46f);
				
				// The shared string buffer is cleared before each line, because each append adds
				// to what is already there.
				StringBuilder buffer = Globals.GetInstance().g_stringBuffer;
				buffer.delete(0, buffer.length());
				buffer.append("Geez, heroes just don't get a break!");				
				// The lines are drawn 50, 14 and -22 from the tutorial box's Y, 36 pixels apart,
				// each wrapped in a 420-wide column centred on the screen.
				MenuScreenCommon.GetInstance().m_fontMessageOutput.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf - 210, m_challengesTutorialBox.GetY() + 50,
						420, 3, true);
				
				buffer.delete(0, buffer.length());
				buffer.append("Enter the Fields of Doom to test your");				
				MenuScreenCommon.GetInstance().m_fontMessageOutput.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf - 210, m_challengesTutorialBox.GetY() + 50 - yGap,
						420, 3, true);
				
				buffer.delete(0, buffer.length());
				buffer.append("might in additional challenges.");				
				MenuScreenCommon.GetInstance().m_fontMessageOutput.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf - 210, m_challengesTutorialBox.GetY() + 50 - (yGap * 2),
						420, 3, true);
				
				MenuScreenCommon.GetInstance().m_fontMessageOutput.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
			}			
			
			// The overlay is drawn before the arena button and header, so those stay visible over
			// the black fade.
			if (m_mapSwapOverlayFadeOut || m_mapSwapOverlayFadeIn) //CHALLENGES/QUEST transition
			{
				m_mapSwapOverlay.SetColour(1, 1, 1, m_mapSwapOverlayAlpha);
				m_mapSwapOverlay.Render();
			}
			
			
			if (StatsGame.GetInstance().m_menuCompletedStory) //completed game
			{
				m_buttonArena.Render();
				m_buttonArenaQuest.Render();
			} 
			
			//header character info ONLY
			MenuScreenCommon.GetInstance().RenderParchmentPlayerPanel();
			
			// The scroll texts are drawn every frame from the current world and selection; they do
			// not store state.
			SetWorldText();
			SetLevelText();
		}
		else //challenges
		{			
			m_challengesScreen.Render();			
		}
		
		// The base class draws after the map content, and the shared frames and buttons are drawn
		// over it.
		super.Render();
		
		MenuScreenCommon.GetInstance().RenderMainFrames();
		
		MenuScreenCommon.GetInstance().RenderSideFramesReallyShort();		
		
		MenuScreenCommon.GetInstance().RenderMenuSelectionButtons();
				
		MenuScreenCommon.GetInstance().RenderMenuCornerIcons_CharacterPanelBottom();
		MenuScreenCommon.GetInstance().RenderMenuCornerIcons_CharacterPanelTop();
		
		// Drawn after the frames, so the notice covers the whole menu; only the unlock pop-up and
		// the load fade can appear above it.
		if (m_showingLiteMessage == true)
		{
			m_liteMessageBlackOverlay.Render();
			
			for (int i = 0; i < m_numLiteBackgrounds; i++)
			{
				m_liteBackgrounds[i].Render();
			}
			
			for (int i = 0; i < 8; i++)
			{
				m_liteBorders[i].Render();
			}
			
			StringBuilder buffer = Globals.GetInstance().g_stringBuffer;		
			MenuScreenCommon.GetInstance().m_fontButton.setColor(1, 1, 1, 1);
			// The description font is scaled to 0.55 for the three paragraphs and restored
			// afterwards to the shared default.
			MenuScreenCommon.GetInstance().m_fontSkillDescription.getData().setScale(0.55f, 0.55f);
			
			buffer.delete(0, buffer.length());
			buffer.append(m_liteVersionMessage1);
			MenuScreenCommon.GetInstance().m_fontSkillDescription.draw(Z_StaticsManager.m_renderer, buffer,
					m_screenWidthHalf - (m_liteVersionMessageWidth / 2), m_screenHeightHalf + m_liteMessage1TextOffsetY, m_liteVersionMessageWidth, 3, true);
			
			buffer.delete(0, buffer.length());
			buffer.append(m_liteVersionMessage2);
			MenuScreenCommon.GetInstance().m_fontSkillDescription.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf - (m_liteVersionMessageWidth / 2), m_screenHeightHalf + m_liteMessage2TextOffsetY, m_liteVersionMessageWidth, 3, true);
			
			buffer.delete(0, buffer.length());
			buffer.append(m_liteVersionMessage3);
			MenuScreenCommon.GetInstance().m_fontSkillDescription.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf - (m_liteVersionMessageWidth / 2), m_screenHeightHalf + m_liteMessage3TextOffsetY, m_liteVersionMessageWidth, 3, true);
			
			MenuScreenCommon.GetInstance().m_fontSkillDescription.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio, Globals.GetInstance().g_fontDownScaleRatio);
			
			m_buttonLite.Render();		
			
			MenuScreenCommon.GetInstance().m_fontButton.setColor(1, 1, 1, 1);
			MenuScreenCommon.GetInstance().m_fontButton.draw(Z_StaticsManager.m_renderer, "OK", m_buttonLite.GetX() - 100,
					m_buttonLite.GetY() + (Globals.GetInstance().g_buttonTextOffsetY), 200, 3, true);
		}
		
		if (m_pausedCharacterUnlock)
		{
			// The dark background goes down first, then the window tiles, borders and text, then
			// the OK button and the portrait with its spark on top.
			m_popUpBackground.Render();
			
			if (m_pausedCharacterUnlock)
			{
				for (int i = 0; i < 4; i++) { m_characterUnlockWindowBackground[i].Render(); }
				for (int i = 0; i < 4; i++) { m_characterUnlockPanelFrames[i].Render(); }
				for (int i = 0; i < 4; i++) { m_characterUnlockPanelCorners[i].Render(); }
				
				MenuScreenCommon.GetInstance().m_fontItemMods.setColor(1, 1, 1, 1);
				
				MenuScreenCommon.GetInstance().m_fontItemMods.getData().setScale(0.5f);
				// The text wraps in a 310-wide column starting 155 left of centre, 30 below the
				// top border.
				MenuScreenCommon.GetInstance().m_fontItemMods.draw(Z_StaticsManager.m_renderer, m_characterUnlockText,
						m_screenWidthHalf - 155, m_characterUnlockPanelFrames[0].GetY() - 30, 310, 3, true);
				MenuScreenCommon.GetInstance().m_fontItemMods.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
				
				m_buttonCharacterUnlockOK.Render();
				m_buttonOKBorderLeft.Render();
				m_buttonOKBorderRight.Render();
				MenuScreenCommon.GetInstance().m_fontButton.draw(Z_StaticsManager.m_renderer, "OK", m_buttonCharacterUnlockOK.GetX() - 100,
						m_buttonCharacterUnlockOK.GetY() + (Globals.GetInstance().g_buttonTextOffsetY), 200, 3, true);
				
				m_characterUnlockedIconBackground.Render();
				
				m_characterUnlockedIcon.Render();
				
				m_characterUnlockSpark.Render();
			}			
		}
		
		//main menu fade
		if (MenuScreenCommon.GetInstance().m_loadScreen.m_alpha > 0.0f) { MenuScreenCommon.GetInstance().m_loadScreen.Render(); }
	}
	
	/**
	 * Picks the name for worlds 1 to 4, falling back to the default text for any other number. It
	 * is drawn centred in a 200-wide box on the scroll.
	 */
	void SetWorldText()
	{
		String worldName = "NO NAME";
				
		switch (StatsGame.GetInstance().m_currentWorld)
		{
		case 1:
			worldName = "RIVERWOOD";
			break;
		case 2:
			worldName = "FORLAN";
			break;
		case 3:
			worldName = "CESPAH";
			break;
		case 4:
			worldName = "DRYDIA";
			break;
		}
		
		Globals.GetInstance().RenderTextCustomProperties(m_font, worldName, m_scroll.GetX() - 100, m_scroll.GetY() + 6, 200, 3, Color.BLACK);		
	}	
	
	void SetLevelText()
	{							
		String text = "";
		
		// Story text is shown only for levels below this world's max unlocked level, and never for
		// unlock codes over 100. A locked level, such as index 5 when the max is 3, falls to the
		// else branch and shows the inaccessible text.
		if (StatsGame.GetInstance().m_maxUnlockedLevel[StatsGame.GetInstance().m_currentWorld - 1] > m_selectedLevel && m_selectedLevel <= 100)
		{
			switch (StatsGame.GetInstance().m_currentWorld)
			{
			case 1:
				switch (m_selectedLevel)
				{
				case -1:
					text = "Select a level.";
					break;
				case 0:
					text = "Rumour has it that the Ogre King Gorlock guards the first magical gem. You must fight your way to his lair.";
					break;
				case 1:
					text = "The Garden of Fallen Heroes provides little cover from enemy sight. But it's oh so green and lush!";
					break;
				case 2:
					text = "The Valley of Wind attracts monsters from everywhere. Oh fantastic! Prepare to defend yourselves.";
					break;
				case 3:
					text = "Making good progress, all is going well. Then suddenly ...'ROOAARR!!'... yep, fire breathing dragon. Of course it is.";
					break;
				case 4:
					text = "Maybe if you tread quietly the monsters won't hear you. CRUNCH! (you stepped on a branch) Doh!";
					break;
				case 5:
					text = "Halfway through the journey. Belly? Full. Rest? Plenty. Socks? Kind of dry... Life is alright.";
					break;
				case 6:
					text = "The Great Barrens. Grandpa told you about this place, what was it again? Oh yeah, he said 'Don't ever go there'";
					break;
				case 7:
					text = "The monsters are getting tougher but you are the good guys. That's gotta count for something!";
					break;
				case 8:
					text = "You hope the Fields of Impending Doom are named as such because that was the discoverer's name. Maybe...";
					break;
				case 9:
					text = "King Gorlock's lair. I'd tell you to proceed with extreme caution, but I'm sure you already know that.";
					break;
				}
				break;
			case 2:
				switch (m_selectedLevel)
				{
				case -1:
					text = "Select a level.";
					break;
				case 0:
					text = "Your journey into the frozen realm of Forlan begins at Dead Man's Crest.";
					break;
				case 1:
					text = "Wow, it's so cccccooold! Too bad you forgot to pack your thermals!";
					break;
				case 2:
					text = "You come upon a snowy peak known as 'Mt Pain and Suffering'. Did they really have to name it that? Why not 'Mt Fun'?";
					break;
				case 3:
					text = "This would be a great location for an ale commercial, if it weren't for the frost dragons and yetis roaming around. Oh my.";
					break;
				case 4:
					text = "You've crossed the Artuga spur! Hurrah! Great! Awesome even! What lies beyond you wonder? Pretty much the same thing...";
					break;
				case 5:
					text = "You find an abandoned tent, seemingly ripped from within. A diary lies amongst other scattered objects. Who was Dyatlov?";
					break;
				case 6:
					text = "If you had brought your skates, you could have taken a shortcut through the lake. Oh man!";
					break;
				case 7:
					text = "Chillrend Glacier, one of the wonders of the ancient world. Wow...more ice. That's nice...moving on.";
					break;
				case 8:
					text = "Frostwind Cavern. Almost there! After all this questing stuff is over, hot chocolate for everyone! Marshmallows too.";
					break;
				case 9:
					text = "The ice golem Zepher awaits your challenge. Hmmm, boss of a cold barren wasteland. That's a tough gig for anyone.";
					break;
				}
				break;
			case 3:
				switch (m_selectedLevel)
				{
				case -1:
					text = "Select a level.";
					break;
				case 0:
					text = "It's going to be a tough road ahead. A hot and fiery road.";
					break;
				case 1:
					text = "Ashen Hill. A hill formed over centuries of falling ash. Wow, that actually makes sense. Good job discoverer!";
					break;
				case 2:
					text = "Ah the great outdoors. Nothing like waking up to the smell of sulfur in the morning.";
					break;
				case 3:
					text = "Why do bad guys insist on inhabiting fiery volcanoes? If you were a powerful overlord, you'd set up base on a beach. A nice beach.";
					break;
				case 4:
					text = "Silvermoore Barrens. Eerie whispers can be heard in the wind. Barrens chat? You shudder at the thought...";
					break;
				case 5:
					text = "The monsters continue to harass you in this sweltering heat. No sick days. No hazard pay. You've gotta respect that.";
					break;
				case 6:
					text = "'Getting there is half the fun'. Whoever said that never had to walk 500 miles in full plate armour.";
					break;
				case 7:
					text = "You come across the Great Oak of Lithlad. Etched near the base of its enormous trunk, 'Tar-Mairon waz here'. Hmm, interesting.";
					break;
				case 8:
					text = "The acrid air becomes hard to breathe. You wish you could trade your +10 damage ring for some good old fire resistance.";
					break;
				case 9:
					text = "Stronghold of the Fire King Shagrim. Get ready fellas, things are about to heat up! Pun totally intended.";
					break;
				}
				break;
			case 4:
				switch (m_selectedLevel)
				{
				case -1:
					text = "Select a level.";
					break;
				case 0:
					text = "Grass world, check. Ice world, check. Fire world, check...Purple world?";
					break;
				case 1:
					text = "A sense of dread permeates the land. Property value in this area will never be the same.";
					break;
				case 2:
					text = "Distance to destination = 15,325ft. Oh my gosh, it's over 9000!";
					break;
				case 3:
					text = "Sleepless nights plague the minds of heroes. Are you worthy? Will you succeed? Will you make a mistake and 50 DKP minus?";
					break;
				case 4:
					text = "You come across Periwinkle Basin. Sounds kinda cute. Why can't all colors sound like childhood stuffed toys?";
					break;
				case 5:
					text = "Best thing about being a hero is getting to choose your own hours. Had a big night? No probs. Monster slaying starts at 10:30.";
					break;
				case 6:
					text = "You wonder how long it's been since a nice proper meal. First order of business upon victory; Flame grilled mutton sammich.";
					break;
				case 7:
					text = "On the home straight now. When the king grants a reward for saving the world. What will you ask for?";
					break;
				case 8:
					text = "Mt Sagarnathe. Highest point in the world, hard to reach, low oxygen levels. Home court advantage to your enemies. ";
					break;
				case 9:
					text = "Tizrial the Terrible, holder of the last gem and all that stands in the way of everlasting peace. Until the next tyrant that is...";
					break;
				}
				break;
			}
			
			//levels without a description render nothing
			if (!text.isEmpty()) { RenderText(text); }
		}
		else  //character unlocks		
		{
			// Unlock codes show their area text only once the matching avatar is in a party slot.
			// Unclaimed icons and locked levels keep the inaccessible text.
			text = "Inaccessible region";
			
			switch (m_selectedLevel)
			{
			case 200:
				if (IsAvatarUnlocked(2))
				{
					text = "Silvertree Forest, home of the famed archer clan. "
							+ "You can't even make them laugh, they are that disciplined.";
				}
				else {text = "Inaccessible region";}
				break;
			case 300:
				if (IsAvatarUnlocked(3))
				{
					text = "Felscar Cove, den of the infamous rogues' guild. "
							+ "Just keep an eye on your things and you'll be fine and dandy.";
				}
				else {text = "Inaccessible region";}
				break;			
			case 400:
				if (IsAvatarUnlocked(4))
				{
					text = "Sulfuran Tower, where the fabled magi do their magical things. "
							+ "Keep away from the apprentice hall if you value your eyebrows.";
				}
				else {text = "Inaccessible region";}
				break;
			case 500:
				if (IsAvatarUnlocked(5))
				{
					text = "Jagged Outpost, home of the hardy hunters who live off the land. "
							+ "Offer them a hot dog? "
							+ "Denied! They find their own grub!";
				}
				else {text = "Inaccessible region";}
				break;
			case 600:
				if (IsAvatarUnlocked(6))
				{
					text = "Iron-were Den, lair of the fearsome lycans. "
							+ "Unnerving to gaze upon to be sure, but rest assured; they do not sparkle in the sun. ";
				}
				else {text = "Inaccessible region";}
				break;
			}
			
			RenderText(text);
		}
	}
	
	/**
	 * Draws one block of scroll text in black, left-aligned and wrapped to 420 pixels from 210
	 * left of centre. The font is restored to the default scale afterwards, because it is shared.
	 */
	void RenderText(String text)
	{
		m_font.setColor(0, 0, 0, 1);
		m_font.getData().setScale(0.475f);
		m_font.draw(Z_StaticsManager.m_renderer, text, m_screenWidthHalf - 210, m_yOffset + 177,
				420, Align.left, true);						
		m_font.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio); //reset
	}
	
	/**
	 * A character counts as unlocked when any of the first m_numEmptyAvatarIcons party slots holds
	 * an avatar with this index. The unlocks on this screen use indexes 2 to 6.
	 */
	boolean IsAvatarUnlocked(int index)
	{
		boolean unlocked = false;
		
		for (int i = 0; i < MenuScreenCommon.GetInstance().m_numEmptyAvatarIcons; i++)
		{
			if (StatsGame.GetInstance().m_avatarSlots[i] != null && StatsGame.GetInstance().m_avatarSlots[i].m_index == index) { unlocked = true; break; }
		}
		
		return unlocked;
	}
	
	//returns whether to quit the app
	@Override
	public boolean BackButtonLogic()
	{
		// Back closes an open pop-up first, then the notice, and signals quit only when neither is
		// open and the finger had been released.
		boolean quit = false;
		
		if (m_pausedCharacterUnlock) //close the unlock popup, no quit
		{
			m_buttonCharacterUnlockOK.m_active = false;
			m_pausedCharacterUnlock = false;
			// Clearing the release flag makes Input treat the back press as still held, so it
			// cannot also act as a tap on the map.
			m_hasReleasedFinger = false;
			
			// Closing with back also updates the claimed icon's look, the same as OK does in
			// Logic.
			SetCharacterUnlockedIcon();
		}
		else if (m_showingLiteMessage) //close the lite message, no quit
		{
			m_buttonLite.m_active = false;
			m_showingLiteMessage = false;
			Globals.GetInstance().g_hasAlreadyShownLiteMessage = true;
			
			m_hasReleasedFinger = false;
		}
		else if (m_hasReleasedFinger) //quit the app
		{
			quit = true;		
		}
		
		return quit;
	}
	
	/**
	 * Maps the current unlock code to its icon slot and switches that icon to its unlocked look;
	 * level indexes and -1 leave the icons unchanged.
	 */
	void SetCharacterUnlockedIcon()
	{				
		switch (m_selectedLevel)
		{
		case 200: //archer
			m_characterUnlockIcons[0].SetRegion(112, 112, 112, 112);
			break;
		case 300: //rogue
			m_characterUnlockIcons[1].SetRegion(112, 112, 112, 112);
			break;			
		case 400: //mage
			m_characterUnlockIcons[0].SetRegion(112, 112, 112, 112);
			break;
		case 500: //hunter
			m_characterUnlockIcons[1].SetRegion(112, 112, 112, 112);			
			break;
		case 600: //lycan
			m_characterUnlockIcons[0].SetRegion(112, 112, 112, 112);
			break;			
		}	
	}
}

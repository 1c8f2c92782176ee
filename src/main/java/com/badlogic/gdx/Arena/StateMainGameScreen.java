/*
 * Runs one arena fight from setup to exit: the constructor builds the sprites, the avatar and
 * enemy managers, the tutorial state and the music, and publishes both managers through the
 * Globals singleton. Each frame, Logic runs the cheats, the music restart and the two scripted
 * tutorials, then calls Input, then advances combat, the tactics and pause buttons, the victory
 * animation, the game-over fade and the achievement queue. Render draws the arena in fixed layers,
 * or the end-level screen once the transition has finished. The shared flags Globals.g_paused and
 * g_tactics choose which branch each of these takes. BackButtonPressed only raises
 * m_backButtonPressed, which Logic consumes later.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Main Game screen - fight
 */
public class StateMainGameScreen extends BaseScreen {

	/**
	 * Set once the team has been dead for m_deadWaitDuration. From then on Logic runs the defeat
	 * fade and the return to the menu instead of waiting.
	 */
	boolean m_gameOver;
	/**
	 * These half sizes are read once, when the screen is built. Every layout offset in the class
	 * is relative to them, so a resize after construction moves nothing.
	 */
	int m_screenWidthHalf = Gdx.graphics.getWidth() / 2;
	int m_screenHeightHalf = Gdx.graphics.getHeight() / 2;
	/**
	 * Index into the avatar array, or -1 when no avatar is selected. Input uses it to route taps
	 * to that avatar, and Logic uses it to set each avatar's m_selected flag.
	 */
	int m_selectedAvatar = -1;
	/**
	 * m_avatarTouched and m_enemyTouched are cleared every unpaused frame after Input runs, so
	 * they only describe the current frame's tap.
	 */
	boolean m_avatarTouched = false;
	boolean m_enemyTouched = false;
	/**
	 * Latch that turns each press into a single action. Any handler that acts sets it, and Input
	 * clears it only when no finger is down.
	 */
	boolean m_screenTouched = false;
	/**
	 * Becomes true once retreat is pressed in the pause menu, and then the menu ignores further
	 * resume and retreat taps.
	 */
	boolean m_retreatOrResuming = false;
	boolean m_fadedIn = false;
	/**
	 * When true, Render draws only the end-level screen, the achievement bar and the black bars.
	 */
	boolean m_renderingEndLevelScreen = false;
	float m_deadWaitDuration = 2.25f;
	float m_waitOnGameOverScreen = 2.25f;
	/**
	 * Both game-over timers start full and count down in seconds: 2.25 s of dead team before the
	 * dim, then 2.25 s on the defeat text before the fade to black.
	 */
	float m_waitOnGameOverScreenTimer = m_waitOnGameOverScreen;
	float m_deadWaitTimer = m_deadWaitDuration;

	// tutorial stuff
	boolean m_tutorial1 = false;
	/**
	 * Tactics-unlock tutorial. While it is true, enemy AI is frozen, ordinary arena taps are
	 * ignored and the tactics button cannot be entered.
	 */
	boolean m_tutorial2 = false;
	/**
	 * Step counters for the two scripted tutorials. Each value names a stage that either Input or
	 * Logic checks in a switch.
	 */
	int m_tutorial1Steps = 0;
	int m_tutorial2Steps = 0;
	/**
	 * Tutorial delays in seconds. Each one only counts down while its step is active and the game
	 * is not paused, so it fires once.
	 */
	float m_tutorial1Timer1 = 7.0f;
	float m_tutorial1Timer2 = 3.0f;
	float m_tutorial1Timer3 = 1.75f;
	float m_tutorial1Timer4 = 1.0f;
	float m_tutorial1Timer4_1 = 6.5f;
	float m_tutorial1Timer5 = 3.0f;
	/**
	 * The tactics tutorial advances after 4, 4, 4 and 2 seconds, about 14 s of unpaused time in
	 * all.
	 */
	float m_tutorial2Timer1 = 4.0f;
	float m_tutorial2Timer2 = 4.0f;
	float m_tutorial2Timer3 = 4.0f;
	float m_tutorial2Timer4 = 2.0f;

	// tactics mode
	boolean m_allowTactics = true;
	/**
	 * Up to three tutorial lines. m_numTutorialLines picks the vertical start of the block in
	 * Render.
	 */
	String m_tutorialText1 = "";
	String m_tutorialText2 = "";
	String m_tutorialText3 = "";
	int m_numTutorialLines = 0;
	boolean m_renderTutorialBox = false;
	boolean m_renderTutorialBoxArrow1 = false;
	boolean m_renderTutorialBoxArrow2 = false;
	/**
	 * Absolute level at which tactics mode unlocks. Below it the button is hidden, and exactly on
	 * it (for the first time) the tactics tutorial plays.
	 */
	int m_levelAllowTactics = Globals.GetInstance().g_levelUnlockTactics;
	/**
	 * Seconds left before tactics can be entered again. It is loaded from g_tacticsCooldown when
	 * the player leaves tactics mode.
	 */
	float m_tacticsCooldownTimer = 0.0f;
	/**
	 * Tactics uses left in this fight. It starts at g_tacticsUseMax and drops by one on each
	 * entry.
	 */
	int m_tacticsUseCurrent = 0;
	/**
	 * Random gap before the music is replayed after it stops.
	 */
	float m_musicTimer = 0.0f;
	boolean m_musicOnCooldown = false;
	/**
	 * Whether BACK or A was held at the end of the previous Logic. BackButtonPressed ignores
	 * presses while it is true, so a held key does not keep retriggering pause or retreat.
	 */
	boolean m_localBackButtonPressed = false;

	// starting messages
	float m_waitVictoryObjects = 0.0f;
	/**
	 * Font scale shared by the intro, wave and defeat messages. Each use restores
	 * g_fontDownScaleRatio afterwards.
	 */
	float m_introTextSize = 0.5375f;
	boolean m_startMessagesCompleted = false;
	boolean m_startMessageExit = false;
	float m_startMessage1XPos = (m_screenWidthHalf - 1700) - (int)Globals.GetInstance().g_fullScreenExtraPixelsX;
	float m_startMessage2XPos = (m_screenWidthHalf + 2800) + (int)Globals.GetInstance().g_fullScreenExtraPixelsX;
	float m_startMessage1YPos = (m_screenHeightHalf + 240) + (int)Globals.GetInstance().g_fullScreenExtraPixelsY;
	float m_startMessage2YPos = (m_screenHeightHalf + 205) + (int)Globals.GetInstance().g_fullScreenExtraPixelsY;
	float m_startMessageMoveSpeed = 1000.0f;
	float m_startMessageWaitTimer = 1.5f;

	// wave message
	float m_waveMessageYStart = (m_screenHeightHalf + 500) + (int)Globals.GetInstance().g_fullScreenExtraPixelsY;
	float m_waveMessageYCurrent = m_waveMessageYStart;
	float m_waveMessageWaitTimer = 1.5f;
	boolean m_waveMessageShowing = false;
	boolean m_waveMessageGoingDown = true;

	// victory symbol stuff
	boolean m_victorySoundPlayed1 = false;
	boolean m_victorySoundPlayed2 = false;
	boolean m_victorySoundPlayed3 = false;
	boolean m_victorySoundPlayed4 = false;
	boolean m_showingAchievement = false;
	/**
	 * Capacity of the achievement display queue. Achievements that arrive while all ten slots are
	 * taken are not shown.
	 */
	int m_achievementGrantedIndicesCount = 10;
	/**
	 * Slot index (not a count) of the achievement currently on the bar. It is freed when the bar
	 * finishes.
	 */
	int m_currentAchievementCount = 0;
	/**
	 * Held at 1.0 while an achievement is showing and counted down afterwards. The end-level
	 * transition waits for it to reach zero, and since it starts at 0 the transition begins at
	 * once when no achievement shows.
	 */
	float m_showingAchievementEndLevelWait = 0.0f;
	/**
	 * Counts only frames that are unpaused and outside tactics. It is passed to the boss timer
	 * achievements.
	 */
	float m_levelTimer = 0.0f;
	/**
	 * After a victory, the first achievement waits this long so the bar appears after the victory
	 * symbols.
	 */
	float m_achievementWaitAfterVictorySymbolsDuration = 1.65f;
	float m_achievementWaitAfterVictorySymbolsTimer = m_achievementWaitAfterVictorySymbolsDuration;
	boolean m_achievementWaitAfterVictorySymbolsTimerStarted = false;

	// stuff to check for achievements
	boolean m_usedTacticsMode = false;

	// achievement stuff
	AchievementBarDynamic m_achievementBar;

	/**
	 * Queue of achievement indices awaiting display. A value of -1 marks a free slot.
	 */
	int[] m_achievementGrantedIndices;

	// end level screen
	EndLevelScreen m_endLevelScreen = null;

	// beta
	BasicSprite m_beta;

	// victory objects
	BasicSprite m_victorySymbolShield;
	/**
	 * The swords and heading start off screen. Logic slides them, with the shield, to 100 px above
	 * centre once the battle is completed.
	 */
	BasicSprite m_victorySymbolSword1;
	BasicSprite m_victorySymbolSword2;
	BasicSprite m_victorySymbolHeading;

	// fonts
	BitmapFont m_fontCombatNumbers;
	BitmapFont m_fontNarkisimSmall;
	BitmapFont m_fontButton;

	// tutorial
	BasicSprite m_tutorialSprite;
	BasicSprite m_tutorialBoxArrow1;
	BasicSprite m_tutorialBoxArrow2;

	// buttons
	SelectionCircleManager m_selectionCircleManager;
	AvatarManager m_avatarManager;
	EnemyManager m_enemyManager;
	BasicSprite m_leftPanel;
	ButtonFlashScaleRound m_buttonTactics;
	ButtonFlashScaleRound m_buttonPause;
	ButtonFlashScale m_cancelSkill;
	ButtonFlashScale m_buttonRetreat;
	ButtonFlashScale m_buttonResume;
	BasicSprite m_buttonBorderLeft1;
	BasicSprite m_buttonBorderRight1;
	BasicSprite m_buttonBorderLeft2;
	BasicSprite m_buttonBorderRight2;

	// paused panel
	BasicSprite m_pausedPanel;
	BasicSprite[] m_pausedPanelFrames;
	BasicSprite[] m_panelBorders;
	BasicSprite[] m_panelHoneyComb;
	BasicSprite[] m_pausedPanelCorners;
	BasicSprite[] m_panelCorners;

	// load screen
	LoadScreen m_pauseScreenOverlay;
	/**
	 * Full-screen black overlay. It fades in at start, and fades out for retreat, for the
	 * end-level transition and after defeat.
	 */
	LoadScreen m_loadScreen;

	// sounds
	Sound m_soundButton;
	Music m_music;
	BasicSprite m_background;

	/**
	 * Builds every sprite and manager for one fight and chooses the tutorial, tactics and music
	 * setup from StatsGame. The fonts, sound and music come from the libGDX AssetManager, whose
	 * get throws if an asset is not loaded, so loading must finish before this screen is created.
	 */
	public StateMainGameScreen() {

		// Paired with RenderBlackBars, which ends every Render call.
		Globals.GetInstance().CreateBlackBars();

		m_achievementBar = new AchievementBarDynamic("gameAchievementBarDynamic", m_screenWidthHalf, m_screenHeightHalf + 600, m_screenWidthHalf, m_screenHeightHalf + 305);
		// Every queue slot starts at -1, meaning free.
		m_achievementGrantedIndices = new int[m_achievementGrantedIndicesCount];
		for (int i = 0; i < m_achievementGrantedIndicesCount; i++) {
			m_achievementGrantedIndices[i] = -1;
		}

		// beta
		m_beta = new BasicSprite("gameBeta", m_screenWidthHalf - 182, m_screenHeightHalf + 345);
		// Translucent watermark tilted 40 degrees. Render draws it only when z_debugBuild is set.
		m_beta.SetColour(1.0f, 1.0f, 1.0f, 0.35f);
		m_beta.SetScale(1.0f);
		m_beta.Rotate(40.0f);

		// victory thing
		m_victorySymbolShield = new BasicSprite("gameVictorySymbolShield", m_screenWidthHalf, m_screenHeightHalf + 500);
		// Start positions: shield 500 px above centre, sword 1 800 px left and 800 px up, sword 2
		// 1100 px right and 1100 px up, heading 1900 px left. All of them converge on centre plus
		// 100 during the victory animation.
		m_victorySymbolShield.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_victorySymbolSword1 = new BasicSprite("gameVictorySymbolSword", m_screenWidthHalf - 800, m_screenHeightHalf + 800);
		m_victorySymbolSword1.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		// Flipped horizontally so the two swords mirror each other when they cross.
		m_victorySymbolSword1.m_sprite.flip(true, false);
		m_victorySymbolSword2 = new BasicSprite("gameVictorySymbolSword", m_screenWidthHalf + 1100, m_screenHeightHalf + 1100);
		m_victorySymbolSword2.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_victorySymbolHeading = new BasicSprite("gameVictorySymbolHeading", m_screenWidthHalf - 1900, m_screenHeightHalf + 100);
		m_victorySymbolHeading.SetScale(Globals.GetInstance().g_graphicsScaleDown);

		// fonts
		m_fontCombatNumbers = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim.fnt", BitmapFont.class);
		Globals.GetInstance().ScaleFont(m_fontCombatNumbers);
		m_fontNarkisimSmall = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim_small.fnt", BitmapFont.class);
		Globals.GetInstance().ScaleFont(m_fontNarkisimSmall);
		m_fontButton = Z_StaticsManager.m_assetManager.get("data/Fonts/Vinque.fnt", BitmapFont.class);
		Globals.GetInstance().ScaleFont(m_fontButton);

		// tutorial stuff
		m_tutorialSprite = new BasicSprite("gameTutorialBox", m_screenWidthHalf, m_screenHeightHalf - 185 - (int)Globals.GetInstance().g_fullScreenExtraPixelsY);
		m_tutorialSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		// Arrow 1 sits 105 px left of centre and arrow 2 sits 37 px left. The tactics tutorial
		// shifts arrow 1 by 290 px.
		m_tutorialBoxArrow1 = new BasicSprite("gameTutorialBoxArrow", m_screenWidthHalf - 105, m_screenHeightHalf - 286 - (int)Globals.GetInstance().g_fullScreenExtraPixelsY);
		m_tutorialBoxArrow1.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_tutorialBoxArrow2 = new BasicSprite("gameTutorialBoxArrow", m_screenWidthHalf - 37, m_screenHeightHalf - 286 - (int)Globals.GetInstance().g_fullScreenExtraPixelsY);
		m_tutorialBoxArrow2.SetScale(Globals.GetInstance().g_graphicsScaleDown);

		// create selection circle manager
		m_selectionCircleManager = new SelectionCircleManager();

		// create avatar manager
		m_avatarManager = new AvatarManager();
		// Other code reads the managers through Globals, for example the achievement checks in
		// Render use g_avatarManager.
		Globals.GetInstance().g_avatarManager = m_avatarManager;

		// create enemy manager
		m_enemyManager = new EnemyManager(StatsGame.GetInstance().m_currentDifficulty, StatsGame.GetInstance().m_currentWorld, StatsGame.GetInstance().m_currentLevel + 1);
		// Needs the avatars, which is why the avatar manager is created first.
		m_enemyManager.SetInitialTargets(m_avatarManager.GetAvatars());
		Globals.GetInstance().g_enemyManager = m_enemyManager;

		// set number of avatars
		Globals.GetInstance().g_numAvatars = m_avatarManager.m_numAvatars;

		// The uses are refilled for every fight.
		m_tacticsUseCurrent = Globals.GetInstance().g_tacticsUseMax;

		// left panel
		m_leftPanel = new BasicSprite("gameBackgroundPanel", m_screenWidthHalf, m_screenHeightHalf - 350 - (int)Globals.GetInstance().g_fullScreenExtraPixelsY);

		// background
		int worldMapNumber = StatsGame.GetInstance().m_currentWorld;

		// random background outside the quest screen
		if (!StatsGame.GetInstance().m_menuIsQuestScreen) {
			// nextInt(4) + 1 yields 1 to 4, matching the cases of the switch below.
			worldMapNumber = Globals.GetInstance().g_random.nextInt(4) + 1;
		}

		// Only values 1 to 4 assign m_background, and the SetScale call below dereferences it, so
		// m_currentWorld must be in that range on the quest screen.
		switch (worldMapNumber) {
			case 1:
				m_background = new BasicSprite("gameBackgroundWorld1", m_screenWidthHalf, m_screenHeightHalf + 47);

				break;
			case 2:
				m_background = new BasicSprite("gameBackgroundWorld2", m_screenWidthHalf, m_screenHeightHalf + 47);

				break;
			case 3:
				m_background = new BasicSprite("gameBackgroundWorld3", m_screenWidthHalf, m_screenHeightHalf + 47);

				break;
			case 4:
				m_background = new BasicSprite("gameBackgroundWorld4", m_screenWidthHalf, m_screenHeightHalf + 47);

				break;
		}

		boolean randomOrientation = true;
		// The same 0.71287 factor is applied on both axes, times the full-screen scale for that
		// axis.
		float scaleBackgroundX = Globals.GetInstance().g_fullScreenScaleX * 0.71287f;
		float scaleBackgroundY = Globals.GetInstance().g_fullScreenScaleY * 0.71287f;

		m_background.SetScale(scaleBackgroundX, scaleBackgroundY);

		if (randomOrientation) {

			// Two independent coin tosses. The second SetScale sets both axes, so when it fires
			// the result has a positive X scale and a mirrored Y.
			if (Globals.GetInstance().g_random.nextBoolean()) {
				m_background.SetScale(-scaleBackgroundX, scaleBackgroundY);
			}

			if (Globals.GetInstance().g_random.nextBoolean()) {
				m_background.SetScale(scaleBackgroundX, -scaleBackgroundY);
			}
		}

		// tactics button
		m_buttonTactics = new ButtonFlashScaleRound("gameIcons", m_screenWidthHalf + 190, (m_screenHeightHalf - 351) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY, (int)(191 * Globals.GetInstance().g_graphicsScaleUp), (int)(65 * Globals.GetInstance().g_graphicsScaleUp),
				(int)(59 * Globals.GetInstance().g_graphicsScaleUp), (int)(60 * Globals.GetInstance().g_graphicsScaleUp));
		m_buttonTactics.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonTactics.SetFrame2UV(189, 110, (int)(63 * Globals.GetInstance().g_graphicsScaleUp), (int)(63 * Globals.GetInstance().g_graphicsScaleUp));

		// pause button
		m_buttonPause = new ButtonFlashScaleRound("gameIcons2", m_screenWidthHalf - 190, (m_screenHeightHalf - 352) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY, (int)(191 * Globals.GetInstance().g_graphicsScaleUp),
				(int)(191 * Globals.GetInstance().g_graphicsScaleUp), (int)(59 * Globals.GetInstance().g_graphicsScaleUp), (int)(60 * Globals.GetInstance().g_graphicsScaleUp));
		m_buttonPause.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonPause.SetFrame2UV((int)(189 * Globals.GetInstance().g_graphicsScaleUp), (int)(110 * Globals.GetInstance().g_graphicsScaleUp), (int)(63 * Globals.GetInstance().g_graphicsScaleUp), (int)(63 * Globals.GetInstance().g_graphicsScaleUp));

		// cancel skill button
		m_cancelSkill = new ButtonFlashScaleRound("gameIcons2", m_screenWidthHalf - 175, (m_screenHeightHalf - 352) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY, (int)(126 * Globals.GetInstance().g_graphicsScaleUp), (int)(189 * Globals.GetInstance().g_graphicsScaleUp),
				(int)(63 * Globals.GetInstance().g_graphicsScaleUp), (int)(63 * Globals.GetInstance().g_graphicsScaleUp));
		m_cancelSkill.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_cancelSkill.SetFrame2UV((int)(189 * Globals.GetInstance().g_graphicsScaleUp), (int)(110 * Globals.GetInstance().g_graphicsScaleUp), (int)(63 * Globals.GetInstance().g_graphicsScaleUp), (int)(63 * Globals.GetInstance().g_graphicsScaleUp));

		// retreat and resume button
		m_buttonRetreat = new ButtonFlashScale("gameButtonsBig", m_screenWidthHalf, m_screenHeightHalf + 50, 0, 0, (int)(128 * Globals.GetInstance().g_graphicsScaleUp), (int)(53 * Globals.GetInstance().g_graphicsScaleUp));
		m_buttonRetreat.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonRetreat.SetFrame2UV(0, (int)(53 * Globals.GetInstance().g_graphicsScaleUp), (int)(128 * Globals.GetInstance().g_graphicsScaleUp), (int)(53 * Globals.GetInstance().g_graphicsScaleUp));
		m_buttonRetreat.SetPadding(1.1f, 1.225f);
		m_buttonResume = new ButtonFlashScale("gameButtonsBig", m_screenWidthHalf, (int)m_buttonRetreat.GetY() - 73, 0, 0, (int)(128 * Globals.GetInstance().g_graphicsScaleUp), (int)(53 * Globals.GetInstance().g_graphicsScaleUp));
		m_buttonResume.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonResume.SetFrame2UV(0, (int)(53 * Globals.GetInstance().g_graphicsScaleUp), (int)(128 * Globals.GetInstance().g_graphicsScaleUp), (int)(53 * Globals.GetInstance().g_graphicsScaleUp));
		m_buttonResume.SetPadding(1.1f, 1.225f);

		// button border stuff
		m_buttonBorderLeft1 = new BasicSprite("gameButtonSeparatorSide", (int)m_buttonRetreat.GetX() - 70, (int)m_buttonRetreat.GetY());
		m_buttonBorderLeft1.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonBorderRight1 = new BasicSprite("gameButtonSeparatorSide", (int)m_buttonRetreat.GetX() + 70, (int)m_buttonRetreat.GetY());
		m_buttonBorderRight1.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonBorderRight1.m_sprite.setRotation(180.0f);
		m_buttonBorderLeft2 = new BasicSprite("gameButtonSeparatorSide", (int)m_buttonResume.GetX() - 70, (int)m_buttonResume.GetY());
		m_buttonBorderLeft2.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonBorderRight2 = new BasicSprite("gameButtonSeparatorSide", (int)m_buttonResume.GetX() + 70, (int)m_buttonResume.GetY());
		m_buttonBorderRight2.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonBorderRight2.m_sprite.setRotation(180.0f);

		// paused panel
		m_pausedPanel = new BasicSprite("gameTileableBackground", m_screenWidthHalf, m_screenHeightHalf + 15, 0, 0, 216, 206);
		// The top and bottom frames are rotated 90 degrees to lie flat, and the side frames sit
		// 107 px left and right of centre.
		m_pausedPanelFrames = new BasicSprite[4];
		m_pausedPanelFrames[0] = new BasicSprite("gameBorder", m_screenWidthHalf, m_screenHeightHalf + 118, 0, 0, 11, 218);
		m_pausedPanelFrames[0].m_sprite.setRotation(90.0f);
		m_pausedPanelFrames[1] = new BasicSprite("gameBorder", m_screenWidthHalf, m_screenHeightHalf - 88, 0, 0, 11, 218);
		m_pausedPanelFrames[1].m_sprite.setRotation(90.0f);
		m_pausedPanelFrames[2] = new BasicSprite("gameBorder", m_screenWidthHalf - 107, m_screenHeightHalf + 15, 0, 0, 11, 214);
		m_pausedPanelFrames[3] = new BasicSprite("gameBorder", m_screenWidthHalf + 107, m_screenHeightHalf + 15, 0, 0, 11, 214);

		// Eight strips frame the bottom control panel. Indices 2 to 7 are rotated 90 degrees to
		// run horizontally, and the outer four are narrowed to 0.85 in X.
		m_panelBorders = new BasicSprite[8];
		m_panelBorders[0] = new BasicSprite("gameBorder", m_screenWidthHalf - 235, (m_screenHeightHalf - 347) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY, 0, 0, 11, 86);
		m_panelBorders[1] = new BasicSprite("gameBorder", m_screenWidthHalf + 235, (m_screenHeightHalf - 347) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY, 0, 0, 11, 86);
		m_panelBorders[2] = new BasicSprite("gameBorder", m_screenWidthHalf, (m_screenHeightHalf - 306) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY, 0, 0, 11, 460);
		m_panelBorders[2].m_sprite.setRotation(90.0f);
		m_panelBorders[3] = new BasicSprite("gameBorder", m_screenWidthHalf, (m_screenHeightHalf - 396) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY, 0, 0, 11, 480);
		m_panelBorders[3].m_sprite.setRotation(90.0f);

		m_panelBorders[4] = new BasicSprite("gameBorder", m_screenWidthHalf - 335, (m_screenHeightHalf - 311) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY, 0, 0, 11, 200);
		m_panelBorders[4].m_sprite.setRotation(90.0f);
		m_panelBorders[4].SetScale(0.85f, 1.0f);
		m_panelBorders[5] = new BasicSprite("gameBorder", m_screenWidthHalf + 335, (m_screenHeightHalf - 311) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY, 0, 0, 11, 200);
		m_panelBorders[5].m_sprite.setRotation(90.0f);
		m_panelBorders[5].SetScale(0.85f, 1.0f);
		m_panelBorders[6] = new BasicSprite("gameBorder", m_screenWidthHalf - 335, (m_screenHeightHalf - 396) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY, 0, 0, 11, 200);
		m_panelBorders[6].m_sprite.setRotation(90.0f);
		m_panelBorders[6].SetScale(0.85f, 1.0f);
		m_panelBorders[7] = new BasicSprite("gameBorder", m_screenWidthHalf + 335, (m_screenHeightHalf - 396) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY, 0, 0, 11, 200);
		m_panelBorders[7].m_sprite.setRotation(90.0f);
		m_panelBorders[7].SetScale(0.85f, 1.0f);

		// honey combs
		m_panelHoneyComb = new BasicSprite[2];
		m_panelHoneyComb[0] = new BasicSprite("gameTileableBackgroundBlueSmall", m_screenWidthHalf - 280, (m_screenHeightHalf - 375) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY, 10, 10, 100, 128);
		m_panelHoneyComb[1] = new BasicSprite("gameTileableBackgroundBlueSmall", m_screenWidthHalf + 280, (m_screenHeightHalf - 375) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY, 10, 10, 100, 128);

		// paused panel
		m_pausedPanelCorners = new BasicSprite[4];
		// One corner image serves all four corners: negative scales mirror it into each
		// orientation.
		m_pausedPanelCorners[0] = new BasicSprite("gameBorderCornerLarge", m_screenWidthHalf - 91, m_screenHeightHalf + 102);
		m_pausedPanelCorners[0].SetScale(0.5f);
		m_pausedPanelCorners[1] = new BasicSprite("gameBorderCornerLarge", m_screenWidthHalf + 91, m_screenHeightHalf + 102);
		m_pausedPanelCorners[1].SetScale(-0.5f, 0.5f);
		m_pausedPanelCorners[2] = new BasicSprite("gameBorderCornerLarge", m_screenWidthHalf - 91, m_screenHeightHalf - 71);
		m_pausedPanelCorners[2].SetScale(0.5f, -0.5f);
		m_pausedPanelCorners[3] = new BasicSprite("gameBorderCornerLarge", m_screenWidthHalf + 91, m_screenHeightHalf - 71);
		m_pausedPanelCorners[3].SetScale(-0.5f, -0.5f);

		// panel corners
		m_panelCorners = new BasicSprite[4];
		m_panelCorners[0] = new BasicSprite("gameBorderCorner", m_screenWidthHalf - 224, (m_screenHeightHalf - 318) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY);
		m_panelCorners[0].SetScale(0.5f);
		m_panelCorners[1] = new BasicSprite("gameBorderCorner", m_screenWidthHalf + 224, (m_screenHeightHalf - 318) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY);
		m_panelCorners[1].SetScale(-0.5f, 0.5f);
		m_panelCorners[2] = new BasicSprite("gameBorderCorner", m_screenWidthHalf - 224, (m_screenHeightHalf - 383) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY);
		m_panelCorners[2].SetScale(0.5f, -0.5f);
		m_panelCorners[3] = new BasicSprite("gameBorderCorner", m_screenWidthHalf + 224, (m_screenHeightHalf - 383) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY);
		m_panelCorners[3].SetScale(-0.5f, -0.5f);

		// Reused for three dims: 0.45 alpha in tactics, 0.65 when paused, and a fade to 0.7 on
		// defeat.
		m_pauseScreenOverlay = new LoadScreen("gameBlackOverlay");

		// load screen overlay
		m_loadScreen = new LoadScreen("gameBlackOverlay");
		// The screen starts black and fades in. Logic sets m_fadedIn when this fade finishes.
		m_loadScreen.StartFadeIn();

		// Init sounds game
		SoundsGame.GetInstance().Init();

		// sounds
		m_soundButton = Z_StaticsManager.m_assetManager.get("data/Sounds/button.wav", Sound.class);

		// show controls if it's the first level in a new game
		if (StatsGame.GetInstance().GetMaxLevelAbsolute() == 1) {

			// The first-level tutorial uses avatars[0] as the Warrior and avatars[1] as the
			// Cleric, so it needs at least two avatars. It locks their abilities until the script
			// reaches the matching step.
			AvatarBase[] avatars = m_avatarManager.GetAvatars();
			avatars[0].m_renderButtonAbilities = false;
			avatars[0].m_allowAbility[0] = false;
			avatars[0].m_allowAbility[1] = false;
			avatars[1].m_allowAbility[1] = false;
			// Stops this ability's cooldown logic. Step 8 of the tutorial turns it back on.
			avatars[1].m_abilities[1].m_logicCooldown = false;
			m_tutorial1 = true;
			m_renderTutorialBox = true;
			m_tutorialText1 = "This is the main battle arena.";
			m_numTutorialLines = 2;
		}

		if (Z_Cheats.GetInstance().z_cheatsEnabled) {

			// A cheat value of -1 means unset. Any other value replaces the global tactics
			// cooldown for the session.
			if (Z_Cheats.GetInstance().z_tacticsCooldown != -1) {
				Globals.GetInstance().g_tacticsCooldown = Z_Cheats.GetInstance().z_tacticsCooldown;
			}
		}
		// show unlocking of tactics mode
		if (Z_Cheats.GetInstance().z_cheatsEnabled && Z_Cheats.GetInstance().z_tacticsForceAllow != -1) {

		} else {

			// Below the unlock level tactics is hidden. On the unlock level, played for the first
			// time, the tactics tutorial runs; arrow 1 moves from 105 px left of centre to 185 px
			// right of it, beside the tactics button at +190.
			if (StatsGame.GetInstance().GetMaxLevelAbsolute() < m_levelAllowTactics) {
				m_allowTactics = false;
			} else if (StatsGame.GetInstance().GetCurrentLevelAbsolute() == m_levelAllowTactics && StatsGame.GetInstance().GetMaxLevelAbsolute() == m_levelAllowTactics) {
				m_tutorialBoxArrow1.ShiftX(290.0f);
				m_renderTutorialBoxArrow1 = true;
				m_numTutorialLines = 1;
				m_tutorialText1 = "TACTICS MODE is unlocked.";
				m_renderTutorialBox = true;
				m_tutorial2 = true;
			}
		}

		// start music
		if (StatsGame.GetInstance().IsBossLevel()) {
			// Boss levels use the boss track. Other levels pick a track by m_currentLevel: 0, 2,
			// 4, 6 and 8 get the first track, and any other value gets the second.
			m_music = Z_StaticsManager.m_assetManager.get("data/Music/musicGameScreenBoss.mp3", Music.class);
			Globals.GetInstance().PlayMusic(m_music, 0.355f);
		} else {
			if (StatsGame.GetInstance().m_currentLevel == 0 || StatsGame.GetInstance().m_currentLevel == 2 || StatsGame.GetInstance().m_currentLevel == 4 || StatsGame.GetInstance().m_currentLevel == 6 || StatsGame.GetInstance().m_currentLevel == 8) {
				m_music = Z_StaticsManager.m_assetManager.get("data/Music/musicGameScreen.mp3", Music.class);
				Globals.GetInstance().PlayMusic(m_music, 0.2f);
			} else {
				m_music = Z_StaticsManager.m_assetManager.get("data/Music/musicGameScreen2.mp3", Music.class);
				Globals.GetInstance().PlayMusic(m_music, 0.21f);
			}
		}

		// achievement stuff
		Globals.GetInstance().g_gorlockBurn = false;
		Globals.GetInstance().g_zepherElectrify = false;
		Globals.GetInstance().g_shagrimOrbsExploded = 0;
	}

	/**
	 * Turns taps into orders, and runs only from Logic when the game is unpaused, no ability
	 * button was pressed and the team is alive. During tutorial 1 a switch on the step accepts
	 * only the tap that step expects. Otherwise taps in the arena select avatars, set heal or mark
	 * targets, set attack targets or issue move orders. Each press acts once, through
	 * m_screenTouched.
	 */
	public void Input(float deltaT) {

		Globals.GetInstance().CheckReleasedInput();

		// do tutorial 1 input stuff
		if (m_tutorial1) {

			if (!Globals.GetInstance().g_paused) {

				AvatarBase[] avatars = m_avatarManager.GetAvatars();
				EnemyBase[] enemies = m_enemyManager.GetEnemies();

				// Taps are ignored until the 7 s introduction timer, run down in Logic, has
				// expired.
				if (m_tutorial1Timer1 <= 0.0f) {

					// handle tutorial input
					if (Gdx.input.isTouched() && Globals.GetInstance().GetMouseY() > (m_screenHeightHalf - 300) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY && !m_screenTouched) {

						// Only taps above the bottom panel count, that is above 300 px below
						// centre, adjusted for full-screen padding.
						float mouseX = Globals.GetInstance().GetMouseX(0);
						float mouseY = Globals.GetInstance().GetMouseY(0);

						m_screenTouched = true;

						// check for warrior selection
						switch (m_tutorial1Steps) {
							// Step 0: the first tap must pick the Warrior, then a tap on an enemy
							// makes him attack it and moves the script to step 1.
							case 0:

								if (avatars[0].IsSelected()) {
									avatars[0].m_selectionCircle.Activate(avatars[0].GetX(), avatars[0].GetY());

									avatars[0].m_showTacticsSprite = false;
									enemies[0].m_showTacticsSprite = true;

									m_avatarTouched = true;
									m_selectedAvatar = 0;
									m_tutorialText1 = "Now tap on the Orc to make";
									m_tutorialText2 = "the Warrior attack him.";
									m_numTutorialLines = 2;
								}

								// The enemy check only acts once an avatar has been chosen, either
								// on this press or an earlier one.
								if (m_selectedAvatar != -1) {

									for (int i = 0; i < m_enemyManager.GetNumEnemies(); i++) {

										if (enemies[i].IsSelected()) {
											enemies[i].m_selectionCircle.Activate(enemies[i].GetX(), enemies[i].GetY());

											m_enemyTouched = true;

											avatars[m_selectedAvatar].ClearTarget();
											avatars[m_selectedAvatar].SetTarget(enemies[i]);
											Globals.GetInstance().g_tactics = false;

											// Step 1 hands control to Logic, which waits 3 s and
											// then walks the Cleric into place.
											m_tutorial1Steps = 1;
											m_tutorialText1 = "";
											m_tutorialText2 = "";
											m_renderTutorialBox = false;
										}
									}
								}

								break;
							// Step 3: only a tap on the Cleric is accepted. It moves the script to
							// step 4, where the player presses her Target Heal button.
							case 3:

								if (avatars[1].IsSelected()) {
									avatars[1].m_selectionCircle.Activate(avatars[1].GetX(), avatars[1].GetY());

									avatars[1].m_showTacticsSprite = false;
									avatars[1].m_renderHealMarkTarget = false;

									m_avatarTouched = true;
									m_selectedAvatar = 1;

									m_tutorial1Steps = 4;
									m_tutorialText1 = "Tap on the Cleric's 'Target Heal'";
									m_tutorialText2 = "ability. This ability periodically";
									m_tutorialText3 = "heals the target.";
									m_renderTutorialBoxArrow1 = true;
									m_numTutorialLines = 3;

								}

								break;
							// Step 5: tapping the Warrior makes him the heal target, following the
							// same overlay, cooldown and g_healTarget sequence as the general
							// heal-target path below.
							case 5:

								if (avatars[0].IsSelected()) {

									avatars[0].m_targetActivated = false;
									avatars[1].m_targetActivated = false;

									Globals.GetInstance().g_abilityUseOverlay.Activate();
									Globals.GetInstance().g_activateTargetHealCooldown = true;
									Globals.GetInstance().g_healTarget = avatars[0];
									m_tutorial1Steps = 6;
									Globals.GetInstance().g_tactics = false;
									m_tutorialText1 = "";
									m_tutorialText2 = "";
									m_tutorialText3 = "";
									// The heal ability stays disabled until the tutorial ends at
									// step 8.
									avatars[1].m_allowAbility[0] = false;
									m_renderTutorialBox = false;
								}

								break;
							// Step 8: a tap on either avatar only switches the selection. Any
							// other tap not on the first enemy moves the selected avatar and ends
							// the tutorial at step 9.
							case 8:

								if (avatars[0].IsSelected()) {
									avatars[0].m_selectionCircle.Activate(avatars[0].GetX(), avatars[0].GetY());

									m_selectedAvatar = 0;
									break;
								}

								if (avatars[1].IsSelected()) {
									avatars[1].m_selectionCircle.Activate(avatars[1].GetX(), avatars[1].GetY());
									avatars[1].m_renderSelectionCircle = true;
									m_selectedAvatar = 1;
									break;
								}

								if (!enemies[0].IsSelected()) {
									// Logic sets m_selectedAvatar to 1 on entering step 8, so it
									// is never -1 here.
									avatars[m_selectedAvatar].ClearTarget();
									avatars[m_selectedAvatar].MoveTo(mouseX, mouseY);
									m_selectionCircleManager.ActivateRing(mouseX, mouseY);
									Globals.GetInstance().g_tactics = false;
									m_tutorialText1 = "You have learnt all the basics.";
									m_tutorialText2 = "Good luck!";
									m_tutorialText3 = "";
									m_numTutorialLines = 2;
									m_tutorial1 = false;
									m_tutorial1Steps = 9;
									// Restores the Cleric's heal mark and heal ability that the
									// script had locked.
									avatars[1].m_renderHealMarkTarget = true;
									avatars[1].m_allowAbility[0] = true;
								}

								break;
						}
					}
				}
			}
		} else {

			// A tap counts only inside the arena: within 240 px of centre horizontally, and
			// between 300 px below and 400 px above centre, each widened by the full-screen
			// padding. Taps are ignored while the tactics tutorial runs.
			if (Gdx.input.isTouched() && Globals.GetInstance().GetMouseX() > (m_screenWidthHalf - 240) - (int)Globals.GetInstance().g_fullScreenExtraPixelsX && Globals.GetInstance().GetMouseX() < (m_screenWidthHalf + 240) + (int)Globals.GetInstance().g_fullScreenExtraPixelsX && Globals.GetInstance().GetMouseY() > (m_screenHeightHalf - 300) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY && Globals.GetInstance().GetMouseY() < (m_screenHeightHalf + 400) + (int)Globals.GetInstance().g_fullScreenExtraPixelsY && !m_screenTouched && !m_tutorial2) {

				float mouseX = Globals.GetInstance().GetMouseX(0);
				float mouseY = Globals.GetInstance().GetMouseY(0);

				m_screenTouched = true;

				// check for avatar selection
				AvatarBase[] avatars = m_avatarManager.GetAvatars();
				EnemyBase[] enemies = m_enemyManager.GetEnemies();
				GameEntityBase finalSelected = null;
				boolean selectedHealTarget = false;

				// Every avatar is tested, so if several report IsSelected, the one with the
				// highest index becomes finalSelected.
				for (int i = 0; i < m_avatarManager.GetNumAvatars(); i++) {

					if (avatars[i] != null && avatars[i].IsSelected()) {
						finalSelected = avatars[i];
						m_avatarTouched = true;

						// check for activation of heal target
						if (avatars[i].m_targetActivated) {

							// An avatar with m_targetActivated is waiting to be chosen as a heal
							// target. The tap sets it as g_healTarget instead of selecting it, and
							// the overlay and cooldown start only when the target actually
							// changes.
							if (avatars[i] != Globals.GetInstance().g_healTarget) {
								Globals.GetInstance().g_abilityUseOverlay.Activate();
								Globals.GetInstance().g_activateTargetHealCooldown = true;
								Globals.GetInstance().g_healTarget = avatars[i];
							}

							// Choosing a heal target ends the pending targeting on every avatar.
							for (int j = 0; j < m_avatarManager.GetNumAvatars(); j++) {

								if (avatars[j] != null) {
									avatars[j].m_targetActivated = false;
								}
							}

							selectedHealTarget = true;
						} else {
							// A normal tap on an avatar makes it the selected avatar.
							m_selectedAvatar = i;
						}

						// Any avatar tap also cancels a pending mark targeting on the enemies.
						for (int j = 0; j < m_enemyManager.GetNumEnemies(); j++) {

							if (enemies[j] != null) {
								enemies[j].m_targetActivated = false;
							}
						}
					}
				}

				// check if the current hero is charging, if so you cannot move or
				// change target
				boolean currentHeroIsCharging = false;

				// An avatar in the middle of a lunar charge cannot be given a new attack target or
				// a move order.
				if (m_selectedAvatar != -1) {
					if (avatars[m_selectedAvatar].m_lunarCharging) {
						currentHeroIsCharging = true;
					}
				}

				// didn't touch avatar, so check for enemy selection
				if (!m_avatarTouched) {

					// if avatar is charging, cannot select another attack target!
					if (!currentHeroIsCharging) {

						// Enemies are checked only when no avatar was tapped this frame. Dead
						// enemies are skipped.
						for (int i = 0; i < m_enemyManager.GetNumEnemies(); i++) {

							if (!enemies[i].IsDead()) {

								if (enemies[i].IsSelected()) {
									finalSelected = enemies[i];
									m_enemyTouched = true;

									// check for activation of target mark
									if (enemies[i].m_targetActivated) {

										// Mark targeting mirrors heal targeting: the overlay and
										// cooldown start only when g_markTarget changes, and every
										// enemy's pending flag is cleared.
										if (enemies[i] != Globals.GetInstance().g_markTarget) {
											Globals.GetInstance().g_abilityUseOverlay.Activate();
											Globals.GetInstance().g_activateTargetMarkCooldown = true;
											Globals.GetInstance().g_markTarget = enemies[i];
										}

										for (int j = 0; j < m_enemyManager.GetNumEnemies(); j++) {

											if (enemies[j] != null) {
												enemies[j].m_targetActivated = false;
											}
										}
									}

									// if there is a currently selected char, set
									// his
									// target
									if (m_selectedAvatar > -1) {

										// cleric cannot attack
										if (m_avatarManager.GetAvatar(m_selectedAvatar).m_entityIndex != 1) {
											// Avatars with m_entityIndex 1 never receive attack
											// targets. Their refusal message shows only on the
											// first frame of a press (g_screenTimesPressed is 0)
											// and only when g_showCooldownError is set.
											avatars[m_selectedAvatar].ClearTarget();
											avatars[m_selectedAvatar].SetTarget(enemies[i]);
										} else {
											if (Globals.GetInstance().g_screenTimesPressed == 0 && Globals.GetInstance().g_showCooldownError) {
												Globals.GetInstance().g_messageOutput.RenderText("Cleric cannot attack enemies");
											}
										}
									}
								}
							}
						}
					} else {
						// The charge message is shown only in tactics mode, where the player is
						// issuing orders.
						if (Globals.GetInstance().g_tactics) {
							Globals.GetInstance().g_messageOutput.RenderText("Hero must complete charge action");
						}
					}
				}

				// activate selection circle on finally selected game entity
				if (finalSelected != null && !selectedHealTarget) {
					// A heal-target tap does not light a selection circle, because it did not
					// change the selection.
					finalSelected.ActivateSelectionCircle();
				}

				// A tap that hit neither an avatar nor an enemy is a move order for the selected
				// avatar.
				if (!m_avatarTouched && !m_enemyTouched) {

					// if avatar is charging... can't move
					if (!currentHeroIsCharging) {

						if (m_selectedAvatar != -1) {
							// The target is cleared before MoveTo, so the avatar walks to the
							// point instead of resuming its attack.
							avatars[m_selectedAvatar].SetSpeed();
							avatars[m_selectedAvatar].ClearTarget();
							avatars[m_selectedAvatar].MoveTo(mouseX, mouseY);

							if (avatars[m_selectedAvatar].m_findingNewTarget) {
								avatars[m_selectedAvatar].m_findingNewTarget = false;
							}

							// Marks the destination on the ground.
							m_selectionCircleManager.ActivateRing(mouseX, mouseY);
						}

						// non finally selected units - not selected!
						for (int i = 0; i < m_avatarManager.GetNumAvatars(); i++) {

							// A tap on empty ground also cancels any pending heal or mark
							// targeting.
							if (avatars[i] != null) {

								if (avatars[i].m_targetActivated) {
									avatars[i].m_targetActivated = false;
								}
							}
						}

						for (int i = 0; i < m_enemyManager.GetNumEnemies(); i++) {

							if (enemies[i] != null) {

								if (enemies[i].m_targetActivated) {
									enemies[i].m_targetActivated = false;
								}
							}
						}
					} else {
						// avatar was charging
						if (Globals.GetInstance().g_tactics) {
							Globals.GetInstance().g_messageOutput.RenderText("Hero must complete charge action");
						}
					}
				}
			}
		}

		// Releasing the screen clears the press latch and the press counter. While a finger stays
		// down the counter is capped at 3.
		if (!Gdx.input.isTouched()) {
			m_screenTouched = false;
			Globals.GetInstance().g_screenTimesPressed = 0;

		} else {

			if (Globals.GetInstance().g_screenTimesPressed > 3) {
				Globals.GetInstance().g_screenTimesPressed = 3;
			}
		}
	}

	/**
	 * Per-frame update. It applies cheats and music and runs the tutorial scripts, then calls
	 * Input, then runs the real-time game, tactics mode or the pause menu depending on g_paused
	 * and g_tactics. After that it handles the defeat sequence and the achievement queue, and
	 * finally records the back-key state for BackButtonPressed. The order matters: the touch flags
	 * are cleared after Input, and the end-level screen is created in the unpaused branch before
	 * the paused branch drives it.
	 */
	@Override
	public void Logic(float deltaT) {

		// cheats
		if (Z_Cheats.GetInstance().z_cheatsEnabled) {

			// A starting-state cheat of -1 or 0 does nothing. Any other value kills every enemy,
			// and values 2 and 3 also mark the level ready for transition immediately.
			if (Z_Cheats.GetInstance().z_startingGameState != -1 && Z_Cheats.GetInstance().z_startingGameState != 0) {

				m_enemyManager.InstantKillAllEnemies();

				switch (Z_Cheats.GetInstance().z_startingGameState) {
					case 1:

						break;
					case 2:
						m_enemyManager.m_readyForTransition = true;
						break;
					case 3:
						m_enemyManager.m_readyForTransition = true;
						break;
				}
			}
		}

		// play music
		if (Globals.GetInstance().g_optionsMusicOn) {
			// When the track stops, a random gap of nextInt(5) + 5, so 5 to 9 whole seconds, runs
			// before it is replayed.
			if (!m_music.isPlaying()) {

				if (!m_musicOnCooldown) {
					m_musicOnCooldown = true;
					m_musicTimer = Globals.GetInstance().g_random.nextInt(5) + 5;
				}

				if (m_musicOnCooldown) {

					m_musicTimer -= deltaT;

					if (m_musicTimer <= 0.0f) {
						m_musicOnCooldown = false;
						m_music.play();
					}
				}
			}
		}

		// tactics mode tutorial
		if (m_tutorial2) {

			// The tactics tutorial steps through its messages on timers and freezes while paused.
			if (!Globals.GetInstance().g_paused) {

				switch (m_tutorial2Steps) {
					case 0:

						if (m_tutorial2Timer1 <= 0.0f) {
							m_tutorialText1 = "This mode allows you to";
							m_tutorialText2 = "pause the action and plan your";
							m_tutorialText3 = "moves strategically.";
							m_numTutorialLines = 3;
							m_tutorial2Steps = 1;
						} else {
							m_tutorial2Timer1 -= deltaT;
						}

						break;
					case 1:

						if (m_tutorial2Timer2 <= 0.0f) {
							m_tutorialText1 = "You have a limited number of";
							m_tutorialText2 = "uses per fight so use it wisely!";
							m_tutorialText3 = "";
							m_numTutorialLines = 2;
							m_tutorial2Steps = 2;
						} else {
							m_tutorial2Timer2 -= deltaT;
						}

						break;
					case 2:

						if (m_tutorial2Timer3 <= 0.0f) {
							m_tutorialText1 = "Good luck!";
							m_tutorialText2 = "";
							m_tutorialText3 = "";
							m_numTutorialLines = 1;
							m_tutorial2Steps = 3;

						} else {
							m_tutorial2Timer3 -= deltaT;
						}

						break;
					case 3:

						if (m_tutorial2Timer4 <= 0.0f) {
							m_tutorialText1 = "";
							m_tutorialText2 = "";
							m_tutorialText3 = "";
							m_numTutorialLines = 1;
							m_tutorial2Steps = 4;
							m_renderTutorialBoxArrow1 = false;
							m_renderTutorialBox = false;
							m_tutorial2 = false;
						} else {
							m_tutorial2Timer4 -= deltaT;
						}

						break;
				}
			}
		}

		// tutorial
		if (m_tutorial1) {
			if (!Globals.GetInstance().g_paused) {

				EnemyBase[] enemies = m_enemyManager.GetEnemies();
				AvatarBase[] avatars = m_avatarManager.GetAvatars();

				switch (m_tutorial1Steps) {
					case 0:

						// The 7 s timer adds "An enemy approaches!" once 4.5 s remain, that is
						// after 2.5 s. At zero it prompts the player to select the Warrior and
						// enters tactics mode, which freezes combat until the tap arrives.
						m_tutorial1Timer1 -= deltaT;

						if (m_tutorial1Timer1 <= 4.5f && m_selectedAvatar == -1) {
							m_tutorialText2 = "An enemy approaches!";
						}

						if (m_tutorial1Timer1 <= 0.0f) {

							if (m_selectedAvatar == -1) {

								enemies[0].m_showTacticsSprite = false;
								m_tutorialText1 = "To attack the orc, first select";
								m_tutorialText2 = "the warrior by tapping on him.";
								m_numTutorialLines = 2;
								Globals.GetInstance().g_tactics = true;
							}
						}

						break;
					case 1:

						// Step 1: 3 s after the attack order, the Cleric is sent to 35 px below
						// centre.
						if (m_tutorial1Timer2 <= 0.0f) {
							avatars[1].m_goY = m_screenHeightHalf - 35;
							m_tutorial1Steps = 2;
						} else {
							m_tutorial1Timer2 -= deltaT;
						}

						break;
					case 2:

						// Advances only when GetY equals m_goY exactly, so it relies on the
						// movement code finishing exactly on that value.
						if (avatars[1].GetY() == avatars[1].m_goY) {

							enemies[0].m_showTacticsSprite = false;
							Globals.GetInstance().g_tactics = true;
							m_tutorial1Steps = 3;

							m_tutorialText1 = "The Cleric heals team members.";
							m_tutorialText2 = "The Warrior is injured, tap";
							m_tutorialText3 = "on the Cleric to select her.";
							m_renderTutorialBox = true;
							m_numTutorialLines = 3;
						}

						break;
					case 3:

						if (avatars[1].GetY() == avatars[1].m_goY) {
							Globals.GetInstance().g_tactics = true;
							m_tutorial1Steps = 3;
						}

						break;
					case 6:

						// Step 6 starts 1.75 s after the heal target is set. It unlocks the
						// Warrior's abilities and the Cleric's second ability, and sets each of
						// their cooldown timers to its m_coolDown value.
						if (m_tutorial1Timer3 <= 0.0f) {

							avatars[0].m_renderButtonAbilities = true;
							avatars[0].m_allowAbility[0] = true;
							avatars[0].m_abilities[0].m_coolDownTimer = avatars[0].m_abilities[0].m_coolDown;
							avatars[0].m_allowAbility[1] = true;
							avatars[0].m_abilities[1].m_coolDownTimer = avatars[0].m_abilities[1].m_coolDown;
							avatars[1].m_allowAbility[1] = true;
							avatars[1].m_abilities[1].m_coolDownTimer = avatars[1].m_abilities[1].m_coolDown;
							m_tutorial1Steps = 7;

							m_renderTutorialBox = true;
							m_tutorialText1 = "Each character has unique";
							m_tutorialText2 = "abilities and gain more as";
							m_tutorialText3 = "they level up.";
							m_renderTutorialBoxArrow1 = true;
							m_renderTutorialBoxArrow2 = true;
							m_numTutorialLines = 3;
						} else {
							m_tutorial1Timer3 -= deltaT;
						}

						break;
				}

				// the ability intro timers run during steps 6 and 7 only
				if (m_tutorial1Steps == 6 || m_tutorial1Steps == 7) {

					// Timer 4_1 (6.5 s) runs from the start of step 6, alongside timer 3. Counting
					// from step 6: the ability text appears at 1.75 s, the box is hidden at 6.5 s,
					// and step 8 begins at 7.5 s once timer 4 (1 s) runs out.
					if (m_tutorial1Timer4_1 <= 0.0f) {

						if (m_tutorial1Timer4 <= 0.0f) {
							m_selectedAvatar = 1;
							Globals.GetInstance().g_tactics = true;
							m_tutorial1Steps = 8;

							m_renderTutorialBox = true;
							m_tutorialText1 = "Finally, to move around the";
							m_tutorialText2 = "arena, select a character then";
							m_tutorialText3 = "tap on an empty area.";
							m_numTutorialLines = 3;

							// Turns back on the cooldown logic that the constructor turned off.
							avatars[1].m_abilities[1].m_logicCooldown = true;
						} else {
							m_renderTutorialBoxArrow1 = false;
							m_renderTutorialBoxArrow2 = false;
							m_renderTutorialBox = false;
							m_tutorialText1 = "";
							m_tutorialText2 = "";
							m_tutorialText3 = "";
							m_tutorial1Timer4 -= deltaT;
						}
					} else {
						m_tutorial1Timer4_1 -= deltaT;
					}
				}
			}
		}

		// An ability-button press blocks tap handling for the frame. g_abilityPressed is cleared
		// just below, so the block lasts one frame only.
		if (!Globals.GetInstance().g_abilityPressed && !Globals.GetInstance().g_paused) {

			if (!m_avatarManager.IsTeamDead()) {
				Input(deltaT);
			}
		}

		float mouseX = Globals.GetInstance().GetMouseX(0);
		float mouseY = Globals.GetInstance().GetMouseY(0);

		if (!Globals.GetInstance().g_paused) {
			// These are cleared after Input, so each flag only describes this frame's tap.
			Globals.GetInstance().g_abilityPressed = false;
			m_avatarTouched = false;
			m_enemyTouched = false;

			m_selectionCircleManager.Logic(deltaT);
			m_avatarManager.SelectionCircleLogic(deltaT);
			m_enemyManager.SelectionCircleLogic(deltaT);

			// tutorial
			if (m_tutorial1) {

				if (m_tutorial1Steps == 4) {

					// Step 4 ends when pressing the Cleric's Target Heal button sets
					// m_targetActivated on the Warrior.
					if (m_avatarManager.GetAvatar(0).m_targetActivated) {

						m_tutorial1Steps = 5;
						m_tutorialText1 = "Select the Warrior to set him";
						m_tutorialText2 = "as the Cleric's heal target.";
						m_tutorialText3 = "";
						m_renderTutorialBoxArrow1 = false;
						m_numTutorialLines = 2;
					}
				}
			}

			// set selection circles for clarity
			AvatarBase[] avatars = m_avatarManager.GetAvatars();
			// Keeps each avatar's m_selected in line with m_selectedAvatar. The selected index
			// itself is not null-checked, so that avatar must exist.
			for (int i = 0; i < m_avatarManager.GetNumAvatars(); i++) {

				if (i == m_selectedAvatar) {
					avatars[i].m_selected = true;
				} else {
					if (avatars[i] != null) {
						avatars[i].m_selected = false;
					}
				}
			}

			Globals.GetInstance().g_messageOutput.Logic(deltaT);

			// Real-time play: start messages, combat, the tactics and pause buttons and the
			// end-level trigger run only outside tactics mode.
			if (!Globals.GetInstance().g_tactics) {

				// intro screen and start message
				if ((StatsGame.GetInstance().GetMaxLevelAbsolute() != 1 && !(StatsGame.GetInstance().GetMaxLevelAbsolute() == Globals.GetInstance().g_levelUnlockTactics && StatsGame.GetInstance().GetCurrentLevelAbsolute() == Globals.GetInstance().g_levelUnlockTactics)) && !m_startMessagesCompleted) {

					// The start messages are skipped on the first level and on the tactics-unlock
					// level, which show tutorials instead. Each line slides in to centre and is
					// clamped there.
					if (!m_startMessageExit) {

						if (m_startMessage1XPos < m_screenWidthHalf) {
							m_startMessage1XPos += m_startMessageMoveSpeed * deltaT;

							if (m_startMessage1XPos > m_screenWidthHalf) {
								m_startMessage1XPos = m_screenWidthHalf;
							}
						} else {
							m_startMessage1XPos = m_screenWidthHalf;
						}

						if (m_startMessage2XPos > m_screenWidthHalf) {
							m_startMessage2XPos -= m_startMessageMoveSpeed * deltaT;

							if (m_startMessage2XPos < m_screenWidthHalf) {
								m_startMessage2XPos = m_screenWidthHalf;
							}
						} else {
							m_startMessage2XPos = m_screenWidthHalf;

							m_startMessageWaitTimer -= deltaT;
						}
					}

					if (m_startMessageWaitTimer <= 0.0f) {
						m_startMessageExit = true;
						m_startMessage1XPos += m_startMessageMoveSpeed * deltaT;
						m_startMessage2XPos -= m_startMessageMoveSpeed * deltaT;

						if (m_startMessage1XPos > m_screenWidthHalf + 480) {
							m_startMessagesCompleted = true;
						}
					}
				}

				m_levelTimer += deltaT;

				m_avatarManager.Logic(deltaT);

				// enemy ai does not run when tutorial is occuring
				if (!m_tutorial2) {
					// Enemy AI and threat assessment are frozen for the whole tactics tutorial.
					m_enemyManager.AssessThreat(m_avatarManager.GetAvatars(), deltaT);
					m_enemyManager.Logic(deltaT);
				}

				Globals.GetInstance().g_abilityUseOverlay.Logic(deltaT);

				// tactics button
				if (m_allowTactics) {
					m_buttonTactics.Logic(deltaT);

					// Entering tactics needs the cooldown to be over and a use left. Entry dims
					// the arena to 0.45, swaps the button image, counts a use and records
					// m_usedTacticsMode for the no-tactics achievement.
					if (m_tacticsCooldownTimer <= 0.0f && m_tacticsUseCurrent > 0) {

						if (Gdx.input.isTouched() && m_buttonTactics.IsTouched(Globals.GetInstance().GetMouseX(0), Globals.GetInstance().GetMouseY(0)) && !m_enemyManager.m_readyForTransition && !m_screenTouched && !m_avatarManager.IsTeamDead() && !m_tutorial2) {

							Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundTactics, 0.4f);
							m_buttonTactics.SetRegion((int)(191 * Globals.GetInstance().g_graphicsScaleUp), (int)(128 * Globals.GetInstance().g_graphicsScaleUp), (int)(59 * Globals.GetInstance().g_graphicsScaleUp),
									(int)(60 * Globals.GetInstance().g_graphicsScaleUp));
							m_pauseScreenOverlay.SetAlpha(0.45f);
							m_retreatOrResuming = false;
							m_screenTouched = true;
							m_usedTacticsMode = true;
							Globals.GetInstance().g_tactics = true;
							m_tacticsUseCurrent--;
						}
					} else {

						// The cooldown runs only in real time. When it ends, the button image is
						// switched back to the ready frame.
						if (m_tacticsCooldownTimer > 0.0f) {
							m_tacticsCooldownTimer -= deltaT;

							if (m_tacticsCooldownTimer <= 0.0f) {
								m_buttonTactics.SetRegion((int)(191 * Globals.GetInstance().g_graphicsScaleUp), (int)(65 * Globals.GetInstance().g_graphicsScaleUp), (int)(59 * Globals.GetInstance().g_graphicsScaleUp),
										(int)(60 * Globals.GetInstance().g_graphicsScaleUp));
							}
						}
					}
				}

				m_buttonPause.Logic(deltaT);

				// && binds tighter than ||, so a pending back-button press pauses even when none
				// of the touch conditions hold.
				if (m_backButtonPressed || Gdx.input.isTouched() && m_buttonPause.IsTouched(mouseX, mouseY) && !m_enemyManager.m_readyForTransition && !m_screenTouched && !m_avatarManager.IsTeamDead()) {
					m_pauseScreenOverlay.SetAlpha(0.65f);
					m_screenTouched = true;
					m_backButtonPressed = false;
					Globals.GetInstance().g_paused = true;
					Globals.GetInstance().PlaySoundButton(m_soundButton);
				}

				// check for end level screen ready to render
				if (m_enemyManager.m_readyForTransition) {

					// make sure achievement bar shows first
					if (m_showingAchievement) {
						// While the bar is showing, the wait is held at 1 s, so the transition
						// begins 1 s after the last achievement finishes.
						m_showingAchievementEndLevelWait = 1.0f;
					} else {
						m_showingAchievementEndLevelWait -= deltaT;

						if (m_showingAchievementEndLevelWait <= 0.0f) {

							// Entering the transition sets g_paused, so later frames run the
							// paused branch, which drives the fade and the end-level screen.
							Globals.GetInstance().g_paused = true;
							m_loadScreen.m_maxFadeOut = 1.0f;
							m_loadScreen.m_fadeSpeed = 1.75f;

							// if cheat 2 or 3 has been overriden just set the black bars to fade
							// immediately
							if (Z_Cheats.GetInstance().z_cheatsEnabled && (Z_Cheats.GetInstance().z_startingGameState == 2 || Z_Cheats.GetInstance().z_startingGameState == 3)) {
								// With starting-state cheat 2 or 3 the fade is skipped: the
								// overlay is cleared and the end-level screen shows at once.
								m_loadScreen.m_alpha = 0.0f;
								m_loadScreen.m_fadingDone = true;
								m_renderingEndLevelScreen = true;
							} else {
								m_loadScreen.StartFadeOut();
							}

							// The end-level screen is created only for a living team. The paused
							// branch uses it under the same condition.
							if (!m_avatarManager.IsTeamDead()) {
								m_endLevelScreen = new EndLevelScreen();
							}
						}
					}
				}
			} else if (m_allowTactics) {
				// Tactics mode: the tactics button leaves it, and the cooldown starts from
				// g_tacticsCooldown. The button shows the cooldown frame when that value is
				// positive, otherwise the ready frame.
				m_buttonTactics.Logic(deltaT);

				if (Gdx.input.isTouched() && m_buttonTactics.IsTouched(mouseX, mouseY) && !m_enemyManager.m_readyForTransition && !m_screenTouched) {
					Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundTactics, 0.4f);

					m_screenTouched = true;
					Globals.GetInstance().g_tactics = false;

					if (Globals.GetInstance().g_tacticsCooldown > 0.0f) {
						m_buttonTactics.SetRegion((int)(191 * Globals.GetInstance().g_graphicsScaleUp), (int)(3 * Globals.GetInstance().g_graphicsScaleUp), (int)(59 * Globals.GetInstance().g_graphicsScaleUp), (int)(60 * Globals.GetInstance().g_graphicsScaleUp));
					} else {
						m_buttonTactics.SetRegion((int)(191 * Globals.GetInstance().g_graphicsScaleUp), (int)(65 * Globals.GetInstance().g_graphicsScaleUp), (int)(59 * Globals.GetInstance().g_graphicsScaleUp), (int)(60 * Globals.GetInstance().g_graphicsScaleUp));
					}

					m_tacticsCooldownTimer = Globals.GetInstance().g_tacticsCooldown;
				}

				m_cancelSkill.Logic(deltaT);

				if (Gdx.input.isTouched() && m_cancelSkill.IsTouched(mouseX, mouseY) && !m_enemyManager.m_readyForTransition && !m_screenTouched) {

					// unbuffer all abilities
					if (m_selectedAvatar != -1) {
						if (m_avatarManager.GetAvatar(m_selectedAvatar) != null) {

							// Clears the buffered flag on abilities 0 to 3 of the selected avatar,
							// so every avatar is expected to have four abilities.
							for (int i = 0; i < 4; i++) {
								m_avatarManager.GetAvatar(m_selectedAvatar).m_abilities[i].m_buffered = false;
							}
						}
					}

					m_screenTouched = true;
				}
			} else {
				// Tactics is on but not allowed, as in tutorial 1 before the unlock level. Only
				// the pause button works here.
				m_buttonPause.Logic(deltaT);

				if (m_backButtonPressed || Gdx.input.isTouched() && m_buttonPause.IsTouched(mouseX, mouseY) && !m_enemyManager.m_readyForTransition && !m_screenTouched && !m_avatarManager.IsTeamDead()) {
					m_pauseScreenOverlay.SetAlpha(0.65f);
					m_screenTouched = true;
					m_backButtonPressed = false;
					Globals.GetInstance().g_paused = true;
					Globals.GetInstance().PlaySoundButton(m_soundButton);
				}
			}

			if (!m_fadedIn) {
				// The opening fade uses g_cappedDelta rather than deltaT.
				m_loadScreen.Logic(Globals.GetInstance().g_cappedDelta);

				if (m_loadScreen.m_fadingDone) {
					m_fadedIn = true;
				}
			}

			// victory shit
			if (m_enemyManager.m_battleCompleted && !Globals.GetInstance().g_tactics) {

				// The victory animation starts once m_waitVictoryObjects runs out. It starts at 0,
				// so in practice the animation begins at once. The symbols move at 1575 px/s
				// towards 100 px above centre, and each is clamped there when it overshoots.
				if (m_waitVictoryObjects <= 0.0f) {

					float victoryObjectMoveSpeed = 1575;
					float yPosStop = m_screenHeightHalf + 100;

					// shield
					if (m_victorySymbolShield.GetY() > yPosStop) {
						m_victorySymbolShield.SetPosition(m_victorySymbolShield.GetX(), m_victorySymbolShield.GetY() - (Globals.GetInstance().g_cappedDelta * victoryObjectMoveSpeed));

						if (m_victorySymbolShield.GetY() < yPosStop) {
							m_victorySymbolShield.SetPosition(m_screenWidthHalf, yPosStop);
						}
					} else {
						m_victorySymbolShield.SetPosition(m_screenWidthHalf, yPosStop);
					}

					// swords
					float xSwordOffset = 20.0f;
					// The two swords end 20 px either side of centre, so they cross over the
					// shield.
					float xSwordPos = m_screenWidthHalf - xSwordOffset;

					if (m_victorySymbolSword1.GetY() > yPosStop) {
						// MoveToPos is called twice with the same arguments, once for the X result
						// and once for the Y result.
						m_victorySymbolSword1.SetPosition(Z_Helper.GetInstance().MoveToPos(m_victorySymbolSword1.GetX(), m_victorySymbolSword1.GetY(), xSwordPos, yPosStop, Globals.GetInstance().g_cappedDelta * victoryObjectMoveSpeed).x, Z_Helper.GetInstance().MoveToPos(m_victorySymbolSword1.GetX(), m_victorySymbolSword1.GetY(), xSwordPos, yPosStop, Globals.GetInstance().g_cappedDelta * victoryObjectMoveSpeed).y);

						if (m_victorySymbolSword1.GetY() < yPosStop) {
							m_victorySymbolSword1.SetPosition(xSwordPos, yPosStop);
						}
					} else {
						m_victorySymbolSword1.SetPosition(xSwordPos, yPosStop);
					}

					xSwordPos = m_screenWidthHalf + xSwordOffset;

					if (m_victorySymbolSword2.GetY() > yPosStop) {
						m_victorySymbolSword2.SetPosition(Z_Helper.GetInstance().MoveToPos(m_victorySymbolSword2.GetX(), m_victorySymbolSword2.GetY(), xSwordPos, yPosStop, Globals.GetInstance().g_cappedDelta * victoryObjectMoveSpeed).x, Z_Helper.GetInstance().MoveToPos(m_victorySymbolSword2.GetX(), m_victorySymbolSword2.GetY(), xSwordPos, yPosStop, Globals.GetInstance().g_cappedDelta * victoryObjectMoveSpeed).y);

						if (m_victorySymbolSword2.GetY() < yPosStop) {
							m_victorySymbolSword2.SetPosition(xSwordPos, yPosStop);
						}
					} else {
						m_victorySymbolSword2.SetPosition(xSwordPos, yPosStop);
					}

					// heading
					if (m_victorySymbolHeading.GetX() < m_screenWidthHalf) {
						// The heading slides in from the left along the stop height.
						m_victorySymbolHeading.SetPosition(m_victorySymbolHeading.GetX() + (Globals.GetInstance().g_cappedDelta * victoryObjectMoveSpeed), yPosStop);

						if (m_victorySymbolHeading.GetX() > m_screenWidthHalf) {
							m_victorySymbolHeading.SetPosition(m_screenWidthHalf, yPosStop);
						}
					} else {
						m_victorySymbolHeading.SetPosition(m_screenWidthHalf, yPosStop);
					}

					// Each landing sound plays once, as its symbol comes within 300 px of the stop
					// height. For the heading, the trigger is coming within 325 px of centre
					// horizontally.
					if (!m_victorySoundPlayed1 && m_victorySymbolShield.GetY() < yPosStop + 300.0f) {
						Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundVictoryShield1, 0.075f);
						m_victorySoundPlayed1 = true;
					}

					if (!m_victorySoundPlayed2 && m_victorySymbolSword1.GetY() < yPosStop + 300.0f) {
						Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundVictoryShield1, 0.075f);
						m_victorySoundPlayed2 = true;
					}

					if (!m_victorySoundPlayed3 && m_victorySymbolSword2.GetY() < yPosStop + 300.0f) {
						Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundVictoryShield1, 0.075f);
						m_victorySoundPlayed3 = true;
					}

					if (!m_victorySoundPlayed4 && m_victorySymbolHeading.GetX() > m_screenWidthHalf - 325) {
						Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundVictoryShield1, 0.075f);
						m_victorySoundPlayed4 = true;
					}
				} else {
					m_waitVictoryObjects -= Globals.GetInstance().g_cappedDelta;
				}
			}
			// end victory shit
		} else {

			// The paused branch covers the pause menu, and also the end-level transition, which
			// sets g_paused.
			m_buttonResume.Logic(Globals.GetInstance().g_cappedDelta);
			m_buttonRetreat.Logic(Globals.GetInstance().g_cappedDelta);

			// Once the retreat flash finishes, the screen fades to black and then returns to the
			// game menu.
			if (m_buttonRetreat.m_completed) {

				m_loadScreen.StartFadeOut();
				m_loadScreen.Logic(Globals.GetInstance().g_cappedDelta);

				if (m_loadScreen.m_fadingDone) {

					Globals.GetInstance().GoToGameMenuScreen();
				}
			}

			if (!m_retreatOrResuming) {

				// Resume unpauses at once, and the same tap is still latched, so it does not also
				// act on the arena.
				if (Gdx.input.isTouched() && m_buttonResume.IsTouched(mouseX, mouseY) && !m_enemyManager.m_readyForTransition) {

					Globals.GetInstance().g_paused = false;
					m_retreatOrResuming = false;
					Globals.GetInstance().PlaySoundButton(m_soundButton);
				}

				// A back press while paused acts as retreat, with the flash made silent.
				if (m_backButtonPressed || Gdx.input.isTouched() && m_buttonRetreat.IsTouched(mouseX, mouseY) && !m_enemyManager.m_readyForTransition) {
					
					if (m_backButtonPressed) {
						m_buttonRetreat.m_silentFlash = true;
					}
					
					m_buttonRetreat.StartFlash();
					m_retreatOrResuming = true;
					m_backButtonPressed = false;

					Globals.GetInstance().PlaySoundButton(m_soundButton);
				}
			}

			// Continues the end-level fade. Only after it finishes does the end-level screen take
			// over rendering and logic.
			if (m_enemyManager.m_readyForTransition && m_showingAchievementEndLevelWait <= 0.0f) {

				// do transition to end level screen - INSTEAD OF
				// GOING TO GAME MENU SCREEN!!!!
				m_loadScreen.Logic(Globals.GetInstance().g_cappedDelta);

				if (m_loadScreen.m_fadingDone) {

					if (!m_avatarManager.IsTeamDead()) {

						m_renderingEndLevelScreen = true;
						m_endLevelScreen.Logic(deltaT);
					}
				}
			}
		}

		if (m_avatarManager.IsTeamDead() && !m_gameOver) {

			// 2.25 s after the whole team dies, the overlay starts fading from 0 to 0.7 alpha.
			m_deadWaitTimer -= deltaT;

			if (m_deadWaitTimer <= 0.0f) {

				m_pauseScreenOverlay.m_alpha = 0.0f;
				m_pauseScreenOverlay.m_maxFadeOut = 0.7f;
				m_pauseScreenOverlay.StartFadeOut();
				m_gameOver = true;
			}
		}

		if (m_gameOver) {

			m_pauseScreenOverlay.Logic(deltaT);

			// After the dim finishes, the defeat text is held for 2.25 s. Then the black fade
			// runs, and the game menu follows when it completes.
			if (m_pauseScreenOverlay.m_fadingDone) {

				m_waitOnGameOverScreenTimer -= deltaT;

				if (m_waitOnGameOverScreenTimer <= 0.0f) {

					m_loadScreen.StartFadeOut();
					m_loadScreen.Logic(deltaT);

					if (m_loadScreen.m_fadingDone) {

						// go to menu
						Globals.GetInstance().GoToGameMenuScreen();
					}
				}
			}
		}

		// check for achievement unlocked
		if (GlobalAchievements.GetInstance().m_miscAchievementUnlockedThisFrame) {

			// wait if the level victory screen is active
			if (m_enemyManager.m_battleCompleted) {

				// After a victory, the first unlock starts the 1.65 s delay once. The global flag
				// is not cleared until the delay ends, so this block keeps running and counting
				// down each frame.
				if (!m_achievementWaitAfterVictorySymbolsTimerStarted) {
					m_achievementWaitAfterVictorySymbolsTimer = m_achievementWaitAfterVictorySymbolsDuration;
					m_achievementWaitAfterVictorySymbolsTimerStarted = true;
				}

			} else {
				// Outside a victory, achievements are queued without delay.
				m_achievementWaitAfterVictorySymbolsTimer = 0.0f;
			}

			if (m_achievementWaitAfterVictorySymbolsTimer > 0.0f) {
				m_achievementWaitAfterVictorySymbolsTimer -= deltaT;
			}

			if (m_achievementWaitAfterVictorySymbolsTimer <= 0.0f) {

				// slot granted achievements to free indices
				for (int i = 0; i < GlobalAchievements.GetInstance().m_miscNumAchievements; i++) {

					// Each achievement unlocked this frame goes into the first free slot, and the
					// bar is started if it is idle. With all ten slots full the achievement is
					// dropped, though its flag is still cleared.
					if (GlobalAchievements.GetInstance().m_miscAchievementInfo[i].m_unlockedThisFrame) {

						// find out which to insert into unused slot
						for (int j = 0; j < m_achievementGrantedIndicesCount; j++) {

							if (m_achievementGrantedIndices[j] == -1) {

								// activate achievement bar if necessary
								if (!m_showingAchievement) {
									m_currentAchievementCount = j;
									m_achievementBar.Activate(m_fontNarkisimSmall, m_fontButton, i);
								}

								// set achievement grant index
								m_achievementGrantedIndices[j] = i;

								break;
							}
						}

						// reset for next iteration
						GlobalAchievements.GetInstance().m_miscAchievementInfo[i].m_unlockedThisFrame = false;

						m_showingAchievement = true;
					}
				}

				// Cleared only after the queueing has run.
				GlobalAchievements.GetInstance().m_miscAchievementUnlockedThisFrame = false;
			}
		}

		if (m_showingAchievement && m_achievementWaitAfterVictorySymbolsTimer <= 0.0f) {

			if (!m_achievementBar.m_active) {

				// When the bar finishes, its slot is freed and the lowest-index occupied slot is
				// shown next. Display order follows slot position, not arrival order.
				m_achievementGrantedIndices[m_currentAchievementCount] = -1;
				boolean anotherAchievement = false;

				for (int i = 0; i < m_achievementGrantedIndicesCount; i++) {

					if (m_achievementGrantedIndices[i] != -1) {
						m_currentAchievementCount = i;
						m_achievementBar.Activate(m_fontButton, m_fontButton, m_achievementGrantedIndices[i]);
						anotherAchievement = true;
						break;
					}
				}

				if (!anotherAchievement) {
					m_showingAchievement = false;
				}

			} else {
				m_achievementBar.Logic(deltaT);
			}
		}

		// Recorded for the next BackButtonPressed call, which ignores presses while this is true.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.A)) {
			m_localBackButtonPressed = true;
		} else {
			m_localBackButtonPressed = false;
		}
	}

	/**
	 * Draws one frame: the background, the arena units, the bottom panel and HUD text, then
	 * tutorial text, the wave banner, victory symbols, the defeat text, the pause panel and the
	 * load overlay, in that order. Once the transition completes, only the end-level screen is
	 * drawn instead. The achievement bar and black bars always go on top. Render also advances the
	 * wave banner and the closing tutorial timer, and runs the victory achievement checks.
	 */
	@Override
	public void Render() {

		if (!m_renderingEndLevelScreen) {

			// draw background
			m_background.Render();

			// draw beta if necessary
			if (Z_Cheats.GetInstance().z_debugBuild) {
				m_beta.Render();
			}

			// The tactics dim goes behind the units so they stay bright. It is not used during
			// tutorial 1.
			if (Globals.GetInstance().g_tactics && !m_tutorial1) {
				m_pauseScreenOverlay.Render();
			}

			m_selectionCircleManager.Render();

			m_avatarManager.RenderFancyLines();

			if (Globals.GetInstance().g_tactics) {
				m_avatarManager.RenderTacticsLines();
			}

			m_avatarManager.RenderAbilitiesMiscBottom();

			m_enemyManager.RenderSelectionCircles();
			m_avatarManager.RenderSelectionCircles();
			m_avatarManager.RenderArcaneSaws();

			m_enemyManager.Render();
			m_avatarManager.Render();

			m_enemyManager.RenderAttack();
			m_avatarManager.RenderAttack();

			// avatars and enemies stats
			m_enemyManager.RenderCombatText(m_fontCombatNumbers, m_fontCombatNumbers);
			m_avatarManager.RenderCombatText(m_fontCombatNumbers, m_fontCombatNumbers);

			// ability description text
			m_avatarManager.RenderAbilitiesText();

			// The bottom panel and its decorations are drawn after the units, so they cover
			// anything below the panel line.
			m_leftPanel.Render();

			// honey combs
			for (int i = 0; i < 2; i++) {
				m_panelHoneyComb[i].Render();
			}

			// layers
			for (int i = 0; i < 8; i++) {
				m_panelBorders[i].Render();
			}

			// panel corners
			for (int i = 0; i < 4; i++) {
				m_panelCorners[i].Render();
			}

			m_avatarManager.RenderButtonAbilities();

			// render wave counter
			StringBuilder buffer = Globals.GetInstance().g_stringBuffer;
			boolean showWaveCounter = true;

			// A z_showWaveCounter cheat value of 0 hides the counter.
			if (Z_Cheats.GetInstance().z_cheatsEnabled) {

				if (Z_Cheats.GetInstance().z_showWaveCounter == 0) {
					showWaveCounter = false;
				}
			}

			if (showWaveCounter) {
				// The shared Globals StringBuilder is emptied before each use.
				buffer.delete(0, buffer.length());
				buffer.append("wave ").append(m_enemyManager.m_waveCounterForMessage).append("/").append(m_enemyManager.m_numWaves);

				m_fontNarkisimSmall.setColor(Color.BLACK);
				m_fontNarkisimSmall.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf + 93 + (int)Globals.GetInstance().g_fullScreenExtraPixelsX, m_screenHeightHalf + 393 + (int)Globals.GetInstance().g_fullScreenExtraPixelsY, 200.0f, 3, true);
			}

			if ((StatsGame.GetInstance().GetMaxLevelAbsolute() != 1 && !(StatsGame.GetInstance().GetMaxLevelAbsolute() == Globals.GetInstance().g_levelUnlockTactics && StatsGame.GetInstance().GetCurrentLevelAbsolute() == Globals.GetInstance().g_levelUnlockTactics)) && !m_startMessagesCompleted) {

				buffer.delete(0, buffer.length());
				buffer.append("Heroes of Riverwood.");

				// The font scale is changed only for these lines and is restored to
				// g_fontDownScaleRatio straight after. Every temporary font change in Render
				// follows this pattern.
				m_fontCombatNumbers.getData().setScale(m_introTextSize);
				m_fontCombatNumbers.setColor(Color.WHITE);
				// halign 3 has the libGDX Align.center bit set, so each line is centred in a 460
				// px box that starts 230 px left of the line's position.
				m_fontCombatNumbers.draw(Z_StaticsManager.m_renderer, buffer, m_startMessage1XPos - 230.0f, m_startMessage1YPos, 460.0f, 3, true);

				buffer.delete(0, buffer.length());
				buffer.append("Prepare for battle!");

				m_fontCombatNumbers.draw(Z_StaticsManager.m_renderer, buffer, m_startMessage2XPos - 230.0f, m_startMessage2YPos - 5.0f, 460.0f, 3, true);

				m_fontCombatNumbers.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
			}

			// draw tactics button
			if (m_allowTactics) {
				m_buttonTactics.Render();

				if (!Globals.GetInstance().g_tactics) {

					buffer.delete(0, buffer.length());
					buffer.append(m_tacticsUseCurrent);

					// The font's alpha is saved and restored, so that drawing the uses counter
					// does not change the colour other code uses with this font.
					float messageOutputAlpha = m_fontButton.getColor().a;
					m_fontButton.setColor(1.0f, 1.0f, 1.0f, 1.0f);

					m_fontButton.getData().setScale(0.675f);
					m_fontButton.draw(Z_StaticsManager.m_renderer, buffer, m_buttonTactics.GetX() - 50.0f, m_buttonTactics.GetY() + 18.0f, 100.0f, 3, true);
					m_fontButton.setColor(1.0f, 1.0f, 1.0f, messageOutputAlpha);
					m_fontButton.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
				}
			}

			// draw cancel skill or pause button
			if (Globals.GetInstance().g_tactics && !m_tutorial1) {

				if (m_selectedAvatar != -1) {

					// The selected avatar is not null-checked here, so the index must point at an
					// existing avatar.
					if (!m_avatarManager.GetAvatar(m_selectedAvatar).m_dead) {
						m_cancelSkill.Render();
					}
				}

			} else {
				m_buttonPause.Render();
			}

			// tutorial sprite
			if (m_renderTutorialBox) {
				m_tutorialSprite.Render();
			}

			// tutorial arrow
			if (m_renderTutorialBoxArrow1) {
				m_tutorialBoxArrow1.Render();
			}

			if (m_renderTutorialBoxArrow2) {
				m_tutorialBoxArrow2.Render();
			}

			// Step 9 is included so the closing message stays visible after m_tutorial1 is
			// cleared.
			if (m_tutorial1 || m_tutorial2 || m_tutorial1Steps == 9) {

				m_fontButton.setColor(1.0f, 1.0f, 1.0f, 1.0f);

				int yPos = 0;

				// The first line's offset below centre depends on the line count: 172 px for one
				// line, 152 px for two, 135 px for three. Lines are 36 px apart, so three lines
				// sit at 135, 171 and 207 px below centre.
				switch (m_numTutorialLines) {
					case 1:
						yPos = 172;
						break;
					case 2:
						yPos = 152;
						break;
					case 3:
						yPos = 135;
						break;
				}

				int yGap = 36;

				m_fontCombatNumbers.getData().setScale(0.46f);

				// render text 1
				Globals.GetInstance().RenderTextCustomProperties(m_fontCombatNumbers, m_tutorialText1, m_screenWidthHalf - 225, (m_screenHeightHalf - yPos) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY, 450.0f, 3, Color.WHITE);
				yPos += yGap;
				Globals.GetInstance().RenderTextCustomProperties(m_fontCombatNumbers, m_tutorialText2, m_screenWidthHalf - 225, (m_screenHeightHalf - yPos) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY, 450.0f, 3, Color.WHITE);
				yPos += yGap;
				Globals.GetInstance().RenderTextCustomProperties(m_fontCombatNumbers, m_tutorialText3, m_screenWidthHalf - 225, (m_screenHeightHalf - yPos) - (int)Globals.GetInstance().g_fullScreenExtraPixelsY, 450.0f, 3, Color.WHITE);

				m_fontCombatNumbers.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);

				if (m_tutorial1Steps == 9) {

					// The closing message's 3 s timer runs here in Render on g_cappedDelta. Step
					// 10 then hides the box.
					m_tutorial1Timer5 -= Globals.GetInstance().g_cappedDelta;

					if (m_tutorial1Timer5 < 0.0f) {
						m_tutorialText1 = "";
						m_tutorialText2 = "";
						m_tutorialText3 = "";
						m_renderTutorialBox = false;
						m_tutorial1Steps = 10;

					}
				}
			}

			Globals.GetInstance().g_messageOutput.Render(m_fontCombatNumbers);

			// render wave message
			if (m_enemyManager.m_waveMessageShow) {

				// The banner's movement is advanced here, and freezes while paused or in tactics
				// mode, although the banner is still drawn.
				if (!Globals.GetInstance().g_paused && !Globals.GetInstance().g_tactics) {

					if (!m_waveMessageShowing) {
						m_waveMessageShowing = true;
						m_waveMessageYCurrent = m_waveMessageYStart;
						m_waveMessageWaitTimer = 1.5f;
						m_waveMessageGoingDown = true;
					}

					if (m_waveMessageShowing) {

						// at start, going down
						if (m_waveMessageYCurrent > (m_screenHeightHalf + 200) + (int)Globals.GetInstance().g_fullScreenExtraPixelsY && m_waveMessageGoingDown) {

							m_waveMessageYCurrent -= Globals.GetInstance().g_cappedDelta * 700.0f;

							if (m_waveMessageYCurrent <= (m_screenHeightHalf + 250) + (int)Globals.GetInstance().g_fullScreenExtraPixelsY) {
								m_waveMessageYCurrent = (m_screenHeightHalf + 250) + (int)Globals.GetInstance().g_fullScreenExtraPixelsY;
								m_waveMessageGoingDown = false;
							}

						} else {

							// wait
							if (m_waveMessageWaitTimer > 0.0f) {
								m_waveMessageWaitTimer -= Globals.GetInstance().g_cappedDelta;
							} else {
								// finally go up
								m_waveMessageYCurrent += Globals.GetInstance().g_cappedDelta * 700.0f;

								// When the banner is back at its start, it is hidden, the enemy
								// manager's between-wave timer is reset, and the local state is
								// reset for the next wave.
								if (m_waveMessageYCurrent >= m_waveMessageYStart) {
									m_waveMessageYCurrent = m_waveMessageYStart;
									m_enemyManager.m_waveMessageShow = false;
									m_enemyManager.m_waveWaitShowMessageBetweenWaveTimer = m_enemyManager.m_waveWaitShowMessageBetweenWave;
									m_waveMessageShowing = false;
								}
							}
						}
					}
				}

				buffer.delete(0, buffer.length());
				buffer.append("Wave ").append(m_enemyManager.m_waveCounterForMessage).append("/").append(m_enemyManager.m_numWaves).append(" incoming!");

				m_fontCombatNumbers.getData().setScale(m_introTextSize);
				m_fontCombatNumbers.setColor(Color.WHITE);
				m_fontCombatNumbers.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf - 200, m_waveMessageYCurrent, 400.0f, 3, true);

				m_fontCombatNumbers.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
			}

			// These checks run on every frame drawn after the battle completes. They use absolute
			// level 1 for the tutorial, and levels 10, 20, 30 and 40 on the quest screen for the
			// bosses.
			if (m_enemyManager.m_battleCompleted) {

				// achievement unlock tutorial
				if (StatsGame.GetInstance().GetCurrentLevelAbsolute() == 1) {
					GlobalAchievements.GetInstance().Unlock_TutorialDone();
				}

				// unlock gorlock achievement
				if (StatsGame.GetInstance().GetCurrentLevelAbsolute() == 10 && StatsGame.GetInstance().m_menuIsQuestScreen) {
					GlobalAchievements.GetInstance().Unlock_DefeatGorlock();
					GlobalAchievements.GetInstance().Unlock_DefeatGorlockTimer(m_levelTimer);

					// check for 2 or less avatars
					if (m_avatarManager.m_numActiveAvatars <= 2) {
						GlobalAchievements.GetInstance().Unlock_DefeatGorlockDuo();
					}

					// check if no burn
					if (!Globals.GetInstance().g_gorlockBurn) {
						GlobalAchievements.GetInstance().Unlock_DefeatGorlockNoBurn();
					}
				}

				// unlock zepher achievement stuff
				if (StatsGame.GetInstance().GetCurrentLevelAbsolute() == 20 && StatsGame.GetInstance().m_menuIsQuestScreen) {

					GlobalAchievements.GetInstance().Unlock_DefeatZepher();
					GlobalAchievements.GetInstance().Unlock_DefeatZepherTimer(m_levelTimer);

					// how many of team members took damage?
					int avatarsTakenDamage = 0;

					// Counts the avatars in slots 0 to 3 with m_takenDamage set. Fewer than two
					// qualifies.
					for (int i = 0; i < 4; i++) {

						if (Globals.GetInstance().g_avatarManager.GetAvatar(i) != null) {

							if (Globals.GetInstance().g_avatarManager.GetAvatar(i).m_takenDamage) {
								avatarsTakenDamage++;
							}
						}
					}

					if (avatarsTakenDamage < 2) {
						GlobalAchievements.GetInstance().Unlock_DefeatZepherOneHeroTookDamage();
					}

					// did zepher electric move?
					if (!Globals.GetInstance().g_zepherElectrify) {
						GlobalAchievements.GetInstance().Unlock_DefeatZepherNoElectrify();
					}
				}

				// SHAGRIM DEFEAT ACHIEVEMENTS
				if (StatsGame.GetInstance().GetCurrentLevelAbsolute() == 30 && StatsGame.GetInstance().m_menuIsQuestScreen) {

					GlobalAchievements.GetInstance().Unlock_DefeatShagrim();
					GlobalAchievements.GetInstance().Unlock_DefeatShagrimTimer(m_levelTimer);

					// was cleric in the group?
					boolean clericInGroup = false;

					// The no-cleric check looks for any avatar with m_entityIndex 1.
					for (int i = 0; i < 4; i++) {

						if (Globals.GetInstance().g_avatarManager.GetAvatar(i) != null) {

							if (Globals.GetInstance().g_avatarManager.GetAvatar(i).m_entityIndex == 1) {
								clericInGroup = true;
							}
						}
					}

					if (!clericInGroup) {
						GlobalAchievements.GetInstance().Unlock_DefeatShagrimNoCleric();
					}
				}

				// unlock tizrial achievement
				if (StatsGame.GetInstance().GetCurrentLevelAbsolute() == 40 && StatsGame.GetInstance().m_menuIsQuestScreen) {
					GlobalAchievements.GetInstance().Unlock_DefeatTizrial();
					GlobalAchievements.GetInstance().Unlock_DefeatTizrialTimer(m_levelTimer);

					if (!m_usedTacticsMode) {
						GlobalAchievements.GetInstance().Unlock_DefeatTizrialNoTacticsMode();
					}
				}

				// render the victory symbols
				if (m_waitVictoryObjects <= 0.0f) {

					// All four symbols are drawn together, at the positions Logic animates.
					m_victorySymbolShield.Render();
					m_victorySymbolSword1.Render();
					m_victorySymbolSword2.Render();
					m_victorySymbolHeading.Render();
				}
			}

			// game over
			if (m_gameOver) {

				// The overlay dims the arena first, and the defeat text appears once that fade has
				// finished.
				m_pauseScreenOverlay.Render();

				if (m_pauseScreenOverlay.m_fadingDone) {

					m_fontCombatNumbers.getData().setScale(m_introTextSize);
					m_fontCombatNumbers.setColor(1.0f, 1.0f, 1.0f, 1.0f);
					Globals.GetInstance().RenderWrappedText(m_fontCombatNumbers, "YOU ARE DEFEATED", m_screenWidthHalf, m_screenHeightHalf + 73);
					m_fontCombatNumbers.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
				}
			}

			// render paused box
			if (Globals.GetInstance().g_paused && !m_enemyManager.m_readyForTransition) {

				// The pause panel is hidden during the end-level transition, even though g_paused
				// is set then.
				m_pauseScreenOverlay.Render();
				m_pausedPanel.Render();

				// layers
				for (int i = 0; i < 4; i++) {
					m_pausedPanelFrames[i].Render();
				}

				for (int i = 0; i < 4; i++) {
					m_pausedPanelCorners[i].Render();
				}

				m_buttonRetreat.Render();
				m_buttonResume.Render();

				m_buttonBorderLeft1.Render();
				m_buttonBorderRight1.Render();
				m_buttonBorderLeft2.Render();
				m_buttonBorderRight2.Render();

				m_fontButton.setColor(Color.WHITE);
				Globals.GetInstance().RenderWrappedText(m_fontButton, "RESUME", m_buttonResume.GetX(), m_buttonResume.GetY() + Globals.GetInstance().g_buttonTextOffsetY);
				Globals.GetInstance().RenderWrappedText(m_fontButton, "RETREAT", m_buttonRetreat.GetX(), m_buttonRetreat.GetY() + Globals.GetInstance().g_buttonTextOffsetY);
			}

			// render the full screen sprite if we've paused, haven't fully faded
			// in, or when the game is over
			if (Globals.GetInstance().g_paused || !m_fadedIn || (m_gameOver && m_pauseScreenOverlay.m_fadingDone)) {
				// During the transition g_paused is true, so this draws the load screen fading to
				// black over the arena.
				m_loadScreen.Render();
			}

		} else {
			// levels and boss levels completed

			// fade out the top and bottom black bars then fade in the end level
			// overlay

			if (m_enemyManager.m_readyForTransition) {

				// The end-level screen is drawn only after the fade to black has completed.
				if (m_loadScreen.m_fadingDone) {

					// render the end level screen
					m_endLevelScreen.Render();
				}
			}
		}

		// render achievement bar if necessary
		if (m_showingAchievement) {
			// Drawn in both branches, so an achievement can show over the end-level screen.
			m_achievementBar.Render();
		}

		Globals.GetInstance().RenderBlackBars();
	}

	/**
	 * Only raises m_backButtonPressed, which Logic consumes through the pause button or, when
	 * paused, the retreat button. Presses are ignored after defeat or victory, and while the back
	 * key was already held on the previous frame.
	 */
	@Override
	public void BackButtonPressed() {

		// for easy app exit
		if (Z_Cheats.GetInstance().z_cheatsEnabled) {

			// With cheats on, any value other than -1 saves and exits the app at once.
			if (Z_Cheats.GetInstance().z_instantAppExitOnBackButton != -1) {
				Globals.GetInstance().SaveAndExit();
				return;
			}
		}

		if (!m_gameOver && !m_enemyManager.m_battleCompleted) {

			// in tactics mode back only works during the first level
			if (!Globals.GetInstance().g_tactics || Globals.GetInstance().g_tactics && StatsGame.GetInstance().GetMaxLevelAbsolute() == 1) {

				// Stops a held key from raising the flag again on every call.
				if (!m_localBackButtonPressed) {
					m_backButtonPressed = true;
				}
			}
		}
	}
}

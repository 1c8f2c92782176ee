/*
 * Runs the game's title menu as one screen object. The constructor lays out every sprite as an
 * offset from the screen centre, loads fonts, music and the saved difficulty, and starts the
 * opening fade. Each frame, Logic advances the button flashes, a music replay timer, two five-step
 * fade sequences that swap the menu for a full-screen credits or options panel, and the decorative
 * animations, and it calls Input once the main overlay has finished fading. Input starts a button
 * flash on the first frame of a new touch and sets m_transitioning. Logic acts only when that
 * button reports m_completed, so the flash plays out before the screen reacts. Render picks one of
 * three layouts from the credits and options step counters, then draws the fade overlays and black
 * bars on top.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Extends BaseScreen and uses the inherited m_backButtonPressed flag. BackButtonPressed sets that
 * flag, and Input handles it and clears it the next time it runs.
 */
public class StateSplashScreen extends BaseScreen
{	
	/**
	 * Index of the main button whose press began the current transition, or -1 before any. Input
	 * and the message box Yes path write it.
	 */
	int m_screenIndex;
	/**
	 * True from the moment a button flash starts until Logic handles its completion. Input ignores
	 * new touches while it is set, so a second tap cannot start another action in the middle of a
	 * flash.
	 */
	boolean m_transitioning;
	/**
	 * Six buttons are built and hit-tested, though Render draws only indices 0 to 4.
	 */
	int m_numButtons;
	/**
	 * Edge detector for touches. Input acts only if this is still true on a touched frame, and the
	 * end of Input then clears it, so a held finger triggers one press rather than one per frame.
	 */
	boolean m_hasReleasedFinger;
	
	// Values for buttons that are not accessible
	float m_notStartedAlpha;
	
	boolean m_messageBoxShowing;
	boolean m_showingDifficulty;
	/**
	 * The buffer flags record, at press time, whether the difficulty list was up when button 1 or
	 * 3 was pressed. Once the flash completes, Logic reads them to choose between revealing the
	 * list and acting on the press.
	 */
	boolean m_showingDifficultyBuffer1;
	boolean m_showingDifficultyBuffer3;
	boolean m_showingCredits;
	/**
	 * Step of the credits fade sequence. 0 fades to cover, 1 fades back in on the credits, 2 is
	 * interactive, 3 fades to cover again and 4 fades back to the menu, after which it returns to
	 * 0.
	 */
	int m_showingCreditsScreenStep;
	boolean m_showingOptions;
	/**
	 * Same five steps as m_showingCreditsScreenStep, driven by m_loadScreenOptions instead.
	 */
	int m_showingOptionsScreenStep;
	/**
	 * Seconds left before stopped menu music is played again. m_musicOnCooldown marks that a
	 * countdown is running, so a new random delay is drawn only once per stop.
	 */
	float m_musicTimer;
	boolean m_musicOnCooldown;
	/**
	 * Seven option toggles. OptionsScreenInput and OptionsScreenRender address them by fixed
	 * index, 0 to 6.
	 */
	int m_numOptionsButtons;
	
	/**
	 * Pressed flags for the link buttons. Each is set while the finger is down on its button and
	 * consumed on release, which is when the link opens.
	 */
	boolean m_buttonTwitterPressed;
	boolean m_buttonFacebookPressed;
	boolean m_buttonRatePressed;
	/**
	 * Created only in the demo build and null otherwise, so every use checks for null first.
	 */
	BasicObject m_buttonFullVersion;
	boolean m_buttonFullVersionPressed;
	
	int m_numSunbeams;
	float m_sunbeamRotateSpeed;
	
	/**
	 * Pulse of the beta badge. m_betaCurrentSize swings between the min and max scale at
	 * m_betaShrinkSpeed per second and reverses at each end. m_betaCurrentSize2 moves the opposite
	 * way, but only the first value is applied to the sprite.
	 */
	float m_betaMinSize;
	float m_betaMaxSize;
	float m_betaCurrentSize;
	float m_betaCurrentSize2;
	float m_betaShrinkSpeed;
	boolean m_betaShrinking;
	
	Music m_music;
	
	boolean m_optionsScreenStartRender = false;
	
	/**
	 * Half the screen size in pixels. Every position in the constructor and the render code is an
	 * offset from this centre.
	 */
	int m_screenWidthHalf;
	int m_screenHeightHalf;
	
	// Background stuff
	BasicSprite  m_background;
	/**
	 * Separate overlays let each fade run on its own. The main one covers start-up and leaving the
	 * screen, the credits and options ones cover their panel swaps at their own speeds, and the
	 * message box one stays at 0.7 alpha as a dimmer behind the dialog.
	 */
	LoadScreen 	 m_loadScreen;
	LoadScreen   m_loadScreenCredits;
	LoadScreen   m_loadScreenOptions;
	LoadScreen   m_loadScreenMessageBox;
	BasicSprite  m_title;
	BitmapFont 	 m_fontButton;
	BitmapFont 	 m_fontMessageBox;
	BitmapFont 	 m_fontOptionsDescription;
	/**
	 * Main menu buttons, each flanked by two decorative side pieces. The right piece is the left
	 * image rotated 180 degrees.
	 */
	ButtonFlashScale[] m_buttons;
	BasicSprite[] m_buttonMainLeft;
	BasicSprite[] m_buttonMainRight;
	BasicSprite   m_buttonsPanel;
	BasicSprite   m_buttonsPanel2;
	BasicSprite[] m_buttonsPanelFrames;
	BasicSprite[] m_buttonsPanelCorners;
	/**
	 * Lowest y left after the button layout loop. The corner sprites of both the menu panel and
	 * the message box are placed relative to it.
	 */
	int m_yPosForBorderCorners;
	/**
	 * Travels around the menu panel border through four corner waypoints while spinning at
	 * m_lensFlareRotateSpeed degrees per second.
	 */
	WaypointObject m_lensFlare;
	float m_lensFlareRotateSpeed;
	
	// Credits panel stuff
	float m_creditsCurrentYPos = m_screenHeightHalf-200;
	/**
	 * Gate for drawing the scrolling credit lines. It is cleared when the credits fade covers the
	 * screen and set again by StartCreditsList once the panel is fully shown, so no text appears
	 * during the fade-in.
	 */
	boolean m_creditsScreenStartRender = false;
	BasicSprite   m_creditsPanel1;
	BasicSprite   m_creditsPanel2;
	BasicSprite   m_creditsPanel3;
	BasicSprite   m_creditsPanel4;
	BasicSprite[] m_creditsPanelFrames;
	
	// Options panel stuff
	BasicSprite   m_optionsPanel1;
	BasicSprite   m_optionsPanel2;
	BasicSprite   m_optionsPanel3;
	BasicSprite   m_optionsPanel4;
	BasicSprite[] m_optionsPanelFrames;
	/**
	 * Both exit buttons sit at the same spot. Render draws the one that belongs to the panel being
	 * shown.
	 */
	ButtonFlashScale[] m_buttonOptionsBoxes;
	ButtonFlashScale m_buttonOptions;
	ButtonFlashScale m_buttonOptionsExit;
	ButtonFlashScale m_buttonCreditsExit;
	BasicSprite m_buttonBorderCreditsExitLeft;
	BasicSprite m_buttonBorderCreditsExitRight;
	
	// Message box stuff
	BasicSprite[] m_messageBoxFrames;
	BasicSprite[] m_messageBoxCorners;
	BasicSprite   m_messageBox;
	ButtonFlashScale m_buttonNo;
	ButtonFlashScale m_buttonYes;
	BasicSprite m_buttonBorderWindowLeft;
	BasicSprite m_buttonBorderWindowRight;
	BasicSprite m_buttonBorderWindowMiddle;
	
	// Beta sign
	BasicSprite  m_beta;
	BasicSprite[] m_sunbeams;
	
	// Sounds
	Sound m_soundButton;
	
	// Social buttons
	BasicObject m_buttonTwitter;
	BasicObject m_buttonFacebook;
	BasicObject m_buttonRateMe;
		
	/**
	 * Builds the whole menu up front, and the order of steps matters. Later positions are read
	 * back from earlier sprites: separators from buttons, the lens flare from the panel frames,
	 * exit buttons from the options button, and the other link buttons from the first one.
	 */
	public StateSplashScreen()
	{
		m_screenIndex 			= -1;
		m_transitioning			= false;
		m_numButtons			= 6;
		m_hasReleasedFinger		= true;
		
		m_notStartedAlpha		= 0.4f;
		
		m_messageBoxShowing     	= false;
		m_showingDifficulty      	= false;
		m_showingDifficultyBuffer1  = false;
		m_showingDifficultyBuffer3  = false;
		m_showingCredits		 	= false;
		m_showingCreditsScreenStep  = 0;
		m_showingOptions			= false;
		m_showingOptionsScreenStep  = 0;
		m_musicTimer				= 0;
		m_musicOnCooldown           = false;
		m_numOptionsButtons			= 7;		
		
		m_buttonTwitterPressed     = false;
		m_buttonFacebookPressed    = false;
		m_buttonRatePressed        = false;
		m_buttonFullVersionPressed = false;
		
		// Sunbeam stuff
		m_numSunbeams = 9;
		m_sunbeamRotateSpeed = 0f;
		
		// Beta stuff
		m_betaMinSize = 0.70f;
		m_betaMaxSize = 0.80f;
		m_betaCurrentSize = m_betaMaxSize;
		m_betaCurrentSize2 = m_betaMinSize;
		m_betaShrinkSpeed = 0.075f;
		m_betaShrinking = true;
		
		m_music = null;
				
				
		// Create the black bars if we need to
		Globals.GetInstance().CreateBlackBars();
		
		// Integer halves, so on an odd width the centre is rounded down.
		m_screenWidthHalf  = Gdx.graphics.getWidth()/2;
		m_screenHeightHalf = Gdx.graphics.getHeight()/2;
		
		// Called here, after the half sizes exist, so the credit scroll starts from the real
		// centre rather than from the field initializer's value.
		StartCreditsList();
		
		// Stretched to the full screen with separate X and Y scales, unlike the other sprites,
		// which use one uniform scale.
		m_background   		      = new BasicSprite("splashScreenBackground", m_screenWidthHalf, m_screenHeightHalf, 480, 800);
		m_background.SetScale(Globals.GetInstance().g_fullScreenScaleX, Globals.GetInstance().g_fullScreenScaleY);
		
		m_loadScreen      		 = new LoadScreen("splashBlackOverlay");
		m_loadScreenCredits 	 = new LoadScreen("splashBlackOverlay");
		// The credits fade runs at 4.5 and the options fade at 8, so the options swap finishes
		// faster. The main overlay keeps LoadScreen's default speed.
		m_loadScreenCredits.m_fadeSpeed = 4.5f;
		m_loadScreenOptions 	 = new LoadScreen("splashBlackOverlay");
		m_loadScreenOptions.m_fadeSpeed = 8f;
		m_loadScreenMessageBox = new LoadScreen("splashBlackOverlay");
		// Fixed partial alpha, so the menu stays faintly visible behind the message box.
		m_loadScreenMessageBox.m_alpha = 0.7f;
			
		// Title
		if (Globals.GetInstance().g_demoVersion)
		{
			m_title            = new BasicSprite("splashTitleDemo", m_screenWidthHalf, m_screenHeightHalf+269);
			m_title.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		}
		else
		{
			m_title              = new BasicSprite("splashTitle", m_screenWidthHalf, m_screenHeightHalf+269);
			m_title.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		}
		
		// Set the font
		m_fontButton = Z_StaticsManager.m_assetManager.get("data/Fonts/Vinque.fnt", BitmapFont.class);
		Globals.GetInstance().ScaleFont(m_fontButton);
	
		// Message box font and options box font
		m_fontMessageBox = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim.fnt", BitmapFont.class);
		Globals.GetInstance().ScaleFont(m_fontMessageBox);
		m_fontOptionsDescription = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim_small.fnt", BitmapFont.class);
		Globals.GetInstance().ScaleFont(m_fontOptionsDescription);
				
		// Create buttons
		int yPos     = (m_screenHeightHalf + 95);
		int yGap 	 = 66;	

		m_buttons        = new ButtonFlashScale[m_numButtons];
		m_buttonMainLeft = new BasicSprite[m_numButtons];
		m_buttonMainRight = new BasicSprite[m_numButtons];
		for (int i = 0; i < m_numButtons; i++)
		{		
			// The texture region is sized with g_graphicsScaleUp and the sprite is then scaled by
			// g_graphicsScaleDown. SetFrame2UV selects the flash frame, which is the region one
			// button-height lower in the same texture.
			m_buttons[i] = new ButtonFlashScale("splashButtonsLarge", m_screenWidthHalf, yPos, 0, 0, (int)(150*Globals.GetInstance().g_graphicsScaleUp), (int)(53*Globals.GetInstance().g_graphicsScaleUp));
			
			// The separators sit 81 pixels either side of the button centre, at the button's
			// height.
			m_buttonMainLeft[i] = new BasicSprite("splashButtonSeparatorSide", (int)m_buttons[i].GetX() - 81, (int)m_buttons[i].GetY());
			m_buttonMainLeft[i].SetScale(Globals.GetInstance().g_graphicsScaleDown);
			m_buttonMainRight[i] = new BasicSprite("splashButtonSeparatorSide", (int)m_buttons[i].GetX() + 81, (int)m_buttons[i].GetY());
			m_buttonMainRight[i].SetScale(Globals.GetInstance().g_graphicsScaleDown);
			m_buttonMainRight[i].m_sprite.setRotation(180);
			
			m_buttons[i].SetFrame2UV(0, (int)(53*Globals.GetInstance().g_graphicsScaleUp), (int)(150*Globals.GetInstance().g_graphicsScaleUp), (int)(53*Globals.GetInstance().g_graphicsScaleUp));
			m_buttons[i].SetScale(Globals.GetInstance().g_graphicsScaleDown);
			m_buttons[i].SetPadding(1.075f, 1.22f);
			yPos -= yGap;
		}
		
		// Buttons border piece
		m_buttonsPanel 		 = new BasicSprite("splashTileableBackground", m_screenWidthHalf, yPos + 310, 0, 0, 246, 300);
		m_buttonsPanel2 	 = new BasicSprite("splashTileableBackground", m_screenWidthHalf, yPos + 117, 0, 15, 246, 96);
		m_buttonsPanelFrames = new BasicSprite[4];
		m_buttonsPanelCorners = new BasicSprite[4];
	    m_buttonsPanelFrames[0] = new BasicSprite("splashBorder", m_screenWidthHalf, yPos+458, 0, 0, 11, 246);
		// Rotating the vertical border strip by 90 degrees turns it into a horizontal edge.
		m_buttonsPanelFrames[0].m_sprite.setRotation(90);
	    m_buttonsPanelFrames[1] = new BasicSprite("splashBorder", m_screenWidthHalf, yPos+70, 0, 0, 11, 246);
		m_buttonsPanelFrames[1].m_sprite.setRotation(90);
		m_buttonsPanelFrames[2] = new BasicSprite("splashBorder", m_screenWidthHalf-121, yPos+264, 0, 3, 11, 396);
		m_buttonsPanelFrames[3] = new BasicSprite("splashBorder", m_screenWidthHalf+121, yPos+264, 0, 3, 11, 396);
		m_yPosForBorderCorners = yPos;
		// One corner image serves all four corners, mirrored by a negative scale on one or both
		// axes. Render later moves these same four sprites when a full-screen panel is shown.
		m_buttonsPanelCorners[0] = new BasicSprite("splashBorderCorner", m_screenWidthHalf-105, m_yPosForBorderCorners + 442);
		m_buttonsPanelCorners[0].SetScale(0.5f);
		m_buttonsPanelCorners[1] = new BasicSprite("splashBorderCorner", m_screenWidthHalf+105, m_yPosForBorderCorners + 442);
		m_buttonsPanelCorners[1].SetScale(-0.5f, 0.5f);  // Flipped
		m_buttonsPanelCorners[2] = new BasicSprite("splashBorderCorner", m_screenWidthHalf-105, m_yPosForBorderCorners + 86);
		m_buttonsPanelCorners[2].SetScale(0.5f, -0.5f); // Flipped
		m_buttonsPanelCorners[3] = new BasicSprite("splashBorderCorner", m_screenWidthHalf+105, m_yPosForBorderCorners + 86);
		m_buttonsPanelCorners[3].SetScale(-0.5f, -0.5f); // Flipped
		
		// Lens flare
		m_lensFlare = new WaypointObject(4, "splashLensFlare", (int)m_buttonsPanelFrames[2].GetX(), (int)m_buttonsPanelFrames[0].GetY());
		m_lensFlare.SetWaypoint(0, m_buttonsPanelFrames[2].GetX(), m_buttonsPanelFrames[0].GetY(), 0, 0f);
		m_lensFlare.SetWaypoint(1, m_buttonsPanelFrames[3].GetX(), m_buttonsPanelFrames[0].GetY(), 0, 0f);
		m_lensFlare.SetWaypoint(2, m_buttonsPanelFrames[3].GetX(), m_buttonsPanelFrames[1].GetY(), 0, 0f);
		m_lensFlare.SetWaypoint(3, m_buttonsPanelFrames[2].GetX(), m_buttonsPanelFrames[1].GetY(), 0, 0f);
		m_lensFlare.m_wayPointSpeed = 40;
		m_lensFlareRotateSpeed = 100f;
		
		// Credits panel
		yPos = (m_screenHeightHalf + 21);
		m_creditsPanel1 = new BasicSprite("splashTileableBackground", m_screenWidthHalf-45, yPos+121, 0, 0,  300, 300);
		m_creditsPanel2 = new BasicSprite("splashTileableBackground", m_screenWidthHalf+147, yPos+121, 8, 0,  94, 300);
		m_creditsPanel3 = new BasicSprite("splashTileableBackground", m_screenWidthHalf-45, yPos-148, 0,  14, 300, 248);
		m_creditsPanel4 = new BasicSprite("splashTileableBackground", m_screenWidthHalf+147, yPos-148, 8, 14,  94, 248);
		m_creditsPanelFrames = new BasicSprite[4];
	    m_creditsPanelFrames[0] = new BasicSprite("splashBorder", m_screenWidthHalf, yPos+272, 0, 0, 11, 400);
	    m_creditsPanelFrames[0].m_sprite.setRotation(90);
		m_creditsPanelFrames[1] = new BasicSprite("splashBorder", m_screenWidthHalf, yPos-272, 0, 0, 11, 400);
	    m_creditsPanelFrames[1].m_sprite.setRotation(90);
		m_creditsPanelFrames[2] = new BasicSprite("splashBorder", m_screenWidthHalf-195, yPos, 0, 3, 11, 550);
		m_creditsPanelFrames[3] = new BasicSprite("splashBorder", m_screenWidthHalf+195, yPos, 0, 3, 11, 550);

		// Option panel
	    yPos = (m_screenHeightHalf + 21);
		m_optionsPanel1 = new BasicSprite("splashTileableBackground", m_screenWidthHalf-45, yPos+121, 0, 0,  300, 300);
		m_optionsPanel2 = new BasicSprite("splashTileableBackground", m_screenWidthHalf+147, yPos+121, 8, 0,  94, 300);
		m_optionsPanel3 = new BasicSprite("splashTileableBackground", m_screenWidthHalf-45,  yPos-148, 0,  14, 300, 248);
		m_optionsPanel4 = new BasicSprite("splashTileableBackground", m_screenWidthHalf+147, yPos-148, 8, 14,  94,  248);
		m_optionsPanelFrames = new BasicSprite[4];
	    m_optionsPanelFrames[0] = new BasicSprite("splashBorder", m_screenWidthHalf, yPos+272, 0, 0, 11, 400);
	    m_optionsPanelFrames[0].m_sprite.setRotation(90);
		m_optionsPanelFrames[1] = new BasicSprite("splashBorder", m_screenWidthHalf, yPos-272, 0, 0, 11, 400);
	    m_optionsPanelFrames[1].m_sprite.setRotation(90);
		m_optionsPanelFrames[2] = new BasicSprite("splashBorder", m_screenWidthHalf-195, yPos, 0, 3, 11, 550);
		m_optionsPanelFrames[3] = new BasicSprite("splashBorder", m_screenWidthHalf+195, yPos, 0, 3, 11, 550);
		m_buttonOptionsBoxes = new ButtonFlashScale[m_numOptionsButtons];
		// All option boxes start at the centre. OptionsScreenRender assigns their real positions
		// every frame.
		for (int i = 0; i < m_numOptionsButtons; i++)
		{
			m_buttonOptionsBoxes[i] = new ButtonFlashScale("splashButtonsOptions", m_screenWidthHalf, yPos, 0, 0, (int)(102*Globals.GetInstance().g_graphicsScaleUp), (int)(53*Globals.GetInstance().g_graphicsScaleUp));
			m_buttonOptionsBoxes[i].SetScale(Globals.GetInstance().g_graphicsScaleDown);
			m_buttonOptionsBoxes[i].SetPadding(1.15f, 1.25f);
		}
		
		// These buttons are set not to fade their flash frame. Buttons 2 and 5 keep whatever
		// ButtonFlashScale starts with.
		m_buttons[0].m_fadeOut = false;
		m_buttons[1].m_fadeOut = false;
		m_buttons[3].m_fadeOut = false;
		m_buttons[4].m_fadeOut = false;
 	    // Starts revealing the menu. Logic holds back Input until this fade reports done.
 	    m_loadScreen.StartFadeIn();
	
	    // Placed relative to button 4. With button 4 at centre-169, yPos becomes centre-292, the
	    // options button sits at centre-327, and both exit buttons sit 20 above it at centre-307.
	    yPos = (int)m_buttons[4].GetY() - 123;
 	    m_buttonOptions = new ButtonFlashScale("splashButtonsLarge", m_screenWidthHalf, yPos-35, 0, 0, 70, 70);
 	    m_buttonOptions.SetFrame2UV(70, 0, 70, 70);
 	    m_buttonOptions.m_paddingMultiplierX = 1.20f;
 	    m_buttonOptions.m_paddingMultiplierY = 1.20f;
 	    m_buttonOptions.m_fadeOut = false;
 	    
 	    // Credit and option exit
 	    m_buttonOptionsExit = new ButtonFlashScale("splashButtonsLarge", m_screenWidthHalf, (int)m_buttonOptions.GetY() + 20, 0, 0, (int)(150*Globals.GetInstance().g_graphicsScaleUp), (int)(53*Globals.GetInstance().g_graphicsScaleUp));
 	    m_buttonOptionsExit.SetFrame2UV(0, (int)(53*Globals.GetInstance().g_graphicsScaleUp), (int)(150*Globals.GetInstance().g_graphicsScaleUp), (int)(53*Globals.GetInstance().g_graphicsScaleUp));
 	    m_buttonOptionsExit.SetScale(Globals.GetInstance().g_graphicsScaleDown);
 	    m_buttonOptionsExit.SetPadding(1.075f, Globals.GetInstance().g_buttonPaddingY);
 	    m_buttonOptionsExit.m_fadeOut = false;
 	    m_buttonCreditsExit = new ButtonFlashScale("splashButtonsLarge", m_screenWidthHalf, (int)m_buttonOptions.GetY() + 20, 0, 0, (int)(150*Globals.GetInstance().g_graphicsScaleUp), (int)(53*Globals.GetInstance().g_graphicsScaleUp));
 	    m_buttonCreditsExit.SetFrame2UV(0, (int)(53*Globals.GetInstance().g_graphicsScaleUp), (int)(150*Globals.GetInstance().g_graphicsScaleUp), (int)(53*Globals.GetInstance().g_graphicsScaleUp));
 	    m_buttonCreditsExit.SetScale(Globals.GetInstance().g_graphicsScaleDown);
 	   	m_buttonCreditsExit.SetPadding(1.075f, Globals.GetInstance().g_buttonPaddingY);
 	   	m_buttonCreditsExit.m_fadeOut = false;
 	   	 	    
 		m_buttonBorderCreditsExitLeft = new BasicSprite("splashButtonSeparatorSide", (int)m_buttonCreditsExit.GetX() -81, (int)m_buttonCreditsExit.GetY());
 	   	m_buttonBorderCreditsExitLeft.SetScale(Globals.GetInstance().g_graphicsScaleDown);
 	   	m_buttonBorderCreditsExitRight = new BasicSprite("splashButtonSeparatorSide", (int)m_buttonCreditsExit.GetX() +81, (int)m_buttonCreditsExit.GetY());
 	   	m_buttonBorderCreditsExitRight.SetScale(Globals.GetInstance().g_graphicsScaleDown);
 	   	m_buttonBorderCreditsExitRight.m_sprite.setRotation(180);

 		
 	    if (!Globals.GetInstance().g_gameStartedAtLeastOnce)
 	    {
		 	// Before any game has been started, the continue button and its separators are dimmed
		 	// to m_notStartedAlpha. Input also ignores touches on that button.
		 	m_buttons[1].m_sprite.setColor(1.0f, 1.0f, 1.0f,  m_notStartedAlpha);
		 	m_buttonMainLeft[1].m_sprite.setColor(1.0f, 1.0f, 1.0f,  m_notStartedAlpha);
		 	m_buttonMainRight[1].m_sprite.setColor(1.0f, 1.0f, 1.0f,  m_notStartedAlpha);
 	    }
 			     
		// Message box stuff
 	    m_messageBoxFrames = new BasicSprite[4];
 	    m_messageBoxCorners = new BasicSprite[4];
	    // The dialog frames surround a box centred 10 below the screen centre, with horizontal
	    // edges at +103 and -123.
	    m_messageBoxFrames[0] = new BasicSprite("splashBorder", m_screenWidthHalf, (m_screenHeightHalf+103), 0, 0, 11, 315);
	    m_messageBoxFrames[0].m_sprite.setRotation(90);
	    m_messageBoxFrames[1] = new BasicSprite("splashBorder", m_screenWidthHalf, (m_screenHeightHalf-123), 0, 0, 11, 315);
	    m_messageBoxFrames[1].m_sprite.setRotation(90);
	    m_messageBoxFrames[2] = new BasicSprite("splashBorder", m_screenWidthHalf-152, m_screenHeightHalf-10, 0, 3, 11, 234);
	    m_messageBoxFrames[3] = new BasicSprite("splashBorder", m_screenWidthHalf+152, m_screenHeightHalf-10, 0, 3, 11, 234);
	    // The corners use the menu panel's reference y. Adding 387 and 195 to centre-301 places
	    // them at centre+86 and centre-106.
	    m_messageBoxCorners[0] = new BasicSprite("splashBorderCorner", m_screenWidthHalf-136, m_yPosForBorderCorners + 387);
	    m_messageBoxCorners[0].SetScale(0.5f);
	    m_messageBoxCorners[1] = new BasicSprite("splashBorderCorner", m_screenWidthHalf+136, m_yPosForBorderCorners + 387);
	    m_messageBoxCorners[1].SetScale(-0.5f, 0.5f);
	    m_messageBoxCorners[2] = new BasicSprite("splashBorderCorner", m_screenWidthHalf-136, m_yPosForBorderCorners + 195);
	    m_messageBoxCorners[2].SetScale(0.5f, -0.5f);
	    m_messageBoxCorners[3] = new BasicSprite("splashBorderCorner", m_screenWidthHalf+136, m_yPosForBorderCorners + 195);
	    m_messageBoxCorners[3].SetScale(-0.5f, -0.5f);
	    m_messageBox = new BasicSprite("splashTileableBackground", m_screenWidthHalf, m_screenHeightHalf - 10, 0, 0, 300, 226);

		// No and Yes sit 58 pixels either side of the centre and 55 below the box centre. Their
		// separators sit 59 further out, and one more sits between them.
		m_buttonNo = new ButtonFlashScale("splashButtons", m_screenWidthHalf-58, (int)( m_messageBox.GetY() - 55), 0, 0, (int)(102*Globals.GetInstance().g_graphicsScaleUp), (int)(53*Globals.GetInstance().g_graphicsScaleUp));
		m_buttonNo.SetFrame2UV(0,  (int)(53*Globals.GetInstance().g_graphicsScaleUp), (int)(102*Globals.GetInstance().g_graphicsScaleUp), (int)(53*Globals.GetInstance().g_graphicsScaleUp));
		m_buttonNo.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonNo.m_flashSpeed = 10;
		m_buttonNo.SetPadding(1.11f, Globals.GetInstance().g_buttonPaddingY);
		
		m_buttonYes = new ButtonFlashScale("splashButtons", m_screenWidthHalf+58, (int)( m_messageBox.GetY() - 55), 0, 0, (int)(102*Globals.GetInstance().g_graphicsScaleUp), (int)(53*Globals.GetInstance().g_graphicsScaleUp));
		m_buttonYes.SetFrame2UV(0, (int)(53*Globals.GetInstance().g_graphicsScaleUp), (int)(102*Globals.GetInstance().g_graphicsScaleUp), (int)(53*Globals.GetInstance().g_graphicsScaleUp));
		m_buttonYes.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonYes.m_fadeOut = false;
		m_buttonYes.SetPadding(1.0f, 1.15f);
		
		m_buttonBorderWindowLeft = new BasicSprite("splashButtonSeparatorSide", (int)m_buttonNo.GetX() -59, (int)m_buttonNo.GetY());
		m_buttonBorderWindowLeft.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonBorderWindowRight = new BasicSprite("splashButtonSeparatorSide", (int)m_buttonYes.GetX() +59, (int)m_buttonYes.GetY());
		m_buttonBorderWindowRight.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonBorderWindowMiddle = new BasicSprite("splashButtonSeparator", m_screenWidthHalf, (int)m_buttonYes.GetY());
		m_buttonBorderWindowMiddle.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		// Flip the right border
		m_buttonBorderWindowRight.m_sprite.setRotation(180);
		
		// Beta
		m_beta = new BasicSprite("splashBeta", m_screenWidthHalf+110, m_screenHeightHalf-225);
		// Tilted 30 degrees. Logic changes only its scale afterwards.
		m_beta.Rotate(30);
		
		// Sunbeams
		m_sunbeams = new BasicSprite[m_numSunbeams];
		// Nine beams spaced 360/9 = 40 degrees apart, starting at 10: 10, 50, 90, and so on up to
		// 330.
		float angleGap = 360f / (float)m_numSunbeams;
		float currentGap = 10;
		for (int i = 0; i < m_numSunbeams; i++)
		{
			m_sunbeams[i] = new BasicSprite("splashBeam", m_screenWidthHalf, m_screenHeightHalf);
			m_sunbeams[i].m_sprite.setScale(1.55f, 2);
			m_sunbeams[i].m_sprite.setRotation(currentGap);
			currentGap += angleGap;
		}
		
		// Load the difficulty settings, cheats override the saved values
		Preferences prefs = Gdx.app.getPreferences("myPrefs");
		if (prefs.contains("statsCurrentDifficulty"))
		{		
			if (Z_Cheats.GetInstance().z_cheatsEnabled && Z_Cheats.GetInstance().z_currentDifficulty != -1)
				StatsGame.GetInstance().m_currentDifficulty  = Z_Cheats.GetInstance().z_currentDifficulty;	
			else
				StatsGame.GetInstance().m_currentDifficulty  = prefs.getInteger("statsCurrentDifficulty");
		}
		else
		{
			if (Z_Cheats.GetInstance().z_cheatsEnabled && Z_Cheats.GetInstance().z_currentDifficulty != -1)
				StatsGame.GetInstance().m_currentDifficulty  = Z_Cheats.GetInstance().z_currentDifficulty;	
			else
				StatsGame.GetInstance().m_currentDifficulty  = 1;
		}
		
		// The highest unlocked difficulty follows the same rules: the stored value, else 1, and an
		// enabled cheat value other than -1 wins.
		if (prefs.contains("statsMaxDifficulty"))
		{		
			if (Z_Cheats.GetInstance().z_cheatsEnabled && Z_Cheats.GetInstance().z_maxDifficulty != -1)
				StatsGame.GetInstance().m_maxUnlockedDifficulty  = Z_Cheats.GetInstance().z_maxDifficulty;	
			else
				StatsGame.GetInstance().m_maxUnlockedDifficulty  = prefs.getInteger("statsMaxDifficulty");
		}
		else
		{
			if (Z_Cheats.GetInstance().z_cheatsEnabled && Z_Cheats.GetInstance().z_maxDifficulty != -1)
				StatsGame.GetInstance().m_maxUnlockedDifficulty  = Z_Cheats.GetInstance().z_maxDifficulty;	
			else
				StatsGame.GetInstance().m_maxUnlockedDifficulty  = 1;
		}	
		
		// Sounds
		m_music = Z_StaticsManager.m_assetManager.get("data/Music/musicSplashScreen.mp3", Music.class);
		Globals.GetInstance().PlayMusic(m_music, 0.185f);
		m_soundButton = Z_StaticsManager.m_assetManager.get("data/Sounds/button.wav", Sound.class);
		
		// Social buttons
		m_buttonTwitter = new BasicObject("splashButtonTwitter", m_screenWidthHalf-70, m_screenHeightHalf-290);
		m_buttonTwitter.SetScale(0.4f);
		m_buttonFacebook = new BasicObject("splashButtonFacebook", m_screenWidthHalf, (int)m_buttonTwitter.GetY());
		m_buttonFacebook.SetScale(0.4f);
		m_buttonRateMe = new BasicObject("splashButtonRate", m_screenWidthHalf+70, (int)m_buttonTwitter.GetY());
		m_buttonRateMe.SetScale(0.4f);
	
		if (Globals.GetInstance().g_demoVersion)
		{
			m_buttonTwitter.SetPosition(m_screenWidthHalf-100, m_buttonTwitter.GetY());
			m_buttonFacebook.SetPosition(m_screenWidthHalf-33, m_buttonFacebook.GetY());
			m_buttonRateMe.SetPosition(m_screenWidthHalf+33, m_buttonRateMe.GetY());
			
			m_buttonFullVersion = new BasicObject("splashButtonFullVersion", m_screenWidthHalf+100, (int)m_buttonTwitter.GetY());
			m_buttonFullVersion.SetScale(0.4f);
		}
	}
	
	/**
	 * Handles back presses, new touches and link-button releases. Logic calls it only after the
	 * main overlay's fade has finished.
	 */
	public void Input(float _deltaT)
	{
		Globals.GetInstance().CheckReleasedInput();
		
		// If the back button has been pressed
		if (m_backButtonPressed)
		{
			// Back on an interactive credits or options panel runs the same exit as that panel's
			// BACK button, without the flash. The options path saves first, as the BACK path in
			// Logic does.
			if (m_showingCreditsScreenStep == 2)
			{
				m_buttonCreditsExit.m_completed = false;
    			m_transitioning = false;
    			m_loadScreenCredits.StartFadeOut();
    			m_showingCreditsScreenStep = 3;
			}
			
			if (m_showingOptionsScreenStep == 2)
			{
				// Save the game
				SaveManager.GetInstance().SaveGame(false);
				
				m_buttonOptionsExit.m_completed = false;
    			m_transitioning = false;
    			m_loadScreenOptions.StartFadeOut();
    			m_showingOptionsScreenStep = 3;
			}
			
			// On the plain menu, back exits the app. The showing flags stay true through steps 3
			// and 4, so a panel that has just started closing does not trigger an exit.
			if (!m_showingCredits && !m_showingOptions)
			{
				Globals.GetInstance().SaveAndExit();
			}
			// Cleared so that each back press is handled once.
			m_backButtonPressed = false;
		}
		
		if (Globals.GetInstance().g_hasReleasedInputAtLeastOnce)
		{
			// Only the first frame of a touch counts, and nothing new starts while a flash is in
			// progress.
			if (Gdx.input.isTouched() && m_hasReleasedFinger && !m_transitioning)
			{
				// Check if the mouse position is on any buttons
				if (!m_messageBoxShowing)
				{
					// The credits exit is hit-tested on every new touch, but it acts only in step
					// 2.
					if (m_buttonCreditsExit.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
					{
						if (m_showingCreditsScreenStep == 2)
						{
							m_buttonCreditsExit.StartFlash();
							Globals.GetInstance().PlaySoundButton(m_soundButton);
							m_transitioning = true;
						}
					}
					
					// While the options panel is interactive, the same touch is also passed to the
					// toggles.
					if (m_showingOptionsScreenStep == 2)
					{
						if (m_buttonOptionsExit.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
						{
							m_buttonOptionsExit.StartFlash();
							Globals.GetInstance().PlaySoundButton(m_soundButton);
							m_transitioning = true;
						}
						
						OptionsScreenInput(_deltaT);
					}
					
					// Link buttons respond only on the bare menu. Here they are just darkened and
					// flagged; the link opens on release further down.
					if (!m_messageBoxShowing && !m_showingOptions && !m_showingCredits)
					{
						// Check for social buttons
						if (m_buttonTwitter.IsSelected())
						{
							m_buttonTwitter.m_sprite.setColor(0.5f, 0.5f, 0.5f, 1.0f);
							m_buttonTwitterPressed = true;
						}
						if (m_buttonFacebook.IsSelected())
						{
							m_buttonFacebook.m_sprite.setColor(0.5f, 0.5f, 0.5f, 1.0f);
							m_buttonFacebookPressed = true;
						}
						if (m_buttonRateMe.IsSelected())
						{
							m_buttonRateMe.m_sprite.setColor(0.5f, 0.5f, 0.5f, 1.0f);
							m_buttonRatePressed = true;
						}
						if (Globals.GetInstance().g_demoVersion)
						{
							if (m_buttonFullVersion != null && m_buttonFullVersion.IsSelected())
							{
								m_buttonFullVersion.m_sprite.setColor(0.5f, 0.5f, 0.5f, 1.0f);
								m_buttonFullVersionPressed = true;
							}
						}
					}
					
					// Menu buttons are ignored while a panel is showing. The first button hit
					// wins, because the loop breaks after handling it.
					for (int i = 0; i < m_numButtons; i++)
					{
						if (!m_showingCredits && !m_showingOptions)
						{
							if (m_buttons[i].IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
							{							
								// Continue (index 1) does nothing until a game has been started.
								if (i != 1 || Globals.GetInstance().g_gameStartedAtLeastOnce)
								{
									switch (i)
									{
										// New game. If a game already exists, the completed flash
										// opens the overwrite dialog in Logic. Otherwise it leads
										// straight to a fade and a fresh game.
										case 0:
										{
											if (Globals.GetInstance().g_gameStartedAtLeastOnce)
											{
												m_buttons[i].m_fadeOut = true;
												m_buttons[i].StartFlash();
											}
											else 
											{
												m_buttons[i].m_fadeOut = false;
												m_screenIndex = 0;
												m_transitioning = true;
												m_buttons[i].StartFlash();
											}
											m_transitioning = true;
										}	
										break;

										// Continue. The buffer snapshot tells Logic whether to
										// reveal the difficulty list or continue the saved game.
										case 1:
										{
											if (m_showingDifficulty)
											{
												m_showingDifficultyBuffer1 = true;
												m_buttons[i].m_fadeOut = true;
											}
											else
											{	
												m_showingDifficultyBuffer1 = false;
												m_buttons[i].m_fadeOut = false;
											}
											m_screenIndex = 1;
											m_buttons[i].StartFlash();
											m_transitioning = true;
										}
										break;
										
										case 2: // If we clicked on options
										{	
											m_buttons[i].StartFlash();
											Globals.GetInstance().PlaySoundButton(m_soundButton);
											m_transitioning = true;
										}
										break;
										
										// In the difficulty list this slot is the third
										// difficulty, and it responds only when
										// m_maxUnlockedDifficulty is 3. On the normal menu it
										// opens the credits.
										case 3: // Credits
										{
											if (m_showingDifficulty)
											{
												if (StatsGame.GetInstance().m_maxUnlockedDifficulty == 3)
												{
													m_showingDifficultyBuffer3 = true;
													m_screenIndex = 3;
													m_buttons[i].StartFlash();
													m_transitioning = true;
												}
											}
											else
											{
												m_showingDifficultyBuffer3 = false;
												m_screenIndex = 3;
												m_buttons[i].StartFlash();
												m_transitioning = true;
											}
										}
										break;
																			
										case 4: // Exit
										{
											m_screenIndex = 4;
											m_transitioning = true;
											m_buttons[i].StartFlash();
										}
										break;
									}
									// A click is played for any handled button, then the break
									// stops the loop.
									Globals.GetInstance().PlaySoundButton(m_soundButton);
									break;
								}
							}
						}
					}
				}
				else
				{
					// YES NO buttons for the start a new game message box window
					if (m_buttonNo.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
					{
						m_buttonNo.StartFlash();
						Globals.GetInstance().PlaySoundButton(m_soundButton);
						m_transitioning = true;
					}
					if (m_buttonYes.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
					{
						m_buttonYes.StartFlash();
						Globals.GetInstance().PlaySoundButton(m_soundButton);
						m_transitioning = true;
					}
				}
			}
		}
		
		// Link buttons fire on release. When the finger lifts with the flag still set, the colour
		// is restored and the link opens.
		if (!Gdx.input.isTouched() && m_buttonTwitterPressed)
		{
			m_buttonTwitterPressed = false;
			
			m_buttonTwitter.m_sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            Gdx.net.openURI("https://twitter.com/example_studio");
		}
		
		if (!Gdx.input.isTouched() && m_buttonFacebookPressed)
		{
			m_buttonFacebookPressed = false;
			m_buttonFacebook.m_sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			Gdx.net.openURI("https://www.facebook.com/ExampleStudioPage/?ref=hl");
		}
		
		if (!Gdx.input.isTouched() && m_buttonRatePressed)
		{
			m_buttonRatePressed = false;
			m_buttonRateMe.m_sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			
			// The rate link depends on g_platform (0, 1 or 2) and on whether this is the demo
			// build. Any other platform value opens nothing.
			switch(Globals.GetInstance().g_platform)
			{
				case 0: // Google Play
				{
					if (Globals.GetInstance().g_demoVersion)
						Gdx.net.openURI(Globals.GetInstance().g_googlePlayRateDemo);
					else
						Gdx.net.openURI(Globals.GetInstance().g_googlePlayRate);
				}
				break;
				
				case 1: // App Store
				{
					if (Globals.GetInstance().g_demoVersion)
						Gdx.net.openURI(Globals.GetInstance().g_appStoreRateDemo);
					else
						Gdx.net.openURI(Globals.GetInstance().g_appStoreRate);
				}
				break;

				case 2: // Amazon
				{
					if (Globals.GetInstance().g_demoVersion)
						Gdx.net.openURI(Globals.GetInstance().g_amazonRateDemo);
					else
						Gdx.net.openURI(Globals.GetInstance().g_amazonRate);
				}		
				break;
			}
		}
		
		// The full-version link is chosen by g_platform in the same way, and only in the demo
		// build, where the button exists.
		if (Globals.GetInstance().g_demoVersion && !Gdx.input.isTouched() && m_buttonFullVersionPressed && m_buttonFullVersion != null)
		{
			m_buttonFullVersionPressed = false;
			m_buttonFullVersion.m_sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			
			switch(Globals.GetInstance().g_platform)
			{
				case 0: // Google Play
				{
					Gdx.net.openURI(Globals.GetInstance().g_googlePlayBuy);
				}
				break;
				
				case 1: // App Store
				{
					Gdx.net.openURI(Globals.GetInstance().g_appStoreBuy);
				}
				break;

				case 2: // Amazon
				{
					Gdx.net.openURI(Globals.GetInstance().g_amazonBuy);
				}		
				break;
			}
		}

		// While the finger is down, the press is recorded so later frames do not count as new
		// touches. A rate or full-version press is also cancelled if the finger slides off that
		// button, so lifting elsewhere opens nothing. Once the finger is up, the next touch counts
		// as a new press.
		if (Gdx.input.isTouched())
		{
			m_hasReleasedFinger = false;
		
			if (m_buttonRatePressed && !m_buttonRateMe.IsSelectedSquare())
			{
				m_buttonRateMe.m_sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
				m_buttonRatePressed = false;
			}
			
			if (Globals.GetInstance().g_demoVersion)
			{
				if (m_buttonFullVersion != null && m_buttonFullVersionPressed && !m_buttonFullVersion.IsSelectedSquare())
				{
					m_buttonFullVersion.m_sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
					m_buttonFullVersionPressed = false;
				}
			}
		}
		else
			m_hasReleasedFinger = true;

	}

	/**
	 * Each frame runs the music timer, then the menu buttons or the dialog, then the credits and
	 * options step machines, then Input, the decorations and finally the main overlay. Because
	 * Input runs after the step machines, a press is checked against this frame's step.
	 */
	@Override
	public void Logic(float _deltaT)
	{
		// Music
		if (Globals.GetInstance().g_optionsMusicOn && m_music != null)
		{
			// When music is enabled but has stopped, it waits a random 3 to 6 seconds before
			// playing again: nextInt(4) gives 0 to 3, plus 3. For example, a draw of 1 waits 4
			// seconds.
			if (!m_music.isPlaying())
			{
				if (!m_musicOnCooldown)
				{
					m_musicOnCooldown = true;
					m_musicTimer = (float)(Globals.GetInstance().g_random.nextInt(4) + 3);
				}
				
				if (m_musicOnCooldown)
				{
					m_musicTimer -= _deltaT;
					if (m_musicTimer <= 0)
					{
						m_musicOnCooldown = false;
						m_music.play();
					}
				}
			}
		}
		
		// Menu buttons and their completions are processed only while no dialog is open. Otherwise
		// only the dialog buttons update.
		if (!m_messageBoxShowing)
		{
			for (int i = 0; i < m_numButtons; i++)
				m_buttons[i].Logic(_deltaT);
			m_buttonOptions.Logic(_deltaT);
			
			// Completions are handled only on the normal menu, not while the difficulty list is
			// up.
			if (!m_showingDifficulty)
			{
				// New game completed. With a saved game it opens the overwrite dialog and unlocks
				// input. Otherwise it keeps asking the main overlay to fade each frame and starts
				// a new game once the fade reports done.
				if (m_buttons[0].m_completed)
				{
					if (Globals.GetInstance().g_gameStartedAtLeastOnce)
					{
						m_messageBoxShowing = true;
						m_buttons[0].m_completed = false;
						m_transitioning = false;
					}
					else
					{
						m_loadScreen.StartFadeOut();
						if (m_loadScreen.m_fadingDone)
						{
							// Start a new game
							Globals.GetInstance().g_newGame = true;
							Globals.GetInstance().GoToGameMenuScreen();
						}
					}
				}
				
				// Continue completed. It either reveals the difficulty list, or fades out, writes
				// both difficulty values to preferences and continues the saved game.
				if (m_buttons[1].m_completed)
				{
					if (m_showingDifficultyBuffer1)
					{
						m_showingDifficulty = true;
						m_buttons[1].m_completed = false;
						m_transitioning = false;
					}
					else
					{
						m_loadScreen.StartFadeOut();
						if (m_loadScreen.m_fadingDone)
						{
							// Save prefs
				    	   Preferences prefs = Gdx.app.getPreferences("myPrefs");
				    	   prefs.putInteger("statsCurrentDifficulty", StatsGame.GetInstance().m_currentDifficulty);
				    	   prefs.putInteger("statsMaxDifficulty", StatsGame.GetInstance().m_maxUnlockedDifficulty);
						   
						   // Load game
						   Globals.GetInstance().g_continueGame = true;
						   Globals.GetInstance().GoToGameMenuScreen();
						}
					}
				}
				
				// Options and credits completions start their panel's fade sequence at step 0 and
				// unlock input. The panel swap itself happens in the step machines below.
				if (m_buttons[2].m_completed)
				{
					m_showingOptions = true;
					m_showingOptionsScreenStep = 0;
					m_loadScreenOptions.StartFadeOut();
					m_buttons[2].m_completed = false;
					m_transitioning = false;
				}
				
				if (m_buttons[3].m_completed)
				{
					if (m_showingDifficultyBuffer3)
					{
						m_showingDifficulty = true;
						m_buttons[3].m_completed = false;
						m_transitioning = false;
					}
					else
					{
						// Credits screen
						m_showingCredits = true;
						m_showingCreditsScreenStep = 0;
						m_loadScreenCredits.StartFadeOut();
						m_buttons[3].m_completed = false;
						m_transitioning = false;
					}
				}
			
				// Exit completed. It keeps requesting the main fade and saves and exits once the
				// fade reports done.
				if (m_buttons[4].m_completed)
				{
					m_loadScreen.StartFadeOut();
					if (m_loadScreen.m_fadingDone)
					{
						// Exit
						Globals.GetInstance().SaveAndExit();
					}
				}
			}
		}
		else
		{
			// If we have a message box showing
			m_buttonNo.Logic(_deltaT);
			// No closes the dialog and unlocks input. Yes ends the same way as new game without a
			// saved game: fade out, then start a fresh game.
			if (m_buttonNo.m_completed)
			{
				m_messageBoxShowing = false;
				m_buttonNo.m_completed = false;
				m_transitioning = false;
			}
			m_buttonYes.Logic(_deltaT);
			if (m_buttonYes.m_completed)
			{
				m_screenIndex = 0;
				m_transitioning = true;
				m_loadScreen.StartFadeOut();
				if (m_loadScreen.m_fadingDone)
				{
					// Start a new game
					Globals.GetInstance().g_newGame = true;
					Globals.GetInstance().GoToGameMenuScreen();
				}
			}
		}
		
		// If we are showing the credits screen
		if (m_showingCredits)
		{
			// Each step waits for m_loadScreenCredits to report m_fadingDone before moving on.
			// Render shows the credits panel in steps 1 to 3 and the menu in steps 0 and 4, so the
			// swap happens while the overlay covers the screen.
			switch (m_showingCreditsScreenStep)
			{
				case 0: // Crossfading screen
				{
					m_loadScreenCredits.Logic(_deltaT);
					if (m_loadScreenCredits.m_fadingDone)
					{
						// Reset the fade of the credits button so we have no alpha issues
						m_buttons[3].m_frame2.m_sprite.setColor(1.0f, 1.0f, 1.0f, 0.0f);
						m_creditsScreenStartRender = false;
						m_loadScreenCredits.StartFadeIn();
						m_showingCreditsScreenStep = 1;
					}
				} break;
				
				case 1:  // New crossfading in
				{
					m_loadScreenCredits.Logic(_deltaT);
					if (m_loadScreenCredits.m_fadingDone)
					{
						// Restarting the list here resets the scroll and enables drawing only once
						// the panel is fully visible.
						StartCreditsList();
						m_showingCreditsScreenStep = 2;
					}
				} break;
				
				case 2:  // Credits screen
				{
					// The scroll advances only in step 2, so the list is frozen during the fades.
					CreditsListLogic(_deltaT);
					m_buttonCreditsExit.Logic(_deltaT);
					if (m_buttonCreditsExit.m_completed)
					{
						m_buttonCreditsExit.m_completed = false;
		    			m_transitioning = false;
		    			m_loadScreenCredits.StartFadeOut();
		    			m_showingCreditsScreenStep = 3;
					}
				} break;
				
				case 3: // Crossfading out
				{
					m_loadScreenCredits.Logic(_deltaT);
					if (m_loadScreenCredits.m_fadingDone)
					{
						// Reset the fade of the credits exit button so we have no alpha issues
						m_buttonCreditsExit.m_frame2.m_sprite.setColor(1.0f, 1.0f, 1.0f, 0.0f);
						m_loadScreenCredits.StartFadeIn();
						m_showingCreditsScreenStep = 4;
					}
				} break;
				
				case 4: // Completed and back to normal
				{
					m_loadScreenCredits.Logic(_deltaT);
					if (m_loadScreenCredits.m_fadingDone)
					{
						m_showingCredits = false;
						m_showingCreditsScreenStep = 0;
					}
				} break;
			}
		}
		
		// Mirrors the credits machine. When the options panel is left through BACK, the game is
		// saved before the closing fade starts.
		if (m_showingOptions)
		{
			switch (m_showingOptionsScreenStep)
			{
				case 0: // Crossfading screen
				{
					m_loadScreenOptions.Logic(_deltaT);
					if (m_loadScreenOptions.m_fadingDone)
					{
						// Reset the fade of the options exit button so we have no alpha issues
						m_buttonOptionsExit.m_frame2.m_sprite.setColor(1.0f, 1.0f, 1.0f, 0.0f);
						m_optionsScreenStartRender = false;
						m_loadScreenOptions.StartFadeIn();
						m_showingOptionsScreenStep = 1;
					}
				} break;
				
				case 1:  // New crossfading in
				{
					m_loadScreenOptions.Logic(_deltaT);
					if (m_loadScreenOptions.m_fadingDone)
					{
						// Called once per visit, when the panel has fully faded in.
						StartOptionsScreen();
						m_showingOptionsScreenStep = 2;
					}
				} break;
				
				case 2:  // Option screen
				{
					m_buttonOptionsExit.Logic(_deltaT);
					if (m_buttonOptionsExit.m_completed)
					{
						// Save the game
						SaveManager.GetInstance().SaveGame(false);
						m_buttonOptionsExit.m_completed = false;
		    			m_transitioning = false;
		    			m_loadScreenOptions.StartFadeOut();
		    			m_showingOptionsScreenStep = 3;
					}
				} break;
				
				case 3: // Crossfading out
				{
					m_loadScreenOptions.Logic(_deltaT);
					if (m_loadScreenOptions.m_fadingDone)
					{
						// Reset the fade of the options button so we have no alpha issues
						m_buttonOptions.m_frame2.m_sprite.setColor(1.0f, 1.0f, 1.0f, 0.0f);
						m_loadScreenOptions.StartFadeIn();
						m_showingOptionsScreenStep = 4;
					}
				} break;
				
				case 4: // Completed and back to normal
				{
					m_loadScreenOptions.Logic(_deltaT);
					if (m_loadScreenOptions.m_fadingDone)
					{
						m_showingOptions = false;
						m_showingOptionsScreenStep = 0;
					}
				} break;
			}
		}
					
		// Input waits until the main overlay finishes its fade. Touches during the fade are
		// ignored, but a back press stays flagged until Input runs.
		if (m_loadScreen.m_fadingDone) Input(_deltaT);
			
		// Animate the lens flare and the beta sign
		if (!m_messageBoxShowing)
		{
			m_lensFlare.Logic(_deltaT);
			m_lensFlare.m_sprite.rotate(m_lensFlareRotateSpeed * _deltaT);
			
			// At 0.075 per second the badge takes about 1.33 seconds to go from 0.80 down to 0.70.
			// The last step may overshoot the limit; the next frame clamps the value and flips the
			// direction.
			if (m_betaShrinking)
			{
				if (m_betaCurrentSize > m_betaMinSize)
				{
					m_betaCurrentSize -= m_betaShrinkSpeed * _deltaT;
					m_betaCurrentSize2 += m_betaShrinkSpeed * _deltaT;
				}
				else
				{
					m_betaCurrentSize = m_betaMinSize;
					m_betaCurrentSize2 = m_betaMaxSize;
					m_betaShrinking = false;
				}
			}
			else
			{
				if (m_betaCurrentSize < m_betaMaxSize)
				{
					m_betaCurrentSize += m_betaShrinkSpeed * _deltaT;
					m_betaCurrentSize2 -= m_betaShrinkSpeed * _deltaT;
				}
				else
				{
					m_betaCurrentSize = m_betaMaxSize;
					m_betaCurrentSize2 = m_betaMinSize;
					m_betaShrinking = true;
				}
			}
			m_beta.SetScale(m_betaCurrentSize);
		}
		
		// The main overlay advances last, after Input may have started its fade.
		m_loadScreen.Logic(_deltaT);
	}
	
	/**
	 * The layout comes from the step counters: the options panel during options steps 1 to 3,
	 * otherwise the menu while credits is at step 0 or 4, otherwise the credits panel. Overlays
	 * and black bars are drawn after the layout so they cover it.
	 */
	@Override
	public void Render()
	{		
		// Render the background
		m_background.Render();
		
		// Render the sunbeams
		for (int i = 0; i < m_numSunbeams; i++)
			m_sunbeams[i].Render();
		
		// Debug builds print a build label. The shared font's scale is set for it and restored
		// afterwards, because other text uses the same font.
		if (Z_Cheats.GetInstance().z_debugBuild)
		{
			StringBuilder buffer = Globals.GetInstance().g_stringBuffer;
			buffer.delete(0, buffer.length());
			buffer.append("(Updated ").append(Z_Cheats.GetInstance().z_date).append(")");
			m_fontMessageBox.getData().setScale(0.375f);
			m_fontMessageBox.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf-240, m_screenHeightHalf-365, 480, 3, true);
			m_fontMessageBox.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
		}
		
		float yOffset = Globals.GetInstance().g_buttonTextOffsetY;
		
		if (m_showingOptionsScreenStep != 0 && m_showingOptionsScreenStep != 4)
		{
			OptionsScreenRender();
			m_buttonOptionsExit.Render();
			m_buttonBorderCreditsExitLeft.Render();
			m_buttonBorderCreditsExitRight.Render();
			Globals.GetInstance().RenderWrappedText(m_fontButton, "BACK", m_buttonOptionsExit.GetX(), m_buttonOptionsExit.GetY()+yOffset);
			// The four corner sprites are shared. The full-screen panels move them out to plus and
			// minus 179 around the wider frame, and the menu branch moves them back every frame.
			m_buttonsPanelCorners[0].SetPosition(m_screenWidthHalf-179, m_yPosForBorderCorners + 578);
			m_buttonsPanelCorners[1].SetPosition(m_screenWidthHalf+179, m_yPosForBorderCorners + 578);
			m_buttonsPanelCorners[2].SetPosition(m_screenWidthHalf-179, m_yPosForBorderCorners + 66);
			m_buttonsPanelCorners[3].SetPosition(m_screenWidthHalf+179, m_yPosForBorderCorners + 66);
			
			for (int i = 0; i < 4; i++)
				m_buttonsPanelCorners[i].Render();
		}
		else if (m_showingCreditsScreenStep == 0 || m_showingCreditsScreenStep == 4)
		{	
			// Start scene
			// Render the title
			m_title.Render();
			m_buttonTwitter.Render();
			m_buttonFacebook.Render();
			m_buttonRateMe.Render();
			
			if (Globals.GetInstance().g_demoVersion)
			{
				if (m_buttonFullVersion != null)
					m_buttonFullVersion.Render();
			}
			
			// Render the buttons border and corners
			m_buttonsPanel.Render();
			m_buttonsPanel2.Render();
			for (int i = 0; i < 4; i++)
				m_buttonsPanelFrames[i].Render();
			
			m_buttonsPanelCorners[0].SetPosition(m_screenWidthHalf-105, m_yPosForBorderCorners + 442);
			m_buttonsPanelCorners[1].SetPosition(m_screenWidthHalf+105, m_yPosForBorderCorners + 442);
			m_buttonsPanelCorners[2].SetPosition(m_screenWidthHalf-105, m_yPosForBorderCorners + 86);
			m_buttonsPanelCorners[3].SetPosition(m_screenWidthHalf+105, m_yPosForBorderCorners + 86);
			for (int i = 0; i < 4; i++)
				m_buttonsPanelCorners[i].Render();
			
			// Separators are drawn only for the first five buttons, matching the five buttons
			// drawn below.
			for (int i = 0; i < m_numButtons-1; i++)
			{
				m_buttonMainLeft[i].Render();
				m_buttonMainRight[i].Render();
			}
			
			// On the normal menu, button 3's colour is reset to opaque every frame. This undoes
			// the dimming the difficulty list applies while the third difficulty is locked.
			if (!m_showingDifficulty)
			{
				// New Game
				m_buttons[0].Render();
				// Credits
				m_buttons[3].m_sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
				m_buttons[4].Render();
			}
			else
			{
				if (StatsGame.GetInstance().m_maxUnlockedDifficulty < 3)
					m_buttons[3].m_sprite.setColor(1.0f, 1.0f, 1.0f, m_notStartedAlpha);
			}
			// Buttons 1 to 3 are drawn in both modes. Only their labels change.
			m_buttons[1].Render();
			m_buttons[2].Render();
			m_buttons[3].Render();
			
			if (!m_showingDifficulty)
			{				
				Globals.GetInstance().RenderWrappedText(m_fontButton, "NEW GAME", m_buttons[0].GetX(), m_buttons[0].GetY()+yOffset);

				// Continue
				if (!Globals.GetInstance().g_gameStartedAtLeastOnce)
					m_fontButton.setColor(1.0f, 1.0f, 1.0f,  m_notStartedAlpha);
				Globals.GetInstance().RenderWrappedText(m_fontButton, "CONTINUE", m_buttons[1].GetX(), m_buttons[1].GetY()+yOffset);
				m_fontButton.setColor(1.0f, 1.0f, 1.0f, 1.0f);

				// Options
				int currentDifficultyCopy = StatsGame.GetInstance().m_currentDifficulty;
				switch (currentDifficultyCopy)
				{
					case 1:
					{
						Globals.GetInstance().RenderWrappedText(m_fontButton, "OPTIONS", m_buttons[2].GetX(), m_buttons[2].GetY()+yOffset);
						m_fontButton.setColor(1.0f, 1.0f, 1.0f, 1.0f);
					}break;
					case 2:
					{
						Globals.GetInstance().RenderWrappedText(m_fontButton, "NIGHTMARE", m_buttons[2].GetX(), m_buttons[2].GetY()+yOffset);
					}break;
					case 3:
					{
						Globals.GetInstance().RenderWrappedText(m_fontButton, "HELL", m_buttons[2].GetX(), m_buttons[2].GetY()+yOffset);
					}break;
				}
		
				Globals.GetInstance().RenderWrappedText(m_fontButton, "CREDITS", m_buttons[3].GetX(), m_buttons[3].GetY()+yOffset);
				
				Globals.GetInstance().RenderWrappedText(m_fontButton, "EXIT", m_buttons[4].GetX(), m_buttons[4].GetY()+yOffset);
			}
			else
			{
				// Show the difficulty
				Globals.GetInstance().RenderWrappedText(m_fontButton, "NORMAL", m_buttons[1].GetX(), m_buttons[1].GetY()+yOffset);
				Globals.GetInstance().RenderWrappedText(m_fontButton, "NIGHTMARE", m_buttons[2].GetX(), m_buttons[2].GetY()+yOffset);
				if (StatsGame.GetInstance().m_maxUnlockedDifficulty < 3)
					m_fontButton.setColor(1.0f, 1.0f, 1.0f,  m_notStartedAlpha);
				Globals.GetInstance().RenderWrappedText(m_fontButton, "HELL", m_buttons[3].GetX(), m_buttons[3].GetY()+yOffset);
				m_fontButton.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
			
			// Lens flare
			m_lensFlare.Render();
			
			// Beta stuff
			if (Z_Cheats.GetInstance().z_debugBuild)
				m_beta.Render();
				
			// The dialog is drawn last within the menu branch, so it sits over the buttons and the
			// lens flare.
			if (m_messageBoxShowing)  RenderMessageBox();
		}
		else
		{
			CreditListRender();
			m_buttonCreditsExit.Render();
			m_buttonBorderCreditsExitLeft.Render();
			m_buttonBorderCreditsExitRight.Render();
			Globals.GetInstance().RenderWrappedText(m_fontButton, "BACK", m_buttonCreditsExit.GetX(), m_buttonCreditsExit.GetY()+yOffset);
			
			m_buttonsPanelCorners[0].SetPosition(m_screenWidthHalf-179, m_yPosForBorderCorners + 578);
			m_buttonsPanelCorners[1].SetPosition(m_screenWidthHalf+179, m_yPosForBorderCorners + 578);
			m_buttonsPanelCorners[2].SetPosition(m_screenWidthHalf-179, m_yPosForBorderCorners + 66);
			m_buttonsPanelCorners[3].SetPosition(m_screenWidthHalf+179, m_yPosForBorderCorners + 66);
			
			for (int i = 0; i < 4; i++)
				m_buttonsPanelCorners[i].Render();
		}
		
		// Each overlay is drawn only while visible, that is, while its alpha is above zero.
		if (m_loadScreenCredits.m_alpha > 0)
			m_loadScreenCredits.Render();
		
		if (m_loadScreenOptions.m_alpha > 0)
			m_loadScreenOptions.Render();
		
		if (m_loadScreen.m_alpha    > 0) m_loadScreen.Render();
		
		// The black bars go last, so nothing draws over them.
		Globals.GetInstance().RenderBlackBars();
	}
	
	/**
	 * Draws the overwrite dialog in layers: the dimming overlay, the box, the buttons and
	 * separators, the frames, the corners, then the text.
	 */
	void RenderMessageBox()
	{
		m_loadScreenMessageBox.Render();
		m_messageBox.Render();
		m_buttonNo.Render();
		m_buttonYes.Render();
		m_buttonBorderWindowLeft.Render();
		m_buttonBorderWindowRight.Render();
		m_buttonBorderWindowMiddle.Render();
		for (int i = 0; i < 4; i++)
			m_messageBoxFrames[i].Render();
		for (int i = 0; i < 4; i++)
			m_messageBoxCorners[i].Render();

		m_fontMessageBox.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		// Each label is drawn in a 200-wide box starting 100 left of its button's centre, so the
		// text lines up over the button.
		m_fontButton.draw(Z_StaticsManager.m_renderer, "NO", m_buttonNo.GetX()- 100,m_buttonNo.GetY()+Globals.GetInstance().g_buttonTextOffsetY   , 200, 3, true);
		m_fontButton.draw(Z_StaticsManager.m_renderer, "YES", m_buttonYes.GetX()- 100,m_buttonYes.GetY()+Globals.GetInstance().g_buttonTextOffsetY   , 200, 3, true);
		m_fontMessageBox.setColor(0.9f, 0.9f, 0.7f, 1.0f);
		m_fontMessageBox.draw(Z_StaticsManager.m_renderer, "OVERWRITE CURRENT"  , m_screenWidthHalf-150,m_messageBox.GetY()+75 , 300, 3, true);
		m_fontMessageBox.draw(Z_StaticsManager.m_renderer, "PROGRESS?"  , m_screenWidthHalf-150,m_messageBox.GetY()+45, 300, 3, true);	
		m_fontMessageBox.draw(Z_StaticsManager.m_renderer, ""  , m_screenWidthHalf-150,m_messageBox.GetY()+15 , 300, 3, true);
	}
	
	// Options screen
	void StartOptionsScreen()
	{
		
	}
	
	/**
	 * Called from Input on the first frame of a touch while the options panel is interactive. Each
	 * box flips one global flag, hit-tested at the positions set by the previous
	 * OptionsScreenRender, and box 0 also stops or plays the music at once.
	 */
	void OptionsScreenInput(float _deltaT)
	{
		// Music on or off?
		if (m_buttonOptionsBoxes[0].IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
		{
			Globals.GetInstance().PlaySoundButton(m_soundButton);
			if (Globals.GetInstance().g_optionsMusicOn)
			{
				Globals.GetInstance().g_optionsMusicOn = false;
				m_music.stop();
			}
			else
			{
				Globals.GetInstance().g_optionsMusicOn = true;
				m_music.play();
			}
		}
		
		// Sound on or off?
		if (m_buttonOptionsBoxes[1].IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
		{
			// Here the click is played after the toggle, unlike the other boxes.
			if (Globals.GetInstance().g_optionsSoundOn)
				Globals.GetInstance().g_optionsSoundOn = false;
			else
				Globals.GetInstance().g_optionsSoundOn = true;
			Globals.GetInstance().PlaySoundButton(m_soundButton);
		}
		
		// Scroll ability names
		if (m_buttonOptionsBoxes[2].IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
		{
			Globals.GetInstance().PlaySoundButton(m_soundButton);
			if (Globals.GetInstance().g_optionScrollingAbilityName)
				Globals.GetInstance().g_optionScrollingAbilityName = false;
			else
				Globals.GetInstance().g_optionScrollingAbilityName = true;
		}
		
		// Scroll combat text damage
		if (m_buttonOptionsBoxes[3].IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
		{
			Globals.GetInstance().PlaySoundButton(m_soundButton);
			if (Globals.GetInstance().g_optionScrollingCombatTextDamage)
				Globals.GetInstance().g_optionScrollingCombatTextDamage = false;
			else
				Globals.GetInstance().g_optionScrollingCombatTextDamage = true;
		}
	
		// Scroll combat text heal
		if (m_buttonOptionsBoxes[4].IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
		{
			Globals.GetInstance().PlaySoundButton(m_soundButton);
			if (Globals.GetInstance().g_optionScrollingCombatTextHeal)
				Globals.GetInstance().g_optionScrollingCombatTextHeal = false;
			else
				Globals.GetInstance().g_optionScrollingCombatTextHeal = true;
		}
		
		// Auto attack
		if (m_buttonOptionsBoxes[6].IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
		{
			Globals.GetInstance().PlaySoundButton(m_soundButton);
			if (Globals.GetInstance().g_optionsAutoAttack)
				Globals.GetInstance().g_optionsAutoAttack = false;
			else
				Globals.GetInstance().g_optionsAutoAttack = true;
		}	
		
		// Buy Sell confirmation boxes if we are selling rare items
		if (m_buttonOptionsBoxes[5].IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
		{
			Globals.GetInstance().PlaySoundButton(m_soundButton);
			if (Globals.GetInstance().g_optionsConfirmBuySell)
				Globals.GetInstance().g_optionsConfirmBuySell = false;
			else
				Globals.GetInstance().g_optionsConfirmBuySell = true;
		}	
	}
		
	
	/**
	 * Positions the boxes every frame, then draws the panel, the labels and each box's ON or OFF
	 * state.
	 */
	void OptionsScreenRender()
	{
		m_fontMessageBox.setColor(0.9f, 0.9f, 0.7f, 1.0f);
		m_fontMessageBox.draw(Z_StaticsManager.m_renderer, "OPTIONS", m_screenWidthHalf-200,m_screenHeightHalf+340, 400, 3, true);
		m_fontMessageBox.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	
		// Render the panel on the entire screen
		m_optionsPanel1.Render();
		m_optionsPanel2.Render();
		m_optionsPanel3.Render();
		m_optionsPanel4.Render();
		
		for (int i = 0; i < 4; i++)
			m_optionsPanelFrames[i].Render();
		
		// Music and sound on off
		float xPos    = m_screenWidthHalf+120;
		float yPos    = m_screenHeightHalf+240;
		float yGap 	  = 73;

	    m_buttonOptionsBoxes[0].SetPosition(xPos, yPos);
		yPos -= yGap;
	    m_buttonOptionsBoxes[1].SetPosition(xPos, yPos);
		yPos -= yGap;
	    m_buttonOptionsBoxes[5].SetPosition(xPos, yPos);
		yPos -= yGap;
	    m_buttonOptionsBoxes[2].SetPosition(xPos, yPos);
		yPos -= yGap;
	    m_buttonOptionsBoxes[3].SetPosition(xPos, yPos);
		yPos -= yGap;
	    m_buttonOptionsBoxes[4].SetPosition(xPos, yPos);
		yPos -= yGap;
	    m_buttonOptionsBoxes[6].SetPosition(xPos, yPos);
		
		// Render all the options boxes
		for (int i = 0; i < m_numOptionsButtons; i++)
			m_buttonOptionsBoxes[i].Render();
		
		// Text
		xPos = 260;
		m_fontOptionsDescription.getData().setScale(0.4f);
		
		m_fontOptionsDescription.draw(Z_StaticsManager.m_renderer, "MUSIC", m_screenWidthHalf-xPos, m_buttonOptionsBoxes[0].GetY()+8, 400, 3, true);
		m_fontOptionsDescription.draw(Z_StaticsManager.m_renderer, "SOUND FX", m_screenWidthHalf-xPos, m_buttonOptionsBoxes[1].GetY()+8, 400, 3, true);
		m_fontOptionsDescription.draw(Z_StaticsManager.m_renderer, "SHOW SKILL NAME", m_screenWidthHalf-xPos, m_buttonOptionsBoxes[2].GetY()+18, 400, 3, true);
		m_fontButton.draw(Z_StaticsManager.m_renderer, "(in combat)", m_screenWidthHalf-xPos, m_buttonOptionsBoxes[2].GetY()-1, 400, 3, true);
		m_fontOptionsDescription.draw(Z_StaticsManager.m_renderer, "SHOW DAMAGE", m_screenWidthHalf-xPos, m_buttonOptionsBoxes[3].GetY()+18, 400, 3, true);
		m_fontButton.draw(Z_StaticsManager.m_renderer, "(in combat)", m_screenWidthHalf-xPos, m_buttonOptionsBoxes[3].GetY()-1, 400, 3, true);
		m_fontOptionsDescription.draw(Z_StaticsManager.m_renderer, "SHOW HEALING", m_screenWidthHalf-xPos, m_buttonOptionsBoxes[4].GetY()+18, 400, 3, true);
		m_fontButton.draw(Z_StaticsManager.m_renderer, "(in combat)", m_screenWidthHalf-xPos, m_buttonOptionsBoxes[4].GetY()-1, 400, 3, true);

		m_fontOptionsDescription.draw(Z_StaticsManager.m_renderer, "AUTO ATK. NEW TARGET", m_screenWidthHalf-xPos, m_buttonOptionsBoxes[6].GetY()+18, 400, 3, true);
		m_fontButton.draw(Z_StaticsManager.m_renderer, "(in combat)", m_screenWidthHalf-xPos, m_buttonOptionsBoxes[6].GetY()-1, 400, 3, true);
		m_fontOptionsDescription.draw(Z_StaticsManager.m_renderer, "CONFIRM SELL BOX", m_screenWidthHalf-xPos, m_buttonOptionsBoxes[5].GetY()+18, 400, 3, true);
		m_fontButton.draw(Z_StaticsManager.m_renderer, "(rares, artefacts, enchanted)", m_screenWidthHalf-xPos, m_buttonOptionsBoxes[5].GetY()-1, 400, 3, true);
		m_fontOptionsDescription.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
		
		// Text inside the box
		float yOffset = Globals.GetInstance().g_buttonTextOffsetY;
		// SetRegion picks the top row of the box texture for ON and the row one box-height below
		// for OFF, so the box image changes together with its text.
		if (Globals.GetInstance().g_optionsMusicOn)
		{
			Globals.GetInstance().RenderWrappedText(m_fontButton, "ON", m_buttonOptionsBoxes[0].GetX(), m_buttonOptionsBoxes[0].GetY()+yOffset);
			m_buttonOptionsBoxes[0].SetRegion(0, 0, (int)(102*Globals.GetInstance().g_graphicsScaleUp),  (int)(53*Globals.GetInstance().g_graphicsScaleUp));
		}
		else
		{
			Globals.GetInstance().RenderWrappedText(m_fontButton, "OFF", m_buttonOptionsBoxes[0].GetX(), m_buttonOptionsBoxes[0].GetY()+yOffset);
			m_buttonOptionsBoxes[0].SetRegion(0, (int)(53*Globals.GetInstance().g_graphicsScaleUp), (int)(102*Globals.GetInstance().g_graphicsScaleUp),  (int)(53*Globals.GetInstance().g_graphicsScaleUp));
		}
		
		if (Globals.GetInstance().g_optionsSoundOn)
		{
			Globals.GetInstance().RenderWrappedText(m_fontButton, "ON", m_buttonOptionsBoxes[1].GetX(), m_buttonOptionsBoxes[1].GetY()+yOffset);
			m_buttonOptionsBoxes[1].SetRegion(0, 0, (int)(102*Globals.GetInstance().g_graphicsScaleUp),  (int)(53*Globals.GetInstance().g_graphicsScaleUp));
		}
		else
		{
			Globals.GetInstance().RenderWrappedText(m_fontButton, "OFF", m_buttonOptionsBoxes[1].GetX(), m_buttonOptionsBoxes[1].GetY()+yOffset);
			m_buttonOptionsBoxes[1].SetRegion(0, (int)(53*Globals.GetInstance().g_graphicsScaleUp), (int)(102*Globals.GetInstance().g_graphicsScaleUp),  (int)(53*Globals.GetInstance().g_graphicsScaleUp));
		}
		
		if (Globals.GetInstance().g_optionScrollingAbilityName)
		{
			Globals.GetInstance().RenderWrappedText(m_fontButton, "ON", m_buttonOptionsBoxes[2].GetX(), m_buttonOptionsBoxes[2].GetY()+yOffset);
			m_buttonOptionsBoxes[2].SetRegion(0, 0, (int)(102*Globals.GetInstance().g_graphicsScaleUp),  (int)(53*Globals.GetInstance().g_graphicsScaleUp));
		}
		else
		{
			Globals.GetInstance().RenderWrappedText(m_fontButton, "OFF", m_buttonOptionsBoxes[2].GetX(), m_buttonOptionsBoxes[2].GetY()+yOffset);
			m_buttonOptionsBoxes[2].SetRegion(0, (int)(53*Globals.GetInstance().g_graphicsScaleUp), (int)(102*Globals.GetInstance().g_graphicsScaleUp),  (int)(53*Globals.GetInstance().g_graphicsScaleUp));
		}
		
		if (Globals.GetInstance().g_optionScrollingCombatTextDamage)
		{
			Globals.GetInstance().RenderWrappedText(m_fontButton, "ON", m_buttonOptionsBoxes[3].GetX(), m_buttonOptionsBoxes[3].GetY()+yOffset);
			m_buttonOptionsBoxes[3].SetRegion(0, 0, (int)(102*Globals.GetInstance().g_graphicsScaleUp),  (int)(53*Globals.GetInstance().g_graphicsScaleUp));
		}
		else
		{
			Globals.GetInstance().RenderWrappedText(m_fontButton, "OFF", m_buttonOptionsBoxes[3].GetX(), m_buttonOptionsBoxes[3].GetY()+yOffset);
			m_buttonOptionsBoxes[3].SetRegion(0, (int)(53*Globals.GetInstance().g_graphicsScaleUp), (int)(102*Globals.GetInstance().g_graphicsScaleUp),  (int)(53*Globals.GetInstance().g_graphicsScaleUp));
		}
		
		if (Globals.GetInstance().g_optionScrollingCombatTextHeal)
		{
			Globals.GetInstance().RenderWrappedText(m_fontButton, "ON", m_buttonOptionsBoxes[4].GetX(), m_buttonOptionsBoxes[4].GetY()+yOffset);
			m_buttonOptionsBoxes[4].SetRegion(0, 0, (int)(102*Globals.GetInstance().g_graphicsScaleUp),  (int)(53*Globals.GetInstance().g_graphicsScaleUp));
		}
		else
		{
			Globals.GetInstance().RenderWrappedText(m_fontButton, "OFF", m_buttonOptionsBoxes[4].GetX(), m_buttonOptionsBoxes[4].GetY()+yOffset);
			m_buttonOptionsBoxes[4].SetRegion(0, (int)(53*Globals.GetInstance().g_graphicsScaleUp), (int)(102*Globals.GetInstance().g_graphicsScaleUp),  (int)(53*Globals.GetInstance().g_graphicsScaleUp));
		}
		
		if (Globals.GetInstance().g_optionsAutoAttack)
		{
			Globals.GetInstance().RenderWrappedText(m_fontButton, "ON", m_buttonOptionsBoxes[6].GetX(), m_buttonOptionsBoxes[6].GetY()+yOffset);
			m_buttonOptionsBoxes[6].SetRegion(0, 0, (int)(102*Globals.GetInstance().g_graphicsScaleUp),  (int)(53*Globals.GetInstance().g_graphicsScaleUp));
		}
		else
		{
			Globals.GetInstance().RenderWrappedText(m_fontButton, "OFF", m_buttonOptionsBoxes[6].GetX(), m_buttonOptionsBoxes[6].GetY()+yOffset);
			m_buttonOptionsBoxes[6].SetRegion(0, (int)(53*Globals.GetInstance().g_graphicsScaleUp), (int)(102*Globals.GetInstance().g_graphicsScaleUp),  (int)(53*Globals.GetInstance().g_graphicsScaleUp));
		}
		
		if (Globals.GetInstance().g_optionsConfirmBuySell)
		{
			Globals.GetInstance().RenderWrappedText(m_fontButton, "ON", m_buttonOptionsBoxes[5].GetX(), m_buttonOptionsBoxes[5].GetY()+yOffset);
			m_buttonOptionsBoxes[5].SetRegion(0, 0, (int)(102*Globals.GetInstance().g_graphicsScaleUp),  (int)(53*Globals.GetInstance().g_graphicsScaleUp));
		}
		else
		{
			Globals.GetInstance().RenderWrappedText(m_fontButton, "OFF", m_buttonOptionsBoxes[5].GetX(), m_buttonOptionsBoxes[5].GetY()+yOffset);
			m_buttonOptionsBoxes[5].SetRegion(0, (int)(53*Globals.GetInstance().g_graphicsScaleUp), (int)(102*Globals.GetInstance().g_graphicsScaleUp),  (int)(53*Globals.GetInstance().g_graphicsScaleUp));
		}

	}
	
	
	
	// Credits stuff
	void StartCreditsList()
	{
		m_creditsCurrentYPos = m_screenHeightHalf-200;
		m_creditsScreenStartRender = true;
	}
	
	/**
	 * Moves the list up 30 units per second and stops at 3000.
	 */
	void CreditsListLogic(float _deltaT)
	{
		if (m_creditsCurrentYPos < 3000)
			m_creditsCurrentYPos += 30*_deltaT;
	}
	
	void CreditListRender()
	{
		// Render the border panel on the entire screen
		m_creditsPanel1.Render();
		m_creditsPanel2.Render();
		m_creditsPanel3.Render();
		m_creditsPanel4.Render();
		for (int i = 0; i < 4; i++)
			m_creditsPanelFrames[i].Render();
		
		m_fontMessageBox.setColor(0.9f, 0.9f, 0.7f, 1.0f);
		m_fontMessageBox.draw(Z_StaticsManager.m_renderer, "CREDITS", m_screenWidthHalf-200,m_screenHeightHalf+340, 400, 3, true);
		m_fontMessageBox.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		
		// Render the credits text
		if (m_creditsScreenStartRender)
		{
			float yGap = 0;
			float yGapSace = 30;
			CreditsListRenderItem("DESIGN, PROGRAMMING", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("Alex Morgan", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			yGap += yGapSace;
			CreditsListRenderItem("ART", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("Alex Morgan, Sam Rivera", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			yGap += yGapSace;
			CreditsListRenderItem("MUSIC", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("From 'http://opengameart.org'", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("Jordan Hale", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("Casey Lind", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("NightQuill", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("Qorv", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			yGap += yGapSace;
			CreditsListRenderItem("SOUND EFFECTS", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("From 'http://freesound.org'", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("tidal", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("Brackle", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("R T", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("EchoMint", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("Duskfall", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("Orwin", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("FxForge", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("blimwaddle", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("foldcraft", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("bright_pebbles", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("Tollmere", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("Resonet", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("HarbourTales", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("StrideKit", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("dunelk", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("Ivory-kun", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("marlowe42", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("jpwexley", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("mirelani", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("Sardo_K", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("kelvo", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("kneeknock", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("Kinetrix", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("Brellis", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("TinyBiped", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("pippotone", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("zixwarble", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("fizzlefuzz", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("Clipstore2010", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			yGap += yGapSace;
			CreditsListRenderItem("From 'http://www.freesfx.co.uk'", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("shockringfx", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("harlowaudio", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("quenty", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("boldsfx", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			yGap += yGapSace;
			CreditsListRenderItem("POWERED BY LIBGDX", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			CreditsListRenderItem("'http://libgdx.badlogicgames.com'", (m_creditsCurrentYPos-yGap));
			yGap += yGapSace;
			yGap += yGapSace;
			
			// Once the closing lines reach their resting place they stop scrolling
			if ((m_creditsCurrentYPos-yGap) < (m_screenHeightHalf+90))
			{
				CreditsListRenderItem("Please send feedback to", (m_creditsCurrentYPos-yGap));
				yGap += yGapSace;
				CreditsListRenderItem("'feedback@studio.example'", (m_creditsCurrentYPos-yGap));
				yGap += yGapSace;
				yGap += yGapSace;
				CreditsListRenderItem("THANK YOU FOR PLAYING", (m_creditsCurrentYPos-yGap));
			}
			else
			{
				CreditsListRenderItem("Please send feedback to", (m_screenHeightHalf+90));
				CreditsListRenderItem("'feedback@studio.example'", (m_screenHeightHalf+60));
				CreditsListRenderItem("THANK YOU FOR PLAYING", (m_screenHeightHalf));
			}
		}
	}
	
	/**
	 * Draws one credit line only inside a band from centre-190 to centre+252, fading it linearly
	 * over the top and bottom 25 pixels. For example, a line at centre+240 is 13 into the top
	 * fade, so alpha is 1-13/25 = 0.48. A line at centre-180 is 10 into the bottom fade, so alpha
	 * is 0.4.
	 */
	void CreditsListRenderItem(String _text, float _yPos)
	{
		// Alpha region stuff
		Color fontColour = m_fontMessageBox.getColor();
		float heightMax = m_screenHeightHalf + 252;
		float heightMaxStartFade = m_screenHeightHalf + 227;
		float heightMinFullAlpha = m_screenHeightHalf - 165;
		float heightMin = m_screenHeightHalf - 190;
		
		if (_yPos < heightMax && _yPos > heightMin)
		{
			// Work out the alpha if we are over the starting fade point
			if (_yPos > heightMaxStartFade)
			{
				// Calculate the variance
				float variance = heightMax - heightMaxStartFade;
				float overFadeHeight = _yPos - heightMaxStartFade;
				float alpha = 	1.0f - (overFadeHeight/variance);
				
				fontColour.a = alpha;
				m_fontMessageBox.setColor(fontColour);
			}
			
			if (_yPos < heightMinFullAlpha)
			{
				// Calculate the variance
				float variance = heightMinFullAlpha - heightMin;
				float overFadeHeight = _yPos - heightMin;
				float alpha = 	(overFadeHeight/variance);
				
				fontColour.a = alpha;
				m_fontMessageBox.setColor(fontColour);
			}
			
			// Render
			m_fontMessageBox.getData().setScale(0.365f);
			m_fontMessageBox.draw(Z_StaticsManager.m_renderer, _text, m_screenWidthHalf-200, _yPos, 400, 3, true);
			m_fontMessageBox.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
			
			// Alpha is set back to 1, so the next line and any other text start opaque.
			fontColour.a = 1;
			m_fontMessageBox.setColor(fontColour);
		}
	}
	
	/**
	 * Only records the press for Input. The exception is when the cheat for instant exit is
	 * enabled with a value other than -1, which exits at once.
	 */
	@Override
	public void BackButtonPressed()
	{
		if (Z_Cheats.GetInstance().z_cheatsEnabled && Z_Cheats.GetInstance().z_instantAppExitOnBackButton != -1)
		{
			Globals.GetInstance().SaveAndExit();
		}
		else
			m_backButtonPressed = true;
	}
}

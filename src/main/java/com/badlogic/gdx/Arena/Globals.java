/*
 * Holds the game's shared state in one lazily created object and drives the top-level frame loop.
 * Init reads the screen size and derives a camera frustum that keeps a 480 by 800 reference area
 * in view; CreateBlackBars then works out the letterbox bars and full-screen offsets from the same
 * ratios. A GoTo method resets shared references, clears the asset manager and queues the next
 * screen's assets. Render first destroys the per-screen singletons, then polls loading while
 * drawing a progress bar, and finally builds the screen object that Logic and Render forward to.
 * The rest are stateless helpers for sound, text drawing, random loot rolls and item modifier
 * values and labels.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Every field is package-private and is read and written directly by other classes, so values set
 * here are only defaults. Most of them are reset by Init or GoToCommonSettings.
 */
public class Globals {

    /**
     * Created on the first GetInstance call and kept for the life of the process.
     */
    private static Globals instance = null;
    int g_platform;
    boolean g_demoVersion;          //is this the demo version
    String g_googlePlayBuy;         //google play URL for buying game from GooglePlay
    String g_googlePlayRate;        //google play URL for rating game on GooglePlay
    String g_googlePlayRateDemo;    //google play URL for rating demo game on GooglePlay
    String g_appStoreBuy;           //app store URL for buying game from the App Store
    String g_appStoreRate;          //app store URL for rating game on the App Store
    String g_appStoreRateDemo;      //app store URL for rating demo game on the App Store
    String g_amazonBuy;           //Amazon Store URL for buying game from Amazon
    String g_amazonRate;          //Amazon Store URL for rating game on Amazon
    String g_amazonRateDemo;      //Amazon Store URL for rating demo game on Amazon
    boolean g_showLiteVersionStartupMessage;    //whether the lite version message is shown on startup
    float g_graphicsScaleUp;
    float g_graphicsScaleDown;
    /**
     * Scale and offset fields for the area beyond the 480 by 800 reference. They start at identity
     * or zero in Init, and CreateBlackBars changes them only for the axis that has spare room.
     */
    float g_fullScreenScaleX;
    float g_fullScreenScaleY;
    boolean g_fullScreenWider;
    boolean g_fullScreenHigher;
    float g_fullScreenExtraPixelsX;
    float g_fullScreenExtraPixelsY;
    float g_musicFadeSpeed;
    float g_soundVolumeButtonPress; //scale 0 to 1
    float g_soundVolumeItemSwap;    //scale 0 to 1
    float g_soundVolumeSell;        //scale 0 to 1
    /**
     * Every sound volume passes through this factor, so 0 mutes sound effects while leaving the
     * per-sound volume ratios intact.
     */
    float g_soundVolumeModifier;
    float g_musicVolumeModifier;

    /**
     * Works with g_loadingLevel as a two-step loading flag. GoToCommonSettings clears it, and
     * Render sets it after the first loading frame has destroyed the per-screen singletons.
     */
    boolean g_singletonsUnloaded;
    BaseScreen g_baseScreen;
    GameState g_currentGameState;
    /**
     * When true, Render draws the loading bar during asset loading and unloads the loading-bar
     * assets once loading finishes.
     */
    boolean g_displayLoadBar;
    /**
     * Screen size multiplied by g_dimensionScale in Init, so one axis matches the reference size
     * and the other is at least as large.
     */
    int g_frustumWidth;
    int g_frustumHeight;
    /**
     * In Init this ends up as the larger of g_ratioWidth and g_ratioHeight, or 1.0 when both are
     * at most 1.
     */
    float g_dimensionScale;
    OrthographicCamera g_cam;
    /**
     * Scratch vector shared by the GetMouse methods; each call overwrites it.
     */
    Vector3 g_camVector3;
    Random g_random;

    boolean g_abilityPressed;
    float g_entityAlphaValue;
    AvatarBase g_healTarget;
    AvatarBase g_sacrificeCaster;
    EnemyBase g_markTarget;
    float g_markedTargetDamageMultiplier;
    float g_markedTargetSpeedReduction;
    boolean g_activateTargetHealCooldown;
    boolean g_activateTargetMarkCooldown;
    boolean g_abilityUsed;
    /**
     * Raised by one on each ActivateGlobalCooldown call and reset to 0 by Init.
     */
    int g_screenTimesPressed;
    boolean g_showCooldownError;
    int g_numAvatars;
    /**
     * Logic divides frame time by this, so 2.0 runs game logic at half speed. GoToCommonSettings
     * puts it back to 1.0 on every screen change.
     */
    float g_deltaScalar;
    boolean g_tactics;
    boolean g_paused;
    /**
     * While true, Logic does nothing and Render runs the loading sequence instead of the current
     * screen.
     */
    boolean g_loadingLevel;
    int g_levelUnlockTactics;
    int g_buttonTextOffsetY;
    float g_tacticsCooldown;
    int g_tacticsUseMax;
    /**
     * Uniform font scale applied by ScaleFont. Before Init runs it is 0.
     */
    float g_fontDownScaleRatio;
    float g_cappedDelta;

    boolean g_gorlockBurn;
    boolean g_zepherElectrify;
    int g_shagrimOrbsExploded;

    boolean g_newGame;
    boolean g_continueGame;
    boolean g_gameStartedAtLeastOnce;
    boolean g_endWorld;
    boolean g_optionScrollingCombatTextDamage;
    boolean g_optionScrollingCombatTextHeal;
    boolean g_optionScrollingAbilityName;
    boolean g_optionsMusicOn;
    boolean g_optionsSoundOn;
    boolean g_optionsConfirmBuySell;
    boolean g_optionsAutoAttack;

    boolean g_hasAlreadyShownLiteMessage;
    boolean g_unlockAllDifficulties;
    /**
     * Reference size divided by the real screen size: 480 over width and 800 over height. A value
     * below 1 means the screen is larger than the reference on that axis.
     */
    float g_ratioWidth;
    float g_ratioHeight;
    /**
     * Set by CreateBlackBars when either letterbox branch matches.
     */
    boolean g_renderBlackBars;
    float g_blackBarLeftStartX;
    float g_blackBarLeftStartY;
    float g_blackBarLeftWidth;
    float g_blackBarLeftHeight;
    float g_blackBarRightStartX;
    float g_blackBarRightStartY;
    float g_blackBarRightWidth;
    float g_blackBarRightHeight;
    float g_blackBarTopStartX;
    float g_blackBarTopStartY;
    float g_blackBarTopWidth;
    float g_blackBarTopHeight;
    float g_blackBarBottomStartX;
    float g_blackBarBottomStartY;
    float g_blackBarBottomWidth;
    float g_blackBarBottomHeight;

    EnemyManager g_enemyManager;
    AvatarManager g_avatarManager;
    /**
     * Reused text buffer; Render empties it before each FPS or cheat label.
     */
    StringBuilder g_stringBuffer;
    MessageOutput g_messageOutput;
    Ability_UseOverlay g_abilityUseOverlay;
    boolean g_finishedLevelGenerateShopItems;
    boolean g_allowVibration;
    int g_defaultVibrationIntensity;

    BasicSprite g_loadingBackground;
    BasicSprite g_loadingBarBack;
    BasicSprite g_loadingBarFront;
    BasicSprite g_loadingBarSideLeft;
    BasicSprite g_loadingBarSideRight;
    BitmapFont g_fontLoadingPercentage;
    BitmapFont g_fontDefault;

    /**
     * Cleared on each screen change and set again by CheckReleasedInput once no pointer is down.
     */
    boolean g_hasReleasedInputAtLeastOnce;
    float g_buttonPaddingX;
    float g_buttonPaddingY;

    /**
     * Render uses the current value to pick which texture atlas path to fetch and which screen
     * class to build.
     */
    public enum GameState {
        STATE_MAIN,
        STATE_SPLASH,
        STATE_GAME_MENU;
    }

    /**
     * Sets only build and store settings; screen-dependent values wait for Init, which needs the
     * graphics backend.
     */
    protected Globals() {
        g_platform = 0;
        g_demoVersion = true;
        g_googlePlayBuy = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
        g_googlePlayRate = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
        g_googlePlayRateDemo = "https://play.google.com/store/apps/details?id=YOUR_DEMO_APP_ID";
        g_appStoreBuy = "https://itunes.apple.com/us/app/YOUR_APP_NAME/idYOUR_APP_STORE_ID?ls=1&mt=8";
        g_appStoreRate = "https://itunes.apple.com/us/app/YOUR_APP_NAME/idYOUR_APP_STORE_ID?ls=1&mt=8";
        g_appStoreRateDemo = "https://itunes.apple.com/us/app/YOUR_LITE_APP_NAME/idYOUR_LITE_APP_STORE_ID?ls=1&mt=8";
        g_amazonBuy = "http://www.amazon.com/gp/mas/dl/android?p=YOUR_APP_ID";
        g_amazonRate = "http://www.amazon.com/gp/mas/dl/android?p=YOUR_APP_ID";
        g_amazonRateDemo = "http://www.amazon.com/gp/mas/dl/android?p=YOUR_LITE_APP_ID";
        g_showLiteVersionStartupMessage = true;
    }

    /**
     * Plays only when sound is on and the sound exists. For example, volume 0.5 with the default
     * modifier 1.0 plays at 0.5.
     */
    void PlaySound(Sound sound, float volume) {
        if (g_optionsSoundOn && sound != null) {
            sound.play(g_soundVolumeModifier * volume);
        }
    }

    /**
     * Fixed button-press volume scaled by the global modifier, which is 0.25 times 1.0 by default.
     */
    void PlaySoundButton(Sound sound) {
        if (g_optionsSoundOn && sound != null) {
            sound.play(g_soundVolumeButtonPress * g_soundVolumeModifier);
        }
    }

    void PlayItemSelectButtonSoft(Sound sound) {
        if (g_optionsSoundOn) {
            //no sound is played here
        }
    }

    void PlaySoundItemSwap(Sound sound) {
        if (g_optionsSoundOn && sound != null) {
            sound.play(g_soundVolumeItemSwap * g_soundVolumeModifier);
        }
    }

    void PlaySoundSell(Sound sound) {
        if (g_optionsSoundOn && sound != null) {
            sound.play(g_soundVolumeSell * g_soundVolumeModifier);
        }
    }

    /**
     * Combines three factors: the ability volume multiplier held by SoundsGame, the caller's
     * multiplier and the global modifier.
     */
    void PlaySoundAbility(Sound sound, float volumeMultiplier) {
        if (g_optionsSoundOn && sound != null) {
            sound.play(SoundsGame.GetInstance().m_volumeMultiplierAbilityActivate * volumeMultiplier * g_soundVolumeModifier);
        }
    }

    /**
     * Sets the volume before starting playback. With the default modifier 0.9 and volume 1.0, the
     * music plays at 0.9.
     */
    void PlayMusic(Music music, float volume) {
        if (g_optionsMusicOn && music != null) {
            music.setVolume(g_musicVolumeModifier * volume);
            music.play();
        }
    }

    /**
     * Resets every tunable and per-session value, then sizes the camera from the current screen.
     * It must run after Gdx.graphics is available and before ScaleFont, CreateBlackBars or the
     * GetMouse methods are used.
     */
    void Init() {
        g_graphicsScaleUp = 1.5f;
        g_graphicsScaleDown = 0.66666f;
        g_fullScreenScaleX = 1.0f;
        g_fullScreenScaleY = 1.0f;
        g_fullScreenWider = false;
        g_fullScreenHigher = false;
        g_fullScreenExtraPixelsX = 0;
        g_fullScreenExtraPixelsY = 0;
        g_musicFadeSpeed = 5.0f;
        g_soundVolumeButtonPress = 0.25f;
        g_soundVolumeItemSwap = 0.275f;
        g_soundVolumeSell = 0.35f;
        g_soundVolumeModifier = 1.0f;
        g_musicVolumeModifier = 0.9f;
        g_singletonsUnloaded = false;
        g_displayLoadBar = true;
        g_frustumWidth = 0;
        g_frustumHeight = 0;

        g_dimensionScale = 1.0f;
        g_abilityPressed = false;
        g_entityAlphaValue = 1.0f;
        g_healTarget = null;
        g_sacrificeCaster = null;
        g_markTarget = null;
        g_markedTargetDamageMultiplier = 1.15f;
        g_markedTargetSpeedReduction = 0.2f;
        g_activateTargetHealCooldown = false;
        g_activateTargetMarkCooldown = false;
        g_abilityUsed = false;
        g_screenTimesPressed = 0;
        g_showCooldownError = true;
        g_numAvatars = 0;
        g_deltaScalar = 1.0f;
        g_tactics = false;
        g_paused = false;
        g_loadingLevel = false;
        g_levelUnlockTactics = 4;
        g_buttonTextOffsetY = 10;
        g_tacticsCooldown = 0.0f;
        g_tacticsUseMax = 5;
        g_fontDownScaleRatio = (1.0f / 2.25f);
        g_cappedDelta = 0.0f;
        g_gorlockBurn = false;
        g_zepherElectrify = false;
        g_shagrimOrbsExploded = 0;
        g_newGame = false;
        g_continueGame = false;
        g_gameStartedAtLeastOnce = false;
        g_endWorld = false;
        g_optionScrollingCombatTextDamage = false;
        g_optionScrollingCombatTextHeal = true;
        g_optionScrollingAbilityName = true;
        g_optionsMusicOn = true;
        g_optionsSoundOn = true;
        g_optionsConfirmBuySell = true;
        g_optionsAutoAttack = false;
        g_hasAlreadyShownLiteMessage = false;
        g_unlockAllDifficulties = true;

        g_ratioWidth = 0;
        g_ratioHeight = 0;
        g_renderBlackBars = false;
        g_blackBarLeftStartX = 0;
        g_blackBarLeftStartY = 0;
        g_blackBarLeftWidth = 0;
        g_blackBarLeftHeight = 0;
        g_blackBarRightStartX = 0;
        g_blackBarRightStartY = 0;
        g_blackBarRightWidth = 0;
        g_blackBarRightHeight = 0;
        g_blackBarTopStartX = 0;
        g_blackBarTopStartY = 0;
        g_blackBarTopWidth = 0;
        g_blackBarTopHeight = 0;
        g_blackBarBottomStartX = 0;
        g_blackBarBottomStartY = 0;
        g_blackBarBottomWidth = 0;
        g_blackBarBottomHeight = 0;

        g_finishedLevelGenerateShopItems = false;
        g_allowVibration = true;
        g_defaultVibrationIntensity = 20;
        g_hasReleasedInputAtLeastOnce = true;
        g_buttonPaddingX = 1.175f;
        g_buttonPaddingY = 1.3f;

        // Starts as the raw pixel size; it is scaled further down once g_dimensionScale is known.
        g_frustumWidth = Gdx.graphics.getWidth();
        g_frustumHeight = Gdx.graphics.getHeight();
        // Example: a 720 by 1280 screen gives g_ratioWidth of about 0.667 and g_ratioHeight 0.625.
        g_ratioWidth = 480.0f / Gdx.graphics.getWidth();
        g_ratioHeight = 800.0f / Gdx.graphics.getHeight();

        // Checked case by case, these branches always leave g_dimensionScale at the larger ratio,
        // or at 1.0 when that is largest. In the 720 by 1280 example both ratios are below 1 and
        // width wins, so the scale is about 0.667.
        if (g_ratioWidth > 1.0f && g_ratioHeight == 1.0f) {
            g_dimensionScale = g_ratioWidth;
        }
        if (g_ratioHeight > 1.0f && g_ratioWidth == 1.0f) {
            g_dimensionScale = g_ratioHeight;
        }
        if (g_ratioWidth < 1.0f && g_ratioHeight < 1.0f) {
            if (g_ratioWidth >= g_ratioHeight) {
                g_dimensionScale = g_ratioWidth;
            }
            else {
                g_dimensionScale = g_ratioHeight;
            }
        }
        if (g_ratioWidth > 1.0f && g_ratioHeight > 1.0f) {
            if (g_ratioWidth >= g_ratioHeight) {
                g_dimensionScale = g_ratioWidth;
            }
            else {
                g_dimensionScale = g_ratioHeight;
            }
        }
        if (g_ratioWidth > 1.0f && g_ratioHeight < 1.0f) {
            g_dimensionScale = g_ratioWidth;
        }
        if (g_ratioWidth < 1.0f && g_ratioHeight > 1.0f) {
            g_dimensionScale = g_ratioHeight;
        }

        // Compound assignment to an int truncates. In the example the frustum becomes about 480 by
        // 853: width matches the reference and the height has about 53 spare units.
        g_frustumWidth *= g_dimensionScale;
        g_frustumHeight *= g_dimensionScale;

        g_stringBuffer = new StringBuilder(100);
        g_random = new Random();
        // The frustum uses scaled units but is centred on half the raw screen size in pixels.
        g_cam = new OrthographicCamera(g_frustumWidth, g_frustumHeight);
        g_cam.position.set(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, 0);
        g_messageOutput = new MessageOutput();
        g_abilityUseOverlay = new Ability_UseOverlay();
        g_camVector3 = new Vector3(0, 0, 0);
    }

    /**
     * With cheats on, z_startingScreen picks the first screen: 0 is splash, 1 is menu and 2 is the
     * main game. Any other value except -1 starts no screen. Without cheats, play always starts at
     * the splash screen.
     */
    void LoadLevel() {
        if (Z_Cheats.GetInstance().z_cheatsEnabled && Z_Cheats.GetInstance().z_startingScreen != -1) {
            switch (Z_Cheats.GetInstance().z_startingScreen) {
                case 0:
                    GoToSplashScreen();
                    break;
                case 1:
                    GoToGameMenuScreen();
                    break;
                case 2:
                    GoToMainGameScreen();
                    break;
            }
        }
        else {
            GoToSplashScreen();
        }
    }

    /**
     * Needs g_frustum and g_ratio values from Init. The first branch covers a spare frustum height
     * over 800 and adds top and bottom bars. The second covers a spare width over 480 and adds
     * left and right bars. Equal ratios match neither branch, so no bars are made.
     */
    void CreateBlackBars() {
        //tall screen devices: top and bottom black bars
        if (g_ratioWidth >= 1.0f && g_ratioHeight < 1.0f ||
                g_ratioWidth >= 1.0f && g_ratioHeight >= 1.0f && g_ratioHeight < g_ratioWidth ||
                g_ratioWidth <= 1.0f && g_ratioHeight <= 1.0f && g_ratioHeight < g_ratioWidth) {
            g_renderBlackBars = true;

            // The subtraction and halving are integer maths before the float division. In the
            // 853-high example this gives (53 / 2 = 26) / 0.667, which is about 39 screen pixels
            // per bar.
            float blackBarHeight = ((g_frustumHeight - 800) / 2) / g_dimensionScale;

            g_blackBarBottomWidth = Gdx.graphics.getWidth();
            g_blackBarBottomHeight = blackBarHeight;
            g_blackBarTopStartY = Gdx.graphics.getHeight() - blackBarHeight;
            g_blackBarTopWidth = Gdx.graphics.getWidth();
            g_blackBarTopHeight = blackBarHeight;

            // Kept in frustum units, so 26 in the example, and g_fullScreenScaleY becomes 853 /
            // 800, about 1.066.
            g_fullScreenExtraPixelsY = (g_frustumHeight - 800) / 2;
            g_fullScreenScaleY = g_frustumHeight / 800.0f;
            g_fullScreenHigher = true;
        }

        //wide screen devices
        if (g_ratioHeight >= 1.0f && g_ratioWidth < 1.0f ||
                g_ratioWidth >= 1.0f && g_ratioHeight >= 1.0f && g_ratioHeight > g_ratioWidth ||
                g_ratioWidth <= 1.0f && g_ratioHeight <= 1.0f && g_ratioHeight > g_ratioWidth) {
            g_renderBlackBars = true;

            //left and right black bars
            float blackBarWidth = (g_frustumWidth - 480) / 2 / g_dimensionScale;

            g_blackBarLeftWidth = blackBarWidth;
            g_blackBarLeftHeight = Gdx.graphics.getHeight();
            g_blackBarRightStartX = Gdx.graphics.getWidth() - blackBarWidth;
            g_blackBarRightWidth = blackBarWidth;
            g_blackBarRightHeight = Gdx.graphics.getHeight();

            g_fullScreenExtraPixelsX = (g_frustumWidth - 480) / 2;
            g_fullScreenScaleX = g_frustumWidth / 480.0f;
            g_fullScreenWider = true;
        }
    }

    void RenderBlackBars() {
    }

    /**
     * libGDX takes the argument as a vibration length in milliseconds. Passing -1 uses the default
     * of 20 set in Init.
     */
    void Vibrate(int intensity) {
        if (g_allowVibration) {
            if (intensity == -1) {
                Gdx.input.vibrate(g_defaultVibrationIntensity);
            }
            else {
                Gdx.input.vibrate(intensity);
            }
        }
    }

    /**
     * Shared teardown before any screen switch. It drops references to the old screen's objects,
     * throws away all loaded assets and puts Render into its loading sequence from the start by
     * setting g_loadingLevel and clearing g_singletonsUnloaded.
     */
    void GoToCommonSettings() {
        SoundsGame.GetInstance().Destroy();
        g_healTarget = null;
        g_sacrificeCaster = null;
        g_markTarget = null;
        g_enemyManager = null;
        g_avatarManager = null;
        g_singletonsUnloaded = false;
        g_loadingLevel = true;
        g_deltaScalar = 1.0f;
        g_baseScreen = null;
        // The atlas is disposed and nulled before clear(), so nothing reads the released atlas
        // while the new one loads.
        if (Z_StaticsManager.m_assetManager.g_atlas != null) {
            Z_StaticsManager.m_assetManager.g_atlas.dispose();
            Z_StaticsManager.m_assetManager.g_atlas = null;
        }
        Z_StaticsManager.m_assetManager.clear();
        // Forces the next screen to see every pointer released before CheckReleasedInput sets this
        // again.
        g_hasReleasedInputAtLeastOnce = false;
        g_tactics = false;
        g_paused = false;
    }

    void ActivateGlobalCooldown() {
        g_screenTimesPressed++;
    }

    /**
     * Teardown must come before the asset queue is filled, because the clear() inside it would
     * also drop the newly queued loads. The state set here decides which atlas and screen Render
     * builds once loading ends.
     */
    void GoToMainGameScreen() {
        GoToCommonSettings();
        g_currentGameState = GameState.STATE_MAIN;
        Z_StaticsManager.m_assetManager.LoadMainGameScreen();
    }

    void GoToGameMenuScreen() {
        GoToCommonSettings();
        g_currentGameState = GameState.STATE_GAME_MENU;
        Z_StaticsManager.m_assetManager.LoadGameMenuScreen();
    }

    void GoToSplashScreen() {
        GoToCommonSettings();
        g_currentGameState = GameState.STATE_SPLASH;
        Z_StaticsManager.m_assetManager.LoadSplashScreen();
    }

    /**
     * Looks at the first two touch pointers only.
     */
    void CheckReleasedInput() {
        if (!Gdx.input.isTouched(0) && !Gdx.input.isTouched(1)) {
            g_hasReleasedInputAtLeastOnce = true;
        }
    }

    /**
     * Lazy creation with no locking; any caller can use it to reach the single object.
     */
    public static Globals GetInstance() {
        if (instance == null) {
            instance = new Globals();
        }
        return instance;
    }

    //buttons pressed for multitouch stuff
    public float GetMouseX(int index) {
        // Converts a pointer's screen x into world x through the camera and truncates it to a
        // whole number. The y passed in is ignored for the result.
        g_camVector3.set(Gdx.input.getX(index), 0, 0);
        GetInstance().g_cam.unproject(g_camVector3);
        return (((int) (g_camVector3.x)));
    }
    /**
     * Same as the x version, for y. The camera unprojection also flips the screen's downward y
     * into world coordinates.
     */
    public float GetMouseY(int index) {
        g_camVector3.set(0, Gdx.input.getY(index), 0);
        GetInstance().g_cam.unproject(g_camVector3);
        return (((int) (g_camVector3.y)));
    }

    //buttons pressed
    public float GetMouseX() {
        // Single-pointer form of GetMouseX that uses the primary pointer.
        g_camVector3.set(Gdx.input.getX(), 0, 0);
        GetInstance().g_cam.unproject(g_camVector3);
        return (((int) (g_camVector3.x)));
    }
    public float GetMouseY() {
        g_camVector3.set(0, Gdx.input.getY(), 0);
        GetInstance().g_cam.unproject(g_camVector3);
        return (((int) (g_camVector3.y)));
    }

    /**
     * Does nothing while a screen is loading, because g_baseScreen is null or stale then.
     */
    void Logic(float deltaT) {
        if (!g_loadingLevel) {
            float dt = deltaT;
            if (g_deltaScalar != 1.0f) {
                // Example: a 0.016 second frame with a scalar of 2 gives the screen 0.008 seconds
                // of logic time.
                dt = deltaT / g_deltaScalar;
            }

            g_baseScreen.Logic(dt);
        }
    }

    /**
     * During loading, the first call destroys the per-screen singletons and later calls poll the
     * asset manager, drawing the bar until update() reports done. Then the state's atlas and
     * screen are built, the loading assets are unloaded and g_fontDefault is fetched. After that,
     * each call renders the current screen plus any debug or cheat labels.
     */
    void Render() {
        if (g_loadingLevel) {
            if (g_singletonsUnloaded) {
                // update() loads a slice of the queue and returns true only once every queued
                // asset is loaded; the screen is built only then.
                if (Z_StaticsManager.m_assetManager.update()) {
                    switch (g_currentGameState) {
                        case STATE_MAIN:
                            Z_StaticsManager.m_assetManager.g_atlas = Z_StaticsManager.m_assetManager.get("data/TexturesOutput/ScreenGame/pack", TextureAtlas.class);
                            g_baseScreen = new StateMainGameScreen();
                            //load achievement sounds
                            GlobalAchievements.GetInstance().LoadSounds();
                            break;
                        case STATE_SPLASH:
                            Z_StaticsManager.m_assetManager.g_atlas = Z_StaticsManager.m_assetManager.get("data/TexturesOutput/ScreenSplash/pack", TextureAtlas.class);
                            g_baseScreen = new StateSplashScreen();
                            break;
                        case STATE_GAME_MENU:
                            Z_StaticsManager.m_assetManager.g_atlas = Z_StaticsManager.m_assetManager.get("data/TexturesOutput/ScreenMenu/pack", TextureAtlas.class);
                            g_baseScreen = new StateGameMenuScreen();
                            //load achievement sounds
                            GlobalAchievements.GetInstance().LoadSounds();
                            break;
                    }

                    // Drops the loading-bar objects and unloads their assets only when the bar was
                    // in use.
                    if (g_displayLoadBar) {
                        g_fontLoadingPercentage = null;

                        g_loadingBackground = null;
                        g_loadingBarBack = null;
                        g_loadingBarFront = null;
                        Z_StaticsManager.m_assetManager.unload("data/Fonts/Narkisim.fnt");
                        Z_StaticsManager.m_assetManager.unload("data/loadingBar.png");
                    }
                    // Clearing this hands the following frames, and Logic, over to the newly built
                    // screen.
                    g_loadingLevel = false;

                    g_fontDefault = null;
                    g_fontDefault = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim.fnt", BitmapFont.class);
                }
                else {
                    if (g_displayLoadBar && Z_StaticsManager.m_assetManager.isLoaded("data/Fonts/Narkisim.fnt", BitmapFont.class)) {
                        int screenWidthHalf = Gdx.graphics.getWidth() / 2;
                        int screenHeightHalf = Gdx.graphics.getHeight() / 2;

                        // Loading-bar sprites and font setup are made once, on the first frame the
                        // font is ready, and reused on later frames.
                        if (g_fontLoadingPercentage == null) {
                            g_fontLoadingPercentage = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim.fnt", BitmapFont.class);
                            g_fontLoadingPercentage.setColor(0.9f, 0.9f, 0.7f, 1.0f);
                            ScaleFont(g_fontLoadingPercentage);

                            //create bar image objects
                            g_loadingBarBack = new BasicSprite(true, "loadingBar.png", screenWidthHalf, screenHeightHalf + 3, 0, 0, 236, 31);
                            g_loadingBarFront = new BasicSprite(true, "loadingBar.png", screenWidthHalf, screenHeightHalf + 3, 0, 33, 225, 20);
                            g_loadingBarFront.m_sprite.setOrigin(0, 0);
                            g_loadingBarSideLeft = new BasicSprite(true, "loadingBar.png", screenWidthHalf - 123, screenHeightHalf + 3, 0, 55, 22, 57);
                            g_loadingBarSideLeft.SetScale(0.5f);
                            g_loadingBarSideLeft.Rotate(180);
                            g_loadingBarSideRight = new BasicSprite(true, "loadingBar.png", screenWidthHalf + 123, screenHeightHalf + 3, 0, 55, 22, 57);
                            g_loadingBarSideRight.SetScale(0.5f);
                            g_loadingBackground = new BasicSprite(true, "loadingBackground.png", screenWidthHalf, screenHeightHalf, 0, 0, 64, 128);
                            g_loadingBackground.m_sprite.setScale(7.7f, 6.8f);
                        }

                        g_loadingBackground.Render();
                        g_fontLoadingPercentage.draw(Z_StaticsManager.m_renderer, "LOADING", screenWidthHalf - 200, screenHeightHalf + 55, 400, 3, true);
                        g_loadingBarBack.Render();
                        g_loadingBarSideLeft.Render();
                        g_loadingBarSideRight.Render();
                        // Progress over 0.88 shows a full bar. Otherwise the width follows
                        // progress; since the origin is the left edge, 0.5 fills half from the
                        // left.
                        if (Z_StaticsManager.m_assetManager.getProgress() > 0.88f) {
                            g_loadingBarFront.m_sprite.setScale(1.0f, 1.0f);
                        }
                        else {
                            g_loadingBarFront.m_sprite.setScale(Z_StaticsManager.m_assetManager.getProgress(), 1.0f);
                        }
                        g_loadingBarFront.Render();
                    }
                }
            }
            else {
                //unload singletons before the new screen is loaded
                StatsGame.GetInstance().Destroy();
                MenuScreenCommon.GetInstance().Destroy();
                //unload achievement sounds
                GlobalAchievements.GetInstance().UnloadSounds();

                // Setting this makes the next frame skip the destroy step and start polling asset
                // loading.
                g_singletonsUnloaded = true;
            }
        }
        else {
            g_baseScreen.Render();

            // Debug builds draw the frame rate near the top left of the reference area.
            if (Z_Cheats.GetInstance().z_debugBuild) {
                g_fontDefault.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                g_stringBuffer.delete(0, g_stringBuffer.length());
                g_stringBuffer.append(Gdx.graphics.getFramesPerSecond());
                g_fontDefault.draw(Z_StaticsManager.m_renderer, g_stringBuffer, Gdx.graphics.getWidth() / 2 - 230, Gdx.graphics.getHeight() / 2 + 389);
            }

            if (Z_Cheats.GetInstance().z_cheatsEnabled) {
                g_fontDefault.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                g_stringBuffer.delete(0, g_stringBuffer.length());
                g_stringBuffer.append("cheats enabled");
                // The cheat label shifts left by the full-screen x offset so it follows the
                // widened view.
                g_fontDefault.draw(Z_StaticsManager.m_renderer, g_stringBuffer, Gdx.graphics.getWidth() / 2 - 230 - Globals.GetInstance().g_fullScreenExtraPixelsX, Gdx.graphics.getHeight() / 2 + 389);
            }
        }
    }

    /**
     * Sorts array ascending in place and applies every swap to arrayIndex as well, so arrayIndex
     * records where each sorted value came from. Both arrays need the same length. Example:
     * [3,1,2] with index [0,1,2] becomes [1,2,3] with index [1,2,0]. An empty array is left
     * untouched.
     */
    public void quickSort(int[] array, int[] arrayIndex) {
        quickSort(array, arrayIndex, 0, array.length - 1);
    }

    /**
     * Recursive quicksort that uses the first element of the range as the pivot. Values equal to
     * the pivot go to the left part.
     */
    private void quickSort(int arr[], int[] arrIndex, int left, int right) {
        int i = left;
        int j = right;

        // Ranges of zero or one element are already sorted, which ends the recursion.
        if(right-left >= 1){
            int pivot = arr[left];
            while(j > i){
                while(arr[i] <= pivot && i <= right && j > i) i++;
                while(arr[j] > pivot && j >= left && j >= i) j--;
                if(j > i) swap(arr, arrIndex, i, j);
            }

            // Moves the pivot to its final place j, between the values not above it and the values
            // above it, before the two halves are sorted.
            swap(arr, arrIndex, left, j);
            quickSort(arr, arrIndex, left, j - 1);
            quickSort(arr, arrIndex, j + 1, right);
        }
    }

    /**
     * Swaps the same two positions in both arrays so the values and their index tags stay paired.
     */
    private void swap(int[] arr, int[] arrIndex, int i, int j) {
        int temp = arr[i];
        arr[i] = arr[j];
        arr[j] = temp;

        int tempIndex = arrIndex[i];
        arrIndex[i] = arrIndex[j];
        arrIndex[j] = tempIndex;
    }

    /**
     * Shifting x left by half the wrap width centres a 400-wide text block on xPos.
     */
    public void RenderWrappedText(BitmapFont font, String text, float xPos, float yPos) {
        //400 is the wrap length, and alignment 3 is center
        font.draw(Z_StaticsManager.m_renderer, text, xPos - 200, yPos, 400, 3, true);
    }

    /**
     * With cheats on, saving happens only when z_saveGame is non-zero; without cheats it always
     * saves. The exit request follows in every case.
     */
    void SaveAndExit() {
        //save unless cheats have saving turned off, then exit
        if (Z_Cheats.GetInstance().z_cheatsEnabled) {
            if (Z_Cheats.GetInstance().z_saveGame != 0) {
                SaveGame();
            }
        }
        else {
            SaveGame();
        }

        Gdx.app.exit();
    }

    /**
     * Starts the save through SaveManager, then blocks the calling thread, polling with no delay,
     * until the preference exitGameSave reads true.
     */
    void SaveGame() {
        SaveManager.GetInstance().SaveGame(true);

        boolean gameFinishedSaving = false;
        // Nothing in this loop bounds the wait; it returns only once the flag is seen.
        while (!gameFinishedSaving) {
            //check if the game has saved to disk yet
            if (Gdx.app.getPreferences("myPrefs").getBoolean("exitGameSave")) {
                gameFinishedSaving = true;
            }
        }
    }

    /**
     * Rolls a random item. Type 0 is weapon, 1 armour, 2 amulet and 3 ring. Quality 0 to 3 comes
     * from chances raised by the current avatars' better-loot stats. Amulets and rings that roll
     * quality 0 are rerolled as a weapon or armour, so an amulet or ring always has quality 1 or
     * more. Amulets and rings keep subtype -1.
     */
    Item SpawnItem(int itemLevel, boolean allowLegendaries) {
        int itemType = g_random.nextInt(4);   //weapon, armor, amulet, ring
        int itemSubType = -1;
        if (itemType == 0) {
            itemSubType = GetWeaponSubType();
        }
        else if (itemType == 1) {
            itemSubType = GetArmourSubType();
        }

        //better loot bonuses of the current avatars raise the quality chances
        float lootQualityMultiplier = 1.0f;
        // Reads four entries from m_currentAvatar and skips empty ones, so that array must have at
        // least four entries.
        for (int i = 0; i < 4; ++i) {
            if (StatsGame.GetInstance().m_currentAvatar[i] != null) {
                lootQualityMultiplier += StatsGame.GetInstance().m_currentAvatar[i].m_derivedPercentBetterLoot;
            }
        }

        // Example: avatars with a combined 0.3 better loot give a multiplier of 1.3. That makes
        // the unique chance 0.1, yellow about 0.186 and blue about 0.433.
        float chanceUnique = lootQualityMultiplier / 13.0f; //base chance of 1 in 13 or 7.7%
        float chanceYellow = lootQualityMultiplier / 7.0f; //base chance of 1 in 7 or 14.3%
        float chanceBlue = lootQualityMultiplier / 3.0f; //base chance of 1 in 3 or 33.3%

        int itemQuality = 0;
        boolean rollSuccess = false;
        // Each quality tier uses its own roll. A higher tier, once won, blocks the lower checks,
        // so the chances above are per-check thresholds and not the final odds.
        float itemRoll = g_random.nextFloat();
        if (itemRoll <= chanceUnique && allowLegendaries) {
            itemQuality = 3;
            rollSuccess = true;
        }

        // With legendaries not allowed, the unique check fails and quality starts from the yellow
        // roll.
        if (g_random.nextFloat() <= chanceYellow && !rollSuccess) {
            itemQuality = 2;
            rollSuccess = true;
        }

        if (g_random.nextFloat() <= chanceBlue && !rollSuccess) {
            itemQuality = 1;
        }

        // The reroll uses only nextInt(2), so the item becomes weapon or armour with equal odds
        // and gets a fresh subtype.
        if ((itemType == 2 || itemType == 3) && itemQuality == 0) {
            itemType = g_random.nextInt(2);
            if (itemType == 0) {
                itemSubType = GetWeaponSubType();
            }
            else {
                itemSubType = GetArmourSubType();
            }
        }

        Item item = new Item(itemType, itemSubType, itemQuality, itemLevel);

        return item;
    }

    /**
     * Returns the m_index of a randomly chosen filled avatar slot among the first
     * m_numEmptyAvatarIcons slots, with each filled slot equally likely.
     */
    private int GetWeaponSubType() {
        int numUnlockedAvatars = 0;
        List<Integer> avatarIndices = new ArrayList<Integer>();
        for (int i = 0; i < MenuScreenCommon.GetInstance().m_numEmptyAvatarIcons; ++i) {
            if (StatsGame.GetInstance().m_avatarSlots[i] != null) {
                avatarIndices.add(StatsGame.GetInstance().m_avatarSlots[i].m_index);
                numUnlockedAvatars++;
            }
        }

        // Needs at least one filled slot, because Random.nextInt throws for a bound of zero.
        int index = g_random.nextInt(numUnlockedAvatars);

        return (int) avatarIndices.get(index);
    }

    /**
     * If character index 2 or 3 is in a slot, the subtype is uniform over all m_numArmourTypes.
     * Otherwise it is 0 or 2 with equal odds.
     */
    private int GetArmourSubType() {
        int subType;
        if (IsCharacterUnlocked(2) || IsCharacterUnlocked(3)) {
            subType = g_random.nextInt(StatsGame.GetInstance().m_numArmourTypes);
        }
        else {
            if (!g_random.nextBoolean()) {
                subType = 0;
            }
            else {
                subType = 2;
            }
        }

        return subType;
    }

    /**
     * Searches the same slot range as GetWeaponSubType for an avatar with this m_index and stops
     * at the first match.
     */
    boolean IsCharacterUnlocked(int index) {
        boolean returnValue = false;
        for (int i = 0; i < MenuScreenCommon.GetInstance().m_numEmptyAvatarIcons; ++i) {
            if (StatsGame.GetInstance().m_avatarSlots[i] != null && StatsGame.GetInstance().m_avatarSlots[i].m_index == index) {
                //index unlocked
                returnValue = true;
                break;
            }
        }

        return returnValue;
    }

    /**
     * Returns damage per second rounded to two decimals, built from average hit damage and crit.
     */
    float CalculateDps(StatsAvatar avatar) {
        //dps(potential) = ((DamageMin + DamageMax) * (%Damage) / 2) / Cooldown Time
        //multipled with crit chance -> one average per second
        //this is critDps =  (%Crit * DPS * %CritDamage)
        int decimalPlaceDivider = 100;
        // Example: min 10, max 20, percent damage 1.5 and a 1.5 second auto cooldown give (15 +
        // 30) / 2 / 1.5 = 15.
        float normalDps = (avatar.m_derivedDamageMin * avatar.m_derivedPercentDamage + avatar.m_derivedDamageMax * avatar.m_derivedPercentDamage) / 2 / avatar.m_derivedAutoCooldown;
        float critDps = avatar.m_derivedCrit * normalDps * avatar.m_derivedCritDamageMultiplier;
        float overallDps = normalDps + critDps;
        // Continuing the example with crit 0.2 and a crit multiplier of 1.5: crit DPS is 4.5, so
        // the total is 19.5. The value is multiplied by 100, rounded and divided back, which keeps
        // two decimals.
        return (float) Math.round(decimalPlaceDivider * overallDps) / decimalPlaceDivider;
    }

    /**
     * Depends on Init having set g_fontDownScaleRatio, otherwise the scale is 0. With Init it is 1
     * / 2.25, about 0.444. The change is made on the shared font object, so it affects every user
     * of that font.
     */
    void ScaleFont(BitmapFont font) {
        //TODO should these be nearest filtering? that'd increase the fidelity but add aliasing
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        font.getData().setScale(g_fontDownScaleRatio, g_fontDownScaleRatio);
    }

    /**
     * The font colour is set back to white after drawing, so callers cannot rely on it keeping the
     * colour passed in.
     */
    void RenderTextCustomProperties(BitmapFont font, String text, float xPos, float yPos, float length, int alignment, Color colour) {
        font.setColor(colour);
        font.draw(Z_StaticsManager.m_renderer, text, xPos, yPos, length, alignment, true);
        font.setColor(Color.WHITE);
    }

    void RenderTextCustomProperties(BitmapFont font, StringBuilder text, float xPos, float yPos, float length, int alignment, Color colour) {
        font.setColor(colour);
        font.draw(Z_StaticsManager.m_renderer, text, xPos, yPos, length, alignment, true);
        font.setColor(Color.WHITE);
    }

    /**
     * Draws at a single point with no width, alignment or wrapping, then resets the colour to
     * white like the other overloads.
     */
    void RenderTextCustomProperties(BitmapFont font, StringBuilder text, float xPos, float yPos, Color colour) {
        font.setColor(colour);
        font.draw(Z_StaticsManager.m_renderer, text, xPos, yPos);
        font.setColor(Color.WHITE);
    }

    /**
     * Returns the weapon modifier ids allowed at this item level. With cheats on and
     * z_avatarUnlockAllItemMods not -1, every gated id is added regardless of level.
     */
    List<Integer> GetRandomWeaponModIDList(int itemLevel) {
        List<Integer> statIndices = new ArrayList<Integer>();
        //1 damage (melee+ranged)
        statIndices.add(1);
        //4 attack spd
        statIndices.add(4);
        //5 crit % (melee+healer+ranged)
        statIndices.add(5);
        //11 crit dmg(melee + ranged)
        statIndices.add(11);

        //16 life on hit (healer)
        if (itemLevel > 10 || (Z_Cheats.GetInstance().z_cheatsEnabled && Z_Cheats.GetInstance().z_avatarUnlockAllItemMods != -1)) {
            statIndices.add(16);
        }

        //21 spark chance (ranged)
        if (itemLevel > 30 || (Z_Cheats.GetInstance().z_cheatsEnabled && Z_Cheats.GetInstance().z_avatarUnlockAllItemMods != -1)) {
            statIndices.add(21);
        }

        // Example: level 11 gives [1,4,5,11,16], and level 31 gives six ids, which matches
        // GetTotalModsForItemType for weapons.
        return statIndices;
    }

    /**
     * Armour pool: three ids always, two more above level 10 and two more above level 20. The full
     * list of seven matches GetTotalModsForItemType for armour.
     */
    List<Integer> GetRandomArmorModIDList(int itemLevel) {
        List<Integer> statIndices = new ArrayList<Integer>();
        //3 health
        statIndices.add(3);
        //7 heal % (all)
        statIndices.add(7);
        //12 armor (all)
        statIndices.add(12);

        //17 life regen (all), 20 dodge % (tank)
        if (itemLevel > 10 || (Z_Cheats.GetInstance().z_cheatsEnabled && Z_Cheats.GetInstance().z_avatarUnlockAllItemMods != -1)) {
            statIndices.add(17);
            statIndices.add(20);
        }

        //13 life % (all), 14 armor % (all)
        if (itemLevel > 20 || (Z_Cheats.GetInstance().z_cheatsEnabled && Z_Cheats.GetInstance().z_avatarUnlockAllItemMods != -1)) {
            statIndices.add(13);
            statIndices.add(14);
        }

        // Example: level 15 gives [3,7,12,17,20].
        return statIndices;
    }

    /**
     * Amulet pool: five ids always, two more above level 10 and one above level 30. The full list
     * of eight matches the amulet total.
     */
    List<Integer> GetRandomAmuletModIDList(int itemLevel) {
        List<Integer> statIndices = new ArrayList<Integer>();
        //1 damage (melee+ranged)
        statIndices.add(1);
        //6 run spd (melee+ranged)
        statIndices.add(6);
        //8 threat (tank)
        statIndices.add(8);
        //9 cooldown (ranged)
        statIndices.add(9);
        //10 xp % (cleric)
        statIndices.add(10);

        //17 life regen (all)
        //18 gold find % (all)
        if (itemLevel > 10 || (Z_Cheats.GetInstance().z_cheatsEnabled && Z_Cheats.GetInstance().z_avatarUnlockAllItemMods != -1)) {
            statIndices.add(17);
            statIndices.add(18);
        }

        //21 spark chance (ranged)
        if (itemLevel > 30 || (Z_Cheats.GetInstance().z_cheatsEnabled && Z_Cheats.GetInstance().z_avatarUnlockAllItemMods != -1)) {
            statIndices.add(21);
        }

        // Example: level 5 gives [1,6,8,9,10].
        return statIndices;
    }

    /**
     * Ring pool: six ids always, one more above level 10 and one above level 20. The full list of
     * eight matches the ring total.
     */
    List<Integer> GetRandomRingModIDList(int itemLevel) {
        List<Integer> statIndices = new ArrayList<Integer>();
        //3 health
        statIndices.add(3);
        //4 attack spd (melee+ranged)
        statIndices.add(4);
        //5 crit % (melee+ranged)
        statIndices.add(5);
        //7 heal % (all)
        statIndices.add(7);
        //11 crit dmg(melee + ranged)
        statIndices.add(11);
        //12 armor (all)
        statIndices.add(12);

        //19 finer loot % (all)
        if (itemLevel > 10 || (Z_Cheats.GetInstance().z_cheatsEnabled && Z_Cheats.GetInstance().z_avatarUnlockAllItemMods != -1)) {
            statIndices.add(19);
        }
        //15 dmg % / heal %
        if (itemLevel > 20 || (Z_Cheats.GetInstance().z_cheatsEnabled && Z_Cheats.GetInstance().z_avatarUnlockAllItemMods != -1)) {
            statIndices.add(15);
        }

        // Example: level 25 gives [3,4,5,7,11,12,19,15].
        return statIndices;
    }

    /**
     * Any index outside 0 to 3 returns 0. Each count equals the size of that type's list at its
     * highest level.
     */
    int GetTotalModsForItemType(int itemIndex) {
        int statsTotal = 0;
        switch (itemIndex) {
            case 0:  //weapon
                statsTotal = 6;
                break;
            case 1:  //armour
                statsTotal = 7;
                break;
            case 2:  //amulet
            case 3:  //ring
                statsTotal = 8;
                break;
        }

        return statsTotal;
    }

    /**
     * finalDisplay selects the longer wording for some ids. Item index 0 with subindex 1 switches
     * damage wording to heal wording for ids 1, 4, 11 and 15. An id with no case, such as 2,
     * returns "NOT SET".
     */
    String GetModText(int modIndex, boolean finalDisplay, int m_itemIndex, int m_itemSubIndex) {
        //appropriately create a modifier name
        String returnString = "NOT SET";
        switch (modIndex) {
            case 1:  //1 damage (ranged+melee)
                // Checks the item's own type, not the selected avatar's class.
                if (m_itemIndex == 0 && m_itemSubIndex == 1) {
                    returnString = "heal";
                }
                else {
                    returnString = "dmg";
                }
                break;
            case 3://3 health (all)
                returnString = "health";
                break;
            case 4: //4 attack spd (ranged+melee+healer)
                if (m_itemIndex == 0 && m_itemSubIndex == 1) {
                    returnString = "heal spd";
                }
                else {
                    returnString = "atk spd";
                }

                if (finalDisplay) {
                    if (m_itemIndex == 0 && m_itemSubIndex == 1) {
                        returnString = "heal speed";
                    }
                    else {
                        returnString = "attack speed";
                    }
                }
                break;
            case 5: //5 crit % (ranged+melee+healer)
                returnString = "crit %";

                if (finalDisplay) {
                    returnString = "crit";
                }
                break;
            case 6: //6 run spd (ranged+melee)
                returnString = "run spd";
                if (finalDisplay) {
                    returnString = "run speed";
                }
                break;
            case 7: //7 heal % (all)
                returnString = "heal %";
                if (finalDisplay) {
                    returnString = "heal received";
                }
                break;
            case 8: //8 threat (tank)
                returnString = "threat";
                break;
            case 9: //9 cooldown (ranged)
                returnString = "cooldown";
                break;
            case 10: //10 xp % (cleric)
                returnString = "xp %";
                if (finalDisplay) {
                    returnString = "xp";
                }
                break;
            case 11: //11 crit dmg(melee + ranged)
                if (m_itemIndex == 0 && m_itemSubIndex == 1) {
                    returnString = "crit heal";
                }
                else {
                    returnString = "crit dmg";
                }
                break;
            case 12: //12 armor (all)
                returnString = "armor";
                break;
            case 13: //13 life % (all)
                returnString = "life %";
                if (finalDisplay) {
                    returnString = "life";
                }
                break;
            case 14: //14 armor % (all)
                returnString = "armor %";
                if (finalDisplay) {
                    returnString = "armor";
                }
                break;
            case 15: //15 dmg % (ranged+melee) heal % (cleric)
                if (m_itemIndex == 0 && m_itemSubIndex == 1) {
                    returnString = "heal %";
                }
                else {
                    returnString = "dmg %";
                }
                if (finalDisplay) {
                    if (m_itemIndex == 0 && m_itemSubIndex == 1) {
                        returnString = "heal";
                    }
                    else {
                        returnString = "dmg";
                    }
                }
                break;
            case 16: //16 life on hit (cleric)
                returnString = "life on hit";
                break;
            case 17: //17 life regen (all)
                returnString = "life regen";
                break;
            case 18: //18 gold find % (all)
                returnString = "gold %";
                if (finalDisplay) {
                    returnString = "gold";
                }
                break;
            case 19: //19 finer loot % (all)
                returnString = "loot %";
                if (finalDisplay) {
                    returnString = "finer loot";
                }
                break;
            case 20: //20 dodge % (tank)
                returnString = "dodge %";
                if (finalDisplay) {
                    returnString = "dodge";
                }
                break;
            case 21: //21 spark chance (ranged)
                returnString = "spark %";
                if (finalDisplay) {
                    returnString = "spark chance";
                }
                break;
        }

        return returnString;
    }

    /**
     * Gives one value step per five levels, capped at nine. Levels up to 4 give 1, 5 to 9 give 2,
     * and 40 or more give 9. Example: level 27 is over 24, so it gives 6.
     */
    int GetNumModValuesAvailable(int maxLevelAbsolute) {
        //number of mod values available for the given max level
        int valuesAvailable = 1;
        if (maxLevelAbsolute > 39) {
            valuesAvailable = 9;
        }
        else if (maxLevelAbsolute > 34) {
            valuesAvailable = 8;
        }
        else if (maxLevelAbsolute > 29) {
            valuesAvailable = 7;
        }
        else if (maxLevelAbsolute > 24) {
            valuesAvailable = 6;
        }
        else if (maxLevelAbsolute > 19) {
            valuesAvailable = 5;
        }
        else if (maxLevelAbsolute > 14) {
            valuesAvailable = 4;
        }
        else if (maxLevelAbsolute > 9) {
            valuesAvailable = 3;
        }
        else if (maxLevelAbsolute > 4) {
            valuesAvailable = 2;
        }

        return valuesAvailable;
    }

    /**
     * Returns the base value plus a per-level increase compounded by exponentialMultiplier, which
     * is only above 1 for health. An id with no case returns 0 at every level.
     */
    float GetModValue(int modType, int modLevel) {
        //each mod level adds to the base value, optionally growing exponentially
        boolean isIntegerValue = false;
        float additionEachPowerLevel = 0.0f;
        float baseValue = 0.0f;
        float exponentialMultiplier = 1.0f;
        switch (modType) {
            case 1: //1 damage (melee+ranged)
                baseValue = 1;
                additionEachPowerLevel = 1;
                isIntegerValue = true;
                break;
            case 3: //3 health
                baseValue = 7;
                additionEachPowerLevel = 7;
                exponentialMultiplier = 1.25f;
                isIntegerValue = true;
                break;
            case 4: //4 attack spd (ranged+melee+healer)
                baseValue = 0.01f;
                additionEachPowerLevel = 0.0055f;
                break;
            case 5: //5 crit % (ranged+melee+healer)
                baseValue = 0.015f;
                additionEachPowerLevel = 0.0062f;
                break;
            case 6: //6 run spd (ranged+melee)
                baseValue = 0.02f;
                additionEachPowerLevel = 0.007f;
                break;
            case 7: //7 heal % (all)
                baseValue = 0.02f;
                additionEachPowerLevel = 0.008f;
                break;
            case 8: //8 threat (tank)
                // For threat, even levels give a positive value and odd levels a negative one.
                // Level 1 gives -0.05 - 0.012 = -0.062, and level 2 gives 0.075 + 2 × 0.018 =
                // 0.111.
                if (modLevel % 2 == 0) {
                    baseValue = 0.075f;
                    additionEachPowerLevel = 0.018f;
                }
                else {
                    baseValue = -0.05f;
                    additionEachPowerLevel = -(0.012f);
                }
                break;
            case 9: //9 cooldown (ranged)
                baseValue = 0.1f;
                additionEachPowerLevel = 0.05f;
                break;
            case 10: //10 xp % (cleric)
                baseValue = 0.03f;
                additionEachPowerLevel = 0.01f;
                break;
            case 11: //11 crit dmg(melee + ranged)
                baseValue = 0.03f;
                additionEachPowerLevel = 0.02f;
                break;
            case 12: //12 armor (all)
                baseValue = 1;
                additionEachPowerLevel = 1.2f;
                isIntegerValue = true;
                break;
            case 13: //13 life % (all)
                baseValue = 0.02f;
                additionEachPowerLevel = 0.00575f;
                break;
            case 14: //14 armor % (all)
                baseValue = 0.02f;
                additionEachPowerLevel = 0.006f;
                break;
            case 15: //15 dmg % (ranged+melee) heal % (cleric)
                baseValue = 0.02f;
                additionEachPowerLevel = 0.00575f;
                break;
            case 16: //16 life on hit (cleric)
                baseValue = 2;
                additionEachPowerLevel = 1.175f;
                isIntegerValue = true;
                break;
            case 17: //17 life regen (all)
                baseValue = 1;
                additionEachPowerLevel = 1;
                isIntegerValue = true;
                break;
            case 18: //18 gold find % (all)
                baseValue = 0.03f;
                additionEachPowerLevel = 0.00625f;
                break;
            case 19: //19 finer loot % (all)
                baseValue = 0.03f;
                additionEachPowerLevel = 0.00625f;
                break;
            case 20: //20 dodge % (tank)
                baseValue = 0.02f;
                additionEachPowerLevel = 0.0055f;
                break;
            case 21: //21 spark chance (ranged)
                baseValue = 0.03f;
                additionEachPowerLevel = 0.006f;
                break;
        }

        float additionalToBase = 0.0f;
        // Each step adds the increase and then multiplies the running total. For health at level
        // 2: (0 + 7) × 1.25 = 8.75, then (8.75 + 7) × 1.25 = 19.6875. Level 0 leaves just the
        // base.
        for (int i = 0; i < modLevel; ++i) {
            additionalToBase = (additionalToBase + additionEachPowerLevel) * exponentialMultiplier;
        }

        float returnValue = baseValue + additionalToBase;
        // The cast truncates toward zero, so the health example 7 + 19.6875 = 26.6875 becomes 26.
        if (isIntegerValue) {
            returnValue = (int) returnValue;
        }
        return returnValue;
    }

    /**
     * Formats a value from GetModValue for display. The integer ids are rounded to whole numbers,
     * the percentage ids are shown as percent with one decimal, and id 9 is shown as negative
     * seconds. An id in none of these groups returns an empty string.
     */
    String GetFormattedModValue(int modType, float modValue) {
        String returnString = "";
        int decimalPlaceDivider = 10;
        if (modType == 1 || modType == 3 || modType == 12 || modType == 16 || modType == 17) { //1 damage (melee+ranged)  3 health  12 armor (all)  16 life on hit (cleric)  17 life regen (all)
            returnString = Integer.toString(MathUtils.round(modValue));
        }
        if (modType == 4 || modType == 5 || modType == 6 || modType == 7 || modType == 8 || modType == 10 ||
                modType == 11 || modType == 13 || modType == 14 || modType == 15 || modType == 18 || modType == 19 ||
                modType == 20 || modType == 21) { //4 attack spd (ranged+melee+healer)  5 crit %  6 run spd  7 heal %  8 threat  10 xp %  11 crit dmg   13 life %   14 armor %  15 dmg % (ranged+melee) heal % (cleric)  18 gold find % (all)  19 finer loot % (all)  20 dodge % (tank)  21 spark chance % (ranged)
            // Example: 0.0212 becomes 2.12, then round(21.2) = 21, then 2.1, shown as "2.1%". A
            // value of 0.02 shows as "2.0%".
            float floatValueRounding = modValue * 100;
            returnString = Float.toString((float) Math.round(decimalPlaceDivider * floatValueRounding) / decimalPlaceDivider);
            returnString += "%";
        }
        //9 cooldown reduction in seconds (ranged)
        if (modType == 9) {
            // Rounds to a thousandth of a second. For example, 0.1234 becomes 12.34, then 123
            // after ×10 rounding, then 0.123, shown as "-0.123s".
            float floatValueRounding = modValue * 100;
            floatValueRounding = (float) Math.round(decimalPlaceDivider * floatValueRounding) / decimalPlaceDivider / 100.0f;
            returnString = "-" + Float.toString(floatValueRounding) + "s";
        }

        return returnString;
    }

    /**
     * True only on the menu screen when a valid slot is selected, the slot is filled and it holds
     * avatar index 1. The order of checks guards the array read against index -1 and empty slots.
     */
    boolean IsMenuScreenClericStats() {
        //is the selected avatar a cleric
        return (g_currentGameState == GameState.STATE_GAME_MENU && MenuScreenCommon.GetInstance().m_selectedAvatarIndex > -1 && StatsGame.GetInstance().m_avatarSlots[MenuScreenCommon.GetInstance().m_selectedAvatarIndex] != null && StatsGame.GetInstance().m_avatarSlots[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].m_index == 1);
    }

    /**
     * Adds a check on the selected item. Indices below 4 count without looking at the inventory;
     * the other items count when they are weapon subindex 1, armour subindex 0, or any amulet or
     * ring. Because the checks short-circuit, the inventory is read only for indices 4 and up.
     */
    boolean IsMenuScreenClericItem() {
        //is the avatar a cleric
        //is the item an ability or healer weapon
        return (g_currentGameState == GameState.STATE_GAME_MENU && MenuScreenCommon.GetInstance().m_selectedAvatarIndex > -1 && StatsGame.GetInstance().m_avatarSlots[MenuScreenCommon.GetInstance().m_selectedAvatarIndex] != null &&
                StatsGame.GetInstance().m_avatarSlots[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].m_index == 1 && MenuScreenCommon.GetInstance().m_selectedItemIndex > -1 && (MenuScreenCommon.GetInstance().m_selectedItemIndex < 4 ||
                (StatsGame.GetInstance().m_inventoryItems[MenuScreenCommon.GetInstance().m_selectedItemIndex].m_itemIndex == 0 && StatsGame.GetInstance().m_inventoryItems[MenuScreenCommon.GetInstance().m_selectedItemIndex].m_itemSubIndex == 1) ||
                (StatsGame.GetInstance().m_inventoryItems[MenuScreenCommon.GetInstance().m_selectedItemIndex].m_itemIndex == 1 && StatsGame.GetInstance().m_inventoryItems[MenuScreenCommon.GetInstance().m_selectedItemIndex].m_itemSubIndex == 0) ||
                StatsGame.GetInstance().m_inventoryItems[MenuScreenCommon.GetInstance().m_selectedItemIndex].m_itemIndex == 2 || StatsGame.GetInstance().m_inventoryItems[MenuScreenCommon.GetInstance().m_selectedItemIndex].m_itemIndex == 3));
    }

    /**
     * Pins progress to the first difficulty, world, levels and challenge page whenever this is a
     * demo build and cheats are off. Any saved progress past those limits is overwritten.
     */
    void EnforceDemoVersion() {
        if (g_demoVersion && !Z_Cheats.GetInstance().z_cheatsEnabled) {
            StatsGame.GetInstance().m_maxUnlockedDifficulty = 1;
            StatsGame.GetInstance().m_maxUnlockedWorld = 1;
            StatsGame.GetInstance().m_maxUnlockedLevel[1] = 1;
            StatsGame.GetInstance().m_maxUnlockedLevel[2] = 1;
            StatsGame.GetInstance().m_maxUnlockedLevel[3] = 1;
            StatsGame.GetInstance().m_currentDifficulty = 1;
            StatsGame.GetInstance().m_currentWorld = 1;
            StatsGame.GetInstance().m_menuIsQuestScreen = true;
            StatsGame.GetInstance().m_menuCompletedStory = false;
            StatsGame.GetInstance().m_menuFinishedChallengesTutorial = false;
            StatsGame.GetInstance().m_menuMaxUnlockedChallenge = 1;
            StatsGame.GetInstance().m_menuCurrentChallengePage = 1;
            StatsGame.GetInstance().m_menuCurrentChallengeLevel = 0;
        }
    }
}

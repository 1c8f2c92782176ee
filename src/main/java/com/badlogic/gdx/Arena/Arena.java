package com.badlogic.gdx.Arena;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * The libGDX application entry point. create runs once, then render runs every frame and also
 * drives the game logic.
 */
public class Arena implements ApplicationListener
{

	private MyAssetManager	main_assetManager;
	private Renderer		main_renderer;

	ShapeRenderer 			myShapeRenderer;
	BitmapFont 				font;
	InputAdapter			myInput = new InputAdapter();

	int centerX = 240;
	int centerY = 160;

	boolean backKeyPressed = false;
	boolean backKeyAlwaysExit = false;

	boolean hasCreated = false;

	//-------------------------------------------------------------------------------------------------------------------


	@Override
	public void create()
	{
		myShapeRenderer = new ShapeRenderer();

		font = new BitmapFont();
        font.setColor(Color.WHITE);

        //Catch the back key on Android.
        Gdx.input.setCatchBackKey(true);

        //Use this inputAdapter as the input processor.
        Gdx.input.setInputProcessor(myInput);

        // This must run before the renderer is used. render and resize dereference
        // Z_StaticsManager.m_renderer, which stays null until this call.
        InitStaticsManager();

        //These are singletons.
        GlobalGameNumbers.GetInstance().Init();
        StatsGame.GetInstance().Init();

        Globals.GetInstance().Init();
        SaveManager.GetInstance().Init();

        //Initialise all the helpers.
        Z_Helper.GetInstance().Init();

        //Now we need to initialise the Achievements.
        GlobalAchievements.GetInstance().Init();

        //Okay now we can try to load the game.
        final Preferences prefs = Gdx.app.getPreferences("myPrefs");
        // The key is absent on the very first run, so no load is attempted and
        // g_gameStartedAtLeastOnce keeps its default.
        if(prefs.contains("gameStartedAtLeastOnce"))
        {
        	//Load the game, after the static manager has been initialised.
        	if(Z_Cheats.GetInstance().z_cheatsEnabled)
        	{
        		//With cheats enabled, only load if the cheats ask for it.
        		if(Z_Cheats.GetInstance().z_loadGame != 0)
        		{
        			SaveManager.GetInstance().LoadGame(false);
        		}
        	}
        	else
        	{

        		//Load the game if the cheats aren't enabled.
        		SaveManager.GetInstance().LoadGame(false);
        	}

        	Globals.GetInstance().g_gameStartedAtLeastOnce = prefs.getBoolean("gameStartedAtLeastOnce");
        }

        // This resets the stored flag on every start, and flush writes it out immediately.
        prefs.putBoolean("exitGameSave", false);
		prefs.flush();

        //Initialise the Cheats after the save has been loaded.
        if(Z_Cheats.GetInstance().z_cheatsEnabled)
        {
        	// This runs after the load, so cheat values override whatever the save restored.
        	Z_Cheats.GetInstance().Init();
        }

        //Enforce the demo version here.
        Globals.GetInstance().EnforceDemoVersion();

        //After you've loaded the game at this point, you need to set some Achievement Bonuses.
        GlobalAchievements.GetInstance().SetCurrentAchievementBonus();

        GlobalAchievements.GetInstance().UpdateAchievementPoints();

        Globals.GetInstance().LoadLevel();

        Gdx.graphics.setVSync(false);

        hasCreated = true;
	}

	void InitStaticsManager()
	{
		main_assetManager = new MyAssetManager();
		Z_StaticsManager.m_assetManager = main_assetManager;

		//Initialise the Renderer.
		main_renderer = new Renderer();
		Z_StaticsManager.m_renderer = main_renderer;
	}

	void DisposeStaticsManager()
	{
        Z_StaticsManager.m_assetManager = null;
        Z_StaticsManager.m_renderer = null;
	}

	/*******************/
	public void Logic()
	{

		if(Gdx.input.isTouched())
		{
			centerX = Gdx.input.getX();
			// libGDX touch Y counts down from the top, but drawing counts up from the bottom. With
			// height 320, a touch at y 20 becomes 300.
			centerY = Gdx.graphics.getHeight() - Gdx.input.getY();
		}

		//If the back key is pressed.
		if(backKeyPressed == false && (Gdx.input.isKeyPressed(Input.Keys.BACK) || (Gdx.input.isKeyPressed(Input.Keys.A))))
		{
			// While a level is loading, the press is ignored and the latch stays unset, so a key
			// still held acts once loading ends.
			if(Globals.GetInstance().g_loadingLevel == false)
			{
				if(backKeyAlwaysExit)
				{
					Globals.GetInstance().SaveAndExit();
				}
				else
				{
					switch(Globals.GetInstance().g_currentGameState)
					{
						case STATE_MAIN:
						{
							Globals.GetInstance().g_baseScreen.BackButtonPressed();

							break;
						}
						case STATE_SPLASH:
						{
							Globals.GetInstance().g_baseScreen.BackButtonPressed();

							break;
						}

						case STATE_GAME_MENU:
						{
		        			Globals.GetInstance().g_baseScreen.BackButtonPressed();
							break;
						}

						default:
						{
							break;
						}
					}
				}

				backKeyPressed = true;
			}
		}

		if(!Gdx.input.isKeyPressed(Input.Keys.BACK))
		{
			backKeyPressed = false;

		}

		//Handle the Escape key.
		if(Gdx.input.isKeyPressed(Input.Keys.ESCAPE))
		{
			Globals.GetInstance().SaveAndExit();
		}

		//Be wary of death spiral. Prevent the globals.delta from going over a sane value.
		Globals.GetInstance().g_cappedDelta = Math.min(Gdx.graphics.getDeltaTime(), 1f/30f);
		Globals.GetInstance().Logic(Globals.GetInstance().g_cappedDelta);

	}

	@Override
	public void render()
	{
		//Perform the logic calculations.
		Logic();

		//Erase the back buffer.
		Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The camera must update before its combined matrix is copied. Otherwise the renderer
        // draws with last frame's view.
        Globals.GetInstance().g_cam.update();
    	Z_StaticsManager.m_renderer.setProjectionMatrix(Globals.GetInstance().g_cam.combined);
        Z_StaticsManager.m_renderer.begin();

        Globals.GetInstance().Render();

        Z_StaticsManager.m_renderer.setColor(Color.WHITE);

        Z_StaticsManager.m_renderer.end();
	}

	@Override
	public void resize(int aWidth, int aHeight)
	{
		// resize can arrive before create finishes, when m_renderer is still null.
		if(hasCreated)
		{
			//Call this to fix the render.
			Z_StaticsManager.m_renderer.getProjectionMatrix().setToOrtho2D(0, 0, aWidth, aHeight);
		}
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose()
	{
		// This clears the static references set in InitStaticsManager.
		DisposeStaticsManager();
	}


}

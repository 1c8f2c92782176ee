/*
 * Runs the between-levels menu state: the constructor prepares shop items and saves after a
 * finished level, builds seven menu screens, picks the starting one and starts the menu music.
 * Each frame, Logic either advances the new-game story or drives the active MenuScreenBase. It
 * switches screens when MenuScreenCommon reports a change and fades out to the splash screen when
 * exit or back is requested. Achievements unlocked during a frame are queued and shown one at a
 * time in an achievement bar. Render follows the same choice between story and menu, and
 * BackButtonPressed only raises a flag that Logic acts on.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

public class StateGameMenuScreen extends BaseScreen
{
	int m_screenWidthHalf;
	int m_screenHeightHalf;

	boolean m_renderingStory;
	/**
	 * Countdown, in deltaT units, until the menu music restarts after it stops; it only runs while
	 * m_musicOnCooldown is set.
	 */
	float m_musicTimer;
	boolean m_musicOnCooldown;

	EndWorldStoryScreen m_endWorldStory;
	AchievementBarDynamic m_achievementBar;
	
	boolean m_showingAchievement;	
	int m_achievementGrantedIndicesCount;	
	/**
	 * Queue of achievement indices waiting to be shown; -1 marks a free slot, and
	 * m_currentAchievementCount holds the slot whose achievement the bar is showing.
	 */
	int[] m_achievementGrantedIndices;	
	int m_currentAchievementCount;
	float m_showingAchievementEndLevelWait;
	
	MenuScreenBase[] m_menuScreens;	
	int m_thisScreenIndex;
	
	Music m_music;
	
	public StateGameMenuScreen()
	{
		m_screenWidthHalf = Gdx.graphics.getWidth()/2;
		m_screenHeightHalf = Gdx.graphics.getHeight()/2;

		m_renderingStory = false;
		m_musicTimer = 0.0f;
		m_musicOnCooldown = false;
		
		m_showingAchievement = false;
		m_achievementGrantedIndicesCount = 10;
		m_currentAchievementCount = 0;
		m_showingAchievementEndLevelWait = 0.0f;

		Globals.GetInstance().CreateBlackBars();
		
		// Shop stock is rolled once per finished level, and clearing the flag stops a later
		// rebuild of this screen from rolling again. With Z_Cheats enabled, the save only happens
		// when z_saveGame is non-zero.
		if(Globals.GetInstance().g_finishedLevelGenerateShopItems)
		{
			StatsGame.GetInstance().GenerateShopItems();
			Globals.GetInstance().g_finishedLevelGenerateShopItems = false;
			
			if(Z_Cheats.GetInstance().z_cheatsEnabled)
			{
				if(Z_Cheats.GetInstance().z_saveGame != 0)
					SaveManager.GetInstance().SaveGame(false);
			}
			else
				SaveManager.GetInstance().SaveGame(false);
		}
		
		// A new game shows the story screen first; Logic and Render ignore the menu until it
		// finishes.
		if(Globals.GetInstance().g_newGame)
		{
			m_endWorldStory = new EndWorldStoryScreen(true,StatsGame.GetInstance().GetCurrentLevelAbsolute());
			m_renderingStory = true;
		}

		m_achievementBar = new AchievementBarDynamic("menuAchievementBarDynamic", m_screenWidthHalf, m_screenHeightHalf+600, m_screenWidthHalf, m_screenHeightHalf+280);

		m_achievementGrantedIndices = new int[m_achievementGrantedIndicesCount];
		for(int i=0;i<m_achievementGrantedIndicesCount;i++)
			m_achievementGrantedIndices[i] = -1;

			
		MenuScreenCommon.GetInstance().Init();
		
		m_menuScreens = new MenuScreenBase[7];
		
		m_menuScreens[0] = new MenuScreenQuest();
		m_menuScreens[1] = new MenuScreenHeroes();
		m_menuScreens[2] = new MenuScreenSwap();
		m_menuScreens[3] = new MenuScreenSkills();
		m_menuScreens[4] = new MenuScreenShop();
		m_menuScreens[5] = new MenuScreenInApp();
		m_menuScreens[6] = new MenuScreenTBD();

		// Cases 0 to 6 map straight to an index; any other value leaves m_thisScreenIndex at its
		// default of 0.
		if(Z_Cheats.GetInstance().z_cheatsEnabled && Z_Cheats.GetInstance().z_startingMenuScreen != -1)
		{
			switch(Z_Cheats.GetInstance().z_startingMenuScreen)
			{
			case 0: m_thisScreenIndex = 0; break;
			case 1: m_thisScreenIndex = 1; break;
			case 2: m_thisScreenIndex = 2; break;
			case 3: m_thisScreenIndex = 3; break;
			case 4: m_thisScreenIndex = 4; break;
			case 5: m_thisScreenIndex = 5; break;
			case 6: m_thisScreenIndex = 6; break;
			}
		}
		else
			m_thisScreenIndex = 0;		
		
		// The shared current screen, its tab button and this class's index must start equal,
		// because Logic only re-inits a screen when m_screenChanged is set.
		MenuScreenCommon.GetInstance().m_currentScreen = m_thisScreenIndex;

		MenuScreenCommon.GetInstance().m_buttonScreens[MenuScreenCommon.GetInstance().m_currentScreen].SetSelected();		

		m_menuScreens[MenuScreenCommon.GetInstance().m_currentScreen].Init();
		
		StatsGame.GetInstance().OnInitialize();
		
		
		if(Z_Cheats.GetInstance().z_cheatsEnabled)
		{
			if(Z_Cheats.GetInstance().z_startingMenuScreen != -1)
				MenuScreenCommon.GetInstance().m_loadScreen.m_fadingDone = true;
			
			if(Z_Cheats.GetInstance().z_avatarStartingGearLevel != -1)
			{
				Z_Cheats.GetInstance().SetLevelledGear();
				Z_Cheats.GetInstance().z_avatarStartingGearLevel = -1;
			}
		}
		
		m_music = Z_StaticsManager.m_assetManager.get("data/Music/musicMenuScreen.mp3", Music.class);
		Globals.GetInstance().PlayMusic(m_music, 0.12f);		
	}
	
	@Override
	public void Logic(float deltaT)
	{
		if(Globals.GetInstance().g_optionsMusicOn)
		{
			// When the track ends, a wait of 8 to 14 is drawn once (nextInt(7) gives 0 to 6, plus
			// 8). It is counted down by deltaT, and the music is replayed when it reaches zero.
			if(!m_music.isPlaying())
			{
				if(!m_musicOnCooldown)
				{
					m_musicOnCooldown = true;
					m_musicTimer = Globals.GetInstance().g_random.nextInt(7)+8;
				}
			
				if(m_musicOnCooldown)
				{
					m_musicTimer -= deltaT;
					if(m_musicTimer <= 0.0f)
					{
						m_musicOnCooldown = false;
						m_music.play();
					}
				}
			}
		}
	
		if(m_renderingStory)
		{
			m_endWorldStory.Logic(deltaT);
		}
		else
		{
			// While exiting, the current screen keeps running its Logic and StartFadeOut is called
			// every frame. Once the fade reports done, the game is saved (subject to z_saveGame
			// under cheats), the screen saves its own state, and control goes to the splash
			// screen.
			if(MenuScreenCommon.GetInstance().m_exitPressed || m_backButtonPressed)
			{
				m_menuScreens[m_thisScreenIndex].Logic(deltaT);
			
				MenuScreenCommon.GetInstance().m_loadScreen.StartFadeOut();
				if(MenuScreenCommon.GetInstance().m_loadScreen.m_fadingDone)
				{
					if(Z_Cheats.GetInstance().z_cheatsEnabled)
					{
						if(Z_Cheats.GetInstance().z_saveGame != 0)
							SaveManager.GetInstance().SaveGame(false);
					}
					else
						SaveManager.GetInstance().SaveGame(false);
					
					m_menuScreens[m_thisScreenIndex].Save();
					Globals.GetInstance().GoToSplashScreen();
				}
			}
			else
			{
				// Order matters: the old screen saves before the new one initializes, and
				// m_thisScreenIndex is updated only afterwards, so Save reaches the screen being
				// left.
				if(MenuScreenCommon.GetInstance().m_screenChanged)
				{
					m_menuScreens[m_thisScreenIndex].Save();
					m_menuScreens[MenuScreenCommon.GetInstance().m_currentScreen].Init();
					m_thisScreenIndex = MenuScreenCommon.GetInstance().m_currentScreen;
					MenuScreenCommon.GetInstance().m_screenChanged = false;
				}

				m_menuScreens[m_thisScreenIndex].Logic(deltaT);
			}
			
			// Each achievement flagged this frame takes the first free queue slot, and the bar is
			// activated at once only when nothing is showing. If all ten slots are taken, the
			// index is not stored, though its flag is still cleared.
			if(GlobalAchievements.GetInstance().m_miscAchievementUnlockedThisFrame)
			{
				for(int i=0;i<GlobalAchievements.GetInstance().m_miscNumAchievements;i++)
				{
					if(GlobalAchievements.GetInstance().m_miscAchievementInfo[i].m_unlockedThisFrame)
					{
						for(int j=0;j<m_achievementGrantedIndicesCount;j++)
						{
							if(m_achievementGrantedIndices[j] == -1)
							{
								if(!m_showingAchievement)
								{
									m_currentAchievementCount = j;
									m_achievementBar.Activate(MenuScreenCommon.GetInstance().m_fontItem,MenuScreenCommon.GetInstance().m_fontVinqueNormal,i);
								}
								m_achievementGrantedIndices[j] = i;
								break;
							}
						}
						GlobalAchievements.GetInstance().m_miscAchievementInfo[i].m_unlockedThisFrame = false;
						m_showingAchievement = true;
					}
				}
				GlobalAchievements.GetInstance().m_miscAchievementUnlockedThisFrame = false;
			}
			if(m_showingAchievement)
			{
				// When the bar finishes, its slot is freed and the lowest-numbered remaining slot
				// is shown next; the return skips the bar's Logic for this frame.
				if(!m_achievementBar.m_active)
				{
					m_achievementGrantedIndices[m_currentAchievementCount] = -1;
					
					boolean anotherAchievement = false;
					for(int i=0;i<m_achievementGrantedIndicesCount;i++)
					{
						if(m_achievementGrantedIndices[i] != -1)
						{
							m_currentAchievementCount = i;
							m_achievementBar.Activate(MenuScreenCommon.GetInstance().m_fontVinqueNormal,MenuScreenCommon.GetInstance().m_fontNarkisimSmall,m_achievementGrantedIndices[i]);
							anotherAchievement = true;
							break;
						}
					}
					if(!anotherAchievement)
						m_showingAchievement = false;
					return;
				}
				m_achievementBar.Logic(deltaT);
			}
		}
	}
	
	@Override
	public void Render()
	{
		if(m_renderingStory)
		{
			m_endWorldStory.Render();
			if(m_endWorldStory.IsFinished())
				m_renderingStory = false;
		}
		else
		{
			m_menuScreens[m_thisScreenIndex].Render();
			
			if(m_showingAchievement)
				m_achievementBar.Render();

			// Black bars are drawn last so they cover the menu and the achievement bar.
			Globals.GetInstance().RenderBlackBars();
		}
	}
	
	@Override
	public void BackButtonPressed()
	{
		// Back is acted on only when the current screen's BackButtonLogic returns true and no
		// transition is running. It is ignored while the story plays, and Logic performs the
		// actual exit on a later frame.
		if(m_menuScreens[m_thisScreenIndex].BackButtonLogic())
		{
			if(!MenuScreenCommon.GetInstance().m_transitioning)
			{
				if(Z_Cheats.GetInstance().z_cheatsEnabled && Z_Cheats.GetInstance().z_instantAppExitOnBackButton != -1)
					Globals.GetInstance().SaveAndExit();
				else
				{
					if(!m_renderingStory)
						m_backButtonPressed = true;
				}
			}
		}
	}
	
}

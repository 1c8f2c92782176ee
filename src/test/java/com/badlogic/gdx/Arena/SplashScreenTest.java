/*
 * Presses the splash screen's buttons at world positions worked out from StateSplashScreen, then
 * checks the screen flags, the StatsGame and Globals state and the preferences saved under
 * "myPrefs". Splash must follow Start or Restart, because it steps one second so the opening fade
 * ends before the first touch. Options lists the settings in the index order used by BOX_Y_OF, so
 * one box number picks both a touch position and a setting.
 */
package com.badlogic.gdx.Arena;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;

/** The splash screen's buttons, played through the real game. */
public class SplashScreenTest
{
	// World positions from StateSplashScreen: the menu buttons from half height + 95, 66 apart;
	// the overwrite box's NO and YES 55 below its centre at half height - 10; the panels' BACK
	// 20 above the options icon, which sits 158 below EXIT; the options boxes at half width + 120,
	// from half height + 240 down in steps of 73, in the row order 0, 1, 5, 2, 3, 4, 6.
	static final int NEW_GAME = 495, CONTINUE = 429, OPTIONS = 363, CREDITS = 297;
	/**
	 * NO and YES sit 58 on either side of 240, and 400 - 10 - 55 gives 335. BACK is 20 above the
	 * options icon at 231 - 158 = 73, which makes 93.
	 */
	static final int NO_X = 182, YES_X = 298, BOX_Y = 335, BACK_Y = 93;
	static final int BOX_X = 360;
	/**
	 * Indexed by box, not by row. The rows run 640, 567, 494, 421, 348, 275, 202, from half height
	 * + 240 down in steps of 73. With the row order 0, 1, 5, 2, 3, 4, 6, box 5 takes the third row
	 * (494) and box 2 the fourth (421).
	 */
	static final int[] BOX_Y_OF = {640, 567, 421, 348, 275, 494, 202};

	GameHarness m_game = new GameHarness();

	@After
	public void Stop()
	{
		m_game.Stop();
	}

	/** Runs until the splash screen's opening fade is over and it takes input. */
	StateSplashScreen Splash()
	{
		m_game.Seconds(1);
		return (StateSplashScreen)Globals.GetInstance().g_baseScreen;
	}

	StateGameMenuScreen Menu()
	{
		return (StateGameMenuScreen)Globals.GetInstance().g_baseScreen;
	}

	static Preferences Saved()
	{
		return Gdx.app.getPreferences("myPrefs");
	}

	/** The settings in the order of the options boxes. */
	static boolean[] Options()
	{
		Globals g = Globals.GetInstance();
		return new boolean[] {g.g_optionsMusicOn, g.g_optionsSoundOn, g.g_optionScrollingAbilityName,
			g.g_optionScrollingCombatTextDamage, g.g_optionScrollingCombatTextHeal, g.g_optionsConfirmBuySell,
			g.g_optionsAutoAttack};
	}

	@Test
	public void OnAFirstRunContinueIsIgnoredAndNewGameTellsTheStoryThenOpensTheMenuWithAFreshParty()
	{
		m_game.Start();
		StateSplashScreen splash = Splash();
		m_game.Touch(240, CONTINUE).Seconds(1);
		// On a first run CONTINUE leaves the splash screen in place and starts no loading.
		assertSame(splash, Globals.GetInstance().g_baseScreen);
		assertFalse(Globals.GetInstance().g_loadingLevel);

		m_game.Touch(240, NEW_GAME).Seconds(1).Load();
		StateGameMenuScreen menu = Menu();
		assertTrue(menu.m_renderingStory);
		StatsGame stats = StatsGame.GetInstance();
		assertTrue(Globals.GetInstance().g_gameStartedAtLeastOnce);
		assertSame(stats.m_avatarStats[0], stats.m_currentAvatar[0]);
		assertSame(stats.m_avatarStats[1], stats.m_currentAvatar[1]);
		assertNull(stats.m_currentAvatar[2]);
		assertNull(stats.m_avatarSlots[2]);
		assertEquals(0, stats.m_currentGold);
		assertEquals(1, stats.m_avatarStats[0].m_level);
		assertNotNull(stats.m_avatarStats[0].m_items[0]);
		assertNotNull(stats.m_avatarStats[1].m_items[1]);
		// NEW GAME saves at once, so the flag is already in preferences while the story is still
		// showing.
		assertTrue(Saved().getBoolean("gameStartedAtLeastOnce"));

		// The story's CONTINUE, half height - 250, shows once the text is out.
		for(int i = 0; i < 6000 && !menu.m_endWorldStory.m_doButtonLogic; i++)
			m_game.Frames(1);
		// Allows two seconds for the story to close after its CONTINUE is tapped.
		m_game.Touch(235, 150).Seconds(2);
		assertFalse(menu.m_renderingStory);
	}

	@Test
	public void NewGameOverASaveAsksFirstThenNoKeepsTheSaveAndYesStartsOver()
	{
		m_game.Start();
		// A save with gold 777 and the started flag, followed by a restart, so the next splash
		// sees an existing game.
		Globals.GetInstance().g_gameStartedAtLeastOnce = true;
		StatsGame.GetInstance().m_currentGold = 777;
		SaveManager.GetInstance().SaveGame(false);
		m_game.Restart();
		StateSplashScreen splash = Splash();

		m_game.Touch(240, NEW_GAME).Seconds(1);
		assertTrue(splash.m_messageBoxShowing);
		// NO closes the box without touching the save or the gold in memory.
		m_game.Touch(NO_X, BOX_Y).Seconds(1);
		assertFalse(splash.m_messageBoxShowing);
		assertSame(splash, Globals.GetInstance().g_baseScreen);
		assertEquals(777, Saved().getInteger("statsGold"));
		assertEquals(777, StatsGame.GetInstance().m_currentGold);

		// YES starts over: gold is reset in memory, and the new game's save replaces 777 with 0 in
		// preferences.
		m_game.Touch(240, NEW_GAME).Seconds(1).Touch(YES_X, BOX_Y).Seconds(1).Load();
		assertTrue(Menu().m_renderingStory);
		assertEquals(0, StatsGame.GetInstance().m_currentGold);
		assertEquals(0, Saved().getInteger("statsGold"));
	}

	@Test
	public void OptionsFlipEachSettingAndBackSavesThemCreditsOpenAndCloseBackKeySavesAndExits()
	{
		m_game.Start();
		StateSplashScreen splash = Splash();
		m_game.Touch(240, OPTIONS).Seconds(1);
		assertEquals(2, splash.m_showingOptionsScreenStep);
		boolean[] start = Options();
		for(int box = 0; box < 7; box++)
		{
			boolean[] before = Options();
			// Touches follow each other with no time step, and each must flip exactly its own
			// setting: the expected array is the settings before the touch with only that box's
			// entry inverted.
			m_game.Touch(BOX_X, BOX_Y_OF[box]);
			before[box] = !before[box];
			assertArrayEquals("box " + box, before, Options());
		}
		m_game.Touch(240, BACK_Y).Seconds(1);
		assertFalse(splash.m_showingOptions);
		// The start value is also the default, so a missing key fails the check; it passes only if
		// the flipped value reached preferences.
		assertFalse(Saved().getBoolean("optionsMusic", start[0]) == start[0]);
		assertFalse(Saved().getBoolean("optionsAutoAttack", start[6]) == start[6]);

		m_game.Touch(240, CREDITS).Seconds(1);
		assertEquals(2, splash.m_showingCreditsScreenStep);
		m_game.Touch(240, BACK_Y).Seconds(1);
		assertFalse(splash.m_showingCredits);

		StatsGame.GetInstance().m_currentGold = 99;
		// Spying Gdx.app records the exit that the BACK key triggers.
		Application app = Gdx.app = spy(Gdx.app);
		// Holding BACK in the harness input for three frames saves gold 99 and asks to exit.
		m_game.m_finger.m_keys.add(Input.Keys.BACK);
		m_game.Frames(3);
		verify(app, atLeastOnce()).exit();
		assertEquals(99, Saved().getInteger("statsGold"));

		m_game.m_finger.m_keys.clear();
		// The keys are cleared first so the restarted run does not read BACK; after Restart every
		// setting is expected to load in its flipped state.
		m_game.Restart();
		for(int box = 0; box < 7; box++)
			assertNotEquals("box " + box, start[box], Options()[box]);
	}
}

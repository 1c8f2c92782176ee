/*
 * Drives the real game menu for the menu tests through GameHarness touches, frame steps and
 * presses. NewGameMenu must run first: it starts the game, walks from the splash screen past the
 * story and the lite notice, and stores the menu state in m_state. Tab reads the screen index and
 * screens from m_state, while Tap, Drag and Slot act on the shown menu through the shared
 * MenuScreenCommon singleton.
 */
package com.badlogic.gdx.Arena;

import static org.junit.Assert.*;

/**
 * Plays the game menu for the menu tests: a new game from the splash screen into the menu, tab
 * taps and finger drags, all through GameHarness touches.
 */
class MenuDriver
{
	GameHarness m_game;
	/**
	 * Null until NewGameMenu has run, so Tab fails if it is called first.
	 */
	StateGameMenuScreen m_state;

	MenuDriver(GameHarness game)
	{
		m_game = game;
	}

	/** NEW GAME on the splash, CONTINUE through the story, OK on the lite notice; level 1 counts as beaten so every tab opens. */
	StatsGame NewGameMenu()
	{
		m_game.Start();
		// A fixed draw, so the new game's shop and loot are the same on every run.
		Globals.GetInstance().g_random = new java.util.Random(1);
		m_game.Seconds(1).Touch(240, 495);
		// Steps at most 300 frames, so a menu that never opens ends the loop and the cast below
		// fails instead of hanging.
		for(int i = 0; i < 300 && !(Globals.GetInstance().g_baseScreen instanceof StateGameMenuScreen); i++)
			m_game.Frames(1);
		m_game.Load();
		m_state = (StateGameMenuScreen) Globals.GetInstance().g_baseScreen;
		// One tap every half second, at most 100 of them, until the story stops rendering.
		for(int i = 0; i < 100 && m_state.m_renderingStory; i++)
			m_game.Seconds(0.5f).Touch(235, 150);
		m_game.Seconds(1).Touch(240, 225).Seconds(1);
		StatsGame.GetInstance().m_maxUnlockedLevel[0] = 2;
		// The live singleton is returned, so tests change the game by writing to it between taps.
		return StatsGame.GetInstance();
	}

	/** Taps a tab button (top row y 760, bottom row y 38) and checks that its screen is shown. */
	<T extends MenuScreenBase> T Tab(float x, float y, int screen)
	{
		Tap(x, y);
		assertEquals(screen, m_state.m_thisScreenIndex);
		// The cast is unchecked: the caller's T must match the class stored at that screen index,
		// or a ClassCastException comes at the caller's assignment.
		@SuppressWarnings("unchecked") T shown = (T) m_state.m_menuScreens[screen];
		return shown;
	}

	/** A tap, then a second for flashes and fades to finish. */
	void Tap(float x, float y)
	{
		m_game.Touch(x, y).Seconds(1);
	}

	/** A tap on the centre of a button, slot or icon. */
	void Tap(BasicSprite target)
	{
		Tap(target.GetX(), target.GetY());
	}

	void Drag(BasicSprite from, BasicSprite to)
	{
		// Three presses (the source, the midpoint and the target) and then one release, so the
		// drag passes through a middle position; from (100, 200) to (300, 400) the middle press is
		// at (200, 300).
		m_game.Press(from.GetX(), from.GetY()).Press((from.GetX() + to.GetX()) / 2, (from.GetY() + to.GetY()) / 2)
			.Press(to.GetX(), to.GetY()).Release();
	}

	/** Inventory slots: 0-3 the selected hero's gear, 4-31 the backpack grid. */
	BasicObject Slot(int index)
	{
		return MenuScreenCommon.GetInstance().m_inventorySlots[index];
	}
}

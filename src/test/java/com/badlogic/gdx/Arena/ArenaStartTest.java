/*
 * Starts the game headless and checks that the splash screen comes first, with its atlas as the
 * asset manager's current atlas and the demo flag set. It then goes from menu to battle and back
 * to splash through the Globals transitions, waiting for each load before checking the screen's
 * type. Thirty frames after each load let the new screen run before the next switch.
 */
package com.badlogic.gdx.Arena;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class ArenaStartTest
{
	GameHarness m_game = new GameHarness();

	@After
	public void Stop()
	{
		m_game.Stop();
	}

	@Test
	public void StartsAtTheSplashScreenAndEachScreenLoads()
	{
		m_game.Start();
		Globals globals = Globals.GetInstance();
		assertTrue(globals.g_baseScreen instanceof StateSplashScreen);
		assertSame(Z_StaticsManager.m_assetManager.get("data/TexturesOutput/ScreenSplash/pack", TextureAtlas.class), Z_StaticsManager.m_assetManager.g_atlas);
		assertTrue(globals.g_demoVersion);
		m_game.Frames(30);

		globals.GoToGameMenuScreen();
		m_game.Load().Frames(30);
		assertTrue(globals.g_baseScreen instanceof StateGameMenuScreen);

		globals.GoToMainGameScreen();
		m_game.Load().Frames(30);
		assertTrue(globals.g_baseScreen instanceof StateMainGameScreen);

		globals.GoToSplashScreen();
		m_game.Load().Frames(30);
		assertTrue(globals.g_baseScreen instanceof StateSplashScreen);
	}
}

/*
 * Checks on a running game that activating a hero's first ability turns on the shared use overlay
 * and scales battle time. The level timer first gains a sixth of each frame's time, runs at full
 * speed again after half a second, and the overlay itself ends later still. The setup writes
 * StatsGame's level fields before the battle screen loads, so the fight it builds has abilities
 * available.
 */
package com.badlogic.gdx.Arena;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class AbilityUseOverlayTest
{
	GameHarness m_game = new GameHarness();

	@After
	public void Stop()
	{
		m_game.Stop();
	}

	@Test
	public void UsingAnAbilitySlowsTheFightToASixthForHalfASecond()
	{
		m_game.Start();
		Globals globals = Globals.GetInstance();
		// Past the first level, whose tutorial withholds the abilities.
		StatsGame.GetInstance().m_maxUnlockedLevel[0] = 2;
		StatsGame.GetInstance().m_currentLevel = 1;
		globals.GoToMainGameScreen();
		m_game.Load().Seconds(11);
		StateMainGameScreen battle = (StateMainGameScreen) globals.g_baseScreen;
		AvatarBase hero = globals.g_avatarManager.GetAvatars()[0];

		// What the ability button's press calls.
		assertTrue(hero.m_abilities[0].Activate());
		assertTrue(globals.g_abilityUseOverlay.m_active);
		float start = battle.m_levelTimer;
		m_game.Frames(6);
		// Six frames of 1/60 s are 0.1 s of real time; at one sixth speed the level timer should
		// gain about 0.0167 s.
		assertEquals(6 / 60.0f / 6.0f, battle.m_levelTimer - start, 1e-4f);

		// After this half second g_deltaScalar must be back at exactly 1, so the next six frames
		// add the full 0.1 s.
		m_game.Seconds(0.5f);
		assertEquals(1.0f, globals.g_deltaScalar, 0.0f);
		start = battle.m_levelTimer;
		m_game.Frames(6);
		assertEquals(6 / 60.0f, battle.m_levelTimer - start, 1e-4f);

		// The overlay stays active after the slowdown ends and is off within another 1.5 s.
		m_game.Seconds(1.5f);
		assertFalse(globals.g_abilityUseOverlay.m_active);
	}
}

/*
 * Checks two rules on game objects directly rather than through taps: every level's encounter fits
 * the spawn model, and where circle collision begins. The first test loads the battle screen once
 * so EnemyManager can be built, then writes StatsGame's world, level and challenge fields by hand
 * for each index before constructing each encounter.
 */
package com.badlogic.gdx.Arena;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

/** Rules the battle rests on, checked on the deciding code with the battle screen's assets loaded. */
public class BattleRulesTest
{
	GameHarness m_game = new GameHarness();

	@After
	public void Stop()
	{
		m_game.Stop();
	}

	/**
	 * Every quest level (4 worlds x 10) and every challenge builds an encounter SetWave can play:
	 * one to four waves from the first on, at most six enemies each (one per spawn slot), adding
	 * up to the roster, with no empty slot in it.
	 */
	@Test
	public void EveryLevelHasAPlayableRoster()
	{
		m_game.Start();
		Globals.GetInstance().GoToMainGameScreen();
		m_game.Load();
		StatsGame stats = StatsGame.GetInstance();

		// Indices 0-39 are the quest levels of worlds 1-4 and 40-48 the challenges; e.g. index 23
		// is world 3, level index 3, and index 42 is challenge 2 in world 1, while quest indices
		// leave the challenge field negative.
		for(int level = 0; level < 49; level++)
		{
			stats.m_menuIsQuestScreen = level < 40;
			stats.m_currentWorld = level < 40 ? level / 10 + 1 : 1;
			stats.m_currentLevel = level % 10;
			stats.m_menuCurrentChallengeLevel = level - 40;
			EnemyManager encounter = new EnemyManager(1, stats.m_currentWorld, stats.m_currentLevel + 1);
			String where = "level " + (level + 1);

			int sum = 0, waves = encounter.m_numWaves;
			// The last of the m_maxWaves slots must stay unused, so at most m_maxWaves - 1 waves
			// carry enemies and every slot after the last wave holds zero.
			assertTrue(where, waves >= 1 && waves <= encounter.m_maxWaves - 1);
			for(int wave = 0; wave < encounter.m_maxWaves; wave++)
			{
				int count = encounter.m_enemiesAtWave[wave];
				assertTrue(where + " wave " + wave, wave < waves ? count >= 1 && count <= 6 : count == 0);
				sum += count;
			}
			assertEquals(where, encounter.m_numEnemiesTotal, sum);
			assertEquals(where, sum, encounter.m_enemiesTotal.length);
			for(EnemyBase enemy : encounter.m_enemiesTotal)
			{
				assertNotNull(where, enemy);
			}
			// Right after construction only the first wave is current, so GetNumEnemies must
			// report its count.
			assertEquals(where, encounter.m_enemiesAtWave[0], encounter.GetNumEnemies());
		}
	}

	/** Two circles collide while their centres are no further apart than their radii added. */
	@Test
	public void CirclesCollideWhileTheyOverlap()
	{
		// Radii 3 and 4 add to 7: centres 6 or exactly 7 apart collide, 7.5 apart do not, so the
		// boundary counts as a hit.
		CircleCollision circle = new CircleCollision(0, 0, 3);
		assertTrue(circle.IsCollideWithCircle(new CircleCollision(6, 0, 4)));
		assertTrue(circle.IsCollideWithCircle(new CircleCollision(0, 7, 4)));
		assertFalse(circle.IsCollideWithCircle(new CircleCollision(7.5f, 0, 4)));
	}
}

/*
 * Plays the quest battles of worlds 1 to 4 on the real battle screen, with heroes given a million
 * health so only enemies fall. Battle sets world and level in StatsGame, seeds the draw and opens
 * the screen. The roster test wounds and then kills each enemy after fixed counts of active frames
 * and gathers the enemy classes seen. The boss test brings each boss's health across its release
 * thresholds and checks the minion that comes in.
 */
package com.badlogic.gdx.Arena;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The quest levels behind the demo limit: the encounter of each world and level is set up through
 * StatsGame (the demo flag stays on) and played on the real battle screen.
 */
public class WorldRostersTest
{
	GameHarness m_game = new GameHarness();
	AvatarBase[] m_heroes;

	@Before
	public void Start()
	{
		m_game.Start();
		// A frame of the longest length the game takes (its delta is capped at 1/30 s).
		m_game.m_screen.m_delta = 1.0f / 30.0f;
	}

	@After
	public void Stop()
	{
		m_game.Stop();
	}

	/** Opens the battle of a world's level, with heroes that cannot fall, and returns its enemies. */
	EnemyManager Battle(int world, int level)
	{
		StatsGame stats = StatsGame.GetInstance();
		// Unlocks up to level 10 in the first slot, so every level used here can be opened.
		stats.m_maxUnlockedLevel[0] = 10;
		stats.m_currentWorld = world;
		// Stored one lower than the level argument, so Battle(world, 10) sets m_currentLevel to 9.
		stats.m_currentLevel = level - 1;
		// Gives each battle its own seed, such as 23 for world 2 level 3, so each roster is drawn
		// the same on every run.
		Globals.GetInstance().g_random = new Random(world * 10 + level);
		Globals.GetInstance().GoToMainGameScreen();
		m_game.Load();
		StateMainGameScreen screen = (StateMainGameScreen) Globals.GetInstance().g_baseScreen;
		m_heroes = screen.m_avatarManager.GetAvatars();
		for (AvatarBase hero : m_heroes)
		{
			if (hero != null)
			{
				// A million health each, so no hero dies in a battle, yet any enemy hit still
				// leaves current health under the maximum for HeroesHurt to see.
				hero.m_maxHealth = hero.m_currentHealth = 1000000;
			}
		}
		return screen.m_enemyManager;
	}

	boolean HeroesHurt()
	{
		for (AvatarBase hero : m_heroes)
		{
			if (hero != null && hero.m_currentHealth < hero.m_maxHealth)
			{
				return true;
			}
		}
		return false;
	}

	@Test
	public void EveryLevelOfEveryWorldSpawnsItsRosterWhoseEnemiesFightAndDie()
	{
		TreeSet<String> spawned = new TreeSet<String>();
		for (int world = 1; world <= 4; world++)
		{
			for (int level = 1; level <= 9; level++)
			{
				String where = "world " + world + " level " + level + ": ";
				EnemyManager enemies = Battle(world, level);
				int waves = 0;
				for (int count : enemies.m_enemiesAtWave)
				{
					waves += count;
				}
				// The per-wave counts must add up to the total; for example, waves of 3, 4 and 2
				// give a roster of 9.
				assertEquals(where + "the waves hold the whole roster", enemies.m_numEnemiesTotal, waves);
				assertEquals(enemies.m_numEnemiesTotal, enemies.m_enemiesTotal.length);

				// Each enemy fights for 7 s once it comes in, is wounded, then killed.
				Map<EnemyBase, Integer> activeFrames = new HashMap<EnemyBase, Integer>();
				// Frames are counted per enemy only while it is active and alive, so a later
				// wave's enemies start counting when they come in.
				for (int frame = 0; !enemies.m_battleCompleted; frame++)
				{
					// 6000 frames at 1/30 s make 200 seconds.
					assertTrue(where + "the battle never ended", frame < 6000);
					for (EnemyBase enemy : enemies.m_enemiesCurrentWave)
					{
						if (!enemy.m_isActive || enemy.m_dead)
						{
							continue;
						}
						int active = activeFrames.containsKey(enemy) ? activeFrames.get(enemy) + 1 : 1;
						activeFrames.put(enemy, active);
						String name = where + enemy.getClass().getSimpleName();
						// 210 active frames at 1/30 s are 7 seconds. At that point the enemy takes
						// half its current health, which must wound it but not kill it.
						if (active == 210)
						{
							int health = enemy.m_currentHealth;
							enemy.TakeHit(health / 2, m_heroes[0], 0, false);
							assertTrue(name + " took no damage", enemy.m_currentHealth < health && !enemy.m_dead);
						}
						else if (active == 225)
						{
							// Half a second later, at 225 frames, a hit of all remaining health
							// must kill it.
							enemy.TakeHit(enemy.m_currentHealth, m_heroes[0], 0, false);
							assertTrue(name + " did not die", enemy.m_dead);
						}
					}
					m_game.Frames(1);
				}
				// Every enemy in the roster must have been active for at least one frame.
				assertEquals(where + "not every enemy came in", enemies.m_numEnemiesTotal, activeFrames.size());
				// Each enemy's seven active seconds give it time to strike, and at least one hero
				// must have lost health.
				assertTrue(where + "the enemies never hurt a hero", HeroesHurt());
				for (EnemyBase enemy : enemies.m_enemiesTotal)
				{
					assertTrue(enemy.m_dead);
					spawned.add(enemy.getClass().getSimpleName());
				}
			}
			// Level 10 is only opened, not fought, to add the boss battle's classes to the set.
			for (EnemyBase enemy : Battle(world, 10).m_enemiesTotal)
			{
				spawned.add(enemy.getClass().getSimpleName());
			}
		}
		// The set must match exactly, so either a class that never spawns or an extra class fails
		// the test.
		assertEquals(new TreeSet<String>(Arrays.asList("Enemy1", "Enemy2", "Enemy3", "Enemy4", "Enemy5", "Enemy6", "Enemy7", "Enemy8",
				"EnemyBoss1", "EnemyBoss2", "EnemyBoss3", "EnemyBoss3Orb", "EnemyBoss4",
				"EnemyWorld2Archer", "EnemyWorld2Dog", "EnemyWorld2Dragonling", "EnemyWorld2Grunt", "EnemyWorld2Heavy", "EnemyWorld2Spitter", "EnemyWorld2Thorns",
				"EnemyWorld3Archer", "EnemyWorld3Dog", "EnemyWorld3Dragonling", "EnemyWorld3Grunt", "EnemyWorld3Heavy", "EnemyWorld3Mage", "EnemyWorld3Shielded",
				"EnemyWorld4Archer", "EnemyWorld4Dog", "EnemyWorld4Dragonling", "EnemyWorld4Grunt", "EnemyWorld4Healer", "EnemyWorld4Heavy", "EnemyWorld4Heavy2", "EnemyWorld4Mage")),
				spawned);
	}

	@Test
	public void EachBossReleasesItsMinionsAtItsHealthThresholds()
	{
		// Per world: the health ratios at which the boss releases, and the wave slot released.
		float[][] thresholds = { { 0.5f }, { 0.66f, 0.33f }, { 0.66f, 0.33f }, { 0.66f, 0.33f } };
		// The wave index of each boss's first minion; for world 3 the minions start at index 2.
		int[] firstMinion = { 1, 1, 2, 1 };
		for (int world = 1; world <= 4; world++)
		{
			EnemyManager enemies = Battle(world, 10);
			EnemyBase boss = enemies.m_enemiesCurrentWave[0];
			assertEquals("EnemyBoss" + world, boss.getClass().getSimpleName());
			// The boss first attacks until a hero is hurt, for up to 3000 frames.
			for (int frame = 0; !HeroesHurt(); frame++)
			{
				assertTrue("boss " + world + " never hurt a hero", frame < 3000);
				m_game.Frames(1);
			}
			for (int i = 0; i < thresholds[world - 1].length; i++)
			{
				EnemyBase minion = enemies.m_enemiesCurrentWave[firstMinion[world - 1] + i];
				int minionHealth = minion.m_maxHealth;
				String name = "boss " + world + " at " + thresholds[world - 1][i];
				// Leaves the boss 2% of max health above the threshold. With max 1000 and
				// threshold 0.5 it is hit down to 520, and the minion must still be inactive. The
				// next hit takes it to 480, 2% below, and the minion must come in.
				boss.TakeHit(boss.m_currentHealth - (int)(boss.m_maxHealth * (thresholds[world - 1][i] + 0.02f)), m_heroes[0], 0, false);
				m_game.Frames(1);
				assertFalse(name + ": released too early", minion.m_isActive);
				boss.TakeHit(boss.m_currentHealth - (int)(boss.m_maxHealth * (thresholds[world - 1][i] - 0.02f)), m_heroes[0], 0, false);
				m_game.Frames(1);
				assertTrue(name + ": not released", minion.m_isActive);
				// The minion's max health is cut to three quarters and truncated (201 becomes
				// 150), and it arrives at full health.
				assertEquals(name + ": the minion comes in at three quarters health", (int)(minionHealth * 0.75f), minion.m_maxHealth);
				assertEquals(minion.m_maxHealth, minion.m_currentHealth);
			}
			// Kills the boss. After that, every active living enemy is killed each frame until the
			// battle completes, within 600 frames (20 seconds).
			boss.TakeHit(boss.m_currentHealth, m_heroes[0], 0, false);
			for (int frame = 0; !enemies.m_battleCompleted; frame++)
			{
				assertTrue("boss " + world + "'s battle never ended", frame < 600);
				for (EnemyBase enemy : enemies.m_enemiesCurrentWave)
				{
					if (enemy.m_isActive && !enemy.m_dead)
					{
						enemy.TakeHit(enemy.m_currentHealth, m_heroes[0], 0, false);
					}
				}
				m_game.Frames(1);
			}
		}
	}
}

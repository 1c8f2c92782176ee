/*
 * Checks enemy attack patterns in later worlds by loading a level directly and running frames
 * until the attack shows, with hero health raised so no one dies part way. Enemy picks the first
 * enemy of a class from the whole roster, Living counts heroes still alive up to four, and
 * InFlight counts active projectiles; together they compare how many sparks or fireballs an attack
 * produced. Every wait is bounded in frames, so a missing attack fails instead of hanging.
 */
package com.badlogic.gdx.Arena;

import static org.junit.Assert.*;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;

public class EnemyAttacksTest
{
	GameHarness m_game = new GameHarness();

	@After
	public void Stop()
	{
		m_game.Stop();
	}

	/**
	 * A level behind the demo limit, its heroes made to last. World 4's third level opens with an
	 * archer, a charged heavy, a grunt and a healer; world 3's fourth has a dragonling.
	 */
	AvatarBase[] StartLevel(int world, int level)
	{
		m_game.Start();
		StatsGame stats = StatsGame.GetInstance();
		// World 1 level 2 marked as reached; the world and 0-based level set next choose the
		// battle that loads.
		stats.m_maxUnlockedLevel[0] = 2;
		stats.m_currentWorld = world;
		stats.m_currentLevel = level - 1;
		Globals.GetInstance().GoToMainGameScreen();
		m_game.Load();
		AvatarBase[] heroes = Globals.GetInstance().g_avatarManager.GetAvatars();
		for(AvatarBase hero : heroes)
		{
			if(hero != null)
			{
				// A million health keeps every hero alive through long runs of enemy attacks.
				hero.m_maxHealth = hero.m_currentHealth = 1000000;
			}
		}
		return heroes;
	}

	<T> T Enemy(Class<T> type)
	{
		for(EnemyBase enemy : Globals.GetInstance().g_enemyManager.m_enemiesTotal)
		{
			if(type.isInstance(enemy))
			{
				return type.cast(enemy);
			}
		}
		return null;
	}

	int Living(AvatarBase[] heroes)
	{
		int living = 0;
		for(AvatarBase hero : heroes)
		{
			if(hero != null && !hero.m_dead)
			{
				living++;
			}
		}
		// Never more than four, however many heroes the array holds.
		return Math.min(living, 4);
	}

	int InFlight(Projectile[] sparks)
	{
		int active = 0;
		for(Projectile spark : sparks)
		{
			if(spark.m_active)
			{
				active++;
			}
		}
		return active;
	}

	/** Runs frames until the heavy's charge (set one short of full) is spent, at most 20 s. */
	void ChargeAndAttack(EnemyWorld4Heavy2 heavy)
	{
		// One charge short, so the next attack fills the charge and releases the burst, which
		// resets the counter; the loop stops as soon as the counter leaves that value, or after
		// 1200 frames (20 s).
		heavy.m_attackCounter = heavy.m_chargesRequired - 1;
		for(int i = 0; i < 1200 && heavy.m_attackCounter == heavy.m_chargesRequired - 1; i++)
		{
			m_game.Frames(1);
		}
	}

	@Test
	public void HeavyReleasesItsChargedBurstAtEveryHeroEachTimeItIsFull()
	{
		AvatarBase[] heroes = StartLevel(4, 3);
		EnemyWorld4Heavy2 heavy = Enemy(EnemyWorld4Heavy2.class);
		// Up to 3000 frames (50 s) for the heavy's first attack.
		for(int i = 0; i < 3000 && heavy.m_attackCounter == 0; i++)
		{
			m_game.Frames(1);
		}
		assertTrue("the heavy never attacked", heavy.m_attackCounter > 0);

		ChargeAndAttack(heavy);
		assertEquals(0, heavy.m_attackCounter);
		assertTrue(heavy.m_particles.m_active);
		// Right after the burst, one spark is in flight per living hero.
		assertEquals(Living(heroes), InFlight(heavy.m_sparks));

		// The next burst's sparks fly afresh, not with the first ones' spent fade and hit.
		m_game.Seconds(2);
		assertEquals(0, InFlight(heavy.m_sparks));
		ChargeAndAttack(heavy);
		m_game.Frames(1);
		// After one more frame at least all but one of those sparks still fly, each at full alpha
		// and without a hit.
		assertTrue(InFlight(heavy.m_sparks) >= Living(heroes) - 1);
		for(ProjectileSplinteredArrowEnemySpark spark : heavy.m_sparks)
		{
			if(spark.m_active)
			{
				assertEquals(1.0f, spark.m_alpha, 0.0f);
				assertFalse(spark.m_projectileHit);
			}
		}
	}

	@Test
	public void ArcherArrowsSplinterIntoSparksAtTheOtherHeroes()
	{
		AvatarBase[] heroes = StartLevel(4, 3);
		EnemyWorld4Archer archer = Enemy(EnemyWorld4Archer.class);
		// Each frame checks every arrow; the first one active but no longer moving has struck, and
		// its sparks must number one per other living hero, capped at m_maxSparks, e.g. three
		// living heroes give two.
		for(int i = 0; i < 3000; i++)
		{
			m_game.Frames(1);
			for(Projectile arrow : archer.m_arrows)
			{
				ProjectileSplinteredArrowEnemy splintered = (ProjectileSplinteredArrowEnemy) arrow;
				if(splintered.m_active && !splintered.m_moving)
				{
					assertTrue(splintered.m_particles.m_active);
					assertEquals(Math.min(Living(heroes) - 1, splintered.m_maxSparks), InFlight(splintered.m_sparks));
					return;
				}
			}
		}
		fail("no arrow of the archer ever struck");
	}

	@Test
	public void SplinteredBurstSplintersExplodeWhereTheyStrike()
	{
		AvatarBase[] heroes = StartLevel(4, 3);
		// Thirteen seconds in, the last enemy in the array that is on screen and alive becomes the
		// target.
		m_game.Seconds(13);
		EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
		EnemyBase target = null;
		for(EnemyBase enemy : enemies)
		{
			if(enemy.IsOnScreenAndAlive())
			{
				target = enemy;
			}
		}
		ProjectileSplinteredArrow burst = new ProjectileSplinteredArrow();
		// Fired from the first hero's position at that enemy and stepped by hand at 1/60 s, apart
		// from the game's own frames.
		burst.Fire(heroes[0].GetX(), heroes[0].GetY(), 1, heroes[0], target);
		for(int i = 0; i < 300; i++)
		{
			burst.Logic(1 / 60.0f);
			for(ProjectileExplodingArrow splinter : burst.m_arrows)
			{
				if(splinter.m_active && !splinter.m_moving)
				{
					assertTrue(splinter.m_particleSystem.m_active);
					return;
				}
			}
		}
		fail("no splinter ever struck");
	}

	@Test
	public void DisengagePlaysItsOwnSound()
	{
		StartLevel(4, 3);
		// The disengage sound must be the very asset the manager loaded from abilityDisengage.wav.
		assertSame(Z_StaticsManager.m_assetManager.get("data/Sounds/abilityDisengage.wav", com.badlogic.gdx.audio.Sound.class),
			SoundsGame.GetInstance().m_soundAbilityDisengage);
	}

	@Test
	public void World3DragonlingBreathesThreeStreams()
	{
		StartLevel(3, 4);
		EnemyWorld3Dragonling dragon = Enemy(EnemyWorld3Dragonling.class);
		// Up to 6000 frames (100 s) for the second stream's first fireball.
		for(int i = 0; i < 6000 && !dragon.m_fireballs2[0].m_active; i++)
		{
			m_game.Frames(1);
		}
		assertTrue("the dragonling never breathed", dragon.m_fireballs2[0].m_active);
		for(int i = 0; i < dragon.m_maxFireballs; i++)
		{
			// At every index the three streams agree on whether that fireball is active.
			assertEquals(dragon.m_fireballs2[i].m_active, dragon.m_fireballs1[i].m_active);
			assertEquals(dragon.m_fireballs2[i].m_active, dragon.m_fireballs3[i].m_active);
		}
	}

	/** Runs frames until a breath starts, then until it winds down, at most 100 s and 20 s. */
	void Breathe(BooleanSupplier breathing)
	{
		for(int i = 0; i < 6000 && !breathing.getAsBoolean(); i++)
		{
			m_game.Frames(1);
		}
		for(int i = 0; i < 1200 && breathing.getAsBoolean(); i++)
		{
			m_game.Frames(1);
		}
	}

	/** A fire breath winds down only once every fireball of the breath has gone. */
	@Test
	public void World2DragonlingBreathLaunchesEveryFireball()
	{
		StartLevel(2, 7);
		EnemyWorld2Dragonling dragon = Enemy(EnemyWorld2Dragonling.class);
		// A million health keeps the dragonling alive through a whole breath.
		dragon.m_maxHealth = dragon.m_currentHealth = 1000000;
		Breathe(() -> dragon.m_chargingBreathUp);
		assertTrue("the breath never ended", dragon.m_chargingBreathDown);
		// The breath has wound down with all m_maxFireballs launched.
		assertEquals(dragon.m_maxFireballs, dragon.m_fireballsLaunched);
	}

	@Test
	public void World4DragonlingBreathLaunchesEveryFireball()
	{
		StartLevel(4, 6);
		EnemyWorld4Dragonling dragon = Enemy(EnemyWorld4Dragonling.class);
		dragon.m_maxHealth = dragon.m_currentHealth = 1000000;
		Breathe(() -> dragon.m_chargingBreathUp);
		assertTrue("the breath never ended", dragon.m_chargingBreathDown);
		assertEquals(dragon.m_maxFireballs, dragon.m_fireballsLaunched);
	}
}

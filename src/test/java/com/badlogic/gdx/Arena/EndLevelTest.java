/*
 * Wins battles in the running game and follows what comes after: the victory, the end-level
 * screen's XP page and loot page, and the return to the menu, checking StatsGame before and after
 * a restart. A fixed seed in Globals makes the random rolls repeat. WinBattle kills each active
 * enemy as its wave arrives and waits for the end-level screen; ToLootPage then waits out the XP
 * and taps on. The first test goes on to drag, sell, loot and finish, the second through the
 * demo's end-of-world story.
 */
package com.badlogic.gdx.Arena;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A won battle: the victory, the end-of-level screen (XP, then loot) and the way back to the menu,
 * played through the real game with taps at the buttons' places.
 */
public class EndLevelTest
{
	GameHarness m_game = new GameHarness();
	StatsGame m_stats;
	StateMainGameScreen m_battle;
	EndLevelScreen m_end;

	@Before
	public void Start()
	{
		m_game.Start();
		m_stats = StatsGame.GetInstance();
		// Seed 7 makes every roll drawn from g_random the same on each run.
		Globals.GetInstance().g_random = new Random(7);
	}

	@After
	public void Stop()
	{
		m_game.Stop();
	}

	/**
	 * Runs frames until the condition holds, failing after the given game time. Loading runs on
	 * the asset manager's thread, so frames spent loading a screen are not counted.
	 */
	void Until(String what, float seconds, BooleanSupplier condition)
	{
		long start = System.currentTimeMillis();
		for (int frame = 0; !condition.getAsBoolean(); frame += Globals.GetInstance().g_loadingLevel ? 0 : 1)
		{
			// E.g. 30 s of game time allows 1800 counted frames; the wall-clock cap of 60 s still
			// ends a wait that never stops loading.
			assertTrue(what, frame < seconds * 60 && System.currentTimeMillis() - start < 60000);
			m_game.Frames(1);
		}
	}

	void Tap(BasicSprite button)
	{
		// A second of frames after each tap lets the button's effect, and any slide or fade, play
		// out.
		m_game.Touch(button.GetX(), button.GetY()).Seconds(1);
	}

	StateMainGameScreen OpenBattle()
	{
		Globals.GetInstance().GoToMainGameScreen();
		m_game.Load();
		return m_battle = (StateMainGameScreen) Globals.GetInstance().g_baseScreen;
	}

	/** Its enemies fall as they come in, until the victory leads to the end-level screen. */
	void WinBattle()
	{
		AvatarBase hero = m_battle.m_avatarManager.GetAvatar(0);
		Until("the battle was never won", 300, () -> {
			for (EnemyBase enemy : m_battle.m_enemyManager.m_enemiesCurrentWave)
			{
				if (enemy.m_isActive && !enemy.m_dead)
				{
					// Damage equal to current health from the first hero kills each active enemy;
					// enemies not yet active are left until they come in.
					enemy.TakeHit(enemy.m_currentHealth, hero, 0, false);
				}
			}
			return m_battle.m_enemyManager.m_battleCompleted;
		});
		Until("no end-level screen", 30, () -> m_battle.m_renderingEndLevelScreen);
		// The victory heading must have come to rest at the screen's centre, within one unit.
		assertEquals(m_battle.m_screenWidthHalf, m_battle.m_victorySymbolHeading.GetX(), 1.0f);
		m_end = m_battle.m_endLevelScreen;
	}

	/** Waits for the XP to be handed out and taps NEXT, which slides in the loot page. */
	void ToLootPage()
	{
		Until("the XP never finished", 30, () -> m_end.m_xpDone && m_end.m_buttonContinueAlpha == 1.0f);
		Tap(m_end.m_buttonContinue);
		assertFalse(m_end.m_onFirstPage);
	}

	@Test
	public void WinningGivesTheLivingHeroesXpAndLootThenDoneCreditsGoldUnlocksTheNextLevelAndSaves()
	{
		// Level 2 of world 1 is the highest unlocked; the warrior is one XP short of level 4,
		// which brings his third skill.
		m_stats.m_maxUnlockedLevel[0] = 2;
		m_stats.m_currentLevel = 1;
		StatsAvatar warrior = m_stats.m_currentAvatar[0];
		StatsAvatar cleric = m_stats.m_currentAvatar[1];
		warrior.m_level = 3;
		// Level 4's XP requirement with one point missing, so the warrior's share levels him up.
		warrior.m_nextLevelXP = GlobalGameNumbers.GetInstance().GetXPRequiredLevelled(4);
		warrior.m_currentXP = warrior.m_nextLevelXP - 1;
		assertFalse(Arrays.toString(warrior.m_skillIndices).contains("2"));
		int gold = m_stats.m_currentGold;

		// The cleric falls in the battle, so the warrior alone shares the XP.
		AvatarBase fallen = OpenBattle().m_avatarManager.GetAvatar(1);
		// The cleric dies before any enemy falls, leaving the warrior as the only living hero.
		fallen.ApplyDamage(fallen.m_currentHealth, false, true, -1);
		// A backpack with two free slots left (4 and 5).
		for (int i = 6; i < MenuScreenCommon.GetInstance().m_numInventorySlots; i++)
		{
			m_stats.m_inventoryItems[i] = Globals.GetInstance().SpawnItem(1, true);
		}
		WinBattle();
		// The level 2 award scaled by 0.75 and truncated; e.g. an award of 100 would give 75.
		int xp = (int)(GlobalGameNumbers.GetInstance().GetXPAwardedLevelled(2) * 0.75f);
		assertEquals(xp, Globals.GetInstance().g_enemyManager.CalculateTotalXPAwarded());
		ToLootPage();
		assertEquals(4, warrior.m_level);
		// The overflow carries over: one XP short, the warrior ends xp - 1 into level 4 with his
		// third skill filled in.
		assertEquals(xp - 1, warrior.m_currentXP);
		assertEquals(2, warrior.m_skillIndices[2]);
		assertTrue(m_end.m_leveledUp[0] && m_end.m_skillIcons[0].m_render);
		// The fallen cleric gains nothing: still level 1 with zero XP.
		assertEquals(1, cleric.m_level);
		assertEquals(0, cleric.m_currentXP);

		// Drag the first loot item into the backpack.
		Item[] items = m_stats.m_inventoryItems;
		Item taken = items[0];
		// Press on loot slot 0, move the held finger to slot 4, then lift: a drag into the
		// backpack.
		m_game.Press(m_end.m_inventorySlots[0].GetX(), m_end.m_inventorySlots[0].GetY());
		m_game.Press(m_end.m_inventorySlots[4].GetX(), m_end.m_inventorySlots[4].GetY()).Release();
		assertNull(items[0]);
		assertSame(taken, items[4]);

		// Sell the second one, confirming if the game asks.
		Item sold = items[1];
		m_game.Touch(m_end.m_inventorySlots[1].GetX(), m_end.m_inventorySlots[1].GetY());
		Tap(m_end.m_buttonSell);
		// The sale may or may not ask for confirmation, so approval is tapped only when
		// m_messageSell is set.
		if (m_end.m_messageSell)
		{
			Tap(m_end.m_buttonApprovedSell);
		}
		assertNull(items[1]);
		assertEquals(gold + sold.m_value, m_stats.m_currentGold);

		// LOOT ALL fills the last free slot; the fourth item stays for want of room.
		Item looted = items[2];
		// The drag used slot 4, so LOOT ALL has only slot 5: item 2 moves there and item 3 stays
		// where it is.
		Tap(m_end.m_buttonLootAll);
		assertNull(items[2]);
		assertSame(looted, items[5]);
		assertNotNull(items[3]);

		// DONE asks first while loot is left; YES leaves.
		Tap(m_end.m_buttonDone);
		assertTrue(m_end.m_messageDone);
		assertSame(m_battle, Globals.GetInstance().g_baseScreen);
		// A third of the XP, integer-divided first, times one plus both heroes' extra-gold shares;
		// e.g. 75 XP gives 25, and 10% extra in all gives 27.5, truncated to 27.
		int goldAwarded = (int)(xp / 3 * (1.0f + warrior.m_derivedPercentExtraGold + cleric.m_derivedPercentExtraGold));
		Tap(m_end.m_buttonApprovedDone);
		Until("never back at the menu", 10, () -> Globals.GetInstance().g_baseScreen instanceof StateGameMenuScreen);
		assertEquals(gold + sold.m_value + goldAwarded, m_stats.m_currentGold);
		assertEquals(3, m_stats.m_maxUnlockedLevel[0]);

		// The next run finds it all saved.
		m_game.Restart();
		// StatsGame is fetched again after the restart, so the checks below read what the new run
		// loaded.
		m_stats = StatsGame.GetInstance();
		assertEquals(3, m_stats.m_maxUnlockedLevel[0]);
		assertEquals(gold + sold.m_value + goldAwarded, m_stats.m_currentGold);
		assertEquals(4, m_stats.m_currentAvatar[0].m_level);
		assertEquals(2, m_stats.m_currentAvatar[0].m_skillIndices[2]);
		assertEquals(taken.m_name, m_stats.m_inventoryItems[4].m_name);
		assertEquals(looted.m_name, m_stats.m_inventoryItems[5].m_name);
	}

	@Test
	public void BeatingWorldOnesBossInTheDemoTellsTheEndOfTheWorldThenGoesToTheMenu()
	{
		// World 1's tenth level, index 9, where the first boss fights.
		m_stats.m_maxUnlockedLevel[0] = 10;
		m_stats.m_currentLevel = 9;
		OpenBattle();
		WinBattle();
		assertTrue(m_battle.m_enemyManager.m_enemiesTotal[0] instanceof EnemyBoss1);
		EndWorldStoryScreen story = m_end.m_endWorldStory;
		assertTrue(Globals.GetInstance().g_endWorld);
		// The story's text mentions the free version; its button comes only once all lines are
		// shown, and XP waits until the story ends.
		assertTrue(story.m_textLines.contains("Free version of"));
		Until("the story's button never came", 60, () -> story.m_doButtonLogic);
		assertEquals(story.m_textLines, Arrays.asList(story.m_outputText));
		assertFalse(m_end.m_xpDone);
		Tap(story.m_buttonContinue);
		Until("the story never ended", 5, () -> !Globals.GetInstance().g_endWorld);

		ToLootPage();
		Tap(m_end.m_buttonLootAll);
		Tap(m_end.m_buttonDone);
		Until("never back at the menu", 10, () -> Globals.GetInstance().g_baseScreen instanceof StateGameMenuScreen);
		// In the demo no new world opens: unlocked and current world both stay 1.
		assertEquals(1, m_stats.m_maxUnlockedWorld);
		assertEquals(1, m_stats.m_currentWorld);
	}
}

/*
 * Checks the HEROES, SWAP and SKILLS tabs by dragging between slot sprites and then reading
 * StatsGame and the heroes' stats. Each test starts from MenuDriver.NewGameMenu, so the random
 * draw is fixed and the party is the starting warrior and cleric, and GameHarness is stopped after
 * every test. The skills test goes on into a battle to check that the swapped skill order reaches
 * the fighter.
 */
package com.badlogic.gdx.Arena;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

/** Game menu HEROES, SWAP and SKILLS tabs, played through touches and drags on the real menu. */
public class MenuHeroesSwapSkillsTest
{
	GameHarness m_game = new GameHarness();
	MenuDriver m_menu = new MenuDriver(m_game);

	@After
	public void Stop()
	{
		m_game.Stop();
	}

	@Test
	public void HeroesEquipsFromTheBackpackAndRefusesAnotherClassesWeapon()
	{
		StatsGame stats = m_menu.NewGameMenu();
		Item amulet = new Item(false, 2, 0, 6, 0);
		Item staff = new Item(true, 0, 1, 3, 5);
		// Puts the items straight into backpack slots 4 and 5, so the drags below have known
		// sources.
		stats.GenerateItem(amulet, 4);
		stats.GenerateItem(staff, 5);
		m_menu.Tab(181, 38, 1);
		StatsAvatar warrior = stats.m_currentAvatar[0];
		Item sword = warrior.m_items[0];
		// Recorded before any drag, so each assertion measures the change that one drag caused.
		int armour = warrior.m_derivedArmour, damageMin = warrior.m_derivedDamageMin;

		m_menu.Drag(m_menu.Slot(4), m_menu.Slot(2));
		assertNull(stats.m_inventoryItems[4]);
		assertSame(amulet, warrior.m_items[2]);
		assertEquals(armour + 6, warrior.m_derivedArmour);

		m_menu.Drag(m_menu.Slot(0), m_menu.Slot(6));
		assertSame(sword, stats.m_inventoryItems[6]);
		assertNull(warrior.m_items[0]);
		assertTrue(warrior.m_derivedDamageMin < damageMin);

		// The staff is refused: it stays in the backpack, and the weapon slot emptied by the
		// previous drag stays empty.
		m_menu.Drag(m_menu.Slot(5), m_menu.Slot(0));
		assertSame(staff, stats.m_inventoryItems[5]);
		assertNull(warrior.m_items[0]);
	}

	@Test
	public void SwapMovesHeroesBetweenPartyAndReserveButKeepsTheLastPartyHero()
	{
		StatsGame stats = m_menu.NewGameMenu();
		m_menu.Tab(63, 760, 2);
		StatsAvatar warrior = stats.m_avatarSlots[0], cleric = stats.m_avatarSlots[1];
		BasicObject[] slots = MenuScreenCommon.GetInstance().m_avatarEmptyIcons; // 0-3 party, 4-11 reserve

		// Moving the cleric from party slot 1 to reserve slot 4 leaves the warrior as the only
		// party hero.
		m_menu.Drag(slots[1], slots[4]);
		assertSame(cleric, stats.m_avatarSlots[4]);
		assertNull(stats.m_currentAvatar[1]);

		// The warrior is now the last party hero, so this drag must not move him: he keeps party
		// slot 0 and reserve slot 5 stays empty.
		m_menu.Drag(slots[0], slots[5]);
		assertSame(warrior, stats.m_currentAvatar[0]);
		assertNull(stats.m_avatarSlots[5]);

		m_menu.Drag(slots[4], slots[2]);
		assertSame(cleric, stats.m_currentAvatar[2]);
		assertNull(stats.m_avatarSlots[4]);
	}

	@Test
	public void SkillsSwapAnActiveAndAnUnusedSkillForTheBattle()
	{
		StatsGame stats = m_menu.NewGameMenu();
		StatsAvatar warrior = stats.m_currentAvatar[0];
		// Grants skills 2 to 4 so the unused row has something to swap; the expected array below
		// shows skills 0 to 4 in the first five slots before the drag.
		for(int skill = 2; skill <= 4; skill++)
			warrior.GrantAbility(skill);
		MenuScreenSkills skills = m_menu.Tab(181, 760, 3);
		BasicObject[] slots = skills.m_skillIconBackgrounds; // 0-3 active, 4-6 not used

		m_menu.Drag(slots[0], slots[4]);
		// Slots 0 and 4 trade places: from 0, 1, 2, 3, 4 the active slot 0 now holds skill 4 and
		// slot 4 holds skill 0, while -1 marks the empty unused slots.
		assertArrayEquals(new int[] {4, 1, 2, 3, 0, -1, -1}, warrior.m_skillIndices);

		Globals.GetInstance().GoToMainGameScreen();
		m_game.Load();
		// The battle screen builds its avatars from these stats, and the first ability of avatar 0
		// is expected to be the one skill 4 gives.
		AvatarBase fighter = ((StateMainGameScreen) Globals.GetInstance().g_baseScreen).m_avatarManager.m_avatars[0];
		assertTrue(fighter.m_abilities[0] instanceof AbilityRegeneration);
	}
}

package com.badlogic.gdx.Arena;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

/** Game menu HEROES, SWAP and SKILLS tabs, played through touches and drags on the real menu. */
public class MenuHeroesSwapSkillsTest
{
	GameHarness m_game = new GameHarness();
	StatsGame m_stats;

	@After
	public void Stop()
	{
		m_game.Stop();
	}

	/** NEW GAME on the splash, through the story and the lite notice, with level 1 beaten so every tab opens. */
	StateGameMenuScreen NewGameMenu()
	{
		m_game.Start().Seconds(1).Touch(240, 495);
		for(int i = 0; i < 300 && !(Globals.GetInstance().g_baseScreen instanceof StateGameMenuScreen); i++)
			m_game.Frames(1);
		m_game.Load();
		StateGameMenuScreen menu = (StateGameMenuScreen) Globals.GetInstance().g_baseScreen;
		for(int i = 0; i < 100 && menu.m_renderingStory; i++)
			m_game.Seconds(0.5f).Touch(235, 150);
		m_game.Seconds(1).Touch(240, 225).Seconds(1);
		m_stats = StatsGame.GetInstance();
		m_stats.m_maxUnlockedLevel[0] = 2;
		return menu;
	}

	/** Opens a tab by its button on the top (y 760) or bottom (y 38) row and checks that it is shown. */
	void Tab(StateGameMenuScreen menu, float x, float y, int screen)
	{
		m_game.Touch(x, y).Seconds(1);
		assertEquals(screen, menu.m_thisScreenIndex);
	}

	void Drag(float fromX, float fromY, float toX, float toY)
	{
		m_game.Press(fromX, fromY).Press((fromX + toX) / 2, (fromY + toY) / 2).Press(toX, toY).Release();
	}

	/** Drags between inventory slots: 0-3 the hero's gear row, 4-31 the backpack grid of 7 per row. */
	void DragItem(int from, int to)
	{
		BasicObject a = MenuScreenCommon.GetInstance().m_inventorySlots[from], b = MenuScreenCommon.GetInstance().m_inventorySlots[to];
		Drag(a.GetX(), a.GetY(), b.GetX(), b.GetY());
	}

	@Test
	public void HeroesEquipsFromTheBackpackAndRefusesAnotherClassesWeapon()
	{
		StateGameMenuScreen menu = NewGameMenu();
		Item amulet = new Item(false, 2, 0, 6, 0);
		Item staff = new Item(true, 0, 1, 3, 5);
		m_stats.GenerateItem(amulet, 4);
		m_stats.GenerateItem(staff, 5);
		Tab(menu, 181, 38, 1);
		StatsAvatar warrior = m_stats.m_currentAvatar[0];
		Item sword = warrior.m_items[0];
		int armour = warrior.m_derivedArmour, damageMin = warrior.m_derivedDamageMin;

		DragItem(4, 2);
		assertNull(m_stats.m_inventoryItems[4]);
		assertSame(amulet, warrior.m_items[2]);
		assertEquals(armour + 6, warrior.m_derivedArmour);

		DragItem(0, 6);
		assertSame(sword, m_stats.m_inventoryItems[6]);
		assertNull(warrior.m_items[0]);
		assertTrue(warrior.m_derivedDamageMin < damageMin);

		DragItem(5, 0);
		assertSame(staff, m_stats.m_inventoryItems[5]);
		assertNull(warrior.m_items[0]);
	}

	/** Drags a hero between the avatar slots: 0-3 the party, 4-11 the reserve rows. */
	void DragHero(int from, int to)
	{
		BasicObject a = MenuScreenCommon.GetInstance().m_avatarEmptyIcons[from], b = MenuScreenCommon.GetInstance().m_avatarEmptyIcons[to];
		Drag(a.GetX(), a.GetY(), b.GetX(), b.GetY());
	}

	@Test
	public void SwapMovesHeroesBetweenPartyAndReserveButKeepsTheLastPartyHero()
	{
		StateGameMenuScreen menu = NewGameMenu();
		Tab(menu, 63, 760, 2);
		StatsAvatar warrior = m_stats.m_avatarSlots[0], cleric = m_stats.m_avatarSlots[1];

		DragHero(1, 4);
		assertSame(cleric, m_stats.m_avatarSlots[4]);
		assertNull(m_stats.m_currentAvatar[1]);

		DragHero(0, 5);
		assertSame(warrior, m_stats.m_currentAvatar[0]);
		assertNull(m_stats.m_avatarSlots[5]);

		DragHero(4, 2);
		assertSame(cleric, m_stats.m_currentAvatar[2]);
		assertNull(m_stats.m_avatarSlots[4]);
	}

	@Test
	public void SkillsSwapAnActiveAndAnUnusedSkillForTheBattle()
	{
		StateGameMenuScreen menu = NewGameMenu();
		StatsAvatar warrior = m_stats.m_currentAvatar[0];
		for(int skill = 2; skill <= 4; skill++)
			warrior.GrantAbility(skill);
		Tab(menu, 181, 760, 3);
		BasicObject[] slots = ((MenuScreenSkills) menu.m_menuScreens[3]).m_skillIconBackgrounds;

		Drag(slots[0].GetX(), slots[0].GetY(), slots[4].GetX(), slots[4].GetY());
		assertArrayEquals(new int[] {4, 1, 2, 3, 0, -1, -1}, warrior.m_skillIndices);

		Globals.GetInstance().GoToMainGameScreen();
		m_game.Load();
		AvatarBase fighter = ((StateMainGameScreen) Globals.GetInstance().g_baseScreen).m_avatarManager.m_avatars[0];
		assertTrue(fighter.m_abilities[0] instanceof AbilityRegeneration);
	}
}

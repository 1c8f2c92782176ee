/*
 * Runs the game, changes its state, leaves by one of the game's exits and starts a new run to see
 * that the state comes back. The first test fills StatsGame, the Globals options and
 * GlobalAchievements directly, exits from the splash screen and continues in a restarted run. The
 * second checks what NEW GAME saves on its own, and the third exits from the menu and checks the
 * save and the return to the splash screen. Watched spies Gdx.app so exit calls are recorded, and
 * Made and assertSameItem build and compare items field by field.
 */
package com.badlogic.gdx.Arena;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.Application;

/** What one run of the game saves is what the next run loads. */
public class SaveLoadTest
{
	// StateSplashScreen: CONTINUE and EXIT are the second and fifth buttons from half height + 95,
	// 66 apart. MenuScreenCommon: EXIT is button 5, at half width + 1.5 * 118 and y offset + 772.
	static final int NEW_GAME = 495, CONTINUE = 429, SPLASH_EXIT = 231;
	/**
	 * With half width 240, EXIT sits at 240 + 1.5 × 118 = 417; on the splash screen the fifth
	 * button is 495 - 4 × 66 = 231.
	 */
	static final int MENU_EXIT_X = 417, MENU_EXIT_Y = 760;

	GameHarness m_game = new GameHarness();

	@After
	public void Stop()
	{
		m_game.Stop();
	}

	/** The running application, watched so a test can tell whether the game asked it to exit. */
	static Application Watched()
	{
		// The spy calls through to the real application but records calls, and it replaces Gdx.app
		// so the game's own later exit call goes through it; it must be installed before the touch
		// that exits.
		Gdx.app = spy(Gdx.app);
		return Gdx.app;
	}

	@Test
	public void WhatSplashExitSavedIsWhatTheNextRunContinues()
	{
		m_game.Start().Seconds(1);
		StatsGame stats = StatsGame.GetInstance();
		Globals globals = Globals.GetInstance();
		// Marks a game as started, without which CONTINUE is ignored, as SplashScreenTest checks.
		globals.g_gameStartedAtLeastOnce = true;
		// Fixes the draw for the unique item generated below.
		globals.g_random.setSeed(3);
		// Puts hero 3 at index 2 of both the slot list and the party, so loading must restore who
		// sits where.
		stats.m_avatarSlots[2] = stats.m_currentAvatar[2] = stats.m_avatarStats[3];
		stats.m_avatarStats[3].SetLevel(5);
		stats.m_avatarStats[3].m_currentXP = 40;
		stats.m_currentGold = 4321;
		stats.m_maxUnlockedLevel[0] = 6;
		// Items are built without their icons, which need the menu's textures.
		Item amulet = Made(2, 1, "GLEAMING AMULET", new Mod(3, 4.0f), new Mod(6, 2.5f));
		stats.m_inventoryItems[6] = amulet;
		Item unique = Made(0, 3, null);
		UniqueItemsList.GetInstance().GenerateUniqueItem(unique, 1);
		// The loaded copy is looked up in hero 3's items at the unique's item index.
		unique.Equip(true, 3, unique.m_itemIndex);
		Item enchanted = Made(0, 0, "SIMPLE SWORD", new Mod(0, 2, 4));
		// The enchanted mod is added on top of the sword's own mod, so the save must keep both
		// mods and their enchanted flags.
		enchanted.AddEnchantedMod(new Mod(5, 7.5f));
		enchanted.Equip(true, 0, 0);
		globals.g_optionsSoundOn = false;
		globals.g_optionScrollingCombatTextDamage = true;
		// Achievement 5 is unlocked and 6 is left alone, so the check after loading sees one true
		// and one false.
		GlobalAchievements.GetInstance().m_miscAchievementInfo[5].m_alreadyUnlocked = true;
		GlobalAchievements.GetInstance().m_counterNumEnemiesKilledTotal = 250;

		Application app = Watched();
		// SPLASH_EXIT both saves and asks the application to exit.
		m_game.Touch(240, SPLASH_EXIT).Seconds(1);
		verify(app, atLeastOnce()).exit();
		// The save has reached storage, where a new process would read it.
		assertEquals(4321, new HeadlessPreferences("myPrefs", "prefs" + (GameHarness.s_runs - 1) + "/").getInteger("statsGold"));

		// Restart begins a new run, and CONTINUE then loads the save; the next assertion checks
		// that the story is skipped.
		m_game.Restart().Seconds(1).Touch(240, CONTINUE).Seconds(1).Load();
		assertTrue(globals.g_baseScreen instanceof StateGameMenuScreen);
		assertFalse(((StateGameMenuScreen)globals.g_baseScreen).m_renderingStory);
		// Read again so the checks see the stats as the new run holds them.
		stats = StatsGame.GetInstance();
		assertSame(stats.m_avatarStats[3], stats.m_avatarSlots[2]);
		assertSame(stats.m_avatarStats[3], stats.m_currentAvatar[2]);
		// Hero 3 must not also appear at its own index after loading.
		assertNull(stats.m_currentAvatar[3]);
		assertEquals(5, stats.m_avatarStats[3].m_level);
		assertEquals(40, stats.m_avatarStats[3].m_currentXP);
		assertEquals(4321, stats.m_currentGold);
		assertEquals(6, stats.m_maxUnlockedLevel[0]);
		assertSameItem(amulet, stats.m_inventoryItems[6]);
		// Checks that loading filled no slot beyond the one saved.
		assertNull(stats.m_inventoryItems[7]);
		assertSameItem(unique, stats.m_avatarStats[3].m_items[unique.m_itemIndex]);
		assertSameItem(enchanted, stats.m_avatarStats[0].m_items[0]);
		assertTrue(stats.m_avatarStats[0].m_items[0].IsItemEnchanted());
		// The sword was equipped alone, so the second gear slot must come back empty.
		assertNull(stats.m_avatarStats[0].m_items[1]);
		assertFalse(globals.g_optionsSoundOn);
		assertTrue(globals.g_optionScrollingCombatTextDamage);
		assertTrue(GlobalAchievements.GetInstance().m_miscAchievementInfo[5].m_alreadyUnlocked);
		assertFalse(GlobalAchievements.GetInstance().m_miscAchievementInfo[6].m_alreadyUnlocked);
		assertEquals(250, GlobalAchievements.GetInstance().m_counterNumEnemiesKilledTotal);
	}

	@Test
	public void ANewGamesOwnSaveHoldsTheStartingGear()
	{
		// The new game saves without any exit, and the second run reads that save through
		// CONTINUE.
		m_game.Start().Seconds(1).Touch(240, NEW_GAME).Seconds(1).Load();
		m_game.Restart().Seconds(1).Touch(240, CONTINUE).Seconds(1).Load();
		assertTrue(Globals.GetInstance().g_baseScreen instanceof StateGameMenuScreen);
		StatsGame stats = StatsGame.GetInstance();
		for(int i = 0; i < 2; i++)
		{
			// Hero 0's first item has sub index 0 and hero 1's has 1, so each hero has its own
			// starting weapon.
			assertEquals(i, stats.m_avatarStats[i].m_items[0].m_itemSubIndex);
			assertNotNull(stats.m_avatarStats[i].m_items[1]);
		}
	}

	@Test
	public void MenuExitSavesAndReturnsToTheSplashScreen()
	{
		m_game.Start().Seconds(1);
		Globals globals = Globals.GetInstance();
		globals.g_gameStartedAtLeastOnce = true;
		globals.g_hasAlreadyShownLiteMessage = true;
		// Writes a save first, so CONTINUE has something to load.
		SaveManager.GetInstance().SaveGame(false);
		m_game.Touch(240, CONTINUE).Seconds(1).Load().Seconds(1);
		assertTrue(globals.g_baseScreen instanceof StateGameMenuScreen);

		StatsGame.GetInstance().m_currentGold = 555;
		Application app = Watched();
		// The menu EXIT saves and goes back to the splash screen without exiting the application.
		m_game.Touch(MENU_EXIT_X, MENU_EXIT_Y).Seconds(1).Load();
		assertTrue(globals.g_baseScreen instanceof StateSplashScreen);
		// Read through the running application's preferences, so the check sees the gold written
		// by the menu exit.
		assertEquals(555, Gdx.app.getPreferences("myPrefs").getInteger("statsGold"));
		verify(app, never()).exit();
	}

	/**
	 * Builds an item field by field without GenerateItem, so it needs no menu textures. m_numMods
	 * is kept equal to the list's size, as generated items have it.
	 */
	static Item Made(int index, int quality, String name, Mod... mods)
	{
		Item item = new Item();
		item.m_itemIndex = index;
		item.m_quality = quality;
		item.m_name = name;
		item.m_itemTypeString = "TYPE";
		item.m_value = 60;
		item.m_itemLevel = 3;
		for(Mod mod : mods)
		{
			item.m_mods.add(mod);
			item.m_numMods++;
		}
		return item;
	}

	/**
	 * Compares the fields the save is expected to keep, matching mod values exactly; only fields
	 * are compared, never identity.
	 */
	static void assertSameItem(Item saved, Item loaded)
	{
		assertNotNull(loaded);
		assertEquals(saved.m_name, loaded.m_name);
		assertEquals(saved.m_itemIndex, loaded.m_itemIndex);
		assertEquals(saved.m_itemSubIndex, loaded.m_itemSubIndex);
		assertEquals(saved.m_quality, loaded.m_quality);
		assertEquals(saved.m_value, loaded.m_value);
		assertEquals(saved.m_itemLevel, loaded.m_itemLevel);
		assertEquals(saved.m_itemTypeString, loaded.m_itemTypeString);
		assertEquals(saved.m_uniqueIdentifier, loaded.m_uniqueIdentifier);
		assertEquals(saved.m_mods.size(), loaded.m_mods.size());
		for(int i = 0; i < saved.m_mods.size(); i++)
		{
			Mod mod = saved.m_mods.get(i), back = loaded.m_mods.get(i);
			assertEquals(mod.m_modType, back.m_modType);
			assertEquals(mod.m_statValue, back.m_statValue, 0);
			assertEquals(mod.m_statValueMax, back.m_statValueMax, 0);
			assertEquals(mod.m_enchantedMod, back.m_enchantedMod);
		}
	}
}

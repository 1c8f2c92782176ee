/*
 * Checks the SHOP, ENCHANT, VALOR and QUEST tabs through taps on their sprites, with gold, items
 * and unlocks written straight into StatsGame between taps. A refused action is recognised by a
 * prompt flag or index on the screen and by unchanged gold and items. A completed one is
 * recognised by the moved item and the changed gold. The quest test ends by fighting a level,
 * stepping frames until the battle screen is up.
 */
package com.badlogic.gdx.Arena;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

/** Game menu SHOP, ENCHANT, VALOR and QUEST tabs, played through touches on the real menu. */
public class MenuShopEnchantValorQuestTest
{
	GameHarness m_game = new GameHarness();
	MenuDriver m_menu = new MenuDriver(m_game);

	@After
	public void Stop()
	{
		m_game.Stop();
	}

	@Test
	public void ShopBuysSellsAndRefusesWhatCannotBeDone()
	{
		StatsGame stats = m_menu.NewGameMenu();
		MenuScreenShop shop = m_menu.Tab(299, 38, 4);
		BasicSprite buy = shop.m_buttonBuy, sell = shop.m_buttonSell, shelf = shop.m_shopItemSlots[0];
		Item offered = stats.m_shopItems[0];
		int price = offered.m_value;
		// The bought item must be common so that no confirmation stands between the BUY tap and
		// the purchase.
		assertEquals("a common item, sold without asking", 1, offered.m_quality);
		// Fills backpack slot 4, so the bought item is expected in slot 5.
		stats.GenerateItem(new Item(false, 2, 0, 1, 0), 4);

		// One gold short of the price.
		stats.m_currentGold = price - 1;
		m_menu.Tap(shelf);
		m_menu.Tap(buy);
		assertTrue(shop.m_messageTrade);
		// The test expects prompt index 2 when gold is short, with gold and shelf left as they
		// were.
		assertEquals(2, shop.m_promptSellingIndex);
		assertEquals(price - 1, stats.m_currentGold);
		assertSame(offered, stats.m_shopItems[0]);
		// On this prompt buttonNo is the OK button that closes it.
		m_menu.Tap(shop.m_buttonNo); // OK
		assertFalse(shop.m_messageTrade);

		stats.m_currentGold = price + 10;
		m_menu.Tap(shelf);
		m_menu.Tap(buy);
		// Gold of price + 10, paid at price, leaves exactly 10.
		assertEquals(10, stats.m_currentGold);
		assertSame(offered, stats.m_inventoryItems[5]);
		assertNull(stats.m_shopItems[0]);

		m_menu.Tap(m_menu.Slot(5));
		m_menu.Tap(sell);
		// Selling pays the item's full m_value back.
		assertEquals(10 + offered.m_value, stats.m_currentGold);
		assertNull(stats.m_inventoryItems[5]);

		Item rare = new Item(0, 0, 2, 3), otherRare = new Item(1, 2, 2, 3);
		stats.GenerateItem(rare, 5);
		stats.GenerateItem(otherRare, 6);
		stats.m_currentGold = 0;
		m_menu.Tap(m_menu.Slot(5));
		m_menu.Tap(sell);
		// The rare item is not sold at once: prompt index 0 asks for approval first, and the item
		// stays in slot 5 until then.
		assertTrue(shop.m_messageTrade);
		assertEquals(0, shop.m_promptSellingIndex);
		assertSame(rare, stats.m_inventoryItems[5]);
		m_menu.Tap(shop.m_buttonApprovedSell);
		assertEquals(rare.m_value, stats.m_currentGold);
		assertNull(stats.m_inventoryItems[5]);
		// With confirmation switched off, the second rare item sells on the first tap.
		Globals.GetInstance().g_optionsConfirmBuySell = false;
		m_menu.Tap(m_menu.Slot(6));
		m_menu.Tap(sell);
		assertFalse(shop.m_messageTrade);
		assertEquals(rare.m_value + otherRare.m_value, stats.m_currentGold);

		// Fills every empty backpack slot from 4 to 31, so a purchase has nowhere to go.
		for(int slot = 4; slot < 32; slot++)
			if(stats.m_inventoryItems[slot] == null)
				stats.GenerateItem(new Item(false, 2, 0, 1, 0), slot);
		Item next = stats.m_shopItems[1];
		stats.m_currentGold = next.m_value;
		m_menu.Tap(shop.m_shopItemSlots[1]);
		m_menu.Tap(buy);
		assertTrue(shop.m_messageTrade);
		// With enough gold but a full backpack the prompt index is 3, and nothing is paid or
		// moved.
		assertEquals(3, shop.m_promptSellingIndex);
		assertEquals(next.m_value, stats.m_currentGold);
		assertSame(next, stats.m_shopItems[1]);
	}

	@Test
	public void EnchantAddsTheChosenModForItsCostUnlessGoldIsShort()
	{
		StatsGame stats = m_menu.NewGameMenu();
		Item amulet = new Item(false, 2, 0, 6, 0);
		stats.GenerateItem(amulet, 4);
		MenuScreenInApp enchant = m_menu.Tab(417, 38, 5);
		// The item must be selected before FORGE, which opens the prompt where the mod and its
		// value are picked.
		m_menu.Tap(m_menu.Slot(4));
		m_menu.Tap(enchant.m_buttonForge);
		assertTrue(MenuScreenCommon.GetInstance().m_sellPromptShowing);
		m_menu.Tap(enchant.m_buttonMods[0]);
		m_menu.Tap(enchant.m_buttonModValues[0]);
		// The cost is read only after a mod and a value are picked, and the test then sets gold
		// around it.
		int cost = enchant.m_enchantCost;
		assertTrue(cost > 0);

		stats.m_currentGold = cost - 1;
		m_menu.Tap(enchant.m_buttonEnchant);
		assertTrue(enchant.m_notEnoughGoldMessage);
		assertEquals(cost - 1, stats.m_currentGold);
		assertFalse(amulet.IsItemEnchanted());
		m_menu.Tap(enchant.m_buttonNotEnoughGoldOK);
		assertFalse(enchant.m_notEnoughGoldMessage);

		stats.m_currentGold = cost + 5;
		m_menu.Tap(enchant.m_buttonEnchant);
		// Gold of cost + 5, paid at cost, leaves 5.
		assertEquals(5, stats.m_currentGold);
		// The enchanted mod is appended, so it is the last entry of m_mods; its type and value
		// must match the first entries of the screen's mod list and value array, which were the
		// ones tapped.
		Mod added = amulet.m_mods.get(amulet.m_mods.size() - 1);
		assertTrue(added.m_enchantedMod);
		assertEquals((int) enchant.m_modsList.get(0), added.m_modType);
		assertEquals(enchant.m_modValues[0], added.m_statValue, 0.0001f);
		assertFalse(MenuScreenCommon.GetInstance().m_sellPromptShowing);
	}

	@Test
	public void ValorAppliesThePickedUnlockedTitleOnly()
	{
		StatsGame stats = m_menu.NewGameMenu();
		GlobalAchievements achievements = GlobalAchievements.GetInstance();
		// Unlocks the tutorial achievement and achievement 4; achievement 5 stays locked.
		achievements.Unlock_TutorialDone();
		achievements.UnlockAchievement(4, false);
		StatsAvatar warrior = stats.m_currentAvatar[0];
		int damageMin = warrior.m_derivedDamageMin, damageMax = warrior.m_derivedDamageMax;
		MenuScreenTBD valor = m_menu.Tab(299, 760, 6);

		// Tapping a locked achievement's bar changes neither the selected title, still 0, nor
		// damage.
		m_menu.Tap(valor.m_achievements[5].m_menuBar);
		assertEquals(0, achievements.m_miscCurrentSelectedTitleIndex);
		assertEquals(damageMin, warrior.m_derivedDamageMin);

		m_menu.Tap(valor.m_achievements[4].m_menuBar);
		assertEquals(4, achievements.m_miscCurrentSelectedTitleIndex);
		// Picking title 4 moves both damage bounds by -1 + 2, a net rise of one, against the
		// values read before the tab opened.
		assertEquals(damageMin - 1 + 2, warrior.m_derivedDamageMin);
		assertEquals(damageMax - 1 + 2, warrior.m_derivedDamageMax);
	}

	@Test
	public void QuestUnlocksHeroesAndFightsOnlyUnlockedLevels()
	{
		StatsGame stats = m_menu.NewGameMenu();
		// No tab is tapped: the QUEST screen, index 0, is read straight from the menu state.
		MenuScreenQuest quest = (MenuScreenQuest) m_menu.m_state.m_menuScreens[0];
		BasicSprite archerIcon = quest.m_characterUnlockIcons[0];

		// With m_maxUnlockedLevel[0] at 2, as NewGameMenu leaves it, the archer icon does nothing.
		m_menu.Tap(archerIcon);
		assertFalse(quest.m_pausedCharacterUnlock);
		assertNull(stats.m_avatarSlots[2]);

		stats.m_maxUnlockedLevel[0] = 3;
		// At 3 the same tap unlocks the archer: hero stats 2 fill both the slot list and the party
		// at index 2, and a paused message stays until OK.
		m_menu.Tap(archerIcon);
		assertTrue(quest.m_pausedCharacterUnlock);
		assertTrue(quest.m_characterUnlockText.startsWith("An ARCHER"));
		assertSame(stats.m_avatarStats[2], stats.m_avatarSlots[2]);
		assertSame(stats.m_avatarStats[2], stats.m_currentAvatar[2]);
		m_menu.Tap(quest.m_buttonCharacterUnlockOK);
		assertFalse(quest.m_pausedCharacterUnlock);

		// Level icon 3 can be selected, but FIGHT is refused: the flag stays off and the menu
		// state remains the current screen.
		m_menu.Tap(quest.m_levelIcons[3]);
		assertEquals(3, quest.m_selectedLevel);
		m_menu.Tap(quest.m_buttonFight);
		assertFalse(quest.m_fightButtonPressed);
		assertSame(m_menu.m_state, Globals.GetInstance().g_baseScreen);

		m_menu.Tap(quest.m_levelIcons[1]);
		m_menu.Tap(quest.m_buttonFight);
		// Allows up to 600 frames for the battle screen to replace the menu before Load and the
		// checks.
		for(int i = 0; i < 600 && !(Globals.GetInstance().g_baseScreen instanceof StateMainGameScreen); i++)
			m_game.Frames(1);
		m_game.Load();
		assertTrue(Globals.GetInstance().g_baseScreen instanceof StateMainGameScreen);
		assertEquals(1, stats.m_currentLevel);
	}
}

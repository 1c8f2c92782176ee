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
		stats.GenerateItem(new Item(false, 2, 0, 1, 0), 4);

		stats.m_currentGold = price - 1;
		m_menu.Tap(shelf);
		m_menu.Tap(buy);
		assertTrue(shop.m_messageTrade);
		assertEquals(2, shop.m_promptSellingIndex);
		assertEquals(price - 1, stats.m_currentGold);
		assertSame(offered, stats.m_shopItems[0]);
		m_menu.Tap(240, 335);
		assertFalse(shop.m_messageTrade);

		stats.m_currentGold = price + 10;
		m_menu.Tap(shelf);
		m_menu.Tap(buy);
		assertEquals(10, stats.m_currentGold);
		assertSame(offered, stats.m_inventoryItems[5]);
		assertNull(stats.m_shopItems[0]);

		m_menu.Tap(m_menu.Slot(5));
		m_menu.Tap(sell);
		assertEquals(10 + offered.m_value, stats.m_currentGold);
		assertNull(stats.m_inventoryItems[5]);

		Item rare = new Item(0, 0, 2, 3), otherRare = new Item(1, 2, 2, 3);
		stats.GenerateItem(rare, 5);
		stats.GenerateItem(otherRare, 6);
		stats.m_currentGold = 0;
		m_menu.Tap(m_menu.Slot(5));
		m_menu.Tap(sell);
		assertTrue(shop.m_messageTrade);
		assertEquals(0, shop.m_promptSellingIndex);
		assertSame(rare, stats.m_inventoryItems[5]);
		m_menu.Tap(shop.m_buttonApprovedSell);
		assertEquals(rare.m_value, stats.m_currentGold);
		assertNull(stats.m_inventoryItems[5]);
		Globals.GetInstance().g_optionsConfirmBuySell = false;
		m_menu.Tap(m_menu.Slot(6));
		m_menu.Tap(sell);
		assertFalse(shop.m_messageTrade);
		assertEquals(rare.m_value + otherRare.m_value, stats.m_currentGold);

		for(int slot = 4; slot < 32; slot++)
			if(stats.m_inventoryItems[slot] == null)
				stats.GenerateItem(new Item(false, 2, 0, 1, 0), slot);
		Item next = stats.m_shopItems[1];
		stats.m_currentGold = next.m_value;
		m_menu.Tap(shop.m_shopItemSlots[1]);
		m_menu.Tap(buy);
		assertTrue(shop.m_messageTrade);
		assertEquals(3, shop.m_promptSellingIndex);
		assertEquals(next.m_value, stats.m_currentGold);
		assertSame(next, stats.m_shopItems[1]);
	}
}

/*
 * Generates unique items with a fixed random draw, after the game numbers are initialised. Level 1
 * yields a named item whose mod count matches its list and whose value is 75. Level 0 falls back
 * to a "FALL THROUGH" item of value 1 with a single mod.
 */
package com.badlogic.gdx.Arena;

import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;

public class UniqueItemsListTest
{
	@Test
	public void GeneratesAUniqueForALevelThatHasOnesAndTheDefaultOtherwise()
	{
		GlobalGameNumbers.GetInstance().Init();
		Globals.GetInstance().g_random = new Random(1);

		Item unique = new Item();
		UniqueItemsList.GetInstance().GenerateUniqueItem(unique, 1);
		assertNotEquals("FALL THROUGH", unique.m_name);
		assertTrue(unique.m_numMods > 0);
		assertEquals(unique.m_numMods, unique.m_mods.size());
		assertEquals(75, unique.m_value);

		Item plain = new Item();
		UniqueItemsList.GetInstance().GenerateUniqueItem(plain, 0);
		assertEquals("FALL THROUGH", plain.m_name);
		assertEquals(1, plain.m_value);
		assertEquals(1, plain.m_mods.size());
	}
}

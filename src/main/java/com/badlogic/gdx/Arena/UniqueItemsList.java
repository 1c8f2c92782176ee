/*
 * Turns an item level into a randomly chosen, fully filled-in unique item. GenerateUniqueItem
 * fills the shared m_tempItemsIndexList with the case keys allowed at that level: its own keys
 * plus those of up to two levels below. It draws one list position with the global random
 * generator and passes that position to SetUniqueItem. SetUniqueItem reads the key back out of the
 * list and writes identifiers, name, mod count, mods and value onto the Item. An empty list, or a
 * zero mod count after SetUniqueItem's switch, ends in SetDefaultItem instead. Because the list is
 * filled only during GenerateUniqueItem, SetUniqueItem must run inside that call.
 */
package com.badlogic.gdx.Arena;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

// Singleton that collects the unique item indexes for a given item level and picks one of them
// for the item, falling back to the default item when the level has none.
public class UniqueItemsList
{
	/**
	 * Created by GetInstance on its first call and never replaced after that, so every caller
	 * shares one object and therefore one m_tempItemsIndexList.
	 */
	private static UniqueItemsList instance = null;
	/**
	 * Holds a list only while GenerateUniqueItem runs. It is rebuilt at the start of each call and
	 * set to null at the end, so outside a call (and before the first one) it is null.
	 *
	 * Holds the case keys that SetUniqueItem switches on, not item identifiers. GenerateUniqueItem
	 * fills it before SetUniqueItem runs. A key with no matching case falls to the default branch.
	 */
	List<Integer> m_tempItemsIndexList;
	
	/**
	 * Protected, so code outside this package that is not a subclass can't construct one and must
	 * go through GetInstance. The empty body leaves m_tempItemsIndexList null until
	 * GenerateUniqueItem first runs.
	 */
	protected UniqueItemsList() {
	   
	}
	
	/**
	 * Builds the instance on the first call only; later calls return that same object, so anything
	 * one caller leaves in its field is what the next caller sees.
	 */
	public static UniqueItemsList GetInstance() 
	{
		if(instance == null) 
		{
		      instance = new UniqueItemsList();
		}
		return instance;
	}
	
    /**
     * Fills the key list for the given level, picks one entry uniformly and hands its list
     * position to SetUniqueItem, or calls SetDefaultItem when the level adds nothing. The
     * parameter is a plain int despite its m_ prefix, and any value outside 1 to 49 reaches the
     * default branch. Example: level 1 gives four keys, nextInt(4) returns 2, and SetUniqueItem
     * reads key 2 at position 2 and builds that item at power level 2.
     */
    void GenerateUniqueItem(Item item, int m_itemLevel)
    {
    	// Drops any list left from an earlier call and starts a fresh empty one, so keys from a
    	// previous level can never join this level's draw.
    	m_tempItemsIndexList = null;
    	m_tempItemsIndexList = new ArrayList<Integer>();
		
		// Uses the generator held on the Globals singleton rather than a new Random, so every draw
		// here advances the same sequence as other users of g_random and follows whatever seed it
		// was given.
		Random random = Globals.GetInstance().g_random;
		// also offer the uniques of the preceding levels
		boolean spawnPreviousLevelUniques = true;
		
        // Each case appends keys in ascending order, and within one level no key appears twice, so
        // every listed key has the same chance. From level 3 up, a case lists the keys levels N-2
        // and N-1 add as their own and then its own block, which keeps lower-tier items obtainable
        // for two more levels at a lower share.
        switch(m_itemLevel)
        {
            // With no earlier level, the list is only keys 0 to 3 at positions 0 to 3, so
            // nextInt(4) gives each a 1/4 chance. Every result is a tier-1 item built at power
            // level 2 and valued 75; these keys stay on offer through level 3 and are absent from
            // level 4 upward.
            case 1:
				m_tempItemsIndexList.add(0);
				m_tempItemsIndexList.add(1);
				m_tempItemsIndexList.add(2);
				m_tempItemsIndexList.add(3);
                break;
            // Only one earlier level exists, so the borrowed block is level 1's keys 0 to 3 at
            // positions 0 to 3, followed by own keys 8 and 9 at positions 4 and 5. Six entries
            // make each key 1/6 and the own tier 2/6; a draw of 4 yields key 8, built at power
            // level 3 and valued 150.
            case 2:
			// spawnPreviousLevelUniques is a local set to true and never changed, so this block
			// and every guarded block like it always runs; together they decide how many
			// older-tier keys share each level's draw.
			if(spawnPreviousLevelUniques)
			{
				m_tempItemsIndexList.add(0);
				m_tempItemsIndexList.add(1);
				m_tempItemsIndexList.add(2);
				m_tempItemsIndexList.add(3);
			}
            	m_tempItemsIndexList.add(8);
            	m_tempItemsIndexList.add(9);
            	break;
            // First level that borrows from two predecessors: keys 0 to 3 from level 1 and 8, 9
            // from level 2 fill positions 0 to 5, then own keys 16 to 18 take 6 to 8. Nine entries
            // give each key 1/9 and the own tier 3/9, so two draws in three return an older,
            // lower-valued item.
            case 3:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(0);
					m_tempItemsIndexList.add(1);
					m_tempItemsIndexList.add(2);
					m_tempItemsIndexList.add(3);
					m_tempItemsIndexList.add(8);
					m_tempItemsIndexList.add(9);
				}
            	m_tempItemsIndexList.add(16);
            	m_tempItemsIndexList.add(17);
            	m_tempItemsIndexList.add(18);
            	break;
            // Borrowed keys 8, 9 from level 2 and 16 to 18 from level 3 fill positions 0 to 4; own
            // keys 24 to 26 sit at 5 to 7. nextInt(8) gives each key 1/8 and the own tier 3/8; a
            // draw of 5 returns key 24, built at power level 5 and valued 300.
            case 4:
				if(spawnPreviousLevelUniques)
				{
                    // Level 1's keys 0 to 3 are absent from this block, so a draw at level 4 or
                    // above can never return a tier-1 item; from here on each level keeps exactly
                    // its two predecessors' own blocks.
                    m_tempItemsIndexList.add(8);
					m_tempItemsIndexList.add(9);
					m_tempItemsIndexList.add(16);
					m_tempItemsIndexList.add(17);
					m_tempItemsIndexList.add(18);
				}
            	m_tempItemsIndexList.add(24);
            	m_tempItemsIndexList.add(25);
            	m_tempItemsIndexList.add(26);
                break;
            // Borrowed 16 to 18 and 24 to 26 fill positions 0 to 5; own keys 32 to 35 take 6 to 9.
            // Ten entries make each key 1/10 and the own tier 4/10; a draw of 9 returns key 35,
            // the last entry, built at power level 6 and valued 375.
            case 5:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(16);
					m_tempItemsIndexList.add(17);
					m_tempItemsIndexList.add(18);
					m_tempItemsIndexList.add(24);
					m_tempItemsIndexList.add(25);
					m_tempItemsIndexList.add(26);
				}
            	m_tempItemsIndexList.add(32);
            	m_tempItemsIndexList.add(33);
            	m_tempItemsIndexList.add(34);
				m_tempItemsIndexList.add(35);
                break;
            // Borrowed 24 to 26 and 32 to 35 fill positions 0 to 6, leaving only positions 7 to 9
            // for own keys 40 to 42. Ten entries give the own tier 3/10, down from 4/10 at level
            // 5, because level 5's four-key block is carried forward.
            case 6:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(24);
					m_tempItemsIndexList.add(25);
					m_tempItemsIndexList.add(26);
					m_tempItemsIndexList.add(32);
					m_tempItemsIndexList.add(33);
					m_tempItemsIndexList.add(34);
					m_tempItemsIndexList.add(35);
				}
            	m_tempItemsIndexList.add(40);
            	m_tempItemsIndexList.add(41);
            	m_tempItemsIndexList.add(42);
                break;
            // Borrowed 32 to 35 and 40 to 42 fill positions 0 to 6; own keys 48 to 52 take 7 to
            // 11. Twelve entries make each key 1/12 and the own tier 5/12; a draw of 7 returns key
            // 48, built at power level 8 and valued 525.
            case 7:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(32);
					m_tempItemsIndexList.add(33);
					m_tempItemsIndexList.add(34);
					m_tempItemsIndexList.add(35);
					m_tempItemsIndexList.add(40);
					m_tempItemsIndexList.add(41);
					m_tempItemsIndexList.add(42);
				}
            	m_tempItemsIndexList.add(48);
            	m_tempItemsIndexList.add(49);
            	m_tempItemsIndexList.add(50);
            	m_tempItemsIndexList.add(51);
            	m_tempItemsIndexList.add(52);
                break;
            // Borrowed 40 to 42 and 48 to 52 fill positions 0 to 7; own keys 56 to 59 take 8 to
            // 11. Twelve entries give each key 1/12 and the own tier 4/12, one in three; a draw of
            // 11 returns key 59 at power level 9, value 600.
            case 8:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(40);
					m_tempItemsIndexList.add(41);
					m_tempItemsIndexList.add(42);
					m_tempItemsIndexList.add(48);
					m_tempItemsIndexList.add(49);
					m_tempItemsIndexList.add(50);
					m_tempItemsIndexList.add(51);
					m_tempItemsIndexList.add(52);
				}
            	m_tempItemsIndexList.add(56);
            	m_tempItemsIndexList.add(57);
            	m_tempItemsIndexList.add(58);
            	m_tempItemsIndexList.add(59);
                break;
            // Borrowed 48 to 52 and 56 to 59 fill positions 0 to 8, and own keys jump to 80 to 83
            // at positions 9 to 12; SetUniqueItem's case labels use the same numbers, and no level
            // lists any key from 60 to 79. Thirteen entries give the own tier 4/13.
            case 9:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(48);
					m_tempItemsIndexList.add(49);
					m_tempItemsIndexList.add(50);
					m_tempItemsIndexList.add(51);
					m_tempItemsIndexList.add(52);
					m_tempItemsIndexList.add(56);
					m_tempItemsIndexList.add(57);
					m_tempItemsIndexList.add(58);
					m_tempItemsIndexList.add(59);
				}
            	// These four keys are the whole own block for level 9; levels 10 and 11 borrow
            	// exactly these numbers, so adding a key here without adding it to those two cases
            	// would make it a level-9-only item.
            	m_tempItemsIndexList.add(80);
            	m_tempItemsIndexList.add(81);
            	m_tempItemsIndexList.add(82);
                m_tempItemsIndexList.add(83);
                break;
            // Borrowed 56 to 59 and 80 to 83 fill positions 0 to 7; the nine own keys 90 to 98
            // take 8 to 16. Seventeen entries give the own tier 9/17, just over half, the highest
            // own share of any level from 2 to 49.
            case 10:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(56);
					m_tempItemsIndexList.add(57);
					m_tempItemsIndexList.add(58);
					m_tempItemsIndexList.add(59);
					m_tempItemsIndexList.add(80);
					m_tempItemsIndexList.add(81);
					m_tempItemsIndexList.add(82);
					m_tempItemsIndexList.add(83);
				}
            	m_tempItemsIndexList.add(90);
            	m_tempItemsIndexList.add(91);
            	m_tempItemsIndexList.add(92);
            	m_tempItemsIndexList.add(93);
            	m_tempItemsIndexList.add(94);
            	m_tempItemsIndexList.add(95);
                m_tempItemsIndexList.add(96);
                m_tempItemsIndexList.add(97);
                m_tempItemsIndexList.add(98);
                break;
            // Borrows level 9's four keys and level 10's nine at positions 0 to 12, then own keys
            // 100 to 103 at 13 to 16. Seventeen entries leave the own tier only 4/17, since level
            // 10's large block dominates; a draw of 13 returns key 100, power level 12, value 825.
            case 11:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(80);
					m_tempItemsIndexList.add(81);
					m_tempItemsIndexList.add(82);
					m_tempItemsIndexList.add(83);
					m_tempItemsIndexList.add(90);
					m_tempItemsIndexList.add(91);
					m_tempItemsIndexList.add(92);
					m_tempItemsIndexList.add(93);
					m_tempItemsIndexList.add(94);
					m_tempItemsIndexList.add(95);
					m_tempItemsIndexList.add(96);
					m_tempItemsIndexList.add(97);
					m_tempItemsIndexList.add(98);
				}
            	m_tempItemsIndexList.add(100);
            	m_tempItemsIndexList.add(101);
            	m_tempItemsIndexList.add(102);
            	m_tempItemsIndexList.add(103);
                break;
            // Carries level 10's nine keys for the last time, with level 11's four, at positions 0
            // to 12; own keys 110 to 113 take 13 to 16. Own odds are again 4/17; level 13 no
            // longer lists keys 90 to 98.
            case 12:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(90);
					m_tempItemsIndexList.add(91);
					m_tempItemsIndexList.add(92);
					m_tempItemsIndexList.add(93);
					m_tempItemsIndexList.add(94);
					m_tempItemsIndexList.add(95);
					m_tempItemsIndexList.add(96);
					m_tempItemsIndexList.add(97);
					m_tempItemsIndexList.add(98);
					m_tempItemsIndexList.add(100);
					m_tempItemsIndexList.add(101);
					m_tempItemsIndexList.add(102);
					m_tempItemsIndexList.add(103);
				}
            	m_tempItemsIndexList.add(110);
            	m_tempItemsIndexList.add(111);
            	m_tempItemsIndexList.add(112);
            	m_tempItemsIndexList.add(113);
                break;
            // Borrowed 100 to 103 and 110 to 113 fill positions 0 to 7; own keys 120 to 123 take 8
            // to 11. With level 10's block gone the list shrinks to twelve, and own odds rise from
            // 4/17 at level 12 to 4/12.
            case 13:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(100);
					m_tempItemsIndexList.add(101);
					m_tempItemsIndexList.add(102);
					m_tempItemsIndexList.add(103);
					m_tempItemsIndexList.add(110);
					m_tempItemsIndexList.add(111);
					m_tempItemsIndexList.add(112);
					m_tempItemsIndexList.add(113);
				}
            	m_tempItemsIndexList.add(120);
            	m_tempItemsIndexList.add(121);
            	m_tempItemsIndexList.add(122);
            	m_tempItemsIndexList.add(123);
                break;
            // Borrowed 110 to 113 and 120 to 123 fill positions 0 to 7; own keys 130 to 134 take 8
            // to 12. Thirteen entries give own odds 5/13; position 12, the highest value
            // nextInt(13) returns, holds key 134.
            case 14:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(110);
					m_tempItemsIndexList.add(111);
					m_tempItemsIndexList.add(112);
					m_tempItemsIndexList.add(113);
					m_tempItemsIndexList.add(120);
					m_tempItemsIndexList.add(121);
					m_tempItemsIndexList.add(122);
					m_tempItemsIndexList.add(123);
				}
            	m_tempItemsIndexList.add(130);
            	m_tempItemsIndexList.add(131);
            	m_tempItemsIndexList.add(132);
            	m_tempItemsIndexList.add(133);
            	m_tempItemsIndexList.add(134);
                break;
            // Borrowed 120 to 123 and 130 to 134 fill positions 0 to 8; own keys 140 to 143 take 9
            // to 12. Own odds are 4/13; a draw of 4 lands on key 130, a tier-14 item built at
            // power level 15 and valued 1050.
            case 15:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(120);
					m_tempItemsIndexList.add(121);
					m_tempItemsIndexList.add(122);
					m_tempItemsIndexList.add(123);
					m_tempItemsIndexList.add(130);
					m_tempItemsIndexList.add(131);
					m_tempItemsIndexList.add(132);
					m_tempItemsIndexList.add(133);
					m_tempItemsIndexList.add(134);
				}
            	m_tempItemsIndexList.add(140);
            	m_tempItemsIndexList.add(141);
            	m_tempItemsIndexList.add(142);
            	m_tempItemsIndexList.add(143);
                break;
            // Borrowed 130 to 134 and 140 to 143 fill positions 0 to 8; own keys 150 to 153 take 9
            // to 12. Thirteen entries give own odds 4/13, about 31 percent; a draw of 9 returns
            // key 150 at power level 17, value 1200.
            case 16:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(130);
					m_tempItemsIndexList.add(131);
					m_tempItemsIndexList.add(132);
					m_tempItemsIndexList.add(133);
					m_tempItemsIndexList.add(134);
					m_tempItemsIndexList.add(140);
					m_tempItemsIndexList.add(141);
					m_tempItemsIndexList.add(142);
					m_tempItemsIndexList.add(143);
				}
            	m_tempItemsIndexList.add(150);
            	m_tempItemsIndexList.add(151);
            	m_tempItemsIndexList.add(152);
            	m_tempItemsIndexList.add(153);
                break;
            // Borrowed 140 to 143 and 150 to 153 fill positions 0 to 7; own keys 160 to 165 take 8
            // to 13. Fourteen entries give own odds 6/14, which is 3/7, and each single key 1/14.
            case 17:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(140);
					m_tempItemsIndexList.add(141);
					m_tempItemsIndexList.add(142);
					m_tempItemsIndexList.add(143);
					m_tempItemsIndexList.add(150);
					m_tempItemsIndexList.add(151);
					m_tempItemsIndexList.add(152);
					m_tempItemsIndexList.add(153);
				}
            	m_tempItemsIndexList.add(160);
            	m_tempItemsIndexList.add(161);
            	m_tempItemsIndexList.add(162);
            	m_tempItemsIndexList.add(163);
            	m_tempItemsIndexList.add(164);
                m_tempItemsIndexList.add(165);
                break;
            // Borrowed 150 to 153 and all six of 160 to 165 fill positions 0 to 9; own keys 170 to
            // 173 take 10 to 13. Own odds fall to 4/14; a draw of 13 returns key 173 at power
            // level 19, value 1350.
            case 18:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(150);
					m_tempItemsIndexList.add(151);
					m_tempItemsIndexList.add(152);
					m_tempItemsIndexList.add(153);
					m_tempItemsIndexList.add(160);
					m_tempItemsIndexList.add(161);
					m_tempItemsIndexList.add(162);
					m_tempItemsIndexList.add(163);
                    m_tempItemsIndexList.add(164);
                    m_tempItemsIndexList.add(165);
				}
            	m_tempItemsIndexList.add(170);
            	m_tempItemsIndexList.add(171);
            	m_tempItemsIndexList.add(172);
            	m_tempItemsIndexList.add(173);
                break;
            // Borrowed 160 to 165 and 170 to 173 fill positions 0 to 9; own keys 180 to 185 take
            // 10 to 15. Sixteen entries give own odds 6/16, which is 3/8; a draw of 10 returns key
            // 180 at power level 20, value 1425.
            case 19:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(160);
					m_tempItemsIndexList.add(161);
					m_tempItemsIndexList.add(162);
					m_tempItemsIndexList.add(163);
					m_tempItemsIndexList.add(164);
                    m_tempItemsIndexList.add(165);
					m_tempItemsIndexList.add(170);
					m_tempItemsIndexList.add(171);
					m_tempItemsIndexList.add(172);
					m_tempItemsIndexList.add(173);
				}
            	m_tempItemsIndexList.add(180);
            	m_tempItemsIndexList.add(181);
            	m_tempItemsIndexList.add(182);
                m_tempItemsIndexList.add(183);
                m_tempItemsIndexList.add(184);
                m_tempItemsIndexList.add(185);
                break;
            // Borrowed 170 to 173 and 180 to 185 fill positions 0 to 9; own keys 190 to 194 take
            // 10 to 14. Fifteen entries give own odds 5/15, one in three; a draw of 14 returns key
            // 194, power level 21, value 1500.
            case 20:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(170);
					m_tempItemsIndexList.add(171);
					m_tempItemsIndexList.add(172);
					m_tempItemsIndexList.add(173);
					m_tempItemsIndexList.add(180);
					m_tempItemsIndexList.add(181);
					m_tempItemsIndexList.add(182);
                    m_tempItemsIndexList.add(183);
                    m_tempItemsIndexList.add(184);
                    m_tempItemsIndexList.add(185);
				}
            	m_tempItemsIndexList.add(190);
            	m_tempItemsIndexList.add(191);
            	m_tempItemsIndexList.add(192);
                m_tempItemsIndexList.add(193);
                m_tempItemsIndexList.add(194);
                break;
            // Borrowed 180 to 185 and 190 to 194 fill positions 0 to 10, so own keys 200 to 203
            // only take 11 to 14. Fifteen entries leave own odds at 4/15 because both borrowed
            // blocks are large.
            case 21:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(180);
					m_tempItemsIndexList.add(181);
					m_tempItemsIndexList.add(182);
					m_tempItemsIndexList.add(183);
                    m_tempItemsIndexList.add(184);
                    m_tempItemsIndexList.add(185);
					m_tempItemsIndexList.add(190);
					m_tempItemsIndexList.add(191);
					m_tempItemsIndexList.add(192);
                    m_tempItemsIndexList.add(193);
                    m_tempItemsIndexList.add(194);
				}
            	m_tempItemsIndexList.add(200);
            	m_tempItemsIndexList.add(201);
            	m_tempItemsIndexList.add(202);
                m_tempItemsIndexList.add(203);
                break;
            // Borrowed 190 to 194 and 200 to 203 fill positions 0 to 8; own keys 210 to 213 take 9
            // to 12. Thirteen entries, own odds 4/13; a draw of 9 returns key 210 at power level
            // 23, value 1650.
            case 22:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(190);
					m_tempItemsIndexList.add(191);
					m_tempItemsIndexList.add(192);
                    m_tempItemsIndexList.add(193);
                    m_tempItemsIndexList.add(194);
					m_tempItemsIndexList.add(200);
					m_tempItemsIndexList.add(201);
					m_tempItemsIndexList.add(202);
                    m_tempItemsIndexList.add(203);
				}
            	m_tempItemsIndexList.add(210);
            	m_tempItemsIndexList.add(211);
            	m_tempItemsIndexList.add(212);
                m_tempItemsIndexList.add(213);
                break;
            // Borrowed 200 to 203 and 210 to 213 fill positions 0 to 7; own keys 220 to 223 take 8
            // to 11. Twelve entries give own odds 4/12, one in three.
            case 23:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(200);
					m_tempItemsIndexList.add(201);
					m_tempItemsIndexList.add(202);
                    m_tempItemsIndexList.add(203);
					m_tempItemsIndexList.add(210);
					m_tempItemsIndexList.add(211);
					m_tempItemsIndexList.add(212);
                    m_tempItemsIndexList.add(213);
				}
            	m_tempItemsIndexList.add(220);
            	m_tempItemsIndexList.add(221);
            	m_tempItemsIndexList.add(222);
                m_tempItemsIndexList.add(223);
                break;
            // Borrowed 210 to 213 and 220 to 223 fill positions 0 to 7; own keys 230 to 234 take 8
            // to 12. Thirteen entries, own odds 5/13; a draw of 12 returns key 234, power level
            // 25, value 1800.
            case 24:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(210);
					m_tempItemsIndexList.add(211);
					m_tempItemsIndexList.add(212);
                    m_tempItemsIndexList.add(213);
					m_tempItemsIndexList.add(220);
					m_tempItemsIndexList.add(221);
					m_tempItemsIndexList.add(222);
                    m_tempItemsIndexList.add(223);
				}
				m_tempItemsIndexList.add(230);
            	m_tempItemsIndexList.add(231);
            	m_tempItemsIndexList.add(232);
            	m_tempItemsIndexList.add(233);
                m_tempItemsIndexList.add(234);
                break;
            // Borrowed 220 to 223 and 230 to 234 fill positions 0 to 8; own keys 240 to 244 take 9
            // to 13. Fourteen entries give own odds 5/14; a draw of 9 returns key 240 at power
            // level 26, value 1875.
            case 25:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(220);
					m_tempItemsIndexList.add(221);
					m_tempItemsIndexList.add(222);
                    m_tempItemsIndexList.add(223);
					m_tempItemsIndexList.add(230);
					m_tempItemsIndexList.add(231);
					m_tempItemsIndexList.add(232);
                    m_tempItemsIndexList.add(233);
					m_tempItemsIndexList.add(234);
				}
            	m_tempItemsIndexList.add(240);
            	m_tempItemsIndexList.add(241);
            	m_tempItemsIndexList.add(242);
            	m_tempItemsIndexList.add(243);
                m_tempItemsIndexList.add(244);
                break;
            // Borrowed 230 to 234 and 240 to 244 fill positions 0 to 9; seven own keys 250 to 256
            // take 10 to 16. Seventeen entries give own odds 7/17; a draw of 16 returns key 256 at
            // power level 27, value 1950.
            case 26:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(230);
					m_tempItemsIndexList.add(231);
					m_tempItemsIndexList.add(232);
                    m_tempItemsIndexList.add(233);
					m_tempItemsIndexList.add(234);
					m_tempItemsIndexList.add(240);
					m_tempItemsIndexList.add(241);
					m_tempItemsIndexList.add(242);
					m_tempItemsIndexList.add(243);
                    m_tempItemsIndexList.add(244);
				}
            	m_tempItemsIndexList.add(250);
            	m_tempItemsIndexList.add(251);
            	m_tempItemsIndexList.add(252);
            	m_tempItemsIndexList.add(253);
            	m_tempItemsIndexList.add(254);
            	m_tempItemsIndexList.add(255);
                m_tempItemsIndexList.add(256);
                break;
            // Borrowed 240 to 244 and all seven of 250 to 256 fill positions 0 to 11; own keys 260
            // to 263 take 12 to 15. Sixteen entries leave own odds at 4/16, a quarter.
            case 27:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(240);
					m_tempItemsIndexList.add(241);
					m_tempItemsIndexList.add(242);
					m_tempItemsIndexList.add(243);
					m_tempItemsIndexList.add(244);
					m_tempItemsIndexList.add(250);
					m_tempItemsIndexList.add(251);
					m_tempItemsIndexList.add(252);
					m_tempItemsIndexList.add(253);
					m_tempItemsIndexList.add(254);
					m_tempItemsIndexList.add(255);
                    m_tempItemsIndexList.add(256);
				}
            	m_tempItemsIndexList.add(260);
            	m_tempItemsIndexList.add(261);
            	m_tempItemsIndexList.add(262);
            	m_tempItemsIndexList.add(263);
                break;
            // Borrowed 250 to 256 and 260 to 263 fill positions 0 to 10; own keys 270 to 273 take
            // 11 to 14. Fifteen entries, own odds 4/15; a draw of 11 returns key 270, power level
            // 29, value 2100.
            case 28:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(250);
					m_tempItemsIndexList.add(251);
					m_tempItemsIndexList.add(252);
					m_tempItemsIndexList.add(253);
					m_tempItemsIndexList.add(254);
					m_tempItemsIndexList.add(255);
                    m_tempItemsIndexList.add(256);
					m_tempItemsIndexList.add(260);
					m_tempItemsIndexList.add(261);
					m_tempItemsIndexList.add(262);
					m_tempItemsIndexList.add(263);
				}
            	m_tempItemsIndexList.add(270);
            	m_tempItemsIndexList.add(271);
            	m_tempItemsIndexList.add(272);
            	m_tempItemsIndexList.add(273);
                break;
            // Borrowed 260 to 263 and 270 to 273 fill positions 0 to 7; own keys 280 to 284 take 8
            // to 12. Thirteen entries give own odds 5/13.
            case 29:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(260);
					m_tempItemsIndexList.add(261);
					m_tempItemsIndexList.add(262);
					m_tempItemsIndexList.add(263);
					m_tempItemsIndexList.add(270);
					m_tempItemsIndexList.add(271);
					m_tempItemsIndexList.add(272);
					m_tempItemsIndexList.add(273);
				}
            	m_tempItemsIndexList.add(280);
            	m_tempItemsIndexList.add(281);
            	m_tempItemsIndexList.add(282);
            	m_tempItemsIndexList.add(283);
                m_tempItemsIndexList.add(284);
                break;
            // Borrowed 270 to 273 and 280 to 284 fill positions 0 to 8; seven own keys 290 to 296
            // take 9 to 15. Sixteen entries give own odds 7/16; a draw of 15 returns key 296 at
            // power level 31, value 2250.
            case 30:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(270);
					m_tempItemsIndexList.add(271);
					m_tempItemsIndexList.add(272);
					m_tempItemsIndexList.add(273);
					m_tempItemsIndexList.add(280);
					m_tempItemsIndexList.add(281);
					m_tempItemsIndexList.add(282);
					m_tempItemsIndexList.add(283);
                    m_tempItemsIndexList.add(284);
				}
            	m_tempItemsIndexList.add(290);
            	m_tempItemsIndexList.add(291);
            	m_tempItemsIndexList.add(292);
            	m_tempItemsIndexList.add(293);
            	m_tempItemsIndexList.add(294);
            	m_tempItemsIndexList.add(295);
                m_tempItemsIndexList.add(296);
                break;
            // Borrowed 280 to 284 and 290 to 296 fill positions 0 to 11; own keys 300 to 303 take
            // 12 to 15. Sixteen entries, own odds 4/16.
            case 31:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(280);
					m_tempItemsIndexList.add(281);
					m_tempItemsIndexList.add(282);
					m_tempItemsIndexList.add(283);
                    m_tempItemsIndexList.add(284);
					m_tempItemsIndexList.add(290);
					m_tempItemsIndexList.add(291);
					m_tempItemsIndexList.add(292);
					m_tempItemsIndexList.add(293);
					m_tempItemsIndexList.add(294);
					m_tempItemsIndexList.add(295);
                    m_tempItemsIndexList.add(296);
				}
            	m_tempItemsIndexList.add(300);
            	m_tempItemsIndexList.add(301);
            	m_tempItemsIndexList.add(302);
                m_tempItemsIndexList.add(303);
                break;
            // Borrowed 290 to 296 and 300 to 303 fill positions 0 to 10; own keys 310 to 314 take
            // 11 to 15. Sixteen entries give own odds 5/16; a draw of 11 returns key 310, power
            // level 33, value 2400.
            case 32:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(290);
					m_tempItemsIndexList.add(291);
					m_tempItemsIndexList.add(292);
					m_tempItemsIndexList.add(293);
                    m_tempItemsIndexList.add(294);
                    m_tempItemsIndexList.add(295);
					m_tempItemsIndexList.add(296);
					m_tempItemsIndexList.add(300);
					m_tempItemsIndexList.add(301);
					m_tempItemsIndexList.add(302);
                    m_tempItemsIndexList.add(303);
				}
            	m_tempItemsIndexList.add(310);
            	m_tempItemsIndexList.add(311);
            	m_tempItemsIndexList.add(312);
                m_tempItemsIndexList.add(313);
                m_tempItemsIndexList.add(314);
                break;
            // Borrowed 300 to 303 and 310 to 314 fill positions 0 to 8; own keys 320 to 323 take 9
            // to 12. Thirteen entries, own odds 4/13.
            case 33:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(300);
					m_tempItemsIndexList.add(301);
					m_tempItemsIndexList.add(302);
                    m_tempItemsIndexList.add(303);
					m_tempItemsIndexList.add(310);
					m_tempItemsIndexList.add(311);
					m_tempItemsIndexList.add(312);
                    m_tempItemsIndexList.add(313);
					m_tempItemsIndexList.add(314);
				}
            	m_tempItemsIndexList.add(320);
            	m_tempItemsIndexList.add(321);
            	m_tempItemsIndexList.add(322);
                m_tempItemsIndexList.add(323);
                break;
            // Borrowed 310 to 314 and 320 to 323 fill positions 0 to 8; own keys 330 to 334 take 9
            // to 13. Fourteen entries, own odds 5/14; a draw of 13 returns key 334 at power level
            // 35, value 2550.
            case 34:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(310);
					m_tempItemsIndexList.add(311);
					m_tempItemsIndexList.add(312);
                    m_tempItemsIndexList.add(313);
                    m_tempItemsIndexList.add(314);
					m_tempItemsIndexList.add(320);
					m_tempItemsIndexList.add(321);
					m_tempItemsIndexList.add(322);
                    m_tempItemsIndexList.add(323);
				}
            	m_tempItemsIndexList.add(330);
            	m_tempItemsIndexList.add(331);
            	m_tempItemsIndexList.add(332);
            	m_tempItemsIndexList.add(333);
                m_tempItemsIndexList.add(334);
                break;
            // Borrowed 320 to 323 and 330 to 334 fill positions 0 to 8; own keys 340 to 344 take 9
            // to 13. Fourteen entries give own odds 5/14.
            case 35:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(320);
					m_tempItemsIndexList.add(321);
					m_tempItemsIndexList.add(322);
                    m_tempItemsIndexList.add(323);
					m_tempItemsIndexList.add(330);
					m_tempItemsIndexList.add(331);
					m_tempItemsIndexList.add(332);
                    m_tempItemsIndexList.add(333);
					m_tempItemsIndexList.add(334);
				}
            	m_tempItemsIndexList.add(340);
            	m_tempItemsIndexList.add(341);
            	m_tempItemsIndexList.add(342);
            	m_tempItemsIndexList.add(343);
                m_tempItemsIndexList.add(344);
                break;
            // Borrowed 330 to 334 and 340 to 344 fill positions 0 to 9; seven own keys 350 to 356
            // take 10 to 16. Seventeen entries, own odds 7/17; a draw of 10 returns key 350, power
            // level 37, value 2700.
            case 36:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(330);
					m_tempItemsIndexList.add(331);
					m_tempItemsIndexList.add(332);
                    m_tempItemsIndexList.add(333);
                    m_tempItemsIndexList.add(334);
					m_tempItemsIndexList.add(340);
					m_tempItemsIndexList.add(341);
					m_tempItemsIndexList.add(342);
                    m_tempItemsIndexList.add(343);
					m_tempItemsIndexList.add(344);
				}
            	m_tempItemsIndexList.add(350);
            	m_tempItemsIndexList.add(351);
            	m_tempItemsIndexList.add(352);
            	m_tempItemsIndexList.add(353);
            	m_tempItemsIndexList.add(354);
            	m_tempItemsIndexList.add(355);
                m_tempItemsIndexList.add(356);
                break;
            // Borrowed 340 to 344 and 350 to 356 fill positions 0 to 11; own keys 360 to 363 take
            // 12 to 15. Sixteen entries, own odds 4/16.
            case 37:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(340);
					m_tempItemsIndexList.add(341);
					m_tempItemsIndexList.add(342);
					m_tempItemsIndexList.add(343);
					m_tempItemsIndexList.add(344);
					m_tempItemsIndexList.add(350);
					m_tempItemsIndexList.add(351);
					m_tempItemsIndexList.add(352);
					m_tempItemsIndexList.add(353);
					m_tempItemsIndexList.add(354);
					m_tempItemsIndexList.add(355);
                    m_tempItemsIndexList.add(356);
				}
            	m_tempItemsIndexList.add(360);
            	m_tempItemsIndexList.add(361);
            	m_tempItemsIndexList.add(362);
            	m_tempItemsIndexList.add(363);
                break;
            // Borrowed 350 to 356 and 360 to 363 fill positions 0 to 10; own keys 370 to 373 take
            // 11 to 14. Fifteen entries, own odds 4/15; a draw of 14 returns key 373 at power
            // level 39, value 2850.
            case 38:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(350);
					m_tempItemsIndexList.add(351);
					m_tempItemsIndexList.add(352);
					m_tempItemsIndexList.add(353);
					m_tempItemsIndexList.add(354);
					m_tempItemsIndexList.add(355);
                    m_tempItemsIndexList.add(356);
					m_tempItemsIndexList.add(360);
					m_tempItemsIndexList.add(361);
					m_tempItemsIndexList.add(362);
					m_tempItemsIndexList.add(363);
				}
            	m_tempItemsIndexList.add(370);
            	m_tempItemsIndexList.add(371);
            	m_tempItemsIndexList.add(372);
                m_tempItemsIndexList.add(373);
                break;
            // Borrowed 360 to 363 and 370 to 373 fill positions 0 to 7; own keys 380 to 384 take 8
            // to 12. Thirteen entries give own odds 5/13.
            case 39:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(360);
					m_tempItemsIndexList.add(361);
					m_tempItemsIndexList.add(362);
					m_tempItemsIndexList.add(363);
					m_tempItemsIndexList.add(370);
					m_tempItemsIndexList.add(371);
					m_tempItemsIndexList.add(372);
                    m_tempItemsIndexList.add(373);
				}
            	m_tempItemsIndexList.add(380);
            	m_tempItemsIndexList.add(381);
            	m_tempItemsIndexList.add(382);
            	m_tempItemsIndexList.add(383);
                m_tempItemsIndexList.add(384);
                break;
            // Borrowed 370 to 373 and 380 to 384 fill positions 0 to 8; seven own keys 390 to 396
            // take 9 to 15. Sixteen entries, own odds 7/16; a draw of 9 returns key 390, power
            // level 41, value 3000.
            case 40:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(370);
					m_tempItemsIndexList.add(371);
					m_tempItemsIndexList.add(372);
					m_tempItemsIndexList.add(373);
					m_tempItemsIndexList.add(380);
					m_tempItemsIndexList.add(381);
					m_tempItemsIndexList.add(382);
                    m_tempItemsIndexList.add(383);
                    m_tempItemsIndexList.add(384);
				}
            	m_tempItemsIndexList.add(390);
            	m_tempItemsIndexList.add(391);
            	m_tempItemsIndexList.add(392);
            	m_tempItemsIndexList.add(393);
            	m_tempItemsIndexList.add(394);
                m_tempItemsIndexList.add(395);
                m_tempItemsIndexList.add(396);
                break;
            // Borrowed 380 to 384 and 390 to 396 fill positions 0 to 11; own keys 400 to 403 take
            // 12 to 15. Sixteen entries, own odds 4/16.
            case 41:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(380);
					m_tempItemsIndexList.add(381);
					m_tempItemsIndexList.add(382);
					m_tempItemsIndexList.add(383);
                    m_tempItemsIndexList.add(384);
					m_tempItemsIndexList.add(390);
					m_tempItemsIndexList.add(391);
					m_tempItemsIndexList.add(392);
					m_tempItemsIndexList.add(393);
					m_tempItemsIndexList.add(394);
					m_tempItemsIndexList.add(395);
                    m_tempItemsIndexList.add(396);
				}
            	m_tempItemsIndexList.add(400);
            	m_tempItemsIndexList.add(401);
            	m_tempItemsIndexList.add(402);
                m_tempItemsIndexList.add(403);
                break;
            // Borrowed 390 to 396 and 400 to 403 fill positions 0 to 10; own keys 410 to 414 take
            // 11 to 15. Sixteen entries, own odds 5/16; a draw of 15 returns key 414 at power
            // level 43, value 3150.
            case 42:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(390);
					m_tempItemsIndexList.add(391);
					m_tempItemsIndexList.add(392);
                    m_tempItemsIndexList.add(393);
                    m_tempItemsIndexList.add(394);
                    m_tempItemsIndexList.add(395);
					m_tempItemsIndexList.add(396);
					m_tempItemsIndexList.add(400);
					m_tempItemsIndexList.add(401);
					m_tempItemsIndexList.add(402);
                    m_tempItemsIndexList.add(403);
				}
            	m_tempItemsIndexList.add(410);
            	m_tempItemsIndexList.add(411);
            	m_tempItemsIndexList.add(412);
                m_tempItemsIndexList.add(413);
                m_tempItemsIndexList.add(414);
                break;
            // Borrowed 400 to 403 and 410 to 414 fill positions 0 to 8; own keys 420 to 423 take 9
            // to 12. Thirteen entries, own odds 4/13.
            case 43:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(400);
					m_tempItemsIndexList.add(401);
					m_tempItemsIndexList.add(402);
                    m_tempItemsIndexList.add(403);
					m_tempItemsIndexList.add(410);
					m_tempItemsIndexList.add(411);
					m_tempItemsIndexList.add(412);
                    m_tempItemsIndexList.add(413);
					m_tempItemsIndexList.add(414);
				}
            	m_tempItemsIndexList.add(420);
            	m_tempItemsIndexList.add(421);
            	m_tempItemsIndexList.add(422);
                m_tempItemsIndexList.add(423);
                break;
            // Borrowed 410 to 414 and 420 to 423 fill positions 0 to 8; own keys 430 to 434 take 9
            // to 13. Fourteen entries, own odds 5/14; a draw of 9 returns key 430, power level 45,
            // value 3300.
            case 44:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(410);
					m_tempItemsIndexList.add(411);
					m_tempItemsIndexList.add(412);
                    m_tempItemsIndexList.add(413);
                    m_tempItemsIndexList.add(414);
					m_tempItemsIndexList.add(420);
					m_tempItemsIndexList.add(421);
					m_tempItemsIndexList.add(422);
                    m_tempItemsIndexList.add(423);
				}
            	m_tempItemsIndexList.add(430);
            	m_tempItemsIndexList.add(431);
            	m_tempItemsIndexList.add(432);
            	m_tempItemsIndexList.add(433);
                m_tempItemsIndexList.add(434);
                break;
            // Borrowed 420 to 423 and 430 to 434 fill positions 0 to 8; own keys 440 to 444 take 9
            // to 13. Fourteen entries give own odds 5/14.
            case 45:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(420);
					m_tempItemsIndexList.add(421);
					m_tempItemsIndexList.add(422);
                    m_tempItemsIndexList.add(423);
					m_tempItemsIndexList.add(430);
					m_tempItemsIndexList.add(431);
					m_tempItemsIndexList.add(432);
                    m_tempItemsIndexList.add(433);
					m_tempItemsIndexList.add(434);
				}
            	m_tempItemsIndexList.add(440);
            	m_tempItemsIndexList.add(441);
            	m_tempItemsIndexList.add(442);
            	m_tempItemsIndexList.add(443);
                m_tempItemsIndexList.add(444);
                break;
            // Borrowed 430 to 434 and 440 to 444 fill positions 0 to 9; seven own keys 450 to 456
            // take 10 to 16. Seventeen entries, own odds 7/17; a draw of 16 returns key 456 at
            // power level 47, value 3450.
            case 46:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(430);
					m_tempItemsIndexList.add(431);
					m_tempItemsIndexList.add(432);
                    m_tempItemsIndexList.add(433);
                    m_tempItemsIndexList.add(434);
					m_tempItemsIndexList.add(440);
					m_tempItemsIndexList.add(441);
					m_tempItemsIndexList.add(442);
                    m_tempItemsIndexList.add(443);
					m_tempItemsIndexList.add(444);
				}
            	m_tempItemsIndexList.add(450);
            	m_tempItemsIndexList.add(451);
            	m_tempItemsIndexList.add(452);
            	m_tempItemsIndexList.add(453);
            	m_tempItemsIndexList.add(454);
            	m_tempItemsIndexList.add(455);
                m_tempItemsIndexList.add(456);
                break;
            // Borrowed 440 to 444 and 450 to 456 fill positions 0 to 11; own keys 460 to 463 take
            // 12 to 15. Sixteen entries, own odds 4/16.
            case 47:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(440);
					m_tempItemsIndexList.add(441);
					m_tempItemsIndexList.add(442);
					m_tempItemsIndexList.add(443);
					m_tempItemsIndexList.add(444);
					m_tempItemsIndexList.add(450);
					m_tempItemsIndexList.add(451);
					m_tempItemsIndexList.add(452);
					m_tempItemsIndexList.add(453);
					m_tempItemsIndexList.add(454);
					m_tempItemsIndexList.add(455);
                    m_tempItemsIndexList.add(456);
				}
            	m_tempItemsIndexList.add(460);
            	m_tempItemsIndexList.add(461);
            	m_tempItemsIndexList.add(462);
            	m_tempItemsIndexList.add(463);
                break;
            // Borrowed 450 to 456 and 460 to 463 fill positions 0 to 10; seven own keys 470 to 476
            // take 11 to 17. Eighteen entries, tied with level 49 for the longest list, give own
            // odds 7/18; a draw of 11 returns key 470, power level 49, value 3600.
            case 48:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(450);
					m_tempItemsIndexList.add(451);
					m_tempItemsIndexList.add(452);
					m_tempItemsIndexList.add(453);
					m_tempItemsIndexList.add(454);
					m_tempItemsIndexList.add(455);
                    m_tempItemsIndexList.add(456);
					m_tempItemsIndexList.add(460);
					m_tempItemsIndexList.add(461);
					m_tempItemsIndexList.add(462);
					m_tempItemsIndexList.add(463);
				}
            	m_tempItemsIndexList.add(470);
            	m_tempItemsIndexList.add(471);
            	m_tempItemsIndexList.add(472);
            	m_tempItemsIndexList.add(473);
                m_tempItemsIndexList.add(474);
                m_tempItemsIndexList.add(475);
                m_tempItemsIndexList.add(476);  
                break;
            // Highest level with keys: borrowed 460 to 463 and 470 to 476 fill positions 0 to 10,
            // and own keys 480 to 486 take 11 to 17. No case 50 exists, so these keys are offered
            // only here, each at 1/18; a draw of 17 returns key 486 at power level 50, value 3675.
            case 49:
				if(spawnPreviousLevelUniques)
				{
					m_tempItemsIndexList.add(460);
					m_tempItemsIndexList.add(461);
					m_tempItemsIndexList.add(462);
					m_tempItemsIndexList.add(463);
                    m_tempItemsIndexList.add(470);
					m_tempItemsIndexList.add(471);
					m_tempItemsIndexList.add(472);
					m_tempItemsIndexList.add(473);
                    m_tempItemsIndexList.add(474);
                    m_tempItemsIndexList.add(475);
                    m_tempItemsIndexList.add(476);  
				}
            	m_tempItemsIndexList.add(480);
            	m_tempItemsIndexList.add(481);
            	m_tempItemsIndexList.add(482);
            	m_tempItemsIndexList.add(483);
                m_tempItemsIndexList.add(484);
                m_tempItemsIndexList.add(485);
                m_tempItemsIndexList.add(486);  
                break;
			// Covers level 0, negative levels and anything above 49: the list stays empty and the
			// size check below sends the item to SetDefaultItem.
			default:
				break;
        }

		// Guards the draw, because Random.nextInt throws IllegalArgumentException for a bound of
		// zero; an empty list is the only case with no key to pick.
		if(m_tempItemsIndexList.size() != 0)
		{
			// nextInt(size) returns a position from 0 to size - 1, each equally likely; since no
			// key repeats within one level's list, every listed key has the same 1/size chance.
			// For level 2, size 6, a 4 selects key 8.
			int itemIndex = random.nextInt(m_tempItemsIndexList.size());
			// Passes the list position, not the key; SetUniqueItem reads the key from
			// m_tempItemsIndexList, so the list must still be filled at this point.
			SetUniqueItem(item, itemIndex);
		}	
		else
		{
			// Reached only for levels outside 1 to 49, since every level from 1 to 49 adds at
			// least two keys.
			SetDefaultItem(item);
		}
		
		// Clears the list once the item is built, so after this method returns the field is null
		// again; SetUniqueItem called on its own at that point would throw a NullPointerException
		// on the get call.
		m_tempItemsIndexList = null;
    }

	/**
	 * Writes a placeholder item: index and sub index 0, one mod, a fixed name and value 1. It
	 * assigns fields one by one and appends to m_mods, so any mods already in the list stay and
	 * m_uniqueIdentifier keeps its old value.
	 */
	void SetDefaultItem(Item item)
	{
		item.m_itemIndex = 0;
		item.m_itemSubIndex = 0;

		// The count of 1 matches the single Mod appended below; once this runs, m_numMods is no
		// longer zero.
		item.m_numMods = 1;
		item.m_name = "FALL THROUGH";
		// Value 1 replaces whatever SetUniqueItem computed, including the -75 it writes when no
		// case matches.
		item.m_value = 1;

		// Mod id 0 in the three-argument form that every item index 0 unique uses for its first
		// mod, but with fixed numbers 1.0 and 2.0 instead of values from the GlobalGameNumbers
		// getters.
		item.m_mods.add(new Mod(0, 1.0f, 2.0f));
	}

	// Picks the unique item by the value stored at the given index of m_tempItemsIndexList.
	void SetUniqueItem(Item theItem, int index)
	{
		// Starts at 0 and is only raised by a matching case, so when the key has no case it stays
		// 0 and the value formula below yields (0 - 1) * 75 = -75 before any fallback.
		int iPowerLevel = 0;
		// Every case sets iPowerLevel to its tier plus this bonus, so stats are read one level
		// above the tier, and the value formula subtracts it again. Key 0: tier 1, iPowerLevel 2
		// is passed to each GetLevelledStat getter, and m_value is (2 - 1) * 75 = 75.
		int bonusItemPowerLevel = 1;
		// Switches on the key stored at the drawn position, not on the position itself. Every key
		// GenerateUniqueItem adds for levels 1 to 49 has a case below, so through that path the
		// default branch is never taken. Each case sets power level, identifiers, mod count and
		// name, then adds one Mod per counted stat, with m_numMods equal to the number of add
		// calls in that case.
		switch (m_tempItemsIndexList.get(index).intValue())
		{
		// Tier 1, keys 0 to 3, offered by levels 1 to 3 only: iPowerLevel 2 and m_value 75. Here
		// m_uniqueIdentifier equals the key, as it does again from tier 9 on; tiers 2 to 8 use
		// other identifiers. Keys 0 and 3 are item index 0 with three mods, while keys 1 and 2 are
		// item index 2 and 3 with two.
		case 0:
			iPowerLevel = 1 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 0;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "HEAVEN\'S FURY";

			// Appends rather than replaces, so m_mods holds exactly m_numMods entries only if it
			// was empty on entry. Id 0 is the one id built with a minimum and a maximum, both read
			// at the same iPowerLevel.
			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		// Item index 2 with two mods and no m_itemSubIndex assignment, so the Item keeps whatever
		// sub index it held before this call; every case here that sets item index 2 or 3 follows
		// this pattern.
		case 1:
			iPowerLevel = 1 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 1;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "GUARDIAN";

			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));

			break;

		case 2:
			iPowerLevel = 1 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 2;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "CRIMSON BAND";

			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 3:
			iPowerLevel = 1 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 3;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "LIFE FORCE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));

			break;

		// Tier 2, keys 8 and 9, offered by levels 2 to 4: iPowerLevel 3 and m_value 150. Their
		// identifiers are 10 and 11, so below tier 9 the key and m_uniqueIdentifier are different
		// numbers and one can't stand in for the other.
		case 8:
			iPowerLevel = 2 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 10;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "RUBY SHELL";

			// GetLevelledStat_BaseArmour takes a second argument; in every item index 1 case in
			// this switch it equals the m_itemSubIndex set just above (2 here, 0 for key 9), and
			// each such case starts with this id-2 mod.
			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 2)));
			theItem.m_mods.add(new Mod(7, GlobalGameNumbers.GetInstance().GetLevelledStat_HealingReceived(iPowerLevel)));
			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));

			break;

		case 9:
			iPowerLevel = 2 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 11;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "RADIANCE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));

			break;

		// Tier 3, keys 16 to 18, identifiers 20 to 22: iPowerLevel 4, m_value 225. Key 16 adds a
		// positive threat mod with id 8, the opposite sign from later items such as key 35 that
		// negate the same getter.
		case 16:
			iPowerLevel = 3 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 20;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "DEFENDER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(8, GlobalGameNumbers.GetInstance().GetLevelledStat_Threat(iPowerLevel)));

			break;

		case 17:
			iPowerLevel = 3 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 21;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "SERPENTINE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 1)));
			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 18:
			iPowerLevel = 3 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 22;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "DRAGONBOW";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		// Tier 4, keys 24 to 26, identifiers 30 to 32, iPowerLevel 5 and m_value 300. Keys 24 and
		// 25 are the two-mod item index 2 and 3 kind; key 26 is an item index 0 entry with sub
		// index 1.
		case 24:
			iPowerLevel = 4 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 30;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "QUICKEN";

			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(6, GlobalGameNumbers.GetInstance().GetLevelledStat_WalkSpeed(iPowerLevel)));

			break;

		case 25:
			iPowerLevel = 4 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 31;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "HORIZON";

			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));
			theItem.m_mods.add(new Mod(7, GlobalGameNumbers.GetInstance().GetLevelledStat_HealingReceived(iPowerLevel)));

			break;

		case 26:
			iPowerLevel = 4 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 32;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "EAGLEWOOD";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		// Tier 5, keys 32 to 35, identifiers 40 to 43, iPowerLevel 6 and m_value 375. All four
		// have three mods; keys 33 and 34 are item index 1 with base-armour arguments 2 and 0
		// matching their sub indexes.
		case 32:
			iPowerLevel = 5 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 40;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "THUNDERSTRIKE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 33:
			iPowerLevel = 5 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 41;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "LIONHEART";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 2)));
			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));
			theItem.m_mods.add(new Mod(10, GlobalGameNumbers.GetInstance().GetLevelledStat_XP(iPowerLevel)));

			break;

		case 34:
			iPowerLevel = 5 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 42;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "HARMONY";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));
			theItem.m_mods.add(new Mod(10, GlobalGameNumbers.GetInstance().GetLevelledStat_XP(iPowerLevel)));

			break;

		case 35:
			iPowerLevel = 5 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 43;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "TRUESHOT BOW";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			// The threat value is negated before it reaches Mod, so this item carries id 8 with
			// the opposite sign to key 16's; the same negation appears for keys 111, 180, 202,
			// 252, 272, 323, 402 and 441.
			theItem.m_mods.add(new Mod(8, -GlobalGameNumbers.GetInstance().GetLevelledStat_Threat(iPowerLevel)));

			break;

		// Tier 6, keys 40 to 42, identifiers 50 to 52, iPowerLevel 7, m_value 450. Key 40 is a
		// two-mod item index 3 entry; keys 41 and 42 are item index 0 and 1, both with sub index
		// 1.
		case 40:
			iPowerLevel = 6 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 50;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "STIGMA";

			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));

			break;

		case 41:
			iPowerLevel = 6 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 51;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "SECRET VINE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));

			break;

		case 42:
			iPowerLevel = 6 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 52;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "THORNS";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 1)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));

			break;

		// Tier 7, keys 48 to 52, identifiers 60 to 64, iPowerLevel 8, m_value 525. Key 52 is the
		// first case with sub index 3, and key 49 is the tier's two-mod item index 2 entry.
		case 48:
			iPowerLevel = 7 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 60;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "TERROR";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));

			break;

		case 49:
			iPowerLevel = 7 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 61;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "EXPLOSION";

			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		case 50:
			iPowerLevel = 7 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 62;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "THE TANK";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 2)));
			theItem.m_mods.add(new Mod(7, GlobalGameNumbers.GetInstance().GetLevelledStat_HealingReceived(iPowerLevel)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));

			break;

		case 51:
			iPowerLevel = 7 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 63;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "QUICK DRAW";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(6, GlobalGameNumbers.GetInstance().GetLevelledStat_WalkSpeed(iPowerLevel)));

			break;

		case 52:
			iPowerLevel = 7 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 64;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 3;

			theItem.m_numMods = 3;
			theItem.m_name = "REBELLION";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		// Tier 8, keys 56 to 59, identifiers 70 to 73, iPowerLevel 9, m_value 600. This is the
		// last tier whose identifiers differ from their keys; the next case label is 80.
		case 56:
			iPowerLevel = 8 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 70;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "WISDOM";

			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));
			theItem.m_mods.add(new Mod(10, GlobalGameNumbers.GetInstance().GetLevelledStat_XP(iPowerLevel)));

			break;

		case 57:
			iPowerLevel = 8 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 71;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "REBIRTH";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));

			break;

		case 58:
			iPowerLevel = 8 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 72;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "RECLUSE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));

			break;

		case 59:
			iPowerLevel = 8 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 73;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "DEFIANCE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 1)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));

			break;

		// Tier 9, keys 80 to 83, iPowerLevel 10, m_value 675. From here to the end
		// m_uniqueIdentifier is set to the key itself, so the identifier is also the value the
		// switch matched.
		case 80:
			iPowerLevel = 9 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 80;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "KINGSWORD";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));

			break;

		case 81:
			iPowerLevel = 9 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 81;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "LIFE STREAM";

			theItem.m_mods.add(new Mod(7, GlobalGameNumbers.GetInstance().GetLevelledStat_HealingReceived(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));

			break;

		case 82:
			iPowerLevel = 9 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 82;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "STORMRIDER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));

			break;

		case 83:
			iPowerLevel = 9 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 83;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 3;

			theItem.m_numMods = 3;
			theItem.m_name = "LAST GASP";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		// Tier 10 has the most keys, 90 to 98, all at iPowerLevel 11 and m_value 750. Levels 10,
		// 11 and 12 all offer them, nine of the seventeen entries at each of those levels. Keys 91
		// and 92 are the two-mod item index 2 and 3 entries.
		case 90:
			iPowerLevel = 10 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 90;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "END GAME";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		case 91:
			iPowerLevel = 10 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 91;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "DEVIL\'S TEAR";

			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 92:
			iPowerLevel = 10 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 92;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "YIN YANG";

			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));

			break;

		case 93:
			iPowerLevel = 10 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 93;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "GOLDEN ROD";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));

			break;

		case 94:
			iPowerLevel = 10 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 94;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "SOLITUDE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 2)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(6, GlobalGameNumbers.GetInstance().GetLevelledStat_WalkSpeed(iPowerLevel)));

			break;

		case 95:
			iPowerLevel = 10 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 95;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "WRAITH CLOAK";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		case 96:
			iPowerLevel = 10 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 96;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "FELSHIRE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 1)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));

			break;

		case 97:
			iPowerLevel = 10 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 97;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "ARTEMIS";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		case 98:
			iPowerLevel = 10 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 98;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 3;

			theItem.m_numMods = 3;
			theItem.m_name = "CHAOS POINT";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));

			break;

		// Tier 11, keys 100 to 103, iPowerLevel 12, m_value 825. Mod ids 17, 18 and 20 first
		// appear in this tier, paired with the LifeRegen, Gold and Dodge getters.
		case 100:
			iPowerLevel = 11 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 100;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "OAK WOOD";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(18, GlobalGameNumbers.GetInstance().GetLevelledStat_Gold(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		case 101:
			iPowerLevel = 11 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 101;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "LIFE SPARK";

			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));

			break;

		case 102:
			iPowerLevel = 11 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 102;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "POWER SURGE";

			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		case 103:
			iPowerLevel = 11 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 103;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "CAT\'S GRACE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 1)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(20, GlobalGameNumbers.GetInstance().GetLevelledStat_Dodge(iPowerLevel)));

			break;

		// Tier 12, keys 110 to 113, iPowerLevel 13, m_value 900. Id 16 with the LifeOnHit getter
		// starts here, and key 111 is the second case to negate the threat value.
		case 110:
			iPowerLevel = 12 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 110;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "ONYX BLADE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(16, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeOnHit(iPowerLevel)));

			break;

		case 111:
			iPowerLevel = 12 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 111;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "SERPENT ROBE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(8, -GlobalGameNumbers.GetInstance().GetLevelledStat_Threat(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));

			break;

		case 112:
			iPowerLevel = 12 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 112;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "HAILSTORM";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		case 113:
			iPowerLevel = 12 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 113;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 3;

			theItem.m_numMods = 3;
			theItem.m_name = "TREACHERY";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));

			break;

		// Tier 13, keys 120 to 123, iPowerLevel 14, m_value 975. Keys 122 and 123 are both two-mod
		// items and both carry id 20 from the Dodge getter.
		case 120:
			iPowerLevel = 13 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 120;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "ASHEN PLATE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 2)));
			theItem.m_mods.add(new Mod(7, GlobalGameNumbers.GetInstance().GetLevelledStat_HealingReceived(iPowerLevel)));
			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));

			break;

		case 121:
			iPowerLevel = 13 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 121;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "STAFF OF BADU";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 122:
			iPowerLevel = 13 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 122;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "SLITHER";

			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(20, GlobalGameNumbers.GetInstance().GetLevelledStat_Dodge(iPowerLevel)));

			break;

		case 123:
			iPowerLevel = 13 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 123;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "HARD TARGET";

			theItem.m_mods.add(new Mod(6, GlobalGameNumbers.GetInstance().GetLevelledStat_WalkSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(20, GlobalGameNumbers.GetInstance().GetLevelledStat_Dodge(iPowerLevel)));

			break;

		// Tier 14, keys 130 to 134, iPowerLevel 15, m_value 1050. Key 134 is the first with sub
		// index 4, and key 132 is the first to use id 19, paired with id 18 from the Gold getter.
		case 130:
			iPowerLevel = 14 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 130;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "RECOURSE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 1)));
			theItem.m_mods.add(new Mod(16, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeOnHit(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 131:
			iPowerLevel = 14 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 131;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "STORMBLADE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		case 132:
			iPowerLevel = 14 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 132;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "WEALTH";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(18, GlobalGameNumbers.GetInstance().GetLevelledStat_Gold(iPowerLevel)));
			theItem.m_mods.add(new Mod(19, GlobalGameNumbers.GetInstance().GetLevelledStat_Loot(iPowerLevel)));

			break;

		case 133:
			iPowerLevel = 14 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 133;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "HERETIC";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(16, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeOnHit(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		case 134:
			iPowerLevel = 14 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 134;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 4;

			theItem.m_numMods = 3;
			theItem.m_name = "DECEIVER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));

			break;

		// Tier 15, keys 140 to 143, iPowerLevel 16, m_value 1125. Key 143 carries only id 19 and
		// id 10 from the Loot and XP getters, with no damage or armour mod.
		case 140:
			iPowerLevel = 15 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 140;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 3;

			theItem.m_numMods = 3;
			theItem.m_name = "GIFT OF LIFE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(16, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeOnHit(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));

			break;

		case 141:
			iPowerLevel = 15 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 141;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "THE KRAVEN";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 2)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 142:
			iPowerLevel = 15 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 142;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "REDEEMER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		case 143:
			iPowerLevel = 15 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 143;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "FATE";

			theItem.m_mods.add(new Mod(19, GlobalGameNumbers.GetInstance().GetLevelledStat_Loot(iPowerLevel)));
			theItem.m_mods.add(new Mod(10, GlobalGameNumbers.GetInstance().GetLevelledStat_XP(iPowerLevel)));

			break;

		// Tier 16, keys 150 to 153, iPowerLevel 17, m_value 1200. Key 150 adds its mods in the
		// order 9 then 3; order within m_mods follows the add calls, not the id.
		case 150:
			iPowerLevel = 16 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 150;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "SEVERANCE";

			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));
			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));

			break;

		case 151:
			iPowerLevel = 16 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 151;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "GLASS";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 1)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		case 152:
			iPowerLevel = 16 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 152;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "THE OATH";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(16, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeOnHit(iPowerLevel)));

			break;

		case 153:
			iPowerLevel = 16 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 153;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "GARB OF GOLD";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		// Tier 17, keys 160 to 165, iPowerLevel 18, m_value 1275. Sub index 5 appears first at key
		// 162; key 163 is named RIP TIDE, a name key 343 uses again, so only m_uniqueIdentifier
		// tells the two apart.
		case 160:
			iPowerLevel = 17 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 160;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "RUIN";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(20, GlobalGameNumbers.GetInstance().GetLevelledStat_Dodge(iPowerLevel)));

			break;

		case 161:
			iPowerLevel = 17 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 161;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 4;

			theItem.m_numMods = 3;
			theItem.m_name = "NEEDLER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 162:
			iPowerLevel = 17 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 162;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 5;

			theItem.m_numMods = 3;
			theItem.m_name = "KING\'S LANCE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 163:
			iPowerLevel = 17 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 163;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 3;

			theItem.m_numMods = 3;
			theItem.m_name = "RIP TIDE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(19, GlobalGameNumbers.GetInstance().GetLevelledStat_Loot(iPowerLevel)));

			break;

		case 164:
			iPowerLevel = 17 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 164;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "EXODUS";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 2)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(7, GlobalGameNumbers.GetInstance().GetLevelledStat_HealingReceived(iPowerLevel)));

			break;

		case 165:
			iPowerLevel = 17 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 165;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "BLESSED TWIG";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		// Tier 18, keys 170 to 173, iPowerLevel 19, m_value 1350. Keys 170 and 171 are the two-mod
		// item index 2 and 3 pair; 172 and 173 have three mods each.
		case 170:
			iPowerLevel = 18 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 170;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "DUSK";

			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		case 171:
			iPowerLevel = 18 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 171;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "DAWN";

			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		case 172:
			iPowerLevel = 18 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 172;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "VISION";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 1)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));
			theItem.m_mods.add(new Mod(16, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeOnHit(iPowerLevel)));

			break;

		case 173:
			iPowerLevel = 18 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 173;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "ENDER\'S ARC";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		// Tier 19, keys 180 to 185, iPowerLevel 20, m_value 1425. Keys 183 and 184 share item
		// index 0 and sub index 5, so only name, mods and identifier set them apart.
		case 180:
			iPowerLevel = 19 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 180;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "COWER";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(8, -GlobalGameNumbers.GetInstance().GetLevelledStat_Threat(iPowerLevel)));

			break;

		case 181:
			iPowerLevel = 19 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 181;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "GOSSAMER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));

			break;

		case 182:
			iPowerLevel = 19 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 182;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 4;

			theItem.m_numMods = 3;
			theItem.m_name = "LIGHTWIND";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(16, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeOnHit(iPowerLevel)));

			break;

		case 183:
			iPowerLevel = 19 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 183;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 5;

			theItem.m_numMods = 3;
			theItem.m_name = "DARK WYRM";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(19, GlobalGameNumbers.GetInstance().GetLevelledStat_Loot(iPowerLevel)));

			break;

		case 184:
			iPowerLevel = 19 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 184;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 5;

			theItem.m_numMods = 3;
			theItem.m_name = "SHEAR FACE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));

			break;

		case 185:
			iPowerLevel = 19 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 185;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "KINGS GUARD";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 2)));
			theItem.m_mods.add(new Mod(16, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeOnHit(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));

			break;

		// Tier 20, keys 190 to 194, iPowerLevel 21, m_value 1500. Key 190 is named SILVER ARC, a
		// name key 381 reuses at tier 39 with different mods.
		case 190:
			iPowerLevel = 20 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 190;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "SILVER ARC";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 191:
			iPowerLevel = 20 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 191;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "TEMPEST";

			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(7, GlobalGameNumbers.GetInstance().GetLevelledStat_HealingReceived(iPowerLevel)));

			break;

		case 192:
			iPowerLevel = 20 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 192;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "SERUM";

			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		case 193:
			iPowerLevel = 20 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 193;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "TYRIUM VEST";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 1)));
			theItem.m_mods.add(new Mod(7, GlobalGameNumbers.GetInstance().GetLevelledStat_HealingReceived(iPowerLevel)));
			theItem.m_mods.add(new Mod(6, GlobalGameNumbers.GetInstance().GetLevelledStat_WalkSpeed(iPowerLevel)));

			break;

		case 194:
			iPowerLevel = 20 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 194;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "FORTUNE\'S EDGE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(18, GlobalGameNumbers.GetInstance().GetLevelledStat_Gold(iPowerLevel)));

			break;

		// Tier 21, keys 200 to 203, iPowerLevel 22, m_value 1575. Key 201 is the first to use id
		// 15 with the PercentageDamage getter, and key 202 negates its threat value.
		case 200:
			iPowerLevel = 21 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 200;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "GRAND SILK";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));

			break;

		case 201:
			iPowerLevel = 21 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 201;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "FEL-SCREECH";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(15, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		case 202:
			iPowerLevel = 21 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 202;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 4;

			theItem.m_numMods = 3;
			theItem.m_name = "ZIN\' DOHJ";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(8, -GlobalGameNumbers.GetInstance().GetLevelledStat_Threat(iPowerLevel)));

			break;

		case 203:
			iPowerLevel = 21 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 203;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 5;

			theItem.m_numMods = 3;
			theItem.m_name = "THE WARDEN";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		// Tier 22, keys 210 to 213, iPowerLevel 23, m_value 1650. Ids 14 and 13, paired with the
		// PercentageArmour and PercentageLife getters, first appear at keys 211 and 213.
		case 210:
			iPowerLevel = 22 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 210;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 3;

			theItem.m_numMods = 3;
			theItem.m_name = "FORCE SHIV";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(7, GlobalGameNumbers.GetInstance().GetLevelledStat_HealingReceived(iPowerLevel)));

			break;

		case 211:
			iPowerLevel = 22 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 211;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "JUSTICAR";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 2)));
			theItem.m_mods.add(new Mod(14, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(20, GlobalGameNumbers.GetInstance().GetLevelledStat_Dodge(iPowerLevel)));

			break;

		case 212:
			iPowerLevel = 22 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 212;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "PYRITE ROD";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 213:
			iPowerLevel = 22 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 213;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "ENMITY";

			theItem.m_mods.add(new Mod(13, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageLife(iPowerLevel)));
			theItem.m_mods.add(new Mod(16, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeOnHit(iPowerLevel)));

			break;

		// Tier 23, keys 220 to 223, iPowerLevel 24, m_value 1725. Key 222 passes threat with a
		// positive sign, unlike the negated uses at keys such as 202.
		case 220:
			iPowerLevel = 23 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 220;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "TRICKSTER";

			theItem.m_mods.add(new Mod(20, GlobalGameNumbers.GetInstance().GetLevelledStat_Dodge(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));

			break;

		case 221:
			iPowerLevel = 23 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 221;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "KRAKEN";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 1)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(19, GlobalGameNumbers.GetInstance().GetLevelledStat_Loot(iPowerLevel)));

			break;

		case 222:
			iPowerLevel = 23 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 222;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "AVENGER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(8, GlobalGameNumbers.GetInstance().GetLevelledStat_Threat(iPowerLevel)));
			theItem.m_mods.add(new Mod(14, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageArmour(iPowerLevel)));

			break;

		case 223:
			iPowerLevel = 23 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 223;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "MOONSHADE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		// Tier 24, keys 230 to 234, iPowerLevel 25, m_value 1800. All five are item index 0 with
		// sub indexes 2, 4, 5, 6 and 3; key 233 is the first with sub index 6.
		case 230:
			iPowerLevel = 24 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 230;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "GUNSLING";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(15, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(16, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeOnHit(iPowerLevel)));

			break;

		case 231:
			iPowerLevel = 24 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 231;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 4;

			theItem.m_numMods = 3;
			theItem.m_name = "DEATH CROW";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		case 232:
			iPowerLevel = 24 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 232;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 5;

			theItem.m_numMods = 3;
			theItem.m_name = "CONTUSION";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		case 233:
			iPowerLevel = 24 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 233;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 6;

			theItem.m_numMods = 3;
			theItem.m_name = "THE REAVER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(16, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeOnHit(iPowerLevel)));

			break;

		case 234:
			iPowerLevel = 24 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 234;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 3;

			theItem.m_numMods = 3;
			theItem.m_name = "SPLICE POINT";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		// Tier 25, keys 240 to 244, iPowerLevel 26, m_value 1875. Key 244 combines the BaseArmour,
		// AdditionalArmour and PercentageArmour getters in one item.
		case 240:
			iPowerLevel = 25 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 240;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "STORMSONG";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 2)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));

			break;

		case 241:
			iPowerLevel = 25 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 241;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "LAVENDER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(15, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(19, GlobalGameNumbers.GetInstance().GetLevelledStat_Loot(iPowerLevel)));

			break;

		case 242:
			iPowerLevel = 25 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 242;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "BRONZE ARC";

			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(18, GlobalGameNumbers.GetInstance().GetLevelledStat_Gold(iPowerLevel)));

			break;

		case 243:
			iPowerLevel = 25 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 243;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "FORLORN BAND";

			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));
			theItem.m_mods.add(new Mod(10, GlobalGameNumbers.GetInstance().GetLevelledStat_XP(iPowerLevel)));

			break;

		case 244:
			iPowerLevel = 25 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 244;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "WINTER\'S BANE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 1)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(14, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageArmour(iPowerLevel)));

			break;

		// Tier 26, keys 250 to 256, iPowerLevel 27, m_value 1950. Six of the seven are item index
		// 0 with sub indexes 0, 2, 4, 5, 6 and 3; key 251 is the item index 1 entry.
		case 250:
			iPowerLevel = 26 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 250;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "ASCENSION";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		case 251:
			iPowerLevel = 26 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 251;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "LIDLESS ROBE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));
			theItem.m_mods.add(new Mod(15, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageDamage(iPowerLevel)));

			break;

		case 252:
			iPowerLevel = 26 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 252;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "REDOUBT";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(8, -GlobalGameNumbers.GetInstance().GetLevelledStat_Threat(iPowerLevel)));

			break;

		case 253:
			iPowerLevel = 26 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 253;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 4;

			theItem.m_numMods = 3;
			theItem.m_name = "SPOOK";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));

			break;

		case 254:
			iPowerLevel = 26 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 254;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 5;

			theItem.m_numMods = 3;
			theItem.m_name = "BENEFACTOR";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(19, GlobalGameNumbers.GetInstance().GetLevelledStat_Loot(iPowerLevel)));
			theItem.m_mods.add(new Mod(10, GlobalGameNumbers.GetInstance().GetLevelledStat_XP(iPowerLevel)));

			break;

		case 255:
			iPowerLevel = 26 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 255;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 6;

			theItem.m_numMods = 3;
			theItem.m_name = "SAVAGE FIST";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(15, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		case 256:
			iPowerLevel = 26 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 256;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 3;

			theItem.m_numMods = 3;
			theItem.m_name = "THE TICKLER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(20, GlobalGameNumbers.GetInstance().GetLevelledStat_Dodge(iPowerLevel)));
			theItem.m_mods.add(new Mod(16, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeOnHit(iPowerLevel)));

			break;

		// Tier 27, keys 260 to 263, iPowerLevel 28, m_value 2025. Key 263 has two mods,
		// AdditionalArmour and PercentageArmour, and no damage mod.
		case 260:
			iPowerLevel = 27 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 260;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "ARBITER";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 2)));
			theItem.m_mods.add(new Mod(20, GlobalGameNumbers.GetInstance().GetLevelledStat_Dodge(iPowerLevel)));
			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));

			break;

		case 261:
			iPowerLevel = 27 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 261;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "SUNDERER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		case 262:
			iPowerLevel = 27 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 262;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "REJUVENATION";

			theItem.m_mods.add(new Mod(7, GlobalGameNumbers.GetInstance().GetLevelledStat_HealingReceived(iPowerLevel)));
			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));

			break;

		case 263:
			iPowerLevel = 27 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 263;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "FORTIFIER";

			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(14, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageArmour(iPowerLevel)));

			break;

		// Tier 28, keys 270 to 273, iPowerLevel 29, m_value 2100. Key 272 negates threat; keys 270
		// and 272 are item index 1 with base-armour arguments 1 and 0.
		case 270:
			iPowerLevel = 28 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 270;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "SEVEN LORDS";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 1)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 271:
			iPowerLevel = 28 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 271;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "TROLLBANE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(20, GlobalGameNumbers.GetInstance().GetLevelledStat_Dodge(iPowerLevel)));

			break;

		case 272:
			iPowerLevel = 28 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 272;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "FEALTY";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(8, -GlobalGameNumbers.GetInstance().GetLevelledStat_Threat(iPowerLevel)));

			break;

		case 273:
			iPowerLevel = 28 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 273;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "ENDLESS RAIN";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));

			break;

		// Tier 29, keys 280 to 284, iPowerLevel 30, m_value 2175. Keys 280 to 283 are item index 0
		// with sub indexes 4, 5, 6 and 3; key 284 is item index 1 with sub index 2.
		case 280:
			iPowerLevel = 29 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 280;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 4;

			theItem.m_numMods = 3;
			theItem.m_name = "WITHERED BONE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(15, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		case 281:
			iPowerLevel = 29 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 281;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 5;

			theItem.m_numMods = 3;
			theItem.m_name = "THE FORSAKEN";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 282:
			iPowerLevel = 29 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 282;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 6;

			theItem.m_numMods = 3;
			theItem.m_name = "RAVAGER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(16, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeOnHit(iPowerLevel)));

			break;

		case 283:
			iPowerLevel = 29 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 283;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 3;

			theItem.m_numMods = 3;
			theItem.m_name = "SERENITY";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));

			break;

		case 284:
			iPowerLevel = 29 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 284;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "SKYWARD";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 2)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));

			break;

		// Tier 30, keys 290 to 296, iPowerLevel 31, m_value 2250. Key 292 pairs flat Life with
		// PercentageLife in a two-mod item index 3 entry.
		case 290:
			iPowerLevel = 30 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 290;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "CROWMASTER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));

			break;

		case 291:
			iPowerLevel = 30 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 291;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "FORESIGHT";

			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));

			break;

		case 292:
			iPowerLevel = 30 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 292;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "ETERNITY";

			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));
			theItem.m_mods.add(new Mod(13, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageLife(iPowerLevel)));

			break;

		case 293:
			iPowerLevel = 30 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 293;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "MOLTEN GARB";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 1)));
			theItem.m_mods.add(new Mod(20, GlobalGameNumbers.GetInstance().GetLevelledStat_Dodge(iPowerLevel)));
			theItem.m_mods.add(new Mod(15, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageDamage(iPowerLevel)));

			break;

		case 294:
			iPowerLevel = 30 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 294;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "FROST\'S EDGE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));

			break;

		case 295:
			iPowerLevel = 30 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 295;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "RAVENSKIN";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 296:
			iPowerLevel = 30 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 296;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "HEARTSEEKER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		// Tier 31, keys 300 to 303, iPowerLevel 32, m_value 2325. Key 300 is item index 1 with sub
		// index 0 and carries XP and Loot rather than damage.
		case 300:
			iPowerLevel = 31 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 300;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "ELYSIUM";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(10, GlobalGameNumbers.GetInstance().GetLevelledStat_XP(iPowerLevel)));
			theItem.m_mods.add(new Mod(19, GlobalGameNumbers.GetInstance().GetLevelledStat_Loot(iPowerLevel)));

			break;

		case 301:
			iPowerLevel = 31 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 301;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "GORGON BOW";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));

			break;

		case 302:
			iPowerLevel = 31 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 302;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 4;

			theItem.m_numMods = 3;
			theItem.m_name = "CELERITY";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(6, GlobalGameNumbers.GetInstance().GetLevelledStat_WalkSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 303:
			iPowerLevel = 31 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 303;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 5;

			theItem.m_numMods = 3;
			theItem.m_name = "BEGUILE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));

			break;

		// Tier 32, keys 310 to 314, iPowerLevel 33, m_value 2400. Key 313 is the tier's one
		// two-mod entry, item index 2.
		case 310:
			iPowerLevel = 32 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 310;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 3;

			theItem.m_numMods = 3;
			theItem.m_name = "NIGHT\'S KISS";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));

			break;

		case 311:
			iPowerLevel = 32 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 311;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "CASCADE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 2)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));

			break;

		case 312:
			iPowerLevel = 32 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 312;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "EPIPHANY";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		case 313:
			iPowerLevel = 32 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 313;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "SOUL SHARD";

			theItem.m_mods.add(new Mod(7, GlobalGameNumbers.GetInstance().GetLevelledStat_HealingReceived(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));

			break;

		case 314:
			iPowerLevel = 32 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 314;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 6;

			theItem.m_numMods = 3;
			theItem.m_name = "ZEALOT";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		// Tier 33, keys 320 to 323, iPowerLevel 34, m_value 2475. Id 21 with the Spark getter
		// appears first at key 322, and key 323 negates threat.
		case 320:
			iPowerLevel = 33 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 320;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "VIGOR LOOP";

			theItem.m_mods.add(new Mod(15, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));

			break;

		case 321:
			iPowerLevel = 33 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 321;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "AFFINITY";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 1)));
			theItem.m_mods.add(new Mod(20, GlobalGameNumbers.GetInstance().GetLevelledStat_Dodge(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		case 322:
			iPowerLevel = 33 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 322;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "EMBER\'S EDGE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(21, GlobalGameNumbers.GetInstance().GetLevelledStat_Spark(iPowerLevel)));

			break;

		case 323:
			iPowerLevel = 33 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 323;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "DARK SHROUD";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(8, -GlobalGameNumbers.GetInstance().GetLevelledStat_Threat(iPowerLevel)));

			break;

		// Tier 34, keys 330 to 334, iPowerLevel 35, m_value 2550. All five are item index 0, with
		// sub indexes 2, 4, 5, 6 and 3.
		case 330:
			iPowerLevel = 34 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 330;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "HARBINGER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(21, GlobalGameNumbers.GetInstance().GetLevelledStat_Spark(iPowerLevel)));

			break;

		case 331:
			iPowerLevel = 34 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 331;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 4;

			theItem.m_numMods = 3;
			theItem.m_name = "APRICITY";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(18, GlobalGameNumbers.GetInstance().GetLevelledStat_Gold(iPowerLevel)));

			break;

		case 332:
			iPowerLevel = 34 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 332;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 5;

			theItem.m_numMods = 3;
			theItem.m_name = "DRAGON LANCE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));

			break;

		case 333:
			iPowerLevel = 34 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 333;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 6;

			theItem.m_numMods = 3;
			theItem.m_name = "DEVOURER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(15, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(20, GlobalGameNumbers.GetInstance().GetLevelledStat_Dodge(iPowerLevel)));

			break;

		case 334:
			iPowerLevel = 34 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 334;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 3;

			theItem.m_numMods = 3;
			theItem.m_name = "SLANDER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));

			break;

		// Tier 35, keys 340 to 344, iPowerLevel 36, m_value 2625. Key 343 reuses the name RIP TIDE
		// from key 163 with different mods and identifier.
		case 340:
			iPowerLevel = 35 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 340;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "AEGIS PLATE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 2)));
			theItem.m_mods.add(new Mod(14, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(20, GlobalGameNumbers.GetInstance().GetLevelledStat_Dodge(iPowerLevel)));

			break;

		case 341:
			iPowerLevel = 35 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 341;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "LUMINOSITY";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));

			break;

		case 342:
			iPowerLevel = 35 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 342;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "SPARKY";

			theItem.m_mods.add(new Mod(21, GlobalGameNumbers.GetInstance().GetLevelledStat_Spark(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));

			break;

		case 343:
			iPowerLevel = 35 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 343;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "RIP TIDE";

			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));
			theItem.m_mods.add(new Mod(13, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageLife(iPowerLevel)));

			break;

		case 344:
			iPowerLevel = 35 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 344;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "NEO TUNIC";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 1)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(16, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeOnHit(iPowerLevel)));

			break;

		// Tier 36, keys 350 to 356, iPowerLevel 37, m_value 2700. Key 350 passes threat
		// positively, and key 356 pairs Gold with Loot on a weapon-damage item.
		case 350:
			iPowerLevel = 36 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 350;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "ARGENT BLADE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(15, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(8, GlobalGameNumbers.GetInstance().GetLevelledStat_Threat(iPowerLevel)));

			break;

		case 351:
			iPowerLevel = 36 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 351;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "CLANDESTINE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		case 352:
			iPowerLevel = 36 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 352;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "FEL REAVER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(21, GlobalGameNumbers.GetInstance().GetLevelledStat_Spark(iPowerLevel)));

			break;

		case 353:
			iPowerLevel = 36 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 353;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 4;

			theItem.m_numMods = 3;
			theItem.m_name = "FAR SEEKER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		case 354:
			iPowerLevel = 36 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 354;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 5;

			theItem.m_numMods = 3;
			theItem.m_name = "ETHER POINT";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 355:
			iPowerLevel = 36 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 355;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 6;

			theItem.m_numMods = 3;
			theItem.m_name = "ENIGMA";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(16, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeOnHit(iPowerLevel)));

			break;

		case 356:
			iPowerLevel = 36 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 356;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 3;

			theItem.m_numMods = 3;
			theItem.m_name = "EQUINOX";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(18, GlobalGameNumbers.GetInstance().GetLevelledStat_Gold(iPowerLevel)));
			theItem.m_mods.add(new Mod(19, GlobalGameNumbers.GetInstance().GetLevelledStat_Loot(iPowerLevel)));

			break;

		// Tier 37, keys 360 to 363, iPowerLevel 38, m_value 2775. Keys 362 and 363 are the two-mod
		// entries; 363 carries Spark and CritDamage.
		case 360:
			iPowerLevel = 37 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 360;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "LAST STAND";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 2)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));

			break;

		case 361:
			iPowerLevel = 37 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 361;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "GLISTEN";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(21, GlobalGameNumbers.GetInstance().GetLevelledStat_Spark(iPowerLevel)));

			break;

		case 362:
			iPowerLevel = 37 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 362;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "OPULENCE";

			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(15, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageDamage(iPowerLevel)));

			break;

		case 363:
			iPowerLevel = 37 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 363;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "IMMOLATE";

			theItem.m_mods.add(new Mod(21, GlobalGameNumbers.GetInstance().GetLevelledStat_Spark(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		// Tier 38, keys 370 to 373, iPowerLevel 39, m_value 2850. Key 371 is an item index 0 entry
		// carrying two armour mods after its damage range.
		case 370:
			iPowerLevel = 38 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 370;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "ANGEL HIDE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 1)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));

			break;

		case 371:
			iPowerLevel = 38 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 371;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "TITAN STEEL";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(14, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageArmour(iPowerLevel)));

			break;

		case 372:
			iPowerLevel = 38 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 372;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "RAZ-KUL";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));

			break;

		case 373:
			iPowerLevel = 38 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 373;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "FEATHER SONG";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(15, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));
			break;

		// Tier 39, keys 380 to 384, iPowerLevel 40, m_value 2925. Key 381 reuses SILVER ARC from
		// key 190, and key 384 passes threat positively.
		case 380:
			iPowerLevel = 39 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 380;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 4;

			theItem.m_numMods = 3;
			theItem.m_name = "FELWOOD";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(21, GlobalGameNumbers.GetInstance().GetLevelledStat_Spark(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		case 381:
			iPowerLevel = 39 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 381;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 5;

			theItem.m_numMods = 3;
			theItem.m_name = "SILVER ARC";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(19, GlobalGameNumbers.GetInstance().GetLevelledStat_Loot(iPowerLevel)));

			break;

		case 382:
			iPowerLevel = 39 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 382;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 6;

			theItem.m_numMods = 3;
			theItem.m_name = "SUBMISSION";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));
			theItem.m_mods.add(new Mod(13, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageLife(iPowerLevel)));

			break;

		case 383:
			iPowerLevel = 39 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 383;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 3;

			theItem.m_numMods = 3;
			theItem.m_name = "PREMONITION";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(20, GlobalGameNumbers.GetInstance().GetLevelledStat_Dodge(iPowerLevel)));

			break;

		case 384:
			iPowerLevel = 39 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 384;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "CHRYSALIS";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 2)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(8, GlobalGameNumbers.GetInstance().GetLevelledStat_Threat(iPowerLevel)));

			break;

		// Tier 40, keys 390 to 396, iPowerLevel 41, m_value 3000. Keys 391 and 392 are the two-mod
		// pair; the other five have three mods.
		case 390:
			iPowerLevel = 40 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 390;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "MOONCREEK";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		case 391:
			iPowerLevel = 40 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 391;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "STARGAZE";

			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 392:
			iPowerLevel = 40 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 392;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "SLIPSTREAM";

			theItem.m_mods.add(new Mod(14, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(16, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeOnHit(iPowerLevel)));

			break;

		case 393:
			iPowerLevel = 40 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 393;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "CRESTFALL";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 1)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));

			break;

		case 394:
			iPowerLevel = 40 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 394;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "SHALANDOR";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		case 395:
			iPowerLevel = 40 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 395;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "HOLY GARB";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		case 396:
			iPowerLevel = 40 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 396;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "NEFARIOUS";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));

			break;

		// Tier 41, keys 400 to 403, iPowerLevel 42, m_value 3075. Key 402 negates threat; key 400
		// is item index 1 with base-armour argument 0.
		case 400:
			iPowerLevel = 41 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 400;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "DEMURE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(21, GlobalGameNumbers.GetInstance().GetLevelledStat_Spark(iPowerLevel)));

			break;

		case 401:
			iPowerLevel = 41 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 401;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "WIND-SHEAR";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(16, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeOnHit(iPowerLevel)));

			break;

		case 402:
			iPowerLevel = 41 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 402;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 4;

			theItem.m_numMods = 3;
			theItem.m_name = "FALCON\'S EYE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(8, -GlobalGameNumbers.GetInstance().GetLevelledStat_Threat(iPowerLevel)));

			break;

		case 403:
			iPowerLevel = 41 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 403;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 5;

			theItem.m_numMods = 3;
			theItem.m_name = "BONE STEM";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(21, GlobalGameNumbers.GetInstance().GetLevelledStat_Spark(iPowerLevel)));
			theItem.m_mods.add(new Mod(19, GlobalGameNumbers.GetInstance().GetLevelledStat_Loot(iPowerLevel)));

			break;

		// Tier 42, keys 410 to 414, iPowerLevel 43, m_value 3150. Key 413 is a two-mod item index
		// 2 carrying XP and Gold.
		case 410:
			iPowerLevel = 42 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 410;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 3;

			theItem.m_numMods = 3;
			theItem.m_name = "ANGUISH";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(16, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeOnHit(iPowerLevel)));

			break;

		case 411:
			iPowerLevel = 42 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 411;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "DREAMFORGE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 2)));
			theItem.m_mods.add(new Mod(21, GlobalGameNumbers.GetInstance().GetLevelledStat_Spark(iPowerLevel)));
			theItem.m_mods.add(new Mod(7, GlobalGameNumbers.GetInstance().GetLevelledStat_HealingReceived(iPowerLevel)));

			break;

		case 412:
			iPowerLevel = 42 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 412;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "TRANQUIL";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 413:
			iPowerLevel = 42 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 413;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "EAST-WICK";

			theItem.m_mods.add(new Mod(10, GlobalGameNumbers.GetInstance().GetLevelledStat_XP(iPowerLevel)));
			theItem.m_mods.add(new Mod(18, GlobalGameNumbers.GetInstance().GetLevelledStat_Gold(iPowerLevel)));

			break;

		case 414:
			iPowerLevel = 42 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 414;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 6;

			theItem.m_numMods = 3;
			theItem.m_name = "FERVOUR";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(6, GlobalGameNumbers.GetInstance().GetLevelledStat_WalkSpeed(iPowerLevel)));

			break;

		// Tier 43, keys 420 to 423, iPowerLevel 44, m_value 3225. Key 420 is the tier's two-mod
		// entry, item index 3.
		case 420:
			iPowerLevel = 43 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 420;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "LITHE";

			theItem.m_mods.add(new Mod(14, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(20, GlobalGameNumbers.GetInstance().GetLevelledStat_Dodge(iPowerLevel)));

			break;

		case 421:
			iPowerLevel = 43 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 421;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "PENUMBRA";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 1)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));
			theItem.m_mods.add(new Mod(13, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageLife(iPowerLevel)));

			break;

		case 422:
			iPowerLevel = 43 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 422;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "RESOLUTE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));

			break;

		case 423:
			iPowerLevel = 43 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 423;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "ANGEL HAIR";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(21, GlobalGameNumbers.GetInstance().GetLevelledStat_Spark(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));

			break;

		// Tier 44, keys 430 to 434, iPowerLevel 45, m_value 3300. All five are item index 0 with
		// sub indexes 2, 4, 5, 6 and 3, the same spread as tier 34.
		case 430:
			iPowerLevel = 44 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 430;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "HERALDRY";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		case 431:
			iPowerLevel = 44 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 431;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 4;

			theItem.m_numMods = 3;
			theItem.m_name = "CAT\'S GAZE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(15, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));

			break;

		case 432:
			iPowerLevel = 44 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 432;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 5;

			theItem.m_numMods = 3;
			theItem.m_name = "LAST FLIGHT";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 433:
			iPowerLevel = 44 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 433;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 6;

			theItem.m_numMods = 3;
			theItem.m_name = "SHREDDER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));

			break;

		case 434:
			iPowerLevel = 44 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 434;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 3;

			theItem.m_numMods = 3;
			theItem.m_name = "TWINKLE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(15, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));

			break;

		// Tier 45, keys 440 to 444, iPowerLevel 46, m_value 3375. Key 441 is the last case in the
		// switch that negates threat.
		case 440:
			iPowerLevel = 45 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 440;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "SAFFRON PLATE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 2)));
			theItem.m_mods.add(new Mod(14, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		case 441:
			iPowerLevel = 45 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 441;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "TRIBUNAL";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(15, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(8, -GlobalGameNumbers.GetInstance().GetLevelledStat_Threat(iPowerLevel)));

			break;

		case 442:
			iPowerLevel = 45 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 442;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "RED LOCKET";

			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));

			break;

		case 443:
			iPowerLevel = 45 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 443;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "ENDER\'S BAND";

			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));

			break;

		case 444:
			iPowerLevel = 45 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 444;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "GRIFFIN SCALE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 1)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(21, GlobalGameNumbers.GetInstance().GetLevelledStat_Spark(iPowerLevel)));

			break;

		// Tier 46, keys 450 to 456, iPowerLevel 47, m_value 3450. Six of seven are item index 0,
		// with sub indexes 0, 2, 4, 5, 6 and 3; key 451 is item index 1.
		case 450:
			iPowerLevel = 46 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 450;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "DARKBLADE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		case 451:
			iPowerLevel = 46 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 451;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "SABERCLOAK";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));

			break;

		case 452:
			iPowerLevel = 46 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 452;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "HERO\'S FLIGHT";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(15, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(19, GlobalGameNumbers.GetInstance().GetLevelledStat_Loot(iPowerLevel)));

			break;

		case 453:
			iPowerLevel = 46 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 453;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 4;

			theItem.m_numMods = 3;
			theItem.m_name = "MAGIC TWIG";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 454:
			iPowerLevel = 46 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 454;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 5;

			theItem.m_numMods = 3;
			theItem.m_name = "GOLDEN LANCE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(9, GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(iPowerLevel)));

			break;

		case 455:
			iPowerLevel = 46 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 455;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 6;

			theItem.m_numMods = 3;
			theItem.m_name = "IRON FIST";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));
			theItem.m_mods.add(new Mod(6, GlobalGameNumbers.GetInstance().GetLevelledStat_WalkSpeed(iPowerLevel)));

			break;

		case 456:
			iPowerLevel = 46 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 456;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 3;

			theItem.m_numMods = 3;
			theItem.m_name = "BLACKFORGE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));

			break;

		// Tier 47, keys 460 to 463, iPowerLevel 48, m_value 3525. Keys 462 and 463 are two-mod
		// entries with no damage mod.
		case 460:
			iPowerLevel = 47 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 460;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "STORM DREAD";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 2)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(16, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeOnHit(iPowerLevel)));

			break;

		case 461:
			iPowerLevel = 47 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 461;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "ALKAZIER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(15, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageDamage(iPowerLevel)));

			break;

		case 462:
			iPowerLevel = 47 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 462;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "FORTUITOUS";

			theItem.m_mods.add(new Mod(19, GlobalGameNumbers.GetInstance().GetLevelledStat_Loot(iPowerLevel)));
			theItem.m_mods.add(new Mod(18, GlobalGameNumbers.GetInstance().GetLevelledStat_Gold(iPowerLevel)));

			break;

		case 463:
			iPowerLevel = 47 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 463;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "BAND OF LIFE";

			theItem.m_mods.add(new Mod(3, GlobalGameNumbers.GetInstance().GetLevelledStat_Life(iPowerLevel)));
			theItem.m_mods.add(new Mod(13, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageLife(iPowerLevel)));

			break;

		// Tier 48, keys 470 to 476, iPowerLevel 49, m_value 3600. Keys 474 and 475 are the two-mod
		// pair.
		case 470:
			iPowerLevel = 48 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 470;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "G-SUIT";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 1)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 471:
			iPowerLevel = 48 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 471;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;

			theItem.m_name = "PRISM BLADE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));
			theItem.m_mods.add(new Mod(7, GlobalGameNumbers.GetInstance().GetLevelledStat_HealingReceived(iPowerLevel)));

			break;

		case 472:
			iPowerLevel = 48 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 472;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;
			theItem.m_name = "TELESAR";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 0)));
			theItem.m_mods.add(new Mod(21, GlobalGameNumbers.GetInstance().GetLevelledStat_Spark(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		case 473:
			iPowerLevel = 48 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 473;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "LEGACY BOW";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(6, GlobalGameNumbers.GetInstance().GetLevelledStat_WalkSpeed(iPowerLevel)));

			break;

		case 474:
			iPowerLevel = 48 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 474;
			theItem.m_itemIndex = 2;

			theItem.m_numMods = 2;
			theItem.m_name = "SIRE";

			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 475:
			iPowerLevel = 48 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 475;
			theItem.m_itemIndex = 3;

			theItem.m_numMods = 2;
			theItem.m_name = "THE PLEDGE";

			theItem.m_mods.add(new Mod(15, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(17, GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(iPowerLevel)));

			break;

		case 476:
			iPowerLevel = 48 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 476;
			theItem.m_itemIndex = 1;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "CHAOS PLATE";

			theItem.m_mods.add(new Mod(2, GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(iPowerLevel, 2)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));
			theItem.m_mods.add(new Mod(14, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageArmour(iPowerLevel)));

			break;

		// Tier 49, keys 480 to 486, the top tier: iPowerLevel 50 and m_value 49 * 75 = 3675, the
		// largest value this switch produces. Only level 49 offers these keys.
		case 480:
			iPowerLevel = 49 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 480;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 4;

			theItem.m_numMods = 3;
			theItem.m_name = "ALLURE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(5, GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(iPowerLevel)));

			break;

		case 481:
			iPowerLevel = 49 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 481;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 5;

			theItem.m_numMods = 3;
			theItem.m_name = "DREAD LANCE";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 482:
			iPowerLevel = 49 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 482;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 6;

			theItem.m_numMods = 3;
			theItem.m_name = "THE UNDYING";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(21, GlobalGameNumbers.GetInstance().GetLevelledStat_Spark(iPowerLevel)));

			break;

		case 483:
			iPowerLevel = 49 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 483;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 3;

			theItem.m_numMods = 3;

			theItem.m_name = "CRYSTAL SHIV";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(15, GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageDamage(iPowerLevel)));

			break;

		case 484:
			iPowerLevel = 49 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 484;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 1;

			theItem.m_numMods = 3;
			theItem.m_name = "REVERENT";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(4, GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(iPowerLevel)));

			break;

		case 485:
			iPowerLevel = 49 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 485;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 0;

			theItem.m_numMods = 3;

			theItem.m_name = "COLOSSUS";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(12, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(iPowerLevel)));

			break;

		case 486:
			iPowerLevel = 49 + bonusItemPowerLevel;

			theItem.m_uniqueIdentifier = 486;
			theItem.m_itemIndex = 0;
			theItem.m_itemSubIndex = 2;

			theItem.m_numMods = 3;
			theItem.m_name = "GRIM REAPER";

			theItem.m_mods.add(new Mod(0, GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(iPowerLevel), GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(iPowerLevel)));
			theItem.m_mods.add(new Mod(1, GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(iPowerLevel)));
			theItem.m_mods.add(new Mod(11, GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(iPowerLevel)));

			break;

		// Reached only by a key with no case; none of the item's fields are touched here, so the
		// checks after the switch decide the outcome.
		default:
			break;
		}

		// Subtracts the bonus again so the value scales with the tier alone, 75 per tier: key 90
		// gives (11 - 1) * 75 = 750. With no matching case, iPowerLevel is still 0 and the result
		// is -75.
		theItem.m_value = (iPowerLevel - bonusItemPowerLevel) * 75;

		// Every matching case sets m_numMods to 2 or 3, so a zero count can only come from an item
		// that arrived with zero and hit no case; SetDefaultItem then overwrites the count and
		// value and appends its one mod.
		if (theItem.m_numMods == 0) { // no case matched, fall back to the default item
			SetDefaultItem(theItem);
		}
	}

	void CheckModifyUniqueItem(Item theItem, int i) {

	}
}

package com.badlogic.gdx.Arena;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

// Singleton that collects the unique item indexes for a given item level and picks one of them
// for the item, falling back to the default item when the level has none.
public class UniqueItemsList
{
	/**
	 * Created on the first GetInstance call and kept for the rest of the run; nothing in this
	 * class resets it.
	 */
	private static UniqueItemsList instance = null;
	/**
	 * Holds a list only while GenerateUniqueItem runs. It is rebuilt at the start of each call and
	 * set to null at the end, so outside a call (and before the first one) it is null.
	 */
	List<Integer> m_tempItemsIndexList;
	
	/**
	 * Protected rather than private, so subclasses and other classes in this package can still
	 * construct instances. The single shared instance exists only for callers that go through
	 * GetInstance.
	 */
	protected UniqueItemsList() {
	   
	}
	
	/**
	 * Returns the shared instance, creating it on first use. Later calls return the same object,
	 * so any state kept on it is seen by every caller.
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
     * Fills a candidate list for the given level, then calls either SetUniqueItem with a random
     * draw or SetDefaultItem when the list is empty; exactly one of the two runs per call. Levels
     * 1 to 49 each have candidates. Any other value, including 0, negatives and anything above 49,
     * goes to SetDefaultItem.
     */
    void GenerateUniqueItem(Item item, int m_itemLevel)
    {
    	m_tempItemsIndexList = null;
    	// A fresh list each call, so candidates from the previous level never carry over into this
    	// one.
    	m_tempItemsIndexList = new ArrayList<Integer>();
		
		// The draw uses the shared generator in Globals. Every call that reaches the draw advances
		// the same sequence that other users of g_random read from.
		Random random = Globals.GetInstance().g_random;
		// also offer the uniques of the preceding levels
		boolean spawnPreviousLevelUniques = true;
		
        // Each level has its own block of indexes. With the flag set, a level's list holds its own
        // block plus the blocks of the two levels just below it, never more. For example, level 4
        // gets 8-9 and 16-18 plus its own 24-26, but not level 1's 0-3. So any one index appears
        // in at most three lists: its own level's and the next two. The flag is a local set to
        // true, so every if branch below always runs.
        switch(m_itemLevel)
        {
            // Level 1 has no lower level, so only its own four indexes, 0 to 3, are offered.
            case 1:
				m_tempItemsIndexList.add(0);
				m_tempItemsIndexList.add(1);
				m_tempItemsIndexList.add(2);
				m_tempItemsIndexList.add(3);
                break;
            case 2:
			// Level 2 has only one level below it, so just level 1's block is added: 4 + 2 = 6
			// entries in all.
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
            case 3:
				// Level 3 is the first to include two lower blocks. Its list holds 4 + 2 + 3 = 9
				// entries, so its own three indexes fill 3 of the 9 positions.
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
            case 4:
				// From here on, the oldest block drops out as each new level is reached, so the
				// list slides with the level rather than growing. Level 4 holds 5 + 3 = 8 entries,
				// with 0 to 3 no longer present.
				if(spawnPreviousLevelUniques)
				{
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
            case 9:
				// Level 9 holds 5 + 4 from levels 7 and 8 plus its own 4, which gives 13 entries.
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
            	// Block numbers are not computed from the level, and the spacing is uneven: level
            	// 9's own block starts at 80, while level 8's ends at 59. A new level has to list
            	// its own block and copy the two blocks below it by hand. Each copy must match
            	// those levels' own lines exactly, or an index will be offered at one level but
            	// missing from the next.
            	m_tempItemsIndexList.add(80);
            	m_tempItemsIndexList.add(81);
            	m_tempItemsIndexList.add(82);
                m_tempItemsIndexList.add(83);
                break;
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
            	// Level 10's own block has nine entries, 90 to 98, the largest single block. With
            	// the two lower blocks its list holds 4 + 4 + 9 = 17 entries, and levels 11 and 12
            	// also reach 17 while that block is still carried.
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
            // Level 49 is the last case handled. Its list holds 4 + 7 + 7 = 18 entries, tied with
            // level 48 for the largest.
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
			// Any level outside 1 to 49 leaves the list empty, which sends the item to
			// SetDefaultItem below.
			default:
				break;
        }

		// The size check is required. Random.nextInt throws IllegalArgumentException for a bound
		// of 0, so an empty list must never reach the draw below.
		if(m_tempItemsIndexList.size() != 0)
		{
			// nextInt(size) returns a value from 0 to size - 1, each equally likely. For level 1
			// (size 4) that is 0 to 3; for level 49 (size 18) it is 0 to 17.
			int itemIndex = random.nextInt(m_tempItemsIndexList.size());
			SetUniqueItem(item, itemIndex);
		}	
		else
		{
			// This path never draws from the shared generator, so a level with no candidates
			// leaves the random sequence where it was.
			SetDefaultItem(item);
		}
		
		// Drops the list so the instance does not keep the last level's candidates between calls;
		// the next call builds a new one at its start.
		m_tempItemsIndexList = null;
    }
}

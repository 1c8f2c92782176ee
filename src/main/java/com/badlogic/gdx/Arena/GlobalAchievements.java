/*
 * Keeps lifetime play counters and a fixed table of 43 achievements, unlocking an entry when a
 * counter crosses its threshold or when gameplay code reports a specific feat. One shared instance
 * comes from GetInstance, and Init must run before the unlock, lookup and bonus methods, because
 * it builds the achievement array, the list-order map and every threshold they read. Every unlock
 * path ends in UnlockAchievement, which marks an entry unlocked once and, when asked, raises a
 * per-entry flag and a global this-frame flag for a pop-up. AwardRetroactiveAchievements silently
 * rebuilds unlocks from saved game stats, and UpdateAchievementPoints recomputes the totals from
 * the unlocked flags. The bonus methods add or remove the selected title's bonus by calling
 * ToggleBonus with 1.0f or -1.0f.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.audio.Sound;

public class GlobalAchievements
{
	// instance pointer of singleton
	private static GlobalAchievements instance = null;
	
	// score / stats counters
	int				m_counterNumEnemiesKilledTotal;
	/**
	 * Running sum of every damage value passed to AddEnemyDamageTaken; it is an int with no
	 * clamping, checked against tiers up to 500,000.
	 */
	int				m_counterTotalDamageDelivered;
	int				m_counterTotalDamageHealed;
	int				m_counterItemsSold;
	int				m_counterItemsBought;	
	
	// points required for thresholds
	int				m_requiredNumEnemiesKilled1;
	/**
	 * These required values, like all the threshold fields below, stay at zero until Init assigns
	 * them.
	 */
	int				m_requiredNumEnemiesKilled2;
	int				m_requiredNumEnemiesKilled3;
	int				m_requiredDamage1;
	int				m_requiredDamage2;
	int				m_requiredDamage3;
	int				m_requiredDamage4;
	int				m_requiredHealing1;
	int				m_requiredHealing2;
	int				m_requiredHealing3;
	int				m_requiredHealing4;
	int				m_requiredItemSell1;
	int				m_requiredItemSell2;
	int				m_requiredItemSell3;
	int				m_requiredItemBuy1;
	int				m_requiredItemBuy2;
	int				m_requiredItemBuy3;
	int				m_requiredLevel1;
	int				m_requiredLevel2;
	int				m_requiredLevel3;
	/**
	 * Compared against float dps values: inclusively in Unlock_ReachDps, strictly in
	 * AwardRetroactiveAchievements.
	 */
	float			m_requiredDps1;
	float			m_requiredDps2;
	/**
	 * Each boss timer is matched with time <= value, so a fight time exactly equal to the
	 * threshold still qualifies.
	 */
	float			m_requiredGorlockTimer;
	float			m_requiredZepherTimer;
	float			m_requiredShagrimTimer;
	float			m_requiredTizrialTimer;
	
	// index of the currently selected title
	int				m_miscCurrentSelectedTitleIndex;
	
	// achievement array containing descriptions, points rewarded and bonus text
	AchievementInfo m_miscAchievementInfo[];
	/**
	 * Sets the length of both achievement arrays and the bound of every loop over them; Init fixes
	 * it at 43, covering indices 0 to 42.
	 */
	int				m_miscNumAchievements;
	/**
	 * Both derived totals change only when UpdateAchievementPoints runs, not at the moment
	 * UnlockAchievement sets a flag.
	 */
	int				m_miscNumAchievementsUnlocked;
	int 			m_miscAchievementPointsTotal;
	// achievement index shown at each list position; lower = further to the top
	int				m_miscAchievementOrder[];
	
	// set when an achievement is unlocked with a pop-up
	boolean			m_miscAchievementUnlockedThisFrame;
	int				m_miscCurrentViewedPage;
	
	// sound effect for unlocking an achievement
	Sound 			m_soundAchievementAchieved;
	
	/**
	 * Fields keep Java defaults (zero, false, null) until Init fills them.
	 */
	protected GlobalAchievements()
	{
		// cannot be instantiated from outside
	} 
	
	// singleton
	public static GlobalAchievements GetInstance()
	{
		// Created lazily on the first call, and every later call returns that same object.
		if(instance == null)
		{
			instance = new GlobalAchievements();
		}
		return instance;
	}
	
	// set up counters, achievement descriptions and unlock thresholds
	void Init()
	{
		m_counterNumEnemiesKilledTotal = 0;
		m_counterTotalDamageDelivered = 0;
		m_counterTotalDamageHealed = 0;
		m_counterItemsSold = 0;
		m_counterItemsBought = 0;
		
		// Must stay one more than the highest index given a SetInfo call below (42), or those
		// calls index past the array.
		m_miscNumAchievements = 43;		
		m_miscAchievementOrder = new int[m_miscNumAchievements];
		m_miscCurrentSelectedTitleIndex = 0;
		m_miscAchievementUnlockedThisFrame = false;					
		m_miscCurrentViewedPage = 1;
		m_miscAchievementPointsTotal = 0;

		// array of achievement objects
		m_miscAchievementInfo = new AchievementInfo[m_miscNumAchievements];
		// Every slot first gets default info so that no entry is null; each of the 43 is then
		// overwritten explicitly below.
		for(int i=0; i<m_miscNumAchievements; i++)
		{
			m_miscAchievementInfo[i] = new AchievementInfo(i);
									
			// default values
			m_miscAchievementInfo[i].SetInfo(
					0,				// order in which it appears in the list	
					50,				// points rewarded
					"Default achievement", 				// description		
					"");							// title (bonus)	
		}

		// tutorial level
		m_miscAchievementInfo[0].SetInfo(
				0, 													// order in which it appears in the list
				10, 												// points rewarded
				"Complete the tutorial level", 								// description of achievement
				"+1 damage");												// title (bonus)
		
		// counter and stat achievements
		m_miscAchievementInfo[1].SetInfo(1, 10, "Defeat 25 enemies", "+5% xp");
		m_miscAchievementInfo[2].SetInfo(2, 20, "Defeat 100 enemies", "+10% xp");
		m_miscAchievementInfo[3].SetInfo(3, 50, "Defeat 300 enemies", "+15% xp");
		m_miscAchievementInfo[4].SetInfo(4, 20, "Deal 5,000 total damage", "+2 damage");
		m_miscAchievementInfo[5].SetInfo(5, 40, "Deal 30,000 total damage", "+4 damage");
		m_miscAchievementInfo[6].SetInfo(6, 65, "Deal 100,000 total damage", "+6 damage");
		m_miscAchievementInfo[7].SetInfo(7, 30, "Heal 4,000 total life", "+2 armor");
		m_miscAchievementInfo[8].SetInfo(8, 60, "Heal 20,000 total life", "+4 armor");
		m_miscAchievementInfo[9].SetInfo(9, 80, "Heal 50,000 total life", "+7 armor");
		m_miscAchievementInfo[10].SetInfo(10, 10, "Sell 10 items", "+5% gold");
		m_miscAchievementInfo[11].SetInfo(11, 25, "Sell 100 items", "+10% gold");
		m_miscAchievementInfo[12].SetInfo(12, 10, "Buy 5 items", "+5% finer loot");
		m_miscAchievementInfo[13].SetInfo(13, 25, "Buy 40 items", "+10% finer loot");
		m_miscAchievementInfo[14].SetInfo(14, 10, "Equip a rare item", "+25 life");
		m_miscAchievementInfo[15].SetInfo(15, 20, "Equip a character with 4 rare items", "+75 life");
		m_miscAchievementInfo[16].SetInfo(16, 15, "Equip an artefact", "+60 life");
		m_miscAchievementInfo[17].SetInfo(17, 30, "Equip a character with 4 artefacts", "+170 life");
		m_miscAchievementInfo[18].SetInfo(18, 25, "Reach level 7 with a character", "+2% crit chance");
		m_miscAchievementInfo[19].SetInfo(19, 50, "Reach level 14 with a character", "+4% crit chance");
		m_miscAchievementInfo[20].SetInfo(20, 50, "Reach 50 dps with a character", "+9 life regen");
		
		// defeat first boss
		m_miscAchievementInfo[21].SetInfo(21, 50, "Gorlock: Defeat", "+10% dodge");
		
		// defeat first boss faster than some amount
		m_miscAchievementInfo[22].SetInfo(22, 25, "Gorlock: Defeat in under 45s", "+8 damage");	
		
		// defeat first boss with 2 heroes or less
		m_miscAchievementInfo[23].SetInfo(23, 25, "Gorlock: 2 heroes or less", "+6 life on hit");
		
		// defeat first boss without letting flamethrower hit you
		m_miscAchievementInfo[24].SetInfo(24, 25, "Gorlock: Avoid flamethrower", "+5 life regen");
		
		// higher-tier counter and stat achievements
		m_miscAchievementInfo[25].SetInfo(25, 120, "Deal 500,000 total damage", "+10 damage");
		m_miscAchievementInfo[26].SetInfo(26, 120, "Heal 150,000 total life", "+10 armor");
		m_miscAchievementInfo[27].SetInfo(27, 120, "Sell 250 items", "+15% gold");
		m_miscAchievementInfo[28].SetInfo(28, 120, "Buy 75 items", "+15% finer loot");
		m_miscAchievementInfo[29].SetInfo(29, 120, "Reach level 25 with a character", "+6% crit chance");
		m_miscAchievementInfo[30].SetInfo(30, 120, "Reach 100 dps with a character", "+20 life on hit");
		
		// later boss achievements
		m_miscAchievementInfo[31].SetInfo(31, 100, "Zepher: Defeat", "+13 life on hit");
		m_miscAchievementInfo[32].SetInfo(32, 100, "Zepher: Defeat in under 45s", "+12 damage");
		m_miscAchievementInfo[33].SetInfo(33, 100, "Shagrim: Defeat", "+8% dodge");
		m_miscAchievementInfo[34].SetInfo(34, 100, "Shagrim: Defeat in under 45s", "+15 armor ");
		m_miscAchievementInfo[35].SetInfo(35, 100, "Tizrial: Defeat ", "+16 damage");
		m_miscAchievementInfo[36].SetInfo(36, 100, "Tizrial: Defeat in under 45s", "+15 life regen");
		m_miscAchievementInfo[37].SetInfo(37, 100, "Zepher: 1 hero or less taking damage", "+1 tactics use");
		m_miscAchievementInfo[38].SetInfo(38, 100, "Zepher: Avoid electrical pools", "+6% spark chance");
		m_miscAchievementInfo[39].SetInfo(39, 100, "Shagrim: No Cleric in team", "+12% dodge");
		m_miscAchievementInfo[40].SetInfo(40, 100, "Shagrim: Allow 4 orb explosions", "+2 tactics use");
		m_miscAchievementInfo[41].SetInfo(41, 100, "Tizrial: Defeat boss before minions", "+3 tactics use");
		m_miscAchievementInfo[42].SetInfo(42, 100, "Tizrial: No tactics mode usage", "+12% spark chance");
				
		// map each list position to the achievement with that order value.  lower = at top
		for( int i=0; i<m_miscNumAchievements; i++ )
			for( int j=0; j<m_miscNumAchievements; j++)
				if(m_miscAchievementInfo[j].m_order == i)
				{
					// For list position i the inner loop scans all entries and keeps the last j
					// whose m_order equals i. Every entry here sets order equal to its index, so
					// position 5 maps to entry 5. A position no entry claims keeps 0 from array
					// creation, and when two entries share an order value the higher index wins.
					m_miscAchievementOrder[i] = j;
				}
		
		
		// set unlockable criteria
		m_requiredNumEnemiesKilled1 = 25;
		// Thresholds are kept apart from the description strings above, so changing a number here
		// needs the matching text edited too; the kill tiers 25/100/300 pair with entries 1 to 3.
		m_requiredNumEnemiesKilled2 = 100;
		m_requiredNumEnemiesKilled3 = 300;
		m_requiredDamage1 = 5000;
		m_requiredDamage2 = 30000;
		m_requiredDamage3 = 100000;
		m_requiredDamage4 = 500000;
		m_requiredHealing1 = 4000;
		m_requiredHealing2 = 20000;
		m_requiredHealing3 = 50000;
		m_requiredHealing4 = 150000;
		m_requiredItemSell1 = 10;
		m_requiredItemSell2 = 100;
		m_requiredItemSell3 = 250;
		m_requiredItemBuy1 = 5;
		m_requiredItemBuy2 = 40;
		m_requiredItemBuy3 = 75;
		m_requiredLevel1 = 7;
		m_requiredLevel2 = 14;
		m_requiredLevel3 = 25;
		m_requiredDps1 = 50.0f;
		m_requiredDps2 = 100.0f;		

		// All four boss timers use the same 45-second limit shown in the "under 45s" descriptions.
		m_requiredGorlockTimer = 45.0f;
		m_requiredZepherTimer = 45.0f;
		m_requiredShagrimTimer = 45.0f;
		m_requiredTizrialTimer = 45.0f;
	}
	
	// load required sound effects
	void LoadSounds()
	{
		// AssetManager.get returns an asset that is already loaded and does not load on demand, so
		// the file must be loaded before this is called.
		m_soundAchievementAchieved = Z_StaticsManager.m_assetManager.get("data/Sounds/achievementAchieved.wav", Sound.class);	
	}
	
	// unload required sound effects
	void UnloadSounds()
	{
		// Only drops this reference; the Sound is not disposed here and stays with the asset
		// manager.
		m_soundAchievementAchieved = null;
	}
	
	//*****************************************************************************************************
	// unlock functions call to check achievements to determine whether to unlock
	
	void Unlock_TutorialDone()
	{
		// This guard keeps ToggleBonus(1.0f) to the first unlock; UnlockAchievement already skips
		// repeats, but without the check each call would add the bonus again.
		if( m_miscAchievementInfo[0].m_alreadyUnlocked == false )
		{
			UnlockAchievement(0, true);
			
			// set bonus to active
			m_miscAchievementInfo[0].ToggleBonus(1.0f);
		}
	}
	
	void AddEnemyKilled()
	{
		// Every call rechecks all three tiers, and UnlockAchievement ignores entries already
		// unlocked; on the 100th kill entry 1 is skipped and entry 2 unlocks with a pop-up.
		m_counterNumEnemiesKilledTotal += 1;
		
		if( m_counterNumEnemiesKilledTotal >= m_requiredNumEnemiesKilled1 )
		{
			UnlockAchievement(1, true);
		}	
		
		if( m_counterNumEnemiesKilledTotal >= m_requiredNumEnemiesKilled2 )
		{
			UnlockAchievement(2, true);
		}	
		
		if( m_counterNumEnemiesKilledTotal >= m_requiredNumEnemiesKilled3 )
		{
			UnlockAchievement(3, true);
		}	
	}
	
	void AddEnemyDamageTaken(int damage)
	{
		// Example: a total of 4,800 plus a hit of 300 gives 5,100, which passes only the first
		// tier and unlocks entry 4.
		m_counterTotalDamageDelivered += damage;
		
		// Tiers are checked independently, so one large amount can cross several thresholds and
		// unlock each of them with a pop-up in the same call.
		if( m_counterTotalDamageDelivered >= m_requiredDamage1 )
		{
			UnlockAchievement(4, true);
		}	
		
		if( m_counterTotalDamageDelivered >= m_requiredDamage2 )
		{
			UnlockAchievement(5, true);
		}	
		
		if( m_counterTotalDamageDelivered >= m_requiredDamage3 )
		{
			UnlockAchievement(6, true);
		}	
		
		if( m_counterTotalDamageDelivered >= m_requiredDamage4 )
		{
			UnlockAchievement(25, true);
		}	
	}
	
	void AddPlayerDamageHealed(int damage)
	{
		// Works like the damage counter: the sum grows by each amount, and tiers 7, 8, 9 and 26
		// unlock as 4,000, 20,000, 50,000 and 150,000 are reached.
		m_counterTotalDamageHealed += damage;
		
		if( m_counterTotalDamageHealed >= m_requiredHealing1 )
		{
			UnlockAchievement(7, true);
		}	
		
		if( m_counterTotalDamageHealed >= m_requiredHealing2 )
		{
			UnlockAchievement(8, true);
		}	
		
		if( m_counterTotalDamageHealed >= m_requiredHealing3 )
		{
			UnlockAchievement(9, true);
		}	
		
		if( m_counterTotalDamageHealed >= m_requiredHealing4 )
		{
			UnlockAchievement(26, true);
		}	
	}
	
	void AddItemSold()
	{
		m_counterItemsSold += 1;
		
		// Sold-item tiers map to entries 10, 11 and then 27, the higher-tier block, not to
		// consecutive indices.
		if( m_counterItemsSold >= m_requiredItemSell1 )
		{
			UnlockAchievement(10, true);
		}	
		
		if( m_counterItemsSold >= m_requiredItemSell2 )
		{
			UnlockAchievement(11, true);
		}	
		
		if( m_counterItemsSold >= m_requiredItemSell3 )
		{
			UnlockAchievement(27, true);
		}	
	}
	
	void AddItemBuy()
	{
		m_counterItemsBought += 1;
		
		// Bought-item tiers map to entries 12, 13 and then 28.
		if( m_counterItemsBought >= m_requiredItemBuy1 )
		{
			UnlockAchievement(12, true);
		}	
		
		if( m_counterItemsBought >= m_requiredItemBuy2 )
		{
			UnlockAchievement(13, true);
		}	
		
		if( m_counterItemsBought >= m_requiredItemBuy3 )
		{
			UnlockAchievement(28, true);
		}	
	}
	
	void Unlock_EquipRareItem()
	{
		// This and the other single-feat methods check no condition themselves; the caller decides
		// that the feat happened.
		UnlockAchievement(14, true);
	}
	
	void Unlock_EquipAllRareItems()
	{
		UnlockAchievement(15, true);
	}
	
	void Unlock_EquipArtefactItem()
	{
		UnlockAchievement(16, true);
	}
	
	void Unlock_EquipAllArtefactItems()
	{
		UnlockAchievement(17, true);
	}
	
	void Unlock_Level1()
	{
		UnlockAchievement(18, true);
	}
	
	void Unlock_Level2()
	{
		UnlockAchievement(19, true);
	}
	
	void Unlock_Level3()
	{
		UnlockAchievement(29, true);
	}
	
	void Unlock_ReachDps(float dps)
	{
		// The checks are independent: a dps of 120 unlocks entries 20 and 30 in one call, and
		// exactly 50.0 qualifies for the first.
		if( dps >= m_requiredDps1 )
		{
			UnlockAchievement(20, true);
		}
		if( dps >= m_requiredDps2 )
		{
			UnlockAchievement(30, true);
		}
	}

	//********************************************************************************************
	// mission-specific achievements
	
	void Unlock_DefeatGorlock()
	{
		UnlockAchievement(21, true);
	}
	
	void Unlock_DefeatGorlockTimer(float time)
	{
		// Inclusive comparison: a defeat at 45.0 seconds unlocks entry 22, and one at 45.1 does
		// not.
		if( time <= m_requiredGorlockTimer )
		{
			UnlockAchievement(22, true);
		}
	}
	
	void Unlock_DefeatGorlockDuo()
	{
		UnlockAchievement(23, true);
	}
	
	void Unlock_DefeatGorlockNoBurn()
	{
		UnlockAchievement(24, true);
	}
	
	void Unlock_DefeatZepher()
	{
		UnlockAchievement(31, true);
	}
	
	void Unlock_DefeatZepherTimer(float time)
	{
		if( time <= m_requiredZepherTimer )
		{
			UnlockAchievement(32, true);
		}
	}
	
	void Unlock_DefeatZepherOneHeroTookDamage()
	{
		UnlockAchievement(37, true);
	}
	
	void Unlock_DefeatZepherNoElectrify()
	{
		UnlockAchievement(38, true);
	}
	
	void Unlock_DefeatShagrim()
	{
		UnlockAchievement(33, true);
	}
	
	void Unlock_DefeatShagrimTimer(float time)
	{
		if( time <= m_requiredShagrimTimer )
		{
			UnlockAchievement(34, true);
		}
	}
	
	void Unlock_DefeatShagrimNoCleric()
	{
		UnlockAchievement(39, true);
	}
	
	void Unlock_DefeatShagrimSurviveOrbs()
	{
		UnlockAchievement(40, true);
	}
	
	void Unlock_DefeatTizrial()
	{
		UnlockAchievement(35, true);
	}
	
	void Unlock_DefeatTizrialTimer(float time)
	{
		if( time <= m_requiredTizrialTimer )
		{
			UnlockAchievement(36, true);
		}
	}
	
	void Unlock_DefeatTizrialNoDefeatingMinions()
	{
		UnlockAchievement(41, true);
	}
	
	void Unlock_DefeatTizrialNoTacticsMode()
	{
		UnlockAchievement(42, true);
	}
	
	//*******************************************************************************************
	
	// get achievement structure
	AchievementInfo GetAchievementInfo(int index)
	{					
		// No bounds check; the index must be 0 to 42 or the array access throws
		// ArrayIndexOutOfBoundsException.
		return m_miscAchievementInfo[index];
	}
	
	// check saved stats and unlock achievements that have already been earned
	void AwardRetroactiveAchievements()
	{
		// past the first level: tutorial achievement
		if(StatsGame.GetInstance().GetMaxLevelAbsolute() > 1)
		{
			// Passing false unlocks silently, with no pop-up flags, because these entries are
			// restored from saved progress.
			UnlockAchievement(0, false);
		}	
		
		// The loop bound comes from the menu's avatar icon count, and each slot index up to it is
		// read from m_avatarSlots; empty slots are skipped.
		for( int i=0; i<MenuScreenCommon.GetInstance().m_numEmptyAvatarIcons; i++ )
		{
			if(StatsGame.GetInstance().m_avatarSlots[i] != null)
			{
				StatsAvatar avatar = StatsGame.GetInstance().m_avatarSlots[i];
				int numYellow = 0;
				int numOrange = 0;
				
				// count rare (quality 2) and artefact (quality 3) items
				for( int j=0; j<4; j++ )
				{
					// Only the first four item slots are counted, and null slots are skipped.
					// Example: two rare and two artefact items unlock entries 14 and 16 but
					// neither 15 nor 17.
					if( avatar.m_items[j] != null )
					{
						if(avatar.m_items[j].m_quality == 2)
							numYellow += 1;
						
						if(avatar.m_items[j].m_quality == 3)
							numOrange += 1;
					}
				}
				
				if( numYellow > 0 )
					UnlockAchievement(14, false);
				if( numYellow == 4 )
					UnlockAchievement(15, false);
				if( numOrange > 0 )
					UnlockAchievement(16, false);
				if( numOrange == 4 )
					UnlockAchievement(17, false);
				
				// check character level
				if(avatar.m_level >= m_requiredLevel1)
					UnlockAchievement(18, false);
				
				if(avatar.m_level >= m_requiredLevel2)
					UnlockAchievement(19, false);
				
				if(avatar.m_level >= m_requiredLevel3)
					UnlockAchievement(29, false);
				
				// determine dps
				if(Globals.GetInstance().CalculateDps(avatar) > m_requiredDps1)
					UnlockAchievement(20, false);
				
				// Here dps must strictly exceed the threshold, unlike the >= in Unlock_ReachDps,
				// so an avatar at exactly 50.0 dps is not credited by this path.
				if(Globals.GetInstance().CalculateDps(avatar) > m_requiredDps2)
					UnlockAchievement(30, false);
			}
		}		
		
		// conditional: based on stage reached
		if(StatsGame.GetInstance().GetMaxLevelAbsolute() > 10)
			UnlockAchievement(21, false);
		
		// Stage progress stands in for the plain boss defeats only: a max level of 25 unlocks
		// entries 21 and 31. Timer and challenge entries are never awarded here.
		if(StatsGame.GetInstance().GetMaxLevelAbsolute() > 20)
			UnlockAchievement(31, false);
		
		if(StatsGame.GetInstance().GetMaxLevelAbsolute() > 30)
			UnlockAchievement(33, false);
		
		if(StatsGame.GetInstance().GetMaxLevelAbsolute() > 40)
			UnlockAchievement(35, false);
	}
	
	// unlock achievement by index if not already unlocked; optionally flag it for the unlock pop-up
	void UnlockAchievement( int missionID, boolean displayUnlock )
	{			
		// Nothing in this class sets m_alreadyUnlocked back to false, so each entry unlocks at
		// most once and repeated calls do nothing.
		if(m_miscAchievementInfo[missionID].m_alreadyUnlocked == false)
		{
			m_miscAchievementInfo[missionID].m_alreadyUnlocked = true;
			
			// This class sets the global flag but clears it only in Init.
			if(displayUnlock == true)
			{				
				m_miscAchievementInfo[missionID].m_unlockedThisFrame = true;			
				
				m_miscAchievementUnlockedThisFrame = true;
			}
		}
	}
	
	// apply the selected title's bonus once the first level has been passed
	void SetCurrentAchievementBonus()
	{
		// Before the first level has been passed no bonus is applied, matching the retroactive
		// tutorial check that uses the same > 1 test.
		if(StatsGame.GetInstance().GetMaxLevelAbsolute() > 1)
		    m_miscAchievementInfo[m_miscCurrentSelectedTitleIndex].ToggleBonus(1.0f);
	}
	
	// update achievement total 
	void UpdateAchievementPoints()
	{
		// Totals are rebuilt from scratch on each call, so calling it repeatedly never counts an
		// entry twice.
		int numPts = 0;
		int numAchievementsUnlocked = 0;
		
		for( int i=0; i<m_miscNumAchievements; i++ )
		{
			if(m_miscAchievementInfo[i].m_alreadyUnlocked)
			{
				numPts += m_miscAchievementInfo[i].m_achievementPointsRewarded;
				numAchievementsUnlocked += 1;
			}	
		}
		
		m_miscAchievementPointsTotal = numPts;
		m_miscNumAchievementsUnlocked = numAchievementsUnlocked;
	}
	
	// untoggle current bonus to begin selecting a new one
	void RemoveCurrentBonus()
	{		
		// No state records whether the bonus is applied, so calls must alternate: Remove, change
		// the selected index, then Reapply; calling Remove twice would subtract the bonus twice.
		m_miscAchievementInfo[m_miscCurrentSelectedTitleIndex].ToggleBonus(-1.0f);
	}
	
	// reapply the selected title's bonus
	void ReapplyCurrentBonus()
	{
		// Uses whatever index is selected at call time, so set m_miscCurrentSelectedTitleIndex
		// before calling this.
		m_miscAchievementInfo[m_miscCurrentSelectedTitleIndex].ToggleBonus(1.0f);		
	}

}

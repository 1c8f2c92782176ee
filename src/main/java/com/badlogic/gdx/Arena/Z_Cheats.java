/*
 * Holds one shared set of cheat overrides and applies the ones that are set to the game's
 * StatsGame and GlobalAchievements singletons. Most int fields use -1 as "leave the game's value
 * alone", so Init copies a field only when it differs from -1. Init indexes the avatar arrays in
 * StatsGame directly, so those arrays must already be built when it runs. SetLevelledGear strips
 * each avatar's first four item slots and calls SetStartingGear, which builds a new weapon and
 * armour from z_avatarStartingGearLevel and places them using MenuScreenCommon's inventory slots.
 */
package com.badlogic.gdx.Arena;

public class Z_Cheats 
{
	/**
	 * Created on the first GetInstance call; every later call returns the same object.
	 */
	private static Z_Cheats instance = null;
	/**
	 * The constructor does no setup, so every field starts at the default declared below.
	 */
	protected Z_Cheats() {}

	public static Z_Cheats GetInstance()
	{
		if(instance == null) { instance = new Z_Cheats(); }
		return instance;
	}
	
	//-----------------   DEFAULT SETTINGS    --------------------------
	// -1 means the cheat is not set
	boolean z_debugBuild = false;
	String z_date = "02/11/2016 Release";
	boolean z_cheatsEnabled = false;
	/**
	 * These three start at 0 rather than -1, so they always hold a real index instead of the "not
	 * set" marker.
	 */
	int z_startingScreen = 0;
	int z_startingMenuScreen = 0;
	int z_startingGameState = 0;
	
	int z_currentDifficulty = -1;
	int z_currentWorld = -1;
	int z_currentLevel = -1;
	int z_maxDifficulty = -1;
	int z_maxWorld = -1;
	int z_maxLevelWorld1 = -1;
	int z_maxLevelWorld2 = -1;
	int z_maxLevelWorld3 = -1;
	int z_maxLevelWorld4 = -1;
	/**
	 * Boolean cheats use three states: -1 leaves the game flag alone, 1 sets it true, 0 sets it
	 * false, and any other value also leaves it unchanged.
	 */
	int z_menuIsQuestScreen = -1;
	int z_menuCurrentChallengeLevel = -1;
	int z_menuMaxUnlockedChallenge = -1;
	int z_menuCurrentChallengePage = -1;
	int z_menuCompletedStory = -1;
	int z_menuFinishedChallengesTutorial = -1;
	int z_optionScrollingCombatTextDamage = -1;
	int z_optionScrollingCombatTextHeal = -1;
	int z_optionScrollingAbilityName = -1;
	int z_optionsMusicOn = -1;
	int z_optionsSoundOn = -1;
	int z_optionsConfirmBuySell = -1;
	int z_optionsAutoAttack = -1;
	/**
	 * For this flag, z_avatarCustomIndices and z_unlockAllAchievements, Init only checks for -1;
	 * any other value switches the cheat on, and the number itself is not read.
	 */
	int z_avatarSetMaxSkills = -1;
	int z_avatarCurrentXP = -1;
	int z_avatarDamageMultiplier = -1;
	int z_avatarCurrentLevel = -1;
	int z_avatarStartingGearLevel = -1;
	int z_avatarGeneralGearLevel = -1;
	int z_avatarNoItemModVariance = -1;
	int z_avatarUnlockAllItemMods = -1;
	int z_avatarCustomIndices = -1;
	/**
	 * Each index selects an entry in StatsGame.m_avatarStats. Indices 1 to 4 fill both the current
	 * party and the matching slot, while indices 5 to 7 fill only slots 4 to 6.
	 */
	int z_avatarIndex1 = -1;
	int z_avatarIndex2 = -1;
	int z_avatarIndex3 = -1;
	int z_avatarIndex4 = -1;
	int z_avatarIndex5 = -1;
	int z_avatarIndex6 = -1;
	int z_avatarIndex7 = -1;
	int z_gold = -1;
	int z_instantAppExitOnBackButton = -1;
	int z_loadGame = -1;
	int z_saveGame = -1;
	int z_tacticsForceAllow = -1;
	int z_tacticsCooldown = -1;
	int z_unlockAllAchievements = -1;
	int z_resetAllAchievements = -1;
	int z_godModeEnemies = -1;
	int z_godModePlayers = -1;
	int z_oneHitKillEnemies = -1;
	int z_showWaveCounter = -1;
	int z_customWorldEnemies = -1;
	int z_enemySpawnWaitTimer = -1;
	int z_customEnemies = -1;
	int z_customEnemy1 = -1;
	int z_customEnemy2 = -1;
	int z_customEnemy3 = -1;
	int z_customEnemy4 = -1;
	int z_customEnemy5 = -1;
	int z_customEnemy6 = -1;
	
	/**
	 * Copies each override that is set into the live game state. The order matters in one case:
	 * the XP block runs after the level block, so an XP override replaces the 0 that the level
	 * block writes.
	 */
	void Init()
	{
		if(z_maxDifficulty != -1) { StatsGame.GetInstance().m_maxUnlockedDifficulty = z_maxDifficulty;}
		if(z_maxWorld != -1) { StatsGame.GetInstance().m_maxUnlockedWorld = z_maxWorld;}
		if(z_maxLevelWorld1 != -1) { StatsGame.GetInstance().m_maxUnlockedLevel[0] = z_maxLevelWorld1;}
		if(z_maxLevelWorld2 != -1) { StatsGame.GetInstance().m_maxUnlockedLevel[1] = z_maxLevelWorld2;}
		if(z_maxLevelWorld3 != -1) { StatsGame.GetInstance().m_maxUnlockedLevel[2] = z_maxLevelWorld3;}
		if(z_maxLevelWorld4 != -1) { StatsGame.GetInstance().m_maxUnlockedLevel[3] = z_maxLevelWorld4;}
		if(z_menuMaxUnlockedChallenge != -1) { StatsGame.GetInstance().m_menuMaxUnlockedChallenge = z_menuMaxUnlockedChallenge;}
		if(z_menuCurrentChallengePage != -1) { StatsGame.GetInstance().m_menuCurrentChallengePage = z_menuCurrentChallengePage;}
		if (z_menuCurrentChallengeLevel != -1) { StatsGame.GetInstance().m_menuCurrentChallengeLevel = z_menuCurrentChallengeLevel; }
		
		if(z_menuIsQuestScreen != -1)
		{
			if(z_menuIsQuestScreen == 1) { StatsGame.GetInstance().m_menuIsQuestScreen = true; }
			else if(z_menuIsQuestScreen == 0) { StatsGame.GetInstance().m_menuIsQuestScreen = false; }
		}	
		
		if(z_menuCompletedStory != -1)
		{
			if(z_menuCompletedStory == 1) { StatsGame.GetInstance().m_menuCompletedStory = true; }
			else if(z_menuCompletedStory == 0) { StatsGame.GetInstance().m_menuCompletedStory = false; }
		}	
		
		if(z_menuFinishedChallengesTutorial != -1)
		{
			if (z_menuFinishedChallengesTutorial == 1) { StatsGame.GetInstance().m_menuFinishedChallengesTutorial = true; }
			else if (z_menuFinishedChallengesTutorial == 0) { StatsGame.GetInstance().m_menuFinishedChallengesTutorial = false; }
		}	
		
		if(z_currentDifficulty != -1) { StatsGame.GetInstance().m_currentDifficulty = z_currentDifficulty;}
		if(z_currentWorld != -1) { StatsGame.GetInstance().m_currentWorld = z_currentWorld; }
		// The cheat value counts levels from 1, but the stored level counts from 0. For example,
		// z_currentLevel = 3 stores 2.
		if(z_currentLevel != -1) { StatsGame.GetInstance().m_currentLevel = z_currentLevel - 1; }
		if(z_gold != -1) { StatsGame.GetInstance().m_currentGold = z_gold; }
		
		// Gives every avatar skill indices 0 through 6 in order, so each of its seven skill
		// positions holds its own index.
		if(z_avatarSetMaxSkills != -1)
		{
			for (int i=0; i<StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				for (int j=0; j<7; j++)
				{
					StatsGame.GetInstance().m_avatarStats[i].m_skillIndices[j] = j;
				}
			}
		}
		
		// Slots 7 to 11 are always cleared, so only the chosen avatars remain and m_avatarSlots
		// needs at least 12 entries. When index 1 to 4 is -1, only the m_currentAvatar entry is
		// cleared and the matching m_avatarSlots entry keeps its earlier value. When index 5 to 7
		// is -1, the slot itself is cleared.
		if(z_avatarCustomIndices != -1)
		{	
			if(z_avatarIndex1 != -1)
			{
				StatsGame.GetInstance().m_currentAvatar[0] = StatsGame.GetInstance().m_avatarStats[z_avatarIndex1];
				StatsGame.GetInstance().m_avatarSlots[0] = StatsGame.GetInstance().m_avatarStats[z_avatarIndex1];
			}
			else { StatsGame.GetInstance().m_currentAvatar[0] = null; }
			
			if(z_avatarIndex2 != -1)
			{
				StatsGame.GetInstance().m_currentAvatar[1] = StatsGame.GetInstance().m_avatarStats[z_avatarIndex2];
				StatsGame.GetInstance().m_avatarSlots[1] = StatsGame.GetInstance().m_avatarStats[z_avatarIndex2];
			}
			else { StatsGame.GetInstance().m_currentAvatar[1] = null; }
			
			if(z_avatarIndex3 != -1)
			{ 
				StatsGame.GetInstance().m_currentAvatar[2] = StatsGame.GetInstance().m_avatarStats[z_avatarIndex3];
				StatsGame.GetInstance().m_avatarSlots[2] = StatsGame.GetInstance().m_avatarStats[z_avatarIndex3];
			}
			else { StatsGame.GetInstance().m_currentAvatar[2] = null; }
			
			if(z_avatarIndex4 != -1)
			{ 
				StatsGame.GetInstance().m_currentAvatar[3] = StatsGame.GetInstance().m_avatarStats[z_avatarIndex4];
				StatsGame.GetInstance().m_avatarSlots[3] = StatsGame.GetInstance().m_avatarStats[z_avatarIndex4];
			}
			else { StatsGame.GetInstance().m_currentAvatar[3] = null; }
			
			if(z_avatarIndex5 != -1) { StatsGame.GetInstance().m_avatarSlots[4] = StatsGame.GetInstance().m_avatarStats[z_avatarIndex5]; }
			else{ StatsGame.GetInstance().m_avatarSlots[4] = null; }
			
			if(z_avatarIndex6 != -1) { StatsGame.GetInstance().m_avatarSlots[5] = StatsGame.GetInstance().m_avatarStats[z_avatarIndex6]; }
			else{ StatsGame.GetInstance().m_avatarSlots[5] = null; }
			
			if(z_avatarIndex7 != -1) { StatsGame.GetInstance().m_avatarSlots[6] = StatsGame.GetInstance().m_avatarStats[z_avatarIndex7]; }
			else { StatsGame.GetInstance().m_avatarSlots[6] = null; }
			
			StatsGame.GetInstance().m_avatarSlots[7] = null;
			StatsGame.GetInstance().m_avatarSlots[8] = null;
			StatsGame.GetInstance().m_avatarSlots[9] = null;
			StatsGame.GetInstance().m_avatarSlots[10] = null;
			StatsGame.GetInstance().m_avatarSlots[11] = null;
		}
		
		// Every avatar is set to the same level, its XP is reset to 0, and its next-level
		// threshold is recalculated for that level, so progress restarts at the start of the
		// forced level.
		if(z_avatarCurrentLevel != -1)
		{
			for (int i=0; i<StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsAvatar avatarStats = StatsGame.GetInstance().m_avatarStats[i];				
				avatarStats.SetLevel(z_avatarCurrentLevel);
				avatarStats.m_currentXP = 0;		
				avatarStats.m_nextLevelXP = GlobalGameNumbers.GetInstance().GetXPRequiredLevelled(z_avatarCurrentLevel);
			}
		}
		
		// Overwrites the 0 written by the level block above, because this block runs after it.
		if(z_avatarCurrentXP != -1)
		{
			for (int i=0; i<StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsAvatar avatarStats = StatsGame.GetInstance().m_avatarStats[i];
				avatarStats.m_currentXP = z_avatarCurrentXP;
			}
		}
		
		// Gated by z_unlockAllAchievements. Every misc achievement is marked unlocked, and then index
		// 4 alone is locked again.
		if(z_unlockAllAchievements != -1)
		{
			for (int i=0; i<GlobalAchievements.GetInstance().m_miscNumAchievements; i++)
			{
				GlobalAchievements.GetInstance().m_miscAchievementInfo[i].m_alreadyUnlocked = true;
			}
			GlobalAchievements.GetInstance().m_miscAchievementInfo[4].m_alreadyUnlocked = false;
		}
	}
	
	/**
	 * For each avatar, the loop index i is passed to Unequip as the avatar index, along with the
	 * slot number j. SetStartingGear then identifies the avatar by its own m_index instead.
	 */
	void SetLevelledGear()
	{
		for (int i=0; i<StatsGame.GetInstance().m_numTotalAvatars; i++)
		{
			StatsAvatar avatarStats = StatsGame.GetInstance().m_avatarStats[i];
			
			// UNEQUIP ALL
			for (int j = 0; j<4; j++)
			{
				// Empty slots are skipped. An occupied slot is unequipped first and then nulled,
				// so the item's equip effects are undone before the reference is dropped.
				if(avatarStats.m_items[j] != null)
				{
					avatarStats.m_items[j].Unequip(true, i, j);
					avatarStats.m_items[j] = null;
				}
			}
			
			// STARTING GEAR
			SetStartingGear(avatarStats);
		}
	}
	
	/**
	 * The weapon's damage range is the same for every avatar; only the weapon's third constructor
	 * argument changes with m_index. For armour, avatars 0 and 6 get type 2 at full value, avatars
	 * 1 and 4 get type 0 at 40 percent, and avatars 2, 3 and 5 get type 1 at 70 percent.
	 */
	void SetStartingGear(StatsAvatar avatarStats)
	{
		Item weapon = null;
		Item armour = null;
		
		int weaponDamageMin = GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(z_avatarStartingGearLevel);
		int weaponDamageMax = GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(z_avatarStartingGearLevel);
		
		int armourValue = 0;
		switch(avatarStats.m_index)
		{
			case 0:
			{
				weapon = new Item(true, 0, 0, weaponDamageMin, weaponDamageMax);
				
				armourValue = GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(z_avatarStartingGearLevel, 2);
				armour = new Item(false, 1, 2, armourValue, 0);
					
				break;
			}
			case 1:
			{
				weapon = new Item(true, 0, 1, weaponDamageMin, weaponDamageMax);
				
				armourValue = GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(z_avatarStartingGearLevel, 0);
				// The float product is cut down to an int, dropping the fraction. For example, a
				// base armour of 33 gives (int)13.2 = 13.
				armour = new Item(false, 1, 0, (int)((float)armourValue * 0.4f), 0);
				
				break;
			}
			case 2:
			{
				weapon = new Item(true, 0, 2, weaponDamageMin, weaponDamageMax);
				
				armourValue = GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(z_avatarStartingGearLevel, 1);
				// Uses the same truncation at 70 percent: a base of 33 gives (int)23.1 = 23, and a
				// base of 50 gives 35.
				armour = new Item(false, 1, 1, (int)((float)armourValue * 0.7f), 0);
				
				break;
			}
			case 3:
			{
				weapon = new Item(true, 0, 3, weaponDamageMin, weaponDamageMax);
				
				armourValue = GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(z_avatarStartingGearLevel, 1);
				armour = new Item(false, 1, 1, (int)((float)armourValue * 0.7f), 0);
				
				break;
			}
			case 4:
			{
				weapon = new Item(true, 0, 4, weaponDamageMin, weaponDamageMax);
				
				armourValue = GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(z_avatarStartingGearLevel, 0);
				armour = new Item(false, 1, 0, (int)((float)armourValue * 0.4f), 0);
				
				break;
			}
			case 5:
			{
				weapon = new Item(true, 0, 5, weaponDamageMin, weaponDamageMax);
				
				armourValue = GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(z_avatarStartingGearLevel, 1);
				armour = new Item(false, 1, 1, (int)((float)armourValue * 0.7f), 0);
				
				break;
			}
			case 6:
			{
				weapon = new Item(true, 0, 6, weaponDamageMin, weaponDamageMax);
				
				armourValue = GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(z_avatarStartingGearLevel, 2);
				armour = new Item(false, 1, 2, armourValue, 0);
				
				break;
			}
		}
		
		// The weapon goes to inventory slot 0 and the armour to slot 1. Each item is stored in
		// m_items under the same slot number that is passed to Equip.
		weapon.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[0].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[0].GetY());
	    avatarStats.m_items[0] = weapon;
	    weapon.Equip(true, avatarStats.m_index, 0);
	    
	    armour.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[1].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[1].GetY());
	    avatarStats.m_items[1] = armour;
	    armour.Equip(true, avatarStats.m_index, 1);
	}
}

/*
 * Persists the whole game state as flat key/value entries in the libGDX preferences store named
 * "myPrefs". That state covers progress, achievement counters and flags, options, party make-up,
 * each avatar's level, XP, skills and four equipped items, plus the inventory and shop. SaveGame
 * clears that store, rewrites every key from the StatsGame, GlobalAchievements and Globals
 * singletons, and then flushes. LoadGame reads the same keys back into those singletons, applies
 * any cheat overrides and rebuilds Item and Mod objects, with inventory and shop slots going
 * through the LoadItemsArray/SaveItemsArray pair that shares one key scheme. NewGame resets the
 * singletons to starting values and then calls SaveGame so the store matches; key strings must
 * stay identical between the save and load paths, since nothing else ties them together.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

//============================================================================================
// The SaveManager class handles storing and retrieving data to/from the file system, 
// including information about the options the player has set, the player's individual
// character stats, and everything in between.
//============================================================================================

public class SaveManager 
{
	/**
	 * Single shared instance, created lazily by GetInstance; it stays null until the first call.
	 */
	private static SaveManager instance = null;

	/**
	 * Being protected, this constructor can still be called from this package or a subclass;
	 * GetInstance is what hands out the shared object.
	 */
	protected SaveManager()
	{
		// Exists only to defeat instantiation
	}
	
	public static SaveManager GetInstance()
	{
		// The first call creates the instance and every later call returns that same object, so
		// state held on it lasts for the life of the program.
		if(instance == null) 
		{
			instance = new SaveManager();
		}
		return instance;
	}
	
	//------------------------------------------------------------------------------- 
	// Nothing to initialise.
	//-------------------------------------------------------------------------------
	
	void Init()
	{

	}
		
	//------------------------------------------------------------------------------
	// Loads the game state off the phone into the Arena engine
	//-----------------------------------------------------------------------------	
	
	void LoadGame(boolean menuScreen)
	{
		// Opens the same named store that SaveGame writes. libGDX returns 0 for a missing integer
		// key and false for a missing boolean, so on a store with no save the progress fields
		// below load as zeros rather than the NewGame starting values.
		Preferences preferences = Gdx.app.getPreferences("myPrefs");
		
		// Load the player's progress
		
		StatsGame.GetInstance().m_maxUnlockedDifficulty = preferences.getInteger("statsMaxDifficulty");
		StatsGame.GetInstance().m_maxUnlockedWorld = preferences.getInteger("statsMaxWorld");
		
		// Per-world level caps use 1-based key names (World1 to World4) for array indices 0 to 3;
		// SaveGame writes the same mapping, so both must change together.
		StatsGame.GetInstance().m_maxUnlockedLevel[0] = preferences.getInteger("statsMaxLevelWorld1");
		StatsGame.GetInstance().m_maxUnlockedLevel[1] = preferences.getInteger("statsMaxLevelWorld2");
		StatsGame.GetInstance().m_maxUnlockedLevel[2] = preferences.getInteger("statsMaxLevelWorld3");
		StatsGame.GetInstance().m_maxUnlockedLevel[3] = preferences.getInteger("statsMaxLevelWorld4");
	
		StatsGame.GetInstance().m_currentDifficulty = preferences.getInteger("statsCurrentDifficulty");
		StatsGame.GetInstance().m_currentWorld = preferences.getInteger("statsCurrentWorld");
		StatsGame.GetInstance().m_currentLevel = preferences.getInteger("statsCurrentLevel");
		
		StatsGame.GetInstance().m_currentGold = preferences.getInteger("statsGold");
		
		StatsGame.GetInstance().m_menuIsQuestScreen = preferences.getBoolean("statsIsQuestScreen");
		StatsGame.GetInstance().m_menuCompletedStory = preferences.getBoolean("statsCompletedStory");

		StatsGame.GetInstance().m_menuFinishedChallengesTutorial = preferences.getBoolean("statsFinishedChallengesTutorial");
		StatsGame.GetInstance().m_menuMaxUnlockedChallenge = preferences.getInteger("statsMaxUnlockedChallenge");
		StatsGame.GetInstance().m_menuCurrentChallengePage = preferences.getInteger("statsCurrentChallengePage");
		StatsGame.GetInstance().m_menuCurrentChallengeLevel = preferences.getInteger("statsCurrentChallengeLevel");
		
		// Achievement counters and flags are all read before AwardRetroactiveAchievements runs
		// below, so that call sees the saved totals rather than defaults.
		GlobalAchievements.GetInstance().m_miscAchievementPointsTotal = preferences.getInteger("achievementPointsTotal");
		GlobalAchievements.GetInstance().m_counterNumEnemiesKilledTotal = preferences.getInteger("achievementEnemiesKilledTotal");
		GlobalAchievements.GetInstance().m_miscCurrentViewedPage = preferences.getInteger("achievementCurrentViewedPage");
		GlobalAchievements.GetInstance().m_counterTotalDamageDelivered = preferences.getInteger("achievementTotalDamageDelivered");
		GlobalAchievements.GetInstance().m_counterTotalDamageHealed = preferences.getInteger("achievementTotalDamageHealed");
		GlobalAchievements.GetInstance().m_counterItemsSold = preferences.getInteger("achievementItemsSold");
		GlobalAchievements.GetInstance().m_counterItemsBought = preferences.getInteger("achievementItemsBought");
		
		GlobalAchievements.GetInstance().m_miscCurrentSelectedTitleIndex = preferences.getInteger("achievementCurrentSelectedTitleIndex");
		
		StatsGame.GetInstance().m_shopItemLevel = preferences.getInteger("statsShopItemLevel");
		
		// One boolean per achievement, keyed by its index; for example achievement 7 reads
		// "achievementUnlocked7". The count comes from GlobalAchievements, so changing that count
		// changes which keys are read and written.
		for (int i = 0; i < GlobalAchievements.GetInstance().m_miscNumAchievements; i++)
		{
			String counterString = String.valueOf(i);
			String tempString = "achievementUnlocked" + counterString;
			GlobalAchievements.GetInstance().m_miscAchievementInfo[i].m_alreadyUnlocked = preferences.getBoolean(tempString); 
		}
		
		// Award any achievements the loaded progress already qualifies for.
		
		GlobalAchievements.GetInstance().AwardRetroactiveAchievements();
		
		// Only overwrite the options that were actually saved; otherwise keep the defaults.
		
		if (preferences.contains("alreadyShownLiteMessage"))
		{
			Globals.GetInstance().g_hasAlreadyShownLiteMessage = preferences.getBoolean("alreadyShownLiteMessage");
		}
		if (preferences.contains("optionsMusic"))
		{
			Globals.GetInstance().g_optionsMusicOn = preferences.getBoolean("optionsMusic");
		}
		if (preferences.contains("optionsSound"))
		{
			Globals.GetInstance().g_optionsSoundOn = preferences.getBoolean("optionsSound");
		}
		if (preferences.contains("optionsScrollingAbilityName"))
		{
			Globals.GetInstance().g_optionScrollingAbilityName = preferences.getBoolean("optionsScrollingAbilityName");
		}
		if (preferences.contains("optionsDamageValues"))
		{
			Globals.GetInstance().g_optionScrollingCombatTextDamage = preferences.getBoolean("optionsDamageValues");
		}
		if (preferences.contains("optionsHealingValues"))
		{
			Globals.GetInstance().g_optionScrollingCombatTextHeal = preferences.getBoolean("optionsHealingValues");
		}
		if (preferences.contains("optionsAutoAttack"))
		{
			Globals.GetInstance().g_optionsAutoAttack = preferences.getBoolean("optionsAutoAttack");
		}
		if (preferences.contains("optionsConfirmBuySell"))
		{
			Globals.GetInstance().g_optionsConfirmBuySell = preferences.getBoolean("optionsConfirmBuySell");
		}

		// Do we need to modify any of the options using cheats?
		
		if (Z_Cheats.GetInstance().z_cheatsEnabled == true)
		{
			// Each cheat override is tri-state: -1 leaves the loaded option alone, 0 forces it off
			// and any other value forces it on. These run after the saved options are read, so
			// they take precedence, and the next SaveGame writes the overridden values into the
			// store.
			if (Z_Cheats.GetInstance().z_optionScrollingCombatTextDamage != -1)
			{
				if (Z_Cheats.GetInstance().z_optionScrollingCombatTextDamage == 0) Globals.GetInstance().g_optionScrollingCombatTextDamage = false;
				else Globals.GetInstance().g_optionScrollingCombatTextDamage = true;
			}
			if (Z_Cheats.GetInstance().z_optionScrollingCombatTextHeal != -1)
			{
				if (Z_Cheats.GetInstance().z_optionScrollingCombatTextHeal == 0) Globals.GetInstance().g_optionScrollingCombatTextHeal = false;
				else Globals.GetInstance().g_optionScrollingCombatTextHeal = true;
			}
			if (Z_Cheats.GetInstance().z_optionScrollingAbilityName != -1)
			{
				if (Z_Cheats.GetInstance().z_optionScrollingAbilityName == 0) Globals.GetInstance().g_optionScrollingAbilityName = false;
				else Globals.GetInstance().g_optionScrollingAbilityName = true;
			}
			if (Z_Cheats.GetInstance().z_optionsMusicOn != -1)
			{
				if (Z_Cheats.GetInstance().z_optionsMusicOn == 0) Globals.GetInstance().g_optionsMusicOn = false;
				else Globals.GetInstance().g_optionsMusicOn = true;
			}
			if (Z_Cheats.GetInstance().z_optionsSoundOn != -1)
			{
				if (Z_Cheats.GetInstance().z_optionsSoundOn == 0) Globals.GetInstance().g_optionsSoundOn = false;
				else Globals.GetInstance().g_optionsSoundOn = true;
			}
			if (Z_Cheats.GetInstance().z_optionsConfirmBuySell != -1)
			{
				if (Z_Cheats.GetInstance().z_optionsConfirmBuySell == 0) Globals.GetInstance().g_optionsConfirmBuySell = false;
				else Globals.GetInstance().g_optionsConfirmBuySell = true;
			}
			if (Z_Cheats.GetInstance().z_optionsAutoAttack != -1)
			{
				if (Z_Cheats.GetInstance().z_optionsAutoAttack == 0) Globals.GetInstance().g_optionsAutoAttack = false;
				else Globals.GetInstance().g_optionsAutoAttack = true;
			}
			// Any value other than -1 triggers the reset, including 0. It runs after
			// AwardRetroactiveAchievements, so unlock flags set by that call are cleared as well;
			// the viewed page and selected title index are set to 1 here.
			if (Z_Cheats.GetInstance().z_resetAllAchievements != -1)
			{
				// Disable all the achievements
				
				GlobalAchievements.GetInstance().m_miscAchievementPointsTotal = 0;
				GlobalAchievements.GetInstance().m_counterNumEnemiesKilledTotal = 0;
				GlobalAchievements.GetInstance().m_miscCurrentViewedPage = 1;
				GlobalAchievements.GetInstance().m_counterTotalDamageDelivered = 0;
				GlobalAchievements.GetInstance().m_counterTotalDamageHealed = 0;
				GlobalAchievements.GetInstance().m_counterItemsSold = 0;
				GlobalAchievements.GetInstance().m_counterItemsBought = 0;
				GlobalAchievements.GetInstance().m_miscCurrentSelectedTitleIndex = 1;
				
				for (int i = 0; i < GlobalAchievements.GetInstance().m_miscNumAchievements; i++)
				{
					GlobalAchievements.GetInstance().m_miscAchievementInfo[i].m_alreadyUnlocked = false;
				}
			}
		}
		
		// Now for each party member slot, load the proper stats.
		
		String counterString;
		String tempString;
		
		// Party slots store avatar indices: -1 marks an empty slot, and any other value indexes
		// m_avatarStats. For example, "playerSlot2" holding 3 puts m_avatarStats[3] in slot 2, so
		// the slot references the shared StatsAvatar object rather than a copy.
		for (int i = 0; i < MenuScreenCommon.GetInstance().m_numEmptyAvatarIcons; i++)
		{
			counterString = String.valueOf(i);
			tempString = "playerSlot" + counterString;
			
			if (preferences.getInteger(tempString) == -1) StatsGame.GetInstance().m_avatarSlots[i] = null;
			else StatsGame.GetInstance().m_avatarSlots[i] = StatsGame.GetInstance().m_avatarStats[preferences.getInteger(tempString)];
		}
		
		// The four active-party entries are decoded the same way as the slots, so an avatar that
		// is both slotted and active is one object reached through two references.
		for (int i = 0; i < 4; i++)
		{
			counterString = String.valueOf(i);
			tempString = "playerCurrentActive" + counterString;
			
			if (preferences.getInteger(tempString) == -1) StatsGame.GetInstance().m_currentAvatar[i] = null;
			else StatsGame.GetInstance().m_currentAvatar[i] = StatsGame.GetInstance().m_avatarStats[preferences.getInteger(tempString)];
		}
		
		// Per-avatar keys append the avatar index, for example "playerLevel0" and
		// "playerCurrentXP0". SetLevel runs before the two XP fields are assigned, so the saved XP
		// values are the ones left in place afterwards.
		for (int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
		{
			counterString = String.valueOf(i);
			
			StatsAvatar avatar = StatsGame.GetInstance().m_avatarStats[i];
			
			tempString = "playerLevel" + counterString;
			avatar.SetLevel(preferences.getInteger(tempString));

			tempString = "playerCurrentXP" + counterString;
			avatar.m_currentXP = preferences.getInteger(tempString);

			tempString = "playerNextXP" + counterString;
			avatar.m_nextLevelXP = preferences.getInteger(tempString);
			
			// Do the player's skills
			
			for (int j = 0; j < StatsGame.GetInstance().m_numMaxSkills; j++)
			{
				String counterStringSkill = String.valueOf(j);
				tempString = "player" + counterString + "SkillIndex" + counterStringSkill;
				
				avatar.m_skillIndices[j] = preferences.getInteger(tempString);
			}
			
			// Now load the player's items
			
			for (int j = 0; j < 4; j++)
			{
				// Only empty equipment slots are filled from the store. An item already held in
				// memory is kept, and on the menu screen it only gets a fresh icon placed at
				// inventory slot j's position.
				if (avatar.m_items[j] == null)
				{
					Item item = new Item();
					String counterString2 = String.valueOf(j);
					
					// The Null flag is read first. SaveGame writes it for every equipment slot,
					// true when the slot was empty, and the item fields below exist in the store
					// only when it was false.
					tempString = "player" + counterString + "Item" + counterString2 + "Null";
					boolean isItemNull = preferences.getBoolean(tempString);
					
					if (isItemNull == false)
					{
						tempString = "player" + counterString + "Item" + counterString2 + "ItemIndex";
						item.m_itemIndex = preferences.getInteger(tempString);
						tempString = "player" + counterString + "Item" + counterString2 + "ItemSubIndex";
						item.m_itemSubIndex = preferences.getInteger(tempString);
						tempString = "player" + counterString + "Item" + counterString2 + "ItemQuality";
						item.m_quality = preferences.getInteger(tempString);
						tempString = "player" + counterString + "Item" + counterString2 + "ItemValue";
						item.m_value = preferences.getInteger(tempString);
						tempString = "player" + counterString + "Item" + counterString2 + "ItemName";
						item.m_name = preferences.getString(tempString);
						tempString = "player" + counterString + "Item" + counterString2 + "ItemTypeName";
						item.m_itemTypeString = preferences.getString(tempString);
						tempString = "player" + counterString + "Item" + counterString2 + "ItemEnchantValue";
						item.m_itemLevel = preferences.getInteger(tempString);
						
						// The mod count drives the loop below. Each mod key uses a lowercase
						// "item", so avatar 0, slot 2, mod 1 reads "player0item2Mod1ModType", and
						// it must match SaveGame exactly because keys are case-sensitive.
						tempString = "player" + counterString + "Item" + counterString2 + "ItemNumMods";
						item.m_numMods = preferences.getInteger(tempString);
						
						for (int k = 0; k < item.m_numMods; k++)
						{
							Mod mod = new Mod();
							
							String counterString3 = String.valueOf(k);
							tempString = "player" + counterString + "item" + counterString2 + "Mod" + counterString3 + "ModType";
							mod.m_modType = preferences.getInteger(tempString);
							
							tempString = "player" + counterString + "item" + counterString2 + "Mod" + counterString3 + "ModValue";
							mod.m_statValue = preferences.getFloat(tempString);
							
							tempString = "player" + counterString + "item" + counterString2 + "Mod" + counterString3 + "ModValueMax";
							mod.m_statValueMax = preferences.getFloat(tempString);
							
							tempString = "player" + counterString + "item" + counterString2 + "Mod" + counterString3 + "ModEnchanted";
							mod.m_enchantedMod = preferences.getBoolean(tempString);

							item.m_mods.add(mod);
						}
						
						// A value of -1 marks an ordinary item. Any other value passes the fully
						// loaded item, mods included, to CheckModifyUniqueItem, which is why this
						// step comes after the mod loop and before the item is handed to Equip
						// with avatar index i and slot j.
						tempString = "player" + counterString + "Item" + counterString2 + "ItemUniqueIdentifier";
						item.m_uniqueIdentifier = preferences.getInteger(tempString);
							
						if (item.m_uniqueIdentifier != -1)
						{						
							UniqueItemsList.GetInstance().CheckModifyUniqueItem(item, item.m_uniqueIdentifier);
						}
						
						// Equip the item
						
						item.Equip(true, i, j);
					}
				}
				else if (menuScreen == true)
				{
					// Equipped items are positioned at m_inventorySlots[0] to [3], the same first
					// four slots that SaveItemsArray and LoadItemsArray skip.
					avatar.m_items[j].CreateIcon();
					avatar.m_items[j].SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[j].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[j].GetY());
				}
			}
		}

		// Inventory (0) is loaded before the shop (1); both go through one helper, and only the
		// key prefix and the slot range differ.
		LoadItemsArray(preferences, 0, menuScreen);
		LoadItemsArray(preferences, 1, menuScreen);
	}

	//------------------------------------------------------------------------------
	// Saves the game state from the Arena engine onto the phone
	//-----------------------------------------------------------------------------		
	
	void SaveGame(boolean exitGameSave)
	{
		// Save the game
		
		Preferences preferences = Gdx.app.getPreferences("myPrefs");
		
		// Clearing first drops every key from the previous save, so an equipment slot that is now
		// empty, or an item that now has fewer mods, leaves no stale fields behind. It also
		// removes any key that this method does not write back.
		preferences.clear();
		
		preferences.putInteger("statsMaxDifficulty", StatsGame.GetInstance().m_maxUnlockedDifficulty);
		preferences.putInteger("statsMaxWorld", StatsGame.GetInstance().m_maxUnlockedWorld);
		
		preferences.putInteger("statsMaxLevelWorld1", StatsGame.GetInstance().m_maxUnlockedLevel[0]);
		preferences.putInteger("statsMaxLevelWorld2", StatsGame.GetInstance().m_maxUnlockedLevel[1]);
		preferences.putInteger("statsMaxLevelWorld3", StatsGame.GetInstance().m_maxUnlockedLevel[2]);
		preferences.putInteger("statsMaxLevelWorld4", StatsGame.GetInstance().m_maxUnlockedLevel[3]);
		
		preferences.putInteger("statsCurrentDifficulty", StatsGame.GetInstance().m_currentDifficulty);
		preferences.putInteger("statsCurrentWorld", StatsGame.GetInstance().m_currentWorld);
		preferences.putInteger("statsCurrentLevel", StatsGame.GetInstance().m_currentLevel);

		preferences.putInteger("statsGold", StatsGame.GetInstance().m_currentGold);
		
		// This flag is written here but LoadGame does not read it back; NewGame sets it to true
		// before it saves.
		preferences.putBoolean("gameStartedAtLeastOnce", Globals.GetInstance().g_gameStartedAtLeastOnce); 	
		
		preferences.putBoolean("statsIsQuestScreen", StatsGame.GetInstance().m_menuIsQuestScreen); 
		preferences.putBoolean("statsCompletedStory", StatsGame.GetInstance().m_menuCompletedStory);
		
		preferences.putBoolean("statsFinishedChallengesTutorial", StatsGame.GetInstance().m_menuFinishedChallengesTutorial);
		preferences.putInteger("statsMaxUnlockedChallenge", StatsGame.GetInstance().m_menuMaxUnlockedChallenge);
		preferences.putInteger("statsCurrentChallengePage", StatsGame.GetInstance().m_menuCurrentChallengePage);
		preferences.putInteger("statsCurrentChallengeLevel", StatsGame.GetInstance().m_menuCurrentChallengeLevel);
		
		preferences.putInteger("achievementPointsTotal", GlobalAchievements.GetInstance().m_miscAchievementPointsTotal);
		preferences.putInteger("achievementEnemiesKilledTotal", GlobalAchievements.GetInstance().m_counterNumEnemiesKilledTotal);
		preferences.putInteger("achievementCurrentViewedPage", GlobalAchievements.GetInstance().m_miscCurrentViewedPage);
		preferences.putInteger("achievementTotalDamageDelivered", GlobalAchievements.GetInstance().m_counterTotalDamageDelivered);
		preferences.putInteger("achievementTotalDamageHealed", GlobalAchievements.GetInstance().m_counterTotalDamageHealed);
		preferences.putInteger("achievementItemsSold", GlobalAchievements.GetInstance().m_counterItemsSold);
		preferences.putInteger("achievementItemsBought", GlobalAchievements.GetInstance().m_counterItemsBought);
		
		preferences.putInteger("achievementCurrentSelectedTitleIndex", GlobalAchievements.GetInstance().m_miscCurrentSelectedTitleIndex);

		preferences.putInteger("statsShopItemLevel", StatsGame.GetInstance().m_shopItemLevel);
		
		// Mirrors LoadGame's "achievementUnlocked" + index keys over the same achievement count.
		for (int i = 0; i < GlobalAchievements.GetInstance().m_miscNumAchievements; i++)
		{
			String counterString = String.valueOf(i);
			String tempString = "achievementUnlocked" + counterString;
			preferences.putBoolean(tempString, GlobalAchievements.GetInstance().m_miscAchievementInfo[i].m_alreadyUnlocked); 
		}

		// Options are written unconditionally, so after any save the contains checks in LoadGame
		// succeed for every one of them.
		preferences.putBoolean("optionsMusic", Globals.GetInstance().g_optionsMusicOn); 	
		preferences.putBoolean("optionsSound", Globals.GetInstance().g_optionsSoundOn); 	
		preferences.putBoolean("optionsScrollingAbilityName", Globals.GetInstance().g_optionScrollingAbilityName); 
		preferences.putBoolean("optionsDamageValues", Globals.GetInstance().g_optionScrollingCombatTextDamage); 
		preferences.putBoolean("optionsHealingValues", Globals.GetInstance().g_optionScrollingCombatTextHeal); 
		preferences.putBoolean("optionsAutoAttack", Globals.GetInstance().g_optionsAutoAttack); 
		preferences.putBoolean("optionsConfirmBuySell", Globals.GetInstance().g_optionsConfirmBuySell); 	
		
		preferences.putBoolean("alreadyShownLiteMessage", Globals.GetInstance().g_hasAlreadyShownLiteMessage); 

		// Save the avatar data
		
		String tempString;
		String counterString;
		
		// Party slots, stored as avatar indices (-1 for an empty slot)
		
		for (int i = 0; i < MenuScreenCommon.GetInstance().m_numEmptyAvatarIcons; i++)
		{
			counterString = String.valueOf(i);
			tempString = "playerSlot" + counterString;

			// Save the index of the avatar in the slot
			
			if (StatsGame.GetInstance().m_avatarSlots[i] != null)
			{
				// An avatar is stored by its m_index, which LoadGame uses to index m_avatarStats,
				// so for the round trip to restore the same avatar, m_index must equal the
				// avatar's position in that array.
				preferences.putInteger(tempString, StatsGame.GetInstance().m_avatarSlots[i].m_index);
			}
			else preferences.putInteger(tempString, -1);
		}
			
		// The four active-party entries use the same -1 convention for an empty entry.
		for (int i = 0; i < 4; i++)
		{
			counterString = String.valueOf(i);
			tempString = "playerCurrentActive" + counterString;

			if (StatsGame.GetInstance().m_currentAvatar[i] != null)
			{
				preferences.putInteger(tempString, StatsGame.GetInstance().m_currentAvatar[i].m_index);
			}
			else preferences.putInteger(tempString, -1);
		}
		
		// m_level is stored directly here, while LoadGame restores it through SetLevel.
		for (int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
		{
			counterString = String.valueOf(i);
			
			StatsAvatar avatar = StatsGame.GetInstance().m_avatarStats[i];

			tempString = "playerLevel" + counterString;
			preferences.putInteger(tempString, avatar.m_level);

			tempString = "playerCurrentXP" + counterString;
			preferences.putInteger(tempString, avatar.m_currentXP);

			tempString = "playerNextXP" + counterString;
			preferences.putInteger(tempString, avatar.m_nextLevelXP);
			
			// Do the player's skills
			
			for (int j = 0; j < StatsGame.GetInstance().m_numMaxSkills; j++)
			{
				String counterStringSkill = String.valueOf(j);
				tempString = "player" + counterString + "SkillIndex" + counterStringSkill;
				
				preferences.putInteger(tempString, avatar.m_skillIndices[j]);
			}

			// Now save the player's items
			
			for (int j = 0; j < 4; j++)
			{
				String counterString2 = String.valueOf(j);

				// Each of the four equipment slots gets a Null flag, written after any item
				// fields, whether or not those fields were written.
				boolean isItemNull = false;
				Item saveItem = avatar.m_items[j];
				
				if (saveItem != null)
				{
					tempString = "player" + counterString + "Item" + counterString2 + "ItemIndex";
					preferences.putInteger(tempString, saveItem.m_itemIndex);

					tempString = "player" + counterString + "Item" + counterString2 + "ItemSubIndex";
					preferences.putInteger(tempString, saveItem.m_itemSubIndex);
					
					tempString = "player" + counterString + "Item" + counterString2 + "ItemQuality";
					preferences.putInteger(tempString, saveItem.m_quality);					

					tempString = "player" + counterString + "Item" + counterString2 + "ItemValue";
					preferences.putInteger(tempString, saveItem.m_value);					
					
					tempString = "player" + counterString + "Item" + counterString2 + "ItemName";
					preferences.putString(tempString, saveItem.m_name);					

					tempString = "player" + counterString + "Item" + counterString2 + "ItemTypeName";
					preferences.putString(tempString, saveItem.m_itemTypeString);
					
					tempString = "player" + counterString + "Item" + counterString2 + "ItemEnchantValue";
					preferences.putInteger(tempString, saveItem.m_itemLevel);
					
					tempString = "player" + counterString + "Item" + counterString2 + "ItemNumMods";
					preferences.putInteger(tempString, saveItem.m_numMods);

					for (int k = 0; k < saveItem.m_numMods; k++)
					{
						String counterString3 = String.valueOf(k);
						
						// These mod keys use lowercase "item" and put the mod index before the
						// field name, unlike the "ModType" + index form in SaveItemsArray;
						// LoadGame reads exactly this scheme.
						tempString = "player" + counterString + "item" + counterString2 + "Mod" + counterString3 + "ModType";
						preferences.putInteger(tempString, saveItem.m_mods.get(k).m_modType);
						
						tempString = "player" + counterString + "item" + counterString2 + "Mod" + counterString3 + "ModValue";
						preferences.putFloat(tempString, saveItem.m_mods.get(k).m_statValue);
						
						tempString = "player" + counterString + "item" + counterString2 + "Mod" + counterString3 + "ModValueMax";
						preferences.putFloat(tempString, saveItem.m_mods.get(k).m_statValueMax);	

						tempString = "player" + counterString + "item" + counterString2 + "Mod" + counterString3 + "ModEnchanted";
						preferences.putBoolean(tempString, saveItem.m_mods.get(k).m_enchantedMod);	
					}
					
					tempString = "player" + counterString + "Item" + counterString2 + "ItemUniqueIdentifier";
					preferences.putInteger(tempString, saveItem.m_uniqueIdentifier);					
				}
				else
				{
					isItemNull = true;
				}
				
				tempString = "player" + counterString + "Item" + counterString2 + "Null";
				preferences.putBoolean(tempString, isItemNull);
			}
		}
		
		// Store the player's inventory and shop items
		
		SaveItemsArray(preferences, 0);
		SaveItemsArray(preferences, 1);
		
		// Stores the argument as the "exitGameSave" flag; NewGame passes false, and LoadGame does
		// not read this key.
		if (exitGameSave == true)
		{
			preferences.putBoolean("exitGameSave", true);
		}
		else
		{
			preferences.putBoolean("exitGameSave", false);
		}
		
		// flush commits the cleared and rewritten store to storage; the put and clear calls above
		// only change the in-memory preferences until then.
		preferences.flush();
	}
	
	//------------------------------------------------------------------------------
	// A bunch of stats need to be spoofed out so that a new game is created.
	//-----------------------------------------------------------------------------

	void NewGame()
	{
		// Fix up the global stats
		
		Globals.GetInstance().g_gameStartedAtLeastOnce = true;

		// Starting caps are 1, while the current level and the current challenge level below start
		// at 0.
		StatsGame.GetInstance().m_maxUnlockedDifficulty = 1;
		StatsGame.GetInstance().m_maxUnlockedWorld = 1;
		
		StatsGame.GetInstance().m_maxUnlockedLevel[0] = 1;
		StatsGame.GetInstance().m_maxUnlockedLevel[1] = 1;
		StatsGame.GetInstance().m_maxUnlockedLevel[2] = 1;
		StatsGame.GetInstance().m_maxUnlockedLevel[3] = 1;
	
		StatsGame.GetInstance().m_currentDifficulty = 1;
		StatsGame.GetInstance().m_currentWorld = 1;
		StatsGame.GetInstance().m_currentLevel = 0;
		
		StatsGame.GetInstance().m_currentGold = 0;
		
		StatsGame.GetInstance().m_menuIsQuestScreen = true;
		StatsGame.GetInstance().m_menuCompletedStory = false;
		
		StatsGame.GetInstance().m_menuFinishedChallengesTutorial = false;
		StatsGame.GetInstance().m_menuMaxUnlockedChallenge = 1;
		StatsGame.GetInstance().m_menuCurrentChallengePage = 1;
		StatsGame.GetInstance().m_menuCurrentChallengeLevel = 0;
		
		StatsGame.GetInstance().m_shopItemLevel = 1;
		
		GlobalAchievements.GetInstance().m_miscAchievementPointsTotal = 0;
		GlobalAchievements.GetInstance().m_counterNumEnemiesKilledTotal = 0;
		GlobalAchievements.GetInstance().m_miscCurrentViewedPage = 1;
		GlobalAchievements.GetInstance().m_counterTotalDamageDelivered = 0;
		GlobalAchievements.GetInstance().m_counterTotalDamageHealed = 0;
		GlobalAchievements.GetInstance().m_counterItemsSold = 0;
		GlobalAchievements.GetInstance().m_counterItemsBought = 0;
		GlobalAchievements.GetInstance().m_miscCurrentSelectedTitleIndex = 0;
		
		// Also reset whether the lite message has been shown
		
		Globals.GetInstance().g_hasAlreadyShownLiteMessage = false;
		
		// Clear every achievement
		
		for (int i = 0; i < GlobalAchievements.GetInstance().m_miscNumAchievements; i++)
		{
			GlobalAchievements.GetInstance().m_miscAchievementInfo[i].m_alreadyUnlocked = false;
		}
		
		// Create the shop items
		
		StatsGame.GetInstance().GenerateShopItems();
		
		// Now set up the party slots and the active party
		
		for (int i = 0; i < MenuScreenCommon.GetInstance().m_numEmptyAvatarIcons; i++)
		{
			// Every party slot and all four active entries are emptied before seeding, so no
			// avatar chosen in an earlier game stays referenced.
			StatsGame.GetInstance().m_avatarSlots[i] = null;
		}
		
		for (int i = 0; i < 4; i++)
		{
			StatsGame.GetInstance().m_currentAvatar[i] = null;
		}
		
		// Avatars 0 and 1 start both in party slots 0 and 1 and in the first two active entries,
		// through the same shared references.
		StatsGame.GetInstance().m_avatarSlots[0] = StatsGame.GetInstance().m_avatarStats[0];
		StatsGame.GetInstance().m_currentAvatar[0] = StatsGame.GetInstance().m_avatarStats[0];
		
		StatsGame.GetInstance().m_avatarSlots[1] = StatsGame.GetInstance().m_avatarStats[1];
		StatsGame.GetInstance().m_currentAvatar[1] = StatsGame.GetInstance().m_avatarStats[1];
		
		// Unequip any items, and reset the player's level and XP
		
		for (int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
		{
			StatsAvatar avatar = StatsGame.GetInstance().m_avatarStats[i];

			for (int j = 0; j < 4; j++)
			{
				// Unequip is given avatar index i and slot j while the item is still held in
				// m_items[j]; the slot is cleared only after that call returns.
				if (avatar.m_items[j] != null)
				{
					avatar.m_items[j].Unequip(true, i, j);
					avatar.m_items[j] = null;
				}
			}
			
			// The level is reset before ResetDerivedStats runs, and the next-level XP is taken
			// from GlobalGameNumbers for level 1 rather than stored as a constant here.
			avatar.SetLevel(1);
			avatar.ResetDerivedStats();
			
			avatar.m_currentXP = 0;
			avatar.m_nextLevelXP = GlobalGameNumbers.GetInstance().GetXPRequiredLevelled(1);
		}
		
		// Set up the standard skill indices for the game
		
		StatsGame.GetInstance().SetStartingSkillIndices();
		
		// Clear the inventory
		
		for (int i = 0; i < MenuScreenCommon.GetInstance().m_numInventorySlots; i++)
		{
			// Clears every inventory slot, including the first four that the save helpers skip,
			// before GenerateStartingEquipment runs.
			StatsGame.GetInstance().m_inventoryItems[i] = null;
		}
		
		StatsGame.GetInstance().GenerateStartingEquipment();
		
		// Write the game to the phone
		
		SaveGame(false);
	}
	
	//------------------------------------------------------------------------------
	// Saves the inventory (0) or shop (1) items.
	//-----------------------------------------------------------------------------

	void SaveItemsArray(Preferences preferences, int arrayIndex)
	{
		// numSlots stays 0 for any arrayIndex other than 0 or 1, so the loop then writes nothing;
		// 0 selects the inventory and 1 the shop.
		int numSlots = 0;
		int numStart = 0;
		String itemString = "";
		
		if (arrayIndex == 0)
		{
			numSlots = MenuScreenCommon.GetInstance().m_numInventorySlots;
			numStart = 4; // The first 4 inventory slots are skipped
			itemString = "itemInventory";
		}
		else if (arrayIndex == 1)
		{
			numSlots = MenuScreenCommon.GetInstance().m_numShopItems;
			numStart = 0;
			itemString = "itemShop"; 
		}
		
		// The inventory starts at slot 4 because LoadGame places equipped items at slots 0 to 3,
		// and those items are stored per avatar. With 20 inventory slots, for example, slots 4 to
		// 19 are written.
		for (int i = numStart; i < numSlots; i++)
		{
			String counterString = String.valueOf(i);

			String tempString;

			boolean isItemNull = false;
			
			Item saveItem = null;
			
			if (arrayIndex == 0)
			{
				saveItem = StatsGame.GetInstance().m_inventoryItems[i];
			}
			else if (arrayIndex == 1)
			{
				saveItem = StatsGame.GetInstance().m_shopItems[i];
			}
			
			if (saveItem != null)
			{
				// Keys are the prefix, the slot number and the field name; shop slot 3 gives
				// "itemShop3Index". The "EnchantValue" key carries m_itemLevel.
				tempString = itemString + counterString + "Index";
				preferences.putInteger(tempString, saveItem.m_itemIndex);
				
				tempString = itemString + counterString + "SubIndex";
				preferences.putInteger(tempString, saveItem.m_itemSubIndex);
				
				tempString = itemString + counterString + "Quality";
				preferences.putInteger(tempString, saveItem.m_quality);
				
				tempString = itemString + counterString + "Value";
				preferences.putInteger(tempString, saveItem.m_value);					
				
				tempString = itemString + counterString + "Name";
				preferences.putString(tempString, saveItem.m_name);					
				
				tempString = itemString + counterString + "TypeName";
				preferences.putString(tempString, saveItem.m_itemTypeString);
				
				tempString = itemString + counterString + "EnchantValue";
				preferences.putInteger(tempString, saveItem.m_itemLevel);	

				tempString = itemString + counterString + "NumMods";
				preferences.putInteger(tempString, saveItem.m_numMods);

				for (int j = 0; j < saveItem.m_numMods; j++)
				{
					String counterString2 = String.valueOf(j);
					
					// Here the mod index follows the field name, so inventory slot 5, mod 0 gives
					// "itemInventory5ModType0"; LoadItemsArray builds keys in the same order.
					tempString = itemString + counterString + "ModType" + counterString2;
					preferences.putInteger(tempString, saveItem.m_mods.get(j).m_modType);
					
					tempString = itemString + counterString + "ModValue" + counterString2;
					preferences.putFloat(tempString, saveItem.m_mods.get(j).m_statValue);
					
					tempString = itemString + counterString + "ModValueMax" + counterString2;
					preferences.putFloat(tempString, saveItem.m_mods.get(j).m_statValueMax);	
					
					tempString = itemString + counterString + "ModEnchanted" + counterString2;
					preferences.putBoolean(tempString, saveItem.m_mods.get(j).m_enchantedMod);							
				}
				
				tempString = itemString + counterString + "UniqueIdentifier"; 
				preferences.putInteger(tempString, saveItem.m_uniqueIdentifier);		
			}
			else
			{
				isItemNull = true;
			}						
			
			// The Null flag is written for every slot in range, so LoadItemsArray can tell an
			// empty slot from one that was never saved.
			tempString = itemString + counterString + "Null"; 
			preferences.putBoolean(tempString, isItemNull);	
		}
	}

	//------------------------------------------------------------------------------
	// Loads the inventory (0) or shop (1) items.
	//-----------------------------------------------------------------------------

	void LoadItemsArray(Preferences preferences, int arrayIndex, boolean menuScreen)
	{
		// Uses the same slot ranges and key prefixes as SaveItemsArray; the two must stay in step
		// or saved slots will be read under different keys.
		int numSlots = 0;
		int numStart = 0;
		String itemString = "";
		
		if (arrayIndex == 0)
		{
			numSlots = MenuScreenCommon.GetInstance().m_numInventorySlots;
			numStart = 4; // The first 4 inventory slots are skipped
			itemString = "itemInventory";
		}
		else if (arrayIndex == 1)
		{
			numSlots = MenuScreenCommon.GetInstance().m_numShopItems;
			numStart = 0;
			itemString = "itemShop"; 
		}
		
		for (int i = numStart; i < numSlots; i++)
		{
			// A fresh Item is built for every slot, even one that turns out empty; it is stored
			// only when the flag is present and false.
			Item item = new Item();
			String counterString = String.valueOf(i);

			String tempString;

			tempString = itemString + counterString + "Null"; 
			boolean isItemNull = preferences.getBoolean(tempString);
			
			// Both tests are needed: a missing key reads as false, so without contains a slot that
			// was never saved would become an item made of default values. Empty or unsaved slots
			// are left as they were, not set to null.
			if (preferences.contains(tempString) && isItemNull == false)
			{
				tempString = itemString + counterString + "Index"; 
				item.m_itemIndex = preferences.getInteger(tempString);
			
				tempString = itemString + counterString + "SubIndex"; 
				item.m_itemSubIndex = preferences.getInteger(tempString);
				
				tempString = itemString + counterString + "Quality"; 
				item.m_quality = preferences.getInteger(tempString);
				
				tempString = itemString + counterString + "Value"; 
				item.m_value = preferences.getInteger(tempString);
			
				tempString = itemString + counterString + "Name"; 
				item.m_name = preferences.getString(tempString);
			
				tempString = itemString + counterString + "TypeName"; 
				item.m_itemTypeString = preferences.getString(tempString);
			
				tempString = itemString + counterString + "EnchantValue"; 
				item.m_itemLevel = preferences.getInteger(tempString);
									
				tempString = itemString + counterString + "NumMods"; 
				item.m_numMods = preferences.getInteger(tempString);

				for (int j = 0; j < item.m_numMods; j++)
				{
					Mod mod = new Mod();
					
					String counterString2 = String.valueOf(j);
					tempString = itemString + counterString + "ModType" + counterString2; 
					mod.m_modType = preferences.getInteger(tempString);
								
					tempString = itemString + counterString + "ModValue" + counterString2; 
					mod.m_statValue = preferences.getFloat(tempString);
										
					tempString = itemString + counterString + "ModValueMax" + counterString2; 
					mod.m_statValueMax = preferences.getFloat(tempString);
					
					tempString = itemString + counterString + "ModEnchanted" + counterString2; 
					mod.m_enchantedMod = preferences.getBoolean(tempString);					

					item.m_mods.add(mod);
				}
										
				tempString = itemString + counterString + "UniqueIdentifier"; 
				item.m_uniqueIdentifier = preferences.getInteger(tempString);
			
				// As in LoadGame, -1 marks an ordinary item; any other identifier is checked
				// against UniqueItemsList after the mods are loaded.
				if (item.m_uniqueIdentifier != -1)
				{						
					UniqueItemsList.GetInstance().CheckModifyUniqueItem(item, item.m_uniqueIdentifier);					
				}

				// Icons exist only on the menu screen; there, inventory items are also placed at
				// their slot's position, while shop items are stored without one.
				if (menuScreen == true) item.CreateIcon();
				
				if (arrayIndex == 0)
				{
					if (menuScreen == true)
					{
						item.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[i].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[i].GetY());
					}
					
					StatsGame.GetInstance().m_inventoryItems[i] = item;					
				}
				else if (arrayIndex == 1)
				{
					StatsGame.GetInstance().m_shopItems[i] = item;								
				}				
			}
		}
	}
}

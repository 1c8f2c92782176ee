/*
 * Holds one shared copy of the menu and progress state: quest position, challenge board, seven
 * avatar records, inventory, shop stock and gold. Callers reach it through GetInstance, run Init
 * to reset values and build arrays sized from MenuScreenCommon, and then run OnInitialize to build
 * icons; Destroy drops those icons again. Level numbers fold difficulty, world and level into one
 * absolute count, and that count sets the shop item level. Slots 0-3 of the avatar slots and the
 * current party point to the same StatsAvatar objects, and SetAvatarAtSlot keeps the two arrays in
 * step.
 */
package com.badlogic.gdx.Arena;

//=====================================================
// StatsGame class
// Contains stats about all elements of the game
//=====================================================
public class StatsGame 
{
	private static StatsGame instance = null;
	/**
	 * Creates the single instance on the first call. The constructor only sets fixed counts, so
	 * Init must still run before any array is used.
	 */
	public static StatsGame GetInstance() 
	{
		if(instance == null) // create instance if one hasn't been created yet
		{
			instance = new StatsGame();
		}
		return instance;
	}	
	
	// quest screen vs challenge screen
	boolean m_menuIsQuestScreen;
	
	// store current quest from select quest screen
	int m_maxUnlockedWorld;
	int m_currentWorld;
	int m_currentDifficulty;
	int m_maxUnlockedDifficulty;
	/**
	 * Its length is m_numWorlds, and each entry holds the 1-based highest unlocked level of that
	 * world.
	 */
	int[] m_maxUnlockedLevel; // indexed by world
	int m_currentLevel; // 0-9
		
	// number of levels etc.
	int m_numWorlds;
	int m_numLevelsPerWorld;
	
	// avatar stats
	int m_numTotalAvatars;
	StatsAvatar[] m_avatarStats;
	StatsAvatar[] m_currentAvatar;
	StatsAvatar[] m_avatarSlots;
	
	// armour
	int m_numArmourTypes;
	
	// skills
	int m_numMaxSkills;
			
	// inventory items
	Item[] m_inventoryItems;
	Item[] m_shopItems;
	
	// shop
	int m_shopItemLevel;
	float m_shopItemValueMultiplier;
	
	// gold
	int m_currentGold;
	
	/**
	 * Sets only fixed sizes: 4 worlds of 10 levels, 7 avatars, 3 armour types, up to 7 skill slots
	 * and a 2.5 shop price factor. All arrays stay null until Init runs.
	 */
	protected StatsGame()
	{
		// hardcoded stats, number of worlds, levels etc.
		m_numWorlds = 4;
		m_numLevelsPerWorld = 10;
		
		m_numTotalAvatars = 7;
		m_numArmourTypes = 3;
		m_numMaxSkills = 7;
		
		m_shopItemValueMultiplier = 2.5f;
	}
	/**
	 * Resets everything to a fresh game: quest screen, first world, difficulty and level, no gold,
	 * shop level 1, an empty inventory and shop, and only WARRIOR and CLERIC in the party and the
	 * slots. Slot, inventory and shop array lengths come from MenuScreenCommon, so that instance
	 * must already hold those counts. Clearing m_loadedOnce turns a later Destroy into a no-op
	 * until OnInitialize runs again.
	 */
	void Init()
	{	
		m_loadedOnce = false;
		
		// initialise quest / challenge variables
		m_menuIsQuestScreen = true;
		m_menuCompletedStory = false;
		m_menuFinishedChallengesTutorial = false;
		m_menuMaxUnlockedChallenge = 1;
		m_menuCurrentChallengePage = 1;
		m_menuMaxChallengePages = 1;
		m_menuCurrentChallengeLevel = 0;
				
		// initialise gold
		m_currentGold = 0;
		
		// initialise shop level
		m_shopItemLevel = 1;
		
		//***********************************************************************************************
		// set avatar stats
		
		// array for storing player avatar stats
		m_avatarStats = new StatsAvatar[m_numTotalAvatars];
		
		// current avatars selected
		m_currentAvatar = new StatsAvatar[4];
		
		// array for selectable avatar slots
		m_avatarSlots = new StatsAvatar[MenuScreenCommon.GetInstance().m_numEmptyAvatarIcons];
		
		// set blank avatar slots
		for(int i = 0; i < MenuScreenCommon.GetInstance().m_numEmptyAvatarIcons; i++)
			m_avatarSlots[i] = null;
		
		// Every avatar record is built fresh here, so the name, description and skill writes below
		// always reach non-null objects.
		for(int i = 0; i < m_numTotalAvatars; i++)
			m_avatarStats[i] = new StatsAvatar();
		
		m_avatarStats[0].m_name = "WARRIOR";
		m_avatarStats[0].m_description = "The Warrior can take a lot of damage, but can also dish it out.";
		m_avatarStats[0].m_index = 0;
		m_avatarStats[0].m_stringGearTypes = "Sword, Heavy armor";
		
		m_avatarStats[1].m_name = "CLERIC";
		m_avatarStats[1].m_description = "The Cleric keeps the team alive with her healing powers.";
		m_avatarStats[1].m_index = 1;
		m_avatarStats[1].m_stringGearTypes = "Staff, Light armor";
		
		m_avatarStats[2].m_name = "ARCHER";		
		m_avatarStats[2].m_description = "Adept at combat from long range, the Archer is precise and deadly.";
		m_avatarStats[2].m_index = 2;
		m_avatarStats[2].m_stringGearTypes = "Bow, Medium armor";
		
		m_avatarStats[3].m_name = "ROGUE";		
		m_avatarStats[3].m_description = "The Rogue is an agile combatant and a master of poisons and shadow.";
		m_avatarStats[3].m_index = 3;
		m_avatarStats[3].m_stringGearTypes = "Dagger, Medium armor";
		
		m_avatarStats[4].m_name = "MAGE";
		m_avatarStats[4].m_description = "A spell caster of the highest order, enemies fear the Mage's words of destruction.";
		m_avatarStats[4].m_index = 4;
		m_avatarStats[4].m_stringGearTypes = "Wand, Light armor";
		
		m_avatarStats[5].m_name = "HUNTER";
		m_avatarStats[5].m_description = "The Hunter is skilled in the art of tracking enemies to reveal their weaknesses.";
		m_avatarStats[5].m_index = 5;
		m_avatarStats[5].m_stringGearTypes = "Spear, Medium armor";
		
		m_avatarStats[6].m_name = "LYCAN";
		m_avatarStats[6].m_description = "Born of an ancient ritual, the Lycan is a fearsome foe who can withstand large amounts of damage.";
		m_avatarStats[6].m_index = 6;
		m_avatarStats[6].m_stringGearTypes = "Fist, Heavy armor";
		
		// clear the current avatars
		for(int i = 0; i < 4; i++)
		{
			m_currentAvatar[i] = null;
		}
				
		// copy the first 2 avatars into both the avatar slots and current avatars
		m_avatarSlots[0] = m_avatarStats[0];
		m_currentAvatar[0] = m_avatarStats[0];
		
		m_avatarSlots[1] = m_avatarStats[1];
		m_currentAvatar[1] = m_avatarStats[1];
		
		//***********************************************************************************************
		
		// current level progress
		m_maxUnlockedLevel = new int[m_numWorlds];
		for(int i = 0; i < m_numWorlds; i++)
		{
			m_maxUnlockedLevel[i] = 1;
		}
		// Worlds and difficulty count from 1 while m_currentLevel counts from 0, and the
		// absolute-level formulas below account for both.
		m_currentWorld = 1;
		m_currentDifficulty = 1;
		m_maxUnlockedDifficulty = 1;
		m_maxUnlockedWorld = 1;
		m_maxUnlockedLevel[0] = 1;
		m_maxUnlockedLevel[1] = 1;
		m_maxUnlockedLevel[2] = 1;
		m_maxUnlockedLevel[3] = 1;
		m_currentLevel = 0;

		// initialise inventory items
		m_inventoryItems = new Item[MenuScreenCommon.GetInstance().m_numInventorySlots];
		for(int i = 0; i < MenuScreenCommon.GetInstance().m_numInventorySlots; i++)
			m_inventoryItems[i] = null;
		
		// initialise shop items
		m_shopItems = new Item[MenuScreenCommon.GetInstance().m_numShopItems];
		for(int i = 0; i < MenuScreenCommon.GetInstance().m_numShopItems; i++)
			m_shopItems[i] = null;
				
		// set starting skills
		SetStartingSkillIndices();
	}	
	/**
	 * Marks every skill slot empty with -1, then gives each avatar skills 0 and 1 in slots 0 and
	 * 1. Rogue, mage, hunter and lycan get extra skills whose index equals their slot, so the
	 * lycan ends with 0,1,2,3,4,5,-1. This assumes each m_skillIndices has at least m_numMaxSkills
	 * entries.
	 */
	void SetStartingSkillIndices()
	{
		for(int i = 0; i < m_numTotalAvatars; i++)
			for(int j = 0; j < m_numMaxSkills; j++)
				m_avatarStats[i].m_skillIndices[j] = -1;
		
		// give all classes the first two skills
		for(int i = 0; i < m_numTotalAvatars; i++)
		{
			for(int j = 0; j < 2; j++)
				m_avatarStats[i].m_skillIndices[j] = j;
		}
		// set extra starting skills for some classes
		m_avatarStats[3].m_skillIndices[2] = 2; // rogue
		
		m_avatarStats[4].m_skillIndices[2] = 2; // mage
		m_avatarStats[4].m_skillIndices[3] = 3; // mage
		m_avatarStats[4].m_skillIndices[4] = 4; // mage
		
		m_avatarStats[5].m_skillIndices[2] = 2; // hunter
		m_avatarStats[5].m_skillIndices[3] = 3; // hunter
		m_avatarStats[5].m_skillIndices[4] = 4; // hunter
		
		m_avatarStats[6].m_skillIndices[2] = 2; // lycan
		m_avatarStats[6].m_skillIndices[3] = 3; // lycan
		m_avatarStats[6].m_skillIndices[4] = 4; // lycan
		m_avatarStats[6].m_skillIndices[5] = 5; // lycan
	}
	/**
	 * Gives avatars 0 and 1 a weapon in item slot 0 and armour in item slot 1, places each item at
	 * the matching inventory slot position and marks it equipped. The weapons use sub index 0 for
	 * avatar 0 and sub index 1 for avatar 1, with the numbers 2 and 4 as the last two arguments.
	 */
	void GenerateStartingEquipment()
	{
		int temp1 = 2;
		int temp2 = 4;
		int tempSubIndex = 0; // sword
		for(int i = 0; i < 2; i++) // starting weapons for warrior and cleric
		{
			Item currentItem = new Item(true, 0, tempSubIndex, temp1, temp2);
			currentItem.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[0].GetX(), 
					MenuScreenCommon.GetInstance().m_inventorySlots[0].GetY());
			m_avatarStats[i].m_items[0] = currentItem;
			currentItem.Equip(true, i, 0);
			tempSubIndex++;
		}
		temp1 = 5;
		for(int i = 0; i < 2; i++) // starting armour for warrior and cleric
		{
			// Over the two passes, i = 0 falls to the else branch with sub index 2 and fourth
			// argument 5, and i = 1 takes the first branch with sub index 0 and fourth argument 2.
			if(i == 1 || i == 4)
			{
				tempSubIndex = 0;
				temp1 = 2;
			}
			else if(i == 2 || i == 3 || i == 5)
			{
				tempSubIndex = 1;
				temp1 = 3;
			}
			else
				tempSubIndex = 2;
			Item currentItem = new Item(false, 1, tempSubIndex, temp1, 0);
			currentItem.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[1].GetX(), 
					MenuScreenCommon.GetInstance().m_inventorySlots[1].GetY());
			m_avatarStats[i].m_items[1] = currentItem;
			currentItem.Equip(true, i, 1);
			tempSubIndex++;
		}
	}
	void LoadAvatarIcons()
	{
		// generate icons for avatar slots
		for(int i = 0; i < MenuScreenCommon.GetInstance().m_numEmptyAvatarIcons; i++)
		{
			if(m_avatarSlots[i] != null)
				m_avatarSlots[i].CreateIcon();
		}
	}
	/**
	 * Returns the highest absolute level reached. While m_menuMaxUnlockedChallenge is still 1, it
	 * counts 40 levels per difficulty step and 10 per world, then adds that world's unlocked
	 * level: difficulty 2, max world 3 with level 5 unlocked gives 40 + 20 + 5 = 65. Otherwise it
	 * returns the challenge number plus 40, so challenge 3 gives 43. The difficulty term uses the
	 * current difficulty, not the highest unlocked one.
	 */
	int GetMaxLevelAbsolute()
	{
		int temp;
		if(GetInstance().m_menuMaxUnlockedChallenge == 1) // in quests
		{
			temp = (m_currentDifficulty - 1) * (m_numWorlds * m_numLevelsPerWorld);
			temp += (m_maxUnlockedWorld - 1) * (m_numLevelsPerWorld);
			temp += m_maxUnlockedLevel[m_maxUnlockedWorld - 1];
		}
		else // finished quests, challenges only
		{
			temp = GetInstance().m_menuMaxUnlockedChallenge + 40;
		}
		return temp;		
	}
	/**
	 * Places challenges after the 40 quest levels of one difficulty, so challenge level 0 maps to
	 * 41.
	 */
	int GetCurrentLevelAbsoluteWithChallenges()
	{
		return GetInstance().m_menuCurrentChallengeLevel + 40 + 1;
	}
	/**
	 * Converts the 1-based difficulty and world and the 0-based level into a 1-based absolute
	 * number: difficulty 1, world 2 and level 3 give 0 + 10 + 4 = 14.
	 */
	int GetCurrentLevelAbsolute()
	{
		int temp = (m_currentDifficulty - 1) * (m_numWorlds * m_numLevelsPerWorld);
		temp += (m_currentWorld - 1) * (m_numLevelsPerWorld);
		temp += m_currentLevel + 1;
		return temp;
	}
	int GetNumTotalLevels()
	{
		// 4 worlds times 3 difficulties times 10 levels gives 120.
		return m_numWorlds * 3 * m_numLevelsPerWorld;
	}
	/**
	 * Set to true once OnInitialize has built icons; Destroy checks it before touching any icons.
	 */
	boolean m_loadedOnce;
	/**
	 * Builds icons for the inventory, the shop and the four equipment slots of every avatar, which
	 * needs Init to have created the arrays. Avatar slot icons come from LoadAvatarIcons instead.
	 */
	void OnInitialize()
	{
		m_loadedOnce = true;
		
		// generate icons for all items held in stats
		CreateInventoryIcons();
		CreateShopItemIcons();
		
		// generate equipped item icons
		for(int i = 0; i < m_numTotalAvatars; i++)
			for(int j = 0; j < 4; j++)
				if(m_avatarStats[i].m_items[j] != null)
					m_avatarStats[i].m_items[j].CreateIcon();
	}
	void CreateInventoryIcons()
	{
		// generate icons for hero inventory
		for(int i = 0; i < MenuScreenCommon.GetInstance().m_numInventorySlots; i++)
		{
			if(m_inventoryItems[i] != null)
				m_inventoryItems[i].CreateIcon();
		}
	}
	void CreateShopItemIcons()
	{
		// generate icons for shop items
		for(int i = 0; i < MenuScreenCommon.GetInstance().m_numShopItems; i++)
		{
			if(m_shopItems[i] != null)
				m_shopItems[i].CreateIcon();
		}
	}
	/**
	 * Drops the icon and border references of inventory, shop and equipped items, and the icons of
	 * avatar slots. The items themselves stay, so OnInitialize can build icons again later.
	 */
	void Destroy()
	{
		if(!m_loadedOnce) // don't call destroy if initialise hasn't been called
			return;
		
		for(int i = 0; i < MenuScreenCommon.GetInstance().m_numInventorySlots; i++)
		{
			if(m_inventoryItems[i] != null)
			{
				m_inventoryItems[i].m_icon = null;
				m_inventoryItems[i].m_iconBorder = null;
			}
		}
		for(int i = 0; i < MenuScreenCommon.GetInstance().m_numShopItems; i++)
		{
			if(m_shopItems[i] != null)
			{
				m_shopItems[i].m_icon = null;
				m_shopItems[i].m_iconBorder = null;
			}
		}
		for(int i = 0; i < m_numTotalAvatars; i++)
			for(int j = 0; j < 4; j++)
			{
				if(m_avatarStats[i].m_items[j] != null)
				{
					m_avatarStats[i].m_items[j].m_icon = null;
					m_avatarStats[i].m_items[j].m_iconBorder = null;
				}
			}
		for(int i = 0; i < MenuScreenCommon.GetInstance().m_numEmptyAvatarIcons; i++)
		{
			if(m_avatarSlots[i] != null)
			{
				m_avatarSlots[i].m_icon = null;
			}
		}
	}
	void ForceInventoryItemIconToSlot(int itemIndex, float xPos, float yPos)
	{
		if(m_inventoryItems[itemIndex] != null)
		{
			m_inventoryItems[itemIndex].SetPosition(xPos, yPos);
		}
	}
	/**
	 * The first pass runs Logic and draws each item; the second pass draws moving icons again so
	 * they sit above the rest. The second pass covers every slot and reads m_icon, so every stored
	 * item must already have an icon.
	 */
	void RenderInventoryItems(boolean heroesScreen)
	{
		int start = 0;
		if(!heroesScreen) // skip the first 4 slots outside the heroes screen
			start = 4;
		
		for(int i = start; i < MenuScreenCommon.GetInstance().m_numInventorySlots; i++)
		{
			if(m_inventoryItems[i] != null)
			{
				m_inventoryItems[i].Logic();
				m_inventoryItems[i].Render();
			}
		}	
		
		// render moving items on top
		for(int i = 0; i < MenuScreenCommon.GetInstance().m_numInventorySlots; i++)
		{
			if(m_inventoryItems[i] != null && m_inventoryItems[i].m_icon.m_moving)
			{
				m_inventoryItems[i].Render();
			}
		}	
	}
	/**
	 * Tints both the icon and its border white at the given alpha, which needs the icons that
	 * OnInitialize creates.
	 */
	void SetInventoryItemsAlpha(float alpha)
	{
		for(int i = 0; i < MenuScreenCommon.GetInstance().m_numInventorySlots; i++)
		{
			if(m_inventoryItems[i] != null)
			{
				m_inventoryItems[i].m_icon.m_sprite.setColor(1, 1, 1, alpha);
				m_inventoryItems[i].m_iconBorder.m_sprite.setColor(1, 1, 1, alpha);
			}
		}	
	}
	void SetInventoryItemsOffset(int xOffset, int yOffset)
	{
		// Starts at 4, so only the slots that RenderInventoryItems also draws outside the heroes
		// screen are shifted.
		for(int i = 4; i < MenuScreenCommon.GetInstance().m_numInventorySlots; i++)
		{
			if(m_inventoryItems[i] != null)
			{
				m_inventoryItems[i].SetPosition(m_inventoryItems[i].m_iconPosX + xOffset, m_inventoryItems[i].m_iconPosY + yOffset);
			}
		}	
	}
	/**
	 * Stores the item, where null clears the slot, and places it at that slot's screen position.
	 * GoToPosition moves it at once rather than animating.
	 */
	void SetItemAtSlot(Item item, int newSlot)
	{
		m_inventoryItems[newSlot] = item;
		if(m_inventoryItems[newSlot] != null)
			m_inventoryItems[newSlot].GoToPosition(MenuScreenCommon.GetInstance().m_inventorySlots[newSlot].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[newSlot].GetY());
	}
	void SetItemAtSlot(Item item, int newSlot, float xPos, float yPos)
	{
		m_inventoryItems[newSlot] = item;
		if(m_inventoryItems[newSlot] != null)
			m_inventoryItems[newSlot].GoToPosition(xPos, yPos);
	}
	/**
	 * Slots 0-3 are the active party, so placing an avatar there also replaces the matching
	 * m_currentAvatar entry, and passing null empties both.
	 */
	void SetAvatarAtSlot(StatsAvatar avatar, int newSlot)
	{
		m_avatarSlots[newSlot] = avatar;
		if(m_avatarSlots[newSlot] != null)
			m_avatarSlots[newSlot].GoToPosition(MenuScreenCommon.GetInstance().m_avatarEmptyIcons[newSlot].GetX(), MenuScreenCommon.GetInstance().m_avatarEmptyIcons[newSlot].GetY());
		
		// update current avatars, if the slot is one of the first 4
		if(newSlot < 4)
			m_currentAvatar[newSlot] = avatar;
	}
	void GenerateItem(Item item, int slot)
	{
		// Unlike SetItemAtSlot, the position is set without a null check, so the item must be
		// non-null.
		m_inventoryItems[slot] = item;
		m_inventoryItems[slot].SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[slot].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[slot].GetY());
	}
	void RenderAvatarSlotsAll() 
	{
		for(int i = 0; i < MenuScreenCommon.GetInstance().m_numEmptyAvatarIcons; i++)
		{
			if(m_avatarSlots[i] != null)
			{
				m_avatarSlots[i].Logic();
				m_avatarSlots[i].Render();
			}
		}
		
		// render moving items on top
		for(int i = 0; i < MenuScreenCommon.GetInstance().m_numEmptyAvatarIcons; i++)
		{
			if(m_avatarSlots[i] != null && m_avatarSlots[i].m_icon.m_moving)
				m_avatarSlots[i].Render();
		}
	}
	/**
	 * Draws only the first four slots, which form the active party, and skips Logic, so these
	 * icons do not move.
	 */
	void RenderAvatarSlotsCurrent() 
	{
		for(int i = 0; i < 4; i++)
		{
			if(m_avatarSlots[i] != null)
			{
				m_avatarSlots[i].Render();
			}
		}
	}
	/**
	 * Challenge mode checks m_menuCurrentChallengeLevel and quest mode checks m_currentLevel, each
	 * against 9, 19, 29 and 39.
	 */
	boolean IsBossLevel()
	{
		if(!m_menuIsQuestScreen)
		{
			if(GetInstance().m_menuCurrentChallengeLevel == 9 ||
					GetInstance().m_menuCurrentChallengeLevel == 19 ||
					GetInstance().m_menuCurrentChallengeLevel == 29 ||
					GetInstance().m_menuCurrentChallengeLevel == 39)
				return true;
		}
		else
		{
			if(m_currentLevel == 9 ||
				m_currentLevel == 19 ||
				m_currentLevel == 29 ||
				m_currentLevel == 39)
				return true;
		}
			
		return false;
	}
	//*************************************** 
	
	// used to store challenge tutorial state
	boolean m_menuFinishedChallengesTutorial;
	
	// challenge board state
	int m_menuMaxUnlockedChallenge;
	int m_menuCurrentChallengePage;
	int m_menuMaxChallengePages;
	int m_menuCurrentChallengeLevel;
	
	// indicates the story has been completed
	boolean m_menuCompletedStory;
	

	
	/**
	 * Refills the shop at one below the current absolute level, using the quest or challenge form,
	 * clamped to at least 1. It stores that level in m_shopItemLevel and multiplies each item's
	 * value by 2.5. A quest absolute level of 14 gives item level 13, and the very first level
	 * gives 0, which is raised to 1.
	 */
	void GenerateShopItems()
	{
		// clear the shop first
		for(int i = 0; i < MenuScreenCommon.GetInstance().m_numShopItems; i++)
			GetInstance().m_shopItems[i] = null;
		
		int x;
		
		if(m_menuIsQuestScreen)
			x = GetInstance().GetCurrentLevelAbsolute() - 1;
		else
			x = GetInstance().GetCurrentLevelAbsoluteWithChallenges() - 1;
		
		if(x < 1)
			x = 1;
		
		// save the shop item level
		GetInstance().m_shopItemLevel = x;
			
		for(int i = 0; i < MenuScreenCommon.GetInstance().m_numShopItems; i++)
		{			
			GetInstance().m_shopItems[i] = Globals.GetInstance().SpawnItem(x, false);
			
			GetInstance().m_shopItems[i].m_value *= m_shopItemValueMultiplier;
		}
	}
	/**
	 * Does the same refill for a given item level, without the clamp and without updating
	 * m_shopItemLevel.
	 */
	void GenerateShopItems(int itemLevel)
	{
		// clear the shop first
		for(int i = 0; i < MenuScreenCommon.GetInstance().m_numShopItems; i++)
			GetInstance().m_shopItems[i] = null;
		
		for(int i = 0; i < MenuScreenCommon.GetInstance().m_numShopItems; i++)
		{			
			GetInstance().m_shopItems[i] = Globals.GetInstance().SpawnItem(itemLevel, false);
			
			GetInstance().m_shopItems[i].m_value *= m_shopItemValueMultiplier;
		}
	}
}

/*
 * Holds one hero's level, experience, base and derived stats, skill slots, four item slots and
 * menu icon. Base values come from fixed numbers and GlobalGameNumbers, and the derived values
 * start as copies of them. Levelling goes through LevelUpStats, which adds the same increments to
 * both sets. SetLevel rebuilds the level-dependent stats from scratch by unequipping items,
 * replaying LevelUpStats, re-equipping and adding title bonuses.
 */
package com.badlogic.gdx.Arena;

public class StatsAvatar
{
	int m_level;
	int m_currentXP;
	int m_nextLevelXP;
	String m_name;
	String m_description;
	
	int m_index;	
	
	float m_baseSpeed;
	float m_baseAutoCooldown;
	int m_baseDamageMin;
	int m_baseDamageMax;
	int m_baseArmour;
	int m_baseMaxHealth;
	float m_baseCrit;  // out of 1.0f
	float m_baseCritDamageMultiplier;
	float m_baseHealingReceived;
	float m_baseCooldownReduction;
	float m_baseBonusXP;
	float m_baseThreat;
	float m_basePercentLife;
	float m_basePercentArmour;	
	float m_basePercentDamage;
	int m_baseLifeOnHit;
	int m_baseLifeRegen;

	float m_basePercentExtraGold;
	float m_basePercentBetterLoot;
	float m_basePercentDodge;
	float m_basePercentSpark;
	
	String m_stringGearTypes;
	
	/**
	 * Derived counterparts of the base stats; SetLevel adds title bonuses here only, and
	 * GetMitigationDisplayOnly reads the derived armour values.
	 */
	float m_derivedSpeed;
	float m_derivedAutoCooldown;
	int m_derivedDamageMin;
	int m_derivedDamageMax;
	int m_derivedArmour;
	int m_derivedMaxHealth;
	float m_derivedCrit;  // out of 1.0f
	float m_derivedCritDamageMultiplier;
	float m_derivedHealingReceived;
	float m_derivedCooldownReduction;
	float m_derivedBonusXP;
	float m_derivedThreat;
	float m_derivedPercentLife;
	float m_derivedPercentArmour;	
	float m_derivedPercentDamage;
	int m_derivedLifeOnHit;
	int m_derivedLifeRegen;

	float m_derivedPercentExtraGold;
	float m_derivedPercentBetterLoot;
	float m_derivedPercentDodge;	
	float m_derivedPercentSpark;

	UIMoveableItem m_icon;

	float m_iconPosX;
	float m_iconPosY;

	/**
	 * A slot holding -1 counts as empty for GrantAbility.
	 */
	int[] m_skillIndices;
	/**
	 * Four equipment slots; the slot number is passed to Equip and Unequip as the last argument.
	 */
	Item[] m_items;
	
	public StatsAvatar()
	{
		m_level = 1;
		m_currentXP = 0;
		m_nextLevelXP = 175;
		m_name = "";
		m_description = "";
		
		m_index = 0;
		
		m_baseSpeed = 75.00f;
		m_baseAutoCooldown = 1.25f;
		m_baseDamageMin = GlobalGameNumbers.GetInstance().m_playerDamageMinStart;
		m_baseDamageMax = GlobalGameNumbers.GetInstance().m_playerDamageMaxStart;
		m_baseArmour = 0;
		m_baseMaxHealth = GlobalGameNumbers.GetInstance().m_playerHealthStart;
		m_baseCrit = GlobalGameNumbers.GetInstance().m_playerCritStart;
		m_baseCritDamageMultiplier = 1.75f;
		m_baseHealingReceived = 0.00f;
		m_baseCooldownReduction = 0.00f;
		m_baseBonusXP = 0.00f;
		m_baseThreat = 1.00f;
		m_basePercentLife = 1.00f;
		m_basePercentArmour = 1.00f;
		m_basePercentDamage = 1.00f;
		m_baseLifeOnHit = 0;
		m_baseLifeRegen = 0;
		
		m_basePercentExtraGold = 0.00f;
		m_basePercentBetterLoot = 0.00f;
		m_basePercentDodge = 0.00f;
		m_basePercentSpark = 0.00f;
		
		ResetDerivedStats();		
		
		m_skillIndices = new int[StatsGame.GetInstance().m_numMaxSkills];		
		m_items = new Item[4];
		
		for(int i=0;i<4;i++)
			m_items[i] = null;
	}
	
	void ResetDerivedStats()
	{
		m_derivedSpeed = m_baseSpeed;		
		m_derivedAutoCooldown = m_baseAutoCooldown;
		m_derivedDamageMin = m_baseDamageMin;
		m_derivedDamageMax = m_baseDamageMax;
		m_derivedArmour = m_baseArmour;
		m_derivedMaxHealth = m_baseMaxHealth;
		m_derivedCrit = m_baseCrit;
		m_derivedCritDamageMultiplier = m_baseCritDamageMultiplier;
		m_derivedHealingReceived = m_baseHealingReceived;
		m_derivedCooldownReduction = m_baseCooldownReduction;
		m_derivedBonusXP = m_baseBonusXP;
		m_derivedThreat = m_baseThreat;
		m_derivedPercentLife = m_basePercentLife;
		m_derivedPercentArmour = m_basePercentArmour;
		m_derivedPercentDamage = m_basePercentDamage;
		m_derivedLifeOnHit = m_baseLifeOnHit;
		m_derivedLifeRegen = m_baseLifeRegen;
		
		m_derivedPercentExtraGold = m_basePercentExtraGold;
		m_derivedPercentBetterLoot = m_basePercentBetterLoot;	
		m_derivedPercentDodge = m_basePercentDodge;
		m_derivedPercentSpark = m_basePercentSpark;
	}

	void AddXP(int xp)
	{
		// At most one level is gained per call. With 175 needed and 150 held, adding 50 gives 200,
		// levels up to 2, keeps 25 and fetches the requirement for level 3. Any surplus beyond the
		// new requirement waits for the next call.
		m_currentXP += xp;
		if(m_currentXP >= m_nextLevelXP)
		{
			LevelUp(); // Levelling Stats
			
			m_currentXP -= m_nextLevelXP;
			m_nextLevelXP = GlobalGameNumbers.GetInstance().GetXPRequiredLevelled(m_level+1);
		}
	}
	
	void LevelUp()
	{
		m_level++;
		// m_level has already been incremented, so the new level is passed as both the level and
		// the health level.
		LevelUpStats(m_level,m_level);
	}
	
	void GrantAbility(int skillIndex)
	{
		for(int i=0;i<StatsGame.GetInstance().m_numMaxSkills;i++)
		{
			// Fills the first empty slot; if none is empty, the skill is not recorded.
			if(m_skillIndices[i] == -1)
			{
				m_skillIndices[i] = skillIndex;
				break;
			}
		}
	}
	
	void LevelUpStats(int level, int healthLevel)
	{
		// Each level adds 0.005 crit and a level-dependent health increment, while the damage
		// increments are zero. Both base and derived values are raised, so bonuses already in the
		// derived values are kept.
		float addCrit = 0.005f;
		
		int addMinDamage = 0;
		int addMaxDamage = 0;
		int addHealth = GlobalGameNumbers.GetInstance().GetPlayerHealthLevelledIncrement(healthLevel);
		
		m_baseMaxHealth += addHealth;
		m_baseDamageMin += addMinDamage;
		m_baseDamageMax += addMaxDamage;
		m_baseCrit += addCrit;
		
		m_derivedMaxHealth += addHealth;
		m_derivedDamageMin += addMinDamage;
		m_derivedDamageMax += addMaxDamage;
		m_derivedCrit += addCrit;		
	}
	
	void SetLevel(int level)
	{
		int i;
		// Items are unequipped first so their contributions leave the derived stats before crit
		// and health are reset, then re-equipped on top of the rebuilt values.
		Item[] tempItems = new Item[4];
		for(i=0;i<4;i++)
		{
			if(m_items[i] != null)
			{
				tempItems[i] = m_items[i];			
				m_items[i].Unequip(true,m_index,i);
			}
		}
		m_baseCrit = GlobalGameNumbers.GetInstance().m_playerCritStart;
		m_derivedCrit = m_baseCrit;
		
		m_baseMaxHealth = GlobalGameNumbers.GetInstance().m_playerHealthStart;
		m_derivedMaxHealth = m_baseMaxHealth;

		m_level = level;
		// Replays levelling from level 1: SetLevel(3) calls LevelUpStats(1,2) and (2,3), matching
		// the health levels two LevelUp calls would pass. Only crit and health are reset; the
		// other base stats are left as they are.
		for(i=1;i<level;i++)
			LevelUpStats(i,i+1);
		
		for(i=0;i<4;i++)
		{
			if(tempItems[i] != null)
				tempItems[i].Equip(true,m_index,i);
		}
		
		// Bonuses granted by the currently selected title
		if(GlobalAchievements.GetInstance().m_miscCurrentSelectedTitleIndex == 14)
			m_derivedMaxHealth += 25;
		if(GlobalAchievements.GetInstance().m_miscCurrentSelectedTitleIndex == 15)
			m_derivedMaxHealth += 75;
		if(GlobalAchievements.GetInstance().m_miscCurrentSelectedTitleIndex == 16)
			m_derivedMaxHealth += 60;
		if(GlobalAchievements.GetInstance().m_miscCurrentSelectedTitleIndex == 17)
			m_derivedMaxHealth += 170;
		
		// Because derived crit and health were reset above, repeated SetLevel calls recompute
		// these title bonuses rather than stacking them.
		if(GlobalAchievements.GetInstance().m_miscCurrentSelectedTitleIndex == 18)
			m_derivedCrit += 0.02f;
		if(GlobalAchievements.GetInstance().m_miscCurrentSelectedTitleIndex == 19)
			m_derivedCrit += 0.04f;
		if(GlobalAchievements.GetInstance().m_miscCurrentSelectedTitleIndex == 29)
			m_derivedCrit += 0.06f;
	}
	
	void SetPosition(float x, float y)
	{
		m_iconPosX = x;
		m_iconPosY = y;
		m_icon.SetPosition(x,y);	
	}
	
	/**
	 * Same effect as SetPosition: the icon jumps to the point at once.
	 */
	void GoToPosition(float x, float y)
	{
		m_iconPosX = x;
		m_iconPosY = y;
		m_icon.SetPosition(x,y);		
	}
	
	float GetMitigationDisplayOnly()
	{
		int maxLevel = StatsGame.GetInstance().GetMaxLevelAbsolute();
		
		float maxMitigationCap = GlobalGameNumbers.GetInstance().m_maxDamageMitigation;
		float armourRequiredForMaxMitigation = GlobalGameNumbers.GetInstance().GetMitigationRequirementLevelled(maxLevel);
		// Effective armour divided by the armour needed at the highest level, scaled by the cap
		// and clamped to it. With a cap of 0.75 and 1000 required, 500 armour at a percent of 1.0
		// gives 0.375.
		float armourMitigatedPercentage = (m_derivedArmour*m_derivedPercentArmour)/armourRequiredForMaxMitigation;
		float percentageMitigated = maxMitigationCap * armourMitigatedPercentage;
		if(percentageMitigated > maxMitigationCap)
			percentageMitigated = maxMitigationCap;	
		
		return percentageMitigated;
	}
	
	void CreateIcon()
	{
		// The icon texture is a grid of 134-pixel cells; m_index picks a cell by its column and
		// row offset, and SetScale(0.5f) halves it.
		m_icon = new UIMoveableItem("menuAvatarIcons", (int)m_iconPosX, (int)m_iconPosY, 0, 0, 134, 134);
		m_icon.SetScale(0.5f);
		
		switch(m_index)
		{
		case 0: m_icon.SetRegion(0,0,134,134); break;
		case 1: m_icon.SetRegion(134,0,134,134); break;
		case 2: m_icon.SetRegion(268,0,134,134); break;
		case 3: m_icon.SetRegion(0,134,134,134); break;
		case 4: m_icon.SetRegion(0,268,134,134); break;
		case 5: m_icon.SetRegion(268,268,134,134); break;
		case 6: m_icon.SetRegion(134,268,134,134); break;
		}
	}
	
	void Render()
	{
		m_icon.Render();		
	}
	
	void Logic()
	{
		m_icon.Logic();
	}	
}

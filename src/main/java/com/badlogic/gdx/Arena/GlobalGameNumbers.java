/*
 * Holds the tuning constants for level-based progression and turns them into per-level numbers
 * through one compounding growth curve. A single lazily created shared instance serves item stat
 * rolls, player health growth, enemy damage and health, XP and mitigation values. Item-stat fields
 * get their values at construction. The player, enemy, XP, mitigation and armour-penalty fields
 * stay zero until Init runs, so Init must be called before those getters. Each levelled getter
 * passes its start, add and exponent fields to GetLevelledInteger, GetLevelledFloat or
 * GetLevelledIncrement, and ApplyVariance then scales a stat by a random factor whose band depends
 * on the current level read from StatsGame or a Z_Cheats override.
 */
package com.badlogic.gdx.Arena;

public class GlobalGameNumbers 
{
	/**
	 * Shared object, created on the first GetInstance call and returned by every later call.
	 */
	private static GlobalGameNumbers instance = null;
	
	/**
	 * Fractions removed from base armour for armourType 1 and armourType 0; zero, so no reduction,
	 * until Init sets them.
	 */
	float m_penaltyLeatherArmour;
	float m_penaltyClothArmour;
	float m_maxDamageMitigation;
	
	float m_playerHealthExpoStart;
	int m_playerHealthStart;
	float m_playerHealthExpoMult;
	int m_playerHealthAdd;
	
	int m_playerDamageMinStart;
	int m_playerDamageMaxStart;
	float m_playerCritStart;
	
	/**
	 * The mitigation, XP and enemy curve fields below feed the non-item getters, which never apply
	 * m_itemStatMultiplier.
	 */
	float m_mitigationRequirementExpoStart;
	int m_mitigationRequirementStart;
	float m_mitigationRequirementExpoMult;
	int m_mitigationRequirementAdd;
	
	float m_xpAwardedExpoStart;
	int m_xpAwardedStart;
	float m_xpAwardedExpoMult;
	int m_xpAwardedAdd;
	
	float m_xpRequiredExpoStart;
	int m_xpRequiredStart;
	float m_xpRequiredExpoMult;
	int m_xpRequiredAdd;
	
	/**
	 * Enemy min and max damage share m_enemyDamageExpoStart and m_enemyDamageExpoMult and differ
	 * only in start and add.
	 */
	int m_enemyDamageMinStart;
	int m_enemyDamageMinAdd;
	
	int m_enemyDamageMaxStart;
	int m_enemyDamageMaxAdd;
	
	float m_enemyDamageExpoStart;
	float m_enemyDamageExpoMult;
	
	float m_enemyHealthExpoStart;
	int m_enemyHealthStart;
	float m_enemyHealthExpoMult;
	int m_enemyHealthAdd;
	
	//Item Stuff
	float m_itemStatMultiplier = 0.75f;
	
	//Weapons
	int m_itemStatWeaponDamageMinStart = 3;
	/**
	 * Min and max weapon damage share this exponent pair, so the two curves grow at the same rate
	 * from different starts and adds.
	 */
	int m_itemStatWeaponDamageMinAdd = 3;
	float m_itemStatWeaponDamageExpoStart = 0.35f;
	float m_itemStatWeaponDamageExpoMult = 1.013f;

	int m_itemStatWeaponDamageMaxStart = 5;
	int m_itemStatWeaponDamageMaxAdd = 5;
	
	//Armour
	int m_itemStatBaseArmourStart = 5;
	int m_itemStatBaseArmourAdd = 5;
	float m_itemStatBaseArmourExpoStart = 0.3f;
	float m_itemStatBaseArmourExpoMult = 1.0475f;

	//Additional damages
	int m_itemStatAdditionalDamageStart = 1;
	int m_itemStatAdditionalDamageAdd = 2;
	float m_itemStatAdditionalDamageExpoStart = 0.25f;
	float m_itemStatAdditionalDamageExpoMult = 1.0015f;

	//Life
	int m_itemStatLifeStart = 17;
	int m_itemStatLifeAdd = 11;
	float m_itemStatLifeExpoStart = 0.75f;
	float m_itemStatLifeExpoMult = 1.04f;

	//Attack Speed Modifier
	int m_itemStatAttackSpeedStart = 3;
	/**
	 * Start fields are int but widen to float when passed to GetLevelledFloat, so the float add
	 * values keep their fractions.
	 */
	float m_itemStatAttackSpeedAdd = 1.075f;
	float m_itemStatAttackSpeedExpoStart = 0.327f;
	float m_itemStatAttackSpeedExpoMult = 1.001f;
	
	//Crit Percentage
	int m_itemStatCritPercentageStart = 1;
	float m_itemStatCritPercentageAdd = 1f;
	float m_itemStatCritPercentageExpoStart = 0.40f;
	float m_itemStatCritPercentageExpoMult = 1.01f;
	
	//Walk Speed
	int m_itemStatWalkSpeedStart = 3;
	float m_itemStatWalkSpeedAdd = 1f;
	float m_itemStatWalkSpeedExpoStart = 0.285f;
	float m_itemStatWalkSpeedExpoMult = 1.01f;
	
	//Healing Received
	int m_itemStatHealingReceivedStart = 5;
	float m_itemStatHealingReceivedAdd = 2.5f;
	float m_itemStatHealingReceivedExpoStart = 0.2f;
	float m_itemStatHealingReceivedExpoMult = 1.0001f;
	
	//Threat
	int m_itemStatThreatStart = 7;
	float m_itemStatThreatAdd = 1.6f;
	float m_itemStatThreatExpoStart = 0.445f;
	float m_itemStatThreatExpoMult = 1.02f;
	
	//Cooldown
	int m_itemStatCooldownStart = 1;
	float m_itemStatCooldownAdd = 0.47f;
	float m_itemStatCooldownExpoStart = 0.0835f;
	float m_itemStatCooldownExpoMult = 1.010f;
	
	//Experience
	int m_itemStatXPStart = 7;
	float m_itemStatXPAdd = 1.6f;
	float m_itemStatXPExpoStart = 0.265f;
	/**
	 * With a multiplier of 1.00 the exponent factor stays 0.265, so this curve is linear: each
	 * level adds 1.6*0.265 = 0.424 before the 0.75 item multiplier.
	 */
	float m_itemStatXPExpoMult = 1.00f;
	
	//Crit Damage
	int m_itemStatCritDamageStart = 7;
	float m_itemStatCritDamageAdd = 3.15f;
	float m_itemStatCritDamageExpoStart = 0.415f;
	float m_itemStatCritDamageExpoMult = 1.02f;
	
	//Defends
	int m_itemStatAdditionalArmourStart = 2;
	int m_itemStatAdditionalArmourAdd = 4;
	float m_itemStatAdditionalArmourExpoStart = 0.15f;
	float m_itemStatAdditionalArmourExpoMult = 1.035f;
	
	//Percentage Life
	int m_itemStatPercentageLifeStart = 5;
	float m_itemStatPercentageLifeAdd = 1.4f;
	float m_itemStatPercentageLifeExpoStart = 0.3f;
	float m_itemStatPercentageLifeExpoMult = 1.001f;
	
	//Percentage Armour
	int m_itemStatPercentageArmourStart = 5;
	float m_itemStatPercentageArmourAdd = 1.75f;
	float m_itemStatPercentageArmourExpoStart = 0.275f;
	float m_itemStatPercentageArmourExpoMult = 1.001f;
	
	//Percentage Damage
	int m_itemStatPercentageDamageStart = 4;
	float m_itemStatPercentageDamageAdd = 1.45f;
	float m_itemStatPercentageDamageExpoStart = 0.25f;
	float m_itemStatPercentageDamageExpoMult = 1.01f;
	
	//Life on Hit
	int m_itemStatLifeOnHitStart = 3;
	float m_itemStatLifeOnHitAdd = 1.078f;
	float m_itemStatLifeOnHitExpoStart = 0.375f;
	float m_itemStatLifeOnHitExpoMult = 1.0465f;
	
	//Life Regen
	int m_itemStatLifeRegenStart = 2;
	float m_itemStatLifeRegenAdd = 1f;
	float m_itemStatLifeRegenExpoStart = 0.372f;
	float m_itemStatLifeRegenExpoMult = 1.0372f;
	
	//Gold
	int m_itemStatGoldStart = 5;
	float m_itemStatGoldAdd = 1.2f;
	float m_itemStatGoldExpoStart = 0.45f;
	float m_itemStatGoldExpoMult = 1.001f;
	
	//Loot
	int m_itemStatLootStart = 5;
	float m_itemStatLootAdd = 1.235f;
	float m_itemStatLootExpoStart = 0.44f;
	float m_itemStatLootExpoMult = 1.001f;
	
	//Dodge
	int m_itemStatDodgeStart = 5;
	float m_itemStatDodgeAdd = 1.05f;
	float m_itemStatDodgeExpoStart = 0.36f;
	float m_itemStatDodgeExpoMult = 1.01f;
	
	//Spark
	int m_itemStatSparkStart = 4;
	float m_itemStatSparkAdd = 1.23f;
	float m_itemStatSparkExpoStart = 0.41f;
	float m_itemStatSparkExpoMult = 1.01f;
	
	/**
	 * Protected, so code outside the package and its subclasses gets the object through
	 * GetInstance; the constructor does not call Init.
	 */
	protected GlobalGameNumbers()
	{
		
	}
	
	/**
	 * Creates the instance on first use without calling Init, so the caller must run Init before
	 * reading the player, enemy, XP, mitigation or penalty values.
	 */
	public static GlobalGameNumbers GetInstance()
	{
		if (instance == null)
		{
			instance = new GlobalGameNumbers();
		}
		return instance;
	}
	
	int GetLevelledStat_WeaponDamageMin(int absoluteLevel)
	{
		return GetLevelledInteger(absoluteLevel, m_itemStatWeaponDamageMinStart, m_itemStatWeaponDamageMinAdd, m_itemStatWeaponDamageExpoStart, m_itemStatWeaponDamageExpoMult, true);
	}
	
	int GetLevelledStat_WeaponDamageMax(int absoluteLevel)
	{
		return GetLevelledInteger(absoluteLevel, m_itemStatWeaponDamageMaxStart, m_itemStatWeaponDamageMaxAdd, m_itemStatWeaponDamageExpoStart, m_itemStatWeaponDamageExpoMult, true);
	}
	
	/**
	 * Example at level 1: 5*0.75 = 3.75 truncates to 3; type 0 gives (int)(3*0.4) = 1, type 1
	 * gives (int)(3*0.7) = 2, and any other type keeps 3.
	 */
	int GetLevelledStat_BaseArmour(int absoluteLevel, int armourType)
	{
		int result = GetLevelledInteger(absoluteLevel, m_itemStatBaseArmourStart, m_itemStatBaseArmourAdd, m_itemStatBaseArmourExpoStart, m_itemStatBaseArmourExpoMult, true);
		
		if (armourType == 0)
		{
			result = (int)(result*(1.0f-m_penaltyClothArmour));
		}
		
		if (armourType == 1)
		{
			result = (int)(result*(1.0f-m_penaltyLeatherArmour));
		}
		
		// A heavy penalty can truncate a small base to 0, so the result is raised to 1.
		if (result < 1)
		{
			result = 1;
		}
		
		return result;
	}
	
	int GetLevelledStat_AdditionalDamage(int absoluteLevel)
	{
		return GetLevelledInteger(absoluteLevel, m_itemStatAdditionalDamageStart, m_itemStatAdditionalDamageAdd, m_itemStatAdditionalDamageExpoStart, m_itemStatAdditionalDamageExpoMult, true);
	}
	
	int GetLevelledStat_Life(int absoluteLevel)
	{
		return GetLevelledInteger(absoluteLevel, m_itemStatLifeStart, m_itemStatLifeAdd, m_itemStatLifeExpoStart, m_itemStatLifeExpoMult, true);
	}
	
	float GetLevelledStat_AttackSpeed(int absoluteLevel)
	{
		// The curve is in percentage points and dividing by 100 makes it a fraction: level 1 gives
		// 3*0.75 = 2.25, returned as 0.0225.
		return (GetLevelledFloat(absoluteLevel, m_itemStatAttackSpeedStart, m_itemStatAttackSpeedAdd, m_itemStatAttackSpeedExpoStart, m_itemStatAttackSpeedExpoMult, true))/100.0f;
	}
	
	float GetLevelledStat_CritPercentage(int absoluteLevel)
	{
		float result = (GetLevelledFloat(absoluteLevel, m_itemStatCritPercentageStart, m_itemStatCritPercentageAdd, m_itemStatCritPercentageExpoStart, m_itemStatCritPercentageExpoMult, true))/100.0f;
		// At level 1 the curve gives 1*0.75 = 0.75 points, which is 0.0075, so the floor lifts it
		// to 0.01.
		if (result < 0.01f)
		{
			result = 0.01f;
		}
		return result;
	}
	
	float GetLevelledStat_WalkSpeed(int absoluteLevel)
	{
		float result =  (GetLevelledFloat(absoluteLevel, m_itemStatWalkSpeedStart, m_itemStatWalkSpeedAdd, m_itemStatWalkSpeedExpoStart, m_itemStatWalkSpeedExpoMult, true))/100.0f;
		// Floor of 0.02; level 1 already gives 3*0.75/100 = 0.0225.
		if (result < 0.02f)
		{
			result = 0.02f;
		}
		return result;
	}
	
	float GetLevelledStat_HealingReceived(int absoluteLevel)
	{
		return (GetLevelledFloat(absoluteLevel, m_itemStatHealingReceivedStart, m_itemStatHealingReceivedAdd, m_itemStatHealingReceivedExpoStart, m_itemStatHealingReceivedExpoMult, true))/100.0f;
	}
	
	float GetLevelledStat_Threat(int absoluteLevel)
	{
		return (GetLevelledFloat(absoluteLevel, m_itemStatThreatStart, m_itemStatThreatAdd, m_itemStatThreatExpoStart, m_itemStatThreatExpoMult, true))/100.0f;
	}
	
	float GetLevelledStat_CooldownReduction(int absoluteLevel)
	{
		// Unlike most percentage stats this one is not divided by 100, and it is floored at 1.0:
		// level 1 gives 1*0.75 = 0.75, raised to 1.0.
		float result =  (GetLevelledFloat(absoluteLevel, m_itemStatCooldownStart, m_itemStatCooldownAdd, m_itemStatCooldownExpoStart, m_itemStatCooldownExpoMult, true));
		if (result < 1.0f)
		{
			result = 1.0f;
		}
		return result;
	}
	
	float GetLevelledStat_XP(int absoluteLevel)
	{
		return (GetLevelledFloat(absoluteLevel, m_itemStatXPStart, m_itemStatXPAdd, m_itemStatXPExpoStart, m_itemStatXPExpoMult, true))/100.0f;
	}
	
	float GetLevelledStat_CritDamage(int absoluteLevel)
	{
		return (GetLevelledFloat(absoluteLevel, m_itemStatCritDamageStart, m_itemStatCritDamageAdd, m_itemStatCritDamageExpoStart, m_itemStatCritDamageExpoMult, true))/100.0f;
	}
	
	int GetLevelledStat_AdditionalArmour(int absoluteLevel)
	{
		// Level 1 gives (int)(2*0.75) = 1; the floor of 1 guards against truncation to 0.
		int result =GetLevelledInteger(absoluteLevel, m_itemStatAdditionalArmourStart, m_itemStatAdditionalArmourAdd, m_itemStatAdditionalArmourExpoStart, m_itemStatAdditionalArmourExpoMult, true);
		if (result < 1)
		{
			result = 1;
		}
		return result;
	}
	
	float GetLevelledStat_PercentageLife(int absoluteLevel)
	{
		return (GetLevelledFloat(absoluteLevel, m_itemStatPercentageLifeStart, m_itemStatPercentageLifeAdd, m_itemStatPercentageLifeExpoStart, m_itemStatPercentageLifeExpoMult, true)/100.0f);
	}
	
	float GetLevelledStat_PercentageArmour(int absoluteLevel)
	{
		return (GetLevelledFloat(absoluteLevel, m_itemStatPercentageArmourStart, m_itemStatPercentageArmourAdd, m_itemStatPercentageArmourExpoStart, m_itemStatPercentageArmourExpoMult, true)/100.0f);
	}
	
	float GetLevelledStat_PercentageDamage(int absoluteLevel)
	{
		return (GetLevelledFloat(absoluteLevel, m_itemStatPercentageDamageStart, m_itemStatPercentageDamageAdd, m_itemStatPercentageDamageExpoStart, m_itemStatPercentageDamageExpoMult, true) / 100.0f);
	}
	
	float GetLevelledStat_LifeOnHit(int absoluteLevel)
	{
		// Life on hit and life regen are returned as raw amounts, not divided by 100.
		return (GetLevelledFloat(absoluteLevel, m_itemStatLifeOnHitStart, m_itemStatLifeOnHitAdd, m_itemStatLifeOnHitExpoStart, m_itemStatLifeOnHitExpoMult, true));
	}
	
	float GetLevelledStat_LifeRegen(int absoluteLevel)
	{
		return (GetLevelledFloat(absoluteLevel, m_itemStatLifeRegenStart, m_itemStatLifeRegenAdd, m_itemStatLifeRegenExpoStart, m_itemStatLifeRegenExpoMult, true));
	}
	
	float GetLevelledStat_Gold(int absoluteLevel)
	{
		return (GetLevelledFloat(absoluteLevel, m_itemStatGoldStart, m_itemStatGoldAdd, m_itemStatGoldExpoStart, m_itemStatGoldExpoMult, true) / 100.0f);
	}
	
	float GetLevelledStat_Loot(int absoluteLevel)
	{
		return (GetLevelledFloat(absoluteLevel, m_itemStatLootStart, m_itemStatLootAdd, m_itemStatLootExpoStart, m_itemStatLootExpoMult, true) / 100.0f);
	}
	
	float GetLevelledStat_Dodge(int absoluteLevel)
	{
		return (GetLevelledFloat(absoluteLevel, m_itemStatDodgeStart, m_itemStatDodgeAdd, m_itemStatDodgeExpoStart, m_itemStatDodgeExpoMult, true) / 100.0f);
	}
	
	float GetLevelledStat_Spark(int absoluteLevel)
	{
		return (GetLevelledFloat(absoluteLevel, m_itemStatSparkStart, m_itemStatSparkAdd, m_itemStatSparkExpoStart, m_itemStatSparkExpoMult, true) / 100.0f);
	}
	
	/**
	 * Sets only the player, enemy, XP, mitigation and armour-penalty fields; item-stat fields keep
	 * their declared values, and calling Init again restores these same values.
	 */
	void Init()
	{
		//General
		m_penaltyLeatherArmour = 0.30f;
		m_penaltyClothArmour = 0.60f;
		m_maxDamageMitigation = 0.75f;

		//Player Stuff
		m_playerHealthStart = 200;
		m_playerHealthAdd = 50;
		m_playerHealthExpoStart = 0.75f;
		m_playerHealthExpoMult = 1.07f;
		
		m_playerDamageMinStart = 7;
		m_playerDamageMaxStart = 11;
		m_playerCritStart = 0.05f;
		
		m_mitigationRequirementStart = 15;
		m_mitigationRequirementAdd = 7;
		m_mitigationRequirementExpoStart = 0.30f;
		m_mitigationRequirementExpoMult = 1.0475f;
		
		m_xpAwardedStart = 200;
		m_xpAwardedAdd = 20;
		m_xpAwardedExpoStart = 0.30f;
		m_xpAwardedExpoMult = 1.0065f;
		
		m_xpRequiredStart = 175;
		m_xpRequiredAdd = 40;
		m_xpRequiredExpoStart = 0.5f;
		m_xpRequiredExpoMult = 1.1f;
		
		//Enemy Stuff
		m_enemyDamageMinStart = 5;
		m_enemyDamageMinAdd = 5;
		m_enemyDamageMaxStart = 7;
		m_enemyDamageMaxAdd = 7;
		m_enemyDamageExpoStart = 0.33f;
		m_enemyDamageExpoMult = 1.0275f;
		
		m_enemyHealthStart = 200;
		m_enemyHealthAdd = 54;
		m_enemyHealthExpoStart = 0.775f;
		m_enemyHealthExpoMult = 1.031f;
	}
	
	int GetMitigationRequirementLevelled(int absoluteLevel)
	{
		// Passing false skips the 0.75 item multiplier, so non-item curves use their raw sums.
		return GetLevelledInteger(absoluteLevel, m_mitigationRequirementStart, m_mitigationRequirementAdd, m_mitigationRequirementExpoStart, m_mitigationRequirementExpoMult, false);
	}
	
	int GetPlayerHealthLevelledIncrement(int absoluteLevel)
	{
		// Returns only the gain for this level, not a running total: level 2 gives 0.75*1.07 =
		// 0.8025 and 50*0.8025 = 40.125, so 40, while level 1 returns 0.
		return GetLevelledIncrement(absoluteLevel, m_playerHealthAdd, m_playerHealthExpoStart, m_playerHealthExpoMult, false);
	}
	
	int GetXPRequiredLevelled(int absoluteLevel)
	{
		// Level 1 returns 175; level 2 gives 175 + 40*0.55 = 197; level 3 adds 40*0.605 = 24.2,
		// giving 221.2, truncated to 221.
		return GetLevelledInteger(absoluteLevel, m_xpRequiredStart, m_xpRequiredAdd, m_xpRequiredExpoStart, m_xpRequiredExpoMult, false);
	}
	
	int GetXPAwardedLevelled(int absoluteLevel)
	{
		return GetLevelledInteger(absoluteLevel, m_xpAwardedStart, m_xpAwardedAdd, m_xpAwardedExpoStart, m_xpAwardedExpoMult, false);
	}
	
	int GetEnemyLevelledMinDamage(int absoluteLevel)
	{
		return GetLevelledInteger(absoluteLevel, m_enemyDamageMinStart, m_enemyDamageMinAdd, m_enemyDamageExpoStart, m_enemyDamageExpoMult, false);
	}
	
	int GetEnemyLevelledMaxDamage(int absoluteLevel)
	{
		return GetLevelledInteger(absoluteLevel, m_enemyDamageMaxStart, m_enemyDamageMaxAdd, m_enemyDamageExpoStart, m_enemyDamageExpoMult, false);
	}
	
	int GetEnemyLevelledHealth(int absoluteLevel)
	{
		return GetLevelledInteger(absoluteLevel, m_enemyHealthStart, m_enemyHealthAdd, m_enemyHealthExpoStart, m_enemyHealthExpoMult, false);
	}
	
	/**
	 * Sums a start value plus one increment per level above 1, each increment numAdd times an
	 * exponent factor that compounds by expoMult. The factor is multiplied before its first use,
	 * so level 2 already uses expoStart*expoMult. Truncation happens once, after the sum and the
	 * multiplier. Weapon min at level 3: 3 + 3*0.35455 + 3*0.35916 = 5.1411, times 0.75 = 3.856,
	 * returned as 3.
	 */
	int GetLevelledInteger(int absoluteLevel, int numStart, int numAdd, float expoStart, float expoMult, boolean applyStatMultiplier)
	{
		float result = 0;
		
		result = numStart;
		
		float expototal = expoStart;
		// Runs absoluteLevel-1 times; level 1, zero or a negative level skips the loop and returns
		// numStart, scaled if requested.
		for (int i = 1; i < absoluteLevel; i++)
		{
			expototal = expototal*expoMult;
			result += numAdd*expototal;
		}
		
		if (applyStatMultiplier)
		{
			result = result*m_itemStatMultiplier;
		}
		
		return (int)result;
	}
	
	/**
	 * Same curve as GetLevelledInteger but keeps the fraction, so the callers' /100 conversions do
	 * not lose precision.
	 */
	float GetLevelledFloat(int absoluteLevel, float numStart, float numAdd, float expoStart, float expoMult, boolean applyStatMultiplier)
	{
		float result = 0;
		
		result = numStart;
		
		float expototal = expoStart;
		for (int i = 1; i < absoluteLevel; i++)
		{
			expototal = expototal*expoMult;
			result += numAdd*expototal;
		}
		
		if (applyStatMultiplier)
		{
			result = result*m_itemStatMultiplier;
		}
		
		return result;
	}
	
	int GetLevelledIncrement(int absoluteLevel, int numAdd, float expoStart, float expoMult, boolean applyStatMultiplier)
	{
		float result = 0;
		
		float expototal = expoStart;
		for (int i = 1; i < absoluteLevel; i++)
		{
			expototal = expototal*expoMult;
			// Assigns rather than adds, which makes this the single increment for the last level
			// instead of the cumulative total.
			result = numAdd*expototal;
		}
		
		if (applyStatMultiplier)
		{
			result = result*m_itemStatMultiplier;
		}
		
		return (int)result;
	}
	
	/**
	 * Returns stat scaled by a random factor between a lower and upper bound chosen from the item
	 * level. Example: level 12 selects 0.85 to 1.245, so stat 10 spans 8.5 to 12.45; a roll of 0.5
	 * gives 8.5 + 3.95*0.5 = 10.475.
	 */
	float ApplyVariance(float stat)
	{
		float rangePercentageLower = 0.9f;
		float rangePercentageUpper = 1.1f;
		
		int itemLevel;
		// On the quest screen the level ignores challenges; elsewhere the level including
		// challenges is used.
		if (StatsGame.GetInstance().m_menuIsQuestScreen)
		{
			itemLevel = StatsGame.GetInstance().GetCurrentLevelAbsolute();
		}
		else
		{
			itemLevel = StatsGame.GetInstance().GetCurrentLevelAbsoluteWithChallenges();
		}
		
		if (Z_Cheats.GetInstance().z_cheatsEnabled)
		{
			// A positive cheat gear level replaces the computed level; 0 or less leaves it
			// unchanged.
			if (Z_Cheats.GetInstance().z_avatarGeneralGearLevel > 0)
			{
				itemLevel = Z_Cheats.GetInstance().z_avatarGeneralGearLevel;
			}
		}
		
		// Bands are tested from highest down and the first match wins; every level above 30 shares
		// 0.73 to 1.0, so the result never exceeds the stat, and levels of 4 or below, including 0
		// and negatives, get 0.9 to 1.51.
		if (itemLevel > 80)
		{
			rangePercentageLower = 0.73f;
			rangePercentageUpper = 1.0f;
		}
		else if (itemLevel > 70)
		{
			rangePercentageLower = 0.73f;
			rangePercentageUpper = 1.0f;
		}
		else if (itemLevel > 60)
		{
			rangePercentageLower = 0.73f;
			rangePercentageUpper = 1.0f;
		}
		else if (itemLevel > 50)
		{
			rangePercentageLower = 0.73f;
			rangePercentageUpper = 1.0f;
		}
		else if (itemLevel > 40)
		{
			rangePercentageLower = 0.73f;
			rangePercentageUpper = 1.0f;
		}
		else if (itemLevel > 30)
		{
			rangePercentageLower = 0.73f;
			rangePercentageUpper = 1.0f;
		}
		else if (itemLevel > 20)
		{
			rangePercentageLower = 0.76f;
			rangePercentageUpper = 1.05f;
		}
		else if (itemLevel > 16)
		{
			rangePercentageLower = 0.80f;
			rangePercentageUpper = 1.15f;
		}
		else if (itemLevel > 13)
		{
			rangePercentageLower = 0.82f;
			rangePercentageUpper = 1.195f;
		}
		else if (itemLevel > 10)
		{
			rangePercentageLower = 0.85f;
			rangePercentageUpper = 1.245f;
		}
		else if (itemLevel > 7)
		{
			rangePercentageLower = 0.9f;
			rangePercentageUpper = 1.38f;
		}
		else if (itemLevel > 4)
		{
			rangePercentageLower = 0.9f;
			rangePercentageUpper = 1.435f;
		}
		else
		{
			rangePercentageLower = 0.9f;
			rangePercentageUpper = 1.51f;
		}
		
		if (Z_Cheats.GetInstance().z_cheatsEnabled)
		{
			// Any value other than -1 raises only the lower bound to 1.0; the upper bound stays,
			// so for levels above 30 the result is exactly stat.
			if (Z_Cheats.GetInstance().z_avatarNoItemModVariance != -1)
			{
				rangePercentageLower = 1.0f;
			}
		}

		// For a negative stat statHighest falls below statLowest, and the result still lands
		// between the two.
		float statLowest = rangePercentageLower*stat;
		float statHighest = rangePercentageUpper*stat;
		
		float statRange = statHighest-statLowest;
		
		// The roll scales the span, so a roll of 0 yields statLowest and larger rolls move toward
		// statHighest.
		float roll = Globals.GetInstance().g_random.nextFloat();
		statRange = statRange*roll;
		
		float result = statLowest + statRange;
		
		return result;
	}
}

/*
 * Holds one achievement's reward points, sort order, display text and unlock flags, and applies
 * the stat bonus tied to its ID. The owner builds it with an ID, then fills the rest through
 * SetInfo. ToggleBonus picks a bonus by m_id and adds a fixed amount, scaled by the multiplier, to
 * a derived stat. Most cases change every avatar in the StatsGame singleton, while cases 37, 40
 * and 41 change the global tactics cap instead. Calling it with a multiplier and then with its
 * negation undoes the change.
 */
package com.badlogic.gdx.Arena;

public class AchievementInfo
{

	/**
	 * Stays 0 until SetInfo supplies the points this achievement is worth.
	 */
	int m_achievementPointsRewarded = 0;

	/**
	 * This class never writes either unlock flag, so after construction both stay false until
	 * callers set them.
	 */
	boolean m_unlockedThisFrame = false;
	boolean m_alreadyUnlocked = false;

	/**
	 * Stored by SetInfo and never read inside this class.
	 */
	int m_order = 0;
	int m_id = 0;					//The ID for this achievement, selects the bonus in ToggleBonus.

	/**
	 * Starting as empty strings rather than null lets callers read the text safely before SetInfo
	 * has run.
	 */
	String m_textRequirement = new String();	//What needs to be done to unlock the bonus?
	String m_textTitle = new String();			//The title of the Achievement.


	//-------------------------------------------------------------------------------------------


	//Constructor.
	public AchievementInfo(int aID)
	{
		// Only the ID is set here, so order, points and text keep their defaults until SetInfo is
		// called.
		m_id = aID;
	}

	/**
	 * Overwrites all four values at once and stores the given string references directly.
	 */
	void SetInfo(int aOrder, int aAchievementPointsRewarded, String aRequirement, String aTitle)
	{
		m_order = aOrder;
		m_achievementPointsRewarded = aAchievementPointsRewarded;
		m_textRequirement = aRequirement;
		m_textTitle = aTitle;
	}

	//Adds (or with a negative multiplier removes) this achievement's bonus.
	void ToggleBonus(float aMultiplier)
	{
		// Only IDs 0 to 42 have a case, and any other ID reaches default and changes nothing. Each
		// avatar case loops over the first m_numTotalAvatars entries of m_avatarStats, so that
		// array must be at least that long. If the avatar count changes between adding and
		// removing a bonus, the removal reaches a different set of avatars than the add did.
		switch(m_id)
		{
		case 0:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				// Min and max move by the same amount, so the damage range shifts without
				// widening. For example, a range of 3 to 5 becomes 4 to 6 with a multiplier of 1
				// and returns to 3 to 5 with -1.
				StatsGame.GetInstance().m_avatarStats[i].m_derivedDamageMin += 1 * aMultiplier;
				StatsGame.GetInstance().m_avatarStats[i].m_derivedDamageMax += 1 * aMultiplier;
			}
			break;

		case 1:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				// Bonus XP is a fraction rather than a flat amount. If cases 1, 2 and 3 are all
				// applied with a multiplier of 1, each avatar's bonus XP rises by 0.05 + 0.10 +
				// 0.15 = 0.30.
				StatsGame.GetInstance().m_avatarStats[i].m_derivedBonusXP += 0.05f * aMultiplier;
			}
			break;

		case 2:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedBonusXP += 0.1f * aMultiplier;
			}
			break;

		case 3:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedBonusXP += 0.15f * aMultiplier;
			}
			break;

		case 4:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedDamageMin += 2 * aMultiplier;
				StatsGame.GetInstance().m_avatarStats[i].m_derivedDamageMax += 2 * aMultiplier;
			}
			break;

		case 5:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedDamageMin += 4 * aMultiplier;
				StatsGame.GetInstance().m_avatarStats[i].m_derivedDamageMax += 4 * aMultiplier;
			}
			break;

		case 6:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{

				StatsGame.GetInstance().m_avatarStats[i].m_derivedDamageMin += 6 * aMultiplier;
				StatsGame.GetInstance().m_avatarStats[i].m_derivedDamageMax += 6 * aMultiplier;
			}
			break;

		case 7:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				// Armour is raised by a flat amount per avatar. Cases 7, 8, 9, 26 and 34 add 2, 4,
				// 7, 10 and 15, so all five together add 38.
				StatsGame.GetInstance().m_avatarStats[i].m_derivedArmour += 2 * aMultiplier;
			}
			break;

		case 8:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedArmour += 4 * aMultiplier;
			}
			break;

		case 9:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedArmour += 7 * aMultiplier;
			}
			break;

		case 10:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				// The extra-gold percentage is stored as a fraction, where 0.05 means five percent
				// more gold.
				StatsGame.GetInstance().m_avatarStats[i].m_derivedPercentExtraGold += 0.05f * aMultiplier;
			}
			break;

		case 11:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedPercentExtraGold += 0.10f * aMultiplier;
			}
			break;

		case 12:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedPercentBetterLoot += 0.05f * aMultiplier;
			}
			break;

		case 13:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedPercentBetterLoot += 0.1f * aMultiplier;
			}
			break;

		case 14:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				// Max health is raised by a flat amount per avatar, added to whatever the stats
				// already hold.
				StatsGame.GetInstance().m_avatarStats[i].m_derivedMaxHealth += 25 * aMultiplier;
			}
			break;

		case 15:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedMaxHealth += 75 * aMultiplier;
			}
			break;

		case 16:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedMaxHealth += 60 * aMultiplier;
			}
			break;

		case 17:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedMaxHealth += 170 * aMultiplier;
			}
			break;

		case 18:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				// Crit is also a fraction, so cases 18, 19 and 29 together add 0.02 + 0.04 + 0.06
				// = 0.12.
				StatsGame.GetInstance().m_avatarStats[i].m_derivedCrit += (0.02f * aMultiplier);
			}
			break;

		case 19:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedCrit += (0.04f * aMultiplier);
			}
			break;

		case 20:
			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				// Life regen is a flat per-avatar amount, and cases 20, 24 and 36 stack to 9 + 5 +
				// 15 = 29.
				StatsGame.GetInstance().m_avatarStats[i].m_derivedLifeRegen += 9 * aMultiplier;
			}
			break;

		case 21:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedPercentDodge += 0.10f * aMultiplier;
			}
			break;

		case 22:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedDamageMin += 8 * aMultiplier;
				StatsGame.GetInstance().m_avatarStats[i].m_derivedDamageMax += 8 * aMultiplier;
			}
			break;


		case 23:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				// Life on hit stacks across cases 23, 30 and 31 to 6 + 20 + 13 = 39 per avatar.
				StatsGame.GetInstance().m_avatarStats[i].m_derivedLifeOnHit += 6 * aMultiplier;
			}
			break;

		case 24:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedLifeRegen += 5 * aMultiplier;
			}
			break;

		case 25:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedDamageMin += 10 * aMultiplier;
				StatsGame.GetInstance().m_avatarStats[i].m_derivedDamageMax += 10 * aMultiplier;
			}
			break;

		case 26:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedArmour += 10 * aMultiplier;
			}
			break;

		case 27:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedPercentExtraGold += 0.15f * aMultiplier;
			}
			break;

		case 28:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedPercentBetterLoot += 0.15f * aMultiplier;
			}
			break;

		case 29:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{

				StatsGame.GetInstance().m_avatarStats[i].m_derivedCrit += (0.06f * aMultiplier);
			}
			break;

		case 30:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedLifeOnHit += 20 * aMultiplier;
			}
			break;

		case 31:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedLifeOnHit += 13 * aMultiplier;
			}
			break;

		case 32:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedDamageMin += 12 * aMultiplier;
				StatsGame.GetInstance().m_avatarStats[i].m_derivedDamageMax += 12 * aMultiplier;
			}
			break;

		case 33:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedPercentDodge += 0.08f * aMultiplier;
			}
			break;

		case 34:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedArmour += 15 * aMultiplier;
			}
			break;

		case 35:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedDamageMin += 16 * aMultiplier;
				StatsGame.GetInstance().m_avatarStats[i].m_derivedDamageMax += 16 * aMultiplier;
			}
			break;

		case 36:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedLifeRegen += 15 * aMultiplier;
			}
			break;

		case 37:
			// This single global value in Globals changes once rather than per avatar, so the
			// avatar count has no effect here. Cases 37, 40 and 41 together raise it by 1 + 2 + 3
			// = 6.
			Globals.GetInstance().g_tacticsUseMax += 1 * aMultiplier;
			break;

		case 38:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				// The spark percentage is a fraction, and cases 38 and 42 together add 0.18 per
				// avatar.
				StatsGame.GetInstance().m_avatarStats[i].m_derivedPercentSpark += 0.06f * aMultiplier;
			}

			break;

		case 39:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedPercentDodge += 0.12f * aMultiplier;
			}
			break;

		case 40:
			Globals.GetInstance().g_tacticsUseMax += 2 * aMultiplier;
			break;

		case 41:
			Globals.GetInstance().g_tacticsUseMax += 3 * aMultiplier;
			break;

		case 42:

			for(int i = 0; i < StatsGame.GetInstance().m_numTotalAvatars; i++)
			{
				StatsGame.GetInstance().m_avatarStats[i].m_derivedPercentSpark += 0.12f * aMultiplier;
			}
			break;

		// Unknown IDs leave every stat untouched, so calling ToggleBonus with either sign is
		// harmless for them.
		default:
			break;
		}
	}


}

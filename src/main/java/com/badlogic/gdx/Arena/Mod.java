/*
 * Holds one item stat modifier: a type code, a value (plus an upper value for damage ranges) and
 * an enchanted flag. Render turns the value into one coloured text line by type. AddToAvatar adds
 * it to one avatar's derived stats, and RemoveFromAvatar undoes that by negating the values,
 * applying them and flipping them back. GenerateEnchantedStat_OLD picks a random type for an item
 * type and rolls its value through GetEnchantedModValue_OLD, which scales with item level. Both
 * render methods write into a StringBuilder taken from Globals, so each clears it first.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;

import java.util.List;

public class Mod
{
	/**
	 * For type 0 this is the damage minimum; otherwise it is the single stat value, stored as a
	 * fraction for percentage types (0.05 means 5%) and in seconds for type 9.
	 */
	float				m_statValue = 0.0f;
	/**
	 * Read only by type 0 in AddToAvatar, where it is added to the damage maximum.
	 */
	float				m_statValueMax = 0.0f;
	/**
	 * Selects the branch in every switch below; in AddToAvatar 0 is a damage range and 2 and 12
	 * both add armour, while Render only draws types 1 and 3 through 21.
	 */
	int					m_modType = 0;
	/**
	 * When true, Render draws the mod only if showEnchantedMod is set, and in purple instead of
	 * green.
	 */
	boolean				m_enchantedMod = false;
	
	
	/// ****** CONSTRUCTOR
	public Mod()
	{
	}	
	/**
	 * m_statValueMax stays 0 here, so a type 0 mod built this way adds nothing to the damage
	 * maximum.
	 */
	public Mod(int modType, float stat)
	{
		m_modType = modType;
		m_statValue = stat;
	}
	public Mod(int modType, float statMin, float statMax)
	{
		m_modType = modType;
		m_statValue = statMin;
		m_statValueMax = statMax;
		m_enchantedMod = false;
	}	
	
	
	/// ****** PUBLIC FUNCTIONS	
	void RenderUnidentifiedEnchantMod(float xPos, float yPos, BitmapFont fontStats)
	{
		fontStats.setColor(0.58f, 0.355f, 0.82f, 1.0f);
		StringBuilder buffer = Globals.GetInstance().g_stringBuffer; //empty the string builder before using
		buffer.delete(0,buffer.length());
		buffer.append("+").append(" ???");
		// The box starts 200 left of xPos and is 400 wide with centred, wrapping text, so xPos is
		// the centre of the line.
		fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
	}
	/**
	 * Unenchanted mods always draw and enchanted ones only when showEnchantedMod is true; types 0,
	 * 2 and any unknown type fall to default and draw nothing.
	 */
	void Render(float xPos, float yPos, BitmapFont fontStats, boolean showEnchantedMod, int itemIndex, int itemSubIndex)
	{
		if (!m_enchantedMod || showEnchantedMod )
		{
			fontStats.setColor(0,1,0,1);
			if(m_enchantedMod)
			{
				fontStats.setColor(0.68f, 0.455f, 0.88f, 1.0f);
			}
			StringBuilder buffer = Globals.GetInstance().g_stringBuffer; //empty the string builder before using
			buffer.delete(0,buffer.length());
			float    	floatValueRounding = 0.0f;
			int     	decimalPlaceDivider = 10; 						//currently 1dp
			
			switch(m_modType)
			{
				case 1: // FLAT DAMAGE
				{
					// The healing wording is used when the menu screen shows a cleric item or when
					// itemIndex is 0 with itemSubIndex 1; && binds tighter than ||, so the index
					// pair counts as one condition.
					if (Globals.GetInstance().IsMenuScreenClericItem() || itemIndex == 0 && itemSubIndex == 1)
					{
						// Flat values are truncated by the int cast, so 7.9 shows as +7.
						buffer.append("+").append((int) m_statValue).append(" heal");
					}
					else
					{
						buffer.append("+").append((int) m_statValue).append(" dmg");
					}
					fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					break;
				}
				case 3: // FLAT LIFE
				{
					buffer.append("+").append((int)m_statValue).append(" health");					
					fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					break;
				}
				case 4: // % ATTACK SPEED or HEAL SPEED
				{
					// Percentages are shown to one decimal: 0.0537 becomes 5.37, then round(53.7)
					// = 54, divided by 10 gives 5.4 and the line "+5.4% ...".
					floatValueRounding = m_statValue*100;
					floatValueRounding = (float)Math.round(decimalPlaceDivider*floatValueRounding)/decimalPlaceDivider;
					if (Globals.GetInstance().IsMenuScreenClericItem() || itemIndex == 0 && itemSubIndex == 1)
					{
						buffer.append("+").append(floatValueRounding).append("% heal spd");					
					}
					else
					{
						buffer.append("+").append(floatValueRounding).append("% atk spd");					
					}
					fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					break;
				}
				case 5: // % CRIT CHANCE
				{
					floatValueRounding = m_statValue*100;
					floatValueRounding = (float)Math.round(decimalPlaceDivider*floatValueRounding)/decimalPlaceDivider;
					buffer.append("+").append(floatValueRounding).append("% crit");					
					fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					break;
				}
				case 6: // % RUN SPEED
				{
					floatValueRounding = m_statValue*100;
					floatValueRounding = (float)Math.round(decimalPlaceDivider*floatValueRounding)/decimalPlaceDivider;
					buffer.append("+").append(floatValueRounding).append("% run spd");					
					fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					break;
				}
				case 7: // % INCREASE HEALING RECEIVED
				{
					floatValueRounding = m_statValue*100;
					floatValueRounding = (float)Math.round(decimalPlaceDivider*floatValueRounding)/decimalPlaceDivider;
					buffer.append("+").append(floatValueRounding).append("% heal recv");
					fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					break;
				}
				case 8: // % THREAT
				{
					floatValueRounding = m_statValue*100;
					floatValueRounding = (float)Math.round(decimalPlaceDivider*floatValueRounding)/decimalPlaceDivider;
					// A negative value already carries its own minus sign, so the plus prefix is
					// added only above zero; zero shows "0.0% threat" with no sign.
					if (m_statValue > 0.0f)
					{
						buffer.append("+").append(floatValueRounding).append("% threat");					
						fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					}
					else
					{
						buffer.append(floatValueRounding).append("% threat");					
						fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					}
					break;
				}
				case 9: // COOLDOWN REDUCTION
				{
					// This value is in seconds, not a fraction, so it is rounded to one decimal
					// without the ×100, e.g. 0.137 becomes round(1.37)/10 = 0.1, shown as "-0.1s
					// cooldown".
					floatValueRounding = m_statValue; 
					floatValueRounding = (float)Math.round(decimalPlaceDivider*floatValueRounding)/decimalPlaceDivider;
					buffer.append("-").append(floatValueRounding).append("s cooldown");				
					fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					break;
				}
				case 10: // % BONUS EXPERIENCE
				{
					floatValueRounding = m_statValue*100;
					floatValueRounding = (float)Math.round(decimalPlaceDivider*floatValueRounding)/decimalPlaceDivider;
					buffer.append("+").append(floatValueRounding).append("% xp");					
					fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					break;
				}
				case 11: // % CRIT DAMAGE
				{
					floatValueRounding = m_statValue*100;
					floatValueRounding = (float)Math.round(decimalPlaceDivider*floatValueRounding)/decimalPlaceDivider;
					if (Globals.GetInstance().IsMenuScreenClericItem() || itemIndex == 0 && itemSubIndex == 1)
					{
						buffer.append("+").append(floatValueRounding).append("% crit heal");					
					}
					else
					{
						buffer.append("+").append(floatValueRounding).append("% crit dmg");					
					}
					fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					break;
				}
				case 12: // FLAT ARMOUR
				{
					buffer.append("+").append((int) m_statValue).append(" armor");					
					fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					break;
				}
				case 13: // % LIFE
				{
					floatValueRounding = m_statValue*100;
					floatValueRounding = (float)Math.round(decimalPlaceDivider*floatValueRounding)/decimalPlaceDivider;
					buffer.append("+").append(floatValueRounding).append("% health");					
					fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					break;
				}
				case 14: // % ARMOUR
				{
					floatValueRounding = m_statValue*100;
					floatValueRounding = (float)Math.round(decimalPlaceDivider*floatValueRounding)/decimalPlaceDivider;
					buffer.append("+").append(floatValueRounding).append("% armor");					
					fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					break;
				}
				case 15: // % DAMAGE / HEALING
				{
					floatValueRounding = m_statValue*100;
					floatValueRounding = (float)Math.round(decimalPlaceDivider*floatValueRounding)/decimalPlaceDivider;
					if (Globals.GetInstance().IsMenuScreenClericItem() || itemIndex == 0 && itemSubIndex == 1)
					{
						buffer.append("+").append(floatValueRounding).append("% healing");					
					}
					else
					{
						buffer.append("+").append(floatValueRounding).append("% damage");					
					}
					fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					break;
				}
				case 16: // LIFE ON HIT
				{
					buffer.append("+").append((int)m_statValue).append(" life on hit");					
					fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					break;
				}
				case 17: // LIFE REGEN
				{
					buffer.append("+").append((int)m_statValue).append(" life regen");					
					fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					break;
				}
				case 18: // % GOLD
				{
					floatValueRounding = m_statValue*100;
					floatValueRounding = (float)Math.round(decimalPlaceDivider*floatValueRounding)/decimalPlaceDivider;
					buffer.append("+").append(floatValueRounding).append("% gold");					
					fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					break;
				}
				case 19: // % BETTER LOOT
				{
					floatValueRounding = m_statValue*100;
					floatValueRounding = (float)Math.round(decimalPlaceDivider*floatValueRounding)/decimalPlaceDivider;
					buffer.append("+").append(floatValueRounding).append("% finer loot");					
					fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					break;
				}
				case 20: // % DODGE
				{
					floatValueRounding = m_statValue*100;
					floatValueRounding = (float)Math.round(decimalPlaceDivider*floatValueRounding)/decimalPlaceDivider;
					buffer.append("+").append(floatValueRounding).append("% dodge");					
					fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					break;
				}
				case 21: // % SPARK
				{
					floatValueRounding = m_statValue*100;
					floatValueRounding = (float)Math.round(decimalPlaceDivider*floatValueRounding)/decimalPlaceDivider;
					buffer.append("+").append(floatValueRounding).append("% spark");					
					fontStats.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200,yPos, 400,3, true);	
					break;
				}
				default:
				break;
			}		
		}
		
	}	
	
	/**
	 * newEquipment false targets m_currentAvatar[avatarIndex] and true targets
	 * m_avatarStats[avatarIndex]. Flat types add int-truncated values. Most percentage types add
	 * the raw fraction to an accumulator, while run speed and threat are turned into absolute
	 * amounts from the base stat first.
	 */
	void AddToAvatar(boolean newEquipment, int avatarIndex)
	{
		StatsAvatar avatar;
		if (!newEquipment)
		{
			avatar = StatsGame.GetInstance().m_currentAvatar[avatarIndex];
		}
		else
		{
			avatar = StatsGame.GetInstance().m_avatarStats[avatarIndex];
		}
		switch(m_modType)
		{
			case 0: // DAMAGE RANGE
			{
				// A range adds min and max separately, whereas flat damage below adds the same
				// amount to both.
				avatar.m_derivedDamageMin += (int)m_statValue;
				avatar.m_derivedDamageMax += (int)m_statValueMax;
				
				break;
			}
			case 1: // FLAT DAMAGE
			{
				avatar.m_derivedDamageMin += (int)m_statValue;
				avatar.m_derivedDamageMax += (int)m_statValue;
				
				break;
			}
			case 2: // FLAT ARMOUR
			{
				avatar.m_derivedArmour += (int)m_statValue;
				
				break;
			}
			case 3: // FLAT LIFE
			{
				avatar.m_derivedMaxHealth += (int)m_statValue;
				
				break;
			}
			case 4: // % ATTACK SPEED 
			{
				float currentDerivedSpeed = 0.0f;
				float speedToAdd = 0.0f;
				// Speed is treated as attacks per second, the reciprocal of the cooldown, and both
				// branches compute derived speed plus value × base speed. E.g. base and derived
				// cooldown 1.0s with +0.2: 1 + 0.2 = 1.2 attacks/s, cooldown 1/1.2 ≈ 0.833s.
				// Removing passes −0.2, giving 1.2 − 0.2 = 1.0 and a 1.0s cooldown again. Both
				// cooldowns must be non-zero, or the float division gives infinity.
				float currentBaseSpeed = 1.0f / avatar.m_baseAutoCooldown;
				if (m_statValue > 0.0f)
				{
					speedToAdd = currentBaseSpeed * m_statValue;
					currentDerivedSpeed = 1.0f / avatar.m_derivedAutoCooldown;
					speedToAdd += currentDerivedSpeed;
					avatar.m_derivedAutoCooldown = 1.0f / speedToAdd;
				}

				else
				{
					currentDerivedSpeed = 1.0f / avatar.m_derivedAutoCooldown;
					speedToAdd = currentDerivedSpeed + m_statValue * currentBaseSpeed;
					avatar.m_derivedAutoCooldown = 1.0f / speedToAdd;
				}
				
				break;
			}
			case 5: // % CRIT CHANCE
			{
				avatar.m_derivedCrit += m_statValue;
				
				break;
			}	
			case 6: // % RUN SPEED
			{
				// The bonus is a fraction of base speed added as a fixed amount, so adding and
				// then removing cancel out only if m_baseSpeed is the same at both times; threat
				// below works the same way.
				float speedToAdd = m_statValue * avatar.m_baseSpeed;
				avatar.m_derivedSpeed += speedToAdd;
				break;
			}
			case 7: // % HEALING RECEIVED
			{
				avatar.m_derivedHealingReceived += m_statValue;
				
				break;
			}
			case 8: // % THREAT
			{
				float threatToAdd = m_statValue * avatar.m_baseThreat;
				avatar.m_derivedThreat += threatToAdd;
				break;
			}
			case 9: // COOLDOWN REDUCTION
			{
				// The value is subtracted, so a positive mod makes the derived reduction more
				// negative.
				avatar.m_derivedCooldownReduction -= m_statValue;
				
				break;
			}
			case 10: // % BONUS EXPERIENCE
			{
				avatar.m_derivedBonusXP += m_statValue;
				
				break;
			}
			case 11: // % CRIT DAMAGE 
			{
				avatar.m_derivedCritDamageMultiplier += m_statValue;
				break;
			}
			case 12: // FLAT ARMOUR
			{
				avatar.m_derivedArmour += (int)m_statValue;
				
				break;
			}
			case 13: // % LIFE 
			{
				avatar.m_derivedPercentLife += m_statValue;
				
				break;
			}
			case 14: // % ARMOUR
			{
				avatar.m_derivedPercentArmour += m_statValue;
				
				break;
			}
			case 15: // % DAMAGE
			{
				avatar.m_derivedPercentDamage += m_statValue;
				
				break;
			}
			case 16: // LIFE ON HIT
			{
				avatar.m_derivedLifeOnHit += (int)m_statValue;
				
				break;
			}
			case 17: // LIFE REGEN
			{
				avatar.m_derivedLifeRegen += (int)m_statValue;
				
				break;
			}
			case 18: // % GOLD
			{
				avatar.m_derivedPercentExtraGold += m_statValue;
				
				break;
			}
			case 19: // % BETTER LOOT
			{
				avatar.m_derivedPercentBetterLoot += m_statValue;
				
				break;
			}
			case 20: // % DODGE
			{
				avatar.m_derivedPercentDodge += m_statValue;
				
				break;
			}
			case 21: // % SPARK
			{
				avatar.m_derivedPercentSpark += m_statValue;
				
				break;
			}
			default:
				break;
		}
		
	}
	/**
	 * Both values are negated, applied to m_currentAvatar and flipped back, so the mod itself ends
	 * unchanged. Casting truncates toward zero, so (int)-7.9 = -7 matches (int)7.9 = 7 and flat
	 * stats cancel exactly.
	 */
	void RemoveFromAvatar(int avatarIndex)
	{
		m_statValue = m_statValue * -1.0f;
		m_statValueMax = m_statValueMax * -1.0f;
		
		AddToAvatar(false, avatarIndex);
		
		m_statValue = m_statValue * -1.0f;
		m_statValueMax = m_statValueMax * -1.0f;		
	}
	/**
	 * Same negate, apply and restore sequence, but against m_avatarStats[avatarIndex].
	 */
	void RemoveFromAvatar(boolean avatarIndexAll, int avatarIndex)
	{
		m_statValue = m_statValue * -1.0f;
		m_statValueMax = m_statValueMax * -1.0f;
		
		AddToAvatar(true, avatarIndex);
		
		m_statValue = m_statValue * -1.0f;
		m_statValueMax = m_statValueMax * -1.0f;		
	}
	
	/**
	 * Item type 0 is weapon, 1 armour, 2 amulet and 3 ring; any other value keeps the weapon list
	 * from the first line. A random entry becomes the type, then its value is rolled for
	 * itemLevel. An empty list makes nextInt throw.
	 */
	void GenerateEnchantedStat_OLD(int itemType, int itemLevel)							//OLD
	{
		List<Integer> modTypesList = Globals.GetInstance().GetRandomWeaponModIDList(itemLevel);			//initialise the list, it is replaced just below anyway			

		switch(itemType)
		{
			case 0: //WEAPON 
			{
				modTypesList = Globals.GetInstance().GetRandomWeaponModIDList(itemLevel);
			
				break;
			}
			case 1: //ARMOUR 
			{
				modTypesList = Globals.GetInstance().GetRandomArmorModIDList(itemLevel);
				
				break;
			}
			case 2: // AMULET
			{
				modTypesList = Globals.GetInstance().GetRandomAmuletModIDList(itemLevel);
				
				break;
			}
			case 3: // RING
			{
				modTypesList = Globals.GetInstance().GetRandomRingModIDList(itemLevel);
				
				break;
			}
			default:
				break;
		
		}
		// The type must be set before the value roll, because GetEnchantedModValue_OLD switches on
		// m_modType.
		m_modType = modTypesList.get(Globals.GetInstance().g_random.nextInt(modTypesList.size()));
		float statValue = GetEnchantedModValue_OLD(itemLevel);
		m_statValue = statValue;
	}
	
		/**
		 * Returns baseValue plus a random share of powerLevels × the per-level step; percentage
		 * types return fractions and integer types are rounded. Types without a case, such as 0
		 * and 2, keep both inputs at zero and return 0.
		 */
		float GetEnchantedModValue_OLD(int itemLevel)
	{
		int powerLevels = itemLevel;
		
		///HACKS
		if(Z_Cheats.GetInstance().z_cheatsEnabled)
		{
			// With cheats on and a gear level set (not -1), that level replaces itemLevel for the
			// range, but the catch-up tier below still reads itemLevel.
			if(Z_Cheats.GetInstance().z_avatarGeneralGearLevel != -1)
			{
				powerLevels = Z_Cheats.GetInstance().z_avatarGeneralGearLevel;
			}
		}
		
		float 	additionEachPowerLevel = 0.0f;
		float 	baseValue = 0.0f;
		boolean isInteger = false;
		
		switch(this.m_modType)
		{
			case 1: // FLAT DAMAGE
			{
				baseValue = 1;
				additionEachPowerLevel = 0.145f;
				isInteger = true;
				break;
			}
			case 3: // FLAT LIFE
			{
				baseValue = 7.0f;
				additionEachPowerLevel = 3.5f;
				isInteger = true;				
				break;
			}
			case 4: // % ATTACK SPEED
			{
				baseValue = 0.010f;
				additionEachPowerLevel = 0.00085f;
				break;
			}
			case 5: // % CRIT CHANCE
			{
				baseValue = 0.01f;
				additionEachPowerLevel = 0.0011f;
				break;
			}
			case 6: // % RUN SPEED
			{
				baseValue = 0.010f;
				additionEachPowerLevel = 0.00125f;
				break;
			}
			case 7: // % INCREASE HEALING RECEIVED
			{
				baseValue = 0.020f;
				additionEachPowerLevel = 0.0013f;
				break;
			}
			case 8: // % THREAT
			{
				// A coin flip picks a positive or a negative threat roll.
				if( Globals.GetInstance().g_random.nextBoolean())
				{
					baseValue = 0.050f;
					additionEachPowerLevel = 0.003f;
					break;
				}
				else
				{
			
					// The per-level step is negative too, so the range is negative and the result
					// grows more negative with level. E.g. level 10: range −0.02, result between
					// −0.027 and −0.045.
					baseValue = - 0.025f;
					additionEachPowerLevel = -0.002f;
					break;
				}
			}
			case 9: // COOLDOWN REDUCTION
			{
				baseValue = 0.100f;
				additionEachPowerLevel = 0.004f;
				break;
			}
			case 10: // % BONUS EXPERIENCE
			{
				baseValue = 0.030f;
				additionEachPowerLevel = 0.0016f;
				break;
			}
			case 11: // % CRIT DAMAGE
			{
				baseValue = 0.020f;
				additionEachPowerLevel = 0.00315f;
				break;
			}
			case 12: // FLAT ARMOUR
			{
				baseValue = 1;
				additionEachPowerLevel = 0.2f;
				isInteger = true;
				break;
			}
			case 13: // % LIFE
			{
				baseValue = 0.02f;
				additionEachPowerLevel = 0.0009f;
				break;
			}
			case 14: // % ARMOUR
			{
				baseValue = 0.020f;
				additionEachPowerLevel = 0.001f;
				break;
			}
			case 15: // % DAMAGE
			{
				baseValue = 0.020f;
				additionEachPowerLevel = 0.0009f;
				break;
			}
			case 16: // LIFE ON HIT
			{
				baseValue = 2;
				additionEachPowerLevel = 0.185f;
				isInteger = true;
				break;
			}
			case 17: // LIFE REGEN
			{
				baseValue = 2;
				additionEachPowerLevel = 0.120f;
				isInteger = true;
				break;
			}
			case 18: // % GOLD
			{
				baseValue = 0.030f;
				additionEachPowerLevel = 0.001f;
				break;
			}
			case 19: // % BETTER LOOT
			{
				baseValue = 0.030f;
				additionEachPowerLevel = 0.001f;
				break;
			}
			case 20: // % DODGE
			{
				baseValue = 0.020f;
				additionEachPowerLevel = 0.0009f;
				break;
			}
			case 21: // % SPARK
			{
				baseValue = 0.030f;
				additionEachPowerLevel = 0.0010f;
				break;
			}
			default:
				break;			
		}	
		
		// Full spread available above baseValue; it grows linearly with level.
		float range = (powerLevels * additionEachPowerLevel);
		
		//catchup value for greaterLvl lvl items
		float catchupMultiplier = 0.0f;
		// Higher item levels raise the guaranteed floor of the roll to catchupMultiplier × range:
		// 0 up to level 5, 0.1 for 6–10, 0.2 for 11–20, 0.3 for 21–30, 0.4 for 31–40 and 0.5 above
		// 40.
		if (itemLevel > 40)
		{
			catchupMultiplier = 0.5f;
		}
		else if (itemLevel > 30)
		{
			catchupMultiplier = 0.4f;
		}		
		else if (itemLevel > 20)
		{
			catchupMultiplier = 0.3f;
		}
		else if (itemLevel > 10)
		{
			catchupMultiplier = 0.2f;
		}
		else if (itemLevel > 5)
		{
			catchupMultiplier = 0.1f;
		}		
				
		float randomAdditionalValue;  
		if(Z_Cheats.GetInstance().z_cheatsEnabled)
		{ 
			// With cheats on and variance turned off (not -1), the whole range is added, giving
			// the top roll.
			if( Z_Cheats.GetInstance().z_avatarNoItemModVariance != -1)	//CHEAT VALUE
			{		
				//force100percent
				randomAdditionalValue = range;
			}
			else
			{ 
				randomAdditionalValue = catchupMultiplier * (range) + ( Globals.GetInstance().g_random.nextFloat() * ((1.0f-catchupMultiplier) * range)) ; 	
			}
		}
		else
		{
			// E.g. flat life at level 20: range = 20 × 3.5 = 70 and the multiplier is 0.2, so this
			// part is 14 + r × 56 with r in [0,1). The final value falls between 21 and just under
			// 77 before rounding.
			randomAdditionalValue = catchupMultiplier * (range) + ( Globals.GetInstance().g_random.nextFloat() * ((1.0f-catchupMultiplier) * range)) ; 	
		}
		
		
		float    returnValue = baseValue + randomAdditionalValue;

		if(isInteger)
		{
			// Integer types round to the nearest whole number, halves up, e.g. 21.4 becomes 21 and
			// 21.5 becomes 22.
			returnValue = MathUtils.round(returnValue);
		}
		
		return returnValue; 
	}
		
}

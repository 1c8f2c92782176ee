/*
 * Models one piece of equipment: its type indices, quality, level, sale value, display name and an
 * ordered list of stat mods, plus the icon sprites that draw it. The level-based constructor rolls
 * the base stat and random extra mods through GlobalGameNumbers and the shared Globals random, and
 * names the item as a side effect of those rolls. The simple-item constructor builds a fixed
 * starter item. Both constructors finish by calling CreateIcon, which must run before Render,
 * Logic or the positioning methods, because those use the icon fields it fills. Equip and Unequip
 * push each mod's stats onto, or take them off, an avatar held in StatsGame, and the tooltip
 * Render lays out the name, type, base stat, extra mods and value.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Item
{
	/**
	 * Starts at -1 and is never assigned within this class.
	 */
	int m_uniqueIdentifier = -1;
	int m_itemIndex; // weapon/armour/amulet/ring
	int m_itemSubIndex = -1; // sword/wand/light armour etc
	
	int m_quality; // none, magic, rare, unique
	int m_itemLevel = 1;
	int m_value;
	
	String m_name = "";
	
	/**
	 * Incremented alongside each mod this class adds, and left unchanged when AddEnchantedMod
	 * replaces an existing enchanted mod, so that it tracks the list's growth.
	 */
	int m_numMods = 0;
	/**
	 * For weapons and armour, index 0 always holds the base stat (damage range or armour) and the
	 * tooltip skips it in the mod list; amulets and rings have no base entry.
	 */
	List<Mod> m_mods;
	
	/**
	 * Remembered so that CreateIcon can build the sprites at the item's last set or target
	 * position.
	 */
	float m_iconPosX = 0;
	float m_iconPosY = 0;
	
	UIMoveableItem m_icon;
	BasicSprite m_enchantedModIcon;
	BasicSprite m_iconBorder = null;
	
	String m_itemTypeString = "";
	/**
	 * Output of the tooltip Render: the y of the enchanted mod line, or the y just below the last
	 * mod line, for callers that draw beneath it.
	 */
	float m_finalModRenderPosition = 0;
	
	/**
	 * Leaves the icons null because CreateIcon is not called here, so Render, Logic and
	 * SetPosition need CreateIcon to have run first.
	 */
	public Item()
	{
		m_mods = new ArrayList<Mod>();
	}
	
	public Item(int itemIndex, int itemSubIndex, int quality, int itemLevel)
	{
		// When cheats are on and the forced gear level is positive, it replaces the requested
		// level before value and mods are worked out, so everything below uses the forced level.
		if (Z_Cheats.GetInstance().z_avatarGeneralGearLevel > 0 && Z_Cheats.GetInstance().z_cheatsEnabled)
		{
			itemLevel = Z_Cheats.GetInstance().z_avatarGeneralGearLevel;
		}
		
		m_itemIndex = itemIndex;
		m_itemSubIndex = itemSubIndex;
		m_quality = quality;
		m_itemLevel = itemLevel;
		// Value is 25 per level, then scaled by quality: level 7 gives 175, quality 1 gives
		// (int)(262.5) = 262, quality 2 gives 350; quality 3 keeps the unscaled 175 unless the
		// unique generator changes it.
		m_value = itemLevel * 25;

		if (quality == 1)
		{
			m_value = (int) (m_value * 1.5);
		}
		if (quality == 2)
		{
			m_value = m_value * 2;
		}
		
		m_mods = new ArrayList<Mod>();
		
		// Qualities 0 to 2 go to the per-type builders, which add the base mod and 0, 1 or 2
		// random mods; an item index outside 0..3 gets no mods and keeps an empty name.
		if (quality != 3)
		{
			switch (itemIndex)
			{
			case 0:
				CreateWeaponMods(itemSubIndex, quality, itemLevel);
				break;
				
			case 1:
				CreateArmourMods(itemSubIndex, quality, itemLevel);
				break;
				
			case 2:
				CreateAmuletMods(quality, itemLevel);
				break;
				
			case 3:
				CreateRingMods(quality, itemLevel);
				break;
			}
		}
		else
		{
			// Quality 3 skips the random builders entirely and hands this item to UniqueItemsList.
			UniqueItemsList.GetInstance().GenerateUniqueItem(this, itemLevel);
		}
		
		// Runs last so the icon and border regions read the final index, sub-index and quality.
		CreateIcon();
	}
	
	/**
	 * Builds a quality-0, level-1 starter item worth 25 with one base mod taken straight from the
	 * given stats; no randomness and no cheat override apply here, and isWeapon decides the branch
	 * rather than itemIndex.
	 */
	public Item(boolean isWeapon, int itemIndex, int itemSubIndex, int stat1, int stat2)
	{
		m_itemIndex = itemIndex;
		m_itemSubIndex = itemSubIndex;
		m_quality = 0;
		m_itemLevel = 1;
		m_value = 25;
		
		m_mods = new ArrayList<Mod>();
		
		if (isWeapon)
		{
			m_mods.add(new Mod(0, stat1, stat2));
			m_numMods++;
		}
		else
		{
			// Non-weapons get a single mod of type 12, whereas CreateArmourMods uses type 2 for
			// its base armour.
			m_mods.add(new Mod(12, stat1));
			m_numMods++;
		}
		
		// A sub-index outside the listed cases leaves m_name as the empty string.
		if (isWeapon)
		{
			switch (itemSubIndex)
			{
			case 0:
				m_name = "SIMPLE SWORD";
				break;
			case 1:
				m_name = "SIMPLE STAFF";
				break;
			case 2:
				m_name = "SIMPLE BOW";
				break;
			case 3:
				m_name = "SIMPLE DAGGER";
				break;
			case 4:
				m_name = "SIMPLE WAND";
				break;
			case 5:
				m_name = "SIMPLE SPEAR";
				break;
			case 6:
				m_name = "SIMPLE CLAW";
				break;
			}
		}
		else
		{
			switch (itemSubIndex)
			{
			case 0:
				m_name = "SIMPLE CLOTH";
				break;
			case 1:
				m_name = "SIMPLE LEATHER";
				break;
			case 2:
				m_name = "SIMPLE STEEL";
				break;
			}
		}
		
		CreateIcon();
	}
	
	/**
	 * Draws the border under the icon, then the icon, then the enchanted badge on top; the border
	 * and badge are moved to the icon's current position each frame so they follow it while it
	 * animates.
	 */
	void Render()
	{
		m_iconBorder.SetPosition(m_icon.GetX(), m_icon.GetY());
		m_iconBorder.Render();
		
		m_icon.Render();
		if (IsItemEnchanted())
		{
			// The badge sits 14 units right of and 14 units below the icon's origin.
			m_enchantedModIcon.SetPosition(m_icon.GetX() + (14), m_icon.GetY() - (14));
			m_enchantedModIcon.Render();
		}
		
	}
	
	void Logic()
	{
		// Advances the icon, for example its movement toward a GoToPosition target; the border and
		// badge need no update because Render repositions them.
		m_icon.Logic();
	}
	
	void SetPosition(float x, float y)
	{
		m_iconPosX = x;
		m_iconPosY = y;
		
		// Places the icon at once, whereas GoToPosition hands the target to the icon to move
		// toward.
		m_icon.SetPosition(x, y);
	}
	
	void GoToPosition(float x, float y)
	{
		m_iconPosX = x;
		m_iconPosY = y;
		
		m_icon.GoToPosition(x, y);
	}	
	
	/**
	 * Rebuilds all three sprites, choosing the in-game or menu atlas names by the current game
	 * state, so calling it again after a state change swaps the atlas.
	 */
	void CreateIcon()
	{
		if (Globals.GetInstance().g_currentGameState == Globals.GameState.STATE_MAIN)
		{
			// Each cell in the icon atlas is 57 units square scaled up by g_graphicsScaleUp, and
			// the sprite is then scaled by g_graphicsScaleDown for display.
			m_icon = new UIMoveableItem("gameInventoryItemIcons", (int) m_iconPosX, (int) m_iconPosY, 0, 0,
					(int) ((57.0f * Globals.GetInstance().g_graphicsScaleUp)), (int) ((57.0f * Globals.GetInstance().g_graphicsScaleUp)));
			m_icon.SetScale(Globals.GetInstance().g_graphicsScaleDown);
			m_iconBorder = new UIMoveableItem("gameInventoryItemIcons",  (int) m_iconPosX, (int) m_iconPosY, 0, 0,
					(int) ((57.0f * Globals.GetInstance().g_graphicsScaleUp)), (int) ((57.0f * Globals.GetInstance().g_graphicsScaleUp)));
			m_iconBorder.SetScale(Globals.GetInstance().g_graphicsScaleDown);
			// The badge's starting position is copied from the icon here, but Render sets it again
			// each frame.
			m_enchantedModIcon = new BasicSprite("gameEnchantedItemIcon",  (int) m_icon.GetX(), (int) m_icon.GetY());
			m_enchantedModIcon.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		}
		else
		{
			m_icon = new UIMoveableItem("menuInventoryItemIcons", (int) m_iconPosX, (int) m_iconPosY, 0, 0,
					(int) ((57.0f * Globals.GetInstance().g_graphicsScaleUp)), (int) ((57.0f * Globals.GetInstance().g_graphicsScaleUp)));
			m_icon.SetScale(Globals.GetInstance().g_graphicsScaleDown);
			m_iconBorder = new UIMoveableItem("menuInventoryItemIcons",  (int) m_iconPosX, (int) m_iconPosY, 0, 0,
					(int) ((57.0f * Globals.GetInstance().g_graphicsScaleUp)), (int) ((57.0f * Globals.GetInstance().g_graphicsScaleUp)));
			m_iconBorder.SetScale(Globals.GetInstance().g_graphicsScaleDown);
			m_enchantedModIcon = new BasicSprite("menuEnchantedItemIcon",  (int) m_icon.GetX(), (int) m_icon.GetY());
			m_enchantedModIcon.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		}
		
		// Picks the icon's atlas cell by type and sub-index; with a scale-up of 2 a staff's region
		// starts at (114, 228) and is 114 wide and high. Index or sub-index values not listed
		// leave the region as constructed.
		switch (m_itemIndex)
		{
		case 0: // weapon
		{
			switch (m_itemSubIndex)
			{
			case 0: // sword
				m_icon.SetRegion(0, 0, (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp));
				break;
				
			case 1: // staff
				m_icon.SetRegion((int) (57.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (114.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp));
				break;
				
			case 2: // bow
				m_icon.SetRegion((int) (114.0f * Globals.GetInstance().g_graphicsScaleUp), 0, (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp));
				break;
				
			case 3: // dagger
				m_icon.SetRegion((int) (171.0f * Globals.GetInstance().g_graphicsScaleUp), 0, (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp));
				break;
				
			case 4: // wand
				m_icon.SetRegion((int) (57.0f * Globals.GetInstance().g_graphicsScaleUp), 0, (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp));
				break;
				
			case 5: // spear
				m_icon.SetRegion((int) (57.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (171.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp));
				break;
				
			case 6: // claw
				m_icon.SetRegion((int) (114.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (114.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp));
				break;
			}
			break;
		}
		
		case 1: // armour
		{
			switch (m_itemSubIndex)
			{				
			case 0: // cloth
				m_icon.SetRegion(0, (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp));
				break;
			
			case 1: // leather
				m_icon.SetRegion((int) (57.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp));
				break;
				
			case 2: // steel
				m_icon.SetRegion((int) (114.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp));
				break;
			}
			
			break;
		}
		
		case 2: // amulet
		{
			m_icon.SetRegion(0, (int) (114.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp));
			break;
		}
		
		case 3: // ring
		{
			m_icon.SetRegion(0, (int) (171.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (57.0f * Globals.GetInstance().g_graphicsScaleUp));
			break;
		}
		}
		
		// Every quality's border lies in the column at 171.5 units; the row steps by 57 per
		// quality, from 57.5 for quality 0 to 228.5 for quality 3.
		switch (m_quality)
		{
		case 0: // grey
			m_iconBorder.SetRegion((int) ((171.5f * Globals.GetInstance().g_graphicsScaleUp)), (int) ((57.5f * Globals.GetInstance().g_graphicsScaleUp)), (int) ((57.5f * Globals.GetInstance().g_graphicsScaleUp)), (int) ((57.5f * Globals.GetInstance().g_graphicsScaleUp)));
			break;
			
		case 1: // blue
			m_iconBorder.SetRegion((int) ((171.5f * Globals.GetInstance().g_graphicsScaleUp)), (int) ((114.5f * Globals.GetInstance().g_graphicsScaleUp)), (int) ((57.5f * Globals.GetInstance().g_graphicsScaleUp)), (int) ((57.5f * Globals.GetInstance().g_graphicsScaleUp)));
			break;
			
		case 2: // gold
			m_iconBorder.SetRegion((int) ((171.5f * Globals.GetInstance().g_graphicsScaleUp)), (int) ((171.5f * Globals.GetInstance().g_graphicsScaleUp)), (int) ((57.5f * Globals.GetInstance().g_graphicsScaleUp)), (int) ((57.5f * Globals.GetInstance().g_graphicsScaleUp)));
			break;
			
		case 3: // unique
			m_iconBorder.SetRegion((int) ((171.5f * Globals.GetInstance().g_graphicsScaleUp)), (int) ((228.5f * Globals.GetInstance().g_graphicsScaleUp)), (int) ((57.5f * Globals.GetInstance().g_graphicsScaleUp)), (int) ((57.5f * Globals.GetInstance().g_graphicsScaleUp)));
			break;
		}
	}
	
	/**
	 * Tooltip draw around a centre x: each text line is wrapped in a 400-wide box starting 200
	 * left of xPos, and lines sit at fixed offsets below yPos after a 15-unit lift.
	 */
	void Render(float xPos, float yPos, BitmapFont fontItem, BitmapFont fontMods, boolean showEnchantedMod, boolean isShopItem)
	{
		yPos += 15.0f;
		
		fontItem.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		fontMods.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		
		// The fonts are shared, so the scale is saved here and put back after each temporary 0.4
		// or 0.42 scale.
		float originalFontSize = fontItem.getData().scaleX;
		
		// Name colour by quality: 0 stays white, 1 blue, 2 yellow, 3 orange.
		if (m_quality == 1)
		{
			fontItem.setColor(0.0f, 0.65f, 1.0f, 1.0f);
		}
		else if (m_quality == 2)
		{
			fontItem.setColor(1.0f, 1.0f, 0.0f, 1.0f);
		}
		else if (m_quality == 3)
		{
			fontItem.setColor(0.89f, 0.52f, 0.0f, 1.0f);
		}
		
		fontItem.getData().setScale(0.4f, 0.4f);
		fontItem.draw(Z_StaticsManager.m_renderer, m_name, xPos - 200.0f, yPos + 10.0f, 400, 3, true);
		fontItem.getData().setScale(originalFontSize, originalFontSize);
		fontItem.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		
		m_itemTypeString = "";
		int modIndexStart = 0;
		
		// Shared scratch builder; it is cleared before each use because other code writes to the
		// same instance.
		StringBuilder buffer = Globals.GetInstance().g_stringBuffer;
		
		if (m_itemIndex == 0) // weapon, display damage
		{
			// Starting the mod loop at 1 keeps the base damage out of the mod list, since it is
			// shown on its own line here.
			modIndexStart = 1;
			buffer.delete(0, buffer.length());
			// Shows "heal" instead of "dmg" for sub-index 1 or when the menu screen reports a
			// cleric item; the values come from the base mod's min and max, truncated to int.
			if (Globals.GetInstance().IsMenuScreenClericItem() || m_itemSubIndex == 1)
			{
				buffer.append("(").append((int) m_mods.get(0).m_statValue).append("-").append((int) m_mods.get(0).m_statValueMax).append(" heal)");
			}
			else
			{
				buffer.append("(").append((int) m_mods.get(0).m_statValue).append("-").append((int) m_mods.get(0).m_statValueMax).append(" dmg)");
			}

			fontMods.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200.0f, yPos - 53.0f, 400, 3, true);
			
			switch (m_itemSubIndex)
			{
			case 0: // sword
				m_itemTypeString = "(sword)";
				break;
				
			case 1: // staff
				m_itemTypeString = "(staff)";
				break;
				
			case 2: // bow
				m_itemTypeString = "(bow)";
				break;
				
			case 3: // dagger
				m_itemTypeString = "(dagger)";
				break;
				
			case 4: // wand
				m_itemTypeString = "(wand)";
				break;
				
			case 5: // spear
				m_itemTypeString = "(spear)";
				break;
				
			case 6: // claw
				m_itemTypeString = "(fist)";
				break;
			}
		}
		else if (m_itemIndex == 1)
		{
			// Armour shows only the base mod's single value; its max field is not read.
			modIndexStart = 1;
			buffer.delete(0, buffer.length());
			buffer.append("(").append((int) m_mods.get(0).m_statValue).append(" armor)");
			fontMods.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200.0f, yPos - 53.0f, 400, 3, true);
			
			switch (m_itemSubIndex)
			{				
			case 0: // cloth
				m_itemTypeString = "(light armor)";
				break;
			
			case 1: // leather
				m_itemTypeString = "(medium armor)";
				break;
				
			case 2: // steel
				m_itemTypeString = "(heavy armor)";
				break;
			}
		}
		else if (m_itemIndex == 2)
		{
			m_itemTypeString = "(amulet)";
		}
		else if (m_itemIndex == 3)
		{
			m_itemTypeString = "(ring)";
		}
		
		fontItem.setColor(0.6f, 0.6f, 0.6f, 1.0f);
		fontItem.getData().setScale(0.42f, 0.42f);
		fontItem.draw(Z_StaticsManager.m_renderer, m_itemTypeString, xPos - 200.0f, yPos - 15.0f, 400, 3, true);
		fontItem.getData().setScale(originalFontSize, originalFontSize);
		
		// A quality-0 amulet or ring has no mods, so this block is skipped and
		// m_finalModRenderPosition keeps whatever an earlier call left in it.
		if (m_mods.size() > 0)
		{
			float yStart = yPos - 84.0f;
			// Set before the amulet and ring adjustment below, so if no loop step overwrites it,
			// it keeps the weapon and armour start of yPos-84.
			m_finalModRenderPosition = yStart;
			
			// Amulets and rings have no base-stat line, so their mods start in that line's slot at
			// yPos-53.
			if (m_itemIndex == 2 || m_itemIndex == 3)
			{
				yStart = yPos - 53.0f;
			}
			
			for (int i = modIndexStart; i < m_mods.size(); i++)
			{
				m_mods.get(i).Render(xPos, yStart, fontMods, showEnchantedMod, m_itemIndex, m_itemSubIndex);
				
				if (m_mods.get(i).m_enchantedMod)
				{
					m_finalModRenderPosition = yStart;
				}
				
				// Each mod line is 23 units apart. Example for a weapon with base plus two normal
				// mods: lines at yPos-84 and yPos-107, and the final position ends at yPos-130.
				yStart -= (23.0f);
				
				// A last mod that is not enchanted sets the position below it; an enchanted mod
				// records its own line, which wins when it is last, as AddEnchantedMod makes it.
				if (m_mods.get(i).m_enchantedMod == false && i == m_mods.size() - 1)
				{
					m_finalModRenderPosition = yStart;
				}
			}
		}
		
		buffer.delete(0, buffer.length());
		
		if (isShopItem)
		{
			buffer.append("cost: ").append(m_value);
		}
		else
		{
			buffer.append("value: ").append(m_value);
		}
		
		fontMods.setColor(0.9f, 0.9f, 0.7f, 1.0f);
		// The value line is at a fixed yPos-167 however many mod lines were drawn above it.
		fontMods.draw(Z_StaticsManager.m_renderer, buffer, xPos - 200.0f, yPos - 167.0f, 400, 3, true);
	}
	
	/**
	 * Writes this item into the current avatar's slot and applies every mod, base stat included.
	 * The old occupant is overwritten without its mods being removed, so Unequip should be called
	 * on it first.
	 */
	void Equip(int avatarIndex, int slot)
	{
		StatsGame.GetInstance().m_currentAvatar[avatarIndex].m_items[slot] = this;

		for (int i = 0; i < m_mods.size(); i++)
		{
			m_mods.get(i).AddToAvatar(false, avatarIndex);
		}
	}
	
	/**
	 * Same as the other Equip but targets the m_avatarStats array and passes true to AddToAvatar;
	 * the boolean parameter is not read.
	 */
	void Equip(boolean newEquipment, int avatarIndex, int slot)
	{
		StatsGame.GetInstance().m_avatarStats[avatarIndex].m_items[slot] = this;
		
		for (int i = 0; i < m_mods.size(); i++)
		{
			m_mods.get(i).AddToAvatar(true, avatarIndex);
		}
	}
	
	/**
	 * Mirror of the first Equip: clears the slot in m_currentAvatar and removes each mod from that
	 * avatar.
	 */
	void Unequip(int avatarIndex, int slot)
	{
		StatsGame.GetInstance().m_currentAvatar[avatarIndex].m_items[slot] = null;
		
		for (int i = 0; i < m_mods.size(); i++)
		{
			m_mods.get(i).RemoveFromAvatar(avatarIndex);
		}
	}
	
	/**
	 * Mirror of the second Equip: clears the m_avatarStats slot and calls the two-argument
	 * RemoveFromAvatar.
	 */
	void Unequip(boolean avatarIndexAll, int avatarIndex, int slot)
	{
		StatsGame.GetInstance().m_avatarStats[avatarIndex].m_items[slot] = null;
		
		for (int i = 0; i < m_mods.size(); i++)
		{
			m_mods.get(i).RemoveFromAvatar(true, avatarIndex);
		}
	}
	
	// weapons, damageType == 0 is min, damageType == 1 is max
	int CalculateWeaponDamage(int itemSubIndex, int itemLevel, int damageType)
	{
		// A damageType other than 0 or 1 leaves damage at 0 before variance and skips both floors
		// below.
		float damage = 0;
		
		if (damageType == 0)
		{
			// base damage
			damage = GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMin(itemLevel);
		}
		else if (damageType == 1)
		{
			// base damage
			damage = GlobalGameNumbers.GetInstance().GetLevelledStat_WeaponDamageMax(itemLevel);	
		}
					
		// The rolled value is truncated to a whole number before the floor checks.
		damage = (int) GlobalGameNumbers.GetInstance().ApplyVariance(damage);
		
		if (damageType == 0)
		{
			// Low rolls are replaced, not clamped: a min below 3 becomes 2 or 3, and a max below 5
			// becomes 4 or 5.
			if (damage < 3)
			{
				Random random = Globals.GetInstance().g_random;
				int randomAddition = random.nextInt(2);
				
				damage = randomAddition + 2;
				
			}
		}
		else if (damageType == 1)
		{
			if (damage < 5)
			{
				Random random = Globals.GetInstance().g_random;
				int randomAddition = random.nextInt(2);
				
				damage = randomAddition + 4;
			}
		}
		
		// Sets the item name as a side effect of the damage roll; tiers step at levels above 10,
		// 20, 30 and 40, so level 25 with sub-index 0 is named GLADIUS. A sub-index outside 0..6
		// keeps DEFAULT and returns 0 damage.
		m_name = "DEFAULT";
		
		switch (itemSubIndex)
		{
		case 0:
			if (itemLevel > 40)
			{
				m_name = "BLACKSWORD";
			}
			else if (itemLevel > 30)
			{
				m_name = "FLAMBERGE";
			}
			else if (itemLevel > 20)
			{
				m_name = "GLADIUS";
			}
			else if (itemLevel > 10)
			{
				m_name = "BROADSWORD";
			}
			else
			{
				m_name = "SHORTSWORD";		
			}
			
			return (int) damage;
				
		case 1: // staff
			if (itemLevel > 40)
			{
				m_name = "NABOOT";
			}
			else if (itemLevel > 30)
			{
				m_name = "SCEPTOR";
			}
			else if (itemLevel > 20)
			{
				m_name = "SHINY STAFF";
			}
			else if (itemLevel > 10)
			{
				m_name = "QUARTERSTAFF";
			}
			else
			{
				m_name = "BENT STAFF";	
			}
			
			return (int) damage;
			
		case 2: // bow
			if (itemLevel > 40)
			{
				m_name = "DAIKYU";
			}
			else if (itemLevel > 30)
			{
				m_name = "RECURVE BOW";
			}
			else if (itemLevel > 20)
			{
				m_name = "ASH BOW";
			}
			else if (itemLevel > 10)
			{
				m_name = "REFLEX BOW";
			}
			else
			{
				m_name = "SHORT BOW";	
			}
			
			return (int) damage;
			
		case 3: // dagger
			if (itemLevel > 40)
			{
				m_name = "KUKRI";
			}
			else if (itemLevel > 30)
			{
				m_name = "STILETTO";
			}
			else if (itemLevel > 20)
			{
				m_name = "KRIS";
			}
			else if (itemLevel > 10)
			{
				m_name = "SAI";
			}
			else
			{
				m_name = "DIRK";	
			}
			
			return (int) damage;
			
		case 4: // wand
			if (itemLevel > 40)
			{
				m_name = "GOLDEN CANE";
			}
			else if (itemLevel > 30)
			{
				m_name = "IVORY BIRCH";
			}
			else if (itemLevel > 20)
			{
				m_name = "BATON";
			}
			else if (itemLevel > 10)
			{
				m_name = "ROD";
			}
			else
			{
				m_name = "SPRIG";	
			}
			
			return (int) damage;
			
		case 5: // spear
			if (itemLevel > 40)
			{
				m_name = "LANCE";
			}
			else if (itemLevel > 30)
			{
				m_name = "GLAIVE";
			}
			else if (itemLevel > 20)
			{
				m_name = "PIKE";
			}
			else if (itemLevel > 10)
			{
				m_name = "JAVELIN";
			}
			else
			{
				m_name = "HARPOON";	
			}
			
			return (int) damage;
			
		case 6: // claw
			if (itemLevel > 40)
			{
				m_name = "BAGH NAKA";
			}
			else if (itemLevel > 30)
			{
				m_name = "CESTUS";
			}
			else if (itemLevel > 20)
			{
				m_name = "KATAR";
			}
			else if (itemLevel > 10)
			{
				m_name = "DUSTBUSTER";
			}
			else
			{
				m_name = "BRASS KNUCKS";	
			}
			
			return (int) damage;
		}
		
		return 0;
	}
	
	int CalculateArmour(int itemSubIndex, int itemLevel)
	{
		// Base armour depends on both level and sub-index; unlike weapon damage it stays
		// fractional through the floor checks and is truncated only on return.
		float armourValue = GlobalGameNumbers.GetInstance().GetLevelledStat_BaseArmour(itemLevel, itemSubIndex);
		armourValue = GlobalGameNumbers.GetInstance().ApplyVariance(armourValue);
		
		// A value below 3 becomes 2 or 3; steel (sub-index 2) then has a further floor, so
		// anything below 6 becomes 5 or 6.
		if (armourValue < 3)
		{
			Random random = Globals.GetInstance().g_random;
			int randomAddition = random.nextInt(2);
			
			armourValue = randomAddition + 2;
		}

		if (itemSubIndex == 2) // steel has a higher minimum
		{
			if (armourValue < 6)
			{
				Random random = Globals.GetInstance().g_random;
				int randomAddition = random.nextInt(2);
				
				armourValue = randomAddition + 5;
			}
		}
		
		// The name uses the same level tiers as weapons; an unknown sub-index keeps DEFAULT but
		// still returns the rolled armour.
		m_name = "DEFAULT";
		
		switch (itemSubIndex)
		{
		case 0: // cloth
			if (itemLevel > 40)
			{
				m_name = "DRAGON SILK";
			}
			else if (itemLevel > 30)
			{
				m_name = "BRIGANDINE";
			}
			else if (itemLevel > 20)
			{
				m_name = "HEAVY CLOAK";
			}
			else if (itemLevel > 10)
			{
				m_name = "SURCOAT";
			}
			else
			{
				m_name = "COMMON ROBE";	
			}
			
			break;
		
		case 1: // leather
			if (itemLevel > 40)
			{
				m_name = "JAZERANT";
			}
			else if (itemLevel > 30)
			{
				m_name = "LAMELLAR";
			}
			else if (itemLevel > 20)
			{
				m_name = "SCALE LEATHER";
			}
			else if (itemLevel > 10)
			{
				m_name = "HARD LEATHER";
			}
			else
			{
				m_name = "LIGHT LEATHER";	
			}
			
			break;
			
		case 2: // steel
			if (itemLevel > 40)
			{
				m_name = "FULL PLATE";
			}
			else if (itemLevel > 30)
			{
				m_name = "HAUBERK";
			}
			else if (itemLevel > 20)
			{
				m_name = "HALF PLATE";
			}
			else if (itemLevel > 10)
			{
				m_name = "CUIRASS";
			}
			else
			{
				m_name = "CHAINMAIL";	
			}
			
			break;
		}
		
		return (int) armourValue;
	}
	
	/**
	 * Rolls the value for one extra mod by type. The sub-index is not read. Types 1, 3, 12, 16 and
	 * 17 come out as whole numbers of at least 1; the other listed types keep fractional values
	 * with no floor, and unlisted types return the item level.
	 */
	float CalculateStat(int itemSubIndex, int itemLevel, int modType)
	{
		float result = 0;
		
		// This additional-damage roll is only the answer for type 1; every other listed case
		// overwrites it with its own roll.
		result = GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalDamage(itemLevel);
		result = GlobalGameNumbers.GetInstance().ApplyVariance(result);
		
		if (result < 1)
		{
			result = 1;
		}
		
		switch (modType)
		{
		case 1:
			if (result < 1)
			{
				result = 1;
			}
			
			result = (int) result;
			break;
			
		case 3:
			result = GlobalGameNumbers.GetInstance().GetLevelledStat_Life(itemLevel);
			result = GlobalGameNumbers.GetInstance().ApplyVariance(result);
			
			if (result < 1) // min 1
			{
				result = 1;
			}
			
			result = (int) result;
			break;
			
		case 4:
			result = GlobalGameNumbers.GetInstance().GetLevelledStat_AttackSpeed(itemLevel);
			result = GlobalGameNumbers.GetInstance().ApplyVariance(result);
			
			break;
		
		case 5:
			result = GlobalGameNumbers.GetInstance().GetLevelledStat_CritPercentage(itemLevel);
			result = GlobalGameNumbers.GetInstance().ApplyVariance(result);
			break;
			
		case 6: // walk speed
			result = GlobalGameNumbers.GetInstance().GetLevelledStat_WalkSpeed(itemLevel);
			result = GlobalGameNumbers.GetInstance().ApplyVariance(result);
			
			break;
			
		case 7: // healing received
			result = GlobalGameNumbers.GetInstance().GetLevelledStat_HealingReceived(itemLevel);
			result = GlobalGameNumbers.GetInstance().ApplyVariance(result);

			break;
			
		case 8: // threat
		{
	
			result = GlobalGameNumbers.GetInstance().GetLevelledStat_Threat(itemLevel);
			result = GlobalGameNumbers.GetInstance().ApplyVariance(result);
			
			// can be a negative or positive 
			Random random = Globals.GetInstance().g_random;
			
			// Threat is a coin flip: either the roll times 1.8, for example 10 becoming 18, or its
			// negative, -10.
			if (random.nextBoolean())
			{
				result = result * 1.8f; // positive threat is scaled up
			}
			else
			{
				result = -result;
			}
			
			break;
		}
			
		case 9: // cooldown reduction
			result = GlobalGameNumbers.GetInstance().GetLevelledStat_CooldownReduction(itemLevel);
			result = GlobalGameNumbers.GetInstance().ApplyVariance(result);

			break;
			
		case 10: // xp
			result = GlobalGameNumbers.GetInstance().GetLevelledStat_XP(itemLevel);
			result = GlobalGameNumbers.GetInstance().ApplyVariance(result);

			break;
			
		case 11: // crit damage
			result = GlobalGameNumbers.GetInstance().GetLevelledStat_CritDamage(itemLevel);
			result = GlobalGameNumbers.GetInstance().ApplyVariance(result);
			
			break;
			
		case 12: // armor
			result = GlobalGameNumbers.GetInstance().GetLevelledStat_AdditionalArmour(itemLevel);
			result = GlobalGameNumbers.GetInstance().ApplyVariance(result);
			
			if (result < 1)
			{
				result = 1;
			}
			
			result = (int) result;
			break;
			
		case 13: // percentage life
			result = GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageLife(itemLevel);
			result = GlobalGameNumbers.GetInstance().ApplyVariance(result);
			
			break;
			
		case 14: // percentage armour
			result = GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageArmour(itemLevel);
			result = GlobalGameNumbers.GetInstance().ApplyVariance(result);
			
			break;
			
		case 15: // percentage weapon damage
			result = GlobalGameNumbers.GetInstance().GetLevelledStat_PercentageDamage(itemLevel);
			result = GlobalGameNumbers.GetInstance().ApplyVariance(result);
			
			break;
			
		case 16: // life on hit
			result = GlobalGameNumbers.GetInstance().GetLevelledStat_LifeOnHit(itemLevel);
			result = GlobalGameNumbers.GetInstance().ApplyVariance(result);
			
			if (result < 1)
			{
				result = 1;
			}
			
			result = (int) result;
			break;
			
		case 17: // life regen
			result = GlobalGameNumbers.GetInstance().GetLevelledStat_LifeRegen(itemLevel);
			result = GlobalGameNumbers.GetInstance().ApplyVariance(result);
			
			if (result < 1)
			{
				result = 1;
			}
			
			result = (int) result;
			break;
			
		case 18: // gold
			result = GlobalGameNumbers.GetInstance().GetLevelledStat_Gold(itemLevel);
			result = GlobalGameNumbers.GetInstance().ApplyVariance(result);
			
			break;
			
		case 19: // loot
			result = GlobalGameNumbers.GetInstance().GetLevelledStat_Loot(itemLevel);
			result = GlobalGameNumbers.GetInstance().ApplyVariance(result);
			
			break;
			
		case 20: // dodge
			result = GlobalGameNumbers.GetInstance().GetLevelledStat_Dodge(itemLevel);
			result = GlobalGameNumbers.GetInstance().ApplyVariance(result);
			
			break;
		
		case 21: // spark
			result = GlobalGameNumbers.GetInstance().GetLevelledStat_Spark(itemLevel);
			result = GlobalGameNumbers.GetInstance().ApplyVariance(result);
			
			break;
			
		default:
			result = itemLevel;
			break;
		}
		
		return result;
	}
	
	/**
	 * Always adds the type-0 damage mod first, because the tooltip and other readers of index 0
	 * depend on it, then adds 0 to 2 random mods by quality.
	 */
	void CreateWeaponMods(int itemSubIndex, int quality, int itemLevel)
	{
		// base stats
		
		// weapon base damage
		int minDamage = CalculateWeaponDamage(itemSubIndex, itemLevel, 0);
		// Both calls set m_name to the same tier name, so the second call leaves it unchanged.
		int maxDamage = CalculateWeaponDamage(itemSubIndex, itemLevel, 1);
		
		// make sure max is greater than min
		if (maxDamage <= minDamage)
		{
			int valueToAdd = 1;
			
			if (itemLevel > 80)
			{
				valueToAdd = (Globals.GetInstance().g_random.nextInt(20)) + 20;
			}
			else if (itemLevel > 70)
			{
				valueToAdd = (Globals.GetInstance().g_random.nextInt(18)) + 18;
			}
			else if (itemLevel > 60)
			{
				valueToAdd = (Globals.GetInstance().g_random.nextInt(16)) + 16;
			}
			else if (itemLevel > 50)
			{
				valueToAdd = (Globals.GetInstance().g_random.nextInt(14)) + 14;
			}
			else if (itemLevel > 40)
			{
				valueToAdd = (Globals.GetInstance().g_random.nextInt(12)) + 12;
			}
			else if (itemLevel > 30)
			{
				valueToAdd = (Globals.GetInstance().g_random.nextInt(10)) + 9;
			}
			else if (itemLevel > 20)
			{
				valueToAdd = (Globals.GetInstance().g_random.nextInt(6)) + 5;
			}
			else if (itemLevel > 10)
			{
				valueToAdd = (Globals.GetInstance().g_random.nextInt(3)) + 2;
			}
			
			maxDamage = minDamage + (valueToAdd + 1);
		}
		
		m_mods.add(new Mod(0, minDamage, maxDamage));
		m_numMods++;
		
		CreateMod(Globals.GetInstance().GetRandomWeaponModIDList(itemLevel), itemSubIndex, quality, itemLevel);
	}
	
	void CreateArmourMods(int itemSubIndex, int quality, int itemLevel)
	{
		// base stats
		
		// armour base
		m_mods.add(new Mod(2, CalculateArmour(itemSubIndex, itemLevel)));
		m_numMods++;

		CreateMod(Globals.GetInstance().GetRandomArmorModIDList(itemLevel), itemSubIndex, quality, itemLevel);
	}
	
	void CreateAmuletMods(int quality, int itemLevel)
	{
		// Amulets and rings have no base mod; their only stats are the random mods below, so
		// quality 0 leaves them with none.
		m_name = "DEFAULT";
		
		if (itemLevel > 40)
		{
			m_name = "TALISMAN";
		}
		else if (itemLevel > 30)
		{
			m_name = "MEDALLION";
		}
		else if (itemLevel > 20)
		{
			m_name = "PENDANT";
		}
		else if (itemLevel > 10)
		{
			m_name = "CHARM";
		}
		else
		{
			m_name = "LOCKET";	
		}
		
		// -1 is passed for the sub-index since CalculateStat does not read it.
		CreateMod(Globals.GetInstance().GetRandomAmuletModIDList(itemLevel), -1, quality, itemLevel);
	}
	
	void CreateRingMods(int quality, int itemLevel)
	{
		m_name = "DEFAULT";
		
		if (itemLevel > 40)
		{
			m_name = "HALO";
		}
		else if (itemLevel > 30)
		{
			m_name = "SIGNET";
		}
		else if (itemLevel > 20)
		{
			m_name = "CIRCLET";
		}
		else if (itemLevel > 10)
		{
			m_name = "LOOP";
		}
		else
		{
			m_name = "BAND";	
		}
		
		CreateMod(Globals.GetInstance().GetRandomRingModIDList(itemLevel), -1, quality, itemLevel);
	}
	
	/**
	 * Quality 0 adds nothing, 1 adds one mod and 2 or higher adds two different mod types. The
	 * list must not be empty (nextInt(0) throws), and needs two entries for quality 2.
	 */
	void CreateMod(List<Integer> statIndices, int itemSubIndex, int quality, int itemLevel)
	{
		if (quality > 0)
		{
			// create mods
		    Random random = Globals.GetInstance().g_random;
		    int index = random.nextInt(statIndices.size());
		    
		    m_mods.add(new Mod(statIndices.get(index), CalculateStat(itemSubIndex, itemLevel, statIndices.get(index))));
		    m_numMods++;
		    
		    if (quality > 1)
		    {
		    	// Removes by position, since index is a primitive int, so the second pick cannot
		    	// repeat the first type. This changes the caller's list.
		    	statIndices.remove(index);
		    	
		    	index = random.nextInt(statIndices.size());
			    
			    m_mods.add(new Mod(statIndices.get(index), CalculateStat(itemSubIndex, itemLevel, statIndices.get(index))));
			    m_numMods++;
		    }
		}
	}
	
	/**
	 * Copies only the type and stat value into a new mod flagged enchanted; the source's max value
	 * is not copied.
	 */
	void AddEnchantedMod(Mod modToAdd)
	{
		Mod newMod = new Mod();
		newMod.m_enchantedMod = true;
		newMod.m_modType = modToAdd.m_modType;
		newMod.m_statValue = modToAdd.m_statValue;
		
		boolean enchantedModFound = false;
		
		// Drops the first existing enchanted mod, so repeated calls replace rather than stack, and
		// the new one always ends up last in the list.
		for (int i = 0; i < m_mods.size(); i++)
		{
			if (m_mods.get(i).m_enchantedMod)
			{
				m_mods.remove(i);
				enchantedModFound = true;
				break;
			}
		}
		
		m_mods.add(newMod);
		
		// The count only grows when nothing was replaced, because a replacement keeps the list the
		// same size.
		if (enchantedModFound == false)
		{
			m_numMods++;
		}
	}
	
	/**
	 * True once any mod carries the enchanted flag; Render uses it to decide whether to draw the
	 * badge.
	 */
	boolean IsItemEnchanted()
	{
		for (int i = 0; i < m_mods.size(); i++)
		{
			if (m_mods.get(i).m_enchantedMod)
			{
				return true;
			}
		}
		
		return false;
	}
}

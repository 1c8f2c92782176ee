/*
 * Turns an avatar index and a skill index into the icon, display name, description and cooldown of
 * one ability slot. SetSkill is the only entry point: it marks the slot active and then picks one
 * of seven per-avatar setters by avatar index, and that setter picks the ability by skill index.
 * Each matched case does the same five steps in the same order: it chooses a texture key from
 * m_isMenu, sets a 63-unit square region on that texture scaled by the global graphics scale, then
 * writes m_name, m_description and m_cooldown. Indices that match no case leave everything but
 * m_activeSkill untouched.
 */
package com.badlogic.gdx.Arena;

/**
 * A draggable UI item that also carries the data of one selectable ability. Drawing, positioning
 * and texture handling come from UIMoveableItem; this subclass only decides which texture key and
 * region to hand to it and keeps the text and cooldown shown beside the icon.
 */
public class UIMoveableItemSkill extends UIMoveableItem
{
    /**
     * Becomes true on the first SetSkill call, whether or not the indices matched a known ability,
     * and nothing shown ever sets it back to false.
     */
    boolean m_activeSkill = false;
    /**
     * Holds a placeholder until a SetSkill call with a matching avatar and skill index overwrites
     * it. A later call that matches nothing keeps whatever the previous call stored.
     */
    String  m_name = "empty name";
    String  m_description = "empty description";
    float   m_cooldown = 10.0f; // seconds
    /**
     * Chooses between the "menu..." and "game..." texture keys in every setter below. It is read
     * only at the moment SetSkill runs, so changing it afterwards does not swap the icon until
     * SetSkill is called again. Nothing in this class ever sets it to false.
     */
    boolean m_isMenu = true;

    /**
     * Forwards every argument unchanged to UIMoveableItem. The skill fields keep their defaults
     * until SetSkill is called, so a freshly built item shows the default texture from filename
     * and carries the placeholder name and description.
     */
    public UIMoveableItemSkill(String filename, int x, int y, int xStart, int yStart, int textureWidth, int textureHeight)
    {
        super(filename,x,y,xStart,yStart,textureWidth,textureHeight);
    }

    /**
     * Dispatches on avatarIndex 0 to 6 to the matching setter and passes skillIndex through
     * untouched. For example, SetSkill(4, 3) reaches SetMageAbility(3) and stores FIRE BOMB with a
     * 15-second cooldown. Calling it again on the same item overwrites the previous skill's fields
     * whenever the new indices match.
     */
    void SetSkill(int avatarIndex, int skillIndex)
    {
        // Set before the switch, so an avatarIndex outside 0 to 6 still leaves the slot marked
        // active even though no texture, name, description or cooldown changes.
        m_activeSkill = true;

        // Avatar indices map in the order warrior, cleric, archer, rogue, mage, hunter, lycan. A
        // caller that stores avatar choices elsewhere must use this same numbering, or the wrong
        // ability table is read.
        switch(avatarIndex)
        {
            case 0: // warrior:
                SetWarriorAbility(skillIndex);
                break;
            case 1: // cleric
                SetClericAbility(skillIndex);
                break;
            case 2: // archer
                SetArcherAbility(skillIndex);
                break;
            case 3: // rogue
                SetRogueAbility(skillIndex);
                break;
            case 4: // mage
                SetMageAbility(skillIndex);
                break;
            case 5: // hunter
                SetHunterAbility(skillIndex);
                break;
            case 6: // lycan
                SetLycanAbility(skillIndex);
                break;

            // Unknown avatar indices, negative ones included, fall here and return silently with
            // no error or log.
            default:
                break;

        }
    }

    /**
     * Handles the seven warrior skill indices 0 to 6. Every case computes its region from offsets
     * of 0, 63, 126 or 189 and a size of 63, all multiplied by g_graphicsScaleUp and then cast to
     * int. This places the icons on a grid of 63-unit cells at most four across and four down
     * within the chosen sheet.
     */
    void SetWarriorAbility(int skillIndex)
    {
        switch(skillIndex)
        {
            case 0:
                // The key prefix follows m_isMenu, so each sheet name here exists in a "menu" and
                // a "game" form and both must be kept in step. Changing the grid position below
                // affects both forms.
                if(m_isMenu)    SetTexture("menuIcons2");
                else            SetTexture("gameIcons2");
                // Each product is truncated on its own. With a scale of 2.0 the offset becomes 378
                // and the size 126, so the icon is cell column 3, row 0. With a scale of 1.5 the
                // size truncates to 94 while the 189 offset gives 283, not 3 times 94.
                // Globals.GetInstance() is queried at call time, so a later change to the scale
                // does not move an icon already set.
                SetRegion((int)(189.0f * Globals.GetInstance().g_graphicsScaleUp),0,
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "WHIRLWIND";
                m_description = "A 360 degree attack that hits all surrounding enemies for 175% weapon damage. ";
                // Stored in seconds, like the field default. The number in m_description is a
                // separate literal, so changing a duration or cooldown here does not update the
                // text the player reads.
                m_cooldown = 10.0f;
                break;
            case 1:
                if(m_isMenu)    SetTexture("menuIcons2");
                else            SetTexture("gameIcons2");
                SetRegion((int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "ARCANE SAW";
                m_description = "For the next 6 seconds, each hit the warrior takes triggers a magical buzzsaw that periodically deals 35% weapon damage.";
                m_cooldown = 16.0f;
                break;
            case 2:
                if(m_isMenu)    SetTexture("menuIcons");
                else            SetTexture("gameIcons");
                SetRegion((int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "TAUNT";
                m_description = "Instantly attracts the attention of all enemies.";
                m_cooldown = 15.0f;
                break;
            case 3:
                if(m_isMenu)    SetTexture("menuIcons");
                else            SetTexture("gameIcons");
                SetRegion(0,(int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "SHIELD WALL";
                m_description = "Grants 50% extra armour for 8 seconds.";
                m_cooldown = 24.0f;
                break;
            case 4:
                if(m_isMenu)    SetTexture("menuIcons2");
                else            SetTexture("gameIcons2");
                SetRegion(0,(int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "TRIAGE";
                m_description = "Heals the warrior for 30% of max health over 6 seconds.";
                m_cooldown = 20.0f;
                break;
            case 5:
                if(m_isMenu)    SetTexture("menuIcons3");
                else            SetTexture("gameIcons3");
                SetRegion((int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "SACRIFICE";
                m_description = "Absorbs 50% of all damage received by allies for the next 8 seconds.";
                m_cooldown = 18.0f;
                break;
            case 6:
                // This ability uses its own texture pair instead of a shared sheet, so its region
                // starts at the origin and covers just one 63-unit cell.
                if(m_isMenu)    SetTexture("menuIconPowerAttack");
                else            SetTexture("gameIconPowerAttack");
                SetRegion(0,0,
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "SPECTRAL BLADE";
                m_description = "Unleash a spinning blade at the enemy that does 325% weapon damage.";
                m_cooldown = 11.0f;
                break;
            // Skill indices outside 0 to 6 leave the item with whatever fields it already had,
            // apart from the m_activeSkill flag that SetSkill has already set.
            default:
                break;
        }
    }

    /**
     * Handles the seven cleric skill indices with the same five-step pattern. Cases 5 and 6 read
     * single-icon textures at region 0,0, and cases 0 to 4 read cells of the shared sheets.
     */
    void SetClericAbility(int skillIndex)
    {
        switch(skillIndex)
        {
            case 0:
                // The cleric's first two icons sit on the top row of the first sheet, at columns 0
                // and 1, which the region offsets of 0 and 63 times the scale select.
                if(m_isMenu)    SetTexture("menuIcons");
                else            SetTexture("gameIcons");
                SetRegion(0,0,
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "HEAL TARGET";
                m_description = "Periodically heals a selected ally for 85% of cleric's heal power. The item stat 'heal speed' affects how often this is applied to the target.";
                // The 1.0-second cooldown is stored as for any other skill. The description ties
                // the repeat rate to a 'heal speed' stat, but no code in this class reads that
                // stat.
                m_cooldown = 1.0f;
                break;
            case 1:
                if(m_isMenu)    SetTexture("menuIcons");
                else            SetTexture("gameIcons");
                SetRegion((int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    0,
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "GROUP HEAL";
                m_description = "Heals all allies for 185% of cleric's heal power.";
                m_cooldown = 13.0f;
                break;
            case 2:
                if(m_isMenu)    SetTexture("menuIcons2");
                else            SetTexture("gameIcons2");
                // The offsets are column 189, row 63 before scaling, so with a scale of 1.0 this
                // picks the fourth cell of the second row of the second sheet.
                SetRegion((int)(189.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "ENERGY SHIELD";
                m_description = "Creates a shield around the target that absorbs damage equal to 25% of the Cleric's HP.";
                m_cooldown = 20.0f;
                break;
            case 3:
                if(m_isMenu)    SetTexture("menuIcons2");
                else            SetTexture("gameIcons2");
                SetRegion((int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "INVIGORATE";
                m_description = "Instantly refreshes all ability cooldowns of cleric's heal target.";
                m_cooldown = 55.0f;
                break;
            case 4:
                if(m_isMenu)    SetTexture("menuIcons3");
                else            SetTexture("gameIcons3");
                SetRegion((int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),0,
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "CIRCLE OF HEALING";
                m_description = "Summons a healing grove. All allies within the grove are healed for 65% of Cleric's heal power every 1.5 seconds. Lasts 9 seconds.";
                m_cooldown = 20.0f;
                break;
            case 5:
                if(m_isMenu)    SetTexture("menuIconInfusedSpirit");
                else            SetTexture("gameIconInfusedSpirit");
                SetRegion(0,0,
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "INFUSED SPIRIT";
                m_description = "Cleric's heals are 30% more powerful for the next 9 seconds.";
                m_cooldown = 18.0f;
                break;
            case 6:
                // The texture key is not derived from m_name: this case loads the DivineTouch
                // textures but stores DIAMOND SKIN as its name. Renaming the ability means
                // changing only the string below, and renaming the asset means changing both keys
                // here.
                if(m_isMenu)    SetTexture("menuIconDivineTouch");
                else            SetTexture("gameIconDivineTouch");
                SetRegion(0,0,
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "DIAMOND SKIN";
                m_description = "The heal target is completely immune to damage for the next 3 seconds.";
                m_cooldown = 20.0f;
                break;
            // As in the other setters, an unknown skill index changes nothing here.
            default:
                break;
        }
    }

    /**
     * Handles the seven archer skill indices. The ability icons are spread across all three shared
     * sheets and one dedicated texture, so a case's sheet suffix must be checked together with its
     * offsets when moving an icon.
     */
    void SetArcherAbility(int skillIndex)
    {
        switch(skillIndex)
        {
            case 0:
                if(m_isMenu)    SetTexture("menuIcons");
                else            SetTexture("gameIcons");
                // Column 126, row 63 selects the third cell of the second row of the first sheet.
                // The sheet chosen by the SetTexture call above determines which icon that cell
                // holds.
                SetRegion((int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "MULTI-SHOT";
                m_description = "Shoots a flurry of arrows at current target, each inflicting 50% weapon damage.";
                m_cooldown = 12.0f;
                break;
            case 1:
                if(m_isMenu)    SetTexture("menuIcons");
                else            SetTexture("gameIcons");
                SetRegion((int)(63.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "PLAY DEAD";
                m_description = "Instantly removes aggression from all enemies. Also disengages the archer from his current target.";
                m_cooldown = 16.0f;
                break;
            case 2:
                if(m_isMenu)    SetTexture("menuIcons2");
                else            SetTexture("gameIcons2");
                SetRegion((int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),0,
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "SPLINTERED BURST";
                m_description = "Shoots an explosive arrow that deals 150% weapon damage in an area of effect, then splits into additional arrows.";
                m_cooldown = 15.0f;
                break;
            case 3:
                if(m_isMenu)    SetTexture("menuIcons3");
                else            SetTexture("gameIcons3");
                // An offset of 0,0 on the third shared sheet is a different icon from 0,0 on a
                // dedicated texture such as the one used in case 6, so the region alone does not
                // identify an icon.
                SetRegion(0,0,
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "STALKING SENTRY";
                m_description = "Releases a sentry that travels slowly towards the target, shooting darts along the way. Deals 150% damage upon reaching the target.";
                // At 30 seconds this is the longest archer cooldown. The duration and damage
                // figures in the description are not tied to it.
                m_cooldown = 30.0f;
                break;
            case 4:
                if(m_isMenu)    SetTexture("menuIcons3");
                else            SetTexture("gameIcons3");
                SetRegion(0,(int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "PRECISION";
                m_description = "Increases critical strike chance by 30% for the next 8 seconds.";
                m_cooldown = 20.0f;
                break;
            case 5:
                if(m_isMenu)    SetTexture("menuIcons3");
                else            SetTexture("gameIcons3");
                SetRegion((int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "BURNING ARROW";
                m_description = "Burns the ground on impact, dealing 40% weapon damage to all enemies within the burn area every 1.25 seconds for 10 seconds.";
                m_cooldown = 19.0f;
                break;
            case 6:
                // Another dedicated texture pair read from its origin. Adding a new dedicated icon
                // needs both a "menu" and a "game" key, or the m_isMenu branch that is not tested
                // will request a missing asset.
                if(m_isMenu)    SetTexture("menuIconExposeArmor");
                else            SetTexture("gameIconExposeArmor");
                SetRegion(0,0,
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "EXPOSE ARMOR";
                m_description = "Target takes additional 30% damage from all sources for the next 7 seconds.";
                m_cooldown = 16.0f;
                break;
            // Skill indices outside 0 to 6 fall through, and the item keeps its earlier skill
            // data.
            default:
                break;
        }
    }

    /**
     * Handles the seven rogue skill indices. Cases 4 to 6 each read a dedicated texture at region
     * 0,0, and cases 0 to 3 read cells of the three shared sheets.
     */
    void SetRogueAbility(int skillIndex)
    {
        switch(skillIndex)
        {
            case 0:
                if(m_isMenu)    SetTexture("menuIcons");
                else            SetTexture("gameIcons");
                // Column 126, row 0 of the first sheet. The cleric's case 4 uses the same offsets
                // on the third sheet, so offsets are only unique within a given sheet.
                SetRegion((int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),0,
                (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "QUICK STRIKES";
                m_description = "Unleashes a series of rapid attacks. Each blow deals 70% weapon damage.";
                m_cooldown = 13.0f;
                break;
            case 1:
                if(m_isMenu)    SetTexture("menuIcons2");
                else            SetTexture("gameIcons2");
                SetRegion((int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "POISON";
                m_description = "An attack that deals 100% weapon damage instantly, and a further 275% damage over 7.5 seconds.";
                m_cooldown = 16.0f;
                break;
            case 2:
                if(m_isMenu)    SetTexture("menuIcons3");
                else            SetTexture("gameIcons3");
                SetRegion((int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),0,
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "SHADOW PHASE";
                m_description = "Teleport instantly to the enemy target.";
                // At 5 seconds this is the shortest rogue cooldown. The value is copied as given,
                // and nothing here enforces a minimum.
                m_cooldown = 5.0f;
                break;
            case 3:
                if(m_isMenu)    SetTexture("menuIcons");
                else            SetTexture("gameIcons");
                // Column 0, row 63 of the first sheet, the cell directly below the cleric's HEAL
                // TARGET icon at 0,0.
                SetRegion(0,(int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "STRENGTH";
                m_description = "Grants 100% extra damage for 8 seconds.";
                m_cooldown = 22.0f;
                break;
            case 4:
                if(m_isMenu)    SetTexture("menuIconRottedGrove");
                else            SetTexture("gameIconRottedGrove");
                SetRegion(0,0,
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "ROTTED GROVE";
                m_description = "Enemies walking through the grove are rooted. Bosses are immune to root, but suffer 50% movement speed reduction. Lasts 7 seconds.";
                m_cooldown = 19.0f;
                break;
            case 5:
                if(m_isMenu)    SetTexture("menuIconDodge");
                else            SetTexture("gameIconDodge");
                SetRegion(0,0,
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "DODGE";
                m_description = "The rogue dodges all incoming attacks for 5 seconds, making him temporarily invulnerable.";
                m_cooldown = 19.0f;
                break;
            case 6:
                if(m_isMenu)    SetTexture("menuIconBackstab");
                else            SetTexture("gameIconBackstab");
                SetRegion(0,0,
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "BACKSTAB";
                m_description = "A guaranteed critical hit that does 250% extra critical hit damage. The rogue must be behind the enemy to execute this move.";
                m_cooldown = 13.0f;
                break;
            // An unknown index leaves the fields as they were.
            default:
                break;
        }
    }

    /**
     * Handles the seven mage skill indices. All seven read shared sheets, with cases 1, 2, 5 and 6
     * on the third sheet, so the mage has no dedicated icon textures.
     */
    void SetMageAbility(int skillIndex)
    {
        switch(skillIndex)
        {
            case 0:
                if(m_isMenu)    SetTexture("menuIcons");
                else            SetTexture("gameIcons");
                // Column 126, row 126 of the first sheet. The warrior's case 1 uses the same
                // offsets on the second sheet.
                SetRegion((int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "SHADOW STRIKE";
                m_description = "Fires shadow bolts that deal 140% weapon damage at every enemy.";
                m_cooldown = 15.0f;
                break;
            case 1:
                if(m_isMenu)    SetTexture("menuIcons3");
                else            SetTexture("gameIcons3");
                // Row 189 is the fourth and last row that the offsets in this class reach. With a
                // scale of 2.0 this becomes 252, 378 with a 126-square size.
                SetRegion((int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(189.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "DISENGAGE";
                m_description = "Instantly removes aggression from all enemies. Also disengages the mage from her current target.";
                m_cooldown = 16.0f;
                break;
            case 2:
                if(m_isMenu)    SetTexture("menuIcons3");
                else            SetTexture("gameIcons3");
                SetRegion(0,(int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "BANISH";
                m_description = "Completely freezes enemy for 4 seconds. Half duration on bosses.";
                m_cooldown = 18.0f;
                break;
            case 3:
                if(m_isMenu)    SetTexture("menuIcons2");
                else            SetTexture("gameIcons2");
                SetRegion(0,(int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "FIRE BOMB";
                m_description = "Launches a huge fireball at the target that deals 200% weapon damage to all enemies caught in the blast zone.";
                m_cooldown = 15.0f;
                break;
            case 4:
                if(m_isMenu)    SetTexture("menuIcons2");
                else            SetTexture("gameIcons2");
                SetRegion((int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "WEAKEN SOUL";
                m_description = "All active enemies deal 20% less damage for 7 seconds.";
                m_cooldown = 18.0f;
                break;
            case 5:
                if(m_isMenu)    SetTexture("menuIcons3");
                else            SetTexture("gameIcons3");
                SetRegion(0,(int)(189.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "UNHOLY BOND";
                // The stacking rule in this text, 6% every 2 seconds up to 30%, is just display
                // text. The only number this case stores is the 16-second cooldown.
                m_description = "The Mage gains 6% damage against her current target every 2 seconds, up to 30% damage. Effect lasts until target is defeated or changed.";
                m_cooldown = 16.0f;
                break;
            case 6:
                if(m_isMenu)    SetTexture("menuIcons3");
                else            SetTexture("gameIcons3");
                SetRegion((int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "FIRE CHAIN";
                m_description = "Creates a fire chain between the Mage and her target. Applies 40% weapon damage to enemies it hits per second. Lasts 8 seconds.";
                m_cooldown = 18.0f;
                break;
            // Indices outside 0 to 6 are ignored here.
            default:
                break;
        }
    }

    /**
     * Handles the hunter's skill indices. This switch has no default branch, but in Java an
     * unmatched index simply skips every case, so indices outside 0 to 6 leave the fields
     * unchanged, exactly as in the setters that have one.
     */
    void SetHunterAbility(int skillIndex)
    {
        switch(skillIndex)
        {
            case 0:
                if(m_isMenu)    SetTexture("menuIcons");
                else            SetTexture("gameIcons");
                // Column 63, row 189 of the first sheet. The same offsets on the second sheet give
                // case 2 below a different icon.
                SetRegion((int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(189.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "HARPOON";
                m_description = "Harpooned target moves 20% slower and takes 15% extra damage.";
                // Stored as 1.0 second, equal to the cleric's HEAL TARGET and the lowest cooldown
                // in this class.
                m_cooldown = 1.0f;
                break;
            case 1:
                if(m_isMenu)    SetTexture("menuIcons");
                else            SetTexture("gameIcons");
                SetRegion(0,(int)(189.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "FROZEN SPEAR";
                m_description = "Unleashes frozen spears at all enemies, doing 30% weapon damage on impact and slowing their speed by 35% for 8 seconds.";
                m_cooldown = 18.0f;
                break;
            case 2:
                if(m_isMenu)    SetTexture("menuIcons2");
                else            SetTexture("gameIcons2");
                SetRegion((int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(189.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "HYDRATE TEAM";
                m_description = "Reduces all allies ability cooldowns by 4 seconds.";
                m_cooldown = 32.0f;
                break;
            case 3:
                if(m_isMenu)    SetTexture("menuIcons3");
                else            SetTexture("gameIcons3");
                // Column 189, row 0 of the third sheet. Cases 3, 5 and 6 all use column 189 there,
                // stacked at rows 0, 126 and 189.
                SetRegion((int)(189.0f * Globals.GetInstance().g_graphicsScaleUp),0,
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "CHARGED TRAP";
                // The 250% base, the 50% per cell and the cap of 8 appear only in this string. At
                // the cap the text implies 250 + 8 × 50 = 650%, but that figure is computed
                // nowhere in this class.
                m_description = "Lays a trap on the ground. On activation, explodes for 250% weapon damage and an additional 50% for every charged cell (up to 8).";
                m_cooldown = 25.0f;
                break;
            case 4:
                if(m_isMenu)    SetTexture("menuIcons3");
                else            SetTexture("gameIcons3");
                SetRegion((int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "VILIFIED GROWTH";
                m_description = "For the next 4 seconds, all damage done by your current target heals your allies instead for 20% of that damage.";
                m_cooldown = 19.0f;
                break;
            case 5:
                if(m_isMenu)    SetTexture("menuIcons3");
                else            SetTexture("gameIcons3");
                SetRegion((int)(189.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "DEATH MARK";
                m_description = "If your current target is defeated within the next 8 seconds, it explodes causing damage equal to 30% of their max health.";
                m_cooldown = 18.0f;
                break;
            case 6:
                if(m_isMenu)    SetTexture("menuIcons3");
                else            SetTexture("gameIcons3");
                // The bottom-right cell of the third sheet, at column 189, row 189. With a scale
                // of 1.0 it spans 189 to 252 on both axes.
                SetRegion((int)(189.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(189.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "ELECTRIFY";
                m_description = "Throw an electrified harpoon at your target, doing 275% weapon damage on impact.";
                m_cooldown = 12.0f;
                break;
        }
    }

    /**
     * Handles the lycan's skill indices. Like the hunter switch it has no default, so unmatched
     * indices fall out of the switch and the item keeps its previous skill fields.
     */
    void SetLycanAbility(int skillIndex)
    {
        switch(skillIndex)
        {
            case 0:
                if(m_isMenu)    SetTexture("menuIcons");
                else            SetTexture("gameIcons");
                // Column 126, row 189 of the first sheet. The next case sits one cell to the right
                // at column 189.
                SetRegion((int)(126.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(189.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "LIFE LEECH";
                m_description = "Instantly restores 12% of max health. Additionally, auto attacks heal the Lycan for 80% of damage done for the next 8 seconds.";
                m_cooldown = 21.0f;
                break;
            case 1:
                if(m_isMenu)    SetTexture("menuIcons");
                else            SetTexture("gameIcons");
                SetRegion((int)(189.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(189.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "CHALLENGING ROAR";
                m_description = "Instantly forces all enemies to attack the Lycan.";
                m_cooldown = 15.0f;
                break;
            case 2:
                // The texture key Lethargy differs from the stored name INFECTED WEAPON, so
                // searching the assets by ability name will not find this icon.
                if(m_isMenu)    SetTexture("menuIconLethargy");
                else            SetTexture("gameIconLethargy");
                SetRegion(0,0,
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "INFECTED WEAPON";
                m_description = "Infects the weapons of nearby enemies. Affected enemies attack 40% slower for 8 seconds.";
                m_cooldown = 19.0f;
                break;
            case 3:
                if(m_isMenu)    SetTexture("menuIcons2");
                else            SetTexture("gameIcons2");
                // The top-left cell of the second sheet. The same 0,0 offset is used on the other
                // sheets and on the dedicated textures, so the sheet suffix is what tells them
                // apart.
                SetRegion(0,0,
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "LUNAR HOWL";
                m_description = "The Lycan unleashes a howl that deals 250% weapon damage to all enemies in range. It also generates massive threat.";
                m_cooldown = 17.0f;
                break;
            case 4:
                if(m_isMenu)    SetTexture("menuIcons2");
                else            SetTexture("gameIcons2");
                SetRegion(0,(int)(189.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "FERAL CHARGE";
                m_description = "The Lycan charges at an enemy and forces that enemy to attack him.";
                m_cooldown = 17.0f;
                break;
            case 5:
                if(m_isMenu)    SetTexture("menuIcons3");
                else            SetTexture("gameIcons3");
                SetRegion((int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(189.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "REND";
                // The figures here, 4 attacks at 75% each within a 180 degree arc, are display
                // text only. This case stores just the 13-second cooldown.
                m_description = "The Lycan does 4 quick slash attacks that damage all enemies within an 180 degree arc in front of him. Each attack does 75% weapon damage.";
                m_cooldown = 13.0f;
                break;
            case 6:
                if(m_isMenu)    SetTexture("menuIcons3");
                else            SetTexture("gameIcons3");
                SetRegion((int)(189.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp),
                    (int)(63.0f * Globals.GetInstance().g_graphicsScaleUp));
                m_name = "THORNS";
                m_description = "For the next 9 seconds, all damage taken is reflected back at attackers.";
                // At 20 seconds, the same cooldown used by several abilities across the avatars.
                // The 9-second duration in the text is not stored in any field.
                m_cooldown = 20.0f;
                break;
        }
    }
}

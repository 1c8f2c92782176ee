/*
 * Builds and runs a ranged avatar that throws spears from a pool of five reusable projectiles and
 * draws a coloured line to the globally marked target. The constructor clears g_markTarget, sets
 * up the weapon, the pool, the line and four skill slots taken from the saved avatar's skill
 * indices. Logic clears m_idle, runs the base logic, advances the spears, aims the weapon while
 * idle and refreshes the closest combat point on a timer. Attack needs m_idle to have been set by
 * MovementLogic in the same frame. RenderFancyLine is a separate draw call from Render and draws
 * only while a mark target exists.
 */
package com.badlogic.gdx.Arena;

public class Avatar5 extends AvatarBase {

    /**
     * Spear pool size. The array, Render, Logic and Attack all use it as their bound, so it limits
     * how many spears can be in flight at once.
     */
    int m_maxSpears = 5;

    Projectile[] m_spears;
    boolean m_idle = true; // true while the avatar stands at its destination

    // use for mark target
    LineFancy m_targetLine;

    public Avatar5(int currentAvatarIndex, String filename) {
        // set avatar stats
        super(filename);
        SetEntityScale(.5f);
        m_baseDistanceOffset = 12;

        m_weapon = new WeaponIcon(this, "gameAvatarHunterWeapon", 0, 0);
        m_weapon.m_weaponSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);

        m_weapon.m_weaponAnimations = false;
        m_weapon.m_weaponSoundType = 2;
        m_weapon.m_arm1 = new BasicSprite("gameAvatarHunterArm", 0, 0);
        m_weapon.m_arm1.SetAttachment(m_weapon, 25, 178);
        m_weapon.m_arm1.SetScale(0.5f);

        m_footStepsWalkingSprite.m_baseDistanceOffset = 9.0f;
        m_footStepsIdleSprite.m_baseDistanceOffset = 12.0f;

        // Set up a pool of projectiles
        m_spears = new Projectile[m_maxSpears];
        for (int i = 0; i < m_maxSpears; ++i) {
            // Each spear uses the weapon's own texture, scaled down to match the weapon sprite.
            m_spears[i] = new Projectile("gameAvatarHunterWeapon");
            m_spears[i].m_sprite.setScale(Globals.GetInstance().g_graphicsScaleDown);
        }

        for (int i = 0; i < 4; i++)
        {
            CreateSkill(i, StatsGame.GetInstance().m_currentAvatar[currentAvatarIndex].m_skillIndices[i]);
        }

        // Line used by RenderFancyLine. SetLineColour can recolour it later.
        m_targetLine = new LineFancy("gameFancyLineHeal", 1.0f, 0.15f, 0.15f);



        // Clears any mark left in the shared global, so no line is drawn until something sets a
        // new mark.
        Globals.GetInstance().g_markTarget = null;
        m_occupyCombatPoint = true;

        m_weapon.m_sprite.setRotation(270);

        m_weaponOffsetRotation = 48.0f;
        m_weaponOffsetScalar = 38.0f;


        m_entityIndex = 5;

        m_isRangedAttackingEntity = true;


    }
    /**
     * Turns a stored skill index (-1 to 6) into an ability and sets its button icon from a 63-unit
     * grid scaled by g_graphicsScaleUp. For example, index 1 with a scale of 2 picks region (0,
     * 378) on "gameIcons". Index -1 installs a placeholder and leaves the icon unchanged.
     */
    void CreateSkill(int skillSlot, int skillIndex)
    {
        switch(skillIndex)
        {
            case -1:
                m_abilities[skillSlot] = new Ability_Placeholder(skillSlot, this);
                break;
            case 0:
                m_abilities[skillSlot] = new AbilityHarpoon(skillSlot, this);
                m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons",(int)(Globals.GetInstance().g_graphicsScaleUp *63.0f),(int)(Globals.GetInstance().g_graphicsScaleUp *189.0f));
                break;
            case 1:
                m_abilities[skillSlot] = new AbilitySlow(skillSlot, this);
                m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons",0,(int)(Globals.GetInstance().g_graphicsScaleUp *189.0f));
                break;
            case 2:
                m_abilities[skillSlot] = new AbilityReduceCooldown(skillSlot, this);
                m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons2",(int)(Globals.GetInstance().g_graphicsScaleUp *63.0f),(int)(Globals.GetInstance().g_graphicsScaleUp *189.0f));
                break;
            case 3:
                m_abilities[skillSlot] = new AbilityChargedTrap(skillSlot, this);
                m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons3",(int)(Globals.GetInstance().g_graphicsScaleUp *189.0f),0);
                break;
            case 4:
                m_abilities[skillSlot] = new AbilityVilifiedGrowth(skillSlot, this);
                m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons3",(int)(Globals.GetInstance().g_graphicsScaleUp *126.0f),(int)(Globals.GetInstance().g_graphicsScaleUp *63.0f));
                break;
            case 5:
                m_abilities[skillSlot] = new AbilityDeathMark(skillSlot, this);
                m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons3",(int)(Globals.GetInstance().g_graphicsScaleUp *189.0f),(int)(Globals.GetInstance().g_graphicsScaleUp *126.0f));
                break;
            case 6:
                m_abilities[skillSlot] = new AbilityElectrify(skillSlot, this);
                m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons3",(int)(Globals.GetInstance().g_graphicsScaleUp *189.0f),(int)(Globals.GetInstance().g_graphicsScaleUp *189.0f));
                break;
        }
        // Moves the ability to its button's position, which must already be set.
        m_abilities[skillSlot].SetPosition(m_buttonAbilities[skillSlot].GetX(),m_buttonAbilities[skillSlot].GetY());
    }

    @Override
    public void Render() {
        super.Render();
        for (int i = 0; i < m_maxSpears; ++i)
        {
            m_spears[i].Render();
        }
    }
    /**
     * Draws from the avatar to g_markTarget, using v1 and v2 as scratch vectors. Nothing is drawn
     * once the avatar is dead or when no mark is set.
     */
    public void RenderFancyLine() {
        // mark target
        if( !m_dead )
        {
            if( Globals.GetInstance().g_markTarget != null )
            {
                m_targetLine.Render(v1, v2, GetX(), GetY(), Globals.GetInstance().g_markTarget.GetX(), Globals.GetInstance().g_markTarget.GetY());
            }
        }
    }
    public void RenderAttack() {

    }

    /**
     * True for a living target with an expired cooldown. It does not check m_idle or the spear
     * pool, both of which Attack also requires.
     */
    boolean IsReadyToAttack() {
        if( m_target != null && m_target.m_currentHealth > 0 && m_autoCooldownTimer <= 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    void SetLineColour(float r, float g, float b)
    {
        m_targetLine.SetColour(r, g, b);
    }
    public void Attack() {

        // who should the avatar attack?
        // random out of all the attacked enemys? ideally it'd be a focused attack on a particular set of enemys
        // or those the player is targeting?
        if( m_target != null && m_autoCooldownTimer <= 0 && m_idle)
        {
            // first inactive spear
            int i = 0;
            // Linear scan for the first inactive spear. If all five are active, the loop ends
            // without firing and without resetting the cooldown.
            while( i < m_maxSpears)
            {
                if( m_spears[i].m_active == false)
                {
                    // The angle is measured on the vector from the target back to the avatar. With
                    // the avatar at (0,0) and the target at (-50,0), v1 is (50,0), which gives 0
                    // degrees.
                    v2.set(m_target.GetX(), m_target.GetY());
                    v1.set(GetX(), GetY());
                    v1.sub(v2);
                    float targetRotation = (float)Math.toDegrees((float) Math.atan2(v1.y, v1.x));

                    m_weapon.m_sprite.setRotation(targetRotation);
                    m_spears[i].SetRotation(targetRotation);


                    m_autoCooldownTimer = m_autoCooldown;
                    m_weapon.StartStab(m_target, false);
                    UpdateVectorWeaponOffset();
                    // The spear starts at the avatar position adjusted by the freshly updated
                    // weapon offset and carries the derived damage toward m_target.
                    m_spears[i].Fire(this.GetX() - m_vectorWeaponOffset.x, this.GetY() + m_vectorWeaponOffset.y, GetDerivedDamageDone(), this, m_target);
                    return;
                }
                ++i;
            }
        }
    }

    /**
     * Marks the avatar idle only when its position exactly matches the destination after MoveSpot.
     */
    void MovementLogic(float deltaT)
    {
        super.MoveSpot(deltaT);
        if( GetX() == m_goX && GetY() == m_goY)
        {
            m_idle = true;
        }
    }

    public void Logic(float deltaT) {
        // Reset each frame so that a stale true value cannot let Attack fire while the avatar is
        // walking.
        m_idle = false;
        super.Logic(deltaT);

        for (int i = 0; i < m_maxSpears; ++i)
        {
            m_spears[i].Logic(deltaT);
        }

        // rotate the weapon to face the target
        if( m_idle && m_target != null)
        {
            v2.set(m_target.GetX(), m_target.GetY());
            v1.set(GetX(), GetY());
            v1.sub(v2);
            float targetRotation = (float)Math.toDegrees((float) Math.atan2(v1.y, v1.x));

            m_weapon.m_sprite.setRotation(targetRotation);
        }


        // Countdown for recomputing the closest combat point. When it reaches zero it triggers a
        // recalculation and restarts from the cooldown.
        m_calculateTargetCombatPointTimer -= deltaT;

        if( m_calculateTargetCombatPointTimer <= 0.0f) {
            CalculateClosestCombatPoint();
            m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
        }
    }

    /**
     * Steps the stab animation only while it is unpaused and a forward or backward stab is under
     * way.
     */
    void WeaponLogic(float deltaT)
    {
        if( m_weapon.m_logicPaused == false)
        {
            if( m_weapon.m_stabbingForward || m_weapon.m_stabbingBackward)
            {
                m_weapon.Stab(deltaT);
            }
        }
    }
    /**
     * Clears the target only once it is dead.
     */
    public void ClearTarget() {
        if( m_target != null && m_target.m_dead )
        {
            m_target = null;
        }
    }

    /**
     * Pins the destination to the current position, so the avatar stops and engages from here.
     */
    public void SetTarget(GameEntityBase target) {
        m_goX = GetX();
        m_goY = GetY();
        m_target = target;
    }
    /**
     * Always forwards false as the effects flag. Then, if the avatar has no target and is standing
     * at its destination, it targets the attacker.
     */
    void TakeHit(int damage, GameEntityBase attacker, int threatIndex, boolean triggersEffects)
    {
        // triggersEffects is ignored and false is always passed on.
        super.TakeHit(damage, attacker, threatIndex, false);
        // the avatar is being attacked directly, so decide to strike back instead of defend now.
        if( m_target == null && attacker != null )
        {
            if( m_goX == GetX() && m_goY == GetY() )
            {
                // don't go from defend to attack, instead only attack if not already defending
                ClearTarget();
                SetTarget(attacker);
            }

        }

    }
}

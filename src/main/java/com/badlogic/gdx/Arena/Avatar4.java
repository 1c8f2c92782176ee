/*
 * Builds and runs a ranged avatar that throws fireballs from a fixed pool of five reusable
 * projectiles. The constructor sets up the weapon sprite, the pool and four skill slots taken from
 * the saved avatar's skill indices. Each frame, Logic clears m_idle, runs the base logic, advances
 * every fireball, turns the weapon toward the target while the avatar stands still, and
 * periodically recomputes the closest combat point. Attack fires only while m_idle is true, so it
 * depends on MovementLogic having found the avatar at its destination during the same frame.
 * SetTarget and TakeHit pin the destination to the current position so the avatar strikes back
 * from where it stands.
 */
package com.badlogic.gdx.Arena;

public class Avatar4 extends AvatarBase {
    /**
     * Size of the fireball pool. The constructor, Render, Logic and Attack all loop up to this
     * value, so it sets both the array length and how many fireballs can be in flight at once.
     */
    int m_maxFireballs = 5;

    /**
     * Reused projectiles: one counts as free when its m_active flag is false, and Attack takes the
     * first free one.
     */
    Projectile[] m_fireballs;
    boolean m_idle = true; // true while the avatar stands at its destination
    public Avatar4(int currentAvatarIndex, String filename) {
        // set avatar stats
        super(filename);
        SetEntityScale(.5f);
        m_baseDistanceOffset = 9;

        m_weapon = new WeaponIcon(this, "gameAvatarMageWeapon", 0, 0);
        m_weapon.m_weaponSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);

        m_weapon.m_arm1 = new BasicSprite("gameAvatarMageArm", 0, 0);
        m_weapon.m_arm1.SetAttachment(m_weapon, 25, 177);
        m_weapon.m_arm1.SetScale(0.5f);

        m_weapon.m_weaponAnimations = false;

        m_weapon.m_weaponSoundType = 3;

        // Set up a pool of projectiles
        m_fireballs = new Projectile[m_maxFireballs];
        // Every pooled fireball gets the same settings: a 0.25 second particle burst emitting 4
        // particles every 0.075 seconds, a speed of 350 and a 32 radius collision circle.
        for (int i = 0; i < m_maxFireballs; ++i)
        {

            m_fireballs[i] = new Projectile("gameFireball", "gameMageBasicAttackFX", 15);
            m_fireballs[i].m_particles.m_systemDuration = 0.25f;
            m_fireballs[i].m_particles.m_emittInterval = 0.075f;
            m_fireballs[i].m_particles.m_particlesToEmittPerInterval = 4;
            m_fireballs[i].m_particles.m_particleLifetimeMin = 0.2f;
            m_fireballs[i].m_particles.m_particleLifetimeVariance = 0.075f;

            m_fireballs[i].m_particles.m_particleMoveSpeedMin = 50;
            m_fireballs[i].m_particles.m_particleMoveSpeedVariance = 20;
            m_fireballs[i].m_particles.m_particleRotateSpeedMin = 90;
            m_fireballs[i].m_particles.m_particleRotateSpeedVariance = 25;

            m_fireballs[i].m_particles.m_particleFadeSpeed = 2;

            m_fireballs[i].m_speed = 350.0f;
            m_fireballs[i].m_circle.radius = 32.0f;
        }

        // Fills exactly four ability slots from this avatar's stored skill indices.
        for (int i = 0; i < 4; i++)
        {
            CreateSkill(i, StatsGame.GetInstance().m_currentAvatar[currentAvatarIndex].m_skillIndices[i]);
        }

        m_weapon.m_sprite.setRotation(270);

        m_occupyCombatPoint = true;

        m_weaponOffsetRotation = 48.0f;
        m_weaponOffsetScalar = 38.0f;

        m_entityIndex = 4;

        // Attack resets m_autoCooldownTimer to this value after each shot.
        m_autoCooldown = 3.0f;

        m_isRangedAttackingEntity = true;

        m_footStepsWalkingSprite.m_baseDistanceOffset = 5.0f;
        m_footStepsIdleSprite.m_baseDistanceOffset = 11.0f;
    }
    /**
     * Maps a stored skill index (-1 to 6) to an ability object and its button icon region. Icon
     * offsets are multiples of 63 scaled by g_graphicsScaleUp; for example, index 2 with a scale
     * of 2 selects region (0, 252) on "gameIcons3". Index -1 installs a placeholder and leaves the
     * button texture unchanged.
     */
    void CreateSkill(int skillSlot, int skillIndex)
    {
        switch(skillIndex)
        {
            case -1:
                m_abilities[skillSlot] = new Ability_Placeholder(skillSlot, this);
                break;
            case 0:
                m_abilities[skillSlot] = new AbilitySpreadFireball(skillSlot, this);
                m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons",(int)(Globals.GetInstance().g_graphicsScaleUp *126.0f),(int)(Globals.GetInstance().g_graphicsScaleUp *126.0f));
                break;
            case 1:
                m_abilities[skillSlot] = new AbilityFeint(skillSlot, this);
                AbilityFeint disengage = (AbilityFeint)m_abilities[skillSlot];
                disengage.m_abilityName = "(Disengage)";
                disengage.m_isArcher = false;
                m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons3",(int)(Globals.GetInstance().g_graphicsScaleUp *126.0f),(int)(Globals.GetInstance().g_graphicsScaleUp *189.0f));
                break;
            case 2:
                m_abilities[skillSlot] = new AbilityBanish(skillSlot, this);
                m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons3",0,(int)(Globals.GetInstance().g_graphicsScaleUp *126.0f));
                break;
            case 3:
                m_abilities[skillSlot] = new AbilityFirebomb(skillSlot, this);
                m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons2",0,(int)(Globals.GetInstance().g_graphicsScaleUp *126.0f));
                break;
            case 4:
                m_abilities[skillSlot] = new AbilityWeakenSoul(skillSlot, this);
                m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons2",(int)(Globals.GetInstance().g_graphicsScaleUp *126.0f),(int)(Globals.GetInstance().g_graphicsScaleUp *63.0f));
                break;
            case 5:
                m_abilities[skillSlot] = new AbilityUnholyBond(skillSlot, this);
                m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons3",0,(int)(Globals.GetInstance().g_graphicsScaleUp *189.0f));
                break;
            case 6:
                m_abilities[skillSlot] = new AbilityFireChain(skillSlot, this);
                m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons3",(int)(Globals.GetInstance().g_graphicsScaleUp *63.0f),(int)(Globals.GetInstance().g_graphicsScaleUp *63.0f));
                break;
        }
        // Places the ability at its button's position, so the button must already be positioned
        // when skills are created.
        m_abilities[skillSlot].SetPosition(m_buttonAbilities[skillSlot].GetX(),m_buttonAbilities[skillSlot].GetY());
    }

    @Override
    public void Render() {
        super.Render();
        for (int i = 0; i < m_maxFireballs; ++i)
        {
            m_fireballs[i].Render();
        }
    }
    public void RenderAttack() {

    }

    /**
     * Checks only for a living target and an expired cooldown. Unlike Attack, it does not require
     * m_idle or a free fireball.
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
    public void Attack() {

        // who should the avatar attack?
        // random out of all the attacked enemys? ideally it'd be a focused attack on a particular set of enemys
        // or those the player is targeting?
        if( m_target != null && m_autoCooldownTimer <= 0 && m_idle)
        {
            // first inactive projectile
            int i = 0;
            while( i < m_maxFireballs)
            {
                if( m_fireballs[i].m_active == false)
                {
                    // v1 becomes the vector from the target to the avatar, and its atan2 gives the
                    // facing angle in degrees. For example, with the avatar at (100,0) and the
                    // target at (100,100), v1 is (0,-100), which gives -90.
                    v2.set(m_target.GetX(), m_target.GetY());
                    v1.set(GetX(), GetY());
                    v1.sub(v2);
                    float targetRotation = (float)Math.toDegrees((float) Math.atan2(v1.y, v1.x));

                    m_weapon.m_sprite.setRotation(targetRotation);
                    m_fireballs[i].SetRotation(targetRotation);


                    // The cooldown restarts only once a free fireball is found. If all five are in
                    // flight, nothing is fired and the next call tries again.
                    m_autoCooldownTimer = m_autoCooldown;
                    m_weapon.StartStab(m_target, false);
                    UpdateVectorWeaponOffset();
                    // Launch point is the avatar position shifted by the weapon offset just
                    // computed, with x subtracted and y added.
                    m_fireballs[i].Fire(this.GetX() - m_vectorWeaponOffset.x, this.GetY() + m_vectorWeaponOffset.y, GetDerivedDamageDone(), this, m_target);
                    return;
                }
                ++i;
            }
        }
    }
    /**
     * Sets m_idle when the position exactly equals the destination (m_goX, m_goY).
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
        // Cleared every frame so that m_idle is true only if MovementLogic finds the avatar at its
        // destination during this frame.
        m_idle = false;
        super.Logic(deltaT);

        for (int i = 0; i < m_maxFireballs; ++i)
        {
            m_fireballs[i].Logic(deltaT);
        }
        // While standing with a target, the weapon keeps turning toward it between shots, using
        // the same angle calculation as Attack.
        if( m_idle && m_target != null)
        {
            v2.set(m_target.GetX(), m_target.GetY());
            v1.set(GetX(), GetY());
            v1.sub(v2);
            float targetRotation = (float)Math.toDegrees((float) Math.atan2(v1.y, v1.x));

            m_weapon.m_sprite.setRotation(targetRotation);
        }

        // Recomputes the closest combat point whenever this countdown drops to zero, then restarts
        // it from the cooldown value.
        m_calculateTargetCombatPointTimer -= deltaT;

        if( m_calculateTargetCombatPointTimer <= 0.0f) {
            CalculateClosestCombatPoint();
            m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
        }
    }

    /**
     * Advances the stab animation only while it is unpaused and moving forward or backward.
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
     * Drops the target only if it has died. A living target is kept.
     */
    public void ClearTarget() {
        if( m_target != null && m_target.m_dead )
        {
            m_target = null;
        }
    }

    /**
     * Fixes the destination to the current position, so the avatar stops moving and attacks from
     * where it stands.
     */
    public void SetTarget(GameEntityBase target) {
        m_goX = GetX();
        m_goY = GetY();
        m_target = target;
    }
    void TakeHit(int damage, GameEntityBase attacker, int threatIndex, boolean triggersEffects)
    {
        // triggersEffects is ignored and false is always passed on.
        super.TakeHit(damage, attacker, threatIndex, false);
        // the avatar is being attacked directly, so decide to strike back instead of defend now.
        if( m_target == null && attacker != null )
        {
            // Strikes back only if the avatar has no target and is standing at its destination. An
            // avatar still moving toward a spot is left alone.
            if( m_goX == GetX() && m_goY == GetY() )
            {
                // don't go from defend to attack, instead only attack if not already defending
                ClearTarget();
                SetTarget(attacker);
            }

        }

    }
}

/*
 * Implements a targeted ability that launches a spinning sword sprite from the caster toward the
 * selected enemy and deals scaled damage when it arrives. Activate checks cooldown, target and
 * melee range, then records the target and places the sword on the caster. Logic moves and spins
 * the sword each frame, and on contact, or once the target is gone, it emits stab particles and
 * sets m_swordHit. m_active stays set until those particles finish, and RenderAbilityMisc draws
 * the sword only before the hit.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.math.Vector2;

public class AbilityPowerAttack extends BaseAbility
{
    boolean m_active = false;
    /**
     * When false, the missing-target and out-of-range checks in Activate let the sword launch
     * anyway, and Logic then treats a null target like a dead one.
     */
    boolean m_targetRequired = true;
    EnemyBase m_attackTarget = null;
    float m_damageMultiplier = 3.25f;
    BasicSprite m_spinningSword = null;
    boolean m_swordHit = false;
    /**
     * Units per second, scaled by deltaT each frame; for example, from 150 units away the sword
     * reaches the 15-unit hit distance after (150 - 15) / 120 = 1.125 s.
     */
    float m_moveSpeed = 120;
    float m_spinSpeed = 750;
    ParticleSystem m_stabParticles;
    Vector2 m_tempVector;

    public AbilityPowerAttack(int atIndex, AvatarBase caster)
    {
        super(atIndex, caster);
        m_coolDown = 11.0f;
        m_coolDownTimer = m_coolDown;
        m_abilityName = "(spectral blade)";
        m_effect.m_colourR = 1.0f;
        m_effect.m_colourG = 0.3f;
        m_effect.m_colourB = 0.3f;
        m_effect.m_effectRotateSpeed = 120.0f;
        m_stabParticles = new ParticleSystem("gameAbilityPowerAttack", 15);
        m_stabParticles.m_emittOnce = true;
        m_spinningSword = new BasicSprite("gameAvatarWarriorWeapon", 0, 0);
        m_spinningSword.SetScale(0.95f);
        m_spinningSword.SetColour(1.0f, 1.0f, 1.0f, 0.85f);
        m_tempVector = new Vector2(0, 0);
    }

    public void Logic(float deltaT, boolean cooldownDone)
    {
        if (Globals.GetInstance().g_tactics)
        {
            return;
        }

        if (m_buffered)
        {
            m_buffered = false;//only fire once
            Activate();
            super.ActivateGlobalCooldown();
        }
        super.Logic(deltaT, cooldownDone);
        if (m_active)
        {
            // After the hit, the ability stays active only so the stab particles can play out.
            if (m_swordHit)
            {
                if (!m_stabParticles.m_active)
                {
                    m_active = false;
                }
            }
            else if (m_attackTarget != null && !m_attackTarget.m_dead)
            {
                m_tempVector = Z_Helper.GetInstance().MoveToPos(m_spinningSword.GetX(), m_spinningSword.GetY(), m_attackTarget.GetX(), m_attackTarget.GetY(), m_moveSpeed * deltaT);
                m_spinningSword.SetPosition(m_tempVector.x, m_tempVector.y);
                m_spinningSword.Rotate(m_spinSpeed * deltaT);

                float distance = Z_Helper.GetInstance().DistanceTo(m_spinningSword.GetX(), m_spinningSword.GetY(), m_attackTarget.GetX(), m_attackTarget.GetY());
                // Contact is a 15-unit distance check rather than a collision test, so the sword
                // need not land exactly on the target's centre.
                if (distance <= 15)
                {
                    Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityBackstab, 0.3f);
                    m_stabParticles.Emitt(m_attackTarget.GetX(), m_attackTarget.GetY(), m_attackTarget);
                    // For example, derived damage 40 times 3.25 gives 130, which is truncated to
                    // int when passed to TakeHit.
                    float damage = m_caster.GetDerivedDamageDone() * m_damageMultiplier;
                    m_attackTarget.TakeHit((int)damage, m_caster, m_caster.m_threatIndex, true);
                    m_swordHit = true;
                }
            }
            else
            {
                //emitt particles into the nothing as the target died
                m_stabParticles.Emitt(m_spinningSword.GetX(), m_spinningSword.GetY(), null);
                m_swordHit = true;
            }
            m_stabParticles.Logic(deltaT);
        }
    }

    public void Render()
    {
        super.Render();
    }

    void RenderAbilityMisc()
    {
        if (m_active)
        {
            if (!m_swordHit)
            {
                m_spinningSword.Render();
            }
            m_stabParticles.Render();
        }
    }

    public boolean Activate()
    {
        // Starts true, and each refused path sets it to false or returns false directly.
        boolean result = true;
        if (m_coolDownTimer >= m_coolDown && m_cooldownDone)
        {
            if ((!m_caster.IsTargetHittable() && m_meleeRangeRequired)
                    ||
                    m_caster.m_target == null)
            {
                if (m_targetRequired)
                {
                    result = false;
                    // Picks one message: out of range when a target exists, otherwise no target
                    // selected.
                    if (m_caster.IsTargetHittable() == false && m_caster.m_target != null)
                    {
                        Globals.GetInstance().g_messageOutput.RenderText("Target not in range");
                    }
                    else
                    {
                        if (m_caster.m_target == null)
                        {
                            Globals.GetInstance().g_messageOutput.RenderText("No target selected");
                        }
                    }
                    return result;
                }
            }
            if (Globals.GetInstance().g_tactics)
            {
                //buffer the skill until tactics mode ends
                m_caster.ClearSkillBuffers();
                m_buffered = true;
                return false;
            }
            Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityStrength, 0.9f);
            m_attackTarget = (EnemyBase)m_caster.m_target;
            m_effect.ActivateEffect();
            m_coolDownTimer = 0.0f;
            super.ActivateParent();
            m_active = true;
            // Resetting m_swordHit starts a new flight from the caster even if an earlier burst
            // was still playing.
            m_swordHit = false;
            m_spinningSword.SetPosition(m_caster.GetX(), m_caster.GetY());
            Globals.GetInstance().g_abilityUseOverlay.Activate();
        }
        else
        {
            if (Globals.GetInstance().g_screenTimesPressed == 0)
            {
                if (Globals.GetInstance().g_showCooldownError)
                {
                    Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
                }
            }
            result = false;
        }
        return result;
    }
}

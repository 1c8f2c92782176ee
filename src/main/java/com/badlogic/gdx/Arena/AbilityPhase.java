/*
 * Implements a targeted ability that moves the caster instantly to one of eight points around its
 * current target. Activate needs a ready cooldown and a non-null target. It emits exit particles
 * at the old position, computes an offset from the caster's m_combatPointIndexTaken, and sets the
 * caster's position and m_reachedTarget. Logic ticks the exit particles every frame and replays a
 * buffered activation after tactics mode, and RenderAbilityMisc draws those particles once
 * m_phaseSpriteAlpha is above zero.
 */
package com.badlogic.gdx.Arena;

public class AbilityPhase extends BaseAbility
{
    /**
     * Starts at zero, which keeps RenderAbilityMisc from drawing the exit particles until Activate
     * sets it to 1.
     */
    float m_phaseSpriteAlpha = 0.0f;
    float m_spriteRotateSpeed = 100.0f;
    ParticleSystem m_particlePhaseExit;

    public AbilityPhase(int atIndex, AvatarBase caster)
    {
        super(atIndex, caster);
        m_coolDown = 5.0f;
        m_coolDownTimer = m_coolDown;
        m_abilityName = "(shadow phase)";
        m_effect.m_colourR = 1.0f;
        m_effect.m_colourG = 1.0f;
        m_effect.m_colourB = 0.0f;

        m_particlePhaseExit = new ParticleSystem("gameAbilityPhase", 20);
        m_particlePhaseExit.m_systemDuration = 0.25f;
        m_particlePhaseExit.m_emittInterval = 0.035f;
        m_particlePhaseExit.m_particlesToEmittPerInterval = 20;
        m_particlePhaseExit.m_particleLifetimeMin = 0.25f;
        m_particlePhaseExit.m_particleLifetimeVariance = 0.1f;
        m_particlePhaseExit.m_particleMoveSpeedMin = 70;
        m_particlePhaseExit.m_particleMoveSpeedVariance = 35;
        m_particlePhaseExit.m_particleRotateSpeedMin = 75;
        m_particlePhaseExit.m_particleRotateSpeedVariance = 50;
        m_particlePhaseExit.m_particleFadeSpeed = 2.0f;
        m_particlePhaseExit.SetParticleScale(0.75f);
        m_particlePhaseExit.m_emittOnce = true;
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
        // Updated on every frame outside tactics mode, whether or not a phase has just happened.
        m_particlePhaseExit.Logic(deltaT);
    }

    void RenderAbilityMisc()
    {
        if (m_phaseSpriteAlpha > 0.0f)
        {
            m_particlePhaseExit.Render();
        }
    }

    public void Render()
    {
        super.Render();
    }

    public boolean Activate()
    {
        boolean result = false;
        if (m_coolDownTimer >= m_coolDown && m_cooldownDone)
        {
            // The target check comes before the tactics check, so with no target the skill is
            // refused with a message instead of being buffered.
            if (m_caster.m_target != null)
            {
                if (Globals.GetInstance().g_tactics)
                {
                    //buffer the skill until tactics mode ends
                    m_caster.ClearSkillBuffers();
                    m_buffered = true;
                    return false;
                }
                //position caster on target square
                m_particlePhaseExit.Emitt(m_caster.GetX(), m_caster.GetY(), null);
                float x = 0;
                float y = 0;
                // Points 0, 2, 4 and 6 lie on the axes at 88 units, and the odd points lie on
                // diagonals at 59 units per axis, all scaled by the target's m_combatPointScalar;
                // for example, index 3 with scalar 1.0 gives offset (59, -59). An index outside 0
                // to 7 leaves the offset at zero and puts the caster on the target's own position.
                switch (m_caster.m_combatPointIndexTaken)
                {
                    case 0:
                        y = 88 * m_caster.m_target.m_combatPointScalar;
                        break;
                    case 1:
                        x = 59 * m_caster.m_target.m_combatPointScalar;
                        y = 59 * m_caster.m_target.m_combatPointScalar;
                        break;
                    case 2:
                        x = 88 * m_caster.m_target.m_combatPointScalar;
                        break;
                    case 3:
                        x = 59 * m_caster.m_target.m_combatPointScalar;
                        y = -59 * m_caster.m_target.m_combatPointScalar;
                        break;
                    case 4:
                        y = -88 * m_caster.m_target.m_combatPointScalar;
                        break;
                    case 5:
                        x = -59 * m_caster.m_target.m_combatPointScalar;
                        y = -59 * m_caster.m_target.m_combatPointScalar;
                        break;
                    case 6:
                        x = -88 * m_caster.m_target.m_combatPointScalar;
                        break;
                    case 7:
                        x = -59 * m_caster.m_target.m_combatPointScalar;
                        y = 59 * m_caster.m_target.m_combatPointScalar;
                        break;
                }
                m_caster.SetPosition(m_caster.m_target.GetX() + x, m_caster.m_target.GetY() + y);
                // Flags the caster as having reached its target, since the jump has already put it
                // at a combat point beside that target.
                m_caster.m_reachedTarget = true;
                m_phaseSpriteAlpha = 1.0f;
                Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityShadowPhase, 0.225f);
                m_effect.ActivateEffect();
                result = true;
                m_coolDownTimer = 0.0f;
                Globals.GetInstance().g_abilityUseOverlay.Activate();
                super.ActivateParent();
            }
            else
            {
                Globals.GetInstance().g_messageOutput.RenderText("No target selected");
            }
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
        }
        return result;
    }
}

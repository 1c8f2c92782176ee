/*
 * Implements a cooldown ability that deals area damage around its caster and plays a one-shot
 * burst of particles. Activate hits every living enemy inside a fixed circle centred on the
 * caster. Logic advances the burst and clears m_active once it has finished, and RenderAbilityMisc
 * draws the burst only while m_active is set. During tactics mode activation is deferred by
 * setting m_buffered, and Logic replays it once tactics mode is over.
 */
package com.badlogic.gdx.Arena;

public class AbilityLunarHowl extends BaseAbility
{
    float m_damageMultiplier = 2.5f;
    boolean m_active = false;
    float m_threatToAdd = 2.0f;
    /**
     * Emits all 70 particles at once for 0.3 s, and m_active follows its lifetime.
     */
    ParticleSystem m_shoutEffect;
    CircleCollision m_shoutCircle;

    public AbilityLunarHowl(int atIndex, AvatarBase caster)
    {
        super(atIndex, caster);
        m_coolDown = 17.0f;
        m_coolDownTimer = m_coolDown;
        m_abilityName = "(lunar howl)";
        m_effect.m_colourR = 1.0f;
        m_effect.m_colourG = 1.0f;
        m_effect.m_colourB = 0.0f;
        m_shoutEffect = new ParticleSystem("gameAbilitySacrifice", 70);
        m_shoutEffect.m_emittOnce = true;
        m_shoutEffect.m_systemDuration = 0.3f;
        m_shoutEffect.m_particleMoveSpeedMin = 250;
        m_shoutEffect.m_particleMoveSpeedVariance = 40;
        m_shoutEffect.m_particlesToEmittPerInterval = 70;
        m_shoutEffect.m_particleLifetimeMin = 0.175f;
        m_shoutEffect.m_particleLifetimeVariance = 0.025f;
        // Hit area of radius 175, re-centred on the caster at each activation, so its starting
        // position of (0, 0) is never used for a hit test.
        m_shoutCircle = new CircleCollision(0, 0, 175.0f);
    }

    public void Logic(float deltaT, boolean cooldownDone)
    {
        // While tactics mode is on, the base Logic is skipped as well, so the cooldown timer does
        // not advance either.
        if (Globals.GetInstance().g_tactics)
        {
            return;
        }

        if (m_buffered)
        {
            m_buffered = false;//only buffer once
            Activate();
            super.ActivateGlobalCooldown();
        }
        super.Logic(deltaT, cooldownDone);
        if (m_active)
        {
            m_shoutEffect.Logic(deltaT);
            if (!m_shoutEffect.m_active)
            {
                m_active = false;
            }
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
            m_shoutEffect.Render();
        }
    }

    public boolean Activate()
    {
        boolean result = false;
        if (m_coolDownTimer >= m_coolDown && m_cooldownDone)
        {
            if (Globals.GetInstance().g_tactics)
            {
                //buffer the skill until tactics mode ends
                m_caster.ClearSkillBuffers();
                m_buffered = true;
                return false;
            }
            Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityLunarHowl, 0.65f);
            m_effect.ActivateEffect();
            result = true;
            m_coolDownTimer = 0.0f;
            Globals.GetInstance().g_abilityUseOverlay.Activate();
            super.ActivateParent();
            // The caster's threat is raised only around the hit loop, so each TakeHit call sees
            // the higher value, and subtracting afterwards leaves the caster's threat as it was.
            m_caster.m_threat += m_threatToAdd;
            m_shoutCircle.SetPosition(m_caster.GetX(), m_caster.GetY());
            EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
            for (int e = 0; e < enemies.length; e++)
            {
                EnemyBase enemy = enemies[e];
                if (!enemy.m_dead)
                {
                    if (m_shoutCircle.IsCollideWithCircle(enemy.m_circle))
                    {
                        // Damage is truncated to int after scaling; for example, derived damage 30
                        // times 2.5 gives 75 for each enemy hit.
                        int damage = (int)(m_caster.GetDerivedDamageDone() * m_damageMultiplier);
                        enemy.TakeHit(damage, m_caster, m_caster.m_threatIndex, true);
                    }
                }
            }
            m_caster.m_threat -= m_threatToAdd;
            m_shoutEffect.Emitt(m_caster.GetX(), m_caster.GetY(), null);
            m_active = true;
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

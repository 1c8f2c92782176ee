/*
 * Implements a heal-over-time ability that restores part of the caster's maximum health at fixed
 * intervals. Activate resets the counters and arms the heal timer at zero. Logic then heals once
 * each time that timer drops below zero, m_maxHeals times in all, before clearing m_active.
 */
package com.badlogic.gdx.Arena;

public class AbilityRegeneration extends BaseAbility
{
    int m_maxHeals = 6;
    /**
     * Fraction of max health restored per heal; for example, max health 250 gives (int)12.5 = 12
     * per heal and 72 over six heals.
     */
    float m_healPower = 0.05f;
    float m_healCooldown = 1.0f;
    boolean m_active = false;
    float m_healCooldownTimer = m_healCooldown;
    int m_timesHealed = 0;

    public AbilityRegeneration(int atIndex, AvatarBase caster)
    {
        super(atIndex, caster);
        m_coolDown = 20.0f;
        m_coolDownTimer = m_coolDown;
        m_abilityName = "(triage)";
        m_effect.m_colourR = 0.0f;
        m_effect.m_colourG = 1.0f;
        m_effect.m_colourB = 0.0f;
        m_effect.m_effectRotateSpeed = 120.0f;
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
            m_healCooldownTimer -= deltaT;
            // The test is strictly below zero, so the first heal after Activate comes on the first
            // Logic call with a positive deltaT. Later heals follow every m_healCooldown seconds,
            // so all six take about 5 s.
            if (m_healCooldownTimer < 0.0f)
            {
                m_caster.TakeHeal(((int)(m_caster.m_maxHealth * m_healPower)));
                m_healCooldownTimer = m_healCooldown;
                m_timesHealed++;
                // An equality check is enough here because the counter starts at 0 on each
                // activation and rises by one per heal.
                if (m_timesHealed == m_maxHeals)
                {
                    m_active = false;
                }
            }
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
            if (Globals.GetInstance().g_tactics)
            {
                //buffer the skill until tactics mode ends
                m_caster.ClearSkillBuffers();
                m_buffered = true;
                return false;
            }
            Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityTriage, 0.6f);
            m_effect.ActivateEffect();
            
            result = true;
            m_coolDownTimer = 0.0f;
            m_timesHealed = 0;
            m_healCooldownTimer = 0.0f;
            super.ActivateParent();
            m_active = true;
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
        }
        return result;
    }
}

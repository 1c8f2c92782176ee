/*
 * Implements a timed buff that raises the caster's crit value by m_critBonus and tints the
 * caster's weapon while it lasts. Activate applies the bonus and starts an 8-second countdown.
 * Logic counts it down and, at zero or below, removes the bonus and turns the weapon colour back
 * to white.
 */
package com.badlogic.gdx.Arena;

public class AbilityPrecision extends BaseAbility
{
    int m_damageToAdd;
    float m_duration = 8.0f;
    float m_critBonus = 0.30f;
    /**
     * Activate resets this to m_duration on every use, and Logic counts it down only while active,
     * so its value before first use is never read.
     */
    float m_durationTimer = m_duration;
    boolean m_active = false;

    public AbilityPrecision(int atIndex, AvatarBase caster)
    {
        super(atIndex, caster);
        m_coolDown = 20.0f;
        m_coolDownTimer = m_coolDown;
        m_abilityName = "(precision)";
        m_effect.m_colourR = 1.0f;
        m_effect.m_colourG = 1.0f;
        m_effect.m_colourB = 0.0f;
        m_effect.m_effectRotateSpeed = 120.0f;
    }

    void SetPosition(float x, float y)
    {
        super.SetPosition(x, y);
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

        // The countdown runs only outside tactics mode, since Logic returns before reaching it
        // then.
        if (m_active)
        {
            m_durationTimer -= deltaT;
            if (m_durationTimer <= 0.0f)
            {
                m_caster.m_weapon.m_colourR = 1.0f;
                m_caster.m_weapon.m_colourG = 1.0f;
                m_caster.m_weapon.m_colourB = 1.0f;
                // Removes exactly the amount Activate added; for example, crit 0.10 becomes 0.40
                // while active and returns to 0.10 here.
                m_caster.m_crit -= m_critBonus;
                m_active = false;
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

            Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityPrecision, 0.6f);
            m_effect.ActivateEffect();
            result = true;
            m_coolDownTimer = 0.0f;
            m_durationTimer = m_duration;

            // Adding only when not already active stops the bonus from stacking: re-activating
            // during the buff, for instance after another ability has added time to this cooldown,
            // just resets the duration to 8 s.
            if (!m_active)
            {
                m_caster.m_crit += m_critBonus;
            }

            m_caster.m_weapon.m_colourR = 1.0f;
            m_caster.m_weapon.m_colourG = 0.4f;
            m_caster.m_weapon.m_colourB = 0.4f;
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

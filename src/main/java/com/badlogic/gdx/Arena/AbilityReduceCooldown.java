/*
 * Implements a party ability that moves every present avatar's ability cooldowns closer to ready.
 * Cooldown timers count up toward m_coolDown, so Activate adds m_cooldownReductionAmount seconds
 * to each of the first four abilities of up to four avatars and clamps the result at m_coolDown.
 */
package com.badlogic.gdx.Arena;

public class AbilityReduceCooldown extends BaseAbility
{
    float m_cooldownReductionAmount = 4.0f;

    public AbilityReduceCooldown(int atIndex, AvatarBase caster)
    {
        super(atIndex, caster);
        m_coolDown = 32.0f;
        m_coolDownTimer = m_coolDown;
        m_abilityName = "(hydrate team)";
        m_effect.m_colourR = 1.0f;
        m_effect.m_colourG = 1.0f;
        m_effect.m_colourB = 0.0f;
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

            AvatarBase[] avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
            // The loop visits avatar slots 0 to 3 only and skips null slots.
            for (int a = 0; a < 4; a++)
            {
                AvatarBase avatar = avatars[a];
                if (avatar != null)
                {
                    for (int index = 0; index < 4; index++)
                    {
                        // Adding time to a timer that counts up is what shortens the wait; for
                        // example, a 17 s cooldown at timer 10 becomes 14, and at timer 15 it
                        // would be clamped to 17, which means ready.
                        avatars[a].m_abilities[index].m_coolDownTimer += m_cooldownReductionAmount;
                        if (avatars[a].m_abilities[index].m_coolDownTimer > avatars[a].m_abilities[index].m_coolDown)
                        {
                            avatars[a].m_abilities[index].m_coolDownTimer = avatars[a].m_abilities[index].m_coolDown;
                        }
                        // Only the other avatars get the affected-by-ability call, made once for
                        // each ability slot processed.
                        if (avatars[a] != m_caster)
                        {
                            avatars[a].StartAffectedByAbility(2);
                        }
                    }
                }
            }

            Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityReduceCooldown, 0.7f);
            m_effect.ActivateEffect();
            result = true;
            // The caster's own abilities, this one included, were advanced in the loop, but
            // resetting here still puts this ability on its full 32 s cooldown.
            m_coolDownTimer = 0.0f;
            Globals.GetInstance().g_abilityUseOverlay.Activate();
            super.ActivateParent();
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

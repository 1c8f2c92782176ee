/*
 * Throws an exploding projectile at the caster's target for twice the caster's derived damage.
 * While the bomb is in flight, the caster's threat is lowered by 0.5 and auto-attacks are held
 * back. Activate fires the projectile and adjusts the threat and auto-attack timer. Logic moves
 * the projectile each frame and, once it is no longer active, restores the threat, sets the
 * auto-attack timer to half its cooldown and ends the ability. In tactics mode Activate queues
 * itself through m_buffered, and the next Logic call outside tactics replays it.
 */
package com.badlogic.gdx.Arena;

/*
 * EFFECT:
 * - AOE damage
 */

public class AbilityFirebomb extends BaseAbility
{
    /**
     * For example, a derived damage of 30 gives a 60-point bomb after the int cast.
     */
    float m_damageMultiplier; // multiplied by weapon damage
    
    boolean m_active;
    /**
     * Subtracted from the caster's threat at launch and added back when the bomb finishes.
     */
    float m_threatAdjustment;
    
    ProjectileNovaBase m_fireball;
    
    public AbilityFirebomb(int index, AvatarBase caster)
    {
        super(index, caster);
        m_damageMultiplier = 2.0f;
        
        m_active = false;
        m_threatAdjustment = 0.5f;
        
        m_coolDown = 15.0f;
        m_coolDownTimer = m_coolDown;
        
        m_abilityName = "(fire bomb)";

        // typical effect params
        m_effect.m_colourR = 1.0f;
        m_effect.m_colourG = 0.3f;
        m_effect.m_colourB = 0.3f;
        
        m_fireball = new ProjectileNovaBase("gameAbilityFireBomb", "gameParticleExplodingFirebomb", 175.0f, false);
        m_fireball.m_particleSystem.m_particleLifetimeMin = 0.5f; // set blast lifetime lower
        m_fireball.m_circle.radius = 32.0f;
        m_fireball.m_speed = 500.0f;
        m_fireball.SetScale(1.6f);
    }
    
    /**
     * Replays a queued activation, runs the shared cooldown logic, then tracks the bomb; nothing
     * runs while tactics mode is on.
     */
    public void Logic(float deltaT, boolean cooldownDone)
    {
        if(!Globals.GetInstance().g_tactics)
        {   
            // check if queued
            if(m_buffered)
            {
                m_buffered = false;

                Activate();
                // The global cooldown starts even if the replayed Activate returned false.
                super.ActivateGlobalCooldown();
            }

            // call parent
            super.Logic(deltaT, cooldownDone);

            //ability specific logic
            if(m_active)
            {
                // The bomb moves each frame; once its m_active flag is false, it is treated as
                // finished.
                m_fireball.Logic(deltaT);
                
                if(!m_fireball.m_active)
                {
                    // After the bomb finishes, the next auto-attack waits half the usual cooldown;
                    // with a 2.0 s cooldown, the timer becomes 1.0.
                    m_caster.m_autoCooldownTimer = m_caster.m_autoCooldown / 2;
                    // Puts back the threat removed at launch.
                    m_caster.m_threat += m_threatAdjustment;
                    
                    m_active = false;
                }
            }
        }
    }
    
    public void Render()
    {
        // call parent
        super.Render();
    }
    
    /**
     * The bomb is drawn only while the ability is active.
     */
    void RenderAbilityMisc()
    {
        if(m_active)
        {
            m_fireball.Render();
        }
    }
    
    /**
     * Returns true only when the bomb is thrown; queuing in tactics mode, a missing target or an
     * unready cooldown all return false.
     */
    public boolean Activate()
    {
        boolean bActivated = false;
        
        // check if global cooldown allows the activation of this ability
        if(m_coolDownTimer >= m_coolDown && m_cooldownDone)
        {                 
            // check if there's a target
            if(m_caster.m_target != null)
            {
                if(Globals.GetInstance().g_tactics)
                {
                    // Other queued skills on the caster are cleared, so this one replaces them.
                    m_caster.ClearSkillBuffers();
                    m_buffered = true;
                }
                else
                {
                    // Threat is lowered only when no bomb is already in flight, matching the
                    // single restore in Logic if Activate runs again before the bomb finishes.
                    if(!m_active)
                    {
                        m_caster.m_threat -= m_threatAdjustment;
                    }
                    
                    // hold off autoattack until the bomb has landed
                    m_caster.m_autoCooldownTimer = 100.0f;
                    
                    // activate ability effect
                    float fDamage = m_caster.GetDerivedDamageDone() * m_damageMultiplier;
 
                    // The launch point is the caster's position shifted by its weapon offset: x
                    // minus the offset, y plus it.
                    m_fireball.Fire(m_caster.GetX() - m_caster.m_vectorWeaponOffset.x, m_caster.GetY() + m_caster.m_vectorWeaponOffset.y, (int)fDamage, m_caster, m_caster.m_target);
                    
                    // sound
                    Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityFireBomb, 0.65f);

                    m_effect.ActivateEffect();

                    // reset own cooldown
                    m_coolDownTimer = 0;

                    Globals.GetInstance().g_abilityUseOverlay.Activate();

                    // inform ability overlay that ability has been used
                    super.ActivateParent();
                    
                    // Set so Logic starts tracking the bomb.
                    m_active = true;
                    
                    bActivated = true;
                }
            }
            else
            {
                // message
                Globals.GetInstance().g_messageOutput.RenderText("No target selected");
            }
        }
        else if(Globals.GetInstance().g_screenTimesPressed == 0 && Globals.GetInstance().g_showCooldownError)
        {
            // if no cooldown and single press with message showing allowed
            Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
        }
        
        // False here also covers the no-target and not-ready cases, which only show a message.
        return bActivated;
    }
}

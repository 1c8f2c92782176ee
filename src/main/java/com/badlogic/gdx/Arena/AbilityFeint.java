package com.badlogic.gdx.Arena;

/*
 * EFFECT:
 * - Pretend to go unconscious, losing all enemy agro.
 */

public class AbilityFeint extends BaseAbility
{
    /**
     * Set on cast and cleared on the next Logic, so the aggro drop happens one update after
     * activation.
     */
    boolean m_active;
    boolean m_isArcher;
    
    public AbilityFeint(int index, AvatarBase caster)
    {
        super(index, caster);

        m_coolDown = 16.0f;
        m_coolDownTimer = m_coolDown;
        
        m_active = false;
        // Nothing in this class changes it, so the feint sound is the one that plays.
        m_isArcher = true;
        
        m_abilityName = "(play dead)";

        // typical effect params
        m_effect.m_colourR = 1.0f;
        m_effect.m_colourG = 1.0f;
        m_effect.m_colourB = 0.0f;
        m_effect.m_effectRotateSpeed = 120.0f;
    }
    
    public void Logic(float deltaT, boolean cooldownDone)
    {
        if(!Globals.GetInstance().g_tactics)
        {   
            // check if queued
            if(m_buffered)
            {
                m_buffered = false;

                Activate();
                super.ActivateGlobalCooldown();
            }

            // call parent
            super.Logic(deltaT, cooldownDone);

            //ability specific logic
            if(m_active)
            {
                Globals.GetInstance().g_enemyManager.LoseAggro(m_caster.m_threatIndex);
                m_caster.m_abilityLocked = false;
                m_active = false;
            }
        }
    }
    
    public void Render()
    {
        // call parent
        super.Render();
    }
    
    public boolean Activate()
    {
        boolean bActivated = false;
        
        // check if global cooldown allows the activation of this ability
        if(m_coolDownTimer >= m_coolDown && m_cooldownDone)
        {         
            if(!Globals.GetInstance().g_tactics)
            {
                // activate ability effect
                EnemyBase[] enemy = Globals.GetInstance().g_enemyManager.GetEnemies();
                
                for(int i = 0; i < enemy.length; i++)
                {
                    // Dead enemies are not affected.
                    if(enemy[i].m_dead){continue;}
                    
                    enemy[i].StartAffectedByAbility(2);
                }
                
                // sounds
                if(m_isArcher)
                {
                    Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityFeint, 0.5f);
                }
                else
                {
                    Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityDisengage, 1.5f);
                }

                m_effect.ActivateEffect();

                // reset own cooldown
                m_coolDownTimer = 0;

                // lock caster and drop its target until aggro is lost
                m_caster.m_abilityLocked = true;
                m_caster.m_target = null;

                // inform ability overlay that ability has been used
                super.ActivateParent();
                
                m_active = true;
                
                Globals.GetInstance().g_abilityUseOverlay.Activate();
                
                bActivated = true;
            }
            else
            {
                // In tactics the cast is queued instead and returns false; Logic replays it once
                // tactics ends.
                m_caster.ClearSkillBuffers();
                m_buffered = true;
            }
        }
        else if(Globals.GetInstance().g_screenTimesPressed == 0 && Globals.GetInstance().g_showCooldownError)
        {
            // if no cooldown and single press with message showing allowed
            Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
        }
        
        return bActivated;
    }
}

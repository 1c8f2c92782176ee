/*
 * Draws a chain of sprites from the caster to the chosen target for a fixed duration. At each tick
 * it damages every living enemy that touches a visible link, and sets the caster's threat to zero
 * for the length of those hits. Activate records the target, resets the timers and starts a
 * fade-in. Logic runs the damage ticks and decides when to fade out. RenderAbilityMiscBottom moves
 * the opacity using the capped frame delta and clears m_active once the fade-out ends. Damage
 * stops as soon as the fade-out begins, but the chain is still drawn until it is fully
 * transparent.
 */
package com.badlogic.gdx.Arena;

/*
 * EFFECT:
 * - Damage over time, but a damage chain could hit other enemies.
 * - No threat from chain damage.
 */

public class AbilityFireChain extends BaseAbility
{
    /**
     * The chain visual; each of its sprites also serves as a hit area for the damage ticks.
     */
    LineFancy m_fireChain;
    
    /**
     * Seconds the chain deals damage before fading; m_durationTimer counts down from it only while
     * not fading.
     */
    float m_duration;
    float m_durationTimer;
    
    /**
     * Seconds between damage ticks; m_applicationTimer counts down to the next tick.
     */
    float m_applicationCooldown;
    float m_applicationTimer;
    
    /**
     * For example, a derived damage of 50 gives 20 per link contact per tick after the int cast.
     */
    float m_damageMultiplier; // applied once per application cooldown
    
    boolean m_active;
    
    /**
     * Holds the caster's threat while it is set to zero during a tick.
     */
    float m_originalThreat;
    
    /**
     * One collision circle of radius 25 per chain sprite, sharing the sprite's index.
     */
    CircleCollision m_circles[];
    
    /**
     * Opacity change per second, so a full fade in or out takes half a second.
     */
    float m_chainFadeSpeed;
    float m_alpha;
    boolean m_fadingOut;
    boolean m_fadingIn;
    
    /**
     * Enemy the chain is drawn to and whose death ends it; captured at activation, not read live
     * from the caster.
     */
    GameEntityBase m_chainTarget;
    
    public AbilityFireChain(int index, AvatarBase caster)
    {
        super(index, caster);
        m_duration = 8.0f;
        m_applicationCooldown = 0.90f;
        m_applicationTimer = 0;
        
        m_originalThreat = 0;
        
        m_durationTimer = m_duration;
  
        m_damageMultiplier = 0.4f;
        
        m_active = false;
        
        m_coolDown = 18.0f;
        m_coolDownTimer = m_coolDown;
        
        m_abilityName = "(fire chain)";

        // typical effect params
        m_effect.m_colourR = 1.0f;
        m_effect.m_colourG = 0.0f;
        m_effect.m_colourB = 0.0f;
        m_effect.m_effectRotateSpeed = 120.0f;
        
        m_fireChain = new LineFancy("gameFireChain", 1.0f, 1.0f, 1.0f);
        m_fireChain.m_persistLogicOnTactics = false; // disable updates in tactics view
        m_fireChain.m_rotateSpeed = 55.0f;
        m_fireChain.m_gap = 45.0f;
        
        m_chainFadeSpeed = 2.0f;
        m_alpha = 0.0f;
        m_fadingOut = false;
        m_fadingIn = false;
        
        // Sized from the chain's sprite count so circle i always matches sprite i.
        m_circles = new CircleCollision[m_fireChain.m_numSprites];
        for(int i = 0; i < m_fireChain.m_numSprites; i++)
        {
            m_circles[i] = new CircleCollision(0, 0, 25.0f);
        }
    }
    
    void SetPosition(float xPos, float yPos)
    {
        super.SetPosition(xPos, yPos);
    }
    
    /**
     * Replays a queued activation, runs the shared cooldown logic, then runs damage ticks only
     * while active and not fading out; nothing runs while tactics mode is on.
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
                super.ActivateGlobalCooldown();
            }

            // call parent
            super.Logic(deltaT, cooldownDone);

            //ability specific logic
            if(m_active && !m_fadingOut)
            {
                // passive effect - damage enemies in range
                if(m_applicationTimer <= 0)
                {
                    // every sprite is also a collision circle
                    for(int i = 0; i < m_fireChain.m_numSprites; i++)
                    {
                        // Only links that are drawn move their circle; hidden links keep an old
                        // position, and the hit loop below skips them.
                        if(m_fireChain.GetIsSpriteRendered(i))
                        {
                            m_circles[i].SetPosition(m_fireChain.GetSprite(i).GetX(), m_fireChain.GetSprite(i).GetY());
                        }
                    }
                    
                    // turn threat off for multiple hits
                    m_originalThreat = m_caster.m_threat;
                    // Threat is zero while the hits land and is put back after the loop, so every
                    // TakeHit call in this tick sees zero threat.
                    m_caster.m_threat = 0;
                    
                    // check enemy hits
                    EnemyBase[] enemy = Globals.GetInstance().g_enemyManager.GetEnemies();
                    for(int i = 0; i < enemy.length; i++)
                    {
                        if(!enemy[i].IsDead())
                        {
                            //check each sprite
                            for(int j = 0; j < m_fireChain.m_numSprites; j++)
                            {
                                if(!m_fireChain.GetIsSpriteRendered(j)){continue;}
                                
                                // An enemy overlapping several links is hit once per link in the
                                // same tick; for example, three links at 20 damage each give 60.
                                if(m_circles[j].IsCollideWithCircle(enemy[i].m_circle))
                                {
                                    float fDamage = m_caster.GetDerivedDamageDone() * m_damageMultiplier;
                                    enemy[i].TakeHit((int)fDamage, m_caster, m_caster.m_threatIndex, true);
                                }
                            }
                        }
                    }
                    m_caster.m_threat = m_originalThreat;
                    
                    // The tick restarts at 0.9 s. Because Activate zeroes the timer, the first
                    // tick lands on the first Logic call after casting.
                    m_applicationTimer = m_applicationCooldown;
                }
                else {m_applicationTimer -= deltaT;}
                
                m_durationTimer -= deltaT;
                
                // Running out of time or a dead target starts the fade-out, and the m_fadingOut
                // gate stops further damage from the next frame on.
                if(m_durationTimer <= 0 || m_chainTarget.m_dead)
                {
                    m_fadingOut = true;
                }
                
                // Check if caster is still alive
                if(m_caster.m_dead)
                {
                    // If the caster dies, the ability ends at once with no fade.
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
     * Drawn in the bottom layer. The fade runs here rather than in Logic, so the ability only ends
     * when this method finishes a fade-out.
     */
    void RenderAbilityMiscBottom()
    {
        if(!m_active){return;}
        
        if(m_fadingIn)
        {
            if(m_alpha < 1.0f)
            {
                // With a capped delta of 0.016, alpha rises by 0.032 per frame, so it reaches 1 in
                // about 32 frames.
                m_alpha += Globals.GetInstance().g_cappedDelta * m_chainFadeSpeed;

                if(m_alpha > 1.0f)
                {
                    m_alpha = 1.0f;
                }
            }
            else
            {
                m_alpha = 1.0f;
                // Alpha is clamped at 1 in the frame it overshoots, and the fade-in flag clears on
                // the following frame.
                m_fadingIn = false;
            }
            
            m_fireChain.SetAlpha(m_alpha);
        }
        else if(m_fadingOut)
        {
            if(m_alpha > 0.0f)
            {
                m_alpha -= Globals.GetInstance().g_cappedDelta * m_chainFadeSpeed;

                if(m_alpha < 0.0f)
                {
                    m_alpha = 0.0f;
                }
            }
            else
            {
                m_alpha = 0.0f;
                m_fadingOut = false;
                // Reached only on the frame after alpha hits zero; this is where a timed-out chain
                // finally turns inactive.
                m_active = false;
            }
            
            m_fireChain.SetAlpha(m_alpha);
        }
        
        // The chain is drawn every active frame from the caster's position to the stored target's
        // position, with the caster's v1 and v2 passed through.
        m_fireChain.Render(m_caster.v1, m_caster.v2, m_caster.GetX(), m_caster.GetY(), m_chainTarget.GetX(), m_chainTarget.GetY());
    }
    
    /**
     * Returns true only when the chain starts; queuing in tactics mode returns false.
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
                    // The target is fixed for the chain's lifetime; later target changes on the
                    // caster do not move it.
                    m_chainTarget = m_caster.m_target;
                    
                    // effect start
                    Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityFireChain, 1.0f);

                    m_effect.ActivateEffect();

                    // reset own cooldown
                    m_coolDownTimer = 0;
                    // A new cast resets the duration, restarts the fade from transparent, and
                    // zeroes the tick timer so damage begins on the next Logic call.
                    m_durationTimer = m_duration;
                    m_fadingOut = false;
                    m_fadingIn = true;
                    m_alpha = 0.0f;
                    m_fireChain.SetAlpha(m_alpha);
                    m_applicationTimer = 0;

                    // inform ability overlay that ability has been used
                    super.ActivateParent();
                    
                    m_active = true;
                    
                    Globals.GetInstance().g_abilityUseOverlay.Activate();
                    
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

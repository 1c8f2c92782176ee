/*
 * Fires one arrow at the caster's selected target. Once the arrow stops being active, it flags
 * that enemy's armour as exposed for a fixed time and draws a ring of pulsing, spinning sprites
 * around it. Activate checks the cooldowns and the target. In tactics mode it instead queues
 * itself through m_buffered, and the next Logic call outside tactics replays it. Logic moves the
 * arrow, applies the exposure on the first frame after the arrow stops, then counts the timer
 * down, pulses the scale and fades the alpha before clearing the flag. RenderAbilityMisc reads
 * that scale and alpha and draws either the arrow in flight or the ring.
 */
package com.badlogic.gdx.Arena;

/*
 * EFFECT:
 * - Fires an arrow that exposes the target's armour for a limited time.
 */

public class AbilityExposeArmor extends BaseAbility
{
    /**
     * Scales the caster's derived damage for the arrow; with 1.0 a derived damage of 37 gives a
     * 37-point arrow after the int cast in Activate.
     */
    float m_damageMultiplier;
    /**
     * Seconds of exposure left; it only counts down after the arrow has stopped and while a target
     * is held, and it is forced to zero if the target dies.
     */
    float m_exposeTimer;
    float m_exposeDuration;
    /**
     * Set once the exposure has been applied for the current shot, so the sweep over enemies in
     * Logic runs a single time per activation.
     */
    boolean m_arrowHit;
    
    /**
     * Pulse scale given to every ring sprite at render time; Logic keeps it between 0.75 and 1.25.
     */
    float m_currentScale;
    boolean m_scalingUp;
    boolean m_scalingDown;
    
    /**
     * The single reusable projectile; its m_active flag tells whether the arrow is still flying,
     * and that switches both Logic and rendering between the flight and exposure phases.
     */
    Projectile m_arrow;
    BasicSprite[] m_blood;
    int m_numSprites;
    /**
     * Ring opacity; it starts at 1 and drops by 2 per second once the timer runs out, so the fade
     * lasts half a second.
     */
    float m_alpha;
    /**
     * True from a successful Activate until the fade finishes or the target is gone; it gates both
     * Logic and rendering.
     */
    boolean m_active;
    /**
     * Anchor that is moved onto the target and rotated; the ring sprites are attached to it, so
     * they follow and spin without being positioned one by one.
     */
    BasicSprite m_invisibleSprite;
    
    public AbilityExposeArmor(int index, AvatarBase avatar)
    {
        super(index, avatar);
        m_damageMultiplier = 1.0f; // e.g. 1.0f = normal autoattack dmg
        m_exposeDuration = 7.0f;
        m_exposeTimer = m_exposeDuration;
        m_arrowHit = false;
        m_numSprites = 8;
        m_alpha = 1.0f;
        
        m_currentScale = 1.0f;
        m_scalingUp = false;
        m_scalingDown = false;
        
        m_active = false;
        
        m_abilityName = "(expose armor)";

        // typical effect params
        m_effect.m_colourR = 1.0f;
        m_effect.m_colourG = 0.3f;
        m_effect.m_colourB = 0.3f;
        
        m_arrow = new Projectile("gameArrow");
        m_arrow.m_circle.radius = 32.0f;
        m_arrow.SetScale(1.25f);
        m_arrow.m_speed = 600.0f;
        
        // typical ability params
        m_coolDown = 16.0f;
        m_coolDownTimer = m_coolDown;
        
        // Ring angle in degrees, stepped by 45 so the eight sprites sit at 0, 45, … 315 around the
        // anchor.
        int angle = 0;
        
        m_invisibleSprite = new BasicSprite("gameInvisibleSprite", 0, 0);
        
        m_blood = new BasicSprite[m_numSprites];
        
        // sprites placed in a ring around the invisible anchor sprite
        for(int i = 0; i < m_numSprites; i++)
        {
            m_blood[i] = new BasicSprite("gameAbilityExposeArmor", 0, 0);
            // Each ring sprite is held 35 units from the anchor at its own angle.
            m_blood[i].SetAttachment(m_invisibleSprite, 35.0f, angle);
            
            m_blood[i].m_faceParent = true;
            angle += 45;
        }
    }
    
    /**
     * Replays a queued activation, runs the shared cooldown logic, then runs this ability's flight
     * and exposure phases; the whole body is skipped while tactics mode is on.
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
                // The global cooldown starts here even if the replayed Activate returned false.
                super.ActivateGlobalCooldown();
            }
            
            // call parent
            super.Logic(deltaT, cooldownDone);
            
            //ability specific logic
            if(!m_active){return;}
            // The arrow moves each frame; once its m_active turns false, the code below treats it
            // as landed.
            m_arrow.Logic(deltaT);

            if(!m_arrow.m_active)
            {
                if(!m_arrowHit)
                {
                    // Clearing the flag on every enemy before marking the new target means a
                    // previous target of this ability does not keep its exposure.
                    EnemyBase[] enemy = Globals.GetInstance().g_enemyManager.GetEnemies();
                    for(int i = 0; i < enemy.length; i++)
                    {
                        // clear exposure from previous targets
                        enemy[i].m_armorExposed = false;
                    }

                    // check if it's still there
                    if(m_target != null)
                    {
                        // The target is flagged only if the ability still holds a reference to it.
                        m_target.m_armorExposed = true;
                    }

                    // Stops the clearing and marking from running again on later frames of this
                    // activation.
                    m_arrowHit = true;
                }

                if(m_target != null)
                {
                    // The anchor follows the target each frame, which carries the whole ring with
                    // it.
                    m_invisibleSprite.SetPosition(m_target.GetX(), m_target.GetY());
                    // Spins the ring at 75 degrees per second.
                    m_invisibleSprite.Rotate(75.0f * deltaT);

                    m_exposeTimer -= deltaT;

                    // Scale rises by 1 per second to 1.25, then the else branch shrinks it to 0.75
                    // and flips back. From Activate's 1.0, the peak comes after 0.25 s and the low
                    // after another 0.5 s.
                    if(m_scalingUp)
                    {
                        m_currentScale += 1.0f * deltaT;

                        if(m_currentScale >= 1.25f)
                        {
                            m_currentScale = 1.25f;
                            m_scalingUp = false;
                            m_scalingDown = true;
                        }
                    }
                    else
                    {
                        m_currentScale -= 1.0f * deltaT;

                        if(m_currentScale <= 0.75f)
                        {
                            m_currentScale = 0.75f;
                            m_scalingDown = false;
                            m_scalingUp = true;
                        }
                    }

                    // A dead target ends the exposure at once and skips straight to the fade.
                    if(m_target.m_dead)
                    {
                        m_exposeTimer = 0.0f;
                    }

                    if(m_exposeTimer <= 0.0f)
                    {
                        // The ring fades only after the timer expires; the armour flag stays set
                        // until alpha reaches zero.
                        m_alpha -= 2.0f * deltaT;

                        if(m_alpha <= 0.0f)
                        {
                            m_alpha = 0.0f;
                            // Clearing the target's flag and m_active together ends the ability
                            // for both Logic and rendering.
                            m_target.m_armorExposed = false;
                            m_active = false;
                        }
                    }
                }
                else
                {
                    // With no target to follow, the ability ends at once without a fade.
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
     * Shows the arrow while it is flying, and the ring only after it has stopped.
     */
    void RenderAbilityMisc()
    {
        if(!m_active){return;}
        
        if(m_arrow.m_active)
        {
            m_arrow.Render();
        }
        else
        {
            for(int i = 0; i < m_numSprites; i++)
            {
                // Scale and alpha are pushed to every sprite each frame because Logic changes them
                // continuously.
                m_blood[i].SetScale(m_currentScale);
                m_blood[i].SetColour(1.0f, 1.0f, 1.0f, m_alpha);
                m_blood[i].Render();
            }
        }
    }
    
    /**
     * Returns true only when the arrow is fired. The checks run in order: cooldowns, then target,
     * then tactics mode, where the ability is queued and false is returned.
     */
    public boolean Activate()
    {
        // check if global cooldown allows the activation of this ability
        if(m_coolDownTimer < m_coolDown || !m_cooldownDone)
        {
            // if no cooldown and single press with message showing allowed
            if(Globals.GetInstance().g_screenTimesPressed == 0 && Globals.GetInstance().g_showCooldownError)
            {
                // The message appears only on a single press and only when cooldown errors are
                // enabled.
                Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
            }

            return false;
        }

        // A target is required before queuing, so a tactics-mode buffer is never set without one.
        if(m_caster.m_target == null)
        {
            // message
            Globals.GetInstance().g_messageOutput.RenderText("No target selected");

            return false;
        }
        
        if(Globals.GetInstance().g_tactics)
        {
            // Other queued skills on the caster are cleared, so this one replaces them.
            m_caster.ClearSkillBuffers();
            m_buffered = true;
            return false;
        }
        
        // sound
        Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityMultiShot, 0.425f);
        m_caster.m_autoCooldownTimer = m_caster.m_autoCooldown;
        
        // activate ability effect
        float fDamage = m_caster.GetDerivedDamageDone() * m_damageMultiplier;
        
        // The arrow starts at the caster's position and carries the truncated damage to the
        // caster's current target.
        m_arrow.Fire(m_caster.GetX(), m_caster.GetY(), (int)fDamage, m_caster, m_caster.m_target);
        // The target is stored here, so Logic keeps working on this enemy even if the caster later
        // picks another.
        m_target = m_caster.m_target;
        m_effect.ActivateEffect();
        
        // reset own cooldown
        m_coolDownTimer = 0;
        // Per-shot state is reset so a new cast restarts the timer, opacity, exposure flag and
        // pulse from their starting values.
        m_exposeTimer = m_exposeDuration;
        m_alpha = 1.0f;
        m_arrowHit = false;
        m_currentScale = 1.0f;
        m_scalingUp = true;
        m_scalingDown = false;
        
        Globals.GetInstance().g_abilityUseOverlay.Activate();
        
        // global cooldown
        super.ActivateParent();
        
        // activate caster's weapon stab animation when standing still
        if(m_caster.GetX() == m_caster.m_goX && m_caster.GetY() == m_caster.m_goY)
        {
            m_caster.m_weapon.StartStab(m_caster.m_target, false);
        }
        
        // Set last so Logic starts the flight phase on its next call.
        m_active = true;
        
        return true;
    }
}

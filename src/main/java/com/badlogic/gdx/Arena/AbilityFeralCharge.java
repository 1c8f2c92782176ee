/*
 * Gives the caster a flat speed bonus while it charges at its target and draws four fading
 * afterimages behind it. Activate adds the bonus only when the caster is not already flagged as
 * charging, then sets m_lunarCharging. Logic takes the bonus off again in any of these cases: the
 * caster dies, it has no target, its target dies, or m_lunarCharging has been cleared. The
 * caster's m_speedCurrent and m_lunarCharging are state shared with the caster. In tactics mode
 * Activate queues itself through m_buffered, and the next Logic call outside tactics replays it.
 */
package com.badlogic.gdx.Arena;

/*
 * EFFECT:
 * - Boost speed for duration of charge
 */

public class AbilityFeralCharge extends BaseAbility
{
    /**
     * Four copies of the caster's body sprite used as afterimages.
     */
    BasicSprite m_extraLycan1;
    BasicSprite m_extraLycan2;
    BasicSprite m_extraLycan3;
    BasicSprite m_extraLycan4;
    
    /**
     * Amount added to the caster's m_speedCurrent for the charge and subtracted when it ends.
     */
    float m_chargeSpeedAddition;
    
    /**
     * True from a successful Activate until Logic removes the speed bonus.
     */
    boolean m_active;
    
    public AbilityFeralCharge(int index, AvatarBase caster)
    {
        super(index, caster);
        m_chargeSpeedAddition = 300.0f;
  
        m_active = false;
        
        m_coolDown = 17.0f;
        m_coolDownTimer = m_coolDown;
        
        m_abilityName = "(feral charge)";

        // typical effect params
        m_effect.m_colourR = 1.0f;
        m_effect.m_colourG = 1.0f;
        m_effect.m_colourB = 0.0f;
        
        m_extraLycan1 = new BasicSprite("gameAvatarLycanBody", 0, 0);
        m_extraLycan2 = new BasicSprite("gameAvatarLycanBody", 0, 0);
        m_extraLycan3 = new BasicSprite("gameAvatarLycanBody", 0, 0);
        m_extraLycan4 = new BasicSprite("gameAvatarLycanBody", 0, 0);
        
        // The afterimages are drawn at three quarters of full size.
        m_extraLycan1.SetScale(0.75f);
        m_extraLycan2.SetScale(0.75f);
        m_extraLycan3.SetScale(0.75f);
        m_extraLycan4.SetScale(0.75f);
        
        // Opacity falls from 0.8 to 0.2, so images further back are fainter.
        m_extraLycan1.m_sprite.setColor(1, 1, 1, 0.8f);
        m_extraLycan2.m_sprite.setColor(1, 1, 1, 0.6f);
        m_extraLycan3.m_sprite.setColor(1, 1, 1, 0.4f);
        m_extraLycan4.m_sprite.setColor(1, 1, 1, 0.2f);
        
        // trailing afterimages placed behind the caster
        int offset = -30;
        // Offsets run -30, -60, -90, -120 at angle 0, so the images line up behind the caster 30
        // units apart.
        int offsetGap = 30;
        
        m_extraLycan1.SetAttachment(caster, offset, 0.0f);
        offset -= offsetGap;
        m_extraLycan2.SetAttachment(caster, offset, 0.0f);
        offset -= offsetGap;
        m_extraLycan3.SetAttachment(caster, offset, 0.0f);
        offset -= offsetGap;
        m_extraLycan4.SetAttachment(caster, offset, 0.0f);
    }
    
    /**
     * Replays a queued activation, runs the shared cooldown logic, then checks whether the charge
     * has ended; nothing runs while tactics mode is on.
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
                // A dead caster or a missing target ends the charge: the speed bonus is taken off
                // and the charging flag is cleared.
                if(m_caster.m_dead || m_caster.m_target == null)
                {
                    m_caster.m_speedCurrent -= m_chargeSpeedAddition;
                    m_caster.m_lunarCharging = false;
                    m_active = false;
                }
                else
                {
                    // The target dying ends the charge in the same way.
                    if(m_caster.m_target.m_dead)
                    {
                        m_caster.m_speedCurrent -= m_chargeSpeedAddition;
                        m_caster.m_lunarCharging = false;
                        m_active = false;
                    }
                    else if(!m_caster.m_lunarCharging)
                    {
                        // Once the charging flag has been cleared, only the speed still needs
                        // restoring.
                        m_caster.m_speedCurrent -= m_chargeSpeedAddition;
                        m_active = false;
                    }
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
     * Draws the afterimages only while the charge is active and a target exists.
     */
    void RenderAbilityMisc()
    {
        if(m_active && m_caster.m_target != null)
        {   
            // Measures the distance from the caster to the combat point on the target that the
            // caster occupies, chosen by m_combatPointIndexTaken.
            float targetDist = Z_Helper.GetInstance().DistanceTo(m_caster.GetX(), m_caster.GetY(), m_caster.m_target.m_combatPoints[m_caster.m_combatPointIndexTaken].m_xPos, m_caster.m_target.m_combatPoints[m_caster.m_combatPointIndexTaken].m_yPos);
            
            // only show afterimages while still charging towards the combat point
            if(targetDist > 15.0f)
            {
                // Each afterimage copies the caster's current rotation so the trail faces the same
                // way.
                m_extraLycan1.m_sprite.setRotation(m_caster.m_sprite.getRotation());
                m_extraLycan2.m_sprite.setRotation(m_caster.m_sprite.getRotation());
                m_extraLycan3.m_sprite.setRotation(m_caster.m_sprite.getRotation());
                m_extraLycan4.m_sprite.setRotation(m_caster.m_sprite.getRotation());

                // The faintest image is drawn first, so brighter, nearer ones overlap it.
                m_extraLycan4.Render();
                m_extraLycan3.Render();
                m_extraLycan2.Render();
                m_extraLycan1.Render();
            }
        }
    }
    
    /**
     * Returns true only when the charge starts; queuing in tactics mode, a missing target or an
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
                    Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityFeralCharge, 0.275f);
                    
                    if(!m_caster.m_lunarCharging)
                    {
                        // The guard stops the bonus from stacking: casting while already charging
                        // keeps the speed at base plus 300, not base plus 600.
                        m_caster.m_speedCurrent += m_chargeSpeedAddition;
                    }
                    
                    m_caster.m_lunarCharging = true;
                    
                    // The caster's auto-attack timer is reset to zero on activation.
                    m_caster.m_autoCooldownTimer = 0;
                    m_effect.ActivateEffect();

                    // reset own cooldown
                    m_coolDownTimer = 0;

                    Globals.GetInstance().g_abilityUseOverlay.Activate();

                    // inform ability overlay that ability has been used
                    super.ActivateParent();
                    
                    // Set so Logic starts watching for the charge to end.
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

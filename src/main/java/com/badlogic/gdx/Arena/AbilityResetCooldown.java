/*
 * Fills the cooldown timers of the first four abilities of the selected heal target, so that all
 * of them pass the readiness test at once. Activation needs this ability's own timer to be full,
 * m_cooldownDone to be set and g_healTarget to be non-null. In tactics mode the request is only
 * buffered, and Logic replays it on the next non-tactics frame along with the global cooldown.
 */
package com.badlogic.gdx.Arena;

public class AbilityResetCooldown extends BaseAbility
{

	public AbilityResetCooldown(int index, AvatarBase entityCaster) 
	{
		super(index, entityCaster);
		
		m_abilityName = "(invigorate)";
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 1.0f;
		m_effect.m_colourB = 0.0f;
		
		m_coolDown = 55.0f;
		m_coolDownTimer = m_coolDown;
	}
	
	public void Logic(float deltaT, boolean cooldownDone)
	{
		if(Globals.GetInstance().g_tactics == false)
		{
			if(m_buffered == true)
			{
				m_buffered = false;
				Activate();
				super.ActivateGlobalCooldown();
			}
			
			super.Logic(deltaT, cooldownDone);	
		}
	}
	
	public void Render()
	{
		super.Render();
	}
	
	public boolean Activate()
	{
		boolean activated = false;
		
		if(m_coolDownTimer >= m_coolDown && m_cooldownDone == true)
		{
			if(Globals.GetInstance().g_healTarget != null)
			{
				if(Globals.GetInstance().g_tactics == false)
				{	
					// Setting each timer equal to its m_coolDown meets the m_coolDownTimer >=
					// m_coolDown readiness check. If this ability is one of the target's four, the
					// zero assignment after the loop still puts it back on cooldown.
					for(int i = 0; i < 4; i++)
					{
						Globals.GetInstance().g_healTarget.m_abilities[i].m_coolDownTimer = Globals.GetInstance().g_healTarget.m_abilities[i].m_coolDown;
					}
					
					Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityInvigorate, 0.7f);
					// Only the target is marked as affected, with effect type 2.
					Globals.GetInstance().g_healTarget.StartAffectedByAbility(2);
					
					m_effect.ActivateEffect();
					
					m_coolDownTimer = 0.0f;
					
					Globals.GetInstance().g_abilityUseOverlay.Activate();
					
					super.ActivateParent();
					
					activated = true;
				}
				else
				{
					m_caster.ClearSkillBuffers();
					m_buffered = true;
				}
			}
			else
			{
				// A missing heal target is reported only when the cooldown is ready, and it uses
				// the same gating as the not-ready message.
				if(Globals.GetInstance().g_screenTimesPressed == 0 && Globals.GetInstance().g_showCooldownError == true)
				{
					Globals.GetInstance().g_messageOutput.RenderText("No heal target selected");
				}
			}
		}
		else
		{
			if(Globals.GetInstance().g_screenTimesPressed == 0 && Globals.GetInstance().g_showCooldownError == true)
			{
				Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
			}
		}	
		
		return activated;
	}
	
}

package com.badlogic.gdx.Arena;

/**
 * Lowers the caster's threat by m_threatToReduce for m_duration seconds. It also asks the enemy
 * manager to drop aggro on the caster.
 */
public class AbilityDisengage extends BaseAbility
{
	boolean m_active = false;
	float m_duration = 10.0f;
	float m_timer = m_duration;
	float m_threatToReduce = 0.5f;
	
	public AbilityDisengage(int in_index, AvatarBase in_caster)
	{
		super(in_index, in_caster);
		
		m_coolDown = 15.0f;
		m_coolDownTimer = m_coolDown;
		m_abilityName = "(disengage)";
		
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 1.0f;
		m_effect.m_colourB = 0.0f;
		m_effect.m_effectRotateSpeed = 120.0f;
	}
	
	//this occurs once a frame
	//deltaTime = time since this method was last called //used for timers and movement
	//cooldownDone = passed on to the base ability's cooldown update
	public void Logic(float in_deltaTime, boolean in_cooldownDone)
	{
		//nothing happens while in tactics mode
		if(Globals.GetInstance().g_tactics == false)
		{
			//need to use ability
			if(m_buffered == true)
			{
				m_buffered = false;
				
				Activate();	
				
				super.ActivateGlobalCooldown();
			}
			
			//update the times left on cooldown
			super.Logic(in_deltaTime, in_cooldownDone);	
			
			if(m_active == true)
			{
				m_timer -= in_deltaTime;
				
				if(m_timer <= 0.0f)
				{
					// Gives back exactly the amount that Activate took, and only once per active
					// period.
					m_caster.m_threat += m_threatToReduce;
					m_active = false;
				}
			}
		}
	}
	
	public void Render()
	{
		//render gui for the ability
		super.Render();
	}
	
	//returns true if ability is used
	public boolean Activate()
	{
		boolean abilityUsed = false;
		
		//check that ability is off cooldown
		if(m_coolDownTimer >= m_coolDown && m_cooldownDone == true)
		{
			//do nothing if there is no target
			if(m_caster.m_target != null)
			{
				//if tactics mode, buffer this ability
				if(Globals.GetInstance().g_tactics == true)
				{
					m_caster.ClearSkillBuffers();
					m_buffered = true;
				}
				else
				{
					// Subtracts only when the ability is not already active. A recast within the
					// 10 seconds refreshes the timer without stacking, so the single restore keeps
					// threat balanced, for example 1.0 to 0.5 and back to 1.0.
					if(m_active == false)
						m_caster.m_threat -= m_threatToReduce;
					
					m_caster.m_target.StartAffectedByAbility(2);
					Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityDisengage, 0.75f);
					
					//this control how much effect there is, and fades it out over its duration
					m_effect.ActivateEffect();
					
					//how long we have been on cooldown, starts from 0.0f
					m_coolDownTimer = 0.0f;
					
					//reduce threat from current enemy
					Globals.GetInstance().g_enemyManager.LoseAggroSingleTarget(m_caster.m_threatIndex,  m_caster);
					
					// A recast restarts the full window.
					m_timer = m_duration;
					
					//activate any universal things that all abilities do
					super.ActivateParent();
					
					m_active = true;
					
					Globals.GetInstance().g_abilityUseOverlay.Activate();
				
					abilityUsed = true;
				}
			}
			else
			{
				Globals.GetInstance().g_messageOutput.RenderText("No target selected");
			}
		}
		else //ability is on cooldown
		{
			if(Globals.GetInstance().g_screenTimesPressed == 0 && Globals.GetInstance().g_showCooldownError == true)
					Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
		}
		
		return abilityUsed;
	}
}

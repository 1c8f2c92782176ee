/*
 * Gives the caster a timed arcane-saw state. Outside tactics mode, Activate checks the cooldown,
 * turns the saw on for the caster, resets the 6-second duration and zeroes the cooldown timer. In
 * tactics mode it only sets the buffer flag. Logic runs once per frame: it replays a buffered use
 * once tactics ends, advances the base class, then counts the duration down and turns the saw off
 * when it reaches zero.
 */
package com.badlogic.gdx.Arena;

public class AbilityArcaneSaw extends BaseAbility
{

	boolean m_active = false;
	
	float m_duration = 6.0f;
	/**
	 * Starts equal to m_duration, and Activate resets it to that value, so each use lasts 6
	 * seconds of summed delta.
	 */
	float m_durationTimer = m_duration;
	
	//constructor
	public AbilityArcaneSaw(int parAbilityIndex, AvatarBase parCaster)
	{
		super(parAbilityIndex, parCaster);
		
		m_abilityName =  "(arcane saw)";
		
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 0.3f;
		m_effect.m_colourB = 0.3f;
		
		m_coolDown = 16.0f;
		m_coolDownTimer = m_coolDown;
	}
	
	@Override public void Logic(float delta, boolean parCooldownDone)
	{
		//don't use ability if tactics mode activated
		if(Globals.GetInstance().g_tactics == false)
		{
		
			// A use requested during tactics mode runs here on the first frame after tactics ends,
			// and then the global cooldown starts.
			if(m_buffered)
			{
				m_buffered = false;
				Activate();
				super.ActivateGlobalCooldown();
			}
			
			super.Logic(delta, parCooldownDone);
			
			
			if(m_active)
			{
				m_durationTimer -= delta;
				if(m_durationTimer <= 0)
				{
					m_caster.ActivateArcaneSaw(false);
					m_active = false;
					
				}
			}
		}

	}
	
	@Override public void Render()
	{
		super.Render();
	}
	
	@Override public boolean Activate()
	{
		boolean abilityActivated = false;
		
		if(m_coolDownTimer >= m_coolDown && m_cooldownDone)
		{	
			
			
			//if tactics, disallow direct use of ability
			if(Globals.GetInstance().g_tactics)
			{
				m_caster.ClearSkillBuffers();
				m_buffered = true;
			}
			else
			{ 
				Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityArcaneSaw, 0.75f);
				
				m_caster.ActivateArcaneSaw(true);
				
				m_active = true;
				m_durationTimer = m_duration;
				m_effect.ActivateEffect();
				m_coolDownTimer = 0;
				
				Globals.GetInstance().g_abilityUseOverlay.Activate();
				
				super.ActivateParent();
				
				abilityActivated = true;
			}
			
			
		}
		else if(Globals.GetInstance().g_screenTimesPressed == 0 && Globals.GetInstance().g_showCooldownError)
		{ 
			Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
		}
		
		return abilityActivated;
	}

}

/*
 * Buff ability that, for 8 seconds, adds 1.0 to the caster's damage multiplier and tints the
 * caster's weapon red, then subtracts that amount and resets the tint to white. Activate applies
 * the buff, or buffers it in tactics mode, and Logic counts the timer down and removes it.
 */
package com.badlogic.gdx.Arena;

public class AbilityDamageBuff extends BaseAbility
{
	float m_duration;
	float m_damageMultiplier;
	float m_durationTimer;
	boolean m_active;
	
	public AbilityDamageBuff(int tierOneAbilityIndex, AvatarBase caster)
	{
		super(tierOneAbilityIndex, caster);
		
		m_duration = 8.0f;
		m_damageMultiplier = 1.0f;
		m_durationTimer = m_duration;
		m_active = false;
		
		m_coolDown = 22.0f;
		m_coolDownTimer = m_coolDown;
		
		m_abilityName = "(strength)";
		
		m_effect.m_colourR = 1;
		m_effect.m_colourG = 1;
		m_effect.m_colourB = 0;
		m_effect.m_effectRotateSpeed = 120.0f;
	}

	void SetPosition(float x, float y)
	{
		super.SetPosition(x, y);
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
			
			if(m_active == true)
			{
				m_durationTimer -= deltaT;
			
				if(m_durationTimer <= 0)
				{
					m_caster.m_weapon.m_colourR = 1;
					m_caster.m_weapon.m_colourG = 1;
					m_caster.m_weapon.m_colourB = 1;
					// Subtracts exactly what Activate added, so the caster's multiplier returns to
					// its prior value even if other sources changed it meanwhile.
					m_caster.m_damageMultiplier -= m_damageMultiplier;
					m_active = false;
				}
			}
		}
	}
	
	public void Render()
	{
		super.Render();
	}
	
	public boolean Activate()
	{
		boolean ret = false;
		
		if(m_coolDownTimer >= m_coolDown && m_cooldownDone)
		{
			if(Globals.GetInstance().g_tactics == true)
			{
				m_caster.ClearSkillBuffers();
				m_buffered = true;
			}
			else
			{
				Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityStrength, .7f);
			
				m_effect.ActivateEffect();

				m_coolDownTimer = 0;
				m_durationTimer = m_duration;
				
				// Recasting while active only restarts the timer; this guard stops a second
				// addition, which matters because Logic removes the bonus only once.
				if(m_active == false)
					m_caster.m_damageMultiplier += m_damageMultiplier;
				
				m_caster.m_weapon.m_colourR = 1;
				m_caster.m_weapon.m_colourG = .4f;
				m_caster.m_weapon.m_colourB = .4f;
				
				super.ActivateParent();
				m_active = true;
				
				Globals.GetInstance().g_abilityUseOverlay.Activate();
				ret = true;
			}
		}
		else
		{
			if(Globals.GetInstance().g_screenTimesPressed == 0)
			{
				if(Globals.GetInstance().g_showCooldownError == true)
					Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
			}
		}
		
		return ret;
	}
}

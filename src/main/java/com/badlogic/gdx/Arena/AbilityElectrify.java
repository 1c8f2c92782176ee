package com.badlogic.gdx.Arena;

/**
 * Throws a spear for m_damageMultiplier times the caster's derived damage. The caster's threat is
 * lowered while the spear flies and restored when it hits.
 */
public class AbilityElectrify extends BaseAbility
{
	float m_damageMultiplier = 2.75f;
	
	boolean m_active = false;
	float m_threatAdjustment = 0.35f;
	
	boolean m_spearHit = false; //true after spears collides with target
	
	Projectile m_spear;
	ParticleSystem m_particles;
	
	public AbilityElectrify(int in_index, AvatarBase in_caster)
	{
		super(in_index, in_caster);
		
		m_abilityName = "(electrify)";
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 0.3f;
		m_effect.m_colourB = 0.3f;
		
		m_coolDown = 12.0f;
		m_coolDownTimer = m_coolDown;
		
		m_spear = new Projectile("gameAbilityElectrify");
		m_spear.m_speed = 500.0f;
		m_spear.m_circle.radius = 32.0f;
		
		m_particles = new ParticleSystem("gameParticleElectrify", 15);
		m_particles.m_emittOnce = true;
		m_particles.m_particleLifetimeMin = 0.2f;
		m_particles.m_particleLifetimeVariance = 0.07f;
	}
	
	//this occurs once a frame
	//deltaTime = time since this method was last called //used for timers and movement
	//cooldownDone = passed on to the base ability's cooldown update
	public void Logic(float in_deltaTime, boolean in_cooldownDone)
	{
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
				//update the spear projectile
				m_spear.Logic(in_deltaTime);
				
				//when spear hits enemy, shorten the caster's auto attack cooldown and restore the threat taken off on use
				if(m_spear.m_active == false && m_spearHit == false)
				{					
					// Sets the auto-attack timer to half the cooldown. For example, a cooldown of
					// 2.0 gives 1.0.
					m_caster.m_autoCooldownTimer = m_caster.m_autoCooldown /  2.0f;
					
					m_caster.m_threat += m_threatAdjustment;

					m_spearHit = true;
					
					//emitt the spark effect
					m_particles.Emitt(m_spear.m_target.GetX(), m_spear.m_target.GetY(), null); //null, meaning dont draw a line here
				}
				
				// The ability stays active until the one-shot sparks finish, so m_particles keeps
				// rendering until then.
				if(m_spearHit == true)
				{
					m_particles.Logic(in_deltaTime);
					if(m_particles.m_active == false)
						m_active = false;
				}
			}
		}
	}
	
	public void Render()
	{
		super.Render();
	}
	
	void RenderAbilityMisc()
	{
		if(m_active == true)
		{
			m_spear.Render();
			m_particles.Render();
		}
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
					Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityElectrify, 0.75f);
					
					// Lowers threat only when the ability is not already active, matching the
					// single restore on hit.
					if(m_active == false)
					{
						m_caster.m_threat -= m_threatAdjustment;
					}
					
					m_caster.m_autoCooldownTimer = 100.0f;
					
					m_spearHit = false;
					
					// The result is truncated to int. For example, derived damage 41 gives 112,
					// from 112.75.
					int damageDone = (int)(m_caster.GetDerivedDamageDone() * m_damageMultiplier);
					m_spear.Fire(m_caster.GetX() - m_caster.m_vectorWeaponOffset.x, m_caster.GetY() + m_caster.m_vectorWeaponOffset.y, damageDone, m_caster, m_caster.m_target);
					
					m_effect.ActivateEffect();
					m_coolDownTimer = 0.0f;
					
					Globals.GetInstance().g_abilityUseOverlay.Activate();
					super.ActivateParent();
					
					m_active = true;
						
					abilityUsed = true;
				}
			}
			else
			{
				//output error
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

/*
 * Raises the caster's base armour by half its current value for 8 seconds and draws a shield
 * sprite attached to the caster while the bonus lasts. Outside tactics mode, Activate works out
 * the bonus, adds it and starts the timer. Logic counts the timer down, subtracts that same stored
 * bonus at expiry, and bursts shield fragments if the caster is alive. Uses during tactics mode
 * are only buffered, and Logic replays them after tactics ends. RenderAbilityMiscTop draws the
 * shield and the fragments.
 */
package com.badlogic.gdx.Arena;

public class AbilityArmourBuff extends BaseAbility
{
	/**
	 * Holds the exact bonus that was added, so expiry removes that amount even if the base armour
	 * changed in the meantime.
	 */
	int m_armourToAdd;
	float m_duration = 8.0f;
	float m_armourMultiplier = 0.5f;
	float m_durationTimer = m_duration;
	boolean m_active = false;
	BasicSprite m_blueShield;
	ParticleSystem m_particles;
	
	//constructor
	public AbilityArmourBuff(int parAbilityIndex, AvatarBase parCaster)
	{
		super(parAbilityIndex, parCaster);
		
		m_coolDown = 24.0f;
		m_coolDownTimer = m_coolDown;
		m_abilityName = "(shield wall)";
		
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 1.0f;
		m_effect.m_colourB = 0.0f;
		m_effect.m_effectRotateSpeed = 120.0f;
		
		m_blueShield = new BasicSprite("gameAvatarWarriorShieldBuffed", 0, 0);
		m_blueShield.SetAttachment(parCaster, 38, -50);
		
		// The fragments are set to emit once, 15 per burst, and are triggered from Logic when the
		// shield expires.
		m_particles = new ParticleSystem("gameAvatarWarriorShieldFragment", 15);
		m_particles.m_particlesToEmittPerInterval = 15;
		m_particles.m_emittOnce = true;
		m_particles.m_particleLifetimeMin = 0.25f;
		m_particles.m_particleLifetimeVariance = 0.075f;
		m_particles.m_particleMoveSpeedMin = 60;
		m_particles.m_particleMoveSpeedVariance = 25;
		m_particles.m_particleRotateSpeedMin = 125;
		m_particles.m_particleRotateSpeedVariance = 40;
	}
	
	@Override void SetPosition(float parXPosition, float parYPosition)
	{
		super.SetPosition(parXPosition, parYPosition);
	}

	@Override public void Logic(float delta, boolean parCooldownDone)
	{
		//don't use ability if tactics mode activated
		if(Globals.GetInstance().g_tactics == false)
		{
		
			if(m_buffered)
			{
				m_buffered = false;
				Activate();
				super.ActivateGlobalCooldown();
			}
			
			super.Logic(delta, parCooldownDone);
			
			m_particles.Logic(delta);
			
			if(m_active)
			{
				// While active, the shield follows the caster each frame and is turned 25 degrees
				// past the caster's rotation.
				m_blueShield.SetPosition(m_caster.GetX(), m_caster.GetY());
				m_blueShield.m_sprite.setRotation(m_caster.m_sprite.getRotation() + 25.0f); //offset slightly
				
				m_durationTimer -= delta;
				if(m_durationTimer <= 0)
				{
					m_caster.m_armourBase -= m_armourToAdd;
					m_active = false;
					// A dead caster gets no fragment burst; instead RenderAbilityMiscTop fades the
					// shield along with the caster.
					if(!m_caster.m_dead)
					{
						m_particles.Emitt(m_blueShield.m_positionAfterAttachOffset.x, m_blueShield.m_positionAfterAttachOffset.y, null);
					}
					
				}
			}
		}

	}
	
	@Override public void Render()
	{
		super.Render();
	}
	
	@Override void RenderAbilityMiscTop()
	{
		if(m_active)
		{
			//if caster has died during active period, fade out sprite with the caster
			if(m_caster.m_dead)
			{
				m_blueShield.m_sprite.setColor(m_blueShield.m_sprite.getColor().r, m_blueShield.m_sprite.getColor().g, m_blueShield.m_sprite.getColor().b, m_caster.m_sprite.getColor().a); //fade out with caster's current alpha
			}
			
			m_blueShield.Render();
		}
		
		m_particles.Render();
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
				Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityShieldWall, 1.0f);
				
				m_effect.ActivateEffect();
				m_coolDownTimer = 0;
				m_durationTimer = m_duration;
				
				// Using the ability again while it is active only refreshes the timer and the
				// bonus does not stack. Example: base armour 41 gives (int)(0.5*41) = 20, so
				// armour is 61 while active and returns to 41 at expiry.
				if(!m_active)
				{
					m_armourToAdd = (int)(m_armourMultiplier * m_caster.m_armourBase);
					m_caster.m_armourBase += m_armourToAdd;
				}	
				
				super.ActivateParent();
				
				m_active = true;
				
				Globals.GetInstance().g_abilityUseOverlay.Activate();
				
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

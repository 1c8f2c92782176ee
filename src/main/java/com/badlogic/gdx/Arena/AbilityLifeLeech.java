package com.badlogic.gdx.Arena;

/**
 * Instantly heals the caster for 12% of max health and sets m_lifeLeeching for 8s. The caster must
 * be an Avatar6, or the casts throw ClassCastException.
 */
public class AbilityLifeLeech extends BaseAbility
{
	float
		m_instantHealAmount,
		m_duration,
		m_timer;
	
	boolean
		m_active;

	ParticleSystem 
		m_leechEffect;

	public AbilityLifeLeech(int nAbilityIndex, AvatarBase pCaster) 
	{
		super(nAbilityIndex, pCaster);
		
		this.m_instantHealAmount = 0.12f;
		this.m_duration = 8.0f;
		this.m_timer = m_duration;
		this.m_active = false;

		m_coolDown = 21.0f;
		m_coolDownTimer = m_coolDown; 

		m_abilityName = "(leech life)";

		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 0.3f;
		m_effect.m_colourB = 0.3f;
		m_effect.m_effectRotateSpeed = 120.0f;

		// Create particle effect
		m_leechEffect = new ParticleSystem("gameLeechEffect", 20);
		// The particles are attached to the caster's weapon at a fixed offset.
		m_leechEffect.SetAttachment(pCaster.m_weapon, -32.0f, -35.0f);
		// The particle system lasts as long as the buff.
		m_leechEffect.m_systemDuration = m_duration;
		m_leechEffect.m_systemDurationTimer = m_duration;
		m_leechEffect.m_emittInterval = 0.6f;
		m_leechEffect.m_particleMoveSpeedMin = 20;
		m_leechEffect.m_particleMoveSpeedVariance = 6;
		m_leechEffect.m_particlesToEmittPerInterval = 6;
		m_leechEffect.m_particleLifetimeMin = 0.35f;
		m_leechEffect.m_particleLifetimeVariance = 0.1f;
	}

	public void Logic(float fDeltaT, boolean bCooldownDone)
	{
		if(Globals.GetInstance().g_tactics == false)
		{			
			// Activate skill if buffered
			if(m_buffered == true)
			{
				m_buffered = false;

				Activate();
				super.ActivateGlobalCooldown();
			}
			
			super.Logic(fDeltaT, bCooldownDone);

			// This updates every frame, even when inactive, so the emitted particles play out.
			m_leechEffect.Logic(fDeltaT);

			// Handle actual effect
			if(m_active==true)
			{				
				// Update the duration
				m_timer -= fDeltaT;

				// Check if the effect has finished
				if(m_timer<0.0f)
				{
					// The effect ends only once the timer drops strictly below zero.
					Avatar6 lycan = (Avatar6) m_caster;
					lycan.m_lifeLeeching = false;
					m_active = false;
				}

				// Check if caster is dead, end effect
				if(m_caster.m_dead==true)
				{
					// Death stops the countdown and hides the effect.
					Avatar6 lycan = (Avatar6) m_caster;
					lycan.m_lifeLeeching = false;
					m_active = false;
				}
			}
		}
	}
	
	public void Render()
	{
		super.Render();
	}

	void  RenderAbilityMiscTop()
	{
		// Check if the avatar is using the ability
		if(m_active==true)
		{
			// Draw the leech effect graphic
			m_leechEffect.Render();
		}
	}

	public boolean Activate()
	{
		boolean bActivated = false;

		// Check if the ability is off cooldown
		if(m_coolDownTimer >= m_coolDown && m_cooldownDone==true)
		{
			// Check if tactics mode is activated
			if(Globals.GetInstance().g_tactics==true)
			{
				m_caster.ClearSkillBuffers();
				m_buffered = true;
			}
			else
			{
				// Play ability sound
				Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityLifeLeech, 0.285f);

				// Emitt particle effect
				m_effect.ActivateEffect();

				// Reset the timer for the skill
				m_coolDownTimer = 0.0f;
				// The heal is max health × 0.12, truncated; e.g. 500 gives 60.
				m_timer = m_duration;

				// Heal the caster
				m_caster.TakeHeal((int)((float)m_caster.m_maxHealth * m_instantHealAmount));

				Avatar6 lycan = (Avatar6) m_caster;
				lycan.m_lifeLeeching = true;

				m_leechEffect.Emitt(m_caster.m_weapon.GetX(), m_caster.m_weapon.GetY(), null);

				super.ActivateParent();

				// Set active
				m_active = true;

				// Show ability good usage overlay
				Globals.GetInstance().g_abilityUseOverlay.Activate();

				bActivated = true;
			}
		}
		else
		{
			if(Globals.GetInstance().g_screenTimesPressed == 0)
			{
				// Output ability is not ready yet
				if(Globals.GetInstance().g_showCooldownError == true)
				{
					Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
				}
			}
		}

		return bActivated;
	}
}

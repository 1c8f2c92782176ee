package com.badlogic.gdx.Arena;

/**
 * Adds m_healingMultiplier to the caster's m_damageMultiplier for m_duration seconds, and removes
 * it when the timer runs out.
 */
public class AbilityInfusedSpirit extends BaseAbility
{	
	float 
		m_duration, 
		m_healingMultiplier, 
		m_durationTimer;

	boolean
		m_active;

	BasicSprite
		m_infusedSprite;

	public AbilityInfusedSpirit(int nAbilityIndex, AvatarBase pCaster) 
	{
		super(nAbilityIndex, pCaster);

		this.m_duration = 9.0f;													// Set the duration of the healing buff ability
		this.m_healingMultiplier = 0.3f;
		this.m_durationTimer = m_duration;
		this.m_active = false;

		m_coolDown = 18.0f;
		m_coolDownTimer = m_coolDown;

		m_abilityName = "(infused spirit)";

		m_effect.m_colourR = 0.0f;
		m_effect.m_colourG = 1.0f;
		m_effect.m_colourB = 0.0f;
		m_effect.m_effectRotateSpeed = 120.0f;

		m_infusedSprite = new BasicSprite("gameAbilityInfusedSpirit", 0, 0);
	}

	void SetPosition(float fPosX, float fPosY)
	{
		super.SetPosition(fPosX, fPosY);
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

			if(m_active==true)
			{
				// Update the duration
				m_durationTimer -= fDeltaT;

				// m_active goes false here, so the bonus is subtracted exactly once for each time
				// it was added.
				if(m_durationTimer<=0.0f)
				{
					// Reset weapon colour
					m_caster.m_weapon.m_colourR = 1.0f;
					m_caster.m_weapon.m_colourG = 1.0f;
					m_caster.m_weapon.m_colourB = 1.0f;

					// Reduce healing power
					m_caster.m_damageMultiplier -= m_healingMultiplier;

					// Set inactive
					m_active = false;
				}
			}
		}
	}

	public void Render()
	{
		super.Render();
	}

	void RenderAbilityMiscTop()
	{
		if(m_active==true)
		{
			m_infusedSprite.SetPosition(m_caster.m_weapon.m_renderPosX, m_caster.m_weapon.m_renderPosY);
			m_infusedSprite.SetRotation(m_caster.m_weapon.GetRotation());
			m_infusedSprite.SetScale(m_caster.m_weapon.GetScaleX());
			// The sprite follows the weapon's position, rotation and scale. It is hidden while the
			// caster is dead, but the timer keeps running.
			if(m_caster.m_dead==false) m_infusedSprite.Render();
		}
	}

	public boolean Activate()
	{
		boolean bActivated = false;

		// Check if the caster is waiting for their skill cooldown
		if(m_coolDownTimer >= m_coolDown && m_cooldownDone==true)
		{
			if(Globals.GetInstance().g_tactics == true)
			{
				m_caster.ClearSkillBuffers();

				// Buffer the skill
				m_buffered = true;
			}
			else
			{
				// Play ability sound
				Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityVillifiedGrowth, 0.5f);
				
				// Emitt particle effect
				m_effect.ActivateEffect();
				
				// Reset the timer for the skill
				m_coolDownTimer = 0.0f;
				// Reactivating while active restarts the duration without stacking. A multiplier
				// of 1.0 becomes 1.3 and stays 1.3 until expiry.
				m_durationTimer = m_duration;

				// Add bonus to caster
				if(m_active==false)
				{
					m_caster.m_damageMultiplier += m_healingMultiplier;
				}

				// Reset weapon colour
				m_caster.m_weapon.m_colourR = 1.0f;
				m_caster.m_weapon.m_colourG = 1.0f;
				m_caster.m_weapon.m_colourB = 1.0f;

				super.ActivateParent();
				
				// Flag active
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

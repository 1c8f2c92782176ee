/*
 * Temporarily speeds up the caster's weapon attacks for a fixed duration, restoring them
 * afterwards. Activate checks the cooldown and the target, saves the caster's auto-attack cooldown
 * and the weapon's stab speed and stab offset, and swaps in faster flurry values. Logic then
 * counts down the flurry timer, grows the weapon sprite to 1.5 scale and shrinks it back, and
 * restores the saved values once both are done. While g_tactics is set, Activate only buffers the
 * request, and Logic performs it when tactics ends. The caster fields m_abilityLocked,
 * m_affectedByFlurry, m_flurryMultiplier and m_speedCurrent are shared with the caster while the
 * flurry runs.
 */
package com.badlogic.gdx.Arena;

public class AbilityFlurry extends BaseAbility
{
	/**
	 * The m_casterOriginal fields hold the caster values captured by Activate, and Logic writes
	 * them back when the flurry ends.
	 */
	float 
		m_damageMultiplier, 
		m_walkSpeedBonus, 
		m_timeBetweenAttack, 
		m_casterOriginalAutoCooldown, 
		m_casterOriginalSlashSpeed, 
		m_flurryTimer, 
		m_casterOriginalMaxOffset, 
		m_weaponOffsetMax, 
		m_flurryDuration, 
		m_stabSpeed, 
		m_weaponScale, 
		m_scaleSpeed;

	boolean 
		m_resetWeaponPosition, 
		m_active,
		m_casterAbilityLock, 
		m_scalingUp, 
		m_targetRequired;

	public AbilityFlurry(int nAbilityIndex, AvatarBase pCaster) 
	{		
		super(nAbilityIndex, pCaster);
		// Copied into the caster's m_flurryMultiplier on activation. Activate raises it to 0.7 for
		// entity index 3, and it keeps that value for later activations.
		this.m_damageMultiplier = 0.5f;
		this.m_walkSpeedBonus = 0.0f;
		this.m_stabSpeed = 400.0f;
		this.m_timeBetweenAttack = 0.2f;
		this.m_casterOriginalAutoCooldown = 0.0f;
		this.m_casterOriginalSlashSpeed = 0.0f;
		this.m_casterOriginalMaxOffset = 0.0f;
		this.m_weaponOffsetMax = 60.0f;
		this.m_active = false;
		this.m_flurryDuration = 1.0f;
		this.m_flurryTimer = m_flurryDuration;
		this.m_weaponScale = 1.5f;
		// At 1.0 per second, the weapon grows from 1.0 to 1.5 in 0.5 s and shrinks back in another
		// 0.5 s, which roughly matches the 1.0 s duration.
		this.m_scaleSpeed = 1.0f;

		this.m_scalingUp = true;
		this.m_resetWeaponPosition = true;
		this.m_casterAbilityLock = true;					// Disables all other abilities while active
		this.m_targetRequired = true;

		m_coolDown = 13.0f;
		m_coolDownTimer = m_coolDown;

		m_abilityName = "(quick strikes)";

		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 0.3f;
		m_effect.m_colourB = 0.3f;
		m_effect.m_effectRotateSpeed = 120.0f;
	}

	public void Logic(float fDeltaT, boolean bCooldownDone)
	{
		// Nothing here runs while g_tactics is set, so the flurry timer and the weapon scaling
		// both pause.
		if(Globals.GetInstance().g_tactics == false)
		{							
			// Activate skill if buffered
			if(m_buffered == true)
			{
				// Cleared before calling Activate, because with g_tactics off Activate does not
				// buffer again.
				m_buffered = false;

				Activate();
				super.ActivateGlobalCooldown();
			}

			super.Logic(fDeltaT, bCooldownDone);

			// Handle ability
			if(m_active == true)
			{
				// Ending needs both the expired timer and a scale of exactly 1.0. If the timer
				// runs out while the weapon is still enlarged, the flurry lasts until the shrink
				// finishes.
				m_flurryTimer -= fDeltaT;

				// Check if the active duration has ended
				if(m_flurryTimer<=0.0f && m_caster.m_weapon.m_sprite.getScaleX()==1.0f)
				{
					// Change back values
					m_caster.m_autoCooldown = m_casterOriginalAutoCooldown;
					// Restarts the auto-attack timer at half the original cooldown. For example,
					// an original cooldown of 1.0 gives a timer of 0.5.
					m_caster.m_autoCooldownTimer = m_casterOriginalAutoCooldown/2.0f;
					m_caster.m_weapon.m_stabSpeed = m_casterOriginalSlashSpeed;
					m_caster.m_weapon.m_stabOffsetMax = m_casterOriginalMaxOffset;
					
					// Change back weapon size and position
					m_caster.m_weapon.m_sprite.setScale(1.0f);
					if(m_resetWeaponPosition == true) m_caster.m_weapon.ResetWeaponPosition();

					// Re-enable abilities
					m_caster.m_abilityLocked = false;
					m_caster.m_affectedByFlurry = false;

					// Reduce the walk speed from the flurry
					m_caster.m_speedCurrent = m_caster.m_speedCurrent - m_walkSpeedBonus;

					// Turn off ability
					m_active = false;

					// Undo lycan infection effect
					if(m_caster.m_entityIndex == 6)
					{
						m_caster.m_weapon.m_colourR = 1.0f;
						m_caster.m_weapon.m_colourG = 1.0f;
						m_caster.m_weapon.m_colourB = 1.0f;
					}
				}
				else // Handle scaling
				{
					// Check if scaling up
					if(m_scalingUp == true)
					{
						// Scale grows by m_scaleSpeed * fDeltaT per frame. For example, 1.0 * 0.1
						// s adds 0.1.
						m_caster.m_weapon.m_sprite.setScale(m_caster.m_weapon.m_sprite.getScaleX() + (m_scaleSpeed * fDeltaT));

						// Check if scaling should stop
						if(m_caster.m_weapon.m_sprite.getScaleX() > m_weaponScale)
						{
							m_caster.m_weapon.m_sprite.setScale(m_weaponScale);
							m_scalingUp = false;
						}
					}
					else
					{
						m_caster.m_weapon.m_sprite.setScale(m_caster.m_weapon.m_sprite.getScaleX() - (m_scaleSpeed * fDeltaT));

						// Clamping to exactly 1.0 is what lets the equality check in the end
						// condition match.
						if(m_caster.m_weapon.m_sprite.getScaleX() < 1.0f)
						{
							m_caster.m_weapon.m_sprite.setScale(1.0f);
						}
					}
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
		boolean bActivated = false;
		boolean bCanActivate = true;

		// Check if the ability is off cooldown
		if(m_coolDownTimer >= m_coolDown && m_cooldownDone==true)
		{
			// Check if the avatar has a target in range
			if(((m_caster.IsTargetHittable()==false && m_meleeRangeRequired==true) || m_caster.m_target==null) && m_targetRequired==true)
			{
				if(m_caster.IsTargetHittable()==false && m_caster.m_target!=null)
				{
					Globals.GetInstance().g_messageOutput.RenderText("Target not in range");
				}
				else if(m_caster.m_target==null)
				{
					Globals.GetInstance().g_messageOutput.RenderText("No target selected");
				}

				bCanActivate = false;
			}

			if(bCanActivate == true)
			{
				// In tactics mode the request is only buffered, and the caster's other skill
				// buffers are cleared first.
				if(Globals.GetInstance().g_tactics==true)
				{
					m_caster.ClearSkillBuffers();
					m_buffered = true;
				}
				else
				{
					// Save caster values
					m_casterOriginalMaxOffset = m_caster.m_weapon.m_stabOffsetMax;
					m_casterOriginalAutoCooldown = m_caster.m_autoCooldown;
					m_casterOriginalSlashSpeed = m_caster.m_weapon.m_stabSpeed;
						
					// Change values
					m_caster.m_autoCooldown = m_timeBetweenAttack;
					m_caster.m_autoCooldownTimer = m_timeBetweenAttack;
					m_caster.m_weapon.m_stabSpeed = m_stabSpeed;
					m_caster.m_weapon.m_stabOffsetMax = m_weaponOffsetMax;
					m_flurryTimer = m_flurryDuration;

					m_effect.ActivateEffect();
						
					// Flag ability activated
					m_coolDownTimer = 0.0f;
					m_scalingUp = true;

					if(m_casterAbilityLock == true) m_caster.m_abilityLocked = true;

					// Entity specific damage multiplier
					if(m_caster.m_entityIndex == 3)
					{
						m_damageMultiplier = 0.7f;
					}
					
					// Check if the caster is already affected by flurry
					if(m_caster.m_affectedByFlurry == false)
					{
						// Allow ability to affect the caster
						m_caster.m_affectedByFlurry = true;

						// Add caster properties
						m_caster.m_flurryMultiplier = m_damageMultiplier;
						m_caster.m_speedCurrent += this.m_walkSpeedBonus;
					}

					super.ActivateParent();

					// ******* Play sounds ******
					if(m_caster.m_entityIndex == 2)
					{
						Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityMultiShot, 0.35f);
					}
					else if(m_caster.m_entityIndex == 3)
					{
						Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityFlurry, 0.185f);
					}
					else if(m_caster.m_entityIndex == 6) 																		// Lycan
					{
						m_caster.m_weapon.m_colourR = 1.0f;
						m_caster.m_weapon.m_colourG = 0.2f;
						m_caster.m_weapon.m_colourB = 0.2f;

						m_caster.m_hasSetSpeed = true;
					}

					m_active = true;			
					bActivated = true;
					Globals.GetInstance().g_abilityUseOverlay.Activate();
				}
			}
		}
		else
		{
			// The not-ready message is shown only when g_screenTimesPressed is 0 and
			// g_showCooldownError is set.
			if(Globals.GetInstance().g_screenTimesPressed == 0)
			{
				// Output ability is not ready yet
				if(Globals.GetInstance().g_showCooldownError == true)
				{
					Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
				}
			}
		}

		// Returns true only when the flurry actually started. Buffering or a failed check returns
		// false.
		return bActivated;
	}
}

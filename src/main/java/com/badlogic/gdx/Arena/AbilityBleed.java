package com.badlogic.gdx.Arena;

public class AbilityBleed extends BaseAbility{
	
	float m_casterOriginalSlashSpeed; //Contains player's attack speed before increased by 'bleed' ability 
	int m_numBleedApplications; //The number of times the poison is applied (when attacking)
	float m_originalAttackDamageMultiplier; //The multiplier that the current attack damage is multiplied by (normally 1)
	float m_bleedDamageMultiplier; //The multiplier used for the damage the bleed does
	boolean m_active; //True when this ability is active
	float m_casterOriginalMaxOffset;
	int m_originalDamageBaseMin;
	int m_originalDamageBaseMax;
	float m_weaponScale; //The scale of the weapon when the ability is activated
	float m_scaleSpeed; //The speed at which to scale up or down the weapon when ability activated or deactivated
	boolean m_scalingUp;
	float m_weaponOffsetMax;
	float m_stabSpeed;
	float m_autoAttackCooldown;
	boolean m_attackEnded; //When the ability attack process has finished
	boolean m_casterAbilityLock;
	boolean m_targetRequired;
	EnemyBase m_bleedTarget;
	
	public AbilityBleed(int index, AvatarBase caster){
		super(index, caster);
		m_numBleedApplications = 5;
		m_originalAttackDamageMultiplier = 1;
		m_bleedDamageMultiplier = 0.55f;
		m_active = false;
		m_weaponScale = 1.5f;
		m_scaleSpeed = 1;
		m_scalingUp = true;
		m_casterAbilityLock = true;
		m_targetRequired = true;
		m_weaponOffsetMax = 100;
		m_stabSpeed = 600;
		m_attackEnded = false;
		m_bleedTarget = null;
		
		m_coolDown = 16;
		m_coolDownTimer = (m_coolDown);
		
		m_abilityName = "(poison)";
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 0.3f;
		m_effect.m_colourB = 0.3f;
		m_effect.m_effectRotateSpeed = 120;
	}
	
	public void Logic(float deltaTime, boolean cooldownDone){
		if (Globals.GetInstance().g_tactics == true) return;
		
		// An activation queued during tactics mode fires on the first frame after tactics ends,
		// since the early return above skips everything until then.
		if (m_buffered == true){
			m_buffered = false;
			Activate();
			super.ActivateGlobalCooldown();
		}
		
		super.Logic(deltaTime, cooldownDone);
		
		//Grow the weapon (if triggered)
		if (m_active == true){
			// Restores what Activate changed and returns, so the weapon is not rescaled on the
			// frame the attack finishes.
			if (m_attackEnded == true){
				m_caster.m_autoCooldownTimer = m_caster.m_autoCooldown/2;
				
				m_caster.m_weapon.m_stabSpeed = m_casterOriginalSlashSpeed;
				m_caster.m_weapon.m_stabOffsetMax = m_casterOriginalMaxOffset;
				
				m_caster.m_weapon.m_sprite.setScale(1);
				m_caster.m_weapon.ResetWeaponPosition();
				
				m_caster.m_damageBaseMin = m_originalDamageBaseMin;
				m_caster.m_damageBaseMax = m_originalDamageBaseMax;
				
				m_caster.m_abilityLocked = false;
				m_active = false;
				
				return;
			}
			if (m_scalingUp == true){
				m_caster.m_weapon.m_sprite.setScale(m_caster.m_weapon.m_sprite.getScaleX()+m_scaleSpeed*deltaTime);
				
				// This is reached only once per activation, because m_scalingUp flips here. At a
				// scale speed of 1, growing from 1 to 1.5 takes about half a second, and shrinking
				// back takes the same.
				if (m_caster.m_weapon.m_sprite.getScaleX() > m_weaponScale){
					m_caster.m_weapon.m_sprite.setScale(m_weaponScale);
					
					m_scalingUp = false;
					
					// The target may have died or been cleared while the weapon grew. The stab
					// still plays out but applies no bleed.
					if (m_bleedTarget != null && m_bleedTarget.m_dead == false){
						m_bleedTarget.m_numBleedsApplied = 0;
						m_bleedTarget.m_numBleedApplications = m_numBleedApplications;
						// Each application deals 55% of the caster's derived damage, truncated: 19
						// gives 10.45, stored as 10.
						m_bleedTarget.m_bleedDamage = (int) (m_caster.GetDerivedDamageDone()*m_bleedDamageMultiplier);
						m_bleedTarget.m_bleedApplicationTimer = m_bleedTarget.m_bleedApplicationCooldown*1.2f; //Slightly increase the time before the first application
						m_bleedTarget.m_bleeding = true;
						
						//Activate particles
						m_bleedTarget.m_particlePoisoned.Emitt(m_bleedTarget.GetX(), m_bleedTarget.GetY(), m_bleedTarget);
						// Particles last the bleed count times the first, stretched interval. A
						// cooldown of 1 gives a timer of 1.2, so particles run for 5 × 1.2 = 6
						// seconds.
						m_bleedTarget.m_particlePoisoned.SetDuration(m_numBleedApplications*m_bleedTarget.m_bleedApplicationTimer); //Make sure the particles don't stop before the bleeding does
					}
				}
			}
			else{
					
				m_caster.m_weapon.m_sprite.setScale(m_caster.m_weapon.m_sprite.getScaleX()-m_scaleSpeed*deltaTime);
				
				if (m_caster.m_weapon.m_sprite.getScaleX() < 1){
					m_caster.m_weapon.m_sprite.setScale(1);
					m_attackEnded = true;
				}
			}
		}
	}
	
	@Override
	public void Render(){
		super.Render();
	}
	
	public boolean Activate(){
		//See if we can activate the ability
		if ((m_coolDownTimer >= m_coolDown) && (m_cooldownDone == true)){ //Cooldown timers only consider independent timers
			if ((m_caster.IsTargetHittable() == false && m_meleeRangeRequired == true) || m_caster.m_target == null){
				 if (m_targetRequired == true){
					if ((m_caster.IsTargetHittable() == false) && (m_caster.m_target != null)){
						Globals.GetInstance().g_messageOutput.RenderText("Target not in range");
					}
					else if (m_caster.m_target == null){
						Globals.GetInstance().g_messageOutput.RenderText("No target selected");
					}
					
					return false;
				}
			}
			
			//Check if we're in tactics mode
			if (Globals.GetInstance().g_tactics){
				// Returning false here means only that the ability was queued, not that it failed.
				m_caster.ClearSkillBuffers(); //Clear all other ability activations (so that we can only have one pending for a character)
				m_buffered = true;
				return false;
			}
			
			//Apply 'poison'
			
			m_caster.m_weapon.ResetWeaponPosition();
			m_caster.m_autoCooldownTimer = 0.5f;
			
			m_casterOriginalSlashSpeed = m_caster.m_weapon.m_stabSpeed;
			m_casterOriginalMaxOffset = m_caster.m_weapon.m_stabOffsetMax;

			m_caster.m_weapon.m_stabSpeed = m_stabSpeed;
			m_caster.m_weapon.m_stabOffsetMax = m_weaponOffsetMax;
			
			// Originals are saved only on a fresh activation, so activating again mid-effect does
			// not store already changed damage as the original.
			if (m_active == false){
				m_originalDamageBaseMin = m_caster.m_damageBaseMin;
				m_originalDamageBaseMax = m_caster.m_damageBaseMax; 
				
				// With the multiplier at 1 the damage is unchanged; any other value is truncated
				// back into an int.
				m_caster.m_damageBaseMin *= m_originalAttackDamageMultiplier;
				m_caster.m_damageBaseMax *= m_originalAttackDamageMultiplier;
			}
			
			Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityArcaneSaw, 0.6f);
			Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityPoison, 0.5f	);
			
			// The caster's target must be an EnemyBase or null, or this cast throws.
			m_bleedTarget = (EnemyBase)(m_caster.m_target);
			
			//Additional effects
			m_effect.ActivateEffect();
			
			//Reset cooldown timer
			m_coolDownTimer = 0;
			
			//Allow the weapon to start scaling up
			m_scalingUp = true;
			
			if (m_casterAbilityLock == true){
				m_caster.m_abilityLocked = true;
			}
			
			super.ActivateParent();
			
			m_active = true;
			
			m_attackEnded = false;
			
			Globals.GetInstance().g_abilityUseOverlay.Activate();
			return true;
		}
		else{
			if ((Globals.GetInstance().g_screenTimesPressed == 0) && (Globals.GetInstance().g_showCooldownError == true)){
				Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
			}
			return false;
		}
	}
}

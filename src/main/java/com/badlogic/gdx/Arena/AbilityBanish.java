/*
 * Banish fires a projectile at the caster's target and petrifies whatever the projectile hit once
 * it is no longer active. Petrifying halts the target, tints its footstep sprites with its stone
 * colour and sets its petrified flags. Activate releases any target still petrified from an
 * earlier cast, pauses the caster's auto attacks, chooses the petrify time and fires. Logic
 * advances the projectile and starts the petrification. When the timer runs out, it restores the
 * cached colours and the movement flag and emits an exit burst. The cached colours and the target
 * slot are single fields, so only one target is held at a time.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.graphics.Color;

public class AbilityBanish extends BaseAbility
{
	
	boolean m_active = false;
	
	
	float m_damageMultiplier = 1.0f;
	
	float m_petrifyDuration = 4.0f;
	/**
	 * Set by Activate to the full 4 seconds, or to 2 seconds for targets whose entity index is
	 * above 200.
	 */
	float m_petrifyTimer = m_petrifyDuration;
	/**
	 * Stays false between firing and impact. Logic sets it true when petrification starts, so that
	 * setup runs once per cast.
	 */
	boolean m_petrifying = false;
	
	GameEntityBase m_petrifyTarget;
	
	Projectile m_projectile;
	
	Color m_enemyOriginalColour;
	Color m_enemyFeetColor;
	Color m_enemyWeaponColour;
	
	ParticleSystem m_banishExitParticle;
	
	/**
	 * Holds the target's move flag from before petrification, and it is written back when
	 * petrification ends.
	 */
	boolean m_enemyMove;
	
	public AbilityBanish(int parAbilityIndex, AvatarBase parCaster)
	{
		super(parAbilityIndex, parCaster);
		
		m_coolDown = 18.0f;
		m_coolDownTimer = m_coolDown;
		m_abilityName = "(banish)";
		
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 0.3f;
		m_effect.m_colourB = 0.3f;
		
		m_projectile = new Projectile("gameParticleBanishProjectile");
		m_projectile.m_circle.radius = 32;
		
		m_enemyOriginalColour = new Color(1,1,1,1);
		m_enemyFeetColor = new Color(1,1,1,1);
		m_enemyWeaponColour = new Color(1,1,1,1);
		
		m_banishExitParticle = new ParticleSystem("gameParticleBanish", 10);
		m_banishExitParticle.m_emittOnce = true;
		
		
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
			
			if(m_active)
			{
				m_projectile.Logic(delta);
				
				if(!m_projectile.m_active && !m_petrifying) //if projectile has hit the target, begin petrificiation
				{
					m_petrifyTarget = m_projectile.m_target;
					m_petrifying = true;
					
					//discourage autoattacking
					m_caster.m_autoCooldownTimer = m_caster.m_autoCooldown / 2;
					
					//cache colours
					m_enemyOriginalColour.set(m_petrifyTarget.m_sprite.getColor());
					// Color.set copies the values into the cached objects, so later tinting of the
					// target doesn't change what gets restored.
					m_enemyFeetColor.set(m_petrifyTarget.m_footStepsWalkingSprite.m_sprite.getColor());
					m_enemyWeaponColour.set(m_petrifyTarget.m_weapon.m_weaponSprite.GetColour());
					
					m_enemyMove = m_petrifyTarget.m_move;
						
					//halt move position
					m_petrifyTarget.m_move = false;
					m_petrifyTarget.m_reachedTarget = true;
					
					
					//apply stone colour texture
					m_petrifyTarget.m_footStepsWalkingSprite.m_sprite.setColor(m_petrifyTarget.m_petrifiyColour, m_petrifyTarget.m_petrifiyColour, m_petrifyTarget.m_petrifiyColour, m_petrifyTarget.m_alpha);
					m_petrifyTarget.m_footStepsIdleSprite.m_sprite.setColor(m_petrifyTarget.m_petrifiyColour, m_petrifyTarget.m_petrifiyColour, m_petrifyTarget.m_petrifiyColour, m_petrifyTarget.m_alpha);
					
					m_petrifyTarget.m_justStartedPetrify = true;
					m_petrifyTarget.m_petrified = true;
					
				}
				
				if(m_petrifying && m_petrifyTarget != null)
				{
					
					//check if enemy has been killed, release from petrify status otherwise
					if(m_petrifyTarget.m_dead)
					{
						m_petrifyTarget = null;
						m_active = false;
					}
					
					// After a death the target is null, so the timer still decrements but the null
					// check below skips the restore.
					m_petrifyTimer -= delta;
					if(m_petrifyTarget != null && m_petrifyTimer <= 0)
					{
						//revert to origianl colour texture
						m_petrifyTarget.m_sprite.setColor(m_enemyOriginalColour);
						m_petrifyTarget.m_weapon.m_weaponSprite.m_sprite.setColor(m_enemyWeaponColour);
						m_petrifyTarget.m_footStepsWalkingSprite.m_sprite.setColor(m_enemyFeetColor);
						m_petrifyTarget.m_footStepsIdleSprite.m_sprite.setColor(m_enemyFeetColor);
						
						m_petrifyTarget.m_move = m_enemyMove;
						
						m_petrifyTarget.m_petrified = false;
						
						m_petrifyTarget.m_justFinishedPetrify = true;
						
						m_banishExitParticle.Emitt(m_petrifyTarget.GetX(), m_petrifyTarget.GetY(), null);
						
						m_petrifyTarget = null;
						m_active = false;
					}
				}
			}
			
			// Exit particles update even while the ability is inactive, so a burst can finish
			// after m_active goes false.
			m_banishExitParticle.Logic(delta);
		}
	}
	
	@Override public void Render()
	{
		super.Render();
	}
	
	@Override void RenderAbilityMisc()
	{
		// The projectile is drawn only while it is in flight, and the exit particles are always
		// rendered.
		if(m_projectile.m_active)
			m_projectile.Render();
		
		m_banishExitParticle.Render();
	}
	
	@Override public boolean Activate()
	{
		boolean abilityActivated = false;
		
		if(m_coolDownTimer >= m_coolDown && m_cooldownDone)
		{	
			//check for target
			if(m_caster.m_target != null)
			{
				//if tactics, disallow direct use of ability
				if(Globals.GetInstance().g_tactics)
				{
					m_caster.ClearSkillBuffers();
					m_buffered = true;
				}
				else
				{ 
					Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityBanish, 0.3f);
					
				
					//remove colour from current petrifying target 
					if(m_petrifyTarget != null)
					{
						//revert to origianl colour texture
						m_petrifyTarget.m_sprite.setColor(m_enemyOriginalColour);
						m_petrifyTarget.m_weapon.m_weaponSprite.m_sprite.setColor(m_enemyWeaponColour);
						m_petrifyTarget.m_footStepsWalkingSprite.m_sprite.setColor(m_enemyFeetColor);
						m_petrifyTarget.m_footStepsIdleSprite.m_sprite.setColor(m_enemyFeetColor);
						
						m_petrifyTarget.m_move = m_enemyMove;
						
						m_petrifyTarget.m_petrified = false;
						
						m_petrifyTarget.m_justFinishedPetrify = true;
						
						m_banishExitParticle.Emitt(m_petrifyTarget.GetX(), m_petrifyTarget.GetY(), null);
						
					}
					
					m_petrifyTarget = null;
				
					//pause casters auto attacks
					m_caster.m_autoCooldownTimer = 100;
					
					// Example: a target with entity index 201 is petrified for 4/2 = 2 seconds,
					// and one with index 200 for the full 4.
					if(m_caster.m_target.m_entityIndex > 200) //banish is less effective
					{
						m_petrifyTimer = m_petrifyDuration / 2;
					}
					else
					{
						m_petrifyTimer = m_petrifyDuration;
					}
					m_petrifying = false;
				
				
		
					// Derived damage times m_damageMultiplier, which is 1.0 here, cut down to an
					// int. For example, 37.8 becomes 37.
					int damageDone = (int)(m_caster.GetDerivedDamageDone() * m_damageMultiplier);
				
					//fire projectile at target
					m_projectile.Fire(m_caster.GetX() - m_caster.m_vectorWeaponOffset.x, m_caster.GetY() + m_caster.m_vectorWeaponOffset.y, damageDone, m_caster, m_caster.m_target);
					
					m_effect.ActivateEffect();
					m_coolDownTimer = 0;
					
					Globals.GetInstance().g_abilityUseOverlay.Activate();
					
					super.ActivateParent();
					
					m_active = true;
					
					abilityActivated = true;
				}
			}
			else
			{
				Globals.GetInstance().g_messageOutput.RenderText("No target selected");
			}

		}
		else if(Globals.GetInstance().g_screenTimesPressed == 0 && Globals.GetInstance().g_showCooldownError)
		{
			Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
		}
		
		
		return abilityActivated;
	}

}

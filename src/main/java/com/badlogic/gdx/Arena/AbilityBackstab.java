/*
 * Backstab hits the caster's current target with a forced critical strike at 2.5 times the
 * caster's crit multiplier, and only when the caster is behind the target. Activate checks the
 * cooldown, the target's presence and range, and the angle from the target's facing. Outside
 * tactics mode it then deals the damage, starts a stab particle burst on the target and launches a
 * fading dagger sprite from the caster toward it. Logic moves and fades the dagger and updates the
 * particles. The active state ends when the particles stop.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.math.Vector2;

public class AbilityBackstab extends BaseAbility
{
	boolean m_active = false;
	/**
	 * When true, a missing target, or an out-of-range one when melee range is required, aborts
	 * activation with a message.
	 */
	boolean m_targetRequired = true;
	EnemyBase m_backstabTarget = null;
	
	BasicSprite m_daggerSprite = null;
	float m_daggerSpeed = 400.0f;
	float m_maxAlpha = 0.9f;
	float m_currentAlpha = m_maxAlpha;
	float m_fadeSpeed = 1.3f;
	ParticleSystem m_stabParticles;
	/**
	 * Unit direction from the dagger's start point to the target, set in Activate and used each
	 * frame to move the dagger.
	 */
	Vector2 m_tempVector;
	
	
	
	public AbilityBackstab(int parAbilityIndex, AvatarBase parCaster)
	{
		super(parAbilityIndex, parCaster);
		
		m_coolDown = 13.0f;
		m_coolDownTimer = m_coolDown;
		m_abilityName = "(backstab)";
		
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 0.3f;
		m_effect.m_colourB = 0.3f;
		m_effect.m_effectRotateSpeed = 120.0f;
		
		m_stabParticles = new ParticleSystem("gameAbilityBackstab", 15);
		m_stabParticles.m_emittOnce = true;
		
		m_daggerSprite = new BasicSprite("gameAvatarRogueWeapon", 0, 0);
		m_daggerSprite.SetScale(0.95f);
		m_daggerSprite.SetColour(1.0f, 1.0f, 1.0f, 0.7f);
		
		m_tempVector = new Vector2(0, 0);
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
	
			
				// Moves the dagger 400 units per second along m_tempVector. At a delta of 0.016 it
				// travels 6.4 units.
				m_daggerSprite.SetPosition(m_daggerSprite.GetX() + m_tempVector.x * delta * m_daggerSpeed, m_daggerSprite.GetY() + m_tempVector.y * delta * m_daggerSpeed);
				
				m_stabParticles.Logic(delta);
				if(m_currentAlpha > 0)
				{
					// Alpha falls by 1.3 per second from 0.9 and is clamped at 0, so the dagger is
					// invisible after about 0.69 seconds.
					m_currentAlpha -= m_fadeSpeed * delta;
					if(m_currentAlpha < 0)
					{
						m_currentAlpha = 0;
					}
				}
				
				m_daggerSprite.SetColour(1, 1, 1, m_currentAlpha);
				
				// The active state, and with it the dagger drawing, lasts as long as the stab
				// particles rather than the dagger fade.
				if(!m_stabParticles.m_active)
				{
					m_active = false;
				}
			}
		}
		
	}
	
	@Override public void Render()
	{
		super.Render();
	}
	
	@Override void RenderAbilityMisc()
	{
		if(m_active)
		{
			m_daggerSprite.Render();
			m_stabParticles.Render();
		}

	}
	
	@Override public boolean Activate()
	{
		boolean abilityActivated = false;
		if(m_coolDownTimer >= m_coolDown && m_cooldownDone)
		{	
			
			//check target requirement
			if((!m_caster.IsTargetHittable() && m_meleeRangeRequired) || m_caster.m_target == null)
			{
				if(m_targetRequired)
				{
					if(!m_caster.IsTargetHittable() && m_caster.m_target != null)
					{
						Globals.GetInstance().g_messageOutput.RenderText("Target not in range");
					}
					else if(m_caster.m_target == null)
					{
						Globals.GetInstance().g_messageOutput.RenderText("No target selected");
					}
					return abilityActivated;
				}
			}
			
			//must be behind target
			if(Z_Helper.GetInstance().GetRotationToObject(m_caster.m_target.GetX(), m_caster.m_target.GetY(), m_caster.GetX(), m_caster.GetY(), m_caster.m_target.GetRotation()) > 110)
			{
				//if tactics, disallow direct use of ability
				if(Globals.GetInstance().g_tactics)
				{
					m_caster.ClearSkillBuffers();
					m_buffered = true;
					return abilityActivated;
				}
				else
				{ 
					Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityBackstab, 0.9f);
					
					// The cast assumes the caster's target is an EnemyBase.
					m_backstabTarget = (EnemyBase)m_caster.m_target;
					
					//attack
					
					if(m_backstabTarget != null && m_backstabTarget.m_dead == false)
					{
						m_stabParticles.Emitt(m_backstabTarget.GetX(), m_backstabTarget.GetY(), m_backstabTarget);
						
						//do dmg - forced crit with 2.5x crit multiplier, caster's stats restored afterwards
						float originalCritChance = m_caster.m_crit;
						float originalCritMultiplier = m_caster.m_critDamageMultiplier;
						m_caster.m_crit = 1.0f;
						// Example: crit 0.2 and multiplier 2.0 become 1.0 and 5.0 for this one
						// damage call, and both are restored before TakeHit.
						m_caster.m_critDamageMultiplier *= 2.5f;
						float damage = m_caster.GetDerivedDamageDone();
						m_caster.m_crit = originalCritChance;
						m_caster.m_critDamageMultiplier = originalCritMultiplier;
						m_backstabTarget.TakeHit((int)damage, m_caster, m_caster.m_threatIndex, true);

						m_daggerSprite.SetPosition(m_caster.GetX(), m_caster.GetY());
						m_daggerSprite.SetColour(1.0f, 1.0f, 1.0f, m_maxAlpha);
						m_tempVector = Z_Helper.GetInstance().GetVectorBetweenTwoPoints(m_daggerSprite.GetX(), m_daggerSprite.GetY(), m_backstabTarget.GetX(), m_backstabTarget.GetY()).nor();
						m_daggerSprite.SetRotation(180.0f + Z_Helper.GetInstance().VectorToDegrees(m_tempVector.x, m_tempVector.y));
						
						m_currentAlpha = m_maxAlpha;
					}
					
				}
				
				// This point is reached only outside tactics mode, because the buffered branch
				// returns. It runs even when the target was dead, so the cooldown is still spent.
				m_effect.ActivateEffect();
				m_coolDownTimer = 0;
				super.ActivateParent();
				
				m_active = true;
				
				Globals.GetInstance().g_abilityUseOverlay.Activate();
				
				abilityActivated = true;
			}
			else
			{
				Globals.GetInstance().g_messageOutput.RenderText("Must be behind target");
			}
			
		}
		else if(Globals.GetInstance().g_screenTimesPressed == 0 && Globals.GetInstance().g_showCooldownError)
		{
			Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
		}
		
		return abilityActivated;
	}

}

package com.badlogic.gdx.Arena;

import com.badlogic.gdx.graphics.Color;

public class AbilityBurningArrow extends BaseAbility {
	
	float m_explodePosX; //The position of the central particle
	float m_explodePosY;
	
	float m_duration; //Time between start and end of bubble
	float m_damageMultiplier; //Damage multiplier applied on hit
	
	float m_updateCooldown; //Cooldown until enemies take damage (again) from bubble
	float m_updateTimer;
	int m_numFire;
	Particle m_fireParticle[];
	
	int m_circleRadius;
	CircleCollision m_circle; //Used to calculate which enemies are within bubble
	
	Projectile m_arrow;
	BasicSprite m_groundCircle;
	
	float m_circleAlphaCurrent;
	float m_circleAlphaOriginal;
	Color m_groundCircleColour;
	
	boolean m_active; //True when this ability is active
	boolean m_startedFire;
	
	boolean m_renderFire[];
	float m_fireParticleScaleSpeed[];
	
	float m_durationTimer;
	
	float m_originalThreat;

	public AbilityBurningArrow(int index, AvatarBase caster){
		super(index, caster);
		m_duration = 10;
		m_damageMultiplier = 0.4f;
		m_updateCooldown = 1.2f;
		m_updateTimer = 0;
		m_circleAlphaCurrent = m_circleAlphaOriginal = 0.4f;
		m_numFire = 33;
		m_circleRadius = 100;
		m_startedFire = false;
		
		m_originalThreat = 0;
		
		m_durationTimer = m_duration;
		
		m_active = false;
		
		m_coolDown = 19;
		m_coolDownTimer = (m_coolDown);
		
		m_abilityName = "(burning arrow)";
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 0.3f;
		m_effect.m_colourB = 0.3f;
		m_effect.m_effectRotateSpeed = 120;
		
		
		if (StatsGame.GetInstance().m_currentWorld == 2){
			m_circleAlphaCurrent = m_circleAlphaOriginal = 0.45f;
		}
		
		m_circle = new CircleCollision(0, 0, m_circleRadius);
		
		m_groundCircleColour = new Color(1.0f, 0.44f, 0.259f, m_circleAlphaOriginal);
		m_groundCircle = new BasicSprite("gameGroundCircleGeneric", 0, 0);
		m_groundCircle.m_sprite.setScale(1.875f);
		m_groundCircle.m_sprite.setColor(m_groundCircleColour);
		
		m_fireParticle = new Particle[m_numFire];
		m_renderFire = new boolean[m_numFire];
		m_fireParticleScaleSpeed = new float[m_numFire];
		
		for (int i = 0; i < m_numFire; i++){
			m_fireParticle[i] = new Particle("gameAbilityBurningArrowParticle");
			m_renderFire[i] = false;
		}

		m_arrow = new Projectile("gameAbilityBurningArrow");
		
	}
	
	void SetPosition(float x, float y){
		super.SetPosition(x, y);
	}
	
	public void Logic(float deltaTime, boolean cooldownDone){
		if (Globals.GetInstance().g_tactics == true) return;
		
		if (m_buffered == true){
			m_buffered = false;
			Activate();
			super.ActivateGlobalCooldown();
		}
		
		super.Logic(deltaTime, cooldownDone);
		
		//Check if the ability has been activated (before updated)
		if (m_active == true){
			//Update arrow
			m_arrow.Logic(deltaTime);
			
			//Check if arrow has exploded (before updated)
			if (m_arrow.m_active == false && m_startedFire == false){
				// This runs once per arrow, since m_startedFire is set at the end of this block
				// and reset only in Activate. Halving the auto-attack timer replaces the hold of
				// 100 set in Activate.
				m_caster.m_autoCooldownTimer = m_caster.m_autoCooldown/2;
				
				m_circleAlphaCurrent = m_circleAlphaOriginal;
				m_groundCircle.m_sprite.setColor(m_groundCircleColour);
				
				m_circle.SetPosition(m_arrow.m_target.GetX(), m_arrow.m_target.GetY());
				m_groundCircle.SetPosition(m_arrow.m_target.GetX(), m_arrow.m_target.GetY());
				
				//Create initial bubbles (particles)
				for (int i = 0; i < m_numFire; i++){
					// Every flame centres on where the arrow's target stood when it exploded. The
					// damage circle is never moved afterwards.
					m_explodePosX = m_arrow.m_target.GetX();
					m_explodePosY = m_arrow.m_target.GetY();
					ActivateBubbleParticle(true, i);
				}
			
				m_startedFire = true;
			}
			//World Logic (update systems whilst ability is active)
			if (m_startedFire == true){				
				//Update all bubble particles
				for (int i = 0; i < m_numFire; i++){
					//If we are currently within bubble activation time
					if (m_durationTimer > 0){
						//If particle is no longer active
						if (m_fireParticle[i].m_active == false){
							//Note that the function automatically checks that we're within bubble radius
							ActivateBubbleParticle(false, i); //Re-activate (destroyed) particle
						}						
					}
					else{
						// Once the duration is over, finished flames are no longer respawned, and
						// live ones fade at 4 instead of their random rate.
						m_fireParticle[i].m_valueFadeSpeed = 4; //Fade the particles out faster
					}
					
					m_fireParticle[i].Logic(deltaTime);
					
					m_fireParticle[i].m_sprite.setScale(m_fireParticle[i].m_sprite.getScaleX()+m_fireParticleScaleSpeed[i]*deltaTime);
				}
				
				//Update timer (and if timer is up, update damage registration)
				m_updateTimer -= deltaTime;
				// Activate zeroes m_updateTimer, so enemies take the first hit on the frame the
				// fire starts, then every 1.2 seconds.
				if (m_updateTimer <= 0){
					
					//Set threat 0 - this ability should not generate any threat
					m_originalThreat = m_caster.m_threat;
					// Threat is zeroed only around the hits. It must be restored after the loop,
					// or the caster keeps zero threat.
					m_caster.m_threat = 0;
					
					//Update damage done by bubble to all collided enemies
					EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
					
					for (int i = 0; i < enemies.length; i++){
						//If enemy is collided, damage it
						if ( (enemies[i].m_dead == false) && (m_circle.IsCollideWithCircle(enemies[i].m_circle) == true) ){
							// Each tick deals 40% of derived damage, truncated to an int: 25 gives
							// 10.
							float damage = m_caster.GetDerivedDamageDone();
							damage *= m_damageMultiplier;
							
							enemies[i].TakeHit((int)(damage), m_caster, m_caster.m_threatIndex, false);
						}
					}
					
					m_caster.m_threat = m_originalThreat;
					
					m_updateTimer = m_updateCooldown;
				}
				
				//Update duration (and if finished, deactivate bubble)
				m_durationTimer -= deltaTime;
				if (m_durationTimer <= 0){
					//Fade the ground circle out
					m_circleAlphaCurrent -= deltaTime/3; //Fade out over chosen time
					// The clamp is what lets the exact comparison with 0 below end the ability.
					if (m_circleAlphaCurrent < 0) m_circleAlphaCurrent = 0;
					
					m_groundCircle.m_sprite.setColor(m_groundCircleColour.r, m_groundCircleColour.g, m_groundCircleColour.b, m_circleAlphaCurrent);
					
					//Determine if at least one particle is still active
					boolean activeParticle = false;
					
					for (int i = 0; i < m_numFire; i++){
						if (m_fireParticle[i].m_active == true){
							activeParticle = true;
						}
					}
					
					//If all particles and the ground circle have now been removed, finish this ability for good
					if (activeParticle == false && m_circleAlphaCurrent == 0){
						// The ability stays active, still rendering and updating, until both the
						// flames and the circle are gone.
						m_active = false;
					}				
				}
			}
		}
	}
	
	@Override
	public void Render(){
		super.Render();
	}
	
	void RenderAbilityMisc(){
		if (m_arrow.m_active == true){
			m_arrow.Render();
		}
	}
	
	void RenderAbilityMiscBottom(){
		//If this ability is active
		if (m_active == true && m_arrow.m_active == false){
			m_groundCircle.Render();
			
			for (int i = 0; i < m_numFire; i++){		
				if (m_renderFire[i] == true){
					m_fireParticle[i].Render();
				}
			}
		}
	}
	
	public boolean Activate(){
		//See if we can activate the ability
		if ((m_coolDownTimer >= m_coolDown) && (m_cooldownDone == true)){ //Cooldown timers only consider independent timers
			//If the caster doesn't have a viable target
			if (m_caster.m_target == null){
				Globals.GetInstance().g_messageOutput.RenderText("No target selected");
				return false;
			}
			
			//Check if we're in tactics mode
			if (Globals.GetInstance().g_tactics){
				// Returning false here means only that the ability was queued, not that it failed.
				m_caster.ClearSkillBuffers(); //Clear all other ability activations (so that we can only have one pending for a character)
				m_buffered = true;
				return false;
			}
			
			m_coolDownTimer = 0;
			m_updateTimer = 0;
			m_durationTimer = m_duration;
			m_startedFire = false;
			
			// Holds off auto-attacks while the arrow is in flight.
			m_caster.m_autoCooldownTimer = 100;
			
			m_arrow.Fire(m_caster.GetX() - m_caster.m_vectorWeaponOffset.x, m_caster.GetY() + m_caster.m_vectorWeaponOffset.y, m_caster.GetDerivedDamageDone(), m_caster, m_caster.m_target);
			
			Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundStaff1, 0.85f);
			
			//Additional effects
			m_effect.ActivateEffect();
			
			//Reset cooldown timer
			m_coolDownTimer = 0;
			
			Globals.GetInstance().g_abilityUseOverlay.Activate();
			
			super.ActivateParent();
			
			m_active = true;
			
			return true;
		}
		else{
			if ((Globals.GetInstance().g_screenTimesPressed == 0) && (Globals.GetInstance().g_showCooldownError == true)){
				Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
			}
			return false;
		}
	}
	
	void ActivateBubbleParticle(boolean firstTime, int particle){
		m_fireParticle[particle].m_valueFadeSpeed = 2f; 
		
		float posX = m_explodePosX;
		float posY = m_explodePosY;
		
		//Set random direction (positive or negative)
		int randomPosNeg = Globals.GetInstance().g_random.nextInt(m_circleRadius);
		if (Globals.GetInstance().g_random.nextBoolean() == true){
			randomPosNeg *= -1;
		}
		posX += randomPosNeg;
		
		randomPosNeg = Globals.GetInstance().g_random.nextInt(m_circleRadius);
		if (Globals.GetInstance().g_random.nextBoolean() == true){
			randomPosNeg *= -1;
		}	
		posY += randomPosNeg;			

		//Check if still in range
		if (Z_Helper.GetInstance().DistanceTo(m_explodePosX, m_explodePosY, posX, posY) < m_circleRadius){
			m_renderFire[particle] = true;
		}
		else{
			m_renderFire[particle] = false;
		}
		
		m_fireParticle[particle].Activate(posX, posY);
		
		//Set other particle properties (to randomize it)
		if (firstTime == true){
			if (Globals.GetInstance().g_random.nextBoolean() == true){
				m_fireParticle[particle].m_sprite.setScale(0.65f);
			}
			else{
				m_fireParticle[particle].m_sprite.setScale(0.4f);
			}
		}
		else{
			m_fireParticle[particle].m_sprite.setScale(0.65f);
		}
		
		// Growth rate lies between 0.18 and about 0.51 scale per second.
		m_fireParticleScaleSpeed[particle] = Globals.GetInstance().g_random.nextFloat()/3 + 0.18f;
		
		// Lifetime falls between 0.6 and 1.6, fade speed between 1 and 2.
		m_fireParticle[particle].m_valueLifeTimer = Globals.GetInstance().g_random.nextFloat() + 0.6f;
		m_fireParticle[particle].m_valueFadeSpeed = Globals.GetInstance().g_random.nextFloat() + 1f;
		m_fireParticle[particle].m_sprite.setRotation(Globals.GetInstance().g_random.nextInt(360));
	}
}

/*
 * Drops a trap at the caster when activated outside tactics mode, and the trap gains one charge
 * every 1.75 seconds up to eight. It then waits for a living enemy to touch its circle. Once
 * tripped, it spins faster, chases that enemy and fires a nova projectile from its own position
 * when the target is within 15 units, is null or is dead. The nova's damage scales with the
 * charges gathered. The caster's threat is zero while the nova is live and is restored when the
 * projectile ends. Activate arms the state, Logic advances it each frame, and the two render
 * methods draw the trap layers and the explosion.
 */
package com.badlogic.gdx.Arena;

public class AbilityChargedTrap extends BaseAbility
{
	/**
	 * m_damageCumulative starts at m_damageMultiplier and grows by m_damagePerCharge per charge,
	 * so a full trap multiplies derived damage by 2.5 + 8 * 0.5 = 6.5.
	 */
	float m_damagePerCharge, m_damageMultiplier, m_damageCumulative;
	int m_maxCharges, m_currentCharges;
	float m_chargeCooldown, m_chargeTimer;
	float m_currentRotateSpeed;
	boolean m_detonated;
	boolean m_tripped;
	/**
	 * Holds the caster's threat while the nova is live so Logic can put it back once the
	 * projectile finishes.
	 */
	float m_originalThreat;
	int m_numRings;
	boolean m_active;
	EnemyBase m_trapTarget;
	BasicObject m_trap;
	BasicSprite []m_balls;
	BasicSprite []m_rings;
	ParticleSystem m_particles;
	ProjectileNovaBase m_projectile;
	
	public AbilityChargedTrap(int tierOneAbilityIndex, AvatarBase caster)
	{
		super(tierOneAbilityIndex, caster);
		
		m_damagePerCharge = .5f;
		m_damageMultiplier = 2.5f;
		m_damageCumulative = m_damageMultiplier;
		m_maxCharges = 8;
		m_currentCharges = 0;
		m_chargeCooldown = 1.75f;
		m_chargeTimer = m_chargeCooldown;
		m_currentRotateSpeed = 20;
		m_detonated = false;
		m_originalThreat = 0;
		m_numRings = 16;
		m_tripped = false;
		m_trapTarget = null;
		
		m_abilityName = "(charged trap)";
		
		m_effect.m_colourR = 1;
		m_effect.m_colourG = 1;
		m_effect.m_colourB = 0;
		
		m_coolDown = 25;
		m_coolDownTimer = m_coolDown;
		
		m_originalThreat = caster.m_threat;
		
		m_trap = new BasicObject("gameAbilityTrap", 0, 0);
		m_trap.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		// Radius of the trap's collision circle, used both for trip detection against enemy
		// circles and as the trap's footprint.
		m_trap.m_circle.radius = 70;
		
		// One ball per charge; RenderAbilityMiscBottom draws only the first m_currentCharges of
		// them, so the visible balls count the charges.
		m_balls = new BasicSprite[m_maxCharges];
		
		for(int i = 0; i < m_maxCharges; i++)
		{
			m_balls[i] = new BasicSprite("gameAbilityTrapRedBall", 0, 0);
		}
		
		int trapOffset = 90;
		// The balls sit at 45-degree steps, which is 360 / 8; these eight fixed assignments need
		// m_maxCharges to be at least eight or they index past the array.
		m_balls[0].SetAttachment(m_trap, trapOffset, 0);
		m_balls[1].SetAttachment(m_trap, trapOffset, 45);
		m_balls[2].SetAttachment(m_trap, trapOffset, 90);
		m_balls[3].SetAttachment(m_trap, trapOffset, 135);
		m_balls[4].SetAttachment(m_trap, trapOffset, 180);
		m_balls[5].SetAttachment(m_trap, trapOffset, 225);
		m_balls[6].SetAttachment(m_trap, trapOffset, 270);
		m_balls[7].SetAttachment(m_trap, trapOffset, 315);
		
		m_particles = new ParticleSystem("gameAbilityTrapSmoke", 50);
		m_particles.m_systemDuration = .25f;
		m_particles.m_emittInterval = .35f;
		m_particles.m_particlesToEmittPerInterval = 5;
		m_particles.m_particleLifetimeMin = 1;
		m_particles.m_particleLifetimeVariance = .2f;
		m_particles.m_particleMoveSpeedMin = 20;
		m_particles.m_particleMoveSpeedVariance = 5;
		m_particles.m_particleRotateSpeedMin = 30;
		m_particles.m_particleRotateSpeedVariance = 10;
		m_particles.m_particleFadeSpeed = 2;
		// The smoke keeps emitting until StopEmitter is called at detonation or on the next
		// Activate.
		m_particles.m_emittForever = true;
		m_particles.SetAttachment(m_trap, 0, 0);


		m_projectile = new ProjectileNovaBase("gameInvisibleSprite", "gameParticleExplodingArrow", 160, false);
		m_projectile.m_particleSystem.m_particleLifetimeMin = .45f;
		
		m_rings = new BasicSprite[m_numRings];
		
		float currentRingRotation = 0;
		boolean ballOutline = true;
		
		// Rings alternate sprites, with even indexes using Ring2; each is placed 360 / 16 = 22.5
		// degrees further round and turned to face the trap.
		for(int i = 0; i < m_numRings; i++)
		{
			if(ballOutline == true)
			{
				m_rings[i] = new BasicSprite("gameAbilityTrapRing2", 0, 0);
				ballOutline = false;
			}
			else
			{
				m_rings[i] = new BasicSprite("gameAbilityTrapRing", 0, 0);
				ballOutline = true;
			}
			
			m_rings[i].SetScale(Globals.GetInstance().g_graphicsScaleDown);
			m_rings[i].SetAttachment(m_trap, 90, currentRingRotation);
			
			currentRingRotation += 360.0f / m_numRings;
			m_rings[i].m_faceParent = true;
			m_rings[i].m_faceParentAngleOffset = 0;
		}
	}
	
	public void Logic(float deltaT, boolean cooldownDone)
	{
		// Nothing advances in tactics mode; a press made then is buffered by Activate and replayed
		// here on the first non-tactics frame, which also starts the global cooldown.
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
				m_particles.Logic(deltaT);
				
				// Spin rate is 20 degrees per second while charging and 500 after a trip.
				m_trap.m_sprite.rotate(m_currentRotateSpeed * deltaT);
				
				if(m_tripped == false)
				{
					// Charging stops at the maximum; at 1.75 seconds per charge an untouched trap
					// is full after 14 seconds.
					if(m_currentCharges < m_maxCharges)
					{
						m_chargeTimer -= deltaT;
						
						if(m_chargeTimer <= 0)
						{
							m_damageCumulative += m_damagePerCharge;
							m_currentCharges++;
							m_chargeTimer = m_chargeCooldown;
						}
					}
					
					//check for any trips
					EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
					
					// The first living enemy whose circle overlaps the trap becomes the target,
					// and the break keeps it to one.
					for(int i = 0; i < enemies.length; i++)
					{
						if(enemies[i].m_dead == false)
						{
							if(m_trap.m_circle.IsCollideWithCircle(enemies[i].m_circle) == true)
							{
								m_trapTarget = enemies[i];
								m_currentRotateSpeed = 500;
								m_tripped = true;
								
								break;
							}
						}
					}
				}
				else
				{
					if(m_detonated == false)
					{
						boolean explodeNow = false;
						
						// If the target is gone or dead, the trap detonates where it stands
						// instead of chasing.
						if(m_trapTarget == null)
						{
							explodeNow = true;
						}
						else if(m_trapTarget.m_dead == true)
						{
							explodeNow = true;
						}
						
						if(explodeNow == true)
						{
							// Threat is saved and zeroed before firing, and is restored only when
							// the projectile goes inactive. For example, derived damage 40 with 3
							// charges fires (int)(40 * 4.0) = 160.
							m_originalThreat = m_caster.m_threat;
							m_caster.m_threat = 0;
							m_projectile.Fire(m_trap.GetX(), m_trap.GetY(), (int)(m_caster.GetDerivedDamageDone() * m_damageCumulative), m_caster, m_trap.GetX(), m_trap.GetY());
							m_particles.StopEmitter();
							m_detonated = true;
						}
						else
						{
							//check to see if target is within range of trap
							if(Z_Helper.GetInstance().DistanceTo(m_trap.GetX(), m_trap.GetY(), m_trapTarget.GetX(), m_trapTarget.GetY()) < 15)
							{
								m_originalThreat = m_caster.m_threat;
								m_caster.m_threat = 0;
								m_projectile.Fire(m_trap.GetX(), m_trap.GetY(), (int)(m_caster.GetDerivedDamageDone() * m_damageCumulative), m_caster, m_trap.GetX(), m_trap.GetY());
								m_particles.StopEmitter();
								m_detonated = true;
							}
							else
							{
								//not within range, move up to target
								float trapMoveSpeed = 100;
								
								// The trap steps toward the target at 100 units per second; the Y
								// call runs after X has already been moved.
								m_trap.SetX(Z_Helper.GetInstance().MoveToPos(m_trap.GetX(), m_trap.GetY(), m_trapTarget.GetX(), m_trapTarget.GetY(), trapMoveSpeed * deltaT).x);
								m_trap.SetY(Z_Helper.GetInstance().MoveToPos(m_trap.GetX(), m_trap.GetY(), m_trapTarget.GetX(), m_trapTarget.GetY(), trapMoveSpeed * deltaT).y);
								
							}
						}
					}
					else
					{
						// After detonation only the projectile updates, and the trap is no longer
						// drawn because m_detonated is true.
						m_projectile.Logic(deltaT);
						
						if(m_projectile.m_active == false)
						{
							m_active = false;
							m_caster.m_threat = m_originalThreat;
						}
					}
				}
			}
		}
	}
	
	void RenderAbilityMiscBottom()
	{
		// Trap, smoke and, until tripped, the rings and charge balls are drawn on the lower layer
		// only until detonation.
		if(m_active == true && m_detonated == false)
		{
			m_particles.Render();
			
			m_trap.Render();

			if(m_tripped == false)
			{
				for(int i = 0; i < m_numRings; i++)
				{
					m_rings[i].Render();
				}
			
				for(int i = 0; i < m_currentCharges; i++)
				{
					m_balls[i].Render();
				}
			}
		}
	}
	
	void RenderAbilityMisc()
	{
		// The projectile is drawn for the whole active period; before detonation it has not been
		// fired.
		if(m_active == true)
		{
			m_projectile.Render();
		}
	}

	public void Render()
	{
		super.Render();
	}
	
	public boolean Activate()
	{
		boolean ret = false;
		
		// Requires both this ability's 25-second cooldown to have elapsed and the cooldownDone
		// flag kept by the base class.
		if(m_coolDownTimer >= m_coolDown && m_cooldownDone)
		{
			if(Globals.GetInstance().g_tactics == true)
			{
				m_caster.ClearSkillBuffers();
				m_buffered = true;
			}
			else
			{
				// Resets all per-use state so a fresh trap starts at the caster with zero charges,
				// slow spin and no target trip.
				m_trap.SetPosition(m_caster.GetX(), m_caster.GetY());
				
				// Stopping before emitting restarts the smoke at the new position.
				m_particles.StopEmitter();
				m_particles.Emitt(m_caster.GetX(), m_caster.GetY(), null);
				
				m_damageCumulative = m_damageMultiplier;
				m_currentCharges = 0;
				m_currentRotateSpeed = 20;
				m_detonated = false;
				m_tripped = false;
				m_active = true;
				
				Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityChargedTrap, .625f);
				m_effect.ActivateEffect();
					
				m_coolDownTimer = 0;
				
				Globals.GetInstance().g_abilityUseOverlay.Activate();
				
				super.ActivateParent();
				ret = true;
			}
		}
		else
		{
			// The error text appears only when g_screenTimesPressed is zero and cooldown errors
			// are enabled.
			if(Globals.GetInstance().g_screenTimesPressed == 0)
			{
				if(Globals.GetInstance().g_showCooldownError == true)
					Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
			}
		}
		
		return ret;
	}
}

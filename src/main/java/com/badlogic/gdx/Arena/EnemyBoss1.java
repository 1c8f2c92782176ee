/*
 * A boss enemy that fights with normal melee attacks and, on timers, alternates between two
 * special attacks: a sweeping fire breath and an expanding explosion. Logic runs a state machine
 * in which m_state picks normal (0), fire breath (1) or explosion (2), and m_specialAttackState
 * picks which special the next countdown belongs to. Each special fades the green and blue
 * channels through m_otherColour towards red, acts, fades back, returns to state 0 and hands over
 * to the other special. Render draws the fireball pool and the explosion particles before the
 * body, then the shoulder pads, head, smoke and health bar. ApplyDamage releases more enemies at
 * half health and clears off-screen enemies when the boss dies.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.graphics.Color;

public class EnemyBoss1 extends EnemyBase {

	/**
	 * The fire breath starts after 15 seconds of unpetrified state-0 time; the timer starts at the
	 * full cooldown and is reset to it when the attack ends.
	 */
	float m_fireBreathAttackCooldown = 15.0f;
	float m_fireBreathAttackTimer = m_fireBreathAttackCooldown;
	
	/**
	 * This countdown only runs while m_specialAttackState is 1, so the first explosion comes 10
	 * seconds after the first fire breath has fully finished, not 10 seconds after spawn.
	 */
	float m_explosionAttackCooldown = 10.0f;
	float m_explosionAttackTimer = m_explosionAttackCooldown;
	
	/**
	 * Both specials reuse these two flags: "up" is the fade-to-red and act phase, and "down" is
	 * the fade back to normal colour.
	 */
	boolean m_chargingBreathUp = false;
	boolean m_chargingBreathDown = false;
	/**
	 * The value written to the green and blue channels: 1 is untinted and 0 is fully red. At 0.275
	 * per second, fading to red takes about 3.6 seconds, and at 0.75 per second the fade back
	 * takes about 1.3 seconds.
	 */
	float m_otherColour = 1.0f;
	float m_changeColourSpeedToRed = 0.275f;
	float m_changeColourSpeedNormal = 0.75f;
	/**
	 * Size of the reusable fireball pool; a volley can only use fireballs that are currently
	 * inactive.
	 */
	int m_maxFireballs = 34;
	float m_fireBreathLaunchGap = 0.15f;
	float m_fireBreathLaunchGapTimer = m_fireBreathLaunchGap;
	float m_fireBreathDamagePerFireball = 1.0f;
	/**
	 * Degrees swept so far during a fire breath. At 15 degrees per second, the 210 degree limit
	 * below is reached after about 14 seconds.
	 */
	float m_fireBreathRotation = 0.0f;
	float m_fireBreathRotateSpeed = 15.0f;
	/**
	 * 0 means the fire breath is the next special, and 1 means the explosion is.
	 */
	int m_specialAttackState = 0;
	/**
	 * With a wait of 0, the explosion goes off on the first frame after the boss reaches full red.
	 */
	float m_explosionRedWaitCooldown = 0.0f;
	float m_explosionRedWaitTimer = m_explosionRedWaitCooldown;
	float m_explosionDamageMultiplier = 5.0f;
	/**
	 * Throttles the fireball sound. It plays when the counter is 0, the counter is set to 6, and
	 * it drops by one for every fireball fired, so the sound plays once every 6 fireballs.
	 */
	int m_fireballCounter = 0;
	/**
	 * Fades by 2 per second once the boss is dead, so the shoulder pads and weapon vanish in about
	 * 0.5 seconds.
	 */
	float m_deathAlpha = 1.0f;
	/**
	 * Counts the health thresholds that have already released enemies. Only threshold 0 exists, so
	 * the release happens at most once.
	 */
	int m_enemyReleaseCounter = 0;
	
	BasicSprite m_shoulderPads;
	BasicSprite m_head;

	CircleCollision m_explosionCircle;
	ProjectileBoss1Fireball[] m_fireballs;
	
	/**
	 * 0 is normal movement and attacks, 1 is the fire breath, and 2 is the explosion; the field
	 * defaults to 0.
	 */
	int m_state;
	
	BasicSprite m_slashAttack;
	/**
	 * One flag for each of the four avatar slots checked in Logic, so a single explosion can hit
	 * each avatar only once.
	 */
	boolean m_avatarHit[];

	//Particle Systems
	//==============================================
	ParticleSystem m_explosionParticleSystem;
	
	ParticleSystem m_particleSystemLeftSmoke;
	ParticleSystem m_particleSystemRightSmoke;
	
	/**
	 * Holds the shoulder pad colour from before petrification, so it can be restored when
	 * petrification ends.
	 */
	Color m_shoulderPadsOriginalColour;
	
	public EnemyBoss1()
	{
		super("gameBoss1");
		
		//Set distance of head
		m_baseDistanceOffset = -2;
		
		//Shoulder Pads
		//=======================================================================================================
		m_shoulderPads = new BasicSprite("gameBoss1Shoulders", 0, 0);
		// The attachment offset is set here, but Logic also moves the pads to the body position
		// and rotation on every frame.
		m_shoulderPads.SetAttachment(this, -22, 0);
		
		//Second Sprite on enemy body, the head
		//=======================================================================================================
		m_head = new BasicSprite("gameBoss1Head", 0, 0);
		m_head.SetAttachment(this, 21, 0);
		// Lets the head turn with the body, while the weapon rotation is controlled separately by
		// the fire breath sweep.
		m_head.m_rotateWithParent = true;
		
		//Weapon
		//=======================================================================================================
		m_weapon = new WeaponIcon(this, "gameBoss1Weapon", -200, -200);
		m_weapon.m_stabOffsetMax = 40; //Force stab motion after 40 degrees
		m_weapon.m_limitRotation = false;
		m_weapon.m_weaponAnimations = true;
		m_weapon.m_arm1 = new BasicSprite("gameBoss1Arm", 0, 0);
		m_weapon.m_arm1.SetAttachment(m_weapon, 50, 156);

		// The closest combat point is recalculated at most every 0.2 seconds in Logic rather than
		// on every frame.
		m_calculateTargetCombatPointCoolDown = 0.20f;
		
		m_activateHitFlash = false;
		
		//Explosion Attack
		//=======================================================================================================
		m_explosionCircle = new CircleCollision(0, 0, 1); //Start circle radius at 1 so it only has to scale up from 1 radius to X radius
		
		//FireBreath Attack
		//=======================================================================================================
		m_fireballs = new ProjectileBoss1Fireball[m_maxFireballs];
		// All fireballs are created up front so the fire breath never allocates; each one flies at
		// 350.
		for (int i = 0; i < m_maxFireballs; ++i)
		{
			m_fireballs[i] = new ProjectileBoss1Fireball("gameFireballEnemy");
			m_fireballs[i].m_speed = 350;
		}
		
		//Health Bar
		m_healthBarScaleX = 1.75f;
		m_healthBarScaleY = 1.75f;
		m_healthBarOffsetX = 21;
		m_healthBarOffsetY = 2.5f;
		m_healthBarBackgroundOffset = 74;
		
		//Recalculate health bar
		CalculateHealth();
		
		//Attack animation
		m_slashAttack = new BasicSprite(4, "gameSlashAttack", 200, 500, 0, 0, 31, 19);
		// Four-frame slash animation started by Attack and advanced in Logic until its last frame
		// has played.
		m_slashAttack.m_sprite.setScale(2.0f );
		m_slashAttack.m_animSpeed = 0.135f;
		m_slashAttack.SetAttachment(m_weapon, 68, 110);
		m_slashAttack.m_rotateWithParent = true;
		
		//Modded Values
		m_renderWeaponFirst = false;
		m_weaponOffsetRotation = 57;
		m_weaponOffsetScalar = 80;
		
		//Scale down graphics depending on screen resolution
		//selection circle
		m_selectionCircle.m_maxSize = 2.7f * Globals.GetInstance().g_graphicsScaleDown;
		//target circle
		m_targetSprite.m_sprite.setScale(2.2f * Globals.GetInstance().g_graphicsScaleDown);
		//Touch circle dont change (Globals.GetInstance().g_graphicsScaleDown)
		m_circle.radius *= 1;
		//combat point spacing uses circle radius
		m_radius = m_circle.radius;
		
		//Weapon properties
		m_setWeaponColour = false;
		
		
		//Store if the avatar was hit with the blast or not (dont hit twice)
		m_avatarHit = new boolean[4];
		for (int i = 0; i < 4; ++i)
		{
			m_avatarHit[i] = false;
		}
		
		//Particle Systems
		//=======================================================================================================
		m_explosionParticleSystem = new ParticleSystem("gameParticleEnemyMage", 300);
		// The explosion circle only grows and deals damage while this system is active. For
		// example, 0.7 seconds of activity grows the radius from 20 to about 100.
		m_explosionParticleSystem.m_systemDuration = 0.7f;
		m_explosionParticleSystem.m_emittInterval = 0.05f;
		m_explosionParticleSystem.m_particlesToEmittPerInterval = 20;
		m_explosionParticleSystem.m_particleLifetimeMin = 0.5f;
		m_explosionParticleSystem.m_particleLifetimeVariance = 0.15f;
		m_explosionParticleSystem.m_particleMoveSpeedMin = 175;
		m_explosionParticleSystem.m_particleMoveSpeedVariance = 50;
		m_explosionParticleSystem.m_particleRotateSpeedMin = 75;
		m_explosionParticleSystem.m_particleRotateSpeedVariance = 50;
		m_explosionParticleSystem.m_particleFadeSpeed = 2;

		m_particleSystemLeftSmoke = new ParticleSystem("gameParticleBoss1Smoke", 50);
		// Left and right smoke are set up the same way apart from the mirrored 90 / -90 attachment
		// offset.
		m_particleSystemLeftSmoke.SetAttachment(this, 95, 90);
		m_particleSystemLeftSmoke.m_emittInterval = 0.6f;
		m_particleSystemLeftSmoke.m_particlesToEmittPerInterval = 15;
		m_particleSystemLeftSmoke.m_particleLifetimeMin = 0.70f;
		m_particleSystemLeftSmoke.m_particleLifetimeVariance = 0.175f;
		m_particleSystemLeftSmoke.m_particleMoveSpeedMin = 18;
		m_particleSystemLeftSmoke.m_particleMoveSpeedVariance = 4;
		m_particleSystemLeftSmoke.m_particleRotateSpeedMin = 30;
		m_particleSystemLeftSmoke.m_particleRotateSpeedVariance = 10;
		m_particleSystemLeftSmoke.m_particleFadeSpeed = 2;
		m_particleSystemLeftSmoke.m_emittForever = true;
		
		m_particleSystemRightSmoke = new ParticleSystem("gameParticleBoss1Smoke", 50);
		m_particleSystemRightSmoke.SetAttachment(this, 95, -90);
		m_particleSystemRightSmoke.m_emittInterval = 0.6f;
		m_particleSystemRightSmoke.m_particlesToEmittPerInterval = 15;
		m_particleSystemRightSmoke.m_particleLifetimeMin = 0.70f;
		m_particleSystemRightSmoke.m_particleLifetimeVariance = 0.175f;
		m_particleSystemRightSmoke.m_particleMoveSpeedMin = 18;
		m_particleSystemRightSmoke.m_particleMoveSpeedVariance = 4;
		m_particleSystemRightSmoke.m_particleRotateSpeedMin = 30;
		m_particleSystemRightSmoke.m_particleRotateSpeedVariance = 10;
		m_particleSystemRightSmoke.m_particleFadeSpeed = 2;
		m_particleSystemRightSmoke.m_emittForever = true;
		
		// Both smoke systems start at construction and emit forever; only their rendering depends
		// on m_isActive.
		m_particleSystemLeftSmoke.Emitt(GetX(), GetY(), this);
		m_particleSystemRightSmoke.Emitt(GetX(), GetY(), this);
		
		// Starts as opaque white; it is overwritten with a copy of the current pad colour each
		// time petrification starts.
		m_shoulderPadsOriginalColour = new Color(1.0f, 1.0f, 1.0f, 1.0f);
		
		//Scale graphics depending on screen resolution
		SetEntityHiResScale();
		
		//Scale graphics down
		m_shoulderPads.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_head.SetScale(Globals.GetInstance().g_graphicsScaleDown);
	}
	
	/**
	 * Scales the levelled base numbers for the boss, truncating each result to an int. For
	 * example, a levelled minimum damage of 10 becomes (int)27.5 = 27, and a levelled health of
	 * 100 becomes 600. Current health starts at the maximum.
	 */
	@Override
	void SetCriticalStats(int a_absoluteLevel)
	{
		//Entity Value
		m_enemyType = 0;
		
		//Entity Index - used to id the class in saved data
		m_entityIndex = 201;
				
		//Combat Point Scalar
		m_combatPointScalar = 1.5f;
				
		//Scale Sprites
		m_tacticsSprite.m_sprite.setScale(1.75f);
		
		//scaling down touch circle
		m_circleForTouch.radius *= 0.85f;
				
		//Stats
		m_autoCooldown = 1.35f;
		
		//Speed
		m_speedOriginal = 47;
		// The current speed starts at the base speed so that slows can later be measured against
		// m_speedOriginal.
		m_speedCurrent = m_speedOriginal;

		//Damage
		float damageMultiplier = 2.75f;
		
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(a_absoluteLevel);
		m_damageBaseMin = (int)(m_damageBaseMin * damageMultiplier);
		m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(a_absoluteLevel);
		m_damageBaseMax = (int)(m_damageBaseMax * damageMultiplier);
		
		//Health
		float healthMultiplier = 6.0f;
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(a_absoluteLevel);
		m_maxHealth = (int)(m_maxHealth * healthMultiplier);
		m_currentHealth = m_maxHealth;
	}
	
	/**
	 * The base class applies the damage first, so m_dead and m_currentHealth already reflect this
	 * hit when the checks below run.
	 */
	@Override
	void ApplyDamage(int a_damage, boolean a_isCrit)
	{
		super.ApplyDamage(a_damage, a_isCrit);
		
		if (!m_dead)//Do not run if already one-shot
		{
			//Activate some more enemies
			switch (m_enemyReleaseCounter)
			{
			case 0://Enemy releases at half health
				// The float casts avoid integer division. For example, 300 of 600 health gives 0.5
				// and triggers the release, while integer division would give 0 for any value
				// below the maximum.
				if ((float)m_currentHealth / (float)m_maxHealth <= 0.5f)
				{
					Globals.GetInstance().g_enemyManager.ActivateEnemyBossLevel(1);//Boss level 1
					// Advancing the counter stops the release from firing again on later hits
					// below half health.
					m_enemyReleaseCounter++;
				}
				break;
			}
		}
		else//One-shot all enemies not on screen
		{
			// On death, every other enemy that is not on screen is killed at once.
			Globals.GetInstance().g_enemyManager.InstantKillAllEnemiesNotOnScreenExceptSelf(this);
		}
	}
	
	/**
	 * Draw order matters: fireballs and explosion particles are drawn before the body so they
	 * appear underneath it. The head copies the body colour so hit and petrify tints affect both.
	 */
	@Override
	public void Render()
	{
		//Particle Systems
		for (int i = 0; i < m_maxFireballs; ++i)
		{
			m_fireballs[i].Render();
		}
		
		m_explosionParticleSystem.Render();
		
		super.Render();

		m_shoulderPads.Render();

		
		if (!m_dead)
		{
			m_head.SetColour(super.GetColour());
			m_head.Render();
		}
		
		if (m_dead)
		{
			// While dead, the smoke uses the body sprite alpha so it fades together with the body.
			m_particleSystemLeftSmoke.SetAlpha(m_sprite.getColor().a);
			m_particleSystemRightSmoke.SetAlpha(m_sprite.getColor().a);
		}
		
		if (m_isActive)
		{
			m_particleSystemLeftSmoke.Render();
			m_particleSystemRightSmoke.Render();
		}
		
		// The health bar is hidden once the boss is dead.
		if (!m_dead)
		{
			//Render healthbar
			m_healthBarBackground.Render();
			m_healthBarOutline.Render();
			m_healthBar.Render();
			m_healthBarLines.Render();
		}
	}

	@Override
	public void RenderAttack()
	{
		m_slashAttack.IsPlayingAnimation();
	}
	
	/**
	 * Normal attacks only happen in state 0, so both specials suppress melee. The slash animation
	 * starts before the base attack is applied.
	 */
	@Override
	public void Attack()
	{
		if (m_state == 0)//If normal state
		{if (super.IsReadyToAttack()) //If ready to attack
		{
			//Start playing attack animation here
			m_slashAttack.SetPlayingAnimation(true);
			
			super.Attack();
		}}
	}
	
	/**
	 * Places eight combat points clockwise around the boss, starting straight up. With a scalar of
	 * 1.5, the straight points are 132 away and the diagonal points are offset 88.5 on each axis.
	 */
	void SetCombatPoints()
	{
		m_combatPoints[0].SetPosition(GetX(), GetY() + 88 * m_combatPointScalar);
		m_combatPoints[1].SetPosition(GetX() + (59 * m_combatPointScalar), GetY() + (59 * m_combatPointScalar));
		m_combatPoints[2].SetPosition(GetX() + 88 * m_combatPointScalar, GetY());
		
		m_combatPoints[3].SetPosition(GetX() + (59 * m_combatPointScalar), GetY() - (59 * m_combatPointScalar));
		m_combatPoints[4].SetPosition(GetX(), GetY() - 88 * m_combatPointScalar);
		m_combatPoints[5].SetPosition(GetX() - (59 * m_combatPointScalar), GetY() - (59 * m_combatPointScalar));
		
		m_combatPoints[6].SetPosition(GetX() - 88 * m_combatPointScalar, GetY());
		m_combatPoints[7].SetPosition(GetX() - (59 * m_combatPointScalar), GetY() + (59 * m_combatPointScalar));
	}
	
	/**
	 * Order each frame: slash animation, target point refresh, special attack state machine
	 * (skipped while petrified), petrify colour changes, smoke, base logic, shoulder pads follow
	 * the body, death fade, explosion damage, and finally fireball updates.
	 */
	@Override
	public void Logic(float a_deltaT)
	{
		//Attack animation
		if ( m_slashAttack.IsPlayingAnimation())
		{
			m_slashAttack.PlayAnimation(a_deltaT);
			if (m_slashAttack.GetCurrentFrame() - 1 == m_slashAttack.GetNumFrames())//-1 because current frame will always be 1 ahead of the array indexing
			{
				m_slashAttack.SetPlayingAnimation(false);
			}
		}
		
		m_calculateTargetCombatPointTimer -= a_deltaT;
		// Counts down the refresh interval set in the constructor, then restarts it after
		// recalculating.
		if (m_calculateTargetCombatPointTimer <= 0.0f)
		{
			//Recalculate closest combat point
			CalculateClosestCombatPoint();
			
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		//Dont execute attacks if petrified
		if (!m_petrified)
		{
			switch (m_state)//States
			{
			case 0:
				switch (m_specialAttackState)
				{
				case 0://Fire breath attack
					// Only the special selected by m_specialAttackState counts down, so the two
					// timers never run together.
					m_fireBreathAttackTimer -= a_deltaT;
					
					if (m_fireBreathAttackTimer <= 0.0f)
					{
						//Stop
						m_weapon.m_rotateSpeed = 15;
						// Entering the fire breath: the weapon turns slowly and stops facing the
						// target so the sweep below can drive its rotation. Movement stops, and
						// the sweep angle and sound counter are reset.
						m_weapon.m_rotationBuffer = -1;
						m_move = false;
						m_chargingBreathUp = true;
						m_reachedTarget = true;
						m_weapon.m_faceTarget = false;
						m_fireBreathRotation = 0.0f;
						m_state = 1;
						m_fireballCounter = 0;
					}
					
					break;
					
				case 1://Explosion attack
					m_explosionAttackTimer -= a_deltaT;
					
					if (m_explosionAttackTimer <= 0.0f)
					{
						//Stop
						m_move = false;
						// The explosion reuses the same "up" flag for its fade-to-red phase, but
						// does not change the weapon rotation settings.
						m_chargingBreathUp = true;
						m_reachedTarget = true;
						m_weapon.m_faceTarget = false;
						m_state = 2;
					}
					break;
				}
				break;
				
			case 1: //Fire breath special attack
				if (m_chargingBreathUp)
				{
					// Phase one: fade towards red until m_otherColour reaches 0. No fireballs are
					// fired during this fade.
					if (m_otherColour > 0.0f)
					{
						m_otherColour -= m_changeColourSpeedToRed * a_deltaT;
						
						if (m_otherColour < 0.0f)
						{
							m_otherColour = 0.0f;
						}

						// During the fire breath only the shoulder pads are tinted, not the body.
						m_shoulderPads.m_sprite.setColor(1.0f, m_otherColour, m_otherColour, 1.0f);
					}
					else//End of charging up red
					{
						//Here counts and shoot fireballs
						m_fireBreathLaunchGapTimer -= a_deltaT;
						// The gap timer is only reset when a fireball actually fires. If every
						// fireball is busy, the boss tries again on the next frame.
						if (m_fireBreathLaunchGapTimer < 0.0f)
						{
							//Fire Fireball
							int counter = 0;
							
							// A dead boss fires nothing, but the sweep rotation below keeps
							// running.
							if (!m_dead)
							{
								// A volley takes up to two idle fireballs from the pool. The first
								// gets direction 0 and the second direction 1, and the break stops
								// after the second.
								for (int i = 0; i < m_maxFireballs; ++i)
								{
									if (!m_fireballs[i].m_active)
									{
										m_fireballs[i].m_direction = counter;
										// Each fireball deals the derived damage times 1,
										// truncated to an int.
										m_fireballs[i].Fire((int)(GetDerivedDamageDone() * m_fireBreathDamagePerFireball), this);
										m_fireBreathLaunchGapTimer = m_fireBreathLaunchGap;
										
										if (m_fireballCounter == 0)
										{
											Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundEnemyDragonFirebreathFireball, 0.4f);
											m_fireballCounter = 6;
										}
										m_fireballCounter--;
										
										//Enough, exit
										if (++counter > 1)
										{
											break;
										}
									}
								}
							}
						}
						
						//Continue rotation
						float rotateAmount = a_deltaT * m_fireBreathRotateSpeed;
						m_fireBreathRotation += rotateAmount;
		
						// Once 210 degrees have been swept (about 14 seconds), the weapon stops
						// turning and the colour starts fading back.
						if (m_fireBreathRotation < 210)//180 plus an extra 30 for over rotation
						{
							// The weapon turns by the same amount that was added to the sweep
							// angle, so the two stay in step.
							m_weapon.SetRotation(m_weapon.m_sprite.getRotation() + rotateAmount);
						}
						else//Stop, start changing colour
						{
							m_chargingBreathUp = false;
							m_chargingBreathDown = true;
						}
					}
				}
				else if (m_chargingBreathDown)//Change back to normal colour
				{
					// Fades back to normal at 0.75 per second, clamped at 1.
					if (m_otherColour < 1.0f)
					{
						m_otherColour += m_changeColourSpeedNormal * a_deltaT;
						
						if (m_otherColour > 1.0f)
						{
							m_otherColour = 1.0f;
						}
						
						//Colour shoulder pad
						m_shoulderPads.m_sprite.setColor(1.0f, m_otherColour, m_otherColour, 1.0f);
					}
					else//Finished changing colour back
					{
						//Restore weapon rotation
						m_weapon.m_rotateSpeed = 800;
						// Restores fast weapon tracking after the slow sweep.
						m_weapon.m_rotationBuffer = 20;
						
						//Move
						m_move = true;
						// Ending the fire breath resumes movement and targeting, and hands the
						// next special to the explosion.
						m_chargingBreathDown = false;
						m_weapon.m_faceTarget = true;
						
						//Reset timer
						m_fireBreathAttackTimer = m_fireBreathAttackCooldown;
						
						//Change to explosion attack
						m_specialAttackState = 1;
						
						//Reset state
						m_state = 0;
					}
				}
				
				break;
				
			case 2://Explosion attack
				if (m_chargingBreathUp)
				{
					// The explosion tints the body and the weapon instead of the shoulder pads.
					if (m_otherColour > 0.0f)
					{
						m_otherColour -= m_changeColourSpeedToRed * a_deltaT;
						
						if (m_otherColour < 0.0f)
						{
							m_otherColour = 0.0f;
						}

						//Colour body
						m_sprite.setColor(1.0f, m_otherColour, m_otherColour, 1.0f);
						
						//Colour weapon
						m_weapon.m_weaponSprite.SetColour(1.0f, m_otherColour, m_otherColour, 1.0f);
					}
					else//Finished turning red, explode
					{
						// A dead boss never explodes, so it stays in this phase.
						if (!m_dead)//Only if alive
						{
							m_explosionRedWaitTimer -= a_deltaT;
						
							if (m_explosionRedWaitTimer <= 0.0f)
							{	
								//Explode
								//particle effect and hit circle
								for (int i = 0; i < 4; ++i)//Reset
								{
									// The hit flags are cleared so each avatar can be damaged once
									// by this new explosion.
									m_avatarHit[i] = false;
								}
								// The blast starts at the boss with radius 20 and grows in Logic
								// while the particle system is active.
								m_explosionCircle.set(GetX(), GetY(), 20);
								m_explosionParticleSystem.Emitt(GetX(), GetY(), null);
								
								//state, return to normal colour
								m_chargingBreathUp = false;
								// Switching to the fade-back phase in the same frame makes the
								// explosion trigger exactly once.
								m_chargingBreathDown = true;
								
								//Explode sound
								Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundEnemyMageFireballExplosion, 1.0f);
							}
						}
					}
				}
				else if (m_chargingBreathDown)//Change back to normal colour
				{
					// Fades back at the same rate as the fire breath and recolours both the body
					// and the weapon.
					if (m_otherColour < 1.0f)
					{
						m_otherColour += m_changeColourSpeedNormal * a_deltaT;
						
						if (m_otherColour > 1.0f)
						{
							m_otherColour = 1.0f;
						}
						
						//Colour body
						m_sprite.setColor(1.0f, m_otherColour, m_otherColour, 1.0f);
						
						//Colour weapon
						m_weapon.m_weaponSprite.SetColour(1.0f, m_otherColour, m_otherColour, 1.0f);
					}
					else//Finished changing colour back
					{
						//Move
						m_move = true;
						// Ending the explosion resets both explosion timers and hands the next
						// special back to the fire breath.
						m_chargingBreathDown = false;
						m_weapon.m_faceTarget = true;
						
						//Reset timer
						m_explosionAttackTimer = m_explosionAttackCooldown;
						
						//Reset timer
						m_explosionRedWaitTimer = m_explosionRedWaitCooldown;
						
						//Change to fire breath attack
						m_specialAttackState = 0;
						
						//Reset state
						m_state = 0;
					}
				}
			
					
				break;
			}
		}
		//Petrified Change Colour
		else if (m_justStartedPetrify)
		{
			//Shoulder Pads (copy, the sprite colour instance is changed below)
			m_shoulderPadsOriginalColour = new Color(m_shoulderPads.m_sprite.getColor());
			m_shoulderPads.m_sprite.setColor(0.25f, 0.25f, 0.25f, 1.0f);
			
			// Clearing the flag stops the colour from being saved again on the next frame, when
			// the pads would already be grey.
			m_justStartedPetrify = false;
		}
		
		//Reset Colour Data
		if (m_justFinishedPetrify)
		{
			//Reset shoulder pad colour
			m_shoulderPads.m_sprite.setColor(m_shoulderPadsOriginalColour);
			
			//Reset Default Colour
			SetColour(1, 1, 1, 1);
			
			m_justFinishedPetrify = false;
		}
		
		// The smoke updates whether or not the boss is petrified.
		m_particleSystemLeftSmoke.Logic(a_deltaT);
		m_particleSystemRightSmoke.Logic(a_deltaT);

		// The base logic updates the body first, so the shoulder pads below follow this frame's
		// position and rotation.
		super.Logic(a_deltaT);
		
		m_shoulderPads.SetPosition(GetX(), GetY());
		m_shoulderPads.m_sprite.setRotation(m_sprite.getRotation());
		
		if (m_dead)
		{
			m_deathAlpha -= 2 * a_deltaT;
			// Fades at 2 per second and is clamped at 0.
			if (m_deathAlpha <= 0.0f)
			{
				m_deathAlpha = 0.0f;
			}
			
			m_shoulderPads.m_sprite.setColor(m_shoulderPads.m_sprite.getColor().r, m_shoulderPads.m_sprite.getColor().g, m_shoulderPads.m_sprite.getColor().b, m_deathAlpha);
			m_weapon.m_weaponSprite.SetColour(m_weapon.m_sprite.getColor().r, m_weapon.m_sprite.getColor().g, m_weapon.m_sprite.getColor().b, m_deathAlpha);
		}
		
		//Particle Systems
		m_explosionParticleSystem.Logic(a_deltaT);
		
		// The circle grows by 115 per second while the explosion particles are active.
		if (m_explosionParticleSystem.m_active)
		{
			//Expand the active explosion circle
			m_explosionCircle.radius += (115 * a_deltaT);
				
			//Manually apply damage to all avatars as this attack hits multiple people
			AvatarBase[] avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
			for (int i = 0; i < 4; ++i)
			{
				// An avatar is hit only if its slot is filled, it is alive, it has not been hit by
				// this explosion, and its circle overlaps the blast.
				if (avatars[i] != null && !avatars[i].m_dead && !m_avatarHit[i] && m_explosionCircle.IsCollideWithCircle((avatars[i]).m_circle))
				{
					// Explosion damage is the derived damage times 5, truncated; for example, 12
					// becomes 60.
					avatars[i].TakeHit((int)(GetDerivedDamageDone() * m_explosionDamageMultiplier), this, m_threatIndex, false);
					
					m_avatarHit[i] = true;
				}
			}
		}
		
		for (int i = 0; i < m_maxFireballs; ++i)
		{
			// Fireballs update every frame, even outside the fire breath, so ones already in
			// flight keep moving.
			m_fireballs[i].Logic(a_deltaT);
		}
	}
}

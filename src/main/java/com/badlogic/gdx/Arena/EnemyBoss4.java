/*
 * Drives a boss enemy that alternates, on timers, between idle melee, a ring-of-fireballs attack
 * and a glyph bomb attack, and releases extra boss-level enemies at health thresholds. Logic runs
 * a state machine in m_state: while idle, m_nextAttackState picks which cooldown counts down.
 * State 1 charges up (colour value falls, glyphs fade in and pulse), then charges down and fires
 * once, outwards or inwards. State 2 hands control to m_glyphBomb until it deactivates. Two
 * invisible sprites follow the boss each frame and act as anchors for the orbiting glyphs and the
 * fixed ring.
 */
package com.badlogic.gdx.Arena;

public class EnemyBoss4 extends EnemyBase
{
	/**
	 * Glyph bomb damage is the derived damage times this value, truncated to int when passed to
	 * Activate.
	 */
	float	m_glyphBombDamageMultiplier		= 2.0f;

	/**
	 * Falls from 1 to 0 at 0.5 per second during charge up (2 seconds) and climbs back at 0.75 per
	 * second during charge down (about 1.33 seconds). Reaching 0 opens the ability overlay;
	 * reaching 1 ends the attack.
	 */
	float	m_otherColour		= 1.0f;
	float	m_changeColourSpeedToRed	= 0.5f;
	float	m_changeColourSpeedNormal	= 0.75f;
	/**
	 * Fades at 2 per second once dead and is applied as the weapon sprite's alpha, so the weapon
	 * is gone after 0.5 seconds.
	 */
	float	m_deathAlpha				= 1.0f;

	int		m_state					= 0; // 0 = idle, 1 = fireball attack, 2 = glyph bomb attack.
	/**
	 * Idle advances this 1 to 2 to 3 to 1; 3 only resets it to 1 without attacking, so fireball
	 * and glyph bomb attacks alternate.
	 */
	int		m_nextAttackState		= 1;

	BasicSprite	m_slashAttack;
	
	/**
	 * Counts minion releases: 0 before any, 1 after the 66% threshold, 2 after the 33% one.
	 */
	int		m_enemyReleaseCounter	= 0;

	//AI timers.
	float	m_waitForFireballAttackCooldown			= 10.0f;
	float	m_waitForGlyphBombAttackCooldown		= 10.0f;
	float	m_waitForAttack3Cooldown				= 3.0f;
	/**
	 * Each attack timer counts down only while it is the next attack, so the first fireball attack
	 * comes after 10 idle seconds.
	 */
	float	m_waitForFireballAttackTimer			= m_waitForFireballAttackCooldown;
	float	m_waitForGlyphBombAttackTimer			= m_waitForGlyphBombAttackCooldown;
	float	m_waitForAttack3Timer					= m_waitForAttack3Cooldown;

	//AI state 1 charge up variables.
	boolean m_chargingUp			= false;
	boolean m_chargingDown			= false;
	boolean m_shotFireballs			= false;
	/**
	 * Seconds the charge-up holds after the colour value reaches 0, before charge-down starts.
	 */
	float 	m_arrowGlyphDuration		= 2.75f;
	float	m_arrowGlyphTimer			= m_arrowGlyphDuration;
	float	m_arrowGlyphAlpha			= 0.0f;
	boolean	m_arrowGlyphFadingIn			= false;
	/**
	 * Subtracted from speed when an inward shot starts and added back once it fires; at 0 movement
	 * is unchanged.
	 */
	float	m_fireballShootingMovementPenalty	= 0.0f;
	int		m_numRingParts					= 18;
	int		m_numArrowGlyphs				= 4;
	/**
	 * Integer division sets the angle gaps: 360/4 = 90 and 360/18 = 20, but 360/25 = 14, so the 25
	 * fireballs span 336 degrees rather than a full circle.
	 */
	int		m_numFireballs					= 25;
	float	m_fireballDamageMultiplier		= 2.5f;
	float	m_poolDamageMultiplier			= 1.45f;
	float	m_arrowGlyphMaxSize				= 0.75f;
	float	m_arrowGlyphMinSize				= 0.45f;
	boolean	m_glyphScalingUp				= true;
	float	m_glyphAlphaMax					= 0.8f;
	BasicSprite[] m_arrowGlyphs;
	ProjectileFirebreath[] m_fireballs;
	BasicSprite[] m_ringParts;
	/**
	 * Fireballs start at this distance from the boss; glyphs attach 10 units further out, and ring
	 * parts at the same distance.
	 */
	float	m_fireballStartPositionOffset	= 210.0f;
	/**
	 * Glyphs hang off m_invisibleSprite, which Logic rotates at 75 degrees per second during state
	 * 1. Ring parts hang off m_invisibleSprite2, which is never rotated, so the ring stays still.
	 */
	BasicSprite	m_invisibleSprite;
	BasicSprite	m_invisibleSprite2;
	boolean	m_shootingOutwards				= true;
	/**
	 * flip(true, true) toggles orientation, so this flag records whether glyph and fireball
	 * sprites are in the inward orientation and prevents flipping them twice.
	 */
	boolean	m_isGlyphFlipped				= false;
	ParticleSystem[] m_particleSmokeSmall;
	ProjectileAcidPool m_pool;
	EnemyBoss4GlyphBomb	m_glyphBomb;
	
	public EnemyBoss4()
	{
		super("gameBoss4");	
		m_baseDistanceOffset = 5.0f;
			
		m_weapon = new WeaponIcon(this, "gameBoss4Weapon", 0, 0);
		m_weapon.m_stabOffsetMax = 40.0f;
		m_weapon.m_limitRotation = false;
		m_weapon.m_weaponAnimations = true;
		
		m_weapon.m_arm1 = new BasicSprite("gameBoss4Arm", 0, 0);
		m_weapon.m_arm1.SetAttachment(m_weapon, 50.0f, 165.0f);

		m_calculateTargetCombatPointCoolDown = 0.2f;
		
		m_activateHitFlash = false;
		
		m_healthBarScaleX = 1.75f;
		m_healthBarScaleY = 1.75f;
		m_healthBarOffsetX = 21.0f;
		m_healthBarOffsetY = 2.5f;
		m_healthBarBackgroundOffset = 74.0f;
		
		CalculateHealth();
		
		// Slash sprite rides on the weapon and turns with it; Attack starts its animation and
		// Logic advances and stops it.
		m_slashAttack = new BasicSprite(4, "gameSlashAttack", 200, 500, 0, 0, 31, 19);
		m_slashAttack.m_sprite.setScale(2.0f);
		m_slashAttack.m_animSpeed = 0.135f;
		m_slashAttack.SetAttachment(m_weapon, 68.0f, 110.0f);
		m_slashAttack.m_rotateWithParent = true;
		
		m_weaponOffsetRotation	= 53.0f;
		m_weaponOffsetScalar = 80.0f;
		
		m_selectionCircle.m_maxSize = 2.7f * Globals.GetInstance().g_graphicsScaleDown;
		m_targetSprite.m_sprite.setScale(2.2f * Globals.GetInstance().g_graphicsScaleDown);
		
		// Multiplying by 1.0 leaves the radius as set by the base class; m_radius mirrors it.
		m_circle.radius *= 1.0f;
		m_radius = m_circle.radius;
		
		m_setWeaponColour = false;
		
		m_invisibleSprite = new BasicSprite("gameInvisibleSprite", (int)GetX(), (int)GetY());
		m_invisibleSprite2 = new BasicSprite("gameInvisibleSprite", (int)GetX(), (int)GetY());
		m_arrowGlyphs = new BasicSprite[m_numArrowGlyphs];
		
		float angleGap = 360 / m_numArrowGlyphs;
		float currentRotationOffset = 0.0f;
		for (int i = 0; i < m_numArrowGlyphs; i++)
		{
			// Each glyph is placed at the next 90-degree step around the anchor and faces it with
			// a 90-degree offset, starting at maximum scale.
			m_arrowGlyphs[i] = new BasicSprite("gameGlyphMage3", (int)GetX(), (int)GetY());
			m_arrowGlyphs[i].SetAttachment(m_invisibleSprite, -m_fireballStartPositionOffset - 10.0f, currentRotationOffset);
			currentRotationOffset += angleGap;
			
			m_arrowGlyphs[i].m_faceParent = true;
			m_arrowGlyphs[i].m_faceParentAngleOffset = 90.0f;
			m_arrowGlyphs[i].SetScale(m_arrowGlyphMaxSize);
		}
		
		m_fireballs = new ProjectileFirebreath[m_numFireballs];
		for (int i = 0; i < m_numFireballs; i++)
		{
			m_fireballs[i] = new ProjectileFirebreath("gameBoss4FirePool");
			m_fireballs[i].m_rotateWithCaster = false;
			m_fireballs[i].m_useAbsoluteRotation = true;
			m_fireballs[i].m_sprite.flip(true, true);
			// A 3-second lifetime at speed 260 gives each fireball a range of about 780 units.
			m_fireballs[i].m_lifeTime = 3.0f;
			m_fireballs[i].m_lifeTimeTimer = m_fireballs[i].m_lifeTime;
			m_fireballs[i].m_speed = 260.0f;
		}
		
		m_ringParts = new BasicSprite[m_numRingParts];
		angleGap = 360 / m_numRingParts;
		currentRotationOffset = 0.0f;
		for (int i = 0; i < m_numRingParts; i++)
		{
			m_ringParts[i] = new BasicSprite("gameBoss4Ring", 0, 0);
			m_ringParts[i].SetAttachment(m_invisibleSprite2, -m_fireballStartPositionOffset, currentRotationOffset);
			m_ringParts[i].m_faceParent = true;
			currentRotationOffset += angleGap;
		}
		
		// The pool's radius of 210 matches the fireball start offset, so the inward attack covers
		// the ring the fireballs mark.
		m_pool = new ProjectileAcidPool("gameEnemyBoss2ProjectileHead", "gameBoss4FirePool", 230);
		m_pool.m_poisonDuration = 2.0f;
		m_pool.m_poisonApplicationCooldown = 0.9f;
		m_pool.m_circleRadius = 210;
		m_pool.m_poisonCircle.m_sprite.setScale(4.0f);
		m_pool.m_circle.radius = 210.0f;
		
		// One smoke system per fireball, so every spawn point can puff at the same moment.
		m_particleSmokeSmall = new ParticleSystem[m_numFireballs];
		for (int i = 0; i < m_numFireballs; i++)
		{
			m_particleSmokeSmall[i] = new ParticleSystem("gameParticleDeathDust", 7);
			m_particleSmokeSmall[i].m_emittOnce = true;
			m_particleSmokeSmall[i].SetScale(0.5f);
			
			m_particleSmokeSmall[i].m_systemDuration = 0.25f;
			m_particleSmokeSmall[i].m_emittInterval = 0.035f;
			m_particleSmokeSmall[i].m_particlesToEmittPerInterval = 7;

			m_particleSmokeSmall[i].m_particleLifetimeMin = 0.2f;
			m_particleSmokeSmall[i].m_particleLifetimeVariance = 0.075f;
			
			m_particleSmokeSmall[i].m_particleMoveSpeedMin = 35;
			m_particleSmokeSmall[i].m_particleMoveSpeedVariance = 15;
			
			m_particleSmokeSmall[i].m_particleRotateSpeedMin = 40;
			m_particleSmokeSmall[i].m_particleRotateSpeedVariance = 25;
			m_particleSmokeSmall[i].m_particleFadeSpeed = 2.0f;
		}
		
		m_glyphBomb	= new EnemyBoss4GlyphBomb();
		
		SetEntityHiResScale();
	}
	
	@Override
	void SetCriticalStats(int absoluteLevel)
	{
		m_enemyType	= 0;
    	m_entityIndex = 205;
    	m_combatPointScalar = 1.5f;
    	
    	m_tacticsSprite.m_sprite.setScale(1.75f);
    	
    	m_circleForTouch.radius *= 0.85f;
    	
    	m_autoCooldown = 1.35f; 
		m_speedOriginal = 47.0f;    
		m_speedCurrent = m_speedOriginal;
		
		//Override the base stats a bit.
		float damageMultiplier = 2.5f;
		// Health and damage come from the level tables and are then scaled, e.g. a table health of
		// 100 becomes 850.
		float healthMultiplier = 8.5f;
    	m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
    	m_damageBaseMin *= damageMultiplier;
    	m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
    	m_damageBaseMax *= damageMultiplier;
    	m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
    	m_maxHealth *= healthMultiplier;
    	m_currentHealth = m_maxHealth;
	}
	
	@Override
	void ApplyDamage(int damageToTake, boolean showCritParticle)
	{
		// Base damage is applied first so the threshold checks see the new health. The float cast
		// avoids integer division of the health ratio.
		super.ApplyDamage(damageToTake, showCritParticle);
		if (!m_dead)
		{
			switch (m_enemyReleaseCounter)
			{
			// Only one threshold is handled per call. A single hit dropping health from full to
			// 20% releases level 1 now and level 2 on the next damage taken.
			case 0:
				if ((float)(m_currentHealth) / m_maxHealth <= 0.66f)
				{
					Globals.GetInstance().g_enemyManager.ActivateEnemyBossLevel(1);
					m_enemyReleaseCounter++;
				}
				break;
			case 1:
				if ((float)(m_currentHealth) / m_maxHealth <= 0.33f)
				{
					Globals.GetInstance().g_enemyManager.ActivateEnemyBossLevel(2);
					m_enemyReleaseCounter++;
				}
				break;
			}
		}
		else
		{
			//All minion enemies must die if boss dies.
			Globals.GetInstance().g_enemyManager.InstantKillAllEnemiesNotOnScreenExceptSelf(this);
		}
	}
	
	@Override
	void RenderPreModel()
	{
		// Drawn before the model so the poison and bomb appear beneath the boss; the pool is drawn
		// even after death.
		m_pool.RenderPoison();
		
		if (!m_dead)
			m_glyphBomb.Render();
	}
	
	@Override
	public void Render()
	{
		
		// Fireballs are drawn before the boss body so it overlaps them.
		for (int i = 0; i < m_numFireballs; i++)
		{
			m_fireballs[i].Render();
		}

		super.Render();
		
		//Render the charge up visuals.
		if (m_chargingUp || m_chargingDown)
		{
			// Ring and glyphs are only shown in state 1 while charging, tinted yellow with the
			// shared fading alpha.
			if (!m_dead)
			{
				switch (m_state)
				{
				case 1:
					for (int i = 0; i < m_numRingParts; i++)
					{
						m_ringParts[i].m_sprite.setColor(1.0f, 1.0f, 0.0f, m_arrowGlyphAlpha);
						m_ringParts[i].Render();
					}
					for (int i = 0; i < m_numArrowGlyphs; i++)
					{
						m_arrowGlyphs[i].m_sprite.setColor(1.0f, 1.0f, 0.0f, m_arrowGlyphAlpha);
						m_arrowGlyphs[i].Render();
					}
					break;
				}
			}
		}
		
		for (int i = 0; i < m_numFireballs; i++)
			m_particleSmokeSmall[i].Render();
		
		// The health bar is drawn last so it sits on top, and is hidden once dead.
		if (!m_dead)
		{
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
	
	@Override
	public void Attack()
	{
		// m_state only ever takes 0, 1 or 2 here, so melee is allowed during every state whenever
		// the base class reports readiness.
		if (m_state == 0 || m_state == 1 || m_state == 2)
		{
			if (super.IsReadyToAttack())
			{
				m_slashAttack.SetPlayingAnimation(true);
				super.Attack();
			}
		}
	}
	
	@Override
	void Die()
	{
		//Check to see if some achievements were acquired here.
		if (Globals.GetInstance().g_enemyManager.GetEnemyFromCurrentWave(1).m_dead == false &&
			Globals.GetInstance().g_enemyManager.GetEnemyFromCurrentWave(2).m_dead == false)
		{
			GlobalAchievements.GetInstance().Unlock_DefeatTizrialNoDefeatingMinions();
		}
		
		super.Die();
	}
	
	void SetCombatPoints()
	{
		// Eight points spaced around the boss: axis points at 88 times the scalar (132 with scalar
		// 1.5) and diagonal ones at 59 times it on each axis (88.5).
		m_combatPoints[0].SetPosition(GetX(), 					GetY() + (m_combatPointScalar * 88.0f));
		m_combatPoints[1].SetPosition(GetX() + (m_combatPointScalar * 59.0f), 	GetY() + (m_combatPointScalar * 59.0f));
		m_combatPoints[2].SetPosition(GetX() + (m_combatPointScalar * 88.0f),	GetY());
		m_combatPoints[3].SetPosition(GetX() + (m_combatPointScalar * 59.0f),	GetY() - (m_combatPointScalar * 59.0f));
		m_combatPoints[4].SetPosition(GetX(), 					GetY() - (m_combatPointScalar * 88.0f));
		m_combatPoints[5].SetPosition(GetX() - (m_combatPointScalar * 59.0f), 	GetY() - (m_combatPointScalar * 59.0f));
		m_combatPoints[6].SetPosition(GetX() - (m_combatPointScalar * 88.0f),	GetY());
		m_combatPoints[7].SetPosition(GetX() - (m_combatPointScalar * 59.0f),	GetY() + (m_combatPointScalar * 59.0f));
		
	}
	
	@Override
	public void Logic(float deltaT)
	{
		//Play the attack animation.
		if (m_slashAttack.IsPlayingAnimation())
		{
			m_slashAttack.PlayAnimation(deltaT);
		
			// The animation stops once the current frame is one past the last frame.
			if (m_slashAttack.GetCurrentFrame() - 1 == m_slashAttack.GetNumFrames())
				m_slashAttack.SetPlayingAnimation(false);
		}
		
		m_calculateTargetCombatPointTimer -= deltaT;
		// Closest combat point is recalculated every 0.2 seconds rather than every frame.
		if (m_calculateTargetCombatPointTimer <= 0.0f)
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		//Logic for active boss attack.
		switch (m_state)
		{
		
		// Bomb logic sits outside the petrify check, so an active bomb keeps running while the
		// boss is petrified.
		case 2:
			if (m_glyphBomb.m_active && !m_dead)
			{
				m_glyphBomb.Logic(deltaT);
			}
			break;
		}
		
		// While petrified no state changes happen and no attack timers count down.
		if (!m_petrified)
		{
			//Think.
			switch (m_state)
			{
			case 0: //Idle.
				if (!m_dead)
				{
					switch (m_nextAttackState)
					{
					case 1:
						m_waitForFireballAttackTimer -= deltaT;
						if (m_waitForFireballAttackTimer <= 0.0f)
						{
							m_state = 1;
							m_nextAttackState = 2;
							m_arrowGlyphTimer = m_arrowGlyphDuration;
							m_chargingUp = true;
							m_arrowGlyphFadingIn = true;
							m_shotFireballs = false;
							// A coin flip picks the direction. Outward flips sprites back if
							// needed and resets fireball lifetime to 3; inward flips them and
							// marks the fireballs to fire inwards.
							if (Globals.GetInstance().g_random.nextBoolean())
							{
								//Shoot outwards.
								if (m_isGlyphFlipped)
								{
									for (int i = 0; i < m_numArrowGlyphs; i++)
									{
										m_arrowGlyphs[i].m_sprite.flip(true, true);
									}
									
									for (int i = 0; i < m_numFireballs; i++) //Also reset the lifetime of shooting the projectile.
									{
										m_fireballs[i].m_sprite.flip(true, true);
										m_fireballs[i].m_lifeTime = 3.0f;
										m_fireballs[i].m_fireInwards = false;
									}
									m_isGlyphFlipped = false;
								}
								m_shootingOutwards = true;
							}
							else
							{
								//Shoot inwards.
								if (!m_isGlyphFlipped)
								{
									for (int i = 0; i < m_numArrowGlyphs; i++)
									{
										m_arrowGlyphs[i].m_sprite.flip(true, true);
									}
									
									//Set fireballs to shoot inwards.
									for (int i = 0; i < m_numFireballs; i++)
									{
										m_fireballs[i].m_fireInwards = true;
										m_fireballs[i].m_sprite.flip(true, true);
									}
									
									m_isGlyphFlipped = true;
								}
								m_speedCurrent -= m_fireballShootingMovementPenalty;
								m_shootingOutwards = false;
							}
						}
						break;
					case 2:
						m_waitForGlyphBombAttackTimer -= deltaT;
						if (m_waitForGlyphBombAttackTimer <= 0.0f)
						{
							m_state = 2;
							m_nextAttackState = 3;
							// Damage is fixed at activation from the current derived damage.
							m_glyphBomb.Activate(this, (int)(GetDerivedDamageDone() * m_glyphBombDamageMultiplier));
						}
						break;
					case 3:
						m_nextAttackState = 1;
						//Nothing yet.
						break;
					}
				}

				break;
				
			case 1:
				if (m_chargingUp)
				{
					if (m_otherColour > 0.0f)
					{
						m_otherColour -= m_changeColourSpeedToRed * deltaT;
						// Crossing below zero clamps to 0 and activates the overlay exactly once
						// per charge-up.
						if (m_otherColour < 0.0f)
						{
							m_otherColour = 0.0f;
							
							if (!m_dead)
								Globals.GetInstance().g_abilityUseOverlay.Activate();
						}
					}
					else
					{
						m_arrowGlyphTimer -= deltaT;
						if (m_arrowGlyphTimer <= 0.0f)
						{
							m_chargingUp = false;
							m_chargingDown = true;
						}
					}
					
					if (m_arrowGlyphFadingIn)
					{
						// Alpha rises at 2 per second and reaches the 0.8 cap in 0.4 seconds.
						m_arrowGlyphAlpha += 2.0f * deltaT;
						if (m_arrowGlyphAlpha > m_glyphAlphaMax)
						{
							m_arrowGlyphAlpha = m_glyphAlphaMax;
							m_arrowGlyphFadingIn = false;
						}
					}
					
					float glyphSize;
					// Scale is read back from the first glyph and pulses between 0.45 and 0.75 at
					// 0.3 per second, one second each way. The glyphs start at the maximum, so the
					// first frame clamps and reverses the direction.
					glyphSize = m_arrowGlyphs[0].m_sprite.getScaleX();
					if (m_glyphScalingUp)
					{
						glyphSize += 0.3f * deltaT;
						if (glyphSize > m_arrowGlyphMaxSize)
						{
							glyphSize = m_arrowGlyphMaxSize;
							m_glyphScalingUp = false;
						}
					}
					else
					{
						glyphSize -= 0.3f* deltaT;
						if (glyphSize < m_arrowGlyphMinSize)
						{
							glyphSize = m_arrowGlyphMinSize;
							m_glyphScalingUp = true;
						}
					}
					
					for (int i = 0; i < m_numArrowGlyphs; i++)
					{
						m_arrowGlyphs[i].m_sprite.setScale(glyphSize);
					}
				}
				else if (m_chargingDown)
				{
					// From 0.8 the alpha reaches 0 after 0.4 seconds, then the shot fires once,
					// guarded by m_shotFireballs.
					m_arrowGlyphAlpha -= 2.0f * deltaT;
					if (m_arrowGlyphAlpha < 0.0f)
					{
						m_arrowGlyphAlpha = 0.0f;
						
						if (!m_shotFireballs)
						{
							//Calculate angle gap between fireballs.
							float angleGap = 360 / m_numFireballs;
							float currentRotationOffset = 0.0f;
							for (int i = 0; i < m_numFireballs; i++)
							{
								if (m_shootingOutwards)
								{
									if (!m_dead)
										m_fireballs[i].Fire((int)(GetDerivedDamageDone() * m_fireballDamageMultiplier), this, currentRotationOffset, m_fireballStartPositionOffset);
								}
								else
								{
									// Inward shots only position each fireball at the opposite
									// angle and do not call Fire; smoke still puffs at those
									// positions.
									m_fireballs[i].CalculateShootingPosition(this, currentRotationOffset - 180.0f, m_fireballStartPositionOffset);
								}
									
								if (!m_dead)
									m_particleSmokeSmall[i].Emitt(m_fireballs[i].GetX(), m_fireballs[i].GetY(), null);
								
								currentRotationOffset += angleGap;
							}
							m_shotFireballs = true;
							
							if (!m_shootingOutwards)
							{
								m_speedCurrent += m_fireballShootingMovementPenalty;
								
								//Floor explosion, fire inwards.
								if (!m_dead)
									m_pool.Fire(GetX(), GetY(), (int)((float)GetDerivedDamageDone() * m_poolDamageMultiplier), this, GetX(), GetY());
							}
						}
					}
					// Colour recovery runs alongside the alpha fade and takes about 1.33 seconds,
					// longer than the 0.4-second fade, so the shot always fires before the attack
					// ends and m_state returns to 0.
					if (m_otherColour < 1.0f)
					{
						m_otherColour += m_changeColourSpeedNormal * deltaT;
						if (m_otherColour > 1.0f)
							m_otherColour = 1.0f;
					}
					else
					{
						m_move = true;
						m_chargingDown = false;
						m_state = 0;
						m_waitForFireballAttackTimer = m_waitForFireballAttackCooldown;
					}
				}
				break;
				
			case 2:
				//Glyph bomb attack.
				if (!m_glyphBomb.m_active)
				{
					// Once the bomb deactivates itself, go idle and restart the glyph cooldown.
					m_state = 0;
					m_waitForGlyphBombAttackTimer = m_waitForGlyphBombAttackCooldown;
				}
				break;
			}
		}
		else
		{
			if (m_justStartedPetrify)
			{
				m_justStartedPetrify = false;
			}
		}
		
		//Allow pool to update its timers.
		m_pool.Logic(deltaT);
		
		if (m_justFinishedPetrify)
		{
			m_justFinishedPetrify = false;
		}
		
		for (int i = 0; i < m_numFireballs; i++)
			m_particleSmokeSmall[i].Logic(deltaT);
		
		// Anchors are moved after the base update so glyphs and ring follow the boss's new
		// position this frame.
		super.Logic(deltaT);
		
		//Set the positions of the invisible sprites.
		m_invisibleSprite.SetPosition(GetX(), GetY());
		m_invisibleSprite2.SetPosition(GetX(), GetY());

		if (m_state == 1)
			m_invisibleSprite.Rotate(75.0f * deltaT);
		
		if (m_dead)
		{
			m_deathAlpha -= 2.0f * deltaT;
			if (m_deathAlpha <= 0.0f)
				m_deathAlpha = 0.0f;
			m_weapon.m_weaponSprite.SetColour(m_weapon.m_sprite.getColor().r, m_weapon.m_sprite.getColor().g, m_weapon.m_sprite.getColor().b, m_deathAlpha);
		}
		
		// Fireballs update last, including after death, so shots already fired finish their
		// flight.
		for (int i = 0; i < m_numFireballs; i++)
		{
			m_fireballs[i].Logic(deltaT);
		}
	}
}

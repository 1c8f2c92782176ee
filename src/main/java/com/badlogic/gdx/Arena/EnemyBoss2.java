/*
 * A boss enemy that cycles through a melee slash, a spinning whirlwind that deals area damage
 * three times, and a glyph attack that marks three of twelve grid points and fires acid
 * projectiles at them. Logic runs a state machine: in m_state 0 it counts down the cooldown chosen
 * by m_nextAttackState (1 whirlwind, 2 glyph, 3 back to 1), state 1 runs the whirlwind, and state
 * 2 idles until the glyph block at the end of Logic fires and returns it to 0. ApplyDamage
 * releases further boss-level enemies at two health thresholds. Rendering draws glyphs and poison
 * pools before the model, then the spinning sword, weapon particles, projectiles and health bar.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class EnemyBoss2 extends EnemyBase
{
	/**
	 * Green and blue channel applied to the body and weapon: 1 is normal colour, 0 is full red.
	 * The whirlwind charge lowers it and the cooldown raises it back.
	 */
	float m_otherColour = 1;
	float m_changeColourSpeedToRed = 0.5f;
	float m_changeColourSpeedNormal = 0.75f;
	float m_deathAlpha = 1;
	
	/**
	 * 0 = free to move and slash, 1 = whirlwind in progress, 2 = waiting for the glyph shot;
	 * Attack only slashes in state 0.
	 */
	int m_state;
	
	/**
	 * Which special attack state 0 is counting down to; it advances 1 -> 2 -> 3, and 3 immediately
	 * wraps back to 1.
	 */
	int m_nextAttackState;
	
	BasicSprite m_slashAttack;
	
	BasicSprite m_whirlwindSword;
	BasicSprite m_invisibleSprite;
	
	CircleCollision m_circleCollision;
	
	ProjectileAcidPool[]	m_fireballs;
	
	ParticleSystem m_particleSystemWeapon;
	
	/**
	 * Counts how many health thresholds have already released enemies (0, 1 or 2), so each
	 * threshold triggers once.
	 */
	int m_enemyReleaseCounter;
	
	public EnemyBoss2()
	{
		super("gameBoss2");
		m_state = 0;
		m_nextAttackState = 1;
		m_enemyReleaseCounter = 0;
		
		m_baseDistanceOffset = 5;
		
		m_weapon = new WeaponIcon(this, "gameBoss2Weapon", 0, 0);
		m_weapon.m_stabOffsetMax = 40;
		m_weapon.m_limitRotation = false;
		m_weapon.m_weaponAnimations = true;
		m_weapon.m_arm1 = new BasicSprite("gameBoss2Arm", 0, 0);
		m_weapon.m_arm1.SetAttachment(m_weapon, 53, 160);
		
		// Closest combat point is recalculated every 0.2 seconds in Logic rather than every frame.
		m_calculateTargetCombatPointCoolDown = 0.2f;	
			
		m_activateHitFlash = false;
		
		m_healthBarScaleX = 1.75f;
		m_healthBarScaleY = 1.75f;
		m_healthBarOffsetX = 21;
		m_healthBarOffsetY = 2.5f;
		m_healthBarBackgroundOffset = 88;
		
		CalculateHealth();	
		
		m_slashAttack = new BasicSprite(4, "gameSlashAttack", 200, 500, 0, 0, 31, 19);
		m_slashAttack.m_sprite.setScale(2);
		m_slashAttack.m_animSpeed = 0.135f;
		m_slashAttack.SetAttachment(m_weapon, 68, 110);
		m_slashAttack.m_rotateWithParent = true;
		
		m_weaponOffsetRotation = 59;
		m_weaponOffsetScalar = 90;
		
		m_selectionCircle.m_maxSize = 2.7f * Globals.GetInstance().g_graphicsScaleDown;
		m_targetSprite.m_sprite.setScale(2.2f * Globals.GetInstance().g_graphicsScaleDown);
		
		m_circle.radius *= 1;
		m_radius = m_circle.radius;
		
		m_setWeaponColour = false;
		
		m_waitForWhirlwindAttackCooldown = 9;
		m_waitForPoisonAttackCooldown = 12;
		m_waitForOrbAttackCooldown = 8;
		
		m_waitForWhirlwindAttackTimer = m_waitForWhirlwindAttackCooldown;
		m_waitForPoisonAttackTimer = m_waitForPoisonAttackCooldown;
		m_waitForOrbAttackTimer = m_waitForOrbAttackCooldown;
		
		m_redDuration = 0.7f;
		m_redTimer = m_redDuration;
		m_waitForWhirlwindDuration = 0.75f;
		m_waitForWhirlwindTimer = m_waitForWhirlwindDuration;
		m_waitingForWhirlwind = false;
		
		m_whirlwindDamageMultiplier = 2.5f;
		
		// The sword is attached to an invisible sprite kept at the boss position; rotating that
		// sprite swings the sword around the boss during the spin.
		m_whirlwindSword = new BasicSprite("gameWhirlwindAttackEnemy", (int)GetX(), (int)GetY());
		m_whirlwindSword.m_sprite.setScale(1.45f);
		
		m_invisibleSprite = new BasicSprite("gameInvisibleSprite", (int)GetX(), (int)GetY());
		m_whirlwindSword.SetAttachment(m_invisibleSprite, 55, 150);
		
		m_rotationAmount = 0;
		m_rotateSpeed = 500;
		m_alpha = 1;
		
		m_circleCollision = new CircleCollision(2,2,2);
		
		// Field initializers, including m_maxFireballs = 3 declared at the bottom, run before this
		// constructor body, so the arrays get three slots.
		m_fireballs = new ProjectileAcidPool[m_maxFireballs];
		m_glyphs = new BasicSprite[m_maxFireballs];
		
		for(int i=0; i<m_maxFireballs; i++)
		{
			m_fireballs[i] = new ProjectileAcidPool("gameEnemyBoss2ProjectileHead", "gameEnemyBoss2ElectricParticleGround");
			m_fireballs[i].m_circleAlphaOriginal = 0.3f;
			m_fireballs[i].m_groundCircleColour.set(0.5f, 1, 0.95f, m_fireballs[i].m_circleAlphaOriginal);
			m_fireballs[i].m_sprite.setColor(1,1,1,1);
			m_fireballs[i].m_speed = 220;
			m_fireballs[i].m_spin = true;
			m_fireballs[i].m_rotateSpeed = 350;
			m_fireballs[i].SetParticleMaxAlpha(0.65f);
			m_fireballs[i].SetCollisionCircleRadius(25);
			m_fireballs[i].m_poisonDamageMultiplier = 1;
			m_fireballs[i].m_poisonDuration = 4.8f;
			m_fireballs[i].m_poisonApplicationCooldown = 0.8f;
			m_fireballs[i].m_poisonTimer = m_fireballs[i].m_poisonDuration;
			
			// Glyphs start off screen and are only moved onto grid points when the glyph attack
			// begins.
			m_glyphs[i] = new BasicSprite("gameGroundWarning", -200, -200);
		}
		
		m_fireBombDamageMultiplier = 2.5f;
		
		m_particleSystemWeapon = new ParticleSystem("gameEnemyBoss2ElectricParticle", 20);
		m_particleSystemWeapon.SetAttachment(m_weapon, 105, 112);
		m_particleSystemWeapon.m_emittInterval = 0.5f;
		m_particleSystemWeapon.m_particlesToEmittPerInterval = 3;
		m_particleSystemWeapon.m_particleLifetimeMin = 0.9f;
		m_particleSystemWeapon.m_particleLifetimeVariance = 0.3f;
		m_particleSystemWeapon.m_particleMoveSpeedMin = 30;
		m_particleSystemWeapon.m_particleMoveSpeedVariance = 5;
		m_particleSystemWeapon.m_particleRotateSpeedMin = 30;
		m_particleSystemWeapon.m_particleRotateSpeedVariance = 10;
		m_particleSystemWeapon.m_particleFadeSpeed = 2;
		m_particleSystemWeapon.m_emittForever = true;
		m_particleSystemWeapon.SetParticleMaxAlpha(0.65f);
		// Emits forever from the weapon attachment; Render only draws it while the boss is active.
		m_particleSystemWeapon.Emitt(GetX(), GetY(), this);
		
		m_glyphOrder = new ArrayList<Integer>();
		
		m_numGlyphPositions = 12;
		
		m_glyphPositions = new Vector2[m_numGlyphPositions];
		for(int i=0; i<m_numGlyphPositions; i++)
		{
			m_glyphPositions[i] = new Vector2();
		}
		// Three columns and four rows of glyph points centred on the screen. With no extra
		// full-screen pixels xGap is 150 and yGap 160, so columns sit at centre -150, centre, +150
		// and rows at heightHalf +240, +80, -80, -240.
		int xGap = (int) (Globals.GetInstance().g_fullScreenExtraPixelsX * 0.65f) + 150;
		int yGap = (int) (Globals.GetInstance().g_fullScreenExtraPixelsY * 0.65f) + 160;

		int heightHalf = m_screenHeightHalf + 50;
		
		// Indices run row by row from the highest y row (0-2) to the lowest (9-11), left to right
		// in each row.
		m_glyphPositions[0].set(m_screenWidthHalf - xGap, heightHalf + (yGap*1.5f));
		m_glyphPositions[1].set(m_screenWidthHalf, heightHalf + (yGap*1.5f));
		m_glyphPositions[2].set(m_screenWidthHalf + xGap, heightHalf + (yGap*1.5f));
		m_glyphPositions[3].set(m_screenWidthHalf - xGap, heightHalf + (yGap*0.5f));
		m_glyphPositions[4].set(m_screenWidthHalf, heightHalf + (yGap*0.5f));
		m_glyphPositions[5].set(m_screenWidthHalf + xGap, heightHalf + (yGap*0.5f));
		m_glyphPositions[6].set(m_screenWidthHalf - xGap, heightHalf - (yGap*0.5f));
		m_glyphPositions[7].set(m_screenWidthHalf, heightHalf - (yGap*0.5f));
		m_glyphPositions[8].set(m_screenWidthHalf + xGap, heightHalf - (yGap*0.5f));
		m_glyphPositions[9].set(m_screenWidthHalf - xGap, heightHalf - (yGap*1.5f));
		m_glyphPositions[10].set(m_screenWidthHalf, heightHalf - (yGap*1.5f));
		m_glyphPositions[11].set(m_screenWidthHalf + xGap, heightHalf - (yGap*1.5f));
		
		SetEntityHiResScale();
	}

	@Override
	void SetCriticalStats(int absoluteLevel)
	{
		m_enemyType = 0;
		m_entityIndex = 202;
		
		m_combatPointScalar = 1.5f;
		
		m_tacticsSprite.m_sprite.setScale(1.75f);
		m_circleForTouch.radius *= 0.85f;
		m_autoCooldown = 1.35f;
		m_speedOriginal = 47;
		m_speedCurrent = m_speedOriginal;
		
		// Levelled base values are scaled for the boss: for example a levelled health of 100
		// becomes 700 and a levelled damage range of 4-6 becomes 12-18.
		float damageMultiplier = 3;
		float healthMultiplier = 7;
		
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
		m_damageBaseMin *= damageMultiplier;
		m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
		m_damageBaseMax *= damageMultiplier;
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth *= healthMultiplier;
		m_currentHealth = m_maxHealth;
	}
	
	@Override
	void ApplyDamage(int a_damage, boolean a_crit)
	{
		// The base call updates health and m_dead first, so the thresholds below see the post-hit
		// health.
		super.ApplyDamage(a_damage, a_crit);
		
		if(m_dead == false)
		{
			// Only one threshold is checked per hit: if one hit drops health from full to 20%,
			// level 1 is released now and level 2 waits for the next damage.
			switch(m_enemyReleaseCounter)
			{
			case 0:
				// 100 -> 66%
				if((float)m_currentHealth / (float)m_maxHealth <= 0.66f)
				{
					Globals.GetInstance().g_enemyManager.ActivateEnemyBossLevel(1);
					++m_enemyReleaseCounter;
				}
				break;
			
			case 1:
				// 66 -> 33%
				if((float)m_currentHealth / (float)m_maxHealth <= 0.33f)
				{
					Globals.GetInstance().g_enemyManager.ActivateEnemyBossLevel(2);
					++m_enemyReleaseCounter;
				}
				break;
			}
		}
		else
		{
			// On the killing hit every other enemy not on screen is removed at once.
			Globals.GetInstance().g_enemyManager.InstantKillAllEnemiesNotOnScreenExceptSelf(this);
		}
	}
	
	@Override
	void RenderPreModel()
	{
		// Glyphs are drawn before the model so the boss appears over them, and stop drawing once
		// the boss is dead.
		if(m_glyphActive)
		{
			if(m_dead == false)
			{
				for(int i=0; i<m_maxFireballs; i++)
				{
					m_glyphs[i].m_sprite.setColor(1, 1, 1, m_glyphAlpha);
					m_glyphs[i].Render();
				}
			}
		}
		
		for(int i=0; i<m_maxFireballs; i++)
		{
			// Poison pools are drawn under the model for every projectile, whether the boss is
			// alive or not.
			m_fireballs[i].RenderPoison();
		}
	}
	
	@Override
	public void Render()
	{
		if(m_dead == false)
		{
			if(m_isWhirlwinding)
			{
				m_whirlwindSword.Render();
			}
		}
		
		super.Render();
		
		if(m_dead)
		{
			// While dead, the weapon particles take the body sprite's alpha so they fade out along
			// with it.
			m_particleSystemWeapon.SetAlpha(m_sprite.getColor().a);
		}
		
		if(m_isActive)
		{
			m_particleSystemWeapon.Render();
		}
		
		for(int i=0; i<m_maxFireballs; i++)
		{
			m_fireballs[i].Render();
		}
		
		if(m_dead == false)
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
		// The melee slash is only allowed outside the whirlwind and glyph states, and only when
		// the base class reports the attack is ready.
		if(m_state == 0)
		{
			if(super.IsReadyToAttack())
			{
				m_slashAttack.SetPlayingAnimation(true);
				super.Attack();
			}
		}
	}
	
	/**
	 * Eight points around the boss, clockwise from straight up: axis points are 88 * scalar away
	 * and diagonals 59 * scalar on each axis. With scalar 1.5 the axis points are 132 units out.
	 */
	void SetCombatPoints()
	{
		m_combatPoints[0].SetPosition(GetX(), GetY() + (m_combatPointScalar * 88));
		m_combatPoints[1].SetPosition(GetX() + (m_combatPointScalar * 59), GetY() + (m_combatPointScalar * 59));
		m_combatPoints[2].SetPosition(GetX() + (m_combatPointScalar * 88), GetY()); 
		m_combatPoints[3].SetPosition(GetX() + (m_combatPointScalar * 59), GetY() - (m_combatPointScalar * 59));
		m_combatPoints[4].SetPosition(GetX(), GetY() - (m_combatPointScalar * 88));
		m_combatPoints[5].SetPosition(GetX() - (m_combatPointScalar * 59), GetY() - (m_combatPointScalar * 59));
		m_combatPoints[6].SetPosition(GetX() - (m_combatPointScalar * 88), GetY());
		m_combatPoints[7].SetPosition(GetX() + (-m_combatPointScalar * 59), GetY() + (m_combatPointScalar * 59));
	}
	
	@Override
	public void Logic(float a_dt)
	{
		if(m_slashAttack.IsPlayingAnimation())
		{
			m_slashAttack.PlayAnimation(a_dt);
			// The slash animation is stopped once the frame counter has gone one past the last
			// frame.
			if(m_slashAttack.GetCurrentFrame()-1 == m_slashAttack.GetNumFrames())
			{
				m_slashAttack.SetPlayingAnimation(false);
			}
		}
		
		m_calculateTargetCombatPointTimer -= a_dt;
		
		if(m_calculateTargetCombatPointTimer <= 0)
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		// While petrified the whole attack state machine is frozen; projectiles and glyph visuals
		// below still update.
		if(m_petrified == false)
		{
			switch(m_state)
			{
			case 0:
				if(m_dead == false)
				{
					switch(m_nextAttackState)
					{
					case 1:
						m_waitForWhirlwindAttackTimer -= a_dt;
						if(m_waitForWhirlwindAttackTimer <= 0)
						{
							// Entering state 1 starts a 0.75 second wait before the red charge-up
							// begins.
							m_waitingForWhirlwind = true;
							m_state = 1;
							m_nextAttackState = 2;
						}
						break;
					
					case 2:
						m_waitForPoisonAttackTimer -= a_dt;
						if(m_waitForPoisonAttackTimer <= 0)
						{
							if(m_glyphActive == false)
							{
								// Picks three distinct grid points: each draw takes a random slot
								// from the remaining list and removes it, so the bound shrinks 12,
								// 11, 10 and no point is reused.
								ResetGlyphOrder();
								int startingIndexAmount = m_numGlyphPositions;
								for(int i=0; i<m_maxFireballs; i++)
								{
									int randomIndex = Globals.GetInstance().g_random.nextInt(startingIndexAmount);
									
									m_glyphs[i].SetPosition(m_glyphPositions[m_glyphOrder.get(randomIndex)].x, m_glyphPositions[m_glyphOrder.get(randomIndex)].y);
									m_glyphOrder.remove(randomIndex);
									startingIndexAmount--;
								}
								
								// The boss stops moving while the glyphs fade in and the shot is
								// pending.
								m_weapon.m_forcedSwingDirection = 0;
								m_move = false;
								m_glyphAlpha = 0;
								m_glyphTimer	 = m_glyphDuration;
								m_waitFadeOutTimer = m_waitFadeOutDuration;
								m_shotFired = false;
								m_glyphActive = true;
								m_glyphFadingIn = true;
								m_state = 2;
								m_nextAttackState = 3;
							}
						}
						break;
					
					case 3:
						m_nextAttackState = 1;
						break;
					}
				}
				break;
			
			case 1://whirlwind attack
				
				if(m_waitingForWhirlwind)
				{
					m_waitForWhirlwindTimer -= a_dt;
					if(m_waitForWhirlwindTimer <= 0)
					{
						m_redTimer = m_redDuration;
						// Movement speed drops by the penalty for the whole whirlwind and is
						// restored when the spin fades out.
						m_chargingUp = true;
						m_reachedTarget = true;
						m_waitingForWhirlwind = false;
						
						m_speedCurrent -= m_whirlwindMovementPenalty;
					}
				}
				
				if(m_chargingUp)
				{
					if(m_otherColour > 0)
					{
						// At 0.5 per second the colour reaches full red after 2 seconds; the spin
						// starts at that moment.
						m_otherColour -= m_changeColourSpeedToRed * a_dt;
						if(m_otherColour < 0)
						{
							m_otherColour = 0;
							// If the boss died during the charge-up the colour still turns red but
							// no spin begins.
							if(m_dead == false)
							{
								m_rotationAmount = 0;
								m_alpha = 1;
								m_weapon.m_logicPaused = true;
								m_pauseAutoCooldown = true;
								m_whirlwindSword.m_sprite.setColor(1, 1, 1, 1);
								m_whirlwindSword.SetPosition(GetX(), GetY());
								// The weapon's current angle is stored so the weapon can be put
								// back to it once the spin ends.
								m_originalRotation = m_weapon.m_sprite.getRotation();
								m_whirlwindSword.m_sprite.setRotation(m_originalRotation);
								m_invisibleSprite.m_sprite.setRotation(m_originalRotation);
								m_timesAppliedDamage = 0;
								Globals.GetInstance().g_abilityUseOverlay.Activate();
								m_isWhirlwinding = true;
								Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundEnemyDragonFirebreathStart, 0.2f);
							}
						}
						m_sprite.setColor(1, m_otherColour, m_otherColour, 1);
						m_weapon.m_weaponSprite.SetColour(1, m_otherColour, m_otherColour, 1);
					}
					else
					{
						// Full red is held for m_redDuration (0.7 s) before fading back to normal.
						m_redTimer -= a_dt;
						if(m_redTimer <= 0)
						{
							m_chargingUp = false;
							m_chargingDown = true;
						}
					}	
				}
				else if(m_chargingDown)
				{
					if(m_otherColour < 1)
					{
						// At 0.75 per second the return to normal colour takes about 1.33 seconds.
						m_otherColour += m_changeColourSpeedNormal * a_dt;
						if(m_otherColour > 1)
						{
							m_otherColour = 1;
						}
						m_sprite.setColor(1, m_otherColour, m_otherColour, 1);
						m_weapon.m_weaponSprite.SetColour(1, m_otherColour, m_otherColour, 1);
					}
					else
					{
						// State 0 is only resumed once the spinning sword has fully faded (m_alpha
						// reaches 0), so the colour fade and the spin may end in either order.
						if(m_alpha <= 0)
						{
							m_move = true;
							m_chargingDown = false;
							m_waitForWhirlwindTimer = m_waitForWhirlwindDuration;
							m_state = 0;
							m_waitForWhirlwindAttackTimer = m_waitForWhirlwindAttackCooldown;
						}
					}
				}
				
				if(m_isWhirlwinding)
				{
					// At 500 degrees per second the 1080-degree spin takes about 2.16 seconds.
					float rotateAmount = m_rotateSpeed * a_dt;
					m_rotationAmount += rotateAmount;
					
					// damage is applied three times during the spin
					if((m_rotationAmount > m_maxRotation/6.0f && m_timesAppliedDamage == 0) ||
						(m_rotationAmount > (m_maxRotation/2.0f) && m_timesAppliedDamage == 1) ||
						(m_rotationAmount > 900.0f && m_timesAppliedDamage == 2))
					{
						// The hit thresholds are 180, 540 and 900 degrees of rotation, and
						// m_timesAppliedDamage ensures each is used once per spin even if one
						// frame passes several.
						m_circleCollision.x = GetX();
						m_circleCollision.y = GetY();
						m_circleCollision.radius = m_damageRange;
						
						if(m_dead == false)
						{
							AvatarBase[] avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
							// Checks each of the four avatar slots, skipping empty slots and dead
							// avatars.
							for(int i=0; i<4; i++)
							{
								if(avatars[i] != null)
								{
									if(avatars[i].m_dead == false)
									{
										if(m_circleCollision.IsCollideWithCircle(avatars[i].m_circle))
										{
											// Each hit deals the derived damage times 2.5 to every
											// avatar within 145 units of the boss centre.
											float damage = GetDerivedDamageDone() * m_whirlwindDamageMultiplier;
											avatars[i].TakeHit((int)damage, this, m_threatIndex, false);
										}
									}
								}
							}
						}
						++m_timesAppliedDamage;
					}
					
					if(m_rotationAmount >= m_maxRotation)
					{
						m_weapon.m_sprite.setRotation(m_originalRotation);
						// After the last turn the sword fades out at 5 per second, about 0.2
						// seconds, before the weapon is released and speed restored.
						m_alpha -= 5*a_dt;
						m_whirlwindSword.m_sprite.setColor(1, 1, 1, m_alpha);
						if(m_alpha <= 0)
						{
							m_alpha = 0;
							m_whirlwindSword.m_sprite.setColor(1, 1, 1, 0);
							
							m_weapon.m_logicPaused = false;
							m_pauseAutoCooldown = false;
							m_isWhirlwinding   = false;
							
							m_speedCurrent += m_whirlwindMovementPenalty;
							
							m_weapon.ResetWeaponPosition();
						}
					}
					else
					{
						m_weapon.m_sprite.rotate(rotateAmount);
					}	
					m_invisibleSprite.SetPosition(GetX(), GetY());
					m_invisibleSprite.m_sprite.rotate(rotateAmount);
					m_whirlwindSword.m_sprite.rotate(rotateAmount);
				}

				break;
			
			
			// Nothing happens here; the glyph block further down fires the shot and sets the state
			// back to 0.
			case 2: // wait with orb attack
				break;	
			}
		}
		else
		{
			if(m_justStartedPetrify)
			{
				m_justStartedPetrify = false;
			}
		}
		

		// Projectiles update even while the boss is dead or petrified; any one that hurt an avatar
		// sets the global electrify flag.
		for(int i=0; i<m_maxFireballs; i++)
		{
			m_fireballs[i].Logic(a_dt);
			if(m_fireballs[i].m_hurtAvatar)
			{
				Globals.GetInstance().g_zepherElectrify = true;
			}
		}	
		
		if(m_glyphActive)
		{
			if(m_dead == false)
			{
				if(m_glyphFadingIn)
				{
					// Glyphs fade in at 1 alpha per second up to 0.5, taking half a second.
					m_glyphAlpha += a_dt;
					if(m_glyphAlpha > m_glyphAlphaMax)
					{
						m_glyphAlpha = m_glyphAlphaMax;
						m_glyphFadingIn = false;
					}
				}
				
				for(int i=0; i<m_maxFireballs; i++)
				{
					m_glyphs[i].m_sprite.rotate(30*a_dt);
				}
				
				if(m_petrified == false)
				{
					// The 3.6 second warning only runs down while the boss is not petrified.
					m_glyphTimer -= a_dt;
				}
				
				if(m_glyphTimer <= 0)
				{
					if(m_shotFired)
					{
						// After the shot, the glyphs stay for 0.75 seconds and then fade out at 1
						// per second before the attack ends.
						m_waitFadeOutTimer -= a_dt;
						if(m_waitFadeOutTimer <= 0)
						{
							m_glyphAlpha -= a_dt;
							if(m_glyphAlpha < 0)
							{
								m_glyphAlpha = 0;
								m_glyphActive = false;
							}
						}
					}
					else if((m_weapon.m_stabbingForward == false) && (m_weapon.m_stabbingBackward == false))
					{
						for(int i=0; i<m_maxFireballs; i++)
						{
							// A projectile still in flight from a previous volley is skipped, but
							// the volley still counts as fired below.
							if(m_fireballs[i].m_active == false)
							{
								v2.set( m_glyphs[i].GetX(), m_glyphs[i].GetY());
								
								v1.set(GetX(), GetY());
								// v1 becomes the vector from the glyph to the boss, and its angle
								// sets the projectile's rotation.
								v1.sub(v2);
								
								float targetRotation = (float) Math.toDegrees((float)Math.atan2(v1.y, v1.x));
								
								m_fireballs[i].SetRotation(targetRotation);
								
								m_autoCooldownTimer = m_autoCooldown;
								m_weapon.StartStab(m_target, m_lethargy);
								
								UpdateVectorWeaponOffset();

								
								// Each projectile leaves from the weapon offset position and is
								// aimed at its own glyph, dealing the derived damage times 2.5.
								m_fireballs[i].Fire(GetX() - m_vectorWeaponOffset.x, GetY() + m_vectorWeaponOffset.y,
										(int)(GetDerivedDamageDone() * m_fireBombDamageMultiplier), this, m_glyphs[i].GetX(), m_glyphs[i].GetY());
							}
						}
						
						m_weapon.StartStab(m_target, m_lethargy);
						m_weapon.m_forcedSwingDirection = -1;
						m_autoCooldownTimer = m_autoCooldown;
						m_shotFired = true;
						
						m_move = true;
						m_state = 0;
						// Returning to state 0 here restarts the 12 second glyph cooldown; the
						// next state 0 frame moves m_nextAttackState from 3 back to 1.
						m_waitForPoisonAttackTimer = m_waitForPoisonAttackCooldown;
						Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundEnemyMageFireball, 1);
					}
				}
			}
			
		}
		
		if(m_justFinishedPetrify)
		{
			m_justFinishedPetrify = false;
		}
		m_particleSystemWeapon.Logic(a_dt);
		// The base logic runs after the boss-specific updates in the same frame.
		super.Logic(a_dt);
		
		if(m_dead)
		{
			// After death the weapon fades out at 2 alpha per second, about half a second, keeping
			// its RGB.
			m_deathAlpha -= 2 * a_dt;
			if(m_deathAlpha <= 0)
			{
				m_deathAlpha = 0;
			}
			m_weapon.m_weaponSprite.SetColour(m_weapon.m_sprite.getColor().r, m_weapon.m_sprite.getColor().g, m_weapon.m_sprite.getColor().b, m_deathAlpha);
		}
	}
	
	/**
	 * Refills the pool with every grid index 0..11 so each glyph attack draws from all twelve
	 * points.
	 */
	private void ResetGlyphOrder()
	{
		m_glyphOrder.clear();
		for(int i=0; i<m_numGlyphPositions; i++)
		{
			m_glyphOrder.add(i);
		}
	}
	
	
	
	float m_waitForWhirlwindAttackCooldown;
	float m_waitForPoisonAttackCooldown;
	float m_waitForOrbAttackCooldown;
	
	float m_waitForWhirlwindAttackTimer;
	float m_waitForPoisonAttackTimer;
	float m_waitForOrbAttackTimer;
	
	boolean m_chargingUp;
	boolean m_chargingDown;
	float m_redDuration;
	float m_redTimer;
	float m_waitForWhirlwindDuration;
	float m_waitForWhirlwindTimer;
	boolean m_waitingForWhirlwind;
	
	float m_whirlwindDamageMultiplier;
	
	float m_rotationAmount;
	float m_rotateSpeed;
	
	float m_alpha;
	
	float m_originalRotation;
	
	float m_damageRange = 145;
	
	int m_timesAppliedDamage;
	
	boolean m_isWhirlwinding;
	
	/**
	 * Three full turns of the spinning sword.
	 */
	float m_maxRotation = 1080;
	
	float m_whirlwindMovementPenalty = 10;
	
	/**
	 * Number of glyphs and projectiles per glyph attack; also sizes both arrays.
	 */
	int  m_maxFireballs = 3;
	
	float m_glyphDuration = 3.6f;
	float m_glyphAlphaMax = 0.5f;
	float m_waitFadeOutDuration = 0.75f;
	/**
	 * Initializers that read other fields depend on those fields being declared above them.
	 */
	float m_waitFadeOutTimer = m_waitFadeOutDuration;
	float m_glyphAlpha = m_glyphAlphaMax;
	float m_glyphTimer = m_glyphDuration;
	boolean m_glyphActive;
	boolean m_shotFired;
	boolean m_glyphFadingIn = true;
	float m_fireBombDamageMultiplier;
	int m_numGlyphPositions;
	
	BasicSprite[] m_glyphs;
	
	/**
	 * Pool of grid indices not yet taken during the current glyph selection.
	 */
	List<Integer> m_glyphOrder;
	
	Vector2[] m_glyphPositions;
}

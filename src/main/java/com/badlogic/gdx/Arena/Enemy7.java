/*
 * An enemy made of a body with a tail and two wing sprites, a slash-animated weapon and a fixed
 * pool of five fire-breath projectiles. Attack counts normal swings, and once enough have been
 * made the next ready attack starts a breath cycle instead. Logic then fades the body toward red,
 * launches pooled fireballs at a fixed gap while fully red, fades back, and restores movement and
 * retaliation. Render draws the fireballs under the body, and RenderExtraWeaponParts tints the
 * tail and wings to follow the body or petrify colour.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.graphics.Color;

public class Enemy7 extends EnemyBase
{
	/**
	 * Normal attacks that must be made before the next ready attack becomes a fire breath instead
	 * of a swing.
	 */
	int						m_attackChargesRequired;
	/**
	 * Normal swings since the last breath; it is reset to 0 when a breath starts, so it stays 0
	 * for the whole breath.
	 */
	int						m_attackCount;
	/**
	 * Breath phase that fades to red and then fires; it is cleared in the same step that sets the
	 * fade-back flag below, so the two flags are never both true.
	 */
	boolean					m_chargingBreathUp;
	boolean					m_chargingBreathDown;
	/**
	 * Seconds the enemy stays fully red and keeps launching fireballs; the timer below counts it
	 * down.
	 */
	float					m_redDuration;
	float					m_redTimer;
	/**
	 * Green and blue channel given to the body, idle footsteps and weapon: 1 is the normal colour
	 * and 0 is full red.
	 */
	float					m_otherColour;
	/**
	 * Fade rates per second: at 0.4, going from 1 to 0 takes 2.5 s, and at 0.75, going back from 0
	 * to 1 takes about 1.33 s.
	 */
	float					m_changeColourSpeedToRed;
	float					m_changeColourSpeedNormal;
	int						m_maxFireballs;
	float					m_fireBreathLaunchGap;
	float					m_fireBreathLaunchGapTimer;
	float					m_fireBreathDamagePerFireball;
	/**
	 * Countdown that plays the fireball sound on one launch in every three.
	 */
	int						m_fireballCounter;
	boolean					m_wingsScalingUp;
	/**
	 * Reused pool of projectiles; each launch takes the first inactive entry, so at most five can
	 * be in flight.
	 */
	ProjectileFirebreath[]	m_fireballs;
	
	BasicSprite				m_slashAttack;
	
	BasicSprite				m_tail;
	BasicSprite				m_wingLeft;
	BasicSprite				m_wingRight;
	
	public Enemy7()
	{
		super("gameDragonlingBody");
		
		m_attackChargesRequired = 3;
		m_attackCount = 0;
		m_chargingBreathUp = false;
		m_chargingBreathDown = false;
		m_redDuration = 2.0f;
		m_redTimer = m_redDuration;
		m_otherColour = 1.f;
		m_changeColourSpeedToRed = 0.4f;
		m_changeColourSpeedNormal = 0.75f;
		m_maxFireballs = 5;
		m_fireBreathLaunchGap = 0.15f;
		m_fireBreathLaunchGapTimer = m_fireBreathLaunchGap;
		
		m_fireBreathDamagePerFireball = 1.f;
		m_fireballCounter = 0;
		m_wingsScalingUp = true;
		
		m_baseDistanceOffset = 9.0f;
		m_baseDistanceOffset = -10.f;
		
		m_weapon = new WeaponIcon(this, "gameEnemy7Weapon", 0, 0);
		m_weapon.m_stabOffsetMax = 33;
		m_weapon.m_limitRotation = false;
		m_weapon.m_weaponAnimations = false;
		m_weapon.m_weaponSoundType = 4;
		
		m_calculateTargetCombatPointCoolDown = 0.2f;
		
		m_activateHitFlash = false;		
		m_healthBarBackgroundOffset = 50;
		
		// The pool is filled once here and never reallocated, so Render and Logic can index every
		// entry without null checks.
		m_fireballs = new ProjectileFirebreath[m_maxFireballs];
		for(int i = 0; i < m_maxFireballs; i++)
		{
			m_fireballs[i] = new ProjectileFirebreath("gameFireballEnemy");
           	m_fireballs[i].m_speed = 350.f;      
		}       

		m_slashAttack = new BasicSprite(4, "gameSlashAttack", 200, 500, 0, 0, 31, 19);
		m_slashAttack.m_sprite.setScale(2.f);
		m_slashAttack.m_animSpeed = 0.135f;
		// The slash sprite is attached to the weapon and turns with it, so it plays wherever the
		// weapon points.
		m_slashAttack.SetAttachment(m_weapon, 68, 110);
		m_slashAttack.m_rotateWithParent = true;
		
		m_renderWeaponFirst = false;
		
		m_weaponOffsetRotation = 90.f;
		m_weaponOffsetScalar = 33.f;
		
		m_selectionCircle.m_maxSize = 1.825f * Globals.GetInstance().g_graphicsScaleDown;
		m_targetSprite.m_sprite.setScale(1.55f * Globals.GetInstance().g_graphicsScaleDown);
		
		m_circle.radius *= 1.f;
		m_radius = m_circle.radius;
		
		m_footStepsWalkingSprite = new BasicSprite("gameDragonFootstepsWalking", 0, 0);
		m_footStepsWalkingSprite.SetScale(1.f * Globals.GetInstance().g_graphicsScaleDown);
		m_footStepsWalkingSprite.m_baseDistanceOffset = -5.f;
		m_footStepsIdleSprite = new BasicSprite("gameDragonFootstepsIdle", 0, 0);
		m_footStepsIdleSprite.SetScale(1.f * Globals.GetInstance().g_graphicsScaleDown);
		m_footStepsIdleSprite.m_baseDistanceOffset = 4.f;
		m_footStepCooldown = 0.175f;
		
        m_tail = new BasicSprite("gameDragonlingTail", 0, 0);
        m_tail.SetScale(1 * Globals.GetInstance().g_graphicsScaleDown);
        // The tail sits behind the body, and the wings use mirrored Y offsets, with the right wing
        // flipped horizontally so the pair matches.
        m_tail.SetAttachment(this, -40, 0);    
        m_tail.m_rotateWithParent = true;
        
        m_wingLeft = new BasicSprite("gameDragonlingWing", 0, 0);
        m_wingLeft.SetScale(1 * Globals.GetInstance().g_graphicsScaleDown);
        m_wingLeft.SetAttachment(this, -34, 65);    
        m_wingLeft.m_rotateWithParent = true;
        
        m_wingRight = new BasicSprite("gameDragonlingWing", 0, 0);
        m_wingRight.SetScale(1 * Globals.GetInstance().g_graphicsScaleDown);
        m_wingRight.SetAttachment(this, -34, -65);    
        m_wingRight.m_sprite.flip(true,false);
        m_wingRight.m_rotateWithParent = true;
        
        m_setWeaponColour = false;
        m_weapon.m_throbHoldDuration = 2.f; // Borrow this for the fire breath
        
        m_advancedFeetAnimation = true;
        
        m_swayRotationSpeed = 8.0f;
		m_swayRotationMax = 3.5f;
		
		SetEntityHiResScale();
	}
    
	/**
	 * Health and damage come from the levelled tables and are then scaled and truncated by the int
	 * cast; for example, a levelled health of 100 gives 175, and current health is reset to that
	 * maximum.
	 */
	void SetCriticalStats(int absoluteLevel)
	{
		m_enemyType = 0;
		m_entityIndex = 107;
	
		m_combatPointScalar = 1.05f;
		
		m_tacticsSprite.m_sprite.setScale(1.2f);
		
		m_circle.SetScale(Globals.GetInstance().g_graphicsScaleUp * 65.f);
		m_circleForTouch.SetScale(Globals.GetInstance().g_graphicsScaleUp * 65.f);
		
		m_autoCooldown = 1.35f;

		m_speedOriginal = 47.f;
		m_speedCurrent = m_speedOriginal;
		
        float damageMultiplier = 1.50f;
        float healthMultiplier = 1.75f;
        
        m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
        m_damageBaseMin = (int)((float)m_damageBaseMin * damageMultiplier);
        m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
        m_damageBaseMax = (int)((float)m_damageBaseMax * damageMultiplier);
        
        m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth = (int)((float)m_maxHealth * healthMultiplier);
        m_currentHealth = m_maxHealth;	
	}
	
	public void Render()
	{
		for(int i = 0; i < m_maxFireballs; i++)
		{
			m_fireballs[i].Render();
		}
		
		super.Render(); // Fireballs are drawn first so they appear underneath the body
	}
	
	@Override
	public void RenderExtraWeaponParts() 
	{
		// When petrified, the parts use the petrify grey with the weapon alpha; otherwise they
		// copy the body colour, so the red breath fade and any body alpha also show on the tail
		// and wings.
		if(m_petrified)
		{
			m_tail.SetColour(m_petrifiyColour, m_petrifiyColour, m_petrifiyColour, m_weaponAlpha);
			m_wingLeft.SetColour(m_petrifiyColour, m_petrifiyColour, m_petrifiyColour, m_weaponAlpha);
			m_wingRight.SetColour(m_petrifiyColour, m_petrifiyColour, m_petrifiyColour, m_weaponAlpha);
		}
		else 
		{
			m_tail.SetColour(m_sprite.getColor());
			m_wingLeft.SetColour(m_sprite.getColor());
			m_wingRight.SetColour(m_sprite.getColor());
		}
		
		m_tail.Render();
		m_wingLeft.Render();
		m_wingRight.Render();
	}
	
	public void RenderAttack()
	{
		m_slashAttack.IsPlayingAnimation();
	}
	
	@Override
	public void Attack()
	{
		if(super.IsReadyToAttack())
		{
			// When the count hits the limit, no swing is made: the weapon turns slowly, movement
			// stops, the enemy is treated as at its target and won't retaliate, and Logic runs the
			// breath. With a limit of 3, the swings at counts 0, 1 and 2 are followed by a breath.
			if(m_attackCount == m_attackChargesRequired)
			{
				m_weapon.m_rotateSpeed = 15.f;
				m_weapon.m_rotationBuffer = -1.f;
				
				m_move = false;
				
				m_redTimer = m_redDuration;
				m_chargingBreathUp = true;
				m_attackCount = 0;
				
				m_reachedTarget = true;
				m_fireballCounter = 0;
				
				m_dontRetaliateMode = true;
			}
			else if(!(m_chargingBreathUp || m_chargingBreathDown))
			{
				m_slashAttack.SetPlayingAnimation(true);
				super.Attack();
				
				m_attackCount++;
			}
		}
	}
	
	/**
	 * Eight points around the body, starting above it and going round clockwise: 88 units out on
	 * the axes and 59 on each diagonal, scaled by the combat point scalar, so with 1.05 the axis
	 * points sit 92.4 units out.
	 */
	void SetCombatPoints()
	{
		// Create combat points
		m_combatPoints[0].SetPosition(GetX(), GetY() + m_combatPointScalar * 88);
		
		m_combatPoints[1].SetPosition(GetX() + m_combatPointScalar * 59, GetY() + m_combatPointScalar * 59);
		
		m_combatPoints[2].SetPosition(GetX() + m_combatPointScalar * 88, GetY());
		
		m_combatPoints[3].SetPosition(GetX() + m_combatPointScalar * 59, GetY() - m_combatPointScalar * 59);
		
		m_combatPoints[4].SetPosition(GetX(), GetY() - m_combatPointScalar * 88);
		
		m_combatPoints[5].SetPosition(GetX() - m_combatPointScalar * 59, GetY() - m_combatPointScalar * 59);
		
		m_combatPoints[6].SetPosition(GetX() - m_combatPointScalar * 88, GetY());
		
		m_combatPoints[7].SetPosition(GetX() - m_combatPointScalar * 59, GetY() + m_combatPointScalar * 59);
	}
	
	public void Logic(float deltaT)
	{
		if(m_slashAttack.IsPlayingAnimation())
		{
			m_slashAttack.PlayAnimation(deltaT);
			// The animation stops only once the current frame is one past the frame count.
			if(m_slashAttack.GetCurrentFrame() - 1 == m_slashAttack.GetNumFrames())
			{
				m_slashAttack.SetPlayingAnimation(false);
			}
		}
		
		// The closest combat point is recomputed only once per cooldown (0.2 s), not every frame.
		m_calculateTargetCombatPointTimer -= deltaT;
		if (m_calculateTargetCombatPointTimer <= 0.f)
		{
			CalculateClosestCombatPoint();	
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		// While petrified, the breath phases and the wing pulse are frozen; fireballs still update
		// at the end.
		if(!m_petrified)
		{
			if(m_chargingBreathUp)
			{
				if(m_otherColour > 0.f)
				{
					m_otherColour -= m_changeColourSpeedToRed*deltaT;
					// When the fade first drops below zero it is clamped, the weapon starts its
					// throb and the start sound plays unless the enemy is dead.
					if(m_otherColour < 0.f)
					{
            			m_otherColour = 0.f;
						m_weapon.StartThrob();
						if(!m_dead)
							Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundEnemyDragonFirebreathStart, 0.2f);
					}
					
					m_sprite.setColor(1, m_otherColour, m_otherColour, 1);
					m_footStepsIdleSprite.SetColour(1, m_otherColour, m_otherColour, 1);
					m_weapon.m_weaponSprite.SetColour(1, m_otherColour, m_otherColour, 1);
				}
				else
				{
					// Fire fireballs when red
					m_fireBreathLaunchGapTimer -= deltaT;
					// If all five fireballs are active, nothing launches and the timer stays
					// negative, so the next free slot fires on the next frame. When the enemy is
					// dead the timer still resets but nothing is fired.
					if(m_fireBreathLaunchGapTimer < 0.f)
					{
						for(int i = 0; i < m_maxFireballs; i++)
						{
							if(!m_fireballs[i].m_active)
							{
								if(!m_dead)
								{
									m_fireballs[i].Fire((int)((float)GetDerivedDamageDone() * m_fireBreathDamagePerFireball), this);
									// The counter goes 0, then 3, then 2, then 1 and back to 0, so
									// the sound plays on the first launch of every three.
									if(m_fireballCounter == 0)
									{
										Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundEnemyDragonFirebreathFireball, 0.5f);
										m_fireballCounter = 3;
									}
									m_fireballCounter--;
								}
								
								m_fireBreathLaunchGapTimer = m_fireBreathLaunchGap;
								break;
							}
						}
					}
					
					// The red timer only runs while fully red, so the fade-in time is not part of
					// the two seconds.
					m_redTimer -= deltaT;
					if(m_redTimer <= 0.f)
					{
						m_chargingBreathUp = false;
						m_chargingBreathDown = true;
					}
				}
			}
			else if(m_chargingBreathDown)
			{
				// The restore below runs on the frame after the colour reaches 1, bringing back
				// the fast weapon rotation, movement and retaliation.
				if(m_otherColour < 1.f)
				{
					m_otherColour += m_changeColourSpeedNormal*deltaT;
					if(m_otherColour > 1.f)
						m_otherColour = 1;
					
					m_sprite.setColor(1, m_otherColour, m_otherColour, 1);
					m_footStepsIdleSprite.SetColour(1, m_otherColour, m_otherColour, 1);
					m_weapon.m_weaponSprite.SetColour(1, m_otherColour, m_otherColour, 1);
				}
				else
				{
					m_weapon.m_rotateSpeed = 800.f;
					m_weapon.m_rotationBuffer = 20.f;
					
					m_move = true;
					m_chargingBreathDown = false;
					m_dontRetaliateMode = false;
				}
			}
			
			// The wing X scale moves between 0.85 and 1 times the graphics scale at 0.066 per
			// second, reversing at each end, while the Y scale stays fixed, which makes the wings
			// pulse.
			float currentScale = m_wingLeft.GetScaleX();
			float scaleSpeed = 0.066f;
			float lowestScale = 0.85f;
			if(m_wingsScalingUp)
			{
				currentScale += scaleSpeed*deltaT;
				if(currentScale > Globals.GetInstance().g_graphicsScaleDown)
				{
					currentScale = 1.f * Globals.GetInstance().g_graphicsScaleDown;
					m_wingsScalingUp = false;
				}
			}
			else
			{
				currentScale -= scaleSpeed*deltaT;
				if(currentScale < Globals.GetInstance().g_graphicsScaleDown * lowestScale)
				{
					currentScale = lowestScale * Globals.GetInstance().g_graphicsScaleDown;
					m_wingsScalingUp = true;
				}
			}
			m_wingLeft.SetScale(currentScale, Globals.GetInstance().g_graphicsScaleDown);
			m_wingRight.SetScale(currentScale, Globals.GetInstance().g_graphicsScaleDown);
		}
		
		super.Logic(deltaT);
		
		// While moving, the tail is flipped on feet frames 0 and 3 when the footstep timer equals
		// its cooldown, so it swings side to side with the steps.
		if(m_footStepTimer == m_footStepCooldown && !m_reachedTarget && (m_advancedFeetAnimationFrame == 0 || m_advancedFeetAnimationFrame == 3))
			m_tail.m_sprite.flip(true, false);
		
		// While dead, the weapon sprite takes the body's alpha so it fades out with the body.
		if(m_dead)
		{
			Color tempColour = m_weapon.m_sprite.getColor();
			tempColour.a = m_sprite.getColor().a;
			m_weapon.m_weaponSprite.SetColour(tempColour);
		}
		
		// Fireballs update even when the enemy is dead or petrified, so those already launched
		// keep moving.
		for(int i = 0; i < m_maxFireballs; i++)
		{
			m_fireballs[i].Logic(deltaT);
		}
	}
}

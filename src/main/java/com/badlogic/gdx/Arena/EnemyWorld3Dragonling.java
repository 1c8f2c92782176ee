/*
 * Defines a dragon-like enemy that mixes melee swings with a periodic fire-breath attack and
 * animates a tail and two wings. Attack counts ordinary swings, and once four have been made, the
 * next ready attack stops movement and sets m_chargingBreathUp instead. Logic then runs a
 * three-phase cycle on shared fields. First the body and weapon fade to red. Next, three fireball
 * streams launch on a timer while m_redTimer runs down. Finally, m_chargingBreathDown fades the
 * colour back and restores movement and weapon rotation. Every pooled fireball is updated in Logic
 * and drawn in Render each frame, and RenderExtraWeaponParts tints the tail and wings to match the
 * body.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.graphics.Color;

public class EnemyWorld3Dragonling extends EnemyBase
{
	/**
	 * Ordinary swings needed before a breath; with 4, four ready attacks swing and the fifth
	 * starts the breath.
	 */
	int m_attackChargesRequired = 4;
	int m_attackCount = 0;
	boolean m_chargingBreathUp = false;
	boolean m_chargingBreathDown = false;
	/**
	 * Seconds of fireball launching once the fade to red is complete; m_redTimer counts it down
	 * and is reset at each breath start.
	 */
	float m_redDuration = 2.0f;
	float m_redTimer = m_redDuration;
	/**
	 * Shared green and blue channel for the body and weapon tint: 1 is normal colour and 0 is
	 * fully red. At 0.4 per second the fade to red takes 2.5 s; at 0.75 per second the fade back
	 * takes about 1.33 s.
	 */
	float m_otherColour = 1.0f;
	float m_changeColourSpeedToRed = 0.4f;
	float m_changeColourSpeedNormal = 0.75f;
	int m_maxFireballs = 5;
	float m_fireBreathLaunchGap = 0.15f;
	float m_fireBreathLaunchGapTimer = m_fireBreathLaunchGap;
	float m_fireBreathDamagePerFireball = 1.0f;
	/**
	 * Counts volleys between breath sounds. It is reset to 0 at each breath start, so the sound
	 * plays on the first volley and then every third: volleys 1, 4, 7 and so on.
	 */
	int m_fireballCounter = 0;
	float m_fireballStreamOffset = 15.0f;
	float m_fireballLifetime = 0.4f;
	/**
	 * Direction of the wing-width oscillation in Logic.
	 */
	boolean m_wingsScalingUp = true;
	
	/**
	 * Pool 1 fires straight ahead, pools 2 and 3 to either side, always together at the same
	 * index. All three pools are updated and rendered every frame.
	 */
	ProjectileFirebreath[] m_fireballs1;
	ProjectileFirebreath[] m_fireballs2;
	ProjectileFirebreath[] m_fireballs3;
	BasicSprite m_slashAttack; 
	BasicSprite m_tail;
	BasicSprite m_wingLeft;
	BasicSprite m_wingRight;
	
	public EnemyWorld3Dragonling()
	{
		super("gameEnemyWorld3DragonlingBody");
		m_weapon = new WeaponIcon(this,"gameEnemyWorld3DragonlingWeapon",-200,-200);
		m_weapon.m_stabOffsetMax = 40.0f;
		m_weapon.m_limitRotation = false;
		m_weapon.m_weaponAnimations = false;
		m_weapon.m_weaponSoundType = 4;
		m_calculateTargetCombatPointCoolDown = 0.2f;
		m_activateHitFlash = false;
		m_healthBarBackgroundOffset = 50.0f;
		
		// Allocated once here; Logic reuses inactive slots rather than creating new projectiles.
		m_fireballs1 = new ProjectileFirebreath[m_maxFireballs];
		m_fireballs2 = new ProjectileFirebreath[m_maxFireballs];
		m_fireballs3 = new ProjectileFirebreath[m_maxFireballs];
		
		for (int i = 0; i < m_maxFireballs; i++)
		{
			m_fireballs1[i] = new ProjectileFirebreath("gameEnemyWorld3DragonlingFire");
			m_fireballs1[i].m_speed = 350.0f;	
			m_fireballs1[i].m_lifeTime = m_fireballLifetime;
			m_fireballs1[i].m_lifeTimeTimer = m_fireballLifetime;
			
			m_fireballs2[i] = new ProjectileFirebreath("gameEnemyWorld3DragonlingFire");
			m_fireballs2[i].m_speed = 350.0f;	
			m_fireballs2[i].m_lifeTime = m_fireballLifetime;
			m_fireballs2[i].m_lifeTimeTimer = m_fireballLifetime;
			
			m_fireballs3[i] = new ProjectileFirebreath("gameEnemyWorld3DragonlingFire");
			m_fireballs3[i].m_speed = 350.0f;		
			m_fireballs3[i].m_lifeTime = m_fireballLifetime;
			m_fireballs3[i].m_lifeTimeTimer = m_fireballLifetime;
			
			m_fireballs1[i].m_rotateWithCaster = false;
			m_fireballs2[i].m_rotateWithCaster = false;
			m_fireballs3[i].m_rotateWithCaster = false;
		}
		
		m_slashAttack = new BasicSprite(4,"gameSlashAttack",200,500,0,0,31,19);
		m_slashAttack.m_sprite.setScale(2.0f);
		m_slashAttack.m_animSpeed = 0.135f;
		m_slashAttack.SetAttachment(m_weapon,68.0f,110.0f);
		m_slashAttack.m_rotateWithParent = true;
		
		m_renderWeaponFirst = false;
		m_weaponOffsetRotation = 90.0f;
		m_weaponOffsetScalar = 28.0f;
		
		m_selectionCircle.m_maxSize = Globals.GetInstance().g_graphicsScaleDown*1.825f;
		m_targetSprite.m_sprite.setScale(Globals.GetInstance().g_graphicsScaleDown*1.55f);
		m_circle.radius *= 1.0f; 
		m_radius = m_circle.radius;
		
		m_footStepsWalkingSprite = new BasicSprite("gameEnemyWorld3DragonlingFootstepWalking",0,0);
		m_footStepsWalkingSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_footStepsWalkingSprite.m_baseDistanceOffset = -3.0f;
		
		m_footStepsIdleSprite = new BasicSprite("gameEnemyWorld3DragonlingFootstepIdle",0,0);
		m_footStepsIdleSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_footStepsIdleSprite.m_baseDistanceOffset = 6.0f;
		m_footStepCooldown = 0.175f;
		
		m_tail = new BasicSprite("gameEnemyWorld3DragonlingTail",0,0);
		m_tail.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_tail.SetAttachment(this,-53.0f,0.0f);
		m_tail.m_rotateWithParent = true;
		
		m_wingLeft = new BasicSprite("gameEnemyWorld3DragonlingWing",0,0);
		m_wingLeft.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_wingLeft.SetAttachment(this,-46.0f,46.0f);
		m_wingLeft.m_rotateWithParent = true;
		// The right wing reuses the left wing's image, mirrored horizontally and attached at the
		// opposite side offset.
		m_wingRight = new BasicSprite("gameEnemyWorld3DragonlingWing",0,0);
		m_wingRight.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_wingRight.SetAttachment(this,-46.0f,-46.0f);
		m_wingRight.m_sprite.flip(true, false);
		m_wingRight.m_rotateWithParent = true;
		
		m_setWeaponColour = false;
		m_weapon.m_throbHoldDuration = 2.0f;
		m_advancedFeetAnimation = true;
		m_swayRotationSpeed = 8.0f;
		m_swayRotationMax = 3.5f;
		
		SetEntityHiResScale();
	}
	
	/**
	 * Stats are the levelled base values scaled up and truncated to int. A levelled health of 100
	 * gives 175, and a minimum damage of 7 gives (int)10.5 = 10.
	 */
	@Override void SetCriticalStats(int absoluteLevel)
	{
		m_enemyType = 0;
		m_entityIndex = 121;	
		m_combatPointScalar = 1.05f;
		m_tacticsSprite.m_sprite.setScale(1.2f);	
		m_circle.SetScale(Globals.GetInstance().g_graphicsScaleUp*65.0f);
		m_circleForTouch.SetScale(Globals.GetInstance().g_graphicsScaleUp*65.0f);
		m_autoCooldown = 1.35f;
		
		m_speedOriginal = 47.0f;
		m_speedCurrent = m_speedOriginal;
		
		float tempDamageScale = 1.5f;
		float tempHealthScale = 1.75f;
		
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
		m_damageBaseMin = (int)(m_damageBaseMin*tempDamageScale);
		m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
		m_damageBaseMax = (int)(m_damageBaseMax*tempDamageScale);	
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth = (int)(m_maxHealth*tempHealthScale);
		
		m_currentHealth = m_maxHealth;
	}

	@Override
	public void Render()
	{
		// Fireballs are drawn before super.Render, so they go down before the body.
		for(int i = 0; i < m_maxFireballs; i++)
		{
			m_fireballs1[i].Render();
			m_fireballs2[i].Render();
			m_fireballs3[i].Render();
		}
		super.Render();
	}
	
	@Override
	public void RenderExtraWeaponParts()
	{
		// Runs on each render, so the tail and wings take whatever tint Logic last gave the body,
		// including the red breath fade. When petrified, they use the petrify grey with the weapon
		// alpha instead.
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
	
	@Override
	public void RenderAttack()
	{
		// The slash effect is not drawn for this enemy
		if(m_slashAttack.IsPlayingAnimation())
		{
		}
	}
	
	@Override
	public void Attack()
	{
		if(super.IsReadyToAttack())
		{
			// Breath start slows weapon rotation, stops movement and resets the volley and swing
			// counters. The fade-back phase in Logic undoes the rotation, movement and retaliation
			// settings.
			if(m_attackCount == m_attackChargesRequired)
			{
				m_weapon.m_rotateSpeed = 15.0f;
				m_weapon.m_rotationBuffer = -1.0f;
				m_move = false;
				m_redTimer = m_redDuration;
				m_chargingBreathUp = true;
				m_attackCount = 0;
				m_reachedTarget = true;
				m_fireballCounter = 0;
				m_dontRetaliateMode = true;
			}
			else if(!m_chargingBreathUp && !m_chargingBreathDown)
			{
				m_slashAttack.SetPlayingAnimation(true);
				super.Attack();
				m_attackCount++;
			}
		}	
	}
	
	/**
	 * Places eight points at 45-degree steps, starting at +Y and turning toward +X. Axis points
	 * sit 88 out, and diagonal points sit 59 along each axis, times m_combatPointScalar; 1.05
	 * gives 92.4 and about 62.0.
	 */
	void SetCombatPoints()
	{
		m_combatPoints[0].SetPosition(GetX(),					GetY()+(m_combatPointScalar*88.0f));
		m_combatPoints[1].SetPosition(GetX()+(m_combatPointScalar*59.0f),	GetY()+(m_combatPointScalar*59.0f));
		m_combatPoints[2].SetPosition(GetX()+(m_combatPointScalar*88.0f),	GetY());
		m_combatPoints[3].SetPosition(GetX()+(m_combatPointScalar*59.0f),	GetY()-(m_combatPointScalar*59.0f));
		m_combatPoints[4].SetPosition(GetX(),					GetY()-(m_combatPointScalar*88.0f));
		m_combatPoints[5].SetPosition(GetX()-(m_combatPointScalar*59.0f),	GetY()-(m_combatPointScalar*59.0f));
		m_combatPoints[6].SetPosition(GetX()-(m_combatPointScalar*88.0f),	GetY());
		m_combatPoints[7].SetPosition(GetX()-(m_combatPointScalar*59.0f),	GetY()+(m_combatPointScalar*59.0f));
	}

	@Override
	public void Logic(float deltaT)
	{
		if(m_slashAttack.IsPlayingAnimation())
		{
			m_slashAttack.PlayAnimation(deltaT); 
			// Stops the slash once the current frame is one past the frame count.
			if(m_slashAttack.GetCurrentFrame()-1 == m_slashAttack.GetNumFrames())
				m_slashAttack.SetPlayingAnimation(false);	
		}
		
		// The closest combat point is recomputed every m_calculateTargetCombatPointCoolDown
		// seconds (0.2 s) rather than every frame.
		m_calculateTargetCombatPointTimer -= deltaT;
		if(m_calculateTargetCombatPointTimer <= 0.0f)
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		// While petrified, the breath phases and wing motion stay frozen where they are; the
		// fireballs below still move.
		if(!m_petrified)
		{
			if(m_chargingBreathUp)
			{
				if(m_otherColour > 0.0f)
				{
					m_otherColour -= m_changeColourSpeedToRed*deltaT;
					// The frame that crosses below zero clamps the value, starts the weapon throb
					// and plays the start sound once; later frames take the else branch.
					if(m_otherColour < 0.0f)
					{
						m_otherColour = 0.0f;
						m_weapon.StartThrob();
						if(!m_dead)
							Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundEnemyDragonFirebreathStart, 0.2f);
					}
					
					m_sprite.setColor(1.0f, m_otherColour, m_otherColour, 1.0f);
					m_weapon.m_weaponSprite.SetColour(1.0f, m_otherColour, m_otherColour, 1.0f);
				}
				else
				{
					// One volley fires every 0.15 s from the first free slot. If no slot is free,
					// the timer is not reset, so the next freed slot fires at once. With a 0.4 s
					// lifetime, about three volleys are alive at once, which fits in five slots.
					m_fireBreathLaunchGapTimer -= deltaT;
					if(m_fireBreathLaunchGapTimer < 0.0f)
					{
						for(int i = 0; i < m_maxFireballs; i++)
						{
							// Only pool 2 is checked for a free slot; pools 1 and 3 at the same
							// index are fired alongside it.
							if(!m_fireballs2[i].m_active)
							{
								if(!m_dead)
								{
									m_fireballs1[i].FireOffset((int)(GetDerivedDamageDone()*m_fireBreathDamagePerFireball), this, 45.0f);
									
									m_fireballs2[i].FireOffset((int)(GetDerivedDamageDone()*m_fireBreathDamagePerFireball), this, 45.0f);
									// The two side streams are turned 15 degrees either way from
									// the straight stream.
									m_fireballs2[i].m_sprite.rotate(-m_fireballStreamOffset);
									
									m_fireballs3[i].FireOffset((int)(GetDerivedDamageDone()*m_fireBreathDamagePerFireball), this,45.0f);
									m_fireballs3[i].m_sprite.rotate(m_fireballStreamOffset);
									
									if(m_fireballCounter == 0)
									{
										Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundEnemyDragonFirebreathFireball,0.5f);
										m_fireballCounter = 3;
									}
									m_fireballCounter--;
								}
								

								// The gap resets even when dead and nothing fires, and the break
								// limits each timer expiry to one volley.
								m_fireBreathLaunchGapTimer = m_fireBreathLaunchGap;
								break;
							}
						}
					}
					
					
					// After 2 s of firing, about 13 volleys at 0.15 s, the breath switches to the
					// fade back.
					m_redTimer -= deltaT;
					if(m_redTimer <= 0.0f)
					{
						m_chargingBreathUp = false;
						m_chargingBreathDown = true;
					}			
				}
			}
			else if(m_chargingBreathDown)
			{
				if(m_otherColour < 1.0f)
				{
					m_otherColour += m_changeColourSpeedNormal*deltaT;
					if(m_otherColour > 1.0f)
						m_otherColour = 1.0f;
					
					m_sprite.setColor( 1.0f, m_otherColour, m_otherColour, 1.0f);
					m_weapon.m_weaponSprite.SetColour( 1.0f, m_otherColour, m_otherColour, 1.0f);
				}
				else
				{
					// Colour is back to normal, so this restores the weapon rotation, movement and
					// retaliation that the breath start changed.
					m_weapon.m_rotateSpeed = 800.0f;
					m_weapon.m_rotationBuffer = 20.0f;
					m_move = true;
					m_chargingBreathDown = false;
					m_dontRetaliateMode = false;
				}
			}
			
			// Wing width (x scale) swings between 85% and 100% of g_graphicsScaleDown at 0.066 per
			// second, while height stays at g_graphicsScaleDown. At a scale of 1, each half swing
			// takes about 2.3 s.
			float currentScale = m_wingLeft.GetScaleX();
			float scaleSpeed = 0.066f;	
			if(m_wingsScalingUp)
			{
				currentScale += scaleSpeed*deltaT;
				if(currentScale > Globals.GetInstance().g_graphicsScaleDown)
				{
					currentScale = Globals.GetInstance().g_graphicsScaleDown;
					m_wingsScalingUp = false;
				}		
			}
			else
			{
				currentScale -= scaleSpeed*deltaT;
				if(currentScale < Globals.GetInstance().g_graphicsScaleDown*0.85f)
				{
					currentScale = 0.85f*Globals.GetInstance().g_graphicsScaleDown;
						m_wingsScalingUp = true;
				}
			}
			
			m_wingLeft.SetScale(currentScale, Globals.GetInstance().g_graphicsScaleDown);
			m_wingRight.SetScale(currentScale, Globals.GetInstance().g_graphicsScaleDown);
			
		}
		
		super.Logic(deltaT);
		
		// Checked after super.Logic, so it sees the footstep timer as the base class left it this
		// frame. On feet frames 0 and 3, while not at the target, the tail flips horizontally.
		if(m_footStepTimer == m_footStepCooldown && !m_reachedTarget)
		{
			if(m_advancedFeetAnimationFrame == 0 || m_advancedFeetAnimationFrame == 3)
				m_tail.m_sprite.flip(true, false);
		}
		
		// When dead, the weapon sprite takes the body's alpha, keeping the weapon colour.
		if(m_dead)
		{
			Color tempColour = m_weapon.m_sprite.getColor();
			tempColour.a = m_sprite.getColor().a;
			m_weapon.m_weaponSprite.SetColour(tempColour);
		}
		
		// Fireballs are advanced after the base logic, every slot of all three pools each frame.
		for(int i = 0; i < m_maxFireballs; i++)
		{
			m_fireballs1[i].Logic(deltaT);
			m_fireballs2[i].Logic(deltaT);
			m_fireballs3[i].Logic(deltaT);
		}
	}
}

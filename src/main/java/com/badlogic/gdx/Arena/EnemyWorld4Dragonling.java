/*
 * Defines a heavy melee enemy that alternates five slash attacks with a fire-breath phase. Attack
 * counts the slashes, and once the count reaches the required number it starts the breath instead.
 * Logic then runs the breath as a sequence driven by two flags: fade the body, feet and weapon
 * toward red, launch pooled fireballs at fixed gaps, wait, fade back, then restore movement and
 * weapon turning. Logic also flaps the wings by scaling them and updates every fireball, and
 * Render draws the fireballs before the body. Breath progress and wing motion are frozen while
 * petrified.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.graphics.Color;

//Dragonling. Colours self red and breathes fire.
public class EnemyWorld4Dragonling extends EnemyBase
{
	//ATTACK
	//Set some dragon specific variables.
	int m_attackChargesRequired;
	/**
	 * Counts slashes since the last breath; when it equals m_attackChargesRequired (5), the next
	 * ready attack becomes a breath and the count resets to zero.
	 */
	int m_attackCount;
	/**
	 * At most one of the two flags is set at a time: Up covers the fade to red, the fireball
	 * launches and the end wait, while Down covers the fade back to normal colour.
	 */
	boolean m_chargingBreathUp;
	boolean m_chargingBreathDown;
	/**
	 * Green and blue channel of the tint, where 1 is normal colour and 0 is fully red. At 0.4 per
	 * second the fade to red takes 2.5 s, and at 0.75 per second the fade back takes about 1.33 s.
	 */
	float m_otherColour;
	float m_changeColourSpeedToRed;
	float m_changeColourSpeedNormal;
	
	int m_maxFireballs;
	float m_fireBreathLaunchGap; //How much time between launching fireballs.
	float m_fireBreathLaunchGapTimer;
	float m_fireBreathDamagePerFireball; //Multiplied by the regular attack damage done.
	int m_fireballCounter; //Plays the fireball sound once every few launches.
	int m_fireballsLaunched; //How many fireballs actually launched in total.
	float m_endWaitTimer; //Stay idle for a few seconds at end of attack.
	boolean m_wingsScalingUp;
	/**
	 * Fixed pool of m_maxFireballs projectiles that is reused: a launch takes the first one whose
	 * m_active is false.
	 */
	ProjectileFirebreath[] m_fireballs;
	BasicSprite m_slashAttack;
	BasicSprite m_tail;
	BasicSprite m_wingLeft;
	BasicSprite m_wingRight;
	
	public EnemyWorld4Dragonling()
	{
		super("gameEnemyWorld4Dragonling");
		
		m_baseDistanceOffset = 9;
		
		m_attackChargesRequired = 5;
		m_attackCount = 0;
		m_chargingBreathUp = false;
		m_chargingBreathDown = false;
		m_otherColour = 1.0f;
		m_changeColourSpeedToRed = 0.4f;
		m_changeColourSpeedNormal = 0.75f;
		
		m_maxFireballs = 13;
		m_fireBreathLaunchGap = 0.25f;
		// Starting full means the first launch waits one gap after the body turns red. The timer
		// is reset after each launch and stops counting once all are launched, so it is left at
		// this value for the next breath too.
		m_fireBreathLaunchGapTimer = m_fireBreathLaunchGap;
		m_fireBreathDamagePerFireball = 1.4f;
		m_fireballCounter = 0;
		m_fireballsLaunched = 0;
		m_endWaitTimer = 0.0f;
		m_wingsScalingUp = true;
		
		m_baseDistanceOffset = -10.0f;
		m_weapon = new WeaponIcon(this, "gameEnemyWorld4DragonlingWeapon", 0, 0);
		m_weapon.m_stabOffsetMax = 33.0f;
		m_weapon.m_limitRotation = false;
		m_weapon.m_weaponAnimations = false;
		m_weapon.m_weaponSoundType = 4;
		
		m_calculateTargetCombatPointCoolDown = 0.2f;
		m_activateHitFlash = false;
		
		m_healthBarBackgroundOffset = 50;
		
		// Pool size equals the per-breath launch limit, so one breath can use every slot once.
		m_fireballs = new ProjectileFirebreath[m_maxFireballs];
		for (int count = 0; count < m_maxFireballs; count++)
		{
			m_fireballs[count] = new ProjectileFirebreath("gameFireballEnemy");
			m_fireballs[count].m_speed = 225;
			m_fireballs[count].m_lifeTime = 3.0f;
			m_fireballs[count].m_lifeTimeTimer = m_fireballs[count].m_lifeTime;
			m_fireballs[count].m_rotateWithCaster = false;
		}
		
		m_slashAttack = new BasicSprite(4, "gameSlashAttack", 200, 500, 0, 0, 31, 19);
		m_slashAttack.m_sprite.setScale(2.0f);
		m_slashAttack.m_animSpeed = 0.135f;
		m_slashAttack.SetAttachment(m_weapon, 68, 110);
		m_slashAttack.m_rotateWithParent = true;
		
		m_renderWeaponFirst = false;
		
		m_weaponOffsetRotation = 90;
		m_weaponOffsetScalar = 33;
		
		m_selectionCircle.m_maxSize = 1.825f * Globals.GetInstance().g_graphicsScaleDown;
		m_targetSprite.m_sprite.setScale(1.55f * Globals.GetInstance().g_graphicsScaleDown);
		m_circle.radius = m_circle.radius * 1.0f;
		m_radius = m_circle.radius;
		
		m_footStepsWalkingSprite = new BasicSprite("gameDragonFootstepsWalking4", 0, 0);
		m_footStepsWalkingSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_footStepsWalkingSprite.m_baseDistanceOffset = -5;
		m_footStepsIdleSprite = new BasicSprite("gameDragonFootstepsIdle4", 0, 0);
		m_footStepsIdleSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_footStepsIdleSprite.m_baseDistanceOffset = 4;
		m_footStepCooldown = 0.175f;
		
		m_tail = new BasicSprite("gameDragonlingTail4", 0, 0);
		m_tail.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		// Tail and wings are attached at fixed offsets and rotate with the body; the right wing
		// uses the mirrored offset and is flipped horizontally.
		m_tail.SetAttachment(this, -40, 0);
		m_tail.m_rotateWithParent = true;
		
		m_wingLeft = new BasicSprite("gameDragonlingWing4", 0, 0);
		m_wingLeft.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_wingLeft.SetAttachment(this, -40, 70);
		m_wingLeft.m_rotateWithParent = true;
		
		m_wingRight = new BasicSprite("gameDragonlingWing4", 0, 0);
		m_wingRight.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_wingRight.SetAttachment(this, -40, -70);
		m_wingRight.m_sprite.flip(true, false);
		m_wingRight.m_rotateWithParent = true;
		
		m_setWeaponColour = false;
		
		m_weapon.m_throbHoldDuration = 2.0f;
		
		m_advancedFeetAnimation = true;
		
		m_swayRotationSpeed = 8;
		m_swayRotationMax = 3.5f;

		SetEntityHiResScale();
	}

	@Override
	void SetCriticalStats(int absoluteLevel)
	{
		//Set the enemy type.
		m_enemyType = 0;
		m_entityIndex = 124;
		
		//COMBAT POINT DETAILS
		m_combatPointScalar = 1.05f;
		m_tacticsSprite.m_sprite.setScale(1.2f); //Make enemies bigger when using tactics system.
		m_circle.SetScale(65 * Globals.GetInstance().g_graphicsScaleUp);
		m_circleForTouch.SetScale(65 * Globals.GetInstance().g_graphicsScaleUp);
		
		//ENEMY DETAILS
		m_autoCooldown = 1.35f;
		
		//STAT DETAILS
		m_speedOriginal = 47;
		m_speedCurrent = m_speedOriginal;
		
		// Damage is multiplied by 1.5 and health by 1.75 over the levelled base, truncated to int.
		// For example, a levelled health of 100 gives 175 and a min damage of 7 gives 10 (10.5
		// truncated).
		float damageMultiplier = 1.5f;
		float healthMultiplier = 1.75f;
		
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
		m_damageBaseMin = (int)(m_damageBaseMin * damageMultiplier);
		m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
		m_damageBaseMax = (int)(m_damageBaseMax * damageMultiplier);
		
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth = (int)(m_maxHealth * healthMultiplier);
		
		m_currentHealth = m_maxHealth;
	}
	
	@Override
	public void Render()
	{
		// Drawn before super.Render so the body is drawn over them.
		for (int count = 0; count < m_maxFireballs; count++)
		{
			m_fireballs[count].Render();
		}
		
		super.Render();
	}
	
	@Override
	public void RenderExtraWeaponParts()
	{
		// When petrified, parts use the shared petrify grey with the weapon alpha; otherwise tail
		// and wings copy the body colour, so they follow the red tint and any fade.
		if (m_petrified == true)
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
		m_slashAttack.IsPlayingAnimation();
	}
	
	@Override
	public void Attack()
	{
		if (super.IsReadyToAttack() == false) return;
		
		// Reached on the ready call after the fifth slash. This call plays no slash and does not
		// call super.Attack; it only starts the breath. The weapon turns slowly (speed 17),
		// movement stops, and m_dontRetaliateMode stays true until Logic finishes the breath.
		if (m_attackCount == m_attackChargesRequired)
		{
			//Do fire breath attack.
			m_weapon.m_rotateSpeed = 17;
			m_weapon.m_rotationBuffer = -1;
			m_move = false;
			m_chargingBreathUp = true;
			m_attackCount = 0;
			m_reachedTarget = true;
			m_fireballCounter = 0;
			m_fireballsLaunched = 0;
			// End wait that Logic counts down after the last fireball.
			m_endWaitTimer = 2.25f;
			m_dontRetaliateMode = true;
		}
		else if (!m_chargingBreathUp && !m_chargingBreathDown)
		{
			//Normal attack.
			m_slashAttack.SetPlayingAnimation(true);
			super.Attack();
			m_attackCount++;
		}
	}
	
	void SetCombatPoints()
	{
		//Create an array of points around this character.
		m_combatPoints[0].SetPosition(GetX(), GetY() + (m_combatPointScalar * 88));
		m_combatPoints[1].SetPosition(GetX() + (m_combatPointScalar * 59), GetY() + (m_combatPointScalar * 59));
		m_combatPoints[2].SetPosition(GetX() + (m_combatPointScalar * 88), GetY());
		m_combatPoints[3].SetPosition(GetX() + (m_combatPointScalar * 59), GetY() - (m_combatPointScalar * 59));
		m_combatPoints[4].SetPosition(GetX(), GetY() - (m_combatPointScalar * 88));
		m_combatPoints[5].SetPosition(GetX() - (m_combatPointScalar * 59), GetY() - (m_combatPointScalar * 59));
		m_combatPoints[6].SetPosition(GetX() - (m_combatPointScalar * 88), GetY());
		m_combatPoints[7].SetPosition(GetX() - (m_combatPointScalar * 59), GetY() + (m_combatPointScalar * 59));
	}

	@Override
	public void Logic(float deltaT)
	{
		//Get the characters attack animation going.
		if (m_slashAttack.IsPlayingAnimation() == true)
		{
			m_slashAttack.PlayAnimation(deltaT);
			
			// Stopped when the frame counter is one past the last frame, i.e. when
			// GetCurrentFrame() returns GetNumFrames() + 1.
			if (m_slashAttack.GetCurrentFrame() - 1 == m_slashAttack.GetNumFrames())
			{
				m_slashAttack.SetPlayingAnimation(false);
			}
		}
		
		// The closest combat point is recomputed every 0.2 s rather than every frame, and the
		// timer is reset to the full cooldown rather than carried over.
		m_calculateTargetCombatPointTimer -= deltaT;
		if (m_calculateTargetCombatPointTimer <= 0.0f)
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		if (m_petrified == false)
		{
			if (m_chargingBreathUp)
			{
				if (m_otherColour > 0.0f)
				{
					m_otherColour -= m_changeColourSpeedToRed * deltaT;
					// Crossing below zero marks the body as fully red: the value is clamped, the
					// weapon throb starts and, if alive, the breath start sound plays. Later
					// frames take the else branch, so this runs at most once per breath.
					if (m_otherColour < 0.0f)
					{
						m_otherColour = 0.0f;
						m_weapon.StartThrob();
						
						if (m_dead == false) Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundEnemyDragonFirebreathStart, 0.2f);
					}
					
					// Red stays at 1 while green and blue drop, moving the tint toward red; feet
					// and weapon get the same tint.
					m_sprite.setColor(1, m_otherColour, m_otherColour, 1);
					m_footStepsIdleSprite.SetColour(1, m_otherColour, m_otherColour, 1);
					m_weapon.m_weaponSprite.SetColour(1, m_otherColour, m_otherColour, 1);
				}
				else
				{
					//Fire fireballs.
					if (m_fireballsLaunched < m_maxFireballs) m_fireBreathLaunchGapTimer -= deltaT;
					if (m_fireBreathLaunchGapTimer < 0.0f)
					{
						// Fires from the first inactive slot; if every slot is active, the timer
						// stays below zero and the search repeats next frame. When dead, nothing
						// is fired but the timer is still reset, so the gap keeps cycling while
						// the end wait runs.
						for (int count = 0; count < m_maxFireballs; count++)
						{
							if (m_fireballs[count].m_active == false)
							{
								if (m_dead == false)
								{
									// Damage per fireball is the derived damage times 1.4,
									// truncated; for example, 20 becomes 28.
									m_fireballs[count].Fire((int)(GetDerivedDamageDone() * m_fireBreathDamagePerFireball), this);
									m_fireballsLaunched++;
									
									// The sound plays when the counter is 0, after which it is set
									// to 3 and decremented. Launches 1, 4, 7, 10 and 13 play it,
									// giving five sounds per breath.
									if (m_fireballCounter == 0)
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
					else
					{
						// m_endWaitTimer (2.25 s from Attack) counts down only once all fireballs
						// have been launched (or the dragon is dead), not during launch gaps.
						if (m_fireballsLaunched >= m_maxFireballs || m_dead) m_endWaitTimer -= deltaT;
						// Ends the red phase and hands over to the fade back.
						if (m_endWaitTimer <= 0.0f)
						{
							m_chargingBreathUp= false;
							m_chargingBreathDown = true;
						}
					}
				}
			}
			else if (m_chargingBreathDown)
			{
				if (m_otherColour < 1.0f)
				{
					m_otherColour += m_changeColourSpeedNormal * deltaT;
					if (m_otherColour > 1.0f) m_otherColour = 1.0f;
					
					m_sprite.setColor(1, m_otherColour, m_otherColour, 1);
					m_footStepsIdleSprite.SetColour(1, m_otherColour, m_otherColour, 1);
					m_weapon.m_weaponSprite.SetColour(1, m_otherColour, m_otherColour, 1);
				}
				else
				{
					// Once the colour is back to 1, weapon turning is set to 800 with buffer 20,
					// replacing the 17 and -1 set at breath start. Movement is re-enabled and the
					// no-retaliate mode is cleared.
					m_weapon.m_rotateSpeed = 800;
					m_weapon.m_rotationBuffer = 20;
					m_move = true;
					m_chargingBreathDown = false;
					m_dontRetaliateMode = false;
				}
			}
			
			// Wing flap: the X scale swings between 0.85 and 1.0 times g_graphicsScaleDown at
			// 0.066 per second, while Y stays at g_graphicsScaleDown. The wings start at full
			// scale with m_wingsScalingUp true, so the first frame clamps and turns to shrinking.
			// With a scale-down of 1, each half swing lasts 0.15 / 0.066 ≈ 2.3 s.
			float currentScale = m_wingLeft.GetScaleX();
			float scaleSpeed = 0.066f;
			
			if (m_wingsScalingUp)
			{
				currentScale += scaleSpeed * deltaT;
				if (currentScale > Globals.GetInstance().g_graphicsScaleDown)
				{
					currentScale = Globals.GetInstance().g_graphicsScaleDown;
					m_wingsScalingUp = false;
				}
			}
			else
			{
				currentScale -= scaleSpeed * deltaT;
				if (currentScale < (Globals.GetInstance().g_graphicsScaleDown * 0.85f))
				{
					currentScale = (0.85f * Globals.GetInstance().g_graphicsScaleDown);
					m_wingsScalingUp = true;
				}
			}
			
			m_wingLeft.SetScale(currentScale, Globals.GetInstance().g_graphicsScaleDown);
			m_wingRight.SetScale(currentScale, Globals.GetInstance().g_graphicsScaleDown);
		}
		
		super.Logic(deltaT);
		
		// After death, the weapon sprite takes the body's alpha so it fades with the body; the
		// alpha is written into the colour read from m_weapon.m_sprite.
		if (m_dead == true)
		{
			Color tempColour = m_weapon.m_sprite.getColor();
			tempColour.a = m_sprite.getColor().a;
			m_weapon.m_weaponSprite.SetColour(tempColour);
		}
		
		// Updated every frame, even while petrified or dead, so fireballs already launched keep
		// moving.
		for (int count = 0; count < m_maxFireballs; count++)
		{
			m_fireballs[count].Logic(deltaT);
		}
	}
}

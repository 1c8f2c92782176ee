/*
 * Defines a dragon enemy that mixes ordinary weapon swings with a fire breath volley. Attack
 * counts normal swings and, once the count reaches the required number, starts the breath instead
 * of swinging. Logic then runs the breath as phases held in m_chargingBreathUp and
 * m_chargingBreathDown: the body, idle feet and weapon fade to red, projectiles from a fixed pool
 * are fired one at a time, a wait passes, and the colours fade back before movement resumes. Each
 * frame Logic also flaps the wings, steps the slash animation and the projectile pool, and
 * refreshes the target combat point before handing over to the base enemy logic.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.graphics.Color;

public class EnemyWorld2Dragonling extends EnemyBase
{
	
	/**
	 * Compared with m_attackCount in Attack: with 5, five normal swings happen and the next ready
	 * attack starts the breath instead.
	 */
	int m_attackChargesRequired = 5; //how many normal attacks before the enemy's fire breath attack
	int m_attackCount = 0; //how many normal attacks that have been done since last fire breath attack
	/**
	 * While either phase flag is set Attack makes no normal swing, and Logic handles at most one
	 * phase per frame, the warm-up phase first.
	 */
	boolean m_chargingBreathUp = false; //currently warming up the fire breath attack
	boolean m_chargingBreathDown = false; //currently finishing off the fire breath attack
	/**
	 * Green and blue channel of the body, idle feet and weapon tint, where 1 is untinted and 0 is
	 * fully red. At 0.4 per second the fade to red takes 2.5 s; at 0.75 per second the fade back
	 * takes about 1.33 s.
	 */
	float m_otherColour = 1.0f; //turns enemy red during initial warming up
	float m_changeColourSpeedToRed = 0.4f;
	float m_changeColourSpeedNormal = 0.75f;
	/**
	 * Also sizes the projectile pool; with one launch per m_fireBreathLaunchGap, 8 fireballs at
	 * 0.25 s spread over about 2 s.
	 */
	int m_maxFireballs = 8; //how many fireball projectiles are in the fire breath
	float m_fireBreathLaunchGap = 0.25f;
	/**
	 * Not reset when a breath starts; after each launch it returns to the full gap, and after the
	 * last one it stops counting until the next volley.
	 */
	float m_fireBreathLaunchGapTimer = m_fireBreathLaunchGap;
	float m_fireBreathDamagePerFireball = 1.2f;
	/**
	 * Set to 0 when each breath starts, so the first fireball plays the sound; it then reloads to
	 * 3 and drops by one per launch, giving sound on launches 1, 4 and 7 of 8.
	 */
	int m_fireballCounter = 0; //make sure only 1 sound per 3 fireballs
	int m_fireballsLaunched = 0;
	/**
	 * Set to 1.5 s by Attack when a breath starts.
	 */
	float m_endWaitTimer = 0.0f; //buffer at end of FB spam
	/**
	 * Direction of the wing flap in Logic; flipped at each end of the scale range.
	 */
	boolean m_wingsScalingUp = true;
		
	
	/**
	 * Fixed pool reused for every volley; a slot is fired only while it is inactive.
	 */
	ProjectileFirebreath[] m_fireballs;
	
	BasicSprite m_slashAttack;
	BasicSprite m_tail;
	BasicSprite m_wingLeft;
	BasicSprite m_wingRight;
	
	
	
	
	
	public EnemyWorld2Dragonling()
	{
		super("gameEnemyWorld2Dragonling");
		
		m_baseDistanceOffset = 9.0f;
		m_baseDistanceOffset = -10.0f;
		
		//link weapon
		m_weapon = new WeaponIcon(this, "gameEnemyWorld2DragonlingWeapon", 0, 0);
		m_weapon.m_stabOffsetMax = 33.0f;
		m_weapon.m_limitRotation = false;
		m_weapon.m_weaponAnimations = false;
		m_weapon.m_weaponSoundType = 4;
		m_calculateTargetCombatPointCoolDown = 0.2f;
		m_activateHitFlash = false;
		m_healthBarBackgroundOffset = 50.0f;
		
		// Each projectile lives 3 s at 225 units per second, so it travels about 675 units before
		// expiring.
		m_fireballs = new ProjectileFirebreath[m_maxFireballs];
		for(int i=0;i<m_maxFireballs;i++)
		{
			m_fireballs[i] = new ProjectileFirebreath("gameProjectileDragonling2");
			m_fireballs[i].m_speed = 225.0f;
			m_fireballs[i].m_lifeTime = 3.0f;
			m_fireballs[i].m_lifeTimeTimer = m_fireballs[i].m_lifeTime;
			m_fireballs[i].m_rotateWithCaster = false;
		}
		
		m_slashAttack = new BasicSprite(4, "gameSlashAttack", 200, 500, 0, 0, 31, 19);
		m_slashAttack.m_sprite.setScale(2.0f);
		m_slashAttack.m_animSpeed = 0.135f;
		m_slashAttack.SetAttachment(m_weapon, 68.0f, 110.0f);
		m_slashAttack.m_rotateWithParent = true;
		
		m_renderWeaponFirst = false;
		m_weaponOffsetRotation = 90.0f;
		m_weaponOffsetScalar = 33.0f;
		
		m_selectionCircle.m_maxSize = 1.825f*Globals.GetInstance().g_graphicsScaleDown;
		m_targetSprite.m_sprite.setScale(1.55f*Globals.GetInstance().g_graphicsScaleDown);
		
		m_circle.radius *= 1.0f;
		m_radius = m_circle.radius;
		
		
		m_footStepsWalkingSprite = new BasicSprite("gameDragonFootstepsWalking2", 0, 0);
		m_footStepsWalkingSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_footStepsWalkingSprite.m_baseDistanceOffset = -5.0f;
		
		m_footStepsIdleSprite = new BasicSprite("gameDragonFootstepsIdle2", 0, 0);
		m_footStepsIdleSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_footStepsIdleSprite.m_baseDistanceOffset = 4.0f;
		
		m_footStepCooldown = 0.175f;
		
		m_tail = new BasicSprite("gameDragonlingTail2", 0, 0);
		m_tail.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_tail.SetAttachment(this, -40.0f, 0.0f);
		m_tail.m_rotateWithParent = true;
		
		m_wingLeft = new BasicSprite("gameDragonlingWing2", 0, 0);
		m_wingLeft.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		// The wings share the same rear offset, mirrored across the body at +65 and -65; the right
		// one is flipped horizontally to mirror the left.
		m_wingLeft.SetAttachment(this, -34.0f, 65.0f);
		m_wingLeft.m_rotateWithParent = true;
		
		m_wingRight = new BasicSprite("gameDragonlingWing2", 0, 0);
		m_wingRight.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_wingRight.SetAttachment(this, -34.0f, -65.0f);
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
	 * Scales the levelled base numbers by 1.5 for damage and 1.75 for health, truncating through
	 * the int cast: a levelled health of 100 gives 175, and a minimum damage of 7 gives 10 (10.5
	 * truncated). Current health is then refilled to the new maximum.
	 */
	void SetCriticalStats(int absoluteLevel)
	{
		m_enemyType = 0;
		m_entityIndex = 115;
		
		m_combatPointScalar = 1.05f;
		
		m_tacticsSprite.m_sprite.setScale(1.2f);
		
		m_circle.SetScale(65.0f*Globals.GetInstance().g_graphicsScaleUp);
		m_circleForTouch.SetScale(65.0f*Globals.GetInstance().g_graphicsScaleUp);
		m_speedOriginal = 47.0f;
		m_speedCurrent = m_speedOriginal;
		m_autoCooldown = 1.35f;
		
		float damageMultiplier = 1.5f;
		float healthMultiplier = 1.75f;
		
		//total other stat set up
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
		m_damageBaseMin = (int) ((float)m_damageBaseMin * damageMultiplier);
		m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
		m_damageBaseMax = (int) ((float)m_damageBaseMax * damageMultiplier);
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth = (int) ((float)m_maxHealth* healthMultiplier);
		m_currentHealth = m_maxHealth;
	}
	
	/**
	 * Fireballs are drawn before the base render, so the body drawn there comes after them; every
	 * pool slot gets Render whatever its state.
	 */
	public void Render()
	{
		
		for(int i=0;i<m_maxFireballs;i++)
		{
			m_fireballs[i].Render();
		}
		
		super.Render();

	}
	
	/**
	 * Tail and wings copy the body colour, so the red breath tint reaches them too; when petrified
	 * they take the grey petrify value with the weapon alpha instead.
	 */
	public void RenderExtraWeaponParts()
	{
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
		if(m_slashAttack.IsPlayingAnimation())
		{
			//the slash effect is not drawn for this enemy
		}
	}
	
	/*
	 * handle extra stuff when this enemy makes an attack
	 */
	public void Attack()
	{
		if(super.IsReadyToAttack())
		{
			// Only reachable with no breath running, since the count is reset to 0 here and grows
			// only in the normal-swing branch.
			if(m_attackCount == m_attackChargesRequired)
			{
				//start the firebreath attack
				m_weapon.m_rotateSpeed = 17.0f;
				m_weapon.m_rotationBuffer = -1.0f;
				m_move = false;
				m_chargingBreathUp = true;
				m_attackCount = 0;
				m_reachedTarget = true;
				m_fireballCounter = 0;
				m_fireballsLaunched = 0;
				m_endWaitTimer = 1.5f;
				m_dontRetaliateMode = true;
				
			}
			else if(!m_chargingBreathUp && !m_chargingBreathDown)
			{
				//keep up normal attacks
				m_slashAttack.SetPlayingAnimation(true);
				super.Attack();
				m_attackCount++;
			}
			
		}
	}
	
	/**
	 * Places eight combat points around the enemy, index 0 straight up in +Y and going clockwise
	 * through +X to index 7 at upper left. Axis points sit 88 times the scalar away (92.4 with
	 * 1.05), diagonal ones 59 times it on each axis.
	 */
	void SetCombatPoints()
	{
		m_combatPoints[0].SetPosition(GetX(), GetY()+m_combatPointScalar*88.0f);
		m_combatPoints[1].SetPosition(GetX()+m_combatPointScalar*59.0f, GetY()+m_combatPointScalar*59.0f);
		m_combatPoints[2].SetPosition(GetX()+m_combatPointScalar*88.0f, GetY());
		m_combatPoints[3].SetPosition(GetX()+m_combatPointScalar*59.0f, GetY()-m_combatPointScalar*59.0f);
		m_combatPoints[4].SetPosition(GetX(), GetY()-m_combatPointScalar*88.0f);
		m_combatPoints[5].SetPosition(GetX()-m_combatPointScalar*59.0f, GetY()-m_combatPointScalar*59.0f);
		m_combatPoints[6].SetPosition(GetX()-m_combatPointScalar*88.0f, GetY());
		m_combatPoints[7].SetPosition(GetX()-m_combatPointScalar*59.0f, GetY()+m_combatPointScalar*59.0f);
	}
	
	public void Logic(float deltaT)
	{
		if(m_slashAttack.IsPlayingAnimation())
		{
			m_slashAttack.PlayAnimation(deltaT);
			// The animation stops once the current frame is one past the frame count.
			if(m_slashAttack.GetCurrentFrame()-1==m_slashAttack.GetNumFrames()) m_slashAttack.SetPlayingAnimation(false);
		}
		
		// The closest combat point is recomputed once per 0.2 s cooldown, not every frame.
		m_calculateTargetCombatPointTimer -= deltaT;
		if(m_calculateTargetCombatPointTimer <=0)
		{
			CalculateClosestCombatPoint();
			
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		// While petrified the breath phases and wing flap are frozen, though projectiles already
		// in flight still update below.
		if(!m_petrified)
		{
		

			
			
			if(m_chargingBreathUp)
			{
				//touch up to make enemy and weapon only red
				if(m_otherColour > 0.0f)
				{
					m_otherColour -= m_changeColourSpeedToRed*deltaT;
					// The throb and start sound happen once, on the frame the colour crosses below
					// zero; later frames take the firing branch.
					if(m_otherColour < 0.0f)
					{
						m_otherColour = 0.0f;
						
						//we're ready! throb weapon
						m_weapon.StartThrob();
						if(!m_dead)Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundEnemyDragonFirebreathStart, 0.2f);
						
						
					}
					m_sprite.setColor(1.0f, m_otherColour, m_otherColour, 1.0f);
					m_footStepsIdleSprite.SetColour(1.0f, m_otherColour, m_otherColour, 1.0f);
					
					m_weapon.m_weaponSprite.SetColour(1.0f, m_otherColour, m_otherColour, 1.0f);
				}
				else //fire the fireballs
				{
					// The gap timer only runs while fireballs remain, so once all are out the
					// launch test below stays false and the end wait takes over.
					if(m_fireballsLaunched < m_maxFireballs) m_fireBreathLaunchGapTimer -= deltaT;
					if(m_fireBreathLaunchGapTimer < 0.0f)
					{
						// Uses the first inactive slot; if every slot is still active nothing
						// fires and the negative timer retries on the next frame.
						for(int i=0;i<m_maxFireballs;i++)
						{
							if(m_fireballs[i].m_active == false)
							{
								
								//launch fire ball
								if(!m_dead)
								{
									// Each fireball deals the derived damage times 1.2, truncated
									// to int: 10 damage gives 12. When dead the launch is skipped
									// but the gap timer still resets.
									m_fireballs[i].Fire((int) (GetDerivedDamageDone()*m_fireBreathDamagePerFireball), this);
									m_fireballsLaunched++;
									
									if(m_fireballCounter == 0)
									{
										Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundEnemyDragonFirebreathFireball, 0.5f); //play the sound every third fireball
										m_fireballCounter = 3;
									}
									m_fireballCounter--;
								}
						

								m_fireBreathLaunchGapTimer = m_fireBreathLaunchGap;
								break;
							}
						}
					}
					else if(m_fireballsLaunched >= m_maxFireballs || m_dead)
					{
						// Counts down once every fireball has launched. At zero the breath
						// moves to the fade-back phase.
						m_endWaitTimer -= deltaT;
						if(m_endWaitTimer <= 0)
						{
							m_chargingBreathUp = false;
							m_chargingBreathDown = true;
						}
					}
	
					
				}
			}
			else if(m_chargingBreathDown)
			{
				//increase colour until fully back to normal
				if(m_otherColour < 1.0f)
				{
					m_otherColour+= m_changeColourSpeedNormal*deltaT;
					if(m_otherColour > 1.0f) m_otherColour = 1.0f;
					m_sprite.setColor(1.0f, m_otherColour, m_otherColour, 1.0f);
					m_footStepsIdleSprite.SetColour(1.0f, m_otherColour, m_otherColour, 1.0f);
					m_weapon.m_weaponSprite.SetColour(1.0f, m_otherColour, m_otherColour, 1.0f);
				}
				else //finish the attack
				{
					m_weapon.m_rotateSpeed = 800.0f;
					m_weapon.m_rotationBuffer = 20.0f;
					m_move = true;
					m_chargingBreathDown = false;
					m_dontRetaliateMode = false;
				}
			}
			
			
			
			
			// Wing width oscillates between 0.85 and 1.0 times g_graphicsScaleDown at 0.066 per
			// second while height stays fixed; with a scale of 1 each half swing takes about 2.3
			// s. The wings start at full scale, so the first frame clamps and turns the flap
			// downward.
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
		
		
		
		// Base logic runs after the breath state is updated, so it sees this frame's m_move and
		// tint.
		super.Logic(deltaT);
		
		//make sure the weapon alpha always matches the body alpha
		if(m_dead)
		{
			Color tempColour = m_weapon.m_sprite.getColor();
			tempColour.a = m_sprite.getColor().a;
			m_weapon.m_weaponSprite.SetColour(tempColour);
		}
		
		// The pool is updated every frame, petrified or dead, so launched fireballs keep flying
		// until their own lifetime ends.
		for(int i=0;i<m_maxFireballs;i++)
		{
			m_fireballs[i].Logic(deltaT);
		}
	}
	

	
	
}

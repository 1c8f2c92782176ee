/*
 * An arena enemy that slashes at close range and, when it chases too long without reaching its
 * combat point, builds up to a straight charge through its target. Logic drives three flags in
 * order: m_chargingBreathUp tints the body red and waits for the weapon throb, m_charging runs the
 * dash and checks for avatar hits, and m_chargingBreathDown fades the colour back and resumes
 * chasing. While m_charging is set, MoveSpot replaces the base movement with a fixed-speed run to
 * m_goX/m_goY. Attack only starts a slash when none of the three flags is set.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

// ****************************************************************************

public class Enemy8 extends EnemyBase
{
	// ------------------------------------------------------------------------

	// Variables

    BasicSprite 	m_slashAttack;

    /**
     * Half the screen size, read once here, is the centre of the box that limits where a charge
     * may end.
     */
    int					m_screenWidthHalf;
    int					m_screenHeightHalf;
    boolean				m_chargingBreathUp;
    boolean				m_chargingBreathDown;
    /**
     * Red hold time after the throb peaks; m_redTimer is reset to it at each charge start, so at 0
     * the dash begins on the frame the throb reaches its maximum.
     */
    float				m_redDuration;
    float				m_redTimer;
    /**
     * Green and blue colour channel for body and weapon: 1 is normal colour, 0 is fully red.
     */
    float				m_otherColour;
    /**
     * Channel change per second, so turning red takes about 1/0.6 = 1.67 s and recovering takes
     * about 1/0.75 = 1.33 s.
     */
    float				m_changeColourSpeedToRed;
    float				m_changeColourSpeedNormal;
    /**
     * Seconds of active chasing without reaching the target before a charge is attempted.
     */
    float				m_chasingTimeMax;
    float				m_chasingTimer;
    boolean				m_charging;
    /**
     * MoveSpot measures the full charge length from this point to the destination.
     */
    Vector2				m_originalSpot; // Spot the enemy was before attacking
    Vector2				m_tempVector;
    Vector2				m_tempVector2;
    /**
     * Sum of the per-frame steps of the current charge; the charge ends once it passes the
     * start-to-destination distance.
     */
    float				m_totalDistanceTravelled;
    boolean				m_reachedDestination;
    /**
     * No charge is started when the target is this close or closer.
     */
    float				m_minimumChargeDistance;
    /**
     * Charge damage is the derived damage times this, so a derived 20 deals (int)(20*4.5) = 90.
     */
    float				m_chargeDamageMultiplier;
    /**
     * One flag per avatar slot so each avatar takes charge damage at most once per charge; cleared
     * when a charge starts.
     */
    boolean[]			m_avatarHit;

    // ------------------------------------------------------------------------

	public Enemy8()
	{ 
		super("gameRagingBullBody");
		
		m_screenWidthHalf = Gdx.graphics.getWidth()/2;
		m_screenHeightHalf = Gdx.graphics.getHeight()/2;
		m_chargingBreathUp = false;
		m_chargingBreathDown = false;
		m_redDuration = 0.0f;
		m_redTimer = m_redDuration;
		m_otherColour = 1;
		m_changeColourSpeedToRed = 0.6f;
		m_changeColourSpeedNormal = 0.75f;
		m_chasingTimeMax = 5.5f;
		m_chasingTimer = m_chasingTimeMax;
		m_charging = false;
		m_totalDistanceTravelled = 0;
		m_reachedDestination = false;
		m_minimumChargeDistance = 35;
		m_chargeDamageMultiplier = 4.5f;
		
		m_baseDistanceOffset = 16;
		
		m_weapon = new WeaponIcon(this,"gameEnemy8Weapon",0,0);
		m_weapon.m_stabOffsetMax = 40;
		m_weapon.m_limitRotation = false;
		m_weapon.m_weaponAnimations = false;
		m_weapon.m_weaponSoundType = 4;
		m_calculateTargetCombatPointCoolDown = 0.2f;
		m_activateHitFlash = false;
		
		// Health bar
		
		m_healthBarBackgroundOffset = 60;
		
		// Slash attack
		
		m_slashAttack = new BasicSprite(4,"gameSlashAttack",200,500,0,0,31,19);
		// The slash sprite is attached to the weapon at a fixed offset and turns with it, so the
		// effect follows the swing.
		m_slashAttack.m_sprite.setScale(2);
		m_slashAttack.m_animSpeed = 0.135f;
		m_slashAttack.SetAttachment(m_weapon, 68, 110);
		m_slashAttack.m_rotateWithParent = true;
		m_renderWeaponFirst = false;
		m_weaponOffsetRotation = 90;
		m_weaponOffsetScalar = 25;
		
		m_selectionCircle.m_maxSize = 1.825f * Globals.GetInstance().g_graphicsScaleDown;
		m_targetSprite.m_sprite.setScale(1.55f * Globals.GetInstance().g_graphicsScaleDown);
		m_circle.radius = m_circle.radius*1.0f;
		m_radius = m_circle.radius;
		
		// Footsteps
		
		m_footStepsWalkingSprite = new BasicSprite("gameEnemy8FootstepsWalking",0,0);
		m_footStepsWalkingSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_footStepsWalkingSprite.m_baseDistanceOffset = 12;
		m_footStepsIdleSprite = new BasicSprite("gameEnemy8FootstepsIdle",0,0);
		m_footStepsIdleSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_footStepsIdleSprite.m_baseDistanceOffset = 17;
		m_footStepCooldown = 0.325f;

		m_setWeaponColour = false;
		// Throb settings matter to Logic, which waits for m_throbSizeCurrent to reach
		// m_throbSizeMax before the dash.
		m_weapon.m_throbHoldDuration = 1;
		m_weapon.m_throbSpeed = 1.3f;
		
		m_originalSpot = new Vector2(0,0);
		m_tempVector = new Vector2(0,0);
		m_tempVector2 = new Vector2(0,0);
		// Four slots match the four avatar indices checked during a charge.
		m_avatarHit = new boolean[4];
		for(int i = 0; i < 4; ++i)
			m_avatarHit[i] = false;

		m_swayRotationSpeed = 8;
		m_swayRotationMax = 3.5f;
		
		SetEntityHiResScale();
	}

	// ------------------------------------------------------------------------

	@Override
	void SetCriticalStats(int absoluteLevel)
	{
		// Type 0 is the normal state; Logic sets 1 for the charge wind-up and 0 again on recovery.
		m_enemyType = 0;
		m_entityIndex = 108;
		m_combatPointScalar = 1.05f;  // Combat points scalar
		m_tacticsSprite.m_sprite.setScale(1.2f);
		m_circleForTouch.radius = m_circleForTouch.radius * 1.275f;

		m_autoCooldown = 1.75f;  // Weapon cooldown
		m_speedOriginal = 47;  // Movement speed
		m_speedCurrent = m_speedOriginal;

		// Balance variables
		
		float damageMult = 1.3f;
		float healthMult = 1.5f;

		// Damage

		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
		// Level-scaled values are multiplied and truncated, e.g. a levelled minimum of 11 becomes
		// (int)14.3 = 14.
		m_damageBaseMin = (int)(m_damageBaseMin*damageMult);
		m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
		m_damageBaseMax = (int)(m_damageBaseMax*damageMult);

		// Health
		
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		// A levelled health of 200 becomes 300, and the enemy starts at full health.
		m_maxHealth = (int)(m_maxHealth*healthMult);
		m_currentHealth = m_maxHealth;
	}
	
	// ------------------------------------------------------------------------
	
	@Override
	public void Render()
	{
		super.Render();
	}
	
	// Render attack

	@Override
	public void RenderAttack()
	{  
		m_slashAttack.IsPlayingAnimation();
	}

	// Init attack

	@Override
	public void Attack()
	{  
		if(super.IsReadyToAttack() == false)
			return;

		// A slash is only played outside the wind-up, charge and recovery phases.
		if(m_chargingBreathUp == false && m_chargingBreathDown == false && m_charging == false)
		{
			m_slashAttack.SetPlayingAnimation(true);
			super.Attack();
		}
	}

	// ------------------------------------------------------------------------

	void SetCombatPoints()
	{
		// Eight points at 45 degree steps, starting at +Y and going through +X, -Y and -X:
		// straight ones 88 away and diagonal ones 59 on each axis, all scaled by 1.05.
		m_combatPoints[0].SetPosition(this.GetX(),this.GetY()+ m_combatPointScalar * 88);
		m_combatPoints[1].SetPosition(this.GetX()+ m_combatPointScalar * 59,this.GetY()+ m_combatPointScalar * 59);
		m_combatPoints[2].SetPosition(this.GetX()+ m_combatPointScalar * 88,this.GetY());
		m_combatPoints[3].SetPosition(this.GetX()+ m_combatPointScalar * 59,this.GetY()- m_combatPointScalar * 59);
		m_combatPoints[4].SetPosition(this.GetX(),this.GetY()- m_combatPointScalar * 88);
		m_combatPoints[5].SetPosition(this.GetX()- m_combatPointScalar * 59,this.GetY()- m_combatPointScalar * 59);
		m_combatPoints[6].SetPosition(this.GetX()- m_combatPointScalar * 88,this.GetY());
		m_combatPoints[7].SetPosition(this.GetX()- m_combatPointScalar * 59,this.GetY()+ m_combatPointScalar * 59);
	}
	
	// ------------------------------------------------------------------------

	// Logic

	@Override
	public void Logic(float deltaT)
	{
		if(m_slashAttack.IsPlayingAnimation())
		{  
			m_slashAttack.PlayAnimation(deltaT);

			// The slash stops once the frame counter is one past the last frame, e.g. at 5 for a
			// 4-frame animation.
			if(m_slashAttack.GetCurrentFrame()-1 == m_slashAttack.GetNumFrames())
			{  
				m_slashAttack.SetPlayingAnimation(false);
			}
		}

		// Cooldown for calculating target combat point, only done every so often

		m_calculateTargetCombatPointTimer -= deltaT;

		// Recomputes the closest combat point every 0.2 s instead of every frame.
		if(m_calculateTargetCombatPointTimer <= 0)
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		// Charge and chase
		
		if(m_petrified == false && m_dead == false)
		{
			if(m_chargingBreathUp)
			{
				// Fades toward red; when the channel drops below 0 it is clamped and the weapon
				// throb starts.
				if(m_otherColour > 0)
				{
					m_otherColour -= m_changeColourSpeedToRed*deltaT;
					if(m_otherColour < 0)
					{
						m_otherColour = 0;
						m_weapon.StartThrob();
					}
					m_sprite.setColor(1,m_otherColour,m_otherColour,1);
					m_weapon.m_weaponSprite.SetColour(1,m_otherColour,m_otherColour,1);
				}
				else
				{
					// After the full red tint, waits for the throb to peak and then the red timer
					// before the dash starts with its sound.
					if(m_weapon.m_throbSizeCurrent >= m_weapon.m_throbSizeMax)
					{
						m_redTimer -= deltaT;
			
						if(m_redTimer <= 0)
						{
							m_chargingBreathUp = false;
							m_charging = true;
							m_move = true;
							Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundEnemyRagingBull,0.31f);
						}
					}
				}
			}

			if(m_chargingBreathDown)
			{
				// Fades back to normal colour, then restores chasing: walking speed 47, type 0,
				// weapon rotation and a full chase timer.
				if(m_otherColour < 1)
				{
					m_otherColour += m_changeColourSpeedNormal*deltaT;
					if(m_otherColour > 1)
					{
						m_otherColour = 1;
					}
					m_sprite.setColor(1,m_otherColour,m_otherColour,1);
					m_weapon.m_weaponSprite.SetColour(1,m_otherColour,m_otherColour,1);
				}
				else
				{
					m_move = true;
					m_enemyType = 0;
					m_chargingBreathDown = false;
					m_weapon.m_rotateWeapon = true;
					m_chasingTimer = m_chasingTimeMax;
					m_speedCurrent = 47;
				}
			}
		}
		
		// The phase flags changed above are set before the base update runs.
		super.Logic(deltaT);

		if(m_petrified == false && m_dead == false)
		{
			// Reaching the target while idle resets the chase countdown; otherwise it only counts
			// down while the enemy is active.
			if(m_reachedTarget == true && m_chargingBreathUp == false && m_chargingBreathDown == false && m_charging == false)
			{
				m_chasingTimer = m_chasingTimeMax;
			}
			else if(m_isActive)
			{
				m_chasingTimer -= deltaT;
			}
			
			if(m_target != null && m_chasingTimer <= 0 && m_chargingBreathUp == false && m_chargingBreathDown == false && m_charging == false)
			{
				// Start enemy charge attack
				
				v1.set(m_target.GetX(),m_target.GetY());
				v2.set(GetX(),GetY());
				float distanceToTarget = v1.dst(v2);
				
				if(distanceToTarget > m_minimumChargeDistance)
				{
					// Get vector
					
					m_originalSpot.set(GetX(), GetY());
					// libGDX sub returns v1 itself, so m_movingVector now refers to the shared v1
					// and is normalised in place.
					m_movingVector = v1.sub(v2);
			
					// Make it a unit vector
			
					m_movingVector.nor();
					
					// Overshoot past the target, shortening the overshoot while the destination is off screen
					
					boolean onScreen = true;
					// Overshoot starts 80 units past the target and drops by 20 each time the end
					// point falls outside the box (centre ±240 in X, +400/-300 in Y, widened by
					// the full-screen extra pixels). Checking 80, 60, 40, 20 and 0 and failing
					// each time leaves -20, 20 units short of the target.
					float onScreenLength = 80;
					float amountReduceBy = 20;
					int amountReduced = 0;
					
					while(onScreen)
					{
						m_tempVector.set(m_movingVector);
						m_tempVector.scl(onScreenLength);
						float tempX = m_target.GetX() + m_tempVector.x;
						float tempY = m_target.GetY() + m_tempVector.y;
						
						if(tempX > m_screenWidthHalf+240+(int)Globals.GetInstance().g_fullScreenExtraPixelsX ||
							tempX < m_screenWidthHalf-240-(int)Globals.GetInstance().g_fullScreenExtraPixelsX ||
							tempY > m_screenHeightHalf+400+(int)Globals.GetInstance().g_fullScreenExtraPixelsY ||
							tempY < m_screenHeightHalf-300-(int)Globals.GetInstance().g_fullScreenExtraPixelsY)
						{
							onScreenLength -= amountReduceBy;
							
							amountReduced++;
							if(amountReduced > 4)
							{
								onScreen = false;
							}
						}
						else
						{
							onScreen = false;
						}
					}
					
					m_movingVector.scl(onScreenLength);
					
					// Now calculate destination
		
					m_goX = m_target.GetX() + m_movingVector.x;
					m_goY = m_target.GetY() + m_movingVector.y;
			
					// Start the process
			
					m_move = false;
					m_totalDistanceTravelled = 0;
					m_speedCurrent = 1000;
					m_redTimer = m_redDuration;
					m_chargingBreathUp = true;
					m_reachedTarget = true;
					m_reachedDestination = false;
					m_weapon.m_rotateWeapon = false;
					m_enemyType = 1;
					for(int i = 0; i < 4; ++i)
						m_avatarHit[i] = false;
					
				}
			}

			if(m_charging)
			{
				// If you've reached your destination...
				
				if(m_reachedDestination)
				{
					// Arrival ends the dash and starts the colour recovery on the same frame.
					m_charging = false;
					m_chargingBreathDown = true;
				}
				else
				{
					// Check if the charge hit any avatar
					AvatarBase[] avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
		
					for (int i = 0; i < 4; i++)
					{
						if(m_avatarHit[i])
							continue;
						
						if(avatars[i] != null)
						{
							if(m_circle.IsCollideWithCircle(avatars[i].m_circle) == true)
							{
								// Each avatar that overlaps the enemy circle takes the multiplied
								// damage once, then is flagged for the rest of this charge.
								avatars[i].TakeHit((int)(GetDerivedDamageDone()*m_chargeDamageMultiplier),this,m_entityIndex,false);
								m_avatarHit[i] = true; // Set hit so cant hit again in the same charge
							}
						}
					}
				}
			}
		}
	}
	
	// Move spot - moves enemy, overridden to handle the charge movement
	
	@Override
	protected void MoveSpot(float deltaT)
	{
		if(m_charging == false)
		{
			// Outside a charge the base movement applies.
			super.MoveSpot(deltaT);
		}
		else
		{
			// Get vector
			
			v1.set(m_goX,m_goY);
			v2.set(m_originalSpot.x,m_originalSpot.y);
			// Full charge length, from the start point to the destination, recomputed each frame.
			float totalDistance = v1.dst(v2);
			
			v1.set(m_goX,m_goY);
			v2.set(GetX(),GetY());
			v1.dst(v2);
			// Direction is taken from the current position, so each step heads straight at the
			// destination.
			m_movingVector = v1.sub(v2);
	
			// Make it a unit vector
	
			m_movingVector.nor();
	
			// Scale the vector by the movement speed * deltatime
	
			m_movingVector.scl(m_speedCurrent * deltaT);
			// At speed 1000 and a 0.016 s frame each step is 16 units, added to the running total.
			float distanceGoing = m_movingVector.len();
			m_totalDistanceTravelled += distanceGoing;

			// Once the total passes the full length, the enemy is placed exactly on the
			// destination rather than stepping past it.
			if(m_totalDistanceTravelled > totalDistance)
			{
				SetX(m_goX);
				SetY(m_goY);
				
				m_reachedDestination = true;
			}
			else
			{
				SetX(GetX() + m_movingVector.x);
				SetY(GetY() + m_movingVector.y);
			}
		}
	}
	
	// ------------------------------------------------------------------------
}

// ****************************************************************************

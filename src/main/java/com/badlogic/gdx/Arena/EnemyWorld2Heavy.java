/*
 * A heavy melee enemy that slashes when ready and turns each sixth slash into a spinning whirlwind
 * attack. Attack counts slashes; the sixth one sets a waiting flag, and Logic then steps through a
 * cycle: wait, fade the body to red, spin a yellow sword around the enemy while hitting nearby
 * avatars twice, fade the sword out, then fade the body back to normal and resume moving. Attack
 * refuses to start while any stage of that cycle is running, and a petrified enemy freezes the
 * whole cycle where it stands.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.graphics.Color;

public class EnemyWorld2Heavy extends EnemyBase 
{
	/**
	 * Number of slashes that triggers a whirlwind; Attack compares the count against it with
	 * equality, so the count runs 0 to 6 and is reset only when the wait stage ends.
	 */
	int m_attackChargesRequired;
	int m_attackCount;
	boolean m_chargingUp;
	boolean m_chargingDown;
	/**
	 * Seconds the body stays fully red after the fade to red completes, before the fade back
	 * begins.
	 */
	float m_redDuration;
	float m_redTimer;
	/**
	 * Green and blue tint channel for the body, weapon and arm: 1 is normal colour and 0 is full
	 * red.
	 */
	float m_otherColour;
	/**
	 * Per-second drop of the tint: 1.0 / 0.575 gives about 1.74 seconds from normal to full red.
	 */
	float m_changeColourSpeedToRed;
	/**
	 * Per-second rise of the tint when recovering: 1.0 / 5.0 gives 0.2 seconds back to normal.
	 */
	float m_changeColourSpeedNormal;
	/**
	 * Delay between the sixth slash and the start of the fade to red.
	 */
	float m_waitForWhirlwindDuration;
	float m_waitForWhirlwindTimer;
	boolean m_waitingForWhirlwind;

   
	BasicSprite m_slashAttack;
	
	BasicSprite m_whirlwindSword;
	BasicSprite m_invisibleSprite;
	
	/**
	 * Factor applied to derived damage for each whirlwind hit.
	 */
	float m_multiplier;
	/**
	 * Degrees turned since the whirlwind started; it drives both hit timing and the end of the
	 * spin.
	 */
	float m_rotationAmount;
	/**
	 * Degrees per second: 720 / 550 gives about 1.31 seconds of spinning.
	 */
	float m_rotateSpeed;
	/**
	 * Alpha of the whirlwind sword; the recovery stage waits until this reaches 0.
	 */
	float m_alpha;
	/**
	 * Weapon rotation captured when the spin starts and restored once the spin is done.
	 */
	float m_originalRotation;
	float m_damageRange;
	CircleCollision m_circleCollision;
	/**
	 * Number of whirlwind hits dealt so far in this spin, from 0 to 2.
	 */
	int m_timesAppliedDamage;
	boolean m_isWhirlwinding;
	/**
	 * Two full turns.
	 */
	float m_maxRotation;
	
	public EnemyWorld2Heavy()
	{
		super("gameEnemyWorld2Heavy");
		m_attackChargesRequired = 6;
		m_attackCount = 0;
		m_chargingUp = false;
		m_chargingDown = false;
		m_redDuration = 0.7f;
		m_redTimer = m_redDuration;
		m_otherColour = 1.0f;
		m_changeColourSpeedToRed = 0.575f;
		m_changeColourSpeedNormal = 5.0f;   
		m_waitForWhirlwindDuration = 0.75f;
		m_waitForWhirlwindTimer = m_waitForWhirlwindDuration;
		m_waitingForWhirlwind = false;
		m_multiplier = 2.35f;
		m_rotationAmount = 0.0f;
		m_rotateSpeed = 550.0f;
		m_alpha = 1.0f;
		m_originalRotation = 0.0f;
		m_damageRange = 120.0f;
		m_isWhirlwinding = false;
		m_maxRotation = 720.0f;
		
		m_baseDistanceOffset = -2.0f;
		m_weapon = new WeaponIcon(this, "gameEnemyWorld2HeavyWeapon", 0, 0);
		m_weapon.m_stabOffsetMax = 50.0f;
		m_weapon.m_stabSpeed = 275.0f;
		m_weapon.m_weaponSoundType = 1;
		m_weapon.m_arm1 = new BasicSprite("gameEnemyWorld2HeavyArm", 0, 0);
		m_weapon.m_arm1.SetAttachment(m_weapon, 36.0f, 170.0f);
		m_selectionCircle.m_maxSize = 1.825f * Globals.GetInstance().g_graphicsScaleDown;
		m_targetSprite.m_sprite.setScale(1.55f * Globals.GetInstance().g_graphicsScaleDown);
		m_calculateTargetCombatPointCoolDown = 0.2f;
		m_activateHitFlash = false;
		m_healthBarBackgroundOffset = 48.0f;
	
		m_slashAttack = new BasicSprite(4, "gameSlashAttack", 200, 500, 0, 0, 31, 19);
	    m_slashAttack.m_sprite.setScale(2.0f);
	    m_slashAttack.m_animSpeed = 0.135f;
	    m_slashAttack.SetAttachment(m_weapon, 68.0f, 110.0f);
	    m_slashAttack.m_rotateWithParent = true;
	    
	    m_affectedByAbilitySprite.m_effect.m_sprite.setScale(1.1f);
	    
	    m_weaponOffsetRotation = 57.0f;
	    m_weaponOffsetScalar = 61.0f;
	    m_setWeaponColour = false; // custom alpha fading
	    
	    m_whirlwindSword = new BasicSprite("gameWhirlwindAttackEnemy", (int) GetX(), (int) GetY());
	    m_whirlwindSword.m_sprite.setScale(1.15f);
	    m_invisibleSprite = new BasicSprite("gameInvisibleSprite", (int) GetX(), (int) GetY());
	    // The sword hangs off the invisible pivot, which Logic moves to the enemy and rotates each
	    // frame so the sword circles the body.
	    m_whirlwindSword.SetAttachment(m_invisibleSprite, 48.0f, 160.0f);
	    
	    // Logic overwrites the position and radius before each hit test, so these values only fill
	    // the object.
	    m_circleCollision = new CircleCollision(2.0f, 2.0f, 2.0f);
	    
	    SetEntityHiResScale();
	}
	
	@Override
	void SetCriticalStats(int absoluteLevel)
	{
		
		m_enemyType = 0;
		m_entityIndex = 109;
		
		m_combatPointScalar = 1.1f;
		
		m_tacticsSprite.m_sprite.setScale(1.2f);
		
		// Scales the existing radius, so each call shrinks it by a further 15%.
		m_circleForTouch.radius *= 0.85f;
		
		m_autoCooldown = 1.2f;

		m_speedCurrent = 47.0f;
		m_speedOriginal = m_speedCurrent;
		  
		float damageMultiplier = 1.6f;
		float healthMultiplier = 1.6f;
		
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
	    // Multiply then truncate: a levelled minimum of 7 becomes (int) 11.2 = 11.
	    m_damageBaseMin = (int) ((float) m_damageBaseMin * damageMultiplier);
	    m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
	    m_damageBaseMax = (int) ((float) m_damageBaseMax * damageMultiplier);
	    
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth = (int) ((float) m_maxHealth * healthMultiplier);
		m_currentHealth = m_maxHealth;
		
	}

	
	public void Render()
	{
		
		// Drawn before the body so the sword appears beneath it; it is hidden once the enemy is
		// dead.
		if (m_isWhirlwinding && !m_dead)
		{
			m_whirlwindSword.Render();
		}
		
		super.Render();
		
	}
	
	@Override
    public void RenderAttack()
    {
		
	    if (m_slashAttack.IsPlayingAnimation())
		{
		}
		
    }
	
	
	public void Attack()
	{
		
		// Blocked during the wait, fade to red and recovery stages, so no slash can land during
		// the whirlwind cycle.
		if (super.IsReadyToAttack() && !m_chargingUp && !m_chargingDown && !m_waitingForWhirlwind)
		{
		    m_slashAttack.SetPlayingAnimation(true);
		    super.Attack();
		    m_attackCount++;
		    // Equality rather than greater-or-equal works because attacks stop while waiting and
		    // the count resets to 0 when the wait ends.
		    if (m_attackCount == m_attackChargesRequired)
		    {
		    	m_waitingForWhirlwind = true;
		    }
		}
		
	}
	
	
	public void Logic(float deltaT)
	{
		
		// Slash attack
		if (m_slashAttack.IsPlayingAnimation())
		{
		
			m_slashAttack.PlayAnimation(deltaT);
				
			// The slash stops once the current frame is one past the frame count.
			if ((m_slashAttack.GetCurrentFrame() - 1) == m_slashAttack.GetNumFrames())
			{
				m_slashAttack.SetPlayingAnimation(false);
			}
				
		}
		
		// Update combat points
		m_calculateTargetCombatPointTimer -= deltaT;
		// Closest combat point is recomputed at most every m_calculateTargetCombatPointCoolDown
		// seconds, not every frame.
		if (m_calculateTargetCombatPointTimer <= 0.0f)
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		if (!m_petrified)
		{
		
    	    if (m_waitingForWhirlwind)
    	    {
    	    	
    	    	m_waitForWhirlwindTimer -= deltaT;
    	    	// Wait over: stop moving, clear the count and begin fading to red; the red-hold
    	    	// timer is rearmed here for this cycle.
    	    	if (m_waitForWhirlwindTimer <= 0.0f)
    	    	{
    	    		m_move = false;
    	    		m_redTimer = m_redDuration;
    	    		m_chargingUp = true;
    	    		m_attackCount = 0;
    	    		m_reachedTarget = true;
    	    		m_waitingForWhirlwind = false;
    	    	}
    	    	
    	    }
    	
    	    if (m_chargingUp)
    	    {
    		
        		if (m_otherColour > 0.0f)
        		{
    	
        			m_otherColour -= m_changeColourSpeedToRed * deltaT;
	    	
	    			// The tint can only cross below zero once per cycle, because after clamping to
	    			// 0 the outer check fails, so the spin setup below runs once.
	    			if (m_otherColour < 0.0f)
	    			{
	    				m_otherColour = 0.0f;
	    				
	    				if (!m_dead)
	    				{
	    					
	    					m_rotationAmount = 0.0f;
	    					m_alpha = 1.0f;
	    					// Pausing weapon logic and the auto cooldown leaves the weapon's
	    					// rotation under this method's control while spinning.
	    					m_weapon.m_logicPaused = true;
	    					m_pauseAutoCooldown = true;
	    					
	    					m_whirlwindSword.m_sprite.setColor(1.0f, 1.0f, 0.0f, 1.0f);
	    					m_whirlwindSword.SetPosition(GetX(), GetY());
	    					m_originalRotation = m_weapon.m_sprite.getRotation();
	    					m_whirlwindSword.m_sprite.setRotation(m_originalRotation);
	    					m_invisibleSprite.m_sprite.setRotation(m_originalRotation);
	    					
	    					m_timesAppliedDamage = 0;
	    					
	    					Globals.GetInstance().g_abilityUseOverlay.Activate();
	    					
	    					m_isWhirlwinding = true;
	    					
	    					// sound
	    					Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundEnemyDragonFirebreathStart, 0.2f);
	    					
	    				}
	    			}
    	    	
	    			// Tint (1, c, c) keeps red and scales green and blue, so the body, weapon and
	    			// arm shift toward red together.
	    			m_sprite.setColor(1.0f, m_otherColour, m_otherColour, 1.0f);
    		    	m_weapon.m_weaponSprite.SetColour(1.0f, m_otherColour, m_otherColour, 1.0f);
    		    	m_weapon.m_arm1.SetColour(1.0f, m_otherColour, m_otherColour, 1.0f);
    		    
        			
        		}
        		else
        		{
        			// need to wait for time
        			m_redTimer -= deltaT;
        			
        			// The hold runs alongside the spin, which is tracked separately by
        			// m_isWhirlwinding.
        			if (m_redTimer <= 0.0f)
        			{
        				
        				m_chargingUp = false;
    			    	m_chargingDown = true;
        				
        			}
        			
        		}
    		
    	    }
    	    else if (m_chargingDown)
    	    {
	    	
    	    	if (m_otherColour < 1.0f)
	    		{
		    		m_otherColour += m_changeColourSpeedNormal * deltaT;
		    		
		    		if (m_otherColour > 1.0f)
		    		{
		    			m_otherColour = 1.0f;
		    		}
		    		
		    		m_sprite.setColor(1.0f, m_otherColour, m_otherColour, 1.0f);
		    		m_weapon.m_weaponSprite.SetColour(1.0f, m_otherColour, m_otherColour, 1.0f);
		    		m_weapon.m_arm1.SetColour(1.0f, m_otherColour, m_otherColour, 1.0f);
	    		}
	    		else
	    		{
	    			
	    			if (m_alpha <= 0.0f) // waiting for sword to fade out
	    			{
	    				// Only after the sword has fully faded does movement resume and the wait
	    				// timer rearm for the next six slashes.
	    				m_move = true;
		    			m_chargingDown = false;
		    			m_waitForWhirlwindTimer = m_waitForWhirlwindDuration;
	    			}
	    		}
    	    	
    	    }
	
    	    if (m_isWhirlwinding)
    	    {
    	    	
    	    	float rotateAmount = deltaT * m_rotateSpeed;
    	    	m_rotationAmount += rotateAmount;
    	    	
    	    	// One hit per turn: the first after 180 degrees and the second after 540; the hit
    	    	// counter makes each fire once even though the angle stays past the threshold.
    	    	if ((m_rotationAmount > 180.0f && m_timesAppliedDamage == 0) || (m_rotationAmount > 540.0f && m_timesAppliedDamage == 1))
    	        {
    	           m_circleCollision.x = GetX();
    	    	   m_circleCollision.y = GetY();
    	    	   m_circleCollision.radius = m_damageRange;
    	    	   
    	    	   if (!m_dead)
    	    	   {
    	        
    	           AvatarBase[] avatars;
                   avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
                   // Checks four avatar slots, skipping empty and dead ones.
                   for (int i = 0; i < 4; i++)
                   {
                     
                	   if (avatars[i] != null && !avatars[i].m_dead)
                	   {
                         if (m_circleCollision.IsCollideWithCircle(avatars[i].m_circle))
                         {
                               // Derived damage times 2.35, truncated: 40 becomes (int) 94.0 = 94.
                               float damage = GetDerivedDamageDone() * m_multiplier;
                        	   avatars[i].TakeHit((int) damage, this, m_threatIndex, false);
                         }
                	    }
                      
                  }
    	      }
    	   
    	   m_timesAppliedDamage++;
    	      
    	   }
    	    	
    	    	
    	   // After two turns the weapon snaps back to its saved rotation each frame while the
    	   // sword fades at 5 alpha per second, about 0.2 seconds.
    	   if (m_rotationAmount >= m_maxRotation)
    	   {
    	    	   
    	    	   m_weapon.m_sprite.setRotation(m_originalRotation);
    	    	   m_alpha -= 5.0f * deltaT;
    	    	   m_whirlwindSword.m_sprite.setColor(1.0f, 1.0f, 0.0f, m_alpha);
    	    	   
    	    	   if (m_alpha <= 0.0f)
    	    	   {
    	    		   
    	    		   // Fade done: hand the weapon and cooldown back to the base logic and end
    	    		   // the spin, which lets the recovery stage finish.
    	    		   m_alpha = 0.0f;
   					   m_whirlwindSword.m_sprite.setColor(1.0f, 1.0f, 1.0f, 0.0f);
   					   m_weapon.m_logicPaused = false;
   					   m_pauseAutoCooldown = false;
   					   m_isWhirlwinding = false;
   					   m_weapon.ResetWeaponPosition();
   					   
    	    	   }
    	    	
    	    }
    	    else
    	    {
    	    	// Before the spin ends, the weapon turns by the same amount as the sword.
    	    	m_weapon.m_sprite.rotate(rotateAmount);
    	    }
    	    	
    	    // The invisible sprite's position is updated here so the rotating
    	    // sword keeps the right rotation centre
    	    m_invisibleSprite.SetPosition(GetX(), GetY());
    	    m_invisibleSprite.m_sprite.rotate(rotateAmount);
    	    m_whirlwindSword.m_sprite.rotate(rotateAmount);
    	    
    	   }
		
		} 
		
		super.Logic(deltaT);
		
		if (m_dead)
		{
		   // After death the weapon and arm keep their tint but take the body's alpha, so they
		   // fade out together with it.
		   Color tempColour = m_weapon.m_weaponSprite.GetColour();
		   tempColour.a = m_sprite.getColor().a;
		   m_weapon.m_weaponSprite.SetColour(tempColour);
		   m_weapon.m_arm1.SetColour(tempColour);
		}
		
	}
	
}

/*
 * A ranged enemy that marks its target's current spot with a ground glyph and, after a delay,
 * shoots an acid projectile from a pool of two at that marked spot. Attack records the spot and
 * activates the glyph; Logic fades the glyph in, fires once when its timer ends, waits, then fades
 * it out and clears it. A new attack needs the glyph cleared, the 10 second cooldown elapsed, a
 * target and the idle flag. m_idle is cleared at the start of each Logic call and set by MoveSpot
 * when the enemy stands exactly on its goal; both Attack and WeaponLogic act only while it is set.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.math.Vector2;

public class EnemyWorld2Spitter extends EnemyBase 
{
	/**
	 * Size of the projectile pool; the constructor, renderers and Logic all loop over this many
	 * slots.
	 */
	int m_maxArrows;
    ProjectileAcidPool[] m_arrows;
    boolean m_idle;
    BasicSprite m_glyph;
    /**
     * While set, Attack does nothing, so only one glyph cycle runs at a time.
     */
    boolean m_glyphActive;
    /**
     * Makes each glyph cycle try to fire only once.
     */
    boolean m_shotFired;
    float m_glyphDuration;
    float m_glyphTimer;
    /**
     * The glyph fades in and out at 1 alpha per second up to this cap, so each fade takes 0.5
     * seconds.
     */
    float m_glyphAlphaMax;
    /**
     * Delay after firing before the glyph starts fading out.
     */
    float m_waitFadeOutDuration;
    float m_waitFadeOutTimer;
    float m_glyphAlpha;
    boolean m_glyphFadingIn;
    /**
     * Target position captured when the attack starts; the shot goes here even if the target has
     * moved.
     */
    Vector2 m_firePosition;
    
    
	public EnemyWorld2Spitter()
	{
		super("gameEnemyWorld2Spitter");
		
		m_maxArrows = 2;
		m_idle = true;
		m_glyphActive = false;
		m_glyphDuration = 1.5f;
		m_glyphAlphaMax = 0.5f;
		m_waitFadeOutDuration = 0.75f;
		m_waitFadeOutTimer = m_waitFadeOutDuration;
		m_glyphAlpha = m_glyphAlphaMax;
		m_glyphTimer = m_glyphDuration;
		m_shotFired = false;
		m_glyphFadingIn = true;
		
		m_baseDistanceOffset = 5.0f;
		
		m_weapon = new WeaponIcon(this, "gameEnemyWorld2MageWeapon", 0, 0);
		
		m_weapon.m_arm1 = new BasicSprite("gameEnemyWorld2SpitterArm", 0, 0);
		m_weapon.m_arm1.SetAttachment(m_weapon, 25.0f, 170.0f);
		
		m_weapon.m_weaponAnimations = false;
		m_weapon.m_playSounds = false;
		
		m_arrows = new ProjectileAcidPool[m_maxArrows];
		for (int i = 0; i < m_maxArrows; i++)
		{
			m_arrows[i] = new ProjectileAcidPool("gameProjectileSpitter", "gameParticlePoisonSpitter");
		}
		
		m_calculateTargetCombatPointCoolDown = 0.2f;
		m_occupyCombatPoint = false; // needs to go for any point
		
		m_weaponOffsetRotation = 55.0f;
		m_weaponOffsetScalar = 42.0f;
		
		SetEntityHiResScale();
		
		// Parked at -200, -200 until Attack moves it under the target; it is only drawn while
		// active.
		m_glyph = new BasicSprite("gameGroundWarning", -200, -200);
		
		m_firePosition = new Vector2(0.0f, 0.0f);
		
	}
	
	@Override
	void SetCriticalStats(int absoluteLevel)
	{
		
		m_enemyType = 1;
		m_isRangedAttackingEntity = true;
		m_entityIndex = 113;
		
		m_combatPointScalar = 0.92f;
		
		// The cooldown is restarted when a projectile fires, not when the glyph appears.
		m_autoCooldown = 10.0f;

		m_speedOriginal = 65.0f;
		m_speedCurrent = m_speedOriginal;
		  
		// Multipliers of 1.0 leave the levelled values as they are, apart from the float round
		// trip.
		float damageMultiplier = 1.0f;
		float healthMultiplier = 1.0f;
		
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
	    m_damageBaseMin = (int) ((float) m_damageBaseMin * damageMultiplier);
	    m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
	    m_damageBaseMax = (int) ((float) m_damageBaseMax * damageMultiplier);
	    
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth = (int) ((float) m_maxHealth * healthMultiplier);
		m_currentHealth = m_maxHealth;
		
	}
	
	
	void RenderPreModel()
    {
		
		// Drawn before the body so the glyph and acid pools lie beneath the model.
		if (m_glyphActive)
		{
		   if (!m_dead)
		   {
		      m_glyph.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_glyphAlpha);
		      m_glyph.Render();
		   }
		}
		
		for (int i = 0; i < m_maxArrows; i++)
		{
			m_arrows[i].RenderPoison();
		}
		
    }
	
	
    public void Render()
    {
    	
    	super.Render();
    	
    	for (int i = 0; i < m_maxArrows; i++)
		{
			// Projectiles are drawn after the body, so they appear above it.
			m_arrows[i].Render();
		}
		
	}
    
    
	public void Attack()
	{
		
		if (m_target != null && m_autoCooldownTimer <= 0.0f && m_idle && !m_glyphActive)
		{
			
			// The glyph starts invisible and fades in; all per-cycle timers are rearmed here.
			m_glyphAlpha = 0.0f;
	    	m_glyphTimer = m_glyphDuration;
	    	m_waitFadeOutTimer = m_waitFadeOutDuration;
	    	m_shotFired = false;
	    	m_glyphActive = true;
	    	
	    	m_firePosition.set(m_target.GetX(), m_target.GetY());
	    	
	    	m_glyph.SetPosition(m_target.GetX(), m_target.GetY());
	    	m_glyphFadingIn = true;
			
		}
		
	}
	
	
	@Override
	protected void MoveSpot(float deltaT)
	{
		
		super.MoveSpot(deltaT);
		
		// Exact float comparison, so idle is set only when the base movement lands exactly on the
		// goal.
		if (GetX() == m_goX && GetY() == m_goY)
		{
			m_idle = true;
		}
		
	}
	
	
	void SetCombatPoints()
	{
		
		// Eight points around the enemy, 88 units straight and 59 units per axis diagonally,
		// scaled; with 0.92 these become 80.96 and 54.28.
		m_combatPoints[0].SetPosition(GetX(), GetY() + (m_combatPointScalar * 88.0f));      // Top
		m_combatPoints[1].SetPosition(GetX() + (m_combatPointScalar * 59.0f), GetY() + (m_combatPointScalar * 59.0f)); // Top right
		m_combatPoints[2].SetPosition(GetX() + (m_combatPointScalar * 88.0f), GetY());      // Right
		m_combatPoints[3].SetPosition(GetX() + (m_combatPointScalar * 59.0f), GetY() - (m_combatPointScalar * 59.0f)); // Bottom right
		m_combatPoints[4].SetPosition(GetX(), GetY() - (m_combatPointScalar * 88.0f));      // Bottom
		m_combatPoints[5].SetPosition(GetX() - (m_combatPointScalar * 59.0f), GetY() - (m_combatPointScalar * 59.0f)); // Bottom left
		m_combatPoints[6].SetPosition(GetX() - (m_combatPointScalar * 88.0f), GetY());      // Left
		m_combatPoints[7].SetPosition(GetX() - (m_combatPointScalar * 59.0f), GetY() + (m_combatPointScalar * 59.0f)); // Top left
		
	}
	
	
	public void Logic(float deltaT)
	{
		
		// Cleared every frame, so idle holds only after MoveSpot sets it again.
		m_idle = false;
		
		super.Logic(deltaT);
		
		for (int i = 0; i < m_maxArrows; i++)
		{
			m_arrows[i].Logic(deltaT);
		}
		
		// Glyph stuff
		if (!m_petrified && m_glyphActive && !m_dead)
		{
			if (m_glyphFadingIn)
			{
				// Alpha rises 1 per second and reaches the 0.5 cap after 0.5 seconds.
				m_glyphAlpha += deltaT;
				if (m_glyphAlpha > m_glyphAlphaMax)
				{
					m_glyphAlpha = m_glyphAlphaMax;
					m_glyphFadingIn = false;
				}
			}
			
			// The glyph turns at 30 degrees per second while active.
			m_glyph.m_sprite.rotate(30.0f * deltaT);
			
			m_glyphTimer -= deltaT;
			if (m_glyphTimer <= 0.0f)
			{
				if (!m_shotFired)
				{
				   // The first inactive projectile fires. If both are still active, nothing fires,
				   // but the flag below is still set, so this glyph fades without a shot and the
				   // cooldown is not restarted.
				   for (int i = 0; i < m_maxArrows; i++)
			       {
				      if (m_arrows[i].m_active == false)
				      {
				      	// Launches from the weapon offset toward the captured spot with the
				      	// current derived damage.
				      	m_arrows[i].Fire(GetX() - m_vectorWeaponOffset.x, GetY() + m_vectorWeaponOffset.y, GetDerivedDamageDone(), this, m_firePosition.x, m_firePosition.y);
				      	Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundEnemyMageFireball, 0.35f);
				
				      	// rotation of projectile
				      	if (m_target != null)
				      	{
					       v2.set(m_target.GetX(), m_target.GetY());
		    	        
					       v1.set(GetX() - m_vectorWeaponOffset.x, GetY() + m_vectorWeaponOffset.y);
					       v1.sub(v2);
				        
					       // Angle of the vector from the target's current position to the launch
					       // point, used for both the weapon and the projectile.
					       float targetRotation = (float) Math.toDegrees((float) Math.atan2(v1.y, v1.x));
					    
					       m_weapon.m_sprite.setRotation(targetRotation);
					       m_arrows[i].SetRotation(targetRotation);
				      	}
				      
				      	m_autoCooldownTimer = m_autoCooldown;
				      	
				      	if (m_target != null)
				        {
				      	   m_weapon.StartStab(m_target, m_lethargy);
				        }
				      	
				      	break;
				      }
			      }
				   
				   m_shotFired = true;
				   
				}
				else
				{
				   // giving shot a moment to leave before fading glyph
				   m_waitFadeOutTimer -= deltaT;
				   // After 0.75 seconds the glyph fades from 0.5 to 0 in 0.5 seconds, then
				   // deactivates so Attack can start again.
				   if (m_waitFadeOutTimer <= 0.0f)
				   {
				    m_glyphAlpha -= deltaT; // 1.0 in a second
				    if (m_glyphAlpha < 0.0f)
				    {
				    	m_glyphAlpha = 0.0f;
				    	m_glyphActive = false;
				    }
				   }
				   
				}
			}
		}
		
		m_calculateTargetCombatPointTimer -= deltaT;
		if (m_calculateTargetCombatPointTimer <= 0.0f)
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
	}
	
	
	void WeaponLogic(float deltaT)
	{
		
		// The weapon is updated only while idle, aiming at the target if there is one and
		// otherwise using the flag-off form.
		if (m_idle)
		{
		   if (m_target != null)
		   {
		      m_weapon.Logic(deltaT, m_target.GetX(), m_target.GetY(), true);
		   }
		   else
		   {
			   m_weapon.Logic(deltaT, 0.0f, 0.0f, false);
		   }
			
		}
		
	}
	
}

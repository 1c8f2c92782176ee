/*
 * Defines a melee enemy with a weapon that has no weapon animations, an enlarged collision circle,
 * and its own walking and idle footstep sprites. The constructor sets up the weapon, the slash
 * sprite, the footsteps and the radius. SetCriticalStats applies levelled damage and health
 * unchanged, enlarges the touch circle and sets the sway values. Attack flags the slash as playing
 * when the base class reports it is ready, and Logic advances it and stops it past the last frame.
 * RenderAttack draws nothing while it plays. Logic refreshes the closest combat point on a timer
 * before calling the base logic.
 */
package com.badlogic.gdx.Arena;

public class EnemyWorld4Dog extends EnemyBase 
{
   BasicSprite m_slashAttack;

	public EnemyWorld4Dog() 
	{
		super("gameEnemyWorld4Dog");				
	
		m_baseDistanceOffset = 18.0f;
		
		//Add a weapon		
		m_weapon = new WeaponIcon(this, "gameEnemyWorld4DogWeapon", 0,0);
		m_weapon.m_weaponAnimations = false;
		m_weapon.m_weaponSoundType = 4;
		m_weapon.m_stabOffsetMax = 40;
		
		m_calculateTargetCombatPointCoolDown = 0.2f;
		
		m_slashAttack = new BasicSprite(4, "gameSlashAttack", 200,500, 0, 0, 31,19);		
		m_slashAttack.m_sprite.setScale(2);
		m_slashAttack.m_animSpeed = 0.135f;
		m_slashAttack.SetAttachment(m_weapon, 68,110);
		m_slashAttack.m_rotateWithParent = true;
		
		m_healthBarBackgroundOffset = 42;
		
		m_renderWeaponFirst = false;
		m_weaponOffsetRotation = 90.0f;		
		m_weaponOffsetScalar = 8;
		// The circle is scaled first and then copied into m_radius, so both hold the enlarged
		// value; copying first would leave m_radius at the base size.
		m_circle.radius *= 1.35f;
		
		m_radius = m_circle.radius;
		
		//Unique values
		m_footStepsWalkingSprite = new BasicSprite("gameEnemyWorld4DogFootstepsWalking", 0,0);
		// Both footstep sprites are scaled down by the global graphics factor, with separate
		// distance offsets of 15 and 23.
		m_footStepsWalkingSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_footStepsWalkingSprite.m_baseDistanceOffset = 15;
		
		m_footStepsIdleSprite = new BasicSprite("gameEnemyWorld4DogFootstepsIdle", 0,0);
		m_footStepsIdleSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_footStepsIdleSprite.m_baseDistanceOffset = 23;
		// The footstep cooldown is 0.325 s for this enemy.
		m_footStepCooldown = 0.325f;
		
		SetEntityHiResScale();
		
	}
	
	void SetCriticalStats(int absoluteLevel)
   {
      m_enemyType = 0;
     			
		m_entityIndex = 127;
		
		//Set combatPointScalar 			
		m_combatPointScalar = 0.875f;
		  		
		//Size the collision allittle bit bigger
		m_circleForTouch.radius *= 1.3f;
		
		//Set the auto cooldown
		m_autoCooldown = 1.75f;		
		 
		//Set speed
		m_speedOriginal = 51;
		m_speedCurrent = m_speedOriginal;
		
		float damageMultiplier = 1.0f;
		float healthMultiplier = 1.0f;
		
		//Set base damage and health
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
		// With a multiplier of 1.0 the cast leaves whole-number values as they are, so a levelled
		// minimum of 10 stays 10.
		m_damageBaseMin = (int)(m_damageBaseMin * damageMultiplier);
		
		m_damageBaseMax =  GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
		m_damageBaseMax = (int)(m_damageBaseMax * damageMultiplier);		
		
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth = (int)(m_maxHealth * healthMultiplier);
		
		//Set the current health		
		m_currentHealth = m_maxHealth;	

		//Special stuff to this enemy
		m_swayRotationSpeed = 12.0f;
		m_swayRotationMax = 3.0f;
     
      
   }
	
	@Override
	public void Render() 
	{
		super.Render();
		
	}
	
   @Override
   public void RenderAttack()
   {
      // The branch is empty, so the slash is never drawn; its flag still goes through the same
      // start and stop cycle as in the other melee enemies.
      if(m_slashAttack.IsPlayingAnimation())
      {        
      }      
   }
   
   public void Attack()
   {      
      if(super.IsReadyToAttack())
      {
         m_slashAttack.SetPlayingAnimation(true);
         super.Attack();
      }       
   }
   
   /**
    * With a scalar of 0.875 the four straight points sit 77 units from the centre, and the
    * diagonal points sit 51.625 units away on each axis.
    */
   void SetCombatPoints() 
   {
   	//top
   	m_combatPoints[0].SetPosition(GetX(), GetY() + 88.0f * m_combatPointScalar);
   	//top right 
   	m_combatPoints[1].SetPosition(GetX() + 59.0f * m_combatPointScalar, GetY() + 59.0f * m_combatPointScalar);
   	//right 
   	m_combatPoints[2].SetPosition(GetX() + 88.0f * m_combatPointScalar, GetY());
   	//bottom right 
   	m_combatPoints[3].SetPosition(GetX() + 59.0f * m_combatPointScalar, GetY() - 59.0f * m_combatPointScalar);
   	//bottom 
   	m_combatPoints[4].SetPosition(GetX(), GetY() - 88.0f * m_combatPointScalar);
   	//bottom left 
   	m_combatPoints[5].SetPosition(GetX() - 59.0f * m_combatPointScalar, GetY() - 59.0f * m_combatPointScalar);
   	//left 
   	m_combatPoints[6].SetPosition(GetX() - 88.0f * m_combatPointScalar, GetY());
   	//top left
   	m_combatPoints[7].SetPosition(GetX() - 59.0f * m_combatPointScalar, GetY() + 59.0f * m_combatPointScalar);
   }
   
	@Override
	public void Logic(float deltaT) 
	{
	   if(m_slashAttack.IsPlayingAnimation())
      {
         m_slashAttack.PlayAnimation(deltaT);
         
         // Playback stops when the current frame reads one past GetNumFrames(), for example 5 when
         // there are 4 frames.
         if(m_slashAttack.GetCurrentFrame() - 1 == m_slashAttack.GetNumFrames())
         {
            m_slashAttack.SetPlayingAnimation(false);
         }
      }
	   
	   // The closest combat point is recalculated at most every 0.2 s, before super.Logic runs.
	   m_calculateTargetCombatPointTimer -= deltaT;
		if(m_calculateTargetCombatPointTimer <= 0)
		{
			CalculateClosestCombatPoint();			
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		super.Logic(deltaT);		
	}
}

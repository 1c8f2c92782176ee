/*
 * Defines a ranged enemy that fires arrows from a fixed pool of two projectiles and turns off the
 * combat-point occupancy flag. The constructor builds a bow with two mirrored arms and fills the
 * pool. Logic clears m_idle at the start of every frame, and the MoveSpot override sets it back
 * only when the position exactly equals the destination. Attack and WeaponLogic both act only
 * while m_idle is true, so aiming and firing depend on MoveSpot setting the flag after that reset.
 * Attack takes the first inactive arrow, launches it at the target, turns the bow and the arrow to
 * one angle, and restarts the cooldown.
 */
package com.badlogic.gdx.Arena;

public class EnemyWorld4Archer extends EnemyBase
{
   
   Projectile[] m_arrows;
   
   int m_maxArrows = 2;
   
   boolean m_idle = true;
   
	public EnemyWorld4Archer()
	{
		super("gameEnemyWorld4Archer");
		
		m_baseDistanceOffset = 11;
		
		//Add a weapon
		m_weapon = new WeaponIcon(this, "gameEnemyWorld4ArcherWeapon", 0,0);	
		m_weapon.m_weaponAnimations = false;
		m_weapon.m_stabOffsetMax = 35;
		m_weapon.m_stabSpeedFull = 200;
		m_weapon.m_weaponSoundType = 2;
		
		m_weapon.m_arm1 = new BasicSprite("gameEnemyWorld3ArcherArm", 0,0);		
		// The arms sit at mirrored offsets (-27,-18) and (27,18) on the weapon sprite, and the
		// second arm is flipped horizontally to match.
		m_weapon.m_arm1.SetAttachment(m_weapon.m_weaponSprite, -27,-18);
		
		m_weapon.m_arm2 = new BasicSprite("gameEnemyWorld3ArcherArm", 0,0);		
		m_weapon.m_arm2.m_sprite.flip(true, false);
		m_weapon.m_arm2.SetAttachment(m_weapon.m_weaponSprite, 27,18);
		
		// With the pool full, Attack finds no inactive arrow, so nothing fires and the cooldown is
		// not reset; it tries again on the next call.
		m_arrows = new Projectile[m_maxArrows];
		
		for(int i = 0; i < m_maxArrows; i++)
		{
		   m_arrows[i] = new ProjectileSplinteredArrowEnemy("gameArrow");
		}
		
		m_calculateTargetCombatPointCoolDown = 0.2f;
		
		m_occupyCombatPoint = false;
		
		m_weaponOffsetRotation = 90.0f;		
		m_weaponOffsetScalar = 30.0f;
		
		SetEntityHiResScale();
	}
	
	void SetCriticalStats(int absoluteLevel)
	{
	   m_enemyType = 1;
	   
		m_isRangedAttackingEntity = true;	
		m_entityIndex = 123;
		
		//Set combatPointScalar 			
		m_combatPointScalar = 0.92f;
		
		//Set the auto cooldown
		m_autoCooldown = 1.75f;
		
		//Set speed
		m_speedOriginal = 65;
		m_speedCurrent = m_speedOriginal;
		
		float damageMultiplier = 1.0f;
		float healthMultiplier = 1.0f;
		
		//Set base damage and health
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
		m_damageBaseMin = (int)(m_damageBaseMin * damageMultiplier);
		
		m_damageBaseMax =  GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
		m_damageBaseMax = (int)(m_damageBaseMax * damageMultiplier);		
		
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth = (int)(m_maxHealth * healthMultiplier);
		
		//Set the current health		
		m_currentHealth = m_maxHealth;
	}
	
	@Override
	public void Render()
	{
		super.Render();
		
		// Every pool slot is rendered each frame, active or not; what an inactive arrow draws is
		// up to Projectile.
		for(int i = 0; i < m_maxArrows; i++)
		{
		   m_arrows[i].Render();
		}
	}
	
	
	public void Attack()
	{
	   // Fires only with a target, an expired cooldown and m_idle still true from this frame's
	   // MoveSpot.
	   if(m_target != null && m_autoCooldownTimer <= 0 && m_idle)
	   {
	      //Fire and arrow
	      for(int i = 0; i < m_maxArrows; i++)
	      {
	         if(!m_arrows[i].m_active)
	         {
	            // The launch point subtracts the weapon offset on x but adds it on y; the same
	            // point is used for v1 below, so the angle is measured from where the arrow
	            // starts.
	            m_arrows[i].Fire(GetX() - m_vectorWeaponOffset.x, GetY() + m_vectorWeaponOffset.y, GetDerivedDamageDone(), this, m_target);
	            
	            //Set the rotations
	            v2.set(m_target.GetX(), m_target.GetY());
	            v1.set(GetX() - m_vectorWeaponOffset.x, GetY() + m_vectorWeaponOffset.y);
		         v1.sub(v2);	
		         // v1 is launch point minus target. For a target at (100,0) and a launch point at
		         // (0,0), v1 is (-100,0) and atan2 gives 180 degrees.
		         float rotation = (float)Math.toDegrees((float)Math.atan2(v1.y, v1.x));
		         m_weapon.m_sprite.setRotation(rotation);
		         m_arrows[i].SetRotation(rotation);
	            
		         
		         // The cooldown restarts only when an arrow actually fires, and the return stops a
		         // single call from launching both arrows.
		         m_autoCooldownTimer = m_autoCooldown;
	            m_weapon.StartStab(m_target, m_lethargy);
	            
	            return;
	         }
	      }
	   }
	}
   
   @Override
   protected void MoveSpot(float deltaT)
   {
      super.MoveSpot(deltaT);
      
      // Exact equality of position and destination is the only place m_idle goes back to true.
      if(GetX() == m_goX && GetY() == m_goY) m_idle = true;
   }
	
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
	
	/**
	 * The reset of m_idle comes before super.Logic so that only a MoveSpot arrival in this frame
	 * can set it again; the arrows are then updated after the base logic.
	 */
	@Override
	public void Logic(float deltaT) 
	{
	   //Set our idle values
	   m_idle = false;
	   
		//Run this first
		super.Logic(deltaT);
		
		//Logic all our arrows
		for(int i = 0; i < m_maxArrows; i++)
		{
		   m_arrows[i].Logic(deltaT);
		}
		
		m_calculateTargetCombatPointTimer -= deltaT;
		if(m_calculateTargetCombatPointTimer <= 0)
		{
			CalculateClosestCombatPoint();			
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
	}
	
   /**
    * The weapon is updated only while idle. It aims at the target's position when one exists;
    * otherwise it gets (0, 0) with the flag false.
    */
   @Override
	void WeaponLogic(float deltaT)
	{
	   if(m_idle)
	   {
         if(m_target != null) 
         {
            m_weapon.Logic(deltaT, m_target.GetX(), m_target.GetY(), true);
         }
         else
         {
            m_weapon.Logic(deltaT, 0, 0, false);
         }
      }
	}
}

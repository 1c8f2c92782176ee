/*
 * Defines a melee enemy built on EnemyBase that carries an arm-mounted weapon, a slash effect
 * attached to that weapon, and a ring of shield sprites hung off an invisible anchor sprite beside
 * the body. The constructor builds this attachment tree. SetCriticalStats scales the levelled
 * damage and health by 1.2. Attack starts the slash only when the base class reports it is ready.
 * Logic advances the slash, stops it once its frame counter passes the last frame, refreshes the
 * closest combat point on a timer, and then hands over to the base logic.
 */
package com.badlogic.gdx.Arena;

public class EnemyWorld3Shielded  extends EnemyBase 
{
   float m_shieldAlpha = 0.0f;
   
   int m_numShields = 3;
   
   BasicSprite m_slashAttack;
   
   BasicSprite m_shieldedHealthbar;
   
   BasicSprite m_invisibleSprite;
   
   BasicSprite[] m_shields;
   
   boolean m_playedSound = false;
	
	
	public EnemyWorld3Shielded () 
	{
		super("gameEnemyWorld3Shielded");				
	
		m_baseDistanceOffset = 6.0f;
		
		//Add a weapon		
		m_weapon = new WeaponIcon(this, "gameEnemyWorld3ShieldedWeapon", 0,0);
		m_weapon.m_arm1 = new BasicSprite("gameEnemyWorld3ShieldedArm", 0,0);
		m_weapon.m_arm1.SetAttachment(m_weapon, 25,170);

		
		m_calculateTargetCombatPointCoolDown = 0.2f;
		
		m_slashAttack = new BasicSprite(4, "gameSlashAttack", 200,500, 0, 0, 31,19);		
		m_slashAttack.m_sprite.setScale(2);
		m_slashAttack.m_animSpeed = 0.12f;
		// The slash hangs off the weapon and turns with it, so it follows the weapon's aim instead
		// of the body.
		m_slashAttack.SetAttachment(m_weapon, 68,110);
		m_slashAttack.m_rotateWithParent = true;
		
		m_shieldedHealthbar = new BasicSprite("gameEnemyWorld3ShieldedHealthBar", 0,0);
		m_shieldedHealthbar.m_sprite.setOrigin(0, 0);
		
		// The invisible sprite is the shared parent of every shield, offset from the body by (-5,
		// 0).
		m_invisibleSprite = new BasicSprite("gameInvisibleSprite", 0, 0);
		m_invisibleSprite.SetAttachment(this, -5, 0);
		
		// The integer division happens before widening to float: with 3 shields the step is 120,
		// so the shields get second attachment values of 0, 120 and 240.
		float rotationOffset = 360 / m_numShields;
		float currentRotation = 0;
		m_shields = new BasicSprite[m_numShields];
		for(int i = 0; i < m_numShields; i++)
	     {
		   m_shields[i] = new BasicSprite("gameEnemyWorld3ShieldedShield", 0,0);
		   m_shields[i].SetAttachment(m_invisibleSprite, 36, currentRotation);
		   currentRotation += rotationOffset;
	     }
		
		m_weaponOffsetRotation = 52.0f;
		m_weaponOffsetScalar = 39.0f;
		
		SetEntityHiResScale();
	}
	
   void SetCriticalStats(int absoluteLevel)
   {
      m_enemyType = 0;
     			
   	m_entityIndex = 129;
   	
   	//Set combatPointScalar 			
	   m_combatPointScalar = 0.92f;
	   
	   //Set the auto cooldown
	   m_autoCooldown = 1.0f;		
		 
	   //Set speed
	   m_speedOriginal = 40;
	   m_speedCurrent = m_speedOriginal;
	   
	   float damageMultiplier = 1.2f;
	   float healthMultiplier = 1.2f;
	   
	   //Set base damage and health
	   m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
	   // The cast truncates: a levelled minimum of 10 becomes 12, and 11 becomes (int)13.2 = 13.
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
	}
	
   @Override
   public void RenderAttack()
   {
      // The slash is drawn only while its animation is flagged as playing; Attack sets that flag
      // and Logic clears it.
      if(m_slashAttack.IsPlayingAnimation())
      {
         m_slashAttack.Render();
      }      
   }
   
   @Override
   void TakeHit(int damage, GameEntityBase attacker,  int threatIndex, boolean triggersEffects)
   {
      super.TakeHit(damage, attacker,  threatIndex, triggersEffects);
      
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
    * Places eight points around the entity, four straight and four diagonal. With a scalar of 0.92
    * the straight offset is 80.96 and the diagonal offset is 54.28 on each axis.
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
         
         // The current frame has to read one past the frame count: with GetNumFrames() at 4,
         // playback stops when the current frame reads 5.
         if(m_slashAttack.GetCurrentFrame() - 1 == m_slashAttack.GetNumFrames())
         {
            m_slashAttack.SetPlayingAnimation(false);
         }
      }
	   
	   // Re-picks the closest combat point at most every 0.2 s, the cooldown set in the
	   // constructor; here it runs before super.Logic.
	   m_calculateTargetCombatPointTimer -= deltaT;
		if(m_calculateTargetCombatPointTimer <= 0)
		{
			CalculateClosestCombatPoint();			
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		super.Logic(deltaT);
	}
	
	
}

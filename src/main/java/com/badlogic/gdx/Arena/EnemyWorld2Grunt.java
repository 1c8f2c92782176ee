/*
 * Defines a basic melee enemy: each ready attack plays a slash effect attached to the weapon
 * alongside the base attack, Logic steps that effect and refreshes the target combat point before
 * the base logic, and levelled stats are used unscaled.
 */
package com.badlogic.gdx.Arena;

public class EnemyWorld2Grunt extends EnemyBase
{
	BasicSprite m_slashAttack;
	
	public EnemyWorld2Grunt()
	{
		super("gameEnemyWorld2Grunt");
		
		m_baseDistanceOffset = 6.0f;
		
		//link weapon
		m_weapon = new WeaponIcon(this, "gameEnemyWorld2GruntWeapon", 0, 0);
		// The arm sprite is attached to the weapon at a fixed offset, so it moves with the weapon.
		m_weapon.m_arm1 = new BasicSprite("gameEnemyWorld2GruntArm", 0, 0);
		m_weapon.m_arm1.SetAttachment(m_weapon, 24.0f, 177.0f);
		m_calculateTargetCombatPointCoolDown = 0.2f;
		
		m_slashAttack = new BasicSprite(4, "gameSlashAttack", 200, 500, 0, 0, 31, 19);
		m_slashAttack.m_sprite.setScale(2.0f);
		m_slashAttack.m_animSpeed = 0.12f;
		m_slashAttack.SetAttachment(m_weapon, 68.0f, 110.0f);
		m_slashAttack.m_rotateWithParent = true;
		
		m_weaponOffsetRotation = 50.0f;
		m_weaponOffsetScalar = 37.0f;
		

		SetEntityHiResScale();
	}
	
	/**
	 * Both multipliers are 1, so the levelled values pass through the float round trip unchanged;
	 * current health is then refilled to the maximum.
	 */
	void SetCriticalStats(int absoluteLevel)
	{
		m_enemyType = 0;
		m_entityIndex = 110;
		
		m_combatPointScalar = 0.92f;
		
		m_autoCooldown = 1.0f;
		m_speedOriginal = 51.0f;
		m_speedCurrent = m_speedOriginal;
		
		float damageMultiplier = 1.0f;
		float healthMultiplier = 1.0f;
		
		//total other stat set up
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
		m_damageBaseMin = (int) ((float)m_damageBaseMin * damageMultiplier);
		m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
		m_damageBaseMax = (int) ((float)m_damageBaseMax * damageMultiplier);
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth = (int) ((float)m_maxHealth* healthMultiplier);
		
		m_currentHealth = m_maxHealth;
	}
	
	public void Render()
	{
		
		super.Render();
		
	}
	
	public void RenderAttack()
	{
		// The slash is drawn only while its animation runs, which Attack starts and Logic ends.
		if(m_slashAttack.IsPlayingAnimation())
		{
			m_slashAttack.Render();
		}
	}
	
	/*
	 * handle extra stuff when this enemy makes an attack
	 */
	public void Attack()
	{
		if(super.IsReadyToAttack())
		{
			// Restarting the slash on every ready attack ties the visual effect to each base
			// attack.
			m_slashAttack.SetPlayingAnimation(true);
			
			super.Attack();
		}
	}
	
	/**
	 * Same eight-point layout, clockwise from +Y, with the smaller 0.92 scalar: axis points at
	 * about 81 units, diagonals at about 54 on each axis.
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
			// Stops once the current frame is one past the frame count, so the next Attack can
			// restart it.
			if(m_slashAttack.GetCurrentFrame()-1==m_slashAttack.GetNumFrames()) m_slashAttack.SetPlayingAnimation(false);
		}
		
		// Recomputes the closest combat point every 0.2 s, the cooldown set in the constructor.
		m_calculateTargetCombatPointTimer -= deltaT;
		if(m_calculateTargetCombatPointTimer <=0)
		{
			CalculateClosestCombatPoint();
			
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		
		
		super.Logic(deltaT);
	}
	

	
	
}

/*
 * Defines a plain melee enemy whose stats are the levelled base values unscaled. Attack starts a
 * slash animation attached to the weapon and then calls the base attack. Logic advances the slash
 * until it ends, refreshes the closest combat point every 0.2 s and then runs the base logic.
 * RenderAttack draws the slash only while it plays.
 */
package com.badlogic.gdx.Arena;

public class EnemyWorld3Grunt extends EnemyBase
{
	BasicSprite m_slashAttack; 
	
	public EnemyWorld3Grunt()
	{
		super("gameEnemyWorld3Grunt");
		m_baseDistanceOffset = 6.0f;
		m_weapon = new WeaponIcon(this,"gameEnemyWorld3GruntWeapon",-200,-200);
		// The arm sprite is attached to the weapon, so it follows the weapon's position.
		m_weapon.m_arm1 = new BasicSprite("gameEnemyWorld3GruntArm",0,0);
		m_weapon.m_arm1.SetAttachment(m_weapon, 24.0f, 177.0f);
		m_calculateTargetCombatPointCoolDown = 0.2f;
		
		m_slashAttack = new BasicSprite(4,"gameSlashAttack",200,500,0,0,31,19);
		m_slashAttack.m_sprite.setScale(2.0f);
		m_slashAttack.m_animSpeed = 0.12f;
		m_slashAttack.SetAttachment(m_weapon,68.0f,110.0f);
		m_slashAttack.m_rotateWithParent = true;
		
		m_weaponOffsetRotation = 53.0f;
		m_weaponOffsetScalar = 40.0f;
		
		SetEntityHiResScale();
}
	
	/**
	 * Scales of 1.0 leave the levelled damage and health unchanged apart from the int cast.
	 */
	@Override void SetCriticalStats(int absoluteLevel)
	{
		m_enemyType = 0;
		m_entityIndex = 118;
		m_combatPointScalar = 0.92f;
		m_autoCooldown = 1.0f;
		
		m_speedOriginal = 51.0f;
		m_speedCurrent = m_speedOriginal;
		
		float tempDamageScale = 1.0f;
		float tempHealthScale = 1.0f;
		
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
		super.Render();
	}
	
	@Override
	public void RenderAttack()
	{
		if(m_slashAttack.IsPlayingAnimation())
			m_slashAttack.Render();
	}
	
	@Override
	public void Attack()
	{
		if(super.IsReadyToAttack())
		{
			m_slashAttack.SetPlayingAnimation(true);
			super.Attack();	
		}
	}
	
	/**
	 * Same eight-point ring as other enemies; a scalar of 0.92 puts axis points 80.96 out and
	 * diagonal points 54.28 along each axis.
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
			// Stops the slash once the current frame is one past the frame count, which also ends
			// drawing in RenderAttack.
			if(m_slashAttack.GetCurrentFrame()-1 == m_slashAttack.GetNumFrames())
				m_slashAttack.SetPlayingAnimation(false);	
		}
		
		m_calculateTargetCombatPointTimer -= deltaT;
		if(m_calculateTargetCombatPointTimer <= 0.0f)
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		// Base logic runs after the slash and combat-point updates for this frame.
		super.Logic(deltaT);
	}
}

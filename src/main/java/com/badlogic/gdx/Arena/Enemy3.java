/*
 * Configures a melee enemy with weapon, arm and slash sprites and unscaled levelled stats. Logic
 * advances the slash animation, refreshes the closest combat point every 0.2 seconds, then runs
 * the base logic. Attack starts the slash only when the base class reports the enemy ready, and
 * RenderAttack draws it while it plays. SetCombatPoints rings the enemy with eight points.
 */
package com.badlogic.gdx.Arena;

public class Enemy3 extends EnemyBase
{
	public Enemy3()
	{
		super("gameEnemy3");
		
		m_baseDistanceOffset = 6.0f;
		
		m_weapon = new WeaponIcon(this, "gameEnemy3Weapon", 0, 0);
		
		m_weapon.m_arm1 = new BasicSprite("gameEnemy3Arm", 0, 0);
		// The arm follows the weapon at a fixed offset, so it moves with the weapon's stab and
		// rotation.
		m_weapon.m_arm1.SetAttachment(m_weapon, 24.0f, 177.0f);
		
		m_calculateTargetCombatPointCoolDown = 0.2f;
		
		m_slashAttack = new BasicSprite(4, "gameSlashAttack", 200, 500, 0, 0, 31, 19);
		m_slashAttack.m_sprite.setScale(2.0f);
		m_slashAttack.m_animSpeed = 0.12f;		
		
		m_slashAttack.SetAttachment(m_weapon, 68.0f, 110.0f);
		m_slashAttack.m_rotateWithParent = true;
		
		m_weaponOffsetRotation = 53.0f;
		m_weaponOffsetScalar = 40.0f;
		SetEntityHiResScale();
	}
	
	@Override
	void SetCriticalStats(int absoluteLevel)
	{
		m_enemyType = 0;
		
		m_entityIndex = 103;
		
		m_combatPointScalar = 0.92f;
		
		//assign critical stats below
		m_autoCooldown = 1.0f;
		m_speedOriginal = 51.0f;
		m_speedCurrent = m_speedOriginal;
		
		
		// Multipliers of 1.0 leave damage and health equal to the levelled table values.
		final float damageMultiplier = 1.0f;
		final float healthMultiplier = 1.0f;
		
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
		m_damageBaseMin *= damageMultiplier;
		
		m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
		m_damageBaseMax *= damageMultiplier;
		
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth *= healthMultiplier;			
		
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
		// Drawn only during the animation, which Logic stops after its last frame.
		if(m_slashAttack.IsPlayingAnimation())
		{
			m_slashAttack.Render();
		}
	}
	
	@Override
	public void Attack()
	{
		// The animation starts only on an attack the base class allows.
		if(super.IsReadyToAttack())
		{
			m_slashAttack.SetPlayingAnimation(true);
			super.Attack();
		}
	}
	
	/**
	 * Eight points at 45 degree steps, starting on +y; with scalar 0.92 the axis points lie 80.96
	 * units out and the diagonal offsets are 54.28 on each axis.
	 */
	void SetCombatPoints()
	{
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
		// The animation is advanced before the base logic, and stops once GetCurrentFrame is one
		// past GetNumFrames.
		if(m_slashAttack.IsPlayingAnimation())
		{
			m_slashAttack.PlayAnimation(deltaT);
			
			if((m_slashAttack.GetCurrentFrame() - 1) == m_slashAttack.GetNumFrames())
			{
				m_slashAttack.SetPlayingAnimation(false);
			}	
			
		}
	
		
		// The timer counts down by the frame delta and resets to the 0.2 second cooldown, limiting
		// how often the search runs.
		m_calculateTargetCombatPointTimer -= deltaT;
		if(m_calculateTargetCombatPointTimer <= 0.0f)
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		super.Logic(deltaT);
	}
	
	
	/**
	 * Built in the constructor, started by Attack, advanced by Logic and drawn by RenderAttack.
	 */
	BasicSprite m_slashAttack;
}

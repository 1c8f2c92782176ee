/*
 * Configures a ranged enemy that fires from a pool of two projectiles instead of striking in
 * melee, and does not occupy a combat point. Logic clears m_idle before the base logic runs, and
 * MoveSpot sets it again once the position equals the goal. Firing and weapon aiming happen only
 * while m_idle is true. The projectiles are updated and drawn every frame whether or not the enemy
 * is idle.
 */
package com.badlogic.gdx.Arena;

public class Enemy2 extends EnemyBase
{
	public Enemy2()
	{
		super("gameEnemy2");
		
		m_baseDistanceOffset = 7.0f;
		
		m_weapon = new WeaponIcon(this, "gameEnemy2Weapon", 0, 0); 
		m_weapon.m_weaponAnimations = false;
		m_weapon.m_stabOffsetMax = 35.0f;	
		m_weapon.m_stabSpeedFull = 200.0f;
		m_weapon.m_weaponSoundType = 2;
			
		m_weapon.m_arm1 = new BasicSprite("gameEnemy2Arm", 0, 0);
		// Both arms hang from the weapon sprite at mirrored offsets, and the second arm's texture
		// is flipped horizontally.
		m_weapon.m_arm1.SetAttachment(m_weapon.m_weaponSprite, -23.0f, -13.0f);
		
		
		m_weapon.m_arm2 = new BasicSprite("gameEnemy2Arm", 0, 0);
		m_weapon.m_arm2.m_sprite.flip(true, false);
		m_weapon.m_arm2.SetAttachment(m_weapon.m_weaponSprite, 23.0f, 13.0f);
		
		// Field initialisers run before this constructor body, so m_maxArrows is already 2 when
		// the pool is sized.
		m_arrows = new Projectile[m_maxArrows];
		for(int i = 0; i < m_maxArrows; i++)
		{
			m_arrows[i] = new Projectile("gameArrow");
		}
		
		m_calculateTargetCombatPointCoolDown = 0.2f;
		
		m_occupyCombatPoint = false;
		
		m_weaponOffsetRotation = 90.0f;
		m_weaponOffsetScalar = 28.0f;
		SetEntityHiResScale();
		
		m_footStepsWalkingSprite.m_baseDistanceOffset = 8.0f;
		m_footStepsIdleSprite.m_baseDistanceOffset = 11.0f;
	}
	
	@Override
	void SetCriticalStats(int absoluteLevel)
	{
		m_enemyType = 1;
		// Marks this type as a ranged attacker for code that checks the flag.
		m_isRangedAttackingEntity = true;
		
		m_entityIndex = 102;
		
		m_combatPointScalar = 0.92f;
		
		//assign critical stats below
		m_autoCooldown = 1.75f;
		m_speedOriginal = 65.0f;
		m_speedCurrent = m_speedOriginal;
		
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
		
		for(int i = 0; i < m_maxArrows; i++)
		{
			m_arrows[i].Render();
		}
	}
	
	@Override
	public void Attack()
	{
		// A shot needs a target, an expired cooldown and an enemy standing still.
		if(m_target != null)
		{
			if(m_autoCooldownTimer <= 0.0f && m_idle == true)
			{
				// Uses the first inactive projectile; when both are in flight nothing fires and
				// the cooldown is not reset, so the next call tries again.
				for(int i = 0; i < m_maxArrows; i++)
				{	
					if(m_arrows[i].m_active == false)
					{
						m_arrows[i].Fire(GetX() - m_vectorWeaponOffset.x, GetY() + m_vectorWeaponOffset.y, 
								GetDerivedDamageDone(), this, m_target );
						
						v2.set(m_target.GetX(), m_target.GetY());			  
						v1.set(GetX() - m_vectorWeaponOffset.x, GetY() + m_vectorWeaponOffset.y);
						// v1 ends as spawn point minus target, pointing from the target back to
						// the shooter: a spawn 100 units right of the target gives (100, 0) and 0
						// degrees, and one straight above gives 90.
						v1.sub(v2);
												
						float targetRotation = (float) Math.toDegrees((float) Math.atan2(v1.y, v1.x));
						m_weapon.m_sprite.setRotation(targetRotation);
						m_arrows[i].SetRotation(targetRotation);
						
						// The cooldown restarts only when a projectile actually fires.
						m_autoCooldownTimer = m_autoCooldown;
						
						m_weapon.StartStab(m_target, m_lethargy);
						break;
					}
				}	
			}
		}
	}
	
	@Override
	protected void MoveSpot(float deltaT)
	{
		super.MoveSpot(deltaT);
		
		// Exact float equality: the enemy counts as idle only when MoveSpot has placed it exactly
		// on the goal.
		if(GetX() == m_goX && GetY() == m_goY)
		{
			m_idle = true;
		}
	}
		
	/**
	 * Places eight points around the enemy at 45 degree steps: index 0 on +y, 2 on +x, 4 on -y and
	 * 6 on -x, with odd indices on the diagonals; at scalar 0.92 the axis points sit 80.96 units
	 * out.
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
		// Cleared before the base logic so that only a MoveSpot ending on the goal this frame
		// leaves the enemy idle.
		m_idle = false;
		
		super.Logic(deltaT);
	
		// In-flight projectiles keep moving while the enemy walks.
		for(int i = 0; i < m_maxArrows; i++)
		{
			m_arrows[i].Logic(deltaT);
		}
		
		m_calculateTargetCombatPointTimer -= deltaT;
		if(m_calculateTargetCombatPointTimer <= 0.0f)
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
	}
	
	@Override
	void WeaponLogic(float deltaT)
	{
		// The weapon is updated only while idle and not paused; with no target it is still
		// updated, with the last argument false.
		if(m_idle && !m_weapon.m_logicPaused)
		{
			if(m_target != null)
			{
				m_weapon.Logic(deltaT, m_target.GetX(), m_target.GetY(), true);
			}
			else
			{
				m_weapon.Logic(deltaT, 0.0f, 0.0f, false);
			}
		}
	}

	
	/**
	 * Fixes the pool size; the constructor reads it when the array is built.
	 */
	int m_maxArrows = 2;
	boolean m_idle = true;
	
	Projectile[] m_arrows;
}

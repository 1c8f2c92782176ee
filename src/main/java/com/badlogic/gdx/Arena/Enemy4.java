/*
 * Defines a healer enemy that, after standing at its goal for a total of three idle seconds, heals
 * each non-dead enemy in the enemy manager on a repeating cooldown. Logic clears m_idle at the
 * start of every frame, and MoveSpot sets it again only when the position exactly equals the goal.
 * That per-frame idle flag gates the initial-heal countdown, Attack and WeaponLogic alike. A heal
 * restarts the auto cooldown and starts the weapon's throb, which Logic animates while the enemy
 * is not petrified.
 */
package com.badlogic.gdx.Arena;

public class Enemy4 extends EnemyBase
{
	float 		m_healPower;
	boolean		m_idle;
	float		m_waitInitialHeal;

	public Enemy4()
	{
		super("gameEnemy4");
		
		m_idle = true;
		
		// Idle seconds required before the first heal; Logic drains it only on idle, non-petrified
		// frames.
		m_waitInitialHeal = 3.0f;
		
		m_baseDistanceOffset = 5.0f;

		m_weapon = new WeaponIcon(this, "gameEnemy4Weapon", 0, 0);
		m_weapon.m_arm1 = new BasicSprite("gameEnemy4Arm", 0, 0);
		m_weapon.m_arm1.SetAttachment(m_weapon, 25.0f, 172.0f);

		m_weapon.m_weaponAnimations = false;

		m_calculateTargetCombatPointCoolDown = 0.2f;

		m_occupyCombatPoint = false;
		m_weaponOffsetRotation = 50.0f;
		m_weaponOffsetScalar = 37.0f;

		m_footStepsWalkingSprite.m_baseDistanceOffset = 7.0f;
		m_footStepsIdleSprite.m_baseDistanceOffset = 10.0f;
		
		SetEntityHiResScale();
	}

	@Override
	void SetCriticalStats(int absoluteLevel) 
	{
		m_enemyType 	= 1;
		m_entityIndex 	= 104;

		m_combatPointScalar	= 0.92f;

		m_autoCooldown					= 3.25f;
		// Fraction of this enemy's own max health given to each ally per heal: with m_maxHealth
		// 400, each living enemy gets (int)(400 * 0.05) = 20.
		m_healPower						= 0.05f;
		m_speedOriginal 				= 65.0f;
		m_speedCurrent 					= m_speedOriginal;
		
		// Buffs of 1.0 leave the levelled values unchanged, apart from the int cast dropping any
		// fraction.
		float damageBuff = 1.0f;
		float healthBuff = 1.0f;
		
		// Set the minimum damage
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
		m_damageBaseMin = (int)(m_damageBaseMin * damageBuff);
		
		// Set the maximum damage
		m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
		m_damageBaseMax = (int)(m_damageBaseMax * damageBuff);

		// Set the maximum health
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth = (int)(m_maxHealth * healthBuff);
		m_currentHealth = m_maxHealth;
	}

	@Override
	public void Render()
	{
		super.Render();
	}

	@Override
	public void Attack()
	{
		// All three gates must hold (initial wait spent, cooldown expired, idle this frame);
		// otherwise the call does nothing.
		if(m_waitInitialHeal <= 0.0f && m_autoCooldownTimer <= 0.0f && m_idle)
		{
			// Heal all living enemies.
			EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetEnemies();

			for(int i = 0; i < enemies.length; ++i)
			{
				if(!enemies[i].m_dead)
				{
					enemies[i].TakeHeal((int)(m_maxHealth * m_healPower));
					enemies[i].StartAffectedByAbility(1);
				}
			}

			Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundEnemyHeal, 0.25f);
			
			// Start the throbbing.
			m_weapon.StartThrob(); 

			// Start the auto attack cooldown.
			m_autoCooldownTimer = m_autoCooldown;
		}
	}

	@Override
	protected void MoveSpot(float deltaT)
	{
		super.MoveSpot(deltaT);

		if(GetX() == m_goX && GetY() == m_goY)
		{
			m_idle = true;
		}
	}

	/**
	 * Places eight combat points around the current position, orthogonal ones at 88 scaled units
	 * and diagonal ones at 59 per axis; with scalar 0.92 these are 80.96 and 54.28.
	 */
	void SetCombatPoints()
	{
		// Top
		m_combatPoints[0].SetPosition(GetX(), GetY() + (m_combatPointScalar * 88));
		// Top Right
		m_combatPoints[1].SetPosition(GetX() + (m_combatPointScalar * 59), GetY() + (m_combatPointScalar * 59));
		// Right
		m_combatPoints[2].SetPosition(GetX() + (m_combatPointScalar * 88), GetY());
		// Bottom Right
		m_combatPoints[3].SetPosition(GetX() + (m_combatPointScalar * 59), GetY() - (m_combatPointScalar * 59));
		// Bottom
		m_combatPoints[4].SetPosition(GetX(), GetY() - (m_combatPointScalar * 88));
		// Bottom Left
		m_combatPoints[5].SetPosition(GetX() - (m_combatPointScalar * 59), GetY() - (m_combatPointScalar * 59));
		// Left
		m_combatPoints[6].SetPosition(GetX() - (m_combatPointScalar * 88), GetY());
		// Top Left
		m_combatPoints[7].SetPosition(GetX() - (m_combatPointScalar * 59), GetY() + (m_combatPointScalar * 59));
	}


	/************************************************************
	* Logic this enemy.										   	*
	* 															*
	************************************************************/
	@Override
	public void Logic(float deltaT)
	{
		// Reset before super.Logic so m_idle ends up true only if MoveSpot finds the enemy at its
		// goal during this frame.
		m_idle = false;

		// Call the super logic.
		super.Logic(deltaT);
		
		if(!m_petrified)
		{
			// Because the wait drains only while idle, a healer that keeps moving never reaches
			// its first heal.
			if(m_idle && m_waitInitialHeal > 0.0f)
			{
				m_waitInitialHeal -= deltaT;
			}
	
			m_weapon.LogicThrob(deltaT);
		}		
	}

	@Override
	void WeaponLogic(float deltaT)
	{
		// Only update the weapon while idle.
		if(m_idle && !m_weapon.m_logicPaused)
		{
			// With no target the weapon still updates, aimed at (0, 0) with the aiming flag false.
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

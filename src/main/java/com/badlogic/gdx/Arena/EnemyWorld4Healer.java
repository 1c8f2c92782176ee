/*
 * Defines a support enemy that heals every living enemy instead of striking. m_idle is cleared at
 * the start of each Logic and set again by the MoveSpot override when the position equals the move
 * goal exactly. As a result, the initial wait, healing and weapon updates only advance on frames
 * where it stands at its goal. Attack checks the wait, the cooldown and m_idle, then heals and
 * restarts the cooldown.
 */
package com.badlogic.gdx.Arena;

public class EnemyWorld4Healer extends EnemyBase
{
	/**
	 * Fraction of the healer's own max health given to each enemy per heal; set to 0.05 in
	 * SetCriticalStats.
	 */
	float m_healPower;
	
	//Is true when the character is not moving
	boolean m_idle;
	
	//Gives the characters time to sort themselves before casting the heal.
	float m_waitInitialHeal;
	
	public EnemyWorld4Healer()
	{
		super("gameEnemyWorld4Healer");
		
		m_idle = true;
		// Counts down only on idle, non-petrified frames, so 3 s of standing still must pass
		// before the first heal.
		m_waitInitialHeal = 3.0f;
		
		m_baseDistanceOffset = 1;
		
		//WEAPON
		m_weapon = new WeaponIcon(this, "gameEnemyWorld4HealerWeapon", 0, 0);
		m_weapon.m_arm1 = new BasicSprite("gameEnemyWorld3GruntArm", 0, 0);
		m_weapon.m_arm1.SetAttachment(m_weapon, 25, 172);
		m_weapon.m_weaponAnimations = false;

		m_calculateTargetCombatPointCoolDown = 0.2f;
		m_occupyCombatPoint = false;
		
		m_weaponOffsetRotation = 48;
		m_weaponOffsetScalar = 36;
		
		m_footStepsWalkingSprite.m_baseDistanceOffset = 9;
		m_footStepsIdleSprite.m_baseDistanceOffset = 12;

		SetEntityHiResScale();
	}

	@Override
	void SetCriticalStats(int absoluteLevel)
	{
		//Set the enemy type.
		m_enemyType = 1;
		m_entityIndex = 126;
		
		//COMBAT POINT DETAILS
		m_combatPointScalar = 0.92f;
		
		//ENEMY DETAILS
		m_autoCooldown = 3.25f;
		m_healPower = 0.05f;
		
		//STAT DETAILS
		m_speedOriginal = 65;
		m_speedCurrent = m_speedOriginal;
		
		float damageMultiplier = 1.0f;
		float healthMultiplier = 1.0f;
		
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
		m_damageBaseMin = (int)(m_damageBaseMin * damageMultiplier);
		m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
		m_damageBaseMax = (int)(m_damageBaseMax * damageMultiplier);
		
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth = (int)(m_maxHealth * healthMultiplier);
		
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
		// m_idle here is the value left by the latest Logic call, so a heal fires only if that
		// frame ended at the goal.
		if (m_waitInitialHeal <= 0.0f && m_autoCooldownTimer <= 0.0f && m_idle == true)
		{
			//Do heal on all enemies.
			EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
			
			for (int count = 0; count < enemies.length; count++)
			{
				if (enemies[count].m_dead == false)
				{
					// The amount uses the healer's max health, not the target's: with 200 max
					// health, each living enemy gets (int)(200 × 0.05) = 10. Dead enemies are
					// skipped.
					enemies[count].TakeHeal((int)(m_maxHealth * m_healPower));
					enemies[count].StartAffectedByAbility(1);
				}
			}
			
			Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundEnemyHeal, 0.25f);
			m_weapon.StartThrob();
			
			// The 3.25 s cooldown restarts only when a heal happens.
			m_autoCooldownTimer = m_autoCooldown;
		}
	}

	@Override
	protected void MoveSpot(float deltaT)
	{
		super.MoveSpot(deltaT);

		// Exact float equality, so m_idle becomes true only once the base move has placed the
		// healer exactly on the goal.
		if (GetX() == m_goX && GetY() == m_goY)
		{
			m_idle = true;
		}
	}
	
	void SetCombatPoints()
	{
		//Create an array of points around this character.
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
		// Cleared first so m_idle is true after this frame only if MoveSpot sets it again before
		// Logic ends.
		m_idle = false;
		
		super.Logic(deltaT);
		
		if (m_petrified == false)
		{
			if (m_idle == true && m_waitInitialHeal > 0.0f) m_waitInitialHeal -= deltaT;
			
			m_weapon.LogicThrob(deltaT);
		}
	}
	
	@Override
	void WeaponLogic(float deltaT)
	{
		// The weapon updates only while idle and not paused. It aims at the target when there is
		// one; otherwise it gets (0, 0) with the aiming flag false.
		if (m_idle == false || m_weapon.m_logicPaused == true) return;
		
		if (m_target != null) m_weapon.Logic(deltaT, m_target.GetX(), m_target.GetY(), true);
		else m_weapon.Logic(deltaT, 0, 0, false);
	}
}

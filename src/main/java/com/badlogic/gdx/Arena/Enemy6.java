/*
 * Defines a melee enemy whose attack plays a slash animation attached to its weapon alongside the
 * base attack. The constructor enlarges the collision circle and swaps in its own footstep
 * sprites. Attack starts the slash only when the base class reports it ready. Logic advances and
 * stops the slash, refreshes the closest combat point on a 0.2 second cooldown, and then runs the
 * base logic.
 */
package com.badlogic.gdx.Arena;

public class Enemy6 extends EnemyBase
{
	BasicSprite 	m_slashAttack;

	public Enemy6()
	{
		super("gameEnemyWorld1DogBody");

		m_baseDistanceOffset = 18.0f;
		
		m_weapon = new WeaponIcon(this, "gameEnemyWorld1DogWeapon", 0, 0);
		m_weapon.m_weaponAnimations = false;
		m_weapon.m_weaponSoundType = 4;
		m_weapon.m_stabOffsetMax = 40.0f;

		m_calculateTargetCombatPointCoolDown = 0.2f;

		m_slashAttack 		= new BasicSprite(4, "gameSlashAttack", 200, 500, 0, 0, 31, 19);
		m_slashAttack.m_sprite.setScale(2.0f);
		m_slashAttack.m_animSpeed = 0.135f;
		
		// The slash is attached to the weapon and rotates with it, so the effect follows the
		// weapon's aim.
		m_slashAttack.SetAttachment(m_weapon, 68.0f, 110.0f);
		m_slashAttack.m_rotateWithParent = true;
		
		m_healthBarBackgroundOffset = 42;
		
		m_renderWeaponFirst = false;
		
		m_weaponOffsetRotation = 90.0f;
		m_weaponOffsetScalar = 8.0f;
		
		// Enlarges the collision circle by 35% and copies the result into m_radius so both radii
		// agree.
		m_circle.radius *= 1.35f;
		
		m_radius = m_circle.radius;
		
		m_footStepsWalkingSprite = new BasicSprite("gameEnemyWorld1DogFootstepsWalking", 0, 0);
		m_footStepsWalkingSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_footStepsWalkingSprite.m_baseDistanceOffset = 18.0f;

		m_footStepsIdleSprite = new BasicSprite("gameEnemyWorld1DogFootstepsIdle", 0, 0);
		m_footStepsIdleSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_footStepsIdleSprite.m_baseDistanceOffset = 23.0f;
		
		m_footStepCooldown = 0.325f;		
		
		SetEntityHiResScale();
	}

	@Override
	void SetCriticalStats(int absoluteLevel) 
	{
		m_enemyType 	= 0;
		m_entityIndex 	= 106;

		m_combatPointScalar = 0.875f;
		
		// Scales the current touch radius rather than setting a fixed size, so each call
		// multiplies it by 1.275 again.
		m_circleForTouch.radius *= 1.275f;

		m_autoCooldown		= 1.75f;
		m_speedOriginal 	= 51.0f;
		m_speedCurrent 		= m_speedOriginal;

		float damageBuff = 1.0f;
		float healthBuff = 1.0f;

		// Set the minimum damage
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
		m_damageBaseMin = (int) (m_damageBaseMin * damageBuff);

		// Set the maximum damage
		m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
		m_damageBaseMax = (int) (m_damageBaseMax * damageBuff);

		// Set the maximum health
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth = (int) (m_maxHealth * healthBuff);
		m_currentHealth = m_maxHealth;
		
		m_swayRotationSpeed = 12.0f;
		m_swayRotationMax 	= 3.0f;
	}

	@Override
	public void Render()
	{
		super.Render();
	}

	@Override
	public void RenderAttack()
	{
		m_slashAttack.IsPlayingAnimation();
	}

	@Override
	public void Attack()
	{
		// The slash starts only on the same readiness check that lets the base attack proceed,
		// keeping the effect in step with the hit.
		if(super.IsReadyToAttack())
		{
			// Start the slash attack.
			m_slashAttack.SetPlayingAnimation(true);
			
			super.Attack();
		}
	}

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
		if(m_slashAttack.IsPlayingAnimation())
		{
			m_slashAttack.PlayAnimation(deltaT);

			// Stops when the reported frame is one past the frame count: with 4 frames, the
			// animation ends once GetCurrentFrame returns 5.
			if(m_slashAttack.GetCurrentFrame() - 1 == m_slashAttack.GetNumFrames())
			{
				m_slashAttack.SetPlayingAnimation(false);
			}
		}

		// The closest combat point is recomputed every 0.2 seconds rather than every frame. On
		// expiry the timer is reset to the full cooldown, dropping any overshoot below zero.
		m_calculateTargetCombatPointTimer -= deltaT;
		if(m_calculateTargetCombatPointTimer <= 0.0f)
		{
			CalculateClosestCombatPoint();

			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}		
		
		// Call the super logic.
		super.Logic(deltaT);
	}
}

/*
 * Melee enemy whose attack starts a slash animation attached to its weapon and then runs the base
 * attack. Logic advances that animation and stops it after its last frame, refreshes the closest
 * combat point every 0.2 seconds, and only then runs the base update.
 */
package com.badlogic.gdx.Arena;

public class EnemyWorld3Dog extends EnemyBase {
	BasicSprite m_slashAttack;
	
	public EnemyWorld3Dog() {
		super("gameEnemyWorld3Dog");
		
		m_baseDistanceOffset = 20f;
		m_weapon = new WeaponIcon(this, "gameEnemyWorld3DogWeapon", -200, -200);
		m_weapon.m_weaponAnimations = false;
		m_weapon.m_weaponSoundType = 5;
		m_weapon.m_stabOffsetMax = 40f;
		m_calculateTargetCombatPointCoolDown = .2f;
		
		m_slashAttack = new BasicSprite(4, "gameSlashAttack", 200, 500, 0, 0, 31, 19);
		m_slashAttack.m_sprite.setScale(2f);
		m_slashAttack.m_animSpeed = .135f;
		// Attached to the weapon with rotateWithParent set, so the slash turns with the weapon.
		m_slashAttack.SetAttachment(m_weapon, 68f, 110f);
		m_slashAttack.m_rotateWithParent = true;
		
		m_healthBarBackgroundOffset = 42f;
		m_renderWeaponFirst = false;
		
		m_weaponOffsetRotation =  90f;
		m_weaponOffsetScalar = 12f;
		

		// m_radius is copied after scaling so both hold the enlarged value; e.g. a radius of 20
		// becomes 27.
		m_circle.radius *= 1.35f;
		m_radius = m_circle.radius;
		
		m_footStepsWalkingSprite = new BasicSprite("gameEnemyWorld3DogFootstepWalking", 0, 0);
		m_footStepsWalkingSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_footStepsWalkingSprite.m_baseDistanceOffset = 14f;
		m_footStepsIdleSprite = new BasicSprite("gameEnemyWorld3DogFootstepIdle", 0, 0);
		m_footStepsIdleSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_footStepsIdleSprite.m_baseDistanceOffset = 19f;
		m_footStepCooldown = .175f;
		m_advancedFeetAnimation = true;
		
		SetEntityHiResScale();
	}
	
	void SetCriticalStats(int absoluteLevel) {
		m_enemyType = 0;
		m_entityIndex = 120;
		m_combatPointScalar = .875f;
		// Scales the current touch radius, so each call to this method enlarges it by 1.375 again.
		m_circleForTouch.radius *= 1.375f;
		m_autoCooldown = 1.75f;
	
		m_speedOriginal = 51f;
		m_speedCurrent = m_speedOriginal;
		
		float damageMultiplier = 1f;
		float healthMultiplier = 1f;
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
		m_damageBaseMin = (int)(m_damageBaseMin * damageMultiplier);
		m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
		m_damageBaseMax = (int)(m_damageBaseMax * damageMultiplier);
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth = (int)(m_maxHealth * healthMultiplier);
		m_currentHealth = m_maxHealth;
		
		m_swayRotationSpeed = 12f;
		m_swayRotationMax = 3f;
	}
	
	public void Render()
	{
		super.Render();
	}
	
	public void RenderAttack()
	{
		if(m_slashAttack.IsPlayingAnimation())
		{
			
		}
	}
	
	public void Attack()
	{
		// The slash is started only when the base class reports the attack is ready, so it stays
		// in step with the base attack.
		if(super.IsReadyToAttack())
		{
			m_slashAttack.SetPlayingAnimation(true);
			super.Attack();
		}
	}
	
	void SetCombatPoints()
	{
		// Same eight-point ring as other enemies; with .875 the straight points sit 77 units from
		// the entity.
		m_combatPoints[0].SetPosition(GetX(), GetY() + m_combatPointScalar * 88);
		m_combatPoints[1].SetPosition(GetX() + m_combatPointScalar * 59, GetY() + m_combatPointScalar * 59);
		m_combatPoints[2].SetPosition(GetX() + m_combatPointScalar * 88, GetY());
		m_combatPoints[3].SetPosition(GetX() + m_combatPointScalar * 59, GetY() - m_combatPointScalar * 59);
		m_combatPoints[4].SetPosition(GetX(), GetY() - m_combatPointScalar * 88);
		m_combatPoints[5].SetPosition(GetX() - m_combatPointScalar * 59, GetY() - m_combatPointScalar * 59);
		m_combatPoints[6].SetPosition(GetX() - m_combatPointScalar * 88, GetY());
		m_combatPoints[7].SetPosition(GetX() - m_combatPointScalar * 59, GetY() + m_combatPointScalar * 59);
	}
	
	public void Logic(float deltaT)
	{
		if(m_slashAttack.IsPlayingAnimation())
		{
			m_slashAttack.PlayAnimation(deltaT);
			// Stops once the current frame is one past the frame count; e.g. with GetNumFrames()
			// returning 4 the slash ends when GetCurrentFrame() reaches 5.
			if(m_slashAttack.GetCurrentFrame() - 1== m_slashAttack.GetNumFrames())
				m_slashAttack.SetPlayingAnimation(false);
		}
		
		// Runs before super.Logic, so the base update sees the refreshed combat point in the same
		// frame.
		m_calculateTargetCombatPointTimer -= deltaT;
		if(m_calculateTargetCombatPointTimer <= 0)
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		super.Logic(deltaT);
	}
}

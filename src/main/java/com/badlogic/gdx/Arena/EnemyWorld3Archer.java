/*
 * Ranged enemy that shoots from a fixed pool of arrow projectiles, and only attacks or aims its
 * bow while m_idle is true. Logic clears m_idle at the start of every frame before the base update
 * runs, and MoveSpot sets it back to true when the entity sits exactly on its go point, so Attack
 * and WeaponLogic act only when that happens. Arrows are updated in Logic and drawn in Render on
 * every frame, and the closest combat point is recomputed every 0.2 seconds.
 */
package com.badlogic.gdx.Arena;

public class EnemyWorld3Archer extends EnemyBase{
	/**
	 * Size of the arrow pool: Attack fires only inactive arrows, so at most this many can be in
	 * flight at once.
	 */
	int m_maxArrows = 2;
	boolean m_idle;
	Projectile[] m_arrows;
	
	public EnemyWorld3Archer() {
		super("gameEnemyWorld3Archer");
		
		m_idle = true;
		m_baseDistanceOffset = 7f;
		m_weapon = new WeaponIcon(this, "gameEnemyWorld3ArcherWeapon", -200, -200);
		m_weapon.m_weaponAnimations = false;
		m_weapon.m_stabOffsetMax = 35f;
		m_weapon.m_stabSpeedFull = 200f;
		m_weapon.m_weaponSoundType = 2;
		
		m_weapon.m_arm1 = new BasicSprite("gameEnemyWorld3ArcherArm", 0, 0);
		m_weapon.m_arm1.SetAttachment(m_weapon.m_weaponSprite, -23f, -13f);
		
		m_weapon.m_arm2 = new BasicSprite("gameEnemyWorld3ArcherArm", 0, 0);
		m_weapon.m_arm2.m_sprite.flip(true, false);
		m_weapon.m_arm2.SetAttachment(m_weapon.m_weaponSprite, 23f, 13f);
		
		// Arrows are created once here and reused; Attack picks the first one that is not active.
		m_arrows = new Projectile[m_maxArrows];
		for(int i = 0; i < m_maxArrows; i++)
			m_arrows[i] = new Projectile("gameArrow");
		
		m_calculateTargetCombatPointCoolDown = .2f;
		m_occupyCombatPoint = false;
		
		m_weaponOffsetRotation =  90f;
		m_weaponOffsetScalar = 28f;

		SetEntityHiResScale();
	}

	@Override
	void SetCriticalStats(int absoluteLevel) {
		m_enemyType = 1;
		m_isRangedAttackingEntity = true;
		m_entityIndex = 117;
		m_combatPointScalar = .92f;
		
		m_autoCooldown = 1.75f;
	
		m_speedOriginal = 65f;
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
	}
	
	public void Render()
	{
		super.Render();
		
		for(int i = 0; i < m_maxArrows; i++)
			m_arrows[i].Render();
	}
	
	public void Attack()
	{
		if(m_target != null && m_autoCooldownTimer <= 0 && m_idle)
		{
			// If every arrow is still active, nothing fires and the cooldown is not reset, so the
			// next call tries again.
			for(int i = 0; i < m_maxArrows; i++)
			{
				if(!m_arrows[i].m_active)
				{
					m_arrows[i].Fire(GetX() - m_vectorWeaponOffset.x, 
							GetY() + m_vectorWeaponOffset.y, GetDerivedDamageDone(), this, m_target);
					
					v2.set(m_target.GetX(), m_target.GetY());
					v1.set(GetX() - m_vectorWeaponOffset.x, GetY() + m_vectorWeaponOffset.y);
					// v1 now points from the target to the muzzle; e.g. a target 10 units right of
					// the muzzle gives v1 = (-10, 0), atan2 returns pi, and both the bow and the
					// arrow get 180 degrees.
					v1.sub(v2);
					
					float targetRotation = (float)Math.toDegrees((float)Math.atan2(v1.y, v1.x));
					m_weapon.m_sprite.setRotation(targetRotation);
					m_arrows[i].SetRotation(targetRotation);
					
			
					m_autoCooldownTimer = m_autoCooldown;
					m_weapon.StartStab(m_target, m_lethargy);
					// Stops after one arrow, so each attack uses a single shot.
					break;
				}
			}
		}
	}
	
	protected void MoveSpot(float deltaT) {
		super.MoveSpot(deltaT);
		// Exact float comparison, so idle is set only when the move lands precisely on the go
		// point.
		if(GetX() == m_goX && GetY() == m_goY)
		{
			m_idle = true;
		}
	}
	
	void SetCombatPoints()
	{
		// Eight points, clockwise from straight up, 88 * scalar away on the axes and 59 * scalar
		// on each axis for the diagonals; with .92 the top point is 80.96 above the entity.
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
		// Cleared before the base update so the archer counts as idle only if MoveSpot sets it
		// again this frame.
		m_idle = false;
		super.Logic(deltaT);
		
		for(int i = 0; i < m_maxArrows; i++)
			m_arrows[i].Logic(deltaT);
		
		m_calculateTargetCombatPointTimer -= deltaT;
		if(m_calculateTargetCombatPointTimer <= 0)
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
	}
	/**
	 * While not idle, the weapon is not updated at all, so it keeps its last pose.
	 */
	void WeaponLogic(float deltaT) {
		if(m_idle)
		{
			if(m_target != null)
				m_weapon.Logic(deltaT, m_target.GetX(), m_target.GetY(), true);
			else
				m_weapon.Logic(deltaT, 0, 0, false);
		}
	}
}

/*
 * Defines a ranged enemy that shoots arrows from a pool of two projectiles at its target. The
 * constructor builds a bow sprite with two mirrored arms attached to it, and SetCriticalStats sets
 * level-based stats. Each Logic call first clears m_idle, and MoveSpot sets it again only when the
 * archer stands exactly on its destination. Attack and WeaponLogic act only while m_idle is set,
 * so the archer aims and shoots only once it has stopped. Arrows are updated in Logic and drawn
 * after the body in Render.
 */
package com.badlogic.gdx.Arena;

public class EnemyWorld2Archer extends EnemyBase 
{
	/**
	 * Size of the arrow pool; while both arrows are still in flight, Attack fires nothing and the
	 * cooldown is not restarted.
	 */
	int m_maxArrows = 2;
	Projectile[] m_arrows;
	boolean m_idle = true;
	
	public EnemyWorld2Archer()
	{
		super("gameEnemyWorld2Archer");
		
		m_baseDistanceOffset = 7.0f;
		
		m_weapon = new WeaponIcon(this, "gameEnemyWorld2ArcherWeapon", 0, 0);
		m_weapon.m_weaponAnimations = false;
		m_weapon.m_stabOffsetMax = 35f;
		m_weapon.m_stabSpeedFull = 200f;
		m_weapon.m_weaponSoundType = 2;
		m_weapon.m_arm1 = new BasicSprite("gameEnemyWorld2ArcherArm", 0, 0);
		// The arms use opposite offsets, and the second is flipped horizontally, so they sit
		// mirrored on either side of the bow.
		m_weapon.m_arm1.SetAttachment(m_weapon.m_weaponSprite, -23f, -13f);
		m_weapon.m_arm2 = new BasicSprite("gameEnemyWorld2ArcherArm", 0, 0);
		m_weapon.m_arm2.m_sprite.flip(true, false);
		m_weapon.m_arm2.SetAttachment(m_weapon.m_weaponSprite, 23, 13);
		
		m_arrows = new Projectile[m_maxArrows];
		for(int x=0; x < m_maxArrows; x++)
		{
			m_arrows[x] = new Projectile("gameArrow");
		}
		
		m_calculateTargetCombatPointCoolDown = 0.2f;
		
		m_occupyCombatPoint = false;
		
		m_weaponOffsetRotation = 90f;
		m_weaponOffsetScalar = 28f;
		
		SetEntityHiResScale();
	}

	@Override
	void SetCriticalStats(int absoluteLevel)
	{
		m_enemyType = 1;
		m_isRangedAttackingEntity = true;
		m_entityIndex = 111;
		m_combatPointScalar = 0.92f;
		
		m_autoCooldown = 1.75f;		
		m_speedOriginal = 65f;
		m_speedCurrent = m_speedOriginal;
		
		// Both multipliers are 1, so the levelled damage and health values pass through unchanged;
		// health starts full.
		float damageMultiplier = 1f;
		float healthMultiplier = 1f;
		
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
		m_damageBaseMin *= damageMultiplier;
		m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
		m_damageBaseMax *= damageMultiplier;
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth *= healthMultiplier;
		m_currentHealth = m_maxHealth;
	}
	
	//----------------------------------------------		
	public void Render()
	{
		super.Render();
		
		for(int x=0; x < m_maxArrows; x++)
		{
			m_arrows[x].Render();
		}
	}
	
	
	//-----------------------------------------
	public void Attack()
	{
		if(m_target != null)
		{
			if(m_autoCooldownTimer <= 0f)
			{
				if(m_idle)
				{
					for(int x=0; x < m_maxArrows; x++)
					{
						if(m_arrows[x].m_active == false)
						{
							// The arrow starts from the weapon position (x minus offset, y plus
							// offset), and the rotation below uses the same point.
							m_arrows[x].Fire(GetX() - m_vectorWeaponOffset.x, GetY() + m_vectorWeaponOffset.y, GetDerivedDamageDone(), this, m_target);
							
							//set rotation
							v2.set(m_target.GetX(), m_target.GetY());
							v1.set(GetX() - m_vectorWeaponOffset.x, GetY() + m_vectorWeaponOffset.y);
							// v1 becomes archer minus target, so for a target straight to the
							// right at distance d, v1 is (-d, 0) and atan2 gives 180 degrees.
							v1.sub(v2);
							float targetRotation = (float)Math.toDegrees((float)Math.atan2(v1.y,v1.x));
							m_weapon.m_sprite.setRotation(targetRotation);		
							m_arrows[x].SetRotation(targetRotation);
							
							// The cooldown restarts only when an arrow was actually fired, and the
							// break limits each attack to one arrow.
							m_autoCooldownTimer = m_autoCooldown;
							m_weapon.StartStab(m_target, m_lethargy);
							break;
						}
					}
				}
			}
		}
	}
	
	//----------------------------------------------
	protected void MoveSpot(float delta)
	{
		super.MoveSpot(delta);
		
		// This is an exact float comparison, so idle is set only when the position matches the go
		// point exactly.
		if(GetX() == m_goX && GetY() == m_goY)
		{
			m_idle = true;
		}
	}	
	
	//-----------------------------------------
	void SetCombatPoints()
	{
		// Places eight points clockwise from straight up (0 up, 2 right, 4 down, 6 left), 88 units
		// straight out and 59 on each axis diagonally, scaled by 0.92 to about 81 and 54.
		m_combatPoints[0].SetPosition(GetX(), GetY() + (m_combatPointScalar * 88f));
		m_combatPoints[1].SetPosition(GetX() + (m_combatPointScalar * 59f), GetY() + (m_combatPointScalar * 59f));
		m_combatPoints[2].SetPosition(GetX() + (m_combatPointScalar * 88f), GetY());
		m_combatPoints[3].SetPosition(GetX() + (m_combatPointScalar * 59f), GetY() - (m_combatPointScalar * 59f));
		m_combatPoints[4].SetPosition(GetX(), GetY() - (m_combatPointScalar * 88f));
		m_combatPoints[5].SetPosition(GetX() - (m_combatPointScalar * 59f), GetY() - (m_combatPointScalar * 59f));
		m_combatPoints[6].SetPosition(GetX() - (m_combatPointScalar * 88f), GetY());
		m_combatPoints[7].SetPosition(GetX() - (m_combatPointScalar * 59f), GetY() + (m_combatPointScalar * 59f));
	}
	
	//--------------------------------------------
	public void Logic(float delta)
	{
		// Cleared before base logic, so m_idle is true only if MoveSpot sets it again during this
		// frame.
		m_idle = false;
		
		super.Logic(delta);
		
		for(int x=0; x < m_maxArrows; x++)
		{
			m_arrows[x].Logic(delta);
		}
		
		m_calculateTargetCombatPointTimer -= delta;
		// The nearest combat point is recalculated every 0.2s rather than every frame.
		if(m_calculateTargetCombatPointTimer <= 0f)
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
	}	
	
	void WeaponLogic(float delta)
	{
		// The weapon is updated only while the archer is idle, so the bow does not track the
		// target while moving.
		if(m_idle)
		{
			if(m_target != null)
			{				
				m_weapon.Logic(delta, m_target.GetX(), m_target.GetY(), true);
			}
			else
			{
				m_weapon.Logic(delta, 0f, 0f, false);
			}
		}
	}
}

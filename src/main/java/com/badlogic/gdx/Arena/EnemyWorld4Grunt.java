/*
 * Defines a basic melee enemy: each ready attack starts a slash animation attached to the weapon
 * and then runs the base attack. Logic advances that animation until it passes its last frame,
 * refreshes the closest combat point every 0.2 s, then hands over to the base logic. Its stats are
 * the levelled base values unchanged.
 */
package com.badlogic.gdx.Arena;

public class EnemyWorld4Grunt  extends EnemyBase
{
	//ATTACK
	BasicSprite m_slashAttack;
	
	public EnemyWorld4Grunt()
	{
		super("gameEnemyWorld4Grunt");
		
		m_baseDistanceOffset = 7;
		
		//WEAPON
		m_weapon = new WeaponIcon(this, "gameEnemyWorld4GruntWeapon", 0, 0);
		// The arm reuses the world 3 grunt arm asset and is attached to the weapon at a fixed
		// offset.
		m_weapon.m_arm1 = new BasicSprite("gameEnemyWorld3GruntArm", 0, 0);
		m_weapon.m_arm1.SetAttachment(m_weapon, 25, 172);

		m_calculateTargetCombatPointCoolDown = 0.2f;
		
		//ATTACK
		m_slashAttack = new BasicSprite(4, "gameSlashAttack", 200, 500, 0, 0, 31, 19);
		m_slashAttack.m_sprite.setScale(2.0f);
		m_slashAttack.m_animSpeed = 0.12f;
		m_slashAttack.SetAttachment(m_weapon, 68, 110);
		m_slashAttack.m_rotateWithParent = true;
		
		m_weaponOffsetRotation = 56;
		m_weaponOffsetScalar = 44;

		SetEntityHiResScale();
	}

	@Override
	void SetCriticalStats(int absoluteLevel)
	{
		//Set the enemy type.
		m_enemyType = 0;
		m_entityIndex = 122;
		
		//COMBAT POINT DETAILS
		m_combatPointScalar = 0.92f;
		
		//ENEMY DETAILS
		m_autoCooldown = 1.0f;
		
		//STAT DETAILS
		m_speedOriginal = 51;
		m_speedCurrent = m_speedOriginal;
		
		// Both multipliers are 1.0, so the levelled values pass through unchanged; the int casts
		// only matter if a multiplier changes.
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
	public void RenderAttack()
	{
		// The slash is drawn only while its animation is playing; Logic clears that flag once the
		// animation runs past its last frame.
		if (m_slashAttack.IsPlayingAnimation()) m_slashAttack.Render();
	}
	
	@Override
	public void Attack()
	{
		if (super.IsReadyToAttack() == false) return;
		
		// The slash starts only after IsReadyToAttack succeeds, so a call during cooldown shows
		// nothing.
		m_slashAttack.SetPlayingAnimation(true);
		
		super.Attack();
	}
	
	/**
	 * Builds eight points clockwise from straight above. Axial points sit at 88 × scalar and
	 * diagonal ones at 59 × scalar on each axis; with 0.92 that is about 81 and 54.
	 */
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
		//Get the characters attack animation going.
		if (m_slashAttack.IsPlayingAnimation() == true)
		{
			m_slashAttack.PlayAnimation(deltaT);
			
			// Ends when the frame counter is one past the last frame.
			if (m_slashAttack.GetCurrentFrame() - 1 == m_slashAttack.GetNumFrames())
			{
				m_slashAttack.SetPlayingAnimation(false);
			}
		}
		
		// The combat point choice is refreshed every 0.2 s, before super.Logic runs for this
		// frame.
		m_calculateTargetCombatPointTimer -= deltaT;
		if (m_calculateTargetCombatPointTimer <= 0.0f)
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		super.Logic(deltaT);
	}
}

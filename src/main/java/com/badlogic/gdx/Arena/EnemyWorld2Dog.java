/*
 * Defines a melee enemy whose attack plays a slash animation attached to its weapon. The
 * constructor sets up the weapon, the slash sprite, a collision circle enlarged by 35%, and
 * walking and idle footstep sprites. SetCriticalStats fills in level-based stats. Attack starts
 * the slash only when the base class reports it is ready, then hands off to the base attack. Logic
 * advances and stops the slash, refreshes the target combat point every 0.2s, and then runs the
 * base logic.
 */
package com.badlogic.gdx.Arena;

public class EnemyWorld2Dog extends EnemyBase 
{
	BasicSprite m_slashAttack;
	
	public EnemyWorld2Dog()
	{
		super("gameEnemyWorld2DogBody");	
		
		m_baseDistanceOffset = 18f;
		
		m_weapon = new WeaponIcon(this, "gameEnemyWorld2DogWeapon", 0, 0);
		m_weapon.m_weaponAnimations = false;
		m_weapon.m_weaponSoundType = 4;
		m_weapon.m_stabOffsetMax = 40f;
		
		m_calculateTargetCombatPointCoolDown = 0.2f;
		
		m_slashAttack = new BasicSprite(4, "gameSlashAttack", 200, 500, 0, 0, 31, 19);
		m_slashAttack.m_sprite.setScale(2f);
		m_slashAttack.m_animSpeed = 0.135f;
		// The slash is offset from the weapon and rotates with it, so it follows the weapon's
		// facing.
		m_slashAttack.SetAttachment(m_weapon, 68f, 110f);
		m_slashAttack.m_rotateWithParent = true;
		
		m_healthBarBackgroundOffset = 42f;
		
		m_renderWeaponFirst = false;
		
		m_weaponOffsetRotation = 90f;
		m_weaponOffsetScalar = 8f;
		
		// The collision circle grows by 35% (a radius of 40 becomes 54), and m_radius is copied so
		// both stay in sync.
		m_circle.radius *= 1.35f;
		m_radius = m_circle.radius;
		
		m_footStepsWalkingSprite = new BasicSprite("gameEnemyWorld2DogFootstepsWalking", 0, 0);
		m_footStepsWalkingSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_footStepsWalkingSprite.m_baseDistanceOffset = 18f;
		
		m_footStepsIdleSprite = new BasicSprite("gameEnemyWorld2DogFootstepsIdle", 0, 0);
		m_footStepsIdleSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_footStepsIdleSprite.m_baseDistanceOffset = 23f;
		
		m_footStepCooldown = 0.325f;
		
		SetEntityHiResScale();
	}
	
	@Override
	void SetCriticalStats(int absoluteLevel)
	{
		m_enemyType = 0;
		m_entityIndex = 112;
		m_combatPointScalar = 0.875f;
		
		// The touch circle is enlarged separately, by 32.5%, and does not depend on the collision
		// circle.
		m_circleForTouch.radius = m_circleForTouch.radius * 1.325f;
		
		
		m_autoCooldown = 1.75f;		
		m_speedOriginal = 51f;
		m_speedCurrent = m_speedOriginal;
		
		// Both multipliers are 1, so the levelled values are unchanged; health starts full.
		float damageMultiplier = 1f;
		float healthMultiplier = 1f;
		
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
		m_damageBaseMin *= damageMultiplier;
		m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
		m_damageBaseMax *= damageMultiplier;
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth *= healthMultiplier;
		m_currentHealth = m_maxHealth;
		
		m_swayRotationSpeed = 12f;
		m_swayRotationMax = 3f;
	}
	
	//-----------------------------------------------
	public void Render()
	{
		super.Render();
	}	
	
	//-----------------------------------------------
	public void RenderAttack()
	{	
		m_slashAttack.IsPlayingAnimation();
	}
	
	//-----------------------------------------
	public void Attack()
	{
		// The slash animation is started only when IsReadyToAttack passes, and the base Attack
		// then runs.
		if(super.IsReadyToAttack())
		{
			m_slashAttack.SetPlayingAnimation(true);
			super.Attack();
		}
	}	
	
	//-----------------------------------------
	void SetCombatPoints()
	{
		// Eight points clockwise from straight up, scaled by 0.875: 88 becomes 77 and 59 becomes
		// about 51.6.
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
		if(m_slashAttack.IsPlayingAnimation())
		{
			m_slashAttack.PlayAnimation(delta);

			// The animation stops once the current frame is one past the frame count; with 4
			// frames it ends when GetCurrentFrame returns 5.
			if(m_slashAttack.GetCurrentFrame()-1 == m_slashAttack.GetNumFrames())
			{
				m_slashAttack.SetPlayingAnimation(false);
			}
		}		
		
		// The nearest combat point is refreshed every 0.2s before base logic runs, so this frame's
		// base logic sees the updated choice.
		m_calculateTargetCombatPointTimer -= delta;
		if(m_calculateTargetCombatPointTimer <= 0f)
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		super.Logic(delta);
	}	
}

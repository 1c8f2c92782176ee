/*
 * Configures a heavy melee enemy: weapon, arm and slash sprites, with stats from the levelled
 * tables raised by fixed multipliers. Logic advances the slash animation, refreshes the closest
 * combat point when its timer runs out, then runs the base logic. Attack starts the slash only
 * when the base class reports the enemy ready, and RenderAttack draws nothing.
 */
package com.badlogic.gdx.Arena;

public class Enemy1 extends EnemyBase
{
	public Enemy1()
	{
		super("gameEnemyHeavy");
		
		m_baseDistanceOffset = -2.0f;
		
		m_weapon = new WeaponIcon(this, "gameEnemy1Weapon", 0, 0); 
		m_weapon.m_stabOffsetMax = 50.0f;	
		m_weapon.m_stabSpeed = 275.0f;
		m_weapon.m_weaponSoundType = 1;
		
		m_weapon.m_arm1 = new BasicSprite("gameEnemyHeavyArm", 0, 0);
		m_weapon.m_arm1.SetAttachment(m_weapon, 36.0f, 168.0f);
		
		m_selectionCircle.m_maxSize = 1.825f * Globals.GetInstance().g_graphicsScaleDown;
		
		m_calculateTargetCombatPointCoolDown = 0.2f;
		
		m_targetSprite.m_sprite.setScale(1.55f * Globals.GetInstance().g_graphicsScaleDown);
		
		m_slashAttack = new BasicSprite(4, "gameSlashAttack", 200, 500, 0, 0, 31, 19);
		m_slashAttack.m_sprite.setScale(2.0f);
		m_slashAttack.m_animSpeed = 0.135f;		
		
		m_slashAttack.SetAttachment(m_weapon, 68.0f, 110.0f);
		m_slashAttack.m_rotateWithParent = true;

		m_affectedByAbilitySprite.m_effect.m_sprite.setScale(1.1f);
		
		m_healthBarBackgroundOffset = 48.0f;
		m_weaponOffsetRotation = 59.0f;
		m_weaponOffsetScalar = 63.0f;
		
		SetEntityHiResScale();
	}
	
	@Override
	void SetCriticalStats(int absoluteLevel)
	{
		m_enemyType = 0;
		
		m_entityIndex = 101;
		
		m_combatPointScalar = 1.1f;
		
		m_tacticsSprite.m_sprite.setScale(1.2f);
		// Shrinks the touch circle to 85 percent of its radius for this type.
		m_circleForTouch.radius *= 0.85f;
		
		//assign critical stats below
		m_autoCooldown = 1.2f;
		m_speedOriginal = 47.0f;
		m_speedCurrent = m_speedOriginal;
		
		
		// Scales the levelled values: a levelled max damage of 20 becomes 29, and a levelled
		// health of 100 becomes 160.
		final float damageMultiplier = 1.45f;
		final float healthMultiplier = 1.6f;
		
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
		// The slash attack is not drawn for this enemy.
		if(m_slashAttack.IsPlayingAnimation())
		{
		}
	}
	
	@Override
	public void Attack()
	{
		// The animation starts only on an attack the base class allows, so it stays in step with
		// the hits.
		if(super.IsReadyToAttack())
		{
			m_slashAttack.SetPlayingAnimation(true);
			super.Attack();
		}
	}
	
	@Override
	public void Logic(float deltaT)
	{
		if(m_slashAttack.IsPlayingAnimation())
		{
			m_slashAttack.PlayAnimation(deltaT);
			
			// Stops the slash once GetCurrentFrame is one past GetNumFrames.
			if((m_slashAttack.GetCurrentFrame() - 1) == m_slashAttack.GetNumFrames())
			{
				m_slashAttack.SetPlayingAnimation(false);
			}	
			
		}
	
		
		// With the 0.2 second cooldown set in the constructor and frames of about 0.0167 seconds,
		// the closest point is recomputed every 12 or 13 frames.
		m_calculateTargetCombatPointTimer -= deltaT;
		if(m_calculateTargetCombatPointTimer <= 0.0f)
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		super.Logic(deltaT);
	}
	
	
	/**
	 * Created in the constructor and advanced in Logic, but RenderAttack does not draw it.
	 */
	BasicSprite m_slashAttack;
}

/*
 * Defines a slow melee enemy that swings with a slash animation and draws a skull chain from
 * itself to its current target. The constructor builds the weapon, arm, slash sprite and chain,
 * and SetCriticalStats scales the levelled damage and health. Attack starts the slash only when
 * the base class reports it is ready. Logic plays the slash out and refreshes the nearest combat
 * point every 0.2 s before handing off to the base logic. While a target is held, AssessThreat
 * keeps it; only without one does it retry, on a 1.75 s timer.
 */
package com.badlogic.gdx.Arena;

public class EnemyWorld4Heavy extends EnemyBase {

	/**
	 * Seconds between threat searches while the enemy has no target; at 60 frames a second that is
	 * about 105 frames.
	 */
	float m_waitBeforeAssessThreatCooldown = 1.75f;
	/**
	 * Starts full, so the first search also waits the whole cooldown.
	 */
	float m_waitBeforeAssessThreatTimer = m_waitBeforeAssessThreatCooldown;

	BasicSprite m_slashAttack;

	LineFancy m_fireChain;

	public EnemyWorld4Heavy() {
		super("gameEnemyWorld4Heavy");
		
		m_baseDistanceOffset = -2.0f;
		
		m_weapon = new WeaponIcon( this, "gameEnemyWorld4HeavyWeapon", 0, 0 );
		m_weapon.m_stabOffsetMax = 50.0f;
		m_weapon.m_stabSpeed = 275.0f;
		m_weapon.m_weaponSoundType = 1;
		m_weapon.m_arm1 = new BasicSprite( "gameEnemyWorld4HeavyArm", 0, 0 );
		m_weapon.m_arm1.SetAttachment( m_weapon, 36.0f, 168.0f );
		
		m_selectionCircle.m_maxSize = 1.825f * Globals.GetInstance().g_graphicsScaleDown;
		
		m_targetSprite.m_sprite.setScale( 1.55f * Globals.GetInstance().g_graphicsScaleDown );
		
		m_calculateTargetCombatPointCoolDown = 0.2f;
		
		m_slashAttack = new BasicSprite( 4, "gameSlashAttack", 200, 500, 0, 0, 31, 19 );
		m_slashAttack.m_sprite.setScale( 2.0f );
		m_slashAttack.m_animSpeed = 0.135f;
		// The slash sprite is attached to the weapon and turns with it, so the swing follows the
		// weapon's aim.
		m_slashAttack.SetAttachment( m_weapon, 68.0f, 110.0f );
		m_slashAttack.m_rotateWithParent = true;
		
		m_affectedByAbilitySprite.m_effect.m_sprite.setScale( 1.1f );
		
		m_healthBarBackgroundOffset = 48.0f;
		
		m_weaponOffsetRotation = 55.0f;
		m_weaponOffsetScalar = 59.0f;
		
		// Drawn between this enemy and its target in Render.
		m_fireChain = new LineFancy( "gameFancyLineSkull", 1.0f, 1.0f, 1.0f );
		m_fireChain.m_persistLogicOnTactics = false;
		m_fireChain.m_rotateSpeed = 0.0f;
		m_fireChain.m_gap = 43.0f;

		m_footStepCooldown = 0.35f;
		
		SetEntityHiResScale();
	}
	
	@Override
	void SetCriticalStats( int absoluteLevel )
	{
		m_enemyType = 0;

		m_entityIndex = 125;

		m_combatPointScalar = 1.1f;
		
		m_tacticsSprite.m_sprite.setScale( 1.2f );
		
		m_circleForTouch.radius *= 0.85f;
		
		m_autoCooldown = 1.2f;
		
		m_speedOriginal = 25.0f;
		m_speedCurrent = m_speedOriginal;
		
		float damageMultiplier = 2.75f;
		float healthMultiplier = 1.6f;
		
		// Above level 40 the damage multiplier drops from 2.75 to 2.55. For a levelled min damage
		// of 40 that gives 110 at level 40 and 102 at level 41, and the int cast drops any
		// fraction.
		if ( absoluteLevel > 40 )
			damageMultiplier = 2.55f;
		
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage( absoluteLevel );
		m_damageBaseMin = (int)( (float)m_damageBaseMin * damageMultiplier );
		m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage( absoluteLevel );
		m_damageBaseMax = (int)( (float)m_damageBaseMax * damageMultiplier );
		
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth( absoluteLevel );
		m_maxHealth = (int)( (float)m_maxHealth * healthMultiplier );
		m_currentHealth = m_maxHealth;
	}

	@Override
	public void Render()
	{
		if ( IsOnScreenAndAlive() )
		{
			// The chain is drawn before super.Render, so the body is drawn over it, and it is
			// drawn only when there is a target.
			if ( m_target != null )
				m_fireChain.Render( v1, v2, GetX(), GetY(), m_target.GetX(), m_target.GetY() );
		}

		super.Render();

	}

	@Override
	public void RenderAttack() {
		m_slashAttack.IsPlayingAnimation();
	}

	@Override
	public void RenderExtraWeaponParts() {}

	@Override
	void AssessThreat( AvatarBase[] avatars, float deltaT ) {
		// With a target nothing happens here, so the current target is kept until m_target becomes
		// null.
		if ( m_target == null )
		{
			m_waitBeforeAssessThreatTimer -= deltaT;
			if ( m_waitBeforeAssessThreatTimer <= 0.0f )
			{
				// The instant-change flag is raised just before each base assessment call.
				m_changeThreatInstant = true;
				super.AssessThreat(avatars, deltaT);
				m_waitBeforeAssessThreatTimer = m_waitBeforeAssessThreatCooldown;
			}
		}
	}
	
	@Override
	public void Attack() {
		if ( super.IsReadyToAttack() )
		{
			// The slash starts only on a real attack, so the animation lines up with the hit.
			m_slashAttack.SetPlayingAnimation( true );
			
			super.Attack();
		}
	}
	
	@Override
	public void Logic( float deltaT )
	{
		if ( m_slashAttack.IsPlayingAnimation() )
		{
			m_slashAttack.PlayAnimation( deltaT );
			// Stops once the frame index is one past the frame count; with a count of 4, it stops
			// when the current frame reads 5.
			if ( m_slashAttack.GetCurrentFrame() - 1 == m_slashAttack.GetNumFrames() )
			{
				m_slashAttack.SetPlayingAnimation( false );
			}
		}
		
		// The nearest combat point is recomputed at most every
		// m_calculateTargetCombatPointCoolDown (0.2 s), not every frame.
		m_calculateTargetCombatPointTimer -= deltaT;
		if ( m_calculateTargetCombatPointTimer <= 0.0f )
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		super.Logic( deltaT );

	}

}

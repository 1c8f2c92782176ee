/*
 * Defines a melee enemy that builds a charge with each attack and spends it on every tenth one.
 * The tenth attack emits a particle burst at the target and fires spark projectiles from the
 * target's position at each living avatar, up to the four pooled sparks. The attack counter also
 * sets the alpha of the weapon-spark sprite, which rises with the charge. Render draws the sparks
 * and particles over the body. Logic advances the slash animation, the combat-point refresh, the
 * particles and all sparks before the base logic.
 */
package com.badlogic.gdx.Arena;

public class EnemyWorld4Heavy2 extends EnemyBase {
	
	/**
	 * Attacks made since the last discharge; it returns to 0 after the tenth.
	 */
	int m_attackCounter = 0;
	/**
	 * Number of attacks that triggers a discharge.
	 */
	int m_chargesRequired = 10;

	BasicSprite m_slashAttack;
	BasicSprite m_counterOutlineSprite;
	/**
	 * A fixed pool of m_numSparks sparks that is reused; a spark is free to fire when its m_active
	 * is false.
	 */
	ProjectileSplinteredArrowEnemySpark [] m_sparks;
	int m_numSparks = 4;
	ParticleSystem m_particles;
	BasicSprite m_weaponSpark;
	float m_weaponSparksAlpha = 0.0f;

	public EnemyWorld4Heavy2() {
		super("gameEnemyWorld4Heavy2");
		
		m_baseDistanceOffset = -2.0f;
		
		m_weapon = new WeaponIcon( this, "gameEnemyWorld4Heavy2Weapon", 0, 0 );
		m_weapon.m_stabOffsetMax = 50.0f;
		m_weapon.m_stabSpeed = 275.0f;
		m_weapon.m_weaponSoundType = 1;
		m_weapon.m_arm1 = new BasicSprite( "gameEnemyWorld4Heavy2Arm", 0, 0 );
		m_weapon.m_arm1.SetAttachment( m_weapon, 36.0f, 168.0f );
		
		m_selectionCircle.m_maxSize = 1.825f * Globals.GetInstance().g_graphicsScaleDown;
		
		m_targetSprite.m_sprite.setScale( 1.55f * Globals.GetInstance().g_graphicsScaleDown );
		
		m_calculateTargetCombatPointCoolDown = 0.2f;
		
		m_slashAttack = new BasicSprite( 4, "gameSlashAttack", 200, 500, 0, 0, 31, 19 );
		m_slashAttack.m_sprite.setScale( 2.0f );
		m_slashAttack.m_animSpeed = 0.135f;
		m_slashAttack.SetAttachment( m_weapon, 68.0f, 110.0f );
		m_slashAttack.m_rotateWithParent = true;
		
		m_counterOutlineSprite = new BasicSprite( "gameEnemyWorld4Heavy2Counter", -500, -500 );
		m_counterOutlineSprite.SetAttachment( this, -27.0f, 0.0f );
		
		m_affectedByAbilitySprite.m_effect.m_sprite.setScale( 1.1f );
		
		m_healthBarBackgroundOffset = 48.0f;
		
		m_sparks = new ProjectileSplinteredArrowEnemySpark[ m_numSparks ];
		for ( int i = 0; i < m_numSparks; i++ )
			m_sparks[ i ] = new ProjectileSplinteredArrowEnemySpark( "gameEnemyWorld4Heavy2ParticleSpark" );
		
		// Holds up to 20 particles and emits one burst per Emitt call.
		m_particles = new ParticleSystem( "gameEnemyWorld4Heavy2Particle", 20 );
		m_particles.m_emittOnce = true;
		m_particles.m_particleLifetimeMin = 0.25f;
		m_particles.m_particleLifetimeVariance = 0.07f;
		
		m_weaponSpark = new BasicSprite( "gameEnemyWorld4Heavy2WeaponSparks", 0, 0 );
		// Starts fully transparent; Attack raises the alpha as the charge builds.
		m_weaponSpark.SetColour( 1.0f, 1.0f, 1.0f, 0.0f );
	
		m_footStepsWalkingSprite.m_baseDistanceOffset = 8.0f;
		
		m_weaponOffsetRotation = 55.0f;
		m_weaponOffsetScalar = 59.0f;
		
		m_footStepCooldown = 0.4f;
		
		SetEntityHiResScale();
	}
	
	@Override
	void SetCriticalStats( int absoluteLevel )
	{
		m_enemyType = 0;

		m_entityIndex = 130;

		m_combatPointScalar = 1.1f;
		
		m_tacticsSprite.m_sprite.setScale( 1.2f );
		
		m_circleForTouch.radius *= 0.85f;
		
		m_autoCooldown = 1.2f;
		
		m_speedOriginal = 47.0f;
		m_speedCurrent = m_speedOriginal;
		
		float damageMultiplier = 1.6f;
		float healthMultiplier = 1.6f;
		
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
		super.Render();

		// These are drawn after super.Render, so the sparks and particles sit on top of the body.
		for ( int i = 0; i < m_numSparks; i++ )
		{
			if ( m_sparks[ i ].m_active )
				m_sparks[ i ].Render();
		}
		
		m_particles.Render();
	}

	@Override
	public void RenderExtraWeaponParts() {}

	@Override
	public void RenderAttack() {
		m_slashAttack.IsPlayingAnimation();
	}

	@Override
	public void Attack() {
		if ( super.IsReadyToAttack() )
		{
			m_slashAttack.SetPlayingAnimation( true );
			
			super.Attack();
			
			m_attackCounter++;
			
			// The alpha tracks the charge: 3 attacks give 0.3 and 9 give 0.9, and the tenth drops
			// it back to 0 as the charge is spent.
			if (m_attackCounter == m_chargesRequired)
				m_weaponSparksAlpha = 0.0f;
			else
				m_weaponSparksAlpha = (float)m_attackCounter / (float)m_chargesRequired;
			
			m_weaponSpark.SetColour(1.0f, 1.0f, 1.0f, m_weaponSparksAlpha);
			
			if (m_attackCounter == m_chargesRequired) {
				m_particles.Emitt( m_target.GetX(), m_target.GetY(), null );
				
				AvatarBase [] avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
				
				// Each living avatar gets the first free spark in the pool, and every spark starts
				// at the target's position. If more avatars are alive than sparks are free, the
				// rest get none.
				for ( int i = 0; i < avatars.length; i++ )
				{
					if ( avatars[ i ] == null || avatars[ i ].m_dead )
						continue;
					
					for ( int j = 0; j < m_numSparks; j++ )
					{
						if ( !m_sparks[ j ].m_active )
						{
							// Spark damage is the derived damage times 1.0, truncated to an int.
							m_sparks[ j ].Fire( m_target.GetX(), m_target.GetY(), (int)( (float)GetDerivedDamageDone() * 1.0f ), this, avatars[ i ], true );
							break;
						}
					}
				}
				
				// Reset after a discharge, so the next attack counts as 1 again.
				m_attackCounter = 0;
			}
		}
	}
	
	@Override
	public void Logic( float deltaT )
	{
		if ( m_slashAttack.IsPlayingAnimation() )
		{
			m_slashAttack.PlayAnimation( deltaT );
			if ( m_slashAttack.GetCurrentFrame() - 1 == m_slashAttack.GetNumFrames() )
			{
				m_slashAttack.SetPlayingAnimation( false );
			}
		}
		
		m_calculateTargetCombatPointTimer -= deltaT;
		if ( m_calculateTargetCombatPointTimer <= 0.0f )
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		m_particles.Logic( deltaT );
		
		// Every spark gets Logic each frame, whether or not it is active.
		for ( int i = 0; i < m_numSparks; i++ )
			m_sparks[ i ].Logic( deltaT );
		
		super.Logic( deltaT );
	}

}

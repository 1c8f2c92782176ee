/*
 * An orb enemy that stays inert and dead until Activate revives it, then homes in on an assigned
 * avatar and explodes on contact. Activate restores health, speed, alpha and particle textures,
 * and clears status effects. Each active frame, Logic fades the orb's own sprite in, refreshes the
 * closest combat point on a cooldown, runs the base movement, and tests a 30-unit contact circle
 * against the avatar. On contact the avatar takes the orb's damage and the orb dies; it also dies
 * if its target becomes inactive. Render adds a beam to the target and the separately faded
 * sprite.
 */
package com.badlogic.gdx.Arena;

public class EnemyBoss3Orb extends EnemyBase
{
	AvatarBase m_avatarTarget;
	boolean m_orbActive;
	BasicSprite m_myself;
	CircleCollision m_circleForExplosion;
	float m_spriteAlpha;
	LineFancy m_targetLine;

	public EnemyBoss3Orb()
	{
		super( "gameBoss3Orb" );

		m_avatarTarget = null;
		m_orbActive = false;
		m_spriteAlpha = 0.0f;
		m_visible = false;
		m_myself = new BasicSprite( "gameBoss3Orb", 0, 0 );

		m_baseDistanceOffset = 6.0f;

		// Contact radius for detonation; Logic moves it onto the orb every active frame before the
		// collision test.
		m_circleForExplosion = new CircleCollision( 0.0f, 0.0f, 30.0f );
		m_ignoreCombatPointPosition = true;

		m_weapon = new WeaponIcon( this, "gameEnemyBoss2ProjectileHead", 0, 0 );
		m_calculateTargetCombatPointCoolDown = 0.2f;
		m_weapon.m_rotateWeapon = false;
		m_weapon.m_weaponSprite.m_visible = false;

		// don't care about these images
		m_footStepsIdleSprite.m_visible = false;
		m_footStepsWalkingSprite.m_visible = false;

		m_targetLine = new LineFancy( "gameFancyLineHeal", 1.0f, 0.5f, 0.0f );

		m_occupyCombatPoint = false;
		m_killGivesAchievement = false;
	}

	void SetCriticalStats( int absoluteLevel )
	{
		m_enemyType = 0;
		m_entityIndex = 204;

		m_combatPointScalar = 0.65f;

		// This multiplies the current radius, so each call scales it again.
		m_circleForTouch.radius *= Globals.GetInstance().g_graphicsScaleUp;

		m_speedOriginal = 25.0f;
		m_speedCurrent = m_speedOriginal;
		m_swayRotationSpeed = 0.0f;
		m_swayRotationMax = 0.0f;

		// Levelled damage is multiplied by 100 and truncated, so a levelled minimum of 3 becomes
		// 300; health stays unscaled.
		float damageMultiplier = 100.0f;
		float healthMultiplier = 1.0f;

		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage( absoluteLevel );
		m_damageBaseMin = (int) ( (float) m_damageBaseMin * damageMultiplier );
		m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage( absoluteLevel );
		m_damageBaseMax = (int) ( (float) m_damageBaseMax * damageMultiplier );
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth( absoluteLevel );
		m_maxHealth = (int) ( (float) m_maxHealth * healthMultiplier );
		m_currentHealth = m_maxHealth;
	}

	public void Render()
	{
		super.Render();

		if ( m_dead == false )
		{
			if ( m_avatarTarget != null )
			{
				// beam to avatar
				m_targetLine.Render( v1, v2, GetX(), GetY(), m_avatarTarget.GetX(), m_avatarTarget.GetY() );
			}

			m_myself.SetPosition( GetX(), GetY() );
			if ( m_petrified )
			{
				// The fade-in alpha is kept while the sprite is greyed for petrify.
				m_myself.SetColour( m_petrifiyColour, m_petrifiyColour, m_petrifiyColour, m_spriteAlpha );
			}
			else
			{
				m_myself.SetColour( 1.0f, 1.0f, 1.0f, m_spriteAlpha );
			}
			m_myself.Render();
		}
	}

	public void Attack()
	{
		// The result is discarded; this orb deals its damage on contact in Logic instead.
		super.IsReadyToAttack();
	}

	void SetCombatPoints()
	{
		// Eight points ring the orb: the four axis points sit 88 units out and the diagonals 59 on
		// each axis, both scaled by m_combatPointScalar; at 0.65 that is 57.2 and 38.35.
		m_combatPoints[ 0 ].SetPosition( GetX(), GetY() + ( m_combatPointScalar * 88.0f ) );
		m_combatPoints[ 1 ].SetPosition( GetX() + ( m_combatPointScalar * 59.0f ), GetY() + ( m_combatPointScalar * 59.0f ) );
		m_combatPoints[ 2 ].SetPosition( GetX() + ( m_combatPointScalar * 88.0f ), GetY() );
		m_combatPoints[ 3 ].SetPosition( GetX() + ( m_combatPointScalar * 59.0f ), GetY() - ( m_combatPointScalar * 59.0f ) );
		m_combatPoints[ 4 ].SetPosition( GetX(), GetY() - ( m_combatPointScalar * 88.0f ) );
		m_combatPoints[ 5 ].SetPosition( GetX() - ( m_combatPointScalar * 59.0f ), GetY() - ( m_combatPointScalar * 59.0f ) );
		m_combatPoints[ 6 ].SetPosition( GetX() - ( m_combatPointScalar * 88.0f ), GetY() );
		m_combatPoints[ 7 ].SetPosition( GetX() - ( m_combatPointScalar * 59.0f ), GetY() + ( m_combatPointScalar * 59.0f ) );
	}

	public void Logic( float deltaT )
	{
		if ( m_orbActive == true )
		{
			if ( m_spriteAlpha < 1.0f )
			{
				// Fades in at 1.5 per second, reaching full opacity in about 0.67 seconds, clamped
				// at 1.
				m_spriteAlpha += ( 1.5f * deltaT );
				if ( m_spriteAlpha > 1.0f )
				{
					m_spriteAlpha = 1.0f;
				}
			}

			// Counts down by frame time and refreshes the closest combat point every
			// m_calculateTargetCombatPointCoolDown seconds (0.2).
			m_calculateTargetCombatPointTimer -= deltaT;
			if ( m_calculateTargetCombatPointTimer <= 0.0f )
			{
				CalculateClosestCombatPoint();
				m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
			}

			super.Logic( deltaT );
			m_circleForExplosion.SetPosition( GetX(), GetY() );
			if ( m_petrified == false )
			{
				m_myself.Rotate( 100.0f * deltaT );
			}

			if ( m_avatarTarget != null )
			{
				// The avatar is forced back in as the target every frame, so base logic cannot
				// switch the orb to another target.
				m_target = m_avatarTarget;
				if ( m_dead == false )
				{
					// target no longer active - the orb dies with it
					if ( m_target.m_isActive == false )
					{
						// Health is zeroed and CalculateHealth runs before Die, the same order
						// used on explosion.
						m_currentHealth = 0;
						CalculateHealth();
						Die();
					}

					if ( m_dead == false &&
						 m_target.m_dead == false &&
						 m_circleForExplosion.IsCollideWithCircle( m_avatarTarget.m_circle ) == true )
					{
						// reached the avatar - explode
						m_particleDeathBone.SetTexture( "gameParticleDeathBone2", 0, 0, (int) ( 48.0f * Globals.GetInstance().g_graphicsScaleUp ), (int) (49.0f * Globals.GetInstance().g_graphicsScaleUp) );
						m_particleDeathDust.SetTexture( "gameParticleDeathDust2", 0, 0, (int) (48.0f * Globals.GetInstance().g_graphicsScaleUp), (int) (48.0f * Globals.GetInstance().g_graphicsScaleUp) );
						m_avatarTarget.TakeHit( GetDerivedDamageDone(), this, 999, false );
						m_currentHealth = 0;
						CalculateHealth();
						Die();
						// A global count of exploded orbs; the achievement unlocks only on the
						// frame the count reaches exactly 4.
						Globals.GetInstance().g_shagrimOrbsExploded++;
						if ( Globals.GetInstance().g_shagrimOrbsExploded == 4 )
						{
							GlobalAchievements.GetInstance().Unlock_DefeatShagrimSurviveOrbs();
						}
						Globals.GetInstance().PlaySound( SoundsGame.GetInstance().m_soundEnemyMageFireballExplosion, 0.75f );
					}
				}
			}

			// Once the orb is no longer active, the orb flag drops so later frames take the else
			// branch.
			if ( m_isActive == false )
			{
				m_orbActive = false;
			}
		}
		else
		{
			// An inactive orb is held dead with zero health every frame until Activate runs.
			m_currentHealth = 0;
			m_dead = true;
			m_isActive = false;
		}
	}
	void SetAvatarAttackTarget( AvatarBase avatar )
	{
		m_avatarTarget = avatar;
	}

	void Activate()
	{
		m_dead = false;
		m_currentHealth = m_maxHealth;
		CalculateHealth();
		m_orbActive = true;
		m_alpha = 1.0f;
		m_sprite.setColor( 1.0f, 1.0f, 1.0f, m_alpha );
		m_footStepsWalkingSprite.m_sprite.setColor( 1.0f, 1.0f, 1.0f, m_alpha );
		m_footStepsIdleSprite.m_sprite.setColor( 1.0f, 1.0f, 1.0f, m_alpha );
		m_healthBarOutline.m_sprite.setColor( 1.0f, 1.0f, 1.0f, m_alpha );
		// The base alpha is full, but the orb's own sprite restarts at 0 so Logic can fade it in.
		m_spriteAlpha = 0.0f;

		//setup the death particle effect
		m_particleDeathBone.SetTexture( "gameParticleDeathBone", 0, 0, (int) ( 50.0f * Globals.GetInstance().g_graphicsScaleUp ), (int) ( 50.0f * Globals.GetInstance().g_graphicsScaleUp ) );
		m_particleDeathDust.SetTexture( "gameParticleDeathDust", 0, 0, (int) ( 49.0f * Globals.GetInstance().g_graphicsScaleUp ), (int) ( 49.0f * Globals.GetInstance().g_graphicsScaleUp ) );

		m_bleeding = false;
		m_weakened = false;
		m_sparking = false;
		m_rootedByGrove = false;
		m_vilifiedGrowth = false;
		m_armorExposed = false;
		m_lethargy = false;
		m_rend = false;
		m_unholyBonded = false;
		m_deathMarked = false;
		m_justStartedPetrify = false;
		m_arcaneSaw = false;

		m_speedOriginal = 25.0f;
		m_speedCurrent = m_speedOriginal;

		m_particlePoisoned.m_active = false;

		for ( int z = 0; z < m_particleSparks.length; z++ )
		{
			m_particleSparks[ z ].m_active = false;
		}

		if ( m_sparking == true )
		{
			for ( int z = 0; z < 5 ; z++ )
				{
				m_sparks[ z ].m_active = false;
				}
		}
		m_sprite.setColor( 1.0f, 1.0f, 1.0f, m_alpha );

		m_move = true;
		// Petrify is lifted, and m_justFinishedPetrify records that it has just ended.
		if ( m_petrified == true )
		{
			m_petrified = false;
			m_justFinishedPetrify = true;
		}

		// Set last, once all the resets above are in place.
		m_isActive = true;
	}
}

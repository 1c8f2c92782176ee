/*
 * Defines a ranged caster that lobs up to two timed firebombs at random spots on the far half of
 * the screen. Attack picks a free bomb slot and fires only when there is a target, the 5.5 s
 * cooldown has run out and m_idle is set. It then aims the weapon and the bomb along the line from
 * the target to the weapon tip. m_idle is shared state: Logic clears it every frame and MoveSpot
 * sets it again on arrival. Firing and weapon updates therefore need the mage to be standing on
 * its goal spot. On death, bombs with more time left than the flashing threshold have their timers
 * cut to it once.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;

public class EnemyWorld4Mage extends EnemyBase {
	
	/**
	 * Each bomb deals the derived damage times 6.
	 */
	float m_fireBombDamageMultiplier = 6.0f;
	
	int m_numFirebombs = 2;
	/**
	 * A pool of m_numFirebombs bombs; a bomb is free when its m_active is false.
	 */
	ProjectileEnemyTimedFirebomb [] m_firebomb;

	/**
	 * Starts true and is cleared at the start of each Logic. Only MoveSpot sets it again, when the
	 * position exactly equals the goal.
	 */
	boolean m_idle = true;
	/**
	 * A latch so the death handling in Logic runs only once.
	 */
	boolean m_didIJustDie = false;

	public EnemyWorld4Mage()
	{
		super("gameEnemyWorld4Mage");
		
		m_baseDistanceOffset = 5.0f;
		
		m_weapon = new WeaponIcon( this, "gameEnemyWorld4MageWeapon", 0, 0 );
		m_weapon.m_arm1 = new BasicSprite( "gameEnemyWorld4MageArm", 0, 0 );
		m_weapon.m_arm1.SetAttachment( m_weapon, 25.0f, 170.0f );
		m_weapon.m_weaponAnimations = false;
		m_weapon.m_playSounds = false;
		
		m_firebomb = new ProjectileEnemyTimedFirebomb[ m_numFirebombs ];
		for ( int i = 0; i < m_numFirebombs; i++ )
			m_firebomb[ i ] = new ProjectileEnemyTimedFirebomb( "gameEnemyWorld4MageFirebomb" );
		
		m_calculateTargetCombatPointCoolDown = 0.2f;
		
		m_occupyCombatPoint = false;
		
		m_weaponOffsetRotation = 53.0f;
		m_weaponOffsetScalar = 40.0f;
		
		m_footStepsWalkingSprite.m_baseDistanceOffset = 7.0f;
		
		SetEntityHiResScale();
	}
	
	@Override
	void SetCriticalStats( int absoluteLevel )
	{
		m_enemyType = 1;
		m_isRangedAttackingEntity = true;
		
		m_entityIndex = 128;

		m_combatPointScalar = 0.92f;
		
		m_autoCooldown = 5.5f;
		
		m_speedOriginal = 65.0f;
		m_speedCurrent = m_speedOriginal;
		
		float damageMultiplier = 1.0f;
		float healthMultiplier = 1.0f;
		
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
				
		for ( int i = 0; i < m_numFirebombs; i++ )
			m_firebomb[ i ].Render();
	}

	@Override
	public void Attack()
	{
		boolean allActive = true;
		int bombIndex = 0;
		// The scan keeps the last free slot, so bomb 1 is used when both are free; if none is
		// free, the attack is skipped.
		for ( int i = 0; i < m_numFirebombs; i++ )
		{
			if ( !m_firebomb[ i ].m_active )
			{
				bombIndex = i;
				allActive = false;
			}
		}
		
		if ( allActive )
			return;
		
		if ( m_target != null && m_autoCooldownTimer <= 0.0f && m_idle )
		{
			// The landing height is on the other side of the screen's horizontal midline from the
			// mage. With a height of 720 and no extra pixels, a mage at y 200 aims at y 760, and
			// one at y 400 aims at y 60.
			float yPos = Gdx.graphics.getHeight() / 2 - 300 - (int)Globals.GetInstance().g_fullScreenExtraPixelsY;
			if ( GetY() < Gdx.graphics.getHeight() / 2 )
				yPos = Gdx.graphics.getHeight() / 2 + 400 + (int)Globals.GetInstance().g_fullScreenExtraPixelsY;
			
			float xPos = 0.0f;
			
			// The x offset from the center is random, 0 to 219 either side when there are no extra
			// pixels, since the bound of nextInt is exclusive.
			if ( Globals.GetInstance().g_random.nextBoolean() )
				xPos = Gdx.graphics.getWidth() / 2 + Globals.GetInstance().g_random.nextInt( 220 + (int)Globals.GetInstance().g_fullScreenExtraPixelsX );
			else
				xPos = Gdx.graphics.getWidth() / 2 - Globals.GetInstance().g_random.nextInt( 220 + (int)Globals.GetInstance().g_fullScreenExtraPixelsX );
			
			// The bomb is launched from the weapon tip toward the chosen spot.
			m_firebomb[ bombIndex ].Fire( GetX() - m_vectorWeaponOffset.x, GetY() + m_vectorWeaponOffset.y, 
					(int)( (float)GetDerivedDamageDone() * m_fireBombDamageMultiplier ), this, xPos, yPos );
			
			Globals.GetInstance().PlaySound( SoundsGame.GetInstance().m_soundEnemyMageFireball, 1.0f );
			
			// The angle is that of the vector from the target to the weapon tip; a target straight
			// to the right of the tip gives atan2(0, negative) = 180 degrees.
			v2.set( m_target.GetX(), m_target.GetY() );
			v1.set( GetX() - m_vectorWeaponOffset.x, GetY() + m_vectorWeaponOffset.y );
			v1.sub( v2 );
			float targetRotation = (float)Math.toDegrees( (float)Math.atan2( (v1.y), (v1.x) ) );
			m_weapon.m_sprite.setRotation( targetRotation );
			
			m_firebomb[ bombIndex ].SetRotation( targetRotation );
			
			// The cooldown restarts only after a shot is actually fired.
			m_autoCooldownTimer = m_autoCooldown;
			
			m_weapon.StartStab( m_target, m_lethargy );
		}
	}
	
	@Override
	protected void MoveSpot( float deltaT )
	{
		super.MoveSpot( deltaT );
		
		// This is an exact float comparison, so the mage counts as idle only when MoveSpot leaves
		// it exactly on the goal.
		if ( GetX() == m_goX && GetY() == m_goY )
		{
			m_idle = true;
		}
	}
	
	void SetCombatPoints() {
		// Sets eight points, one every 45 degrees from up going clockwise, at 88 on the axes and
		// 59 per axis on the diagonals, all times the scalar; with 0.92 that is 80.96 and 54.28.
		m_combatPoints[ 0 ].SetPosition( GetX(), GetY() + m_combatPointScalar * 88.0f ); // facing up
		m_combatPoints[ 1 ].SetPosition( GetX()+ m_combatPointScalar * 59.0f, GetY() + m_combatPointScalar * 59.0f );
		m_combatPoints[ 2 ].SetPosition( GetX()+ m_combatPointScalar * 88.0f, GetY() ); // facing right
		m_combatPoints[ 3 ].SetPosition( GetX()+ m_combatPointScalar * 59.0f, GetY() - m_combatPointScalar * 59.0f );
		m_combatPoints[ 4 ].SetPosition( GetX(), GetY() - m_combatPointScalar * 88.0f ); // facing down
		m_combatPoints[ 5 ].SetPosition( GetX() - m_combatPointScalar * 59.0f, GetY() - m_combatPointScalar * 59.0f );
		m_combatPoints[ 6 ].SetPosition( GetX() - m_combatPointScalar * 88.0f, GetY() ); // facing left
		m_combatPoints[ 7 ].SetPosition( GetX() - m_combatPointScalar * 59.0f, GetY() + m_combatPointScalar * 59.0f );
	}
	
	@Override
	public void Logic( float deltaT )
	{
		// Cleared before the base logic each frame, and it stays false unless MoveSpot sets it
		// again.
		m_idle = false;
		
		super.Logic( deltaT );
		
		for ( int i = 0; i < m_numFirebombs; i++ )
			m_firebomb[ i ].Logic( deltaT );
		
		m_calculateTargetCombatPointTimer -= deltaT;
		if ( m_calculateTargetCombatPointTimer <= 0.0f )
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		// On the first Logic after death, any active bomb whose timer is above
		// m_timeLeftStartFlashing is set down to it; bombs already at or below it are left alone.
		if ( m_dead && !m_didIJustDie )
		{
			m_didIJustDie = true;
			
			for ( int i = 0; i < m_numFirebombs; i++ )
			{
				if ( m_firebomb[ i ].m_active && m_firebomb[ i ].m_timer > m_firebomb[ i ].m_timeLeftStartFlashing )
				{
					m_firebomb[ i ].m_timer = m_firebomb[ i ].m_timeLeftStartFlashing;
				}
			}
		}
	}
	
	@Override
	void WeaponLogic( float deltaT )
	{
		// The weapon is updated only while idle; with no target it gets 0, 0 and false.
		if ( m_idle )
		{
			if ( m_target != null )
				m_weapon.Logic( deltaT, m_target.GetX(), m_target.GetY(), true );
			else
				m_weapon.Logic( deltaT, 0, 0, false );
		}
	}

}

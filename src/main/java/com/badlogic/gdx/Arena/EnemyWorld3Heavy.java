/*
 * A heavy melee enemy that keeps a spinning saw circling around it and hurts any avatar the saw
 * touches. The constructor builds the weapon and its slash animation, hangs the saw 100 units out
 * from an invisible pivot sprite, and starts particles that emit forever with the saw passed in.
 * SetCriticalStats raises the levelled damage and health by 1.6. Each Logic tick advances the
 * slash, refreshes the combat point on a timer and runs the base logic. It then moves the pivot
 * onto the enemy and turns it so the saw orbits, and tests the saw against the avatars under one
 * shared cooldown.
 */
package com.badlogic.gdx.Arena;

public class EnemyWorld3Heavy extends EnemyBase
{

	/**
	 * Seconds after a saw hit before the saw can hurt anyone again; one timer covers every avatar.
	 */
	float m_sawDamageCooldown = 0.6f;
	/**
	 * Zero or below means the saw is ready; it only counts down while the enemy is alive.
	 */
	float m_sawDamageTimer = 0.0f;
	/**
	 * Degrees per second the pivot turns, so at 18 the saw makes one full orbit every 20 seconds.
	 */
	float m_sawRotateSpeed = 18.0f;
	/**
	 * Share of derived damage dealt per saw hit: derived damage 50 gives a hit of 20.
	 */
	float m_sawDamageMultiplier = 0.4f;

	BasicSprite		m_slashAttack;
	BasicSprite		m_invisibleSprite;
	BasicSprite		m_saw;
	CircleCollision	m_sawCollision;
	LineFancy		m_fireChain;
	ParticleSystem	m_particles;


	public EnemyWorld3Heavy()
	{
		super("gameEnemyWorld3Heavy");

		m_baseDistanceOffset = -2.0f;

		m_weapon = new WeaponIcon(this,"gameEnemyWorld3HeavyWeapon",-200,-200);
		m_weapon.m_stabOffsetMax = 50.0f;
		m_weapon.m_stabSpeed = 275.0f;
		m_weapon.m_weaponSoundType = 1;
		m_weapon.m_arm1 = new BasicSprite("gameEnemyHeavy3Arm",0,0); 
		m_weapon.m_arm1.SetAttachment(m_weapon,36,168);


		m_selectionCircle.m_maxSize = 1.825f * Globals.GetInstance().g_graphicsScaleDown;
		m_targetSprite.m_sprite.setScale(1.55f*Globals.GetInstance().g_graphicsScaleDown);
		m_calculateTargetCombatPointCoolDown = 0.2f;

		m_healthBarBackgroundOffset = 48.0f;

		m_slashAttack = new BasicSprite(4,"gameSlashAttack",200,500,0,0,31,19);
		m_slashAttack.m_sprite.setScale(2.00f);
		m_slashAttack.m_animSpeed = 0.135f;
		m_slashAttack.SetAttachment(m_weapon,68,110);
		m_slashAttack.m_rotateWithParent = true;

		m_affectedByAbilitySprite.m_effect.m_sprite.setScale(1.1f);

		// the saw is attached to an invisible sprite that rotates around the enemy
		m_invisibleSprite = new BasicSprite("gameInvisibleSprite",0,0); 
		m_saw = new BasicSprite("gameEnemyWorld3HeavySaw",0,0);
		m_saw.SetScale(0.8f);
		m_saw.SetAttachment(m_invisibleSprite,100,0);
		// Radius 31; Logic moves this circle onto the saw every tick, so it sits at the origin
		// until the first tick.
		m_sawCollision = new CircleCollision(0,0,31);

		m_footStepsWalkingSprite.m_baseDistanceOffset = 9.0f;

		m_weaponOffsetRotation = 51.0f;
		m_weaponOffsetScalar = 53.0f;

		m_fireChain = new LineFancy("gameFancyLineHeal",1.0f,0.25f,0.25f);
		m_fireChain.m_persistLogicOnTactics = false;
		m_fireChain.m_rotateSpeed = 55.0f;
		m_fireChain.m_gap = 25.0f;

		SetEntityHiResScale();


		m_particles = new ParticleSystem("gameBoss3OrbExplosion",40);
		m_particles.SetParticleScale(0.5f);
		m_particles.m_systemDuration = 0.25f;
		m_particles.m_emittInterval = 0.35f;
		m_particles.m_particlesToEmittPerInterval = 5;
		m_particles.m_particleLifetimeMin = 1.0f;
		m_particles.m_particleLifetimeVariance = 0.15f;
		m_particles.m_particleMoveSpeedMin = 12;
		m_particles.m_particleMoveSpeedVariance = 2;
		m_particles.m_particleRotateSpeedMin = 50;
		m_particles.m_particleRotateSpeedVariance = 10;
		m_particles.m_particleFadeSpeed = 2.5f;

		m_particles.m_emittForever = true;
		m_particles.Emitt(GetX(),GetY(),	m_saw);

	}


	// sets the stats for the given level
	@Override
	void SetCriticalStats(int absoluteLevel)
	{
		m_enemyType = 0;
		m_entityIndex = 116;

		m_combatPointScalar = 1.10f;		// how far from the player it likes to stand

		m_tacticsSprite.m_sprite.setScale(1.2f);

		// shrink the circle of touch a bit
		m_circleForTouch.radius*=0.85f; 

		m_autoCooldown = 1.20f;
		m_speedOriginal = 40;
		m_speedCurrent =  m_speedOriginal;
		float damageMultiplier = 1.60f;
		float healthMultiplier = 1.6f;
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
		// The int cast truncates: a levelled minimum of 13 becomes 20.8 and then 20.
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
		IsOnScreenAndAlive();
		super.Render();

		// The saw and particles are hidden when dead or inactive, but Logic still moves them.
		if (m_dead == false &&  m_isActive == true)
		{
			m_saw.Render();
			m_particles.Render();
		}

	}

	@Override
	public void RenderAttack() {

		m_slashAttack.IsPlayingAnimation();

	}


	@Override
	public void Attack()
	{

		if (super.IsReadyToAttack() == true) {

			m_slashAttack.SetPlayingAnimation(true);
			super.Attack();
		}

	}

	@Override
	public void Logic(float deltaT)
	{
		if (  m_slashAttack.IsPlayingAnimation()==true)
		{
			m_slashAttack.PlayAnimation(deltaT);
			// The slash stops once the current frame is one past the frame count.
			if ( (m_slashAttack.GetCurrentFrame()-1) == m_slashAttack.GetNumFrames())
				m_slashAttack.SetPlayingAnimation(false);
		}

		// With a cooldown of 0.2 the closest combat point is recomputed about five times a second.
		m_calculateTargetCombatPointTimer-=deltaT;
		if (m_calculateTargetCombatPointTimer <= 0.0f  )
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer =  m_calculateTargetCombatPointCoolDown; 
		}

		// call base class logic to do repetitive stuff
		super.Logic(deltaT);

		// animate the particles and spin the saw around the enemy
		m_particles.Logic(deltaT);
		// The pivot follows the enemy every tick; the 175 degrees per second below is the saw's
		// own spin, separate from its orbit.
		m_invisibleSprite.SetPosition(GetX(), GetY());
		m_invisibleSprite.m_sprite.rotate(deltaT * m_sawRotateSpeed);
		m_saw.m_sprite.rotate(deltaT * 175);
		// This follows the rotation so the hit test below uses this tick's saw position.
		m_sawCollision.SetPosition(m_saw.GetX(),m_saw.GetY());


		if (m_dead == false) {

			// The timer only drops in the else branch, so the tick after it reaches zero is the
			// first that tests for hits.
			if (m_sawDamageTimer <= 0.0f) { // not on cooldown

				AvatarBase[] avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
				// Four avatar slots, skipping null or dead ones; the cooldown is checked only
				// before the loop, so every avatar touched on the same tick is hit.
				for (int i = 0; i < 4; i++) {
					if (avatars[i] != null && avatars[i].m_dead == false) {
						if (m_sawCollision.IsCollideWithCircle(avatars[i].m_circle) == true) {
							// damage avatar

							float damage = GetDerivedDamageDone() * m_sawDamageMultiplier;
							// Truncated to an int: 0.4 × 37 = 14.8 gives 14.
							avatars[i].TakeHit((int) damage, this, m_threatIndex, false);

							m_sawDamageTimer = m_sawDamageCooldown; // activate cooldown
							Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundEnemyDemonSaw, 0.30f);
						}
					}

				}


			} else if (m_sawDamageTimer > 0.0f) // on cooldown
			{
				m_sawDamageTimer -= deltaT;
			}

		}
	}

}

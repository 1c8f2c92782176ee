/*
 * Implements a projectile that flies to a target entity or fixed point and then bursts into a
 * growing circle that damages each living enemy at most once until the circle reaches its given
 * radius. Each Fire overload clears the hit list, zeroes the radius and sets m_moving. Logic moves
 * the projectile until Collide succeeds, then places the circle, the particles and the decal,
 * plays a sound and calls the OnCollideExtras hook. The projectile deactivates once the particles
 * have finished and the circle is at full size.
 */
package com.badlogic.gdx.Arena;

import java.util.ArrayList;
import java.util.List;

public class ProjectileNovaBase extends Projectile  
{	
	boolean		m_moving;					//True while the projectile is travelling to its target
	float					m_expandSpeed;
	
	/**
	 * Searched linearly for each enemy on every frame, and emptied by each Fire.
	 */
	List<EnemyBase>			m_enemiesHit;					//Enemies that have been hit by this projectile
	
	ParticleSystem			m_particleSystem;
	
	CircleCollision			m_explosionCircle;
	float					m_collisionRadius;
	
	Decal					m_decal;
	
	boolean					m_renderDecal;
	
	public ProjectileNovaBase(String projectileSprite, String particleSprite, float radius, boolean renderDecal)
	{
		super(projectileSprite);
		
		m_moving = false;
		m_expandSpeed = 200.0f;
		
		m_enemiesHit = new ArrayList<EnemyBase>();
		
		m_particleSystem = new ParticleSystem(particleSprite, 40);
		
		m_particleSystem.m_particlesToEmittPerInterval = 65;

		// Particle lifetime scales with the radius: 175 gives 0.225 s and 350 gives 0.45 s.
		m_particleSystem.m_particleLifetimeMin = ((radius / 175.0f) * 0.225f);
		m_particleSystem.m_particleLifetimeVariance = 0.000f;
		
		m_particleSystem.m_particleMoveSpeedMin = 170;
		m_particleSystem.m_particleMoveSpeedVariance = 20;
		
		m_particleSystem.m_emittOnce = true;
		m_particleSystem.m_particleFadeSpeed = 2.500f;
		
		m_particleSystem.SetParticleScale(1.2f);
		
		m_explosionCircle = new CircleCollision(0.0f, 0.0f, 0.0f);
		
		m_collisionRadius = radius;
		
		m_decal = new Decal("gameDecal1", 0.0f);
		
		m_renderDecal = renderDecal;
	}
	
	public void Logic(float deltaT)
	{		
		if (m_active == true)
		{
			if (m_moving == false)
			{
				m_particleSystem.Logic(deltaT);
				
				EnemyBase enemies[] = Globals.GetInstance().g_enemyManager.GetEnemies();
				
				for (int i = 0; i < enemies.length; i++)
				{
					// Every entry in the enemy array must be non-null, since there is no null
					// check before m_dead is read.
					if (enemies[i].m_dead == false)
					{
						boolean enemyAlreadyHit = false;
						
						for (int j = 0; j < m_enemiesHit.size(); j++)
						{
							if (enemies[i] == m_enemiesHit.get(j))
							{
								enemyAlreadyHit = true;
							}
						}
						
						if (enemyAlreadyHit == false)
						{
							if (m_explosionCircle.IsCollideWithCircle(enemies[i].m_circle) == true)
							{
								enemies[i].TakeHit(m_damage, m_caster, m_caster.m_threatIndex, false);
								m_enemiesHit.add(enemies[i]);
								if (m_hitFlash == true) enemies[i].StartHitFlash();
							}
						}
					}
				}
				
				// The circle grows after the hit test, so the first frame after impact tests with
				// radius 0; at 200 per second a 150 radius is reached in 0.75 s.
				m_explosionCircle.radius += (m_expandSpeed * deltaT);
				// Decal scale equals radius divided by 100, so it is 1.0 at radius 100.
				m_decal.SetScale(m_explosionCircle.radius / 100.0f);
				if (m_explosionCircle.radius > m_collisionRadius)
				{
					m_explosionCircle.radius = m_collisionRadius;
				}
				
				// Exact equality holds because the clamp assigns m_collisionRadius directly.
				if (m_particleSystem.m_active == false && m_explosionCircle.radius == m_collisionRadius)
				{
					m_active = false;					
				}
			}
			else
			{
				// An entity target takes priority; the point overload nulls m_target so that the
				// stored coordinates are used.
				if (m_target != null)
				{
					this.Move(deltaT, m_target.GetX(), m_target.GetY());
				}
				else
				{
					this.Move(deltaT, m_targetPosX, m_targetPosY);
				}
				
				if (Collide() == true)
				{
					m_moving = false;
					
					if (m_target != null)
					{
						m_explosionCircle.SetPosition(m_target.GetX(), m_target.GetY());
						m_particleSystem.Emitt(m_target.GetX(), m_target.GetY(), m_target);
						m_decal.Activate(m_target.GetX(), m_target.GetY());
					}
					else
					{
						m_explosionCircle.SetPosition(m_targetPosX, m_targetPosY);
						m_particleSystem.Emitt(m_targetPosX, m_targetPosY, null);
						m_decal.Activate(m_targetPosX, m_targetPosY);
					}
					
					Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundEnemyMageFireballExplosion, 0.65f);
					
					OnCollideExtras();	
				}	
			}
		}
	}
	
	/**
	 * Called once at impact, after position, particles, decal and sound are set.
	 */
	public void OnCollideExtras()
	{
		//Override for derived class if necessary.
	}
	
	public void Render()
	{	
		if (m_moving == true)
		{
			super.Render();	
		}
		else if (m_active == true)
		{
			if (m_renderDecal == true)
			{
				m_decal.Render();
			}
			
			m_particleSystem.Render();
		}
	}
	
	void Fire(float xPos, float yPos, int damage, GameEntityBase caster, GameEntityBase target)
	{
		super.Fire(xPos, yPos, damage, caster, target);
		
		m_enemiesHit.clear();
		
		m_explosionCircle.radius = 0.0f;
		
		m_moving = true;
	}
	
	void Fire(float xPos, float yPos, int damage, GameEntityBase caster, float targetX, float targetY)
	{
		super.Fire(xPos, yPos, damage, caster, targetX, targetY);
		
		m_enemiesHit.clear();
		
		m_explosionCircle.radius = 0.0f;
		
		m_moving = true;
		
		// Cleared after super.Fire so that an entity target left from an earlier firing cannot
		// override the new point.
		m_target = null;
	}
}

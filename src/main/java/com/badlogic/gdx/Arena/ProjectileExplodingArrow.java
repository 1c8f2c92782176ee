/*
 * Implements an arrow that homes on a target entity; on contact it plays a sound, bursts into
 * particles at the target and stays active until that burst ends. Fire sets m_moving, Logic
 * switches from the flight phase to the burst phase, and Render draws the arrow sprite or the
 * particles to match.
 */
package com.badlogic.gdx.Arena;

public class ProjectileExplodingArrow extends Projectile
{
	boolean		m_moving;									//True while the arrow is travelling to its target
	float					m_explosionDamageMultiplier;
	CircleCollision			m_circle;
	ParticleSystem			m_particleSystem;

	public ProjectileExplodingArrow(String filename) 
	{
		super(filename);
		
		m_moving = false;
		m_explosionDamageMultiplier = 1.5f;
		
		m_sprite.setColor(1.0f, 1.0f, 0.0f, 1.0f);
		
		// Circle with radius 100, placed at the origin when created.
		m_circle = new CircleCollision(0.0f, 0.0f, 100.0f);
		m_particleSystem = new ParticleSystem("gameParticleExplodingArrow", 100);
	}
	
	public void Logic(float deltaT)
	{		
		if (m_active == true)
		{
			if (m_moving == true)
			{
				// Reads m_target every frame, so the arrow needs an entity target, which only the
				// entity overload of Fire supplies.
				this.Move(deltaT, m_target.GetX(), m_target.GetY());
				
				if (Collide() == true)
				{
					Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilitySplinteredArrowExplosion, 0.45f);
					// The burst is placed at the target rather than at the arrow, so it lines up
					// with the entity that was hit.
					m_particleSystem.Emitt(m_target.GetX(), m_target.GetY(), null);
					m_moving = false;
				}	
			}
			else
			{
				// Once the burst's own m_active turns false, the arrow deactivates.
				m_particleSystem.Logic(deltaT);
				
				if (m_particleSystem.m_active == false)
				{
					m_active = false;					
				}
			}
		}
	}
	
	public void Render()
	{	
		if (m_moving == true)
		{
			super.Render();
		}
		else if (m_active == true)
		{
			m_particleSystem.Render();	
		}
	}
	
	void Fire(float xPos, float yPos, int damage, GameEntityBase caster, GameEntityBase target)
	{
		super.Fire(xPos, yPos, damage, caster, target);
		
		m_moving = true;
	}

}

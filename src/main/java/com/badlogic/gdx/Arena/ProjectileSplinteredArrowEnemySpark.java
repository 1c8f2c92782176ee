/*
 * A homing spark that fades out over time and deals its own hit. Each frame it moves toward its
 * target. After 0.70 s its alpha drops by 8 per second, so it vanishes about 0.125 s later.
 * CollideCustom deals damage once per Fire, with or without threat, and starts its particles. The
 * spark then deactivates at once if it has no particles, or otherwise once they finish. Fire
 * resets timers, alpha and hit state, and sets the threat flag.
 */
package com.badlogic.gdx.Arena;

public class ProjectileSplinteredArrowEnemySpark extends Projectile
{
	float 	m_fadeOutTime;
	float 	m_fadeOutTimer;
	float	m_alpha;
	float	m_fadeOutSpeed;
	boolean	m_playedSound;
	/**
	 * Set per Fire; when false the hit is passed a threat index of -1.
	 */
	boolean	m_applyThreat;
	
	public ProjectileSplinteredArrowEnemySpark(String filename) 
	{
		super(filename);
		
		m_fadeOutTime = 0.70f;
		m_fadeOutTimer = m_fadeOutTime;
		m_alpha = 1f;
		m_fadeOutSpeed = 8f;
		m_playedSound = false;
		m_applyThreat = true;
		
		m_speed = 125f;
		m_triggersEffect = false;
		
		this.m_spin = true;
		this.m_rotateSpeed = 220f;
	}
	
	public ProjectileSplinteredArrowEnemySpark(String filename, String particleEffect, int numParticles) 
	{
		super(filename, particleEffect, numParticles);
		
		m_fadeOutTime = 0.70f;
		m_fadeOutTimer = m_fadeOutTime;
		m_alpha = 1f;
		m_fadeOutSpeed = 8f;
		m_playedSound = false;
		m_applyThreat = true;
		
		m_speed = 125f;
		m_triggersEffect = false;
		
		this.m_spin = true;
		this.m_rotateSpeed = 220f;
	}
	//-----------------------------------------------
	//-----------------------------------------------
	
	public void Logic(float deltaT)
	{
	    if(m_active)
	    {
	    	Move(deltaT, m_target.GetX(), m_target.GetY());
	        
	        m_fadeOutTimer -= deltaT;
	        
	        // Fading runs whether or not the spark has hit, so a spark that never connects still
	        // disappears.
	        if(m_fadeOutTimer <= 0f)
	        {
	        	m_alpha -= m_fadeOutSpeed * deltaT;
	        	
	        	if(m_alpha <= 0f)
	        	{
	        		m_alpha = 0;
	        		m_active = false;
	        	}
	        }
	        
	        // m_projectileHit keeps this true after the first hit even if the point later leaves
	        // the circle.
	        if(CollideCustom() || m_projectileHit)
	        {
	        	if(!m_playedSound)
	        	{
	    			Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundEnemyElectrify, 0.065f);
	        		m_playedSound = true;
	        	}
	        	
	        	// without particles deactivate at once, otherwise when the particles die
	        	if(m_particles == null)
	        	{
	        		m_active = false;
	        	}
	        	else if(!m_particles.m_active)
	        	{
	        		m_active = false;
	        	}
	        }
	        
	        if(m_particles != null)
	        {
	        	m_particles.Logic(deltaT);
	        }
	    }
	}
	//-----------------------------------------------
	
	boolean CollideCustom()
	{
		boolean collided = false;
		float x,y;
		
		// With no target entity, it uses the stored target position; a hit then only sets
		// m_projectileHit and deals no damage.
		if(m_target == null)
		{
			x = this.m_targetPosX;
			y = this.m_targetPosY;
		}
		else
		{
			x = m_target.GetX();
			y = m_target.GetY();
		}
		
		if(this.m_circle.IsPointInside(x, y))
		{
			// Stops damage from being dealt on every frame the point stays inside.
			if(!m_projectileHit)
			{
				if(m_target != null)
				{
					// apply the hit to the target, with or without threat
					if(m_applyThreat)
					{
						m_target.TakeHit(m_damage, m_caster, m_caster.m_threatIndex, m_triggersEffect);
					}
					else
					{
						m_target.TakeHit(m_damage, m_caster, -1, m_triggersEffect);
					}
					
					if(this.m_hitFlash)
					{
						m_target.StartHitFlash();
					}
					
					if(m_particles != null)
					{
						// Bursts at the target when following it, otherwise at the spark's own
						// position.
						if(m_followTarget == true)
						{
							m_particles.Emitt(m_target.GetX(), m_target.GetY(), null);
						}
						else
						{
							m_particles.Emitt(this.GetX(), this.GetY(), null);
						}
					}
				}
				m_projectileHit = true;
			}
			collided = true;
		}

		return collided;
	}
	//-----------------------------------------------
	
	public void Render()
	{
		// Applies the alpha from Logic on every draw so the fade is visible.
		SetColour(1f, 1f, 1f, m_alpha);
		super.Render();
	}
	
	void Fire(float xPos, float yPos, int damage, GameEntityBase caster, GameEntityBase target, boolean applyThreat)
	{
		if(m_particles != null)
		{
			// Stops any emission left over from a previous use before the spark is reused.
			m_particles.StopEmitter();
		}
		super.Fire(xPos, yPos, damage, caster, target);
		m_fadeOutTimer = m_fadeOutTime;
		m_alpha = 1f;
		m_projectileHit = false;
		m_playedSound = false;
		m_applyThreat = applyThreat;
	}
}

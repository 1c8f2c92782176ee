/*
 * Moves a sprite toward either a live target or a fixed point, applies one hit on contact, and can
 * play a particle burst where it lands. The object is created inactive at (-200,-200). Fire arms
 * it and chooses the mode, Logic moves it and checks for a collision each frame, and Render draws
 * the sprite until the hit, then draws only the particles. It deactivates after the hit once any
 * particle system has stopped, and Fire can be called again to reuse it.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.math.Vector2;

public class Projectile extends BasicObject
{
	int m_damage;
	/**
	 * Entity whose position is chased and which takes the damage. It is set only by the target
	 * overload of Fire.
	 */
	GameEntityBase m_target;
	boolean m_active;
	float m_speed;
	GameEntityBase m_caster;
	boolean m_spin;
	float m_rotateSpeed;
	boolean m_hitFlash;
	boolean m_animated;
	/**
	 * Fixed destination used when m_followTarget is false.
	 */
	float m_targetPosX;
	float m_targetPosY;
	boolean m_followTarget;
	boolean m_triggersEffect;
	ParticleSystem m_particles;

	/**
	 * Latches after the first contact so damage and particles happen once per Fire.
	 */
	boolean m_projectileHit;
	/**
	 * Scratch vectors reused by Move each frame rather than allocated per call.
	 */
	Vector2 m_targetVector;
	Vector2 m_positionVector;

	public Projectile(String filename) 
	{
		super(filename, -200, -200);
		
		m_damage = 0;
		m_target = null;
		m_active = false;
		m_speed = 400.0f;
		m_caster = null;
		m_spin = false;
		m_rotateSpeed = 200.0f;
		m_hitFlash = true;
		m_triggersEffect = true;
		m_animated = false;
		
		m_targetPosX = 0.0f;
		m_targetPosY = 0.0f;
		
		m_followTarget = true;
		
		m_particles = null;
		
		m_projectileHit = false;
		m_targetVector = new Vector2(0.0f,0.0f);
		m_positionVector = new Vector2(0.0f,0.0f);
	}
	
	public Projectile(String filename, int xStart, int yStart, int length, int height) 
	{
		super(filename, -200, -200, xStart, yStart, length, height);
		
		m_damage = 0;
		m_target = null;
		m_active = false;
		m_speed = 400.0f;
		m_caster = null;
		m_spin = false;
		m_rotateSpeed = 200.0f;
		m_hitFlash = true;
		m_triggersEffect = true;
		m_animated = false;
		
		m_targetPosX = 0.0f;
		m_targetPosY = 0.0f;
		
		m_followTarget = true;
		
		m_particles = null;
		
		m_projectileHit = false;
		m_targetVector = new Vector2(0.0f,0.0f);
		m_positionVector = new Vector2(0.0f,0.0f);
	}
	
	public Projectile(int numFramesPerRow, int numRows, String filename, int xStart, int yStart, int length, int height) 
	{
		super(numFramesPerRow, numRows, filename, -200, -200, xStart, yStart, length, height);
		
		m_damage = 0;
		m_target = null;
		m_active = false;
		m_speed = 400.0f;
		m_caster = null;
		m_spin = false;
		m_rotateSpeed = 200.0f;
		m_hitFlash = true;
		m_triggersEffect = true;
		// Only this constructor builds a frame-sheet sprite, so only it sets m_animated and
		// looping playback.
		m_animated = true;

		m_targetPosX = 0.0f;
		m_targetPosY = 0.0f;

		m_followTarget = true;
		m_loopingAnimation = true;

		m_particles = null;
		
		m_projectileHit = false;
		m_targetVector = new Vector2(0.0f,0.0f);
		m_positionVector = new Vector2(0.0f,0.0f);
	}
	
	public Projectile(String filename, int xStart, int yStart) 
	{
		super(filename, -200, -200, xStart, yStart);
		
		m_damage = 0;
		m_target = null;
		m_active = false;
		m_speed = 400.0f;
		m_caster = null;
		m_spin = false;
		m_rotateSpeed = 200.0f;
		m_hitFlash = true;
		m_triggersEffect = true;
		m_animated = false;
		
		m_targetPosX = 0.0f;
		m_targetPosY = 0.0f;
		
		m_followTarget = true;
		
		m_particles = null;
		
		m_projectileHit = false;
		m_targetVector = new Vector2(0.0f,0.0f);
		m_positionVector = new Vector2(0.0f,0.0f);
	}
	
	public Projectile(String filename, String particleEffect, int numParticles) 
	{
		super(filename, -200, -200);
		
		m_damage = 0;
		m_target = null;
		m_active = false;
		m_speed = 400.0f;
		m_caster = null;
		m_spin = false;
		m_rotateSpeed = 200.0f;
		m_hitFlash = true;
		m_triggersEffect = true;
		m_animated = false;
		
		m_targetPosX = 0.0f;
		m_targetPosY = 0.0f;
		
		m_followTarget = true;
		
		// Only this constructor creates a particle system, sized numParticles, for the impact
		// effect.
		m_particles = new ParticleSystem(particleEffect,numParticles);
		
		m_projectileHit = false;
		m_targetVector = new Vector2(0.0f,0.0f);
		m_positionVector = new Vector2(0.0f,0.0f);
	}
	
	public void Logic(float deltaT)
	{
		if(m_active == true)
		{
			//move myself
			if(m_followTarget == true) //always adjust to match the targets new position
			{
				// Follow mode reads m_target each frame, so it needs the target overload of Fire
				// to have set it.
				Move(deltaT, m_target.GetX(), m_target.GetY());
			}
			else
			{
				Move(deltaT, m_targetPosX, m_targetPosY);
			}
			// Collide runs every frame even after the hit. m_projectileHit keeps the deactivation
			// check going after the projectile passes the target point.
			if(Collide() == true || m_projectileHit == true)
			{
				//deactivate once hit and any particle effect has finished
				if(m_particles == null)
				{
					m_active = false;
				}
				else if(m_particles.m_active == false)
				{
					m_active = false;
				}
			}

			// Particles keep updating while the projectile stays active after the hit.
			if(m_particles != null)
				m_particles.Logic(deltaT);
		}
	}
	
	boolean Collide()
	{
		float x, y;
		//check for collision
		boolean hit = true;
		
		// With no target the fixed point is tested; otherwise the target's current position is
		// tested.
		if(m_target == null)
		{
			x = m_targetPosX;
			y = m_targetPosY;
		}
		else
		{
			x = m_target.GetX();
			y = m_target.GetY();
		}
		if(m_circle.IsPointInside(x, y) == true)
		{
			if(m_projectileHit == false)
			{
				if(m_target != null)
				{
					// The caster's threat index is passed along, so a caster is required whenever
					// there is a target.
					m_target.TakeHit(m_damage, m_caster, m_caster.m_threatIndex, m_triggersEffect);
		
					if(m_hitFlash == true)
					{
						m_target.StartHitFlash();
					}
					
					//start a particle system if we have one
					if(m_particles != null)
					{
						if(m_followTarget == true)
						{
							// In follow mode the burst starts at the target; in fixed mode it
							// starts at the projectile.
							m_particles.Emitt(m_target.GetX(), m_target.GetY(), null);
						}
						else
						{
							m_particles.Emitt(GetX(), GetY(), null);
						}
					}
				}
				// A fixed-point shot with no target reaches here too, so it only marks the hit and
				// deals no damage itself.
				m_projectileHit = true;
			}
		}
		else
		{
			hit = false;
		}
		return hit;
	}
	
	void Move(float deltaT, float xPos, float yPos)
	{
		m_targetVector.set(xPos, yPos);
		m_positionVector.set(GetX(), GetY());
		m_targetVector.sub(m_positionVector);
		// The heading comes from the unnormalised difference. For example, a target 100 units to
		// the right gives atan2(0,100)=0 degrees.
		float rotation = (float) Math.toDegrees((float) Math.atan2(m_targetVector.y, m_targetVector.x));
		m_targetVector.nor();
		// Each step covers speed*deltaT, e.g. 400*0.016=6.4 units. A longer step overshoots, and
		// the next frame heads back.
		SetX(GetX() + (m_targetVector.x * (m_speed * deltaT)));
		SetY(GetY() + (m_targetVector.y * (m_speed * deltaT)));  
		if(m_spin == true)
		{
			m_sprite.rotate(m_rotateSpeed * deltaT);
		}
		else
		{
			// Moving right (0 degrees) sets rotation to -180.
			SetRotation(rotation-180); //offset the rotation by 180 degrees
		}
		if(m_animated == true)
		{
			PlayAnimation(deltaT);
		}
	}
	
	@Override
	public void Render()
	{
		if(m_active == true)
		{
			// After the hit the sprite is hidden and any particle burst is still drawn.
			if(m_projectileHit == false)
				super.Render();
			if(m_particles != null)
				m_particles.Render();
		}
	}
	
	//fires at a fixed position instead of following a target
	void Fire(float xPos, float yPos, int damage, GameEntityBase caster, float targetX, float targetY)
	{
		// This overload never sets m_target, so Collide uses any target left from an earlier Fire.
		m_followTarget = false;
		m_targetPosX = targetX;
		m_targetPosY = targetY;
		
		SetX(xPos);
		SetY(yPos);
		m_caster = caster;
		m_damage = damage;
		if(m_animated == true)
		{
			SetPlayingAnimation(true);
		}
		// Clearing the latch lets a used projectile be fired again.
		m_projectileHit = false;
		m_active = true;
	}
	
	void Fire(float xPos, float yPos, int damage, GameEntityBase caster, GameEntityBase target)
	{
		m_followTarget = true;
		SetX(xPos);
		SetY(yPos);
		m_caster = caster;
		m_target = target;
		m_damage = damage;
		if(m_animated == true)
		{
			SetPlayingAnimation(true);
		}
		m_projectileHit = false;
		m_active = true;
	}
}

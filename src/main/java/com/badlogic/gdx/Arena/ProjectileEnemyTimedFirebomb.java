/*
 * Implements a timed bomb that travels toward a fixed point while a random fuse of whole seconds
 * counts down, then explodes where it stands and damages every living avatar inside a 100-radius
 * circle. Fire arms it by setting m_moving, the fuse and a fresh trail. Logic then runs the
 * countdown, the white-to-red flash and the explosion, and afterwards plays out the burst
 * particles until they finish and the projectile deactivates. Logic writes m_currentColour and
 * Render applies it, while Render draws either the moving bomb with its countdown text or the
 * explosion burst.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class ProjectileEnemyTimedFirebomb extends Projectile
{
	/**
	 * Damage area with radius 100, moved to the bomb's position only when the fuse expires.
	 */
	CircleCollision			m_explosionCircle;
	/**
	 * One-off explosion burst; once its own m_active turns false the whole projectile is switched
	 * off.
	 */
	ParticleSystem			m_particleSystem;
	/**
	 * Trail that emits forever and is attached to this projectile; it is only updated and drawn
	 * while moving.
	 */
	ParticleSystem			m_particlesAttached;
	
	boolean					m_moving;			//True while the bomb is travelling and counting down
	
	/**
	 * Fuse in seconds, set by Fire to a whole number from 4 to 14 and counted down in Logic.
	 */
	float					m_timer;
	
	Color					m_currentColour;
	/**
	 * Shared value for the green and blue channels; it swings between 0 and 1, so the tint pulses
	 * between white and pure red.
	 */
	float					m_currentGreenBlue;
	boolean					m_colourDown;
	float					m_colourChangeSpeed;
	/**
	 * Fuse value below which the flashing starts and the countdown text changes to "!!".
	 */
	float					m_timeLeftStartFlashing;

	public ProjectileEnemyTimedFirebomb(String filename) 
	{
		super(filename);
		
		m_moving = false;
		
		m_timer = 0.0f;
		
		m_currentColour = null;
		m_currentGreenBlue = 1.0f;
		m_colourDown = true;
		m_colourChangeSpeed = 4.0f;
		m_timeLeftStartFlashing = 1.2f;
		
		CreateExplosionSprite();
		
		m_currentColour = new Color();
		m_currentColour.set(1.0f, 1.0f, 1.0f, 1.0f);
	}
	
	/**
	 * Builds both particle systems and also sets speed, spin and rotate speed, replacing whatever
	 * super(filename) assigned to those inherited fields.
	 */
	void CreateExplosionSprite()
	{
		m_explosionCircle = new CircleCollision(0.0f, 0.0f, 100.0f);
		
		m_particleSystem = new ParticleSystem("gameAbilityBurningArrowParticle", 75);
		
		m_speed = 40.0f;
		m_spin = true;
		m_rotateSpeed = 100.0f;
		
		m_particleSystem.m_systemDuration = 0.275f;
		m_particleSystem.m_emittInterval = 0.035f;
		m_particleSystem.m_particlesToEmittPerInterval = 10;
		
		m_particleSystem.m_particleLifetimeVariance = 0.1f;
		m_particleSystem.m_particleLifetimeMin = 0.25f;
		  
		m_particleSystem.m_particleMoveSpeedVariance = 50;
		m_particleSystem.m_particleMoveSpeedMin = 130;
		  
		m_particleSystem.m_particleRotateSpeedVariance = 50;
		m_particleSystem.m_particleRotateSpeedMin = 75;
		  
		m_particleSystem.m_particleFadeSpeed = 2.000f;
		
		m_particlesAttached = new ParticleSystem("gameWorldMage4Particle", 20);
		m_particlesAttached.m_systemDuration = 0.25f;
		m_particlesAttached.m_emittInterval = 0.15f;
		m_particlesAttached.m_particlesToEmittPerInterval = 5;
		m_particlesAttached.m_particleLifetimeMin = 0.25f;
		m_particlesAttached.m_particleLifetimeVariance = 0.075f;
		m_particlesAttached.m_particleMoveSpeedMin = 50;
		m_particlesAttached.m_particleMoveSpeedVariance = 15;
		m_particlesAttached.m_particleRotateSpeedMin = 75;
		m_particlesAttached.m_particleRotateSpeedVariance = 50;
		m_particlesAttached.m_particleFadeSpeed = 3.0f;
		m_particlesAttached.m_emittForever = true;
		
	}
	
	/**
	 * True once the target point lies inside this projectile's own circle.
	 */
	boolean Collide()
	{				
		return (m_circle.IsPointInside(m_targetPosX, m_targetPosY));	
	}
	
	public void Logic(float deltaT)
	{		
		if (m_active == true)
		{
			if (m_moving == true)
			{
				m_particlesAttached.Logic(deltaT);
				
				m_timer -= deltaT;
				
				// Steers toward the stored point target, so the entity-target Fire relies on the
				// base call filling m_targetPosX and m_targetPosY.
				this.Move(deltaT, m_targetPosX, m_targetPosY);
				
				// At speed 4 a swing from 1 down to 0 takes 0.25 s, so with the 1.2 s threshold
				// the bomb goes through about 2.4 full white-red-white cycles before it explodes.
				if (m_timer <= m_timeLeftStartFlashing)
				{
					if (m_colourDown == true)
					{
						m_currentGreenBlue -= (m_colourChangeSpeed * deltaT);
							
						if (m_currentGreenBlue <= 0.0f)
						{
							m_currentGreenBlue = 0.0f;
							m_colourDown = false;
						}
					}
					else
					{
						m_currentGreenBlue += (m_colourChangeSpeed * deltaT);
							
						if (m_currentGreenBlue >= 1.0f)
						{
							m_currentGreenBlue = 1.0f;
							m_colourDown = true;
						}
					}	
					
					m_currentColour.set(1.0f, m_currentGreenBlue, m_currentGreenBlue, 1.0f);	
				}
				
				if (m_timer <= 0.0f)
				{
					//Add Fireball collision sound effect.
					Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundEnemyMageFireballExplosion, 0.75f);
					
					m_moving = false;
					// Uses the bomb's current position, not the target point, so it explodes
					// wherever it is when the fuse runs out.
					m_explosionCircle.SetPosition(this.GetX(), this.GetY());			
					m_particleSystem.Emitt(this.GetX(), this.GetY(), null);

					AvatarBase avatars[] = Globals.GetInstance().g_avatarManager.GetAvatars();
				 
					//Damage all avatars within the AOE
					for (int i = 0; i < avatars.length; i++)
					{
						// Null slots and dead avatars are skipped; m_caster must be non-null
						// because its threat index is read for each hit.
						if (avatars[i] != null && avatars[i].m_dead == false)
						{
							if (m_explosionCircle.IsCollideWithCircle(avatars[i].m_circle) == true)
							{
								avatars[i].TakeHit(m_damage, m_caster, m_caster.m_threatIndex, false); 
								if (m_hitFlash == true) avatars[i].StartHitFlash();
							}
						}
					}
					
					return;
				}
			}
			else
			{
				// Explosion phase: only the burst is advanced, and the fuse and movement are no
				// longer touched.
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
			m_particlesAttached.Render();
			
			super.Render();
			
			// Shows the fuse truncated to whole seconds, so 3.7 displays as "3"; once below 1.2
			// the "!!" branch is used instead.
			if (m_timer >= m_timeLeftStartFlashing)
			{
				// The global buffer is shared, so it is emptied before each use.
				StringBuilder buffer = Globals.GetInstance().g_stringBuffer;
				buffer.delete(0, buffer.length());	

				buffer.append((int)m_timer);

				BitmapFont font = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim.fnt", BitmapFont.class);
				
			    font.setColor(0.0f, 0.0f, 0.0f, 1.0f);

			    // Drawn in a 150-wide box that starts 75 to the left of the bomb, so the text
			    // spans the bomb's X position.
			    font.draw(Z_StaticsManager.m_renderer, buffer, GetX() - 75.0f, GetY() + 12.0f, 150.0f, 3, true);		
			}
			else
			{
				StringBuilder buffer = Globals.GetInstance().g_stringBuffer;
				buffer.delete(0, buffer.length());	

				buffer.append("!!");

				BitmapFont font = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim.fnt", BitmapFont.class);
				
			    font.setColor(0.0f, 0.0f, 0.0f, 1.0f);

			    font.draw(Z_StaticsManager.m_renderer, buffer, GetX() - 75.0f, GetY() + 12.0f, 150.0f, 3, true);	
			}
			
			SetColour(m_currentColour);
		}
		else if (m_active == true)
		{
			m_particleSystem.Render();	
		}
	}
	
	void Fire(float xPos, float yPos, int damage, GameEntityBase caster, float targetX, float targetY)
	{
		super.Fire(xPos, yPos, damage, caster, targetX, targetY);
		
		m_moving = true;
		// Stopped and then re-emitted so the trail restarts from the new launch position on each
		// firing.
		m_particlesAttached.StopEmitter();
		m_particlesAttached.Emitt(GetX(), GetY(), this);
		
		// nextInt(11) yields 0 to 10, so the fuse ranges from 4 to 14 seconds.
		m_timer = 4 + Globals.GetInstance().g_random.nextInt(11);
		
		//Reset the flashing
		m_currentColour.set(1.0f, 1.0f, 1.0f, 1.0f);
		m_currentGreenBlue = 1.0f;
		m_colourDown = true;
		
		SetColour(m_currentColour);
	}
	
	/**
	 * Like the point-target overload, this one sets a new fuse and restarts the trail emitter.
	 */
	void Fire(float xPos, float yPos, int damage, GameEntityBase caster, GameEntityBase target)
	{
		super.Fire(xPos, yPos, damage, caster, target);
		
		m_moving = true;
		m_particlesAttached.StopEmitter();
		m_particlesAttached.Emitt(GetX(), GetY(), this);
		
		m_timer = 4 + Globals.GetInstance().g_random.nextInt(11);
		
		//Reset the flashing
		m_currentColour.set(1.0f, 1.0f, 1.0f, 1.0f);
		m_currentGreenBlue = 1.0f;
		m_colourDown = true;
		
		SetColour(m_currentColour);
	}

}

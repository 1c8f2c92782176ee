package com.badlogic.gdx.Arena;

import com.badlogic.gdx.math.Vector2;

/**
 * A fixed pool of particles reused as a ring. Emission walks m_currentParticle forward and wraps
 * to 0, reactivating the oldest particles, unless m_emittOnce stops it after the last slot.
 */
public class ParticleSystem
{
	Particle[] m_particles;
	int m_numParticles; //the total number of particles this system has maxed out
	boolean m_active; //am I active, I will render myself as long as this is true
	float m_emittTimer; //how long i have before i need to emitt another particle
	int m_currentParticle; //what particle am I currently working on
	float m_xPos;
	float m_yPos;
	BasicSprite m_entityAttach;
	float m_systemDuration; //how long in seconds does the particle system last for
	float m_emittInterval; //(how many seconds of an interval for every particle emitting, 0.00f for no interval)
	int m_particlesToEmittPerInterval; //how many particles to emitt every interval
	float m_particleLifetimeMin; //the min value that a particle can live
	float m_particleLifetimeVariance; //the variance to the lifetime
	boolean m_emittOnce; //is this a one time emission
	boolean m_stopEmitting; //should we be emitting particles, ONLY USED BY ONE TIME EMISSION
	boolean m_isAttached;//does this particle system get attached to another moving object,
	boolean m_emittForever;
	float m_alpha;
	
	int m_particleMoveSpeedMin;
	int m_particleMoveSpeedVariance;
	int m_particleRotateSpeedMin;
	int m_particleRotateSpeedVariance;
	float m_particleFadeSpeed;
	float m_systemDurationTimer;

	
	/**
	 * numParticles must be at least 1 before Emitt, or the first emission indexes past the array.
	 */
	ParticleSystem(String texture, int numParticles)
	{
		m_active = false;
		m_emittTimer = 0.00f;
		m_currentParticle = 0;
		m_xPos = 0.0f;
		m_yPos = 0.0f;
		m_entityAttach = null;
		
		//set my base values
		m_systemDuration = 0.25f;
		m_emittInterval = 0.035f;
		m_particlesToEmittPerInterval = 10;
		m_particleLifetimeMin = 0.25f;
		m_particleLifetimeVariance = 0.10f;
		m_particleMoveSpeedMin = 80;
		m_particleMoveSpeedVariance = 50;
		m_particleRotateSpeedMin = 75;
		m_particleRotateSpeedVariance = 50;
		m_particleFadeSpeed = 2.0f;
		m_emittOnce = false;
		m_stopEmitting = false;
		m_isAttached = false;
		m_emittForever = false;
		
		m_alpha = 1.0f;
		m_systemDurationTimer = m_systemDuration;
		
		m_numParticles = numParticles;
		m_particles = new Particle[numParticles];
		for(int i = 0; i < numParticles; i++)
		{
			m_particles[i] = new Particle(texture);
		}
	}
	
	/**
	 * Takes effect only once per system and ignores a null parent. It also creates the vectors an
	 * attached Particle needs.
	 */
	void SetAttachment(BasicSprite particleParent, float distanceOffset, float rotationOffset)
	{		
		if(m_isAttached == false && particleParent != null)
		{
			for(int i = 0; i < m_numParticles; i++)
			{
				if(m_particles[i].m_isAttached == false)
				{
					m_particles[i].m_attachmentParent = particleParent;
					m_particles[i].m_tempVector = new Vector2(0.0f,0.0f);
					m_particles[i].m_tempVector2 = new Vector2(0.0f,0.0f);
					m_particles[i].m_attachmentRotationOffset = rotationOffset;
					m_particles[i].m_attachmentDistanceOffset = distanceOffset;
					m_particles[i].m_isAttached  = true;
					m_particles[i].m_movedTotal = new Vector2(0.0f,0.0f);
				}
			}
			m_isAttached = true;
		}
	}
	
	void SetTexture(String texture, int xStart, int yStart, int width, int length)
	{
		for(int i = 0; i < m_numParticles; i++)
		{
			m_particles[i].SetTexture(texture);
			m_particles[i].SetRegion(xStart, yStart, width, length);
		}
	}
	
	void SetParticleScale(float scale)
	{
		for(int i = 0; i < m_numParticles; i++)
		{
			m_particles[i].SetScale(scale);
		}
	}
	
	void Logic(float deltaT)
	{
		if(m_active == true)
		{			
			//update xpos and ypos if we have an entity
			if(m_entityAttach != null)
			{
				m_xPos = m_entityAttach.GetX();
				m_yPos = m_entityAttach.GetY();
			}
			
			//emitt particles based on if we have an emission duration or not
			if(m_emittForever == false)
			{
				m_systemDurationTimer -= deltaT;
			}
			if(m_systemDurationTimer > 0.0f && m_stopEmitting == false)
			{
				//emit the particles before the normal logic below
				if(m_emittTimer <= 0.0f)
				{
					for(int i = 0; i < m_particlesToEmittPerInterval; i++)
					{
						m_particles[m_currentParticle].Activate(m_xPos, m_yPos);
						float value = Globals.GetInstance().g_random.nextFloat();
						m_particles[m_currentParticle].m_valueLifeTimer = m_particleLifetimeMin + (m_particleLifetimeVariance * value);
						// nextInt needs a positive bound, so both variances must stay above 0. The
						// defaults give move speeds of 80 to 129 and rotate speeds of 75 to 124.
						m_particles[m_currentParticle].m_valueMoveSpeed = (Globals.GetInstance().g_random.nextInt(m_particleMoveSpeedVariance) + m_particleMoveSpeedMin);
						m_particles[m_currentParticle].m_valueRotateSpeed = Globals.GetInstance().g_random.nextInt(m_particleRotateSpeedVariance) + m_particleRotateSpeedMin;
						m_particles[m_currentParticle].m_valueFadeSpeed = m_particleFadeSpeed;

						m_currentParticle++;
						if(m_currentParticle == m_numParticles)
						{
							if(m_emittOnce == true)
							{
								// A one-time emission ends as soon as every slot has been used,
								// even partway through a burst.
								m_stopEmitting = true;
								break;
							}
							m_currentParticle = 0;
						}
					}
					m_emittTimer = m_emittInterval;
				}
				else
				{
					m_emittTimer -= deltaT;
				}
			}
			boolean stop = true;
			for(int i = 0; i < m_numParticles; i++)
			{
				if(m_particles[i].m_active)
				{
					m_particles[i].Logic(deltaT);
					stop = false;
				}
			}
			// The system deactivates only when no particle is alive and the duration has passed,
			// so the last particles finish fading.
			if(stop && m_systemDurationTimer <= 0.0f)
			{
				m_active = false;
			}
		}
	}
	
	void SetAlpha(float alpha)
	{
		m_alpha = alpha;
	}
	
	void SetParticleMaxAlpha(float alpha)
	{
		for(int i = 0; i < m_numParticles; i++)
		{
			m_particles[i].m_maxAlpha = alpha;
		}
	}

	void Render()
	{
		if(m_active == true)
		{
			for(int i = m_numParticles-1; i >= 0; i--) //render them in reverse order
			{
				// A system alpha below 1 replaces the fade alpha each particle set in its Logic,
				// rather than multiplying it.
				if(m_alpha < 1.0f)
				{
					m_particles[i].m_sprite.setColor(1.0f, 1.0f, 1.0f, m_alpha);
				}
				m_particles[i].Render();
			}
		}
	}



	/**
	 * Restarts from slot 0, so particles still alive from an earlier emission are reused first. A
	 * null entity keeps any previously attached entity.
	 */
	void Emitt(float xPos, float yPos, BasicSprite entity)
	{
		m_systemDurationTimer = m_systemDuration;
		m_xPos = xPos;
		m_yPos = yPos;
		m_stopEmitting = false;
		m_active = true;
		m_currentParticle = 0;
		m_emittTimer = 0.0f;
		if(entity != null) 
		{
			m_entityAttach = entity;
		}
	}
	
	/**
	 * Also restarts the countdown, so calling this mid-run extends the current emission.
	 */
	void SetDuration(float duration)
	{
		m_systemDuration = duration;
		m_systemDurationTimer = duration;
	}
	
	void SetScale(float scale)
	{
		for(int i = 0; i < m_numParticles; i++)
		{
			m_particles[i].SetScale(scale);
		}
	}
	
	/**
	 * Only the particles are cleared. m_active and the timers are unchanged, so a running system
	 * emits again on its next interval.
	 */
	void StopEmitter()
	{
		for(int i = 0; i < m_numParticles; i++)
		{
			m_particles[i].m_active = false;		
		}
	}
}

/*
 * Runs a boss attack that drops glyphs one at a time on randomly chosen living avatars, up to five
 * charges. Each glyph fades in, holds, explodes to damage avatars inside a circle, then fades out
 * before the next charge is placed. Activate resets the sequence and places the first glyph. Logic
 * steps the per-charge states while the caster exists and is not petrified, and it keeps updating
 * every particle burst until all have finished. m_currentCharge indexes both arrays and is shared
 * by Logic, Render and SetRandomAvatarTarget.
 */
package com.badlogic.gdx.Arena;

public class EnemyBoss4GlyphBomb 
{
	AvatarBase m_avatarTarget;
	GameEntityBase m_caster;
	int m_damage;
	
	/**
	 * Both arrays below are sized from this value when the fields are initialised, so changing it
	 * later would not resize them.
	 */
	int m_numCharges = 5;
	int m_currentCharge = 0;
	
	boolean m_active = false;
	
	float m_glyphDuration = 2.75f;
	float m_glyphTimer = m_glyphDuration;
	float m_glyphAlpha = 0f;
	boolean m_glyphFadingIn = false;
	boolean m_glyphFadingOut = false;
	boolean m_allChargesDone = false;
	float m_glyphFadeInSpeed = 2f;
	float m_glyphFadeOutSpeed = 5f;
		
	/**
	 * Blast radius 110, moved to the current glyph's position at the moment of explosion.
	 */
	CircleCollision m_explosionCircle = new CircleCollision(0, 0, 110);
	
	BasicSprite[] m_glyphs = new BasicSprite[m_numCharges];
	ParticleSystem[] m_particles = new ParticleSystem[m_numCharges];
	
	/**
	 * Every charge gets an identical particle burst lasting 0.25s, so a charge's explosion effect
	 * can outlive its glyph's fade-out.
	 */
	public EnemyBoss4GlyphBomb()
	{
		for(int x=0; x < m_numCharges; x++)
		{
			m_glyphs[x] = new BasicSprite("gameGroundWarning", 0, 0);
			
			m_particles[x] = new ParticleSystem("gameParticleEnemyMage", 100);
			m_particles[x].m_systemDuration = 0.25f;
			m_particles[x].m_emittInterval = 0.035f;
			m_particles[x].m_particlesToEmittPerInterval = 10;
			m_particles[x].m_particleLifetimeMin = 0.25f;
			m_particles[x].m_particleLifetimeVariance = 0.1f;
			m_particles[x].m_particleMoveSpeedMin = 80;
			m_particles[x].m_particleMoveSpeedVariance = 50;
			m_particles[x].m_particleRotateSpeedMin = 75;
			m_particles[x].m_particleRotateSpeedVariance = 50;
			m_particles[x].m_particleFadeSpeed = 2.0f;
		}
	}
	
	void Logic(float delta)
	{
		if(m_active)
		{						
			// A petrified caster freezes the glyph sequence, but the particle update further down
			// still runs; after the last charge only particles are updated.
			if(m_caster != null && m_caster.m_petrified == false && m_allChargesDone == false)
			{
				m_glyphs[m_currentCharge].Rotate(50.0f*delta);
				
				if(m_glyphFadingIn)
				{
					// At speed 2 a fade-in from 0 to 1 takes 0.5s, the hold lasts 2.75s and a
					// fade-out at speed 5 takes 0.2s, so one charge takes about 3.45s.
					m_glyphAlpha += m_glyphFadeInSpeed*delta;
				
					if(m_glyphAlpha >= 1.0f)
					{
						m_glyphAlpha = 1.0f;
						m_glyphFadingIn = false;
					}
					
					m_glyphs[m_currentCharge].SetColour(1f, 1f, 1f, m_glyphAlpha);
				}
				else
				{
					if(m_glyphFadingOut == false)
					{
						m_glyphTimer -= delta;
						
						if(m_glyphTimer <= 0f)
						{
							// The timer is refilled and fading-out is set in the same step, so
							// each charge explodes exactly once.
							m_glyphTimer = m_glyphDuration;
							m_glyphFadingOut = true;
							
							Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundEnemyMageFireballExplosion, 0.75f);
							
							m_particles[m_currentCharge].Emitt(m_glyphs[m_currentCharge].GetX(), m_glyphs[m_currentCharge].GetY(), null);
							
							//Apply Damage here
							m_explosionCircle.SetPosition(m_glyphs[m_currentCharge].GetX(), m_glyphs[m_currentCharge].GetY());
							AvatarBase[] avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
							for(int x=0; x < avatars.length; x++)
							{
								if(avatars[x] != null)
								{
									if(avatars[x].m_dead == false)
									{
										if(m_explosionCircle.IsCollideWithCircle(avatars[x].m_circle))
										{
											// Every avatar that is not dead and whose circle
											// overlaps the blast takes the full damage, credited
											// to the caster's threat index.
											avatars[x].TakeHit(m_damage, m_caster, m_caster.m_threatIndex, false);
										}
									}
								}
							}
						}
					}
					else //fading out
					{
						boolean incrementCharge = false;
						
						m_glyphAlpha -= m_glyphFadeOutSpeed*delta;
						
						if(m_glyphAlpha <= 0.0f)
						{
							m_glyphAlpha = 0f;
							m_glyphFadingOut = false;
							
							// The last index finishes the sequence instead of advancing, so
							// m_currentCharge never goes past m_numCharges-1 and stays a valid
							// index.
							if(m_currentCharge == m_numCharges-1)
							{								
								m_allChargesDone = true;
							}
							else
							{
								m_glyphFadingIn = true;
								incrementCharge = true;
							}
						}
						
						if(incrementCharge)
						{
							m_currentCharge++;
							// The new charge's glyph is placed on a freshly picked avatar, and the
							// bomb deactivates if none are alive.
							SetRandomAvatarTarget();
							// Caster death is checked only when moving to the next charge, so a
							// charge already shown still runs to its end.
							if(m_caster.m_dead)
							{
								m_active = false;
							}
						}
					}
				}		
			}
			
			boolean particleActive = false;
			for(int x=0; x < m_numCharges; x++)
			{
				m_particles[x].Logic(delta);
				if(m_particles[x].m_active)
				{
					particleActive = true;
				}
			}
			
			// The bomb stays active after the last charge until every burst has ended, so Render
			// keeps drawing the particles.
			if(m_allChargesDone && particleActive == false)
			{
				m_active = false;
			}
		}
	}
	
	void Render()
	{
		if(m_active)
		{
			// The alpha is reapplied each frame; after the final fade-out it is 0, so the last
			// glyph stays invisible while the particles finish.
			m_glyphs[m_currentCharge].SetColour(1f, 1f, 1f, m_glyphAlpha);
			m_glyphs[m_currentCharge].Render();	
			
			for(int x=0; x < m_numCharges; x++)
			{
				m_particles[x].Render();
			}
		}
	}
	
	/**
	 * Starts a new sequence from charge 0 with a transparent glyph that fades in; Logic and Render
	 * do nothing until this sets m_active.
	 */
	void Activate(GameEntityBase caster, int damage)
	{
		m_caster = caster;
		m_damage = damage;
		
		m_currentCharge = 0;
		m_glyphAlpha = 0f;
		m_glyphs[m_currentCharge].SetColour(1f, 1f, 1f, m_glyphAlpha);
		m_glyphFadingIn = true;
		m_glyphFadingOut = false;
		m_allChargesDone = false;
		m_glyphTimer = m_glyphDuration;
		m_active = true;
		
		SetRandomAvatarTarget();
	}
	
	void SetRandomAvatarTarget()
	{
		AvatarBase[] avatars = Globals.GetInstance().g_avatarManager.GetAliveAvatars();
		int numAliveAvatars = Globals.GetInstance().g_avatarManager.m_numAliveAvatars;
		
		if(numAliveAvatars > 0)
		{
			// nextInt(n) gives 0..n-1; with 3 alive avatars the index is 0, 1 or 2 into the array
			// GetAliveAvatars returns.
			int index = Globals.GetInstance().g_random.nextInt(numAliveAvatars);
			m_avatarTarget = avatars[index];
			
			m_glyphs[m_currentCharge].SetPosition(m_avatarTarget.GetX(), m_avatarTarget.GetY());
		}
		else
		{
			// With no living avatar, the sequence stops even if Activate has just started it.
			m_active = false;
		}
	}
}

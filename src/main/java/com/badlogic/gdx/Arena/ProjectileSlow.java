/*
 * Applies a timed slow. The projectile homes on its target, and on hit it subtracts a fraction of
 * the target's original speed from its current speed, then stops and shows a tinted frost sprite
 * over the target. After m_slowDuration seconds the same amount is added back once, the sprite
 * fades out, and the projectile deactivates. Fire starts each use and resets alpha and fading
 * state.
 */
package com.badlogic.gdx.Arena;

//-----------------------------------------------
	/*
	 * 		Slow effect projectile.
	 */

//-----------------------------------------------

public class ProjectileSlow extends Projectile
{
	boolean	m_moving;
	float m_slowDuration;
	float	m_slowTimer;
	float	m_fadeSpeed;
	float	m_alphaMax;
	float	m_alpha;
	/**
	 * Fraction of the target's original speed to remove; for example, 0.3 with an original speed
	 * of 100 takes 30 off.
	 */
	float	m_speedToReducePercentage;
	/**
	 * Exact amount subtracted on hit, kept so the same amount is added back later even if the
	 * target's speed changed meanwhile.
	 */
	float	m_speedToReduce;
	/**
	 * Marks that the speed has been restored; fading begins on the frame after restoration.
	 */
	boolean m_effectFading;
	BasicSprite	m_freezeEffect;
	
	public ProjectileSlow(float slowAmount, int numFramesPerRow, int numRows, String filename, int xStart,	int yStart, int length, int height) 
	{
		super(numFramesPerRow, numRows, filename, xStart, yStart, length, height);
		m_freezeEffect = new BasicSprite("gameSlowEffect", 0, 0);
		m_freezeEffect.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_moving = false;
		m_slowDuration = 8f;
		m_slowTimer = m_slowDuration;
		m_fadeSpeed = 2.5f;
		m_alphaMax = 0.75f;
		m_alpha = 0f;
		m_effectFading = false;
		m_speedToReduce = 0f;
		m_speedToReducePercentage = slowAmount;
	}
	
	public ProjectileSlow(float slowAmount, String filename) 
	{
		super(filename);
		m_moving = false;
		m_slowDuration = 8f;
		m_slowTimer = m_slowDuration;
		m_fadeSpeed = 2.5f;
		m_alphaMax = 0.75f;
		m_alpha = 0f;
		m_effectFading = false;
		m_speedToReduce = 0f;
		m_speedToReducePercentage = slowAmount;
		
		m_freezeEffect = new BasicSprite("gameSlowEffect", 0, 0);
		m_freezeEffect.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_freezeEffect.m_sprite.setColor(1f, 1f, 1f, m_alphaMax);
	}
	//-----------------------------------------------
	//-----------------------------------------------
	public void Logic(float deltaT)
	{
	    if (m_active) 
	    {
	    	if(m_moving)
	    	{
		    	// move up to its target
	    		Move(deltaT, m_target.GetX(), m_target.GetY());
	    		
	    		// check for collisions, for collision on target, apply an effect if it did
		        if (Collide())
		        {
		        	// Restarts the duration on each hit, so a reused projectile gets the full 8
		        	// seconds.
		        	m_slowTimer = m_slowDuration;
		        	// Based on m_speedOriginal rather than the current speed, so several slows
		        	// each remove a share of the base speed.
		        	m_speedToReduce = m_target.m_speedOriginal * m_speedToReducePercentage;
		        	m_target.m_speedCurrent -= m_speedToReduce;
		            m_moving = false;
		        }
	    	}
	    	else
	    	{
	    		m_slowTimer -= deltaT;
	    		// Once the duration expires, the first frame restores speed and later frames lower
	    		// alpha by 2.5 per second, so a fade from 0.75 lasts 0.3 s.
	    		if(m_slowTimer < 0f)
	    		{
	    			if(!m_effectFading)
	    			{
	    				m_target.m_speedCurrent += m_speedToReduce;
	    				m_effectFading = true;
	    			}
	    			else
	    			{
	    				m_alpha -= m_fadeSpeed * deltaT;
	    				if(m_alpha < 0f)
	    				{
	    					m_alpha = 0f;
	    					m_active = false;
	    				}
	    			}
	    		}
	    	}
	    }
	}
	
	public void Render()
	{
		if(m_moving)
		{
			super.Render();
		}
		else
		{
			// The frost overlay follows the target's position and rotation and is not drawn once
			// the target is dead.
			if(m_active && !m_target.m_dead)
			{
				m_freezeEffect.SetPosition(m_target.GetX(), m_target.GetY());
				m_freezeEffect.m_sprite.setRotation(m_target.m_sprite.getRotation());
				m_freezeEffect.m_sprite.setColor(1f, 1f, 1f, m_alpha);
				m_freezeEffect.Render();
			}
		}
	}
	//-----------------------------------------------
	void Fire(float xPos, float yPos, int damage, GameEntityBase caster, GameEntityBase target)
	{
		super.Fire(xPos, yPos, damage, caster, target);
		m_freezeEffect.m_sprite.setColor(1f, 1f, 1f, m_alphaMax);
		// Reset for reuse: full alpha and no fade in progress.
		m_alpha = m_alphaMax;
		m_moving = true;
		m_effectFading = false;
	}

}

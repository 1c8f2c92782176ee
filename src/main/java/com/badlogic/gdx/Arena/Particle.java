package com.badlogic.gdx.Arena;

import com.badlogic.gdx.math.Vector2;

/**
 * A single sprite that fades in, drifts and spins away from its spawn point, then fades out and
 * goes inactive. ParticleSystem sets its lifetime and speeds after Activate.
 */
public class Particle extends BasicSprite
{					
	Vector2 m_movedTotal;
	float m_alpha; //alpha value for the current particle
	boolean m_fadingIn; //are we currently fading this particle in
	float m_fadeInSpeed; //control the alpha increment value
	boolean m_spinPositive; //determine what spin way the particle will spin in
	float m_maxAlpha; //the max alpha this particle will reach before it stops fading in, and starts waiting to fade out
	
	float m_valueLifeTimer; //how long in seconds this particle has till it should begin fading out
	float m_valueRotateSpeed; //the speed that the particle will spin
	float m_valueMoveSpeed; //the speed that the particle moves away from its spawn position
	float m_valueFadeSpeed; //the speed at which the particle fades
	boolean m_active;
	Vector2 m_movingVector;
	
	Particle(String fileName)
	{
		super(fileName, 0, 0);
		m_alpha = 0.0f;
		m_fadingIn = true;
		m_fadeInSpeed = 25.0f;
		m_active = false;
		m_spinPositive = true;
		m_maxAlpha = 1.0f;
		
		m_valueLifeTimer = 0.0f;
		m_valueRotateSpeed = 0.0f;
		m_valueMoveSpeed = 0.0f;
		m_valueFadeSpeed = 0.0f;
		m_movingVector = new Vector2(0.0f,0.0f);
		
		// This overrides the default above, so each particle spins one way or the other at random.
		m_spinPositive =  Globals.GetInstance().g_random.nextBoolean();
	}
	
	void Logic(float deltaT)
	{
		if(m_active == true)
		{
			//handle the fading in
			if(m_fadingIn == true && m_valueLifeTimer > 0.0f)
			{
				m_alpha += m_fadeInSpeed * (deltaT);
				if(m_alpha >= m_maxAlpha)
				{
					m_alpha = m_maxAlpha;
					m_fadingIn = false;
				}
			}
			
			//move the particle from its initial spawn position based on its variance
			m_movingVector.nor();
			m_movingVector.scl(m_valueMoveSpeed * deltaT);
			
			//if the particle is attached to an entity then we need to increment the total x/y amount it has moved from the attached entity x/y
			if(m_isAttached == true)
			{
				m_movedTotal.x += m_movingVector.x;
				m_movedTotal.y += m_movingVector.y;
			}			
			
			SetPosition(GetX() + m_movingVector.x, GetY() + m_movingVector.y);
			//rotate the particle
			
			if(m_spinPositive == true)
			{
				m_sprite.rotate(m_valueRotateSpeed * deltaT);
			}
			else
			{
				m_sprite.rotate(-m_valueRotateSpeed * deltaT);
			}
			// The timer keeps going negative after this; only alpha reaching 0 deactivates the
			// particle. With a fade speed of 2, a fully opaque particle takes 0.5 s to vanish.
			m_valueLifeTimer -= deltaT;
			if(m_valueLifeTimer <= 0.0f)
			{
				//start fading out the particle
				m_alpha -= m_valueFadeSpeed * deltaT;
				if(m_alpha <= 0.0f)
				{
					m_alpha = 0.0f;
					m_active = false;
				}
			}
			m_sprite.setColor(1.0f, 1.0f, 1.0f, m_alpha); //update the alpha
		}
	}
	
	@Override
	void Render()
	{
		if(m_active == true)
		{				
			//if the particle is attached we update the particle position
			if(m_isAttached == true)
			{
				//refresh the vectors with the parent and particle positions
				m_tempVector.set(m_attachmentParent.GetX(), m_attachmentParent.GetY());
				m_tempVector2.set(GetX(), GetY());
				m_tempVector.dst(m_tempVector2);
				SetPosition(m_attachmentParent.GetX(), m_attachmentParent.GetY()); //lock the particle to the parent position
				float rotation = m_attachmentParent.m_sprite.getRotation()-m_attachmentRotationOffset;
				m_tempVector = Z_Helper.GetInstance().DegreesToVector(rotation);
				m_tempVector.nor();
				m_tempVector.scl(-m_attachmentDistanceOffset);
				
				
				SetPosition(m_attachmentParent.GetX() + m_movedTotal.x - m_tempVector.x, m_attachmentParent.GetY()+m_movedTotal.y  + m_tempVector.y);
			}
			
			
			m_sprite.draw(Z_StaticsManager.m_renderer);
		}
	}
	
	/**
	 * Resets only alpha, fade-in, position and direction. Lifetime, speeds and sprite rotation are
	 * left for the caller.
	 */
	void Activate(float xPos, float yPos)
	{		
		m_alpha = 0.0f;
		m_fadingIn = true;
		SetX(xPos);
		SetY(yPos);
		
		//pick a random direction
		float randomDegrees = Globals.GetInstance().g_random.nextInt(360);
		m_movingVector.x = (float) Math.cos(Math.toRadians(randomDegrees));
		m_movingVector.y = (float) Math.sin(Math.toRadians(randomDegrees));
		
		//if the particles are attached to an object we need to refresh the total moved
		if(m_isAttached == true)
		{
			m_movedTotal.set(0.0f, 0.0f);
		}
		m_active = true;
	}
}

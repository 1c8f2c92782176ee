/*
 * Draws a red sprite that, once Activate places it, fades in, holds for m_activeDuration seconds,
 * then fades out and turns itself off. Render drives the phases each frame from the global capped
 * delta.
 */
package com.badlogic.gdx.Arena;

public class Decal extends BasicSprite
{
	boolean m_active;
	boolean m_fadingIn;
	boolean m_fadingOut;
	
	float m_alphaCurrent = 0.0f;
	float m_activeTimer = 0.0f;
	float m_activeDuration = 20.0f;
	float m_fadeSpeed = 10.0f;
	
	public Decal(String filename, float scale)
	{
		super(filename, 0, 0);
		
		m_fadingIn = true;
		m_fadingOut = false;
		
		super.SetScale(scale);
	}
	
	public void Activate(float xPos, float yPos)
	{
		SetPosition(xPos, yPos);
		
		m_alphaCurrent = 0.0f;
		SetColour(1.0f, 0.0f, 0.0f, 0.0f);
		
		m_activeTimer = m_activeDuration;
		
		m_fadingIn = true;
		m_fadingOut = false;
		
		m_active = true;
	}
	
	@Override
	public void Render()
	{
		if(m_active == true)
		{
			float deltaT = Globals.GetInstance().g_cappedDelta;
			
			if(m_fadingIn)
			{
				// At fade speed 10, alpha goes from 0 to 1 in about 0.1 seconds.
				m_alphaCurrent += m_fadeSpeed * deltaT;				
				if(m_alphaCurrent > 1.0f)
				{
					m_alphaCurrent = 1.0f;
					m_fadingIn = false;
				}
			}
			else if(m_fadingOut)
			{
				m_alphaCurrent -= m_fadeSpeed * deltaT;
				
				if(m_alphaCurrent <= 0.0f)
				{
					m_alphaCurrent = 0.0f;
					m_active = false;			
				}	
			}
			else
			{
				// The hold timer runs only after fade-in ends, so the decal is fully opaque for
				// the whole 20 seconds.
				m_activeTimer -= deltaT;
				
				if(m_activeTimer <= 0.0f)
				{
					m_fadingOut = true;
				}
			}
			
			SetColour(1.0f, 0.0f, 0.0f, m_alphaCurrent);
			super.Render();

		}
	}
}

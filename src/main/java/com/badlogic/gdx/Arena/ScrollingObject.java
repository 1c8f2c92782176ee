package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;

/**
 * Basic scrolling object. Scrolls a sprite across the screen.
 */
public class ScrollingObject extends BasicSprite
{
	//-----------------------------------------------
	// Scroll objects from RIGHT to LEFT of the screen
	int	m_screenWidthHalf; 
	int	m_screenHeightHalf;
	
	int	m_yStartMin;
	int	m_yStartVariance;
	
	int	m_xStart;
	int	m_xEnd;
	
	float m_speedMin;
	float m_speedVariance;
	float m_speed;
	float m_scale;
	
	boolean m_started;
	
	//-----------------------------------------------
	ScrollingObject(String title)
	{
		super(title, -500, -500); // Ensures the object appears off-screen
		m_screenWidthHalf = Gdx.graphics.getWidth()/2; 
		m_screenHeightHalf = Gdx.graphics.getHeight()/2;
		m_yStartMin = 0;
		m_yStartVariance = 0;
		m_xStart = m_screenWidthHalf + 340;
		m_xEnd = m_screenWidthHalf - 340;
		m_speedMin = 13f;
		m_speedVariance = 20f;
		m_speed = 0f;
		m_scale = 1f;
		m_started = false;
	}
	//-----------------------------------------------
	void Activate(boolean firstTime)
	{
		if(firstTime)
		{
			// The first start is at a random x within the 680-wide band, so objects do not all
			// enter from the edge.
			SetX(m_xStart - Globals.GetInstance().g_random.nextInt(m_xStart-m_xEnd));
			m_started = true;
		}
		else
		{
			SetX(m_xStart);
		}
		
		// nextInt requires m_yStartVariance to be above 0 before the first Logic call.
		SetY(m_screenHeightHalf - (Globals.GetInstance().g_random.nextInt(m_yStartVariance) + m_yStartMin));
		// Speed falls in [13, 33) units per second.
		m_speed = Globals.GetInstance().g_random.nextFloat() * m_speedVariance + m_speedMin;
	}
	//-----------------------------------------------
	void Logic(float deltaT)
	{
		// On the first update, start the object at a random position on screen
		if(!m_started){Activate(true);}
		
		// On reaching m_xEnd, the object restarts at m_xStart with a new y and speed.
		if(GetX() <= m_xEnd)
		{
			Activate(false);
		}
		
		ShiftX(-(m_speed * deltaT));
	}
	//-----------------------------------------------
	void Render()
	{
		super.Render();
	}

}

/*
 * Shows one message centred near the top of the screen, holds it fully opaque for a set time and
 * then fades it out. RenderText starts or restarts a message, Logic advances the hold timer and
 * then the fade each frame, and Render draws the text only while the message is active.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class MessageOutput
{
	int					m_screenWidthHalf = Gdx.graphics.getWidth()/2;	
	int					m_screenHeightHalf = Gdx.graphics.getHeight()/2;	

	boolean				m_active = false;
	String				m_text = "NO TEXT";

	float				m_alpha = 1.0f;
	float				m_showDuration = 0.75f;
	float				m_showDurationTimer = 0.0f;	
	
	
	/// ****** CONSTRUCTOR
	public MessageOutput()
	{
	}
	
	
	/// ****** PUBLIC FUNCTIONS
	public void Logic(float deltaT)
	{
        if(Globals.GetInstance().g_tactics) //lower framerate means delta value grows, use the capped delta like other objects using animation
        {
            deltaT = Globals.GetInstance().g_cappedDelta;
        }

		if(m_active)
		{
			if(m_showDurationTimer > 0)
			{
				m_showDurationTimer = m_showDurationTimer - deltaT;			
			}
			else
			{
				// Once the hold time has run out, alpha drops by one per second, so the fade lasts
				// about one second. Reaching zero clamps alpha and ends the message.
				m_alpha = m_alpha  - deltaT;
				
				if(m_alpha < 0)
				{
					m_alpha = 0.0f;
					m_active = false;				
				}
				
			}			

		}
		
	}

	public void Render(BitmapFont font)
	{
		if(m_active)
		{
	        font.setColor(1,1,1,m_alpha);
	        font.getData().setScale(0.5f);
	        // The text is centred in a 400-wide wrapping box whose left edge is 200 left of screen
	        // centre, so it sits centred horizontally, 381 above the middle.
	        font.draw(Z_StaticsManager.m_renderer, m_text, m_screenWidthHalf-200, m_screenHeightHalf+381, 400, 3, true);
	        // Colour and scale are reset afterwards because the font is shared with other draws.
	        font.setColor(1,1,1,1);
			font.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
		}		
	}

	public void RenderText(String text)
	{
		m_alpha = 1.0f;	
		m_text = text;		
		m_showDurationTimer = m_showDuration;
		m_active = true;
	}
}

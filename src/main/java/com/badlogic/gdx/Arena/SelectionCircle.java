/*
 * Animates a rotating selection ring. Once activated, it grows from a small scale toward a
 * maximum, then, unless it is a player circle, waits a short delay, fades out and deactivates
 * itself. Activate resets scale, alpha and the fade timer, and it is ignored while the ring is
 * still active. Logic advances the animation each frame, and Render draws only while active. A
 * player circle stays at full size until another avatar's circle is activated, which switches the
 * others off.
 */
package com.badlogic.gdx.Arena;

public class SelectionCircle extends BasicSprite
{
	boolean m_active;
	
	float m_startingAlpha = 0.75f;
	float m_alpha = m_startingAlpha;
	
	float m_maxSize = 1.5f;
	float m_startingSize = 0.2f;
	
	float m_startFade = 0.3f;
	float m_startFadeTimer = m_startFade;
	
	float m_scaleSpeed = 8.0f;
	boolean m_continueScaling = false;
	
	
	float m_fadeOutSpeed = 2.0f;
	
	boolean m_playerCircle = false;
	
	public SelectionCircle(String filename, int x, int y)
	{
		super(filename, x, y);
	}
	public SelectionCircle(String filename, int x, int y, int xStart, int yStart, int textureWidth, int textureHeight)
	{
		super(filename, x, y, xStart, yStart, textureWidth, textureHeight);
	}
	
	public void Logic(float deltaT)
	{
		if (m_active)
		{
			if (m_sprite.getScaleX() < m_maxSize)
			{
				m_sprite.setScale(m_sprite.getScaleX() + (m_scaleSpeed * deltaT));
				// With the default speed 8 and start 0.2, a 0.1 s frame gives 1.0, and the next
				// gives 1.8, which passes 1.0 and snaps to 1.5.
				if (m_continueScaling == false && m_sprite.getScaleX() > 1.0f)
				{
					m_sprite.setScale(m_maxSize);
				}
			}
			else if (m_playerCircle == false)
			{
				if (m_continueScaling == true)
				{
					m_sprite.setScale(m_sprite.getScaleX() + (m_scaleSpeed * deltaT));
				}
				
				// Fading begins only after the ring has sat at max size for m_startFade seconds;
				// at the defaults, alpha then falls from 0.75 by 2 per second and reaches zero
				// 0.375 s later.
				m_startFadeTimer -= deltaT;
				if (m_startFadeTimer < 0.0f)
				{
					m_alpha -= m_fadeOutSpeed * deltaT;
					m_sprite.setColor(1.0f,1.0f,1.0f,m_alpha);	
					if (m_alpha <= 0.0f)
					{
						m_alpha = 0.0f;
						m_active = false;
					}
				}
			}
			
			
			m_sprite.rotate(100.0f * deltaT);
		}
	}
	public void Render()
	{
		if (m_active)
		{
			super.Render();
		}
	}
	
	void Activate(float xPos, float yPos)
	{
		
		if (m_active == false)
		{
			SetPosition(xPos, yPos);
			m_sprite.setColor(1.0f , 1.0f , 1.0f , m_startingAlpha);
			m_sprite.setScale(m_startingSize);
			m_alpha = m_startingAlpha;
			m_startFadeTimer = m_startFade;
			m_active = true;
			if (m_playerCircle == true)
			{
				// Only one player circle is shown at a time
				AvatarBase [] avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
				for (int i = 0; i < 4; i++)
				{
					if (avatars[i] != null)
					{
						if (this != avatars[i].m_selectionCircle)
						{
							avatars[i].m_selectionCircle.m_active = false;
						}
					}
				}
			}
		}
	}

}

/*
 * Draws an icon that switches between a flashing state and a static selected sprite. While
 * m_isFlashing is set, Logic either rotates the sprite (for circles) or plays its frame animation
 * until m_flashTimer runs out, and Render shows that sprite; otherwise Render shows
 * m_selectedIcon. SetSelectedIcon must be called before Render, SetScale or SetPosition, since
 * they use m_selectedIcon directly.
 */
package com.badlogic.gdx.Arena;

public class SelectionIcon extends BasicSprite
{
	boolean m_isFlashing = false;
	float m_flashDuration = 0.835f;
	
	float m_rotateSpeed = 200;
	
	/**
	 * Nothing in this class sets the timer back to m_flashDuration, so after one flash or a
	 * StopAnimation, a renewed m_isFlashing ends on the next timed Logic call unless the timer is
	 * reset.
	 */
	float m_flashTimer = m_flashDuration;
	
	BasicSprite m_selectedIcon = null; 
	
	boolean m_isCircle = false;
	
	boolean m_allowFlash = true;
	
	public SelectionIcon(int numFrames, String filename, int x, int y, int xStart, int yStart, int textureWidth, int textureHeight)
	{
		super(numFrames, filename, x, y, xStart, yStart, textureWidth, textureHeight);
		super.SetAnimSpeed(0.025f);
	}
	public SelectionIcon(String filename, int x, int y, int xStart, int yStart, int textureWidth, int textureHeight)
	{
		super(filename, x, y, xStart, yStart, textureWidth, textureHeight);
	}
	
	void SetSelectedIcon(String filename, int x, int y, int xStart, int yStart, int textureWidth, int textureHeight)
	{
		m_selectedIcon = new BasicSprite(filename, x, y, xStart, yStart, textureWidth, textureHeight);
	}
	
	void StopAnimation()
	{
		m_isFlashing = false;
		m_flashTimer = 0.0f;
	}
	
	void SetScale(float scale)
	{
		m_sprite.setScale(scale);
		m_selectedIcon.m_sprite.setScale(scale);
	}
	
	void Logic(float deltaT)
	{
		
		// Clearing m_allowFlash makes the else branch cancel any flash on the next tick.
		if (m_isFlashing == true && m_allowFlash == true)
		{
			m_flashTimer -= deltaT;	
			
			if (m_flashTimer < 0.0f)
			{
				m_isFlashing = false;
			}
			else
			{
				if (m_isCircle == true)
				{
					m_sprite.rotate(m_rotateSpeed * deltaT);
				}
				else
				{
					if (super.IsPlayingAnimation() == false)
					{
						super.SetPlayingAnimation(true);
					}
					super.PlayAnimation(deltaT);
				}
			}
		}
		else
		{
			m_isFlashing = false;
		}
	}
	
	void Logic(float deltaT, boolean useTimer)
	{
		if (m_isFlashing == true && m_allowFlash == true)
		{
			// With useTimer false the flash never counts down, so it runs until it is stopped or
			// disallowed.
			if (useTimer == true)
			{
				m_flashTimer -= deltaT;
			}
			
			if (m_flashTimer < 0.0f)
			{
				m_isFlashing = false;
			}
			else
			{
				if (m_isCircle == true)
				{
					m_sprite.rotate(m_rotateSpeed * deltaT);
				}
				else
				{
					if (super.IsPlayingAnimation() == false)
					{
						super.SetPlayingAnimation(true);
					}
					super.PlayAnimation(deltaT);
				}
			}
		}
		else
		{
			m_isFlashing = false;
		}
	}
	
	void Render()
	{
		if (m_isFlashing == true)
		{
			super.Render();
		}
		else
		{
			m_selectedIcon.Render();
		}
	}
	
	void SetSelected(float x, float y)
	{
		super.SetPosition(x, y);
		m_selectedIcon.SetPosition(x, y);
	}
	
	@Override
	void SetPosition(float x, float y)
	{
		super.SetPosition(x, y);
		m_selectedIcon.SetPosition(x, y);
	}
	
	boolean IsAnimating()
	{
		return m_isFlashing;
	}
}

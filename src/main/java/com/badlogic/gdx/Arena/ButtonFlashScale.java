/*
 * Draws a button as a base sprite with an overlay sprite built from the same arguments, whose
 * alpha is animated to flash it. StartFlash begins a cycle that Logic advances each frame: alpha
 * rises to 1, then falls back to 0 when m_fadeOut is set, before the flash is marked completed.
 * Render draws the overlay only while a flash runs or when fading out is off. The position setters
 * move both sprites, and scale and padding together size the box that IsTouched tests.
 */
package com.badlogic.gdx.Arena;

public class ButtonFlashScale extends BasicSprite{
	float m_flashSpeed = 5f;
	boolean m_flashingUp = false, m_active = false;
	/**
	 * Overlay opacity from 0 to 1, so the overlay starts fully transparent.
	 */
	float m_alpha = 0;
	boolean m_completed = false;
	boolean m_fadeOut = true;
	boolean m_deselected = false;
	/**
	 * These multipliers include the current scale and widen or narrow the IsTouched box.
	 */
	float m_paddingMultiplierX = 1, m_paddingMultiplierY = 1;
	float m_basePaddingX = 1, m_basePaddingY = 1;
	/**
	 * When set, m_alpha still runs through the flash cycle, but the overlay colour is not updated
	 * during it.
	 */
	boolean m_silentFlash = false;
	
	BasicSprite m_frame2;
	float m_buttonSpriteScaleMultiplier = 1;
	
	public ButtonFlashScale(int numFrames, String filename, int x, int y, int xStart, int yStart, int textureWidth,
			int textureHeight)
	{
		super(numFrames, filename, x, y, xStart, yStart, textureWidth, textureHeight);
		m_frame2 = new BasicSprite(numFrames, filename, x, y, xStart, yStart, textureWidth, textureHeight);
		m_frame2.m_sprite.setColor(1f, 1f, 1f, m_alpha);
	}
	/**
	 * m_frame2 is built from the same file and position as the base sprite.
	 */
	public ButtonFlashScale(String filename, int x, int y)
	{
		super(filename, x, y);
		m_frame2 = new BasicSprite(filename, x, y);
		m_frame2.m_sprite.setColor(1f, 1f, 1f, m_alpha);
	}

	public ButtonFlashScale(String filename, int x, int y, int textureWidth, int textureHeight)
	{
		super(filename, x, y, textureWidth, textureHeight);
		m_frame2 = new BasicSprite(filename, x, y, textureWidth, textureHeight);
		m_frame2.m_sprite.setColor(1f, 1f, 1f, m_alpha);
	}
	public ButtonFlashScale(String filename, int x, int y, int xStart, int yStart, int textureWidth, int textureHeight)
	{
		super(filename, x, y, xStart, yStart, textureWidth, textureHeight);
		m_frame2 = new BasicSprite(filename, x, y, xStart, yStart, textureWidth, textureHeight);
		m_frame2.m_sprite.setColor(1f, 1f, 1f, m_alpha);
	}
	
	void SetFrame2UV(int u1, int v1, int u2, int v2)
	{
		m_frame2.SetRegion(u1, v1, u2, v2);
	}
	
	/**
	 * Padding is the last set padding times the new scale, so repeated calls do not compound.
	 */
	void SetScale(float x, float y)
	{
		// The base sprite is scaled directly, which leaves its m_frameWidth and m_frameHeight
		// unchanged. The overlay goes through BasicSprite.SetScale, which multiplies its own frame
		// size.
		m_sprite.setScale(x, y);
		m_frame2.SetScale(x, y);
		m_paddingMultiplierX = m_basePaddingX * x;
		m_paddingMultiplierY = m_basePaddingY * y;
	}
	
	void SetPadding(float x, float y)
	{
		m_basePaddingX = x;
		m_basePaddingY = y;
		m_paddingMultiplierX = m_sprite.getScaleX() *x;
		m_paddingMultiplierY = m_sprite.getScaleY() * y;
	}
	
	void SetScale(float scale)
	{
		m_sprite.setScale(scale);
		m_frame2.SetScale(scale);
		m_paddingMultiplierX = m_basePaddingX * scale;
		m_paddingMultiplierY = m_basePaddingY * scale;
	}
	
	/**
	 * With m_flashSpeed 5, each second of deltaT moves alpha by 5, so the rise from 0 to 1 takes
	 * about 0.2 seconds.
	 */
	public void Logic(float deltaT)
	{
		if(m_active) //flash in progress
		{
			if(m_flashingUp==true) //swell up to full alpha
			{
				m_alpha+=(deltaT*m_flashSpeed);
				if(m_alpha>1.0f)
				{
					m_alpha = 1.0f;
					m_flashingUp = false;
				}
				//flash button
				if(!m_silentFlash)
				{
					m_frame2.m_sprite.setColor(1f, 1f, 1f, m_alpha);
				}
			}
			else
			{
				if(m_fadeOut)
				{
					m_alpha-=(deltaT*m_flashSpeed);
					if(m_alpha<0.0f)
					{
						m_alpha = 0;
						m_active = false;
						m_completed = true;
					}
					//flash button
					if(!m_silentFlash)
					{
						m_frame2.m_sprite.setColor(1f, 1f, 1f, m_alpha);
					}
				}
				else
				{
					m_active = false;
					m_completed = true;
				}
			}
		}
		else
		{
			// After Deselect, an idle button fades its overlay back to 0, even when the flash
			// ended at full alpha.
			if(m_deselected)
			{
				m_alpha-=(deltaT*m_flashSpeed);
				if(m_alpha<0.0f)
				{
					m_alpha = 0;
					m_deselected = false;
				}
				m_frame2.m_sprite.setColor(1f, 1f, 1f, m_alpha);
			}
		}
	}
	
	void Deselect()
	{
		m_deselected = true;
	}
	
	void SetSelected()
	{
		StartFlash();
	}
	
	void StartFlash()
	{
		// A call made while a flash is running is ignored, so the cycle cannot restart midway.
		if(!m_active)
		{
			m_alpha = 0f;
			m_frame2.m_sprite.setColor(1f, 1f, 1f, m_alpha);
			m_active = true;
			m_flashingUp = true;
		
			m_completed = false;
		}
	}
	
	/**
	 * Tests an axis-aligned box centred on the sprite. GetHalfWidth is the half width fixed at
	 * construction, so scale enters only through the padding multiplier. With half width 32,
	 * padding multiplier 1.5 and scale multiplier 1, x passes within 48 of the centre.
	 */
	boolean IsTouched(float x, float y)
	{
		if(x >= GetX()-GetHalfWidth()*m_paddingMultiplierX*m_buttonSpriteScaleMultiplier && x <= GetX()+GetHalfWidth()*m_paddingMultiplierX*m_buttonSpriteScaleMultiplier
			&&
			y >= GetY()-GetHalfHeight()*m_paddingMultiplierY*m_buttonSpriteScaleMultiplier && y <= GetY()+GetHalfHeight()*m_paddingMultiplierY*m_buttonSpriteScaleMultiplier	
		)
		{
			return true;
		}
		return false;
	}
	
	void SetPosition(float x, float y)
	{
		m_frame2.SetPosition(x, y);
		super.SetPosition(x, y);
	}
	void SetX(float x)
	{
		m_frame2.SetX(x);
		super.SetX(x);
	}
	void SetY(float y)
	{
		m_frame2.SetY(y);
		super.SetY(y);
	}
	
	void Render()
	{
		super.Render();
		if(m_active || !m_fadeOut)
			m_frame2.Render();
	}
}

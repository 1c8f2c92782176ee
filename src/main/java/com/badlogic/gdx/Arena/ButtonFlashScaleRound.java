/*
 * Replaces the rectangular hit test of the flashing button with a circle centred on the button,
 * and keeps the circle's centre in step with every position setter. The radius is half the sprite
 * or texture width taken at construction, and the scale and padding setters leave it unchanged.
 */
package com.badlogic.gdx.Arena;

public class ButtonFlashScaleRound extends ButtonFlashScale {

	CircleCollision m_circle;

	/**
	 * The circle's radius is half the sprite width.
	 */
	public ButtonFlashScaleRound(String filename, int x, int y)
	{
		super(filename, x, y);
		m_circle = new CircleCollision(x, y, GetHalfWidth());
	}

	public ButtonFlashScaleRound(String filename, int x, int y, int textureWidth, int textureHeight)
	{
		super(filename, x, y, textureWidth, textureHeight);
		// Replaces the overlay that the parent constructor already built, using the same arguments
		// and alpha 0.
		m_frame2 = new BasicSprite(filename, x, y, textureWidth, textureHeight);
		m_frame2.m_sprite.setColor(1f, 1f, 1f, m_alpha);
		// This is integer division, so a textureWidth of 65 gives a radius of 32.
		m_circle = new CircleCollision( x, y, textureWidth / 2);

	}
	
	public ButtonFlashScaleRound(String filename, int x, int y, int xStart, int yStart, int textureWidth, int textureHeight)
	{
		super(filename, x, y, xStart, yStart, textureWidth, textureHeight);
		
		m_frame2 = new BasicSprite(filename, x, y, xStart, yStart, textureWidth, textureHeight);
		m_frame2.m_sprite.setColor(1f, 1f, 1f, m_alpha);
		m_circle = new CircleCollision( x, y, textureWidth / 2);
	}
	
	public ButtonFlashScaleRound(int numFrames, String filename, int x, int y, int xStart, int yStart, int textureWidth,
			int textureHeight)
	{
		super(numFrames, filename, x, y, xStart, yStart, textureWidth, textureHeight);
		
		m_frame2 = new BasicSprite(numFrames, filename, x, y, xStart, yStart, textureWidth, textureHeight);
		m_frame2.m_sprite.setColor(1f, 1f, 1f, m_alpha);
		m_circle = new CircleCollision( x, y, textureWidth / 2);

	}
	
	boolean IsTouched(float x, float y)
	{
		return m_circle.IsPointInside(x, y);
	}
	
	void SetPosition(float x, float y)
	{
		// The circle takes the centre coordinates as passed. These match GetX and GetY after the
		// sprites are shifted back by half their size.
		super.SetPosition(x, y);
		m_circle.SetX(x);
		m_circle.SetY(y);
	}
	void SetX(float x)
	{
		super.SetX(x);
		m_circle.SetX(x);
	}
	void SetY(float y)
	{
		super.SetY(y);
		m_circle.SetY(y);
	}
}

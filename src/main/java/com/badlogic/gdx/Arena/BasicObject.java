/*
 * Sprite with a collision circle kept in step with it: every position, shift and scale change is
 * applied to both the sprite and the circle. The circle starts at the given point with half the
 * sprite's width as its radius. Touch point 0 can be hit-tested against the circle or against the
 * scaled sprite rectangle.
 */
package com.badlogic.gdx.Arena;

public class BasicObject extends BasicSprite
{
	CircleCollision m_circle;
	
	public BasicObject(String filename, int x, int y) 
	{
		super(filename, x, y);
		
		ConfigureCircle(x, y);
	}

	public BasicObject(String filename, int x, int y, int textureWidth, int textureHeight) 
	{
		super(filename, x, y, textureWidth, textureHeight);
		
		ConfigureCircle(x, y);
	}
	
	public BasicObject(String filename, int x, int y, int xStart, int yStart, int textureWidth, int textureHeight) 
	{
		super(filename, x, y, xStart, yStart, textureWidth, textureHeight);
		
		ConfigureCircle(x, y);
	}
	
	public BasicObject(int numFrames, String filename, int x, int y, int xStart, int yStart, int textureWidth, int textureHeight) 
	{
		super(numFrames, filename,  x, y, xStart, yStart, textureWidth, textureHeight);
		
		ConfigureCircle(x, y);
	}
	
	public BasicObject(int numFrames, int numRows, String filename, int x, int y, int xStart, int yStart, int textureWidth, int textureHeight) 
	{
		super(numFrames, numRows, filename, x, y, xStart, yStart, textureWidth, textureHeight);
		
		ConfigureCircle(x, y);
	}
	
	@Override
	void SetScale(float x, float y)
	{	
		// The radius follows only the X scale: a 64 px wide sprite at X scale 1.5 gets a radius of
		// 48.
		float radius = m_sprite.getWidth() / 2f;
		radius *= x;
		
		m_circle.SetScale(radius);
		
		m_sprite.setScale(x, y);
	}
	
	@Override
	void SetScale(float scale)
	{
		float radius = m_sprite.getWidth() / 2f;
		radius *= scale;
		
		m_circle.SetScale(radius);
		
		m_sprite.setScale(scale);
	}
	
	private void ConfigureCircle(int x, int y)
	{
		// Built from the unscaled width, so the radius reflects scale only after SetScale is
		// called.
		m_circle = new CircleCollision(x, y, m_sprite.getWidth() / 2f);
	}
	
	CircleCollision GetCircle()
	{
		return m_circle;
	}
	
	@Override
	void SetPosition(float x, float y)
	{
		super.SetPosition(x, y);
		
		m_circle.SetX(x);
		m_circle.SetY(y);
	}
	
	@Override
	void SetX(float x)
	{
		super.SetX(x);
		
		m_circle.SetX(x);
	}

	@Override
	void SetY(float y)
	{
		super.SetY(y);
		
		m_circle.SetY(y);
	}
	
	@Override
	void ShiftX(float shiftAmount)
	{
		super.ShiftX(shiftAmount);
		
		// Shifts from the circle's own stored coordinates, which match the sprite as long as every
		// move goes through these overrides.
		m_circle.SetX(m_circle.x + shiftAmount);
	}

	@Override
	void ShiftY(float shiftAmount)
	{
		super.ShiftY(shiftAmount);
		
		m_circle.SetY(m_circle.y + shiftAmount);
	}
	
	@Override
	void Render()
	{
		super.Render();
	}
	
	boolean IsSelected()
	{
		return m_circle.IsPointInside(Globals.GetInstance().GetMouseX(0), Globals.GetInstance().GetMouseY(0));
	}
	
	boolean IsSelectedSquare()
	{
		float touchedX = Globals.GetInstance().GetMouseX(0);
        float touchedY = Globals.GetInstance().GetMouseY(0);

		// Inclusive box around GetX/GetY using scaled half sizes: with half width 32, scale 2 and
		// x 100, touches from 36 to 164 are accepted.
		return (touchedX >= GetX() - (m_halfSpriteWidth * m_sprite.getScaleX()) && touchedX <= GetX() + (m_halfSpriteWidth * m_sprite.getScaleX()) &&
				touchedY >= GetY() - (m_halfSpriteHeight * m_sprite.getScaleY()) && touchedY <= GetY() + (m_halfSpriteHeight * m_sprite.getScaleY()));
	}
}

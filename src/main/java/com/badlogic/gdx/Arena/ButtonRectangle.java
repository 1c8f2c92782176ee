/*
 * Implements an on-screen button whose hit area is an axis-aligned box centred on the button's
 * position and sized from its sprite, recomputed whenever the scale changes. Each frame the caller
 * runs LogicPressedDown or LogicPressedDownNoReturn, which test touch pointer 0 and then pointer 1
 * against the box. A press shows the second texture frame, and ReleaseUp shows the first again.
 * IsJustReleased reports a press-then-release until the next logic call clears it.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;

public class ButtonRectangle extends Button
{
	/**
	 * Box edges in the same coordinates as the Globals mouse position; x1/x2 lie half a scaled
	 * sprite width either side of the centre.
	 */
	float x1;
	float x2;
	float y1;
	float y2;
	
	/**
	 * Set by a touch inside the box; ReleaseUp turns a true value into m_justReleased, so one
	 * release is reported per press.
	 */
	boolean m_currentlyPressed = false;
	boolean m_justReleased = false;
	
	public ButtonRectangle(String filename, int x, int y)
	{
		super(filename, x, y);
		
		SetupBounds(x, y);
	}
	
	public ButtonRectangle(String filename, int x, int y, int textureWidth, int textureHeight)
	{
		super(filename, x, y, textureWidth, textureHeight);
		
		SetupBounds(x, y);
	}
	
	public ButtonRectangle(String filename, int x, int y, int xStart, int yStart, int textureWidth, int textureHeight)
	{
		super(filename, x, y, xStart, yStart, textureWidth, textureHeight);
		
		SetupBounds(x, y);
	}
	
	/**
	 * Uses the unscaled sprite size: centre x 100 with a 40-wide sprite gives x1 = 80 and x2 =
	 * 120.
	 */
	void SetupBounds(float x, float y)
	{
		x1 = x - (m_sprite.getWidth()/2);
		x2 = x + (m_sprite.getWidth()/2);
		
		y1 = y - (m_sprite.getHeight()/2);
		y2 = y + (m_sprite.getHeight()/2);
	}
	
	/**
	 * Rebuilds the box around the current GetX/GetY, so it also follows any move since
	 * construction; scale 2 on that 40-wide sprite gives 60 to 140.
	 */
	@Override
	void SetScale(float scale)
	{
		super.SetScale(scale);
		
		x1 = GetX() - (m_sprite.getWidth()/2) * scale;
		x2 = GetX() + (m_sprite.getWidth()/2) * scale;
		
		y1 = GetY() - (m_sprite.getHeight()/2) * scale;
		y2 = GetY() + (m_sprite.getHeight()/2) * scale;
	}
	
	@Override
	void SetScale(float x, float y)
	{
		super.SetScale(x, y);
		
		this.x1 = GetX() - (m_sprite.getWidth()/2) * x;
		x2 = GetX() + (m_sprite.getWidth()/2) * x;
		
		y1 = GetY() - (m_sprite.getHeight()/2) * y;
		y2 = GetY() + (m_sprite.getHeight()/2) * y;
	}
	
	/**
	 * Releases only when neither of the two tracked pointers is down, so a held finger keeps the
	 * pressed state.
	 */
	@Override
	void ReleaseUpIfNotPressed()
	{
		if(!Gdx.input.isTouched(0) && !Gdx.input.isTouched(1))
		{
			ReleaseUp();
		}
	}

	@Override
	void LogicPressedDownNoReturn(float deltaT)
	{
		// Cleared every call, so a release seen by IsJustReleased lasts until the next logic call
		// only.
		m_justReleased = false;
		
		// Pointer 0 takes priority while it is inside the box; otherwise pointer 1 is tested.
		// Strict comparisons put edge touches outside.
		if(Gdx.input.isTouched(0) && Globals.GetInstance().GetMouseX(0) > x1 && Globals.GetInstance().GetMouseX(0) < x2 && Globals.GetInstance().GetMouseY(0) > y1 && Globals.GetInstance().GetMouseY(0) < y2)
		{
			float xPos = Globals.GetInstance().GetMouseX(0);
			float yPos = Globals.GetInstance().GetMouseY(0);
			if(xPos > x1 && xPos < x2 && yPos > y1 && yPos < y2)
			{
				m_currentlyPressed = true;
				PressDown();
				
			}
			else
			{
				ReleaseUp();
			}	
		}
		else if(Gdx.input.isTouched(1))
		{
			float xPos = Globals.GetInstance().GetMouseX(1);
			float yPos = Globals.GetInstance().GetMouseY(1);
			if(xPos > x1 && xPos < x2 && yPos > y1 && yPos < y2)
			{
				m_currentlyPressed = true;
				PressDown();
				
			}
			else
			{
				ReleaseUp();
			}	
		}
		else
		{
			ReleaseUp();
		}
	}
	
	/**
	 * Same hit test as LogicPressedDownNoReturn, but returns true only when a pointer is inside
	 * the box this frame.
	 */
	@Override
	boolean LogicPressedDown(float deltaT)
	{
		boolean result = true;
		
		m_justReleased = false;
		
		if(Gdx.input.isTouched(0) && Globals.GetInstance().GetMouseX(0) > x1 && Globals.GetInstance().GetMouseX(0) < x2 && Globals.GetInstance().GetMouseY(0) > y1 && Globals.GetInstance().GetMouseY(0) < y2)
		{
			float xPos = Globals.GetInstance().GetMouseX(0);
			float yPos = Globals.GetInstance().GetMouseY(0);
			if(xPos > x1 && xPos < x2 && yPos > y1 && yPos < y2)
			{
				m_currentlyPressed = true;
				PressDown();
			}
			else
			{
				ReleaseUp();
				result = false;
			}	
		}
		else if(Gdx.input.isTouched(1))
		{
			float xPos = Globals.GetInstance().GetMouseX(1);
			float yPos = Globals.GetInstance().GetMouseY(1);
			if(xPos > x1 && xPos < x2 && yPos > y1 && yPos < y2)
			{
				m_currentlyPressed = true;
				PressDown();
			}
			else
			{
				ReleaseUp();
				result = false;
			}			
		}
		else
		{
			ReleaseUp();
			result = false;
		}
		
		return result;
	}
	
	@Override
	boolean IsJustReleased()
	{
		return m_justReleased;
	}
	
	/**
	 * Shows the second frame, starting m_frameWidth pixels in, only for buttons that have a
	 * pressed icon.
	 */
	private void PressDown()
	{
		if(m_pressedDownIcon)
		{
			SetRegion(m_frameWidth, 0, m_frameWidth, m_frameHeight);
		}
	}
	
	/**
	 * Always restores the first frame, but flags a release only on a pressed-to-released change,
	 * so repeated calls while untouched report nothing.
	 */
	@Override
	void ReleaseUp()
	{
		SetRegion(0, 0, m_frameWidth, m_frameHeight);
		
		if(m_currentlyPressed)
		{
			m_justReleased = true;
			m_currentlyPressed = false;
		}
	}
}

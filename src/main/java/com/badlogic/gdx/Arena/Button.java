package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;

/**
 * Touch button hit-tested by m_circle against the first two pointers. The left half of the texture
 * is the released image and the right half is the pressed image.
 */
public class Button extends BasicObject
{
	boolean m_currentlyPressed = false, m_justReleased = false, m_pressedDownIcon = true;

	public Button(String filename, int x, int y)
	{
		super(filename, x, y);

	}

	public Button(String filename, int x, int y, int textureWidth, int textureHeight)
	{
		super(filename, x, y, textureWidth, textureHeight);
		
	}
	
	public Button(String filename, int x, int y, int xStart, int yStart, int textureWidth, int textureHeight)
	{
		super(filename, x, y, xStart, yStart, textureWidth, textureHeight);
	}
	
	void ReleaseUpIfNotPressed()
	{
		// Releases only when neither pointer 0 nor pointer 1 is down.
		if(!Gdx.input.isTouched(0) && !Gdx.input.isTouched(1))
		{
			ReleaseUp(); //set button to unpressed
		}
	}
	
	void LogicPressedDownNoReturn(float deltaT)
	{
		m_justReleased = false;
		// Pointer 0 takes precedence. Pointer 1 is checked only when pointer 0 is not touching
		// inside the circle.
		if(Gdx.input.isTouched(0) && m_circle.IsPointInside(Globals.GetInstance().GetMouseX(0), Globals.GetInstance().GetMouseY(0)))
		{
			if(m_circle.IsPointInside(Globals.GetInstance().GetMouseX(0), Globals.GetInstance().GetMouseY(0)))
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
			if(m_circle.IsPointInside(Globals.GetInstance().GetMouseX(1), Globals.GetInstance().GetMouseY(1)))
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
	 * Same state changes as LogicPressedDownNoReturn. Returns true only while a touch is inside
	 * the circle.
	 */
	boolean LogicPressedDown(float deltaT)
	{
		boolean returnValue = true;
		// Cleared on every call, so IsJustReleased reports true for one call after a release.
		m_justReleased = false;
		if(Gdx.input.isTouched(0) && m_circle.IsPointInside(Globals.GetInstance().GetMouseX(0), Globals.GetInstance().GetMouseY(0)))
		{
			if(m_circle.IsPointInside(Globals.GetInstance().GetMouseX(0), Globals.GetInstance().GetMouseY(0)))
			{
				m_currentlyPressed = true;
				PressDown();
			}
			else
			{
				ReleaseUp();
				returnValue = false;
			}
		}
		else if(Gdx.input.isTouched(1))
		{
			if(m_circle.IsPointInside(Globals.GetInstance().GetMouseX(1), Globals.GetInstance().GetMouseY(1)))
			{
				m_currentlyPressed = true;
				PressDown();
			}
			else
			{
				ReleaseUp();
				returnValue = false;
			}
		}
		else
		{
			ReleaseUp();
			returnValue = false;
		}
		return returnValue;
	}
	
	boolean IsJustReleased()
	{
		return m_justReleased;
	}
	
	private void PressDown()
	{
		if(m_pressedDownIcon)
		{
			//get the half width
			int halfWidth = m_sprite.getTexture().getWidth()/2;
			//set the second uv set to actually display on screen. assumes the second set is there when lookupTable is in effect
			SetRegion(halfWidth, 0, halfWidth, m_frameHeight);	
		}
	}
	void ReleaseUp()
	{
		if(m_pressedDownIcon)
		{
			int halfWidth = m_sprite.getTexture().getWidth()/2;
			//set the first u,v set to actually display on screen. Assumes the second is there when lookupTable is in effect.
			SetRegion(0, 0, halfWidth, m_frameHeight);
		}
		if(this.m_currentlyPressed)
		{
			m_justReleased = true;
			m_currentlyPressed = false;
		}
	}
}

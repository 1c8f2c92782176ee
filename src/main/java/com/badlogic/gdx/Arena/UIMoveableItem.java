/*
 * Sprite that can glide toward a target point: GoToPosition_HACK sets the target and starts the
 * movement, Logic steps it each frame, and GoToPosition jumps at once without animating. Render
 * draws nothing while m_render is false.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.math.Vector2;

//============================================================================
// UIMoveableItem class - MoveableItem
// Contains X, Y coords, goes to set coords certain distance per second
//============================================================================
public class UIMoveableItem extends BasicSprite 
{
	float m_moveSpeed;
	
	float m_goX;
	float m_goY;
	
	boolean m_moving;
	
	boolean m_render;
	
	float m_buffer;
	
	Vector2 v1;
	Vector2 v2;
	
	public UIMoveableItem(String spriteTextureName, int spritePosX, int spritePosY, int spriteOriginX,
			int spriteOriginY, int spriteFrameWidth, int spriteFrameHeight) 
	{
		super(spriteTextureName, spritePosX, spritePosY, spriteOriginX, spriteOriginY, spriteFrameWidth, spriteFrameHeight);
		
		m_moveSpeed = 675;
		m_moving = false;
		m_render = true;
		
		m_buffer = 20;
		v1 = new Vector2(0, 0);
		v2 = new Vector2(0, 0);
	}
	
	/**
	 * Moves 675 units per second along the unit direction, scaled by the capped frame time, so
	 * 0.016 s gives 10.8 units. Within 20 units it snaps to the target and stops. Calling sub
	 * overwrites v1, which does no harm because both vectors are set again on every call.
	 */
	void Logic()
	{				
		if(m_moving)
		{			
			float deltaT = Globals.GetInstance().g_cappedDelta;
			
			v1.set(m_goX, m_goY);
			v2.set(GetX(), GetY());
			
			// distance now
			float currentDist = v1.dst(v2);
			
			if(currentDist > m_buffer)
			{
				// still moving towards destination
				
				Vector2 movingVector = v1.sub(v2);
				movingVector.nor();
				
				SetX(GetX() + movingVector.x * (m_moveSpeed * deltaT));
				SetY(GetY() + movingVector.y * (m_moveSpeed * deltaT));
			}
			else // within buffer distance of destination
			{
				// stop moving
				SetX(m_goX);
				SetY(m_goY);
				m_moving = false;
			}
		}
	}
	void GoToPosition_HACK(float goX, float goY)
	{
		// set preferred destination coords
		m_goX = goX;
		m_goY = goY;
	
		m_moving = true;
	}
	void GoToPosition(float goX, float goY) 
	{
		SetX(goX);
		SetY(goY);
	}
	@Override
	void Render()
	{
		if(m_render)
			super.Render();
	}
}

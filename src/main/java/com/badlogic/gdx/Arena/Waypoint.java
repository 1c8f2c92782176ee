/*
 * A point with a facing direction and a wait time; m_waitTimer counts down from m_waitTime, and
 * ResetTimer restores it. The wait defaults to 1.
 */
package com.badlogic.gdx.Arena;

public class Waypoint
{
	float m_xPos;
	float m_yPos;
	
	float m_waitTime; // time to wait at this waypoint
	float m_waitTimer;
	
	int m_facingDirection;
	
	public Waypoint(float xPos, float yPos)
	{		
		m_xPos = xPos;
		m_yPos = yPos;		
		m_waitTime = 1;
		m_waitTimer = m_waitTime;
		m_facingDirection = 0;
	}
	public Waypoint(float xPos, float yPos, float waitTime, int facingDirection)
	{	
		m_xPos = xPos;
		m_yPos = yPos;
		m_waitTime = waitTime;
		m_facingDirection = facingDirection;
	}
	void ResetTimer()
	{
		m_waitTimer = m_waitTime;
	}
}

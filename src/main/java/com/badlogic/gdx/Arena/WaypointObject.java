package com.badlogic.gdx.Arena;

public class WaypointObject extends BasicSprite // moves between array of waypoints, even speed
{	
	//************************************************************
	// NOTICE: WAYPOINT NUMBER 0 IS THE OBJ'S STARTING POS
	//************************************************************
	
	int m_numWaypoints;
	Waypoint[] m_waypoints;
	float m_wayPointSpeed;
	int m_currentWaypoint;
		
	// used for checking if we moved past the waypoint too far
	float m_previousDistance;
	
	// manual constructor
	public WaypointObject(int numWaypoints, String spriteTextureName, int spritePosX, int spritePosY)
	{
		super(spriteTextureName, spritePosX, spritePosY);
				
		m_numWaypoints = numWaypoints;
		m_waypoints = new Waypoint[m_numWaypoints];
		
		m_wayPointSpeed = 25;
		
		m_currentWaypoint = 0;
		
		m_previousDistance = 0;
		
		for(int i = 0; i < m_numWaypoints; i++)
		{
			if(i == 0)
			{
				m_waypoints[0] = new Waypoint(spritePosX, spritePosY);
			}
			else
			{
				m_waypoints[i] = new Waypoint(0, 0);
			}
		}		
	}
	void SetWaypoint(int index, float xPos, float yPos, int facingDirection, float waitTime)
	{		
		m_waypoints[index].m_xPos = xPos;
		m_waypoints[index].m_yPos = yPos;
		m_waypoints[index].m_facingDirection = facingDirection;
		m_waypoints[index].m_waitTime = waitTime;
		m_waypoints[index].m_waitTimer = waitTime;
	}
	void Logic(float deltaT)
	{
		// Being within 2 units counts as arrival, and the object is then snapped exactly onto the
		// point.
		float dist = Z_Helper.GetInstance().DistanceTo(GetX(), GetY(), m_waypoints[m_currentWaypoint].m_xPos, m_waypoints[m_currentWaypoint].m_yPos);
		
		if(dist > 2) // haven't reached waypoint yet
		{			
			SetX(Z_Helper.GetInstance().MoveToPos(GetX(), GetY(), m_waypoints[m_currentWaypoint].m_xPos, m_waypoints[m_currentWaypoint].m_yPos, m_wayPointSpeed * deltaT).x);
			SetY(Z_Helper.GetInstance().MoveToPos(GetX(), GetY(), m_waypoints[m_currentWaypoint].m_xPos, m_waypoints[m_currentWaypoint].m_yPos, m_wayPointSpeed * deltaT).y);
			
			// save the distance before this move
			m_previousDistance = dist;
			
			// check if we moved past the point too far, if so, place directly on the point
			dist = Z_Helper.GetInstance().DistanceTo(GetX(), GetY(), m_waypoints[m_currentWaypoint].m_xPos, m_waypoints[m_currentWaypoint].m_yPos);
			// If the step moved the object farther from the target, it went past the point. It is
			// placed on the point instead, so it doesn't jitter back and forth.
			if(dist > m_previousDistance) // moved past the point
			{
				SetX(m_waypoints[m_currentWaypoint].m_xPos);
				SetY(m_waypoints[m_currentWaypoint].m_yPos);
			}
		}
		else // reached waypoint
		{
			SetX(m_waypoints[m_currentWaypoint].m_xPos);
			SetY(m_waypoints[m_currentWaypoint].m_yPos);					
			
			if(m_waypoints[m_currentWaypoint].m_waitTimer <= 0)
			{
				int oldWaypoint = m_currentWaypoint;
				
				// After the last waypoint the route wraps back to waypoint 0, so the path loops.
				if(m_currentWaypoint + 1 == m_numWaypoints)
					m_currentWaypoint = 0;
				else
					m_currentWaypoint++;
				
				// if old waypoint facing is different to new waypoint one, then flip the sprite
				if(m_waypoints[m_currentWaypoint].m_facingDirection != 
						m_waypoints[oldWaypoint].m_facingDirection)
				{					
					// flip toggles the sprite. The starting image must therefore face the way
					// waypoint 0 declares, or every later facing ends up reversed.
					m_sprite.flip(true, false);
				}
				
				// reset the new waypoint's timer
				m_waypoints[m_currentWaypoint].ResetTimer();	
			}
			else
			{				
				// still waiting at waypoint
				m_waypoints[m_currentWaypoint].m_waitTimer -= deltaT;
			}
		}	
	}	
}

/*
 * Marks a spot near an entity that at most one entity can stand on; the spot counts as taken
 * exactly while m_occupier is non-null.
 */
package com.badlogic.gdx.Arena;

public class CombatPoint
{
	GameEntityBase m_occupier = null;
	
	float m_xPos = 0.0f;
	float m_yPos = 0.0f;
	
	void SetPosition(float x, float y)
	{
		m_xPos = x;
		m_yPos = y;
	}
	
	float GetX() { return m_xPos; }
	float GetY() { return m_yPos; }
	
	boolean IsTaken()
	{
		return (m_occupier == null) ? false : true;
	}	
}

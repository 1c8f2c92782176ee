/*
 * Keeps a fixed pool of seven small blue rings, ticks and draws all of them each frame, and hands
 * each new position to the first idle ring. In tactics mode the rings advance by the global capped
 * delta instead of the frame delta.
 */
package com.badlogic.gdx.Arena;

public class SelectionCircleManager 
{
	SelectionCircle [] m_selectionCircles;
	int m_numSelectionCircles = 7;
	
	public SelectionCircleManager()
	{
		m_selectionCircles = new SelectionCircle[m_numSelectionCircles];
		
		for (int i = 0; i < m_numSelectionCircles; i++)
		{
			m_selectionCircles[i] = new SelectionCircle("gameSelectionCircleBlue", 0, 0);
			m_selectionCircles[i].m_scaleSpeed = 3.0f;
			// A max of 0.035 is below the starting scale of 0.2, so an activated ring skips the
			// growth branch and goes straight to the keep-growing, delayed-fade branch.
			m_selectionCircles[i].m_maxSize = 0.035f;
			m_selectionCircles[i].m_fadeOutSpeed = 3.0f;
			m_selectionCircles[i].m_continueScaling = true;
		}	
	}
	
	void Logic(float deltaT)
	{
		if (Globals.GetInstance().g_tactics == false)
		{
			for (int i = 0; i < m_numSelectionCircles; i++)
			{
				m_selectionCircles[i].Logic(deltaT);
			}
		}
		else
		{
			for (int i = 0; i < m_numSelectionCircles; i++)
			{
				m_selectionCircles[i].Logic(Globals.GetInstance().g_cappedDelta);
			}
		}
	}
	
	void ActivateRing(float xPos, float yPos)
	{
		for (int i = 0; i < m_numSelectionCircles; i++)
		{
			// If all seven rings are active, the request is dropped.
			if (m_selectionCircles[i].m_active == false)
			{
				m_selectionCircles[i].Activate(xPos , yPos);
				break;
			}
		}
	}
	
	void Render()
	{
		for (int i = 0; i < m_numSelectionCircles; i++)
		{
			m_selectionCircles[i].Render();
		}
	}
}

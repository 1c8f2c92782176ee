/*
 * Draws a line between two points as a row of tinted, spinning sprites spaced a fixed gap apart,
 * laid out from the midpoint outward in both directions. Each Render call recomputes sprite
 * positions, advances an optional size pulse started by Throb, and records which sprites were
 * drawn, which GetIsSpriteRendered then reports for that frame. Sprite count, gap and throb size
 * all come from state set in the constructor and shared by both halves of the line.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.math.Vector2;

/* Line Fancy -
 * A line drawn as a row of rotating sprites between two points
 */
public class LineFancy {

	/**
	 * Both halves of the line draw from this one pool, so a long line can use up the slots before
	 * the second half is placed.
	 */
	int m_numSprites = 25;
	BasicSprite[] m_sprites;
	boolean m_isRender[];
	/**
	 * Distance between neighbouring sprite centres, in the same units as the end points.
	 */
	float m_gap = 45.0f;
	float m_rotateSpeed = 55.0f;
	
	// Size increase on throb
	boolean m_throbbing = false;
	boolean m_throbbingUp = true; // size should expand and come in at start
	/**
	 * Multiplied by the graphics scale in the constructor, so the pulse peaks at 1.55 times the
	 * base sprite scale.
	 */
	float m_throbSizeMax = 1.55f;
	float m_throbSizeCurrent = 1.0f;
	
	float m_spriteAlpha = 1.0f;

	boolean m_persistLogicOnTactics = true;
	
	public LineFancy(String filename, float col1, float col2, float col3)
	{
		m_throbSizeMax *= Globals.GetInstance().g_graphicsScaleDown;
		m_throbSizeCurrent = Globals.GetInstance().g_graphicsScaleDown;
		
		m_sprites = new BasicSprite[m_numSprites];
		m_isRender = new boolean[m_numSprites];
		for (int i = 0; i < m_numSprites; i++)
		{
			m_isRender[i] = false;
			m_sprites[i] = new BasicSprite(filename, 0, 0);
			m_sprites[i].SetScale(Globals.GetInstance().g_graphicsScaleDown);
			m_sprites[i].m_sprite.setColor(col1, col2, col3, 1.0f);
		}
		
		// Level 1 - Reduce the gap
		if (StatsGame.GetInstance().GetMaxLevelAbsolute() == 1)
		{
			m_gap = 35.0f;
		}
	}
	
	void SetColour(float col1, float col2, float col3)
	{
		for (int i = 0; i < m_numSprites; i++)
		{
			m_sprites[i].m_sprite.setColor(col1, col2, col3, m_spriteAlpha);
		}
	}
	
	void Throb()
	{
		m_throbbing = true;
		m_throbbingUp = true;
		m_throbSizeCurrent = 1.0f * Globals.GetInstance().g_graphicsScaleDown;
	}
	
	void SetAlpha(float alpha)
	{
		m_spriteAlpha = alpha;
		for (int i = 0; i < m_numSprites; i++)
		{
			// Resets the tint to white, so any colour set earlier is lost.
			m_sprites[i].m_sprite.setColor(1.0f, 1.0f, 1.0f, m_spriteAlpha);
		}
	}
	
	void Render(Vector2 v1, Vector2 v2, float startX, float startY, float endX, float endY)
	{
		int i = 0;
		for (i = 0; i < m_numSprites; i++)
		{
			// Cleared on every call so the flags describe only the sprites placed this frame.
			m_isRender[i] = false;
		}
		
		// Size throbbing
		if (m_throbbing && !Globals.GetInstance().g_paused)
		{
			// Skip while in tactics unless logic persists on tactics
			if (!Globals.GetInstance().g_tactics || m_persistLogicOnTactics)
			{
				if (m_throbbingUp)
				{
					// Size grows by the frame delta, e.g. with a base scale of 1.0 it reaches 1.55
					// after 0.55 seconds of delta, then shrinks back the same way.
					m_throbSizeCurrent += Globals.GetInstance().g_cappedDelta;
					if (m_throbSizeCurrent > m_throbSizeMax)
					{
						m_throbSizeCurrent = m_throbSizeMax;
						m_throbbingUp = false;
					}
				}
				else
				{
					m_throbSizeCurrent -= Globals.GetInstance().g_cappedDelta;
					if (m_throbSizeCurrent < Globals.GetInstance().g_graphicsScaleDown)
					{
						m_throbSizeCurrent = Globals.GetInstance().g_graphicsScaleDown;
						m_throbbing = false;
					}
				}
			}
		}
		
		int currentCounter = 0;
		v1.set(startX, startY);
		v2.set(endX, endY);
		
		float origDistance = v1.dst(v2);
		float distance = origDistance / 2.0f;
		float xpos, ypos;
		// v1 becomes start minus end scaled to half the length, so start minus v1 is the midpoint.
		v1.sub(v2);
		v1.nor();
		v1.scl(distance);
		xpos = startX - v1.x;
		ypos = startY - v1.y;
		float middleX = xpos;
		float middleY = ypos;
		
		m_sprites[currentCounter].SetPosition(xpos, ypos);
		currentCounter++;
		
		// Same magnitude as above
		distance = origDistance / 2.0f;
		
		v1.nor();
		// Reused as the step of one gap along the line.
		v1.scl(m_gap);

		// Walk outwards from the middle towards the start point
		float stopDistance = 0.0f;
		xpos = middleX;
		ypos = middleY;
		i = 1;
		for (; i < m_numSprites; i++)
		{
			// For a 100-unit line with a 45 gap, the half length 50 allows one step (leaving 5),
			// so each side gets one sprite and three are drawn in total.
			if (distance > stopDistance && distance > m_gap)
			{
				currentCounter++;
				distance -= m_gap;
				// Subtracting the start-minus-end direction steps toward the end point.
				xpos -= v1.x;
				ypos -= v1.y;
				m_sprites[i].SetPosition(xpos, ypos);
			}
			else
			{
				break;
			}
		}
		
		// Walk outwards from the middle towards the end point
		distance = origDistance / 2.0f;
		xpos = middleX;
		ypos = middleY;
		// Continues filling from the first free slot after the first half.
		i = currentCounter;
		for (; i < m_numSprites; i++)
		{
			if (distance > stopDistance && distance > m_gap)
			{
				currentCounter++;
				distance -= m_gap;
				xpos += v1.x;
				ypos += v1.y;
				m_sprites[i].SetPosition(xpos, ypos);
			}
			else
			{
				break;
			}
		}
		
		// Sprites past currentCounter keep stale positions and are not drawn.
		for (i = 0; i < currentCounter; i++)
		{
			if (m_throbbing)
			{
				m_sprites[i].m_sprite.setScale(m_throbSizeCurrent);
			}
			if (!Globals.GetInstance().g_paused && !(Globals.GetInstance().g_tactics && !m_persistLogicOnTactics))
			{
				m_sprites[i].m_sprite.rotate(m_rotateSpeed * Globals.GetInstance().g_cappedDelta);
			}
			m_sprites[i].Render();
			m_isRender[i] = true;
		}
		
	}
	
	BasicSprite GetSprite(int spriteIndex)
	{
		return m_sprites[spriteIndex];
	}
	
	boolean GetIsSpriteRendered(int spriteIndex)
	{
		return m_isRender[spriteIndex];
	}
}

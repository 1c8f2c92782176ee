/*
 * Keeps up to eight floating combat numbers or labels above an entity in parallel arrays indexed
 * by slot. Activate claims the first free slot, which starts just below the entity and rises by 25
 * units per second times a speed that starts at 4 and eases down to 1. A slot ends when it reaches
 * a cap above the entity and fades after 0.75 s. Logic stores the entity position that Activate
 * and Render read, so it must run first.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Provides all information to be displayed in the scrolling
 * combat text of the player.
 */
public class ScrollingCombatText
{
	float 	m_yPosOffset;
	float	m_fadeTime;
	/**
	 * Rise cap: a line stops at yPos + 5 + 45, which is 55 above its start at yPos - 5.
	 */
	float	m_yUpperLimit;
	
	int 	m_maxLines;
	int[] 	m_damageHealText;
	float[]	m_alpha;
	float[]	m_yPosition;
	float[]	m_yMoved;
	boolean[] m_active;
	/**
	 * Type code per slot: -2 immune, -1 dodged, 0 damage in red, 1 heal in green, 2 damage in
	 * yellow.
	 */
	int[] 	m_typeIndex;
	float[]	m_fadeTimer;
	float[] m_speed;
	
	float m_xPos;
	float m_yPos;
	
	//-----------------------------------------------
	public ScrollingCombatText()
	{
		m_yPosOffset = 5f;
		m_maxLines = 8;
		m_fadeTime = 0.75f;
		m_yUpperLimit = 45;
		
		m_damageHealText = new int[m_maxLines];
		m_alpha  = new float[m_maxLines];
		m_active = new boolean[m_maxLines];
		m_yPosition = new float[m_maxLines];
		m_typeIndex = new int[m_maxLines];
		m_yMoved = new float[m_maxLines];
		m_fadeTimer = new float[m_maxLines];
		m_speed = new float[m_maxLines]; 
	}
	//-----------------------------------------------
	boolean IsAllDeactive()
	{
		boolean allInactive = true;
		for(int i = 0; i < m_maxLines; i++)
		{
			if(m_active[i]){allInactive = false; break;}
		}
		return allInactive;
	}
	//-----------------------------------------------
	void Logic(float xPos, float yPos, float deltaT)
	{
		m_xPos = xPos;
		m_yPos = yPos;
		
		for(int i = 0; i < m_maxLines; i++)
		{
			if(m_active[i])
			{
				// Speed decays by 4.5 per second from 4 toward 1, reaching 1 after about 0.67 s.
				if(m_speed[i] > 1f)
				{
					m_speed[i] -= 4.5f * deltaT;
					if(m_speed[i] < 1f)
					{
						m_speed[i] = 1f;
					}
				}
				
				// Recomputed from the current yPos each frame, so the cap follows the entity.
				float upperLimit = (m_yPosOffset + yPos) + m_yUpperLimit;
				
				// Reaching the cap ends the line even if its alpha is still above zero.
				if(m_yPosition[i] >= upperLimit)
				{
					m_yPosition[i] = upperLimit;
					m_active[i] = false;
				}
				else
				{
					m_yMoved[i] += (25f * deltaT * m_speed[i]);
					// Position is rebuilt from the current entity y plus the accumulated rise, so
					// the entity's vertical movement carries the text.
					m_yPosition[i] = (yPos - m_yPosOffset) + m_yMoved[i];
				}
				
				m_fadeTimer[i] -= deltaT;
				// After the timer, alpha drops by 2 per second, from 1 to 0 in 0.5 s, then stays
				// clamped at 0 while the slot remains active until the cap.
				if(m_fadeTimer[i] <= 0f)
				{
					m_fadeTimer[i] = 0f;
					m_alpha[i] -= 2 * deltaT;
					if(m_alpha[i] < 0)
					{
						m_alpha[i] = 0;
					}
				}
			}
		}
	}
	//-----------------------------------------------
	void Activate(int amount, int index)
	{
		// If all eight slots are busy, the new value is dropped.
		for(int i = 0; i < m_maxLines; i++)
		{
			if(!m_active[i])
			{
				m_damageHealText[i] = amount;
				m_yPosition[i] = m_yPos - m_yPosOffset;
				m_alpha[i] = 1f;
				m_speed[i] = 4f;
				m_active[i] = true;
				m_typeIndex[i] = index;
				m_yMoved[i] = 0f;
				m_fadeTimer[i] = m_fadeTime;
				break;
			}
		}
	}
	//-----------------------------------------------
	void Render(BitmapFont combatFont, BitmapFont specialCaseFont)
	{
		for(int i = 0; i < m_maxLines; i++)
		{
			if(m_active[i])
			{
				// Damage and heal numbers respect the scrolling-text options; immune and dodged
				// labels are drawn regardless, and other codes draw nothing.
				switch(m_typeIndex[i])
				{
				case -2:
					combatFont.setColor(1f, 1f, 1f, m_alpha[i]);
					RenderSpecialCaseTextLine(combatFont, "IMMUNE", m_yPosition[i]);
					break;
					
				case -1:
					combatFont.setColor(1f, 1f, 1f, m_alpha[i]);
					RenderSpecialCaseTextLine(combatFont, "DODGED", m_yPosition[i]);
					break;
					
				case 0:
					if(Globals.GetInstance().g_optionScrollingCombatTextDamage == true)
					{
						combatFont.setColor(1f, 0f, 0f, m_alpha[i]);
						RenderCombatTextLine(combatFont, m_damageHealText[i], m_yPosition[i]);
					}
					break;
					
				case 1:
					if(Globals.GetInstance().g_optionScrollingCombatTextHeal == true)
					{
						combatFont.setColor(0f, 1f, 0f, m_alpha[i]);
						RenderCombatTextLine(combatFont, m_damageHealText[i], m_yPosition[i]);
					}
					break;
					
				case 2:
					if(Globals.GetInstance().g_optionScrollingCombatTextDamage == true)
					{
						combatFont.setColor(1f, 1f, 0f, m_alpha[i]);
						RenderCombatTextLine(combatFont, m_damageHealText[i], m_yPosition[i]);
					}
					break;
				}
			}
		}
	}
	//-----------------------------------------------
	public void RenderCombatTextLine(BitmapFont font, int damageDone, float yPos)
	{
		StringBuilder builder = Globals.GetInstance().g_stringBuffer;
		// The shared builder is cleared before use, so no new String is built for each number.
		builder.delete(0, builder.length());
		builder.append(damageDone);
		font.getData().setScale(0.55f);
		// Drawn into a 100-wide box that starts 50 left of m_xPos, with wrapping on.
		font.draw(Z_StaticsManager.m_renderer, builder, m_xPos - 50, yPos, 100, 3, true);
		// Restores the font scale so later text drawn with this font uses the global ratio.
		font.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
	}
	
	//-----------------------------------------------
	public void RenderSpecialCaseTextLine(BitmapFont font, String text, float yPos)
	{
		StringBuilder builder = Globals.GetInstance().g_stringBuffer;
		builder.delete(0, builder.length());
		builder.append(text);
		
		font.getData().setScale(0.375f);
		font.draw(Z_StaticsManager.m_renderer, builder, m_xPos - 75, yPos, 150, 3, true);
		font.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
	}
}

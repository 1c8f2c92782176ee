/*
 * Shows a badge notification bar. Activate puts the bar at (x1,y1), stores the fonts and the
 * achievement index, and plays a sound. Logic then slides the bar toward (x2,y2) at 800 per
 * second, holds it for 2.5 s, and fades it out at 6 alpha per second. Render must only run after
 * Activate, since it relies on the fonts that Activate supplies.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class AchievementBarDynamic{
	int m_currentAchievementIndex;
	BasicSprite m_menuBar;
	float m_x1 = 0.0f, m_y1 = 0.0f;
	float m_x2 = 0.0f, m_y2 = 0.0f;
	
	float m_slideSpeed = 800.0f;
	
	float m_showTimer = 2.5f;
	
	float m_alpha = 1.0f;
	float m_alphaFadeSpeed = 6.0f;
	
	boolean m_active = false;
	
	BitmapFont m_fontNormal = null;	
	BitmapFont m_fontSmall = null;
	
	Color m_currentTextColour = new Color(0.0f,0.0f,0.0f,1.0f);
	
	public AchievementBarDynamic(String filename, int x1, int y1, int x2, int y2){
		m_menuBar = new BasicSprite(filename,x1,y1);		
		m_menuBar.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		
		m_x1 = x1;
		m_y1 = y1;
		
		m_x2 = x2;
		m_y2 = y2;
	}
	
	void Activate(BitmapFont fontNormal, BitmapFont fontSmall, int achievementIndex){		
		m_menuBar.SetPosition(m_x1,m_y1);
		
		m_showTimer = 2.5f;
		
		m_alpha = 1.0f;
		
		m_active = true;
		
		m_currentAchievementIndex = achievementIndex;
		
		m_fontNormal = fontNormal;
		m_fontSmall = fontSmall;
		
		Globals.GetInstance().PlaySound(GlobalAchievements.GetInstance().m_soundAchievementAchieved,0.125f);
	}
	
	void Render(){
		if(m_active == true){
			m_menuBar.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_alpha);
			
			m_menuBar.Render();
			
			// The shared buffer is cleared before each line of text so that no earlier contents
			// get drawn.
			StringBuilder buffer = Globals.GetInstance().g_stringBuffer;
			
			float fontWidth = 350.0f;
			
			buffer.delete(0, buffer.length());
			
			buffer.append("BADGE OF VALOR");			
			m_fontSmall.getData().setScale(0.585f * 0.5f);		
			m_currentTextColour.set(0.25f, 0.25f, 0.25f, m_alpha);
			Globals.GetInstance().RenderTextCustomProperties(m_fontSmall, buffer, m_menuBar.GetX() - 141,m_menuBar.GetY() + 23, fontWidth, 3, m_currentTextColour);
			// The font is shared, so its normal scale is restored after this line is drawn.
			m_fontSmall.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
			
			buffer.delete(0, buffer.length());
			
			// The index from Activate selects the requirement text for the achievement just
			// earned.
			buffer.append(GlobalAchievements.GetInstance().m_miscAchievementInfo[m_currentAchievementIndex].m_textRequirement);			
			m_fontNormal.getData().setScale(0.77f * 0.5f);			
			m_currentTextColour.set(00.0f, 0.0f, 0.0f, m_alpha);			
			Globals.GetInstance().RenderTextCustomProperties(m_fontNormal, buffer, m_menuBar.GetX() - 141,m_menuBar.GetY() + 3, fontWidth, 3, m_currentTextColour);
			m_fontNormal.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
		}
	}
	
	void Logic(float deltaT){
		if(m_active == true){
			// The slide runs only while the bar is above m_y2 in Y. A target at or above the start
			// skips the slide and goes straight to the hold.
			if(m_menuBar.GetY() > m_y2){
				m_menuBar.SetPosition(Z_Helper.GetInstance().MoveToPos(m_menuBar.GetX(), m_menuBar.GetY(), m_x2, m_y2, m_slideSpeed * deltaT).x, Z_Helper.GetInstance().MoveToPos(m_menuBar.GetX(), m_menuBar.GetY(), m_x2, m_y2, m_slideSpeed * deltaT).y);
			}else{			
				m_showTimer += -deltaT;			
				
				// The fade waits until the show timer has run out, and with this fade speed it
				// lasts about 0.17 s.
				if(m_showTimer <= 0.0f){
					m_alpha += -m_alphaFadeSpeed * deltaT;
					
					if(m_alpha <= 0.0f){
						m_alpha = 0.0f;
						m_active = false;
					}				
				}
			}		
		}
	}
}

/*
 * Draws one achievement row: a bar, plus an icon held at offset (-169, +1) from it. Frame 0 marks
 * an unlocked achievement, and frame 1 marks a locked one, drawn over a shield. GoLeft and GoRight
 * set a target 480 to either side, and Logic slides the bar there at 1750 per second, so one move
 * takes about 0.27 s. Logic also updates m_onScreen from the bar's X each frame.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;

public class AchievementBarStatic{
	BasicObject m_menuBar;	
	
	BasicSprite m_unlockedIcon;
	BasicSprite m_lockedShield;
	float m_goToX;
	
	float m_slideSpeed = 1750.0f;
	boolean m_sliding = false;	
	
	boolean m_onScreen = true;
	
	boolean m_slidingLeft = true;
	
	public AchievementBarStatic(int x, int y){
		m_menuBar = new BasicObject("menuAchievementBarStatic",x,y);
		
		m_menuBar.SetScale(Globals.GetInstance().g_graphicsScaleDown);	
		
		m_unlockedIcon = new BasicSprite(2,"menuAchievementUnlockedIcon",0,0,0,0,(int)(27.0f * Globals.GetInstance().g_graphicsScaleUp),(int)(27.0f * Globals.GetInstance().g_graphicsScaleUp));					
		m_unlockedIcon.m_frameWidth *= Globals.GetInstance().g_graphicsScaleUp;
		m_unlockedIcon.m_frameHeight *= Globals.GetInstance().g_graphicsScaleUp;				
		m_unlockedIcon.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		
		m_lockedShield = new BasicSprite("menuAchievementLockedShield",0,0);
		m_lockedShield.SetScale(Globals.GetInstance().g_graphicsScaleDown);
	}
	
	void Render(boolean unlocked){
		m_menuBar.Render();
		
		if(unlocked == true){
			m_unlockedIcon.SetFrame(0);
		}else{
			m_unlockedIcon.SetFrame(1);
			// For locked rows the shield is drawn before the icon, so the icon sits on top.
			m_lockedShield.Render();
		}
		m_unlockedIcon.Render();		
	}	
	
	void Logic(float deltaT){
		
		if(m_sliding == true){
			float distanceMove = m_slideSpeed * deltaT;
			
			if(m_slidingLeft == true){
				//slide from right to left				
				if(m_menuBar.GetX() > m_goToX){
					m_menuBar.SetX(m_menuBar.GetX() - distanceMove);
					// An overshoot in the last step is clamped to the target, and that ends the
					// slide.
					if(m_menuBar.GetX() < m_goToX){
						m_menuBar.SetX(m_goToX);
						m_sliding = false;
					}
				}
			}else{
				//slide from left to right				
				if(m_menuBar.GetX() < m_goToX){
					m_menuBar.SetX(m_menuBar.GetX() + distanceMove);
					if(m_menuBar.GetX() > m_goToX){
						m_menuBar.SetX(m_goToX);
						m_sliding = false;
					}
				}
			}			
		}
		
		//attach the unlocked icon to this menu bar
		m_unlockedIcon.SetPosition(m_menuBar.GetX() - 169,m_menuBar.GetY() + 1);
		// The positions are set every frame, sliding or not, so both sprites stay pinned to the
		// bar.
		m_lockedShield.SetPosition(m_menuBar.GetX() - 169,m_menuBar.GetY() + 1);
		
		int screenMidX = Gdx.graphics.getWidth()/2;		
		
		// A bar counts as on screen only when its X is strictly inside 435 of the centre. With a
		// width of 1280 the centre is 640, so X must lie between 205 and 1075.
		if(m_menuBar.GetX() > (screenMidX - 435)){
			//the bar only counts as on screen within 435 of the screen centre
			if(m_menuBar.GetX() < (screenMidX + 435)){
				m_onScreen = true;
			}else{
				m_onScreen = false;
			}
		}else{
			m_onScreen = false;
		}
	}
	
	void GoLeft(){
		// The target is measured from the current X, not from the previous target, so calling this
		// in the middle of a slide shifts the end point.
		m_goToX = m_menuBar.GetX() - 480.0f;
		
		m_slidingLeft = true;

		m_sliding = true;
	}
	
	void GoRight(){
		m_goToX = m_menuBar.GetX() + 480.0f;
		
		m_slidingLeft = false;
		
		m_sliding = true;
	}
}

package com.badlogic.gdx.Arena;

//Ability_UseOverlay acts as a kind of screen overlay that draws as an active ability takes effect

public class Ability_UseOverlay {
	boolean m_active = false;	
	
	float m_opaqueAlpha = 0.85f;
	float m_fadeInSpeed = 2.0f;
	float m_fadeOutSpeed = 1.2f;
	float m_alpha = m_opaqueAlpha;
	
	//used to have a delay (after fade in and before fade out) for how long the overlay remains at maximum opaqueness
	int m_fadeIndex = 0;
	
	float m_opaqueTime = 0.125f;
	float m_opaqueTimer = m_opaqueTime;	
	
	//how long (in seconds) the global delta scalar stays in effect before it gets reset to 1
	float m_deltaScalarDuration = 0.5f;
	float m_deltaScalarTimer = m_deltaScalarDuration;
	float m_deltaScalar = 6.0f;
	
	/**
	 * Three stages: 0 fades in to 0.85 at 2 per second, 1 holds for 0.125 s, and 2 fades out at
	 * 1.2 per second (about 0.71 s), then deactivates.
	 */
	void Logic(float deltaT){
		if(m_active == true){
			//let the real delta always be used in this function - note that deltaT does not need to equal Globals.GetInstance().g_cappedDelta
			deltaT = Globals.GetInstance().g_cappedDelta;
			
			m_deltaScalarTimer += -deltaT;
			
			// After 0.5 s the global delta scalar is written back to 1 on every frame until the
			// overlay deactivates.
			if(m_deltaScalarTimer <= 0.0f){
				Globals.GetInstance().g_deltaScalar = 1.0f;
			}
			
			switch(m_fadeIndex){
			case 0:
				if(m_alpha < m_opaqueAlpha){
					m_alpha += m_fadeInSpeed * deltaT;
					if(m_alpha > m_opaqueAlpha){
						m_alpha = m_opaqueAlpha;
					}				
				}else{
					m_fadeIndex = 1;
				}
				break;
			case 1:				
				if(m_opaqueTimer > 0.0f){
					m_opaqueTimer += -deltaT;
				}else{
					m_fadeIndex = 2;
				}
				break;
			case 2:
				if(m_alpha > 0.0f){
					m_alpha += -m_fadeOutSpeed * deltaT;
					if(m_alpha < 0.0f){
						m_alpha = 0.0f;
					}				
				}else{
					m_active = false;
				}
				break;
			}
		}		
	}
	
	void Activate(){		
		m_active = true;
		m_fadeIndex = 0;
		m_alpha = 0.0f;
		m_opaqueTimer = m_opaqueTime;
		m_deltaScalarTimer = m_deltaScalarDuration;
		Globals.GetInstance().g_deltaScalar = m_deltaScalar;
	}
}

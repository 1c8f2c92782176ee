/*
 * Wraps a sprite that spins at 80 degrees per second and is moved to the given position on every
 * Logic call. ActivateEffect resets it to fade in, hold, then fade out. With the defaults, fading
 * in to full alpha at 8 per second takes 0.125 s. It then holds for 0.3 s and fades out at 1.5 per
 * second in about 0.67 s, after which m_playEffect clears and Render stops drawing it.
 */
package com.badlogic.gdx.Arena;

public class Ability_EffectRing{
	boolean m_playEffect = false;	
	float m_playEffectDuration = 0.3f;	
	float m_playEffectTimer = m_playEffectDuration;	
	float m_effectAlphaFull = 1.0f;
	float m_effectAlpha = 0.0f;
	float m_fadeInSpeed = 8.0f;
	float m_fadeOutSpeed = 1.5f;
	boolean m_fadingIn = true;
	float m_effectRotateSpeed = 80.0f;
	
	/**
	 * These tint the sprite, and each alpha update reapplies them.
	 */
	float m_colourR = 1.0f;
	float m_colourG = 1.0f;
	float m_colourB = 1.0f;
		
	BasicSprite m_effect;			
	
	public Ability_EffectRing(String filename, int x, int y){
		m_effect = new BasicSprite(filename,x,y);		
	}
	
	public Ability_EffectRing(String filename, int x, int y, int frameX, int frameY, int frameWidth, int frameHeight){
		m_effect = new BasicSprite(filename,x,y,frameX,frameY,frameWidth,frameHeight);
	}
	
	public void Logic(float deltaT, float xPos, float yPos){
		if(m_playEffect == true){
			
			m_effect.m_sprite.rotate(m_effectRotateSpeed * deltaT);	
			
			m_effect.SetPosition(xPos,yPos);
			
			if(m_fadingIn == true){
				m_effectAlpha += m_fadeInSpeed * deltaT;
				
				if(m_effectAlpha > m_effectAlphaFull){
					m_effectAlpha = m_effectAlphaFull;
					m_fadingIn = false;
				}
				
				// Colour is only pushed while alpha changes, so during the hold the sprite keeps
				// the last full-alpha colour.
				m_effect.m_sprite.setColor(m_colourR,m_colourG,m_colourB,m_effectAlpha);
			}else{
				//no longer fading in
				m_playEffectTimer += -deltaT;
				
				if(m_playEffectTimer <= 0.0f){
					m_effectAlpha += -m_fadeOutSpeed * deltaT;
					
					if(m_effectAlpha < 0.0f){
						m_effectAlpha = 0.0f;
						m_playEffect = false;
					}
					
					m_effect.m_sprite.setColor(m_colourR,m_colourG,m_colourB,m_effectAlpha);
				}
			}			
		}		
	}
	
	void ActivateEffect(){
		m_playEffect = true;
		m_playEffectTimer = m_playEffectDuration;	
		m_effectAlpha = 0.0f;
		m_fadingIn = true;
	}
	
	public void Render(){
		if(m_playEffect == true){
			m_effect.Render();
		}
	}
}

/*
 * Draws a lethargy marker over one enemy, following that enemy's weapon render position and its
 * rotation each frame. Activate binds the enemy and starts a fade-in at 3 alpha per second, so
 * full opacity takes about 0.33 s. Once the enemy's m_lethargy flag goes false, the same rate
 * fades it out and clears m_active.
 */
package com.badlogic.gdx.Arena;

public class Ability_EffectLethargy extends BasicSprite{
	boolean m_active = false;
	EnemyBase m_affectedEnemy = null;	
	
	float m_alpha = 0.0f;
		
	boolean m_fadingIn = false;
	boolean m_fadingOut = false;
	
	public Ability_EffectLethargy(){		
		super("gameAbilityLethargy",0,0);		
		
		SetScale(Globals.GetInstance().g_graphicsScaleDown);
	}
	
	void Logic(float deltaT){
		
		if(m_active == true){
			
			if(m_fadingIn == true){
				m_alpha += deltaT * 3.0f;
				if(m_alpha > 1.0f){
					m_fadingIn = false;
					m_alpha = 1.0f;
				}
			}
			if(m_fadingOut == true){
				m_alpha += -deltaT * 3.0f;
				if(m_alpha < 0.0f){
					m_alpha = 0.0f;
					m_active = false;
				}
			}			
			m_sprite.setColor(1.0f,1.0f,1.0f,m_alpha);
			
			if(m_affectedEnemy != null){
				SetPosition(m_affectedEnemy.m_weapon.m_renderPosX,m_affectedEnemy.m_weapon.m_renderPosY);
				SetRotation(m_affectedEnemy.GetRotation());
				
				// The m_fadingOut check makes the switch happen once, and it never turns back on
				// while fading out.
				if(m_affectedEnemy.m_lethargy == false && m_fadingOut == false){
					m_fadingOut = true;
				}
			}
		}
	}
	
	@Override
	void Render(){
		if(m_active == true){
			if(m_affectedEnemy != null){
				// Enemies whose m_entityIndex is 204 are tracked but the marker is not drawn for
				// them.
				if(m_affectedEnemy.m_entityIndex != 204){
					super.Render();
				}
			}else{
				super.Render();
			}			
		}
	}
	
	void Activate(EnemyBase affectedEnemy){
		m_affectedEnemy = affectedEnemy;
		m_alpha = 0.0f;
		m_fadingIn = true;
		m_fadingOut = false;
		m_active = true;
	}
}

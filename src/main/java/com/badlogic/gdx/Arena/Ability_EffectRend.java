/*
 * Makes a slash sprite attached to the caster at distance 54 that sweeps at 375 degrees per
 * second, turning left or right as m_swipeLeft says. After Activate, Logic fades it in at 4.5
 * alpha per second, which takes about 0.22 s. Then it counts down m_slashDuration before fading
 * out, and m_active clears when alpha reaches zero. On a separate clock, 0.1 s after Activate, it
 * makes a single damage pass over the enemies.
 */
package com.badlogic.gdx.Arena;

public class Ability_EffectRend extends BasicSprite{
	boolean m_active = false;	
	float m_alphaMax = 1.0f;
	float m_alphaCurrent = 0.0f;
	
	boolean m_swipeLeft = true;
	
	float m_fadeInSpeed = 2.0f;
	float m_fadeOutSpeed = 2.0f;
	
	/**
	 * Activate restores this value because the sweep keeps changing m_attachmentRotationOffset.
	 */
	float m_originalRotation = 0.0f;	//save the original rotation to reset to, for when the slice gets reused
	
	boolean m_fadingIn = false;
	boolean m_fadingOut = false;
	
	boolean m_appliedDamage = false;
	
	float m_slashDuration = 0.2f;
	float m_damageApplicationCooldown = 0.1f;
	float m_damageApplicationTimer = m_damageApplicationCooldown;
	float m_slashTimer = m_slashDuration;
		
	AvatarBase m_caster = null;
	
	float m_damageMultiplier = 0.75f;
	
	public Ability_EffectRend(String filename, AvatarBase caster, float rotationOffset){
		super(filename,0,0);
		
		SetAttachment(caster,54.0f, rotationOffset);
		
		m_faceParent = true;
		
		m_originalRotation = rotationOffset;
		
		m_caster = caster;
	}
	
	void Logic(float deltaT){		
		if(m_active == true){			
			
			if(m_fadingIn == true){
				if(m_alphaCurrent <= 1.0f){
					m_alphaCurrent += 4.5f * deltaT;
					if(m_alphaCurrent > 1.0f){
						m_alphaCurrent = 1.0f;
						m_fadingIn = false;
					}
				}
			}else{
				// The slash timer only runs once fade-in has ended, so the visible slash lasts
				// roughly 0.22 s of fade-in, plus 0.2 s of hold, plus the fade-out.
				m_slashTimer += -deltaT;
				
				if(m_slashTimer <= 0.0f){
					if(m_fadingOut == false){
						m_fadingOut = true;
					}
				}
			}
			
			if(m_appliedDamage == false){
				m_damageApplicationTimer += -deltaT;
				
				if(m_damageApplicationTimer <= 0.0f){
					
					EnemyBase []enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
					
					for(int i = 0; i < enemies.length; i++){
						//only apply the damage to alive enemies (it's possible enemies were killed before the damage application cooldown timer ran out)
						if(enemies[i].m_dead == false){
							if(Z_Helper.GetInstance().IsObjectWithinReach(m_caster.GetX(), m_caster.GetY(), enemies[i].GetX(), enemies[i].GetY(), enemies[i].m_circle.radius, 70.0f) == true){
								
								// Only enemies within 90 degrees of the caster's facing are hit,
								// and they must also be inside a reach of 70 plus their own circle
								// radius.
								if(Z_Helper.GetInstance().GetRotationToObject(m_caster.GetX(), m_caster.GetY(), enemies[i].GetX(), enemies[i].GetY(), m_caster.GetRotation()) < 90.0f){
									
									// The damage is cut to an int when passed on, so a derived
									// damage of 30 gives 30 * 0.75 = 22.5, and 22 is dealt.
									float damage = m_caster.GetDerivedDamageDone() * m_damageMultiplier;
									enemies[i].TakeHit((int)damage, m_caster, m_caster.m_threatIndex,true);
								}								
							}
							
						}
					}
					
					// This is set even if no enemy was hit, so each activation gets only one
					// damage pass.
					m_appliedDamage = true;
				}
			}
			
			if(m_fadingOut == true){
				if(m_alphaCurrent > 0.0f){
					m_alphaCurrent += -4.5f * deltaT;
					if(m_alphaCurrent <= 0.0f){
						m_alphaCurrent = 0.0f;
						m_active = false;
					}
				}
			}
						
			if(m_swipeLeft == true){
				m_attachmentRotationOffset += -375.0f * deltaT;
			}else{
				m_attachmentRotationOffset += 375.0f * deltaT;
			}
		}		
	}
	
	@Override
	void Render(){
		m_sprite.setColor(1,1,1,m_alphaCurrent);
		
		super.Render();
	}	
	
	void Activate(){		
		m_fadingIn = true;
		m_fadingOut = false;
		m_appliedDamage = false;
		m_alphaCurrent = 0.0f;
		m_damageApplicationTimer = m_damageApplicationCooldown;
		m_slashTimer = m_slashDuration;
		
		m_attachmentRotationOffset = m_originalRotation;
		
		m_active = true;
	}
}

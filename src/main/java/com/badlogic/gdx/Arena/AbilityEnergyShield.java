package com.badlogic.gdx.Arena;

/**
 * Gives the heal target a shield worth m_shieldPercentage of its max health. Five orbs show how
 * much of the shield remains, and only one avatar holds the shield at a time.
 */
public class AbilityEnergyShield extends BaseAbility
{
	boolean m_active = false; //determines if ability is turned on (being rendered, effect on avatar, etc)
	AvatarBase m_healTarget = null;
	int m_numShieldOrbs = 5;
	
	float m_shieldPercentage = 0.25f;
	int m_shieldAmount = 0;
	int m_rotateSpeed = 75;
	
	AvatarBase m_avatarWithShield = null;
	
	BasicSprite[] m_shieldOrb;
	
	boolean[] m_renderOrb;
	
	public AbilityEnergyShield(int in_index, AvatarBase in_caster)
	{
		super(in_index, in_caster);
		m_abilityName = "(energy shield)";
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 1.0f;
		m_effect.m_colourB = 0.0f;
		
		//create orbs
		m_shieldOrb = new BasicSprite[m_numShieldOrbs];
		m_renderOrb = new boolean[m_numShieldOrbs];
		
		int rotationToAdd = 0;
		// The orbs start 72 degrees apart, from 360 / 5 in integer division.
		for(int i = 0; i < m_numShieldOrbs; ++i)
		{
			m_renderOrb[i] = true;
			m_shieldOrb[i] = new BasicSprite("gameAbilityEnergyShield", -200, -200);
			m_shieldOrb[i].m_sprite.rotate(rotationToAdd);
			m_shieldOrb[i].m_baseDistanceOffset = 45.0f;
			
			//add rotation, evently dividing
			rotationToAdd += (360 / m_numShieldOrbs);
		}
		
		m_coolDown = 20.0f;
		m_coolDownTimer = m_coolDown;
	}
	
	//this occurs once a frame
	public void Logic(float in_deltaTime, boolean in_cooldownDone)
	{
		//nothing happens while in tactics mode
		if(Globals.GetInstance().g_tactics == false)
		{
			//need to use ability
			if(m_buffered == true)
			{
				m_buffered = false;
				
				Activate();
				
				super.ActivateGlobalCooldown();
			}
			
			//if active and shield on player - go through and draw it, or turn off if player no longer has shield
			if(m_active == true)
			{
				//check if the player with the shield is still alive
				AvatarBase[] avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
				// Rescans the 4 slots every frame. The ability ends when no living avatar has
				// m_energyShield, and the last match wins.
				m_avatarWithShield = null;
				for(int index = 0; index < 4; ++index)
				{
					if(avatars[index] != null)
					{
						if(avatars[index].m_energyShield == true && avatars[index].m_dead == false)
						{
							m_avatarWithShield = avatars[index];
						}
					}
				}
				
				if(m_avatarWithShield != null)
				{
					//determine how many shield orbs to render
					float percentageShieldRemaining = (float)m_avatarWithShield.m_energyShieldHealth / (float)m_shieldAmount;
					float lifePerOrb = 1.0f / (float)m_numShieldOrbs;
					
					float shieldAmount = 0.0f;
					
					for(int i = 0; i < m_numShieldOrbs; ++i)
					{
						if(percentageShieldRemaining >= shieldAmount)
							m_renderOrb[i] = true;
						else
							m_renderOrb[i] = false;
						
						shieldAmount += lifePerOrb;
									
						//update position and rotation of orbs
						m_shieldOrb[i].SetPosition(m_avatarWithShield.GetX(), m_avatarWithShield.GetY());
						// Spins each orb at 75 degrees per second.
						m_shieldOrb[i].m_sprite.rotate(m_rotateSpeed * in_deltaTime);
					}
				}
				else //shutdown, shield complete
				{
					m_active = false;
				}
			}
			
			// The cooldown updates after the shield check.
			super.Logic(in_deltaTime, in_cooldownDone);
		}
	}

	public void Render()
	{
		//render gui for the ability
		super.Render();
	}
	
	void RenderAbilityMisc()
	{
		if(m_active == true)
		{
			for(int i = 0; i < m_numShieldOrbs; ++i)
			{
				//draw
				if(m_renderOrb[i] == true)
				{
					m_shieldOrb[i].Render();
				}
			}
		}
	}
	
	//returns true if ability is used
	public boolean Activate()
	{
		boolean abilityUsed = false;
		
		//check that ability is off cooldown
		if(m_coolDownTimer >= m_coolDown && m_cooldownDone == true)
		{
			//do nothing if there is no target
			if(Globals.GetInstance().g_healTarget != null)
			{
				//if tactics mode, buffer this ability
				if(Globals.GetInstance().g_tactics == true)
				{
					m_caster.ClearSkillBuffers();
					m_buffered = true;
				}
				else
				{
					//remove effect from any other avatar that could have it - there can only be one
					AvatarBase[] avatars = Globals.GetInstance().g_avatarManager.GetAvatars();

					// Clears the shield flag on every avatar, so only the new target holds the
					// shield.
					for(int i = 0; i < 4; ++i)
					{
						if(avatars[i] != null)
						{
							avatars[i].m_energyShield = false;
						}
					}
					
					// A fresh shield shows all the orbs.
					for(int i = 0; i < m_numShieldOrbs; ++i)
					{
						m_renderOrb[i] = true;
					}
					
					Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityEnergyShield, 0.28f);
					
					m_active = true;
					m_healTarget = Globals.GetInstance().g_healTarget;
					// The amount is truncated. For example, max health 300 gives 75, and 299 gives
					// 74.
					m_shieldAmount = (int)((float)m_healTarget.m_maxHealth * m_shieldPercentage);
					m_healTarget.m_energyShieldHealth = m_shieldAmount;
					m_healTarget.m_energyShield = true;
					m_healTarget.StartAffectedByAbility(2);
					
					//this control how much effect there is, and fades it out over its duration
					m_effect.ActivateEffect();
					
					//how long we have been on cooldown, starts from 0.0f
					m_coolDownTimer = 0.0f;
					
					//activate any universal things that all abilities do
					Globals.GetInstance().g_abilityUseOverlay.Activate();
					super.ActivateParent();
				
					abilityUsed = true;
				}
			}
			else
			{
				//output error
				if(Globals.GetInstance().g_screenTimesPressed == 0 && Globals.GetInstance().g_showCooldownError == true)
						Globals.GetInstance().g_messageOutput.RenderText("No heal target selected");
			}
		}
		else //ability is on cooldown
		{
			if(Globals.GetInstance().g_screenTimesPressed == 0 && Globals.GetInstance().g_showCooldownError == true)
					Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
		}
		
		return abilityUsed;
	}
}

package com.badlogic.gdx.Arena;

/**
 * Sets m_dodging on the caster for 5 seconds plus the fade-out, and shows a ring of three sprites
 * orbiting the caster.
 */
public class AbilityDodge extends BaseAbility
{
	//dodge ability
	float m_duration = 5.0f;
	float m_durationTimer = m_duration;
	boolean m_active = false;

	//rendering
	int m_numSprites = 3; //number of sprites to attach together in a ring of shields
	BasicSprite m_invisibleSprite;
	BasicSprite[] m_dodge;
	
	float m_alpha = 1.0f;
	
	//varaibles passed to constructor
	//index - index of the ability
	//caster - a reference to an avatar that uses the ability
	public AbilityDodge(int in_index, AvatarBase in_caster)
	{
		super(in_index, in_caster);
		
		m_coolDown = 19.0f;
		m_coolDownTimer = m_coolDown;
		m_abilityName = "(dodge)";
		
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 1.0f;
		m_effect.m_colourB = 0.0f;
		m_effect.m_effectRotateSpeed = 120.0f;
		
		// The 120-degree step spaces the sprites evenly only while m_numSprites is 3.
		int nextSpriteStartRotation = 0; //used to start the next sprite with a different rotation, 120 degrees after the previous sprite (360 / number of sprites)
		//create the shield
		m_invisibleSprite = new BasicSprite("gameInvisibleSprite", 0, 0);
		m_dodge = new BasicSprite[m_numSprites];

		for(int i = 0; i < m_numSprites; ++i)
		{
			m_dodge[i] = new BasicSprite("gameAbilityDodge", 0, 0);  //TODO:  need new icon/sprite for this
			//attach to m_invisibleSprite and set angle and distance to maintain
			m_dodge[i].SetAttachment(m_invisibleSprite, 42.0f, nextSpriteStartRotation);
			
			m_dodge[i].m_faceParent = true;
			
			nextSpriteStartRotation += 120;
		}
	}
	
	/**
	 * Only passes the position to the base class.
	 */
	void SetPosition(float in_x, float in_y)
	{
		super.SetPosition(in_x, in_y);
	}
	
	//this occurs once a frame
	//deltaTime = time since this method was last called
	//cooldownDone = passed on to the base ability's cooldown update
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
			
			//update the times left on cooldown
			super.Logic(in_deltaTime, in_cooldownDone);
			
			if(m_active == true)
			{
				// The ring's hub follows the caster and spins at 75 degrees per second.
				m_invisibleSprite.SetPosition(m_caster.GetX(), m_caster.GetY());
				m_invisibleSprite.Rotate(75.0f * in_deltaTime);
				
				m_durationTimer -= in_deltaTime;
				if(m_durationTimer <= 0.0f) //dodging stays on until the sprites have faded out
				{					
					// Dodging stays on through the fade at 2 alpha per second, so it lasts about
					// 5.5 seconds in total.
					m_alpha -= 2.0f * in_deltaTime;
					if(m_alpha <= 0.0f)
					{
						m_alpha = 0.0f;
						m_caster.m_dodging = false;
						m_active = false;
					}
				}
				
				// Death ends dodging at once, even in the middle of the fade.
				if(m_caster.m_dead == true)
				{
					m_caster.m_dodging = false;
					m_active = false;
				}
			}
		}
	}
	

	public void Render()
	{
		//render gui for the ability
		super.Render();
	}
	
	void RenderAbilityMiscBottom()
	{
		if(m_active == true)
		{
			for(int i = 0; i < m_numSprites; ++i)
			{
				m_dodge[i].SetColour(1.0f, 1.0f, 1.0f, m_alpha);
				m_dodge[i].Render();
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
			//if tactics mode, buffer this ability
			if(Globals.GetInstance().g_tactics == true)
			{
				m_caster.ClearSkillBuffers();
				m_buffered = true;
			}
			else
			{
				Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityEnergyShield, 0.28f);
				
				//this control how much effect there is, and fades it out over its duration
				m_effect.ActivateEffect();
				
				//how long we have been on cooldown, starts from 0.0f
				m_coolDownTimer = 0.0f;
				// A recast restarts the duration and makes the ring fully opaque again.
				m_durationTimer = m_duration;
				
				m_alpha = 1.0f;
				
				m_caster.m_dodging = true;
				
				//activate any universal things that all abilities do
				super.ActivateParent();
					
				m_active = true;
				
				Globals.GetInstance().g_abilityUseOverlay.Activate();
			
				abilityUsed = true;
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

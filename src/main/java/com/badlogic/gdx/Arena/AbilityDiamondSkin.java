package com.badlogic.gdx.Arena;

/**
 * Puts a spinning ring of three sprites on the heal target for m_duration seconds and sets
 * m_divineTouched on that target. Only one avatar holds the flag at a time.
 */
public class AbilityDiamondSkin extends BaseAbility
{
	//rendering
	BasicSprite m_invisibleSprite;
	BasicSprite[] m_dodge;
	
	//diamond skin effect
	boolean m_active = false; //determines if ability is turned on (being rendered, effect on avatar, etc)
	AvatarBase m_healTarget = null;
	float m_duration = 3.0f;
	float m_durationTimer = m_duration;
	float m_alpha = 0.0f;
	boolean m_fadingIn = false;
	
	int m_numSprites = 3; //number of sprites to attach together in a ring of shields
	
	//varaibles passed to constructor
	//index - index of the ability
	//caster - a reference to an avatar that uses the ability
	public AbilityDiamondSkin(int in_index, AvatarBase in_caster)
	{
		super(in_index, in_caster);
		m_abilityName = "(diamond skin)";
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 1.0f;
		m_effect.m_colourB = 0.0f;
		
		m_coolDown = 20.0f;
		m_coolDownTimer = m_coolDown;
		
		//create the dodge ring
		int nextSpriteStartRotation = 0; //used to start the next sprite with a different rotation, 120 degrees after the previous sprite (360 / number of sprites)
		m_invisibleSprite = new BasicSprite("gameInvisibleSprite", 0, 0);
		m_dodge = new BasicSprite[m_numSprites];
		
		for(int i = 0; i < m_numSprites; ++i)
		{
			m_dodge[i] = new BasicSprite("gameAbilityInvulnerability", 0, 0);  //TODO:  need new icon/sprite for this
			m_dodge[i].SetScale(Globals.GetInstance().g_graphicsScaleDown);
			
			//attach to m_invisibleSprite and set angle and distance to maintain
			m_dodge[i].SetAttachment(m_invisibleSprite, 42.0f, nextSpriteStartRotation);
			
			m_dodge[i].m_faceParent = true;
			
			nextSpriteStartRotation += 120;
		}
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
			
			if(m_active == true)
			{
				// m_healTarget is always set before m_active becomes true. The invisible sprite is
				// the hub the ring orbits, and it spins at 75 degrees per second.
				m_invisibleSprite.SetPosition(m_healTarget.GetX(), m_healTarget.GetY());
				m_invisibleSprite.Rotate(75.0f * in_deltaTime);
				
				//fade in to full strength
				if(m_fadingIn == true)
				{
					// Fades in at 6 alpha per second, which reaches full strength after about 0.17
					// seconds.
					m_alpha += 6.0f * in_deltaTime;
					if(m_alpha >= 1.0f)
					{
						m_alpha = 1.0f;
						m_fadingIn = false;
					}
				}
				
				m_durationTimer -= in_deltaTime;
				// After 3 seconds the ring fades out at 5 alpha per second, about 0.2 seconds. The
				// flag is cleared only when alpha reaches 0.
				if(m_durationTimer <= 0.0f)
				{		
					m_alpha -= 5.0f * in_deltaTime;
					
					if(m_alpha <= 0.0f)
					{
						m_alpha = 0.0f;
						
						if(m_healTarget != null)
							m_healTarget.m_divineTouched = false;
						
						m_active = false;
					}
				}
			}
			
			//update the times left on cooldown
			super.Logic(in_deltaTime, in_cooldownDone);
		}
	}
	

	public void Render()
	{
		//render gui for the ability
		super.Render();
	}
	
	void RenderAbilityMiscBottom()
	{
		// The ring is hidden while the target is dead, but the timers keep running.
		if(m_active == true && m_healTarget.m_dead == false)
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

					// Walks the 4 avatar slots. An empty slot is null and is skipped.
					for(int i = 0; i < 4; ++i)
					{
						if(avatars[i] != null)
						{
							avatars[i].m_divineTouched = false;
						}
					}
					Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityDeathMark, 0.55f);
					
					// Alpha starts at 0 so that the ring fades in instead of popping in.
					m_alpha = 0.0f;
					
					m_active = true;
					m_durationTimer = m_duration;
					m_fadingIn = true;
					m_healTarget = Globals.GetInstance().g_healTarget;
					m_healTarget.m_divineTouched = true;
					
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
				// The missing-target message uses the same conditions as the cooldown message.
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

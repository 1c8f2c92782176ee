/*
 * For 8 seconds, registers the caster as g_sacrificeCaster and draws a ring of eight blood sprites
 * spinning around the caster. Activate checks the cooldown, sets the global, and marks the other
 * avatars in the first four slots as affected; in tactics mode it only buffers the request. Logic
 * keeps the ring centred on the caster and turning at 75 degrees per second. After the duration it
 * fades the ring out over 0.5 s and clears the global, and the caster's death clears it at once.
 */
package com.badlogic.gdx.Arena;

public class AbilitySacrifice extends BaseAbility
{
	float m_duration;
	float m_durationTimer;
	
	BasicSprite[] m_blood;
	int m_numSprites;
	
	/**
	 * Acts as a moving, rotating anchor: each blood sprite is attached to it at distance 42, so
	 * turning the anchor swings the whole ring.
	 */
	BasicSprite m_invisibleSprite;
	
	float m_alpha;
	
	boolean m_active;
	
	public AbilitySacrifice(int index, AvatarBase entityCaster) 
	{
		super(index, entityCaster);
		
		m_active = false;
		
		m_numSprites = 8;
		
		m_alpha = 1.0f;
		
		m_duration = 8.0f;
		m_durationTimer = m_duration;
		
		
		m_coolDown = 18.0f;
		m_coolDownTimer = m_coolDown;
		
		m_abilityName = "(sacrifice)";
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 1.0f;
		m_effect.m_colourB = 0.0f;
		
		m_effect.m_effectRotateSpeed = 120.0f;
		
		m_invisibleSprite = new BasicSprite("gameInvisibleSprite", 0, 0);
		
		m_blood = new BasicSprite[m_numSprites];
		
		// Steps of 45 degrees place the eight sprites evenly, from 0 to 315.
		int angle = 0;
		for(int i = 0; i < m_numSprites; i++)
		{
			m_blood[i] = new BasicSprite("gameAbilitySacrifice", 0, 0);
			m_blood[i].SetAttachment(m_invisibleSprite, 42.0f, angle);
			angle += 45;
		}
	}
	
	void SetPosition(float x, float y)
	{
		super.SetPosition(x, y);
	}
	
	public void Logic(float deltaT, boolean cooldownDone)
	{
		if(Globals.GetInstance().g_tactics == false)
		{
			if(m_buffered == true)
			{
				m_buffered = false;
				Activate();
				super.ActivateGlobalCooldown();
			}
			
			super.Logic(deltaT, cooldownDone);
			
			if(m_active == true)
			{
				m_invisibleSprite.SetPosition(m_caster.GetX(), m_caster.GetY());
				m_invisibleSprite.Rotate(75.0f * deltaT);
				
				// Duration
				m_durationTimer -= deltaT;
				if(m_durationTimer <= 0.0f)
				{
					// Alpha falls at 2 per second, so a full 1.0 fades out in 0.5 s before the
					// global is cleared.
					m_alpha -= 2.0f * deltaT;
					
					if(m_alpha <= 0.0f)
					{
						m_alpha = 0.0f;
						
						Globals.GetInstance().g_sacrificeCaster = null;
						
						m_active = false;
					}
				}
				
				// The caster's death clears the global and hides the ring immediately, skipping
				// the fade.
				if(m_caster.m_dead == true)
				{
					Globals.GetInstance().g_sacrificeCaster = null;
					
					m_active = false;
				}
			}
		}
	}
	
	public void Render()
	{
		super.Render();
	}
	
	void RenderAbilityMiscBottom()
	{
		if(m_active == true)
		{
			for(int i = 0; i < m_numSprites; i++)
			{
				// The current alpha is applied on every draw, so the fade shows without any extra
				// state.
				m_blood[i].SetColour(1.0f, 1.0f, 1.0f, m_alpha);
				m_blood[i].Render();
			}
		}
	}
	
	public boolean Activate()
	{
		boolean activated = false;
		
		if(m_coolDownTimer >= m_coolDown && m_cooldownDone == true)
		{
			if(Globals.GetInstance().g_tactics == false)
			{	
				Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilitySacrifice, 0.45f);
				
				m_effect.ActivateEffect();
				
				m_coolDownTimer = 0.0f;
				
				m_durationTimer = m_duration;
				
				m_alpha = 1.0f;
				
				Globals.GetInstance().g_sacrificeCaster = m_caster;
				
				AvatarBase[] avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
				// The first four avatar slots are read; empty slots and the caster are skipped,
				// and the others are marked with effect type 2.
				for(int i = 0; i < 4; i++)
				{
					if(avatars[i] != null)
					{
						if(avatars[i] != m_caster)
						{
							avatars[i].StartAffectedByAbility(2);
						}
					}
				}
				
				super.ActivateParent();
				
				m_active = true;
				
				Globals.GetInstance().g_abilityUseOverlay.Activate();
				
				activated = true;
			}
			else
			{
				m_caster.ClearSkillBuffers();
				m_buffered = true;
			}
		}
		else
		{
			if(Globals.GetInstance().g_screenTimesPressed == 0 && Globals.GetInstance().g_showCooldownError == true)	
			{
				Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
			}
		}		
		
		return activated;
	}
}

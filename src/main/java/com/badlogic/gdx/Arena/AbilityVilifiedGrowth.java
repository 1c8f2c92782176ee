/*
 * Places a growth effect on the caster's target for a fixed time and marks that target through its
 * m_vilifiedGrowth flag. Activate needs a target. Outside tactics mode it moves the flag from any
 * previous victim to the new one and starts a fade-in; in tactics mode it only buffers the request
 * for Logic to fire later. Logic keeps three sprites circling the target, fades them in, counts
 * down the duration and fades them out, then clears the flag and forgets the target.
 * RenderAbilityMiscBottom draws the sprites only while the effect is active and the target is
 * alive.
 */
package com.badlogic.gdx.Arena;

public class AbilityVilifiedGrowth extends BaseAbility
{
	float m_duration = 4.f;
	float m_durationTimer = m_duration;

	GameEntityBase m_vilifiedTarget = null;

	float m_alpha = 0.f;
	boolean m_fadingIn = false;
	int m_numSprites = 3;
	boolean m_active = false;

	BasicSprite m_invisibleSprite;
	BasicSprite[] m_growth;

	public AbilityVilifiedGrowth( int _id, AvatarBase _caster)
	{
		super(_id, _caster);

		m_abilityName = "(vilified growth)";

		m_effect.m_colourR = 0.f;
		m_effect.m_colourG = 1.f;
		m_effect.m_colourB = 0.f;

		m_coolDown = 19.f;
		m_coolDownTimer = m_coolDown;

		int rotationOffset = 0;

		m_invisibleSprite = new BasicSprite("gameInvisibleSprite", 0, 0);

		m_growth = new BasicSprite[m_numSprites];

		// Three sprites are placed 120 degrees apart, 42 units from the pivot that Logic moves
		// onto the target. Each is scaled by the global graphics scale-down factor.
		for(int counter = 0; counter < m_numSprites; counter++)
		{
			m_growth[counter] = new BasicSprite("gameAbilityVilifiedGrowth", 0, 0);
			m_growth[counter].SetScale(Globals.GetInstance().g_graphicsScaleDown);
			m_growth[counter].SetAttachment(m_invisibleSprite, 42.f, rotationOffset);
			m_growth[counter].m_faceParent = true;
			rotationOffset += 120;
		}
	}

	public void Logic(float _elapsed, boolean _cooldownDone)
	{
		if(!Globals.GetInstance().g_tactics)
		{
			if(m_buffered == true)
			{
				m_buffered = false;
				Activate();
				super.ActivateGlobalCooldown();
			}

			super.Logic(_elapsed, _cooldownDone);

			// Without a target there is nothing to follow, so the effect is simply switched off.
			if((m_active == true) && (m_vilifiedTarget != null))
			{
				m_invisibleSprite.SetPosition(m_vilifiedTarget.GetX(), m_vilifiedTarget.GetY());
				m_invisibleSprite.Rotate(75.f * _elapsed);

				if(m_fadingIn == true)
				{
					// At 6 per second, the fade-in from 0 takes about 0.17 seconds. It runs
					// alongside the 4 second countdown rather than delaying it.
					m_alpha += 6.f * _elapsed;
					if(m_alpha >= 1.f)
					{
						m_alpha = 1.f;
						m_fadingIn = false;
					}
				}

				m_durationTimer -= _elapsed;
				if(m_durationTimer < 0.f)
				{
					// Start fading out
					m_alpha -= 5.f * _elapsed;
					if(m_alpha <= 0.f)
					{
						// All done!
						m_alpha = 0.f;
						m_vilifiedTarget.m_vilifiedGrowth = false;
						m_vilifiedTarget = null;
						m_active = false;
					}
				}
			}
			else
			{
				m_active = false;
			}
		}
	}

	public void Render()
	{
		super.Render();	
	}

	void RenderAbilityMiscBottom()
	{
		if((m_active == true) && (m_vilifiedTarget.m_dead == false))
		{
			for(int counter = 0; counter < m_numSprites; counter++)
			{
				m_growth[counter].SetColour(1.f, 1.f, 1.f, m_alpha);
				m_growth[counter].Render();
			}
		}
	}

	public boolean Activate() 
	{
		boolean activated = false;

		if((m_coolDownTimer >= m_coolDown) && (m_cooldownDone == true))
		{
			if(m_caster.m_target != null)
			{
				if(Globals.GetInstance().g_tactics == true)
				{
					m_caster.ClearSkillBuffers();
					m_buffered = true;
				}
				else
				{
					Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityVillifiedGrowth, 0.5f);
		
					m_effect.ActivateEffect();
		
					m_coolDownTimer = 0.f;
					m_durationTimer = m_duration;
		
					// Clearing the old victim's flag first means only one enemy stays marked when
					// the ability is recast on a new target.
					if(m_vilifiedTarget != null)
					{
						m_vilifiedTarget.m_vilifiedGrowth = false;
					}
		
					m_caster.m_target.m_vilifiedGrowth = true;
					m_vilifiedTarget = m_caster.m_target;
					m_vilifiedTarget.StartAffectedByAbility(2);
		
					m_alpha = 0.f;
					m_fadingIn = true;
		
					m_active = true;
		
					Globals.GetInstance().g_abilityUseOverlay.Activate();
		
					super.ActivateParent();
		
					activated = true;
				}
			}
			else
			{
				// Need a target if you're wanting to impose a vilified growth!
				Globals.GetInstance().g_messageOutput.RenderText("No target selected");
			}
		}
		else
		{
			if((Globals.GetInstance().g_screenTimesPressed == 0) && (Globals.GetInstance().g_showCooldownError == true))
			{
				Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
			}
		}

		return activated;
	}
}

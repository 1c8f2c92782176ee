/*
 * Runs a timed ability that, once activated, fires four alternating slash effects 0.3 seconds
 * apart and then returns control to the caster. Activate checks the cooldown. In tactics mode it
 * only clears the caster's skill buffers and sets m_buffered, so the next non-tactics Logic call
 * replays the activation and starts the global cooldown. While m_active is set, Logic counts the
 * slashes, updates both effects, and ends the ability once both effects are inactive or the caster
 * dies. The caster's m_rend flag and m_autoCooldownTimer are set on activation and restored when
 * the ability finishes.
 */
package com.badlogic.gdx.Arena;

public class AbilityRend extends BaseAbility
{
	boolean m_active;
	
	/**
	 * Index 0 is the left swipe built at 120 and index 1 the right swipe at -120; Logic alternates
	 * between them, starting with index 0.
	 */
	Ability_EffectRend[] m_slashAttacks;
	int m_timesSlashedMax;
	int m_timesSlashed;
	float m_slashIntervalCooldown;
	float m_slashIntervalTimer;
	boolean m_slashingLeft;
	
	public AbilityRend(int index, AvatarBase entityCaster)
	{
		super(index, entityCaster);
		
		m_active = false;
		
		m_timesSlashedMax = 4;
		m_timesSlashed = 0;
		
		m_slashIntervalCooldown = 0.3f;
		m_slashIntervalTimer = 0.0f;
		m_slashingLeft = true;
		
		m_abilityName = "(rend)";
		
		m_coolDown = 13.000f;
		m_coolDownTimer = m_coolDown;
		
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 0.3f;
		m_effect.m_colourB = 0.3f;
		
		m_slashAttacks = new Ability_EffectRend[2];
		
		m_slashAttacks[0] = new Ability_EffectRend("gameAbilityRend", entityCaster, 120);
		m_slashAttacks[1] = new Ability_EffectRend("gameAbilityRend", entityCaster, -120);
		// The second effect is marked as a non-left swipe and its sprite is mirrored horizontally,
		// so it reads as the opposite stroke of the first.
		m_slashAttacks[1].m_swipeLeft = false;
		m_slashAttacks[1].m_sprite.flip(true, false);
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
				if(m_timesSlashed < m_timesSlashedMax)
				{
					// Activate zeroes this timer, so the first slash fires on the first active
					// frame and the rest follow every 0.3 s; four slashes span about 0.9 s.
					m_slashIntervalTimer -= deltaT;
					if(m_slashIntervalTimer <= 0.0f)
					{
						if(m_slashingLeft == true)
						{
							m_slashAttacks[0].Activate();
							m_slashingLeft = false;
						}
						else
						{
							m_slashAttacks[1].Activate();
							m_slashingLeft = true;
						}
						
						m_slashIntervalTimer = m_slashIntervalCooldown;
						
						m_timesSlashed++;
					}
				}
				else if(m_slashAttacks[0].m_active == false && m_slashAttacks[1].m_active == false)
				{
					// This is reached only after all four slashes are issued and both effects have
					// finished; the caster's m_autoCooldownTimer then drops to half of
					// m_autoCooldown.
					m_caster.m_autoCooldownTimer = m_caster.m_autoCooldown / 2.0f;
					m_caster.m_rend = false;
					m_active = false;
				}
				
				// Both effects are updated on every active frame, so one can finish its swing
				// while the other starts.
				m_slashAttacks[0].Logic(deltaT);
				m_slashAttacks[1].Logic(deltaT);
				
				// Death ends the ability and clears m_rend at once, without the
				// m_autoCooldownTimer reset done on a normal finish.
				if(m_caster.m_dead == true)
				{
					m_caster.m_rend = false;
					m_active = false;
				}
			}
		}
	}
	
	public void Render()
	{
		super.Render();
		
		
	}
	
	void RenderAbilityMiscTop()
	{
		if(m_active == true)
		{
			m_slashAttacks[0].Render();
			m_slashAttacks[1].Render();
		}
	}
	
	public boolean Activate()
	{
		boolean activated = false;
		
		if(m_coolDownTimer >= m_coolDown && m_cooldownDone == true)
		{
			if(Globals.GetInstance().g_tactics == true)
			{
				m_caster.ClearSkillBuffers();
				m_buffered = true;
			}
			else
			{	
				Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityRend, 1.0f);
				
				// The caster's m_autoCooldownTimer is held at a large value while the rend runs
				// and is set back to half the cooldown when the rend ends.
				m_caster.m_autoCooldownTimer = 100.0f;
				
				m_effect.ActivateEffect();
				
				m_coolDownTimer = 0.0f;
				
				m_slashingLeft = true;
				m_timesSlashed = 0;
				
				m_caster.m_rend = true;
				
				m_slashIntervalTimer = 0.0f;
				
				Globals.GetInstance().g_abilityUseOverlay.Activate();
				
				super.ActivateParent();
				
				m_active = true;
				
				activated = true;
			}
		}
		else
		{
			// The not-ready message appears only when g_screenTimesPressed is 0 and
			// g_showCooldownError is set.
			if(Globals.GetInstance().g_screenTimesPressed == 0 && Globals.GetInstance().g_showCooldownError == true)	
			{
				Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
			}
		}
		return activated;
	}

}

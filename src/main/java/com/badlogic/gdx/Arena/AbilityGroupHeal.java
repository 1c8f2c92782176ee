package com.badlogic.gdx.Arena;

/**
 * Instant heal on every group member, scaled from the caster's derived damage.
 */
public class AbilityGroupHeal extends BaseAbility
{
	float 
		m_healPower;
	
	public AbilityGroupHeal(int nAbilityIndex, AvatarBase pCaster) 
	{
		super(nAbilityIndex, pCaster);
		this.m_healPower = 1.85f; 
		m_abilityName = "(group heal)";

		m_effect.m_colourR = 0.0f;
		m_effect.m_colourG = 1.0f;
		m_effect.m_colourB = 0.0f;

		// Cool down
		m_coolDown = 13.0f;
		m_coolDownTimer = m_coolDown;
	}

	public void Logic(float fDeltaT, boolean bCooldownDone)
	{
		if(Globals.GetInstance().g_tactics == false)
		{
			// Activate skill if buffered
			if(m_buffered == true)
			{
				m_buffered = false;
				Activate();
				super.ActivateGlobalCooldown();
			}

			super.Logic(fDeltaT, bCooldownDone);
		}
	}
	
	public void Render()
	{
		super.Render();
	}
	
	public boolean Activate()
	{
		boolean bActivated = false;

		// Check if the ability is off cooldown
		if(m_coolDownTimer >= m_coolDown && m_cooldownDone==true)
		{
			if(Globals.GetInstance().g_tactics == false)
			{
				// Only the first four slots are read, and null slots are skipped.
				AvatarBase[] Avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
	
				// Heal the group
				for(int i=0; i<4; i++)
				{
					// Heal each avatar in the group
					if(Avatars[i]!=null) Avatars[i].TakeHeal((int)((m_caster.GetDerivedDamageDone() * this.m_healPower)));

					// Add ability effects to all group heal targets
					if(Avatars[i]!=m_caster)
					{
						// The caster is healed but gets no affected-by-ability marker. Heal
						// example: derived damage 100 × 1.85 = 185, truncated to int.
						if(Avatars[i]!=null) Avatars[i].StartAffectedByAbility(1);
					}
				}
	
				// Play ability sound
				Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityGroupHeal, 0.38f);
	
				// Emitt particle effect
				m_effect.ActivateEffect();
	
				// Reset the timer for the skill
				m_coolDownTimer = 0.0f;	

				// Show ability good usage overlay
				Globals.GetInstance().g_abilityUseOverlay.Activate();

				super.ActivateParent();
	
				bActivated = true;
			}
			else
			{
				// Other buffered skills are cleared so only this one fires when Logic runs after
				// tactics.
				m_caster.ClearSkillBuffers();

				// Buffer the skill
				m_buffered = true;
			}
		}
		else
		{
			if(Globals.GetInstance().g_screenTimesPressed == 0)
			{
				// Output ability is not ready yet
				if(Globals.GetInstance().g_showCooldownError == true)
				{
					Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
				}
			}
		}

		return bActivated;
	}
}

/*
 * Binds the caster to its current target and, while the caster keeps that target, stacks a bonus
 * onto the caster's m_unholyBondMultiplier. Activate needs a target that is not already bonded; it
 * marks that target bonded and resets the stack. In tactics mode Activate only buffers the
 * request, which Logic fires once tactics mode ends. Logic then adds one stack at fixed intervals
 * and pulses the ring sprites. It ends the bond, clearing the target's flag and the multiplier,
 * when the target changes or the caster dies. One ring sprite is drawn per stack applied.
 */
package com.badlogic.gdx.Arena;

public class AbilityUnholyBond extends BaseAbility
{
	float m_applicationCooldown = 2.f;
	float m_applicationTimer = 0.f;

	int m_maxApplications = 5;
	int m_numApplications = 0;
	/**
	 * Five stacks of 0.06 cap the multiplier at 0.30. The first stack lands on the first frame and
	 * the rest follow 2 seconds apart, so the cap is reached after about 8 seconds.
	 */
	float m_damageToAddPerApplication = 0.06f;

	GameEntityBase m_bondTarget = null;

	int m_numSprites = 5;
	boolean m_scalingUp = true;
	boolean m_active = false;

	BasicSprite m_invisibleSprite;
	BasicSprite[] m_bondSprites;

	public AbilityUnholyBond( int _id, AvatarBase _caster)
	{
		super(_id, _caster);

		m_coolDown = 16.f;
		m_coolDownTimer = m_coolDown;

		m_abilityName = "(unholy bond)";

		m_effect.m_colourR = 1.f;
		m_effect.m_colourG = 0.3f;
		m_effect.m_colourB = 0.3f;

		m_invisibleSprite = new BasicSprite("gameInvisibleSprite", 0, 0);

		m_bondSprites = new BasicSprite[m_numSprites];
		float rotationAmount = 180.f;

		// Five sprites placed 72 degrees apart, starting at 180, make a full ring 47 units from
		// the pivot, and each sprite faces the pivot.
		for(int counter = 0; counter < m_numSprites; counter++)
		{
			m_bondSprites[counter] = new BasicSprite("gameAbilityUnholyBond", 0, 0);
			m_bondSprites[counter].SetAttachment(m_invisibleSprite, 47.f, rotationAmount);
			m_bondSprites[counter].m_faceParent = true;
			rotationAmount += 72.f;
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

			if(m_active == true)
			{
				m_invisibleSprite.SetPosition(m_caster.GetX(), m_caster.GetY());
				// The first sprite's scale serves as the shared pulse value, so every visible
				// sprite below is set to the same size.
				float currentSize = m_bondSprites[0].GetScaleX();

				if(m_scalingUp == true)
				{
					// Size moves by 1/3.5 per second between 0.95 and 1.1, so each half of the
					// pulse takes about 0.53 seconds (0.15 × 3.5).
					currentSize += _elapsed / 3.5f;
					if(currentSize > 1.1f)
					{
						currentSize = 1.1f;
						m_scalingUp = !m_scalingUp;
					}
				}
				else
				{
					currentSize -= _elapsed / 3.5f;
					if(currentSize < 0.95f)
					{
						currentSize = 0.95f;
						m_scalingUp = !m_scalingUp;
					}
				}

				// Only the sprites for stacks already applied are scaled, which matches what
				// RenderAbilityMiscBottom draws.
				for(int counter = 0; counter < m_numApplications; counter++)
				{
					m_bondSprites[counter].SetScale(currentSize);
				}

				// Alright, are we applying or not?
				if((m_caster.m_target != null) && (m_caster.m_target == m_bondTarget))
				{
					if(m_numApplications < m_maxApplications)
					{
						m_applicationTimer -= _elapsed;
						if(m_applicationTimer <= 0.f)
						{
							m_caster.m_unholyBondMultiplier += m_damageToAddPerApplication;
							m_applicationTimer = m_applicationCooldown;
							m_numApplications++;
						}
					}
				}
				else
				{
					// This branch covers both a cleared target and a switch to another one. In
					// either case the stack is dropped and the old target can be bonded again.
					if((m_bondTarget != null) && (m_caster.m_target != m_bondTarget))
					{
						m_bondTarget.m_unholyBonded = false;
					}

					m_caster.m_unholyBondMultiplier = 0.f;
					m_active = false;
				}

				// Caster death ends the bond the same way as losing the target does.
				if(m_caster.m_dead == true)
				{
					if(m_bondTarget != null)
					{
						m_bondTarget.m_unholyBonded = false;
					}

					m_caster.m_unholyBondMultiplier = 0.f;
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
		if(m_active)
		{
			for(int counter = 0; counter < m_numApplications; counter++)
			{
				m_bondSprites[counter].Render();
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
				if(m_caster.m_target.m_unholyBonded == false)
				{
					if(Globals.GetInstance().g_tactics)
					{
						m_caster.ClearSkillBuffers();
						m_buffered = true;
					}
					else
					{
						Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityUnholyBond, 0.33f);
			
						m_effect.ActivateEffect();
			
						m_coolDownTimer = 0.f;
						// A zero timer means the first stack is added on the next Logic frame.
						m_applicationTimer = 0.f;
						m_numApplications = 0;
						m_scalingUp = true;
						m_bondTarget = m_caster.m_target;
						m_bondTarget.m_unholyBonded = true;
						m_caster.m_unholyBondMultiplier = 0.f;

						Globals.GetInstance().g_abilityUseOverlay.Activate();
			
						super.ActivateParent();
			
						m_active = true;
			
						activated = true;
					}
				}
				else
				{
					// Gotta pick a new target if you want to re-impose the bond!
					Globals.GetInstance().g_messageOutput.RenderText("Target already bonded");
				}
			}
			else
			{
				// Need a target if you're wanting to impose a bond!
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

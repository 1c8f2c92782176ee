/*
 * Surrounds the caster with a ring of thorn sprites for a fixed time, and sets the caster's
 * m_thorns flag for as long as the ring lasts. Activate either buffers the request during tactics
 * mode or starts the effect at once. Logic fires a buffered request once tactics mode ends. It
 * also moves and spins the ring, and fades the ring out when the timer runs out.
 * RenderAbilityMiscBottom draws the ring only while m_active is true, using the alpha that Logic
 * lowers.
 */
package com.badlogic.gdx.Arena;

public class AbilityThorns extends BaseAbility
{
	float m_duration = 9.f;
	int m_numThorns = 12;
	float m_alpha = 1.f;
	boolean m_active = false;
	/**
	 * This works because field initialisers run in declaration order, so m_duration is already 9
	 * here; Activate resets the timer on each cast anyway.
	 */
	float m_timer = m_duration;
	BasicSprite m_invisibleSprite;
	BasicSprite[] m_thorns;

	public AbilityThorns( int _id, AvatarBase _caster)
	{
		super(_id, _caster);

		m_coolDown = 20.f;
		m_coolDownTimer = m_coolDown;

		m_abilityName = "(thorns)";

		m_effect.m_colourR = 1.f;
		m_effect.m_colourG = 0.3f;
		m_effect.m_colourB = 0.3f;
		m_effect.m_effectRotateSpeed = 120.f;

		m_invisibleSprite = new BasicSprite("gameInvisibleSprite", 0, 0);

		m_thorns = new BasicSprite[m_numThorns];

		float rotationOffset = 0.f;
		float rotationGap = 30.f;

		// Twelve thorns spaced 30 degrees apart cover the full 360 degrees. Each sits 53 units
		// from the invisible pivot that Logic keeps on the caster.
		for(int counter = 0; counter < m_numThorns; counter++)
		{
			m_thorns[counter] = new BasicSprite("gameAbilityThorns", 0, 0);		
			m_thorns[counter].SetAttachment(m_invisibleSprite, 53.f, rotationOffset);
			rotationOffset += rotationGap;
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

			if(m_active)
			{
				m_invisibleSprite.SetPosition(m_caster.GetX(), m_caster.GetY());
				m_invisibleSprite.m_sprite.rotate(40.f * _elapsed);

				m_timer -= _elapsed;

				// Once the 9 second timer runs out, alpha drops by 2 per second, so the ring fades
				// over about half a second before the thorns flag is cleared.
				if(m_timer < 0.f)
				{
					m_alpha -= 2.f * _elapsed;
					if(m_alpha <= 0.f)
					{
						m_alpha = 0.f;
						m_caster.m_thorns = false;
						m_active = false;
					}
				}

				// Caster death ends the effect at once, skipping the fade.
				if(m_caster.m_dead == true)
				{
					m_caster.m_thorns = false;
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
			float rotationOffset = 0.f;
			float rotationGap = 30.f;

			for(int counter = 0; counter < m_numThorns; counter++)
			{
				// Each frame, every thorn's rotation is reset to its own slot angle (0, 30, 60 and
				// so on), using the same spacing as the constructor.
				m_thorns[counter].m_sprite.setColor(1.f, 1.f, 1.f, m_alpha);
				m_thorns[counter].m_sprite.setRotation(rotationOffset);
				rotationOffset += rotationGap;
				m_thorns[counter].Render();
			}
		}
	}

	public boolean Activate() 
	{
		boolean activated = false;

		if((m_coolDownTimer >= m_coolDown) && (m_cooldownDone == true))
		{
			if(Globals.GetInstance().g_tactics)
			{
				m_caster.ClearSkillBuffers();
				m_buffered = true;
			}
			else
			{
				Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityThorns, 0.75f);
	
				m_effect.ActivateEffect();
	
				m_coolDownTimer = 0.f;
				m_alpha = 1.f;
				m_timer = m_duration;
				m_caster.m_thorns = true;
	
				super.ActivateParent();
				m_active = true;
	
				Globals.GetInstance().g_abilityUseOverlay.Activate();
				activated = true;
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

/*
 * Weakens every enemy on screen for a fixed time by setting its m_weakened flag and a damage
 * multiplier, and places a fading marker sprite on each one. Activate refuses when no live enemy
 * is on screen. In tactics mode it buffers the request; otherwise it applies the weakening and
 * restarts the timer. Logic fires a buffered request once tactics mode ends and, when the timer
 * runs out, clears the flag on every enemy that is not dead. RenderAbilityMisc animates the
 * markers with the frame delta, separately from the Logic timer.
 */
package com.badlogic.gdx.Arena;

public class AbilityWeakenSoul extends BaseAbility
{
	float m_duration = 7.f;
	float m_weakenedMultiplier = 0.8f;
	boolean m_active = false;
	float m_durationTimer = m_duration;

	int m_numWeakenSoulSprites = 6;
	float m_weakenSoulAlpha = 1.f;

	BasicSprite[] m_weakenSoulSprite;

	boolean m_renderWeakenSoul[];

	public AbilityWeakenSoul( int _id, AvatarBase _caster)
	{
		super(_id, _caster);

		m_coolDown = 18.f;
		m_coolDownTimer = m_coolDown;

		m_abilityName = "(weaken)";

		m_effect.m_colourR = 1.f;
		m_effect.m_colourG = 1.f;
		m_effect.m_colourB = 0.f;
		m_effect.m_effectRotateSpeed = 120.f;

		m_weakenSoulSprite = new BasicSprite[m_numWeakenSoulSprites];

		// Records which marker sprites belong to enemies hit by the last activation; the sprite at
		// index i follows enemy i.
		m_renderWeakenSoul = new boolean[m_numWeakenSoulSprites];

		for(int counter = 0; counter < m_numWeakenSoulSprites; counter++)
		{
			m_weakenSoulSprite[counter] = new BasicSprite("gameWeakenSoul", 0, 0);
			m_renderWeakenSoul[counter] = false;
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
				m_durationTimer -= _elapsed;

				if(m_durationTimer < 0.f)
				{
					// The flag is cleared on every living enemy, not just those that were
					// weakened; dead enemies are skipped.
					EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
					for(int counter = 0; counter < enemies.length; counter++)
					{
						if(enemies[counter].m_dead == false)
						{
							enemies[counter].m_weakened = false;
						}
					}

					m_active = false;
				}
			}	
		}
	}

	public void Render()
	{
		super.Render();	
	}

	void RenderAbilityMisc()
	{
		if((m_active == true) && (m_weakenSoulAlpha > 0.f))
		{
			for(int counter = 0; counter < m_numWeakenSoulSprites; counter++)
			{
				if(m_renderWeakenSoul[counter] == true)
				{
					m_weakenSoulSprite[counter].m_sprite.setColor(1.f, 1.f, 1.f, m_weakenSoulAlpha);
					// These animations use g_cappedDelta rather than Logic's elapsed time, so the
					// markers move once per rendered frame. They spin 75 degrees and grow by 0.2
					// scale per second.
					m_weakenSoulSprite[counter].m_sprite.rotate(Globals.GetInstance().g_cappedDelta * 75.f);
					m_weakenSoulSprite[counter].m_sprite.scale(Globals.GetInstance().g_cappedDelta * 0.2f);
					m_weakenSoulSprite[counter].Render();
				}
			}

			// Fade the sprites out over time
			m_weakenSoulAlpha -= Globals.GetInstance().g_cappedDelta * 0.625f;
		}
	}

	public boolean Activate() 
	{
		boolean activated = false;

		if((m_coolDownTimer >= m_coolDown) && (m_cooldownDone == true))
		{
			if(Globals.GetInstance().g_enemyManager.AtLeastOneEnemyOnScreenAlive())
			{
				if(Globals.GetInstance().g_tactics == false)
				{
					// Every marker is reset to full alpha and unit scale, and hidden, before the
					// enemies currently on screen pick which markers to show.
					for(int counter = 0; counter < m_numWeakenSoulSprites; counter++)
					{
						m_weakenSoulAlpha = 1.f;
						m_weakenSoulSprite[counter].m_sprite.setColor(1.f, 1.f, 1.f, m_weakenSoulAlpha);
						m_weakenSoulSprite[counter].m_sprite.setScale(1.f);
						m_renderWeakenSoul[counter] = false;
					}
	
					EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
					for(int counter = 0; counter < enemies.length; counter++)
					{
						if(enemies[counter].IsOnScreenAndAlive())
						{
							enemies[counter].m_weakenedDamageMultiplier = m_weakenedMultiplier;
							enemies[counter].m_weakened = true;
		
							enemies[counter].StartAffectedByAbility(2);
		
							m_weakenSoulSprite[counter].SetPosition(enemies[counter].GetX(), enemies[counter].GetY());
							// SetPosition places the marker immediately; the attachment then keeps
							// it on the enemy with no offset.
							m_weakenSoulSprite[counter].ForceAttachment(enemies[counter], 0.f, 0.f);
							m_renderWeakenSoul[counter] = true;
						}
					}
		
					m_durationTimer = m_duration;
		
					Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityWeakenSoul, 0.9f);
		
					m_effect.ActivateEffect();
					m_coolDownTimer = 0.f;
		
					super.ActivateParent();
					m_active = true;
		
					Globals.GetInstance().g_abilityUseOverlay.Activate();
					activated = true;
				}
				else
				{
					// The tactics-mode branch comes second here, after the check for live
					// on-screen enemies, so a request is buffered only when there is something to
					// weaken.
					m_caster.ClearSkillBuffers();
					m_buffered = true;
				}
			}
			else
			{
				Globals.GetInstance().g_messageOutput.RenderText("No enemies on screen");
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

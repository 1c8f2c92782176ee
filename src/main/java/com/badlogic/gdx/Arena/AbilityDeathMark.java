package com.badlogic.gdx.Arena;

/**
 * Marks the caster's current target for m_duration seconds. Only one enemy holds the mark at a
 * time, and m_deathMarkTarget is the enemy to unflag when the mark ends.
 */
public class AbilityDeathMark extends BaseAbility
{
	//for the effect on the enemy target
	float m_duration = 8.0f;
	float m_durationTimer = m_duration;
	float m_alpha = 1.0f;
	boolean m_scalingUp = true;
	GameEntityBase m_deathMarkTarget = null;
	boolean m_active = false;
	
	BasicSprite m_deathSprite;
	
	public AbilityDeathMark(int in_index, AvatarBase in_caster)
	{
		super(in_index, in_caster);
		m_abilityName = "(death mark)";
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 1.0f;
		m_effect.m_colourB = 0.0f;
		
		m_coolDown = 18.0f;
		m_coolDownTimer = m_coolDown;
		
		//sprite drawn over the marked enemy
		m_deathSprite = new BasicSprite("gameAbilityDeathMark", 0, 0);
	}
	
	@Override
	public void Logic(float in_deltaTime, boolean in_cooldownDone)
	{
		//nothing happens while in tactics mode
		if(Globals.GetInstance().g_tactics == false)
		{
			// A use that was buffered during tactics mode fires on the first frame after tactics
			// ends, and then the global cooldown starts.
			if(m_buffered == true)
			{
				m_buffered = false;

				Activate();	
				
				super.ActivateGlobalCooldown();
			}
			
			super.Logic(in_deltaTime, in_cooldownDone);
			
			if(m_active == true)
			{
				// Pulses the mark's scale between 0.9 and 1.3 at 1/1.5 per second, so one 0.4
				// sweep takes 0.6 seconds.
				float currentScale = m_deathSprite.GetScaleX();
				if(m_scalingUp == true)
				{
					currentScale += in_deltaTime / 1.5f;
					if(currentScale > 1.3f)
					{
						currentScale = 1.3f;
						m_scalingUp = false;
					}
				}
				else
				{
					currentScale -= in_deltaTime / 1.5f;
					if(currentScale < 0.9f)
					{
						currentScale = 0.9f;
						m_scalingUp = true;
					}
				}
				
				m_deathSprite.SetScale(currentScale);
				
				m_durationTimer -= in_deltaTime;
				// After 8 seconds the sprite fades at 2 alpha per second, so the mark lasts about
				// 0.5 seconds longer. The target keeps its flag until alpha reaches 0.
				if(m_durationTimer < 0.0f)
				{
					m_alpha -= 2.0f * in_deltaTime;
					
					if(m_alpha <= 0.0f)
					{
						if(m_deathMarkTarget != null)
						{
							m_deathMarkTarget.m_deathMarked = false;
							m_deathMarkTarget = null;
						}
						
						m_alpha = 0.0f;
						m_active = false;
					}
				}
			}
		}
	}
	
	@Override
	public void Render()
	{
		super.Render();
	}
	
	@Override
	void RenderAbilityMiscTop()
	{
		if(m_active == true)
		{
			EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
			
			for(int i = 0; i < enemies.length; ++i)
			{
				// Draws the mark over every enemy that has the flag, not only over
				// m_deathMarkTarget.
				if(enemies[i].m_deathMarked == true)
				{
					m_deathSprite.SetPosition(enemies[i].GetX(), enemies[i].GetY());
					m_deathSprite.SetColour(1.0f, 1.0f, 1.0f, m_alpha);
					m_deathSprite.Render();
				}
			}
		}
	}
	
	@Override
	public boolean Activate()
	{
		boolean abilityUsed = false;

		//check that ability is off cooldown
		if(m_coolDownTimer >= m_coolDown && m_cooldownDone == true)
		{
			//do nothing if there is no target
			if(m_caster.m_target != null)
			{
				//if tactics mode, buffer this ability
				if(Globals.GetInstance().g_tactics == true)
				{
					m_caster.ClearSkillBuffers();
					m_buffered = true;
				}
				else
				{
					//-----death mark-----

					//play sound
					Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityInfusedSpirit, 0.75f);
					
					//this control how much effect there is, and fades it out over its duration
					m_effect.ActivateEffect();
					
					//how long we have been on cooldown, starts from 0.0f
					m_coolDownTimer = 0.0f;
					
					// Resets the fade and the pulse so that a recast restarts the full duration
					// with a solid sprite at scale 1.
					m_durationTimer = m_duration;
					m_alpha = 1.0f;

					m_deathSprite.SetColour(1.0f, 1.0f, 1.0f, 1.0f);
					m_deathSprite.SetScale(1.0f);
					m_scalingUp = true;
					
					//-----effect on hit enemy

					//remove the mark if there already is one on a different target - there can only be 1
					if(m_deathMarkTarget != null)
					{
						// Clears the old flag first, so recasting on a new target leaves exactly
						// one marked enemy.
						m_deathMarkTarget.m_deathMarked = false;
					}
					
					//flag the enemy as having a death mark
					m_caster.m_target.m_deathMarked = true;
					//keep a reference to the target with the death mark
					m_deathMarkTarget = m_caster.m_target;
					
					m_deathMarkTarget.StartAffectedByAbility(2);

                    m_active = true;

					//activate any universal things that all abilities do
					Globals.GetInstance().g_abilityUseOverlay.Activate();
					super.ActivateParent();
					
					abilityUsed = true;
				}
			}
			else
			{
				//output error
				Globals.GetInstance().g_messageOutput.RenderText("No target selected");
			}
		}
		else //ability is on cooldown
		{
			if(Globals.GetInstance().g_screenTimesPressed == 0 && Globals.GetInstance().g_showCooldownError == true)
			{
				//output an error to the player
				Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
			}
		}
		
		return abilityUsed;
	}
}

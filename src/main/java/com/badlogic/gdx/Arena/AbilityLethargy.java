package com.badlogic.gdx.Arena;

/**
 * Area shout centred on the caster. Enemies inside radius 175 have their auto-attack cooldown
 * lengthened by 80%.
 */
public class AbilityLethargy extends BaseAbility
{
	float 
		m_attackSpeedReduction;

	int
		m_numEffects;

	ParticleSystem
		m_shoutEffect;

	Ability_EffectLethargy
		m_lethargyEffect[];

	CircleCollision
		m_shoutCircle;

	boolean
		m_active;
	
	public AbilityLethargy(int nAbilityIndex, AvatarBase pCaster) 
	{
		super(nAbilityIndex, pCaster);

		this.m_attackSpeedReduction = 0.8f;
		this.m_active = false;
		this.m_numEffects = 6;

		m_coolDown = 19.0f;
		m_coolDownTimer = m_coolDown; 

		m_abilityName = "(infected weapon)";

		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 1.0f;
		m_effect.m_colourB = 0.0f;

		// Set shout effect
		m_shoutEffect = new ParticleSystem("gameParticleLethargy", 70);
		// A single burst of 70 particles lasting 0.3s.
		m_shoutEffect.m_emittOnce = true;
		m_shoutEffect.m_systemDuration = 0.3f;
		m_shoutEffect.m_particleMoveSpeedMin = 250;					// Movement speed
		m_shoutEffect.m_particleMoveSpeedVariance = 40;
		m_shoutEffect.m_particlesToEmittPerInterval = 70;			// Number of particles to emitt per interval
		m_shoutEffect.m_particleLifetimeMin = 0.175f;
		m_shoutEffect.m_particleLifetimeVariance = 0.025f;
		m_shoutCircle = new CircleCollision(0.0f, 0.0f, 175.0f); 

		// Create effect sprites
		m_lethargyEffect = new Ability_EffectLethargy[m_numEffects];
		for(int i=0; i<m_numEffects; i++)
		{
			m_lethargyEffect[i] = new Ability_EffectLethargy();
		}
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

			// Check if effect is active
			if(m_active==true)
			{
				// The ability stays active until the shout and all six splat effects have
				// finished.
				boolean bActiveCheck = false;
				// Update particle effect
				m_shoutEffect.Logic(fDeltaT);
				
				// Update lethargy effects
				for(int i=0; i<m_numEffects; i++)
				{
					m_lethargyEffect[i].Logic(fDeltaT);

					// If any of the lethargy effects are active, then the ability is active
					if(m_lethargyEffect[i].m_active==true)
					{
						bActiveCheck = true;
					}
				}

				// Stop ability active if all effects have finished
				if(m_shoutEffect.m_active==false && bActiveCheck==false)
				{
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
		// Check if the effect is active
		if(m_active==true)
		{
			// Render lethargy effects
			for(int i=0; i<m_numEffects; i++)
			{
				// Render the effect splat sprite
				if(m_lethargyEffect[i].m_affectedEnemy!=null && m_lethargyEffect[i].m_affectedEnemy.m_dead==false) m_lethargyEffect[i].Render();
			}

			// Render shout
			m_shoutEffect.Render();
		}
	}
	
	public boolean Activate()
	{
		boolean bActivated = false;

		// Check if the ability is off cooldown
		if(m_coolDownTimer >= m_coolDown && m_cooldownDone==true)
		{
			if(Globals.GetInstance().g_tactics==false)
			{
				// Play ability sound
				Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityInfectedWeapon, 0.225f);

				// Emitt particle effect
				m_effect.ActivateEffect();

				// Reset the timer for the skill
				m_coolDownTimer = 0.0f;

				// Show ability good usage overlay
				Globals.GetInstance().g_abilityUseOverlay.Activate();

				super.ActivateParent();

				m_shoutCircle.SetPosition(m_caster.GetX(), m_caster.GetY());
				
				// Reduce enemies auto attack speed
				EnemyBase[] ActiveObj = Globals.GetInstance().g_enemyManager.GetEnemies();
			
				// Go through each enemy
				for(int i=0; i<ActiveObj.length; i++)
				{
					// Check if the object is alive
					if(ActiveObj[i].m_dead==false)
					{
						// Check for collision between the object and the shout effect
						if(m_shoutCircle.IsCollideWithCircle(ActiveObj[i].m_circle))
						{
							// Set how long the object is under the lethargy effect
							ActiveObj[i].m_lethargyTimer = ActiveObj[i].m_lethargyDuration;

							// Check if the object is already under lethargy
							if(ActiveObj[i].m_lethargy==false)
							{
								// Example: cooldown 1.0 × 0.8 = 0.8 added, giving 1.8. The amount
								// is kept on the enemy. The m_lethargy guard means repeat hits
								// only refresh the timer and never stack.
								ActiveObj[i].m_lethargySpeedReduction = ActiveObj[i].m_autoCooldown * m_attackSpeedReduction;
								ActiveObj[i].m_autoCooldown += ActiveObj[i].m_lethargySpeedReduction;
								ActiveObj[i].m_lethargy = true;

								// Effect slots are indexed by enemy index, so a hit enemy must sit
								// at index 0 to 5.
								m_lethargyEffect[i].Activate(ActiveObj[i]);
							}

							// Add ability effects
							ActiveObj[i].StartAffectedByAbility(2);
						}
					}
				}

				// Activate shout effect
				m_shoutEffect.Emitt(m_caster.GetX(), m_caster.GetY(), null);

				m_active = true;
				bActivated = true;
			}
			else
			{
				m_caster.ClearSkillBuffers();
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

package com.badlogic.gdx.Arena;

/**
 * Activate only flags enemies as waiting to be marked. The mark itself is read from g_markTarget,
 * which is set elsewhere, and is picked up in Logic.
 */
public class AbilityHarpoon extends BaseAbility
{
	BasicSprite
		m_waitMarkIcon;

	GameEntityBase
		m_markTarget;

	public AbilityHarpoon(int nAbilityIndex, AvatarBase pCaster) 
	{
		super(nAbilityIndex, pCaster);
		
		m_markTarget = null;
		
		m_coolDown = 1.0f;
		m_coolDownTimer = m_coolDown;

		m_abilityName = "(harpoon)";
		
		m_waitMarkIcon = new BasicSprite("gameIcons2", 0, 0, (int)(64.0f*Globals.GetInstance().g_graphicsScaleUp), 1, (int)(61.0f*Globals.GetInstance().g_graphicsScaleUp), (int)(61.0f*Globals.GetInstance().g_graphicsScaleUp));
		m_waitMarkIcon.m_sprite.setScale(1.0f*Globals.GetInstance().g_graphicsScaleDown);

		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 1.0f;
		m_effect.m_colourB = 0.0f;
	}

	void SetPosition(float fPosX, float fPosY)
	{
		super.SetPosition(fPosX, fPosY);
		m_waitMarkIcon.SetPosition(fPosX, fPosY);
	}

	public void Logic(float fDeltaT, boolean bCooldownDone)
	{
		// Check if the skill cooldown was requested to restart
		if(Globals.GetInstance().g_activateTargetMarkCooldown == true)
		{
			// The flag is cleared straight away so a requested restart applies only once.
			m_coolDownTimer = 0.0f;
			Globals.GetInstance().g_activateTargetMarkCooldown = false;
		}

		// Unlike the other abilities, this Logic also runs in tactics mode, with no buffering.
		super.Logic(fDeltaT, bCooldownDone);

		// Check if target mark is already active
		if(m_markTarget==null)
		{
			// Check for a new target to mark
			if(Globals.GetInstance().g_markTarget!=null)
			{
				// Activate particle effect
				m_effect.ActivateEffect();

				// The effect, sound and affected marker fire only when a new target appears, not
				// every frame it stays marked.
				m_markTarget = Globals.GetInstance().g_markTarget;
				m_markTarget.StartAffectedByAbility(2);
				ActivateParent();
			}
		}
		else
		{
			// Check for a change in mark
			if(Globals.GetInstance().g_markTarget!=null)
			{
				if(Globals.GetInstance().g_markTarget!=m_markTarget)
				{
					// Activate particle effect
					m_effect.ActivateEffect();

					// While a mark is held, the effect is moved to the caster each frame.
					m_markTarget = Globals.GetInstance().g_markTarget;
					m_markTarget.StartAffectedByAbility(2);
					ActivateParent();
				}

				// Set the mark effect position to the avatar using the ability
				m_effect.m_effect.SetPosition(m_caster.GetX(), m_caster.GetY());
			}
		}

	}
	
	public void Render()
	{
		super.Render();

		// The icon shows if any enemy is waiting. The loop stops at the first one found.
		boolean bTargetActivated = false;

		// Check if target is waiting
		EnemyBase[] Enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
			
		// Go through each enemy
		for(int i=0; i<Globals.GetInstance().g_enemyManager.GetNumEnemies(); i++)
		{				
			// Check if object is used
			if(Enemies[i]!=null)
			{					
				// Check if the enemy is waiting to be marked
				if(Enemies[i].m_targetActivated==true)
				{
					bTargetActivated = true;
					break;
				}
			}
		}

		if(bTargetActivated==true)
		{
			// Rotate the waiting target mark icon
			float dt = Globals.GetInstance().g_cappedDelta;
			// Spins at 75 degrees per second of capped delta.
			m_waitMarkIcon.m_sprite.rotate(75.0f*dt);
			m_waitMarkIcon.Render();
		}
	}
	
	public void ActivateParent()
	{
		super.ActivateParent();
		// Playing the sound in this override means every mark change plays it.
		Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityHarpoon, 0.275f);
	}

	public boolean Activate()
	{
		// Check if the ability is off cooldown
		if(m_coolDownTimer >= m_coolDown && m_cooldownDone==true)
		{
			// Get all on screen enemies
			EnemyBase[] Enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
		
			// Go through each enemy
			for(int i=0; i<Globals.GetInstance().g_enemyManager.GetNumEnemies(); i++)
			{				
				// Check if object is used
				if(Enemies[i]!=null)
				{					
					// Flag the enemy as waiting to be marked
					Enemies[i].m_targetActivated = true;
				}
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

		// Target mark ability does not actually activate, the target marking is done else where, so return false. 
		return false;
	}
}

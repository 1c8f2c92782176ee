/*
 * Forces every on-screen living enemy onto the caster: in each enemy's four-slot threat array, the
 * caster's slot is set to 100 and the other slots to zero, on a 15-second cooldown. In tactics
 * mode Activate only clears the caster's skill buffers and sets m_buffered, and the first Logic
 * call after tactics fires it and starts the global cooldown. m_isWarrior chooses between two
 * sounds.
 */
package com.badlogic.gdx.Arena;

public class AbilityTaunt extends BaseAbility {
	float threatToAdd = 100.0f;
	boolean m_isWarrior = true;
	
	public AbilityTaunt(int index, AvatarBase caster) {
		super(index, caster);
		
		m_abilityName = "(taunt)";
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 1.0f;
		m_effect.m_colourB = 0.0f;
		
		m_coolDown = 15.0f;
		m_coolDownTimer = m_coolDown;
	}
	
	@Override
	public void Logic(float deltaT, boolean cooldownDone) {
		if (Globals.GetInstance().g_tactics) {
			return;
		}
		if (m_buffered) {
			m_buffered = false;
			Activate();
			super.ActivateGlobalCooldown();
		}
		
		super.Logic(deltaT, cooldownDone);
	}
	
	@Override
	public void Render() {
		super.Render();
	}

	@Override
	public boolean Activate() {
		boolean fired = false;
		if (m_coolDownTimer >= m_coolDown && m_cooldownDone) {
			// if we are in tactics mode then don't actually fire
			if (!Globals.GetInstance().g_tactics) {
				AvatarBase[] avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
				// The index comes from m_threatIndex, not from the loop position. If the caster is
				// not among the first four avatars, it stays -1, and every slot, including the
				// caster's, is zeroed.
				int thisIndex = -1;
				for (int i = 0; i < 4; ++i) {
					if (m_caster == avatars[i]) {
						thisIndex = m_caster.m_threatIndex;
					}
				}
				
				EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
				for (int i = 0; i < enemies.length; ++i) {
					if (enemies[i].IsOnScreenAndAlive()) {
						// Threat arrays are assumed to have four slots, one per avatar slot.
						for (int j = 0; j < 4; ++j) {
							if (thisIndex != j) {
								enemies[i].m_threats[j] = 0.0f;
							} else {
								enemies[i].m_threats[j] = threatToAdd;
							}
						}
						enemies[i].StartAffectedByAbility(2);
						enemies[i].m_changeThreatInstant = true;
					}
				}
				
				if (m_isWarrior) {
					Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityTaunt, 0.275f);
				} else {
					Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityChallengingRoar, 0.7f);
				}
				m_effect.ActivateEffect();
				m_coolDownTimer = 0.0f;
				Globals.GetInstance().g_abilityUseOverlay.Activate();
				super.ActivateParent();
				
				fired = true;
			} else {
				m_caster.ClearSkillBuffers();
				m_buffered = true;
			}
		} else {
			if (Globals.GetInstance().g_screenTimesPressed == 0 && Globals.GetInstance().g_showCooldownError) {
				Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
			}
		}
		
		return fired;
	}

}

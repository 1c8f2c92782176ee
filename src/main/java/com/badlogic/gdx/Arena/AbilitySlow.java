/*
 * Throws slowing icicles from a pool of 12, one per on-screen living enemy, each for 0.3 times
 * derived damage, on an 18-second cooldown. Activate needs at least one such enemy. In tactics
 * mode it only buffers, and Logic fires the buffered use once tactics ends. Firing sets the
 * caster's threat to zero. Logic ticks every icicle and restores the threat captured at
 * construction once none is still active.
 */
package com.badlogic.gdx.Arena;

public class AbilitySlow extends BaseAbility {
	float m_speedToReduce = 0.35f;
	float m_damageMultiplier = 0.3f;
	ProjectileSlow[] m_icicles;
	int m_numIcicles = 12;
	boolean m_active = false;
	float m_originalThreat = 0;
	float m_originalSpeed = 0.0f;
	
	public AbilitySlow(int index, AvatarBase caster) {
		super(index, caster);
		m_coolDown = 18.0f;
		m_coolDownTimer = m_coolDown;
		
		m_abilityName = "(frozen spear)";
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 1.0f;
		m_effect.m_colourB = 0.0f;
		m_originalThreat = caster.m_threat;
		
		// The pool is built once here; Activate reuses icicles whose m_active is false rather than
		// creating new ones.
		m_icicles = new ProjectileSlow[m_numIcicles];
		for (int i = 0; i < m_numIcicles; ++i) {
			m_icicles[i] = new ProjectileSlow(m_speedToReduce, "gameAbilitySlow");
			m_icicles[i].m_speed = 300.0f;
			m_icicles[i].m_animSpeed = 0.05f;
		}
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
		if (m_active) {
			boolean active = false;
			// Every icicle gets its Logic call each frame; the flag only latches true, so a single
			// live icicle keeps the whole ability active.
			for (int i = 0; i < m_numIcicles; ++i) {
				m_icicles[i].Logic(deltaT);
				if (!active) {
					active = m_icicles[i].m_active;
				}
			}
			
			if (!active) {
				m_caster.m_threat = m_originalThreat;
				m_active = false;
			}
		}
	}
	
	@Override
	public void Render() {
		super.Render();
	}
	
	@Override
	void RenderAbilityMisc() {
		if (m_active) {
			for (int i = 0; i < m_numIcicles; ++i) {
				m_icicles[i].Render();
			}
		}
	}

	@Override
	public boolean Activate() {
		boolean fired = false;
		if (m_coolDownTimer >= m_coolDown && m_cooldownDone) {
			if (Globals.GetInstance().g_enemyManager.AtLeastOneEnemyOnScreenAlive()) {
				// if we are in tactics mode then don't actually fire
				if (Globals.GetInstance().g_tactics) {
					m_caster.ClearSkillBuffers();
					m_buffered = true;
				} else {
					// find an active enemy
					EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
					// Each on-screen living enemy takes the first icicle that is inactive at that
					// moment; an enemy reached when no icicle is free gets none.
					for (int i = 0; i < enemies.length; ++i) {
						if (enemies[i].IsOnScreenAndAlive()) {
							// find an inactive icicle
							for (int j = 0; j < m_numIcicles; ++j) {
								if (!m_icicles[j].m_active) {
									// For example, derived damage 20 gives (int)6.0 = 6, and
									// derived damage 3 gives (int)0.9 = 0.
									int damageDone = (int)((float)m_caster.GetDerivedDamageDone() * m_damageMultiplier);
									m_icicles[j].Fire(m_caster.GetX(), m_caster.GetY(), damageDone, m_caster, enemies[i]);
									break;
								}
							}
						}
					}
					// Threat stays at zero until Logic sees every icicle inactive.
					m_caster.m_threat = 0.0f;
					
					Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityFrozenSpear, 0.55f);
					m_effect.ActivateEffect();
					m_coolDownTimer = 0.0f;
					Globals.GetInstance().g_abilityUseOverlay.Activate();
					super.ActivateParent();
					
					m_active = true;
					
					fired = true;
				}
			} else {
				Globals.GetInstance().g_messageOutput.RenderText("No enemies on screen");
			}
		} else {
			if (Globals.GetInstance().g_screenTimesPressed == 0 && Globals.GetInstance().g_showCooldownError) {
				Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
			}
		}
		
		return fired;
	}

}

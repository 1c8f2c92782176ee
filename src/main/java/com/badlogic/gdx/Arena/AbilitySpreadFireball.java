/*
 * Launches cyan fireballs from a pool of five, one per on-screen living enemy, for 1.4 times
 * derived damage, on a 15-second cooldown. Each fireball is paired with a one-shot particle burst
 * at its target when it ends. Activate zeroes the caster's threat and sets m_autoCooldownTimer to
 * 100. Logic keeps the ability active while any fireball or burst is active; after that it sets
 * the timer to half of m_autoCooldown and restores the threat captured at construction. Tactics
 * mode buffers the use as in the other abilities.
 */
package com.badlogic.gdx.Arena;

public class AbilitySpreadFireball extends BaseAbility {
	float m_damageMultiplier = 1.4f;
	Projectile[] m_fireballs;
	ParticleSystem[] m_particles;
	int m_numFireballs = 5;
	boolean m_active = false;
	float m_originalThreat = 0;
	
	public AbilitySpreadFireball(int index, AvatarBase caster) {
		super(index, caster);
		m_coolDown = 15.0f;
		m_coolDownTimer = m_coolDown;
		
		m_abilityName = "(shadow strike)";
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 0.3f;
		m_effect.m_colourB = 0.3f;
		m_originalThreat = caster.m_threat;
		
		m_fireballs = new Projectile[m_numFireballs];
		// The arrays are parallel: fireball i always emits through particle system i.
		m_particles = new ParticleSystem[m_numFireballs];
		for (int i = 0; i < m_numFireballs; ++i) {
			m_fireballs[i] = new Projectile("gameFireball");
			m_fireballs[i].m_speed = 400.0f;
			m_fireballs[i].m_circle.radius = 32.0f;
			m_fireballs[i].m_sprite.setColor(0.0f, 1.0f, 1.0f, 1.0f);
			
			m_particles[i] = new ParticleSystem("gameSpreadFireballHitParticle", 15);
			m_particles[i].m_emittOnce = true;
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
			for (int i = 0; i < m_numFireballs; ++i) {
				// Checking m_active before and after the fireball's Logic catches the single frame
				// on which it ends, so each fireball emits exactly one burst, placed at its
				// target's position at that moment.
				if (m_fireballs[i].m_active) {
					active = true;
					m_fireballs[i].Logic(deltaT);
					if (!m_fireballs[i].m_active) {
						m_particles[i].Emitt(m_fireballs[i].m_target.GetX(), m_fireballs[i].m_target.GetY(), m_fireballs[i].m_target);
					}
				}
				// Particles are advanced whatever the fireball's state, so a burst still playing
				// keeps the ability active after its fireball is gone.
				m_particles[i].Logic(deltaT);
				if (m_particles[i].m_active) {
					active = true;
				}
			}
			
			if (!active) {
				// For example, an m_autoCooldown of 2.0 leaves the timer at 1.0 once the volley
				// and its bursts are done.
				m_caster.m_autoCooldownTimer = m_caster.m_autoCooldown / 2.0f;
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
			for (int i = 0; i < m_numFireballs; ++i) {
				m_fireballs[i].Render();
				m_particles[i].Render();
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
					// Each on-screen living enemy takes the first inactive fireball; enemies
					// reached when none is free are skipped.
					for (int i = 0; i < enemies.length; ++i) {
						if (enemies[i].IsOnScreenAndAlive()) {
							// find an inactive fireball
							for (int j = 0; j < m_numFireballs; ++j) {
								if (!m_fireballs[j].m_active) {
									// Derived damage 10 gives (int)14.0 = 14 per fireball.
									int damageDone = (int)((float)m_caster.GetDerivedDamageDone() * m_damageMultiplier);
									m_fireballs[j].Fire(m_caster.GetX(), m_caster.GetY(), damageDone, m_caster, enemies[i]);
									break;
								}
							}
						}
					}
					m_caster.m_threat = 0.0f;
					// This value of 100 holds until Logic replaces it with half of m_autoCooldown
					// at the end of the volley.
					m_caster.m_autoCooldownTimer = 100.0f;
					
					Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityShadowStrike, 1.0f);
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

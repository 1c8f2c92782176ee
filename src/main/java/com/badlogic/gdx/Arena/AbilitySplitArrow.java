/*
 * Fires one ProjectileSplinteredArrow, scaled to 1.6, at the caster's current target for 1.5 times
 * derived damage, on a 15-second cooldown. In tactics mode Activate only sets m_buffered, and the
 * first Logic call after tactics fires it and starts the global cooldown. While the arrow is
 * active, Logic advances it and RenderAbilityMisc draws it. When it ends, the caster's threat, set
 * to m_threatAdjustment on firing, returns to the value captured in the constructor.
 */
package com.badlogic.gdx.Arena;

public class AbilitySplitArrow extends BaseAbility {
	float m_damageMultiplier = 1.5f;
	Projectile m_mainArrow;
	boolean m_active = false;
	float m_originalThreat = 0.0f;
	float m_threatAdjustment = 0.0f;
	
	public AbilitySplitArrow(int index, AvatarBase caster) {
		super(index, caster);
		
		m_abilityName = "(splintered burst)";
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 0.3f;
		m_effect.m_colourB = 0.3f;
		m_originalThreat = caster.m_threat;
		
		m_mainArrow = new ProjectileSplinteredArrow();
		m_mainArrow.m_circle.radius = 32.0f;
		m_mainArrow.SetScale(1.6f);
		
		m_coolDown = 15.0f;
		m_coolDownTimer = m_coolDown;
	}
	
	@Override
	public void Logic(float deltaT, boolean cooldownDone) {
		if (Globals.GetInstance().g_tactics) {
			return;
		}
		// Activate checks cooldown and target again here. If the target was cleared while
		// buffered, it shows "No target selected" and fires nothing, yet ActivateGlobalCooldown
		// still runs.
		if (m_buffered) {
			m_buffered = false;
			Activate();
			super.ActivateGlobalCooldown();
		}
			
		super.Logic(deltaT, cooldownDone);
		if (m_active) {
			m_mainArrow.Logic(deltaT);
			if (!m_mainArrow.m_active) {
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
			m_mainArrow.Render();
		}
	}

	@Override
	public boolean Activate() {
		boolean fired = false;
		if (m_coolDownTimer >= m_coolDown && m_cooldownDone) {
			if (m_caster.m_target != null) {
				if (Globals.GetInstance().g_tactics) {
					m_caster.ClearSkillBuffers();
					m_buffered = true;
				} else {
					Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityMultiShot, 0.425f);
					m_caster.m_threat = m_threatAdjustment;
					m_caster.m_autoCooldownTimer = m_caster.m_autoCooldown;
					// With derived damage 15, the arrow carries (int)22.5 = 22.
					int damageDone = (int)((float)m_caster.GetDerivedDamageDone() * m_damageMultiplier);
					m_mainArrow.Fire(m_caster.GetX(), m_caster.GetY(), damageDone, m_caster, m_caster.m_target);
					
					m_effect.ActivateEffect();
					m_coolDownTimer = 0.0f;
					Globals.GetInstance().g_abilityUseOverlay.Activate();
					super.ActivateParent();
					// The stab plays only when the caster's position exactly equals its
					// m_goX/m_goY destination. Because this is float equality, any leftover offset
					// skips it.
					if (m_caster.GetX() == m_caster.m_goX && m_caster.GetY() == m_caster.m_goY) {
						m_caster.m_weapon.StartStab(m_caster.m_target, false);
					}
					m_active = true;
					fired = true;
				}
			} else {
				Globals.GetInstance().g_messageOutput.RenderText("No target selected");
			}
		} else {
			if (Globals.GetInstance().g_screenTimesPressed == 0 && Globals.GetInstance().g_showCooldownError) {
				Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
			}
		}
		
		return fired;
	}

}

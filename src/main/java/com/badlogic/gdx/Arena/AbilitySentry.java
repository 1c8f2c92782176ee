/*
 * Fires one ProjectileSentry at the caster's current target for 1.5 times the caster's derived
 * damage, on a 30-second cooldown. Activate checks the cooldown and the target. In tactics mode it
 * only sets m_buffered, and the first Logic call outside tactics fires it and starts the global
 * cooldown. While the projectile is active, Logic advances it and RenderAbilityMisc draws it. Once
 * it goes inactive, the caster's threat (set to m_threatAdjustment on firing) is restored.
 */
package com.badlogic.gdx.Arena;

public class AbilitySentry extends BaseAbility {
	float m_damageMultiplier = 1.5f;
	Projectile m_mainArrow;
	boolean m_active = false;
	float m_originalThreat = 0.0f;
	float m_threatAdjustment = 0.0f;
	
	public AbilitySentry(int index, AvatarBase caster) {
		super(index, caster);
		
		m_abilityName = "(stalking sentry)";
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 0.3f;
		m_effect.m_colourB = 0.3f;
		// The snapshot is taken once, here, and Logic writes this value back every time the arrow
		// finishes.
		m_originalThreat = caster.m_threat;
		
		m_mainArrow = new ProjectileSentry("gameAbilitySentry");
		m_mainArrow.m_circle.radius = 32.0f;
		
		m_coolDown = 30.0f;
		// Starting the timer at the full cooldown makes the ability usable at once, because
		// Activate requires m_coolDownTimer >= m_coolDown.
		m_coolDownTimer = m_coolDown;
	}
	
	@Override
	public void Logic(float deltaT, boolean cooldownDone) {
		// Returning before super.Logic means no timer of this ability advances during tactics, and
		// a buffered use stays pending.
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
					Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilitySentry, 0.5f);
					m_caster.m_threat = m_threatAdjustment;
					m_caster.m_autoCooldownTimer = m_caster.m_autoCooldown;
					// The cast truncates: derived damage 20 gives 30, while 15 gives (int)22.5 =
					// 22.
					int damageDone = (int)((float)m_caster.GetDerivedDamageDone() * m_damageMultiplier);
					m_mainArrow.Fire(m_caster.GetX(), m_caster.GetY(), damageDone, m_caster, m_caster.m_target);
					
					m_effect.ActivateEffect();
					m_coolDownTimer = 0.0f;
					Globals.GetInstance().g_abilityUseOverlay.Activate();
					super.ActivateParent();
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

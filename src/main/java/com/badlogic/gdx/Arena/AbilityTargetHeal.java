/*
 * Heals the globally selected heal target every 2.5 seconds while the caster is alive, for 0.85
 * times the caster's derived damage. Whenever that selection changes, it marks the new target with
 * the effect, the ability animation and a sound. Activate does not choose a target itself: when
 * ready, it sets m_targetActivated on every avatar present, and Render spins and draws a waiting
 * icon while any avatar carries that flag. Logic also consumes g_activateTargetHealCooldown,
 * zeroing this ability's 1-second cooldown timer.
 */
package com.badlogic.gdx.Arena;

public class AbilityTargetHeal extends BaseAbility {
	float m_healPower = 0.85f;
	float m_healCoolDown = 2.5f;
	/**
	 * Declared after m_healCoolDown, so it starts at 2.5, and the first Logic call with a target
	 * present heals at once.
	 */
	float m_healCoolDownTimer = m_healCoolDown;
	GameEntityBase m_healTarget = null;
	BasicSprite m_waitHealIcon;
	LineFancy m_healLine;
	
	public AbilityTargetHeal(int index, AvatarBase caster) {
		super(index, caster);
		
		m_abilityName = "(target heal)";
		m_coolDown = 1.0f;
		m_coolDownTimer = m_coolDown;
		m_waitHealIcon = new BasicSprite("gameIcons2", 0, 0, (int)(64.0f * Globals.GetInstance().g_graphicsScaleUp), 1,
				(int)(Globals.GetInstance().g_graphicsScaleUp * 61.0f),
				(int)(Globals.GetInstance().g_graphicsScaleUp * 61.0f));
		m_waitHealIcon.m_sprite.setScale(Globals.GetInstance().g_graphicsScaleDown * 1.0f);
		// The cast throws ClassCastException unless the caster is an Avatar1; the line object is
		// shared, so Throb here animates the caster's own heal line.
		m_healLine = ((Avatar1) caster).m_healLine;
		m_effect.m_colourR = 0.0f;
		m_effect.m_colourG = 1.0f;
		m_effect.m_colourB = 0.0f;
	}
	
	@Override
	void SetPosition(float x, float y) {
		super.SetPosition(x, y);
		m_waitHealIcon.SetPosition(x, y);
	}
	
	@Override
	public void Logic(float deltaT, boolean cooldownDone) {
		if (Globals.GetInstance().g_activateTargetHealCooldown) {
			m_coolDownTimer = 0.0f;
			Globals.GetInstance().g_activateTargetHealCooldown = false;
		}	
			super.Logic(deltaT, cooldownDone);
		if (!m_caster.m_dead) {
			// The timer stops at or above 2.5 until a target exists. With deltaT 1.0 it reads 1, 2
			// and then 3, and the heal lands on the fourth frame, so heals come every four such
			// frames.
			if (m_healCoolDownTimer < m_healCoolDown) {
				m_healCoolDownTimer += deltaT;
			} else {
				if (Globals.GetInstance().g_healTarget != null) {
					int healDone = (int)((float)m_caster.GetDerivedDamageDone() * m_healPower);
					Globals.GetInstance().g_healTarget.TakeHeal(healDone);
					m_healLine.Throb();
					m_caster.m_weapon.StartThrob();
					m_healCoolDownTimer = 0.0f;
				}
			}
		}
		
		// This tracking runs even while the caster is dead, so a selection change is still marked.
		if (m_healTarget == null) {
			if (Globals.GetInstance().g_healTarget != null) {
				m_effect.ActivateEffect();
				m_healTarget = Globals.GetInstance().g_healTarget;
				m_healTarget.StartAffectedByAbility(1);
				ActivateParent();
			}
		} else {
			if (Globals.GetInstance().g_healTarget != m_healTarget) {
				m_effect.ActivateEffect();
				m_healTarget = Globals.GetInstance().g_healTarget;
				m_healTarget.StartAffectedByAbility(1);
				ActivateParent();
			}
			// Keeps the effect following the caster for as long as a target is held.
			m_effect.m_effect.SetPosition(m_caster.GetX(), m_caster.GetY());
		}
	}
	
	@Override
	public void Render() {
		super.Render();
		
		AvatarBase[] avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
		// Only the first four avatar slots are checked, and the break draws the icon once even if
		// several avatars are flagged; rotation uses the capped delta and stops while paused.
		for (int i = 0; i < 4; ++i) {
			if (avatars[i] != null) {
				if (avatars[i].m_targetActivated) {
					if (!Globals.GetInstance().g_paused) {
						float dt = Globals.GetInstance().g_cappedDelta;
						m_waitHealIcon.m_sprite.rotate(75.0f * dt);
					}
					m_waitHealIcon.Render();
					break;
				}
			}
		}
		
		
	}
	
	@Override
	public void ActivateParent() {
		super.ActivateParent();
		Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityTargetHeal, 0.6f);
	}

	@Override
	public boolean Activate() {
		// Returns true whenever the ability is ready; the sound comes from the ActivateParent
		// override, which Logic calls on a target change.
		boolean fired = true;
		if (m_coolDownTimer >= m_coolDown && m_cooldownDone) {	
			AvatarBase[] avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
			for (int i = 0; i < 4; ++i) {
				if (avatars[i] != null) {
					avatars[i].m_targetActivated = true;
				}
			}
		} else {
			if (Globals.GetInstance().g_screenTimesPressed == 0 && Globals.GetInstance().g_showCooldownError) {
				Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
			}
			fired = false;
		}
		
		return fired;
	}

}

/*
 * Spins the caster's weapon through one full turn and deals a single area hit halfway round. It
 * then fades out a separate sword sprite and hands control back to the weapon. Activate locks the
 * caster's weapon logic, auto cooldown and abilities, records the weapon's rotation and resets the
 * spin; in tactics mode it only buffers the request for Logic to fire once tactics mode ends.
 * Logic advances the spin and applies the hit once. After the full turn it restores the weapon
 * rotation, fades the sword and clears the locks. RenderAbilityMisc draws the sword while the
 * ability is active and the caster is alive.
 */
package com.badlogic.gdx.Arena;

public class AbilityWhirlwind extends BaseAbility
{
	float m_damageMultiplier = 1.75f;
	boolean m_active = false;

	float m_rotationAmount = 0.f;
	float m_rotateSpeed = 600.f;

	float m_alpha = 1.f;
	float m_originalRotation = 0.f;
	float m_damageRange = 120.f;

	int m_timesAppliedDamage = 0;

	BasicSprite m_whirlwindSword;
	BasicSprite m_invisibleSprite;

	CircleCollision m_circleCollision;

	public AbilityWhirlwind( int _id, AvatarBase _caster)
	{
		super(_id, _caster);

		m_whirlwindSword = new BasicSprite("gameWhirlwindAttack", (int)(_caster.GetX()), (int)(_caster.GetY()));

		m_invisibleSprite = new BasicSprite("gameInvisibleSprite", (int)(_caster.GetX()), (int)(_caster.GetY()));
		// The sword orbits the invisible pivot at 48 units and 160 degrees, and Logic moves the
		// pivot onto the caster each frame.
		m_whirlwindSword.SetAttachment(m_invisibleSprite, 48.f, 160.f);

		m_coolDown = 10.f;
		m_coolDownTimer = m_coolDown;

		m_abilityName = "(whirlwind)";

		m_effect.m_colourR = 1.f;
		m_effect.m_colourG = 0.3f;
		m_effect.m_colourB = 0.3f;
		m_effect.m_effectRotateSpeed = 120.f;

		// The centre and radius set here are overwritten with the caster's position and the 120
		// damage range before each collision test.
		m_circleCollision = new CircleCollision(2.f, 2.f, 2.f);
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
				// At 600 degrees per second a full turn takes 0.6 seconds, and the hit lands once
				// the spin passes 180 degrees, about 0.3 seconds in.
				float rotateAmount = _elapsed * m_rotateSpeed;

				m_rotationAmount += rotateAmount;

				// After the first hit m_timesAppliedDamage stays above zero, so later frames past
				// 180 degrees do not hit again; Activate resets it on each cast.
				if((m_rotationAmount > 180.f) && (m_timesAppliedDamage == 0))
				{
					m_circleCollision.x = m_caster.GetX();
					m_circleCollision.y = m_caster.GetY();
					m_circleCollision.radius = m_damageRange;

					EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetEnemies();

					// Only the first m_numEnemiesWave entries of the enemy array are tested.
					for(int counter = 0; counter < Globals.GetInstance().g_enemyManager.m_numEnemiesWave; counter++)
					{
						if(!enemies[counter].IsDead())
						{
							if(m_circleCollision.IsCollideWithCircle(enemies[counter].m_circle))
							{
								// For example, a derived damage of 40 × 1.75 gives 70, which is
								// truncated to an int before TakeHit.
								float damage = m_caster.GetDerivedDamageDone() * m_damageMultiplier;
								enemies[counter].TakeHit((int)(damage), m_caster, m_caster.m_threatIndex, true);
							}
						}
					}

					m_timesAppliedDamage++;
				}

				// Past 360 degrees, the weapon is snapped back each frame to the rotation saved at
				// activation. Meanwhile the sword fades at 5 per second, taking about 0.2 seconds.
				if(m_rotationAmount >= 360.f)
				{
					m_caster.m_weapon.m_sprite.setRotation(m_originalRotation);

					m_alpha -= 5.f * _elapsed;
					m_whirlwindSword.m_sprite.setColor(1.f, 1.f, 1.f, m_alpha);

					if(m_alpha < 0.f)
					{
						m_alpha = 0.f;
						m_whirlwindSword.m_sprite.setColor(1.f, 1.f, 1.f, 0.f);
						// These lines release the three locks Activate set and reset the weapon's
						// position before the ability goes inactive.
						m_caster.m_weapon.m_logicPaused = false;
						m_caster.m_pauseAutoCooldown = false;
						m_caster.m_abilityLocked = false;
						m_caster.m_weapon.ResetWeaponPosition();
						m_active = false;
					}
				}
				else
				{
					// Still flipping. Rotate the weapon
					m_caster.m_weapon.m_sprite.rotate(rotateAmount);
				}

				m_invisibleSprite.SetPosition(m_caster.GetX(), m_caster.GetY());
				// The pivot and the sword turn by the same step, so the sword circles the caster
				// while also spinning about its own centre.
				m_invisibleSprite.m_sprite.rotate(rotateAmount);

				m_whirlwindSword.m_sprite.rotate(rotateAmount);
			}	
		}
	}

	public void Render()
	{
		super.Render();	
	}

	void RenderAbilityMisc()
	{
		if((m_active == true) && (m_caster.m_dead == false))
		{
			m_whirlwindSword.Render();
		}
	}

	public boolean Activate() 
	{
		boolean activated = false;

		if((m_coolDownTimer >= m_coolDown) && (m_cooldownDone == true))
		{
			if(Globals.GetInstance().g_tactics)
			{
				m_caster.ClearSkillBuffers();
				m_buffered = true;
			}
			else
			{
				Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityWhirlwind, 0.75f);

				m_effect.ActivateEffect();

				m_coolDownTimer = 0.f;
				m_rotationAmount = 0.f;
				m_alpha = 1.f;

				// The weapon's own logic is paused while spinning;
				// it is resumed at the end of the ability rotation.
				m_caster.m_weapon.m_logicPaused = true;
				m_caster.m_pauseAutoCooldown = true;
				m_caster.m_abilityLocked = true;

				m_whirlwindSword.m_sprite.setColor(1.f, 1.f, 1.f, 1.f);
				m_whirlwindSword.SetPosition(m_caster.GetX(), m_caster.GetY());

				// This effectively desyncs this sprite from the player rotation
				// We store sword rotation here then simulate it separately.
				m_originalRotation = m_caster.m_weapon.m_sprite.getRotation();

				// Starting the sword and pivot at the weapon's rotation lines the visual spin up
				// with the weapon's current facing.
				m_whirlwindSword.m_sprite.setRotation(m_originalRotation);
				m_invisibleSprite.m_sprite.setRotation(m_originalRotation);

				m_timesAppliedDamage = 0;

				super.ActivateParent();
				m_active = true;

				Globals.GetInstance().g_abilityUseOverlay.Activate();

				activated = true;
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

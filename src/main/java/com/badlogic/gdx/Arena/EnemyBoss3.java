/*
 * A boss enemy that alternates melee slashes with two charged specials: an orb thrown at the
 * furthest living avatar, and a ring of six fireballs. Logic runs a state machine: state 0 counts
 * down cooldowns and picks the next special through m_nextAttackState, while states 1 and 2 each
 * run a charge-up phase and then a charge-down phase before returning to 0. Both specials share
 * m_otherColour, which falls from 1 to 0 during charge-up and climbs back during charge-down, and
 * they share the m_glyphScalingUp pulse flag. Render draws the fireballs, the body, whichever
 * glyphs are charging, and the health bar. ApplyDamage releases further boss levels as health
 * drops.
 */
package com.badlogic.gdx.Arena;

public class EnemyBoss3 extends EnemyBase{
	/**
	 * Fetched from slot 1 of the current wave on the first Logic call; that enemy must be an
	 * EnemyBoss3Orb or the cast throws.
	 */
	EnemyBoss3Orb m_orb;
	
	/**
	 * Gates both charge phases: at 0.5 per second the drop from 1 to 0 takes 2 s, and at 0.75 per
	 * second the climb back takes about 1.33 s.
	 */
	float m_otherColour = 1f;
	float m_changeColourSpeedToRed = 0.5f;
	float m_changeColourSpeedNormal = 0.75f;
	
	float m_deathAlpha = 1f;
	
	/**
	 * 0 is normal movement and melee, 1 is the orb attack and 2 is the fireball ring;
	 * m_nextAttackState cycles 1, 2, 3 and back to 1 while in state 0.
	 */
	int m_state = 0;
	int m_nextAttackState = 1;
	
	AvatarBase m_selectedAvatar = null; //Furthest away alive
	
	/**
	 * Counts the health thresholds already passed (0 to 2), so each boss level is released once
	 * and in order.
	 */
	int m_enemyReleaseCounter = 0;
	
	BasicSprite m_slashAttack;
	float m_waitForOrbAttackCooldown = 10f;
	float m_waitForAttack2Cooldown = 8f;
	float m_waitForAttack3Cooldown = 7f;
	
	float m_waitForOrbAttackTimer = m_waitForOrbAttackCooldown;
	float m_waitForAttack2Timer = m_waitForAttack2Cooldown;
	float m_waitForAttack3Timer = m_waitForAttack3Cooldown;
	
	/**
	 * Within states 1 and 2, charging up always comes first and charging down follows; both are
	 * false in state 0.
	 */
	boolean m_chargingUp = false;
	boolean m_chargingDown = false;
	
	BasicSprite m_glyph;
	float m_glyphDuration = 1f;
	float m_glyphTimer = m_glyphDuration;
	
	/**
	 * Delay after entering state 1 before the glyph starts and the orb target is chosen.
	 */
	float m_waitForOrbDuration = 0.75f;
	float m_waitForOrbTimer = m_waitForOrbDuration;
	boolean m_waitingForOrb = false;
	
	float m_alpha = 1f;
	/**
	 * Set when the charge-up colour reaches 0; m_alpha then fades at 5 per second (0.2 s), and
	 * state 1 only returns to 0 once m_alpha is at or below 0.
	 */
	boolean m_isOrbing = false;
	
	boolean m_glyphFadingIn = true;
	/**
	 * Shared by the orb glyph pulse and the ring glyph pulse, so one attack can start the other's
	 * pulse mid-direction.
	 */
	boolean m_glyphScalingUp = true;
	float m_glyphAlphaMax = 0.8f;
	float m_glyphAlpha = 0f;
	
	/**
	 * Anchor moved onto the boss each Logic call; the glyphs attach to it, so rotating it swings
	 * them around the boss.
	 */
	BasicSprite m_invisibleSprite;
	
	/**
	 * m_thrownOrb and m_shotFireballs make each charge-down release its payload only once per
	 * attack.
	 */
	boolean m_hasSetOrb = false;
	boolean m_thrownOrb = false;
	
	boolean m_shotFireballs = false;
	
	//Arrow Rain
	BasicSprite[] m_arrowGlyphs;
	/**
	 * One fireball per ring glyph with the same index; each is aimed along its glyph's rotation.
	 */
	ProjectileFirebreath[] m_fireballs;
	
	float m_arrowGlyphDuration = 1.75f;
	float m_arrowGlyphTimer = m_arrowGlyphDuration;
	float m_arrowGlyphAlpha = 0f;
	boolean m_arrowGlyphFadingIn = false;
	/**
	 * Subtracted when the fireball charge starts and added back when the fireballs fire, so with
	 * the original speed of 47 the boss moves at 27 meanwhile.
	 */
	float m_fireballShootingMovementPenalty = 20f;
	int m_numArrowGlyphs = 6;
	/**
	 * Fireball damage is the derived damage times 3, truncated to int, for each fireball.
	 */
	float m_fireballDamageMultiplier = 3f;
	float m_arrowGlyphMaxSize = 0.55f;
	
	
	public EnemyBoss3() {
		super("gameBoss3");
		m_baseDistanceOffset = 5f;
		m_weapon = new WeaponIcon(this, "gameBoss3Weapon", 0, 0);
		m_weapon.m_stabOffsetMax = 40f;
		m_weapon.m_limitRotation = false;
		m_weapon.m_weaponAnimations = true;
		m_weapon.m_arm1 = new BasicSprite("gameBoss3Arm", 0, 0);
		m_weapon.m_arm1.SetAttachment(m_weapon, 50f, 165f);
		
		m_calculateTargetCombatPointCoolDown = 0.2f;
		
		m_activateHitFlash = false;
		
		m_healthBarScaleX = 1.75f;
		m_healthBarScaleY = 1.75f;
		m_healthBarOffsetX = 21f;
		m_healthBarOffsetY = 2.5f;
		m_healthBarBackgroundOffset = 74f;
		
		CalculateHealth();
		
		m_slashAttack = new BasicSprite(4, "gameSlashAttack", 200, 500, 0, 0, 31, 19);
		m_slashAttack.m_sprite.setScale(2f);
		m_slashAttack.m_animSpeed = 0.135f;
		
		m_slashAttack.SetAttachment(m_weapon, 68f, 110f);
		m_slashAttack.m_rotateWithParent = true;
		
		m_weaponOffsetRotation = 58f;
		m_weaponOffsetScalar = 87f;
		
		m_selectionCircle.m_maxSize = (2.7f * Globals.GetInstance().g_graphicsScaleDown);
		m_targetSprite.m_sprite.setScale(2.2f * Globals.GetInstance().g_graphicsScaleDown);
		
		m_circle.radius *= 1f;
		m_radius = m_circle.radius;
		
		m_setWeaponColour = false;
		
		m_invisibleSprite = new BasicSprite("gameInvisibleSprite", (int)GetX(), (int)GetY());
		
		m_glyph = new BasicSprite("gameGlyphMage3", (int)GetX(), (int)GetY());
		m_glyph.SetAttachment(m_invisibleSprite, -110f, 90f);
		m_glyph.m_rotateWithParent = true;
		
		//Arrow Rain
		m_arrowGlyphs = new BasicSprite[m_numArrowGlyphs];
		m_fireballs = new ProjectileFirebreath[m_numArrowGlyphs];
		
		// Integer division gives 60 here, so the ring glyphs get offsets 0, 60, 120, 180, 240 and
		// 300; a count that does not divide 360 would leave a gap.
		float angleGap = 360 / m_numArrowGlyphs;
		float currentRotationOffset = 0f;
		
		for (int i = 0; i < m_numArrowGlyphs; i++)
		{
			m_arrowGlyphs[i] = new BasicSprite("gameGlyphMage3", (int)GetX(), (int)GetY());
			m_arrowGlyphs[i].SetAttachment(m_invisibleSprite, -95f, currentRotationOffset);
			currentRotationOffset += angleGap;
			
			// Facing the parent with a 90 degree offset sets each glyph's rotation, which later
			// becomes its fireball's direction.
			m_arrowGlyphs[i].m_faceParent = true;
			m_arrowGlyphs[i].m_faceParentAngleOffset = 90f;
			m_arrowGlyphs[i].SetScale(m_arrowGlyphMaxSize);
			
			m_fireballs[i] = new ProjectileFirebreath("gameFireballEnemy");
			m_fireballs[i].m_rotateWithCaster = false;
			m_fireballs[i].m_useAbsoluteRotation = true;
			m_fireballs[i].m_sprite.flip(true, true);
			m_fireballs[i].m_lifeTime = 3f;
			m_fireballs[i].m_lifeTimeTimer = m_fireballs[i].m_lifeTime;
			m_fireballs[i].m_speed = 260f;
		}
		
		SetEntityHiResScale();
	}
	
	@Override
	void SetCriticalStats(int absoluteLevel) {
		m_enemyType = 0;
		m_entityIndex = 203;
		m_combatPointScalar = 1.5f;
		
		m_tacticsSprite.m_sprite.setScale(1.75f);
		m_circleForTouch.radius *= 0.775f;
		
		m_autoCooldown = 1.35f;
		m_speedOriginal = 47f;
		m_speedCurrent = m_speedOriginal;
		
		float baseMultiplier = 3.05f;
		float healthMultiplier = 7.5f;
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
		m_damageBaseMin *= baseMultiplier;
		m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
		m_damageBaseMax *= baseMultiplier;
			
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth *= healthMultiplier;
		m_currentHealth = m_maxHealth; 
	}
	
	@Override
	void ApplyDamage(int damage, boolean isCrit)
	{
		super.ApplyDamage(damage, isCrit);
		
		if (!m_dead)
		{
			switch (m_enemyReleaseCounter)
			{
			case 0:
				// Casting to float avoids integer division, which would give 0 for any health
				// below maximum.
				if ((float)m_currentHealth / (float)m_maxHealth <= 0.66f)
				{
					Globals.GetInstance().g_enemyManager.ActivateEnemyBossLevel(2);
					m_enemyReleaseCounter++;
				}
				break;
			case 1:
				if ((float)m_currentHealth / (float)m_maxHealth <= 0.33f)
				{
					Globals.GetInstance().g_enemyManager.ActivateEnemyBossLevel(3);
					m_enemyReleaseCounter++;
				}
				break;
			}
		}
		else
		{
			// On death, the remaining enemies that are not on screen are removed, leaving this
			// boss alone.
			Globals.GetInstance().g_enemyManager.InstantKillAllEnemiesNotOnScreenExceptSelf(this);
		}
	}
	
	@Override
	void RenderPreModel()
	{
	}
	
	@Override
	public void Render()
	{
		for (int i = 0; i < m_numArrowGlyphs; i++)
		{
			m_fireballs[i].Render();
		}
		
		super.Render();
		
		
		
		// Glyphs are shown only during a charge of a living boss and are tinted yellow with their
		// current fade alpha.
		if ((m_chargingUp || m_chargingDown) && !m_dead)
		{
			switch (m_state)
			{
			case 1:
				m_glyph.m_sprite.setColor(1, 1, 0, m_glyphAlpha);
				m_glyph.Render();
				break;
			case 2:
				for (int i = 0; i < m_numArrowGlyphs; i++)
				{
					m_arrowGlyphs[i].m_sprite.setColor(1, 1, 0, m_arrowGlyphAlpha);
					m_arrowGlyphs[i].Render();
				}
				break;
			}
		}
		
		if (!m_dead)
		{
			m_healthBarBackground.Render();
			m_healthBarOutline.Render();
			m_healthBar.Render();
			m_healthBarLines.Render();
		}
	}
	
	@Override
	public void RenderAttack()
	{
		m_slashAttack.IsPlayingAnimation();
	}
	
	@Override
	public void Attack()
	{
		// Melee is allowed in the normal and orb states but not while charging the fireball ring.
		if ((m_state == 0 || m_state == 1) && super.IsReadyToAttack())
		{
			m_slashAttack.SetPlayingAnimation(true);
			
			super.Attack();
		}
	}
	
	/**
	 * Eight points ring the boss at 45 degree steps clockwise from the top; with a scalar of 1.5
	 * the axis points are 132 away and the diagonal offsets 88.5 per axis.
	 */
	void SetCombatPoints()
	{
		m_combatPoints[0].SetPosition(GetX(), GetY() + (m_combatPointScalar * 88));
		m_combatPoints[1].SetPosition(GetX() + (m_combatPointScalar * 59), GetY() + (m_combatPointScalar * 59));
		m_combatPoints[2].SetPosition(GetX() + (m_combatPointScalar * 88), GetY());
		m_combatPoints[3].SetPosition(GetX() + (m_combatPointScalar * 59), GetY() - (m_combatPointScalar * 59));
		m_combatPoints[4].SetPosition(GetX(), GetY() - (m_combatPointScalar * 88));
		m_combatPoints[5].SetPosition(GetX() - (m_combatPointScalar * 59), GetY() - (m_combatPointScalar * 59));
		m_combatPoints[6].SetPosition(GetX() - (m_combatPointScalar * 88), GetY());
		m_combatPoints[7].SetPosition(GetX() - (m_combatPointScalar * 59), GetY() + (m_combatPointScalar * 59));
	}
	
	@Override
	public void Logic(float deltaT)
	{
		if (!m_hasSetOrb)
		{
			m_orb = (EnemyBoss3Orb)Globals.GetInstance().g_enemyManager.GetEnemyFromCurrentWave(1);
			m_hasSetOrb = true;
		}
		
		if (m_slashAttack.IsPlayingAnimation())
		{
			m_slashAttack.PlayAnimation(deltaT);
			if (m_slashAttack.GetCurrentFrame() - 1 == m_slashAttack.GetNumFrames())
			{
				m_slashAttack.SetPlayingAnimation(false);
			}
		}
		
		m_calculateTargetCombatPointTimer -= deltaT;
		if (m_calculateTargetCombatPointTimer <= 0f)
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		// While petrified, the state machine and all its timers and glyph animations are frozen.
		if (!m_petrified)
		{

			switch (m_state)
			{
			case 0: //Normal
				if (!m_dead)
				{
					switch(m_nextAttackState)
					{
					case 1:
						// The orb cooldown only runs while the orb is inactive; if it is still
						// out, this cycle skips straight to the fireball wait without resetting
						// the orb timer.
						if (!m_orb.m_orbActive)
						{
							m_waitForOrbAttackTimer -= deltaT;
							if (m_waitForOrbAttackTimer <= 0f)
							{
								m_waitingForOrb = true;
								m_state = 1;
								m_nextAttackState = 2;
								// The glyph stays unfaded until the 0.75 s wait ends and charge-up
								// begins.
								m_glyphFadingIn = false;
								m_thrownOrb = false;
							}
						}
						else
						{
							m_nextAttackState = 2;
						}
						break;
					case 2:
						m_waitForAttack2Timer -= deltaT;
						if (m_waitForAttack2Timer <= 0f)
						{
							m_state = 2;
							m_nextAttackState = 3;
							m_arrowGlyphTimer = m_arrowGlyphDuration;
							m_speedCurrent -= m_fireballShootingMovementPenalty;
							m_chargingUp = true;
							m_arrowGlyphFadingIn = true;
							m_shotFireballs = false;
						}
						break;
					case 3:
						// Nothing waits here, so the cycle is effectively orb then fireballs then
						// orb.
						m_nextAttackState = 1;
						break;
					}
					
				}
				break;
			case 1: //Orb attack
				if (m_waitingForOrb)
				{
					m_waitForOrbTimer -= deltaT;
					if (m_waitForOrbTimer <= 0f)
					{
						m_glyphTimer = m_glyphDuration;
						m_chargingUp = true;
						m_glyphFadingIn = true;
						m_waitingForOrb = false;
						
						AvatarBase[] avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
						
						float distanceToAvatar;
						float furthestDistance = 0f;
						// Cleared first so the orb gets a null target when no avatar is alive; the
						// 0 start also skips an avatar at exactly the boss position.
						m_selectedAvatar = null;
						
						for (int i = 0; i < Globals.GetInstance().g_avatarManager.m_numAvatars; i++)
						{
							if (avatars[i] != null && !avatars[i].m_dead)
							{
								distanceToAvatar = Z_Helper.GetInstance().DistanceTo(GetX(), GetY(), avatars[i].GetX(), avatars[i].GetY());
								if (distanceToAvatar > furthestDistance)
								{
									m_selectedAvatar = avatars[i];
									furthestDistance = distanceToAvatar;
								}
							}
						}
					}
				}
				
				if (m_chargingUp)
				{
					if (m_otherColour > 0f)
					{
						m_otherColour -= (m_changeColourSpeedToRed * deltaT);
						if (m_otherColour < 0f)
						{
							m_otherColour = 0f;
							if (!m_dead)
							{
								m_alpha = 1f;
								Globals.GetInstance().g_abilityUseOverlay.Activate();
								m_isOrbing = true;
							}
						}
					}
					else
					{
						m_glyphTimer -= deltaT;
						if (m_glyphTimer <= 0f)
						{
							m_chargingUp = false;
							m_chargingDown = true;
						}
					}
					
					// Alpha rises at 2 per second to 0.8, taking 0.4 s, while the scale below
					// pulses between 0.65 and 1 at 1 per second.
					if (m_glyphFadingIn)
					{
						m_glyphAlpha += (2f * deltaT);
						if (m_glyphAlpha > m_glyphAlphaMax)
						{
							m_glyphAlpha = m_glyphAlphaMax;
							m_glyphFadingIn = false;
						}
					}
					
					float glyphSize = m_glyph.m_sprite.getScaleX();
					
					if (m_glyphScalingUp)
					{
						glyphSize += (1f * deltaT);
						if (glyphSize > 1f)
						{
							glyphSize = 1f;
							m_glyphScalingUp = false;
						}
					}
					else
					{
						glyphSize -= (1f * deltaT);
						if (glyphSize < 0.65f)
						{
							glyphSize = 0.65f;
							m_glyphScalingUp = true;
						}
					}
					
					m_glyph.m_sprite.setScale(glyphSize);
				}
				else if (m_chargingDown)
				{
					m_glyphAlpha -= (2f * deltaT);
					if (m_glyphAlpha < 0f)
					{
						m_glyphAlpha = 0f;
						// The orb starts at the boss position toward the chosen avatar;
						// m_thrownOrb is set even when the boss is dead, so no later frame retries
						// the throw.
						if (!m_thrownOrb)
						{
							m_orb.SetPosition(GetX(), GetY());
							
							m_orb.SetAvatarAttackTarget(m_selectedAvatar);
							if (!m_dead)
							{
								m_orb.Activate();
								Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityFireBomb, 0.5f);
							}
							m_thrownOrb = true;
						}
					}
					
					if (m_otherColour < 1f)
					{
						m_otherColour += (m_changeColourSpeedNormal * deltaT);
						if (m_otherColour > 1f)
						{
							m_otherColour = 1f;
						}
					}
					else
					{
						// Returning to state 0 also waits for the m_alpha fade started when the
						// colour hit 0, then resets the 10 s orb cooldown.
						if (m_alpha <= 0f)
						{
							m_move = true;
							m_chargingDown = false;
							m_waitForOrbTimer = m_waitForOrbDuration;
							m_state = 0;
							m_waitForOrbAttackTimer = m_waitForOrbAttackCooldown;
						}
					}
				}
				
				if (m_isOrbing)
				{
					m_alpha -= (5f * deltaT);
					if (m_alpha <= 0f)
					{
						m_alpha = 0f;
						m_isOrbing = false;
					}
				}
				break;
			case 2: //Arrow rain
				if (m_chargingUp)
				{
					if (m_otherColour > 0f)
					{
						m_otherColour -= (m_changeColourSpeedToRed * deltaT);
						if (m_otherColour < 0f)
						{
							m_otherColour = 0f;
							if (!m_dead)
							{
								Globals.GetInstance().g_abilityUseOverlay.Activate();
							}
						}
					}
					else
					{
						// After the 2 s colour drop, the ring charges for another 1.75 s.
						m_arrowGlyphTimer -= deltaT;
						if (m_arrowGlyphTimer <= 0f)
						{
							m_chargingUp = false;
							m_chargingDown = true;
						}
					}
					
					if (m_arrowGlyphFadingIn)
					{
						m_arrowGlyphAlpha += (2f * deltaT);
						if (m_arrowGlyphAlpha > m_glyphAlphaMax)
						{
							m_arrowGlyphAlpha = m_glyphAlphaMax;
							m_arrowGlyphFadingIn = false;
						}
					}
					
					// Every ring glyph copies glyph 0's scale, pulsing between 0.35 and 0.55 at
					// 0.3 per second.
					float glyphSize = m_arrowGlyphs[0].m_sprite.getScaleX();
					if (m_glyphScalingUp)
					{
						glyphSize += (0.3f * deltaT);
						if (glyphSize > m_arrowGlyphMaxSize)
						{
							glyphSize = m_arrowGlyphMaxSize;
							m_glyphScalingUp = false;
						}
					}
					else
					{
						glyphSize -= (0.3f * deltaT);
						if (glyphSize < 0.35f)
						{
							glyphSize = 0.35f;
							m_glyphScalingUp = true;
						}
					}
					
					for (int i = 0; i < m_numArrowGlyphs; i++)
					{
						m_arrowGlyphs[i].m_sprite.setScale(glyphSize);
					}
				}
				else if (m_chargingDown)
				{
					m_arrowGlyphAlpha -= (2f * deltaT);
					if (m_arrowGlyphAlpha < 0f)
					{
						m_arrowGlyphAlpha = 0f;
						if (!m_shotFireballs)
						{
							// Each fireball flies along its glyph's rotation; the sound and the
							// speed restore still happen if the boss died mid-charge.
							for (int i = 0; i < m_numArrowGlyphs; i++)
							{
								if (!m_dead)
								{
									m_fireballs[i].Fire((int)((float)GetDerivedDamageDone() * m_fireballDamageMultiplier), this, m_arrowGlyphs[i].GetRotation(), 50f);
								}
							}
							Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundEnemyMageFireball, 0.85f);
							
							m_shotFireballs = true;
							m_speedCurrent += m_fireballShootingMovementPenalty;
						}
					}
					
					if (m_otherColour < 1f)
					{
						m_otherColour += (m_changeColourSpeedNormal * deltaT);
						if (m_otherColour > 1f)
						{
							m_otherColour = 1f;
						}
					}
					else
					{
						// Once the colour is back to 1 the boss resumes moving and the 8 s
						// fireball cooldown restarts.
						m_move = true;
						m_chargingDown = false;
						
						m_state = 0;
						
						m_waitForAttack2Timer = m_waitForAttack2Cooldown;
					}
				}
				
				break;
			}
			
		
		}
		else
		{
			// Petrify start and finish flags are one-frame signals and are cleared on the first
			// Logic call that sees them.
			if (m_justStartedPetrify)
			{
				m_justStartedPetrify = false;
			}
		}
		
		if (m_justFinishedPetrify)
		{
			m_justFinishedPetrify = false;
		}
		
		super.Logic(deltaT);
		
		// Positioned after base Logic so the glyphs follow this frame's movement.
		m_invisibleSprite.SetPosition(GetX(), GetY());
		if (m_state == 1)
		{
			if (m_selectedAvatar != null)
			{
				// Point the glyph anchor towards the selected avatar
				v1.set(m_selectedAvatar.GetX(), m_selectedAvatar.GetY());
				v2.set(GetX(), GetY());
				v1.sub(v2);
				// atan2 of the offset in degrees; an avatar directly above the boss gives 90.
				float targetRotation = (float)java.lang.Math.toDegrees((float)java.lang.Math.atan2(v1.y, v1.x));
				m_invisibleSprite.SetRotation(targetRotation);
			}
		}
		else if (m_state == 2)
		{
			if (m_selectedAvatar != null)
			{
				// The ring anchor gets a fixed 22.5 degree rotation (360 / 16) rather than
				// tracking a target, applied only once an orb attack has picked an avatar.
				m_invisibleSprite.SetRotation(360f / 16f);
			}
		}
		
		if (m_dead)
		{
			// The weapon fades out over 0.5 s after death, keeping its colour but lowering alpha.
			m_deathAlpha -= (2f * deltaT);
			if (m_deathAlpha <= 0f)
			{
				m_deathAlpha = 0f;
			}
			m_weapon.m_weaponSprite.SetColour(m_weapon.m_sprite.getColor().r, m_weapon.m_sprite.getColor().g, m_weapon.m_sprite.getColor().b, m_deathAlpha);
		}
		
		for (int i = 0; i < m_numArrowGlyphs; i++)
		{
			// Fireballs keep updating after the boss dies, so ones already in flight finish their
			// lifetime.
			m_fireballs[i].Logic(deltaT);
		}
	}

}

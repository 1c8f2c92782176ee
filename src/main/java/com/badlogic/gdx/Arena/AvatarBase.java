/*
 * Drives a player avatar each frame. Logic fades the arcane saw ring and updates the global
 * cooldown and the four abilities, then moves the avatar, runs auto attacks, retries target
 * seeking and applies life regeneration. PausedLogic lets a selected avatar fire abilities from
 * its on-screen buttons while the game is paused. Stats are copied from StatsGame's entry at
 * m_entityIndex by SetStats and SetSpeed. SetCooldownReductions and ClearSkillBuffers read every
 * ability slot, so all four must be filled before they run. TakeHit applies, in order, divine
 * block, dodge, armour, energy shield, sacrifice sharing and thorns, then passes the result to the
 * base class.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

public class AvatarBase extends GameEntityBase
{
	/**
	 * Half the screen size, read once at construction. It anchors the ability button row and the
	 * on-screen box that FindNewTarget uses.
	 */
	int											m_screenWidthHalf							= Gdx.graphics.getWidth() / 2;
	int											m_screenHeightHalf							= Gdx.graphics.getHeight() / 2;
	float										m_globalCooldown							= 0f;
	/**
	 * While m_globalCooldown is 0, resetting the timer to 0 never puts it below the cooldown, so
	 * m_globalCooldownDone stays true.
	 */
	float										m_globalCooldownTimer						= m_globalCooldown;
	boolean										m_globalCooldownDone						= true;
	/**
	 * Seconds until the next regeneration tick. Logic sets it back to 1.5 after each heal.
	 */
	float										m_lifeRegenTimer							= 1.5f;
	/**
	 * Fractions from 0 to 1, compared against Random.nextFloat, which returns a value in [0, 1).
	 */
	float										m_sparkPercent								= 0f;
	float										m_dodgePercent								= 0f;
	int											m_lifeRegen									= 0;
	int											m_lifeOnHit									= 0;
	float										m_crit										= 0.0f;
	float										m_bonusHealingReceived						= 0f;
	/**
	 * Added to each ability cooldown in SetCooldownReductions, so a negative value shortens
	 * cooldowns.
	 */
	float										m_cooldownReduction							= 0f;
	float										m_bonusXP									= 0f;
	float										m_critDamageMultiplier						= 2.0f;

	boolean										m_renderButtonAbilities						= true;

	/**
	 * Pool of saw projectiles. Logic and rendering loop over the first m_numArcaneSaws entries, so
	 * the array needs at least that many.
	 */
	ProjectileArcaneSaw[]						m_arcaneSaws								= null;
	int											m_numArcaneSaws								= 10;
	BasicSprite									m_arcaneSawSelf								= null;
	/**
	 * Opacity of the saw ring drawn on the avatar. Logic ramps it toward 1 while m_arcaneSaw is
	 * set and toward 0 otherwise.
	 */
	float										m_arcaneSawSelfAlpha						= 0f;
	int											m_arcaneSawNumHits							= 2;

	/**
	 * While the shield is up, TakeHit subtracts damage from m_energyShieldHealth first. A divine
	 * touched avatar blocks every hit.
	 */
	boolean										m_energyShield								= false;
	boolean										m_divineTouched								= false;
	int											m_energyShieldHealth						= 0;

	/**
	 * Delay in seconds before an auto-attack target search starts after StartFindNewTarget.
	 */
	float										m_findTargetDuration						= 0.7f;
	float										m_findTargetTimer							= m_findTargetDuration;
	boolean										m_findingNewTarget							= false;

	/**
	 * Makes SetSpeed take effect only the first time it is called.
	 */
	boolean										m_hasSetSpeed								= false;
	boolean										m_lunarCharging								= false;
	
	boolean										m_thorns									= false;
	/**
	 * While dodging, 1.0 is added to the dodge chance, which makes every roll a dodge.
	 */
	boolean										m_dodging									= false;
	/**
	 * Set once a hit gets through with positive damage. Nothing in this class clears it.
	 */
	boolean										m_takenDamage								= false;

	// whether this avatar is allowed to use each ability
	boolean[]									m_allowAbility;

	boolean										m_selected;
	// this represents the entire effect - i.e buttonrectangle and the actual ability
	ButtonRectangle[]							m_buttonAbilities;
	BaseAbility[]								m_abilities;
	// icon shown for a buffered skill
	BasicSprite									m_bufferedSkillIcon;

	/**
	 * Four button outlines are laid out 70 pixels apart, starting 104 pixels left of centre. On an
	 * 800 pixel wide screen they sit at x = 296, 366, 436 and 506.
	 */
	public AvatarBase(String filename)
	{
		super(filename);

		// healthbars
		m_healthBar = new BasicSprite("gameHealthBarAlly", -200, -200);
		m_healthBar.m_sprite.setOrigin(0, 0);
		m_healthBar.m_sprite.setColor(1, 1, 1, Globals.GetInstance().g_entityAlphaValue);

		m_allowAbility = new boolean[4];
		for (int i = 0; i < 4; i++) m_allowAbility[i] = true;

		m_selectionCircle.m_playerCircle = true;
		m_selected = false;

		// abilities
		m_buttonAbilities = new ButtonRectangle[4];
		m_abilities = new BaseAbility[4];

		m_targetSprite = new BasicSprite("gameTargetSprite", 0, 0);
		m_targetSprite.m_sprite.setScale(1.2f * Globals.GetInstance().g_graphicsScaleDown);

		// buffered skill icon
		m_bufferedSkillIcon = new BasicSprite("gameIcons2", 0, 0, (int) (189 * Globals.GetInstance().g_graphicsScaleUp),
			(int) (126 * Globals.GetInstance().g_graphicsScaleUp), (int) (63 * Globals.GetInstance().g_graphicsScaleUp),
			(int) (63 * Globals.GetInstance().g_graphicsScaleUp));
		m_bufferedSkillIcon.SetScale(Globals.GetInstance().g_graphicsScaleDown);

		// ability top left corner
		int xOutline = m_screenWidthHalf - 104;
		// Fullscreen extra pixels shift the row so it keeps the same place relative to the play
		// area.
		int yOutline = m_screenHeightHalf - 351 - (int) Globals.GetInstance().g_fullScreenExtraPixelsY;

		for (int i = 0; i < 4; i++)
		{
			m_buttonAbilities[i] = new ButtonRectangle("gameAbilityOutline", xOutline, yOutline, 0, 0, (int) (63 * Globals.GetInstance().g_graphicsScaleUp),
				(int) (63 * Globals.GetInstance().g_graphicsScaleUp));
			m_buttonAbilities[i].SetScale(Globals.GetInstance().g_graphicsScaleDown);
			m_buttonAbilities[i].m_pressedDownIcon = false;

			xOutline += 70;
		}

		m_tacticsSprite.m_sprite.setColor(0, 1, 1, 0.75f);

		m_circle.radius = 40;
	}

	GameEntityBase GetGameEntityBase()
	{
		return this;
	}

	void Init(String name)
	{
		m_name = name;
	}

	// move towards the assigned spot
	protected void MoveSpot(float deltaT)
	{
		if (m_dead == false)
		{
			m_reachedTarget = false;

			v1.set(m_goX, m_goY);
			v2.set(GetX(), GetY());

			if (v1.dst(v2) > 3)
			{
				// Vector2.sub changes v1 in place and returns it, so m_movingVector refers to the
				// shared v1 object.
				m_movingVector = v1.sub(v2);

				m_movingVector.nor();

				if (m_speedCurrent > 0)
				{
					SetX(GetX() + m_movingVector.x * (m_speedCurrent * deltaT));
					SetY(GetY() + m_movingVector.y * (m_speedCurrent * deltaT));
				}

				// set weapon rotation
				if (m_weapon.m_rotateWeapon == true)
				{
					m_weapon.Logic(deltaT, m_goX, m_goY, true);
				}
			}
			else
			{
				// if healer, set weapon to global healing target
				if (m_entityIndex == 1 && Globals.GetInstance().g_healTarget != null && Globals.GetInstance().g_healTarget != this)
				{
					m_weapon.Logic(deltaT, Globals.GetInstance().g_healTarget.GetX(), Globals.GetInstance().g_healTarget.GetY(), true);
				}

				SetX(m_goX);
				SetY(m_goY);
			}
		}
	}

	/**
	 * Moves toward one of eight combat points around m_target, chosen by m_combatPointIndexTaken,
	 * and sets m_reachedTarget once within 3 units. The caller must make sure m_target is not
	 * null.
	 */
	protected void MoveEnemy(float deltaT)
	{
		// get combat point offset
		float xOffset = 0;
		float yOffset = 0;

		// Slots 0 to 7 go around the target starting from +y. Axis slots sit 88 units out.
		// Diagonal slots use 59 on each axis, about 83 units out, so slightly closer. Everything
		// is scaled by the target's m_combatPointScalar. Any other index leaves both offsets at 0,
		// sending the avatar to the target's centre.
		switch (m_combatPointIndexTaken)
		{
			case 0:
				xOffset = 0;
				yOffset = 88 * m_target.m_combatPointScalar;
				break;

			case 1:
				xOffset = 59 * m_target.m_combatPointScalar;
				yOffset = 59 * m_target.m_combatPointScalar;
				break;

			case 2:
				xOffset = 88 * m_target.m_combatPointScalar;
				yOffset = 0;
				break;

			case 3:
				xOffset = 59 * m_target.m_combatPointScalar;
				yOffset = -59 * m_target.m_combatPointScalar;
				break;

			case 4:
				xOffset = 0;
				yOffset = -88 * m_target.m_combatPointScalar;
				break;

			case 5:
				xOffset = -59 * m_target.m_combatPointScalar;
				yOffset = -59 * m_target.m_combatPointScalar;
				break;

			case 6:
				xOffset = -88 * m_target.m_combatPointScalar;
				yOffset = 0;
				break;

			case 7:
				xOffset = -59 * m_target.m_combatPointScalar;
				yOffset = 59 * m_target.m_combatPointScalar;
				break;
		}

		v1.set(m_target.GetX() + xOffset, m_target.GetY() + yOffset);
		v2.set(GetX(), GetY());

		float distance = v1.dst(v2);
		float distanceTolerance = 3;
		if (distance > distanceTolerance)
		{
			Vector2 movingVector = v1.sub(v2);
			movingVector.nor();

			if (m_speedCurrent > 0)
			{
				SetX(GetX() + movingVector.x * (m_speedCurrent * deltaT));
				SetY(GetY() + movingVector.y * (m_speedCurrent * deltaT));
			}

			m_reachedTarget = false;
		}
		else
		{
			// Snaps onto the point so small overshoots do not jitter around it.
			SetPosition(m_target.GetX() + xOffset, m_target.GetY() + yOffset);

			m_reachedTarget = true;
		}
	}

	/**
	 * The self ring spins at 50 degrees per second of capped delta, and only while the game is
	 * neither paused nor in tactics. On a dead avatar its alpha follows the body sprite, so it
	 * fades out with the corpse.
	 */
	void RenderArcaneSaws()
	{
		if (m_arcaneSaws != null)
		{
			if (m_arcaneSawSelfAlpha > 0)
			{
				if (Globals.GetInstance().g_paused == false && Globals.GetInstance().g_tactics == false)
				{
					m_arcaneSawSelf.m_sprite.rotate(50 * Globals.GetInstance().g_cappedDelta);
					m_arcaneSawSelf.SetPosition(GetX(), GetY());

					if (m_dead == true)
					{
						m_arcaneSawSelf.m_sprite.setColor(1, 1, 1, m_sprite.getColor().a);
					}
					else
					{
						m_arcaneSawSelf.m_sprite.setColor(1, 1, 1, m_arcaneSawSelfAlpha);
					}
				}

				m_arcaneSawSelf.Render();
			}

			for (int i = 0; i < m_numArcaneSaws; i++)
			{
				m_arcaneSaws[i].Render();
			}
		}
	}

	public void RenderFancyLine()
	{
	}

	public void RenderTacticsLine()
	{
		// No line is drawn for the healer (index 1), and none while the highest level reached is
		// 1.
		if (m_selected == true && m_dead == false && m_target != null && m_entityIndex != 1)
		{
			if (StatsGame.GetInstance().GetMaxLevelAbsolute() != 1)
			{
				Globals.GetInstance().g_avatarManager.m_lineTargetEnemy.Render(v1, v2, GetX(), GetY(), m_target.GetX(), m_target.GetY());
			}
		}
	}

	@Override
	public void Render()
	{
		super.Render();
	}

	public void RenderButtonAbilities()
	{
		if (m_selected == true && m_renderButtonAbilities == true)
		{
			for (int i = 0; i < 4; i++)
			{
				if (m_dead == false)
				{
					// dim the button while the ability is on cooldown
					if (m_abilities[i].m_coolDownTimer < m_abilities[i].m_coolDown)
					{
						m_buttonAbilities[i].m_sprite.setColor(1, 1, 1, 0.37f);
					}
					else
					{
						m_buttonAbilities[i].m_sprite.setColor(1, 1, 1, 1f);
					}

					m_buttonAbilities[i].Render();

					if (m_abilities[i] != null)
					{
						m_abilities[i].Render();
					}
				}
			}
		}
	}

	/**
	 * Draws the button outlines whether or not the avatar is selected.
	 */
	public void RenderEffectRing()
	{
		for (int i = 0; i < 4; i++)
		{
			m_buttonAbilities[i].Render();

			if (m_abilities[i] != null)
			{
				m_abilities[i].RenderEffectRing();
			}
		}
	}

	public void RenderAbilitiesMisc()
	{
		for (int i = 0; i < 4; i++)
		{
			if (m_abilities[i] != null)
			{
				m_abilities[i].RenderAbilityMisc();
			}
		}
	}

	public void RenderAbilitiesMiscTop()
	{
		for (int i = 0; i < 4; i++)
		{
			if (m_abilities[i] != null)
			{
				m_abilities[i].RenderAbilityMiscTop();
			}
		}
	}

	public void RenderAbilitiesMiscBottom()
	{
		for (int i = 0; i < 4; i++)
		{
			if (m_abilities[i] != null)
			{
				m_abilities[i].RenderAbilityMiscBottom();
			}
		}
	}

	public void RenderAbilitiesText()
	{
		for (int i = 0; i < 4; i++)
		{
			if (m_abilities[i] != null)
			{
				m_abilities[i].RenderAbilityText();
			}
		}
	}

	@Override
	void PausedLogic(float deltaT)
	{
		if (m_dead == false)
		{
			super.PausedLogic(deltaT);

			// The input-released flag keeps a press carried over from earlier input from firing an
			// ability.
			if (m_selected == true && Globals.GetInstance().g_hasReleasedInputAtLeastOnce == true)
			{
				for (int i = 0; i < 4; i++)
				{
					if (m_buttonAbilities[i].LogicPressedDown(deltaT) == true)
					{
						if (m_abilityLocked == false && m_allowAbility[i] == true)
						{
							// The global cooldown starts only when Activate reports success.
							if (m_abilities[i].Activate() == true)
							{
								Globals.GetInstance().ActivateGlobalCooldown();
								m_globalCooldownTimer = 0;
							}
						}

						// The press is marked as used even when the ability is locked or not
						// allowed.
						Globals.GetInstance().g_abilityPressed = true;
					}
				}
			}
		}
	}
	
	@Override
	public void Logic(float deltaT)
	{
		if (m_arcaneSaws != null)
		{
			if (m_arcaneSaw == true)
			{
				// The ring fades over one second of game time. At deltaT 0.016 it reaches full
				// opacity in about 63 frames.
				if (m_arcaneSawSelfAlpha < 1)
				{
					m_arcaneSawSelfAlpha += deltaT;
					if (m_arcaneSawSelfAlpha > 1) m_arcaneSawSelfAlpha = 1;
				}
			}
			else
			{
				if (m_arcaneSawSelfAlpha > 0)
				{
					m_arcaneSawSelfAlpha -= deltaT;
					if (m_arcaneSawSelfAlpha < 0) m_arcaneSawSelfAlpha = 0;
				}
			}

			for (int i = 0; i < m_numArcaneSaws; i++)
			{
				m_arcaneSaws[i].Logic(deltaT);
			}
		}

		if (m_globalCooldownTimer < m_globalCooldown)
		{
			m_globalCooldownDone = false;
			m_globalCooldownTimer += deltaT;
		}
		else
		{
			m_globalCooldownTimer = m_globalCooldown;
			m_globalCooldownDone = true;
		}

		// update the abilities
		for (int i = 0; i < 4; i++)
		{
			if (m_abilities[i] != null)
			{
				m_abilities[i].Logic(deltaT, m_globalCooldownDone);
				// Holding the timer at 0 keeps a disallowed ability on cooldown, so it also
				// renders dimmed.
				if (m_allowAbility[i] == false) m_abilities[i].m_coolDownTimer = 0;
			}
		}

		// update movement and auto attacks while active
		if (m_isActive == true)
		{
			MovementLogic(deltaT);

			// The auto-attack countdown stops while auto attacks are paused or the cooldown is
			// frozen.
			if (m_autoAttackPaused == false && m_autoCooldownTimer > 0 && m_pauseAutoCooldown == false)
			{
				m_autoCooldownTimer -= deltaT;
			}

			if (m_dead == true)
			{
				DeathFadeOut(deltaT);
			}
			else
			{
				if (IsReadyToAttack() == true)
				{
					Attack();
				}
			}
		}

		// The base logic runs after this frame's movement and attack.
		super.Logic(deltaT);

		m_particleDeathDust.Logic(deltaT);
		m_particleDeathBone.Logic(deltaT);

		// find new target logic
		if (m_findingNewTarget == true)
		{
			// Once the timer runs out, FindNewTarget is called every frame. It keeps retrying
			// until a visible enemy is found, because only success clears m_findingNewTarget.
			m_findTargetTimer -= deltaT;
			if (m_findTargetTimer <= 0)
			{
				FindNewTarget();
			}
		}

		if (m_lifeRegen > 0)
		{
			// Every 1.5 seconds m_lifeRegen is healed through TakeHeal, so bonus healing applies.
			// For example, 10 regen with a 0.2 bonus heals 12. Any time past zero is dropped when
			// the timer resets.
			m_lifeRegenTimer -= deltaT;

			if (m_lifeRegenTimer <= 0)
			{
				TakeHeal(m_lifeRegen);
				m_lifeRegenTimer = 1.5f;
			}
		}
	}
	
	void MovementLogic(float deltaT)
	{
		if (m_target == null)
		{
			MoveSpot(deltaT);
		}
		else
		{
			MoveEnemy(deltaT);
		}
	}

	/**
	 * Life, damage and armour are base values times percent multipliers, truncated to int. For
	 * example, 200 max health times 1.15 gives 230. Current health is refilled to the new maximum.
	 */
	void SetStats()
	{
		m_autoCooldown = StatsGame.GetInstance().m_avatarStats[m_entityIndex].m_derivedAutoCooldown;
		m_maxHealth = (int) (StatsGame.GetInstance().m_avatarStats[m_entityIndex].m_derivedMaxHealth * StatsGame.GetInstance().m_avatarStats[m_entityIndex].m_derivedPercentLife);
		m_currentHealth = m_maxHealth;
		m_damageBaseMin = (int) (StatsGame.GetInstance().m_avatarStats[m_entityIndex].m_derivedDamageMin * StatsGame.GetInstance().m_avatarStats[m_entityIndex].m_derivedPercentDamage);
		m_damageBaseMax = (int) (StatsGame.GetInstance().m_avatarStats[m_entityIndex].m_derivedDamageMax * StatsGame.GetInstance().m_avatarStats[m_entityIndex].m_derivedPercentDamage);
		m_armourBase = (int) (StatsGame.GetInstance().m_avatarStats[m_entityIndex].m_derivedArmour * StatsGame.GetInstance().m_avatarStats[m_entityIndex].m_derivedPercentArmour);

		m_crit = StatsGame.GetInstance().m_avatarStats[m_entityIndex].m_derivedCrit;
		m_bonusHealingReceived = StatsGame.GetInstance().m_avatarStats[m_entityIndex].m_derivedHealingReceived;
		m_cooldownReduction = StatsGame.GetInstance().m_avatarStats[m_entityIndex].m_derivedCooldownReduction;
		m_bonusXP = StatsGame.GetInstance().m_avatarStats[m_entityIndex].m_derivedBonusXP;
		m_threat = StatsGame.GetInstance().m_avatarStats[m_entityIndex].m_derivedThreat;
		// Negative threat from stats is clamped to 0.
		if (m_threat < 0) m_threat = 0;
		m_critDamageMultiplier = StatsGame.GetInstance().m_avatarStats[m_entityIndex].m_derivedCritDamageMultiplier;
		m_lifeOnHit = StatsGame.GetInstance().m_avatarStats[m_entityIndex].m_derivedLifeOnHit;

		m_lifeRegen = StatsGame.GetInstance().m_avatarStats[m_entityIndex].m_derivedLifeRegen;

		m_dodgePercent = StatsGame.GetInstance().m_avatarStats[m_entityIndex].m_derivedPercentDodge;
		m_sparkPercent = StatsGame.GetInstance().m_avatarStats[m_entityIndex].m_derivedPercentSpark;
	}

	void SetSpeed()
	{
		if (m_hasSetSpeed == false)
		{
			m_speedOriginal = StatsGame.GetInstance().m_avatarStats[m_entityIndex].m_derivedSpeed;
			m_speedCurrent = m_speedOriginal;
			m_hasSetSpeed = true;
		}
	}

	/**
	 * For example, a 3 second cooldown with -0.5 reduction becomes 2.5, while 0.8 would become 0.3
	 * and is raised to the 0.5 floor. Setting the timer equal to the cooldown makes each ability
	 * start ready. Each call applies the reduction again.
	 */
	void SetCooldownReductions()
	{
		for (int i = 0; i < 4; i++)
		{
			m_abilities[i].m_coolDown += m_cooldownReduction;

			if (m_abilities[i].m_coolDown < 0.5f) m_abilities[i].m_coolDown = 0.5f;

			m_abilities[i].m_coolDownTimer = m_abilities[i].m_coolDown;
		}
	}

	@Override
	void TakeHit(int damage, GameEntityBase attacker, int threatIndex, boolean triggersEffects)
	{
		if (m_divineTouched == false)
		{
			// calculate dodge chance
			boolean dodged = false;
			float dodgeChance = m_dodgePercent;
			if (m_dodging == true) dodgeChance += 1.0f;

			// A chance of 1 or more always dodges, because nextFloat is below 1.
			float randomFloat = Globals.GetInstance().g_random.nextFloat();
			if (randomFloat < dodgeChance) dodged = true;

			if (dodged == false)
			{
				// calculate armour
				damage = GetDerivedDamageTaken(damage);

				// For example, 50 damage against a 30 point shield leaves the shield at -20, so 20
				// damage passes through and the shield drops. Against 20 damage the shield keeps
				// 10 and no damage passes.
				if (m_energyShield == true)
				{
					m_energyShieldHealth -= damage;
					if (m_energyShieldHealth <= 0)
					{
						damage = m_energyShieldHealth * -1;
						m_energyShield = false;
					}
					else
					{
						damage = 0;
					}
				}

				// sacrifice
				if (Globals.GetInstance().g_sacrificeCaster != null)
				{
					if (this != Globals.GetInstance().g_sacrificeCaster && Globals.GetInstance().g_sacrificeCaster.m_dead == false)
					{
						// The avatar's damage is halved first, and the caster then takes half of
						// that halved value. For example, 100 becomes 50 here and 25 on the
						// caster, who is hit with threat index 999.
						damage = (int) (damage * 0.50f);
						Globals.GetInstance().g_sacrificeCaster.TakeHit((int) (damage * 0.50f), attacker, 999, triggersEffects);
					}
				}

				if (damage <= 0)
				{
					damage = 0;
				}
				else
				{
					m_takenDamage = true;
				}

				// thorns
				if (m_thorns == true && attacker.m_vilifiedGrowth == false)
				{
					// Thorns return the full damage left after mitigation, with a minimum of 1,
					// even when nothing got through. This reads attacker, so attacker must not be
					// null while thorns are on.
					float thornDamage = damage * 1.0f;
					if (thornDamage < 1) thornDamage = 1;
					attacker.TakeHit((int) thornDamage, this, m_threatIndex, triggersEffects);
				}

				super.TakeHit(damage, attacker, threatIndex, triggersEffects);

				if (m_arcaneSaws != null)
				{
					// A saw is released after every hit that is not dodged. UnleashArcaneSaw does
					// nothing unless m_arcaneSaw is set.
					UnleashArcaneSaw();
				}
			}
			else
			{
				ApplyDamage(damage, false, true, 1); // dodge
			}
		}
		else
		{
			ApplyDamage(damage, false, true, 2); // block
		}
	}

	/**
	 * Mitigation grows in proportion to armour relative to the armour needed at the current level,
	 * up to m_maxDamageMitigation. For example, with a cap of 0.75, 1000 required and 500 armour,
	 * 0.375 of the damage is removed, so 80 becomes 50. The result is truncated toward zero.
	 */
	int GetDerivedDamageTaken(int damage)
	{
		int currentLevel;

		// On the quest screen the plain level is used. Elsewhere the level includes challenges.
		if (StatsGame.GetInstance().m_menuIsQuestScreen == true)
		{
			currentLevel = StatsGame.GetInstance().GetCurrentLevelAbsolute();
		}
		else
		{
			currentLevel = StatsGame.GetInstance().GetCurrentLevelAbsoluteWithChallenges();
		}

		float maxMitigationCap = GlobalGameNumbers.GetInstance().m_maxDamageMitigation;

		float armourRequiredForMaxMitigation = GlobalGameNumbers.GetInstance().GetMitigationRequirementLevelled(currentLevel);

		float armourMitigatedPercentage = m_armourBase / armourRequiredForMaxMitigation;
		float percentageMitigated = maxMitigationCap * armourMitigatedPercentage;

		if (percentageMitigated > maxMitigationCap) percentageMitigated = maxMitigationCap;

		float mitigation = percentageMitigated * damage;

		// now subtract that percentage
		float endDamageTaken = damage - mitigation;

		return (int) endDamageTaken;
	}

	@Override
	int GetDerivedDamageDone()
	{
		int damage = super.GetDerivedDamageDone();

		float chance = Globals.GetInstance().g_random.nextFloat();

		// A crit multiplies damage by m_critDamageMultiplier and sets m_justCrit. The cheat
		// multiplier applies only to hits that do not crit, and -1 means no cheat multiplier.
		if (chance < m_crit)
		{
			m_justCrit = true;
			damage = (int) (damage * m_critDamageMultiplier);
		}
		else
		{
			// in cheat mode, avatar damage can be multiplied
			if (Z_Cheats.GetInstance().z_cheatsEnabled == true && Z_Cheats.GetInstance().z_avatarDamageMultiplier != -1)
			{
				damage = damage * Z_Cheats.GetInstance().z_avatarDamageMultiplier;
			}
		}

		return damage;
	}

	@Override
	void TakeHeal(int healAmount)
	{
		// add bonus healing received
		int i = healAmount + (int) (healAmount * m_bonusHealingReceived);

		// track healing done for achievements
		GlobalAchievements.GetInstance().AddPlayerDamageHealed(i);

		super.TakeHeal(i);
	}

	void ClearSkillBuffers()
	{
		for (int i = 0; i < 4; i++)
		{
			// Every slot is dereferenced, so all four abilities must be set.
			m_abilities[i].m_buffered = false;
		}
	}

	// this launches the first arcane saw that is not in play
	void UnleashArcaneSaw()
	{
		// If every saw in the pool is already active, nothing is launched. The launch direction
		// comes from the avatar sprite's rotation.
		if (m_arcaneSaw == true)
		{
			for (int i = 0; i < m_numArcaneSaws; i++)
			{
				if (m_arcaneSaws[i].m_active == false)
				{
					Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundAbilityArcaneSawRelease, 0.1f);
					m_arcaneSaws[i].Activate(m_sprite.getRotation(), GetX(), GetY());

					return;
				}
			}
		}
	}
	
	// start the timer for seeking a new target when auto attack is on
	void StartFindNewTarget()
	{
		// With auto attack off, no search starts.
		if (Globals.GetInstance().g_optionsAutoAttack == true)
		{
			m_findTargetTimer = m_findTargetDuration;
			m_findingNewTarget = true;
		}
	}
	
	void FindNewTarget()
	{
		// A search runs only when there is no target or the current one has no health left. A
		// living target is kept.
		boolean shouldFindNewTarget = false;
		
		if (m_target == null)
		{
			shouldFindNewTarget = true;
		}
		else if (m_target.m_currentHealth <= 0)
		{
			shouldFindNewTarget = true;
		}
		
		if (shouldFindNewTarget == true)
		{
			EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetAliveEnemies();
			
			// get their distance
			int index = -1;
			float closestDistance = 10000;
			
			for (int i = 0; i < enemies.length; i++)
			{
				if (enemies[i] != null)
				{
					// only if they are on the screen
					if (enemies[i].GetX() > m_screenWidthHalf - 260 - (int) Globals.GetInstance().g_fullScreenExtraPixelsX && enemies[i].GetX() < m_screenWidthHalf + 260 + (int) Globals.GetInstance().g_fullScreenExtraPixelsX && enemies[i].GetY() < m_screenHeightHalf + 420 + (int) Globals.GetInstance().g_fullScreenExtraPixelsY && enemies[i].GetY() > m_screenHeightHalf - 320 - (int) Globals.GetInstance().g_fullScreenExtraPixelsY)
					{
						v1.set(enemies[i].GetX(), enemies[i].GetY());
						v2.set(GetX(), GetY());
						
						float distance1 = v1.dst(v2);
						if (distance1 < closestDistance)
						{
							closestDistance = distance1;
							index = i;
						}
					}
				}
			}
			
			// When no enemy qualifies, m_findingNewTarget stays true, so Logic tries again next
			// frame.
			if (index != -1)
			{
				ClearTarget();
				SetTarget(enemies[index]);
				
				m_findTargetTimer = 0f;
				m_findingNewTarget = false;
			}
		}
	}

	@Override
	void ActivateArcaneSaw(boolean activate)
	{
		if (activate == true)
		{
			m_arcaneSaw = true;
			// Restarting at 0 makes the ring fade in through Logic. The saw hit count is also
			// reset to 2.
			m_arcaneSawSelfAlpha = 0;
			m_arcaneSawNumHits = 2;
		}
		else
		{
			m_arcaneSaw = false;
		}
	}
}

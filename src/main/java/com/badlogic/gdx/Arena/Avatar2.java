/*
 * Builds a ranged avatar that fires arrows from a fixed pool of five projectiles. Two flipped arms
 * are attached to the weapon sprite, and the four ability slots are filled from the stored skill
 * indices. Each frame, Logic clears m_idle before the base update, and MovementLogic sets it back
 * when the avatar stands at its move goal. Attack and the facing step in Logic both read that
 * flag. Attack fires the first inactive arrow toward the target and rotates it to face the target.
 * Logic updates every arrow and, when idle, turns the weapon toward the target.
 */
package com.badlogic.gdx.Arena;

public class Avatar2 extends AvatarBase {

	/**
	 * Size of the arrow pool, so at most five arrows can be in flight at once.
	 */
	int m_maxArrows = 5;
	Projectile[] m_arrows;

	/**
	 * True only for a frame in which MovementLogic found the avatar at its move goal. It gates
	 * weapon rotation, the stab animation and, without flurry, firing.
	 */
	boolean m_idle = true;

	public Avatar2(int currentAvatarIndex,String characterAtlasName) {
		super(characterAtlasName);

		SetEntityScale(0.5f);

		m_baseDistanceOffset = 11.0f;

		m_weapon = new WeaponIcon(this, "gameAvatarArcherWeapon", 0, 0);

		m_weapon.m_weaponSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_weapon.m_weaponAnimations = false;
		m_weapon.m_stabOffsetMax = 35.0f;
		m_weapon.m_stabSpeedFull = 200.0f;
		m_weapon.m_weaponSoundType = 2;

		m_weapon.m_arm1 = new BasicSprite("gameAvatarArcherArm", 0, 0);
		m_weapon.m_arm1.SetAttachment(m_weapon.m_weaponSprite, -20, -13);
		m_weapon.m_arm1.SetScale(0.5f);

		m_weapon.m_arm2 = new BasicSprite("gameAvatarArcherArm", 0, 0);
		m_weapon.m_arm2.m_sprite.flip(true, false);
		m_weapon.m_arm2.SetAttachment(m_weapon.m_weaponSprite, 20, 13);
		m_weapon.m_arm2.SetScale(0.5f);

		m_footStepsWalkingSprite.m_baseDistanceOffset = 9.0f;
		m_footStepsIdleSprite.m_baseDistanceOffset = 10.0f;

		m_arrows = new Projectile[m_maxArrows];
		for (int i = 0; i < m_maxArrows; i++) {
			m_arrows[i] = new Projectile("gameArrow");
		}

		for (int i = 0; i < 4; i++) {
			CreateSkill(i,StatsGame.GetInstance().m_currentAvatar[currentAvatarIndex].m_skillIndices[i]);
		}

		m_weapon.m_sprite.setRotation(270.0f);
		m_occupyCombatPoint = true;

		m_weaponOffsetRotation = 90;
		m_weaponOffsetScalar = 22;
		m_entityIndex = 2;
		m_isRangedAttackingEntity = true;
	}

	void CreateSkill(int skillSlot,int skillIndex) {
		
		switch (skillIndex) {
			case -1:
				m_abilities[skillSlot] = new Ability_Placeholder(skillSlot,this);
				break;
			// A skill index of -1 gives a placeholder. Icon offsets are multiplied by
			// g_graphicsScaleUp and truncated, so 126 at a scale of 1.5 gives 189.
			case 0:
				m_abilities[skillSlot] = new AbilityFlurry(skillSlot,this);
				// Overrides the display name string of the flurry ability for this avatar.
				m_abilities[skillSlot].m_abilityName = "(multishot)";
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons", (int) (126f * Globals.GetInstance().g_graphicsScaleUp), (int) (63f * Globals.GetInstance().g_graphicsScaleUp));
				break;
			case 1:
				m_abilities[skillSlot] = new AbilityFeint(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons", (int) (63f * Globals.GetInstance().g_graphicsScaleUp), (int) (63f * Globals.GetInstance().g_graphicsScaleUp));
		
				break;
			case 2:
				m_abilities[skillSlot] = new AbilitySplitArrow(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons2", (int) (126f * Globals.GetInstance().g_graphicsScaleUp), 0);
		
				break;
			case 3:
				m_abilities[skillSlot] = new AbilitySentry(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons3", 0, 0);
		
				break;
			case 4:
				m_abilities[skillSlot] = new AbilityPrecision(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons3", 0, (int) (63f * Globals.GetInstance().g_graphicsScaleUp));
	
				break;
			case 5:
				m_abilities[skillSlot] = new AbilityBurningArrow(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons3", (int) (63f * Globals.GetInstance().g_graphicsScaleUp), (int) (126f * Globals.GetInstance().g_graphicsScaleUp));
	
				break;
			case 6:
				m_abilities[skillSlot] = new AbilityExposeArmor(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIconExposeArmor",0,0);
	
				break;
		}

		m_abilities[skillSlot].SetPosition(m_buttonAbilities[skillSlot].GetX(),m_buttonAbilities[skillSlot].GetY());
	
	}

	public void Render() {
		super.Render();

		// Render is called on every pooled arrow each frame, whether or not it is active.
		for (int i = 0; i < m_maxArrows; i++) {
			m_arrows[i].Render();
		}

	}

	/**
	 * Left empty, so this avatar draws no separate attack effect.
	 */
	public void RenderAttack(){

	}

	boolean IsReadyToAttack() {
		//Only attack a living target once the cooldown has run out.
		return m_target != null && m_target.m_currentHealth > 0 && m_autoCooldownTimer <= 0.0f;
	}

	public void Attack() {

		// This check needs a target and an expired cooldown. It does not call IsReadyToAttack.
		if (m_target != null && m_autoCooldownTimer <= 0) {

			// While moving, an arrow is fired only if the avatar is under flurry.
			if (m_idle || m_affectedByFlurry) {
				for (int i = 0; i < m_maxArrows; i++) {
					// Uses the first inactive arrow in the pool. If all five are active, nothing
					// fires and the cooldown is left unchanged.
					if (!m_arrows[i].m_active) {
						m_arrows[i].Fire(GetX(), GetY(), GetDerivedDamageDone(),  this, m_target);

						//Set rotation
						{
							v2.set(m_target.GetX(), m_target.GetY());
							v1.set(GetX(), GetY());
							
							// v1 becomes self minus target, so the angle is measured along the
							// direction from the target toward the avatar. For a target 10 units
							// to the right, v1 is (-10, 0) and atan2 gives 180 degrees.
							v1.sub(v2);
	                        float angle = (float) Math.toDegrees((float) Math.atan2(v1.y,v1.x));
							
							// The weapon turns only when idle, but the arrow is always rotated.
							if (m_idle) {
								m_weapon.m_sprite.setRotation(angle);
							}
							m_arrows[i].SetRotation(angle);
						}

						m_autoCooldownTimer = m_autoCooldown;

						if (m_idle) {
							m_weapon.StartStab(m_target, false); //Play the slingshot arm animation.
						}

						// Stops after one arrow, so each call fires at most one.
						break;
					}
				}
			}
		}

	}

	void MovementLogic(float deltaT) {
		// MoveSpot runs whether or not a target is set, unlike the healer avatar.
		super.MoveSpot(deltaT);

		//Calculate if actor is idle.
		if (GetX() == m_goX && GetY() == m_goY) {
			m_idle = true;
		}

	}

	public void Logic(float deltaT) {
		// Cleared first so that a stale true from an earlier frame never counts. Only
		// MovementLogic sets it back.
		m_idle = false;

		super.Logic(deltaT);

		// All pooled arrows are updated after the base logic, active or not.
		for (int i = 0; i < m_maxArrows; i++) {
			m_arrows[i].Logic(deltaT);
		}

		//Face current target.
		if (m_idle && m_target != null) {

			v2.set(m_target.GetX(), m_target.GetY());
			v1.set(GetX(), GetY());
			
			v1.sub(v2);
            // Same angle calculation as in Attack, so the weapon's facing matches the direction
            // arrows are fired.
            float angle = (float) Math.toDegrees((float) Math.atan2(v1.y,v1.x));

			m_weapon.m_sprite.setRotation(angle);
		}

		// Recalculates the closest combat point once each time the countdown reaches zero, then
		// restarts the countdown.
		m_calculateTargetCombatPointTimer -= deltaT;
		if (m_calculateTargetCombatPointTimer <= 0.0f) {
			CalculateClosestCombatPoint();
	
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
	}

	void WeaponLogic(float deltaT) {
		if (!m_weapon.m_logicPaused) //Don't perform animation when weapon is paused.
		{
			// Only the stab motion is advanced here, and only while a stab is moving forward or
			// backward.
			if (m_weapon.m_stabbingForward || m_weapon.m_stabbingBackward) {
				m_weapon.Stab(deltaT);
			}
		}
	}

	public void ClearTarget() {
		//Keep target if it is not dead. We attack the target before we decide to find a new one.
		if (m_target != null) {
			if (m_target.m_dead) {
				m_target = null;
			}
		}
	}

	public void SetTarget(GameEntityBase target) {
		// Pins the move goal to the current position, so the avatar stops where it stands. The
		// at-goal checks in MovementLogic and TakeHit then hold while it stays there.
		m_goX = GetX();
		m_goY = GetY();
		m_target = target;
	}

	void TakeHit(int damage, GameEntityBase attacker, int threatIndex, boolean triggersEffects) {
		// The caller's triggersEffects value is ignored, and the base class always receives false.
		super.TakeHit(damage, attacker, threatIndex, false);

		if (m_target == null && attacker != null) {
			// Unlike the melee avatars, retaliation only requires no current target and standing
			// at the goal. It does not check enemy type, mode or whether the attacker is dead.
			if (m_goX == GetX() && m_goY == GetY()) {
				ClearTarget();
				SetTarget(attacker);
			}
		}
	}
}

/*
 * Builds a healer avatar that does not occupy a combat point and draws a line from itself to the
 * shared heal target. The constructor configures the weapon with weapon animations turned off,
 * creates the heal line, fills the four ability slots from the stored skill indices through
 * CreateSkill, and resets Globals.g_healTarget. RenderFancyLine reads that global on each call to
 * decide whether and where to draw. MovementLogic moves the avatar only while it has no target.
 */
package com.badlogic.gdx.Arena;

public class Avatar1 extends AvatarBase {

	LineFancy m_healLine;

	public Avatar1(int currentAvatarIndex,String characterAtlasName) {
		super(characterAtlasName);

		SetEntityScale(0.5f);
		m_baseDistanceOffset = 6.0f;

		m_weapon = new WeaponIcon(this, "gameAvatarClericWeapon", 0, 0);

		m_weapon.m_weaponSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		// Footstep sprites get their own distance offsets, separate from the avatar's
		// m_baseDistanceOffset.
		m_footStepsWalkingSprite.m_baseDistanceOffset = 7.0f;
		m_footStepsIdleSprite.m_baseDistanceOffset = 10.0f;
		m_weapon.m_weaponAnimations = false;
		m_weapon.m_sprite.setRotation(270);

		m_healLine = new LineFancy("gameFancyLineHeal", 0.0f, 1.0f, 0.0f);
		
		// currentAvatarIndex must be a valid index into m_currentAvatar, since it selects which
		// stored skill indices fill slots 0 to 3.
		for (int i = 0; i < 4; i++) {
			CreateSkill(i,StatsGame.GetInstance().m_currentAvatar[currentAvatarIndex].m_skillIndices[i]);
		}

		// The shared heal target is reset to null, so RenderFancyLine draws nothing until
		// something assigns a new target.
		Globals.GetInstance().g_healTarget = null;
		m_occupyCombatPoint = false;

		m_weaponOffsetRotation = 42;
		m_weaponOffsetScalar = 33;
		m_entityIndex = 1;
	}

	void CreateSkill(int skillSlot,int skillIndex) {
		
		// A skill index of -1 gives a placeholder. Icon offsets are scaled as in the other
		// avatars, so 63 at a scale of 2 gives 126.
		switch (skillIndex) {
			case -1:
				m_abilities[skillSlot] = new Ability_Placeholder(skillSlot,this);
				break;
			case 0:
				m_abilities[skillSlot] = new AbilityTargetHeal(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons", 0, 0);
				break;
			case 1:
				m_abilities[skillSlot] = new AbilityGroupHeal(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons", (int) (63f * Globals.GetInstance().g_graphicsScaleUp), 0);
				break;
			case 2:
				m_abilities[skillSlot] = new AbilityEnergyShield(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons2", (int) (189f * Globals.GetInstance().g_graphicsScaleUp), (int) (63f * Globals.GetInstance().g_graphicsScaleUp));
				break;
			case 3:
				m_abilities[skillSlot] = new AbilityResetCooldown(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons2", (int) (63f * Globals.GetInstance().g_graphicsScaleUp), (int) (126f * Globals.GetInstance().g_graphicsScaleUp));
				break;

			case 4:
				m_abilities[skillSlot] = new AbilityCircleOfHealing(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons3", (int) (126f * Globals.GetInstance().g_graphicsScaleUp), 0);
				break;
			case 5:
				m_abilities[skillSlot] = new AbilityInfusedSpirit(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIconInfusedSpirit",0,0);
				break;
			case 6:
				m_abilities[skillSlot] = new AbilityDiamondSkin(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIconDivineTouch", 0,0);
				break;
		}

		// Runs for every slot after the switch, placing the ability at its button's position, so
		// the slot must have been assigned.
		m_abilities[skillSlot].SetPosition(m_buttonAbilities[skillSlot].GetX(),m_buttonAbilities[skillSlot].GetY());
	
	}

	public void RenderFancyLine() {
		// The line is drawn only while this avatar is alive and the heal target exists and is not
		// dead. It runs from this avatar's position to the target's position.
		if (!m_dead && Globals.GetInstance().g_healTarget != null && !Globals.GetInstance().g_healTarget.IsDead()) {
			m_healLine.Render(v1, v2, GetX(), GetY(), Globals.GetInstance().g_healTarget.GetX(), Globals.GetInstance().g_healTarget.GetY());
		}
	}

	public void Render() {
		super.Render();
	}

	void MovementLogic(float deltaT) {
		// MoveSpot is skipped while a target is set, so the avatar keeps its place until the
		// target is gone.
		if (m_target == null) {
			super.MoveSpot(deltaT);
		}
	}

	public void Logic(float deltaT) {
		super.Logic(deltaT);

	}

}

/*
 * Builds a melee avatar that plays a slash effect on each auto attack and fills four ability slots
 * from its stored skill indices. The constructor attaches an arm to the weapon, calls CreateSkill
 * for each slot, then creates the slash sprite attached to the weapon. Attack starts the slash
 * when the base class reports the avatar ready, Logic advances it and stops it after the last
 * frame, and RenderAttack draws it only while it plays. TakeHit may make the attacker the new
 * target.
 */
package com.badlogic.gdx.Arena;

public class Avatar3 extends AvatarBase {

	BasicSprite m_slashAttack;

	public Avatar3(int currentAvatarIndex, String characterAtlasName) {
		super(characterAtlasName);

		SetEntityScale(0.5f);

		m_baseDistanceOffset = 6.0f;

		m_weapon = new WeaponIcon(this, "gameAvatarRogueWeapon", 0, 0);
		m_weapon.m_weaponSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
	
		m_weapon.m_arm1 = new BasicSprite("gameAvatarMageArm", 0, 0);
		m_weapon.m_arm1.SetAttachment(m_weapon, 25, 182);
		m_weapon.m_arm1.SetScale(0.5f);

		// currentAvatarIndex must be a valid index into m_currentAvatar. Slots 0 to 3 are filled
		// in order.
		for (int i = 0; i < 4; i++) {
			CreateSkill(i, StatsGame.GetInstance().m_currentAvatar[currentAvatarIndex].m_skillIndices[i]);
		}
		
		m_slashAttack = new BasicSprite(4, "gameSlashAttack", 200, 500, 0, 0, 31, 19);
		m_slashAttack.m_sprite.setScale(2.0f);

		m_slashAttack.m_animSpeed = 0.12f;
		// The slash follows the weapon's position and rotation through the attachment and
		// m_rotateWithParent.
		m_slashAttack.SetAttachment(m_weapon, 68, 110);
		m_slashAttack.m_rotateWithParent = true;
				
		m_weapon.m_sprite.setRotation(270.0f);

		m_weaponOffsetRotation = 52;
		m_weaponOffsetScalar = 41;

		m_entityIndex = 3;
	}

	void CreateSkill(int skillSlot,int skillIndex) {
		
		// A skill index of -1 gives a placeholder. Icon offsets are base values multiplied by
		// g_graphicsScaleUp and truncated, so 63 at a scale of 2 gives 126.
		switch (skillIndex) {
			case -1:
				m_abilities[skillSlot] = new Ability_Placeholder(skillSlot,this);
				break;
			case 0:
				m_abilities[skillSlot] = new AbilityFlurry(skillSlot,this);
				// Flurry, bleed and backstab are flagged as needing melee range, and phase is set
				// explicitly to not need it.
				m_abilities[skillSlot].m_meleeRangeRequired = true;
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons", (int) (126f * Globals.GetInstance().g_graphicsScaleUp), 0);
		
				break;
			case 1:
				m_abilities[skillSlot] = new AbilityBleed(skillSlot,this);
				m_abilities[skillSlot].m_meleeRangeRequired = true;
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons2", (int) (63f * Globals.GetInstance().g_graphicsScaleUp), (int) (63f * Globals.GetInstance().g_graphicsScaleUp));
		
				break;
			case 2:
				m_abilities[skillSlot] = new AbilityPhase(skillSlot,this);
				m_abilities[skillSlot].m_meleeRangeRequired = false;
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons3", (int) (63f * Globals.GetInstance().g_graphicsScaleUp), 0);
		
				break;
			case 3:
				m_abilities[skillSlot] = new AbilityDamageBuff(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons", 0, (int) (63f * Globals.GetInstance().g_graphicsScaleUp));
		
				break;
			case 4:
				m_abilities[skillSlot] = new AbilityRottedGrove(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIconRottedGrove", 0, 0);
				
				break;
			case 5:
				m_abilities[skillSlot] = new AbilityDodge(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIconDodge",0,0);
	
				break;
			case 6:
				m_abilities[skillSlot] = new AbilityBackstab(skillSlot,this);
				m_abilities[skillSlot].m_meleeRangeRequired = true;
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIconBackstab", 0, 0);
				
				break;
		}

		// Runs after the switch for every slot and places the ability at its button's position, so
		// this slot must already hold an ability.
		m_abilities[skillSlot].SetPosition(m_buttonAbilities[skillSlot].GetX(), m_buttonAbilities[skillSlot].GetY());
	
	}


	public void Render() {
		super.Render();
	}

	public void RenderAttack(){
		if(m_slashAttack.IsPlayingAnimation()){
			m_slashAttack.Render();
		}
		
	}

	public void Attack() {
		// Starting the slash only when ready keeps it to one play per attack.
		if (super.IsReadyToAttack()) {			
			m_slashAttack.SetPlayingAnimation(true);
			super.Attack();
		}
	}

	public void Logic(float deltaT) {

		if (m_slashAttack.IsPlayingAnimation()) {
			m_slashAttack.PlayAnimation(deltaT);

			// The animation stops when the current frame is one past the frame count; with 4
			// frames that happens at frame 5.
			if ((m_slashAttack.GetCurrentFrame() - 1) == m_slashAttack.GetNumFrames()) {
				m_slashAttack.SetPlayingAnimation(false);
			}
		}

		// Counts down by frame time and recalculates the closest combat point only when the
		// countdown runs out, then restarts it.
		m_calculateTargetCombatPointTimer -= deltaT;
		if (m_calculateTargetCombatPointTimer <= 0.0f) {
			CalculateClosestCombatPoint();
	
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}

		super.Logic(deltaT);
	}

	void TakeHit(int damage, GameEntityBase attacker, int threatIndex, boolean triggersEffects) {
		// The caller's triggersEffects value is ignored, and the base class always receives false.
		super.TakeHit(damage, attacker, threatIndex, false);

		if (m_target == null && attacker != null) {
			// The cast requires any non-null attacker to be an EnemyBase; otherwise a
			// ClassCastException is thrown.
			EnemyBase enemy = (EnemyBase) attacker;

			// Retaliates only while standing at the move goal, against enemies that are not type 1
			// and not in no-retaliate mode. Unlike the warrior avatar, threatIndex is not checked,
			// and a dead attacker is never set as target.
			if (enemy.m_enemyType != 1 && !enemy.m_dontRetaliateMode && m_goX == GetX() && m_goY == GetY()) {
				ClearTarget();
				if(!attacker.m_dead) {
					SetTarget(attacker);
				}
			}
		}
	}

}

/*
 * Builds a melee avatar whose weapon has an attached arm and plays a slash effect with each auto
 * attack. The constructor sets up the weapon sprites. It then fills the four ability slots through
 * CreateSkill, using the skill indices stored in StatsGame for this avatar. Attack starts the
 * slash animation, Logic advances it each frame and stops it after its last frame, and
 * RenderAttack draws it only while it plays. TakeHit lets the avatar target its attacker under the
 * conditions checked there.
 */
package com.badlogic.gdx.Arena;

public class Avatar0 extends AvatarBase {

	BasicSprite m_slashAttack;

	public Avatar0(int currentAvatarIndex,String characterAtlasName) {
		super(characterAtlasName);
		
		SetEntityScale(0.5f);

		m_baseDistanceOffset = 6.0f;

		m_weapon = new WeaponIcon(this, "gameAvatarWarriorWeapon", 0, 0);
		m_weapon.m_weaponSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);

		m_weapon.m_arm1 = new BasicSprite("gameAvatarWarriorArm", 0, 0);
		m_weapon.m_arm1.SetAttachment(m_weapon, 25, 182);
		m_weapon.m_arm1.SetScale(0.5f);

		// Slots are filled in order 0 to 3, and currentAvatarIndex must be a valid index into
		// m_currentAvatar because it picks whose skill indices are read.
		for (int i = 0; i < 4; i++) {
			CreateSkill(i,StatsGame.GetInstance().m_currentAvatar[currentAvatarIndex].m_skillIndices[i]);
		}
		m_slashAttack = new BasicSprite(4, "gameSlashAttack", 200, 500, 0, 0, 31, 19);
		m_slashAttack.m_sprite.setScale(2.0f);

		m_slashAttack.m_animSpeed = 0.12f;
		// The slash is attached to the weapon and rotates with it, so the effect follows the
		// weapon's facing.
		m_slashAttack.SetAttachment(m_weapon, 68, 110);
		m_slashAttack.m_rotateWithParent = true;
				
		m_weapon.m_sprite.setRotation(270.0f);

		m_weaponOffsetRotation = 52;
		m_weaponOffsetScalar = 40;
		m_entityIndex = 0;
	}

	void CreateSkill(int skillSlot,int skillIndex) {
		
		// Maps a stored skill index to an ability for the given slot, and -1 gives a placeholder.
		// Icon offsets are base values multiplied by g_graphicsScaleUp and truncated to int, so
		// 126 at a scale of 1.5 gives 189.
		switch (skillIndex) {
			case -1:
				m_abilities[skillSlot] = new Ability_Placeholder(skillSlot,this);
				break;
			case 0:
				m_abilities[skillSlot] = new AbilityWhirlwind(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons2", (int) (189f * Globals.GetInstance().g_graphicsScaleUp), 0);
				break;
			case 1:
				m_abilities[skillSlot] = new AbilityArcaneSaw(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons2", (int) (126f * Globals.GetInstance().g_graphicsScaleUp), (int) (126f * Globals.GetInstance().g_graphicsScaleUp));
		
				// Choosing the arcane saw also creates the saw sprite and a pool of
				// m_numArcaneSaws projectiles on this avatar.
				m_arcaneSawSelf = new BasicSprite("gameArcaneSawSelf", -200, -200);
				m_arcaneSawSelf.m_sprite.setScale(0.925f);
		
				m_arcaneSaws = new ProjectileArcaneSaw[m_numArcaneSaws];
				for(int i=0;i<m_numArcaneSaws;i++){
					m_arcaneSaws[i] = new ProjectileArcaneSaw(this);
				}

				break;
			case 2:
				m_abilities[skillSlot] = new AbilityTaunt(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons", (int) (63f * Globals.GetInstance().g_graphicsScaleUp), (int) (126f * Globals.GetInstance().g_graphicsScaleUp));
		
				break;
			case 3:
				m_abilities[skillSlot] = new AbilityArmourBuff(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons",0, (int) (126f * Globals.GetInstance().g_graphicsScaleUp));
	
				break;
			case 4:
				m_abilities[skillSlot] = new AbilityRegeneration(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons2", 0, (int) (63f * Globals.GetInstance().g_graphicsScaleUp));
				
				break;
			case 5:
				m_abilities[skillSlot] = new AbilitySacrifice(skillSlot,this);
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons3", (int) (126f * Globals.GetInstance().g_graphicsScaleUp), (int) (126f * Globals.GetInstance().g_graphicsScaleUp));
		
				break;
			case 6:
				m_abilities[skillSlot] = new AbilityPowerAttack(skillSlot,this);
				// In this switch, only the power attack is flagged as needing melee range.
				m_abilities[skillSlot].m_meleeRangeRequired = true;
				m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIconPowerAttack",0, 0);
		
				break;
		}

		// Runs after the switch for every slot, so the ability for this slot must exist by this
		// point. The ability then takes its button's screen position.
		m_abilities[skillSlot].SetPosition(m_buttonAbilities[skillSlot].GetX(),m_buttonAbilities[skillSlot].GetY());
	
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
		// The slash starts only when the base class reports the avatar ready, so it plays once per
		// attack and not on every call.
		if (super.IsReadyToAttack()) {
			m_slashAttack.SetPlayingAnimation(true);

			super.Attack();
		}
	}

	public void Logic(float deltaT) {

		if (m_slashAttack.IsPlayingAnimation()) {
			m_slashAttack.PlayAnimation(deltaT);

			// The animation stops when the current frame is one past the frame count; with 4
			// frames it stops once GetCurrentFrame returns 5.
			if ((m_slashAttack.GetCurrentFrame() - 1) == m_slashAttack.GetNumFrames()) {
				m_slashAttack.SetPlayingAnimation(false);
			}
		}

		// Counts down by frame time and recalculates the closest combat point once per cooldown
		// period instead of every frame.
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
			// The cast requires every non-null attacker passed here to be an EnemyBase; any other
			// type throws ClassCastException.
			EnemyBase enemy = (EnemyBase) attacker;

			// The avatar retaliates only while standing at its move goal.
			if (enemy.m_enemyType != 1 && threatIndex != 999 && !enemy.m_dontRetaliateMode && m_goX == GetX() && m_goY == GetY()) {
				// Besides standing at the goal, retaliation is skipped for enemy type 1, threat
				// index 999 and enemies in no-retaliate mode. A dead attacker gets no new target
				// set.
				ClearTarget();
				if(!attacker.m_dead) {
					SetTarget(attacker);
				}
			}
		}
	}


}

/*
 * An arena avatar with a claw weapon, a swinging tail and a slash-attack animation. The
 * constructor attaches sprites to the avatar, to an invisible tail bone or to the weapon so they
 * follow position and rotation, and fills four ability slots from the stats saved for the chosen
 * avatar. Logic advances the slash animation, recomputes the combat point on a timer and runs base
 * logic before swinging the tail. Render draws the tail before the base body, so the body is drawn
 * over it. Attack plays the slash, can give the target's whole threat to this avatar after a lunar
 * charge, and heals from damage dealt while life leeching is on.
 */
package com.badlogic.gdx.Arena;

public class Avatar6 extends AvatarBase
{
	BasicSprite m_smallClaw;
	
	boolean m_lifeLeeching = false;
	/**
	 * Fraction of derived damage returned as healing per attack while m_lifeLeeching is set; for
	 * example 50 damage heals (int)(0.8*50) = 40.
	 */
	float m_lifeLeechAmount = 0.8f;
	
	/**
	 * Threat written into the target's slot for this avatar's m_threatIndex after a lunar-charged
	 * attack; the other three slots are set to zero.
	 */
	float m_threatToAdd = 100;
	
	BasicSprite m_tailBone;
	BasicSprite m_tail;
	float m_currentTailRotation = 0;

	boolean m_tailRotateLeft = true;
	/**
	 * Swing speed added to the tail angle per second; Logic ramps it between 0 and just over 40.
	 */
	float m_tailRotateSpeed = 40;
	boolean m_speedingUp = true;		
	
	BasicSprite m_slashAttack;

	
	public Avatar6(int currentAvatarIndex, String className)
	{
		super(className);

		SetEntityScale(0.5f);
		m_baseDistanceOffset = 8;

		m_weapon = new WeaponIcon(this, "gameAvatarLycanClaw", 0, 0);
		m_weapon.m_weaponSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_weapon.m_throbSizeMin = Globals.GetInstance().g_graphicsScaleDown;
		m_weapon.m_throbSizeMax = 0.95f;
		m_weapon.m_throbSpeed = 2.2f;
		m_weapon.m_throbHoldDuration = 0;
		m_weapon.m_throbHoldTimer = m_weapon.m_throbHoldDuration;
		m_weapon.m_weaponSoundType = 1;

		m_smallClaw = new BasicSprite("gameAvatarLycanClaw", 0, 0);
		m_smallClaw.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_smallClaw.SetAttachment(this, 33, -55);
		m_smallClaw.m_rotateWithParent = true;
		m_smallClaw.m_attachmentRotationOffsetAbsolute = 65;
		
		// The tail hangs from this invisible pivot, so rotating the bone swings the tail around
		// the avatar's rear.
		m_tailBone = new BasicSprite("gameInvisibleSprite", 0, 0);
		m_tailBone.SetAttachment(this, -38, 0);
		m_tailBone.m_rotateWithParent = true;

		m_tail = new BasicSprite("gameAvatarLycanTail", 0, 0);
		m_tail.SetAttachment(m_tailBone, 17, 125);
		m_tail.m_rotateWithParent = true;
		m_tail.SetScale(0.5f);		
		
		// Slots 0 to 3 each take the skill index saved for this avatar index.
		for(int i=0; i<4; i++)
				CreateSkill(i, StatsGame.GetInstance().m_currentAvatar[currentAvatarIndex].m_skillIndices[i]);
		
		m_slashAttack = new BasicSprite(4, "gameSlashAttack",
										200, 500,
										0, 0, 31, 19);
		m_slashAttack.m_sprite.setScale(2);
		m_slashAttack.m_animSpeed = 0.12f;
		
		// Attached to the weapon rather than the avatar, so the slash turns with the claw.
		m_slashAttack.SetAttachment(m_weapon, 40, 130);
		m_slashAttack.m_rotateWithParent = true;
				
		m_weapon.m_sprite.setRotation(270);
		m_weaponOffsetRotation = 38;
		m_weaponOffsetScalar = 33;
		
		m_entityIndex = 6;
	}

	/**
	 * Maps a skill index to its ability and button icon; icon regions are multiples of 63 scaled
	 * by g_graphicsScaleUp. An index outside -1 to 6 leaves the slot's current ability in place.
	 */
	void CreateSkill(int skillSlot, int skillIndex)
	{
		switch(skillIndex)
		{
		case -1:
		{
			m_abilities[skillSlot] = new Ability_Placeholder(skillSlot, this);
		}
		break;
		
		case 0:
		{
			m_abilities[skillSlot] = new AbilityLifeLeech(skillSlot, this);		
			
			m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons", (int)(126*Globals.GetInstance().g_graphicsScaleUp), (int)(189*Globals.GetInstance().g_graphicsScaleUp));
		}
		break;
		
		case 1: 
		{
			m_abilities[skillSlot] = new AbilityTaunt(skillSlot, this);
			AbilityTaunt challenge = (AbilityTaunt)(m_abilities[skillSlot]);
			challenge.m_abilityName = "(challenging roar)";
			challenge.m_isWarrior = false;
			
			m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons", (int)(189*Globals.GetInstance().g_graphicsScaleUp), (int)(189*Globals.GetInstance().g_graphicsScaleUp));
		}
		break;		

		case 2:
		{
			m_abilities[skillSlot] = new AbilityLethargy(skillSlot, this);		
			m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIconLethargy", 0,0);
		}
		break;

		case 3:
		{
			m_abilities[skillSlot] = new AbilityLunarHowl(skillSlot, this);		
			m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons2", 0,0);
		}
		break;		

		case 4:
		{
			m_abilities[skillSlot] = new AbilityFeralCharge(skillSlot, this);		
			m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons2", 0,(int)(189*Globals.GetInstance().g_graphicsScaleUp));
		}
		break;		

		case 5:
		{
			m_abilities[skillSlot] = new AbilityRend(skillSlot, this);	
			m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons3", (int)(63*Globals.GetInstance().g_graphicsScaleUp),(int)(189*Globals.GetInstance().g_graphicsScaleUp));
		}
		break;		

		case 6:
		{
			m_abilities[skillSlot] = new AbilityThorns(skillSlot, this);	
			m_buttonAbilities[skillSlot].SetTextureAndRegion("gameIcons3", (int)(189*Globals.GetInstance().g_graphicsScaleUp),(int)(63*Globals.GetInstance().g_graphicsScaleUp));
		}
		break;
		}

		// Runs for every index, placing the ability at its button.
		m_abilities[skillSlot].SetPosition(m_buttonAbilities[skillSlot].GetX(), m_buttonAbilities[skillSlot].GetY());
	}
	
	public void Render()
	{
		m_tail.Render();
		
		super.Render();
		
		// Moves the tail bone to the avatar's current position after drawing, so the tail drawn
		// next frame follows it.
		m_tailBone.UpdatePositionFromParent();
	}
	
	public void RenderExtraWeaponParts()
	{
		m_smallClaw.Render();
	}
	
	public void RenderAttack()
	{
		if(m_slashAttack.IsPlayingAnimation())
			m_slashAttack.Render();
	}	
	
	public void Attack()
	{
		if(super.IsReadyToAttack())
		{
			m_slashAttack.SetPlayingAnimation(true);			
			
			super.Attack();
			
			m_weapon.StartThrob();
			
			// The lunar charge is used up by the first ready attack that has a target.
			if(m_lunarCharging && m_target != null)
			{
				EnemyBase enemy = (EnemyBase)m_target;
				
				for(int i=0; i<4; i++)
				{
					if(m_threatIndex != i)
						enemy.m_threats[i] = 0;
					else
						enemy.m_threats[i] = m_threatToAdd;
				}
				
				enemy.StartAffectedByAbility(2);
				
				enemy.m_changeThreatInstant = true;
				
				m_lunarCharging = false;
			}
			
			if(m_lifeLeeching)
				TakeHeal((int)(m_lifeLeechAmount*GetDerivedDamageDone()));
		}		
	}
	
	public void Logic(float deltaT)
	{
		if(m_slashAttack.IsPlayingAnimation())
		{
			m_slashAttack.PlayAnimation(deltaT);
			
			// Stops once the current frame is one past the frame count.
			if((m_slashAttack.GetCurrentFrame()-1) == m_slashAttack.GetNumFrames())
				m_slashAttack.SetPlayingAnimation(false);
		}
		
		// Throttles the closest-combat-point search to once per cool-down period.
		m_calculateTargetCombatPointTimer -= deltaT;
		if(m_calculateTargetCombatPointTimer <= 0)
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		super.Logic(deltaT);		
			
		// Keeps the tail's tint matching the avatar.
		m_tail.SetColour(GetColour());		
			
		if(!m_dead)
		{
			// tail swing speeds up, slows to a stop, then reverses direction
			if(m_speedingUp)
			{
				// At 40 per second, speed climbs until it passes 40, then falls to 0 in about one
				// second; the swing then reverses.
				m_tailRotateSpeed += (deltaT*40);
				if(m_tailRotateSpeed > 40)
					m_speedingUp = false;
			}
			else
			{
				m_tailRotateSpeed -= (deltaT*40);
				if(m_tailRotateSpeed <= 0)
				{
					if(m_tailRotateLeft)
						m_tailRotateLeft = false;
					else
						m_tailRotateLeft = true;
					
					m_speedingUp = true;				
				}
			}
			
			if(m_tailRotateLeft)
				m_currentTailRotation += (m_tailRotateSpeed*deltaT);
			else
				m_currentTailRotation -= (m_tailRotateSpeed*deltaT);
			
			// Adds the accumulated swing angle, minus 10, to the bone's current rotation.
			m_tailBone.SetRotation(m_tailBone.GetRotation()+m_currentTailRotation-10);
		}		
	}
	
	void TakeHit(int damage, GameEntityBase attacker, int threatIndex, boolean triggersEffects)
	{
		// Always passes false for triggersEffects, whatever the caller sent.
		super.TakeHit(damage, attacker, threatIndex, false);
		
		// Retaliates only with no current target, against an attacker that is not enemy type 1 and
		// not in no-retaliate mode; the cast assumes the attacker is an enemy.
		if(m_target == null && attacker != null)
		{
			EnemyBase enemy = (EnemyBase)attacker;
			if(enemy.m_enemyType != 1 && !enemy.m_dontRetaliateMode)
			{
				// Only an avatar standing at its destination switches to the attacker.
				if(m_goX == GetX() && m_goY == GetY())
				{
					ClearTarget();
					
					if(!attacker.m_dead)
						SetTarget(attacker);	
				}
			}
		}		
	}
}

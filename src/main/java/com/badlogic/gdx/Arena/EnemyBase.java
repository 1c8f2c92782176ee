/*
 * Defines the shared behaviour of hostile arena entities. Each frame Logic moves the enemy: type 0
 * chases an offset slot around m_target and type 1 walks to a fixed point. Logic also attacks,
 * applies bleed ticks, ends lethargy and slowly raises threat toward every avatar. Hits come in
 * through TakeHit, which runs the attacker's on-hit effects, scales the damage and adds threat;
 * AssessThreat later turns the four threat slots into a new m_target. The pooled spark effects are
 * advanced only by SparkingLogic and drawn only by RenderOnTop, both separate from Logic and
 * Render.
 */
package com.badlogic.gdx.Arena;

import java.util.Random;

public class EnemyBase extends GameEntityBase
{	
	
	int m_xpAwarded = 100;

	
	//AI
	Random rand = new Random();
	
	boolean m_scrollTextDone = false;
	
	/**
	 * One threat value per avatar slot, indexed 0 to 3 like the avatars array given to
	 * AssessThreat; a slot holds -1 while its avatar is missing or dead.
	 */
	float[] m_threats;
	
	/**
	 * Counts down to the next once-per-second threat bump applied in Logic.
	 */
	float m_addGlobalThreatTimer = 1.0f;
	
	//Bleed
	float m_bleedApplicationTimer;
	/**
	 * Target number of bleed ticks; the bleed ends once m_numBleedsApplied reaches it.
	 */
	int m_numBleedApplications;
	int m_numBleedsApplied = 0;
	/**
	 * Seconds between bleed ticks once the first tick has landed.
	 */
	float m_bleedApplicationCooldown = 1.5f;
	int m_bleedDamage = 0;
	boolean m_bleeding = false;
	
	//Assess Threat values.
	float m_changeThreatCooldown = 2.25f;
	/**
	 * AssessThreat re-picks a target only when this reaches zero or m_changeThreatInstant is set;
	 * the instant flag is cleared after one forced pass.
	 */
	float m_changeThreatTimer = 0.0f;
	boolean m_changeThreatInstant = false;
	
	
	boolean m_dontRetaliateMode = false;
	
	//Spark stuff
	boolean m_rootedByGrove = false;
	boolean m_sparking = false;
	/**
	 * Fixed pool of five chained sparks, so one proc can reach at most five other enemies.
	 */
	ProjectileSplinteredArrowEnemySpark[] m_sparks;
	/**
	 * Three one-shot burst effects played at this enemy's position when a spark proc starts.
	 */
	ParticleSystem[] m_particleSparks;
	
	boolean m_killGivesAchievement = true;
	
	/**
	 * When set, MoveEnemy heads for the target's centre instead of the assigned combat point.
	 */
	boolean m_ignoreCombatPointPosition = false;
	
	//0 follows its target, 1 moves to a spot
	int m_enemyType = 0;

	
	public EnemyBase(String filename)
	{
		super(filename);
		
		m_targetSprite = new BasicSprite("gameSelectionCircleRed",0,0);
		m_targetSprite.m_sprite.setScale(1.2f*Globals.GetInstance().g_graphicsScaleDown);
		
		m_threats = new float[4];
		
	
		int i;
		
		m_friendly = false;

		
		for (i=0;i<4;i++)
		{
			m_threats[i] = 0.0f;
		}
		
		m_tacticsSprite.m_sprite.setColor(1,0,0, .75f);
		
		
		m_selectionCircle.SetTexture("gameSelectionCircleRed");
		m_selectionCircle.SetRegion(0, 0, 120, 120);
		
		m_swayRotationSpeed = 14;
		m_swayRotationMax = 4.5f;
		
		// Poison particles are updated in Logic and drawn in Render only while the enemy is alive.
		m_particlePoisoned = new ParticleSystem("gameParticlePoison",100);
		m_particlePoisoned.m_emittInterval = 0.25f;
		m_particlePoisoned.m_particlesToEmittPerInterval = 6;
		m_particlePoisoned.m_particleLifetimeMin = 0.35f;
		m_particlePoisoned.m_particleLifetimeVariance = 0.1f;
		m_particlePoisoned.m_particleMoveSpeedMin = 40;
		m_particlePoisoned.m_particleMoveSpeedVariance= 20;
		m_particlePoisoned.m_particleRotateSpeedMin = 50;
		m_particlePoisoned.m_particleRotateSpeedVariance = 30;
		m_particlePoisoned.m_particleFadeSpeed = 2.0f;
		
		m_sparks = new ProjectileSplinteredArrowEnemySpark[5];
		
		for (i=0;i<5;i++)
		{
			m_sparks[i] = new ProjectileSplinteredArrowEnemySpark("gameSpark","gameSparkExplode", 5);
			m_sparks[i].m_particles.m_systemDuration = 0.45f;
			m_sparks[i].m_particles.m_emittInterval = 0.035f;
			m_sparks[i].m_particles.m_particlesToEmittPerInterval = 5;
			m_sparks[i].m_particles.m_particleLifetimeMin = 0.25f;
			m_sparks[i].m_particles.m_particleLifetimeVariance = 0.075f;
			m_sparks[i].m_particles.m_particleMoveSpeedMin = 55;
			m_sparks[i].m_particles.m_particleMoveSpeedVariance = 25;
			m_sparks[i].m_particles.m_particleRotateSpeedMin = 75;
			m_sparks[i].m_particles.m_particleRotateSpeedVariance = 50;
			m_sparks[i].m_particles.m_particleFadeSpeed = 3.0f;
			m_sparks[i].m_particles.m_emittOnce = true;
			
			m_sparks[i].m_fadeOutTime = 0.75f;
			m_sparks[i].m_speed = 175;
		}
		
		m_particleSparks = new ParticleSystem[3];
		
		for (i=0;i<3;i++)
		{
			m_particleSparks[i] = new ParticleSystem("gameSparkExplode",5);
			m_particleSparks[i].m_systemDuration = 0.45f;
			m_particleSparks[i].m_emittInterval = 0.035f;
			m_particleSparks[i].m_particlesToEmittPerInterval = 5;
			m_particleSparks[i].m_particleLifetimeMin = 0.25f;
			m_particleSparks[i].m_particleLifetimeVariance = 0.075f;
			m_particleSparks[i].m_particleMoveSpeedMin = 55;
			m_particleSparks[i].m_particleMoveSpeedVariance = 25;
			m_particleSparks[i].m_particleRotateSpeedMin = 75;
			m_particleSparks[i].m_particleRotateSpeedVariance = 50;
			m_particleSparks[i].m_particleFadeSpeed = 3.0f;
			m_particleSparks[i].m_emittOnce = true;
		}
		
	}
	
	/**
	 * Applies the global scale-down to the body sprite and, when present, the weapon and both arm
	 * sprites; each part is null-checked on its own.
	 */
	void SetEntityHiResScale ()
	{
		m_sprite.setScale(Globals.GetInstance().g_graphicsScaleDown);
		
		if (m_weapon != null)
		{
			m_weapon.m_weaponSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		}
		
		if (m_weapon != null && m_weapon.m_arm1 != null)
		{
			m_weapon.m_arm1.m_sprite.setScale(Globals.GetInstance().g_graphicsScaleDown);
		}
		
		if (m_weapon != null && m_weapon.m_arm2 != null)
		{
			m_weapon.m_arm2.m_sprite.setScale(Globals.GetInstance().g_graphicsScaleDown);
		}
		
	}
	
	
	void SetCriticalStats(int absoluteLevel)
	{
		
		
	}
	
	/**
	 * When triggersEffects is true the attacker must be a non-null AvatarBase, because its fields
	 * are read without a check; the death explosion passes null with false, so the cast is
	 * harmless there.
	 */
	@Override
	void TakeHit(int damage, GameEntityBase attacker, int threatIndex, boolean triggersEffects)
	{
		
		AvatarBase avatar = (AvatarBase)attacker;
		
		
		if (triggersEffects)
		{
			//Life on hit
			if (avatar.m_lifeOnHit > 0)
			{
				avatar.TakeHeal(avatar.m_lifeOnHit);
			}
			
			// A new proc is only rolled once every spark from the previous proc is inactive,
			// because SparkingLogic clears m_sparking only then.
			if (avatar.m_sparkPercent > 0 && !m_sparking)
			{
				
				if (Globals.GetInstance().g_random.nextFloat() < avatar.m_sparkPercent)
				{
					int i;
	
					// Every idle burst system fires, not just the first one found.
					for (i=0;i < m_particleSparks.length;i++)
					{
						if (m_particleSparks[i].m_active != true)
						{
							m_particleSparks[i].Emitt(GetX(), GetY(), this);				
						}
					}
	
					m_sparking = true;
	
					EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
					
					// For each other enemy that is alive and on screen, the first idle spark is
					// aimed at it for 60% of the attacker's derived damage; once all five are
					// busy, the remaining enemies get none.
					for (i=0;i < enemies.length;i++)
					{
						if (enemies[i].IsOnScreenAndAlive() && this != enemies[i])
						{
							
							for (int j=0;j<5;j++)
							{
								if (m_sparks[j].m_active != true)
								{
									// Avatar indices 0 and 6 pass true as the final Fire argument;
									// every other avatar passes false.
									if (avatar.m_entityIndex == 0 || avatar.m_entityIndex == 6)
									{							
										m_sparks[j].Fire(GetX(), GetY(), (int)(attacker.GetDerivedDamageDone()*.6f), attacker, enemies[i],true);							
									}
									else
									{
										m_sparks[j].Fire(GetX(), GetY(), (int)(attacker.GetDerivedDamageDone()*.6f), attacker, enemies[i],false);						
									}
									
									break;
								}
							}
						}
					}
				}
			}

		}
		
		
		//Todo, apply*mark targetMultiplier() within ApplyDamage
		if (Globals.GetInstance().g_markTarget != null && this == Globals.GetInstance().g_markTarget)
		{
			// Compound assignment truncates the scaled value back to int.
			damage *= Globals.GetInstance().g_markedTargetDamageMultiplier;
		}
		
		if (this.m_armorExposed)
		{
			// For example, 10 damage becomes 13; 7 becomes 9 after truncating 9.1.
			damage *= 1.3f;
		}
		
		//Unholy bond
		if (attacker != null)
		{
			if (m_unholyBonded)
			{
				// With a multiplier of 0.5, 20 damage becomes 30.
				damage *= (1.0f + attacker.m_unholyBondMultiplier);
			}
			
			//Todo, move this to player hit from enemy
			if (attacker.m_justCrit)
			{
				// The crit flag is consumed here so the attacker's next hit is not also shown as a
				// crit.
				ApplyDamage(damage,true);
				attacker.m_justCrit = false;
			}
			else
			{
				ApplyDamage(damage,false);
			}
		}
		else
		{
			ApplyDamage(damage,false);
		}
		

		
		if (attacker != null)
		{
			// Threat is added from the damage after all multipliers; a negative index such as -1
			// adds no threat.
			if (threatIndex >= 0)
				m_threats[threatIndex] += (float)damage * attacker.m_threat;	
		}
		
		super.ApplyHitEffect();
	}
	
	/**
	 * Damage taken after death is ignored, so it does not count toward the damage-taken
	 * achievement total.
	 */
	void ApplyDamage(int damage, boolean isCrit)
	{
		
		if (!m_dead)
		{

			GlobalAchievements.GetInstance().AddEnemyDamageTaken(damage);
			super.ApplyDamage(damage,isCrit, false, -1);
		}
		
	}
	

	/**
	 * Assumes avatars has at least four entries, matching the four threat slots.
	 */
	void AssessThreat(AvatarBase[] avatars, float deltaT)
	{
		if (m_changeThreatTimer <= 0 || m_changeThreatInstant)
		{
			float largestThreat = -1;
			int largestThreatIndex = -1;
			int i;
			
			for (i=0;i<4;i++)
			{
				if (avatars[i] != null)
				{					
					if (!avatars[i].IsDead())
					{
						// Equal threat is broken by distance: if two living avatars both hold 50,
						// the closer one wins. The check runs before the > test, and the -1 start
						// value means the first living avatar always takes the lead.
						if (m_threats[i] == largestThreat && largestThreatIndex != -1 && avatars[largestThreatIndex] != null)
						{
							//If they are equal, check who is closer.
							float distanceNewAvatar = Z_Helper.GetInstance().DistanceTo(GetX(), GetY(), avatars[i].GetX(), avatars[i].GetY());
							float distanceOldAvatar = Z_Helper.GetInstance().DistanceTo(GetX(), GetY(), avatars[largestThreatIndex].GetX(), avatars[largestThreatIndex].GetY());
							
							if (distanceNewAvatar < distanceOldAvatar)
							{
								largestThreat = m_threats[i];
								largestThreatIndex = i;								
							}
						}
						
						if (m_threats[i] > largestThreat)
						{
							largestThreat = m_threats[i];
							largestThreatIndex = i;
						}
					}
					else
					{
						// Marking dead or missing avatars -1 keeps them from beating a living one.
						// The global bump in Logic raises these slots again, one per second.
						m_threats[i] = -1;
					}
				}
				else
				{
					m_threats[i] = -1;
				}
			}
			
			
			if (m_changeThreatInstant)
			{
				m_changeThreatInstant = false;
			}
			
			// The cooldown restarts only when a target was chosen; otherwise the timer stays
			// expired and the choice is retried on every call.
			if (largestThreatIndex > -1)
			{
				ClearTarget();
				
				m_target = avatars[largestThreatIndex];
				
				if (m_occupyCombatPoint)
				{
					CalculateClosestCombatPoint();
				}
				
				m_changeThreatTimer = m_changeThreatCooldown;
			}
		}
		else
		{
			m_changeThreatTimer -= deltaT;
		}
	}
	

	
	/**
	 * Walks straight toward (m_goX, m_goY) at the current speed and snaps onto the point once
	 * within 3 units, so it cannot oscillate around it.
	 */
	protected void MoveSpot(float deltaT)
	{
		v1.set(this.m_goX, this.m_goY);
		v2.set(this.GetX(),this.GetY());
		if (v1.dst(v2) > 3)
		{
			m_movingVector = v1.sub(v2);
			m_movingVector.nor();
			
			
			if (m_speedCurrent > 0)
			{
				SetX(GetX() + (m_movingVector.x * (m_speedCurrent * deltaT)));				
				SetY(GetY() + (m_movingVector.y * (m_speedCurrent * deltaT)));
			}
			
			if (m_weapon.m_rotateWeapon)
			{
				m_weapon.Logic(deltaT, m_goX, m_goY,true);
			}
		}
		else
		{
			SetX(m_goX);
			SetY(m_goY);
		}
		
	}

	
	private void MoveEnemy(float deltaT)
	{
		float xOffset = 0;
		float yOffset = 0;
		
		// Eight slots ring the target, starting straight up and going clockwise: 0 up, 2 right, 4
		// down, 6 left, with the diagonals in between. Straight slots sit 88 units out and
		// diagonal ones about 83 (59 on each axis), all scaled by m_combatPointScalar. Any other
		// index gives no offset.
		switch (m_combatPointIndexTaken)
		{
		case 0:
			yOffset = (88*m_combatPointScalar);
			break;
		case 1:
			xOffset = (59*m_combatPointScalar);
			yOffset = (59*m_combatPointScalar);
			break;
		case 2:
			xOffset = (88*m_combatPointScalar);
			break;
		case 3:
			xOffset = (59*m_combatPointScalar);
			yOffset = (-59*m_combatPointScalar);
			break;
		case 4:
			yOffset = (-88*m_combatPointScalar);
			break;
		case 5:
			xOffset = (-59*m_combatPointScalar);
			yOffset = (-59*m_combatPointScalar);
			break;
		case 6:
			xOffset = (-88*m_combatPointScalar);
			break;
		case 7:
			xOffset = (-59*m_combatPointScalar);
			yOffset = (59*m_combatPointScalar);
			break;
		default:
			break;
		}
		
		if (m_ignoreCombatPointPosition)
		{
			v1.set(m_target.GetX(), m_target.GetY());
		}
		else
		{
			v1.set(m_target.GetX()+xOffset, m_target.GetY()+yOffset);	
		}
		
			v2.set(this.GetX(),this.GetY());
			float minDistance = 2.0f;
			if (v1.dst(v2) > minDistance)
			{
				m_movingVector.set(v1.sub(v2));
				m_movingVector.nor();
				
				
				float speed = m_speedCurrent;
				// The marked slow removes a fraction of the original speed, not the current speed.
				// For example, original 100 and reduction 0.3 remove 30, so a current speed of 20
				// becomes -10 and the enemy stands still while m_reachedTarget stays false.
				if (Globals.GetInstance().g_markTarget != null && this == Globals.GetInstance().g_markTarget)
				{
					float speedReduction = m_speedOriginal*Globals.GetInstance().g_markedTargetSpeedReduction;
					speed -= speedReduction;
				}
				
				if (speed > 0)
				{
					SetX(GetX() + (m_movingVector.x * (deltaT*speed)));				
					SetY(GetY() + (m_movingVector.y * (deltaT*speed)));
				}
				m_reachedTarget = false;
			}
			else
			{
				m_reachedTarget = true;
			}
	}

	@Override
	public void Logic(float deltaT)
	{
		if (m_isActive)
		{
			// The lethargy adjustment to m_autoCooldown runs once, when the timer expires, and
			// then the flag is cleared.
			if (this.m_lethargy)
			{
				m_lethargyTimer -= deltaT;
				if (m_lethargyTimer <= 0)
				{
					m_autoCooldown -= m_lethargySpeedReduction;
					m_lethargy = false;
				}
			}
			
			if (m_target != null && !m_petrified && m_move)
			{
				if (m_enemyType == 0)
				{
					MoveEnemy(deltaT);
				}
				else if (m_enemyType == 1)
				{
					MoveSpot(deltaT);
				}
				
			}
			
				// Petrification freezes the attack cooldown as well as movement and attacks.
				if (m_autoCooldownTimer > 0 && !m_petrified)
				{
					m_autoCooldownTimer -= deltaT;
				}
				
				if (m_dead)
				{
					DeathFadeOut(deltaT);
				}
				else
				{

					if (!m_petrified)
					{
						if (m_enemyType == 0)
						{
							//Attack Target.
							if (IsReadyToAttack())
							{
								Attack();	
							}
						}
						else if (m_enemyType == 1)
						{
							// Spot-moving enemies call Attack every frame without the
							// IsReadyToAttack check.
							Attack();	
						}

					}

					
					if (m_bleeding)
					{
						// For example, with 3 applications and the default 1.5 s cooldown, ticks
						// land when the first timer runs out and then every 1.5 s until three are
						// done; the counter then resets and bleeding stops.
						if (m_numBleedsApplied != m_numBleedApplications)
						{
							m_bleedApplicationTimer -= deltaT;
							if (m_bleedApplicationTimer <= 0)
							{
								ApplyDamage(m_bleedDamage,false);
								m_bleedApplicationTimer = m_bleedApplicationCooldown;
								m_numBleedsApplied++;
							}
						}
						else
						{
							m_numBleedsApplied = 0;
							m_bleeding = false;
						}
					}
				}

			
			super.Logic(deltaT);
			m_particlePoisoned.Logic(deltaT);
			
			
			// Every slot gains one threat per second, dead ones included. The timer resets to a
			// full second rather than carrying over the overshoot.
			m_addGlobalThreatTimer -= deltaT;
			if (this.m_addGlobalThreatTimer < 0 && !m_petrified)
			{
				int i;
				for (i=0;i<4;i++)
				{
					m_threats[i] += 1;
				}
				m_addGlobalThreatTimer = 1.0f;
			}
		}
		else if (!m_scrollTextDone)
		{
			if (m_combatText.IsAllDeactive())
			{
				m_scrollTextDone = true;
			}
			else
			{
				super.Logic(deltaT);
			}
		}
	}
	

	
	/**
	 * Logic does not call this, so the owner must call it each frame for sparks to move and for
	 * m_sparking to clear, which allows the next proc.
	 */
	void SparkingLogic(float deltaT)
	{
		int i;
		for (i=0;i<m_particleSparks.length;i++)
		{
			m_particleSparks[i].Logic(deltaT);
		}
		
		if (this.m_sparking)
		{
			boolean sparksActive = false;
			
			for (i=0;i<5;i++)
			{
				m_sparks[i].Logic(deltaT);
				
				if (m_sparks[i].m_active)
					sparksActive = true;
			}
			
			if (!sparksActive)
			{
				m_sparking = false;
			}
		}
	}
	
	
	@Override
	void Die()
	{
		// A death-marked enemy explodes for 30% of its max health, for example 60 when max health
		// is 200. The blast hits other living enemies whose circle reaches within 125 units, with
		// no attacker, no threat and no on-hit effects.
		if (this.m_deathMarked)
		{
			m_particleDeathDust.SetTexture("gameParticleExplodingArrow",0,0,35,35);
			m_particleDeathDust.m_particleMoveSpeedMin = 120;
			m_particleDeathDust.m_particleMoveSpeedVariance = 30;
			m_particleDeathDust.m_particleLifetimeMin = 0.25f;
			m_particleDeathDust.m_particleLifetimeVariance = 0.1f;
			
			float explosionRange = 125;
			
			int damageDone = (int)(this.m_maxHealth*0.30f);
			
			EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
			int i;
			for (i=0;i< enemies.length;i++)
			{
				if (this != enemies[i] && !enemies[i].m_dead)
				{
					float distanceToEnemy = Z_Helper.GetInstance().DistanceTo(this.GetX(), this.GetY(), enemies[i].GetX(), enemies[i].GetY());
					if (enemies[i].m_circle.radius + explosionRange > distanceToEnemy)
					{
						enemies[i].TakeHit(damageDone,null,-1,false);
					}
				}
			}

			// The mark is cleared so the explosion happens only once for this enemy.
			m_deathMarked = false;
		}
		// Clearing the global mark here stops the marked damage bonus and slow from pointing at a
		// dead enemy.
		if (this == Globals.GetInstance().g_markTarget)
		{
			Globals.GetInstance().g_markTarget = null;
		}
		super.Die();
		
		if (m_killGivesAchievement)
			GlobalAchievements.GetInstance().AddEnemyKilled();
	}
	
	/**
	 * Burst particles are always drawn so they can finish after m_sparking clears; the projectiles
	 * are drawn only while sparking.
	 */
	@Override
	public void RenderOnTop()
	{
				
		int i;
		for (i=0;i<m_particleSparks.length;i++)
		{
			m_particleSparks[i].Render();
		}
		
		if (this.m_sparking)
		{
			for (i=0;i<5;i++)
			{
				m_sparks[i].Render();
			}
		}
	}
	
	@Override
	public void Render()
	{
		
		// The grey tint is set before the base render so that this frame is drawn with it.
		if (m_petrified)
		{
			m_sprite.setColor(m_petrifiyColour, m_petrifiyColour, m_petrifiyColour, m_alpha);
		}
		
		super.Render();
				
		if (!m_dead)
		{
			m_particlePoisoned.Render();
		}
	}
	
	//Todo, this is a hack, render is directly affected by assigned position on the screen.
	//Probably move them to on fieldCamera
	boolean IsOnScreenAndAlive()
	{
		boolean onScreen = false;

		if (!m_dead)
		{
		
		float enemyHalfWidth = m_sprite.getWidth()/2;
		float enemyHalfHeight = m_sprite.getHeight()/2;
		
		//For now, set this to origin even though its just GetX() and GetY(), so change easy in future by editing BasicSprite
		float enemyLeft = this.GetX()-enemyHalfWidth;
		float enemyRight = this.GetX()+enemyHalfWidth;
		float enemyTop = this.GetY()+enemyHalfHeight;
		float enemyBottom = this.GetY()-enemyHalfHeight;

		// The visible window spans 240 units either side of the half-width, 400 above and 300
		// below the half-height, widened by the full-screen extra pixels. With a half-width of 240
		// and no extra pixels, it runs from 0 to 480.
		int screenLeft = m_screenWidthHalf-240 - (int)Globals.GetInstance().g_fullScreenExtraPixelsX;
		int screenRight = m_screenWidthHalf+240 + (int)Globals.GetInstance().g_fullScreenExtraPixelsX;
		int screenTop = m_screenHeightHalf+400 + (int)Globals.GetInstance().g_fullScreenExtraPixelsY;
		int screenBottom = m_screenHeightHalf-300 - (int)Globals.GetInstance().g_fullScreenExtraPixelsY;
				
		
			// A box overlap test with strict comparisons, so a sprite edge exactly on the window
			// edge does not count as on screen.
			if (enemyLeft < screenRight && enemyRight > screenLeft)
			{
				if (enemyBottom < screenTop && enemyTop > screenBottom)
				{
					onScreen = true;
				}
			}
		}
		return onScreen;
	}
	
	/**
	 * Same test as the overload above, but the enemy's box is stretched toward the screen centre
	 * by the given allowances. An enemy whose right edge is 10 units short of screenLeft still
	 * counts with an xAllowance of 20.
	 */
	boolean IsOnScreenAndAlive(float xAllowance, float yAllowance)
	{
		boolean onScreen = false;

		if (!m_dead)
		{
		
		float enemyHalfWidth = m_sprite.getWidth()/2;
		float enemyHalfHeight = m_sprite.getHeight()/2;
		
		//For now, set this to origin even though its just GetX() and GetY(), so change easy in future by editing BasicSprite
		float enemyLeft = this.GetX()-enemyHalfWidth;
		float enemyRight = this.GetX()+enemyHalfWidth;
		float enemyTop = this.GetY()+enemyHalfHeight;
		float enemyBottom = this.GetY()-enemyHalfHeight;
		
		// An enemy left of centre grows rightward; otherwise it grows leftward.
		if (enemyLeft < m_screenWidthHalf)
		{
			enemyRight += xAllowance;
		}
		else
		{
			enemyLeft -= xAllowance;
		}
		
		// The vertical side is chosen from the bottom edge: an enemy below centre grows upward,
		// otherwise downward.
		if (enemyBottom < m_screenHeightHalf)
		{
			enemyTop += yAllowance;
		}
		else
		{
			enemyBottom -= yAllowance;
		}
		
		
		int screenLeft = m_screenWidthHalf-240 - (int)Globals.GetInstance().g_fullScreenExtraPixelsX;
		int screenRight = m_screenWidthHalf+240 + (int)Globals.GetInstance().g_fullScreenExtraPixelsX;
		int screenTop = m_screenHeightHalf+400 + (int)Globals.GetInstance().g_fullScreenExtraPixelsY;
		int screenBottom = m_screenHeightHalf-300 - (int)Globals.GetInstance().g_fullScreenExtraPixelsY;

		
			if (enemyLeft < screenRight && enemyRight > screenLeft)
			{
				if (enemyBottom < screenTop && enemyTop > screenBottom)
				{
					onScreen = true;
				}
			}
		}
		return onScreen;
	}
	

	
}

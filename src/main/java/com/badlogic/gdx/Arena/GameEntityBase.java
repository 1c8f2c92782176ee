package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class GameEntityBase extends BasicObject
{
	int m_screenWidthHalf = Gdx.graphics.getWidth() / 2;
	int m_screenHeightHalf = Gdx.graphics.getHeight() / 2;
	
	boolean m_abilityLocked = false; //if an ability is in progress and you cant interupt

	//combat
	float m_calculateTargetCombatPointCoolDown = 0.5f; //half second
	float m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
	
	boolean m_autoAttackPaused = false; //for use in tactics menu
	
	boolean m_isWithinTarget = false; //is this entity in hittable range (distance < m_circle.radius + m_target.m_circle.radius)
	
	boolean m_pauseAutoCooldown = false; //if TRUE then timer is frozen so no more attacks for period (allows other types of effects e.g stun etc to pause attacks)
	boolean m_affectedByFlurry = false; //AFFECTED BY FLURRY?
	float m_flurryMultiplier = 0;
	
	int m_threatIndex = -1; //this value is used so the enemy's attacker stuff can reference which threat of the enemy to use e.g 0 for principal or 1 for minor
	float m_threat = 1f; //add this to normal threat value when player hits this enemy
	
	float m_hitFlashDuration = 0.10f;
	float m_hitFlashTimer = m_hitFlashDuration;
	boolean m_hitFlashing = false;
	
	boolean m_targetActivated = false; //TARGETED A THROAT STRIKE OR SOMETHING?
	
	BasicSprite m_targetSprite;
	
	boolean m_petrified = false;
	boolean m_weakened = false;
	float m_weakenedDamageMultiplier = 0; //this needs to be less than one to actuall reduce damage e.g 0.6
	
	float m_combatPointScalar = 1.0f;
	
//************************************************************************************************SWITCHES
	boolean m_occupyCombatPoint = true; //does this entity take up a combat point when targeting another entity (e.g NOTE: entities like traps dont use up combat points)
	
	boolean m_renderWeaponFirst = true;
	boolean m_setWeaponColour = true;
	boolean m_move = true; //moveable entity? if false then entity wont move when tries to
	boolean m_activateHitFlash = true; //allow the hit flashing
	boolean m_showTacticsSprite = true;
	boolean m_renderHealMarkTarget = true;
	boolean m_renderSelectionCircle = true;
	
	boolean m_arcaneSaw = false; //is arcane saw active?
//**********************************************************************************************************

	float m_healthBarScaleX = 1f;
	float m_healthBarScaleY = 1f;
	float m_healthBarOffsetX = 0f;
	float m_healthBarOffsetY = 0f;
	float m_healthBarBackgroundOffset = 47f;
	
	boolean m_isRangedAttackingEntity = false;
	boolean m_idleInTactics = false;
	
	boolean m_justCrit = false;
	boolean m_justFinishedPetrify = false; //has this just finished the petrified phase? (for use with flurry ability)
	float m_petrifiyColour = 0.25f;
	boolean m_justStartedPetrify = false; //has this just started the petrified phase? (for use with flurry and arcane saw etc...)
	boolean m_deathMarked = false; //is this entity affected by death mark?
	boolean m_unholyBonded = false;
	float m_unholyBondMultiplier = 0.0f;
	boolean m_rend = false; //if true the weapon is not rendered
	
	//lethargy
	boolean m_lethargy = false; //is this entity lethargied?
	float m_lethargyDuration = 8.0f;
	float m_lethargyTimer = m_lethargyDuration;
	float m_lethargySpeedReduction = 0.0f;
	
	boolean m_armorExposed = false;
	
	boolean m_vilifiedGrowth = false; //heals defender when hits avatar 20% amount of dmg
	
	boolean m_advancedFeetAnimation = false; //advanced walking animation with more feet
	int m_advancedFeetAnimationFrame = 0;
	
	boolean m_forceWalkingAnimation = false;
	boolean m_renderingWalkingFootsteps = true;
	float m_footStepCooldown = 0.2f;
	float m_footStepTimer = m_footStepCooldown;
	
	float m_weaponOffsetRotation = 45f;
	float m_weaponOffsetScalar = 27f;
	
	ParticleSystem m_particlePoisoned = null;
	
	float m_swayRotationTotal = 0f;
	boolean m_swayRotationLeft = true;
	float m_swayRotationSpeed = 24f;
	float m_swayRotationMax = 5f;
	
	CircleCollision m_circleForTouch = new CircleCollision(m_circle.x, m_circle.y, m_circle.radius);
	
	Vector2 m_movingVector;
	//-----------
	CombatPoint[] m_combatPoints;
	/**
	 * Index into the target's m_combatPoints of the slot this entity holds, -1 for none.
	 */
	int m_combatPointIndexTaken;
	
	ScrollingCombatText m_combatText;
	
	SelectionCircle m_selectionCircle;
	
	BasicSprite m_healthBarBackground;
	BasicSprite m_healthBarOutline;
	BasicSprite m_healthBar;
	BasicSprite m_healthBarLines;
	
	boolean m_friendly;
	boolean m_attacking;
	float m_goX;
	float m_goY;
	float m_speedCurrent;
	float m_speedOriginal;
	float m_radius;

	float m_autoCooldown;
	float m_autoCooldownTimer;
	GameEntityBase m_target;
	int m_maxHealth;
	int m_currentHealth;
	int m_damageBaseMin;
	int m_damageBaseMax;
	float m_damageMultiplier;
	
	boolean m_reachedTarget;
	boolean m_dead;
	float m_alpha;
	float m_weaponAlpha; //this allows weapon to have different alpha e.g when a buff is applied the weapon will get a glow but have already faded
	boolean m_isActive;
	int m_entityIndex;
	
	//WEAPON
	WeaponIcon m_weapon;
	Vector2 m_vectorWeaponOffset;
	
	Ability_EffectRing m_affectedByAbilitySprite;
	
	String m_name;
	
	BasicSprite m_tacticsSprite; //shows when in tactics
	
	//footsteps
	BasicSprite m_footStepsWalkingSprite; //will have different ones for POEs and enemies
	BasicSprite m_footStepsIdleSprite; //will have different ones for POEs and enemies
	
	/**
	 * Shared scratch vectors; several methods overwrite them, so no value survives from one call
	 * to the next.
	 */
	Vector2 v1;//calculate real world
	Vector2 v2;//calculate real world (2nd)
	int[] distances;
	int[] distancesIndex;
	
	int m_armourBase;
	
	//particles
	ParticleSystem m_particleDeathDust;
	ParticleSystem m_particleDeathBone;
	ParticleSystem[] m_particleHitEffect;
	
	/**
	 * Field initialisers run after super(), so m_circleForTouch is built from the circle the base
	 * class has just set up. Gdx.graphics must already exist, since the half screen sizes are read
	 * at construction.
	 */
	public GameEntityBase(String filename) 
	{
		super(filename, 0, 0);
		
		// The touch circle is 1.375 times the body circle until SetEntityScale resizes it.
		m_circleForTouch.radius *= 1.375f;
		m_movingVector = new Vector2(0,0);
		
		//create combat points and prep
		m_combatPoints = new CombatPoint[8];
		for(int loop = 0; loop < 8; loop++)
		{
			m_combatPoints[loop] = new CombatPoint();
		}
		
		// -1 means no combat point is held around any target.
		m_combatPointIndexTaken = -1;
		
		//create combat text
		m_combatText = new ScrollingCombatText();
		//create selection circle
		m_selectionCircle = new SelectionCircle("gameSelectionCircleYellow", 0, 0);
		m_selectionCircle.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_selectionCircle.m_maxSize = 1.35f * Globals.GetInstance().g_graphicsScaleDown;
		m_selectionCircle.m_startingSize = 0.20f * Globals.GetInstance().g_graphicsScaleDown;
		
		//create a health bar
		m_healthBarBackground = new BasicSprite("gameHealthBarBackground", -200, -200);
		m_healthBarOutline = new BasicSprite("gameHealthBarOutline", -200, -200);
		m_healthBar = new BasicSprite("gameHealthBar", -200, -200);
		// With the origin at the corner, CalculateHealth shrinks the bar from one side instead of
		// from its middle.
		m_healthBar.m_sprite.setOrigin(0, 0);
		m_healthBarLines = new BasicSprite("gameHealthBarLines", -200, -200);
		
		//if used as base for an enemy they can change values below, e.g set friendly to false 
		m_friendly = true;
		m_attacking = false;
		m_goX = 0;
		m_goY = 0;
		m_speedCurrent = 75;
		m_speedOriginal = m_speedCurrent;
		m_radius = m_circle.radius;

		//attack stuff
		m_autoCooldown = 2;
		m_autoCooldownTimer = 0.0f;
		
		m_target = null; //use this to say what enemy we are attacking
		
		m_maxHealth = 500;
		m_currentHealth = m_maxHealth; //full hp to start
		
		m_damageBaseMin = 20;
		m_damageBaseMax = 30;
		m_damageMultiplier = 1.00f;
		
		m_reachedTarget = false;
		m_dead = false;
		m_alpha = Globals.GetInstance().g_entityAlphaValue;
		m_weaponAlpha = 1;
		
		m_isActive = true;
		
		m_entityIndex = 100;
		
		m_vectorWeaponOffset = new Vector2(0,0);
		
		m_healthBarBackground.m_sprite.setColor(1, 1, 1, Globals.GetInstance().g_entityAlphaValue);
		m_healthBarOutline.m_sprite.setColor(1, 1, 1, Globals.GetInstance().g_entityAlphaValue);
		m_healthBar.m_sprite.setColor(1, 1, 1, Globals.GetInstance().g_entityAlphaValue);
		m_healthBarLines.m_sprite.setColor(1, 1, 1, Globals.GetInstance().g_entityAlphaValue);
		
		m_sprite.setColor(1, 1, 1, Globals.GetInstance().g_entityAlphaValue);
		
		m_affectedByAbilitySprite = new Ability_EffectRing("gameAffectedByAbilityCircle", 0, 0);
		m_affectedByAbilitySprite.m_effect.m_sprite.setScale(1.0f);
		
		m_tacticsSprite = new BasicSprite("gameAffectedByAbilityCircle", 0, 0);
		m_tacticsSprite.m_sprite.setScale(0.90f);
		
		//footsteps
		m_footStepsWalkingSprite = new BasicSprite("gameFootstepsWalkingGeneric", 0, 0);
		m_footStepsWalkingSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_footStepsWalkingSprite.m_baseDistanceOffset = 10;
		
		m_footStepsIdleSprite = new BasicSprite("gameFootstepsIdleGeneric", 0, 0);
		m_footStepsIdleSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_footStepsIdleSprite.m_baseDistanceOffset = 13;
		
		v1 = new Vector2(0,0);
		v2 = new Vector2(0,0);
		distances = new int[8];
		distancesIndex = new int[8];
		
		//particles
		m_particleDeathDust = new ParticleSystem("gameParticleDeathDust", 50);
		m_particleDeathBone = new ParticleSystem("gameParticleDeathBone", 30);
		
		m_particleDeathDust.m_emittOnce = true;
		m_particleDeathBone.m_emittOnce = true;
		
		m_particleDeathBone.m_emittInterval = 0.045f;
		m_particleDeathBone.m_particlesToEmittPerInterval = 3;
		m_particleDeathBone.m_particleMoveSpeedMin = 60;
		m_particleDeathBone.m_particleMoveSpeedVariance = 25;
		m_particleDeathBone.m_particleRotateSpeedMin = 275;
		m_particleDeathBone.m_particleRotateSpeedVariance = 40;
		
		m_particleDeathDust.SetParticleScale(Globals.GetInstance().g_graphicsScaleDown);
		m_particleDeathBone.SetParticleScale(Globals.GetInstance().g_graphicsScaleDown);
		
		m_particleHitEffect = new ParticleSystem[3];
		for(int loop = 0; loop < 3; loop++)
		{
			m_particleHitEffect[loop] = new ParticleSystem("gameHitParticle", 2);
			m_particleHitEffect[loop].m_systemDuration = 0.25f;
			m_particleHitEffect[loop].m_emittInterval = 0.035f;
			m_particleHitEffect[loop].m_particlesToEmittPerInterval = 2;
			m_particleHitEffect[loop].m_particleLifetimeMin = 0.2175f;
			m_particleHitEffect[loop].m_particleLifetimeVariance = 0.08f;
			m_particleHitEffect[loop].m_particleMoveSpeedMin = 90;
			m_particleHitEffect[loop].m_particleMoveSpeedVariance = 40;
			m_particleHitEffect[loop].m_particleRotateSpeedMin = 75;
			m_particleHitEffect[loop].m_particleRotateSpeedVariance = 50;
			m_particleHitEffect[loop].m_particleFadeSpeed = 2.5f;
			
			m_particleHitEffect[loop].m_emittOnce = true;
		}
	}
	
	/**
	 * Scales the sprite and the body circle, then sets the touch circle to 2.45 times the scaled
	 * body radius, replacing the 1.375 factor used at construction.
	 */
	void SetEntityScale(float scale)
	{
		SetScale(scale);
		
		m_circle.radius *= scale;
		m_circleForTouch.radius = m_circle.radius;
		
		m_circleForTouch.radius *= 2.45f;
	}
	
	void StartHitFlash()
	{
		if( m_dead == false && m_activateHitFlash == true )
		{
			m_hitFlashTimer = m_hitFlashDuration;
			m_hitFlashing = true;
		}
	}
	
	void SetAutoAttackPause(boolean pause)
	{
		m_autoAttackPaused = pause;
	}
	
	/**
	 * Picks the nearest usable fighting slot around m_target, closest first, and records its index
	 * in m_combatPointIndexTaken. The slot held before is released only if this entity is still
	 * its occupier, so a slot already taken over by another entity is left alone.
	 */
	void CalculateClosestCombatPoint()
	{
		if( m_target != null )
		{
			if( m_combatPointIndexTaken != -1 )
			{
				if(  m_target.m_combatPoints[m_combatPointIndexTaken].m_occupier == this )
				{
					m_target.m_combatPoints[m_combatPointIndexTaken].m_occupier = null;
				}
			}
			
			// Distances are truncated to whole units for the shared quickSort. distancesIndex is
			// sorted alongside, so afterwards distancesIndex[0] names the closest of the eight
			// points.
			for(int loop = 0; loop < 8; loop++)
			{
				v1.set(m_target.m_combatPoints[loop].m_xPos, m_target.m_combatPoints[loop].m_yPos);
				v2.set(GetX(), GetY());
				distances[loop] = (int)(v1.dst(v2));
				distancesIndex[loop] = loop;
			}
			Globals.GetInstance().quickSort(distances, distancesIndex );
			
			// The first point that passes the checks wins and the loop breaks; if none passes,
			// nothing is locked in.
			for(int loop = 0; loop < 8; loop++)
			{
				//only use combat points that lie within the playable screen area
				int xLeft = m_screenWidthHalf - 245  - (int)Globals.GetInstance().g_fullScreenExtraPixelsX;
				int xRight = m_screenWidthHalf + 245   + (int)Globals.GetInstance().g_fullScreenExtraPixelsX;
				
				int yBottom = m_screenHeightHalf - 305 - (int)Globals.GetInstance().g_fullScreenExtraPixelsY;
				int yTop = m_screenHeightHalf + 405 + (int)Globals.GetInstance().g_fullScreenExtraPixelsY;
				
				if( m_target.m_combatPoints[distancesIndex[loop]].GetX() > xLeft && m_target.m_combatPoints[distancesIndex[loop]].GetX() < xRight &&
					m_target.m_combatPoints[distancesIndex[loop]].GetY() < yTop && m_target.m_combatPoints[distancesIndex[loop]].GetY() > yBottom )
				{
					// A point this entity already holds counts as free, so retargeting the same
					// target keeps its slot.
					if( m_target.m_combatPoints[distancesIndex[loop]].IsTaken() == false || m_target.m_combatPoints[distancesIndex[loop]].m_occupier == this )
					{
						//this combat point is NOT yet taken, lock it in
						m_target.m_combatPoints[distancesIndex[loop]].m_occupier = this;
						m_combatPointIndexTaken = distancesIndex[loop];
						break; //exit the loop
					}
					else
					{
						//entity holding the combat point
						GameEntityBase otherEntity = m_target.m_combatPoints[distancesIndex[loop]].m_occupier;

						//check distance (take if this is closer to combat point than the other entity)
						v1.set(m_target.m_combatPoints[distancesIndex[loop]].m_xPos, m_target.m_combatPoints[distancesIndex[loop]].m_yPos);
						v2.set(otherEntity.GetX(), otherEntity.GetY());
						float distance = v1.dst(v2);
						
						boolean takenByRanged = false;
						// distance2 starts at 100, above the 50 buffer, so the buffer test below
						// passes only when one of the checks that follow measured the two entities
						// less than 50 apart.
						float distance2 = 100;
						float distanceBuffer = 50f;
						
						if( otherEntity.m_isRangedAttackingEntity == true )
						{
							v1.set(GetX(), GetY());
							v2.set(otherEntity.GetX(), otherEntity.GetY());
							distance2 = v1.dst(v2);

							if( distance2 < distanceBuffer )
							{
								takenByRanged = true;
							}
						}

						//**********************************************************************************
						//if this is a ranged entity and the other entity is melee then still take combat point
						boolean takenByMelee = false;
						if( m_isRangedAttackingEntity == true && otherEntity.m_isRangedAttackingEntity == false )
						{
							v1.set(GetX(), GetY());
							v2.set(otherEntity.GetX(), otherEntity.GetY());
							distance2 = v1.dst(v2);

							if( distance2 < distanceBuffer )
							{
								takenByMelee = true;
							}
						}
						//*********************************************************************************
						
						//otherEntity will be taking a different one so still do this one
						if( distance2 < distanceBuffer || distance > distances[loop] || otherEntity.m_dead == true )
						{
							//take this combat point

							if( takenByRanged == false )
							{
								m_target.m_combatPoints[distancesIndex[loop]].m_occupier = this;
								m_combatPointIndexTaken = distancesIndex[loop];
								break; //exit the loop
							}
							else
							{
								if( takenByMelee == true )
								{
									m_target.m_combatPoints[distancesIndex[loop]].m_occupier = this;
									m_combatPointIndexTaken = distancesIndex[loop];
									break; //exit the loop	
								}
							}
						}
						else
						{
							//keep looking
						}
					}
				}
			}
		}
	}
	
	/**
	 * Lays the eight points out clockwise from north around the current position, so index order
	 * matches compass order. With m_combatPointScalar at 1, north sits 88 above and north east at
	 * (+59, +59). Logic calls this every frame, so the points follow the entity.
	 */
	void UpdateCombatPoints()
	{
		m_combatPoints[0].SetPosition(GetX(), GetY() + m_combatPointScalar * 88); //north
		m_combatPoints[1].SetPosition(GetX() + m_combatPointScalar * 59, GetY() + m_combatPointScalar * 59); //north east
		m_combatPoints[2].SetPosition(GetX() + m_combatPointScalar * 88, GetY()); //east
		
		m_combatPoints[3].SetPosition(GetX() + m_combatPointScalar * 59, GetY() - m_combatPointScalar * 59); //south east
		m_combatPoints[4].SetPosition(GetX(), GetY() - m_combatPointScalar * 88); //south
		m_combatPoints[5].SetPosition(GetX() - m_combatPointScalar * 59, GetY() - m_combatPointScalar * 59); //south west
		
		m_combatPoints[6].SetPosition(GetX() - m_combatPointScalar * 88, GetY()); //west
		m_combatPoints[7].SetPosition(GetX() - m_combatPointScalar * 59, GetY() + m_combatPointScalar * 59); //north west
	}
	
	public void SetTarget( GameEntityBase target )
	{
		m_target = target;
	
		// Entities that do not occupy combat points, such as traps, keep the target without
		// claiming a slot around it.
		if( m_occupyCombatPoint == true )
		{
			CalculateClosestCombatPoint(); //figure out closest avaliable fighting position (could be taken by another entity)
		}
	}
	
	public void ClearTarget()
	{
		//release the combat point thats occupied (if any)
		if( m_target != null )
		{
			if( m_combatPointIndexTaken != -1 )
			{
				m_target.m_combatPoints[m_combatPointIndexTaken].m_occupier = null;
				m_combatPointIndexTaken = -1;
			}
		}
		
		m_target = null;
	}
	
	boolean IsDead()
	{
		return m_dead;
	}
	
	/**
	 * Scales the bar by the health fraction, e.g. 250 of 500 gives half of m_healthBarScaleX.
	 * Negative health would give a negative scale, which is clamped to zero on both axes.
	 */
	void CalculateHealth()
	{
		float percentage = (float)m_currentHealth / (float)m_maxHealth;
		
		m_healthBar.m_sprite.setScale(m_healthBarScaleX * percentage, m_healthBarScaleY);
		if( m_healthBar.m_sprite.getScaleX() < 0 )
		{
			m_healthBar.m_sprite.setScale(0);
		}
	}
	
	/**
	 * Health is capped at m_maxHealth, but the combat text shows the full healAmount even when
	 * less was applied.
	 */
	void TakeHeal(int healAmount)
	{
		m_currentHealth += healAmount;
		if( m_currentHealth > m_maxHealth )
		{
			m_currentHealth = m_maxHealth;
		}
		
		m_combatText.Activate(healAmount, 1); //1 is a heal not damage
		
		CalculateHealth(); //update health bar
	}
	
	/**
	 * Runs once; m_dead guards against a second call. Every avatar or current-wave enemy that
	 * targets this entity has its m_target nulled.
	 */
	void Die()
	{
		if( m_dead == false ) //extra safety check
		{
			//particles
			if( m_particleDeathDust.m_active == false )
			{
				m_particleDeathDust.Emitt(GetX(), GetY(), null); //null means no relative to any other object
			}
			if( m_particleDeathBone.m_active == false )
			{
				m_particleDeathBone.Emitt(GetX(), GetY(), null); //null means no relative to any other object
			}
			
			if( m_friendly == false ) //enemies
			{		
				//check avatars who are targeting this and clear target ref
				for(int loop = 0; loop < Globals.GetInstance().g_avatarManager.m_numAvatars; loop++)
				{
					if( Globals.GetInstance().g_avatarManager.GetAvatar(loop) != null )
					{
						if( Globals.GetInstance().g_avatarManager.GetAvatar(loop).m_target != null)
						{
							if( Globals.GetInstance().g_avatarManager.GetAvatar(loop).m_target == this )
							{
								Globals.GetInstance().g_avatarManager.GetAvatar(loop).m_goX = Globals.GetInstance().g_avatarManager.GetAvatar(loop).GetX();
								Globals.GetInstance().g_avatarManager.GetAvatar(loop).m_goY = Globals.GetInstance().g_avatarManager.GetAvatar(loop).GetY(); 
								Globals.GetInstance().g_avatarManager.GetAvatar(loop).m_target = null;
								// The avatar stops where it stands and looks for a new target.
								Globals.GetInstance().g_avatarManager.GetAvatar(loop).StartFindNewTarget();
							}
						}
					}
				}
			}
			else //friendlies
			{
				//check enemies who are targeting this and clear target ref
				for(int loop = 0; loop < Globals.GetInstance().g_enemyManager.m_numEnemiesWave; loop++)
				{
					if( Globals.GetInstance().g_enemyManager.GetEnemyFromCurrentWave(loop) != null )
					{
						if( Globals.GetInstance().g_enemyManager.GetEnemyFromCurrentWave(loop).m_target != null)
						{
							if( Globals.GetInstance().g_enemyManager.GetEnemyFromCurrentWave(loop).m_target == this )
							{
								// Other enemy types stop where they stand and get a threat timer
								// of 1.0.
								if( Globals.GetInstance().g_enemyManager.GetEnemyFromCurrentWave(loop).m_enemyType != 1 )
								{
									Globals.GetInstance().g_enemyManager.GetEnemyFromCurrentWave(loop).m_goX = Globals.GetInstance().g_enemyManager.GetEnemyFromCurrentWave(loop).GetX();
									Globals.GetInstance().g_enemyManager.GetEnemyFromCurrentWave(loop).m_goY = Globals.GetInstance().g_enemyManager.GetEnemyFromCurrentWave(loop).GetY();	
									Globals.GetInstance().g_enemyManager.GetEnemyFromCurrentWave(loop).m_changeThreatTimer = 1.0f;									
								}
								else
								{
									//enemy type 1 keeps its destination; only reset the threat timer while it is still moving
									if( Globals.GetInstance().g_enemyManager.GetEnemyFromCurrentWave(loop).GetX() != Globals.GetInstance().g_enemyManager.GetEnemyFromCurrentWave(loop).m_goX ||
											Globals.GetInstance().g_enemyManager.GetEnemyFromCurrentWave(loop).GetY() != Globals.GetInstance().g_enemyManager.GetEnemyFromCurrentWave(loop).m_goY )
									{
										Globals.GetInstance().g_enemyManager.GetEnemyFromCurrentWave(loop).m_changeThreatTimer = 0.0f;	
									}
								}
								Globals.GetInstance().g_enemyManager.GetEnemyFromCurrentWave(loop).m_target = null;
							}
						}
					}
				}
			}
			
			// This entity's own slot around its target is released before it is flagged dead.
			ClearTarget();
			
			m_dead = true;
		}
	}
	
	/**
	 * When the attacker has vilified growth, the hit heals this entity by 20% of damage instead of
	 * hurting it, e.g. 27 damage heals 5 after truncation. A crit flag on the attacker is consumed
	 * by the first hit that reads it. Hit particles play in every case, the heal included.
	 */
	void TakeHit(int damage, GameEntityBase attacker, int threatIndex, boolean triggersEffects )
	{
		if( attacker.m_vilifiedGrowth == true )
		{
			TakeHeal( (int)(damage * 0.20f) );
		}
		else if( attacker.m_justCrit == true )
		{
			ApplyDamage(damage, true, true, -1 );
			attacker.m_justCrit = false;
		}
		else
		{
			ApplyDamage(damage, false, true, -1 );	
		}
	
		ApplyHitEffect();
	}
	
	void ApplyHitEffect()
	{
		for(int loop = 0; loop < 3; loop++) 
		{
			if( m_particleHitEffect[loop].m_active == false )
			{
				m_particleHitEffect[loop].Emitt(GetX(), GetY(), this );
			}
		}
	}
	
	/**
	 * Dead entities ignore every call. Other specialCase values than -1, 1 and 2 do nothing.
	 */
	void ApplyDamage(int damage, boolean isCrit, boolean isPlayer, int specialCase) //special case -1 = NORMAL, 1 = Miss, 2 = Immune
	{
		if( m_dead == false )
		{	
			if( specialCase == -1 ) //NORMAL
			{
				// Zero or negative damage leaves health untouched and shows a 0.
				if( damage > 0 )
				{
					m_currentHealth -= damage;
					
					CalculateHealth();
					
					
					if( m_currentHealth <= 0 )
					{
						// With cheats on and god mode set for this side, lethal damage refills
						// health instead of killing. Every call from TakeHit passes isPlayer true.
						if( Z_Cheats.GetInstance().z_cheatsEnabled == true && ( (isPlayer == true && Z_Cheats.GetInstance().z_godModePlayers == 1) || (isPlayer == false && Z_Cheats.GetInstance().z_godModeEnemies == 1) )  )
						{
							//cheat on
							m_currentHealth = m_maxHealth;
						}
						else
						{
							Die();
						}
					}
					
					// The damage text is still shown on the killing hit, after Die has run.
					if( isCrit == true )
					{
						m_combatText.Activate(damage, 2); //2 is a crit
					}
					else
					{
						m_combatText.Activate(damage, 0); //0 is damage not a heal
					}
				}
				else
				{
					if( isCrit == true )
					{
						m_combatText.Activate(0, 2); //2 is a crit
					}
					else
					{
						m_combatText.Activate(0, 0); //0 is damage not a heal
					}
				}
			}
			else  //miss, immune etc
			{
				switch(specialCase)
				{
					case 1: 
					{
						m_combatText.Activate(-1, -1); //miss
						break;
					}
					case 2:
					{
						m_combatText.Activate(-1, -2); //immune
						break;
					}
					default:
					{
						break;
					}
				}
			}
		}
	}
	
	boolean IsTargetHittable()
	{
		if( m_isWithinTarget == true || m_reachedTarget == true )
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Besides answering, this refreshes m_isWithinTarget. In range means the centres are closer
	 * than the two radii added, e.g. radii 20 and 25 need a distance under 45. An attack also
	 * needs the cooldown run out and a target with health above zero.
	 */
	boolean IsReadyToAttack()
	{
		if( m_target != null )
		{
			v1.set(m_target.GetX(), m_target.GetY());
			v2.set(GetX(), GetY());
			float distance = v1.dst(v2);

			if( distance < m_circle.radius + m_target.m_circle.radius )
			{
				//target within striking range
				m_isWithinTarget = true;
			}
			else
			{
				m_isWithinTarget = false;
			}
			
			
			if( (m_reachedTarget == true || m_isWithinTarget == true) && m_autoCooldownTimer <= 0 && m_target != null && m_target.m_currentHealth > 0 )
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Rolls a whole number from m_damageBaseMin to m_damageBaseMax inclusive: 20 to 30 uses
	 * nextInt(11). If max were below min, nextInt would get a bound of zero or less and throw.
	 * Weakened wins over flurry and skips m_damageMultiplier, e.g. 25 at 0.6 gives 15; flurry
	 * stacks on the multiplier, e.g. 25 at 1.0 and 1.5 gives 37 after truncation.
	 */
	int GetDerivedDamageDone()
	{
		Random random = Globals.GetInstance().g_random;
		
		int damage = m_damageBaseMin;
		if( m_damageBaseMax - m_damageBaseMin != 0 )
		{
			damage += random.nextInt((m_damageBaseMax + 1) - m_damageBaseMin);
		}
	
		//multipliers etc
		
		if( m_weakened == true )
		{
			return (int)(damage * m_weakenedDamageMultiplier); //NOTE: m_weakenedDamageMultiplier needs to  set to less than one in the child obj
		}
		else if( m_affectedByFlurry == true )
		{
			return (int)(damage * m_damageMultiplier * m_flurryMultiplier);
		}
		
		return (int)(damage * m_damageMultiplier);
	}
	
	/**
	 * Needs both m_target and m_weapon set. The cooldown restarts only after the hit is dealt.
	 */
	public void Attack()
	{
		//trigger stab animation and deal damage
		m_weapon.StartStab(m_target, m_lethargy );
		m_target.TakeHit(GetDerivedDamageDone(), this, m_threatIndex, true );
		m_autoCooldownTimer = m_autoCooldown;
		
		// TakeHit can kill the target, and Die nulls m_target on the avatars or wave enemies
		// pointing at it, so m_target may already be null here. When it is still set and at zero
		// health, this entity drops it and stops where it stands.
		if( m_target != null && m_target.m_currentHealth <= 0 )
		{
			ClearTarget();
			m_reachedTarget = false;
			m_goX = GetX();
			m_goY = GetY();
		}
	}
	
	/**
	 * Background, outline and lines sit m_healthBarBackgroundOffset below the centre; the fill is
	 * placed from the outline, shifted by its own offsets.
	 */
	void UpdateHealthBar()
	{
		m_healthBarLines.m_sprite.setScale(m_healthBarScaleX * Globals.GetInstance().g_graphicsScaleDown, m_healthBarScaleY * Globals.GetInstance().g_graphicsScaleDown);
		m_healthBarLines.SetPosition(GetX(), GetY() - m_healthBarBackgroundOffset);
		m_healthBarBackground.m_sprite.setScale(m_healthBarScaleX, m_healthBarScaleY);
		m_healthBarBackground.SetPosition(GetX(), GetY() - m_healthBarBackgroundOffset);
		m_healthBarOutline.m_sprite.setScale(m_healthBarScaleX * Globals.GetInstance().g_graphicsScaleDown, m_healthBarScaleY * Globals.GetInstance().g_graphicsScaleDown);
		m_healthBarOutline.SetPosition(GetX(), GetY() - m_healthBarBackgroundOffset);
		m_healthBar.SetPosition(GetX() - m_healthBarOffsetX, m_healthBarOutline.GetY() - m_healthBarOffsetY);
	}
	
	void WeaponLogic(float deltaT)
	{
		if( m_target != null )
		{
			m_weapon.Logic(deltaT, m_target.GetX(), m_target.GetY(), true );
		}
		else
		{
			m_weapon.Logic(deltaT, 0, 0, false);
		}
	}
	
	/**
	 * In tactics the selection circle runs on g_cappedDelta instead of the frame's deltaT.
	 */
	void PausedLogic(float deltaT)
	{
		if( m_selectionCircle.m_active == true )
		{
			if( Globals.GetInstance().g_tactics == true ) //base it on cappedDelta
			{
				m_selectionCircle.Logic(Globals.GetInstance().g_cappedDelta);
			}
			else
			{
				m_selectionCircle.Logic(deltaT);	
			}
		}
	}
	
	/**
	 * m_targetSprite must be set before the first call, since it is used here without a null
	 * check.
	 */
	public void Logic(float deltaT)
	{	
		m_selectionCircle.SetPosition(GetX(), GetY());
		
		m_targetSprite.SetPosition(GetX(), GetY());
		
		m_combatText.Logic(GetX(), GetY(), deltaT);
		
		UpdateCombatPoints();
		
		if( m_weapon != null )
		{
			m_weapon.SetPosition(GetX(), GetY());
			
			if( m_petrified == true )
			{
				m_weapon.m_weaponSprite.SetColour(m_petrifiyColour, m_petrifiyColour, m_petrifiyColour, m_weaponAlpha);
			}
			else
			{
				if( m_setWeaponColour == true )
				{
					m_weapon.m_weaponSprite.SetColour(m_weapon.m_colourR, m_weapon.m_colourG, m_weapon.m_colourB, m_weaponAlpha);
				}
			}
			
			// The weapon keeps turning while a stab is still in progress after the target is lost,
			// but never while petrified.
			if( (m_target != null || m_weapon.m_stabbingForward == true || m_weapon.m_stabbingBackward == true ) &&  m_weapon.m_rotateWeapon == true && m_petrified == false )
			{			
				WeaponLogic(deltaT);	
			}
			
			if( m_petrified == false )
			{
				m_weapon.LogicThrob(deltaT);
			}
		}
		
		UpdateHealthBar();
		
		if( m_hitFlashing == true ) //want to do this check AFTER weapon logic!!!!
		{
			if( m_hitFlashTimer > 0 )
			{
				m_hitFlashTimer -= deltaT;
			}
			else
			{
				// Ending the flash resets the tint to opaque white.
				m_sprite.setColor(1, 1, 1, 1);
				m_hitFlashing = false; 
			}
		}
		
		m_affectedByAbilitySprite.Logic(deltaT, GetX(), GetY());
		
		//footsteps 
		if( m_petrified == false && (GetX() != m_goX || (GetY() != m_goY && m_reachedTarget == false)) )
		{
			//entity is moving
			m_footStepTimer -= deltaT;
			if( m_footStepTimer <= 0 )
			{
				m_footStepTimer = m_footStepCooldown;
				
				// The advanced cycle counts frames 0 to 5 and flips the walking sprite at frame 3
				// and on wrapping to 0, so twice per six steps; the plain walk flips every step,
				// every 0.2 seconds by default.
				if( m_advancedFeetAnimation == true )
				{
					if( m_advancedFeetAnimationFrame < 5 )
					{
						m_advancedFeetAnimationFrame ++;
						if( m_advancedFeetAnimationFrame == 3 )
						{
							m_footStepsWalkingSprite.m_sprite.flip(true, false); //advanced foot animation
						}
					}
					else
					{
						m_advancedFeetAnimationFrame = 0;
						m_footStepsWalkingSprite.m_sprite.flip(true, false); //advanced foot animation
					}
				}
				else
				{
					m_footStepsWalkingSprite.m_sprite.flip(true, false);
				}
			}
		}
		
		// Render sets this flag when idle; clearing it here means it only carries over into frames
		// where Logic does not run.
		m_idleInTactics = false;
	}
	
	void ParticleGetHitLogic(float deltaT)
	{
		for(int loop = 0; loop < 3; loop++)
		{
			m_particleHitEffect[loop].Logic(deltaT);
		}
	}
	
	void ActivateSelectionCircle()
	{
		m_selectionCircle.Activate(GetX(), GetY());
	}
	
	public void RenderHealMarkTarget()
	{
		if( m_targetActivated == true && m_dead == false )
		{
			m_targetSprite.Render();
		}
	}
	
	void RenderCombatText(BitmapFont combatFont, BitmapFont specialCaseFont)
	{
		if( m_isActive == true )
		{
			m_combatText.Render(combatFont, specialCaseFont);	
		}
	}
	
	public void RenderAttack()
	{
	}
	
	public void RenderSelectionCircle()
	{
		if( m_isActive == true )
		{
			if( m_renderSelectionCircle == true )
			{
				m_selectionCircle.Render();
			}
		}
	}
	
	/**
	 * Spins the tactics ring at 30 degrees per second of g_cappedDelta.
	 */
	public void RenderSelectionCircleAndTactics() //render during tactics status
	{
		if( m_isActive == true && m_dead == false )
		{
			if( m_showTacticsSprite == true )
			{
				m_tacticsSprite.m_sprite.rotate(Globals.GetInstance().g_cappedDelta * 30);
				m_tacticsSprite.SetPosition(GetX(), GetY());
				m_tacticsSprite.Render();
			}
			
			if( m_renderSelectionCircle == true )
			{
				m_selectionCircle.Render();
			}
		}
	}
	
	/**
	 * Requires m_weapon. Sway turns the weapon for drawing, so its rotation is saved here and
	 * restored after drawing to keep the turn from building up frame to frame.
	 */
	@Override
	public void Render()
	{
		if( m_isActive == true )
		{
			if( m_renderHealMarkTarget == true )
			{
				RenderHealMarkTarget();
			}
			
			m_affectedByAbilitySprite.Render();
			
			//render weapon
			float originalWeaponRotation = m_weapon.m_sprite.getRotation();
			
			if( m_petrified == false )
			{
				m_footStepsWalkingSprite.SetColour(GetColour());
				m_footStepsIdleSprite.SetColour(GetColour());
			}
				
			// Treated as standing when it cannot or does not move, or when it has reached a living
			// target that is itself stopped.
			if( m_speedCurrent <= 0 || m_dead == true || m_move == false || ( m_goX == GetX() && m_goY == GetY() ) || 
				(m_reachedTarget == true && m_target != null && m_target.m_dead == false && (m_target.m_reachedTarget == true || m_target.m_speedCurrent <= 0 || (m_target.GetX() == m_target.m_goX && m_target.GetY() == m_target.m_goY) ) ) )
			{
				//not moving (or target has stopped)
				if( m_forceWalkingAnimation == true )
				{
					m_footStepsWalkingSprite.SetPosition(GetX(), GetY());
					m_footStepsWalkingSprite.m_sprite.setRotation( m_weapon.m_sprite.getRotation() - 90 );
				
					m_footStepsWalkingSprite.Render();
					m_renderingWalkingFootsteps = true;
				}
				else
				{
					// An enemy standing at a target that is still walking copies the target's
					// footstep state, so it appears to walk alongside.
					if( m_friendly == false && m_move == true && m_reachedTarget == true && m_target != null && m_speedCurrent > 0 )
					{
						//follow the target's footstep state
						if( m_target.m_renderingWalkingFootsteps == true )
						{
							m_footStepsWalkingSprite.SetPosition(GetX(), GetY());
							m_footStepsWalkingSprite.m_sprite.setRotation( m_weapon.m_sprite.getRotation() - 90 );
						
							m_footStepsWalkingSprite.Render();
							m_renderingWalkingFootsteps = true;
							Sway();
						}
						else
						{
							m_footStepsIdleSprite.SetPosition(GetX(), GetY());
							m_footStepsIdleSprite.m_sprite.setRotation( m_weapon.m_sprite.getRotation() - 90 );
						
							m_footStepsIdleSprite.Render();
							m_renderingWalkingFootsteps = false;
							
							m_idleInTactics = true;
						}
					}
					else
					{
						m_footStepsIdleSprite.SetPosition(GetX(), GetY());
						m_footStepsIdleSprite.m_sprite.setRotation( m_weapon.m_sprite.getRotation() - 90 );
						
						m_footStepsIdleSprite.Render();
						m_renderingWalkingFootsteps = false;
						
						m_idleInTactics = true;
					}
				}
				
				// Outside pause and tactics the body turns to face the weapon, 90 degrees behind
				// its rotation.
				if( Globals.GetInstance().g_paused == false && Globals.GetInstance().g_tactics == false  )
				{
					m_sprite.setRotation( m_weapon.m_sprite.getRotation() - 90 );
				}
			}
			else
			{
				//moving
				m_footStepsWalkingSprite.SetPosition(GetX(), GetY());
				m_footStepsWalkingSprite.m_sprite.setRotation( m_weapon.m_sprite.getRotation() - 90 );
				
				// Frames 2 and 5 of the advanced cycle show the idle feet, the rest the walking
				// feet.
				if( m_idleInTactics == false )
				{
					if( m_advancedFeetAnimation == true )
					{
						//advanced foot animation
						switch(m_advancedFeetAnimationFrame)
						{
							case 0: 
							{
								m_footStepsWalkingSprite.Render();
								break;
							}
							case 1:
							{
								m_footStepsWalkingSprite.Render();
								break;
							}
							case 2: 
							{
								m_footStepsIdleSprite.SetPosition(GetX(), GetY());
								m_footStepsIdleSprite.m_sprite.setRotation( m_weapon.m_sprite.getRotation() - 90 );
								
								m_footStepsIdleSprite.Render();
								break;
							}
							case 3:
							{
								m_footStepsWalkingSprite.Render();
								break;
							}
							case 4: 
							{
								m_footStepsWalkingSprite.Render();
								break;
							}
							case 5:
							{
								m_footStepsIdleSprite.SetPosition(GetX(), GetY());
								m_footStepsIdleSprite.m_sprite.setRotation( m_weapon.m_sprite.getRotation() - 90 );
								
								m_footStepsIdleSprite.Render();
								break;
							}
						}
					}
					else
					{
						m_footStepsWalkingSprite.Render();
					}
					
					m_renderingWalkingFootsteps = true;
				}
				else
				{
					m_footStepsIdleSprite.Render();
					m_renderingWalkingFootsteps = false;
				}
				
				Sway();
			}
			
			UpdateVectorWeaponOffset();
			m_weapon.m_renderPosX = m_weapon.GetX() - m_vectorWeaponOffset.x;
			m_weapon.m_renderPosY = m_weapon.GetY() + m_vectorWeaponOffset.y;	
			
			if( m_renderWeaponFirst == true )
			{
				//weapon first then entity
				
				//render weapon behind entity
				if( m_rend == false )
				{
					m_weapon.Render(-m_vectorWeaponOffset.x, m_vectorWeaponOffset.y );
					
					RenderExtraWeaponParts();
				}
				
				super.Render(); //render entity
			}
			else
			{
				super.Render(); //render entity
				
				//render weapon
				if( m_rend == false )
				{
					m_weapon.Render(-m_vectorWeaponOffset.x, m_vectorWeaponOffset.y );
					
					RenderExtraWeaponParts();
				}
			}
			
			m_weapon.m_sprite.setRotation(originalWeaponRotation);
			
			if( m_dead == false )
			{
				//render healthBar
				m_healthBarBackground.Render();
				m_healthBar.Render();
				m_healthBarOutline.Render();
				m_healthBarLines.Render();
			}
		}
	
		// Particles render even after the fade-out sets m_isActive false, so death dust and bones
		// finish playing.
		for(int loop = 0; loop < 3; loop++)
		{
			m_particleHitEffect[loop].Render();
		}
		
		m_particleDeathDust.Render();
		m_particleDeathBone.Render();
	}
	
	public void RenderExtraWeaponParts()
	{
	}
	
	/**
	 * sin and cos of the angle give a unit vector, scaled to m_weaponOffsetScalar. With rotation 0
	 * and the defaults 45 and 27, the offset is about (19.1, 19.1); Render subtracts x and adds y.
	 */
	void UpdateVectorWeaponOffset()
	{
		double normalRotation = m_weapon.m_sprite.getRotation() + m_weaponOffsetRotation;
		double x = Math.sin(Math.toRadians(normalRotation));
		double y = Math.cos(Math.toRadians(normalRotation));
		
		m_vectorWeaponOffset.x = (float)x;
		m_vectorWeaponOffset.y = (float)y;
		
		m_vectorWeaponOffset.nor();
		m_vectorWeaponOffset.scl(m_weaponOffsetScalar);
	}
	
	/**
	 * Same as the weapon offset but at twice m_weaponOffsetRotation, 90 by default. Writes into
	 * the shared v1.
	 */
	float GetWeaponRenderPosOppositeX()
	{
		double normalRotation = m_weapon.m_sprite.getRotation() + m_weaponOffsetRotation * 2;
		double x = Math.sin(Math.toRadians(normalRotation));
		double y = Math.cos(Math.toRadians(normalRotation));
		
		v1.x = (float)x;
		v1.y = (float)y;
		
		v1.nor();
		v1.scl(m_weaponOffsetScalar);
		
		return v1.x;
	}
	
	float GetWeaponRenderPosOppositeY()
	{
		double normalRotation = m_weapon.m_sprite.getRotation() + m_weaponOffsetRotation * 2;
		double x = Math.sin(Math.toRadians(normalRotation));
		double y = Math.cos(Math.toRadians(normalRotation));
		
		v1.x = (float)x;
		v1.y = (float)y;
		
		v1.nor();
		v1.scl(m_weaponOffsetScalar);
		
		return v1.y;
	}
	
	/**
	 * A new destination restarts the sway from zero, turning left first.
	 */
	void MoveTo(float x, float y)
	{
		m_goX = x;
		m_goY = y;
	
		m_swayRotationTotal = 0;
		m_swayRotationLeft = true;
	}
	
	@Override
	boolean IsSelected()
	{
		if( m_dead == false && IsTouched() == true )
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Tests the touch circle, larger than the body circle: 1.375 times at construction, 2.45 times
	 * after SetEntityScale. Only the first pointer is checked.
	 */
	boolean IsTouched()
	{
		m_circleForTouch.SetPosition(m_circle.x, m_circle.y);
		return m_circleForTouch.IsPointInside(Globals.GetInstance().GetMouseX(0), Globals.GetInstance().GetMouseY(0));
	}
	
	/**
	 * Any index outside 0 to 4 keeps the previous colour but still activates the ring.
	 */
	void StartAffectedByAbility(int index)
	{
		//RED,GREEN,YELLOW,BLACK,BLUE
		switch(index)
		{
			case 0: //red
			{
				m_affectedByAbilitySprite.m_colourR = 1.0f;
				m_affectedByAbilitySprite.m_colourG = 0.0f;
				m_affectedByAbilitySprite.m_colourB = 0.0f;
				
				break;
			}
			case 1: //green
			{
				m_affectedByAbilitySprite.m_colourR = 0.0f;
				m_affectedByAbilitySprite.m_colourG = 1.0f;
				m_affectedByAbilitySprite.m_colourB = 0.0f;
				
				break;
			}
			case 2: //yellow
			{
				m_affectedByAbilitySprite.m_colourR = 1.0f;
				m_affectedByAbilitySprite.m_colourG = 1.0f;
				m_affectedByAbilitySprite.m_colourB = 0.0f;
				
				break;
			}
			case 3: //black
			{
				m_affectedByAbilitySprite.m_colourR = 0.0f;
				m_affectedByAbilitySprite.m_colourG = 0.0f;
				m_affectedByAbilitySprite.m_colourB = 0.0f;
				
				break;
			}
			case 4: //blue
			{
				m_affectedByAbilitySprite.m_colourR = 0.0f;
				m_affectedByAbilitySprite.m_colourG = 0.8f;
				m_affectedByAbilitySprite.m_colourB = 1.0f;
				
				break;
			}
		}
		
		m_affectedByAbilitySprite.ActivateEffect();
	}
	
	/**
	 * Alpha falls by 2 per second, so from 1 the fade takes half a second; once below zero the
	 * entity is deactivated. Of the health bar parts only the outline fades.
	 */
	void DeathFadeOut(float deltaT)
	{
		m_alpha -= 2 * deltaT;
		if( m_alpha < 0 )
		{
			m_alpha = 0;
			m_isActive = false;
		}
		m_sprite.setColor(1, 1, 1, m_alpha);
		m_weaponAlpha = m_alpha;
		
		m_footStepsWalkingSprite.m_sprite.setColor(1, 1, 1, m_alpha);
		m_footStepsIdleSprite.m_sprite.setColor(1, 1, 1, m_alpha);
		
		m_healthBarOutline.m_sprite.setColor(1, 1, 1, m_alpha);
	}
	
	/**
	 * Rocks body and weapon between -m_swayRotationMax and +m_swayRotationMax at
	 * m_swayRotationSpeed degrees per second of g_cappedDelta; with 24 and 5, one 10 degree swing
	 * takes about 0.4 seconds. The body rotation is reset from the weapon first, so the sway is
	 * not added to it twice.
	 */
	void Sway()
	{
		if( m_petrified == false && Globals.GetInstance().g_paused == false && Globals.GetInstance().g_tactics == false )
		{
			m_sprite.setRotation( m_weapon.m_sprite.getRotation() - 90 );
			
			if( m_swayRotationLeft == true )
			{
				m_swayRotationTotal += Globals.GetInstance().g_cappedDelta * m_swayRotationSpeed;
				
				if( m_swayRotationTotal > m_swayRotationMax )
				{
					m_swayRotationLeft = false;
				}
			}
			else
			{	
				m_swayRotationTotal -= Globals.GetInstance().g_cappedDelta * m_swayRotationSpeed;
				
				if( m_swayRotationTotal < -m_swayRotationMax )
				{
					m_swayRotationLeft = true;
				}
			}
			
			m_sprite.setRotation(m_sprite.getRotation() + m_swayRotationTotal);
			m_weapon.m_sprite.setRotation(m_weapon.m_sprite.getRotation() + m_swayRotationTotal);
		}
	}
	
	void RenderPreModel()
	{
		//render whatever is normally rendered beneath the model but allow override to change
	}
	
	void RenderOnTop()
	{
		//render whatever is normally rendered ontop of the model but allow override to change
	}
	
	void ActivateArcaneSaw(boolean activate)
	{
	}
}

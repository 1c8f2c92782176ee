/*
 * Drops a circular zone of radius 90 at the caster's position for 7 seconds, spawning vine
 * particles inside it, slowing enemies within the circle and damaging them once per second.
 * Activate resets timers, alphas and positions and bursts all 45 vines. Logic respawns expired
 * vines while the duration lasts and runs the root and damage scan every 0.4 s or on a damage
 * tick. After the duration it fades the circle and leaves and releases every rooted enemy. Enemy
 * m_speedCurrent and m_rootedByGrove are shared state: each root subtracts an amount and each
 * release adds the same amount back, so the two must stay paired.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.graphics.Color;

public class AbilityRottedGrove extends BaseAbility
{
	// Duration and damage
	float m_duration;
	/**
	 * Fraction of an enemy's m_speedOriginal removed when it is rooted. At 1.0, an enemy with
	 * original speed 200 loses 200, or 100 if its m_entityIndex is above 200.
	 */
	float m_speedReduction;
	float m_damageMultiplier;
	/**
	 * Counts down to the next damage tick. Activate does not reset it, so a later cast's first
	 * tick comes when the leftover time from the previous cast runs out.
	 */
	float m_damageTimer;
	float m_damageCooldown;
	
	//Update
	float m_updateTimer;
	/**
	 * Interval of the root and release scan; a damage tick also forces a scan.
	 */
	float m_updateCooldown;
	
	// Circle
	CircleCollision m_circle;
	
	// Ground circle
	Color m_groundCircleColour;
	/**
	 * Reset to the original value on each cast and faded to zero after the roots end; reaching
	 * exactly zero is one of the two end conditions.
	 */
	float m_circleAlphaOriginal;
	float m_circleAlphaCurrent;
	BasicSprite m_groundCircle;
	
	// Particle
	int m_numVines;
	Particle[] m_vineParticle;
	/**
	 * Used both for the collision circle and for vine scatter, which reaches out to the radius
	 * plus m_effectsRadiusExtension, that is 100.
	 */
	int m_circleRadius;
	int m_effectsRadiusExtension;
	/**
	 * Centre used by ActivateBubbleParticle for vine placement; Activate sets it to the caster's
	 * position.
	 */
	float m_explodePosX;
	float m_explodePosY;
	boolean[] m_renderVine;
	/**
	 * Growth of each vine's scale per second, drawn at random from 0.18 up to about 0.51.
	 */
	float[] m_vineParticleScaleSpeed;
	
	float m_bubbleAlpha;
	
	// Leaves
	int m_numLeaves;
	float m_leafAlphaOriginal;
	float m_leafAlphaCurrent;
	/**
	 * Starts counting down its 0.9 s only after the duration expires. New roots are applied only
	 * while it is positive, and the release pass runs once it reaches zero.
	 */
	float m_endRootsTimer;
	float m_endRootsTimeToEnd;
	/**
	 * RenderAbilityMiscTop picks leaf i for enemy slot i, so the enemy array must not hold more
	 * than m_numLeaves (10) entries.
	 */
	BasicSprite[] m_leaves;
	
	// Remove vines
	float m_durationTimer;
	
	boolean m_active;
	
	// Constructor
	public AbilityRottedGrove(int index, AvatarBase entityCaster) 
	{
		super(index, entityCaster);
		
		m_active = false;
		
		m_coolDown = 19.000f;
		m_coolDownTimer = m_coolDown;
		
		m_duration = 7.00f;
		m_speedReduction = 1.0f;
		m_damageMultiplier = 0.20f;
		m_damageTimer = 0.0f;
		m_damageCooldown = 1.0f;
		
		m_updateTimer = 0.0f;
		m_updateCooldown = 0.40f;
		
		m_circleAlphaOriginal = 0.4f;
		m_circleAlphaCurrent = m_circleAlphaOriginal;
		
		m_numVines = 45;
		m_circleRadius = 90;
		m_effectsRadiusExtension = 10;
		
		m_numLeaves = 10;
		m_leafAlphaOriginal = 1.0f;
		m_leafAlphaCurrent = m_leafAlphaOriginal;
		m_endRootsTimer = 0.0f;
		m_endRootsTimeToEnd = 0.9f;
		
		m_durationTimer = m_duration;
		
		m_abilityName = "(rotted grove)";
		m_effect.m_colourR = 1.0f;
		m_effect.m_colourG = 1.0f;
		m_effect.m_colourB = 0.0f;
		
		m_effect.m_effectRotateSpeed = 120.0f;
		
		// Level
		if(StatsGame.GetInstance().m_currentWorld == 2)
		{
			// In world 2 the ground circle is drawn more opaque, at 0.6 instead of 0.4.
			m_circleAlphaOriginal = 0.6f;
			m_circleAlphaCurrent = m_circleAlphaOriginal;
		}
		
		// Circle
		m_circle = new CircleCollision(0.0f, 0.0f, m_circleRadius);
		
		// Ground circle
		m_groundCircleColour = new Color(0.875f, 0.773f, 0.604f, m_circleAlphaOriginal);
		
		m_groundCircle = new BasicSprite("gameGroundCircleGeneric", 0, 0);
		m_groundCircle.m_sprite.setScale(2.0f);
		m_groundCircle.m_sprite.setColor(m_groundCircleColour);
		
		// Vine particles
		m_vineParticle = new Particle[m_numVines];
		m_renderVine = new boolean[m_numVines];
		m_vineParticleScaleSpeed = new float[m_numVines];
		
		// Initialise particles
		for(int i = 0; i < m_numVines; i++)
		{
			m_vineParticle[i] = new Particle("gameRottedGrove");
			m_renderVine[i] = false;
		}
		
		// Leaves
		m_leaves = new BasicSprite[m_numLeaves];
		
		for(int i = 0; i < m_numLeaves; i++)
		{
			m_leaves[i] = new BasicSprite("gameRottedGrove", 0, 0);
			m_leaves[i].SetScale(1.25f);
		}
	}
	
	void SetPosition(float x, float y)
	{
		super.SetPosition(x, y);
	}
	
	public void Logic(float deltaT, boolean cooldownDone) 
	{
		if(Globals.GetInstance().g_tactics == false)
		{
			if(m_buffered == true)
			{
				m_buffered = false;
				Activate();
				super.ActivateGlobalCooldown();
			}
			
			super.Logic(deltaT, cooldownDone);
			
			// Update
			if(m_active == true)
			{	
				// Vine particles
				for(int i = 0; i < m_numVines; i++)
				{
					// While the duration lasts, any vine that has expired respawns at a new random
					// spot. Afterwards, the fade speed is raised to 4, above the 1 to 2 range used
					// when spawning, so the remaining vines clear faster.
					if(m_durationTimer > 0.0f)
					{
						if(m_vineParticle[i].m_active == false)
						{
							ActivateBubbleParticle(false, i);
						}
					}
					else
					{
						m_vineParticle[i].m_valueFadeSpeed = 4.0f;
					}
					
					m_vineParticle[i].Logic(deltaT);
					// Every vine keeps growing by its own speed scaled by deltaT; for example, 0.3
					// per second over a 0.016 s frame adds 0.0048.
					m_vineParticle[i].m_sprite.setScale(m_vineParticle[i].m_sprite.getScaleX() + m_vineParticleScaleSpeed[i] * deltaT);
				}
				
				boolean doDamageThisFrame = false;
				
				// Update the damage tick
				m_damageTimer -= deltaT;
				if(m_damageTimer <= 0.0f)
				{
					m_damageTimer = m_damageCooldown;
					
					doDamageThisFrame = true;
				}
				
				// Root or release enemies depending on whether they are inside the circle
				m_updateTimer -= deltaT;
				// The scan runs when the 0.4 s update interval lapses or a damage tick fires, so
				// damage is never skipped between scans.
				if(m_updateTimer <= 0.0f || doDamageThisFrame == true)
				{
					EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
					for(int i = 0; i < enemies.length; i++)
					{
						if(enemies[i].IsDead() == false)
						{
							// With m_speedReduction at 1.0, the whole original speed is removed;
							// an enemy with original speed 120 and m_entityIndex 250 loses only
							// 60.
							float speedReductionAmount = enemies[i].m_speedOriginal * m_speedReduction;
							
							if(enemies[i].m_entityIndex > 200)
							{
								speedReductionAmount /= 2.0f;
							}
							
							if(m_circle.IsPointInside(enemies[i].GetX(), enemies[i].GetY()))
							{
								if(doDamageThisFrame == true)
								{
									// With m_damageMultiplier at 0.2, a derived damage of 157
									// becomes 31.4, and the int cast truncates it to 31. The
									// caster's m_threat is set to zero only around TakeHit and
									// then restored.
									float derivedDamage = m_caster.GetDerivedDamageDone() * m_damageMultiplier;
									float originalThreat = m_caster.m_threat;
									m_caster.m_threat = 0.0f;
									enemies[i].TakeHit((int)derivedDamage, m_caster, m_caster.m_threatIndex, false);
									m_caster.m_threat = originalThreat;
								}
								
								if(enemies[i].m_rootedByGrove == false)
								{
									if(m_endRootsTimer > 0.0f)
									{
										// Only enemies whose current speed is under 300 are
										// rooted. The m_rootedByGrove flag makes the subtraction
										// happen once per entry instead of on every scan.
										if(enemies[i].m_speedCurrent < 300.0f)
										{
											enemies[i].m_speedCurrent -= speedReductionAmount;
											enemies[i].m_rootedByGrove = true;
										}
									}
								}
							}
							else
							{
								// Leaving the circle adds back the same amount that was subtracted
								// on entry, using the same m_entityIndex halving.
								if(enemies[i].m_rootedByGrove == true)
								{
									enemies[i].m_speedCurrent += speedReductionAmount;
									enemies[i].m_rootedByGrove = false;
								}
							}
						}
					}
					
					m_updateTimer = m_updateCooldown;
				}
				
				// End ability and roots
				m_durationTimer -= deltaT;
				if(m_durationTimer <= 0.0f)
				{
					m_endRootsTimer -= deltaT;
					
					boolean activeParticle = false;
					
					for(int i = 0; i < m_numVines; i++)
					{
						if(m_vineParticle[i].m_active == true)
						{
							activeParticle = true;
						}
					}
					
					// The fades run at fixed rates: the circle alpha drops from 0.4 to zero in 1.2
					// s (0.4 × 3), and the leaves drop from 1.0 in 0.5 s.
					if(m_endRootsTimer <= 0.0f)
					{
						// Alpha ground image
						m_circleAlphaCurrent -= deltaT / 3.0f;
						if(m_circleAlphaCurrent < 0.0f)
						{
							m_circleAlphaCurrent = 0.0f;
						}
						
						// Alpha leaves
						m_leafAlphaCurrent -= deltaT * 2.0f;
						if(m_leafAlphaCurrent < 0.0f)
						{
							m_leafAlphaCurrent = 0.0f;
						}
						
						// Set alpha ground
						m_groundCircle.m_sprite.setColor(m_groundCircleColour.r, m_groundCircleColour.g, m_groundCircleColour.b, m_circleAlphaCurrent);
						
						// Unroot
						EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
						// This pass repeats every frame while the fade runs, but the
						// m_rootedByGrove check stops speed from being added back twice.
						for(int i = 0; i < enemies.length; i++)
						{
							if(enemies[i].IsDead() == false && enemies[i].m_rootedByGrove == true)
							{
								float speedReductionAmount = enemies[i].m_speedOriginal * m_speedReduction;
								
								if(enemies[i].m_entityIndex > 200)
								{
									speedReductionAmount /= 2.0f;
								}
								
								enemies[i].m_speedCurrent += speedReductionAmount;
								enemies[i].m_rootedByGrove = false;
							}
						}
					}
					
					// The ability ends only when no vine is active and the clamped circle alpha
					// has hit exactly zero. Enemies still marked as rooted are released first.
					if(activeParticle == false && m_circleAlphaCurrent == 0.0f)
					{
						// Unroot
						EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
						for(int i = 0; i < enemies.length; i++)
						{
							if(enemies[i].IsDead() == false && enemies[i].m_rootedByGrove == true)
							{
								float speedReductionAmount = enemies[i].m_speedOriginal * m_speedReduction;
								
								if(enemies[i].m_entityIndex > 200)
								{
									speedReductionAmount /= 2.0f;
								}
								
								enemies[i].m_speedCurrent += speedReductionAmount;
								enemies[i].m_rootedByGrove = false;
							}
						}
						
						m_active = false;
					}
				}
				
				// leaves
				for(int i = 0; i < m_numLeaves; i++)
				{
					// The leaves spin at 50 degrees per second whether or not they are drawn.
					m_leaves[i].Rotate(50.0f * deltaT);
				}
			}
		}	
	}
	
	public void Render()
	{
		super.Render();
	}
	
	void RenderAbilityMiscBottom()
	{
		if(m_active == true)
		{
			m_groundCircle.Render();
			
			for(int i = 0; i < m_numVines; i++)
			{
				// Vines whose random spawn point fell outside the scatter radius are still updated
				// but are not drawn.
				if(m_renderVine[i] == true)
				{	
					m_vineParticle[i].Render();
				}
			}
		}
	}
	
	void RenderAbilityMiscTop()
	{
		// Runs without checking m_active; leaves are drawn on any living enemy still marked as
		// rooted, at the current leaf alpha.
		EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
		
		for(int i = 0; i < enemies.length; i++)
		{
			if(enemies[i] != null)
			{
				if(enemies[i].IsDead() == false && enemies[i].m_rootedByGrove == true)
				{
					m_leaves[i].SetPosition(enemies[i].GetX(), enemies[i].GetY());
					m_leaves[i].SetColour(1.0f, 1.0f, 1.0f, m_leafAlphaCurrent);
					m_leaves[i].Render();
				}
			}
		}
	}
	
	public boolean Activate()
	{
		boolean activated = false;
		
		if(m_coolDownTimer >= m_coolDown && m_cooldownDone == true)
		{
			if(Globals.GetInstance().g_tactics == false)
			{
				Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityThorns, 0.85f);
				
				m_effect.ActivateEffect();
				
				m_coolDownTimer = 0.0f;
				
				// The duration and end-roots timers restart on each cast, so rooting is allowed
				// again.
				m_durationTimer = m_duration;
				
				m_endRootsTimer = m_endRootsTimeToEnd;
				
				super.ActivateParent();
				
				m_active = true;
				
				Globals.GetInstance().g_abilityUseOverlay.Activate();
				
				// Reset alphas
				m_circleAlphaCurrent = m_circleAlphaOriginal;
				m_leafAlphaCurrent = m_leafAlphaOriginal;
				
				// Apply alpha to ground
				m_groundCircle.m_sprite.setColor(m_groundCircleColour);
				
				// Set effects inital position
				m_circle.SetPosition(m_caster.GetX(), m_caster.GetY());
				m_groundCircle.SetPosition(m_caster.GetX(), m_caster.GetY());
				
				// Activate vines
				for(int i = 0; i < m_numVines; i++)
				{
					// Set position
					m_explodePosX = m_caster.GetX();
					m_explodePosY = m_caster.GetY();
					
					ActivateBubbleParticle(true, i);
				}
				
				activated = true;
			}
			else
			{
				m_caster.ClearSkillBuffers();
				m_buffered = true;
			}
		}
		else
		{
			if(Globals.GetInstance().g_screenTimesPressed == 0 && Globals.GetInstance().g_showCooldownError == true)
			{
				Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
			}
		}	
		
		return activated;
	}
	
	void ActivateBubbleParticle(boolean firstTime, int i)
	{
		m_vineParticle[i].m_valueFadeSpeed = 2.0f;
		
		// Each axis offset is an integer from 0 to 99 with a random sign, so spawn points fill a
		// square around the centre.
		float posX = Globals.GetInstance().g_random.nextInt(m_circleRadius + m_effectsRadiusExtension);
		
		if(Globals.GetInstance().g_random.nextBoolean() == true)
		{
			posX *= -1.0f;
		}
		
		posX += m_explodePosX;
		
		float posY = Globals.GetInstance().g_random.nextInt(m_circleRadius + m_effectsRadiusExtension);
		
		if(Globals.GetInstance().g_random.nextBoolean() == true)
		{
			posY *= -1.0f;
		}
		
		posY += m_explodePosY;
		
		float dist = Z_Helper.GetInstance().DistanceTo(m_explodePosX, m_explodePosY, posX, posY);
		
		// Corners of the square lie outside the circle. For offsets 80 and 70 the distance is
		// about 106.3, which is not below 100, so that vine is activated but hidden.
		if(dist < m_circleRadius + m_effectsRadiusExtension)
		{
			m_renderVine[i] = true;
		}
		else
		{
			m_renderVine[i] = false;
		}
		
		m_vineParticle[i].Activate(posX, posY);
		
		// The first burst mixes scales 0.65 and 0.40; respawned vines always start at 0.65.
		if(firstTime == true)
		{
			if(Globals.GetInstance().g_random.nextBoolean() == true)
			{
				m_vineParticle[i].m_sprite.setScale(0.65f);
			}
			else
			{
				m_vineParticle[i].m_sprite.setScale(0.40f);
			}
		}
		else
		{
			m_vineParticle[i].m_sprite.setScale(0.65f);
		}
		
		m_vineParticleScaleSpeed[i] = (Globals.GetInstance().g_random.nextFloat() / 3.0f)  + 0.18f;
		
		// Lifetime falls between 0.6 and 1.6, fade speed between 1 and 2, and rotation is a whole
		// number of degrees from 0 to 359.
		m_vineParticle[i].m_valueLifeTimer = Globals.GetInstance().g_random.nextFloat() + 0.60f;
		
		m_vineParticle[i].m_valueFadeSpeed = Globals.GetInstance().g_random.nextFloat() + 1.0f;
		
		m_vineParticle[i].m_sprite.setRotation(Globals.GetInstance().g_random.nextInt(360));
	}
}

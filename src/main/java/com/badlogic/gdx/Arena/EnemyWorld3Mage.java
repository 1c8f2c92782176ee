/*
 * A ranged enemy whose attack is a timed two-phase sequence. First a glyph appears at one of eight
 * fixed screen spots, pulses and fades. Then eight fireballs fly horizontally across the screen at
 * the glyph's height, one every 0.225 seconds. Attack only arms the sequence and resets its state;
 * Logic drives both phases and holds the auto-attack timer at 5 until the sequence ends. m_idle is
 * cleared at the start of every Logic and set again by MoveSpot when the enemy reaches its exact
 * destination. Both Attack and WeaponLogic check it. The glyph, fireballs and particle burst are
 * drawn in RenderPreModel.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

public class EnemyWorld3Mage extends EnemyBase
{

	/**
	 * Read once at construction; the glyph spots below are computed from these and never updated.
	 */
	int 					m_screenWidthHalf = Gdx.graphics.getWidth() / 2;
	int 					m_screenHeightHalf = Gdx.graphics.getHeight() / 2;
	int						m_maxFireballs = 8;
	boolean					m_idle = true;
	float					m_glyphDuration = 3.6f;
	float					m_glyphAlphaMax = 0.80f;
	float					m_waitFadeOutDuration = 0.75f;
	/**
	 * Wait after the glyph timer runs out before its alpha starts to drop.
	 */
	float					m_waitFadeOutTimer = m_waitFadeOutDuration;
	float					m_glyphAlpha = m_glyphAlphaMax;
	float					m_glyphTimer = m_glyphDuration;
	boolean					m_glyphActive = false;
	boolean					m_glyphFadingIn = true;
	boolean					m_glyphScalingUp = true;
	float					m_fireBombDamageMultiplier = 2.0f;
	boolean					m_isGlyphFlipped = false;
	/**
	 * Gap between fireballs, so the eight shots span 7 × 0.225 = 1.575 seconds after the first.
	 */
	float                   m_fireballGapCooldown = 0.225f;
	float					m_fireballGapTimer = 0.0f;
	int						m_currentFireball = 0;
	boolean					m_sequenceActive = false;
	/**
	 * Toggled on each shot so the sound plays on the 1st, 3rd, 5th and 7th fireballs.
	 */
	boolean					m_playSoundThisFireball = true;
	ProjectileFirebreath[] 	m_fireballs;
	BasicSprite				m_glyph;
	ParticleSystem m_attackParticleSystem;
	Vector2 m_glyphPositions[];

	public EnemyWorld3Mage()
	{
		super("gameEnemyWorld3Mage");

		m_baseDistanceOffset = 5.0f;

		m_weapon = new WeaponIcon(this,"gameEnemyWorld3MageWeapon",0,0);
		m_weapon.m_arm1 = new BasicSprite("gameEnemyWorld3MageArm",0,0); 
		m_weapon.m_arm1.SetAttachment(m_weapon,25,170);
		m_weapon.m_weaponAnimations=false;
		m_weapon.m_playSounds=false;

		m_fireballs = new ProjectileFirebreath[m_maxFireballs];
		m_glyph = new BasicSprite("gameGlyphMage3",-200,-200);

		for (int i = 0;i < m_maxFireballs;i++)
		{
			m_fireballs[i] = new ProjectileFirebreath("gameFireballEnemy");
			m_fireballs[i].m_speed = 230;
			m_fireballs[i].m_rotateWithCaster = false;
			m_fireballs[i].m_lifeTime = 2.825f;
			m_fireballs[i].m_pulse = true;
			m_fireballs[i].m_bob = true;
		}

		m_attackParticleSystem = new ParticleSystem("gameParticleEnemyMage3", 15);
		m_attackParticleSystem.m_systemDuration = 0.25f; // Stays on for 0.25 seconds
		m_attackParticleSystem.m_particlesToEmittPerInterval = 15;
		m_attackParticleSystem.m_particleLifetimeMin = 0.25f;

		m_attackParticleSystem.m_particleLifetimeVariance = 0.1f;

		m_attackParticleSystem.m_particleMoveSpeedMin = 80;
		m_attackParticleSystem.m_particleMoveSpeedVariance = 50;

		m_attackParticleSystem.m_particleRotateSpeedMin = 125;  // How fast the particles rotate
		m_attackParticleSystem.m_particleRotateSpeedVariance = 50;

		m_attackParticleSystem.m_particleFadeSpeed = 2.0f;

		// emit once each time it is triggered
		m_attackParticleSystem.m_emittOnce = true;


		// glyph spots: left column top to bottom, then right column bottom to top
		m_glyphPositions = new Vector2[8];
		for( int i = 0; i < 8; i++)
		{
			m_glyphPositions[i] = new Vector2(0.0f, 0.0f);
		}

		int glyphXOffset = 160;

		// Left column: x is half width minus 160 minus the extra full-screen pixels, and y steps
		// from +275 down to -175 in steps of 150. At 1280×720 with no extra pixels, spot 0 is
		// (480, 635).
		m_glyphPositions[0].set(m_screenWidthHalf -glyphXOffset- (int)Globals.GetInstance().g_fullScreenExtraPixelsX, m_screenHeightHalf   + 275 );
		m_glyphPositions[1].set(m_screenWidthHalf -glyphXOffset- (int)Globals.GetInstance().g_fullScreenExtraPixelsX, m_screenHeightHalf  + 125 );
		m_glyphPositions[2].set(m_screenWidthHalf -glyphXOffset- (int)Globals.GetInstance().g_fullScreenExtraPixelsX, m_screenHeightHalf  - 25 );
		m_glyphPositions[3].set(m_screenWidthHalf-glyphXOffset- (int)Globals.GetInstance().g_fullScreenExtraPixelsX, m_screenHeightHalf  -175);

		// The right column mirrors the left and runs bottom to top, so indices 4 to 7 all lie
		// right of centre.
		m_glyphPositions[4].set(m_screenWidthHalf+ glyphXOffset + (int)Globals.GetInstance().g_fullScreenExtraPixelsX, m_screenHeightHalf   -175);
		m_glyphPositions[5].set(m_screenWidthHalf +glyphXOffset + (int)Globals.GetInstance().g_fullScreenExtraPixelsX, m_screenHeightHalf  - 25 );
		m_glyphPositions[6].set(m_screenWidthHalf  +glyphXOffset+ (int)Globals.GetInstance().g_fullScreenExtraPixelsX, m_screenHeightHalf  + 125 );
		m_glyphPositions[7].set(m_screenWidthHalf +glyphXOffset + (int)Globals.GetInstance().g_fullScreenExtraPixelsX, m_screenHeightHalf  + 275 );

		m_calculateTargetCombatPointCoolDown = 0.20f;
		m_occupyCombatPoint = false;
		m_weaponOffsetRotation = 55;
		m_weaponOffsetScalar = 42;

		SetEntityHiResScale();

	}


	// sets the stats for the given level
	@Override
	void SetCriticalStats(int absoluteLevel)
	{
		m_enemyType = 1;
		m_entityIndex = 119;

		//for combat points
		m_combatPointScalar = 0.92f;

		m_autoCooldown = 5.00f;
		m_speedOriginal = 65;
		m_speedCurrent =  m_speedOriginal;
		float damageMultiplier = 1.0f;
		float healthMultiplier = 1.0f;
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
		m_damageBaseMin = (int)(m_damageBaseMin * damageMultiplier); 
		m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
		m_damageBaseMax = (int)(m_damageBaseMax * damageMultiplier);
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth = (int)(m_maxHealth * healthMultiplier);
		m_currentHealth = m_maxHealth;

	}


	@Override
	void RenderPreModel()
	{
		if (m_glyphActive == true  && m_dead == false)
		{
			m_glyph.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_glyphAlpha);
			m_glyph.Render();
		}

		for (int i = 0;i < m_maxFireballs;i++) m_fireballs[i].Render();	
		m_attackParticleSystem.Render();
	}


	@Override
	public void Render()
	{
		super.Render();
	}

	@Override
	public void Attack()
	{
		// All four conditions must hold; since Logic clears m_idle each tick, a sequence can only
		// start after MoveSpot has set it again.
		if (m_autoCooldownTimer <= 0.0f && m_idle == true && m_glyphActive == false && m_sequenceActive == false)
		{

			//activate glpyh and fireball sequence
			//pick spot to trigger
			int randomVectorIndex = Globals.GetInstance().g_random.nextInt(8);
			m_glyph.SetPosition(m_glyphPositions[randomVectorIndex].x, m_glyphPositions[randomVectorIndex].y);

//flip the glph if needed
			if (randomVectorIndex > 3)
			{
				//make sure it is flipped
				if (m_isGlyphFlipped == false)
				{
					m_glyph.m_sprite.flip(true,false);
					m_isGlyphFlipped = true;
				} 

			}
			else
			{
				//flipped back if needed
				if (m_isGlyphFlipped != false)
				{
					m_glyph.m_sprite.flip(true,false);
					m_isGlyphFlipped = false;
				}
			}

			// Alpha starts at zero to fade in, and the gap timer at zero makes the first fireball
			// fire on the first tick of the fireball phase.
			m_glyphAlpha = 0.0f;
			m_glyphTimer = m_glyphDuration;
			m_waitFadeOutTimer = m_waitFadeOutDuration;
			m_glyphActive = true;
			m_glyphFadingIn =true;
			m_glyphScalingUp = true;
			m_fireballGapTimer = 0.0f;
			m_currentFireball = 0;
			m_sequenceActive = true;

		}
	}

	@Override
	protected void MoveSpot(float deltaT)
	{
		super.MoveSpot(deltaT);
		// we have arrived at our location
		if (GetX() == m_goX && GetY() == m_goY)
		{
			m_idle = true;
		}
	}

//combat points
	void SetCombatPoints()
	{

		//combat points going clockwise from north
		m_combatPoints[0].SetPosition(GetX() , GetY() + m_combatPointScalar*88.0f);
		m_combatPoints[1].SetPosition(GetX() + m_combatPointScalar*59.0f, GetY() + m_combatPointScalar*59.0f);
		m_combatPoints[2].SetPosition(GetX()  + m_combatPointScalar*88.0f, GetY() );
		m_combatPoints[3].SetPosition(GetX() + m_combatPointScalar*59.0f, GetY() - m_combatPointScalar*59.0f);
		m_combatPoints[4].SetPosition(GetX() , GetY() - m_combatPointScalar*88.0f);
		m_combatPoints[5].SetPosition(GetX() - m_combatPointScalar*59.0f, GetY() - m_combatPointScalar*59.0f);
		m_combatPoints[6].SetPosition(GetX()  - m_combatPointScalar*88.0f, GetY());
		m_combatPoints[7].SetPosition(GetX() - m_combatPointScalar*59.0f, GetY() + m_combatPointScalar*59.0f);

	}


	@Override
	public void Logic(float deltaT)
	{

		m_idle = false;
		super.Logic(deltaT);
		for (int i = 0;i < m_maxFireballs;i++) m_fireballs[i].Logic(deltaT);	

		//logic for the particle system
		m_attackParticleSystem.Logic(deltaT);

		if (m_sequenceActive == true)
		{

			// rest autoattack timer
			m_autoCooldownTimer = 5.0f;

			if (m_glyphActive == true && m_dead == false)
			{
				//logic for showing glyph
				//first fade in alpha
				if (m_petrified == false)
				{
					// Fades in at 2 per second, so reaching 0.8 from zero takes 0.4 seconds; the
					// fade is frozen while petrified.
					if (m_glyphFadingIn == true)
					{
						m_glyphAlpha+= deltaT * 2.0f;
						if (m_glyphAlpha > m_glyphAlphaMax)
						{
							m_glyphAlpha = m_glyphAlphaMax;
							m_glyphFadingIn = false;
						}

					}
				}

				//scale up scale down
				float glyphSize = m_glyph.m_sprite.getScaleX();
				// The scale swings between 0.75 and 1.25 at one unit per second and keeps pulsing
				// even while petrified.
				if (m_glyphScalingUp == true)
				{
					glyphSize+= deltaT * 1.0f;
					if (glyphSize > 1.25f)
					{
						glyphSize = 1.25f;
						m_glyphScalingUp = false;
					}
				}
				else
				{
					glyphSize-= deltaT * 1.0f;
					if (glyphSize < 0.75f)
					{
						glyphSize = 0.75f;
						m_glyphScalingUp = true;
					}
				}

				m_glyph.m_sprite.setScale(glyphSize);

				//count down the glyph and fade it out if not petrified
				if (m_petrified == false)
				{
					// The glyph holds for 3.6 seconds, waits 0.75, then fades from 0.8 at 2 per
					// second for 0.4, about 4.75 seconds in all when not petrified.
					m_glyphTimer-= deltaT;
					if (m_glyphTimer  <= 0.0f)
					{
						m_waitFadeOutTimer-= deltaT;
						if ( m_waitFadeOutTimer <= 0.0f) {

							m_glyphAlpha -= deltaT * 2.0f;
							if (m_glyphAlpha < 0.0f) {
								m_glyphAlpha = 0.0f;
								// Clearing this switches Logic to the fireball branch on the next
								// tick; while dead neither branch advances, so the sequence stays
								// active.
								m_glyphActive = false;
							}
						}
					}
				}
			}
			else
			{
				//fireball sequence
				//wait to fire fireballs if not petrified
				if (m_petrified == false && m_dead == false)
				{ // active set screen goal for fireballs to guide
					if (m_fireballGapTimer  <= 0.0f)
					{
						// Unflipped, shots travel left to right from 100 left of the glyph to 580
						// plus the extra pixels right of it.
						float xStart = m_glyph.GetX() - 100.0f;
						float xEnd   = m_glyph.GetX() + 480.0f + Globals.GetInstance().g_fullScreenExtraPixelsX + 100.0f; // extra is cus of wide screen

						if (m_currentFireball < m_maxFireballs)
						{

							if(m_isGlyphFlipped == true)
							{
								// Flipped glyphs on the right column mirror the path, so shots
								// travel right to left.
								xEnd   = m_glyph.GetX() - 480.0f - Globals.GetInstance().g_fullScreenExtraPixelsX - 100.0f;
								xStart = m_glyph.GetX() + 100.0f;

								m_fireballs[m_currentFireball].m_sprite.setRotation(0);

							}
							else
							{
								m_fireballs[m_currentFireball].m_sprite.setRotation(180);
							}

							//init weapon sprite if first fireball
							if (m_currentFireball == 0){

								// Only the first shot of a sequence starts the weapon stab and the
								// particle burst.
								m_weapon.StartStab(m_target, m_lethargy);

								//code for the particle system
								m_attackParticleSystem.Emitt(GetX(), GetY(), null);

							}

							//update weapon so it can swipe
							UpdateVectorWeaponOffset();
							// Each fireball carries double the derived damage, truncated to an
							// int.
							m_fireballs[m_currentFireball].Fire(xStart, m_glyph.GetY(), (int)(GetDerivedDamageDone() * m_fireBombDamageMultiplier), this, xEnd, m_glyph.GetY());


							//play fire sound
							if(m_playSoundThisFireball == true)
							{ 
								Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundEnemyMageFireball,0.45f);
								m_playSoundThisFireball = false;
							}
							else m_playSoundThisFireball = true;
							m_currentFireball++;
							m_fireballGapTimer =  m_fireballGapCooldown;

						}
						else
						{
							//nothing more to do
							m_sequenceActive = false;
						}

					}
					else
					 {
						 m_fireballGapTimer -= deltaT;
					 }
				}
			}
		}
	}

	@Override
	void WeaponLogic(float deltaT)
	{
		// only face player when idle
		if (m_idle == true)
		{
			if (m_target != null) {
				m_weapon.Logic(deltaT, m_target.GetX(), m_target.GetY(), true);
			}
			else
			{
				// With no target the weapon still updates, given the origin and a false flag.
				m_weapon.Logic(deltaT, 0, 0, false);

			}
		}
	}


}

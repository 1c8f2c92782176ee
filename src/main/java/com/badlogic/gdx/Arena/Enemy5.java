/*
 * Defines a caster enemy that marks three random spots from a fixed grid of twelve screen
 * positions with ground glyphs, then fires one firebomb toward each glyph. Attack runs only when
 * the enemy is idle, the cooldown is spent and no glyph is showing; it picks the spots and resets
 * the glyph state. Logic then fades the glyphs in, spins them, waits out the glyph timer and
 * fires. After a short pause it fades the glyphs out and clears m_glyphActive so the next Attack
 * can run. The same index i pairs each glyph with its fireball, and m_idle is cleared each Logic
 * and set only by MoveSpot at the goal.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class Enemy5 extends EnemyBase
{
	int				m_maxFireballs;
	BasicSprite[] 	m_glyphs;
	Projectile[]	m_fireballs;
	boolean			m_idle;

	// Glyph vars.
	float			m_glyphDuration;
	float			m_glyphAlphaMax;
	float			m_waitFadeOutDuration;
	float			m_waitFadeOutTimer;
	float			m_glyphAlpha;
	float			m_glyphTimer;

	/**
	 * True from Attack until the fade-out reaches zero; while set, Attack will not start a new
	 * volley and RenderPreModel draws the glyphs.
	 */
	boolean			m_glyphActive;
	/**
	 * Set once the volley is fired, so later frames with an expired glyph timer go to the fade-out
	 * instead of firing again.
	 */
	boolean			m_shotFired;
	boolean			m_glyphFadingIn;
	
	float			m_fireBombDamageMultiplier;
	
	int				m_numGlyphPositions;

	List<Integer> 	m_glyphOrder;
	Vector2[] 		m_glyphPositions;
	
	public Enemy5()
	{
		super("gameEnemy5");
		
		m_maxFireballs 				= 3;
		m_idle 						= true;
		         					
		m_glyphDuration				= 3.6f;
		m_glyphAlphaMax				= 0.5f;
		// Seconds the glyphs stay visible after firing before they fade at one alpha unit per
		// second.
		m_waitFadeOutDuration		= 0.75f;
		m_waitFadeOutTimer			= m_waitFadeOutDuration;
		m_glyphAlpha 				= m_glyphAlphaMax;
		m_glyphTimer 				= m_glyphDuration;
		
		m_glyphActive 				= false;
		m_shotFired 				= false;
		m_glyphFadingIn 			= true;
		                            
		m_fireBombDamageMultiplier 	= 6.5f;
		
		m_numGlyphPositions			= 12;
		
		m_baseDistanceOffset = 5.0f;

		m_weapon = new WeaponIcon(this, "gameEnemy5Weapon", 0, 0);
		m_weapon.m_arm1 = new BasicSprite("gameEnemy5Arm", 0, 0);
		m_weapon.m_arm1.SetAttachment(m_weapon, 25.0f, 172.0f);

		m_weapon.m_weaponAnimations = false;
		m_weapon.m_playSounds = false;

		m_fireballs = new Projectile[m_maxFireballs];
		m_glyphs 	= new BasicSprite[m_maxFireballs];
		for(int i = 0; i < m_maxFireballs; ++i)
		{
			m_fireballs[i] = new ProjectileEnemyFirebomb("gameEnemy5Fireball");
			m_fireballs[i].m_speed = 350.0f;
			// Glyphs start at (-200, -200) until Attack places them.
			m_glyphs[i] = new BasicSprite("gameGroundWarning", -200, -200);
		}
		
		m_calculateTargetCombatPointCoolDown = 0.2f;

		m_occupyCombatPoint = false;
		m_weaponOffsetRotation = 53.0f;
		m_weaponOffsetScalar = 40.0f;

		m_glyphOrder = new ArrayList<Integer>();
		
		m_glyphPositions = new Vector2[m_numGlyphPositions];
		for(int i = 0; i < m_numGlyphPositions; ++i)
		{
			m_glyphPositions[i] = new Vector2();
		}
		
		// Grid spacing grows with the extra full-screen pixels. With none, xGap is 150 and yGap
		// 160, giving columns at the centre and 150 either side, and rows 240 and 80 above and
		// below a centre raised by 50.
		int xGap = (int)(Globals.GetInstance().g_fullScreenExtraPixelsX * 0.65f) + 150;
		int yGap = (int)(Globals.GetInstance().g_fullScreenExtraPixelsY * 0.65f) + 160;
		int gameScreenHeightHalf = m_screenHeightHalf + 50;
		
		m_glyphPositions[0].set(m_screenWidthHalf - xGap, gameScreenHeightHalf + (yGap * 1.5f));
		m_glyphPositions[1].set(m_screenWidthHalf, gameScreenHeightHalf + (yGap * 1.5f));
		m_glyphPositions[2].set(m_screenWidthHalf + xGap, gameScreenHeightHalf + (yGap * 1.5f));

		m_glyphPositions[3].set(m_screenWidthHalf - xGap, gameScreenHeightHalf + (yGap * 0.5f));
		m_glyphPositions[4].set(m_screenWidthHalf, gameScreenHeightHalf + (yGap * 0.5f));
		m_glyphPositions[5].set(m_screenWidthHalf + xGap, gameScreenHeightHalf + (yGap * 0.5f));
		
		m_glyphPositions[6].set(m_screenWidthHalf - xGap, gameScreenHeightHalf - (yGap * 0.5f));
		m_glyphPositions[7].set(m_screenWidthHalf, gameScreenHeightHalf - (yGap * 0.5f));
		m_glyphPositions[8].set(m_screenWidthHalf + xGap, gameScreenHeightHalf - (yGap * 0.5f));
		
		m_glyphPositions[9].set(m_screenWidthHalf - xGap, gameScreenHeightHalf - (yGap * 1.5f));
		m_glyphPositions[10].set(m_screenWidthHalf, gameScreenHeightHalf - (yGap * 1.5f));
		m_glyphPositions[11].set(m_screenWidthHalf + xGap, gameScreenHeightHalf - (yGap * 1.5f));
		
		SetEntityHiResScale();
	}

	@Override
	void SetCriticalStats(int absoluteLevel) 
	{
		m_enemyType 	= 1;
		m_entityIndex 	= 105;

		m_combatPointScalar	= 0.92f;

		m_autoCooldown					= 5.0f;
		m_speedOriginal 				= 65.0f;
		m_speedCurrent 					= m_speedOriginal;
		
		float damageBuff = 1.0f;
		float healthBuff = 1.0f;
		
		// Set the minimum damage
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
		m_damageBaseMin = (int)(m_damageBaseMin * damageBuff);
		
		// Set the maximum damage
		m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
		m_damageBaseMax = (int)(m_damageBaseMax * damageBuff);

		// Set the maximum health
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth = (int)(m_maxHealth * healthBuff);
		m_currentHealth = m_maxHealth;
	}

	@Override
	void RenderPreModel()
	{
		// Glyphs draw before the body model, tinted with the shared fade alpha, and not at all
		// once the enemy is dead.
		if(!m_glyphActive || m_dead)
		{
			return;
		}

		for(int i = 0; i < m_maxFireballs; ++i)
		{
			m_glyphs[i].m_sprite.setColor(1.0f, 1.0f, 1.0f, m_glyphAlpha);
			m_glyphs[i].Render();
		}
	}

	@Override
	public void Render()
	{
		super.Render();
		
		// Fireballs are drawn every frame whatever the glyph state, so shots already in flight
		// stay visible.
		for(int i = 0; i < m_maxFireballs; ++i)
		{
			m_fireballs[i].Render();
		}
	}

	@Override
	public void Attack()
	{
		if(m_autoCooldownTimer <= 0.0f && m_idle && !m_glyphActive)
		{
			// Choose the random positions.
			ResetGlyphOrder();
			
			// Each pick is drawn from the shrinking list and then removed, which keeps the three
			// glyphs on distinct positions: indices come from 12 entries, then 11, then 10. This
			// requires m_maxFireballs not to exceed m_numGlyphPositions.
			int startingIndexAmount = m_numGlyphPositions;
			
			for(int i = 0; i < m_maxFireballs; ++i)
			{
				int randomIndex = Globals.GetInstance().g_random.nextInt(startingIndexAmount);
				m_glyphs[i].SetPosition(m_glyphPositions[m_glyphOrder.get(randomIndex)].x, m_glyphPositions[m_glyphOrder.get(randomIndex)].y);
				m_glyphOrder.remove(randomIndex);
				
				startingIndexAmount--;
			}

			// Alpha restarts at zero so Logic fades the glyphs in; they reach the 0.5 cap after
			// about half a second of unpetrified time.
			m_glyphAlpha 		= 0.0f;		
			m_glyphTimer 		= m_glyphDuration;
			m_waitFadeOutTimer 	= m_waitFadeOutDuration;
			m_shotFired 		= false;
			m_glyphActive 		= true;
			m_glyphFadingIn 	= true;
		}
	}

	@Override
	protected void MoveSpot(float deltaT)
	{
		super.MoveSpot(deltaT);

		if(GetX() == m_goX && GetY() == m_goY)
		{
			m_idle = true;
		}
	}

	void SetCombatPoints()
	{
		// Top
		m_combatPoints[0].SetPosition(GetX(), GetY() + (m_combatPointScalar * 88));
		// Top Right
		m_combatPoints[1].SetPosition(GetX() + (m_combatPointScalar * 59), GetY() + (m_combatPointScalar * 59));
		// Right
		m_combatPoints[2].SetPosition(GetX() + (m_combatPointScalar * 88), GetY());
		// Bottom Right
		m_combatPoints[3].SetPosition(GetX() + (m_combatPointScalar * 59), GetY() - (m_combatPointScalar * 59));
		// Bottom
		m_combatPoints[4].SetPosition(GetX(), GetY() - (m_combatPointScalar * 88));
		// Bottom Left
		m_combatPoints[5].SetPosition(GetX() - (m_combatPointScalar * 59), GetY() - (m_combatPointScalar * 59));
		// Left
		m_combatPoints[6].SetPosition(GetX() - (m_combatPointScalar * 88), GetY());
		// Top Left
		m_combatPoints[7].SetPosition(GetX() - (m_combatPointScalar * 59), GetY() + (m_combatPointScalar * 59));
	}


	/************************************************************
	* Logic this enemy.										   	*
	* 															*
	************************************************************/
	@Override
	public void Logic(float deltaT)
	{
		m_idle = false;

		// Call the super logic.
		super.Logic(deltaT);

		// Fireballs update before the early return, so shots in flight keep moving while the enemy
		// is petrified, dead or has no glyphs.
		for(int i = 0; i < m_maxFireballs; ++i)
		{
			m_fireballs[i].Logic(deltaT);
		}
		
		if(m_petrified || !m_glyphActive || m_dead)
		{
			return;
		}

		if(m_glyphFadingIn)
		{
			m_glyphAlpha += deltaT;
			
			if(m_glyphAlpha > m_glyphAlphaMax)
			{
				m_glyphAlpha = m_glyphAlphaMax;
				m_glyphFadingIn = false;
			}
		}

		for(int i = 0; i < m_maxFireballs; ++i)
		{
			// Glyphs spin at 30 degrees per second.
			m_glyphs[i].m_sprite.rotate(30.0f * deltaT);
		}
		
		m_glyphTimer -= deltaT;

		// The glyph timer runs 3.6 seconds from Attack. Once it expires, this branch fires once
		// and, on later frames, handles the fade-out.
		if(m_glyphTimer <= 0.0f)
		{
			if(m_shotFired)
			{
				m_waitFadeOutTimer -= deltaT;

				if(m_waitFadeOutTimer <= 0.0f)
				{
					m_glyphAlpha -= deltaT;

					if(m_glyphAlpha < 0.0f)
					{
						m_glyphAlpha =  0.0f;
						m_glyphActive = false;
					}
				}
			}
			else
			{
				// Fire a fireball at each glyph and start the auto attack cooldown.
				for(int i = 0; i < m_maxFireballs; ++i)
				{
					// A fireball still active from an earlier volley is skipped, so its glyph gets
					// no new shot this time.
					if(m_fireballs[i].m_active)
					{
						continue;
					}
					
					// The rotation is the angle of the vector from the glyph to this enemy: with
					// the glyph at (100, 0) and the enemy at (0, 0), v1 is (-100, 0) and the angle
					// is 180 degrees.
					v2.set(m_glyphs[i].GetX(), m_glyphs[i].GetY());
					v1.set(GetX(), GetY());
					// Get the difference in the vectors, and put the answer back into 'v1'.
					v1.sub(v2);
		
					// Turn 'v1' into an angle in degrees and assign it to the fireball, so it knows what direction to travel in.
					float targetRotation = (float)Math.toDegrees((float)Math.atan2(v1.y, v1.x));
		
					m_fireballs[i].SetRotation(targetRotation);
					
					m_autoCooldownTimer = m_autoCooldown;

					m_weapon.StartStab(m_target, m_lethargy);

					UpdateVectorWeaponOffset();
					// Damage is the derived damage times 6.5, truncated, so a derived 10 gives 65.
					// The start point is shifted by the weapon offset, and the glyph position is
					// passed as the destination.
					m_fireballs[i].Fire(GetX() - m_vectorWeaponOffset.x, 
										GetY() + m_vectorWeaponOffset.y, 
										(int)(GetDerivedDamageDone() * m_fireBombDamageMultiplier), 
										this,
										m_glyphs[i].GetX(), m_glyphs[i].GetY());
				}
				
				// Set even if every fireball was skipped, so each volley fires at most once.
				m_shotFired = true;
				
				Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundEnemyMageFireball, 1.0f);
			}
		}
	}

	@Override
	void WeaponLogic(float deltaT)
	{
		// Only update the weapon while idle.
		if(m_idle && !m_weapon.m_logicPaused)
		{
			if(m_target != null)
			{
				m_weapon.Logic(deltaT, m_target.GetX(), m_target.GetY(), true);
			}
			else
			{
				m_weapon.Logic(deltaT, 0, 0, false);
			}
		}
	}	
	
	/**
	 * Refills the candidate list with indices 0 to 11 so each Attack draws from the full grid.
	 */
	private void ResetGlyphOrder()
	{
		m_glyphOrder.clear();
		
		for(int i = 0; i < m_numGlyphPositions; ++i)
		{
			m_glyphOrder.add(i);
		}
	}
}

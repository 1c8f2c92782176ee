/*
 * Draws a weapon beside a combatant, turns it towards a target and plays a thrust or swing attack.
 * An invisible base sprite holds the aim position and rotation. Logic turns that rotation by a
 * bounded step each frame and drives Stab, while Render(x, y) copies the rotation onto the visible
 * weapon sprite, adds any swing angle and draws the wielder's arms. StartStab begins an attack: it
 * records the target, picks a thrust or swing with its speeds, and plays a sound, after which
 * Logic moves the weapon every frame until both stab flags clear. LogicThrob, once StartThrob has
 * run, scales the visible sprite up to a peak and back down.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.math.Vector2;

public class WeaponIcon extends BasicSprite {
	
	//Weapon rotates towards targets it gets info about
	//And performs a "stab" attack when StartStab is called
	
	boolean m_rotateWeapon = true;
	/**
	 * Degrees per second that the aim turns in Logic; it is multiplied by deltaT each frame.
	 */
	float m_rotateSpeed = 800.0f;
	/**
	 * Serves twice in Logic: as the angle gap in degrees within which the aim snaps straight onto
	 * the target, and, when m_limitRotation is set, as the largest step allowed in one frame.
	 */
	float m_rotationBuffer = 20.0f;
	
	boolean m_stabbingForward = false;
	boolean m_stabbingBackward = false;
	/**
	 * The stab offset that ends the forward phase. The offset grows by m_stabSpeed*deltaT per
	 * frame until it reaches this value.
	 */
	float m_stabOffsetMax = 45.0f;
	float m_currentStabOffset = 0.0f;
	/**
	 * The backward phase ends once the offset falls below this value.
	 */
	float m_stabHomeBuffer = 4.0f;
	float m_stabSpeedFull = 250.0f;
	/**
	 * The live stab speed. StartStab sets it on every attack as a fraction of m_stabSpeedFull, so
	 * this starting value only matters before the first stab.
	 */
	float m_stabSpeed = m_stabSpeedFull;
	GameEntityBase m_target = null;
	GameEntityBase m_weilder = null;
	
	/**
	 * Last known target position. StartStab keeps it when given a null target, and Logic and Stab
	 * fall back to it.
	 */
	float m_lastTargetX = 0.0f;
	float m_lastTargetY = 0.0f;
	
	boolean m_limitRotation = true;
	
	boolean m_renderWeapon2 = false;
	float m_weapon2Rotation = 0.0f;
	boolean m_weapon2RotateForwards = true;
	boolean m_weapon2ClockWise = true;
	float m_weapon2RotateSpeed = 350.0f;
	float m_weapon2RotateStart = 100.0f;
	float m_weapon2RotateEnd = 25.0f;
	
	boolean m_weaponAnimations = true;
	boolean m_faceTarget = true;
	boolean m_playSounds = true;
	
	//Override render position
	float m_renderPosX = 0.0f;
	float m_renderPosY = 0.0f;
	
	boolean m_backStabbing = false;
	BasicSprite m_arm1 = null;
	BasicSprite m_arm2 = null;
	
	/**
	 * When it is not -1, this overrides the random swing choice in StartStab. The value 2 (a
	 * clockwise swing) can only be reached this way.
	 */
	int m_forcedSwingDirection = -1;
	
	//0 blade, 1 blunt, 2 ranged, 3 staff, 4 bite, 5 spider
	int m_weaponSoundType = 0;
	
	/**
	 * Throb scale starts and ends at the global scale-down value and peaks at m_throbSizeMax.
	 */
	float m_throbSizeCurrent = Globals.GetInstance().g_graphicsScaleDown;
	float m_throbSizeMin = Globals.GetInstance().g_graphicsScaleDown;
	float m_throbSizeMax = 0.9f;
	boolean m_throbbing = false;
	boolean m_throbbingUp = true;
	float m_throbSpeed = 0.7f;
	float m_throbHoldDuration = 0.0f;
	float m_throbHoldTimer = m_throbHoldDuration;
	
	/**
	 * Overwritten on every SetPosition call, including the per-frame moves made by Stab, so it
	 * holds the last position that was set.
	 */
	float m_originalX = 0.0f;
	float m_originalY = 0.0f;
	
	/**
	 * While true, Logic skips both turning and stab movement.
	 */
	boolean m_logicPaused = false;
	
	float m_colourR = 1.0f;
	float m_colourG = 1.0f;
	float m_colourB = 1.0f;
	
	/**
	 * Scratch vectors reused each frame. Vector2.sub changes v1 in place and returns it, so after
	 * Stab runs movingVector refers to the same object as v1.
	 */
	Vector2 v1 = new Vector2(0.0f, 0.0f); 
	Vector2 v2 = new Vector2(0.0f, 0.0f); 
	Vector2 movingVector = new Vector2(0.0f, 0.0f);;
	
	BasicSprite m_weaponSprite;
	
	/**
	 * The base sprite is invisible and only carries position and aim rotation. The visible weapon
	 * is a separate sprite placed at x, y.
	 */
	public WeaponIcon(GameEntityBase weilder, String filename, int x, int y) {
		super("gameInvisibleSprite", 0, 0);
		
		m_weaponSprite = new BasicSprite(filename, x, y);
		m_weilder = weilder;
	}
	
	/**
	 * Draws only the weapon sprite as it stands, with no rotation sync, swing or arms.
	 */
	void Render() {
		m_weaponSprite.Render();
	}
	/**
	 * Order matters: the swing angle is advanced first, then the weapon is drawn, then the arms,
	 * so the arms take this frame's aim rotation.
	 */
	void Render(float x, float y) {
		
		if(m_weaponAnimations) {
			if(m_renderWeapon2) {
				// The swing is frozen while the game is paused or in tactics, but it is still
				// drawn at its current angle.
				if(!Globals.GetInstance().g_paused && !Globals.GetInstance().g_tactics) {
					if(m_weapon2ClockWise) {
						if(m_weapon2RotateForwards) {
							m_weapon2Rotation -= Globals.GetInstance().g_cappedDelta*m_weapon2RotateSpeed;
						}
						else {
							m_weapon2Rotation += Globals.GetInstance().g_cappedDelta*m_weapon2RotateSpeed;
						}
						
						// Clockwise swing (StartStab case 2): the angle starts at +100 and falls
						// until it passes -25, then rises. Once it goes above 0 the swing ends and
						// normal drawing resumes.
						if(m_weapon2RotateForwards && m_weapon2Rotation < -m_weapon2RotateEnd) {
							m_weapon2RotateForwards = false;
						}
						
						if(!m_weapon2RotateForwards && m_weapon2Rotation > 0.0f) {
							m_renderWeapon2 = false;
						}
						
					}
					else {
						if(m_weapon2RotateForwards) {
							m_weapon2Rotation += Globals.GetInstance().g_cappedDelta*m_weapon2RotateSpeed;
						}
						else {
							m_weapon2Rotation -= Globals.GetInstance().g_cappedDelta*m_weapon2RotateSpeed;
						}
						
						// Counter-clockwise swing: the angle goes from -100 up past +25 and back
						// below 0. At 350 degrees per second the outward leg takes about 125/350 ≈
						// 0.36 s.
						if(m_weapon2RotateForwards && m_weapon2Rotation > m_weapon2RotateEnd) {
							m_weapon2RotateForwards = false;
						}
						
						if(!m_weapon2RotateForwards && m_weapon2Rotation < 0.0f) {
							m_renderWeapon2 = false;
						}
					}
				}
				
				// The final angle is the aim rotation plus the swing offset. During a swing the
				// weapon is pinned to the base position.
				m_weaponSprite.SetRotation(m_sprite.getRotation() + m_weapon2Rotation);
				m_weaponSprite.SetPosition(GetX(), GetY());
				m_weaponSprite.Render(x, y);
			}
			else {
				m_weaponSprite.SetRotation(m_sprite.getRotation());
				m_weaponSprite.Render(x, y);
			
			}
		}
		else {
			m_weaponSprite.SetRotation(m_sprite.getRotation());
			m_weaponSprite.Render(x, y);
		
		}
		
		if(m_arm1 != null) {
			// The arms point 90 degrees off the aim. They are tinted with the wielder's petrify
			// grey when petrified, and with its own colour otherwise.
			m_arm1.SetRotation(GetRotation()-90.0f);
			
			if(m_weilder != null) {
				if(m_weilder.m_petrified) {
					m_arm1.SetColour(m_weilder.m_petrifiyColour, m_weilder.m_petrifiyColour, m_weilder.m_petrifiyColour, 1.0f);
				}
				else {
					m_arm1.SetColour(m_weilder.GetColour());
				}
			}
			
			m_arm1.Render(); 
		}
		
		if(m_arm2 != null) {
			m_arm2.SetRotation(GetRotation()-90.0f);
			
			if(m_weilder != null) {
				if(m_weilder.m_petrified) {
					m_arm2.SetColour(m_weilder.m_petrifiyColour, m_weilder.m_petrifiyColour, m_weilder.m_petrifiyColour, 1.0f);
				}
				else {
					m_arm2.SetColour(m_weilder.GetColour());
				}
			}
			
			m_arm2.Render(); 
		}
	}
	
	/**
	 * Moves the base and the visible sprite together and records the spot as the home position
	 * that ResetWeaponPosition and StartStab return to.
	 */
	void SetPosition(float x, float y) {
		super.SetPosition(x, y);
		
		m_weaponSprite.SetPosition(x,y);
		
		m_originalX = x;
		m_originalY = y;
	}
	
	/**
	 * Cancels any stab in progress and puts the weapon back at the last recorded position.
	 */
	void ResetWeaponPosition() {
		SetPosition(m_originalX, m_originalY);
		m_stabbingForward = false;
		m_stabbingBackward = false;
		m_currentStabOffset = 0.0f;
	}
	
	/**
	 * Grows the scale by m_throbSpeed*deltaT per call; for example, at deltaT 0.1 it grows by
	 * 0.07, clamped at the maximum. It holds at the peak until the hold timer drops below zero,
	 * then shrinks. The scale is only applied while it is changing.
	 */
	void Throb(float deltaT) {
		if(m_throbbingUp) {
			if(m_throbSizeCurrent < m_throbSizeMax) {
				m_throbSizeCurrent += m_throbSpeed*deltaT;

				if(m_throbSizeCurrent > m_throbSizeMax) {
					m_throbSizeCurrent = m_throbSizeMax;
				}
			
				m_weaponSprite.SetScale(m_throbSizeCurrent);
			}
			else {
				// With a hold duration of 0, the first frame spent at the peak already drives the
				// timer negative, so shrinking starts on the next frame.
				m_throbHoldTimer -= deltaT;
				if(m_throbHoldTimer < 0.0f) {
					m_throbbingUp = false;
				}
			}
		}
		else {
			if(m_throbSizeCurrent > m_throbSizeMin) {
				
				m_throbSizeCurrent -= m_throbSpeed*deltaT;

				if(m_throbSizeCurrent < m_throbSizeMin) {
					m_throbSizeCurrent = m_throbSizeMin;
					// Reaching the minimum is the only place throbbing ends, which stops
					// LogicThrob from calling this method.
					m_throbbing = false;
				}
			
				m_weaponSprite.SetScale(m_throbSizeCurrent);
			}
		}
	}
	/**
	 * Resets the hold timer and the scale so that each throb starts again from the minimum size.
	 */
	void StartThrob() {
		m_throbHoldTimer = m_throbHoldDuration;
		m_throbSizeCurrent = m_throbSizeMin;
		m_throbbingUp = true;
		m_throbbing = true;
	}
	/**
	 * Moves the base position along the unit direction towards the target (the live target if set,
	 * otherwise the remembered point), scaled by the current offset. The offset climbs to
	 * m_stabOffsetMax, then the backward phase lowers it below m_stabHomeBuffer. For example, with
	 * a speed of 240 and deltaT 0.016, the offset grows by 3.84 per frame.
	 */
	void Stab(float deltaT) {
		
		float stabX = m_lastTargetX;
		float stabY = m_lastTargetY;
		if(m_target != null) {
			stabX = m_target.GetX();
			stabY = m_target.GetY();
		}
		
		if(m_stabbingForward) {
			if(m_currentStabOffset < m_stabOffsetMax) {
				
				v1.set(stabX, stabY);
				v2.set(GetX(), GetY());
				
				// Because SetPosition is used, every step also overwrites the recorded home
				// position.
				movingVector = v1.sub(v2);
				movingVector.nor();
				
				m_currentStabOffset += m_stabSpeed*deltaT;
				
				movingVector.x *= m_currentStabOffset;
				movingVector.y *= m_currentStabOffset;
				
				SetPosition(GetX()+movingVector.x, GetY()+movingVector.y);
			}
			else {
				// Once the offset reaches the maximum, that frame only switches phase; the
				// backward branch below then runs in the same call.
				m_stabbingForward = false;
				m_stabbingBackward = true;
			}
		}
		
		if(m_stabbingBackward) {
			
			if(m_currentStabOffset >= m_stabHomeBuffer) {
				
				v1.set(stabX, stabY);
				v2.set(GetX(), GetY());
				
				movingVector = v1.sub(v2);
				movingVector.nor();
				
				m_currentStabOffset -= m_stabSpeed*deltaT;
				
				movingVector.x *= m_currentStabOffset;
				movingVector.y *= m_currentStabOffset;
				
				SetPosition(GetX()+movingVector.x, GetY()+movingVector.y);
			}
			else {
				m_stabbingBackward = false;
			}
		}
		
		
	}
	
	
	
	//Rotation logic
	public void Logic(float deltaT, float xPos, float yPos, boolean target) {
		
		// The aim angle is the angle of the vector from the target to this weapon, given by atan2
		// of own position minus target position.
		if(!m_logicPaused) {
		
			if(m_faceTarget) {
				
				if(target) {
					v2.set(xPos, yPos);
				}
				else {
					// When no target is passed in, the remembered last target position is used.
					v2.set(m_lastTargetX, m_lastTargetY);
				}
				
				v1.set(GetX(),GetY());
				v1.sub(v2);
				
				float targetRotation = (float) Math.toDegrees((float)Math.atan2(v1.y, v1.x));
				float myRotation = m_sprite.getRotation();
				
				//Normalise both angles into [0, 360)
				while(targetRotation < 0) {
					targetRotation += 360;
				}
				while(targetRotation >= 360) {
					targetRotation -= 360;
				}
				
				while(myRotation < 0) {
					myRotation += 360;
				}
				while(myRotation >= 360) {
					myRotation -= 360;
				}
				
				// The step is capped only when the frame is long: 800*deltaT exceeds 20 once
				// deltaT is above 0.025.
				float rotateAmount = m_rotateSpeed*deltaT;
	
					if(rotateAmount > m_rotationBuffer && m_limitRotation) {
						rotateAmount = m_rotationBuffer;
					}
							
					// Direct cases, where the gap is at most 180 degrees: the aim turns towards
					// the target, or snaps onto it once the gap is within the buffer. For example,
					// with the aim at 10 and the target at 30 the gap is 20, so it snaps to 30.
					if(myRotation < targetRotation && (targetRotation-myRotation) <= 180) {
						
						if((targetRotation-myRotation) > m_rotationBuffer) {
							m_sprite.rotate(rotateAmount);
						}
						else {
							//Close enough
							m_sprite.setRotation(targetRotation);
						}
						
					}
					else if (targetRotation < myRotation && (myRotation-targetRotation) <= 180) {
						
						if((myRotation-targetRotation) > m_rotationBuffer) {
							m_sprite.rotate(-rotateAmount);
						}
						else {
							//Close enough
							m_sprite.setRotation(targetRotation);
						}
						
					}
					else {
						// Gap over 180 degrees: the aim turns the short way across 0/360. If both
						// angles sit within 20 degrees of the seam, one is unwrapped by 360 to
						// measure the true gap. For example, with the aim at 10 and the target at
						// 350, the aim is treated as 370; the gap is 20, so it snaps to 350.
						boolean rotated = false;
						if(myRotation < targetRotation && (targetRotation-myRotation) >= 180) {
							if(targetRotation >= 340 && myRotation <= 20) {
								myRotation += 360;
								if((myRotation-targetRotation) <= m_rotationBuffer) {
									m_sprite.setRotation(targetRotation);
								}
								else {
									m_sprite.rotate(-rotateAmount);
								}
								rotated = true;
							}
							
							if(!rotated) {
								if((targetRotation-myRotation) > m_rotationBuffer) {
									m_sprite.rotate(-rotateAmount);
								}
								else {
									//Close enough
									m_sprite.setRotation(targetRotation);
								}
							}
						}
						else if (targetRotation < myRotation && (myRotation-targetRotation) >= 180) {
							if(myRotation >= 340 && targetRotation <= 20) {
								targetRotation += 360;
								if((targetRotation-myRotation) <= m_rotationBuffer) {
									// This can set a rotation above 360, such as 365. That is
									// harmless because the next call normalises it.
									m_sprite.setRotation(targetRotation);
								}
								else {
									m_sprite.rotate(rotateAmount);
								}
								rotated = true;
							}
							
							if(!rotated) {
								if((myRotation-targetRotation) > m_rotationBuffer) {
									m_sprite.rotate(rotateAmount);
								}
								else {
									//Close enough
									m_sprite.setRotation(targetRotation);
								}
							}
						}
						
					}
			}
						
			// Stab movement runs after turning and only while a stab phase is active.
			if(m_stabbingForward || m_stabbingBackward) {
				Stab(deltaT);
			}
		}
	}
	
	/**
	 * Call this every frame; it does nothing until StartThrob sets m_throbbing.
	 */
	void LogicThrob(float deltaT) {
		if(m_throbbing) {
			Throb(deltaT);
		}
	}
	
	//Trigger "hit" sequence
	//Memory of a target will linger until a new one comes along
	
	void StartStab(GameEntityBase target, boolean intimidated) {
		
		// A null target keeps the previous target and its remembered position, so the stab aims
		// where the last target was.
		if(target != null) {
			m_lastTargetX = target.GetX();
			m_lastTargetY = target.GetY();
			
			m_target = target;
		}
		
		m_stabbingForward = true;
		m_stabbingBackward = false;
		m_currentStabOffset = 0.0f;
		
		m_renderWeapon2 = false;
		
		if(m_weaponAnimations) {
			// nextInt(2) yields 0, a straight thrust, or 1, a counter-clockwise swing.
			// Back-stabbing forces the thrust, and a forced direction overrides both.
			int random = Globals.GetInstance().g_random.nextInt(2);
			
			if(m_backStabbing) {
				random = 0;
			}
			
			if(m_forcedSwingDirection != -1) {
				random = m_forcedSwingDirection;
			}
			
			switch(random) {
			case 0:
				
				// Being intimidated slows the thrust to 0.72 of full speed, and a swing to 0.56
				// instead of 0.8.
				if(intimidated) {
					m_weapon2RotateSpeed = 245.0f;
					m_stabSpeed = m_stabSpeedFull*0.72f;
				}
				else {
					m_weapon2RotateSpeed = 350.0f;
					m_stabSpeed = m_stabSpeedFull*0.96f;
				}
				
				break;
			case 1:
				m_renderWeapon2 = true;
				m_weapon2ClockWise = false;
				m_weapon2RotateForwards = true;
				m_weapon2Rotation = -m_weapon2RotateStart;
				
				if(intimidated) {
					m_weapon2RotateSpeed = 245.0f;
					m_stabSpeed = m_stabSpeedFull*0.56f;
				}
				else {
					m_weapon2RotateSpeed = 350.0f;
					m_stabSpeed = m_stabSpeedFull*0.8f;
				}
				
				break;
			case 2:
				m_renderWeapon2 = true;
				m_weapon2ClockWise = true;
				m_weapon2RotateForwards = true;
				m_weapon2Rotation = m_weapon2RotateStart;
				
				if(intimidated) {
					m_weapon2RotateSpeed = 245.0f;
					m_stabSpeed = m_stabSpeedFull*0.56f;
				}
				else {
					m_weapon2RotateSpeed = 350.0f;
					m_stabSpeed = m_stabSpeedFull*0.8f;
				}
				
				break;
			}
		}
		else {
			if(intimidated) {
				m_stabSpeed = m_stabSpeedFull*0.84f;
			}
			else {
				m_stabSpeed = m_stabSpeedFull;
			}
		}
		
		// Each stab restarts from the recorded home position with its offset at zero.
		SetPosition(m_originalX, m_originalY);
		
		if(m_playSounds && Globals.GetInstance().g_optionsSoundOn) {
			// m_weaponSoundType selects the sound set; types outside 0 to 5 play nothing. The
			// variable random declared in case 0 stays in scope for the later cases, which
			// reassign it before use.
			switch (m_weaponSoundType) {
			case 0:
				int random = Globals.GetInstance().g_random.nextInt(6);
				float swordVolume = 0.07f;
				
				switch(random) {
				case 0:
					Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundSword1, swordVolume);
					break;
				case 1:
					Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundSword2, swordVolume);
					break;
				case 2:
					Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundSword3, swordVolume);
					break;
				case 3:
					Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundSword4, swordVolume);
					break;
				case 4:
					Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundSword5, swordVolume);
					break;
				case 5:
					Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundSword6, swordVolume);
					break;
				}
				break;
			case 1:
				random = Globals.GetInstance().g_random.nextInt(2);
				
				switch(random) {
				case 0:
					Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundBlunt1, 0.19f);
					break;
				case 1:
					Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundBlunt2, 0.19f);
					break;
				}
				break;
			case 2:
				random = Globals.GetInstance().g_random.nextInt(2);
				
				switch(random) {
				case 0:
					Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundBow1, 0.45f);
					break;
				case 1:
					Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundBow1, 0.45f);
					break;
				}
				break;
			case 3:
				random = Globals.GetInstance().g_random.nextInt(2);
				
				switch(random) {
				case 0:
					Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundStaff1, 0.185f);
					break;
				case 1:
					Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundStaff1, 0.185f);
					break;
				}
				break;
			case 4:
				random = Globals.GetInstance().g_random.nextInt(2);
				
				switch(random) {
				case 0:
					Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundBite1, 0.1275f);
					break;
				case 1:
					Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundBite2, 0.153f);
					break;
				}
				break;
			case 5:
				random = Globals.GetInstance().g_random.nextInt(2);
				
				switch(random) {
				case 0:
					Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundEnemySpider, 0.135f);
					break;
				case 1:
					Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundEnemySpider2, 0.135f);
					break;
				}
				break;
		}
	}
	
	}

}

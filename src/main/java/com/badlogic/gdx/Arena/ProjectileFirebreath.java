/*
 * Implements a short-lived flame projectile: once fired it moves for 0.53 seconds, in a direction
 * chosen by flags, and damages each of four avatar slots at most once per firing. Each Fire
 * variant positions it relative to the caster or to given coordinates, resets damage, lifetime,
 * hit flags and scale, and sets m_active last. Logic counts the lifetime down, optionally pulses
 * the scale, calls Move, and tests each avatar for collision. Move can add a vertical bob on top
 * of the travel. Render draws it only while it is active and the battle is not finished.
 * CalculateShootingPosition sets the position without activating anything.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.math.Vector2;

public class ProjectileFirebreath extends BasicObject
{	
	int						m_damage;
	boolean					m_active;	
	float					m_speed;
	GameEntityBase 			m_caster;
	boolean					m_hitFlash;										//'TRUE': Avatars hit by this will flash
	/**
	 * Seconds the flame lives after each firing.
	 */
	float					m_lifeTime;
	/**
	 * Countdown from m_lifeTime, reset by every Fire variant except CalculateShootingPosition.
	 */
	float					m_lifeTimeTimer;
	
	boolean					m_rotateWithCaster;						//If projectile moves in same direction as caster.
	
	/**
	 * When set, the scale oscillates between 0.7 and 1.3 at 0.85 per second.
	 */
	boolean					m_pulse;
	/**
	 * Bob state: m_yAddCurrent ramps between 0 and m_yAddMax at 33 per second, and m_yExtra is the
	 * resulting vertical step for the current frame.
	 */
	boolean					m_bob;
	boolean					m_bobbingUp;
	boolean					m_scalingUp;
	float					m_yAddMax;
	float					m_yAddCurrent;
	float					m_yExtra;
	boolean					m_ySlowingDown;
	/**
	 * When set, the direction comes from the sprite's own rotation, and m_fireInwards turns it 180
	 * degrees.
	 */
	boolean					m_useAbsoluteRotation;
	boolean					m_fireInwards;
	
	/**
	 * One flag per avatar slot, indexed directly against the avatar manager's array, so that array
	 * must hold at least four entries.
	 */
	boolean[]				m_avatarHit;
	
	Vector2					m_moveVector;
	
	public ProjectileFirebreath(String filename) 
	{
		// Created at (-200,-200) and inactive until a Fire call.
		super(filename, -200, -200);

		m_damage = 0;
		m_active = false;
		m_speed = 150.0f;
		m_caster = null;
		m_hitFlash = true;
		m_lifeTime = 0.53f;
		m_lifeTimeTimer = m_lifeTime;
		m_rotateWithCaster = true;
		m_pulse = false;
		m_bob = false;
		m_bobbingUp = true;
		m_scalingUp = true;
		m_yExtra = 0.0f;
		m_yAddMax = 12.0f;
		m_yAddCurrent = m_yAddMax;
		m_ySlowingDown = true;
		m_useAbsoluteRotation = false;
		m_fireInwards = false;
		
		m_moveVector = new Vector2(0.0f, 0.0f);
		
		//Array for checking if an avatar has already been hit by this projectile.
		m_avatarHit = new boolean[4];
		for (int i = 0; i < 4; i++)
		{
			m_avatarHit[i] = false;
		}
	}
	
	/**
	 * Same defaults as the other constructor, with the extra region arguments passed on to
	 * BasicObject.
	 */
	public ProjectileFirebreath(String filename, int xStart, int yStart, int length, int height) 
	{
		super(filename, -200, -200, xStart, yStart, length, height);

		m_damage = 0;
		m_active = false;
		m_speed = 150.0f;
		m_caster = null;
		m_hitFlash = true;
		m_lifeTime = 0.53f;
		m_lifeTimeTimer = m_lifeTime;
		m_rotateWithCaster = true;
		m_pulse = false;
		m_bob = false;
		m_bobbingUp = true;
		m_scalingUp = true;
		m_yExtra = 0.0f;
		m_yAddMax = 12.0f;
		m_yAddCurrent = m_yAddMax;
		m_ySlowingDown = true;
		m_useAbsoluteRotation = false;
		m_fireInwards = false;
		
		m_moveVector = new Vector2(0.0f, 0.0f);
		
		//Array for checking if an avatar has already been hit by this projectile.
		m_avatarHit = new boolean[4];
		for (int i = 0; i < 4; i++)
		{
			m_avatarHit[i] = false;
		}
	}
	
	public void Logic(float deltaT) 
	{
		if (m_active == true)
		{
			m_lifeTimeTimer -= deltaT;
			
			if (m_lifeTimeTimer > 0.0f)
			{	
				if (m_pulse == true)
				{
					float size = m_sprite.getScaleX();
					
					if (m_scalingUp == true)
					{
						// Example: starting at 1.0 and growing by 0.85 per second, the flame
						// reaches the 1.3 cap after about 0.35 s, then shrinks for the rest of its
						// 0.53 s life.
						size += (0.85 * deltaT);
						
						if (size > 1.3f)
						{
							size = 1.3f;
							m_scalingUp = false;
						}
					}
					else
					{
						size -= (0.85 * deltaT);
						
						if (size < 0.7f)
						{
							size = 0.7f;
							m_scalingUp = true;
						}
					}
					
					m_sprite.setScale(size);
				}
				 
				Move(deltaT);

				AvatarBase avatars[] = Globals.GetInstance().g_avatarManager.GetAvatars();
				 
				for (int i = 0; i < 4; i++)
				{
					// Avatars already hit by this firing and null slots are skipped; dead avatars
					// are not filtered here.
					if (m_avatarHit[i] == false && avatars[i] != null)
					{
						if (m_circle.IsCollideWithCircle(avatars[i].m_circle) == true)
						{
							// Requires m_caster, which every Fire variant sets before activation.
							avatars[i].TakeHit(m_damage, m_caster, m_caster.m_entityIndex, false); 
							m_avatarHit[i] = true;
							if (m_hitFlash == true) avatars[i].StartHitFlash();
						}
					}
				}
			}
			else
			{
				// On the frame the lifetime runs out, the flame deactivates without moving or
				// hitting anything.
				m_active = false;
			}
		}
	}
	
	/**
	 * Picks a unit direction from one of three angle sources, scales it by speed times deltaT, and
	 * adds the bob offset to Y only.
	 */
	void Move(float deltaT)
	{	
		double x;
		double y;
		
		if (m_rotateWithCaster == true)
		{
			// Follows the caster's current facing each frame, so the flame turns with the caster.
			x = Math.cos(Math.toRadians(m_caster.m_sprite.getRotation() - 90));
			y = Math.sin(Math.toRadians(m_caster.m_sprite.getRotation() - 90));
		}
		else
		{
			if (m_useAbsoluteRotation == true)
			{
				if (m_fireInwards == true)
				{
					x = Math.cos(Math.toRadians(m_sprite.getRotation() + 180));
					y = Math.sin(Math.toRadians(m_sprite.getRotation() + 180));
				}
				else
				{
					x = Math.cos(Math.toRadians(m_sprite.getRotation()));
					y = Math.sin(Math.toRadians(m_sprite.getRotation()));
				}
			}
			else
			{
				// Default path: Fire(damage, caster) sets the sprite to caster rotation + 90, and
				// adding 180 gives caster - 90, the same forward direction used at launch.
				x = Math.cos(Math.toRadians(m_sprite.getRotation() + 180));
				y = Math.sin(Math.toRadians(m_sprite.getRotation() + 180));
			}
		}
		
		if (m_bob == true)
		{
			if (m_bobbingUp == true)
			{
				// One half-cycle lets m_yAddCurrent fall from 12 to 0 in about 0.36 s, which flips
				// the bob direction; it then rises back to 12 before slowing again.
				if (m_ySlowingDown == true)
				{
					m_yAddCurrent -= (33.0f * deltaT);
					
					if (m_yAddCurrent <= 0.0f)
					{
						m_bobbingUp = false;
						m_ySlowingDown = false;
					}
				}
				else
				{
					m_yAddCurrent += (33.0f * deltaT);
					
					if (m_yAddCurrent >= m_yAddMax)
					{
						m_ySlowingDown = true;
					}
				}
				
				// Scaled by deltaT, so at the maximum of 12 the flame drifts about 168 units per
				// second in positive Y.
				m_yExtra = (m_yAddCurrent * deltaT) * 14.0f;
			}
			else
			{
				if (m_ySlowingDown == true)
				{
					m_yAddCurrent -= (33.0f * deltaT);
					
					if (m_yAddCurrent <= 0.0f)
					{
						m_bobbingUp = true;
						m_ySlowingDown = false;
					}
				}
				else
				{
					m_yAddCurrent += (33.0f * deltaT);
					
					if (m_yAddCurrent >= m_yAddMax)
					{
						m_ySlowingDown = true;
					}
				}
				
				m_yExtra = -((m_yAddCurrent * deltaT) * 14.0f);
			}
		}
		
		m_moveVector.set((float)x, (float)y);
		m_moveVector.nor();
		//Multiply by the speed of this projectile
		m_moveVector.scl(m_speed * deltaT);

		//Query the DT and adjust the projectiles coordinates accordingly
		SetX(GetX() + m_moveVector.x);
		// The bob offset is not rotated with the travel direction, so it always acts along the
		// screen Y axis.
		SetY(GetY() + m_moveVector.y + m_yExtra);
	}
	
	public void Render()
	{	
		// Once the battle is completed the flame is hidden, even though Logic keeps running until
		// its lifetime ends.
		if (m_active == true && Globals.GetInstance().g_enemyManager.m_battleCompleted == false)
		{
			super.Render();
		}
	}
	
	//Fire this projectile from the given caster's position and rotation.
	void Fire(int damage, GameEntityBase caster)
	{
		m_caster = caster;
		
		double x = Math.cos(Math.toRadians(m_caster.m_sprite.getRotation() - 90));
		double y = Math.sin(Math.toRadians(m_caster.m_sprite.getRotation() - 90));
		
		m_moveVector.set((float)x, (float)y);
		m_moveVector.nor();
		// Spawns 30 units ahead of the caster along its facing direction.
		m_moveVector.scl(30.0f);
		
		SetX(m_caster.GetX() + m_moveVector.x);
		SetY(m_caster.GetY() + m_moveVector.y);
		
		// The +90 makes the default Move branch (rotation + 180) point along the caster's forward
		// direction.
		m_sprite.setRotation(m_caster.m_sprite.getRotation() + 90);
		
		m_damage = damage;
		m_lifeTimeTimer = m_lifeTime;
		
		for (int i = 0; i < 4; i++)
		{
			m_avatarHit[i] = false;
		}
		
		m_sprite.setScale(1.0f);
		
		m_active = true;
	}
	
	//Fire this projectile from the given caster's position and rotation, offset in front of the caster.
	void FireOffset(int damage, GameEntityBase caster, float offset)
	{
		m_caster = caster;
		
		double x = Math.cos(Math.toRadians(m_caster.m_sprite.getRotation() - 90));
		double y = Math.sin(Math.toRadians(m_caster.m_sprite.getRotation() - 90));
		
		m_moveVector.set((float)x, (float)y);
		m_moveVector.nor();
		// Same as Fire(damage, caster), but the spawn distance ahead of the caster is supplied by
		// the caller.
		m_moveVector.scl(offset);
		
		SetX(m_caster.GetX() + m_moveVector.x);
		SetY(m_caster.GetY() + m_moveVector.y);
		
		m_sprite.setRotation(m_caster.m_sprite.getRotation() + 90);
		
		m_damage = damage;
		m_lifeTimeTimer = m_lifeTime;
		
		for (int i = 0; i < 4; i++)
		{
			m_avatarHit[i] = false;
		}
		
		m_sprite.setScale(1.0f);
		
		m_active = true;
	}
	
	//Fire this projectile from the given position.
	void Fire(float xPos, float yPos, int damage, GameEntityBase caster, float targetX, float targetY)
	{
		m_caster = caster;
		
		// Resets the bob amplitude but not m_bobbingUp, and sets no rotation, so the direction
		// comes from the caster or from the sprite's existing rotation.
		m_yExtra = 0.0f;
		m_yAddCurrent = m_yAddMax;
		m_ySlowingDown = true;
		
		SetX(xPos);
		SetY(yPos);
		
		m_damage = damage;
		m_lifeTimeTimer = m_lifeTime;
		
		for (int i = 0; i < 4; i++)
		{
			m_avatarHit[i] = false;
		}
		
		m_sprite.setScale(1.0f);
		
		m_active = true;
	}
	
	//Fire this projectile using the given rotation.
	void Fire(int damage, GameEntityBase caster, float absoluteRotation, float posInFrontOfCaster)
	{
		m_caster = caster;

		double x = Math.cos(Math.toRadians(absoluteRotation));
		double y = Math.sin(Math.toRadians(absoluteRotation));
		
		m_moveVector.set((float)x, (float)y);
		m_moveVector.nor();
		// Spawns posInFrontOfCaster units along absoluteRotation and uses the same angle for the
		// sprite, so with m_useAbsoluteRotation the flame moves outward, or back toward the caster
		// when m_fireInwards is set.
		m_moveVector.scl(posInFrontOfCaster);
		
		SetX(m_caster.GetX() + m_moveVector.x);
		SetY(m_caster.GetY() + m_moveVector.y);
		
		m_sprite.setRotation(absoluteRotation);
		
		m_damage = damage;
		m_lifeTimeTimer = m_lifeTime;
		
		for (int i = 0; i < 4; i++)
		{
			m_avatarHit[i] = false;
		}
		
		m_sprite.setScale(1.0f);
		
		m_active = true;
	}
	
	//Calculate the shooting position of the projectile using the given rotation. 
	//This allows any attack attached to this to use the particles spawn position.
	void CalculateShootingPosition(GameEntityBase caster, float absoluteRotation, float posInFrontOfCaster)
	{
		m_caster = caster;

		double x = Math.cos(Math.toRadians(absoluteRotation));
		double y = Math.sin(Math.toRadians(absoluteRotation));
		
		m_moveVector.set((float)x, (float)y);
		m_moveVector.nor();
		m_moveVector.scl(posInFrontOfCaster);
		
		// Only sets the caster and position; damage, lifetime, hit flags and m_active are left as
		// they were.
		SetX(m_caster.GetX() + m_moveVector.x);
		SetY(m_caster.GetY() + m_moveVector.y);
	}
}

/*
 * Places a circle of radius 125 at the selected heal target. For 9 seconds, and then while it
 * fades, it heals every living avatar inside it once per 1.5 seconds by 0.65 of the caster's
 * derived damage. Forty leaf particles are scattered over the circle and respawn as they expire
 * until the duration ends; after that they fade faster and the ground circle's alpha drops by a
 * quarter per second. The ability ends only when no leaf is active and the alpha is zero. Activate
 * needs a heal target and, in tactics mode, buffers the press for Logic to replay.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.graphics.Color;

public class AbilityCircleOfHealing extends BaseAbility
{
	float m_duration, m_healAmount, m_updateCooldown, m_updateTimer;
	float m_circleAlphaOriginal, m_circleAlphaCurrent;
	int m_numLeaves;
	float m_bubbleAlpha;
	int m_circleRadius;
	Particle []m_leafParticle;
	/**
	 * Marks leaves whose random spawn point fell inside the circle; the other leaves still run
	 * their logic but are not drawn.
	 */
	boolean []m_renderLeaf;
	/**
	 * Per-leaf scale growth per second, set in ActivateBubbleParticle and applied every frame in
	 * Logic.
	 */
	float []m_leafParticleScaleSpeed;
	
	CircleCollision m_circle;
	BasicSprite m_groundCircle;
	float m_durationTimer;
	boolean m_active;
	Color m_groundCircleColour;
	
	/**
	 * Centre for leaf spawns, copied from the heal target in Activate.
	 */
	float m_explodePosX, m_explodePosY;
	
	public AbilityCircleOfHealing(int tierOneAbilityIndex, AvatarBase caster)
	{
		super(tierOneAbilityIndex, caster);
		
		m_duration = 9.0f;
		
		m_healAmount = .65f;
		
		m_updateCooldown = 1.5f; //to heal every 1.5f seconds
		m_updateTimer = 0;
		
		m_circleAlphaOriginal = .3f;
		m_circleAlphaCurrent = m_circleAlphaOriginal;
		
		m_numLeaves = 40;
		m_circleRadius = 125;
		m_durationTimer = m_duration;
		
		m_active = false;
		
		m_coolDown = 20.0f;
		m_coolDownTimer = m_coolDown;
		
		m_abilityName = "(circle of healing)";
		
		m_effect.m_colourR = 1;
		m_effect.m_colourG = 1;
		m_effect.m_colourB = 0;
		m_effect.m_effectRotateSpeed = 120.0f;
		
		m_circle = new CircleCollision(0, 0, m_circleRadius);
		
		m_groundCircleColour = new Color(.35f, 1f, 0f, m_circleAlphaOriginal);
		
		m_groundCircle = new BasicSprite("gameGroundCircleGeneric", 0, 0);
		m_groundCircle.m_sprite.setScale(2.5f);
		m_groundCircle.m_sprite.setColor(m_groundCircleColour);
		
		//create particles
		m_leafParticle = new Particle[m_numLeaves];
		m_renderLeaf = new boolean[m_numLeaves];
		m_leafParticleScaleSpeed = new float[m_numLeaves];
		
		for(int i = 0; i < m_numLeaves; i++)
		{
			m_leafParticle[i] = new Particle("gameParticleCircleOfHealing");
			m_renderLeaf[i] = false;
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
			
			if(m_active == true)
			{
				// While duration remains, an expired leaf respawns at once with
				// ActivateBubbleParticle(false), keeping all 40 in play; afterwards fade speed 4
				// lets them die out.
				for(int i = 0; i < m_numLeaves; i++)
				{
					if(m_durationTimer > 0)
					{
						if(m_leafParticle[i].m_active == false)
						{
							ActivateBubbleParticle(false, i);
						}
					}
					else
					{
						m_leafParticle[i].m_valueFadeSpeed = 4;
					}
					
					m_leafParticle[i].Logic(deltaT);
					m_leafParticle[i].m_sprite.setScale(m_leafParticle[i].m_sprite.getScaleX() + (m_leafParticleScaleSpeed[i] * deltaT));
				}
				
				
				// Activate sets m_updateTimer to 0, so the first heal lands on the first active
				// frame; ticks also continue during the fade-out because this check ignores
				// m_durationTimer.
				m_updateTimer -= deltaT;
				
				if(m_updateTimer <= 0)
				{
					//do heals
					AvatarBase[] avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
					
					// Only the first four avatar slots are checked, so the array is expected to
					// hold at least four entries; null slots are skipped.
					for(int i = 0; i < 4; i++)
					{
						if(avatars[i] != null)
						{
							if(avatars[i].m_dead == false)
							{
								if(m_circle.IsCollideWithCircle(avatars[i].m_circle) == true)
								{
									//heal!
									float healAmount = (int)(m_caster.GetDerivedDamageDone() * m_healAmount);
									avatars[i].TakeHeal((int)healAmount);
								}
							}
						}
					}
					
					m_updateTimer = m_updateCooldown;
				}
				
				m_durationTimer -= deltaT;

				if(m_durationTimer <= 0)
				{
					// From 0.3 alpha at a quarter per second, the circle is gone about 1.2 seconds
					// after the duration ends.
					m_circleAlphaCurrent -= deltaT / 4.0f;

					if(m_circleAlphaCurrent < 0)
						m_circleAlphaCurrent = 0;

					m_groundCircle.m_sprite.setColor(m_groundCircleColour.r, m_groundCircleColour.g, m_groundCircleColour.b, m_circleAlphaCurrent);

					boolean action = false;

					for(int i = 0; i < m_numLeaves; i++)
					{
						if(m_leafParticle[i].m_active == true)
							action = true;
					}

					if(action == false)
					{
						// Ending waits for both conditions, so lingering leaves keep the ability
						// active even with the circle invisible.
						if(m_circleAlphaCurrent == 0)
						{
							m_active = false;
							return;
						}
					}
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
			
			for(int i = 0; i < m_numLeaves; i++)
			{
				if(m_renderLeaf[i] == true)
					m_leafParticle[i].Render();
			}
		}
	}
	
	public boolean Activate()
	{
		boolean ret = false;
		
		if(m_coolDownTimer >= m_coolDown && m_cooldownDone)
		{
			// A heal target is checked before the tactics check, so a press cannot be buffered
			// without one.
			if(Globals.GetInstance().g_healTarget != null)
			{
				if(Globals.GetInstance().g_tactics == false)
				{
					Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilityCircleOfHealing, .275f);
			
					m_effect.ActivateEffect();

					m_coolDownTimer = 0;
					m_updateTimer = 0;
					m_durationTimer = m_duration;
					
					super.ActivateParent();
					ret = true;
					m_active = true;
					Globals.GetInstance().g_abilityUseOverlay.Activate();
					
					m_circleAlphaCurrent = m_circleAlphaOriginal;
					m_groundCircle.m_sprite.setColor(m_groundCircleColour);
					
					// The circle is fixed where the target stood at activation and does not follow
					// it afterwards.
					m_circle.SetPosition(Globals.GetInstance().g_healTarget.GetX(), Globals.GetInstance().g_healTarget.GetY());
					m_groundCircle.SetPosition(Globals.GetInstance().g_healTarget.GetX(), Globals.GetInstance().g_healTarget.GetY());
					
					for(int i = 0; i < m_numLeaves; i++)
					{
						m_explodePosX = Globals.GetInstance().g_healTarget.GetX();
						m_explodePosY = Globals.GetInstance().g_healTarget.GetY();
						ActivateBubbleParticle(true, i);
					}
				}
				else
				{
					m_caster.ClearSkillBuffers();
					m_buffered = true;
				}
			}
			else
			{
				if(Globals.GetInstance().g_screenTimesPressed == 0)
				{
					if(Globals.GetInstance().g_showCooldownError == true)
						Globals.GetInstance().g_messageOutput.RenderText("No heal target selected");
				}
			}
		}
		else
		{
			if(Globals.GetInstance().g_screenTimesPressed == 0)
			{
				if(Globals.GetInstance().g_showCooldownError == true)
					Globals.GetInstance().g_messageOutput.RenderText("Ability not ready");
			}
		}
		
		return ret;
	}
	
	void ActivateBubbleParticle(boolean firstTime, int currentLeaf)
	{
		m_leafParticle[currentLeaf].m_valueFadeSpeed = 2;
		
		// Each axis gets an offset from -(radius-1) to radius-1, which fills a square; the
		// distance test below hides leaves in its corners, about 21 percent (1 - pi/4).
		float randomX = (float)Globals.GetInstance().g_random.nextInt(m_circleRadius);
		
		if(Globals.GetInstance().g_random.nextBoolean() == true)
			randomX *= -1;
		
		randomX += m_explodePosX;
		
		float randomY = (float)Globals.GetInstance().g_random.nextInt(m_circleRadius);
	
		if(Globals.GetInstance().g_random.nextBoolean() == true)
			randomY *= -1;
		
		randomY += m_explodePosY;
	
		if(Z_Helper.GetInstance().DistanceTo(m_explodePosX,  m_explodePosY,  randomX, randomY) < m_circleRadius)
			m_renderLeaf[currentLeaf] = true;
		else
			m_renderLeaf[currentLeaf] = false;
		
		m_leafParticle[currentLeaf].Activate(randomX, randomY);
		
		// The first burst mixes scales 0.65 and 0.4, while respawned leaves always start at 0.65.
		if(firstTime == true)
		{
			if(Globals.GetInstance().g_random.nextBoolean() == true)
				m_leafParticle[currentLeaf].m_sprite.setScale(.65f);
			else
				m_leafParticle[currentLeaf].m_sprite.setScale(.4f);	
		}
		else
		{
			m_leafParticle[currentLeaf].m_sprite.setScale(.65f);
		}
		
		// Growth ranges from 0.18 to about 0.51 scale units per second.
		m_leafParticleScaleSpeed[currentLeaf] = (Globals.GetInstance().g_random.nextFloat() / 3.0f) + .18f;
		
		// Lifetime of 0.6 to 1.6 and fade speed of 1 to 2 replace the fade speed of 2 set at the
		// top.
		m_leafParticle[currentLeaf].m_valueLifeTimer = Globals.GetInstance().g_random.nextFloat() + .6f;
		m_leafParticle[currentLeaf].m_valueFadeSpeed = Globals.GetInstance().g_random.nextFloat() + 1;
		m_leafParticle[currentLeaf].m_sprite.setRotation(Globals.GetInstance().g_random.nextInt(360));
	}
}

/*
 * Splits an arrow on impact. The main arrow, driven by the nova base class, flies at 500.
 * OnCollideExtras fires one of seven pooled exploding arrows from the target's position at each
 * other on-screen alive enemy. Logic runs the base logic, then the child arrows, and forces the
 * object back to active while any child is in flight so children keep being updated and drawn.
 */
package com.badlogic.gdx.Arena;

public class ProjectileSplinteredArrow extends ProjectileNovaBase
{
	ProjectileExplodingArrow[] 	m_arrows;
	int 					 	m_maxArrows;
	/**
	 * Child damage is the caster's derived damage times 1.25, truncated: 40 gives 50.
	 */
	float					 	m_damageMultiplier;
	float					 	m_explosionDamageMultiplier;
	CircleCollision				m_circle;
	float						m_arrowSpeed;
	
	public ProjectileSplinteredArrow() 
	{
		super("gameArrow", "gameParticleExplodingArrow", 135f, false);
		
		m_maxArrows = 7;
		m_damageMultiplier = 1.25f;
		m_explosionDamageMultiplier = 1.50f;
		m_arrowSpeed = 500f;
		
		m_particleSystem.m_particleLifetimeMin = 0.35f;
				
		m_speed = m_arrowSpeed;
		
		m_arrows = new ProjectileExplodingArrow[m_maxArrows];
		
		// The same yellow tint goes on the main arrow and on every child.
		m_sprite.setColor(1f, 1f, 0f, 1f);
		for(int i = 0; i < m_maxArrows; i++)
		{
			m_arrows[i] = new ProjectileExplodingArrow("gameArrow");
			m_arrows[i].m_sprite.setColor(1f, 1f, 0f, 1f);
			m_arrows[i].m_sprite.setScale(1.3f);
			m_arrows[i].m_triggersEffect = false;
			m_arrows[i].m_speed = m_arrowSpeed;
		}
	}
	//-----------------------------------------------
	
	public void OnCollideExtras()
	{
		EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
		for(int i = 0; i < enemies.length; i++)
		{
			// Skips the struck target so it is not hit twice; once all seven arrows are in use,
			// remaining enemies get none.
			if(enemies[i].IsOnScreenAndAlive() && enemies[i] != m_target)
			{
				for(int j = 0; j < m_maxArrows; j++)
				{
					if(!m_arrows[j].m_active)
					{
						// Children start at the target's position, so they spread out from the
						// impact point.
						m_arrows[j].Fire(this.m_target.GetX(), this.m_target.GetY(), (int) (((float) m_caster.GetDerivedDamageDone()) * m_damageMultiplier), m_caster, enemies[i]);
						break;
					}
				}
			}
		}
	}
	//-----------------------------------------------
	
	public void Logic(float deltaT)
	{
		super.Logic(deltaT);
		
		boolean arrowActive = false;
		for(int i = 0; i < m_maxArrows; i++)
		{
			m_arrows[i].Logic(deltaT);
			
			if(m_arrows[i].m_active)
			{
				arrowActive = true;
			}
		}
		
		// Undoes any deactivation done by super.Logic while a child is still flying.
		if(arrowActive)
		{
			m_active = true;
		}
	}
	//-----------------------------------------------
	
	public void Render()
	{
		super.Render();
		
		for(int i = 0; i < m_maxArrows; i++)
		{
			if(m_arrows[i].m_active)
			{
				m_arrows[i].Render();
			}
		}
	}
	//-----------------------------------------------
	
	void Fire(float xPos, float yPos, int damage, GameEntityBase caster, GameEntityBase target)
	{
		super.Fire(xPos, yPos, damage, caster, target);
	}
	//-----------------------------------------------
}

/*
 * Runs a sentry projectile in two phases. While moving, it homes on its target and fires a pooled
 * dart at a randomly chosen alive enemy every half second. On collision it stops and emits a
 * one-shot particle burst at the target. Fire starts the moving phase. Logic updates all ten darts
 * in both phases, and the sentry stays active until it has stopped moving, its particles have died
 * and no dart is in flight.
 */
package com.badlogic.gdx.Arena;

/*
 * 		Sentry projectile: moves towards its target while firing darts at random
 * 		alive enemies, then bursts into a particle effect on impact.
 */
public class ProjectileSentry extends Projectile
{
	ParticleSystem	m_particleSystem;
	/**
	 * Fixed pool of m_maxArrows darts that is reused for every shot; a dart is free when its
	 * m_active is false.
	 */
	Projectile[] m_arrows;
	int		m_maxArrows;
	float	m_shootCooldownTimer;
	float	m_shootCooldown;
	/**
	 * Dart damage as a fraction of the caster's derived damage: a caster dealing 50 gives darts of
	 * (int)(50 * 0.40) = 20.
	 */
	float	m_damageMultiplier;
	/**
	 * True from Fire until impact; it switches between homing and shooting, and particle-only
	 * updating and drawing.
	 */
	boolean	m_moving;
	int		m_numArrowsOnExplode;
	
	CircleCollision m_circle;
	
	public ProjectileSentry(String filename) 
	{
		super(filename);
		
		m_moving = false;
		m_maxArrows = 10;
		m_damageMultiplier = 0.40f;
		m_shootCooldown = 0.50f;
		m_shootCooldownTimer = m_shootCooldown;
		m_numArrowsOnExplode = 10;
		m_arrows = new Projectile[m_maxArrows];
		
		m_speed = 50f;
		
		this.m_spin = true;
		this.m_rotateSpeed = 200f;
		
		for(int i = 0; i < m_maxArrows; i++)
		{
			// Darts pass no trigger-effect flag on hit and fly four times faster than the sentry,
			// 200 against 50.
			m_arrows[i] = new Projectile("gameAbilitySentryDart");
			m_arrows[i].m_triggersEffect = false;
			m_arrows[i].m_speed = 200f;
		}
		
		m_circle = new CircleCollision(0,0, 100f);
		
		// Eight-particle burst emitted once on impact; its m_active turning false is one of the
		// conditions for retiring the sentry.
		m_particleSystem = new ParticleSystem("gameParticleBanish", 8);
		m_particleSystem.m_emittOnce = true;
		m_particleSystem.m_particleMoveSpeedMin = 85;
		m_particleSystem.m_particleMoveSpeedVariance = 25;
		m_particleSystem.m_particleLifetimeMin = 0.075f;
		m_particleSystem.m_particleLifetimeVariance = 0.025f;
	}
	//-----------------------------------------------
	//-----------------------------------------------
	public void Logic(float deltaT)
	{
	    if (m_active) 
	    {
	    	// if moving, collision detection with enemies
	    	if(m_moving)
	    	{
	        	Move(deltaT, m_target.GetX(), m_target.GetY());
	        	
	        	// shoot darts
	        	m_shootCooldownTimer -= deltaT;
	        	// The alive-count check guards nextInt, which throws on zero. With no targets the
	        	// timer is not reset and keeps falling below zero, so a dart fires on the first
	        	// frame an enemy is alive.
	        	if(m_shootCooldownTimer <= 0f && Globals.GetInstance().g_enemyManager.GetNumAliveEnemies() > 0)
	        	{
	    			Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilitySentryProjectile, 0.075f);
	        		EnemyManager enemyMgr = Globals.GetInstance().g_enemyManager;
	        		EnemyBase[] enemies = null;
	        		int numEnemies = enemyMgr.GetNumAliveEnemies();
	        		int index = Globals.GetInstance().g_random.nextInt(numEnemies);
	        		enemies = enemyMgr.GetAliveEnemies();
	        		
	        		// Takes the first free dart; if all ten are in flight the shot is skipped, but
	        		// the cooldown still resets.
	        		for(int i = 0; i < m_maxArrows; i++)
	        		{
	        			if(!m_arrows[i].m_active)
	        			{
	        				m_arrows[i].Fire(GetX(),GetY(), (int) (((float) m_caster.GetDerivedDamageDone()) * m_damageMultiplier), m_caster, enemies[index]);
	        				break;
	        			}
	        		}
	        		
	        		m_shootCooldownTimer = m_shootCooldown;
	        	}
	        	
	        	// on impact, burst into particles at the target
	        	if(Collide())
	        	{
	    			Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilitySplinteredArrowExplosion, 0.45f);
	        		m_moving = false;
	        		m_circle.SetPosition(m_target.GetX(), m_target.GetY());
	        		m_particleSystem.Emitt(m_target.GetX(), m_target.GetY(), m_target);
	        	}
	    	}
	    	else
	    	{
	    		// After impact only the burst advances; the sentry no longer moves or shoots.
	    		m_particleSystem.Logic(deltaT);
	    	}
	    	
	    	// Darts are updated in both phases, so darts fired before impact still reach their
	    	// enemies.
	    	boolean allInactive = true;
	    	for(int i = 0; i < m_maxArrows; i++)
	    	{
	    		m_arrows[i].Logic(deltaT);
	    		if(m_arrows[i].m_active)
	    		{
	    			allInactive = false;
	    		}
	    	}
	    	
	        // Deactivates only when darts, movement and particles are all finished, so nothing is
	        // cut off mid-flight.
	        if (allInactive && !m_moving && !m_particleSystem.m_active)
	        {
	            m_active = false;
	        }
	    }
	}

	public void Render()
	{
		if(m_active)
		{
	    	for(int i = 0; i < m_maxArrows; i++)
	    	{
	    		if(m_arrows[i].m_active)
	    		{
	    			m_arrows[i].Render();
	    		}
	    	}
	    	
			if(m_moving)
			{
				super.Render();
			}
			else
			{
				m_particleSystem.Render();
			}
		}
	}
	//-----------------------------------------------
	void Fire(float xPos, float yPos, int damage, GameEntityBase caster, GameEntityBase target)
	{
		// call the base fire function
		super.Fire(xPos, yPos, damage, caster, target);
		m_moving = true;
		// The first dart comes one full cooldown after launch, not after a leftover value from a
		// previous use.
		m_shootCooldownTimer = m_shootCooldown;
	}
}

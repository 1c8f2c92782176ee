/*
 * An enemy arrow that chains to other avatars. It homes on an avatar, and on collision plays a
 * sound, emits a one-shot spark burst, and fires a pooled spark at each other living avatar, up to
 * three at once. After impact, Logic only advances the burst and the sparks, and the arrow
 * deactivates when both are done. Fire starts the moving phase.
 */
package com.badlogic.gdx.Arena;

public class ProjectileSplinteredArrowEnemy extends Projectile
{
	int	m_maxSparks;
	ProjectileSplinteredArrowEnemySpark[] m_sparks;
	
	float	m_damageMultiplier;
	
	boolean	m_moving;
	
	ParticleSystem 	m_particles;
	
	public ProjectileSplinteredArrowEnemy(String filename) 
	{
		super(filename);
		
		// At most three sparks in flight; extra avatars get none.
		m_maxSparks = 3;
		m_moving = false;
		m_sparks = new ProjectileSplinteredArrowEnemySpark[m_maxSparks];
		// 1.00 means sparks carry the caster's derived damage unchanged.
		m_damageMultiplier = 1.00f;
		
		for(int i = 0; i < m_maxSparks; i++)
		{
			m_sparks[i] = new ProjectileSplinteredArrowEnemySpark("gameEnemyWorld4ArcherSparkLarge"); 
		}
		
		m_particles = new ParticleSystem("gameEnemyWorld4ArcherSparkSmall", 15);
		m_particles.m_emittOnce = true;
		m_particles.m_particleLifetimeMin = 0.20f;
		m_particles.m_particleLifetimeVariance = 0.07f;
	}
	//-----------------------------------------------
	//-----------------------------------------------
	
	public void Logic(float deltaT)
	{
	    if(m_active)
	    {
	    	// Impact phase returns early, so the arrow no longer moves or collides.
	    	if(!m_moving)
	    	{
	    		m_particles.Logic(deltaT);
	    		
	    		boolean allInactive = true;
	    		for(int i = 0; i < m_maxSparks; i++)
	    		{
	    			m_sparks[i].Logic(deltaT);
	    			
	    			if(m_sparks[i].m_active)
	    			{
	    				allInactive = false;
	    			}
	    		}
	    		
	    		if( allInactive && !m_particles.m_active)
	    		{
	    			m_active = false;
	    		}
	    		
	    		return;
	    	}
	    	
	    	Move(deltaT, m_target.GetX(), m_target.GetY());
	    	
	    	if(Collide())
	    	{
    			Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundEnemyElectrify, 0.2f);
	    		m_moving = false;
	    		
	    		m_particles.Emitt(m_target.GetX(), m_target.GetY(), null);
	    		
	    		AvatarBase[] avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
	    		for(int i = 0; i < avatars.length; i++)
	    		{ 
	        		// Null slots, the struck avatar and dead avatars get no spark.
	        		if(avatars[i] != null && m_target != avatars[i] && !avatars[i].m_dead)
	        		{
		        		for(int j = 0; j < m_maxSparks; j++)
		        		{ 
		        			if(!m_sparks[j].m_active)
		        			{
		        				// The final true makes each spark apply threat when it hits.
		        				m_sparks[j].Fire(m_target.GetX(), m_target.GetY(), (int) (((float) m_caster.GetDerivedDamageDone()) * m_damageMultiplier), m_caster, avatars[i], true);
		        				break;
		        			}
		        		}
	        		}
	    		} 
	    	}
	    }
	}
	
	public void Render()
	{
		// While flying only the arrow sprite is drawn; sparks and burst are idle until impact.
		if(m_moving){super.Render(); return;}
		
		if(m_active)
		{
	    	for(int i = 0; i < m_maxSparks; i++)
	    	{
	    		if(m_sparks[i].m_active)
	    		{ 
	    			m_sparks[i].Render();
	    		}
	    	}
	    	
	    	m_particles.Render();
		}
	}
	//-----------------------------------------------
	void Fire(float xPos, float yPos, int damage, GameEntityBase caster, GameEntityBase target)
	{
		super.Fire(xPos, yPos, damage, caster, target);
		m_moving = true;
	}
}

/*
 * Flies a bomb to a target point, then explodes once: every living avatar within a 110-radius
 * circle takes the full damage, and a short particle burst plays. Fire starts the flight, and
 * Logic moves the bomb until Collide reports arrival. The blast is applied in that same frame,
 * then the particle system runs, and the bomb stays active until the burst ends. Render shows the
 * bomb in flight and the burst afterwards.
 */
package com.badlogic.gdx.Arena;

public class ProjectileEnemyFirebomb extends Projectile
{
    ParticleSystem m_particleSystem;
    CircleCollision m_explosionCircle;
    boolean m_moving = false;

    public ProjectileEnemyFirebomb(String filename)
    {
        super(filename);
        CreateExplosionSprite();
    }

    void CreateExplosionSprite()
    {
        m_explosionCircle = new CircleCollision(0, 0, 110);

        // A burst of ten particles every 0.035 s for 0.25 s, from a pool of 100.
        m_particleSystem = new ParticleSystem("gameParticleEnemyMage", 100);
        m_particleSystem.m_systemDuration = 0.25f;
        m_particleSystem.m_emittInterval = 0.035f;
        m_particleSystem.m_particlesToEmittPerInterval = 10;
        m_particleSystem.m_particleLifetimeMin = 0.25f;
        m_particleSystem.m_particleLifetimeVariance = 0.1f;
        m_particleSystem.m_particleMoveSpeedMin = 80;
        m_particleSystem.m_particleMoveSpeedVariance = 50;
        m_particleSystem.m_particleRotateSpeedMin = 75;
        m_particleSystem.m_particleRotateSpeedVariance = 50;
        m_particleSystem.m_particleFadeSpeed = 2.0f;
    }

    @Override
    boolean Collide()
    {
        // Arrival means the target point lies inside the bomb's own circle.
        return m_circle.IsPointInside(m_targetPosX, m_targetPosY);
    }

    public void Logic(float deltaT)
    {
        AvatarBase []avatars;
        int i;

        if(m_active)
        {
            if(m_moving)
            {
                Move(deltaT, m_targetPosX, m_targetPosY);

                if(Collide())
                {
                    Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundEnemyMageFireballExplosion, 0.75f);

                    m_moving = false;
                    // Damage is applied only in the impact frame, so each avatar is hit at most
                    // once.
                    m_explosionCircle.SetPosition(m_targetPosX, m_targetPosY);
                    m_particleSystem.Emitt(m_targetPosX, m_targetPosY, null);

                    avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
                    for(i=0; i<avatars.length; i++)
                    {
                        if(avatars[i] != null && avatars[i].m_dead == false)
                            if(m_explosionCircle.IsCollideWithCircle(avatars[i].m_circle))
                            {
                                avatars[i].TakeHit(m_damage, m_caster, m_caster.m_threatIndex, false);
                                if(m_hitFlash)
                                    avatars[i].StartHitFlash();
                            }
                    }
                }
            }
            else
            {
                m_particleSystem.Logic(deltaT);
                // m_active stays true until the particles finish, so the bomb is not reused
                // mid-burst.
                if(m_particleSystem.m_active == false)
                {
                    m_active = false;
                }
            }
        }
    }

    public void Render()
    {
        if(m_moving)
            super.Render();
        else if(m_active)
            m_particleSystem.Render();
    }

    void Fire(float xPos, float yPos, int damage, GameEntityBase caster, float targetX, float targetY)
    {
        super.Fire(xPos, yPos, damage, caster, targetX, targetY);
        m_moving = true;
    }

    /**
     * Overload for an entity target; both overloads enter the flight phase after the shared setup.
     */
    void Fire(float xPos, float yPos, int damage, GameEntityBase caster, GameEntityBase target)
    {
        super.Fire(xPos, yPos, damage, caster, target);
        m_moving = true;
    }
}

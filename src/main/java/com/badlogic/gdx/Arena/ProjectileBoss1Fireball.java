/*
 * Drives a boss fireball that travels from the caster, along or against the caster's facing, until
 * its 2.5 s life runs out. Fire sets the caster, start position, sprite rotation and damage, and
 * clears the hit flags. Logic moves the fireball and damages each avatar at most once per firing.
 * While the boss is in state 1, the heading follows the caster's current rotation, so fireballs
 * sweep with it; otherwise each keeps its firing direction.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.math.Vector2;

public class ProjectileBoss1Fireball extends BasicObject
{
    int m_damage = 0;
    boolean m_active = false;
    float m_speed = 150.0f;
    GameEntityBase m_caster = null;
    boolean m_hitFlash = true;
    float m_lifeTime = 2.5f;
    float m_lifeTimeTimer = m_lifeTime;
    /**
     * 0 fires along the caster's facing, 1 the opposite way.
     */
    int m_direction = 0;
    Vector2 m_directionVector = new Vector2(0, 0);
    /**
     * One flag per avatar slot, cleared in Fire, so each avatar is hurt at most once per firing.
     */
    boolean m_avatarHit[] = new boolean[4];
    
    public ProjectileBoss1Fireball(String filename)
    {
        super(filename, 0, 0);
        
        for(int i=0; i<4; i++)
            m_avatarHit[i] = false;
    }
    
    public void Logic(float deltaT)
    {
        if(m_active)
        {
            m_lifeTimeTimer -= deltaT;
            if(m_lifeTimeTimer > 0)
            {
                // At 150 units per second for 2.5 s, the fireball covers about 375 units.
                Move(deltaT);

                AvatarBase []avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
                for(int i=0; i<4; i++)
                {
                    if(m_avatarHit[i] == false && avatars[i] != null)
                        if(m_circle.IsCollideWithCircle(avatars[i].m_circle))
                    {
                        // Sets a global burn flag on every hit.
                        Globals.GetInstance().g_gorlockBurn = true;
                        avatars[i].TakeHit(m_damage, m_caster, m_caster.m_entityIndex, false);
                        m_avatarHit[i] = true;
                        if(m_hitFlash)
                        	avatars[i].StartHitFlash();
                    }
                }
            }
            else
            {
                m_active = false;
            }
        }
    }
    
    void Move(float deltaT)
    {
        boolean isBossSpinning = true;
        // The caster must be an EnemyBoss1, or this cast throws.
        EnemyBoss1 boss = (EnemyBoss1)m_caster;
        if(boss != null && boss.m_state != 1)
            isBossSpinning = false;
        
        double x = Math.cos(Math.toRadians(m_caster.m_sprite.getRotation()));
        double y = Math.sin(Math.toRadians(m_caster.m_sprite.getRotation()));
        
        switch(m_direction)
        {
            case 1:
            x = Math.cos(Math.toRadians(m_caster.m_sprite.getRotation() + 180));
            y = Math.sin(Math.toRadians(m_caster.m_sprite.getRotation() + 180));
            break;
            case 0:
            default:
            break;
        }
        
        // Outside state 1, the sprite rotation set in Fire plus 180 gives back the firing
        // direction; for case 0, (r - 180) + 180 = r.
        if(isBossSpinning == false)
        {
            x = Math.cos(Math.toRadians(m_sprite.getRotation() + 180));
            y = Math.sin(Math.toRadians(m_sprite.getRotation() + 180));
        }
        
        m_directionVector.set((float)x, (float)y);
        m_directionVector.nor();
        
        m_directionVector.scl(m_speed * deltaT);
        SetX(GetX() + m_directionVector.x);
        SetY(GetY() + m_directionVector.y);
    }
    
    @Override
    public void Render()
    {
        if(m_active)
            super.Render();
    }
    
    void Fire(int damage, GameEntityBase caster)
    {
        m_caster = caster;
        
        double x = Math.cos(Math.toRadians(m_caster.m_sprite.getRotation()));
        double y = Math.sin(Math.toRadians(m_caster.m_sprite.getRotation()));
        
        m_sprite.setRotation(m_caster.m_sprite.getRotation() - 180);
        switch(m_direction)
        {
            case 1:
            x = Math.cos(Math.toRadians(m_caster.m_sprite.getRotation() + 180));
            y = Math.sin(Math.toRadians(m_caster.m_sprite.getRotation() + 180));
            m_sprite.setRotation(m_caster.m_sprite.getRotation());
            break;
            case 0:
            default:
            break;
        }
        
        m_directionVector.set((float)x, (float)y);
        m_directionVector.nor();
        
        // Starts one unit from the caster's position along the direction.
        SetX(m_caster.GetX() + m_directionVector.x);
        SetY(m_caster.GetY() + m_directionVector.y);
        
        m_damage = damage;
        m_lifeTimeTimer = m_lifeTime;
        
        for(int i=0; i<4; i++)
            m_avatarHit[i] = false;
        
        m_active = true;
    }
}

/*
 * Drives a spinning saw that drifts in a random direction for a fixed time, hitting every
 * overlapping enemy at a fixed interval, then fades out. Activate places it and picks its heading;
 * Logic moves, hits and fades it; Render draws it with the current alpha.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.math.Vector2;

public class ProjectileArcaneSaw extends BasicObject
{
    float m_duration = 1.75f;
    float m_durationTimer = m_duration;
    float m_damageMultiplier = 0.35f;       // Multiplier of caster's damage done
    boolean m_active = false;
    float m_speed = 60.0f;
    GameEntityBase m_caster = null;
    float m_rotateSpeed = 200.0f;
    boolean m_hitFlash = true;
    float m_targetPosX = 0.0f;
    float m_targetPosY = 0.0f;
    float m_alpha = 1.0f;
    /**
     * Enemies are hit at most once per 0.75 s; with caster damage 40, each hit deals (int)(40 *
     * 0.35) = 14.
     */
    float m_hitCooldown = 0.75f;
    float m_hitCooldownTimer = m_hitCooldown;
    float m_fadeSpeed = 2.0f;

    Vector2 m_movingVector = new Vector2(0, 0);
    
    public ProjectileArcaneSaw(GameEntityBase caster)
    {
        super("gameArcaneSaw", -200, -200);
        m_caster = caster;
    }
    
    void Logic(float deltaT)
    {
        if(m_active)
        {
            m_sprite.rotate(m_rotateSpeed * deltaT);
            // Renormalised first because the previous frame scaled the vector, then scaled by
            // speed times deltaT.
            m_movingVector.nor();
            m_movingVector.scl(m_speed*deltaT);
            SetX(GetX() + m_movingVector.x);
            SetY(GetY() + m_movingVector.y);

            m_hitCooldownTimer -= deltaT;
            if(m_hitCooldownTimer <= 0)
            {
                EnemyBase[] enemies = Globals.GetInstance().g_enemyManager.GetEnemies();
                // Only the first m_numEnemiesWave slots are checked.
                for(int i=0; i<Globals.GetInstance().g_enemyManager.m_numEnemiesWave; i++)
                {
                    if(enemies[i].m_dead == false)
                    if(m_circle.IsCollideWithCircle(enemies[i].GetCircle()))
                    {
                        enemies[i].TakeHit((int)((float)m_caster.GetDerivedDamageDone() * m_damageMultiplier), m_caster, m_caster.m_threatIndex, false);
                        if(m_hitFlash)
                            enemies[i].StartHitFlash();
                    }
                }

                m_hitCooldownTimer = m_hitCooldown;
            }

            m_durationTimer -= deltaT;
            // After 1.75 s the saw fades at 2 alpha per second, vanishing about 0.5 s later; it
            // keeps hitting while it fades.
            if(m_durationTimer <= 0)
            {
                m_alpha -= m_fadeSpeed * deltaT;
                if(m_alpha <= 0)
                {
                    m_alpha = 0;
                    m_active = false;
                }
            }
        }
    }
    
    @Override
    void Render()
    {
        if(m_active)
        {
            m_sprite.setColor(1, 1, 1, m_alpha);
            super.Render();
        }
    }
    
    void Activate(float rotation, float x, float y)
    {
        SetPosition(x, y);
        m_durationTimer = m_duration;
        m_alpha = 1.0f;
        m_hitCooldownTimer = m_hitCooldown;

        m_active = true;
        // Random whole-degree heading; the vector is already unit length, and nor keeps it so.
        float angle = Globals.GetInstance().g_random.nextInt(360);
        m_movingVector.x = (float)Math.cos(Math.toRadians(angle));
        m_movingVector.y = (float)Math.sin(Math.toRadians(angle));
        m_movingVector.nor();
    }
}

/*
 * Flies a projectile to a target point, where it turns into a poison pool. The pool damages
 * overlapping avatars at intervals, shows bubble particles and then fades out. Fire resets the
 * pool state and starts the flight. Logic moves the projectile until Collide reports arrival, then
 * clears m_moving and runs the pool phase with its timers. Render draws only the flying projectile
 * and RenderPoison only the pool, so the caller needs both; the caster's death shortens the pool
 * and stops new bubbles.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.graphics.Color;

public class ProjectileAcidPool extends Projectile
{
    /**
     * True from Fire until the flight reaches its target; it chooses between the flight phase and
     * the pool phase in Logic, Render and RenderPoison.
     */
    boolean m_moving = false;

    /**
     * For example, m_damage 20 gives (int)(20 * 1.25) = 25 per poison application.
     */
    float m_poisonDamageMultiplier = 1.25f;     // Multiplier of original damage
    float m_poisonApplicationCooldown = 0.7f;    // Every x seconds in a poison zone, apply poison
    /**
     * Right after impact Logic sets this to 1.0, so the first tick waits 1.0 s instead of the
     * cooldown.
     */
    float m_poisonApplicationTimer = 0;
    
    int m_numBubbles = 45;
    int m_circleRadius = 100;
    float m_poisonDuration = 6.0f;  // Number of seconds the poison lasts
    /**
     * Counts down only in the pool phase; at or below zero the pool starts fading.
     */
    float m_poisonTimer = m_poisonDuration;
    float m_circleAlphaOriginal = 0.4f;
    /**
     * Lowered toward 0 once the poison ends; the pool deactivates only when it is exactly 0.
     */
    float m_circleAlphaCurrent = m_circleAlphaOriginal;
    float m_explodePosX, m_explodePosY;
    boolean m_hurtAvatar = false;
    /**
     * Latches the first frame the caster is seen dead, so the shortened timer is set once and not
     * every frame.
     */
    boolean m_casterJustDied = false;
    float m_bubbleAlpha;
    
    /**
     * Pool damage area with radius m_circleRadius + 20 = 120; it shadows the inherited m_circle,
     * which Collide and SetCollisionCircleRadius reach through super.
     */
    CircleCollision m_circle;
    Particle[] m_poisonBubbles;
    /**
     * Per bubble: true only when its spawn point fell inside the radius, so RenderPoison skips
     * bubbles placed in the corners of the square spawn area.
     */
    boolean m_renderBubble[];
    float[] m_poisonBubbleScaleSpeed;
    Color m_groundCircleColour;
    BasicSprite m_poisonCircle;
    
    public ProjectileAcidPool(String filename, String particleEffect)
    {
        super(filename);
        
        m_sprite.setColor(1, 1, 0, 1);
        m_circle = new CircleCollision(0, 0, m_circleRadius + 20);
        
        m_poisonBubbles = new Particle[m_numBubbles];
        m_renderBubble = new boolean[m_numBubbles];
        m_poisonBubbleScaleSpeed = new float[m_numBubbles];
        for(int i=0; i<m_numBubbles; i++)
        {
            m_poisonBubbles[i] = new Particle(particleEffect);
            m_poisonBubbles[i].SetRotation(Globals.GetInstance().g_random.nextInt(360));
            m_renderBubble[i] = false;
        }
        
        // World 2 uses a more opaque circle, 0.6 instead of 0.4; both alpha fields change so that
        // Fire restores the same value.
        if(StatsGame.GetInstance().m_currentWorld == 2)
        {
            m_circleAlphaOriginal = 0.6f;
            m_circleAlphaCurrent = m_circleAlphaOriginal;
        }
        
        m_groundCircleColour = new Color(0.486f, 0.843f, 0.604f, m_circleAlphaOriginal);
        m_poisonCircle = new BasicSprite("gameGroundCircleGeneric", 0, 0);
        m_poisonCircle.m_sprite.setScale(2.0f);
        m_poisonCircle.m_sprite.setColor(m_groundCircleColour);
    }
    
    /**
     * Same setup as the other constructor, but the bubble count comes from the caller and must be
     * set before the arrays are sized from it.
     */
    public ProjectileAcidPool(String filename, String particleEffect, int numBubbles)
    {
        super(filename);
        
        m_sprite.setColor(1, 1, 0, 1);
        m_numBubbles = numBubbles;
        m_circle = new CircleCollision(0, 0, m_circleRadius + 20);
        
        m_poisonBubbles = new Particle[m_numBubbles];
        m_renderBubble = new boolean[m_numBubbles];
        m_poisonBubbleScaleSpeed = new float[m_numBubbles];
        
        for(int i=0; i<m_numBubbles; i++)
        {
            m_poisonBubbles[i] = new Particle(particleEffect);
            m_poisonBubbles[i].SetRotation(Globals.GetInstance().g_random.nextInt(360));
            m_renderBubble[i] = false;
        }

        if(StatsGame.GetInstance().m_currentWorld == 2)
        {
            m_circleAlphaOriginal = 0.6f;
            m_circleAlphaCurrent = m_circleAlphaOriginal;
        }
        
        m_groundCircleColour = new Color(0.486f, 0.843f, 0.604f, m_circleAlphaOriginal);
        m_poisonCircle = new BasicSprite("gameGroundCircleGeneric", 0, 0);
        m_poisonCircle.m_sprite.setScale(2.0f);
        m_poisonCircle.m_sprite.setColor(m_groundCircleColour);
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
                
                // Collide checks whether the target point lies inside the projectile's own circle,
                // which means the flight has arrived.
                if(Collide())
                {
                    Globals.GetInstance().PlaySoundAbility(SoundsGame.GetInstance().m_soundAbilitySplinteredArrowExplosion, 0.45f);

                    m_poisonApplicationTimer = 1.0f;
                    m_moving = false;
                    // The damage area and the ground sprite are centred on the target point, not
                    // on where the projectile sprite ended up.
                    m_circle.SetPosition(m_targetPosX, m_targetPosY);
                    m_poisonCircle.SetPosition(m_targetPosX, m_targetPosY);

                    for(i=0; i<m_numBubbles; i++)
                    {
                        // ActivateBubbleParticle reads the explode position, so it is set before
                        // each call; bubbles spawn on impact only when a caster exists.
                        m_explodePosX = m_targetPosX;
                        m_explodePosY = m_targetPosY;
                        if(m_caster != null)
                            ActivateBubbleParticle(true, i, m_caster.m_dead);
                    }
                }
            }
            else
            {
                // While the poison lasts, each finished bubble respawns so the pool keeps
                // bubbling, unless the caster is dead or missing; after the poison ends, bubbles
                // get a fast fade.
                for(i=0; i<m_numBubbles; i++)
                {
                    if(m_poisonTimer > 0)
                    {
                        if(m_poisonBubbles[i].m_active == false)
                        {
                            if(m_caster != null && m_caster.m_dead == false)
                                ActivateBubbleParticle(false, i, false);
                        }
                    }
                    else
                    {
                        m_poisonBubbles[i].m_valueFadeSpeed = 6.0f;
                    }

                    m_poisonBubbles[i].Logic(deltaT);
                    // Grows each bubble every frame; a speed of 0.3 at deltaT 0.016 adds about
                    // 0.0048 to its scale.
                    m_poisonBubbles[i].m_sprite.setScale(m_poisonBubbles[i].m_sprite.getScaleX() + m_poisonBubbleScaleSpeed[i] * deltaT);
                }

                //-----------------------------------------------------------------
                // Apply poison damage

                if(m_poisonApplicationTimer <= 0)
                {
                    // Ticks continue until the timer passes -1, about one second into the fade.
                    if(m_poisonTimer > -1)
                    {
                        avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
                        // Checks four avatar slots; each living avatar that overlaps takes the
                        // multiplied damage, credited to the caster's threat index.
                        for(i=0; i<4; i++)
                        {
                            if(avatars[i] != null && avatars[i].m_dead == false)
                                if(m_circle.IsCollideWithCircle(avatars[i].m_circle) == true)
                                {
                                    avatars[i].TakeHit((int)((float)m_damage * m_poisonDamageMultiplier), m_caster, m_caster.m_threatIndex, false);
                                    m_hurtAvatar = true;
                                    if(m_hitFlash)
                                        avatars[i].StartHitFlash();
                                }
                        }
                        // The cooldown restarts whether or not anything was hit.
                        m_poisonApplicationTimer = m_poisonApplicationCooldown;
                    }
                }
                else
                {
                    m_poisonApplicationTimer -= deltaT;
                }

                //-----------------------------------------------------------------
                // When the poison is finished
                
                m_poisonTimer -= deltaT;
                // The circle fades at 1/3 alpha per second, or 1/1.5 if the caster is dead; from
                // 0.4 that takes 1.2 s or 0.6 s.
                if(m_poisonTimer <= 0)
                {
                    if (m_caster != null)
                    {
                        if (m_caster.m_dead == true)
                            m_circleAlphaCurrent -= deltaT / 1.5f;
                        else
                            m_circleAlphaCurrent -= deltaT / 3.0f;
                    }
                    else
                        m_circleAlphaCurrent -= deltaT / 3.0f;

                    // Clamped so the exact comparison with 0 below can succeed.
                    if (m_circleAlphaCurrent < 0)
                        m_circleAlphaCurrent = 0;
                    m_poisonCircle.m_sprite.setColor(m_groundCircleColour.r, m_groundCircleColour.g, m_groundCircleColour.b, m_circleAlphaCurrent);

                    boolean activeParticle = false;
                    for(i=0; i<m_numBubbles; i++)
                    {
                        if(m_poisonBubbles[i].m_active == true)
                            activeParticle = true;
                    }

                    // Deactivates only when the circle is transparent and no bubble is still
                    // active, so no particle is cut off mid-fade.
                    if(activeParticle == false && m_circleAlphaCurrent == 0)
                        m_active = false;
                }

                //-----------------------------------------------------------------
                // When the caster dies, speed up the pool disappearing
                
                if(m_caster != null && m_caster.m_dead == true && m_casterJustDied == false)
                {
                    // Cuts the remaining poison to 0.75 s once and makes the live bubbles fade
                    // fast.
                    m_casterJustDied = true;
                    m_poisonTimer = 0.75f;

                    for(i=0; i<m_numBubbles; i++)
                    {
                        if(m_poisonBubbles[i].m_active == true)
                        {
                            m_poisonBubbles[i].m_valueFadeSpeed = 6.0f;
                        }
                    }
                }
            }
        }
    }

    void SetParticleMaxAlpha(float alpha)
    {
        for(int i=0; i<m_numBubbles; i++)
            m_poisonBubbles[i].m_maxAlpha = alpha;
    }
    
    /**
     * Resizes the inherited flight circle, not the pool circle; a larger radius makes Collide
     * report arrival from farther away.
     */
    void SetCollisionCircleRadius(float radius)
    {
        super.m_circle.radius = radius;
    }
    
    boolean Collide()
    {
        return super.m_circle.IsPointInside(m_targetPosX, m_targetPosY);
    }
    
    public void Render()
    {
        if(m_moving)
            super.Render();
    }
    
    public void RenderPoison()
    {
        // The pool is hidden once the battle is completed, even while it is still active.
        if(m_moving == false && m_active && Globals.GetInstance().g_enemyManager.m_battleCompleted == false)
        {
            m_poisonCircle.Render();

            for(int i=0; i<m_numBubbles; i++)
            {
                if(m_renderBubble[i])
                    m_poisonBubbles[i].Render();
            }
        }
    }

    /**
     * Respawns one bubble at a random point around the explode position and gives it new scale,
     * growth and life values.
     */
    void ActivateBubbleParticle(boolean firstTime, int index, boolean casterDead)
    {
        if(casterDead)
            m_poisonBubbles[index].m_valueFadeSpeed = 6.0f;
        else
            m_poisonBubbles[index].m_valueFadeSpeed = 2.0f;

        // Each axis offset is a whole number from -99 to 99, so points fill a square; a point at
        // (80, -70) lies about 106 away, so it is activated but not drawn.
        float randomX = Globals.GetInstance().g_random.nextInt(m_circleRadius);
        if(Globals.GetInstance().g_random.nextBoolean() == true)
            randomX *= -1;
        randomX += m_explodePosX;

        float randomY = Globals.GetInstance().g_random.nextInt(m_circleRadius);
        if(Globals.GetInstance().g_random.nextBoolean() == true)
            randomY *= -1;
        randomY += m_explodePosY;

        if(Z_Helper.GetInstance().DistanceTo(m_explodePosX, m_explodePosY, randomX, randomY) < m_circleRadius)
            m_renderBubble[index] = true;
        else
            m_renderBubble[index] = false;

        m_poisonBubbles[index].Activate(randomX, randomY);
        // First-time bubbles mix two sizes; respawned ones always start at 0.4.
        if(firstTime)
        {
            if(Globals.GetInstance().g_random.nextBoolean())
                m_poisonBubbles[index].m_sprite.setScale(0.4f);
            else
                m_poisonBubbles[index].m_sprite.setScale(0.235f);
        }
        else
        {
            m_poisonBubbles[index].m_sprite.setScale(0.4f);
        }
        // Growth falls in [0.18, 0.513) scale per second and life in [0.6, 1.6) s.
        m_poisonBubbleScaleSpeed[index] = Globals.GetInstance().g_random.nextFloat()/3.0f + 0.18f;
        m_poisonBubbles[index].m_valueLifeTimer = Globals.GetInstance().g_random.nextFloat() + 0.6f;
        m_poisonBubbles[index].m_valueFadeSpeed = Globals.GetInstance().g_random.nextFloat() + 1.0f;
    }
    
    /**
     * Resets the pool state before the shared projectile setup, so a reused projectile starts with
     * hidden bubbles, a full poison timer and an opaque circle.
     */
    void Fire(float xPos, float yPos, int damage, GameEntityBase caster, float targetX, float targetY)
    {
        for(int i=0; i<m_numBubbles; i++)
            m_renderBubble[i] = false;
        
        m_poisonTimer = m_poisonDuration;
        m_circleAlphaCurrent = m_circleAlphaOriginal;
        m_poisonCircle.m_sprite.setColor(m_groundCircleColour);

        super.Fire(xPos, yPos, damage, caster, targetX, targetY);
        m_moving = true;
    }
}

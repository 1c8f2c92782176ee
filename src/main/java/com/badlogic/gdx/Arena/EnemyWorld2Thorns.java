/*
 * A melee enemy that plays a slash animation on top of the base attack whenever the base reports
 * it is ready. Logic advances the slash, refreshes the closest combat point at most every 0.2
 * seconds, runs the base logic, then keeps an invisible sprite on the enemy and turns it at 100
 * degrees per second. Stats come from the levelled tables scaled by one factor, and that factor
 * drops at higher levels.
 */
package com.badlogic.gdx.Arena;

public class EnemyWorld2Thorns extends EnemyBase 
{
	float m_shieldObjectDamageMultiplier;
	BasicSprite m_invisibleSprite;
	BasicSprite m_slashAttack;

   
	public EnemyWorld2Thorns()
	{
		super("gameEnemyWorld2Thorns");
		
		m_shieldObjectDamageMultiplier = 0.5f;
		
		m_invisibleSprite = new BasicSprite("gameInvisibleSprite", 0, 0);
		
		m_healthBarBackgroundOffset = 48.0f;
		
		m_weapon = new WeaponIcon(this, "gameEnemyWorld2ThornsWeapon", 0, 0);
		m_weapon.m_stabOffsetMax = 50.0f;
		m_weapon.m_stabSpeed = 275.0f;
		m_weapon.m_weaponSoundType = 1;
		m_weapon.m_arm1 = new BasicSprite("gameEnemyWorld2ThornsArm", 0, 0);
		m_weapon.m_arm1.SetAttachment(m_weapon, 36.0f, 170.0f);
		m_selectionCircle.m_maxSize = 1.825f * Globals.GetInstance().g_graphicsScaleDown;
		m_targetSprite.m_sprite.setScale(1.55f * Globals.GetInstance().g_graphicsScaleDown);
		m_calculateTargetCombatPointCoolDown = 0.2f;
	    
		m_slashAttack = new BasicSprite(4, "gameSlashAttack", 200, 500, 0, 0, 31, 19);
	    m_slashAttack.m_sprite.setScale(2.0f);
	    m_slashAttack.m_animSpeed = 0.135f;
	    m_slashAttack.SetAttachment(m_weapon, 68.0f, 110.0f);
	    m_slashAttack.m_rotateWithParent = true;
	    
	    m_affectedByAbilitySprite.m_effect.m_sprite.setScale(1.1f);
	    
	    m_weaponOffsetRotation = 50.0f;
	    m_weaponOffsetScalar = 51.0f;
	    
	    SetEntityHiResScale();
	}
	

	@Override
	void SetCriticalStats(int absoluteLevel)
	{
		
		m_enemyType = 0;
		m_entityIndex = 114;
		
		m_combatPointScalar = 1.1f;
		
		m_tacticsSprite.m_sprite.setScale(1.2f);
		
		// Scales the existing radius, so each call shrinks it by a further 15%.
		m_circleForTouch.radius *= 0.85f;
		
		m_autoCooldown = 1.2f;

		m_speedOriginal = 47.0f;
		m_speedCurrent = m_speedOriginal;
		  
		float damageMultiplier = 1.775f;
		float healthMultiplier = 1.775f;
		
		// Above level 40 the factor drops: a levelled health of 200 gives 355 up to level 40 and
		// 330 after it.
		if (absoluteLevel > 40)
		{
			damageMultiplier = 1.65f;
			healthMultiplier = 1.65f;
		}
		
		m_damageBaseMin = GlobalGameNumbers.GetInstance().GetEnemyLevelledMinDamage(absoluteLevel);
	    m_damageBaseMin = (int) ((float) m_damageBaseMin * damageMultiplier);
	    m_damageBaseMax = GlobalGameNumbers.GetInstance().GetEnemyLevelledMaxDamage(absoluteLevel);
	    m_damageBaseMax = (int) ((float) m_damageBaseMax * damageMultiplier);
	    
		m_maxHealth = GlobalGameNumbers.GetInstance().GetEnemyLevelledHealth(absoluteLevel);
		m_maxHealth = (int) ((float) m_maxHealth * healthMultiplier);
		m_currentHealth = m_maxHealth;
		
	}
	
	
	@Override
	void TakeHit(int damage, GameEntityBase attacker, int threatIndex, boolean triggersEffects)
    {
		
		super.TakeHit(damage, attacker, threatIndex, triggersEffects);
		
    }
    	
	
    public void Render()
    {
    	
    	super.Render();
    	
	}
    
    
    @Override
    public void RenderAttack()
    {
		
	    if (m_slashAttack.IsPlayingAnimation())
		{
		}
		
    }
    
    
	public void Attack()
	{
		
		// The slash animation starts only when a base attack is actually made.
		if (super.IsReadyToAttack())
		{
		   m_slashAttack.SetPlayingAnimation(true);
		   super.Attack();
		}
		
	}
	
	
	public void Logic(float deltaT)
	{
		// Slash attack
		if (m_slashAttack.IsPlayingAnimation())
		{
		
			m_slashAttack.PlayAnimation(deltaT);
				
			// The slash stops once the current frame is one past the frame count.
			if ((m_slashAttack.GetCurrentFrame() - 1) == m_slashAttack.GetNumFrames())
			{
				m_slashAttack.SetPlayingAnimation(false);
			}
				
		}
		
		// Update combat points
		m_calculateTargetCombatPointTimer -= deltaT;
		// Closest combat point is recomputed at most every 0.2 seconds, not every frame.
		if (m_calculateTargetCombatPointTimer <= 0.0f)
		{
			CalculateClosestCombatPoint();
			m_calculateTargetCombatPointTimer = m_calculateTargetCombatPointCoolDown;
		}
		
		super.Logic(deltaT);
		
		// The sprite turns at 100 degrees per second and is moved onto the enemy after the base
		// logic, so it follows this frame's position.
		float rotateAmount = deltaT * 100.0f;
		m_invisibleSprite.SetPosition(GetX(), GetY());
    	m_invisibleSprite.m_sprite.rotate(rotateAmount);
		
	}
	
}

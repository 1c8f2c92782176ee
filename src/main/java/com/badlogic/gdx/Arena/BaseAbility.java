/*
 * Holds the common state and per-frame behaviour of an avatar ability. Its parts are a cooldown
 * timer drawn as a shrinking overlay, an effect ring that follows the caster, a scrolling
 * ability-name label, and a pulsing icon for a buffered skill in tactics mode. Logic advances the
 * timers, and Render and RenderAbilityText draw from them. ActivateParent restarts the label. The
 * misc render hooks are empty here, and Activate returns false.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class BaseAbility 
{
	BasicSprite m_cooldownOverlay;
	boolean m_cooldownDone;

	float m_coolDown = 8f;
	/**
	 * Copies m_coolDown's value at construction, so the ability starts ready; changing m_coolDown
	 * later does not move the timer.
	 */
	float m_coolDownTimer = m_coolDown; //starts off cooldown
	
	BitmapFont m_fontMessageOutput;
	
	boolean m_meleeRangeRequired = false; //melee range not required by default

	AvatarBase m_caster;
	GameEntityBase m_target;
	
	int m_abilityIndex;
	String m_abilityName = "(empty)";
	
	Ability_EffectRing m_effect;
	
	BitmapFont m_abilityText;
	
	float m_textRenderDuration = 0.75f;
	/**
	 * The label holds at full alpha for m_textRenderDuration, then fades at m_textFadeSpeed per
	 * second while rising m_textSpeed px/s: 0.75 s plus 0.5 s of fade, rising about 37.5 px from
	 * 45 to 82.5.
	 */
	float m_textRenderTimer = m_textRenderDuration;
	
	float m_textStartingY = 45f;
	float m_textCurrentY = m_textStartingY;
	
	float m_textAlpha = 1f;
	
	float m_textFadeSpeed = 2f;
	float m_textSpeed = 30f;
	
	boolean m_renderAbilityText = false;
	boolean m_buffered = false;
	boolean m_scalingUp = true;
	
	/**
	 * When false, Logic stops advancing the cooldown timer.
	 */
	boolean m_logicCooldown = true;
	
	public BaseAbility(int index, AvatarBase caster)
	{
		m_abilityIndex = index;
		
		m_cooldownOverlay = new BasicSprite("gameCooldownOverlay", 0, 0);
		// Origin at the bottom centre, so the Y scale set in Logic shrinks the overlay toward its
		// bottom edge.
		m_cooldownOverlay.m_sprite.setOrigin(m_cooldownOverlay.m_sprite.getWidth() / 2f, 0);
		
		// AssetManager.get needs the font to be loaded already; both font fields receive the same
		// asset.
		m_fontMessageOutput = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim.fnt", BitmapFont.class);		

		m_caster = caster;
		
		m_target = null;
		
		m_effect = new Ability_EffectRing("gameAbilityEffects", 0, 0, 0, 0, 122, 122);
		
		m_abilityText = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim.fnt", BitmapFont.class);
	}
	
	void RenderAbilityMisc()
	{
		
	}
	
	void RenderAbilityMiscTop()
	{
		
	}
	
	void RenderAbilityMiscBottom()
	{
		
	}
	
	void SetPosition(float x, float y)
	{
		// Placed 2 px above the given y.
		m_cooldownOverlay.SetPosition(x, 2f + y);
	}
	
	public void Logic(float deltaT, boolean cooldownDone)
	{
		m_cooldownDone = cooldownDone;
		
		if(m_coolDownTimer < m_coolDown && m_logicCooldown == true)
		{
			m_coolDownTimer += deltaT;
			// Fraction of the cooldown left: with m_coolDown 8 and the timer at 2, the overlay's Y
			// scale is 0.75.
			float percent = 1f - (m_coolDownTimer / m_coolDown);
			m_cooldownOverlay.m_sprite.setScale(1f, percent);
		}
		
		if(m_effect != null)
			m_effect.Logic(deltaT, m_caster.GetX(), m_caster.GetY());
		
		if(m_renderAbilityText == true)
		{
			if(m_textRenderTimer > 0)
				m_textRenderTimer -= deltaT;
			else
			{
				// Alpha is clamped to 0, and the label is switched off once alpha drops below
				// zero.
				m_textAlpha -= (m_textFadeSpeed * deltaT);
				
				if(m_textAlpha < 0f)
				{
					m_textAlpha = 0f;					
					m_renderAbilityText = false;					
				}
			}
			
			m_textCurrentY += (m_textSpeed * deltaT);
		}
	}
	
	public void Render()
	{		
		if(m_coolDownTimer < m_coolDown)
			m_cooldownOverlay.Render();
		
		if(Globals.GetInstance().g_tactics == true)
		{
			if(m_buffered == true)
			{
				// The caster's buffered-skill icon is shared, so its X tells whether it already
				// sits on this ability; if not, it moves 29.5 px above this overlay and grows from
				// scale 0.
				if(m_caster.m_bufferedSkillIcon.GetX() != m_cooldownOverlay.GetX())
				{
					m_caster.m_bufferedSkillIcon.SetPosition(m_cooldownOverlay.GetX(), m_cooldownOverlay.GetY() + 29.5f);
					m_caster.m_bufferedSkillIcon.m_sprite.setScale(0f);
					m_scalingUp = true;
				}
				else
				{
					float scale = m_caster.m_bufferedSkillIcon.m_sprite.getScaleX();
					
					if(m_scalingUp == true)
					{
						// Grows at 4 per second of capped delta up to 1.3 times
						// g_graphicsScaleDown, then shrinks to g_graphicsScaleDown and stays; with
						// a scale-down of 1, the rise takes 0.325 s and the drop 0.075 s.
						scale += (Globals.GetInstance().g_cappedDelta * 4f);
						
						if(scale > (Globals.GetInstance().g_graphicsScaleDown * 1.3f))
						{
							scale = (1.3f * Globals.GetInstance().g_graphicsScaleDown);
							m_scalingUp = false;
						}
					}
					else
					{
						scale -= (Globals.GetInstance().g_cappedDelta * 4f);
						
						if(scale < Globals.GetInstance().g_graphicsScaleDown)
							scale = Globals.GetInstance().g_graphicsScaleDown;
					}

					m_caster.m_bufferedSkillIcon.m_sprite.setScale(scale);
				}
				
				m_caster.m_bufferedSkillIcon.Render();
			}
			else
			{
				// Only the ability the icon currently sits on hides it, so unbuffered abilities
				// elsewhere leave it alone.
				if(m_caster.m_bufferedSkillIcon.GetX() == m_cooldownOverlay.GetX())
				{
					m_caster.m_bufferedSkillIcon.m_sprite.setScale(0f);
					m_scalingUp = true;
				}
			}
		}
	}
	
	public void RenderAbilityText()
	{
		if(Globals.GetInstance().g_optionScrollingAbilityName == true && m_renderAbilityText == true)
		{
			m_abilityText.setColor(1f, 1f, 1f, m_textAlpha);
			// Drawn in a 300 px wide wrapped box starting 150 px left of the caster, at the
			// label's current height above the caster.
			m_abilityText.draw(Z_StaticsManager.m_renderer, m_abilityName, m_caster.GetX() - 150f, m_caster.GetY() + m_textCurrentY, 300f, 3, true);	
		}
	}
	
	public void RenderEffectRing() 
	{
		if(m_effect != null && m_caster != null)
			m_effect.Render();
	}
	
	public boolean Activate()
	{
		return false;
	}
	
	public void ActivateParent()
	{
		// Restarts the label at full alpha, starting height and a full hold timer.
		m_textRenderTimer = m_textRenderDuration;
		m_textCurrentY = m_textStartingY;
		m_textAlpha = 1f;
		
		m_renderAbilityText = true;
	}
	
	void ActivateGlobalCooldown()
	{
		Globals.GetInstance().ActivateGlobalCooldown();
		// Resets the caster's own global cooldown timer alongside the shared one.
		m_caster.m_globalCooldownTimer = 0f;
	}
}

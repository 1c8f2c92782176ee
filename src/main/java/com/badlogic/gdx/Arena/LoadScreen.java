/*
 * Fades a full-screen overlay sprite in or out. Logic moves alpha each frame, and Render applies
 * it. Completion is flagged in m_fadingDone.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;

public class LoadScreen {

	BasicSprite m_blackOverlay;
	float m_alpha = 0.0f;
	float m_fadeSpeed = 3.0f;
	boolean m_fadingOut = false;
	boolean m_fadingIn = false;
	boolean m_fadingDone = false;
	float m_maxFadeOut = 1.0f; // Full blackout at max rather than semi transparent
	
	public LoadScreen(String filename)
	{
		int dispW = Gdx.graphics.getWidth();
		int dispH = Gdx.graphics.getHeight();
		m_blackOverlay = new BasicSprite(filename, dispW / 2, dispH / 2, 61, 107);
		// Scaled to eight times the full-screen scale so the overlay covers the display.
		m_blackOverlay.m_sprite.setScale(Globals.GetInstance().g_fullScreenScaleX * 8.0f, Globals.GetInstance().g_fullScreenScaleY * 8.0f);
	}
	
	void Logic(float deltaT)
	{
		if (m_fadingOut)
		{
			// At speed 3, going from 0 to full takes about a third of a second of deltaT.
			m_alpha += m_fadeSpeed * deltaT;
			if (m_alpha > m_maxFadeOut)
			{
				m_alpha = m_maxFadeOut;
				m_fadingDone = true;
			}
		}
		else if (m_fadingIn)
		{
			m_alpha -= m_fadeSpeed * deltaT;
			if (m_alpha < 0.0f)
			{
				m_alpha = 0.0f;
				m_fadingDone = true;
			}
		}
	}
	
	void SetAlpha(float alpha)
	{
		m_alpha = alpha;
	}
	
	void Render()
	{
		m_blackOverlay.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_alpha);
		m_blackOverlay.Render();
	}

	void StartFadeOut()
	{
		// A repeated call during an active fade-out does not restart it from zero.
		if (!m_fadingOut)
		{
			m_alpha = 0.0f;
			m_fadingDone = false;
			m_fadingIn = false;
			m_fadingOut = true;
		}
	}
	
	void StartFadeIn()
	{
		if (!m_fadingIn)
		{
			m_alpha = m_maxFadeOut;
			m_fadingDone = false;
			m_fadingOut = false;
			m_fadingIn = true;
		}
	}
}

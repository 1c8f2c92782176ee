/*
 * Builds and holds the party of up to four avatars for a battle, and passes per-frame logic and
 * every render layer on to each occupied slot. The constructor reads which of the four slots
 * StatsGame has filled and creates an avatar for each filled slot from its type index. It then
 * gives each avatar a start position and a walk-to target (m_goX, m_goY) around the screen centre.
 * Empty slots stay null, and every loop skips them. A slot's index also serves as that avatar's
 * threat index.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class AvatarManager
{
	/**
	 * Half the screen size at construction time; all layout positions are offsets from this centre
	 * point.
	 */
	int m_screenWidthHalf, m_screenHeightHalf;
	/**
	 * Fixed at 4 slots; both arrays and every loop use this count, and the constructor reads slots
	 * 0 to 3 of StatsGame's m_currentAvatar.
	 */
	int m_numAvatars;
	
	AvatarBase[] m_avatars;
	/**
	 * Scratch array refilled by GetAliveAvatars; living avatars are packed at the front and the
	 * rest is null.
	 */
	AvatarBase[] m_avatarsAlive;
	
	boolean m_teamDead;
	
	/**
	 * m_numActiveAvatars counts filled slots at construction; m_numAliveAvatars is only updated by
	 * GetAliveAvatars.
	 */
	int m_numActiveAvatars, m_numAliveAvatars;
	
	LineFancy m_lineTargetEnemy;
	
	public AvatarManager()
	{
		m_screenWidthHalf = Gdx.graphics.getWidth() / 2;
		m_screenHeightHalf = Gdx.graphics.getHeight() / 2;		
		
		m_numAvatars = 4;
		
		m_teamDead = false;
		m_numActiveAvatars = 0;
		m_numAliveAvatars = 0;		
		
		// Slot indices of the active avatars in order; with four active, lastActiveSlot ends up
		// holding the fourth, but the four-avatar layout never reads it.
		int firstActiveSlot = -1;
		int secondActiveSlot = -1;
		int lastActiveSlot = -1;
		
		// This first pass only counts filled slots and records their indices, so the layout below
		// knows how many avatars there are before placing them.
		for(int i = 0; i < 4; ++i)
		{
			if(StatsGame.GetInstance().m_currentAvatar[i] != null)
			{
				if(m_numActiveAvatars == 0)
					firstActiveSlot = i;
				else if(m_numActiveAvatars == 1)
					secondActiveSlot = i;
				else
					lastActiveSlot = i;
				
				m_numActiveAvatars++;
			}
		}
		
		m_avatars = new AvatarBase[m_numAvatars];
		m_avatarsAlive = new AvatarBase[m_numAvatars];
		
		for(int i = 0; i < m_numAvatars; ++i)
		{
			if(StatsGame.GetInstance().m_currentAvatar[i] != null)
			{
				// StatsGame's m_index picks the avatar class; SetStats and SetCooldownReductions
				// run right after creation, so CreateAvatar must have filled this slot.
				CreateAvatar(i, StatsGame.GetInstance().m_currentAvatar[i].m_index);
				m_avatars[i].SetStats();
				m_avatars[i].SetCooldownReductions();
				
				m_avatars[i].m_threatIndex = i;
			}
			else
				m_avatars[i] = null;
			
			m_avatarsAlive[i] = null;
		}
		
		// Default layout: each avatar starts 10 px left of its target and 360 px lower in Y (slot
		// 0 starts at centre+50-390 = centre-340 and targets centre+20).
		float initialOffset = 390f;
		float goToOffSet = 0f;
		
		int xStartOffset = 10;
		
		// On the level that unlocks tactics, when it is also the highest level reached, start and
		// target coincide: for slot 0, start Y is centre+50-10 and target Y is centre+20+20, both
		// centre+40, and the x offset is 0.
		if(StatsGame.GetInstance().GetMaxLevelAbsolute() == Globals.GetInstance().g_levelUnlockTactics && StatsGame.GetInstance().GetCurrentLevelAbsolute() == Globals.GetInstance().g_levelUnlockTactics)
		{
			xStartOffset = 0;
			initialOffset = 10f;
			goToOffSet = 20f;
		}
		
		int swayRange;
		
		// Four-slot layout by slot index: slots 0 and 1 sit 100 px left and right of centre, slot
		// 2 at centre with target Y +80, and slot 3 at centre with target Y -40. The branches
		// further down replace these positions when there are fewer avatars.
		if(m_avatars[0] != null)
		{
			m_avatars[0].SetPosition(m_screenWidthHalf - 100 - xStartOffset, m_screenHeightHalf + 50 - initialOffset);
			
			m_avatars[0].m_goX = m_screenWidthHalf - 100;
			m_avatars[0].m_goY = m_screenHeightHalf + 20 + goToOffSet;
			
			// Randomises the sway within [-max, max): with m_swayRotationMax 5, swayRange is 10
			// and nextInt gives 0..9, so the total moves by -5 to +4.
			swayRange = (int) (m_avatars[0].m_swayRotationMax * 2f);
			m_avatars[0].m_swayRotationTotal -= m_avatars[0].m_swayRotationMax;
			m_avatars[0].m_swayRotationTotal += (float) (Globals.GetInstance().g_random.nextInt(swayRange));
		}
		
		if(m_avatars[1] != null)
		{
			m_avatars[1].SetPosition(m_screenWidthHalf + 100 - xStartOffset, m_screenHeightHalf + 50 - initialOffset);
			
			m_avatars[1].m_goX = m_screenWidthHalf + 100;
			m_avatars[1].m_goY = m_screenHeightHalf + 20 + goToOffSet;
			
			swayRange = (int) (m_avatars[1].m_swayRotationMax * 2f);
			m_avatars[1].m_swayRotationTotal -= m_avatars[1].m_swayRotationMax;
			m_avatars[1].m_swayRotationTotal += (float) (Globals.GetInstance().g_random.nextInt(swayRange));			
		}
		
		if(m_avatars[2] != null)
		{
			m_avatars[2].SetPosition(m_screenWidthHalf - xStartOffset, m_screenHeightHalf + 110 - initialOffset);
			
			m_avatars[2].m_goX = m_screenWidthHalf;
			m_avatars[2].m_goY = m_screenHeightHalf + 80 + goToOffSet;
			
			swayRange = (int) (m_avatars[2].m_swayRotationMax * 2f);
			m_avatars[2].m_swayRotationTotal -= m_avatars[2].m_swayRotationMax;
			m_avatars[2].m_swayRotationTotal += (float) (Globals.GetInstance().g_random.nextInt(swayRange));				
		}
		
		if(m_avatars[3] != null)
		{
			m_avatars[3].SetPosition(m_screenWidthHalf - xStartOffset, m_screenHeightHalf - 10 - initialOffset);
			
			m_avatars[3].m_goX = m_screenWidthHalf;
			m_avatars[3].m_goY = m_screenHeightHalf - 40 + goToOffSet;
			
			swayRange = (int) (m_avatars[3].m_swayRotationMax * 2f);
			m_avatars[3].m_swayRotationTotal -= m_avatars[3].m_swayRotationMax;
			m_avatars[3].m_swayRotationTotal += (float) (Globals.GetInstance().g_random.nextInt(swayRange));
		}
		
		//Special layouts for a single active avatar or the very first level
		if(m_numActiveAvatars == 1 || StatsGame.GetInstance().GetMaxLevelAbsolute() == 1)
		{		
			// This branch also uses secondActiveSlot, so the first level needs at least two active
			// avatars; otherwise secondActiveSlot is -1 and indexing throws. The second avatar
			// starts and stays 400 px below centre, lowered further by the full-screen extra pixels.
			if(StatsGame.GetInstance().GetMaxLevelAbsolute() == 1)
			{
				// The first active avatar's start and target here differ only by goToOffSet, so
				// without the tactics offset it stays in place 25 px above centre.
				m_avatars[firstActiveSlot].SetPosition(m_screenWidthHalf, m_screenHeightHalf + 25);
				m_avatars[firstActiveSlot].m_goX = m_screenWidthHalf;
				m_avatars[firstActiveSlot].m_goY = m_screenHeightHalf + 25 + goToOffSet;
				
				m_avatars[secondActiveSlot].SetPosition(m_screenWidthHalf - xStartOffset, m_screenHeightHalf - 400 - (int) Globals.GetInstance().g_fullScreenExtraPixelsY);
				
				m_avatars[secondActiveSlot].m_goX = m_screenWidthHalf;
				m_avatars[secondActiveSlot].m_goY = m_screenHeightHalf - 400 + goToOffSet - (int) Globals.GetInstance().g_fullScreenExtraPixelsY;
			}
			else
			{
				// A lone avatar takes the centre column at the same start and target heights as
				// the front row.
				m_avatars[firstActiveSlot].SetPosition(m_screenWidthHalf - xStartOffset, m_screenHeightHalf + 50 - initialOffset);
				m_avatars[firstActiveSlot].m_goX = m_screenWidthHalf;
				m_avatars[firstActiveSlot].m_goY = m_screenHeightHalf + 20 + goToOffSet;
			}	
		}
		else if(m_numActiveAvatars == 2 || m_numActiveAvatars == 3)
		{
			// With two avatars, each is pulled 30 px toward centre, ending at centre-70 and
			// centre+70.
			int xCloseGap = 30;
			
			if(m_numActiveAvatars == 3)
			{
				// With three, the third active avatar takes slot 2's centre position, overriding
				// wherever its own slot placed it, and the front pair keeps the full 100 px
				// spread.
				m_avatars[lastActiveSlot].SetPosition(m_screenWidthHalf - xStartOffset, m_screenHeightHalf + 110 - initialOffset);
				m_avatars[lastActiveSlot].m_goX = m_screenWidthHalf;
				m_avatars[lastActiveSlot].m_goY = m_screenHeightHalf + 80 + goToOffSet;	
				
				xCloseGap = 0;
			}
			
			m_avatars[firstActiveSlot].SetPosition(m_screenWidthHalf - 100 - xStartOffset + xCloseGap, m_screenHeightHalf + 50 - initialOffset);
			m_avatars[firstActiveSlot].m_goX = m_screenWidthHalf - 100 + xCloseGap;
			m_avatars[firstActiveSlot].m_goY = m_screenHeightHalf + 20 + goToOffSet;	
			
			m_avatars[secondActiveSlot].SetPosition(m_screenWidthHalf + 100 - xStartOffset - xCloseGap, m_screenHeightHalf + 50 - initialOffset);
			m_avatars[secondActiveSlot].m_goX = m_screenWidthHalf + 100 - xCloseGap;
			m_avatars[secondActiveSlot].m_goY = m_screenHeightHalf + 20 + goToOffSet;	
		}
		
		m_lineTargetEnemy = new LineFancy("gameFancyLineHeal", 1f, 0f, 1f);
	}
	
	boolean IsTeamDead()
	{		
		// Assumes the team is dead, then any non-null avatar with m_dead false clears the flag;
		// with every slot empty the team counts as dead.
		m_teamDead = true;
		
		for(int i = 0; i < m_numAvatars; ++i)
		{
			if(m_avatars[i] != null && m_avatars[i].m_dead == false)
				m_teamDead = false;
		}
		
		return m_teamDead;
	}
	
	AvatarBase GetAvatar(int index)
	{
		// An empty slot returns null.
		return m_avatars[index];
	}
	
	void CreateAvatar(int thisIndex, int avatarIndex)
	{
		// Only values 0 to 6 create an avatar; any other value assigns nothing to the slot.
		switch(avatarIndex)
		{
			case 0:
				m_avatars[thisIndex] = new Avatar0(thisIndex, "gameAvatarWarriorBody");
				break;
				
			case 1:
				m_avatars[thisIndex] = new Avatar1(thisIndex, "gameAvatarClericBody");
				break;
				
			case 2:
				m_avatars[thisIndex] = new Avatar2(thisIndex, "gameAvatarArcherBody");
				break;
				
			case 3:
				m_avatars[thisIndex] = new Avatar3(thisIndex, "gameAvatarRogueBody");
				break;
			
			case 4:
				m_avatars[thisIndex] = new Avatar4(thisIndex, "gameAvatarMageBody");
				break;
			
			case 5:
				m_avatars[thisIndex] = new Avatar5(thisIndex, "gameAvatarHunterBody");
				break;
				
			case 6:
				m_avatars[thisIndex] = new Avatar6(thisIndex, "gameAvatarLycanBody");
				break;
		}
	}
	
	void Logic(float deltaT)
	{		
		// Runs each avatar's own logic before its hit-particle logic, in slot order 0 to 3.
		for(int i = 0; i < m_numAvatars; ++i)
		{
			if(m_avatars[i] != null)
			{
				m_avatars[i].Logic(deltaT);
				m_avatars[i].ParticleGetHitLogic(deltaT);
			}
		}
	}
	
	AvatarBase[] GetAvatars()
	{
		// Returns the backing array itself, null slots included, so callers see later changes to
		// it.
		return m_avatars;
	}
	
	AvatarBase[] GetAliveAvatars()
	{
		// Cleared first so that entries from an earlier call with more living avatars do not
		// linger past the new count.
		for(int i = 0; i < m_numAvatars; ++i)
			m_avatarsAlive[i] = null;		
				
		int counter = 0;
			
		for(int i = 0; i < m_numAvatars; ++i)
		{
			// Alive here means m_currentHealth > 0, whereas IsTeamDead tests m_dead.
			if(m_avatars[i] != null && m_avatars[i].m_currentHealth > 0)
			{
				m_avatarsAlive[counter] = m_avatars[i];
				counter++;
			}
		}
		
		m_numAliveAvatars = counter;
		
		// The same array is returned on every call and overwritten by the next one; read it up to
		// m_numAliveAvatars or until the first null.
		return m_avatarsAlive;	
	}
	
	int GetNumAvatars()
	{
		return m_numAvatars;
	}
	
	void RenderFancyLines()
	{
		for(int i = 0; i < m_numAvatars; ++i)
		{
			if(m_avatars[i] != null)
				m_avatars[i].RenderFancyLine();
		}
	}
	
	void RenderTacticsLines()
	{
		for(int i = 0; i < m_numAvatars; ++i)
		{
			if(m_avatars[i] != null)
				m_avatars[i].RenderTacticsLine();
		}
	}
	
	void Render()
	{
		// Separate passes set the draw order: every avatar's effect ring and misc ability art go
		// under all bodies, and the top layer goes over all of them, which a single combined loop
		// could not give.
		for(int i = 0; i < m_numAvatars; ++i)
		{
			if(m_avatars[i] != null)
			{
				m_avatars[i].RenderEffectRing();
				m_avatars[i].RenderAbilitiesMisc();
			}
		}
		
		for(int i = 0; i < m_numAvatars; ++i)
		{
			if(m_avatars[i] != null)
				m_avatars[i].Render();
		}
		
		for(int i = 0; i < m_numAvatars; ++i)
		{
			if(m_avatars[i] != null)
				m_avatars[i].RenderAbilitiesMiscTop();
		}
	}
	
	void RenderAbilitiesMiscBottom()
	{
		for(int i = 0; i < m_numAvatars; ++i)
		{
			if(m_avatars[i] != null)
				m_avatars[i].RenderAbilitiesMiscBottom();
		}		
	}
	
	void RenderAbilitiesText()
	{
		for(int i = 0; i < m_numAvatars; ++i)
		{
			if(m_avatars[i] != null)
				m_avatars[i].RenderAbilitiesText();
		}
	}
	
	void RenderCombatText(BitmapFont combatFont, BitmapFont specialCaseFont)
	{
		for(int i = 0; i < m_numAvatars; ++i)
		{
			if(m_avatars[i] != null)
				m_avatars[i].RenderCombatText(combatFont, specialCaseFont);
		}
	}
	
	void RenderButtonAbilities()
	{
		for(int i = 0; i < m_numAvatars; ++i)
		{
			if(m_avatars[i] != null)
				m_avatars[i].RenderButtonAbilities();
		}		
	}
	
	void RenderAttack()
	{
		for(int i = 0; i < m_numAvatars; ++i)
		{
			if(m_avatars[i] != null)
				m_avatars[i].RenderAttack();
		}
	}
	
	void RenderSelectionCircles()
	{
		// Tactics mode draws each circle together with its tactics markers; otherwise only the
		// selection circle is drawn.
		if(Globals.GetInstance().g_tactics == true)
		{
			for(int i = 0; i < m_numAvatars; ++i)
			{
				if(m_avatars[i] != null)
					m_avatars[i].RenderSelectionCircleAndTactics();
			}
		}
		else
		{
			for(int i = 0; i < m_numAvatars; ++i)
			{
				if(m_avatars[i] != null)
					m_avatars[i].RenderSelectionCircle();
			}
		}		
	}
	
	void RenderArcaneSaws()
	{
		for(int i = 0; i < m_numAvatars; ++i)
		{
			if(m_avatars[i] != null)
				m_avatars[i].RenderArcaneSaws();
		}		
	}
	
	void SelectionCircleLogic(float deltaT)
	{
		// Runs each avatar's PausedLogic.
		for(int i = 0; i < m_numAvatars; ++i)
		{
			if(m_avatars[i] != null)
				m_avatars[i].PausedLogic(deltaT);
		}		
	}
}

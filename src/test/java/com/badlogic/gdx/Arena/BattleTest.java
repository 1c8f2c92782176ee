/*
 * Plays the battle screen through a GameHarness, sending touches at screen coordinates and
 * stepping frames, then checks state on the screen, its heroes and enemies, and the Globals,
 * StatsGame and GlobalAchievements singletons. Most tests call Fight, which writes world 1
 * progress into StatsGame, switches to the main game screen, loads it and keeps it in m_screen.
 * Hero, Enemy, Settled and Ability all work on that screen, so Fight must run before them. Until
 * is the shared wait: it steps one frame at a time, up to a budget of 60 frames per second, and
 * fails the test if its condition never holds.
 */
package com.badlogic.gdx.Arena;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;

/** The battle screen played through the real game: taps where a player taps, frames as they come. */
public class BattleTest
{
	GameHarness m_game = new GameHarness();
	/**
	 * Set only by Fight, so Hero and Enemy read whichever battle was loaded last.
	 */
	StateMainGameScreen m_screen;

	@After
	public void Stop()
	{
		// Runs after every test, failed ones included, so each test starts from a stopped harness.
		m_game.Stop();
	}

	/** NEW GAME on the title screen, up to the menu. */
	void NewGame()
	{
		m_game.Start();
		// Thirty frames let the title screen come up before the tap lands; Reach then allows up to
		// 20 seconds for the menu.
		m_game.Frames(30).Touch(240, 495);
		Reach(StateGameMenuScreen.class, 20);
	}

	/** World 1's given level (1-based) as the furthest one reached; a new game first if none runs. */
	StateMainGameScreen Fight(int level)
	{
		// The title screen is only passed when the harness has no arena yet, so a second Fight in
		// one test reuses the running game.
		if(m_game.m_arena == null)
		{
			NewGame();
		}
		StatsGame.GetInstance().m_maxUnlockedLevel[0] = level;
		// The current level is zero-based while the unlocked level is not: Fight(3) sets 3
		// unlocked and current index 2.
		StatsGame.GetInstance().m_currentLevel = level - 1;
		Globals.GetInstance().GoToMainGameScreen();
		m_game.Load();
		return m_screen = (StateMainGameScreen) Globals.GetInstance().g_baseScreen;
	}

	void Until(BooleanSupplier done, float seconds)
	{
		// The budget is seconds times 60 frames, so Until(…, 15) steps at most 900 frames and
		// stops early once the condition holds. The assert re-checks afterwards, so running out of
		// frames fails the test.
		for(int i = 0; i < seconds * 60 && !done.getAsBoolean(); i++)
		{
			m_game.Frames(1);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Frames until the game starts loading the given screen, then until it is built. */
	void Reach(Class<? extends BaseScreen> screen, float seconds)
	{
		// The wait also ends if the screen is already in place, so a switch whose loading flag is
		// never seen cannot stall it; Load then finishes the build before the type is checked.
		Until(() -> Globals.GetInstance().g_loadingLevel || screen.isInstance(Globals.GetInstance().g_baseScreen), seconds);
		m_game.Load();
		assertTrue(screen.isInstance(Globals.GetInstance().g_baseScreen));
	}

	void Tap(GameEntityBase entity)
	{
		m_game.Touch(entity.GetX(), entity.GetY());
	}

	AvatarBase Hero(int slot)
	{
		return m_screen.m_avatarManager.GetAvatar(slot);
	}

	EnemyBase Enemy(int index)
	{
		return m_screen.m_enemyManager.GetEnemies()[index];
	}

	/** The ranged first enemy of world 1's early levels, once it stands where it shoots from. */
	EnemyBase Settled()
	{
		EnemyBase enemy = Enemy(0);
		// Waits up to 15 seconds for the enemy's position to equal its destination exactly.
		Until(() -> enemy.GetX() == enemy.m_goX && enemy.GetY() == enemy.m_goY, 15);
		return enemy;
	}

	/** Taps an ability button of the selected hero (slots left to right along the bottom panel). */
	void Ability(int slot)
	{
		// Buttons are 70 apart on the row at y 49: slot 0 at x 136, slot 1 at 206, slot 2 at 276.
		m_game.Touch(136 + 70 * slot, 49);
	}

	@Test
	public void LevelSpawnsItsRosterWaveByWave()
	{
		EnemyManager enemies = Fight(3).m_enemyManager;
		String[][] roster = {{"Enemy2", "Enemy3"}, {"Enemy6", "Enemy6", "Enemy6"}, {"Enemy3", "Enemy3", "Enemy2"}, {"Enemy2", "Enemy6", "Enemy2"}};
		assertEquals(4, enemies.m_numWaves);
		float y = Enemy(0).GetY();
		m_game.Seconds(8);
		assertTrue(Enemy(0).m_isActive);
		// Eight seconds in, the first enemy is active and has moved more than 1 unit vertically
		// from where it spawned.
		assertNotEquals(y, Enemy(0).GetY(), 1);

		for(int wave = 0; wave < roster.length; wave++)
		{
			assertEquals(wave, enemies.m_currentWave);
			assertEquals(roster[wave].length, enemies.GetNumEnemies());
			for(int i = 0; i < roster[wave].length; i++)
			{
				assertEquals(roster[wave][i], Enemy(i).getClass().getSimpleName());
				assertFalse(Enemy(i).m_dead);
				// Damage equal to current health kills each enemy; the 2.5 seconds that follow let
				// the next wave spawn, and the battle only counts as completed after the fourth
				// wave.
				Enemy(i).ApplyDamage(Enemy(i).m_currentHealth, false);
			}
			assertFalse(enemies.m_battleCompleted);
			m_game.Seconds(2.5f);
		}
		assertTrue(enemies.m_battleCompleted);
	}

	@Test
	public void TouchesSelectMoveAndOrderAttacks()
	{
		Fight(3);
		m_game.Seconds(7);
		AvatarBase warrior = Hero(0), cleric = Hero(1);

		Tap(warrior);
		assertEquals(0, m_screen.m_selectedAvatar);
		assertTrue(warrior.m_selected && warrior.m_renderButtonAbilities);
		assertFalse(cleric.m_selected);

		// With the warrior selected, a tap on open ground sets its destination; three seconds
		// later it stands exactly there.
		m_game.Touch(200, 300);
		assertEquals(200, warrior.m_goX, 0);
		assertEquals(300, warrior.m_goY, 0);
		m_game.Seconds(3);
		assertEquals(200, warrior.GetX(), 0);
		assertEquals(300, warrior.GetY(), 0);

		EnemyBase orc = Settled();
		Tap(orc);
		assertSame(orc, warrior.m_target);
		m_game.Seconds(10);
		assertTrue(orc.m_currentHealth < orc.m_maxHealth);
		// The heroes' combined health dropping below their combined maximum shows the enemy fought
		// back.
		assertTrue(warrior.m_currentHealth + cleric.m_currentHealth < warrior.m_maxHealth + cleric.m_maxHealth);

		Tap(cleric);
		assertTrue(cleric.m_selected);
		Tap(orc);
		// A cleric's tap on an enemy sets no target and shows a message instead.
		assertNull(cleric.m_target);
		assertEquals("Cleric cannot attack enemies", Globals.GetInstance().g_messageOutput.m_text);
		assertTrue(Globals.GetInstance().g_messageOutput.m_active);
	}

	@Test
	public void AbilityButtonsUseAbilitiesAndPickTargets()
	{
		NewGame();
		// Stats entry 5 goes into the third hero slot, which this test then uses as the hunter.
		StatsGame.GetInstance().m_currentAvatar[2] = StatsGame.GetInstance().m_avatarStats[5];
		Fight(3);
		// The spy runs the real overlay but counts Activate calls: one each for group heal, target
		// heal and harpoon, three in all.
		Ability_UseOverlay overlay = spy(new Ability_UseOverlay());
		Globals globals = Globals.GetInstance();
		globals.g_abilityUseOverlay = overlay;
		m_game.Seconds(5);
		AvatarBase warrior = Hero(0), cleric = Hero(1), hunter = Hero(2);

		// group heal: heals at once, starts its cooldown and shows the use overlay
		warrior.m_currentHealth = 50;
		Tap(cleric);
		Ability(1);
		BaseAbility groupHeal = cleric.m_abilities[1];
		assertTrue(warrior.m_currentHealth > 50);
		assertTrue(groupHeal.m_coolDownTimer < groupHeal.m_coolDown);
		verify(overlay).Activate();
		int healed = warrior.m_currentHealth;
		// A second press during cooldown is refused and heals nothing.
		Ability(1);
		assertEquals("Ability not ready", globals.g_messageOutput.m_text);
		assertEquals(healed, warrior.m_currentHealth);

		// target heal: the button asks for a hero, the next tap on one makes it the heal target
		Ability(0);
		assertTrue(warrior.m_targetActivated && cleric.m_targetActivated);
		Tap(warrior);
		assertSame(warrior, globals.g_healTarget);
		assertFalse(warrior.m_targetActivated);
		assertTrue(cleric.m_abilities[0].m_coolDownTimer < cleric.m_abilities[0].m_coolDown);
		// Picking the heal target leaves the cleric, at index 1, selected.
		assertEquals(1, m_screen.m_selectedAvatar);

		// mark: the hunter's harpoon asks for an enemy, the next tap on one marks it
		EnemyBase marked = Settled();
		Tap(hunter);
		Ability(0);
		assertTrue(marked.m_targetActivated);
		Tap(marked);
		assertSame(marked, globals.g_markTarget);
		assertTrue(hunter.m_abilities[0].m_coolDownTimer < hunter.m_abilities[0].m_coolDown);
		verify(overlay, times(3)).Activate();
	}

	@Test
	public void BanishPetrifiesItsTargetThenGivesBackItsColours()
	{
		NewGame();
		StatsGame.GetInstance().m_currentAvatar[2] = StatsGame.GetInstance().m_avatarStats[4];
		Fight(3);
		m_game.Seconds(5);
		AvatarBase mage = Hero(2);
		EnemyBase orc = Settled();
		// A huge health pool keeps the orc alive through the whole petrify.
		orc.m_maxHealth = orc.m_currentHealth = 1000000;
		// A copy is kept so the check at the end compares against the colour from before the
		// spell.
		Color body = new Color(orc.m_sprite.getColor());
		Tap(mage);
		Tap(orc);
		Ability(2);
		Until(() -> orc.m_petrified, 5);
		// While petrified, the footsteps sprite's red channel holds the petrify colour.
		assertEquals(orc.m_petrifiyColour, orc.m_footStepsWalkingSprite.m_sprite.getColor().r, 0);
		Until(() -> !orc.m_petrified, 5);
		assertEquals(body, orc.m_sprite.getColor());
	}

	@Test
	public void RottedGroveHurtsTheEnemiesStandingInIt()
	{
		NewGame();
		StatsGame stats = StatsGame.GetInstance();
		stats.m_currentAvatar[2] = stats.m_avatarStats[3];
		stats.m_avatarStats[3].m_skillIndices[2] = 4;
		Fight(3);
		m_game.Seconds(5);
		AvatarBase rogue = Hero(2);
		EnemyBase orc = Settled();
		orc.m_maxHealth = orc.m_currentHealth = 1000000;
		// Putting the orc on the rogue's spot places it inside the area the ability creates.
		orc.SetX(rogue.GetX());
		orc.SetY(rogue.GetY());
		Tap(rogue);
		Ability(2);
		Until(() -> orc.m_currentHealth < orc.m_maxHealth, 2);
	}

	@Test
	public void TacticsFreezeTheFightAndCarryOutOrders()
	{
		Globals globals = Globals.GetInstance();
		// One level before unlocking, tactics are off, and the button at (430, 49) does nothing.
		Fight(globals.g_levelUnlockTactics - 1);
		assertFalse(m_screen.m_allowTactics);
		m_game.Seconds(8).Touch(430, 49);
		assertFalse(globals.g_tactics);

		// the unlocking level teaches it first, then the button works
		Fight(globals.g_levelUnlockTactics);
		assertTrue(m_screen.m_allowTactics && m_screen.m_tutorial2);
		m_game.Touch(430, 49);
		assertFalse(globals.g_tactics);
		// The tutorial may run up to 16 seconds before it clears.
		Until(() -> !m_screen.m_tutorial2, 16);
		m_game.Seconds(3);

		AvatarBase warrior = Hero(0), cleric = Hero(1);
		BaseAbility groupHeal = cleric.m_abilities[1];
		m_game.Touch(430, 49);
		assertTrue(globals.g_tactics);
		// Entering tactics uses up one of the allowed uses.
		assertEquals(globals.g_tacticsUseMax - 1, m_screen.m_tacticsUseCurrent);
		float timer = m_screen.m_levelTimer, x = warrior.GetX(), y = warrior.GetY();
		Tap(warrior);
		m_game.Touch(150, 250);
		Tap(cleric);
		Ability(1);
		m_game.Seconds(2);
		assertEquals(150, warrior.m_goX, 0);
		// While frozen, the level timer and positions hold, the move is only stored, and the heal
		// is buffered with its cooldown untouched.
		assertEquals(timer, m_screen.m_levelTimer, 0);
		assertEquals(x, warrior.GetX(), 0);
		assertEquals(y, warrior.GetY(), 0);
		assertTrue(groupHeal.m_buffered);
		assertEquals(groupHeal.m_coolDown, groupHeal.m_coolDownTimer, 0);

		m_game.Touch(430, 49);
		assertFalse(globals.g_tactics);
		m_game.Seconds(1);
		assertTrue(m_screen.m_levelTimer > timer);
		// Once resumed, the warrior walks toward (150, 250), lowering both coordinates from where
		// it stood.
		assertTrue(warrior.GetY() < y && warrior.GetX() < x);
		assertFalse(groupHeal.m_buffered);
		assertTrue(groupHeal.m_coolDownTimer < groupHeal.m_coolDown);

		// Each pair of touches enters and leaves tactics once, using one use; max minus 1
		// iterations bring the count from max minus 1 down to 0, so the last touch cannot enter.
		for(int i = 1; i < globals.g_tacticsUseMax; i++)
		{
			m_game.Touch(430, 49).Touch(430, 49);
		}
		assertEquals(0, m_screen.m_tacticsUseCurrent);
		m_game.Touch(430, 49);
		assertFalse(globals.g_tactics);
	}

	@Test
	public void PauseResumesOrRetreatsWithoutRewards()
	{
		Fight(3);
		Globals globals = Globals.GetInstance();
		StatsGame stats = StatsGame.GetInstance();
		m_game.Seconds(8);
		int xp = stats.m_avatarStats[0].m_currentXP, gold = stats.m_currentGold;

		// (50, 48) pauses the game; in the pause menu, (240, 377) resumes and (240, 450) retreats.
		m_game.Touch(50, 48);
		assertTrue(globals.g_paused);
		float timer = m_screen.m_levelTimer;
		m_game.Seconds(1);
		assertEquals(timer, m_screen.m_levelTimer, 0);
		m_game.Touch(240, 377);
		assertFalse(globals.g_paused);
		m_game.Seconds(1);
		assertTrue(m_screen.m_levelTimer > timer);

		m_game.Touch(50, 48).Touch(240, 450);
		Reach(StateGameMenuScreen.class, 10);
		// Retreating keeps level 3 as the furthest, leaves XP and gold unchanged and does not flag
		// shop items.
		assertEquals(3, stats.m_maxUnlockedLevel[0]);
		assertEquals(xp, stats.m_avatarStats[0].m_currentXP);
		assertEquals(gold, stats.m_currentGold);
		assertFalse(globals.g_finishedLevelGenerateShopItems);
	}

	@Test
	public void DefeatWhenAllHeroesDieThenTheMenu()
	{
		Fight(3);
		Globals globals = Globals.GetInstance();
		m_game.Seconds(8);
		Hero(0).ApplyDamage(Hero(0).m_currentHealth, false, true, -1);
		m_game.Seconds(1);
		assertFalse(m_screen.m_avatarManager.IsTeamDead());
		Hero(1).ApplyDamage(Hero(1).m_currentHealth, false, true, -1);
		assertTrue(m_screen.m_avatarManager.IsTeamDead());
		// Game over is set between 2 and 2.5 seconds after the team dies.
		m_game.Seconds(2);
		assertFalse(m_screen.m_gameOver);
		m_game.Seconds(0.5f);
		assertTrue(m_screen.m_gameOver);
		// The old screen is kept so the test can check afterwards that it never built an end-level
		// screen.
		StateMainGameScreen screen = m_screen;
		Reach(StateGameMenuScreen.class, 10);
		assertNull(screen.m_endLevelScreen);
		assertEquals(3, StatsGame.GetInstance().m_maxUnlockedLevel[0]);
	}

	@Test
	public void AchievementReachedInPlayShowsItsBannerAndIsKept()
	{
		Fight(3);
		GlobalAchievements achievements = GlobalAchievements.GetInstance();
		// The counter is set one below the requirement, so a single kill reaches it.
		achievements.m_counterNumEnemiesKilledTotal = achievements.m_requiredNumEnemiesKilled1 - 1;
		EnemyBase orc = Settled();
		orc.m_currentHealth = 1;
		Tap(Hero(0));
		Tap(orc);
		Until(() -> orc.m_dead, 15);
		assertTrue(achievements.m_miscAchievementInfo[1].m_alreadyUnlocked);
		m_game.Frames(2);
		assertTrue(m_screen.m_showingAchievement && m_screen.m_achievementBar.m_active);
		assertEquals(1, m_screen.m_achievementBar.m_currentAchievementIndex);

		// the player leaves the battle and the game; the next run still has it
		m_game.Touch(50, 48).Touch(240, 450);
		Reach(StateGameMenuScreen.class, 10);
		// Two BACK presses, each made after 30 frames and held for 2, go from the menu back to the
		// splash screen.
		for(int i = 0; i < 2; i++)
		{
			m_game.Frames(30).m_finger.m_keys.add(Input.Keys.BACK);
			m_game.Frames(2).m_finger.m_keys.clear();
		}
		Reach(StateSplashScreen.class, 10);
		// Disposing and restarting the game shows achievement 1 was kept while achievement 2 stays
		// locked.
		m_game.m_arena.dispose();
		m_game.Start();
		assertTrue(GlobalAchievements.GetInstance().m_miscAchievementInfo[1].m_alreadyUnlocked);
		assertFalse(GlobalAchievements.GetInstance().m_miscAchievementInfo[2].m_alreadyUnlocked);
	}
}

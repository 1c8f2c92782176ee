/*
 * Queues the fonts, textures, music, sounds and texture atlas each screen needs on a libGDX
 * AssetManager, with one method per screen. Each screen method first queues the loading-screen
 * assets, then its own fonts, audio and atlas. load() only queues, so nothing is read until the
 * caller drives update() or finishLoading(). The game-screen method also reads the StatsGame
 * singleton to choose its music track, so boss status and current level must be set before it is
 * called.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class MyAssetManager extends AssetManager
{
	/**
	 * Atlas reference that the constructor sets to null; the atlases queued below are registered
	 * in the manager under their pack paths, not stored here.
	 */
	TextureAtlas g_atlas;

	public MyAssetManager()
	{
		g_atlas = null;
	}
	
	/**
	 * Queues the loading screen's background, bar and font. Every screen loader calls this first,
	 * so these three sit at the front of the queue ahead of that screen's own assets.
	 */
	void InitialiseLoadScreenAssets()
	{	
		load("data/loadingBackground.png", Texture.class);
		load("data/loadingBar.png", Texture.class);
		load("data/Fonts/Narkisim.fnt", BitmapFont.class);	
	}
	
	public void LoadSplashScreen()
	{
		InitialiseLoadScreenAssets();
		load("data/Fonts/Narkisim.fnt", BitmapFont.class);	
		load("data/Fonts/Narkisim_small.fnt", BitmapFont.class);
		load("data/Fonts/Vinque.fnt", BitmapFont.class);
		
		load("data/Music/musicSplashScreen.mp3",Music.class);
		load("data/Sounds/button.wav",Sound.class);
		// Atlases are queued by their pack file path, and each screen has its own TexturesOutput
		// directory, so only the current screen's atlas is queued.
		load("data/TexturesOutput/ScreenSplash/pack", TextureAtlas.class);
	}
	
	public void LoadGameMenuScreen()
	{
		InitialiseLoadScreenAssets();
		load("data/Fonts/Narkisim.fnt", BitmapFont.class);	
		load("data/Fonts/Narkisim_small.fnt", BitmapFont.class);
		load("data/Fonts/Vinque.fnt", BitmapFont.class);
		
		load("data/Music/musicMenuScreen.mp3",Music.class);
		load("data/Sounds/button.wav",Sound.class);
		load("data/Sounds/item_swap.wav",Sound.class);
		load("data/Sounds/sell.wav",Sound.class);
		load("data/Sounds/levelSelected.wav",Sound.class);
		load("data/Sounds/levelUp.wav",Sound.class);
		load("data/Sounds/achievementAchieved.wav",Sound.class);
		load("data/Sounds/characterUnlocked.wav",Sound.class);
		
		load("data/Sounds/abilityBackstab.wav",Sound.class);
		
		// The menu atlas is queued last, after all of the menu's fonts and audio.
		load("data/TexturesOutput/ScreenMenu/pack", TextureAtlas.class);
	}
		
	public void LoadMainGameScreen()
	{
		InitialiseLoadScreenAssets();
		load("data/Fonts/Narkisim.fnt", BitmapFont.class);	
		load("data/Fonts/Narkisim_small.fnt", BitmapFont.class);
		load("data/Fonts/Vinque.fnt", BitmapFont.class);
		
		// Only the music depends on game state: a boss level always gets the boss track, whatever
		// the level number.
		if(StatsGame.GetInstance().IsBossLevel() == true)
		{
			load("data/Music/musicGameScreenBoss.mp3",Music.class);
		}
		else
		{
			// Non-boss levels 0, 2, 4, 6 and 8 get musicGameScreen; every other value gets
			// musicGameScreen2. For example, level 3 and level 10 both queue musicGameScreen2,
			// because 10 is not in the list.
			if(StatsGame.GetInstance().m_currentLevel == 0 || StatsGame.GetInstance().m_currentLevel == 2 ||
					StatsGame.GetInstance().m_currentLevel == 4 || StatsGame.GetInstance().m_currentLevel == 6 ||
						StatsGame.GetInstance().m_currentLevel == 8)
			{
				load("data/Music/musicGameScreen.mp3",Music.class);
			}
			else
			{
				load("data/Music/musicGameScreen2.mp3",Music.class);
			}
		}
		
		// From here on, every combat, ability and enemy sound is queued on each call, whatever the
		// level.
		load("data/Sounds/button.wav",Sound.class);
		load("data/Sounds/item_swap.wav",Sound.class);
		load("data/Sounds/sell.wav",Sound.class);
		load("data/Sounds/sword1.wav",Sound.class);
		load("data/Sounds/sword2.wav",Sound.class);
		load("data/Sounds/sword3.wav",Sound.class);
		load("data/Sounds/sword4.wav",Sound.class);
		// These two effects are mp3 rather than wav and are still loaded as Sound, not streamed as
		// Music.
		load("data/Sounds/sword5.mp3",Sound.class);
		load("data/Sounds/sword6.mp3",Sound.class);
		load("data/Sounds/hitFlesh.wav",Sound.class);
		load("data/Sounds/hitFlesh2.wav",Sound.class);
		load("data/Sounds/bow1.wav",Sound.class);
		
		load("data/Sounds/abilityWhirlwind.wav",Sound.class);
		load("data/Sounds/abilityGroupHeal.mp3",Sound.class);
		load("data/Sounds/abilityTargetHeal.mp3",Sound.class);
		load("data/Sounds/abilityArcaneSaw.wav",Sound.class);
		load("data/Sounds/abilityArcaneSawRelease.wav",Sound.class);
		load("data/Sounds/abilityEnergyShield.wav",Sound.class);
		load("data/Sounds/abilityTaunt.wav",Sound.class);
		load("data/Sounds/abilityShieldWall.wav",Sound.class);
		load("data/Sounds/abilityInvigorate.wav",Sound.class);
		load("data/Sounds/abilityMultiShot.wav",Sound.class);
		load("data/Sounds/abilityFeint.wav",Sound.class);
		load("data/Sounds/abilitySplinteredArrowExplosion.wav",Sound.class);
		load("data/Sounds/playerSelect.wav",Sound.class);
		load("data/Sounds/abilitySentry.wav",Sound.class);
		load("data/Sounds/abilitySentryProjectile.wav",Sound.class);
		load("data/Sounds/abilityShadowPhase.wav",Sound.class);
		load("data/Sounds/abilityPoison.wav",Sound.class);
		load("data/Sounds/abilityFlurry.wav",Sound.class);
		load("data/Sounds/abilityStrength.wav",Sound.class);
		
		load("data/Sounds/bite1.wav",Sound.class);
		load("data/Sounds/bite2.wav",Sound.class);
		load("data/Sounds/enemyDragonFirebreathStart.wav",Sound.class);
		load("data/Sounds/enemyDragonFirebreathFireball.wav",Sound.class);
		load("data/Sounds/levelUp.wav",Sound.class);
		load("data/Sounds/enemyMageFireball.wav",Sound.class);
		load("data/Sounds/enemyMageFireballExplosion.wav",Sound.class);
		load("data/Sounds/blunt1.wav",Sound.class);
		load("data/Sounds/blunt2.wav",Sound.class);
		load("data/Sounds/tactics.wav",Sound.class);
		load("data/Sounds/levelSelected.wav",Sound.class);
		load("data/Sounds/achievementAchieved.wav",Sound.class);
		
		load("data/Sounds/staff1.wav",Sound.class);
		
		load("data/Sounds/abilityTriage.wav",Sound.class);
		load("data/Sounds/abilitySacrifice.wav",Sound.class);
		load("data/Sounds/abilityBackstab.wav",Sound.class);
		load("data/Sounds/abilityDeathMark.wav",Sound.class);
		load("data/Sounds/abilityFeralCharge.wav",Sound.class);
		load("data/Sounds/abilityLunarHowl.wav",Sound.class);
		load("data/Sounds/abilityCircleOfHealing.wav",Sound.class);
		load("data/Sounds/abilityShadowStrike.wav",Sound.class);
		load("data/Sounds/abilityHarpoon.wav",Sound.class);
		load("data/Sounds/abilityThorns.wav",Sound.class);
		load("data/Sounds/abilityBanish.wav",Sound.class);
		load("data/Sounds/abilityElectrify.wav",Sound.class);
		load("data/Sounds/abilityFireBomb.wav",Sound.class);
		load("data/Sounds/abilityFrozenSpear.wav",Sound.class);
		load("data/Sounds/abilityReduceCooldown.wav",Sound.class);
		load("data/Sounds/abilityInfusedSpirit.wav",Sound.class);
		load("data/Sounds/abilityChargedTrap.wav",Sound.class);
		
		load("data/Sounds/abilityVillifiedGrowth.wav",Sound.class);	
		load("data/Sounds/abilityPrecision.wav",Sound.class);		
		load("data/Sounds/abilityWeakenSoul.wav",Sound.class);	
		load("data/Sounds/abilityFireChain.wav",Sound.class);
		load("data/Sounds/abilityUnholyBond.wav",Sound.class);
		load("data/Sounds/abilityDisengage.wav",Sound.class);
		load("data/Sounds/abilityRend.wav",Sound.class);
		load("data/Sounds/abilityChallengingRoar.wav",Sound.class);
		load("data/Sounds/abilityLifeLeech.wav",Sound.class);	
		load("data/Sounds/abilityInfectedWeapon.wav",Sound.class);	
		
		load("data/Sounds/enemyRagingBull.wav",Sound.class);
		load("data/Sounds/enemyDemonSaw.wav",Sound.class);
		load("data/Sounds/enemySpider.wav",Sound.class);
		load("data/Sounds/enemySpider2.wav",Sound.class);
		load("data/Sounds/enemyHeal.wav",Sound.class);
		load("data/Sounds/enemyShield.wav",Sound.class);
		load("data/Sounds/enemyElectrify.wav",Sound.class);

		// The game-screen atlas is queued after all audio, so it is the last entry this method
		// adds.
		load("data/TexturesOutput/ScreenGame/pack", TextureAtlas.class);
	}
}

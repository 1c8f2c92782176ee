/*
 * Keeps one shared set of libGDX Sound handles for weapon hits, player abilities, enemy abilities
 * and menu or progress cues, so that classes in this package can play them through a single
 * object. GetInstance creates that object lazily, but creating it fetches no audio: the Sound
 * fields stay null until Init looks each path up in Z_StaticsManager.m_assetManager and stores the
 * result. Destroy later sets the handles it lists back to null without disposing them. Callers
 * must therefore run GetInstance and then Init before playing anything, and must run Init again
 * after Destroy if the sounds are needed once more.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.audio.Sound;

/**
 * GetInstance is the only public method. Init and Destroy have no access modifier, so only classes
 * in com.badlogic.gdx.Arena can fill or clear the handles. The protected constructor keeps code
 * outside the package and its subclasses from building a second copy.
 */
public class SoundsGame
{
	// Enemy weapon sounds
	Sound 		m_soundStaff1;
	/**
	 * Sound fields carry no access modifier, so package classes read them directly, for example
	 * SoundsGame.GetInstance().m_soundSword1, rather than through getters. Each one is null until
	 * Init assigns it, and a play call on it before then throws NullPointerException.
	 */
	Sound 		m_soundSword1;
	Sound 		m_soundSword2;
	Sound 		m_soundSword3;
	Sound 		m_soundSword4;
	Sound 		m_soundSword5;
	Sound 		m_soundSword6;
	Sound 		m_soundBlunt1;
	Sound 		m_soundBlunt2;
	Sound 		m_soundBlunt3;
	Sound 		m_soundBlunt4;
	Sound 		m_soundHitFlesh1;
	Sound 		m_soundHitFlesh2;
	Sound 		m_soundBow1;
	
	// Player ability sounds
	Sound		m_soundAbilityWhirlwind;
	Sound		m_soundAbilityGroupHeal;
	Sound		m_soundAbilityTargetHeal;
	Sound		m_soundAbilityArcaneSaw;
	Sound		m_soundAbilityArcaneSawRelease;
	Sound		m_soundAbilityEnergyShield;
	Sound		m_soundAbilityTaunt;
	Sound		m_soundAbilityShieldWall;
	Sound		m_soundAbilityInvigorate;
	Sound		m_soundAbilityMultiShot;
	Sound		m_soundAbilityFeint;
	Sound		m_soundAbilitySplinteredArrowExplosion;
	Sound		m_soundAbilitySentry;
	Sound		m_soundAbilitySentryProjectile;
	Sound		m_soundAbilityShadowPhase;
	Sound		m_soundAbilityPoison;
	Sound		m_soundAbilityFlurry;
	Sound		m_soundAbilityStrength;
	Sound		m_soundAbilityTriage;
	Sound		m_soundAbilitySacrifice;
	Sound		m_soundAbilityBackstab;
	Sound		m_soundAbilityDeathMark;
	Sound 		m_soundAbilityFeralCharge;
	Sound 		m_soundAbilityLunarHowl;
	Sound 		m_soundAbilityCircleOfHealing;
	Sound 		m_soundAbilityShadowStrike;
	Sound 		m_soundAbilityHarpoon;
	Sound 		m_soundAbilityThorns;
	Sound 		m_soundAbilityBanish;
	Sound 		m_soundAbilityElectrify;
	Sound 		m_soundAbilityFireBomb;
	Sound 		m_soundAbilityFrozenSpear;
	Sound 		m_soundAbilityReduceCooldown;
	Sound 		m_soundAbilityInfusedSpirit;
	Sound 		m_soundAbilityChargedTrap;
	Sound 		m_soundAbilityVillifiedGrowth;
	Sound 		m_soundAbilityPrecision;
	Sound 		m_soundAbilityWeakenSoul;
	Sound 		m_soundAbilityFireChain;
	Sound 		m_soundAbilityUnholyBond;
	Sound 		m_soundAbilityDisengage;
	Sound 		m_soundAbilityRend;
	Sound 		m_soundAbilityChallengingRoar;
	Sound 		m_soundAbilityLifeLeech;
	Sound 		m_soundAbilityInfectedWeapon;

	// Enemy ability sounds
	Sound		m_soundEnemyDragonFirebreathStart;
	Sound		m_soundEnemyDragonFirebreathFireball;
	Sound		m_soundEnemyMageFireball;
	Sound		m_soundEnemyMageFireballExplosion;
	Sound		m_soundEnemyRagingBull;
	Sound		m_soundEnemyDemonSaw;
	Sound		m_soundEnemySpider;
	Sound		m_soundEnemySpider2;
	Sound		m_soundEnemyHeal;
	Sound		m_soundEnemyShield;
	Sound		m_soundEnemyElectrify;
	
	// Other sounds
	Sound		m_soundBite1;
	Sound		m_soundBite2;
	Sound		m_soundLevelUp;
	Sound		m_soundTactics;
	Sound		m_soundVictoryShield1;
	Sound		m_soundPlayerSelect;
	
	/**
	 * This value is not final and has package access, so package code can read it or overwrite it
	 * at runtime. With its starting value of 0.65, a volume of 1.0 multiplied by it gives 0.65,
	 * and a volume of 0.8 gives 0.52.
	 */
	float		m_volumeMultiplierAbilityActivate 	= 0.65f;
	
	/**
	 * This starts as null and is set once by the first GetInstance call. Nothing in this class
	 * sets it back, so later calls get the same object, even after Destroy.
	 */
	private static SoundsGame instance = null;
	/**
	 * The constructor assigns nothing itself, so a new instance has only the volume multiplier set
	 * and every Sound field null.
	 */
	protected SoundsGame() 
	{
		// Exists only to defeat instantiation.
	}
	/**
	 * This returns the stored instance, building it on the first call only. The returned object
	 * has no sounds until Init has run on it.
	 */
	public static SoundsGame GetInstance() 
	{
		if(instance == null) 
		{
			instance = new SoundsGame();
		}
		return instance;
	}
	
	/**
	 * Init fetches nothing from disk itself. It asks m_assetManager for each path with Sound.class
	 * and copies the result into a field. Each string must match the name the sound is registered
	 * under, including its .wav or .mp3 extension. Calling Init again reassigns the same fields,
	 * so it also restores them after Destroy. If a lookup throws, the fields later in the method
	 * keep their earlier values, which are null on a fresh instance.
	 */
	void Init()
	{
		m_soundStaff1 						= Z_StaticsManager.m_assetManager.get("data/Sounds/staff1.wav",Sound.class);
		
		m_soundSword1 						= Z_StaticsManager.m_assetManager.get("data/Sounds/sword1.wav",Sound.class);
		m_soundSword2 						= Z_StaticsManager.m_assetManager.get("data/Sounds/sword2.wav",Sound.class);
		m_soundSword3 						= Z_StaticsManager.m_assetManager.get("data/Sounds/sword3.wav",Sound.class);
		m_soundSword4 						= Z_StaticsManager.m_assetManager.get("data/Sounds/sword4.wav",Sound.class);
		// sword5 and sword6 come from .mp3 files, while sword1 to sword4 above are .wav, so
		// replacement audio must keep each extension or this path must change with it.
		m_soundSword5 						= Z_StaticsManager.m_assetManager.get("data/Sounds/sword5.mp3",Sound.class);
		m_soundSword6 						= Z_StaticsManager.m_assetManager.get("data/Sounds/sword6.mp3",Sound.class);
		
		m_soundBlunt1 						= Z_StaticsManager.m_assetManager.get("data/Sounds/blunt1.wav",Sound.class);
		m_soundBlunt2 						= Z_StaticsManager.m_assetManager.get("data/Sounds/blunt2.wav",Sound.class);
		
		m_soundHitFlesh1 					= Z_StaticsManager.m_assetManager.get("data/Sounds/hitFlesh.wav",Sound.class);
		m_soundHitFlesh2 					= Z_StaticsManager.m_assetManager.get("data/Sounds/hitFlesh2.wav",Sound.class);
		
		m_soundBow1 						= Z_StaticsManager.m_assetManager.get("data/Sounds/bow1.wav",Sound.class);
		
		// Player ability sounds
		m_soundAbilityWhirlwind 			= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityWhirlwind.wav",Sound.class);
		// Both heal sounds use .mp3 paths, unlike the .wav files used for the nearby ability
		// sounds.
		m_soundAbilityGroupHeal 			= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityGroupHeal.mp3",Sound.class);
		m_soundAbilityTargetHeal 			= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityTargetHeal.mp3",Sound.class);
		
		m_soundAbilityArcaneSaw 			= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityArcaneSaw.wav",Sound.class);
		m_soundAbilityArcaneSawRelease 		= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityArcaneSawRelease.wav",Sound.class);
		m_soundAbilityEnergyShield 			= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityEnergyShield.wav",Sound.class);
		
		m_soundAbilityTaunt 				= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityTaunt.wav",Sound.class);
		
		m_soundAbilityShieldWall 			= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityShieldWall.wav",Sound.class);
		
		m_soundAbilityInvigorate 			= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityInvigorate.wav",Sound.class);
		m_soundAbilityMultiShot 			= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityMultiShot.wav",Sound.class);
		m_soundAbilityFeint 				= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityFeint.wav",Sound.class);
		m_soundAbilitySplinteredArrowExplosion 	= Z_StaticsManager.m_assetManager.get("data/Sounds/abilitySplinteredArrowExplosion.wav",Sound.class);
				
		// m_soundPlayerSelect is fetched here, among the player ability sounds, even though its
		// field is declared with the other cues. Its position in Init only matters for which
		// fields are already set if an earlier lookup throws.
		m_soundPlayerSelect 				= Z_StaticsManager.m_assetManager.get("data/Sounds/playerSelect.wav",Sound.class);
	
		m_soundAbilitySentry 				= Z_StaticsManager.m_assetManager.get("data/Sounds/abilitySentry.wav",Sound.class);
		m_soundAbilitySentryProjectile 		= Z_StaticsManager.m_assetManager.get("data/Sounds/abilitySentryProjectile.wav",Sound.class);
		
		m_soundAbilityShadowPhase 			= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityShadowPhase.wav",Sound.class);
	
		m_soundAbilityPoison 				= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityPoison.wav",Sound.class);
		m_soundAbilityFlurry 				= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityFlurry.wav",Sound.class);
		m_soundAbilityStrength 				= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityStrength.wav",Sound.class);
		
		m_soundBite1 						= Z_StaticsManager.m_assetManager.get("data/Sounds/bite1.wav",Sound.class);
		m_soundBite2 						= Z_StaticsManager.m_assetManager.get("data/Sounds/bite2.wav",Sound.class);
		
		// Enemy ability sounds
		m_soundEnemyDragonFirebreathStart 				= Z_StaticsManager.m_assetManager.get("data/Sounds/enemyDragonFirebreathStart.wav",Sound.class);
		m_soundEnemyDragonFirebreathFireball 			= Z_StaticsManager.m_assetManager.get("data/Sounds/enemyDragonFirebreathFireball.wav",Sound.class);
		m_soundEnemyMageFireball 					= Z_StaticsManager.m_assetManager.get("data/Sounds/enemyMageFireball.wav",Sound.class);
		m_soundEnemyMageFireballExplosion 			= Z_StaticsManager.m_assetManager.get("data/Sounds/enemyMageFireballExplosion.wav",Sound.class);
		
		m_soundLevelUp								= Z_StaticsManager.m_assetManager.get("data/Sounds/levelUp.wav",Sound.class);
		m_soundTactics								= Z_StaticsManager.m_assetManager.get("data/Sounds/tactics.wav",Sound.class);
		// The field name and the file name differ here: m_soundVictoryShield1 is filled from
		// levelSelected.wav. When swapping the audio, search by this path, not by the field name.
		m_soundVictoryShield1						= Z_StaticsManager.m_assetManager.get("data/Sounds/levelSelected.wav",Sound.class);
		
		m_soundAbilityTriage						= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityTriage.wav",Sound.class);
		m_soundAbilitySacrifice						= Z_StaticsManager.m_assetManager.get("data/Sounds/abilitySacrifice.wav",Sound.class);
		m_soundAbilityBackstab						= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityBackstab.wav",Sound.class);
		m_soundAbilityDeathMark						= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityDeathMark.wav",Sound.class);
		m_soundAbilityFeralCharge					= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityFeralCharge.wav",Sound.class);
		m_soundAbilityLunarHowl						= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityLunarHowl.wav",Sound.class);
		m_soundAbilityCircleOfHealing				= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityCircleOfHealing.wav",Sound.class);
		m_soundAbilityShadowStrike					= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityShadowStrike.wav",Sound.class);
		m_soundAbilityHarpoon						= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityHarpoon.wav",Sound.class);
		m_soundAbilityThorns						= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityThorns.wav",Sound.class);
		m_soundAbilityBanish						= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityBanish.wav",Sound.class);
		m_soundAbilityElectrify						= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityElectrify.wav",Sound.class);
		m_soundAbilityFireBomb						= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityFireBomb.wav",Sound.class);
		m_soundAbilityFrozenSpear					= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityFrozenSpear.wav",Sound.class);
		m_soundAbilityReduceCooldown				= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityReduceCooldown.wav",Sound.class);
		m_soundAbilityInfusedSpirit					= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityInfusedSpirit.wav",Sound.class);
		m_soundAbilityChargedTrap					= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityChargedTrap.wav",Sound.class);
		m_soundAbilityVillifiedGrowth				= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityVillifiedGrowth.wav",Sound.class);
		m_soundAbilityPrecision						= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityPrecision.wav",Sound.class);
		m_soundAbilityWeakenSoul					= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityWeakenSoul.wav",Sound.class);
		m_soundAbilityFireChain						= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityFireChain.wav",Sound.class);
		m_soundAbilityUnholyBond					= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityUnholyBond.wav",Sound.class);
		m_soundAbilityDisengage						= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityDisengage.wav",Sound.class);
		m_soundAbilityRend							= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityRend.wav",Sound.class);
		m_soundAbilityChallengingRoar				= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityChallengingRoar.wav",Sound.class);
		m_soundAbilityLifeLeech						= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityLifeLeech.wav",Sound.class);
		m_soundAbilityInfectedWeapon				= Z_StaticsManager.m_assetManager.get("data/Sounds/abilityInfectedWeapon.wav",Sound.class);
		
		m_soundEnemyRagingBull						= Z_StaticsManager.m_assetManager.get("data/Sounds/enemyRagingBull.wav",Sound.class);
		m_soundEnemyDemonSaw						= Z_StaticsManager.m_assetManager.get("data/Sounds/enemyDemonSaw.wav",Sound.class);
		m_soundEnemySpider							= Z_StaticsManager.m_assetManager.get("data/Sounds/enemySpider.wav",Sound.class);
		m_soundEnemySpider2							= Z_StaticsManager.m_assetManager.get("data/Sounds/enemySpider2.wav",Sound.class);
		m_soundEnemyHeal							= Z_StaticsManager.m_assetManager.get("data/Sounds/enemyHeal.wav",Sound.class);
		m_soundEnemyShield							= Z_StaticsManager.m_assetManager.get("data/Sounds/enemyShield.wav",Sound.class);
		// This is the last lookup. Once it returns, every field assigned in this method holds
		// whatever m_assetManager gave back for its path.
		m_soundEnemyElectrify						= Z_StaticsManager.m_assetManager.get("data/Sounds/enemyElectrify.wav",Sound.class);
	}
	
	/**
	 * Destroy clears only this object's references. It calls no dispose on any Sound, so freeing
	 * the audio data is left to whatever else holds it. Afterwards, any play call on a cleared
	 * field throws NullPointerException until Init runs again. The singleton reference is
	 * untouched, so GetInstance keeps returning this same emptied object.
	 */
	void Destroy()
	{		
		// The clearing order here differs from the assignment order in Init. When adding a sound,
		// give it its own line in Init and in Destroy, because neither list is built from the
		// other.
		m_soundSword1 = null;
		m_soundSword2 = null;
		m_soundSword3 = null;
		m_soundSword4 = null;
		m_soundSword5 = null;
		m_soundSword6 = null;
		
		m_soundBlunt1 = null;
		m_soundBlunt2 = null;
		
		m_soundHitFlesh1 = null;
		m_soundHitFlesh2 = null;
		
		m_soundBow1 = null;
		
		m_soundAbilityWhirlwind = null;
		m_soundAbilityGroupHeal = null;
		m_soundAbilityTargetHeal = null;
		
		m_soundAbilityArcaneSaw = null;
		m_soundAbilityArcaneSawRelease = null;
		m_soundAbilityEnergyShield = null;
		
		m_soundAbilityTaunt = null;
		
		m_soundAbilityShieldWall = null;
		
		m_soundAbilityInvigorate = null;
		m_soundAbilityMultiShot = null;
		m_soundAbilityFeint = null;
		m_soundAbilitySplinteredArrowExplosion = null;
	
		m_soundPlayerSelect = null;
		
		m_soundAbilitySentry = null;
		m_soundAbilitySentryProjectile = null;
		
		m_soundAbilityShadowPhase = null;
		
		m_soundAbilityPoison = null;
		m_soundAbilityFlurry = null;
		m_soundAbilityStrength = null;
		
		m_soundBite1 = null;
		m_soundBite2 = null;
	
		m_soundEnemyDragonFirebreathStart = null;
		m_soundEnemyDragonFirebreathFireball = null;
		m_soundEnemyMageFireball = null;
		m_soundEnemyMageFireballExplosion = null;
		
		m_soundLevelUp = null;
		m_soundTactics = null;
				
		// m_soundStaff1 is cleared here, well after the sword and blunt fields it sits beside in
		// the declarations and in Init.
		m_soundStaff1 = null;
		
		m_soundAbilityTriage = null;
		m_soundAbilitySacrifice = null;
		m_soundAbilityBackstab = null;
		m_soundAbilityDeathMark = null;
		m_soundAbilityFeralCharge = null;
		m_soundAbilityLunarHowl = null;
		m_soundAbilityCircleOfHealing = null;
		m_soundAbilityShadowStrike = null;
		m_soundAbilityHarpoon = null;
		m_soundAbilityThorns = null;
		m_soundAbilityBanish = null;
		m_soundAbilityElectrify = null;
		m_soundAbilityFireBomb = null;
		m_soundAbilityFrozenSpear = null;
		m_soundAbilityReduceCooldown = null;
		m_soundAbilityInfusedSpirit = null;
		m_soundAbilityChargedTrap = null;
		m_soundAbilityVillifiedGrowth = null;
		m_soundAbilityPrecision = null;
		m_soundAbilityWeakenSoul = null;
		m_soundAbilityFireChain = null;
		m_soundAbilityUnholyBond = null;
		m_soundAbilityDisengage = null;
		m_soundAbilityRend = null;
		m_soundAbilityChallengingRoar = null;
		m_soundAbilityLifeLeech = null;
		m_soundAbilityInfectedWeapon = null;
		
		m_soundEnemyRagingBull = null;
		m_soundEnemyDemonSaw = null;
		
		m_soundEnemySpider = null;
		m_soundEnemySpider2 = null;
		
		m_soundEnemyHeal = null;
		m_soundEnemyShield = null;
		// Only the fields named in this method are set to null. m_soundVictoryShield1 is not among
		// them, so it keeps the handle Init stored until Init assigns it again.
		m_soundEnemyElectrify = null;
	}
}

/*
 * Builds the enemy roster for one battle and runs it wave by wave. The constructor chooses a
 * roster into m_enemiesTotal and fills the per-wave counts in m_enemiesAtWave, from one of four
 * sources: the cheat list, the custom cheat table, the challenge table, or a world-and-level
 * table. It scales every enemy to the level and then calls SetWave, which copies the next run of
 * enemies into m_enemiesCurrentWave and gives each one a random spawn slot. Each frame, Logic
 * waits out the start timers, activates the wave's enemies one at a time and updates them. When a
 * wave is all dead it sets the next one, until SetWave flags the battle complete and an end timer
 * raises m_readyForTransition. The other methods let the owner target, drop aggro, kill, count,
 * render and award XP against the current wave, which each SetWave replaces.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class EnemyManager {

    /**
     * Half the screen width and height in pixels, read once in the constructor using integer
     * division. Every spawn point and the fixed upper-centre spawn spot are offsets from these two
     * values, so the spawn layout follows the screen size at construction time; it is not
     * recomputed later.
     */
    int m_screenWidthHalf;
    int m_screenHeightHalf;
    /**
     * Bonus that SetInitialTargets adds to each enemy's threat entry for its nearest living
     * avatar. With the default of 20, that avatar starts 20 points above whatever the entry held
     * before.
     */
    float m_initialProximityThreat;
    /**
     * Second start delay of 2 seconds. It counts down only after m_levelStartWaitTimer has run
     * out, and nothing in this class refills it. So it delays only the first wave, not the waves
     * that follow.
     */
    float m_waitTimer;
    /**
     * Length of m_enemiesTotal, used as the bound for the whole-encounter loops in SetEnemyLevels
     * and the instant-kill methods. It keeps its default of 0 when no table matches, so those
     * loops then do nothing.
     */
    int m_numEnemiesTotal;
    /**
     * Size of the current wave, copied from m_enemiesAtWave by SetWave. It bounds every per-wave
     * loop and the activation sequence in Logic. After the battle completes it keeps the last
     * wave's size, so rendering and particle updates go on over that wave.
     */
    int m_numEnemiesWave;
    /**
     * Cache that GetNumAliveEnemies writes before returning it. It holds the last count computed,
     * not a live value, and nothing else in this class updates it.
     */
    int m_numEnemiesAlive;
    /**
     * Position in m_enemiesTotal where the next wave's run of enemies starts. SetWave adds the
     * wave size after copying. For example, waves of 2 and 3 take slots 0-1 and then 2-4, which
     * leaves the index at 5 for the third wave.
     */
    int m_currentEnemyIndex;
    /**
     * Zero-based index of the wave being fought. Logic increments it just before each SetWave
     * call, and SetWave treats index m_maxWaves - 1 as past the end. InstantKillAllEnemies jumps
     * it straight to that index.
     */
    int m_currentWave;
    /**
     * Pause in seconds between the last death in a wave and the SetWave call for the next one.
     * m_waveWaitTimer counts it down only on frames when the whole wave is dead, and Logic refills
     * it right after each SetWave call.
     */
    float m_waveWait;
    float m_waveWaitTimer;
    /**
     * Enemy count per wave, one entry per possible wave, all zero until an encounter table fills
     * them. The counts must add up to m_numEnemiesTotal, because SetWave takes consecutive runs of
     * m_enemiesTotal. The first zero entry that SetWave reaches ends the battle.
     */
    int[] m_enemiesAtWave;
    /**
     * Enemies of the wave being fought. SetWave allocates a new array for each wave, holding
     * references to the same objects stored in m_enemiesTotal. A change made through either array
     * is therefore seen through both.
     */
    EnemyBase[] m_enemiesCurrentWave;
    /**
     * Whole roster for the battle in spawn order; each wave is the next consecutive run of it.
     * Every slot up to m_numEnemiesTotal - 1 must be filled, because SetEnemyLevels and the
     * instant-kill methods dereference every slot.
     */
    EnemyBase[] m_enemiesTotal;
    /**
     * Scratch buffer the size of the current wave, refilled and returned by GetAliveEnemies.
     * SetWave allocates it again each wave, alongside m_enemiesCurrentWave.
     */
    EnemyBase[] m_enemiesAlive;
    /**
     * Set by SetWave when no further wave exists, or by InstantKillAllEnemies. Once set, Logic
     * stops updating enemies and threat and instead counts down m_timerEndLevel.
     */
    boolean m_battleCompleted;
    /**
     * Seconds between the battle completing and m_readyForTransition turning true. Logic counts it
     * down only on frames after the start timers have expired.
     */
    float m_timerEndLevel;
    /**
     * Length of m_enemiesAtWave. SetWave ends the battle when the wave index reaches m_maxWaves -
     * 1, so at most four waves are played. A count in the last entry would never be spawned.
     */
    int m_maxWaves;
    /**
     * Last flag of the battle, raised once m_timerEndLevel runs out. After the constructor sets it
     * to false, nothing in this class clears it again.
     */
    boolean m_readyForTransition;
    /**
     * Seconds between activating one enemy of a wave and the next, while m_autoActivateEnemies is
     * on. m_activateEnemyTimer counts it down, and SetWave refills that timer for every new wave.
     */
    float m_activateEnemyWait;
    float m_activateEnemyTimer;
    /**
     * True once the activation sequence has stepped past the last enemy of the wave; SetWave
     * clears it. On boss levels Logic skips the sequence entirely, so it stays false there.
     */
    boolean m_allActive;
    /**
     * Index, within the current wave, of the enemy most recently activated. SetWave sets it to 0
     * for the enemy it activates itself, and Logic increments it before activating the next one.
     */
    int m_currentIndexEnemySpawned;
    /**
     * Six reusable spawn points. Entries 0-2 are the row at half height + 503 (left, centre,
     * right) and 3-5 the row at half height - 417. SetEnemySpawnPoints rewrites all six for every
     * wave.
     */
    Vector2[] position;
    /**
     * Spawn slot numbers not yet handed out during the current SetEnemySpawnPoints call. The list
     * is refilled with 0-5 at the start of the call and loses one entry per enemy placed, so no
     * two enemies of a wave share a slot.
     */
    List<Integer> m_indices;
    /**
     * True when the highest level the player has reached is 1. It zeroes the start delay, skips
     * the opening wave message and moves all six spawn points onto one spot.
     */
    boolean m_tutorialLevel1;
    /**
     * Seconds before Logic does anything beyond the opening-message countdown. The default is 4.5;
     * it becomes 0 on the tutorial and on the tactics unlock level, and a cheat value other than
     * -1 replaces it.
     */
    float m_levelStartWaitTimer;
    int m_bossFightYStartOffset;
    /**
     * Number of non-zero entries in m_enemiesAtWave, counted once at the end of CreateEncounter.
     * Logic compares the wave index against it so that no between-wave message is raised after the
     * final wave.
     */
    int m_numWaves;
    /**
     * Countdown from the start of Logic updates until m_waveMessageShow is first raised. It is
     * 5.25 seconds, or 1.25 on the tactics unlock level. It runs alongside the start delays, not
     * after them.
     */
    float m_waveMessageWaitTimerOnStart;
    /**
     * Raised by Logic when a wave message should appear. Logic never clears it. While it is still
     * set, Logic raises no new between-wave message and does not advance m_waveCounterForMessage.
     */
    boolean m_waveMessageShow;
    /**
     * Delay after a wave is cleared before the between-wave message may be raised. Its timer field
     * counts down only on frames when every enemy of the wave is dead.
     */
    float m_waveWaitShowMessageBetweenWave;
    float m_waveWaitShowMessageBetweenWaveTimer;
    /**
     * Wave number for the message. It starts at 1 and goes up each time a between-wave message is
     * raised, so the message raised after the first wave is cleared carries 2.
     */
    int m_waveCounterForMessage;
    /**
     * Set by the level-10 tables and the custom level-10 table. Logic reads it only to skip the
     * opening wave message.
     */
    boolean m_bossFight;
    /**
     * Cleared by the level-10 tables. When false, Logic runs no activation sequence, so enemies
     * after the first stay inactive unless ActivateEnemyBossLevel is called for them.
     */
    boolean m_autoActivateEnemies;
    /**
     * Scratch vectors for the distance test in SetInitialTargets, reset on every comparison
     * instead of being allocated each time.
     */
    Vector2 v1;
    Vector2 v2;

    /**
     * Order matters here. m_enemiesAtWave must exist before CreateEncounter writes into it.
     * position, m_indices and m_tutorialLevel1 must be ready before SetWave, because SetWave
     * places the first wave through SetEnemySpawnPoints. The timer overrides only affect Logic, so
     * they could come anywhere before the first frame.
     */
    public EnemyManager(int difficulty, int world, int level) {
        // Defaults, with times in seconds. The tutorial, tactics-unlock and cheat checks below may
        // overwrite m_levelStartWaitTimer and m_waveMessageWaitTimerOnStart after these are set.
        m_initialProximityThreat = 20.0f;
        m_waitTimer = 2.0f;
        m_numEnemiesAlive = 0;
        m_currentEnemyIndex = 0;
        m_currentWave = 0;
        m_waveWait = 2.3f;
        // Countdown fields start equal to their wait values and are refilled from them after use:
        // m_waveWaitTimer after each SetWave, and m_activateEnemyTimer inside SetWave and on each
        // activation.
        m_waveWaitTimer = m_waveWait;
        m_timerEndLevel = 3.5f;
        m_maxWaves = 5;
        m_readyForTransition = false;
        m_activateEnemyWait = 4.0f;
        m_activateEnemyTimer = m_activateEnemyWait;
        m_allActive = false;
        m_currentIndexEnemySpawned = 0;
        m_tutorialLevel1 = false;
        m_levelStartWaitTimer = 4.5f;
        m_bossFightYStartOffset = 515;
        m_numWaves = 0;
        m_waveMessageWaitTimerOnStart = 5.25f;
        m_waveWaitShowMessageBetweenWave = 1.35f;
        m_waveWaitShowMessageBetweenWaveTimer = m_waveWaitShowMessageBetweenWave;
        // Starts at 1 because Logic increments it before raising each between-wave message. With
        // four waves, the messages raised after clearing waves 1, 2 and 3 carry 2, 3 and 4.
        m_waveCounterForMessage = 1;
        m_bossFight = false;
        // These defaults fit ordinary encounters. CreateEncounter runs later and, for boss levels,
        // sets m_bossFight and turns auto-activation off, overriding the values here.
        m_autoActivateEnemies = true;

        // Get needed information
        m_screenWidthHalf = Gdx.graphics.getWidth() / 2;
        // Integer division rounds down on odd sizes. For example, a height of 1281 gives 640, so
        // the spawn rows sit at 1143 and 223 with no full-screen extra pixels.
        m_screenHeightHalf = Gdx.graphics.getHeight() / 2;

        // Set some fast tracker values
        if (StatsGame.GetInstance().GetMaxLevelAbsolute() == 1) {
            // The test reads the highest level ever reached, not the level being played. So it
            // holds only while the player has progressed no further than level 1, and any battle
            // fought in that state gets the tutorial spawn layout.
            m_tutorialLevel1 = true;
            // With no start delay, the tutorial's first enemy update comes after only the 2-second
            // m_waitTimer, instead of 4.5 + 2 = 6.5 seconds.
            m_levelStartWaitTimer = 0.0f;
        }

        // Tactics unlock level
        if (StatsGame.GetInstance().GetMaxLevelAbsolute() == Globals.GetInstance().g_levelUnlockTactics &&
                StatsGame.GetInstance().GetCurrentLevelAbsolute() == Globals.GetInstance().g_levelUnlockTactics) {
            // Both the highest and the current level must equal the tactics unlock level.
            // Replaying that level after progressing further keeps the normal delays. Here the
            // opening message shows after 1.25 seconds instead of 5.25.
            m_levelStartWaitTimer = 0.0f;
            m_waveMessageWaitTimerOnStart = 1.25f;
        }

        // Cheats
        if (Z_Cheats.GetInstance().z_cheatsEnabled) {
            // -1 marks the cheat value as unset. Any other value, 0 included, replaces the start
            // delay that the tutorial and tactics checks above may already have changed, so the
            // cheat has the final say.
            if (Z_Cheats.GetInstance().z_enemySpawnWaitTimer != -1) {
                m_levelStartWaitTimer = Z_Cheats.GetInstance().z_enemySpawnWaitTimer;
            }
        }

        // Set the number of enemies per wave array
        m_enemiesAtWave = new int[m_maxWaves];
        // All entries start at zero. CreateEncounter fills only the waves its table uses, and
        // SetWave relies on the first zero entry to end the battle.
        for (int i = 0; i < m_maxWaves; i++) {
            m_enemiesAtWave[i] = 0;
        }

        // Cool spawning
        position = new Vector2[6];
        // Six reusable points created once. SetEnemySpawnPoints only overwrites their coordinates,
        // so no new Vector2 is allocated per wave.
        for (int i=0; i< 6; i++) {
            position[i] = new Vector2();
        }

        // Indices
        m_indices = new ArrayList<Integer>();

        // Set the enemies in place
        CreateEncounter(difficulty, world, level);

        // Create vectors
        v1 = new Vector2(0.0f, 0.0f);
        // v1 and v2 are read only by SetInitialTargets, so creating them after CreateEncounter is
        // enough. The SetWave call that follows needs position and m_indices, which were created
        // above.
        v2 = new Vector2(0.0f, 0.0f);

        // Set the wave
        SetWave();
    }

    // Create a cheat enemy
    void CreateCheatEnemy(int arrayIndex, int cheatIndex) {
        // Maps cheat codes 1-35 to enemy classes and stores the new enemy in the given slot of
        // m_enemiesTotal. A code outside 1-35 assigns nothing, so the slot keeps its previous
        // value, which is null in the array CreateEncounter has just allocated.
        switch (cheatIndex) {
            case 1:
                m_enemiesTotal[arrayIndex] = new Enemy1();
                break;
            case 2:
                m_enemiesTotal[arrayIndex] = new Enemy2();
                break;
            case 3:
                m_enemiesTotal[arrayIndex] = new Enemy3();
                break;
            case 4:
                m_enemiesTotal[arrayIndex] = new Enemy4();
                break;
            case 5:
                m_enemiesTotal[arrayIndex] = new Enemy5();
                break;
            case 6:
                m_enemiesTotal[arrayIndex] = new Enemy6();
                break;
            case 7:
                m_enemiesTotal[arrayIndex] = new Enemy7();
                break;
            case 8:
                m_enemiesTotal[arrayIndex] = new Enemy8();
                break;
            case 9:
                // Codes 9, 23, 33 and 35 create boss classes and 34 the boss orb. Made this way,
                // they are ordinary members of wave 0: m_bossFight is not set and auto-activation
                // stays on, so Logic activates them in turn like any other enemy.
                m_enemiesTotal[arrayIndex] = new EnemyBoss1();
                break;
            case 10:
                m_enemiesTotal[arrayIndex] = new EnemyWorld2Heavy();
                break;
            case 11:
                m_enemiesTotal[arrayIndex] = new EnemyWorld2Grunt();
                break;
            case 12:
                m_enemiesTotal[arrayIndex] = new EnemyWorld2Archer();
                break;
            case 13:
                m_enemiesTotal[arrayIndex] = new EnemyWorld2Dog();
                break;
            case 14:
                m_enemiesTotal[arrayIndex] = new EnemyWorld2Spitter();
                break;
            case 15:
                m_enemiesTotal[arrayIndex] = new EnemyWorld2Thorns();
                break;
            case 16:
                m_enemiesTotal[arrayIndex] = new EnemyWorld2Dragonling();
                break;
            case 17:
                m_enemiesTotal[arrayIndex] = new EnemyWorld3Heavy();
                break;
            case 18:
                m_enemiesTotal[arrayIndex] = new EnemyWorld3Archer();
                break;
            case 19:
                m_enemiesTotal[arrayIndex] = new EnemyWorld3Grunt();
                break;
            case 20:
                m_enemiesTotal[arrayIndex] = new EnemyWorld3Mage();
                break;
            case 21:
                m_enemiesTotal[arrayIndex] = new EnemyWorld3Dog();
                break;
            case 22:
                m_enemiesTotal[arrayIndex] = new EnemyWorld3Dragonling();
                break;
            case 23:
                m_enemiesTotal[arrayIndex] = new EnemyBoss2();
                break;
            case 24:
                m_enemiesTotal[arrayIndex] = new EnemyWorld4Grunt();
                break;
            case 25:
                m_enemiesTotal[arrayIndex] = new EnemyWorld4Archer();
                break;
            case 26:
                m_enemiesTotal[arrayIndex] = new EnemyWorld4Dragonling();
                break;
            case 27:
                m_enemiesTotal[arrayIndex] = new EnemyWorld4Heavy();
                break;
            case 28:
                m_enemiesTotal[arrayIndex] = new EnemyWorld4Healer();
                break;
            case 29:
                m_enemiesTotal[arrayIndex] = new EnemyWorld4Dog();
                break;
            case 30:
                m_enemiesTotal[arrayIndex] = new EnemyWorld4Mage();
                break;
            case 31:
                m_enemiesTotal[arrayIndex] = new EnemyWorld3Shielded();
                break;
            case 32:
                m_enemiesTotal[arrayIndex] = new EnemyWorld4Heavy2();
                break;
            case 33:
                m_enemiesTotal[arrayIndex] = new EnemyBoss3();
                break;
            case 34:
                m_enemiesTotal[arrayIndex] = new EnemyBoss3Orb();
                break;
            case 35:
                m_enemiesTotal[arrayIndex] = new EnemyBoss4();
                break;
        }
    }

    // Get the custom enemy from cheats
    int GetCheatEnemyType(int index) {
        // Returned for any index outside 0-5. CreateEncounter only passes values from 0 up to the
        // number of set slots, which is at most 6.
        int type = 3;

        // Index i reads cheat slot i+1, so CreateEncounter's loop from 0 to count - 1 reads the
        // leading slots in order. For example, with slots 1 and 2 set and the rest at -1, count is
        // 2 and the enemies come from z_customEnemy1 and z_customEnemy2.
        switch (index) {
            case 0:
                type = Z_Cheats.GetInstance().z_customEnemy1;
                break;
            case 1:
                type = Z_Cheats.GetInstance().z_customEnemy2;
                break;
            case 2:
                type = Z_Cheats.GetInstance().z_customEnemy3;
                break;
            case 3:
                type = Z_Cheats.GetInstance().z_customEnemy4;
                break;
            case 4:
                type = Z_Cheats.GetInstance().z_customEnemy5;
                break;
            case 5:
                type = Z_Cheats.GetInstance().z_customEnemy6;
                break;
        }

        return type;
    }

    // Set enemies in a battle
    void CreateEncounter(int difficulty, int world, int level) {
        // Stays false unless the cheat list produced at least one enemy. While it is false, the
        // roster selection below runs and replaces whatever the cheat block set, including
        // m_enemiesAtWave[0] and m_enemiesTotal.
        boolean cheat = false;

        // Cheats for custom enemies
        if (Z_Cheats.GetInstance().z_cheatsEnabled) {
            // Both -1 and 0 mean off, for the custom-list switch and for each of the six slots
            // counted below.
            if (Z_Cheats.GetInstance().z_customEnemies != -1 && Z_Cheats.GetInstance().z_customEnemies != 0) {
                int count = 0;

                if (Z_Cheats.GetInstance().z_customEnemy1 != -1 && Z_Cheats.GetInstance().z_customEnemy1 != 0) {
                    count++;
                }
                if (Z_Cheats.GetInstance().z_customEnemy2 != -1 && Z_Cheats.GetInstance().z_customEnemy2 != 0) {
                    count++;
                }
                if (Z_Cheats.GetInstance().z_customEnemy3 != -1 && Z_Cheats.GetInstance().z_customEnemy3 != 0) {
                    count++;
                }
                if (Z_Cheats.GetInstance().z_customEnemy4 != -1 && Z_Cheats.GetInstance().z_customEnemy4 != 0) {
                    count++;
                }
                if (Z_Cheats.GetInstance().z_customEnemy5 != -1 && Z_Cheats.GetInstance().z_customEnemy5 != 0) {
                    count++;
                }
                if (Z_Cheats.GetInstance().z_customEnemy6 != -1 && Z_Cheats.GetInstance().z_customEnemy6 != 0) {
                    count++;
                }

                // Every cheat enemy goes into wave 0 and waves 1-4 keep their zero counts. So the
                // battle ends after that single wave, and m_numWaves comes out as 1.
                m_numEnemiesTotal = count;
                m_enemiesAtWave[0] = count;
                // With a count of 0 this is an empty array and cheat stays false, so the table
                // selection below overwrites it and the zero stored in wave 0.
                m_enemiesTotal = new EnemyBase[count];

                if (count > 0) {
                    for (int i=0; i<count; i++) {
                        CreateCheatEnemy(i, GetCheatEnemyType(i));
                    }
                    cheat = true;
                }
            }
        }

        if (!cheat) {
            // Check cheat for custom world enemies
            boolean customCheat = false;
            if (Z_Cheats.GetInstance().z_cheatsEnabled) {
                // Any value other than -1 switches to SetCustomEnemies. That table is chosen by
                // level alone, so the world argument has no effect on this path.
                if (Z_Cheats.GetInstance().z_customWorldEnemies != -1) {
                    SetCustomEnemies(level);

                    // Value to skip level-based enemies
                    customCheat = true;
                }
            }

            // Customs enemies are bypassed here
            if (!customCheat) {
                // Different sets for quest and challenge
                if (!StatsGame.GetInstance().m_menuIsQuestScreen) {
                    // Challenge pool
                    SetChallengeEnemies();
                }
                else {
                    // Different encounters depending upon world and level
                    switch (world) {
                        // World 1 tables. Each level case sets the total, the per-wave counts
                        // (which add up to the total) and then exactly that many enemies in spawn
                        // order. A world or level with no case leaves m_enemiesTotal null and
                        // every count zero. SetWave then finds wave 0 empty and marks the battle
                        // complete at once.
                        case 1:
                            // #1 is world, #2 is level
                            switch (level) {
                                case 1:
                                    // Waves of 1, 2 and 2 take m_enemiesTotal[0], then [1]-[2],
                                    // then [3]-[4]. Entry 3 of m_enemiesAtWave stays zero, so once
                                    // the third wave is cleared SetWave ends the battle, and
                                    // m_numWaves is 3.
                                    m_numEnemiesTotal = 5;
                                    m_enemiesAtWave[0] = 1;
                                    m_enemiesAtWave[1] = 2;
                                    m_enemiesAtWave[2] = 2;

                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new Enemy3();
                                    m_enemiesTotal[1] = new Enemy6();
                                    m_enemiesTotal[2] = new Enemy6();
                                    m_enemiesTotal[3] = new Enemy3();
                                    m_enemiesTotal[4] = new Enemy6();
                                    break;
                                case 2:
                                    m_numEnemiesTotal = 8;
                                    m_enemiesAtWave[0] = 2;
                                    m_enemiesAtWave[1] = 3;
                                    m_enemiesAtWave[2] = 3;

                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new Enemy3();
                                    m_enemiesTotal[1] = new Enemy2();
                                    m_enemiesTotal[2] = new Enemy6();
                                    m_enemiesTotal[3] = new Enemy2();
                                    m_enemiesTotal[4] = new Enemy6();
                                    m_enemiesTotal[5] = new Enemy3();
                                    m_enemiesTotal[6] = new Enemy2();
                                    m_enemiesTotal[7] = new Enemy6();
                                    break;
                                case 3:
                                    // Four waves of 2, 3, 3 and 3 take slots 0-1, 2-4, 5-7 and
                                    // 8-10. m_numWaves becomes 4, so Logic raises between-wave
                                    // messages after the first three waves but not after the
                                    // fourth.
                                    m_numEnemiesTotal = 11;
                                    m_enemiesAtWave[0] = 2;
                                    m_enemiesAtWave[1] = 3;
                                    m_enemiesAtWave[2] = 3;
                                    m_enemiesAtWave[3] = 3;

                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new Enemy2();
                                    m_enemiesTotal[1] = new Enemy3();
                                    m_enemiesTotal[2] = new Enemy6();
                                    m_enemiesTotal[3] = new Enemy6();
                                    m_enemiesTotal[4] = new Enemy6();
                                    m_enemiesTotal[5] = new Enemy3();
                                    m_enemiesTotal[6] = new Enemy3();
                                    m_enemiesTotal[7] = new Enemy2();
                                    m_enemiesTotal[8] = new Enemy2();
                                    m_enemiesTotal[9] = new Enemy6();
                                    m_enemiesTotal[10] = new Enemy2();

                                    break;
                                case 4:
                                    m_numEnemiesTotal = 11;

                                    m_enemiesAtWave[0] = 2;
                                    m_enemiesAtWave[1] = 3;
                                    m_enemiesAtWave[2] = 3;
                                    m_enemiesAtWave[3] = 3;

                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new Enemy6();
                                    m_enemiesTotal[1] = new Enemy7();
                                    m_enemiesTotal[2] = new Enemy3();
                                    m_enemiesTotal[3] = new Enemy2();
                                    m_enemiesTotal[4] = new Enemy6();
                                    m_enemiesTotal[5] = new Enemy2();
                                    m_enemiesTotal[6] = new Enemy7();
                                    m_enemiesTotal[7] = new Enemy6();
                                    m_enemiesTotal[8] = new Enemy3();
                                    m_enemiesTotal[9] = new Enemy3();
                                    m_enemiesTotal[10] = new Enemy2();
                                    break;
                                case 5:
                                    m_numEnemiesTotal = 12;
                                    m_enemiesAtWave[0] = 3;
                                    m_enemiesAtWave[1] = 2;
                                    m_enemiesAtWave[2] = 3;
                                    m_enemiesAtWave[3] = 4;

                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new Enemy2();
                                    m_enemiesTotal[1] = new Enemy3();
                                    m_enemiesTotal[2] = new Enemy2();
                                    m_enemiesTotal[3] = new Enemy7();
                                    m_enemiesTotal[4] = new Enemy7();
                                    m_enemiesTotal[5] = new Enemy6();
                                    m_enemiesTotal[6] = new Enemy7();
                                    m_enemiesTotal[7] = new Enemy3();
                                    m_enemiesTotal[8] = new Enemy3();
                                    m_enemiesTotal[9] = new Enemy3();
                                    m_enemiesTotal[10] = new Enemy6();
                                    m_enemiesTotal[11] = new Enemy2();
                                    break;
                                case 6:
                                    m_numEnemiesTotal = 13;
                                    m_enemiesAtWave[0] = 3;
                                    m_enemiesAtWave[1] = 3;
                                    m_enemiesAtWave[2] = 3;
                                    m_enemiesAtWave[3] = 4;

                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new Enemy1();
                                    m_enemiesTotal[1] = new Enemy3();
                                    m_enemiesTotal[2] = new Enemy3();
                                    m_enemiesTotal[3] = new Enemy2();
                                    m_enemiesTotal[4] = new Enemy1();
                                    m_enemiesTotal[5] = new Enemy6();
                                    m_enemiesTotal[6] = new Enemy7();
                                    m_enemiesTotal[7] = new Enemy3();
                                    m_enemiesTotal[8] = new Enemy1();
                                    m_enemiesTotal[9] = new Enemy3();
                                    m_enemiesTotal[10] = new Enemy2();
                                    m_enemiesTotal[11] = new Enemy2();
                                    m_enemiesTotal[12] = new Enemy1();
                                    break;
                                case 7:
                                    m_numEnemiesTotal = 16;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 4;
                                    m_enemiesAtWave[3] = 4;

                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new Enemy6();
                                    m_enemiesTotal[1] = new Enemy1();
                                    m_enemiesTotal[2] = new Enemy6();
                                    m_enemiesTotal[3] = new Enemy1();
                                    m_enemiesTotal[4] = new Enemy3();
                                    m_enemiesTotal[5] = new Enemy2();
                                    m_enemiesTotal[6] = new Enemy2();
                                    m_enemiesTotal[7] = new Enemy7();
                                    m_enemiesTotal[8] = new Enemy1();
                                    m_enemiesTotal[9] = new Enemy2();
                                    m_enemiesTotal[10] = new Enemy3();
                                    m_enemiesTotal[11] = new Enemy2();
                                    m_enemiesTotal[12] = new Enemy6();
                                    m_enemiesTotal[13] = new Enemy7();
                                    m_enemiesTotal[14] = new Enemy6();
                                    m_enemiesTotal[15] = new Enemy1();
                                    break;
                                case 8:
                                    m_numEnemiesTotal = 15;
                                    m_enemiesAtWave[0] = 3;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 4;
                                    m_enemiesAtWave[3] = 4;

                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new Enemy5();
                                    m_enemiesTotal[1] = new Enemy6();
                                    m_enemiesTotal[2] = new Enemy6();
                                    m_enemiesTotal[3] = new Enemy3();
                                    m_enemiesTotal[4] = new Enemy2();
                                    m_enemiesTotal[5] = new Enemy2();
                                    m_enemiesTotal[6] = new Enemy1();
                                    m_enemiesTotal[7] = new Enemy3();
                                    m_enemiesTotal[8] = new Enemy3();
                                    m_enemiesTotal[9] = new Enemy5();
                                    m_enemiesTotal[10] = new Enemy6();
                                    m_enemiesTotal[11] = new Enemy7();
                                    m_enemiesTotal[12] = new Enemy2();
                                    m_enemiesTotal[13] = new Enemy3();
                                    m_enemiesTotal[14] = new Enemy1();
                                    break;
                                case 9:
                                    m_numEnemiesTotal = 16;

                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 4;
                                    m_enemiesAtWave[3] = 4;

                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new Enemy3();
                                    m_enemiesTotal[1] = new Enemy3();
                                    m_enemiesTotal[2] = new Enemy1();
                                    m_enemiesTotal[3] = new Enemy1();
                                    m_enemiesTotal[4] = new Enemy7();
                                    m_enemiesTotal[5] = new Enemy6();
                                    m_enemiesTotal[6] = new Enemy6();
                                    m_enemiesTotal[7] = new Enemy5();
                                    m_enemiesTotal[8] = new Enemy2();
                                    m_enemiesTotal[9] = new Enemy7();
                                    m_enemiesTotal[10] = new Enemy1();
                                    m_enemiesTotal[11] = new Enemy6();
                                    m_enemiesTotal[12] = new Enemy5();
                                    m_enemiesTotal[13] = new Enemy3();
                                    m_enemiesTotal[14] = new Enemy3();
                                    m_enemiesTotal[15] = new Enemy1();
                                    break;
                                case 10:
                                    // Boss level. Everything sits in one wave with the boss at
                                    // index 0, the only enemy SetWave activates. With
                                    // auto-activation off, the Enemy3 at index 1 stays inactive
                                    // until ActivateEnemyBossLevel is called with index 1.
                                    m_numEnemiesTotal = 2;
                                    m_enemiesAtWave[0] = 2;

                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                                    m_enemiesTotal[0] = new EnemyBoss1();
                                    m_enemiesTotal[1] = new Enemy3();

                                    // m_bossFight also makes Logic skip the opening wave-message
                                    // countdown, and a single wave means no between-wave message
                                    // either.
                                    m_bossFight = true;
                                    m_autoActivateEnemies = false;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 2:
                            switch (level) {
                                case 1:
                                    // World 2 follows the same layout rules as world 1. Here waves
                                    // of 3, 3, 3 and 4 take slots 0-2, 3-5, 6-8 and 9-12, the
                                    // larger wave coming last.
                                    m_numEnemiesTotal = 13;
                                    m_enemiesAtWave[0] = 3;
                                    m_enemiesAtWave[1] = 3;
                                    m_enemiesAtWave[2] = 3;
                                    m_enemiesAtWave[3] = 4;

                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[1] = new EnemyWorld2Archer();
                                    m_enemiesTotal[2] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[3] = new EnemyWorld2Archer();
                                    m_enemiesTotal[4] = new EnemyWorld2Heavy();
                                    m_enemiesTotal[5] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[6] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[7] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[8] = new EnemyWorld2Heavy();
                                    m_enemiesTotal[9] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[10] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[11] = new EnemyWorld2Heavy();
                                    m_enemiesTotal[12] = new EnemyWorld2Archer();
                                    break;
                                case 2:
                                    // Waves of 4, 3, 3 and 4 take slots 0-3, 4-6, 7-9 and 10-13. A
                                    // wave of 4 fills four of the six spawn slots, picked at
                                    // random for each wave.
                                    m_numEnemiesTotal = 14;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 3;
                                    m_enemiesAtWave[2] = 3;
                                    m_enemiesAtWave[3] = 4;

                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld2Dog();
                                    m_enemiesTotal[1] = new EnemyWorld2Archer();
                                    m_enemiesTotal[2] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[3] = new EnemyWorld2Dog();
                                    m_enemiesTotal[4] = new EnemyWorld2Archer();
                                    m_enemiesTotal[5] = new EnemyWorld2Archer();
                                    m_enemiesTotal[6] = new EnemyWorld2Heavy();
                                    m_enemiesTotal[7] = new EnemyWorld2Heavy();
                                    m_enemiesTotal[8] = new EnemyWorld2Dog();
                                    m_enemiesTotal[9] = new EnemyWorld2Heavy();
                                    m_enemiesTotal[10] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[11] = new EnemyWorld2Archer();
                                    m_enemiesTotal[12] = new EnemyWorld2Heavy();
                                    m_enemiesTotal[13] = new EnemyWorld2Grunt();
                                    break;
                                case 3:
                                    m_numEnemiesTotal = 14;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 3;
                                    m_enemiesAtWave[2] = 3;
                                    m_enemiesAtWave[3] = 4;

                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld2Archer();
                                    m_enemiesTotal[1] = new EnemyWorld2Thorns();
                                    m_enemiesTotal[2] = new EnemyWorld2Dog();
                                    m_enemiesTotal[3] = new EnemyWorld2Dog();
                                    m_enemiesTotal[4] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[5] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[6] = new EnemyWorld2Thorns();
                                    m_enemiesTotal[7] = new EnemyWorld2Heavy();
                                    m_enemiesTotal[8] = new EnemyWorld2Dog();
                                    m_enemiesTotal[9] = new EnemyWorld2Thorns();
                                    m_enemiesTotal[10] = new EnemyWorld2Archer();
                                    m_enemiesTotal[11] = new EnemyWorld2Heavy();
                                    m_enemiesTotal[12] = new EnemyWorld2Archer();
                                    m_enemiesTotal[13] = new EnemyWorld2Thorns();
                                    break;
                                case 4:
                                    m_numEnemiesTotal = 15;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 3;
                                    m_enemiesAtWave[3] = 4;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld2Dog();
                                    m_enemiesTotal[1] = new EnemyWorld2Dragonling();
                                    m_enemiesTotal[2] = new EnemyWorld2Archer();
                                    m_enemiesTotal[3] = new EnemyWorld2Archer();
                                    m_enemiesTotal[4] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[5] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[6] = new EnemyWorld2Dragonling();
                                    m_enemiesTotal[7] = new EnemyWorld2Archer();
                                    m_enemiesTotal[8] = new EnemyWorld2Thorns();
                                    m_enemiesTotal[9] = new EnemyWorld2Dog();
                                    m_enemiesTotal[10] = new EnemyWorld2Dragonling();
                                    m_enemiesTotal[11] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[12] = new EnemyWorld2Dragonling();
                                    m_enemiesTotal[13] = new EnemyWorld2Heavy();
                                    m_enemiesTotal[14] = new EnemyWorld2Grunt();
                                    break;
                                case 5:
                                    m_numEnemiesTotal = 15;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 3;
                                    m_enemiesAtWave[3] = 4;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[1] = new EnemyWorld2Heavy();
                                    m_enemiesTotal[2] = new EnemyWorld2Archer();
                                    m_enemiesTotal[3] = new EnemyWorld2Archer();
                                    m_enemiesTotal[4] = new EnemyWorld2Heavy();
                                    m_enemiesTotal[5] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[6] = new EnemyWorld2Thorns();
                                    m_enemiesTotal[7] = new EnemyWorld2Archer();
                                    m_enemiesTotal[8] = new EnemyWorld2Dog();
                                    m_enemiesTotal[9] = new EnemyWorld2Dragonling();
                                    m_enemiesTotal[10] = new EnemyWorld2Dragonling();
                                    m_enemiesTotal[11] = new EnemyWorld2Archer();
                                    m_enemiesTotal[12] = new EnemyWorld2Archer();
                                    m_enemiesTotal[13] = new EnemyWorld2Archer();
                                    m_enemiesTotal[14] = new EnemyWorld2Thorns();
                                    break;
                                case 6:
                                    m_numEnemiesTotal = 15;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 3;
                                    m_enemiesAtWave[3] = 4;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    // World 2 rosters from level 6 on mix in Enemy8 from the world
                                    // 1 cheat list. Enemies are still activated in slot order, so
                                    // index 0 here is the first of its wave to come in.
                                    m_enemiesTotal[0] = new Enemy8();
                                    m_enemiesTotal[1] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[2] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[3] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[4] = new EnemyWorld2Archer();
                                    m_enemiesTotal[5] = new EnemyWorld2Dragonling();
                                    m_enemiesTotal[6] = new EnemyWorld2Heavy();
                                    m_enemiesTotal[7] = new EnemyWorld2Thorns();
                                    m_enemiesTotal[8] = new EnemyWorld2Dog();
                                    m_enemiesTotal[9] = new Enemy8();
                                    m_enemiesTotal[10] = new EnemyWorld2Dog();
                                    m_enemiesTotal[11] = new Enemy8();
                                    m_enemiesTotal[12] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[13] = new EnemyWorld2Dragonling();
                                    m_enemiesTotal[14] = new EnemyWorld2Grunt();
                                    break;
                                case 7:
                                    m_numEnemiesTotal = 16;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 4;
                                    m_enemiesAtWave[3] = 4;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld2Dragonling();
                                    m_enemiesTotal[1] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[2] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[3] = new EnemyWorld2Archer();
                                    m_enemiesTotal[4] = new EnemyWorld2Dog();
                                    m_enemiesTotal[5] = new Enemy8();
                                    m_enemiesTotal[6] = new EnemyWorld2Dog();
                                    m_enemiesTotal[7] = new Enemy8();
                                    m_enemiesTotal[8] = new EnemyWorld2Archer();
                                    m_enemiesTotal[9] = new EnemyWorld2Heavy();
                                    m_enemiesTotal[10] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[11] = new EnemyWorld2Heavy();
                                    m_enemiesTotal[12] = new EnemyWorld2Thorns();
                                    m_enemiesTotal[13] = new EnemyWorld2Archer();
                                    m_enemiesTotal[14] = new EnemyWorld2Thorns();
                                    m_enemiesTotal[15] = new EnemyWorld2Archer();
                                    break;
                                case 8:
                                    m_numEnemiesTotal = 16;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 4;
                                    m_enemiesAtWave[3] = 4;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[1] = new EnemyWorld2Spitter();
                                    m_enemiesTotal[2] = new EnemyWorld2Dog();
                                    m_enemiesTotal[3] = new EnemyWorld2Dog();
                                    m_enemiesTotal[4] = new Enemy8();
                                    m_enemiesTotal[5] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[6] = new EnemyWorld2Spitter();
                                    m_enemiesTotal[7] = new EnemyWorld2Archer();
                                    m_enemiesTotal[8] = new EnemyWorld2Archer();
                                    m_enemiesTotal[9] = new EnemyWorld2Dragonling();
                                    m_enemiesTotal[10] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[11] = new EnemyWorld2Heavy();
                                    m_enemiesTotal[12] = new EnemyWorld2Thorns();
                                    m_enemiesTotal[13] = new EnemyWorld2Archer();
                                    m_enemiesTotal[14] = new EnemyWorld2Spitter();
                                    m_enemiesTotal[15] = new EnemyWorld2Dragonling();
                                    break;
                                case 9:
                                    m_numEnemiesTotal = 16;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 4;
                                    m_enemiesAtWave[3] = 4;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld2Dragonling();
                                    m_enemiesTotal[1] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[2] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[3] = new Enemy8();
                                    m_enemiesTotal[4] = new EnemyWorld2Dog();
                                    m_enemiesTotal[5] = new EnemyWorld2Heavy();
                                    m_enemiesTotal[6] = new EnemyWorld2Spitter();
                                    m_enemiesTotal[7] = new EnemyWorld2Heavy();
                                    m_enemiesTotal[8] = new EnemyWorld2Heavy();
                                    m_enemiesTotal[9] = new EnemyWorld2Dragonling();
                                    m_enemiesTotal[10] = new EnemyWorld2Dog();
                                    m_enemiesTotal[11] = new EnemyWorld2Spitter();
                                    m_enemiesTotal[12] = new EnemyWorld2Thorns();
                                    m_enemiesTotal[13] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[14] = new Enemy8();
                                    m_enemiesTotal[15] = new EnemyWorld2Archer();
                                    break;
                                case 10:
                                    // Boss level with three enemies in one wave: the boss at index
                                    // 0, active from SetWave, and two grunts that stay inactive
                                    // until ActivateEnemyBossLevel is called for indices 1 and 2.
                                    m_numEnemiesTotal = 3;
                                    m_enemiesAtWave[0] = 3;

                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                                    m_enemiesTotal[0] = new EnemyBoss2();
                                    m_enemiesTotal[1] = new EnemyWorld2Grunt();
                                    m_enemiesTotal[2] = new EnemyWorld2Grunt();

                                    m_bossFight = true;
                                    m_autoActivateEnemies = false;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 3:
                            switch (level) {
                                case 1:
                                    // World 3 tables. Waves of 3, 4, 4 and 4 take slots 0-2, 3-6,
                                    // 7-10 and 11-14.
                                    m_numEnemiesTotal = 15;
                                    m_enemiesAtWave[0] = 3;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 4;
                                    m_enemiesAtWave[3] = 4;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[1] = new EnemyWorld3Archer();
                                    m_enemiesTotal[2] = new EnemyWorld3Shielded();
                                    m_enemiesTotal[3] = new EnemyWorld3Archer();
                                    m_enemiesTotal[4] = new EnemyWorld3Archer();
                                    m_enemiesTotal[5] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[6] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[7] = new EnemyWorld3Shielded();
                                    m_enemiesTotal[8] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[9] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[10] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[11] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[12] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[13] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[14] = new EnemyWorld3Archer();
                                    break;
                                case 2:
                                    m_numEnemiesTotal = 15;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 3;
                                    m_enemiesAtWave[3] = 4;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld3Dog();
                                    m_enemiesTotal[1] = new EnemyWorld3Archer();
                                    m_enemiesTotal[2] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[3] = new EnemyWorld3Shielded();
                                    m_enemiesTotal[4] = new EnemyWorld3Archer();
                                    m_enemiesTotal[5] = new EnemyWorld3Archer();
                                    m_enemiesTotal[6] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[7] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[8] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[9] = new EnemyWorld3Dog();
                                    m_enemiesTotal[10] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[11] = new EnemyWorld3Shielded();
                                    m_enemiesTotal[12] = new EnemyWorld3Archer();
                                    m_enemiesTotal[13] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[14] = new EnemyWorld3Grunt();
                                    break;
                                case 3:
                                    m_numEnemiesTotal = 15;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 3;
                                    m_enemiesAtWave[2] = 4;
                                    m_enemiesAtWave[3] = 4;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld3Archer();
                                    m_enemiesTotal[1] = new EnemyWorld3Mage();
                                    m_enemiesTotal[2] = new EnemyWorld3Dog();
                                    m_enemiesTotal[3] = new EnemyWorld3Dog();
                                    m_enemiesTotal[4] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[5] = new EnemyWorld3Shielded();
                                    m_enemiesTotal[6] = new EnemyWorld3Mage();
                                    m_enemiesTotal[7] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[8] = new EnemyWorld3Dog();
                                    m_enemiesTotal[9] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[10] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[11] = new EnemyWorld3Archer();
                                    m_enemiesTotal[12] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[13] = new EnemyWorld3Shielded();
                                    m_enemiesTotal[14] = new EnemyWorld3Mage();
                                    break;
                                case 4:
                                    m_numEnemiesTotal = 15;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 3;
                                    m_enemiesAtWave[3] = 4;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld3Dog();
                                    m_enemiesTotal[1] = new EnemyWorld3Dragonling();
                                    m_enemiesTotal[2] = new EnemyWorld3Archer();
                                    m_enemiesTotal[3] = new EnemyWorld3Archer();
                                    m_enemiesTotal[4] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[5] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[6] = new EnemyWorld3Dragonling();
                                    m_enemiesTotal[7] = new EnemyWorld3Archer();
                                    m_enemiesTotal[8] = new EnemyWorld3Mage();
                                    m_enemiesTotal[9] = new EnemyWorld3Dog();
                                    m_enemiesTotal[10] = new EnemyWorld3Dragonling();
                                    m_enemiesTotal[11] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[12] = new EnemyWorld3Dragonling();
                                    m_enemiesTotal[13] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[14] = new EnemyWorld3Grunt();
                                    break;
                                case 5:
                                    m_numEnemiesTotal = 15;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 3;
                                    m_enemiesAtWave[3] = 4;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[1] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[2] = new EnemyWorld3Archer();
                                    m_enemiesTotal[3] = new EnemyWorld3Archer();
                                    m_enemiesTotal[4] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[5] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[6] = new EnemyWorld3Mage();
                                    m_enemiesTotal[7] = new EnemyWorld3Archer();
                                    m_enemiesTotal[8] = new EnemyWorld3Dog();
                                    m_enemiesTotal[9] = new EnemyWorld3Dragonling();
                                    m_enemiesTotal[10] = new EnemyWorld3Dragonling();
                                    m_enemiesTotal[11] = new EnemyWorld3Archer();
                                    m_enemiesTotal[12] = new EnemyWorld3Archer();
                                    m_enemiesTotal[13] = new EnemyWorld3Shielded();
                                    m_enemiesTotal[14] = new EnemyWorld3Mage();
                                    break;
                                case 6:
                                    m_numEnemiesTotal = 16;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 4;
                                    m_enemiesAtWave[3] = 4;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[1] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[2] = new Enemy4();
                                    m_enemiesTotal[3] = new EnemyWorld3Shielded();
                                    m_enemiesTotal[4] = new EnemyWorld3Archer();
                                    m_enemiesTotal[5] = new EnemyWorld3Dragonling();
                                    m_enemiesTotal[6] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[7] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[8] = new EnemyWorld3Mage();
                                    m_enemiesTotal[9] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[10] = new Enemy4();
                                    m_enemiesTotal[11] = new EnemyWorld3Dog();
                                    m_enemiesTotal[12] = new Enemy4();
                                    m_enemiesTotal[13] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[14] = new EnemyWorld3Dragonling();
                                    m_enemiesTotal[15] = new EnemyWorld3Grunt();
                                    break;
                                case 7:
                                    m_numEnemiesTotal = 16;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 4;
                                    m_enemiesAtWave[3] = 4;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld3Dragonling();
                                    m_enemiesTotal[1] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[2] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[3] = new EnemyWorld3Archer();
                                    m_enemiesTotal[4] = new EnemyWorld3Dog();
                                    m_enemiesTotal[5] = new EnemyWorld3Dragonling();
                                    m_enemiesTotal[6] = new Enemy4();
                                    m_enemiesTotal[7] = new EnemyWorld3Shielded();
                                    m_enemiesTotal[8] = new EnemyWorld3Archer();
                                    m_enemiesTotal[9] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[10] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[11] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[12] = new EnemyWorld3Mage();
                                    m_enemiesTotal[13] = new EnemyWorld3Archer();
                                    m_enemiesTotal[14] = new EnemyWorld3Mage();
                                    m_enemiesTotal[15] = new EnemyWorld3Archer();
                                    break;
                                case 8:
                                    m_numEnemiesTotal = 16;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 4;
                                    m_enemiesAtWave[3] = 4;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[1] = new EnemyWorld3Mage();
                                    m_enemiesTotal[2] = new EnemyWorld3Dog();
                                    m_enemiesTotal[3] = new EnemyWorld3Dog();
                                    m_enemiesTotal[4] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[5] = new Enemy4();
                                    m_enemiesTotal[6] = new EnemyWorld3Mage();
                                    m_enemiesTotal[7] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[8] = new EnemyWorld3Archer();
                                    m_enemiesTotal[9] = new EnemyWorld3Dragonling();
                                    m_enemiesTotal[10] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[11] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[12] = new EnemyWorld3Mage();
                                    m_enemiesTotal[13] = new EnemyWorld3Archer();
                                    m_enemiesTotal[14] = new Enemy4();
                                    m_enemiesTotal[15] = new EnemyWorld3Dragonling();
                                    break;
                                case 9:
                                    // Seventeen enemies with a final wave of 5: slots 0-3, 4-7,
                                    // 8-11, then 12-16. The last wave fills five of the six spawn
                                    // slots.
                                    m_numEnemiesTotal = 17;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 4;
                                    m_enemiesAtWave[3] = 5;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld3Dragonling();
                                    m_enemiesTotal[1] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[2] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[3] = new Enemy4();
                                    m_enemiesTotal[4] = new EnemyWorld3Dog();
                                    m_enemiesTotal[5] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[6] = new EnemyWorld3Mage();
                                    m_enemiesTotal[7] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[8] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[9] = new EnemyWorld3Dragonling();
                                    m_enemiesTotal[10] = new EnemyWorld3Dog();
                                    m_enemiesTotal[11] = new EnemyWorld3Mage();
                                    m_enemiesTotal[12] = new EnemyWorld3Heavy();
                                    m_enemiesTotal[13] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[14] = new EnemyWorld3Shielded();
                                    m_enemiesTotal[15] = new Enemy4();
                                    m_enemiesTotal[16] = new EnemyWorld3Archer();
                                    break;
                                case 10:
                                    // One wave of four: the boss at index 0 and its orb at index
                                    // 1, then two grunts. Only index 0 is activated by SetWave;
                                    // indices 1-3 wait for ActivateEnemyBossLevel.
                                    // SetEnemySpawnPoints puts any of them whose m_entityIndex
                                    // exceeds 200 at the upper-centre spot instead of its drawn
                                    // slot.
                                    m_numEnemiesTotal = 4;
                                    // orb and boss
                                    m_enemiesAtWave[0] = 4;

                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                                    m_enemiesTotal[0] = new EnemyBoss3();
                                    m_enemiesTotal[1] = new EnemyBoss3Orb();
                                    m_enemiesTotal[2] = new EnemyWorld3Grunt();
                                    m_enemiesTotal[3] = new EnemyWorld3Grunt();

                                    m_bossFight = true;
                                    m_autoActivateEnemies = false;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 4:
                            switch (level) {
                                case 1:
                                    // World 4 tables. The per-wave counts reach 5 in later levels,
                                    // still below the six spawn slots SetEnemySpawnPoints can hand
                                    // out.
                                    m_numEnemiesTotal = 16;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 4;
                                    m_enemiesAtWave[3] = 4;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld4Archer();
                                    m_enemiesTotal[1] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[2] = new EnemyWorld4Archer();
                                    m_enemiesTotal[3] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[4] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[5] = new EnemyWorld4Dog();
                                    m_enemiesTotal[6] = new EnemyWorld4Dog();
                                    m_enemiesTotal[7] = new EnemyWorld4Archer();
                                    m_enemiesTotal[8] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[9] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[10] = new EnemyWorld4Archer();
                                    m_enemiesTotal[11] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[12] = new EnemyWorld4Archer();
                                    m_enemiesTotal[13] = new EnemyWorld4Dog();
                                    m_enemiesTotal[14] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[15] = new EnemyWorld4Heavy2();
                                    break;
                                case 2:
                                    m_numEnemiesTotal = 17;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 5;
                                    m_enemiesAtWave[2] = 4;
                                    m_enemiesAtWave[3] = 4;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld4Dog();
                                    m_enemiesTotal[1] = new EnemyWorld4Archer();
                                    m_enemiesTotal[2] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[3] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[4] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[5] = new EnemyWorld4Archer();
                                    m_enemiesTotal[6] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[7] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[8] = new EnemyWorld4Dog();
                                    m_enemiesTotal[9] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[10] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[11] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[12] = new EnemyWorld4Healer();
                                    m_enemiesTotal[13] = new EnemyWorld4Dog();
                                    m_enemiesTotal[14] = new EnemyWorld4Archer();
                                    m_enemiesTotal[15] = new EnemyWorld4Healer();
                                    m_enemiesTotal[16] = new EnemyWorld4Heavy2();
                                    break;
                                case 3:
                                    m_numEnemiesTotal = 17;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 4;
                                    m_enemiesAtWave[3] = 5;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld4Archer();
                                    m_enemiesTotal[1] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[2] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[3] = new EnemyWorld4Healer();
                                    m_enemiesTotal[4] = new EnemyWorld4Heavy();
                                    m_enemiesTotal[5] = new EnemyWorld4Dog();
                                    m_enemiesTotal[6] = new EnemyWorld4Dog();
                                    m_enemiesTotal[7] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[8] = new EnemyWorld4Healer();
                                    m_enemiesTotal[9] = new EnemyWorld4Dog();
                                    m_enemiesTotal[10] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[11] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[12] = new EnemyWorld4Heavy();
                                    m_enemiesTotal[13] = new EnemyWorld4Archer();
                                    m_enemiesTotal[14] = new EnemyWorld4Archer();
                                    m_enemiesTotal[15] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[16] = new EnemyWorld4Dog();
                                    break;
                                case 4:
                                    m_numEnemiesTotal = 17;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 5;
                                    m_enemiesAtWave[3] = 4;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[1] = new EnemyWorld4Healer();
                                    m_enemiesTotal[2] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[3] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[4] = new EnemyWorld4Dragonling();
                                    m_enemiesTotal[5] = new EnemyWorld4Archer();
                                    m_enemiesTotal[6] = new EnemyWorld4Archer();
                                    m_enemiesTotal[7] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[8] = new EnemyWorld4Dog();
                                    m_enemiesTotal[9] = new EnemyWorld4Dog();
                                    m_enemiesTotal[10] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[11] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[12] = new EnemyWorld4Heavy();
                                    m_enemiesTotal[13] = new EnemyWorld4Dragonling();
                                    m_enemiesTotal[14] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[15] = new EnemyWorld4Dog();
                                    m_enemiesTotal[16] = new EnemyWorld4Healer();
                                    break;
                                case 5:
                                    m_numEnemiesTotal = 18;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 5;
                                    m_enemiesAtWave[3] = 5;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[1] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[2] = new EnemyWorld4Archer();
                                    m_enemiesTotal[3] = new EnemyWorld4Archer();
                                    m_enemiesTotal[4] = new EnemyWorld4Dragonling();
                                    m_enemiesTotal[5] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[6] = new EnemyWorld4Heavy();
                                    m_enemiesTotal[7] = new EnemyWorld4Archer();
                                    m_enemiesTotal[8] = new EnemyWorld4Dog();
                                    m_enemiesTotal[9] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[10] = new EnemyWorld4Healer();
                                    m_enemiesTotal[11] = new EnemyWorld4Dog();
                                    m_enemiesTotal[12] = new EnemyWorld4Archer();
                                    m_enemiesTotal[13] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[14] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[15] = new EnemyWorld4Dragonling();
                                    m_enemiesTotal[16] = new EnemyWorld4Healer();
                                    m_enemiesTotal[17] = new EnemyWorld4Archer();
                                    break;
                                case 6:
                                    m_numEnemiesTotal = 18;
                                    // A first wave of 5 takes slots 0-4, then 5-8, 9-12 and 13-17.
                                    // With five enemies placed, one of the six spawn points is
                                    // left unused, chosen at random.
                                    m_enemiesAtWave[0] = 5;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 4;
                                    m_enemiesAtWave[3] = 5;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[1] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[2] = new EnemyWorld4Dragonling();
                                    m_enemiesTotal[3] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[4] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[5] = new EnemyWorld4Archer();
                                    m_enemiesTotal[6] = new EnemyWorld4Archer();
                                    m_enemiesTotal[7] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[8] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[9] = new EnemyWorld4Dog();
                                    m_enemiesTotal[10] = new EnemyWorld4Dog();
                                    m_enemiesTotal[11] = new EnemyWorld4Healer();
                                    m_enemiesTotal[12] = new EnemyWorld4Dragonling();
                                    m_enemiesTotal[13] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[14] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[15] = new EnemyWorld4Dragonling();
                                    m_enemiesTotal[16] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[17] = new EnemyWorld4Archer();
                                    break;
                                case 7:
                                    m_numEnemiesTotal = 18;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 5;
                                    m_enemiesAtWave[2] = 5;
                                    m_enemiesAtWave[3] = 4;
                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld4Mage();
                                    m_enemiesTotal[1] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[2] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[3] = new EnemyWorld4Archer();
                                    m_enemiesTotal[4] = new EnemyWorld4Dog();
                                    m_enemiesTotal[5] = new EnemyWorld4Dragonling();
                                    m_enemiesTotal[6] = new EnemyWorld4Mage();
                                    m_enemiesTotal[7] = new EnemyWorld4Dog();
                                    m_enemiesTotal[8] = new EnemyWorld4Heavy();
                                    m_enemiesTotal[9] = new EnemyWorld4Archer();
                                    m_enemiesTotal[10] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[11] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[12] = new EnemyWorld4Dragonling();
                                    m_enemiesTotal[13] = new EnemyWorld4Archer();
                                    m_enemiesTotal[14] = new EnemyWorld4Mage();
                                    m_enemiesTotal[15] = new EnemyWorld4Archer();
                                    m_enemiesTotal[16] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[17] = new EnemyWorld4Heavy();
                                    break;
                                case 8:
                                    m_numEnemiesTotal = 18;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 5;
                                    m_enemiesAtWave[2] = 4;
                                    m_enemiesAtWave[3] = 5;

                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld4Archer();
                                    m_enemiesTotal[1] = new EnemyWorld4Archer();
                                    m_enemiesTotal[2] = new EnemyWorld4Dragonling();
                                    m_enemiesTotal[3] = new EnemyWorld4Dragonling();
                                    m_enemiesTotal[4] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[5] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[6] = new EnemyWorld4Mage();
                                    m_enemiesTotal[7] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[8] = new EnemyWorld4Healer();
                                    m_enemiesTotal[9] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[10] = new EnemyWorld4Healer();
                                    m_enemiesTotal[11] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[12] = new EnemyWorld4Dragonling();
                                    m_enemiesTotal[13] = new EnemyWorld4Dog();
                                    m_enemiesTotal[14] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[15] = new EnemyWorld4Mage();
                                    m_enemiesTotal[16] = new EnemyWorld4Archer();
                                    m_enemiesTotal[17] = new EnemyWorld4Dragonling();
                                    break;
                                case 9:
                                    m_numEnemiesTotal = 18;
                                    m_enemiesAtWave[0] = 4;
                                    m_enemiesAtWave[1] = 4;
                                    m_enemiesAtWave[2] = 5;
                                    m_enemiesAtWave[3] = 5;

                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];
                                    m_enemiesTotal[0] = new EnemyWorld4Archer();
                                    m_enemiesTotal[1] = new EnemyWorld4Dragonling();
                                    m_enemiesTotal[2] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[3] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[4] = new EnemyWorld4Dog();
                                    m_enemiesTotal[5] = new EnemyWorld4Archer();
                                    m_enemiesTotal[6] = new EnemyWorld4Mage();
                                    m_enemiesTotal[7] = new EnemyWorld4Heavy2();
                                    m_enemiesTotal[8] = new EnemyWorld4Heavy();
                                    m_enemiesTotal[9] = new EnemyWorld4Dragonling();
                                    m_enemiesTotal[10] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[11] = new EnemyWorld4Dog();
                                    m_enemiesTotal[12] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[13] = new EnemyWorld4Archer();
                                    m_enemiesTotal[14] = new EnemyWorld4Dragonling();
                                    m_enemiesTotal[15] = new EnemyWorld4Mage();
                                    m_enemiesTotal[16] = new EnemyWorld4Healer();
                                    m_enemiesTotal[17] = new EnemyWorld4Heavy2();
                                    break;
                                case 10:
                                    // Boss level with the same three-enemy layout as world 2: the
                                    // boss first and active from SetWave, two grunts held inactive
                                    // until activated by index.
                                    m_numEnemiesTotal = 3;
                                    m_enemiesAtWave[0] = 3;

                                    // Initialize array
                                    m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                                    m_enemiesTotal[0] = new EnemyBoss4();
                                    m_enemiesTotal[1] = new EnemyWorld4Grunt();
                                    m_enemiesTotal[2] = new EnemyWorld4Grunt();

                                    m_bossFight = true;
                                    m_autoActivateEnemies = false;
                                    break;
                                default:
                                    break;
                            }
                            break;
                    }
                }
            }
        }

        // Determine the number of rounds
        for (int i=0; i<m_maxWaves; i++) {
            // Counts non-zero entries anywhere in the array; m_numWaves starts at 0 and is
            // increased only here. For example, counts 2, 3, 3, 0, 0 give 3.
            if (m_enemiesAtWave[i] > 0) {
                m_numWaves++;
            }
        }

        // Set the level
        if (StatsGame.GetInstance().m_menuIsQuestScreen) {
            // Stats use the plain absolute level on the quest screen and the level counted with
            // challenges otherwise. This matches the m_menuIsQuestScreen test that chose between
            // the challenge and world tables above.
            SetEnemyLevels(StatsGame.GetInstance().GetCurrentLevelAbsolute());
        }
        else {
            SetEnemyLevels(StatsGame.GetInstance().GetCurrentLevelAbsoluteWithChallenges());
        }
    }

    // Sets levels upon starting round
    void SetEnemyLevels(int level) {
        // Set the graphics to the correct size and critical states
        for (int i=0; i<m_numEnemiesTotal; i++) {
            // Every slot up to m_numEnemiesTotal - 1 must hold an enemy. The scaling below
            // multiplies fields in place, so calling this a second time would apply it twice, e.g.
            // speed 100 would become 121.
            m_enemiesTotal[i].SetCriticalStats(level);
            // The touch radius is scaled in place by the global graphics factor, so hit testing
            // against m_circleForTouch uses the scaled size.
            m_enemiesTotal[i].m_circleForTouch.radius *= Globals.GetInstance().g_graphicsScaleDown;

            // Every enemy gets 10 percent more base speed than its class gives, e.g. 100 becomes
            // 110. The current speed is reset to match so the boost is in place before the first
            // update.
            m_enemiesTotal[i].m_speedOriginal *= 1.1f;
            m_enemiesTotal[i].m_speedCurrent = m_enemiesTotal[i].m_speedOriginal;
        }

        // One hit kills
        if (Z_Cheats.GetInstance().z_cheatsEnabled) {
            // The one-hit cheat uses the same -1/0 convention for off. It sets both current and
            // maximum health to 1 for the whole roster, including enemies of waves not yet set.
            if (Z_Cheats.GetInstance().z_oneHitKillEnemies != -1 && Z_Cheats.GetInstance().z_oneHitKillEnemies != 0) {
                for (int i=0; i<m_numEnemiesTotal; i++) {
                    m_enemiesTotal[i].m_currentHealth = 1;
                    m_enemiesTotal[i].m_maxHealth = 1;
                }
            }
        }
    }

    /**
     * Gives each enemy of the current wave a distinct random spawn slot out of six, and gives type
     * 1 enemies a random destination inward from that slot. It reads m_enemiesCurrentWave, so
     * SetWave calls it only after filling that array.
     */
    void SetEnemySpawnPoints() {
        // Rebuilt as 0-5 on every call, so each wave draws from all six slots, whatever earlier
        // waves used.
        m_indices.clear();

        for (int i=0; i<6; i++) {
            m_indices.add(i);
        }

        // One row sits at half height + 503 and the other at half height - 417, with the outer
        // columns 240 px either side of the centre. The full-screen extra pixels push the outer
        // columns and both rows further out. For example, a 720x1280 screen with no extra pixels
        // gives x 120, 360, 600 and y 1143, 223.
        position[0].set(m_screenWidthHalf-240 - (int)Globals.GetInstance().g_fullScreenExtraPixelsX,
                        m_screenHeightHalf+503 + (int)Globals.GetInstance().g_fullScreenExtraPixelsY);
        position[1].set(m_screenWidthHalf, m_screenHeightHalf+503 + (int)Globals.GetInstance().g_fullScreenExtraPixelsY);
        position[2].set(m_screenWidthHalf+240 + (int)Globals.GetInstance().g_fullScreenExtraPixelsX,
                        m_screenHeightHalf+503 + (int)Globals.GetInstance().g_fullScreenExtraPixelsY);
        position[3].set(m_screenWidthHalf-240 - (int)Globals.GetInstance().g_fullScreenExtraPixelsX,
                        m_screenHeightHalf-417 - (int)Globals.GetInstance().g_fullScreenExtraPixelsY);
        position[4].set(m_screenWidthHalf, m_screenHeightHalf-417 - (int)Globals.GetInstance().g_fullScreenExtraPixelsY);
        position[5].set(m_screenWidthHalf+240 + (int)Globals.GetInstance().g_fullScreenExtraPixelsX,
                        m_screenHeightHalf-417 - (int)Globals.GetInstance().g_fullScreenExtraPixelsY);

        // First level (tutorial) placement
        if (m_tutorialLevel1) {
            // Tutorial: all six slots collapse to the upper-centre point. The random slot draw
            // still runs and still decides the type 1 destinations, but every enemy starts in the
            // same place.
            position[0].set(m_screenWidthHalf, m_screenHeightHalf+503 + (int)Globals.GetInstance().g_fullScreenExtraPixelsY);
            position[1].set(m_screenWidthHalf, m_screenHeightHalf+503 + (int)Globals.GetInstance().g_fullScreenExtraPixelsY);
            position[2].set(m_screenWidthHalf, m_screenHeightHalf+503 + (int)Globals.GetInstance().g_fullScreenExtraPixelsY);
            position[3].set(m_screenWidthHalf, m_screenHeightHalf+503 + (int)Globals.GetInstance().g_fullScreenExtraPixelsY);
            position[4].set(m_screenWidthHalf, m_screenHeightHalf+503 + (int)Globals.GetInstance().g_fullScreenExtraPixelsY);
            position[5].set(m_screenWidthHalf, m_screenHeightHalf+503 + (int)Globals.GetInstance().g_fullScreenExtraPixelsY);
        }

        // Uses the shared game Random, so spawn layouts depend on its seed and on every other call
        // made on it elsewhere.
        Random random = Globals.GetInstance().g_random;
        int index;
        int indexPre;


        for (int i=0; i<6; i++) {
            // Only the first six enemies of a wave are placed, one per slot. The tables here use
            // at most five per wave and the cheat list at most six, so every listed enemy gets a
            // slot.
            if (i < m_enemiesCurrentWave.length) {
                // Randomly select an index
                indexPre = random.nextInt(m_indices.size());
                // indexPre is a position in the shrinking list, and index is the slot number
                // stored there. For example, with m_indices holding 0, 2, 5 and indexPre 1, index
                // is 2.
                index = m_indices.get(indexPre);


                // Enemies with m_entityIndex above 200 start at the upper-centre point whatever
                // slot was drawn. They still use up that slot, so no later enemy of the wave gets
                // it.
                if (m_enemiesCurrentWave[i].m_entityIndex > 200) {
                    m_enemiesCurrentWave[i].SetPosition(m_screenWidthHalf,
                            m_screenHeightHalf+503 + (int)Globals.GetInstance().g_fullScreenExtraPixelsY);
                }
                else {
                    // Set the position here
                    m_enemiesCurrentWave[i].SetPosition(position[index].x, position[index].y);
                }
                // A weapon, when present, is moved to the enemy's starting position so both start
                // together.
                if (m_enemiesCurrentWave[i].m_weapon != null) {
                    m_enemiesCurrentWave[i].m_weapon.SetPosition(m_enemiesCurrentWave[i].GetX(), m_enemiesCurrentWave[i].GetY());
                }

                // Type 1 enemies get a walk-in target in m_goX and m_goY. The x offset points
                // toward the centre column and the y offset toward the other row, each with random
                // spread.
                if (m_enemiesCurrentWave[i].m_enemyType == 1) {
                    int randomOffset;

                    // Horizontal destination, towards the middle
                    randomOffset = random.nextInt(40);
                    // Left column: 70 to 109 px to the right. Centre: -20 to +19 px. Right column:
                    // 70 to 109 px to the left. For example, slot 0 at x 120 with randomOffset 10
                    // gives m_goX 200.
                    if (index == 0 || index == 3) {
                        m_enemiesCurrentWave[i].m_goX = position[index].x + 70 + randomOffset;
                    }
                    else if (index == 1 || index == 4) {
                        m_enemiesCurrentWave[i].m_goX = position[index].x - 20 + randomOffset;
                    }
                    else if (index == 2 || index == 5) {
                        m_enemiesCurrentWave[i].m_goX = position[index].x - 70 - randomOffset;
                    }

                    // Vertical destination, away from the spawn edge
                    randomOffset = random.nextInt(100);
                    // Slots 0-2 (the half height + 503 row) aim 170 to 269 px lower in y, and
                    // slots 3-5 the same distance higher. For example, slot 0 at y 1143 with
                    // randomOffset 50 gives m_goY 923.
                    if (index < 3) {
                        m_enemiesCurrentWave[i].m_goY = position[index].y - 170 - randomOffset;
                    }
                    else {
                        m_enemiesCurrentWave[i].m_goY = position[index].y + 170 + randomOffset;
                    }
                }
                // indexPre is an int, so List.remove(int) removes the entry at that position,
                // which is the slot just handed out. No search by value takes place.
                m_indices.remove(indexPre);
            }
        }
    }

    // Instantiate the wave of enemies
    void SetWave() {
        // Index m_maxWaves - 1 (4) counts as past the last wave. When the battle completes,
        // m_enemiesCurrentWave and m_numEnemiesWave keep the final wave, so rendering and particle
        // updates go on over it.
        if (m_currentWave == m_maxWaves - 1) {
            // Failsafe: no more waves
            m_battleCompleted = true;
        }
        else {
            // Make sure we didn't try to instantiate wave of zero enemies
            if (m_enemiesAtWave[m_currentWave] != 0) {
                // Re-initialize
                m_allActive = false;
                // Restarts activation for the new wave. Enemy 0 is activated just below, and the
                // next one follows after m_activateEnemyWait seconds of Logic time.
                m_activateEnemyTimer = m_activateEnemyWait;

                // Set the number of enemies
                m_numEnemiesWave = m_enemiesAtWave[m_currentWave];

                // Current wave space
                m_enemiesCurrentWave = new EnemyBase[m_numEnemiesWave];
                // Both arrays are new for each wave. References returned earlier by GetEnemies or
                // GetAliveEnemies keep pointing at the previous wave's arrays.
                m_enemiesAlive = new EnemyBase[m_numEnemiesWave];

                // Populate our current enemies
                for (int i=0; i<m_numEnemiesWave; i++) {
                    // Copies the next run of m_enemiesTotal from m_currentEnemyIndex, which must
                    // hold at least that many more enemies. For example, after waves of 2 and 3, a
                    // third wave of 3 copies slots 5, 6 and 7. m_dead is not reset here.
                    m_enemiesCurrentWave[i] = m_enemiesTotal[m_currentEnemyIndex+i];
                    // Set to not active
                    m_enemiesCurrentWave[i].m_isActive = false;
                }
                // Set the first enemy active
                if (m_enemiesCurrentWave[0] != null) {
                    // Only enemy 0 starts active. In the boss tables the boss sits at index 0, so
                    // the boss is the one active from the start.
                    m_enemiesCurrentWave[0].m_isActive = true;
                    m_currentIndexEnemySpawned = 0;
                }

                // Set the spawn points
                SetEnemySpawnPoints();

                // Increment current index
                m_currentEnemyIndex += m_numEnemiesWave;
            }
            else {
                // Failsafe: the next wave has no enemies
                m_battleCompleted = true;
            }
        }
    }

    /**
     * Per-frame update, dt in seconds. It runs the opening-message countdown, then the level start
     * delay and m_waitTimer. After those it handles activation, enemy updates and wave advance, or
     * the end countdown once the battle is complete. With default timers the first enemy update
     * comes 4.5 + 2 = 6.5 seconds in.
     */
    void Logic(float dt) {
        // Set used for showing a wave message overlay
        if (!m_tutorialLevel1) {
            // No opening message on the tutorial or boss levels. Elsewhere m_waveMessageShow is
            // raised once, after m_waveMessageWaitTimerOnStart seconds. Because the timer stays at
            // or below zero afterwards, the inner test never fires again.
            if (!m_bossFight) {
                if (m_waveMessageWaitTimerOnStart > 0.0f) {
                    m_waveMessageWaitTimerOnStart -= dt;
                    if (m_waveMessageWaitTimerOnStart <= 0.0f) {
                        m_waveMessageShow = true;
                    }
                }
            }
        }

        // Wait for timer to start round
        if (m_levelStartWaitTimer <= 0.0f) {
            // m_waitTimer keeps its last non-positive value after it expires, so this gate stays
            // open for the rest of the battle.
            if (m_waitTimer > 0.0f) {
                m_waitTimer -= dt;
            }
            if (m_waitTimer <= 0.0f) {
                // Manage the initial enemy placement
                if (!m_allActive) {
                    // Boss levels skip this block. m_allActive stays false there, and enemies
                    // after the first become active only through ActivateEnemyBossLevel.
                    if (m_autoActivateEnemies) {
                        m_activateEnemyTimer -= dt;
                        if (m_activateEnemyTimer <= 0.0f) {
                            // The index is advanced before the bounds check. With a wave of 3:
                            // enemy 0 is active from SetWave, enemy 1 comes after 4 s, enemy 2
                            // after 8 s, and at 12 s the index reaches 3 and m_allActive is set.
                            m_currentIndexEnemySpawned++;
                            if (m_currentIndexEnemySpawned < m_numEnemiesWave) {
                                // A null slot is skipped. The timer is not refilled, so on the
                                // next frame the index moves straight on to the following enemy.
                                if (m_enemiesCurrentWave[m_currentIndexEnemySpawned] != null) {
                                    m_enemiesCurrentWave[m_currentIndexEnemySpawned].m_isActive = true;
                                    m_activateEnemyTimer = m_activateEnemyWait;
                                }
                            }
                            else {
                                m_allActive = true;
                            }
                        }
                    }
                }

                if (!m_battleCompleted) {
                    // Assess the status of the enemies
                    boolean allDead = true;
                    // Every enemy of the wave gets Logic(dt), whether or not it has been activated
                    // or has died. An empty wave leaves allDead true.
                    for (int i=0; i<m_numEnemiesWave; i++) {
                        m_enemiesCurrentWave[i].Logic(dt);

                        // If even one isn't dead, not all are dead
                        if (!m_enemiesCurrentWave[i].m_dead) {
                            allDead = false;
                        }
                    }

                    // When all enemies are dead, initialize the next wave
                    if (allDead) {
                        // The next-wave countdown runs only on frames when every enemy of the wave
                        // is dead. With the default 2.3 s, the next wave is set that long after
                        // the last death.
                        m_waveWaitTimer -= dt;

                        // Show new wave message
                        m_waveWaitShowMessageBetweenWaveTimer -= dt;
                        if (m_waveWaitShowMessageBetweenWaveTimer <= 0.0f) {
                            // No between-wave message after the final wave: with 4 waves, clearing
                            // wave index 3 gives 3 + 1 == 4. A message still raised from earlier
                            // also blocks a new one, and the counter then stays unchanged.
                            if (m_currentWave+1 != m_numWaves && !m_waveMessageShow) {
                                m_waveCounterForMessage++;
                                m_waveMessageShow = true;
                            }
                        }

                        // When the wave timer hits zero, run the new wave
                        if (m_waveWaitTimer <= 0.0f) {
                            // Incrementing first lets SetWave read the new index. After the last
                            // table wave this lands on a zero count or on index m_maxWaves - 1,
                            // and SetWave marks the battle complete instead of spawning.
                            m_currentWave++;
                            SetWave();
                            // Re-initialize for next time
                            m_waveWaitTimer = m_waveWait;
                        }
                    }
                }
                // Once the battle is 'over', wait for transition
                else {
                    // Runs once the battle is complete. With defaults, the transition is ready
                    // about 2.3 + 3.5 = 5.8 seconds after the last enemy of the final wave dies.
                    m_timerEndLevel -= dt;
                    if (m_timerEndLevel <= 0.0f) {
                        m_readyForTransition = true;
                    }
                }

                // Make sure they play their animation
                for (int i=0; i<m_numEnemiesWave; i++) {
                    // Particle and spark updates run on every frame past the start delays,
                    // including after completion. Death dust and bones keep advancing during the
                    // end countdown.
                    m_enemiesCurrentWave[i].m_particleDeathDust.Logic(dt);
                    m_enemiesCurrentWave[i].m_particleDeathBone.Logic(dt);
                    m_enemiesCurrentWave[i].ParticleGetHitLogic(dt);
                    m_enemiesCurrentWave[i].SparkingLogic(dt);
                }

            }
        }
        else {
            // Until this delay runs out, nothing else in Logic runs, not even enemy updates. The
            // opening-message countdown above is the only part that moves.
            m_levelStartWaitTimer -= dt;
        }
    }


    /**
     * Points every enemy of the current wave at the nearest living avatar by straight-line
     * distance, and adds m_initialProximityThreat to that avatar's threat entry. The avatar array
     * must have at least four entries, one per avatar slot.
     */
    public void SetInitialTargets(AvatarBase[] avatar) {
        int closestIndex;
        // Starts at 5000 with index 0 as the fallback. If no avatar qualifies, or all are at least
        // 5000 px away, the enemy targets avatar[0] whatever its state. For example, distances
        // 300, 150 (dead), 200 and a null fourth slot pick index 2.
        float minDistance;

        // Target the closest of the 4 avatars for each enemy
        for (int j=0; j<m_numEnemiesWave; j++) {
            // Set default target
            closestIndex = 0;
            // Set high value
            minDistance = 5000.0f;

            // Search for closest avatar distance from enemy
            for (int i=0; i<4; i++) {
                // Null and dead avatars are skipped. A strict less-than keeps the lower index on a
                // tie, so two avatars at equal distance resolve to the first.
                if (avatar[i] != null && !avatar[i].IsDead()) {
                    v1.set(avatar[i].GetX(), avatar[i].GetY());
                    v2.set(m_enemiesCurrentWave[j].GetX(), m_enemiesCurrentWave[j].GetY());
                    float dist = v1.dst(v2);
                    if (dist < minDistance) {
                        minDistance = dist;
                        closestIndex = i;
                    }
                }
            }

            // Target the closest avatar
            m_enemiesCurrentWave[j].SetTarget(avatar[closestIndex]);
            // Instantiate the closest avatar as the highest threat
            m_enemiesCurrentWave[j].m_threats[closestIndex] += m_initialProximityThreat;
        }
    }

    /**
     * Marks every enemy of the whole roster as dead and inactive, not just the current wave. It
     * also jumps m_currentWave to the final index, so any later SetWave reports completion. Logic
     * then runs the end countdown once its start timers have expired.
     */
    void InstantKillAllEnemies() {
        for (int i=0; i<m_numEnemiesTotal; i++) {
            m_enemiesTotal[i].m_dead = true;
            m_enemiesTotal[i].m_isActive = false;
        }
        m_currentWave = m_maxWaves-1;
        m_battleCompleted = true;
    }

    /**
     * Checks the whole roster, including enemies of waves not yet set. Each one for which
     * IsOnScreenAndAlive is false is marked dead and inactive. Unlike InstantKillAllEnemies, this
     * leaves the wave index and m_battleCompleted alone, so Logic advances as usual when the
     * current wave counts as all dead.
     */
    void InstantKillAllEnemiesNotOnScreen() {
        for (int i=0; i<m_numEnemiesTotal; i++) {
            if (!m_enemiesTotal[i].IsOnScreenAndAlive()) {
                m_enemiesTotal[i].m_dead = true;
                m_enemiesTotal[i].m_isActive = false;
            }
        }
    }

    /**
     * Same pass as InstantKillAllEnemiesNotOnScreen, but it skips null slots and the given enemy.
     * The enemy is compared by reference, so the caller's own enemy survives even when it is off
     * screen.
     */
    void InstantKillAllEnemiesNotOnScreenExceptSelf(EnemyBase self) {
        for (int i=0; i<m_numEnemiesTotal; i++) {
            if (m_enemiesTotal[i] != null) {
                if (m_enemiesTotal[i] != self) {
                    if (!m_enemiesTotal[i].IsOnScreenAndAlive()) {
                        m_enemiesTotal[i].m_dead = true;
                        m_enemiesTotal[i].m_isActive = false;
                    }
                }
            }
        }
    }

    /**
     * XP for the battle: the per-avatar XP for the level times the number of avatar slots holding
     * a living avatar, truncated to int.
     */
    int CalculateTotalXPAwarded() {
        int numAvatars = 0;
        AvatarBase[] avatarsPointer = Globals.GetInstance().g_avatarManager.GetAvatars();
        // Only four avatar slots are checked. Null or m_dead slots add nothing, so a battle with
        // no living avatar awards 0.
        for (int i=0; i<4; i++) {
            if (avatarsPointer[i] != null) {
                if (!avatarsPointer[i].m_dead) {
                    numAvatars++;
                }
            }
        }


        float xp;
        if (StatsGame.GetInstance().m_menuIsQuestScreen) {
            // Quest battles use the plain absolute level and challenges use the level counted with
            // challenges, matching the choice made for the roster and enemy stats.
            xp = GlobalGameNumbers.GetInstance().GetXPAwardedLevelled(StatsGame.GetInstance().GetCurrentLevelAbsolute());

            // Lower amounts in the first levels
            if (StatsGame.GetInstance().GetCurrentLevelAbsolute() == 1) {
                // Early quest levels pay less: level 1 gives half, level 2 three quarters and
                // level 3 85 percent. Challenges never get these cuts.
                xp *= 0.5f;
            }
            if (StatsGame.GetInstance().GetCurrentLevelAbsolute() == 2) {
                xp *= 0.75f;
            }
            if (StatsGame.GetInstance().GetCurrentLevelAbsolute() == 3) {
                xp *= 0.85f;
            }
        }
        else {
            xp = GlobalGameNumbers.GetInstance().GetXPAwardedLevelled(StatsGame.GetInstance().GetCurrentLevelAbsoluteWithChallenges());
        }

        // Multiplies first, then truncates. For example, per-avatar XP of 33 on level 3 is 28.05,
        // and three living avatars give 84.15, returned as 84.
        float fFinal = numAvatars;
        fFinal *= xp;
        return (int) fFinal;
    }

    /**
     * Passes the avatars and dt to each enemy of the current wave. Enemies of later waves are not
     * assessed until their wave is set.
     */
    public void AssessThreat(AvatarBase[] avatar, float dt) {
        for (int i=0; i<m_numEnemiesWave; i++) {
            m_enemiesCurrentWave[i].AssessThreat(avatar, dt);
        }
    }

    /**
     * Sets avatar slot index's threat to -5 on every enemy of the wave and sets
     * m_changeThreatInstant on each. Enemies of other waves keep their values.
     */
    public void LoseAggro(int index) {
        for (int i=0; i<m_numEnemiesWave; i++) {
            m_enemiesCurrentWave[i].m_threats[index] = -5.0f;
            m_enemiesCurrentWave[i].m_changeThreatInstant = true;
        }
    }

    /**
     * Only the enemy that target holds in m_target, compared by reference, loses threat on avatar
     * slot index. If target aims at no enemy of this wave, nothing changes.
     */
    public void LoseAggroSingleTarget(int index, AvatarBase target) {
        for (int i=0; i<m_numEnemiesWave; i++) {
            if (m_enemiesCurrentWave[i] == target.m_target) {
                m_enemiesCurrentWave[i].m_threats[index] = -5.0f;
                m_enemiesCurrentWave[i].m_changeThreatInstant = true;
            }
        }
    }

    /**
     * Returns the manager's own array for the current wave, not a copy. SetWave replaces it with a
     * new array on the next wave.
     */
    EnemyBase[] GetEnemies() {
        return m_enemiesCurrentWave;
    }

    /**
     * No bounds check is made: index must be below GetNumEnemies().
     */
    EnemyBase GetEnemyFromCurrentWave(int index) {
        return m_enemiesCurrentWave[index];
    }

    /**
     * Counts by m_dead, while GetAliveEnemies goes by m_currentHealth > 0, so the two can differ
     * for an enemy whose health and dead flag disagree. The count is also stored in
     * m_numEnemiesAlive.
     */
    int GetNumAliveEnemies() {
        m_numEnemiesAlive = 0;

        for (int i=0; i<m_enemiesCurrentWave.length; i++) {
            if (!m_enemiesCurrentWave[i].m_dead) {
                m_numEnemiesAlive++;
            }
        }

        return m_numEnemiesAlive;
    }

    /**
     * Moves the enemies with health above zero to the front of the shared m_enemiesAlive buffer
     * and nulls the rest. For example, health 0, 50, 0, 20 gives enemy 1, enemy 3, null, null. The
     * same array is returned on every call and overwritten by the next one.
     */
    EnemyBase[] GetAliveEnemies() {
        for (int i=0; i<m_enemiesCurrentWave.length; i++) {
            m_enemiesAlive[i] = null;
        }

        int counter = 0;
        for (int i=0; i<m_enemiesCurrentWave.length; i++) {
            if (m_enemiesCurrentWave[i].m_currentHealth > 0) {
                m_enemiesAlive[counter] = m_enemiesCurrentWave[i];
                counter++;
            }
        }

        return m_enemiesAlive;
    }

    /**
     * Size of the current wave, dead enemies included. After completion it is the size of the
     * final wave.
     */
    int GetNumEnemies() {
        return m_numEnemiesWave;
    }

    /**
     * Three passes so the layers stack across all enemies: every pre-model layer is drawn before
     * any model, and every on-top layer after all models.
     */
    void Render() {
        for (int i=0; i<m_numEnemiesWave; i++) {
            m_enemiesCurrentWave[i].RenderPreModel();
        }
        for (int i=0; i<m_numEnemiesWave; i++) {
            m_enemiesCurrentWave[i].Render();
        }
        for (int i=0; i<m_numEnemiesWave; i++) {
            m_enemiesCurrentWave[i].RenderOnTop();
        }
    }

    /**
     * Draws combat text for each enemy of the current wave with the two given fonts, in wave
     * order.
     */
    void RenderCombatText(BitmapFont combatText, BitmapFont deathText) {
        for (int i=0; i<m_numEnemiesWave; i++) {
            m_enemiesCurrentWave[i].RenderCombatText(combatText, deathText);
        }
    }

    void RenderSelectionCircles() {
        // With g_tactics on, each enemy draws its selection circle with tactics; otherwise it
        // draws only the plain circle. Both loops cover dead enemies too.
        if (Globals.GetInstance().g_tactics) {
            for (int i = 0; i < m_numEnemiesWave; i++) {
                m_enemiesCurrentWave[i].RenderSelectionCircleAndTactics();
            }
        }
        else {
            for (int i = 0; i < m_numEnemiesWave; i++) {
                m_enemiesCurrentWave[i].RenderSelectionCircle();
            }
        }
    }

    /**
     * Draws attacks for the current wave only, in wave order, after whatever the caller has
     * already drawn.
     */
    void RenderAttack() {
        for (int i=0; i<m_numEnemiesWave; i++) {
            m_enemiesCurrentWave[i].RenderAttack();
        }
    }

    /**
     * Unlike Logic, this skips dead enemies: only living ones get PausedLogic(dt).
     */
    void SelectionCircleLogic(float dt) {
        for (int i=0; i<m_numEnemiesWave; i++) {
            if (!m_enemiesCurrentWave[i].m_dead) {
                m_enemiesCurrentWave[i].PausedLogic(dt);
            }
        }
    }

    /**
     * Returns at the first enemy of the current wave that is on screen and alive; an empty wave
     * gives false.
     */
    boolean AtLeastOneEnemyOnScreenAlive() {
        for (int i=0; i<m_enemiesCurrentWave.length; i++) {
            if (m_enemiesCurrentWave[i].IsOnScreenAndAlive()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Activates one enemy of the current wave by index, the step Logic skips on boss levels. It
     * cuts maximum health to 75 percent and refills current health to match, e.g. 400 becomes 300
     * at full health. Calling it again for the same enemy cuts it again.
     */
    void ActivateEnemyBossLevel(int index) {
        m_enemiesCurrentWave[index].m_isActive = true;
        m_enemiesCurrentWave[index].m_maxHealth *= 0.75f;
        m_enemiesCurrentWave[index].m_currentHealth = m_enemiesCurrentWave[index].m_maxHealth;
    }

    // Set enemies as custom
    void SetCustomEnemies(int level) {
        // Table used when the custom-world cheat is on, keyed by level only. Each case sets the
        // total, wave counts that add up to it, and the roster. A level with no case sets nothing,
        // so SetWave finds wave 0 empty and completes the battle at once.
        switch (level) {
            case 1:
                // Two waves of one enemy each: slot 0, then slot 1 after the first dies.
                // m_numWaves is 2, so a between-wave message can be raised after the first.
                m_numEnemiesTotal = 2;
                m_enemiesAtWave[0] = 1;
                m_enemiesAtWave[1] = 1;

                // Initialize array
                m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                // Initialize enemies
                m_enemiesTotal[0] = new EnemyWorld2Spitter();
                m_enemiesTotal[1] = new Enemy3();
                break;
            case 2:
                m_numEnemiesTotal = 7;
                m_enemiesAtWave[0] = 2;
                m_enemiesAtWave[1] = 3;
                m_enemiesAtWave[2] = 2;

                // Initialize array
                m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                m_enemiesTotal[0] = new Enemy3();
                m_enemiesTotal[1] = new Enemy2();
                m_enemiesTotal[2] = new Enemy6();
                m_enemiesTotal[3] = new Enemy2();
                m_enemiesTotal[4] = new Enemy6();
                m_enemiesTotal[5] = new Enemy3();
                m_enemiesTotal[6] = new Enemy2();
                break;
            case 3:
                m_numEnemiesTotal = 11;
                m_enemiesAtWave[0] = 2;
                m_enemiesAtWave[1] = 3;
                m_enemiesAtWave[2] = 3;
                m_enemiesAtWave[3] = 3;

                // Initialize array
                m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                m_enemiesTotal[0] = new Enemy2();
                m_enemiesTotal[1] = new Enemy3();
                m_enemiesTotal[2] = new Enemy6();
                m_enemiesTotal[3] = new Enemy6();
                m_enemiesTotal[4] = new Enemy6();
                m_enemiesTotal[5] = new Enemy3();
                m_enemiesTotal[6] = new Enemy3();
                m_enemiesTotal[7] = new Enemy2();
                m_enemiesTotal[8] = new Enemy2();
                m_enemiesTotal[9] = new Enemy6();
                m_enemiesTotal[10] = new Enemy2();
                break;
            case 4:
                m_numEnemiesTotal = 13;
                m_enemiesAtWave[0] = 3;
                m_enemiesAtWave[1] = 3;
                m_enemiesAtWave[2] = 3;
                m_enemiesAtWave[3] = 4;

                // Initialize array
                m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                // Wave 1
                m_enemiesTotal[0] = new Enemy6();
                // The wave markers match the counts 3, 3, 3 and 4: slots 0-2, 3-5, 6-8 and 9-12.
                m_enemiesTotal[1] = new Enemy6();
                m_enemiesTotal[2] = new Enemy7();
                // Wave 2
                m_enemiesTotal[3] = new Enemy3();
                m_enemiesTotal[4] = new Enemy7();
                m_enemiesTotal[5] = new Enemy6();
                // Wave 3
                m_enemiesTotal[6] = new Enemy2();
                m_enemiesTotal[7] = new Enemy3();
                m_enemiesTotal[8] = new Enemy7();
                // Wave 4
                m_enemiesTotal[9] = new Enemy6();
                m_enemiesTotal[10] = new Enemy6();
                m_enemiesTotal[11] = new Enemy6();
                m_enemiesTotal[12] = new Enemy2();
                break;
            case 5:
                m_numEnemiesTotal = 12;
                m_enemiesAtWave[0] = 3;
                m_enemiesAtWave[1] = 2;
                m_enemiesAtWave[2] = 3;
                m_enemiesAtWave[3] = 4;

                // Initialize array
                m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                // Wave 1
                m_enemiesTotal[0] = new Enemy2();
                m_enemiesTotal[1] = new Enemy3();
                m_enemiesTotal[2] = new Enemy2();
                // Wave 2
                m_enemiesTotal[3] = new Enemy7();
                m_enemiesTotal[4] = new Enemy7();
                // Wave 3
                m_enemiesTotal[5] = new Enemy6();
                m_enemiesTotal[6] = new Enemy7();
                m_enemiesTotal[7] = new Enemy3();
                // Wave 4
                m_enemiesTotal[8] = new Enemy3();
                m_enemiesTotal[9] = new Enemy3();
                m_enemiesTotal[10] = new Enemy6();
                m_enemiesTotal[11] = new Enemy2();
                break;
            case 6:
                m_numEnemiesTotal = 13;
                m_enemiesAtWave[0] = 3;
                m_enemiesAtWave[1] = 3;
                m_enemiesAtWave[2] = 3;
                m_enemiesAtWave[3] = 4;

                // Initialize array
                m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                // Wave 1
                m_enemiesTotal[0] = new Enemy1();
                m_enemiesTotal[1] = new Enemy3();
                m_enemiesTotal[2] = new Enemy3();
                // Wave 2
                m_enemiesTotal[3] = new Enemy2();
                m_enemiesTotal[4] = new Enemy1();
                m_enemiesTotal[5] = new Enemy6();
                // Wave 3
                m_enemiesTotal[6] = new Enemy7();
                m_enemiesTotal[7] = new Enemy3();
                m_enemiesTotal[8] = new Enemy1();
                // Wave 4
                m_enemiesTotal[9] = new Enemy3();
                m_enemiesTotal[10] = new Enemy2();
                m_enemiesTotal[11] = new Enemy2();
                m_enemiesTotal[12] = new Enemy1();
                break;
            case 7:
                m_numEnemiesTotal = 16;
                m_enemiesAtWave[0] = 4;
                m_enemiesAtWave[1] = 4;
                m_enemiesAtWave[2] = 4;
                m_enemiesAtWave[3] = 4;

                // Initialize array
                m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                // Wave 1
                m_enemiesTotal[0] = new Enemy6();
                m_enemiesTotal[1] = new Enemy1();
                m_enemiesTotal[2] = new Enemy6();
                m_enemiesTotal[3] = new Enemy1();
                // Wave 2
                m_enemiesTotal[4] = new Enemy3();
                m_enemiesTotal[5] = new Enemy2();
                m_enemiesTotal[6] = new Enemy2();
                m_enemiesTotal[7] = new Enemy7();
                // Wave 3
                m_enemiesTotal[8] = new Enemy1();
                m_enemiesTotal[9] = new Enemy2();
                m_enemiesTotal[10] = new Enemy3();
                m_enemiesTotal[11] = new Enemy2();
                // Wave 4
                m_enemiesTotal[12] = new Enemy7();
                m_enemiesTotal[13] = new Enemy6();
                m_enemiesTotal[14] = new Enemy6();
                m_enemiesTotal[15] = new Enemy1();
                break;
            case 8:
                m_numEnemiesTotal = 15;
                m_enemiesAtWave[0] = 3;
                m_enemiesAtWave[1] = 4;
                m_enemiesAtWave[2] = 4;
                m_enemiesAtWave[3] = 4;

                // Initialize array
                m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                // Wave 1
                m_enemiesTotal[0] = new Enemy5();
                m_enemiesTotal[1] = new Enemy6();
                m_enemiesTotal[2] = new Enemy6();
                // Wave 2
                m_enemiesTotal[3] = new Enemy3();
                m_enemiesTotal[4] = new Enemy2();
                m_enemiesTotal[5] = new Enemy2();
                m_enemiesTotal[6] = new Enemy1();
                // Wave 3
                m_enemiesTotal[7] = new Enemy3();
                m_enemiesTotal[8] = new Enemy3();
                m_enemiesTotal[9] = new Enemy5();
                m_enemiesTotal[10] = new Enemy6();
                // Wave 4
                m_enemiesTotal[11] = new Enemy7();
                m_enemiesTotal[12] = new Enemy2();
                m_enemiesTotal[13] = new Enemy3();
                m_enemiesTotal[14] = new Enemy1();
                break;
            case 9:
                m_numEnemiesTotal = 16;
                m_enemiesAtWave[0] = 4;
                m_enemiesAtWave[1] = 4;
                m_enemiesAtWave[2] = 4;
                m_enemiesAtWave[3] = 4;

                // Initialize array
                m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                // Wave 1
                m_enemiesTotal[0] = new Enemy3();
                m_enemiesTotal[1] = new Enemy3();
                m_enemiesTotal[2] = new Enemy1();
                m_enemiesTotal[3] = new Enemy1();
                // Wave 2
                m_enemiesTotal[4] = new Enemy7();
                m_enemiesTotal[5] = new Enemy6();
                m_enemiesTotal[6] = new Enemy6();
                m_enemiesTotal[7] = new Enemy5();
                // Wave 3
                m_enemiesTotal[8] = new Enemy7();
                m_enemiesTotal[9] = new Enemy2();
                m_enemiesTotal[10] = new Enemy1();
                m_enemiesTotal[11] = new Enemy6();
                // Wave 4
                m_enemiesTotal[12] = new Enemy5();
                m_enemiesTotal[13] = new Enemy3();
                m_enemiesTotal[14] = new Enemy3();
                m_enemiesTotal[15] = new Enemy1();
                break;
            case 10:
                // A single enemy in one wave. Only m_bossFight is set here, so auto-activation
                // stays on, but with one enemy SetWave's activation of index 0 is all there is.
                m_numEnemiesTotal = 1;
                m_enemiesAtWave[0] = 1;
                // Initialize array
                m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                m_enemiesTotal[0] = new EnemyBoss1();
                m_bossFight = true;
                break;
        }
    }

    // Sets up the challenge encounters
    void SetChallengeEnemies() {
        // Challenge roster keyed by the absolute level counted with challenges, cases 41 to 49.
        // Any other value sets nothing, and SetWave then completes the battle at once. These lists
        // mix enemy classes from all four worlds.
        switch (StatsGame.GetInstance().GetCurrentLevelAbsoluteWithChallenges()) {
            case 41:
                // Challenge 41 opens with a wave of 5 and then waves of 3, 4 and 4, taking slots
                // 0-4, 5-7, 8-11 and 12-15.
                m_numEnemiesTotal = 16;
                m_enemiesAtWave[0] = 5;
                m_enemiesAtWave[1] = 3;
                m_enemiesAtWave[2] = 4;
                m_enemiesAtWave[3] = 4;

                // Initialize array
                m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                m_enemiesTotal[0] = new Enemy3();
                m_enemiesTotal[1] = new EnemyWorld2Grunt();
                m_enemiesTotal[2] = new EnemyWorld3Grunt();
                m_enemiesTotal[3] = new Enemy2();
                m_enemiesTotal[4] = new Enemy2();
                m_enemiesTotal[5] = new EnemyWorld2Dragonling();
                m_enemiesTotal[6] = new EnemyWorld4Grunt();
                m_enemiesTotal[7] = new EnemyWorld3Dragonling();
                m_enemiesTotal[8] = new EnemyWorld3Archer();
                m_enemiesTotal[9] = new EnemyWorld2Heavy();
                m_enemiesTotal[10] = new EnemyWorld3Heavy();
                m_enemiesTotal[11] = new EnemyWorld4Archer();
                m_enemiesTotal[12] = new EnemyWorld2Thorns();
                m_enemiesTotal[13] = new Enemy3();
                m_enemiesTotal[14] = new EnemyWorld3Shielded();
                m_enemiesTotal[15] = new EnemyWorld4Heavy();
                break;
            case 42:
                m_numEnemiesTotal = 17;
                m_enemiesAtWave[0] = 4;
                m_enemiesAtWave[1] = 4;
                m_enemiesAtWave[2] = 5;
                m_enemiesAtWave[3] = 4;

                // Initialize array
                m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                m_enemiesTotal[0] = new Enemy5();
                m_enemiesTotal[1] = new EnemyWorld2Spitter();
                m_enemiesTotal[2] = new EnemyWorld3Mage();
                m_enemiesTotal[3] = new EnemyWorld2Grunt();
                m_enemiesTotal[4] = new Enemy6();
                m_enemiesTotal[5] = new EnemyWorld2Dog();
                m_enemiesTotal[6] = new EnemyWorld4Dog();
                m_enemiesTotal[7] = new EnemyWorld4Heavy2();
                m_enemiesTotal[8] = new Enemy3();
                m_enemiesTotal[9] = new Enemy4();
                m_enemiesTotal[10] = new EnemyWorld3Dog();
                m_enemiesTotal[11] = new Enemy3();
                m_enemiesTotal[12] = new Enemy3();
                m_enemiesTotal[13] = new EnemyWorld4Dragonling();
                m_enemiesTotal[14] = new Enemy1();
                m_enemiesTotal[15] = new EnemyWorld3Grunt();
                m_enemiesTotal[16] = new EnemyWorld4Mage();
                break;
            case 43:
                m_numEnemiesTotal = 17;
                m_enemiesAtWave[0] = 4;
                m_enemiesAtWave[1] = 5;
                m_enemiesAtWave[2] = 4;
                m_enemiesAtWave[3] = 4;

                // Initialize array
                m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                m_enemiesTotal[0] = new EnemyWorld3Shielded();
                m_enemiesTotal[1] = new EnemyWorld3Shielded();
                m_enemiesTotal[2] = new EnemyWorld4Healer();
                m_enemiesTotal[3] = new EnemyWorld2Grunt();
                m_enemiesTotal[4] = new EnemyWorld3Grunt();
                m_enemiesTotal[5] = new EnemyWorld3Grunt();
                m_enemiesTotal[6] = new EnemyWorld4Grunt();
                m_enemiesTotal[7] = new EnemyWorld2Spitter();
                m_enemiesTotal[8] = new EnemyWorld4Archer();
                m_enemiesTotal[9] = new EnemyWorld2Thorns();
                m_enemiesTotal[10] = new EnemyWorld4Grunt();
                m_enemiesTotal[11] = new EnemyWorld2Dog();
                m_enemiesTotal[12] = new EnemyWorld3Dragonling();
                m_enemiesTotal[13] = new EnemyWorld4Healer();
                m_enemiesTotal[14] = new Enemy1();
                m_enemiesTotal[15] = new Enemy8();
                m_enemiesTotal[16] = new EnemyWorld4Mage();
                break;
            case 44:
                m_numEnemiesTotal = 17;
                m_enemiesAtWave[0] = 4;
                m_enemiesAtWave[1] = 5;
                m_enemiesAtWave[2] = 4;
                m_enemiesAtWave[3] = 4;
                // Initialize array
                m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                m_enemiesTotal[0] = new EnemyWorld4Heavy();
                m_enemiesTotal[1] = new EnemyWorld4Heavy();
                m_enemiesTotal[2] = new EnemyWorld4Grunt();
                m_enemiesTotal[3] = new EnemyWorld4Grunt();
                m_enemiesTotal[4] = new EnemyWorld2Spitter();
                m_enemiesTotal[5] = new EnemyWorld3Mage();
                m_enemiesTotal[6] = new Enemy4();
                m_enemiesTotal[7] = new EnemyWorld3Grunt();
                m_enemiesTotal[8] = new EnemyWorld3Grunt();
                m_enemiesTotal[9] = new EnemyWorld3Dragonling();
                m_enemiesTotal[10] = new Enemy6();
                m_enemiesTotal[11] = new EnemyWorld4Dragonling();
                m_enemiesTotal[12] = new EnemyWorld4Archer();
                m_enemiesTotal[13] = new Enemy8();
                m_enemiesTotal[14] = new Enemy8();
                m_enemiesTotal[15] = new EnemyWorld2Grunt();
                m_enemiesTotal[16] = new EnemyWorld4Healer();
                break;
            case 45:
                m_numEnemiesTotal = 16;
                m_enemiesAtWave[0] = 4;
                m_enemiesAtWave[1] = 4;
                m_enemiesAtWave[2] = 4;
                m_enemiesAtWave[3] = 4;

                // Initialize array
                m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                m_enemiesTotal[0] = new EnemyWorld3Archer();
                m_enemiesTotal[1] = new EnemyWorld3Archer();
                m_enemiesTotal[2] = new EnemyWorld2Archer();
                m_enemiesTotal[3] = new Enemy2();
                m_enemiesTotal[4] = new EnemyWorld4Dog();
                m_enemiesTotal[5] = new EnemyWorld3Dragonling();
                m_enemiesTotal[6] = new EnemyWorld2Heavy();
                m_enemiesTotal[7] = new Enemy3();
                m_enemiesTotal[8] = new EnemyWorld2Dragonling();
                m_enemiesTotal[9] = new EnemyWorld4Healer();
                m_enemiesTotal[10] = new EnemyWorld3Shielded();
                m_enemiesTotal[11] = new EnemyWorld3Archer();
                m_enemiesTotal[12] = new EnemyWorld2Thorns();
                m_enemiesTotal[13] = new EnemyWorld3Dog();
                m_enemiesTotal[14] = new Enemy7();
                m_enemiesTotal[15] = new Enemy5();
                break;
            case 46:
                m_numEnemiesTotal = 17;
                m_enemiesAtWave[0] = 4;
                m_enemiesAtWave[1] = 5;
                m_enemiesAtWave[2] = 4;
                m_enemiesAtWave[3] = 4;

                // Initialize array
                m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                m_enemiesTotal[0] = new EnemyWorld3Shielded();
                m_enemiesTotal[1] = new EnemyWorld3Shielded();
                m_enemiesTotal[2] = new EnemyWorld2Dog();
                m_enemiesTotal[3] = new EnemyWorld3Shielded();
                m_enemiesTotal[4] = new EnemyWorld3Dog();
                m_enemiesTotal[5] = new Enemy3();
                m_enemiesTotal[6] = new EnemyWorld3Heavy();
                m_enemiesTotal[7] = new Enemy6();
                m_enemiesTotal[8] = new EnemyWorld4Dragonling();
                m_enemiesTotal[9] = new EnemyWorld4Mage();
                m_enemiesTotal[10] = new EnemyWorld4Mage();
                m_enemiesTotal[11] = new EnemyWorld2Dragonling();
                m_enemiesTotal[12] = new EnemyWorld4Grunt();
                m_enemiesTotal[13] = new EnemyWorld4Archer();
                m_enemiesTotal[14] = new EnemyWorld2Spitter();
                m_enemiesTotal[15] = new EnemyWorld3Dragonling();
                m_enemiesTotal[16] = new Enemy8();
                break;
            case 47:
                m_numEnemiesTotal = 17;
                m_enemiesAtWave[0] = 4;
                m_enemiesAtWave[1] = 4;
                m_enemiesAtWave[2] = 5;
                m_enemiesAtWave[3] = 4;

                // Initialize array
                m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                m_enemiesTotal[0] = new EnemyWorld3Mage();
                m_enemiesTotal[1] = new Enemy5();
                m_enemiesTotal[2] = new Enemy1();
                m_enemiesTotal[3] = new EnemyWorld2Heavy();
                m_enemiesTotal[4] = new EnemyWorld2Grunt();
                m_enemiesTotal[5] = new EnemyWorld2Grunt();
                m_enemiesTotal[6] = new EnemyWorld4Heavy2();
                m_enemiesTotal[7] = new EnemyWorld4Heavy2();
                m_enemiesTotal[8] = new EnemyWorld2Archer();
                m_enemiesTotal[9] = new EnemyWorld3Archer();
                m_enemiesTotal[10] = new Enemy7();
                m_enemiesTotal[11] = new Enemy4();
                m_enemiesTotal[12] = new Enemy3();
                m_enemiesTotal[13] = new Enemy1();
                m_enemiesTotal[14] = new EnemyWorld2Heavy();
                m_enemiesTotal[15] = new EnemyWorld3Dog();
                m_enemiesTotal[16] = new EnemyWorld2Spitter();
                break;
            case 48:
                m_numEnemiesTotal = 16;
                m_enemiesAtWave[0] = 4;
                m_enemiesAtWave[1] = 4;
                m_enemiesAtWave[2] = 4;
                m_enemiesAtWave[3] = 4;

                // Initialize array
                m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                m_enemiesTotal[0] = new EnemyWorld4Healer();
                m_enemiesTotal[1] = new EnemyWorld2Thorns();
                m_enemiesTotal[2] = new Enemy2();
                m_enemiesTotal[3] = new EnemyWorld2Grunt();
                m_enemiesTotal[4] = new EnemyWorld3Grunt();
                m_enemiesTotal[5] = new Enemy1();
                m_enemiesTotal[6] = new EnemyWorld4Heavy2();
                m_enemiesTotal[7] = new EnemyWorld4Mage();
                m_enemiesTotal[8] = new EnemyWorld3Dragonling();
                m_enemiesTotal[9] = new Enemy6();
                m_enemiesTotal[10] = new EnemyWorld2Dragonling();
                m_enemiesTotal[11] = new EnemyWorld4Grunt();
                m_enemiesTotal[12] = new EnemyWorld3Grunt();
                m_enemiesTotal[13] = new Enemy1();
                m_enemiesTotal[14] = new EnemyWorld2Spitter();
                m_enemiesTotal[15] = new EnemyWorld4Archer();
                break;
            case 49:
                m_numEnemiesTotal = 17;
                m_enemiesAtWave[0] = 4;
                m_enemiesAtWave[1] = 4;
                m_enemiesAtWave[2] = 5;
                m_enemiesAtWave[3] = 4;

                // Initialize array
                m_enemiesTotal = new EnemyBase[m_numEnemiesTotal];

                m_enemiesTotal[0] = new EnemyWorld4Mage();
                m_enemiesTotal[1] = new EnemyWorld4Dragonling();
                m_enemiesTotal[2] = new EnemyWorld2Dragonling();
                m_enemiesTotal[3] = new Enemy3();
                m_enemiesTotal[4] = new EnemyWorld2Thorns();
                m_enemiesTotal[5] = new Enemy6();
                m_enemiesTotal[6] = new Enemy1();
                m_enemiesTotal[7] = new Enemy5();
                m_enemiesTotal[8] = new Enemy3();
                m_enemiesTotal[9] = new EnemyWorld3Grunt();
                m_enemiesTotal[10] = new Enemy8();
                m_enemiesTotal[11] = new Enemy7();
                m_enemiesTotal[12] = new EnemyWorld4Dog();
                m_enemiesTotal[13] = new EnemyWorld4Archer();
                m_enemiesTotal[14] = new EnemyWorld2Heavy();
                m_enemiesTotal[15] = new EnemyWorld2Spitter();
                m_enemiesTotal[16] = new EnemyWorld3Dragonling();
                break;
        }
    }

}

/*
 * Runs the end-of-level reward screen in two pages that share one layout and slide sideways. The
 * constructor builds every sprite, divides the XP and gold reward, spawns four loot items into
 * inventory indices 0–3, and advances quest or challenge unlocks. Each frame Logic calls Input
 * unless the screen is exiting, then moves through stages: overlay fade-in, XP bars filling
 * through AddXP, and the NEXT button fading in. Pressing NEXT starts SlidePage, which brings the
 * loot and inventory page on screen, where items can be dragged, sold or looted before Done fades
 * out to the menu. Render draws whichever page is current, and the StatsGame inventory array plus
 * a set of flags carry state between all three methods.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;


public class EndLevelScreen
{
    // Screen size.
    int m_screenWidthHalf = Gdx.graphics.getWidth() / 2;
    int m_screenHeightHalf = Gdx.graphics.getHeight() / 2;

    // Input.
    boolean m_hasReleasedFinger = true;
    /**
     * Alpha used to dim buttons that cannot be pressed right now.
     */
    float m_buttonFadedAlpha = 0.55f;

    // Avatar icons and fade.
    float m_iconScale = 1.0f;
    /**
     * Becomes true once the opening overlay fade reports done; the XP stage waits for it.
     */
    boolean m_fadedIn = false;

    // XP.
    float m_xpBarScaleX = 0.5f;
    int m_totalXPReward = 0;
    /**
     * AddXP sets this true at the start of each tick and clears it again if any avatar still
     * received XP, so it stays true only once every living avatar has its full share.
     */
    boolean m_xpDone = false;
    /**
     * Seconds to wait after the fade-in before the bars start filling.
     */
    float m_timerWaitXPStart = 0.5f;
    /**
     * Seconds between XP ticks; at 0.04 that is about 25 ticks per second.
     */
    float m_xpUpdateCooldown = 0.04f;
    float m_xpUpdateTimer = m_xpUpdateCooldown;
    /**
     * Starts as a third of the total XP, is then multiplied by the party's gold bonus, and is only
     * added to the player's gold when the screen is left.
     */
    int m_goldAwarded = 0;

    // Level up message.
    float m_levelUpMessageMaxSize = 0.924f;
    float m_levelUpMessageScaleSpeed = 2.12f;

    // Inventory.
    boolean m_itemCurrentlyHeld = false;
    /**
     * The picked item, together with its index into StatsGame.m_inventoryItems; an index of -1
     * means nothing is selected.
     */
    Item m_selectedItem = null;
    boolean m_justSwappedItem = false;
    int m_selectedItemIndex = -1;
    /**
     * Offset handed to StatsGame.SetInventoryItemsOffset at build time; the same values are passed
     * back negated when the screen exits, so the offset does not leak into later screens.
     */
    int m_inventoryIconsOffsetX = 2;
    int m_inventoryIconsOffsetY = -135;

    // Continue.
    float m_timerWaitBeforeFadeIn = 0.75f;
    boolean m_hasStartedFade = false;
    boolean m_completedDifficulty = false;
    /**
     * Seconds to wait after XP finishes before the NEXT button begins to fade in.
     */
    float m_waitContinueButtonTimer = 0.75f;
    /**
     * One alpha value shared by all four skill icons and their "new skill" labels.
     */
    float m_skillIconAlpha = 0.0f;
    boolean m_fadeIconsIn = false;

    // Buttons.
    boolean m_messageSell = false;
    boolean m_messageDone = false;
    /**
     * Once set, Input is no longer called, so nothing can be pressed during the exit fade.
     */
    boolean m_exitingScreen = false;
    /**
     * Blocks slot selection and the Sell, Done and Loot All buttons while a press is still waiting
     * to be resolved; Logic or the back key clears it.
     */
    boolean m_sellDonePressed = false;
    /**
     * Input accepts NEXT only when this is exactly 1.0. The fade in Logic clamps it to that value,
     * so the test does eventually pass.
     */
    float m_buttonContinueAlpha = 0.0f;
    /**
     * Multiplier applied to each loot item's value at spawn; 1.0 leaves the values unchanged.
     */
    float m_itemReducedValue = 1.0f;
    boolean m_buttonContinuePressed = false;

    // Sliding.
    float m_xSlideMax = 1000.0f;
    float m_xSlideCurrent = 0.0f;
    boolean m_sliding = false;
    /**
     * Stays true until the slide ends; page-two input and logic are skipped while it is true.
     */
    boolean m_onFirstPage = true;

    // Skills.
    int m_levelUnlockSkill3 = 4;
    int m_levelUnlockSkill4 = 7;
    int m_levelUnlockSkill5 = 10;
    int m_levelUnlockSkill6 = 14;
    int m_levelUnlockSkill7 = 18;

    // Tutorial.
    BasicSprite m_tutorialSprite = null;
    BasicSprite m_tutorialBoxArrow1 = null;
    BasicSprite m_tutorialBoxArrow2 = null;
    boolean m_tutorialLoot = false;
    /**
     * Tutorial stage: 0 is the intro, 1 waits for a drag, 2 and 3 show the sell hint, and 100
     * means finished.
     */
    int m_tutorialSteps = 0;
    String m_tutorialText1 = "Witness the spoils of war!";
    String m_tutorialText2 = "";
    String m_tutorialText3 = "";
    /**
     * Number of text lines in use; Render uses it to centre the text block vertically.
     */
    int m_numTutorialLines = 1;
    /**
     * Seconds each timed tutorial stage lasts, for stages 0 and 3.
     */
    float m_tutorialTimer1 = 2.25f;
    float m_tutorialTimer3 = 3.15f;

    // Storyline.
    EndWorldStoryScreen m_endWorldStory;

    // Dev.
    BasicSprite m_beta;

    // Art.
    BasicSprite m_goldIcon;

    // Fonts.
    BitmapFont m_fontItem;
    BitmapFont m_fontItemMods;
    BitmapFont m_lootFont;
    BitmapFont m_buttonFont;
    BitmapFont m_fontXP;
    BitmapFont m_fontLevelUp;
    BitmapFont m_fontMessageOutput;

    // Avatars.
    boolean [] m_leveledUp;
    /**
     * Dim overlay drawn behind the popup windows.
     */
    LoadScreen m_popUpBackground;
    BasicSprite [] m_avatarSpritesBase;
    BasicSprite [] m_xpBarBack;
    BasicSprite [] m_xpBarFront;
    /**
     * Full-screen overlay that fades in at the start and fades out on exit.
     */
    LoadScreen m_loadScreen;
    /**
     * The same StatsAvatar objects held in StatsGame.m_currentAvatar, so XP and abilities added
     * here change the player's party directly.
     */
    StatsAvatar [] m_avatarStats;
    BasicSprite [] m_newSkillMessage;
    BasicSprite [] m_levelUpMessage;
    UIMoveableItemSkill [] m_skillIcons;
    /**
     * Badge animation state per avatar: 0 idle, 1 growing, 2 shrinking.
     */
    int [] m_levelUpMessageScalingUp;

    // Inventory.
    BasicObject [] m_inventorySlots;
    ButtonFlashScale m_buttonSell;
    ButtonFlashScale m_buttonDone;
    ButtonFlashScale m_buttonLootAll;
    BasicSprite m_sellWindow;
    ButtonFlashScale m_buttonNo;
    ButtonFlashScale m_buttonApprovedSell;
    ButtonFlashScale m_buttonApprovedDone;
    ButtonFlashScale m_buttonContinue;
    BasicSprite m_buttonBorderLeft;
    BasicSprite m_buttonBorderRight;
    BasicSprite m_buttonBorderMiddle;
    BasicSprite m_buttonBorderLeft2;
    BasicSprite m_buttonBorderRight2;
    BasicSprite m_buttonBorderMiddle2;
    BasicSprite m_buttonBorderLeft3;
    BasicSprite m_buttonBorderRight3;
    BasicSprite m_itemInfo;
    BasicSprite m_background;
    BasicSprite m_backgroundSword;
    /**
     * XP granted so far to each avatar; AddXP raises it toward the target in m_xpPerAvatarTotal.
     */
    int [] m_xpPerAvatar;
    int [] m_xpPerAvatarTotal;
    Item [] m_lootItems;
    BasicSprite m_titleFrameLoot;
    BasicSprite m_titleFrameInventory;
    /**
     * Highlight frame that follows the selected item's icon.
     */
    SelectionIcon m_inventorySelectionIcon;

    // Borders.
    BasicSprite [] m_itemInfoFrames;
    BasicSprite [] m_itemInfoCorners;
    BasicSprite [] m_messageBoxFrames;
    BasicSprite [] m_messageBoxCorners;
    BasicSprite [] m_mainFrames;
    BasicSprite [] m_mainCorners;
    BasicSprite [] m_playerBackground;
    BasicSprite [] m_playerFrames;
    BasicSprite [] m_playerCorners;

    // Audio.
    Sound m_soundButton;
    Sound m_soundItemSwap;
    Sound m_soundSell;

    public EndLevelScreen()
    {
        // Sets the global g_finishedLevelGenerateShopItems flag as soon as this screen is created.
        Globals.GetInstance().g_finishedLevelGenerateShopItems = true;

        // Lifts the whole avatar panel 55 units up the screen.
        int yNudge = 55;
        // Built now, but only run and drawn when the unlock logic below sets g_endWorld.
        m_endWorldStory = new EndWorldStoryScreen(false, StatsGame.GetInstance().GetCurrentLevelAbsolute());

        if (StatsGame.GetInstance().GetCurrentLevelAbsolute() == 1 && StatsGame.GetInstance().GetMaxLevelAbsolute() == 1)
        {
            m_tutorialSprite = new BasicSprite("gameTutorialBox", m_screenWidthHalf, m_screenHeightHalf + 210);
            m_tutorialSprite.SetScale(Globals.GetInstance().g_graphicsScaleDown);
            m_tutorialBoxArrow1 = new BasicSprite("gameTutorialBoxLootArrow1", m_screenWidthHalf, m_screenHeightHalf);
            m_tutorialBoxArrow1.SetScale(Globals.GetInstance().g_graphicsScaleDown, Globals.GetInstance().g_graphicsScaleDown + 0.035f);
            // Mirrors the first arrow horizontally.
            m_tutorialBoxArrow1.m_sprite.flip(true, false);
            m_tutorialBoxArrow2 = new BasicSprite("gameTutorialBoxLootArrow2", m_screenWidthHalf, m_screenHeightHalf);
            m_tutorialBoxArrow2.SetScale(Globals.GetInstance().g_graphicsScaleDown, Globals.GetInstance().g_graphicsScaleDown + 0.01f);
            m_tutorialLoot = true;
        }

        // Dev.
        m_beta = new BasicSprite("gameBeta", m_screenWidthHalf - 170, m_screenHeightHalf + 333);
        m_beta.SetColour(1.0f, 1.0f, 1.0f, 1.0f);
        m_beta.SetScale(1.0f);
        m_beta.Rotate(40.0f);

        // Art.
        m_goldIcon = new BasicSprite("gameGold", 0, 0);
        m_goldIcon.m_sprite.setScale(0.875f * Globals.GetInstance().g_graphicsScaleDown, 0.875f * Globals.GetInstance().g_graphicsScaleDown);

        // Fonts.
        m_fontItem = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim_small.fnt", BitmapFont.class);
        Globals.GetInstance().ScaleFont(m_fontItem);
        m_fontItemMods = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim_small.fnt", BitmapFont.class);
        Globals.GetInstance().ScaleFont(m_fontItemMods);
        m_lootFont = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim.fnt", BitmapFont.class);
        Globals.GetInstance().ScaleFont(m_lootFont);
        m_buttonFont = Z_StaticsManager.m_assetManager.get("data/Fonts/Vinque.fnt", BitmapFont.class);
        Globals.GetInstance().ScaleFont(m_buttonFont);
        m_fontXP = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim_small.fnt", BitmapFont.class);
        Globals.GetInstance().ScaleFont(m_fontXP);
        m_fontLevelUp = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim_small.fnt", BitmapFont.class);
        Globals.GetInstance().ScaleFont(m_fontLevelUp);
        m_fontMessageOutput = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim.fnt", BitmapFont.class);
        Globals.GetInstance().ScaleFont(m_fontMessageOutput);

        // Avatars.
        m_leveledUp = new boolean[4];
        int i;
        for (i = 0; i < 4; i++)
        {
            m_leveledUp[i] = false;
        }
        m_popUpBackground = new LoadScreen("gameBlackOverlay");
        // A 0.7 alpha dims the page behind a popup but leaves it visible.
        m_popUpBackground.m_alpha = 0.7f;
        m_avatarSpritesBase = new BasicSprite[4];
        m_xpBarBack = new BasicSprite[4];
        m_xpBarFront = new BasicSprite[4];
        m_loadScreen = new LoadScreen("gameBlackOverlay");
        // Starts fully opaque so the screen opens black and fades in.
        m_loadScreen.m_alpha = 1.0f;
        m_avatarStats = new StatsAvatar[4];
        AvatarBase [] avatars;
        avatars = Globals.GetInstance().g_avatarManager.GetAvatars();
        m_newSkillMessage = new BasicSprite[4];
        m_levelUpMessage = new BasicSprite[4];
        m_skillIcons = new UIMoveableItemSkill[4];
        m_levelUpMessageScalingUp = new int[4];
        // Counts avatars that have stats and are alive; the XP pool is divided by this number.
        int numValidAvatars = 0;

        // Places the avatars in a 2×2 grid. Slot 0 is at (xStart, yPos), slot 1 is 170 to the
        // right, then countPerRow reaches 2 and the grid moves to the next row: slot 2 at (xStart,
        // yPos−180) and slot 3 at 170 to its right. The counter is never reset, so the row jump
        // happens once.
        int xStart = m_screenWidthHalf - 80;
        int xPos = xStart;
        int xGap = 170;
        int yPos = m_screenHeightHalf + 146;
        int yGap = 180;
        int countPerRow = 0;
        for (i = 0; i < 4; i++)
        {
            m_avatarStats[i] = StatsGame.GetInstance().m_currentAvatar[i];
            m_avatarSpritesBase[i] = new BasicSprite("gameAvatarArcherBodyMenu", xPos - 5, yPos - 15 + yNudge);
            m_levelUpMessage[i] = new BasicSprite("gameLevelUpMessage", xPos - 5, yPos - 112 + yNudge);
            m_levelUpMessageScalingUp[i] = 0;

            // Skill icons stay hidden until AddXP unlocks a skill for that avatar.
            m_skillIcons[i] = new UIMoveableItemSkill("gameIcons", xPos, yPos - 15 + yNudge, 0, 0, 63, 63);
            m_skillIcons[i].m_render = false;
            m_skillIcons[i].m_isMenu = false;
            m_skillIcons[i].m_moveSpeed = 120.0f;
            m_skillIcons[i].m_buffer = 5.0f;
            m_newSkillMessage[i] = new BasicSprite("gameNewSkillMessage", xPos, yPos - 15 + yNudge);
            m_newSkillMessage[i].SetScale(Globals.GetInstance().g_graphicsScaleDown);

            m_avatarSpritesBase[i].m_sprite.setScale(m_iconScale);
            m_xpBarBack[i] = new BasicSprite("gameXPBar", xPos - 5, yPos - 55 + yNudge, 0, 0, 236, 31);
            m_xpBarBack[i].m_sprite.setScale(m_xpBarScaleX, 0.60f);
            m_xpBarFront[i] = new BasicSprite("gameXPBar", xPos + 52, yPos - 51 + yNudge, 0, 31, 226, 19);

            // Missing or dead avatars get no initial bar fill and are left out of the XP split
            // count.
            if (m_avatarStats[i] == null || avatars[i].m_dead)
            {

            }
            else
            {
                // Set the xp bars.
                UpdateXPBar(i);
                numValidAvatars++;
            }

            // An origin at the left edge makes the x scale grow the bar rightwards from a fixed
            // start, not outward from its centre.
            m_xpBarFront[i].m_sprite.setOrigin(0, 0);

            // Swaps the placeholder archer texture for this avatar's class art; a null slot keeps
            // the placeholder.
            SetWeaponSprite(i);

            // Set the avatar pos
            countPerRow++;
            if (countPerRow == 2)
            {
                xPos = xStart;
                yPos -= yGap;
            }
            else
            {
                xPos += xGap;
            }
        }

        // Creates the item icons before the loop below snaps each one to its grid slot.
        StatsGame.GetInstance().CreateInventoryIcons();

        // Setup inventory.
        int xStart1 = m_screenWidthHalf - 171 - (int)m_xSlideMax;
        int yStart = m_screenHeightHalf - 107;
        xGap = 57;
        int xCount = 0;
        m_inventorySlots = new BasicObject[MenuScreenCommon.GetInstance().m_numInventorySlots];
        for (i = 4; i < MenuScreenCommon.GetInstance().m_numInventorySlots; i++)
        {
            m_inventorySlots[i] = new BasicObject("gameItemOutline", xStart1, yStart, 0, 57, 57, 57);
            m_inventorySlots[i].SetScale(1.01f);
            StatsGame.GetInstance().ForceInventoryItemIconToSlot(i, xStart1, yStart);
            xStart1 += xGap;
            xCount += 1;
            if (xCount == 7)
            {
                xStart1 = m_screenWidthHalf - 171 - (int)m_xSlideMax;
                yStart -= xGap;
                xCount = 0;
            }
        }

        // The grid loop has already moved yStart down 57 for each completed row, so the loot row
        // is placed 352 above the last row reached. The four loot slots then start 85 left of
        // centre, 57 apart.
        xStart1 = m_screenWidthHalf - 85 - (int)m_xSlideMax;
        yStart += 352;
        xGap = 57;
        for (i = 0; i < 4; i++)
        {
            m_inventorySlots[i] = new BasicObject("gameItemOutline", xStart1, yStart, 0, 57, 57, 57);
            xStart1 += xGap;
        }

        // Buttons.
        m_buttonSell = new ButtonFlashScale("gameButtons", m_screenWidthHalf - 59 - (int)m_xSlideMax, m_screenHeightHalf - 347, 0, 0, (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonSell.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonSell.SetFrame2UV(0, (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonSell.m_flashSpeed = 10.0f;
        m_buttonSell.SetPadding(1.11f, Globals.GetInstance().g_buttonPaddingY);
        m_buttonDone = new ButtonFlashScale("gameButtons", m_screenWidthHalf + 59 - (int)m_xSlideMax, m_screenHeightHalf - 347, 0, 0, (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonDone.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonDone.SetFrame2UV(0, (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonDone.SetPadding(1.11f, Globals.GetInstance().g_buttonPaddingY);
        // The Loot All button's second frame sits to the right of the first, not below it.
        m_buttonLootAll = new ButtonFlashScale("gameButtonsLootAll", m_screenWidthHalf + 143 - (int)m_xSlideMax, m_screenHeightHalf + 16, 0, 0, (int)(57.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(57.0f * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonLootAll.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonLootAll.SetFrame2UV((int)(57.0f * Globals.GetInstance().g_graphicsScaleUp), 0, (int)(57.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(57.0f * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonLootAll.SetPadding(1.11f, Globals.GetInstance().g_buttonPaddingY);
        // The popup window; the No and Yes buttons are placed 55 units below its centre.
        m_sellWindow = new BasicSprite("gameTileableBackground", m_screenWidthHalf - (int)m_xSlideMax, m_screenHeightHalf - 11, 0, 0, 302, 224);
        m_buttonNo = new ButtonFlashScale("gameButtons", m_screenWidthHalf - 58 - (int)m_xSlideMax, (int)(m_sellWindow.GetY() - 55.0f), 0, 0, (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonNo.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonNo.SetFrame2UV(0, (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonNo.m_flashSpeed = 10.0f;
        m_buttonNo.SetPadding(1.11f, Globals.GetInstance().g_buttonPaddingY);
        m_buttonApprovedSell = new ButtonFlashScale("gameButtons", m_screenWidthHalf + 58 - (int)m_xSlideMax, (int)(m_sellWindow.GetY() - 55.0f), 0, 0, (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonApprovedSell.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonApprovedSell.SetFrame2UV(0, (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonApprovedSell.m_flashSpeed = 10.0f;
        m_buttonApprovedSell.SetPadding(1.11f, Globals.GetInstance().g_buttonPaddingY);
        // Built at the same spot as the approved-sell button. Only one of the two is drawn,
        // depending on which popup is open, so the YES label drawn at the sell button's position
        // fits both.
        m_buttonApprovedDone = new ButtonFlashScale("gameButtons", m_screenWidthHalf + 58 - (int)m_xSlideMax, (int)(m_sellWindow.GetY() - 55.0f), 0, 0, (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonApprovedDone.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonApprovedDone.SetFrame2UV(0, (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonApprovedDone.m_fadeOut = false;
        m_buttonApprovedDone.SetPadding(1.11f, Globals.GetInstance().g_buttonPaddingY);
        m_buttonContinue = new ButtonFlashScale("gameButtons", m_screenWidthHalf, m_screenHeightHalf - 300, 0, 0, (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonContinue.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonContinue.SetFrame2UV(0, (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonContinue.m_fadeOut = false;
        // The NEXT button starts fully transparent; Logic raises its alpha once XP is done.
        m_buttonContinue.m_sprite.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        m_buttonContinue.m_flashSpeed = 8.0f;
        m_buttonContinue.SetPadding(Globals.GetInstance().g_buttonPaddingX, Globals.GetInstance().g_buttonPaddingY);
        m_buttonBorderLeft = new BasicSprite("gameButtonSeparatorSide", 0, 0);
        m_buttonBorderLeft.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonBorderRight = new BasicSprite("gameButtonSeparatorSide", 0, 0);
        m_buttonBorderRight.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonBorderMiddle = new BasicSprite("gameButtonSeparator", 0, 0);
        m_buttonBorderMiddle.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        // A 180-degree turn makes the shared side-border image face the other way for the right
        // edge.
        m_buttonBorderRight.m_sprite.setRotation(180.0f);
        m_buttonBorderLeft2 = new BasicSprite("gameButtonSeparatorSide", 0, 0);
        m_buttonBorderLeft2.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonBorderRight2 = new BasicSprite("gameButtonSeparatorSide", 0, 0);
        m_buttonBorderRight2.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonBorderMiddle2 = new BasicSprite("gameButtonSeparator", 0, 0);
        m_buttonBorderMiddle2.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonBorderRight2.m_sprite.setRotation(180.0f);
        m_buttonBorderLeft3 = new BasicSprite("gameButtonSeparatorSide", 0, 0);
        m_buttonBorderLeft3.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonBorderRight3 = new BasicSprite("gameButtonSeparatorSide", 0, 0);
        m_buttonBorderRight3.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonBorderRight3.Rotate(180.0f);

        // Misc.
        m_itemInfo = new BasicSprite("gameTileableBackground", m_screenWidthHalf - (int)m_xSlideMax, m_screenHeightHalf + 243, 0, 0, 206, 252);
        m_background = new BasicSprite("gameVictoryBackgroundMain", m_screenWidthHalf, m_screenHeightHalf);
        // The background uses the full-screen scale factors so it covers the whole screen.
        m_background.SetScale(Globals.GetInstance().g_graphicsScaleDown * Globals.GetInstance().g_fullScreenScaleX, Globals.GetInstance().g_graphicsScaleDown * Globals.GetInstance().g_fullScreenScaleY);
        m_backgroundSword = new BasicSprite("gameVictoryBackgroundSword", m_screenWidthHalf - 94, m_screenHeightHalf - 190);
        m_backgroundSword.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        // The XP comes from the enemies of the level just finished. Integer division means, for
        // example, 301 XP gives 100 base gold.
        m_totalXPReward = Globals.GetInstance().g_enemyManager.CalculateTotalXPAwarded();
        m_goldAwarded = (m_totalXPReward / 3);

        // Split the xp between the living avatars and apply their gold bonuses.
        int xpPerAvatar;
        float goldMultiplier = 1.0f;
        // Splits the XP evenly among living avatars. Each avatar's target is then its share plus a
        // bonus of the share times m_derivedBonusXP, cut to an integer. Example: 300 XP with 3
        // alive gives 100 each, and a 0.2 bonus makes a target of 120.
        xpPerAvatar = m_totalXPReward / numValidAvatars;
        m_xpPerAvatar = new int[4];
        m_xpPerAvatarTotal = new int[4];
        for (i = 0; i < 4; i++)
        {
            if (m_avatarStats[i] != null)
            {
                m_xpPerAvatarTotal[i] = (int)(xpPerAvatar * m_avatarStats[i].m_derivedBonusXP) + xpPerAvatar;
                m_xpPerAvatar[i] = 0;
                // Every non-null avatar adds its extra-gold percentage to the multiplier, dead or
                // alive. Example: two avatars at 0.1 each give 1.2, so 100 base gold becomes 120.
                goldMultiplier += m_avatarStats[i].m_derivedPercentExtraGold;
            }
            else
            {
                m_xpPerAvatar[i] = 0;
                m_xpPerAvatarTotal[i] = 0;
            }
        }
        m_goldAwarded = (int)(m_goldAwarded * (goldMultiplier));

        StatsGame.GetInstance().SetInventoryItemsOffset(m_inventoryIconsOffsetX, m_inventoryIconsOffsetY);

        // Generate items.
        m_lootItems = new Item[4];

        // With the cap at 4, each of the four loot slots gets a newly spawned item.
        int maxItemsSpawned = 4;
        // Set the loot items.
        for (i = 0; i < 4; i++)
        {
            if (maxItemsSpawned > i)
            {
                Item item;
                // Quest levels roll loot for the plain absolute level; challenge runs use the
                // level that includes challenges.
                if (StatsGame.GetInstance().m_menuIsQuestScreen)
                    item = Globals.GetInstance().SpawnItem(StatsGame.GetInstance().GetCurrentLevelAbsolute(), true);
                else
                    item = Globals.GetInstance().SpawnItem(StatsGame.GetInstance().GetCurrentLevelAbsoluteWithChallenges(), true);

                m_lootItems[i] = item;
                // Places the item on its loot slot, which is still off screen until the slide.
                m_lootItems[i].SetPosition(m_inventorySlots[i].GetX(), m_inventorySlots[i].GetY());
                m_lootItems[i].m_value = (int)(m_lootItems[i].m_value * m_itemReducedValue);

                // Add to inventory.
                StatsGame.GetInstance().m_inventoryItems[i] = m_lootItems[i];
            }
            else
            {
                StatsGame.GetInstance().m_inventoryItems[i] = null;
                m_lootItems[i] = null;
            }
        }

        m_titleFrameLoot = new BasicSprite("gameEndScreenTitleFrame", m_screenWidthHalf - (int)m_xSlideMax, m_screenHeightHalf + 67);
        m_titleFrameLoot.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_titleFrameInventory = new BasicSprite("gameEndScreenTitleFrame", m_screenWidthHalf - (int)m_xSlideMax, m_screenHeightHalf - 56);
        m_titleFrameInventory.SetScale(Globals.GetInstance().g_graphicsScaleDown);

        // Parked 600 units left of centre, out of view, until the first SetSelected call moves it.
        m_inventorySelectionIcon = new SelectionIcon(5, "gameItemOutline", m_screenWidthHalf - 600, 0, 0, 0, 57, 57);
        m_inventorySelectionIcon.SetSelectedIcon("gameItemOutline", m_screenWidthHalf - 600, 0, 57, 57, 57, 57);
        m_inventorySelectionIcon.SetScale(0.975f);

        // Borders.
        m_itemInfoFrames = new BasicSprite[4];
        m_itemInfoCorners = new BasicSprite[4];
        int yOffset = 280;
        int xOffset = 103;
        m_itemInfoFrames[0] = new BasicSprite("gameBorder", m_screenWidthHalf - (int)m_xSlideMax, m_screenHeightHalf + 89 + yOffset, 0, 0, 11, 216);
        m_itemInfoFrames[0].m_sprite.setRotation(90);
        m_itemInfoFrames[1] = new BasicSprite("gameBorder", m_screenWidthHalf - (int)m_xSlideMax, m_screenHeightHalf - 163 + yOffset, 0, 0, 11, 216);
        m_itemInfoFrames[1].m_sprite.setRotation(90);
        m_itemInfoFrames[2] = new BasicSprite("gameBorder", m_screenWidthHalf - xOffset - (int)m_xSlideMax, m_screenHeightHalf - 37 + yOffset, 0, 3, 11, 260);
        m_itemInfoFrames[3] = new BasicSprite("gameBorder", m_screenWidthHalf + xOffset - (int)m_xSlideMax, m_screenHeightHalf - 37 + yOffset, 0, 3, 11, 260);
        m_itemInfoCorners[0] = new BasicSprite("gameBorderCornerLarge", m_screenWidthHalf - xOffset - (int)m_xSlideMax + 16, m_screenHeightHalf + yOffset + 73);
        m_itemInfoCorners[0].SetScale(0.5f);
        m_itemInfoCorners[1] = new BasicSprite("gameBorderCornerLarge", m_screenWidthHalf + xOffset - (int)m_xSlideMax - 16, m_screenHeightHalf + yOffset + 73);
        m_itemInfoCorners[1].SetScale(-0.5f, 0.5f);
        m_itemInfoCorners[2] = new BasicSprite("gameBorderCornerLarge", m_screenWidthHalf - xOffset - (int)m_xSlideMax + 16, m_screenHeightHalf + yOffset - 146);
        m_itemInfoCorners[2].SetScale(0.5f, -0.5f);
        m_itemInfoCorners[3] = new BasicSprite("gameBorderCornerLarge", m_screenWidthHalf + xOffset - (int)m_xSlideMax - 16, m_screenHeightHalf + yOffset - 146);
        m_itemInfoCorners[3].SetScale(-0.5f, -0.5f);

        yOffset = -10;
        m_messageBoxFrames = new BasicSprite[4];
        m_messageBoxCorners = new BasicSprite[4];
        m_messageBoxFrames[0] = new BasicSprite("gameBorder", m_screenWidthHalf - (int)m_xSlideMax, m_screenHeightHalf + 113 + yOffset, 0, 0, 11, 315);
        m_messageBoxFrames[0].m_sprite.setRotation(90);
        m_messageBoxFrames[1] = new BasicSprite("gameBorder", m_screenWidthHalf - (int)m_xSlideMax, m_screenHeightHalf - 113 + yOffset, 0, 0, 11, 315);
        m_messageBoxFrames[1].m_sprite.setRotation(90);
        m_messageBoxFrames[2] = new BasicSprite("gameBorder", m_screenWidthHalf - 152 - (int)m_xSlideMax, m_screenHeightHalf + yOffset, 0, 3, 11, 234);
        m_messageBoxFrames[3] = new BasicSprite("gameBorder", m_screenWidthHalf + 152 - (int)m_xSlideMax, m_screenHeightHalf + yOffset, 0, 3, 11, 234);
        m_messageBoxCorners[0] = new BasicSprite("gameBorderCornerLarge", m_screenWidthHalf - (int)m_xSlideMax - 135, m_screenHeightHalf + yOffset + 96);
        m_messageBoxCorners[0].SetScale(0.5f);
        m_messageBoxCorners[1] = new BasicSprite("gameBorderCornerLarge", m_screenWidthHalf - (int)m_xSlideMax + 135, m_screenHeightHalf + yOffset + 96);
        m_messageBoxCorners[1].SetScale(-0.5f, 0.5f);
        m_messageBoxCorners[2] = new BasicSprite("gameBorderCornerLarge", m_screenWidthHalf - (int)m_xSlideMax - 135, m_screenHeightHalf + yOffset - 96);
        m_messageBoxCorners[2].SetScale(0.5f, -0.5f);
        m_messageBoxCorners[3] = new BasicSprite("gameBorderCornerLarge", m_screenWidthHalf - (int)m_xSlideMax + 135, m_screenHeightHalf + yOffset - 96);
        m_messageBoxCorners[3].SetScale(-0.5f, -0.5f);

        m_mainFrames = new BasicSprite[4];
        m_mainCorners = new BasicSprite[4];
        xOffset = 235;
        yOffset = 395;
        m_mainFrames[0] = new BasicSprite("gameBorder", m_screenWidthHalf, m_screenHeightHalf + yOffset + 1, 0, 0, 11, 480);
        m_mainFrames[0].m_sprite.setRotation(90);
        m_mainFrames[1] = new BasicSprite("gameBorder", m_screenWidthHalf, m_screenHeightHalf - yOffset - 1, 0, 0, 11, 480);
        m_mainFrames[1].m_sprite.setRotation(90);
        m_mainFrames[2] = new BasicSprite("gameBorder", m_screenWidthHalf - xOffset - 1, m_screenHeightHalf, 0, 0, 11, 800);
        m_mainFrames[3] = new BasicSprite("gameBorder", m_screenWidthHalf + xOffset + 1, m_screenHeightHalf, 0, 0, 11, 800);
        m_mainCorners[0] = new BasicSprite("gameBorderCornerLarge", m_screenWidthHalf - 218, m_screenHeightHalf + 378);
        m_mainCorners[0].SetScale(0.5f);
        m_mainCorners[1] = new BasicSprite("gameBorderCornerLarge", m_screenWidthHalf + 218, m_screenHeightHalf + 378);
        m_mainCorners[1].SetScale(-0.5f, 0.5f);
        m_mainCorners[2] = new BasicSprite("gameBorderCornerLarge", m_screenWidthHalf - 218, m_screenHeightHalf - 378);
        m_mainCorners[2].SetScale(0.5f, -0.5f);
        m_mainCorners[3] = new BasicSprite("gameBorderCornerLarge", m_screenWidthHalf + 218, m_screenHeightHalf - 378);
        m_mainCorners[3].SetScale(-0.5f, -0.5f);

        m_playerBackground = new BasicSprite[4];
        m_playerBackground[0] = new BasicSprite("gameTileableBackground", m_screenWidthHalf - 29, m_screenHeightHalf + yNudge + 56, 0, 0, 300, 300);
        m_playerBackground[1] = new BasicSprite("gameTileableBackground", m_screenWidthHalf + 148, m_screenHeightHalf + yNudge + 56, 12, 0, 58, 300);
        m_playerBackground[2] = new BasicSprite("gameTileableBackground", m_screenWidthHalf - 29, m_screenHeightHalf + yNudge - 148, 0, 17, 300, 114);
        m_playerBackground[3] = new BasicSprite("gameTileableBackground", m_screenWidthHalf + 148, m_screenHeightHalf + yNudge - 148, 47, 36, 58, 114);

        m_playerFrames = new BasicSprite[4];
        m_playerCorners = new BasicSprite[4];
        xOffset = 180;
        yOffset = 207;
        m_playerFrames[0] = new BasicSprite("gameBorder", m_screenWidthHalf, m_screenHeightHalf + yOffset + yNudge, 0, 0, 11, 370);
        m_playerFrames[0].m_sprite.setRotation(90);
        m_playerFrames[1] = new BasicSprite("gameBorder", m_screenWidthHalf, m_screenHeightHalf - yOffset + yNudge, 0, 0, 11, 370);
        m_playerFrames[1].m_sprite.setRotation(90);
        m_playerFrames[2] = new BasicSprite("gameBorder", m_screenWidthHalf - xOffset, m_screenHeightHalf + yNudge, 0, 0, 11, 422);
        m_playerFrames[3] = new BasicSprite("gameBorder", m_screenWidthHalf + xOffset, m_screenHeightHalf + yNudge, 0, 0, 11, 422);
        m_playerCorners[0] = new BasicSprite("gameBorderCornerLarge", m_screenWidthHalf - 164, m_screenHeightHalf + yOffset + 39);
        m_playerCorners[0].SetScale(0.5f);
        m_playerCorners[1] = new BasicSprite("gameBorderCornerLarge", m_screenWidthHalf + 164, m_screenHeightHalf + yOffset + 39);
        m_playerCorners[1].SetScale(-0.5f, 0.5f);
        m_playerCorners[2] = new BasicSprite("gameBorderCornerLarge", m_screenWidthHalf - 164, m_screenHeightHalf + yOffset - 342);
        m_playerCorners[2].SetScale(0.5f, -0.5f);
        m_playerCorners[3] = new BasicSprite("gameBorderCornerLarge", m_screenWidthHalf + 164, m_screenHeightHalf + yOffset - 342);
        m_playerCorners[3].SetScale(-0.5f, -0.5f);

        // Cleared before the unlock checks below, so the story screen appears only if a world or
        // the challenge run is finished right now.
        Globals.GetInstance().g_endWorld = false;
        m_completedDifficulty = false;

        // Unlock next level or challenge.
        if (StatsGame.GetInstance().m_menuIsQuestScreen)
        {
            if (StatsGame.GetInstance().m_currentLevel == (StatsGame.GetInstance().m_maxUnlockedLevel[(StatsGame.GetInstance().m_currentWorld - 1)] - 1))
            {
                StatsGame.GetInstance().m_maxUnlockedLevel[(StatsGame.GetInstance().m_currentWorld - 1)]++;

                // Unlock next world.
                if (StatsGame.GetInstance().m_currentLevel == (StatsGame.GetInstance().m_numLevelsPerWorld - 1))
                {
                    if (Globals.GetInstance().g_demoVersion)
                    {
                        Globals.GetInstance().g_endWorld = true;
                    }
                    else
                    {
                        // If there are more worlds, move onto the next, otherwise complete the game!
                        if (StatsGame.GetInstance().m_maxUnlockedWorld < 4)
                        {
                            StatsGame.GetInstance().m_maxUnlockedWorld++;
                            StatsGame.GetInstance().m_currentWorld++;
                            StatsGame.GetInstance().m_currentLevel = 0;
                        }
                        else
                        {
                            StatsGame.GetInstance().m_menuCompletedStory = true;
                        }

                        Globals.GetInstance().g_endWorld = true;
                    }
                }
            }
        }
        else
        {
            // Add to challenge levels.
            if ((StatsGame.GetInstance().m_menuCurrentChallengeLevel + 1) == StatsGame.GetInstance().m_menuMaxUnlockedChallenge)
            {
                StatsGame.GetInstance().m_menuMaxUnlockedChallenge++;

                if (StatsGame.GetInstance().m_menuMaxUnlockedChallenge == 10)
                {
                    // Show the end story after the last challenge.
                    Globals.GetInstance().g_endWorld = true;
                }
            }
        }

        // Cheats.
        if (Z_Cheats.GetInstance().z_cheatsEnabled && Z_Cheats.GetInstance().z_startingGameState == 3)
        {
            m_loadScreen.m_alpha = 0.0f;
            m_loadScreen.m_fadingDone = true;
            m_fadedIn = true;
            m_xpDone = true;
            m_hasStartedFade = true;
        }

        // Audio.
        m_soundButton = Z_StaticsManager.m_assetManager.get("data/Sounds/button.wav", Sound.class);
        m_soundItemSwap = Z_StaticsManager.m_assetManager.get("data/Sounds/item_swap.wav", Sound.class);
        m_soundSell = Z_StaticsManager.m_assetManager.get("data/Sounds/sell.wav", Sound.class);
    }

    /**
     * Scales the front bar by the avatar's progress into its current level. Example: 50 of 200 XP
     * gives 0.5 × 0.25 = 0.125. The y scale is fixed at 0.55.
     */
    void UpdateXPBar(int avatarIndex)
    {
        m_xpBarFront[avatarIndex].m_sprite.setScale(m_xpBarScaleX * ((float)m_avatarStats[avatarIndex].m_currentXP / (float)m_avatarStats[avatarIndex].m_nextLevelXP), 0.55f);
    }

    /**
     * Chooses body art, source region and scale by class index 0–6. Any other index keeps the
     * archer texture set at build time, and a null avatar is left untouched.
     */
    void SetWeaponSprite(int avatarIndex)
    {
        if (m_avatarStats[avatarIndex] == null)
        {
        }
        else
        {
            switch (m_avatarStats[avatarIndex].m_index)
            {
                // Warrior.
                case 0:
                    m_avatarSpritesBase[avatarIndex].SetTexture("gameAvatarWarriorBodyMenu");
                    m_avatarSpritesBase[avatarIndex].SetRegion(0, 0, 172, 106);
                    m_avatarSpritesBase[avatarIndex].SetScale(0.5f);
                    break;

                // Cleric.
                case 1:
                    m_avatarSpritesBase[avatarIndex].SetTexture("gameAvatarClericBodyMenu");
                    m_avatarSpritesBase[avatarIndex].SetRegion(0, 0, 168, 110);
                    m_avatarSpritesBase[avatarIndex].SetScale(0.5f);
                    break;

                // Archer.
                case 2:
                    m_avatarSpritesBase[avatarIndex].SetTexture("gameAvatarArcherBodyMenu");
                    m_avatarSpritesBase[avatarIndex].SetRegion(0, 0, 168, 103);
                    m_avatarSpritesBase[avatarIndex].SetScale(0.5f);
                    break;

                // Rogue.
                case 3:
                    m_avatarSpritesBase[avatarIndex].SetTexture("gameAvatarRogueBodyMenu");
                    m_avatarSpritesBase[avatarIndex].SetRegion(0, 0, 174, 98);
                    // This class gets a slightly flatter vertical scale than the others.
                    m_avatarSpritesBase[avatarIndex].SetScale(0.5f, 0.43f);
                    break;

                // Mage.
                case 4:
                    m_avatarSpritesBase[avatarIndex].SetTexture("gameAvatarMageBodyMenu");
                    m_avatarSpritesBase[avatarIndex].SetRegion(0, 0, 164, 118);
                    m_avatarSpritesBase[avatarIndex].SetScale(0.5f);
                    break;

                // Hunter.
                case 5:
                    m_avatarSpritesBase[avatarIndex].SetTexture("gameAvatarHunterBodyMenu");
                    m_avatarSpritesBase[avatarIndex].SetRegion(0, 0, 164, 122);
                    m_avatarSpritesBase[avatarIndex].SetScale(0.5f);
                    break;

                // Lycan.
                case 6:
                    m_avatarSpritesBase[avatarIndex].SetTexture("gameAvatarLycanBodyMenu");
                    m_avatarSpritesBase[avatarIndex].SetRegion(0, 0, 176, 124);
                    m_avatarSpritesBase[avatarIndex].SetScale(0.5f);
                    break;

                default:
                    break;
            }
        }
    }

    void Input()
    {
        // Refreshes the global release state before it is read just below.
        Globals.GetInstance().CheckReleasedInput();

        // New presses count only on the first frame of a touch, while no item is being dragged,
        // and while none of the popup or page buttons is mid-flash. The buttons' effects happen in
        // Logic once their flash completes, so this stops a second press during that time.
        if (Globals.GetInstance().g_hasReleasedInputAtLeastOnce && Gdx.input.isTouched() && m_hasReleasedFinger && !m_itemCurrentlyHeld && !m_buttonSell.m_active && !m_buttonDone.m_active && !m_buttonLootAll.m_active && !m_buttonNo.m_active && !m_buttonApprovedSell.m_active && !m_buttonApprovedDone.m_active)
        {
            // Continue button clicked.
            if (m_xpDone && m_buttonContinueAlpha == 1.0f && m_buttonContinue.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()) && !m_buttonContinuePressed)
            {
                m_buttonContinue.StartFlash();
                m_buttonContinuePressed = true;
                Globals.GetInstance().PlaySoundButton(m_soundButton);
                m_sliding = true;
            }

            // On the avatar page, or during the first tutorial stage, page-two touches are
            // ignored.
            if (m_onFirstPage || (m_tutorialLoot && m_tutorialSteps <= 0))
            {
            }
            else
            {
                // While a popup is open, only its No and Yes buttons respond. The sale or exit
                // itself happens in Logic when the flash completes.
                if (m_messageSell || m_messageDone)
                {
                    if (m_messageSell)
                    {
                        // Sell confirmation.
                        if (m_buttonNo.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
                        {
                            m_buttonNo.StartFlash();
                            Globals.GetInstance().PlaySoundButton(m_soundButton);
                        }
                        if (m_buttonApprovedSell.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
                        {
                            m_buttonApprovedSell.StartFlash();
                            Globals.GetInstance().PlaySoundSell(m_soundSell);
                        }
                    }
                    else if (m_messageDone)
                    {
                        // Leave with unclaimed loot confirmation.
                        if (m_buttonNo.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
                        {
                            m_buttonNo.StartFlash();
                            Globals.GetInstance().PlaySoundButton(m_soundButton);
                        }
                        if (m_buttonApprovedDone.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
                        {
                            m_buttonApprovedDone.StartFlash();
                            Globals.GetInstance().PlaySoundButton(m_soundButton);
                        }
                    }
                }
                else
                {
                    // Blocks every page-two action after Sell or Done until Logic or the back key
                    // clears the flag.
                    if (!m_sellDonePressed)
                    {
                        // Done is disabled during the tutorial. It flashes at a different speed,
                        // with m_fadeOut turned off, when all loot has been taken than when loot
                        // remains and a popup will follow.
                        if (!m_tutorialLoot && m_buttonDone.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
                        {
                            if (IsAllLootGone())
                            {
                                m_buttonDone.m_flashSpeed = 5.0f;
                                m_buttonDone.m_fadeOut = false;
                            }
                            else
                            {
                                m_buttonDone.m_flashSpeed = 10.0f;
                            }

                            m_buttonDone.StartFlash();
                            Globals.GetInstance().PlaySoundButton(m_soundButton);
                            m_sellDonePressed = true;
                        }

                        boolean isIconMoving = false;

                        // Check for inventory slot touches.
                        if (!isIconMoving)
                        {
                            // Takes the first slot under the touch. If it holds an item, that item
                            // is picked up and selected. The loop breaks on the first hit even
                            // when the slot is empty.
                            for (int i = 0; i < MenuScreenCommon.GetInstance().m_numInventorySlots; i++)
                            {
                                BasicObject inventoryObject = m_inventorySlots[i];

                                if (inventoryObject.IsSelectedSquare())
                                {
                                    if (StatsGame.GetInstance().m_inventoryItems[i] != null)
                                    {
                                        // Selected the item.
                                        m_selectedItem = StatsGame.GetInstance().m_inventoryItems[i];
                                        m_selectedItemIndex = i;
                                        m_itemCurrentlyHeld = true;
                                        Globals.GetInstance().PlayItemSelectButtonSoft(m_soundButton);
                                    }
                                    break;
                                }
                            }
                        }

                        // Sell selected item.
                        if (!m_tutorialLoot && m_buttonSell.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()) && m_selectedItem != null && m_selectedItemIndex != -1)
                        {
                            if (m_selectedItem != null)
                            {
                                m_inventorySelectionIcon.StopAnimation();
                            }

                            if (Globals.GetInstance().g_optionsConfirmBuySell && m_selectedItem.m_quality > 1)
                            {
                                m_sellDonePressed = true;
                            }

                            // This test comes down to "confirmation on and quality at least 2":
                            // those sales play the plain button sound because a popup follows,
                            // while direct sales play the sell sound at once.
                            if (Globals.GetInstance().g_optionsConfirmBuySell && (!Globals.GetInstance().g_optionsConfirmBuySell || m_selectedItem.m_quality >= 2))
                            {
                                Globals.GetInstance().PlaySoundButton(m_soundButton);
                            }
                            else
                            {
                                Globals.GetInstance().PlaySoundSell(m_soundSell);
                            }

                            m_buttonSell.StartFlash();
                        }

                        // Loot all button.
                        if (!m_tutorialLoot && !m_buttonLootAll.m_active && m_buttonLootAll.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
                        {
                            if (HasLootItems())
                            {
                                if (HasEmptyInventorySlots())
                                {
                                    m_buttonLootAll.StartFlash();
                                    Globals.GetInstance().PlaySoundButton(m_soundButton);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Move selected item.
        if (m_itemCurrentlyHeld && m_selectedItem != null)
        {
            // The icon stays snapped to its slot until the pointer is more than 20 units from the
            // slot centre, so a tap selects without nudging the icon.
            float startMoveDistance = 20.0f;

            // Allow a set distance to pass before moving the icon.
            if (Z_Helper.GetInstance().DistanceTo(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY(), m_inventorySlots[m_selectedItemIndex].GetX(), m_inventorySlots[m_selectedItemIndex].GetY()) > startMoveDistance)
            {
                m_selectedItem.m_icon.SetPosition(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY());
            }
            else
            {
                m_selectedItem.m_icon.SetPosition(m_inventorySlots[m_selectedItemIndex].GetX(), m_inventorySlots[m_selectedItemIndex].GetY());
            }
        }

        // Reset the item being held.
        if (Gdx.input.isTouched())
        {
            m_hasReleasedFinger = false;
        }
        else
        {
            m_hasReleasedFinger = true;

            if (m_itemCurrentlyHeld && m_selectedItem != null)
            {
                m_itemCurrentlyHeld = false;

                int newSlot = -1;
                // On release, the first other slot whose centre lies within 33 units of the icon
                // takes the item. The two slots swap contents through SetItemAtSlot; the target
                // may be empty, which moves the item into it. Dropping a loot item onto the grid
                // this way empties a loot slot, which is what tutorial stage 1 waits for.
                float distanceRange = 33.0f;
                {
                    // Find the new slot the item has landed on.
                    for (int i = 0; i < MenuScreenCommon.GetInstance().m_numInventorySlots; i++)
                    {
                        if (Z_Helper.GetInstance().DistanceTo(m_selectedItem.m_icon.GetX(), m_selectedItem.m_icon.GetY(), m_inventorySlots[i].GetX(), m_inventorySlots[i].GetY()) < distanceRange && i != m_selectedItemIndex)
                        {
                            newSlot = i;
                            break;
                        }
                    }

                    if (newSlot > -1)
                    {
                        // Swap the items.
                        Item previousItem = StatsGame.GetInstance().m_inventoryItems[m_selectedItemIndex];
                        Item tempItem = StatsGame.GetInstance().m_inventoryItems[newSlot];

                        // Assign the selected item to the new spot.
                        StatsGame.GetInstance().SetItemAtSlot(previousItem, newSlot, m_inventorySlots[newSlot].GetX(), m_inventorySlots[newSlot].GetY());

                        // Assign the old item to the old position.
                        StatsGame.GetInstance().SetItemAtSlot(tempItem, m_selectedItemIndex, m_inventorySlots[m_selectedItemIndex].GetX(), m_inventorySlots[m_selectedItemIndex].GetY());

                        // The selection follows the item to its new slot, so a later Sell removes
                        // the right entry.
                        m_selectedItemIndex = newSlot;
                        Globals.GetInstance().PlaySoundItemSwap(m_soundItemSwap);
                    }
                    else
                    {
                        // Reset the position.
                        m_selectedItem.m_icon.SetPosition(m_selectedItem.m_iconPosX, m_selectedItem.m_iconPosY);
                    }
                }
            }
        }

        // Update the selection icon.
        if (m_selectedItemIndex != -1 && m_selectedItem != null)
        {
            m_inventorySelectionIcon.SetSelected(m_selectedItem.m_icon.GetX(), m_selectedItem.m_icon.GetY());
        }

        // Back button.
        if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.A))
        {
            if (m_messageSell)
            {
                m_buttonApprovedSell.m_active = false;
                m_messageSell = false;
            }
            if (m_messageDone)
            {
                m_buttonApprovedDone.m_active = false;
                m_messageDone = false;
            }

            m_buttonNo.m_active = false;
            m_sellDonePressed = false;
        }
    }

    /**
     * Each frame this steps the skill-icon fade, reads input, then runs either the story screen or
     * the staged reward flow, and finally the loot tutorial.
     */
    void Logic(float deltaT)
    {
        // Skill icons fade in.
        if (!m_buttonContinue.m_completed && m_fadeIconsIn)
        {
            if (m_skillIconAlpha < 1.0f)
            {
                m_skillIconAlpha += (1.5f * deltaT);
                if (m_skillIconAlpha > 1.0f)
                {
                    m_skillIconAlpha = 1.0f;
                }
            }

            for (int i = 0; i < 4; i++)
            {
                m_skillIcons[i].m_sprite.setColor(1.0f, 1.0f, 1.0f, m_skillIconAlpha);
                m_newSkillMessage[i].m_sprite.setColor(1.0f, 1.0f, 1.0f, m_skillIconAlpha);
                // The icon's own Logic moves it toward the target set in AddXP, and the "new
                // skill" label follows it.
                m_skillIcons[i].Logic();
                m_newSkillMessage[i].SetPosition(m_skillIcons[i].GetX(), m_skillIcons[i].GetY());
            }
        }

        // Input.
        if (!m_exitingScreen)
        {
            Input();
        }

        // While the story screen runs, the whole reward flow pauses, timers included. The flow
        // continues from where it was once the story reports finished.
        if (Globals.GetInstance().g_endWorld)
        {
            // Story screen.
            m_endWorldStory.Logic(deltaT);
            if (m_endWorldStory.IsFinished())
            {
                Globals.GetInstance().g_endWorld = false;
            }
        }
        else
        {
            // The fade-in starts as soon as the wait timer reaches zero.
            if (!m_hasStartedFade && m_timerWaitBeforeFadeIn <= 0.0f)
            {
                m_loadScreen.StartFadeIn();
                m_hasStartedFade = true;
            }
            else
            {
                m_timerWaitBeforeFadeIn -= deltaT;
            }

            // Load screen.
            if (!m_fadedIn)
            {
                // The overlay advances with the global capped delta, not deltaT.
                m_loadScreen.Logic(Globals.GetInstance().g_cappedDelta);
                if (m_loadScreen.m_fadingDone)
                {
                    m_fadedIn = true;
                }
            }
            // Wait for xp to be gained before proceeding.
            else if (!m_xpDone)
            {
                // Wait before starting the xp bars fill up.
                if (m_timerWaitXPStart > 0.0f)
                {
                    m_timerWaitXPStart -= deltaT;
                }
                else
                {
                    // Add the xp at a rate.
                    AddXP(deltaT);
                }
            }
            else
            {
                // After the wait, NEXT fades in at 2 per second, about 0.5 s to full, and clamps
                // at exactly 1.0.
                if (m_waitContinueButtonTimer > 0.0f)
                {
                    m_waitContinueButtonTimer -= deltaT;
                }
                else
                {
                    // Fade continue button in.
                    if (m_buttonContinueAlpha < 1.0f)
                    {
                        m_buttonContinueAlpha += 2.0f * deltaT;
                        if (m_buttonContinueAlpha > 1.0f)
                        {
                            m_buttonContinueAlpha = 1.0f;
                        }
                    }
                }

                // Continue button.
                m_buttonContinue.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_buttonContinueAlpha);
                m_buttonContinue.Logic(deltaT);

                if (m_sliding)
                {
                    SlidePage(deltaT);
                }

                // Page-two buttons and popups are only updated after the slide has finished.
                if (!m_onFirstPage)
                {
                    // Screen buttons.
                    if (m_tutorialLoot)
                    {
                        if (m_tutorialSteps == 2)
                        {
                            m_inventorySelectionIcon.Logic(deltaT, false);
                        }
                        else if (m_tutorialSteps > 3)
                        {
                            m_inventorySelectionIcon.Logic(deltaT);
                        }
                    }
                    else
                    {
                        m_inventorySelectionIcon.Logic(deltaT);
                    }
                    m_buttonSell.Logic(deltaT);
                    // A finished Sell flash either opens the confirmation popup for quality above
                    // 1 when confirmation is on, or sells at once: the item's value is added to
                    // gold, its slot is cleared, and the sale is counted for achievements.
                    if (m_buttonSell.m_completed)
                    {
                        if (m_selectedItem != null)
                        {
                            if (Globals.GetInstance().g_optionsConfirmBuySell && m_selectedItem.m_quality > 1)
                            {
                                m_messageSell = true;
                            }
                            else
                            {
                                StatsGame.GetInstance().m_currentGold += m_selectedItem.m_value;
                                StatsGame.GetInstance().m_inventoryItems[m_selectedItemIndex] = null;
                                GlobalAchievements.GetInstance().AddItemSold();
                                m_selectedItem = null;
                                m_messageSell = false;
                                m_buttonApprovedSell.m_completed = false;
                                m_sellDonePressed = false;
                            }
                        }
                        else
                        {
                            m_sellDonePressed = false;
                        }

                        m_buttonSell.m_completed = false;
                    }
                    m_buttonLootAll.Logic(deltaT);
                    // A finished Loot All flash moves loot into free grid slots.
                    if (m_buttonLootAll.m_completed)
                    {
                        LootAll();
                        m_buttonLootAll.m_completed = false;
                    }
                    m_buttonDone.Logic(deltaT);
                    // With no loot left, Done starts the exit fade. Neither m_completed nor
                    // m_exitingScreen is cleared here, so this branch runs again on every frame
                    // the button still reports completed and the overlay keeps advancing. Gold is
                    // added and the menu opened only on the frame the fade reports done. With loot
                    // left, the leave-anyway popup opens instead.
                    if (m_buttonDone.m_completed)
                    {
                        if (IsAllLootGone())
                        {
                            m_exitingScreen = true;
                            m_loadScreen.StartFadeOut();
                            m_loadScreen.Logic(Globals.GetInstance().g_cappedDelta);

                            if (m_loadScreen.m_fadingDone)
                            {
                                // Add the gold.
                                StatsGame.GetInstance().m_currentGold += m_goldAwarded;

                                // Remove the offset on the touch slot positions.
                                StatsGame.GetInstance().SetInventoryItemsOffset(-m_inventoryIconsOffsetX, -m_inventoryIconsOffsetY);

                                Globals.GetInstance().GoToGameMenuScreen();
                            }
                        }
                        else
                        {
                            m_messageDone = true;
                            m_buttonDone.m_completed = false;
                        }
                    }
                    // In the sell popup, No closes it and releases the input block, while Yes
                    // completes the same sale as the direct path above.
                    if (m_messageSell)
                    {
                        m_buttonNo.Logic(deltaT);
                        if (m_buttonNo.m_completed)
                        {
                            m_messageSell = false;
                            m_buttonNo.m_completed = false;
                            m_sellDonePressed = false;
                        }
                        m_buttonApprovedSell.Logic(deltaT);
                        if (m_buttonApprovedSell.m_completed)
                        {
                            StatsGame.GetInstance().m_currentGold += m_selectedItem.m_value;
                            StatsGame.GetInstance().m_inventoryItems[m_selectedItemIndex] = null;
                            GlobalAchievements.GetInstance().AddItemSold();
                            m_selectedItem = null;
                            m_messageSell = false;
                            m_buttonApprovedSell.m_completed = false;
                            m_sellDonePressed = false;
                        }
                    }
                    else if (m_messageDone)
                    {
                        m_buttonNo.Logic(deltaT);
                        if (m_buttonNo.m_completed)
                        {
                            m_messageDone = false;
                            m_buttonNo.m_completed = false;
                            m_sellDonePressed = false;
                        }
                        m_buttonApprovedDone.Logic(deltaT);
                        if (m_buttonApprovedDone.m_completed)
                        {
                            m_exitingScreen = true;
                            m_loadScreen.StartFadeOut();
                            m_loadScreen.Logic(Globals.GetInstance().g_cappedDelta);

                            if (m_loadScreen.m_fadingDone)
                            {
                                // Add the gold.
                                StatsGame.GetInstance().m_currentGold += m_goldAwarded;

                                // Remove the offset on the touch slot positions.
                                StatsGame.GetInstance().SetInventoryItemsOffset(-m_inventoryIconsOffsetX, -m_inventoryIconsOffsetY);

                                Globals.GetInstance().GoToGameMenuScreen();
                            }
                        }
                    }
                }
            }
        }

        // The tutorial only runs on page two. Stage 0 shows the intro for 2.25 s, then the drag
        // hint. Stage 1 waits until any loot slot is empty. Stage 2 sets the sell hint at once.
        // Stage 3 shows it for 3.15 s and then ends the tutorial, which unlocks Sell, Done and
        // Loot All.
        if (m_tutorialLoot && !m_onFirstPage)
        {
            switch (m_tutorialSteps)
            {
                // Loot explanation 1.
                case 0:
                {
                    m_tutorialTimer1 -= deltaT;

                    if (m_tutorialTimer1 <= 0.0f)
                    {
                        m_tutorialText1 = "Drag looted items into your";
                        m_tutorialText2 = "inventory. Try it now!";
                        m_tutorialText3 = "";
                        m_numTutorialLines = 2;
                        m_tutorialSteps = 1;
                    }
                }
                break;

                // Loot explanation 2.
                case 1:
                {
                    // Move to next step.
                    if (StatsGame.GetInstance().m_inventoryItems[0] == null || StatsGame.GetInstance().m_inventoryItems[1] == null || StatsGame.GetInstance().m_inventoryItems[2] == null || StatsGame.GetInstance().m_inventoryItems[3] == null)
                    {
                        m_tutorialSteps = 2;
                    }
                }
                break;

                // Loot explanation 3.
                case 2:
                {
                    m_tutorialText1 = "Well done! You can also sell any";
                    m_tutorialText2 = "unwanted items. Good luck!";
                    m_tutorialText3 = "";
                    m_numTutorialLines = 2;
                    m_tutorialSteps = 3;
                }
                break;
                case 3:
                {
                    m_tutorialTimer3 -= deltaT;
                    if (m_tutorialTimer3 <= 0.0f)
                    {
                        m_tutorialSteps = 100;
                        m_tutorialLoot = false;
                    }
                }
                break;

                default:
                    break;
            }
        }
    }

    /**
     * Returns true when loot indices 0–3 are all empty; it checks all four slots every time.
     */
    boolean IsAllLootGone()
    {
        boolean allEmpty = true;
        for (int i = 0; i < 4; i++)
        {
            if (StatsGame.GetInstance().m_inventoryItems[i] != null)
            {
                allEmpty = false;
            }
        }

        return allEmpty;
    }

    /**
     * Runs one XP tick per m_xpUpdateCooldown and returns early until the timer runs out. Each
     * tick gives each living avatar one fortieth of its next-level requirement, capped at what
     * remains of its target.
     */
    void AddXP(float deltaT)
    {
        AvatarBase [] avatars;
        avatars = Globals.GetInstance().g_avatarManager.GetAvatars();

        // Update timer.
        m_xpUpdateTimer -= deltaT;
        if (m_xpUpdateTimer <= 0.0f)
        {
        }
        else
        {
            return;
        }

        // Xp done.
        m_xpDone = true;

        // Add xp to avatars.
        for (int i = 0; i < 4; i++)
        {
            if (m_avatarStats[i] == null)
            {

            }
            else if (avatars[i].m_dead)
            {

            }
            else
            {
                int xpRequired = m_avatarStats[i].m_nextLevelXP;
                // Example: nextLevelXP 200 gives 5 per tick, so a full level takes 40 ticks, about
                // 1.6 s at the 0.04 s cooldown. With only 3 left to its target, the avatar gets 3
                // and is marked complete.
                int xpToAdd = xpRequired / 40;
                int currentLevel = m_avatarStats[i].m_level;

                if (m_xpPerAvatar[i] >= m_xpPerAvatarTotal[i])
                {

                }
                else
                {
                    if (xpToAdd > (m_xpPerAvatarTotal[i] - m_xpPerAvatar[i]))
                    {
                        m_avatarStats[i].AddXP((m_xpPerAvatarTotal[i] - m_xpPerAvatar[i]));

                        // All done after this.
                        m_xpPerAvatar[i] = m_xpPerAvatarTotal[i];
                    }
                    else
                    {
                        m_avatarStats[i].AddXP(xpToAdd);
                        m_xpPerAvatar[i] += xpToAdd;
                    }

                    // Leveled up.
                    if (m_avatarStats[i].m_level > currentLevel)
                    {
                        // Achievements.
                        if (m_avatarStats[i].m_level == GlobalAchievements.GetInstance().m_requiredLevel1)
                        {
                            GlobalAchievements.GetInstance().Unlock_Level1();
                        }
                        if (m_avatarStats[i].m_level == GlobalAchievements.GetInstance().m_requiredLevel2)
                        {
                            GlobalAchievements.GetInstance().Unlock_Level2();
                        }
                        if (m_avatarStats[i].m_level == GlobalAchievements.GetInstance().m_requiredLevel3)
                        {
                            GlobalAchievements.GetInstance().Unlock_Level3();
                        }

                        Globals.GetInstance().PlaySound(SoundsGame.GetInstance().m_soundLevelUp, 0.0375f);
                        m_leveledUp[i] = true;
                        // The badge restarts from scale 0 and grows; Render drives the animation.
                        m_levelUpMessage[i].m_sprite.setScale(0.0f);
                        m_levelUpMessageScalingUp[i] = 1;

                        boolean newSkill = false;

                        // Each unlock level grants one ability index, 2 to 6, and loads that
                        // skill's icon for the avatar's class.
                        if (m_avatarStats[i].m_level == m_levelUnlockSkill3)
                        {
                            newSkill = true;
                            m_avatarStats[i].GrantAbility(2);
                            m_skillIcons[i].SetSkill(m_avatarStats[i].m_index, 2);
                        }
                        if (m_avatarStats[i].m_level == m_levelUnlockSkill4)
                        {
                            newSkill = true;
                            m_avatarStats[i].GrantAbility(3);
                            m_skillIcons[i].SetSkill(m_avatarStats[i].m_index, 3);
                        }
                        if (m_avatarStats[i].m_level == m_levelUnlockSkill5)
                        {
                            newSkill = true;
                            m_avatarStats[i].GrantAbility(4);
                            m_skillIcons[i].SetSkill(m_avatarStats[i].m_index, 4);
                        }
                        if (m_avatarStats[i].m_level == m_levelUnlockSkill6)
                        {
                            newSkill = true;
                            m_avatarStats[i].GrantAbility(5);
                            m_skillIcons[i].SetSkill(m_avatarStats[i].m_index, 5);
                        }
                        if (m_avatarStats[i].m_level == m_levelUnlockSkill7)
                        {
                            newSkill = true;
                            m_avatarStats[i].GrantAbility(6);
                            m_skillIcons[i].SetSkill(m_avatarStats[i].m_index, 6);
                        }

                        if (newSkill)
                        {
                            m_fadeIconsIn = true;
                            m_skillIcons[i].m_render = true;
                            m_skillIcons[i].m_sprite.setColor(1.0f, 1.0f, 1.0f, 0.0f);
                            m_newSkillMessage[i].m_sprite.setColor(1.0f, 1.0f, 1.0f, 0.0f);
                            // Avatars 0 and 1 are in the top row, so their icon starts on the
                            // avatar and moves up 120. The bottom-row icons start 85 below the
                            // avatar and move down 120.
                            if (i == 0 || i == 1)
                            {
                                m_skillIcons[i].SetPosition(m_avatarSpritesBase[i].GetX(), m_avatarSpritesBase[i].GetY() + 2);
                                m_skillIcons[i].GoToPosition_HACK(m_skillIcons[i].GetX(), m_skillIcons[i].GetY() + 120.0f);
                            }
                            else
                            {
                                m_skillIcons[i].SetPosition(m_avatarSpritesBase[i].GetX(), m_avatarSpritesBase[i].GetY() - 85.0f);
                                m_skillIcons[i].GoToPosition_HACK(m_skillIcons[i].GetX(), m_skillIcons[i].GetY() - 120.0f);
                            }
                        }
                    }

                    // The bar is redrawn after every tick, and clearing m_xpDone keeps the stage
                    // running for another tick.
                    UpdateXPBar(i);

                    // Still more xp to go.
                    m_xpDone = false;
                }
            }
        }

        // Timer.
        m_xpUpdateTimer = m_xpUpdateCooldown;
    }

    /**
     * Draw order sets what appears on top: backgrounds and panels first, then avatars, inventory,
     * buttons, popups, the tutorial box and the dragged item. The black overlay and the story
     * screen go last so they cover everything.
     */
    void Render()
    {
        if (Globals.GetInstance().g_endWorld == false)
        {
            AvatarBase [] avatars;
            avatars = Globals.GetInstance().g_avatarManager.GetAvatars();

            m_background.Render();
            m_backgroundSword.Render();

            for (int i = 0; i < 4; i++)
            {

            }
            for (int i = 0; i < 4; i++)
            {

            }

            // Item info.
            m_itemInfo.Render();
            for (int i = 0; i < 4; i++)
            {
                m_itemInfoFrames[i].Render();
            }
            for (int i = 0; i < 4; i++)
            {
                m_itemInfoCorners[i].Render();
            }

            // Continue button.
            m_buttonContinue.Render();
            // The NEXT borders follow the button every frame and share its fade alpha.
            m_buttonBorderLeft.SetPosition(m_buttonContinue.GetX() - 58.0f, m_buttonContinue.GetY());
            m_buttonBorderLeft.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_buttonContinueAlpha);
            m_buttonBorderLeft.Render();
            m_buttonBorderRight.SetPosition(m_buttonContinue.GetX() + 58.0f, m_buttonContinue.GetY());
            m_buttonBorderRight.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_buttonContinueAlpha);
            m_buttonBorderRight.Render();
            m_buttonFont.setColor(1.0f, 1.0f, 1.0f, m_buttonContinueAlpha);
            // Align value 3 includes Align.center, so the label is centred in a 200-wide box that
            // starts 100 left of the button's centre.
            m_buttonFont.draw(Z_StaticsManager.m_renderer, "NEXT", m_buttonContinue.GetX() - 100.0f, m_buttonContinue.GetY() + Globals.GetInstance().g_buttonTextOffsetY, 200.0f, 3, true);

            // Background.
            for (int i = 0; i < 4; i++)
            {
                m_playerBackground[i].Render();
            }
            for (int i = 0; i < 4; i++)
            {
                m_playerFrames[i].Render();
            }
            for (int i = 0; i < 4; i++)
            {
                m_playerCorners[i].Render();
            }

            // Avatars.
            for (int i = 0; i < 4; i++)
            {
                if (m_avatarStats[i] == null)
                {

                }
                else if (avatars[i].m_dead)
                {

                }
                else
                {
                    m_avatarSpritesBase[i].Render();
                    m_xpBarBack[i].Render();
                    m_xpBarFront[i].Render();
                    m_skillIcons[i].Render();
                    m_fontXP.setColor(0.4f, 0.0f, 0.0f, m_skillIcons[i].m_sprite.getColor().a);
                    if (m_skillIcons[i].m_render)
                    {
                        m_newSkillMessage[i].Render();
                    }
                }
            }

            // Title frames.
            m_titleFrameInventory.Render();
            m_titleFrameLoot.Render();
            m_goldIcon.SetPosition(m_titleFrameLoot.GetX() + 16.0f, m_titleFrameLoot.GetY() - 2.0f);
            m_goldIcon.Render();
            m_fontItemMods.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            m_fontItemMods.draw(Z_StaticsManager.m_renderer, "LOOT", m_titleFrameLoot.GetX() - 250.0f, m_titleFrameLoot.GetY() + 7.0f, 400.0f, 3, true);
            // A shared global StringBuilder is cleared before each use, so numbers are drawn
            // without building new strings every frame.
            StringBuilder buffer = Globals.GetInstance().g_stringBuffer;
            buffer.delete(0, buffer.length());
            buffer.append(m_goldAwarded);
            m_fontItemMods.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            // Align value 8 is Align.left, so the gold amount starts just right of the gold icon.
            m_fontItemMods.draw(Z_StaticsManager.m_renderer, buffer, m_titleFrameLoot.GetX() + 35.0f, m_titleFrameLoot.GetY() + 8.0f, 150.0f, 8, true);
            m_fontItemMods.draw(Z_StaticsManager.m_renderer, "INVENTORY", m_titleFrameInventory.GetX() - 200.0f, m_titleFrameInventory.GetY() + 7.0f, 400.0f, 3, true);

            // XP.
            int yOffset = -15;
            // Each living avatar's bar gets a "current/next xp" caption 15 units below it.
            m_fontXP.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            if (m_avatarStats[0] == null)
            {

            }
            else if (avatars[0].m_dead)
            {

            }
            else
            {
                buffer.delete(0, buffer.length());
                buffer.append(m_avatarStats[0].m_currentXP).append("/").append(m_avatarStats[0].m_nextLevelXP).append(" xp");
                m_fontXP.draw(Z_StaticsManager.m_renderer, buffer, m_xpBarBack[0].GetX() - 100.0f, m_xpBarBack[0].GetY() + yOffset, 200.0f, 3, true);
            }
            if (m_avatarStats[1] == null)
            {

            }
            else if (avatars[1].m_dead)
            {

            }
            else
            {
                buffer.delete(0, buffer.length());
                buffer.append(m_avatarStats[1].m_currentXP).append("/").append(m_avatarStats[1].m_nextLevelXP).append(" xp");
                m_fontXP.draw(Z_StaticsManager.m_renderer, buffer, m_xpBarBack[1].GetX() - 100.0f, m_xpBarBack[1].GetY() + yOffset, 200.0f, 3, true);
            }
            if (m_avatarStats[2] == null)
            {

            }
            else if (avatars[2].m_dead)
            {

            }
            else
            {
                buffer.delete(0, buffer.length());
                buffer.append(m_avatarStats[2].m_currentXP).append("/").append(m_avatarStats[2].m_nextLevelXP).append(" xp");
                m_fontXP.draw(Z_StaticsManager.m_renderer, buffer, m_xpBarBack[2].GetX() - 100.0f, m_xpBarBack[2].GetY() + yOffset, 200.0f, 3, true);
            }
            if (m_avatarStats[3] == null)
            {

            }
            else if (avatars[3].m_dead)
            {

            }
            else
            {
                buffer.delete(0, buffer.length());
                buffer.append(m_avatarStats[3].m_currentXP).append("/").append(m_avatarStats[3].m_nextLevelXP).append(" xp");
                m_fontXP.draw(Z_StaticsManager.m_renderer, buffer, m_xpBarBack[3].GetX() - 100.0f, m_xpBarBack[3].GetY() + yOffset, 200.0f, 3, true);
            }

            // Level up.
            for (int i = 0; i < 4; i++)
            {
                if (m_leveledUp[i])
                {
                    float levelUpMessageScale = m_levelUpMessage[i].m_sprite.getScaleX();
                    if (m_levelUpMessageScalingUp[i] != 0)
                    {
                        if (m_levelUpMessageScalingUp[i] == 1)
                        {
                            levelUpMessageScale += m_levelUpMessageScaleSpeed * Globals.GetInstance().g_cappedDelta;
                            if (levelUpMessageScale > m_levelUpMessageMaxSize)
                            {
                                levelUpMessageScale = m_levelUpMessageMaxSize;
                                m_levelUpMessageScalingUp[i] = 2;
                            }
                            m_levelUpMessage[i].m_sprite.setScale(levelUpMessageScale);
                        }
                        else
                        {
                            levelUpMessageScale -= m_levelUpMessageScaleSpeed * Globals.GetInstance().g_cappedDelta;
                            if (levelUpMessageScale < Globals.GetInstance().g_graphicsScaleDown)
                            {
                                levelUpMessageScale = Globals.GetInstance().g_graphicsScaleDown;
                                m_levelUpMessageScalingUp[i] = 0;
                            }
                            m_levelUpMessage[i].m_sprite.setScale(levelUpMessageScale);
                        }
                    }

                    m_levelUpMessage[i].Render();
                }
            }

            // Inventory slots.
            for (int i = 0; i < MenuScreenCommon.GetInstance().m_numInventorySlots; i++)
            {
                m_inventorySlots[i].Render();
            }

            // Inventory items.
            StatsGame.GetInstance().RenderInventoryItems(true);

            // Item info.
            if (m_selectedItem != null)
            {
                m_selectedItem.Render(m_screenWidthHalf, m_screenHeightHalf + 305, m_fontItem, m_fontItemMods, true, false);
                m_inventorySelectionIcon.Render();
            }
            else
            {
                m_fontItem.setColor(0.90f, 0.9f, 0.7f, 1.0f);
                m_fontItem.getData().setScale(0.45f, 0.45f);
                m_fontItem.draw(Z_StaticsManager.m_renderer, "Select item", m_itemInfo.GetX() - 100.0f, m_screenHeightHalf + 263, 200.0f, 3, true);
                m_fontItem.draw(Z_StaticsManager.m_renderer, "for info", m_itemInfo.GetX() - 100.0f, m_screenHeightHalf + 237, 200.0f, 3, true);
                m_fontItem.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
            }

            // Buttons.
            if (m_tutorialLoot)
            {
                m_buttonDone.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
                m_buttonFont.setColor(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
                m_buttonBorderRight.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
            }
            else
            {
                m_buttonDone.m_sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                m_buttonFont.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                m_buttonBorderRight.m_sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            }
            m_buttonDone.Render();
            m_buttonFont.draw(Z_StaticsManager.m_renderer, "DONE", m_buttonDone.GetX() - 100.0f, m_buttonDone.GetY() + Globals.GetInstance().g_buttonTextOffsetY, 200.0f, 3, true);

            // Loot all button.
            if (!HasLootItems())
            {
                m_buttonLootAll.SetColour(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
            }
            else
            {
                if (!HasEmptyInventorySlots() || m_tutorialLoot)
                {
                    m_buttonLootAll.SetColour(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
                }
                else
                {
                    m_buttonLootAll.SetColour(1.0f, 1.0f, 1.0f, 1.0f);
                }
            }
            m_buttonLootAll.Render();

            // Sell is drawn at full alpha only with a valid selection, and dimmed again during the
            // tutorial.
            boolean validItem = true;
            if (m_selectedItem == null || m_selectedItemIndex == -1)
            {
                validItem = false;
            }
            if (validItem)
            {
                m_buttonSell.m_sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                m_buttonFont.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            }
            else
            {
                m_buttonSell.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
                m_buttonFont.setColor(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
            }
            if (m_tutorialLoot)
            {
                m_buttonSell.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
                m_buttonBorderLeft.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
                m_buttonBorderMiddle.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
                m_buttonFont.setColor(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
            }
            else
            {
                m_buttonBorderMiddle.m_sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            }
            m_buttonSell.Render();
            m_buttonBorderLeft.SetPosition(m_buttonDone.GetX() - 58.0f, m_buttonSell.GetY());
            m_buttonBorderLeft.SetColour(m_buttonDone.GetColour());
            m_buttonBorderMiddle.SetPosition(m_buttonSell.GetX() + 59.0f, m_buttonSell.GetY());
            m_buttonBorderMiddle.Render();
            m_buttonFont.draw(Z_StaticsManager.m_renderer, "SELL", m_buttonSell.GetX() - 100.0f, m_buttonSell.GetY() + Globals.GetInstance().g_buttonTextOffsetY, 200.0f, 3, true);
            // The outer borders copy the Sell and Done colours, so they dim along with their
            // buttons.
            m_buttonBorderLeft3.SetPosition((int)m_buttonSell.GetX() - 58, (int)m_buttonSell.GetY());
            m_buttonBorderLeft3.SetColour(m_buttonSell.GetColour());
            m_buttonBorderLeft3.Render();
            m_buttonBorderRight3.SetPosition((int)m_buttonDone.GetX() + 58, (int)m_buttonDone.GetY());
            m_buttonBorderRight3.SetColour(m_buttonDone.GetColour());
            m_buttonBorderRight3.Render();

            if (m_messageSell || m_messageDone)
            {
                // Message boxes.
                m_popUpBackground.Render();
                m_sellWindow.Render();
                m_buttonNo.Render();
                m_fontLevelUp.setColor(0.90f, 0.9f, 0.7f, 1.0f);
                m_lootFont.setColor(0.90f, 0.9f, 0.7f, 1.0f);
                // Only items of quality above 1 reach the sell popup. Quality 2 is labelled RARE
                // in yellow and anything higher ARTEFACT in orange; the item's value is shown as
                // the price.
                if (m_messageSell)
                {
                    // Items.
                    if (m_selectedItem.m_quality == 2)
                    {
                        m_lootFont.draw(Z_StaticsManager.m_renderer, "SELL", m_screenWidthHalf - 165, m_sellWindow.GetY() + 75.0f, 200.0f, 3, true);
                        m_lootFont.setColor(1.0f, 1.0f, 0.0f, 1.0f);
                        m_lootFont.draw(Z_StaticsManager.m_renderer, "RARE", m_screenWidthHalf - 100, m_sellWindow.GetY() + 75.0f, 200.0f, 3, true);
                        m_lootFont.setColor(0.90f, 0.9f, 0.7f, 1.0f);
                        m_lootFont.draw(Z_StaticsManager.m_renderer, "ITEM", m_screenWidthHalf - 32, m_sellWindow.GetY() + 75.0f, 200.0f, 3, true);
                    }
                    else
                    {
                        m_lootFont.draw(Z_StaticsManager.m_renderer, "SELL", m_screenWidthHalf - 161, m_sellWindow.GetY() + 75.0f, 200.0f, 3, true);
                        m_lootFont.setColor(0.89f, 0.52f, 0.0f, 1.0f);
                        m_lootFont.draw(Z_StaticsManager.m_renderer, "ARTEFACT", m_screenWidthHalf - 65, m_sellWindow.GetY() + 75.0f, 200.0f, 3, true);
                        m_lootFont.setColor(0.90f, 0.9f, 0.7f, 1.0f);
                    }

                    // Value.
                    buffer.delete(0, buffer.length());
                    buffer.append("FOR ").append(m_selectedItem.m_value).append(" GOLD?");
                    m_lootFont.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf - 95, m_sellWindow.GetY() + 40.0f, 200.0f, 3, true);

                    // Yes button.
                    m_buttonApprovedSell.Render();
                }
                else
                {
                    m_lootFont.draw(Z_StaticsManager.m_renderer, "YOU HAVE", m_screenWidthHalf - 150, m_sellWindow.GetY() + 83.0f, 300.0f, 3, true);
                    m_lootFont.draw(Z_StaticsManager.m_renderer, "UNCLAIMED LOOT", m_screenWidthHalf - 150, m_sellWindow.GetY() + 53.0f, 300.0f, 3, true);
                    m_lootFont.draw(Z_StaticsManager.m_renderer, "PROCEED ANYWAY?", m_screenWidthHalf - 150, m_sellWindow.GetY() + 23.0f, 300.0f, 3, true);

                    // Yes button.
                    m_buttonApprovedDone.Render();
                }
                m_lootFont.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                m_buttonFont.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                m_buttonFont.draw(Z_StaticsManager.m_renderer, "NO", m_buttonNo.GetX() - 100.0f, m_buttonNo.GetY() + Globals.GetInstance().g_buttonTextOffsetY, 200.0f, 3, true);
                // Both Yes buttons share one position, so this YES label fits either popup.
                m_buttonFont.draw(Z_StaticsManager.m_renderer, "YES", m_buttonApprovedSell.GetX() - 100.0f, m_buttonApprovedSell.GetY() + Globals.GetInstance().g_buttonTextOffsetY, 200.0f, 3, true);

                // Frame and corners.
                for (int i = 0; i < 4; i++)
                {
                    m_messageBoxFrames[i].Render();
                }
                for (int i = 0; i < 4; i++)
                {
                    m_messageBoxCorners[i].Render();
                }

                // Border.
                m_buttonBorderLeft2.SetPosition(m_buttonNo.GetX() - 58.0f, m_buttonNo.GetY());
                m_buttonBorderLeft2.Render();
                m_buttonBorderRight2.SetPosition(m_buttonApprovedDone.GetX() + 58.0f, m_buttonApprovedDone.GetY());
                m_buttonBorderRight2.Render();
                m_buttonBorderMiddle2.SetPosition(m_screenWidthHalf, m_buttonApprovedDone.GetY());
                m_buttonBorderMiddle2.Render();
            }

            // Tutorial message.
            if (m_tutorialLoot)
            {
                int yPos = 13;
                int yGap = 36;
                switch (m_numTutorialLines)
                {
                    case 2:
                    {
                        yPos += 18;
                    }
                    break;
                    case 3:
                    {
                        yPos += yGap;
                    }
                    break;
                    default:
                        break;
                }

                // The box follows the inventory title frame's x, so it slides in with page two.
                m_tutorialSprite.SetX(m_titleFrameInventory.GetX());
                m_tutorialSprite.Render();

                // Arrow.
                if (m_tutorialSteps == 0)
                {
                    m_tutorialBoxArrow1.SetPosition(m_tutorialSprite.GetX() + 150.0f, m_tutorialSprite.GetY() - 143.0f);
                    m_tutorialBoxArrow1.Render();
                }
                else if (m_tutorialSteps == 1)
                {
                    m_tutorialBoxArrow2.SetPosition(m_tutorialSprite.GetX() - 160.0f, m_tutorialSprite.GetY() - 179.0f);
                    m_tutorialBoxArrow2.Render();
                }
                else if (m_tutorialSteps == 2 || m_tutorialSteps == 3)
                {
                    m_tutorialBoxArrow2.SetPosition(m_tutorialSprite.GetX() - 160.0f, m_tutorialSprite.GetY() - 179.0f);
                    m_tutorialBoxArrow2.Render();
                }

                m_fontMessageOutput.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                // The tutorial font scale is set only for these draws and then restored, because
                // the font is shared.
                m_fontMessageOutput.getData().setScale(0.46f);
                m_fontMessageOutput.draw(Z_StaticsManager.m_renderer, m_tutorialText1, m_tutorialSprite.GetX() - 225.0f, m_tutorialSprite.GetY() + yPos, 450.0f, 3, true);
                yPos -= yGap;
                m_fontMessageOutput.draw(Z_StaticsManager.m_renderer, m_tutorialText2, m_tutorialSprite.GetX() - 225.0f, m_tutorialSprite.GetY() + yPos, 450.0f, 3, true);
                yPos -= yGap;
                m_fontMessageOutput.draw(Z_StaticsManager.m_renderer, m_tutorialText3, m_tutorialSprite.GetX() - 225.0f, m_tutorialSprite.GetY() + yPos, 450.0f, 3, true);
                m_fontMessageOutput.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
            }

            // Moving icon.
            if (m_itemCurrentlyHeld && m_selectedItem != null && m_selectedItemIndex != -1)
            {
                m_selectedItem.Render();
                m_inventorySelectionIcon.Render();
            }
        }

        // Beta mode.
        if (Z_Cheats.GetInstance().z_debugBuild)
        {
            m_beta.Render();
        }

        // Load screen.
        if (m_loadScreen.m_alpha > 0.0f)
        {
            m_loadScreen.Render();
        }

        // Story screen.
        if (Globals.GetInstance().g_endWorld)
        {
            m_endWorldStory.Render();
        }
    }

    /**
     * Moves every page-two element, and the avatar page with them, right at 1850 units per second.
     * The last step is clamped so the total is exactly m_xSlideMax, and it ends the slide.
     * Example: at a deltaT of 0.016, each step is 29.6, so 1000 units take about 34 frames.
     */
    void SlidePage(float deltaT)
    {
        float slideSpeed = 1850.0f;
        if (m_xSlideCurrent < m_xSlideMax)
        {
            float slideAmount = slideSpeed * deltaT;
            if ((m_xSlideCurrent + slideAmount) > m_xSlideMax)
            {
                slideAmount = m_xSlideMax - m_xSlideCurrent;
                m_sliding = false;
                m_onFirstPage = false;
            }
            m_xSlideCurrent += slideAmount;

            for (int i = 0; i < 4; i++)
            {
                m_avatarSpritesBase[i].SetX(m_avatarSpritesBase[i].GetX() + slideAmount);
                m_levelUpMessage[i].SetX(m_levelUpMessage[i].GetX() + slideAmount);
                m_skillIcons[i].SetX(m_skillIcons[i].GetX() + slideAmount);
                m_newSkillMessage[i].SetX(m_newSkillMessage[i].GetX() + slideAmount);
                m_xpBarBack[i].SetX(m_xpBarBack[i].GetX() + slideAmount);
                // The front bar is re-anchored 57 right and 5 up from the back bar instead of
                // being shifted, so it stays attached to it.
                m_xpBarFront[i].SetPosition(m_xpBarBack[i].GetX() + 57.0f, m_xpBarBack[i].GetY() + 5.0f);
            }
            m_buttonContinue.SetX(m_buttonContinue.GetX() + slideAmount);
            m_buttonBorderLeft.SetX(m_buttonBorderLeft.GetX() + slideAmount);
            m_buttonBorderRight.SetX(m_buttonBorderRight.GetX() + slideAmount);
            m_buttonBorderMiddle.SetX(m_buttonBorderMiddle.GetX() + slideAmount);
            m_buttonBorderLeft2.SetX(m_buttonBorderLeft2.GetX() + slideAmount);
            m_buttonBorderRight2.SetX(m_buttonBorderRight2.GetX() + slideAmount);
            m_buttonBorderMiddle2.SetX(m_buttonBorderMiddle2.GetX() + slideAmount);
            m_playerBackground[0].SetX(m_playerBackground[0].GetX() + slideAmount);
            m_playerBackground[1].SetX(m_playerBackground[1].GetX() + slideAmount);
            m_playerBackground[2].SetX(m_playerBackground[2].GetX() + slideAmount);
            m_playerBackground[3].SetX(m_playerBackground[3].GetX() + slideAmount);
            m_playerFrames[0].SetX(m_playerFrames[0].GetX() + slideAmount);
            m_playerCorners[0].SetX(m_playerCorners[0].GetX() + slideAmount);
            m_playerFrames[1].SetX(m_playerFrames[1].GetX() + slideAmount);
            m_playerCorners[1].SetX(m_playerCorners[1].GetX() + slideAmount);
            m_playerFrames[2].SetX(m_playerFrames[2].GetX() + slideAmount);
            m_playerCorners[2].SetX(m_playerCorners[2].GetX() + slideAmount);
            m_playerFrames[3].SetX(m_playerFrames[3].GetX() + slideAmount);
            m_playerCorners[3].SetX(m_playerCorners[3].GetX() + slideAmount);
            // Item icons are forced onto their moving slots every step so they slide with the
            // grid.
            for (int i = 0; i < MenuScreenCommon.GetInstance().m_numInventorySlots; i++)
            {
                m_inventorySlots[i].SetX(m_inventorySlots[i].GetX() + slideAmount);
                StatsGame.GetInstance().ForceInventoryItemIconToSlot(i, m_inventorySlots[i].GetX(), m_inventorySlots[i].GetY());
            }
            // The two outer Sell and Done borders are not moved here because Render positions them
            // every frame.
            m_buttonSell.SetX(m_buttonSell.GetX() + slideAmount);
            m_buttonDone.SetX(m_buttonDone.GetX() + slideAmount);
            m_buttonLootAll.SetX(m_buttonLootAll.GetX() + slideAmount);
            m_sellWindow.SetX(m_sellWindow.GetX() + slideAmount);
            m_buttonNo.SetX(m_buttonNo.GetX() + slideAmount);
            m_buttonApprovedSell.SetX(m_buttonApprovedSell.GetX() + slideAmount);
            m_buttonApprovedDone.SetX(m_buttonApprovedDone.GetX() + slideAmount);
            m_itemInfo.SetX(m_itemInfo.GetX() + slideAmount);
            m_titleFrameLoot.SetX(m_titleFrameLoot.GetX() + slideAmount);
            m_titleFrameInventory.SetX(m_titleFrameInventory.GetX() + slideAmount);
            m_itemInfoFrames[0].SetX(m_itemInfoFrames[0].GetX() + slideAmount);
            m_itemInfoCorners[0].SetX(m_itemInfoCorners[0].GetX() + slideAmount);
            m_itemInfoFrames[1].SetX(m_itemInfoFrames[1].GetX() + slideAmount);
            m_itemInfoCorners[1].SetX(m_itemInfoCorners[1].GetX() + slideAmount);
            m_itemInfoFrames[2].SetX(m_itemInfoFrames[2].GetX() + slideAmount);
            m_itemInfoCorners[2].SetX(m_itemInfoCorners[2].GetX() + slideAmount);
            m_itemInfoFrames[3].SetX(m_itemInfoFrames[3].GetX() + slideAmount);
            m_itemInfoCorners[3].SetX(m_itemInfoCorners[3].GetX() + slideAmount);
            m_messageBoxFrames[0].SetX(m_messageBoxFrames[0].GetX() + slideAmount);
            m_messageBoxCorners[0].SetX(m_messageBoxCorners[0].GetX() + slideAmount);
            m_messageBoxFrames[1].SetX(m_messageBoxFrames[1].GetX() + slideAmount);
            m_messageBoxCorners[1].SetX(m_messageBoxCorners[1].GetX() + slideAmount);
            m_messageBoxFrames[2].SetX(m_messageBoxFrames[2].GetX() + slideAmount);
            m_messageBoxCorners[2].SetX(m_messageBoxCorners[2].GetX() + slideAmount);
            m_messageBoxFrames[3].SetX(m_messageBoxFrames[3].GetX() + slideAmount);
            m_messageBoxCorners[3].SetX(m_messageBoxCorners[3].GetX() + slideAmount);
        }
    }

    /**
     * Moves each loot item in indices 0–3 into the first empty grid slot from 4 on. An item with
     * no free slot stays where it is.
     */
    void LootAll()
    {
        if (IsAllLootGone())
        {

        }
        else
        {
            // Move items to inventory slots.
            boolean atLeastOneLootTaken = false;
            for (int i = 0; i < 4; i++)
            {
                // Is there a loot item here?
                if (StatsGame.GetInstance().m_inventoryItems[i] == null)
                {

                }
                else
                {
                    // Is there an empty inventory slot?
                    for (int j = 4; j < MenuScreenCommon.GetInstance().m_numInventorySlots; j++)
                    {
                        if (StatsGame.GetInstance().m_inventoryItems[j] == null)
                        {
                            // Move the item here.
                            Item tempLootItem = StatsGame.GetInstance().m_inventoryItems[i];
                            StatsGame.GetInstance().m_inventoryItems[i] = null;
                            StatsGame.GetInstance().m_inventoryItems[j] = tempLootItem;

                            // Select the item.
                            m_selectedItem = tempLootItem;
                            // The last item moved ends up selected, so its details show straight
                            // away.
                            m_selectedItemIndex = j;

                            // Set position.
                            m_selectedItem.SetPosition(m_inventorySlots[j].GetX(), m_inventorySlots[j].GetY());

                            atLeastOneLootTaken = true;
                            break;
                        }
                    }
                }
            }

            // All done.
            if (atLeastOneLootTaken)
            {
                Globals.GetInstance().PlaySoundItemSwap(m_soundItemSwap);
            }
        }
    }

    /**
     * True as soon as any of loot indices 0–3 holds an item.
     */
    boolean HasLootItems()
    {
        boolean hasLoot = false;
        for (int i = 0; i < 4; i++)
        {
            if (StatsGame.GetInstance().m_inventoryItems[i] == null)
            {

            }
            else
            {
                hasLoot = true;
                break;
            }
        }

        return hasLoot;
    }

    /**
     * True as soon as any grid slot from index 4 upward is empty; loot slots are not counted.
     */
    boolean HasEmptyInventorySlots()
    {
        boolean hasEmptySlot = false;
        for (int i = 4; i < MenuScreenCommon.GetInstance().m_numInventorySlots; i++)
        {
            if (StatsGame.GetInstance().m_inventoryItems[i] == null)
            {
                hasEmptySlot = true;
                break;
            }
        }

        return hasEmptySlot;
    }
}

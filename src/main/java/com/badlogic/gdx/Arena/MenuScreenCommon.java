/*
 * Holds the menu layout shared by every menu screen in one lazily created instance: sprites,
 * buttons, fonts and sounds, all placed relative to the screen centre captured when the instance
 * is built. Init must run before any Render, Input or Logic method, because it builds every array
 * those methods index, and it also applies a pending continue or new game through SaveManager
 * before loading avatar icons. Screens then call the Render methods to draw the shared pieces.
 * They pass touches to InputMenuSelectionButtons, which writes m_currentScreen, m_screenChanged
 * and m_exitPressed for the caller to read, and they advance button animations through
 * LogicMenuSelectionButtons. Destroy drops the references again, and Init can rebuild them because
 * the instance itself is kept.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class MenuScreenCommon {
    /**
     * Created on the first GetInstance call; every later call returns this same object, so all the
     * state below is shared by every caller.
     */
    private static MenuScreenCommon instance = null;
    /**
     * Protected rather than public, so classes in other packages that are not subclasses cannot
     * construct it and must use GetInstance.
     */
    protected MenuScreenCommon() {
    }

    /**
     * Creating the instance here is what runs the field initialisers below, so the first call
     * fixes the layout values that depend on the screen size.
     */
    public static MenuScreenCommon GetInstance() {
        if(instance == null) {
            instance = new MenuScreenCommon();
        }
        return instance;
    }

	/**
	 * Two panels, one above and one below the centre, built in Init and drawn by RenderBackground.
	 */
	BasicSprite m_background[];
	BasicSprite m_backgroundInApp[];
	LoadScreen m_loadScreen;
	LoadScreen m_popUpBackground;

	BasicSprite m_borderCornersMainButtons[];
	BasicSprite m_borderCornersMainButtonsSet2[];
	BasicSprite m_borderSidesReallyShort[];
	BasicSprite m_borderSidesLong[];
	BasicSprite m_itemBackground;
	BasicSprite m_goldIcon;
	BasicSprite m_beta;
	BasicSprite m_parchmentMain;
	BasicSprite m_parchmentPlayerPanel;
	BasicSprite m_parchmentInventory[];
	BasicSprite m_skillDescBackground1;
	BasicSprite m_skillDescBackground2;
	BasicSprite m_globalFrames[];
	BasicSprite m_extraFrames[];
	BasicSprite m_extraFramesHero[];
	BasicSprite m_wideScreenExtraButtonSeparators[];
	BasicSprite m_extraFrameForDescriptionBox;
	BasicSprite m_popUpWindow;
	BasicSprite m_popUpPanelFrames[];
	BasicSprite m_popUpPanelCorners[];
	BasicSprite m_wideScreenBars[];
	BasicSprite m_wideScreenHoneyCombs[];
	BasicSprite m_wideScreenHoneyCombsTopBottom[];
	BasicSprite[] m_swapScreenBackgroundLines;
	/**
	 * Twelve slot images: indices 0 to 3 form the hero-screen row, and 4 to 11 form the two rows
	 * of the swap screen.
	 */
	BasicObject[] m_avatarEmptyIcons;
	/**
	 * Indices 0 to 3 are a separate row shown only on the heroes screen; indices 4 to 31 are a
	 * grid seven slots wide.
	 */
	BasicObject[] m_inventorySlots;
	/**
	 * Indexed by button number, not screen number: button 5 exits, and buttons 6 and 7 lead to
	 * screens 5 and 6, as mapped in InputMenuSelectionButtons.
	 */
	ButtonFlashScale m_buttonScreens[];

	BasicSprite m_buttonBorderLeft;
	BasicSprite m_buttonBorderMiddle;
	BasicSprite m_buttonBorderRight;
	BasicSprite m_buttonBorderLeft2;
	BasicSprite m_buttonBorderMiddle2;
	BasicSprite m_buttonBorderRight2;
	Sound m_soundLevelSelected;
	Sound m_soundCharacterUnlocked;
	Sound m_soundButton;
	Sound m_soundItemSwap;
	Sound m_soundSell;
	Sound m_soundEnchant;
	int m_selectedShopIndex;
	int m_selectedAvatarIndex;
	/**
	 * Written by InputMenuSelectionButtons together with m_screenChanged; within this class only
	 * Init sets m_screenChanged back to false.
	 */
	int m_currentScreen;
	boolean m_screenChanged;
	/**
	 * Set by Init and checked by Destroy, which nulls references only after Init has run at least
	 * once.
	 */
	boolean m_loadedOnce;

	BitmapFont m_fontButton;
	BitmapFont m_fontGeneral;
	BitmapFont m_fontItem;
	BitmapFont m_fontItemMods;
	BitmapFont m_fontSkillDescription;
	BitmapFont m_fontNarkisimSmall;
	BitmapFont m_fontVinqueNormal;
	BitmapFont m_fontMessageOutput;
	Color m_colourBeige;
	int m_selectedItemIndex;
	boolean m_transitioning;
	boolean m_exitPressed;
	/**
	 * While true, InputMenuSelectionButtons ignores every touch on the screen buttons.
	 */
	boolean m_sellPromptShowing;

	int m_numSwapScreenLines = 6;
	/**
	 * Instance field initialisers run in declaration order when the constructor runs. These
	 * therefore read Gdx.graphics once, at the first GetInstance call, and each later value can
	 * build on an earlier one. A later change of window size does not update them.
	 */
	int m_screenWidthHalf = Gdx.graphics.getWidth() / 2;
	int m_screenHeightHalf = Gdx.graphics.getHeight() / 2;
	/**
	 * Vertical anchor for most of the layout. With a screen 1024 pixels high, half is 512 and this
	 * offset is 100, so a sprite placed at m_globalYOffset + 772 lands at y 872.
	 */
	int m_globalYOffset = (m_screenHeightHalf - 412);
	/**
	 * Sizes m_buttonScreens and bounds every loop over it; the fixed button indices 0 to 7 used in
	 * Init and in the render and input methods rely on it being 8.
	 */
	int m_numScreenButtons = 8;
	int m_numBorderCornersMainButtons = 12;
	int m_numEmptyAvatarIcons = 12;
	/**
	 * Must be more than 4, because CreateEmptyInventoryIcons builds slots 4 and up as the grid and
	 * slots 0 to 3 as the extra row.
	 */
	int m_numInventorySlots = 32;
	int m_numShopItems = 12;
	/**
	 * Derived from m_globalYOffset. With the offset of 100 above, this is 240, and
	 * m_frameExtraShortOffseyY below is 272.
	 */
	int m_globalFrameOffsetY = m_globalYOffset + 140;
	int m_globalFrameStartX = m_screenWidthHalf;
	int m_frameExtraShortOffseyY = m_globalFrameOffsetY + 32;
	
	/**
	 * Builds every sprite, button, font and sound reference the other methods use; calling one of
	 * them first fails on a null array or field. Running it again creates fresh objects and resets
	 * the selection and screen state.
	 */
	void Init() {
		// Same beige values that RenderSelectWeaponText sets on the item font.
		m_colourBeige = new Color(0.9f, 0.9f, 0.7f, 1.0f);
		m_selectedShopIndex = -1;
		m_selectedAvatarIndex = 0;
		m_screenChanged = false;
		m_loadedOnce = true;
		m_exitPressed = false;
		m_sellPromptShowing = false;
		m_currentScreen = 0;
		m_transitioning = false;
		m_background = new BasicSprite[2];
		m_background[0] = new BasicSprite("menuButtonBackgroundPanel", m_screenWidthHalf, m_screenHeightHalf + 360);
		// Only the x scale grows with g_fullScreenScaleX, plus a fixed 0.15, so the panels widen
		// on wider screens while keeping their height.
		m_background[0].m_sprite.setScale(Globals.GetInstance().g_fullScreenScaleX + 0.15f, 1.0f);

		m_background[1] = new BasicSprite("menuButtonBackgroundPanel", m_screenWidthHalf, m_screenHeightHalf - 362);
		m_background[1].m_sprite.setScale(Globals.GetInstance().g_fullScreenScaleX + 0.15f, 1.0f);

		m_buttonBorderLeft = new BasicSprite("menuButtonSeparatorSide", 0, 0);
		m_buttonBorderLeft.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonBorderRight = new BasicSprite("menuButtonSeparatorSide", 0, 0);
		m_buttonBorderRight.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonBorderMiddle = new BasicSprite("menuButtonSeparator", 0, 0);
		m_buttonBorderMiddle.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		// The right piece reuses the same image as the left piece, turned 180 degrees.
		m_buttonBorderRight.m_sprite.setRotation(180.0f);


		// A second set of the same three pieces with its own scale and rotation, so two separator
		// rows can be positioned independently; all six start at 0,0.
		m_buttonBorderLeft2 = new BasicSprite("menuButtonSeparatorSide", 0, 0);
		m_buttonBorderLeft2.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonBorderRight2 = new BasicSprite("menuButtonSeparatorSide", 0, 0);
		m_buttonBorderRight2.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonBorderMiddle2 = new BasicSprite("menuButtonSeparator", 0, 0);
		m_buttonBorderMiddle2.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonBorderRight2.m_sprite.setRotation(180.0f);
		
		m_parchmentPlayerPanel = new BasicSprite("menuCreamBackground", m_screenWidthHalf, m_globalFrameOffsetY, 0, 540, 480, 121);

		m_parchmentInventory = new BasicSprite[5];
		m_parchmentInventory[0] = new BasicSprite("menuCreamBackground", m_screenWidthHalf - 91, m_globalFrameOffsetY + 391, 4, 165, 298, 90);
		m_parchmentInventory[1] = new BasicSprite("menuCreamBackground", m_screenWidthHalf - 210, m_globalFrameOffsetY + 223, 0, 259, 60, 237);

		m_parchmentInventory[2] = new BasicSprite("menuCreamBackground", m_screenWidthHalf + 208, m_globalFrameOffsetY + 223, 416, 259, 64, 237);
		m_parchmentInventory[3] = new BasicSprite("menuCreamBackground", m_screenWidthHalf, m_globalFrameOffsetY + 331, 53, 260, 365, 20);
		// SetPosition replaces the constructor position with a half-pixel shift: 4.5 left and 0.5
		// down.
		m_parchmentInventory[3].SetPosition(m_screenWidthHalf - 4.5f, m_globalFrameOffsetY + 330.5f);
		m_parchmentInventory[4] = new BasicSprite("menuCreamBackground", m_screenWidthHalf, m_globalFrameOffsetY + 22, 0, 496, 480, 165);
		m_parchmentMain = new BasicSprite("menuCreamBackground", m_screenWidthHalf, m_globalFrameOffsetY + 154, 0, 231, 480, 430);
		// Moves the main parchment half a pixel above its constructor y.
		m_parchmentMain.SetPosition(m_screenWidthHalf, m_globalFrameOffsetY + 154.5f);
		m_skillDescBackground1 = new BasicSprite("menuTileableBackground", m_screenWidthHalf - 90, m_globalYOffset + 621, 0, 0, 300, 230);
		m_skillDescBackground2 = new BasicSprite("menuTileableBackground", m_screenWidthHalf + 148, m_globalYOffset + 621, 81, 0, 184, 230);
		m_extraFrameForDescriptionBox = new BasicSprite("menuBorder", m_screenWidthHalf, m_globalFrameOffsetY + 370, 0, 20, 11, 480);
		// rotate adds to the sprite's current angle, which is still zero here, so the result is 90
		// degrees.
		m_extraFrameForDescriptionBox.m_sprite.rotate(90.0f);
		// Two columns of three pieces each, at centre - 90 and centre + 148, the same x values as
		// the two skill description backgrounds.
		m_backgroundInApp = new BasicSprite[6];
		m_backgroundInApp[0] = new BasicSprite("menuTileableBackground", m_screenWidthHalf - 90, m_globalYOffset + 586);
		m_backgroundInApp[1] = new BasicSprite("menuTileableBackground", m_screenWidthHalf - 90, m_globalYOffset + 313, 0, 18, 300, 250);
		m_backgroundInApp[2] = new BasicSprite("menuTileableBackground", m_screenWidthHalf - 90, m_screenHeightHalf - 275, 0, 26, 300, 106);
		m_backgroundInApp[3] = new BasicSprite("menuTileableBackground", m_screenWidthHalf + 148, m_globalYOffset + 586, 81, 0, 184, 300);
		m_backgroundInApp[4] = new BasicSprite("menuTileableBackground", m_screenWidthHalf + 148, m_globalYOffset + 313, 81, 18, 184, 250);
		m_backgroundInApp[5] = new BasicSprite("menuTileableBackground", m_screenWidthHalf + 148, m_screenHeightHalf - 275, 81, 26, 184, 106);

		// These three builders use only the field initialisers and Globals, nothing created
		// earlier in Init.
		CreateGlobalFrame();
		CreateExtraFrames();
		CreateExtraFramesHero();

		m_loadScreen = new LoadScreen("menuBlackOverlay");
		m_buttonScreens = new ButtonFlashScale[m_numScreenButtons];

		// Region sizes are 102 by 53 multiplied by g_graphicsScaleUp, and the sprite is then drawn
		// at g_graphicsScaleDown. SetFrame2UV repeats the same sizes but passes 53 scaled as its
		// second argument, where the constructor passes 0.
		for(int curr = 0; curr < m_numScreenButtons; ++curr) {
			m_buttonScreens[curr] = new ButtonFlashScale("menuButtons", 0, 1, 0, 0,
			 (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp ),
			 (int)(53 * Globals.GetInstance().g_graphicsScaleUp ));
			m_buttonScreens[curr].SetScale(Globals.GetInstance().g_graphicsScaleDown);
			m_buttonScreens[curr].SetFrame2UV(0, (int)(53 * Globals.GetInstance().g_graphicsScaleUp), (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(53 * Globals.GetInstance().g_graphicsScaleUp));
			m_buttonScreens[curr].m_fadeOut = false;
			m_buttonScreens[curr].SetPadding(1.125f, Globals.GetInstance().g_buttonPaddingY);
		}

		// Two rows of four buttons, 118 apart and centred on the screen middle. On a screen 1280
		// wide the x positions are 463, 581, 699 and 817. Buttons 2, 3, 7 and 5 sit at
		// m_globalYOffset + 772, and buttons 0, 1, 4 and 6 sit at m_globalYOffset + 50.
		int buttonOffsetY = m_globalYOffset + 772;
		int buttonOffsetY2 = m_globalYOffset + 50;
		int buttonSpacing = 118;

		m_buttonScreens[2].SetPosition(m_screenWidthHalf - 1.5f * buttonSpacing, buttonOffsetY);
		m_buttonScreens[3].SetPosition(m_screenWidthHalf - 0.5f * buttonSpacing, buttonOffsetY);
		m_buttonScreens[7].SetPosition(m_screenWidthHalf + 0.5f * buttonSpacing, buttonOffsetY);
		m_buttonScreens[5].SetPosition(m_screenWidthHalf + 1.5f * buttonSpacing, buttonOffsetY);
		m_buttonScreens[0].SetPosition(m_screenWidthHalf - 1.5f * buttonSpacing, buttonOffsetY2);
		m_buttonScreens[1].SetPosition(m_screenWidthHalf - 0.5f * buttonSpacing, buttonOffsetY2);
		m_buttonScreens[4].SetPosition(m_screenWidthHalf + 0.5f * buttonSpacing, buttonOffsetY2);
		m_buttonScreens[6].SetPosition(m_screenWidthHalf + 1.5f * buttonSpacing, buttonOffsetY2);

		// AssetManager.get returns the one loaded instance per file, so m_fontButton and
		// m_fontVinqueNormal are the same BitmapFont. So are m_fontItem, m_fontItemMods and
		// m_fontNarkisimSmall, and so are the three Narkisim.fnt fields. A scale or colour set
		// through one field shows through the others, and ScaleFont runs on a shared font once per
		// field that holds it.
		m_fontButton = Z_StaticsManager.m_assetManager.get("data/Fonts/Vinque.fnt", BitmapFont.class);
		Globals.GetInstance().ScaleFont(m_fontButton);
		m_fontGeneral = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim.fnt", BitmapFont.class);
		Globals.GetInstance().ScaleFont(m_fontGeneral);
		m_fontItem = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim_small.fnt", BitmapFont.class);
		Globals.GetInstance().ScaleFont(m_fontItem);
		m_fontItemMods = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim_small.fnt", BitmapFont.class);
		Globals.GetInstance().ScaleFont(m_fontItemMods);
		m_fontSkillDescription = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim.fnt", BitmapFont.class);
		Globals.GetInstance().ScaleFont(m_fontSkillDescription);
		m_fontNarkisimSmall = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim_small.fnt", BitmapFont.class);
		Globals.GetInstance().ScaleFont(m_fontNarkisimSmall);
		m_fontVinqueNormal = Z_StaticsManager.m_assetManager.get("data/Fonts/Vinque.fnt", BitmapFont.class);
		Globals.GetInstance().ScaleFont(m_fontVinqueNormal);
		m_fontMessageOutput = Z_StaticsManager.m_assetManager.get("data/Fonts/Narkisim.fnt", BitmapFont.class);
		Globals.GetInstance().ScaleFont(m_fontMessageOutput);


		m_avatarEmptyIcons = new BasicObject[m_numEmptyAvatarIcons];

		for(int curr = 0; curr < m_numEmptyAvatarIcons; ++curr) {
			m_avatarEmptyIcons[curr] = new BasicObject("menuPlayerSlot", 0, 0);
			m_avatarEmptyIcons[curr].SetScale(Globals.GetInstance().g_graphicsScaleDown);
			// Enlarges each slot's circle by 20 percent beyond whatever SetScale left it at.
			m_avatarEmptyIcons[curr].m_circle.radius *= 1.2f;
		}

		// (int)(95 * 1.5) is 142, so the four columns sit at x offsets -142, -47, +47 and +142
		// from the centre.
		int startX = m_screenWidthHalf;
		int spacing = 95;
		int startY = m_globalYOffset + 139;
		int startY2 = m_globalYOffset + 387;
		int spacingDown = 95;

		m_avatarEmptyIcons[0].SetPosition(startX - (int)(spacing * 1.5), startY);
		m_avatarEmptyIcons[1].SetPosition(startX - 47, startY);
		m_avatarEmptyIcons[2].SetPosition(startX + 47, startY);
		m_avatarEmptyIcons[3].SetPosition(startX + (int)(spacing * 1.5), startY);

		m_itemBackground = new BasicSprite("menuItemBackground", m_screenWidthHalf + 150, m_globalYOffset + 612, 0, 0, 164, 251);
		m_itemBackground.m_sprite.setScale(1.1f, 1.00f);

		// Builds m_inventorySlots from the field initialisers alone.
		CreateEmptyInventoryIcons();
		m_goldIcon = new BasicSprite("menuGold", m_screenWidthHalf - 38, m_globalYOffset + 222);
		// The gold icon is drawn at 0.875 of the general downscale on both axes.
		m_goldIcon.m_sprite.setScale(0.875f * Globals.GetInstance().g_graphicsScaleDown, 0.875f * Globals.GetInstance().g_graphicsScaleDown);
		m_beta = new BasicSprite("menuBeta", m_screenWidthHalf - 185, m_globalYOffset + 695);
		m_beta.SetColour(1.0f, 1.0f, 1.0f, 1.0f);
		m_beta.SetScale(1.00f);
		// Tilts the beta marker 40 degrees; it is only drawn in debug builds, by
		// RenderMenuSelectionButtons.
		m_beta.Rotate(40.0f);

		// Rows two and three of the swap screen use startY2 and startY2 - 95, in the same four
		// columns as the hero row.
		m_avatarEmptyIcons[4].SetPosition(startX - (int)(spacing * 1.5), startY2);
		m_avatarEmptyIcons[5].SetPosition(startX - 47, startY2);
		m_avatarEmptyIcons[6].SetPosition(startX + 47, startY2);
		m_avatarEmptyIcons[7].SetPosition(startX + (int)(spacing * 1.5), startY2);
		m_avatarEmptyIcons[8].SetPosition(startX - (int)(spacing * 1.5), startY2 - spacingDown);
		m_avatarEmptyIcons[9].SetPosition(startX - 47, startY2 - spacingDown);
		m_avatarEmptyIcons[10].SetPosition(startX + 47, startY2 - spacingDown);
		m_avatarEmptyIcons[11].SetPosition(startX + (int)(spacing * 1.5), startY2 - spacingDown);


		m_swapScreenBackgroundLines = new BasicSprite[m_numSwapScreenLines];

		// All six lines use the same region of one image and are positioned individually below.
		for (int curr = 0; curr < m_numSwapScreenLines; ++curr) {
			m_swapScreenBackgroundLines[curr] = new BasicSprite("menuMapBattleIcon", 0, 0, 0, 340, 120, 6);
		}

		m_swapScreenBackgroundLines[0].SetPosition(startX, startY2);
		m_swapScreenBackgroundLines[0].m_sprite.setScale(2.0f, 0.5f);
		m_swapScreenBackgroundLines[1].SetPosition(startX, startY2 - spacingDown);
		m_swapScreenBackgroundLines[1].m_sprite.setScale(2.0f, 0.5f);

		m_swapScreenBackgroundLines[2].SetPosition(startX - (int)(spacing * 1.5), startY2 - 47);
		m_swapScreenBackgroundLines[2].SetScale(0.5f);
		m_swapScreenBackgroundLines[2].m_sprite.rotate(90.0f);

		m_swapScreenBackgroundLines[3].SetPosition(startX + (int)(spacing * 1.5), startY2 - 47);
		m_swapScreenBackgroundLines[3].SetScale(0.5f);
		m_swapScreenBackgroundLines[3].m_sprite.rotate(90.0f);

		m_swapScreenBackgroundLines[4].SetPosition(startX - 47, startY2 - 47);
		m_swapScreenBackgroundLines[4].SetScale(0.5f);
		m_swapScreenBackgroundLines[4].m_sprite.rotate(90.0f);
		m_swapScreenBackgroundLines[5].SetPosition(startX + 47, startY2 - 47);
		m_swapScreenBackgroundLines[5].SetScale(0.5f);
		m_swapScreenBackgroundLines[5].m_sprite.rotate(90.0f);



		m_borderCornersMainButtons = new BasicSprite[m_numBorderCornersMainButtons];

		// Starts at 4 because entries 0 to 3 are created below from a different image; every entry
		// from 4 to 11 gets its real position from SetPosition afterwards.
		for(int curr = 4; curr < m_numBorderCornersMainButtons; ++curr) {
			m_borderCornersMainButtons[curr] = new BasicSprite("menuBorderCorner", -200, -200);
		}

		// Four short border pieces at centre x ± 236 and centre y ± 362, beside the two
		// m_background panels.
		m_borderCornersMainButtons[0] = new BasicSprite("menuBorder", m_screenWidthHalf - 236, m_screenHeightHalf - 362 , 0, 0, 11, 64);
		m_borderCornersMainButtons[1] = new BasicSprite("menuBorder", m_screenWidthHalf - 236, m_screenHeightHalf + 362, 0, 0, 11, 64);

		m_borderCornersMainButtons[2] = new BasicSprite("menuBorder", m_screenWidthHalf + 236, m_screenHeightHalf - 362, 0, 0, 11, 64);
		m_borderCornersMainButtons[3] = new BasicSprite("menuBorder", m_screenWidthHalf + 236, m_screenHeightHalf + 362, 0, 0, 11, 64);

		// Corners come in groups of four at x ± 224. Within each group every corner gets a
		// different sign pair for its scale, so one corner image is drawn in four orientations.
		m_borderCornersMainButtons[4].SetPosition(m_screenWidthHalf - 224, m_globalYOffset + 30);
		m_borderCornersMainButtons[4].SetScale(0.5f, -0.5f);

		m_borderCornersMainButtons[5].SetPosition(m_screenWidthHalf - 224, m_globalYOffset + 70);
		m_borderCornersMainButtons[5].SetScale(0.5f);

		m_borderCornersMainButtons[6].SetPosition(m_screenWidthHalf + 224, m_globalYOffset + 30);
		m_borderCornersMainButtons[6].SetScale(-0.5f, -0.5f);


		m_borderCornersMainButtons[7].SetPosition(m_screenWidthHalf + 224, m_globalYOffset + 70);
		m_borderCornersMainButtons[7].SetScale(-0.5f, 0.5f);


		m_borderCornersMainButtons[8].SetPosition(m_screenWidthHalf - 224, m_globalYOffset + 793);
		m_borderCornersMainButtons[8].SetScale(0.5f);

		m_borderCornersMainButtons[9].SetPosition(m_screenWidthHalf - 224, m_globalYOffset + 751);
		m_borderCornersMainButtons[9].SetScale(0.5f, -0.5f);

		m_borderCornersMainButtons[10].SetPosition(m_screenWidthHalf + 224, m_globalYOffset + 793);
		m_borderCornersMainButtons[10].SetScale(-0.5f, 0.5f);


		m_borderCornersMainButtons[11].SetPosition(m_screenWidthHalf + 224, m_globalYOffset + 751);
		m_borderCornersMainButtons[11].SetScale(-0.5f, -0.5f);

		// Sixteen more corners, all at centre x ± 223, in pairs that share a y value and have
		// opposite x signs in both position and scale.
		m_borderCornersMainButtonsSet2 = new BasicSprite[16];

		for(int curr = 0; curr < 16; ++curr) {
			m_borderCornersMainButtonsSet2[curr] = new BasicSprite("menuBorderCorner", -200, -200);
		}

		m_borderCornersMainButtonsSet2[0].SetPosition(m_screenWidthHalf + 223, m_globalYOffset + 104);
		m_borderCornersMainButtonsSet2[0].SetScale(-0.5f, -0.5f);

		m_borderCornersMainButtonsSet2[1].SetPosition(m_screenWidthHalf - 223, m_globalYOffset + 104);
		m_borderCornersMainButtonsSet2[1].SetScale(0.5f, -0.5f);

		m_borderCornersMainButtonsSet2[2].SetPosition(m_screenWidthHalf + 223, m_globalYOffset + 185);
		m_borderCornersMainButtonsSet2[2].SetScale(-0.5f, 0.5f);

		m_borderCornersMainButtonsSet2[3].SetPosition(m_screenWidthHalf - 223, m_globalYOffset + 185);
		m_borderCornersMainButtonsSet2[3].SetScale(0.5f);

		m_borderCornersMainButtonsSet2[4].SetPosition(m_screenWidthHalf - 223, m_globalYOffset + 717);
		m_borderCornersMainButtonsSet2[4].SetScale(0.5f);

		m_borderCornersMainButtonsSet2[5].SetPosition(m_screenWidthHalf + 223, m_globalYOffset + 717);
		m_borderCornersMainButtonsSet2[5].SetScale(-0.5f, 0.5f);

		m_borderCornersMainButtonsSet2[6].SetPosition(m_screenWidthHalf + 223, m_globalYOffset + 527);
		m_borderCornersMainButtonsSet2[6].SetScale(-0.5f, -0.5f);

		m_borderCornersMainButtonsSet2[7].SetPosition(m_screenWidthHalf - 223, m_globalYOffset + 527);
		m_borderCornersMainButtonsSet2[7].SetScale(0.5f, -0.5f);

		m_borderCornersMainButtonsSet2[8].SetPosition(m_screenWidthHalf + 223, m_globalYOffset + 493);
		m_borderCornersMainButtonsSet2[8].SetScale(-0.5f, 0.5f);

		m_borderCornersMainButtonsSet2[9].SetPosition(m_screenWidthHalf - 223, m_globalYOffset + 493);
		m_borderCornersMainButtonsSet2[9].SetScale(0.5f);

		m_borderCornersMainButtonsSet2[10].SetPosition(m_screenWidthHalf + 223, m_globalYOffset + 503);
		m_borderCornersMainButtonsSet2[10].SetScale(-0.5f, -0.5f);

		m_borderCornersMainButtonsSet2[11].SetPosition(m_screenWidthHalf - 223, m_globalYOffset + 503);
		m_borderCornersMainButtonsSet2[11].SetScale(0.5f, -0.5f);




		m_borderCornersMainButtonsSet2[12].SetPosition(m_screenWidthHalf + 223, m_globalYOffset + 469);
		m_borderCornersMainButtonsSet2[12].SetScale(-0.5f, 0.5f);

		m_borderCornersMainButtonsSet2[13].SetPosition(m_screenWidthHalf - 223, m_globalYOffset + 469);
		m_borderCornersMainButtonsSet2[13].SetScale(0.5f);



		m_borderCornersMainButtonsSet2[14].SetPosition(m_screenWidthHalf + 223, m_globalYOffset + 219);
		m_borderCornersMainButtonsSet2[14].SetScale(-0.5f, -0.5f);

		m_borderCornersMainButtonsSet2[15].SetPosition(m_screenWidthHalf - 223, m_globalYOffset + 219);
		m_borderCornersMainButtonsSet2[15].SetScale(0.5f, -0.5f);

		m_borderSidesReallyShort = new BasicSprite[2];
		m_borderSidesLong = new BasicSprite[2];

		m_borderSidesLong[0] = new BasicSprite("menuBorder", m_screenWidthHalf - 236, m_screenHeightHalf, 0, 0, 11, 655);

		m_borderSidesLong[1] = new BasicSprite("menuBorder", m_screenWidthHalf + 236, m_screenHeightHalf, 0, 0, 11, 655);


		m_borderSidesReallyShort[0] = new BasicSprite("menuBorder", m_screenWidthHalf - 236, m_screenHeightHalf - 271, 0, 0, 11, 112);

		m_borderSidesReallyShort[1] = new BasicSprite("menuBorder", m_screenWidthHalf + 236, m_screenHeightHalf - 271, 0, 0, 11, 112);

		m_selectedItemIndex = -1;

		// AssetManager.get throws if the file has not finished loading, so asset loading must be
		// complete before Init runs.
		m_soundButton = Z_StaticsManager.m_assetManager.get("data/Sounds/button.wav", Sound.class);
		m_soundItemSwap = Z_StaticsManager.m_assetManager.get("data/Sounds/item_swap.wav", Sound.class);
		m_soundSell= Z_StaticsManager.m_assetManager.get("data/Sounds/sell.wav", Sound.class);
		m_soundLevelSelected = Z_StaticsManager.m_assetManager.get("data/Sounds/levelSelected.wav",Sound.class);
		m_soundCharacterUnlocked = Z_StaticsManager.m_assetManager.get("data/Sounds/characterUnlocked.wav",Sound.class);
		m_soundEnchant = Z_StaticsManager.m_assetManager.get("data/Sounds/abilityBackstab.wav",Sound.class);

		// Each flag is cleared once it has been acted on, so a later Init does not load or reset
		// the save again. If both flags are set, the load runs first and the new game second.
		if(Globals.GetInstance().g_continueGame) {
			SaveManager.GetInstance().LoadGame(true);
			Globals.GetInstance().g_continueGame = false;
		}

		if(Globals.GetInstance().g_newGame) {
			SaveManager.GetInstance().NewGame();
			Globals.GetInstance().g_newGame = false;
		}
		// Runs after any load or new game above, so the icons match the save state just set.
		StatsGame.GetInstance().LoadAvatarIcons();

		m_popUpBackground = new LoadScreen("menuBlackOverlay");
		// Partly transparent black overlay for behind the message box.
		m_popUpBackground.m_alpha = 0.7f;
		// Reads m_globalYOffset through GetInstance, which is this object's own value when Init
		// runs on the singleton.
		m_popUpWindow = new BasicSprite("menuTileableBackground", m_screenWidthHalf, MenuScreenCommon.GetInstance().m_globalYOffset + 402, 0, 0, 300, 226);

		m_popUpPanelFrames = new BasicSprite[4];
		m_popUpPanelCorners = new BasicSprite[4];
		// Moves every frame and corner of the message box down by 10. The top and bottom edges sit
		// 113 above and below that line, the sides sit 152 left and right, and the corners sit at
		// ±136 and ±96.
		int vertical = -10;
		m_popUpPanelFrames[0] = new BasicSprite("menuBorder", m_screenWidthHalf, m_screenHeightHalf + 113 + vertical, 0, 0, 11, 315);
		m_popUpPanelFrames[0].m_sprite.setRotation(90.0f);
		m_popUpPanelFrames[1] = new BasicSprite("menuBorder", m_screenWidthHalf, m_screenHeightHalf - 113 + vertical, 0, 0, 11, 315);
		m_popUpPanelFrames[1].m_sprite.setRotation(90.0f);
		m_popUpPanelFrames[2] = new BasicSprite("menuBorder", m_screenWidthHalf - 152, m_screenHeightHalf + vertical, 0, 3, 11, 234);
		m_popUpPanelFrames[3] = new BasicSprite("menuBorder", m_screenWidthHalf + 152, m_screenHeightHalf + vertical, 0, 3, 11, 234);

		m_popUpPanelCorners[0] = new BasicSprite("menuBorderCornerLarge", m_screenWidthHalf - 136, m_screenHeightHalf + vertical + 96);
		m_popUpPanelCorners[0].SetScale(0.5f);
		m_popUpPanelCorners[1] = new BasicSprite("menuBorderCornerLarge", m_screenWidthHalf + 136, m_screenHeightHalf + vertical + 96);
		m_popUpPanelCorners[1].SetScale(-0.5f, 0.5f);
		m_popUpPanelCorners[2] = new BasicSprite("menuBorderCornerLarge", m_screenWidthHalf - 136, m_screenHeightHalf + vertical - 96);
		m_popUpPanelCorners[2].SetScale(0.5f, -0.5f);
		m_popUpPanelCorners[3] = new BasicSprite("menuBorderCornerLarge", m_screenWidthHalf + 136, m_screenHeightHalf + vertical - 96);
		m_popUpPanelCorners[3].SetScale(-0.5f, -0.5f);

		m_wideScreenBars = new BasicSprite[4];

		// Bars 0 and 1 stand at x ± 241, stretched 7 times in height. Bars 2 and 3 lie at y + 399
		// and y - 401, stretched 5 times in width. RenderWideScreenStuffX draws each pair under
		// its own flag.
		m_wideScreenBars[0] = new BasicSprite("menuBlackBar", m_screenWidthHalf - 241, m_screenHeightHalf, 10, 0, 3, 100);
		m_wideScreenBars[0].SetScale(1.f, 7);
		m_wideScreenBars[1] = new BasicSprite("menuBlackBar", m_screenWidthHalf + 241, m_screenHeightHalf, 10, 0, 3, 100);
		m_wideScreenBars[1].SetScale(1.0f, 7);
		m_wideScreenBars[2] = new BasicSprite("menuBlackBar", m_screenWidthHalf, m_screenHeightHalf + 399, 0, 10, 100, 2);
		m_wideScreenBars[2].SetScale(5.0f, 1.0f);
		m_wideScreenBars[3] = new BasicSprite("menuBlackBar", m_screenWidthHalf , m_screenHeightHalf - 401, 0, 10, 100, 3);
		m_wideScreenBars[3].SetScale(5.0f, 1.0f);

		m_wideScreenHoneyCombs = new BasicSprite[8];
		// Side columns at x ± 282, four pieces per side running from y + 230 down to y - 280.
		m_wideScreenHoneyCombs[0] = new BasicSprite("menuTileableBackgroundBlue", m_screenWidthHalf - 282, m_screenHeightHalf + 230, 10, 5, 82, 190);
		m_wideScreenHoneyCombs[1] = new BasicSprite("menuTileableBackgroundBlue", m_screenWidthHalf - 282, m_screenHeightHalf + 45, 10, 15, 82, 190);
		m_wideScreenHoneyCombs[2] = new BasicSprite("menuTileableBackgroundBlue", m_screenWidthHalf - 282, m_screenHeightHalf - 140, 10, 24, 82, 190);
		m_wideScreenHoneyCombs[3] = new BasicSprite("menuTileableBackgroundBlue", m_screenWidthHalf - 282, m_screenHeightHalf - 280, 10, 36, 82, 94);
		m_wideScreenHoneyCombs[4] = new BasicSprite("menuTileableBackgroundBlue", m_screenWidthHalf + 282, m_screenHeightHalf + 230, 10, 5, 82, 190);
		m_wideScreenHoneyCombs[5] = new BasicSprite("menuTileableBackgroundBlue", m_screenWidthHalf + 282, m_screenHeightHalf + 45, 10, 15, 82, 190);
		m_wideScreenHoneyCombs[6] = new BasicSprite("menuTileableBackgroundBlue", m_screenWidthHalf + 282, m_screenHeightHalf - 140, 10, 24, 82, 190);
		m_wideScreenHoneyCombs[7] = new BasicSprite("menuTileableBackgroundBlue", m_screenWidthHalf + 282, m_screenHeightHalf - 280, 10, 36, 82, 94);

		m_wideScreenHoneyCombsTopBottom = new BasicSprite[6];
		// Top and bottom strips at y ± 439, three pieces each.
		m_wideScreenHoneyCombsTopBottom[0] = new BasicSprite("menuTileableBackgroundBlue", m_screenWidthHalf - 150, m_screenHeightHalf + 439, 5, 10, 190, 84);
		m_wideScreenHoneyCombsTopBottom[1] = new BasicSprite("menuTileableBackgroundBlue", m_screenWidthHalf + 15, m_screenHeightHalf + 439, 33, 10, 150, 84);
		m_wideScreenHoneyCombsTopBottom[2] = new BasicSprite("menuTileableBackgroundBlue", m_screenWidthHalf + 165, m_screenHeightHalf + 439, 20, 10, 160, 84);
		m_wideScreenHoneyCombsTopBottom[3] = new BasicSprite("menuTileableBackgroundBlue", m_screenWidthHalf - 150, m_screenHeightHalf - 439, 5, 10, 190, 84);
		m_wideScreenHoneyCombsTopBottom[4] = new BasicSprite("menuTileableBackgroundBlue", m_screenWidthHalf + 15, m_screenHeightHalf - 439, 33, 10, 150, 84);
		m_wideScreenHoneyCombsTopBottom[5] = new BasicSprite("menuTileableBackgroundBlue", m_screenWidthHalf + 165, m_screenHeightHalf - 439, 20, 10, 160, 84);
	}

	/**
	 * Draws only the pop-up border: the four edges first, then the four corners over them.
	 * m_popUpBackground and m_popUpWindow are not drawn here.
	 */
	void RenderMessageBox() {

		for(int curr = 0; curr < 4; curr++) {
			m_popUpPanelFrames[curr].Render();
		}

		for(int curr = 0; curr < 4; curr++) {
			m_popUpPanelCorners[curr].Render();
		}
	}

	/**
	 * Builds a grid of 28 slots (indices 4 to 31), seven per row, filled left to right and then
	 * row by row toward smaller y. Slots 0 to 3 form a separate row at a larger y.
	 */
	private void CreateEmptyInventoryIcons() {
		int startX = m_screenWidthHalf - 173;
		int startY = m_globalYOffset + 440;
		int spacing = 57;

		int currX = 0;

		m_inventorySlots = new BasicObject[m_numInventorySlots];

		// Group inventory grid, seven slots per row
		for(int curr = 4;curr < m_numInventorySlots; ++curr) {

			m_inventorySlots[curr] = new BasicObject("menuInventory", startX, startY, 0, 76, 58, 58);
			m_inventorySlots[curr].SetScale(1.010f);

			// Trace: slot 4 is at centre - 173, and slot 10 is at centre + 169 after six steps of
			// 57. The seventh step resets x and lowers y by 57, so slot 11 starts the next row.
			// The four rows sit at m_globalYOffset + 440, 383, 326 and 269; after slot 31 the
			// counter wraps again, but that last y is never used.
			startX += spacing;
			++currX;
			if(currX == 7) {
				startX = m_screenWidthHalf - 173;
				startY -= spacing;
				currX = 0;
			}

		}
		// The extra row starts one pixel further left than the grid, at m_globalYOffset + 530, and
		// is not given SetScale.
		startX = m_screenWidthHalf - 174;
		startY = m_globalYOffset + 530;
		spacing = 57;

		for(int curr = 0;curr < 4; ++curr) {
			m_inventorySlots[curr] = new BasicObject("menuInventory", startX, startY, 0, 76, 58, 58);
			startX += spacing;
		}
	}

	/**
	 * Nulls the references so the sprites can be collected. Fonts and sounds stay loaded in the
	 * asset manager, because dropping a reference does not dispose them. m_loadedOnce stays true,
	 * so a second call just nulls again; any Render or Input method called after this fails until
	 * Init runs again.
	 */
	void Destroy() {
		if(m_loadedOnce) {
			m_fontButton = null;
			m_fontGeneral = null;
			m_fontItem = null;
			m_fontItemMods = null;
			m_fontNarkisimSmall = null;
			m_fontVinqueNormal = null;
			m_fontMessageOutput = null;
			m_soundButton = null;
			m_soundItemSwap = null;
			m_soundSell = null;
			m_soundLevelSelected = null;
			m_soundCharacterUnlocked = null;
			m_loadScreen = null;
			m_background = null;
			m_parchmentMain = null;
			m_parchmentPlayerPanel = null;
			m_parchmentInventory = null;
			m_skillDescBackground1 = null;
			m_skillDescBackground2 = null;
			m_extraFrameForDescriptionBox = null;
			m_avatarEmptyIcons = null;
			m_inventorySlots = null;
			m_goldIcon = null;
			m_globalFrames = null;
			m_extraFrames = null;
			m_extraFramesHero = null;
			m_buttonBorderLeft = null;
			m_buttonBorderMiddle = null;
			m_buttonBorderRight = null;
			m_buttonBorderLeft2 = null;
			m_buttonBorderMiddle2 = null;
			m_buttonBorderRight2 = null;
			m_itemBackground = null;
			m_buttonScreens = null;
			m_backgroundInApp = null;

			m_wideScreenBars = null;
			m_wideScreenHoneyCombs = null;
			m_wideScreenHoneyCombsTopBottom = null;
			m_wideScreenExtraButtonSeparators = null;
		}
	}

	/**
	 * Builds two separator rows, one at m_globalFrameOffsetY + 632 and one at m_globalFrameOffsetY
	 * - 90, plus four long border strips. Indices 3, 4, 8 and 9 are the row ends at ±236 that the
	 * RenderMainFrames methods skip, and m_wideScreenExtraButtonSeparators are drawn instead at
	 * ±235.
	 */
	void CreateGlobalFrame() {
		m_globalFrames = new BasicSprite[14];
		m_wideScreenExtraButtonSeparators = new BasicSprite[4];

		int buttonSeparationSpacing = 118;

		// x is centre ∓ (2 × 118 − 1): on a screen 1280 wide that gives 405 here and 875 for the
		// mirrored right-hand piece.
		m_wideScreenExtraButtonSeparators[0] = new BasicSprite("menuButtonSeparatorSide", m_screenWidthHalf - buttonSeparationSpacing - buttonSeparationSpacing + 1, m_globalFrameOffsetY + 632);
		m_wideScreenExtraButtonSeparators[0].SetScale(Globals.GetInstance().g_graphicsScaleDown * 0.95f);

		m_wideScreenExtraButtonSeparators[1] = new BasicSprite("menuButtonSeparatorSide", m_screenWidthHalf + buttonSeparationSpacing + buttonSeparationSpacing - 1,  m_globalFrameOffsetY + 632);
		m_wideScreenExtraButtonSeparators[1].SetScale(-Globals.GetInstance().g_graphicsScaleDown * 0.95f);

		m_wideScreenExtraButtonSeparators[2] = new BasicSprite("menuButtonSeparatorSide", m_screenWidthHalf - buttonSeparationSpacing - buttonSeparationSpacing + 1, m_globalFrameOffsetY - 90);
		m_wideScreenExtraButtonSeparators[2].SetScale(Globals.GetInstance().g_graphicsScaleDown * 0.95f);

		m_wideScreenExtraButtonSeparators[3] = new BasicSprite("menuButtonSeparatorSide", m_screenWidthHalf + buttonSeparationSpacing + buttonSeparationSpacing - 1, m_globalFrameOffsetY - 90);
		m_wideScreenExtraButtonSeparators[3].SetScale(-Globals.GetInstance().g_graphicsScaleDown * 0.95f);

		m_globalFrames[0] = new BasicSprite("menuButtonSeparator", m_screenWidthHalf, m_globalFrameOffsetY + 632);
		m_globalFrames[0].SetScale(Globals.GetInstance().g_graphicsScaleDown * 0.95f);

		m_globalFrames[1] = new BasicSprite("menuButtonSeparator", m_screenWidthHalf + buttonSeparationSpacing, m_globalFrameOffsetY + 632 );
		m_globalFrames[1].SetScale(Globals.GetInstance().g_graphicsScaleDown * 0.95f);

		m_globalFrames[2] = new BasicSprite("menuButtonSeparator", m_screenWidthHalf - buttonSeparationSpacing, m_globalFrameOffsetY + 632);
		m_globalFrames[2].SetScale(Globals.GetInstance().g_graphicsScaleDown * 0.95f);

		m_globalFrames[3] = new BasicSprite("menuButtonSeparator", m_screenWidthHalf - 236, m_globalFrameOffsetY + 632);
		m_globalFrames[3].SetScale(Globals.GetInstance().g_graphicsScaleDown * 0.95f);

		m_globalFrames[4] = new BasicSprite("menuButtonSeparator", m_screenWidthHalf + 236, m_globalFrameOffsetY + 632);
		m_globalFrames[4].SetScale(Globals.GetInstance().g_graphicsScaleDown * 0.95f);
		m_globalFrames[4].m_sprite.setRotation(180.0f);

		m_globalFrames[5] = new BasicSprite("menuButtonSeparator", m_screenWidthHalf, m_globalFrameOffsetY - 90);
		// The lower row uses 0.9 of the downscale, against 0.95 for the upper row.
		m_globalFrames[5].SetScale(Globals.GetInstance().g_graphicsScaleDown * 0.9f);

		m_globalFrames[6] = new BasicSprite("menuButtonSeparator", m_screenWidthHalf + buttonSeparationSpacing, m_globalFrameOffsetY - 90);
		m_globalFrames[6].SetScale(Globals.GetInstance().g_graphicsScaleDown * 0.9f);

		m_globalFrames[7] = new BasicSprite("menuButtonSeparator", m_screenWidthHalf - buttonSeparationSpacing, m_globalFrameOffsetY - 90);
		m_globalFrames[7].SetScale(Globals.GetInstance().g_graphicsScaleDown * 0.9f);

		m_globalFrames[8] = new BasicSprite("menuButtonSeparator", m_screenWidthHalf - 236, m_globalFrameOffsetY - 90);
		m_globalFrames[8].SetScale(Globals.GetInstance().g_graphicsScaleDown * 0.9f);

		m_globalFrames[9] = new BasicSprite("menuButtonSeparator", m_screenWidthHalf + 236, m_globalFrameOffsetY - 90);
		m_globalFrames[9].SetScale(Globals.GetInstance().g_graphicsScaleDown * 0.9f);
		m_globalFrames[9].m_sprite.setRotation(180.0f);

		m_globalFrames[10] = new BasicSprite("menuBorder", m_screenWidthHalf, m_globalFrameOffsetY + 599, 0, 20, 11, 650);
		m_globalFrames[10].m_sprite.rotate(-90.0f);

		m_globalFrames[11] = new BasicSprite("menuBorder", m_screenWidthHalf, m_globalFrameOffsetY - 58, 0, 20, 11, 650);
		m_globalFrames[11].m_sprite.rotate(-90.0f);

		m_globalFrames[12] = new BasicSprite("menuBorder", m_screenWidthHalf, m_globalFrameOffsetY + 664, 0, 20, 11, 650);
		// SetPosition lifts this strip 0.6 above its constructor y; it is also the only strip
		// turned +90 instead of -90.
		m_globalFrames[12].SetPosition(m_screenWidthHalf, m_globalFrameOffsetY + 664.6f);
		m_globalFrames[12].m_sprite.rotate(90.0f);

		m_globalFrames[13] = new BasicSprite("menuBorder", m_screenWidthHalf, m_globalFrameOffsetY - 123, 0, 20, 11, 650);
		m_globalFrames[13].m_sprite.rotate(-90.0f);
	}

	void CreateExtraFrames() {
		m_extraFrames = new BasicSprite[1];
		// 26 above m_frameExtraShortOffseyY, which puts it at m_globalFrameOffsetY + 58.
		m_extraFrames[0] = new BasicSprite("menuBorder", m_screenWidthHalf, m_frameExtraShortOffseyY + 26, 0, 20, 11, 480);
		m_extraFrames[0].m_sprite.rotate(-90.0f);
	}

	void CreateExtraFramesHero() {
		m_extraFramesHero = new BasicSprite[2];
		// m_globalFrameStartX equals m_screenWidthHalf, so this strip sits 58 right of the centre.
		m_extraFramesHero[0] = new BasicSprite("menuBorder", m_globalFrameStartX + 58, m_globalFrameOffsetY + 473, 0, 0, 11, 250);
		m_extraFramesHero[0].m_sprite.rotate(180.0f);

		m_extraFramesHero[1] = new BasicSprite("menuBorder", m_screenWidthHalf, m_globalFrameOffsetY + 346, 0, 20, 11, 480);
		m_extraFramesHero[1].m_sprite.rotate(90.0f);
	}



	/**
	 * The wide-screen fill is drawn first so the two panels are drawn over it.
	 */
	void RenderBackground() {
		RenderWideScreenStuffX();
		RenderWideScreenStuffY();


		for(int curr = 0; curr < 2; curr++) {
			m_background[curr].Render();
		}
	}

	/**
	 * The two flags are checked separately, so a screen that is both wider and higher gets the
	 * side columns as well as the top and bottom strips.
	 */
	void RenderWideScreenStuffX() {
		if(Globals.GetInstance().g_fullScreenWider) {
			for(int curr = 0; curr < 8; curr++) {
				m_wideScreenHoneyCombs[curr].Render();
			}

			m_wideScreenBars[0].Render();
			m_wideScreenBars[1].Render();
		}
		
		if(Globals.GetInstance().g_fullScreenHigher) {
			for(int curr = 0; curr < 6; curr++) {
				m_wideScreenHoneyCombsTopBottom[curr].Render();
			}

			m_wideScreenBars[2].Render();
			m_wideScreenBars[3].Render();
		}
	}

	void RenderWideScreenStuffY() {
		if(Globals.GetInstance().g_fullScreenHigher) {

		}
	}

	void RenderParchmentMain() {
		m_parchmentMain.Render();
	}

	void RenderParchmentPlayerPanel() {
		m_parchmentPlayerPanel.Render();
	}

	void RenderParchmentInventory() {
		for(int curr = 0; curr < 5; curr++) {
			m_parchmentInventory[curr].Render();
		}
	}

	/**
	 * Same as RenderParchmentInventory but without piece 0, the piece at m_globalFrameOffsetY +
	 * 391.
	 */
	void RenderParchmentInventoryBlacksmith() {
		for(int curr = 1; curr < 5; curr++) {
			m_parchmentInventory[curr].Render();
		}
	}

	/**
	 * Indices 3, 4, 8 and 9 are left out, and the four wide-screen separators are drawn in their
	 * place. RenderMainFramesNoExtra does the same without m_extraFrames.
	 */
	void RenderMainFrames() {
		for(int curr = 0; curr < 14; curr++) {
			if(curr != 3 && curr != 4 && curr != 8 && curr != 9) {
				m_globalFrames[curr].Render();
			}
		}

		for(int curr = 0; curr < 1; curr++) {
			m_extraFrames[curr].Render();
		}

		for(int curr = 0; curr < 4; curr++) {
			m_wideScreenExtraButtonSeparators[curr].Render();
		}
	}

	void RenderInAppBackground() {
		for(int curr = 0; curr < 6; curr++) {
			m_backgroundInApp[curr].Render();
		}
	}

	void RenderMainFramesNoExtra() {
		for(int curr = 0; curr < 14; curr++) {
			if(curr != 3 && curr != 4 && curr != 8 && curr != 9) {
				m_globalFrames[curr].Render();
			}
		}

		for(int curr = 0; curr < 4; curr++) {
			m_wideScreenExtraButtonSeparators[curr].Render();
		}
	}

	void RenderItemBackground() {
		m_itemBackground.Render();
	}

	void RenderExtraFramesHeroes() {
		for(int curr = 0; curr < 2; curr++) {
			m_extraFramesHero[curr].Render();
		}
	}

	/**
	 * Slot backgrounds are drawn first so StatsGame draws the current avatars on top of them.
	 */
	void RenderHeroSelectionIconsBackground() {
		for(int curr = 0; curr < 4; curr++) {
			m_avatarEmptyIcons[curr].Render();
		}

		StatsGame.GetInstance().RenderAvatarSlotsCurrent();
	}

	/**
	 * Lines first, then all twelve slots, then every avatar, so each layer covers the one before
	 * it.
	 */
	void RenderPartySwapSelectionIcons() {
		for(int curr = 0; curr < m_numSwapScreenLines; curr++) {
			m_swapScreenBackgroundLines[curr].Render();
		}

		for(int curr = 0; curr < m_numEmptyAvatarIcons; curr++) {
			m_avatarEmptyIcons[curr].Render();
		}
		
		StatsGame.GetInstance().RenderAvatarSlotsAll();
	}

	void RenderGroupInventory(boolean heroesScreen) {
		int startIndex = 0;
		
		// The first four slots are only shown on the heroes screen
		if(!heroesScreen) {
			startIndex = 4;
		}

		for (int curr = startIndex; curr < m_numInventorySlots; curr++) {
			m_inventorySlots[curr].Render();
		}
		m_goldIcon.Render();
		
		// The shared buffer is emptied and refilled with the gold amount rather than building a
		// new String. The text is drawn 32 right of and 11 above the gold icon.
		StringBuilder buffer = Globals.GetInstance().g_stringBuffer;
		buffer.delete(0, buffer.length());
		buffer.append(StatsGame.GetInstance().m_currentGold);
		
		Globals.GetInstance().RenderTextCustomProperties(m_fontGeneral, buffer, m_goldIcon.GetX() + 32, m_goldIcon.GetY() + 11, Color.BLACK);
	}

	void RenderDescriptionBox() {
		m_skillDescBackground1.Render();
		m_skillDescBackground2.Render();
		m_extraFrameForDescriptionBox.Render();
	}

	void RenderSideFramesReallyShort() {
		for(int curr = 0; curr < 2; curr++) {
		}
	}

	void RenderSideFramesLong() {
		for(int curr = 0; curr < 2; curr++) {
		}
	}

	void RenderMenuCornerIcons_CharacterPanelBottom() {
		for(int curr = 0; curr < 2; curr++) {
		}
	}

	void RenderMenuCornerIcons_CharacterPanelTop() {
		for(int curr = 2; curr < 4; curr++) {
		}
	}

	void RenderMenuCornerIcons_Top() {
		for(int curr = 4; curr < 6; curr++) {
		}
	}

	void RenderMenuCornerIcons_Mid1() {
		for(int curr = 6; curr < 10; curr++) {
		}
	}

	void RenderMenuCornerIcons_Mid2() {
		for(int curr = 10; curr < 14; curr++) {
		}
	}

	void RenderMenuCornerIcons_Mid2TopOnly() {
		for(int curr = 10; curr < 12; curr++) {
		}
	}

	void RenderMenuCornerIcons_Bottom() {
		for(int curr = 14; curr < 16; curr++) {
		}
	}

	/**
	 * Button sprites are drawn first, then the labels. QUEST and EXIT are drawn before any
	 * dimming, so they always stay at full alpha.
	 */
	void RenderMenuSelectionButtons() {
		// Beta marker only in debug builds
		if (Z_Cheats.GetInstance().z_debugBuild) {
			m_beta.Render();
		}

		for(int curr = 0; curr < m_numScreenButtons; curr++) {
			m_buttonScreens[curr].Render();
		}

		// Each label gets a box 200 wide that starts 100 left of its button, which centres the box
		// on the button's x.
		m_fontButton.draw(Z_StaticsManager.m_renderer, "QUEST", m_buttonScreens[0].GetX() - 100.0f , m_buttonScreens[0].GetY() + Globals.GetInstance().g_buttonTextOffsetY, 200.0f, 3, true);
		m_fontButton.draw(Z_StaticsManager.m_renderer, "EXIT", m_buttonScreens[5].GetX() - 100.0f, m_buttonScreens[5].GetY() + Globals.GetInstance().g_buttonTextOffsetY, 200.0f, 3, true);

		// Grey out the remaining buttons until the first level is beaten
		if(StatsGame.GetInstance().GetMaxLevelAbsolute() == 1 && Z_Cheats.GetInstance().z_cheatsEnabled == false) {
			// Lowering the font alpha here dims every label drawn after it. The sprite colour is
			// set on buttons 1 to 4, 6 and 7, which is every button except QUEST and EXIT.
			m_fontButton.setColor(1.0f, 1.0f, 1.0f, 0.4f);
			m_buttonScreens[1].m_sprite.setColor(1.0f, 1.0f, 1.0f, 0.4f);
			m_buttonScreens[2].m_sprite.setColor(1.0f, 1.0f, 1.0f, 0.4f);
			m_buttonScreens[3].m_sprite.setColor(1.0f, 1.0f, 1.0f, 0.4f);
			m_buttonScreens[4].m_sprite.setColor(1.0f, 1.0f, 1.0f, 0.4f);
			m_buttonScreens[6].m_sprite.setColor(1.0f, 1.0f, 1.0f, 0.4f);
			m_buttonScreens[7].m_sprite.setColor(1.0f, 1.0f, 1.0f, 0.4f);
		}

		m_fontButton.draw(Z_StaticsManager.m_renderer, "HEROES", m_buttonScreens[1].GetX() - 100.0f, m_buttonScreens[1].GetY() + Globals.GetInstance().g_buttonTextOffsetY, 200.0f, 3, true);
		m_fontButton.draw(Z_StaticsManager.m_renderer, "SWAP", m_buttonScreens[2].GetX() - 100.0f, m_buttonScreens[2].GetY() + Globals.GetInstance().g_buttonTextOffsetY, 200.0f, 3, true);
		m_fontButton.draw(Z_StaticsManager.m_renderer, "SKILLS", m_buttonScreens[3].GetX() - 100.0f, m_buttonScreens[3].GetY() + Globals.GetInstance().g_buttonTextOffsetY, 200.0f, 3, true);
		m_fontButton.draw(Z_StaticsManager.m_renderer, "SHOP", m_buttonScreens[4].GetX() - 100.0f, m_buttonScreens[4].GetY() + Globals.GetInstance().g_buttonTextOffsetY, 200.0f, 3, true);
		m_fontButton.draw(Z_StaticsManager.m_renderer, "VALOR", m_buttonScreens[7].GetX() - 100.0f, m_buttonScreens[7].GetY() + Globals.GetInstance().g_buttonTextOffsetY, 200.0f, 3, true);
		
		// ENCHANT is drawn at a smaller scale and 2 lower than the other labels.
		m_fontButton.getData().setScale(0.375f,0.375f);
		m_fontButton.draw(Z_StaticsManager.m_renderer, "ENCHANT", m_buttonScreens[6].GetX() - 100.0f, m_buttonScreens[6].GetY() + Globals.GetInstance().g_buttonTextOffsetY - 2.0f, 200.0f, 3, true);
	
		// Scale and colour are put back afterwards, so the next user of this font starts from
		// g_fontDownScaleRatio and opaque white whether or not the dimming above ran.
		m_fontButton.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio,Globals.GetInstance().g_fontDownScaleRatio);
		m_fontButton.setColor(1.0f, 1.0f, 1.0f, 1.0f);

		for(int curr = 4; curr < 12; curr++) {
		}
	}

	/**
	 * Checks the buttons in index order at the current mouse position and acts on the first one
	 * touched. A touch on the button whose index equals screenIndex is ignored, and checking
	 * continues with the next button. The chosen button flashes and plays m_soundButton, and then
	 * every other button is deselected.
	 */
	void InputMenuSelectionButtons(int screenIndex) {
		int selectedScreen = -1;

		for (int currButton = 0; currButton < m_numScreenButtons; currButton++) {
			// Checked inside the loop, so while the prompt shows no button is chosen and the
			// deselect pass below is skipped.
			if(m_sellPromptShowing) {
				break;
			}
			
			// Only the exit button works until the first level is beaten
			if(Z_Cheats.GetInstance().z_cheatsEnabled == false && StatsGame.GetInstance().GetMaxLevelAbsolute() == 1 && currButton != 5)
				continue;


			if(m_buttonScreens[currButton].IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY())) {
				if(screenIndex == currButton) {
					continue;
				}

				// Button 5 is exit; buttons 6 and 7 map to screens 5 and 6
				if(currButton != 5) {
					// Buttons 0 to 4 map straight to screens 0 to 4; buttons 6 and 7 are
					// overwritten to screens 5 and 6 just below.
					m_currentScreen = currButton;

					if(currButton == 6) {
						m_currentScreen = 5;
					}

					if(currButton == 7) {
						m_currentScreen = 6;
					}

					m_screenChanged = true;
				}
				else {
					m_exitPressed = true;
				}

				// selectedScreen stays -1 when nothing was touched, and that skips the deselect
				// pass.
				selectedScreen = currButton;
				m_buttonScreens[currButton].StartFlash();
				// GetInstance() returns this same object, so this plays this instance's own
				// m_soundButton.
				Globals.GetInstance().PlaySoundButton(GetInstance().m_soundButton);
				break;
			}
		}

		if(selectedScreen != -1) {
			for (int currButton = 0; currButton < m_numScreenButtons; currButton++) {
				if(selectedScreen == currButton) {
					continue;
				}

				m_buttonScreens[currButton].Deselect();
			}
		}
	}

	/**
	 * Passes deltaT unchanged to every button, which advances animations such as the flash started
	 * by InputMenuSelectionButtons.
	 */
	void LogicMenuSelectionButtons(float deltaT) {
		for (int currButton = 0; currButton < m_numScreenButtons; currButton++) {
			m_buttonScreens[currButton].Logic(deltaT);
		}
	}

	void RenderSelectWeaponText(boolean enchantScreen) {
		m_fontItem.setColor(0.9f, 0.9f, 0.7f, 1.0f);
		m_fontItem.getData().setScale(0.45f,0.45f);
		
		m_fontItem.draw(Z_StaticsManager.m_renderer, "Select item", m_screenWidthHalf + 48, m_screenHeightHalf + 223, 200.0f, 3, true);

		if(enchantScreen) {
			m_fontItem.draw(Z_StaticsManager.m_renderer,"to enchant", m_screenWidthHalf + 48, m_screenHeightHalf + 197, 200.0f, 3, true);
		}
		else {
			m_fontItem.draw(Z_StaticsManager.m_renderer,"for info", m_screenWidthHalf + 48, m_screenHeightHalf + 197, 200.0f, 3, true);
		}

		// Only the scale is put back here. The beige colour stays on the font, and so on
		// m_fontItemMods and m_fontNarkisimSmall, which share it.
		m_fontItem.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
	}
}

/*
 * Runs the heroes menu screen, which has two views. The inventory view shows the chosen avatar's
 * four equipped slots and the shared backpack slots; the player picks an avatar, taps an item to
 * select it, or drags it onto another slot, and a stats summary is shown. The info view shows
 * detailed stats in three columns, which slide horizontally as pages. Each frame, Logic copies the
 * chosen avatar's four equipped items into inventory entries 0–3, advances the buttons and the
 * slide, then calls Input; Render draws whichever view m_showingInfo selects. Selection state
 * (avatar index, item index, slot positions) lives in the MenuScreenCommon and StatsGame
 * singletons, so other screens see it too.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Inventory slots 0–3 are the chosen avatar's equipment slots, and higher indices are backpack
 * slots. Touch handling has three phases: press, drag and release.
 */
public class MenuScreenHeroes extends MenuScreenBase 
{
    /**
     * Both halves are read from Gdx.graphics once, when the object is built, and every layout
     * coordinate below is measured from them; a later change of window size does not move
     * anything.
     */
    int             m_screenWidthHalf = Gdx.graphics.getWidth() / 2;
    int             m_screenHeightHalf = Gdx.graphics.getHeight() / 2;

    /**
     * Press handling only runs while this is true. Input sets it true on a frame with no touch and
     * with neither BACK nor A held, and false otherwise, so one long press triggers at most one
     * selection.
     */
    boolean         m_hasReleasedFinger = true;

    /**
     * Count of equipment slots that get a background icon. The backpack loops instead use
     * MenuScreenCommon's own slot count, which covers indices from 4 upward.
     */
    int             m_numInventorySlots = 4;

    boolean         m_justSwappedItem = false;

    int             m_yOffset = 0;

    /**
     * One-based info page number, kept between 1 and m_infoPageTotal by Logic. The left and right
     * buttons are only accepted when a move in that direction stays in range.
     */
    int             m_infoPageCurrent = 1;
    int             m_infoPageTotal = 3;

    /**
     * Pixel offset added to the x of every stat line on the info view. The target moves by 480 per
     * page, which is the spacing of the three stat columns, so a target of -480 puts column 2
     * where column 1 was.
     */
    float           m_currentSlideOffset = 0.0f;
    float           m_currentSlideTarget = 0.0f;
    /**
     * Direction of the slide in progress: true when the offset grows toward a larger target (left
     * button), false when it shrinks (right button).
     */
    boolean         m_slidingLeft = true;

    /**
     * Chooses which view Render draws and which buttons Input and Logic handle.
     */
    boolean         m_showingInfo = false;
    /**
     * True while the info columns are still moving toward m_currentSlideTarget; any new press is
     * ignored until it clears.
     */
    boolean         m_sliding = false;

    int             m_numBorderCorners = 8;

    /**
     * True from the press on a non-empty slot until the finger is released; while it is set, the
     * item icon follows the pointer and any new press is refused.
     */
    boolean         m_itemCurrentlyHeld = false;
    /**
     * Item whose details are drawn on the inventory view and which is dragged; null when nothing
     * is selected.
     */
    Item            m_selectedItem = null;

    BitmapFont      m_font;

    /**
     * Faint background icons for the four equipment slots, plus markers placed over those slots to
     * show where the selected item could go.
     */
    BasicSprite[]   m_itemSlotIcons;
    BasicSprite[]   m_itemValidSwitchIcon;

    /**
     * Animated highlight for the selected inventory slot, and a circular highlight for the
     * selected avatar portrait.
     */
    SelectionIcon   m_inventorySelectionIcon;
    SelectionIcon   m_avatarSelectionIcon;

    //Test 
    ButtonFlashScale    test_buttonGenerateItem;

    /**
     * Switches to the info view, but only when its press flash has finished (see Logic), not on
     * the touch itself.
     */
    ButtonFlashScale    m_buttonInfo;

    BasicSprite         m_xpBarBack;
    BasicSprite         m_xpBarFront;

    /**
     * m_panel is the inventory view's background; m_panelInfo holds four tiles that form the info
     * view's background.
     */
    BasicSprite         m_panel;
    BasicSprite[]       m_panelInfo;

    BasicSprite         m_namePlate;
    BasicSprite         m_namePlate2;

    BasicSprite         m_extraFrameForHero;  

    /**
     * Green, used for every "(+n)" bonus shown beside a stat on the info view.
     */
    Color               m_avatarStatsColour;

    /**
     * Info view buttons: back to the inventory view, then previous and next page.
     */
    ButtonFlashScale m_buttonBack;
    ButtonFlashScale m_buttonLeft;
    ButtonFlashScale m_buttonRight;

    BasicSprite[] m_borderCorners;    

    /**
     * Builds every sprite and button at fixed pixel positions measured from the screen centre and
     * the global y offset. The MenuScreenCommon singleton must already hold its offset, fonts,
     * inventory slots and avatar icons, because they are read here.
     */
    public MenuScreenHeroes()
    {
        m_yOffset               = MenuScreenCommon.GetInstance().m_globalYOffset;
        m_font                  = MenuScreenCommon.GetInstance().m_fontItemMods;

        //Inventory objects
        final int INVENTORY_START_Y = m_yOffset + 529;
        final int INVENTORY_GAP_X = 57;

        // Slot icons start 173 left of centre and sit 57 apart, so with centre c they land at x =
        // c-173, c-116, c-59 and c-2.
        int startX = m_screenWidthHalf - 173;
        int startY = INVENTORY_START_Y;
        int gap = INVENTORY_GAP_X;
        
        m_itemSlotIcons = new BasicSprite[m_numInventorySlots];
        // The loop below fills this array up to m_numInventorySlots, so its fixed length of 4 must
        // match that field.
        m_itemValidSwitchIcon = new BasicSprite[4];

        for (int i=0; i<m_numInventorySlots; i++)
        {
            // All four icons start with the same region, scale 0.45 and 35% alpha; slots 1–3 get
            // their own region and a scale of 0.5 just after the loop.
            m_itemSlotIcons[i]  = new BasicSprite("menuMapBattleIcon", startX, startY, 312, 0, 100, 100);
            m_itemSlotIcons[i].m_sprite.setColor(1, 1, 1, 0.35f);
            m_itemSlotIcons[i].m_sprite.setScale(0.45f);

            // Created off-screen at (-200,-200) and then moved onto the shared slot positions
            // below.
            m_itemValidSwitchIcon[i] = new BasicSprite("menuInventory", -200, -200, 114, 76, 57, 58);

            startX += gap;
        }

        //Override region and scale
        m_itemSlotIcons[1].SetRegion(412, 0, 100, 100);
        m_itemSlotIcons[1].SetScale(0.5f);

        m_itemSlotIcons[2].SetRegion(312, 100, 100, 100);
        m_itemSlotIcons[2].SetScale(0.5f);

        m_itemSlotIcons[3].SetRegion(412, 100, 100, 100);
        m_itemSlotIcons[3].SetScale(0.5f);

        // Each marker sits exactly over MenuScreenCommon's matching equipment slot, so Render only
        // has to decide which ones to draw.
        m_itemValidSwitchIcon[0].SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[0].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[0].GetY());
        m_itemValidSwitchIcon[1].SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[1].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[1].GetY());
        m_itemValidSwitchIcon[2].SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[2].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[2].GetY());
        m_itemValidSwitchIcon[3].SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[3].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[3].GetY());

        // Parked off-screen at x = -200 until Init or a selection moves it onto a slot.
        m_inventorySelectionIcon = new SelectionIcon(5, "menuInventoryAnimated", -200, 0, 0, 0, 57, 58);
        m_inventorySelectionIcon.SetSelectedIcon("menuInventory", -200, 0, 57, 76, 57, 58);

        //Avatar selection icon
        m_avatarSelectionIcon = new SelectionIcon("menuAvatarIcons", -200, 0, 134, 134, 134, 134);
        // Circle mode and a scale of 0.575 fit the highlight over the round avatar portraits, and
        // flashing is turned off for it.
        m_avatarSelectionIcon.SetSelectedIcon("menuAvatarIcons", -200, 0, 268, 134, 134, 134);
        m_avatarSelectionIcon.m_isCircle = true;
        m_avatarSelectionIcon.m_allowFlash = false;
        m_avatarSelectionIcon.SetScale(0.575f);
        // Puts the avatar highlight on the first avatar that exists and stores that index in the
        // shared state, so the stats code always has an avatar to read when at least one exists.
        SetFirstValidAvatar(true);

        //Test
        test_buttonGenerateItem = new ButtonFlashScale("menuButtons", m_screenWidthHalf - 140, m_yOffset + 670, 0, 0, 102, 53);
        test_buttonGenerateItem.SetFrame2UV(0, 53, 102, 53);
        
        // The texture region is sized by g_graphicsScaleUp and the sprite is then scaled by
        // g_graphicsScaleDown; the back and page buttons below are set up the same way.
        m_buttonInfo            = new ButtonFlashScale("menuInfoButton", m_screenWidthHalf + 2, m_yOffset + 618, 0, 0, (int)(48.0f*Globals.GetInstance().g_graphicsScaleUp), (int)(48.0f*Globals.GetInstance().g_graphicsScaleUp));
        m_buttonInfo.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonInfo.SetFrame2UV((int)(48.0f*Globals.GetInstance().g_graphicsScaleUp), 0, (int)(48.0f*Globals.GetInstance().g_graphicsScaleUp), (int)(48.0f*Globals.GetInstance().g_graphicsScaleUp));
        m_buttonInfo.SetPadding(1.35f, 1.35f);
        m_buttonInfo.m_flashSpeed = 10.0f;

        //XP Bar
        final int XP_BAR_START_Y = 670;
        startX = m_screenWidthHalf - 68;
        startY = XP_BAR_START_Y;

        // The back bar is stretched to 0.75 by 1.25. The front bar's origin is set to (0,0) so
        // that the x scale set in RenderAvatarStats grows the fill from its left edge.
        m_xpBarBack  = new BasicSprite("menuXPBar", startX + 154, startY + m_yOffset, 0, 0, 236, 31);
        m_xpBarBack.m_sprite.setScale(0.75f, 1.25f);
        m_xpBarFront = new BasicSprite("menuXPBar", startX + 182, startY + m_yOffset - 4, 0, 34, 225, 18);
        m_xpBarFront.m_sprite.setOrigin(0, 0);

        //Panel
        m_panel = new BasicSprite("menuTileableBackground", m_screenWidthHalf - 90, m_yOffset + 656 , 0, 0, 300, 160);
        
        m_panelInfo = new BasicSprite[4];
        // The four tiles make a 2x2 background. The left tiles start at c-90 and the right tiles
        // at c+148; the upper row sits at y+586 and the lower row at y+318.
        m_panelInfo[0] = new BasicSprite("menuTileableBackground", m_screenWidthHalf - 90, m_yOffset + 656 - 70 , 0,  0, 300, 300);
        m_panelInfo[1] = new BasicSprite("menuTileableBackground", m_screenWidthHalf + 148, m_yOffset + 656 - 70 , 81, 0, 184, 300);
        
        m_panelInfo[2] = new BasicSprite("menuTileableBackground", m_screenWidthHalf - 90, m_yOffset + 318 , 0,  19, 300, 240);
        m_panelInfo[3] = new BasicSprite("menuTileableBackground", m_screenWidthHalf + 148, m_yOffset + 318 , 81, 19, 184, 240);
        
        //Name plate
        m_namePlate = new BasicSprite("menuNamePlate", m_screenWidthHalf - 90, m_yOffset + 703);
        m_namePlate.SetScale(0.5f);

        m_namePlate2 = new BasicSprite("menuNamePlate2", m_screenWidthHalf - 100, m_yOffset + 670);
        m_namePlate2.SetScale(0.5f);

        //Extra frame for portrait
        m_extraFrameForHero = new BasicSprite("menuBorder", m_screenWidthHalf - 91, m_yOffset + 576, 0, 20, 11, 298);
        // Turning the 11x298 border strip by 90 degrees makes it horizontal, forming an extra edge
        // below the hero portrait.
        m_extraFrameForHero.m_sprite.rotate(90);        

        //Colours
        m_avatarStatsColour = new Color(0, 1, 0, 1);

        //Back, next page and last page buttons
        m_buttonBack            = new ButtonFlashScale("menuButtons", m_screenWidthHalf + 125, m_yOffset + 270, 0, 0, (int)(102.0f*Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f*Globals.GetInstance().g_graphicsScaleUp));
        m_buttonBack.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonBack.SetFrame2UV(0, (int)(53.0f*Globals.GetInstance().g_graphicsScaleUp), (int)(102.0f*Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f*Globals.GetInstance().g_graphicsScaleUp));
        m_buttonBack.SetPadding(Globals.GetInstance().g_buttonPaddingX, Globals.GetInstance().g_buttonPaddingY);
        m_buttonBack.m_flashSpeed = 10.0f;

        m_buttonLeft            = new ButtonFlashScale("menuButtonsTriangle", m_screenWidthHalf - 160, m_yOffset + 270, 0, 0, (int)(54.0f*Globals.GetInstance().g_graphicsScaleUp), (int)(54.0f*Globals.GetInstance().g_graphicsScaleUp));
        m_buttonLeft.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonLeft.SetFrame2UV(0, (int)(54.0f*Globals.GetInstance().g_graphicsScaleUp),(int)(54.0f*Globals.GetInstance().g_graphicsScaleUp),(int)(54.0f*Globals.GetInstance().g_graphicsScaleUp));
        m_buttonLeft.m_flashSpeed = 15.0f;
        m_buttonLeft.m_paddingMultiplierX = 1.4f;
        m_buttonLeft.m_paddingMultiplierY = 1.3f;
        // The left button uses the same triangle art as the right one, mirrored on both the normal
        // frame and the flash frame.
        m_buttonLeft.m_sprite.flip(true, false);
        m_buttonLeft.m_frame2.m_sprite.flip(true, false);

        m_buttonRight           = new ButtonFlashScale("menuButtonsTriangle", m_screenWidthHalf - 15, m_yOffset + 270, 0, 0, (int)(54.0f*Globals.GetInstance().g_graphicsScaleUp), (int)(54.0f*Globals.GetInstance().g_graphicsScaleUp));
        m_buttonRight.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonRight.SetFrame2UV(0, (int)(54.0f*Globals.GetInstance().g_graphicsScaleUp),(int)(54.0f*Globals.GetInstance().g_graphicsScaleUp),(int)(54.0f*Globals.GetInstance().g_graphicsScaleUp));
        m_buttonRight.m_flashSpeed = 15.0f;
        m_buttonRight.m_paddingMultiplierX = 1.4f;
        m_buttonRight.m_paddingMultiplierY = 1.3f;

        //Border corner sprites
        m_borderCorners = new BasicSprite[m_numBorderCorners];
        for (int i = 0; i < m_numBorderCorners; i++)
        {
            m_borderCorners[i] = new BasicSprite("menuBorderCorner", -200, -200);
        }

        m_borderCorners[0].SetPosition(m_screenWidthHalf - 219, m_yOffset + 34);
        m_borderCorners[0].SetScale(1, -1);
        m_borderCorners[1].SetPosition(m_screenWidthHalf - 219, m_yOffset + 65);
        m_borderCorners[2].SetPosition(m_screenWidthHalf + 219, m_yOffset + 34);
        m_borderCorners[2].SetScale(-1, -1);
        m_borderCorners[3].SetPosition(m_screenWidthHalf + 219, m_yOffset + 65);
        m_borderCorners[3].SetScale(-1, 1);
        m_borderCorners[4].SetPosition(m_screenWidthHalf - 219, m_yOffset + 100);
        m_borderCorners[4].SetScale(1, -1);

    }

    /**
     * Scans avatar slots 0–3 in order and picks the first non-null one: it moves the avatar
     * highlight onto that portrait and writes the index into MenuScreenCommon. If all four are
     * null, nothing changes and the shared index keeps its previous value.
     */
    void SetFirstValidAvatar(boolean setItems)
    {
        StatsGame stats = StatsGame.GetInstance();
        for (int i=0; i<4; i++)
        {
            if (stats.m_currentAvatar[i] == null)
            {
              continue;
            }

            m_avatarSelectionIcon.SetPosition((int)MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i].GetX(), (int)MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i].GetY());
            MenuScreenCommon.GetInstance().m_selectedAvatarIndex = i;
            break;
        }        
    }

    /**
     * Restores the screen when it is entered. It closes the info view, places the avatar
     * highlight, restores or clears the item selection, and moves each avatar's slot object onto
     * its portrait.
     */
    @Override
    public void Init() 
    {
        super.Init();

        m_showingInfo = false;

        // The stored avatar is kept only if the index is at most 3 and that avatar exists;
        // otherwise the selection falls back to the first existing avatar.
        if (MenuScreenCommon.GetInstance().m_selectedAvatarIndex <= 3 && StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex] != null)
        {
            float xPos = MenuScreenCommon.GetInstance().m_avatarEmptyIcons[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].GetX();
            float yPos = MenuScreenCommon.GetInstance().m_avatarEmptyIcons[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].GetY();

            m_avatarSelectionIcon.SetPosition(xPos, yPos);
        }
        else
        {
            //Get first avatar
            SetFirstValidAvatar(false);
        }

        // An item selection survives only when an item index is stored and no shop index is set
        // (-1). Otherwise the item index is reset to -1, the item to null, and the highlight is
        // parked at (-200,-200).
        if (MenuScreenCommon.GetInstance().m_selectedItemIndex != -1 && MenuScreenCommon.GetInstance().m_selectedShopIndex == -1)
        {
            int itemIndex = MenuScreenCommon.GetInstance().m_selectedItemIndex;

            m_selectedItem = StatsGame.GetInstance().m_inventoryItems[itemIndex];

            m_inventorySelectionIcon.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[itemIndex].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[itemIndex].GetY());
        }
        else
        {
            m_inventorySelectionIcon.SetPosition(-200.0f, -200.0f);

            MenuScreenCommon.GetInstance().m_selectedItemIndex = -1;
            m_selectedItem = null;
        }

        // Puts each existing avatar's slot object at its portrait position; empty avatar slots are
        // skipped.
        for (int i=0; i<4; i++)
        {
            if (StatsGame.GetInstance().m_avatarSlots[i] == null)
            {
                continue;
            }

            StatsGame.GetInstance().m_avatarSlots[i].SetPosition(MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i].GetX(), MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i].GetY());
        }        
    }

    /**
     * Called from Logic once per frame. It handles a new press (avatar pick, item pick, buttons),
     * then the drag of a held item, then the release and drop. Last, it moves the item highlight
     * onto the selected item's icon.
     */
    @Override
    public void Input()
    {
        // No new press is taken while the load screen is still fading. The drag and release code
        // further down is outside this check and still runs.
        if (MenuScreenCommon.GetInstance().m_loadScreen.m_fadingDone)
        {
            //Check rel input first
            Globals.GetInstance().CheckReleasedInput();

            // CheckReleasedInput updates g_hasReleasedInputAtLeastOnce. Until the pointer has been
            // lifted at least once, a touch carried over from the previous screen is ignored.
            if (Globals.GetInstance().g_hasReleasedInputAtLeastOnce)
            {
                //Input
                if (Gdx.input.isTouched() == true && m_hasReleasedFinger == true && !MenuScreenCommon.GetInstance().m_transitioning && !m_buttonInfo.m_active && !m_buttonLeft.m_active && 
                    !m_buttonRight.m_active && m_sliding == false && !m_itemCurrentlyHeld)
                {
                    //Avatar icons
                    for (int i=0; i<4; i++)
                    {
                        //Check if touched icon
                        if (MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i].IsSelected())
                        {
                            // Touching an empty avatar portrait ends the scan with no change.
                            if (StatsGame.GetInstance().m_currentAvatar[i] == null)
                            {
                                break;
                            }

                            m_avatarSelectionIcon.SetSelected(MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i].GetX(), MenuScreenCommon.GetInstance().m_avatarEmptyIcons[i].GetY());

                            // The click sound plays only when the selection actually moves to a
                            // different avatar.
                            if (MenuScreenCommon.GetInstance().m_selectedAvatarIndex != i)
                            {
                                Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
                            }
                            
                            MenuScreenCommon.GetInstance().m_selectedAvatarIndex = i;
                                                        
                            //Set items inventory avatar slots on swap
                          
                            for (int j=0; j<4; j++)
                            {
                                // Moves the newly chosen avatar's equipped item objects onto
                                // equipment slots 0–3. Logic copies the same items into inventory
                                // entries 0–3 on its next run.
                                if (StatsGame.GetInstance().m_currentAvatar[i].m_items[j] != null)
                                {   
                                    //Move avatar items to the active inventory slots
                                    StatsGame.GetInstance().m_currentAvatar[i].m_items[j].SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[j].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[j].GetY());
                                }                            
                            }
                            
                            //Switch inventory also
                            if (MenuScreenCommon.GetInstance().m_selectedItemIndex < 4 && MenuScreenCommon.GetInstance().m_selectedItemIndex != -1)
                            {
                                if (StatsGame.GetInstance().m_currentAvatar[i].m_items[MenuScreenCommon.GetInstance().m_selectedItemIndex] != null)
                                {
                                    m_selectedItem = StatsGame.GetInstance().m_currentAvatar[i].m_items[MenuScreenCommon.GetInstance().m_selectedItemIndex];
                                }
                                else
                                {
                                    m_selectedItem = null;
                                }                                
                            }
                            
                            break;
                        }
                    }
                    
                    //Inventory page input
                    if (m_showingInfo == false)
                    {
                        //Test
                        if (Z_Cheats.GetInstance().z_cheatsEnabled)
                        {
                            if (test_buttonGenerateItem.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
                            {
                                test_buttonGenerateItem.StartFlash();

                                Item newItem = null;
                                if (StatsGame.GetInstance().m_menuIsQuestScreen)
                                {
                                    newItem = Globals.GetInstance().SpawnItem(StatsGame.GetInstance().GetCurrentLevelAbsolute(), true);
                                }
                                else
                                {
                                    newItem = Globals.GetInstance().SpawnItem(StatsGame.GetInstance().GetCurrentLevelAbsoluteWithChallenges(), true);
                                }

                                for (int i=4; i<MenuScreenCommon.GetInstance().m_numInventorySlots; i++)
                                {
                                    if (StatsGame.GetInstance().m_inventoryItems[i] == null)
                                    {
                                        StatsGame.GetInstance().GenerateItem(newItem, i);
                                        break;
                                    }
                                }
                            }
                        }
                        
                        //Check if picking up an item
                        boolean validWeaponSwapWithDrag = false;
                        if (!validWeaponSwapWithDrag)
                        {
                            // The first slot under the touch ends the scan. If that slot holds an
                            // item, the item becomes selected, its index is stored and the hold
                            // starts; touching an empty slot changes nothing.
                            for (int i=0; i<MenuScreenCommon.GetInstance().m_numInventorySlots; i++)
                            {
                                BasicObject slot = MenuScreenCommon.GetInstance().m_inventorySlots[i];
                                if (slot.IsSelectedSquare())
                                {
                                    if (StatsGame.GetInstance().m_inventoryItems[i] != null)
                                    {
                                        m_selectedItem = StatsGame.GetInstance().m_inventoryItems[i];
                                        MenuScreenCommon.GetInstance().m_selectedItemIndex = i;
                                        m_itemCurrentlyHeld = true;

                                        Globals.GetInstance().PlayItemSelectButtonSoft(MenuScreenCommon.GetInstance().m_soundButton);
                                    }

                                    break;
                                }
                            }
                        }
                        
                        //Info
                        if (m_buttonInfo.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
                        {
                            //Show info page
                            m_buttonInfo.StartFlash();
                            Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
                        }
                    }
                    else
                    {
                        //Check back button
                        if (m_buttonBack.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
                        {
                            m_buttonBack.StartFlash();
                            Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
                        }

                        //Next/last page buttons
                        if (m_buttonLeft.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()) && m_infoPageCurrent > 1)
                        {
                            m_buttonLeft.StartFlash();
                            Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
                        }

                        if (m_buttonRight.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()) && m_infoPageCurrent < m_infoPageTotal)
                        {
                            m_buttonRight.StartFlash();
                            Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
                        } 
                    }
                    
                    //Menu screen buttons
                    MenuScreenCommon.GetInstance().InputMenuSelectionButtons(1);
                }
            }
        }

        //Dragging weapon logic
        if (m_itemCurrentlyHeld && m_selectedItem != null)
        {
            final float startMoveDistance = 20;
            float distanceFromStartPos = Z_Helper.GetInstance().DistanceTo(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY(), MenuScreenCommon.GetInstance().m_inventorySlots[MenuScreenCommon.GetInstance().m_selectedItemIndex].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[MenuScreenCommon.GetInstance().m_selectedItemIndex].GetY());
            if (distanceFromStartPos > startMoveDistance)
            {
                m_selectedItem.m_icon.SetPosition(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY());
            }
            else
            {
                m_selectedItem.m_icon.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[MenuScreenCommon.GetInstance().m_selectedItemIndex].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[MenuScreenCommon.GetInstance().m_selectedItemIndex].GetY());
            }
        }


        // Release frame. The first slot other than the origin whose position is within 33 units of
        // the dropped icon becomes the target; with no target, the icon goes back to its stored
        // home position. For example, dropping 30 units from slot 5 targets slot 5, while 40 units
        // from every slot returns the icon.
        if (!Gdx.input.isTouched() && !Gdx.input.isKeyPressed(Input.Keys.BACK) && !Gdx.input.isKeyPressed(Input.Keys.A))
        {
            m_hasReleasedFinger = true;

            if (m_itemCurrentlyHeld && m_selectedItem != null)
            {
                m_itemCurrentlyHeld = false;

                //Check against all other slots / overlap
                final float dropDistance = 33;

                int currentSelected = -1;
                for (int i=0; i<MenuScreenCommon.GetInstance().m_numInventorySlots; i++)
                {                   
                    if (Z_Helper.GetInstance().DistanceTo(m_selectedItem.m_icon.GetX(), m_selectedItem.m_icon.GetY(), MenuScreenCommon.GetInstance().m_inventorySlots[i].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[i].GetY()) < dropDistance && i != MenuScreenCommon.GetInstance().m_selectedItemIndex)                                         
                    {
                        //Found slot
                        currentSelected = i;
                        break;
                    }
                }
                
                if (currentSelected > -1)
                {                    
                    //Valid selection
                    //Move selected item from slot a to b, appropriately.
                    Item previousItem = StatsGame.GetInstance().m_inventoryItems[MenuScreenCommon.GetInstance().m_selectedItemIndex];                    

                    // CheckValidSlot applies the rules for slot type, subtype and avatar. A
                    // refused drop sends the icon home, as in the else branch.
                    boolean swapItem = CheckValidSlot(previousItem, currentSelected);                    

                    if (swapItem)
                    {
                        //Save from existing slot
                        Item tempItem = StatsGame.GetInstance().m_inventoryItems[currentSelected];

                        //Switch previous item to current slot
                        StatsGame.GetInstance().SetItemAtSlot(previousItem, currentSelected);

                        if (currentSelected < 4)
                        {
                            //Unequip prev. one
                            if (tempItem != null)
                            {
                                //Prev slot to unequip
                                tempItem.Unequip(MenuScreenCommon.GetInstance().m_selectedAvatarIndex, currentSelected);
                            }

                            if (previousItem != null)
                            {
                                previousItem.Equip(MenuScreenCommon.GetInstance().m_selectedAvatarIndex, currentSelected);

                              //Item achievements
                                GlobalAchievements.GetInstance().Unlock_ReachDps(Globals.GetInstance().CalculateDps(StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex]));

                                // For quality 2 the single-item unlock fires, then all four
                                // equipped items are counted; the all-four unlock needs every one
                                // of them present and of quality 2. An empty slot is skipped, so
                                // it keeps the count below 4.
                                if (previousItem.m_quality == 2)
                                {
                                    GlobalAchievements.GetInstance().Unlock_EquipRareItem();

                                    int numRareItems = 0;
                                    for (int i=0; i<4; i++)
                                    {
                                        if (StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].m_items[i] == null)
                                        {
                                            continue;
                                        }

                                        if (StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].m_items[i].m_quality == 2)
                                        {
                                            numRareItems++;
                                        }
                                    }

                                    if (numRareItems == 4)
                                    {
                                        GlobalAchievements.GetInstance().Unlock_EquipAllRareItems();
                                    }
                                }

                                // Same counting as above for quality 3, with its own pair of
                                // unlocks.
                                if (previousItem.m_quality == 3)
                                {
                                    GlobalAchievements.GetInstance().Unlock_EquipArtefactItem();

                                    int numArtefactItems = 0;
                                    for (int i=0; i<4; i++)
                                    {
                                        if (StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].m_items[i] == null)
                                        {
                                            continue;
                                        }

                                        if (StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].m_items[i].m_quality == 3)
                                        {
                                            numArtefactItems++;
                                        }
                                    }

                                    if (numArtefactItems == 4)
                                    {
                                        GlobalAchievements.GetInstance().Unlock_EquipAllArtefactItems();
                                    }
                                }
                            }
                        }

                        //Set from prev slot
                        StatsGame.GetInstance().SetItemAtSlot(tempItem, MenuScreenCommon.GetInstance().m_selectedItemIndex);   

                        if (MenuScreenCommon.GetInstance().m_selectedItemIndex < 4)
                        {
                            //Equip new one
                            if (previousItem != null)
                            {
                                //Previous slot to unequip
                                previousItem.Unequip(MenuScreenCommon.GetInstance().m_selectedAvatarIndex, MenuScreenCommon.GetInstance().m_selectedItemIndex);
                            }

                            if (tempItem != null)
                            {
                                tempItem.Equip(MenuScreenCommon.GetInstance().m_selectedAvatarIndex, MenuScreenCommon.GetInstance().m_selectedItemIndex);

                              //Item achievements
                                GlobalAchievements.GetInstance().Unlock_ReachDps(Globals.GetInstance().CalculateDps(StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex]));

                                if (tempItem.m_quality == 2)
                                {
                                    GlobalAchievements.GetInstance().Unlock_EquipRareItem();

                                    int numRareItems = 0;
                                    for (int i=0; i<4; i++)
                                    {
                                        if (StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].m_items[i] == null)
                                        {
                                            continue;
                                        }

                                        if (StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].m_items[i].m_quality == 2)
                                        {
                                            numRareItems++;
                                        }
                                    }

                                    if (numRareItems == 4)
                                    {
                                        GlobalAchievements.GetInstance().Unlock_EquipAllRareItems();
                                    }
                                }

                                if (tempItem.m_quality == 3)
                                {
                                    GlobalAchievements.GetInstance().Unlock_EquipArtefactItem();

                                    int numArtefactItems = 0;
                                    for (int i=0; i<4; i++)
                                    {
                                        if (StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].m_items[i] == null)
                                        {
                                            continue;
                                        }

                                        if (StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].m_items[i].m_quality == 3)
                                        {
                                            numArtefactItems++;
                                        }
                                    }

                                    if (numArtefactItems == 4)
                                    {
                                        GlobalAchievements.GetInstance().Unlock_EquipAllArtefactItems();
                                    }
                                }

                            }
                        }                        

                        // The selection follows the dragged item, and the stored index moves to
                        // the target slot so the detail text describes the item where it now sits.
                        m_selectedItem = previousItem;

                        m_justSwappedItem = true;

                        // The swap sound plays only when at least one item actually moved.
                        if (tempItem != null || previousItem != null)
                        {
                            Globals.GetInstance().PlaySoundItemSwap(MenuScreenCommon.GetInstance().m_soundItemSwap);
                        }

                        //Switch active text to item moved into
                        MenuScreenCommon.GetInstance().m_selectedItemIndex = currentSelected;
                    }
                    else
                    {
                        // Refused by CheckValidSlot: the icon snaps back to the item's stored home
                        // position.
                        m_selectedItem.m_icon.SetPosition(m_selectedItem.m_iconPosX, m_selectedItem.m_iconPosY);
                    }
                }
                else
                {
                    // No slot close enough: same snap back.
                    m_selectedItem.m_icon.SetPosition(m_selectedItem.m_iconPosX, m_selectedItem.m_iconPosY);
                }
            }
        }
        else
        {
            // While the finger stays down, new presses are blocked until a release frame.
            m_hasReleasedFinger = false;
        }

        //Set selection icon location
        if (MenuScreenCommon.GetInstance().m_selectedItemIndex != -1 && m_selectedItem != null)
        {
            m_inventorySelectionIcon.SetSelected(m_selectedItem.m_icon.GetX(), m_selectedItem.m_icon.GetY());
        }   
    }

    /**
     * Per-frame update order: sync the equipped items, advance the buttons for the current view,
     * step the slide, run Input, then advance the icons, the shared menu buttons and the load
     * screen.
     */
    @Override
    public void Logic(float deltaT)
    {
        //Check if need to update current inventory items
        if (MenuScreenCommon.GetInstance().m_selectedAvatarIndex != -1)
        {
            for (int i=0; i<4; i++)
            {
                StatsGame.GetInstance().m_inventoryItems[i] = StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].m_items[i];
            }
        }
      
        // Info view buttons act when their flash completes. Each page move shifts the slide target
        // by 480, and the page number is clamped to 1..m_infoPageTotal. For example, pressing
        // right on page 1 sets the target to -480 and the page to 2.
        if (m_showingInfo)
        {
            m_buttonBack.Logic(deltaT);
            if (m_buttonBack.m_completed)
            {
                m_buttonBack.m_completed = false;
                
                m_showingInfo = false;
            }

            m_buttonLeft.Logic(deltaT);
            if (m_buttonLeft.m_completed)
            {
                m_sliding = true;
                
                m_slidingLeft = true;
                m_currentSlideTarget += 480.0f;
                
                m_buttonLeft.m_completed = false;
                
                //Change page for input also
                if (m_infoPageCurrent > 1)
                {
                    m_infoPageCurrent--;
                }
            }

            m_buttonRight.Logic(deltaT);
            if (m_buttonRight.m_completed)
            {
                m_sliding = true;
                
                m_slidingLeft = false;
                m_currentSlideTarget -= 480.0f;
                
                m_buttonRight.m_completed = false;
                
                //Change page for input also
                if (m_infoPageCurrent < m_infoPageTotal)
                {
                    m_infoPageCurrent++;
                }
            }
        }
        else
        {
            //Buttons
            m_buttonInfo.Logic(deltaT);
            if (m_buttonInfo.m_completed)
            {
                m_buttonInfo.m_completed = false;
                
                m_showingInfo = true;
            }
        }

        //Sliding
        if (m_sliding)
        {
            //Move offset towards the target and update slide offset for parchment
            if (m_slidingLeft)
            {
                if (m_currentSlideOffset < m_currentSlideTarget)
                {
                    m_currentSlideOffset += Globals.GetInstance().g_cappedDelta*(1500.0f+250.0f);

                    if (m_currentSlideOffset > m_currentSlideTarget)
                    {
                        m_currentSlideOffset = m_currentSlideTarget;
                        m_sliding = false;
                    }
                }
            }
            else
            {
                if (m_currentSlideOffset > m_currentSlideTarget)
                {
                    m_currentSlideOffset -= Globals.GetInstance().g_cappedDelta*(1500.0f+250.0f);

                    if (m_currentSlideOffset < m_currentSlideTarget)
                    {
                        m_currentSlideOffset = m_currentSlideTarget;
                        m_sliding = false;
                    }
                }
            }            
        }

        // Runs after the slide update, so the press check sees this frame's m_sliding value.
        Input();

        //Test
        test_buttonGenerateItem.Logic(deltaT);

        m_inventorySelectionIcon.Logic(deltaT);
        m_avatarSelectionIcon.Logic(deltaT);

        MenuScreenCommon.GetInstance().LogicMenuSelectionButtons(deltaT);

        MenuScreenCommon.GetInstance().m_loadScreen.Logic(deltaT);
    }

    /**
     * Draws the inventory view or the info view. Both then get the avatar portraits, the corner
     * icons, the avatar highlight, any held item on top, and the load overlay.
     */
    @Override
    public void Render()
    {
        // One shared StringBuilder is cleared before each text line; it is global, so its contents
        // never outlive the line being drawn.
        StringBuilder buffer = Globals.GetInstance().g_stringBuffer;

        // Inventory view, drawn back to front: base, parchment, panel, frames, the item group,
        // slot icons and items, then the highlight or the select prompt, the info button, the
        // stats summary, valid-slot markers and the selected item's details.
        if (m_showingInfo == false)
        {
            super.Render();

            //Parchment
            MenuScreenCommon.GetInstance().RenderParchmentInventory();

            //Panel
            m_panel.Render();

            m_namePlate.Render();

            MenuScreenCommon.GetInstance().RenderItemBackground();

            m_extraFrameForHero.Render();
            MenuScreenCommon.GetInstance().RenderExtraFramesHeroes();

            MenuScreenCommon.GetInstance().RenderMainFrames();
            MenuScreenCommon.GetInstance().RenderSideFramesLong();

            MenuScreenCommon.GetInstance().RenderGroupInventory(true);

            //Item slots
            for (int i=0; i<m_numInventorySlots; i++)
            {
                m_itemSlotIcons[i].Render();
            }

            //Active items
            StatsGame.GetInstance().RenderInventoryItems(true);
            // With no selection, the prompt text replaces the highlight.
            if (m_selectedItem != null)
            {
                m_inventorySelectionIcon.Render();
            }
            else
            {
                MenuScreenCommon.GetInstance().RenderSelectWeaponText(false);
            }

            //Info 
            m_buttonInfo.Render();

            //Text
            MenuScreenCommon.GetInstance().RenderMenuSelectionButtons();

            //Stats
            StatsAvatar stats = StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex];

            //Name
            m_font.setColor(0, 0, 0, 1);
            MenuScreenCommon.GetInstance().m_fontItem.setColor(0, 0, 0, 1);
            
            buffer.delete(0, buffer.length());
            // The name line is drawn in black, centred in a 300-wide box.
            buffer.append(stats.m_name).append("  Level: ").append(stats.m_level).append("");
            
            MenuScreenCommon.GetInstance().m_fontButton.setColor(0, 0, 0, 1);
            MenuScreenCommon.GetInstance().m_fontButton.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf - 240, m_yOffset + 715, 300.0f, 3, true);
            MenuScreenCommon.GetInstance().m_fontButton.setColor(1, 1, 1, 1);

            //Main text
            final float decimalPlaceDivider = 100.0f;

            // Summary lines are drawn at y = 668, 641 and 614 (27 apart), left-aligned at c-201.
            int startY = 668;
            final int Y_GAP = 27;

            //Core stats, line 1,2,3              
            MenuScreenCommon.GetInstance().m_fontItemMods.getData().setScale(0.475f);

            m_font.setColor(0.9f, 0.9f, 0.7f, 1);
            MenuScreenCommon.GetInstance().m_fontItem.setColor(0.9f, 0.9f, 0.7f, 1);

            //Line 1
            buffer.delete(0, buffer.length());
            // Shown health is max health times the percent-life factor, truncated to an int.
            buffer.append("Health: ").append((int)(stats.m_derivedMaxHealth*stats.m_derivedPercentLife));
            MenuScreenCommon.GetInstance().m_fontItemMods.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf - 168 - 33, m_yOffset + startY, 200.0f, 8, true);
            startY -= Y_GAP;

            //Line 2
            float currentDps = ((stats.m_derivedDamageMin * stats.m_derivedPercentDamage) + (stats.m_derivedDamageMax * stats.m_derivedPercentDamage))/2.0f / stats.m_derivedAutoCooldown;

            //Add crits
            final float extraDpsForCrits = currentDps*stats.m_derivedCrit*stats.m_derivedCritDamageMultiplier;
            currentDps += extraDpsForCrits;

            // Rounded to two decimals by scaling by 100, rounding, then dividing: 34.567 becomes
            // 3456.7, then 3457, then 34.57.
            float dpsRef = Math.round(currentDps * decimalPlaceDivider) / decimalPlaceDivider;
            buffer.delete(0, buffer.length());
            if (Globals.GetInstance().IsMenuScreenClericStats())
            {
                buffer.append("Hps: ").append(dpsRef);
            }
            else
            {
                buffer.append("Dps: ").append(dpsRef);
            }

            MenuScreenCommon.GetInstance().m_fontItemMods.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf - 168 - 33, m_yOffset + startY, 200.0f, 8, true);
            startY -= Y_GAP;

            //Line 3
            float mitigation = stats.GetMitigationDisplayOnly();  

            // Fraction to percent with two decimals: 0.12345 becomes 12.345, then 1234.5 is
            // rounded to 1235, giving 12.35.
            mitigation = Math.round((100.0f*mitigation) * decimalPlaceDivider) / decimalPlaceDivider;

            buffer.delete(0, buffer.length());

            buffer.append("Dmg mit. ").append(mitigation).append("%");

            MenuScreenCommon.GetInstance().m_fontItemMods.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf - 168 - 33, m_yOffset + startY, 200.0f, 8, true);
                     
            // The mods font is shared, so its scale is put back to the global ratio after the
            // summary's 0.475.
            MenuScreenCommon.GetInstance().m_fontItemMods.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);

            //Equipped items
            //Valid item slots for player
            for (int i=0; i<m_numInventorySlots; i++)
            {               
                if (m_selectedItem == null || m_selectedItem.m_itemIndex != i)
                {
                    continue;
                }

                if (m_selectedItem.m_itemIndex == 0)
                {
                    //Weapons only
                    if (m_selectedItem.m_itemSubIndex != StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].m_index)
                    {
                        continue;
                    }

                    m_itemValidSwitchIcon[i].Render();
                    continue;
                }
                else
                {
                    boolean validArmour = true;

                    //Body armour must match the avatar
                    if (m_selectedItem.m_itemIndex == 1)
                    {
                        int avatarIndex = StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].m_index;

                        if (m_selectedItem.m_itemSubIndex == 0)
                        {
                            if (avatarIndex != 1 && avatarIndex != 4)
                            {
                                validArmour = false;
                            }
                        }

                        if (m_selectedItem.m_itemSubIndex == 1)
                        {
                            if (avatarIndex != 2 && avatarIndex != 3 && avatarIndex != 5)
                            {
                                validArmour = false;
                            }
                        }

                        if (m_selectedItem.m_itemSubIndex == 2)
                        {
                            if (avatarIndex != 0 && avatarIndex != 6)
                            {
                                validArmour = false;
                            }
                        }
                    }

                    if (validArmour)
                    {
                        m_itemValidSwitchIcon[i].Render();
                    }
                }
            }
            
            //Render selected item logic
            if (m_selectedItem != null)
            {
                // The selected item's detail card is drawn at a fixed offset from the screen
                // centre (+150, +263).
                m_selectedItem.Render(m_screenWidthHalf + 150, m_screenHeightHalf + 263, MenuScreenCommon.GetInstance().m_fontItem, MenuScreenCommon.GetInstance().m_fontItemMods, true, false);
            }

            //Parchment frame icons Mid 2
            MenuScreenCommon.GetInstance().RenderMenuCornerIcons_Mid2();
        }
        else
        {
            // Info view. Panels, name plate, XP bar and stats are drawn first, under everything
            // rendered after them in this branch.
            for (int i = 0; i < 4; i++)
            {
                m_panelInfo[i].Render();
            }
            
            m_namePlate2.Render();
            RenderAvatarStats();

            super.Render();

            //Parchment
            MenuScreenCommon.GetInstance().RenderParchmentPlayerPanel();

            MenuScreenCommon.GetInstance().RenderMainFrames();
            MenuScreenCommon.GetInstance().RenderSideFramesLong();            

            //Back button
            m_buttonBack.Render();
            // The label is centred in a 200-wide box that starts 100 left of the button's x.
            MenuScreenCommon.GetInstance().m_fontButton.draw(Z_StaticsManager.m_renderer, "BACK", m_buttonBack.GetX() - 100, m_buttonBack.GetY() + Globals.GetInstance().g_buttonTextOffsetY, 200.0f, 3, true);

            // Border caps are placed 58 either side of the back button each frame, because the
            // same shared sprites are used elsewhere.
            MenuScreenCommon.GetInstance().m_buttonBorderLeft.SetPosition((int)m_buttonBack.GetX() - 58, (int)m_buttonBack.GetY());
            MenuScreenCommon.GetInstance().m_buttonBorderLeft.Render();
            MenuScreenCommon.GetInstance().m_buttonBorderRight.SetPosition((int)m_buttonBack.GetX() + 58, (int)m_buttonBack.GetY());
            MenuScreenCommon.GetInstance().m_buttonBorderRight.Render();

            //Dim left/right page buttons at the first/last page
            if (m_infoPageCurrent == 1)
            {
                m_buttonLeft.m_sprite.setColor(1, 1, 1, 0.4f);
            }
            else
            {
                m_buttonLeft.m_sprite.setColor(1, 1, 1, 1);
            }
            m_buttonLeft.Render();

            if (m_infoPageCurrent == m_infoPageTotal)
            {
                m_buttonRight.m_sprite.setColor(1, 1, 1, 0.4f);
            }
            else
            {
                m_buttonRight.m_sprite.setColor(1, 1, 1, 1);
            }
            m_buttonRight.Render();

            buffer.delete(0, buffer.length());
            // Page indicator such as "(2/3)", drawn at scale 0.575; the scale is then put back to
            // the global ratio.
            buffer.append("(").append(m_infoPageCurrent).append("/").append(m_infoPageTotal).append(")");
            MenuScreenCommon.GetInstance().m_fontItemMods.getData().setScale(0.575f);
            MenuScreenCommon.GetInstance().m_fontItemMods.setColor(Color.WHITE);
            MenuScreenCommon.GetInstance().m_fontItemMods.draw(Z_StaticsManager.m_renderer, buffer, m_buttonLeft.GetX() - 28, m_buttonLeft.GetY() + 14, 200.0f, 3, true);
            MenuScreenCommon.GetInstance().m_fontItemMods.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);

            MenuScreenCommon.GetInstance().RenderMenuSelectionButtons();
        }

        //Avatar Icons
        MenuScreenCommon.GetInstance().RenderHeroSelectionIconsBackground();
        MenuScreenCommon.GetInstance().RenderMenuCornerIcons_CharacterPanelBottom();
        MenuScreenCommon.GetInstance().RenderMenuCornerIcons_CharacterPanelTop();
        MenuScreenCommon.GetInstance().RenderMenuCornerIcons_Top();
        MenuScreenCommon.GetInstance().RenderMenuCornerIcons_Bottom();

        
        for (int i = 0; i < m_numBorderCorners; i++)
        {
        }
        

        m_avatarSelectionIcon.Render();

        //Render currently held item on top of everything
        if (m_itemCurrentlyHeld && m_selectedItem != null && MenuScreenCommon.GetInstance().m_selectedItemIndex != -1)
        {
            m_selectedItem.Render();
            m_inventorySelectionIcon.Render();
        }
        
        // The load overlay is drawn only while it is still at least partly visible.
        if (MenuScreenCommon.GetInstance().m_loadScreen.m_alpha > 0)
        {
            MenuScreenCommon.GetInstance().m_loadScreen.Render();
        }
    }

    /**
     * Fills the info view. The name, level, XP bar and gear line are drawn at fixed positions;
     * every stat line goes through RenderStatLineOfText, which adds the slide offset. The three
     * columns are 480 apart, so each page shows one column.
     */
    void RenderAvatarStats()
    {
        StatsAvatar stat = StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex];
        m_xpBarBack.Render();
        // The fill width is 0.755 × current / next XP, with a float cast to avoid integer
        // division. For example, 300 / 1200 gives a scale of 0.189.
        m_xpBarFront.m_sprite.setScale(0.755f * ((float)stat.m_currentXP / stat.m_nextLevelXP), 1.4f);
        m_xpBarFront.Render();

        final int startX = m_screenWidthHalf - 170;
        final int startY = 643;
        final int gap = 32;
        // Both starting rows work out to the same y: (int)(643 - 80) + 22 = 585, and the column-1
        // start at 1067 is 643 - (80 - 22) = 585.
        final int startYPage2 = (int)(startY - gap*2.5f) + 22;
        // Bonus text sits at c+40, c+520 and c+1000 for the three columns. That is 210 right of
        // each column's text start (c-170, c+310, c+790).
        final int nextXPage2 = m_screenWidthHalf + 140;
        // Divisors for rounding to two and to one decimal places.
        final int decimalPlaceDivider = 100;
        final int decimalPlaceDivider10 = 10;
        float valueToRoundUp = 0;
        StringBuilder buffer = Globals.GetInstance().g_stringBuffer;
        m_font.setColor(0, 0, 0, 1);

        buffer.delete(0, buffer.length());
        buffer.append(stat.m_name);
        MenuScreenCommon.GetInstance().m_fontButton.setColor(0, 0, 0, 1);
        MenuScreenCommon.GetInstance().m_fontButton.draw(Z_StaticsManager.m_renderer, buffer, startX - 82, m_yOffset + 682, 300.0f, 3, true);
        MenuScreenCommon.GetInstance().m_fontButton.setColor(1, 1, 1, 1);

        buffer.delete(0, buffer.length());
        buffer.append("level ").append(stat.m_level);
        Globals.GetInstance().RenderTextCustomProperties(MenuScreenCommon.GetInstance().m_fontItem, buffer, m_xpBarBack.GetX() - 100, m_yOffset + 678, 200.0f, 3, MenuScreenCommon.GetInstance().m_colourBeige);

        // This view draws at scale 0.49; the scale is put back to the global ratio at the end of
        // the method.
        m_font.getData().setScale(0.490f);
        m_font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        buffer.delete(0, buffer.length());
        buffer.append("Equippable Gear: ").append(stat.m_stringGearTypes);
        m_font.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf - 200, m_yOffset + startY - 8, 400.0f, 3, true);
        int nextY = (int)(startY - (gap*2.5f - 22));

        //Left column stats
        //Row 1 Text
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        buffer.delete(0, buffer.length());
        buffer.append("Health: ").append((int)((stat.m_derivedMaxHealth * stat.m_derivedPercentLife)));
        RenderStatLineOfText(1, false, buffer, m_font, startX, m_yOffset + nextY);

        //Modifiers
        m_font.setColor(m_avatarStatsColour);
        // The flat health bonus (derived minus base) is shown only when it is non-zero.
        if (stat.m_derivedMaxHealth - stat.m_baseMaxHealth != 0) //No difference, don't show a bonus
        {
            buffer.delete(0, buffer.length());
            buffer.append("(+").append((stat.m_derivedMaxHealth - stat.m_baseMaxHealth)).append(")");
            RenderStatLineOfText(1, true, buffer, m_font, nextXPage2 - 100, m_yOffset + nextY);
        }
        nextY -= gap;

        //Text
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        buffer.delete(0, buffer.length());
        if (Globals.GetInstance().IsMenuScreenClericStats())
        {
            buffer.append("Healing: ").append((int)((stat.m_derivedDamageMin * stat.m_derivedPercentDamage))).append("-").append((int)((stat.m_derivedDamageMax * stat.m_derivedPercentDamage)));
        }
        else
        {
            buffer.append("Damage: ").append((int)((stat.m_derivedDamageMin * stat.m_derivedPercentDamage))).append("-").append((int)((stat.m_derivedDamageMax * stat.m_derivedPercentDamage)));
        }
        RenderStatLineOfText(1, false, buffer, m_font, startX, m_yOffset + nextY);

        //Modifiers
        m_font.setColor(m_avatarStatsColour);
        if (stat.m_derivedDamageMin - stat.m_baseDamageMin != 0) //No difference, don't show a bonus
        {
            buffer.delete(0, buffer.length());
            // The bonus is the mean of the min and max damage increases; for example, +4 on min
            // and +6 on max show as (4 + 6) / 2 = 5. The condition tests only the min difference.
            buffer.append("(+").append((stat.m_derivedDamageMax - stat.m_baseDamageMax + (stat.m_derivedDamageMin - stat.m_baseDamageMin))/2).append(")");
            RenderStatLineOfText(1, true, buffer, m_font, nextXPage2 - 100, m_yOffset + nextY);
        }
        nextY -= gap;     
        
        //Text
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        // Fraction to percent with one decimal: 0.1234 becomes 12.34, then 123.4 is rounded to
        // 123, giving 12.3.
        valueToRoundUp = stat.m_derivedCrit*100.0f;
        valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
        buffer.delete(0, buffer.length());
        buffer.append("Crit %: ").append(valueToRoundUp);
        RenderStatLineOfText(1, false, buffer, m_font, startX, m_yOffset + nextY);
 
        //Modifiers
        m_font.setColor(m_avatarStatsColour);
        // The crit bonus appears only above 0.003, that is 0.3 percentage points.
        if (stat.m_derivedCrit - stat.m_baseCrit > 0.003f) //Difference, show a bonus
        {
            valueToRoundUp = (stat.m_derivedCrit - stat.m_baseCrit)*100.0f;
            valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
            
            buffer.delete(0, buffer.length());
            buffer.append("(+").append(valueToRoundUp).append(")");
            RenderStatLineOfText(1, true, buffer, m_font, nextXPage2 - 100, m_yOffset + nextY);
        }
        nextY -= gap;

        //Text
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        valueToRoundUp = stat.m_derivedCritDamageMultiplier*100.0f;
        valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
        buffer.delete(0, buffer.length());
        if (Globals.GetInstance().IsMenuScreenClericStats())
        {
            buffer.append("Crit heal: x ").append(valueToRoundUp);
        }
        else
        {
            buffer.append("Crit dmg: x ").append(valueToRoundUp);
        }
        buffer.append("%");
        RenderStatLineOfText(1, false, buffer, m_font, startX, m_yOffset + nextY);

        //Modifiers
        m_font.setColor(m_avatarStatsColour);
        if (stat.m_derivedCritDamageMultiplier - stat.m_baseCritDamageMultiplier > 0.01f) //Difference, show a bonus
        {
            valueToRoundUp = (stat.m_derivedCritDamageMultiplier - stat.m_baseCritDamageMultiplier)*100.0f;
            valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
            buffer.delete(0, buffer.length());
            buffer.append("(+").append(valueToRoundUp).append("%)");
            RenderStatLineOfText(1, true, buffer, m_font, nextXPage2 - 100, m_yOffset + nextY);
        }
        nextY -= gap; 

        //Text
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        // Attacks per second is 1 / cooldown to two decimals; a cooldown of 0.8 gives 1.25.
        valueToRoundUp = 1.0f/stat.m_derivedAutoCooldown;
        valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider) / decimalPlaceDivider;
        buffer.delete(0, buffer.length());
        if (Globals.GetInstance().IsMenuScreenClericStats())
        {
            buffer.append("Heal speed: ").append(valueToRoundUp);
        }
        else
        {
            buffer.append("Attacks per second: ").append(valueToRoundUp);
        }
        RenderStatLineOfText(1, false, buffer, m_font, startX, m_yOffset + nextY);

        //Modifiers
        m_font.setColor(m_avatarStatsColour);
        // The bonus is the relative rise in attack rate. For example, a base of 1.0 s and a
        // derived 0.8 s give rates of 1.0 and 1.25, so +25.0%.
        if (Math.abs(stat.m_derivedAutoCooldown-stat.m_baseAutoCooldown) > 0.005f)
        {
            float originalCooldownPerSecond = 1.0f/stat.m_baseAutoCooldown;
            float derivedCooldownPerSecond  = 1.0f/stat.m_derivedAutoCooldown;

            float percentBonusCooldown = (derivedCooldownPerSecond - originalCooldownPerSecond) / originalCooldownPerSecond;
            percentBonusCooldown *= 100.0f;

            valueToRoundUp = percentBonusCooldown;
            valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
            buffer.delete(0, buffer.length());
            buffer.append("(+").append(valueToRoundUp).append("%)");
            RenderStatLineOfText(1, true, buffer, m_font, nextXPage2 - 100, m_yOffset + nextY);
        }
        nextY -= gap;

        //Text
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        // Uses Globals.CalculateDps rather than the inline formula of the inventory summary.
        final float currentDps = Globals.GetInstance().CalculateDps(stat);
        buffer.delete(0, buffer.length());
        if (Globals.GetInstance().IsMenuScreenClericStats())
        {
            buffer.append("Healing per second: ").append(currentDps);
        }
        else
        {
            buffer.append("Damage per second: ").append(currentDps);
        }
        RenderStatLineOfText(1, false, buffer, m_font, startX, m_yOffset + nextY);
        nextY -= gap; 

        //Text
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        buffer.delete(0, buffer.length());
        // Shown armour is derived armour times the percent-armour factor, truncated.
        buffer.append("Armour: ").append((int)(stat.m_derivedArmour*stat.m_derivedPercentArmour));
        RenderStatLineOfText(1, false, buffer, m_font, startX, m_yOffset + nextY);

        //Modifiers
        m_font.setColor(m_avatarStatsColour);
        if (stat.m_derivedArmour - stat.m_baseArmour != 0)  //No difference, don't show a bonus
        {
            buffer.delete(0, buffer.length());
            buffer.append("(+").append(stat.m_derivedArmour - stat.m_baseArmour).append(")");
            RenderStatLineOfText(1, true, buffer, m_font, nextXPage2 - 100, m_yOffset + nextY);
        }
        nextY -= gap;  

        //Text
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        // Same two-decimal percent as the summary's mitigation line.
        valueToRoundUp = stat.GetMitigationDisplayOnly() * 100;
        valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider) / decimalPlaceDivider;
        buffer.delete(0, buffer.length());
        buffer.append("Dmg mitigation: ").append(valueToRoundUp).append("%");
        RenderStatLineOfText(1, false, buffer, m_font, startX, m_yOffset + nextY);


        //2nd Column
        nextY = startYPage2;
        int col2StartX = startX + 480;

        //Text
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        valueToRoundUp = stat.m_derivedHealingReceived*100.0f;
        valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
        buffer.delete(0, buffer.length());
        buffer.append("Extra healing recv: ").append(valueToRoundUp).append("%");
        RenderStatLineOfText(2, false, buffer, m_font, col2StartX, m_yOffset + nextY);

        //Modifiers
        m_font.setColor(m_avatarStatsColour);
        if (stat.m_derivedHealingReceived - stat.m_baseHealingReceived > 0.01f) //Difference, show a bonus
        {
            valueToRoundUp = (stat.m_derivedHealingReceived - stat.m_baseHealingReceived)*100.0f;
            valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
            buffer.delete(0, buffer.length());
            buffer.append("(+").append(valueToRoundUp).append("%)");
            RenderStatLineOfText(2, true, buffer, m_font, nextXPage2 + 380, m_yOffset + nextY);
        }
        nextY -= gap;

        //Text (Deals with CDR)
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        // Cooldown reduction is shown raw, to one decimal with an "s" suffix. Its bonus uses an
        // absolute difference of more than 0.05 and carries no plus prefix, so a drop shows with
        // its minus sign.
        valueToRoundUp = stat.m_derivedCooldownReduction;
        valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
        buffer.delete(0, buffer.length());
        buffer.append("Cooldown reduction: ").append(valueToRoundUp).append("s");
        RenderStatLineOfText(2, false, buffer, m_font, col2StartX, m_yOffset + nextY);

        //Modifiers
        m_font.setColor(m_avatarStatsColour);
        if (Math.abs(stat.m_derivedCooldownReduction - stat.m_baseCooldownReduction) > 0.05f) //Difference, show a bonus
        { 
            valueToRoundUp = stat.m_derivedCooldownReduction - stat.m_baseCooldownReduction;
            valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
            buffer.delete(0, buffer.length());
            buffer.append("(").append(valueToRoundUp).append(")");
            RenderStatLineOfText(2, true, buffer, m_font, nextXPage2 + 380, m_yOffset + nextY);
        }
        nextY -= gap;

        //Text
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        valueToRoundUp = stat.m_derivedBonusXP*100.0f;
        valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
        buffer.delete(0, buffer.length());
        buffer.append("Extra XP: ").append(valueToRoundUp).append("%");
        RenderStatLineOfText(2, false, buffer, m_font, col2StartX, m_yOffset + nextY);

        //Modifiers
        m_font.setColor(m_avatarStatsColour);
        if (stat.m_derivedBonusXP - stat.m_baseBonusXP > 0.01f) //Difference, show a bonus
        {
            valueToRoundUp = (stat.m_derivedBonusXP - stat.m_baseBonusXP)*100.0f;
            valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
            buffer.delete(0, buffer.length());
            buffer.append("(+").append(valueToRoundUp).append("%)");
            RenderStatLineOfText(2, true, buffer, m_font, nextXPage2 + 380, m_yOffset + nextY);
        }
        nextY -= gap;

        //Text, show 0% if negative
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        valueToRoundUp = stat.m_derivedThreat*100.0f;
        valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
        buffer.delete(0, buffer.length());
        // A negative threat total is shown as 0.0%. The bonus beside it keeps its sign: "(+" for a
        // gain, a bare minus for a loss.
        if (valueToRoundUp < 0)
        {
            buffer.append("Threat: ").append("0.0").append("%");
        }
        else
        {
            buffer.append("Threat: ").append(valueToRoundUp).append("%");
        }        
        RenderStatLineOfText(2, false, buffer, m_font, col2StartX, m_yOffset + nextY);

        //Modifiers
        m_font.setColor(m_avatarStatsColour);
        if (Math.abs(stat.m_derivedThreat - stat.m_baseThreat) > 0.01f) //Difference, show a bonus
        {    
            valueToRoundUp = (stat.m_derivedThreat - stat.m_baseThreat)*100.0f;
            valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;

            buffer.delete(0, buffer.length());
            if (valueToRoundUp > 0)
            {
                buffer.append("(+").append(valueToRoundUp).append(")");
            }
            else
            {
                buffer.append("(").append(valueToRoundUp).append(")");
            }
            RenderStatLineOfText(2, true, buffer, m_font, nextXPage2 + 380, m_yOffset + nextY);
        }
        nextY -= gap;       

        //Text 
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        buffer.delete(0, buffer.length());
        // Walk speed is the ratio derived / base as a percent: 1.1 / 1.0 gives 110.0%. The bonus
        // is the relative rise: (1.1 - 1.0) / 1.0 gives +10.0.
        valueToRoundUp = (stat.m_derivedSpeed/stat.m_baseSpeed)*100.0f;
        valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
        buffer.append("Walk speed: ").append(valueToRoundUp);
        buffer.append("%");
        RenderStatLineOfText(2, false, buffer, m_font, col2StartX, m_yOffset + nextY);

        //Modifiers
        m_font.setColor(m_avatarStatsColour);
        if (stat.m_derivedSpeed - stat.m_baseSpeed > 0.0075f) //Difference, show a bonus
        { 
            valueToRoundUp = ((stat.m_derivedSpeed - stat.m_baseSpeed)/stat.m_baseSpeed)*100.0f;
            valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
            buffer.delete(0, buffer.length());
            buffer.append("(+").append(valueToRoundUp).append(")");
            RenderStatLineOfText(2, true, buffer, m_font, nextXPage2 + 380, m_yOffset + nextY);
        }
        nextY -= gap;

        //Text
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        buffer.delete(0, buffer.length());
        // Life on hit and life regeneration are appended raw, without rounding.
        buffer.append("Life on hit: ").append(stat.m_derivedLifeOnHit);
        RenderStatLineOfText(3, false, buffer, m_font, col2StartX, m_yOffset + nextY);

        //Modifiers
        m_font.setColor(m_avatarStatsColour);
        if (stat.m_derivedLifeOnHit - stat.m_baseLifeOnHit != 0) //Difference, show a bonus
        { 
            buffer.delete(0, buffer.length());
            buffer.append("(+").append((stat.m_derivedLifeOnHit - stat.m_baseLifeOnHit)).append(")");
            RenderStatLineOfText(3, true, buffer, m_font, nextXPage2 + 380, m_yOffset + nextY);
        }
        nextY -= gap;

        //Text
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        buffer.delete(0, buffer.length());
        buffer.append("Life regeneration: ").append(stat.m_derivedLifeRegen);
        RenderStatLineOfText(3, false, buffer, m_font, col2StartX, m_yOffset + nextY);

        //Modifiers
        m_font.setColor(m_avatarStatsColour);
        if (stat.m_derivedLifeRegen - stat.m_baseLifeRegen != 0) //Difference, show a bonus
        { 
            buffer.delete(0, buffer.length());
            buffer.append("(+").append(stat.m_derivedLifeRegen - stat.m_baseLifeRegen).append(")");
            RenderStatLineOfText(3, true, buffer, m_font, nextXPage2 + 380, m_yOffset + nextY);
        }
        nextY -= gap; 

        //Text
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        valueToRoundUp = stat.m_derivedPercentDodge*100.0f;
        valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
        buffer.delete(0, buffer.length());
        buffer.append("Dodge: ").append(valueToRoundUp).append("%");
        RenderStatLineOfText(3, false, buffer, m_font, col2StartX, m_yOffset + nextY);

        //Modifiers
        m_font.setColor(m_avatarStatsColour);
        if (stat.m_derivedPercentDodge - stat.m_basePercentDodge > 0.01f) //Difference, show a bonus
        {     
            valueToRoundUp = (stat.m_derivedPercentDodge - stat.m_basePercentDodge)*100.0f;
            valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
            buffer.delete(0, buffer.length());
            buffer.append("(+").append(valueToRoundUp).append(")");
            RenderStatLineOfText(3, true, buffer, m_font, nextXPage2 + 380, m_yOffset + nextY);
        }

        //3rd Column
        nextY = startYPage2;
        final int col3StartX = col2StartX + 480;

        //Text
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        // Percent factors above 1 are shown as extra percent: a factor of 1.15 gives 15.0%.
        valueToRoundUp = (stat.m_derivedPercentLife-1.0f) * 100.0f;
        valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
        buffer.delete(0, buffer.length());
        buffer.append("Extra life: ").append(valueToRoundUp).append("%");
        RenderStatLineOfText(3, false, buffer, m_font, col3StartX, m_yOffset + nextY);

        //Modifiers
        m_font.setColor(m_avatarStatsColour);
        if (stat.m_derivedPercentLife - stat.m_basePercentLife > 0.01f) //Difference, show a bonus
        {  
            valueToRoundUp = (stat.m_derivedPercentLife - stat.m_basePercentLife)*100.0f;
            valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
            buffer.delete(0, buffer.length());
            buffer.append("(+").append(valueToRoundUp).append(")");
            RenderStatLineOfText(3, true, buffer, m_font, nextXPage2 + 860, m_yOffset + nextY);
        }
        nextY -= gap;

        //Text
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        valueToRoundUp = (stat.m_derivedPercentArmour-1.0f) * 100.0f;
        valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
        buffer.delete(0, buffer.length());
        buffer.append("Extra armor: ").append(valueToRoundUp).append("%");
        RenderStatLineOfText(3, false, buffer, m_font, col3StartX, m_yOffset + nextY);

        //Modifiers
        m_font.setColor(m_avatarStatsColour);
        if (stat.m_derivedPercentArmour - stat.m_basePercentArmour > 0.01f) //Difference, show a bonus
        { 
            valueToRoundUp = (stat.m_derivedPercentArmour - stat.m_basePercentArmour)*100.0f;
            valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
            buffer.delete(0, buffer.length());
            buffer.append("(+").append(valueToRoundUp).append(")");
            RenderStatLineOfText(3, true, buffer, m_font, nextXPage2 + 860, m_yOffset + nextY);
        }
        nextY -= gap;

        //Text
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        valueToRoundUp = (stat.m_derivedPercentDamage-1.0f) * 100.0f;
        valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
        buffer.delete(0, buffer.length());
        if (Globals.GetInstance().IsMenuScreenClericStats())
        {
            buffer.append("Extra healing: ").append(valueToRoundUp).append("%");
        }
        else
        {
            buffer.append("Extra damage: ").append(valueToRoundUp).append("%");
        }
        RenderStatLineOfText(3, false, buffer, m_font, col3StartX, m_yOffset + nextY);

        //Modifiers
        m_font.setColor(m_avatarStatsColour);
        if (stat.m_derivedPercentDamage - stat.m_basePercentDamage > 0.01f) //Difference, show a bonus
        {  
            valueToRoundUp = (stat.m_derivedPercentDamage - stat.m_basePercentDamage)*100.0f;
            valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
            buffer.delete(0, buffer.length());
            buffer.append("(+").append(valueToRoundUp).append(")");
            RenderStatLineOfText(3, true, buffer, m_font, nextXPage2 + 860, m_yOffset + nextY);
        }
        nextY -= gap;

        //Text
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        // Gold, loot and spark values are fractions, shown as percentages to one decimal.
        valueToRoundUp = (stat.m_derivedPercentExtraGold)*100.0f;
        valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
        buffer.delete(0, buffer.length());
        buffer.append("Extra gold: ").append(valueToRoundUp).append("%");
        RenderStatLineOfText(3, false, buffer, m_font, col3StartX, m_yOffset + nextY);

        //Modifiers
        m_font.setColor(m_avatarStatsColour);
        if (stat.m_derivedPercentExtraGold - stat.m_basePercentExtraGold > 0.01f) //Difference, show a bonus
        {  
            valueToRoundUp = (stat.m_derivedPercentExtraGold - stat.m_basePercentExtraGold)*100.0f;
            valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
            buffer.delete(0, buffer.length());
            buffer.append("(+").append(valueToRoundUp).append(")");
            RenderStatLineOfText(3, true, buffer, m_font, nextXPage2 + 860, m_yOffset + nextY);
        }
        nextY -= gap;

        //Text
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        valueToRoundUp = (stat.m_derivedPercentBetterLoot)*100.0f;
        valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
        buffer.delete(0, buffer.length());
        buffer.append("Finer loot: ").append(valueToRoundUp).append("%");
        RenderStatLineOfText(3, false, buffer, m_font, col3StartX, m_yOffset + nextY);

        //Modifiers
        m_font.setColor(m_avatarStatsColour);
        if (stat.m_derivedPercentBetterLoot - stat.m_basePercentBetterLoot > 0.01f) //Difference, show a bonus
        {   
            valueToRoundUp = (stat.m_derivedPercentBetterLoot - stat.m_basePercentBetterLoot)*100.0f;
            valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
            buffer.delete(0, buffer.length());
            buffer.append("(+").append(valueToRoundUp).append(")");
            RenderStatLineOfText(3, true, buffer, m_font, nextXPage2 + 860, m_yOffset + nextY);
        }
        nextY -= gap;

        //Text
        m_font.setColor(0.9f, 0.9f, 0.7f, 1);
        valueToRoundUp = (stat.m_derivedPercentSpark)*100.0f;
        valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
        buffer.delete(0, buffer.length());
        buffer.append("Spark chance: ").append(valueToRoundUp).append("%");
        RenderStatLineOfText(3, false, buffer, m_font, col3StartX, m_yOffset + nextY);

        //Modifiers
        m_font.setColor(m_avatarStatsColour);
        if (stat.m_derivedPercentSpark - stat.m_basePercentSpark > 0.01f) //Difference, show a bonus
        {    
            valueToRoundUp = (stat.m_derivedPercentSpark - stat.m_basePercentSpark)*100.0f;
            valueToRoundUp = (float)Math.round(valueToRoundUp * decimalPlaceDivider10) / decimalPlaceDivider10;
            buffer.delete(0, buffer.length());
            buffer.append("(+").append(valueToRoundUp).append(")");
            RenderStatLineOfText(3, true, buffer, m_font, nextXPage2 + 860, m_yOffset + nextY);
        }


        m_font.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
    }

    /**
     * Every info stat line goes through here, so the slide offset moves all columns together.
     * Wrapped text is centred in a 200-wide box and plain text is drawn from x. For example, on
     * page 3 the offset is -960, so column 3 at c+790 is drawn at c-170, where column 1 sits on
     * page 1.
     */
    void RenderStatLineOfText(int page, boolean wrapped, StringBuilder text, BitmapFont font, float x, float y)
    {
        if (wrapped)
        {
            font.draw(Z_StaticsManager.m_renderer, text, x + m_currentSlideOffset, y, 200, 3, true);
        }
        else
        {
            font.draw(Z_StaticsManager.m_renderer, text, m_currentSlideOffset + x, y);
        }
    }
    
    /**
     * On the info view, back returns to the inventory view without closing, and clears
     * m_hasReleasedFinger so the current touch cannot act as a press. On the inventory view it
     * asks to close only when the finger is up; the return value is that close request.
     */
    @Override
    public boolean BackButtonLogic()
    {
        boolean closeMenu = false;
        
        if (m_showingInfo)
        {
            m_showingInfo = false;
            m_hasReleasedFinger = false;
        }
        else
        {
            if (m_hasReleasedFinger)
            {
                closeMenu = true;
            }            
        }
        
        return closeMenu;
    }

    /**
     * Decides whether the item from the selected slot may go into currentSelected. With both slots
     * filled, a swap that involves an equipment slot needs the same type, and for types 0 and 1
     * the same subtype too; backpack-to-backpack swaps always pass. A move into an empty slot
     * checks the target slot's type, and for slots 0 and 1 also the avatar. Moving from an empty
     * slot always passes.
     */
    boolean CheckValidSlot(Item previousItem, int currentSelected)
    {
        boolean swapItem = false;

        //Next item
        Item nextItem = StatsGame.GetInstance().m_inventoryItems[currentSelected];

        if (previousItem != null && nextItem != null) //Swapper
        {                       
            if (currentSelected == 0 || currentSelected == 1 || currentSelected == 2 || currentSelected == 3 || 
                MenuScreenCommon.GetInstance().m_selectedItemIndex == 0 || MenuScreenCommon.GetInstance().m_selectedItemIndex == 1 || 
                MenuScreenCommon.GetInstance().m_selectedItemIndex == 2 || MenuScreenCommon.GetInstance().m_selectedItemIndex == 3)
            {
                //Check if current item and next item are same type and same index
                if (previousItem.m_itemIndex == nextItem.m_itemIndex)
                {
                    if (previousItem.m_itemIndex == 0 || previousItem.m_itemIndex == 1) 
                    {
                        //Sub type must match as well
                        if (previousItem.m_itemSubIndex == nextItem.m_itemSubIndex) 
                        {
                            swapItem = true;
                        }
                    } 
                    else 
                    {
                        swapItem = true;
                    }
                }
            }
            else
            {
                //Swap between backpack slots
                swapItem = true;
            }
        } 
        else if (previousItem != null) //Mover
        {           
            // Slot 0 takes only type 0, and only when the subtype equals the selected avatar's
            // m_index.
            if (currentSelected == 0 && previousItem.m_itemIndex != 0)
            {
                //Only accept weapons in first weapon slot
                swapItem = false;
            }
            else if (currentSelected == 0 && previousItem.m_itemIndex == 0)
            {
                //Check is valid weapon type too
                if (StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex].m_index != previousItem.m_itemSubIndex)
                { 
                    swapItem = false;
                }
                else
                {
                    swapItem = true;
                } 
            }
            else if (currentSelected == 1 && previousItem.m_itemIndex != 1) 
            {
                //Only accept armour in 2nd slot
                swapItem = false;
            }
            else if (currentSelected == 1) 
            {
                //Check is valid armour type too
                StatsAvatar stat = StatsGame.GetInstance().m_currentAvatar[MenuScreenCommon.GetInstance().m_selectedAvatarIndex];
                if ((stat.m_index == 0 || stat.m_index == 6) && previousItem.m_itemSubIndex != 2) 
                {
                    swapItem = false;
                }
                else if ((stat.m_index == 1 || stat.m_index == 4) && previousItem.m_itemSubIndex != 0) 
                {
                    swapItem = false;
                } 
                else if ((stat.m_index == 2 || stat.m_index == 3 || stat.m_index == 5) && previousItem.m_itemSubIndex != 1) 
                {
                    swapItem = false;
                }
                else 
                {
                    swapItem = true;
                }
            } 
            else if (currentSelected == 2 && previousItem.m_itemIndex != 2)
            {
                //Only accept item type 2 in 3rd slot
                swapItem = false;
            }
            else if (currentSelected == 3 && previousItem.m_itemIndex != 3)
            {
                //Only accept item type 3 in last slot
                swapItem = false;
            }
            else
            {
                swapItem = true;
            }           
        } 
        else 
        {
            //Allow any move
            swapItem = true;
        }

        return swapItem;
    }
}

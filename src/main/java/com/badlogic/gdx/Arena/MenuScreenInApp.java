/*
 * Runs the enchanting screen. The player drags items between inventory slots, selects an item in
 * slot 4 or above, and presses ENCHANT to open a prompt. In the prompt they choose a stat type and
 * a power level, then pay gold to add that stat to the item. Each frame Logic calls Input first,
 * which reads touches and starts button flashes; Logic then advances the flashes and acts once a
 * button reports m_completed, and Render draws whatever the shared flags describe. State is shared
 * with MenuScreenCommon (selected slot, prompt flag, fonts) and StatsGame (inventory and gold),
 * and Init must run on entry to reload the selection.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;

import java.util.List;

/**
 * Every sprite and button is built once in the constructor, and Init resets only the selection and
 * the message flags, so layout persists between visits. A button press works in two steps: Input
 * calls StartFlash, and Logic carries out the effect later, when the button's m_completed turns
 * true. The visible result of a press therefore lands a few frames after the touch, and code that
 * changes a press must change the matching completion block in Logic too.
 */
public class MenuScreenInApp extends MenuScreenBase
{
    BitmapFont m_font;
    /**
     * Mod IDs offered for the selected item's type, filled when ENCHANT is pressed. Index i here
     * matches m_buttonMods[i] in input, rendering and the final enchant. It stays null until the
     * first press, which is why Logic checks it before ticking the mod buttons.
     */
    List<Integer> m_modsList;

    /**
     * Both halves are computed once, when the object is constructed, so every position derived
     * from them stays fixed to the window size at that moment. Example: an 800x480 window gives
     * 400 and 240, so the first mod button sits at x 250.
     */
    int m_screenWidthHalf = Gdx.graphics.getWidth() / 2, m_screenHeightHalf = Gdx.graphics.getHeight() / 2;
    int m_yOffset = 0;
    /**
     * True only on frames with no touch and no BACK or A key. Input's main block runs only while
     * this is still true from the previous frame, and the bottom of Input then sets it false, so
     * each press is acted on in its first frame only.
     */
    boolean m_hasReleasedFinger = true;
    /**
     * Reusable Mod whose type and value are overwritten with the player's choice each time an
     * enchant completes, just before it is passed to AddEnchantedMod.
     */
    Mod m_tempMod = null;
    ButtonFlashScale m_buttonForge;
    /**
     * Eight stat-type buttons in a two-column grid. Only the first m_modsList.size() of them
     * receive input, and Render decides per index whether each is shown, dimmed or hidden.
     */
    ButtonFlashScale[] m_buttonMods;
    /**
     * Side pieces for the mod buttons: entries 2i and 2i+1 flank mod button i, and the last two
     * flank the ENCHANT button instead.
     */
    BasicSprite[] m_buttonSeparators;

    /**
     * Nine power-level buttons in a three-column grid. Index i pairs with m_modValues[i], and the
     * chosen index is also the level used in the cost formula.
     */
    ButtonFlashScale[] m_buttonModValues;
    /**
     * Stat values for the selected mod, one per power level, filled when a stat type is picked.
     */
    float[] m_modValues;
    /**
     * Two side pieces per power-level button, paired the same way as m_buttonSeparators (2i left,
     * 2i+1 right).
     */
    BasicSprite[] m_modValueButtonSeparators;

    int m_numChooseItemPanels = 0;

    int m_numSeparators = 0;

    /**
     * A value of -1 in m_selectedMod or m_selectedModValue means nothing is chosen; both are reset
     * to -1 whenever ENCHANT opens the prompt. m_modValuesAvailable, derived from the player's
     * absolute max level, caps how many power levels can be picked.
     * m_totalModsAvailableForItemType decides how many mod buttons Render shows at all.
     */
    int m_totalModsAvailableForItemType = 0, m_selectedMod = -1, m_selectedModValue = -1, m_modValuesAvailable = -1;
    /**
     * A two-step gold check. m_justSetNotEnoughGold is set when APPLY is pressed without enough
     * gold. Logic turns it into m_notEnoughGoldMessage once the APPLY flash completes, and that
     * flag shows the popup and routes all prompt input to its OK button.
     */
    boolean m_notEnoughGoldMessage = false, m_justSetNotEnoughGold = false;

    /**
     * The item the prompt works on, which is also the item being dragged. Null means no selection:
     * ENCHANT is drawn faded and its press is ignored.
     */
    Item m_selectedItem = null;
    SelectionIcon m_inventorySelectionIcon;
    BasicSprite m_panel, m_itemBackground, m_totalGoldIcon;
    ButtonFlashScale m_buttonNotEnoughGoldOK, m_buttonCancel, m_buttonEnchant;
    BasicSprite m_costBackground;

    /**
     * Sizes m_extraCorners at 8 entries and, with three extra dividers added, m_extraItemBorders
     * at 11.
     */
    int m_numExtraFramesAndCorners = 8;

    BasicSprite[] m_extraItemBorders, m_extraCorners, m_extraButtonSeparators;
    BasicSprite m_buttonSeparatorsNotEnoughGoldLeft, m_buttonSeparatorsNotEnoughGoldRight;
    BasicSprite[] m_chooseItemPanels;

    /**
     * Alpha for the faded ENCHANT button when nothing is selected, and for unavailable mod and
     * level buttons and their labels.
     */
    float m_buttonFadedAlpha = 0.625f, m_modUnavailableAlpha = 0.4f;

    /**
     * True from the frame a slot holding an item is touched until the touch ends. While it is set,
     * the main input block is skipped, so no other button can be pressed mid-drag.
     */
    boolean m_itemCurrentlyHeld = false;
    /**
     * Gold price of the current stat and level, recomputed each time a power level is picked and
     * subtracted when the enchant completes.
     */
    int m_enchantCost = 0;
    
    public MenuScreenInApp()
    {
        // The vertical offset and font come from the shared MenuScreenCommon instance. Later
        // positions for ENCHANT and the panel are built from this offset.
        m_yOffset = MenuScreenCommon.GetInstance().m_globalYOffset;
        m_font = MenuScreenCommon.GetInstance().m_fontGeneral;
        
        // -- init forge button
        m_buttonForge = new ButtonFlashScale("menuButtons", m_screenWidthHalf, m_yOffset + 140, 0, 0, (int)(102 * Globals.GetInstance().g_graphicsScaleUp), (int)(53 * Globals.GetInstance().g_graphicsScaleUp));
        // Texture regions are given at the scaled-up size (102x53 times g_graphicsScaleUp), and
        // the sprite is then shrunk by g_graphicsScaleDown. The second frame is the same-sized
        // region directly below the first, at y 53 times the scale-up, and the same pattern is
        // repeated for OK, CANCEL and APPLY.
        m_buttonForge.SetScale(Globals.GetInstance().g_graphicsScaleDown);       
        m_buttonForge.SetFrame2UV(0, (int)(53 * Globals.GetInstance().g_graphicsScaleUp), (int)(102 * Globals.GetInstance().g_graphicsScaleUp), (int)(53 * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonForge.m_flashSpeed = 10.0f;
        m_buttonForge.SetPadding(1.11f, Globals.GetInstance().g_buttonPaddingY);


        // -- init mod buttons
        m_buttonMods = new ButtonFlashScale[8];
        // Lays out two buttons per row, starting at (W-150, H+325) and stepping 105 in x. After
        // each pair, x returns to the start and y drops 67. With W and H as the screen halves,
        // button 0 sits at (W-150, H+325), button 1 at (W-45, H+325), button 2 at (W-150, H+258)
        // and button 7 at (W-45, H+124).
        int buttonStartX = m_screenWidthHalf - 150, buttonStartY = (m_screenHeightHalf + 325), buttonGapX = 105, currentButtonCounter = 0;
        int i = 0;
        for(i = 0; i < 8; i++)
        {
            m_buttonMods[i] = new ButtonFlashScale("menuButtons", 0, 1, 0, 0, (int)(102 * Globals.GetInstance().g_graphicsScaleUp), (int)(53 * Globals.GetInstance().g_graphicsScaleUp));
            m_buttonMods[i].SetPosition(buttonStartX, buttonStartY);
            buttonStartX += buttonGapX;
            m_buttonMods[i].SetFrame2UV(0, (int)(53 * Globals.GetInstance().g_graphicsScaleUp), (int)(102 * Globals.GetInstance().g_graphicsScaleUp), (int)(53 * Globals.GetInstance().g_graphicsScaleUp));
            m_buttonMods[i].m_fadeOut = false;
            // The buttons are squeezed to 75% width, and the second frame gets the same scale so
            // both frames stay the same size.
            m_buttonMods[i].SetScale(0.75f * Globals.GetInstance().g_graphicsScaleDown, 1.0f * Globals.GetInstance().g_graphicsScaleDown);
            m_buttonMods[i].m_frame2.SetScale(0.75f * Globals.GetInstance().g_graphicsScaleDown, 1.0f * Globals.GetInstance().g_graphicsScaleDown);
            m_buttonMods[i].SetPadding(1.11f, Globals.GetInstance().g_buttonPaddingY);

            currentButtonCounter++;
            if(currentButtonCounter == 2)
            {
                buttonStartY -= 67;
                // Subtracting buttonGapX times the counter undoes the two steps taken in this row:
                // W-150 plus 105 twice is W+60, and minus 210 brings it back to W-150.
                buttonStartX -= (buttonGapX * currentButtonCounter);
                currentButtonCounter = 0;
            }
        }
       
        // -- init the button mod separators
        m_numSeparators = 18; // -- 16 for the mod buttons + 2 for the forge button
        // The separators are created before they are positioned because each position reads the
        // already placed mod button it belongs to.
        m_buttonSeparators = new BasicSprite[m_numSeparators];
        for(i = 0; i < m_numSeparators; i++)
        {
            m_buttonSeparators[i] = new BasicSprite("menuButtonSeparatorSide",0,0);
            m_buttonSeparators[i].SetScale(Globals.GetInstance().g_graphicsScaleDown);
        }
        int buttonSeparatorOffset = 44;
        // Each mod button gets a side piece 44 units to its left and a mirrored piece, rotated
        // 180, 44 units to its right, both at the button's centre y.
        m_buttonSeparators[0].SetPosition((int)m_buttonMods[0].GetX() - buttonSeparatorOffset, (int)m_buttonMods[0].GetY());
        m_buttonSeparators[1].SetPosition((int)m_buttonMods[0].GetX() + buttonSeparatorOffset, (int)m_buttonMods[0].GetY());
        m_buttonSeparators[1].Rotate(180);
        m_buttonSeparators[2].SetPosition((int)m_buttonMods[1].GetX() - buttonSeparatorOffset, (int)m_buttonMods[1].GetY());
        m_buttonSeparators[3].SetPosition((int)m_buttonMods[1].GetX() + buttonSeparatorOffset, (int)m_buttonMods[1].GetY());
        m_buttonSeparators[3].Rotate(180);
        m_buttonSeparators[4].SetPosition((int)m_buttonMods[2].GetX() - buttonSeparatorOffset, (int)m_buttonMods[2].GetY());
        m_buttonSeparators[5].SetPosition((int)m_buttonMods[2].GetX() + buttonSeparatorOffset, (int)m_buttonMods[2].GetY());
        m_buttonSeparators[5].Rotate(180);
        m_buttonSeparators[6].SetPosition((int)m_buttonMods[3].GetX() - buttonSeparatorOffset, (int)m_buttonMods[3].GetY());
        m_buttonSeparators[7].SetPosition((int)m_buttonMods[3].GetX() + buttonSeparatorOffset, (int)m_buttonMods[3].GetY());
        m_buttonSeparators[7].Rotate(180);
        m_buttonSeparators[8].SetPosition((int)m_buttonMods[4].GetX() - buttonSeparatorOffset, (int)m_buttonMods[4].GetY());
        m_buttonSeparators[9].SetPosition((int)m_buttonMods[4].GetX() + buttonSeparatorOffset, (int)m_buttonMods[4].GetY());
        m_buttonSeparators[9].Rotate(180);
        m_buttonSeparators[10].SetPosition((int)m_buttonMods[5].GetX() - buttonSeparatorOffset, (int)m_buttonMods[5].GetY());
        m_buttonSeparators[11].SetPosition((int)m_buttonMods[5].GetX() + buttonSeparatorOffset, (int)m_buttonMods[5].GetY());
        m_buttonSeparators[11].Rotate(180);
        m_buttonSeparators[12].SetPosition((int)m_buttonMods[6].GetX() - buttonSeparatorOffset, (int)m_buttonMods[6].GetY());
        m_buttonSeparators[13].SetPosition((int)m_buttonMods[6].GetX() + buttonSeparatorOffset, (int)m_buttonMods[6].GetY());
        m_buttonSeparators[13].Rotate(180);
        m_buttonSeparators[14].SetPosition((int)m_buttonMods[7].GetX() - buttonSeparatorOffset, (int)m_buttonMods[7].GetY());
        m_buttonSeparators[15].SetPosition((int)m_buttonMods[7].GetX() + buttonSeparatorOffset, (int)m_buttonMods[7].GetY());
        m_buttonSeparators[15].Rotate(180);

        // The last two entries flank the ENCHANT button at 59 units, and here the right-hand one
        // at index 16 is the rotated piece. Render skips these two in the prompt loop and draws
        // them only while the prompt is closed, tinted with ENCHANT's colour.
        m_buttonSeparators[m_numSeparators - 1].SetPosition((int)m_buttonForge.GetX() - 59, m_buttonForge.GetY());
        m_buttonSeparators[m_numSeparators - 2].SetPosition((int)m_buttonForge.GetX() + 59, m_buttonForge.GetY());
        m_buttonSeparators[m_numSeparators - 2].Rotate(180);


        // -- init mod value buttons
        m_buttonModValues = new ButtonFlashScale[9];
        m_modValues = new float[9];
        // Power-level grid: three buttons per row starting at (W-109, H+17), 105 apart in x,
        // dropping 72 per row. Buttons 0 to 2 sit at x W-109, W-4 and W+101, and the three rows
        // sit at H+17, H-55 and H-127.
        buttonStartX = m_screenWidthHalf - 95 - 14;
        buttonStartY = m_screenHeightHalf + 17;
        currentButtonCounter = 0;
        for(i = 0; i < m_buttonModValues.length; i++)
        {
            m_buttonModValues[i] = new ButtonFlashScale("menuButtonsMod", 0, 1, 0, 0, (int)(70 * Globals.GetInstance().g_graphicsScaleUp), (int)(60 * Globals.GetInstance().g_graphicsScaleUp));
            m_buttonModValues[i].SetScale(Globals.GetInstance().g_graphicsScaleDown);     
            m_buttonModValues[i].SetPosition(buttonStartX, buttonStartY);
            buttonStartX += buttonGapX;
            // The second frame is the 70x60 region immediately to the right of the first, unlike
            // the menu buttons, whose second frame lies below.
            m_buttonModValues[i].SetFrame2UV((int)(70 * Globals.GetInstance().g_graphicsScaleUp), 0, (int)(70 * Globals.GetInstance().g_graphicsScaleUp), (int)(60 * Globals.GetInstance().g_graphicsScaleUp));
            m_buttonModValues[i].m_fadeOut = false;
            m_buttonModValues[i].SetPadding(1.11f, Globals.GetInstance().g_buttonPaddingY);
    
            currentButtonCounter++;
            if(currentButtonCounter == 3)
            {
                buttonStartY -= 72;
                buttonStartX -= (buttonGapX * currentButtonCounter);
                currentButtonCounter = 0;
            }

            // Values start at zero and are replaced only when a stat type is chosen in Input.
            m_modValues[i] = 0;
        }

        // -- init the mod value button separators
        buttonSeparatorOffset = 42;
        // Power-level separators use a 42-unit offset and are stretched to 1.1 in height. There is
        // one left piece and one mirrored right piece per button, so the 9 buttons need 18
        // sprites.
        m_modValueButtonSeparators = new BasicSprite[(m_buttonModValues.length * 2)];
        for(i = 0; i < (m_buttonModValues.length * 2); i++)
        {
            m_modValueButtonSeparators[i] = new BasicSprite("menuButtonSeparatorSide",0,0);
            m_modValueButtonSeparators[i].SetScale(Globals.GetInstance().g_graphicsScaleDown, 1.1f * Globals.GetInstance().g_graphicsScaleDown);
        }
        m_modValueButtonSeparators[0].SetPosition((int)m_buttonModValues[0].GetX() - buttonSeparatorOffset, (int)m_buttonModValues[0].GetY());
        m_modValueButtonSeparators[1].SetPosition((int)m_buttonModValues[0].GetX() + buttonSeparatorOffset, (int)m_buttonModValues[0].GetY());
        m_modValueButtonSeparators[1].Rotate(180);
        m_modValueButtonSeparators[2].SetPosition((int)m_buttonModValues[1].GetX() - buttonSeparatorOffset, (int)m_buttonModValues[1].GetY());
        m_modValueButtonSeparators[3].SetPosition((int)m_buttonModValues[1].GetX() + buttonSeparatorOffset, (int)m_buttonModValues[1].GetY());
        m_modValueButtonSeparators[3].Rotate(180);
        m_modValueButtonSeparators[4].SetPosition((int)m_buttonModValues[2].GetX() - buttonSeparatorOffset, (int)m_buttonModValues[2].GetY());
        m_modValueButtonSeparators[5].SetPosition((int)m_buttonModValues[2].GetX() + buttonSeparatorOffset, (int)m_buttonModValues[2].GetY());
        m_modValueButtonSeparators[5].Rotate(180);
        m_modValueButtonSeparators[6].SetPosition((int)m_buttonModValues[3].GetX() - buttonSeparatorOffset, (int)m_buttonModValues[3].GetY());
        m_modValueButtonSeparators[7].SetPosition((int)m_buttonModValues[3].GetX() + buttonSeparatorOffset, (int)m_buttonModValues[3].GetY());
        m_modValueButtonSeparators[7].Rotate(180);
        m_modValueButtonSeparators[8].SetPosition((int)m_buttonModValues[4].GetX() - buttonSeparatorOffset, (int)m_buttonModValues[4].GetY());
        m_modValueButtonSeparators[9].SetPosition((int)m_buttonModValues[4].GetX() + buttonSeparatorOffset, (int)m_buttonModValues[4].GetY());
        m_modValueButtonSeparators[9].Rotate(180);
        m_modValueButtonSeparators[10].SetPosition((int)m_buttonModValues[5].GetX() - buttonSeparatorOffset, (int)m_buttonModValues[5].GetY());
        m_modValueButtonSeparators[11].SetPosition((int)m_buttonModValues[5].GetX() + buttonSeparatorOffset, (int)m_buttonModValues[5].GetY());
        m_modValueButtonSeparators[11].Rotate(180);
        m_modValueButtonSeparators[12].SetPosition((int)m_buttonModValues[6].GetX() - buttonSeparatorOffset, (int)m_buttonModValues[6].GetY());
        m_modValueButtonSeparators[13].SetPosition((int)m_buttonModValues[6].GetX() + buttonSeparatorOffset, (int)m_buttonModValues[6].GetY());
        m_modValueButtonSeparators[13].Rotate(180);
        m_modValueButtonSeparators[14].SetPosition((int)m_buttonModValues[7].GetX() - buttonSeparatorOffset, (int)m_buttonModValues[7].GetY());
        m_modValueButtonSeparators[15].SetPosition((int)m_buttonModValues[7].GetX() + buttonSeparatorOffset, (int)m_buttonModValues[7].GetY());
        m_modValueButtonSeparators[15].Rotate(180);
        m_modValueButtonSeparators[16].SetPosition((int)m_buttonModValues[8].GetX() - buttonSeparatorOffset, (int)m_buttonModValues[8].GetY());
        m_modValueButtonSeparators[17].SetPosition((int)m_buttonModValues[8].GetX() + buttonSeparatorOffset, (int)m_buttonModValues[8].GetY());
        m_modValueButtonSeparators[17].Rotate(180);
    
        // -- init inventory selection icon        
        m_inventorySelectionIcon = new SelectionIcon(5, "menuInventoryAnimated", -200, 0, 0, 0, 57, 58);
        // The selection icon starts off-screen at x -200 and is moved onto a slot only when an
        // item is selected in Init or Input.
        m_inventorySelectionIcon.SetSelectedIcon("menuInventory", -200, 0, 57, 76, 57, 58);
        
        
        // -- init the panel background as visual filler
        m_panel = new BasicSprite("menuTileableBackground", m_screenWidthHalf - 90, m_yOffset + 612, 0, 0, 300, 248);

        // -- init current item background texture
        m_itemBackground = new BasicSprite("menuItemBackground", m_screenWidthHalf + 107, MenuScreenCommon.GetInstance().m_globalYOffset + 638, 0, 0, 164, 251);
        // Widens the item background to 110% horizontally only; unlike most sprites here, it is
        // not scaled by g_graphicsScaleDown.
        m_itemBackground.m_sprite.setScale(1.1f, 1.0f);

        // -- init gold icon
        m_totalGoldIcon = new BasicSprite("menuGold", m_screenWidthHalf - 38, m_screenHeightHalf - 265);
        m_totalGoldIcon.SetScale(0.875f * Globals.GetInstance().g_graphicsScaleDown);
        
        // -- init the not enough gold msg box okay button
        m_buttonNotEnoughGoldOK = new ButtonFlashScale("menuButtons", m_screenWidthHalf, (int)(MenuScreenCommon.GetInstance().m_popUpWindow.GetY() - 55),0,0,(int)(102 * Globals.GetInstance().g_graphicsScaleUp),(int)(53 * Globals.GetInstance().g_graphicsScaleUp));
        // The OK button's y was read from the shared popup window at construction, 55 units below
        // that window's centre, so it follows wherever the window was placed then.
        m_buttonNotEnoughGoldOK.SetScale(Globals.GetInstance().g_graphicsScaleDown);    
        m_buttonNotEnoughGoldOK.SetFrame2UV(0, (int)(53 * Globals.GetInstance().g_graphicsScaleUp), (int)(102 * Globals.GetInstance().g_graphicsScaleUp), (int)(53 * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonNotEnoughGoldOK.m_flashSpeed = 10.0f;
        m_buttonNotEnoughGoldOK.SetPadding(1.11f, Globals.GetInstance().g_buttonPaddingY);
        
        // -- cancel button
        m_buttonCancel = new ButtonFlashScale("menuButtons", m_screenWidthHalf - 59, m_screenHeightHalf - 325, 0, 0, (int)(102 * Globals.GetInstance().g_graphicsScaleUp), (int)(53 * Globals.GetInstance().g_graphicsScaleUp));
        // CANCEL and APPLY share one row at H-325, sitting 59 units either side of the screen
        // centre; m_extraButtonSeparators later closes their outer edges and adds a divider
        // between them.
        m_buttonCancel.SetScale(Globals.GetInstance().g_graphicsScaleDown);       
        m_buttonCancel.SetFrame2UV(0, (int)(53 * Globals.GetInstance().g_graphicsScaleUp), (int)(102 * Globals.GetInstance().g_graphicsScaleUp), (int)(53 * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonCancel.m_flashSpeed = 10.0f;     
        m_buttonCancel.SetPadding(1.11f, Globals.GetInstance().g_buttonPaddingY);
        
        // -- enchant action button
        m_buttonEnchant = new ButtonFlashScale("menuButtons", m_screenWidthHalf + 59, m_screenHeightHalf - 325, 0, 0, (int)(102 * Globals.GetInstance().g_graphicsScaleUp), (int)(53 * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonEnchant.SetScale(Globals.GetInstance().g_graphicsScaleDown);       
        m_buttonEnchant.SetFrame2UV(0, (int)(53 * Globals.GetInstance().g_graphicsScaleUp), (int)(102 * Globals.GetInstance().g_graphicsScaleUp), (int)(53 * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonEnchant.m_flashSpeed = 10.0f;    
        m_buttonEnchant.SetPadding(1.11f, Globals.GetInstance().g_buttonPaddingY);
 
        // -- item cost background
        m_costBackground = new BasicSprite("menuCreamBackground", m_screenWidthHalf, m_screenHeightHalf - 207, 0, 0, 430, 51);
       
        // -- item background corners & side frames
        m_extraItemBorders = new BasicSprite[m_numExtraFramesAndCorners + 3];
        // Indices 0 to 3 box the item background: the vertical borders sit 88 either side, and the
        // horizontal ones (rotated 90) sit 120 above and 122 below. Indices 4 to 7 box the whole
        // prompt at 215 either side and 379 above and below the screen centre. Indices 8 to 10 are
        // horizontal dividers: one at H+70, and one 26 units above and below the cost strip.
        m_extraItemBorders[0] = new BasicSprite("menuBorder", (int)m_itemBackground.GetX() - 88, (int)m_itemBackground.GetY(), 0, 0, 11, 240);
        m_extraItemBorders[1] = new BasicSprite("menuBorder", (int)m_itemBackground.GetX() + 88, (int)m_itemBackground.GetY(), 0, 0, 11, 240);
        m_extraItemBorders[2] = new BasicSprite("menuBorder", (int)m_itemBackground.GetX(), (int)m_itemBackground.GetY() + 120, 0, 0, 11, 168);
        m_extraItemBorders[2].Rotate(90.0f);
        m_extraItemBorders[3] = new BasicSprite("menuBorder", (int)m_itemBackground.GetX(), (int)m_itemBackground.GetY() - 122, 0, 0, 11, 168);
        m_extraItemBorders[3].Rotate(90.0f);
        m_extraItemBorders[4] = new BasicSprite("menuBorder",m_screenWidthHalf - 215,m_screenHeightHalf, 0, 0, 11, 740);
        m_extraItemBorders[5] = new BasicSprite("menuBorder",m_screenWidthHalf + 215,m_screenHeightHalf, 0, 0, 11, 740);
        m_extraItemBorders[6] = new BasicSprite("menuBorder", m_screenWidthHalf, m_screenHeightHalf + 379, 0, 0, 11, 420);
        m_extraItemBorders[6].Rotate(90.0f);
        m_extraItemBorders[7] = new BasicSprite("menuBorder", m_screenWidthHalf, m_screenHeightHalf - 379, 0, 0, 11, 420);
        m_extraItemBorders[7].Rotate(90.0f);
        
        m_extraItemBorders[8] = new BasicSprite("menuBorder", m_screenWidthHalf, m_screenHeightHalf + 70, 0, 0, 11, 420);
        m_extraItemBorders[8].Rotate(90.0f);
        m_extraItemBorders[9] = new BasicSprite("menuBorder", (int)m_costBackground.GetX(), (int)m_costBackground.GetY() + 26, 0, 0, 11, 420);
        m_extraItemBorders[9].Rotate(90.0f);
        m_extraItemBorders[10] = new BasicSprite("menuBorder", (int)m_costBackground.GetX(), (int)m_costBackground.GetY() - 26, 0, 0, 11, 420);
        m_extraItemBorders[10].Rotate(90.0f);
        
        m_extraCorners = new BasicSprite[m_numExtraFramesAndCorners]; 
        // All four corners use one sprite, and negative scales mirror it: (0.5, 0.5) is
        // unmirrored, (-0.5, 0.5) is flipped in x, (0.5, -0.5) is flipped in y, and -0.5 is
        // flipped in both. The corners sit 11 units inside the item borders (77 against 88).
        m_extraCorners[0] = new BasicSprite("menuBorderCorner", (int)m_itemBackground.GetX() - 77, (int)m_itemBackground.GetY() + 108);
        m_extraCorners[0].SetScale(0.5f);
        m_extraCorners[1] = new BasicSprite("menuBorderCorner", (int)m_itemBackground.GetX() + 77, (int)m_itemBackground.GetY() + 108);
        m_extraCorners[1].SetScale(-0.5f, 0.5f);
        m_extraCorners[2] = new BasicSprite("menuBorderCorner", (int)m_itemBackground.GetX() - 77, (int)m_itemBackground.GetY() - 110);
        m_extraCorners[2].SetScale(0.5f, -0.5f);
        m_extraCorners[3] = new BasicSprite("menuBorderCorner", (int)m_itemBackground.GetX() + 77, (int)m_itemBackground.GetY() - 110);
        m_extraCorners[3].SetScale(-0.5f);
        
        // The outer corners use the same mirroring and sit 12 to 13 units inside the outer
        // borders: 203 against 215, and 366 or 367 against 379.
        m_extraCorners[4] = new BasicSprite("menuBorderCorner", m_screenWidthHalf - 203, m_screenHeightHalf + 366);
        m_extraCorners[4].SetScale(0.5f);
        m_extraCorners[5] = new BasicSprite("menuBorderCorner", m_screenWidthHalf + 203, m_screenHeightHalf + 366);
        m_extraCorners[5].SetScale(-0.5f, 0.5f);
        m_extraCorners[6] = new BasicSprite("menuBorderCorner", m_screenWidthHalf - 203, m_screenHeightHalf - 367);
        m_extraCorners[6].SetScale(0.5f, -0.5f);
        m_extraCorners[7] = new BasicSprite("menuBorderCorner", m_screenWidthHalf + 203, m_screenHeightHalf - 367);
        m_extraCorners[7].SetScale(-0.5f, -0.5f);

        // -- extra button seperator (3 of them)
        m_extraButtonSeparators = new BasicSprite[3];
        // Index 0 closes CANCEL's left edge, index 1 is the middle divider at the screen centre,
        // and index 2 is the rotated piece closing APPLY's right edge; Render fades index 2
        // together with APPLY.
        m_extraButtonSeparators[0] = new BasicSprite("menuButtonSeparatorSide", (int)m_buttonCancel.GetX() - 59, (int)m_buttonCancel.GetY());
        m_extraButtonSeparators[0].SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_extraButtonSeparators[1] = new BasicSprite("menuButtonSeparator", m_screenWidthHalf, (int)m_buttonCancel.GetY());
        m_extraButtonSeparators[1].SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_extraButtonSeparators[2] = new BasicSprite("menuButtonSeparatorSide", (int)m_buttonEnchant.GetX() + 59, (int)m_buttonEnchant.GetY());
        m_extraButtonSeparators[2].SetScale(Globals.GetInstance().g_graphicsScaleDown);       
        m_extraButtonSeparators[2].Rotate(180);
        
        // -- separators for the not enough gold okay button
        m_buttonSeparatorsNotEnoughGoldLeft = new BasicSprite("menuButtonSeparatorSide",(int)m_buttonNotEnoughGoldOK.GetX() - 59, (int)m_buttonNotEnoughGoldOK.GetY());
        // These two pieces sit 59 units either side of OK. Unlike the prompt separators, they are
        // never recoloured.
        m_buttonSeparatorsNotEnoughGoldLeft.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonSeparatorsNotEnoughGoldRight = new BasicSprite("menuButtonSeparatorSide", (int)m_buttonNotEnoughGoldOK.GetX() + 59, (int)m_buttonNotEnoughGoldOK.GetY());
        m_buttonSeparatorsNotEnoughGoldRight.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonSeparatorsNotEnoughGoldRight.Rotate(180);

        // -- create the choose items panels: 3 on left, 3 on right
        m_numChooseItemPanels = 6;
        m_chooseItemPanels = new BasicSprite[m_numChooseItemPanels];
        // Six tiles fill the area behind the prompt: a left column at x W-65 and a right column
        // 215 further at W+150. Each column starts at H+227 and steps down 250 and then 225. The
        // right column uses a 137-wide source region against 300 for the left.
        m_chooseItemPanels[0] = new BasicSprite("menuTileableBackground", m_screenWidthHalf - 65, m_screenHeightHalf + 227);
        m_chooseItemPanels[1] = new BasicSprite("menuTileableBackground", m_screenWidthHalf - 65, (int)m_chooseItemPanels[0].GetY() - 250, 0, 10, 300, 300);
        m_chooseItemPanels[2] = new BasicSprite("menuTileableBackground", m_screenWidthHalf - 65, (int)m_chooseItemPanels[1].GetY() - 225, 0, 10, 300, 268);
        m_chooseItemPanels[3] = new BasicSprite("menuTileableBackground", (int)m_chooseItemPanels[0].GetX() + 215, m_screenHeightHalf + 227, 10, 0, 137, 300);
        m_chooseItemPanels[4] = new BasicSprite("menuTileableBackground", (int)m_chooseItemPanels[0].GetX() + 215, (int)m_chooseItemPanels[3].GetY() - 250, 10, 10, 137, 300);
        m_chooseItemPanels[5] = new BasicSprite("menuTileableBackground", (int)m_chooseItemPanels[0].GetX() + 215, (int)m_chooseItemPanels[4].GetY() - 225, 10, 10, 137, 268);
        
        // -- temporary mod to hold stats when displaying them
        m_tempMod = new Mod();
        // The mod is flagged as enchanted once, here; only its type and value change on each
        // enchant.
        m_tempMod.m_enchantedMod = true;
        m_tempMod.m_modType = 0;
        m_tempMod.m_statValue = 0;
    }

    /**
     * Runs when the screen is entered. It rebuilds m_selectedItem from the shared selected slot
     * index. A slot of 4 or above keeps its item and moves the selection icon onto that slot,
     * while slots 0 to 3 clear the selection and park the icon at (-200, -200). Both gold-message
     * flags are cleared so an old popup cannot reappear on a new visit.
     */
    @Override
    public void Init()
    {
        super.Init();
        
        // -- get current item if there is one
        if(MenuScreenCommon.GetInstance().m_selectedItemIndex != -1)
        {
            int selectedItemIndex = MenuScreenCommon.GetInstance().m_selectedItemIndex;
            // That slot may be empty, in which case m_selectedItem becomes null and ENCHANT stays
            // faded.
            m_selectedItem = StatsGame.GetInstance().m_inventoryItems[selectedItemIndex];
            m_inventorySelectionIcon.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[selectedItemIndex].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[selectedItemIndex].GetY());
            
            // -- don't show selection icon for equipped items
            if (selectedItemIndex == 0 || selectedItemIndex == 1 || selectedItemIndex == 2 || selectedItemIndex == 3) 
            { 
               m_inventorySelectionIcon.SetPosition(-200.0f,-200.0f);
               m_selectedItem = null;
            }
        }
        else
        {
            MenuScreenCommon.GetInstance().m_selectedItemIndex = -1;
            m_selectedItem = null;
        }
        
        m_notEnoughGoldMessage = false;
        m_justSetNotEnoughGold = false;
    }

    /**
     * Called from Logic each frame. The main block waits until the load screen reports its fade
     * done. After that, a touch is handled only in its first frame, only outside menu transitions,
     * only while no item is dragged, and only while ENCHANT is not mid-flash. With the prompt
     * closed, a touch can grab an item or press ENCHANT; with it open, it drives the gold popup,
     * APPLY, CANCEL and the two grids. The drag tracking and release handling after that block run
     * every frame.
     */
    @Override
    public void Input()
    {
        // -- make it so fade out plays first before any interaction can be made
        if(MenuScreenCommon.GetInstance().m_loadScreen.m_fadingDone)
        {
            // CheckReleasedInput has to run before the check below, which needs
            // g_hasReleasedInputAtLeastOnce to be set.
            Globals.GetInstance().CheckReleasedInput();
            if(Globals.GetInstance().g_hasReleasedInputAtLeastOnce && Gdx.input.isTouched() && m_hasReleasedFinger && !MenuScreenCommon.GetInstance().m_transitioning && !m_itemCurrentlyHeld && !m_buttonForge.m_active)
            {
                if(!MenuScreenCommon.GetInstance().m_sellPromptShowing)
                {
                    // -- input for grabbing a new item
                    boolean isIconMoving = false;
                    if(!isIconMoving)
                    {
                        // Only slots 4 and up can be grabbed. The loop stops at the first slot
                        // under the touch even if that slot is empty, so touching an empty slot
                        // leaves the previous selection unchanged.
                        for(int i = 4; i < MenuScreenCommon.GetInstance().m_numInventorySlots; i++)
                        {
                            BasicObject inventoryObject = MenuScreenCommon.GetInstance().m_inventorySlots[i];
                            if(inventoryObject.IsSelectedSquare())
                            {
                                if(StatsGame.GetInstance().m_inventoryItems[i] != null)
                                {
                                    m_selectedItem = StatsGame.GetInstance().m_inventoryItems[i];
                                    // The shared index is updated at once, so the drag code below
                                    // measures from this slot in the same frame.
                                    MenuScreenCommon.GetInstance().m_selectedItemIndex = i;
                                    
                                    // -- hold the item and play sound
                                    m_itemCurrentlyHeld = true;
                                    Globals.GetInstance().PlayItemSelectButtonSoft(MenuScreenCommon.GetInstance().m_soundButton);
                                }
                                break;
                            }
                        }
                    }

                    // -- check if the enchant button was pressed
                    if(m_buttonForge.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()) && MenuScreenCommon.GetInstance().m_selectedItemIndex != -1 && m_selectedItem != null)
                    {
                        // -- get the list of mods available for this item type (weapon, armor, amulet, ring)
                        switch(m_selectedItem.m_itemIndex)
                        {
                            // The mod list is chosen by m_itemIndex 0 to 3, and each list is built
                            // from the player's absolute max level. Any other index leaves
                            // m_modsList as it was before.
                            case 0:  m_modsList = Globals.GetInstance().GetRandomWeaponModIDList(StatsGame.GetInstance().GetMaxLevelAbsolute()); break;
                            case 1:  m_modsList = Globals.GetInstance().GetRandomArmorModIDList(StatsGame.GetInstance().GetMaxLevelAbsolute()); break;
                            case 2:  m_modsList = Globals.GetInstance().GetRandomAmuletModIDList(StatsGame.GetInstance().GetMaxLevelAbsolute()); break;
                            case 3:  m_modsList = Globals.GetInstance().GetRandomRingModIDList(StatsGame.GetInstance().GetMaxLevelAbsolute()); break;
                            default: break;
                        }

                        // -- how much mods available?
                        m_totalModsAvailableForItemType = Globals.GetInstance().GetTotalModsForItemType(m_selectedItem.m_itemIndex);
                        
                        // -- get how many mod values are available
                        m_modValuesAvailable = Globals.GetInstance().GetNumModValuesAvailable(StatsGame.GetInstance().GetMaxLevelAbsolute());
                        
                        //  -- play sound
                        Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
                        
                        // -- start button flash
                        // -- start state opening and showing the prompt
                        m_selectedMod = -1;
                        // Both selections are cleared here, so every prompt opens with nothing
                        // picked, APPLY faded, and the cost line reading "Select stat type".
                        m_selectedModValue = -1;
                        // The selection icon stops animating while the prompt is open; the prompt
                        // itself appears only when Logic sees ENCHANT's flash complete.
                        m_inventorySelectionIcon.StopAnimation();
                        m_buttonForge.StartFlash(); // -- triggers the state change after flash completes

                    }

                    // The shared menu buttons take input only while the prompt is closed, so they
                    // cannot be pressed through it.
                    MenuScreenCommon.GetInstance().InputMenuSelectionButtons(6);
                }
                else // -- we're in the enchant prompt, so input for that
                {
                    // While the gold popup is up, only OK responds; the rest of the prompt ignores
                    // touches until Logic clears the flag after OK's flash.
                    if(m_notEnoughGoldMessage) // -- handle button for not enough gold message
                    {
                        if(m_buttonNotEnoughGoldOK.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
                        {
                            m_buttonNotEnoughGoldOK.StartFlash();
                            Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
                        }
                    }
                    else if(!m_buttonEnchant.m_active && !m_buttonCancel.m_active) // -- handle input for the action buttons
                    {
                        // -- input for the enchant button, once a mod and a value are selected
                        if(m_selectedMod != -1 && m_selectedModValue != -1 && m_buttonEnchant.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
                        {
                            m_buttonEnchant.StartFlash(); // -- triggers the state change after flash completes
                            // The flash starts whether or not there is enough gold; the outcome is
                            // applied by Logic when m_completed is set. The comparison is strict:
                            // with 125 gold and a cost of 125 the enchant goes ahead, while with
                            // 124 the popup is queued instead.
                            if(StatsGame.GetInstance().m_currentGold < m_enchantCost) // -- not enough gold, display a not enough gold message box
                            {
                                m_justSetNotEnoughGold = true;
                                Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
                            }
                            else
                            {
                                Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundSell);
                            }
                        }
                        // CANCEL only starts its flash here; Logic closes the prompt and clears
                        // the highlights once the flash completes.
                        if(m_buttonCancel.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
                        {
                            m_buttonCancel.StartFlash(); // -- triggers the state change after flash completes
                            Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
                        }    

                        // -- handle input to see if any of the mod buttons have been touched, and which mod value is now selected
                        for(int i = 0; i < m_modsList.size(); i++)
                        {
                            // Touching the mod that is already selected does nothing, so its
                            // chosen level is kept. Choosing a new mod deselects the old button,
                            // clears any chosen level, and loads that mod's values for levels 0 to
                            // m_modValuesAvailable-1. The break limits each touch to one button.
                            if(m_buttonMods[i].IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()) && m_selectedMod != i)
                            {
                                if(m_selectedMod != -1)
                                    m_buttonMods[m_selectedMod].Deselect();
                                
                                m_selectedMod = i;
                                
                                m_buttonMods[i].StartFlash(); // -- started a flash animation on top of .m_sprite
                                
                                // -- deselect a value if there is one currently selected
                                if(m_selectedModValue != -1)
                                {
                                    m_buttonModValues[m_selectedModValue].Deselect();
                                    m_selectedModValue = -1;
                                }
                                
                                // -- populate the mod values to choose from:
                                for(int j = 0; j < m_modValuesAvailable; j++)
                                {
                                    // Entries at or beyond m_modValuesAvailable keep their older
                                    // values, but input and Render only read indices below that
                                    // count.
                                    m_modValues[j] = Globals.GetInstance().GetModValue(m_modsList.get(i), j);
                                }
                                
                                //  -- play sound
                                Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
                                break;
                            }
                        }
                        
                        // A power level can be picked only after a stat type. The loop is capped
                        // at m_modValuesAvailable, so buttons above that count never respond.
                        if(m_selectedMod != -1)
                        {
                            // -- handle input for which mod value is selected
                            for(int i = 0; i < m_modValuesAvailable; i++)
                            {
                                if(m_selectedModValue != i && m_buttonModValues[i].IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
                                {
                                    if(m_selectedModValue != -1)
                                        m_buttonModValues[m_selectedModValue].Deselect();
                                    
                                    m_selectedModValue = i;
                                    
                                    m_buttonModValues[i].StartFlash(); // -- started a flash animation on top of .m_sprite
                         
                                    float percentageCostBase = 0.375f;
                                    float percentageCostPerLevel = 0.125f;
                                    // The cost is the item value times 0.375 plus 0.125 per level
                                    // index, truncated to an int. Example: an item worth 200 costs
                                    // 75 at level 0, 125 at level 2 (200 times 0.625), and 275 at
                                    // level 8.
                                    m_enchantCost = (int)(m_selectedItem.m_value * (percentageCostBase + (m_selectedModValue * percentageCostPerLevel)));
                                    
                                    //  -- play sound
                                    Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);       
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // This runs every frame, outside the fade and first-touch gates above, so a held item
        // keeps following the pointer for as long as the touch lasts.
        if(m_itemCurrentlyHeld && m_selectedItem != null)
        {
            // Until the pointer is more than 20 units from the slot centre, as measured by
            // DistanceTo, the icon stays pinned to the slot; past that, it follows the pointer.
            // Example: a press 12 units off-centre leaves the icon still, and sliding to 25 units
            // away starts the drag.
            float startMoveDistance = 20.0f;

            // -- see if the touch/mouse has moved far enough, so the item starts to move out of its current square
            if(Z_Helper.GetInstance().DistanceTo(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY(), MenuScreenCommon.GetInstance().m_inventorySlots[MenuScreenCommon.GetInstance().m_selectedItemIndex].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[MenuScreenCommon.GetInstance().m_selectedItemIndex].GetY()) > startMoveDistance)
            {
                m_selectedItem.m_icon.SetPosition(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY());
            }
            else
            {
                // -- keep the item where it is, stops it jerking a bit when just clicked on
                m_selectedItem.m_icon.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[MenuScreenCommon.GetInstance().m_selectedItemIndex].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[MenuScreenCommon.GetInstance().m_selectedItemIndex].GetY());
            }
        }

        // -- check for back button and other input etc
        if(Gdx.input.isTouched() || Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.A))
        {
            // Any touch, BACK or A key counts as input still held, and the main block above then
            // waits for a frame with none of these.
            m_hasReleasedFinger = false;
        }
        else
        {
            /* Quick rundown of what the following 2 checks are for:
             * - ensure item is only swapped once we have actually let go of the finger
             * - this is so that if two items are swapped very quickly, the second item doesn't move instantly
             *   when both items are still supposed to be tweening to their new destinations cause the swap button was not released
             */
            m_hasReleasedFinger = true;

            // -- if an item is held and has been released, drop it into a slot or put it back
            if(m_itemCurrentlyHeld && m_selectedItem != null)
            {
                // The drag ends on the first frame with no touch. The search for a target covers
                // slots 4 and up, excluding the source slot, and takes the first slot whose centre
                // is less than 33 units from the icon's current position; slots 0 to 3 are never
                // drop targets here.
                m_itemCurrentlyHeld = false;

                // -- see if it was dropped over another square (within a certain radius - add slop)
                int newSlot = -1;
                float distanceRange = 33;
                for(int i = 4; i < MenuScreenCommon.GetInstance().m_numInventorySlots; i++)
                {
                    if(Z_Helper.GetInstance().DistanceTo(m_selectedItem.m_icon.GetX(), m_selectedItem.m_icon.GetY(), MenuScreenCommon.GetInstance().m_inventorySlots[i].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[i].GetY()) < distanceRange && i != MenuScreenCommon.GetInstance().m_selectedItemIndex)
                    {
                        newSlot = i;
                        break;
                    }
                }

                // -- swap items, or put it back to where it was initially
                if(newSlot > -1)
                {
                    // The swap goes through SetItemAtSlot in both directions, passing the target's
                    // contents, possibly null, back to the source slot. The selected index then
                    // follows the held item to its new slot, and m_selectedItem still refers to
                    // that item.
                    Item previousItem = StatsGame.GetInstance().m_inventoryItems[MenuScreenCommon.GetInstance().m_selectedItemIndex];
                    Item tempItem = StatsGame.GetInstance().m_inventoryItems[newSlot];
                    StatsGame.GetInstance().SetItemAtSlot(previousItem, newSlot);
                    StatsGame.GetInstance().SetItemAtSlot(tempItem, MenuScreenCommon.GetInstance().m_selectedItemIndex);
                    MenuScreenCommon.GetInstance().m_selectedItemIndex = newSlot;

                    Globals.GetInstance().PlaySoundItemSwap(MenuScreenCommon.GetInstance().m_soundItemSwap);
                }
                else
                {
                    // With no target found, the icon snaps back to the item's stored icon
                    // position.
                    m_selectedItem.m_icon.SetPosition(m_selectedItem.m_iconPosX, m_selectedItem.m_iconPosY);
                }
            }
        }

        // -- show/hide the selectedIcon
        if (MenuScreenCommon.GetInstance().m_selectedItemIndex != -1 && m_selectedItem != null) 
        { 
            // The selection icon tracks the item icon itself, so during a drag it moves along with
            // it.
            m_inventorySelectionIcon.SetSelected(m_selectedItem.m_icon.GetX(), m_selectedItem.m_icon.GetY());
        }
    }

    /**
     * Input runs first, so a flash started this frame is advanced in the same frame. Each button's
     * m_completed is handled once and then reset to false, which keeps its action from repeating
     * on later frames.
     */
    @Override
    public void Logic(float deltaT)
    {
        Input();

        // -- update logic for menu buttons and labels
        if(m_modsList != null)
        {
            // The mod and level buttons only tick once a mod list exists, which is after ENCHANT
            // has been pressed at least once.
            for(int i = 0; i < m_modsList.size(); i++)
            {
                m_buttonMods[i].Logic(deltaT);
            }
 
            for(int i = 0; i < m_buttonModValues.length; i++)
            {
                m_buttonModValues[i].Logic(deltaT);
            }
        }
        
        m_buttonForge.Logic(deltaT);
        if(m_buttonForge.m_completed) // -- triggers the state change after flash completes
        {
            // If the item was cleared while ENCHANT was flashing, the prompt stays closed.
            if(m_selectedItem != null)
                MenuScreenCommon.GetInstance().m_sellPromptShowing = true;

            m_buttonForge.m_completed = false;
        }

        // -- update not enough gold msg box okay button
        m_buttonNotEnoughGoldOK.Logic(deltaT);
        if(m_buttonNotEnoughGoldOK.m_completed) // -- triggers the state change after flash completes
        {
            m_notEnoughGoldMessage = false;
            m_buttonNotEnoughGoldOK.m_completed = false;
        }
 
        m_buttonCancel.Logic(deltaT);
        if(m_buttonCancel.m_completed) // -- triggers the state change after flash completes
        {
            // Closing the prompt keeps m_selectedMod and m_selectedModValue as they were; both are
            // reset when ENCHANT next opens the prompt.
            MenuScreenCommon.GetInstance().m_sellPromptShowing = false;
            m_buttonCancel.m_completed = false;
            
            // -- undo selected mod or mod value
            for(int i = 0; i < m_modsList.size(); i++)
            {
                m_buttonMods[i].Deselect();
            }
            for(int i = 0; i < m_buttonModValues.length; i++)
            {
                m_buttonModValues[i].Deselect();
            }
        }
        
        m_buttonEnchant.Logic(deltaT);
        if(m_buttonEnchant.m_completed) // -- triggers the state change after flash completes
        {
            // m_justSetNotEnoughGold was decided when APPLY was pressed. If it is clear, the
            // prompt closes, the highlights reset, the chosen type and value go into m_tempMod,
            // the item receives that mod, and m_enchantCost is taken from the gold. Otherwise the
            // flag is exchanged for m_notEnoughGoldMessage, so the popup appears only after the
            // flash ends.
            if(!m_justSetNotEnoughGold) // -- check if we have enough gold, if not show a message
            {
                // -- close the prompt once enchanting is done
                MenuScreenCommon.GetInstance().m_sellPromptShowing = false;
                
                // -- reset mods buttons
                for(int i = 0; i < m_modsList.size(); i++)
                {
                    m_buttonMods[i].Deselect();
                }
                // --  reset mod value buttons
                for(int i = 0; i < m_buttonModValues.length; i++)
                {
                    m_buttonModValues[i].Deselect();
                }
                
                // -- enchant
                m_tempMod.m_modType = m_modsList.get(m_selectedMod);
                m_tempMod.m_statValue = m_modValues[m_selectedModValue];
                m_selectedItem.AddEnchantedMod(m_tempMod);
                StatsGame.GetInstance().m_currentGold -= m_enchantCost;
            }
            else
            {
                m_justSetNotEnoughGold = false;
                m_notEnoughGoldMessage = true;
            }
            m_buttonEnchant.m_completed = false;
        }

        // -- update inventory selection icon
        m_inventorySelectionIcon.Logic(deltaT);

        // -- update top and bottom menu panel selection buttons
        MenuScreenCommon.GetInstance().LogicMenuSelectionButtons(deltaT);
        
        // -- loading screen
        MenuScreenCommon.GetInstance().m_loadScreen.Logic(deltaT);
    }

    /**
     * Draws back to front, so later calls appear on top: background and frames, then inventory and
     * items, the ENCHANT button and hint text, the shared menu buttons and corner icons, the
     * enchant prompt, the gold popup over that, the dragged item, and finally the load screen.
     * Fonts are shared through MenuScreenCommon, so each temporary scale or colour is set just
     * before drawing and restored to g_fontDownScaleRatio or white afterwards.
     */
    @Override
    public void Render()
    {
        super.Render();

        // -- draw the background
        MenuScreenCommon.GetInstance().RenderParchmentInventoryBlacksmith();

        // -- render visual filler behind sidebars
        m_panel.Render();
        
        // -- render the current item to be modded background
        MenuScreenCommon.GetInstance().RenderItemBackground();        

        // -- extra frames & corners for items & heroes
        MenuScreenCommon.GetInstance().RenderExtraFramesHeroes();
        
        // -- render the menu background frames 
        MenuScreenCommon.GetInstance().RenderMainFrames();
        
        // -- render side frames long
        MenuScreenCommon.GetInstance().RenderSideFramesLong();
               
        // -- render the inventory grid
        MenuScreenCommon.GetInstance().RenderGroupInventory(false);

        // -- render all the items in the inventory
        StatsGame.GetInstance().RenderInventoryItems(false);

        // -- render the inventory selected icon
        if(m_selectedItem != null && MenuScreenCommon.GetInstance().m_selectedItemIndex != -1)
        {
            m_inventorySelectionIcon.Render();
            // ENCHANT is drawn at full alpha only when an item is selected and the shared index is
            // set.
            m_buttonForge.m_sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }
        else
        {
            // -- render currently disabled Forge button, and select item text, if nothing is selected
            m_buttonForge.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
            // Fading the shared button font here also dims the ENCHANT label drawn next; the font
            // is reset to white right after that label.
            MenuScreenCommon.GetInstance().m_fontButton.setColor(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
            MenuScreenCommon.GetInstance().m_buttonBorderLeft.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
            MenuScreenCommon.GetInstance().RenderSelectWeaponText(true);
        }

        MenuScreenCommon.GetInstance().m_fontItemMods.setColor(0.9f, 0.9f, 0.7f, 1.0f); // bone color
        
        // -- create a generic string builder for text work
        StringBuilder buffer = Globals.GetInstance().g_stringBuffer;
        // g_stringBuffer is a shared StringBuilder, and every use below clears it first so no
        // earlier text is left in it.
        buffer.delete( 0, buffer.length() );

        // -- enchant button
        m_buttonForge.Render();
        MenuScreenCommon.GetInstance().m_fontButton.getData().setScale(0.375f, 0.375f);
        // Labels are drawn in a 200-wide box starting 100 units left of the button centre and
        // aligned to its centre, so they sit on the button's centre line. Every button label on
        // this screen uses the same pattern.
        MenuScreenCommon.GetInstance().m_fontButton.draw(Z_StaticsManager.m_renderer, "ENCHANT", m_buttonForge.GetX() - 100, m_buttonForge.GetY() + Globals.GetInstance().g_buttonTextOffsetY,  200, Align.center | Align.top, true); 
        MenuScreenCommon.GetInstance().m_fontButton.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio, Globals.GetInstance().g_fontDownScaleRatio);
        MenuScreenCommon.GetInstance().m_fontButton.setColor(1.0f, 1.0f, 1.0f, 1.0f);

        // The hint text, the small item view and ENCHANT's side pieces appear only while the
        // prompt is closed.
        if(!MenuScreenCommon.GetInstance().m_sellPromptShowing)
        {
            // -- render some explanation text in the empty space
            int textYStartPos = m_screenHeightHalf + 285;
            // Lines step down 26 units. The second line is split into two draws so that "minor
            // stat." can be purple, and the next paragraph starts 46 units lower.
            int textYGap = 26;
            int textXStartPos = m_screenWidthHalf - 239;
            
            MenuScreenCommon.GetInstance().m_fontItem.setColor(0.9f, 0.9f, 0.7f, 1.0f); // bone color
            MenuScreenCommon.GetInstance().m_fontItem.getData().setScale(0.45f, 0.45f);
            MenuScreenCommon.GetInstance().m_fontItem.draw(Z_StaticsManager.m_renderer, "Enchanting an item imbues it", textXStartPos, textYStartPos, 300,Align.center | Align.top,true);
            textYStartPos -= textYGap;
            MenuScreenCommon.GetInstance().m_fontItem.draw(Z_StaticsManager.m_renderer, "with an extra", textXStartPos - 49, textYStartPos, 300,Align.center | Align.top,true);
            MenuScreenCommon.GetInstance().m_fontItem.setColor(0.68f, 0.455f, 0.88f, 1.0f); // purple
            MenuScreenCommon.GetInstance().m_fontItem.draw(Z_StaticsManager.m_renderer, "minor stat.", textXStartPos + 62,textYStartPos, 300,Align.center | Align.top,true);
            textYStartPos -= 46;
            MenuScreenCommon.GetInstance().m_fontItem.setColor(0.9f, 0.9f, 0.7f, 1.0f); // bone color
            MenuScreenCommon.GetInstance().m_fontItem.draw(Z_StaticsManager.m_renderer, "New stat types and power", textXStartPos, textYStartPos, 300,Align.center | Align.top,true);
            textYStartPos -= textYGap;
            MenuScreenCommon.GetInstance().m_fontItem.draw(Z_StaticsManager.m_renderer, "levels are unlocked as you", textXStartPos, textYStartPos, 300,Align.center | Align.top,true);
            textYStartPos -= textYGap;
            MenuScreenCommon.GetInstance().m_fontItem.draw(Z_StaticsManager.m_renderer, "progress through the game.", textXStartPos,textYStartPos, 300,Align.center | Align.top,true);
            // Restores the shared item font's scale before the item details below reuse it.
            MenuScreenCommon.GetInstance().m_fontItem.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
            
            // -- render the held item details and icon in small mode
            if(m_selectedItem != null)
                m_selectedItem.Render(m_screenWidthHalf + 150, m_screenHeightHalf + 263,  MenuScreenCommon.GetInstance().m_fontItem, MenuScreenCommon.GetInstance().m_fontItemMods,true,false);

            // -- enchant button separators
            m_buttonSeparators[m_numSeparators - 1].SetColour(m_buttonForge.GetColour());
            // ENCHANT's side pieces copy the button's colour, so they fade along with it.
            m_buttonSeparators[m_numSeparators - 1].Render();
            m_buttonSeparators[m_numSeparators - 2].SetColour(m_buttonForge.GetColour());
            m_buttonSeparators[m_numSeparators - 2].Render();
        }
                       
        // The shared menu buttons and corner icons are drawn before the prompt, so the prompt
        // covers them.
        MenuScreenCommon.GetInstance().RenderMenuSelectionButtons();

        // -- corner icons over frames
        MenuScreenCommon.GetInstance().RenderMenuCornerIcons_CharacterPanelBottom();    
        MenuScreenCommon.GetInstance().RenderMenuCornerIcons_CharacterPanelTop();
        MenuScreenCommon.GetInstance().RenderMenuCornerIcons_Top();
        MenuScreenCommon.GetInstance().RenderMenuCornerIcons_Mid2();
        MenuScreenCommon.GetInstance().RenderMenuCornerIcons_Bottom();

        // -- render popup window for the enchant prompt
        if(MenuScreenCommon.GetInstance().m_sellPromptShowing)
        {
            // The dim background goes first, so everything in the prompt is drawn over it.
            MenuScreenCommon.GetInstance().m_popUpBackground.Render();

            // -- set choose items background sprites
            for(int i = 0; i < m_numChooseItemPanels; i++)
            {
                m_chooseItemPanels[i].Render();
            }
            
            // -- items background
            m_itemBackground.Render();
            
            // -- item cost background
            m_costBackground.Render();
            
            // -- render enchant cost text over background
            buffer.delete( 0, buffer.length() );
            // The cost line shows progress: "Select stat type" until a mod is chosen, then "Select
            // stat value", then "Enchant " followed by the formatted value, a space, the mod text,
            // " for ", the cost and " gold".
            if(m_selectedMod == -1)
                buffer.append("Select stat type");
            else if (m_selectedModValue == -1)
                buffer.append("Select stat value");
            else 
                buffer.append("Enchant ").append(Globals.GetInstance().GetFormattedModValue(m_modsList.get(m_selectedMod), m_modValues[m_selectedModValue])).append(" ").append(Globals.GetInstance().GetModText(m_modsList.get(m_selectedMod), true, m_selectedItem.m_itemIndex, m_selectedItem.m_itemSubIndex)).append(" for ").append(m_enchantCost).append(" gold");
            MenuScreenCommon.GetInstance().m_fontItem.setColor(0.36f, 0.04f, 0.62f, 1.0f);
            MenuScreenCommon.GetInstance().m_fontItem.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
            // The text box is 400 wide, centred on the cost strip, and starts 9 units above the
            // strip's centre.
            MenuScreenCommon.GetInstance().m_fontItem.draw(Z_StaticsManager.m_renderer, buffer, m_costBackground.GetX() - 200, 9 + m_costBackground.GetY(),  400, Align.center | Align.top, true);

            // -- total gold icon            
            m_totalGoldIcon.Render();
            
            buffer.delete( 0, buffer.length() );
            // The current gold total is drawn beside the icon, 32 units to the right and 11 units
            // up.
            buffer.append(StatsGame.GetInstance().m_currentGold);
            MenuScreenCommon.GetInstance().m_fontGeneral.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
            Globals.GetInstance().RenderTextCustomProperties(MenuScreenCommon.GetInstance().m_fontGeneral, buffer, 32 + m_totalGoldIcon.GetX(), 11 + m_totalGoldIcon.GetY(), Color.WHITE);

            // -- render extra borders
            for(int i = 0; i < m_extraItemBorders.length; i++)
            {
                m_extraItemBorders[i].Render();
            }

            // -- render extra borders corners
            for(int i = 0; i < m_extraCorners.length; i++)
            {
                m_extraCorners[i].Render();
            }
        
            buffer.delete( 0, buffer.length() );
            MenuScreenCommon.GetInstance().m_fontGeneral.getData().setScale(0.375f, 0.375f);
            MenuScreenCommon.GetInstance().m_fontGeneral.setColor(1.0f, 1.0f, 0.0f, 1.0f);
            buffer.append("(current enchant)");
            MenuScreenCommon.GetInstance().m_fontGeneral.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
            
            // -- render cancel and enchant buttons
            m_buttonCancel.Render();
            m_buttonEnchant.Render();
            // APPLY and its right-edge piece are at full alpha only when both a mod and a level
            // are chosen; otherwise they are dimmed to m_modUnavailableAlpha.
            if(m_selectedMod != -1 && m_selectedModValue != -1)
            {
                MenuScreenCommon.GetInstance().m_fontButton.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                MenuScreenCommon.GetInstance().m_fontButton.draw(Z_StaticsManager.m_renderer, "APPLY", m_buttonEnchant.GetX() - 100, m_buttonEnchant.GetY() + Globals.GetInstance().g_buttonTextOffsetY,  200, Align.center | Align.top, true);
                m_buttonEnchant.SetColour(1.0f,1.0f,1.0f,1.0f);
                m_extraButtonSeparators[2].SetColour(1.0f,1.0f,1.0f,1.0f);
            }
            else
            {
                MenuScreenCommon.GetInstance().m_fontButton.setColor(1.0f, 1.0f, 1.0f, m_modUnavailableAlpha);
                MenuScreenCommon.GetInstance().m_fontButton.draw(Z_StaticsManager.m_renderer, "APPLY", m_buttonEnchant.GetX() - 100, m_buttonEnchant.GetY() + Globals.GetInstance().g_buttonTextOffsetY,  200, Align.center | Align.top, true);
                m_buttonEnchant.SetColour(1.0f,1.0f,1.0f,m_modUnavailableAlpha);
                m_extraButtonSeparators[2].SetColour(1.0f,1.0f,1.0f,m_modUnavailableAlpha);
            }
            // CANCEL always has a full-alpha label, because it can be pressed at any point in the
            // prompt.
            MenuScreenCommon.GetInstance().m_fontButton.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            MenuScreenCommon.GetInstance().m_fontButton.draw(Z_StaticsManager.m_renderer, "CANCEL", m_buttonCancel.GetX() - 100, m_buttonCancel.GetY() + Globals.GetInstance().g_buttonTextOffsetY,  200, Align.center | Align.top, true);
            MenuScreenCommon.GetInstance().m_fontButton.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
            
            // -- edges of the enchant/cancel buttons
            for(int i = 0; i < 3; i++)
            {
                // All three edges are drawn after both buttons, so they sit on top of them.
                m_extraButtonSeparators[i].Render();
            }
            
            // -- show the item being enchanted
            m_selectedItem.Render(m_itemBackground.GetX(), m_itemBackground.GetY() + 65,  MenuScreenCommon.GetInstance().m_fontItem, MenuScreenCommon.GetInstance().m_fontItemMods,true,false);      
        
            // -- mod type buttons
            MenuScreenCommon.GetInstance().m_fontButton.getData().setScale(0.4f, 0.4f);
            // The button font is left at m_modUnavailableAlpha for both grids, so every "???"
            // label below is dimmed.
            MenuScreenCommon.GetInstance().m_fontButton.setColor(1.0f, 1.0f, 1.0f, m_modUnavailableAlpha);
            MenuScreenCommon.GetInstance().m_fontGeneral.getData().setScale(0.3f, 0.3f);
            MenuScreenCommon.GetInstance().m_fontGeneral.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            for(int i = 0; i < 8; i++)
            {
                // Each button takes one of three forms. Example: with 5 mods for the item type and
                // 3 IDs in m_modsList, buttons 0 to 2 are at full alpha with mod text, buttons 3
                // and 4 are dimmed and show "???", and buttons 5 to 7 get alpha 0, are not drawn,
                // and show only "- - - - -".
                if(i < m_totalModsAvailableForItemType) // -- show the button
                {
                    if(i < m_modsList.size()) // -- display button text
                    {
                        // -- render mod text over top of a rendered button
                        m_buttonMods[i].SetColour(1.0f, 1.0f, 1.0f, 1.0f);
                        m_buttonMods[i].Render();
                        buffer.delete( 0, buffer.length() );
                        buffer.append(Globals.GetInstance().GetModText(m_modsList.get(i), false, m_selectedItem.m_itemIndex, m_selectedItem.m_itemSubIndex));
                        MenuScreenCommon.GetInstance().m_fontGeneral.draw(Z_StaticsManager.m_renderer, buffer, m_buttonMods[i].GetX() - 100, 6 + m_buttonMods[i].GetY(),  200, Align.center | Align.top, true);
                    }
                    else // -- empty button
                    {
                        m_buttonMods[i].SetColour(1.0f, 1.0f, 1.0f, m_modUnavailableAlpha);
                        m_buttonMods[i].Render();
                        buffer.delete( 0, buffer.length() );
                        buffer.append("???");
                        MenuScreenCommon.GetInstance().m_fontButton.draw(Z_StaticsManager.m_renderer, buffer, m_buttonMods[i].GetX() - 100, Globals.GetInstance().g_buttonTextOffsetY + m_buttonMods[i].GetY(), 200, Align.center | Align.top, true);
                    }
                }
                else // -- don't show the button
                {
                    // Alpha 0 matters even though this button is not rendered: the separators copy
                    // this colour below, so its side pieces vanish too.
                    m_buttonMods[i].SetColour(1.0f,1.0f,1.0f,0.0f);
                    buffer.delete( 0, buffer.length() );
                    buffer.append("- - - - -");
                    MenuScreenCommon.GetInstance().m_fontGeneral.draw(Z_StaticsManager.m_renderer, buffer, m_buttonMods[i].GetX() - 100, 6 + m_buttonMods[i].GetY(),  200, Align.center | Align.top, true);
                }
            }
            
            // -- mod value buttons
            MenuScreenCommon.GetInstance().m_fontGeneral.getData().setScale(0.375f, 0.375f);
            MenuScreenCommon.GetInstance().m_fontGeneral.setColor(0.0f, 0.0f, 0.0f, 1.0f);
            for(int i = 0; i < m_buttonModValues.length; i++)
            {
                // A level shows its value only once a stat type is chosen and the level is
                // unlocked. The font colour is set for every button because it changes inside the
                // loop: the chosen level is white and the others are black.
                if(m_selectedMod != -1 && i < m_modValuesAvailable)
                {
                    m_buttonModValues[i].SetColour(1.0f, 1.0f, 1.0f, 1.0f);
                    m_buttonModValues[i].Render();
                    buffer.delete( 0, buffer.length() );
                    buffer.append(Globals.GetInstance().GetFormattedModValue(m_modsList.get(m_selectedMod), m_modValues[i]));
                    if(m_selectedModValue == i)
                        MenuScreenCommon.GetInstance().m_fontGeneral.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                    else
                        MenuScreenCommon.GetInstance().m_fontGeneral.setColor(0.0f, 0.0f, 0.0f, 1.0f);
                    MenuScreenCommon.GetInstance().m_fontGeneral.draw(Z_StaticsManager.m_renderer, buffer, m_buttonModValues[i].GetX() - 100, 8 + m_buttonModValues[i].GetY(), 200, Align.center | Align.top, true);
                }
                else
                {
                    // Shows "???" for locked levels, and for every level while no stat type is
                    // chosen.
                    buffer.delete( 0, buffer.length() );
                    buffer.append("???");
                    MenuScreenCommon.GetInstance().m_fontButton.draw(Z_StaticsManager.m_renderer, buffer, m_buttonModValues[i].GetX() - 100, Globals.GetInstance().g_buttonTextOffsetY + m_buttonModValues[i].GetY(), 200, Align.center | Align.top, true);
                    m_buttonModValues[i].SetColour(1.0f,1.0f,1.0f,m_modUnavailableAlpha);
                    m_buttonModValues[i].Render();
                }
            }
            // Both shared fonts are put back to their default scale, and the general font back to
            // white, before anything else uses them.
            MenuScreenCommon.GetInstance().m_fontButton.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
            MenuScreenCommon.GetInstance().m_fontGeneral.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            MenuScreenCommon.GetInstance().m_fontGeneral.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
            
            // Each pair of side pieces takes its button's colour, so hidden, dimmed and full
            // buttons keep matching edges.
            m_buttonSeparators[0].SetColour(m_buttonMods[0].GetColour());
            m_buttonSeparators[1].SetColour(m_buttonMods[0].GetColour());
            m_buttonSeparators[2].SetColour(m_buttonMods[1].GetColour());
            m_buttonSeparators[3].SetColour(m_buttonMods[1].GetColour());
            m_buttonSeparators[4].SetColour(m_buttonMods[2].GetColour());
            m_buttonSeparators[5].SetColour(m_buttonMods[2].GetColour());
            m_buttonSeparators[6].SetColour(m_buttonMods[3].GetColour());
            m_buttonSeparators[7].SetColour(m_buttonMods[3].GetColour());
            m_buttonSeparators[8].SetColour(m_buttonMods[4].GetColour());
            m_buttonSeparators[9].SetColour(m_buttonMods[4].GetColour());
            m_buttonSeparators[10].SetColour(m_buttonMods[5].GetColour());
            m_buttonSeparators[11].SetColour(m_buttonMods[5].GetColour());
            m_buttonSeparators[12].SetColour(m_buttonMods[6].GetColour());
            m_buttonSeparators[13].SetColour(m_buttonMods[6].GetColour());
            m_buttonSeparators[14].SetColour(m_buttonMods[7].GetColour());
            m_buttonSeparators[15].SetColour(m_buttonMods[7].GetColour());
            
            // The loop stops two short of the end so the ENCHANT separators are not drawn inside
            // the prompt.
            for(int i = 0; i < m_numSeparators - 2; i++) // -- enchant button separators are rendered separately
            {
                m_buttonSeparators[i].Render();
            }
            
            // Same colour pairing for the power-level side pieces: pieces 2i and 2i+1 follow level
            // button i.
            m_modValueButtonSeparators[0].SetColour(m_buttonModValues[0].GetColour());
            m_modValueButtonSeparators[1].SetColour(m_buttonModValues[0].GetColour());
            m_modValueButtonSeparators[2].SetColour(m_buttonModValues[1].GetColour());
            m_modValueButtonSeparators[3].SetColour(m_buttonModValues[1].GetColour());
            m_modValueButtonSeparators[4].SetColour(m_buttonModValues[2].GetColour());
            m_modValueButtonSeparators[5].SetColour(m_buttonModValues[2].GetColour());
            m_modValueButtonSeparators[6].SetColour(m_buttonModValues[3].GetColour());
            m_modValueButtonSeparators[7].SetColour(m_buttonModValues[3].GetColour());
            m_modValueButtonSeparators[8].SetColour(m_buttonModValues[4].GetColour());
            m_modValueButtonSeparators[9].SetColour(m_buttonModValues[4].GetColour());
            m_modValueButtonSeparators[10].SetColour(m_buttonModValues[5].GetColour());
            m_modValueButtonSeparators[11].SetColour(m_buttonModValues[5].GetColour());
            m_modValueButtonSeparators[12].SetColour(m_buttonModValues[6].GetColour());
            m_modValueButtonSeparators[13].SetColour(m_buttonModValues[6].GetColour());
            m_modValueButtonSeparators[14].SetColour(m_buttonModValues[7].GetColour());
            m_modValueButtonSeparators[15].SetColour(m_buttonModValues[7].GetColour());
            m_modValueButtonSeparators[16].SetColour(m_buttonModValues[8].GetColour());
            m_modValueButtonSeparators[17].SetColour(m_buttonModValues[8].GetColour());
            for(int i = 0; i < (m_buttonModValues.length * 2); i++)
            {
                m_modValueButtonSeparators[i].Render();
            }

        }
        
        // The gold popup is drawn after the prompt, so it covers it, and its OK button is the only
        // control Input accepts while it is shown.
        if(m_notEnoughGoldMessage)
        {
            // -- not enough gold message box & text
            MenuScreenCommon.GetInstance().m_popUpBackground.Render();
            MenuScreenCommon.GetInstance().m_popUpWindow.Render();
            MenuScreenCommon.GetInstance().RenderMessageBox();
            m_buttonNotEnoughGoldOK.Render();
            m_buttonSeparatorsNotEnoughGoldLeft.Render();
            m_buttonSeparatorsNotEnoughGoldRight.Render();
            MenuScreenCommon.GetInstance().m_fontButton.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            MenuScreenCommon.GetInstance().m_fontButton.draw(Z_StaticsManager.m_renderer, "OK", m_buttonNotEnoughGoldOK.GetX() - 100, m_buttonNotEnoughGoldOK.GetY() + Globals.GetInstance().g_buttonTextOffsetY,  200, Align.center | Align.top, true);
            MenuScreenCommon.GetInstance().m_fontGeneral.setColor(0.9f, 0.9f, 0.7f, 1.0f); // bone color
            buffer.delete( 0, buffer.length() );
            // The message is split over two lines, 35 units apart, with the second box shifted 5
            // units right.
            MenuScreenCommon.GetInstance().m_fontGeneral.draw(Z_StaticsManager.m_renderer, "NOT ENOUGH", m_screenWidthHalf - 100, MenuScreenCommon.GetInstance().m_popUpWindow.GetY()+75,200,Align.center | Align.top,true);
            buffer.append("GOLD");
            MenuScreenCommon.GetInstance().m_fontGeneral.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf - 95,40+MenuScreenCommon.GetInstance().m_popUpWindow.GetY(),200,Align.center | Align.top,true);
        }
        
        // -- render dragged around item and selection icon on top of everything in the scene last
        if(m_itemCurrentlyHeld && m_selectedItem != null && MenuScreenCommon.GetInstance().m_selectedItemIndex != -1)
        {
            // A dragged item is drawn a second time here, after every panel, so it shows above
            // them; the selection icon follows on top of it.
            m_selectedItem.Render();
            m_inventorySelectionIcon.Render();
        }
        
        // -- on top of everything loading screen
        if(MenuScreenCommon.GetInstance().m_loadScreen.m_alpha > 0)
            MenuScreenCommon.GetInstance().m_loadScreen.Render();
    }

    /**
     * Handles the platform back key and returns false when it used the press. With the prompt
     * open, it closes the prompt and clears all highlights, or, if the gold popup is up, dismisses
     * only the popup and leaves the prompt open. With the prompt closed, it returns true only when
     * no touch or key is held, leaving the caller to act on it.
     */
    @Override
    public boolean BackButtonLogic()
    {
        if(MenuScreenCommon.GetInstance().m_sellPromptShowing)
        {
            if(!m_notEnoughGoldMessage)
            {
                // m_active is cleared on ENCHANT, APPLY and CANCEL because Input refuses prompt
                // and grab input while any of them is set.
                m_buttonForge.m_active = false;
                m_buttonEnchant.m_active = false;
                m_buttonCancel.m_active = false;
                MenuScreenCommon.GetInstance().m_sellPromptShowing = false;
                
                // -- disable highlights for the mods buttons
                for(int i = 0; i < m_modsList.size(); i++)
                {
                    m_buttonMods[i].Deselect();

                    m_buttonMods[i].m_active = false;
                }
                // --  mod value buttons
                for(int i = 0; i < m_buttonModValues.length; i++)
                {
                    m_buttonModValues[i].Deselect();
       
                    m_buttonModValues[i].m_active = false;
                }
            }
            else
            {
                // Only the popup closes here; the prompt and its current selections remain.
                m_buttonNotEnoughGoldOK.m_active = false;

                m_justSetNotEnoughGold = false;
                m_notEnoughGoldMessage = false;
            }
            
            // Marked as held so that the touch or key that triggered back is not also taken as a
            // press by Input.
            m_hasReleasedFinger = false;

            return false;
        }
        else
        {
            // No press is handed on while input is still held, so a back press arriving during a
            // touch is ignored.
            if(m_hasReleasedFinger)
                return true;
            else
                return false;
        }
    }
}

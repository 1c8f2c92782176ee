/*
 * Runs the shop screen, where the player sells items from the inventory, buys items from the shop
 * grid, and confirms or dismisses trades in a pop-up. Each frame Logic calls Input first. Input
 * records what was touched, starts a button's flash, and handles dragging an inventory item
 * between slots. Logic then carries out the trade once a button's flash reports m_completed, and
 * Render draws the result. Selection is shared through the MenuScreenCommon singleton as
 * m_selectedItemIndex (inventory) and m_selectedShopIndex (shop); selecting on one side resets the
 * other to -1. Gold, inventory and shop contents live in StatsGame.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class MenuScreenShop extends MenuScreenBase
{
	/**
	 * Half the screen size, read from Gdx.graphics when the object is built, so later resizes are
	 * not reflected in the layout.
	 */
	int m_screenWidthHalf = Gdx.graphics.getWidth() / 2;
	int m_screenHeightHalf = Gdx.graphics.getHeight() / 2;
	/**
	 * Global vertical offset copied from MenuScreenCommon in the constructor; every Y position
	 * built from it shifts together.
	 */
	int m_yOffset = 0;
	/**
	 * True once touch, BACK and A are all released. Input sets it false at the end of any frame
	 * with input held, so a new touch acts only on the frame it goes down.
	 */
	boolean m_hasReleasedFinger = true;
	/**
	 * While true, the trade pop-up is drawn and Logic runs only the No and Yes buttons instead of
	 * Sell, Buy and Enchant.
	 */
	boolean m_messageTrade = false;
	/**
	 * Either an inventory item or a shop item, depending on which index in MenuScreenCommon is not
	 * -1; null when nothing is selected.
	 */
	Item m_selectedItem = null;
	boolean m_justSwappedItem = false;
	/**
	 * Alpha applied to the Sell or Buy button, its text and its border when that button has
	 * nothing valid to act on.
	 */
	float m_buttonFadedAlpha = 0.625f;
	/**
	 * The price paid is first taken from gold, then the item's m_value is multiplied by this, so a
	 * 120-gold purchase later sells for 60.
	 */
	float m_itemReducedValue = 0.5f;	// trade values when buying
	/**
	 * Set when an inventory item is touched and cleared on release, when the item is either
	 * swapped into another slot or returned to its own slot.
	 */
	boolean m_itemCurrentlyHeld = false;
	/**
	 * Horizontal shift of the Sell/Buy pair and its middle border, making room for the reroll
	 * button; the constructor sets it to 0 when rerolling is off.
	 */
	int m_buySellButtonOffsetX = 82;
	boolean m_rerollPromptShowing = false;
	boolean m_rerollNotEnoughGold = false;
	/**
	 * Set in Init from the shop item level; Input compares it with current gold when the reroll
	 * button is touched.
	 */
	int	 m_rerollCost = 0;
	/**
	 * Gates the reroll button's touch handling in Input and its drawing in Render; the constructor
	 * reads it to decide whether to center the Sell/Buy pair.
	 */
	boolean m_allowShopReroll = false;
	
	float m_shopItemValueMultiplier;
	
	BitmapFont 	m_font;
	ButtonFlashScale m_buttonNo;
	ButtonFlashScale m_buttonApprovedSell;
	ButtonFlashScale m_buttonEnchant;
	ButtonFlashScale m_buttonSell;
	ButtonFlashScale m_buttonBuy;
	ButtonFlashScale m_buttonReroll;
	/**
	 * Four edge pieces: 0 and 1 sit left and right of Buy, 2 and 3 left and right of Sell; the
	 * right-hand pieces are rotated 180 degrees to mirror them.
	 */
	BasicSprite[] m_buttonSeparators;
	
	/**
	 * Highlight for the selected inventory slot; it follows the item icon, including while
	 * dragging.
	 */
	SelectionIcon m_inventorySelectionIcon;
	/**
	 * Highlight for the selected shop slot; it is moved off screen to -200 when the screen opens.
	 */
	SelectionIcon m_shopSelectionIcon;
	
	BasicSprite m_panel;
	
	
	int m_numShopItems;
	/**
	 * One clickable background slot per shop item; shop item i in StatsGame is drawn over slot i.
	 */
	BasicObject[] m_shopItemSlots;
	
	/**
	 * Indices 0 and 1 give a Yes/No pop-up; 2 and 3 give a single OK button.
	 */
	int m_promptSellingIndex;		// 0 - selling, 1 - buying, 2 - not enough gold, 3 - inventory full
	
	
	
	/**
	 * Builds every button, separator, selection icon and shop slot once. Positions are fixed at
	 * this point, apart from the pop-up No button, which Render moves.
	 */
	public MenuScreenShop()
	{
		m_yOffset = MenuScreenCommon.GetInstance().m_globalYOffset;
		
		m_shopItemValueMultiplier = StatsGame.GetInstance().m_shopItemValueMultiplier;
		m_font = MenuScreenCommon.GetInstance().m_fontGeneral;
		
		
		// Buttons
		
		m_buttonNo = new ButtonFlashScale("menuButtons", m_screenWidthHalf - 58, (int)(MenuScreenCommon.GetInstance().m_popUpWindow.GetY() - 55.0f), 0, 0, (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));
		// Each button is cut from the "menuButtons" sheet at 102x53 times the scale-up, drawn at
		// the scale-down factor, and uses the next 53-pixel row as its second frame. No sits at
		// center-58 and Yes at center+58 below the pop-up window.
		m_buttonNo.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonNo.SetFrame2UV(0, (int)(53.0f*Globals.GetInstance().g_graphicsScaleUp), (int)(102.0f*Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f*Globals.GetInstance().g_graphicsScaleUp));
		m_buttonNo.m_flashSpeed = 10.0f;
		m_buttonNo.SetPadding(1.11f, Globals.GetInstance().g_buttonPaddingY);
		
		m_buttonApprovedSell = new ButtonFlashScale("menuButtons", m_screenWidthHalf + 58, (int)(MenuScreenCommon.GetInstance().m_popUpWindow.GetY() - 55.0f), 0, 0, (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));
		m_buttonApprovedSell.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonApprovedSell.SetFrame2UV(0, (int)(53.0f*Globals.GetInstance().g_graphicsScaleUp), (int)(102.0f*Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f*Globals.GetInstance().g_graphicsScaleUp));
		m_buttonApprovedSell.m_flashSpeed = 10.0f;
		m_buttonApprovedSell.SetPadding(1.11f, Globals.GetInstance().g_buttonPaddingY);
		
		// Enchant uses its own vertical padding multiplier instead of SetPadding. Input only
		// accepts touches on it when cheats are enabled, and Logic then regenerates the shop
		// stock.
		m_buttonEnchant = new ButtonFlashScale("menuButtons", m_screenWidthHalf + 133, (m_yOffset + 540), 0, 0, (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));
		m_buttonEnchant.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonEnchant.SetFrame2UV(0, (int)(53.0f*Globals.GetInstance().g_graphicsScaleUp), (int)(102.0f*Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f*Globals.GetInstance().g_graphicsScaleUp));
		m_buttonEnchant.m_flashSpeed = 10.0f;
		m_buttonEnchant.m_paddingMultiplierY = 1.2f;
		
		
		// if we can't reroll, move the prompts to the center
		if (!m_allowShopReroll)
			m_buySellButtonOffsetX = 0;
		
		// Sell and Buy sit 59 left and right of center plus the offset. With a half-width of 400
		// and offset 0 they land at 341 and 459, and the middle border drawn in Render sits at 400
		// between them.
		m_buttonSell = new ButtonFlashScale("menuButtons", m_screenWidthHalf - 59 + m_buySellButtonOffsetX, (m_yOffset + 140), 0, 0, (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));
		m_buttonSell.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonSell.SetFrame2UV(0, (int)(53.0f*Globals.GetInstance().g_graphicsScaleUp), (int)(102.0f*Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f*Globals.GetInstance().g_graphicsScaleUp));
		m_buttonSell.m_flashSpeed = 10.0f;
		m_buttonSell.SetPadding(1.11f, Globals.GetInstance().g_buttonPaddingY);
		
		m_buttonBuy = new ButtonFlashScale("menuButtons", m_screenWidthHalf + 59 + m_buySellButtonOffsetX, (m_yOffset + 140), 0, 0, (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));
		m_buttonBuy.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonBuy.SetFrame2UV(0, (int)(53.0f*Globals.GetInstance().g_graphicsScaleUp), (int)(102.0f*Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f*Globals.GetInstance().g_graphicsScaleUp));
		m_buttonBuy.m_flashSpeed = 10.0f;
		m_buttonBuy.SetPadding(1.11f, Globals.GetInstance().g_buttonPaddingY);
		
		m_buttonReroll = new ButtonFlashScale("menuButtons", m_screenWidthHalf - 130, (m_yOffset + 140), 0, 0, (int)(102.0f * Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f * Globals.GetInstance().g_graphicsScaleUp));
		m_buttonReroll.SetScale(Globals.GetInstance().g_graphicsScaleDown);
		m_buttonReroll.SetFrame2UV(0, (int)(53.0f*Globals.GetInstance().g_graphicsScaleUp), (int)(102.0f*Globals.GetInstance().g_graphicsScaleUp), (int)(53.0f*Globals.GetInstance().g_graphicsScaleUp));
		m_buttonReroll.m_flashSpeed = 10.0f;
		m_buttonReroll.SetPadding(1.11f, Globals.GetInstance().g_buttonPaddingY);
		
		// Separators are created at the origin and placed below, once Buy and Sell have their
		// final positions.
		m_buttonSeparators = new BasicSprite[4];
		for (int i = 0; i < 4; ++i)
		{
			m_buttonSeparators[i] = new BasicSprite("menuButtonSeparatorSide", 0, 0);
			m_buttonSeparators[i].SetScale(Globals.GetInstance().g_graphicsScaleDown);
		}
		
		
		// BUY
		m_buttonSeparators[0].SetPosition((int)m_buttonBuy.GetX() - 59, m_buttonBuy.GetY());
		m_buttonSeparators[1].SetPosition((int)m_buttonBuy.GetX() + 59, m_buttonBuy.GetY());
		m_buttonSeparators[1].Rotate(180.0f);
		
		// SELL
		m_buttonSeparators[2].SetPosition((int)m_buttonSell.GetX() - 59, m_buttonSell.GetY());
		// Each separator is placed 59 from its button's center, which is half the 118 gap between
		// the two buttons.
		m_buttonSeparators[3].SetPosition((int)m_buttonSell.GetX() + 59, m_buttonSell.GetY());
		m_buttonSeparators[3].Rotate(180.0f);
		
		
		// Both icons start at x=-200, off screen, until something is selected. The second frame
		// comes from the static "menuInventory" sprite at row 76.
		m_inventorySelectionIcon = new SelectionIcon(5, "menuInventoryAnimated", -200, 0, 0, 0, 57, 58);
		m_inventorySelectionIcon.SetSelectedIcon("menuInventory", -200, 0, 57, 76, 57, 58);
		
		m_shopSelectionIcon = new SelectionIcon(5, "menuInventoryAnimated", -200, 0, 0, 0, 57, 57);
		m_shopSelectionIcon.SetSelectedIcon("menuInventory", -200, 0, 57, 76, 57, 57);
		// A zero flash duration for the shop icon; the inventory icon keeps its default.
		m_shopSelectionIcon.m_flashDuration = 0.0f;
		
		int xStart;
		int yStart;
		int xGap;
		int xCount;
		int i;
		
		
		// Background panel behind the shop grid, anchored to the same center and offset as the
		// slots.
		m_panel = new BasicSprite("menuTileableBackground", m_screenWidthHalf - 90, (m_yOffset + 612), 0, 0, 300, 248);
		
		// Grid origin and step. The step of 57 matches the 57-pixel slot size, so slots touch.
		// With half-width 400, a row's x values are 227, 284, 341 and 398.
		xStart = m_screenWidthHalf - 173;
		yStart = m_yOffset + 650;
		xGap = 57;
		xCount = 0;
		
		// lay the shop slots out in rows of 4
		m_numShopItems = MenuScreenCommon.GetInstance().m_numShopItems;
		m_shopItemSlots = new BasicObject[m_numShopItems];
		// Fills the grid left to right. After four slots x goes back to the start and y drops by
		// one step, so slot 4 sits directly under slot 0.
		for (i = 0; i < m_numShopItems; ++i)
		{
			m_shopItemSlots[i] = new BasicObject("menuInventory", xStart, yStart, 0, 76, 57, 57);
			xStart += xGap;
			++xCount;
			if (xCount == 4)
			{
				xStart = m_screenWidthHalf - 173;
				yStart -= xGap;
				xCount = 0;
			}
		}
	}
	
	
	/**
	 * Prepares the screen each time it is shown. It sets the reroll price, closes any pop-up,
	 * clears the shop selection, and keeps an inventory selection only if it is in a slot numbered
	 * 4 or above.
	 */
	@Override
	public void Init()
	{
		super.Init();
		// Reroll price is shop level times 43.75, truncated; level 2 gives 87.
		m_rerollCost = (int)(StatsGame.GetInstance().m_shopItemLevel * 25.0f * 1.75f);
		
		m_messageTrade = false;
		
		m_shopSelectionIcon.SetPosition(-200.0f, -200.0f);
		// Setting the shop index to -1 here means the check below depends only on whether an
		// inventory item was already selected.
		MenuScreenCommon.GetInstance().m_selectedShopIndex = -1;
		
		if ((MenuScreenCommon.GetInstance().m_selectedItemIndex != -1) && (MenuScreenCommon.GetInstance().m_selectedShopIndex == -1))
		{
			int selectedItemIndex = MenuScreenCommon.GetInstance().m_selectedItemIndex;
			
			m_selectedItem = StatsGame.GetInstance().m_inventoryItems[selectedItemIndex];
			m_inventorySelectionIcon.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[selectedItemIndex].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[selectedItemIndex].GetY());
			
			// Slots 0–3 are never offered for sale. Input also scans from slot 4, so a selection
			// carried over from another screen in those slots is dropped.
			if ((selectedItemIndex == 0) || (selectedItemIndex == 1) || (selectedItemIndex == 2) || (selectedItemIndex == 3))
			{
				m_inventorySelectionIcon.SetPosition(-200.0f, -200.0f);
				m_selectedItem = null;
			}
		}
		else
		{
			MenuScreenCommon.GetInstance().m_selectedItemIndex = -1;
			m_selectedItem = null;
		}
		
		// Snaps each existing shop item onto its slot, nudged half a pixel right and down; empty
		// shop entries are skipped.
		for (int i = 0; i < m_numShopItems; ++i)
		{
			if (StatsGame.GetInstance().m_shopItems[i] != null)
				StatsGame.GetInstance().m_shopItems[i].SetPosition(m_shopItemSlots[i].GetX() + 0.5f, m_shopItemSlots[i].GetY() - 0.5f);
		}
	}
	
	
	/**
	 * Handles touches for the current frame. It only starts flashes and records selections; the
	 * trade itself happens in Logic once a flash completes. At the end it updates the drag, the
	 * drop and the release flag.
	 */
	@Override
	public void Input()
	{
		// Touches are ignored until the load screen has finished fading.
		if (MenuScreenCommon.GetInstance().m_loadScreen.m_fadingDone)
		{
			Globals.GetInstance().CheckReleasedInput();
			
			// A new touch is accepted only on a fresh press, outside a menu transition, with no
			// item being dragged, and while none of Sell, Yes, No or Buy is mid-flash.
			if (Globals.GetInstance().g_hasReleasedInputAtLeastOnce && Gdx.input.isTouched() && m_hasReleasedFinger && !MenuScreenCommon.GetInstance().m_transitioning && !m_itemCurrentlyHeld && !m_buttonSell.m_active && !m_buttonApprovedSell.m_active && !m_buttonNo.m_active && !m_buttonBuy.m_active)
			{
				// With no pop-up or reroll prompt open, the screen and its buttons take touches;
				// otherwise only the pop-up buttons below do.
				if (!m_messageTrade && !MenuScreenCommon.GetInstance().m_sellPromptShowing && !m_rerollPromptShowing)
				{
					boolean isMoving = false;  // is an item being selected
					
					if (!isMoving)
					{
						// Starts at slot 4, so slots 0–3 can be neither selected nor dragged here.
						for (int i = 4; i < MenuScreenCommon.GetInstance().m_numInventorySlots; ++i)
						{
							BasicObject inventoryObject = MenuScreenCommon.GetInstance().m_inventorySlots[i];
							if (inventoryObject.IsSelectedSquare())
							{
								if (StatsGame.GetInstance().m_inventoryItems[i] != null)
								{
									m_selectedItem = StatsGame.GetInstance().m_inventoryItems[i];
									MenuScreenCommon.GetInstance().m_selectedItemIndex = i;
									MenuScreenCommon.GetInstance().m_selectedShopIndex = -1;
									
									m_itemCurrentlyHeld = true;
									Globals.GetInstance().PlayItemSelectButtonSoft(MenuScreenCommon.GetInstance().m_soundButton);
								}
								// Stops at the first touched slot even when it is empty, so
								// touching an empty slot leaves the previous selection in place.
								break;
							}
						}
						
						for (int i = 0; i < MenuScreenCommon.GetInstance().m_numShopItems; ++i)
						{
							BasicObject inventoryObject = m_shopItemSlots[i];
							
							if (inventoryObject.IsSelected())
							{
								// An empty shop slot still becomes the selection, with a null
								// item, which leaves the Buy button faded and unusable.
								m_selectedItem = StatsGame.GetInstance().m_shopItems[i];
								m_shopSelectionIcon.SetSelected(inventoryObject.GetX(), inventoryObject.GetY());
								MenuScreenCommon.GetInstance().m_selectedShopIndex = i;
								MenuScreenCommon.GetInstance().m_selectedItemIndex = -1;
								Globals.GetInstance().PlayItemSelectButtonSoft(MenuScreenCommon.GetInstance().m_soundButton);
								break;
							}
						}
					}
					
					// Enchant is only reachable with cheats on. It opens the shared prompt flag,
					// and Logic clears the flag after regenerating the shop.
					if (Z_Cheats.GetInstance().z_cheatsEnabled)
					{
						if (m_buttonEnchant.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
						{
							m_buttonEnchant.StartFlash();
							Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
							MenuScreenCommon.GetInstance().m_sellPromptShowing = true;
						}
					}
					
					if (m_allowShopReroll)
					{
						if (m_buttonReroll.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
						{
							// The reroll prompt opens whether or not the player can pay; the flag
							// records which case applies.
							if (StatsGame.GetInstance().m_currentGold < m_rerollCost)
								m_rerollNotEnoughGold = true;
							else
								m_rerollNotEnoughGold = false;
							
							m_rerollPromptShowing = true;
							Globals.GetInstance().PlaySoundSell(MenuScreenCommon.GetInstance().m_soundSell);
							m_buttonReroll.StartFlash();
						}
					}
					
					// Sell needs an inventory selection. Selecting in the shop sets
					// m_selectedItemIndex to -1, so a shop item can't be sold.
					if (m_buttonSell.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()) && (MenuScreenCommon.GetInstance().m_selectedItemIndex != -1) && (m_selectedItem != null))
					{
						m_inventorySelectionIcon.StopAnimation();
						m_promptSellingIndex = 0;
						
						// Items above quality 1 or enchanted items need confirmation when the
						// option is on. The prompt flag is raised now, and Logic opens the pop-up
						// once the flash finishes.
						if (Globals.GetInstance().g_optionsConfirmBuySell && ((m_selectedItem.m_quality > 1) || m_selectedItem.IsItemEnchanted()))
						{
							Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
							MenuScreenCommon.GetInstance().m_sellPromptShowing = true;
						}
						else
						{
							Globals.GetInstance().PlaySoundSell(MenuScreenCommon.GetInstance().m_soundSell);
						}
						
						m_buttonSell.StartFlash();
					}
					
					// Buy needs a shop selection with an item in it. Index 1 means the purchase
					// can go ahead.
					if (m_buttonBuy.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()) && (MenuScreenCommon.GetInstance().m_selectedShopIndex != -1) && (m_selectedItem != null))
					{
						m_promptSellingIndex = 1;
						if (m_selectedItem != null)
						{
							// Checked in this order, so when gold is short and the inventory is
							// also full, the full-inventory message (3) wins.
							if (StatsGame.GetInstance().m_currentGold < m_selectedItem.m_value)
								m_promptSellingIndex = 2;
							
							boolean fullInventory = true;
							// Looks for any empty slot from 4 up, the same range the purchase
							// fills in Logic.
							for (int i = 4; i < MenuScreenCommon.GetInstance().m_numInventorySlots; ++i)
							{
								if (StatsGame.GetInstance().m_inventoryItems[i] == null)
								{
									fullInventory = false;
									break;
								}
							}
							
							if (fullInventory)
								m_promptSellingIndex = 3;
						}
						
						// Errors raise the prompt flag at once, so further screen touches are
						// blocked until Logic opens the pop-up and it is dismissed.
						if ((m_promptSellingIndex == 2) || (m_promptSellingIndex == 3))
						{
							MenuScreenCommon.GetInstance().m_sellPromptShowing = true;
							Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
						}
						else
							Globals.GetInstance().PlaySoundSell(MenuScreenCommon.GetInstance().m_soundSell);
						m_buttonBuy.StartFlash();
					}
					
					// Hands the touch to the shared menu tab buttons, after this screen's own
					// buttons.
					MenuScreenCommon.GetInstance().InputMenuSelectionButtons(4);
				}
				else
				{
					// The pop-up is open. No, which is also the OK button, is always active; Yes
					// is only accepted for the sell and buy prompts.
					if (m_buttonNo.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
					{
						m_buttonNo.StartFlash();
						Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
					}
					
					if ((m_promptSellingIndex == 0) || (m_promptSellingIndex == 1))
					{
						if (m_buttonApprovedSell.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()))
						{
							m_buttonApprovedSell.StartFlash();
							Globals.GetInstance().PlaySoundSell(MenuScreenCommon.GetInstance().m_soundSell);
						}
					}
				}
			}
		}
		
		// Drag dead zone: the icon stays in its slot until the pointer is more than 20 units away,
		// then follows the pointer. Small slips during a tap don't lift the item.
		if (m_itemCurrentlyHeld && (m_selectedItem != null))
		{
			float startMoveDistance = 20.0f;
			
			float distMouseToBase = Z_Helper.GetInstance().DistanceTo(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY(), MenuScreenCommon.GetInstance().m_inventorySlots[MenuScreenCommon.GetInstance().m_selectedItemIndex].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[MenuScreenCommon.GetInstance().m_selectedItemIndex].GetY());
			if (distMouseToBase > startMoveDistance)
				m_selectedItem.m_icon.SetPosition(Globals.GetInstance().GetMouseX() - 0.75f, Globals.GetInstance().GetMouseY() + 0.5f);
			else
				m_selectedItem.m_icon.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[MenuScreenCommon.GetInstance().m_selectedItemIndex].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[MenuScreenCommon.GetInstance().m_selectedItemIndex].GetY());
		}
		
		// The BACK and A keys count as held input, so the release logic waits for them as well as
		// the touch.
		if (!Gdx.input.isTouched() && !Gdx.input.isKeyPressed(Keys.BACK) && !Gdx.input.isKeyPressed(Keys.A))
		{
			m_hasReleasedFinger = true;
			
			// drop the held item on the nearest other slot, or return it
			if (m_itemCurrentlyHeld && (m_selectedItem != null))
			{
				m_itemCurrentlyHeld = false;
				
				int newSlot = -1;
				// On release the item goes to the first slot, from 4 upward, whose center is
				// within 33 units of the icon. Its own slot is skipped so that slot can't win.
				float distanceRange = 33.0f;
				for (int i = 4; i < MenuScreenCommon.GetInstance().m_numInventorySlots; ++i)
				{
					if (Z_Helper.GetInstance().DistanceTo(m_selectedItem.m_icon.GetX(), m_selectedItem.m_icon.GetY(), MenuScreenCommon.GetInstance().m_inventorySlots[i].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[i].GetY()) < distanceRange)
					{
						if (i != MenuScreenCommon.GetInstance().m_selectedItemIndex)
						{
							newSlot = i;
							break;
						}
					}
				}
				
				if (newSlot > -1)
				{
					// Swaps the two slots through SetItemAtSlot. When the target slot is empty,
					// tempItem is null and the item simply moves.
					Item previousItem = StatsGame.GetInstance().m_inventoryItems[MenuScreenCommon.GetInstance().m_selectedItemIndex];
					Item tempItem = StatsGame.GetInstance().m_inventoryItems[newSlot];
					
					StatsGame.GetInstance().SetItemAtSlot(previousItem, newSlot);
					StatsGame.GetInstance().SetItemAtSlot(tempItem, MenuScreenCommon.GetInstance().m_selectedItemIndex);
					
					// The selection follows the moved item to its new slot.
					MenuScreenCommon.GetInstance().m_selectedItemIndex = newSlot;
					MenuScreenCommon.GetInstance().m_selectedShopIndex = -1;
					Globals.GetInstance().PlaySoundItemSwap(MenuScreenCommon.GetInstance().m_soundItemSwap);
				}
				else
				{
					// With no slot in range, the icon goes back to its stored slot position.
					m_selectedItem.m_icon.SetPosition(m_selectedItem.m_iconPosX, m_selectedItem.m_iconPosY);
				}
			}
		}
		else
		{
			m_hasReleasedFinger = false;
		}
		
		// Keeps the inventory highlight on the item icon every frame, so it tracks the icon while
		// dragging.
		if ((MenuScreenCommon.GetInstance().m_selectedItemIndex != -1) && (m_selectedItem != null))
		{
			m_inventorySelectionIcon.SetSelected(m_selectedItem.m_icon.GetX(), m_selectedItem.m_icon.GetY());
		}
	}
	
	
	/**
	 * Per-frame update. Input runs first, so a flash started this frame is ticked in the same
	 * frame. Sell, Buy and Enchant only run while no pop-up is open, and only No and Yes run while
	 * one is. Each button's m_completed is cleared after it is handled so it fires once.
	 */
	@Override
	public void Logic(float deltaT)
	{
		Input();
		
		if (!m_messageTrade)
		{
			m_buttonEnchant.Logic(deltaT);
			
			// Regenerated shop items are placed exactly on their slots, without the half-pixel
			// nudge used in Init.
			if (m_buttonEnchant.m_completed)
			{
				StatsGame.GetInstance().GenerateShopItems();
				for (int i = 0; i < m_numShopItems; ++i)
				{
					if (StatsGame.GetInstance().m_shopItems[i] != null)
						StatsGame.GetInstance().m_shopItems[i].SetPosition(m_shopItemSlots[i].GetX(), m_shopItemSlots[i].GetY());
				}
				
				m_buttonEnchant.m_completed = false;
				MenuScreenCommon.GetInstance().m_sellPromptShowing = false;
			}
			
			// SELL BUTTON
			m_buttonSell.Logic(deltaT);
			
			if (m_buttonSell.m_completed)
			{
				// The sell path only applies while no shop item is selected; otherwise the
				// completion just closes the prompt flag.
				if ((m_selectedItem != null) && (MenuScreenCommon.GetInstance().m_selectedShopIndex == -1))
				{
					// This repeats the confirmation test from Input. When it holds, the pop-up
					// opens and the sale waits for Yes; otherwise the item is sold at its current
					// value and its slot is emptied.
					if (Globals.GetInstance().g_optionsConfirmBuySell && ((m_selectedItem.m_quality > 1) || m_selectedItem.IsItemEnchanted()))
						m_messageTrade = true;
					else
					{
						StatsGame.GetInstance().m_currentGold += m_selectedItem.m_value;
						StatsGame.GetInstance().m_inventoryItems[MenuScreenCommon.GetInstance().m_selectedItemIndex] = null;
						GlobalAchievements.GetInstance().AddItemSold();
						m_selectedItem = null;
					}
				}
				else
					MenuScreenCommon.GetInstance().m_sellPromptShowing = false;
				
				m_buttonSell.m_completed = false;
			}
			
			// BUY BUTTON
			m_buttonBuy.Logic(deltaT);
			
			if (m_buttonBuy.m_completed)
			{
				// The buy path needs m_selectedItemIndex at -1, which is true whenever a shop item
				// is selected.
				if ((m_selectedItem != null) && (MenuScreenCommon.GetInstance().m_selectedItemIndex == -1))
				{
					// For errors the pop-up opens with a single OK. A valid purchase (index 1)
					// completes at once, without a Yes/No step.
					if ((m_promptSellingIndex == 2) || (m_promptSellingIndex == 3))
						m_messageTrade = true;
					else
					{
						// Price is taken at the full value, then the value is halved for resale.
						// For example, 80 gold paid leaves a resale value of 40.
						StatsGame.GetInstance().m_currentGold -= m_selectedItem.m_value;
						
						m_selectedItem.m_value = (int)(m_selectedItem.m_value * m_itemReducedValue);
						GlobalAchievements.GetInstance().AddItemBuy();
						
						// Puts the item in the first empty slot from 4 up. Input set index 1 only
						// after finding such a slot. The new slot becomes the selection and the
						// shop slot is emptied.
						for (int i = 4; i < MenuScreenCommon.GetInstance().m_numInventorySlots; ++i)
						{
							if (StatsGame.GetInstance().m_inventoryItems[i] == null)
							{
								m_selectedItem.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[i].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[i].GetY());
								StatsGame.GetInstance().m_inventoryItems[i] = m_selectedItem;
								StatsGame.GetInstance().m_shopItems[MenuScreenCommon.GetInstance().m_selectedShopIndex] = null;
								MenuScreenCommon.GetInstance().m_selectedItemIndex = i;
								m_inventorySelectionIcon.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[i].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[i].GetY());
								MenuScreenCommon.GetInstance().m_selectedShopIndex = -1;
								break;
							}
						}
					}
				}
				else
					MenuScreenCommon.GetInstance().m_sellPromptShowing = false;
				
				m_buttonBuy.m_completed = false;
			}

		}
		else
		{
			// Pop-up mode: No, also shown as OK, just closes the pop-up and the prompt flag.
			m_buttonNo.Logic(deltaT);
			
			if (m_buttonNo.m_completed)
			{
				m_messageTrade = false;
				MenuScreenCommon.GetInstance().m_sellPromptShowing = false;
				m_buttonNo.m_completed = false;
			}
			
			m_buttonApprovedSell.Logic(deltaT);
			
			if (m_buttonApprovedSell.m_completed)
			{
				// Yes is only accepted by Input for index 0 (sell) and index 1 (buy). Any non-zero
				// index runs the same purchase steps as the Buy button.
				if (m_promptSellingIndex != 0)
				{
					StatsGame.GetInstance().m_currentGold -= m_selectedItem.m_value;	
					m_selectedItem.m_value = (int)(m_selectedItem.m_value * m_itemReducedValue);
					GlobalAchievements.GetInstance().AddItemBuy();
					
					for (int i = 4; i < MenuScreenCommon.GetInstance().m_numInventorySlots; ++i)
					{
						if (StatsGame.GetInstance().m_inventoryItems[i] == null)
						{
							m_selectedItem.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[i].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[i].GetY());
							StatsGame.GetInstance().m_inventoryItems[i] = m_selectedItem;
							StatsGame.GetInstance().m_shopItems[MenuScreenCommon.GetInstance().m_selectedShopIndex] = null;
							MenuScreenCommon.GetInstance().m_selectedItemIndex = i;
							m_inventorySelectionIcon.SetPosition(MenuScreenCommon.GetInstance().m_inventorySlots[i].GetX(), MenuScreenCommon.GetInstance().m_inventorySlots[i].GetY());
							MenuScreenCommon.GetInstance().m_selectedShopIndex = -1;
							break;
						}
					}
				}
				else
				{
					// A confirmed sale adds the item's value to gold, empties its slot and drops
					// the selection.
					StatsGame.GetInstance().m_currentGold += m_selectedItem.m_value;
					StatsGame.GetInstance().m_inventoryItems[MenuScreenCommon.GetInstance().m_selectedItemIndex] = null;
					GlobalAchievements.GetInstance().AddItemSold();
					m_selectedItem = null;
				}
				
				m_messageTrade = false;
				MenuScreenCommon.GetInstance().m_sellPromptShowing = false;
				m_buttonApprovedSell.m_completed = false;
			}
		}
		
		// Icons, shared menu buttons and the load screen animate every frame, whether or not the
		// pop-up is open.
		m_inventorySelectionIcon.Logic(deltaT);
		m_shopSelectionIcon.Logic(deltaT);
		MenuScreenCommon.GetInstance().LogicMenuSelectionButtons(deltaT);
		
		MenuScreenCommon.GetInstance().m_loadScreen.Logic(deltaT);
	}
	
	
	/**
	 * Draws back to front: the shared background, the shop grid, the frames and inventory, the
	 * Sell/Buy bar, the selected item's details, and the corner icons. The trade pop-up, a dragged
	 * item and the load-screen fade are drawn last so they appear on top.
	 */
	@Override
	public void Render()
	{
		super.Render();
		
		MenuScreenCommon.GetInstance().RenderParchmentInventoryBlacksmith();
		
		m_panel.Render();
		
		// Each slot background is drawn before its item so the item appears over it.
		for (int i = 0; i < m_numShopItems; ++i)
		{
			m_shopItemSlots[i].Render();
			
			if (StatsGame.GetInstance().m_shopItems[i] != null)
				StatsGame.GetInstance().m_shopItems[i].Render();
		}
		
		MenuScreenCommon.GetInstance().m_fontItem.draw(Z_StaticsManager.m_renderer, "MERCHANDISE", m_screenWidthHalf - 189, (m_screenHeightHalf + 296), 200, 3, true);
		
		MenuScreenCommon.GetInstance().RenderItemBackground();
		MenuScreenCommon.GetInstance().RenderExtraFramesHeroes();
		MenuScreenCommon.GetInstance().RenderMainFrames();
		MenuScreenCommon.GetInstance().RenderSideFramesLong();
		
		MenuScreenCommon.GetInstance().RenderGroupInventory(false);
		
		StatsGame.GetInstance().RenderInventoryItems(false);
		// The shop highlight is shown when a shop index is set; otherwise the inventory highlight.
		// With nothing selected, the shared prompt text is drawn instead.
		if (m_selectedItem != null)
		{
			if (MenuScreenCommon.GetInstance().m_selectedShopIndex != -1)
				m_shopSelectionIcon.Render();
			else
				m_inventorySelectionIcon.Render();
		}
		else
			MenuScreenCommon.GetInstance().RenderSelectWeaponText(false);
		
		MenuScreenCommon.GetInstance().m_fontItemMods.setColor(0.9f, 0.9f, 0.7f, 1.0f);
		
		// The shared string buffer is emptied before use, and again before the pop-up message is
		// built.
		StringBuilder buffer = Globals.GetInstance().g_stringBuffer;
		buffer.delete(0, buffer.length());
		
		// SELL BUTTON
		boolean validItem = true;
		// Sell is enabled only with a non-null item selected from the inventory. When disabled,
		// the button, its text and the left border are faded.
		if ((m_selectedItem == null) || (MenuScreenCommon.GetInstance().m_selectedItemIndex == -1))
			validItem = false;
		
		// The middle border is drawn at full alpha if either Sell or Buy is enabled, and faded
		// only when both are disabled.
		boolean anyValidItem = false; // for the middle color
		if (validItem)
		{
			m_buttonSell.m_sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			anyValidItem = true;
		}
		else
		{
			m_buttonSell.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
			MenuScreenCommon.GetInstance().m_fontButton.setColor(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
			MenuScreenCommon.GetInstance().m_buttonBorderLeft.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
		}
		
		m_buttonSell.Render();
		MenuScreenCommon.GetInstance().m_fontButton.draw(Z_StaticsManager.m_renderer, "SELL", m_buttonSell.GetX() - 100, m_buttonSell.GetY() + Globals.GetInstance().g_buttonTextOffsetY, 200, 3, true);
		// Resets the button font after each label so a faded colour doesn't carry over to the next
		// text drawn with it.
		MenuScreenCommon.GetInstance().m_fontButton.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		
		
		
		// BUY BUTTON
		validItem = true;
		// Buy is enabled only with a non-null item selected from the shop. When disabled, the
		// right border is faded along with the button and its text.
		if ((m_selectedItem == null) || (MenuScreenCommon.GetInstance().m_selectedShopIndex == -1))
			validItem = false;
		
		if (validItem)
		{
			m_buttonBuy.m_sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			anyValidItem = true;
		}
		else
		{
			m_buttonBuy.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
			MenuScreenCommon.GetInstance().m_fontButton.setColor(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
			MenuScreenCommon.GetInstance().m_buttonBorderRight.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
		}
		
		if (!anyValidItem)
			MenuScreenCommon.GetInstance().m_buttonBorderMiddle.m_sprite.setColor(1.0f, 1.0f, 1.0f, m_buttonFadedAlpha);
		else
			MenuScreenCommon.GetInstance().m_buttonBorderMiddle.m_sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		
		m_buttonBuy.Render();
		MenuScreenCommon.GetInstance().m_fontButton.draw(Z_StaticsManager.m_renderer, "BUY", m_buttonBuy.GetX() - 100, m_buttonBuy.GetY() + Globals.GetInstance().g_buttonTextOffsetY, 200, 3, true);
		MenuScreenCommon.GetInstance().m_fontButton.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		
		// Separators copy their button's current colour. Only 1 (right of Buy) and 2 (left of
		// Sell) are drawn, the outer ends of the pair.
		m_buttonSeparators[0].SetColour(m_buttonBuy.GetColour());
		m_buttonSeparators[1].SetColour(m_buttonBuy.GetColour());
		m_buttonSeparators[2].SetColour(m_buttonSell.GetColour());
		m_buttonSeparators[3].SetColour(m_buttonSell.GetColour());
		m_buttonSeparators[1].Render();
		m_buttonSeparators[2].Render();
		
		if (m_allowShopReroll)
			m_buttonReroll.Render();
		
		// The middle border is placed every frame between the pair, at the center plus the same
		// offset used for Sell and Buy.
		MenuScreenCommon.GetInstance().m_buttonBorderMiddle.SetPosition(m_screenWidthHalf + m_buySellButtonOffsetX, (int)m_buttonSell.GetY());
		MenuScreenCommon.GetInstance().m_buttonBorderMiddle.Render();
		
		// SELECTED ITEM
		if (m_selectedItem != null)
		{
			// The item's details are drawn in the same panel either way; only the last flag
			// differs between a shop item (true) and an inventory item (false).
			if (MenuScreenCommon.GetInstance().m_selectedShopIndex != -1)
				m_selectedItem.Render(m_screenWidthHalf + 150, m_screenHeightHalf + 263, MenuScreenCommon.GetInstance().m_fontItem, MenuScreenCommon.GetInstance().m_fontItemMods, true, true);
			else
				m_selectedItem.Render(m_screenWidthHalf + 150, m_screenHeightHalf + 263, MenuScreenCommon.GetInstance().m_fontItem, MenuScreenCommon.GetInstance().m_fontItemMods, true, false);
		}
		
		MenuScreenCommon.GetInstance().RenderMenuSelectionButtons();
		MenuScreenCommon.GetInstance().RenderMenuCornerIcons_CharacterPanelBottom();
		MenuScreenCommon.GetInstance().RenderMenuCornerIcons_CharacterPanelTop();
		MenuScreenCommon.GetInstance().RenderMenuCornerIcons_Top();
		MenuScreenCommon.GetInstance().RenderMenuCornerIcons_Mid2();
		MenuScreenCommon.GetInstance().RenderMenuCornerIcons_Bottom();
		
		if (m_messageTrade)
		{
			MenuScreenCommon.GetInstance().m_popUpBackground.Render();
			MenuScreenCommon.GetInstance().m_popUpWindow.Render();
			
			// Sell and buy prompts get No at center-58 beside Yes, with three border pieces. Other
			// prompts center the lone button. Input's hit test uses these positions because they
			// are set on the button itself.
			if ((m_promptSellingIndex == 0) || (m_promptSellingIndex == 1))
			{
				m_buttonNo.SetPosition(m_screenWidthHalf - 58, m_buttonNo.GetY());
				
				m_buttonApprovedSell.Render();
				
				MenuScreenCommon.GetInstance().m_buttonBorderLeft2.SetPosition((int)m_buttonNo.GetX() - 58, (int)m_buttonNo.GetY());
				MenuScreenCommon.GetInstance().m_buttonBorderRight2.SetPosition((int)m_buttonApprovedSell.GetX() + 58, (int)m_buttonApprovedSell.GetY());
				MenuScreenCommon.GetInstance().m_buttonBorderMiddle2.SetPosition(m_screenWidthHalf, (int)m_buttonNo.GetY());
				
				MenuScreenCommon.GetInstance().m_buttonBorderLeft2.Render();
				MenuScreenCommon.GetInstance().m_buttonBorderRight2.Render();
				MenuScreenCommon.GetInstance().m_buttonBorderMiddle2.Render();
			}
			else
			{
				m_buttonNo.SetPosition(m_screenWidthHalf, m_buttonNo.GetY());
				
				MenuScreenCommon.GetInstance().m_buttonBorderLeft2.SetPosition((int)m_buttonNo.GetX() - 58, (int)m_buttonNo.GetY());
				MenuScreenCommon.GetInstance().m_buttonBorderRight2.SetPosition((int)m_buttonNo.GetX() + 58, (int)m_buttonNo.GetY());
				MenuScreenCommon.GetInstance().m_buttonBorderLeft2.Render();
				MenuScreenCommon.GetInstance().m_buttonBorderRight2.Render();
			}
			
			
			m_buttonNo.Render();
			MenuScreenCommon.GetInstance().RenderMessageBox();
			
			BitmapFont fontMessage = MenuScreenCommon.GetInstance().m_fontGeneral;
			fontMessage.setColor(0.9f, 0.9f, 0.7f, 1.0f);
			
			buffer.delete(0, buffer.length());
			// The message depends on m_promptSellingIndex. The sell cases are checked in order
			// quality 2, quality 3, then enchanted, so an enchanted rare item shows as RARE.
			if (m_promptSellingIndex == 0)
			{
				if (m_selectedItem.m_quality == 2)
				{
					fontMessage.draw(Z_StaticsManager.m_renderer, "SELL", m_screenWidthHalf - 170, MenuScreenCommon.GetInstance().m_popUpWindow.GetY() + 75.0f, 200, 3, true);
					
					fontMessage.setColor(1.0f, 1.0f, 0.0f, 1.0f);
					fontMessage.draw(Z_StaticsManager.m_renderer, "RARE", m_screenWidthHalf - 105, MenuScreenCommon.GetInstance().m_popUpWindow.GetY() + 75.0f, 200, 3, true);
					fontMessage.setColor(0.9f, 0.9f, 0.7f, 1.0f);
					fontMessage.draw(Z_StaticsManager.m_renderer, "ITEM", m_screenWidthHalf - 35, MenuScreenCommon.GetInstance().m_popUpWindow.GetY() + 75.0f, 200, 3, true);
					
					// The line below the title reads, for example, "FOR 60 GOLD?", using the
					// item's current value.
					buffer.append("FOR ").append(m_selectedItem.m_value).append(" GOLD?");
				}
				else if (m_selectedItem.m_quality == 3)
				{
					fontMessage.draw(Z_StaticsManager.m_renderer, "SELL", m_screenWidthHalf - 166, MenuScreenCommon.GetInstance().m_popUpWindow.GetY() + 75.0f, 200, 3, true);
					
					fontMessage.setColor(0.89f, 0.52f, 0.0f, 1.0f);
					fontMessage.draw(Z_StaticsManager.m_renderer, "ARTEFACT", m_screenWidthHalf - 70, MenuScreenCommon.GetInstance().m_popUpWindow.GetY() + 75.0f, 200, 3, true);
					fontMessage.setColor(0.9f, 0.9f, 0.7f, 1.0f);
					
					buffer.append("FOR ").append(m_selectedItem.m_value).append(" GOLD?");
				}
				else if (m_selectedItem.IsItemEnchanted())
				{
					fontMessage.draw(Z_StaticsManager.m_renderer, "SELL", m_screenWidthHalf - 179, MenuScreenCommon.GetInstance().m_popUpWindow.GetY() + 75.0f, 200, 3, true);
					
					fontMessage.setColor(0.58f, 0.355f, 0.82f, 1.0f);
					fontMessage.draw(Z_StaticsManager.m_renderer, "ENCHANTED", m_screenWidthHalf - 71, MenuScreenCommon.GetInstance().m_popUpWindow.GetY() + 75.0f, 200, 3, true);
					fontMessage.setColor(0.9f, 0.9f, 0.7f, 1.0f);
					
					buffer.append("ITEM FOR ").append(m_selectedItem.m_value).append(" GOLD?");
				}
			}
			else if (m_promptSellingIndex == 1)
			{
				fontMessage.draw(Z_StaticsManager.m_renderer, "BUY ITEM", m_screenWidthHalf - 100, MenuScreenCommon.GetInstance().m_popUpWindow.GetY() + 75.0f, 200, 3, true);
				buffer.append("FOR ").append(m_selectedItem.m_value).append(" GOLD?");
			}
			else if (m_promptSellingIndex == 2)
			{
				fontMessage.draw(Z_StaticsManager.m_renderer, "NOT ENOUGH", m_screenWidthHalf - 100, MenuScreenCommon.GetInstance().m_popUpWindow.GetY() + 75.0f, 200, 3, true);
				buffer.append("GOLD");
			}
			else if (m_promptSellingIndex == 3)
			{
				fontMessage.draw(Z_StaticsManager.m_renderer, "INVENTORY", m_screenWidthHalf - 100, MenuScreenCommon.GetInstance().m_popUpWindow.GetY() + 75.0f, 200, 3, true);
				buffer.append("FULL");
			}
			// The second line comes from the buffer and is drawn 35 units below the title, in a
			// 400-wide centered box.
			fontMessage.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf - 200, MenuScreenCommon.GetInstance().m_popUpWindow.GetY() + 40, 400, 3, true);
			
			if ((m_promptSellingIndex == 0) || (m_promptSellingIndex == 1))
			{
				MenuScreenCommon.GetInstance().m_fontButton.draw(Z_StaticsManager.m_renderer, "NO", m_buttonNo.GetX() - 100, m_buttonNo.GetY() + Globals.GetInstance().g_buttonTextOffsetY, 200, 3, true);
				MenuScreenCommon.GetInstance().m_fontButton.draw(Z_StaticsManager.m_renderer, "YES", m_buttonApprovedSell.GetX() - 100, m_buttonApprovedSell.GetY() + Globals.GetInstance().g_buttonTextOffsetY, 200, 3, true);
			}
			else
			{
				MenuScreenCommon.GetInstance().m_fontButton.draw(Z_StaticsManager.m_renderer, "OK", m_buttonNo.GetX() - 100, m_buttonNo.GetY() + Globals.GetInstance().g_buttonTextOffsetY, 200, 3, true);
			}
		}
		
		// A dragged item and its highlight are drawn after everything else, including the pop-up,
		// so they stay on top while moving.
		if (m_itemCurrentlyHeld && (m_selectedItem != null) && (MenuScreenCommon.GetInstance().m_selectedItemIndex != -1))
		{
			m_selectedItem.Render();
			m_inventorySelectionIcon.Render();
		}
		
		// The load-screen overlay is drawn only while it is still partly visible.
		if (MenuScreenCommon.GetInstance().m_loadScreen.m_alpha > 0.0f)
			MenuScreenCommon.GetInstance().m_loadScreen.Render();
	}
	
	
	/**
	 * Back closes an open pop-up or prompt and returns false, so the screen stays. The screen may
	 * be left only when no pop-up is open and input has been released.
	 */
	@Override
	public boolean BackButtonLogic()
	{
		boolean canGoBack = false;
		
		if (m_messageTrade || MenuScreenCommon.GetInstance().m_sellPromptShowing)
		{
			// Clears the active flags that Input's touch gate checks, so those buttons stop
			// blocking new touches.
			m_buttonNo.m_active = false;
			m_buttonApprovedSell.m_active = false;
			m_buttonSell.m_active = false;
			m_buttonBuy.m_active = false;
			
			m_messageTrade = false;
			
			MenuScreenCommon.GetInstance().m_sellPromptShowing = false;
			
			// Marking input as held means the same press can't act on the screen until it is
			// released.
			m_hasReleasedFinger = false;
		}
		else
		{
			// if finger lifted then allow
			if (m_hasReleasedFinger)
				canGoBack = true;
		}
		
		return canGoBack;
	}
}

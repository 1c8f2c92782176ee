/*
 * Runs the challenge-selection page of the quest menu: a 3x3 grid of challenge icons for the
 * current page, a rotating ring that marks the chosen icon, and a fight button. The constructor
 * builds every sprite at fixed offsets from the screen centre. Init calls SetIcons, which reads
 * the unlocked progress and page from StatsGame and sets each icon's look and the unlocked count
 * that Input and SetLevelTextAndFightButton check. Input, Logic and Render run per frame and share
 * much of their state with the parent MenuScreenQuest: the arena buttons, the map-swap overlay,
 * the fight sword and its spark, and fonts. A fight press drops the sword onto the ring, waits for
 * the spark, stores the chosen challenge and loads the main game.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.Gdx;

public class MenuScreenQuestChallenges{

    /**
     * Owner whose shared fields (buttons, overlay, sword, fonts, y offset) are read and written
     * every frame.
     */
    MenuScreenQuest	m_parent;

    int m_screenWidthHalf, m_screenHeightHalf;

    /**
     * Four frame edges: the first two are rotated 90 degrees to run horizontally above and below
     * the grid, the other two stand upright at its sides.
     */
    BasicSprite[] m_borders;
    /**
     * One corner texture is mirrored by negative scale into all four orientations.
     */
    BasicSprite[] m_corners;
    /**
     * Marks the selected icon and sets the target the fight sword drops onto; Logic spins it every
     * frame.
     */
    BasicSprite	m_levelSelectedRing;
    /**
     * Grid divider sprites; three are stretched horizontally and two rotated upright.
     */
    BasicSprite[]	m_iconLines;
    ButtonFlashScale m_buttonFight;

    ButtonFlashScale m_buttonLeftArrow;
    ButtonFlashScale m_buttonRightArrow;
    /**
     * Drawn in place of the right arrow when it cannot be used; shares its position.
     */
    BasicSprite			m_buttonRightArrowGrey;

    /**
     * Index 0..8 into the current page's icons, or -1 while nothing is selected.
     */
    int					m_selectedLevel;
    int					m_numLevelIcons;
    /**
     * Number of icons on this page that can be fought; starts at 1 and is only correct once
     * SetIcons has run.
     */
    int					m_numUnlockedLevelsThisPage;

    BasicSprite		m_constructionSprite;
    /**
     * When true, the grid and fight are disabled and an "Under Construction" message is drawn
     * instead.
     */
    boolean				m_construction;

        /**
         * Clickable icons, one per grid cell in row-major order, 9 in all.
         */
        BasicObject[] m_levelIcons;
        /**
         * Small overlay badges at each icon's lower-right corner showing locked, completed or
         * current.
         */
        BasicSprite[] m_levelStatusIcons;

    public MenuScreenQuestChallenges(MenuScreenQuest parent){
        m_screenWidthHalf = Gdx.graphics.getWidth() / 2;
        m_screenHeightHalf = Gdx.graphics.getHeight()/2;

        m_selectedLevel = -1;
        m_numLevelIcons = 9;
        m_numUnlockedLevelsThisPage = 1;

        m_construction = false;

        m_parent = parent;

        m_borders = new BasicSprite[4];
        m_borders[0] = new BasicSprite("menuBorder",m_screenWidthHalf,m_screenHeightHalf + 195, 0, 0, 11, 275);
        m_borders[0].Rotate(90);
        m_borders[1] = new BasicSprite("menuBorder",m_screenWidthHalf,m_screenHeightHalf - 105, 0,0,11,275);
        m_borders[1].Rotate(90);
        m_borders[2] = new BasicSprite("menuBorder",m_screenWidthHalf - 147,m_screenHeightHalf + 45, 0,0,11,285);
        m_borders[3] = new BasicSprite("menuBorder",m_screenWidthHalf + 151,m_screenHeightHalf + 45, 0, 0, 11, 285);



        m_corners = new BasicSprite[4];
        for(int i = 0; i < 4; i++){
            m_corners[i] = new BasicSprite("menuBorderCornerLarge", -200,-200);
        }

        m_corners[0].SetPosition(m_screenWidthHalf - 131, m_screenHeightHalf - 89);
        m_corners[0].SetScale(0.5f, -0.5f);
        m_corners[1].SetPosition(m_screenWidthHalf - 131, m_screenHeightHalf + 179);
        m_corners[1].SetScale(0.5f);
        m_corners[2].SetPosition(m_screenWidthHalf + 135, m_screenHeightHalf - 89);
        m_corners[2].SetScale(-0.5f, -0.5f);
        m_corners[3].SetPosition(m_screenWidthHalf + 135, m_screenHeightHalf + 179);
        m_corners[3].SetScale(-0.5f, 0.5f);


        m_levelSelectedRing = new BasicSprite("menuLevelSelect", m_screenWidthHalf - 400, m_screenHeightHalf - 500);
        m_levelSelectedRing.SetScale(0.5f);

        m_iconLines = new BasicSprite[5];
        for(int i = 0; i < 5; i++){
            m_iconLines[i] = new BasicSprite("menuChallengesLine", 0,0);
        }

        m_iconLines[0].SetScale(11,0.5f);
        m_iconLines[0].SetPosition(m_screenWidthHalf, m_screenHeightHalf + 126);
        m_iconLines[1].SetScale(11,0.5f);
        m_iconLines[1].SetPosition(m_screenWidthHalf, m_screenHeightHalf + 41);
        m_iconLines[2].SetScale(11,0.5f);
        m_iconLines[2].SetPosition(m_screenWidthHalf, m_screenHeightHalf - 44);
        m_iconLines[3].SetScale(3,0.5f);
        m_iconLines[3].Rotate(90);
        m_iconLines[3].SetPosition(m_screenWidthHalf - 85, m_screenHeightHalf);
        m_iconLines[4].SetScale(3,0.5f);
        m_iconLines[4].Rotate(90);
        m_iconLines[4].SetPosition(m_screenWidthHalf + 85, m_screenHeightHalf + 85);


        // The texture region is given in upscaled pixels and the sprite is scaled back down, so
        // the button keeps its on-screen size at any graphics scale; the second frame sits
        // directly below the first in the sheet.
        m_buttonFight = new ButtonFlashScale("menuButtons", m_screenWidthHalf, m_parent.m_yOffset + 231, 0, 0, (int)(102 * Globals.GetInstance().g_graphicsScaleUp), (int)(53 * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonFight.SetFrame2UV(0,(int)(53 * Globals.GetInstance().g_graphicsScaleUp), (int)(102 * Globals.GetInstance().g_graphicsScaleUp), (int)(53 * Globals.GetInstance().g_graphicsScaleUp));
        m_buttonFight.SetScale(Globals.GetInstance().g_graphicsScaleDown);
        m_buttonFight.SetPadding(Globals.GetInstance().g_buttonPaddingX, Globals.GetInstance().g_buttonPaddingY);
        m_buttonFight.m_fadeOut = false;

        m_buttonLeftArrow = new ButtonFlashScale("menuButtonsTriangle",m_screenWidthHalf - 167, m_parent.m_yOffset + 691, 0,0, 55, 55);
        m_buttonLeftArrow.SetFrame2UV(0,55, 55, 55);
        // Both frames are flipped horizontally so the one right-pointing triangle texture serves
        // as a left arrow.
        m_buttonLeftArrow.m_sprite.flip(true, false);
        m_buttonLeftArrow.m_frame2.m_sprite.flip(true, false);
        m_buttonLeftArrow.m_flashSpeed = 10.0f;

        m_buttonRightArrow = new ButtonFlashScale("menuButtonsTriangle",m_screenWidthHalf + 167, m_parent.m_yOffset + 691, 0, 0, 55,55);
        m_buttonRightArrow.SetFrame2UV(0, 55, 55,55);
        m_buttonRightArrow.m_flashSpeed = 10.0f;

        m_buttonRightArrowGrey = new BasicSprite("menuButtonsTriangleGrey", m_screenWidthHalf + 167, m_parent.m_yOffset + 691);


        m_constructionSprite = new BasicSprite("menuChallengesConstruction", m_screenWidthHalf, m_screenHeightHalf + 10);

        // Grid starts at the top-left cell; with an 85-pixel step the three rows sit at centre
        // +128, +43 and -42, and the columns at centre -85, 0 and +85.
        int iconX = m_screenWidthHalf - 85;
        int iconY = m_screenHeightHalf + 128;

        // icons are laid out in rows of three
        int numLocked = 0;
        m_levelIcons = new BasicObject[m_numLevelIcons];
        m_levelStatusIcons = new BasicSprite[m_numLevelIcons];
        for(int i = 0; i < m_numLevelIcons; i++){
            m_levelIcons[i] = new BasicObject("menuChallengesIcon", iconX,iconY);
            m_levelIcons[i].SetScale(0.5f);
            // Badge offset 25 right and 25 down from the icon centre.
            m_levelStatusIcons[i] = new BasicSprite("menuArenaBattleIconCompleted",iconX + 25,iconY - 25);
            m_levelStatusIcons[i].SetScale(0.5f);

            iconX += 85;
            numLocked++;
            if(numLocked == 3){
                iconX = m_screenWidthHalf - 85;
                iconY -= 85;
                numLocked = 0;
            }
        }
    }

    /**
     * Refreshes the icon states; needs to be called before Input so the unlocked count reflects
     * the saved progress.
     */
    void Init(){
        SetIcons();


    }

    /**
     * Resets every icon to locked, then sorts the page into one of three cases by comparing the
     * highest unlocked challenge M with the page P. Example with M=20, P=2: 20-9=11 > 9, so the
     * page is fully cleared. With M=12, P=2: the first test gives 3, the second 18-12=6 < 9, so
     * 12%9=3 icons are unlocked and icon 2 is current. With M=12, P=3: neither test holds, so
     * nothing is unlocked.
     */
    void SetIcons(){
        for(int i = 0; i < m_numLevelIcons; i++){
            m_levelIcons[i].SetTexture("menuChallengesIcon");
            m_levelIcons[i].SetRegion(0,0,112,112);

            m_levelStatusIcons[i].SetTexture("menuArenaBattleIconLocked");
            m_levelStatusIcons[i].SetRegion(0,0,48,44);
            m_levelStatusIcons[i].SetScale(0.42f, 0.5f);
        }

        // M beyond this page's last index means every challenge here is done and none is marked
        // current.
        if(StatsGame.GetInstance().m_menuMaxUnlockedChallenge - (StatsGame.GetInstance().m_menuCurrentChallengePage - 1) * 9 > 9){

            m_numUnlockedLevelsThisPage = 9;

            for(int i = 0; i < m_numLevelIcons; i++){
                m_levelIcons[i].SetTexture("menuChallengesIconDone");
                m_levelIcons[i].SetRegion(0,0,112,112);

                m_levelStatusIcons[i].SetTexture("menuArenaBattleIconCompleted");
                m_levelStatusIcons[i].SetRegion(0,0,50,44);
                m_levelStatusIcons[i].SetScale(0.5f);
            }

            return;
        }

        // Holds when M reaches into this page; when M is an exact multiple of 9, the modulo gives
        // 0, which is remapped to 9 (M=18, P=2 unlocks all 9 with icon 8 current).
        if(StatsGame.GetInstance().m_menuCurrentChallengePage * 9  - StatsGame.GetInstance().m_menuMaxUnlockedChallenge < 9) {

            m_numUnlockedLevelsThisPage = StatsGame.GetInstance().m_menuMaxUnlockedChallenge % 9;

            if(m_numUnlockedLevelsThisPage == 0)
                m_numUnlockedLevelsThisPage = 9;

            for (int i = 0; i < m_numUnlockedLevelsThisPage; i++) {
                m_levelIcons[i].SetTexture("menuChallengesIconDone");
                m_levelIcons[i].SetRegion(0,0,112,112);

                m_levelStatusIcons[i].SetTexture("menuArenaBattleIconCompleted");
                m_levelStatusIcons[i].SetRegion(0,0,50,44);
                m_levelStatusIcons[i].SetScale(0.5f);
            }

            // The last unlocked icon is restyled as the current challenge, overriding the
            // completed look set just above.
            m_levelIcons[m_numUnlockedLevelsThisPage - 1].SetTexture("menuChallengesIconCurrent");
            m_levelIcons[m_numUnlockedLevelsThisPage - 1].SetRegion(0,0,112,112);

            m_levelStatusIcons[m_numUnlockedLevelsThisPage - 1].SetTexture("menuArenaBattleIconCurrent");
            m_levelStatusIcons[m_numUnlockedLevelsThisPage - 1].SetRegion(0,0,50,44);
            m_levelStatusIcons[m_numUnlockedLevelsThisPage - 1].SetScale(0.5f);


            return;
        }

        // Page lies wholly beyond progress; every icon stays locked and Input refuses to fight.
        m_numUnlockedLevelsThisPage = 0;
    }

    /**
     * Handles the arena-switch button, the fight button and icon picks. Icons can be selected even
     * when locked; only the fight press checks the unlocked range.
     */
    void Input(){
        // Only a press while the button is inactive starts the overlay transition.
        if(m_parent.m_buttonArena.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()) && !m_parent.m_buttonArena.m_active){
            m_parent.m_buttonArena.StartFlash();
            m_parent.m_mapSwapOverlayTransitioning = true;
            Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
        }

        // Fight needs a selected, unlocked icon; the sword is placed high above the ring's x so
        // Logic can drop it down.
        if(!m_construction && m_buttonFight.IsTouched(Globals.GetInstance().GetMouseX(), Globals.GetInstance().GetMouseY()) && m_selectedLevel >= 0 && m_selectedLevel < m_numUnlockedLevelsThisPage){
            m_parent.m_fightSword.SetPosition(m_levelSelectedRing.GetX(), m_screenHeightHalf + 485);
            m_parent.m_fightButtonPressed = true;
            m_parent.m_fightSwordStopped = false;
            m_buttonFight.StartFlash();
            Globals.GetInstance().PlaySound(MenuScreenCommon.GetInstance().m_soundLevelSelected, 0.25f);
            MenuScreenCommon.GetInstance().m_transitioning = true;
        }

        // During construction, icons cannot be picked.
        if(m_construction)
            return;

        // Each selected icon overwrites the previous one, so if several report selected, the
        // highest index wins.
        for(int i = 0; i < m_numLevelIcons; i++){
            if(!m_levelIcons[i].IsSelected())
                continue;

            m_selectedLevel = i;
            Globals.GetInstance().PlaySoundButton(MenuScreenCommon.GetInstance().m_soundButton);
            m_levelSelectedRing.SetPosition(m_levelIcons[i].GetX(), m_levelIcons[i].GetY());
        }
    }

    /**
     * Advances the arena-to-quest map swap, the quest button pulse, and the fight sequence by
     * elapsed time t.
     */
    void Logic(float t){


        m_parent.m_buttonArena.Logic(t);
        if(m_parent.m_buttonArena.m_completed){
            // The first completed frame starts the fade from zero alpha; the next block then adds
            // to it in the same frame.
            if(!m_parent.m_mapSwapOverlayFadeOut){
                m_parent.m_mapSwapOverlayFadeOut = true;
                m_parent.m_mapSwapOverlayAlpha = 0;
            }
            if(m_parent.m_mapSwapOverlayFadeOut){

                m_parent.m_mapSwapOverlayAlpha += m_parent.m_mapSwapOverlayFadeSpeed * t;

                // When the overlay reaches full opacity, the map and quest button textures are
                // swapped under cover and the overlay switches to fading back in.
                if(m_parent.m_mapSwapOverlayAlpha > 1){
                    m_parent.m_mapSwapOverlayAlpha = 1;
                    m_parent.m_mapSwapOverlayFadeOut = false;
                    m_parent.m_mapSwapOverlayFadeIn = true;

                    m_parent.m_buttonArenaQuest.SetTexture("menuArenaButtonChallenges");
                    m_parent.m_buttonArenaQuest.SetRegion(0, 0, 102, 94);
                    m_parent.m_buttonArenaQuest.SetScale(0.5f);
                    m_parent.SetWorldMapTexture();


                    StatsGame.GetInstance().m_menuIsQuestScreen = true;
                    m_parent.m_buttonArena.m_completed = false;
                }
            }
        }


        // Ping-pongs the quest button scale between 0.975 and 1.15 at 0.15 per unit of t; the
        // result is halved to match the button's base 0.5 scale.
        if(m_parent.m_buttonArenaQuestScaleUp){
            m_parent.m_buttonArenaQuestScale += t *0.15f;
            if(m_parent.m_buttonArenaQuestScale > 1.15f){
                m_parent.m_buttonArenaQuestScale = 1.15f;
                m_parent.m_buttonArenaQuestScaleUp = false;
            }
        }
        else{

            m_parent.m_buttonArenaQuestScale -= t *0.15f;
            if(m_parent.m_buttonArenaQuestScale < 0.975f){
                m_parent.m_buttonArenaQuestScale = 0.975f;
                m_parent.m_buttonArenaQuestScaleUp = true;
            }

        }
        m_parent.m_buttonArenaQuest.SetScale(m_parent.m_buttonArenaQuestScale * 0.5f);





        m_buttonFight.Logic(t);

        if(m_parent.m_fightButtonPressed){

            // The sword moves straight toward the ring at 1400 units per unit t, but only its y is
            // applied and it is never let below 15 above the ring's centre.
            if (!m_parent.m_fightSwordStopped) {
                float distToTilePos = Z_Helper.GetInstance().DistanceTo(m_parent.m_fightSword.GetX(), m_parent.m_fightSword.GetY(),
                        m_levelSelectedRing.GetX(), m_levelSelectedRing.GetY());

                float buffer = 15.0f;

                if (distToTilePos > 3 && m_parent.m_fightSword.GetY() > m_levelSelectedRing.GetY() + buffer) {

                    m_parent.m_fightSword.SetY(Z_Helper.GetInstance().MoveToPos(m_parent.m_fightSword.GetX(), m_parent.m_fightSword.GetY(),
                            m_levelSelectedRing.GetX(), m_levelSelectedRing.GetY(), 1400 * t).y);

                    // Overshoot in one step is clamped back to the rest height and sparks at the
                    // point of impact.
                    if (m_parent.m_fightSword.GetY() < m_levelSelectedRing.GetY() + buffer) {
                        m_parent.m_fightSword.SetY(m_levelSelectedRing.GetY() + buffer);
                        m_parent.m_fightSwordSpark.Emitt(m_parent.m_fightSword.GetX(), m_parent.m_fightSword.GetY(), null);

                    }
                } else {
                    m_parent.m_fightSword.SetY(m_levelSelectedRing.GetY() + buffer);
                    m_parent.m_fightSwordStopped = true;

                    if (!m_parent.m_fightSwordSpark.m_active) {
                        m_parent.m_fightSwordSpark.Emitt(m_parent.m_fightSword.GetX(), m_parent.m_fightSword.GetY(), null);
                    }
                }
            }
            else{
                m_parent.m_fightSwordSpark.Logic(t);
                // After the spark finishes, the absolute challenge index is stored, e.g. page 2
                // with icon 3 selected gives 9+3=12, then the load screen fades and the game
                // screen opens once fading is done.
                if(!m_parent.m_fightSwordSpark.m_active){

                    StatsGame.GetInstance().m_menuCurrentChallengeLevel = (StatsGame.GetInstance().m_menuCurrentChallengePage - 1) * 9 + m_selectedLevel;
                    MenuScreenCommon.GetInstance().m_loadScreen.StartFadeOut();

                    if(MenuScreenCommon.GetInstance().m_loadScreen.m_fadingDone){
                        Globals.GetInstance().GoToMainGameScreen();
                    }


                }

            }
        }

        // Spins the selection ring 35 degrees per unit of t.
        m_levelSelectedRing.m_sprite.rotate(35f * t);
    }

    /**
     * Draws back to front: map, scroll and frame, then grid or construction notice, overlay, arena
     * buttons, player panel, and lastly the level text and fight button.
     */
    void Render(){
        m_parent.m_worldMap.Render();
        m_parent.m_scroll.Render(0, 0);
        for(int i = 0; i < 4; i++)
            m_borders[i].Render();
        for(int i = 0; i < 4; i++)
            m_corners[i].Render();

        m_parent.m_font.draw(Z_StaticsManager.m_renderer,"FIELDS OF DOOM", m_parent.m_scroll.GetX() - 100,m_parent.m_scroll.GetY() + 6, 200, 3, true);
        // Shared global builder; it is cleared before each use because other code writes into it
        // too.
        StringBuilder buffer = Globals.GetInstance().g_stringBuffer;

        if(!m_construction) {
            for (int i = 0; i < 5; i++) {
            }
            // Icon numbers are drawn in black; the font is set back to white afterwards because
            // other screens share it.
            MenuScreenCommon.GetInstance().m_fontVinqueNormal.setColor(0f, 0f, 0f, 1.0f);
            for (int i = 0; i < m_numLevelIcons; i++) {

                m_levelIcons[i].Render();
                m_levelStatusIcons[i].Render();

                buffer.delete(0, buffer.length());
                // Absolute challenge number, 1-based: page 2, icon 0 shows 10.
                buffer.append((StatsGame.GetInstance().m_menuCurrentChallengePage-1)*9 + i + 1);
                MenuScreenCommon.GetInstance().m_fontVinqueNormal.draw(Z_StaticsManager.m_renderer, buffer, m_levelIcons[i].GetX() - 75, m_levelIcons[i].GetY() + 10, 150, 3, true);
            }
            MenuScreenCommon.GetInstance().m_fontVinqueNormal.setColor(1.0f, 1.0f, 1.0f, 1.0f);

            m_levelSelectedRing.Render();
            m_parent.m_fightSword.Render();
            m_parent.m_fightSwordSpark.Render();
        }
        else{
            buffer.delete(0, buffer.length());
            buffer.append("Under Construction");
            MenuScreenCommon.GetInstance().m_fontSkillDescription.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf - 200, m_screenHeightHalf + 140, 400, 3, true);
            m_constructionSprite.Render();
        }

        // Overlay is drawn only while a map-swap fade is running, at the alpha Logic sets.
        if(m_parent.m_mapSwapOverlayFadeOut || m_parent.m_mapSwapOverlayFadeIn) {
            m_parent.m_mapSwapOverlay.SetColour(1.0f, 1.0f, 1.0f, m_parent.m_mapSwapOverlayAlpha);
            m_parent.m_mapSwapOverlay.Render();
        }
        m_parent.m_buttonArena.Render();
        m_parent.m_buttonArenaQuest.Render();


        MenuScreenCommon.GetInstance().RenderParchmentPlayerPanel();

        SetLevelTextAndFightButton();
    }

    /**
     * Builds the status line from the selection and, for an unlocked pick, draws the fight button
     * with its side borders and label; the test matches the one Input uses to accept a fight.
     */
    void SetLevelTextAndFightButton(){
        StringBuilder buffer = Globals.GetInstance().g_stringBuffer;
        buffer.delete(0, buffer.length());
        buffer.append("");

        if(m_selectedLevel == -1){
            buffer.append("Select a challenge");
        }
        else{
            if(m_selectedLevel < m_numUnlockedLevelsThisPage) {

                // Shows the same absolute 1-based number as the icon labels.
                buffer.append("Challenge number ").append(m_selectedLevel + 1 + (StatsGame.GetInstance().m_menuCurrentChallengePage-1)*9);

                m_buttonFight.Render();
                // Border pieces are shared objects, so they are moved to 58 either side of this
                // button every frame before drawing.
                MenuScreenCommon.GetInstance().m_buttonBorderLeft.SetPosition((int) m_buttonFight.GetX() - 58, (int) m_buttonFight.GetY() );
                MenuScreenCommon.GetInstance().m_buttonBorderRight.SetPosition((int) m_buttonFight.GetX() + 58, (int) m_buttonFight.GetY() );
                MenuScreenCommon.GetInstance().m_buttonBorderLeft.Render();
                MenuScreenCommon.GetInstance().m_buttonBorderRight.Render();
                MenuScreenCommon.GetInstance().m_fontButton.draw(Z_StaticsManager.m_renderer, "FIGHT", m_buttonFight.GetX() - 100, m_buttonFight.GetY() + Globals.GetInstance().g_buttonTextOffsetY, 200, 3, true);
            }
            else {
                buffer.append("Challenge locked");
            }
        }

        m_parent.m_font.setColor(0f, 0f, 0f, 1.0f);
        // Shrinks the shared font for this line, then restores the global downscale so later text
        // keeps its normal size.
        m_parent.m_font.getData().setScale(0.475f);
        m_parent.m_font.draw(Z_StaticsManager.m_renderer, buffer, m_screenWidthHalf - 210, m_parent.m_yOffset + 177, 420, 8, true);
        m_parent.m_font.getData().setScale(Globals.GetInstance().g_fontDownScaleRatio);
    }

}

package com.badlogic.gdx.Arena;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Sprite batch used for rendering the game's sprites and textures.
 */
public class Renderer extends SpriteBatch
{
	
}

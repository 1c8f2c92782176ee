/*
 * Exposes a shared asset manager and renderer as static fields.
 */
package com.badlogic.gdx.Arena;

public class Z_StaticsManager
{
	public static MyAssetManager m_assetManager;
	public static Renderer m_renderer;
}

/*
 * Hands a new Arena listener and its window settings to the LWJGL3 backend, whose application
 * constructor then runs the game's create, render and dispose calls.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game on the desktop in a 480x800 window, the layout's reference size.
 */
public class DesktopLauncher
{
	public static void main(String[] args)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Arena");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new Arena(), config);
	}
}

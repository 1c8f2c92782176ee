/*
 * Runs the game headless: a static block points user.home at a temporary folder, the constructor
 * builds a headless libGDX application and puts the mocked GL, fixed-size graphics and scripted
 * input into Gdx's statics, and Start creates Arena and waits out its loading. From then on the
 * game advances only through Frames, which calls render once per frame with a fixed 1/60 s delta;
 * Press, Release and Touch move the fake finger between runs of frames. Each constructor replaces
 * Gdx's statics, so the game sees the harness built last.
 */
package com.badlogic.gdx.Arena;

import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import java.io.File;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

/**
 * Test helper: runs the real Arena listener as the launcher does, on a headless libGDX application
 * with GL mocked, a 480x800 screen, touches fed through Gdx.input and preferences in a temporary
 * folder. Coordinates given to Touch are the game's world coordinates (y up).
 */
public class GameHarness
{
	static final File s_home;
	/**
	 * Counts harnesses so each gets its own preferences folder: prefs0/, prefs1/, and so on.
	 */
	static int s_runs = 0;

	static
	{
		try
		{
			// Made once per JVM; user.home is then pointed at it, so saved preferences never reach
			// the real home folder.
			s_home = Files.createTempDirectory("arenaHome").toFile();
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
		// Headless preferences live below user.home; each harness gets its own folder there.
		System.setProperty("user.home", s_home.getAbsolutePath());
	}

	static class Screen extends MockGraphics
	{
		/**
		 * Fixed frame time that Seconds converts with, e.g. 0.5 s is 30 frames.
		 */
		float m_delta = 1.0f / 60.0f;
		GL20 m_gl;
		@Override public GL20 getGL20() { return m_gl; }
		@Override public int getWidth() { return 480; }
		@Override public int getHeight() { return 800; }
		@Override public int getBackBufferWidth() { return 480; }
		@Override public int getBackBufferHeight() { return 800; }
		@Override public float getDeltaTime() { return m_delta; }
	}

	static class Finger extends MockInput
	{
		int m_x, m_y;
		boolean m_down;
		Set<Integer> m_keys = new HashSet<Integer>();
		@Override public int getX() { return m_x; }
		@Override public int getY() { return m_y; }
		/**
		 * Only pointer 0 exists; any other pointer reads as (0, 0) and never touched.
		 */
		@Override public int getX(int p) { return p == 0 ? m_x : 0; }
		@Override public int getY(int p) { return p == 0 ? m_y : 0; }
		@Override public boolean isTouched() { return m_down; }
		@Override public boolean isTouched(int p) { return p == 0 && m_down; }
		@Override public boolean isKeyPressed(int key) { return m_keys.contains(key); }
	}

	public Arena m_arena;
	public HeadlessApplication m_app;
	public Screen m_screen = new Screen();
	public Finger m_finger = new Finger();

	/** A harness with a fresh, empty preferences folder: the game's first run. */
	public GameHarness()
	{
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate keeps the backend from rendering its listener on its own.
		config.updatesPerSecond = -1;
		config.preferencesDirectory = "prefs" + (s_runs++) + "/";
		// The application supplies Gdx.app, files and preferences; its listener is an empty
		// adapter, and Arena is driven only through Frames.
		m_app = new HeadlessApplication(new ApplicationAdapter() {}, config);

		// stubOnly keeps no record of calls, so long runs build up no invocation history;
		// unstubbed GL calls return zeros.
		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Shader compile and program link queries report success, so shaders the game builds do
		// not fail against the mocked GL.
		doAnswer(inv -> Succeed(inv.getArgument(1), GL20.GL_COMPILE_STATUS, inv.getArgument(2)))
			.when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		doAnswer(inv -> Succeed(inv.getArgument(1), GL20.GL_LINK_STATUS, inv.getArgument(2)))
			.when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
		m_screen.m_gl = gl;
		// Set after the application is built so these replace what the headless backend installed.
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		Gdx.graphics = m_screen;
		Gdx.input = m_finger;
	}

	static Object Succeed(int pname, int wanted, IntBuffer params)
	{
		// Writes 1 into the queried buffer only for the expected status parameter and 0 for any
		// other.
		params.put(0, pname == wanted ? 1 : 0);
		return null;
	}

	/** Creates the game as the launcher does and runs frames until the first screen is built. */
	public GameHarness Start()
	{
		m_arena = new Arena();
		m_arena.create();
		// Sized to the fixed 480x800 before the first frame, as a window would report.
		m_arena.resize(480, 800);
		return Load();
	}

	/** A new run of the game on the same preferences, as when the player starts it again. */
	public GameHarness Restart()
	{
		m_arena.dispose();
		return Start();
	}

	/** Runs frames until the screen being loaded is built. */
	public GameHarness Load()
	{
		// The asset manager loads on its own thread: give it real time, up to 20 s.
		long end = System.currentTimeMillis() + 20000;
		// One frame first, so a load started during that frame is seen by the loop.
		Frames(1);
		while(Globals.GetInstance().g_loadingLevel && System.currentTimeMillis() < end)
		{
			Frames(1);
			try
			{
				// A short sleep gives the loader thread time between frames.
				Thread.sleep(1);
			}
			catch(InterruptedException e)
			{
				throw new RuntimeException(e);
			}
		}
		if(Globals.GetInstance().g_loadingLevel)
		{
			throw new AssertionError("the screen never finished loading");
		}
		return this;
	}

	public GameHarness Frames(int count)
	{
		for(int i = 0; i < count; i++)
		{
			m_arena.render();
		}
		return this;
	}

	/** Runs frames for the given game time, in seconds. */
	public GameHarness Seconds(float seconds)
	{
		// Rounded up: 2.5 s is 150 frames and 0.01 s still one frame.
		return Frames((int) Math.ceil(seconds / m_screen.m_delta));
	}

	/** Presses a finger at the world point (y up), holds it for a few frames. */
	public GameHarness Press(float x, float y)
	{
		m_finger.m_x = (int) x;
		// Input y counts down from the top, so world y is flipped: world y 300 becomes 500.
		m_finger.m_y = 800 - (int) y;
		m_finger.m_down = true;
		// Three frames so the game's touch handling sees the finger down.
		return Frames(3);
	}

	/** Lifts the finger where it is, then runs a few frames. */
	public GameHarness Release()
	{
		m_finger.m_down = false;
		return Frames(3);
	}

	/** A press and lift at the world point (y up), as a player's tap. */
	public GameHarness Touch(float x, float y)
	{
		return Press(x, y).Release();
	}

	public void Stop()
	{
		// Exits the headless application; Arena is not disposed here.
		m_app.exit();
	}
}

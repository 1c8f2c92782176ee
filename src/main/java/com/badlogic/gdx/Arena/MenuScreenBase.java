package com.badlogic.gdx.Arena;

/* Screen Base
 * Items common to all screens work in here
 */
public class MenuScreenBase {

	/**
	 * Empty hooks for subclasses to override.
	 */
	public void Init()
	{
		
	}
	
	public void Save()
	{
		
	}
	
	public void Input()
	{
		
	}
	
	public void Logic(float timeDelta)
	{
		
	}
	
	/**
	 * Overrides should call this to keep the shared background.
	 */
	public void Render()
	{
		// Render background
		MenuScreenCommon.GetInstance().RenderBackground();
	}
	
	public boolean BackButtonLogic()
	{
		return true;
	}
}

/*
 * Screen base type whose setup, input, logic, render and back-button hooks all do nothing.
 */
package com.badlogic.gdx.Arena;

public class BaseScreen 
{
	boolean m_backButtonPressed = false;
	
	public BaseScreen()
	{		
		
	}	
	
	public void Init()
	{
		
	}	
	
	public void Input()
	{
	}
	
	public void Logic(float deltaT) 
	{
		
	}

	public void Render() 
	{
		
	}
	
	public void BackButtonPressed()
	{
		
	}
}

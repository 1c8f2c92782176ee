package com.badlogic.gdx.Arena;

//Ability_Placeholder is used to fill the ability array with real values (no longer empty) which actually do nothing at all

public class Ability_Placeholder extends BaseAbility{
	
	/**
	 * Built with the same index and owner as a real ability, so it can fill any ability slot.
	 */
	public Ability_Placeholder(int abIndex, AvatarBase ownerRef){
		super(abIndex, ownerRef);
	}
	
	//doesn't have a physical representation on screen
	@Override
	void SetPosition(float x, float y){}
	
	public void Logic(float deltaT){}
	
	@Override
	public void Render(){}	
	
	@Override
	public boolean Activate(){
		//does nothing - return value is always false
		return false;
	}
}

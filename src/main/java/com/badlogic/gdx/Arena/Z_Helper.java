/*
 * Provides a single instance of 2D geometry helpers for distances, stepping toward a point,
 * headings and turn angles. Most methods reuse three shared Vector2 objects created by Init, so
 * Init must run before them. Several methods return one of those shared vectors rather than a new
 * one, so callers must copy the result before the next helper call overwrites it. The heading
 * helpers treat 0 degrees as +y, using sin for x and cos for y.
 */
package com.badlogic.gdx.Arena;

import com.badlogic.gdx.math.Vector2;

public class Z_Helper 
{
	private static Z_Helper instance = null;
	protected Z_Helper() {}

	public static Z_Helper GetInstance()
	{
		if(instance == null) { instance = new Z_Helper(); }
		return instance;
	}
	
	//-----------------------------------------------------------------------
	Vector2 h_vector1;
	Vector2 h_vector2;
	Vector2 h_vector3;
	
	void Init()
	{
		h_vector1 = new Vector2(0,0);
		h_vector2 = new Vector2(0,0);
		h_vector3 = new Vector2(0,0);
	}
	
//----------------   Z_Helper Methods    --------------------------
	
	float DistanceTo(float x1, float y1, float x2, float y2)
	{
		h_vector1.set(x1, y1);
		h_vector2.set(x2, y2);
		float distance = h_vector1.dst(h_vector2);
		return distance;
	}
	
	/**
	 * This overload uses no scratch vectors, so it also works before Init.
	 */
	float DistanceTo(Vector2 v1, Vector2 v2)
	{
		float distance = v1.dst(v2);
		return distance;
	}
	
	/**
	 * Normalises the direction and steps the given distance from the start. For example, from
	 * (0,0) toward (3,4) with distance 10 it returns (6,8). If both points are equal, libGDX's nor
	 * leaves the zero vector unchanged and the start point is returned.
	 */
	Vector2 MoveToPos(float x1, float y1, float x2, float y2, float distance)
	{
		h_vector1.set(x1, y1);
		h_vector2.set(x2, y2);
		h_vector3.set(h_vector2.sub(h_vector1));
		h_vector3.nor();
		h_vector1.x = (h_vector3.x * distance) + x1;
		h_vector1.y = (h_vector3.y * distance) + y1;
		
		return h_vector1;
	}
	
	/**
	 * 0 degrees gives (0,1) and 90 degrees gives (1,0). The result is h_vector1, shared with the
	 * other helpers.
	 */
	Vector2 DegreesToVector(float degrees)
	{
		h_vector1.x = (float)Math.sin(Math.toRadians(degrees));
		h_vector1.y = (float)Math.cos(Math.toRadians(degrees));
		
		return h_vector1;
	}
	
	
	/**
	 * The result is returned in h_vector2, and h_vector1 is also overwritten along the way.
	 */
	Vector2 GetPositionInFrontOfPos(float x, float y, float objectRotation, float distanceInFront)
	{
		h_vector1.x = (float)Math.sin(Math.toRadians(objectRotation));
		h_vector1.y = (float)Math.cos(Math.toRadians(objectRotation));
		h_vector1.nor();
		h_vector2.x = (h_vector1.x * distanceInFront) + x;
		h_vector2.y = (h_vector1.y * distanceInFront) + y;
		
		return h_vector2;
	}
	
	/**
	 * atan2 measures from +x, unlike the sin/cos heading helpers, which measure from +y.
	 */
	float VectorToDegrees(float x, float y)
	{
		float degrees = (float)Math.toDegrees((float)Math.atan2(y, x));
		return degrees;
	}
	
	Vector2 GetVectorBetweenTwoPoints(float x1, float y1, float x2, float y2)
	{
		h_vector1.set(x1, y1);
		h_vector2.set(x2, y2);
		h_vector2.sub(h_vector1);
		
		return h_vector2;
	}
	
	/**
	 * Returns the unsigned size of the shorter turn, from 0 to 180, between objectRotation and the
	 * bearing to the target. For example, a rotation of 350 and a bearing of 10 give 340, which is
	 * over 180, so the result is (360 - 350) + 10 = 20. Equal angles return 0.
	 */
	float GetRotationToObject(float x1, float y1, float x2, float y2, float objectRotation)
	{
		h_vector3.set(GetVectorBetweenTwoPoints(x1, y1, x2, y2));
		h_vector3.nor();
		float additionalRotation = VectorToDegrees(h_vector3.x, h_vector3.y);
		additionalRotation+=90.0f; //Approx Sprite Base Rotation
		float rotationToReturn = 0;
		
		while(objectRotation < 0){ objectRotation+=360.0f;}
		while(objectRotation >= 360){ objectRotation-=360.0f;}
		while(additionalRotation < 0){ additionalRotation+=360.0f;}
		while(additionalRotation >= 360){ additionalRotation-=360.0f;}
		
		if(objectRotation < additionalRotation)
		{
			if(additionalRotation - objectRotation <= 180) { rotationToReturn = additionalRotation - objectRotation; } //Rotate Clockwise
			else { rotationToReturn = (360 - additionalRotation) + objectRotation; }								   //Rotate Counter Clockwise
		}
		else if(additionalRotation < objectRotation )
		{
			if(objectRotation - additionalRotation <= 180) { rotationToReturn = objectRotation - additionalRotation; } 		//Rotate Counter Clockwise
			else { rotationToReturn = (360 - objectRotation) + additionalRotation; }						//Rotate Clockwise
		}
		
		if(rotationToReturn < 0){ rotationToReturn*=-1;}
		
		return rotationToReturn;
	}
	
	/**
	 * The check is inclusive. For example, a radius of 1, a reach of 2 and a distance of 3 returns
	 * true.
	 */
	boolean IsObjectWithinReach(float x1, float y1, float x2, float y2, float targetRadius, float reachDistance)
	{
		float totalDistance = DistanceTo(x1, y1, x2, y2);
		if(targetRadius + reachDistance >= totalDistance) { return true; }
		else { return false; }
	}
}

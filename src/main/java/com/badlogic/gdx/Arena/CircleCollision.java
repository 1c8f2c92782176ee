package com.badlogic.gdx.Arena;

import com.badlogic.gdx.math.Circle;

/** An extension of libGDX math.Circle with simple collision tests. **/
public class CircleCollision extends Circle
{
	public CircleCollision(float xPos, float yPos, float radius)
	{
		super(xPos, yPos, radius);	
	}
	
	void SetScale(float scale)
	{
		// The argument replaces the radius outright instead of multiplying it.
		radius = scale;
	}
	
	void Render() {}
	
	void SetX(float xPos)
	{
		this.x = xPos;
	}
	
	void SetY(float yPos)
	{
		this.y = yPos;
	}
	
	void SetPosition(float xPos, float yPos)
	{
		this.x = xPos;
		this.y = yPos;
	}
	
	boolean IsCollideWithCircle(CircleCollision secondCircle)
	{
		float x1 = secondCircle.x;
		float y1 = secondCircle.y;
		
		float x2 = x;		
		float y2 = y;
		
		// Get the difference between the x and y of the two points.
		float x2_minus_x1 = x2 - x1;
		float y2_minus_y1 = y2 - y1;
		
		// Calculate the squared length of the hypotenuse between the two points with Pythagoras.
		float hypSq = x2_minus_x1 * x2_minus_x1 + y2_minus_y1 * y2_minus_y1;
		
		// Collision is reported when the squared centre distance is at most this value. Radii 3
		// and 4 give a threshold of (3 + 4) * (3 + 4) = 49.
		float radiiSumSq = (radius + secondCircle.radius) * (radius + secondCircle.radius);
	
		boolean result = true;
		
		// If the squared hypotenuse is greater than the squared sum of the radii
		if(hypSq > radiiSumSq)
		{
			// No collision occurred.
			result = false;
		}

		return result;
	}
	
	
	boolean IsPointInside(float xPos, float yPos)
	{
		// Get the difference between the x and y of the two points.
		float x2_minus_x1 = x - xPos;
		float y2_minus_y1 = y - yPos;
	
		// Calculate the squared length of the hypotenuse between the two points with Pythagoras.
		float hypSq = x2_minus_x1 * x2_minus_x1 + y2_minus_y1 * y2_minus_y1;
		
		// A point exactly on the edge counts as inside, since only a greater distance fails the
		// test.
		float radiusSq = (radius * radius);

		boolean result = true;
		
		// If the squared hypotenuse is greater than the squared radius
		if(hypSq > radiusSq)
		{
			// The point is outside.
			result = false;
		}
		
		return result;
	}  
}

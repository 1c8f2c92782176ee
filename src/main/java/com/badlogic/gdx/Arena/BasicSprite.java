package com.badlogic.gdx.Arena;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * Wraps a libGDX Sprite. Callers pass and read the centre point. The Sprite itself stores its
 * bottom-left corner, so every setter shifts the position back by half the size.
 */
public class BasicSprite
{
	int m_halfSpriteWidth, m_halfSpriteHeight;
	Sprite m_sprite;
	int m_numFrames = 1, m_currentFrame = 0;
	int m_frameStartX = 0;
	int m_frameStartY = 0;
	int m_frameWidth = 0;
	int m_frameHeight = 0;
	
	//animation variables
	float m_animSpeed = 0.1f, m_animTimer = m_animSpeed;
	boolean m_isPlayingAnimation = false;
	int m_numAnimationRows = -1; //equals -1 when not using an animation 
	int m_totalFrames = 0;
	boolean m_loopingAnimation = false;

	/**
	 * Row offset added to every row selected by SetFrame. Only the rows constructor sets
	 * it, so every other constructor leaves it at 0.
	 */
	int m_yStart = 0;
	
	//Attachment Variables
	boolean m_isAttached = false;
	BasicSprite m_attachmentParent = null;
	/**
	 * These stay null until SetAttachment or ForceAttachment is called. UpdatePositionFromParent
	 * reads them only when m_isAttached is true.
	 */
	Vector2 m_tempVector = null, m_tempVector2 = null;
	float m_attachmentRotationOffset = 0.0f, m_attachmentRotationOffsetAbsolute = 0.0f, m_attachmentDistanceOffset = 0.0f;
	boolean m_faceParent = false; float m_faceParentAngleOffset = 0.0f;
	boolean m_rotateWithParent = false;
	float m_baseDistanceOffset = 0.0f;
	boolean m_visible = true; //checked by render function only
	Vector2 m_positionAfterAttachOffset = null;
	
	//===============Constructors===============//
	public BasicSprite(boolean loadingBarObject, String filename, int x, int y, int xStart, int yStart, int textureWidth, int textureHeight)
	{
		m_frameStartX = xStart;
		m_frameStartY = yStart;
		m_frameWidth = textureWidth;
		m_frameHeight = textureHeight;
		// Loads a loose texture by path rather than from the atlas, so xStart and yStart are
		// absolute texture pixels.
		m_sprite = new Sprite(Z_StaticsManager.m_assetManager.get("data/"+filename, Texture.class), xStart, yStart, textureWidth, textureHeight);
		
		DefineHandles(x, y);
	}
	
	public BasicSprite(String filename, int x, int y)
	{
		AtlasRegion tempRegion = Z_StaticsManager.m_assetManager.g_atlas.findRegion(filename); 	
		m_frameStartX = tempRegion.getRegionX();
		m_frameStartY = tempRegion.getRegionY();		
		
		// Uses the full atlas region size. m_frameWidth and m_frameHeight stay 0, so SetFrame on
		// this sprite would select zero-sized regions.
		m_sprite = new Sprite(tempRegion.getTexture(), m_frameStartX, m_frameStartY, tempRegion.getRegionWidth(), tempRegion.getRegionHeight());
		DefineHandles(x, y);
	}
	
	public BasicSprite(String filename, int x, int y, int textureWidth, int textureHeight)
	{
		m_frameWidth = textureWidth;
		m_frameHeight = textureHeight;
		AtlasRegion tempRegion = Z_StaticsManager.m_assetManager.g_atlas.findRegion(filename); 	
		m_frameStartX = tempRegion.getRegionX();
		m_frameStartY = tempRegion.getRegionY();		
		
		m_sprite = new Sprite(tempRegion.getTexture(), m_frameStartX, m_frameStartY, textureWidth, textureHeight);
		DefineHandles(x, y);
	}
	public BasicSprite(String filename, int x, int y, int xStart, int yStart, int textureWidth, int textureHeight)
	{
		m_frameWidth = textureWidth;
		m_frameHeight = textureHeight;
		AtlasRegion tempRegion = Z_StaticsManager.m_assetManager.g_atlas.findRegion(filename); 	
		m_frameStartX = tempRegion.getRegionX();
		m_frameStartY = tempRegion.getRegionY();		
		
		// Here xStart and yStart are offsets inside the atlas region, not absolute texture
		// coordinates.
		m_sprite = new Sprite(tempRegion.getTexture(), m_frameStartX+xStart, m_frameStartY+yStart, textureWidth, textureHeight);
		DefineHandles(x, y);
	}
	/**
	 * Frames run left to right, numFramesPerRow per row. For example, 4 per row and 3 rows gives
	 * frames 0 to 11.
	 */
	public BasicSprite(int numFramesPerRow, int numRows, String filename, int x, int y, int xStart, int yStart, int textureWidth, int textureHeight)
	{
		//numFramesPerRow returns the index of the total frames, then uses (lastNumFrame / numFramesPerRow) to determine
		//on which row the frame is on. 
		m_totalFrames = numFramesPerRow * numRows;
		m_numFrames = numFramesPerRow;
		m_numAnimationRows = numRows;
		m_frameWidth = textureWidth;
		m_frameHeight = textureHeight;
		m_currentFrame = 0;
		m_yStart = yStart;
		AtlasRegion tempRegion = Z_StaticsManager.m_assetManager.g_atlas.findRegion(filename); 	
		m_frameStartX = tempRegion.getRegionX();
		m_frameStartY = tempRegion.getRegionY();		
		
		m_sprite = new Sprite(tempRegion.getTexture(), m_frameStartX+xStart, m_frameStartY+yStart, textureWidth, textureHeight);
		DefineHandles(x, y);
	}
	
	public BasicSprite(int numFrames, String filename, int x, int y, int xStart, int yStart, int textureWidth, int textureHeight)
	{
		m_totalFrames = numFrames;
		m_numFrames = numFrames;
		m_frameWidth = textureWidth;
		m_frameHeight = textureHeight;
		m_currentFrame = 0;
		AtlasRegion tempRegion = Z_StaticsManager.m_assetManager.g_atlas.findRegion(filename); 	
		m_frameStartX = tempRegion.getRegionX();
		m_frameStartY = tempRegion.getRegionY();		
		
		m_sprite = new Sprite(tempRegion.getTexture(), m_frameStartX+xStart, m_frameStartY+yStart, textureWidth, textureHeight);
		DefineHandles(x, y);
	}
	
	
	protected void finalize() throws Throwable
	{
		super.finalize();
	}
	
	/**
	 * x and y are the centre. Setting the origin to the middle makes rotation and scale pivot
	 * about the centre, which GetX and GetY rely on.
	 */
	private void DefineHandles(int x, int y)
	{
		m_sprite.setPosition(x, y);
		m_sprite.setOrigin(m_sprite.getWidth()*0.5f, m_sprite.getHeight()*0.5f);
		m_sprite.translate(-m_sprite.getWidth()*0.5f, -m_sprite.getHeight() * 0.5f);
		// The cast applies before the division. A width of 33 gives 16.
		m_halfSpriteWidth = (int) m_sprite.getWidth()/2;
		m_halfSpriteHeight = (int) m_sprite.getHeight()/2;
	}
	
	int GetHalfWidth()
	{
		return m_halfSpriteWidth;
	}
	int GetHalfHeight()
	{
		return m_halfSpriteHeight;
	}
	
	/**
	 * Ignored if already attached or if parent is null. Use ForceAttachment to replace an existing
	 * parent.
	 */
	void SetAttachment(BasicSprite parent, float distanceOffset, float rotationOffset)
	{
		if(!m_isAttached && parent != null)
		{
			m_attachmentParent = parent;
			m_tempVector = new Vector2(0,0);
			m_tempVector2 = new Vector2(0,0);
			m_positionAfterAttachOffset = new Vector2(0,0);
			m_attachmentRotationOffset = rotationOffset;
			m_attachmentDistanceOffset = distanceOffset;
			m_isAttached = true;
		}
	}
	void ForceAttachment(BasicSprite parent, float distanceOffset, float rotationOffset)
	{
		//forces an override
		if(parent != null)
		{
			m_attachmentParent = parent;
			m_tempVector = new Vector2(0,0);
			m_tempVector2 = new Vector2(0,0);
			m_positionAfterAttachOffset = new Vector2(0,0);
			m_attachmentRotationOffset = rotationOffset;
			m_attachmentDistanceOffset = distanceOffset;
			m_isAttached = true;
		}
	}
	/**
	 * Moves at most one frame per call, even when deltaT spans several m_animSpeed intervals. A
	 * non-looping animation stops on frame 0, not on its last frame.
	 */
	void PlayAnimation(float deltaT)
	{
		//plays and manages all animation playback, calls SetFrame and handles timing
		if(m_isPlayingAnimation)
		{
			m_animTimer-= deltaT;
			if(m_animTimer <= 0)
			{
				if(m_currentFrame < m_totalFrames-1)
				{
					//continue to the next frame
					SetNextFrame();
				}
				else
				{
					//loop back to the first frame
					SetFrame(0);
					if(!m_loopingAnimation) //stop playing animation when loop mode is false
					{
						m_isPlayingAnimation = false;
					}
				}
				// Any overshoot below zero is dropped rather than carried into the next frame.
				m_animTimer = m_animSpeed; //reset timer
			}
		}
	}
	boolean IsPlayingAnimation()
	{
		return m_isPlayingAnimation;
	}
	
	void SetPlayingAnimation(boolean play)
	{
		m_isPlayingAnimation = play;
	}
	
	void SetAnimSpeed(float speed)
	{
		//controls the amount of time between each animation frame change
		m_animSpeed = speed;
	}
	void SetNextFrame()
	{
		SetFrame(m_currentFrame+1);
	}
	
	int GetNumFrames()
	{
		return m_totalFrames;
	}
	
	int GetCurrentFrame()
	{
		return m_currentFrame;
	}
	
	/**
	 * Frame is not range-checked, so callers keep it within 0 to GetNumFrames()-1. With 4 frames
	 * per row, frame 5 becomes 6, giving row 1 and column 2, which selects x = width*1, y =
	 * m_yStart + height*1. Frame 7 becomes 8, giving column 0, so it steps back to row 1 and
	 * selects x = width*3.
	 */
	void SetFrame(int frame)
	{
		if(m_numAnimationRows >= 0 && frame > m_numFrames-1)
		{
			int row;
			int column;
			
			//calculate x and y frame values
			frame = frame + 1;
			row = frame / m_numFrames;
			column = frame % m_numFrames;

			if(column > 0)
			{
				SetRegion((m_frameWidth*(column-1)), m_yStart + (m_frameHeight*(row)), m_frameWidth, m_frameHeight);
			}
			else
			{
				row-=1;
				SetRegion((m_frameWidth*(m_numFrames-1)), m_yStart + (m_frameHeight*(row)), m_frameWidth, m_frameHeight);
			}
			frame = frame-1;
		}
		else //use default 1 row animation method
		{
			// Single-row sheets, and the first row of a multi-row sheet, are offset vertically by
			// m_yStart.
			SetRegion(m_frameWidth*frame, m_yStart, m_frameWidth, m_frameHeight);
		}
		m_currentFrame = frame;
	}
	
	/**
	 * Returns the centre because the origin sits at half the width.
	 */
	float GetX()
	{
		return m_sprite.getX() + m_sprite.getOriginX();
	}
	
	float GetY()
	{
		return m_sprite.getY() + m_sprite.getOriginY();
	}
	
	void SetPosition(float x, float y)
	{
		m_sprite.setPosition(x, y);
		m_sprite.translate(-m_sprite.getWidth()*0.5f, -m_sprite.getHeight() * 0.5f);
	}
	
	void SetX(float x)
	{
		m_sprite.setPosition(x, m_sprite.getY());
		m_sprite.translate(-m_sprite.getWidth()*0.5f, 0);
	}
	
	/**
	 * Moves the corner directly, so no half-size correction is needed.
	 */
	void ShiftX(float shiftAmount)
	{
		m_sprite.setPosition(m_sprite.getX()+shiftAmount, m_sprite.getY());
	}
	
	void SetY(float y)
	{
		m_sprite.setPosition(m_sprite.getX(), y);
		m_sprite.translate(0, -m_sprite.getHeight() * 0.5f);
	}
	
	void ShiftY(float shiftAmount)
	{
		m_sprite.setPosition(m_sprite.getX(), m_sprite.getY()+shiftAmount);
	}
	
	void SetRotation(float rotation)
	{
		m_sprite.setRotation(rotation);
	}
	
	/**
	 * Places this sprite's centre m_attachmentDistanceOffset away from the parent's centre. The
	 * direction is the parent's rotation minus m_attachmentRotationOffset. With normalised
	 * direction v and distance d, the result is parent + (d*v.x, -d*v.y).
	 */
	void UpdatePositionFromParent() //adjust the position of the sprite based on its anchor parent
	{
		if(m_isAttached && m_attachmentParent != null)
		{
			//get initial distance between parent and child
			m_tempVector.set(m_attachmentParent.GetX(), m_attachmentParent.GetY());
			m_tempVector2.set(this.GetX(), this.GetY());
			float startingDistance = m_tempVector.dst(m_tempVector2);
			
			//set initial position
			SetPosition(m_attachmentParent.GetX(), m_attachmentParent.GetY()); 
			
			//calculate angle to child from parent 
			float angleToChild = m_attachmentParent.m_sprite.getRotation() - m_attachmentRotationOffset;
			
			//if facing the parent, rotate child by the angle to it plus the facing offset
			if(m_faceParent)
			{
				this.SetRotation(m_faceParentAngleOffset + angleToChild);
			}
			
			//update position based on angle from the parent
			m_tempVector = Z_Helper.GetInstance().DegreesToVector(angleToChild);
			m_tempVector.nor();
			m_tempVector.scl(-m_attachmentDistanceOffset);
			SetPosition(m_attachmentParent.GetX() - m_tempVector.x, m_attachmentParent.GetY() + m_tempVector.y);

			m_positionAfterAttachOffset.set(this.GetX(), this.GetY());
			
			if(m_rotateWithParent)
			{
				this.SetRotation(m_attachmentParent.GetRotation() + m_attachmentRotationOffsetAbsolute);
			}
		}
	}

	/**
	 * The base-offset branch shifts the sprite only while it is drawn and then restores it. That
	 * branch skips UpdatePositionFromParent.
	 */
	void Render()
	{
		if(m_visible)
		{
			if(m_baseDistanceOffset != 0)
			{
				m_tempVector = Z_Helper.GetInstance().DegreesToVector(-m_sprite.getRotation());
				m_tempVector.nor();
				m_tempVector.scl(m_baseDistanceOffset);
				m_sprite.translate(m_tempVector.x, m_tempVector.y);
				m_sprite.draw(Z_StaticsManager.m_renderer);
				m_sprite.translate(-m_tempVector.x, -m_tempVector.y);
			}
			else
			{
				UpdatePositionFromParent();
				m_sprite.draw(Z_StaticsManager.m_renderer);
			}
		}
	}

	/**
	 * x and y are a temporary draw offset. The stored position is unchanged afterwards.
	 */
	void Render(float x, float y)
	{
		if(m_visible)
		{
			m_sprite.translate(x, y);
			m_sprite.draw(Z_StaticsManager.m_renderer);
			m_sprite.translate(-x, -y);
		}
	}
	
	/**
	 * u1 and v1 are relative to m_frameStartX and m_frameStartY. u2 and v2 are the width and
	 * height, not end coordinates.
	 */
	void SetRegion(int u1, int v1, int u2, int v2)
	{
		m_sprite.setRegion(m_frameStartX+u1, m_frameStartY+v1, u2, v2);
	}
	
	/**
	 * The displayed region is left as it is. The new start point takes effect on the next
	 * SetRegion or SetFrame.
	 */
	void SetTexture(String filename)
	{
		AtlasRegion tempRegion = Z_StaticsManager.m_assetManager.g_atlas.findRegion(filename); 	
		m_sprite.setTexture(tempRegion.getTexture());
		m_frameStartX = tempRegion.getRegionX(); //set the starting x sprite frame.
		m_frameStartY = tempRegion.getRegionY(); //set the starting y sprite frame.
	}
	void SetTextureAndRegion(String filename, int startX,int startY)
	{
		AtlasRegion tempRegion = Z_StaticsManager.m_assetManager.g_atlas.findRegion(filename); 	
		m_sprite.setTexture(tempRegion.getTexture());
		m_frameStartX = tempRegion.getRegionX() + startX; //set the starting x sprite frame.
		m_frameStartY = tempRegion.getRegionY() + startY; //set the starting y sprite frame.
	}
	
	float GetRotation()
	{
		return m_sprite.getRotation();
	}
	
	void Rotate(float degrees)
	{
		m_sprite.rotate(degrees);
	}
	
	void SetColour(Color colour)
	{
		m_sprite.setColor(colour);
	}
	void SetColour(float r, float g, float b, float a)
	{
		m_sprite.setColor(r, g, b, a);
	}
	
	Color GetColour()
	{
		return m_sprite.getColor();
	}
	
	float GetScaleX()
	{
		return m_sprite.getScaleX();
	}
	
	/**
	 * The frame sizes are ints, so the compound assignment truncates. A width of 33 scaled by 0.5
	 * becomes 16.
	 */
	void SetScale(float x, float y)
	{
		m_sprite.setScale(x, y);
		m_frameWidth *= x;
		m_frameHeight *= y;
	}
	
	void SetScale(float xy)
	{
		m_sprite.setScale(xy);
		m_frameWidth *= xy;
		m_frameHeight *= xy;
	}
	
}

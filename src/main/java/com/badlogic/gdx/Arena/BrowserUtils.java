package com.badlogic.gdx.Arena;

import java.net.URI;

/** Utils for opening webpages. */
public interface BrowserUtils
{
	/**
	 * String form of the address.
	 */
	public void open ( String url );

	/**
	 * URI form of the same request.
	 */
	public void open ( URI uri );
}

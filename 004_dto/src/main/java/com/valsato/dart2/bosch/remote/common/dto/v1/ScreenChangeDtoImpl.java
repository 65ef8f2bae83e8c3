/*
 * Plain DTO for a changed screen region: two int identifiers, an area rectangle and image bytes,
 * stored and returned as set.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

import java.awt.Rectangle;

public class ScreenChangeDtoImpl implements ScreenChangeDto {
	private int id;
	
	private int screenId;
	
	private Rectangle area;
	
	/**
	 * The array is kept by reference, not copied, so later writes to it show through.
	 */
	private byte[] image;
	
	@Override
	public int getID() {
		return id;
	}

	@Override
	public void setID(int id) {
		this.id = id;
	}

	@Override
	public Rectangle getArea() {
		return area;
	}

	@Override
	public byte[] getImage() {
		return image;
	}

	@Override
	public int getScreenID() {
		return screenId;
	}

	@Override
	public void setImage(byte[] image) {
		this.image = image;
	}

	@Override
	public void setScreenID(int id) {
		this.screenId = id;
	}

	@Override
	public void setArea(Rectangle area) {
		this.area = area;
	}
}

/*
 * Stores the wheel rotation in one int field, which stays zero until it is set.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

public class MouseWheelDtoImpl implements MouseWheelDto {
	private int rotation;
	
	@Override
	public int getWheelRotation() {
		return rotation;
	}

	@Override
	public void setWheelRotation(int wheelRotation) {
		this.rotation = wheelRotation;
	}
}

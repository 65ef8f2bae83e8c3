/*
 * Holds the three settings in plain mutable fields that the constructor gives starting values.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

public class SettingsDtoImpl implements SettingsDto {
	
	private boolean serviceClientDongleActive;
	private boolean inputLocked;
	private int displayedScreen;
	
	/**
	 * displayedScreen starts at 1 rather than the int default of 0, and both booleans are set to
	 * false explicitly.
	 */
	public SettingsDtoImpl() {
		this.serviceClientDongleActive = false;
		this.inputLocked = false;
		this.displayedScreen = 1;
	}

	@Override
	public boolean isInputLocked() {
		return this.inputLocked;
	}


	@Override
	public void setServiceclientDongleActive(boolean serviceclientDongle) {
		this.serviceClientDongleActive = serviceclientDongle;
	}

	@Override
	public void setInputLocked(boolean locked) {
		this.inputLocked = locked;
	}

	@Override
	public boolean isServiceclientDongleActive() {
		return this.serviceClientDongleActive;
	}

	/**
	 * Prints all three fields on one line; for a new instance this gives "locked: false, remote
	 * dongle used: false, screen displayed: 1".
	 */
	@Override
	public String toString() {
		return "locked: " + this.inputLocked + ", remote dongle used: "
				+ this.serviceClientDongleActive + ", screen displayed: " + this.displayedScreen;
	}
	
	@Override
	public int getDisplayedScreen() {
		return this.displayedScreen;
	}
	
	@Override
	public void setDisplayedScreen(int id) {
		this.displayedScreen = id;
	}
}

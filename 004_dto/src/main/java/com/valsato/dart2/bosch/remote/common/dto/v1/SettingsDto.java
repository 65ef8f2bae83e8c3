/*
 * Describes the session settings exchanged as JSON: whether input is locked, whether the service
 * client dongle flag is set, and which screen is displayed.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonSubTypes.Type;

@JsonSubTypes({ @Type(value = SettingsDtoImpl.class) })
public interface SettingsDto extends Dto {

	// The JSON key has a capital C, unlike the Java accessor name, so clients must send
	// "serviceClientDongleActive".
	@JsonGetter("serviceClientDongleActive")
	boolean isServiceclientDongleActive();
	
	@JsonGetter("inputLocked")
	boolean isInputLocked();
	
	@JsonSetter("serviceClientDongleActive")
	void setServiceclientDongleActive(boolean serviceclientDongle);
	
	@JsonSetter("inputLocked")
	void setInputLocked(boolean locked);
	
	@JsonGetter("displayedScreen")
	int getDisplayedScreen();
	
	@JsonSetter("displayedScreen")
	void setDisplayedScreen(int id);
}

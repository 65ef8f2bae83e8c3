/*
 * Jackson contract for the reply to a connect request, giving each value its JSON name: response
 * for the accept flag, screens, oses, ibd for the dongle flag, modifiers and __persist. Reading
 * JSON builds ConnectResponseDtoImpl.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIncludeProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonSubTypes;

import java.awt.Rectangle;
import java.util.Map;

@JsonSubTypes({ @JsonSubTypes.Type(ConnectResponseDtoImpl.class) })
public interface ConnectResponseDto extends Dto {

    @JsonProperty("__persist")
    public Map<String, String> getPersistenceInfo();

    @JsonProperty("__persist")
    public void setPersistenceInfo(final Map<String, String> persistenceInfo);

    @JsonProperty("response")
    public boolean getResponse();

    @JsonProperty("response")
    public void setResponse(final boolean response);

    // Writes only these four Rectangle values; Rectangle also has derived getters such as bounds,
    // size and location, which would otherwise end up in the JSON.
    @JsonIncludeProperties({ "x", "y", "width", "height" })
    @JsonGetter("screens")
    public Rectangle[] getScreens();

    @JsonGetter("oses")
    public OperatingSystem getOperatingSystem();

    @JsonSetter("oses")
    public void setOperatingSystem(final OperatingSystem operatingSystem);

    @JsonGetter("ibd")
    public boolean isIbdDongle();

    @JsonSetter("ibd")
    public void setIbdDongle(final boolean useDongle);

    @JsonSetter("screens")
    public void setScreens(final Rectangle[] screens);

    @JsonSetter("modifiers")
    public void setModifiers(final Map<Integer, Boolean> modifiers);

    // Jackson writes the Integer map keys as JSON strings and turns them back into Integer when
    // reading.
    @JsonGetter("modifiers")
    public Map<Integer, Boolean> getModifiers();

}

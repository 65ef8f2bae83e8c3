package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonSubTypes;

import java.util.Map;

/**
 * Properties here are string to string. The encrypt and decrypt requests use Object values
 * instead.
 */
@JsonSubTypes({ @JsonSubTypes.Type(DonglePropertiesResponseDtoImpl.class), })
public interface DonglePropertiesResponseDto extends DongleDto {

    /**
     * Notify the dongle properties.
     * 
     * @param properties
     *            The dongle properties.
     */
    @JsonSetter("properties")
    public void setProperties(final Map<String, String> properties);

    /**
     * Gets the dongle properties.
     * 
     * @return The dongle properties.
     */
    @JsonGetter("properties")
    public Map<String, String> getProperties();
}

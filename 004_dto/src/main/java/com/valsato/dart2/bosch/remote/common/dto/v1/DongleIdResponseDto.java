package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonSubTypes;

/**
 * The dongle ID travels as the string "dongleId". It is separate from the message UUID "id".
 */
@JsonSubTypes({ @JsonSubTypes.Type(DongleIdResponseDtoImpl.class), })
public interface DongleIdResponseDto extends DongleDto {

    /**
     * Sets the dongle Id.
     * 
     * @param id
     *            The dongle ID.
     */
    @JsonSetter("dongleId")
    public void setDongleId(final String id);

    /**
     * Gets the dongle Id.
     * 
     * @return The dongle ID.
     */
    @JsonGetter("dongleId")
    public String getDongleId();
}

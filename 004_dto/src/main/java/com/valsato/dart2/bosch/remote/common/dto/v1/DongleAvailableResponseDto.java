package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonSubTypes;

/**
 * Jackson reads this as DongleAvailableResponseDtoImpl. The JSON holds "available" beside the
 * inherited "id".
 */
@JsonSubTypes({ @JsonSubTypes.Type(DongleAvailableResponseDtoImpl.class), })
public interface DongleAvailableResponseDto extends DongleDto {

    /**
     * Sets if ibd is available.
     * 
     * @param avail
     *            whether ibd is available
     */
    @JsonSetter("available")
    public void setAvailable(final boolean avail);

    /**
     * Gets if ibd is available.
     * 
     * @return whether ibd is available
     */
    @JsonGetter("available")
    public boolean isAvailable();
}

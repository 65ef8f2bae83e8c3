/*
 * Dongle-availability request that adds nothing to DongleDto's id; JSON reads build
 * DongleAvailableRequestDtoImpl.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonSubTypes;

@JsonSubTypes({ @JsonSubTypes.Type(DongleAvailableRequestDtoImpl.class), })
public interface DongleAvailableRequestDto extends DongleDto {

}

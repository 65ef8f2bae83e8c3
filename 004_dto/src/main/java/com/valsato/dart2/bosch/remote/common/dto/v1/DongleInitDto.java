package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonSubTypes;

/**
 * The initialization dongle DTO.
 * 
 */
@JsonSubTypes({ @JsonSubTypes.Type(DongleInitDtoImpl.class) })
public interface DongleInitDto extends Dto {

}

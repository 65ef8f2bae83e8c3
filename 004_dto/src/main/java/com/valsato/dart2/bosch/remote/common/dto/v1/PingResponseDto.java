/*
 * Marks an empty ping response message; Jackson resolves it to PingResponseDtoImpl, its only
 * listed subtype.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonSubTypes.Type;

@JsonSubTypes({ @Type(value = PingResponseDtoImpl.class) })
public interface PingResponseDto extends Dto {

}

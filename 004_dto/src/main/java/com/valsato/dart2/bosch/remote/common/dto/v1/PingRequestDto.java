/*
 * Marks an empty ping request message; Jackson resolves it to PingRequestDtoImpl, its only listed
 * subtype.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonSubTypes.Type;

@JsonSubTypes({ @Type(value = PingRequestDtoImpl.class) })
public interface PingRequestDto extends Dto {

}

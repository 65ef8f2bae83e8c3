/*
 * Jackson contract for a connect request carrying only a string map, named __persist in JSON; the
 * subtype annotation makes JSON reads build ConnectRequestDtoImpl.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;

import java.util.Map;

@JsonSubTypes({ @JsonSubTypes.Type(ConnectRequestDtoImpl.class) })
public interface ConnectRequestDto extends Dto {

    @JsonProperty("__persist")
    public Map<String, String> getPersistenceInfo();

    @JsonProperty("__persist")
    public void setPersistenceInfo(final Map<String, String> persistenceInfo);
}

/*
 * Jackson contract for a disconnect message whose only content is a string map under the JSON name
 * __persist; reading JSON builds DisconnectDtoImpl.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;

import java.util.Map;

@JsonSubTypes({ @JsonSubTypes.Type(DisconnectDtoImpl.class) })
public interface DisconnectDto extends Dto {

    @JsonProperty("__persist")
    public Map<String, String> getPersistenceInfo();

    @JsonProperty("__persist")
    public void setPersistenceInfo(final Map<String, String> persistInfo);
}

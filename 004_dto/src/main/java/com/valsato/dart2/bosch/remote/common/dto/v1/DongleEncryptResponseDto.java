package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonSubTypes;

/**
 * Reply to an encrypt request. The output travels as the single string "result", next to the
 * inherited "id".
 */
@JsonSubTypes({ @JsonSubTypes.Type(DongleEncryptResponseDtoImpl.class), })
public interface DongleEncryptResponseDto extends DongleDto {

    /**
     * Gets the encrypted data
     * 
     * @return encrypted data
     */
    @JsonGetter("result")
    public String getResult();

    /**
     * Sets the encrypted data
     * 
     * @param data
     *            encrypted data
     */
    @JsonSetter("result")
    public void setResult(final String data);
}

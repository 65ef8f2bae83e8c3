package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonSubTypes;

/**
 * Reply to a decrypt request. The output travels as the single string "result", next to the
 * inherited "id".
 */
@JsonSubTypes({ @JsonSubTypes.Type(DongleDecryptResponseDtoImpl.class), })
public interface DongleDecryptResponseDto extends DongleDto {

    /**
     * Gets the decrypted data
     * 
     * @return decrypted data
     */
    @JsonGetter("result")
    public String getResult();

    /**
     * Sets the decrypted data
     * 
     * @param data
     *            decrypted data
     */
    @JsonSetter("result")
    public void setResult(final String data);
}

/*
 * Jackson contract for a dongle encrypt request: an algorithm name, a data string and an open map
 * of extra properties, each under its JSON name, plus the inherited id. Reading JSON builds
 * DongleEncryptRequestDtoImpl.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonSubTypes;

import java.util.Map;

@JsonSubTypes({ @JsonSubTypes.Type(DongleEncryptRequestDtoImpl.class), })
public interface DongleEncryptRequestDto extends DongleDto {

    @JsonSetter("algorithm")
    public void setAlgorithm(final String algo);

    @JsonGetter("algorithm")
    public String getAlgorithm();

    @JsonSetter("data")
    public void setData(final String data);

    @JsonGetter("data")
    public String getData();

    // The values are typed Object, so Jackson reads them back as its default types, such as
    // String, Integer, List or Map.
    @JsonSetter("properties")
    public void setProperties(final Map<String, Object> properties);

    @JsonGetter("properties")
    public Map<String, Object> getProperties();

}

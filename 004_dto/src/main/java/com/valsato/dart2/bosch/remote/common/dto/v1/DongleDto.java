/*
 * Base contract for dongle messages, each of which carries a UUID under the JSON name id; unlike
 * its subtypes, it names no concrete class.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.UUID;

public interface DongleDto extends Dto {

    @JsonGetter("id")
    public UUID getId();

    @JsonSetter("id")
    public void setId(final UUID id);
}

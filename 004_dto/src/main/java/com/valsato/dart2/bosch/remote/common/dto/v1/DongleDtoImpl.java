/*
 * Shared base for the dongle message classes, holding the UUID that each of them exposes as id.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.UUID;

public class DongleDtoImpl implements DongleDto {

    /**
     * Random for each instance; when Jackson reads JSON that contains an id, setId runs after
     * construction and replaces this value.
     */
    private UUID id = UUID.randomUUID();

    /**
     * {@inheritDoc}
     */
    @Override
    @JsonGetter("id")
    public UUID getId() {
        return this.id;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @JsonSetter("id")
    public void setId(final UUID id) {
        this.id = id;
    }

}

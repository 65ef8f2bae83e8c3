/*
 * Holder behind DonglePropertiesResponseDto: keeps the given string map reference unchanged, so
 * later changes to that map show here, and returns null until it is set.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

import java.util.Map;

public class DonglePropertiesResponseDtoImpl extends DongleDtoImpl implements DonglePropertiesResponseDto {

    private Map<String, String> properties;

    /**
     * {@inheritDoc}
     */
    @Override
    public void setProperties(final Map<String, String> properties) {
        this.properties = properties;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> getProperties() {
        return properties;
    }
}

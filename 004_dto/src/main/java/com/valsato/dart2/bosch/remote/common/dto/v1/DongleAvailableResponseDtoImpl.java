/*
 * Dongle response DTO adding one boolean to the fields inherited from DongleDtoImpl; it is false
 * until set and is returned exactly as stored.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

public class DongleAvailableResponseDtoImpl extends DongleDtoImpl implements DongleAvailableResponseDto {

    private boolean available;

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAvailable(final boolean avail) {
        this.available = avail;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAvailable() {
        return available;
    }

}

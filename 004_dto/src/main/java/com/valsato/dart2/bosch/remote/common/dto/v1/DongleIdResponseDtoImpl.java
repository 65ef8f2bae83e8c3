/*
 * Holder behind DongleIdResponseDto: stores the dongle id string as given, null until set, next to
 * the message UUID inherited from DongleDtoImpl.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

public class DongleIdResponseDtoImpl extends DongleDtoImpl implements DongleIdResponseDto {

    private String dongleId;

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDongleId(String id) {
        this.dongleId = id;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDongleId() {
        return dongleId;
    }

}

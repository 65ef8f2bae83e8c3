/*
 * Dongle response DTO adding one result string to the fields inherited from DongleDtoImpl; the
 * getter returns it as set, null until then.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

public class DongleDecryptResponseDtoImpl extends DongleDtoImpl implements DongleDecryptResponseDto {

    private String result;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getResult() {
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setResult(final String data) {
        this.result = data;
    }

}

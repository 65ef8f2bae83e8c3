/*
 * Adds a single result string to the inherited dongle fields; the setter stores it unchanged and
 * the getter returns it, null before any set.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

public class DongleEncryptResponseDtoImpl extends DongleDtoImpl implements DongleEncryptResponseDto {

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

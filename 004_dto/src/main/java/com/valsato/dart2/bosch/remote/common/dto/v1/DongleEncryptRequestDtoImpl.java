/*
 * Mutable holder behind DongleEncryptRequestDto that stores each value exactly as given, with no
 * checks. Extending DongleDtoImpl gives every new instance a random id.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

import java.util.Map;

/**
 * A request built in code keeps its random id, while one read from JSON takes the id written in
 * it, since setId then overwrites the default.
 */
public class DongleEncryptRequestDtoImpl extends DongleDtoImpl implements DongleEncryptRequestDto {

    private String algorithm;

    private String data;

    /**
     * Keeps the caller's map reference, so later changes to that map show up here.
     */
    private Map<String, Object> properties;


    /**
     * {@inheritDoc}
     */
    @Override
    public void setAlgorithm(final String algo) {
        this.algorithm = algo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setData(final String data) {
        this.data = data;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getData() {
        return data;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setProperties(final Map<String, Object> properties) {
        this.properties = properties;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, Object> getProperties() {
        return properties;
    }
}

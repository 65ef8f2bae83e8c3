/*
 * Plain holder behind ConnectRequestDto: the setter keeps the given map reference as is, and the
 * getter returns it, or null if it was never set.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

import java.util.Map;

public class ConnectRequestDtoImpl implements ConnectRequestDto {

    Map<String, String> persistenceInfo;

    @Override
    public Map<String, String> getPersistenceInfo() {
        return persistenceInfo;
    }

    @Override
    public void setPersistenceInfo(final Map<String, String> persistenceInfo) {
        this.persistenceInfo = persistenceInfo;
    }

}

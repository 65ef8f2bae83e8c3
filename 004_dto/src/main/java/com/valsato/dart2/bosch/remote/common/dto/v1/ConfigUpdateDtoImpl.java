package com.valsato.dart2.bosch.remote.common.dto.v1;

import java.util.Map;

/**
 * Persistent configuration update.
 */
public class ConfigUpdateDtoImpl implements ConfigUpdateDto {

    /** the config client has sent. */
    private Map<String, String> persistenceInfo;

    /**
     * Gets the client sent configuration.
     * 
     * @see com.valsato.dart2.bosch.remote.common.dto.v1.ConfigUpdateDto#getPersistenceInfo()
     * @return the config
     */
    @Override
    public Map<String, String> getPersistenceInfo() {
        // Returns the stored map itself, not a copy. It stays null until set, including when the
        // JSON had no "__persist".
        return persistenceInfo;
    }

    /**
     * Sets the client sent configuration.
     * 
     * @see com.valsato.dart2.bosch.remote.common.dto.v1.ConfigUpdateDto#setPersistenceInfo(java.util.Map)
     * @param persist
     *            persistence info
     */
    @Override
    public void setPersistenceInfo(final Map<String, String> persist) {
        // Keeps the caller's map by reference, so later changes to it show through the getter.
        this.persistenceInfo = persist;

    }

}

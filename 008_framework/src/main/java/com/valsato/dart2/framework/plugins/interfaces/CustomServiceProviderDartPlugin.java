package com.valsato.dart2.framework.plugins.interfaces;

import com.valsato.dart2.framework.plugins.exceptions.DatabaseException;

/**
 * This interface describes OEM specific ECU diagnostic services that are not covered by the ISO specification.
 * In contrast to the {@link ServiceProviderDartPlugin} interface that is usually used by DART OBD plugins, this
 * interface was introduced to be implemented by DART car-specific plugins in order to allow for ECU and service lookup.
 * A call to this interfaces {@link #getService(String, String)} method will usually lead to a call to the OBD plugin's
 * {@link ServiceProviderDartPlugin#execute(OdxDatabaseDartPlugin.Ecu, OdxDatabaseDartPlugin.Service)} method.
 */
public interface CustomServiceProviderDartPlugin extends HardwareInterfaceDartPlugin {

    /**
     * Returns all diagnostic services registered for the ECU with the specified ECU name.
     * @param ecuName the name of the ECU
     * @return an array of all services registered for the specified ECU. If no services are registered for the specified ECU,
     * the return value will be an empty array.
     * @throws DatabaseException if anything goes wrong with the database
     */
    OdxDatabaseDartPlugin.Service[] getServices(String ecuName) throws DatabaseException;

    /**
     * Returns the {@link com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.Service} instance
     * with the specified service name for the ECU stated by the specified ECU name.
     * @param ecuName the name of the ECU where the service is registered
     * @param serviceName the short name of the desired service
     * @return the desired service as defined by serviceName for the ECU specified by ecuName, or <code>null</code> if no such service exists
     * @throws DatabaseException if anything goes wrong with the database
     */
    OdxDatabaseDartPlugin.Service getService(String ecuName, String serviceName) throws DatabaseException;
}

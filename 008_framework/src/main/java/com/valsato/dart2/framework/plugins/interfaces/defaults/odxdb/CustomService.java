/*
 * Base for diagnostic services that are run by Java code rather than described by database data. A
 * subclass supplies execute, which takes the request built by getRequest and returns a response;
 * setResponsePDU does nothing and returns null. Addressing is always physical, never functional.
 */
package com.valsato.dart2.framework.plugins.interfaces.defaults.odxdb;

import com.valsato.dart2.framework.plugins.exceptions.HardwareInterfaceException;
import com.valsato.dart2.framework.plugins.exceptions.ProtocolException;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.Parameter;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.Request;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.Response;

public abstract class CustomService implements OdxDatabaseDartPlugin.Service
{
    public static final String CUSTOM_SERVICES_PREFIX = "DART2_CUSTOM_SERVICE__";
    
    private final String SHORTNAME;
    private final String ID;
    private final Parameter[] PARAMETERS;
    
    /**
     * For service "Reset" on ECU "ECU1", the short name becomes "DART2_CUSTOM_SERVICE__Reset" and
     * the ID becomes "ECU1_Reset". The parameters array is stored as given, not copied.
     */
    public CustomService(String serviceShortname, String ecuShortname, Parameter... parameters)
    {
        SHORTNAME = CUSTOM_SERVICES_PREFIX + serviceShortname;
        ID = ecuShortname + "_" + serviceShortname;
        PARAMETERS = parameters;
    }

    @Override
    public AddressingType getAddressing()
    {
        return AddressingType.PHYSICAL;
    }

    @Override
    public boolean isPhysical()
    {
        return true;
    }

    @Override
    public boolean isFunctional()
    {
        return false;
    }

    @Override
    public String getShortName()
    {
        return SHORTNAME;
    }

    @Override
    public Request getRequest()
    {
        // Each call builds a new request, but it holds the same Parameter instances. Values set on
        // one request's parameters therefore stay visible to every later request, whose ID is, for
        // example, "ECU1_Reset_request".
        return new CustomServiceRequest(ID + "_request", PARAMETERS);
    }

    @Override
    public String getId()
    {
        return ID;
    }

    @Override
    public Response setResponsePDU(byte[] rawresponse)
    {
        // nothing to do, responses aren't parsed
        return null;
    }

    public abstract Response execute(Request request) throws ProtocolException, HardwareInterfaceException;
    
    
    /**
     * Recognises short names built by the constructor by their fixed prefix.
     */
    public static boolean isCustomServiceShortname(String shortname)
    {
        return shortname.startsWith(CUSTOM_SERVICES_PREFIX);
    }
    
}

/*
 * Holds an ID and the given parameters, keyed by short name for lookup. It carries no PDU, so
 * getPdu returns null.
 */
package com.valsato.dart2.framework.plugins.interfaces.defaults.odxdb;

import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.Parameter;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.Request;

import java.util.HashMap;
import java.util.Map;

public class CustomServiceRequest implements Request
{
    
    private final String ID;
    protected final Map<String, Parameter> PARAMETERS = new HashMap<>();
    
    public CustomServiceRequest(String id, Parameter[] parameters)
    {
        this.ID = id;
        // Parameters that share a short name overwrite each other. Only the last one stays, so
        // getParameter() can return fewer entries than were passed in.
        for(Parameter parameter : parameters)
        {
            PARAMETERS.put(parameter.getShortName(), parameter);
        }
    }
    

    @Override
    public String getId()
    {
        return ID;
    }

    @Override
    public Parameter[] getParameter()
    {
        // The order follows the HashMap, not the order of the constructor array.
        return PARAMETERS.values().toArray(new Parameter[PARAMETERS.size()]);
    }

    @Override
    public Parameter getParameter(String shortname)
    {
        return PARAMETERS.get(shortname);
    }

    @Override
    public byte[] getPdu()
    {
        // not supported
        return null;
    }
    
}

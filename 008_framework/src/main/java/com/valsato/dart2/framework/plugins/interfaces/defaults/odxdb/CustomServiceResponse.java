/*
 * A response built from a map of names to text. Each entry becomes a non-constant STRING parameter
 * with that name and value, kept in a map keyed by short name.
 */
package com.valsato.dart2.framework.plugins.interfaces.defaults.odxdb;

import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.Datatype;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.Parameter;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.Response;

import java.util.HashMap;
import java.util.Map;

public class CustomServiceResponse implements Response
{   
    private final Map<String, CustomServiceParameter> PARAMETERS = new HashMap<>();
    
    public CustomServiceResponse(Map<String, String> parameters)
    {
        for(Map.Entry<String, String> param : parameters.entrySet())
        {
            CustomServiceParameter parameter = new CustomServiceParameter(param.getKey(), Datatype.STRING, param.getValue(), false);
            PARAMETERS.put(parameter.getShortName(), parameter);
        }
    }

    @Override
    public boolean isPositive()
    {
        // The map field is final and is set at construction, so this returns true for every
        // instance, including one with no parameters.
        return PARAMETERS != null;
    }

    @Override
    public Parameter[] getParameter()
    {
        return PARAMETERS.values().toArray(new Parameter[PARAMETERS.size()]);
    }

    @Override
    public Parameter getParameter(String shortname)
    {
        return PARAMETERS.get(shortname);
    }
    
    /**
     * Builds a response with no parameters. An empty map still makes isPositive return true.
     */
    public static Response newGenericPositiveResponse()
    {
        return new CustomServiceResponse(new HashMap<>());
    }
}

/*
 * A parameter backed by a string, used by custom service requests and responses. Its value is kept
 * as text and can be replaced through setValue(String). The typed setters and the limit getters
 * throw UnsupportedOperationException. It reports itself as a non-structure with no end-of-PDU
 * field.
 */
package com.valsato.dart2.framework.plugins.interfaces.defaults.odxdb;

import com.valsato.dart2.framework.plugins.exceptions.DatabaseException;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.Datatype;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.EndOfPduField;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.Parameter;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.Structure;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.Value;

public class CustomServiceParameter implements Parameter
{
    
    private final Datatype DATATYPE;
    private final boolean IS_CONSTANT;
    private final String SHORTNAME;
    
    /**
     * The only mutable field, read by getPrintableValue and by every Value that getValue returns.
     */
    private String value;
    
    public CustomServiceParameter(String shortname, Datatype datatype, String value, boolean isConstant)
    {
        this.IS_CONSTANT = isConstant;
        this.SHORTNAME = shortname;
        this.DATATYPE = datatype;
        this.value = value;
    }

    @Override
    public String getShortName()
    {
        return SHORTNAME;
    }

    @Override
    public boolean isConstant()
    {
        return IS_CONSTANT;
    }

    @Override
    public boolean isStructure()
    {
        return false;
    }

    @Override
    public Structure getStructure()
    {
        return null;
    }

    @Override
    public Datatype getDatatype()
    {
        return DATATYPE;
    }

    @Override
    public void setValue(String value)
    {
        this.value = value;
    }

    @Override
    public String getPrintableValue()
    {
        return value;
    }

    @Override
    public Value getValue()
    {
        // The returned Value reads the field on each call instead of capturing it, so a later
        // setValue changes what an already returned Value reports.
        return new Value() {

            @Override
            public int asInteger()
            {
                // Parsed as a decimal int, so "12" gives 12. Text such as "0x0C", or a null value,
                // makes parseInt throw NumberFormatException.
                return Integer.parseInt(value);
            }

            @Override
            public String asString()
            {
                return value;
            }
            
        };
    }

    @Override
    public void setValue(byte[] value) throws DatabaseException
    {
        // Only string values are accepted. This setter and the other two typed setters throw for
        // any input.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setValue(double value) throws DatabaseException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setValue(long value) throws DatabaseException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public EndOfPduField getEndOfPduField()
    {
        return null;
    }

    @Override
    public long getLowerLimit()
    {
        // No range is held for this parameter, so both limit getters throw.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public long getUpperLimit()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
}

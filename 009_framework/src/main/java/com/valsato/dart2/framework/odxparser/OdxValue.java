package com.valsato.dart2.framework.odxparser;

import com.valsato.dart2.framework.plugins.exceptions.DatabaseException;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin;
import com.valsato.dart2.framework.util.ByteArrayConverterUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * The value.
 *
 */
public class OdxValue extends OdxObject implements OdxDatabaseDartPlugin.Value
{
	private static final long serialVersionUID = 1L;

	///////////////
	// Variables //
	///////////////

	private String value = "";

	private OdxUnit odxUnit = null;
	private OdxDatabaseDartPlugin.Datatype dataType = OdxDatabaseDartPlugin.Datatype.UNKNOWN;
	private OdxDatabaseDartPlugin.Datatype baseType  = OdxDatabaseDartPlugin.Datatype.UNKNOWN;
	private OdxParser.Encoding encoding = OdxParser.Encoding.NONE;
	private int termination = 0;
	private List<TextTableEntry> textTableEntries = new ArrayList<>();

	private List<OdxConstraint> constraints = new ArrayList<>();

	private int radix = 10;
	private int precision = 1;
	private int bitLen = 0;
	private double offset = 0.0;
	private double multiplier = 1.0;

	private static final String LOWER_LIMIT = "LOWER_LIMIT";
	private static final String UPPER_LIMIT = "UPPER_LIMIT";

	/**
	 *
	 * Structure specifying text table values.
	 *
	 */
	private class TextTableEntry implements Serializable
	{
		private static final long serialVersionUID = 1L;

		private int iMin; /** Minimum value. */
		private int iMax; /** Maximum value. */
		private byte[] bValue = null; /** Static value. */
		private final String sText; /** Text associated with this entry. */

		/**
		 * Constructor for value ranges.
		 *
		 * @param min
		 *            Minimum value.
		 * @param max
		 *            Maximum value.
		 * @param text
		 *            Text associated with this entry.
		 */
		TextTableEntry(final int min, final int max, final String text)
		{
			this.iMin = min;
			this.iMax = max;
			this.sText = text;
		}

		/**
		 * Constructor for static values.
		 *
		 * @param byteValue
		 *            Static value.
		 * @param text
		 *            Text associated with this entry.
		 */
		TextTableEntry(final byte[] byteValue, final String text)
		{
			this.bValue = byteValue;
			this.sText = text;
		}

		/**
		 * Get a minimum value.
		 *
		 * @return Minimum value.
		 */
		int getMin()
		{
			return iMin;
		}

		/**
		 * Get a maximum value.
		 *
		 * @return Maximum value.
		 */
		int getMax()
		{
			return iMax;
		}

		/**
		 * Get a static value.
		 *
		 * @return Static value.
		 */
		byte[] getByteField()
		{
			return bValue;
		}

		/**
		 * Get a text associated with this entry.
		 *
		 * @return Text.
		 */
		String getText()
		{
			return sText;
		}
	}

	///////////////
	// Functions //
	///////////////

	/**
	 * Constructor.
	 *
	 * @param id
	 *            Id of this parameter.
	 */
	public OdxValue(final String id)
	{
		super(id);
	}

	/**
	 * Copy constructor.
	 *
	 * @param source
	 *            Source object to copy.
	 */
	public OdxValue(final OdxValue source)
	{
		super(source);
		copyFrom(source);
	}

	/**
	 * Makes a copy of source value.
	 *
	 * @param source
	 *            Source object to copy.
	 */
	final void copyFrom(OdxValue source)
	{
		setId(source.getId());
		value = source.value;
		odxUnit = source.odxUnit;
		dataType = source.dataType;
		baseType = source.baseType;
		encoding = source.encoding;
		termination = source.termination;
		this.textTableEntries = new ArrayList<>(source.textTableEntries);
		this.constraints = new ArrayList<>(source.constraints);
		radix = source.radix;
		precision = source.precision;
		bitLen = source.bitLen;
		offset = source.offset;
		multiplier = source.multiplier;
	}

	/**
	 * Set data-type of this parameter.
	 *
	 * @param type
	 *            Data-type of this parameter.
	 */
	public void setDataType(final OdxDatabaseDartPlugin.Datatype type)
	{
		dataType = type;
	}

	/**
	 * Get data-type of this parameter.
	 *
	 * @return Data-type of this parameter.
	 */
	public OdxDatabaseDartPlugin.Datatype getDataType()
	{
		return dataType;
	}

	/**
	 * Set default data-type of this parameter.
	 *
	 * @param type
	 *            Default data-type of this parameter.
	 */
	public void setBaseDataType(final OdxDatabaseDartPlugin.Datatype type)
	{
		baseType = type;
	}

	/**
	 * Get default data-type of this parameter.
	 *
	 * @return Default data-type of this parameter.
	 */
	public OdxDatabaseDartPlugin.Datatype getBaseDataType()
	{
		return baseType;
	}

	/**
	 * Get the radix of this parameter.
	 *
	 * @return Radix of this parameter.
	 */
	int getRadix()
	{
		return radix;
	}

	/**
	 * Set the radix of this parameter.
	 *
	 * @param radix
	 *            Radix of this parameter.
	 */
	public void setRadix(int radix)
	{
		this.radix = radix;
	}

	/**
	 * Get precision of this parameter.
	 *
	 * @return Precision of this parameter.
	 */
	int getPrecision()
	{
		return precision;
	}

	/**
	 * Set precision of this parameter.
	 *
	 * @param precision
	 *            Precision of this parameter.
	 */
	public void setPrecision(int precision)
	{
		this.precision = precision;
	}

	/**
	 * Get bit-length of this parameter.
	 *
	 * @return Bit-length of this parameter.
	 */
	int getBitLength()
	{
		return bitLen + (8 * termination);
	}

	/**
	 * Set bit-length of this parameter.
	 *
	 * @param bitLength
	 *            Bit length of this parameter.
	 */
	public void setBitLength(final int bitLength)
	{
		this.bitLen = bitLength;
	}

	/**
	 * Get Encoding of this parameter.
	 *
	 * @return Encoding of this parameter.
	 */
	OdxParser.Encoding getEncoding()
	{
		return encoding;
	}

	/**
	 * Set Encoding of this parameter.
	 *
	 * @param encoding
	 *            Encoding of this parameter.
	 */
	public void setEncoding(OdxParser.Encoding encoding)
	{
		this.encoding = encoding;
	}

	/**
	 * Get a unit of this parameter.
	 *
	 * @return Unit of this parameter.
	 */
	String getDisplayUnit()
	{
		// Default unit is nothing
		if (odxUnit != null)
			return odxUnit.getDisplayName();
		else
			return "";
	}

	/**
	 * Set the termination of this parameter.
	 *
	 * @param termination
	 *            Termination of this parameter.
	 */
	public void setTermination(int termination)
	{
		this.termination = termination;
	}

	/**
	 * Get the termination of this parameter.
	 *
	 * @return Termination of this parameter.
	 */
	int getTermination()
	{
		return termination;
	}

	/**
	 * Get a unit of this parameter.
	 *
	 * @return Unit of this parameter.
	 */
	OdxUnit getUnit()
	{
		return odxUnit;
	}

	/**
	 * Set Unit of this parameter.
	 *
	 * @param unit
	 *            Unit of this parameter.
	 */
	public void setUnit(final OdxUnit unit)
	{
		this.odxUnit = unit;
	}

	/**
	 * Set the value.
	 *
	 * @param s
	 *            Value.
	 * @throws DatabaseException Exception.
	 */
	void set(String s) throws DatabaseException
	{
		switch (dataType)
		{
			case BCD:
			case STRING:
				if (!isInRange(s.length()))
				{
					throw new DatabaseException("Parameter out of range");
				}
				break;
			case INT32:
			case UINT32:
				final long l = Long.parseLong(s, radix);
				if (!isInRange(l))
				{
					throw new DatabaseException("Parameter out of range");
				}
				break;
			case FLOAT32:
			case FLOAT64:
				final double d = Double.parseDouble(s);
				if (!isInRange((long) d))
				{
					throw new DatabaseException("Parameter out of range");
				}
				break;
			case TEXTTABLE:
				if (getTextTableValueFromText(s) < 0)
				{
					throw new DatabaseException("Parameter out of range");
				}
				break;
			case BYTEFIELD:
			    s = s.replace("0x", "");
			    // Two hex digits a byte; the limits count bytes, as for a byte array.
			    if(!isInRange(s.length() / 2))
			    {
			        throw new DatabaseException("Parameter out of range");
			    }
			    break;
			default:
				break;
		}

		value = s;
	}

	/**
	 * Get the value as a string.
	 *
	 * @return The value as a string.
	 */
	String getString()
	{
		return value;
	}

	/**
	 * Set the value.
	 *
	 * @param byteField
	 *            Value.
	 * @throws DatabaseException Exception.
	 */
	void set(final byte[] byteField) throws DatabaseException
	{
		if (!isInRange(byteField.length))
		{
			throw new DatabaseException("Parameter out of range");
		}
		value = ByteArrayConverterUtil.byteArrayToHexString(byteField);
	}

	/**
	 * Get the value as a bytefield.
	 *
	 * @return The value as a bytefield.
	 */
	byte[] getByteField()
	{
		return ByteArrayConverterUtil.hexStringToByteArray(value);
	}

	/**
	 * Set the value.
	 *
	 * @param l
	 *            Value.
	 * @throws DatabaseException Exception.
	 */
	void set(final long l) throws DatabaseException
	{
		if (!isInRange(l))
		{
			throw new DatabaseException("Parameter out of range");
		}
		if (radix == 16)
		{
			// Signed, so getLong reads a negative value back.
			value = Long.toString(l, 16).toUpperCase();
		}
		else
		{
			value = String.valueOf(l);
		}
	}

	/**
	 * Get the value as a long.
	 *
	 * @return The value as a long.
	 */
	public long getLong()
	{
		if (dataType == OdxDatabaseDartPlugin.Datatype.TEXTTABLE)
		{
			return getTextTableValueFromText(value);
		}
		else
		{
			return !StringUtils.isEmpty(value) ? Long.parseLong(value, radix) : 0;
		}
	}

	/**
	 * Set the value.
	 *
	 * @param d
	 *            Value.
	 * @throws DatabaseException Exception.
	 */
	void set(final double d) throws DatabaseException
	{
		if (!isInRange((long) d))
		{
			throw new DatabaseException("Parameter out of range");
		}
		value = String.valueOf(d);
	}

	/**
	 * Get the value as a float.
	 *
	 * @return The value as a float.
	 */
	double getFloat()
	{
		return !StringUtils.isEmpty(value) ? Double.parseDouble(value) : 0.0d;
	}

	/**
	 * Set constraints of this parameter.
	 *
	 * @param constraints
	 *            List of constraints.
	 */
	public void setConstraints(final List<OdxConstraint> constraints)
	{
		this.constraints = new ArrayList<>(constraints);
	}

	/**
	 * Set a new range for the values of this parameter.
	 *
	 * @param lowerLimit
	 *            Lower limit of the value (inclusive).
	 * @param upperLimit
	 *            Upper limit of the value (inclusive).
	 */
	public void setRange(final long lowerLimit, final long upperLimit)
	{
		constraints = new ArrayList<>();
		long min = isUnsigned() ? 0 : -(long) Math.pow(2, (double) bitLen - 1) + 1;
		constraints.add(new OdxConstraint(LOWER_LIMIT, min, lowerLimit - 1));
		long max = (long) Math.pow(2, isUnsigned() ? (double) bitLen : (double) bitLen - 1) - 1;
		constraints.add(new OdxConstraint(UPPER_LIMIT, upperLimit + 1, max));
	}

	/**
	 * Set new offset for this parameter.
	 *
	 * @param value
	 *            New offset.
	 */
	public void setOffset(final double value)
	{
		offset = value;
	}

	/**
	 * Set new multiplier for this parameter.
	 *
	 * @param value
	 *            New multiplier.
	 */
	public void setMultiplier(final double value)
	{
		multiplier = value;
	}

	/**
	 * Get the lower limit of values for this parameter.
	 *
	 * @return Lower limit of values for this parameter.
	 */
	public long getLowerLimit()
	{
		long min;
		if (isByteArray())
		{
			min = bitLen / 8;
		}
		else
		{
			min = isUnsigned() ? 0 : -(long) Math.pow(2, (double) bitLen - 1) + 1;
		}
		for (final OdxConstraint constraint : constraints)
		{
			if (constraint.getMinimum() <= min)
			{
				min = constraint.getMaximum() + 1;
			}
		}
		return min;
	}

	/**
	 * Get the upper limit of values for this parameter.
	 *
	 * @return Upper limit of values for this parameter.
	 */
	public long getUpperLimit()
	{
		long max;
		if (isByteArray())
		{
			max = bitLen / 8;
		}
		else
		{
			max = (long) Math.pow(2, isUnsigned() ? (double) bitLen : (double) bitLen - 1) - 1;
		}
		for (final OdxConstraint constraint : constraints)
		{
			if (constraint.getMaximum() >= max)
			{
				max = constraint.getMinimum() - 1;
			}
		}
		return max;
	}

	/**
	 * Get offset of this parameter.
	 *
	 * @return Offset of this parameter.
	 */
	double getOffset()
	{
		return offset;
	}

	/**
	 * Get multiplier of this parameter.
	 *
	 * @return Multiplier of this parameter.
	 */
	public double getMultiplier()
	{
		return multiplier;
	}

	/**
	 * Add an entry to the text table that is used by this parameter for range of values.
	 *
	 * @param min
	 *            Min value.
	 * @param max
	 *            Max value.
	 * @param text
	 *            Text.
	 */
	public void addTextTableEntry(final int min, final int max, final String text)
	{
		textTableEntries.add(new TextTableEntry(min, max, text));
	}

	/**
	 * Add an entry to the text table that is used by this parameter for a static value.
	 *
	 * @param value
	 *            Static value.
	 * @param text
	 *            Text.
	 */
	public void addTextTableEntry(final byte[] value, final String text)
	{
		textTableEntries.add(new TextTableEntry(value, text));
	}

	/**
	 * Get the entries of text table.
	 *
	 * @return String array containing texts of the entries in table.
	 */
	String[] getTextTableEntries()
	{
		final int iSize = textTableEntries.size();
		final String[] arrTT = new String[iSize];
		for (int n = 0; n < iSize; n++)
		{
			arrTT[n] = textTableEntries.get(n).getText();
		}
		return arrTT;
	}

	/**
	 * Get text-table-text from value.
	 *
	 * @param value
	 *            Value.
	 * @return Text from text table.
	 */
	String getTextTableTextFromValue(final int value)
	{
		for (int n = 0; n < textTableEntries.size(); n++)
		{
			if (textTableEntries.get(n).getMin() <= value && textTableEntries.get(n).getMax() >= value)
			{
				return textTableEntries.get(n).getText();
			}
		}
		return "";
	}

	/**
	 * Get text-table-text from value.
	 *
	 * @param value
	 *            Value.
	 * @return Text from text table.
	 */
	String getTextTableTextFromValue(final byte[] value)
	{
		for (int n = 0; n < textTableEntries.size(); n++)
		{
			if (Arrays.equals(textTableEntries.get(n).getByteField(), value))
			{
				return textTableEntries.get(n).getText();
			}
		}
		return "";
	}

	/**
	 * Get int-value from text-table-text.
	 *
	 * @param text
	 *            Text.
	 * @return Int-value from text.
	 */
	int getTextTableValueFromText(final String text)
	{
		for (int n = 0; n < textTableEntries.size(); n++)
		{
			if (textTableEntries.get(n).getText().equals(text))
			{
				return textTableEntries.get(n).getMin();
			}
		}
		return -1;
	}

	/**
	 * Set int-value for the value of this parameter.
	 *
	 * @param i
	 *            Int-value.
	 */
	void setTextTableValue(final int i)
	{
		value = getTextTableTextFromValue(i);
	}

	/**
	 * Set default value for this parameter.
	 */
	void setTextTableDefault()
	{
		if (textTableEntries.size() > 0)
		{
			value = textTableEntries.get(0).getText();
		}
	}

	/**
	 * Check if the numeric value of this parameter is unsigned.
	 *
	 * @return true if value is unsigned.
	 */
	private boolean isUnsigned()
	{
		return dataType == OdxDatabaseDartPlugin.Datatype.UINT32 || dataType == OdxDatabaseDartPlugin.Datatype.STRING
				|| dataType == OdxDatabaseDartPlugin.Datatype.BYTEFIELD
				|| dataType == OdxDatabaseDartPlugin.Datatype.TEXTTABLE
				|| dataType == OdxDatabaseDartPlugin.Datatype.BCD;
	}

	/**
	 * Check if the value of this parameter is a byte array.
	 *
	 * @return true if value is byte array.
	 */
	private boolean isByteArray()
	{
		return dataType == OdxDatabaseDartPlugin.Datatype.STRING || dataType == OdxDatabaseDartPlugin.Datatype.BYTEFIELD
				|| dataType == OdxDatabaseDartPlugin.Datatype.BCD;
	}

	@Override
    public int asInteger()
    {
        return (int) getLong();
    }

	@Override
    public String asString()
    {
        return getString();
    }

	/**
	 * Check the value against the constraints, which describe excluded ranges.
	 *
	 * @param value
	 *            Value to check.
	 * @return false if the value lies within any constraint.
	 */
	boolean isInRange(final long value)
	{
		for (OdxConstraint constraint : constraints)
		{
			if (constraint.isInRange(value))
			{
				return false;
			}
		}
		return true;
	}
}

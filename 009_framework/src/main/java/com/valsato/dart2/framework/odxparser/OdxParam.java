/*
 * Describes one PDU parameter: its byte and bit placement plus its content. The content is a
 * scalar OdxValue, a nested OdxStructure or an end-of-PDU field. With none of these set, the
 * parameter counts as a constant holding a coded value. Byte and bit lengths are kept in step and,
 * while still zero, are taken from the value's bit length when read. OdxHelper uses the placement
 * and content to decode and encode PDUs, and the printable getters format the current value for
 * display.
 */
package com.valsato.dart2.framework.odxparser;

import com.valsato.dart2.framework.plugins.exceptions.DatabaseException;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin;
import com.valsato.dart2.framework.util.ByteArrayConverterUtil;

import java.util.Locale;

public class OdxParam extends OdxObject implements OdxDatabaseDartPlugin.Parameter {
	private static final long serialVersionUID = 1L;

	private int bytePos = 0;
	private int byteLen = 0;
	private int bitPos = 0;
	private int bitLen = 0;
	/**
	 * Expected raw value of a constant; decoding INT32 and UINT32 values also stores the scaled
	 * number here.
	 */
	private long codedValue = 0l;
	private OdxValue odxVal = null;
	private OdxStructure odxStruct = null;
	private OdxEndOfPduField odxPduField = null;

	public OdxParam(String ID) {
		super(ID);
	}
	
	@Override
    public String toString() {
		return getShortName();
	}

	/**
	 * Builds new value, structure and end-of-PDU field objects from the source's, so the copy does
	 * not share those objects.
	 */
	public OdxParam(OdxParam source) {
		super(source);
		this.bytePos = source.getBytePosition();
		this.byteLen = source.getByteLength();
		this.bitPos = source.getBitPosition();
		this.bitLen = source.getBitLength();
		this.codedValue = source.getCodedValue();
		this.odxVal = (source.odxVal != null) ? new OdxValue(source.getOdxValue()) : null;
		this.odxStruct = (source.odxStruct != null) ? new OdxStructure(source.getOdxStructure()) : null;
		this.odxPduField = (source.odxPduField != null) ? new OdxEndOfPduField(source.getOdxEndOfPduField()) : null;
	}

	public boolean isStructure() {
		return this.getOdxStructure() != null;
	}

	public boolean hasValue() {
		return this.odxVal != null;
	}

	public boolean hasStruct() {
		return this.odxStruct != null;
	}

	public boolean hasEndOfPduField() {
		return this.odxPduField != null;
	}

	public void setBytePosition(int bytePosition) {
		this.bytePos = bytePosition;
	}

	public int getBytePosition() {
		return this.bytePos;
	}

	public void setByteLength(int byteLength) {
		// Keeps the bit length in step, e.g. 3 bytes set 24 bits.
		this.bitLen = byteLength * 8;
		this.byteLen = byteLength;
	}

	public int getByteLength() {
		// A zero length means not yet set, so it is derived from the value's bit length on read.
		if ((this.byteLen == 0) && (this.odxVal != null)) {
			setBitLength(this.odxVal.getBitLength());
		}
		return this.byteLen;
	}

	public void setBitPosition(int bitPosition) {
		this.bitPos = bitPosition;
	}

	public int getBitPosition() {
		return this.bitPos;
	}

	public void setBitLength(int bitLength) {
		this.bitLen = bitLength;
		// Bytes round up, e.g. 12 bits give 2 bytes.
		this.byteLen = (bitLength + 7) / 8;
	}

	public int getBitLength() {
		if ((this.bitLen == 0) && (this.odxVal != null)) {
			setBitLength(this.odxVal.getBitLength());
		}
		return this.bitLen;
	}

	public void setCodedValue(long value) {
		this.codedValue = value;
	}
	
	public long getCodedValue() {
		return this.codedValue;
	}

	/**
	 * Setters do nothing when the parameter has no scalar value.
	 */
	public void setValue(String value) throws DatabaseException {
		if (this.odxVal != null)
			this.odxVal.set(value);
	}
	
	public void setValue(long value) throws DatabaseException {
		if (this.odxVal != null)
			this.odxVal.set(value);
	}
	
	public void setValue(double value) throws DatabaseException {
		if (this.odxVal != null)
			this.odxVal.set(value);
	}
	
	public void setValue(byte[] value) throws DatabaseException {
		if (this.odxVal != null)
			this.odxVal.set(value);
	}
	
	public void setOdxValue(OdxValue value) {
		this.odxVal = value;
		// Setting a value or a structure also resets both lengths from it.
		if (value != null)
			setBitLength(value.getBitLength());
	}

	public OdxValue getOdxValue() {
		return this.odxVal;
	}

	public void setOdxStructure(OdxStructure value) {
		this.odxStruct = value;
		if (value != null)
			setByteLength(value.getByteSize());
	}

	public OdxStructure getOdxStructure() {
		return this.odxStruct;
	}

	public void setOdxEndOfPduField(OdxEndOfPduField value) {
		this.odxPduField = value;
	}

	public OdxEndOfPduField getOdxEndOfPduField() {
		return this.odxPduField;
	}
	
	public String getPrintableValue() {
		String sValue = "";

		if (this.odxVal != null) {
			switch (this.odxVal.getDataType()) {
				case INT32:
					// BCD prints decimal digits zero padded to two per byte, e.g. 42 in 2 bytes as
					// 0042. Radix 16 prints 0x and two hex digits per byte, e.g. 255 as 0x00FF.
					if(this.odxVal.getEncoding() == OdxParser.Encoding.BCD) {
						String sFormat = "%0" + (this.byteLen * 2) + "d";
						sValue = String.format(sFormat, this.odxVal.getLong());
					}
					else if (this.odxVal.getRadix() == 16) {
						String sFormat = "0x%0" + (this.byteLen * 2) + "X";
						sValue = String.format(sFormat, this.odxVal.getLong());
					}
					else
						sValue = String.valueOf(this.odxVal.getLong());
					break;
				case UINT32:
					if(this.odxVal.getEncoding() == OdxParser.Encoding.BCD) {
						String sFormat = "%0" + (this.byteLen * 2) + "d";
						sValue = String.format(sFormat, this.odxVal.getLong());
					}
					else if (this.odxVal.getRadix() == 16) {
						String sFormat = "0x%0" + (this.byteLen * 2) + "X";
						sValue = String.format(sFormat, this.odxVal.getLong());
					}
					else
						sValue = String.valueOf(this.odxVal.getLong());
					break;
				case FLOAT32:
				case FLOAT64:
					// Precision sets the number of decimals, and the English locale makes the
					// decimal mark a point.
					String sFormat = "%." + this.odxVal.getPrecision() + "f";
					sValue = String.format(Locale.ENGLISH, sFormat, this.odxVal.getFloat());
					
					break;
				case STRING:
					sValue = this.odxVal.getString();
					break;
				case TEXTTABLE:
					sValue = this.odxVal.getString();
					break;
				case BYTEFIELD:
					// Byte fields get a 0x prefix unless they are BCD coded.
					if(this.odxVal.getEncoding() == OdxParser.Encoding.BCD) {
						sValue = this.odxVal.getString();
					}
					else {
						sValue = "0x" + this.odxVal.getString();
					}
					break;
				default:
					sValue = this.odxVal.getString();
					break;
			}
		} 
		else if (this.odxStruct != null) {
			// Structures and end-of-PDU fields print their raw bytes in hex.
			sValue = "0x" + ByteArrayConverterUtil.byteArrayToHexString(this.odxStruct.getPDU());
		} 
		else if (this.odxPduField != null) {
			sValue = "0x" + ByteArrayConverterUtil.byteArrayToHexString(this.odxPduField.getData());
		} 
		else if (this.isConstant()) {
			// Constants print their coded value in hex, padded to the byte length, and print
			// nothing when the length is zero.
			if (this.byteLen > 0) {
				String sFormat = "0x%0" + (this.byteLen * 2) + "X";
				sValue = String.format(sFormat, this.codedValue);
				//ToDo: Fehlerprüfung ob sinnvoll, sonst komial !!!!!!!
			} else {
				sValue = "";
			}
		}
		return sValue;
	}

	public String getPrintableValueWithUnit() {
		String sValue = getPrintableValue();
		if (this.odxVal != null) {
			OdxUnit myUnit = this.odxVal.getUnit();
			// The unit is appended after a space only when its display name is non-empty.
			if (myUnit != null && !myUnit.getDisplayName().isEmpty()) {
				sValue = sValue.concat(" " + myUnit.getDisplayName());
			}
		} 
		return sValue;
	}

	public String getPrintableUnit() {
		if (this.odxVal != null)
			return this.odxVal.getDisplayUnit();
		else
			return "";
	}

	public String[] getTextTableEntries() {
		if (this.odxVal != null) {
			return this.odxVal.getTextTableEntries();
		} else
			return null;
	}

	public String getTextTableTextFromValue(int value) {
		if (this.odxVal != null) {
			return this.odxVal.getTextTableTextFromValue(value);
		} else
			return null;
	}

	public void setType(String type) {
		// not used
	}

	/**
	 * Structures and end-of-PDU fields report BYTEFIELD, and constants report INT32.
	 */
	public OdxDatabaseDartPlugin.Datatype getDatatype() {
		if (this.odxVal != null)
			return this.odxVal.getDataType();
		else if (this.odxStruct != null) {
			return OdxDatabaseDartPlugin.Datatype.BYTEFIELD;
		} else if (this.odxPduField != null) {
			return OdxDatabaseDartPlugin.Datatype.BYTEFIELD;
		} else
			return OdxDatabaseDartPlugin.Datatype.INT32;
	}

	/**
	 * Constant means no value, structure or end-of-PDU field, so OdxHelper encodes and checks the
	 * coded value.
	 */
	public boolean isConstant() {
		if ((this.odxVal == null) && (this.odxStruct == null)
				&& (this.odxPduField == null))
			return true;
		else
			return false;
	}

	public OdxDatabaseDartPlugin.Structure getStructure() {
		return this.getOdxStructure();
	}
	
	public OdxDatabaseDartPlugin.EndOfPduField getEndOfPduField() {
		return this.getOdxEndOfPduField();
	}

	public OdxDatabaseDartPlugin.Value getValue() {
		return this.odxVal;
	}

	public long getLowerLimit() {
		return this.odxVal.getLowerLimit();
	}

	public long getUpperLimit() {
		return this.odxVal.getUpperLimit();
	}
}

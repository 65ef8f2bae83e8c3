/*
 * Holds the trailing part of a PDU that repeats one structure layout until the data ends, and
 * decodes one repetition at a time. OdxHelper stores the bytes here with setData while decoding a
 * PDU. getStructureByIndex then slices out one record, loads it into the single shared
 * OdxStructure and has it decode its parameters.
 */
package com.valsato.dart2.framework.odxparser;

import com.valsato.dart2.framework.plugins.exceptions.DatabaseException;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin;
import com.valsato.dart2.framework.util.ByteArrayConverterUtil;

public class OdxEndOfPduField extends OdxObject implements OdxDatabaseDartPlugin.EndOfPduField {
	private static final long serialVersionUID = 1L;

	private String sStructRef = ""; // Reference to the structure description contained in the EndOfPduField
	private byte[] arrPdu;
	private OdxStructure odxStruct = null;
	private final OdxParam odxParam = null;
	
	public OdxEndOfPduField(String ID) {
		super(ID);
	}
	
	/**
	 * The structure is copied so the two fields decode independently, but the copy refers to the
	 * same byte array as the source.
	 */
	public OdxEndOfPduField(OdxEndOfPduField source) {
		super(source);
		this.arrPdu = source.arrPdu;
		this.odxStruct = (source.odxStruct != null) ? new OdxStructure(source.odxStruct) : null;
		this.sStructRef = source.sStructRef;
	}
	
	public String getStructureRef() {
		return sStructRef;
	}

	public void setStructureRef(String ref) {
		sStructRef = ref;
	}

	public void setOdxStructure(OdxStructure value) {
		odxStruct = value;
	}
	
	public OdxStructure getOdxStructure() {
		return odxStruct;
	}

	public byte[] getData() {
		return arrPdu;
	}
	
	public void setData(byte[] data) {
		arrPdu = data;
	}

	/**
	 * Record count is the data length divided by the structure size, e.g. 12 bytes with a 4-byte
	 * structure give 3. Raw data without a structure counts as one record, and no data as zero.
	 */
	public int getStructureNumber() {
		if(null!=odxStruct)
			return arrPdu.length / odxStruct.getByteSize();
		else if(null!=odxParam)
			return arrPdu.length / odxParam.getByteLength();
		else if(null!=arrPdu)
			return 1;
		
		else return 0;
	}

	public int getStructureSize() {
		if(odxStruct!=null)
			return odxStruct.getByteSize();
		else if(odxParam!=null) 
			return odxParam.getByteLength();
		else if (arrPdu!=null)
			return arrPdu.length;
		else return 0;
	}

	@Override
	public OdxStructure getStructureByIndex(int index) throws DatabaseException {
		// validate index size
		if(odxStruct!=null) {
			int size = odxStruct.getByteSize();
			// Record index reads bytes index*size for size bytes: with 12 bytes and size 4, index
			// 2 reads bytes 8 to 11 and index 3 returns null.
			if(index < arrPdu.length / size) {
				odxStruct.setPDU(ByteArrayConverterUtil.partOfByteArray(arrPdu, index * size, size));
				odxStruct.updateParameterValuesFromPdu();
				// The same instance is returned on every call, so a later call overwrites the
				// values from an earlier one.
				return odxStruct;
			}
			else return null;
		}
		else return null;
	}

}

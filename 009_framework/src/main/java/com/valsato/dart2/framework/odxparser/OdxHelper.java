/*
 * Converts between a raw PDU byte array and ODX parameters in both directions. Decoding reads each
 * parameter at its byte and bit position and stores the scaled result. Nested structures get their
 * own slice, end-of-PDU fields get the rest, and constants are checked. Encoding sizes a zeroed
 * buffer from the bit lengths and ORs each parameter's bytes in at its byte position.
 */
package com.valsato.dart2.framework.odxparser;

import com.valsato.dart2.framework.plugins.exceptions.DatabaseException;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin;
import com.valsato.dart2.framework.util.ByteArrayConverterUtil;

import java.util.List;

public class OdxHelper {

	/**
	 * Short-name prefix of constants whose value is not checked while decoding.
	 */
	private static final String NRC = "NRC"; //$NON-NLS-1$
	
	public static void calculateParameterValuesFromPdu(OdxParam[] odxParams, byte[] bPdu) throws DatabaseException {
		for(OdxParam myPar : odxParams) {
			int bytePos = myPar.getBytePosition();
			int byteLen = myPar.getByteLength();
			int bitLen = myPar.getBitLength();
			int bitPos = myPar.getBitPosition();
			OdxValue odxVal = myPar.getOdxValue();
			String sVal = "";
			if (odxVal != null) {
				switch (odxVal.getDataType()) {
					case INT32:
						int iVal;
						// BCD bytes are printed as two hex digits each and read back as decimal,
						// e.g. 0x12 0x34 gives "1234", so 1234; the scaling below still applies.
						if(odxVal.getEncoding() == OdxParser.Encoding.BCD) {
							for(int m=bytePos; m<(bytePos+byteLen); m++) {
								sVal = sVal.concat(String.format("%02x", bPdu[m]&0xFF));
							}
							iVal = Integer.parseInt(sVal);
						}
						else if(odxVal.getBaseDataType() == OdxDatabaseDartPlugin.Datatype.UINT32) {
							iVal = (int) ByteArrayConverterUtil.byteArrayToUnsignedInteger(bPdu, bytePos, bitPos, bitLen);
						}
						else {
							iVal = ByteArrayConverterUtil.byteArrayToInteger(bPdu, bytePos, bitPos, bitLen);
						}
						// Physical value is (raw + offset) * multiplier, e.g. raw 30, offset 10
						// and multiplier 0.5 give 20. The scaled number is also stored as the
						// coded value.
						iVal = (int)((iVal+odxVal.getOffset())*odxVal.getMultiplier());
						
						odxVal.set(iVal);
						
						//update coded value in odx parameter
						myPar.setCodedValue(iVal);
						
						break;
					case UINT32:
						long lVal;
						if(odxVal.getEncoding() == OdxParser.Encoding.BCD) {
							for(int m=bytePos; m<(bytePos+byteLen); m++) {
								sVal = sVal.concat(String.format("%02x", bPdu[m]&0xFF));
							}
							lVal = Integer.parseInt(sVal);
						}
						else {
							lVal = ByteArrayConverterUtil.byteArrayToUnsignedInteger(bPdu, bytePos, bitPos, bitLen);
						}
						lVal = (long)((lVal+odxVal.getOffset())*odxVal.getMultiplier());
						
						odxVal.set(lVal);
						
						//update coded value in odx parameter
						myPar.setCodedValue(lVal);
						
						break;
					case FLOAT32:
						// FLOAT32 reads the bits as a signed integer and FLOAT64 as unsigned,
						// before the same scaling into a double.
						iVal = ByteArrayConverterUtil.byteArrayToInteger(bPdu, bytePos, bitPos, bitLen);
						double dVal = (((double)iVal)+odxVal.getOffset())*odxVal.getMultiplier();
						odxVal.set(dVal);
						break;
					case FLOAT64:
						lVal = ByteArrayConverterUtil.byteArrayToUnsignedInteger(bPdu, bytePos, bitPos, bitLen);
						dVal = (((double)lVal)+odxVal.getOffset())*odxVal.getMultiplier();
						odxVal.set(dVal);
						break;
					case STRING:
						// Termination bytes are cut off the end of the field before conversion to
						// ASCII.
						sVal = ByteArrayConverterUtil.byteArrayToASCII(ByteArrayConverterUtil.partOfByteArray(bPdu, bytePos, byteLen-odxVal.getTermination()));
						odxVal.set(sVal);
						break;
					case TEXTTABLE:
						// The raw number is read signed only for an INT32 base type and unsigned
						// otherwise, then mapped to its text entry.
						switch(odxVal.getBaseDataType()) {
							case INT32:
								iVal = ByteArrayConverterUtil.byteArrayToInteger(bPdu, bytePos, bitPos, bitLen);
								break;
							case UINT32:
								iVal = (int) ByteArrayConverterUtil.byteArrayToUnsignedInteger(bPdu, bytePos, bitPos, bitLen);
								break;
							default:
								iVal = (int) ByteArrayConverterUtil.byteArrayToUnsignedInteger(bPdu, bytePos, bitPos, bitLen);
								break;
						}
						odxVal.setTextTableValue(iVal);
						break;
					case BYTEFIELD:
						// copy the complete bytefield directly into value
						// do no further parameter processing for bytefields
						odxVal.set(ByteArrayConverterUtil.partOfByteArray(bPdu, bytePos, byteLen));
						break;
					default:
						// TODO Ensure that all types are covered
						break;
				}
			}
			else if (myPar.hasStruct()){
				// Nested structure gets its own byteLen slice and decodes its parameters from it
				// recursively.
				myPar.getOdxStructure().setPDU(ByteArrayConverterUtil.partOfByteArray(bPdu, bytePos, byteLen));
				myPar.getOdxStructure().updateParameterValuesFromPdu();
			}
			else if (myPar.hasEndOfPduField()){
				// End-of-PDU field takes every byte from its position to the end of the PDU.
				myPar.getOdxEndOfPduField().setData(ByteArrayConverterUtil.partOfByteArray(bPdu, bytePos, bPdu.length-bytePos));
			}
			else{
				// No value, structure or end field means a constant: its PDU bits must equal the
				// coded value or a DatabaseException is thrown. Names starting with NRC are
				// skipped.
				if(!myPar.getShortName().startsWith(NRC)){
					long lVal;
					lVal = ByteArrayConverterUtil.byteArrayToUnsignedInteger(bPdu, bytePos, bitPos, bitLen);
					if(lVal!=myPar.getCodedValue()){
						throw new DatabaseException("Coded value from response pdu mismatches response parameter coded value");
					}
				}
			}
		}
	}

	public static byte[] calculatePduFromParameterValues(List<OdxParam> odxParams) {
		return calculatePduFromParameterValues(odxParams.toArray(new OdxParam[odxParams.size()]));
	}
	
	public static byte[] calculatePduFromParameterValues(OdxParam[] odxParams) {
		byte[] bPdu = null;

		if (odxParams != null) {
			// Determine PDU length
			int iLen = 0;
			// Length is the total bit length in whole bytes, where negative lengths count by size
			// and zero counts as 8 bits, e.g. 8+16+4+4 bits give 4 bytes.
			for (OdxParam odxPar : odxParams) {
				int iSize = odxPar.getBitLength();
				if (iSize < 0)
					iSize = -iSize;
				if (iSize == 0)
					iSize = 8;
				iLen += iSize;
			}
			iLen /= 8;

			bPdu = new byte[iLen];

			for (OdxParam odxPar : odxParams) {
				int bytePos = odxPar.getBytePosition();
				int byteLen = odxPar.getByteLength();
				int bitPos = odxPar.getBitPosition();
				int bitLen = odxPar.getBitLength();
				long lValue;
				
				// A field at a bit offset may spill into another byte, e.g. bitPos 4 and bitLen 8
				// with byteLen 1 need 12 bits, so 2 bytes.
				if ((bitPos + bitLen) > (byteLen * 8)) {
					byteLen++;
				}
				byte[] parPdu = new byte[byteLen];

				OdxValue odxVal = odxPar.getOdxValue();
				if (odxPar.isConstant()) {
					// Constants write their coded value shifted to the bit position.
					parPdu = ByteArrayConverterUtil.longToByteArray(odxPar.getCodedValue() << bitPos, byteLen);
				} else if (odxVal != null) {
					switch (odxVal.getDataType()) {
						case INT32:
							lValue = odxVal.getLong();
							if(odxVal.getEncoding() == OdxParser.Encoding.BCD) {
								// BCD writes the decimal digits, zero padded to two per byte, as
								// hex nibbles: 1234 in 2 bytes becomes 0x12 0x34.
								String sValue = String.format("%0" + (byteLen * 2) + "d", lValue); //$NON-NLS-1$ //$NON-NLS-2$
							
								for (int n = 0; n < byteLen; n++) {
									parPdu[n] = (byte)Integer.parseInt(sValue.substring(n*2, (n*2)+2), 16);
								}
							}
							else {
								// This inverts the decode scaling as raw = value / multiplier -
								// offset, so 20 with multiplier 0.5 and offset 10 gives 30.
								lValue = (int)(odxVal.getLong() / odxVal.getMultiplier() - odxVal.getOffset());
								parPdu = ByteArrayConverterUtil.longToByteArray(lValue << bitPos, byteLen);
							}
							break;
						case UINT32:
							lValue = odxVal.getLong();
							if(odxVal.getEncoding() == OdxParser.Encoding.BCD) {
								String sValue = String.format("%0" + (byteLen * 2) + "d", lValue); //$NON-NLS-1$ //$NON-NLS-2$
							
								for (int n = 0; n < byteLen; n++) {
									parPdu[n] = (byte)Integer.parseInt(sValue.substring(n*2, (n*2)+2), 16);
								}
							}
							else {
								lValue = Math.round(odxVal.getLong() / odxVal.getMultiplier() - odxVal.getOffset());
								parPdu = ByteArrayConverterUtil.longToByteArray(lValue << bitPos, byteLen);
							}
							break;
						case FLOAT32:
							lValue = Math.round(odxVal.getFloat() / odxVal.getMultiplier() - odxVal.getOffset());
							parPdu = ByteArrayConverterUtil.longToByteArray(lValue << bitPos, byteLen);
							break;
						case FLOAT64:
							lValue = Math.round(odxVal.getFloat() / odxVal.getMultiplier() - odxVal.getOffset());
							parPdu = ByteArrayConverterUtil.longToByteArray(lValue << bitPos, byteLen);
							break;
						case STRING:
							String sValue = odxVal.getString();
							// A longer text is cut to the parameter's bytes.
							for (int n = 0; n < sValue.length() && n < parPdu.length; n++) {
								parPdu[n] = (byte) sValue.charAt(n);
							}
							break;
						case TEXTTABLE:
							sValue = odxVal.getString();
							lValue = odxVal.getTextTableValueFromText(sValue);
							// Text missing from the table gives a negative number, so the table
							// default is encoded instead.
							if (lValue < 0) {
								odxVal.setTextTableDefault();
								sValue = odxVal.getString();
								lValue = odxVal.getTextTableValueFromText(sValue);
							}
							parPdu = ByteArrayConverterUtil.longToByteArray(lValue << bitPos , byteLen);
							break;
						case BYTEFIELD:
							parPdu = odxVal.getByteField();
							break;
						default:
							//TODO ensure that all types are covered
							break;
					}
				} else if (odxPar.hasStruct()) {
					// The structure rebuilds its own PDU from its parameters before its bytes are
					// taken.
					odxPar.getOdxStructure().updatePduFromParameterValues();
					parPdu = odxPar.getOdxStructure().getPDU();
				}
				else if (odxPar.hasEndOfPduField()) {
					parPdu = odxPar.getOdxEndOfPduField().getData();
				}

				// OR-ing into the zeroed buffer lets parameters share a byte at different bit
				// positions. Bytes past the buffer end are dropped by jumping n to the end.
				if (parPdu != null) {
					for (int n = 0; n < parPdu.length; n++) {
						if ((bytePos + n) < bPdu.length)
							bPdu[bytePos + n] |= parPdu[n];
						else
							n = parPdu.length;
					}
				}
			}
		}

		return bPdu;
	}
}

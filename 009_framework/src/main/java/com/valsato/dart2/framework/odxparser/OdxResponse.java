package com.valsato.dart2.framework.odxparser;

import com.valsato.dart2.framework.plugins.exceptions.DatabaseException;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin;

public class OdxResponse extends OdxObject implements OdxDatabaseDartPlugin.Response {

  private static final long serialVersionUID = 1L;

  private OdxParam[] odxParams = null;
  private byte[] bPdu = null;

  public OdxResponse(String ID) {
    super(ID);
  }

  public String toString() {
    return this.getShortName();
  }

  /**
   * Kopierkonstruktor
   * 
   * @param source
   *            Source-Response
   */
  public OdxResponse(OdxResponse source) {
    // Copies a response. The PDU array reference is taken as is and each parameter gets a new
    // OdxParam. The source must have parameters set.
    super(source);

    this.bPdu = source.getPDU();
    OdxParam[] sourceParams = source.getParameter();
    odxParams = new OdxParam[sourceParams.length];
    for (int n = 0; n < odxParams.length; n++) {
      odxParams[n] = new OdxParam(sourceParams[n]);
    }

  }

  /**
   * Returns if the response is positive. A first PDU byte of 0x7F marks a negative response
   * 
   * @return true when there is no error, else false
   * 
   */
  public boolean isPositive() {
    // A non-empty PDU must have been set. Any first byte other than 0x7F counts as positive.
    return (bPdu[0] != 0x7F);
  }

  /**
   * Get Parameter
   * 
   * @return Parameter
   */
  @Override
  public OdxParam[] getParameter() {
    return odxParams;
  }

  /**
   * Set Parameter
   * 
   * @param Parameters
   */
  public void setParameter(OdxParam[] Parameters) {
    odxParams = Parameters;
  }

  /**
   * Get Parameter by Shortname
   * 
   * @param ShortName
   *            Shortname of the parameter
   * @return Parameter or null if not found
   */
  public OdxParam getParameterByShortname(String ShortName) {

    for (OdxParam odxParam : odxParams) {
      if (odxParam.getShortName().equals(ShortName)) {
        return odxParam;
      }
    }
    return null;
  }

  /**
   * Get Parameter by Shortname including those of included Structs
   * 
   * @param ShortName
   *            Shortname of the parameter
   * @return Parameter or null if not found
   */
  public OdxParam getParameterByShortnameFromStructure(String ShortName) {

    OdxParam findParam = null;

    for (OdxParam myParam : odxParams) {
      if (myParam.getShortName().equals(ShortName)) {
        findParam = myParam;
        break;
      } else {
        if (myParam.hasStruct()) {
          findParam = myParam.getOdxStructure().getParameterByShortnameFromDeep(ShortName);
          if (findParam != null) {
            return findParam;
          }
        }
      }
    }

    return findParam;
  }

  /**
   * Sets the PDU of a Response and updates the Parameter value accordingly
   * 
   * @param pdu
   *            PDU of the Response
   */
  public void setPDU(byte[] pdu) throws DatabaseException {

    if (odxParams == null) {
      throw new DatabaseException("Response has no parameters");
    }

    // Calculate min and maximum lengths based on parameters
    int minLen = 0;
    int maxLen = 0;

    // minLen is the largest end offset of any parameter. Example: parameters at byte 0 with length
    // 1 and at byte 1 with length 2 give minLen 3.
    for (OdxParam param : odxParams) {
      final int len = param.getBytePosition() + param.getByteLength();
      if (len > minLen) {
        minLen = len;
      }
      if (param.hasEndOfPduField()) {
        maxLen = Integer.MAX_VALUE;
      }
    }

    // Without an end-of-PDU field the PDU must be exactly minLen long. With one, only the lower
    // bound applies.
    if (maxLen == 0) {
      maxLen = minLen;
    }

    if (pdu.length < minLen || pdu.length > maxLen) {
      throw new DatabaseException(String.format("Error setting pdu - expected size (%d to %d), but was %d", minLen, maxLen, pdu.length));
    }

    // The PDU is stored only after the length check passes. A rejected PDU leaves the previous
    // bytes and parameter values in place.
    bPdu = pdu;
    updateParameterValuesFromPdu();
  }

  /**
   * Returns the PDU of the Response
   * 
   * @return PDU of the Response
   */
  public byte[] getPDU() {
    return bPdu;
  }

  /**
   * Recalculates the parameter values using the bPdu bytes-stream. This is the back-calculation from PDU (bytestream) to the parameter values
   *
   * @throws DatabaseException
   */
  private void updateParameterValuesFromPdu() throws DatabaseException {
    OdxHelper.calculateParameterValuesFromPdu(odxParams, bPdu);
  }

  /**
   * Get Parameter by Shortname
   *
   * @param shortname
   *            Shortname of the parameter
   * @return Parameter or null if not found
   */
  @Override
  public OdxDatabaseDartPlugin.Parameter getParameter(String shortname) {
    return getParameterByShortname(shortname);
  }
}

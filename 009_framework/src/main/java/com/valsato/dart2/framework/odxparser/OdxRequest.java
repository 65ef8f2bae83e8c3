package com.valsato.dart2.framework.odxparser;

import com.valsato.dart2.framework.plugins.exceptions.DatabaseException;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin;

import java.util.ArrayList;

public class OdxRequest extends OdxObject implements OdxDatabaseDartPlugin.Request {

  private static final long serialVersionUID = 1L;

  private OdxParam[] odxParams = null;

  /**
   * Byte stream of full Request. Each parameter is mapped (PDU) into this
   * byte-stream
   */
  private byte[] bPdu = null;

  public OdxRequest(String ID) {
    super(ID);
  }

  /**
   * Copies a request. Calling getPdu() on the source first rebuilds its PDU from its parameters.
   * The resulting array reference is assigned as is, not cloned here. The source must have
   * parameters set.
   */
  public OdxRequest(OdxRequest source) {
    super(source);
    this.bPdu = source.getPdu();
    OdxParam[] sourceParams = source.getOdxParameter();
    odxParams = new OdxParam[sourceParams.length];
    // Each slot gets a new OdxParam, so the two parameter arrays are never shared.
    for (int n = 0; n < odxParams.length; n++) {
      odxParams[n] = new OdxParam(sourceParams[n]);
    }
  }

  public String toString() {
    return this.getShortName();
  }

  /**
   * Get Parameter (Array)
   * 
   * @return Parameter
   */
  @Override
  public OdxDatabaseDartPlugin.Parameter[] getParameter() {
    return odxParams;
  }

  /**
   * Set Parameter Array
   * 
   * @param Parameters
   */
  public void setParameter(OdxParam[] Parameters) {
    odxParams = Parameters;
  }

  /**
   * Flattens the parameter list, keeping array order. A parameter with a structure is replaced by
   * that structure's parameters, recursively.
   */
  public OdxParam[] getParameterFromStructure() {
    ArrayList<OdxParam> myParamList = new ArrayList<OdxParam>();
    for (OdxParam myParam : odxParams) {
      if (!myParam.hasStruct()) {
        myParamList.add(myParam);
      } else {
        myParamList.addAll(myParam.getOdxStructure().getParameterFromDeep());
      }
    }
    return myParamList.toArray(new OdxParam[myParamList.size()]);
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

    // For each parameter its own shortname is checked before descending into its structure, so an
    // outer match wins over a nested one. The first hit in array order is returned.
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
   * Set the PDU of a Request and updates the Parameter value accordingly
   * 
   * @param pdu
   *            PDU of the Request
   * @throws DatabaseException
   */
  public void setPDU(byte[] pdu) throws DatabaseException {
    // There is no length check here. The bytes are stored and decoded into the parameters as
    // given.
    bPdu = pdu;
    updateParameterValuesFromPdu();
  }

  /**
   * Returns the PDU of the Request
   * 
   * @return PDU of a Request
   */
  @Override
  public byte[] getPdu() {
    // The PDU is always re-encoded from the parameters, so bytes passed to setPDU are replaced by
    // their re-encoded form.
    updatePduFromParameterValues();
    return bPdu;

  }

  /**
   * Re-calculates the bPdu bytestream using the so far set parameters
   */
  private void updatePduFromParameterValues() {
    bPdu = OdxHelper.calculatePduFromParameterValues(odxParams);
  }

  /**
   * Re-calculates the parameter values using the bPdu bytes-stream. This is the back-calculation from PDU (bytestream) to the parameter values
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

  public OdxParam[] getOdxParameter() {
    return odxParams;
  }

}

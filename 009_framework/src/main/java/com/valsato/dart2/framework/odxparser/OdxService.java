package com.valsato.dart2.framework.odxparser;

import com.valsato.dart2.framework.plugins.exceptions.DatabaseException;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin;

import java.util.ArrayList;

public class OdxService extends OdxObject implements OdxDatabaseDartPlugin.Service {

  private static final long serialVersionUID = 1L;

  /**
   * Service Request (TX) to ECU
   */
  private OdxRequest odxRequest = null;

  /**
   * Positive feedback from ECU for a Request
   */
  private OdxResponse odxPosResponse = null;

  /**
   * Negative feedback from ECU for a Request
   */
  private OdxResponse odxNegResponse = null;

  /**
   * PDU containing the Response
   */
  private byte[] rxPDU = null;

  private final ArrayList<String> listFunctionalClassRefs = new ArrayList<String>();

  private OdxDatabaseDartPlugin.Service.AddressingType addressingMode;

  /**
   * Constructor
   * 
   * @param ID
   *          ID of the service
   */
  public OdxService(String ID) {
    super(ID);
  }

  @Override
  public String toString() {
    return this.getShortName();
  }

  /**
   * Kopierkonstruktor
   * 
   * @param source
   */
  public OdxService(OdxService source) {
    // Request and responses are copied through their own copy constructors. rxPDU is assigned by
    // reference, and the functional class refs are copied into this object's own list.
    super(source);

    this.rxPDU = source.rxPDU;
    this.addressingMode = source.addressingMode;
    this.listFunctionalClassRefs.addAll(source.listFunctionalClassRefs);

    this.odxRequest = source.odxRequest != null ? new OdxRequest(source.odxRequest) : null;
    this.odxPosResponse = source.odxPosResponse != null ? new OdxResponse(source.odxPosResponse) : null;
    this.odxNegResponse = source.odxNegResponse != null ? new OdxResponse(source.odxNegResponse) : null;
  }

  /**
   * Constructor
   *
   * @param serviceId
   *          ID of this service
   * @param addressingMode
   *          the addressing mode to use for this service
   */
  OdxService(String serviceId, OdxDatabaseDartPlugin.Service.AddressingType addressingMode) {
    // Package-private. Sets the addressing mode that isFunctional and isPhysical read.
    this(serviceId);
    this.addressingMode = addressingMode;
  }

  /**
   * Get java object representing the ECU Request
   * 
   * @return Request
   */
  public OdxRequest getOdxRequest() {
    return odxRequest;
  }

  /**
   * Set a Request for the Service
   * 
   * @param Request
   *          (Tx) sent to ECU
   */
  public void setRequest(OdxRequest Request) {
    odxRequest = Request;
  }

  /**
   * Get Request for the service (TX) sent to ECU
   * 
   * @return Request
   */
  @Override
  public OdxDatabaseDartPlugin.Request getRequest() {
    return odxRequest;
  }

  /**
   * Set positive result for Request from ECU
   * 
   * @param Response
   *          (positive response)
   */
  public void setPositiveResponse(OdxResponse Response) {
    odxPosResponse = Response;
  }

  /**
   * Get positive Response for Request
   * 
   * @return Positive Response
   */
  public OdxResponse getPositiveResponse() {
    return odxPosResponse;
  }

  /**
   * Set Response, when ECU responded with a negative message
   * 
   * @param Response
   *          with negative information
   */
  public void setNegativeResponse(OdxResponse Response) {
    odxNegResponse = Response;
  }

  /**
   * Get negative Response for Request
   * 
   * @return negative Response
   */
  public OdxResponse getNegativeResponse() {
    return odxNegResponse;
  }

  public void setRequestPDU(byte[] PDU) throws DatabaseException {
    // Without a request the PDU is silently ignored.
    if (odxRequest != null) {
      odxRequest.setPDU(PDU);
    }
  }

  public byte[] getRequestPdu() {
    if (odxRequest != null) {
      return odxRequest.getPdu();
    }
    return null;
  }

  @Override
  public OdxDatabaseDartPlugin.Response setResponsePDU(byte[] PDU) throws DatabaseException {

    // The PDU is stored before decoding, so getResponsePDU returns these bytes even when the
    // chosen response's setPDU rejects them. A null PDU is not accepted.
    rxPDU = PDU;
    // An empty PDU is kept, but nothing is decoded and null is returned.
    if (PDU.length > 0) {
      // A first byte of 0x7F selects the negative response, anything else the positive one. The
      // selected response must have been set.
      if (PDU[0] == 0x7F) {
        odxNegResponse.setPDU(PDU);
        return odxNegResponse;
      } else {
        odxPosResponse.setPDU(PDU);
        return odxPosResponse;
      }
    }
    return null;
  }

  public byte[] getResponsePDU() {
    return rxPDU;
  }

  /**
   * Duplicates are kept. The list is not checked before adding.
   */
  public void addFunctionalClassRef(String FunctionalClassRef) {
    listFunctionalClassRefs.add(FunctionalClassRef);
  }

  /**
   * Returns functional class references (list), which are stored inside Service object
   * 
   * @return Array of functional class references (Strings)
   */
  public String[] getFunctionalClassRefs() {
    // Returns a new array each time, so callers cannot change the stored list through it.
    return listFunctionalClassRefs.toArray(new String[listFunctionalClassRefs.size()]);
  }

  /**
   * Return the existing functional Class reference depending on the parameter
   * 
   * @param FunctionalClassRef
   *          Reference string
   * @return true, when the reference exists, otherwise false
   */
  public boolean hasFunctionalClassRef(String FunctionalClassRef) {
    return listFunctionalClassRefs.contains(FunctionalClassRef);
  }

  /**
   * Returns true if the service is addressed functional.
   *
   * @return true, if the service is addressed functional
   */
  @Override
  public boolean isFunctional() {
    // FUNCTIONAL_OR_PHYSICAL counts as functional here and as physical in isPhysical. An unset
    // mode gives false for both.
    return addressingMode == OdxDatabaseDartPlugin.Service.AddressingType.FUNCTIONAL || addressingMode == OdxDatabaseDartPlugin.Service.AddressingType.FUNCTIONAL_OR_PHYSICAL;
  }

  /**
   * Returns true if the service is addressed physical.
   *
   * @return true, if the service is addressed physical
   */
  @Override
  public boolean isPhysical() {
    return addressingMode == OdxDatabaseDartPlugin.Service.AddressingType.PHYSICAL || addressingMode == OdxDatabaseDartPlugin.Service.AddressingType.FUNCTIONAL_OR_PHYSICAL;
  }

  /**
   * Returns the addressing type for this service
   *
   * @return the AddressingType of this service.
   */
  public OdxDatabaseDartPlugin.Service.AddressingType getAddressing() {
    return addressingMode;
  }
}

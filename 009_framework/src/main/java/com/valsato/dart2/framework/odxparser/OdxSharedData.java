package com.valsato.dart2.framework.odxparser;

import com.valsato.dart2.framework.util.ArrayUtil;

/**
 * Holds the shared ODX data (services, requests, responses, DTCs, DOPs, ...) extracted from the XML file
 */
public class OdxSharedData extends OdxObject {

    private static final long serialVersionUID = 1L;

    /**
     * List of functional classes
     */
    private OdxFunctionalClass[] arrFuncClasses = null;

    /**
     * List of services
     */
    private OdxService[] arrService = null;

    /**
     * List of ODX DTCs
     */
    private OdxDtc[] arrDtc = null;

    /**
     * List of environment data
     */
    private OdxEnvData[] arrOdxEnvData = null;

    /**
     * List of environment data descriptions
     */
    private OdxEnvDataDescription[] arrEnvDataDesc = null;

    /**
     * List of DOPs. It's a value, because it could be any kind of value
     */
    private OdxValue[] arrDop = null;

    /**
     * List of End of PDU fields
     */
    private OdxEndOfPduField[] arrEndOfPF = null;

    /**
     * List of structures
     */
    private OdxStructure[] arrStruct = null;

    /**
     * List of requests
     */
    private OdxRequest[] arrRequest = null;

    /**
     * List of positive responses
     */
    private OdxResponse[] arrPosResponse = null;

    /**
     * List of negative responses
     */
    private OdxResponse[] arrNegResponse = null;

    /**
     * List of tables
     */
    private OdxTable[] arrTable = null;

    /**
     * Constructor
     * 
     * @param ID ID of this Shared-Data
     */
    public OdxSharedData(String ID) {
        super(ID);
    }

    /**
     * Set functional classes
     * 
     * @param Classes Classes which shall be saved
     */
    public void setFunctionalClasses(OdxFunctionalClass[] Classes) {
        arrFuncClasses = Classes;
    }

    /**
     * Adds functional classes to exisitng elements
     * 
     * @param Classes Functional classes to add
     */
    public void addFunctionalClasses(OdxFunctionalClass[] Classes) {
        // Appends Classes after the existing entries. The cast requires ArrayUtil.concatArrays to
        // return an array of this element type, not a plain Object array.
        arrFuncClasses = (OdxFunctionalClass[]) ArrayUtil.concatArrays(arrFuncClasses, Classes);
    }

    /**
     * Returns the array of functional classes
     * 
     * @return Returns an array of funtional classes
     */
    public OdxFunctionalClass[] getFunctionalClasses() {
        return arrFuncClasses;
    }

    /**
     * Set services (array)
     * 
     * @param Services Services which shall be saved
     */
    public void setServices(OdxService[] Services) {
        arrService = Services;
    }

    /**
     * Adds services to exisitng elements
     * 
     * @param Services Services which shall be added
     */
    public void addServices(OdxService[] Services) {
        // Appends in order after the existing services. When IDs or shortnames repeat, the lookups
        // below return the earlier entry.
        arrService = (OdxService[]) ArrayUtil.concatArrays(arrService, Services);
    }

    /**
     * Returns the array of services
     * 
     * @return Services (array)
     */
    public OdxService[] getServices() {
        return arrService;
    }

    /**
     * Returns a service by its ID reference
     * 
     * @param ID ID, which the service has
     * @return Service with the given ID
     */
    public OdxService getServiceByID(String ID) {
        // Services must be set or added first, since the loop has no null guard. Returns the first
        // service whose ID equals the argument, or null.
        for (OdxService element : arrService) {
            if (element.getId().equals(ID)) {
                return element;
            }
        }
        return null;
    }

    /**
     * Returns a service by its shortname
     * 
     * @param shortname Shortname of the service
     * @return Service with this shortname
     */
    public OdxService getServiceByName(String shortname) {
        // Services must be set or added first. The first service with a matching shortname wins,
        // otherwise null.
        for (OdxService element : arrService) {
            if (element.getShortName().equals(shortname)) {
                return element;
            }
        }
        return null;
    }

    /**
     * Set requests
     * 
     * @param Requests Requests which shall be saved
     */
    public void setRequests(OdxRequest[] Requests) {
        arrRequest = Requests;
    }

    /**
     * Adds requests to exisitng elements
     * 
     * @param Requests Requests which shall be added
     */
    public void addRequests(OdxRequest[] Requests) {
        // Same append rule as addServices: new entries go after the existing ones.
        arrRequest = (OdxRequest[]) ArrayUtil.concatArrays(arrRequest, Requests);
    }

    /**
     * Returns the array of requests
     * 
     * @return Requests (array)
     */
    public OdxRequest[] getRequests() {
        return arrRequest;
    }

    /**
     * Returns a request by its ID reference
     * 
     * @param ID ID, which the request has
     * @return Request with the given ID
     */
    public OdxRequest getRequestByID(String ID) {
        // Requests must be set or added first. The first matching ID wins, otherwise null.
        for (OdxRequest element : arrRequest) {
            if (element.getId().equals(ID)) {
                return element;
            }
        }
        return null;
    }

    /**
     * Set positive responses (array)
     * 
     * @param Responses Responses which shall be saved
     */
    public void setPositiveResponses(OdxResponse[] Responses) {
        arrPosResponse = Responses;
    }

    /**
     * Adds positive responses to exisitng elements
     * 
     * @param Responses Responses which shall be added
     */
    public void addPositiveResponses(OdxResponse[] Responses) {
        // Positive and negative responses are kept in separate arrays. An ID is only looked up in
        // the array it was added to.
        arrPosResponse = (OdxResponse[]) ArrayUtil.concatArrays(arrPosResponse, Responses);
    }

    /**
     * Returns the array of positive responses
     * 
     * @return Positive responses (array)
     */
    public OdxResponse[] getPositiveResponses() {
        return arrPosResponse;
    }

    /**
     * Returns a positive response by its ID reference
     * 
     * @param ID ID of the response
     * @return Positive response with the given ID
     */
    public OdxResponse getPositiveResponseByID(String ID) {
        // Unset positive responses are treated as empty, so this returns null instead of failing.
        if (arrPosResponse != null) {
            for (OdxResponse element : arrPosResponse) {
                if (element.getId().equals(ID)) {
                    return element;
                }
            }
        }
        return null;
    }

    /**
     * Set negative responses (array)
     * 
     * @param Responses Responses which shall be saved
     */
    public void setNegativeResponses(OdxResponse[] Responses) {
        arrNegResponse = Responses;
    }

    /**
     * Adds negative responses to exisitng elements
     * 
     * @param Responses Responses which shall be added
     */
    public void addNegativeResponses(OdxResponse[] Responses) {
        arrNegResponse = (OdxResponse[]) ArrayUtil.concatArrays(arrNegResponse, Responses);
    }

    /**
     * Returns the array of negative responses of the Shared data
     * 
     * @return Returns an array of responses
     */
    public OdxResponse[] getNegativeResponses() {
        return arrNegResponse;
    }

    /**
     * Returns a negative response by its reference id
     * 
     * @param ID ID of the response
     * @return The negative response by its ID
     */
    public OdxResponse getNegativeResponseByID(String ID) {
        // Unset negative responses are treated as empty, so this returns null instead of failing.
        if (arrNegResponse != null) {
            for (OdxResponse element : arrNegResponse) {
                if (element.getId().equals(ID)) {
                    return element;
                }
            }
        }
        return null;
    }

    /**
     * Set DTCs (array)
     * 
     * @param Dtcs DTCs which shall be saved
     */
    public void setDtcs(OdxDtc[] Dtcs) {
        arrDtc = Dtcs;
    }

    /**
     * Adds DTCs to exisitng elements
     * 
     * @param Dtcs DTCs which shall be added
     */
    public void addDtcs(OdxDtc[] Dtcs) {
        arrDtc = (OdxDtc[]) ArrayUtil.concatArrays(arrDtc, Dtcs);
    }

    /**
     * Returns array of ODX DTCs
     * 
     * @return ODX DTCs (Array)
     */
    public OdxDtc[] getDtcs() {
        return arrDtc;
    }

    /**
     * Returns a DTC by its ID reference
     * 
     * @param ID ID of the DTC
     * @return DTC with this ID
     */
    public OdxDtc geDtcByID(String ID) {
        // DTCs must be set or added first. The first matching ID wins, otherwise null.
        for (OdxDtc element : arrDtc) {
            if (element.getId().equals(ID)) {
                return element;
            }
        }
        return null;
    }

    /**
     * Set environment data (array)
     * 
     * @param EnvDatas Environment, which shall be saved
     */
    public void setEnvData(OdxEnvData[] EnvDatas) {
        arrOdxEnvData = EnvDatas;
    }

    /**
     * Adds environment data to exisitng elements
     * 
     * @param EnvDatas Environment data which shall be added
     */
    public void addEnvData(OdxEnvData[] EnvDatas) {
        arrOdxEnvData = (OdxEnvData[]) ArrayUtil.concatArrays(arrOdxEnvData, EnvDatas);
    }

    /**
     * Get environment data (array)
     * 
     * @return Environment data
     */
    public OdxEnvData[] getEnvDatas() {
        return arrOdxEnvData;
    }

    /**
     * Set environment data description
     * 
     * @param EnvDataDesc Environment data description, which shall be saved
     */
    public void setEnvDataDescription(OdxEnvDataDescription[] EnvDataDesc) {
        arrEnvDataDesc = EnvDataDesc;
    }

    /**
     * Adds environment data description to exisitng elements
     * 
     * @param EnvDataDesc Environment data Description which shall be added
     */
    public void addEnvDataDescription(OdxEnvDataDescription[] EnvDataDesc) {
        arrEnvDataDesc = (OdxEnvDataDescription[]) ArrayUtil.concatArrays(arrEnvDataDesc, EnvDataDesc);
    }

    /**
     * Get environment data description (array)
     * 
     * @return Environment data description
     */
    public OdxEnvDataDescription[] getEnvDataDescriptions() {
        return arrEnvDataDesc;
    }

    /**
     * Add data object properties
     * 
     * @param DOPs Data Object Properties
     */
    public void addDataObjectProperties(OdxValue[] DOPs) {
        // There is no setter for DOPs. Appending is the only way to fill them, starting from null.
        arrDop = (OdxValue[]) ArrayUtil.concatArrays(arrDop, DOPs);
    }

    /**
     * Returns data object properties
     * 
     * @return Array of DOPs
     */
    public OdxValue[] getDataObjectProperties() {
        return arrDop;
    }

    /**
     * Returns a data object property by its ID
     * 
     * @param ID ID of the data object property
     * @return Data object property with the ID
     */
    public OdxValue getDataObjectPropertyByID(String ID) {
        // Unset DOPs are treated as empty and yield null.
        if (arrDop != null) {
            for (OdxValue element : arrDop) {
                if (element.getId().equals(ID)) {
                    return element;
                }
            }
        }
        return null;
    }

    /**
     * Set End-Of-PDU fields
     * 
     * @param EOPFs Fields to set
     */
    public void setEndOfPduFields(OdxEndOfPduField[] EOPFs) {
        arrEndOfPF = EOPFs;
    }

    /**
     * Adds End-Of-PDU fields to exisitng elements
     * 
     * @param EOPFs End-Of-PDU fields which shall be added
     */
    public void addEndOfPduFields(OdxEndOfPduField[] EOPFs) {
        arrEndOfPF = (OdxEndOfPduField[]) ArrayUtil.concatArrays(arrEndOfPF, EOPFs);
    }

    /**
     * EOPFs get
     * 
     * @return EOPFs
     */
    public OdxEndOfPduField[] getEndOfPduFields() {
        return arrEndOfPF;
    }

    /**
     * Set structures
     * 
     * @param Structs Structures
     */
    public void setStructures(OdxStructure[] Structs) {
        arrStruct = Structs;
    }

    /**
     * Adds structs to exisitng elements
     * 
     * @param Structs Structures which shall be added
     */
    public void addStructures(OdxStructure[] Structs) {
        arrStruct = (OdxStructure[]) ArrayUtil.concatArrays(arrStruct, Structs);
    }

    /**
     * Returns structures of the PDUs
     * 
     * @return Structures of the PDUs
     */
    public OdxStructure[] getStructures() {
        return arrStruct;
    }

    /**
     * Tables stay null until setTables or addTables is called.
     */
    public OdxTable[] getTables() {
        return arrTable;
    }

    public void setTables(OdxTable[] value) {
        arrTable = value;
    }

    public void addTables(OdxTable[] value) {
        // Same append rule as the other add methods. The cast requires an OdxTable array back.
        arrTable = (OdxTable[]) ArrayUtil.concatArrays(arrTable, value);
    }

}

/*
 * Models one ECU variant together with everything parsed for it: services, requests, responses,
 * DTCs, units, DOPs, structures, communication parameters and parent references. A variant may
 * point to its base ECU, and the CAN ID getters fall back along that chain when their own value is
 * 0. setParentRefs takes the base variant ID from the first BASE-VARIANT-REF, and isBaseVariant is
 * true while that ID is empty. addServices merges inherited services while skipping duplicates and
 * excluded ones. resolveServiceAttributeReferences swaps placeholder request and response objects
 * for full ones found by ID, so the request and response arrays must be set before it runs.
 */
package com.valsato.dart2.framework.odxparser;

import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin;
import com.valsato.dart2.framework.util.ArrayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OdxEcu extends OdxObject implements OdxDatabaseDartPlugin.Ecu {

	private static final long serialVersionUID = 1L;
	/**
	 * The base-variant ECU that the CAN ID getters fall back to; it is null for a base variant or
	 * when none has been linked.
	 */
	private OdxEcu ecuBase = null;
	/**
	 * An empty string marks this ECU as a base variant. Otherwise it holds the referenced base
	 * variant's ID.
	 */
	private String sBaseVariantId = "";
	/**
	 * Zero means not configured. setComParameters fills it, and the getter then defers to ecuBase.
	 */
	private short txCanId = 0;
	private short rxCanId = 0;
	private short functionalCanId = 0;
	private OdxFunctionalClass[] arrFuncClasses = null;
	private OdxService[] arrService = null;
	private OdxDtc[] arrDtc = null;
	private OdxEnvData[] arrEnvData = null;
	private OdxEnvDataDescription[] arrEnvDataDesc = null;
	private OdxValue[] arrDop = null;
	private OdxUnit[] arrUnit = null;
	private OdxEndOfPduField[] arrEndOfPF = null;
	private OdxStructure[] arrStruct = null;
	private OdxRequest[] arrRequest = null;
	private OdxResponse[] arrPosResponse = null;
	private OdxResponse[] arrNegResponse = null;
	private OdxComParam[] arrComParam = null;
	private OdxParentRef[] arrParentRef = null;

	public OdxEcu(String ID) {
		super(ID);
	}

	@Override
	public String toString() {
		return getShortName();
	}

	public void setBaseEcu(OdxEcu Base) {
		this.ecuBase = Base;
	}

	public OdxEcu getBaseEcu() {
		return ecuBase;
	}

	public short getCanTxId() {
		// Follows the base chain recursively. With txCanId 0 and a base holding 2016, this returns
		// 2016. A non-zero own value always wins.
		if (txCanId == 0 && ecuBase != null) {
			return ecuBase.getCanTxId();
		}
		return txCanId;
	}

	public short getCanRxId() {
		if (rxCanId == 0 && ecuBase != null) {
			return ecuBase.getCanRxId();
		}
		return rxCanId;
	}

	/**
	 * The flag depends only on whether a base variant ID has been set, not on ecuBase.
	 */
	public boolean isBaseVariant() {
		return sBaseVariantId.isEmpty();
	}

	public void setBaseVariant(String BaseVariant) {
		sBaseVariantId = BaseVariant;
	}

	public String getBaseVariant() {
		return sBaseVariantId;
	}

	public void setParentRefs(OdxParentRef[] ParentRefs) {
		arrParentRef = ParentRefs;
		if (ParentRefs != null) {
			for (OdxParentRef myParentRef : ParentRefs) {
				// The pattern holds no regex metacharacters, so this acts as equality. Only the
				// first such reference counts. With none, sBaseVariantId keeps its earlier value,
				// so the ECU stays a base variant if it was one.
				if (myParentRef.getReferenceType().matches("BASE-VARIANT-REF")) {
					sBaseVariantId = myParentRef.getReferenceId();
					return;
				}
			}
		}
	}

	public OdxParentRef[] getParentRefs() {
		return arrParentRef;
	}

	/**
	 * Returns null when parent refs are unset or none is a BASE-VARIANT-REF.
	 */
	public OdxParentRef getBaseVariantParentRef() {
		if (arrParentRef != null) {
			for (OdxParentRef myParentRef : arrParentRef) {
				if (myParentRef.getReferenceType().matches("BASE-VARIANT-REF")) {
					return myParentRef;
				}
			}
		}
		return null;
	}

	public void setFunctionalClasses(OdxFunctionalClass[] Classes) {
		arrFuncClasses = Classes;
	}

	/**
	 * Appends the given classes to the current ones and keeps duplicates. A null on either side
	 * counts as empty, and the field is never null afterwards.
	 */
	public void addFunctionalClasses(OdxFunctionalClass[] Classes) {
		ArrayList<OdxFunctionalClass> myClasses = new ArrayList<>();
		if (arrFuncClasses != null)
			myClasses.addAll(Arrays.asList(arrFuncClasses));
		if (Classes != null)
			myClasses.addAll(Arrays.asList(Classes));
		arrFuncClasses = myClasses.toArray(new OdxFunctionalClass[myClasses.size()]);
	}

	public OdxFunctionalClass[] getFunctionalClasses() {
		return arrFuncClasses;
	}

	public OdxFunctionalClass getFunctionalClassByID(String ID) {
		if (arrFuncClasses != null) {
			for (OdxFunctionalClass myFunctClass : arrFuncClasses) {
				if (myFunctClass.getId().equals(ID)) {
					return myFunctClass;
				}
			}
		}
		return null;
	}

	public void setServices(OdxService[] Services) {
		arrService = Services;
	}

	public void addServices(OdxService[] services) {
		ArrayList<OdxService> myServices = new ArrayList<>();
		if (arrService != null) {
			myServices.addAll(Arrays.asList(arrService));
		}
		if (services != null) {
			// With a non-empty services array this needs a BASE-VARIANT-REF parent ref, because
			// myParentRef is dereferenced for every service. Set parent refs before calling.
			OdxParentRef myParentRef = getBaseVariantParentRef();
			for (OdxService service : services) {
				// A service is skipped when a current service already shares its short name or ID,
				// or when the parent ref lists it as not inherited. Duplicates are checked only
				// against services held before this call, not against ones added earlier in this
				// loop.
				if (!hasDiagnosticService(service) && !myParentRef.hasNotInheritedDiagComm(service.getShortName())) {
					myServices.add(service);
				}
			}
		}
		// arrService is non-null after any call, and becomes an empty array if both inputs were
		// null.
		arrService = myServices.toArray(new OdxService[myServices.size()]);
	}

	@Override
	public OdxService[] getServices() {
		return arrService;
	}

	/**
	 * Never returns null; with no services or no match the result is an empty array.
	 */
	public OdxService[] getServicesByFunctionalClassId(String ID) {
		ArrayList<OdxService> listServices = new ArrayList<>();
		if (arrService != null) {
			for (OdxService element : arrService) {
				if (element.hasFunctionalClassRef(ID)) {
					listServices.add(element);
				}
			}
		}
		return listServices.toArray(new OdxService[listServices.size()]);
	}

	public OdxService getServiceByID(String ID) {
		if (arrService != null) {
			for (OdxService element : arrService) {
				if (element.getId().equals(ID)) {
					return element;
				}
			}
		}
		return null;
	}

	public OdxService getServiceByShortname(String ShortName) {
		if (arrService != null) {
			for (OdxService element : arrService) {
				if (element.getShortName().equals(ShortName)) {
					return element;
				}
			}
		}
		return null;
	}

	public void setRequests(OdxRequest[] Requests) {
		arrRequest = Requests;
	}

	public OdxRequest[] getRequests() {
		return arrRequest;
	}

	/**
	 * Unlike the response lookups, this one does not check for null, so setRequests must have run
	 * first. It returns a new OdxRequest built from the match, or null.
	 */
	private OdxRequest getRequestById(String ID) {
		for (OdxRequest element : arrRequest) {
			if (element.getId().equals(ID)) {
				return new OdxRequest(element);
			}
		}
		return null;
	}

	public void setPositiveResponses(OdxResponse[] Responses) {
		arrPosResponse = Responses;
	}

	public OdxResponse[] getPositiveResponses() {
		return arrPosResponse;
	}

	/**
	 * Returns a new OdxResponse built from the matching stored one, so a resolved service does not
	 * share the ECU's instance.
	 */
	private OdxResponse getPositiveResponseById(String ID) {
		if (arrPosResponse != null) {
			for (OdxResponse element : arrPosResponse) {
				if (element.getId().equals(ID)) {
					return new OdxResponse(element);
				}
			}
		}
		return null;
	}

	public void setNegativeResponses(OdxResponse[] Responses) {
		arrNegResponse = Responses;
	}

	public OdxResponse[] getNegativeResponses() {
		return arrNegResponse;
	}

	private OdxResponse getNegativeResponseById(String ID) {
		if (arrNegResponse != null) {
			for (OdxResponse element : arrNegResponse) {
				if (element.getId().equals(ID)) {
					return new OdxResponse(element);
				}
			}
		}
		return null;
	}

	public void setUnits(OdxUnit[] Units) {
		arrUnit = Units;
	}

	public OdxUnit[] getUnits() {
		return arrUnit;
	}

	public OdxUnit getUnitByID(String ID) {
		// arrUnit has no null check here, so setUnits must have run first.
		for (OdxUnit element : arrUnit) {
			if (element.getId().equals(ID)) {
				return element;
			}
		}
		return null;
	}

	public void setDtcs(OdxDtc[] Dtcs) {
		arrDtc = Dtcs;
	}

	public OdxDtc[] getDtcs() {
		return arrDtc;
	}

	public OdxDtc getDtcByID(String ID) {
		if (arrDtc != null) {
			for (OdxDtc element : arrDtc) {
				if (element.getId().equals(ID)) {
					return element;
				}
			}
		}
		return null;
	}

	/**
	 * Compares the raw decimal string held in the DTC, not its hex form.
	 */
	public OdxDtc getDtcByTroubleCode(String Code) {
		if (arrDtc != null) {
			for (OdxDtc element : arrDtc) {
				if (element.getTroubleCode().equals(Code)) {
					return element;
				}
			}
		}
		return null;
	}

	public OdxDtc getDtcByDisplayTroubleCode(String Code) {
		if (arrDtc != null) {
			for (OdxDtc element : arrDtc) {
				if (element.getDisplayTroubleCode().equals(Code)) {
					return element;
				}
			}
		}
		return null;
	}

	public void setEnvData(OdxEnvData[] EnvData) {
		arrEnvData = EnvData;
	}

	public OdxEnvData[] getEnvData() {
		return arrEnvData;
	}

	public void setEnvDataDescription(OdxEnvDataDescription[] EnvDataDesc) {
		arrEnvDataDesc = EnvDataDesc;
	}

	public OdxEnvDataDescription[] getEnvDataDescriptions() {
		return arrEnvDataDesc;
	}

	public void addDataObjectProperties(OdxValue[] DOPs) {
		// concatArrays appends the new DOPs to the existing ones on each call, so repeated calls
		// accumulate.
		arrDop = (OdxValue[]) ArrayUtil.concatArrays(arrDop, DOPs);
	}

	public OdxValue[] getDataObjectProperties() {
		return arrDop;
	}

	public OdxValue getDataObjectPropertyByID(String ID) {
		if (arrDop != null) {
			for (OdxValue element : arrDop) {
				if (element.getId().equals(ID)) {
					return element;
				}
			}
		}
		return null;
	}

	public void setEndOfPduFields(OdxEndOfPduField[] EOPFs) {
		arrEndOfPF = EOPFs;
	}

	public OdxEndOfPduField[] getEndOfPduFields() {
		return arrEndOfPF;
	}

	public void setStructures(OdxStructure[] Structs) {
		arrStruct = Structs;
	}

	public OdxStructure[] getStructures() {
		return arrStruct;
	}

	/**
	 * comParams must be non-null. Only parameters whose protocol starts with "CAN" or "DC" can set
	 * CAN IDs, and a later matching entry overwrites an earlier one.
	 */
	void setComParameters(List<OdxComParam> comParams) {
		arrComParam = comParams.toArray(new OdxComParam[0]);
		for (OdxComParam myComPar : comParams) {
			if(StringUtils.startsWithAny(myComPar.getProtocol(), "CAN", "DC")){
			    // The functional request ID comes from the first value. The response ID table must
			    // hold at least six values, and index 2 gives the tx ID while index 5 gives the rx
			    // ID. Values are parsed as decimal shorts, so a value above 32767 throws
			    // NumberFormatException.
			    if (myComPar.getId().equals("ISO_15765_2.CP_CanFuncReqId") && !myComPar.getValues().isEmpty())
			        this.functionalCanId = Short.parseShort(myComPar.getValues().get(0));
                else if (myComPar.getId().equals("ISO_15765_2.CP_UniqueRespIdTable")
                    && myComPar.getValues().size() > 5) {
                    txCanId = Short.parseShort(myComPar.getValues().get(2));
                    rxCanId = Short.parseShort(myComPar.getValues().get(5));
                }
			}
		}
	}
	public OdxComParam[] getComParameters() {
		return arrComParam;
	}
	public OdxComParam getComParameterByID(String ID) {
		if (arrComParam != null) {
			for (OdxComParam element : arrComParam) {
				if (element.getId().equals(ID)) {
					return element;
				}
			}
		}
		return null;
	}

	/**
	 * Call this after setServices and the request and response setters, because lookups use only
	 * this ECU's own arrays.
	 */
	public void resolveServiceAttributeReferences() {
		if (arrService != null) {
			for (OdxService myService : arrService) {
				resolveRequestReference(myService);
				resolvePositiveResponseReference(myService);
				resolveNegativeResponseReference(myService);
			}
		}
	}

	private void resolveRequestReference(OdxService myService) {
		OdxRequest myRequest = myService.getOdxRequest();
		// An empty short name marks a reference that was parsed only by ID. It is replaced by the
		// full request with that ID, or by null when no request has that ID.
		if (myRequest != null && myRequest.getShortName().isEmpty()) {
			myService.setRequest(getRequestById(myRequest.getId()));
			
		}
	}

	private void resolvePositiveResponseReference(OdxService myService) {
		OdxResponse myResponse = myService.getPositiveResponse();
		// Same resolution as for requests. A missing ID leaves the service's positive response
		// null.
		if (myResponse != null && myResponse.getShortName().isEmpty()) {
			myService.setPositiveResponse(getPositiveResponseById(myResponse.getId()));
		}
	}

	private void resolveNegativeResponseReference(OdxService myService) {
		OdxResponse myResponse = myService.getNegativeResponse();
		if (myResponse != null && myResponse.getShortName().isEmpty()) {
			myService.setNegativeResponse(getNegativeResponseById(myResponse.getId()));
		}
	}

	private void resolveRequestParameterReferences() {
		if (arrService != null) {
			for (OdxService myService : arrService) {
				for (OdxParam myParam : myService.getOdxRequest().getOdxParameter()) {
					resolveRequestParameterReference(myParam);
				}
			}
		}
	}

	private void resolveRequestParameterReference(OdxParam myParam) {
		OdxValue myVal = myParam.getOdxValue();
		if (myVal != null && myVal.getShortName().isEmpty()) {
			myVal = getDataObjectPropertyByID(myParam.getId());
			if (myVal != null) {
				myParam.getOdxValue().copyFrom(myVal);
				myParam.setBitLength(myVal.getBitLength());
			} else {
				myParam.setOdxValue(null);
			}
		}
	}
	
	
	private boolean hasDiagnosticService(OdxService service) {
		if (arrService != null) {
			for (OdxService element : arrService) {
				// A service counts as present when its short name or its ID matches.
				// StringUtils.equals also treats two null IDs as equal.
				if (element.getShortName().equals(service.getShortName())
						|| StringUtils.equals(element.getId(), service.getId())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public OdxDatabaseDartPlugin.Service getService(String serviceShortname) {
		return getServiceByShortname(serviceShortname);
	}

	public Object getComParameter(String id) {
		return getComParameterByID(id);
	}

    public void setFunctionalId(short id) {
        this.functionalCanId = id;
        
    }

    public short getCanFunctionalId() {
        // Falls back along the base chain in the same way as the tx and rx IDs when no functional
        // ID was set.
        if (this.functionalCanId == 0 && this.ecuBase != null) {
            return this.ecuBase.getCanFunctionalId();
        }
        return functionalCanId;
    }
}

/*
 * Wraps one ODX source (a stream, a file path or a URL) in an OdxDocumentParser, and exposes the
 * ECUs parsed from it along with lookups by ID across all of them. getEcus parses once with the
 * given shared data and caches the array. Every by-ID lookup reads that cache, so getEcus must run
 * before any of them. Lookups scan the ECUs in order and return the first match or null. The
 * service, value, structure and end-of-PDU lookups return a new object built from the stored one,
 * while the others return the stored object itself. IDs are compared with String.matches, so the
 * argument acts as a regular expression that must match the whole ID.
 */
package com.valsato.dart2.framework.odxparser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;

public class OdxDocument implements Serializable {

	private static final long serialVersionUID = 1L;
	private OdxEcu[] arrEcus = null;
	/**
	 * The field is transient, so a deserialized document keeps its cached ECUs but has no parser;
	 * getEcus then works only if the cache was already filled.
	 */
	private transient OdxDocumentParser odxParser = null;
	private String sName = "";

	// Constructor
	public OdxDocument(InputStream stream) {
		odxParser = new OdxDocumentParser(stream);
	}

	public OdxDocument(String file) {
		odxParser = new OdxDocumentParser(file);
		// The name is the text between the last separator of the platform and the last dot. For
		// example, "C:\odx\ecu1.odx" on Windows gives "ecu1". The path must contain a dot after its
		// last separator, or substring throws.
		sName = file.substring(file.lastIndexOf(File.separatorChar) + 1, file.lastIndexOf("."));
	}

	public OdxDocument(URL url) throws IOException {
		odxParser = new OdxDocumentParser(url.openStream());
	}

	public String getName() {
		return sName;
	}

	public void setName(String sName) {
		this.sName = sName;
	}

	/**
	 * The shared data is used only on the first call. Later calls return the cached array whatever
	 * argument they pass.
	 */
	public OdxEcu[] getEcus(OdxSharedData OdxShared) {
		if (arrEcus == null) {
			arrEcus = odxParser.getEcus(OdxShared);
			// The stream and URL constructors leave the name empty, so those documents take the
			// first ECU's short name instead. A document with no ECUs stays unnamed.
			if (sName.isEmpty() && arrEcus.length > 0) {
				sName = arrEcus[0].getShortName();
			}
		}
		return arrEcus;
	}
	
	public OdxEcu getEcuByID(String ID) {
		// arrEcus is null until getEcus has run, and this loop would then throw
		// NullPointerException.
		for (OdxEcu myEcu : arrEcus) {
			// matches needs the whole ID to match the argument read as a regex. A plain ID with no
			// metacharacters therefore behaves like equals.
			if (myEcu.getId().matches(ID)) {
				return myEcu;
			}
		}
		return null;
	}
	public OdxEcu getEcuByShortName(String ShortName) {
		for (OdxEcu myEcu : arrEcus) {
			if (myEcu.getShortName().matches(ShortName)) {
				return myEcu;
			}
		}
		return null;
	}

	public OdxFunctionalClass getOdxFunctionalClassById(String ID) {
		for (OdxEcu myEcu : arrEcus) {
			for (OdxFunctionalClass myFunctClass : myEcu.getFunctionalClasses()) {
				if (myFunctClass.getId().matches(ID)) {
					return myFunctClass;
				}
			}
		}
		return null;
	}

	public OdxService getOdxServiceById(String ID) {
		for (OdxEcu myEcu : arrEcus) {
			for (OdxService myService : myEcu.getServices()) {
				if (myService.getId().matches(ID)) {
					// Hands back an OdxService built from the stored one through its copy
					// constructor, not the cached instance.
					return new OdxService(myService);
				}
			}
		}
		return null;
	}

	public OdxDtc getOdxDtcById(String ID) {
		for (OdxEcu myEcu : arrEcus) {
			if (myEcu.getDtcs() != null) {
				for (OdxDtc myDtc : myEcu.getDtcs()) {
					if (myDtc.getId().matches(ID)) {
						return myDtc;
					}
				}
			}
		}
		return null;
	}
	
	public OdxValue getValueDopById(String ID) {
		for (OdxEcu myEcu : arrEcus) {
			if(myEcu.getDataObjectProperties()!=null) {
				for (OdxValue myDop : myEcu.getDataObjectProperties()) {
					if (myDop.getId().matches(ID)) {
						return new OdxValue(myDop);
					}
				}
			}
		}
		return null;
	}
	
	public OdxUnit getUnitById(String ID) {
		for (OdxEcu myEcu : arrEcus) {
			if(myEcu.getUnits()!=null) {
				for (OdxUnit myUnit : myEcu.getUnits()) {
					if (myUnit.getId().matches(ID)) {
						return myUnit;
					}
				}
			}
		}
		return null;
	}

	public OdxStructure getStructureDopById(String ID) {
		for (OdxEcu myEcu : arrEcus) {
			if(myEcu.getDataObjectProperties()!=null) {
				// Structures are searched only in ECUs whose DOP array is non-null. An ECU with
				// structures but no DOPs is skipped.
				OdxStructure[] myStructs = myEcu.getStructures();
				if (myStructs!=null) {
					for (OdxStructure myDop : myStructs) {
						if (myDop.getId().matches(ID)) {
							return new OdxStructure(myDop);
						}
					}
				}
			}
		}
		return null;
	}
	
	public OdxEndOfPduField getEndOfPduFieldById(String ID) {
		for (OdxEcu myEcu : arrEcus) {
			OdxEndOfPduField[] myEndOfPduFields = myEcu.getEndOfPduFields();
			// An ECU without end-of-PDU fields has a null array and is skipped.
			if (myEndOfPduFields!=null){
				for (OdxEndOfPduField myEndOfPduField : myEndOfPduFields) {
					if(myEndOfPduField.getId().matches(ID)){
						return new OdxEndOfPduField(myEndOfPduField);
					}
				}
			}	
		}
		return null;
	}

}

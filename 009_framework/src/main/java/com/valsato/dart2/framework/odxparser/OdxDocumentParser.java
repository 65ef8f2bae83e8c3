/*
 * Turns an ODX diagnostic XML stream into OdxEcu objects by pulling events from one shared
 * OdxStreamReader. getEcus walks the top level: ECU-SHARED-DATA content goes into an OdxSharedData
 * object the caller supplies, and each BASE-VARIANT or ECU-VARIANT becomes one OdxEcu. Every
 * section reader notes the local name of the start tag it was entered on and loops until the
 * matching end tag. It hands nested blocks to further readers that move the same cursor. Because
 * all readers share that cursor, the order of calls inside a dispatch loop decides which elements
 * each reader sees. After the scan, variants are linked to their base ECUs by id and returned
 * after the bases.
 */
package com.valsato.dart2.framework.odxparser;

import com.valsato.dart2.framework.odxparser.xml.ComParamRef;
import com.valsato.dart2.framework.odxparser.xml.CompuMethod;
import com.valsato.dart2.framework.odxparser.xml.DataObjectProperty;
import com.valsato.dart2.framework.odxparser.xml.Description;
import com.valsato.dart2.framework.odxparser.xml.DiagCodedType;
import com.valsato.dart2.framework.odxparser.xml.PhysicalType;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin;
import com.valsato.dart2.framework.util.ArrayUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OdxDocumentParser {

	private static final Logger LOGGER = LoggerFactory.getLogger(OdxDocumentParser.class);

	/**
	 * Shared cursor for every section reader. It stays null when a constructor could not open or
	 * wrap the stream, and getEcus then sees an empty document.
	 */
	private OdxStreamReader reader = null;
	/**
	 * Short names gathered during the latest getEcus call and cleared at its start. Names are
	 * added inside getBaseVariant and getEcuVariant when SHORT-NAME is read, and again in getEcus
	 * after each variant returns.
	 */
	private final List<String> arrEcu = new ArrayList<String>();

	private static final long UINT32_MAX = 4294967295L;

	/**
	 * Wraps the caller's stream. An XMLStreamException is logged instead of being thrown, which
	 * leaves reader null.
	 */
	public OdxDocumentParser(InputStream stream) {
		try {
			reader = new OdxStreamReaderImpl(stream);
		}
		catch (XMLStreamException ex) {
			LOGGER.error("Error parsing odx stream.", ex);
		}
	}

	/**
	 * Opens the named file and wraps it. Both an IOException and an XMLStreamException are logged
	 * and leave reader null, so a later getEcus returns an empty array instead of failing.
	 */
	public OdxDocumentParser(String file) {
		// The stream stays open: the reader reads from it when getEcus runs.
		try {
			InputStream inStream = new FileInputStream(file);
			reader = new OdxStreamReaderImpl(inStream);
		} catch (IOException ex) {
			LOGGER.error("Error opening file {}", file, ex);
		} catch (XMLStreamException ex) {
			LOGGER.error("Error parsing file {} as stream.", file, ex);
		}
	}

	/**
	 * Pulls events until the stream ends and dispatches on the three top-level sections. Base
	 * variants and ECU variants are kept in separate lists so that each variant can be linked to a
	 * base afterwards. The result holds all base variants in document order, then all ECU
	 * variants. An XML or IO error ends the scan early but keeps what was collected so far, and
	 * the linking still runs on that partial result.
	 */
	public OdxEcu[] getEcus(OdxSharedData odxShared) {
		// Reset so that the list reflects only this call.
		arrEcu.clear();

		List<OdxEcu> myEcus = new ArrayList<OdxEcu>();
		List<OdxEcu> myVariants = new ArrayList<OdxEcu>();

		// The reader is consumed as it goes and never rewound. A second call continues from
		// wherever the first one stopped. A stream that could not be opened gives no ECU.
		try {
			while (reader != null && reader.hasNext()) {
				// Only START_ELEMENT events at this level are acted on; text, comments and end
				// tags are passed over.
				int event = reader.next();
				if (event == XMLStreamConstants.START_ELEMENT) {
					if (reader.getLocalName().equals("ECU-SHARED-DATA")) {
						// Shared data goes into the caller's object, not into any ECU. It is read
						// wherever the block appears in the file, before or after the variants.
						getEcuSharedData(odxShared);
					}
					else if (reader.getLocalName().equals("BASE-VARIANT")) {
						// getBaseVariant returns with the cursor on the BASE-VARIANT end tag, so
						// the next step of this loop continues after the whole variant.
						OdxEcu myEcu = getBaseVariant();
						// Called only after the variant's closing tag has been reached, so every
						// section of this variant has already been stored on it.
						myEcu.resolveServiceAttributeReferences();
						myEcus.add(myEcu);
						arrEcu.add(myEcu.getShortName());
					}
					else if (reader.getLocalName().equals("ECU-VARIANT")) {
						// Same path as a base variant, but the result goes into the variants list
						// so that it can be linked to a base below.
						OdxEcu myEcu = getEcuVariant();
						myEcu.resolveServiceAttributeReferences();
						myVariants.add(myEcu);
						arrEcu.add(myEcu.getShortName());
					}
				}
			}
		}
		catch (XMLStreamException | IOException ex) {
			LOGGER.error("Error parsing odx file", ex);
		}

		for (OdxEcu myVariant : myVariants)
		{
			String sBaseId = myVariant.getBaseVariant();
			for (OdxEcu myBase : myEcus)
			{
				// String.matches treats sBaseId as a regular expression that must match the whole
				// base id. The first matching base wins. A variant with no matching base never
				// gets setBaseEcu called.
				if (myBase.getId().matches(sBaseId))
				{
					myVariant.setBaseEcu(myBase);
					break;
				}
			}
		}

		// Variants are appended after the bases, so callers see every base variant before any ECU
		// variant.
		myEcus.addAll(myVariants);

		return myEcus.toArray(new OdxEcu[myEcus.size()]);
	}

	/**
	 * Reads the children of ECU-SHARED-DATA into the given shared-data object until the closing
	 * tag whose name was recorded on entry. Here tables and DTC data go into the shared object as
	 * well. Units, muxes, global negative responses, audiences, state charts, variant patterns,
	 * COMPARAM refs and parent refs are still read through their own readers, so the cursor passes
	 * over their content inside those readers and not in this loop.
	 */
	private void getEcuSharedData(OdxSharedData mySharedData) throws XMLStreamException, IOException {

		// Name of the start tag under the cursor. Only an END_ELEMENT with this same name ends the
		// loop; nested end tags with other names just fall through.
		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				// Matching a name as ignored does not skip its children. For
				// DIAG-DATA-DICTIONARY-SPEC, the loop keeps reading, and its DTC-DOPS,
				// DATA-OBJECT-PROPS, STRUCTURES and similar children are then matched by the
				// branches below at whatever depth they sit.
				if ("SHORT-NAME".equals(elementName)) {
					// ignored
				} 
				else if ("LONG-NAME".equals(elementName)) {
					// ignored
				}
				else if ("FUNCT-CLASSS".equals(elementName)) {
					// ignored
				}				
				else if ("DIAG-DATA-DICTIONARY-SPEC".equals(elementName)) {
					// ignored
				}								
				else if ("DTC-DOPS".equals(elementName) || "DTC-DOP".equals(elementName)) {
					// Order matters here. getDtcDataObjectProperties stops on the DTCS start tag,
					// so getDtcs records "DTCS" as its end tag and reads the DTC list of the same
					// DTC-DOP. Each further DTC-DOP of the block comes back here on its own.
					mySharedData.addDataObjectProperties(getDtcDataObjectProperties());
					mySharedData.addDtcs(getDtcs());
				}								
				else if ("ENV-DATA-DESCS".equals(elementName)) {
					mySharedData.addEnvDataDescription(getEnvDataDescriptions());
				}								
				else if ("DATA-OBJECT-PROPS".equals(elementName)) {
					// getDataObjectProperties leaves the cursor on the DATA-OBJECT-PROPS end tag.
					// That name differs from sEndTag, so the next step of this loop simply moves
					// on.
					mySharedData.addDataObjectProperties(getDataObjectProperties());
				}				
				else if ("STRUCTURES".equals(elementName)) {
					mySharedData.addStructures(getStructures());
				}								
				else if ("END-OF-PDU-FIELDS".equals(elementName)) {
					mySharedData.addEndOfPduFields(getEndOfPduFields());
				}								
				else if ("ENV-DATAS".equals(elementName)) {
					mySharedData.addEnvData(getEnvDatas());
				}								
				else if ("UNIT-SPEC".equals(elementName)) {
					// The unit reader is still called so that the cursor moves through the whole
					// UNIT-SPEC inside it, and its nested elements are not matched by the branches
					// of this loop.
					getUnitSpec();
				}												
				else if ("MUXS".equals(elementName)) {
					getMuxs();
				}				
				else if ("TABLES".equals(elementName)) {
					// Unlike the variant readers, the shared block keeps its tables.
					mySharedData.addTables(getTables());
				}								
				else if ("DIAG-COMMS".equals(elementName)) {
					mySharedData.addServices(getDiagComms());
				}								
				else if ("REQUESTS".equals(elementName)) {
					mySharedData.addRequests(getRequests());
				}								
				else if ("POS-RESPONSES".equals(elementName)) {
					mySharedData.addPositiveResponses(getPosResponses());
				}								
				else if ("NEG-RESPONSES".equals(elementName)) {
					mySharedData.addNegativeResponses(getNegResponses());
				}								
				else if ("GLOBAL-NEG-RESPONSES".equals(elementName)) {
					getGlobalNegResponses();
				}
				else if ("ADDITIONAL-AUDIENCES".equals(elementName)) {
					getAdditionalAudiences();
				}				
				else if ("STATE-CHARTS".equals(elementName)) {
					getStateCharts();
				}
				else if ("ECU-VARIANT-PATTERNS".equals(elementName)) {
					getEcuVariantPatterns();
				}								
				else if ("COMPARAM-REFS".equals(elementName)) {
					getComParamRefs();
				}								
				else if ("PARENT-REFS".equals(elementName)) {
					getParentRefs();
				}
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				// Hitting the end tag recorded on entry stops here, with the cursor left on that
				// tag for getEcus to step past.
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}
	}

	/**
	 * Builds one OdxEcu from the BASE-VARIANT under the cursor, using its first attribute as the
	 * ECU id. Each recognised child section is read by its own reader and stored on the ECU. Most
	 * sections use a setter, so a second occurrence of the same section replaces the first. Data
	 * object properties are added, and DTCs are concatenated across DTC-DOP blocks.
	 */
	private OdxEcu getBaseVariant() throws XMLStreamException, IOException {
		String sEndTag = reader.getLocalName();
		// Whatever attribute comes first on the element is taken as the id, so attribute order in
		// the file matters.
		String sVal = reader.getAttributeValue(0);

		OdxEcu myEcu = new OdxEcu(sVal);

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("SHORT-NAME".equals(elementName)) {
					// Only SHORT-NAME elements reached by this loop set the name. A SHORT-NAME
					// inside a section that has its own reader is consumed there and cannot rename
					// the ECU.
					myEcu.setShortName(reader.getElementText());
					arrEcu.add(myEcu.getShortName());
				} 
				else if ("LONG-NAME".equals(elementName)) {
					myEcu.setLongName(reader.getElementText());
				}
				else if ("FUNCT-CLASSS".equals(elementName)) {
					myEcu.setFunctionalClasses(getFunctionalClasses());
				}
				else if ("DIAG-DATA-DICTIONARY-SPEC".equals(elementName)) {
					// ignored
				}								
				else if ("DTC-DOPS".equals(elementName) || "DTC-DOP".equals(elementName)) {
					myEcu.addDataObjectProperties(getDtcDataObjectProperties());
					// getDtcs runs after getDtcDataObjectProperties has stopped on the DTCS tag.
					// concatArrays appends the new DTCs to those already on the ECU, so DTCs from
					// several DTC-DOPs accumulate.
					myEcu.setDtcs((OdxDtc[]) ArrayUtil.concatArrays(myEcu.getDtcs(), getDtcs()));
				}								
				else if ("ENV-DATA-DESCS".equals(elementName)) {
					myEcu.setEnvDataDescription(getEnvDataDescriptions());
				}								
				else if ("DATA-OBJECT-PROPS".equals(elementName)) {
					myEcu.addDataObjectProperties(getDataObjectProperties());
				}				
				else if ("STRUCTURES".equals(elementName)) {
					OdxStructure[] myStructs = getStructures();
					myEcu.setStructures(myStructs);
				}								
				else if ("END-OF-PDU-FIELDS".equals(elementName)) {
					OdxEndOfPduField[] myEndOfPduFields = getEndOfPduFields();
					myEcu.setEndOfPduFields(myEndOfPduFields);
				}								
				else if ("ENV-DATAS".equals(elementName)) {
					OdxEnvData[] myEnvData = getEnvDatas();
					myEcu.setEnvData(myEnvData);
				}								
				else if ("UNIT-SPEC".equals(elementName)) {
					OdxUnit[]	myUnits = getUnitSpec();					
					myEcu.setUnits(myUnits);
				}												
				else if ("MUXS".equals(elementName)) {
					// Called so that the MUX content, including its SHORT-NAME elements, is
					// consumed inside getMuxs instead of reaching the SHORT-NAME branch above.
					getMuxs();
				}				
				else if ("TABLES".equals(elementName)) {
					// Tables are read through to move the cursor past them; in this path the
					// result is not stored on the ECU.
					getTables();
				}								
				else if ("DIAG-COMMS".equals(elementName)) {
					OdxService[] myServices = getDiagComms();
					myEcu.setServices(myServices);
				}								
				else if ("REQUESTS".equals(elementName)) {
					OdxRequest[] myReqs = getRequests();
					myEcu.setRequests(myReqs);
				}								
				else if ("POS-RESPONSES".equals(elementName)) {
					OdxResponse[] myResps = getPosResponses();
					myEcu.setPositiveResponses(myResps);
				}								
				else if ("NEG-RESPONSES".equals(elementName)) {
					OdxResponse[] myResps = getNegResponses();
					myEcu.setNegativeResponses(myResps);
				}								
				else if ("GLOBAL-NEG-RESPONSES".equals(elementName)) {
					getGlobalNegResponses();
				}
				else if ("ADDITIONAL-AUDIENCES".equals(elementName)) {
					getAdditionalAudiences();
				}				
				else if ("STATE-CHARTS".equals(elementName)) {
					getStateCharts();
				}
				else if ("ECU-VARIANT-PATTERNS".equals(elementName)) {
					getEcuVariantPatterns();
				}								
				else if ("COMPARAM-REFS".equals(elementName)) {
					List<OdxComParam> myComParameters = getComParamRefs();
					// COMPARAM-REFS is the one section whose reader returns a List; it is passed
					// on as is.
					myEcu.setComParameters(myComParameters);
				}								
				else if ("PARENT-REFS".equals(elementName)) {
					OdxParentRef[] myParentRefs = getParentRefs();
					// Parent references are stored as parsed; getEcus links variants through
					// getBaseVariant and getId on the ECU.
					myEcu.setParentRefs(myParentRefs);
				}
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}
		return myEcu;
	}

	/**
	 * Same dispatch as getBaseVariant, applied to an ECU-VARIANT. The only difference seen by
	 * getEcus is which list the result joins, and therefore whether it later gets a base ECU
	 * linked to it.
	 */
	private OdxEcu getEcuVariant() throws XMLStreamException, IOException {
		String sEndTag = reader.getLocalName();
		// The first attribute again becomes the id; getEcus compares base ids against what
		// getBaseVariant returns for this object.
		String sVal = reader.getAttributeValue(0);

		OdxEcu myEcu = new OdxEcu(sVal);

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("SHORT-NAME".equals(elementName)) {
					myEcu.setShortName(reader.getElementText());
					arrEcu.add(myEcu.getShortName());
				} 
				else if ("LONG-NAME".equals(elementName)) {
					myEcu.setLongName(reader.getElementText());
				}
				else if ("FUNCT-CLASSS".equals(elementName)) {
					myEcu.setFunctionalClasses(getFunctionalClasses());
				}
				else if ("DIAG-DATA-DICTIONARY-SPEC".equals(elementName)) {
					// ignored
				}								
				else if ("DTC-DOPS".equals(elementName) || "DTC-DOP".equals(elementName)) {
					myEcu.addDataObjectProperties(getDtcDataObjectProperties());
					myEcu.setDtcs((OdxDtc[]) ArrayUtil.concatArrays(myEcu.getDtcs(), getDtcs()));
				}								
				else if ("ENV-DATA-DESCS".equals(elementName)) {
					myEcu.setEnvDataDescription(getEnvDataDescriptions());
				}								
				else if ("DATA-OBJECT-PROPS".equals(elementName)) {
					myEcu.addDataObjectProperties(getDataObjectProperties());
				}				
				else if ("STRUCTURES".equals(elementName)) {
					OdxStructure[] myStructs = getStructures();
					myEcu.setStructures(myStructs);
				}								
				else if ("END-OF-PDU-FIELDS".equals(elementName)) {
					OdxEndOfPduField[] myEndOfPduFields = getEndOfPduFields();
					myEcu.setEndOfPduFields(myEndOfPduFields);
				}								
				else if ("ENV-DATAS".equals(elementName)) {
					OdxEnvData[] myEnvData = getEnvDatas();
					myEcu.setEnvData(myEnvData);
				}								
				else if ("UNIT-SPEC".equals(elementName)) {
					OdxUnit[]	myUnits = getUnitSpec();					
					myEcu.setUnits(myUnits);
				}												
				else if ("MUXS".equals(elementName)) {
					getMuxs();
				}				
				else if ("TABLES".equals(elementName)) {
					getTables();
				}								
				else if ("DIAG-COMMS".equals(elementName)) {
					OdxService[] myServices = getDiagComms();
					myEcu.setServices(myServices);
				}								
				else if ("REQUESTS".equals(elementName)) {
					OdxRequest[] myReqs = getRequests();
					myEcu.setRequests(myReqs);
				}								
				else if ("POS-RESPONSES".equals(elementName)) {
					OdxResponse[] myResps = getPosResponses();
					myEcu.setPositiveResponses(myResps);
				}								
				else if ("NEG-RESPONSES".equals(elementName)) {
					OdxResponse[] myResps = getNegResponses();
					myEcu.setNegativeResponses(myResps);
				}								
				else if ("GLOBAL-NEG-RESPONSES".equals(elementName)) {
					getGlobalNegResponses();
				}
				else if ("ADDITIONAL-AUDIENCES".equals(elementName)) {
					getAdditionalAudiences();
				}				
				else if ("STATE-CHARTS".equals(elementName)) {
					getStateCharts();
				}
				else if ("ECU-VARIANT-PATTERNS".equals(elementName)) {
					getEcuVariantPatterns();
				}								
				else if ("COMPARAM-REFS".equals(elementName)) {
					List<OdxComParam> myComParameters = getComParamRefs();
					myEcu.setComParameters(myComParameters);
				}								
				else if ("PARENT-REFS".equals(elementName)) {
					OdxParentRef[] myParentRefs = getParentRefs();
					myEcu.setParentRefs(myParentRefs);
				}
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}
		return myEcu;
	}

	/**
	 * Collects special data groups. Each SDG-CAPTION opens a new OdxSdg whose id is its first
	 * attribute, and the SHORT-NAME and SD elements that follow fill that group. Elements seen
	 * before the first caption are skipped.
	 */
	private OdxSdg[] getSDGs() throws XMLStreamException {
		ArrayList<OdxSdg> mySdgs = new ArrayList<OdxSdg>();
		OdxSdg mySdg = null;

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				// The SDG wrapper carries nothing used here; its caption child opens the record.
				if ("SDG".equals(elementName)) {
					// ignored
				} 
				else if ("SDG-CAPTION".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					mySdg = new OdxSdg(sVal);
					mySdgs.add(mySdg);
				}
				else if (mySdg == null) {
					// Skips names or texts that appear before any caption, which would otherwise
					// have no record to fill.
					continue;
				}
				else if ("SHORT-NAME".equals(elementName)) {
					mySdg.setShortName(reader.getElementText());
				} 
				else if ("SD".equals(elementName)) {
					mySdg.setText(reader.getElementText());
				} 
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		// An SDGS without captions gives an empty array, not null.
		return mySdgs.toArray(new OdxSdg[mySdgs.size()]);
	}

	/**
	 * Reads FUNCT-CLASSS into functional-class objects. A FUNCT-CLASS-REF and a full FUNCT-CLASS
	 * both create an object from their first attribute. A reference may also take a long name from
	 * a second attribute. Later SHORT-NAME and LONG-NAME elements fill the object created most
	 * recently.
	 */
	private OdxFunctionalClass[] getFunctionalClasses() throws XMLStreamException {

		ArrayList<OdxFunctionalClass> myOdxObjects = new ArrayList<OdxFunctionalClass>();
		OdxFunctionalClass myOdxObject = null;

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("FUNCT-CLASS-REF".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxFunctionalClass(sVal);
					// check for LONG-NAME attribute
					if (reader.getAttributeCount() > 1) {
						sVal = reader.getAttributeValue(1);
						myOdxObject.setLongName(sVal);
					}
					myOdxObjects.add(myOdxObject);
				}
				// These tests are separate ifs, not an else chain. Since the element names differ,
				// at most one fires, and the SHORT-NAME and LONG-NAME tests below never match
				// these tags.
				if ("FUNCT-CLASS".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxFunctionalClass(sVal);
					myOdxObjects.add(myOdxObject);
				}
				if (myOdxObject == null) {
					continue;
				}
				if ("SHORT-NAME".equals(elementName)) {
					myOdxObject.setShortName(reader.getElementText());
				} 
				else if ("LONG-NAME".equals(elementName)) {
					// A LONG-NAME element replaces any long name taken from a reference's second
					// attribute.
					myOdxObject.setLongName(reader.getElementText());
				} 
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		return myOdxObjects.toArray(new OdxFunctionalClass[myOdxObjects.size()]);
	}

	/**
	 * Reads the DTCS list under the cursor. Callers enter it right after
	 * getDtcDataObjectProperties has stopped on the DTCS start tag, so the recorded end tag is
	 * DTCS. After the scan, SDG entries that are only caption references are filled in from the
	 * first DTC in the same list that defines that caption.
	 */
	private OdxDtc[] getDtcs() throws XMLStreamException, IOException {
		ArrayList<OdxDtc> myOdxObjects = new ArrayList<OdxDtc>();
		OdxDtc myOdxObject = null;

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("DTC-REF".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxDtc(sVal);
					myOdxObjects.add(myOdxObject);
					// check for LONG-NAME attribute
					if (reader.getAttributeCount() > 1) {
						sVal = reader.getAttributeValue(1);
						myOdxObject.setLongName(sVal);
					}
				}
				else if ("DTC".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxDtc(sVal);
					myOdxObjects.add(myOdxObject);
				}
				else if (myOdxObject == null) {
					continue;
				}
				else if ("SHORT-NAME".equals(elementName)) {
					String sVal = reader.getElementText();
					myOdxObject.setShortName(sVal);
					// SHORT-NAME also seeds the display code. A later DISPLAY-TROUBLE-CODE element
					// overrides it, so the short name is what remains when no display code is
					// given.
					myOdxObject.setDisplayTroubleCode(sVal);
				} 
				else if ("TROUBLE-CODE".equals(elementName)) {
					myOdxObject.setTroubleCode(reader.getElementText());
				} 
				else if ("DISPLAY-TROUBLE-CODE".equals(elementName)) {
					myOdxObject.setDisplayTroubleCode(reader.getElementText());
				} 
				else if ("TEXT".equals(elementName)) {
					myOdxObject.setText(reader.getElementText());
				} 
				else if ("SDGS".equals(elementName)) {
					// Each SDG-CAPTION or SDG-CAPTION-REF becomes one OdxSdg. References carry a
					// REF_ prefix so that the pass below can find them.
					myOdxObject.setDescriptions(getDtcDescription());
				} 
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		// resolve SDG caption references against the captions of all parsed DTCs
		for (OdxDtc myDtc : myOdxObjects) {
			OdxSdg[] mySdgs = myDtc.getDescriptions();
			if (mySdgs != null) {
				for (OdxSdg mySdg : myDtc.getDescriptions()) {
					// Example: a reference to caption C7 is stored as REF_C7, and substring(4)
					// strips the four-character prefix to look up C7. On a hit, the placeholder
					// takes the caption's id, names and description, while its own SD text stays.
					// Only DTCs from this call are searched, so a caption defined in another DTCS
					// block leaves the REF_ id in place.
					if (mySdg.getId().startsWith("REF_")) {
						for (OdxDtc myRefDtc : myOdxObjects) {
							OdxSdg myRefSdg = myRefDtc.getDescriptionByID(mySdg.getId().substring(4));
							if (myRefSdg != null) {
								mySdg.setId(myRefSdg.getId());
								mySdg.setShortName(myRefSdg.getShortName());
								mySdg.setLongName(myRefSdg.getLongName());
								mySdg.setDescription(myRefSdg.getDescription());
								break;
							}
						}
					}
				}
			}
		}

		return myOdxObjects.toArray(new OdxDtc[myOdxObjects.size()]);
	}

	/**
	 * Reads one SDGS block of a DTC into OdxSdg records. A defining SDG-CAPTION uses its first
	 * attribute as the id. An SDG-CAPTION-REF gets that attribute with REF_ in front, so getDtcs
	 * can tell references apart. SHORT-NAME, LONG-NAME, DESC and SD after either kind fill the
	 * record opened most recently.
	 */
	private OdxSdg[] getDtcDescription() throws XMLStreamException, IOException {
		ArrayList<OdxSdg> myOdxObjects = new ArrayList<OdxSdg>();
		OdxSdg myOdxObject = null;

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("SDG-CAPTION".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxSdg(sVal);
					myOdxObjects.add(myOdxObject);
				} 
				else if ("SDG-CAPTION-REF".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxSdg("REF_" + sVal);
					myOdxObjects.add(myOdxObject);
				} else {
					// Elements before the first caption, such as the SDG wrapper, have no record
					// to fill and are skipped.
					if (myOdxObject == null) {
						continue;
					}
					if ("SHORT-NAME".equals(elementName)) {
						String sVal = reader.getElementText();
						myOdxObject.setShortName(sVal);
					} 
					else if ("LONG-NAME".equals(elementName)) {
						String sVal = reader.getElementText();
						myOdxObject.setLongName(sVal);
					} 
					else if ("DESC".equals(elementName)) {
						Description desc = null;
						// The Description is built from the shared reader positioned on the DESC
						// start tag, and only its text is kept on the record.
						desc = new Description(reader);
						myOdxObject.setDescription(desc.getText());
					} 
					else if ("SD".equals(elementName)) {
						String sVal = reader.getElementText();
						myOdxObject.setText(sVal);
					}
				}
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		return myOdxObjects.toArray(new OdxSdg[myOdxObjects.size()]);
	}

	/**
	 * Reads ENV-DATA-DESCS into records holding an id from the first attribute plus short and long
	 * names. Any other child is passed over.
	 */
	private OdxEnvDataDescription[] getEnvDataDescriptions() throws XMLStreamException {
		ArrayList<OdxEnvDataDescription> myOdxObjects = new ArrayList<OdxEnvDataDescription>();
		OdxEnvDataDescription myOdxObject = null;

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("ENV-DATA-DESC".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxEnvDataDescription(sVal);
					myOdxObjects.add(myOdxObject);
				}
				else if (myOdxObject == null) {
					continue;
				}
				else if ("SHORT-NAME".equals(elementName)) {
					myOdxObject.setShortName(reader.getElementText());
				} 
				else if ("LONG-NAME".equals(elementName)) {
					myOdxObject.setLongName(reader.getElementText());
				}
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		return myOdxObjects.toArray(new OdxEnvDataDescription[myOdxObjects.size()]);
	}

	/**
	 * Runs until the cursor sits on the DATA-OBJECT-PROPS end tag, checked before each step,
	 * instead of recording the entry tag name. Each DATA-OBJECT-PROP start is handed to a
	 * DataObjectProperty built from the same reader and converted with toOdxValue. An IOException
	 * for one property is logged, that property is left out, and the scan goes on.
	 */
	private OdxValue[] getDataObjectProperties() throws XMLStreamException {
		ArrayList<OdxValue> odxValues = new ArrayList<>();

		// The end test comes before next, so the loop stops with the cursor on the closing tag and
		// the caller's loop steps past it.
		while (reader.hasNext() && !reader.isEndElement("DATA-OBJECT-PROPS")) {
			reader.next();
			if (reader.isStartElement(DataObjectProperty.DATA_OBJECT_PROP)) {
				try {
					DataObjectProperty dataObjectProperty = new DataObjectProperty(reader);
					odxValues.add(dataObjectProperty.toOdxValue());
				} catch (IOException e) {
					LOGGER.error("Error parsing {}", DataObjectProperty.DATA_OBJECT_PROP, e);
				}
			}
		}

		return odxValues.toArray(new OdxValue[odxValues.size()]);
	}

	/**
	 * Reads DTC data object properties into OdxValue records until the entry tag closes or a DTCS
	 * start tag is reached. It may be entered on a DTC-DOPS wrapper, where each inner DTC-DOP
	 * opens a record, or directly on a DTC-DOP, where the record is opened before the loop.
	 * COMPU-METHOD is only checked and logged. DIAG-CODED-TYPE and PHYSICAL-TYPE set the encoding,
	 * data types, bit length and radix of the current record.
	 */
	private OdxValue[] getDtcDataObjectProperties() throws XMLStreamException {

		ArrayList<OdxValue> myOdxObjects = new ArrayList<OdxValue>();
		OdxValue myOdxObject = null;

		String sEndTag = reader.getLocalName();
		// Entered on a later DTC-DOP of the block, whose start tag is the current one.
		if ("DTC-DOP".equals(sEndTag)) {
			// Without this, the name and type children of a DTC-DOP entered directly would all be
			// skipped by the null check, because no record would exist yet.
			myOdxObject = new OdxValue(reader.getAttributeValue(0));
			myOdxObjects.add(myOdxObject);
		}

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("DTC-DOP".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxValue(sVal);
					myOdxObjects.add(myOdxObject);
				} 
				else if (myOdxObject == null) {
					continue;
				}
				else if ("SHORT-NAME".equals(elementName)) {
					myOdxObject.setShortName(reader.getElementText());
				} 
				else if ("LONG-NAME".equals(elementName)) {
					myOdxObject.setLongName(reader.getElementText());
				} 
				else if ("COMPU-METHOD".equals(elementName)) {
					try {
						CompuMethod compuMethod = new CompuMethod(reader);

						// Only the IDENTICAL category is expected. Any other category is logged as
						// a warning, and nothing about the conversion is stored on the value.
						if (!StringUtils.equals(compuMethod.getCategory(), "IDENTICAL")) {
							LOGGER.warn("Unexpected COMPU-METHOD {} found while parsing DTC-DOP", compuMethod.getCategory());
						}
					} catch (IOException e) {
						LOGGER.error("Parsing element COMPU-METHOD of DTC-DOP failed.", e);
					}
				} 
				else if ("DIAG-CODED-TYPE".equals(elementName)) {
					try {
						DiagCodedType diagCodedType = new DiagCodedType(reader);

						// The encoding is set even when the coded type gives none; parseFromXml
						// receives whatever getEncoding returns.
						myOdxObject.setEncoding(OdxParser.Encoding.parseFromXml(diagCodedType.getEncoding()));

						// A blank data type or bit length leaves the value's defaults untouched. A
						// bit length that is not a decimal integer throws NumberFormatException,
						// which is not caught here.
						if (StringUtils.isNotBlank(diagCodedType.getDataType())) {
							myOdxObject.setBaseDataType(OdxDatabaseDartPlugin.Datatype.fromXml(diagCodedType.getDataType()));
						}

						if (StringUtils.isNotBlank(diagCodedType.getBitLength())) {
							myOdxObject.setBitLength(Integer.parseInt(diagCodedType.getBitLength()));
						}
					} catch (IOException e) {
						LOGGER.error("Parsing element DIAG-CODED-TYPE of DTC-DOP failed.", e);
					}
				} else if ("PHYSICAL-TYPE".equals(elementName)) {
					try {
						PhysicalType physicalType = new PhysicalType(reader);

						myOdxObject.setDataType(OdxDatabaseDartPlugin.Datatype.fromXml(physicalType.getDataType()));
						// Radix is 16 only for the exact string HEX; any other value, including a
						// missing radix, gives 10.
						myOdxObject.setRadix("HEX".equals(physicalType.getRadix()) ? 16 : 10);
					} catch (IOException e) {
						LOGGER.error("Parsing element PHYSICAL-TYPE of DTC-DOP failed.", e);
					}
				} else if ("DTCS".equals(elementName)) {
					// the DTCS element is read afterwards by getDtcs()
					break;
				}
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		// When the loop stopped on DTCS, the cursor still sits on that start tag, which the
		// following getDtcs call takes as its entry tag.
		return myOdxObjects.toArray(new OdxValue[myOdxObjects.size()]);
	}

	/**
	 * Reads STRUCTURES into OdxStructure records, attaching each PARAMS list and filling in
	 * lengths the file leaves out. iByteLen holds the BYTE-SIZE of the current structure and is
	 * reset to 0 at each STRUCTURE start, so a size never carries over to the next structure.
	 */
	private OdxStructure[] getStructures() throws XMLStreamException {
		ArrayList<OdxStructure> myOdxObjects = new ArrayList<OdxStructure>();
		OdxStructure myOdxObject = null;
		int iByteLen = 0;

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("STRUCTURE".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxStructure(sVal);
					myOdxObjects.add(myOdxObject);
					iByteLen = 0;
				}
				else if (myOdxObject == null) {
					continue;
				}
				else if ("SHORT-NAME".equals(elementName)) {
					myOdxObject.setShortName(reader.getElementText());
				} 
				else if ("LONG-NAME".equals(elementName)) {
					myOdxObject.setLongName(reader.getElementText());
				} 
				else if ("BYTE-SIZE".equals(elementName)) {
					// Integer.parseInt accepts only decimal text; anything else throws
					// NumberFormatException, which leaves this method and getEcus.
					iByteLen = Integer.parseInt(reader.getElementText());
					myOdxObject.setByteSize(iByteLen);
				} 
				else if ("PARAMS".equals(elementName)) {
					OdxParam[] myParams = getParams();
					myOdxObject.setParameter(myParams);

					// Worked example: parameters in byte 0 at bit positions 0 and 3, then one in
					// byte 1 at bit 0, all with bit length 0, get lengths 3 and 5. The last keeps 0
					// because nothing follows it. A parameter that already has a bit length is left
					// as it is.
					if (myParams.length > 1) {
						// derive missing bit lengths from the position of the following parameter
						for (int n = 0; n < myParams.length; n++) {
							// The loop starts at 0, but only n greater than 0 acts, so each pass
							// works on the pair (n-1, n). Positions become absolute bit offsets as
							// byte times 8 plus bit; for example, byte 2 bit 4 is bit 20.
							if (n > 0) {
								if (myParams[n - 1].getBitLength() == 0) {
									// The difference is stored as computed, so a following
									// parameter at the same or an earlier offset gives a length of
									// zero or less.
									myParams[n - 1].setBitLength((myParams[n].getBytePosition() * 8 + myParams[n].getBitPosition())
											- (myParams[n - 1].getBytePosition() * 8 + myParams[n - 1].getBitPosition()));
								}
							}
						}
					} else if (myParams.length == 1) {
						// A lone parameter takes the whole structure size. This uses the BYTE-SIZE
						// read before PARAMS, so BYTE-SIZE has to come first in the STRUCTURE; a
						// structure without one gives 0.
						myParams[0].setByteLength(iByteLen);
					}
				}
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		return myOdxObjects.toArray(new OdxStructure[myOdxObjects.size()]);
	}

	/**
	 * Reads END-OF-PDU-FIELDS into records with an id, names and the id of their basic structure.
	 */
	private OdxEndOfPduField[] getEndOfPduFields() throws XMLStreamException {
		ArrayList<OdxEndOfPduField> myOdxObjects = new ArrayList<OdxEndOfPduField>();
		OdxEndOfPduField myOdxObject = null;

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("END-OF-PDU-FIELD".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxEndOfPduField(sVal);
					myOdxObjects.add(myOdxObject);
				}
				else if (myOdxObject == null) {
					continue;
				}
				else if ("SHORT-NAME".equals(elementName)) {
					myOdxObject.setShortName(reader.getElementText());
				} 
				else if ("LONG-NAME".equals(elementName)) {
					myOdxObject.setLongName(reader.getElementText());
				}
				else if ("BASIC-STRUCTURE-REF".equals(elementName)) {
					// Only the first attribute of BASIC-STRUCTURE-REF is stored; the structure
					// itself is not looked up here.
					myOdxObject.setStructureRef(reader.getAttributeValue(0));
				}
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		return myOdxObjects.toArray(new OdxEndOfPduField[myOdxObjects.size()]);
	}

	/**
	 * Reads ENV-DATAS into records with an id, names and a parameter list. getParams is entered on
	 * PARAMS, so names inside parameters do not rename the env data.
	 */
	private OdxEnvData[] getEnvDatas() throws XMLStreamException {
		ArrayList<OdxEnvData> myOdxObjects = new ArrayList<OdxEnvData>();
		OdxEnvData myOdxObject = null;

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("ENV-DATA".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxEnvData(sVal);
					myOdxObjects.add(myOdxObject);
				}
				else if (myOdxObject == null) {
					continue;
				}
				else if ("SHORT-NAME".equals(elementName)) {
					myOdxObject.setShortName(reader.getElementText());
				} 
				else if ("LONG-NAME".equals(elementName)) {
					myOdxObject.setLongName(reader.getElementText());
				}
				else if ("PARAMS".equals(elementName)) {
					OdxParam[] myParams = getParams();
					myOdxObject.setParameter(myParams);
				}
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		return myOdxObjects.toArray(new OdxEnvData[myOdxObjects.size()]);
	}

	/**
	 * Reads only the UNITS part of a UNIT-SPEC. The first loop skips ahead to the UNITS start. The
	 * second loop collects UNIT entries with their SHORT-NAME and DISPLAY-NAME until the UNIT-SPEC
	 * end tag, and clears the current unit when UNITS closes.
	 */
	private OdxUnit[] getUnitSpec() throws XMLStreamException {
		ArrayList<OdxUnit> myOdxObjects = new ArrayList<OdxUnit>();
		OdxUnit myOdxObject = null;

		String sEndTag = reader.getLocalName();

		// skip forward to the UNITS element
		while (reader.hasNext()) {			
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				// Elements before UNITS are passed over without being read.
				if (reader.getLocalName().equals("UNITS")) break;
			}
			else if (event == XMLStreamConstants.END_ELEMENT && reader.getLocalName().equals(sEndTag)) {
				// A UNIT-SPEC without UNITS has no units.
				return new OdxUnit[0];
			}
		}
		while (reader.hasNext()) {			
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("UNIT".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxUnit(sVal);
					myOdxObjects.add(myOdxObject);
				}
				else if (myOdxObject == null) {
					continue;
				}
				else if ("SHORT-NAME".equals(elementName)) {
					myOdxObject.setShortName(reader.getElementText());
				} 
				else if ("DISPLAY-NAME".equals(elementName)) {
					// DISPLAY-NAME is stored as the unit's long name; a LONG-NAME element inside a
					// unit is not read.
					myOdxObject.setLongName(reader.getElementText());
				}
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
				// Names after UNITS (physical dimensions, unit groups) belong to no unit.
				if ("UNITS".equals(reader.getLocalName())) {
					myOdxObject = null;
				}
			}
		}

		// If the stream ends before the UNIT-SPEC end tag, the units gathered so far are still
		// returned.
		return myOdxObjects.toArray(new OdxUnit[myOdxObjects.size()]);
	}

	/**
	 * Collects MUX entries with their ids and names, moving the cursor to the MUXS end tag so that
	 * nested elements are consumed here.
	 */
	private OdxObject[] getMuxs() throws XMLStreamException {
		ArrayList<OdxObject> myOdxObjects = new ArrayList<OdxObject>();
		OdxObject myOdxObject = null;

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("MUX".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxObject(sVal);
					myOdxObjects.add(myOdxObject);
				}
				else if (myOdxObject == null) {
					continue;
				}
				else if ("SHORT-NAME".equals(elementName)) {
					myOdxObject.setShortName(reader.getElementText());
				} 
				else if ("LONG-NAME".equals(elementName)) {
					myOdxObject.setLongName(reader.getElementText());
				}
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		return myOdxObjects.toArray(new OdxObject[myOdxObjects.size()]);
	}

	/**
	 * Reads TABLES into OdxTable records. For each table it stores the key DOP reference taken
	 * from the first attribute of KEY-DOP-REF, the names, and one row object per TABLE-ROW.
	 */
	private OdxTable[] getTables() throws XMLStreamException {
		ArrayList<OdxTable> myTables = new ArrayList<OdxTable>();
		OdxTable myTable = null;

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("TABLE".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);					
					myTable = new OdxTable(sVal);
					myTables.add(myTable);
				}
				else if (myTable == null) {
					continue;
				}
				else if ("KEY-DOP-REF".equals(elementName)) {
					myTable.setKeyDopRef(reader.getAttributeValue(0));
				} 
				else if ("SHORT-NAME".equals(elementName)) {
					myTable.setShortName(reader.getElementText());
				} 
				else if ("LONG-NAME".equals(elementName)) {
					myTable.setLongName(reader.getElementText());
				} 
				else if ("TABLE-ROW".equals(elementName)) {
					// getTableRow is entered on TABLE-ROW and returns at its end tag, so a row's
					// SHORT-NAME and LONG-NAME never overwrite the table's.
					myTable.addTableRow(getTableRow());
				}
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		return myTables.toArray(new OdxTable[myTables.size()]);
	}

	/**
	 * Reads one TABLE-ROW, whose first attribute is its id, into a row with names, key text,
	 * structure reference and SDGs. It stops at the end tag recorded on entry.
	 */
	private OdxTableRow getTableRow() throws XMLStreamException {

		String sEndTag = reader.getLocalName();
		String sVal = reader.getAttributeValue(0);
		OdxTableRow myRow = new OdxTableRow(sVal);

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("SHORT-NAME".equals(elementName)) {
					myRow.setShortName(reader.getElementText());
				} 
				else if ("LONG-NAME".equals(elementName)) {
					myRow.setLongName(reader.getElementText());
				} 
				else if ("KEY".equals(elementName)) {
					myRow.setKey(reader.getElementText());
				} 
				else if ("STRUCTURE-REF".equals(elementName)) {
					myRow.setStructureRef(reader.getAttributeValue(0));
				}
				else if ("SDGS".equals(elementName)) {
					// Row SDGs go through getSDGs, not getDtcDescription, so caption references
					// are neither marked nor resolved here.
					myRow.setDescriptions(getSDGs());
				}
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		return myRow;
	}

	/**
	 * Reads DIAG-COMMS entries. A DIAG-COMM-REF creates a service from its first attribute and an
	 * optional second one used as long name. A DIAG-SERVICE creates a service with an addressing
	 * type taken from its ADDRESSING attribute. Later children attach functional-class, request
	 * and response references to the most recent service.
	 */
	private OdxService[] getDiagComms() throws XMLStreamException {
		ArrayList<OdxService> myOdxObjects = new ArrayList<OdxService>();
		OdxService myOdxObject = null;

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				// All attributes of each start element are copied into a map keyed by the
				// attribute QName's toString. For attributes without a namespace this is the plain
				// local name, which is what the ADDRESSING lookup relies on.
				Map<String, String> attributes = new HashMap<>();

				for (int i = 0; i < reader.getAttributeCount(); i++) {
					attributes.put(reader.getAttributeName(i).toString(), reader.getAttributeValue(i));
				}

				if ("DIAG-COMM-REF".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxService(sVal);
					// check for LONG-NAME attribute
					if (reader.getAttributeCount() > 1) {
						sVal = reader.getAttributeValue(1);
						myOdxObject.setLongName(sVal);
					}

					myOdxObjects.add(myOdxObject);
				} 
				else if ("DIAG-SERVICE".equals(elementName)) {
					// attributes.get returns null when the DIAG-SERVICE has no ADDRESSING
					// attribute, and that null is passed to fromString as is.
					String sAddressingMode = attributes.get("ADDRESSING");
					OdxDatabaseDartPlugin.Service.AddressingType addressingMode = OdxDatabaseDartPlugin.Service.AddressingType.fromString(sAddressingMode);

					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxService(sVal, addressingMode);
					myOdxObjects.add(myOdxObject);
				} 
				else if (myOdxObject == null) {
					continue;
				}
				else if ("SHORT-NAME".equals(elementName)) {
					myOdxObject.setShortName(reader.getElementText());
				} 
				else if ("LONG-NAME".equals(elementName)) {
					myOdxObject.setLongName(reader.getElementText());
				} 
				else if ("SDGS".equals(elementName)) {
					// SDGS are read so that their SHORT-NAME elements are consumed there and do
					// not rename the service.
					getSDGs();
				} 
				else if ("FUNCT-CLASS-REF".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject.addFunctionalClassRef(sVal);
				} 
				else if ("PRE-CONDITION-STATE-REF".equals(elementName)) {
					// ignored
				}				
				else if ("REQUEST-REF".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					// Request and response references become new objects holding only the
					// referenced id and an optional long name from the second attribute.
					OdxRequest myRequest = new OdxRequest(sVal);
					// check for LONG-NAME attribute
					if (reader.getAttributeCount() > 1) {
						sVal = reader.getAttributeValue(1);
						myRequest.setLongName(sVal);
					}
					myOdxObject.setRequest(myRequest);
				} 
				else if ("POS-RESPONSE-REF".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					OdxResponse myResponse = new OdxResponse(sVal);
					// check for LONG-NAME attribute
					if (reader.getAttributeCount() > 1) {
						sVal = reader.getAttributeValue(1);
						myResponse.setLongName(sVal);
					}
					myOdxObject.setPositiveResponse(myResponse);
				} 
				else if ("NEG-RESPONSE-REF".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					OdxResponse myResponse = new OdxResponse(sVal);
					// check for LONG-NAME attribute
					if (reader.getAttributeCount() > 1) {
						sVal = reader.getAttributeValue(1);
						myResponse.setLongName(sVal);
					}
					myOdxObject.setNegativeResponse(myResponse);
				}
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		return myOdxObjects.toArray(new OdxService[myOdxObjects.size()]);
	}

	/**
	 * Reads REQUESTS into records with an id, names and a parameter list taken from PARAMS.
	 */
	private OdxRequest[] getRequests() throws XMLStreamException {
		ArrayList<OdxRequest> myOdxObjects = new ArrayList<OdxRequest>();
		OdxRequest myOdxObject = null;

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("REQUEST".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxRequest(sVal);
					myOdxObjects.add(myOdxObject);
				}
				else if (myOdxObject == null) {
					continue;
				}
				else if ("SHORT-NAME".equals(elementName)) {
					myOdxObject.setShortName(reader.getElementText());
				} 
				else if ("LONG-NAME".equals(elementName)) {
					myOdxObject.setLongName(reader.getElementText());
				}
				else if ("PARAMS".equals(elementName)) {
					// Parameters are read by getParams so that their SHORT-NAME elements stay with
					// each parameter and not with the request.
					OdxParam[] myParams = getParams();
					myOdxObject.setParameter(myParams);
				}
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		return myOdxObjects.toArray(new OdxRequest[myOdxObjects.size()]);
	}

	/**
	 * Reads POS-RESPONSES into response records with an id, names and parameters, the same way
	 * getRequests reads requests.
	 */
	private OdxResponse[] getPosResponses() throws XMLStreamException {
		ArrayList<OdxResponse> myOdxObjects = new ArrayList<OdxResponse>();
		OdxResponse myOdxObject = null;

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("POS-RESPONSE".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxResponse(sVal);
					myOdxObjects.add(myOdxObject);
				}
				else if (myOdxObject == null) {
					continue;
				}
				else if ("SHORT-NAME".equals(elementName)) {
					myOdxObject.setShortName(reader.getElementText());
				} 
				else if ("LONG-NAME".equals(elementName)) {
					myOdxObject.setLongName(reader.getElementText());
				} 
				else if ("PARAMS".equals(elementName)) {
					OdxParam[] myParams = getParams();
					myOdxObject.setParameter(myParams);
				}
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		return myOdxObjects.toArray(new OdxResponse[myOdxObjects.size()]);
	}

	/**
	 * Reads NEG-RESPONSES into response records, built the same way as positive responses.
	 */
	private OdxResponse[] getNegResponses() throws XMLStreamException {
		ArrayList<OdxResponse> myOdxObjects = new ArrayList<OdxResponse>();
		OdxResponse myOdxObject = null;

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("NEG-RESPONSE".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxResponse(sVal);
					myOdxObjects.add(myOdxObject);
				}
				else if (myOdxObject == null) {
					continue;
				}
				else if ("SHORT-NAME".equals(elementName)) {
					myOdxObject.setShortName(reader.getElementText());
				} 
				else if ("LONG-NAME".equals(elementName)) {
					myOdxObject.setLongName(reader.getElementText());
				} 
				else if ("PARAMS".equals(elementName)) {
					OdxParam[] myParams = getParams();
					myOdxObject.setParameter(myParams);
				}
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		return myOdxObjects.toArray(new OdxResponse[myOdxObjects.size()]);
	}

	/**
	 * Reads GLOBAL-NEG-RESPONSES into response records with an id and names only; their PARAMS
	 * children are passed over and not parsed.
	 */
	private OdxResponse[] getGlobalNegResponses() throws XMLStreamException {
		ArrayList<OdxResponse> myOdxObjects = new ArrayList<OdxResponse>();
		OdxResponse myOdxObject = null;

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("GLOBAL-NEG-RESPONSE".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxResponse(sVal);
					myOdxObjects.add(myOdxObject);
				}
				else if (myOdxObject == null) {
					continue;
				}
				else if ("SHORT-NAME".equals(elementName)) {
					myOdxObject.setShortName(reader.getElementText());
				} 
				else if ("LONG-NAME".equals(elementName)) {
					myOdxObject.setLongName(reader.getElementText());
				}
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		return myOdxObjects.toArray(new OdxResponse[myOdxObjects.size()]);
	}

	/**
	 * Collects STATE-CHART entries with their ids and names, moving the cursor to the STATE-CHARTS
	 * end tag.
	 */
	private OdxObject[] getStateCharts() throws XMLStreamException {
		ArrayList<OdxObject> myOdxObjects = new ArrayList<OdxObject>();
		OdxObject myOdxObject = null;

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("STATE-CHART".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxObject(sVal);
					myOdxObjects.add(myOdxObject);
				}
				else if (myOdxObject == null) {
					continue;
				}
				else if ("SHORT-NAME".equals(elementName)) {
					myOdxObject.setShortName(reader.getElementText());
				} 
				else if ("LONG-NAME".equals(elementName)) {
					myOdxObject.setLongName(reader.getElementText());
				} 
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		return myOdxObjects.toArray(new OdxObject[myOdxObjects.size()]);
	}

	/**
	 * Collects ADDITIONAL-AUDIENCE entries with their ids and names, moving the cursor to the
	 * section's end tag.
	 */
	private OdxObject[] getAdditionalAudiences() throws XMLStreamException {
		ArrayList<OdxObject> myOdxObjects = new ArrayList<OdxObject>();
		OdxObject myOdxObject = null;

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("ADDITIONAL-AUDIENCE".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxObject(sVal);
					myOdxObjects.add(myOdxObject);
				}
				else if (myOdxObject == null) {
					continue;
				}
				else if ("SHORT-NAME".equals(elementName)) {
					myOdxObject.setShortName(reader.getElementText());
				} 
				else if ("LONG-NAME".equals(elementName)) {
					myOdxObject.setLongName(reader.getElementText());
				} 
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		return myOdxObjects.toArray(new OdxObject[myOdxObjects.size()]);
	}

	/**
	 * Uses the same end-tag-first loop as getDataObjectProperties, stopping on the COMPARAM-REFS
	 * end tag. Each COMPARAM-REF is converted with toOdxComParam, and one that throws IOException
	 * is logged and left out. The list is returned as built, not converted to an array.
	 */
	private List<OdxComParam> getComParamRefs() throws XMLStreamException, IOException {
		ArrayList<OdxComParam> odxComParams = new ArrayList<>();

		while (reader.hasNext() && !reader.isEndElement("COMPARAM-REFS")) {
			reader.next();
			if (reader.isStartElement(ComParamRef.COMPARAM_REF)) {
				try {
					ComParamRef comParamRef = new ComParamRef(reader);
					odxComParams.add(comParamRef.toOdxComParam());
				} catch (IOException e) {
					LOGGER.error("Error parsing {}", ComParamRef.COMPARAM_REF, e);
				}
			}
		}

		return odxComParams;
	}

	/**
	 * Reads PARENT-REFS into OdxParentRef records typed by their type attribute. Only the
	 * BASE-VARIANT-REF type also stores its ID-REF attribute as the reference id.
	 * NOT-INHERITED-DIAG-COMMS lists attach to the record opened most recently.
	 */
	private OdxParentRef[] getParentRefs() throws XMLStreamException {
		ArrayList<OdxParentRef> myOdxObjects = new ArrayList<OdxParentRef>();
		OdxParentRef myOdxObject = null;

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("PARENT-REF".equals(elementName)) {
					String sType = reader.getAttributeValueByName("type");
					myOdxObject = new OdxParentRef(sType);
					myOdxObjects.add(myOdxObject);
					// The pattern contains no regex metacharacters, since a hyphen outside
					// brackets is literal, so matches acts as an exact whole-string comparison.
					if (sType.matches("BASE-VARIANT-REF")) {
						String sVal = reader.getAttributeValueByName("ID-REF");
						myOdxObject.setReferenceId(sVal);
					}
				}
				else if ((myOdxObject == null) || 
						"SHORT-NAME".equals(elementName) || 
						"LONG-NAME".equals(elementName)) {
					// Names are skipped explicitly, which also keeps a SHORT-NAME inside a parent
					// reference from reaching any later branch.
					continue;
				}
				else if ("NOT-INHERITED-DIAG-COMMS".equals(elementName)) {
					myOdxObject.setNotInheritedDiagComms(getNotInheritedDiagComms());
				} 
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		return myOdxObjects.toArray(new OdxParentRef[myOdxObjects.size()]);
	}

	/**
	 * Collects the first attribute value of each DIAG-COMM-SNREF until the
	 * NOT-INHERITED-DIAG-COMMS end tag. The NOT-INHERITED-DIAG-COMM wrapper elements add nothing
	 * themselves.
	 */
	private String[] getNotInheritedDiagComms() throws XMLStreamException {
		ArrayList<String> myNotInheritedDiagComms = new ArrayList<>();

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("NOT-INHERITED-DIAG-COMM".equals(elementName)) {
					// ignored
				} else if ("DIAG-COMM-SNREF".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myNotInheritedDiagComms.add(sVal);
				}
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		return myNotInheritedDiagComms.toArray(new String[myNotInheritedDiagComms.size()]);
	}

	/**
	 * Collects ECU-VARIANT-PATTERN entries with their ids and names, moving the cursor to the
	 * section's end tag.
	 */
	private OdxObject[] getEcuVariantPatterns() throws XMLStreamException {
		ArrayList<OdxObject> myOdxObjects = new ArrayList<OdxObject>();
		OdxObject myOdxObject = null;

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("ECU-VARIANT-PATTERN".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					myOdxObject = new OdxObject(sVal);
					myOdxObjects.add(myOdxObject);
				}
				else if (myOdxObject == null) {
					continue;
				}
				else if ("SHORT-NAME".equals(elementName)) {
					myOdxObject.setShortName(reader.getElementText());
				} 
				else if ("LONG-NAME".equals(elementName)) {
					myOdxObject.setLongName(reader.getElementText());
				} 
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		return myOdxObjects.toArray(new OdxObject[myOdxObjects.size()]);
	}

	/**
	 * Reads PARAMS into OdxParam records. Each PARAM starts with an empty id, a byte length of 1
	 * and the value of its type attribute. Position, length and coded-value children then fill it.
	 * DOP-REF, TABLE-REF and TABLE-KEY-REF each become an OdxValue holding the referenced id,
	 * passed to setOdxValue.
	 */
	private OdxParam[] getParams() throws XMLStreamException {
		ArrayList<OdxParam> myOdxObjects = new ArrayList<OdxParam>();
		OdxParam myOdxObject = null;

		String sEndTag = reader.getLocalName();

		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				String elementName = reader.getLocalName();
				if ("PARAM".equals(elementName)) {
					myOdxObject = new OdxParam("");
					myOdxObjects.add(myOdxObject);
					// The default of 1 byte stays unless a BYTE-LENGTH element follows, or
					// getStructures sets a lone parameter to the structure size.
					myOdxObject.setByteLength(1);
					myOdxObject.setType(reader.getAttributeValueByName("type"));
				}
				else if (myOdxObject == null) {
					continue;
				}
				else if ("SHORT-NAME".equals(elementName)) {
					myOdxObject.setShortName(reader.getElementText());
				} 
				else if ("LONG-NAME".equals(elementName)) {
					myOdxObject.setLongName(reader.getElementText());
				} 
				else if ("BYTE-POSITION".equals(elementName)) {
					String sVal = reader.getElementText();
					// Byte and bit positions must be decimal integers; getStructures later
					// combines them as byte times 8 plus bit.
					myOdxObject.setBytePosition(Integer.parseInt(sVal));
				} 
				else if ("BIT-POSITION".equals(elementName)) {
					String sVal = reader.getElementText();
					myOdxObject.setBitPosition(Integer.parseInt(sVal));
				} 
				else if ("CODED-VALUE".equals(elementName)) {
					String sVal = reader.getElementText();
					// Parsed as a decimal long, so 32-bit unsigned constants fit. A hex value
					// throws NumberFormatException, which propagates out of getEcus.
					myOdxObject.setCodedValue(Long.parseLong(sVal));
				}
				else if ("DIAG-CODED-TYPE".equals(elementName)) {
					@SuppressWarnings("unused")
					String sBaseDataType = reader.getAttributeValue(0);
				}
				else if ("BIT-LENGTH".equals(elementName)) {
					String sVal = reader.getElementText();
					// An explicit BIT-LENGTH keeps getStructures from deriving a length for this
					// parameter, because that only happens when the length is still 0.
					myOdxObject.setBitLength(Integer.parseInt(sVal));
				}
				else if ("BYTE-LENGTH".equals(elementName)) {
					String sVal = reader.getElementText();
					myOdxObject.setByteLength(Integer.parseInt(sVal));
				}
				else if ("DOP-REF".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					OdxValue myVal = new OdxValue(sVal);
					// check for LONG-NAME attribute
					if (reader.getAttributeCount() > 1) {
						sVal = reader.getAttributeValue(1);
						myVal.setLongName(sVal);
					}
					myOdxObject.setOdxValue(myVal);
				} 
				else if ("TABLE-REF".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					OdxValue myVal = new OdxValue(sVal);
					// check for LONG-NAME attribute
					if (reader.getAttributeCount() > 1) {
						sVal = reader.getAttributeValue(1);
						myVal.setLongName(sVal);
					}
					myOdxObject.setOdxValue(myVal);
				} 
				else if ("TABLE-KEY-REF".equals(elementName)) {
					String sVal = reader.getAttributeValue(0);
					OdxValue myVal = new OdxValue(sVal);
					// check for LONG-NAME attribute
					if (reader.getAttributeCount() > 1) {
						sVal = reader.getAttributeValue(1);
						myVal.setLongName(sVal);
					}
					myOdxObject.setOdxValue(myVal);
				}
			} 
			else if (event == XMLStreamConstants.END_ELEMENT) {
				if (reader.getLocalName().equals(sEndTag)) {
					break;
				}
			}
		}

		// PARAMS without any PARAM gives an empty array, which getStructures treats as neither the
		// several-parameter case nor the lone-parameter case.
		return myOdxObjects.toArray(new OdxParam[myOdxObjects.size()]);
	}
}

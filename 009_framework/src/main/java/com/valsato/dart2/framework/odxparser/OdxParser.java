/*
 * Loads ODX diagnostic descriptions into OdxDocument objects from files, streams or URLs,
 * optionally AES-decrypting them first, and then links placeholder references between them. Most
 * constructors fill odxDocs and call parseOdxDocuments. That method replaces each entry whose
 * short name is empty with the real object found by id: in the same document, or, when the
 * placeholder's long name is set, in the ECU with that short name anywhere in the loaded
 * documents. Variants then take over functional classes, services and DTCs from their base
 * variant. One OdxSharedData instance is passed to every getEcus call and is searched as a
 * fallback for DTCs, and documents can be written back as Java-serialized objects, optionally
 * AES-encrypted.
 */
package com.valsato.dart2.framework.odxparser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Parse .ODX (ASAM MCD-2 D) files
 *
 */
public class OdxParser {

	private static final Logger LOGGER = LoggerFactory.getLogger(OdxParser.class);

	/**
	 * Each constant keeps the exact text used for it in the XML.
	 */
	public enum Encoding {
		NONE("NONE"),
		BCD("BCD"),
		TWOC("TWOC"),
		ISO_8859_1("ISO_8859_1");

		private final String xml;

		Encoding(String xmlText) {
			this.xml = xmlText;
		}

		/**
		 * Compares case-sensitively against the stored XML text and falls back to NONE for unknown
		 * text or null; for example "bcd" gives NONE while "BCD" gives BCD.
		 */
		public static Encoding parseFromXml(String name) {
			for(Encoding encoding : values()) {
				if(encoding.xml.equals(name)) {
					return encoding;
				}
			}
			return NONE;
		}
	}

	/**
	 * Stays null, like odxShared, when an InputStream constructor gets a null array; every lookup
	 * and resolve method iterates over this array.
	 */
	private OdxDocument[] odxDocs = null;

	/**
	 * Package-private; in this class it is written only by setSimulationMode.
	 */
	boolean bSimMode = false;
	int iSimResponseCount = 1;

	/**
	 * The single shared-data object handed to every getEcus call, and searched by
	 * getOdxDtcFromSharedData when a same-document DTC reference stays unresolved.
	 */
	private OdxSharedData odxShared = null;

	/**
	 * Takes the documents as given, with no null filtering and no reference resolution, so
	 * placeholder entries with empty short names are left as they are.
	 */
	public OdxParser(OdxDocument[] documents) {

		this.odxShared = new OdxSharedData(null);

		this.odxDocs = documents;

	}

	/**
	 * Initialize OdxParser by list of odx files
	 *
	 * @param files list of odx file names
	 */
	public OdxParser(final String[] files) {
		this.odxShared = new OdxSharedData(null);

		// A file that cannot be opened leaves a null slot, which withoutUnreadFiles removes; with
		// three names and the second missing, two documents remain and are parsed.
		this.odxDocs = new OdxDocument[files.length];
		for (int n = 0; n < files.length; n++) {
			try {
				final FileInputStream fis = new FileInputStream(files[n]);
				odxDocs[n] = new OdxDocument(fis);
			} catch (FileNotFoundException ex) {
				LOGGER.error("FileNotFoundException for {}", files[n], ex);
			}
		}
		odxDocs = withoutUnreadFiles(odxDocs);

		parseOdxDocuments();
	}

	/**
	 * Each file is passed through loadEncryptedOdxFile with the key before OdxDocument parses it;
	 * an empty key reads the file unchanged.
	 */
	public OdxParser(final String[] files, final String key) {
		this.odxShared = new OdxSharedData(null);

		this.odxDocs = new OdxDocument[files.length];
		for (int n = 0; n < files.length; n++) {
			try {
				final FileInputStream fis = new FileInputStream(files[n]);
				odxDocs[n] = new OdxDocument(loadEncryptedOdxFile(fis, key));
			} catch (FileNotFoundException ex) {
				LOGGER.error("FileNotFoundException for {}", files[n], ex);
			}
		}
		odxDocs = withoutUnreadFiles(odxDocs);

		parseOdxDocuments();
	}

	/**
	 * Each stream goes straight to OdxDocument, so no slot is filtered; the streams are not closed
	 * here.
	 */
	public OdxParser(final InputStream[] files) {
		if (files != null) {
			this.odxShared = new OdxSharedData(null);

			this.odxDocs = new OdxDocument[files.length];
			for (int n = 0; n < files.length; n++) {
				odxDocs[n] = new OdxDocument(files[n]);
			}

			parseOdxDocuments();
		}
	}

	/**
	 * Same as the plain stream constructor, but each stream is first passed through
	 * loadEncryptedOdxFile with the key.
	 */
	public OdxParser(final InputStream[] files, final String key) {
		if (files != null) {
			this.odxShared = new OdxSharedData(null);

			this.odxDocs = new OdxDocument[files.length];
			for (int n = 0; n < files.length; n++) {
				odxDocs[n] = new OdxDocument(loadEncryptedOdxFile(files[n], key));
			}

			parseOdxDocuments();
		}
	}

	/**
	 * A URL that fails with IOException is logged and its slot dropped before the references are
	 * resolved.
	 */
	public OdxParser(final URL[] files) {
		this.odxShared = new OdxSharedData(null);

		this.odxDocs = new OdxDocument[files.length];
		for (int n = 0; n < files.length; n++) {
			try {
				odxDocs[n] = new OdxDocument(files[n]);
			} catch (IOException e) {
				LOGGER.error("Error reading odx document", e);
			}
		}
		odxDocs = withoutUnreadFiles(odxDocs);

		parseOdxDocuments();
	}

	/**
	 * Unlike the other URL constructor, each URL is read as a Java-serialized OdxDocument,
	 * decrypted unless the key is empty, and parseOdxDocuments is not called afterwards. The
	 * try-with-resources closes each stream after the read, and the console line is printed even
	 * when loading failed.
	 */
	public OdxParser(final URL[] files, final String key) {
		this.odxShared = new OdxSharedData(null);

		this.odxDocs = new OdxDocument[files.length];
		for (int n = 0; n < files.length; n++) {
			try (InputStream in = files[n].openStream()) {
				odxDocs[n] = loadEncryptedDocument(in, key);
			} catch (IOException e) {
				LOGGER.error("Error while loading encrypted document", e);
			}
			System.out.println(String.format("Constructor(URL[], String) - Created new ODX document for %s", files[n]));
		}
		odxDocs = withoutUnreadFiles(odxDocs);
	}

	/**
	 * Leaves out the files that could not be opened or decrypted; their errors are already logged.
	 */
	private static OdxDocument[] withoutUnreadFiles(OdxDocument[] documents) {
		// Keeps the order of the remaining documents and returns a new array, so an input holding
		// only nulls gives an empty array.
		return Arrays.stream(documents).filter(Objects::nonNull).toArray(OdxDocument[]::new);
	}

	public void setSimulationMode(boolean SimMode) {
		bSimMode = SimMode;
	}

	public OdxDocument[] getDocuments() {
		return this.odxDocs;
	}

	/**
	 * The name is used as a regular expression that must match the whole document name, so "Eng.*"
	 * matches "Engine" while "Eng" does not; the first match in array order wins and null means
	 * none.
	 */
	public OdxDocument getDocumentByName(String sName) {
		for (final OdxDocument myDoc : odxDocs) {
			if (myDoc.getName().matches(sName)) {
				return myDoc;
			}
		}
		return null;
	}

	/**
	 * Builds each target path from dir, the platform separator, the document name and ext; dir
	 * "out", name "Engine" and ext "odxs" give out/Engine.odxs on a Unix-like system.
	 */
	public void serializeDocuments(final String dir, final String ext, final String key) {
		for (final OdxDocument odxDoc : this.odxDocs) {
			final String sPath = dir + File.separator + odxDoc.getName() + "." + ext;
			serializeDocument(odxDoc, sPath, key);
		}
	}

	/**
	 * Does nothing for a null document or a blank path; a blank key, including one made only of
	 * spaces, writes the document unencrypted.
	 */
	public void serializeDocument(final OdxDocument odxDoc, final String path, final String key) {
		if (odxDoc != null && StringUtils.isNotBlank(path)) {
			if (StringUtils.isNotBlank(key)) {
				saveEncryptedSerializedDocument(odxDoc, path, key);
			} else {
				saveSerializedDocument(odxDoc, path);
			}
		}
	}

	/**
	 * Writes a plain Java serialization of the document, which loadEncryptedDocument reads back
	 * when given an empty key.
	 */
	private void saveSerializedDocument(final OdxDocument odxDoc, final String path) {
		try (final FileOutputStream fos = new FileOutputStream(path);
				final ObjectOutputStream oos = new ObjectOutputStream(fos)) {
			oos.writeObject(odxDoc);
		} catch (IOException e) {
			LOGGER.error("Error while saving encrypted document", e);
		}
	}

	/**
	 * Cipher.getInstance("AES") gives the provider's default AES mode and padding. The key's bytes
	 * in the platform charset must have an AES key length of 16, 24 or 32 bytes, or init throws
	 * InvalidKeyException, which is only logged.
	 */
	private void saveEncryptedSerializedDocument(final OdxDocument odxDoc, final String path, final String key) {
		try (final FileOutputStream fos = new FileOutputStream(path);) {
			final Cipher c = Cipher.getInstance("AES");
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
			// The inner try closes the object and cipher streams before the file stream, which
			// makes the cipher write its final padded block into the file.
			try (final CipherOutputStream cos = new CipherOutputStream(fos, c);
					final ObjectOutputStream oos = new ObjectOutputStream(cos)) {
				oos.writeObject(odxDoc);
			}
		} catch (IOException | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
			LOGGER.error("Error while saving encrypted document", e);
		}


	}

	/**
	 * Opens the file at path and delegates to the stream overload; returns null when the file
	 * cannot be opened, and the file is closed afterwards either way.
	 */
	private OdxDocument loadEncryptedDocument(final String path, final String key) {
		try (final FileInputStream fis = new FileInputStream(path)) {
			return loadEncryptedDocument(fis, key);
		} catch (IOException e) {
			LOGGER.error("Error while loading encrypted document", e);
			return null;
		}
	}

	/**
	 * Returns the stream unchanged for an empty key, a decrypting CipherInputStream for any other
	 * key, and null when cipher setup fails. Errors in the encrypted data itself only surface
	 * later, while the returned stream is read.
	 */
	private InputStream loadEncryptedOdxFile(InputStream fis, final String sKey) {
		CipherInputStream cis = null;
		try {
			if (sKey.isEmpty()) {
				return fis;
			}
			final Key k = new SecretKeySpec(sKey.getBytes(), "AES");
			final Cipher c = Cipher.getInstance("AES");
			c.init(Cipher.DECRYPT_MODE, k);
			cis = new CipherInputStream(fis, c);
		} catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
			LOGGER.error("Error while loading encrypted odx", e);
		}
		return cis;
	}

	/**
	 * Reads one Java-serialized OdxDocument, decrypting first unless the key is empty, so the key
	 * must match the one given to saveEncryptedSerializedDocument. Any read, class or cipher error
	 * is logged and null is returned.
	 */
	private OdxDocument loadEncryptedDocument(final InputStream fis, final String sKey) {
		OdxDocument odxDoc = null;

		try {
			ObjectInputStream ois;
			CipherInputStream cis = null;
			if (!sKey.isEmpty()) {
				final Key k = new SecretKeySpec(sKey.getBytes(), "AES");
				final Cipher c = Cipher.getInstance("AES");
				c.init(Cipher.DECRYPT_MODE, k);
				cis = new CipherInputStream(fis, c);
				ois = new ObjectInputStream(cis);
			} else {
				ois = new ObjectInputStream(fis);
			}

			odxDoc = (OdxDocument) ois.readObject();

			System.out.println("Deserialized Document:");
			System.out.println("sName: " + odxDoc.getName());

			ois.close();
			if (cis != null) {
				cis.close();
			}
		} catch (IOException | ClassNotFoundException | InvalidKeyException | NoSuchAlgorithmException |
				NoSuchPaddingException e) {
			LOGGER.error("Error while loading encrypted document", e);
		}
		return odxDoc;
	}

	/**
	 * Concatenates the ECUs of all documents in document order, each list obtained with the shared
	 * data.
	 */
	public OdxEcu[] getEcus() {
		final ArrayList<OdxEcu> listEcus = new ArrayList<>();
		for (final OdxDocument odxDoc : odxDocs) {
			listEcus.addAll(Arrays.asList(odxDoc.getEcus(odxShared)));
		}

		return listEcus.toArray(new OdxEcu[listEcus.size()]);
	}

	public OdxEcu[] getEcuBaseVariants() {
		final ArrayList<OdxEcu> listEcus = new ArrayList<>();
		for (final OdxDocument myDoc : odxDocs) {

			for (final OdxEcu myEcu : myDoc.getEcus(odxShared)) {

				if (myEcu.isBaseVariant()) {
					listEcus.add(myEcu);
				}

			}
		}
		return listEcus.toArray(new OdxEcu[listEcus.size()]);
	}

	/**
	 * Collects the ECUs from all documents whose base-variant reference equals the given ECU's id.
	 */
	public OdxEcu[] getEcuVariants(OdxEcu BaseEcu) {
		final ArrayList<OdxEcu> listEcus = new ArrayList<>();
		for (final OdxDocument myDoc : odxDocs) {

			for (final OdxEcu myEcu : myDoc.getEcus(odxShared)) {

				if (myEcu.getBaseVariant().equals(BaseEcu.getId())) {
					listEcus.add(myEcu);
				}

			}
		}
		return listEcus.toArray(new OdxEcu[listEcus.size()]);
	}

	/**
	 * Returns the first ECU with exactly this short name, searching the documents and then their
	 * ECUs in order, or null; every find helper uses it to pick the ECU named by a cross-ECU
	 * reference.
	 */
	public OdxEcu getEcuByShortName(final String ShortName) {
		for (final OdxDocument myDoc : odxDocs) {

			for (final OdxEcu myEcu : myDoc.getEcus(odxShared)) {

				if (myEcu.getShortName().equals(ShortName)) {
					return myEcu;
				}

			}
		}

		return null;
	}

	/**
	 * Order matters: services are resolved before the request and response passes, which walk each
	 * ECU's service list. Inheritance runs last, so variants take over base entries that are
	 * already resolved.
	 */
	private void parseOdxDocuments() {
		final ArrayList<OdxEcu> listEcus = new ArrayList<>();
		for (OdxDocument myDoc : odxDocs) {
			final OdxEcu[] myEcus = myDoc.getEcus(this.odxShared);
			listEcus.addAll(Arrays.asList(myEcus));
		}

		resolveFunctClassReferences();
		resolveServiceReferences();
		resolveDtcReferences();
		resolveUnitReferences();

		// Structure parameters are resolved before request and response parameters, which may
		// attach those structures by id.
		resolveStructDopReferences();
		resolveRequestDopReferences();
		resolvePositiveResponseDopReferences();
		resolveNegativeResponseDopReferences();

		for (OdxDocument odxDoc : odxDocs) {
			addInheritedContent(odxDoc);
		}
	}

	/**
	 * The base is looked up by id only in the same document, so a variant whose base is not in
	 * that document gets nothing added.
	 */
	private void addInheritedContent(final OdxDocument odxDoc) {

		if (odxDoc != null) {

			for (final OdxEcu myVariant : odxDoc.getEcus(this.odxShared)) {

				final String sBaseId = myVariant.getBaseVariant();
				final OdxEcu myBase = odxDoc.getEcuByID(sBaseId);

				if (myBase != null) {
					myVariant.addFunctionalClasses(myBase.getFunctionalClasses());
					myVariant.addServices(myBase.getServices());
				}

			}


		}

	}

	/**
	 * A unit whose short name is empty is a reference: its id names the target, and its long name,
	 * if not empty, is the short name of the ECU to search; otherwise the same document is
	 * searched. The result replaces the unit on the value and may be null.
	 */
	private void resolveUnitReferences() {
		for (final OdxDocument myDoc : odxDocs) {
			for (final OdxEcu myEcu : myDoc.getEcus(this.odxShared)) {
				final OdxValue[] myValues = myEcu.getDataObjectProperties();
				if (myValues != null) {
					for (final OdxValue myValue : myValues) {
						final OdxUnit myUnit = myValue.getUnit();
						if (myUnit != null) {
							if (myUnit.getShortName().isEmpty()) {
								final String sID = myUnit.getId();
								final String sECU = myUnit.getLongName();
								if (sECU.isEmpty()) {
									myValue.setUnit(myDoc.getUnitById(sID));
								} else {
									myValue.setUnit(findUnitById(sECU, sID));
								}
							}
						}
					}
				}
			}

		}
	}

	/**
	 * Same reference rule as for units, but the placeholder is replaced in place inside the ECU's
	 * own functional class array.
	 */
	private void resolveFunctClassReferences() {

		for (final OdxDocument myDoc : odxDocs) {

			for (final OdxEcu myEcu : myDoc.getEcus(this.odxShared)) {
				final OdxFunctionalClass[] myFunctClasses = myEcu.getFunctionalClasses();
				if (myFunctClasses != null) {
					for (int n = 0; n < myFunctClasses.length; n++) {
						if (myFunctClasses[n] != null) {
							if (myFunctClasses[n].getShortName().isEmpty()) {
								final String sID = myFunctClasses[n].getId();
								final String sECU = myFunctClasses[n].getLongName();
								if (sECU.isEmpty()) {
									myFunctClasses[n] = myDoc.getOdxFunctionalClassById(sID);
								} else {
									myFunctClasses[n] = findOdxFunctionalClassById(sECU, sID);
								}
							}
						}
					}
				}
			}

		}


	}

	/**
	 * Services are replaced in place; for a cross-ECU reference findOdxServiceById returns a new
	 * OdxService built from the match rather than the other ECU's object.
	 */
	private void resolveServiceReferences() {

		for (final OdxDocument myDoc : odxDocs) {

			for (final OdxEcu myEcu : myDoc.getEcus(this.odxShared)) {
				final OdxService[] myServices = myEcu.getServices();
				if (myServices != null) {
					for (int n = 0; n < myServices.length; n++) {
						if (myServices[n] != null) {
							if (myServices[n].getShortName().isEmpty()) {
								final String sID = myServices[n].getId();
								final String sECU = myServices[n].getLongName();
								if (sECU.isEmpty()) {
									myServices[n] = myDoc.getOdxServiceById(sID);
								} else {
									myServices[n] = findOdxServiceById(sECU, sID);
								}

							}
						}
					}
				}
			}

		}
	}

	/**
	 * After its DTC placeholders are replaced, each non-base ECU gets its base variant's DTCs
	 * merged in.
	 */
	private void resolveDtcReferences() {
		for (final OdxDocument myDoc : odxDocs) {
			for (final OdxEcu myEcu : myDoc.getEcus(this.odxShared)) {
				final OdxDtc[] myDtcs = myEcu.getDtcs();
				if (myDtcs != null) {
					for (int n = 0; n < myDtcs.length; n++) {
						OdxDtc myDtc = myDtcs[n];
						if (myDtc != null && myDtc.getShortName().isEmpty()) {
							final String sID = myDtc.getId();
							final String sECU = myDtc.getLongName();
							if (sECU.isEmpty()) {
								// A same-document DTC that still has an empty short name is then
								// looked up by id in the shared data.
								myDtc = myDoc.getOdxDtcById(sID);
								if (myDtc.getShortName().isEmpty()) {
									myDtc = this.getOdxDtcFromSharedData(sID);
								}
							} else {
								myDtc = findOdxDtcById(sECU, sID);
							}
							myDtcs[n] = myDtc;
						}
					}
				}
				// inherit DTCs from base ECU for variants
				if (!myEcu.isBaseVariant()) {
					// The base ECU is found by id in the same document only.
					final String myBaseId = myEcu.getBaseVariant();
					final OdxEcu myBaseEcu = myDoc.getEcuByID(myBaseId);
					final OdxDtc[] myBaseDtcs = myBaseEcu.getDtcs();
					if (myBaseDtcs != null) {
						if (myDtcs != null) {
							// Base DTCs whose trouble code the variant already has are skipped;
							// variant codes A and B merged with base codes B and C give A, B, C,
							// with the variant's B kept.
							final ArrayList<OdxDtc> myNewDtcs = new ArrayList<>(Arrays.asList(myDtcs));
							for (final OdxDtc myBaseDtc : myBaseDtcs) {
								// If a DTC is already used in the variant, use the one from the variant
								if (myEcu.getDtcByTroubleCode(myBaseDtc.getTroubleCode()) == null) {
									myNewDtcs.add(myBaseDtc);
								}
								myEcu.setDtcs(myNewDtcs.toArray(new OdxDtc[myNewDtcs.size()]));
							}
						} else {
							// With no DTCs of its own, the variant takes the base array itself.
							myEcu.setDtcs(myBaseDtcs);
						}
					}
				}
			}
		}
	}

	/**
	 * For each request parameter whose value has an empty short name: if a value DOP with that id
	 * exists, its content is copied into the existing value. Otherwise the value is cleared and a
	 * structure with that id is attached, and failing that, an end-of-PDU field with that id
	 * together with the structure it refers to.
	 */
	private void resolveRequestDopReferences() {

		for (final OdxDocument myDoc : odxDocs) {

			for (final OdxEcu myEcu : myDoc.getEcus(this.odxShared)) {
				if (myEcu.getServices() != null) {
					for (final OdxService myService : myEcu.getServices()) {

						for (final OdxParam myParam : myService.getOdxRequest().getOdxParameter()) {
							OdxValue myVal = myParam.getOdxValue();
							if (myVal != null && myVal.getShortName().isEmpty()) {
								String sID = myVal.getId();
								String sECU = myVal.getLongName();
								if (sECU.isEmpty()) {
									myVal = myDoc.getValueDopById(sID);
									if (myVal != null) {
										// copyFrom fills the parameter's existing value object
										// instead of replacing it.
										myParam.getOdxValue().copyFrom(myVal);
									} else {
										myParam.setOdxValue(null);
										OdxStructure myStruct = myDoc.getStructureDopById(sID);
										myParam.setOdxStructure(myStruct);
										if (myStruct == null) {
											OdxEndOfPduField myEndOfPduField = myDoc.getEndOfPduFieldById(sID);
											if (myEndOfPduField != null) {
												myParam.setOdxEndOfPduField(myEndOfPduField);
												myStruct = myDoc.getStructureDopById(myEndOfPduField.getStructureRef());
												myEndOfPduField.setOdxStructure(myStruct);
											}
										}
									}
								} else {
									// The long name names another ECU, which is searched across
									// all documents by short name.
									myVal = findValueDopById(sECU, sID);
									if (myVal != null) {
										myParam.getOdxValue().copyFrom(myVal);
									} else {
										myParam.setOdxValue(null);
										OdxStructure myStruct = findStructureDopById(sECU, sID);
										myParam.setOdxStructure(myStruct);
										if (myStruct == null) {
											OdxEndOfPduField myEndOfPduField = findEndOfPduFieldById(sECU, sID);
											if (myEndOfPduField != null) {
												myParam.setOdxEndOfPduField(myEndOfPduField);
												myStruct = findStructureDopById(sECU, myEndOfPduField.getStructureRef());
												myEndOfPduField.setOdxStructure(myStruct);
											}
										}
									}
								}
							}
						}


					}

				}

			}
		}
	}

	/**
	 * Same resolution as for requests, applied to positive response parameters; services without a
	 * positive response are skipped.
	 */
	private void resolvePositiveResponseDopReferences() {

		for (final OdxDocument myDoc : odxDocs) {

			for (final OdxEcu myEcu : myDoc.getEcus(this.odxShared)) {
				if (myEcu.getServices() != null) {
					for (final OdxService myService : myEcu.getServices()) {
						final OdxResponse myResponse = myService.getPositiveResponse();
						if (myResponse != null) {
							for (final OdxParam myParam : myResponse.getParameter()) {
								OdxValue myVal = myParam.getOdxValue();
								if (myVal != null && myVal.getShortName().isEmpty()) {
									String sID = myVal.getId();
									String sECU = myVal.getLongName();
									if (sECU.isEmpty()) {
										myVal = myDoc.getValueDopById(sID);
										if (myVal != null) {
											myParam.getOdxValue().copyFrom(myVal);
										} else {
											myParam.setOdxValue(null);
											OdxStructure myStruct = myDoc.getStructureDopById(sID);
											myParam.setOdxStructure(myStruct);
											if (myStruct == null) {
												OdxEndOfPduField myEndOfPduField = myDoc.getEndOfPduFieldById(sID);
												if (myEndOfPduField != null) {
													myParam.setOdxEndOfPduField(myEndOfPduField);
													myStruct = myDoc.getStructureDopById(myEndOfPduField.getStructureRef());
													myEndOfPduField.setOdxStructure(myStruct);
												}
											}
										}
									} else {
										myVal = findValueDopById(sECU, sID);
										if (myVal != null) {
											myParam.getOdxValue().copyFrom(myVal);
										} else {
											myParam.setOdxValue(null);
											OdxStructure myStruct = findStructureDopById(sECU, sID);
											myParam.setOdxStructure(myStruct);
											if (myStruct == null) {
												OdxEndOfPduField myEndOfPduField = findEndOfPduFieldById(sECU, sID);
												if (myEndOfPduField != null) {
													myParam.setOdxEndOfPduField(myEndOfPduField);
													myStruct = findStructureDopById(sECU, myEndOfPduField.getStructureRef());
													myEndOfPduField.setOdxStructure(myStruct);
												}
											}
										}
									}
								}
							}
						}
					}
				}

			}
		}
	}

	/**
	 * Same resolution for negative responses; a service without one is skipped by the continue.
	 */
	private void resolveNegativeResponseDopReferences() {
		for (final OdxDocument myDoc : odxDocs) {
			for (final OdxEcu myEcu : myDoc.getEcus(this.odxShared)) {
				if (myEcu.getServices() != null) {
					for (final OdxService myService : myEcu.getServices()) {
						if (myService.getNegativeResponse() == null) {
							continue;
						}
						for (final OdxParam myParam : myService.getNegativeResponse().getParameter()) {
							OdxValue myVal = myParam.getOdxValue();
							if (myVal != null && myVal.getShortName().isEmpty()) {
								String sID = myVal.getId();
								String sECU = myVal.getLongName();
								if (sECU.isEmpty()) {
									myVal = myDoc.getValueDopById(sID);
									if (myVal != null) {
										myParam.getOdxValue().copyFrom(myVal);
									} else {
										myParam.setOdxValue(null);
										OdxStructure myStruct = myDoc.getStructureDopById(sID);
										myParam.setOdxStructure(myStruct);
										if (myStruct == null) {
											OdxEndOfPduField myEndOfPduField = myDoc.getEndOfPduFieldById(sID);
											if (myEndOfPduField != null) {
												myParam.setOdxEndOfPduField(myEndOfPduField);
												myStruct = myDoc.getStructureDopById(myEndOfPduField.getStructureRef());
												myEndOfPduField.setOdxStructure(myStruct);
											}
										}
									}
								} else {
									myVal = findValueDopById(sECU, sID);
									if (myVal != null) {
										myParam.getOdxValue().copyFrom(myVal);
									} else {
										myParam.setOdxValue(null);
										OdxStructure myStruct = findStructureDopById(sECU, sID);
										myParam.setOdxStructure(myStruct);
										if (myStruct == null) {
											OdxEndOfPduField myEndOfPduField = findEndOfPduFieldById(sECU, sID);
											if (myEndOfPduField != null) {
												myParam.setOdxEndOfPduField(myEndOfPduField);
												myStruct = findStructureDopById(sECU, myEndOfPduField.getStructureRef());
												myEndOfPduField.setOdxStructure(myStruct);
											}
										}
									}
								}
							}
						}
					}

				}

			}
		}

	}

	/**
	 * Resolves parameters inside each ECU's structures by the same rules as request parameters.
	 * Only in the same-document branch are a found structure's nested parameters resolved further,
	 * through resolveStructureValueReferences.
	 */
	private void resolveStructDopReferences() {
		for (final OdxDocument myDoc : odxDocs) {
			for (final OdxEcu myEcu : myDoc.getEcus(this.odxShared)) {
				final OdxStructure[] myStructs = myEcu.getStructures();
				if (myStructs != null) {
					for (final OdxStructure myStruct : myStructs) {
						final OdxParam[] myParams = myStruct.getParameter();
						if (myParams != null) {
							for (final OdxParam myParam : myParams) {
								OdxValue myVal = myParam.getOdxValue();
								if (myVal != null && myVal.getShortName().isEmpty()) {
									String sID = myVal.getId();
									String sECU = myVal.getLongName();
									if (sECU.isEmpty()) {
										myVal = myDoc.getValueDopById(sID);
										if (myVal != null) {
											myParam.getOdxValue().copyFrom(myVal);
										} else {
											myParam.setOdxValue(null);
											OdxStructure myStructRef = myDoc.getStructureDopById(sID);
											myParam.setOdxStructure(myStructRef);
											if (myStructRef != null) {
												resolveStructureValueReferences(myEcu, myStructRef);
											} else {
												OdxEndOfPduField myEndOfPduField = myDoc.getEndOfPduFieldById(sID);
												if (myEndOfPduField != null) {
													myParam.setOdxEndOfPduField(myEndOfPduField);
													myStructRef = myDoc.getStructureDopById(myEndOfPduField.getStructureRef());
													myEndOfPduField.setOdxStructure(myStructRef);
												}
											}
										}
									} else {
										myVal = findValueDopById(sECU, sID);
										if (myVal != null) {
											myParam.getOdxValue().copyFrom(myVal);
										} else {
											myParam.setOdxValue(null);
											OdxStructure myStructRef = findStructureDopById(sECU, sID);
											myParam.setOdxStructure(myStructRef);
											if (myStructRef == null) {
												OdxEndOfPduField myEndOfPduField = findEndOfPduFieldById(sECU, sID);
												if (myEndOfPduField != null) {
													myParam.setOdxEndOfPduField(myEndOfPduField);
													myStructRef = findStructureDopById(sECU, myEndOfPduField.getStructureRef());
													myEndOfPduField.setOdxStructure(myStructRef);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Returns the other ECU's own functional class object, not a new one, or null when no id
	 * matches.
	 */
	private OdxFunctionalClass findOdxFunctionalClassById(String ECU, String ID) {

		final OdxEcu myEcu = this.getEcuByShortName(ECU);
		for (final OdxFunctionalClass myFunctClass : myEcu.getFunctionalClasses()) {

			if (myFunctClass.getId().equals(ID)) {
				return myFunctClass;
			}

		}

		return null;

	}

	/**
	 * Returns a new OdxService built from the first service with this id, or null.
	 */
	private OdxService findOdxServiceById(String ECU, String ID) {

		final OdxEcu myEcu = this.getEcuByShortName(ECU);
		OdxService myNewService = null;
		for (OdxService myService : myEcu.getServices()) {

			if (myService.getId().equals(ID)) {
				myNewService = new OdxService(myService);
				return myNewService;
			}

		}

		return null;

	}

	/**
	 * Searches the named ECU's DTCs by id and returns its object, or null when none matches or the
	 * ECU has no DTCs.
	 */
	private OdxDtc findOdxDtcById(String ECU, String ID) {

		final OdxEcu myEcu = this.getEcuByShortName(ECU);
		if (myEcu.getDtcs() != null) {
			for (OdxDtc myDtc : myEcu.getDtcs()) {
				if (myDtc.getId().equals(ID)) {
					return myDtc;
				}
			}
		}
		return null;

	}

	/**
	 * Returns null when the ECU is unknown, has no data object properties or none with this id; a
	 * match comes back as a new OdxValue built from it.
	 */
	private OdxValue findValueDopById(String ECU, String ID) {
		final OdxEcu myEcu = this.getEcuByShortName(ECU);
		OdxValue myNewValue;
		if (myEcu != null && myEcu.getDataObjectProperties() != null) {
			for (OdxValue myDop : myEcu.getDataObjectProperties()) {
				if (myDop.getId().equals(ID)) {
					myNewValue = new OdxValue(myDop);
					return myNewValue;
				}
			}
		}
		return null;
	}

	/**
	 * Delegates to the named ECU's own unit lookup; null when no ECU has that short name.
	 */
	private OdxUnit findUnitById(String ECU, String ID) {
		final OdxEcu myEcu = this.getEcuByShortName(ECU);
		if (myEcu != null) {
			return myEcu.getUnitByID(ID);
		}
		return null;
	}

	/**
	 * Searches structures only after checking that the ECU exists and has a data object properties
	 * array; a match comes back as a new OdxStructure built from it.
	 */
	private OdxStructure findStructureDopById(String ECU, String ID) {
		final OdxEcu myEcu = this.getEcuByShortName(ECU);
		OdxStructure myNewValue;
		if (myEcu != null && myEcu.getDataObjectProperties() != null) {
			OdxStructure[] myStructs = myEcu.getStructures();
			if (myStructs != null) {
				for (OdxStructure myDop : myStructs) {
					if (myDop.getId().equals(ID)) {
						myNewValue = new OdxStructure(myDop);
						return myNewValue;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Same checks as findStructureDopById, applied to end-of-PDU fields; a match comes back as a
	 * new OdxEndOfPduField.
	 */
	private OdxEndOfPduField findEndOfPduFieldById(String ECU, String ID) {
		final OdxEcu myEcu = this.getEcuByShortName(ECU);
		OdxEndOfPduField myNewValue;
		if (myEcu != null && myEcu.getDataObjectProperties() != null) {
			OdxEndOfPduField[] myEndOfPduFields = myEcu.getEndOfPduFields();
			if (myEndOfPduFields != null) {
				for (OdxEndOfPduField myEndOfPduField : myEndOfPduFields) {
					if (myEndOfPduField.getId().equals(ID)) {
						myNewValue = new OdxEndOfPduField(myEndOfPduField);
						return myNewValue;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Linear search of the shared DTCs by id; null when there are none or no id matches.
	 */
	private OdxDtc getOdxDtcFromSharedData(String ID) {

		OdxDtc[] myDtcs = this.odxShared.getDtcs();
		if (myDtcs != null) {

			for (OdxDtc myDtc : myDtcs) {
				if (myDtc.getId().equals(ID)) {
					return myDtc;
				}
			}

		}
		return null;
	}

	/**
	 * iterates over parameter of structure to check content references.
	 *
	 * @param ecu      ECU in which to search
	 * @param structure structure already found
	 */
	private void resolveStructureValueReferences(OdxEcu ecu, OdxStructure structure) {

		// Each nested parameter whose value is a placeholder gets this ECU's value DOP with the
		// same id, found through the ECU's short name. The placeholder's long name is not
		// consulted, and a missing DOP leaves the value null.
		for (final OdxParam param : structure.getParameterFromDeep()) {
			final OdxValue value = param.getOdxValue();
			if (value != null && value.getShortName().isEmpty()) {
				param.setOdxValue(this.findValueDopById(ecu.getShortName(), value.getId()));
			}
		}

	}

}

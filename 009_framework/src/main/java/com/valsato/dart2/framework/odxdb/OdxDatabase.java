/*
 * Serves ODX lookups for the plugin framework by handing every query to one OdxParser, which is
 * built on first use from the single DiagnosicDatasourceDartPlugin that PluginManager returns.
 * Each public lookup calls initIfNotInited before it touches the parser field, so that field is
 * the only shared state and is set once. getService first resolves the ECU through getEcu, so an
 * unknown ECU and an unknown service both surface as DatabaseException. The variant methods
 * declare no checked exceptions and go through initForVariants instead. Plugin identity comes from
 * package metadata and a fixed UUID.
 */
package com.valsato.dart2.framework.odxdb;

import com.valsato.dart2.framework.odxparser.OdxEcu;
import com.valsato.dart2.framework.odxparser.OdxParser;
import com.valsato.dart2.framework.plugins.PluginManager;
import com.valsato.dart2.framework.plugins.exceptions.DatabaseException;
import com.valsato.dart2.framework.plugins.exceptions.PluginNotFoundException;
import com.valsato.dart2.framework.plugins.interfaces.DiagnosicDatasourceDartPlugin;
import com.valsato.dart2.framework.plugins.interfaces.Microservice;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin;

import java.util.UUID;

/**
 * ODX database plugin backed by an {@link OdxParser}.
 * 
 */
public class OdxDatabase implements OdxDatabaseDartPlugin {

	private OdxParser parser;
	/**
	 * Fixed identifier, so getUuid returns the same UUID across runs and instances.
	 */
	private final UUID MYUUID = UUID.fromString("76026ea4-334e-4dae-a301-649cac67adaf");

	@Override
	public String getVersion() {
		// Reads Implementation-Version from the package's manifest, and is null when the package
		// carries none.
		return getClass().getPackage().getImplementationVersion();
	}
	@Override
	public String getName() {
		return getClass().getPackage().getName();
	}
	@Override
	public String getBundle() {
		return getClass().getPackage().getName();
	}
	@Override
	public UUID getUuid() {
		return MYUUID;
	}
	@Override
	public Microservice getWebContainer() {
		// This plugin offers no web container, and callers get null.
		return null;
	}
	@Override
	public boolean isSingleton(){
		return true;
	}
	/*
	 * Creates the parser lazily from the diagnostic datasource on first use.
	 */
	private synchronized void initIfNotInited() throws PluginNotFoundException {
		// The method is synchronized, so concurrent first calls build a single parser; every later
		// caller finds it set and returns here.
		if (parser != null) {
			return;
		}
		DiagnosicDatasourceDartPlugin datasource = PluginManager.getInstance().getSinglePlugin(DiagnosicDatasourceDartPlugin.class);
		// The datasource decides which constructor is used: with no key the files are parsed as
		// they are, otherwise the key goes to the parser as well.
		if (datasource.getEncryptionKey() == null) {
			parser = new OdxParser(datasource.getFiles());
		} else {
			parser = new OdxParser(datasource.getFiles(), datasource.getEncryptionKey());
		}
	}

	@Override
	public OdxDatabaseDartPlugin.Service getService(String ecuShortname, String serviceShortname)
			throws PluginNotFoundException, DatabaseException {
		initIfNotInited();
		// getEcu throws for an unknown ECU, so a null here can only mean that the ECU exists but
		// has no service with that short name.
		OdxDatabaseDartPlugin.Service service = getEcu(ecuShortname).getService(serviceShortname);
		if (service == null) {
			throw new DatabaseException("Service with shortname '" + serviceShortname + "' is unknown.");
		}
		return service;
	}

	@Override
	public Ecu getEcu(String shortname) throws DatabaseException, PluginNotFoundException {
		initIfNotInited();
		OdxEcu ecu = parser.getEcuByShortName(shortname);
		if (ecu == null) {
			throw new DatabaseException("ECU with shortname '" + shortname + "' is unknown.");
		}
		return ecu;
	}

	/**
	 * Creates the parser like getEcu and getService do; these methods declare no checked
	 * exception, so a missing datasource comes as IllegalStateException.
	 */
	private void initForVariants() {
		try {
			initIfNotInited();
		} catch (PluginNotFoundException ex) {
			throw new IllegalStateException(ex.getMessage(), ex);
		}
	}

	@Override
	public Ecu[] getBaseVariants() {
		initForVariants();
		return parser.getEcuBaseVariants();
	}

	@Override
	public Ecu[] getEcuVariants(Ecu baseEcu) {
		initForVariants();
		// baseEcu must be an OdxEcu, as returned by getBaseVariants; any other Ecu implementation
		// fails the cast with ClassCastException.
		return parser.getEcuVariants((OdxEcu)baseEcu);
	}
}

/*
 * Picks a unit system from the JVM's default locale and supplies empty unit mappings. A converter
 * that uses this provider therefore finds no target unit and keeps every measure in its original
 * unit.
 */
package com.valsato.dart2.framework.util.internationalization;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.measure.unit.Unit;

public class UnitLocale implements UnitSystemProvider {

	public enum UnitSystem {
		IMPERIAL, METRIC
	}

	public static UnitSystem getDefault() {
		return getFrom(Locale.getDefault());
	}

	/**
	 * Only the country part of the locale is checked: US, LR and MM give IMPERIAL, and any other
	 * country code gives METRIC.
	 */
	private static UnitSystem getFrom(final Locale locale) {
		final String countryCode = locale.getCountry();

		if ("US".equals(countryCode)) {
			return UnitSystem.IMPERIAL;
		} else if ("LR".equals(countryCode)) {
			return UnitSystem.IMPERIAL;
		} else if ("MM".equals(countryCode)) {
			return UnitSystem.IMPERIAL;
		}
		return UnitSystem.METRIC;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.valsato.dart2.framework.util.internationalization.UnitSystemProvider#getUnitSystem()
	 */
	@Override
	public UnitSystem getUnitSystem() {
		// The default locale is read again on every call, so a later change to it affects later
		// calls.
		return UnitLocale.getDefault();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.valsato.dart2.framework.util.internationalization.UnitSystemProvider#getImperialMapping()
	 */
	@Override
	public Map<Unit<?>, Unit<?>> getImperialMapping() {
		// Returns a new empty map on each call, so every lookup in it misses.
		return new HashMap<>();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.valsato.dart2.framework.util.internationalization.UnitSystemProvider#getMetricMapping()
	 */
	@Override
	public Map<Unit<?>, Unit<?>> getMetricMapping() {
		return new HashMap<>();
	}

}

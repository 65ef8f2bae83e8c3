/*
 * Supplies the unit system to convert into and, for each system, a map from a source unit to the
 * unit it should become.
 */
package com.valsato.dart2.framework.util.internationalization;

import java.util.Map;

import javax.measure.quantity.Quantity;
import javax.measure.unit.Unit;

public interface UnitSystemProvider {

	UnitLocale.UnitSystem getUnitSystem();

	public abstract Map<Unit<? extends Quantity>, Unit<? extends Quantity>> getImperialMapping();

	public abstract Map<Unit<? extends Quantity>, Unit<? extends Quantity>> getMetricMapping();

}

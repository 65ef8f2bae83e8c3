/*
 * Covers three unit helpers: the Jackson module that writes a Measure as a value and a unit, the
 * proxy that converts Measure return values into the unit system a provider names, and
 * UnitLocale's choice of system from the default locale's country. Ride and RideImpl give the
 * proxy an interface with one Measure getter and one plain getter. Provider's mappings decide the
 * target unit, and its system field can be switched between calls.
 */
package com.valsato.dart2.framework.util.internationalization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.valsato.dart2.framework.util.json.modules.measure.MeasureJacksonModule;

import java.util.Locale;
import java.util.Map;

import javax.measure.Measure;
import javax.measure.quantity.Length;
import javax.measure.quantity.Quantity;
import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

import org.junit.jupiter.api.Test;

class UnitsTest {

    public interface Ride {
        Measure<Double, Length> getDistance();

        String getName();
    }

    static class RideImpl implements Ride {
        public Measure<Double, Length> getDistance() {
            return Measure.valueOf(1000.0, SI.METER);
        }

        public String getName() {
            return "commute";
        }
    }

    static class Provider implements UnitSystemProvider {
        /**
         * Package-visible and mutable so the test can switch systems between calls on the same
         * proxy.
         */
        UnitLocale.UnitSystem system;

        public UnitLocale.UnitSystem getUnitSystem() {
            return system;
        }

        /**
         * Used for the imperial system: metres map to feet.
         */
        public Map<Unit<? extends Quantity>, Unit<? extends Quantity>> getImperialMapping() {
            return Map.of(SI.METER, NonSI.FOOT);
        }

        public Map<Unit<? extends Quantity>, Unit<? extends Quantity>> getMetricMapping() {
            return Map.of(NonSI.FOOT, SI.METER);
        }
    }

    @Test
    void measureIsWrittenAsValueAndUnitAndReadBack() throws Exception {
        ObjectMapper mapper = new ObjectMapper().registerModule(new MeasureJacksonModule());
        // Reading this JSON back must yield a Measure equal to the one written.
        String json = mapper.writeValueAsString(Measure.valueOf(1.5f, SI.METER));
        assertEquals("{\"value\":1.5,\"unit\":\"m\"}", json);
        assertEquals(Measure.valueOf(1.5f, SI.METER), mapper.readValue(json, Measure.class));
        // An integer value with the unit symbol kg is also accepted on read.
        assertEquals(Measure.valueOf(3, SI.KILOGRAM), mapper.readValue("{\"value\":3,\"unit\":\"kg\"}", Measure.class));
    }

    @Test
    void measuresAreConvertedToTheProvidersUnitSystem() {
        Provider provider = new Provider();
        provider.system = UnitLocale.UnitSystem.IMPERIAL;
        Ride ride = (Ride) AutoConvertingMeasureProxy.newInstance(new RideImpl(), provider);
        // 1000 m at about 3.28084 ft per metre is about 3280.84 ft, which the next line checks to
        // within 0.01.
        assertEquals(NonSI.FOOT, ride.getDistance().getUnit());
        assertEquals(3280.84, ride.getDistance().getValue(), 0.01);
        // Return values that are not a Measure pass through unchanged.
        assertEquals("commute", ride.getName());
        Measure<Double, Length> feet = Measure.valueOf(3280.84, NonSI.FOOT);
        // A value already in the unit of the target system is expected to stay in feet.
        assertEquals(NonSI.FOOT, AutoConvertingMeasureProxy.convertUnit(feet, provider).getUnit());
        provider.system = UnitLocale.UnitSystem.METRIC;
        assertEquals(1000.0, AutoConvertingMeasureProxy.convertUnit(feet, provider).getValue(), 0.01);
        // The same proxy now answers in metres, since the provider's system is read again on each
        // call.
        assertEquals(SI.METER, ride.getDistance().getUnit());
        // A null input gives null rather than an exception.
        assertNull(AutoConvertingMeasureProxy.convertUnit(null, provider));
    }

    @Test
    void unitLocaleIsImperialForUsLiberiaAndMyanmar() {
        Locale before = Locale.getDefault();
        try {
            // The empty country stands for a locale without a country, which is expected to count
            // as metric.
            for (String country : new String[] { "US", "LR", "MM", "DE", "" }) {
                Locale.setDefault(new Locale("en", country));
                assertEquals(country.matches("US|LR|MM") ? UnitLocale.UnitSystem.IMPERIAL : UnitLocale.UnitSystem.METRIC,
                        new UnitLocale().getUnitSystem());
            }
        } finally {
            // Restored so the changed default locale does not reach other tests.
            Locale.setDefault(before);
        }
    }
}

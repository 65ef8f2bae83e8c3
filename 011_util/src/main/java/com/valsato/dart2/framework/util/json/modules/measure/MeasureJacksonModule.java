package com.valsato.dart2.framework.util.json.modules.measure;

import com.fasterxml.jackson.databind.module.SimpleModule;

import javax.measure.Measure;
import javax.measure.unit.Unit;

public class MeasureJacksonModule extends SimpleModule {

	private static final long serialVersionUID = -2769081995250501045L;

	/**
	 * Registering this module on an ObjectMapper writes units as text and reads measures through
	 * MeasureDeserializer.
	 */
	public MeasureJacksonModule() {

		// The following mixins are needed for serialization of measure objects
		// Jackson cannot automatically decide which deserializer to use if we do not define it
		setMixInAnnotation(Unit.class, UnitMixin.class);
		setMixInAnnotation(Measure.class, MeasureMixin.class);
	}
}

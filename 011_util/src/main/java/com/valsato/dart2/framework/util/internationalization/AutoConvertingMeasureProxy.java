package com.valsato.dart2.framework.util.internationalization;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.measure.Measure;
import javax.measure.quantity.Quantity;
import javax.measure.unit.Unit;

/**
 * Transforms every measure returned by any method to the target unit system.
 * 
 * 
 */
public class AutoConvertingMeasureProxy implements InvocationHandler {

	private final Object obj;
	private final UnitSystemProvider provider;

	private AutoConvertingMeasureProxy(final Object obj, final UnitSystemProvider provider) {
		this.obj = obj;
		this.provider = provider;
	}

	/**
	 * Creates a new auto converting proxy for any object
	 * 
	 * @param obj
	 *            the object to be proxied
	 * @param provider
	 *            the provider for the target unit system
	 * @return the proxy implementing the interfaces of the given object
	 */
	public static Object newInstance(final Object obj, final UnitSystemProvider provider) {
		// Only interfaces declared directly on the object's own class are proxied, not those of
		// its superclasses, so callers must cast the result to one of those interfaces and never
		// to the class.
		return Proxy.newProxyInstance(obj.getClass().getClassLoader(), obj.getClass().getInterfaces(),
				new AutoConvertingMeasureProxy(obj, provider));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.reflect.InvocationHandler#invoke(java.lang.Object, java.lang.reflect.Method, java.lang.Object[])
	 */
	@Override
	public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
		// Only methods declared to return exactly Measure are converted. Every other return value
		// passes through unchanged.
		try {
			if (method.getReturnType() == Measure.class) {
				final Measure<?, ?> original = (Measure<?, ?>) method.invoke(obj, args); // invoke original
				return convertUnit(original, provider);
			}
			return method.invoke(obj, args); // invoke original
		} catch (final InvocationTargetException e) {
			// The caller gets the original's own exception.
			throw e.getCause();
		}
	}

	/**
	 * A null measure comes back as null. A unit with no entry in the mapping keeps its own unit,
	 * so the conversion changes nothing.
	 */
	public static <V, Q extends Quantity> Measure<V, Q> convertUnit(final Measure<V, Q> original, final UnitSystemProvider provider) {
		if (original != null) {
			// The mapping must send a unit to one of the same quantity; the cast to Unit<Q> and
			// the conversion in to() depend on that.
			final Unit<Q> targetUnit = (Unit<Q>) getTargetUnit(provider.getUnitSystem(), original.getUnit(), provider);
			return original.to(targetUnit);
		} else {
			return null;
		}
	}

	/**
	 * IMPERIAL looks in the imperial map and any other system in the metric map. Lookup uses unit
	 * equality, and a missing entry returns the original unit.
	 */
	public static Unit<? extends Quantity> getTargetUnit(final UnitLocale.UnitSystem unitSystem, final Unit<? extends Quantity> originalUnit,
			final UnitSystemProvider provider) {

		Unit<?> result = null;
		switch (unitSystem) {
		case IMPERIAL:
			result = provider.getImperialMapping().get(originalUnit);
			break;
		case METRIC:
		default:
			result = provider.getMetricMapping().get(originalUnit);
			break;
		}

		if (result == null) {
			result = originalUnit;
		}

		return (Unit<? extends Quantity>) result;
	}
}

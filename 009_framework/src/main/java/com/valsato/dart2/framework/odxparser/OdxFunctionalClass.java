package com.valsato.dart2.framework.odxparser;

/**
 * Named ODX element that carries only OdxObject's ID and names.
 */
public class OdxFunctionalClass extends OdxObject {

	private static final long serialVersionUID = 1L;

	public OdxFunctionalClass(String ID) {
		super(ID);
	}
}

/*
 * Named ODX element that carries only OdxObject's ID and names.
 */
package com.valsato.dart2.framework.odxparser;

public class OdxEnvDataDescription extends OdxObject {
	
	private static final long serialVersionUID = 1L;

	public OdxEnvDataDescription(String ID) {
		super(ID);
	}

}

/*
 * Groups the parameters that describe one set of environment data and looks them up by short name.
 */
package com.valsato.dart2.framework.odxparser;

public class OdxEnvData extends OdxObject{
	
	private static final long serialVersionUID = 1L;
	private OdxParam[] odxParams = null;	// Collection of parameters that describe the environment data
	
	public OdxEnvData(String ID) {
		super(ID);
	}
	
	public OdxParam[] getParameter() {
		return this.odxParams;
	}
	
	public void setParameter(OdxParam[] Parameters) {
		this.odxParams = Parameters;
	}
	
	/**
	 * Exact string comparison, where the first match wins and null means none matched; the array
	 * must be set before calling.
	 */
	public OdxParam getParameterByShortname(String ShortName) {
		for(int n=0; n<this.odxParams.length; n++) {
			if(this.odxParams[n].getShortName().equals(ShortName))
				return this.odxParams[n];
		}
		
		return null;
	}

}

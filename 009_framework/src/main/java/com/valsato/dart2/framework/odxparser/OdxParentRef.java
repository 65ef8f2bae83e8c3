package com.valsato.dart2.framework.odxparser;

import java.io.Serializable;

/**
 * Refers to a parent element by type and ID, together with the diag comm entries that are not
 * inherited from it.
 */
public class OdxParentRef implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String sType = "";
	private String sRefId = "";
	private String[] arrNotInheritedDiagComms = null;

	public OdxParentRef(String Type) {
		this.sType = Type;
	}
	
	public void setReferenceType(String Type) {
		this.sType = Type;
	}
	
	public String getReferenceType() {
		return this.sType;
	}
	
	public void setReferenceId(String ID) {
		this.sRefId = ID;
	}
	
	public String getReferenceId() {
		return this.sRefId;
	}
	
	public void setNotInheritedDiagComms(String[] NotInheritedDiagComms) {
		this.arrNotInheritedDiagComms = NotInheritedDiagComms;
	}
	
	public String[] getNotInheritedDiagComms() {
		return this.arrNotInheritedDiagComms;
	}
	
	/**
	 * Each entry is tested with String.matches, so ID acts as a regular expression that must match
	 * the whole entry. The result is false when no list is set.
	 */
	public boolean hasNotInheritedDiagComm(String ID) {
		boolean bRslt = false;
		
		if(this.arrNotInheritedDiagComms!=null) {
			for(int n=0; n<this.arrNotInheritedDiagComms.length; n++) {
				if(this.arrNotInheritedDiagComms[n].matches(ID)) {
					bRslt = true;
					break;
				}
			}
		}
		
		return bRslt;
	}

}

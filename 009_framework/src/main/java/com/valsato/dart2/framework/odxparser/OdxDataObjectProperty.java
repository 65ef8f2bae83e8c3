/*
 * Subtype of OdxObject that adds nothing beyond the ID it passes to its superclass.
 */
package com.valsato.dart2.framework.odxparser;

public class OdxDataObjectProperty extends OdxObject {
    
	private static final long serialVersionUID = 1L;
	public OdxDataObjectProperty(String ID) {
        super(ID);
    }

}

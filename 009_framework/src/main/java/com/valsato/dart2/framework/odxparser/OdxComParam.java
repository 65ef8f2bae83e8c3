package com.valsato.dart2.framework.odxparser;

import java.util.ArrayList;
import java.util.List;

/**
 * Communication parameter of an ECU, referenced by its id (ID-REF), with the protocol it belongs
 * to, its description and its simple values in document order.
 */
public class OdxComParam extends OdxObject {
	private static final long serialVersionUID = 1L;

	private String protocol;
	private String description = "";
	private List<String> values = new ArrayList<String>();

	public OdxComParam(String idRef) {
		super(idRef);
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getProtocol() {
		return this.protocol;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	public void setValues(List<String> values) {
		this.values = new ArrayList<String>(values);
	}

	public List<String> getValues() {
		return this.values;
	}
}

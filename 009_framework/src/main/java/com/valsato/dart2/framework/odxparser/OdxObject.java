/*
 * Base of the ODX elements: keeps an ID, which is given at construction, plus short and long
 * names, which start empty. toString returns the short name, so elements display by it.
 */
package com.valsato.dart2.framework.odxparser;

import java.io.Serializable;

public class OdxObject implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String id;
	private String shortName = "";
	private String longName = "";

	public OdxObject(String id) {
		this.id = id;
	}

	public OdxObject(OdxObject source) {
		this.id = source.getId();
		this.shortName = source.getShortName();
		this.longName = source.getLongName();
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setShortName(String name) {
		this.shortName = name;
	}

	public String getShortName() {
		return this.shortName;
	}

	public void setLongName(String name) {
		this.longName = name;
	}

	public String getLongName() {
		return this.longName;
	}

	@Override
	public String toString() {
		return this.shortName;
	}
}

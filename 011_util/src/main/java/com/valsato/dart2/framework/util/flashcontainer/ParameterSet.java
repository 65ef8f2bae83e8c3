/*
 * Binds a flash file's "parameter" object. Only format is stored: the "data" value is accepted and
 * dropped, the is-checks return false, and the as-accessors return null.
 */
package com.valsato.dart2.framework.util.flashcontainer;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.JsonNode;

public class ParameterSet
{
	@JsonProperty("format") String format;
	
	protected @JsonSetter("data") void setData(Object data) 
	{
		
	}
	
	public boolean isStructure() { return false; }
	public boolean isBlob() { return false; }
	
	public String asBlob() { return null; }
	public JsonNode asStructure() { return null; }
}

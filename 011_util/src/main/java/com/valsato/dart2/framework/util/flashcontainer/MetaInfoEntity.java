/*
 * Jackson target for the container's JSON entry. FlashContainer reads packageName, issueDate,
 * dataList and startupScreenLinks, and does not read type.
 */
package com.valsato.dart2.framework.util.flashcontainer;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class MetaInfoEntity
{
	@JsonProperty("packageName")
	public String packageName;

	@JsonProperty("type")
	public String type;

	@JsonProperty("issueDate")
	public String issueDate;

	@JsonProperty("dataList")
	public FlashFileList dataList;
	
	/**
	 * Maps a screen identifier to the archive entry name holding its bytes.
	 */
	@JsonProperty("startup-screens")
	public Map<String, String> startupScreenLinks;
}

/*
 * Binds the "data" array inside the metadata's "dataList" object. FlashContainer walks the entries
 * in array order.
 */
package com.valsato.dart2.framework.util.flashcontainer;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FlashFileList
{

	public @JsonProperty("data")
	FlashFile[] entries;

	public FlashFileList()
	{
	}

	public FlashFile[] getEntries()
	{
		return entries;
	}

	public void setEntries(FlashFile[] entries)
	{
		this.entries = entries;
	}

}

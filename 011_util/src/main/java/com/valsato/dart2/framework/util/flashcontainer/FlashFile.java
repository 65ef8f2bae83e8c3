/*
 * Describes one flash image, bound by Jackson from an element of the metadata's data list.
 * FlashContainer attaches the image bytes afterwards through setContents.
 */
package com.valsato.dart2.framework.util.flashcontainer;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.valsato.dart2.framework.util.Version;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FlashFile
{
	private byte[] data;

	private @JsonProperty("description")
	String description;

	private @JsonProperty("shortname")
	String shortname;

	private @JsonProperty("file")
	String filename;
	
	private @JsonProperty("author")
	String author;

	private @JsonProperty("dateOfCreation")
	String dateOfCreation;

	private @JsonProperty("parameter")
	ParameterSet parameters;

	private Version version;

	/**
	 * Package-private, so only this package attaches data. It must run before openStream, which
	 * wraps this array.
	 */
	void setContents(byte[] data)
	{
		this.data = data;
	}

	/**
	 * Each call returns a new stream positioned at byte 0 over the same array, so callers can read
	 * the image repeatedly.
	 */
	public InputStream openStream()
	{
		return new ByteArrayInputStream(this.data);
	}

	/**
	 * The version text is parsed by Version.parse. Blank text leaves the version null, and a
	 * non-numeric part fails deserialization.
	 */
	@JsonSetter("version")
	void setVersion(String ver) throws IOException
	{
		this.version = Version.parse(ver);
	}

	public String getShortName()
	{
		return shortname;
	}

	public ParameterSet getParameterSet()
	{
		return this.parameters;
	}

	public Version getVersion()
	{
		return version;
	}

	public String getDescription() {
		return description;
	}

	public String getFilename() {
		return filename;
	}

	public String getAuthor() {
		return author;
	}

	public String getDateOfCreation() {
		return dateOfCreation;
	}
}

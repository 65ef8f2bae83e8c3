/*
 * Loads a flash container, a zip archive holding one JSON metadata entry plus binary entries,
 * fully into memory. Every entry is read in a single pass, so the metadata may sit anywhere in the
 * archive. Once the pass ends, each FlashFile listed in the metadata is linked to the entry
 * "<shortname>.bin", and each startup-screen identifier is linked to the entry its metadata names.
 * A missing metadata entry or a missing linked entry ends construction with IOException. The
 * results are exposed read-only, with flash files kept in metadata order.
 */
package com.valsato.dart2.framework.util.flashcontainer;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class FlashContainer
{
	private final String NAME;
	private final Date ISSUE_DATE;
	private final List<FlashFile> flashfiles = new LinkedList<FlashFile>();
	private final Map<String, byte[]> startupScreens = new HashMap<String, byte[]>();

	public static final String EXTENSION = "fc";

	public FlashContainer(URL flashContainer) throws IOException, ParseException
	{
		this(flashContainer.openStream());
	}
	
	public FlashContainer(InputStream stream) throws IOException, ParseException
	{
		ZipInputStream zipStream = new ZipInputStream(stream);
		ZipEntry entry;
		
		MetaInfoEntity metainfo = null;
		Map<String, byte[]> datafiles = new HashMap<String, byte[]>();
		while ((entry = zipStream.getNextEntry()) != null)
		{
			// Any entry ending in .json, in any case, is parsed as metadata. If several exist, the
			// last one read wins.
			if (isMetaInfoFile(entry.getName()))
			{
				ByteArrayOutputStream rawMetaFile = new ByteArrayOutputStream();
				IOUtils.copy(zipStream, rawMetaFile);
				
				ObjectMapper mapper = new ObjectMapper();
				metainfo = mapper.readValue(rawMetaFile.toByteArray(), MetaInfoEntity.class);
			}
			else
			{
				// Non-metadata entries are kept under their full entry name, including any folder
				// prefix, so only top-level names match the lookups below.
				ByteArrayOutputStream rawBinFile = new ByteArrayOutputStream();
				IOUtils.copy(zipStream, rawBinFile);
				
				datafiles.put(entry.getName(), rawBinFile.toByteArray());
			}
		}
		if (metainfo == null) throw new IOException("No metainfo found");
		
		this.NAME = metainfo.packageName;
		// The issue date must match DATE_FORMAT: 14 digits, from year down to seconds. The shared
		// format is used by one thread at a time.
		synchronized (DATE_FORMAT)
		{
			this.ISSUE_DATE = DATE_FORMAT.parse(metainfo.issueDate);
		}
		
		// For shortname "ecu1", the entry must be named exactly "ecu1.bin". This lookup is
		// case-sensitive, unlike getFlashFileByShortName.
		for (FlashFile file : metainfo.dataList.entries)
		{
			String expectedFileName = file.getShortName() + ".bin";
			
			byte[] data = datafiles.get(expectedFileName);
			if (data == null) throw new IOException("Meta specified a flash file that does not exist");
			
			file.setContents(data);
			this.flashfiles.add(file);
		}
		
		// An identifier links to the archive entry name given in the metadata. Entries that no
		// link refers to are not kept.
		for (String startupScreenIdentifier : metainfo.startupScreenLinks.keySet())
		{
			String filename = metainfo.startupScreenLinks.get(startupScreenIdentifier);
			
			byte[] data = datafiles.get(filename);
			if (data == null) throw new IOException("Meta specified a startup screen '" + filename + "' that does not exist");

			this.startupScreens.put(startupScreenIdentifier, data);
		}
	}

	public String getPackageName()
	{
		return this.NAME;
	}
	
	public Date getIssueDate()
	{
		return this.ISSUE_DATE;
	}
	
	public List<FlashFile> getFlashFiles()
	{
		return Collections.unmodifiableList(this.flashfiles);
	}
	
	/**
	 * A null identifier falls back to the "default" key. An unknown identifier returns null.
	 */
	public byte[] getStartScreenByIdentifier(String oemIdentifier)
	{
		return this.startupScreens.get(oemIdentifier == null ? "default" : oemIdentifier);
	}

	/**
	 * The match ignores case, and the first match in metadata order is returned. Returns null when
	 * nothing matches.
	 */
	public FlashFile getFlashFileByShortName(String shortname)
	{
		for (FlashFile file : this.flashfiles)
		{
			if (shortname.equalsIgnoreCase(file.getShortName())) return file;
		}
		
		return null;
	}
	
	private boolean isMetaInfoFile(String name)
	{
		String extension = FilenameUtils.getExtension(name);
		return "json".equalsIgnoreCase(extension);
	}
	
	/**
	 * Lock on this object around any parse or format call, as the constructor does.
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");
}

package com.valsato.dart2.framework.util;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Version implements Comparable<Version> {

	private static final int MAJOR_INDEX = 0;
	private static final int MINOR_INDEX = 1;
	private static final int BUILD_INDEX = 2;
	private static final int INTERNAL_INDEX = 3;

	private static final Logger LOGGER = LoggerFactory.getLogger(Version.class);
	private final Integer[] versionElements;

	/**
	 * Rejects fewer than three elements, so "1.2" passed to parse fails here with
	 * IllegalArgumentException. The array's length fixes how many positions can be set later.
	 */
	public Version(Integer... versions) {
		if (versions.length < 3) {
			throw new IllegalArgumentException("A version has to consist of at least 3 elements");
		}
		this.versionElements = versions;
	}

	public Version() {
		this(0, 0, 0);
	}

	public void setMajor(Integer version) {
		setVersionElement(MAJOR_INDEX, version);
	}

	public void setMinor(Integer version) {
		setVersionElement(MINOR_INDEX, version);
	}

	public void setBuild(Integer version) {
		setVersionElement(BUILD_INDEX, version);
	}

	public void setInternal(Integer version) {
		setVersionElement(INTERNAL_INDEX, version);
	}

	public Integer getMAJOR() {
		return getVersionElement(MAJOR_INDEX);
	}

	public Integer getMINOR() {
		return getVersionElement(MINOR_INDEX);
	}

	public Integer getBUILD() {
		return getVersionElement(BUILD_INDEX);
	}

	public Integer getINTERNAL() {
		return getVersionElement(INTERNAL_INDEX);
	}

	/**
	 * A position past the end is only logged at debug level. For example, setInternal on a
	 * three-element version changes nothing.
	 */
	public void setVersionElement(int index, Integer version) {
		if (index < versionElements.length) {
			versionElements[index] = version;
		} else {
			LOGGER.debug("Setter for version in position {} with value {} is out of bounds", index, version);
		}
	}

	/**
	 * Returns null past the end, so getINTERNAL on "1.2.3" yields null rather than throwing.
	 */
	public Integer getVersionElement(int index) {
		if (index > versionElements.length - 1) {
			LOGGER.debug("Getter for version in position {} is out of bounds", index);
			return null;
		}
		return versionElements[index];
	}

	public int getElementCount() {
		return versionElements.length;
	}

	/**
	 * Blank or null text gives null. A non-numeric part such as "1.x.3" throws
	 * NumberFormatException from parseInt.
	 */
	public static Version parse(String version) throws IOException {
		if (StringUtils.isBlank(version)) {
			return null;
		}
		String[] versionInfo = version.trim().split("\\.");
		Integer[] versionElements = new Integer[versionInfo.length];
		for (int i = 0; i < versionInfo.length; i++) {
			versionElements[i] = Integer.parseInt(versionInfo[i]);
		}
		return new Version(versionElements);
	}

	public String toString() {
		return StringUtils.join(versionElements, ".");
	}

	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();
		// Only the three elements that every version has, as equals ignores an internal element.
		for (int i = MAJOR_INDEX; i <= BUILD_INDEX; i++) {
			builder.append(versionElements[i]);
		}
		return builder.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Version) {
			return compareTo((Version) obj) == 0;
		}
		return false;
	}

	@Override
	public int compareTo(Version o) {
		if (o == null) {
			return -1;
		}
		// Only the common prefix decides. For 1.2.3 against 1.3.0, index 1 has other 3 > our 2, so
		// the result is -1 and this version sorts first.
		int max = Math.min(o.getElementCount(), getElementCount());
		for (int i = 0; i < max; i++) {
			int other = o.getVersionElement(i);
			int our = getVersionElement(i);
			if (other > our) {
				return -1;
			} else if (other < our) {
				return 1;
			}
		}
		return 0;
	}
}

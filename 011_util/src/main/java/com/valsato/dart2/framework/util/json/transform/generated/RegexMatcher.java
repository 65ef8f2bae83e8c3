package com.valsato.dart2.framework.util.json.transform.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Named type without a root element; to marshal one alone, wrap it with
 * ObjectFactory.createRegexMatcher(RegexMatcher). Both attributes are required in the schema but
 * are null if absent and unvalidated.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegexMatcher", namespace = "")
public class RegexMatcher {

	@XmlAttribute(name = "pattern", required = true)
	protected String pattern;
	@XmlAttribute(name = "target", required = true)
	protected String target;

	/**
	 * Gets the value of the pattern property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getPattern() {
		return pattern;
	}

	/**
	 * Sets the value of the pattern property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setPattern(String value) {
		this.pattern = value;
	}

	/**
	 * Gets the value of the target property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getTarget() {
		return target;
	}

	/**
	 * Sets the value of the target property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setTarget(String value) {
		this.target = value;
	}

}

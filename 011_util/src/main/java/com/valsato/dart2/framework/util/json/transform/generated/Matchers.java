package com.valsato.dart2.framework.util.json.transform.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds at most one RegexMatcher. It is not required, so getRegexMatcher() returns null when the
 * element is absent, and callers must check.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Matchers", namespace = "", propOrder = {
		"regexMatcher"
})
public class Matchers {

	@XmlElement(name = "RegexMatcher")
	protected RegexMatcher regexMatcher;

	/**
	 * Gets the value of the regexMatcher property.
	 *
	 * @return possible object is
	 * {@link RegexMatcher }
	 */
	public RegexMatcher getRegexMatcher() {
		return regexMatcher;
	}

	/**
	 * Sets the value of the regexMatcher property.
	 *
	 * @param value allowed object is
	 *              {@link RegexMatcher }
	 */
	public void setRegexMatcher(RegexMatcher value) {
		this.regexMatcher = value;
	}

}

package com.valsato.dart2.framework.util.json.transform.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB reads and writes the fields directly, so the accessors below serve callers only. The
 * propOrder puts Matchers before Transformations when marshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Filter", namespace = "", propOrder = {
		"matchers",
		"transformations"
})
public class Filter {

	// Required only shapes the schema. Without schema validation on the unmarshaller, a missing
	// element leaves this field null.
	@XmlElement(name = "Matchers", required = true)
	protected Matchers matchers;
	@XmlElement(name = "Transformations", required = true)
	protected Transformations transformations;
	// The type attribute is likewise declared required, but it is null if the input lacks it and
	// no schema check runs.
	@XmlAttribute(name = "type", required = true)
	protected String type;

	/**
	 * Gets the value of the matchers property.
	 *
	 * @return possible object is
	 * {@link Matchers }
	 */
	public Matchers getMatchers() {
		return matchers;
	}

	/**
	 * Sets the value of the matchers property.
	 *
	 * @param value allowed object is
	 *              {@link Matchers }
	 */
	public void setMatchers(Matchers value) {
		this.matchers = value;
	}

	/**
	 * Gets the value of the transformations property.
	 *
	 * @return possible object is
	 * {@link Transformations }
	 */
	public Transformations getTransformations() {
		return transformations;
	}

	/**
	 * Sets the value of the transformations property.
	 *
	 * @param value allowed object is
	 *              {@link Transformations }
	 */
	public void setTransformations(Transformations value) {
		this.transformations = value;
	}

	/**
	 * Gets the value of the type property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setType(String value) {
		this.type = value;
	}

}

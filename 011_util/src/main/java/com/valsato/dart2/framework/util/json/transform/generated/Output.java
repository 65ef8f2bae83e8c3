package com.valsato.dart2.framework.util.json.transform.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type declared as a root element, so it can stand as the top of a document by itself.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "Output", namespace = "")
public class Output {

	/**
	 * Key and selector are required only in the schema; without validation either may be null
	 * after unmarshal. anySimpleType keeps the raw text with no type conversion.
	 */
	@XmlAttribute(name = "key", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String key;
	@XmlAttribute(name = "selector", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String selector;

	/**
	 * Gets the value of the key property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Sets the value of the key property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setKey(String value) {
		this.key = value;
	}

	/**
	 * Gets the value of the selector property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getSelector() {
		return selector;
	}

	/**
	 * Sets the value of the selector property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setSelector(String value) {
		this.selector = value;
	}

}

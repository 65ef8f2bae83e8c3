package com.valsato.dart2.framework.util.json.transform.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type with its own root element, so an Input can be marshalled or unmarshalled alone
 * without a JAXBElement wrapper.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "Input", namespace = "")
public class Input {

	@XmlAttribute(name = "selector", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String selector;
	/**
	 * Boxed and optional: null means the attribute was absent, which stays distinct from an
	 * explicit 0.
	 */
	@XmlAttribute(name = "unwrap")
	protected Integer unwrap;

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

	/**
	 * Gets the value of the unwrap property.
	 *
	 * @return possible object is
	 * {@link Integer }
	 */
	public Integer getUnwrap() {
		return unwrap;
	}

	/**
	 * Sets the value of the unwrap property.
	 *
	 * @param value allowed object is
	 *              {@link Integer }
	 */
	public void setUnwrap(Integer value) {
		this.unwrap = value;
	}

}

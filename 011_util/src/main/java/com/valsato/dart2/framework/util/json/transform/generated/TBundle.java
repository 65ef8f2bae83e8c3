package com.valsato.dart2.framework.util.json.transform.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Element names default to the field names, and propOrder fixes their output order, with the
 * parameter-set reference last.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBundle", propOrder = {
		"duFirmware",
		"hmiFirmware",
		"bmsFirmware",
		"duParamset"
})
public class TBundle {

	// Marshalled as the ID of the referenced object, which must carry an @XmlID. On unmarshal the
	// matching object is put back here, so the value's type depends on what the ID names, and
	// callers need a cast.
	@XmlElement(required = true)
	@XmlIDREF
	protected Object duFirmware;
	@XmlElement(required = true)
	@XmlIDREF
	protected Object hmiFirmware;
	@XmlElement(required = true)
	@XmlIDREF
	protected Object bmsFirmware;
	// Not required, so null when the bundle names no parameter set.
	@XmlIDREF
	protected Object duParamset;
	// CollapsedStringAdapter trims the value and merges whitespace runs, so "  b1   x " reads as
	// "b1 x". @XmlID makes this the key that IDREF fields point at, so it must be unique in the
	// document.
	@XmlAttribute(name = "id", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlID
	@XmlSchemaType(name = "ID")
	protected String id;

	/**
	 * Gets the value of the duFirmware property.
	 *
	 * @return possible object is
	 * {@link Object }
	 */
	public Object getDuFirmware() {
		return duFirmware;
	}

	/**
	 * Sets the value of the duFirmware property.
	 *
	 * @param value allowed object is
	 *              {@link Object }
	 */
	public void setDuFirmware(Object value) {
		this.duFirmware = value;
	}

	/**
	 * Gets the value of the hmiFirmware property.
	 *
	 * @return possible object is
	 * {@link Object }
	 */
	public Object getHmiFirmware() {
		return hmiFirmware;
	}

	/**
	 * Sets the value of the hmiFirmware property.
	 *
	 * @param value allowed object is
	 *              {@link Object }
	 */
	public void setHmiFirmware(Object value) {
		this.hmiFirmware = value;
	}

	/**
	 * Gets the value of the bmsFirmware property.
	 *
	 * @return possible object is
	 * {@link Object }
	 */
	public Object getBmsFirmware() {
		return bmsFirmware;
	}

	/**
	 * Sets the value of the bmsFirmware property.
	 *
	 * @param value allowed object is
	 *              {@link Object }
	 */
	public void setBmsFirmware(Object value) {
		this.bmsFirmware = value;
	}

	/**
	 * Gets the value of the duParamset property.
	 *
	 * @return possible object is
	 * {@link Object }
	 */
	public Object getDuParamset() {
		return duParamset;
	}

	/**
	 * Sets the value of the duParamset property.
	 *
	 * @param value allowed object is
	 *              {@link Object }
	 */
	public void setDuParamset(Object value) {
		this.duParamset = value;
	}

	/**
	 * Gets the value of the id property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setId(String value) {
		this.id = value;
	}

}

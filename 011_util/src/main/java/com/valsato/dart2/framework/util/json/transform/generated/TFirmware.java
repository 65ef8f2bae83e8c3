package com.valsato.dart2.framework.util.json.transform.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tFirmware complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="tFirmware">
 *   &lt;complexContent>
 *     &lt;extension base="tFile">
 *       &lt;sequence>
 *         &lt;element name="compatibility" type="tCompatibility"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFirmware", propOrder = { "compatibility" })
public class TFirmware extends TFile {

	// Extension elements come after all inherited tFile elements, so compatibility is written
	// last. It is required only in the schema, so the getter can return null after unmarshal.
	@XmlElement(required = true)
	protected TCompatibility compatibility;

	/**
	 * Gets the value of the compatibility property.
	 * 
	 * @return possible object is {@link TCompatibility }
	 * 
	 */
	public TCompatibility getCompatibility() {
		return compatibility;
	}

	/**
	 * Sets the value of the compatibility property.
	 * 
	 * @param value
	 *          allowed object is {@link TCompatibility }
	 * 
	 */
	public void setCompatibility(TCompatibility value) {
		this.compatibility = value;
	}

}

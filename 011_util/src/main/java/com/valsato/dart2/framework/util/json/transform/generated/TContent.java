package com.valsato.dart2.framework.util.json.transform.generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tContent complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="tContent">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element name="paramSet" type="tParamSet"/>
 *         &lt;element name="configuration" type="tConfiguration"/>
 *         &lt;element name="bootscreen" type="tBootscreen"/>
 *         &lt;element name="firmware" type="tFirmware"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tContent", propOrder = { "firmwareOrBootscreenOrParamSet" })
public class TContent {

	// On read, the element name picks the subclass. On write, the entry's runtime class picks the
	// element name, with each class bound to exactly one name. Entries of all four kinds share one
	// list in document order, so filter by instanceof.
	@XmlElements({ @XmlElement(name = "paramSet", type = TParamSet.class), @XmlElement(name = "configuration", type = TConfiguration.class), @XmlElement(name = "bootscreen", type = TBootscreen.class), @XmlElement(name = "firmware", type = TFirmware.class) })
	protected List<TFile> firmwareOrBootscreenOrParamSet;

	/**
	 * Gets the value of the firmwareOrBootscreenOrParamSet property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the firmwareOrBootscreenOrParamSet property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFirmwareOrBootscreenOrParamSet().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TParamSet } {@link TConfiguration } {@link TBootscreen } {@link TFirmware }
	 * 
	 * 
	 */
	public List<TFile> getFirmwareOrBootscreenOrParamSet() {
		// The list is created lazily, so the getter never returns null and is empty when no
		// content elements were read.
		if (firmwareOrBootscreenOrParamSet == null) {
			firmwareOrBootscreenOrParamSet = new ArrayList<TFile>();
		}
		return this.firmwareOrBootscreenOrParamSet;
	}

}

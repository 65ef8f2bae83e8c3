package com.valsato.dart2.framework.util.json.transform.generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tClearance complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="tClearance">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="bundle"/>
 *         &lt;element ref="paramSet"/>
 *         &lt;element ref="configuration"/>
 *       &lt;/choice>
 *       &lt;attribute name="factoryId" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="bikeType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tClearance", propOrder = { "bundleOrConfigurationOrParamSet" })
public class TClearance {

	// Each entry is a bundle, paramSet or configuration element, kept in document order. All three
	// refs share the JAXBElement type, so the wrapper's element name is the only thing that tells
	// them apart. Read getName() before casting getValue().
	@XmlElementRefs({ @XmlElementRef(name = "bundle", namespace = "http://www.valsato.com/GT-DART/FlashContainerV1", type = JAXBElement.class), @XmlElementRef(name = "paramSet", namespace = "http://www.valsato.com/GT-DART/FlashContainerV1", type = JAXBElement.class), @XmlElementRef(name = "configuration", namespace = "http://www.valsato.com/GT-DART/FlashContainerV1", type = JAXBElement.class) })
	protected List<JAXBElement<Object>> bundleOrConfigurationOrParamSet;
	// factoryId and bikeType are optional. Null means the attribute is absent, and JAXB leaves a
	// null attribute out when marshalling.
	@XmlAttribute(name = "factoryId")
	protected String factoryId;
	@XmlAttribute(name = "bikeType")
	protected String bikeType;

	/**
	 * Gets the value of the bundleOrConfigurationOrParamSet property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the bundleOrConfigurationOrParamSet property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getBundleOrConfigurationOrParamSet().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link JAXBElement }{@code <}{@link Object }{@code >} {@link JAXBElement }{@code <}{@link Object }{@code >} {@link JAXBElement
	 * }{@code <}{@link Object }{@code >}
	 * 
	 * 
	 */
	public List<JAXBElement<Object>> getBundleOrConfigurationOrParamSet() {
		// The field stays null until first read, so callers always get a non-null list. Edits to
		// it change this object directly. An instance whose getter is never called marshals no
		// child elements.
		if (bundleOrConfigurationOrParamSet == null) {
			bundleOrConfigurationOrParamSet = new ArrayList<JAXBElement<Object>>();
		}
		return this.bundleOrConfigurationOrParamSet;
	}

	/**
	 * Gets the value of the factoryId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFactoryId() {
		return factoryId;
	}

	/**
	 * Sets the value of the factoryId property.
	 * 
	 * @param value
	 *          allowed object is {@link String }
	 * 
	 */
	public void setFactoryId(String value) {
		this.factoryId = value;
	}

	/**
	 * Gets the value of the bikeType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBikeType() {
		return bikeType;
	}

	/**
	 * Sets the value of the bikeType property.
	 * 
	 * @param value
	 *          allowed object is {@link String }
	 * 
	 */
	public void setBikeType(String value) {
		this.bikeType = value;
	}

}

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
 * Java class for Transformations complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="Transformations">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element name="FormatTransformation" type="{}FormatTransformation"/>
 *         &lt;element name="RelocateTransformation" type="{}RelocateTransformation"/>
 *         &lt;element name="CastTransformation" type="{}CastTransformation"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Transformations", namespace = "", propOrder = { "relocateTransformationOrCastTransformationOrFormatTransformation" })
public class Transformations {

	// On read, the element name selects FormatTransformation, RelocateTransformation or
	// CastTransformation. On write, the entry's runtime class selects the element name. Entries of
	// mixed kinds keep document order, whatever order the field name suggests. Because the type
	// namespace is "", these elements carry no namespace.
	@XmlElements({ @XmlElement(name = "FormatTransformation", type = FormatTransformation.class), @XmlElement(name = "RelocateTransformation", type = RelocateTransformation.class), @XmlElement(name = "CastTransformation", type = CastTransformation.class) })
	protected List<Transformation> relocateTransformationOrCastTransformationOrFormatTransformation;

	/**
	 * Gets the value of the relocateTransformationOrCastTransformationOrFormatTransformation property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the relocateTransformationOrCastTransformationOrFormatTransformation property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getRelocateTransformationOrCastTransformationOrFormatTransformation().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link FormatTransformation } {@link RelocateTransformation } {@link CastTransformation }
	 * 
	 * 
	 */
	public List<Transformation> getRelocateTransformationOrCastTransformationOrFormatTransformation() {
		// The list is created lazily, so the getter never returns null. An empty choice sequence
		// is valid here, since minOccurs is zero.
		if (relocateTransformationOrCastTransformationOrFormatTransformation == null) {
			relocateTransformationOrCastTransformationOrFormatTransformation = new ArrayList<Transformation>();
		}
		return this.relocateTransformationOrCastTransformationOrFormatTransformation;
	}

}

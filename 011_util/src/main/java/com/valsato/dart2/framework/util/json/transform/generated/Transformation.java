package com.valsato.dart2.framework.util.json.transform.generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Transformation complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="Transformation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Input" type="{}Input" maxOccurs="unbounded"/>
 *         &lt;element name="Output" type="{}Output"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Transformation", namespace = "", propOrder = { "input", "output" })
@XmlSeeAlso({ FormatTransformation.class, SingleIOTransformation.class })
public class Transformation {

	// The type namespace is "", and elements are qualified by their enclosing type's namespace, so
	// Input and Output are written without a namespace. The explicit capitalised names are needed
	// because the field names are lowercase.
	@XmlElement(name = "Input", required = true)
	protected List<Input> input;
	@XmlElement(name = "Output", required = true)
	protected Output output;

	/**
	 * Gets the value of the input property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the input property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getInput().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Input }
	 * 
	 * 
	 */
	public List<Input> getInput() {
		// The list is created lazily, so the getter never returns null. The schema asks for at
		// least one Input, but an empty list still marshals without complaint.
		if (input == null) {
			input = new ArrayList<Input>();
		}
		return this.input;
	}

	/**
	 * Gets the value of the output property.
	 * 
	 * @return possible object is {@link Output }
	 * 
	 */
	public Output getOutput() {
		return output;
	}

	/**
	 * Sets the value of the output property.
	 * 
	 * @param value
	 *          allowed object is {@link Output }
	 * 
	 */
	public void setOutput(Output value) {
		this.output = value;
	}

}

package com.valsato.dart2.framework.util.json.transform.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tRootElement complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="tRootElement">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="meta" type="tMeta"/>
 *         &lt;element name="content" type="tContent"/>
 *         &lt;element name="bundles" type="tBundles"/>
 *         &lt;element name="clearances" type="tClearances"/>
 *       &lt;/sequence>
 *       &lt;attribute name="signature" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="signatureSalt" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tRootElement", propOrder = { "meta", "content", "bundles", "clearances" })
public class TRootElement {

	// The children must appear in the order meta, content, bundles, clearances, as propOrder fixes
	// it. Each child is required only in the schema, so any getter can return null after reading
	// incomplete input. The class has no @XmlRootElement, so reading it directly needs the
	// declared-type unmarshal form, which returns a JAXBElement.
	@XmlElement(required = true)
	protected TMeta meta;
	@XmlElement(required = true)
	protected TContent content;
	@XmlElement(required = true)
	protected TBundles bundles;
	@XmlElement(required = true)
	protected TClearances clearances;
	// These root-level signature attributes are separate from the signature and signatureSalt on
	// each TFile. Setting one does not touch the other. Both are optional, and null leaves the
	// attribute out.
	@XmlAttribute(name = "signature")
	protected String signature;
	@XmlAttribute(name = "signatureSalt")
	protected String signatureSalt;

	/**
	 * Gets the value of the meta property.
	 * 
	 * @return possible object is {@link TMeta }
	 * 
	 */
	public TMeta getMeta() {
		return meta;
	}

	/**
	 * Sets the value of the meta property.
	 * 
	 * @param value
	 *          allowed object is {@link TMeta }
	 * 
	 */
	public void setMeta(TMeta value) {
		this.meta = value;
	}

	/**
	 * Gets the value of the content property.
	 * 
	 * @return possible object is {@link TContent }
	 * 
	 */
	public TContent getContent() {
		return content;
	}

	/**
	 * Sets the value of the content property.
	 * 
	 * @param value
	 *          allowed object is {@link TContent }
	 * 
	 */
	public void setContent(TContent value) {
		this.content = value;
	}

	/**
	 * Gets the value of the bundles property.
	 * 
	 * @return possible object is {@link TBundles }
	 * 
	 */
	public TBundles getBundles() {
		return bundles;
	}

	/**
	 * Sets the value of the bundles property.
	 * 
	 * @param value
	 *          allowed object is {@link TBundles }
	 * 
	 */
	public void setBundles(TBundles value) {
		this.bundles = value;
	}

	/**
	 * Gets the value of the clearances property.
	 * 
	 * @return possible object is {@link TClearances }
	 * 
	 */
	public TClearances getClearances() {
		return clearances;
	}

	/**
	 * Sets the value of the clearances property.
	 * 
	 * @param value
	 *          allowed object is {@link TClearances }
	 * 
	 */
	public void setClearances(TClearances value) {
		this.clearances = value;
	}

	/**
	 * Gets the value of the signature property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSignature() {
		return signature;
	}

	/**
	 * Sets the value of the signature property.
	 * 
	 * @param value
	 *          allowed object is {@link String }
	 * 
	 */
	public void setSignature(String value) {
		this.signature = value;
	}

	/**
	 * Gets the value of the signatureSalt property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSignatureSalt() {
		return signatureSalt;
	}

	/**
	 * Sets the value of the signatureSalt property.
	 * 
	 * @param value
	 *          allowed object is {@link String }
	 * 
	 */
	public void setSignatureSalt(String value) {
		this.signatureSalt = value;
	}

}

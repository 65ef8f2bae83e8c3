package com.valsato.dart2.framework.util.json.transform.generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBundles", propOrder = {
		"bundle"
})
public class TBundles {

	// Required here sets a minimum of one only in the schema; an empty list still marshals,
	// writing no bundle elements.
	@XmlElement(required = true)
	protected List<TBundle> bundle;

	/**
	 * Gets the value of the bundle property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the bundle property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getBundle().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TBundle }
	 */
	public List<TBundle> getBundle() {
		// Created lazily, so this getter never returns null, and a document without bundle
		// elements reads as an empty list.
		if (bundle == null) {
			bundle = new ArrayList<TBundle>();
		}
		return this.bundle;
	}

}

package com.valsato.dart2.framework.util.json.transform.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element of a mapping document. It must hold one Filters element, which is null after
 * unmarshal if missing and no schema validation runs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"filters"
})
@XmlRootElement(name = "ServiceMapping", namespace = "")
public class ServiceMapping {

	@XmlElement(name = "Filters", namespace = "", required = true)
	protected Filters filters;

	/**
	 * Gets the value of the filters property.
	 *
	 * @return possible object is
	 * {@link Filters }
	 */
	public Filters getFilters() {
		return filters;
	}

	/**
	 * Sets the value of the filters property.
	 *
	 * @param value allowed object is
	 *              {@link Filters }
	 */
	public void setFilters(Filters value) {
		this.filters = value;
	}

}

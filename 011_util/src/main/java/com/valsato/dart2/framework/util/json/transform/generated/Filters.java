package com.valsato.dart2.framework.util.json.transform.generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Filters", namespace = "", propOrder = {
		"filter"
})
public class Filters {

	@XmlElement(name = "Filter", namespace = "")
	protected List<Filter> filter;

	/**
	 * Gets the value of the filter property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 *
	 * @return the list of {@link Filter }
	 */
	public List<Filter> getFilter() {
		if (filter == null) {
			filter = new ArrayList<Filter>();
		}
		return this.filter;
	}

}

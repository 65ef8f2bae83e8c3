package com.valsato.dart2.framework.util.json.transform.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormatTransformation", namespace = "")
public class FormatTransformation
		extends Transformation {

	@XmlAttribute(name = "formatstring", required = true)
	protected String formatstring;

	/**
	 * Gets the value of the formatstring property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getFormatstring() {
		return formatstring;
	}

	/**
	 * Sets the value of the formatstring property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setFormatstring(String value) {
		this.formatstring = value;
	}

}

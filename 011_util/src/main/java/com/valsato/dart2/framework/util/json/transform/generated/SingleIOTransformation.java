/*
 * Intermediate binding type between Transformation and its subtypes; it declares no fields of its
 * own.
 */
package com.valsato.dart2.framework.util.json.transform.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SingleIOTransformation", namespace = "")
@XmlSeeAlso({
		// XmlSeeAlso also registers these subtypes with any JAXBContext built from this class.
		CastTransformation.class,
		RelocateTransformation.class
})
public class SingleIOTransformation
		extends Transformation {

}

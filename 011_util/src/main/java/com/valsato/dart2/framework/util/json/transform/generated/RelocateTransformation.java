/*
 * Binds the RelocateTransformation schema type, which adds nothing to SingleIOTransformation but
 * its own type name.
 */
package com.valsato.dart2.framework.util.json.transform.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RelocateTransformation", namespace = "")
public class RelocateTransformation
		extends SingleIOTransformation {

}

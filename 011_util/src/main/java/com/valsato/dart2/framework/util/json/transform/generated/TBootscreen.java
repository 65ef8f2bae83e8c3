/*
 * Binds the tBootscreen schema type; it adds no members to those it inherits from TFile.
 */
package com.valsato.dart2.framework.util.json.transform.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "tBootscreen")
public class TBootscreen
		extends TFile {

}

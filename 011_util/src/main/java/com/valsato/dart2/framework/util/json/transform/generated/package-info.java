/**
 * Gives this package's JAXB-bound types their default XML namespace and makes their local element
 * names namespace-qualified.
 */
@XmlSchema(namespace = "http://www.valsato.com/GT-DART/FlashContainerV1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.valsato.dart2.framework.util.json.transform.generated;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

/*
 * Extends the StAX XMLStreamReader with attribute lookup by name and start- or end-element checks
 * by element name.
 */
package com.valsato.dart2.framework.odxparser;

import javax.xml.stream.XMLStreamReader;

public interface OdxStreamReader extends XMLStreamReader {
  String getAttributeValueByName(String attributeName);
  boolean isStartElement(String elementName);
  boolean isEndElement(String elementName);
}

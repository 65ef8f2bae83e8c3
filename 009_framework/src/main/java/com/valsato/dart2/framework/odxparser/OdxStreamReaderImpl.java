package com.valsato.dart2.framework.odxparser;

import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.util.StreamReaderDelegate;

/**
 * OdxStreamReader over a StAX reader of the given stream. Names are compared by local name, so
 * "type" finds xsi:type.
 */
public class OdxStreamReaderImpl extends StreamReaderDelegate implements OdxStreamReader {

	public OdxStreamReaderImpl(InputStream stream) throws XMLStreamException {
		super(XMLInputFactory.newInstance().createXMLStreamReader(stream));
	}

	/**
	 * @return the value of the current start tag's attribute with this local name, or null
	 */
	@Override
	public String getAttributeValueByName(String attributeName) {
		if (isStartElement()) {
			for (int n = 0; n < getAttributeCount(); n++) {
				if (getAttributeLocalName(n).equals(attributeName)) {
					return getAttributeValue(n);
				}
			}
		}
		return null;
	}

	@Override
	public boolean isStartElement(String elementName) {
		return isStartElement() && getLocalName().equals(elementName);
	}

	@Override
	public boolean isEndElement(String elementName) {
		return isEndElement() && getLocalName().equals(elementName);
	}
}

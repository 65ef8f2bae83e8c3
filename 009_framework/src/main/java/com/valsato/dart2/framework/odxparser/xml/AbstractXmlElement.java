package com.valsato.dart2.framework.odxparser.xml;

import com.valsato.dart2.framework.odxparser.OdxStreamReader;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractXmlElement {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractXmlElement.class);

    final void parse(OdxStreamReader reader, String xmlElementName) throws IOException, XMLStreamException {
        // parse attributes if present
        for (int n = 0; n < reader.getAttributeCount(); n++) {
            parseAttribute(reader, n);
        }

        // parse child elements if present
        while (!reader.isEndElement(xmlElementName)) {
            reader.next();
            if (reader.isStartElement()) {
                parseChildElement(reader);
            }
        }
    }

    /**
     * Implement parse logic for all child element that are nested below xml element.
     * 
     * @param reader the current stream reader
     * @throws IOException if something goes wrong during parsing
     * @throws XMLStreamException if underlying xml reader throws exception
     */
    abstract void parseChildElement(OdxStreamReader reader) throws IOException, XMLStreamException;

    /**
     * Implement parse logic for all attributes that belong to the xml element.
     * 
     * @param reader the current stream reader
     * @param position the position index of the attribute in relation to the current xml element
     */
    abstract void parseAttribute(OdxStreamReader reader, int position);

    final void logUnexpectedAttribute(String attributeName, String xmlElementName) {
        LOGGER.warn("Unexpected attribute '{}' found while parsing '{}'.", attributeName, xmlElementName);
    }

    final void logUnexpectedChildElement(String childElementName, String xmlElementName) {
        LOGGER.warn("Unexpected element '{}' found while parsing '{}'.", childElementName, xmlElementName);
    }

}

/*
 * Reads one PHYSICAL-TYPE element: the BASE-DATA-TYPE and DISPLAY-RADIX attributes and an optional
 * PRECISION child, all kept as the strings found in the XML. The constructor verifies the reader
 * position and then calls the inherited parse. The attribute and child hooks it relies on are the
 * two overrides here.
 */
package com.valsato.dart2.framework.odxparser.xml;

import com.valsato.dart2.framework.odxparser.OdxStreamReader;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

public class PhysicalType extends AbstractXmlElement {
    static final String PHYSICAL_TYPE = "PHYSICAL-TYPE";
    private static final String PRECISION = "PRECISION";
    private static final String BASE_DATA_TYPE = "BASE-DATA-TYPE";
    private static final String DISPLAY_RADIX = "DISPLAY-RADIX";

    private String dataType;
    private String radix;
    private String precision;

    /**
     * Fields default to the empty string before parsing, so a missing attribute or a missing
     * PRECISION reads back as "" and never null.
     */
    public PhysicalType(OdxStreamReader reader) throws IOException, XMLStreamException {
        dataType = "";
        radix = "";
        precision = "";

        if (reader == null) {
            throw new IOException("Stream reader is null.");
        }

        if (!PHYSICAL_TYPE.equals(reader.getLocalName())) {
            throw new XMLStreamException("Invalid stream reader position for parsing data object property.");
        }

        parse(reader, PHYSICAL_TYPE);
    }

    @Override
    void parseAttribute(OdxStreamReader reader, int index) {
        String attribute = reader.getAttributeLocalName(index);

        switch (attribute) {
            case BASE_DATA_TYPE:
                dataType = reader.getAttributeValue(index);
                break;
            case DISPLAY_RADIX:
                radix = reader.getAttributeValue(index);
                break;
            default:
                logUnexpectedAttribute(attribute, PHYSICAL_TYPE);
        }
    }

    @Override
    void parseChildElement(OdxStreamReader reader) throws XMLStreamException {
        // PRECISION is the only child recognised. Its text is stored unparsed, e.g. "2" stays "2",
        // and a second PRECISION would replace the first.
        if (PRECISION.equals(reader.getLocalName())) {
            precision = reader.getElementText();
        } else {
            logUnexpectedChildElement(reader.getLocalName(), PHYSICAL_TYPE);
        }
    }

    public String getDataType() {
        return dataType;
    }

    public String getRadix() {
        return radix;
    }

    String getPrecision() {
        return precision;
    }
}

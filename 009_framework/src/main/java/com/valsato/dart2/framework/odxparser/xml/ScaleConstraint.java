/*
 * Holds one SCALE-CONSTR entry as built by InternalConstraint: its VALIDITY attribute and its
 * SHORT-LABEL, LOWER-LIMIT and UPPER-LIMIT child texts. The constructor requires the reader to be
 * on a SCALE-CONSTR start tag, presets every field to the empty string, and then relies on the
 * inherited parse to feed attributes and children to the overrides. The limits stay strings, so no
 * ordering between the lower and upper limit is checked.
 */
package com.valsato.dart2.framework.odxparser.xml;

import com.valsato.dart2.framework.odxparser.OdxStreamReader;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

public class ScaleConstraint extends AbstractXmlElement {
    static final String SCALE_CONSTR = "SCALE-CONSTR";
    private static final String SHORT_LABEL = "SHORT-LABEL";
    private static final String LOWER_LIMIT = "LOWER-LIMIT";
    private static final String UPPER_LIMIT = "UPPER-LIMIT";
    private static final String VALIDITY = "VALIDITY";

    private String validity;
    private String shortLabel;
    private String lowerLimit;
    private String upperLimit;

    ScaleConstraint(OdxStreamReader reader) throws IOException, XMLStreamException {
        validity = "";
        shortLabel = "";
        lowerLimit = "";
        upperLimit = "";

        if (reader == null) {
            throw new IOException("Stream reader is null.");
        }

        // A mismatched element name throws here, before any attribute or child is read.
        if (!SCALE_CONSTR.equals(reader.getLocalName())) {
            throw new XMLStreamException("Invalid stream reader position for parsing data object property.");
        }


        parse(reader, SCALE_CONSTR);
    }

    @Override
    void parseAttribute(OdxStreamReader reader, int index) {
        String attribute = reader.getAttributeLocalName(index);

        // VALIDITY is the only attribute kept; all others are logged and dropped.
        if (VALIDITY.equals(attribute)) {
            validity = reader.getAttributeValue(index);
        } else {
            logUnexpectedAttribute(attribute, SCALE_CONSTR);
        }
    }

    @Override
    void parseChildElement(OdxStreamReader reader) throws XMLStreamException {
        // Each child text replaces the previous value, e.g. <LOWER-LIMIT>0</LOWER-LIMIT> sets
        // lowerLimit to "0". An absent limit stays "".
        switch (reader.getLocalName()) {
            case SHORT_LABEL:
                shortLabel = reader.getElementText();
                break;
            case LOWER_LIMIT:
                lowerLimit = reader.getElementText();
                break;
            case UPPER_LIMIT:
                upperLimit = reader.getElementText();
                break;
            default:
                logUnexpectedChildElement(reader.getLocalName(), SCALE_CONSTR);
        }
    }

    public String getValidity() {
        return validity;
    }

    String getShortLabel() {
        return shortLabel;
    }

    String getLowerLimit() {
        return lowerLimit;
    }

    String getUpperLimit() {
        return upperLimit;
    }
}

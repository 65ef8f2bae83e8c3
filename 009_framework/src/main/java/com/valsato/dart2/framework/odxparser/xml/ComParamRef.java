/*
 * Builds a communication-parameter reference from a COMPARAM-REF element and turns it into an
 * OdxComParam. The constructor requires the reader to sit on the COMPARAM-REF start tag. It then
 * runs the inherited parse, which passes each attribute to parseAttribute and each nested start
 * tag to parseChildElement until the matching end tag. toOdxComParam afterwards copies the
 * collected fields into a new OdxComParam.
 */
package com.valsato.dart2.framework.odxparser.xml;

import com.valsato.dart2.framework.odxparser.OdxComParam;
import com.valsato.dart2.framework.odxparser.OdxStreamReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class ComParamRef extends AbstractXmlElement {

    public static final String COMPARAM_REF = "COMPARAM-REF";

    private static final String ID_REF = "ID-REF";
    private static final String DOCREF = "DOCREF";
    private static final String DOCTYPE = "DOCTYPE";
    private static final String SHORT_NAME = "SHORT-NAME";
    private static final String COMPLEX_VALUE = "COMPLEX-VALUE";
    private static final String SIMPLE_VALUE = "SIMPLE-VALUE";
    private static final String PROTOCOL_SNREF = "PROTOCOL-SNREF";

    private String idRef;
    private String protocol;
    private Description description;
    private List<String> values = new ArrayList<String>();

    public ComParamRef(OdxStreamReader reader) throws IOException, XMLStreamException {

        if (reader == null) {
            throw new IOException("Stream reader is null.");
        } else if (!COMPARAM_REF.equals(reader.getLocalName())) {
            throw new XMLStreamException("Invalid stream reader position for parsing data object property.");
        }

        parse(reader, COMPARAM_REF);
    }

    @Override
    void parseAttribute(OdxStreamReader reader, int index) {
        String attribute = reader.getAttributeLocalName(index);
        // ID-REF is the only attribute kept. If it is absent, idRef stays null and toOdxComParam
        // passes null to the OdxComParam constructor.
        if (ID_REF.equals(attribute)) {
            idRef = reader.getAttributeValue(index);
        } else if (DOCREF.equals(attribute)) {
            // part of OdxLink, optional. not used, ignore
        } else if (DOCTYPE.equals(attribute)) {
            // part of OdxLink, optional. not used, ignore
        } else {
            logUnexpectedAttribute(attribute, COMPARAM_REF);
        }
    }

    @Override
    void parseChildElement(OdxStreamReader reader) throws IOException, XMLStreamException {
        switch (reader.getLocalName()) {
            // Only this tag itself is skipped. Its nested start tags still reach this switch, so
            // any SIMPLE-VALUE inside it is also appended to values.
            case COMPLEX_VALUE:
                // unused
                break;
            // Each SIMPLE-VALUE adds one entry, so values keeps document order and keeps
            // duplicates.
            case SIMPLE_VALUE:
                values.add(reader.getElementText());
                break;
            case PROTOCOL_SNREF:
                // The protocol is named by the SHORT-NAME attribute of PROTOCOL-SNREF, not by its
                // text. It stays null when the element is missing.
                protocol = reader.getAttributeValueByName(SHORT_NAME);
                break;
            case Description.DESC:
                description = new Description(reader);
                break;
            default:
                logUnexpectedChildElement(reader.getLocalName(), COMPARAM_REF);
                break;
        }
    }

    /**
     * @return a new instance of OdxComParam filled with the values from this instance
     */
    public OdxComParam toOdxComParam() {
        OdxComParam odxComParam = new OdxComParam(idRef);
        odxComParam.setProtocol(protocol);
        // A missing DESC becomes an empty string rather than null.
        odxComParam.setDescription(description != null ? description.getText() : "");
        odxComParam.setValues(values);
        return odxComParam;
    }

}

/*
 * Reads one DIAG-CODED-TYPE element from an OdxStreamReader and keeps its attributes and length
 * children as raw strings. The constructor checks that the reader is positioned on that element
 * and then passes control to the inherited parse. The two overridden hooks sort each attribute and
 * each child element into a field. Nothing is converted to a number or validated, and unknown
 * items are only logged.
 */
package com.valsato.dart2.framework.odxparser.xml;

import com.valsato.dart2.framework.odxparser.OdxStreamReader;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

public class DiagCodedType extends AbstractXmlElement {

    private String dataType;
    private String encoding;
    private String termination;
    private String type;
    private String highLowByteOrder;
    private String bitLength;
    private String minLength;
    private String maxLength;

    static final String DIAG_CODED_TYPE = "DIAG-CODED-TYPE";
    private static final String BIT_LENGTH = "BIT-LENGTH";
    private static final String MIN_LENGTH = "MIN-LENGTH";
    private static final String MAX_LENGTH = "MAX-LENGTH";
    private static final String BASE_DATA_TYPE = "BASE-DATA-TYPE";
    private static final String BASE_TYPE_ENCODING = "BASE-TYPE-ENCODING";
    private static final String TERMINATION = "TERMINATION";
    private static final String XSI_TYPE = "type";
    private static final String IS_HIGHLOW_BYTE_ORDER = "IS-HIGHLOW-BYTE-ORDER";

    /**
     * Every field starts as the empty string before parsing, so anything absent from the XML reads
     * back as "" rather than null. This must happen before parse, or the parsed values would be
     * overwritten.
     */
    public DiagCodedType(OdxStreamReader reader) throws IOException, XMLStreamException {
        dataType = "";
        encoding = "";
        termination = "";
        type = "";
        highLowByteOrder = "";
        bitLength = "";
        minLength = "";
        maxLength = "";

        if (reader == null) {
            throw new IOException("Stream reader is null.");
        }

        // The reader must already sit on the DIAG-CODED-TYPE start tag; any other current element
        // name is rejected with an XMLStreamException.
        if (!DIAG_CODED_TYPE.equals(reader.getLocalName())) {
            throw new XMLStreamException("Invalid stream reader position for parsing data object property.");
        }


        parse(reader, DIAG_CODED_TYPE);
    }


    @Override
    void parseAttribute(OdxStreamReader reader, int index) {
        String attribute = reader.getAttributeLocalName(index);

        // Attributes are matched by local name only, so "type" matches the local part whatever its
        // namespace prefix.
        switch (attribute) {
            case BASE_TYPE_ENCODING:
                encoding = reader.getAttributeValue(index);
                break;
            case BASE_DATA_TYPE:
                dataType = reader.getAttributeValue(index);
                break;
            case TERMINATION:
                termination = reader.getAttributeValue(index);
                break;
            case XSI_TYPE:
                type = reader.getAttributeValue(index);
                break;
            case IS_HIGHLOW_BYTE_ORDER:
                highLowByteOrder = reader.getAttributeValue(index);
                break;
            default:
                logUnexpectedAttribute(attribute, DIAG_CODED_TYPE);
        }
    }

    @Override
    void parseChildElement(OdxStreamReader reader) throws XMLStreamException {
        // Child texts are stored verbatim, e.g. <BIT-LENGTH>8</BIT-LENGTH> leaves bitLength as
        // "8". If a child appears twice, the later text replaces the earlier one. Any other child
        // name is only logged.
        switch (reader.getLocalName()) {
            case BIT_LENGTH:
                bitLength = reader.getElementText();
                break;
            case MIN_LENGTH:
                minLength = reader.getElementText();
                break;
            case MAX_LENGTH:
                maxLength = reader.getElementText();
                break;
            default:
                logUnexpectedChildElement(reader.getLocalName(), DIAG_CODED_TYPE);
        }
    }

    public String getDataType() {
        return dataType;
    }

    public String getType() {
        return type;
    }

    String getTermination() {
        return termination;
    }

    public String getEncoding() {
        return encoding;
    }

    public String getBitLength() {
        return bitLength;
    }

    String getMinLength() {
        return minLength;
    }

    String getMaxLength() {
        return maxLength;
    }

    String getHighLowByteOrder() {
        return highLowByteOrder;
    }
}

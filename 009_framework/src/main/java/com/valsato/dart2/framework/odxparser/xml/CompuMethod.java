/*
 * Collects the category and the scales of a COMPU-METHOD element so that DataObjectProperty can
 * pick a text-table or linear conversion. The constructor requires the reader on the COMPU-METHOD
 * start tag and then runs the inherited parse, which sends each nested start tag to
 * parseChildElement until the end tag.
 */
package com.valsato.dart2.framework.odxparser.xml;

import com.valsato.dart2.framework.odxparser.OdxStreamReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class CompuMethod extends AbstractXmlElement {

    static final String COMPU_METHOD = "COMPU-METHOD";

    private static final String CATEGORY = "CATEGORY";
    private static final String COMPU_INTERNAL_TO_PHYS = "COMPU-INTERNAL-TO-PHYS";
    private static final String COMPU_SCALES = "COMPU-SCALES";

    private String category = "";
    private List<CompuScale> compuScales;

    public CompuMethod(OdxStreamReader reader) throws IOException, XMLStreamException {

        if (reader == null) {
            throw new IOException("Stream reader is null.");
        } else if (!COMPU_METHOD.equals(reader.getLocalName())) {
            throw new XMLStreamException("Invalid stream reader position for parsing data object property.");
        }

        this.compuScales = new ArrayList<CompuScale>();

        parse(reader, COMPU_METHOD);
    }

    @Override
    void parseAttribute(OdxStreamReader reader, int index) {
        String attribute = reader.getAttributeLocalName(index);
        // COMPU-METHOD attributes are not read; each one is only logged.
        logUnexpectedAttribute(attribute, COMPU_METHOD);
    }

    @Override
    void parseChildElement(OdxStreamReader reader) throws IOException, XMLStreamException {
        switch (reader.getLocalName()) {
            case CATEGORY:
                category = reader.getElementText();
                break;
            // These wrapper elements need no action here. The parse loop keeps going and reaches
            // their COMPU-SCALE children through the case below.
            case COMPU_INTERNAL_TO_PHYS:
                break;
            case COMPU_SCALES:
                break;
            case CompuScale.COMPU_SCALE:
                // Scales are kept in document order; the linear conversion uses only the first
                // one.
                compuScales.add(new CompuScale(reader));
                break;
            default:
                logUnexpectedChildElement(reader.getLocalName(), COMPU_METHOD);
                break;
        }
    }

    public String getCategory() {
        return category;
    }

    /**
     * Returns the list filled during parsing, which is empty when the element had no COMPU-SCALE.
     */
    List<CompuScale> getCompuScales() {
        return compuScales;
    }
}

/*
 * Flattens a DESC element into plain text: each p adds its text and each br adds a line break, in
 * document order. The constructor checks the reader position and runs the inherited parse, which
 * stops at the DESC end tag.
 */
package com.valsato.dart2.framework.odxparser.xml;

import com.valsato.dart2.framework.odxparser.OdxStreamReader;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

public class Description extends AbstractXmlElement {

    static final String DESC = "DESC";

    private static final String P = "p";
    private static final String BR = "br";

    private StringBuilder description;

    public Description(OdxStreamReader reader) throws IOException, XMLStreamException {

        if (reader == null) {
            throw new IOException("Stream reader is null.");
        } else if (!DESC.equals(reader.getLocalName())) {
            throw new XMLStreamException("Invalid stream reader position for parsing DESC element.");
        }

        description = new StringBuilder();

        parse(reader, Description.DESC);
    }

    @Override
    void parseAttribute(OdxStreamReader reader, int index) {
        String attribute = reader.getAttributeLocalName(index);
        logUnexpectedAttribute(attribute, DESC);
    }

    @Override
    void parseChildElement(OdxStreamReader reader) throws XMLStreamException {
        switch (reader.getLocalName()) {
            // Paragraphs are joined with no separator, so two adjacent p elements run together;
            // only br inserts a newline. Example: p A, br, p B gives A, a line break, then B.
            case P:
                description.append(reader.getElementText());
                break;
            case BR:
                description.append("\n");
                break;
            default:
                logUnexpectedChildElement(reader.getLocalName(), DESC);
                break;
        }
    }

    /**
     * Returns an empty string when DESC had no p or br.
     */
    public String getText() {
        return description.toString();
    }

}

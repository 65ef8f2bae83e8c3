/*
 * Collects the SCALE-CONSTR entries of one INTERNAL-CONSTR element into a list, building a
 * ScaleConstraint for each child of that name in the order the reader delivers them. It uses the
 * same position check and inherited parse as the other element classes, and it keeps no
 * attributes.
 */
package com.valsato.dart2.framework.odxparser.xml;

import com.valsato.dart2.framework.odxparser.OdxStreamReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class InternalConstraint extends AbstractXmlElement {
    static final String INTERNAL_CONSTR = "INTERNAL-CONSTR";
    private static final String SCALE_CONSTRS = "SCALE-CONSTRS";
    private List<ScaleConstraint> scaleConstraints;

    InternalConstraint(OdxStreamReader reader) throws IOException, XMLStreamException {
        scaleConstraints = new ArrayList<>();

        if (reader == null) {
            throw new IOException("Stream reader is null.");
        }

        if (!INTERNAL_CONSTR.equals(reader.getLocalName())) {
            throw new XMLStreamException("Invalid stream reader position for parsing data object property.");
        }


        parse(reader, INTERNAL_CONSTR);
    }


    @Override
    void parseAttribute(OdxStreamReader reader, int index) {
        // INTERNAL-CONSTR keeps no attributes here, so every attribute is only logged.
        logUnexpectedAttribute(reader.getAttributeLocalName(index), INTERNAL_CONSTR);
    }

    @Override
    void parseChildElement(OdxStreamReader reader) throws IOException, XMLStreamException {
        switch (reader.getLocalName()) {
            case ScaleConstraint.SCALE_CONSTR:
                scaleConstraints.add(new ScaleConstraint(reader));
                break;
            // The SCALE-CONSTRS wrapper holds no data itself, so it is skipped without the
            // unexpected-element log.
            case SCALE_CONSTRS:
                break;
            default:
                logUnexpectedChildElement(reader.getLocalName(), INTERNAL_CONSTR);
        }
    }

    /**
     * Returns the list field itself, which is empty if no SCALE-CONSTR was seen; a caller's
     * changes affect this object.
     */
    List<ScaleConstraint> getScaleConstraints() {
        return scaleConstraints;
    }
}

/*
 * Holds one COMPU-SCALE entry: its label, limits, text constant, inverse value and rational
 * coefficients, all as unparsed strings. The constructor checks the reader position and runs the
 * inherited parse, whose loop hands every nested start tag to parseChildElement, including tags
 * inside wrapper elements. Coefficient V elements go to numerators or denominators depending on
 * whether COMPU-NUMERATOR or COMPU-DENOMINATOR was opened last, which selectedCollection tracks.
 * Text fields default to empty strings, so callers test for blank rather than null.
 */
package com.valsato.dart2.framework.odxparser.xml;

import com.valsato.dart2.framework.odxparser.OdxStreamReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class CompuScale extends AbstractXmlElement {

    static final String COMPU_SCALE = "COMPU-SCALE";

    private static final String SHORT_LABEL = "SHORT-LABEL";
    private static final String LOWER_LIMIT = "LOWER-LIMIT";
    private static final String UPPER_LIMIT = "UPPER-LIMIT";
    private static final String COMPU_CONST = "COMPU-CONST";
    private static final String VT = "VT";
    private static final String COMPU_RATIONAL_COEFFS = "COMPU-RATIONAL-COEFFS";
    private static final String COMPU_NUMERATOR = "COMPU-NUMERATOR";
    private static final String COMPU_INVERSE_VALUE = "COMPU-INVERSE-VALUE";
    private static final String V = "V";
    private static final String COMPU_DENOMINATOR = "COMPU-DENOMINATOR";

    private String shortLabel = "";
    private String lowerLimit = "";
    private String upperLimit = "";
    private String vt = "";
    private String inverseValue = "";
    private List<String> numerators;
    private List<String> denominators;

    /**
     * Points at numerators or denominators once either wrapper has been seen, and is never reset.
     * Later V tags therefore keep going to the last chosen list, while V tags seen before any
     * wrapper are dropped.
     */
    private List<String> selectedCollection = null;

    CompuScale(OdxStreamReader reader) throws IOException, XMLStreamException {

        if (reader == null) {
            throw new IOException("Stream reader is null.");
        } else if (!COMPU_SCALE.equals(reader.getLocalName())) {
            throw new XMLStreamException("Invalid stream reader position for parsing data object property.");
        }

        this.numerators = new ArrayList<String>();
        this.denominators = new ArrayList<String>();

        parse(reader, COMPU_SCALE);
    }

    @Override
    void parseAttribute(OdxStreamReader reader, int index) {
        String attribute = reader.getAttributeLocalName(index);
        logUnexpectedAttribute(attribute, COMPU_SCALE);
    }

    @Override
    void parseChildElement(OdxStreamReader reader) throws XMLStreamException {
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
            // COMPU-CONST and COMPU-RATIONAL-COEFFS only wrap other tags. Their VT,
            // COMPU-NUMERATOR and COMPU-DENOMINATOR children are handled by the cases below.
            case COMPU_CONST:
                break;
            case COMPU_RATIONAL_COEFFS:
                break;
            // The child's start tag is consumed inside this case, so the parse loop never
            // dispatches it. Its V is therefore never added to a coefficient list.
            case COMPU_INVERSE_VALUE:
                // The value stands in its V or VT child.
                reader.nextTag();
                inverseValue = reader.getElementText();
                break;
            case VT:
                vt = reader.getElementText();
                break;
            case COMPU_NUMERATOR:
                // Example: a NUMERATOR with V 0 and V 2, then a DENOMINATOR with V 10, gives
                // numerators [0, 2] and denominators [10].
                selectedCollection = numerators;
                break;
            case COMPU_DENOMINATOR:
                selectedCollection = denominators;
                break;
            case V:
                if (selectedCollection != null) {
                    selectedCollection.add(reader.getElementText());
                }
                break;
            default:
                logUnexpectedChildElement(reader.getLocalName(), COMPU_SCALE);
                break;
        }
    }

    public String getShortLabel() {
        return shortLabel;
    }

    String getLowerLimit() {
        return lowerLimit;
    }

    String getUpperLimit() {
        return upperLimit;
    }

    /**
     * The constant is the VT text, which the text-table conversion uses as the label of the entry.
     */
    String getConstant() {
        return vt;
    }

    public String getInverseValue() {
        return inverseValue;
    }

    List<String> getNumerators() {
        return numerators;
    }

    List<String> getDenominators() {
        return denominators;
    }

}

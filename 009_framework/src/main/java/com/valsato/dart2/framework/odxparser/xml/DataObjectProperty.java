/*
 * Parses a DATA-OBJECT-PROP element into its parts and converts them into an OdxValue. The
 * constructor checks that the reader is on the DATA-OBJECT-PROP start tag and runs the inherited
 * parse. Simple children are read as text, while DESC, COMPU-METHOD, DIAG-CODED-TYPE,
 * PHYSICAL-TYPE and INTERNAL-CONSTR are handed to their own parser classes. toOdxValue then
 * applies these parts in a fixed order, because later steps read values that earlier steps set on
 * the OdxValue. Parts absent from the XML stay null and their steps are skipped.
 */
package com.valsato.dart2.framework.odxparser.xml;

import com.valsato.dart2.framework.odxparser.OdxConstraint;
import com.valsato.dart2.framework.odxparser.OdxParser;
import com.valsato.dart2.framework.odxparser.OdxStreamReader;
import com.valsato.dart2.framework.odxparser.OdxUnit;
import com.valsato.dart2.framework.odxparser.OdxValue;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin;
import com.valsato.dart2.framework.util.ByteArrayConverterUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

import org.apache.commons.lang3.StringUtils;

public class DataObjectProperty extends AbstractXmlElement {

    public static final String DATA_OBJECT_PROP = "DATA-OBJECT-PROP";

    private static final String SHORT_NAME = "SHORT-NAME";
    private static final String LONG_NAME = "LONG-NAME";
    private static final String UNIT_REF = "UNIT-REF";
    private static final String ID = "ID";
    private static final String ID_REF = "ID-REF";

    private static final String HEX = "HEX";
    private static final String ZERO = "ZERO";
    private static final String MIN_MAX_LENGTH_TYPE = "MIN-MAX-LENGTH-TYPE";
    private static final String TEXTTABLE = "TEXTTABLE";
    private static final String LINEAR = "LINEAR";

    private String id = "";
    private String shortName = "";
    private String longName = "";
    private String unitRef = "";
    private Description description;
    private CompuMethod compuMethod;
    private InternalConstraint internalConstraint;
    private DiagCodedType diagCodedType;
    private PhysicalType physicalType;

    public DataObjectProperty(OdxStreamReader reader) throws IOException, XMLStreamException {

        if (reader == null) {
            throw new IOException("Stream reader is null.");
        } else if (!DATA_OBJECT_PROP.equals(reader.getLocalName())) {
            throw new XMLStreamException("Invalid stream reader position for parsing data object property.");
        }

        parse(reader, DATA_OBJECT_PROP);
    }

    @Override
    void parseAttribute(OdxStreamReader reader, int index) {
        String attribute = reader.getAttributeLocalName(index);
        if (ID.equals(attribute)) {
            id = reader.getAttributeValue(index);
        } else {
            logUnexpectedAttribute(attribute, DATA_OBJECT_PROP);
        }
    }

    @Override
    void parseChildElement(OdxStreamReader reader) throws IOException, XMLStreamException {
        switch (reader.getLocalName()) {
            case SHORT_NAME:
                shortName = reader.getElementText();
                break;
            case LONG_NAME:
                longName = reader.getElementText();
                break;
            case Description.DESC:
                description = new Description(reader);
                break;
            case CompuMethod.COMPU_METHOD:
                compuMethod = new CompuMethod(reader);
                break;
            case DiagCodedType.DIAG_CODED_TYPE:
                diagCodedType = new DiagCodedType(reader);
                break;
            case PhysicalType.PHYSICAL_TYPE:
                physicalType = new PhysicalType(reader);
                break;
            case InternalConstraint.INTERNAL_CONSTR:
                internalConstraint = new InternalConstraint(reader);
                break;
            case UNIT_REF:
                parseUnitRef(reader);
                break;
            default:
                logUnexpectedChildElement(reader.getLocalName(), DATA_OBJECT_PROP);
                break;
        }
    }

    private void parseUnitRef(OdxStreamReader reader) {
        // The unit is identified by the ID-REF attribute of UNIT-REF; its text is not read.
        unitRef = reader.getAttributeValueByName(ID_REF);
    }

    /**
     * @return a new instance of OdxValue filled with the values of this instance
     */
    public OdxValue toOdxValue() {
        OdxValue odxValue = new OdxValue(id);
        odxValue.setShortName(shortName);
        odxValue.setLongName(longName);
        // Only the reference is kept: the unit's long name is set to the same ID that serves as
        // the unit ID.
        if (StringUtils.isNotBlank(unitRef)) {
            OdxUnit odxUnit = new OdxUnit(unitRef);
            // TODO: implement units, currently only linkage to parent dataproperty
            odxUnit.setLongName(unitRef);
            odxValue.setUnit(odxUnit);
        }
        // Order matters here. The physical type sets the data type first, so a TEXTTABLE compu
        // method can replace it later. The diag coded type sets the base data type, which the
        // text-table and constraint steps test for BYTEFIELD.
        setPhysicalTypeToOdxValue(odxValue);
        setDiagCodedTypeToOdxValue(odxValue);
        setCompuMethodToOdxValue(odxValue);
        setConstraintsToOdxValue(odxValue);

        return odxValue;
    }

    private void setPhysicalTypeToOdxValue(OdxValue odxValue) {
        if (physicalType != null) {
            odxValue.setDataType(OdxDatabaseDartPlugin.Datatype.fromXml(physicalType.getDataType()));
            // Any radix other than HEX, including a blank one, gives 10.
            odxValue.setRadix(HEX.equals(physicalType.getRadix()) ? 16 : 10);
            if (StringUtils.isNotBlank(physicalType.getPrecision())) {
                // Precision is parsed as decimal; a non-numeric value throws
                // NumberFormatException.
                odxValue.setPrecision(Integer.parseInt(physicalType.getPrecision()));
            }
        }
    }

    private void setDiagCodedTypeToOdxValue(OdxValue odxValue) {
        if (diagCodedType != null) {
            odxValue.setEncoding(OdxParser.Encoding.parseFromXml(diagCodedType.getEncoding()));
            if (StringUtils.isNotBlank(diagCodedType.getDataType())) {
                odxValue.setBaseDataType(OdxDatabaseDartPlugin.Datatype.fromXml(diagCodedType.getDataType()));
            }
            // Only ZERO termination sets 1; any other value leaves the termination of the OdxValue
            // unchanged.
            if (ZERO.equals(diagCodedType.getTermination())) {
                odxValue.setTermination(1);
            }

            if (StringUtils.isNotBlank(diagCodedType.getBitLength())) {
                odxValue.setBitLength(Integer.parseInt(diagCodedType.getBitLength()));
            }

            // For this type the length result replaces any BIT-LENGTH set above, and it is applied
            // only when both limits are present. Example: min 1 and max 16 give bit length 128 and
            // range 1 to 16.
            if (MIN_MAX_LENGTH_TYPE.equals(diagCodedType.getType())) {
                if (StringUtils.isNotBlank(diagCodedType.getMinLength()) && StringUtils.isNotBlank(diagCodedType.getMaxLength())) {
                    long min = Long.parseLong(diagCodedType.getMinLength());
                    long max = Long.parseLong(diagCodedType.getMaxLength());
                    // TODO: length is string length; is this here really bit length? calculation will be wrong
                    odxValue.setBitLength((int)(max*8L));
                    odxValue.setRange(min, max);
                }
            }
        }
    }

    private void setCompuMethodToOdxValue(OdxValue odxValue) {
        if (compuMethod != null) {
            // Categories other than TEXTTABLE and LINEAR leave the value without a conversion.
            if (TEXTTABLE.equals(compuMethod.getCategory())) {
                setTextTableCompuMethodToOdxValue(odxValue);
            } else if (LINEAR.equals(compuMethod.getCategory())) {
                setLinearCompuMethodToOdxValue(odxValue);
            }
        }
    }

    private void setTextTableCompuMethodToOdxValue(OdxValue odxValue) {
        odxValue.setDataType(OdxDatabaseDartPlugin.Datatype.TEXTTABLE);
        String text;
        for (CompuScale compuScale : compuMethod.getCompuScales()) {
            // Scales without a lower limit are skipped.
            if (StringUtils.isNotBlank(compuScale.getLowerLimit())) {
                text = compuScale.getConstant();

                // For a byte field the lower limit is read as a hex string and maps a single byte
                // array to the text. The upper limit is ignored.
                if (OdxDatabaseDartPlugin.Datatype.BYTEFIELD == odxValue.getBaseDataType()) {
                    // TODO: very dangerous, text table for bytefield isn't correct range, but only refer to a single byte array
                    odxValue.addTextTableEntry(
                            ByteArrayConverterUtil.hexStringToByteArray(compuScale.getLowerLimit()),
                            text);
                } else {
                    int min = Integer.parseInt(compuScale.getLowerLimit());
                    // A missing upper limit makes a single-value entry. Example: lower 3, no upper
                    // and VT On give an entry from 3 to 3 labelled On. Non-decimal limits throw
                    // NumberFormatException.
                    int max = StringUtils.isNotBlank(compuScale.getUpperLimit())
                            ? Integer.parseInt(compuScale.getUpperLimit()) : min;
                    odxValue.addTextTableEntry(min, max, text);
                }
            }
        }
    }

    private void setLinearCompuMethodToOdxValue(OdxValue odxValue) {
        // With no scales, nothing is set.
        if (!compuMethod.getCompuScales().isEmpty()) {
            CompuScale compuScale = compuMethod.getCompuScales().get(0);
            // ODX gives phys = (V0 + V1 * raw) / D0, that is (raw + V0 / V1) * V1 / D0
            if (compuScale.getNumerators().size() > 1) {
                // The multiplier is set from V1 before the offset is computed, because the offset
                // divides V0 by it. Example: V0 10, V1 2 and D0 4 give multiplier 2, then offset
                // 5, then multiplier 0.5, so phys = (raw + 5) * 0.5.
                odxValue.setMultiplier(Double.parseDouble(compuScale.getNumerators().get(1)));
            }
            if (compuScale.getNumerators().size() > 0) {
                // Without a V1, this division uses whatever multiplier the OdxValue already holds.
                odxValue.setOffset(Double.parseDouble(compuScale.getNumerators().get(0)) / odxValue.getMultiplier());
            }
            if (compuScale.getDenominators().size() > 0) {
                double multiplier = odxValue.getMultiplier() / Double.parseDouble(compuScale.getDenominators().get(0));
                odxValue.setMultiplier(multiplier);
            }
        }
    }

    private void setConstraintsToOdxValue(OdxValue odxValue) {
        List<OdxConstraint> constraints = new ArrayList<>();
        if (internalConstraint != null) {
            // TODO: do we really need the distinction between bytefield OdxParam and other primitives?
            int radix = OdxDatabaseDartPlugin.Datatype.BYTEFIELD == odxValue.getBaseDataType() ? 16 : 10;

            // Limits are parsed in base 16 for a BYTEFIELD base type and in base 10 otherwise, so
            // FF gives 255 only for byte fields. Constraints without a lower limit are skipped,
            // and a missing upper limit takes the lower limit's value.
            for (ScaleConstraint sc : internalConstraint.getScaleConstraints()) {
                if (StringUtils.isNotBlank(sc.getLowerLimit())) {
                    long lowerLimit = Long.parseLong(sc.getLowerLimit(), radix);
                    long upperLimit = StringUtils.isNotBlank(sc.getUpperLimit())
                            ? Long.parseLong(sc.getUpperLimit(), radix) : lowerLimit;
                    constraints.add(new OdxConstraint(sc.getShortLabel(), lowerLimit, upperLimit));
                }

            }
        }
        // Constraints are always set, as an empty list when there is no INTERNAL-CONSTR.
        odxValue.setConstraints(constraints);
    }

}

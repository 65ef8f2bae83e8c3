/*
 * Read access to an ODX diagnostic database. ECUs are found by assembly name, or through base
 * variants and their ECU variants. Each ECU lists Services, and a Service pairs a Request, which
 * holds Parameters and a PDU, with the Response that setResponsePDU decodes from received bytes. A
 * Parameter holds either a typed value or a Structure, and an EndOfPduField holds a run of
 * Structures reached by index. The Datatype and AddressingType enums map the database's text
 * tokens to Java constants.
 */
package com.valsato.dart2.framework.plugins.interfaces;

import com.valsato.dart2.framework.plugins.exceptions.DatabaseException;
import com.valsato.dart2.framework.plugins.exceptions.PluginNotFoundException;

import org.apache.commons.lang3.StringUtils;

public interface OdxDatabaseDartPlugin extends DartPlugin {

    public enum Datatype {

        INT32("A_INT32"),
        UINT32("A_UINT32"),
        FLOAT32("A_FLOAT32"),
        FLOAT64("A_FLOAT64"),
        STRING("A_UNICODE2STRING"),
        TEXTTABLE("A_TEXTTABLE"),
        BYTEFIELD("A_BYTEFIELD"),
        BCD("A_BCD"),
        UNKNOWN("UNKNOWN");

        /**
         * Exact token that fromXml matches against and toXml returns.
         */
        private final String xml;

        private Datatype(String text) {
            this.xml = text;
        }

        /**
         * Case-sensitive linear scan over the constants; null or unmatched text gives UNKNOWN and
         * never throws. For example, "A_UINT32" gives UINT32, while "a_uint32" gives UNKNOWN.
         */
        public static Datatype fromXml(String name) {
            for (Datatype encoding: values()) {
                if (encoding.xml.equals(name)) {
                    return encoding;
                }
            }
            return UNKNOWN;
        }

        public String toXml() {
            return xml;
        }
    }

    public interface Value {

        int asInteger();

        String asString();
    }

    public interface Parameter {

        String getShortName();

        boolean isConstant();

        boolean isStructure();

        Structure getStructure();

        EndOfPduField getEndOfPduField();

        Datatype getDatatype();

        /**
         * The four overloads take text, integer, floating-point and raw-byte input; each may
         * reject the value with DatabaseException.
         */
        void setValue(String value) throws DatabaseException;

        void setValue(long value) throws DatabaseException;

        void setValue(double value) throws  DatabaseException;

        void setValue(byte[] value) throws DatabaseException;

        String getPrintableValue();

        Value getValue();

        long getLowerLimit();

        long getUpperLimit();
    }

    public interface EndOfPduField {

        /**
         * Structures are reached by index, and getStructureByIndex may fail with
         * DatabaseException.
         */
        int getStructureNumber();

        int getStructureSize();

        Structure getStructureByIndex(int index) throws DatabaseException;
    }

    public interface Request {

        String getId();

        Parameter[] getParameter();

        Parameter getParameter(String shortname);

        byte[] getPdu();
    }

    public interface Response {

        boolean isPositive();

        Parameter[] getParameter();

        Parameter getParameter(String shortname);
    }

    public interface Service {

        boolean isFunctional();

        boolean isPhysical();

        String getShortName();

        Request getRequest();

        String getId();

        /**
         * Takes raw response bytes and returns them decoded as a Response, whose isPositive
         * separates positive from negative answers.
         */
        Response setResponsePDU(byte[] resp) throws DatabaseException;

        AddressingType getAddressing();
        
        public enum AddressingType {

            PHYSICAL("PHYSICAL"),
            FUNCTIONAL("FUNCTIONAL"),
            FUNCTIONAL_OR_PHYSICAL("FUNCTIONAL-OR-PHYSICAL"),
            /**
             * The stored text is "Unknown", so fromString("Unknown") also returns UNKNOWN.
             */
            UNKNOWN("Unknown");

            private final String typeValue;

            private AddressingType(String typeValue) {
                this.typeValue = typeValue;
            }

            /**
             * Unlike Datatype.fromXml, null or empty input gives UNKNOWN, but any other unmatched
             * text throws IllegalArgumentException. Matching is exact, so "FUNCTIONAL-OR-PHYSICAL"
             * gives FUNCTIONAL_OR_PHYSICAL while "functional" throws.
             */
            public static AddressingType fromString(String typeValue) {
                if (StringUtils.isEmpty(typeValue)) {
                    return UNKNOWN;
                }

                for (AddressingType addressingType : AddressingType.values()) {
                    if (StringUtils.equals(addressingType.typeValue, typeValue)) {
                        return addressingType;
                    }
                }

                throw new IllegalArgumentException(typeValue + " cannot be transformed to an AdressingType");
            }
        }
    }

    public interface Ecu {

        Service[] getServices();

        short getCanTxId();

        short getCanRxId();

        Service getService(String shortname);

        String getShortName();

        String getLongName();

        String getId();

        /**
         * Returns a plain Object, so callers must cast it to the type the named parameter holds.
         */
        Object getComParameter(String paramName);

        short getCanFunctionalId();
    }

    public interface Structure {

        Parameter[] getParameter();

        Parameter getParameter(String shortname);

        Parameter getNestedParameter(String shortname);
    }

    /**
     * Looks up one service by ECU name and service short name; failures come as
     * PluginNotFoundException or DatabaseException.
     */
    OdxDatabaseDartPlugin.Service getService(String ecuName, String serviceName) throws PluginNotFoundException, DatabaseException;

    /**
     * Retrieves the {@link com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.Ecu} registered for the provided assembly name.
     *
     * @param assemblyName The ECU assembly name as defined by the DBMS.
     * @return the corresponding {@link Ecu} instance or {@code null} if the assembly name is unknown to the database.
     * @throws PluginNotFoundException if the {@link OdxDatabaseDartPlugin} could not be found
     * @throws DatabaseException       in case anything goes wrong with the database
     */
    OdxDatabaseDartPlugin.Ecu getEcu(String assemblyName) throws DatabaseException, PluginNotFoundException;

    OdxDatabaseDartPlugin.Ecu[] getBaseVariants();

    /**
     * Takes an Ecu as its base variant, such as one returned by getBaseVariants, and lists the ECU
     * variants for it.
     */
    OdxDatabaseDartPlugin.Ecu[] getEcuVariants(OdxDatabaseDartPlugin.Ecu baseVariant);
}

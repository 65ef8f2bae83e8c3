/*
 * Checks OdxParser against the ECU1.odx-d resource, which has a base variant ECU1 and a variant
 * ECU1_V2. It covers variant inheritance of services, CAN ids, communication parameters and DTCs;
 * request PDU encoding from parameter values; response decoding into positive and negative
 * responses; end-of-PDU fields read as structures; and reading a document from its file path.
 * setModePdu is shared with OdxDatabaseTest, so both check the same encoded bytes. Each test
 * creates its own parser.
 */
package com.valsato.dart2.framework.odxparser;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valsato.dart2.framework.plugins.exceptions.DatabaseException;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.EndOfPduField;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.Response;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.Service.AddressingType;

import java.net.URL;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

public class OdxParserTest {

    static final URL ODX = OdxParserTest.class.getResource("/odx/ECU1.odx-d");

    /**
     * Taking ints lets values above 0x7F be written without casts. The (byte) cast keeps the low
     * eight bits, so 0x82 becomes -126.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int n = 0; n < values.length; n++) {
            result[n] = (byte) values[n];
        }
        return result;
    }

    /** Sets SetMode's request values (channel 3, Turbo, 25.0) and returns the encoded PDU. */
    public static byte[] setModePdu(OdxDatabaseDartPlugin.Service service) throws DatabaseException {
        // Each parameter is set through the overload that matches its kind: a long, the text
        // "Turbo", and a double.
        service.getRequest().getParameter("Channel").setValue(3L);
        service.getRequest().getParameter("Mode").setValue("Turbo");
        service.getRequest().getParameter("Temperature").setValue(25.0);
        return service.getRequest().getPdu();
    }

    @Test
    void parserGivesEcusServicesComParamsAndDtcs() {
        OdxParser parser = new OdxParser(new URL[] { ODX });
        assertEquals("[ECU1, ECU1_V2]", Arrays.toString(parser.getEcus()));
        OdxEcu base = parser.getEcuByShortName("ECU1");
        OdxEcu variant = parser.getEcuByShortName("ECU1_V2");
        assertTrue(base.isBaseVariant());
        assertArrayEquals(new OdxEcu[] { base }, parser.getEcuBaseVariants());
        assertArrayEquals(new OdxEcu[] { variant }, parser.getEcuVariants(base));
        // The variant's base ECU is the same object as the base found by short name.
        assertSame(base, variant.getBaseEcu());

        assertEquals("[SetMode, ReadRecords, ReadSensors, WriteLabel]", Arrays.toString(base.getServices()));
        assertNull(base.getServiceByShortname("ReadSensors").getNegativeResponse());
        // The variant lists three services and has no ReadRecords.
        assertEquals("[SetMode, ReadSensors, WriteLabel]", Arrays.toString(variant.getServices()));
        assertEquals(AddressingType.PHYSICAL, base.getServiceByShortname("SetMode").getAddressing());
        OdxService readRecords = base.getServiceByShortname("ReadRecords");
        // ReadRecords answers true for both functional and physical addressing.
        assertTrue(readRecords.isFunctional() && readRecords.isPhysical());
        assertEquals(AddressingType.PHYSICAL, variant.getServiceByShortname("SetMode").getAddressing());

        assertEquals(1810, base.getCanTxId());
        assertEquals(1818, base.getCanRxId());
        assertEquals(2015, base.getCanFunctionalId());
        // The variant reports the same CAN transmit id as its base.
        assertEquals(1810, variant.getCanTxId());
        OdxComParam funcReqId = base.getComParameterByID("ISO_15765_2.CP_CanFuncReqId");
        assertEquals("CAN_ISO_15765", funcReqId.getProtocol());
        assertEquals("[2015]", funcReqId.getValues().toString());
        // Values are kept as strings, one per simple value, so this table parameter has six.
        assertEquals(6, base.getComParameterByID("ISO_15765_2.CP_UniqueRespIdTable").getValues().size());

        assertEquals("Motor sensor", base.getDtcByTroubleCode("256").getText());
        // Trouble code 256 is 0x100, printed as six hex digits: 000100.
        assertEquals("000100", base.getDtcByTroubleCode("256").getHexTroubleCode());
        assertEquals("P0200-B", base.getDtcByTroubleCode("512").getDisplayTroubleCode());
        // The variant has its own text for 512 and takes 256 from the base. It has no DTC for 768.
        assertEquals("Battery voltage (V2)", variant.getDtcByTroubleCode("512").getText());
        assertEquals("Motor sensor", variant.getDtcByTroubleCode("256").getText());
        assertNull(variant.getDtcByTroubleCode("768"));
        // The second DTC-DOP of a block, and the unit before a UNIT-SPEC's physical dimensions.
        assertEquals("Brake light", base.getDtcByTroubleCode("1024").getText());
        // Units are looked up by id and give both a short name and a long name.
        assertEquals("kmh", base.getUnitByID("U_KMH").getShortName());
        assertEquals("km/h", base.getUnitByID("U_KMH").getLongName());
    }

    @Test
    void requestPduIsEncodedFromTheParameterValues() throws Exception {
        OdxParser parser = new OdxParser(new URL[] { ODX });
        OdxService service = parser.getEcuByShortName("ECU1").getServiceByShortname("SetMode");
        assertArrayEquals(bytes(0x31, 0x32, 0x00, 0x82), setModePdu(service));
        service.getRequest().getParameter("Temperature").setValue(-40.0);
        // Only Temperature changed, and only the last byte changes. Channel and Mode keep the
        // values setModePdu gave them.
        assertArrayEquals(bytes(0x31, 0x32, 0x00, 0x00), service.getRequestPdu());
        // ReadRecords encodes to a single byte without any parameter being set.
        assertArrayEquals(bytes(0x22), parser.getEcuByShortName("ECU1").getServiceByShortname("ReadRecords").getRequestPdu());

        OdxService sensors = parser.getEcuByShortName("ECU1").getServiceByShortname("ReadSensors");
        sensors.getRequest().getParameter("Speed").setValue(20.0);
        sensors.getRequest().getParameter("Source").setValue("Supplier (EOL)");
        // Source is set by its text "Supplier (EOL)" and encodes as 0x40. The response test reads
        // the same text back from raw value 64.
        assertArrayEquals(bytes(0x23, 0x78, 0x40), sensors.getRequestPdu());

        // A text longer than its two bytes is cut; a two-byte hex value meets a two-byte limit; a
        // negative hex-displayed value reads back.
        OdxService write = parser.getEcuByShortName("ECU1").getServiceByShortname("WriteLabel");
        write.getRequest().getParameter("Label").setValue("ABC");
        OdxParam key = (OdxParam) write.getRequest().getParameter("Key");
        // The Key value is limited to exactly two bytes, which the four hex digits of 0x1234 fill.
        key.getOdxValue().setRange(2, 2);
        key.setValue("0x1234");
        write.getRequest().getParameter("Offset").setValue(-5L);
        assertEquals(-5, write.getRequest().getParameter("Offset").getValue().asInteger());
        // "ABC" is cut to its first two bytes, 0x41 0x42. -5 in two bytes of two's complement is
        // 0xFF 0xFB.
        assertArrayEquals(bytes(0x2E, 0x41, 0x42, 0x12, 0x34, 0xFF, 0xFB), write.getRequestPdu());
    }

    @Test
    void responsePduIsDecodedIntoPositiveOrNegativeResponses() throws Exception {
        OdxService service = new OdxParser(new URL[] { ODX }).getEcuByShortName("ECU1_V2").getServiceByShortname("SetMode");
        Response positive = service.setResponsePDU(bytes(0x71, 0x01, 0x00, 0x8C));
        assertTrue(positive.isPositive());
        assertEquals("Eco", positive.getParameter("Mode").getPrintableValue());
        // The positive response gives Mode as its text and Temperature as a double.
        assertEquals("30.0", positive.getParameter("Temperature").getPrintableValue());

        // A leading 0x7F makes the response negative. NRC 0x22 is printed as decimal 34.
        Response negative = service.setResponsePDU(bytes(0x7F, 0x31, 0x22));
        assertFalse(negative.isPositive());
        assertEquals(0x31, negative.getParameter("RequestSID").getValue().asInteger());
        assertEquals("34", negative.getParameter("NRC").getPrintableValue());

        // A response one byte short throws DatabaseException.
        assertThrows(DatabaseException.class, () -> service.setResponsePDU(bytes(0x71, 0x01, 0x00)));
        OdxService write = new OdxParser(new URL[] { ODX }).getEcuByShortName("ECU1").getServiceByShortname("WriteLabel");
        assertTrue(write.setResponsePDU(bytes(0x6E, 0xFF, 0xFF, 0xFF, 0x00)).isPositive());
        // An unexpected leading byte throws, but getResponsePDU still returns the bytes that were
        // passed in.
        assertThrows(DatabaseException.class, () -> service.setResponsePDU(bytes(0x72, 0x01, 0x00, 0x8C)));
        assertArrayEquals(bytes(0x72, 0x01, 0x00, 0x8C), service.getResponsePDU());

        Response sensors = new OdxParser(new URL[] { ODX }).getEcuByShortName("ECU1").getServiceByShortname("ReadSensors")
                .setResponsePDU(bytes(0x63, 0x64, 0x82, 0x40));
        assertEquals("10.0", sensors.getParameter("Speed").getPrintableValue());
        assertEquals(90, sensors.getParameter("Coolant").getValue().asInteger());
        assertEquals("Supplier (EOL)", sensors.getParameter("Source").getPrintableValue());
        // Source prints as its text while its value stays the raw number 64.
        assertEquals(64, sensors.getParameter("Source").getValue().asInteger());
    }

    @Test
    void endOfPduFieldIsReadAsRecords() throws Exception {
        OdxService service = new OdxParser(new URL[] { ODX }).getEcuByShortName("ECU1").getServiceByShortname("ReadRecords");
        // Five bytes follow the leading byte, yet only two structures are counted. Structure 0 has
        // Slot 1 and structure 1 has Level 0x14, which is 20.
        Response response = service.setResponsePDU(bytes(0x62, 0x01, 0x0A, 0x02, 0x14, 0x03));
        EndOfPduField records = response.getParameter("Records").getEndOfPduField();
        assertEquals(2, records.getStructureNumber());
        assertEquals("20", records.getStructureByIndex(1).getParameter("Level").getPrintableValue());
        assertEquals("1", records.getStructureByIndex(0).getParameter("Slot").getPrintableValue());
        // An index past the last structure returns null rather than throwing.
        assertNull(records.getStructureByIndex(2));
        // The whole field also prints as one hex string of its raw bytes. Only the first ten
        // characters are compared.
        assertEquals("0x010A0214", response.getParameter("Records").getPrintableValue().substring(0, 10));
    }

    @Test
    void documentIsReadFromItsFilePathAndNamedAfterIt() throws Exception {
        String path = Path.of(ODX.toURI()).toString();
        OdxDocument document = new OdxDocument(path);
        OdxSharedData shared = new OdxSharedData(null);
        // getEcus fills the shared data passed to it, so the tables can only be read after this
        // call.
        assertEquals(2, document.getEcus(shared).length);
        assertEquals("1", shared.getTables()[0].getTableRows()[0].getKey());
        // The name equals the file name ECU1.odx-d without its extension.
        assertEquals("ECU1", document.getName());
        assertEquals("BV_ECU1", document.getEcuByShortName("ECU1").getId());
        // A path that does not exist is skipped, and the ECUs of the first path are still
        // returned.
        assertEquals("[ECU1, ECU1_V2]", Arrays.toString(new OdxParser(new String[] { path, path + ".missing" }).getEcus()));
    }
}

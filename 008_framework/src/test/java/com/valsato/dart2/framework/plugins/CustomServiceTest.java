/*
 * Checks CustomService and the Datatype and AddressingType enums. ResetService declares one UINT32
 * parameter, Mode, with default "3", and answers with Mode's printable value as the String
 * parameter Result. The first test covers the naming scheme, that a changed request value is seen
 * by a later getRequest call, and response lookups. The second test covers how the enums parse
 * text.
 */
package com.valsato.dart2.framework.plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.Datatype;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.Request;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.Response;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin.Service.AddressingType;
import com.valsato.dart2.framework.plugins.interfaces.defaults.odxdb.CustomService;
import com.valsato.dart2.framework.plugins.interfaces.defaults.odxdb.CustomServiceParameter;
import com.valsato.dart2.framework.plugins.interfaces.defaults.odxdb.CustomServiceResponse;

import java.util.Map;

import org.junit.jupiter.api.Test;

class CustomServiceTest {

    private static class ResetService extends CustomService {
        ResetService() {
            super("Reset", "ECU1", new CustomServiceParameter("Mode", Datatype.UINT32, "3", true));
        }

        @Override
        public Response execute(Request request) {
            // The Map holds a String value, and the Result parameter is reported as
            // Datatype.STRING.
            return new CustomServiceResponse(Map.of("Result", request.getParameter("Mode").getPrintableValue()));
        }
    }

    @Test
    void customServiceGivesItsNamesAndAnswers() throws Exception {
        CustomService service = new ResetService();
        // The short name is the DART2_CUSTOM_SERVICE__ prefix plus the service name. The id joins
        // the ECU name and the service name, and the request id adds _request.
        assertEquals("DART2_CUSTOM_SERVICE__Reset", service.getShortName());
        assertTrue(CustomService.isCustomServiceShortname(service.getShortName()));
        assertEquals("ECU1_Reset", service.getId());
        Request request = service.getRequest();
        assertEquals("ECU1_Reset_request", request.getId());
        assertEquals(3, request.getParameter("Mode").getValue().asInteger());
        // The change made through this request is seen by a fresh getRequest call, so both calls
        // work on the same request values.
        request.getParameter("Mode").setValue("4");
        assertEquals("4", service.getRequest().getParameter("Mode").getPrintableValue());

        Response response = service.execute(request);
        assertTrue(response.isPositive());
        assertEquals(1, response.getParameter().length);
        assertEquals("4", response.getParameter("Result").getValue().asString());
        assertEquals(Datatype.STRING, response.getParameter("Result").getDatatype());
        // Looking up a parameter name that does not exist returns null rather than throwing.
        assertNull(response.getParameter("Other"));
        assertEquals(0, CustomServiceResponse.newGenericPositiveResponse().getParameter().length);
    }

    @Test
    void datatypeAndAddressingKeepTheirRules() {
        assertSame(Datatype.INT32, Datatype.fromXml("A_INT32"));
        assertSame(Datatype.STRING, Datatype.fromXml(Datatype.STRING.toXml()));
        // fromXml is case-sensitive. Lower-case text and null both give UNKNOWN instead of an
        // exception.
        assertSame(Datatype.UNKNOWN, Datatype.fromXml("a_int32"));
        assertSame(Datatype.UNKNOWN, Datatype.fromXml(null));
        assertSame(AddressingType.FUNCTIONAL_OR_PHYSICAL, AddressingType.fromString("FUNCTIONAL-OR-PHYSICAL"));
        assertSame(AddressingType.UNKNOWN, AddressingType.fromString(""));
        // AddressingType differs from Datatype: the empty string gives UNKNOWN, but unmatched text
        // throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> AddressingType.fromString("functional"));
    }
}

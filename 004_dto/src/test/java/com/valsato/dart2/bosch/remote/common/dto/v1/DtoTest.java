/*
 * Checks the Jackson JSON mapping of the DTO family. Every concrete DtoImpl class in the package
 * directory is filled with sample values through its setters, written as Dto, read back and
 * compared getter by getter. Further tests read a bare ping request and check the map of client
 * properties built from arguments and system properties.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.valsato.dart2.bosch.remote.common.dto.ClientPropertiesFactory;

import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class DtoTest {

    /**
     * Keys are Type.toString() of each setter's parameter type, such as class [B for byte[] or the
     * full generic form of a Map; any setter type missing here fails the test, with that key as
     * the message.
     */
    private static final Map<String, Object> SAMPLES = Map.ofEntries(
            Map.entry("int", 7), Map.entry("boolean", false), Map.entry("class java.lang.String", "text"),
            Map.entry("class java.util.UUID", UUID.fromString("12345678-1234-1234-1234-123456789abc")),
            Map.entry("class [B", new byte[] { 1, 2, 3 }), Map.entry("class java.awt.Point", new Point(5, 6)),
            Map.entry("class java.awt.Rectangle", new Rectangle(1, 2, 3, 4)),
            Map.entry("class [Ljava.awt.Rectangle;", new Rectangle[] { new Rectangle(1, 2, 3, 4) }),
            Map.entry("class com.valsato.dart2.bosch.remote.common.dto.v1.OperatingSystem", OperatingSystem.WINDOWS),
            Map.entry("java.util.Map<java.lang.Integer, java.lang.Boolean>", Map.of(17, true)),
            Map.entry("java.util.Map<java.lang.String, java.lang.String>", Map.of("key", "value")),
            Map.entry("java.util.Map<java.lang.String, java.lang.Object>", Map.of("key", "value")));

    @Test
    void everyMessageTypeIsWrittenAsDtoAndReadBackWithItsValues() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // Finds the compiled classes on disk next to Dto.class, so this lookup needs the package
        // in a directory rather than a jar.
        Path dir = Path.of(Dto.class.getResource("Dto.class").toURI()).getParent();
        List<String> impls;
        try (var files = Files.list(dir)) {
            // DongleDtoImpl is left out as the base class the dongle responses extend; each
            // remaining class needs a public no-argument constructor.
            impls = files.map(f -> f.getFileName().toString()).filter(n -> n.endsWith("DtoImpl.class") && !n.equals("DongleDtoImpl.class"))
                    .map(n -> n.replace(".class", "")).sorted().collect(Collectors.toList());
        }
        assertEquals(22, impls.size());
        for (String name : impls) {
            Class<?> type = Class.forName(Dto.class.getPackageName() + "." + name);
            Object dto = type.getConstructor().newInstance();
            for (Method setter : type.getMethods()) {
                // Only one-argument methods whose names start with set are treated as setters.
                if (setter.getName().startsWith("set") && setter.getParameterCount() == 1) {
                    String key = setter.getGenericParameterTypes()[0].toString();
                    assertTrue(SAMPLES.containsKey(key), key);
                    setter.invoke(dto, SAMPLES.get(key));
                }
            }
            // The class is written through the Dto type, so Jackson adds type information; the
            // JSON must open with a _type property holding the simple class name, which reading as
            // Dto then uses to pick the class.
            String json = mapper.writerFor(Dto.class).writeValueAsString(dto);
            assertTrue(json.startsWith("{\"_type\":\"" + name + "\""), json);
            Object back = mapper.readValue(json, Dto.class);
            assertEquals(type, back.getClass());
            for (Method getter : type.getMethods()) {
                // Getters inherited from Object, such as getClass, are skipped; deepEquals
                // compares arrays such as the byte and Rectangle samples by content rather than by
                // identity.
                if (getter.getParameterCount() == 0 && getter.getDeclaringClass() != Object.class
                        && (getter.getName().startsWith("get") || getter.getName().startsWith("is"))) {
                    assertTrue(Objects.deepEquals(getter.invoke(dto), getter.invoke(back)), name + "." + getter.getName());
                }
            }
        }
    }

    @Test
    void pingRequestIsReadAsDto() throws Exception {
        // The _type property alone is enough to pick the class.
        assertEquals(PingRequestDtoImpl.class, new ObjectMapper().readValue("{\"_type\":\"PingRequestDtoImpl\"}", Dto.class).getClass());
    }

    @Test
    void clientPropertiesDescribeTheClient() {
        // The token argument is passed but is not among the values checked.
        Map<String, String> properties = ClientPropertiesFactory.getClientProperties("client", "token", "expert", "2.1");
        assertEquals("client", properties.get(ClientPropertiesFactory.FIELD_CLIENT_ID));
        assertEquals("expert", properties.get(ClientPropertiesFactory.FIELD_USER_LEVEL));
        assertEquals("2.1", properties.get(ClientPropertiesFactory.FIELD_APPLICATIONVERSION));
        assertEquals(System.getProperty("os.arch"), properties.get(ClientPropertiesFactory.FIELD_OSARCHITECTURE));
        assertEquals(System.getProperty("os.name"), properties.get(ClientPropertiesFactory.FIELD_OSNAME));
        assertEquals(System.getProperty("java.version"), properties.get(ClientPropertiesFactory.FIELD_JAVAVERSION));
        assertEquals(System.getProperty("sun.arch.data.model"), properties.get(ClientPropertiesFactory.FIELD_SUNARCHDATAMODEL));
        assertEquals("Metal", properties.get(ClientPropertiesFactory.FIELD_LOOKANDFEEL));
        assertEquals(8, properties.size());
    }
}

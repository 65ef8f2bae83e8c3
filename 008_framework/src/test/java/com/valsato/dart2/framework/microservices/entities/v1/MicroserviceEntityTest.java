/*
 * Checks the microservice JavaBeans. DefaultMicroservice reports the code source of the class it
 * is given, plus its aliases. MicroserviceEntity is read by Jackson from JSON with a nested web
 * container and links. An entity built from a DartPlugin takes its id from the plugin's UUID and
 * its container from the plugin's web container.
 */
package com.valsato.dart2.framework.microservices.entities.v1;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.valsato.dart2.framework.plugins.interfaces.DartPlugin;
import com.valsato.dart2.framework.plugins.interfaces.Microservice;
import com.valsato.dart2.framework.plugins.interfaces.defaults.DefaultMicroservice;

import java.net.URI;
import java.net.URL;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class MicroserviceEntityTest {

    @Test
    void defaultMicroserviceGivesCodeSourceAndAliases() throws Exception {
        DefaultMicroservice microservice = new DefaultMicroservice(ObjectMapper.class);
        microservice.addAlias("mapper");
        microservice.addAlias("json");
        // The container URL is the code source location the class was loaded from, here Jackson's
        // ObjectMapper.
        assertEquals(ObjectMapper.class.getProtectionDomain().getCodeSource().getLocation(), microservice.getApplicationContainerURL());
        // Aliases come back in the order they were added.
        assertArrayEquals(new String[] { "mapper", "json" }, microservice.getAliases());
    }

    @Test
    void entityIsReadFromJsonWithItsLinks() throws Exception {
        String json = "{\"name\":\"ODX database\",\"bundle\":\"odx.bundle\",\"id\":\"42\",\"version\":\"1.2\","
                + "\"webContainer\":{\"applicationContainerURL\":\"file:/opt/odx.jar\",\"aliases\":[\"odx\"]},"
                + "\"links\":[{\"href\":\"http://localhost/services/42\",\"rel\":\"bookmark\",\"title\":\"ODX\"}]}";

        MicroserviceEntity read = new ObjectMapper().readValue(json, MicroserviceEntity.class);
        assertEquals("ODX database", read.getName());
        assertEquals("odx.bundle", read.getBundle());
        assertEquals("42", read.getId());
        assertEquals("1.2", read.getVersion());
        assertEquals(new URL("file:/opt/odx.jar"), read.getContainer().getApplicationContainerURL());
        assertArrayEquals(new String[] { "odx" }, read.getContainer().getAliases());
        // The first link is deserialized as a JaxRsDeserializationLink, and the cast is needed to
        // reach its URI.
        assertEquals(URI.create("http://localhost/services/42"), ((JaxRsDeserializationLink) read.getFirstLink()).getUri());
        assertEquals("bookmark", read.getFirstLink().getRel());
        assertEquals("ODX", read.getFirstLink().getTitle());
    }

    @Test
    void entityTakesThePluginsWebContainer() {
        DefaultMicroservice microservice = new DefaultMicroservice(MicroserviceEntityTest.class);
        microservice.addAlias("odx");
        MicroserviceEntity entity = new MicroserviceEntity(plugin(microservice)) { };
        // new UUID(0, 0x42) has zero high bits and 0x42 as its low bits. Its standard string form
        // is therefore all zeros ending in 042, which becomes the entity id.
        assertEquals("00000000-0000-0000-0000-000000000042", entity.getId());
        assertEquals(microservice.getApplicationContainerURL(), entity.getContainer().getApplicationContainerURL());
        assertArrayEquals(new String[] { "odx" }, entity.getContainer().getAliases());
    }

    /**
     * Returns a plugin with fixed values. The entity test reads its UUID and web container.
     */
    private static DartPlugin plugin(Microservice microservice) {
        return new DartPlugin() {
            public String getVersion() { return "1.2"; }
            public String getName() { return "ODX database"; }
            public String getBundle() { return "odx.bundle"; }
            public UUID getUuid() { return new UUID(0, 0x42); }
            public Microservice getWebContainer() { return microservice; }
            public boolean isSingleton() { return true; }
        };
    }
}

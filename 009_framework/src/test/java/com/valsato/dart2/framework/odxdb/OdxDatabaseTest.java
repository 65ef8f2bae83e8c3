/*
 * Checks OdxDatabase over one ODX file in several forms: plain, serialized, encrypted, and
 * converted without serialization. The database reads TestDatasource's static files and key, so
 * each case sets them before it creates or looks up a database. assertDatabase then runs the same
 * checks on variants, ECU lookup, the SetMode PDU and failing lookups for every form. One
 * OdxEncrypt is reused, and only its target directory, key and extension change between
 * conversions.
 */
package com.valsato.dart2.framework.odxdb;

import static com.valsato.dart2.framework.odxparser.OdxParserTest.setModePdu;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.valsato.dart2.framework.odxparser.OdxEcu;
import com.valsato.dart2.framework.odxparser.OdxParser;
import com.valsato.dart2.framework.odxparser.encrypt.OdxEncrypt;
import com.valsato.dart2.framework.plugins.PluginManager;
import com.valsato.dart2.framework.plugins.exceptions.DatabaseException;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OdxDatabaseTest {

    private static final URL ODX = OdxDatabaseTest.class.getResource("/odx/ECU1.odx-d");
    private static final String KEY = "0123456789abcdef";
    /**
     * These are the bytes setModePdu produces for SetMode with its fixed request values.
     */
    private static final byte[] SET_MODE_PDU = { 0x31, 0x32, 0x00, (byte) 0x82 };

    private static void assertDatabase(OdxDatabaseDartPlugin database) throws Exception {
        OdxDatabaseDartPlugin.Ecu[] bases = database.getBaseVariants();
        assertEquals("[ECU1]", Arrays.toString(bases));
        assertEquals("[ECU1_V2]", Arrays.toString(database.getEcuVariants(bases[0])));
        assertEquals("ECU1_V2", ((OdxEcu) database.getEcu("ECU1_V2")).getShortName());
        assertArrayEquals(SET_MODE_PDU, setModePdu(database.getService("ECU1_V2", "SetMode")));
        // An unknown ECU and a service the variant lacks both throw DatabaseException. ReadRecords
        // belongs only to the base ECU1.
        assertThrows(DatabaseException.class, () -> database.getEcu("ECU9"));
        assertThrows(DatabaseException.class, () -> database.getService("ECU1_V2", "ReadRecords"));
    }

    @Test
    void databaseFromPluginManagerReadsTheCallersOdxFiles() throws Exception {
        // The second URL names a file that does not exist, yet the database still answers from the
        // first file.
        TestDatasource.files = new URL[] { ODX, new URL(ODX, "missing.odx-d") };
        TestDatasource.key = null;
        // The PluginManager singleton supplies the registered OdxDatabaseDartPlugin, which reads
        // its files through TestDatasource.
        assertDatabase(PluginManager.getInstance().getSinglePlugin(OdxDatabaseDartPlugin.class));
    }

    @Test
    void convertedFilesAreReadBackToTheSamePdus(@TempDir Path dir) throws Exception {
        Path source = Files.createDirectories(dir.resolve("source"));
        Files.copy(Path.of(ODX.toURI()), source.resolve("ECU1.odx-d"));
        OdxEncrypt encrypt = new OdxEncrypt();
        encrypt.setSourceDirectory(source.toString());
        encrypt.setTargetDirectory(Files.createDirectories(dir.resolve("serialized")).toString());
        encrypt.setFileExtension("odx");
        // Without a key, the first pass writes serialized .odx files.
        encrypt.convertOdxFiles();
        encrypt.setTargetDirectory(Files.createDirectories(dir.resolve("encrypted")).toString());
        encrypt.setKey(KEY);
        // The same source is converted again with a key into a separate directory.
        encrypt.convertOdxFiles();
        encrypt.setTargetDirectory(Files.createDirectories(dir.resolve("raw")).toString());
        encrypt.setFileExtension("odx-e");
        // This pass writes .odx-e files without serialization, still using the key set before.
        encrypt.convertOdxFilesWithoutSerialization();

        TestDatasource.files = new URL[] { dir.resolve("serialized/ECU1.odx").toUri().toURL() };
        TestDatasource.key = "";
        assertDatabase(new OdxDatabase());
        TestDatasource.files = new URL[] { dir.resolve("encrypted/ECU1.odx").toUri().toURL() };
        TestDatasource.key = KEY;
        assertDatabase(new OdxDatabase());
        TestDatasource.key = "fedcba9876543210";
        // A different key from the one used for encryption makes the ECU lookup throw
        // DatabaseException.
        assertThrows(DatabaseException.class, () -> new OdxDatabase().getEcu("ECU1"));

        try (InputStream raw = Files.newInputStream(dir.resolve("raw/ECU1.odx-e"))) {
            // The raw converted file is parsed directly from a stream with the key it was written
            // with.
            OdxParser parser = new OdxParser(new InputStream[] { raw }, KEY);
            assertArrayEquals(SET_MODE_PDU, setModePdu(parser.getEcuByShortName("ECU1").getServiceByShortname("SetMode")));
        }
        // ISO-8859-1 maps every byte to a character, so the text search covers the whole file. The
        // short name ECU1 does not appear in the raw bytes.
        assertFalse(new String(Files.readAllBytes(dir.resolve("raw/ECU1.odx-e")), "ISO-8859-1").contains("ECU1"));
        // With the wrong key, OdxParser returns no ECUs instead of throwing, unlike OdxDatabase.
        assertEquals(0, new OdxParser(new String[] { dir.resolve("raw/ECU1.odx-e").toString() }, "fedcba9876543210").getEcus().length);
    }
}

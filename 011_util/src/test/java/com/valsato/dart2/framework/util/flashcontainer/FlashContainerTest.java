/*
 * Builds flash container archives in memory as zip files and checks what FlashContainer reads from
 * them. It reads package metadata from meta.json, flash files listed in the metadata's data list,
 * and start screens chosen by identifier. The valid container is opened from a file URL and the
 * refused ones from input streams, so both constructors are exercised. META ties a Motor entry to
 * version 1.2.3 and names a default start screen and an OEM1 start screen.
 */
package com.valsato.dart2.framework.util.flashcontainer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.valsato.dart2.framework.util.Version;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FlashContainerTest {

    private static final String META = "{\"packageName\":\"Drive unit\",\"type\":\"firmware\",\"issueDate\":\"20240305134500\","
            + "\"dataList\":{\"data\":[{\"shortname\":\"Motor\",\"version\":\"1.2.3\",\"file\":\"motor.hex\",\"description\":\"Motor\","
            + "\"parameter\":{\"format\":\"blob\",\"data\":\"00\"}}]},\"startup-screens\":{\"default\":\"screen.png\",\"OEM1\":\"oem1.png\"}}";

    /**
     * Takes alternating entry names and contents; for example, ("a", "x", "b", "y") makes two
     * entries, and an odd count fails with an index error at the missing content. Closing the
     * ZipOutputStream in try-with-resources writes the zip's central directory before the bytes
     * are taken.
     */
    static byte[] zip(String... namesAndContents) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndContents[i]));
                zip.write(namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }

    @Test
    void containerGivesItsFlashFilesAndStartScreens(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("drive.fc");
        Files.write(file, zip("Motor.bin", "MOTOR", "meta.json", META, "screen.png", "DEFAULT", "oem1.png", "OEM"));
        FlashContainer container = new FlashContainer(file.toUri().toURL());
        assertEquals("Drive unit", container.getPackageName());
        // The expected value is parsed with the container's own DATE_FORMAT, so both sides use the
        // same pattern and time zone.
        assertEquals(FlashContainer.DATE_FORMAT.parse("20240305134500"), container.getIssueDate());
        assertEquals(1, container.getFlashFiles().size());
        // The lookup uses MOTOR while the metadata says Motor, so short-name lookup is expected to
        // ignore case.
        FlashFile motor = container.getFlashFileByShortName("MOTOR");
        assertEquals(new Version(1, 2, 3), motor.getVersion());
        assertArrayEquals("MOTOR".getBytes(StandardCharsets.UTF_8), motor.openStream().readAllBytes());
        assertNull(container.getFlashFileByShortName("Battery"));
        // A null identifier selects the default screen; an identifier the metadata does not name
        // gives null.
        assertArrayEquals("DEFAULT".getBytes(StandardCharsets.UTF_8), container.getStartScreenByIdentifier(null));
        assertArrayEquals("OEM".getBytes(StandardCharsets.UTF_8), container.getStartScreenByIdentifier("OEM1"));
        assertNull(container.getStartScreenByIdentifier("OEM2"));
    }

    @Test
    void missingPartsOfTheContainerAreRefused() throws Exception {
        // This archive has no meta.json.
        assertThrows(IOException.class, () -> new FlashContainer(new ByteArrayInputStream(zip("Motor.bin", "MOTOR"))));
        // This archive has metadata and both screens but no file for the Motor entry.
        assertThrows(IOException.class, () -> new FlashContainer(new ByteArrayInputStream(zip("meta.json", META, "screen.png", "", "oem1.png", ""))));
        // This archive has no oem1.png, the OEM1 screen that the metadata names.
        assertThrows(IOException.class, () -> new FlashContainer(new ByteArrayInputStream(zip("meta.json", META, "Motor.bin", "", "screen.png", ""))));
    }
}

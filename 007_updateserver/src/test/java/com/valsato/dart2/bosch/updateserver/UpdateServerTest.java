/*
 * Checks the update-server client against a local HttpServer. start registers one handler that
 * records each request URI and serves the body mapped to the request path in flushed 4096-byte
 * slices; an unmapped root path gets 200 and any other unmapped path gets 404. setEslosUrl
 * rewrites the settings file named by the SettingsProxy system property, so a test starts the
 * server first and then points the setting at the returned URL before it creates a downloader.
 * stop shuts the server down after each test.
 */
package com.valsato.dart2.bosch.updateserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.valsato.beds.settings.SettingsProxy;
import com.valsato.beds.settings.download.DownloadFailedException;
import com.valsato.dart2.bosch.updateserver.settings.CloudSettingsDownloader;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * A small HTTP server on this machine stands in for the update server; surefire names the settings
 * file, whose eslos_url points at it.
 */
class UpdateServerTest {

    /**
     * 300,000 zero bytes go out in 74 writes: 73 full 4096-byte slices and a last slice of 992
     * bytes. That gives the download enough steps to report progress more than ten times.
     */
    private static final byte[] BIG = new byte[300_000];

    /**
     * The field is null until start runs. The cloud settings test sets it back to null after
     * stopping the server itself, so stop does not stop it a second time.
     */
    private HttpServer server;

    /**
     * The handler runs on the server's thread while the test thread reads this list, so a
     * concurrent list is used.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    /**
     * Passing port 0 lets the system choose a free port. The returned base URL uses the port that
     * was actually bound.
     */
    private String start(int port, Map<String, byte[]> files) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] body = files.get(exchange.getRequestURI().getPath());
            if (body == null) {
                // A length of -1 means no response body.
                exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/") ? 200 : 404, -1);
            } else {
                // A length of 0 makes the server use chunked transfer encoding with no
                // Content-Length. Paths ending in "chunked" use this to test the case where the
                // size is unknown.
                exchange.sendResponseHeaders(200, exchange.getRequestURI().getPath().endsWith("chunked") ? 0 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    // The slice length is min(4096, remaining), so the last slice of BIG is 300000
                    // - 73*4096 = 992 bytes. The flush after each slice sends the body to the
                    // client piece by piece.
                    for (int i = 0; i < body.length; i += 4096) {
                        out.write(body, i, Math.min(4096, body.length - i));
                        out.flush();
                    }
                }
            }
            // The exchange is closed on both branches, including responses that have no body.
            exchange.close();
        });
        server.start();
        // After binding to port 0, getAddress().getPort() returns the real port.
        return "http://localhost:" + server.getAddress().getPort();
    }

    @AfterEach
    void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * The file's whole content is replaced by one eslos_url line. A null url writes an empty file.
     */
    private static void setEslosUrl(String url) throws Exception {
        Files.writeString(Path.of(System.getProperty(SettingsProxy.SETTINGS_FILE_PROPERTY)), url == null ? "" : "eslos_url=" + url + "\n");
    }

    @Test
    void urlsComeFromTheSettingElseTheDefaultHost() throws Exception {
        // Only scheme, host and port are kept for the base URL; the path is dropped.
        setEslosUrl("http://updates.local:8080/ignored/path");
        assertEquals(URI.create("http://updates.local:8080"), UPDATE_SERVER_URL.getBaseUrl());
        assertEquals(URI.create("http://updates.local:8080/data/DiagnosisSoftware/settings/"), UPDATE_SERVER_URL.get(UPDATE_SERVER_URL.CLOUD_SETTINGS_DOWNLOAD));
        setEslosUrl("http://updates.local/ignored/path");
        // When the setting has no port, the derived URL has none either.
        assertEquals(URI.create("http://updates.local/cff2"), UPDATE_SERVER_URL.get(UPDATE_SERVER_URL.ABS_DATA_MINING));
        // The default base URL is saved here so the unparsable and empty settings can be checked
        // against it.
        URI fallback = UPDATE_SERVER_URL.getDefaultBaseUrl();
        setEslosUrl("not a url");
        assertEquals(fallback, UPDATE_SERVER_URL.getBaseUrl());
        setEslosUrl(null);
        assertEquals(fallback, UPDATE_SERVER_URL.getBaseUrl());
        assertEquals(URI.create(fallback + "/data/DiagnosisSoftware/Update/"), UPDATE_SERVER_URL.get(UPDATE_SERVER_URL.PC_TOOL_UPDATE));
    }

    @Test
    void cloudSettingsAreDownloadedFromTheSettingsPath() throws Exception {
        String settingsPath = "/data/DiagnosisSoftware/settings/";
        // Only version.txt is served under the settings path. Any other settings file gets 404.
        setEslosUrl(start(0, Map.of(settingsPath + "version.txt", "7".getBytes(StandardCharsets.UTF_8))));
        CloudSettingsDownloader downloader = new CloudSettingsDownloader();
        assertTrue(downloader.isServerAvailable());
        String version = downloader.downloadVersionFile();
        assertEquals("7", Files.readString(Path.of(version)));
        // The version file is saved locally under a name beginning with Ebike_tmp.
        assertTrue(Path.of(version).getFileName().toString().startsWith("Ebike_tmp"));
        // The last request carries a query string after version.txt.
        assertTrue(requests.get(requests.size() - 1).startsWith(settingsPath + "version.txt?"));
        // The cloud settings file is not mapped, so the server answers 404 and the download throws
        // DownloadFailedException.
        assertThrows(DownloadFailedException.class, downloader::downloadCloudSettings);
        // Once the server is stopped, the availability check returns false and the version
        // download fails.
        server.stop(0);
        server = null;
        assertFalse(downloader.isServerAvailable());
        assertThrows(DownloadFailedException.class, downloader::downloadVersionFile);
    }

    @Test
    void downloadReportsProgressUpTo100() throws Exception {
        String base = start(0, Map.of("/map.zip", BIG));
        List<Integer> progress = new CopyOnWriteArrayList<>();
        FileDownload download = new FileDownload(new UpdateServerConnection(), 5000);
        download.downloadFileFromURLSync(base + "/map.zip", progress::add);
        assertEquals(BIG.length, Files.size(Path.of(download.getDownloadedPath())));
        assertTrue(download.getDownloadedPath().endsWith("map.zip"));
        // The final report must be 100, there must be more than ten reports, and no report may be
        // lower than the one before it.
        assertEquals(100, progress.get(progress.size() - 1));
        assertTrue(progress.size() > 10);
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.get(i) >= progress.get(i - 1), progress.toString());
        }
        // downloadFileSync returns an empty string instead of throwing, both for a 404 and for a
        // string that is not a URL.
        assertEquals("", new UpdateServerConnection().downloadFileSync(base + "/missing.zip"));
        assertEquals("", new UpdateServerConnection().downloadFileSync("no url"));
    }

    @Test
    void abortedDownloadLeavesNoPath() throws Exception {
        String base = start(0, Map.of("/map.zip", BIG));
        FileDownload download = new FileDownload(new UpdateServerConnection(), 5000);
        // The callback aborts on the first progress report. The abort flag stays set and no
        // downloaded path is kept.
        download.downloadFileFromURLSync(base + "/map.zip", progress -> download.abortDownloadFileFromURL());
        assertTrue(download.getAbortFileDownload());
        assertEquals("", download.getDownloadedPath());
    }

    @Test
    void progressIsCountedAgainstTheContentLength() throws Exception {
        // Both bodies are 2048 bytes. /data is sent with a Content-Length and /chunked without
        // one.
        String base = start(0, Map.of("/data", new byte[2048], "/chunked", new byte[2048]));
        HttpURLConnection connection = new UpdateServerConnection().getConnection(base + "/data");
        connection.connect();
        // The total is taken from the connection's content length and held in static state, and
        // progress starts at 0.
        DownloadStreamProgress.setTotalDownloadSize(connection);
        assertEquals(0, DownloadStreamProgress.getDownloadProgress());
        DownloadStreamProgress.addDownloadedBytes(512);
        // 512 of 2048 bytes is 25 percent.
        assertEquals(25, DownloadStreamProgress.getDownloadProgress());
        // Downloaded bytes add up: 512 + 1536 = 2048, which is 100 percent.
        DownloadStreamProgress.addDownloadedBytes(1536);
        assertEquals(100, DownloadStreamProgress.getDownloadProgress());
        connection.disconnect();
        connection = new UpdateServerConnection().getConnection(base + "/chunked");
        connection.connect();
        DownloadStreamProgress.setTotalDownloadSize(connection);
        DownloadStreamProgress.addDownloadedBytes(512);
        // With no content length the total is unknown, so progress is reported as -1 whatever has
        // been counted.
        assertEquals(-1, DownloadStreamProgress.getDownloadProgress());
        connection.disconnect();
    }
}

package com.valsato.dart2.framework.plugin.environment.snapshot.check;

import com.valsato.dart2.framework.plugin.environment.snapshot.check.proxy.FilesProxy;
import com.valsato.dart2.framework.plugin.environment.snapshot.check.proxy.FilesProxyImpl;
import com.valsato.dart2.framework.plugin.environment.snapshot.result.KeyValueListCheckResultImpl;
import com.valsato.dart2.framework.plugin.environment.snapshot.result.SingleCheckResultImpl;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.DosFileAttributeView;
import java.nio.file.attribute.DosFileAttributes;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFileAttributes;
import java.util.Iterator;

import javax.measure.Measure;
import javax.measure.unit.NonSI;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Collects information on the <code>DART2_HOME</code> folder and the install
 * folder (the current working directory).
 * <p>
 * The following informations are collected and listed for every file:
 * <ul>
 * <li>Path</li>
 * <li>CRC32</li>
 * <li>Size</li>
 * <li>Last file modification</li>
 * <li>Last file access</li>
 * <li>File creation</li>
 * <li>If regular file</li>
 * <li>If directory</li>
 * <li>If symbolic link</li>
 * <li>If any other kind of file</li>
 *
 * </ul>
 *
 * <p>
 * Additionally DOS file attributes are listed on Windows and POSIX file attributes on OS X.
 * <p>
 * It is possible that if DART2 is run as a none administrator some checks might fail due to not
 * having the access to check the required files.
 *
 */
public class FilesCheck extends OsSpecificCheck
{
    private static final Logger LOGGER = LoggerFactory.getLogger(FilesCheck.class);
    private static final String STRING_SEPARATOR = ", ";

    private final String dart2path;
    private final String installFolder;
    private final FilesProxy filesProxy = new FilesProxyImpl();

    public FilesCheck() {
        // Null when DART2_HOME is not set.
        this.dart2path = System.getenv("DART2_HOME");
        // Paths.get("") resolves to the working directory, as it was when this check was created.
        this.installFolder = Paths.get("").toAbsolutePath().toString();
    }

    @Override
    public EnvironmentSnapshotDartPlugin.CheckResult execute() {
        return super.execute();
    }

    @Override
    protected EnvironmentSnapshotDartPlugin.CheckResult windowsCheck() {
        EnvironmentSnapshotDartPlugin.CheckResult result = null;

        // An IOException from either folder discards everything collected so far, including the
        // first folder's listing. The finally block then substitutes "No file system data". Other
        // exceptions still propagate, despite the assignment in finally.
        try {
            KeyValueListCheckResultImpl<String, String> keyValueResult = new KeyValueListCheckResultImpl<>(this);

            // isEmpty covers both an unset (null) and an empty DART2_HOME. The key is the folder
            // path and the value is the listing of all its files.
            if (StringUtils.isEmpty(this.dart2path) == false)
                keyValueResult.addKeyValue(this.dart2path, getWindowsFiles(this.dart2path));

            if (StringUtils.isEmpty(this.installFolder) == false)
                keyValueResult.addKeyValue(this.installFolder, getWindowsFiles(this.installFolder));

            result = keyValueResult;

        }

        catch (IOException ex) {
            LOGGER.error("Error for reading windows file attribute", ex);
        }
        finally {
            if (result == null) {
                result = new SingleCheckResultImpl<>(this, "No file system data");
            }
        }

        return result;
    }

    @Override
    protected EnvironmentSnapshotDartPlugin.CheckResult osxCheck() {
        EnvironmentSnapshotDartPlugin.CheckResult result = null;

        try {
            KeyValueListCheckResultImpl<String, String> keyValueResult = new KeyValueListCheckResultImpl<>(this);

            if (StringUtils.isEmpty(this.dart2path) == false)
                keyValueResult.addKeyValue(this.dart2path, getOsxFiles(this.dart2path));

            if (StringUtils.isEmpty(this.installFolder) == false)
                keyValueResult.addKeyValue(this.installFolder, getOsxFiles(this.installFolder));

            result = keyValueResult;

        }
        catch (IOException ex) {
            LOGGER.error("Error for reading OS X file attribute", ex);
        }
        finally {
            if (result == null) {
                result = new SingleCheckResultImpl<>(this, "No file system data");
            }
        }

        return result;
    }


    private String getWindowsFiles(String folder) throws IOException {
        final StringBuilder builder = new StringBuilder();
        // A null extension filter takes every file, and true recurses into subfolders. Only files
        // are returned, not the folders themselves.
        final Iterator<File> iterateFiles = FileUtils.iterateFiles(new File(folder), null, true);

        while (iterateFiles.hasNext())
        {
            final File file = iterateFiles.next();
            // The proxy has to return DosFileAttributes for this view class. Anything else throws
            // ClassCastException.
            final DosFileAttributes fileAttributes = this.filesProxy.readAttributes(file, DosFileAttributeView.class);

            builder.append(getBasicFileInformation(file, fileAttributes));
            builder.append(getDosFileInformation(fileAttributes));
            // Each file takes exactly one line of the listing.
            builder.append(System.getProperty("line.separator"));
        }

        return builder.toString();
    }

    private String getOsxFiles(String folder) throws IOException {
        final StringBuilder builder = new StringBuilder();
        final Iterator<File> iterateFiles = FileUtils.iterateFiles(new File(folder), null, true);

        while (iterateFiles.hasNext()) {
            final File file = iterateFiles.next();

            // The proxy has to return PosixFileAttributes for this view class. Anything else throws
            // ClassCastException.
            final PosixFileAttributes fileAttributes = this.filesProxy.readAttributes(file, PosixFileAttributeView.class);

            builder.append(getBasicFileInformation(file, fileAttributes));
            builder.append(getPosixFileInformation(fileAttributes));
            builder.append(System.getProperty("line.separator"));
        }

        return builder.toString();
    }

    /**
     * Collects information from a <code>BasicFileAttributes</code> object and formats them:
     * <p>
     * The format looks like this:
     * <p>
     * <code>Path=/opt/sample/data.txt, CRC32=1a2b3c4d, size=12 B, Last
     * modified=2016-01-18T02:32:20Z, Last access=2016-01-18T02:32:23Z, File
     * creation=2016-01-18T02:32:20Z, Is regular file=true, Is directory=false,
     * Is symbolic link=false, Is other=false</code>
     * <p>
     * The individual informations are listed in the class description.
     *
     * @param file the java.io.File to collect information on.
     * @param attributes The <code>BasicFileAttributes</code> for the file.
     * @return String with a list of formatted information seperated by a comma.
     */
    protected String getBasicFileInformation(File file, BasicFileAttributes attributes) {
        final StringBuilder builder = new StringBuilder();
        builder.append("Path=").append(file.getAbsolutePath()).append(STRING_SEPARATOR);

        // Zero-byte files skip the checksum read and get a fixed note instead.
        if (attributes.size() > 0L)
            builder.append("CRC32=").append(calculateCRC(file)).append(STRING_SEPARATOR);
        else
            builder.append("CRC32=could not be calculated because the file size is 0 bytes").append(STRING_SEPARATOR);

        builder.append("size=").append(Measure.valueOf(attributes.size(), NonSI.BYTE)).append(STRING_SEPARATOR);
        // FileTime.toString gives ISO 8601 form in UTC.
        builder.append("Last modified=").append(attributes.lastModifiedTime().toString()).append(STRING_SEPARATOR);
        builder.append("Last access=").append(attributes.lastAccessTime().toString()).append(STRING_SEPARATOR);
        builder.append("File creation=").append(attributes.creationTime().toString()).append(STRING_SEPARATOR);
        builder.append("Is regular file=").append(attributes.isRegularFile()).append(STRING_SEPARATOR);
        builder.append("Is directory=").append(attributes.isDirectory()).append(STRING_SEPARATOR);
        builder.append("Is symbolic link=").append(attributes.isSymbolicLink()).append(STRING_SEPARATOR);
        builder.append("Is other=").append(attributes.isOther());

        return builder.toString();
    }

    /**
     * A read failure never propagates. It is logged only at trace level, so it stays silent at
     * normal log levels.
     */
    String calculateCRC(File file) {
        String result;

        try {
            // The hex string is not zero-padded. For example, a checksum of 0x0000abcd is written
            // as "abcd".
            result = Long.toHexString(FileUtils.checksumCRC32(file));
        }
        catch (IOException ex) {
            // On failure the CRC field holds the file name and the exception message, for example
            // "data.txt-<message>".
            result = String.format("%s-%s", file.getName(), ex.getMessage());
            LOGGER.trace("Error accessing file", ex);
        }

        return result;
    }

    /**
     * Format Windows specific attributes for a file.
     *
     * @param fileAttributes DosFileAttributes to format.
     * @return String with a list of formatted Windows attributes.
     */
    protected String getDosFileInformation(DosFileAttributes fileAttributes) {
        // The text begins with the separator so that it continues the list from
        // getBasicFileInformation.
        final StringBuilder builder = new StringBuilder(STRING_SEPARATOR);
        builder.append("Is read only=").append(fileAttributes.isReadOnly()).append(STRING_SEPARATOR);
        builder.append("Is hidden=").append(fileAttributes.isHidden()).append(STRING_SEPARATOR);
        builder.append("Is archive=").append(fileAttributes.isArchive()).append(STRING_SEPARATOR);
        builder.append("Is system=").append(fileAttributes.isSystem());

        return builder.toString();
    }

    /**
     * Format OS X specific attributes for a file.
     *
     * @param fileAttributes PosixFileAttributes to format.
     * @return String with a list of formatted OS X attributes.
     */
    protected String getPosixFileInformation(PosixFileAttributes fileAttributes) {
        // The text begins with the separator so that it continues the list from
        // getBasicFileInformation.
        final StringBuilder builder = new StringBuilder(STRING_SEPARATOR);
        builder.append("Owner=").append(fileAttributes.owner().getName()).append(STRING_SEPARATOR);
        builder.append("Group=").append(fileAttributes.group().getName()).append(STRING_SEPARATOR);
        builder.append("Permission=").append(fileAttributes.permissions().toString());

        return builder.toString();
    }
}

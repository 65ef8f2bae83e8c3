/*
 * Reads file attributes by passing the request to java.nio.file.Files.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.check.proxy;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributeView;
import java.nio.file.attribute.BasicFileAttributes;

public class FilesProxyImpl implements FilesProxy {
    @Override
    public <A extends BasicFileAttributes> A readAttributes(File attributeFile, Class<? extends BasicFileAttributeView> viewClazz) throws IOException {
        // The cast to A is unchecked. Files.getFileAttributeView returns null when the file system
        // does not support viewClazz, so callers must pass a supported view type.
        return (A) Files.getFileAttributeView(attributeFile.toPath(), viewClazz).readAttributes();
    }
}

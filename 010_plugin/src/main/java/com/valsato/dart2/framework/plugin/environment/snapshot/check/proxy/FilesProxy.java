/*
 * Abstraction over reading file attributes, so that callers can swap the file-system access.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.check.proxy;

import java.io.File;
import java.io.IOException;
import java.nio.file.attribute.BasicFileAttributeView;
import java.nio.file.attribute.BasicFileAttributes;

public interface FilesProxy {
    /**
     * The caller chooses the result type A, which must match what viewClazz's readAttributes
     * returns.
     */
    public <A extends BasicFileAttributes> A readAttributes(File attributeFile, Class<? extends BasicFileAttributeView> viewClazz) throws IOException;
}

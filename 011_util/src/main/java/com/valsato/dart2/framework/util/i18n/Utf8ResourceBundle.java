/*
 * Wraps a ResourceBundle that is loaded through a custom ResourceBundle.Control, which reads
 * properties files through a UTF-8 reader instead of the default decoding. Bundles in class format
 * are left to the default Control. Lookups and key enumeration are passed straight to the wrapped
 * bundle, so fallback to less specific locales comes from ResourceBundle.getBundle's own chain.
 */
package com.valsato.dart2.framework.util.i18n;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Resource bundle whose properties files are read as UTF-8.
 */
public class Utf8ResourceBundle extends ResourceBundle {

    private static final ResourceBundle.Control UTF8_CONTROL = new ResourceBundle.Control() {
        @Override
        public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader, boolean reload)
                throws IllegalAccessException, InstantiationException, IOException {
            if (!"java.properties".equals(format)) {
                return super.newBundle(baseName, locale, format, loader, reload);
            }
            // Builds the same resource path the default Control uses; for example, base name
            // messages with locale de gives messages_de.properties.
            final InputStream stream = loader.getResourceAsStream(toResourceName(toBundleName(baseName, locale), "properties"));
            // Returning null tells getBundle that this candidate locale has no bundle, so it moves
            // on to the next candidate.
            if (stream == null) {
                return null;
            }
            // Closing the reader after PropertyResourceBundle has read every entry also closes the
            // underlying stream.
            try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                return new PropertyResourceBundle(reader);
            }
        }
    };

    private final ResourceBundle bundle;

    /**
     * @throws java.util.MissingResourceException if there is no such bundle
     */
    public Utf8ResourceBundle(String baseName, Locale locale) {
        // Uses this class's own loader, so the properties files must be visible on its class path.
        this(baseName, locale, Utf8ResourceBundle.class.getClassLoader());
    }

    /**
     * @throws java.util.MissingResourceException if the loader finds no such bundle
     */
    public Utf8ResourceBundle(String baseName, Locale locale, ClassLoader loader) {
        this.bundle = ResourceBundle.getBundle(baseName, locale, loader, UTF8_CONTROL);
    }

    @Override
    protected Object handleGetObject(String key) {
        // Answers null for unknown keys, so getString or getObject on this wrapper throws
        // MissingResourceException for them.
        return bundle.containsKey(key) ? bundle.getObject(key) : null;
    }

    @Override
    public Enumeration<String> getKeys() {
        return bundle.getKeys();
    }
}

package com.valsato.dart2.bosch.service.internationalization;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.MissingResourceException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resource bundle factory.
 *
 * 
 */
public final class ResourceBundleFactory
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ResourceBundleFactory.class);

    /**
     * Resource bundle name.
     */
    public static final String DEFAULT_RESOURCE_BUNDLE_NAME = "com.valsato.dart2.plugin.ui.Messages_Bundle";
    /**
     * Read once at class load; later changes to the environment are not seen.
     */
    private static final String DART2_HOME_PATH = System.getenv("DART2_HOME");
    private static final String EXTERNAL_LANGUAGES_PATH = DART2_HOME_PATH + "/languages/";
    private static final String BUNDLE_PREFIX = "Messages_Bundle";
    private static Utf8ResourceBundleFormatted resourceBundle = null;

    /**
     * Standart Constructor private because of static class.
     */
    private ResourceBundleFactory()
    {

    }

    /**
     * Returns the default resource bundle. This is the one to access generally.
     * 
     * @return Some ResourceBundle object, never <i>null</i>.
     */
    public static Utf8ResourceBundleFormatted newDefaultResourceBundle()
    {
        // The bundle is built once and cached, so later calls get the bundle for the locale
        // current at the first call. With the system property developmentRun=true the external
        // directory is skipped.
        if (resourceBundle == null && !StringUtils.equals(System.getProperty("developmentRun"), "true"))
        {
            try
            {
                resourceBundle = new Utf8ResourceBundleFormatted(BUNDLE_PREFIX, I18NUtil.getLocale(), getClassLoaderFromSystemPath());
            }
            catch (MalformedURLException | MissingResourceException e)
            {
                // Failures are only logged; the jar bundle below is then used.
                LOGGER.error("Could not load the languages from the external Path '{}'.", EXTERNAL_LANGUAGES_PATH, e);
            }
        }

        // Reached on a development run or when the external load failed.
        if (resourceBundle == null)
        {
            resourceBundle = new Utf8ResourceBundleFormatted(DEFAULT_RESOURCE_BUNDLE_NAME, I18NUtil.getLocale());
            LOGGER.info("Using the Backup translations from the jar-File");
        }
        return resourceBundle;
    }

    /**
     * Returns some ready to use resource bundle aware of UTF8 handling.
     * 
     * @param bundleName
     *            Arbitrary resource bundle name.
     * @return Some ResourceBundle object.
     */
    public static Utf8ResourceBundleFormatted newResourceBundle(final String bundleName)
    {
        return new Utf8ResourceBundleFormatted(bundleName, I18NUtil.getLocale());
    }

    /**
     * Returns some ready to use resource bundle aware of UTF8 handling.
     * 
     * @param bundleName
     *            Arbitrary resource bundle name.
     * @param locale
     *            Locale, e.g., <code>Locale.FRENCH</code> or <code>Locale.GERMAN<code>.
     * @return Some ResourceBundle object.
     */
    public static Utf8ResourceBundleFormatted newResourceBundle(final String bundleName, final Locale locale)
    {
        return new Utf8ResourceBundleFormatted(bundleName, locale);
    }

    /**
     * Returns some ready to use resource bundle aware of UTF8 handling.
     * 
     * @param locale
     *            Locale, e.g., <code>Locale.FRENCH</code> or <code>Locale.GERMAN<code>.
     * @return Some ResourceBundle object.
     */
    public static Utf8ResourceBundleFormatted newDefaultResourceBundle(final Locale locale)
    {
        // Not cached; each call builds a new bundle, with the same external-then-jar order as the
        // cached variant.
        Utf8ResourceBundleFormatted myBundle = null;
        if (!StringUtils.equals(System.getProperty("developmentRun"), "true"))
        {
            // The bundle is read whole, so its class loader is closed right after.
            try (URLClassLoader loader = getClassLoaderFromSystemPath())
            {
                myBundle = new Utf8ResourceBundleFormatted(BUNDLE_PREFIX, locale, loader);
            }
            catch (IOException | MissingResourceException e)
            {
                LOGGER.error("Could not load the languages from the external Path '{}'.", EXTERNAL_LANGUAGES_PATH, e);
            }
        }
        if (myBundle == null)
        {
            myBundle = new Utf8ResourceBundleFormatted(DEFAULT_RESOURCE_BUNDLE_NAME, locale);
            LOGGER.info("Using the Backup translations from the jar-File");
        }
        return myBundle;
    }

    /**
     * A new class loader is created on every call, rooted at the external languages directory.
     */
    private static URLClassLoader getClassLoaderFromSystemPath() throws MalformedURLException
    {
        File file = new File(EXTERNAL_LANGUAGES_PATH);
        URL[] url = new URL[] {file.toURI().toURL()};
        return new URLClassLoader(url);
    }
}

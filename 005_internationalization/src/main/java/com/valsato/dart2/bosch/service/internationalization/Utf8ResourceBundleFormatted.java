package com.valsato.dart2.bosch.service.internationalization;

import com.valsato.dart2.framework.util.i18n.Utf8ResourceBundle;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utf Resource Bundle Formatted.
 *
 *
 */
public class Utf8ResourceBundleFormatted
{
    private Utf8ResourceBundle instance = null;
    private static final Logger LOGGER = LoggerFactory.getLogger(Utf8ResourceBundleFormatted.class);

    /**
     * Standard Constructor.
     *
     * @param bundleName
     *            the bundleName to use without language extension.
     * @param locale
     *            of the language
     */
    Utf8ResourceBundleFormatted(final String bundleName, final Locale locale)
    {
        instance = new Utf8ResourceBundle(bundleName, locale);
    }

    /**
     * Standard Constructor.
     *
     * @param bundleName
     *            the bundleName to use without language extension.
     * @param locale
     *            of the language
     * @param loader
     *            the classLoader of the external resource pathes
     */
    Utf8ResourceBundleFormatted(final String bundleName, final Locale locale, final ClassLoader loader)
    {
        instance = new Utf8ResourceBundle(bundleName, locale, loader);
    }

    /**
     * Gets the string.
     * 
     * @param key
     *            the key
     * @param useLineBreak
     *            whether to wrap the string in html tags
     * @return the string
     */
    public String getString(final String key, final boolean useLineBreak)
    {
        String formattedString;
        if (useLineBreak)
        {
            // Unlike getString(key), nothing is caught here, so a failed lookup throws instead of
            // falling back to the key.
            formattedString ="<html>" + (String) instance.getObject(key) + "</html>";
        }
        else
        {
            formattedString = (String) instance.getObject(key);
        }
        return formattedString;
    }

    /**
     * Gets the string.
     * 
     * @param key
     *            the key
     * @return the string, or the key itself if no resource could be found
     */
    public String getString(final String key)
    {
        String result;
        try
        {
            result = instance.getString(key);
        }
        catch (final NullPointerException | MissingResourceException | ClassCastException ex)
        {
            LOGGER.error("Missing Resource for key '{}'.", key, ex);
            // The key itself is shown as text, so a missing translation stays visible instead of
            // stopping the caller.
            result = key;
        }
        return result;
    }
    
    /**
     * Is key existing.
     * 
     * @param key
     *            the key
     * @return true if the key exists in the bundle
     */
    public boolean isKeyExisting(final String key)
    {
        try
        {
            // The value is discarded; only whether the lookup throws matters. A missing key is
            // still logged at error level.
            instance.getString(key);
            return true;
        }
        catch (final NullPointerException | MissingResourceException | ClassCastException ex)
        {
            LOGGER.error("Key not existing '{}'.", key, ex);
            return false;
        }
    }
    
    /**
     * get var from key.
     * 
     * @param key
     *            the key
     * @return String value of the param that is tagged with <var> in the language bundle
     */
    public String getVarFromKey(final String key)
    {
        String result = getString(key);
        // The match is non-greedy and only the first tag counts, e.g. "Use <var>5</var> items"
        // gives "5". Without a tag, the whole text is returned, or the key if it is missing.
        Pattern p = Pattern.compile("<var>(.*?)</var>");
        Matcher m = p.matcher(result);
        if (m.find())
        {
            return m.group(1);
        }
        return result;
    }
}

package com.valsato.dart2.bosch.service.internationalization;

import com.valsato.beds.settings.SettingsProxy;
import com.valsato.dart2.framework.plugins.exceptions.ConfigurationNotFoundException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility for internationalization.
 * 
 *
 */
public class I18NUtil
{
    //--------------- Statische Muss-Eigenschaften ---------------

    private static final Logger LOGGER = LoggerFactory.getLogger(I18NUtil.class);

    //--------------- Statische Datenfelder ---------------

	/**
	 * Spanish locale.
	 */
    public static final Locale SPANISH_LOCALE = new Locale("es", "ES");
	/**
	 * Dutch locale.
	 */
	public static final Locale DUTCH_LOCALE = new Locale("nl", "NL");
    /**
     * Danish locale.
     */
    public static final Locale DANISH_LOCALE = new Locale("da", "DK");
    /**
     * Swedish locale.
     */
    public static final Locale SWEDISH_LOCALE = new Locale("sv", "SE");
    /**
     * Portugese locale.
     */
    public static final Locale PORTUGESE_LOCALE = new Locale("pt", "PT");
    /**
     * Finnish locale.
     */
    public static final Locale FINNISH_LOCALE = new Locale("fi", "FI");
    /**
     * Norwegian locale.
     */
    public static final Locale NORWEGIAN_LOCALE = new Locale("no", "NO");
    /**
     * Bulgarian locale.
     */
    public static final Locale BULGARIAN_LOCALE = new Locale("bg", "BG");
    /**
     * Czech locale.
     */
    public static final Locale CZECH_LOCALE = new Locale("cs", "CZ");
    /**
     * Korean locale.
     */
    public static final Locale KOREAN_LOCALE = new Locale("ko", "KR");
    /**
     * Polish locale.
     */
    public static final Locale POLISH_LOCALE = new Locale("pl", "PL");

    /**
     * key in properties.
     */
    private static final String SETTINGS_KEY_LANGUAGE = "language";

    /**
     * List of supported languages (GUI).
     */
    private static final List<Locale> SUPPORTED_GUI_LANGUAGE_LOCALES = initSupportedGuiLanguageLocales();

    /**
     * List of supported BUI languages (as Strings array, instead of objects).
     */
    private static final List<String> SUPPORTED_BUI_LANGUAGE_STRINGS = initSupportedBuiLanguagesArray();

    /**
     * Map from iso-Names <-> Display-Names, if needed.
     */
    private static final Map<String, String> ISO_LANGUAGE_MAP = initIsoLanguageMap();

    /**
     * GUI Locale.
     */
    private static Locale guiLocale;

    //------------------------
    /**
     * Index of the GUI language in <a href="#SUPPORTED_GUI_LANGUAGE_LOCALES">SUPPORTED_GUI_LANGUAGE_LOCALES</a>.
     */
    private static int guiLanguageIndex = 0;

    //--------------- Statische Funktionen ---------------

    /**
     * Setzt die Systemsprache auf den GUI-Wert; Wenn die Systemsprache nicht gesetzt ist, wird die Betriebssystem Sprache
     * verwendet. Wenn diese nicht unterstützt wird, wird Englisch gesetzt.
     */
    static void setLocale()
    {
        // get language from property
        Locale locale;
        String settingsLanguage;
        try
        {
            // The property holds a three-letter ISO 639-2 code, e.g. "deu" for German.
            settingsLanguage = SettingsProxy.getInstance().getGlobalSettings().getProperty(SETTINGS_KEY_LANGUAGE);
            // Only the three-letter language is compared, so a supported locale's country plays no
            // part. The first match in list order wins.
            locale = SUPPORTED_GUI_LANGUAGE_LOCALES.stream()
                .filter(c -> c.getISO3Language().equals(settingsLanguage))
                .findFirst()
                .orElse(null);
            // Reached when the property is missing or names an unsupported language. The OS
            // language is tried next, then English. The chosen code is written back so the next
            // start finds a valid setting.
            if (locale == null)
            {
                LOGGER.warn("Language setting in property file is invalid: {}", settingsLanguage);
                //locale not supported or not set --> check OS sys
                locale = SUPPORTED_GUI_LANGUAGE_LOCALES.stream()
                        .filter(c -> c.getISO3Language().equals(Locale.getDefault().getISO3Language()))
                        .findFirst()
                        .orElse(Locale.ENGLISH);
                //update settings w/ the found language...
                SettingsProxy.getInstance().getGlobalSettings().setProperty(SETTINGS_KEY_LANGUAGE, locale.getISO3Language());
            }
            LOGGER.info("Application language has been set to: "+ locale.getDisplayName());
        }
        catch (ConfigurationNotFoundException ex)
        {
            //could not access property key for unknown reason -->use en as fallback
            LOGGER.warn("Accessing the language setting property is not possible --> fallback english", ex);
            // In this path nothing is written back to the settings.
            locale = Locale.ENGLISH;
        }
        // The locale always comes from the list or is Locale.ENGLISH, which is in the list, so the
        // index is never -1. English is first, so the English fallback gives 0.
        guiLanguageIndex = SUPPORTED_GUI_LANGUAGE_LOCALES.indexOf(locale);
        guiLocale = locale;
        // The JVM default is overwritten only after the OS language was read above; moving this
        // earlier would make the OS lookup always see English. Locale-less formatting elsewhere
        // then uses English, not the GUI language.
        Locale.setDefault(Locale.ENGLISH);
    }

    /**
     * Returns the current GUI locale.
     * 
     * @return Some Locale, never <i>null</i>.
     */
    public static Locale getLocale()
    {
        // The first call reads, and possibly rewrites, the language setting. Later calls return
        // the stored locale.
        if (guiLocale == null)
        {
            setLocale();
        }
        return guiLocale;
    }

    /**
     * @return Index of the GUI language in SUPPORTED_GUI_LANGUAGE_LOCALES
     */
    public static int getDefaultGuiLanguageIndex()
    {
        return guiLanguageIndex;
    }

    /**
     * Map an iso-Value [like 'deu'] to a DisplayName (like: 'Deutsch')
     * 
     * @param isoName
     * @return displayName, null if not existing
     */
    public static String convIso2DisplayName(final String isoName)
    {
        // The one map holds both directions, so this lookup and the reverse one only stay distinct
        // while no display name equals an ISO3 code.
        return ISO_LANGUAGE_MAP.get(isoName);
    }

    /**
     * Map the other way round
     * 
     * @param displayName
     * @return isoName
     */
    public static String convDisplay2IsoName(final String displayName)
    {
        return ISO_LANGUAGE_MAP.get(displayName);
    }

    /**
     * @return list of languages for BUI.
     */
    public static List<String> getBuiLanguages()
    {
        // The list is unmodifiable; callers cannot add or remove entries.
        return SUPPORTED_BUI_LANGUAGE_STRINGS;
    }
    
    /**
     * @return array containing all languages.
     */
    public static String[] getLanguages()
    {
        // The array order follows SUPPORTED_GUI_LANGUAGE_LOCALES, so a GUI index such as
        // guiLanguageIndex addresses the same language here.
        String[] languages = new String[SUPPORTED_GUI_LANGUAGE_LOCALES.size()];
        for (int i = 0; i < SUPPORTED_GUI_LANGUAGE_LOCALES.size(); i++)
        {
            languages[i] = formatToProperCasingFromLocale(SUPPORTED_GUI_LANGUAGE_LOCALES.get(i));
        }
        return languages;
    }

    /**
     * Using user selection compares the current language setting.
     * 
     * @param guiSelection
     *            Language setting from GUI in Language String form (German and etc.)
     * @return true if user selection and current setting differ
     * @throws ConfigurationNotFoundException
     *             if iso language cannot be deduced from the user selection
     */
    public static boolean checkLanguageSettingNeedsUpdate(final String guiSelection) throws ConfigurationNotFoundException
    {
        //get 3 digit iso...
        String isoSelection = convGuiSelection2iso6393(guiSelection);
        //get property value
        String isoSetting = SettingsProxy.getInstance().getGlobalSettings().getProperty(SETTINGS_KEY_LANGUAGE);
        //compare
        if (isoSelection == null)
        {
            throw new ConfigurationNotFoundException("Unsupported language has been selected");
        }
        // An unset property (null) never equals the selection, so this returns true and an update
        // follows.
        return !isoSelection.equals(isoSetting);
    }

    /**
     * Write the currently selected GUI language setting to property.
     * 
     * @param guiSelection
     *            Language setting from GUI in Language String form (German and etc.)
     * @throws ConfigurationNotFoundException
     *             if no iso could be deduced or if language config could not be saved.
     */
    public static void writeLocaleSetting(final String guiSelection) throws ConfigurationNotFoundException
    {
        //get 3 digit iso...
        String isoSelection = convGuiSelection2iso6393(guiSelection);
        //set the property value
        if (isoSelection == null)
        {
            throw new ConfigurationNotFoundException("Unsupported language has been selected");
        }
        // Only the property changes; guiLocale keeps its value until setLocale runs again.
        SettingsProxy.getInstance().getGlobalSettings().setProperty(SETTINGS_KEY_LANGUAGE, isoSelection);
    }

    /**
     * @return List of Locale - the 1:1 list of the supported langugae configuration. All entries are unique.
     */
    private static List<Locale> initSupportedGuiLanguageLocales()
    {
        // List order defines the GUI indices, with English at 0 as the fallback. Entries must
        // differ in language, because the ISO map and the reverse lookups depend on that.
        List<Locale> aList = new ArrayList<>();
        aList.add(Locale.ENGLISH);
        aList.add(Locale.GERMAN);
        aList.add(Locale.FRENCH);
        aList.add(Locale.ITALIAN);
        aList.add(SPANISH_LOCALE);
        aList.add(DUTCH_LOCALE);
        aList.add(DANISH_LOCALE);
        aList.add(PORTUGESE_LOCALE);
        aList.add(SWEDISH_LOCALE);
        aList.add(Locale.JAPANESE);
        aList.add(Locale.CHINESE);
        aList.add(NORWEGIAN_LOCALE);
        aList.add(FINNISH_LOCALE);
        aList.add(BULGARIAN_LOCALE);
        aList.add(CZECH_LOCALE);
        aList.add(KOREAN_LOCALE);
        aList.add(POLISH_LOCALE);
        return Collections.unmodifiableList(aList);
    }

    /**
     * @return List of Strings. The display names of the languages supported by the BUI, formatted well. All entries are
     *         unique.
     */
    private static List<String> initSupportedBuiLanguagesArray()
    {
        // The BUI list is the first ten GUI languages, in the same order.
        List<String> aList = new ArrayList<>();
        aList.add(formatToProperCasingFromLocale(Locale.ENGLISH));
        aList.add(formatToProperCasingFromLocale(Locale.GERMAN));
        aList.add(formatToProperCasingFromLocale(Locale.FRENCH));
        aList.add(formatToProperCasingFromLocale(Locale.ITALIAN));
        aList.add(formatToProperCasingFromLocale(SPANISH_LOCALE));
        aList.add(formatToProperCasingFromLocale(DUTCH_LOCALE));
        aList.add(formatToProperCasingFromLocale(DANISH_LOCALE));
        aList.add(formatToProperCasingFromLocale(PORTUGESE_LOCALE));
        aList.add(formatToProperCasingFromLocale(SWEDISH_LOCALE));
        aList.add(formatToProperCasingFromLocale(Locale.JAPANESE));
        return Collections.unmodifiableList(aList);
    }

    /**
     * @return Map of Strings. All languages bi-directionally mapped: iso-Names <-> Display-Names.
     */
    private static Map<String, String> initIsoLanguageMap()
    {
        Map<String, String> aMap = new HashMap<>();
        for (Locale locale : SUPPORTED_GUI_LANGUAGE_LOCALES)
        {
            //get display language
            String languageDisplayString = formatToProperCasingFromLocale(locale);
            //"A map cannot contain duplicate keys"...hence the assumption: all localse are different --> no duplicates
            aMap.put(locale.getISO3Language(), languageDisplayString);
            // Each locale adds two entries, e.g. "deu" -> "Deutsch" and "Deutsch" -> "deu"; the 17
            // locales give 34 entries.
            aMap.put(languageDisplayString, locale.getISO3Language());
        }
        return Collections.unmodifiableMap(aMap);
    }

    /**
     * Use selection value from the gui to deduce iso language.
     * 
     * @param guiLanguage
     *            string of gui selection
     * @return deduced iso language or null if language cannot be deduced
     */
    private static String convGuiSelection2iso6393(final String guiLanguage)
    {
        for (Locale locale : SUPPORTED_GUI_LANGUAGE_LOCALES)
        {
            // Names are compared in each language's own spelling, so the selection must be
            // "Deutsch", not "German". A null selection throws NullPointerException here.
            if (guiLanguage.equals(formatToProperCasingFromLocale(locale)))
            {
                return locale.getISO3Language();
                //again - it is assumed, that the list of languages is unique --> no ambiguous results
            }
        }
        return null;
    }

    /**
     * Returns the display language of the locale in its own language with proper casing.
     * 
     * @param locale
     *            to work with
     * @return a proper format... "English" and not "english" or "ENGLISH"
     */
    private static String formatToProperCasingFromLocale(final Locale locale)
    {
        // The language is named in itself, e.g. Locale.FRENCH gives "français", which becomes
        // "Français". An empty display name would make substring throw
        // StringIndexOutOfBoundsException.
        String s = locale.getDisplayLanguage(locale);
        return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }

    /**
     * check if the language code argument starts with the two or three letter iso lang code of the locale
     * 
     * @param languageCode
     *            two digit or three digit lang code
     * @param locale
     *            to compare
     * @return boolean as described
     */
    public static boolean isLanguageCodeEqualLocale(final String languageCode, final Locale locale)
    {
        // Null or one-character codes give false. A two-letter code is checked against the
        // two-letter language, anything longer against the three-letter one, ignoring case. So
        // "DEU" and "deutsch" match German, but "ger" does not.
        if (languageCode != null && languageCode.length() >= 2)
        {
            String localeCode = locale.getISO3Language();
            if (languageCode.length() == 2)
            {
                localeCode = locale.getLanguage();
            }
            return StringUtils.startsWithIgnoreCase(languageCode, localeCode);
        }
        return false;
    }

    /**
     * check if the language code argument starts with the two or three letter iso lang code of the GUI language
     * 
     * @param langCode
     *            two digit or three digit lang code
     * @return boolean as described
     */
    public static boolean isSelectedGuiLanguage(final String langCode)
    {
        if (langCode != null && langCode.length() >= 2)
        {
            // Same rules as isLanguageCodeEqualLocale, applied to the GUI locale; getLocale may
            // first initialize it.
            String guiLangCode = getLocale().getISO3Language();
            if (langCode.length() == 2)
            {
                guiLangCode = getLocale().getLanguage();
            }
            return StringUtils.startsWithIgnoreCase(langCode, guiLangCode);
        }
        return false;
    }
}

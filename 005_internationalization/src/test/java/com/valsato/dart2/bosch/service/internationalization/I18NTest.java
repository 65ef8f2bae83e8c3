/*
 * Checks how I18NUtil picks the GUI language from the settings file, the OS locale or English, how
 * languages convert between ISO codes and display names, how dates are formatted per locale and
 * how resource bundles are looked up. The chosen locale lives in static state and in the JVM
 * default locale, so an AfterEach resets both to English.
 */
package com.valsato.dart2.bosch.service.internationalization;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valsato.beds.settings.SettingsProxy;
import com.valsato.dart2.framework.plugins.exceptions.ConfigurationNotFoundException;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.MissingResourceException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Surefire names the settings file (target/settings.properties) and sets DART2_HOME to src/test/resources.
 */
class I18NTest {

    private static final File SETTINGS = new File(System.getProperty(SettingsProxy.SETTINGS_FILE_PROPERTY));

    /**
     * Replaces the settings file with just a language line, or with nothing for null, makes
     * osLocale the JVM default as the OS locale would be, and returns what setLocale then chooses.
     */
    private static Locale localeFromSetting(String language, Locale osLocale) throws Exception {
        Files.writeString(SETTINGS.toPath(), language == null ? "" : "language=" + language + "\n");
        Locale.setDefault(osLocale);
        I18NUtil.setLocale();
        return I18NUtil.getLocale();
    }

    private static String setting() throws Exception {
        return SettingsProxy.getInstance().getGlobalSettings().getProperty("language");
    }

    @AfterEach
    void backToEnglish() throws Exception {
        localeFromSetting("eng", Locale.ENGLISH);
    }

    @Test
    void guiLanguageComesFromTheSettingElseTheOsElseEnglish() throws Exception {
        assertEquals(Locale.GERMAN, localeFromSetting("deu", Locale.ENGLISH));
        assertEquals(1, I18NUtil.getDefaultGuiLanguageIndex());
        // Choosing the GUI language leaves the JVM default locale alone.
        assertEquals(Locale.ENGLISH, Locale.getDefault());
        // An unknown setting falls back to the OS locale, and that fallback is written back, so
        // the setting now reads fra.
        assertEquals(Locale.FRENCH, localeFromSetting("xyz", Locale.FRANCE));
        assertEquals("fra", setting());
        // With no setting and an OS language outside the list, English is chosen and written as
        // eng.
        assertEquals(Locale.ENGLISH, localeFromSetting(null, new Locale("ru", "RU")));
        assertEquals("eng", setting());
        // Accepts two- and three-letter codes without regard to case; a single letter matches
        // nothing.
        assertTrue(I18NUtil.isSelectedGuiLanguage("en") && I18NUtil.isSelectedGuiLanguage("ENG") && !I18NUtil.isSelectedGuiLanguage("d"));

        // Without a settings file path the setting cannot be read, so English wins even over a
        // German OS, and writing fails with ConfigurationNotFoundException.
        String path = System.clearProperty(SettingsProxy.SETTINGS_FILE_PROPERTY);
        try {
            assertEquals(Locale.ENGLISH, localeFromSetting("deu", Locale.GERMANY));
            assertThrows(ConfigurationNotFoundException.class, () -> I18NUtil.writeLocaleSetting("Deutsch"));
        } finally {
            System.setProperty(SettingsProxy.SETTINGS_FILE_PROPERTY, path);
        }
    }

    @Test
    void languageIsWrittenAndComparedByDisplayName() throws Exception {
        // Takes the native display name and stores the three-letter code.
        I18NUtil.writeLocaleSetting("Deutsch");
        assertEquals("deu", setting());
        // An update is needed only when the display name maps to another code; English names such
        // as German are unknown and throw.
        assertFalse(I18NUtil.checkLanguageSettingNeedsUpdate("Deutsch"));
        assertTrue(I18NUtil.checkLanguageSettingNeedsUpdate("Français"));
        assertThrows(ConfigurationNotFoundException.class, () -> I18NUtil.checkLanguageSettingNeedsUpdate("German"));
        assertThrows(ConfigurationNotFoundException.class, () -> I18NUtil.writeLocaleSetting("German"));
        assertEquals("deu", setting());

        assertEquals("Deutsch", I18NUtil.convIso2DisplayName("deu"));
        assertEquals("fra", I18NUtil.convDisplay2IsoName("Français"));
        assertNull(I18NUtil.convIso2DisplayName("rus"));
        // Seventeen languages, with English, Deutsch and Français first; the BUI list is the first
        // ten in the same order.
        assertEquals(17, I18NUtil.getLanguages().length);
        assertArrayEquals(new String[] { "English", "Deutsch", "Français" }, Arrays.copyOf(I18NUtil.getLanguages(), 3));
        assertEquals(I18NUtil.getBuiLanguages(), Arrays.asList(I18NUtil.getLanguages()).subList(0, 10));
        assertTrue(I18NUtil.isLanguageCodeEqualLocale("DEU", Locale.GERMAN));
        assertTrue(I18NUtil.isLanguageCodeEqualLocale("de", Locale.GERMAN));
        // Only codes of the locale's language match; ger, though also a German code, does not, nor
        // does null.
        assertFalse(I18NUtil.isLanguageCodeEqualLocale("ger", Locale.GERMAN));
        assertFalse(I18NUtil.isLanguageCodeEqualLocale(null, Locale.GERMAN));
    }

    @Test
    void datesAreFormattedPerLocale() throws Exception {
        // GregorianCalendar months start at zero, so 2 is March: 5 March 2024, 13:45.
        Date date = new GregorianCalendar(2024, 2, 5, 13, 45).getTime();
        assertEquals("05 mars 2024", I18NDateTimesFormats.formatDateByLocale(date, Locale.FRENCH));
        localeFromSetting("fra", Locale.ENGLISH);
        assertEquals("05 mars 2024", I18NDateTimesFormats.formatDateByCurrentLocale(LocalDate.of(2024, 3, 5)));
        assertEquals("05 mars 2024", I18NDateTimesFormats.formatDateByCurrentLocale(date));
        assertEquals("dd MMM yyyy", I18NDateTimesFormats.getDateFormatterByCurrentLocale());
        assertEquals("13:45", I18NDateTimesFormats.getLocalTime(date));
        assertEquals("dd.MM.yyyy", I18NDateTimesFormats.getDateFormatterByLocale(I18NUtil.FINNISH_LOCALE));
        // Locale.GERMANY, which has a country, gives ISO order, while Locale.GERMAN below gives
        // day.month.year.
        assertEquals("yyyy-MM-dd", I18NDateTimesFormats.getDateFormatterByLocale(Locale.GERMANY));
        assertEquals("yyyy/MM/dd", I18NDateTimesFormats.getDateFormatterByLocale(Locale.JAPANESE));
        assertEquals("Mar 05, 2024", I18NDateTimesFormats.formatDateByLocale(date, Locale.ENGLISH));
        // Parses an ISO date and rewrites it in the locale's pattern; text that does not parse
        // comes back unchanged.
        assertEquals("05.03.2024", I18NDateTimesFormats.reFormatDateByLocale("2024-03-05", Locale.GERMAN));
        assertEquals("not a date", I18NDateTimesFormats.reFormatDateByLocale("not a date", Locale.GERMAN));
        assertEquals("2024-03-05", I18NDateTimesFormats.formatDateToInternalToolFormat(date));
        assertEquals("2024-03-05", I18NDateTimesFormats.formatDateToInternalToolFormat(LocalDate.of(2024, 3, 5)));
    }

    @Test
    void textsComeFromTheLanguagesFolderBeforeTheJar() throws Exception {
        localeFromSetting("deu", Locale.ENGLISH);
        // With DART2_HOME pointing at the test resources, the languages folder there supplies
        // title before any bundle on the classpath.
        Utf8ResourceBundleFormatted external = ResourceBundleFactory.newDefaultResourceBundle(Locale.GERMAN);
        assertEquals("Diagnose für Fahrräder", external.getString("title"));
        // Passing true wraps the text in an html element.
        assertEquals("<html>Diagnose für Fahrräder</html>", external.getString("title", true));
        assertEquals("Diagnose für Fahrräder", ResourceBundleFactory.newDefaultResourceBundle().getString("title"));
        // The developmentRun property skips the languages folder, so only the classpath bundle is
        // read, and that bundle has no title.
        System.setProperty("developmentRun", "true");
        try {
            Utf8ResourceBundleFormatted jar = ResourceBundleFactory.newDefaultResourceBundle(Locale.GERMAN);
            assertFalse(jar.isKeyExisting("title"));
            // A missing key is returned as its own text.
            assertEquals("title", jar.getString("title"));
        } finally {
            System.clearProperty("developmentRun");
        }
    }

    @Test
    void bundleGivesStringsVarsAndTheKeyWhenMissing() {
        Utf8ResourceBundleFormatted texts = ResourceBundleFactory.newResourceBundle("texts.Texts", Locale.FRENCH);
        assertEquals("Salutations à vous", texts.getString("greeting"));
        assertEquals("5", texts.getVarFromKey("items"));
        assertEquals("Salutations à vous", texts.getVarFromKey("greeting"));
        assertTrue(texts.isKeyExisting("items"));
        assertFalse(texts.isKeyExisting("missing"));
        assertEquals("missing", texts.getString("missing"));
        // Passing false turns a missing key into a MissingResourceException.
        assertThrows(MissingResourceException.class, () -> texts.getString("missing", false));
        assertEquals("Grüße", ResourceBundleFactory.newResourceBundle("texts.Texts").getString("greeting"));
        // An unknown base name fails when the bundle is created.
        assertThrows(MissingResourceException.class, () -> ResourceBundleFactory.newResourceBundle("texts.None"));
    }
}

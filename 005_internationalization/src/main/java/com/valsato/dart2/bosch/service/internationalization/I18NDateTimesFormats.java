package com.valsato.dart2.bosch.service.internationalization;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tool for time and date formatting depending on user language selection.
 * 
 * 
 */
public class I18NDateTimesFormats
{
    //--------------- Statische Muss-Eigenschaften ---------------

    private static final Logger LOGGER = LoggerFactory.getLogger(I18NDateTimesFormats.class);

    //--------------- Statische Datenfelder ---------------

    private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";
    private static final String DEFAULT_TIME_FORMAT = "HH:mm";

    //--------------- Instanz-Eigenschaften ---------------

    /**
     * to prevent instantiation as we have exclusive static members. Just call static methods directly.
     */
    private I18NDateTimesFormats()
    {
        // to prevent instantiation
        super();
    }

    //--------------- Statische Funktionen ---------------

    /**
     * @param time
     * @return localized time presentation
     */
    public static String getLocalTime(final Date time)
    {
        return formatTimeByLocale(time, I18NUtil.getLocale());
    }

    /**
     * The locale is currently not taken into account; the time is always formatted as HH:mm.
     * 
     * @param time
     * @param locale
     * @return formatted time
     */
    public static String formatTimeByLocale(final Date time, final Locale locale)
    {
        // SimpleDateFormat holds mutable state, so a new instance is made per call rather than
        // shared. The pattern uses a 24-hour clock without seconds.
        SimpleDateFormat timeFormat = new SimpleDateFormat(DEFAULT_TIME_FORMAT);
        return timeFormat.format(time);
    }

    /**
     * @param date
     *            to format by language setting of GUI
     * @return formatted date
     */
    public static String formatDateByCurrentLocale(final Date date)
    {
        return formatDateByLocale(date, I18NUtil.getLocale());
    }
    
    public static String formatDateByCurrentLocale(final LocalDate date)
    {
        // The locale is given to ofPattern as well, so MMM prints the month abbreviation in the
        // GUI language, as the Date overload does.
        return date.format(DateTimeFormatter.ofPattern(getDateFormatterByLocale(I18NUtil.getLocale()), I18NUtil.getLocale()));
    }

    /**
     * @param date
     *            to format
     * @param locale
     *            to use
     * @return formatted date string
     */
    public static String formatDateByLocale(final Date date, final Locale locale)
    {
        String formatPattern = getDateFormatterByLocale(locale);
        // The locale is given to the formatter as well as used to pick the pattern, so MMM prints
        // the month abbreviation in that language.
        return new SimpleDateFormat(formatPattern, locale).format(date);
    }

    /**
     * @param date
     *            to format, then has format yyyy-mm-dd
     * @param locale
     *            to get the right pattern
     * @return formatted date string
     */
    public static String reFormatDateByLocale(final String date, final Locale locale)
    {
        try
        {
            // Input must be in the internal yyyy-MM-dd format. SimpleDateFormat is lenient by
            // default, so out-of-range fields roll over (month 13 becomes January of the next
            // year) instead of failing.
            Date parsedDate = new SimpleDateFormat(DEFAULT_DATE_FORMAT).parse(date);
            return new SimpleDateFormat(getDateFormatterByLocale(locale), locale).format(parsedDate);
        }
        catch (ParseException ex)
        {
            LOGGER.error("Error on parsing date string {} with format {} ", date, DEFAULT_DATE_FORMAT, ex);
            // On a parse failure the input is returned unchanged, so the caller still has a
            // displayable string.
            return date;
        }
    }

    /**
     * @return date pattern used by the locale
     */
    public static String getDateFormatterByCurrentLocale()
    {
        Locale locale = I18NUtil.getLocale();
        return getDateFormatterByLocale(locale);
    }

    /**
     * This method will be used to get the Locale based Date Formatter.
     * 
     * @param locale
     *            Locale based on that formatter has to be set.
     * @return date pattern used by the locale
     */
    public static String getDateFormatterByLocale(final Locale locale)
    {
        String formatPattern;
        // Locale.equals compares language, country and variant, so only exact matches apply here.
        // For example, a "de_DE" locale does not equal Locale.GERMAN and falls through to the
        // default pattern.
        if (Locale.GERMAN.equals(locale)
                || I18NUtil.NORWEGIAN_LOCALE.equals(locale)
                || I18NUtil.FINNISH_LOCALE.equals(locale)
                || I18NUtil.BULGARIAN_LOCALE.equals(locale))
        {
            formatPattern = "dd.MM.yyyy";
        }
        else if (Locale.ENGLISH.equals(locale))
        {
            formatPattern = "MMM dd, yyyy";
        }
        else if (Locale.FRENCH.equals(locale))
        {
            formatPattern = "dd MMM yyyy";
        }
        else if (I18NUtil.SPANISH_LOCALE.equals(locale) || Locale.ITALIAN.equals(locale)
                || I18NUtil.DUTCH_LOCALE.equals(locale))
        {
            formatPattern = "dd-MMM-yyyy";
        }
        else if (I18NUtil.DANISH_LOCALE.equals(locale))
        {
            formatPattern = "dd-MM-yyyy";
        }
        else if (I18NUtil.PORTUGESE_LOCALE.equals(locale))
        {
            formatPattern = "dd/MMM/yyyy";
        }
        else
        {
            // Japanese and Chinese get year-first numeric dates. Every other locale, including
            // null, gets the internal yyyy-MM-dd pattern.
            if (Locale.JAPANESE.equals(locale) || Locale.CHINESE.equals(locale))
            {
                formatPattern = "yyyy/MM/dd";
            }
            else
            {
                formatPattern = DEFAULT_DATE_FORMAT;
            }
        }
        return formatPattern;
    }
    
    /**
     * Formats a date in the internal tool format, independent of what is displayed to the user.
     * 
     * @param date
     *            to format
     * @return string representing the date in yyyy-mm-dd format
     */
    public static String formatDateToInternalToolFormat(final Date date)
    {
        // Uses the same pattern that reFormatDateByLocale parses, so this output can be fed back
        // into it.
        return new SimpleDateFormat(DEFAULT_DATE_FORMAT).format(date);
    }
    
    /**
     * Formats a date in the internal tool format, independent of what is displayed to the user.
     * 
     * @param date
     *            to format
     * @return string representing the date in yyyy-mm-dd format
     */
    public static String formatDateToInternalToolFormat(final LocalDate date)
    {
        // Uses the same pattern as the Date overload, so both overloads yield identical text for
        // the same day.
        return date.format(DateTimeFormatter.ofPattern(DEFAULT_DATE_FORMAT));
    }

    /**
     * @return DateFormat which is internally used
     */
    public static DateFormat getInternalDateFormat()
    {
        // A fresh instance per call, so a caller may change or keep it without affecting other
        // callers.
        return new SimpleDateFormat(DEFAULT_DATE_FORMAT);
    }
}

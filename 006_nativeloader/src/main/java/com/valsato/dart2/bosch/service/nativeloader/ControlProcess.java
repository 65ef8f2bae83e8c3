/*
 * Runs Windows command-line tools and helper executables bundled as classpath resources, in order
 * to eject, format and focus, to switch the AutoPlay registry value, and to start and stop a popup
 * blocker. Bundled executables go through executeNativeExecutableFromResource, which copies the
 * resource to a temp file with extractFile and then runs it. Plain commands go through
 * executeShellCommand, which returns their stdout lines. disableAutoPlay returns the value it
 * found before writing, and that value is meant to be passed back to enableAutoPlay.
 * startFormatDiskPopupBlocker launches background copies that only stopFormatDiskPopupBlocker's
 * taskkill ends.
 */
package com.valsato.dart2.bosch.service.nativeloader;

import com.valsato.dart2.bosch.service.internationalization.I18NUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ControlProcess {

    private static final Logger LOGGER = LoggerFactory.getLogger(ControlProcess.class);
    
    private static final String REGKEY_AUTOPLAYHANDLERS  = "HKEY_CURRENT_USER\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\AutoplayHandlers";
    private static final String FORMAT_DISK_POPUP_BLOCKER = "FormatDiskPopupBlocker.exe";
    private static final String DRIVE_EJECT_SERVICE = "EjectDrive.exe";
    /**
     * Seconds; focusApplication also uses it as its wait limit.
     */
    private static final int DRIVE_EJECT_TIMEOUT = 5;
    private static final Locale NORWEGIAN_NYNORSK_LOCALE = new Locale("nn", "NO");
    
    public boolean focusApplication() {
        // Takes no arguments and waits up to DRIVE_EJECT_TIMEOUT seconds, so the result is true
        // only if the tool exits with 0 in time.
        return executeNativeExecutableFromResource("focusBoschDiagnosticTool.exe", DRIVE_EJECT_TIMEOUT, new ArrayList<>());
    }
    
    public boolean ejectDrive(final String drive){
        final List<String> args = new ArrayList<>();
        args.add(drive);
        return executeNativeExecutableFromResource(DRIVE_EJECT_SERVICE, DRIVE_EJECT_TIMEOUT, args);
    }
    
    public boolean formatDrive(final String drive) {
        if (drive != null) {
            // Backslashes are stripped, so "E:\" becomes "E:". The drive is joined into one string
            // that Runtime.exec splits on whitespace, so a drive containing spaces becomes several
            // tokens.
            String cmd = "format.com " + drive.replace("\\", "") + " /FS:FAT /X /Q /Y";
            List<String> results = executeShellCommand(cmd);
            // Success is judged only by output volume: more than one stdout line counts as
            // success, and the exit code is never checked. An IOException gives an empty list and
            // so false.
            return results.size() > 1;
        }
        return false;
    }

    /**
     * A timeout of 0 means no waiting: exitValue stays 0 and the call reports success once the
     * process starts. With a positive timeout, not exiting in time gives -1 and false, and the
     * process is ended. Both reads below block until the process closes the stream, and only the
     * first stderr line is logged. A
     * blank path, an IOException or an interrupt all return false.
     */
    private boolean executeNativeExecutableFromResource(String executable, long timeout, List<String> args) {
        try {
            // Every call writes a fresh temp copy of the resource, so repeated calls leave several
            // copies until the JVM exits.
            String exePath = extractFile(getClass().getPackage().getName(), executable);

            if (StringUtils.isNotBlank(exePath)) {
                List<String> cmd = new ArrayList<>();
                cmd.add(exePath);
                cmd.addAll(args);
                Process process = new ProcessBuilder(cmd).start();
                LOGGER.info("Started native executable {}", cmd);
                int exitValue = 0;
                if (timeout > 0) {
                    // The process is waited for before its streams are read. Output larger than
                    // the pipe buffer can keep it from exiting within the timeout, which then
                    // reports -1.
                    exitValue = process.waitFor(timeout, TimeUnit.SECONDS) ? process.exitValue() : -1;
                    if (process.isAlive()) {
                        process.destroyForcibly();
                    }
                }
                try (BufferedReader stdInput = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    BufferedReader stdError = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {

                    String line;
                    List<String> results = new ArrayList<>();
                    while ((line = stdInput.readLine()) != null) {
                        results.add(line);
                    }

                    String error = stdError.readLine();
                    if (StringUtils.isNotBlank(error)) {
                        LOGGER.info("Executed native executable {} with error {}", cmd, error);
                    }
                    LOGGER.info("Executed native executable {} with exit value {} and result {}", cmd, exitValue, results);
                    return exitValue == 0;
                }
            }
            return false;
        } catch (IOException e) {
            LOGGER.error("Error executing native executable {}", executable, e);
            return false;
        } catch (InterruptedException in) {
            LOGGER.error("Error in the current Thread. The thread was interrupted");
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * The current value is read before the REG ADD, so the returned string is the prior state and
     * not the value just written.
     */
    public String disableAutoPlay() {
        String cmd = "REG ADD " + REGKEY_AUTOPLAYHANDLERS + " /v DisableAutoplay /t REG_DWORD /d 1 /f";
        String autoPlaySetting = getAutoPlaySetting();
        executeShellCommand(cmd);
        return autoPlaySetting;
    }

    public void enableAutoPlay(String autoPlaySetting) {
        String cmd;
        // An empty setting means the value was absent beforehand, so it is deleted instead of
        // written. That restores the key to its earlier state.
        if(StringUtils.isEmpty(autoPlaySetting)){
             cmd = "REG DELETE " + REGKEY_AUTOPLAYHANDLERS + " /v DisableAutoplay /f";
        } else {
            // The setting is inserted verbatim as the /d data, so it should be what
            // getAutoPlaySetting returned.
            cmd = "REG ADD " + REGKEY_AUTOPLAYHANDLERS + " /v DisableAutoplay /t REG_DWORD /d " + autoPlaySetting + " /f";
        }
        executeShellCommand(cmd);
    }

    private String getAutoPlaySetting() {
        String cmd = "REG QUERY " + REGKEY_AUTOPLAYHANDLERS;
        List<String> results = executeShellCommand(cmd);
        for (final String result : results) {
            // Lines are trimmed before matching because REG QUERY indents its value lines.
            if (StringUtils.startsWith(result.trim(), "DisableAutoplay")) {
                // Only the last character is kept: a line ending in "0x1" yields "1". A value of
                // two or more digits would be cut to its last digit.
                return StringUtils.right(result, 1);
            }
        }
        // An empty string means no DisableAutoplay line was found, or the query failed.
        return "";
    }

    private List<String> executeShellCommand(String cmd) {
        List<String> result = new ArrayList<>();
        try {
            // Runtime.exec(String) splits on whitespace with no shell, so quoting and redirection
            // are not interpreted.
            Process proc = Runtime.getRuntime().exec(cmd);
            try (BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                BufferedReader stdError = new BufferedReader(new InputStreamReader(proc.getErrorStream()))) {
                
                String line;
                // stdout is drained fully before stderr is touched. A process that fills its
                // stderr pipe first could block here.
                while ((line = stdInput.readLine()) != null) {
                    result.add(line);
                }
                
                // Only the first stderr line is logged. The exit code is neither awaited nor
                // checked, so callers see only the stdout lines.
                String error = stdError.readLine();
                if(error != null) {
                    LOGGER.info("Executed shell command {} with error {}", cmd, error);
                }
                LOGGER.info("Executed shell command {} with result {}", cmd, result);
            }
        } catch (IOException e) {
            LOGGER.error("Error executing shell command {}", cmd, e);
        }        
        return result;
    }

    private String extractFile(final String packageName, final String fileName) throws IOException {
        // Resolves the resource by the caller's package: package "a.b" and "EjectDrive.exe" give
        // "a/b/EjectDrive.exe". The prefix keeps the base name and the suffix ".exe", so the temp
        // copy stays an executable with the original base name plus added characters.
        String path = packageName.replaceAll("\\.", "/") + "/" + fileName;
        String prefix = FilenameUtils.getFullPath(path) + FilenameUtils.getBaseName(path);
        String suffix = "." + FilenameUtils.getExtension(path);
        File temp = File.createTempFile(prefix, suffix);
        // Deletion is only scheduled for JVM exit, so the file persists for the process lifetime
        // and is the file the started processes run.
        temp.deleteOnExit();
        if (!temp.exists()) {
            throw new FileNotFoundException("File " + temp.getAbsolutePath() + " does not exist.");
        }

        // A missing resource throws here after the empty temp file already exists; deleteOnExit
        // still covers it.
        InputStream is = getClass().getClassLoader().getResourceAsStream(path);
        if (is == null) {
            throw new FileNotFoundException("File " + path + " was not found.");
        }
        try (FileOutputStream os = new FileOutputStream(temp)) {
            IOUtils.copy(is, os);
        } finally {
            // The resource stream is closed in finally even if the copy fails; the output stream
            // is closed by try-with-resources.
            is.close();
        }
        return temp.getPath();
    }

    public void startFormatDiskPopupBlocker(){
        List<String> argsFormatDiskBlocker = new ArrayList<>();
        List<String> argsInsertDiskBlocker = new ArrayList<>();         

        String language = System.getProperty("user.language");
        String country = System.getProperty("user.country");
        LOGGER.info("Detected OS language is {}", language);
        Locale systemLocale = new Locale(language, country);
        
        // Only the ISO3 language code is compared, so the country is ignored. For example, de_AT
        // and de_CH both take the German branch. An unknown language falls through to English.
        if (systemLocale.getISO3Language().equals(Locale.GERMAN.getISO3Language())) {
            argsFormatDiskBlocker.add("Datenträger formatieren");
            argsInsertDiskBlocker.add("Datenträger einlegen");
        } else if (systemLocale.getISO3Language().equals(Locale.FRENCH.getISO3Language())) {
            argsFormatDiskBlocker.add("Formater le disque");
            argsInsertDiskBlocker.add("Insérer un disque");
        } else if (systemLocale.getISO3Language().equals(Locale.ITALIAN.getISO3Language())) {
            argsFormatDiskBlocker.add("Formatta disco");
            argsInsertDiskBlocker.add("Inserire il disco");
        } else if (systemLocale.getISO3Language().equals(I18NUtil.SPANISH_LOCALE.getISO3Language())) {
            argsFormatDiskBlocker.add("Formatear disco");
            argsInsertDiskBlocker.add("Insertar disco");
        } else if (systemLocale.getISO3Language().equals(I18NUtil.DUTCH_LOCALE.getISO3Language())) {
            argsFormatDiskBlocker.add("Schijf formatteren");
            argsInsertDiskBlocker.add("Schijf of ander medium plaatsen");
        } else if (systemLocale.getISO3Language().equals(I18NUtil.PORTUGESE_LOCALE.getISO3Language())) {
            argsFormatDiskBlocker.add("Formatar disco");
            argsInsertDiskBlocker.add("Inserir disco");
        } else if (systemLocale.getISO3Language().equals(I18NUtil.DANISH_LOCALE.getISO3Language())) {
            argsFormatDiskBlocker.add("Formater disken");
            argsInsertDiskBlocker.add("Indsæt disken");
        } else if (systemLocale.getISO3Language().equals(I18NUtil.SWEDISH_LOCALE.getISO3Language())) {
            argsFormatDiskBlocker.add("Formatera disken");
            argsInsertDiskBlocker.add("Insätta disken");
        } else if (systemLocale.getISO3Language().equals(Locale.JAPANESE.getISO3Language())) {
            argsFormatDiskBlocker.add("ディスクのフォーマット");
            argsInsertDiskBlocker.add("ディスクを挿入する");
        } else if (systemLocale.getISO3Language().equals(Locale.CHINESE.getISO3Language())) {
            argsFormatDiskBlocker.add("格式化磁盘");
            argsInsertDiskBlocker.add("插入磁盘");
        } else if (systemLocale.getISO3Language().equals(I18NUtil.FINNISH_LOCALE.getISO3Language())) {
            argsFormatDiskBlocker.add("Alusta levy");
            argsInsertDiskBlocker.add("Aseta levyke asemaan");
        } else if (systemLocale.getISO3Language().equals(I18NUtil.NORWEGIAN_LOCALE.getISO3Language())) {
            argsFormatDiskBlocker.add("Formater disk");
            argsInsertDiskBlocker.add("Sett inn disk");
        } else if (systemLocale.getISO3Language().equals(NORWEGIAN_NYNORSK_LOCALE.getISO3Language())) { //There is no locale constant for Norwegian Nynorsk
            argsFormatDiskBlocker.add("Formater disk");
            argsInsertDiskBlocker.add("Sett inn disk");
        } else {
            //English default
            argsFormatDiskBlocker.add("Format disk");
            argsInsertDiskBlocker.add("Insert disk");
        }

        // Two threads let both blocker instances run at once. With timeout 0 each task still
        // blocks while reading its process's stdout until that process closes it, so each thread
        // is held for its process's lifetime.
        ExecutorService executor = Executors.newFixedThreadPool(2);
        
        Runnable formatDiskBlocker = () -> executeNativeExecutableFromResource(FORMAT_DISK_POPUP_BLOCKER, 0, argsFormatDiskBlocker); 
        executor.execute(formatDiskBlocker);
        
        Runnable insertDiskBlocker = () -> executeNativeExecutableFromResource(FORMAT_DISK_POPUP_BLOCKER, 0, argsInsertDiskBlocker); 
        executor.execute(insertDiskBlocker);
        // shutdown stops new submissions but lets both running tasks continue. The method returns
        // at once without waiting for them.
        executor.shutdown();
    }
    
    public void stopFormatDiskPopupBlocker() {
        // The derived image name is "FormatDiskPopupBlocker*". The wildcard matches the temp
        // copies, whose names carry extra characters after the base name. /f forces termination of
        // every matching instance.
        String cmd = "taskkill /IM " + FORMAT_DISK_POPUP_BLOCKER.replace(".exe", "*") + " /f";
        try {
            Runtime.getRuntime().exec(cmd);
        } catch (IOException ex) {
            LOGGER.error("Error executing shell command {}", cmd, ex);
        }
    }
}

/*
 * Reads and writes PAX POSLink communication and log settings in a small INI file with COMMSETTING
 * and LOG sections. Each public method parses the whole file through read into ordered section
 * maps. The save methods replace one section and rewrite the whole file through write, so the
 * other section survives a save. All four public methods are static synchronized, so in this
 * process one save's read-modify-write cannot interleave with another call.
 */
package io.jalrivik.pos.util.pax.domain;

import android.util.Log;

import com.pax.poslink.CommSetting;
import com.pax.poslink.LogSetting;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SettingINI {

    private static final String TAG = SettingINI.class.getSimpleName();

    private static final String COMM_SECTION = "COMMSETTING";
    private static final String LOG_SECTION = "LOG";

    private static final String TYPE = "TYPE";
    private static final String TIMEOUT = "TIMEOUT";
    private static final String SERIAL_PORT = "SERIALPORT";
    private static final String BAUD_RATE = "BAUDRATE";
    private static final String DEST_IP = "DESTIP";
    private static final String DEST_PORT = "DESTPORT";
    private static final String MAC_ADDRESS = "MACADDR";
    private static final String ENABLE_PROXY = "ENABLEPROXY";

    private static final String LOG_MODE = "LOGMODE";
    private static final String LOG_LEVEL = "LOGLEVEL";
    private static final String LOG_PATH = "LOGPATH";
    private static final String LOG_DAYS = "LOGDAYS";

    private SettingINI() {
    }

    public static synchronized CommSetting getCommSettingFromFile(String fileName) {
        CommSetting commSetting = new CommSetting();
        // A missing file or section yields a CommSetting with library defaults. Only keys absent
        // from the section are skipped, so a present but empty value is still passed to its
        // setter.
        Map<String, String> section = read(fileName).get(COMM_SECTION);
        if (section == null) {
            return commSetting;
        }
        if (section.get(TYPE) != null) commSetting.setType(section.get(TYPE));
        if (section.get(TIMEOUT) != null) commSetting.setTimeOut(section.get(TIMEOUT));
        if (section.get(SERIAL_PORT) != null) commSetting.setSerialPort(section.get(SERIAL_PORT));
        if (section.get(BAUD_RATE) != null) commSetting.setBaudRate(section.get(BAUD_RATE));
        if (section.get(DEST_IP) != null) commSetting.setDestIP(section.get(DEST_IP));
        if (section.get(DEST_PORT) != null) commSetting.setDestPort(section.get(DEST_PORT));
        if (section.get(MAC_ADDRESS) != null) commSetting.setMacAddr(section.get(MAC_ADDRESS));
        // Boolean.parseBoolean gives true only for "true" in any letter case; anything else, e.g.
        // "yes", becomes false.
        if (section.get(ENABLE_PROXY) != null) commSetting.setEnableProxy(Boolean.parseBoolean(section.get(ENABLE_PROXY)));
        return commSetting;
    }

    public static synchronized boolean saveCommSettingToFile(String fileName, CommSetting commSetting) {
        // Reading first keeps the LOG section and any other sections. Putting COMMSETTING into the
        // ordered map keeps its place if it already existed; otherwise it is appended.
        Map<String, Map<String, String>> sections = read(fileName);
        Map<String, String> section = new LinkedHashMap<>();
        // Null values are written as empty strings, which a later load passes to the setters as
        // "".
        section.put(TYPE, valueOf(commSetting.getType()));
        section.put(TIMEOUT, valueOf(commSetting.getTimeOut()));
        section.put(SERIAL_PORT, valueOf(commSetting.getSerialPort()));
        section.put(BAUD_RATE, valueOf(commSetting.getBaudRate()));
        section.put(DEST_IP, valueOf(commSetting.getDestIP()));
        section.put(DEST_PORT, valueOf(commSetting.getDestPort()));
        section.put(MAC_ADDRESS, valueOf(commSetting.getMacAddr()));
        section.put(ENABLE_PROXY, String.valueOf(commSetting.isEnableProxy()));
        sections.put(COMM_SECTION, section);
        return write(fileName, sections);
    }

    public static synchronized boolean loadSettingFromFile(String fileName) {
        Map<String, String> section = read(fileName).get(LOG_SECTION);
        // Returns false when there is nothing to apply; otherwise returns true, even if every key
        // was absent or invalid.
        if (section == null || section.isEmpty()) {
            return false;
        }
        if (section.get(LOG_MODE) != null) {
            LogSetting.setLogMode(Boolean.parseBoolean(section.get(LOG_MODE)));
        }
        if (section.get(LOG_LEVEL) != null) {
            try {
                // Enum valueOf is case sensitive and needs an exact constant name; an unknown name
                // is logged and the current level is kept.
                LogSetting.setLevel(LogSetting.LOGLEVEL.valueOf(section.get(LOG_LEVEL)));
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "Unknown log level in " + fileName + ": " + section.get(LOG_LEVEL));
            }
        }
        // An empty path or day count is skipped, since saveLogSettingToFile writes nulls as empty
        // strings.
        if (section.get(LOG_PATH) != null && !section.get(LOG_PATH).isEmpty()) {
            LogSetting.setOutputPath(section.get(LOG_PATH));
        }
        if (section.get(LOG_DAYS) != null && !section.get(LOG_DAYS).isEmpty()) {
            LogSetting.setLogDays(section.get(LOG_DAYS));
        }
        return true;
    }

    public static synchronized boolean saveLogSettingToFile(String fileName) {
        Map<String, Map<String, String>> sections = read(fileName);
        Map<String, String> section = new LinkedHashMap<>();
        section.put(LOG_MODE, String.valueOf(LogSetting.isLoggable()));
        // The level is stored by enum name so loadSettingFromFile can turn it back with valueOf.
        section.put(LOG_LEVEL, LogSetting.getLevel() == null ? "" : LogSetting.getLevel().name());
        section.put(LOG_PATH, valueOf(LogSetting.getOutputPath()));
        section.put(LOG_DAYS, valueOf(LogSetting.getLogDays()));
        sections.put(LOG_SECTION, section);
        return write(fileName, sections);
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    /**
     * Each line is trimmed. Blank lines and lines starting with ; or # are skipped, and [name]
     * starts a new section. Keys before the first header and lines with no '=' or a leading '='
     * are dropped. A repeated key keeps its last value, and a repeated header replaces the earlier
     * section's map. On an I/O error the sections read so far are returned.
     */
    private static Map<String, Map<String, String>> read(String fileName) {
        Map<String, Map<String, String>> sections = new LinkedHashMap<>();
        File file = new File(fileName);
        if (!file.isFile()) {
            return sections;
        }
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            Map<String, String> current = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    current = new LinkedHashMap<>();
                    sections.put(line.substring(1, line.length() - 1).trim(), current);
                    continue;
                }
                int equals = line.indexOf('=');
                if (current != null && equals > 0) {
                    // For "DESTPORT = 8080" the key is "DESTPORT" and the value is "8080"; a value
                    // may itself contain '=', since only the first '=' splits.
                    current.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Cannot read " + fileName, e);
        }
        return sections;
    }

    /**
     * Creates missing parent folders, then overwrites the whole file, so comment lines from the
     * old file are not kept. Returns false if the folders or the file cannot be written.
     */
    private static boolean write(String fileName, Map<String, Map<String, String>> sections) {
        File file = new File(fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            Log.e(TAG, "Cannot create " + parent);
            return false;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, Map<String, String>> section : sections.entrySet()) {
                // Each section is written as its header, then its key=value lines in map order,
                // then a blank line.
                writer.write("[" + section.getKey() + "]\n");
                for (Map.Entry<String, String> entry : section.getValue().entrySet()) {
                    writer.write(entry.getKey() + "=" + entry.getValue() + "\n");
                }
                writer.write("\n");
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Cannot write " + fileName, e);
            return false;
        }
    }
}

/*
 * Stand-in for the host program's plug-in API: typed reads of one site's settings.
 */
package mx.raldaro.runway.spi.model;

import java.util.Properties;

/** One site's settings, typed. */
public record SettingsView(Properties values) {

    public String string(String key, String def) {
        return values.getProperty(key, def);
    }

    /** The value held within min..max; the default when unset or not a number. */
    public long integer(String key, long def, long min, long max) {
        try {
            return Math.max(min, Math.min(max, Long.parseLong(string(key, "").strip())));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean bool(String key, boolean def) {
        String v = string(key, null);
        return v == null ? def : Boolean.parseBoolean(v.strip());
    }
}

/*
 * Mutable holder pairing a string key with a map of values.
 */
package config;

import java.util.Map;

public final class ConfigEntry {
    public String key;
    public Map values;
}

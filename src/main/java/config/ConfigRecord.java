/*
 * Mutable record holding a string key and its map of values.
 */
package config;

import java.util.Map;

public final class ConfigRecord {
    public String key;
    public Map values;
}

/*
 * Map that also exposes a Schema through getSchema.
 */
package app.http.values;

import java.util.Map;

import markers.MappedMarker;

import common.Schema;

public interface StringMap extends Map, MappedMarker {
    Schema getSchema();
}

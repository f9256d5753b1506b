/*
 * Mutable map contract that adds a schema, a string-map view, removal of one or several values
 * under a key, a diff between two bounds and bulk insertion.
 */
package app.http.values;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import markers.MutableMapMarker;

import common.Schema;

import query.Bound;

public interface ParamMap extends Map, MutableMapMarker {
    Schema getSchema();

    StringMap asStringMap();

    boolean removeValue(Object key, String value);

    boolean removeValues(Object key, Collection values);

    List diff(Bound from, Bound to);

    void putAllEntries(Map entries);
}

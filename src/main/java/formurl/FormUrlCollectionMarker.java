/*
 * Stateless singleton marker: equals accepts any instance of the class, hashCode is a fixed
 * constant that agrees with it, and toString returns a fixed description string.
 */
package formurl;

import format.CollectionName;

public final class FormUrlCollectionMarker implements CollectionName {
    public static final FormUrlCollectionMarker INSTANCE = new FormUrlCollectionMarker();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof FormUrlCollectionMarker);
    }

    @Override
    public int hashCode() {
        return -1077769574;
    }

    @Override
    public String toString() {
        return "FormUrlCollectionName(member=member)";
    }
}

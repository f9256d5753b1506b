/*
 * FieldDescriptor of category CATEGORY_J built from a HeaderMap: the map's traits go to the
 * superclass and its items list is kept here.
 */
package time.format;

import headers.HeaderMap;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class DateTimeBuilder extends FieldDescriptor {
    public final ArrayList items;

    public DateTimeBuilder(HeaderMap headerMap) {
        // The traits must be a LinkedHashSet and the items an ArrayList, or these casts throw.
        super(Category.CATEGORY_J, (LinkedHashSet) headerMap.traits);
        this.items = (ArrayList) headerMap.items;
    }
}

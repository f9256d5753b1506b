/*
 * Contract for a held value that exposes its class and size and can be recycled.
 */
package app.resource;

public interface Resource {
    Class getResourceClass();

    Object get();

    int getSize();

    void recycle();
}

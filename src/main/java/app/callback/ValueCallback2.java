/*
 * Declares a single callback that receives one untyped result object.
 */
package app.callback;

public interface ValueCallback2 {
    void onResult(Object o);
}

/*
 * Bundles an input class, an output class and the Transformer that maps resources between them.
 */
package app.transform;

public final class TransformPair {
    public final Class inputType;
    public final Class outputType;
    public final Transformer transformer;

    public TransformPair(Class cls, Class cls2, Transformer transformer) {
        this.inputType = cls;
        this.outputType = cls2;
        this.transformer = transformer;
    }
}

/*
 * Declares three callbacks, each receiving the DrawableResult it concerns.
 */
package callbacks2;

import drawable.DrawableResult;

public interface LifecycleCallbacks {
    void onStart(DrawableResult lifecycleVariant);

    void onStop(DrawableResult lifecycleVariant);

    void onRelease(DrawableResult lifecycleVariant);
}

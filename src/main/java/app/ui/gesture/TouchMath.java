/*
 * Touch helpers shared by the zoom gesture.
 */
package app.ui.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;

public abstract class TouchMath {
    public static final ZoomListener DEFAULT = new ZoomListener(0);

    public static void averageTouchPoint(PointF pointF, MotionEvent motionEvent) {
        // Writes the midpoint of pointers 0 and 1 only when exactly two are down, otherwise leaves
        // the point unchanged; (100,200) and (300,400) give (200,300).
        if (motionEvent.getPointerCount() == 2) {
            float x = motionEvent.getX(0) + motionEvent.getX(1);
            float y = motionEvent.getY(0) + motionEvent.getY(1);
            pointF.set(x / 2f, y / 2f);
        }
    }
}

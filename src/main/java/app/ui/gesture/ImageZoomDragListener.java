/*
 * Turns a two-finger pinch on the target view into a temporary full-window zoom. When the second
 * finger lands, the target is drawn into a bitmap held by a new ImageView placed over it on the
 * decor view, above a dimming view, and the target is hidden. Pinching scales the copy and darkens
 * the background, and moving both fingers drags it. Lifting a finger animates it back before
 * ZoomEndAction runs, with mode carrying the state across events.
 */
package app.ui.gesture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import dialog.DialogConfig;

import item.ItemCallback;

public final class ImageZoomDragListener implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    public final DialogConfig host;
    public final View target;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    public final ItemCallback callback;
    public ImageView snapshotView;
    public View backgroundView;
    public final ZoomListener sentinel = TouchMath.DEFAULT;
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public final ZoomEndAction endAction = new ZoomEndAction(this);

    /**
     * Gesture state: 0 with no finger, 1 with one finger down, 2 while the snapshot is shown and
     * follows two fingers.
     */
    public int mode = 0;
    public float scale = 1f;
    /**
     * Scratch point that receives each new finger midpoint and is turned into the snapshot
     * position.
     */
    public PointF startPoint = new PointF();
    /**
     * Finger midpoint when zoom started, the anchor for dragging.
     */
    public PointF lastPoint = new PointF();
    /**
     * Target's window position, where the snapshot starts and returns to.
     */
    public Point originPoint = new Point();
    public boolean animating = false;

    public ImageZoomDragListener(DialogConfig dialogConfig, View view, ItemCallback itemCallback) {
        this.host = dialogConfig;
        this.target = view;
        this.scaleDetector = new ScaleGestureDetector(view.getContext(), this);
        this.gestureDetector = new GestureDetector(view.getContext(), new ZoomTapListener(this));
        this.callback = itemCallback;
    }

    /**
     * Walks up every ancestor until getParent returns null, so no enclosing container intercepts
     * the rest of the gesture.
     */
    public static void disallowInterceptRecursively(ViewParent viewParent) {
        viewParent.requestDisallowInterceptTouchEvent(true);
        if (viewParent.getParent() != null) {
            disallowInterceptRecursively(viewParent.getParent());
        }
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        if (snapshotView == null) {
            return false;
        }
        // Clamps the product to 1..5: scale 2 with factor 1.5 gives 3, while 4 with 1.5 gives 6
        // and is cut to 5.
        float max = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
        scale = max;

        snapshotView.setScaleX(scale);
        snapshotView.setScaleY(scale);

        // Dim level is (scale - 1) / 2, capped at 0.75: scale 2 gives alpha 127, and anything from
        // 2.5 up gives 191. backgroundView is created along with snapshotView, so it is non-null
        // here.
        float br = Math.min(0.75f, (scale - 1) / 4f * 2);
        int backgroundColor = Color.argb((int) (br * 255), 0, 0, 0);
        backgroundView.setBackgroundColor(backgroundColor);

        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        return snapshotView != null;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        scale = 1f;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Events arriving during the snap-back or with three or more pointers are ignored, yet
        // still consumed.
        if (!animating && event.getPointerCount() <= 2) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (mode == 0) {
                        mode = 1;
                    } else if (mode == 1) {
                        mode = 2;

                        // Records the zoom-start midpoint that drags are measured from.
                        TouchMath.averageTouchPoint(lastPoint, event);

                        snapshotView = new ImageView(target.getContext());
                        snapshotView.setLayoutParams(new ViewGroup.LayoutParams(target.getWidth(), target.getHeight()));
                        // The target must have nonzero width and height, since createBitmap
                        // rejects zero.
                        Bitmap snapshot = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
                        target.draw(new Canvas(snapshot));
                        snapshotView.setImageBitmap(snapshot);

                        int[] locationInWindow = new int[2];
                        target.getLocationInWindow(locationInWindow);
                        originPoint = new Point(locationInWindow[0], locationInWindow[1]);

                        snapshotView.setX(originPoint.x);
                        snapshotView.setY(originPoint.y);

                        // The background view is reused across zooms, and clearing its background
                        // removes the previous dim; it is added first so it draws under the
                        // snapshot.
                        if (backgroundView == null) {
                            backgroundView = new View(target.getContext());
                        }
                        backgroundView.setBackgroundResource(0);
                        ((ViewGroup)((Activity) host.getActivity()).getWindow().getDecorView()).addView(backgroundView);

                        ((ViewGroup)((Activity) host.getActivity()).getWindow().getDecorView()).addView(snapshotView);

                        disallowInterceptRecursively(target.getParent());

                        // INVISIBLE, not GONE, keeps the target's space in the layout while the
                        // copy stands in.
                        target.setVisibility(View.INVISIBLE);

                        sentinel.getClass();

                        ((ViewGroup)((Activity) host.getActivity()).getWindow().getDecorView()).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    if (mode == 1) {
                        mode = 0;
                    } else if (mode == 2) {
                        // snap back to the original position and scale
                        sentinel.getClass();
                        // animating is never cleared in this class; the end action, built with
                        // this listener, runs when the animation finishes.
                        animating = true;
                        snapshotView
                                .animate()
                                .x(originPoint.x)
                                .y(originPoint.y)
                                .scaleX(1f)
                                .scaleY(1f)
                                .setInterpolator(interpolator)
                                .withEndAction(endAction)
                                .start();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // MotionEvent.ACTION_MOVE is 2, so this runs only in zoom mode.
                    if (mode == MotionEvent.ACTION_MOVE) {
                        // we are dragging image in zoom mode
                        TouchMath.averageTouchPoint(startPoint, event);

                        // Moves the copy by how far the midpoint has shifted: start midpoint
                        // (300,500), origin (0,200) and current midpoint (340,520) put it at
                        // (40,220).
                        startPoint.x = (startPoint.x - lastPoint.x) + originPoint.x;
                        startPoint.y = (startPoint.y - lastPoint.y) + originPoint.y;

                        snapshotView.setX(startPoint.x);
                        snapshotView.setY(startPoint.y);
                    }
                    break;
            }
        }
        return true;
    }
}

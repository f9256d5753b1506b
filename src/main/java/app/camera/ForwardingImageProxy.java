/*
 * Wraps another image proxy: reads such as format, size, planes and image info go straight to the
 * delegate, while close also notifies listeners registered through addOnCloseListener. The
 * listener set is guarded by lock, and each listener receives this wrapper, not the delegate.
 */
package app.camera;

import android.media.Image;

import java.util.HashSet;

import ui.Plane;

public abstract class ForwardingImageProxy implements ImageProxy {
    public final ImageProxy delegate;
    public final Object lock = new Object();
    public final HashSet listeners = new HashSet();
    public ForwardingImageProxy(ImageProxy delegate) {this.delegate = delegate;}
    @Override
    public void close() {
        // The delegate is closed before any listener runs, and a listener added after the copy is
        // taken is not notified by this call.
        delegate.close();
        HashSet set;
        synchronized (lock) {
            // Copy the listeners so they are notified outside the lock.
            set = new HashSet(listeners);
        }
        for (OnCloseListener listener : (HashSet<OnCloseListener>) set)
            listener.onClose(this);
    }

    @Override
    public final Image getImage() {return delegate.getImage();}
    @Override
    public final int getFormat() {return delegate.getFormat();}
    @Override
    public int getWidth() {return delegate.getWidth();}
    @Override
    public int getHeight() {return delegate.getHeight();}
    @Override
    public ImageInfo getImageInfo() {return delegate.getImageInfo();}
    public final void addOnCloseListener(OnCloseListener listener) {
        synchronized (lock) {listeners.add(listener);}
    }
    @Override
    public final Plane[] getPlanes() {return delegate.getPlanes();}
}

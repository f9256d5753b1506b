/*
 * Click listener that forwards its bound Highlight to one of two callbacks on a HighlightAdapter,
 * picked by the action code given at construction. The callback is fetched from the adapter on
 * every click, so if the adapter's callback is replaced after this listener is made, the new one
 * is invoked.
 */
package app.highlights;

import android.view.View;

import com.garreno.persistence.model.Highlight;

public final class HighlightClickListener implements View.OnClickListener {
    public final int action;
    public final HighlightAdapter adapter;
    public final Highlight highlight;

    public HighlightClickListener(HighlightAdapter adapter, Highlight highlight, int action) {
        this.action = action;
        this.adapter = adapter;
        this.highlight = highlight;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Actions 0 and 2 go to listener. Action 1 and every other value go to listener2.
        switch (this.action) {
            case 0:
                this.adapter.getListener().invoke(this.highlight);
                return;
            case 1:
                this.adapter.getListener2().invoke(this.highlight);
                return;
            case 2:
                this.adapter.getListener().invoke(this.highlight);
                return;
            default:
                this.adapter.getListener2().invoke(this.highlight);
                return;
        }
    }
}

/*
 * Gives BaseItemView the margin dimension and layout resource ids for a bottom navigation item,
 * inheriting everything else.
 */
package bottomnav;

import android.content.Context;

import navigation.BaseItemView;

public final class DefaultItemView extends BaseItemView {

    @Override
    public int getItemDefaultMarginResId() {
        return 2131165359;
    }

    @Override
    public int getItemLayoutResId() {
        return 2131558462;
    }

    public DefaultItemView(final Context context) {
        super(context);
    }
}

/*
 * Arranges bottom navigation items side by side in one row. onMeasure fills childWidths with one
 * width per child. When shifting and horizontal translation are both on, the selected item gets a
 * larger share; otherwise the width is split evenly. It then measures each visible child at
 * exactly its width and sizes the menu to their sum. onLayout places the visible children one
 * after another, starting from the right edge in right-to-left layouts.
 */
package bottomnav;

import navigation.BaseMenuView;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public final class BottomNavigationMenuView extends BaseMenuView {

    public boolean itemHorizontalTranslationEnabled;

    /**
     * Holds one entry per child, with 0 for gone children, so its indexes match child indexes. It
     * is rebuilt on every measure pass.
     */
    public final ArrayList childWidths;
    public final int inactiveItemMaxWidth;
    public final int inactiveItemMinWidth;
    public final int activeItemMaxWidth;
    public final int activeItemMinWidth;

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = this.getChildCount();
        // r and b become this view's width and height, because children are placed in local
        // coordinates.
        r -= l;
        b -= t;
        int used = 0;

        for(int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            // 8 is View.GONE; gone children take no space and do not advance the offset.
            if (child.getVisibility() != 8) {
                // 1 is LAYOUT_DIRECTION_RTL, so items fill from the right edge leftwards.
                if (this.getLayoutDirection() == 1) {
                    child.layout(r - used - child.getMeasuredWidth(), 0, r - used, b);
                } else {
                    child.layout(used, 0, child.getMeasuredWidth() + used, b);
                }
                used += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        var menu = this.getMenu();
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int menuItemCount = menu.getVisibleItems().size();
        // Despite its name, this holds the child count, which can differ from the visible menu
        // item count.
        int availableWidth = this.getChildCount();
        var childWidths = this.childWidths;
        childWidths.clear();
        int menuItemTotalWidth = 0;
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // 1073741824 is MeasureSpec.EXACTLY, so every child is measured to the menu's full height.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
        int labelVisibilityMode = this.getLabelVisibilityMode();
        // A mode of -1 shifts only when more than three items are visible, 0 always shifts, and
        // any other mode never shifts.
        boolean shifting = labelVisibilityMode == -1 ? menuItemCount > 3 : labelVisibilityMode == 0;
        int maxItemWidth;
        int activeItemWidth;
        int i;
        if (shifting && this.itemHorizontalTranslationEnabled) {
            View activeChild = this.getChildAt(this.getSelectedItemPosition());
            maxItemWidth = this.activeItemMinWidth;
            if (activeChild.getVisibility() != 8) {
                // Integer.MIN_VALUE is AT_MOST, so this measure finds how wide the selected child
                // wants to be, up to activeItemMaxWidth and no less than activeItemMinWidth.
                activeChild.measure(View.MeasureSpec.makeMeasureSpec(this.activeItemMaxWidth, Integer.MIN_VALUE), heightSpec);
                maxItemWidth = Math.max(maxItemWidth, activeChild.getMeasuredWidth());
            }

            if (activeChild.getVisibility() != 8) {
                i = 1;
            } else {
                i = 0;
            }

            // Counts the visible items other than the selected one, subtracting the selected child
            // only if it is visible.
            int visibleChildCount = menuItemCount - i;
            // The selected width is its wanted width, capped by activeItemMaxWidth and by what is
            // left after every other item gets inactiveItemMinWidth. For example, width 400, min
            // 50, three others and a wanted width of 120 give min(250, 120) = 120.
            i = Math.min(width - this.inactiveItemMinWidth * visibleChildCount, Math.min(maxItemWidth, this.activeItemMaxWidth));
            activeItemWidth = width - i;
            int inactiveItemWidth = Math.min(activeItemWidth / (visibleChildCount != 0 ? visibleChildCount : 1), this.inactiveItemMaxWidth);
            // Now holds the pixels left over from integer division: continuing the example, 280 /
            // 3 gives 93 each, and 280 - 279 leaves 1.
            width = activeItemWidth - visibleChildCount * inactiveItemWidth;

            for(activeItemWidth = 0; activeItemWidth < availableWidth; ++activeItemWidth) {
                int childWidth;
                if (this.getChildAt(activeItemWidth).getVisibility() != 8) {
                    if (activeItemWidth == this.getSelectedItemPosition()) {
                        childWidth = i;
                    } else {
                        childWidth = inactiveItemWidth;
                    }

                    // Leftover pixels go one each to the first visible children, so the row fills
                    // the width exactly.
                    if (width > 0) {
                        ++childWidth;
                        --width;
                    }
                } else {
                    childWidth = 0;
                }

                childWidths.add(childWidth);
            }
        } else {
            // Even split, guarded against zero items: width 400 with 3 items gives min(133,
            // activeItemMaxWidth), and with a larger cap 1 pixel is left for the first visible
            // child.
            activeItemWidth = Math.min(width / (menuItemCount != 0 ? menuItemCount : 1), this.activeItemMaxWidth);
            i = width - menuItemCount * activeItemWidth;

            for(width = 0; width < availableWidth; ++width) {
                int childWidth;
                if (this.getChildAt(width).getVisibility() != 8) {
                    if (i > 0) {
                        childWidth = activeItemWidth + 1;
                        --i;
                    } else {
                        childWidth = activeItemWidth;
                    }
                } else {
                    childWidth = 0;
                }

                childWidths.add(childWidth);
            }
        }

        for(i = 0; i < availableWidth; ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != 8) {
                // Each visible child is forced to exactly its computed width.
                child.measure(View.MeasureSpec.makeMeasureSpec((Integer) childWidths.get(i), 1073741824), heightSpec);
                child.getLayoutParams().width = child.getMeasuredWidth();
                menuItemTotalWidth += child.getMeasuredWidth();
            }
        }

        // The measured width is the sum of the children's widths, not the width offered by the
        // parent.
        this.setMeasuredDimension(menuItemTotalWidth, height);
    }

    public void setItemHorizontalTranslationEnabled(boolean itemHorizontalTranslationEnabled) {
        this.itemHorizontalTranslationEnabled = itemHorizontalTranslationEnabled;
    }

    public BottomNavigationMenuView(final Context context) {
        super(context);
        this.childWidths = new ArrayList();
        // -2 is WRAP_CONTENT and 17 is Gravity.CENTER, so the menu wraps its items and centres
        // inside a FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        this.setLayoutParams(layoutParams);
        Resources resources = this.getResources();
        this.inactiveItemMaxWidth = resources.getDimensionPixelSize(2131165356);
        this.inactiveItemMinWidth = resources.getDimensionPixelSize(2131165357);
        this.activeItemMaxWidth = resources.getDimensionPixelSize(2131165350);
        this.activeItemMinWidth = resources.getDimensionPixelSize(2131165351);
    }

}

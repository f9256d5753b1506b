/*
 * Presents a Chip to accessibility services as up to two virtual views: id 0 for the chip body and
 * id 1 for its close icon. Id 1 is hit-tested only while chip.d() holds. It is listed only if d()
 * holds, the background drawable shows the close icon and k0 is set. A click on id 0 goes through
 * performClick, while a click on id 1 calls k0 directly.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import app.a11y.NodeAction;
import app.a11y.NodeInfo;

import app.touch.TouchHelperBase;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends TouchHelperBase {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override // app.touch.TouchHelperBase
    public final void getVisibleVirtualViews(ArrayList arrayList) {
        // Id 0 is listed unconditionally, so the body always exists as a virtual view.
        arrayList.add(0);
        Rect rect = Chip.z0;
        Chip chip = this.chip;
        if (chip.d()) {
            ChipBackgroundDrawable drawable = chip.e;
            if (drawable != null && drawable.closeIconVisible && chip.k0 != null) {
                arrayList.add(1);
            }
        }
    }

    @Override // app.touch.TouchHelperBase
    public final boolean onPerformActionForVirtualView(int i, int i2, Bundle bundle) {
        boolean z = false;
        // 16 is AccessibilityNodeInfo.ACTION_CLICK; every other action is declined.
        if (i2 != 16) {
            return false;
        }
        Chip chip = this.chip;
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            // Sound effect 0 is SoundEffectConstants.CLICK; it plays even when k0 is null.
            chip.playSoundEffect(0);
            View.OnClickListener onClickListener2 = chip.k0;
            if (onClickListener2 != null) {
                onClickListener2.onClick(chip);
                z = true;
            }
            // Event type 1 is TYPE_VIEW_CLICKED, sent for virtual view 1 when v0 is set; the
            // return value still reports only whether k0 ran.
            if (chip.v0) {
                chip.u0.sendEventForVirtualView(1, 1);
            }
            return z;
        }
        return chip.performClick();
    }

    @Override // app.touch.TouchHelperBase
    public final void onPopulateNodeForHost(NodeInfo nodeInfo) {
        Chip chip = this.chip;
        boolean checkable = chip.e();
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        accessibilityNodeInfo.setCheckable(checkable);
        accessibilityNodeInfo.setClickable(chip.isClickable());
        nodeInfo.setClassName(chip.getAccessibilityClassName());
        nodeInfo.setText(chip.getText());
    }

    @Override // app.touch.TouchHelperBase
    public final void onPopulateNodeForVirtualView(int i, NodeInfo nodeInfo) {
        Chip chip = this.chip;
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        if (i == 1) {
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                CharSequence charSequence = "";
                Object[] objArr = new Object[1];
                // Empty or null text becomes an empty format argument, and trim then strips any
                // leading or trailing whitespace from the formatted string.
                if (!TextUtils.isEmpty(text)) {
                    charSequence = text;
                }
                objArr[0] = charSequence;
                accessibilityNodeInfo.setContentDescription(context.getString(2132018137, objArr).trim());
            }
            accessibilityNodeInfo.setBoundsInParent(Chip.b(chip));
            nodeInfo.addAction(NodeAction.CLICK);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
            return;
        }
        // Any id other than 1, including the body, gets an empty description and the bounds in
        // Chip.z0.
        accessibilityNodeInfo.setContentDescription("");
        accessibilityNodeInfo.setBoundsInParent(Chip.z0);
    }

    @Override // app.touch.TouchHelperBase
    public final void onVirtualViewKeyboardFocusChanged(int i, boolean z) {
        if (i == 1) {
            Chip chip = this.chip;
            // Focus is stored on the chip and the drawable state is refreshed so the change can
            // show.
            chip.p0 = z;
            chip.refreshDrawableState();
        }
    }

    @Override // app.touch.TouchHelperBase
    public final int getVirtualViewAt(float f, float f2) {
        Rect rect = Chip.z0;
        Chip chip = this.chip;
        // Returns 1 only when d() holds and the point lies inside Chip.a(chip); every other point
        // maps to the body.
        return (chip.d() && Chip.a(chip).contains(f, f2)) ? 1 : 0;
    }
}

/*
 * Implements a standalone menu item through m2.a_2 that only stores state: title, condensed title,
 * shortcuts with modifiers, intent, texts, icon and tint. Checkable, checked, enabled and hidden
 * share the bitfield p0. Each setter clears only its own bit and keeps the rest. All four icon and
 * tint setters end by calling c, so the tint applies whichever is set first. Setting an action
 * view, provider or expand listener throws UnsupportedOperationException, and the click listener
 * and show-as-action values are dropped.
 */
package p;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class a_2 implements m2.a_2 {

    // alphabetic shortcut modifiers
    public int X;
    // alphabetic shortcut
    public char f;
    // whether a tint list was set
    public boolean n0;
    // whether a tint mode was set
    public boolean o0;
    /**
     * Tint list; it is used only once n0 is true.
     */
    public ColorStateList l0;
    /**
     * Tint mode; it is used only once o0 is true.
     */
    public PorterDuff.Mode m0;
    public Intent c;
    // numeric shortcut modifiers
    public int e;
    // numeric shortcut
    public char d;
    // 1 checkable, 2 checked, 8 hidden, 0x10 enabled
    public int p0;
    // content description
    public CharSequence j0;
    // title
    public CharSequence a;
    // condensed title
    public CharSequence b;
    /**
     * Context that setTitle(int) and setIcon(int) use to resolve resources; it must be non-null
     * before either is called.
     */
    public Context Z;

    // tooltip text
    public CharSequence k0;
    // icon
    public Drawable Y;

    /**
     * Applies the pending tint list and tint mode to a mutated copy of the icon.
     */
    public final void c() {
        Drawable drawable = this.Y;
        // Nothing changes without both an icon and a pending tint. A tint set before any icon is
        // applied later, when setIcon calls this.
        if (drawable != null && (this.n0 || this.o0)) {
            this.Y = drawable;
            // The icon is mutated before tinting so other drawables loaded from the same resource
            // keep their state.
            Drawable drawable2 = this.Y = drawable.mutate();
            if (this.n0) {
                drawable2.setTintList(this.l0);
            }
            if (this.o0) {
                this.Y.setTintMode(this.m0);
            }
        }
    }

    @Override
    public final m2.a_2 a(s2.c_2 provider) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final s2.c_2 b() {
        return null;
    }

    @Override
    public final boolean collapseActionView() {
        return false;
    }

    @Override
    public final boolean expandActionView() {
        return false;
    }

    @Override
    public final ActionProvider getActionProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final View getActionView() {
        return null;
    }

    @Override
    public final int getAlphabeticModifiers() {
        return this.X;
    }

    @Override
    public final char getAlphabeticShortcut() {
        return this.f;
    }

    @Override
    public final CharSequence getContentDescription() {
        return this.j0;
    }

    @Override
    public final int getGroupId() {
        return 0;
    }

    @Override
    public final Drawable getIcon() {
        return this.Y;
    }

    @Override
    public final ColorStateList getIconTintList() {
        return this.l0;
    }

    @Override
    public final PorterDuff.Mode getIconTintMode() {
        return this.m0;
    }

    @Override
    public final Intent getIntent() {
        return this.c;
    }

    @Override
    public final int getItemId() {
        // Every instance reports the same id, whatever its title or intent.
        return android.R.id.home;
    }

    @Override
    public final ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public final int getNumericModifiers() {
        return this.e;
    }

    @Override
    public final char getNumericShortcut() {
        return this.d;
    }

    @Override
    public final int getOrder() {
        return 0;
    }

    @Override
    public final SubMenu getSubMenu() {
        return null;
    }

    @Override
    public final CharSequence getTitle() {
        return this.a;
    }

    @Override
    public final CharSequence getTitleCondensed() {
        CharSequence charSequence = this.b;
        // With no condensed title set, the full title is returned.
        return charSequence == null ? this.a : charSequence;
    }

    @Override
    public final CharSequence getTooltipText() {
        return this.k0;
    }

    @Override
    public final boolean hasSubMenu() {
        return false;
    }

    @Override
    public final boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public final boolean isCheckable() {
        return (this.p0 & 1) != 0;
    }

    @Override
    public final boolean isChecked() {
        return (this.p0 & 2) != 0;
    }

    @Override
    public final boolean isEnabled() {
        // With p0 at 0, a new item is visible but disabled and not checkable.
        return (this.p0 & 16) != 0;
    }

    @Override
    public final boolean isVisible() {
        // The bit is inverted: bit 8 set means hidden.
        return (this.p0 & 8) == 0;
    }

    @Override
    public final MenuItem setActionProvider(ActionProvider actionProvider) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setActionView(View view) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char c) {
        // 'A' is stored as 'a'. Numeric shortcuts are stored unchanged.
        this.f = Character.toLowerCase(c);
        return this;
    }

    @Override
    public final MenuItem setCheckable(boolean z) {
        // Masking with -2 clears only bit 1. For example, p0 0x12 with true gives 0x13.
        this.p0 = (z ? 1 : 0) | (this.p0 & -2);
        return this;
    }

    @Override
    public final MenuItem setChecked(boolean z) {
        // Masking with -3 clears only bit 2 and leaves checkable, hidden and enabled as they were.
        this.p0 = (z ? 2 : 0) | (this.p0 & -3);
        return this;
    }

    @Override
    public final MenuItem setContentDescription(CharSequence charSequence) {
        this.j0 = charSequence;
        return this;
    }

    @Override
    public final MenuItem setEnabled(boolean z) {
        // Masking with -17 clears only bit 16. For example, p0 0x19 with false gives 0x09.
        this.p0 = (z ? 16 : 0) | (this.p0 & -17);
        return this;
    }

    @Override
    public final MenuItem setIcon(Drawable drawable) {
        this.Y = drawable;
        // This re-applies any tint set earlier to the new icon.
        c();
        return this;
    }

    @Override
    public final MenuItem setIconTintList(ColorStateList colorStateList) {
        this.l0 = colorStateList;
        // The flag is set before c runs, so an icon that already exists is tinted at once.
        this.n0 = true;
        c();
        return this;
    }

    @Override
    public final MenuItem setIconTintMode(PorterDuff.Mode mode) {
        this.m0 = mode;
        this.o0 = true;
        c();
        return this;
    }

    @Override
    public final MenuItem setIntent(Intent intent) {
        this.c = intent;
        return this;
    }

    @Override
    public final MenuItem setNumericShortcut(char c) {
        this.d = c;
        return this;
    }

    @Override
    public final MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener onActionExpandListener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        // The listener is not stored, so no clicks are reported through this item.
        return this;
    }

    @Override
    public final MenuItem setShortcut(char c, char c2) {
        // The modifier fields X and e are left as they were.
        this.d = c;
        this.f = Character.toLowerCase(c2);
        return this;
    }

    @Override
    public final void setShowAsAction(int i) {
    }

    @Override
    public final MenuItem setShowAsActionFlags(int i) {
        return this;
    }

    @Override
    public final MenuItem setTitle(CharSequence charSequence) {
        this.a = charSequence;
        return this;
    }

    @Override
    public final MenuItem setTitleCondensed(CharSequence charSequence) {
        this.b = charSequence;
        return this;
    }

    @Override
    public final MenuItem setTooltipText(CharSequence charSequence) {
        this.k0 = charSequence;
        return this;
    }

    @Override
    public final MenuItem setVisible(boolean z) {
        // true clears the hidden bit and false sets it. For example, p0 0x10 with false gives
        // 0x18.
        this.p0 = (z ? 0 : 8) | (this.p0 & ~8);
        return this;
    }

    @Override
    public final MenuItem setActionView(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char c, int i) {
        this.f = Character.toLowerCase(c);
        // KeyEvent.normalizeMetaState also sets the generic modifier bit when a left or right
        // variant is present.
        this.X = KeyEvent.normalizeMetaState(i);
        return this;
    }

    @Override
    public final m2.a_2 setContentDescription_2(CharSequence charSequence) {
        this.j0 = charSequence;
        return this;
    }

    @Override
    public final MenuItem setNumericShortcut(char c, int i) {
        this.d = c;
        this.e = KeyEvent.normalizeMetaState(i);
        return this;
    }

    @Override
    public final MenuItem setTitle(int i) {
        // This throws if Z is null.
        this.a = this.Z.getResources().getString(i);
        return this;
    }

    @Override
    public final m2.a_2 setTooltipText_2(CharSequence charSequence) {
        this.k0 = charSequence;
        return this;
    }

    @Override
    public final MenuItem setIcon(int i) {
        // The drawable is resolved with context Z, then any pending tint is applied.
        this.Y = h2.a_2.getDrawable(this.Z, i);
        c();
        return this;
    }

    @Override
    public final MenuItem setShortcut(char c, char c2, int i, int i2) {
        // Both shortcuts and both modifier sets are replaced in one call, and only the alphabetic
        // character is lowercased.
        this.d = c;
        this.e = KeyEvent.normalizeMetaState(i);
        this.f = Character.toLowerCase(c2);
        this.X = KeyEvent.normalizeMetaState(i2);
        return this;
    }
}

/*
 * Pairs the fragment that owns the notifications list with one row's card binding, whose root
 * becomes the holder's item view.
 */
package app.notifications;

import androidx.recyclerview.widget.RecyclerView;

import app.nav.fn.CardItemBinding;

import com.garreno.app.ui.main.notifications.NotificationsFragment;
import com.google.android.material.card.MaterialCardView;

/** A row of the notifications list; a tap opens the notification's link (ClickDispatcher 16). */
public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final NotificationsFragment fragment;
    public final CardItemBinding binding;

    public NotificationViewHolder(NotificationsFragment fragment, CardItemBinding binding) {
        // The binding's root must be a MaterialCardView, or this cast throws ClassCastException.
        super((MaterialCardView) binding.root);
        this.fragment = fragment;
        this.binding = binding;
    }
}

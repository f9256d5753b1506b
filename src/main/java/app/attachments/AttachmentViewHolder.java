package app.attachments;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.rows.TextRowBinding;

import com.garreno.app.ui.lesson.attachments.AttachmentsFragment;

/** A row of the lesson attachments list; a tap opens the attachment (ClickDispatcher 19). */
public final class AttachmentViewHolder extends RecyclerView.ViewHolder {
    public final AttachmentsFragment fragment;
    public final TextRowBinding binding;

    public AttachmentViewHolder(AttachmentsFragment fragment, TextRowBinding binding) {
        // binding.root must be a ConstraintLayout, because it is cast and used as the holder's
        // view.
        super((ConstraintLayout) binding.root);
        this.fragment = fragment;
        this.binding = binding;
    }
}

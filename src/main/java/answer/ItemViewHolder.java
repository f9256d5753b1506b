package answer;

import app.scroll.BaseHolder;

import android.widget.FrameLayout;

import layout.AnswerItemBinding;

public final class ItemViewHolder extends BaseHolder {

    public final AnswerAdapter state;

    public final QuestionFragment listener;

    public final AnswerItemBinding binding;

    public ItemViewHolder(AnswerAdapter state,
                   QuestionFragment listener,
                   AnswerItemBinding binding) {
        // The binding root must be a FrameLayout, or construction throws ClassCastException.
        super((FrameLayout) binding.root);
        this.state = state;
        this.listener = listener;
        this.binding = binding;
    }
}

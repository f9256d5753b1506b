/*
 * Holds one answer row for a RecyclerView, keeping the row's ItemAnswerBinding together with the
 * AnswerAdapter and QuestionFragment the row code works with.
 */
package answer;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.FrameLayout;

import com.garreno.app.databinding.ItemAnswerBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final AnswerAdapter state;

    public final QuestionFragment listener;

    public final ItemAnswerBinding binding;

    public ItemViewHolder(AnswerAdapter state,
                   QuestionFragment listener,
                   ItemAnswerBinding binding) {
        // A binding root of any type other than FrameLayout throws here.
        super((FrameLayout) binding.root);
        this.state = state;
        this.listener = listener;
        this.binding = binding;
    }
}

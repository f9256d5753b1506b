/*
 * Binds a list of Answer items to card rows, and gives each row a ClickDispatcher built from its
 * holder and answer. How a row looks depends on whether the holder's state marks its answer as
 * selected and whether explanations are shown. A selected row gets a stroke colored by correctness
 * or a neutral color, and any other row loses its stroke. Holders are created with this adapter,
 * the owning fragment and the inflated binding.
 */
package answer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.diff.ClickDispatcher
import app.util3.dpToPx
import com.garreno.persistence.model.Answer
import com.garreno.app.databinding.ItemAnswerBinding

class AnswerAdapter(private val fragment: QuestionFragment, private val answers: ArrayList<Answer>) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * These fields are kept on the adapter, but onBindViewHolder reads selection and explanation
     * visibility through the holder's state instead.
     */
    var selectedAnswer: Answer? = null
    var showExplanation: Boolean = false

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.run {
            val answer = answers[position]
            itemView.setOnClickListener(
                    ClickDispatcher(1, holder, answer))

            when {
                // Rows are matched by id, not by reference.
                state.selectedAnswer?.id == answer.id -> {
                    binding.card.strokeWidth = 2.dpToPx()
                    if (state.showExplanation) {

                        // Even when explanations are shown, a null or empty explanation keeps its
                        // view hidden.
                        binding.explanation.visibility = if (!answer.explanation.isNullOrEmpty()) View.VISIBLE else View.GONE

                        // A null right_answer counts as wrong and takes the same color as false.
                        if (answer.right_answer == true) {
                            binding.card.strokeColor = ContextCompat.getColor(binding.card.context, 2131100821)
                            binding.letter.setTextColor(ContextCompat.getColor(binding.card.context, 2131100821))
                            binding.explanation.setTextColor(ContextCompat.getColor(binding.card.context, 2131100821))
                        } else {
                            binding.card.strokeColor = ContextCompat.getColor(binding.card.context, 2131100820)
                            binding.letter.setTextColor(ContextCompat.getColor(binding.card.context, 2131100820))
                            binding.explanation.setTextColor(ContextCompat.getColor(binding.card.context, 2131100820))
                        }

                    } else {
                        // A selected answer that is not yet revealed gets a third color and no
                        // explanation.
                        binding.card.strokeColor = ContextCompat.getColor(binding.card.context, 2131100822)
                        binding.letter.setTextColor(ContextCompat.getColor(binding.card.context, 2131100822))
                        binding.explanation.visibility = View.GONE
                    }

                }
                else -> {
                    // Every branch sets the explanation's visibility, and the selected and
                    // unselected paths both set the stroke width, so a recycled holder does not
                    // keep the previous row's highlight. The stroke color is left unchanged here
                    // because a width of 0 hides it.
                    binding.card.strokeWidth = 0.dpToPx()
                    binding.explanation.visibility = View.GONE
                    binding.letter.setTextColor(ContextCompat.getColor(binding.card.context, 2131100563))
                }
            }

            binding.run {
                explanation.text = answer.explanation
                text.text = answer.text
                // A null letter hides the letter view.
                answer.letter?.let {
                    letter.visibility = View.VISIBLE
                    letter.text = it
                } ?: run { letter.visibility = View.GONE }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        ItemAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
            // attachToParent is false because RecyclerView attaches the item view itself.
            return ItemViewHolder(this@AnswerAdapter, fragment, this)
        }
    }

    override fun getItemCount(): Int = answers.size
}

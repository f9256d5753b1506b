/*
 * Shows one row per entry of questions, each inflated from item_question with its enunciation text
 * set on bind; the row count is read straight from the list.
 */
package answer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.persistence.model.Question

/**
 * Header rows of a question page: one row per question, showing its enunciation above the
 * answers.
 */
class QuestionAdapter : RecyclerView.Adapter<QuestionAdapter.QuestionHolder>() {

    /**
     * Starts empty; assigning a new list does not notify the adapter, so the caller must trigger
     * the redraw.
     */
    var questions: ArrayList<Question> = arrayListOf()

    class QuestionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val enunciation: TextView = view.findViewById(R.id.enunciation)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionHolder =
        QuestionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_question, parent, false))

    override fun onBindViewHolder(holder: QuestionHolder, position: Int) {
        holder.enunciation.text = questions[position].enunciation
    }

    override fun getItemCount(): Int = questions.size
}

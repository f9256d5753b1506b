package app.quiz

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.data.LessonRepository
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Question
import com.garreno.persistence.model.SeenRequest

/**
 * State of the quiz screen. A (aiQuiz, lessonId) pair posted to lessonRequest loads the lesson's
 * questions (the AI quiz endpoint when aiQuiz is true); a failed load gives an empty list.
 * seenRequest sends the lesson's progress while seenResponse is observed. nextVisible and
 * answerUpdates are set by the question pages.
 */
class QuizViewModel(private val repository: LessonRepository) : ViewModel() {

    val lessonRequest = MutableLiveData<Pair<Boolean, Int>>()

    /** The quiz page asked for outside lesson mode. */
    val pageRequest = MutableLiveData<Int>()

    val questions: LiveData<List<Question>> = lessonRequest.switchMap { (aiQuiz, lessonId) ->
        liveData {
            val lesson: Lesson? = try {
                if (aiQuiz) repository.api.getAiLessonQuiz(lessonId.toString()).body()
                else repository.loadLesson(lessonId.toString())
            } catch (e: Exception) {
                null
            }
            emit(lesson?.questions.orEmpty())
        }
    }

    val nextVisible = MutableLiveData<Boolean>()

    val answerUpdates = MutableLiveData<Any?>()

    /** The answers chosen in this quiz, by question id (QuizNextClickListener saves each one). */
    val answers = mutableMapOf<Int?, String>()

    fun saveAnswer(question: Question, answer: String) {
        answers[question.id] = answer
    }

    val seenRequest = MutableLiveData<SeenRequest>()

    val seenResponse: LiveData<*> = seenRequest.switchMap { repository.observeSeen(it) }
}

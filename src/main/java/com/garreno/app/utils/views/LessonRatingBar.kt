/*
 * A five-star rating widget. The constructor inflates the star layout into this view and builds a
 * binding over the five star images, and it fails at once if any star is absent. Assigning rating
 * repaints the stars, and setRatingWithCallback also hands the value to a handler.
 * setOnRatingBarChangeListener gives each star a RatingClickListener built with that handler and
 * the star's zero-based index. The binding must exist before rating is set or listeners are
 * attached, and init guarantees this.
 */
package com.garreno.app.utils.views

import com.garreno.app.R
import databinding.LessonRatingBinding
import widgets.RatingClickListener
import functions.ActionHandler
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import org.slf4j.helpers.l

class LessonRatingBar(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(
        context, attributeSet,
        0, 0
    ) {
    companion object {
        /**
         * Zero matches no branch in setDrawables, so at the default rating the stars keep whatever
         * images the layout gives them.
         */
        const val DEFAULT_RATING = 0
    }

    private lateinit var binding: LessonRatingBinding
    /**
     * The setter stores the value and then redraws, so a value outside 1..5 is stored but leaves
     * the star images as they were.
     */
    var rating: Int = DEFAULT_RATING
        set(rating) {
            field = rating
            setDrawables(rating)
        }

    init {
        // attachToRoot is false, so the inflated root is returned rather than this view. That lets
        // it be cast to LinearLayoutCompat below and added explicitly.
        val inflatedView = LayoutInflater.from(context).inflate(
            R.layout.lesson_rating,
            this, false
        )

        addView(inflatedView)

        // Looks up every star view; the id of the first missing one is reported
        var missingId = R.id.star1
        val boundViews = run bind@{
            val star1 = l.i(inflatedView, R.id.star1) as ImageView? ?: return@bind null
            // missingId is advanced before each lookup, so when a lookup yields null and the block
            // returns early it names the star that failed. For example, a missing star3 leaves
            // missingId at R.id.star3.
            missingId = R.id.star2
            val star2 = l.i(inflatedView, R.id.star2) as ImageView? ?: return@bind null
            missingId = R.id.star3
            val star3 = l.i(inflatedView, R.id.star3) as ImageView? ?: return@bind null
            missingId = R.id.star4
            val star4 = l.i(inflatedView, R.id.star4) as ImageView? ?: return@bind null
            missingId = R.id.star5
            val star5 = l.i(inflatedView, R.id.star5) as ImageView? ?: return@bind null
            LessonRatingBinding(inflatedView as LinearLayoutCompat, star1, star2, star3, star4, star5)
        }
        // A null result from the bind block becomes an exception carrying the resource name of the
        // missing star, so a broken layout fails at construction instead of on first use.
        binding = boundViews ?: throw NullPointerException(
            "Missing required view with ID: " + inflatedView.resources.getResourceName(missingId)
        )
    }

    /**
     * Sets the drawable for each star according to the specified rate.
     *
     * @param rating The rating that will determine which drawables are used in the stars.
     */
    private fun setDrawables(rating: Int) {
        val selectedDrawable = R.drawable.ic_star_filled
        val unselectedDrawable = R.drawable.ic_star_un_filled
        // Rating n fills stars 1..n and empties the rest, so 3 gives three filled and two unfilled
        // stars. Each branch sets all five images, so no earlier state shows through.
        when (rating) {
            1 -> {
                binding.star1.setImageResource(selectedDrawable)
                binding.star2.setImageResource(unselectedDrawable)
                binding.star3.setImageResource(unselectedDrawable)
                binding.star4.setImageResource(unselectedDrawable)
                binding.star5.setImageResource(unselectedDrawable)
            }
            2 -> {
                binding.star1.setImageResource(selectedDrawable)
                binding.star2.setImageResource(selectedDrawable)
                binding.star3.setImageResource(unselectedDrawable)
                binding.star4.setImageResource(unselectedDrawable)
                binding.star5.setImageResource(unselectedDrawable)
            }
            3 -> {
                binding.star1.setImageResource(selectedDrawable)
                binding.star2.setImageResource(selectedDrawable)
                binding.star3.setImageResource(selectedDrawable)
                binding.star4.setImageResource(unselectedDrawable)
                binding.star5.setImageResource(unselectedDrawable)
            }
            4 -> {

                binding.star1.setImageResource(selectedDrawable)
                binding.star2.setImageResource(selectedDrawable)
                binding.star3.setImageResource(selectedDrawable)
                binding.star4.setImageResource(selectedDrawable)
                binding.star5.setImageResource(unselectedDrawable)
            }
            5 -> {

                binding.star1.setImageResource(selectedDrawable)
                binding.star2.setImageResource(selectedDrawable)
                binding.star3.setImageResource(selectedDrawable)
                binding.star4.setImageResource(selectedDrawable)
                binding.star5.setImageResource(selectedDrawable)
            }
        }
    }

    /**
     * Hands callback the same value that was just drawn and stored in rating.
     */
    fun setRatingWithCallback(rating: Int, callback: ActionHandler<Int>) {
        setDrawables(rating)
        this.rating = rating
        callback(rating)
    }

    fun setOnRatingBarChangeListener(callback: ActionHandler<Int>) {
        // Indices are zero-based: the first star passes 0 and the fifth passes 4. Calling this
        // again replaces the earlier listeners, because a view holds a single click listener.
        binding.star1.setOnClickListener(RatingClickListener(this, callback, 0))
        binding.star2.setOnClickListener(RatingClickListener(this, callback, 1))
        binding.star3.setOnClickListener(RatingClickListener(this, callback, 2))
        binding.star4.setOnClickListener(RatingClickListener(this, callback, 3))
        binding.star5.setOnClickListener(RatingClickListener(this, callback, 4))
    }
}

/*
 * A linear layout manager that replaces the default smooth scrolling. Each request builds a fresh
 * LiveCommentsSmoothScroller from this manager and the RecyclerView's context, targets the given
 * position and starts it.
 */
package com.garreno.app.utils.views

import app.ui.widgets.LiveCommentsSmoothScroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LiveCommentsLinearLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller: RecyclerView.SmoothScroller = LiveCommentsSmoothScroller(this, recyclerView!!.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}

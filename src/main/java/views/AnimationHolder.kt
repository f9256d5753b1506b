package views

import android.animation.ObjectAnimator

/** The fade-in and fade-out animators of one background view, kept in the view's tag. */
class AnimationHolder {
    lateinit var show: ObjectAnimator
    lateinit var hide: ObjectAnimator
}

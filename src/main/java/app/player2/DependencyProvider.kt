package app.player2

import kotlin.jvm.functions.Function0

import g6.y_2

import w3.q_2

import app.player4.PlayerController

class DependencyProvider(private val owner: VideoPlayerFragment, private val index: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        // Index 0 yields q_2; every other index, negatives included, yields PlayerController.
        return when (index) {
            0 -> y_2.r(owner).a(q_2::class, null, null)
            else -> y_2.r(owner).a(PlayerController::class, null, null)
        }
    }
}

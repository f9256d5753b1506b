package app.readiness

/** A check that throws while what it tests is not ready yet (ReadinessPoller retries it). */
fun interface ReadinessCheck {
    fun check()
}

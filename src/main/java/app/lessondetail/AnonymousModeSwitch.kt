package app.lessondetail

import app.session.AppFeatures

/**
 * Whether the configs allow commenting anonymously (the anonymous checkbox is shown and the
 * anonymous flag is sent only then). The configs served to this app (Features) carry no such
 * switch, so, like every other feature switch the configs leave out, it reads as off.
 */
fun AppFeatures.isAnonymousModeEnabled(): Boolean = false

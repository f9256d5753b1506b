// Stand-in for R8's W2.f_2, androidx.media3.common.BasePlayer (its U0 is in stubs/app/stories2/BasePlayerSeek.kt).
package W2

typealias f_2 = androidx.media3.common.BasePlayer

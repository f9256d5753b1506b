package app.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeAdapter
import app.http.CountingCache
import app.ui2.Dispatcher
import com.garreno.persistence.model.HomeTag
import W2.Z_2
import W2.k0_2
import W2.l0_2
import ze.P_2

/**
 * kind picks the branch in onClick, and the secondary constructor always sets 1. All fields are
 * Any?, so a field of the wrong type throws ClassCastException on click.
 */
class ItemClickListener
    (
    val host: Any?,
    val owner: Any?,
    val extra: Any?,
    val item: Any?,
    val kind: Int
) :
    View.OnClickListener {

    constructor(item: HomeTag?, host: Dispatcher?, owner: MultiTypeAdapter?, extra: Holder2?) :
            this(host, owner, extra, item, 1)

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (((host as CountingCache).imageView as ImageView).parent as RecyclerView).s0()
                ((owner as MultiTypeAdapter).onTagIconClick as (Int, HomeTag) -> Unit).invoke(
                    (extra as ViewHolderState).b(),
                    item as HomeTag
                )
            }

            1 -> {
                val tag = item as HomeTag
                // A click on a tag that is already selected does nothing. A null isSelected counts
                // as unselected.
                if (tag.isSelected != true) {
                    (((host as Dispatcher).textView as TextView).parent as RecyclerView).s0()
                    ((owner as MultiTypeAdapter).onTagClick as (Int, HomeTag) -> Unit).invoke(
                        (extra as Holder2).b(),
                        tag
                    )
                }
            }

            else -> {
                val adapter = host as n4.d_2
                val player = owner as Z_2
                // All of the steps below, including the dismiss, run only when N0(29) returns
                // true.
                if (player.N0(29)) {
                    val builder = player.x0().a()
                    val track = item as n4.m_2
                    val trackIndices = P_2.w(track.b)
                    val trackGroup = extra as k0_2
                    player.e0(builder.h(l0_2(trackGroup, trackIndices)).m(track.a.b.c).b())
                    val trackName = track.c
                    // trackName is stored only when adapter.c is 0. The dismiss below runs for any
                    // value.
                    when (adapter.c) {
                        0 -> adapter.d.f.b[1] = trackName
                        else -> {}
                    }
                    adapter.b.n0.dismiss()
                }
            }
        }
    }
}

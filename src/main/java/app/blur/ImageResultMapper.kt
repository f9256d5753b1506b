package app.blur

import R9.v_2
import U9.k_2
import U9.l
import W9.i_2
import fa.p_2
import ka.e_2

class ImageResultMapper(val mode: Int) : k_2 {
    /**
     * Every mode maps the same way, wrapping result.a with options; target is never read.
     */
    override fun a(result: i_2, options: p_2, target: v_2): l =
           when (mode) {
               0 -> e_2(result.a, options)
               else -> e_2(result.a, options)
           }
}

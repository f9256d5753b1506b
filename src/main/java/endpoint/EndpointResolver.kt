/*
 * Implements many interfaces, and the kind fixed at construction picks the behavior in several
 * methods. Its main job is resolveEndpoint, which turns a region or a custom endpoint, plus FIPS
 * and dual-stack flags, into an OIDC endpoint and rejects combinations that are not supported.
 * Other methods create or recycle bitmaps, look up camcorder profiles, supply a preference
 * summary, and run a one-time clock-offset setup. It also helps load files into a ClassLoader
 * through reflection: p and u pass new instances of chosen kinds into helpers, which decides how c
 * behaves.
 */
package endpoint

import android.graphics.Bitmap
import android.media.CamcorderProfile
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

class EndpointResolver(
    @JvmField val kind: Int
) : ue.g_2, ue.f_2, ue.e_2, C6.b_2<w5.a_2>, wa.i_2, x3.m_2, x3.i_2, Ta.a_2, za.a_2 {

    constructor(storageManager: Fg.o_2) : this(17) {
        Fg.l.d
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    override fun a() {}

    @Suppress("UNCHECKED_CAST")
    override fun b(pathList: Any?, files: ArrayList<*>, suppressedExceptions: ArrayList<*>): Array<Any?> {
        return L5.y_2.G(pathList, "makePathElements", Array<Any>::class.java, List::class.java, files) as Array<Any?>
    }

    /**
     * Only kind 1 checks anything. It reflectively calls DexFile.isDexOptNeeded on the file path
     * and returns true when no optimization is needed. If DexFile can't be found it logs and
     * returns false, and a failed invocation is rethrown wrapped in C1.f_2. Every other kind
     * returns true.
     */
    override fun c(pathList: Any?, file: File, otherFile: File?): Boolean {
        when (kind) {
            1 -> {
                try {
                    val dexFileClass = Class.forName("dalvik.system.DexFile")
                    val method = L5.y_2.J(dexFileClass, "isDexOptNeeded", String::class.java)
                    val optimizationNeeded = try {
                        Boolean::class.javaObjectType.cast(method.invoke(null, file.path))
                    } catch (exception: Exception) {
                        throw C1.f_2("Failed to invoke static method isDexOptNeeded on type " + dexFileClass, exception)
                    }
                    return !optimizationNeeded
                } catch (exception: ClassNotFoundException) {
                    Log.e("SplitCompat", "Unexpected missing dalvik.system.DexFile.")
                    return false
                }
            }
            else -> return true
        }
    }

    override fun d(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {}

    override fun e(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * After this call the bitmap's pixels are freed, so it must not be drawn or read again.
     */
    override fun f(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun g(): Any {
        return ya.x_2()
    }

    /**
     * One-time setup under two locks. The outer lock on y3.b_2.a keeps a second caller from
     * computing the offset at the same time. The inner lock on b guards the flag c and the value
     * d. d is stored before c is set, so once c is true later calls return early.
     */
    override fun h() {
        synchronized(y3.b_2.a) {
            val valueLock = y3.b_2.b
            synchronized(valueLock) {
                if (y3.b_2.c) {
                    return
                }
            }
            val offset = y3.b_2.a()
            synchronized(valueLock) {
                SystemClock.elapsedRealtime()
                y3.b_2.d = offset
                y3.b_2.c = true
            }
        }
    }

    override fun i(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun j(level: Int) {}

    override fun k() {}

    override fun l() {}

    /**
     * Both branches are the same, so kind has no effect here or in n.
     */
    fun m(cameraId: Int, quality: Int): CamcorderProfile {
        return when (kind) {
            8 -> CamcorderProfile.get(cameraId, quality)
            else -> CamcorderProfile.get(cameraId, quality)
        }
    }

    fun n(cameraId: Int, quality: Int): Boolean {
        return when (kind) {
            8 -> CamcorderProfile.hasProfile(cameraId, quality)
            else -> CamcorderProfile.hasProfile(cameraId, quality)
        }
    }

    /**
     * Kind 18 requires an EditTextPreference and any other kind a ListPreference, or the cast
     * throws. TextUtils.isEmpty(null) is true, so both branches return the string resource from
     * the preference's context.
     */
    fun o(preference: Preference): CharSequence? {
        when (kind) {
            18 -> {
                val editTextPreference: Preference = preference as EditTextPreference
                return if (TextUtils.isEmpty(null)) editTextPreference.context.getString(2132018240) else null
            }
            else -> {
                val listPreference: Preference = preference as ListPreference
                return if (TextUtils.isEmpty(null)) listPreference.context.getString(2132018240) else null
            }
        }
    }

    /**
     * Kinds 2 and 3 hand I.g_2.m0 an instance of kind 1, whose c runs the DexFile check; every
     * other kind hands it kind 4, whose c always returns true.
     */
    override fun p(loader: ClassLoader, file: File, otherFile: File, flag: Boolean): Boolean {
        return when (kind) {
            2 -> I.g_2.m0(loader, file, otherFile, flag, ma.c_2(26), "path", EndpointResolver(1))
            3 -> I.g_2.m0(loader, file, otherFile, flag, ma.c_2(26), "path", EndpointResolver(1))
            else -> I.g_2.m0(loader, file, otherFile, flag, ma.c_2(26), "path", EndpointResolver(4))
        }
    }

    override suspend fun resolveEndpoint(params: w5.a_2): C6.a_2 {
        val urlParser = b7.o_2.i
        val endpoint = params.a
        val useDualStack = params.c
        val useFips = params.d
        // A missing region and a region with no matching partition both end in the Missing Region
        // error.
        if (endpoint == null) {
            val region = params.b
            if (region != null) {
                val partition = q6.d_2.b0(region, x5.b_2.a)
                if (partition != null) {
                    val dualStackDnsSuffix = partition.c
                    val supportsDualStack = partition.e
                    val supportsFips = partition.d
                    if (useFips == true && useDualStack == true) {
                        if (true != supportsFips || true != supportsDualStack) {
                            throw C6.c_2("FIPS and DualStack are enabled, but this partition does not support one or both", 0)
                        }
                        return C6.a_2(e.m_2.h("https://oidc-fips.", region, '.', dualStackDnsSuffix, urlParser))
                    }
                    val dnsSuffix = partition.b
                    if (useFips == true) {
                        if (supportsFips != true) {
                            throw C6.c_2("FIPS is enabled but this partition does not support FIPS", 0)
                        }
                        // The aws-us-gov partition keeps the plain oidc host under amazonaws.com
                        // even with FIPS on.
                        return if (partition.a == "aws-us-gov") {
                            C6.a_2(b7.n_2.a(urlParser, "https://oidc." + region + ".amazonaws.com"))
                        } else {
                            C6.a_2(e.m_2.h("https://oidc-fips.", region, '.', dnsSuffix, urlParser))
                        }
                    }
                    if (useDualStack == true) {
                        if (true != supportsDualStack) {
                            throw C6.c_2("DualStack is enabled but this partition does not support DualStack", 0)
                        }
                        return C6.a_2(e.m_2.h("https://oidc.", region, '.', dualStackDnsSuffix, urlParser))
                    }
                    return C6.a_2(e.m_2.h("https://oidc.", region, '.', dnsSuffix, urlParser))
                }
            }
            throw C6.c_2("Invalid Configuration: Missing Region", 0)
        }
        // A custom endpoint rules out both flags. When neither is set, the endpoint is parsed and
        // returned with attribute z6.b_2.c set to true.
        if (useFips == true) {
            throw C6.c_2("Invalid Configuration: FIPS and custom endpoint are not supported", 0)
        }
        if (useDualStack == true) {
            throw C6.c_2("Invalid Configuration: Dualstack and custom endpoint are not supported", 0)
        }
        val uri = b7.n_2.a(urlParser, endpoint)
        val attributes = g6.g_2.y()
        val attributeKey = z6.b_2.c
        attributes.d(attributeKey, true)
        return C6.a_2(uri, null, attributes)
    }

    /**
     * Every kind passes an instance of kind 0, whose c always returns true.
     */
    override fun u(loader: ClassLoader, set: HashSet<*>) {
        when (kind) {
            2 -> If.I_2.Y(loader, set, EndpointResolver(0))
            3 -> If.I_2.Y(loader, set, EndpointResolver(0))
            else -> If.I_2.Y(loader, set, EndpointResolver(0))
        }
    }

    companion object {
        @JvmField
        var instance: EndpointResolver? = null

        @JvmField
        var otherInstance: EndpointResolver? = null
    }
}

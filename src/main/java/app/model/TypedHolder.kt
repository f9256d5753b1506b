/*
 * Holds one value whose runtime type depends on the constructor used. Every method casts value to
 * the type it needs, so calling a method meant for another kind fails with ClassCastException. The
 * int constructor, for kinds other than 11, 12 and 13, stores a ValuesMap that listFor, append,
 * set and get treat as names mapped to lists. Other kinds hold a string list, a key pool, a log
 * threshold, annotations, a type or codec capabilities.
 */
package app.model

import android.media.MediaCodecInfo

import app.annotations.Annotated
import app.annotations.Annotations
import app.collections.CollectionUtils
import app.compose.runtime.ComposeRuntime
import app.compose.runtime.EmptyValue
import app.compose.runtime.StateFactory
import app.constants.ClassLiteral
import app.http.values.StringValues
import app.http.values.ValuesMap
import app.loading.Loader
import app.loading.LoaderFactory
import app.loading.LoaderRegistry
import app.loading.LoaderSource
import app.loading.SourceLoader
import app.logging.LogLevel
import app.media.CodecQueryException
import app.metadata.ArgumentVisitor
import app.metadata.ValueSink
import app.names.ClassId
import app.names.Name
import app.pool.PooledKey
import app.types.KotlinType
import app.util.Chars

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.a_2
import com.google.crypto.tink.shaded.protobuf.h_2
import com.onesignal.I1_2
import com.onesignal.q_2

import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.Objects

import org.json.JSONObject

abstract class TypedHolder : ReceiverValue, LoaderFactory, Annotated, ValueSink {
    /**
     * Only toString reads it, where kind 10 changes the text.
     */
    @JvmField
    val kind: Int

    @JvmField
    val value: Any?

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    fun append(item: Any?, name: String) {
        listFor(1, name).add(item)
    }

    fun appendFrom(valuesMap: StringValues) {
        valuesMap.forEach { name, values -> appendAll(name, values) }
    }

    /**
     * A new list is sized to the collection's size, or 2 for a plain Iterable; an existing list
     * keeps its contents.
     */
    fun appendAll(name: String, values: Iterable<*>) {
        val collection = values as? Collection<*>
        val list = listFor(collection?.size ?: 2, name)
        for (item in values) {
            list.add(item)
        }
    }

    fun contains(name: String): Boolean {
        return (value as Map<*, *>).containsKey(name)
    }

    fun debug(msg: String) {
        log(LogLevel.DEBUG, msg)
    }

    /**
     * Capacity only matters when the name has no list yet, since an existing list is returned as
     * is.
     */
    fun listFor(capacity: Int, name: String?): MutableList<Any?> {
        val map = value as MutableMap<String?, MutableList<Any?>>
        var list = map[name]
        if (list == null) {
            list = ArrayList(capacity)
            map[name] = list
        }
        return list
    }

    /**
     * Non-string items are ignored, and visitEnd passes everything collected so far to
     * visitStrings.
     */
    override fun visit(item: Any?) {
        if (item is String) {
            (value as ArrayList<String>).add(item)
        }
    }

    fun get(name: String?): Any? {
        val list = (value as Map<*, *>)[name] as List<*>?
        return if (list != null) CollectionUtils.firstOrNull(list) else null
    }

    /**
     * Displays msg only when the stored threshold compares at or below lvl.
     */
    fun log(lvl: LogLevel, msg: String) {
        if ((value as LogLevel).compareTo(lvl) <= 0) {
            display(lvl, msg)
        }
    }

    /**
     * Once the pool holds 20 keys, further keys are dropped.
     */
    fun offer(key: PooledKey?) {
        val pool = value as ArrayDeque<PooledKey?>
        if (pool.size < 20) {
            pool.offer(key)
        }
    }

    /**
     * Replaces every value under name with item alone, so ["a", "b"] becomes ["x"].
     */
    fun set(name: String, item: Any?) {
        val list = listFor(1, name)
        list.clear()
        list.add(item)
    }

    fun setContentTypeIfAbsent(contentType: String?) {
        if (!(value as Map<*, *>).containsKey("Content-Type")) {
            set("Content-Type", contentType)
        }
    }

    override fun visitClassLiteral(literal: ClassLiteral) {}

    override fun getAnnotations(): Annotations = value as Annotations

    override fun getType(): KotlinType = value as KotlinType

    override fun visitEnd() {
        visitStrings((value as ArrayList<String>).toTypedArray())
    }

    override fun visitAnnotation(classId: ClassId): ArgumentVisitor? {
        return null
    }

    override fun toString(): String {
        return when (kind) {
            10 -> "AbstractXmlNamespace(uri=http://s3.amazonaws.com/doc/2006-03-01/, prefix=" + (value as String?) + ')'
            else -> super.toString()
        }
    }

    override fun visitEnum(classId: ClassId, name: Name) {}

    override fun build(registry: LoaderRegistry): Loader {
        return SourceLoader(value as LoaderSource, 2)
    }

    constructor(client: q_2) {
        kind = 8
        value = client
    }

    constructor(level: LogLevel) {
        kind = 4
        value = level
    }

    constructor(annotations: Annotations) {
        kind = 6
        value = annotations
    }

    constructor(receiverType: KotlinType) {
        kind = 0
        value = receiverType
    }

    /**
     * A null capabilities result makes requireNonNull throw, which, like any RuntimeException
     * here, is rethrown as CodecQueryException naming the mime type.
     */
    @Throws(CodecQueryException::class)
    constructor(info: MediaCodecInfo, mimeType: String?) {
        kind = 9
        value = try {
            val capabilities = info.getCapabilitiesForType(mimeType)
            Objects.requireNonNull(capabilities)
            capabilities
        } catch (e: RuntimeException) {
            throw CodecQueryException("Unable to get CodecCapabilities for mime: " + mimeType, e)
        }
    }

    /**
     * Kind 12 starts a mutable state at false, and kind 13 starts an empty pool sized to offer's
     * limit.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> value = ArrayList<String>()
            12 -> value = StateFactory.mutableStateOf(false, EmptyValue.DEFAULT)
            13 -> {
                // loads the shared character table before the pool is created
                val chars: CharArray = Chars.TABLE
                value = ArrayDeque<PooledKey?>(20)
            }
            else -> value = ValuesMap()
        }
    }

    abstract fun createKey(format: a_2): Any?

    abstract fun display(level: LogLevel, msg: String)

    abstract fun produce(): Any?

    abstract fun currentValue(): Any?

    @Throws(InvalidProtocolBufferException::class)
    abstract fun parse(bytes: h_2): a_2

    abstract fun handleResponse(json: JSONObject, callback: I1_2)

    abstract fun accept(item: Any?)

    abstract fun attach(runtime: ComposeRuntime)

    abstract fun reset()

    @Throws(GeneralSecurityException::class)
    abstract fun validate(format: a_2)

    abstract fun visitStrings(values: Array<String>)
}

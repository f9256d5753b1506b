/*
 * Packs many unrelated zero-argument computations into one function type, choosing the body by the
 * case index given at construction and reading what it needs from the single captured object,
 * whose expected type differs per case. A capture of the wrong type for its index fails with
 * ClassCastException at the cast, and any index above 28 falls to the default branch. The bodies
 * range from grouping keyed entries and resuming a frame waiter to building type references,
 * requiring fragment arguments, hashing a map by content and delivering change events to
 * listeners.
 */
package app.compose.runtime

import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.loader.JvmPrimitives
import app.members.JavaTypeRef
import app.members.JavaTypeSource
import app.members.KTypeArgumentFactory
import app.members.KTypeMapper
import app.members.KTypeParameterImpl
import app.members.KTypeRef
import app.members.KTypeSupport
import app.members.KTypeWrapper
import app.members.KotlinTypeSource
import com.garreno.app.ui.main.community.create_post.CreatePostFragment
import com.garreno.app.ui.main.community.create_post.select_post_type.SelectPostTypeFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.main.community.tags.PrivateTagPostsFragment
import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductFragment
import com.garreno.app.ui.main.email_confirmation.EmailConfirmationFragment
import com.garreno.app.utils.webview.WebviewFragment
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException

/**
 * The capture and the case index must match when the object is built; nothing checks the pairing
 * before invoke runs.
 */
class SwitchLambda(private val capture: Any?, private val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        // Groups entries by key: an entry with an objectKey is keyed by a CompositeKey of both
        // keys, otherwise by its key alone. A second entry for a key is combined with the first,
        // and later ones are appended when the stored value is already a mutable list.
        0 -> run {
            val batch = capture as EntryBatch
            val map = MultiMap(batch.entries.size)
            for (obj in batch.entries) {
                val entry = obj as KeyedEntry
                var value: Any? = entry
                val key = if (entry.objectKey != null) CompositeKey(entry.key, entry.objectKey) else entry.key
                // A negative result means the key is absent and holds the free slot as its bitwise
                // inverse; for example -5 gives slot 4.
                val index = map.findInsertIndex(key)
                val inserting = if (index < 0) true else false
                val existing = if (inserting) null else map.values[index]
                if (existing != null) {
                    if (existing is MutableList<*>) {
                        val list = existing as MutableList<Any?>
                        list.add(value)
                        value = list
                    } else {
                        value = CollectionsUtils.combine(existing, value)
                    }
                }
                if (inserting) {
                    val slot = index.inv()
                    map.keys[slot] = key
                    map.values[slot] = value
                } else {
                    map.values[index] = value
                }
            }
            GroupedMap(map)
        }
        // Takes the pending frame continuation under the recomposer lock and throws
        // CancellationException if the state compares at or below ShuttingDown; the continuation
        // is resumed only after the lock is released, and only when one was pending.
        1 -> run {
            val recomposer = capture as Recomposer
            var continuation: CancellableContinuation<Unit>? = null
            synchronized(recomposer.b) {
                continuation = recomposer.t()
                if (recomposer.r.value.compareTo(RecomposerState.ShuttingDown) <= 0) {
                    throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume", recomposer.d)
                }
            }
            if (continuation != null) {
                continuation.resume(Unit)
            }
            Unit
        }
        2 -> KTypeSupport.compute((capture as Lf.D_2).c())
        3 -> KTypeArgumentFactory(capture as JavaTypeRef)
        4 -> KTypeWrapper(capture as JavaTypeSource)
        5 -> KTypeMapper(capture as KotlinTypeSource)
        6 -> {
            // Builds one KTypeRef per upper bound in iteration order, each with a null second
            // argument.
            val upperBounds = (capture as KTypeParameterImpl).descriptor.getUpperBounds()
            val iterable = upperBounds
            val arrayList = ArrayList<KTypeRef>(SizeUtils.sizeOrDefault(iterable, 10))
            val it = iterable.iterator()
            while (it.hasNext()) {
                arrayList.add(KTypeRef(it.next() as KotlinType, null))
            }
            arrayList as List<KTypeRef>
        }
        7 -> ((capture as ContextHolder).view as View).getContext().getSystemService("input_method") as InputMethodManager
        8 -> BaseInputConnection((capture as InputSession).view, false)
        9 -> run {
            val m = capture as Map<String, Any?>
            // Each entry adds (key hash * 127) xor value hash to a running sum, so iteration order
            // does not change the result, and arrays are hashed by content; for key hash 2 and
            // value hash 5 the entry adds 254 xor 5 = 251. A null value fails the cast to Any.
            var i = 0
            for (entry in m.entries) {
                val key = entry.key
                val value = entry.value as Any
                val v = when (value) {
                    is BooleanArray -> value.contentHashCode()
                    is CharArray -> value.contentHashCode()
                    is ByteArray -> value.contentHashCode()
                    is ShortArray -> value.contentHashCode()
                    is IntArray -> value.contentHashCode()
                    is FloatArray -> value.contentHashCode()
                    is LongArray -> value.contentHashCode()
                    is DoubleArray -> value.contentHashCode()
                    is Array<*> -> value.contentHashCode()
                    else -> value.hashCode()
                }
                i += (key.hashCode() * 127) xor v
            }
            i
        }
        10 -> {
            val holder = capture as OffsetHolder
            // Returns null when the packed value equals this constant or the state reports empty;
            // otherwise the producer resolves the packed value.
            if (holder.state.value.packedValue != 9205357640488583168L && !holder.state.value.isEmpty()) {
                holder.producer.resolve(holder.state.value.packedValue)
            } else {
                null
            }
        }
        11 -> run {
            val fragment = capture as CreatePostFragment
            // Each fragment case follows this pattern: return the fragment's arguments, or throw
            // IllegalStateException naming the fragment when they are null.
            fragment.getArguments() ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
        12 -> run {
            val builtIns = capture as JvmBuiltInsHolder
            // One-shot: the stored computation is run and then cleared, so a second invocation on
            // the same holder throws AssertionError.
            val computation = builtIns.settingsComputation
                ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            val settings = computation() as Qf.i_2
            builtIns.settingsComputation = null
            settings
        }
        13 -> run {
            val fragment = capture as SelectPostTypeFragment
            fragment.getArguments() ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
        // The factory's result is cast to ScopeChain, so a factory returning anything else fails
        // here.
        14 -> ((capture as ChainHolder).scopeFactory as (Any?) -> Any?)(ChainSource.DEFAULT) as ScopeChain
        15 -> run {
            val fragment = capture as LiveFragment
            fragment.getArguments() ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
        16 -> run {
            val call = capture as ProviderCall
            call.provider.resolve(call.key).load()
        }
        17 -> (capture as ScreenState).items.value as List<Any?>
        18 -> run {
            val holder = capture as LazyHolder
            // A null value throws IllegalArgumentException before the evaluator is called;
            // otherwise the evaluator receives both the holder and its value.
            holder.evaluator.evaluate(holder, holder.value ?: throw IllegalArgumentException("Value should be initialized"))
        }
        19 -> run {
            val fragment = capture as PostDetailFragmentV2
            fragment.getArguments() ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
        20 -> {
            // The whole pass repeats while EventDispatcher.hasPending is true after it.
            do {
                val dispatcher = capture as EventDispatcher
                synchronized(dispatcher.entries) {
                    // The sending flag, read and set under the entries lock, makes a nested call
                    // during a running pass skip delivery; the finally block clears it even when a
                    // callback throws.
                    if (!dispatcher.sending) {
                        dispatcher.sending = true
                        try {
                            val entries = dispatcher.entries
                            val size = entries.size
                            if (size > 0) {
                                var i = 0
                                val content = entries.content
                                while (true) {
                                    val entry = content[i] as EventListenerEntry
                                    val changed = entry.changed
                                    val elements = changed.elements
                                    val metadata = changed.metadata
                                    val length = metadata.size
                                    val lastGroup = length - 2
                                    if (lastGroup >= 0) {
                                        // Each metadata word describes 8 slots; a byte below 0x80 marks an occupied slot.
                                        var j = 0
                                        while (true) {
                                            val groupWord = metadata[j]
                                            // Words that fail this mask test are skipped whole;
                                            // the others are scanned byte by byte, lowest byte
                                            // first, shifting right by 8 each step.
                                            if (((groupWord.inv() shl 7) and groupWord and -9187201950435737472L) != -9187201950435737472L) {
                                                // Eight slots for each word before the last group,
                                                // seven for the last: for j below lastGroup, (j -
                                                // lastGroup).inv() is non-negative and the shift
                                                // gives 0; for j equal to lastGroup it is -1 and the
                                                // shift gives 1.
                                                val groupSize = 8 - ((j - lastGroup).inv() ushr 31)
                                                var k = 0
                                                var bits = groupWord
                                                while (k < groupSize) {
                                                    if ((bits and 255L) < 128L) {
                                                        // Slot index is word index times 8 plus byte
                                                        // position; for j = 2 and k = 3 this is 19.
                                                        val n = (j shl 3) + k
                                                        val element = elements[n]
                                                        entry.callback.invoke(element)
                                                    }
                                                    bits = bits shr 8
                                                    k++
                                                }
                                                if (groupSize != 8) {
                                                    break
                                                }
                                            }
                                            if (j == lastGroup) {
                                                break
                                            }
                                            j++
                                        }
                                    }
                                    // Purged only after the callback has seen every occupied
                                    // element of this entry's set.
                                    changed.purge()
                                    i++
                                    if (i >= size) break
                                }
                            }
                        } finally {
                            dispatcher.sending = false
                        }
                    }
                }
            } while (EventDispatcher.hasPending(capture as EventDispatcher))
            Unit
        }
        21 -> run {
            val host = capture as PopupHost
            val layout = PopupHost.findLayout(host)
            // True only when the layout is found, reports ready, and the popup content size is
            // known.
            val attached = if (layout != null && layout.isReady()) layout else null
            attached != null && host.popupContentSize != null
        }
        22 -> run {
            val fragment = capture as WebviewFragment
            fragment.getArguments() ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
        23 -> run {
            val fragment = capture as PrivateTagPostsFragment
            fragment.getArguments() ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
        24 -> run {
            val fragment = capture as DownloadsByProductFragment
            fragment.getArguments() ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
        25 -> run {
            // Collects the primary description, then the migration one with an under-migration:
            // prefix when present, then one @key:description per override, and returns what build
            // makes of that list as an array.
            val descriptions = ApiRequestMapper.createStringList()
            val mapping = capture as ClassMapping
            descriptions.add(mapping.primary.description)
            val migration = mapping.migration
            if (migration != null) {
                descriptions.add("under-migration:" + migration.description)
            }
            for (entry in mapping.overrides.entries) {
                descriptions.add("@" + entry.key + ':' + (entry.value as TypeInfo).description)
            }
            ApiRequestMapper.build(descriptions).toTypedArray()
        }
        26 -> run {
            val fragment = capture as EmailConfirmationFragment
            fragment.getArguments() ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
        27 -> run {
            // Yields a single-entry map under valueKey only when the argument is a ClassType whose
            // fully qualified name has an entry in byName; the pair holds the enum owner's class
            // id and the mapped name. Every other case gives an empty map.
            val argument = (capture as TypeHolder).argument
            val classType = argument as? ClassType
            val mapped = if (classType != null) {
                JvmTypeMappings.byName.get(FqNames.of(classType.constant.name).toUnsafe())
            } else {
                null
            }
            val pair = if (classType != null && mapped != null) {
                MappedPair(
                    ClassIds.jvmClassId(JvmPrimitives.enumOwner),
                    FqNames.of(mapped.name)
                )
            } else {
                null
            }
            if (pair != null) {
                mapOf(MappingTable.valueKey to pair)
            } else {
                emptyMap<Any, Any>()
            }
        }
        28 -> run {
            val argument = (capture as TypeHolder2).argument
            // An ArrayType maps its elements, and a ClassType is wrapped in a one-element list
            // first; any other argument, or a null mapping, gives an empty map.
            val mapped = if (argument is ArrayType) {
                JvmTypeMappings.mapArguments(argument.elements())
            } else if (argument is ClassType) {
                JvmTypeMappings.mapArguments(ApiRequestMapper.listOf(argument))
            } else {
                null
            }
            if (mapped != null) {
                mapOf(MappingTable.valuesKey to mapped)
            } else {
                emptyMap<Any, Any>()
            }
        }
        else -> arrayOfNulls<ResultSlot>((capture as Array<SourceItem>).size)
    }
}

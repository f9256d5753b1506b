/*
 * Child composition context that hands composition, invalidation and effect-context queries to the
 * parent composer's own context, while keeping its own composition-local map and a set of
 * registered composers. startComposing and doneComposing adjust the parent's childrenComposing
 * count and so should come in pairs. Inspection tables recorded here lose a composer's slot table
 * when that composer is unregistered or when dispose runs.
 */
package app.compose.runtime

import app.dispatch.Options
import kotlin.coroutines.CoroutineContext

class CompositionContextImpl(
    private val parent: ComposerImpl,
    override val compoundHashKey: Int,
    override val collectingParameterInformation: Boolean,
    override val collectingSourceInformation: Boolean,
    options: Options,
) : CompositionContext() {
    private val cachedState: SimpleState
    /**
     * Created by the first recordInspectionTable call and null until then, so unregistering a
     * composer before any table is recorded only drops it from pendingComposers.
     */
    private var observedScopes: HashSet<MutableSet<Any?>>? = null
    private val pendingComposers = LinkedHashSet<ComposerImpl>()

    init {
        // Starts as the empty composition-local map, which getCompositionLocalScope returns cast
        // to the persistent map type.
        cachedState = ComposeRuntime.stateOf(CompositionLocalHashMap.Empty, ComposeDefaults.statePolicy)
    }

    override fun composeInitial(composition: ControlledComposition, content: ComposableContent) {
        parent.parentContext.composeInitial(composition, content)
    }

    override fun doneComposing() {
        parent.childrenComposing--
    }

    override val collectingCallByInformation: Boolean
        get() = parent.parentContext.collectingCallByInformation

    override fun getCompositionLocalScope(): PersistentCompositionLocalMap {
        return cachedState.value as PersistentCompositionLocalMap
    }

    override val effectCoroutineContext: CoroutineContext
        get() = parent.parentContext.effectCoroutineContext

    /**
     * Invalidates the parent composer's own composition first, then the given child composition,
     * both through the parent's context.
     */
    override fun invalidate(composition: ControlledComposition) {
        parent.parentContext.invalidate(parent.composition)
        parent.parentContext.invalidate(composition)
    }

    override fun recordInspectionTable(table: MutableSet<Any?>) {
        val osp = observedScopes ?: HashSet<MutableSet<Any?>>().also { observedScopes = it }
        osp.add(table)
    }

    override fun registerComposer(composer: ComposerImpl) {
        pendingComposers.add(composer)
    }

    override fun l(composition: ControlledComposition) {
        parent.parentContext.l(composition)
    }

    override fun startComposing() {
        parent.childrenComposing++
    }

    override fun unregisterComposer(composer: Composer) {
        val scopesCopy = observedScopes
        if (scopesCopy != null) {
            val it = scopesCopy.iterator()
            while (it.hasNext()) {
                it.next().remove((composer as ComposerImpl).slotTable)
            }
        }
        pendingComposers.remove(composer)
    }

    override fun o(composition: ControlledComposition) {
        parent.parentContext.o(composition)
    }

    /**
     * Removes each still-registered composer's slot table from every recorded table, then clears
     * the registry; with no registered composers it does nothing.
     */
    fun dispose() {
        if (pendingComposers.isNotEmpty()) {
            val scopesCopy = observedScopes
            if (scopesCopy != null) {
                val iterator = pendingComposers.iterator()
                while (iterator.hasNext()) {
                    val it = iterator.next()
                    val scopesIterator = scopesCopy.iterator()
                    while (scopesIterator.hasNext()) {
                        scopesIterator.next().remove(it.slotTable)
                    }
                }
            }
            pendingComposers.clear()
        }
    }
}

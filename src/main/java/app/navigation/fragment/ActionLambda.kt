/*
 * Runs one of many unrelated actions, chosen by kind, on a single captured target, so one
 * no-argument function type can stand in for each of them. Each branch casts target to the type it
 * needs and returns either a computed value or Unit for branches that act only by side effect. Any
 * kind not listed from 0 to 26 falls to the last branch, which treats target as a WrappedType. A
 * kind paired with a target of the wrong type fails with ClassCastException when invoked.
 */
package app.navigation.fragment

import androidx.compose.foundation.lazy.layout.a_2
import androidx.navigation.fragment.NavHostFragment
import callbacks.Callback
import collections.Empty
import collectionutil.Compaction
import com.garreno.app.ui.lesson.get_lesson.GetLessonFragment
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.profile.my_subscriptions.subscription_detail.SubscriptionDetailFragment
import components.AnimatedValue
import components.ComponentState
import coroutines.Scopes
import credentials.CreateUnsupportedFailure
import credentials.UnsupportedFailure
import descriptors.CallableMember
import descriptors.FunctionMember
import graphics.GraphicsScope
import holders.CoroutineHolder
import interaction.Source
import kotlin.jvm.functions.Function0
import lazylayout.ItemProvider
import modifier.ModifierNode
import modifierlocal.LocalKey
import modifierlocal.LocalsManager
import navigation.Controller
import node.Coordinator
import node.LayoutDelegate
import node.LocalConsumerNode
import node.MeasurePass
import node.NodeUtils
import node.OnPremeasuredReady
import node.UsageKind
import overriding.Overrides
import owner.Owner
import packing.Packing
import placeholder.PlaceholderFragment
import platform.PlatformHolder
import platform.PlatformOwner
import saving.SavedStateLambda
import scopes.ClassScope
import scopes.OverrideCollector
import scopes.SubstitutingScope
import scopeutil.ScopeUtil
import status.Dismissed
import status.StatusHolder
import subcompose.LayoutStateHolder
import types.SuperType
import types.WrappedType
import units.Dimensions
import units.PackedSize
import values.Provided
import vector.VectorList

/**
 * Holds the receiver and the branch number; kind must match the type that branch casts target to,
 * and both are fixed at construction.
 */
class ActionLambda(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Function0<Any> {
    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    override fun invoke(): Any {
        // The value returned depends on the branch: a destination, bundle, controller, list or
        // wrapper, or Unit.
        return when (kind) {
            0 -> {
                // Kind 0 builds a destination whose class is the placeholder fragment and gives it
                // a fixed id.
                val destination = FragmentDestination(target as FragmentNavigator)
                destination.fragmentClassName = PlaceholderFragment::class.java.name
                destination.setDestinationId(2131362242)
                destination
            }

            1 -> {
                val fragment = target as SubscriptionDetailFragment
                // Kinds 1, 6 and 12 return the fragment's arguments bundle and throw
                // IllegalStateException when none were set.
                fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }

            2 -> {
                target as CoroutineHolder
                throw NullPointerException()
            }

            3 -> {
                // Kind 3 invalidates the value held in j; a null j makes the call a no-op that
                // returns Unit.
                val state = (target as a_2).j
                if (state != null) {
                    NodeUtils.invalidate(state)
                }
                Unit
            }

            // Kind 4 builds an item provider for the owner with the shared empty instance.
            4 -> ItemProvider(target as Owner, Empty.instance)

            5 -> {
                // Kind 5 compares the root's live child count with the count the state recorded,
                // for example 2 recorded against 3 now present.
                val state = (target as LayoutStateHolder).state()
                val root = state.root
                val childCount = (root.children() as VectorList).vector.size
                // A changed child count forces every tracked node to recompose
                if (state.knownChildCount != childCount) {
                    for (entry in state.nodes.entries) {
                        entry.value.forceRecompose = true
                    }
                    // A remeasure is requested only when none is pending already, so repeated
                    // calls do not queue it twice.
                    if (!root.layoutDelegate.measurePending) {
                        OnPremeasuredReady.requestRemeasure(root, false, 7)
                    }
                }
                Unit
            }

            6 -> {
                val fragment = target as GetLessonFragment
                fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }

            // Kind 7 returns the third element; a shorter list throws IndexOutOfBoundsException
            // and a non-Int element throws ClassCastException.
            7 -> (target as List<*>)[2] as Int

            8 -> {
                val manager = target as LocalsManager
                // Kind 8 clears the invalidated flag first, then walks two pairs of parallel lists
                // where node and key share an index.
                manager.invalidated = false
                // A set is used so a consumer reached through several keys is refreshed only once.
                val consumers = HashSet<LocalConsumerNode>()
                val layoutNodes = manager.layoutNodes
                val layoutCount = layoutNodes.size
                val layoutKeys = manager.layoutKeys
                if (layoutCount > 0) {
                    val content = layoutNodes.content
                    var index = 0
                    do {
                        val node = content[index] as OnPremeasuredReady
                        val key = layoutKeys.content[index] as LocalKey
                        // Detached nodes are skipped, but their entries are still cleared below.
                        if ((node.nodeChain.head as ModifierNode).isAttached) {
                            LocalsManager.invalidateConsumers(node.nodeChain.head as ModifierNode, key, consumers)
                        }
                    } while (++index < layoutCount)
                }
                // Both lists are emptied after the walk so the next round starts with no leftover
                // entries.
                layoutNodes.clear()
                layoutKeys.clear()
                val modifierNodes = manager.modifierNodes
                val modifierCount = modifierNodes.size
                val modifierKeys = manager.modifierKeys
                if (modifierCount > 0) {
                    val content = modifierNodes.content
                    var index = 0
                    do {
                        val node: ModifierNode = content[index] as LocalConsumerNode
                        val key = modifierKeys.content[index] as LocalKey
                        if (node.isAttached) {
                            LocalsManager.invalidateConsumers(node, key, consumers)
                        }
                    } while (++index < modifierCount)
                }
                modifierNodes.clear()
                modifierKeys.clear()
                // Refresh runs only after both walks, once per collected consumer.
                for (consumer in consumers) {
                    consumer.refresh()
                }
                Unit
            }

            9 -> {
                // Kinds 9 and 10 report to the callback that the device lacks credential manager
                // support, for create and for other requests.
                val failure = CreateUnsupportedFailure(
                    "Your device doesn't support credential manager",
                    "androidx.credentials.TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION"
                )
                (target as Callback).onError(failure)
                Unit
            }

            10 -> {
                val failure = UnsupportedFailure("Your device doesn't support credential manager")
                (target as Callback).onError(failure)
                Unit
            }

            11 -> {
                // Creates the controller and wires its state into the fragment's saved state registry
                val fragment = target as NavHostFragment
                val context = fragment.context
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val controller = Controller(context)
                controller.setLifecycleOwner(fragment)
                val viewModelStore = fragment.viewModelStore
                controller.setViewModelStore(viewModelStore)
                fragment.W(controller)
                // Saved controller state is restored before its provider is registered, so a
                // recreated fragment resumes its back stack.
                val bundle = fragment.savedStateRegistry.a("android-support-nav:fragment:navControllerState")
                if (bundle != null) {
                    controller.restoreState(bundle)
                }
                fragment.savedStateRegistry.c(
                    "android-support-nav:fragment:navControllerState",
                    SavedStateLambda(controller, 1)
                )
                val graphBundle = fragment.savedStateRegistry.a("android-support-nav:fragment:graphId")
                if (graphBundle != null) {
                    // A graph id restored from saved state is stored in c and wins over any id in
                    // the arguments.
                    fragment.c = graphBundle.getInt("android-support-nav:fragment:graphId")
                }
                fragment.savedStateRegistry.c("android-support-nav:fragment:graphId", SavedStateLambda(fragment, 2))
                val graphId = fragment.c
                val inflater = controller.graphInflater
                // With c at 0 the arguments are checked instead; if they also give 0, no graph is
                // set and the controller is returned without one.
                if (graphId != 0) {
                    controller.setGraph(inflater.value.inflate(graphId), null)
                } else {
                    val arguments = fragment.arguments
                    val argumentGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (argumentGraphId != 0) {
                        controller.setGraph(inflater.value.inflate(argumentGraphId), startArgs)
                    }
                }
                controller
            }

            12 -> {
                val fragment = target as LessonDetailFragment
                fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }

            13 -> {
                // Kind 13 marks layout as pending on the measure pass and, when a lookahead pass
                // exists, on that pass as well.
                val delegate = (target as OnPremeasuredReady).layoutDelegate
                delegate.measurePass.layoutPending = true
                val lookahead = delegate.lookaheadPass
                if (lookahead != null) {
                    lookahead.lookaheadLayoutPending = true
                }
                Unit
            }

            14 -> {
                // Kind 14 lays out children and detects changes in the order they are placed. Each
                // child's old order is saved and its order reset to Int.MAX_VALUE before
                // placement, so a child left at that value was not placed this time. For example,
                // a child placed first before and skipped now goes from order 1 to Int.MAX_VALUE,
                // which invalidates the parent's order and layer and marks the child unplaced.
                val pass = target as MeasurePass
                val delegate = pass.delegate
                delegate.nextChildIndex = 0
                val children = delegate.node.childVector()
                val childCount = children.size
                if (childCount > 0) {
                    val content = children.content
                    var index = 0
                    do {
                        val childPass = (content[index] as OnPremeasuredReady).layoutDelegate.measurePass
                        childPass.previousPlaceOrder = childPass.placeOrder
                        childPass.placeOrder = Int.MAX_VALUE
                        childPass.placedByParent = false
                        // Only an InLayoutBlock usage is cleared here; other usages carry over
                        // unchanged.
                        if (childPass.usage == UsageKind.InLayoutBlock) {
                            childPass.usage = UsageKind.NotUsed
                        }
                    } while (++index < childCount)
                }
                val outer = pass.delegate
                val nodes = outer.node.childVector()
                val nodeCount = nodes.size
                if (nodeCount > 0) {
                    val content = nodes.content
                    var index = 0
                    do {
                        (content[index] as OnPremeasuredReady).layoutDelegate.measurePass.alignments.used = false
                    } while (++index < nodeCount)
                }
                pass.innerCoordinator().measureResult().placeChildren()
                val root = outer.node
                val placed = root.childVector()
                val placedCount = placed.size
                if (placedCount > 0) {
                    val content = placed.content
                    var index = 0
                    do {
                        val child = content[index] as OnPremeasuredReady
                        if (child.layoutDelegate.measurePass.previousPlaceOrder != child.placeOrder()) {
                            root.invalidateOrder()
                            root.invalidateLayer()
                            if (child.placeOrder() == Int.MAX_VALUE) {
                                child.layoutDelegate.measurePass.markUnplaced()
                            }
                        }
                    } while (++index < placedCount)
                }
                val updated = root.childVector()
                val updatedCount = updated.size
                if (updatedCount > 0) {
                    val content = updated.content
                    var index = 0
                    do {
                        val alignments = (content[index] as OnPremeasuredReady).layoutDelegate.measurePass.alignments
                        // Saving used into previouslyUsed lets the next pass compare against this
                        // one.
                        alignments.previouslyUsed = alignments.used
                    } while (++index < updatedCount)
                }
                Unit
            }

            15 -> {
                val delegate = target as LayoutDelegate
                // Kind 15 measures the owner with the constraints already stored on the delegate.
                delegate.nodeOwner().performMeasure(delegate.constraints)
                Unit
            }

            16 -> {
                (target as Coordinator).wrapped?.refreshLayer()
                Unit
            }

            17 -> {
                // Kind 17 runs target on one shared scope, then rebuilds the outline from the
                // shape, size, direction and density the block left there; the result lives in the
                // shared scope.
                val scope = Coordinator.sharedGraphicsScope
                (target as (GraphicsScope) -> Any?).invoke(scope)
                scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density)
                Unit
            }

            18 -> {
                // Kind 18 cancels the owner's scope with no cause.
                Scopes.cancel((target as PlatformOwner).scope, null)
                Unit
            }

            19 -> {
                (target as PlatformHolder).current = null
                Unit
            }

            // Kind 20 returns target itself, cast to Provided.
            20 -> target as Provided

            21 -> {
                (target as StatusHolder).state.value = Dismissed.instance
                Unit
            }

            22 -> (target as ComponentState).current()

            23 -> AnimatedValue(target as Source, 0.0f)

            24 -> {
                val dimensions = target as Dimensions
                // Kind 24 packs width and height into one value and wraps it as a size.
                val packed = Packing.pack(dimensions.width, dimensions.height)
                PackedSize(packed)
            }

            25 -> {
                // Kind 25 returns the class's declared functions followed by overrides generated
                // from the members of all its supertypes.
                val scope = target as ClassScope
                val declared = scope.declaredFunctions()
                val result = ArrayList<Any?>(3)
                val containingClass = scope.containingClass
                val supertypes = containingClass.typeConstructor.supertypes
                val members = ArrayList<Any?>()
                for (supertype in supertypes as Iterable<SuperType>) {
                    members.addAll(ScopeUtil.contributedDescriptors(supertype.memberScope(), null, 3) as Iterable<Any?>)
                }
                // Members of the supertypes are grouped by name, then by whether they are functions
                val byName = members.filterIsInstance<CallableMember>().groupBy { it.name }
                for ((name, group) in byName) {
                    // Within each name, functions and other members are split apart; only a
                    // function group is matched against declared functions with the same name.
                    val byKind = group.groupBy { it is FunctionMember }
                    for ((isFunction, sameKind) in byKind) {
                        val overrides = Overrides.instance
                        val declaredSameName = if (isFunction) {
                            declared.filter { (it as FunctionMember).name == name }
                        } else {
                            emptyList()
                        }
                        // The collector adds generated members to result, which is compacted and
                        // appended after the declared list.
                        overrides.generateOverrides(
                            name,
                            sameKind,
                            declaredSameName,
                            containingClass,
                            OverrideCollector(result, scope)
                        )
                    }
                }
                declared + Compaction.compact(result)
            }

            26 -> {
                val scope = target as SubstitutingScope
                // Kind 26 substitutes into every descriptor contributed by the worker scope.
                scope.substitute(ScopeUtil.contributedDescriptors(scope.workerScope, null, 3))
            }

            else -> {
                // Any other kind unwraps the target's delegate and wraps it again in a new
                // WrappedType.
                val type = (target as WrappedType).delegate()
                WrappedType(type)
            }
        }
    }
}

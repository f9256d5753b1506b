/*
 * Supplies package fragments for a module, creating one NorroTroPackageFragment per package name
 * on demand and keeping it in a memoized cache. Adding to a list, listing fragments and listing
 * subpackages all go through getPackageFragment. That method wraps the name in a JavaPackage and
 * asks the cache, keyed by a PackageKey. The cache and the resolution context both draw on the
 * ContentHolder passed to the constructor.
 */
package app.norrotro

import app.ui.binding2.ContentHolder
import contexts.AnswerItemBinding
import descriptors.PackageFragmentProvider
import factories.PackageFragmentFactory
import finders.PackageFinder
import lazypackages.NorroTroPackageFragment
import modules.ModuleDescriptor
import names.FqName
import storage.CacheComputation
import storage.MemoizedCache
import storage.PackageKey
import storage.StorageManager
import structure.JavaPackage
import utils.CollectionsUtils
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class NorroTroPackageFragmentProvider(
    componentsHolder:ContentHolder
) : PackageFragmentProvider {

    /**
     * The context holds the given holder, a type-parameter resolver that resolves nothing, and a
     * lazily held null; later methods read its components back out.
     */
    private val context = AnswerItemBinding(
        componentsHolder,
        NullJavaTypeParameterResolver.defaultInstance,
        lazyOf(null)
    )

    /**
     * Backed by a ConcurrentHashMap with initial capacity 3, load factor 1.0 and concurrency level
     * 2, so lookups from several threads share one map of entries.
     */
    private val packageCache = MemoizedCache(
        componentsHolder.storageManager as StorageManager,
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2),
        CacheComputation(),
        0
    )

    /**
     * Adds the single fragment for fqName to the list, obtaining it from the cache.
     */
    override fun addPackageFragments(fqName: FqName, list: ArrayList<Any?>) {
        CollectionsUtils.addAll(list, getPackageFragment(fqName))
    }

    /**
     * Returns false for every name, so no package is reported as empty. The cast before it only
     * throws if the finder is not a PackageFinder.
     */
    override fun isEmpty(fqName: FqName): Boolean {
        (context.components as ContentHolder).finder as PackageFinder
        return false
    }

    override fun getPackageFragments(fqName: FqName): List<NorroTroPackageFragment> =
        listOf(getPackageFragment(fqName))

    fun getPackageFragment(fqName: FqName): NorroTroPackageFragment {
        (context.components as ContentHolder).finder as PackageFinder
        // A JavaPackage for fqName is created on each call and handed, with this provider, to the
        // factory inside the cache key.
        val jPackage = JavaPackage(fqName)
        // The cached value must be a NorroTroPackageFragment, or this cast throws.
        return packageCache(PackageKey(fqName, PackageFragmentFactory(28, this, jPackage))) as NorroTroPackageFragment
    }

    /**
     * Reads the fragment's subPackages value. A null result becomes an empty list, and a value
     * that is not a List throws ClassCastException.
     */
    override fun getSubPackagesOf(fqName: FqName, nameFilter: (Any?) -> Boolean): Collection<FqName> =
        (getPackageFragment(fqName).subPackages.invoke() as List<FqName>?) ?: emptyList()

    /**
     * Throws ClassCastException if the context's components or its module have an unexpected type.
     */
    override fun toString(): String =
        "NorroTroPackageFragmentProvider of module ${(context.components as ContentHolder).module as ModuleDescriptor}"
}

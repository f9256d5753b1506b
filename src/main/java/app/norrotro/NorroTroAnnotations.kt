/*
 * Presents a Java annotation owner's annotations as an Annotations collection. A memoized function
 * from the storage manager turns each owner annotation into a descriptor, so repeated lookups
 * reuse results. The mapper supplies a descriptor when none comes from the owner, and iteration
 * also appends the mapper's result for the Kotlin target name.
 */
package app.norrotro

import annotations.Annotations
import annotations.AnnotationDescriptor
import app.ui.binding2.ContentHolder
import constants.KnownFqNames
import contexts.AnswerItemBinding
import lambdas.AnnotationFactory
import lookup.AnnotationLookup
import mapping.JavaAnnotationMapper
import names.FqName
import owners.JavaAnnotationOwner
import storage.StorageManager

class NorroTroAnnotations(
    private val c: AnswerItemBinding,
    private val annotationOwner: JavaAnnotationOwner,
    private val skipInherited: Boolean
) : Annotations {

    /**
     * The cached function may return null. c.components must be a ContentHolder whose
     * storageManager is a StorageManager, or construction throws ClassCastException.
     */
    private val lazyAnnotations =
        ((c.components as ContentHolder).storageManager as StorageManager).createMemoizedFunctionWithNullableValues(
            AnnotationFactory(this, 3)
        )

    override fun hasAnnotation(fqName: FqName): Boolean = AnnotationLookup.hasAnnotation(this, fqName)

    // A cached annotation of the owner wins; otherwise the mapper resolves one for the name
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? =
        annotationOwner.findAnnotation(fqName)?.let {
            // If the memoized conversion returns null, the elvis also falls through to the mapper,
            // not only when the owner has no such annotation.
            lazyAnnotations(it) as AnnotationDescriptor?
        } ?: JavaAnnotationMapper.mapOrResolveJavaAnnotation(fqName, annotationOwner, c)

    override fun isEmpty(): Boolean = annotationOwner.annotations.isEmpty()

    override fun iterator(): Iterator<AnnotationDescriptor> {
        // Owner annotations come first, in the owner's order, followed by the mapped Kotlin target
        // annotation. Nulls from either source are dropped, so an owner with no annotations yields
        // zero or one element.
        return annotationOwner.annotations.asSequence()
            .map(lazyAnnotations)
            .plus(
                JavaAnnotationMapper.mapOrResolveJavaAnnotation(KnownFqNames.kotlinTarget, annotationOwner, c)
            ).filterNotNull()
            .iterator()
    }
}

/*
 * Implements JavaTypeParameterResolver by resolving every Java type parameter to null, and keeps
 * two separately created shared instances in its companion object.
 */
package app.norrotro

import descriptors.TypeParameterDescriptor
import structure.JavaTypeParameter

class NullJavaTypeParameterResolver : JavaTypeParameterResolver {
    override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor? = null

    companion object {
        val nullInstance: NullJavaTypeParameterResolver = NullJavaTypeParameterResolver()
        /**
         * The package fragment provider passes this instance into its context. It is a different
         * object from nullInstance, so an identity comparison between the two is false.
         */
        val defaultInstance: NullJavaTypeParameterResolver = NullJavaTypeParameterResolver()
    }
}

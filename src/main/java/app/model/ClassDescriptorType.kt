/*
 * Wraps a class descriptor as a receiver value typed by the class's default type, with equality
 * and hashing taken from the descriptor alone.
 */
package app.model

import app.descriptors.ClassDescriptor
import app.types.KotlinType

class ClassDescriptorType(
    @JvmField val classDescriptor: ClassDescriptor,
) : ReceiverValue {
    override fun getType(): KotlinType {
        return classDescriptor.defaultType
    }

    override fun equals(other: Any?): Boolean {
        return other is ClassDescriptorType && this.classDescriptor == other.classDescriptor
    }

    override fun hashCode(): Int {
        return this.classDescriptor.hashCode()
    }

    override fun toString(): String = "Class{" + this.classDescriptor.defaultType + '}'
}

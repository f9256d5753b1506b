package tree.tag

import markup.LoadingController

/**
 * Represents a void or self-closing tag.
 *
 * @property name The identifier of the tag element.
 * @property parent The containing parent tag in the hierarchy, or null if root.
 */
data class EmptyTag(val name: LoadingController, val parent: OpenTag?) : Tag() {
  /**
   * A root gets depth 1; a child of a depth-2 OpenTag gets 3.
   */
  override val depth: Int = 1 + (parent?.depth ?: 0)
}

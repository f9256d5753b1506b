package tree.tag

import markup.LoadingController

/**
 * Represents an element start tag.
 *
 * @property name The identifier of the tag element.
 * @property parent The parent tag in the hierarchy, or null if root.
 * @property seenChildren Tracks if this tag has already processed child nodes.
 */
data class OpenTag(val name: LoadingController, val parent: OpenTag?, val seenChildren: Boolean) : Tag() {
  /**
   * Depth is the parent's depth plus one, so a root is 1.
   */
  override val depth: Int = 1 + (parent?.depth ?: 0)

  /**
   * withSeenChildren keeps name and parent, so the copy's depth matches the original's.
   */
  companion object {
    /**
     * Returns a copy of [tag] marked as having processed its children.
     */
    @JvmStatic
    fun withSeenChildren(tag: OpenTag) = OpenTag(tag.name, tag.parent, seenChildren = true)
  }
}

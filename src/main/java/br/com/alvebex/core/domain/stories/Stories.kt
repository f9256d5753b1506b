/*
 * Serializable wrapper that carries a whole list of Story objects as one value.
 */
package br.com.alvebex.core.domain.stories

import java.io.Serializable

data class Stories(val stories: List<Story>) : Serializable

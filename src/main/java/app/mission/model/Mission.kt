/*
 * Immutable mission record: nullable texts, a status, an integer progress and an optional Action.
 */
package app.mission.model

import br.com.alvebex.core.domain.model.Action

data class Mission(
	val id: Int,
	val title: String?,
	val name: String?,
	val status: MissionStatus,
	val shortDesc: String?,
	val shortDescExtra: String?,
	val progress: Int,
	val action: Action?
)

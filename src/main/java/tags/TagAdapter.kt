package tags

/** The home screen's tag adapter, under the name the home screen imports it by. */
typealias TagAdapter = adapters.MultiTypeAdapter

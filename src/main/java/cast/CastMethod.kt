package cast

/** The ways the cast chooser offers to play on a TV: a media route (Chromecast button) or Chromecast. */
enum class CastMethod {
    ACTION_ROUTE,
    CHROMECAST
}

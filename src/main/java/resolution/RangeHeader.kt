package resolution

/**
 * A video rendition entry; [rangeStart] is its height label such as "720p" (SwitchFunction kind 1
 * turns it into the number it sorts by).
 */
class RangeHeader(val rangeStart: String?)

package app.core.bridge

/** The deferred-action holder that the feed and the main screen post, under the name they import. */
typealias DispatchTask2 = bridge.DispatchTask

package app.result

/** Same helper as results.FragmentResultDispatcher. */
typealias FragmentResultDispatcher = results.FragmentResultDispatcher

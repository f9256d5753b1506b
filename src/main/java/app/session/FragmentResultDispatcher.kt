package app.session

/** Same helper as results.FragmentResultDispatcher. */
typealias FragmentResultDispatcher = results.FragmentResultDispatcher

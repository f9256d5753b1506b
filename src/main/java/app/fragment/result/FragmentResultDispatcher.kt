package app.fragment.result

/** Same helper as results.FragmentResultDispatcher. */
typealias FragmentResultDispatcher = results.FragmentResultDispatcher

package fragmentresult

/** Same helper as results.FragmentResultDispatcher. */
typealias FragmentResultDispatcher = results.FragmentResultDispatcher

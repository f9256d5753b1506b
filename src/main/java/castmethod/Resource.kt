package castmethod

/** One state of a cast attempt: LOADING, then SUCCESS with a value or ERROR with a message. */
class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    enum class Status { LOADING, SUCCESS, ERROR }

    /** Calls the callback that matches [status]. */
    fun handleResource(loading: () -> Unit, success: (T?) -> Unit, error: (String?) -> Unit) {
        when (status) {
            Status.LOADING -> loading()
            Status.SUCCESS -> success(data)
            Status.ERROR -> error(message)
        }
    }

    companion object {
        fun <T> loading(): Resource<T> = Resource(Status.LOADING, null, null)
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)
        fun <T> error(message: String?): Resource<T> = Resource(Status.ERROR, null, message)
    }
}

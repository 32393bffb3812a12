package co.valmera.app.ui.base

enum class Status { LOADING, SUCCESS, ERROR }

/** A request's state, with its answer once it succeeds or its error once it fails. */
data class Resource<T>(val status: Status, val data: T?, val error: Throwable?) {
    companion object {
        fun <T> loading(): Resource<T> = Resource(Status.LOADING, null, null)
        fun <T> success(data: T): Resource<T> = Resource(Status.SUCCESS, data, null)
        fun <T> error(error: Throwable): Resource<T> = Resource(Status.ERROR, null, error)
    }
}

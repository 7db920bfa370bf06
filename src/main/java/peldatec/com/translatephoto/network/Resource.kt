package peldatec.com.translatephoto.network

/**
 * Status tells which fields apply. Only ERROR carries an error, and data may be null in any
 * status.
 */
data class Resource<out T>(val status: Status, val data: T?, val error: ResourceError?) {
    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data,null)
        }

        /**
         * An error may still carry data, for example results already loaded.
         */
        fun <T> error(error: ResourceError, data: T? = null): Resource<T> {
            return Resource(Status.ERROR, data, error)
        }

        fun <T> loading(data: T? = null): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }
    }
}

package md.darthkiler.headersrecyclerview

/**
 * How HeadersRecyclerViewAdapter puts items under headers.
 */
enum class SortType {
    /** By Item.lastModify and HeaderItem.lastModify, newest first. */
    LAST_MODIFY
}

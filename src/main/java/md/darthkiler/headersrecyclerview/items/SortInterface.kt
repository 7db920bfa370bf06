/*
 * Declares one read-only Long, lastModify, which both HeaderItem and Item must implement.
 */
package md.darthkiler.headersrecyclerview.items

interface SortInterface {
    val lastModify: Long
}

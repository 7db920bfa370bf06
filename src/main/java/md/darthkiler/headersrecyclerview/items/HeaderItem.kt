/*
 * Abstract header type that must supply lastModify and carries a mutable itemsCount.
 */
package md.darthkiler.headersrecyclerview.items

abstract class HeaderItem : SortInterface {
    /**
     * Starts at zero and can be reassigned; nothing in this class updates it.
     */
    var itemsCount = 0
}

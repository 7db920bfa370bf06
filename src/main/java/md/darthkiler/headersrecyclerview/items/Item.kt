/*
 * Abstract item type requiring an integer id plus the lastModify timestamp from SortInterface.
 */
package md.darthkiler.headersrecyclerview.items

abstract class Item : SortInterface {
    abstract val id: Int
}

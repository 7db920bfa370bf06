/*
 * Declares an empty abstract base type for banner entries, with no members.
 */
package md.darthkiler.headersrecyclerview.items

abstract class BannerItem

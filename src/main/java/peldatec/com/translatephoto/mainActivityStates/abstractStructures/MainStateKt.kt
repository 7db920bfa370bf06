@file:JvmName("MainStateKt")

package peldatec.com.translatephoto.mainActivityStates.abstractStructures

/**
 * A const is inlined at each call site, so every user of it must be recompiled after a change.
 */
const val ATTEMPTS_FOR_DAY = 5

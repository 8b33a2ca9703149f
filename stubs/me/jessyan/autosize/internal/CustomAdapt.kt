/*
 * Stand-in for AutoSize (me.jessyan.autosize, not served): an activity that says which side and how
 * many dp its screen is designed for.
 */
package me.jessyan.autosize.internal

interface CustomAdapt {
    fun isBaseOnWidth(): Boolean
    fun getSizeInDp(): Float
}

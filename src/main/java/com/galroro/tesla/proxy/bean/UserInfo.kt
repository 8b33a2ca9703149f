/*
 * Data holder for one private flag, isNew, defaulting to false.
 */
package com.galroro.tesla.proxy.bean

data class UserInfo(
    private val isNew: Boolean = false,
)

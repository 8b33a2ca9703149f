package com.galroro.tesla.proxy.proxy

/**
 * A host screen that runs the add-one-hour flow for its fragments.
 */
interface IAddTimeProxy {
    fun addOneHour()
}

package com.galroro.tesla.proxy.util

import android.content.Context
import com.galroro.tesla.proxy.core.manager.KVManager
import java.util.UUID

object UidUtils {
    private const val KEY_UID = "key_uid"

    /**
     * One id per install: made on the first call and kept.
     */
    @Synchronized
    fun getUid(context: Context): String {
        val kv = KVManager.getInstance(context)
        return kv.decode(false, KEY_UID, "").ifEmpty {
            UUID.randomUUID().toString().also { kv.encode(false, KEY_UID, it) }
        }
    }
}

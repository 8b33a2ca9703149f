package com.galroro.tesla.proxy.core.manager

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value store over SharedPreferences. The first argument of each call picks the store: true
 * for the user's own choices and results, false for the app's state.
 */
class KVManager private constructor(private val context: Context) {
    private val userStore = context.getSharedPreferences("kv_user", Context.MODE_PRIVATE)
    private val appStore = context.getSharedPreferences("kv_app", Context.MODE_PRIVATE)

    private fun store(isUserStore: Boolean): SharedPreferences = if (isUserStore) userStore else appStore

    /**
     * Stores booleans, ints, longs, strings and string sets.
     */
    @Suppress("UNCHECKED_CAST")
    fun encode(isUserStore: Boolean, key: String, obj: Any) {
        val editor = store(isUserStore).edit()
        when (obj) {
            is Boolean -> editor.putBoolean(key, obj)
            is Int -> editor.putInt(key, obj)
            is Long -> editor.putLong(key, obj)
            is String -> editor.putString(key, obj)
            is Set<*> -> editor.putStringSet(key, obj as Set<String>)
            else -> throw IllegalArgumentException("Cannot store ${obj.javaClass.name}")
        }
        editor.apply()
    }

    /**
     * The stored value, or null.
     */
    fun decode(isUserStore: Boolean, key: String): Any? = store(isUserStore).all[key]

    /**
     * The stored value, or [default] when none is stored; a stored set comes back as a HashSet.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> decode(isUserStore: Boolean, key: String, default: T): T = when (val value = decode(isUserStore, key)) {
        null -> default
        is Set<*> -> HashSet(value) as T
        else -> value as T
    }

    companion object {
        @Volatile
        private var instance: KVManager? = null

        /** One store per application context. */
        fun getInstance(context: Context): KVManager = instance?.takeIf { it.context === context.applicationContext }
            ?: synchronized(this) { KVManager(context.applicationContext).also { instance = it } }
    }
}

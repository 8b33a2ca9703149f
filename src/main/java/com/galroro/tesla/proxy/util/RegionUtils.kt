/*
 * Turns region codes and descriptions into display text and flag images. Empty inputs and the
 * REGION_CODE_DEFAULT markers map to string resources. Other codes become a Locale country name or
 * a region_flag_ mipmap looked up by name, with a fallback when none is found.
 */
package com.galroro.tesla.proxy.util

import android.content.Context
import android.text.TextUtils
import com.galroro.tesla.proxy.update.R
import java.util.Locale

object RegionUtils {
    fun getRegionName(context: Context, regionCode: String): String {
        return if (TextUtils.isEmpty(regionCode)) {
            context.getString(R.string.region_code_unknown)
        } else {
            if (TextUtils.equals(regionCode, "REGION_CODE_DEFAULT")) {
                context.getString(R.string.region_code_default)
            } else try {
                // The code is uppercased and used as the locale's country, so "us" becomes
                // Locale("", "US") and that country's display name is returned. Any exception
                // falls back to the unknown text.
                val locale = Locale("", regionCode.uppercase(Locale.getDefault()))
                locale.getDisplayCountry(locale)
            } catch (e: Exception) {
                context.getString(R.string.region_code_unknown)
            }
        }
    }

    fun getRegionDesc(context: Context, regionDesc: String): String {
        return if (TextUtils.isEmpty(regionDesc)) {
            context.getString(R.string.region_code_unknown_desc)
        } else {
            if (TextUtils.equals(regionDesc, "REGION_CODE_DEFAULT_DESC")) {
                context.getString(R.string.region_code_default_desc)
            } else regionDesc
        }
    }

    fun getRegionFlagImageResource(context: Context, regionCode: String): Int {
        return getRegionFlagImageResource(context, regionCode, R.mipmap.country_default)
    }

    fun getRegionFlagImageResource(context: Context, regionCode: String, defResId: Int): Int {
        if (TextUtils.isEmpty(regionCode)) {
            return defResId
        }
        val appContext = context.applicationContext
        val res = appContext.resources
        // Looks up the resource by name at run time, so "US" becomes region_flag_us. getIdentifier
        // returns 0 when no such mipmap exists, and then the default id is used.
        val drawableId = res.getIdentifier("region_flag_" + regionCode.lowercase(Locale.getDefault()), "mipmap", BuildConfigUtils.getPackageName(appContext))
        return if (drawableId != 0) drawableId else defResId
    }
}

/*
 * Stand-in for the ad layer's constants (ads are a service that is not rebuilt here).
 */
package com.galroro.tesla.proxy.ads

object Constant {
    enum class AdFormat { NATIVE, INTERSTITIAL }

    enum class AdPlatform(val platformName: String) { ADMOB("admob") }
}

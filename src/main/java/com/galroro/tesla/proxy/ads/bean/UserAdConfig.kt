package com.galroro.tesla.proxy.ads.bean

/**
 * The user's ad settings from the user-profile server's /ad_config.
 */
data class UserAdConfig(
    val showAd: Boolean = false,
    val placements: List<String> = emptyList(),
)

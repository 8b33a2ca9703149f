/*
 * Process-wide LiveData holding the current UserInfo, which may be null.
 */
package com.galroro.tesla.proxy.user

import androidx.lifecycle.MutableLiveData
import com.galroro.tesla.proxy.bean.UserInfo

object UserManager {
    val userInfoAsLiveData = MutableLiveData<UserInfo?>()
}

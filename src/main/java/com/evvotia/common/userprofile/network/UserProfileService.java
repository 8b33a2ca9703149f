/*
 * Declares two Retrofit GET calls whose query strings come from the caller's map. One converts the
 * body to UserAdConfig, and the other returns it raw.
 */
package com.evvotia.common.userprofile.network;

import com.galroro.tesla.proxy.ads.bean.UserAdConfig;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface UserProfileService
{
  @GET("/ad_config")
  Call<UserAdConfig> adUserProfile(@QueryMap Map<String, Object> queryMap);
  
  @GET("/hbz")
  Call<ResponseBody> heartBeat(@QueryMap Map<String, Object> queryMap);
}

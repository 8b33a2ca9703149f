package com.evvotia.common.userprofile.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Re-sends a request while its response is unsuccessful and returns the last response, whatever
 * its status.
 */
public class HttpClientRetryInterceptor
  implements Interceptor
{
  private int MAX_RETRY_TIMES = 3;
  
  @Override
  public Response intercept(Interceptor.Chain chain)
    throws IOException
  {
    Request request = chain.request();
    Response response = chain.proceed(request);
    // Repeat the request while it fails, at most MAX_RETRY_TIMES times per call
    int retryNum = 0;
    while (!response.isSuccessful())
    {
      // At 3, a request that keeps failing is sent four times; an IOException from proceed is not
      // retried.
      if (retryNum >= this.MAX_RETRY_TIMES) {
        break;
      }
      retryNum++;
      // Only the returned response stays open for the caller.
      response.close();
      response = chain.proceed(request);
    }
    return response;
  }
}

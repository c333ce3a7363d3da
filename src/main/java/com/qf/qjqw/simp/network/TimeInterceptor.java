package com.qf.qjqw.simp.network;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lets each full URL, query included, through at most once per 1000 ms window. A repeat inside the
 * window fails with an IOException and never reaches the server.
 */
public class TimeInterceptor implements Interceptor {

    private final long MIN_CLICK_DELAY_TIME = 1000;
    Map<String ,Long> lastTimeByUrl = new ConcurrentHashMap<>();
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long currentTime = System.currentTimeMillis();

        if(!lastTimeByUrl.containsKey(request.url().toString())){
            lastTimeByUrl.put(request.url().toString(),currentTime);
            return chain.proceed(request);
        }else{
            long lastTime = lastTimeByUrl.get(request.url().toString());
            // The gap must be more than 1000 ms. For calls at 0, 800 and 1001 ms, only the first
            // and third proceed, because a blocked call does not move the window.
            if(currentTime - lastTime >MIN_CLICK_DELAY_TIME){
                lastTimeByUrl.remove(request.url().toString());
                lastTimeByUrl.put(request.url().toString(),currentTime);
                return chain.proceed(request);
            }
        }

        throw new IOException("Repeated within " + MIN_CLICK_DELAY_TIME + " ms: " + request.url());
    }
}

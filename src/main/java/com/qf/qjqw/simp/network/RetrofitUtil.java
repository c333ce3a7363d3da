/*
 * Wraps one shared Retrofit service that posts parameter sets and reports the reply as a string
 * through a CallResultback. Callers pass either a JSONObject or a BaseMap. getDataTask encrypts
 * the data with AES into a field named para and posts it to the fixed Config.URL_PATH, while
 * getNoEncryDataTask sends plain fields and takes the path from the action parameter. Requests run
 * on the RxJava io scheduler and callbacks run on the Android main thread.
 */
package com.qf.qjqw.simp.network;

import com.qf.qjqw.simp.model.Config;
import com.qf.qjqw.simp.network.inter.ApiService;
import com.qf.qjqw.simp.network.inter.CallResultback;
import com.qf.qjqw.simp.utils.aes.AES;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitUtil {

    private static RetrofitUtil mInstance;
    /**
     * Both static fields are set only by init, and calling init again replaces them for every
     * later request.
     */
    private static Retrofit retrofit;
    private static ApiService mApiService;

    public static RetrofitUtil getInstance(){
        if(mInstance ==null){
            synchronized (RetrofitUtil.class){
                if(mInstance ==null){
                    mInstance = new RetrofitUtil();
                }
            }
        }
        return mInstance;
    }

    private RetrofitUtil(){
        init();
    }

    public void init(){
        retrofit = new Retrofit.Builder()
                .client(new OkHttpClient.Builder().build())
                .baseUrl(Config.URL_SERVER)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MyGsonConverterFactory.create())
                .build();
        mApiService = retrofit.create(ApiService.class);
    }

    public void getDataTask( Object para, final CallResultback callResultback) throws JSONException {

        RequestBody body =null;
        // The match is on the exact class, so a subclass of JSONObject or BaseMap takes neither
        // branch and the body stays null.
        if(para.getClass().equals(JSONObject.class)){
           body = getReBody((JSONObject) para);
        }else if(para.getClass().equals(BaseMap.class)){
           body = getMultipart((BaseMap) para);
        }

        // Unlike getNoEncryDataTask, the path here is always Config.URL_PATH, and the endpoint is
        // named inside the encrypted JSON, for example by the action field DataTask sets.
        Observable<Object> observable=mApiService.getData(body,Config.URL_PATH);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (Object result) -> {
                            // This runs on the main thread because of observeOn above, and the
                            // reply is passed on as its toString text.
                            callResultback.onSuccess(result.toString());
                        },
                        (Throwable throwable) ->{
                            // Only the throwable's message is passed on, and that message can be
                            // null.
                            callResultback.onFailure(throwable.getMessage());
                        }
                );
    }


    /**
     * 获取提交的时候的请求数据
     * @param map
     * @return
     */
    protected RequestBody getMultipart(BaseMap map){
        // Plain values are gathered into one JSON object that is encrypted as the para part. Each
        // file becomes its own part named by its key, so a file list sends several parts under the
        // same name.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Map<String, BaseMap.CustonInfo> infoMap = map.getMap();
        JSONObject jsonObject = new JSONObject();
        try {
            // Keys come in HashMap order, so part order need not match the order of the put calls.
            for(String key:infoMap.keySet()){
                BaseMap.CustonInfo info = infoMap.get(key);
                switch (info.getType()){
                    case BaseMap.STR_TYPE:{
                        jsonObject.put(key,info.getValue());
                    }break;
                    case BaseMap.FILE_TYPE:{
                        String filePath = info.getValue()+"";
                        File file = new File(filePath);
                        // OkHttp reads the file when the body is written, so a file deleted after
                        // put fails at send time.
                        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                        multipartBuilder.addFormDataPart(key,file.getName(),fileBody);
                    }break;
                    case BaseMap.FILELIST_TYPE:{
                        List<String> list = (List<String>) info.getValue();
                        for (String path : list) {
                            File file = new File(path);
                            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                            multipartBuilder.addFormDataPart(key,file.getName(),fileBody);
                        }
                    }break;
                }
            }

            // Encryption runs after the loop so para carries every plain value. If anything in the
            // try throws, para is left out and the body is built from the parts added so far.
            String para = AES.encrypt(jsonObject.toString());
            multipartBuilder.addFormDataPart("para",para);
        }catch (Exception e){
            e.printStackTrace();
        }
        return multipartBuilder.build();
    }

    /**
     * Sends the whole JSON as one AES-encrypted form field named para. If encryption throws, an
     * empty JSON object with a JSON media type is sent instead.
     */
    protected RequestBody getReBody(JSONObject paraJson){
        FormBody.Builder builder = new FormBody.Builder();
        try{
            System.out.println("json===="+paraJson.toString());
            String para = AES.encrypt(paraJson.toString());
            builder.add("para",para);
            return builder.build();
        }catch (Exception e){
            e.printStackTrace();
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , new JSONObject().toString());
        }
    }

    /**
     * Each top-level key becomes its own form field via toString, so nested objects or arrays are
     * sent as their JSON text, and the action key is sent too.
     */
    protected RequestBody getNoEncryReBody(JSONObject paraJson){
        FormBody.Builder builder = new FormBody.Builder();
        try{
            Iterator keys = paraJson.keys();
            while (keys.hasNext()){
                String key = (String) keys.next();
                Object value = paraJson.get(key);
                builder.add(key,value.toString());
            }
            return builder.build();
        }catch (Exception e){
            e.printStackTrace();
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , new JSONObject().toString());
        }
    }

    /**
     * Builds the same file parts as getMultipart, but plain values become separate text parts
     * instead of one encrypted JSON.
     */
    protected RequestBody getNoEncryMultipart(BaseMap map){
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        Map<String, BaseMap.CustonInfo> infoMap = map.getMap();
        try {

            for(String key:infoMap.keySet()){
                BaseMap.CustonInfo info = infoMap.get(key);
                switch (info.getType()){
                    case BaseMap.STR_TYPE:{
                        multipartBuilder.addFormDataPart(key,info.getValue()+"");
                    }break;
                    case BaseMap.FILE_TYPE:{
                        String filePath = info.getValue()+"";
                        File file = new File(filePath);
                        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                        multipartBuilder.addFormDataPart(key,file.getName(),fileBody);
                    }break;
                    case BaseMap.FILELIST_TYPE:{
                        List<String> list = (List<String>) info.getValue();
                        for (String path : list) {
                            File file = new File(path);
                            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                            multipartBuilder.addFormDataPart(key,file.getName(),fileBody);
                        }
                    }break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return multipartBuilder.build();

    }

    /**
     * 没有加密的post
     * @param para
     * @param callResultback
     * @throws JSONException
     */
    public void getNoEncryDataTask( Object para, final CallResultback callResultback) throws JSONException {

        RequestBody body =null;
        String path = "";
        if(para.getClass().equals(JSONObject.class)){
            body = getNoEncryReBody((JSONObject) para);
            JSONObject jsonObject = (JSONObject) para;
            // The action value doubles as the request path, for example
            // app/api/cemetery/cemeteryInfo. A JSONObject without action makes get throw
            // JSONException out of this method.
            path = jsonObject.get("action").toString();
        }else if(para.getClass().equals(BaseMap.class)){
            body = getNoEncryMultipart((BaseMap) para);
            BaseMap map = (BaseMap) para;
            // For a BaseMap without action, get returns an empty string, so the request goes to an
            // empty path.
            path = map.get("action").toString();
        }
        Observable<Object> observable=mApiService.getData(body,path);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (Object result) -> {
                            callResultback.onSuccess(result.toString());
                        },
                        (Throwable throwable) ->{
                            callResultback.onFailure(throwable.getMessage());
                        }
                );

    }
}

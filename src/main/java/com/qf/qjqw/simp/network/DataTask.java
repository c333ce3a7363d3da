/*
 * Requests one cemetery's details through the encrypted form endpoint. When the response's result
 * field is 1, it posts the cemetery info to the EventBus default bus inside an EventEntity tagged
 * 2. Posting happens on the main thread, where RetrofitUtil delivers results. Failures and other
 * result codes post no event.
 */
package com.qf.qjqw.simp.network;

import com.google.gson.Gson;
import com.qf.qjqw.simp.model.CemeteryInfoModel;
import com.qf.qjqw.simp.model.EventEntity;
import com.qf.qjqw.simp.network.inter.CallResultback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DataTask {

    private DataTask(){

    }

    private static DataTask mInstance;

    /**
     * Lazily creates the single instance; the inner null check stops two threads that both passed
     * the first check from each creating one.
     */
    public static DataTask getInstance(){
        if(mInstance ==null){
            synchronized (DataTask.class){
                if(mInstance ==null){
                    mInstance = new DataTask();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取公墓信息
     * @param userId
     * @param cemeteryId
     */
    public void getCemeteryInfo(String userId, String cemeteryId) {
        try{
            RetrofitUtil.getInstance().getDataTask(getJSONObject(userId,cemeteryId), new CallResultback() {
                @Override
                public void onSuccess(String result) {
                    System.out.println("墓园信息result=="+result);
                    CemeteryInfoModel model = new Gson().fromJson(result,CemeteryInfoModel.class);
                    if(model.result ==1){
                        CemeteryInfoModel.CemeteryInfo info = model.getCemetery();
                        EventEntity<CemeteryInfoModel.CemeteryInfo> event =new EventEntity<CemeteryInfoModel.CemeteryInfo>(info,2);
                        EventBus.getDefault().post(event);
                    }
                }
                @Override
                public void onFailure(String result) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These fields stay unencrypted here; RetrofitUtil.getDataTask encrypts the whole object into
     * the para field.
     */
    public JSONObject getJSONObject(String userId, String cemeteryId) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action","app/api/cemetery/cemeteryInfo");
        jsonObject.put("id",cemeteryId);
        jsonObject.put("user_id",userId);
        return jsonObject;
    }
}

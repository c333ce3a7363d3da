/*
 * Shows the activity_temp layout with no views or listeners set up. Its request body names only
 * the app/api/checkPhoneNum action.
 */
package com.qf.qjqw.simp.activity;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.databinding.ActivityTempBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class TempActivity extends BaseFragmentActivity implements View.OnClickListener {

    ActivityTempBinding viewDataBinding;

    @Override
    public void setContentView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_temp);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void findViewById() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        // Only the layout_back id is acted on, by finishing the activity.
        switch (v.getId()) {
            case R.id.layout_back:
                finishActivity();
                break;
        }
    }


    @Override
    public JSONObject getJSONObject() throws JSONException {
        // The body holds just the action name, with no phone number or user fields.
        JSONObject json = new JSONObject();
        json.put("action", "app/api/checkPhoneNum");

        return json;
    }
}

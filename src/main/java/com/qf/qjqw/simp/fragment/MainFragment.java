/*
 * Home screen with three image buttons, each opening its own activity, and a background image
 * chosen by the hour of day. loadData wires the clicks and sets the background, and
 * setUserVisibleHint sets the background again each time the fragment becomes visible after
 * initialisation. The day image is used from hour 5 up to but not including 17, and the night
 * image at all other hours.
 */
package com.qf.qjqw.simp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.activity.MfamousActivity;
import com.qf.qjqw.simp.activity.SJeventActivity;
import com.qf.qjqw.simp.activity.SRprivateActivity;
import com.qf.qjqw.simp.base.BaseFragment;
import com.qf.qjqw.simp.databinding.FragmentMainBinding;
import com.qf.qjqw.simp.utils.LFormat;
import com.qf.qjqw.simp.utils.LGlideUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends BaseFragment implements View.OnClickListener {
    /**
     * First hour, inclusive, at which the day background is shown.
     */
    private final int dayStartHour = 5;//早晨
    FragmentMainBinding viewDataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false);
        return viewDataBinding.getRoot();
    }

    @Override
    public void loadData() {
        viewDataBinding.ivMr.setOnClickListener(this);
        viewDataBinding.ivSj.setOnClickListener(this);
        viewDataBinding.ivSr.setOnClickListener(this);
        loadbgForTime();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_mr:
                jumpActivity(MfamousActivity.class);
                break;

            case R.id.iv_sj:
                jumpActivity(SJeventActivity.class);
                break;

            case R.id.iv_sr:
                jumpActivity(SRprivateActivity.class);
                break;
        }
    }

    @Override
    public JSONObject getJSONObject() throws JSONException {
        // Returns null because this screen sends no request of its own.
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Skipped until isInit is set, so the background is not loaded into the view before
            // loadData has run.
            if (isInit)
                loadbgForTime();
        }
    }

    /**
     * 时间0-24
     */
    private void loadbgForTime() {
        String nowTimeMillis = "" + System.currentTimeMillis();
        // Both calls use the same timestamp string, so they give the same hour: 5 and 16 select
        // the day image, while 17 and 3 select the night image.
        if (LFormat.getCurHour(nowTimeMillis) >= dayStartHour && LFormat.getCurHour(nowTimeMillis) < 17) {
            LGlideUtils.getInstance().displayImage(getActivity(), R.mipmap.bg_baitian, viewDataBinding.ivMainBg);
        } else {
            LGlideUtils.getInstance().displayImage(getActivity(), R.mipmap.bg_yewan, viewDataBinding.ivMainBg);
        }
    }
}

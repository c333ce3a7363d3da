/*
 * Full-screen image viewer: it takes a list of URLs and a starting index from the intent and loads
 * each URL with Glide into its own zoomable PhotoView. The views are paged through in a ViewPager,
 * and an indicator shows the 1-based position over the total, updated whenever a page is selected.
 */
package com.qf.qjqw.simp.activity;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.adapter.ViewPagerAdapter;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.databinding.ActivityShowImgBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示图片
 */
public class ShowImgActivity  extends BaseFragmentActivity implements View.OnClickListener {
    ActivityShowImgBinding viewDataBinding;
    private ViewPagerAdapter mViewPagerAdapter;
    private List<View> views;
    private List<String> urls;
    private int index;
    /**
     * Key callers must use to pass the URL list as a Serializable List of strings.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    /**
     * Key for the zero-based page to open first; defaults to 0 when absent.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    @Override
    public void setContentView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_show_img);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void findViewById() {
        viewDataBinding.top.titleTextTitle.setText("图片");
        viewDataBinding.top.layoutBack.setVisibility(View.VISIBLE);
        viewDataBinding.top.layoutBack.setOnClickListener(this);
        if (getIntent() != null) {
            index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
            urls = (List<String>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
        }
        views = new ArrayList<>();
        // Creates one view per URL and starts every load up front, so the view count always equals
        // the URL count.
        for (String url : urls) {
            PhotoView photoView = new PhotoView(this);
            Glide.with(this).load(url).into(photoView);
            views.add(photoView);
        }
        mViewPagerAdapter = new ViewPagerAdapter(views);
        viewDataBinding.viewpager.setAdapter(mViewPagerAdapter);
        viewDataBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based position to 1-based; for example, position 0 of 3 images
                // shows "1/3".
                viewDataBinding.indicator.setText((position + 1) + "/" + views.size());
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens the requested image without a scroll animation.
        viewDataBinding.viewpager.setCurrentItem(index, false);
        // Set directly because opening on index 0 is no page change, so onPageSelected would not
        // fire for it.
        viewDataBinding.indicator.setText((index + 1) + "/" + views.size());
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finishActivity();
                break;
        }
    }

    @Override
    public JSONObject getJSONObject() throws JSONException {
        // This screen builds no request body, so it returns null.
        return null;
    }
}

/*
 * Hosts the home screen: five fragments in a ViewPager, with five bottom text tabs that follow the
 * current page. Index i in fragments, index i in tabs and the page numbers in onClick all name the
 * same page. A tap moves the pager, and the pager's page-change callback recolours the tabs. The
 * activity registers with MyApplication and with EventBus when its content is set, and leaves
 * EventBus in onDestroy. Events of type 3 show or hide the unread dot.
 */
package com.qf.qjqw.simp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.databinding.ActivityMainBinding;
import com.qf.qjqw.simp.fragment.CreateFragment;
import com.qf.qjqw.simp.fragment.CreateManageFragment;
import com.qf.qjqw.simp.fragment.MainFragment;
import com.qf.qjqw.simp.fragment.ManageFragment;
import com.qf.qjqw.simp.fragment.MineFragment;
import com.qf.qjqw.simp.model.EventEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主要功能：首页，底部五个标签切换 ViewPager 中的五个页面
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

    ActivityMainBinding viewDataBinding;

    private Fragment[] fragments;
    private TextView[] tabs;

    @Override
    public void setContentView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        MyApplication.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void findViewById() {
        // Both arrays must keep the same length and order, because getItem, getCount, selectTab
        // and the click indices all read position i as the same page.
        fragments = new Fragment[]{new MainFragment(), new CreateFragment(), new ManageFragment(),
                new CreateManageFragment(), new MineFragment()};
        tabs = new TextView[]{viewDataBinding.tvHome, viewDataBinding.tvCreate, viewDataBinding.tvManage,
                viewDataBinding.tvCreateManage, viewDataBinding.tvMine};
        // With BEHAVIOR_SET_USER_VISIBLE_HINT the adapter reports page visibility through
        // setUserVisibleHint instead of capping the fragments' lifecycle at STARTED.
        viewDataBinding.viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        //五个页面都保留视图
        viewDataBinding.viewpager.setOffscreenPageLimit(4);
        // The page-change listener is only added later, in setListener, so the first tab is
        // coloured here by hand.
        selectTab(0);
    }

    @Override
    public void setListener() {
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        viewDataBinding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home://首页
                // Passing false switches pages without the scroll animation, and onPageSelected
                // then recolours the tabs.
                viewDataBinding.viewpager.setCurrentItem(0, false);
                break;
            case R.id.tv_create://创建墓园
                viewDataBinding.viewpager.setCurrentItem(1, false);
                break;
            case R.id.tv_manage://墓园管理
                viewDataBinding.viewpager.setCurrentItem(2, false);
                break;
            case R.id.tv_create_manage://创建管理
                viewDataBinding.viewpager.setCurrentItem(3, false);
                break;
            case R.id.tv_mine://我的
                viewDataBinding.viewpager.setCurrentItem(4, false);
                break;
        }
    }

    /**
     * 选中的标签文字用主题色
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // Example: position 2 gives tvManage colorPrimary and the other four tabs text_gray.
            tabs[i].setTextColor(ContextCompat.getColor(this, i == position ? R.color.colorPrimary : R.color.text_gray));
        }
    }

    /**
     * 未读消息数，大于 0 时在"我的"上显示红点
     */
    @Subscribe
    public void onEventBus(EventEntity event) {
        if (event.getType() == 3) {
            // The data is cast to Integer, so a type-3 event must carry an Integer; a count of 0
            // or less hides the dot.
            viewDataBinding.tvPoint.setVisibility((Integer) event.getData() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public JSONObject getJSONObject() throws JSONException {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Lets the user pick a background track from a server-provided list, previewing any entry through
 * MusicManager, and hands the choice back to the caller. getMusic puts a local placeholder entry
 * at index 0, selected by default, ahead of the server entries. Item taps keep exactly one entry
 * selected, and the confirm button turns that selection into a URL returned as the "mus_url" extra
 * with RESULT_OK. onDestroy stops any preview still playing.
 */
package com.qf.qjqw.simp.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.adapter.BaseRecyclerAdapter;
import com.qf.qjqw.simp.adapter.MusicAdapter;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.databinding.ActivityMusicBinding;
import com.qf.qjqw.simp.model.MusicModel;
import com.qf.qjqw.simp.network.inter.CallResultback;
import com.qf.qjqw.simp.utils.LFormat;
import com.qf.qjqw.simp.utils.LUserUtil;
import com.qf.qjqw.simp.utils.MusicManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicActivity extends BaseFragmentActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener, MusicAdapter.OnMusiClickListener {

    ActivityMusicBinding viewDataBinding;

    private MusicAdapter mMusicAdapter;
    /**
     * After a successful load, index 0 is the local placeholder and the server entries follow.
     */
    private List<MusicModel.Music> musicList;

    @Override
    public void setContentView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_music);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void findViewById() {

        viewDataBinding.top.titleTextTitle.setText("背景音乐");
        viewDataBinding.top.layoutBack.setVisibility(View.VISIBLE);
        viewDataBinding.top.layoutBack.setOnClickListener(this);

        musicList = new ArrayList<>();
        mMusicAdapter = new MusicAdapter(this, musicList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        viewDataBinding.recyclerview.setLayoutManager(layoutManager);
        viewDataBinding.recyclerview.setNestedScrollingEnabled(false);
        viewDataBinding.recyclerview.setHasFixedSize(true);
        viewDataBinding.recyclerview.setFocusable(false);
        viewDataBinding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts a 13dp gap below every row.
                outRect.bottom = LFormat.dp2px(MusicActivity.this, 13);
            }
        });
        viewDataBinding.recyclerview.setAdapter(mMusicAdapter);

        // Loads the list as soon as the views are set up.
        getMusic();

    }

    @Override
    public void setListener() {
        viewDataBinding.tvSure.setOnClickListener(this);
        mMusicAdapter.setOnItemClickListener(this);
        mMusicAdapter.setOnMusiClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finishActivity();
                break;
            case R.id.tv_sure:
                String music_url = "";
                // Defaults to index 0, so a list with nothing selected, such as an empty one after
                // a failed load, returns an empty URL.
                int selectedIndex = 0;
                // Keeps the last selected entry found; OnItemClickListener ensures at most one is
                // selected.
                for (int i = 0; i < musicList.size(); i++) {
                    if (musicList.get(i).isSel()) {
                        music_url = musicList.get(i).getMusic_url();
                        selectedIndex = i;
                    }
                }
                // the first entry stands for "no music"
                if (selectedIndex == 0) {
                    music_url = "";
                }
                Intent intent = new Intent();
                // The caller reads the choice under this key, where an empty string means no
                // track.
                intent.putExtra("mus_url", music_url);
                setResult(RESULT_OK, intent);
                finishActivity();
                break;
        }
    }

    @Override
    public void onMusicClick(int position) {
        // The playable address is the base path plus the entry's relative music_url.
        System.out.println("url=====" + LUserUtil.getInstance().getBasePath(this) + musicList.get(position).getMusic_url());
        MusicManager.getInstance().playSound(LUserUtil.getInstance().getBasePath(this) + musicList.get(position).getMusic_url());
    }

    @Override
    public void OnItemClickListener(BaseRecyclerAdapter adapter, int position) {
        // Clearing every flag before setting one keeps the selection single.
        for (MusicModel.Music m : musicList) {
            m.setSel(false);
        }
        musicList.get(position).setSel(true);
        mMusicAdapter.notifyDataSetChanged();
    }

    @Override
    public JSONObject getJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("action", "app/api/cemetery/queryMusicList");
        return json;
    }

    private void getMusic() {
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(getJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String failure) {
                    onBaseFailure();
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        MusicModel model = fromJosn(result, null, MusicModel.class);
                        if (model.result == 1) {
                            // The placeholder is created before the server entries and starts
                            // selected, so confirming straight away returns no music.
                            MusicModel.Music music = new MusicModel.Music();
                            music.setSel(true);
                            music.setMusic_name("无音乐");
                            musicList.add(music);
                            if (null != model.getList() && model.getList().size() > 0) {
                                musicList.addAll(model.getList());
                            }
                            // Notifies even when the server list is empty, so the placeholder
                            // alone is shown.
                            mMusicAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(MusicActivity.this, model.msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    customProDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            customProDialog.dismiss();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a preview that would otherwise keep playing after the screen closes.
        MusicManager.getInstance().stopSound();
    }
}

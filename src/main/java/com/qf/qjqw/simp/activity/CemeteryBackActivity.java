/*
 * Lets the user pick a cemetery background from a server list shown in a two-column grid, or
 * upload a custom image, and returns the choice to the caller as the "cemetery_bg" extra.
 * getCemeteryBack fills the shared list and preselects the background passed in as "cemeteryBg",
 * or the first item. Item clicks keep at most one item selected, and confirm returns that item's
 * bg_url. The top-right button opens a single-image Matisse picker. Its result is compressed and
 * uploaded, and the server's file URL is returned through the same extra.
 */
package com.qf.qjqw.simp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.adapter.BaseRecyclerAdapter;
import com.qf.qjqw.simp.adapter.CemeteryBackAdapter;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.databinding.ActivityCemeteryBackBinding;
import com.qf.qjqw.simp.model.CemeteryBackModel;
import com.qf.qjqw.simp.model.Permission;
import com.qf.qjqw.simp.model.UpLoadFileModel;
import com.qf.qjqw.simp.network.BaseMap;
import com.qf.qjqw.simp.network.inter.CallResultback;
import com.qf.qjqw.simp.utils.ImageCompressUtil;
import com.qf.qjqw.simp.utils.LFormat;
import com.qf.qjqw.simp.utils.LUserUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：墓园背景
 */
public class CemeteryBackActivity extends BaseFragmentActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    ActivityCemeteryBackBinding viewDataBinding;

    // 墓园背景列表
    private CemeteryBackAdapter mCemeteryBackAdapter;
    /**
     * Shared by the adapter, the item decoration, preview and confirm. Each item's sel flag marks
     * the current choice.
     */
    private List<CemeteryBackModel.CemeteryBack> cemeteryBackList;

    /**
     * Screen width in pixels, used to size the picker's grid cells.
     */
    private float screenWidth;
    /**
     * Request code for the Matisse picker, matched in onActivityResult.
     */
    public static final int cusReqCode = 99;

    /**
     * The background already in use, passed in by the caller, and used to preselect the matching
     * list item after loading.
     */
    private String cemeteryBg;

    @Override
    public void setContentView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_cemetery_back);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void findViewById() {
        if (getIntent() != null) cemeteryBg = getIntent().getStringExtra("cemeteryBg");
        viewDataBinding.top.titleTextTitle.setText("墓园背景");
        viewDataBinding.top.layoutBack.setVisibility(View.VISIBLE);
        viewDataBinding.top.layoutBack.setOnClickListener(this);
        viewDataBinding.top.tvRight.setVisibility(View.VISIBLE);
        viewDataBinding.top.tvRight.setText("自定义背景上传");
        viewDataBinding.top.tvRight.setOnClickListener(this);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Total horizontal gap between the two columns. The decoration gives each side half of it,
        // 15dp.
        int space = LFormat.dp2px(this, 30);

        cemeteryBackList = new ArrayList<>();
        mCemeteryBackAdapter = new CemeteryBackAdapter(this, cemeteryBackList);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        viewDataBinding.recyclerview.setLayoutManager(manager);
        viewDataBinding.recyclerview.setNestedScrollingEnabled(false);
        viewDataBinding.recyclerview.setHasFixedSize(true);
        viewDataBinding.recyclerview.setFocusable(false);
        viewDataBinding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets a 20dp bottom gap except the last two positions, which in a
                // two-column grid form the last row.
                outRect.bottom = LFormat.dp2px(CemeteryBackActivity.this, 20);
                if (parent.getChildLayoutPosition(view) == cemeteryBackList.size() - 1 || parent.getChildLayoutPosition(view) == cemeteryBackList.size() - 2)
                    outRect.bottom = 0;// 最后一排底部不留间距
                // Position mod 2 gives the column. For example, position 4 is left and gets 15dp
                // on its right, and position 5 is right and gets 15dp on its left, so the outer
                // edges get no extra inset.
                int column = parent.getChildAdapterPosition(view) % 2;
                if (column == 0) {//左列
                    outRect.left = 0;
                    outRect.right = space / 2;
                } else if (column == 1) {//右列
                    outRect.left = space / 2;
                    outRect.right = 0;
                }
            }
        });
        viewDataBinding.recyclerview.setAdapter(mCemeteryBackAdapter);
        getCemeteryBack();
    }

    @Override
    public void setListener() {
        mCemeteryBackAdapter.setOnItemClickListener(this);
        viewDataBinding.tvPreview.setOnClickListener(this);
        viewDataBinding.tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finishActivity();
                break;
            case R.id.tv_preview:
                // Builds full image URLs by prefixing the base path to each bg_url, and opens the
                // viewer at the selected item. If nothing is selected, the index stays 0.
                ArrayList<String> list = new ArrayList<>();
                int index = 0;
                for (int i = 0; i < cemeteryBackList.size(); i++) {
                    if (cemeteryBackList.get(i).isSel()) index = i;
                    list.add(LUserUtil.getInstance().getBasePath(this) + cemeteryBackList.get(i).getBg_url());
                }
                Map<String, Object> map = new HashMap<>();
                map.put("image_index", index);
                map.put("image_urls", list);
                jumpActivity(ShowImgActivity.class, false, map);
                break;
            case R.id.tv_right:
                // On API 23 and later, when camera or storage permission is missing, this requests
                // both and returns without opening the picker, so the user taps again after
                // granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Permission.CAMERA_AND_WE_STORAGE);
                        return;
                    }
                }
                // Picks exactly one image, with camera capture through the app's fileprovider
                // authority. The cell size is a third of the screen less 6dp: for example, a
                // 1080px screen at density 3 gives (1080 - 18) / 3 = 354.
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .theme(R.style.Matisse_Zhihu)
                        .showSingleMediaType(true)
                        .countable(true)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                        .maxSelectable(1)
                        .gridExpectedSize((int) (screenWidth - LFormat.dp2px(this, 6)) / 3)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(cusReqCode);
                break;
            case R.id.tv_sure:
                // Confirm needs a selection. This can fail when the list is empty or the passed-in
                // background matched no item.
                if (!selPhoto()) {
                    Toast.makeText(this, "请选择墓园背景！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The returned value is the raw bg_url, without the base path used for preview.
                String cemetery_bg = "";
                for (CemeteryBackModel.CemeteryBack back : cemeteryBackList) {
                    if (back.isSel()) cemetery_bg = back.getBg_url();
                }
                Intent intent = new Intent();
                intent.putExtra("cemetery_bg", cemetery_bg);
                setResult(RESULT_OK, intent);
                finishActivity();
                break;
        }
    }

    @Override
    public void OnItemClickListener(BaseRecyclerAdapter adapter, int position) {
        // Tapping the selected item does nothing. Otherwise every selected item is cleared and
        // refreshed before the tapped one is marked, which keeps a single selection.
        if (cemeteryBackList.get(position).isSel()) return;
        for (int i = 0; i < cemeteryBackList.size(); i++) {
            if (cemeteryBackList.get(i).isSel()) {
                cemeteryBackList.get(i).setSel(false);
                mCemeteryBackAdapter.notifyItemChanged(i);
            }
        }
        cemeteryBackList.get(position).setSel(true);
        mCemeteryBackAdapter.notifyItemChanged(position);
    }

    /**
     * Upload request with the image path wrapped as a File under "img", built as a BaseMap instead
     * of the JSONObject used by the other requests.
     */
    public BaseMap upLoadJSONObject(String img) throws JSONException {
        BaseMap baseMap = new BaseMap();
        baseMap.put("action", "app/api/upload/img");
        baseMap.put("img", new File(img));
        return baseMap;
    }

    /**
     * 上传图片
     */
    private void upLoadPic(String img) {
        // Uploads the compressed custom image. On success it returns the server's file URL
        // directly instead of adding it to the grid.
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(upLoadJSONObject(img), new CallResultback() {
                @Override
                public void onFailure(String resultStr) {
                    onBaseFailure();
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        UpLoadFileModel model = fromJosn(result, null, UpLoadFileModel.class);
                        if (model.result == 1) {
                            Intent intent = new Intent();
                            // This uses the same "cemetery_bg" extra as confirm, so the caller
                            // reads a custom upload and a list choice the same way.
                            intent.putExtra("cemetery_bg", model.getFileUrl());
                            setResult(RESULT_OK, intent);
                            finishActivity();
                        } else
                            Toast.makeText(CemeteryBackActivity.this, model.msg, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        onBaseFailure();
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
    public JSONObject getJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("action", "app/api/cemetery/queryBgList");
        return object;
    }

    /**
     * 获取墓园背景
     */
    private void getCemeteryBack() {
        // Loads the background list once from findViewById. The results are appended to the shared
        // list, so the adapter sees the same list object.
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(getJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String resultStr) {
                    onBaseFailure();
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        CemeteryBackModel model = fromJosn(result, null, CemeteryBackModel.class);
                        if (model.result == 1) {
                            if (model.getList() != null && model.getList().size() > 0) {
                                cemeteryBackList.addAll(model.getList());
                                // Preselection needs an exact string match between the passed-in
                                // value and an item's bg_url, and stops at the first match. If
                                // nothing matches, nothing is selected.
                                if (!TextUtils.isEmpty(cemeteryBg)) {
                                    for (CemeteryBackModel.CemeteryBack b : cemeteryBackList) {
                                        if (b.getBg_url().equals(cemeteryBg)) {
                                            b.setSel(true);
                                            break;
                                        }
                                    }
                                } else {
                                    // With no background passed in, the first item is chosen. The
                                    // size check above ensures index 0 exists.
                                    cemeteryBackList.get(0).setSel(true);
                                }
                                mCemeteryBackAdapter.notifyDataSetChanged();
                            }
                        } else Toast.makeText(CemeteryBackActivity.this, model.msg, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        onBaseFailure();
                    }
                    customProDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            customProDialog.dismiss();
        }
    }

    /**
     * 判断是否选择了背景图
     */
    private boolean selPhoto() {
        // Returns true as soon as any item is marked selected, and false for an empty list.
        for (int i = 0; i < cemeteryBackList.size(); i++) {
            if (cemeteryBackList.get(i).isSel()) return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code with RESULT_OK is handled. Any other result, such as a
        // cancelled picker, is ignored.
        if (requestCode == cusReqCode && resultCode == RESULT_OK) {
            List<String> result = Matisse.obtainPathResult(data);
            // maxSelectable(1) limits the picker to one image, so this loop uploads at most once.
            for (String photoPath : result) {
                System.out.println("path===" + photoPath);
                File file = new File(photoPath);
                if (!file.exists()) {
                    Toast.makeText(this, "图片不存在，请重新选择！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The picked image is compressed into a new file under "CustomCemeteryBg", and the
                // path of that file is what gets uploaded.
                String img = ImageCompressUtil.getimage(this, "CustomCemeteryBg", photoPath).getPath();
                upLoadPic(img);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == Permission.CAMERA_AND_WE_STORAGE) {
            // 如果请求被取消，那么结果数组是空的
            if (grantResults.length != 0) {
                // Indexes 0 and 1 follow the request order, camera then storage. If either is
                // denied, a dialog points the user to the app's settings. The picker is not
                // reopened from here.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED ||
                        grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    LFormat.showPermisDialog(this,
                            "在设置-应用-" + getResources().getString(R.string.app_name)
                                    + "-权限中开启相机和读写手机存储权限，以正常使用内部功能");
                }
            }
        }
        // Passes the result on to the superclass after this screen's own handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}

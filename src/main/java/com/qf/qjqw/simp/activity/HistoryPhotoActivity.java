/*
 * Shows a cemetery's photos in a three-column grid and lets the user add photos, picked or shot
 * through Matisse, or delete them, then uploads the new local files on commit. Loading runs as a
 * chain: getHPhotoNum stores the server's cap in maxPhotoCount, recyclerviewInit builds a fresh
 * list and adapter, and getCemeteryInfo appends the server photos as bound, non-file items.
 * hisPhotoList is shared by the adapter, the item decoration and every handler, and maxPicInit is
 * called after each change to strip and re-add the unbound "add" placeholder. The canEdit extra
 * decides whether the commit button, the delete option and the placeholder appear.
 */
package com.qf.qjqw.simp.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.adapter.BaseRecyclerAdapter;
import com.qf.qjqw.simp.adapter.HisPhotoAdapter;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.base.BaseModel;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.databinding.ActivityHistoryPhotoBinding;
import com.qf.qjqw.simp.model.CemeteryInfoModel;
import com.qf.qjqw.simp.model.HPhotNumModel;
import com.qf.qjqw.simp.model.HisPhoto;
import com.qf.qjqw.simp.model.Permission;
import com.qf.qjqw.simp.network.BaseMap;
import com.qf.qjqw.simp.network.inter.CallResultback;
import com.qf.qjqw.simp.utils.ImageCompressUtil;
import com.qf.qjqw.simp.utils.LFormat;
import com.qf.qjqw.simp.utils.LUserUtil;
import com.qf.qjqw.simp.weight.AlertDialogBuilder;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own listener for the back and commit buttons and for grid item taps.
 */
public class HistoryPhotoActivity extends BaseFragmentActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {
    ActivityHistoryPhotoBinding viewDataBinding;
    /**
     * Passed to Matisse forResult and matched again in onActivityResult.
     */
    public static final int reqCode = 88;//从摄像机或相册选择图片请求
    /**
     * Server cap on bound photos; stays 0 until the count request succeeds, and maxPicInit
     * compares the list size against it.
     */
    private int maxPhotoCount;//最大图片数量
    /**
     * Bound items are real photos: remote ones have isFile false and a URL, local ones have isFile
     * true and a compressed file path. Unbound items are the tap-to-add placeholder.
     */
    private List<HisPhoto> hisPhotoList = new ArrayList<>();//图片
    private List<String> photos;
    private HisPhotoAdapter mHisPhotoAdapter;//图片适配器

    /**
     * canEdit must be present in the intent, because equals is called on it with no null check.
     */
    private String cemeteryId, title, canEdit;

    @Override
    public void setContentView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_history_photo);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void findViewById() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            cemeteryId = getIntent().getStringExtra("cemeteryId");
            canEdit = getIntent().getStringExtra("canEdit");
        }

        viewDataBinding.top.titleTextTitle.setText(title);
        viewDataBinding.top.layoutBack.setVisibility(View.VISIBLE);
        viewDataBinding.top.layoutBack.setOnClickListener(this);
        // Only "0" hides commit, but the delete dialog needs exactly "1", so any other value shows
        // commit while taps only preview.
        if (canEdit.equals("0")) {
            viewDataBinding.tvCommit.setVisibility(View.GONE);
        } else {
            viewDataBinding.tvCommit.setVisibility(View.VISIBLE);
        }
        // Starts the load chain: photo count, then recyclerviewInit, then cemetery info.
        // The adapter only exists after the count request succeeds; until then hisPhotoList is empty.
        getHPhotoNum();
    }

    @Override
    public void setListener() {
        viewDataBinding.tvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finishActivity();
                break;
            case R.id.tv_commit:
                // Collects only newly chosen local files that still exist on disk; remote photos
                // are never re-sent.
                List<File> pictures = new ArrayList<>();
                for (HisPhoto his : hisPhotoList) {
                    if (his.isBind() && his.isFile()) {
                        // 获取本地图片文件
                        File file = new File(his.getUrl());
                        if (!file.exists()) {//判断所选文件是否存在
                            continue;
                        } else {
                            pictures.add(file);
                        }
                    }
                }

                // Nothing new just closes the screen; otherwise the upload closes it on success.
                if (pictures.size() == 0) {
                    finishActivity();
                } else {
                    addPhoto(pictures);
                }
                break;
        }
    }

    @Override
    public void OnItemClickListener(BaseRecyclerAdapter adapter, final int position) {
        // A bound item opens preview or delete, while the placeholder starts the picker.
        if (hisPhotoList.get(position).isBind()) {
            if (canEdit.equals("1")) {
                AlertDialogBuilder dialog = new AlertDialogBuilder(HistoryPhotoActivity.this);
                dialog.setItems(new String[]{"预览", "删除"}, new AlertDialogBuilder.OnItemClickListener() {
                    @Override
                    public void OnItemClickListener(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                toShowImg(position);
                                break;
                            case 1:
                                // A local file was never uploaded, so it is deleted only from disk
                                // and the list, with no server call.
                                if (hisPhotoList.get(position).isFile()) {
                                    File file = new File(hisPhotoList.get(position).getUrl());
                                    if (file.exists()) {// 路径为文件且存在则进行删除
                                        if (file.isFile()) {
                                            file.delete();
                                        }
                                    }

                                    // Removing drops the count below the cap, so maxPicInit puts a
                                    // placeholder back at the end.
                                    hisPhotoList.remove(position);
                                    //刷新添加图片占位项
                                    maxPicInit(maxPhotoCount);
                                    //通知适配器数据改变
                                    mHisPhotoAdapter.notifyDataSetChanged();
                                } else {
                                    // A remote photo leaves the list only after the server
                                    // confirms the delete.
                                    delPhoto(position);
                                }
                                break;
                        }
                    }
                });
                dialog.toShow();
            } else {
                toShowImg(position);
            }
        } else {
            //检查权限是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Both permissions are requested together under one code, which
                // onRequestPermissionsResult reads as two results. Returning means the picker
                // opens only on a later tap.
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission
                        .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE}, Permission.CAMERA_AND_WE_STORAGE);
                    return;
                }
            }
            // Grid cell size is a third of the width less 6dp. The capture authority must match
            // the app's FileProvider authority.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            float screenWidth = dm.widthPixels;
            // Counts bound items so maxSelectable never pushes the total past the cap.
            int boundCount = 0;
            // The placeholder is unbound and not counted; with a cap of 9 and 4 bound photos,
            // maxSelectable becomes 5.
            for (HisPhoto h : hisPhotoList) {
                if (h.isBind()) {
                    boundCount++;
                }
            }
            // 最大图片选择数量
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .theme(R.style.Matisse_Zhihu)
                    .showSingleMediaType(true)
                    .countable(true)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                    .maxSelectable(maxPhotoCount - boundCount)
                    .gridExpectedSize((int) (screenWidth - LFormat.dp2px(this, 6)) / 3)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new PicassoEngine())
                    .forResult(reqCode);
        }
    }

    //添加图片
    public BaseMap addPhotoJSONObject(List<File> files) {
        // Unlike the other requests this is a BaseMap, carrying the File list under "files" next
        // to cemetery_id.
        BaseMap baseMap = new BaseMap();
        baseMap.put("action", "app/api/cemetery/addCemeteryPhoto");
        baseMap.put("cemetery_id", cemeteryId);
        baseMap.put("files", files);
        return baseMap;
    }

    private void addPhoto(final List<File> files) {
        // The progress dialog is dismissed on every path: failure, any server result, or an
        // exception.
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(addPhotoJSONObject(files), new CallResultback() {
                @Override
                public void onFailure(String message) {
                    onBaseFailure();
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        BaseModel baseModel = fromJosn(result, null, BaseModel.class);
                        // A result of 1 means success; the screen then closes instead of showing
                        // the new photos.
                        if (baseModel.result == 1) {
                            Toast.makeText(HistoryPhotoActivity.this, "添加图片成功！", Toast.LENGTH_SHORT).show();
                            finishActivity();
                        } else {
                            Toast.makeText(HistoryPhotoActivity.this, baseModel.msg, Toast.LENGTH_SHORT).show();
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

    //删除坟图照片JSONObject
    public JSONObject getDelPhotoJSONObject(String photoId) throws JSONException {
        // Deletes a single server photo by its id.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "app/api/cemetery/delPhoto");
        jsonObject.put("id", photoId);
        return jsonObject;
    }

    private void delPhoto(final int position) {
        customProDialog.showProDialog("正在加载");
        try {
            // The id is sent as a string; position is the one captured when the dialog opened.
            getDataTask(getDelPhotoJSONObject(hisPhotoList.get(position).getId() + ""), new CallResultback() {
                @Override
                public void onFailure(String message) {
                    onBaseFailure();
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        BaseModel baseModel = fromJosn(result, null, BaseModel.class);
                        if (baseModel.result == 1) {
                            // The list is changed only after the server confirms, and maxPicInit
                            // then restores the placeholder.
                            hisPhotoList.remove(position);

                            maxPicInit(maxPhotoCount);
                            mHisPhotoAdapter.notifyDataSetChanged();
                            Toast.makeText(HistoryPhotoActivity.this, "删除成功！", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(HistoryPhotoActivity.this, baseModel.msg, Toast.LENGTH_SHORT).show();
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

    //获取坟图数量JSONObject
    public JSONObject getPhotoNumJSONObject() throws JSONException {
        // The count request carries no cemetery or user id, so the cap is the same for every
        // cemetery.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "app/api/getPhotoNum");
        return jsonObject;
    }

    private void getHPhotoNum() {
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(getPhotoNumJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String message) {
                    onBaseFailure();
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        HPhotNumModel photoNumModel = fromJosn(result, null, HPhotNumModel.class);
                        if (photoNumModel.result == 1) {
                            // Must be set before recyclerviewInit, whose maxPicInit call reads it.
                            maxPhotoCount = photoNumModel.getPhotoNum();

                            // Creates mHisPhotoAdapter, which getCemeteryInfo needs, so the order
                            // of these two calls matters.
                            recyclerviewInit();

                            // The progress dialog stays up here; getCemeteryInfo shows it again
                            // and dismisses it.
                            getCemeteryInfo();
                        } else {
                            Toast.makeText(HistoryPhotoActivity.this, photoNumModel.msg, Toast.LENGTH_SHORT).show();
                            customProDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        customProDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            customProDialog.dismiss();
        }
    }

    //获取坟墓详情JSONObject
    @Override
    public JSONObject getJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "app/api/cemetery/cemeteryInfo");
        jsonObject.put("id", cemeteryId);
        // The cemetery detail request also carries the logged-in user's id as a string.
        jsonObject.put("user_id", LUserUtil.getInstance().getUser(HistoryPhotoActivity.this).getId() + "");
        return jsonObject;
    }

    private void getCemeteryInfo() {
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(getJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String message) {
                    onBaseFailure();
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        CemeteryInfoModel cemeteryInfoModel = fromJosn(result, null, CemeteryInfoModel.class);
                        if (cemeteryInfoModel.result == 1) {
                            CemeteryInfoModel.CemeteryInfo cemeteryInfo = cemeteryInfoModel.getCemetery();

                            //添加坟图
                            if (cemeteryInfo.getPhotoList() != null && cemeteryInfo.getPhotoList().size() > 0) {
                                for (CemeteryInfoModel.CemeteryInfo.CemeteryPhoto cemeteryPhoto : cemeteryInfo.getPhotoList()) {
                                    HisPhoto hisPhoto = new HisPhoto();
                                    hisPhoto.setId(cemeteryPhoto.getId());
                                    hisPhoto.setFile(false);
                                    hisPhoto.setBind(true);
                                    // The full URL is the stored base path joined with the
                                    // relative photo_url.
                                    hisPhoto.setUrl(LUserUtil.getInstance().getBasePath(HistoryPhotoActivity.this) + cemeteryPhoto.getPhoto_url());
                                    // Photos are appended after the placeholder: [P] becomes
                                    // [P,A,B], and maxPicInit then makes it [A,B,P] when below the
                                    // cap.
                                    hisPhotoList.add(hisPhoto);
                                }

                            }

                            //刷新添加图片占位项
                            maxPicInit(maxPhotoCount);
                            //通知适配器数据改变
                            mHisPhotoAdapter.notifyDataSetChanged();

                            // When editing is off and there are no photos, the list is empty and
                            // the grid stays hidden. An editable screen with a cap above 0 always
                            // has at least the placeholder.
                            if (hisPhotoList.size() == 0) {
                                viewDataBinding.recyclerview.setVisibility(View.GONE);
                            } else {
                                viewDataBinding.recyclerview.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toast.makeText(HistoryPhotoActivity.this, cemeteryInfoModel.msg, Toast.LENGTH_SHORT).show();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == reqCode) {
            if (resultCode == RESULT_OK) {
                // Paths may point to files that no longer exist, so each one is checked before
                // use.
                List<String> paths = Matisse.obtainPathResult(data);
                // 统计存在的所选图片数量
                int count = 0;
                for (int i = 0; i < paths.size(); i++) {
                    File file = new File(paths.get(i));
                    // 判断所选文件是否存在
                    if (!file.exists()) {
                        continue;
                    }
                    count++;
                    // Stores the path of the compressed copy in the "hisPhoto" folder, not the
                    // original, so a later delete removes that copy.
                    String compressedPath = ImageCompressUtil.getimage(this, "hisPhoto", paths.get(i)).getPath();
                    HisPhoto hisPhoto = new HisPhoto();
                    hisPhoto.setBind(true);
                    hisPhoto.setFile(true);
                    hisPhoto.setUrl(compressedPath);
                    hisPhotoList.add(hisPhoto);
                }

                // If none of the picked files exist, the list and grid are left unchanged.
                if (count == 0) {
                    Toast.makeText(this, "所选图片不存在！", Toast.LENGTH_SHORT).show();
                    return;
                }
                //刷新添加图片占位项
                maxPicInit(maxPhotoCount);
                //通知适配器数据改变
                mHisPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    //图片初始化
    private void recyclerviewInit() {
        // Horizontal offsets give each column 2/3 of the 7dp space, so all cells stay equal width.
        final int space = LFormat.dp2px(this, 7);
        // A new list is created before the adapter is built, so the adapter and the later
        // getCemeteryInfo share this instance.
        hisPhotoList = new ArrayList<>();
        // With editing on and a cap above 0, the list starts as a single placeholder.
        maxPicInit(maxPhotoCount);
        mHisPhotoAdapter = new HisPhotoAdapter(this, hisPhotoList);

        //控制间距
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        viewDataBinding.recyclerview.setLayoutManager(gridLayoutManager);
        viewDataBinding.recyclerview.setNestedScrollingEnabled(false);
        viewDataBinding.recyclerview.setHasFixedSize(true);
        viewDataBinding.recyclerview.setFocusable(false);

        viewDataBinding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every cell gets a 7dp bottom gap except those in the last row.
                outRect.bottom = LFormat.dp2px(HistoryPhotoActivity.this, 7);
                // The bottom row of the 3-column grid gets no bottom margin.
                if (parent.getChildLayoutPosition(view) / 3 == (hisPhotoList.size() - 1) / 3) {
                    outRect.bottom = 0;
                }
                //获取元素相对于适配器的位置
                int column = parent.getChildAdapterPosition(view) % 3;
                if (column == 0) {
                    outRect.left = 0;
                    outRect.right = space * 2 / 3;
                } else if (column == 1) {
                    outRect.left = space / 3;
                    outRect.right = space / 3;
                } else if (column == 2) {
                    outRect.left = space * 2 / 3;
                    outRect.right = 0;
                }
            }
        });
        viewDataBinding.recyclerview.setAdapter(mHisPhotoAdapter);
        mHisPhotoAdapter.setOnItemClickListener(this);
        // The grid stays hidden until getCemeteryInfo decides whether there is anything to show.
        viewDataBinding.recyclerview.setVisibility(View.GONE);
    }


    //预览图片
    private void toShowImg(int position) {
        // Only bound URLs are included. The placeholder always sits last, so the tapped position
        // also indexes this list.
        List<String> images = new ArrayList<>();
        for (HisPhoto his : hisPhotoList) {
            if (his.isBind()) {
                images.add(his.getUrl());
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("image_index", position);
        map.put("image_urls", images);
        jumpActivity(ShowImgActivity.class, false, map);
    }

    //移除添加图片占位项，未达最大数量且可编辑时重新在末尾添加
    private void maxPicInit(int max) {
        // Walks backwards so that removals don't shift indexes that have not been visited yet.
        if (hisPhotoList.size() > 0) {
            for (int i = hisPhotoList.size() - 1; i >= 0; i--) {
                if (!hisPhotoList.get(i).isBind()) {
                    hisPhotoList.remove(i);
                }
            }
        }

        // A read-only screen never gets a placeholder.
        if (canEdit.equals("0")) {
            return;
        }

        // Runs after the placeholders are removed, so size is the bound count.
        if (hisPhotoList.size() < max) {
            if (hisPhotoList.size() > 0) {
                if (!hisPhotoList.get(hisPhotoList.size() - 1).isBind()) {
                    return;
                }
            }
            // With a cap of 9, 8 bound photos get a placeholder, but 9 get none, so no more can be
            // added.
            HisPhoto placeholder = new HisPhoto();
            placeholder.setBind(false);
            hisPhotoList.add(placeholder);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Indices 0 and 1 match the camera/storage order requested above. An empty result,
        // as from a cancelled prompt, shows nothing.
        if (requestCode == Permission.CAMERA_AND_WE_STORAGE && grantResults.length != 0
                && (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
            // Points the user to the system settings to grant camera and storage access by hand.
            LFormat.showPermisDialog(this, "在设置-应用-" + getResources().getString(R.string.app_name) + "-权限中开启相机和读写手机存储权限，以正常使用内部功能");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

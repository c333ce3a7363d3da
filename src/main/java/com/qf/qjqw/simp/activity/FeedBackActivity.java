/*
 * Collects a feedback text and up to nine pictures, then uploads them together as one request. The
 * pictures live in picShowInfoList, which PicShowAdapter shows in a three-column grid. Bound
 * entries hold compressed image paths, and an unbound placeholder, kept last by maxPicInit, opens
 * a camera-or-gallery dialog when tapped. Camera shots are written to a fixed feedTemp.jpg and
 * read back in onActivityResult under CAMERA_RESULT, while gallery picks come back from Matisse
 * under reqCode; both paths compress the image, append it, re-run maxPicInit and refresh the
 * adapter. Submitting builds a BaseMap from the text, the user id and each bound picture file, and
 * sends it through getNoEncryDataTask.
 */
package com.qf.qjqw.simp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.adapter.BaseRecyclerAdapter;
import com.qf.qjqw.simp.adapter.PicShowAdapter;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.base.BaseModel;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.databinding.ActivityFeedbackBinding;
import com.qf.qjqw.simp.model.Permission;
import com.qf.qjqw.simp.model.PicShowInfo;
import com.qf.qjqw.simp.network.BaseMap;
import com.qf.qjqw.simp.network.inter.CallResultback;
import com.qf.qjqw.simp.utils.ImageCompressUtil;
import com.qf.qjqw.simp.utils.LFormat;
import com.qf.qjqw.simp.utils.LUserUtil;
import com.qf.qjqw.simp.weight.AlertDialogBuilder;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseFragmentActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Assigned in setContentView and read by findViewById, so setContentView must run before
     * findViewById.
     */
    ActivityFeedbackBinding viewDataBinding;

    /**
     * Request code for the Matisse gallery picker; onActivityResult uses it to tell gallery
     * results apart from CAMERA_RESULT.
     */
    public static final int reqCode = 88;
    /**
     * Request code for the camera intent, whose output is always the fixed feedTemp.jpg in the
     * feedback folder.
     */
    public static final int CAMERA_RESULT = 888;

    private PicShowAdapter mPicShowAdapter;
    /**
     * Holds bound pictures followed by at most one placeholder. It is passed to the adapter, and
     * every change made to it here is followed by notifyDataSetChanged.
     */
    private List<PicShowInfo> picShowInfoList;
    /**
     * Caps both the grid size and how many pictures Matisse may return: with 3 bound pictures, the
     * picker allows 9 - 3 = 6 more.
     */
    private static final int maxPicCount = 9;

    @Override
    public void setContentView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        // Inflates the layout through data binding and registers this activity with the
        // application instance.
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void findViewById() {
        viewDataBinding.top.titleTextTitle.setText("意见反馈");
        // The back control and the commit button both route to onClick.
        viewDataBinding.top.layoutBack.setVisibility(View.VISIBLE);
        viewDataBinding.top.layoutBack.setOnClickListener(this);


        // The list is created and given its first placeholder before the adapter is built, so the
        // empty grid opens with a single add cell.
        picShowInfoList = new ArrayList<>();
        maxPicInit(maxPicCount);
        mPicShowAdapter = new PicShowAdapter(this, picShowInfoList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        viewDataBinding.recyclerview.setLayoutManager(gridLayoutManager);

        // The grid does not scroll on its own, does not take focus, and is marked as having a
        // fixed size regardless of adapter content.
        viewDataBinding.recyclerview.setNestedScrollingEnabled(false);
        viewDataBinding.recyclerview.setHasFixedSize(true);
        viewDataBinding.recyclerview.setFocusable(false);
        viewDataBinding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = LFormat.dp2px(FeedBackActivity.this, 10);
                // Cells get a 10dp gap below them, except those in the bottom row of the 3-column
                // grid.
                if (parent.getChildLayoutPosition(view) / 3 == (picShowInfoList.size() - 1) / 3) {
                    // Example with 7 entries: the last row is (7 - 1) / 3 = 2, so position 6 gets
                    // no gap, while positions 3 to 5 in row 1 keep their 10dp gap.
                    outRect.bottom = 0;
                }
            }
        });
        viewDataBinding.recyclerview.setAdapter(mPicShowAdapter);
        viewDataBinding.tvCommit.setOnClickListener(this);
        mPicShowAdapter.setOnItemClickListener(this);
    }

    @Override
    public void setListener() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finishActivity();
                break;
            case R.id.tv_commit:
                // Trimming means text made only of spaces counts as empty, so nothing is sent.
                if (TextUtils.isEmpty(viewDataBinding.etContent.getText().toString().trim())) {
                    Toast.makeText(this, "请输入反馈内容!", Toast.LENGTH_SHORT).show();
                } else {
                    submitFeedBack();
                }

                break;
        }
    }

    @Override
    public void OnItemClickListener(BaseRecyclerAdapter baseRecyclerAdapter, int position) {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        // Bound cells only offer deletion; the unbound placeholder offers camera or gallery.
        if (picShowInfoList.get(position).isBind()) {
            alertDialogBuilder.setItems(new String[]{"删除"},
                    (dialog, which) -> {
                        // Deletes the stored picture file, then removes its entry. maxPicInit
                        // restores a placeholder once the list drops below nine, so 9 bound
                        // pictures become 8 plus the add cell.
                        File file = new File(picShowInfoList.get(position).getFilePath());
                        if (file.exists() && file.isFile()) {
                            file.delete();
                        }
                        picShowInfoList.remove(position);
                        maxPicInit(maxPicCount);
                        mPicShowAdapter.notifyDataSetChanged();
                    });
        } else {
            // From Android 6.0, camera and storage access is checked at run time. Older versions
            // grant it at install, so the else branch builds the same dialog without any checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Returns before toShow(), so no dialog appears on this tap; once access is
                    // granted the user taps the placeholder again. Its request code is matched in
                    // onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Permission.CAMERA_AND_WE_STORAGE);
                    return;
                } else {
                    alertDialogBuilder.setItems(new String[]{"拍照", "相册"},
                            (dialog, which) -> {
                                // Counts the bound pictures to set the gallery limit; the camera
                                // option does not need it because it adds one picture at a time.
                                int selectCount = 0;
                                switch (which) {
                                    case 0:
                                        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // Creates the feedback folder under the app's external
                                        // documents directory so the camera app has a place to
                                        // write feedTemp.jpg.
                                        File externalFilesDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/feedback/");
                                        if (!externalFilesDir.exists()) {
                                            externalFilesDir.mkdirs();
                                        }
                                        // resolveActivity returns null when no app handles image
                                        // capture; in that case a toast is shown instead of
                                        // launching the camera.
                                        if (imageCaptureIntent.resolveActivity(getPackageManager()) != null) {
                                            // 拍照保存图片的路径
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                                // Below Android 7.0, a plain file URI can be handed
                                                // to the camera app.
                                                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                                        Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/feedback/", "feedTemp.jpg")));
                                                startActivityForResult(imageCaptureIntent,
                                                        CAMERA_RESULT);
                                            } else {
                                                // From Android 7.0, exposing a file URI to another
                                                // app throws an exception. So a content URI from the
                                                // app's FileProvider is passed with read and write
                                                // grants, and its authority must match the provider
                                                // declared for this package.
                                                File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/feedback/", "feedTemp.jpg");
                                                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);//通过FileProvider创建一个content类型的Uri
                                                imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                                startActivityForResult(imageCaptureIntent, CAMERA_RESULT);
                                            }
                                        } else {
                                            Toast.makeText(FeedBackActivity.this, "照相机不存在", Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                    case 1:
                                        DisplayMetrics dm = getResources().getDisplayMetrics();
                                        float screenWidth = dm.widthPixels;
                                        for (PicShowInfo picShowInfo : picShowInfoList) {
                                            if (picShowInfo.isBind()) {
                                                selectCount++;
                                            }
                                        }
                                        // The picker shows only images, numbers the selections and
                                        // hides its own capture button. Grid cells are one third
                                        // of the screen width minus the LFormat.dp2px(6) gap; if
                                        // that gap were 18 px, a 1080 px screen would give (1080 -
                                        // 18) / 3 = 354 px.
                                        Matisse.from(this)
                                                .choose(MimeType.ofImage())
                                                .theme(R.style.Matisse_Zhihu)
                                                .showSingleMediaType(true)
                                                .countable(true)
                                                .capture(false)
                                                .maxSelectable(maxPicCount - selectCount)
                                                .gridExpectedSize((int) ((screenWidth - LFormat.dp2px(this, 6)) / 3))
                                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                                .thumbnailScale(0.85f)
                                                .imageEngine(new PicassoEngine())
                                                .forResult(reqCode);
                                        break;
                                }

                            });
                }
            } else {
                // Builds the same camera-or-gallery dialog as above, for versions that need no
                // runtime permission check.
                alertDialogBuilder.setItems(new String[]{"拍照", "相册"},
                        (dialog, which) -> {
                            int selectCount = 0;
                            switch (which) {
                                case 0:
                                    Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    File externalFilesDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/feedback/");
                                    if (!externalFilesDir.exists()) {
                                        externalFilesDir.mkdirs();
                                    }
                                    if (imageCaptureIntent.resolveActivity(getPackageManager()) != null) {
                                        // 拍照保存图片的路径
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                                    Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/feedback/", "feedTemp.jpg")));
                                            startActivityForResult(imageCaptureIntent,
                                                    CAMERA_RESULT);
                                        } else {
                                            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/feedback/", "feedTemp.jpg");
                                            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);//通过FileProvider创建一个content类型的Uri
                                            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                            startActivityForResult(imageCaptureIntent, CAMERA_RESULT);
                                        }
                                    } else {
                                        Toast.makeText(FeedBackActivity.this, "照相机不存在", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case 1:
                                    DisplayMetrics dm = getResources().getDisplayMetrics();
                                    float screenWidth = dm.widthPixels;
                                    for (PicShowInfo picShowInfo : picShowInfoList) {
                                        if (picShowInfo.isBind()) {
                                            selectCount++;
                                        }
                                    }
                                    Matisse.from(this)
                                            .choose(MimeType.ofImage())
                                            .theme(R.style.Matisse_Zhihu)
                                            .showSingleMediaType(true)
                                            .countable(true)
                                            .capture(false)
                                            .maxSelectable(maxPicCount - selectCount)
                                            .gridExpectedSize((int) ((screenWidth - LFormat.dp2px(this, 6)) / 3))
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new PicassoEngine())
                                            .forResult(reqCode);
                                    break;
                            }

                        });
            }
        }
        // Reached for bound cells and whenever the placeholder dialog was built. The early return
        // after requestPermissions skips it.
        alertDialogBuilder.toShow();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, and cancelled results, leave the list untouched.
        if (requestCode == reqCode) {
            if (resultCode == RESULT_OK) {
                List<String> paths = Matisse.obtainPathResult(data);
                File file;
                for (String path : paths) {
                    file = new File(path);
                    // Paths that no longer exist are skipped. Each kept path is compressed into
                    // the feedback folder and the returned path is stored. maxPicInit runs after
                    // each picture so the placeholder stays last, and it disappears once nine
                    // pictures are bound.
                    if (file.exists()) {
                        PicShowInfo picShowInfo = new PicShowInfo();
                        picShowInfo.setFilePath(ImageCompressUtil.getimage(this, "feedback", path).getPath());
                        picShowInfo.setBind(true);
                        picShowInfo.setPic(true);
                        picShowInfoList.add(picShowInfo);
                        maxPicInit(maxPicCount);
                        mPicShowAdapter.notifyDataSetChanged();
                    }
                }

            }
        } else if (requestCode == CAMERA_RESULT) {
            if (resultCode == RESULT_OK) {
                PicShowInfo picShowInfo = new PicShowInfo();
                // Reads the fixed feedTemp.jpg that the camera wrote. The next capture overwrites
                // that file, so only the path returned by the compression is stored.
                picShowInfo.setFilePath(ImageCompressUtil.getimage(this, "feedback", getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/feedback/" + "feedTemp.jpg").getPath());
                picShowInfo.setBind(true);
                picShowInfo.setPic(true);
                picShowInfoList.add(picShowInfo);
                maxPicInit(maxPicCount);
                mPicShowAdapter.notifyDataSetChanged();
            }
        }

    }


    @Override
    public JSONObject getJSONObject() throws JSONException {
        // Returns an object that holds only the action key; the feedback upload builds its request
        // from getFeedMap instead.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "app/api/checkPhoneNum");
        return jsonObject;
    }

    public BaseMap getFeedMap() {
        BaseMap baseMap = new BaseMap();
        baseMap.put("action", "/app/api/user/addfeed");
        baseMap.put("content", viewDataBinding.etContent.getText().toString().trim());
        // The id from LUserUtil's stored user is concatenated onto an empty string, so the map
        // receives it as text.
        baseMap.put("user_id", "" + LUserUtil.getInstance().getUser(this).getId());
        // Keys follow list indices. Because bound pictures come before the placeholder, two
        // pictures give the keys file0 and file1, and the trailing placeholder is skipped.
        for (int i = 0; i < picShowInfoList.size(); i++) {
            if (picShowInfoList.get(i).isBind() && picShowInfoList.get(i).isPic()) {
                File file = new File(picShowInfoList.get(i).getFilePath());
                baseMap.put("file" + i, file);
            }
        }
        return baseMap;
    }


    private void submitFeedBack() {
        // The progress dialog is dismissed on every outcome: a failure, a success, a parse error,
        // or an exception thrown while starting the request.
        customProDialog.showProDialog("正在加载");
        try {
            // getFeedMap runs before the request starts, so it captures the text and picture list
            // as they are at this moment.
            getNoEncryDataTask(getFeedMap(), new CallResultback() {

                @Override
                public void onFailure(String result) {
                    onBaseFailure();
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {

                    try {
                        System.out.println("result==" + result);
                        BaseModel data = fromJosn(result, null, BaseModel.class);
                        // A result of 1 means success and closes the page. Any other value shows
                        // the server's msg and keeps the form open for another try.
                        if (data.result == 1) {
                            Toast.makeText(FeedBackActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
                            finishActivity();
                        } else {
                            Toast.makeText(FeedBackActivity.this, data.msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Parse failures are reported through onBaseFailure, the same way as
                        // network failures.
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
     * Keeps the list as bound pictures followed by at most one unbound "add" placeholder. All
     * placeholders are removed first, then one is appended only while fewer than maxCount entries
     * remain.
     */
    private void maxPicInit(int maxCount) {
        // Walks backward so that removing an entry does not shift the indices still to be checked.
        for (int i = picShowInfoList.size() - 1; i >= 0; i--) {
            if (!picShowInfoList.get(i).isBind()) {
                picShowInfoList.remove(i);
            }
        }
        // Example: 8 bound pictures give size 8 < 9, so one placeholder is added; 9 bound pictures
        // give none.
        if (picShowInfoList.size() < maxCount) {
            if (picShowInfoList.size() > 0 && !picShowInfoList.get(picShowInfoList.size() - 1).isBind()) {

            } else {
                PicShowInfo picShowInfo = new PicShowInfo();
                picShowInfo.setBind(false);
                picShowInfoList.add(picShowInfo);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == Permission.CAMERA_AND_WE_STORAGE) {
            // An empty result array means the permission request was interrupted, so nothing is
            // shown.
            if (grantResults.length == 0) {

            } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                // If either camera or storage access was denied, a dialog tells the user where in
                // system settings to enable both.
                LFormat.showPermisDialog(this, "在设置-应用-" + getResources().getString(R.string.app_name) + "-权限中开启相机和读写手机存储权限，以正常使用内部功能");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 清理该目录
     */
    private void clearFile() {
        // Deletes only the plain files directly inside the feedback folder; subfolders and the
        // folder itself stay.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/feedback/");
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].exists() && files[i].isFile()) {
                    files[i].delete();
                }
            }
        }
    }

}

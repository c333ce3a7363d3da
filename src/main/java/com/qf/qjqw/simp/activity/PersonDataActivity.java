/*
 * Lets the user view and edit their profile: nickname, sex, birthday and avatar. During setup
 * getMine loads the profile and fills the form, keeping sex in user_sex. The sex dialog and the
 * date picker change the form. The right title button checks the three fields and sends them
 * through geCommit and commit, closing the screen on success. Tapping the avatar checks camera and
 * storage permissions and opens the Matisse picker with reqCode. onActivityResult then compresses
 * the chosen image into filePath and calls upLoadHead, which shows the image on success. Both back
 * paths set RESULT_OK before finishing.
 */
package com.qf.qjqw.simp.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.base.BaseModel;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.databinding.ActivityPersonDataBinding;
import com.qf.qjqw.simp.model.MineModel;
import com.qf.qjqw.simp.model.Permission;
import com.qf.qjqw.simp.model.UserInfo;
import com.qf.qjqw.simp.network.BaseMap;
import com.qf.qjqw.simp.network.inter.CallResultback;
import com.qf.qjqw.simp.utils.ImageCompressUtil;
import com.qf.qjqw.simp.utils.LFormat;
import com.qf.qjqw.simp.utils.LGlideUtils;
import com.qf.qjqw.simp.utils.LUserUtil;
import com.qf.qjqw.simp.weight.AlertDialogBuilder;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonDataActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Request code passed to the Matisse picker; onActivityResult handles only results carrying
     * this code.
     */
    public static final int reqCode = 88;
    ActivityPersonDataBinding viewDataBinding;
    /**
     * Path of the compressed avatar. It is set in onActivityResult before upLoadHead runs, and it
     * is read both by comUserHead and by the success handler that shows the new avatar.
     */
    private String filePath;
    /**
     * Sent as-is in the save request. The sex dialog only ever sets 1 or 2. A loaded 0 leaves
     * tvSex empty, and the save check then stops the submit until a sex is chosen.
     */
    private int user_sex = 0;// 0 未选择, 1 男 2 女

    @Override
    public void setContentView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_person_data);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void findViewById() {
        viewDataBinding.top.titleTextTitle.setText("个人资料");
        viewDataBinding.top.layoutBack.setVisibility(View.VISIBLE);
        viewDataBinding.top.layoutBack.setOnClickListener(this);
        // The right title button works as the submit button and triggers validation in onClick.
        viewDataBinding.top.tvRight.setVisibility(View.VISIBLE);
        viewDataBinding.top.tvRight.setOnClickListener(this);
        viewDataBinding.top.tvRight.setText("完成");
        // The profile is fetched once here; the form is empty until it returns.
        getMine();
    }

    @Override
    public void setListener() {
        viewDataBinding.ivHead.setOnClickListener(this);
        viewDataBinding.layoutSex.setOnClickListener(this);
        viewDataBinding.layoutBirthday.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                // Runtime permission checks apply only from API 23 on. If either permission is
                // missing, both are requested and this tap ends without opening the picker, so the
                // user must tap again after granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.CAMERA) ||
                            PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Permission.CAMERA_AND_WE_STORAGE);
                        return;
                    }
                }
                // Picker grid cell size is (screen width − 6 dp) / 3 in whole pixels. Example:
                // 1080 px wide at density 3 gives 6 dp = 18 px, so (1080 − 18) / 3 = 354.
                float screenWidth = getResources().getDisplayMetrics().widthPixels;
                // Picks one image, with a camera option. Photos go through the FileProvider
                // authority packageName + ".fileprovider", and the result comes back under
                // reqCode.
                Matisse.from(PersonDataActivity.this)
                        .choose(MimeType.ofImage())// 图片类型
                        .theme(R.style.Matisse_Zhihu)// 主题  暗色主题 R.style.Matisse_Dracula
                        .showSingleMediaType(true)// 不可同时选择多种图片
                        .countable(true)// true:选中后显示数字;false:选中后显示对号
                        .capture(true)//选择照片时，是否显示拍照
                        .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0系统 必须设置
                        .maxSelectable(1)// 可选的最大数
                        .gridExpectedSize((int) (screenWidth - LFormat.dp2px(PersonDataActivity.this, 6)) / 3)// 图片显示表格的大小
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 图像选择和预览活动所需的方向
                        .thumbnailScale(0.85f)// 缩放比例
                        .imageEngine(new PicassoEngine())// 图片加载引擎
                        .forResult(reqCode);// 请求码 onActivityResult回调获取
                break;
            case R.id.tv_right:
                // Checks use the text shown on screen, not user_sex; the first failing check shows
                // a message and stops the submit.
                if (TextUtils.isEmpty(viewDataBinding.etName.getText().toString().trim())) {
                    Toast.makeText(PersonDataActivity.this, "请输入昵称!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(viewDataBinding.tvSex.getText().toString().trim())) {
                    Toast.makeText(PersonDataActivity.this, "请选择性别!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(viewDataBinding.tvBirthday.getText().toString().trim())) {
                    Toast.makeText(PersonDataActivity.this, "请选择出生日期!", Toast.LENGTH_SHORT).show();
                    return;
                }
                commit();
                break;
            case R.id.layout_sex:
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(PersonDataActivity.this);
                // Item index maps to the stored code: 0 becomes 1 and 1 becomes 2, the values
                // user_sex is sent with.
                alertDialogBuilder.setItems(new String[]{"男", "女"}, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            user_sex = 1;
                            viewDataBinding.tvSex.setText("男");
                            break;
                        case 1:
                            user_sex = 2;
                            viewDataBinding.tvSex.setText("女");
                            break;
                    }
                });
                alertDialogBuilder.toShow();
                break;
            case R.id.layout_birthday:
                // Opens on today's date. The callback month is zero-based, so 1 is added: picking
                // March 5 gives month 2, and "3" and "5" pass through LFormat.catchZero before
                // being joined with hyphens after the year.
                new DatePickerDialog(PersonDataActivity.this, DatePickerDialog.THEME_HOLO_LIGHT,
                        (view1, year, month, day) -> viewDataBinding.tvBirthday.setText(year + "-" +
                                LFormat.catchZero(month + 1 + "") + "-" + LFormat.catchZero(day + "")),
                        Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH),
                        Calendar.getInstance().get(Calendar.DATE)).show();
                break;
            case R.id.layout_back://关闭
                setResult(RESULT_OK);
                finishActivity();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == Permission.CAMERA_AND_WE_STORAGE) {
            if (grantResults.length != 0) {//防止用户把权限功能关闭导致报错问题
                // Indexes 0 and 1 follow the order in which CAMERA and WRITE_EXTERNAL_STORAGE were
                // requested; if either was denied, a dialog sends the user to the app's permission
                // settings.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    LFormat.showPermisDialog(PersonDataActivity.this, "在设置-应用-" + getResources().getString(R.string.app_name) + "-权限中开启相机和读写手机存储权限，以正常使用内部功能");
                }
            }
        }
        // The superclass is called for every request code, not just this one.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public JSONObject getJSONObject() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("action", "app/api/user/userInfo");
        obj.put("user_id", "" + LUserUtil.getInstance().getUser(PersonDataActivity.this).getId());
        return obj;
    }

    /**
     * 获取个人信息
     */
    private void getMine() {
        // Every exit path, whether failure, success or an exception while building the request,
        // dismisses this dialog.
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(getJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String msg) {
                    onBaseFailure();
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        MineModel mineModel = fromJosn(result, null, MineModel.class);
                        if (mineModel.result == 1) {
                            UserInfo userInfo = mineModel.getUser();
                            LGlideUtils.getInstance().displayCirImage(PersonDataActivity.this, userInfo.getUser_img(), viewDataBinding.ivHead);
                            viewDataBinding.tvId.setText("" + userInfo.getId());
                            // A null or empty name is shown as an empty field.
                            viewDataBinding.etName.setText(TextUtils.isEmpty(userInfo.getUser_name()) ? "" : userInfo.getUser_name());
                            // Any stored value other than 0 or 1 is shown as the second option.
                            user_sex = userInfo.getUser_sex();
                            if (user_sex == 0) {
                                viewDataBinding.tvSex.setText("");
                            } else if (user_sex == 1) {
                                viewDataBinding.tvSex.setText("男");
                            } else {
                                viewDataBinding.tvSex.setText("女");
                            }
                            viewDataBinding.tvBirthday.setText(TextUtils.isEmpty(userInfo.getUser_birthday()) ? "" : userInfo.getUser_birthday());
                        } else {
                            Toast.makeText(PersonDataActivity.this, mineModel.msg, Toast.LENGTH_SHORT).show();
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

    /**
     * Values are read from the form when the map is built; user_sex is added as an int, the rest
     * as strings.
     */
    public BaseMap geCommit() {
        BaseMap param = new BaseMap();
        param.put("action", "app/api/user/setUserInfo");
        param.put("user_id", "" + LUserUtil.getInstance().getUser(PersonDataActivity.this).getId());
        param.put("user_name", viewDataBinding.etName.getText().toString().trim());
        param.put("user_birthday", viewDataBinding.tvBirthday.getText().toString().trim());
        param.put("user_sex", user_sex);
        return param;
    }

    private void commit() {
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(geCommit(), new CallResultback() {
                @Override
                public void onFailure(String msg) {
                    onBaseFailure();
                    System.out.println("msg====" + msg);
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        MineModel mineModel = fromJosn(result, null, MineModel.class);
                        // Success closes the screen with RESULT_OK; any other result keeps it open
                        // and shows the server message.
                        if (mineModel.result == 1) {
                            Toast.makeText(PersonDataActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finishActivity();
                        } else {
                            Toast.makeText(PersonDataActivity.this, mineModel.msg, Toast.LENGTH_SHORT).show();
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

    /**
     * The file entry is built from filePath, so filePath must already hold the compressed image
     * path when this runs.
     */
    public BaseMap comUserHead() {
        BaseMap param = new BaseMap();
        param.put("action", "app/api/user/setUserImg");
        param.put("user_id", "" + LUserUtil.getInstance().getUser(PersonDataActivity.this).getId());
        param.put("file", new File(filePath));
        return param;
    }

    /**
     * 上传用户头像
     */
    private void upLoadHead() {
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(comUserHead(), new CallResultback() {
                @Override
                public void onFailure(String msg) {
                    onBaseFailure();
                    System.out.println("msg====" + msg);
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        BaseModel baseModel = fromJosn(result, null, BaseModel.class);
                        if (baseModel.result == 1) {
                            Toast.makeText(PersonDataActivity.this, "修改头像成功！", Toast.LENGTH_SHORT).show();
                            // Shows the local compressed file rather than reloading from the
                            // server.
                            LGlideUtils.getInstance().displayCirImage(PersonDataActivity.this, filePath, viewDataBinding.ivHead);
                        } else {
                            Toast.makeText(PersonDataActivity.this, baseModel.msg, Toast.LENGTH_SHORT).show();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results that ended with RESULT_OK are handled; a cancel does nothing.
        if (requestCode == reqCode && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);// 获取路径图集合
            // The picker allows one image. For each returned path that exists, the image is
            // compressed and then uploaded. A missing file shows a message and ends the loop.
            for (String path : paths) { // 依次压缩上传图片列表中的所有图片
                if (new File(path).exists()) {
                    // The image is compressed under the name "headImg", and the returned file's
                    // path replaces filePath before the upload reads it.
                    filePath = ImageCompressUtil.getimage(PersonDataActivity.this, "headImg", path).getPath();
                    upLoadHead();
                } else {
                    Toast.makeText(PersonDataActivity.this, "图片不存在，请重新选择！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }

    /**
     * 返回键的监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Same exit as the title back button: RESULT_OK, then finish, and the key is consumed.
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_OK);
                finishActivity();
                return true;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Collects the details of a new memorial cemetery on one form and uploads them as a single
 * multipart request. Each tap on the form goes through onClick: it sets a radio-style choice,
 * opens a date picker, opens a photo picker or another screen, or validates the form and submits
 * it. Results from the other screens come back through onActivityResult, which fills the shared
 * fields (portrait path, history photo paths, background, music). creatCemSONObject reads those
 * fields and the form's views into one BaseMap. After the server accepts the cemetery, its web
 * page is opened, and when that page returns RESULT_OK this screen finishes with RESULT_OK too.
 */
package com.qf.qjqw.simp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.common.Dict;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.databinding.ActivityCreateBinding;
import com.qf.qjqw.simp.model.Cemetery;
import com.qf.qjqw.simp.model.Config;
import com.qf.qjqw.simp.model.CreateCemeteryModel;
import com.qf.qjqw.simp.model.Deceased;
import com.qf.qjqw.simp.model.HPhotNumModel;
import com.qf.qjqw.simp.model.Permission;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建墓园
 */
public class CreateCemeteryActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Assigned in setContentView, and findViewById, setListener and every handler read it, so
     * setContentView must run before any of them.
     */
    ActivityCreateBinding viewDataBinding;
    /**
     * cemetery_look is 1 for public and 2 for private, and both values are sent unchanged in the
     * Cemetery JSON. cemetery_type is 0 for one deceased and 1 for two; the second person's form
     * and the deceased2 entry depend on it.
     */
    private int cemetery_look = 1, cemetery_type = 0;//公开/私密，单坟/双坟
    /**
     * bir and deadday hold the dates the pickers accepted, and only the cross-checks between birth
     * and death dates read them. The request reads the dates from the TextViews instead. Until the
     * user makes a choice these strings are null, except music, which starts as "" so the request
     * still carries an empty music value when none is chosen.
     */
    private String bir1, bir2, deadday1, deadday2, cemetery_death_img, cemetery_bg, music = "";
    /**
     * Both default to male, matching the radio icons before any tap, so a sex is always sent even
     * if the user never touches it.
     */
    private String deceased_sex1 = "男", deceased_sex2 = "男";
    /**
     * Upper bound on history photos passed to Matisse. It stays 50 unless the getPhotoNum response
     * arrives first and replaces it.
     */
    private int maxPhotoCount = 50;
    /**
     * reqCode starts the portrait picker and tailorReqCode starts the crop screen that follows it;
     * onActivityResult tells the results apart by these values.
     */
    public static final int reqCode = 88, tailorReqCode = 55;
    /**
     * Each request code must differ from the others and from Dict.CREATE_CEMETERY, because
     * onActivityResult dispatches on them in an if/else chain.
     */
    public static final int hisReqCode = 99, musiceReqCode = 66, ceBgReqCode = 77;//历史照片，背景音乐，墓园背景
    /**
     * Width in pixels, used only to size the picker's three-column grid.
     */
    private float screenWidth;
    /**
     * Paths of the compressed history photos. Each new history selection replaces the list, and
     * the request sends it as photo_list.
     */
    private List<String> hisList;

    @Override
    public void setContentView() {
        // Replaces the plain layout call with data binding, so every view below is reached through
        // viewDataBinding.
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_create);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void findViewById() {
        viewDataBinding.top.titleTextTitle.setText("创建墓园");
        viewDataBinding.top.layoutBack.setVisibility(View.VISIBLE);
        viewDataBinding.top.layoutBack.setOnClickListener(this);
        viewDataBinding.top.tvRight.setVisibility(View.VISIBLE);
        viewDataBinding.top.tvRight.setText("确定");
        viewDataBinding.top.tvRight.setOnClickListener(this);
        // Created here, before any picker can return, so onActivityResult and creatCemSONObject
        // can use it without a null check.
        hisList = new ArrayList<>();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Asks for the history photo limit as soon as the screen is built.
        getHPhotoNum();
    }

    @Override
    public void setListener() {
        // The form ids wired here, together with the title bar ids from findViewById, are the
        // cases onClick handles. A view registered without a matching case does nothing.
        viewDataBinding.layoutPublic.setOnClickListener(this);
        viewDataBinding.layoutPrivate.setOnClickListener(this);
        viewDataBinding.layoutSingleTomb.setOnClickListener(this);
        viewDataBinding.layoutDoubTomb.setOnClickListener(this);
        viewDataBinding.layoutCemeteryPhoto.setOnClickListener(this);
        viewDataBinding.layoutHistoryPhoto.setOnClickListener(this);
        viewDataBinding.layoutCemeteryBg.setOnClickListener(this);
        viewDataBinding.layoutBgMusic.setOnClickListener(this);

        viewDataBinding.layoutDeadPersonBoy1.setOnClickListener(this);
        viewDataBinding.layoutDeadPersonGirl1.setOnClickListener(this);
        viewDataBinding.layoutBirthdate1.setOnClickListener(this);
        viewDataBinding.layoutDeathDay1.setOnClickListener(this);

        viewDataBinding.layoutDeadPersonBoy2.setOnClickListener(this);
        viewDataBinding.layoutDeadPersonGirl2.setOnClickListener(this);
        viewDataBinding.layoutBirthdate2.setOnClickListener(this);
        viewDataBinding.layoutDeathDay2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch either updates state, or starts a dialog or screen whose result arrives
        // later, or returns early after showing a Toast.
        switch (v.getId()) {
            case R.id.layout_back:
                finishActivity();
                break;
            case R.id.layout_public://公开
                // Each pair of radio cases sets the state value and swaps the two icons, so the
                // icon shown always matches the value that will be sent.
                cemetery_look = 1;
                viewDataBinding.ivPublic.setImageResource(R.mipmap.radio_pre);
                viewDataBinding.ivPrivate.setImageResource(R.mipmap.radio_n);
                break;
            case R.id.layout_private://私密
                cemetery_look = 2;
                viewDataBinding.ivPublic.setImageResource(R.mipmap.radio_n);
                viewDataBinding.ivPrivate.setImageResource(R.mipmap.radio_pre);
                break;
            case R.id.layout_single_tomb://单坟
                cemetery_type = 0;
                viewDataBinding.ivSingleTomb.setImageResource(R.mipmap.radio_pre);
                viewDataBinding.ivDoubTomb.setImageResource(R.mipmap.radio_n);
                // Hiding the second person's section does not clear what was typed there;
                // creatCemSONObject simply skips deceased2 while cemetery_type is 0.
                viewDataBinding.layoutDeadPerson2.setVisibility(View.GONE);
                break;
            case R.id.layout_doub_tomb://双坟
                cemetery_type = 1;
                viewDataBinding.ivSingleTomb.setImageResource(R.mipmap.radio_n);
                viewDataBinding.ivDoubTomb.setImageResource(R.mipmap.radio_pre);
                viewDataBinding.layoutDeadPerson2.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_cemetery_photo://选择墓园遗照
                // Runtime permission checks exist only from Android M. Below it the permissions
                // are granted at install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] permissions = new String[]{
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    // If either permission is missing, both are requested and the picker is not
                    // opened. onRequestPermissionsResult does not reopen it, so the user must tap
                    // again after granting.
                    if (checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //申请相机和存储权限
                        requestPermissions(permissions,
                                Permission.CAMERA_AND_WE_STORAGE);//自定义的code
                        return;
                    }
                }
                // Single-image picker that can also take a photo. Captured files are shared
                // through the app's "<package>.fileprovider" authority, which the manifest must
                // declare.
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .theme(R.style.Matisse_Zhihu)
                        .showSingleMediaType(true)
                        .countable(true)
                        .capture(true)
                        .captureStrategy(
                                new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                        .maxSelectable(1)//图片选择的最多数量
                        .gridExpectedSize((int) (screenWidth - LFormat.dp2px(this, 6f)) / 3)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(reqCode);
                break;
            case R.id.layout_history_photo://追加历史照片
                // Same permission gate as the portrait picker, so the same extra tap applies after
                // granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] permissions = new String[]{
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    if (checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //申请相机和存储权限
                        requestPermissions(permissions,
                                Permission.CAMERA_AND_WE_STORAGE);//自定义的code
                        return;
                    }
                }
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .theme(R.style.Matisse_Zhihu)
                        .showSingleMediaType(true)
                        .countable(true)
                        .capture(true)
                        .captureStrategy(
                                new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                        .maxSelectable(maxPhotoCount)//图片选择的最多数量
                        .gridExpectedSize((int) (screenWidth - LFormat.dp2px(this, 6f)) / 3)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(hisReqCode);
                break;
            case R.id.layout_cemetery_bg://选择墓园背景
                // startActivityForResult(int, Class) is a helper from the base class. The chosen
                // background comes back as the "cemetery_bg" extra.
                startActivityForResult(ceBgReqCode, CemeteryBackActivity.class);
                break;
            case R.id.layout_bg_music://背景音乐
                // The chosen track comes back as the "mus_url" extra and is stored in music.
                startActivityForResult(musiceReqCode, MusicActivity.class);
                break;
            case R.id.layout_dead_person_boy1://男
                deceased_sex1 = "男";
                viewDataBinding.ivDeadPersonBoy1.setImageResource(R.mipmap.radio_pre);
                viewDataBinding.ivDeadPersonGirl1.setImageResource(R.mipmap.radio_n);
                break;
            case R.id.layout_dead_person_girl1://女
                deceased_sex1 = "女";
                viewDataBinding.ivDeadPersonBoy1.setImageResource(R.mipmap.radio_n);
                viewDataBinding.ivDeadPersonGirl1.setImageResource(R.mipmap.radio_pre);
                break;
            case R.id.layout_birthdate1://生辰
                // The dialog opens on today's date.
                Calendar birthCalendar1 = Calendar.getInstance();
                DatePickerDialog birthPicker1 = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so 1 is added. For example,
                        // monthOfYear 0 becomes "1" before LFormat.catchZero. The resulting string
                        // is compared through LFormat.getMill, so its format must be one getMill
                        // parses.
                        String time = year + "-" + LFormat.catchZero("" + (monthOfYear + 1)) + "-" + LFormat.catchZero("" + dayOfMonth);
                        // A future date is rejected and nothing is stored, so any earlier valid
                        // value stays.
                        if (LFormat.getMill(time) > LFormat.getTodayMill()) {
                            Toast.makeText(CreateCemeteryActivity.this, "时间不能大于当天！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Compares only when a death date already exists. Because the test is a
                        // strict greater-than, a birth date equal to the death date is accepted.
                        if (!TextUtils.isEmpty(deadday1)) {
                            if (LFormat.getMill(time) > LFormat.getMill(deadday1)) {
                                Toast.makeText(CreateCemeteryActivity.this, "生辰不能大于忌辰！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        bir1 = time;
                        viewDataBinding.tvBirthdate1.setText(bir1);
                    }
                }, birthCalendar1.get(Calendar.YEAR), birthCalendar1.get(Calendar.MONTH), birthCalendar1.get(Calendar.DAY_OF_MONTH));//后半部分设置默认显示的值
                birthPicker1.show();
                break;
            case R.id.layout_death_day1://忌辰
                Calendar deathCalendar1 = Calendar.getInstance();
                DatePickerDialog deathPicker1 = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // Same date string construction as the birth pickers, so the two values
                        // compare consistently through getMill.
                        String time = year + "-" + LFormat.catchZero("" + (monthOfYear + 1)) + "-" + LFormat.catchZero("" + dayOfMonth);
                        if (LFormat.getMill(time) > LFormat.getTodayMill()) {
                            Toast.makeText(CreateCemeteryActivity.this, "时间不能大于当天！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Mirror of the birth check: the death date may equal the birth date but
                        // may not come before it. When no birth date is set, only the future-date
                        // check applies.
                        if (!TextUtils.isEmpty(bir1)) {
                            if (LFormat.getMill(time) < LFormat.getMill(bir1)) {
                                Toast.makeText(CreateCemeteryActivity.this, "忌辰不能小于生辰！", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        deadday1 = time;
                        viewDataBinding.tvDeathDay1.setText(deadday1);
                    }
                }, deathCalendar1.get(Calendar.YEAR), deathCalendar1.get(Calendar.MONTH), deathCalendar1.get(Calendar.DAY_OF_MONTH));//后半部分设置默认显示的值
                deathPicker1.show();
                break;
            case R.id.layout_dead_person_boy2://男
                deceased_sex2 = "男";
                viewDataBinding.ivDeadPersonBoy2.setImageResource(R.mipmap.radio_pre);
                viewDataBinding.ivDeadPersonGirl2.setImageResource(R.mipmap.radio_n);
                break;
            case R.id.layout_dead_person_girl2://女
                deceased_sex2 = "女";
                viewDataBinding.ivDeadPersonBoy2.setImageResource(R.mipmap.radio_n);
                viewDataBinding.ivDeadPersonGirl2.setImageResource(R.mipmap.radio_pre);
                break;
            case R.id.layout_birthdate2://生辰
                Calendar birthCalendar2 = Calendar.getInstance();
                // Identical rules to the first person's birth picker, checked against deadday2.
                DatePickerDialog birthPicker2 = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        String time = year + "-" + LFormat.catchZero("" + (monthOfYear + 1)) + "-" + LFormat.catchZero("" + dayOfMonth);
                        if (LFormat.getMill(time) > LFormat.getTodayMill()) {
                            Toast.makeText(CreateCemeteryActivity.this, "时间不能大于当天！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!TextUtils.isEmpty(deadday2)) {
                            if (LFormat.getMill(time) > LFormat.getMill(deadday2)) {
                                Toast.makeText(CreateCemeteryActivity.this, "生辰不能大于忌辰！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        bir2 = time;
                        viewDataBinding.tvBirthdate2.setText(bir2);
                    }
                }, birthCalendar2.get(Calendar.YEAR), birthCalendar2.get(Calendar.MONTH), birthCalendar2.get(Calendar.DAY_OF_MONTH));//后半部分设置默认显示的值
                birthPicker2.show();
                break;
            case R.id.layout_death_day2://忌辰
                Calendar deathCalendar2 = Calendar.getInstance();
                // Identical rules to the first person's death picker, checked against bir2.
                DatePickerDialog deathPicker2 = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        String time = year + "-" + LFormat.catchZero("" + (monthOfYear + 1)) + "-" + LFormat.catchZero("" + dayOfMonth);
                        if (LFormat.getMill(time) > LFormat.getTodayMill()) {
                            Toast.makeText(CreateCemeteryActivity.this, "时间不能大于当天！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (!TextUtils.isEmpty(bir2)) {
                            if (LFormat.getMill(time) < LFormat.getMill(bir2)) {
                                Toast.makeText(CreateCemeteryActivity.this, "忌辰不能小于生辰！", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        deadday2 = time;
                        viewDataBinding.tvDeathDay2.setText(deadday2);
                    }
                }, deathCalendar2.get(Calendar.YEAR), deathCalendar2.get(Calendar.MONTH), deathCalendar2.get(Calendar.DAY_OF_MONTH));//后半部分设置默认显示的值
                deathPicker2.show();
                break;
            // Checks the form in this order and stops at the first gap: cemetery name, portrait,
            // background, first person's name, then the second name only for two people. Dates,
            // biography, music and history photos may stay empty.
            case R.id.tv_right://确定，创建墓园
                if (TextUtils.isEmpty(viewDataBinding.etCemeteryName.getText().toString().trim())) {
                    Toast.makeText(this, "请输入墓园名称！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // cemetery_death_img is set only after a successful crop. The check matters
                // because creatCemSONObject wraps this path in a File.
                if (TextUtils.isEmpty(cemetery_death_img)) {
                    Toast.makeText(this, "请选择墓园遗照！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(cemetery_bg)) {
                    Toast.makeText(this, "请选择墓园背景！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(viewDataBinding.etDeadPersonName1.getText().toString().trim())) {
                    Toast.makeText(this, "请输入逝者1姓名！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (cemetery_type == 1) {
                    if (TextUtils.isEmpty(viewDataBinding.etDeadPersonName2.getText().toString().trim())) {
                        Toast.makeText(this, "请输入逝者2姓名！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                creatCemetery();
                break;
        }
    }

    /**
     * Builds the multipart map. Plain fields go in as strings, the cemetery and each deceased go
     * in as Gson JSON strings, and the images go in as File objects. The JSONException clause
     * comes from the signature only, since no org.json call is made here.
     */
    public BaseMap creatCemSONObject() throws JSONException {
        BaseMap baseMap = new BaseMap();
        baseMap.put("action", "app/api/cemetery/createCemetery");
        // Reads the logged-in user's id through LUserUtil. The id is concatenated into a string.
        baseMap.put("user_id", "" + LUserUtil.getInstance().getUser(this).getId());
        //墓园信息
        Cemetery cemetery = new Cemetery();
        cemetery.setCemetery_look(cemetery_look);
        cemetery.setCemetery_type(cemetery_type);
        cemetery.setCemetery_name(viewDataBinding.etCemeteryName.getText().toString().trim());
        cemetery.setCemetery_bg(cemetery_bg);
        cemetery.setMusic(music);
        cemetery.setCemetery_info(viewDataBinding.etDeadPersonBrief.getText().toString().trim());
        // Sent as the constant "0" for every cemetery created here.
        cemetery.setCemetery_is_specia("0");
        baseMap.put("cemetery", new Gson().toJson(cemetery));
        //逝者1
        Deceased deceased1 = new Deceased();
        deceased1.setDeceased_name(viewDataBinding.etDeadPersonName1.getText().toString().trim());
        deceased1.setDeceased_sex(deceased_sex1);
        // Dates are read from the TextViews, so a person with no chosen date sends whatever text
        // the layout shows there.
        deceased1.setDeceased_birthday(viewDataBinding.tvBirthdate1.getText().toString().trim());
        deceased1.setDeceased_die_time(viewDataBinding.tvDeathDay1.getText().toString().trim());
        baseMap.put("deceased1", new Gson().toJson(deceased1));
        //逝者2
        if (cemetery_type == 1) {
            Deceased deceased2 = new Deceased();
            deceased2.setDeceased_name(viewDataBinding.etDeadPersonName2.getText().toString().trim());
            deceased2.setDeceased_sex(deceased_sex2);
            deceased2.setDeceased_birthday(viewDataBinding.tvBirthdate2.getText().toString().trim());
            deceased2.setDeceased_die_time(viewDataBinding.tvDeathDay2.getText().toString().trim());
            baseMap.put("deceased2", new Gson().toJson(deceased2));
        }
        // onClick has already checked that this path is non-empty. It points at the cropped file
        // returned by TailorActivity.
        baseMap.put("cemetery_death_img", new File(cemetery_death_img));
        List<File> files = new ArrayList<>();
        for (String path : hisList) {
            files.add(new File(path));
        }
        // photo_list is added only when at least one history photo survived selection and
        // compression.
        if (files.size() > 0) {
            System.out.println("files===");
            baseMap.put("photo_list", files);
        }
        return baseMap;
    }

    /**
     * Shows the progress dialog and sends the request. The success callback, the failure callback
     * and the catch block each dismiss the dialog, so it closes on every path.
     */
    private void creatCemetery() {
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(creatCemSONObject(), new CallResultback() {

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        // fromJosn comes from the base class. If parsing fails or model is null,
                        // the catch below reports a generic failure.
                        CreateCemeteryModel model = fromJosn(result, null, CreateCemeteryModel.class);
                        // result 1 means the cemetery was created. Any other value shows the
                        // server's msg and leaves the form filled so the user can retry.
                        if (model.result == 1) {//创建成功
                            long user_id = LUserUtil.getInstance().getUser(CreateCemeteryActivity.this).getId();
                            int cemetery_id = model.getId();
                            long now = System.currentTimeMillis();
                            Map<String, Object> map = new HashMap<>();
                            // Builds the web page URL from user_id, the new cemetery_id, the
                            // current time in milliseconds and a token. The token is
                            // LFormat.string2MD5 of the user id, that same time value and
                            // Config.MYKEY joined as one string, so the time sent as now must be
                            // the one that was hashed.
                            map.put("url", Config.URL_SERVER + "/web/cemetery/cemeteryInfo?user_id=" + user_id + "&cemetery_id=" + cemetery_id + "&now=" + now + "&token=" + LFormat.string2MD5("" + user_id + now + Config.MYKEY));
                            map.put("cemeteryId", "" + cemetery_id);
                            // Opened with Dict.CREATE_CEMETERY as the request code. When this page
                            // returns RESULT_OK, onActivityResult closes this form as well.
                            startActivityForResult(Dict.CREATE_CEMETERY, WebInfoActivity.class, false, map);
                            Toast.makeText(CreateCemeteryActivity.this, "创建成功！", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CreateCemeteryActivity.this, model.msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onBaseFailure();
                    }
                    // Runs after both branches and after the catch, so the dialog also closes on a
                    // parse error.
                    customProDialog.dismiss();
                }

                @Override
                public void onFailure(String msg) {
                    onBaseFailure();
                    System.out.println("msg====" + msg);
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
        JSONObject obj = new JSONObject();
        obj.put("action", "app/api/getPhotoNum");
        return obj;
    }

    /**
     * Fetches the per-cemetery history photo limit. On success maxPhotoCount is overwritten. A
     * non-1 result shows the server message. Parse errors are only printed, and the default of 50
     * stays.
     */
    private void getHPhotoNum() {
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(getJSONObject(), new CallResultback() {

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        HPhotNumModel model = fromJosn(result, null, HPhotNumModel.class);
                        if (model.result == 1) {//获取成功
                            maxPhotoCount = model.getPhotoNum();
                        } else {
                            Toast.makeText(CreateCemeteryActivity.this, model.msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    customProDialog.dismiss();
                }

                @Override
                public void onFailure(String msg) {
                    onBaseFailure();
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
                // With maxSelectable(1) the list holds the single chosen portrait, which is passed
                // to TailorActivity together with the current cemetery_type. The portrait is
                // stored only when the crop result returns.
                List<String> list = Matisse.obtainPathResult(data);
                for (int i = 0; i < list.size(); i++) {
                    String path = list.get(i);
                    System.out.println("path===" + path);
                    File file = new File(path);
                    // A missing file stops the flow here with a Toast, so the crop screen is not
                    // opened.
                    if (!file.exists()) {
                        Toast.makeText(this, "图片不存在，请重新选择！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("cemeteryType", cemetery_type);
                    map.put("photoPath", path);
                    startActivityForResult(tailorReqCode, TailorActivity.class, false, map);
                }
            }
        } else if (requestCode == tailorReqCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The stored path is the cropped file named by the "tailorPath" extra, not the
                // picked original.
                cemetery_death_img = data.getStringExtra("tailorPath");
                System.out.println("cemetery_death_img===" + cemetery_death_img);
                viewDataBinding.tvCemeteryPhoto.setText("已选择");
            }
        } else if (requestCode == hisReqCode) {
            if (resultCode == RESULT_OK) {
                // Cleared first, so a new selection replaces the earlier history photos instead of
                // adding to them.
                hisList.clear();
                List<String> list = Matisse.obtainPathResult(data);
                for (int i = 0; i < list.size(); i++) {
                    String path = list.get(i);
                    File file = new File(path);
                    // Missing files are skipped without a message. Each existing file is passed to
                    // ImageCompressUtil.getimage with the "HistoryPhoto" name, and the path of the
                    // returned File is what gets stored.
                    if (file.exists()) {
                        File f = ImageCompressUtil.getimage(CreateCemeteryActivity.this, "HistoryPhoto", path);
                        hisList.add(f.getPath());
                    }
                }
                // The Toast appears only when every picked file was missing. For example, if 3 of
                // 5 files exist, 3 are kept and the label reads as chosen.
                if (hisList.size() > 0) {
                    viewDataBinding.tvHistoryPhoto.setText("已选择");
                } else {
                    Toast.makeText(this, "图片不存在，请重新选择！", Toast.LENGTH_SHORT).show();
                }
                System.out.println("hisList===" + hisList);
            }
        } else if (requestCode == ceBgReqCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Stored as the text the background screen returned. The request sends this value,
                // not a file.
                cemetery_bg = data.getStringExtra("cemetery_bg");
                viewDataBinding.tvCemeteryBg.setText("已选择");
                System.out.println("cemetery_bg===" + cemetery_bg);
            }
        } else if (requestCode == musiceReqCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Stored as the text the music screen returned, replacing the default "".
                music = data.getStringExtra("mus_url");
                viewDataBinding.tvBgMusic.setText("已选择");
                System.out.println("music===" + music);
            }
        } else if (requestCode == Dict.CREATE_CEMETERY) {
            // The cemetery web page returned RESULT_OK, so this screen passes RESULT_OK on to its
            // own caller and closes, which stops the form from being submitted twice.
            if (resultCode == Activity.RESULT_OK) {
                System.out.println("执行了吗？？？？===");
                CreateCemeteryActivity.this.setResult(Activity.RESULT_OK);
                CreateCemeteryActivity.this.finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array means the request was interrupted, so nothing is shown.
        // Otherwise, if either permission was denied, a dialog tells the user where in system
        // settings to turn on the camera and storage permissions.
        if (requestCode == Permission.CAMERA_AND_WE_STORAGE && grantResults.length != 0) {//相机权限是否开启
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                LFormat.showPermisDialog(this, "在设置-应用-" + getResources().getString(R.string.app_name) + "-权限中开启相机和读写手机存储权限，以正常使用内部功能");
            }
        }
        // The base class receives the result after the dialog logic, for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

/*
 * Lets the user edit an existing cemetery record. It loads the record from the server by the id
 * passed in the intent, fills the form and the fields from it, and lets the user change choices
 * through click handlers, date pickers and sub-screens, then posts the edited record back.
 * findViewById starts the load through getCemeteryInfo, and onClick and onActivityResult update
 * the shared fields. editCemSONObject reads those fields together with the text inputs to build
 * the request that editCemetery sends. A new photo goes picker, then cropping screen, then
 * cemetery_death_img, and cemeteryDeathImgType records whether that value is still the server URL
 * or a new local file.
 */
package com.qf.qjqw.simp.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.base.BaseModel;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.databinding.ActivityEditCemeteryBinding;
import com.qf.qjqw.simp.model.Cemetery;
import com.qf.qjqw.simp.model.CemeteryInfoModel;
import com.qf.qjqw.simp.model.Deceased;
import com.qf.qjqw.simp.model.Permission;
import com.qf.qjqw.simp.network.BaseMap;
import com.qf.qjqw.simp.network.inter.CallResultback;
import com.qf.qjqw.simp.utils.LFormat;
import com.qf.qjqw.simp.utils.LUserUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for every control wired in findViewById, so onClick
 * dispatches on the view id.
 */
public class EditCemeteryActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Set in setContentView; every other method reaches the views through it, so it must be
     * assigned before findViewById runs.
     */
    ActivityEditCemeteryBinding viewDataBinding;

    /**
     * Tags for cemeteryDeathImgType: IMG_URL means cemetery_death_img holds the value loaded from
     * the server, IMG_PATH means it holds a local path returned by the cropping screen.
     */
    private final int IMG_URL = 1, IMG_PATH = 2;
    /**
     * Width in pixels, read once in findViewById and used only to size the picker's grid cells.
     */
    private float screenWidth;

    /**
     * Id of the record being edited; it is sent both in the load request and as the id of the
     * edited Cemetery, and stays null if the intent has no such extra.
     */
    private String cemeteryId;
    /**
     * Request codes that onActivityResult uses to tell the picker, cropping, background and music
     * results apart, so they must stay distinct.
     */
    public final static int reqCode = 88, tailorReqCode = 55, ceBgReqCode = 77, musiceReqCode = 66;

    private int cemetery_look = 1;  //--1 公开，2 私人
    private int cemetery_type = 0;  //-- 0单人墓，1双人墓
    private String cemetery_death_img;  //--墓园遗照
    private int cemeteryDeathImgType;   //--1 是URL，2是path
    private String cemetery_bg; //--墓园背景
    private String music = "";   //--背景音乐
    private String bir1,bir2;//生辰

    private String deceased_sex1 = "男"; //老人性别 1
    private String deceased_sex2 = "男"; //老人性别,2

    private String deadday1;//老人1逝世日期

    private String deadday2;//老人2逝世日期


    @Override
    public void setContentView() {
        // The binding is created here and the activity is added to the application's activity list
        // before any view lookups happen.
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_cemetery);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void findViewById() {
        // cemeteryId must be read before getCemeteryInfo below builds the load request from it.
        if (getIntent() != null) cemeteryId = getIntent().getStringExtra("cemeteryId");
        viewDataBinding.top.titleTextTitle.setText("编辑墓园");
        viewDataBinding.top.layoutBack.setVisibility(View.VISIBLE);
        viewDataBinding.top.layoutBack.setOnClickListener(this);
        viewDataBinding.top.tvRight.setVisibility(View.VISIBLE);
        viewDataBinding.top.tvRight.setText("确定");
        viewDataBinding.top.tvRight.setOnClickListener(this);
        viewDataBinding.layoutPublic.setOnClickListener(this);
        viewDataBinding.layoutPrivate.setOnClickListener(this);
        viewDataBinding.layoutSingleTomb.setOnClickListener(this);
        viewDataBinding.layoutDoubTomb.setOnClickListener(this);
        viewDataBinding.layoutCemeteryPhoto.setOnClickListener(this);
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

        // Stored before the load starts so showMatisseForRe can compute grid cell sizes later.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Starts the network load; until its callback runs, the fields keep their declared
        // defaults and the form stays empty.
        getCemeteryInfo();
    }

    /**
     * Left empty because every listener is attached in findViewById.
     */
    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        // Each radio pair sets its field and swaps both icons, so exactly one choice of the pair
        // shows as selected.
        switch (v.getId()) {
            case R.id.layout_public:
                cemetery_look = 1;
                viewDataBinding.ivPublic.setImageResource(R.mipmap.radio_pre);
                viewDataBinding.ivPrivate.setImageResource(R.mipmap.radio_n);
                break;
            case R.id.layout_private:
                cemetery_look = 2;
                viewDataBinding.ivPublic.setImageResource(R.mipmap.radio_n);
                viewDataBinding.ivPrivate.setImageResource(R.mipmap.radio_pre);
                break;
            case R.id.layout_single_tomb:
                cemetery_type = 0;
                viewDataBinding.ivSingleTomb.setImageResource(R.mipmap.radio_pre);
                viewDataBinding.ivDoubTomb.setImageResource(R.mipmap.radio_n);
                // Hiding the second person's block does not clear its inputs; editCemSONObject
                // just leaves deceased2 out while cemetery_type is 0.
                viewDataBinding.layoutDeadPerson2.setVisibility(View.GONE);
                break;
            case R.id.layout_doub_tomb:
                cemetery_type = 1;
                viewDataBinding.ivSingleTomb.setImageResource(R.mipmap.radio_n);
                viewDataBinding.ivDoubTomb.setImageResource(R.mipmap.radio_pre);
                viewDataBinding.layoutDeadPerson2.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_cemetery_photo:
                // Below Android 6 permissions are granted at install, so the picker opens at once.
                // Otherwise both camera and storage must be granted first, because the picker can
                // take a photo and store it through the FileProvider. The request code must match
                // the check in onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Permission.CAMERA_AND_WE_STORAGE);
                } else showMatisseForRe(1);
                break;
            case R.id.layout_cemetery_bg:
                // The current background is handed to CemeteryBackActivity, and the new one comes
                // back in onActivityResult under ceBgReqCode.
                Map<String, Object> map = new HashMap<>();
                map.put("cemeteryBg", cemetery_bg);
                startActivityForResult(ceBgReqCode, CemeteryBackActivity.class, false, map);
                break;
            case R.id.layout_bg_music:
                // The chosen music URL comes back in onActivityResult under musiceReqCode as the
                // mus_url extra.
                startActivityForResult(musiceReqCode, MusicActivity.class);
                break;
            case R.id.layout_dead_person_boy1:
                deceased_sex1 = "男";
                viewDataBinding.ivDeadPersonBoy1.setImageResource(R.mipmap.radio_pre);
                viewDataBinding.ivDeadPersonGirl1.setImageResource(R.mipmap.radio_n);
                break;
            case R.id.layout_dead_person_girl1:
                deceased_sex1 = "女";
                viewDataBinding.ivDeadPersonBoy1.setImageResource(R.mipmap.radio_n);
                viewDataBinding.ivDeadPersonGirl1.setImageResource(R.mipmap.radio_pre);
                break;
            case R.id.layout_birthdate1:
                // The picker opens on today's date; Calendar.MONTH is 0-based like DatePicker, so
                // it is passed unchanged.
                new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, (picker, year, month, dayOfMonth) -> {
                    // DatePicker months are 0-based, so 1 is added.
                    String date = year + "-" + LFormat.catchZero("" + (month + 1)) + "-" + LFormat.catchZero("" + dayOfMonth);
                    // A date after today is rejected and bir1 keeps its old value. Example:
                    // picking 5 March 2020 gives month index 2, which becomes 3 before
                    // LFormat.catchZero builds the string.
                    if (LFormat.getMill(date) > LFormat.getTodayMill()) {
                        Toast.makeText(EditCemeteryActivity.this, "时间不能大于当天！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // deadday1 can come from the server or from the picker.
                    if (!TextUtils.isEmpty(deadday1) && LFormat.getMill(date) > LFormat.getMill(deadday1)) {
                        Toast.makeText(EditCemeteryActivity.this, "生辰不能大于忌辰！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only a date that passed both checks is stored and shown; a birth date equal
                    // to deadday1 is accepted, since the check is a strict greater-than.
                    bir1 = date;
                    viewDataBinding.tvBirthdate1.setText(date);
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE)).show();
                break;
            case R.id.layout_death_day1:
                new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, (picker, year, month, dayOfMonth) -> {

                    String date = year + "-" + LFormat.catchZero("" + (month + 1)) + "-" + LFormat.catchZero("" + dayOfMonth);
                    if (LFormat.getMill(date) > LFormat.getTodayMill()) {
                        Toast.makeText(EditCemeteryActivity.this, "时间不能大于当天！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Mirror of the birth-date check: a death date before bir1 is rejected, an
                    // equal date is accepted, and a future date is rejected first.
                    if (!TextUtils.isEmpty(bir1) && LFormat.getMill(date) < LFormat.getMill(bir1)) {
                        Toast.makeText(EditCemeteryActivity.this, "忌辰不能小于生辰！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Stored so that a later birth-date pick can be checked against it.
                    deadday1 = date;
                    viewDataBinding.tvDeathDay1.setText(date);
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE)).show();
                break;
            case R.id.layout_dead_person_boy2:
                deceased_sex2 = "男";
                viewDataBinding.ivDeadPersonBoy2.setImageResource(R.mipmap.radio_pre);
                viewDataBinding.ivDeadPersonGirl2.setImageResource(R.mipmap.radio_n);
                break;
            case R.id.layout_dead_person_girl2:
                deceased_sex2 = "女";
                viewDataBinding.ivDeadPersonBoy2.setImageResource(R.mipmap.radio_n);
                viewDataBinding.ivDeadPersonGirl2.setImageResource(R.mipmap.radio_pre);
                break;
            case R.id.layout_birthdate2:
                // Same checks as for the first person, but against deadday2, and the result goes
                // to bir2.
                new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, (picker, year, month, dayOfMonth) -> {

                    String date = year + "-" + LFormat.catchZero("" + (month + 1)) + "-" + LFormat.catchZero("" + dayOfMonth);
                    if (LFormat.getMill(date) > LFormat.getTodayMill()) {
                        Toast.makeText(EditCemeteryActivity.this, "时间不能大于当天！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!TextUtils.isEmpty(deadday2) && LFormat.getMill(date) > LFormat.getMill(deadday2)) {
                        Toast.makeText(EditCemeteryActivity.this, "生辰不能大于忌辰！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bir2 = date;
                    viewDataBinding.tvBirthdate2.setText(date);
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE)).show();
                break;
            case R.id.layout_death_day2:
                // Same checks as the first death date, but against bir2, and the result goes to
                // deadday2.
                new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, (picker, year, month, dayOfMonth) -> {
                    String date = year + "-" + LFormat.catchZero("" + (month + 1)) + "-" + LFormat.catchZero("" + dayOfMonth);
                    if (LFormat.getMill(date) > LFormat.getTodayMill()) {
                        Toast.makeText(EditCemeteryActivity.this, "时间不能大于当天！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (!TextUtils.isEmpty(bir2) && LFormat.getMill(date) < LFormat.getMill(bir2)) {
                        Toast.makeText(EditCemeteryActivity.this, "忌辰不能小于生辰！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    deadday2 = date;
                    viewDataBinding.tvDeathDay2.setText(date);
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE)).show();
                break;
            case R.id.tv_right:
                // Save validation stops at the first failure with a toast, in this order: name,
                // photo, background, first person's name, and the second person's name only for a
                // double tomb; dates are not required.
                if (TextUtils.isEmpty(viewDataBinding.etCemeteryName.getText().toString().trim())) {
                    Toast.makeText(this, "请输入墓园名称！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // After a successful load this holds the server value, so it passes unless the
                // server returned it empty.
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
                if (cemetery_type == 1 && TextUtils.isEmpty(viewDataBinding.etDeadPersonName2.getText().toString().trim())) {
                    Toast.makeText(this, "请输入逝者2姓名！", Toast.LENGTH_SHORT).show();
                    return;
                }

                editCemetery();
                break;
            case R.id.layout_back:
                finishActivity();
                break;
        }
    }

    /**
     * Builds the save request from the current fields and text inputs: the cemetery and each
     * person go in as Gson JSON strings. Birth and death dates are read from the text views, so
     * they carry whatever the load or the pickers last displayed.
     */
    public BaseMap editCemSONObject() {
        BaseMap map = new BaseMap();
        map.put("action", "app/api/cemetery/editCemetery");
        Cemetery cem = new Cemetery();
        cem.setId(cemeteryId);
        cem.setCemetery_look(cemetery_look);
        cem.setCemetery_type(cemetery_type);
        cem.setCemetery_name(viewDataBinding.etCemeteryName.getText().toString().trim());
        cem.setCemetery_bg(cemetery_bg);
        cem.setMusic(music);
        cem.setCemetery_info(viewDataBinding.etDeadPersonBrief.getText().toString().trim());
        // This screen always sends the flag as "0".
        cem.setCemetery_is_specia("0");
        map.put("cemetery", new Gson().toJson(cem));

        Deceased deceased = new Deceased();
        deceased.setDeceased_name(viewDataBinding.etDeadPersonName1.getText().toString().trim());
        deceased.setDeceased_sex(deceased_sex1);
        deceased.setDeceased_birthday(viewDataBinding.tvBirthdate1.getText().toString().trim());
        deceased.setDeceased_die_time(viewDataBinding.tvDeathDay1.getText().toString().trim());
        map.put("deceased1", new Gson().toJson(deceased));

        // deceased2 is sent only for a double tomb, even if second-person inputs were filled
        // earlier.
        if (cemetery_type == 1) {
            Deceased deceased2 = new Deceased();
            deceased2.setDeceased_name(viewDataBinding.etDeadPersonName2.getText().toString().trim());
            deceased2.setDeceased_sex(deceased_sex2);
            deceased2.setDeceased_birthday(viewDataBinding.tvBirthdate2.getText().toString().trim());
            deceased2.setDeceased_die_time(viewDataBinding.tvDeathDay2.getText().toString().trim());
            map.put("deceased2", new Gson().toJson(deceased2));
        }
        // A File is attached only for a newly cropped photo; while the type is IMG_URL (or still 0
        // before any load), no image entry is added.
        if (cemeteryDeathImgType == IMG_PATH)
            map.put("cemetery_death_img", new File(cemetery_death_img));

        return map;
    }

    /**
     * Sends the map from editCemSONObject through getDataTask. The progress dialog is dismissed on
     * every path: failure, success after any parse exception, or an exception thrown while
     * starting the task.
     */
    private void editCemetery() {
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(editCemSONObject(), new CallResultback() {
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
                        // result 1 counts as success; any other value shows the server's msg and
                        // keeps the screen open for another try.
                        if (baseModel.result == 1) {
                            Toast.makeText(EditCemeteryActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
                            // RESULT_OK tells the launching screen that the record changed before
                            // this one closes.
                            setResult(RESULT_OK);
                            finishActivity();
                        } else
                            Toast.makeText(EditCemeteryActivity.this, baseModel.msg, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Outside the inner try, so the dialog closes even when parsing throws.
                    customProDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            customProDialog.dismiss();
        }

    }


    /**
     * Load request passed to getDataTask by getCemeteryInfo: the cemetery id plus the logged-in
     * user's id turned into a string.
     */
    @Override
    public JSONObject getJSONObject() throws JSONException {
        JSONObject jObj = new JSONObject();
        jObj.put("action", "app/api/cemetery/cemeteryInfo");
        jObj.put("id", cemeteryId);
        jObj.put("user_id", LUserUtil.getInstance().getUser(this).getId() + "");
        return jObj;
    }

    /**
     * Copies the loaded record into both the fields and the views. The fields matter more, because
     * editCemSONObject reads cemetery_look, cemetery_type, the sexes, the photo, the background
     * and the music from the fields, not from the icons.
     */
    private void getCemeteryInfo() {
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
                        CemeteryInfoModel cemInfo = fromJosn(result, null, CemeteryInfoModel.class);
                        if (cemInfo.result == 1) {
                            CemeteryInfoModel.CemeteryInfo cem = cemInfo.getCemetery();
                            if (cem != null) {
                                cemetery_look = cem.getCemetery_look();
                                // Any value other than 1 shows the private choice.
                                if (cemetery_look == 1) {
                                    viewDataBinding.ivPublic.setImageResource(R.mipmap.radio_pre);
                                    viewDataBinding.ivPrivate.setImageResource(R.mipmap.radio_n);
                                } else {
                                    viewDataBinding.ivPublic.setImageResource(R.mipmap.radio_n);
                                    viewDataBinding.ivPrivate.setImageResource(R.mipmap.radio_pre);
                                }
                                cemetery_type = cem.getCemetery_type();
                                // Any value other than 0 counts as a double tomb and shows the
                                // second person's block.
                                if (cemetery_type == 0) {
                                    viewDataBinding.ivSingleTomb.setImageResource(R.mipmap.radio_pre);
                                    viewDataBinding.ivDoubTomb.setImageResource(R.mipmap.radio_n);
                                    viewDataBinding.layoutDeadPerson2.setVisibility(View.GONE);
                                } else {
                                    viewDataBinding.ivSingleTomb.setImageResource(R.mipmap.radio_n);
                                    viewDataBinding.ivDoubTomb.setImageResource(R.mipmap.radio_pre);
                                    viewDataBinding.layoutDeadPerson2.setVisibility(View.VISIBLE);
                                }
                                viewDataBinding.etCemeteryName.setText(cem.getCemetery_name());
                                cemetery_death_img = cem.getCemetery_death_img();
                                // Marked as a URL so that saving without picking a new photo
                                // attaches no file.
                                cemeteryDeathImgType = IMG_URL;
                                viewDataBinding.tvCemeteryPhoto.setText("已选择");

                                cemetery_bg = cem.getCemetery_bg();
                                // These labels only mark that a value exists; the real background
                                // and music stay in the fields.
                                viewDataBinding.tvCemeteryBg.setText("已选择");
                                music = cem.getCemetery_music_url();
                                viewDataBinding.tvBgMusic.setText("已选择");
                                viewDataBinding.etDeadPersonBrief.setText(cem.getCemetery_info());
                                List<CemeteryInfoModel.CemeteryInfo.DeceasedInfo> deceasedList = cem.getDeceasedList();
                                // A null or empty list leaves both persons' inputs, dates and
                                // default sexes as they were.
                                if (deceasedList != null && deceasedList.size() > 0) {
                                    CemeteryInfoModel.CemeteryInfo.DeceasedInfo deceased1 = deceasedList.get(0);
                                    viewDataBinding.etDeadPersonName1.setText(deceased1.getDeceased_name());
                                    // Any sex value other than the female one falls back to the
                                    // default male value.
                                    if (deceased1.getDeceased_sex().equals("女")) {
                                        deceased_sex1 = "女";
                                        viewDataBinding.ivDeadPersonBoy1.setImageResource(R.mipmap.radio_n);
                                        viewDataBinding.ivDeadPersonGirl1.setImageResource(R.mipmap.radio_pre);
                                    } else {
                                        deceased_sex1 = "男";
                                        viewDataBinding.ivDeadPersonBoy1.setImageResource(R.mipmap.radio_pre);
                                        viewDataBinding.ivDeadPersonGirl1.setImageResource(R.mipmap.radio_n);
                                    }
                                    // bir1 and deadday1 are stored so the date pickers can check against them.
                                    bir1=deceased1.getDeceased_birthday();
                                    deadday1=deceased1.getDeceased_die_time();
                                    viewDataBinding.tvBirthdate1.setText(deceased1.getDeceased_birthday());
                                    viewDataBinding.tvDeathDay1.setText(deceased1.getDeceased_die_time());

                                    // The second entry is read whenever it exists, whatever
                                    // cemetery_type says.
                                    if (deceasedList.size() > 1) {
                                        CemeteryInfoModel.CemeteryInfo.DeceasedInfo deceased2 = deceasedList.get(1);
                                        viewDataBinding.etDeadPersonName2.setText(deceased2.getDeceased_name());
                                        if (deceased2.getDeceased_sex().equals("女")) {
                                            deceased_sex2 = "女";
                                            viewDataBinding.ivDeadPersonBoy2.setImageResource(R.mipmap.radio_n);
                                            viewDataBinding.ivDeadPersonGirl2.setImageResource(R.mipmap.radio_pre);
                                        } else {
                                            deceased_sex2 = "男";
                                            viewDataBinding.ivDeadPersonBoy2.setImageResource(R.mipmap.radio_pre);
                                            viewDataBinding.ivDeadPersonGirl2.setImageResource(R.mipmap.radio_n);
                                        }
                                        bir2=deceased2.getDeceased_birthday();
                                        deadday2=deceased2.getDeceased_die_time();
                                        viewDataBinding.tvBirthdate2.setText(deceased2.getDeceased_birthday());
                                        viewDataBinding.tvDeathDay2.setText(deceased2.getDeceased_die_time());
                                    }
                                }
                            }
                        } else Toast.makeText(EditCemeteryActivity.this, cemInfo.msg, Toast.LENGTH_SHORT).show();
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
     * Routes results by request code; results other than RESULT_OK are ignored, so a cancelled
     * sub-screen leaves the fields unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == reqCode) {
            if (resultCode == RESULT_OK) {
                // showMatisseForRe(1) caps the selection at one, so this loop normally runs once.
                // Each path is sent to TailorActivity with the tomb type, and the cropped result
                // returns under tailorReqCode.
                List<String> paths = Matisse.obtainPathResult(data);
                for (String path : paths) {
                    System.out.println("path===" + path);
                    // A missing file stops the loop with a toast, and the cropping screen is not
                    // opened.
                    if (!new File(path).exists()) {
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
            if (resultCode == RESULT_OK) {
                // Only now is the photo a local file, so the type switches to IMG_PATH and
                // editCemSONObject will attach it.
                cemetery_death_img = data.getStringExtra("tailorPath");
                System.out.println("cemetery_death_img===" + cemetery_death_img);
                cemeteryDeathImgType = IMG_PATH;
                viewDataBinding.tvCemeteryPhoto.setText("已选择");
            }
        } else if (requestCode == ceBgReqCode) {
            if (resultCode == RESULT_OK) {
                cemetery_bg = data.getStringExtra("cemetery_bg");
                viewDataBinding.tvCemeteryBg.setText("已选择");
                System.out.println("cemetery_bg===" + cemetery_bg);
            }
        } else if (requestCode == musiceReqCode) {
            if (resultCode == RESULT_OK) {
                music = data.getStringExtra("mus_url");
                viewDataBinding.tvBgMusic.setText("已选择");
                System.out.println("music===" + music);
            }
        }
    }

    /**
     * 启用照片相机
     */
    private void showMatisseForRe(int size) {
        // Opens the single-image picker with camera capture, and the selection returns to
        // onActivityResult under reqCode. Grid cells are a third of the width minus a margin: with
        // screenWidth 1080 and LFormat.dp2px returning 20, (int) 1060 / 3 gives 353 after integer
        // division.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Zhihu)//加载指定样式(R.style.Matisse_Zhihu（白） Matisse_Dracula（黑））
                .showSingleMediaType(true)//在一种类型下(如只能选择视频或图片)
                .countable(true)
                .capture(true)//是否支持拍照
                .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"))//拍照文件通过 FileProvider 提供
                .maxSelectable(size)//指定可选的最大数
                .gridExpectedSize((int) (screenWidth - LFormat.dp2px(EditCemeteryActivity.this, 6)) / 3)//设置尺寸
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//方向
                .thumbnailScale(0.85f)//缩略
                .imageEngine(new GlideEngine())
                .forResult(reqCode);
    }

    /**
     * Handles only the camera-and-storage request made from the photo row. An empty grantResults
     * array, which Android gives when the request is interrupted, shows nothing. If either
     * permission is denied, a dialog tells the user where in Settings to turn them on. The picker
     * opens on a later tap of the photo row, once the check in onClick passes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == Permission.CAMERA_AND_WE_STORAGE) { //使用照片的申请
            if (grantResults.length != 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    LFormat.showPermisDialog(this, "在设置-应用-" + getResources().getString(R.string.app_name) + "-权限中开启相机和读写手机存储权限，以正常使用内部功能");
                }
            }
        }
        // The base class still receives every permission result, including those with other
        // request codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}

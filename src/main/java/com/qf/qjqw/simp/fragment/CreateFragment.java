/*
 * Runs a form for creating a memorial cemetery. The user picks visibility, single or double tomb,
 * a portrait, a set of history photos, a background and music, and enters names and birth and
 * death dates for one or two deceased. onClick routes every tap. Picker taps launch Matisse or
 * other activities, and onActivityResult stores the returned paths or strings in fields that the
 * submit step reads later. On startup getHPhotoNum asks the server for the history-photo limit.
 * Submitting validates the fields in order; creatCemSONObject then packs them into a BaseMap, and
 * creatCemetery posts it and on success opens the new cemetery's web page.
 */
package com.qf.qjqw.simp.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.activity.CemeteryBackActivity;
import com.qf.qjqw.simp.activity.MusicActivity;
import com.qf.qjqw.simp.activity.WebInfoActivity;
import com.qf.qjqw.simp.base.BaseFragment;
import com.qf.qjqw.simp.databinding.FragmentCreateBinding;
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
 * Acts as the click listener for every tappable row, so the switch on view id in onClick is the
 * one entry point for user input.
 */
public class CreateFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Binding for fragment_create, created in onCreateView. loadData, onClick and onActivityResult
     * all read views through it, so they rely on onCreateView having run first.
     */
    FragmentCreateBinding viewDataBinding;

    /**
     * Sex of each deceased defaults to the value the boy rows set, so an untouched form submits
     * that value. bir1 and bir2 hold accepted birth dates as hyphen-joined year, month and day;
     * the death-day pickers check against them. They stay null until a birth date passes
     * validation.
     */
    private String deceased_sex1 = "男", deceased_sex2 = "男", bir1, bir2;
    private int cemetery_look = 1, cemetery_type = 0;//墓园可见度(1公共，2私人)、墓园类型（0单人，1双人）
    /**
     * cemetery_death_img is the path of the compressed portrait copy, and cemetery_bg is the
     * string returned by CemeteryBackActivity; both are required on submit. music stays empty
     * unless MusicActivity returns a value, so it is optional.
     */
    private String cemetery_death_img, music = "", cemetery_bg;
    /**
     * Paths of the compressed history photos. The list is replaced as a whole on each new
     * selection and must be non-empty to submit.
     */
    private List<String> hisList;
    /**
     * Request codes that let onActivityResult tell apart the portrait picker, the history picker,
     * the background chooser and the music chooser. Each must stay distinct from the others.
     */
    public static final int reqCode = 88;
    public static final int hisReqCode = 99;
    public static final int ceBgReqCode = 77;
    public static final int musiceReqCode = 66;
    /**
     * Display width in pixels, read in loadData and used to size picker thumbnails to about a
     * third of the screen.
     */
    private float screenWidth;
    /**
     * Starts at 50 and is replaced by the server value in getHPhotoNum, so a history picker opened
     * before that reply arrives allows 50.
     */
    private int maxPhotoCount = 50;//可发送的最大图片数

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_create, container, false);
        return viewDataBinding.getRoot();
    }

    @Override
    public void loadData() {
        viewDataBinding.top.titleTextTitle.setText("创建墓园");
        viewDataBinding.top.tvRight.setVisibility(View.VISIBLE);
        viewDataBinding.top.tvRight.setText("确定");
        viewDataBinding.top.tvRight.setOnClickListener(this);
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

        // Must exist before any history result or submit, since both call methods on it.
        hisList = new ArrayList<>();
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Updates maxPhotoCount asynchronously; nothing in this method waits for the reply.
        getHPhotoNum();
    }

    @Override
    public void onClick(View v) {
        // Each radio pair sets its field and swaps the radio_pre and radio_n images so that one
        // member of the pair looks selected. Picker rows start other screens, whose answers arrive
        // in onActivityResult.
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
            case R.id.layout_bg_music:
                // The chosen track comes back in the mus_url extra, which onActivityResult reads.
                startActivityForResult(musiceReqCode, MusicActivity.class);
                break;
            case R.id.layout_single_tomb:
                cemetery_type = 0;
                viewDataBinding.ivSingleTomb.setImageResource(R.mipmap.radio_pre);
                viewDataBinding.ivDoubTomb.setImageResource(R.mipmap.radio_n);
                // Hiding the second deceased block also drops it from validation and from the
                // request, because both check cemetery_type. Values already entered there are kept
                // and reappear if the double tomb is chosen again.
                viewDataBinding.layoutDeadPerson2.setVisibility(View.GONE);
                break;
            case R.id.layout_doub_tomb:
                cemetery_type = 1;
                viewDataBinding.ivSingleTomb.setImageResource(R.mipmap.radio_n);
                viewDataBinding.ivDoubTomb.setImageResource(R.mipmap.radio_pre);
                viewDataBinding.layoutDeadPerson2.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_cemetery_photo:
                // Runtime permission checks exist only from Marshmallow on. Older versions grant
                // permissions at install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity().checkSelfPermission(
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || getActivity().checkSelfPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Asks for camera and storage access together. The picker is not opened
                        // here, and onRequestPermissionsResult only warns on denial, so the user
                        // has to tap the row again after granting.
                        requestPermissions(
                                new String[]{Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, Permission.CAMERA_AND_WE_STORAGE);
                    } else {
                        // Single-image picker with an in-picker camera; captured photos go through
                        // the app's fileprovider authority. Grid size is (screenWidth minus 6dp)
                        // truncated to int, then divided by 3. For example, 1080 px wide with 6dp
                        // at 18 px gives 1062 / 3 = 354 px.
                        Matisse.from(this).choose(MimeType.ofImage())
                                .theme(R.style.Matisse_Zhihu)
                                .showSingleMediaType(true).countable(true)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true,
                                        getActivity().getPackageName() + ".fileprovider"))
                                .maxSelectable(1)
                                .gridExpectedSize(
                                        (int) (screenWidth
                                                - LFormat.dp2px(getActivity(), 6f)) / 3)
                                .restrictOrientation(
                                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f).imageEngine(new GlideEngine())
                                .forResult(reqCode);
                    }
                } else {
                    // Same portrait picker for devices without runtime permissions; keep both
                    // branches in step when options change.
                    Matisse.from(this).choose(MimeType.ofImage())
                            .theme(R.style.Matisse_Zhihu).showSingleMediaType(true)
                            .countable(true).capture(true)
                            .captureStrategy(new CaptureStrategy(true,
                                    getActivity().getPackageName() + ".fileprovider"))
                            .maxSelectable(1)
                            .gridExpectedSize(
                                    (int) (screenWidth - LFormat.dp2px(getActivity(), 6f)) / 3)
                            .restrictOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f).imageEngine(new GlideEngine())
                            .forResult(reqCode);
                }
                break;
            case R.id.layout_history_photo:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity().checkSelfPermission(
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || getActivity().checkSelfPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(
                                new String[]{Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, Permission.CAMERA_AND_WE_STORAGE);
                    } else {
                        // Multi-select variant for the history album. It is capped by
                        // maxPhotoCount and reports under hisReqCode.
                        Matisse.from(this).choose(MimeType.ofImage())
                                .theme(R.style.Matisse_Zhihu)
                                .showSingleMediaType(true).countable(true)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true,
                                        getActivity().getPackageName() + ".fileprovider"))
                                .maxSelectable(maxPhotoCount)
                                .gridExpectedSize(
                                        (int) (screenWidth
                                                - LFormat.dp2px(getActivity(), 6f)) / 3)
                                .restrictOrientation(
                                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f).imageEngine(new GlideEngine())
                                .forResult(hisReqCode);
                    }
                } else {
                    // Pre-Marshmallow twin of the history picker above.
                    Matisse.from(this).choose(MimeType.ofImage())
                            .theme(R.style.Matisse_Zhihu).showSingleMediaType(true)
                            .countable(true).capture(true)
                            .captureStrategy(new CaptureStrategy(true,
                                    getActivity().getPackageName() + ".fileprovider"))
                            .maxSelectable(maxPhotoCount)
                            .gridExpectedSize(
                                    (int) (screenWidth - LFormat.dp2px(getActivity(), 6f)) / 3)
                            .restrictOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f).imageEngine(new GlideEngine())
                            .forResult(hisReqCode);
                }
                break;
            case R.id.layout_cemetery_bg:
                // CemeteryBackActivity answers with the cemetery_bg extra.
                startActivityForResult(ceBgReqCode, CemeteryBackActivity.class);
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
                // The dialog opens on today's date. Its callback rejects days after today and days
                // after an already chosen death day, and only then stores the value.
                new DatePickerDialog(getActivity(),
                        AlertDialog.THEME_HOLO_LIGHT,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year,
                                                  int month, int dayOfMonth) {
                                // DatePicker months are zero-based, so 1 is added: picking March
                                // reports month 2, which becomes 3 in the string. Month and day
                                // pass through LFormat.catchZero before being joined with hyphens.
                                String info = year + "-" + LFormat.catchZero((month + 1) + "") + "-" + LFormat.catchZero(dayOfMonth + "");
                                // Compares the millis from LFormat.getMill with
                                // LFormat.getTodayMill and rejects any day after today, leaving
                                // bir1 unchanged.
                                if (LFormat.getMill(info) > LFormat.getTodayMill()) {
                                    Toast.makeText(getActivity(), "时间不能大于当天！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The death day is read back from its label. When that label is
                                // empty no ordering check applies, so a birth date can be picked
                                // first, or changed later, while birth stays no later than death.
                                String death = viewDataBinding.tvDeathDay1.getText().toString();
                                if (!TextUtils.isEmpty(death) && LFormat.getMill(info) > LFormat.getMill(death)) {
                                    Toast.makeText(getActivity(), "生辰不能大于忌辰！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // bir1 is set only after both checks pass, so the death-day picker
                                // never compares against a rejected date.
                                bir1 = info;
                                viewDataBinding.tvBirthdate1.setText(bir1);
                            }
                        },
                        Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance()
                                .get(Calendar.MONTH),
                        Calendar.getInstance()
                                .get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.layout_death_day1:
                // A death day needs bir1, because its callback compares the chosen day with bir1.
                if (TextUtils.isEmpty(bir1)) {
                    Toast.makeText(getActivity(), "请选择逝者1生辰！", Toast.LENGTH_LONG).show();
                    return;
                }
                new DatePickerDialog(getActivity(),
                        AlertDialog.THEME_HOLO_LIGHT,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year,
                                                  int month, int dayOfMonth) {
                                String info = year + "-" + LFormat.catchZero((month + 1) + "") + "-" + LFormat.catchZero(dayOfMonth + "");
                                if (LFormat.getMill(info) > LFormat.getTodayMill()) {
                                    Toast.makeText(getActivity(), "时间不能大于当天！", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // A death day equal to the birth day passes, since only strictly
                                // earlier days are rejected.
                                if (LFormat.getMill(info) < LFormat.getMill(bir1)) {
                                    Toast.makeText(getActivity(), "忌辰不能小于生辰！", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // Kept only in the label; the submit checks and creatCemSONObject
                                // read it from there.
                                viewDataBinding.tvDeathDay1.setText(info);
                            }
                        },
                        Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance()
                                .get(Calendar.MONTH),
                        Calendar.getInstance()
                                .get(Calendar.DAY_OF_MONTH)).show();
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
                // Same flow as for deceased 1, checked against tvDeathDay2 and stored in bir2.
                new DatePickerDialog(getActivity(),
                        AlertDialog.THEME_HOLO_LIGHT,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year,
                                                  int month, int dayOfMonth) {
                                String info = year + "-" + LFormat.catchZero((month + 1) + "") + "-" + LFormat.catchZero(dayOfMonth + "");
                                if (LFormat.getMill(info) > LFormat.getTodayMill()) {
                                    Toast.makeText(getActivity(), "时间不能大于当天！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                String death = viewDataBinding.tvDeathDay2.getText().toString();
                                if (!TextUtils.isEmpty(death) && LFormat.getMill(info) > LFormat.getMill(death)) {
                                    Toast.makeText(getActivity(), "生辰不能大于忌辰！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                bir2 = info;
                                viewDataBinding.tvBirthdate2.setText(bir2);
                            }
                        },
                        Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance()
                                .get(Calendar.MONTH),
                        Calendar.getInstance()
                                .get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.layout_death_day2:
                // Same guard as for deceased 1, keyed on bir2.
                if (TextUtils.isEmpty(bir2)) {
                    Toast.makeText(getActivity(), "请选择逝者2生辰！", Toast.LENGTH_LONG).show();
                    return;
                }
                new DatePickerDialog(getActivity(),
                        AlertDialog.THEME_HOLO_LIGHT,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year,
                                                  int month, int dayOfMonth) {
                                String info = year + "-" + LFormat.catchZero((month + 1) + "") + "-" + LFormat.catchZero(dayOfMonth + "");
                                if (LFormat.getMill(info) > LFormat.getTodayMill()) {
                                    Toast.makeText(getActivity(), "时间不能大于当天！", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                if (LFormat.getMill(info) < LFormat.getMill(bir2)) {
                                    Toast.makeText(getActivity(), "忌辰不能小于生辰！", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                viewDataBinding.tvDeathDay2.setText(info);
                            }
                        },
                        Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance()
                                .get(Calendar.MONTH),
                        Calendar.getInstance()
                                .get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tv_right:
                // Submit validation runs in on-screen order and stops at the first failure with a
                // toast, so each tap reports one problem. Cemetery name, portrait, history photos,
                // background and all deceased 1 fields are always required; music and the brief
                // are not checked.
                if (TextUtils.isEmpty(viewDataBinding.etCemeteryName.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "请输入墓园名称！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(cemetery_death_img)) {
                    Toast.makeText(getActivity(), "请选择墓园遗照！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (hisList.size() == 0) {
                    Toast.makeText(getActivity(), "请选择历史相册！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(cemetery_bg)) {
                    Toast.makeText(getActivity(), "请选择墓园背景！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(viewDataBinding.etDeadPersonName1.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "请输入逝者1姓名！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(viewDataBinding.tvBirthdate1.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "请选择逝者1生辰！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(viewDataBinding.tvDeathDay1.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "请选择逝者1忌辰！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The second deceased is validated only for a double tomb. This matches
                // creatCemSONObject, which adds deceased2 only in that case.
                if (cemetery_type == 1) {
                    if (TextUtils.isEmpty(viewDataBinding.etDeadPersonName2.getText().toString().trim())) {
                        Toast.makeText(getActivity(), "请输入逝者2姓名！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(viewDataBinding.tvBirthdate2.getText().toString().trim())) {
                        Toast.makeText(getActivity(), "请选择逝者2生辰！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(viewDataBinding.tvDeathDay2.getText().toString().trim())) {
                        Toast.makeText(getActivity(), "请选择逝者2忌辰！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Reached only when every required field is filled.
                creatCemetery();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request map. Action and user id go in as plain strings, and the Cemetery and
     * Deceased models as Gson JSON strings. The portrait goes in as a File and the history photos
     * as a List of File. Text is read straight from the views, so this should run after the
     * validation in onClick.
     */
    public BaseMap creatCemSONObject() throws JSONException {
        BaseMap params = new BaseMap();
        params.put("action", "app/api/cemetery/createCemetery");
        params.put("user_id", LUserUtil.getInstance().getUser(getActivity()).getId() + "");
        Cemetery cemetery = new Cemetery();
        cemetery.setCemetery_look(cemetery_look);
        cemetery.setCemetery_type(cemetery_type);
        cemetery.setCemetery_name(viewDataBinding.etCemeteryName.getText().toString().trim());
        cemetery.setCemetery_bg(cemetery_bg);
        cemetery.setMusic(music);
        cemetery.setCemetery_info(viewDataBinding.etDeadPersonBrief.getText().toString().trim());
        // Always sent as "0" for cemeteries created from this form.
        cemetery.setCemetery_is_specia("0");
        params.put("cemetery", new Gson().toJson(cemetery));
        Deceased deceased1 = new Deceased();
        deceased1.setDeceased_name(viewDataBinding.etDeadPersonName1.getText().toString().trim());
        deceased1.setDeceased_sex(deceased_sex1);
        deceased1.setDeceased_birthday(viewDataBinding.tvBirthdate1.getText().toString().trim());
        deceased1.setDeceased_die_time(viewDataBinding.tvDeathDay1.getText().toString().trim());
        // deceased1 is always sent. deceased2 is sent only for a double tomb, so for a single tomb
        // the key is absent.
        params.put("deceased1", new Gson().toJson(deceased1));
        if (cemetery_type == 1) {
            Deceased deceased2 = new Deceased();
            deceased2.setDeceased_name(viewDataBinding.etDeadPersonName2.getText().toString().trim());
            deceased2.setDeceased_sex(deceased_sex2);
            deceased2.setDeceased_birthday(viewDataBinding.tvBirthdate2.getText().toString().trim());
            deceased2.setDeceased_die_time(viewDataBinding.tvDeathDay2.getText().toString().trim());
            params.put("deceased2", new Gson().toJson(deceased2));
        }
        // Points at the compressed copy made in onActivityResult, not the original file chosen in
        // the picker.
        params.put("cemetery_death_img", new File(cemetery_death_img));

        // Keeps the order in which the picker returned the history photos.
        List<File> photos = new ArrayList<>();
        for (String path : hisList) {
            photos.add(new File(path));
        }
        params.put("photo_list", photos);

        return params;
    }

    /**
     * Shows the progress dialog, then hands the map to getDataTask. The dialog is dismissed on
     * failure, after success handling, or if building the map throws before anything is sent.
     */
    private void creatCemetery() {
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(creatCemSONObject(), new CallResultback() {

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
                        // A result of 1 marks success; any other value shows the server's msg and
                        // leaves the user on the form.
                        CreateCemeteryModel model = fromJosn(result, null, CreateCemeteryModel.class);
                        if (model.result == 1) {
                            long user_id = LUserUtil.getInstance().getUser(getActivity()).getId();
                            int cemetery_id = model.getId();
                            long now = System.currentTimeMillis();
                            Map<String, String> datas = new HashMap<>();
                            // The token is string2MD5 of user id, current millis and Config.MYKEY
                            // joined with no separators. For example, user 12 at now 1000 hashes
                            // "121000" followed by the key. The same now value is sent in the URL
                            // next to the token.
                            String token = LFormat.string2MD5(user_id + "" + now + Config.MYKEY);
                            datas.put("url", Config.URL_SERVER + "/web/cemetery/cemeteryInfo?user_id=" + user_id + "&cemetery_id=" + cemetery_id + "&now=" + now + "&token=" + token);
                            datas.put("cemeteryId", cemetery_id + "");
                            // Opens the new cemetery page in WebInfoActivity with the URL and the
                            // cemetery id as string entries.
                            jumpActivity(WebInfoActivity.class, false, datas);
                            Toast.makeText(getActivity(), "创建成功！", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), model.msg,
                                    Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        // A parse failure is reported the same way as a request failure.
                        e.printStackTrace();
                        onBaseFailure();
                    }
                    // Sits after the try, so the dialog closes whether parsing succeeded or not.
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
        JSONObject params = new JSONObject();
        params.put("action", "app/api/getPhotoNum");
        return params;
    }

    /**
     * Fetches the server's history photo limit. On success maxPhotoCount takes the returned value;
     * on a non-success result the server message is shown and the default stays.
     */
    private void getHPhotoNum() {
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
                        HPhotNumModel model = fromJosn(result, null, HPhotNumModel.class);
                        if (model.result == 1) {
                            maxPhotoCount = model.getPhotoNum();
                        } else {
                            Toast.makeText(getActivity(), model.msg,
                                    Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        // Parse errors are only logged, so the default limit remains in effect.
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each returned portrait path is checked for existence, then compressed through
        // ImageCompressUtil under the name cemeteryPhoto. A missing file shows a toast and
        // returns, leaving any earlier portrait in place.
        if (requestCode == reqCode) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> obtainPathResult = Matisse.obtainPathResult(data);
                for (String path : obtainPathResult) {
                    System.out.println("path===" + path);
                    if (!new File(path).exists()) {
                        Toast.makeText(getActivity(), "图片不存在，请重新选择！",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // With maxSelectable(1) the loop sees one path, so this sets the single
                    // portrait.
                    cemetery_death_img = ImageCompressUtil.getimage(getActivity(), "cemeteryPhoto", path).getPath();
                    viewDataBinding.tvCemeteryPhoto.setText("已选择");
                }
            }
        } else if (requestCode == hisReqCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Clearing first makes a new selection replace the old one instead of adding to
                // it.
                hisList.clear();
                List<String> obtainPathResult = Matisse.obtainPathResult(data);
                for (String path : obtainPathResult) {
                    // Missing files are skipped one by one. For example, 5 picked with 1 missing
                    // leaves 4 compressed paths; only when none exist does the toast appear, and
                    // submit stays blocked.
                    if (new File(path).exists()) {
                        hisList.add(ImageCompressUtil.getimage(getActivity(), "HistoryPhoto", path).getPath());
                    }
                }
                if (hisList.size() > 0) {
                    viewDataBinding.tvHistoryPhoto.setText("已选择");
                } else {
                    Toast.makeText(getActivity(), "图片不存在，请重新选择！",
                            Toast.LENGTH_SHORT).show();
                }

                System.out.println("hisList===" + hisList);
            }
        } else if (requestCode == ceBgReqCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK answer overwrites the value, so backing out of the chooser
                // keeps the previous background.
                cemetery_bg = data.getStringExtra("cemetery_bg");
                viewDataBinding.tvCemeteryBg.setText("已选择");
                System.out.println("cemetery_bg===" + cemetery_bg);
            }
        } else if (requestCode == musiceReqCode) {
            if (resultCode == Activity.RESULT_OK) {
                // As with the background, a cancelled chooser leaves music unchanged.
                music = data.getStringExtra("mus_url");
                viewDataBinding.tvBgMusic.setText("已选择");
                System.out.println("music===" + music);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Warns with a settings hint when camera or storage was refused. An empty grantResults,
        // which the platform delivers when the request is cancelled, shows nothing.
        if (requestCode == Permission.CAMERA_AND_WE_STORAGE) {
            if (grantResults.length != 0 && (grantResults[0] != PackageManager.PERMISSION_GRANTED ||
                    grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
                LFormat.showPermisDialog(getActivity(), "在设置-应用-" + getResources().getString(R.string.app_name) + "-权限中开启相机和读写手机存储权限，以正常使用内部功能");
            }
        }
        // Every result is passed on to the superclass as well, after the check above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

/*
 * Robolectric tests of what the memorial page's JavaScript bridge "qifu" starts: editing a
 * cemetery, the history album, the offerings list, Alipay order signing, WeChat pay answers and
 * sharing, and which URLs stay in the WebView. page builds WebInfoActivity with a cemetery URL and
 * keeps its controller so closePage can destroy it, and qifu calls bridge methods by name through
 * reflection. Cemeteries are created directly on the server with createCemetery and read back with
 * info, so each test checks both the screens and the stored data. Screens started by another
 * screen are opened from the recorded intent, and their results are passed back by hand with
 * receiveResult.
 */
package com.qf.qjqw.simp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.qf.qjqw.simp.activity.EditCemeteryActivity;
import com.qf.qjqw.simp.activity.HistoryPhotoActivity;
import com.qf.qjqw.simp.activity.SacredListActivity;
import com.qf.qjqw.simp.activity.ShowImgActivity;
import com.qf.qjqw.simp.activity.TailorActivity;
import com.qf.qjqw.simp.activity.WebInfoActivity;
import com.qf.qjqw.simp.alipay.OrderInfoUtil2_0;
import com.qf.qjqw.simp.alipay.PayResult;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.model.Config;
import com.qf.qjqw.simp.network.BaseMap;
import com.qf.qjqw.simp.network.RetrofitUtil;
import com.qf.qjqw.simp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the memorial page's bridge `qifu` starts, and the rules beneath it. */
public class MemorialPageTest extends AppTest {

    /**
     * Deceased fields in the order fields joins them, giving for example "李四 女 1941-02-03
     * 2010-01-01".
     */
    private static final String[] PERSON = {"deceased_name", "deceased_sex", "deceased_birthday", "deceased_die_time"};

    /**
     * Holds only the most recent page built, since page replaces it each time.
     */
    private ActivityController<WebInfoActivity> page;

    @Before
    public void login() {
        loggedInAs(SEED_USER);
        // Camera and storage are granted before each test so screens that check them go on without
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void closePage() {
        if (page != null) page.destroy(); // off EventBus
    }

    @Test
    public void editCemeterySavesTheChangesAndThePageReloads() throws Exception {
        // A cemetery with background bg1 and no album photos.
        String id = createCemetery("/img/bg1.png", 0);
        WebInfoActivity web = page(id);
        qifu(web, "editCemetery", id);
        var editReq = shadowOf(web).getNextStartedActivityForResult();
        // The edit screen is started for a result with code 222, used below when the result is
        // returned.
        assertEquals(222, editReq.requestCode);
        EditCemeteryActivity edit = open(EditCemeteryActivity.class, editReq.intent);
        // The form is filled from a server answer, so the test waits for the name created by
        // createCemetery.
        waitFor("the form", () -> text(edit, R.id.et_cemetery_name).equals("测试园"));

        type(edit, R.id.et_cemetery_name, "新名字");
        type(edit, R.id.et_dead_person_brief, "新简介");
        // Marks person 1 as female, which shows up later as 女.
        click(edit, R.id.layout_dead_person_girl1);
        // Months are given from 1; pickDate lowers them for the DatePicker, so this stores
        // 1941-02-03.
        pickDate(edit, R.id.layout_birthdate1, 1941, 2, 3);
        // Switches to a double tomb, which makes cemetery_type 1 and adds the second person's
        // fields.
        click(edit, R.id.layout_doub_tomb);
        type(edit, R.id.et_dead_person_name2, "王五");
        pickDate(edit, R.id.layout_birthdate2, 1942, 5, 6);
        pickDate(edit, R.id.layout_death_day2, 2012, 7, 8);

        // portrait: picker, then the crop screen with the double-tomb frame
        click(edit, R.id.layout_cemetery_photo);
        pick(edit, picture());
        var cropReq = shadowOf(edit).getNextStartedActivityForResult();
        // The crop screen gets cemeteryType 1, the double-tomb value chosen above.
        assertEquals(1, cropReq.intent.getIntExtra("cemeteryType", -1));
        TailorActivity crop = open(TailorActivity.class, cropReq.intent);
        click(crop, R.id.tv_right);
        // The crop screen's own result code and intent are handed back to the edit screen.
        shadowOf(edit).receiveResult(cropReq.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // background (the current one given) and music as their screens return them
        click(edit, R.id.layout_cemetery_bg);
        // answer returns the intent that was started, so the check sees the current background bg1
        // being passed while bg2 comes back as the choice.
        assertEquals("/img/bg1.png", answer(edit, new Intent().putExtra("cemetery_bg", "/img/bg2.png")).getStringExtra("cemeteryBg"));
        click(edit, R.id.layout_bg_music);
        answer(edit, new Intent().putExtra("mus_url", "/audio/tone.wav"));

        click(edit, R.id.tv_right);
        waitForToast("修改成功！");
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        WebView view = web.findViewById(R.id.wb_view);
        view.loadUrl("about:blank"); // only a reload brings the page's own URL back
        shadowOf(web).receiveResult(editReq.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // On an OK result the page loads its own URL again, replacing about:blank.
        assertEquals(web.getIntent().getStringExtra("url"), shadowOf(view).getLastLoadedUrl());

        JsonObject c = info(id);
        // Type 1 comes from the double tomb, and bg2 and tone.wav from the screens answered above.
        assertEquals("新名字 新简介 1 /img/bg2.png /audio/tone.wav",
                fields(c, "cemetery_name", "cemetery_info", "cemetery_type", "cemetery_bg", "cemetery_music_url"));
        // The cropped portrait was uploaded, so the stored path lies under /upload/.
        assertTrue(c.get("cemetery_death_img").getAsString().startsWith("/upload/"));
        var d = c.getAsJsonArray("deceasedList");
        // Only the birth date of person 1 changed, so the death date from createCemetery stays.
        assertEquals("李四 女 1941-02-03 2010-01-01", fields(d.get(0).getAsJsonObject(), PERSON));
        assertEquals("王五 男 1942-05-06 2012-07-08", fields(d.get(1).getAsJsonObject(), PERSON));
    }

    @Test
    public void editChecksTheFormAndTheDates() throws Exception {
        // Cemetery id "0" has no server record, which the screen reports in a toast.
        EditCemeteryActivity gone = open(EditCemeteryActivity.class, intent(EditCemeteryActivity.class, "cemeteryId", "0"));
        waitForToast("墓园不存在");
        type(gone, R.id.et_cemetery_name, "名字");
        // The missing portrait is the first check reached even after a name is typed.
        assertToast(gone, "请选择墓园遗照！");

        // Created with an empty background, so saving stops at the background check.
        String id = createCemetery("", 0);
        EditCemeteryActivity edit = open(EditCemeteryActivity.class, intent(EditCemeteryActivity.class, "cemeteryId", id));
        waitFor("the form", () -> text(edit, R.id.et_cemetery_name).equals("测试园"));
        assertToast(edit, "请选择墓园背景！");
        click(edit, R.id.layout_cemetery_bg);
        answer(edit, new Intent().putExtra("cemetery_bg", "/img/bg3.png"));
        // A single space counts as no name.
        type(edit, R.id.et_cemetery_name, " ");
        assertToast(edit, "请输入墓园名称！");
        type(edit, R.id.et_cemetery_name, "测试园");
        type(edit, R.id.et_dead_person_name1, "");
        assertToast(edit, "请输入逝者1姓名！");
        type(edit, R.id.et_dead_person_name1, "李四");
        click(edit, R.id.layout_doub_tomb);
        // The double tomb adds a required name for person 2.
        assertToast(edit, "请输入逝者2姓名！");

        // loaded 1940-01-01 ~ 2010-01-01; a refused date keeps the shown one
        assertEquals("时间不能大于当天！", pickDate(edit, R.id.layout_birthdate1, 2999, 1, 1));
        assertEquals("忌辰不能小于生辰！", pickDate(edit, R.id.layout_death_day1, 1939, 12, 31));
        // 2011-01-01 is after the death date 2010-01-01, so it is refused.
        assertEquals("生辰不能大于忌辰！", pickDate(edit, R.id.layout_birthdate1, 2011, 1, 1));
        assertEquals("1940-01-01 2010-01-01", text(edit, R.id.tv_birthdate1) + " " + text(edit, R.id.tv_death_day1));
        // Moving the death date first lets the later birth date pass; picked in the other order,
        // the birth date would be refused.
        pickDate(edit, R.id.layout_death_day1, 2011, 1, 2);
        pickDate(edit, R.id.layout_birthdate1, 2011, 1, 1);
        assertEquals("2011-01-01 2011-01-02", text(edit, R.id.tv_birthdate1) + " " + text(edit, R.id.tv_death_day1));
    }

    @Test
    public void histPhotoAddsAndDeletesForTheOwnerAndPreviewsForOthers() throws Exception {
        // One album photo already on the server.
        String id = createCemetery("/img/bg1.png", 1);
        WebInfoActivity web = page(id);
        // The last argument "1" lets the album edit; "0" further down opens it read-only.
        qifu(web, "histPhoto", id, "1");
        HistoryPhotoActivity album = next(web, HistoryPhotoActivity.class);
        assertEquals("历史相册", text(album, R.id.title_text_title));
        waitFor("the album", () -> cells(album) == 2); // one photo and the add tile
        // Cell 1 is the add tile after the one photo.
        cell(album, 1).performClick();
        pick(album, picture());
        // The picked picture shows at once as a third cell, before it is sent.
        assertEquals(3, cells(album));
        click(album, R.id.tv_commit);
        waitForToast("添加图片成功！");
        assertTrue(album.isFinishing());
        // After commit the server holds the first photo plus the added one.
        assertEquals(2, info(id).getAsJsonArray("photoList").size());

        qifu(web, "histPhoto", id, "1");
        HistoryPhotoActivity again = next(web, HistoryPhotoActivity.class);
        waitFor("the album", () -> cells(again) == 3);
        cell(again, 0).performClick();
        choose(1); // 删除
        waitForToast("删除成功！");
        // One photo and the add tile are left.
        assertEquals(2, cells(again));
        var photos = info(id).getAsJsonArray("photoList");
        assertEquals(1, photos.size());

        qifu(web, "histPhoto", id, "0");
        HistoryPhotoActivity view = next(web, HistoryPhotoActivity.class);
        assertEquals(View.GONE, view.findViewById(R.id.tv_commit).getVisibility());
        // Read-only view: the one photo and no add tile.
        waitFor("the album", () -> cells(view) == 1); // no add tile
        cell(view, 0).performClick();
        Intent show = shadowOf(view).getNextStartedActivity();
        assertEquals(ShowImgActivity.class.getName(), show.getComponent().getClassName());
        // The preview gets the full server URL of the photo, built from URL_SERVER and photo_url.
        assertEquals(Collections.singletonList(Config.URL_SERVER + fields(photos.get(0).getAsJsonObject(), "photo_url")),
                show.getSerializableExtra("image_urls"));
    }

    @Test
    public void albumKeepsTheCapAndDropsLocalPicksLocally() throws Exception {
        String id = createCemetery("/img/bg1.png", 8); // the seed's cap is 9
        HistoryPhotoActivity album = open(HistoryPhotoActivity.class,
                intent(HistoryPhotoActivity.class, "cemeteryId", id, "canEdit", "1"));
        // Eight photos and the add tile.
        waitFor("the album", () -> cells(album) == 9);
        cell(album, 8).performClick();
        // Two pictures are picked but only one is added, filling the cap of 9.
        pick(album, picture(), picture()); // one place is left
        assertEquals(9, cells(album));
        cell(album, 8).performClick(); // now a picture, no add tile
        choose(1);
        assertEquals(9, cells(album)); // the add tile is back at once
        cell(album, 8).performClick();
        // A file that does not exist is refused with a toast and adds no cell.
        pick(album, new File("/no/such/picture.jpg"));
        assertEquals("所选图片不存在！", ShadowToast.getTextOfLatestToast());
        assertEquals(9, cells(album));
        click(album, R.id.tv_commit); // nothing new: just closes
        assertTrue(album.isFinishing());
        // The local adds and deletes never reached the server, which still holds 8.
        assertEquals(8, info(id).getAsJsonArray("photoList").size());

        // Port 1 on localhost refuses connections; init runs after the change so the client uses
        // the new address.
        Config.URL_SERVER = "http://127.0.0.1:1"; // the count request fails
        RetrofitUtil.getInstance().init();
        try {
            HistoryPhotoActivity failed = open(HistoryPhotoActivity.class,
                    intent(HistoryPhotoActivity.class, "cemeteryId", id, "canEdit", "1"));
            waitForToast("网络连接失败");
            click(failed, R.id.tv_commit);
            assertTrue(failed.isFinishing());
        } finally {
            // Restored in finally, with init again, so later tests reach the real server.
            Config.URL_SERVER = server.url();
            RetrofitUtil.getInstance().init();
        }
    }

    @Test
    public void goJisiListsTheOfferingsOfThatCemeteryPaged() throws Exception {
        // Cemetery 29 has three offerings on the server.
        WebInfoActivity web = page("29");
        qifu(web, "goJisi");
        SacredListActivity list = next(web, SacredListActivity.class);
        waitFor("the offerings", () -> cells(list) == 3);
        View row = cell(list, 0);
        assertEquals("李强 2024-04-05 08:40 香", text(row, R.id.tv_name) + " " + text(row, R.id.tv_time) + " " + text(row, R.id.tv_content));
        // Load-more is called directly with a null layout, skipping the drag gesture.
        list.onLoadMore(null);
        waitFor("page 2", () -> !ShadowDialog.getLatestDialog().isShowing()); // empty: nothing added
        assertEquals(3, cells(list));
        list.onRefresh(null);
        waitFor("page 1 again", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Refresh reloads page 1, which again holds three rows.
        assertEquals(3, cells(list));
    }

    @Test
    public void toAlipaySignsTheOrderAndUnpaidSaysFailed() throws Exception {
        // A new RSA key pair per run; the private key is passed as Base64 of its encoded form
        // without line breaks.
        var keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String key = Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.NO_WRAP);
        qifu(page("29"), "toAlipay", "29_1", key, "/img/flower.png", "献花", "祭祀", "10");
        // No payment completes, so the flow ends in the failure toast.
        waitForToast("支付失败");

        var params = OrderInfoUtil2_0.buildOrderParamMap("29_1", "http://h/a.png", "献花", "祭祀", "10", true);
        String order = OrderInfoUtil2_0.buildOrderParam(params) + "&" + OrderInfoUtil2_0.getSign(params, key, true);
        // The pattern fixes the order of the keys, the fixed values and the sign as the last pair.
        assertTrue(order, order.matches("app_id=[^&]+&biz_content=[^&]+&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=[^&]+&version=1.0&sign=[^&]+"));
        int cut = order.indexOf("&sign="); // the sign covers the pairs unencoded
        Signature verify = Signature.getInstance("SHA256WithRSA");
        verify.initVerify(keys.getPublic());
        // The signed text is the part before "&sign=", URL-decoded back to plain pairs.
        verify.update(URLDecoder.decode(order.substring(0, cut), "UTF-8").getBytes("UTF-8"));
        // cut + 6 skips the six characters of "&sign="; the rest is URL-decoded and then
        // Base64-decoded into signature bytes.
        assertTrue(verify.verify(Base64.decode(URLDecoder.decode(order.substring(cut + 6), "UTF-8"), 0)));

        // PayResult takes resultStatus from the map it gets; with a null map the status stays
        // null.
        assertEquals("9000", new PayResult(Collections.singletonMap("resultStatus", "9000")).getResultStatus());
        assertNull(new PayResult(null).getResultStatus());
    }

    @Test
    public void wxPayAnswersReachThePageViaTheEntryScreen() throws Exception {
        WebInfoActivity web = page("29");
        qifu(web, "toWxPay", "29_2", "献花", "/img/flower.png", "祭祀", "29", "10"); // no WeChat app: nothing shows
        // Error code -2 gives the cancel toast and -1 the failure toast.
        wxPayAnswer(-2);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        wxPayAnswer(-1);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        qifu(web, "toWxPay", "29_3", "献花", "/img/flower.png", "祭祀", "29", "9.9"); // not whole yuan
    }

    @Test
    public void toShareSendsThePageWithAThumbnailOffTheMainThread() throws Exception {
        // The real SDK object is kept so the proxy can forward every call to it.
        IWXAPI sdk = MyApplication.iwxApi;
        var sent = new CopyOnWriteArrayList<Object[]>(); // {request, sent on the main thread}
        MyApplication.iwxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, m, args) -> {
                    // For each sendReq the request is recorded together with whether it ran on the
                    // main thread.
                    if (m.getName().equals("sendReq")) sent.add(new Object[]{args[0], Looper.myLooper() == Looper.getMainLooper()});
                    return m.invoke(sdk, args);
                });
        WebInfoActivity web = page("29");
        String article = web.getIntent().getStringExtra("url");
        qifu(web, "toShare", "父亲王建国纪念园", "永远怀念", Config.URL_SERVER + "/img/p2.png", article);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("微信好友 微信朋友圈", dialog.getListView().getAdapter().getItem(0) + " " + dialog.getListView().getAdapter().getItem(1));
        // Item 1, 微信朋友圈, sends to the timeline scene.
        choose(1);
        waitFor("the share request", () -> sent.size() == 1);
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0)[0];
        // false: the request was sent off the main thread, where the thumbnail was fetched.
        assertEquals(false, sent.get(0)[1]);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("父亲王建国纪念园 永远怀念", req.message.title + " " + req.message.description);
        assertEquals(article, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);

        // Data that is not an image now fails to decode, so the thumbnail is left out.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        qifu(web, "toShare", "父亲王建国纪念园", "永远怀念", Config.URL_SERVER + "/app/about_us.jsp", article); // not a picture
        choose(0);
        waitFor("the share without a thumbnail", () -> sent.size() == 2);
        assertNull(((SendMessageToWX.Req) sent.get(1)[0]).message.thumbData);
    }

    @Test
    public void onlyTheServersPagesOpenBesideTheBridge() {
        WebView view = page("29").findViewById(R.id.wb_view);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A page of the server stays in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(view, Config.URL_SERVER + "/app/about_us.jsp"));
        assertTrue(client.shouldOverrideUrlLoading(view, "https://elsewhere.example/"));
        // Another address is handed to an outside activity with that URI as its data.
        assertEquals(Uri.parse("https://elsewhere.example/"), shadowOf(page.get()).getNextStartedActivity().getData());
        // Mixed content is set to compatibility mode.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, view.getSettings().getMixedContentMode());
    }

    /** The memorial page of a cemetery; under Robolectric its WebView loads nothing. */
    private WebInfoActivity page(String id) {
        // setup runs the activity through create, start and resume; the controller is kept for
        // closePage.
        page = Robolectric.buildActivity(WebInfoActivity.class, intent(WebInfoActivity.class, "cemeteryId", id,
                "url", Config.URL_SERVER + "/web/cemetery/cemeteryInfo?cemetery_id=" + id)).setup();
        return page.get();
    }

    /** Calls the page's bridge object as the page's script does. */
    private static void qifu(WebInfoActivity web, String name, String... args) throws Exception {
        Object js = shadowOf((WebView) web.findViewById(R.id.wb_view)).getJavascriptInterface("qifu");
        // Looks the method up by name and by how many String parameters it takes, so only
        // all-String bridge methods are reachable.
        var m = js.getClass().getMethod(name, Collections.nCopies(args.length, String.class).toArray(new Class<?>[0]));
        m.setAccessible(true);
        m.invoke(js, (Object[]) args);
    }

    /** What the WeChat app sends back after a payment, through the SDK's own channel. */
    private static void wxPayAnswer(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The payment answer is put into a bundle addressed to WXPayEntryActivity of this app.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        // send starts the entry activity; the started intent is then opened, and the test checks
        // that it finishes at once.
        assertTrue(MMessageActV2.send(app, args));
        assertTrue(open(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).isFinishing());
    }

    private static JsonObject info(String id) throws Exception {
        // Returns the "cemetery" object of the server's info answer for the seed user.
        return call(new JSONObject().put("action", "app/api/cemetery/cemeteryInfo").put("id", id).put("user_id", "" + SEED_USER))
                .getAsJsonObject("cemetery");
    }

    /** A single-tomb cemetery of the seed user: 测试园, 李四 1940-01-01 ~ 2010-01-01. */
    private static String createCemetery(String bg, int photos) throws Exception {
        BaseMap map = new BaseMap();
        map.put("action", "app/api/cemetery/createCemetery");
        map.put("user_id", "" + SEED_USER);
        // Public look, single tomb, name 测试园 and the given background; the text is JSON built by
        // hand.
        map.put("cemetery", "{\"cemetery_look\":1,\"cemetery_type\":0,\"cemetery_name\":\"测试园\",\"cemetery_bg\":\"" + bg + "\"}");
        map.put("deceased1", "{\"deceased_name\":\"李四\",\"deceased_sex\":\"男\",\"deceased_birthday\":\"1940-01-01\","
                + "\"deceased_die_time\":\"2010-01-01\"}");
        map.put("cemetery_death_img", picture());
        var list = new ArrayList<File>();
        // photos sets how many album pictures are uploaded with the cemetery.
        for (int k = 0; k < photos; k++) list.add(picture());
        map.put("photo_list", list);
        // Returns the new cemetery's id as text.
        return call(map).get("id").getAsString();
    }

    private static Intent intent(Class<?> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras are key, value pairs in order; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return i;
    }

    /** Answers the screen {@code a} started last with OK and {@code data}. */
    private static Intent answer(Activity a, Intent data) {
        // Takes the latest start of a; it is returned so callers can check what was started.
        Intent started = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, data);
        return started;
    }

    /** The system picker's answer. */
    private static void pick(Activity a, File... files) {
        // The first file becomes the data URI and the first clip item; the rest are added as
        // further items, so at least one file is required.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int k = 1; k < files.length; k++) clip.addItem(new ClipData.Item(Uri.fromFile(files[k])));
        Intent data = new Intent().setData(clip.getItemAt(0).getUri());
        data.setClipData(clip);
        // Also checks that the screen had opened the system content picker.
        assertEquals(Intent.ACTION_GET_CONTENT, answer(a, data).getAction());
    }

    /** Picks a date in the row's dialog; returns the latest toast. */
    private static String pickDate(Activity a, int row, int year, int month, int day) {
        click(a, row);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, hence month - 1.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idles the main looper so the date check and its toast run; String.valueOf turns no toast
        // into "null".
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks list item which, passing it as both position and id.
     */
    private static void choose(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
    }

    private static int cells(Activity a) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount(); // no adapter before the answer
    }

    private static View cell(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // Measures and lays out at 3000 by 3000 so holders exist for the rows checked;
        // findViewHolderForAdapterPosition finds only laid-out rows.
        int size = View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY);
        rv.measure(size, size);
        rv.layout(0, 0, 3000, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void assertToast(Activity a, String text) {
        // tv_right is the save button; the checks put their message in a toast.
        click(a, R.id.tv_right);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static String text(Activity a, int id) {
        // Searches the whole window, toolbar included.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String fields(JsonObject o, String... keys) {
        StringBuilder b = new StringBuilder();
        // Joins the values with single spaces, as in "新名字 新简介 1 /img/bg2.png /audio/tone.wav"; a
        // missing key throws NullPointerException.
        for (String k : keys) b.append(b.length() > 0 ? " " : "").append(o.get(k).getAsString());
        return b.toString();
    }
}

/*
 * End-to-end Robolectric tests that drive the profile, onboarding, QR code, settings,
 * change-phone, feedback, notice and share screens. Each test then checks the screens and the user
 * record kept by the backend, reached through api and http. signedIn gives every test a newly
 * registered and signed-in account and clears the static state in CurrentConstant. Tests act
 * through click and confirm, which drain the main looper after each tap so posted work has run
 * before the next assertion. Started-for-result editors are launched by hand with edit, and their
 * results are carried back to the caller with returnFrom.
 */
package com.syrinex.app;

import static com.syrinex.app.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.framework.utils.MD5Util;
import com.google.gson.JsonObject;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.constant.GlobalConstant;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.module.chooseschool.View.NewChooseSchoolActivity;
import com.syrinex.app.module.chooseschool.View.SearchSchoolActivity;
import com.syrinex.app.module.launch.view.LauchingActivity;
import com.syrinex.app.module.login.entity.UserEntity;
import com.syrinex.app.module.login.view.LoginActivity;
import com.syrinex.app.module.main.index.view.FeedBackActivity;
import com.syrinex.app.module.main.main.view.MainActivity;
import com.syrinex.app.module.main.message.view.SearchFriendActivity;
import com.syrinex.app.module.main.mine.view.MyQRCodeActivity;
import com.syrinex.app.module.main.mine.view.ReplacePhoneActivity;
import com.syrinex.app.module.main.mine.view.SettingActivity;
import com.syrinex.app.module.main.mine.view.ShareActivity;
import com.syrinex.app.module.main.mine.view.SystemMessageActivity;
import com.syrinex.app.module.verify.view.*;
import com.syrinex.app.multimodule.entity.InfoDetailIntentEntity;
import com.syrinex.app.multimodule.view.InfoDetailActivity;
import com.syrinex.app.multimodule.view.WebViewActivity;
import com.zbar.lib.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;


import cn.sharesdk.framework.ShareSDK;

/** Jobs 22–29: identity onboarding, profile, QR code, settings, change phone, feedback, notices, share. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndSettingsTest {
    /**
     * Used for registration, for sign-in, as the current password that the change-phone screen
     * checks, and hashed with MD5 for the direct sign-in call.
     */
    private static final String PWD = "pw123456";
    /**
     * The tests show that ID_OK passes the real-name screen and is then stored as studentNo, while
     * ID_BAD makes that screen show its tips icon and stay open.
     */
    private static final String ID_OK = "11010519491231002X", ID_BAD = "110105194912310021";
    /**
     * The account made in signedIn; uid is compared with the ids the server returns.
     */
    private String phone, uid;
    /**
     * Kept by openMe so a test can pause and resume the same MainActivity and make its Me tab
     * reload.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> mainCtl;

    /**
     * CurrentConstant and the verify activity list are static, so they outlive a test in the same
     * JVM and are cleared before each new account is registered and signed in.
     */
    @Before
    public void signedIn() {
        newProcess();
        CurrentConstant.mineInfo = null;
        CurrentConstant.mineInfoIsChange = false;
        Step3Activity.verifyActivityList.clear();
        phone = newPhone();
        uid = registerAccount(phone, PWD, "华南农业大学");
        UserEntity.Info u = signIn(phone, PWD);
        // The user, school id, account and password are written to preferences, so screens that
        // read the signed-in user from there see this account.
        SharePreferencesUtil.updateCurUser(RuntimeEnvironment.getApplication(), u);
        SharePreferencesUtil.updateSchoolId(RuntimeEnvironment.getApplication(), u.getSchoolId());
        SharePreferencesUtil.updateAccount(RuntimeEnvironment.getApplication(), phone);
        SharePreferencesUtil.updatePassword(RuntimeEnvironment.getApplication(), PWD);
    }



    // ---------------------------------------------------------------- job 22

    @Test
    public void studentOnboardingFromTheGateEndsInReview() throws Exception {
        // On this newly registered account, tapping publish brings up a dialog, and confirming it
        // starts the onboarding chain.
        MainActivity main = onTop(Robolectric.buildActivity(MainActivity.class).setup().get());
        main.findViewById(R.id.publish).performClick();
        confirm(); // FillPersonalInfoDialog
        IsStudentActivity is = waitForNext(IsStudentActivity.class);
        // Choosing student and confirming leads to the sex screen and then to the ShiMing photo
        // screen, not to the real-name form used for non-students.
        click(is, R.id.tv_isstudent);
        confirm();
        ChooseSexActivity sex = waitForNext(ChooseSexActivity.class);
        click(sex, R.id.ck_nvxing);
        click(sex, R.id.btn_confirm);
        confirm();
        ShiMingActivity shiMing = waitForNext(ShiMingActivity.class);
        pickPhoto(shiMing, R.id.iv_logonicon);
        click(shiMing, R.id.btn_confirm);
        PersonInfoActivity info = waitForNext(PersonInfoActivity.class);
        // The nickname row fills only once the profile has loaded, and editing before then would
        // act on empty rows.
        waitFor("profile", () -> text(info, "昵称").length() > 0);
        pickPhoto(info, R.id.iv_icon);
        // During onboarding the button reads 保存; opened from the Me tab it reads 完成.
        assertEquals("保存", ((TextView) info.findViewById(R.id.btn_confirm)).getText().toString());
        fillProfile(info, R.id.tv_student);
        click(info, R.id.btn_confirm);
        Step3Activity step3 = waitForNext(Step3Activity.class);
        // Reaching Step3 must have finished every earlier onboarding screen.
        assertTrue(is.isFinishing() && sex.isFinishing() && shiMing.isFinishing() && info.isFinishing());
        assertEquals("进入万万", ((TextView) step3.findViewById(R.id.btn_confirm)).getText().toString());
        click(step3, R.id.btn_confirm);
        waitForNext(LauchingActivity.class);

        JsonObject me = api("user/searchInfo.do", "uid", uid).getAsJsonObject("info");
        // The student path stores identity "2" and isRight "0"; the non-student test expects "1"
        // and an empty isRight.
        assertEquals("2", me.get("identity").getAsString());
        assertEquals("0", me.get("isRight").getAsString());
        assertEquals("2", me.get("sex").getAsString());
        assertEquals("学生", me.get("field").getAsString());
        assertEquals("广东", me.get("province").getAsString());
        assertEquals("广州", me.get("city").getAsString());
        // fillProfile confirms the age and grade pickers without moving them, so 2014级 and
        // 1995-01-01 are those pickers' starting values.
        assertEquals("2014级", me.get("grade").getAsString());
        assertEquals("1995-01-01", me.get("age").getAsString());
        // Two chips were picked, so the tag must hold exactly two "name-XXXXXX," entries with six
        // hex digits, for example 吃货-F5A623, twice over.
        assertTrue(me.get("tag").getAsString(), me.get("tag").getAsString().matches("(.+-[0-9A-Fa-f]{6},){2}"));
        // A 200 answer shows both uploaded images can be fetched from the stored URLs.
        assertEquals(200, status(me.get("photo").getAsString()));
        assertEquals(200, status(me.get("logoPath").getAsString()));
        // The local user copy must carry the same isRight as the server.
        assertEquals("0", CurrentConstant.curUser.getIsRight());
    }

    @Test
    public void nonStudentPassesTheRealNameCheckAndIsNotPutInReview() throws Exception {
        // Starts directly at the identity choice, without going through MainActivity.
        IsStudentActivity is = onTop(Robolectric.buildActivity(IsStudentActivity.class).setup().get());
        click(is, R.id.tv_notstudent);
        confirm();
        ChooseSexActivity sex = waitForNext(ChooseSexActivity.class);
        // Confirming with no sex chosen is refused with a toast, and the screen stays usable for a
        // second try.
        click(sex, R.id.btn_confirm);
        assertEquals("请选择性别", latestToast());
        click(sex, R.id.ck_nanxing);
        click(sex, R.id.btn_confirm);
        confirm();
        ShenFenRenZhenActivity sf = waitForNext(ShenFenRenZhenActivity.class);
        // The form checks the name before the identity number, so each toast appears only once the
        // field before it is filled.
        click(sf, R.id.btn_confirm);
        assertEquals("请输入姓名", latestToast());
        ((EditText) sf.findViewById(R.id.et_input_name)).setText("张三");
        click(sf, R.id.btn_confirm);
        assertEquals("请输入身份证", latestToast());
        ((EditText) sf.findViewById(R.id.et_shenfenzheng)).setText(ID_BAD);
        click(sf, R.id.btn_confirm);
        // A refused number shows the tips icon while the screen stays open, so the test can
        // correct the field and confirm again.
        waitFor("tips icon", () -> sf.findViewById(R.id.iv_tips).getVisibility() == View.VISIBLE);
        ((EditText) sf.findViewById(R.id.et_shenfenzheng)).setText(ID_OK);
        click(sf, R.id.btn_confirm);
        PersonInfoActivity info = waitForNext(PersonInfoActivity.class);
        // An accepted number hides the icon again.
        assertEquals(View.GONE, sf.findViewById(R.id.iv_tips).getVisibility());
        waitFor("profile", () -> text(info, "昵称").length() > 0);
        // The profile checks run in order: avatar first, then age; fillProfile later shows tags
        // are checked after hometown.
        click(info, R.id.btn_confirm);
        assertEquals("头像不能为空", latestToast());
        pickPhoto(info, R.id.iv_icon);
        click(info, R.id.btn_confirm);
        assertEquals("年龄不能为空", latestToast());
        fillProfile(info, R.id.tv_teacher);
        click(info, R.id.btn_confirm);
        waitForNext(Step3Activity.class);
        JsonObject me = api("user/searchInfo.do", "uid", uid).getAsJsonObject("info");
        assertEquals("1", me.get("identity").getAsString());
        // An empty isRight means a non-student is not put in review.
        assertEquals("", me.get("isRight").getAsString());
        assertEquals("张三", me.get("realName").getAsString());
        assertEquals(ID_OK, me.get("studentNo").getAsString());
        assertEquals("老师", me.get("field").getAsString());
    }

    // ---------------------------------------------------------------- job 23, 24

    @Test
    public void editMyProfileFromTheMeTab() {
        // Gives the account known values so the Me tab and profile rows have something to compare.
        completeProfile();
        MainActivity main = openMe();
        click(main, R.id.iv_icon);
        PersonInfoActivity info = waitForNext(PersonInfoActivity.class);
        assertEquals("完成", ((TextView) info.findViewById(R.id.btn_confirm)).getText().toString());
        assertEquals("老张", text(info, "昵称"));
        assertEquals("2015级", text(info, "年级"));

        // The nickname row opens the same editor class that the short-number row uses.
        EditDuanHaoActivity nick = (EditDuanHaoActivity) edit(info, "昵称", EditDuanHaoActivity.class);
        assertEquals("老张", ((EditText) nick.findViewById(R.id.et_input)).getText().toString());
        ((EditText) nick.findViewById(R.id.et_input)).setText(" 小王 ");
        returnFrom(info, nick);
        EditLingyuActivity lingyu = (EditLingyuActivity) edit(info, "领域", EditLingyuActivity.class);
        ((EditText) lingyu.findViewById(R.id.et_input)).setText("计算机");
        returnFrom(info, lingyu);
        EditDuanHaoActivity duanhao = (EditDuanHaoActivity) edit(info, "校园短号", EditDuanHaoActivity.class);
        ((EditText) duanhao.findViewById(R.id.et_input)).setText("661234");
        returnFrom(info, duanhao);
        assertEquals("小王", text(info, "昵称"));
        click(info, R.id.btn_confirm);
        waitFor("profile screen to close", info::isFinishing);
        // Saving sets this flag, which the Me tab looks at when it comes back.
        assertTrue(CurrentConstant.mineInfoIsChange);

        // Pausing and resuming the kept controller brings the Me tab back, so it reloads and shows
        // the new nickname.
        mainCtl.pause().resume();
        waitFor("Me tab shows the new name",
                () -> "小王".equals(((TextView) main.findViewById(R.id.tv_nickname)).getText().toString()));
        JsonObject me = api("user/searchInfo.do", "uid", uid).getAsJsonObject("info");
        assertEquals("计算机", me.get("profession").getAsString());
        assertEquals("661234", me.get("shortNumber").getAsString());
        assertEquals("小王", CurrentConstant.curUser.getNickName());
        // a tap on 完成 before the profile has arrived
        CurrentConstant.mineInfo = null;
        PersonInfoActivity early = onTop(Robolectric.buildActivity(PersonInfoActivity.class,
                new Intent().putExtra("from", PersonInfoActivity.Type_Personal)).create().get());
        click(early, R.id.btn_confirm);
        assertEquals("头像不能为空", latestToast());
    }

    @Test
    public void myQrCodeShowsTheServedImageAndScanningItOpensMyProfile() throws Exception {
        MainActivity main = openMe();
        click(main, R.id.iv_qrcode);
        MyQRCodeActivity qr = waitForNext(MyQRCodeActivity.class);
        // With no nickname set, the name is 用户 plus the phone from index 7 on; for an eleven-digit
        // number that is its last four digits.
        assertEquals("用户" + phone.substring(7), ((TextView) qr.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("华南农业大学", ((TextView) qr.findViewById(R.id.tv_peopleinfo)).getText().toString());
        ImageView img = qr.findViewById(R.id.iv_qrcodeimage);
        // The image arrives asynchronously; a 300-pixel-wide bitmap means the served QR image has
        // been decoded and set.
        waitFor("QR image", () -> img.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth() == 300);
        // The served QR file is copied to a local temp file so it can be handed to the scanner as
        // a picked picture.
        File mine = File.createTempFile("qrcode", ".png");
        try (java.io.InputStream in = new java.net.URL("http://media.example:8521/" + CurrentConstant.mineInfo.getQrcode()).openStream()) {
            java.nio.file.Files.copy(in, mine.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }

        // Another user scans it.
        String other = newPhone();
        registerAccount(other, PWD, "华南农业大学");
        CurrentConstant.curUser = signIn(other, PWD);
        CurrentConstant.mineInfo = null;
        click(openMe(), R.id.iv_qrcode);
        click(waitForNext(MyQRCodeActivity.class), R.id.iv_scan);
        CaptureActivity scan = waitForNext(CaptureActivity.class);
        // A picture with no code gives a toast and leaves the scanner open.
        pick(scan, plainPicture());
        assertEquals("未识别到二维码", latestToast());
        assertFalse(scan.isFinishing());
        ((ViewGroup) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        pick(scan, mine);
        // A decoded code closes the scanner, searches by the first user's phone, then opens that
        // user's detail page by uid.
        assertTrue(scan.isFinishing());
        SearchFriendActivity search = waitForNext(SearchFriendActivity.class);
        assertEquals(phone, search.getIntent().getStringExtra("searchKey"));
        InfoDetailActivity detail = waitForNext(InfoDetailActivity.class);
        assertEquals(uid, ((InfoDetailIntentEntity) detail.getIntent().getSerializableExtra("data")).getUid());

        // A scanner built on its own asks for a picture at once; cancelling that request must
        // close the scanner.
        CaptureActivity cancelled = onTop(Robolectric.buildActivity(CaptureActivity.class).setup().get());
        ShadowActivity.IntentForResult r = shadowOf(cancelled).getNextStartedActivityForResult();
        shadowOf(cancelled).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
    }

    /** Answers the scanner's picture request with this file. */
    private static void pick(CaptureActivity scan, File f) {
        // getNext takes the request off the queue, so a later pick sees only a request made after
        // this one.
        ShadowActivity.IntentForResult r = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, r.intent.getAction());
        assertEquals("image/*", r.intent.getType());
        // Answers with RESULT_OK and a file URI, the form the scanner reads the picked picture
        // from.
        shadowOf(scan).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(f)));
    }

    // ---------------------------------------------------------------- job 25, 26, 27

    @Test
    public void settingsOpenTheirScreensAndClearTheCache() throws Exception {
        SettingActivity s = onTop(Robolectric.buildActivity(SettingActivity.class).setup().get());
        // Each settings row must start its own screen; the settings activity is still the one
        // tapped afterwards.
        click(s, R.id.ll_replacephone);
        waitForNext(ReplacePhoneActivity.class);
        click(s, R.id.ll_feedback);
        waitForNext(FeedBackActivity.class);
        // Puts a file in the temp-image folder; createNewFile returns false if it already exists,
        // hence the fallback check.
        File temp = new File(GlobalConstant.fileInPhone_tempimage, "old.jpg");
        temp.getParentFile().mkdirs();
        assertTrue(temp.createNewFile() || temp.exists());
        click(s, R.id.ll_clear);
        // The clear-cache dialog comes from the framework module, so its sure button uses that
        // module's R.
        ShadowDialog.getLatestDialog().findViewById(com.app.framework.R.id.tv_sure).performClick();
        assertEquals("清除成功", latestToast());
        // A successful clear must have deleted the file.
        assertFalse(temp.exists());
    }

    @Test
    public void changePhoneLogsOutAndTheNewPhoneSignsIn() {
        ReplacePhoneActivity r = onTop(Robolectric.buildActivity(ReplacePhoneActivity.class).setup().get());
        EditText pwd = r.findViewById(R.id.et_inputpassword);
        // The tick icon follows the typed text with no button press: it is hidden for a wrong
        // password and shown once the text equals PWD.
        pwd.setText("wrong");
        assertEquals(View.GONE, r.findViewById(R.id.iv_inputsuccess).getVisibility());
        pwd.setText(PWD);
        assertEquals(View.VISIBLE, r.findViewById(R.id.iv_inputsuccess).getVisibility());
        String newPhone = newPhone();
        ((EditText) r.findViewById(R.id.et_input_phone)).setText(newPhone);
        click(r, R.id.tv_getcode);
        TextView getCode = r.findViewById(R.id.tv_getcode);
        // A countdown label starting with 重获( shows the code request went through.
        waitFor("countdown", () -> getCode.getText().toString().startsWith("重获("));
        ((EditText) r.findViewById(R.id.et_getcode)).setText(smsCode(newPhone, "1"));
        click(r, R.id.btn_confirm);
        LoginActivity login = waitForNext(LoginActivity.class);
        // A successful change signs the user out: the app goes to login and clears curUser.
        waitForToast("更换手机号码成功");
        assertNull(CurrentConstant.curUser);
        // Signing in directly with the new phone and the MD5 of the password must return the same
        // uid, so the account moved and was not duplicated.
        assertEquals(uid, api("user/sign.do", "userName", newPhone, "pwd", MD5Util.md5(PWD))
                .getAsJsonObject("info").get("id").getAsString());
        assertNotNull(login);
    }

    @Test
    public void changePhoneRefusesEmptyFieldsAndShowsTheServersMessage() {
        ReplacePhoneActivity r = onTop(Robolectric.buildActivity(ReplacePhoneActivity.class).setup().get());
        // The code button checks the phone first; confirm checks the password first, then the
        // code.
        click(r, R.id.tv_getcode);
        assertEquals("手机号码不能为空", latestToast());
        click(r, R.id.btn_confirm);
        assertEquals("登录密码不能为空", latestToast());
        ((EditText) r.findViewById(R.id.et_inputpassword)).setText(PWD);
        ((EditText) r.findViewById(R.id.et_input_phone)).setText(phone);
        click(r, R.id.btn_confirm);
        assertEquals("请输入验证码", latestToast());
        click(r, R.id.tv_getcode);
        // Asking for a code for a number already in use, here the account's own phone, shows the
        // server's message.
        waitForToast("该手机号码已注册");
        String other = newPhone();
        ((EditText) r.findViewById(R.id.et_input_phone)).setText(other);
        click(r, R.id.tv_getcode);
        // Waits until the server holds a code for the new number before typing it in.
        waitFor("code", () -> !smsCode(other, "1").isEmpty());
        ((EditText) r.findViewById(R.id.et_inputpassword)).setText("wrong1");
        ((EditText) r.findViewById(R.id.et_getcode)).setText(smsCode(other, "1"));
        click(r, R.id.btn_confirm);
        // With a wrong current password the server's message is shown and the signed-in user is
        // left as it was.
        waitForToast("当前密码错误");
        assertEquals(phone, CurrentConstant.curUser.getUserName());
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndSentOtherwise() {
        FeedBackActivity f = onTop(Robolectric.buildActivity(FeedBackActivity.class).setup().get());
        ((EditText) f.findViewById(R.id.et_input)).setText("   ");
        click(f, R.id.btn_confirm);
        assertEquals("请输入您的反馈信息", latestToast());
        assertFalse(f.isFinishing());
        ((EditText) f.findViewById(R.id.et_input)).setText("希望增加夜间模式");
        click(f, R.id.btn_confirm);
        waitForToast("提交反馈成功");
        assertTrue(f.isFinishing());
        // The server stored the feedback under the signed-in uid.
        assertTrue(opinions().contains(uid + "|希望增加夜间模式"));

        // Signed out, from the school search of a first launch.
        CurrentConstant.curUser = null;
        org.robolectric.shadows.ShadowToast.reset();
        NewChooseSchoolActivity choose = onTop(Robolectric.buildActivity(NewChooseSchoolActivity.class).setup().get());
        click(choose, R.id.ll_searchSchool);
        click(waitForNext(SearchSchoolActivity.class), R.id.tv_tofeedback);
        FeedBackActivity out = waitForNext(FeedBackActivity.class);
        ((EditText) out.findViewById(R.id.et_input)).setText("找不到我的学校");
        click(out, R.id.btn_confirm);
        waitForToast("提交反馈成功");
        assertTrue(out.isFinishing());
        // contains compares whole entries, so this passes only when the feedback was stored with
        // an empty uid.
        assertTrue(opinions().contains("|找不到我的学校"));
    }

    /** The feedback the stand-in holds, as "uid|content". */
    private static java.util.List<String> opinions() {
        // Casting null to String[] passes a null varargs array, not an array holding one null;
        // each array element becomes "uid|content".
        java.util.List<String> l = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(http("/admin/opinions", (String[]) null)).getAsJsonArray())
            l.add(e.getAsJsonObject().get("uid").getAsString() + "|" + e.getAsJsonObject().get("content").getAsString());
        return l;
    }

    // ---------------------------------------------------------------- job 28, 29

    @Test
    public void systemNoticesListAndOpenTheirPage() throws Exception {
        SystemMessageActivity s = onTop(Robolectric.buildActivity(SystemMessageActivity.class).setup().get());
        ListView lv = s.findViewById(R.id.common_refresh_lv);
        // The list fills asynchronously; two rows are expected from the server.
        waitFor("notices", () -> lv.getAdapter().getCount() == 2);
        // The adapter builds row 0 directly, both to read its title and to pass to
        // performItemClick.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("关于发帖规范的通知", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        lv.performItemClick(row, 0, 0);
        WebViewActivity web = waitForNext(WebViewActivity.class);
        // The WebView's last loaded URL must be the detail page for the first notice, id 2.
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("http://app-server.example:8521/help/message/searchMessageDetail.do?id=2", url);
        // Fetching that page over http must show the same title, so the URL points at the right
        // notice.
        assertTrue(http("/help/message/searchMessageDetail.do?id=2", (String[]) null).contains("关于发帖规范的通知"));
    }

    @Test
    public void shareTheAppWithTheServersText() {
        // Created only, so the first tap happens before the share text has been fetched and should
        // ask the user to try again.
        org.robolectric.android.controller.ActivityController<ShareActivity> c = Robolectric.buildActivity(ShareActivity.class).create();
        ShareActivity s = c.get();
        s.findViewById(R.id.ll_wechat).performClick(); // before the share text has arrived
        assertEquals("正在获取分享信息，请稍后再点击", latestToast());
        // Starting and resuming the activity lets the share text load.
        onTop(c.start().resume().visible().get());
        JsonObject info = api("user/getShareInfo.do").getAsJsonObject("info");
        // Taps again until a share actually goes out, which shows the text has arrived.
        waitFor("share text", () -> {
            s.findViewById(R.id.ll_qq).performClick();
            return "QQ".equals(ShareSDK.getLastSharePlatform());
        });
        // Drains the looper before the next share, so nothing from the earlier share is left
        // pending.
        shadowOf(Looper.getMainLooper()).idle();
        click(s, R.id.ll_pengyouquan);
        waitForToast("分享成功");
        assertEquals("WechatMoments", ShareSDK.getLastSharePlatform());
        // The title and body sent to the share library must be exactly what getShareInfo returned.
        assertEquals(info.get("title").getAsString(), ShareSDK.getLastShareParams().getTitle());
        assertEquals(info.get("content").getAsString(), ShareSDK.getLastShareParams().getText());
    }

    // ---------------------------------------------------------------- editor rules

    @Test
    public void profileEditorsRefuseEmptyOrTooManyChoices() {
        // The tag extra preselects one tag, in the same "name-XXXXXX," form the profile stores.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), EditBiaoQianActivity.class).putExtra("tag", "吃货-F5A623,");
        EditBiaoQianActivity tags = onTop(Robolectric.buildActivity(EditBiaoQianActivity.class, in).setup().get());
        ViewGroup chips = tags.findViewById(R.id.images_type);
        // More than six chips must exist so that indexes zero to five can be tapped.
        waitFor("tags", () -> chips.getChildCount() > 6);
        chips.getChildAt(0).performClick(); // unselect the preselected one
        click(tags, R.id.btn_topRight);
        assertEquals("请选择标签", latestToast());
        // The sixth pick is refused with a toast, which leaves five selected.
        for (int i = 0; i < 6; i++) chips.getChildAt(i).performClick();
        assertEquals("最多只允许选择五个标签哦", latestToast());
        click(tags, R.id.btn_topRight);
        // split drops the trailing empty string, so five "name-XXXXXX," entries give a length of
        // five.
        assertEquals(5, shadowOf(tags).getResultIntent().getStringExtra("data2").split(",").length);

        Intent lin = new Intent().putExtra("title", "编辑领域");
        EditLingyuActivity lingyu = onTop(Robolectric.buildActivity(EditLingyuActivity.class, lin).setup().get());
        click(lingyu, R.id.btn_topRight);
        assertEquals("输入数据不能为空", latestToast());
        // Both text editors refuse empty input; the short-number editor then stays open.
        Intent din = new Intent().putExtra("title", "编辑短号").putExtra("duanhaoType", "Verify");
        EditDuanHaoActivity duanhao = onTop(Robolectric.buildActivity(EditDuanHaoActivity.class, din).setup().get());
        click(duanhao, R.id.btn_topRight);
        assertEquals("输入数据不能为空", latestToast());
        assertFalse(duanhao.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private static void click(Activity a, int id) {
        // Drains the main looper after the tap, so posted work and Robolectric-queued callbacks
        // run before the caller asserts.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses btn_confirm on the newest dialog, which must exist; for pickers this accepts
     * whatever is currently selected.
     */
    private static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        d.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity openMe() {
        // The byfragment extra selects the tab that this method waits on; the controller is kept
        // for later pause and resume.
        mainCtl = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("byfragment", 3)).setup();
        MainActivity main = onTop(mainCtl.get());
        // The profile and the shown nickname both have to arrive before a test can read the tab.
        waitFor("Me tab", () -> CurrentConstant.mineInfo != null
                && ((TextView) main.findViewById(R.id.tv_nickname)).getText().length() > 0);
        return main;
    }

    /** A finished onboarding, then a fresh sign-in (as the app does at its next start). */
    private void completeProfile() {
        // Writes a finished profile straight to the server; the user returned by the sign-in below
        // is not stored.
        api("user/updateInfo.do", "id", uid, "logoPath", "http://images.example/img/banner.png", "nickName", "老张",
                "sex", "1", "identity", "1", "age", "1996-02-03", "grade", "2015级", "field", "老师",
                "tag", "吃货-F5A623,", "province", "广东", "city", "广州");
        signIn(phone, PWD);
    }

    /** The value view of the row labelled key in PersonInfoActivity. */
    private static View row(PersonInfoActivity a, String key) {
        // Scans the rows of ll_listitem for one whose tv_key text equals key and returns the whole
        // row; tv_value is read from it by text. A missing label fails the test.
        ViewGroup list = a.findViewById(R.id.ll_listitem);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView k = list.getChildAt(i).findViewById(R.id.tv_key);
            if (k != null && key.equals(k.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + key);
    }

    private static String text(PersonInfoActivity a, String key) {
        return ((TextView) row(a, key).findViewById(R.id.tv_value)).getText().toString();
    }

    /** Taps a row that opens an editor for a result and opens that editor. */
    private static Activity edit(Activity a, String key, Class<? extends Activity> type) {
        // peek leaves the request queued, so returnFrom can later take the same request with
        // getNext and answer it; the editor is built from that request's own intent.
        row((PersonInfoActivity) a, key).performClick();
        ShadowActivity.IntentForResult r = shadowOf(a).peekNextStartedActivityForResult();
        assertEquals(type.getName(), r.intent.getComponent().getClassName());
        return onTop(Robolectric.buildActivity(type, r.intent).setup().get());
    }

    /** Confirms the editor and hands its result back to the screen that opened it. */
    private static void returnFrom(Activity caller, Activity editor) {
        // The editor's top-right button confirms it and must finish it; its result code and intent
        // are then delivered to the caller as the answer to the pending request.
        click(editor, R.id.btn_topRight);
        assertTrue(editor.isFinishing());
        ShadowActivity.IntentForResult r = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(r.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Makes the caller the top activity again, so later waits look at it.
        onTop(caller);
    }


    /** Age, grade, 身份 (the given label), hometown and two tags through the screen's own pickers. */
    private static void fillProfile(PersonInfoActivity a, int shenfenId) {
        // Age and grade pickers are confirmed as they open; the identity dialog is closed by
        // tapping the given label's view.
        row(a, "年龄").performClick();
        confirm();
        row(a, "年级").performClick();
        confirm();
        row(a, "身份").performClick();
        ShadowDialog.getLatestDialog().findViewById(shenfenId).performClick();
        row(a, "家乡").performClick();
        waitFor("area picker", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_content) != null);
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lv_content);
        // The first tap picks the first province and the second tap the first city in the same
        // list, which gives 广东 广州.
        lv.getAdapter().getView(0, null, lv).performClick();
        lv.getAdapter().getView(0, null, lv).performClick();
        assertEquals("广东 广州", text(a, "家乡"));
        // With every other required field filled, saving now fails only on tags, which proves the
        // tag check comes last.
        click(a, R.id.btn_confirm);
        assertEquals("标签不能为空", latestToast());
        row(a, "标签").performClick();
        ShadowActivity.IntentForResult r = shadowOf(a).peekNextStartedActivityForResult();
        EditBiaoQianActivity tags = onTop(Robolectric.buildActivity(EditBiaoQianActivity.class, r.intent).setup().get());
        ViewGroup chips = tags.findViewById(R.id.images_type);
        waitFor("tags", () -> chips.getChildCount() > 2);
        // Chips 1 and 2 are tapped, so two tags come back and two tag views must appear in the
        // row.
        chips.getChildAt(1).performClick();
        chips.getChildAt(2).performClick();
        returnFrom(a, tags);
        assertEquals(2, ((ViewGroup) row(a, "标签").findViewById(R.id.fl_tags)).getChildCount());
    }

    private static int status(String url) throws Exception {
        // Returns only the HTTP status code; the response body is not read.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        return c.getResponseCode();
    }
}

/*
 * Robolectric tests for the start path: lead pages and the countdown on launch, choosing a school
 * by location or by search, logging in, registering, resetting a password, logging out, the main
 * tabs, and the identity gate in front of publishing. Before each test the static CurrentConstant
 * user fields are cleared and TestSupport.newProcess runs, so each test begins signed out.
 * Accounts are made and changed on the server through TestSupport, and sign fetches a user
 * straight from the API when a test needs curUser set without the login screen. Timed screens are
 * advanced with idle, which moves the main looper's clock in 100 ms steps and sleeps briefly
 * between steps so network answers can be posted.
 */
package com.syrinex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.framework.utils.MD5Util;
import com.google.gson.Gson;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.common.utils.Index_Location_Bean;
import com.syrinex.app.module.chooseschool.View.NewChooseSchoolActivity;
import com.syrinex.app.module.chooseschool.View.SearchSchoolActivity;
import com.syrinex.app.module.launch.view.LauchingActivity;
import com.syrinex.app.module.login.entity.UserEntity;
import com.syrinex.app.module.login.view.LoginActivity;
import com.syrinex.app.module.login.view.RegisterActivity;
import com.syrinex.app.module.login.view.ResetPasswordActivity;
import com.syrinex.app.module.main.fenlei.view.FenLeiFragment;
import com.syrinex.app.module.main.index.view.PublishPostActivity;
import com.syrinex.app.module.main.index.widget.FillPersonalInfoDialog;
import com.syrinex.app.module.main.index.widget.MeiTongGuoDialog;
import com.syrinex.app.module.main.index.widget.YanZhengZhongDialog;
import com.syrinex.app.module.main.main.view.MainActivity;
import com.syrinex.app.module.main.mine.view.MyFragment;
import com.syrinex.app.module.verify.view.IsStudentActivity;
import com.syrinex.app.multimodule.view.GuideView1;
import com.syrinex.app.multimodule.view.GuideView2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** The start path, choosing a school, log in, register, reset password, log out and the main screen's gate. */
@RunWith(RobolectricTestRunner.class)
public class StartAndAccountTest {
    /**
     * Application context for the preferences and the location service used throughout.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signedOut() throws Exception {
        // Both statics are cleared before each test, so no user left by an earlier test shows
        // through.
        CurrentConstant.curUser = null;
        CurrentConstant.mineInfo = null;
        TestSupport.newProcess();
    }

    @Test
    public void firstLaunchShowsLeadPagesThenChooseSchool() {
        LauchingActivity a = launch();
        ViewPager pager = a.findViewById(R.id.as_leadpage);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_leadpage).getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        // Three lead pages, so index 2 is the last one.
        pager.setCurrentItem(2);
        // Half a second lets the page change settle before the test looks for its tappable child.
        idle(500);
        View last = null;                             // the last page is the one that takes a tap
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).hasOnClickListeners()) last = pager.getChildAt(i);
        click(last);                                  // too early: the GIF still plays
        assertNull(shadowOf(a).getNextStartedActivity());
        // Three more seconds of looper time let the GIF finish; after that, the same tap opens the
        // school chooser and clears the first-launch flag.
        idle(3000);
        click(last);
        TestSupport.next(NewChooseSchoolActivity.class);
        assertFalse(SharePreferencesUtil.isFirstLauch(app));
    }

    @Test
    public void laterLaunchCountsDownThenLoginOrAutoLogin() {
        String phone = TestSupport.newPhone();
        String uid = TestSupport.registerAccount(phone, "pw123456", "华南农业大学");
        // With first launch off and a school set, the launch screen runs its countdown instead of
        // the lead pages; the account exists but is not yet saved in preferences.
        SharePreferencesUtil.updateFirstLauch(app, false);
        SharePreferencesUtil.updateSchoolId(app, "华南农业大学");
        LauchingActivity a = launch();
        TextView jump = a.findViewById(R.id.bt_jump);
        // launch() has already advanced 1000 ms and the label still reads 3 s; one more second
        // takes it to 2 s.
        assertEquals("跳过 3s", jump.getText().toString());
        idle(1000);
        assertEquals("跳过 2s", jump.getText().toString());
        click(jump);                                  // no saved account: log in
        TestSupport.waitForNext(LoginActivity.class);

        // Saving the account with a wrong password makes the next launch try to sign in and land
        // back on login with the server's error.
        SharePreferencesUtil.updateAccount(app, phone);
        SharePreferencesUtil.updatePassword(app, "wrong");
        launch();
        // Three seconds run the countdown out, so the launch screen acts on the saved account.
        idle(3000);
        TestSupport.waitForToast("账号或密码错误");
        TestSupport.waitForNext(LoginActivity.class);

        // With the right password, the same path signs in automatically and sets curUser.
        SharePreferencesUtil.updatePassword(app, "pw123456");
        launch();
        idle(3000);
        TestSupport.waitForNext(MainActivity.class);
        assertEquals(uid, CurrentConstant.curUser.getId());
    }

    @Test
    public void chooseNearbySchoolWarnsThenSavesItAndOpensLogin() throws Exception {
        // These coordinates produce a nearby list; row 0 is the school that is then saved.
        NewChooseSchoolActivity a = chooseNearby(23.1590, 113.3520, 0);
        click(a.findViewById(R.id.tv_nextstep));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("一旦注册成功后，将无法更改\n校园，请谨慎操作！", ((TextView) warning.findViewById(R.id.tv_content)).getText().toString());
        // Confirming the one-way warning saves the school, closes the chooser and opens login.
        click(warning.findViewById(R.id.btn_confirm));
        assertEquals("华南农业大学", SharePreferencesUtil.getSchoolId(app));
        assertTrue(a.isFinishing());
        TestSupport.next(LoginActivity.class);
    }

    @Test
    public void schoolChoiceRulesNothingChosenNothingNearbyAndSearch() throws Exception {
        NewChooseSchoolActivity a = TestSupport.onTop(Robolectric.buildActivity(NewChooseSchoolActivity.class).setup().get());
        // With no school chosen yet, the next step is refused with a toast.
        click(a.findViewById(R.id.tv_nextstep));
        assertEquals("请先选择学校", TestSupport.latestToast());
        fix(10.0, -30.0);                                     // the Atlantic: nothing near
        // Locating with that fix brings up the nothing-nearby toast instead of a list.
        click(a.findViewById(R.id.tv_dingweixuexiao));
        TestSupport.waitForToast("附近没发现相关的学校");

        click(a.findViewById(R.id.ll_searchSchool));
        // The search screen is started for a result; its intent is captured so the test can build
        // the screen itself and later hand its result back.
        Intent toSearch = shadowOf(a).getNextStartedActivityForResult().intent;
        SearchSchoolActivity s = TestSupport.onTop(Robolectric.buildActivity(SearchSchoolActivity.class, toSearch).setup().get());
        click(s.findViewById(R.id.tv_search));
        assertEquals("请输入关键字", TestSupport.latestToast());
        ((EditText) s.findViewById(R.id.et_searchschool)).setText("没有这所");
        click(s.findViewById(R.id.tv_search));
        TestSupport.waitFor("no result", () -> s.findViewById(R.id.ll_notsearchschool).getVisibility() == View.VISIBLE);
        ((EditText) s.findViewById(R.id.et_searchschool)).setText("华南");
        click(s.findViewById(R.id.tv_search));
        ListView lv = s.findViewById(R.id.common_lv);
        // The keyword must match three schools; item 1, the second, is picked.
        TestSupport.waitFor("search results", () -> lv.getAdapter().getCount() == 3);
        lv.performItemClick(null, 1, 1);
        assertTrue(s.isFinishing());
        // The search screen's result intent is passed back to the chooser by hand, and the chooser
        // then shows the picked name.
        shadowOf(a).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        assertEquals("华南理工大学", ((TextView) a.findViewById(R.id.tv_schoolname)).getText().toString());
    }

    @Test
    public void locationKeepsScanningThroughFourFailuresAcrossTwoLaunches() throws Exception {
        // Clears the bean's static client by reflection, so getLocation starts a new one in this
        // test.
        Field client = Index_Location_Bean.class.getDeclaredField("mLocationClient");
        client.setAccessible(true);
        client.set(null, null);
        // Two calls with no fix available stand for the two launches named in the test.
        Index_Location_Bean.getLocation(app);
        Index_Location_Bean.getLocation(app);
        idle(15000);                                          // scans at 0, 5, 10 and 15 s: no fix yet
        // A GPS fix appears only after 15 s of failures, and within the next 5 s a scan must pick
        // it up and store its latitude in the static lat.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(23.2);
        l.setLongitude(113.4);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        idle(5000);
        assertEquals(23.2, Index_Location_Bean.lat, 0);
    }

    @Test
    public void signedInUserChangesSchoolOnlyWhenVerified() throws Exception {
        String phone = TestSupport.newPhone();
        String uid = TestSupport.registerAccount(phone, "pw123456", "华南农业大学");
        // Signs in through the API and sets curUser directly, skipping the login screen.
        CurrentConstant.curUser = sign(phone, "pw123456");
        // Row 1 of the same nearby list is a school other than the registered one, so this is a
        // change of school.
        NewChooseSchoolActivity a = chooseNearby(23.1590, 113.3520, 1);
        click(a.findViewById(R.id.tv_nextstep));
        // Before verification the change is refused with a toast, and the chooser stays open.
        TestSupport.waitForToast("请先完成跨校发布认证");
        assertFalse(a.isFinishing());

        // curUser is not re-fetched after this admin change, yet the second tap passes, so the
        // check does not rest on the cached user alone.
        TestSupport.http("/admin/setUser", "id", uid, "verified", "1");
        click(a.findViewById(R.id.tv_nextstep));
        TestSupport.waitFor("the screen to close", a::isFinishing);
        // Both the server record and the local preference now hold the new school.
        assertEquals("华南理工大学", TestSupport.api("user/searchInfo.do", "uid", uid).getAsJsonObject("info").get("schoolId").getAsString());
        assertEquals("华南理工大学", SharePreferencesUtil.getSchoolId(app));
    }

    @Test
    public void logInRefusesEmptyFieldsShowsServerMessageThenOpensMain() {
        String phone = TestSupport.newPhone();
        String uid = TestSupport.registerAccount(phone, "pw123456", "华南农业大学");
        LoginActivity a = TestSupport.onTop(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // The empty phone is checked first, then the empty password, each with a toast and no
        // server call.
        click(a.findViewById(R.id.tv_click_btn));
        assertEquals("手机号码不能为空", TestSupport.latestToast());
        input(a, R.id.ll_account, phone);
        click(a.findViewById(R.id.tv_click_btn));
        assertEquals("密码不能为空", TestSupport.latestToast());
        input(a, R.id.ll_password, "nope");
        click(a.findViewById(R.id.tv_click_btn));
        // A wrong password reaches the server, and the server's message is shown.
        TestSupport.waitForToast("账号或密码错误");
        MainActivity main = logIn(a, phone);
        for (int id : new int[]{R.id.tv_tab_index, R.id.tv_tab_fenlei, R.id.tv_tab_message, R.id.tv_tab_my})
            assertTrue(main.findViewById(id).isShown());
        // A successful login saves the account and the user in preferences and sets the push alias
        // to the uid.
        assertEquals(phone, SharePreferencesUtil.getAccount(app));
        assertEquals(uid, SharePreferencesUtil.getCurUser(app).getId());
        assertEquals(uid, cn.jpush.android.api.JPushInterface.getAlias(app));
    }

    @Test
    public void registerWithTheSmsCodeSignsInToMain() {
        // The account gets the school saved before registering, as the final server check shows.
        SharePreferencesUtil.updateSchoolId(app, "暨南大学");
        RegisterActivity a = TestSupport.onTop(Robolectric.buildActivity(RegisterActivity.class).setup().get());
        String phone = TestSupport.newPhone();
        TextView getCode = requestCode(a, phone);
        // The code button counts down from 60 in one-second steps and stays disabled meanwhile.
        assertEquals("重获(60)", getCode.getText().toString());
        idle(1000);
        assertEquals("重获(59)", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        input(a, R.id.ll_newpassword, "pw123456");
        input(a, R.id.ll_querenpassword, "pw123456");
        // smsCode with type "1" reads the code issued for registration; the reset test reads type
        // "2".
        input(a, R.id.ll_verifycode, TestSupport.smsCode(phone, "1"));
        click(a.findViewById(R.id.tv_click_btn));
        TestSupport.waitForNext(MainActivity.class);
        // Registration signs in at once, so curUser holds the new phone as its user name.
        assertEquals(phone, CurrentConstant.curUser.getUserName());
        assertEquals("暨南大学", sign(phone, "pw123456").getSchoolId());
    }

    @Test
    public void registerRefusesEmptyMismatchedAndWrongCodeAndCountdownEnds() {
        RegisterActivity a = TestSupport.onTop(Robolectric.buildActivity(RegisterActivity.class).setup().get());
        // Asking for a code with no phone entered is refused with a toast.
        click(a.findViewById(R.id.ll_verifycode).findViewById(R.id.tv_getcode));
        assertEquals("请输入手机号码", TestSupport.latestToast());
        String phone = TestSupport.newPhone();
        // Each row is phone, password, confirm, code and the expected toast; fill uses only the
        // first four. Empty fields are checked in that order, and the mismatch only once all four
        // are filled.
        String[][] steps = {{"", "", "", "", "手机号码不能为空"}, {phone, "", "", "", "密码不能为空"}, {phone, "a1", "", "", "确认密码不能为空"},
                {phone, "a1", "a1", "", "请输入验证码"}, {phone, "a1", "a2", "123", "密码跟确认密码不一致"}};
        for (String[] s : steps) {
            fill(a, s);
            click(a.findViewById(R.id.tv_click_btn));
            assertEquals(s[4], TestSupport.latestToast());
        }
        TextView getCode = requestCode(a, phone);
        // Picks a code that surely differs from the issued one: "111111" if the real code is
        // "000000", else "000000".
        fill(a, new String[]{phone, "a1", "a1", "000000".equals(TestSupport.smsCode(phone, "1")) ? "111111" : "000000"});
        click(a.findViewById(R.id.tv_click_btn));
        TestSupport.waitForToast("验证码错误");
        assertFalse(a.isFinishing());
        // 61 s covers the 60 s countdown plus one, after which the button resets and is enabled
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void resetPasswordWithTypeTwoCodeReplacesTheOldOne() {
        String phone = TestSupport.newPhone();
        TestSupport.registerAccount(phone, "old12345", "华南农业大学");
        ResetPasswordActivity a = TestSupport.onTop(Robolectric.buildActivity(ResetPasswordActivity.class).setup().get());
        TextView getCode = a.findViewById(R.id.ll_verifycode).findViewById(R.id.tv_getcode);
        // A fresh number has no account, so the request for a reset code is refused.
        input(a, R.id.ll_phone, TestSupport.newPhone());
        click(getCode);
        TestSupport.waitForToast("该手机号码尚未注册");
        requestCode(a, phone);
        // Confirm differs from the new password, so the form is refused at once, without waiting
        // for the server.
        fill(a, new String[]{phone, "new12345", "new123", TestSupport.smsCode(phone, "2")});
        click(a.findViewById(R.id.tv_click_btn));
        assertEquals("密码跟确认密码不一致", TestSupport.latestToast());
        input(a, R.id.ll_querenpassword, "new12345");
        click(a.findViewById(R.id.tv_click_btn));
        TestSupport.waitForToast("重设密码成功");
        assertTrue(a.isFinishing());
        // The raw sign call with the MD5 of the old password now fails, and signing with the new
        // one succeeds.
        assertTrue(TestSupport.http("/help/user/sign.do", "userName", phone, "pwd", MD5Util.md5("old12345")).contains("账号或密码错误"));
        assertEquals(phone, sign(phone, "new12345").getUserName());
    }

    @Test
    public void logOutFromMyTabOpensLoginAndStopsAutoLogin() {
        String phone = TestSupport.newPhone();
        TestSupport.registerAccount(phone, "pw123456", "华南农业大学");
        // First launch is off and a school is set, so the relaunch below takes the countdown path,
        // where a saved account would sign in.
        SharePreferencesUtil.updateFirstLauch(app, false);
        SharePreferencesUtil.updateSchoolId(app, "华南农业大学");
        MainActivity main = logIn(TestSupport.onTop(Robolectric.buildActivity(LoginActivity.class).setup().get()), phone);
        click(main.findViewById(R.id.tv_tab_my));
        // 200 ms lets the tab's fragment attach before fragment() looks for it.
        idle(200);
        MyFragment my = fragment(main, MyFragment.class);
        click(my.getView().findViewById(R.id.tv_logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出当前账号吗", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        // Confirming ends the session: login opens, main finishes and curUser is cleared.
        click(confirm.findViewById(R.id.tv_sure));
        TestSupport.next(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertNull(CurrentConstant.curUser);
        // A relaunch lands on login after 3 s, so the saved credentials no longer sign in.
        launch();
        idle(3000);
        TestSupport.waitForNext(LoginActivity.class);
    }

    @Test
    public void mainTabsFollowTheExtraAndTheClicks() {
        // byfragment 1 opens the category tab directly; the title bar is hidden there and shown
        // again on the home tab.
        MainActivity main = TestSupport.onTop(Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("byfragment", 1)).setup().get());
        idle(200);
        assertTrue(fragment(main, FenLeiFragment.class).isVisible());
        assertEquals(View.GONE, main.findViewById(R.id.rl_title).getVisibility());
        click(main.findViewById(R.id.tv_tab_index));
        idle(200);
        assertFalse(fragment(main, FenLeiFragment.class).isVisible());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_title).getVisibility());
        click(main.findViewById(R.id.tv_tab_my));     // not signed in: log in first, then back to 我的
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The chosen tab travels to login as byfragment 3.
        assertEquals(3, login.getIntExtra("byfragment", -1));
    }

    @Test
    public void firstEntryGuidesCoverHomeAndMeOnce() {
        String phone = TestSupport.newPhone();
        TestSupport.registerAccount(phone, "pw123456", "华南农业大学");
        // TestSupport.signIn's result becomes curUser, so main opens signed in and shows the home
        // guide.
        CurrentConstant.curUser = TestSupport.signIn(phone, "pw123456");
        MainActivity main = TestSupport.onTop(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Tapping a guide removes it from the window.
        click(guide(main, GuideView1.class));
        assertNull(guide(main, GuideView1.class));
        click(main.findViewById(R.id.tv_tab_my));
        click(guide(main, GuideView2.class));
        assertNull(guide(main, GuideView2.class));
        // A second main screen shows neither guide, so each is shown once and that fact outlives
        // the first activity.
        MainActivity again = TestSupport.onTop(Robolectric.buildActivity(MainActivity.class).setup().get());
        click(again.findViewById(R.id.tv_tab_my));
        assertNull(guide(again, GuideView1.class));
        assertNull(guide(again, GuideView2.class));
    }

    /** The guide of this type laid over the window, or null. */
    private static View guide(MainActivity main, Class<? extends View> type) {
        // Guides are added as direct children of the window's content frame, so only that level is
        // searched.
        ViewGroup content = main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) if (type.isInstance(content.getChildAt(i))) return content.getChildAt(i);
        return null;
    }

    @Test
    public void gateSendsToLoginThenResumesAndChecksIdentityAndReview() {
        String phone = TestSupport.newPhone();
        String uid = TestSupport.registerAccount(phone, "pw123456", "华南农业大学");
        MainActivity main = TestSupport.onTop(Robolectric.buildActivity(MainActivity.class).setup().get());
        idle(200);
        // Main opens signed out, so the publish tap goes to login first.
        click(main.findViewById(R.id.publish));       // 发布, not signed in
        // From here on, main refers to the MainActivity opened after login.
        main = logIn(TestSupport.next(LoginActivity.class), phone);
        TestSupport.waitForNext(PublishPostActivity.class);   // the flow resumes where it stopped

        click(main.findViewById(R.id.publish));       // no identity yet
        // Confirming this dialog leads to IsStudentActivity.
        click(shown(FillPersonalInfoDialog.class).findViewById(R.id.btn_confirm));
        TestSupport.next(IsStudentActivity.class);

        // With identity 2 and isRight 0 the gate shows YanZhengZhongDialog; signing in again
        // refreshes curUser so the gate sees the new fields.
        TestSupport.http("/admin/setUser", "id", uid, "identity", "2", "isRight", "0");
        CurrentConstant.curUser = sign(phone, "pw123456");
        click(main.findViewById(R.id.publish));
        assertNotNull(shown(YanZhengZhongDialog.class));   // the publish screen's own late dialog may follow it
        // isRight 2 leads instead to MeiTongGuoDialog, whose confirm also opens IsStudentActivity.
        TestSupport.http("/admin/setUser", "id", uid, "isRight", "2");
        CurrentConstant.curUser = sign(phone, "pw123456");
        click(main.findViewById(R.id.publish));
        click(shown(MeiTongGuoDialog.class).findViewById(R.id.btn_confirm));
        TestSupport.next(IsStudentActivity.class);
    }

    // ---- helpers

    private static Dialog shown(Class<? extends Dialog> type) {
        // Searches every dialog the shadow has recorded, not just the latest, because later
        // dialogs can stack on top; returns the first of the type that is still showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) return d;
        return null;
    }

    private LauchingActivity launch() {
        // Each launch runs 1000 ms of looper time before returning; the countdown test relies on
        // the label still reading 3 s after that.
        LauchingActivity a = TestSupport.onTop(Robolectric.buildActivity(LauchingActivity.class).setup().get());
        idle(1000);
        return a;
    }

    /** Opens the school screen with the host's fix at (lat, lng), taps 定位学校 and picks the row'th school. */
    private NewChooseSchoolActivity chooseNearby(double lat, double lng, int row) throws Exception {
        fix(lat, lng);
        NewChooseSchoolActivity a = TestSupport.onTop(Robolectric.buildActivity(NewChooseSchoolActivity.class).setup().get());
        click(a.findViewById(R.id.tv_dingweixuexiao));
        // Waits until the nearby-schools dialog is showing.
        TestSupport.waitFor("nearby schools", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lv_content);
        // The pick goes through the rendered row's own click listener, not through
        // performItemClick.
        lv.getAdapter().getView(row, null, lv).performClick();
        return a;
    }

    /** Sets the host's location fix and lets the app's location bean take it, as LauchingActivity starts it. */
    private void fix(double lat, double lng) throws Exception {
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, l);
        Field client = Index_Location_Bean.class.getDeclaredField("mLocationClient");   // one per process; a test is a new one
        client.setAccessible(true);
        client.set(null, null);
        Index_Location_Bean.getLocation(app);
        // The wait compares doubles exactly, expecting the bean to take the values set above
        // unchanged.
        TestSupport.waitFor("the location fix", () -> Index_Location_Bean.lat == lat && Index_Location_Bean.lng == lng);
    }

    /**
     * Types the phone, taps get-code and waits until the label turns into the countdown, then
     * returns the button for countdown checks.
     */
    private static TextView requestCode(Activity a, String phone) {
        input(a, R.id.ll_phone, phone);
        TextView getCode = a.findViewById(R.id.ll_verifycode).findViewById(R.id.tv_getcode);
        click(getCode);
        TestSupport.waitFor("the code countdown", () -> getCode.getText().toString().startsWith("重获"));
        return getCode;
    }

    /** A tap, then the main looper runs what it posted (ButterKnife's click guard lets the next tap through). */
    private static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Puts s[0..3] into the phone, new password, confirm and code rows, in that order; further
     * elements are ignored, and the reset screen reuses these row ids.
     */
    private static void fill(Activity a, String[] s) {
        int[] rows = {R.id.ll_phone, R.id.ll_newpassword, R.id.ll_querenpassword, R.id.ll_verifycode};
        for (int i = 0; i < rows.length; i++) input(a, rows[i], s[i]);
    }

    /**
     * Logs in with the shared test password and returns the main screen once it opens.
     */
    private static MainActivity logIn(LoginActivity a, String phone) {
        input(a, R.id.ll_account, phone);
        input(a, R.id.ll_password, "pw123456");
        click(a.findViewById(R.id.tv_click_btn));
        return TestSupport.waitForNext(MainActivity.class);
    }

    /**
     * Each row is a composite with its own et_input, so the row id scopes the lookup.
     */
    private static void input(Activity a, int row, String text) {
        ((EditText) a.findViewById(row).findViewById(R.id.et_input)).setText(text);
    }

    /**
     * Signs in through the API with the MD5 of pwd, the form sign.do takes, and maps info to
     * UserEntity.Info for direct use as curUser.
     */
    private static UserEntity.Info sign(String phone, String pwd) {
        return new Gson().fromJson(TestSupport.api("user/sign.do", "userName", phone, "pwd", MD5Util.md5(pwd))
                .getAsJsonObject("info"), UserEntity.Info.class);
    }

    /**
     * Returns the first fragment of the type, cast; a missing one fails with AssertionError naming
     * it.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Advances the main looper's clock by ms, letting HTTP answers in on the way. */
    private static void idle(long ms) {
        // Rounds up to 100 ms steps: idle(150) runs two steps, 200 ms, and idle(3000) runs 30
        // steps, sleeping about 150 ms of real time in all.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

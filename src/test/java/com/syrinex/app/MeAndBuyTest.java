/*
 * Covers the Me tab and the screens it opens: friends, collections, purchases, package buying and
 * VIP verification, under Robolectric. signedIn registers and signs in a fresh account in one
 * fixed school, stores it in preferences and clears the cached profile flags. PayTask and
 * WXAPIFactory each hold a static cashier; the payment tests replace it with a lambda that calls
 * the backend's pay-back path and returns a code, and unpaid restores both after every test. click
 * idles the main looper after each tap, so started intents, dialogs and toasts exist before the
 * asserts read them.
 */
package com.syrinex.app;

import static com.syrinex.app.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.module.chooseschool.View.NewChooseSchoolActivity;
import com.syrinex.app.module.login.entity.UserEntity;
import com.syrinex.app.module.main.index.view.GoodsDetailActivity;
import com.syrinex.app.module.main.main.view.MainActivity;
import com.syrinex.app.module.main.mine.view.*;
import com.syrinex.app.multimodule.entity.PostEntity;
import com.syrinex.app.multimodule.view.CommentChatActivity;
import com.syrinex.app.multimodule.view.InfoDetailActivity;
import com.syrinex.app.multimodule.view.WebViewActivity;
import com.syrinex.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


/** Jobs 15, 17–21: the Me tab, friends, collections, purchases, buying packages, VIP verification. */
@RunWith(RobolectricTestRunner.class)
public class MeAndBuyTest {
    /**
     * ID_OK passes every check; the same digits ending in 1 pass the screen's own checks but are
     * refused by the server.
     */
    private static final String PWD = "pw123456", SCHOOL = "华南农业大学", ID_OK = "11010519491231002X";
    private String phone, uid;

    @Before
    public void signedIn() {
        newProcess();
        // These statics outlive a test, so they are reset: the Me tab then reloads, and
        // mineInfoIsChange can only become true through this test's own action.
        CurrentConstant.mineInfo = null;
        CurrentConstant.mineInfoIsChange = false;
        phone = newPhone();
        uid = registerAccount(phone, PWD, SCHOOL);
        http("/admin/setUser", "id", uid, "identity", "1");
        UserEntity.Info u = signIn(phone, PWD);
        SharePreferencesUtil.updateCurUser(RuntimeEnvironment.getApplication(), u);
        SharePreferencesUtil.updateSchoolId(RuntimeEnvironment.getApplication(), SCHOOL);
    }

    @After
    public void unpaid() {
        // The cashiers are static, so a paying lambda would leak into later tests without this
        // reset to UNPAID.
        PayTask.cashier = PayTask.UNPAID;
        WXAPIFactory.cashier = WXAPIFactory.UNPAID;
    }

    // ---------------------------------------------------------------- job 15

    @Test
    public void meTabShowsMyCountsAndEachRowOpensItsScreen() {
        // One post makes the "my posts" count read "1".
        api("posts/sendPosts.do", "uid", uid, "postsType", "0", "tagId", "兼职", "content", "招家教", "schoolId", SCHOOL);
        MainActivity main = onTop(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("byfragment", 3)).setup().get());
        TextView nick = main.findViewById(R.id.tv_nickname);
        waitFor("profile", () -> nick.getText().length() > 0);
        // A new account's default nickname is 用户 followed by its phone from index 7 on.
        assertEquals("用户" + phone.substring(7), nick.getText().toString());
        assertEquals("1", text(main, R.id.tv_mypublish));
        assertEquals("0", text(main, R.id.tv_mypurchase));

        ViewGroup rows = main.findViewById(R.id.ll_listitem);
        // The row screens in order; null marks row 6, which is skipped, and labels runs in
        // parallel.
        Class<?>[] expected = {SystemMessageActivity.class, WebViewActivity.class, MyAttentionActivity.class,
                CommentChatActivity.class, SettingActivity.class, MyCollectionActivity.class, null,
                ShareActivity.class, IdentifyVerifyActivity.class};
        String[] labels = {"系统消息", "关于我们", "我的好友", "万能答复", "设置", "我的收藏", null, "分享应用", "跨校发布认证"};
        assertEquals(expected.length, rows.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            if (expected[i] == null) continue;
            View row = rows.getChildAt(i);
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.tv_value)).getText().toString());
            click(row);
            Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The label is the assert message, so a failure names the row.
            assertEquals(labels[i], expected[i].getName(), in.getComponent().getClassName());
            if (i == 1) {
                // The about row's page is loaded with title=关于我们 in its query.
                WebViewActivity web = onTop(Robolectric.buildActivity(WebViewActivity.class, in).setup().get());
                assertEquals("http://app-server.example:8521/help/public/findPublicDetail.do?title=关于我们",
                        shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
            }
            // The helper chat row passes uidTo "0".
            if (i == 3) assertEquals("0", in.getStringExtra("uidTo"));
        }
        click(main.findViewById(R.id.ll_my_purchase));
        waitForNext(MyPurchaseActivity.class);

        // a verified user's cross-school row chooses a school instead
        http("/admin/setUser", "id", uid, "verified", "1");
        CurrentConstant.curUser.setVerified("1");
        MainActivity again = onTop(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("byfragment", 3)).setup().get());
        ViewGroup rows2 = again.findViewById(R.id.ll_listitem);
        click(rows2.getChildAt(rows2.getChildCount() - 1));
        waitForNext(NewChooseSchoolActivity.class);
    }

    // ---------------------------------------------------------------- job 17

    @Test
    public void friendsListOpensAProfileAndUnfollowsAfterConfirming() {
        String other = registerAccount(newPhone(), PWD, SCHOOL);
        // type 1 makes uid follow other, so the friends list holds one row.
        api("user/operater.do", "uidFrom", uid, "uidTo", other, "type", "1");
        MyAttentionActivity a = onTop(Robolectric.buildActivity(MyAttentionActivity.class).setup().get());
        ListView lv = a.findViewById(R.id.common_refresh_lv);
        waitFor("friends", () -> lv.getAdapter().getCount() == 1);
        View row = lv.getAdapter().getView(0, null, lv);
        assertTrue(((TextView) row.findViewById(R.id.tv_name)).getText().toString().startsWith("用户"));
        click(row.findViewById(R.id.iv_icon));
        InfoDetailActivity info = waitForNext(InfoDetailActivity.class);
        assertNotNull(info);

        // The list screen is brought back on top before its row is used again.
        onTop(a);
        click(row.findViewById(R.id.ll_attention));
        // Cancelling with tv_notsure leaves the follow in place; only the second, confirmed tap
        // unfollows.
        click(ShadowDialog.getLatestDialog().findViewById(com.app.framework.R.id.tv_notsure));
        click(row.findViewById(R.id.ll_attention));
        click(ShadowDialog.getLatestDialog().findViewById(com.app.framework.R.id.tv_sure));
        waitForToast("取消关注成功");
        assertEquals(0, lv.getAdapter().getCount());
        // An unfollow marks the cached profile as changed.
        assertTrue(CurrentConstant.mineInfoIsChange);
        assertEquals(0, api("user/getAttention.do", "uid", uid, "page", "1").getAsJsonArray("info").size());
    }

    // ---------------------------------------------------------------- job 18

    @Test
    public void collectionsOpenThePostAndALongPressDeletesAfterConfirming() {
        String other = registerAccount(newPhone(), PWD, SCHOOL);
        api("posts/sendPosts.do", "uid", other, "postsType", "0", "tagId", "二手交易", "content", "出二手自行车", "schoolId", SCHOOL);
        String postsId = api("posts/searchPostsList.do", "uid", "", "schoolId", SCHOOL, "page", "1", "tagId", "二手交易")
                .getAsJsonArray("info").get(0).getAsJsonObject().get("postsId").getAsString();
        // type 3 collects the post for uid.
        api("posts/function.do", "uid", uid, "postsId", postsId, "type", "3");
        MyCollectionActivity a = onTop(Robolectric.buildActivity(MyCollectionActivity.class).setup().get());
        ListView lv = a.findViewById(R.id.common_refresh_lv);
        waitFor("collections", () -> lv.getAdapter().getCount() == 1);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("出二手自行车", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        lv.performItemClick(row, 0, 0);
        GoodsDetailActivity detail = waitForNext(GoodsDetailActivity.class);
        assertNotNull(detail);

        onTop(a);
        // The long-press listener is called directly with the row at position 0.
        lv.getOnItemLongClickListener().onItemLongClick(lv, row, 0, 0);
        click(ShadowDialog.getLatestDialog().findViewById(com.app.framework.R.id.tv_sure));
        waitFor("row removed", () -> lv.getAdapter().getCount() == 0);
        assertEquals(0, api("user/getCollect.do", "uid", uid, "type", "1", "page", "1").getAsJsonArray("info").size());
    }

    @Test
    public void collectionsPageOnPullUpAndShowTheServersMessageOnAFailedDelete() {
        // A school named after this test's phone holds only these 11 posts: page 1 lists the
        // newest 10 and page 2 lists 拼车0.
        String school = "分页学院" + phone;
        for (int i = 0; i < 11; i++) { // one author each: free posts are capped per day
            api("posts/sendPosts.do", "uid", registerAccount(newPhone(), PWD, SCHOOL), "postsType", "0", "tagId", "拼车", "content", "拼车" + i, "schoolId", school);
        }
        for (com.google.gson.JsonElement e : api("posts/searchPostsList.do", "uid", "", "schoolId", school, "page", "2",
                "tagId", "拼车").getAsJsonArray("info")) // only one on page 2: collect it first, so it's listed last
            api("posts/function.do", "uid", uid, "postsId", e.getAsJsonObject().get("postsId").getAsString(), "type", "3");
        // Page 1 runs newest first, so first ends as 拼车1, the last one collected and therefore the
        // top row of the collections list.
        String first = null;
        for (com.google.gson.JsonElement e : api("posts/searchPostsList.do", "uid", "", "schoolId", school, "page", "1",
                "tagId", "拼车").getAsJsonArray("info")) {
            first = e.getAsJsonObject().get("postsId").getAsString();
            api("posts/function.do", "uid", uid, "postsId", first, "type", "3");
        }
        MyCollectionActivity a = onTop(Robolectric.buildActivity(MyCollectionActivity.class).setup().get());
        ListView lv = a.findViewById(R.id.common_refresh_lv);
        waitFor("page 1", () -> lv.getAdapter().getCount() == 10);
        a.OnPullUpToLoad();
        waitFor("page 2", () -> lv.getAdapter().getCount() == 11);
        // Pulling up appends the page-2 collection, 拼车0, at index 10.
        assertEquals("拼车0", ((PostEntity.Info) lv.getAdapter().getItem(10)).getContent());
        a.OnPullDownToRefresh();
        waitFor("page 1 again", () -> lv.getAdapter().getCount() == 10);
        assertEquals("拼车1", ((PostEntity.Info) lv.getAdapter().getItem(0)).getContent());

        // Removing the collection on the server behind the screen's back makes the next delete
        // fail; the server's message is shown and the row stays.
        api("user/deleteCollect.do", "uid", uid, "collectId", first); // gone elsewhere meanwhile
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        click(ShadowDialog.getLatestDialog().findViewById(com.app.framework.R.id.tv_sure));
        waitForToast("该收藏不存在");
        assertEquals(10, lv.getAdapter().getCount());
    }

    // ---------------------------------------------------------------- job 19, 20

    @Test
    public void buyingAPackageWithAlipayCreditsItAndPurchasesRefresh() {
        MyPurchaseActivity p = onTop(Robolectric.buildActivity(MyPurchaseActivity.class).setup().get());
        ListView lv = p.findViewById(R.id.common_refresh_lv);
        // The balance sits in the list's header, so it is found through the ListView.
        TextView count = lv.findViewById(R.id.tv_bugcount);
        waitFor("balance", () -> "0".equals(count.getText().toString()));
        click(lv.findViewById(R.id.btn_buynow));
        // Buy now starts BugNowActivity for a result with request code To_BugNow.
        ShadowActivity.IntentForResult forResult = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(MyPurchaseActivity.To_BugNow, forResult.requestCode);
        BugNowActivity buy = onTop(Robolectric.buildActivity(BugNowActivity.class, forResult.intent).setup().get());
        ViewGroup lineOne = buy.findViewById(R.id.ll_lineone);
        waitFor("packages", () -> "3条".equals(((TextView) ((ViewGroup) lineOne.getChildAt(1)).getChildAt(0)).getText().toString()));
        assertEquals("售价：5元", ((TextView) ((ViewGroup) lineOne.getChildAt(1)).getChildAt(1)).getText().toString());
        click(lineOne.getChildAt(1));
        // paidBy pays the order that confirm creates: the 3-item package priced 5 in line one.
        PayTask.cashier = paidBy("/help/payBack/alipayBack.do");
        click(buy.findViewById(R.id.btn_confirm));
        waitForToast("购买成功");
        assertTrue(buy.isFinishing());
        assertTrue(shadowOf(buy).getResultIntent().getBooleanExtra("buysuccess", false));

        // Robolectric does not return results by itself; this feeds the buy screen's code and
        // intent back to the purchases screen, which then reloads its balance.
        shadowOf(p).receiveResult(forResult.intent, shadowOf(buy).getResultCode(), shadowOf(buy).getResultIntent());
        waitFor("new balance", () -> "3".equals(count.getText().toString()));
        // Position 1 is the newest record, just below the header.
        View record = lv.getAdapter().getView(1, null, lv);
        assertEquals("+3", ((TextView) record.findViewById(R.id.tv_conut)).getText().toString());
        assertEquals("3", api("user/searchInfo.do", "uid", uid).getAsJsonObject("info").get("buyCount").getAsString());
    }

    @Test
    public void buyingNeedsAPackageAndAnUnpaidOrderCreditsNothing() {
        // a tap before the packages have loaded
        ActivityController<BugNowActivity> c = Robolectric.buildActivity(BugNowActivity.class).create();
        BugNowActivity buy = c.get();
        click(buy.findViewById(R.id.btn_confirm));
        assertEquals("请选择套餐", latestToast());
        onTop(c.start().postCreate(null).resume().visible().get());
        ViewGroup normal = buy.findViewById(R.id.ll_normalpost);
        waitFor("packages", () -> normal.getChildAt(1).getVisibility() == View.VISIBLE);
        assertEquals("20条普通帖子", ((TextView) ((ViewGroup) normal.getChildAt(1)).getChildAt(0)).getText().toString());
        click(normal.getChildAt(1));
        click(buy.findViewById(R.id.btn_confirm));
        // The default UNPAID cashier answers 4000, which the screen shows as a failure.
        waitForToast("支付失败:4000");
        click(buy.findViewById(R.id.ll_weixin));
        click(buy.findViewById(R.id.btn_confirm));
        WXPayEntryActivity wx = waitForNext(WXPayEntryActivity.class);
        // The WeChat path goes through WXPayEntryActivity, which shows -1 as a failure and
        // finishes, while the buy screen stays open.
        assertEquals("支付失败:-1", latestToast());
        assertTrue(wx.isFinishing());
        assertFalse(buy.isFinishing());
        JsonObject records = api("user/searchRecords.do", "uid", uid, "page", "1").getAsJsonObject("info");
        // Neither failed payment credited anything or left a record.
        assertEquals("0", records.get("buyCount").getAsString());
        assertEquals(0, records.getAsJsonArray("record").size());
    }

    // ---------------------------------------------------------------- job 21

    @Test
    public void vipVerificationUploadsThePhotosPaysByWeChatAndGoesToReview() throws Exception {
        IdentifyVerifyActivity v = onTop(Robolectric.buildActivity(IdentifyVerifyActivity.class).setup().get());
        // The tutorial row opens a WebViewActivity titled 认证教程.
        click(v.findViewById(R.id.ll_uploadteach));
        WebViewActivity web = waitForNext(WebViewActivity.class);
        assertEquals("认证教程", ((TextView) web.findViewById(R.id.tv_topTitle)).getText().toString());
        onTop(v);
        fill(v, phone, ID_OK, "张三");
        pickPhoto(v, R.id.iv_handimage);
        pickPhoto(v, R.id.iv_othersimage1);
        click(v.findViewById(R.id.ll_weixin));
        WXAPIFactory.cashier = req -> {
            http("/help/payBack/weiBack.do", "orderNo", req.prepayId.substring(2)); // the stand-in's prepay id: "wx" + orderNo
            return 0;
        };
        click(v.findViewById(R.id.btn_confirm));
        waitForNext(WXPayEntryActivity.class);
        // The payment callback is made before returning 0, so the server has the order paid when
        // the screen shows success and finishes.
        assertEquals("认证请求已提交，请耐心等待后台处理", latestToast());
        assertTrue(v.isFinishing());
        JsonObject me = api("user/searchInfo.do", "uid", uid).getAsJsonObject("info");
        // After the paid submission the server's verifiedIdentity reads "0".
        assertEquals("0", me.get("verifiedIdentity").getAsString());
    }

    @Test
    public void vipVerificationRefusesEmptyFieldsAndShowsTheServersMessage() throws Exception {
        IdentifyVerifyActivity v = onTop(Robolectric.buildActivity(IdentifyVerifyActivity.class).setup().get());
        // Each step fills one more field, and the toast names the first field still empty; a name
        // of one space counts as empty.
        String[][] steps = {{"", "", ""}, {phone, "", ""}, {phone, ID_OK, " "}};
        String[] toasts = {"请输入联系号码", "请输入身份证号码", "请输入真实姓名"};
        for (int i = 0; i < steps.length; i++) {
            fill(v, steps[i][0], steps[i][1], steps[i][2]);
            click(v.findViewById(R.id.btn_confirm));
            assertEquals(toasts[i], latestToast());
        }
        // This ID passes the screen's checks, because the next toast asks for the hand-held photo
        // instead.
        fill(v, phone, "110105194912310021", "张三");
        click(v.findViewById(R.id.btn_confirm));
        assertEquals("请选择手持身份证照片", latestToast());
        pickPhoto(v, R.id.iv_handimage);
        // Only iv_handimage is required before sending, since the next message comes from the
        // server's ID check.
        click(v.findViewById(R.id.btn_confirm));
        waitForToast("身份证号码不正确");
        fill(v, phone, ID_OK, "张三");
        click(v.findViewById(R.id.btn_confirm));
        // With a valid ID and the default UNPAID cashier, payment fails, the screen stays and
        // verifiedIdentity remains empty.
        waitForToast("支付失败:4000");
        assertFalse(v.isFinishing());
        assertEquals("", api("user/searchInfo.do", "uid", uid).getAsJsonObject("info").get("verifiedIdentity").getAsString());
    }

    // ---------------------------------------------------------------- helpers

    private static void click(View v) {
        // Idling after the click lets the posted UI work, dialogs and toasts run before the caller
        // asserts.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * All three fields are written on every call, replacing what an earlier step left.
     */
    private static void fill(IdentifyVerifyActivity v, String phone, String id, String name) {
        ((EditText) v.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) v.findViewById(R.id.et_idcode)).setText(id);
        ((EditText) v.findViewById(R.id.et_realname)).setText(name);
    }

    /** A cashier that plays the provider: it notifies the backend that the order is paid, then answers 9000. */
    private static PayTask.Cashier paidBy(String notifyPath) {
        // The order info arrives URL-encoded; once decoded, its out_trade_no value is the order
        // number sent to the notify path, and "9000" is the answer the buy screen treats as paid.
        return orderInfo -> {
            Matcher m = Pattern.compile("out_trade_no\":\"([^\"]+)").matcher(decode(orderInfo));
            assertTrue(orderInfo, m.find());
            http(notifyPath, "orderNo", m.group(1));
            return "9000";
        };
    }

    /**
     * The checked exception becomes an AssertionError so the lambda can call this.
     */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

}

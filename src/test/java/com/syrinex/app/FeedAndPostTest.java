/*
 * Drives the home feed, post detail and comment/chat screens under Robolectric, seeding server
 * data through TestSupport's api and http calls before each screen opens. Every test starts in
 * signedIn, which resets process state and registers and signs in a fresh user under a school
 * unique to that test, so each feed holds only that test's posts. The helpers post, user and
 * postInfo create and read server data, while openHome and row locate rendered feed rows by their
 * text. Asynchronous results are awaited with waitFor and waitForToast; where timed work must
 * fire, the main looper clock is advanced instead.
 */
package com.syrinex.app;

import static com.syrinex.app.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.module.login.entity.UserEntity;
import com.syrinex.app.module.main.index.view.GoodsDetailActivity;
import com.syrinex.app.module.main.index.view.IndexFragment;
import com.syrinex.app.module.main.main.view.MainActivity;
import com.syrinex.app.multimodule.view.CommentChatActivity;
import com.syrinex.app.multimodule.view.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Jobs 5–9: home feed, bullet comments, list row actions, post detail, comments and chat. */
@RunWith(RobolectricTestRunner.class)
public class FeedAndPostTest {
    /**
     * One password is shared by every account these tests register, so signIn can reuse it for any
     * of them.
     */
    private static final String PWD = "pw123456";
    private String school, uid, phone;

    @Before
    public void signedIn() {
        newProcess();
        // The nanoTime suffix gives each test its own school, so posts from other tests never
        // reach this feed and exact counts such as 1 + 10 hold.
        school = "测试学院" + System.nanoTime();
        phone = newPhone();
        uid = user(phone, "0");
        // the school chosen before login (key "schoolId") and the signed-in user's copy
        CurrentConstant.curUser = null;
        SharePreferencesUtil.updateSchoolId(RuntimeEnvironment.getApplication(), school);
        signIn(phone, PWD);
        SharePreferencesUtil.updateSchoolId(RuntimeEnvironment.getApplication(), school);
    }

    /** A registered user of this test's school who passed the identity gate; its uid. */
    private String user(String phone, String verified) {
        String id = registerAccount(phone, PWD, school);
        // Every helper-made user belongs to this test's school; passing verified "1" makes that
        // user's feed rows show the isvip badge, as the home feed test checks.
        http("/admin/setUser", "id", id, "identity", "2", "isRight", "1", "verified", verified);
        return id;
    }

    /**
     * Every post uses tag 拼车 and postsType "0" in this test's school; the new id is read from
     * info.postsId.
     */
    private String post(String by, String content) {
        return api("posts/sendPosts.do", "uid", by, "postsType", "0", "tagId", "拼车", "content", content,
                "schoolId", school).getAsJsonObject("info").get("postsId").getAsString();
    }

    /**
     * Reads the first element of the info array, viewed as the signed-in uid, to confirm what the
     * server stored (pointCount, commentCount, status, phone).
     */
    private JsonObject postInfo(String postsId) {
        return api("posts/getPostsInfo.do", "postsId", postsId, "uid", uid).getAsJsonArray("info").get(0).getAsJsonObject();
    }

    /**
     * Adapter position 0 is the header holding the banner and hot block, so a count above 1 means
     * at least one post has loaded.
     */
    private IndexFragment openHome() {
        onTop(Robolectric.buildActivity(MainActivity.class).setup().get());
        IndexFragment f = CurrentConstant.indexFragment;
        waitFor("home feed", () -> f.common_refresh_lv.getAdapter().getCount() > 1);
        return f;
    }

    /**
     * The loop starts at 1 to skip the header; getView with a null convertView inflates a fresh
     * row, so rows that are off screen can be found too.
     */
    private View row(IndexFragment f, String content) {
        ListView lv = f.common_refresh_lv;
        for (int i = 1; i < lv.getAdapter().getCount(); i++) {
            View v = lv.getAdapter().getView(i, null, lv);
            if (content.equals(((TextView) v.findViewById(R.id.tv_content)).getText().toString())) return v;
        }
        throw new AssertionError("no row " + content);
    }

    @Test
    public void homeFeedShowsBannersHotBlockBadgesAndPages() {
        // Posts by uid "0" show the wanwanxiaoer mark; being the oldest, this post is floor 1 and
        // only arrives on page 2.
        post("0", "小二的帖子");
        String hot = post(uid, "热门帖子");
        // A like (type 1, status 1) by the signed-in user, which puts this post in the hot block
        // with a count of 1.
        api("posts/postsOperation.do", "uid", uid, "postsId", hot, "type", "1", "status", "1", "content", "");
        // Together with the two posts above and the VIP post below, this makes 12 posts: page 1
        // shows the newest 10 and page 2 adds the last 2.
        for (int u = 0; u < 3; u++) {
            String by = user(newPhone(), "0");
            for (int i = 0; i < 3; i++) post(by, "普通帖子" + u + i);
        }
        post(user(newPhone(), "1"), "VIP的帖子");
        IndexFragment f = openHome();
        ListView lv = f.common_refresh_lv;
        assertEquals(1 + 10, lv.getAdapter().getCount());
        // Rows run newest first and floors count up from the oldest, so the top row of 12 posts is
        // floor 12.
        assertEquals("第12楼", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_floor)).getText().toString());
        assertEquals(View.VISIBLE, row(f, "VIP的帖子").findViewById(R.id.isvip).getVisibility());
        assertEquals(View.GONE, row(f, "普通帖子00").findViewById(R.id.isvip).getVisibility());
        // pull up: the last post (floor 1) arrives; pull down: page 1 again
        f.OnPullUpToLoad();
        waitFor("page 2", () -> lv.getAdapter().getCount() == 1 + 12);
        assertEquals(View.VISIBLE, row(f, "小二的帖子").findViewById(R.id.wanwanxiaoer).getVisibility());
        f.OnPullDownToRefresh();
        // A pull down reloads page 1 in place of the two pages, so the count falls back from 13 to
        // 11.
        waitFor("refresh", () -> lv.getAdapter().getCount() == 1 + 10);
        // the hot block lists the liked post; tapping it opens the detail
        View head = lv.getChildAt(0);
        ViewGroup hotRows = head.findViewById(R.id.ll_content);
        assertEquals(View.VISIBLE, head.findViewById(R.id.ll_content_all).getVisibility());
        assertEquals(1, hotRows.getChildCount());
        assertEquals("热门帖子", ((TextView) hotRows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("1", ((TextView) hotRows.getChildAt(0).findViewById(R.id.tv_zanamount)).getText().toString());
        // banner tap opens its page
        waitFor("banner", () -> ((ViewGroup) head.findViewById(R.id.vp_banner)).getChildCount() > 0);
        ((ViewGroup) head.findViewById(R.id.vp_banner)).getChildAt(0).performClick();
        // The banner click starts WebViewActivity with the page URL in the "params" extra.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("params"), web.getStringExtra("params").startsWith("http"));
        hotRows.getChildAt(0).performClick();
        // The hot row passes its post to GoodsDetailActivity as a Serializable NotViewInfo under
        // "data".
        assertEquals(hot, ((com.syrinex.app.multimodule.entity.PostEntity.NotViewInfo) next(GoodsDetailActivity.class)
                .getIntent().getSerializableExtra("data")).getPostsId());
        // long press copies the text
        View first = lv.getAdapter().getView(1, null, lv);
        first.findViewById(R.id.tv_content).performLongClick();
        waitForToast("复制成功");
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((TextView) first.findViewById(R.id.tv_content)).getText().toString(), cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void bulletCommentsFloatOverTheTopPostAndTheFloorBarOpensItsComments() {
        // Three older posts plus p make p floor 4 and the newest row at position 1, which
        // setSelection then tracks.
        String other = user(newPhone(), "0");
        for (int i = 0; i < 3; i++) post(other, "更早的帖子" + i);
        String p = post(uid, "有弹幕的帖子");
        api("posts/postsOperation.do", "uid", uid, "postsId", p, "type", "2", "status", "", "content", "第一条弹幕");
        api("posts/postsOperation.do", "uid", uid, "postsId", p, "type", "2", "status", "", "content", "第二条弹幕[OK]");
        IndexFragment f = openHome();
        MainActivity main = (MainActivity) f.getActivity();
        f.common_refresh_lv.setSelection(1);
        View bar = main.findViewById(R.id.ll_topfloor);
        ViewGroup bullets = main.findViewById(R.id.bs_comment);
        waitFor("bullets", () -> bullets.getChildCount() == 1 && bar.isShown());
        // The bullets arrive one at a time: after the first is shown, 2100 ms of main looper time
        // is enough for the second to be added.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        assertEquals(2, bullets.getChildCount());
        assertEquals("评论第4楼", ((TextView) bar.findViewById(R.id.tv_floor)).getText().toString());
        assertEquals("第一条弹幕", ((TextView) bullets.getChildAt(0).findViewById(R.id.tv_commentcontent)).getText().toString());
        assertEquals("第二条弹幕[OK]", ((TextView) bullets.getChildAt(1).findViewById(R.id.tv_commentcontent)).getText().toString().trim());
        bar.performClick();
        CommentChatActivity chat = next(CommentChatActivity.class);
        assertEquals(p, chat.getIntent().getStringExtra("postsId"));
        // An int extra "type" of 1 opens the chat screen in comment mode for the post id in
        // "postsId".
        assertEquals(1, chat.getIntent().getIntExtra("type", 0));
        // the danmu toggle hides them, and brings them back
        main.findViewById(R.id.iv_topRight_danmu).performClick();
        // Each tap flips isOpenDanmu and hides or shows id_all_danmu; a second tap refills the
        // bullets.
        assertFalse(main.isOpenDanmu);
        assertEquals(View.GONE, main.findViewById(R.id.id_all_danmu).getVisibility());
        main.findViewById(R.id.iv_topRight_danmu).performClick();
        waitFor("bullets again", () -> main.findViewById(R.id.id_all_danmu).isShown() && bullets.getChildCount() > 0);
        // a refresh that puts a newer post on the tracked row brings that post's floor bar
        post(user(newPhone(), "0"), "刷新后的新帖子");
        f.OnPullDownToRefresh();
        // The new post is floor 5 and takes row 1 after the refresh, so the bar follows whatever
        // post sits on the tracked row.
        waitFor("the new post's floor", () -> "评论第5楼".equals(((TextView) bar.findViewById(R.id.tv_floor)).getText().toString()));
    }

    @Test
    public void aRowLikesUnlikesCommentsAndCalls() {
        String p = post(user(newPhone(), "0"), "求拼车去机场");
        IndexFragment f = openHome();
        // Every popup action below starts from the iv_comments popup, whose rows are ll_zan,
        // ll_comment and ll_phone.
        View row = row(f, "求拼车去机场");
        row.findViewById(R.id.iv_comments).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.ll_zan).performClick();
        waitForToast("点赞成功");
        waitFor("like stored", () -> "1".equals(postInfo(p).get("pointCount").getAsString()));
        // A successful like dismisses the popup.
        assertFalse(pop.isShowing());
        // The row is re-inflated so it reflects the adapter's updated count; the older view is not
        // checked again.
        row = row(f, "求拼车去机场");
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_zanamount)).getText().toString());
        row.findViewById(R.id.iv_comments).performClick();
        // The same ll_zan row now unlikes, because the post is already liked by this user.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_zan).performClick();
        waitForToast("取消点赞成功");
        waitFor("unlike stored", () -> "0".equals(postInfo(p).get("pointCount").getAsString()));
        // comment: the bar opens, an empty text is refused, a text is sent
        row.findViewById(R.id.iv_comments).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_comment).performClick();
        View root = f.getView();
        // ll_comment reveals the fragment's rl_sendedit bar; an empty et_content is refused with a
        // toast before any request is sent.
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_sendedit).getVisibility());
        root.findViewById(R.id.iv_send).performClick();
        waitForToast("评论内容不能为空");
        ((EditText) root.findViewById(R.id.et_content)).setText("我也去");
        root.findViewById(R.id.iv_send).performClick();
        waitFor("comment stored", () -> "1".equals(postInfo(p).get("commentCount").getAsString()));
        // After a stored comment the bar is hidden again.
        waitFor("bar closed", () -> root.findViewById(R.id.rl_sendedit).getVisibility() == View.GONE);
        // call: the phone dialog dials the author's number
        row.findViewById(R.id.iv_comments).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_phone).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // In this dialog, tv_sharefriend is the button that places the call; the ACTION_CALL
        // intent dials the author's phone as the server reports it.
        d.findViewById(R.id.tv_sharefriend).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + postInfo(p).get("phone").getAsString(), call.getDataString());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Opens the top-right menu dialog and taps one of its rows by id; the same id can act
     * differently, since tv_delete reports for a visitor but deletes for the owner.
     */
    private static void more(Activity a, int row) {
        a.findViewById(R.id.iv_topRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
    }

    @Test
    public void postDetailLikesCommentsCollectsReportsSharesAndTheOwnerSolvesAndDeletes() {
        // The owner likes the post and adds two comments first, so the detail screen starts with
        // one liker and 1 + 2 list items, header included.
        String owner = user(newPhone(), "0");
        String p = post(owner, "出一台二手自行车");
        api("posts/postsOperation.do", "uid", owner, "postsId", p, "type", "1", "status", "1", "content", "");
        api("posts/postsOperation.do", "uid", owner, "postsId", p, "type", "2", "status", "", "content", "早的评论");
        api("posts/postsOperation.do", "uid", owner, "postsId", p, "type", "2", "status", "", "content", "新的评论");
        IndexFragment f = openHome();
        // Position 1 is the only post in this test's school.
        f.common_refresh_lv.performItemClick(null, 1, 0);
        GoodsDetailActivity d = next(GoodsDetailActivity.class);
        ListView lv = d.findViewById(R.id.common_refresh_lv);
        ViewGroup likers = d.findViewById(R.id.fl_goodsdetail);
        waitFor("comments and likers", () -> lv.getAdapter().getCount() == 3 && likers.getChildCount() == 1);
        // Comments run newest first, and in these rows tv_floor holds the comment text.
        assertEquals("新的评论", text(lv.getAdapter().getView(1, null, lv), R.id.tv_floor));
        // The parent of the input is the bottom bar, which also holds iv_zan, iv_phone and
        // tv_commentamount.
        View bar = (View) d.findViewById(R.id.et_publishpost).getParent();
        bar.findViewById(R.id.iv_zan).performClick();
        // The liker appears at once, before the server's pointCount is confirmed below.
        assertEquals(2, likers.getChildCount());
        waitFor("like stored", () -> "2".equals(postInfo(p).get("pointCount").getAsString()));
        ((EditText) d.findViewById(R.id.et_publishpost)).setText("我要了");
        d.findViewById(R.id.iv_send).performClick();
        waitFor("comment shown", () -> lv.getAdapter().getCount() == 4);
        assertEquals("我要了", text(lv.getAdapter().getView(1, null, lv), R.id.tv_floor));
        // Three comments: the owner's two plus this one, and the bar's count matches the server.
        assertEquals("3", postInfo(p).get("commentCount").getAsString());
        assertEquals("3", text(bar, R.id.tv_commentamount));
        more(d, R.id.tv_collect);
        waitForToast("收藏成功");
        // The collection of type 1 for the signed-in user lists this post first.
        assertEquals(p, api("user/getCollect.do", "uid", uid, "type", "1", "page", "1").getAsJsonArray("info")
                .get(0).getAsJsonObject().get("postsId").getAsString());
        more(d, R.id.tv_delete);
        waitForToast("举报成功");
        more(d, R.id.tv_sharefriend);
        waitFor("share sheet", () -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat).performClick();
        // The share sheet's ll_wechat row reports its platform to ShareSDK as "Wechat".
        assertEquals("Wechat", cn.sharesdk.framework.ShareSDK.getLastSharePlatform());
        bar.findViewById(R.id.iv_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_hassolve).performClick();
        // For a visitor, tv_hassolve in the iv_phone dialog sets the "ischange" result extra.
        Intent result = shadowOf(d).getResultIntent();
        assertTrue(result.getBooleanExtra("ischange", false));
        // the owner marks it solved, then deletes it
        CurrentConstant.curUser = new Gson().fromJson(api("user/searchInfo.do", "uid", owner).getAsJsonObject("info"), UserEntity.Info.class);
        d = onTop(Robolectric.buildActivity(GoodsDetailActivity.class, d.getIntent()).setup().get());
        more(d, R.id.tv_hassolve);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor("solved", () -> "1".equals(postInfo(p).get("status").getAsString()));
        GoodsDetailActivity owned = d;
        // Once the post is solved (status "1"), iv_phone is no longer visible.
        waitFor("phone hidden", () -> owned.findViewById(R.id.iv_phone).getVisibility() != View.VISIBLE);
        more(d, R.id.tv_delete);
        waitForToast("删除成功");
        // Deleting finishes the screen with ischange set, so the caller can reload.
        assertTrue(d.isFinishing());
        assertTrue(shadowOf(d).getResultIntent().getBooleanExtra("ischange", false));
        assertNotEquals("10001", com.google.gson.JsonParser.parseString(http("/help/posts/getPostsInfo.do", "postsId", p, "uid", uid))
                .getAsJsonObject().get("code").getAsString());
    }

    private static List<String> messages(CommentChatActivity c) {
        // Messages live in the PullToRefreshListView's inner ListView.
        ListView lv = ((com.app.framework.views.library.PullToRefreshListView) c.findViewById(R.id.pl_chat_list)).getRefreshableView();
        List<String> out = new ArrayList<>();
        // The adapter may be wrapped in a HeaderViewListAdapter; unwrapping keeps index 0 on the
        // first message and not on a header.
        android.widget.Adapter a = lv.getAdapter() instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter() : lv.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            out.add(text(a.getView(i, null, lv), R.id.chat_item_message_tv).trim());
        }
        return out;
    }

    /**
     * Advances the main looper clock, which runs delayed work such as the chat's poll.
     */
    private static void idleSeconds(int s) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(s));
    }

    @Test
    public void chatWithTheHelperSendsFacesAndPolls() {
        // A message from uid "0" to the user is seeded, so the helper chat opens with one message.
        api("session/saveSessionDetail.do", "uidFrom", "0", "uidTo", uid, "content", "你好，有什么可以帮你");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CommentChatActivity.class)
                .putExtra("type", 0).putExtra("uidTo", "0").putExtra("nickNameTo", "万能小二");
        CommentChatActivity c = onTop(Robolectric.buildActivity(CommentChatActivity.class, in).setup().get());
        assertEquals("万能小二", text(c, R.id.tv_topTitle));
        assertEquals(View.VISIBLE, c.findViewById(R.id.wanwanxiaoer_bg).getVisibility());
        waitFor("first message", () -> messages(c).size() == 1);
        // a face from the panel goes into the text as its key
        c.findViewById(R.id.iv_face).performClick();
        assertEquals(View.VISIBLE, c.findViewById(R.id.face_ll).getVisibility());
        android.support.v4.view.ViewPager pager = c.findViewById(R.id.face_pager);
        waitFor("face pages", () -> pager.getChildCount() > 0);
        GridView page = (GridView) pager.getChildAt(0);
        // Face item 1 inserts its key "[OK]" as text.
        page.performItemClick(null, 1, 1);
        EditText et = c.findViewById(R.id.et_content);
        assertEquals("[OK]", et.getText().toString());
        // Position EmojUtils.NUM is the delete key: it removes the whole "[OK]" key in one press.
        page.performItemClick(null, com.syrinex.app.common.utils.EmojUtils.NUM, 0);
        assertEquals("", et.getText().toString());
        et.setText("a]");   // a ']' with no '[' before it loses one character
        et.setSelection(2);
        page.performItemClick(null, com.syrinex.app.common.utils.EmojUtils.NUM, 0);
        assertEquals("a", et.getText().toString());
        et.setText("");
        page.performItemClick(null, 1, 1);
        et.append("谢谢");
        c.findViewById(R.id.iv_send).performClick();
        // The face key is sent and stored as plain text next to the typed words.
        waitFor("sent", () -> messages(c).size() == 2);
        assertEquals("[OK]谢谢", messages(c).get(1));
        // The list from "0" to uid holds the seeded message at index 0 and the sent one at index
        // 1.
        JsonArray seen = api("session/getSessionDetailList.do", "uidFrom", "0", "uidTo", uid, "type", "", "time", "").getAsJsonArray("info");
        assertEquals("[OK]谢谢", seen.get(1).getAsJsonObject().get("content").getAsString());
        // blank text is not sent; the helper's answer arrives with the 8 s poll
        et.setText("  ");
        // Whitespace-only text is not sent, as the count of 3 below shows: only the helper's reply
        // is added.
        c.findViewById(R.id.iv_send).performClick();
        api("session/saveSessionDetail.do", "uidFrom", "0", "uidTo", uid, "content", "不客气");
        // Nine seconds passes the 8 s poll interval, so the poll fetches the reply.
        idleSeconds(9);
        waitFor("poll", () -> messages(c).size() == 3);
        assertEquals("不客气", messages(c).get(2));
        // Querying with the two uids swapped still returns all 3 messages, so the list covers both
        // directions of the chat.
        assertEquals(3, api("session/getSessionDetailList.do", "uidFrom", uid, "uidTo", "0", "type", "", "time", "").getAsJsonArray("info").size());
        c.finish();
    }

    @Test
    public void postCommentsPageOlderOnPullDownAndAppendNewOnes() {
        // Seventeen comments: the first page shows the newest 15, oldest first (评论3 to 评论17), and
        // one pull down prepends 评论1 and 评论2.
        String p = post(uid, "评论很多的帖子");
        for (int i = 1; i <= 17; i++)
            api("posts/postsOperation.do", "uid", uid, "postsId", p, "type", "2", "status", "", "content", "评论" + i);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CommentChatActivity.class).putExtra("type", 1).putExtra("postsId", p);
        CommentChatActivity c = onTop(Robolectric.buildActivity(CommentChatActivity.class, in).setup().get());
        assertEquals("评论", text(c, R.id.tv_topTitle));
        waitFor("newest page", () -> messages(c).size() == 15);
        assertEquals("评论3", messages(c).get(0));
        assertEquals("评论17", messages(c).get(14));
        // Each pull waits for the previous load to end, or the pull would be dropped and the
        // counts would not change.
        waitForLoadEnd();
        c.onPullDownToRefresh(null);
        waitFor("older page", () -> messages(c).size() == 17);
        assertEquals("评论1", messages(c).get(0));
        waitForLoadEnd();
        ((EditText) c.findViewById(R.id.et_content)).setText("评论18");
        c.findViewById(R.id.iv_send).performClick();
        waitFor("sent", () -> messages(c).size() == 18);
        // A sent comment is appended at the bottom, and the server's commentCount becomes 18.
        assertEquals("评论18", messages(c).get(17));
        assertEquals("18", postInfo(p).get("commentCount").getAsString());
        // nothing older: a pull down leaves the list as it is
        waitForLoadEnd();
        c.onPullDownToRefresh(null);
        idleSeconds(1);
        waitFor("idle", () -> true);
        assertEquals(18, messages(c).size());
        c.finish();
    }

    /** Waits for the chat screen's load in flight to end: a pull made while one runs is dropped. */
    private static void waitForLoadEnd() {
        waitFor("the load to end", () -> {
            try {
                // isFreshing is a private static field, which is why getBoolean takes null.
                java.lang.reflect.Field f = CommentChatActivity.class.getDeclaredField("isFreshing");
                f.setAccessible(true);
                return !f.getBoolean(null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void gatesBadExtrasAndServerMessages() {
        post(uid, "登录后才能评论");
        CurrentConstant.curUser = null;
        IndexFragment f = openHome();
        // With no current user the action opens LoginActivity, and no popup window is shown.
        row(f, "登录后才能评论").findViewById(R.id.iv_comments).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.syrinex.app.module.login.view.LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // comment mode without a post closes at once
        CommentChatActivity bad = onTop(Robolectric.buildActivity(CommentChatActivity.class,
                new Intent().putExtra("type", 1)).setup().get());
        // Comment mode without a postsId finishes the screen at once and shows a toast.
        assertTrue(bad.isFinishing());
        waitForToast("参数错误，请重新加载");
        // the server's refusal is shown as it is
        CurrentConstant.curUser = new Gson().fromJson(api("user/searchInfo.do", "uid", uid).getAsJsonObject("info"), UserEntity.Info.class);
        CommentChatActivity self = onTop(Robolectric.buildActivity(CommentChatActivity.class,
                new Intent().putExtra("type", 0).putExtra("uidTo", uid)).setup().get());
        waitFor("first load", () -> true);
        ((EditText) self.findViewById(R.id.et_content)).setText("自言自语");
        self.findViewById(R.id.iv_send).performClick();
        // Sending to one's own uid is refused by the server, and its message is shown unchanged as
        // a toast.
        waitForToast("不能给自己发消息");
        self.finish();
    }
}

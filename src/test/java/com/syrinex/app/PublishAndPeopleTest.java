/*
 * Robolectric tests that drive the publish screen, category grid, message list, friend search,
 * profiles, new-reply bar and image viewer against the backend reached through TestSupport's api
 * and http calls. Before each test a fresh account is registered, signed in and given SCHOOL as
 * its saved school, so the seeded posts and the feeds read back share that one school. Tests seed
 * server state with sendPost and raw api calls, open activities, tap views through click, and poll
 * with waitFor or waitRows until asynchronous loads land. Assertions read rendered rows back as
 * flattened text via rows and texts, and cross-check the server through the same api calls.
 */
package com.syrinex.app;

import static com.syrinex.app.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.common.views.PhotoPicker.PhotoPickerActivity;
import com.syrinex.app.common.views.zoomableimageview.ZoomableImageView;
import com.syrinex.app.module.main.index.view.PublishPostActivity;
import com.syrinex.app.module.main.index.widget.PublishDialog;
import com.syrinex.app.module.main.index.widget.PublishFengDingLeDialog;
import com.syrinex.app.module.main.index.widget.PublishYongWanLeDialog;
import com.syrinex.app.module.main.index.widget.YouQianRenDialog;
import com.syrinex.app.module.main.main.view.MainActivity;
import com.syrinex.app.module.main.message.view.SearchFriendActivity;
import com.syrinex.app.module.main.mine.view.BugNowActivity;
import com.syrinex.app.multimodule.entity.InfoDetailIntentEntity;
import com.syrinex.app.multimodule.view.CommentChatActivity;
import com.syrinex.app.multimodule.view.FenleiCommonActivity;
import com.syrinex.app.module.main.index.view.GoodsDetailActivity;
import com.syrinex.app.multimodule.view.ImgLookActivity;
import com.syrinex.app.multimodule.view.InfoDetailActivity;
import com.syrinex.app.multimodule.view.NewNoticeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 10–14, 16, 30: publish, categories, messages, find/follow, profiles, new replies, images. */
@RunWith(RobolectricTestRunner.class)
public class PublishAndPeopleTest {
    /**
     * Used as the registration school, the saved school preference, the schoolId of every seeded
     * post and the feed query, and is expected as text in a profile header; these must agree for
     * the posts to show up in the feeds checked here.
     */
    private static final String SCHOOL = "华南农业大学";
    /**
     * Set by signedIn for each test; calling signedIn again mid-test, as the quota test does,
     * replaces both with a second, fresh account.
     */
    private String uid, phone;

    @Before
    public void signedIn() throws Exception {
        newProcess();
        String[] me = account();
        uid = me[0];
        phone = me[1];
        // Uses the same fixed password that account() registered with.
        signIn(phone, "pw123456");
        // Stores SCHOOL as the app's chosen school, so client-side lists and posts use the school
        // the seeded data was written under.
        SharePreferencesUtil.updateSchoolId(RuntimeEnvironment.getApplication(), SCHOOL);
    }

    // ---- job 10
    @Test
    public void publishPostWithPhotosShowsOnHomeFeed() throws Exception {
        // setup() takes the activity through create, start and resume, so the home feed starts
        // loading at once.
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        click(onTop(mc.get()).findViewById(R.id.publish));
        PublishPostActivity p = waitForNext(PublishPostActivity.class);
        // The YouQianRenDialog only appears after the looper advances, so 400 ms of main-thread
        // time runs before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(ShadowDialog.getLatestDialog() instanceof YouQianRenDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // Choosing a tag is what reveals the editor; the wait covers the tap's asynchronous
        // effect.
        tag(p, "失物招领").performClick();
        waitFor("editor", () -> p.findViewById(R.id.et_input).getVisibility() == View.VISIBLE);
        p.findViewById(R.id.rl_addpicture).performClick();
        // The add-picture tap starts the picker, and the intent is captured so its result can be
        // fed back by hand. The maximum of 6 matches the photo1..photo6 slots the posts API takes.
        Intent pick = shadowOf(p).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(6, pick.getIntExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, 0));
        // Two generated PNG paths come back under SELECTED_PHOTOS; with two picks the strip is
        // expected to hold three children.
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS",
                new ArrayList<>(Arrays.asList(png("a"), png("b")))));
        assertEquals(3, ((ViewGroup) p.findViewById(R.id.images_pic)).getChildCount());
        ((TextView) p.findViewById(R.id.et_input)).setText("丢了一把蓝色雨伞");
        click(p.findViewById(R.id.btn_confirm2));
        // Publishing has to upload and post before the success toast appears, and only then is the
        // screen expected to be finishing.
        waitForToast("发布帖子成功");
        assertTrue(p.isFinishing());

        // Page 1 of the tag's list must have the new post first, with both photos stored as URLs
        // the server actually serves (HTTP 200).
        JsonObject post = api("posts/searchPostsList.do", "uid", "", "schoolId", SCHOOL, "page", "1", "tagId", "失物招领")
                .getAsJsonArray("info").get(0).getAsJsonObject();
        assertEquals("丢了一把蓝色雨伞", post.get("content").getAsString());
        JsonArray photos = post.getAsJsonArray("photos");
        assertEquals(2, photos.size());
        assertEquals(200, ((HttpURLConnection) new URL(photos.get(0).getAsString()).openConnection()).getResponseCode());

        // Cycling pause and resume on the main screen is what brings the new post into its feed
        // before the row check.
        mc.pause().resume();
        ListView feed = ((ListView) mc.get().findViewById(R.id.common_refresh_lv));
        waitRows(feed, "丢了一把蓝色雨伞");
        View row = null;
        // The scan has no upper bound on i and ends only because waitRows has already seen the
        // text in some row; without that it would run past the adapter's last position.
        for (int i = 0; row == null || !texts(row).contains("丢了一把蓝色雨伞"); i++) row = feed.getAdapter().getView(i, null, feed);
        ViewGroup shown = row.findViewById(R.id.images);
        // Index 1 is the second image slot, shown because the post carries two photos.
        assertEquals(View.VISIBLE, shown.getChildAt(1).getVisibility());
    }

    @Test
    public void publishRefusesMissingInputAndShowsQuotaDialogs() throws Exception {
        // Seeds three normal posts for this account before the screen opens, so the screen's quota
        // check counts them when a tag is chosen.
        for (int i = 0; i < 3; i++) sendPost(uid, "兼职", "第" + i + "条");
        PublishPostActivity p = onTop(Robolectric.buildActivity(PublishPostActivity.class).setup().get());
        // Waits for all six tag views, so tag() below can find each one by its text.
        waitFor("tags", () -> ((ViewGroup) p.findViewById(R.id.images_type)).getChildCount() == 6);
        ((TextView) p.findViewById(R.id.et_input)).setText("内容");
        // With content set but no tag chosen, the tag check refuses first; the toast is there
        // right after click's idle, with no server wait.
        click(p.findViewById(R.id.btn_confirm2));
        assertEquals("请选择分类", latestToast());
        // free normal posts used up, no promoted posts bought
        tag(p, "兼职").performClick();
        waitFor("used-up dialog", () -> ShadowDialog.getLatestDialog() instanceof PublishYongWanLeDialog);
        // While that dialog is up, the publish form stays hidden.
        assertEquals(View.GONE, p.findViewById(R.id.sv_publisview).getVisibility());
        // 有钱人 is the tag that sendPost posts with postsType 1; here it leads to PublishDialog,
        // whose confirm opens BugNowActivity.
        tag(p, "有钱人").performClick();
        waitFor("buy dialog", () -> ShadowDialog.getLatestDialog() instanceof PublishDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals(BugNowActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        // with normal posts bought (the provider's notify as set-up), today's cap still holds
        String order = api("user/saveRecord.do", "uid", uid, "amount", "20", "price", "3", "payType", "1", "buyType", "1")
                .getAsJsonObject("info").get("orderNo").getAsString();
        // The callback completes the order recorded just above, looked up by the orderNo that
        // saveRecord returned.
        api("payBack/alipayBack.do", "orderNo", order);
        // Seven more posts (3 through 9) make ten today, so the tag tap now shows
        // PublishFengDingLeDialog instead of the earlier dialog.
        for (int i = 3; i < 10; i++) sendPost(uid, "兼职", "第" + i + "条");
        tag(p, "兼职").performClick();
        waitFor("capped dialog", () -> ShadowDialog.getLatestDialog() instanceof PublishFengDingLeDialog);
        // a new user may publish: empty content is refused
        signedIn();
        PublishPostActivity q = onTop(Robolectric.buildActivity(PublishPostActivity.class).setup().get());
        waitFor("tags", () -> ((ViewGroup) q.findViewById(R.id.images_type)).getChildCount() == 6);
        tag(q, "拼车").performClick();
        waitFor("editor", () -> q.findViewById(R.id.btn_confirm2).getVisibility() == View.VISIBLE);
        ((TextView) q.findViewById(R.id.et_input)).setText("   ");
        click(q.findViewById(R.id.btn_confirm2));
        assertEquals("请输入帖子内容", latestToast());
    }

    // ---- job 11
    @Test
    public void categoryGridOpensTagFeedAndMoreMenu() {
        String other = account()[0];
        // Two posts under different tags: the tag feed must show only the first, and the popular
        // header's feed must show both.
        sendPost(other, "二手交易", "出一台旧自行车");
        sendPost(other, "拼车", "周五去白云机场");
        MainActivity main = onTop(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Switching to the category tab starts loading the tag grid.
        click(main.findViewById(R.id.tv_tab_fenlei));
        AdapterView<ListAdapter> grid = main.findViewById(R.id.gv_fenlei);
        grid.performItemClick(null, 0, grid.getAdapter().getItemId(0));   // the header, before the tags arrive
        // position ignores rows whose item is null, so it returns a position only once a tag row
        // with data renders the text.
        waitFor("tag grid", () -> position(grid, "二手交易") >= 0);
        assertTrue(texts(grid.getAdapter().getView(0, null, grid)).contains("热门"));
        int pos = position(grid, "二手交易");
        // Tapping the tag's cell opens its feed, whose title must equal the tag name.
        grid.performItemClick(null, pos, grid.getAdapter().getItemId(pos));
        FenleiCommonActivity f = next(FenleiCommonActivity.class);
        assertEquals("二手交易", ((TextView) f.findViewById(R.id.tv_topTitle)).getText().toString());
        ListView lv = f.findViewById(R.id.common_refresh_lv);
        waitRows(lv, "出一台旧自行车");
        assertFalse(rows(lv).contains("周五去白云机场"));
        click(f.findViewById(R.id.iv_topRight_danmu));
        assertFalse(f.isOpenDanmu);
        click(f.findViewById(R.id.iv_topRight));
        // The more menu is a PopupWindow, fetched from the application shadow rather than from the
        // activity; its ll_wannengdafu entry opens a chat with uidTo "0".
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.ll_wannengdafu).performClick();
        CommentChatActivity chat = next(CommentChatActivity.class);
        assertEquals("0", chat.getIntent().getStringExtra("uidTo"));
        // the popular header lists every tag
        View header = grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_all_text);
        while (!header.hasOnClickListeners()) header = (View) header.getParent();
        // The loop above climbed from tv_all_text to the nearest ancestor that has a click
        // listener, which is where the header's tap is handled.
        header.performClick();
        FenleiCommonActivity hot = next(FenleiCommonActivity.class);
        ListView all = hot.findViewById(R.id.common_refresh_lv);
        // Both seeded posts, from different tags, must appear in this feed.
        waitRows(all, "出一台旧自行车", "周五去白云机场");
    }

    // ---- job 12
    @Test
    public void messagesListShowsUnreadAndOpensChat() {
        String[] other = account();
        // Seeds one message from the other account to this user; its row shows the text together
        // with the sender's nickname from account().
        api("session/saveSessionDetail.do", "uidFrom", other[0], "uidTo", uid, "content", "明天一起去图书馆吗");
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = onTop(mc.get());
        click(main.findViewById(R.id.tv_tab_message));
        ListView lv = messages(main).findViewById(R.id.common_refresh_lv);
        // substring(7) keeps the characters after the seventh, e.g. "0000" for 13000000000, which
        // matches how account() built the nickname.
        waitRows(lv, "明天一起去图书馆吗", "同学" + other[1].substring(7));
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_unread).getVisibility());
        // The item tap starts the chat for a result with request code 10002; the chat activity is
        // then built by hand from the captured intent.
        lv.performItemClick(row, 0, 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(10002, started.requestCode);
        Intent open = started.intent;
        assertEquals(other[0], open.getStringExtra("uidTo"));
        onTop(Robolectric.buildActivity(CommentChatActivity.class, open).setup().get());
        // Opening the chat marks the session read on the server, so isRead of the first session
        // turns "1".
        waitFor("read on the server", () -> api("session/getSessionList.do", "uid", uid, "page", "1")
                .getAsJsonArray("info").get(0).getAsJsonObject().get("isRead").getAsString().equals("1"));
        // Returning RESULT_OK to the list's activity is what reloads the list, after which the
        // unread dot must be gone.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, new Intent());
        waitFor("reloaded, read", () -> lv.getAdapter().getView(0, null, lv).findViewById(R.id.iv_unread).getVisibility() == View.GONE);
        // The list's top-right icon opens a popup whose ll_addfriend entry leads to
        // SearchFriendActivity.
        messages(main).findViewById(R.id.iv_topRight).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_addfriend).performClick();
        assertNotNull(next(SearchFriendActivity.class));
    }

    // ---- job 13
    @Test
    public void searchFriendByPhoneOpensProfileElseNoData() {
        String[] other = account();
        SearchFriendActivity s = onTop(Robolectric.buildActivity(SearchFriendActivity.class).setup().get());
        // An empty keyword is refused with a toast, checked right after click with no wait.
        click(s.findViewById(R.id.tv_search));
        assertEquals("请输入关键字", latestToast());
        ((TextView) s.findViewById(R.id.et_searchfriend)).setText("13000000000");
        click(s.findViewById(R.id.tv_search));
        waitFor("no data", () -> s.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        ((TextView) s.findViewById(R.id.et_searchfriend)).setText(other[1]);
        click(s.findViewById(R.id.tv_search));
        // A match opens the profile directly, passing the uid in the Serializable "data" extra,
        // the same key that profile() fills.
        InfoDetailActivity d = waitForNext(InfoDetailActivity.class);
        assertEquals(other[0], ((InfoDetailIntentEntity) d.getIntent().getSerializableExtra("data")).getUid());
    }

    // ---- job 14
    @Test
    public void profileShowsPostsFollowsAndChats() {
        String[] other = account();
        sendPost(other[0], "表白墙", "致三号楼的你");
        InfoDetailActivity d = profile(other[0]);
        ListView lv = d.findViewById(R.id.common_refresh_lv);
        // The profile list's header carries the school and the nickname, so waitRows expects them
        // alongside the post row.
        waitRows(lv, "致三号楼的你", SCHOOL, "同学" + other[1].substring(7));
        // The follow label sits in row 0, the header; the tap below goes to the activity's
        // ll_attention field, while the label is read from this rendered header.
        TextView follow = lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_attention);
        assertEquals("关注", follow.getText().toString());
        d.ll_attention.performClick();
        waitFor("已关注", () -> "已关注".equals(follow.getText().toString()));
        // The server's follow list for this user must then start with the other account.
        assertEquals(other[0], api("user/getAttention.do", "uid", uid, "page", "1").getAsJsonArray("info")
                .get(0).getAsJsonObject().get("id").getAsString());
        d.ll_chat.performClick();
        assertEquals(other[0], next(CommentChatActivity.class).getIntent().getStringExtra("uidTo"));
        // my own profile: unread badges, a tap clears them and opens the post
        String postsId = sendPost(uid, "兼职", "招家教");
        api("posts/postsOperation.do", "uid", other[0], "postsId", postsId, "type", "2", "content", "我可以");
        InfoDetailActivity mine = profile(uid);
        ListView ml = mine.findViewById(R.id.common_refresh_lv);
        waitRows(ml, "招家教");
        // On one's own profile, the chat bar is hidden.
        assertEquals(View.GONE, mine.ll_talk.getVisibility());
        // Row 1 is the first post under the header; its badge counts the single reply.
        View row = ml.getAdapter().getView(1, null, ml);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unreadCount)).getText().toString());
        row.performClick();
        waitForNext(GoodsDetailActivity.class);
        // Opening the post clears its count on the server to "0".
        assertEquals("0", newReply(postsId));
    }

    // ---- job 16
    @Test
    public void newRepliesBarCountsAndOpensThePost() {
        String other = account()[0];
        String postsId = sendPost(uid, "失物招领", "捡到一张校园卡");
        for (String c : new String[]{"是我的", "在哪里拿"})
            api("posts/postsOperation.do", "uid", other, "postsId", postsId, "type", "2", "content", c);
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = onTop(mc.get());
        View bar = main.findViewById(R.id.ll_newnotice);
        // The bar shows only after the new-reply count has loaded.
        waitFor("new replies bar", () -> bar.getVisibility() == View.VISIBLE);
        assertEquals("2条新消息", ((TextView) main.findViewById(R.id.tv_newnoticeaccount)).getText().toString());
        bar.performClick();
        NewNoticeActivity n = next(NewNoticeActivity.class);
        ListView lv = n.findViewById(R.id.common_refresh_lv);
        waitRows(lv, "捡到一张校园卡");
        View row = lv.getAdapter().getView(0, null, lv);
        // The per-post badge agrees with the bar total of 2.
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_unreadCount)).getText().toString());
        row.performClick();
        waitForNext(GoodsDetailActivity.class);
        assertEquals("0", newReply(postsId));
        // With the post opened and its count at zero, a pause and resume of the main screen must
        // hide the bar.
        mc.pause().resume();
        waitFor("bar hidden", () -> bar.getVisibility() == View.GONE);
    }

    // ---- job 30
    @Test
    public void imageViewerSwipesAndSavesOnLongPress() {
        // Posts through the raw API so the post carries photo URLs in photo1 and photo2, with the
        // other slots empty; sendPost leaves all six empty.
        api("posts/sendPosts.do", "uid", uid, "postsType", "0", "tagId", "二手交易", "content", "两张图",
                "photo1", "http://images.example/img/tag_popular.png", "photo2", "http://images.example/img/tag_popular_p.png",
                "photo3", "", "photo4", "", "photo5", "", "photo6", "", "schoolId", SCHOOL);
        MainActivity main = onTop(Robolectric.buildActivity(MainActivity.class).setup().get());
        ListView feed = main.findViewById(R.id.common_refresh_lv);
        waitRows(feed, "两张图");
        ViewGroup images = null;
        // Takes the first row whose image strip has children; the loop is unbounded and ends only
        // because waitRows already found the post with images.
        for (int i = 0; images == null || images.getChildCount() == 0; i++)
            images = feed.getAdapter().getView(i, null, feed).findViewById(R.id.images);
        // Tapping the second image opens the viewer at index 2 of 2.
        images.getChildAt(1).performClick();
        ImgLookActivity look = next(ImgLookActivity.class);
        TextView index = look.findViewById(R.id.textview_index);
        assertEquals("2/2", index.getText().toString());
        ViewPager pager = look.findViewById(R.id.imageview_detail);
        // One page forward from the last image shows "1/2", so the index wraps back to the first
        // image.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals("1/2", index.getText().toString());
        ZoomableImageView iv = null;
        // Looks through the pager's attached pages for iv_; the last page found that has one is
        // the one touched.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.iv_);
            if (page != null) iv = (ZoomableImageView) page;
        }
        // A DOWN with no UP, followed by a full second of looper time, counts as a long press and
        // raises the save dialog.
        long t = SystemClock.uptimeMillis();
        iv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Dialog sure = ShadowDialog.getLatestDialog();
        assertNotNull(sure);
        // clickText finds the confirm button by its label anywhere in the dialog's view tree.
        clickText(sure.getWindow().getDecorView(), "确定");
        waitFor("saved", () -> latestToast() != null && latestToast().startsWith("图片已保存到："));
        // The toast carries the saved file's path after its fixed prefix, and that file must exist
        // and hold data.
        assertTrue(new File(latestToast().substring("图片已保存到：".length())).length() > 0);
    }

    // ---------------------------------------------------------------- helpers

    /** A verified student account at SCHOOL: {uid, phone}. */
    private static String[] account() {
        String phone = newPhone();
        String id = registerAccount(phone, "pw123456", SCHOOL);
        // Without these admin fields, a publish tap would be stopped by the identity gate, as
        // StartAndAccountTest shows for a bare registered account.
        http("/admin/setUser", "id", id, "identity", "1", "isRight", "1");
        // The nickname is "同学" followed by the phone's characters after the seventh; tests rebuild
        // it the same way to find rows.
        api("user/updateInfo.do", "id", id, "nickName", "同学" + phone.substring(7), "sex", "1",
                "logoPath", "http://images.example/img/tag_love.png"); // as onboarding leaves it
        return new String[]{id, phone};
    }

    /**
     * Posts through the API and bypasses the publish screen. postsType is 1 only for the 有钱人 tag,
     * all six photo slots are empty, and the new post's id is read from info.postsId.
     */
    private static String sendPost(String uid, String tag, String content) {
        return api("posts/sendPosts.do", "uid", uid, "postsType", "有钱人".equals(tag) ? "1" : "0", "tagId", tag,
                "content", content, "photo1", "", "photo2", "", "photo3", "", "photo4", "", "photo5", "", "photo6", "",
                "schoolId", SCHOOL).getAsJsonObject("info").get("postsId").getAsString();
    }

    /**
     * Returns the post's newReply string from page 1 of indexNewReply (type 1), or null when the
     * post is not on that page.
     */
    private String newReply(String postsId) {
        for (com.google.gson.JsonElement e : api("user/indexNewReply.do", "uid", uid, "page", "1", "type", "1").getAsJsonArray("info"))
            if (postsId.equals(e.getAsJsonObject().get("postsId").getAsString()))
                return e.getAsJsonObject().get("newReply").getAsString();
        return null;
    }

    /**
     * Opens InfoDetailActivity for a uid the same way the app passes it, as an
     * InfoDetailIntentEntity under the "data" extra, and returns it fully set up.
     */
    private static InfoDetailActivity profile(String who) {
        InfoDetailIntentEntity e = new InfoDetailIntentEntity();
        e.setUid(who);
        return onTop(Robolectric.buildActivity(InfoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InfoDetailActivity.class).putExtra("data", e)).setup().get());
    }

    /**
     * Finds the MessageFragment among the main screen's support fragments; Optional.get throws
     * NoSuchElementException if none is attached.
     */
    private static View messages(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.syrinex.app.module.main.message.view.MessageFragment)
                .findFirst().get().getView();
    }

    /**
     * Waits until tag views exist, then returns the first child whose text equals name exactly.
     * Every child is cast to TextView, and a missing tag fails the test with AssertionError.
     */
    private static TextView tag(PublishPostActivity p, String name) {
        ViewGroup types = p.findViewById(R.id.images_type);
        waitFor("tag " + name, () -> types.getChildCount() > 0);
        for (int i = 0; i < types.getChildCount(); i++)
            if (name.equals(((TextView) types.getChildAt(i)).getText().toString())) return (TextView) types.getChildAt(i);
        throw new AssertionError("no tag " + name);
    }

    /**
     * Writes a blank 64x48 ARGB bitmap as a PNG named name.png into the cache dir and returns its
     * absolute path, so the picker result has real files to upload.
     */
    private static String png(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /**
     * Index of the first adapter row that has a non-null item and whose rendered text contains
     * text, or -1 when the adapter is null or nothing matches.
     */
    private static int position(AdapterView<ListAdapter> grid, String text) {
        ListAdapter a = grid.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++)
            if (a.getItem(i) != null && texts(a.getView(i, null, grid)).contains(text)) return i;
        return -1;
    }

    /**
     * Polls until every wanted string appears somewhere in the list's rendered text. On timeout it
     * rethrows with the rows and the latest toast appended, so the failure shows what did load.
     */
    private static void waitRows(ListView lv, String... want) {
        try {
            waitFor("rows " + Arrays.toString(want), () -> Arrays.stream(want).allMatch(rows(lv)::contains));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in\n" + rows(lv) + " toast " + latestToast());
        }
    }

    /** Clicks and lets the main looper run (ButterKnife ignores a click until its re-enable runs). */
    private static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of every row a list's adapter (headers included) renders. */
    private static String rows(ListView lv) {
        StringBuilder sb = new StringBuilder();
        ListAdapter a = lv.getAdapter();
        // Each row is rendered fresh through getView(i, null, lv), so rows off screen count too,
        // one line per row.
        for (int i = 0; a != null && i < a.getCount(); i++) sb.append(texts(a.getView(i, null, lv))).append('\n');
        return sb.toString();
    }

    /**
     * Depth-first text of a view tree, each TextView's text followed by "|": a row holding
     * TextViews "a" and "b" gives "a|b|". Checks use contains, so a wanted string can match
     * anywhere as a substring.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /**
     * Depth-first search for a TextView whose text equals text. A match is clicked and its
     * performClick result returned, so a match with no listener returns false and the search goes
     * on to later siblings.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}

/*
 * Tests HomeActivity against the shared StubServer: game cards, the top menu and its routing,
 * newsletters, the privacy, nickname, upgrade and welcome dialogs, patches, phone binding, the
 * game folder and game downloads. Before each test, user 1001 is signed in with the privacy and
 * guide flags set. open() then builds the screen and waits until the top menu has at least one
 * item, and waitUntil polls while advancing the paused main looper. Dialogs and cards are matched
 * by their visible text through texts and shownDialog. close() destroys the activity and removes
 * menu items with ID 20 or more, leaving the server's five default items.
 */
package com.cymevo.m.hallhomemodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ct108.plugin.PrivacySettingActivity;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.logic.Register;
import com.ct108.sdk.identity.ui.LoginActivity;
import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.hallhomemodule.R;
import com.cymevo.m.hallhomemodule.bean.BindPhoneConfig;
import com.cymevo.m.hallhomemodule.presenter.HomeFragmentPresentr;
import com.cymevo.m.hallhomemodule.sp.GameAggregationConfigManager;
import com.cymevo.m.hallhomemodule.sp.HomeConfigManager;
import com.cymevo.m.hallhomemodule.ui.aggregation.GameAggregationCard;
import com.cymevo.m.hallhomemodule.util.HallhomeConfigManager;
import com.cymevo.m.hallhomemodule.view.SilverBoxView;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.gamecenter.accountmodule.ui.UpgradeAccountActivity;
import com.uc108.mobile.gamelibrary.sp.GameLibraryConfigManager;
import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.HallRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * When both keys are true, the home screen shows neither the privacy dialog nor the folder
     * guide; tests set them to false to bring those back.
     */
    private static final String KEY_PRIVACY = "key_agreewith_privacy_tcychannel";
    private static final String KEY_GUIDE = "key_guide_showed";
    /**
     * One server for the whole class; tests that change its state restore it in finally blocks or
     * in close().
     */
    private static StubServer server;
    /**
     * Null when no activity was opened, or after a test destroyed it itself, which close() checks
     * for.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void signIn() throws Exception {
        // Frames only when the test moves the clock, so endless animations (the folder guide) end.
        ShadowChoreographer.setPaused(true);
        IdentityManager.getInstance().onSignedIn(new JSONObject().put("UserId", 1001).put("NickName", "小明"));
        HallhomeConfigManager.getinstance().setBooleanValue(KEY_PRIVACY, true);
        GameAggregationConfigManager.getInstance().setBooleanValue(KEY_GUIDE, true);
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Only items added by openWithMenus have an ID of 20 or more, so the server's own menu is
        // left as it was.
        server.hall.menus.removeIf(m -> m.optInt("ID") >= 20);
    }

    private void open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        activity = controller.get();
        // setup has already resumed the activity; the wait ensures at least one top-menu item has
        // been bound before the test clicks or counts items.
        waitUntil(() -> ((ViewGroup) activity.findViewById(R.id.recyclerview_secondmenu)).getChildCount() > 0);
    }

    /** Opens the home screen with function menu items of these codes after the server's own. */
    private ViewGroup openWithMenus(String... codes) throws Exception {
        for (int i = 0; i < codes.length; i++) {
            // Item i gets ID 20 + i so close() can remove it, and its code is also used as its
            // name; the other arguments go to HallRoutes.menu as they are.
            server.hall.menus.add(HallRoutes.menu(20 + i, 2, codes[i], codes[i], 1, ""));
        }
        open(new Intent());
        ViewGroup menu = activity.findViewById(R.id.recyclerview_secondmenu);
        // The server's five items come first, so the added items sit at positions 5, 6, 7 and
        // onwards.
        waitUntil(() -> menu.getChildCount() == 5 + codes.length);
        return menu;
    }

    private static String componentOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 20 ms looper time and 10 ms sleep each, about 6 s of looper time.
        // A timeout fails with a bare assertion that does not name the condition.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static int registerByOneKey() throws Exception {
        new Register(RuntimeEnvironment.getApplication(), 10000, "").register();
        waitUntil(() -> IdentityManager.getInstance().isLastUserRegistered());
        return ProfileManager.getInstance().getUserProfile().getUserId();
    }

    private static String texts(View view) {
        // Hidden or gone subtrees add nothing, so a label that is present but not visible never
        // matches.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Each visible TextView, EditText included, adds its text followed by "|". Depth-first
        // order means a visible group holding TextViews "A" and "B" yields "A|B|".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private static Dialog shownDialog(String text) throws InterruptedException {
        // Matches a substring of the latest dialog's flattened text, so any visible label in the
        // dialog can identify it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void openShowsCardsTopMenuAndNotice() throws Exception {
        open(new Intent());
        GameAggregationCard card = activity.findViewById(R.id.game_connection);
        // Waits for a game name to appear, then expects the folder label with its game count and
        // does not expect the name 中国象棋 on the card.
        waitUntil(() -> texts(card).contains("欢乐斗地主|"));
        assertTrue(texts(card).contains("棋牌合集|2款|"));
        assertFalse(texts(card).contains("中国象棋"));
        // The five items are the server's default menus.
        assertEquals(5, ((ViewGroup) activity.findViewById(R.id.recyclerview_secondmenu)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_notice).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.igv_redpoint).getVisibility());
        assertNotNull(activity.findViewById(R.id.igv_bg).getBackground());
    }

    @Test
    public void homeDataRefusedShowsLoadError() throws Exception {
        // Restored in finally because the server is shared by the whole class.
        server.hall.homeDataOpen = false;
        try {
            open(new Intent());
            GameAggregationCard card = activity.findViewById(R.id.game_connection);
            waitUntil(() -> texts(card).contains(activity.getString(R.string.home_games_load_error)));
            assertFalse(texts(card).contains("欢乐斗地主"));
        } finally {
            server.hall.homeDataOpen = true;
        }
    }

    @Test
    public void topMenuRoutesByBusinessTypeAndCode() throws Exception {
        open(new Intent());
        ViewGroup menu = activity.findViewById(R.id.recyclerview_secondmenu);
        // Slot 0 is unused because the first item opens a game dialog instead of a page; items 1
        // to 3 each start an activity whose data is the given URL.
        String[] urls = {null, "http://web.hall.example/realname", "http://web.hall.example/gift", "http://web.hall.example/events"};
        for (int i = 1; i < urls.length; i++) {
            menu.getChildAt(i).findViewById(R.id.igv_menu).performClick();
            assertEquals(urls[i], shadowOf(activity).getNextStartedActivity().getDataString());
        }
        menu.getChildAt(0).findViewById(R.id.igv_menu).performClick();
        shownDialog("打开欢乐斗地主");
    }

    @Test
    public void pauseResumeAndDestroy() throws Exception {
        open(new Intent());
        controller.pause();
        // Pausing sets the is_home_pause flag and resuming clears it.
        assertTrue(GameLibraryConfigManager.getInstance().getBooleanValue("is_home_pause"));
        controller.resume();
        assertFalse(GameLibraryConfigManager.getInstance().getBooleanValue("is_home_pause"));
        controller.pause().stop().destroy();
        // Cleared so that close() does not run the lifecycle a second time.
        controller = null;
        // After destroy, no receiver registered on the application still listens for
        // ACTION_OPEN_GAME.
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(w -> w.getIntentFilter().hasAction(HomeFragmentPresentr.ACTION_OPEN_GAME)));
    }

    @Test
    public void newNewsletterDialogMarksReadAndOpensPage() throws Exception {
        // The content is HTML, so the dialog shows the entity &amp; as a plain ampersand.
        server.hall.publishNewsletter("新版本上线", "<p>欢迎&amp;体验</p>", "http://web.hall.example/news/1");
        try {
            open(new Intent());
            Dialog dialog = shownDialog("欢迎&体验");
            dialog.findViewById(R.id.hall_dialog_positive).performClick();
            // Confirming marks all newsletters read for user 1001, opens the newsletter's link and
            // stores a positive id under the key prefixed with that user id.
            assertTrue(ApiManager.getHallApi().getKeyNewsletterIsAllRead("1001"));
            assertEquals("http://web.hall.example/news/1", shadowOf(activity).getNextStartedActivity().getDataString());
            assertTrue(HomeConfigManager.getInstance().getLongValue("1001key_newnewsletter_show_dialog_id", 0) > 0);
        } finally {
            server.hall.newsletters.clear();
        }
    }

    @Test
    public void noticeCenterListsNewslettersOpensEachAndClearsRedPoint() throws Exception {
        server.hall.publishNewsletter("周末活动", "双倍银子", "http://web.hall.example/news/2");
        server.hall.publishNewsletter("停服公告", "<p>今晚<img src=\"a.png\"/>维护</p>", "");
        try {
            open(new Intent());
            // Waiting for this dialog makes sure home data has arrived before the notice center is
            // opened.
            shownDialog("停服公告");
            assertEquals(View.VISIBLE, activity.findViewById(R.id.igv_redpoint).getVisibility());
            activity.findViewById(R.id.igv_notice).performClick();
            ActivityController<NewNewsLetterCenterActivity> center = Robolectric.buildActivity(NewNewsLetterCenterActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup();
            ViewGroup list = center.get().findViewById(R.id.ll_newsletters);
            waitUntil(() -> list.getChildCount() == 2);
            // The date shown is the server's Time of the second newsletter, formatted to the
            // minute, and that later-published newsletter heads the list.
            String date = DateFormat.format("yyyy-MM-dd HH:mm", server.hall.newsletters.get(1).getLong("Time")).toString();
            assertEquals("停服公告|" + date + "|", texts(list.getChildAt(0)));
            assertTrue(texts(list.getChildAt(1)).startsWith("周末活动|"));

            // Newsletter 2 has a URL, so it opens as a page with that data; newsletter 1 has none,
            // so it opens NewNewsletterActivity.
            list.getChildAt(1).performClick();
            assertEquals("http://web.hall.example/news/2", shadowOf(center.get()).getNextStartedActivity().getDataString());
            list.getChildAt(0).performClick();
            Intent page = shadowOf(center.get()).getNextStartedActivity();
            assertEquals(NewNewsletterActivity.class.getName(), componentOf(page));
            ActivityController<NewNewsletterActivity> shown = Robolectric.buildActivity(NewNewsletterActivity.class, page).setup();
            // The detail page shows the HTML body as text only, so the img tag leaves nothing
            // between the two words.
            assertEquals("停服公告|" + date + "|今晚维护|", texts(shown.get().getWindow().getDecorView()));
            shown.pause().stop().destroy();
            center.pause().stop().destroy();

            // Resuming refreshes the red point, which hides once both newsletters have been
            // opened.
            controller.pause().resume();
            assertEquals(View.GONE, activity.findViewById(R.id.igv_redpoint).getVisibility());
        } finally {
            server.hall.newsletters.clear();
        }
    }

    @Test
    public void privacyMenuItemOpensPrivacySettings() throws Exception {
        ViewGroup menu = openWithMenus(FoundModule.CODE_SETTING_PRIVACY);
        // Position 5 is the first added item.
        menu.getChildAt(5).findViewById(R.id.igv_menu).performClick();
        assertEquals(PrivacySettingActivity.class.getName(), componentOf(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void accountMenuCodesAndNoticeCodeRoute() throws Exception {
        ViewGroup menu = openWithMenus(FoundModule.CODE_SWITCH_ACCOUNT, FoundModule.CODE_ZHANGHAOSHENGJI, FoundModule.CODE_LOGOUT);
        // The notice code leads to the newsletter center without any menu item for it.
        ApiManager.getHallApi().dealWithFunctionCode(activity, FoundModule.CODE_NOTICE);
        assertEquals(NewNewsLetterCenterActivity.class.getName(), componentOf(shadowOf(activity).getNextStartedActivity()));
        menu.getChildAt(5).findViewById(R.id.igv_menu).performClick();
        // Switch account starts sign-in for result with code 3000; upgrade opens
        // UpgradeAccountActivity; logout sets the logout flag, resets the profile's user id to 0
        // and starts LoginActivity.
        assertEquals(3000, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        menu.getChildAt(6).findViewById(R.id.igv_menu).performClick();
        assertEquals(UpgradeAccountActivity.class.getName(), componentOf(shadowOf(activity).getNextStartedActivity()));
        menu.getChildAt(7).findViewById(R.id.igv_menu).performClick();
        assertTrue(new CtSharedPreferencesHelper("account").getBooleanValue("key_login_out_flag"));
        assertEquals(0, ProfileManager.getInstance().getUserProfile().getUserId());
        assertEquals(LoginActivity.class.getName(), componentOf(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void privacyDialogRemembersAgreementOrLogsOut() throws Exception {
        // Cleared before opening so the privacy dialog appears.
        HallhomeConfigManager.getinstance().setBooleanValue(KEY_PRIVACY, false);
        open(new Intent());
        shownDialog("隐私政策").findViewById(R.id.hall_dialog_positive).performClick();
        assertTrue(HallhomeConfigManager.getinstance().getBooleanValue(KEY_PRIVACY, false));

        // Cleared again and reopened to try the negative button: it turns off the login fragment's
        // auto-show, sets the logout flag and leaves the agreement false.
        HallhomeConfigManager.getinstance().setBooleanValue(KEY_PRIVACY, false);
        close();
        open(new Intent());
        shownDialog("隐私政策").findViewById(R.id.hall_dialog_negative).performClick();
        assertFalse(GameAggregationLoginFragment.needAutoShowPrivacyDialog);
        assertTrue(new CtSharedPreferencesHelper("account").getBooleanValue("key_login_out_flag"));
        assertFalse(HallhomeConfigManager.getinstance().getBooleanValue(KEY_PRIVACY, false));
    }

    @Test
    public void touristNoticeWhenChannelAsksForIt() throws Exception {
        // The channel plugin's flag asks for the tourist notice on open.
        new CtSharedPreferencesHelper("channel_plugin").setBooleanValue("b_need_dialog", true);
        open(new Intent());
        shownDialog("您当前为游客模式");
    }

    @Test
    public void nicknameDialogSavesNicknameOnServer() throws Exception {
        // A profile with an empty nickname makes the home screen ask for one.
        ProfileManager.getInstance().setUserProfile(new ProfileManager.UserProfile(1002, "", false));
        open(new Intent());
        Dialog dialog = shownDialog("设置昵称");
        dialog.findViewById(R.id.hall_dialog_positive).performClick();
        // Confirming with an empty field only toasts; the same dialog is then filled in and
        // confirmed.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText("棋王");
        dialog.findViewById(R.id.hall_dialog_positive).performClick();
        // Waits for the dialog to close, after which both the server and the local profile hold
        // the new nickname.
        waitUntil(() -> !dialog.isShowing());
        assertEquals("棋王", server.hall.nicknames.get(1002));
        assertEquals("棋王", ProfileManager.getInstance().getUserProfile().getNickName());
    }

    @Test
    public void upgradeAccountDialogOncePerUser() throws Exception {
        // One-key registration creates a fresh account, for which the upgrade dialog appears;
        // after it is declined, a reopened screen shows no dialog within a second.
        registerByOneKey();
        open(new Intent());
        Dialog dialog = shownDialog(activity.getString(R.string.dialog_tips_hope_upgrade));
        dialog.findViewById(R.id.hall_dialog_negative).performClick();
        close();
        // Reset so the declined dialog is not taken for the latest one.
        ShadowDialog.reset();
        open(new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void upgradeScreenGivesTheOneKeyAccountAMobileAndPasswordOnlyWithTheSentCode() throws Exception {
        int uid = registerByOneKey();
        open(new Intent());
        shownDialog(activity.getString(R.string.dialog_tips_hope_upgrade)).findViewById(R.id.hall_dialog_positive).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpgradeAccountActivity.class.getName(), started.getComponent().getClassName());
        UpgradeAccountActivity upgrade = Robolectric.buildActivity(UpgradeAccountActivity.class, started).setup().get();
        String mobile = "13800001111";
        ((EditText) upgrade.findViewById(R.id.et_mobile)).setText(mobile);
        upgrade.findViewById(R.id.btn_get_code).performClick();
        // The server keeps the code it sent for each mobile, so the test can use a wrong code
        // first and the real one afterwards.
        waitUntil(() -> server.pay.smsCodes.containsKey(mobile));
        ((EditText) upgrade.findViewById(R.id.et_password)).setText("secret1");
        ((EditText) upgrade.findViewById(R.id.et_code)).setText("000000");
        // A wrong code shows an error on the screen and leaves the account registered by one key.
        upgrade.findViewById(R.id.btn_submit).performClick();
        TextView tips = upgrade.findViewById(R.id.tv_errortips);
        waitUntil(() -> tips.getText().toString().equals("验证码错误"));
        assertTrue(ApiManager.getAccountApi().isRegisteredByOneKey());

        ((EditText) upgrade.findViewById(R.id.et_code)).setText(server.pay.smsCodes.get(mobile));
        // With the sent code, the screen finishes and the same user id now has the mobile as its
        // name and the chosen password.
        upgrade.findViewById(R.id.btn_submit).performClick();
        waitUntil(upgrade::isFinishing);
        assertEquals(uid, ProfileManager.getInstance().getUserProfile().getUserId());
        assertEquals(mobile, IdentityManager.getInstance().getLastUser().getName());
        assertEquals("secret1", IdentityManager.getInstance().getLastUser().getPassword());
        assertFalse(ApiManager.getAccountApi().isRegisteredByOneKey());
    }

    @Test
    public void oneKeyUserWelcomedOnceWithScreenshotInGallery() throws Exception {
        int uid = registerByOneKey();
        JSONObject user = server.pay.users.get(uid);
        // Mounted external storage lets the welcome screenshot be saved to the gallery.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        open(new Intent().putExtra("showUpdate", true));
        // The welcome dialog's labels include " u" + uid, " " + uid, the password from the
        // server's user record and " 玩家" + uid, each ending with "|" in the flattened text.
        String shown = texts(shownDialog(" u" + uid + "|").getWindow().getDecorView());
        assertTrue(shown, shown.contains(" " + uid + "|") && shown.contains(" " + user.getString("Password") + "|") && shown.contains(" 玩家" + uid + "|"));
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Exactly one row is inserted into MediaStore's external images, pointing at
        // tcyPicture/imageforPassword<uid>.jpeg, and that file is not empty.
        waitUntil(() -> resolver.getInsertStatements().size() == 1);
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        assertTrue(row.getAsString(MediaStore.Images.ImageColumns.DATA).endsWith("/tcyPicture/imageforPassword" + uid + ".jpeg"));
        assertTrue(new File(row.getAsString(MediaStore.Images.ImageColumns.DATA)).length() > 0);
        close();
        ShadowDialog.reset();
        // Reopened with the same extra, the screen shows no welcome dialog within a second.
        open(new Intent().putExtra("showUpdate", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPatchTheServerNamesReachesTinkersInstaller() throws Exception {
        TinkerInstaller.receivedPatches.clear();
        // The server names patch p1 under key 5.0.1 and serves its contents; the installer
        // receives a local file path whose bytes must equal those contents.
        server.hallApp.patches.put("5.0.1", "p1");
        server.hallApp.patchFiles.put("p1", "patch p1");
        open(new Intent());
        waitUntil(() -> !TinkerInstaller.receivedPatches.isEmpty());
        // Cleared as soon as a patch arrives so that later opens do not receive it.
        server.hallApp.patches.clear();
        assertEquals("patch p1", new String(Files.readAllBytes(new File(TinkerInstaller.receivedPatches.get(0)).toPath()), "UTF-8"));
    }

    @Test
    public void bindPhoneChecksThenOpensSilverBox() throws Exception {
        open(new Intent());
        GameAggregationHomeFragment fragment = (GameAggregationHomeFragment) activity.getFragmentManager().findFragmentById(R.id.fl_home_content);
        // Called directly on the fragment to fetch the bind-phone config and show its dialog.
        fragment.getBindPhoneConifg();
        Dialog dialog = shownDialog("绑定手机即送2000两");
        EditText phone = dialog.findViewById(R.id.et_phone);
        View confirm = dialog.findViewById(R.id.img_comfirm);
        // Checks run in this order, each ending in a toast only: empty phone, malformed phone
        // (1234), then a missing code.
        confirm.performClick();
        assertEquals(activity.getString(R.string.tips_pleaseinputphone), ShadowToast.getTextOfLatestToast());
        phone.setText("1234");
        confirm.performClick();
        assertEquals(activity.getString(R.string.tips_phonenotregulation), ShadowToast.getTextOfLatestToast());
        phone.setText("13912345678");
        confirm.performClick();
        assertEquals(activity.getString(R.string.tips_pleaseinputverifycode), ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.img_get_code).performClick();
        // Once the code is sent, the countdown replaces the get-code button.
        waitUntil(() -> activity.getString(R.string.toast_message_send_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_countdown).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.img_get_code).getVisibility());
        ((EditText) dialog.findViewById(R.id.et_code)).setText("000000");
        confirm.performClick();
        // A wrong code shows a dialog with the error; the code the server sent is then read from
        // its record.
        shownDialog("验证码错误");
        String code = server.pay.smsCodes.get("13912345678");
        ((EditText) dialog.findViewById(R.id.et_code)).setText(code);
        // The right code closes the dialog and shows the silver box.
        confirm.performClick();
        SilverBoxView silverBox = activity.findViewById(R.id.silver_box_view);
        waitUntil(() -> silverBox.getVisibility() == View.VISIBLE);
        assertFalse(dialog.isShowing());

        // Binding the same phone with the same code a second time ends in the already-claimed
        // dialog.
        fragment.getBindPhoneConifg();
        Dialog second = shownDialog("绑定手机即送2000两");
        ((EditText) second.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) second.findViewById(R.id.et_code)).setText(code);
        second.findViewById(R.id.img_comfirm).performClick();
        shownDialog("该手机号已领取过奖励");
    }

    @Test
    public void aMenuModuleIsNotEqualToOneWithoutIconCodeOrName() {
        FoundModule module = new FoundModule();
        // Only menuCode holds a value here (C0DE_REAL_NAME), with empty icon and name, and the
        // module must still not equal a default one.
        module.iconUrl = "";
        module.menuCode = FoundModule.C0DE_REAL_NAME;
        module.menuName = "";
        assertFalse(module.equals(new FoundModule()));
    }

    @Test
    public void bindPhoneDialogsShowOnADialogThemeWithoutTitleDivider() throws Exception {
        open(new Intent());
        // The theme is switched after opening, so dialogs built from here on use it.
        activity.setTheme(android.R.style.Theme_Material_Light_NoActionBar);
        GameAggregationHomeFragment fragment = (GameAggregationHomeFragment) activity.getFragmentManager().findFragmentById(R.id.fl_home_content);
        fragment.getBindPhoneConifg();
        shownDialog("绑定手机即送2000两").dismiss();
        BindPhoneConfig config = new BindPhoneConfig();
        // Status 3 must bring up the already-awarded message.
        config.participateStatus = 3;
        fragment.showBindPhoneFailDialog(config);
        shownDialog(activity.getString(R.string.home_bind_phone_award_yet));
    }

    @Test
    public void gameFolderOpensOverCardsAndBackClosesIt() throws Exception {
        open(new Intent());
        GameAggregationCard card = activity.findViewById(R.id.game_connection);
        waitUntil(() -> texts(card).contains("棋牌合集"));
        ((ViewGroup) ((ViewGroup) card).getChildAt(0)).getChildAt(0).performClick();
        // The open folder makes the card INVISIBLE, keeping its space, and shows a popup; back
        // closes the popup, shows the card again and leaves the activity running.
        assertEquals(View.INVISIBLE, card.getVisibility());
        assertTrue(card.isPopupWindowShow(false));
        activity.onBackPressed();
        assertFalse(card.isPopupWindowShow(false));
        assertEquals(View.VISIBLE, card.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void folderGuideShowsOnceAndLeadsIntoTheFolder() throws Exception {
        // Set to false so the folder guide shows; showing it stores true right away.
        GameAggregationConfigManager.getInstance().setBooleanValue(KEY_GUIDE, false);
        open(new Intent());
        waitUntil(() -> activity.findViewById(R.id.rl_guide_folder) != null);
        assertTrue(GameAggregationConfigManager.getInstance().getBooleanValue(KEY_GUIDE, false));
        ((View) activity.findViewById(R.id.rl_guide_folder).getParent()).performClick();
        GameAggregationCard card = activity.findViewById(R.id.game_connection);
        assertTrue(card.isPopupWindowShow(false));
        close();
        open(new Intent());
        waitUntil(() -> texts(activity.findViewById(R.id.game_connection)).contains("棋牌合集"));
        // 500 ms of looper time gives the guide a chance to appear before checking that it did
        // not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(null, activity.findViewById(R.id.rl_guide_folder));
    }

    private static View gameItem(GameAggregationCard card, String name) {
        // Searches only the first child of the card by exact game name; an absent name throws an
        // AssertionError carrying that name.
        ViewGroup list = (ViewGroup) card.getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_game_name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void tapUninstalledGameDownloadsItAndHandsItToInstaller() throws Exception {
        open(new Intent());
        GameAggregationCard card = activity.findViewById(R.id.game_connection);
        waitUntil(() -> texts(card).contains("四川麻将"));
        String scmj = "com.hall.game.scmj";
        // The two taps and the wait for the 0% label all run while this thread holds server.hall's
        // monitor.
        synchronized (server.hall) {
            gameItem(card, "四川麻将").performClick();
            gameItem(card, "四川麻将").performClick();
            waitUntil(() -> texts(card).contains("四川麻将|下载中 0%|"));
        }
        waitUntil(() -> texts(card).contains("四川麻将|安装|"));
        // Exactly one APK request, so the second tap did not start another download.
        assertEquals(1, server.requests("/game/" + scmj + ".apk").size());
        // The installer intent views the downloaded file as an Android package and grants read
        // permission on its content URI, whose bytes match the server's file.
        Intent installer = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = activity.getContentResolver().openInputStream(installer.getData())) {
            assertEquals(HallRoutes.gameFile(scmj), new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // The package-added broadcast for the game's package removes the install label from the
        // card.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + scmj)));
        waitUntil(() -> !texts(card).contains("安装"));
    }

    @Test
    public void failedDownloadShowsOnCardWithoutInstaller() throws Exception {
        open(new Intent());
        GameAggregationCard card = activity.findViewById(R.id.game_connection);
        waitUntil(() -> texts(card).contains("掼蛋"));
        gameItem(card, "掼蛋").performClick();
        // The download of 掼蛋 fails, shown on its card, and no installer is started.
        waitUntil(() -> texts(card).contains("掼蛋|下载失败|"));
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void tapInstalledGameOpensItAndCompletesItsWelfareTask() throws Exception {
        ComponentName game = new ComponentName("com.hall.game.ddz", "com.hall.game.ddz.MainActivity");
        // Registers a launcher activity for the game's package so the home screen treats the game
        // as installed.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(game, launcher);
        open(new Intent());
        GameAggregationCard card = activity.findViewById(R.id.game_connection);
        ViewGroup menu = activity.findViewById(R.id.recyclerview_secondmenu);
        // Waits for the game name and for the red point on the first menu item before tapping.
        waitUntil(() -> texts(card).contains("欢乐斗地主") && menu.getChildAt(0).findViewById(R.id.img_red_point).getVisibility() == View.VISIBLE);
        gameItem(card, "欢乐斗地主").performClick();
        assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
        // Starting the game must lead the server to record the completed task as "1001/1/1".
        waitUntil(() -> server.hall.doneTasks.contains("1001/1/1"));
    }
}

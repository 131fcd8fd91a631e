package com.lanvenex.msg.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvenex.msg.lib.db.MsgRecord;
import com.lanvenex.msg.lib.item.MsgItemCache;
import com.lanvenex.msg.lib.manager.MsgDbManager;
import com.lanvenex.msg.lib.page.LiveDialogActivity;
import com.lanvenex.msg.lib.utils.PushMsgQueue;
import com.lanvenex.msg.lib.view.PushMsgActivity;
import com.lanvenex.testing.Remote;
import com.lanvenex.video.activity.OpenJumpActivity;
import com.tencent.qqlivetv.push.PushManager;
import com.tencent.qqlivetv.push.message.MessageStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import pushserver.PushServer;

/**
 * Push messages from the program's start: the main process's start-up starts the push service,
 * which registers with the replacement push server (push_host, port 7512); pushed messages reach
 * the message table and the list screen, a malformed one is refused, and a live message shows
 * its dialog, whose OK opens its link, as OK on a list row does; one that the message centre
 * refuses keeps no link, and its row's OK shows the version tip. After the service starts again,
 * messages show once the screen is on.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMsgJobTest {
    private final PushServer server = new PushServer();

    @Before
    public void newProcess() {
        // Each test's application is a new process: the view model factory kept for an earlier one's is dropped.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pushFromTheStartReachesTheListAndTheLiveDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<PushService> push = startPush(app);

        long end = System.currentTimeMillis() / 1000 + 3600;
        String first = "{\"msg_id\":\"n1\",\"msg_type\":1,\"scope\":\"system\",\"content\":\"New cartoon\","
                + "\"app_path\":\"tenvideo2://?action=1&cover_id=c1\"}";
        server.push(first);
        server.push("{\"msg_id\":\"l2\",\"msg_type\":2,\"scope\":\"live\",\"content\":\"Live show\","
                + "\"timeless_content\":\"The live show starts\",\"end_show_time\":" + end + ","
                + "\"app_path\":\"tenvideo2://?action=7&pid=p2\"}");
        int bad = server.push("not a message");
        pump(() -> server.getAcks().contains(bad)
                && MsgDbManager.getInstance().getTotalCount(app, "") == 2);
        // The store keeps what it delivered: the same text again is a duplicate.
        assertEquals(0, MessageStore.getInstance().addMessages(Collections.singletonList(first)));

        // The live message's dialog; OK opens its link.
        Intent[] dialog = new Intent[1];
        pump(() -> (dialog[0] = nextStarted(app, LiveDialogActivity.class)) != null);
        // A live message that comes while the dialog shows waits behind it; the message centre refuses it.
        String refused = "tenvideo2://?action=7&pid=p3";
        server.push("{\"msg_id\":\"l3\",\"msg_type\":2,\"scope\":\"live\",\"content\":\"Old show\","
                + "\"timeless_content\":\"Another show\",\"version_tip\":\"Update the app\",\"end_show_time\":" + end + ","
                + "\"app_path\":\"" + refused + "\"}");
        pump(() -> PushMsgQueue.getInstance().find(refused) != null);
        app.sendBroadcast(new Intent("com.lanvenex.message.center.CAN_PROCESS_MESSAGE_RESULT")
                .putExtra("app_path", refused).putExtra("is_accept_result", false));
        shadowOf(Looper.getMainLooper()).idle();

        Robolectric.buildActivity(LiveDialogActivity.class, dialog[0]).setup();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The live show starts", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent jump = shadowOf(app).getNextStartedActivity();
        assertEquals("tenvideo2://?action=7&pid=p2&pull_from=100103", jump.getDataString());
        assertEquals(OpenJumpActivity.class.getName(),
                app.getPackageManager().resolveActivity(jump, 0).activityInfo.name);
        // Then the refused message's dialog: its OK opens nothing.
        pump(() -> (dialog[0] = nextStarted(app, LiveDialogActivity.class)) != null);
        Robolectric.buildActivity(LiveDialogActivity.class, dialog[0]).setup();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // The list screen shows all three, and its buttons work.
        ActivityController<PushMsgActivity> list = Robolectric.buildActivity(PushMsgActivity.class,
                new Intent(app, PushMsgActivity.class)).setup();
        list.windowFocusChanged(true);
        PushMsgActivity activity = list.get();
        RecyclerView rows = activity.findViewById(R.id.msg_list_view);
        pump(() -> rows.getChildCount() == 3);
        assertEquals(new HashSet<>(Arrays.asList("Old show (Update the app)", "Live show", "New cartoon")),
                new HashSet<>(Arrays.asList(rowText(rows, 0), rowText(rows, 1), rowText(rows, 2))));
        TextView pageNum = (TextView) ((ViewGroup) rows.getParent()).getChildAt(2);
        assertEquals("1/3", pageNum.getText().toString());

        // OK on the refused message shows its version tip and opens nothing.
        assertEquals("Old show (Update the app)", rowText(rows, 0));
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.requestFocus());
        Remote.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("Update the app", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // OK on the message with a link opens its page.
        int linked = rowText(rows, 1).equals("New cartoon") ? 1 : 2;
        assertTrue(rows.findViewHolderForAdapterPosition(linked).itemView.requestFocus());
        Remote.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("tenvideo2://?action=1&cover_id=c1&stay_flag=0&pull_from=100102", page.getDataString());
        assertEquals(OpenJumpActivity.class.getName(),
                app.getPackageManager().resolveActivity(page, 0).activityInfo.name);

        TextView readAll = activity.findViewById(R.id.read_all_btn);
        assertEquals("全部已读", readAll.getText().toString());
        readAll.performClick();
        for (MsgRecord r : MsgDbManager.getInstance().queryMsgs(app, "")) {
            assertEquals(2, r.readStatus);
        }
        TextView clear = activity.findViewById(R.id.clear_msg_btn);
        assertEquals("清空消息", clear.getText().toString());
        clear.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定清空全部消息吗？", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, MsgDbManager.getInstance().getTotalCount(app, ""));
        assertEquals(0, rows.getAdapter().getItemCount());

        // The list screen is left: open, it would take each new message as seen, out of the cache.
        list.pause().stop().destroy();
        // The push service stops and starts again: a pushed message waits for the screen-on broadcast.
        push.destroy();
        push = Robolectric.buildService(PushService.class).create();
        MsgItemCache cache = MsgItemCache.getInstance(app);
        cache.clear();
        // The status bar shows again, so the message shown above no longer holds the next one back.
        PushMsgController.getInstance().setStatusBarShow(true);
        server.push("{\"msg_id\":\"s3\",\"msg_type\":1,\"content\":\"After the restart\"}");
        pump(() -> cache.size() == 1);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the screen is off: the message waits", 1, cache.size());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        pump(() -> cache.size() == 0);
        push.destroy();
    }

    /**
     * Six live messages, more than the task threads (max(2, cores), on 2 or 4 cores): each dialog
     * shows once, as the one before is answered with the remote, also those that the message centre
     * accepted while they waited; the next push shows its own dialog, none again. The list opens with
     * the focus on its first row; the page label follows DOWN, also past the list's reload, and OK
     * opens the focused row's link; DOWN onto the last row asks for the next page.
     */
    @Test
    public void liveDialogsShowOnceEachAndTheListLabelFollowsTheFocus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startPush(app);
        for (int i = 1; i <= 6; i++) {
            server.push(live(i));
        }
        HashSet<String> shown = new HashSet<>();
        for (int i = 1; i <= 7; i++) {
            if (i == 7) {
                server.push(live(7)); // the next push, once the six were answered
            }
            Intent[] dialog = new Intent[1];
            pump(() -> (dialog[0] = nextStarted(app, LiveDialogActivity.class)) != null);
            // The message centre accepts those that wait.
            for (int j = 1; j <= 6; j++) {
                app.sendBroadcast(new Intent("com.lanvenex.message.center.CAN_PROCESS_MESSAGE_RESULT")
                        .putExtra("app_path", "tenvideo2://?action=7&pid=q" + j).putExtra("is_accept_result", true));
            }
            Robolectric.buildActivity(LiveDialogActivity.class, dialog[0]).setup();
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            String text = shadowOf(alert).getMessage().toString();
            assertTrue(text, i < 7 ? shown.add(text) : text.equals("Live 7"));
            // The remote's OK on the dialog, whose OK button has the focus.
            alert.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
            alert.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.push("{\"msg_id\":\"n8\",\"msg_type\":1,\"content\":\"News 8\"}");
        server.push("{\"msg_id\":\"n9\",\"msg_type\":1,\"content\":\"News 9\"}");
        pump(() -> MsgDbManager.getInstance().getTotalCount(app, "") == 9);

        // The list's page label follows the focus down the rows, from the first, which takes the focus.
        ActivityController<PushMsgActivity> list = Robolectric.buildActivity(PushMsgActivity.class,
                new Intent(app, PushMsgActivity.class)).setup();
        list.windowFocusChanged(true);
        RecyclerView rows = list.get().findViewById(R.id.msg_list_view);
        TextView pageNum = (TextView) ((ViewGroup) rows.getParent()).getChildAt(2);
        pump(() -> rows.getChildCount() > 0 && rows.getFocusedChild() == rows.getChildAt(0));
        for (String label : new String[] {"1/9", "2/9"}) {
            assertEquals(label, pageNum.getText().toString());
            Remote.press(list.get(), KeyEvent.KEYCODE_DPAD_DOWN);
        }
        // Past the reload (1.5 s after the list marked its new rows as seen) the third row keeps the focus.
        pump(() -> MsgDbManager.getInstance().getUnreadCount(app, "") == 0);
        long reloaded = SystemClock.uptimeMillis() + 3000;
        pump(() -> SystemClock.uptimeMillis() > reloaded);
        assertEquals("3/9", pageNum.getText().toString());
        assertTrue(rows.findViewHolderForAdapterPosition(2).itemView.hasFocus());
        Remote.press(list.get(), KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("4/9", pageNum.getText().toString());
        // OK opens the link of the row the focus is on (the dialogs' links, opened before, left aside).
        String pid = rowText(rows, 3).replace("Live ", "q");
        shadowOf(app).clearNextStartedActivities();
        Remote.press(list.get(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("tenvideo2://?action=7&pid=" + pid + "&stay_flag=0&pull_from=100102",
                shadowOf(app).getNextStartedActivity().getDataString());
        // DOWN onto the last row asks the message centre for the next page.
        shadowOf(app).clearBroadcastIntents();
        for (int i = 0; i < 5; i++) {
            Remote.press(list.get(), KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertEquals("9/9", pageNum.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(intent -> "com.lanvenex.message.center.PULL_VIP_MESSAGE".equals(intent.getAction())));
    }

    /**
     * REJECTIVE_MSG drops pushed messages; RECEIVABLE_MSG, which still reaches the receiver, keeps
     * them again. Each broadcast has one receiver: the one that the push service registers.
     */
    @Test
    public void rejectedMessagesAreDroppedUntilReceivableAgain() {
        Application app = RuntimeEnvironment.getApplication();
        MsgDbManager.getInstance().clear(app);
        Robolectric.buildService(PushService.class).create();
        MsgSender.getInstance().init(app);
        byte[] msg = "{\"msg_id\":\"r1\",\"msg_type\":1,\"content\":\"hi\"}".getBytes(StandardCharsets.UTF_8);

        Intent rejective = new Intent("com.lanvenex.message.center.REJECTIVE_MSG").setPackage(app.getPackageName());
        assertEquals(1, shadowOf(app).getReceiversForIntent(rejective).size());
        app.sendBroadcast(rejective);
        shadowOf(Looper.getMainLooper()).idle();
        MsgSender.getInstance().onPayload(msg);
        assertEquals(0, MsgDbManager.getInstance().getTotalCount(app, ""));

        app.sendBroadcast(new Intent("com.lanvenex.message.center.RECEIVABLE_MSG").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        MsgSender.getInstance().onPayload(msg);
        assertEquals(1, MsgDbManager.getInstance().getTotalCount(app, ""));
    }

    /** A batch that comes before the message store has loaded waits for the load, then is stored. */
    @Test
    public void messagesAddedBeforeTheStoreLoadsAreStoredOnceItLoads() throws Exception {
        MessageStore store = MessageStore.getInstance();
        ReflectionHelpers.setField(store, "records", null); // not loaded yet, as at a process's start
        int[] added = {-1};
        Thread adder = new Thread(() -> added[0] = store.addMessages(Collections.singletonList("Early news")));
        adder.setDaemon(true);
        adder.start();
        long deadline = System.currentTimeMillis() + 10_000;
        while (adder.getState() != Thread.State.WAITING) {
            assertTrue("in time", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
        store.setStoreDir(Files.createTempDirectory("store").toString());
        adder.join(5000);
        assertEquals(1, added[0]);
    }

    /** The program's start (wifi on): its push service registers with the server. */
    private ServiceController<PushService> startPush(Application app) throws Exception {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        MsgDbManager.getInstance().clear(app);
        server.start(7512);

        // The host runs the service that the start asked for.
        Intent service = shadowOf(app).getNextStartedService();
        while (service != null && !PushService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        assertNotNull("the start asks for the push service", service);
        ServiceController<PushService> push = Robolectric.buildService(PushService.class, service).create().startCommand(0, 1);
        pump(() -> server.getRegisteredCount() > 0);
        // Robolectric empties the background loopers after each test: the push pipeline, made once
        // a process, is woken for its next check.
        ((Handler) ReflectionHelpers.getField(ReflectionHelpers.getField(PushManager.getInstance(), "messageManager"),
                "handler")).sendEmptyMessage(1001);
        return push;
    }

    private static String live(int i) {
        return "{\"msg_id\":\"q" + i + "\",\"msg_type\":2,\"scope\":\"live\",\"content\":\"Live " + i
                + "\",\"timeless_content\":\"Live " + i + "\",\"end_show_time\":" + (System.currentTimeMillis() / 1000 + 3600)
                + ",\"app_path\":\"tenvideo2://?action=7&pid=q" + i + "\"}";
    }

    private static String rowText(RecyclerView rows, int position) {
        return ((TextView) ((ViewGroup) rows.findViewHolderForAdapterPosition(position).itemView)
                .getChildAt(0)).getText().toString();
    }

    private static Intent nextStarted(Application app, Class<?> activity) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && activity.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** Runs the main thread and the test clock (the handlers' delayed ticks) until done. */
    private static void pump(BooleanSupplier done) throws InterruptedException {
        long deadline = System.nanoTime() + 20_000_000_000L;
        while (!done.getAsBoolean()) {
            assertTrue("in time", System.nanoTime() < deadline);
            Thread.sleep(50);
            ShadowSystemClock.advanceBy(Duration.ofMillis(200));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

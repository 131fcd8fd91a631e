/*
 * Runs CommonChannelGroupDataModel and LiveGroupDataModel against a local HTTPS server whose
 * replies come from the answer field, which each test sets before the model searches. Each request
 * is recorded as its path plus, when present, its URL-decoded form body, so tests can assert the
 * exact order and content of requests. The models report results through a load callback, which
 * copies them into a Load held in an AtomicReference; waitFor runs the main looper until that
 * reference is set. The live schedule test then passes the reported range back through
 * onDataChanged and onStart to get the day before inserted at the head.
 */
package com.tencent.qqlivetv.channel.datamodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;

import com.lanvenex.testing.LocalHttpsServer;
import com.lanvenex.video.data.jce.tvVideoComm.Result;
import com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo;
import com.lanvenex.video.data.jce.tv_live_schedule.Calendar;
import com.lanvenex.video.data.jce.tv_live_schedule.LiveData;
import com.lanvenex.video.data.jce.tv_live_schedule.LiveItemInfo;
import com.lanvenex.video.data.jce.tv_live_schedule.LiveScheduleCalendar;
import com.lanvenex.video.data.jce.tv_live_schedule.LiveScheduleList;
import com.lanvenex.video.data.jce.tv_live_schedule.LiveScheduleRsp;
import com.lanvenex.video.data.jce.videoListProto.BoxImageChannel;
import com.lanvenex.video.data.jce.videoListProto.GroupData;
import com.lanvenex.video.data.jce.videoListProto.GroupRowData;
import com.lanvenex.video.data.jce.videoListProto.JumpInfo;
import com.lanvenex.video.data.jce.videoListProto.ListData;
import com.lanvenex.video.data.jce.videoListProto.VideoPageRspV2;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivetv.channel.ChannelGroupItem;
import com.tencent.qqlivetv.channel.ChannelGroupSlot;
import com.tencent.qqlivetv.channel.DataAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiFunction;

/** The home channel pager's data models: what the server answers becomes the lines that the listener gets. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChannelDataModelTest {
    private LocalHttpsServer server;
    /**
     * Written from the server thread while the test reads it; only the path is kept, so query
     * strings such as "?channel=1" never appear.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** Answers a request, given its path and its form body ("" for a GET). */
    private volatile BiFunction<String, String, JceStruct> answer;

    /** One load handed to the model's callback. */
    private static final class Load {
        DataAction action;
        List<ChannelGroupItem> items;
        List<ChannelGroupSlot> slots;
        Object extra;
        /**
         * Set only by the first test's callback, which works out this rect for a five-column slot.
         */
        Rect fiveColumnRowRect;
    }

    @Before
    public void startServer() throws Exception {
        server = LocalHttpsServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            String form;
            try (InputStream in = exchange.getRequestBody()) {
                // Decoded, the form reads as plain text such as "req_dates=d1;"; a GET has an
                // empty body, which stays "".
                form = URLDecoder.decode(new String(in.readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            }
            // The form is added after one space only when it is non-empty, e.g. "/live_group
            // req_dates=d1;" but just "/live_menu".
            requests.add(path + (form.isEmpty() ? "" : " " + form));
            // answer must be set before the model's first request, since every request is answered
            // by serializing what it returns.
            byte[] body = answer.apply(path, form).toByteArray();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The jump type is the only thing that varies between channels: "a" uses 2 and the rest use 1,
     * which the first test sees as different action ids.
     */
    private static BoxImageChannel channel(String id, String title, int jumpType) {
        BoxImageChannel channel = new BoxImageChannel();
        channel.id = id;
        channel.title = title;
        channel.jumpInfo = new JumpInfo();
        channel.jumpInfo.type = jumpType;
        channel.jumpInfo.value = "v_" + id;
        channel.jumpInfo.action = "1";
        return channel;
    }

    /** A group "Hot" of one five-column row of two channels, then a flat list of three in four columns. */
    private static VideoPageRspV2 channelPage() {
        GroupRowData row = new GroupRowData();
        row.rowType = 0;
        row.channels = new ArrayList<>(Arrays.asList(channel("a", "A", 2), channel("b", "B", 1)));
        GroupData group = new GroupData();
        group.title = "Hot";
        group.rows = new ArrayList<>(Arrays.asList(row));
        ListData data = new ListData();
        data.isEnd = true;
        data.rowType = 1;
        data.groups = new ArrayList<>(Arrays.asList(group));
        data.channels = new ArrayList<>(Arrays.asList(channel("c", "C", 1), channel("d", "D", 1), channel("e", "E", 1)));
        VideoPageRspV2 response = new VideoPageRspV2();
        response.result = new Result();
        response.result.ret = 0;
        response.data = data;
        return response;
    }

    /**
     * Polls every 20 ms for up to 15 s, idling the main looper each time so callbacks posted to it
     * run, then fails with a message if the value never arrived.
     */
    private static void waitFor(AtomicReference<?> value) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (value.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the listener was not told", value.get());
    }

    /**
     * The server's port differs from run to run, so each URL is built from it.
     */
    private String serverUrl(String path) {
        return "https://127.0.0.1:" + server.port() + path;
    }

    @Test
    public void serverPageBecomesGroupAndChannelLinesForTheListener() throws Exception {
        answer = (path, form) -> channelPage();
        CommonChannelGroupDataModel model = new CommonChannelGroupDataModel();
        AtomicReference<Load> loaded = new AtomicReference<>();
        model.setLoadCallback((action, src, slotAction, slots, extra, rect) -> {
            Load load = new Load();
            load.action = action;
            load.items = new ArrayList<>(src);
            load.slots = new ArrayList<>(slots);
            load.extra = extra;
            ChannelGroupSlot fiveColumns = new ChannelGroupSlot();
            ChannelGroupSlot.setup(fiveColumns, false, 5, 5);
            // rect.invoke is called for index 0 with a slot set up as five columns, and the result
            // is copied into a new Rect before being kept.
            load.fiveColumnRowRect = new Rect(rect.invoke(0, fiveColumns));
            loaded.set(load);
        });
        // The keyword becomes the flat list's title line, "All", checked at item 3.
        model.onKeywordChanged("All");
        // The only request recorded is "/get_list_page", not the path that was searched.
        model.onSearch(serverUrl("/get_video_list?channel=1"), true);

        waitFor(loaded);
        Load load = loaded.get();
        assertEquals(Arrays.asList("/get_list_page"), requests);
        assertEquals(DataAction.CHANGE, load.action);
        // The extra is a DataUpdateCallback whose updateType is 1 for this first load.
        assertEquals(1, ((DataUpdateCallback) load.extra).updateType);

        // group title, its two channels, the flat list's title, its three channels
        assertEquals(7, load.items.size());
        assertTrue(load.items.get(0).isTitle);
        assertEquals("Hot", ((TitleViewInfo) load.items.get(0).viewInfo).title);
        assertEquals("v_a", load.items.get(1).id);
        // Channel a, with jump type 2, becomes action id 7, and its title is also stored under
        // "voiceTitle".
        assertEquals(7, load.items.get(1).itemInfo.action.actionId);
        assertEquals("A", load.items.get(1).itemInfo.extraData.get("voiceTitle").strVal);
        assertTrue(load.items.get(3).isTitle);
        assertEquals("All", ((TitleViewInfo) load.items.get(3).viewInfo).title);
        assertEquals("v_e", load.items.get(6).id);

        // rows: group title, a row of 2 of 5 columns, list title, a row of 3 of 4 columns
        assertEquals(4, load.slots.size());
        assertTrue(load.slots.get(0).isTitle);
        assertEquals(2, load.slots.get(1).count);
        assertEquals(5, load.slots.get(1).columnCount);
        assertTrue(load.slots.get(2).isTitle);
        assertEquals(3, load.slots.get(3).count);
        assertEquals(4, load.slots.get(3).columnCount);
        // The five-column row's rect, as the callback works it out for index 0, has its bottom at
        // -8.
        assertEquals(-8, load.fiveColumnRowRect.bottom);
        assertTrue(!model.needsRefresh());
    }

    @Test
    public void aPageWithOnlyAFlatListBecomesItsLines() throws Exception {
        answer = (path, form) -> {
            VideoPageRspV2 page = channelPage();
            // Without groups only the flat list is left; three items with "v_e" at index 2 means
            // no title line comes before it either.
            page.data.groups = null;
            return page;
        };
        CommonChannelGroupDataModel model = new CommonChannelGroupDataModel();
        AtomicReference<Load> loaded = new AtomicReference<>();
        model.setLoadCallback(into(loaded));
        model.onSearch(serverUrl("/get_video_list?channel=2"), true);

        waitFor(loaded);
        // the list's three channels
        assertEquals(3, loaded.get().items.size());
        assertEquals("v_e", loaded.get().items.get(2).id);
    }

    private static Calendar calendar(String date, String title, int status) {
        Calendar calendar = new Calendar();
        calendar.date = date;
        calendar.title = title;
        calendar.status = status;
        return calendar;
    }

    /** The schedule of a day: two programmes. */
    private static LiveData day(String date) {
        LiveData day = new LiveData();
        day.dateInfo = calendar(date, "day " + date, 0);
        day.items = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            LiveItemInfo item = new LiveItemInfo();
            item.title = date + "/" + i;
            day.items.add(item);
        }
        return day;
    }

    /**
     * Same copy as the first test's callback, without the rect.
     */
    private static AbstractChannelDataModel.DataLoadCallback<ChannelGroupItem, com.tencent.qqlivetv.channel.datamodel.data.ChannelExtraInfo>
            into(AtomicReference<Load> loaded) {
        return (action, src, slotAction, slots, extra, rect) -> {
            Load load = new Load();
            load.action = action;
            load.items = new ArrayList<>(src);
            load.slots = new ArrayList<>(slots);
            load.extra = extra;
            loaded.set(load);
        };
    }

    @Test
    public void liveScheduleShowsTheFocusedDayWithTheNextWhileTooShortThenInsertsTheDayBefore() throws Exception {
        answer = (path, form) -> {
            LiveScheduleRsp rsp = new LiveScheduleRsp();
            rsp.result = new Result();
            // The menu points the schedule URL at "/live_group" and focuses index 1 (Tue, d1); any
            // other path returns one day per requested date.
            if (path.equals("/live_menu")) {
                rsp.calendar = new LiveScheduleCalendar();
                rsp.calendar.url = serverUrl("/live_group?c=1");
                rsp.calendar.focusIndex = 1;
                rsp.calendar.calendars = new ArrayList<>(Arrays.asList(
                        calendar("d0", "Mon", 0), calendar("d1", "Tue", 1), calendar("d2", "Wed", 0)));
            } else {
                rsp.scheduleList = new LiveScheduleList();
                rsp.scheduleList.liveDataList = new ArrayList<>();
                // The form "req_dates=d1;" leaves "d1;" after the prefix, and split drops the
                // trailing empty piece, so exactly one day "d1" is built.
                for (String date : form.substring("req_dates=".length()).split(";")) {
                    rsp.scheduleList.liveDataList.add(day(date));
                }
            }
            return rsp;
        };
        LiveGroupDataModel model = new LiveGroupDataModel();
        AtomicReference<Load> loaded = new AtomicReference<>();
        model.setLoadCallback(into(loaded));
        // the pager shows the focused day once the menu is there
        model.setErrorListener((requestType, errorType, error) -> {
            // When the model reports type (0, 1), the test focuses its current index, and that is
            // what starts the focused day's load.
            if (requestType == 0 && errorType == 1) {
                model.onFocusChanged(model.getCurrentIndex());
            }
        });
        model.onSearch(serverUrl("/live_menu?c=1"), false);

        waitFor(loaded);
        // the focused day has too few entries to fill the screen, so the day after it comes too
        assertEquals(Arrays.asList("/live_menu", "/live_group req_dates=d1;", "/live_group req_dates=d2;"), requests);
        Load change = loaded.get();
        assertEquals(DataAction.CHANGE, change.action);
        // Two days each give a header plus two programmes, 3 + 3 = 6 items, with one slot per item
        // and a header slot first.
        assertEquals(6, change.items.size());
        assertEquals(6, change.slots.size());
        assertEquals("day d1", ((TitleViewInfo) change.items.get(0).select).title);
        assertTrue(change.slots.get(0).isHeader);
        assertTrue(change.items.get(1).focus.extraData.get("live_need_refresh").boolVal);
        // Item 3 is the header of d2, the second day loaded, whose menu index is 2.
        assertEquals(2, change.items.get(3).menuIndex);
        LiveGroupDataModel.DataRangeResult result = (LiveGroupDataModel.DataRangeResult) change.extra;
        // The loaded days span menu indices 1 to 2, d1 and d2, reported with type 1.
        assertArrayEquals(new int[]{1, 2}, result.range);
        assertEquals(1, result.type);

        // once shown, the day before the screen is inserted at the head
        model.onDataChanged(result);
        // Cleared after onDataChanged, so waitFor below waits for the load that onStart triggers
        // and not the one already seen.
        loaded.set(null);
        model.onStart();
        waitFor(loaded);
        // The fourth request asks for d0, the day before the first one shown.
        assertEquals("/live_group req_dates=d0;", requests.get(3));
        Load head = loaded.get();
        assertEquals(DataAction.INSERT_HEAD, head.action);
        // One day gives a header plus two programmes, 3 items, and the range now starts at 0,
        // covering d0 to d2.
        assertEquals(3, head.items.size());
        assertArrayEquals(new int[]{0, 2}, ((LiveGroupDataModel.DataRangeResult) head.extra).range);
    }
}

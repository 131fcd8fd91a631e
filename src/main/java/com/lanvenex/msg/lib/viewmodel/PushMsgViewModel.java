/*
 * Backs a push-message list screen: it reads message rows from a content-provider database, sorts
 * them into msgList, and exposes them through the adapter plus observable flags and a row counter
 * that the data-bound layout reads. loadMsgs posts mPullVipRunnable, which broadcasts a pull
 * request and schedules mLoadMsgRunnable 1.5 s later; that runnable reloads rows from the database
 * and sends message 100 to RefreshHandler, which repaints through refreshList. The content
 * observer and the pull-response receiver can also schedule a reload. isNeedRefresh, isRefreshDone
 * and isJustOpen are shared by these paths and decide whether a change schedules a reload and
 * whether a reload repaints. Clicks mark rows read and launch targets; clear and read-all change
 * the database in bulk; onCleared undoes the constructor's registrations.
 */
package com.lanvenex.msg.lib.viewmodel;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lanvenex.msg.lib.AppResources;
import com.lanvenex.msg.lib.MsgBadgeUtil;
import com.lanvenex.msg.lib.MsgLog;
import com.lanvenex.msg.lib.MsgPullController;
import com.lanvenex.msg.lib.PageInfoPullController;
import com.lanvenex.msg.lib.broadcast.MsgBroadcaster;
import com.lanvenex.msg.lib.db.MsgDbUri;
import com.lanvenex.msg.lib.db.MsgRecord;
import com.lanvenex.msg.lib.item.MsgItemCache;
import com.lanvenex.msg.lib.item.MsgItemTracker;
import com.lanvenex.msg.lib.manager.MsgDbManager;
import com.tencent.qqlivetv.arch.mvvm.BaseAndroidViewModel;
import com.tencent.qqlivetv.utils.adapter.ItemEventListener;
import com.lanvenex.msg.lib.stat.StatPropsFactory;
import com.lanvenex.msg.lib.utils.MsgComparator;
import com.lanvenex.msg.lib.utils.MsgEnvUtils;
import com.lanvenex.msg.lib.utils.MsgFilterMng;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.logic.stat.StatHelper;
import com.lanvenex.video.util.AppUtils;
import com.lanvenex.video.util.NetworkUtils;
import com.tencent.common.util.BroadcastUtils;
import com.tencent.qqlivetv.model.provider.AppEventBus;
import com.tencent.qqlivetv.uikit.widget.TvToastUtil;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

public class PushMsgViewModel extends BaseAndroidViewModel {

    private static final String TAG = "PushMsgViewModel";

    /**
     * Layout-bound flags. The content, title, bottom and error flags always change together
     * through updateNormalState, showEmptyState and showNoNetworkState; refreshList turns
     * isRefreshEnabled off after every call.
     */
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public final ObservableBoolean isMenuVisible = new ObservableBoolean(false);
    public final ObservableBoolean isRefreshEnabled = new ObservableBoolean(true);
    public final ObservableBoolean isContentVisible = new ObservableBoolean(true);
    public final ObservableBoolean isTitleVisible = new ObservableBoolean(true);
    public final ObservableBoolean isBottomVisible = new ObservableBoolean(true);
    public final ObservableBoolean isErrorVisible = new ObservableBoolean(false);
    /**
     * Filled by refreshMsgCount with the msg_lib_list_num resource formatted with currentPage and
     * the row count, or with 0 and 0 when the list is empty.
     */
    public final ObservableField<String> pageNumText = new ObservableField<>();

    /**
     * Receives msgList on every repaint; its focused position is read on focus changes and reset
     * to -1 by refreshList when no focus shift applies.
     */
    public final com.lanvenex.msg.lib.adapter.MsgListAdapter adapter;

    private PushMsgCallback callback;

    /**
     * Passed to every database query and count here, so setMsgParams has to run before the first
     * load to pick the message type.
     */
    private String msgType = "";
    private String fromPkgName = "";
    /**
     * Used as the first number in pageNumText; it follows the focused row rather than a page, so
     * focusing row index 4 gives 5.
     */
    private int currentPage = 1;
    /**
     * Row count from the previous load; while it is 0 there is no baseline, so loadMsgFromDB
     * leaves increaseNum unchanged.
     */
    private int totalCount = 0;
    /**
     * Copy-on-write list, so the for-each loop in refreshList walks a snapshot even if a reload
     * changes the list during the loop.
     */
    private CopyOnWriteArrayList<MsgRecord> msgList = new CopyOnWriteArrayList<>();
    // 上一次加载的消息，按rowId索引
    private HashMap<Integer, MsgRecord> msgMap = new HashMap<>();
    // 缓存vip消息
    private HashMap<Integer, MsgRecord> vipMsgMap = new HashMap<>();

    // 当前备焦显示的条目
    private int focusPosition;
    /**
     * True until the first refreshList; while set, new unread rows never block a repaint and the
     * adapter's focus is reset instead of shifted.
     */
    private boolean isJustOpen = true;
    /**
     * When true, refreshList puts currentPage back to 1 instead of following focus; a focus change
     * to a different row clears it.
     */
    private boolean isMenuFocusChanged = false;
    private MsgObserver msgObserver = null;

    /**
     * Set to null in onCleared, after which mLoadMsgRunnable no longer triggers repaints.
     */
    private RefreshHandler refreshHandler;
    private Context context;
    // 是否拉到了消息内容
    private boolean isHasPullMsgContent = false;
    // vip消息总数
    private int mVipMsgTotal = 0;

    /**
     * Stores the page index and size that mPullVipRunnable sends; loadMsgs and the receiver
     * forward the first-page and has-content flags to it.
     */
    private MsgPullController pageListener;

    // 页数
    private int pageIndex;
    // 每页显示消息条数
    private int pageSize;

    /**
     * The application passed in is kept as context for every database call, broadcast and resource
     * lookup.
     */
    public PushMsgViewModel(Application context) {
        super(context);
        TVCommonLog.d(TAG, "PushMsgViewModel new");

        this.context = context;
        adapter = new com.lanvenex.msg.lib.adapter.MsgListAdapter();
        adapter.setItemEventListener(itemCallback);
        refreshHandler = new RefreshHandler(this);

        // 观察变化，刷新数据
        msgObserver = new MsgObserver();

        // Watches the message URI and its descendants; this registration and the receiver below
        // stay active until onCleared removes them.
        this.context.getContentResolver().registerContentObserver(
                Uri.parse(MsgDbUri.getUri()), true, msgObserver);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanvenex.message.center.PULL_VIP_RESPONSE");
        filter.addAction("com.lanvenex.message.center.ACTION_PULL_VIP_STATUS");
        BroadcastUtils.registerReceiver(this.context, mPullVipReceiver, filter);

        // Runs before initPageListener, so pageListener is still null here; every use of it below
        // checks for null.
        updateNewAddState();

        TVCommonLog.d(TAG, "PushMsgViewModel#notifyMsgRedDotStatusChanged");
        // Sends red-dot status 0 as soon as the view model exists.
        notifyRedDotStatusChanged();

        initPageListener();
    }

    private void initPageListener() {
        pageListener = new PageInfoPullController() {
            // Until this callback fires, pageIndex and pageSize stay 0, and mPullVipRunnable sends
            // 0 for both.
            @Override
            public void onPageInfo(int index, int size) {
                pageIndex = index;
                pageSize = size;
                MsgLog.d(TAG, "hsjmsg mPageIndex:" + pageIndex + ",mPageSize:" + pageSize);
            }
        };
    }

    /**
     * Adds only a log line to the base behaviour.
     */
    @Override
    public void onPause() {
        super.onPause();
        TVCommonLog.d(TAG, "onPause#notifyMsgRedDotStatusChanged");
    }

    /**
     * Stays false until the first onChange, so the first change notification after creation never
     * schedules a reload; it only arms this flag.
     */
    private boolean isRefreshDone = false;
    /**
     * Cleared by mPullVipRunnable before it requests a pull and by loadMsgFromDB when new unread
     * rows appear; the next onChange or refreshList sets it back to true.
     */
    private boolean isNeedRefresh = true;

    /**
     * The Handler made in the constructor binds onChange delivery to the looper of the thread that
     * creates the view model.
     */
    private class MsgObserver extends ContentObserver {
        public MsgObserver() {
            super(new Handler());
        }

        /**
         * Changes this observer itself might report are not delivered.
         */
        @Override
        public boolean deliverSelfNotifications() {
            return false;
        }

        /**
         * Worked case: after mPullVipRunnable clears isNeedRefresh, the following change only
         * re-arms the flags, because that runnable has already scheduled its own load.
         */
        @Override
        public void onChange(boolean selfChange) {
            MsgLog.i(TAG, "hsjmsg MsgObserver onChange mIsNeedRefresh: " + isNeedRefresh + ",mIsRefreshDone:" + isRefreshDone);

            if (isNeedRefresh && isRefreshDone) {
                isHasPullMsgContent = false;
                // Removing before posting debounces a burst: changes within 1.5 s of each other
                // end in a single load 1.5 s after the last one.
                AppEventBus.getInstance().removeCallbacks(mLoadMsgRunnable);
                AppEventBus.getInstance().postDelayed(mLoadMsgRunnable, 1500);
            }
            isRefreshDone = true;
            isNeedRefresh = true;
        }
    }

    /**
     * 拉取相关页面的VIP消息接口
     */
    public void loadMsgs(boolean isFirstPage){
        // Removes any pending pull before posting, so repeated calls in a row still send one pull
        // request.
        MsgLog.d(TAG, "hsjmsg loadMsgs isFirstPage:" + isFirstPage);
        if (pageListener != null) {
            pageListener.setFirstPage(isFirstPage);
        }
        AppEventBus.getInstance().removeCallbacks(mPullVipRunnable);
        AppEventBus.getInstance().post(mPullVipRunnable);
    }

    private BroadcastReceiver mPullVipReceiver = new BroadcastReceiver() {
        // A pull response loads at once with no delay; a status broadcast only stores the VIP
        // total and content flag, defaulting the flag to true when the extra is missing, and
        // returns before logging when it is true.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "com.lanvenex.message.center.PULL_VIP_RESPONSE")) {
                // 响应拉取VIP消息后刷新数据
                if (pageListener != null) {
                    pageListener.setHasContent(false);
                }

                AppEventBus.getInstance().removeCallbacks(mLoadMsgRunnable);
                AppEventBus.getInstance().post(mLoadMsgRunnable);
            } else if (TextUtils.equals(action, "com.lanvenex.message.center.ACTION_PULL_VIP_STATUS")) {
                // The VIP total defaults to 0 when the extra is missing and is used only in
                // refreshMsgCount's log line.
                mVipMsgTotal = intent.getIntExtra("vip_msg_total", 0);
                isHasPullMsgContent = intent.getBooleanExtra("has_msg_content", true);
                if (isHasPullMsgContent) {
                    if (pageListener != null) {
                        pageListener.setHasContent(true);
                    }
                    return;
                } else {
                    if (pageListener != null) {
                        pageListener.setHasContent(false);
                    }
                }
            }
            MsgLog.d(TAG, "mPullVipReceiver onReceive action:" + action + ",mVipMsgTotal:" + mVipMsgTotal + ",isHasPullMsgContent:" + isHasPullMsgContent);
        }
    };

    // 点击RCH按钮，回调清空提示的标题
    public void onRchButtonClick(View clickView) {
        // Without a callback nothing happens, not even the stat event; otherwise the clear-dialog
        // title is the clear-title resource formatted with the all-messages label.
        MsgLog.i(TAG, "hsjmsg onRchBtnClick==");
        if (callback != null) {
            String clearTipDialogTitle = String.format(context.getString(AppResources.string.msg_lib_list_clear_title),
                    context.getString(AppResources.string.msg_lib_all_msg));

            Properties propertiesMsg = StatPropsFactory.create();
            propertiesMsg.setProperty("page", "msgreceiver");
            propertiesMsg.setProperty("module", "msgreceiver");
            propertiesMsg.setProperty("action", "receive");
            propertiesMsg.setProperty("event_name", "message_receive_check");
            StatHelper.trackCustomEventProxy(context, "pushservices_manual_uastream", propertiesMsg);

            callback.onRchBtnClick(clearTipDialogTitle);
        }
    }

    // 点击全部已读按钮
    public void onReadAllBtnClick(View clickView) {
        // Only forwards the click; the actual marking happens in readAllMsgs.
        MsgLog.i(TAG, "hsjmsg onReadAllMsgBtnClick==");
        if (callback != null) {
            callback.onReadAllMsgBtnClick();
        }
    }

    private Runnable mPullVipRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared first so the database change the pull causes does not schedule a second load
            // through the observer; the delayed load below also covers a pull that never answers.
            isNeedRefresh = false;

            Intent intent = new Intent("com.lanvenex.message.center.PULL_VIP_MESSAGE");
            intent.putExtra("cur", pageIndex);
            intent.putExtra("page", pageSize);
            // The request carries the stored page index and size, asks for a clear, and is limited
            // to this app's package.
            intent.putExtra("isClear", true);
            intent.setPackage(context.getPackageName());
            MsgBroadcaster.send(context, intent);

            AppEventBus.getInstance().removeCallbacks(mLoadMsgRunnable);
            AppEventBus.getInstance().postDelayed(mLoadMsgRunnable, 1500);
        }
    };

    private ItemEventListener itemCallback = new ItemEventListener() {
        // Unprocessable rows show a toast, rows without a URI open the full-screen dialog, and the
        // rest are marked read and opened.
        @Override
        public void onItemClick(RecyclerView.ViewHolder viewHolder) {
            TVCommonLog.d(TAG, "hsjmsg mPushMsgGroupCallback onClick position:" + viewHolder.getAdapterPosition());

            // The adapter position indexes both the adapter items and msgList, which hold the same
            // rows after a repaint.
            int groupPosition = viewHolder.getAdapterPosition();
            MsgRecord msg = (MsgRecord) adapter.getItem(groupPosition);
            if (msg != null) {
                MsgRecord.dump(TAG, msg);

                MsgLog.i(TAG, "hsjmsg click, status=" + msg.readStatus + ", canProcess: " + msg.canProcess);

                // 增加埋点
                Properties propertiesMsg = StatPropsFactory.create();
                propertiesMsg.setProperty("page", "listpage");
                propertiesMsg.setProperty("module", "item");
                propertiesMsg.setProperty("action", "click");
                propertiesMsg.setProperty("msg_type", String.valueOf(msg.msgType));
                propertiesMsg.setProperty("msg_id", msg.msgId);
                propertiesMsg.setProperty("msg_crt_pos", String.valueOf(groupPosition));
                // Extracts a numeric jump target: for "x?action=13&id=5" the split gives
                // "13&id=5", then "13", which is all digits, so jumpto becomes 13; without an "&"
                // after the value, jumpto is left out.
                if (msg.uri.contains("action=")) {
                    String[] actionArr = msg.uri.split("action=", -1);
                    if (actionArr[1].contains("&")) {
                        String[] arr = actionArr[1].split("&");
                        if (arr[0].length() != 0 && arr[0].matches("[0-9]+")) {
                            propertiesMsg.setProperty("jumpto", arr[0]);
                        }
                    }
                }
                propertiesMsg.setProperty("event_name", "message_item_clicked");
                StatHelper.trackCustomEventProxy(context, "pushservices_manual_uastream", propertiesMsg);

                // 点击就更新
                MsgBadgeUtil.updateBadge(context);

                // The toast text is the last bracketed part of msgContent, so "Update now (v2
                // ready)" shows "v2 ready"; without a ")" after the last "(", the upgrade-tip
                // resource is used.
                if (msg.canProcess > 0) {
                    String title = context.getString(AppResources.string.msg_lib_version_upgrade_tip);
                    if (!TextUtils.isEmpty(msg.msgContent) && msg.msgContent.contains("(")) {
                        int start = msg.msgContent.lastIndexOf("(");
                        int end = msg.msgContent.lastIndexOf(")");
                        if (start < end) {
                            title = msg.msgContent.substring(start + 1, end);
                        }
                    }
                    TvToastUtil.showToast(context, title);
                } else if (TextUtils.isEmpty(msg.uri)) {
                    // These rows are not marked read by this path.
                    if (callback != null) {
                        callback.onShowMsgFullScreenDialog(msg);
                    }
                } else {
                    // Marks the clicked row as read before jumping.
                    markMsgAsRead(groupPosition);
                    jumpToTarget(context, msg.msgType, msg.scope, msg.actName, msg.uri);
                }
            } else {
                MsgLog.w(TAG, "hsjmsg msg is null, return");
            }
        }

        // Focus loss is ignored. Moving focus from row 2 to row 5 sets currentPage to 6, updates
        // the counter and clears isMenuFocusChanged.
        @Override
        public void onItemFocusChange(RecyclerView.ViewHolder viewHolder, boolean hasFocus) {
            TVCommonLog.d(TAG, "hsjmsg mPushMsgGroupCallback onFocusChange hasFocus:" + hasFocus);

            if (viewHolder == null) {
                return;
            }

            if (hasFocus) {
                int oldFocusedPosition = adapter.getFocusedPosition();
                focusPosition = viewHolder.getAdapterPosition();

                if (oldFocusedPosition != focusPosition) {
                    currentPage = focusPosition + 1;
                    refreshMsgCount();
                    isMenuFocusChanged = false;
                }
            }
        }
    };

    /**
     * 上报事件在列表展示时
     */
    private Runnable reportRunnable = new Runnable() {
        // The local totalCount and msgList shadow the fields, which stay unchanged. The cursor
        // only checks that the query works; the id list comes from queryMsgs, and any failure
        // leaves msgid_list as an empty string.
        @Override
        public void run() {
            int totalCount = MsgDbManager.getInstance().getTotalCount(context, msgType);
            int unreadCount = MsgDbManager.getInstance().getUnreadCount(context, msgType);
            Properties propertiesMsg = StatPropsFactory.create();
            propertiesMsg.setProperty("page", "listpage");
            propertiesMsg.setProperty("module", "listpage");
            propertiesMsg.setProperty("action", "show");
            propertiesMsg.setProperty("pull_from_apk", fromPkgName);//来源包名
            propertiesMsg.setProperty("msg_total_count", String.valueOf(totalCount));
            propertiesMsg.setProperty("msg_unread_count", String.valueOf(unreadCount));
            Cursor dataCursor = null;
            String msgListStr = "";
            try {
                dataCursor = MsgDbManager.getInstance().queryCursor(context, msgType);
                if (dataCursor != null) {
                    JSONArray msgidList = new JSONArray();
                    List<MsgRecord> msgList = MsgDbManager.getInstance().queryMsgs(context, msgType);
                    dataCursor.moveToFirst();
                    if (msgList != null) {
                        // Produces a JSON array of message ids in query order.
                        for (int location = 0; location < msgList.size(); location++) {
                            msgidList.put(msgList.get(location).msgId);
                        }
                        MsgLog.d(TAG, "hsjmsg msgidList:" + msgidList.toString());
                        msgListStr = msgidList.toString();
                    } else {
                        MsgLog.i(TAG, "hsjmsg msgList is null");
                    }
                } else {
                    MsgLog.i(TAG, "hsjmsg dataCursor is null");
                }
            } catch (Exception e) {
                // 查询失败时仍上报已有的数据
            } finally {
                if (dataCursor != null) {
                    dataCursor.close();
                }
            }
            // Sent whether or not the query succeeded, together with the counts taken before it.
            propertiesMsg.setProperty("msgid_list", msgListStr);
            propertiesMsg.setProperty("event_name", "message_listpage_loaded");
            StatHelper.trackCustomEventProxy(context, "pushservices_manual_uastream", propertiesMsg);
        }
    };

    /**
     * 把指定位置的未读消息标记为已读，并更新消息角标
     */
    private void markMsgAsRead(int pos) {
        // Read-status values used here: 0 is unread, refreshList raises 0 to 1 once a row has been
        // shown, and 2 is read. The condition below therefore covers 0 and 1, and rows need a
        // positive rowId.
        MsgRecord msg = (MsgRecord) adapter.getItem(pos);
        if (msg == null) {
            MsgLog.w(TAG, "hsjmsg msg=null, return ");
            return;
        }

        int rowId = msg.rowId;
        String msgActName = msg.actName;
        String msgContent = msg.msgContent;
        String msgUri = msg.uri;
        int msgReadStatus = msg.readStatus;

        // 只有未读的消息才标记为已读
        if (rowId > 0 && msgReadStatus < 2) {
            MsgLog.i(TAG, "hsjmsg focus on msg item, mark as read status(1), "
                    + "\n\t\t rowId:\t" + rowId
                    + "\n\t\t msgActName:\t" + msgActName
                    + "\n\t\t msgContent:\t" + msgContent
                    + "\n\t\t msgReadStatus:\t" + msgReadStatus
                    + "\n\t\t msgUri:\t" + msgUri);
            try {
                // A failed database update is only logged; the badge refresh and the in-memory
                // status change still happen.
                MsgDbManager.getInstance().triggerShowMsg(context, rowId);
            } catch (Exception e) {
                MsgLog.w(TAG, "hsjmsg triggerShowMsg ex: " + e.toString());
            }

            MsgBadgeUtil.updateBadge(context);

            // 更新消息列表，标记已读
            msg.readStatus = 2;
            // The position may be past the end of msgList if a reload shrank the list after the
            // click.
            if (pos < msgList.size()) {
                msgList.set(pos, msg);
            }
        }
    }

    /**
     * Type-4 messages become a broadcast whose action is actName and then close the page through
     * onFinish; other types need a URI and start an activity.
     */
    private void jumpToTarget(Context context, int msgType, String scope,
                              String actName, String msgUri) {
        if (context == null) {
            return;
        }
        if (msgType == 4) {
            if (TextUtils.isEmpty(actName)) {
                return;
            }
            Intent intent = new Intent(actName);
            intent.putExtra("isauto", 1);
            intent.putExtra("is_show_view", true);
            intent.putExtra("from_package_name", fromPkgName);
            // Package targeting depends on the message filter and on whether the message center
            // app is installed.
            if (MsgFilterMng.getInstance().getFilterType() != MsgFilterMng.MsgFilterType.ALL){
                intent.setPackage(context.getPackageName());
            } else if (!MsgEnvUtils.isAppInstalled(context, "com.lanvenex.message.center")){
                intent.setAction(context.getPackageName());
            }
            BroadcastUtils.sendBroadcast(context, intent);
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }

        if (TextUtils.isEmpty(msgUri)) {
            MsgLog.w(TAG, "hsjmsg jump2OtherApp, msg_uri is empty! return");
            return;
        }

        {
            // Rebuilds the URI segment by segment. Each non-empty "actionurl=" segment gets an
            // encoded "&bid=31001", then "&from=211" if it contains proxy_tvpay, then "&ptag=msg"
            // unless the whole URI already has ptag, and each such segment also broadcasts source
            // code 717.
            StringBuffer uriBuffer = new StringBuffer();
            String[] uris = msgUri.split("&");
            for (String uri : uris) {
                // 修改来源
                if (uri.startsWith("actionurl=") && !TextUtils.equals(uri, "actionurl=")) {
                    updateVipSourceInfo(717);
                    uri = uri + "%26bid%3d31001";
                    if (uri.indexOf("proxy_tvpay") > 0) {
                        uri = uri + "%26from%3d211";
                    }
                    if (!msgUri.contains("ptag")) {
                        uri = uri + "%26ptag%3dmsg";
                    }
                }

                // The buffer is empty only before the first segment, so "&" goes between segments
                // but not before the first one.
                if (TextUtils.isEmpty(uriBuffer.toString())) {
                    uriBuffer.append(uri);
                } else {
                    uriBuffer.append("&");
                    uriBuffer.append(uri);
                }
            }
            msgUri = uriBuffer.toString();
        }

        // Every launch URI ends in stay_flag=0 and pull_from=100102.
        Uri uri = Uri.parse(msgUri + "&stay_flag=0&pull_from=100102");
        if (uri == null) {
            MsgLog.w(TAG, "hsjmsg msg_uri seems not good! return");
            return;
        }

        MsgLog.d(TAG, "hsjmsg will jump to uri: " + msgUri
                + ", mFromPkgName: " + fromPkgName);
        try {

            Intent intent = new Intent();
            // In the home-fake environment the URI travels as an extra on a MAIN/HOME intent
            // instead of as the intent data.
            if (MsgEnvUtils.isHomeFakeEnv()) {
                intent.putExtra("uri", uri.toString());
            } else {
                intent.setData(uri);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("scpoe", scope);
            intent.putExtra("from_package_name", fromPkgName);
            if (MsgEnvUtils.isHomeFakeEnv()) {
                intent.setAction("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                intent.putExtra("home_fake", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }
            // Target package: this package unless the filter is ALL. If the message center app is
            // installed, tenvideo2 URIs go to com.lanvenex.tvvideo when that app is installed, and
            // otherwise no package is set. Without the message center, this package is used.
            if (MsgFilterMng.getInstance().getFilterType() != MsgFilterMng.MsgFilterType.ALL) {
                intent.setPackage(context.getPackageName());
            } else if (MsgEnvUtils.isAppInstalled(context, "com.lanvenex.message.center")) {
                if (msgUri.startsWith("tenvideo2")
                        && MsgEnvUtils.isAppInstalled(context, "com.lanvenex.tvvideo")) {
                    intent.setPackage("com.lanvenex.tvvideo");
                }
            } else {
                intent.setPackage(context.getPackageName());
            }
            // The intent starts only when some activity resolves it; any exception is printed and
            // the click ends silently.
            if (AppUtils.resolveActivity(context, intent)) {
                BroadcastUtils.startActivity(context, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an implicit broadcast with no package set, carrying the code under first_source_code.
     */
    private void updateVipSourceInfo(int sourceCode) {
        Intent updateIntent = new Intent();
        updateIntent.setAction("vip_source_info_update_action");
        updateIntent.putExtra("first_source_code", sourceCode);
        BroadcastUtils.sendBroadcast(context, updateIntent);
        MsgLog.i(TAG, "updateVipSourceInfo sendBroadcast sourceCode = " + sourceCode);
    }


    /**
     * 收到刷新消息时刷新列表
     */
    private static class RefreshHandler extends Handler {
        /**
         * Holds the view model weakly, so a pending message does not keep a cleared view model
         * alive; message 100 runs refreshList on this handler's looper.
         */
        private WeakReference<PushMsgViewModel> modelRef;

        public RefreshHandler(PushMsgViewModel model){
            modelRef = new WeakReference<>(model);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the view model has been collected, messages are dropped.
            PushMsgViewModel model = modelRef.get();
            if (model == null) return;
            switch (msg.what) {
                case 100:
                    model.refreshList();
                default:
                    break;
            }
        }
    }

    /**
     * Logs the new-add state, reloads the rows, then replaces any pending message 100 so a burst
     * of loads leads to one repaint.
     */
    private Runnable mLoadMsgRunnable = new Runnable() {
        @Override
        public void run() {
            MsgLog.d(TAG, "hsjmsg mLoadMsgRunnable loadMsgFromDB mIsMenuFocusChanged:" + isMenuFocusChanged);
            updateNewAddState();
            loadMsgFromDB();

            if (refreshHandler != null) {
                MsgLog.i(TAG, "hsjmsg mLoadMsgRunnable sendEmptyMessage:100");
                refreshHandler.removeMessages(100);
                refreshHandler.sendEmptyMessage(100);
            }
        }
    };


    /**
     * Row-count change between consecutive loads: 10 rows then 13 gives 3. It can turn negative
     * after deletions, but refreshList only acts on values above 0.
     */
    private int increaseNum = 0;

    private boolean isRedDotInit = false;

    /**
     * The cursor only supplies the row count; the rows come from queryMsgs. If the cursor is null,
     * the method returns before clearing, so msgList keeps the earlier rows.
     */
    private void loadMsgFromDB() {
        MsgLog.i(TAG, "hsjmsg PushMsgViewModel loadMsgFromDB ....");
        if (!isRedDotInit) {
            TVCommonLog.d(TAG, "loadMsgFromDB#notifyMsgRedDotStatusChanged");
            notifyRedDotStatusChanged();
            isRedDotInit = true;
        }
        // 获取所有的消息记录
        Cursor dataCursor = MsgDbManager.getInstance().queryCursor(context, msgType);
        if (dataCursor == null) {
            MsgLog.w(TAG, "hsjmsg dataCursor is null return");
            return;
        }
        // 每次更新数据前,清空原先的数据
        msgList.clear();
        // Worked case: with 10 rows stored and 13 now, increaseNum becomes 3 and totalCount 13; on
        // the first load totalCount is 0, so increaseNum keeps its old value.
        int totalCount = dataCursor.getCount();
        MsgLog.d(TAG, "hsjmsg dataCursor totalCount:" + totalCount + ",mTotalCount:" + this.totalCount);
        if (this.totalCount > 0) {
            increaseNum = totalCount - this.totalCount;
        }
        this.totalCount = totalCount;

        MsgLog.d(TAG, "hsjmsg dataCursor totalCount:" + totalCount + ",mTotalCount:" + this.totalCount);
        if (totalCount > 0) {
            HashMap<Integer, MsgRecord> tmpMap = new HashMap<>();
            List<MsgRecord> tmpMsgList = MsgDbManager.getInstance().queryMsgs(context, msgType);
            if (tmpMsgList != null) {
                for (int i = 0; i < tmpMsgList.size(); i++) {
                    MsgRecord tmpMsg = tmpMsgList.get(i);
                    // A rowId missing from the previous load that is still unread counts as a new
                    // arrival after the first open; refreshList then skips repainting once and
                    // only re-arms the flag.
                    if (msgMap.get(tmpMsg.rowId) == null
                            && tmpMsg.readStatus == 0
                            && !isJustOpen) {
                        // 有新的未读消息
                        isNeedRefresh = false;
                    }

                    // VIP rows of type 6 are only ever added to this map, so its logged size
                    // counts every VIP row seen since creation.
                    if (tmpMsg.msgType == 6) {
                        if (tmpMsg.vipFlag != 0) {
                            vipMsgMap.put(tmpMsg.rowId, tmpMsg);
                        }
                    }

                    // Keyed by rowId, so a repeated rowId keeps its last row and the list holds
                    // one row per rowId.
                    tmpMap.put(tmpMsg.rowId, tmpMsg);
                }
            }

            if (dataCursor != null) {
                dataCursor.close();
            }

            // 记录更新数据
            msgMap = tmpMap;

            // 转为消息列表，然后排序
            Iterator iter = msgMap.entrySet().iterator();
            // HashMap iteration order is arbitrary, so sortMsgs below sets the display order.
            while (iter.hasNext()) {
                HashMap.Entry entry = (HashMap.Entry)iter.next();
                MsgRecord record = (MsgRecord)entry.getValue();
                msgList.add(record);
            }
            sortMsgs(msgList);
        } else {
            dataCursor.close();
        }

        // On the first open this overrides any earlier clear by mPullVipRunnable, so the first
        // load always repaints.
        if (isJustOpen) {
            isNeedRefresh = true;
        }
    }

    /**
     * 对消息列表排序
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void sortMsgs(CopyOnWriteArrayList tmpMsgList){
        // Sorts a fixed-size array copy with MsgComparator and then refills the list; between
        // clear and addAll, readers see an empty list.
        List list = Arrays.asList(tmpMsgList.toArray());
        Collections.sort(list, new MsgComparator());
        tmpMsgList.clear();
        tmpMsgList.addAll(list);
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // A cleared isNeedRefresh turns this call into a skip that re-arms the flag and ends the
        // first-open state.
        TVCommonLog.d(TAG, "hsjmsg PushMsgViewModel refreshList mIsNeedRefresh:" + isNeedRefresh
                + ",mIsJustOpen:" + isJustOpen
                + ",mIncreaseNum:" + increaseNum + ",isHasPullMsgContent:" + isHasPullMsgContent);
        if (!isNeedRefresh) {
            isRefreshEnabled.set(false);
            isJustOpen = false;
            isNeedRefresh = true;
            return;
        }

        boolean hadScrollBefore = false;
        int position = -1;
        // Worked case: row 3 focused and 2 new rows give position 5 when nothing was pulled, or
        // position 3 when pulled content is present; the callback later scrolls to it.
        if (!isJustOpen && increaseNum > 0) {
            if (isHasPullMsgContent) {
                position = focusPosition;
            } else {
                position = focusPosition + increaseNum;
            }

            MsgLog.d(TAG, "hsjmsg refreshList position: " + focusPosition + ", selectIndex: " + position);
            hadScrollBefore = true;
        } else {
            adapter.setFocusedPosition(-1);
        }

        // 更新列表
        if (msgList.size() > 0) {
            // Temporary value; the end of this method sets currentPage again from focus.
            currentPage = 1;

            for (com.lanvenex.msg.lib.db.MsgRecord msg : msgList) {
                MsgLog.d(TAG, "hsjmsg refreshList lcb_sys msg.type=" + msg.msgType);

                // Unread rows become status 1 in the database and are recorded in the item cache
                // and tracker; the in-memory status stays 0 until the next load.
                if (msg.readStatus == 0) {
                    // 更新到已知状态
                    if (msg.rowId > 0) {
                        MsgLog.i(TAG, "hsjmsg refreshList updateMsgReadState mSysMsgs");
                        MsgDbManager.getInstance().updateReadState(
                                context, msg.rowId, 1);
                    }

                    MsgItemCache.getInstance(context).record(msg.scope, msg.actName);
                    MsgItemTracker.getInstance(context).record(msg.scope, msg.actName);
                }
            }

            // An empty list shows the no-network or empty state instead.
            updateNormalState();
        } else {
            refreshEmptyOrError();
        }

        // isLoading is true while the first rows are handed over: the page's observer then focuses
        // the list, which passes the focus on to its first row once the rows are laid out.
        isLoading.set(isJustOpen && msgList.size() > 0);
        adapter.setData(msgList);
        isLoading.set(false);
        adapter.setDataKey("all_msg");
        // The list-shown report runs 500 ms later; removing it first means close repaints send one
        // report.
        AppEventBus.getInstance().removeCallbacks(reportRunnable);
        AppEventBus.getInstance().postDelayed(reportRunnable, 500);

        // Only reached after a first open when the row count grew since the previous load.
        if (hadScrollBefore) {
            if (callback != null) {
                callback.onParticalUpdate(position);
            }
        }

        isJustOpen = false;
        isRefreshEnabled.set(false);

        // Focus on row index 2 gives currentPage 3 here unless the menu-focus flag is set.
        if (isMenuFocusChanged) {
            currentPage = 1;
        } else {
            currentPage = focusPosition + 1;
        }
        refreshMsgCount();
    }


    /**
     * 显示正常状态
     */
    public void updateNormalState() {
        // Also refreshes the counter, so callers do not need to call refreshMsgCount.
        isContentVisible.set(true);
        isTitleVisible.set(true);
        isBottomVisible.set(true);
        isErrorVisible.set(false);

        refreshMsgCount();
    }

    /**
     * 刷新空状态页面
     */
    public void refreshEmptyOrError() {
        // The empty state also schedules the list report; the no-network state does not.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showNoNetworkState();
        } else {
            showEmptyState();
            AppEventBus.getInstance().removeCallbacks(reportRunnable);
            AppEventBus.getInstance().postDelayed(reportRunnable,500);
        }
    }

    /**
     * 显示空态
     */
    public void showEmptyState() {
        // Hides the list parts and shows the error view.
        isContentVisible.set(false);
        isTitleVisible.set(false);
        isBottomVisible.set(false);
        isErrorVisible.set(true);

        refreshMsgCount();
    }

    /**
     * 显示无网态
     */
    public void showNoNetworkState() {
        // Sets the same flags as showEmptyState; the two differ only in their callers.
        isContentVisible.set(false);
        isTitleVisible.set(false);
        isBottomVisible.set(false);
        isErrorVisible.set(true);

        refreshMsgCount();
    }

    /**
     * 更新分页页码
     */
    public void refreshMsgCount(){
        // Always writes 0 and 0 first and then, if rows exist, currentPage and the row count, for
        // example 2 and 7 for the second of seven rows.
        MsgLog.d(TAG, "hsjmsg refreshMsgCountAndSelectPos mIsFirstPage:" + ",mVipMsgTotal:" + mVipMsgTotal + ",mMsgs.size():" + msgList.size() + ",mVipMsgMap.size():" + vipMsgMap.size());

        String pageNum = context.getString(AppResources.string.msg_lib_list_num);
        pageNumText.set(String.format(pageNum, 0, 0));
        if (msgList.size() > 0) {
            pageNumText.set(String.format(pageNum, currentPage, msgList.size()));
        }
    }

    /**
     * 更新最新数据接收标志
     */
    public void updateNewAddState() {
        // Queries with an empty type and only logs the new-add details when the count is above 0.
        int count = MsgDbManager.getInstance().getNewAddCount(getApplication(), "");
        if (count > 0) {
            MsgLog.d(TAG, "updateNewAddState:" + MsgDbManager.getInstance().getNewAddInfo(context, ""));
        }
    }

    /**
     * Counts are read for the stat before anything is deleted. The list is emptied and repainted
     * before the database delete, so the screen shows the empty or no-network state first.
     */
    public void deleteMsgs() {
        int totalCount = MsgDbManager.getInstance().getTotalCount(context, msgType);
        int unreadCount = MsgDbManager.getInstance().getUnreadCount(context, msgType);
        Properties propertiesMsg = StatPropsFactory.create();
        propertiesMsg.setProperty("page", "listpage");
        propertiesMsg.setProperty("module", "clearbtn");
        propertiesMsg.setProperty("action", "click");
        propertiesMsg.setProperty("msg_total_count", String.valueOf(totalCount));
        propertiesMsg.setProperty("msg_unread_count", String.valueOf(unreadCount));
        propertiesMsg.setProperty("btn_name", "cleare");
        propertiesMsg.setProperty("event_name", "message_item_cleared");
        StatHelper.trackCustomEventProxy(context, "pushservices_manual_uastream", propertiesMsg);

        isNeedRefresh = true;

        msgList.clear();
        refreshList();

        // Builds "0,1,2,4,6,3", which splits into six type strings for the bulk delete.
        StringBuffer msgTypes = new StringBuffer();
        msgTypes.append(0).append(",");
        msgTypes.append(1).append(",");
        msgTypes.append(2).append(",");
        msgTypes.append(4).append(",");
        msgTypes.append(6).append(",");
        msgTypes.append(3);

        int ret = MsgDbManager.getInstance().deleteByIds(context, msgTypes.toString().split(","));
        // After deleting, a refresh broadcast is sent and the baselines are reset, so the next
        // load computes no focus shift.
        MsgBroadcaster.sendRefresh(context);
        MsgLog.d(TAG, "deleteMsgs delete_count" + ret);

        // 记录初始状态
        this.totalCount = 0;
        // 用于标记是否是拉取的是新数据
        increaseNum = 0;

        MsgBadgeUtil.updateBadge(context);
    }

    // 点击全部已读
    public void readAllMsgs() {
        // Marks every in-memory row as 2 before repainting, so refreshList finds no status-0 rows
        // to raise to 1; the database update then uses the same six types.
        int totalCount = MsgDbManager.getInstance().getTotalCount(context, msgType);
        int unreadCount = MsgDbManager.getInstance().getUnreadCount(context, msgType);
        Properties propertiesMsg = StatPropsFactory.create();
        propertiesMsg.setProperty("page", "listpage");
        propertiesMsg.setProperty("action", "click");
        propertiesMsg.setProperty("msg_total_count", String.valueOf(totalCount));
        propertiesMsg.setProperty("msg_unread_count", String.valueOf(unreadCount));
        propertiesMsg.setProperty("event_name", "message_read_all");
        StatHelper.trackCustomEventProxy(context, "pushservices_manual_uastream", propertiesMsg);

        isNeedRefresh = true;

        for (int i = 0; i < msgList.size(); i++) {
            MsgRecord msg = msgList.get(i);
            msg.readStatus = 2;
            msgList.set(i, msg);
        }

        refreshList();

        StringBuffer msgTypes = new StringBuffer();
        msgTypes.append(0).append(",");
        msgTypes.append(1).append(",");
        msgTypes.append(2).append(",");
        msgTypes.append(4).append(",");
        msgTypes.append(6).append(",");
        msgTypes.append(3);

        MsgDbManager.getInstance().updateReadStateByIds(context, msgTypes.toString().split(","), 2);

        MsgBadgeUtil.updateBadge(context);
    }

    /**
     * Uses the same event name as the clear stat in deleteMsgs, told apart only by btn_name
     * "cancel".
     */
    public void reportClearCancel() {
        int totalCount = MsgDbManager.getInstance().getTotalCount(context, msgType);
        int unreadCount = MsgDbManager.getInstance().getUnreadCount(context, msgType);
        Properties propertiesMsg = StatPropsFactory.create();
        propertiesMsg.setProperty("page", "listpage");
        propertiesMsg.setProperty("module", "clearbtn");
        propertiesMsg.setProperty("action", "click");
        propertiesMsg.setProperty("msg_total_count", String.valueOf(totalCount));
        propertiesMsg.setProperty("msg_unread_count", String.valueOf(unreadCount));
        propertiesMsg.setProperty("btn_name", "cancel");
        propertiesMsg.setProperty("event_name", "message_item_cleared");
        StatHelper.trackCustomEventProxy(context, "pushservices_manual_uastream", propertiesMsg);
    }

    // 消息列表页面的回调
    public interface PushMsgCallback {
        /**
         * Receives the row to scroll to after a repaint in which the row count grew.
         */
        void onParticalUpdate(int position);

        void onFinish();

        void onRchBtnClick(String clearTipDialogTitle);

        void onReadAllMsgBtnClick();

        void onShowMsgFullScreenDialog(MsgRecord msg);
    }

    /**
     * With no callback, clicks that need the page (clear, read-all, full-screen dialog, finish
     * after a broadcast) do nothing.
     */
    public void setCallback(PushMsgCallback cb) {
        callback = cb;
    }

    /**
     * The type filters every database query; the source package goes into launch intents and the
     * list-shown stat.
     */
    public void setMsgParams(String type, String from) {
        msgType = type;
        fromPkgName = from;
    }

    /**
     * The handler is cleared first so a load that is still running cannot repaint; the observer,
     * the receiver and all three posted runnables are then removed.
     */
    @Override
    public void onCleared() {
        refreshHandler = null;

        if (msgObserver != null) {
            context.getContentResolver().unregisterContentObserver(msgObserver);
            msgObserver = null;
        }

        if (mPullVipReceiver != null){
            BroadcastUtils.unregisterReceiver(context, mPullVipReceiver);
            mPullVipReceiver = null;
        }
        adapter.setItemListener(null);
        AppEventBus.getInstance().removeCallbacks(mPullVipRunnable);
        AppEventBus.getInstance().removeCallbacks(mLoadMsgRunnable);
        AppEventBus.getInstance().removeCallbacks(reportRunnable);
        super.onCleared();
    }

    /**
     * Stores status 0 under red_dot_status and broadcasts the same value; it runs at construction
     * and on the first load.
     */
    private void notifyRedDotStatusChanged(){
        MsgEnvUtils.saveInt(context, "red_dot_status", 0);
        Intent intent = new Intent("com.lanvenex.video.MSG_RED_DOT_UPDATE_ACTION");
        intent.putExtra("red_dot_status", 0);
        BroadcastUtils.sendBroadcast(context, intent);
    }
}

/*
 * Loads a charge list for a detail page group and shows it as a title row plus one charge line.
 * requestChargeInfo runs on claim and on setControlInfo while claimed, but only its first call
 * does anything, and it uses whatever control info is set at that moment. It registers a
 * ChargeEventSubscriber keyed by the charge id and issues the network request from the main
 * thread. onChargeSuccess adds the title model once and replaces the charge line on each non-empty
 * result. Events 5 and 6 in onDataNotified swap the title text, and onReleased unregisters the
 * subscriber.
 */
package com.tencent.qqlivetv.detail.charge;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.tvVideoComm.GridInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoComm.View;
import com.lanvenex.video.data.jce.tvVideoSuper.ComponentInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LineFillInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LineInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.VirtualControlInfo;
import com.lanvenex.video.logic.ApplicationConfig;
import com.lanvenex.video.util.DevAssertion;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;
import com.tencent.qqlivetv.detail.datamodel.base.DetailDataModelGroup;
import com.tencent.qqlivetv.detail.datamodel.base.DetailNode;
import com.tencent.qqlivetv.detail.datamodel.callback.ChargeInfoCallback;
import com.tencent.qqlivetv.detail.layout.ChargeEventSubscriber;
import com.tencent.qqlivetv.detail.layout.ChargeTitleModel;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.charge.ChargeInfoRequest;
import com.tencent.qqlivetv.model.provider.convert.JceConverter;
import com.tencent.qqlivetv.search.model.viewmodel.SearchItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AbsChargeDataModelGroup extends DetailDataModelGroup
        implements ChargeEventSubscriber.ChargeInfoListener {
    /**
     * Control info copied into the request when it is built; changing it after the first request
     * does not trigger a new one.
     */
    protected VirtualControlInfo controlInfo;
    /**
     * The hashCode suffix keeps log lines from different group instances apart.
     */
    private final String logTag = "AbsChargeDataModelGroup_" + hashCode();
    private ChargeEventSubscriber chargeListener;
    /**
     * Set at the first requestChargeInfo call, including a call that stops on an empty id, and
     * never reset, so each instance requests at most once.
     */
    private boolean requested = false;
    private String titleText; // 从charge列表中拿到的title。
    /**
     * Subtitle from the latest successful response; when it is empty, event 5 builds the title
     * from titleText plus a string resource instead.
     */
    private String subTitle;
    /**
     * Title model from createTitleModel; it stays null until the first non-empty charge list
     * arrives, so title events before that change nothing.
     */
    private ChargeTitleModel titleModel;

    public AbsChargeDataModelGroup(String name) {
        super(name);
    }

    public void setControlInfo(VirtualControlInfo controlInfo) {
        this.controlInfo = controlInfo;
        // Before the group is claimed nothing is sent here; onClaimed makes the request later with
        // the info stored now.
        if (isClaimed())
            requestChargeInfo();
    }

    @Override
    protected void onClaimed(DetailNode parent) {
        super.onClaimed(parent);
        requestChargeInfo();
    }

    private void requestChargeInfo() {
        // Must run on the data thread, the same thread that reads and writes the requested flag.
        DevAssertion.assertDataThread();
        if (requested) {
            return;
        }
        // Set before the id check, so an empty id also blocks every later attempt on this
        // instance.
        requested = true;

        // Snapshot of the field, so the request uses the control info as it is at this moment.
        final VirtualControlInfo controlInfo = this.controlInfo;
        final String id = getChargeId();
        if (TextUtils.isEmpty(id)) {
            TVCommonLog.w(logTag, "requestChargeInfo: get empty id block request");
            return;
        }
        chargeListener = new ChargeEventSubscriber(this, id);
        // Registers only if this subscriber is not already on the event bus.
        if (!InterfaceTools.getEventBus().isRegistered(chargeListener))
            InterfaceTools.getEventBus().register(chargeListener);
        final ChargeInfoRequest request = new ChargeInfoRequest(controlInfo, id);
        TVCommonLog.i(logTag, "requestChargeInfo: id: " + id);
        // The network get is issued from the main thread; fetchChargeInfo is static, so the posted
        // lambda captures only the request.
        ThreadPoolUtils.postRunnableOnMainThread(() -> fetchChargeInfo(request));
    }

    private static void fetchChargeInfo(ChargeInfoRequest request) {
        InterfaceTools.netWorkService().get(request, new ChargeInfoCallback(request));
    }

    @Override
    public void onChargeSuccess(List<ItemInfo> chargeList, String title, String subTitle) {
        TVCommonLog.i(logTag, "onSuccess");
        // A null or empty list leaves any existing title and charge line untouched.
        if (chargeList == null || chargeList.isEmpty())
            return;

        // The title model is created only once; later successes update titleText and subTitle but
        // leave the existing model's text as it is until event 5 or 6 arrives.
        BaseUnitModel title_ = findModel("detail_charge_title");
        this.titleText = title;
        this.subTitle = subTitle;
        if (title_ == null) {
            title_ = createTitleModel(title);
            addModel(title_);
        }
        // Any model found under detail_charge is removed before the new line is added, so lines
        // are replaced rather than stacked.
        BaseUnitModel charge = findModel("detail_charge");
        if (charge != null) {
            TVCommonLog.i(logTag, "remove old chargeModel");
            removeModel(charge);
        }
        charge = createChargeLine(chargeList);
        addModel(charge);
        // A single notification covers both the title and the line change.
        notifyDataChanged();
    }

    /**
     * Builds a view of type 113 whose data is the Jce-serialized TitleViewInfo, with a null text
     * stored as an empty title. The subclass supplies the model, and the result is also kept in
     * titleModel.
     */
    private ChargeTitleModel createTitleModel(String text) {
        View titleView = new View();
        titleView.viewType = 113;
        TitleViewInfo titleViewInfo = new TitleViewInfo();
        titleViewInfo.title = text != null ? text : "";
        JceConverter<TitleViewInfo> titleProvider = new JceConverter<>(TitleViewInfo.class);
        titleView.viewData = titleProvider.toBytes(titleViewInfo);
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.view = titleView;
        ChargeTitleModel model = createChargeModel();
        model.setItemInfo(itemInfo);
        return titleModel = model;
    }

    /**
     * Creates one component of type 103 per charge item, each with a single grid holding that one
     * item. For example, three items give a line with three components of one grid each. The line
     * id reuses this group's modelId.
     */
    private DetailChargeLineDataModel createChargeLine(List<ItemInfo> chargeList) {
        LineInfo lineInfo = new LineInfo();
        lineInfo.lineId = modelId;
        lineInfo.lineType = 1006;
        lineInfo.components = new ArrayList();
        lineInfo.lineFillInfo = new LineFillInfo();
        lineInfo.showLine = true;
        for (ItemInfo info : chargeList) {
            ComponentInfo componentInfo = new ComponentInfo();
            componentInfo.componentType = 103;
            GridInfo gridInfo = new GridInfo();
            gridInfo.items = new ArrayList();
            addReportInfo(info);
            gridInfo.items.add(info);
            componentInfo.grids = new ArrayList();
            componentInfo.grids.add(gridInfo);
            lineInfo.components.add(componentInfo);
        }
        return new DetailChargeLineDataModel(lineInfo.lineId, lineInfo);
    }

    /**
     * Adds default module and sub_module report keys only when they are absent, so values already
     * on the item are kept. This mutates the ItemInfo passed in.
     */
    private void addReportInfo(ItemInfo info) {
        if (info == null)
            return;

        if (info.reportInfo == null)
            info.reportInfo = new ReportInfo();
        if (info.reportInfo.reportData == null)
            info.reportInfo.reportData = new HashMap<>();
        if (!info.reportInfo.reportData.containsKey("module"))
            info.reportInfo.reportData.put("module", "module_recommend");
        if (!info.reportInfo.reportData.containsKey("sub_module"))
            info.reportInfo.reportData.put("sub_module", "detail_charge");
    }

    @Override
    public void onDataNotified(int what, int arg1, int arg2, SearchItem data) {
        super.onDataNotified(what, arg1, arg2, data);
        // Event 5 shows subTitle when it is present, otherwise titleText followed by a string
        // resource. Event 6 restores plain titleText.
        if (what == 5) {
            if (titleModel != null) {
                String title2 = TextUtils.isEmpty(subTitle) ? titleText + ApplicationConfig.getAppContext().getString(2131493177) : subTitle;
                titleModel.setTitle(title2);
            }
        } else if (what == 6) {
            if (titleModel != null) {
                titleModel.setTitle(titleText);
            }
        }
    }

    @Override
    protected void onReleased(DetailNode parent) {
        super.onReleased(parent);
        if (InterfaceTools.getEventBus().isRegistered(chargeListener))
            InterfaceTools.getEventBus().unregister(chargeListener);
    }

    /**
     * Id sent with the charge request; an empty value stops requests for this instance.
     */
    protected abstract String getChargeId();

    /**
     * Subclass hook for the title model that createTitleModel then fills with the built item info.
     */
    protected abstract ChargeTitleModel createChargeModel();
}

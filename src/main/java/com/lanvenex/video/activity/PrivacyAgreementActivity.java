/*
 * Shows the privacy agreement summary and a horizontal list of protocol items, then records the
 * user's choice. onCreate loads the protocol info into the title, description, version and
 * dialog-text fields, and initViews binds these to the layout and wires the buttons. Agreeing
 * saves the loaded version, tells PrivacyPolicyManager true, sets RESULT_OK and finishes.
 * Disagreeing, including through Back, tells it false and shows a notice dialog while the page
 * stays open.
 */
package com.lanvenex.video.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.activity.self.PrivacyPolicyManager;
import com.lanvenex.video.databinding.ActivityPrivacyAgreementBinding;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.ui.animation.FocusAnimator;
import com.lanvenex.video.util.MmkvUtils;
import com.lanvenex.video.widget.ComponentSpacing;
import com.lanvenex.video.widget.component.ComponentLayoutManager;
import com.lanvenex.video.widget.component.layout.ComponentItem;
import com.lanvenex.video.widget.component.layout.ComponentRow;
import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.arch.home.section.SectionAdapter;
import com.tencent.qqlivetv.privacy.PrivacyAgreementItem;
import com.tencent.qqlivetv.privacy.PrivacyAgreementUtils;
import com.tencent.qqlivetv.privacy.PrivacyProtocolInfo;
import com.tencent.qqlivetv.privacy.ProtocolListAdapter;
import com.tencent.qqlivetv.utils.ActivityUtils;
import com.tencent.qqlivetv.widget.HistoryNoticeDialog2;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐私声明授权页
 */
public class PrivacyAgreementActivity extends TVActivity {

    private static final String TAG = "PrivacyAgreementActivity";
    /**
     * Public request code. Within this class the only explicit result is RESULT_OK, set just
     * before finishing on agreement.
     */
    public static final int RC_PRIVACY = 3002;

    private ActivityPrivacyAgreementBinding binding;
    /**
     * Filled by loadPrivacyData and shared by buildSections, which uses only its size, and
     * ProtocolListAdapter, which renders each entry. Because both read the same list, the row's
     * item count matches what the adapter shows.
     */
    private final List<PrivacyAgreementItem> items = new ArrayList<>();
    /**
     * title falls back to a default string when it is empty after loading, but description has no
     * fallback and stays null if no protocol info loads.
     */
    private String title = null;
    private String description = null;
    /**
     * Stays null when no protocol info loads, and onAgree then stores null as the accepted
     * version.
     */
    private String agreeVersion = null;
    /**
     * Texts for the disagree notice. They are empty until loaded and are replaced by default
     * strings if still empty afterwards.
     */
    private String disagreeTitle = "";
    private String disagreeMessage = "";

    @Override
    protected String getPathName() {
        return TAG;
    }

    @Override
    protected String getExtras() {
        return null;
    }

    @Override
    protected void onPageInit() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setProtectFromStrictMemory(true);

        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_privacy_agreement, null, false);
        setContentView(binding.getRoot());

        // Load before initViews(), which reads the title, description and items. If no protocol
        // info loads, the title and disagree texts fall back to the default strings.
        loadPrivacyData();

        initViews();
    }

    private void initViews() {
        binding.descriptionText.setText(description);
        binding.titleText.setText(title);

        final ComponentLayoutManager layoutManager = new ComponentLayoutManager(this, binding.protocolList);
        layoutManager.setOrientation(LinearLayout.HORIZONTAL);

        final SectionAdapter adapter = new SectionAdapter();
        layoutManager.setSectionAdapter(adapter);

        binding.protocolList.setLayoutManager(layoutManager);
        List<ComponentItem> sections = buildSections(items);
        adapter.setSections(sections);

        ProtocolListAdapter listAdapter = new ProtocolListAdapter(items, focusChangeListener);
        binding.protocolList.setAdapter(listAdapter);

        binding.agreeButton.setOnClickListener(this::onAgreeClick);
        binding.disagreeButton.setOnClickListener(this::onDisagreeClick);
        binding.agreeButton.requestFocus();

        binding.scrollContent.setTag(R.id.report_ignore, Integer.MAX_VALUE);
        // Runs after every layout pass of the content, because the heights compared in
        // updateScrollFocusable are only known after layout and can change once the texts are set.
        binding.scrollContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                    int oldLeft,
                    int oldTop, int oldRight, int oldBottom) {
                updateScrollFocusable();
            }
        });
    }

    private void onAgreeClick(View v) {
        onAgree();
    }

    private void onDisagreeClick(View v) {
        onDisagree();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityUtils.onActivityResume(this);
    }

    /**
     * Back does not call super, so it never finishes the page here; it takes the disagree path
     * instead.
     */
    @Override
    public void onBackPressed() {
        onDisagree();
    }

    /**
     * 加载隐私声明数据
     */
    private void loadPrivacyData() {
        PrivacyProtocolInfo protocolInfo = PrivacyAgreementUtils.loadProtocolInfo();
        // When protocol info is present, every text field and the item list come from it. items is
        // cleared first so that a repeated load would not duplicate entries.
        if (protocolInfo != null) {
            title = protocolInfo.getSummaryTitle();
            description = protocolInfo.getSummaryText();
            agreeVersion = protocolInfo.getVersionCode();
            disagreeTitle = protocolInfo.getDialogTitle();
            disagreeMessage = protocolInfo.getDialogContent();

            items.clear();
            List<PrivacyAgreementItem> itemDataList = protocolInfo.getItemDataList();
            items.addAll(itemDataList);
        }

        // These fallbacks apply whether loading returned nothing or returned empty strings.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.privacy_agreement_default_title);
        }
        if (TextUtils.isEmpty(disagreeTitle)) {
            disagreeTitle = getString(R.string.privacy_agreement_disagree_title);
        }
        if (TextUtils.isEmpty(disagreeMessage)) {
            disagreeMessage = getString(R.string.privacy_agreement_disagree_message);
        }
    }

    /**
     * 构建隐私声明每个小格子的布局参数
     */
    private List<ComponentItem> buildSections(List<PrivacyAgreementItem> items) {
        // A single ComponentRow covers every item and is sized by items.size(), so an empty list
        // gives a row with a count of zero.
        final List<ComponentItem> sections = new ArrayList<>();

        final List<ComponentSpacing> spacings = new ArrayList<>();
        // 36 design pixels converted to screen pixels. The same value is used for both spacing
        // entries and for the vertical and horizontal gaps.
        final int height = AutoDesignUtils.designpx2px(36.0f);
        spacings.add(new ComponentSpacing(3, height));
        spacings.add(new ComponentSpacing(3, height));

        final int verticalSpacing = height;
        final int horizontalSpacing = verticalSpacing;

        final ComponentRow section = new ComponentRow(true,
                items.size(), spacings, verticalSpacing, horizontalSpacing,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sections.add(section);
        return sections;
    }

    /**
     * 判断是否让ScrollView可以获取焦点：内容高度超过ScrollView高度时才可获取焦点
     */
    private void updateScrollFocusable() {
        // The scroll view is focusable only while its first child is taller than it. For example,
        // a 600px child in a 400px view makes it focusable so the remote can scroll, while a 300px
        // child leaves it unfocusable and D-pad focus skips it.
        final ScrollView s = (ScrollView) findViewById(R.id.scroll_view);
        final View child = s.getChildAt(0);
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "updateScrollViewFocusable: s: " + s.getHeight() + ", child: " + child.getHeight());
        }
        s.setFocusable(child != null && s.getHeight() < child.getHeight());
    }

    final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Scales a view to 1.10 while it is focused. The last argument is 550 when the view
            // gains focus and 140 when it loses focus.
            FocusAnimator.scaleOnFocus(view, hasFocus, 1.10f, hasFocus ? 550 : 140);
        }
    };

    private void onAgree() {
        TVCommonLog.i(TAG, "onAgree: ");
        // Stores the loaded protocol version under a fixed key as the version the user accepted,
        // before the manager is notified and the page finishes.
        MmkvUtils.setString("privacy_agreement_agree_version", agreeVersion);
        PrivacyPolicyManager.getInstance().onPrivacyAgreeChanged(true);

        setResult(RESULT_OK);
        finish();
    }

    private void onDisagree() {
        TVCommonLog.i(TAG, "onDisagree: ");

        // The manager is told false on every disagree, including repeated presses of Back or of
        // the button.
        PrivacyPolicyManager.getInstance().onPrivacyAgreeChanged(false);

        // A new dialog is built on each call with the loaded or default texts; the activity itself
        // is not finished here.
        HistoryNoticeDialog2 noticeDialog = new HistoryNoticeDialog2(this, disagreeTitle, disagreeMessage);
        if (!noticeDialog.isShowing()) {
            noticeDialog.show();
        }
    }
}

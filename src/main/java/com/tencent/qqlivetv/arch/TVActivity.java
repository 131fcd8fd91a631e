package com.tencent.qqlivetv.arch;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycle;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleRegistry;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Base activity of the app's screens. It gives the TV lifecycle that components and view models
 * follow, the page's name and extras for reports, and hooks for voice commands.
 */
public abstract class TVActivity extends FragmentActivity implements ComponentBinder {
    /**
     * Whether screens may show their dialogs above everything (the "Z" dialog).
     */
    protected static final boolean Z_DIALOG_ENABLED = false;

    private final TVLifecycleRegistry tvLifecycle = new TVLifecycleRegistry(this, getLifecycle());
    private final WeakReference<ComponentBinder> selfRef = new WeakReference<>(this);
    private boolean protectFromStrictMemory = false;
    private int memoryLevel = ComponentCallbacks2.TRIM_MEMORY_COMPLETE;

    /**
     * True between onResume and onPause.
     */
    protected boolean isActive = false;

    /**
     * Where the user jumps out to from this page, for the path records.
     */
    protected String mJumpOutInfo = "";

    private String abTestAid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepare();
        checkInterceptLaunch();
        onActivityInit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onSetup();
        addBackground();
        onPageInit();
        onInitData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        reportAccessPage();
        // A page with voice scenes creates them while it is in front.
        if (this instanceof com.lanvenex.video.voice.listener.IVoiceSceneListener) {
            ((com.lanvenex.video.voice.listener.IVoiceSceneListener) this).onInitScene();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
        if (this instanceof com.lanvenex.video.voice.listener.IVoiceSceneListener) {
            ((com.lanvenex.video.voice.listener.IVoiceSceneListener) this).onReleaseScene();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A key resets the screen saver's countdown once, on key up.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            sendBroadcast(new Intent("com.lanvenex.video.screensaver.reset"));
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        memoryLevel = level;
    }

    @Override
    public TVLifecycle getTVLifecycle() {
        return tvLifecycle;
    }

    @Override
    public WeakReference<ComponentBinder> getTVLifecycleOwnerRef() {
        return selfRef;
    }

    public ViewGroup getContentView() {
        return findViewById(android.R.id.content);
    }

    /**
     * The last memory trim level the system gave this activity.
     */
    public int getMemoryLevel() {
        return memoryLevel;
    }

    public void setProtectFromStrictMemory(boolean protect) {
        protectFromStrictMemory = protect;
    }

    public boolean isProtectFromStrictMemory() {
        return protectFromStrictMemory;
    }

    /**
     * The page's name in reports.
     */
    protected String getPathName() {
        return getClass().getSimpleName();
    }

    /**
     * The page's extra report parameters.
     */
    protected String getExtras() {
        return "";
    }

    protected String getDTReportPageId() {
        return "";
    }

    /**
     * The A/B test id of the page; none by default.
     */
    public String getAbTestAid() {
        return abTestAid;
    }

    public void setAbTestAid(String abTestAid) {
        this.abTestAid = abTestAid == null ? "" : abTestAid;
    }

    /**
     * The class's simple name, the default page name in reports.
     */
    public String getSimpleClassName() {
        return getClass().getSimpleName();
    }

    /**
     * Sets the page's layout as the content view.
     */
    protected void initContentLayout(int layoutResId) {
        setContentView(layoutResId);
    }

    /**
     * Whether the window's views are attached, so that work on them is safe.
     */
    public boolean isViewAddedSafely() {
        return getWindow() != null && getWindow().getDecorView().getWindowToken() != null;
    }

    /**
     * The media this page shows, for voice queries; none by default.
     */
    protected JSONObject onMediaInfoQuery() {
        return null;
    }

    /**
     * Whether a player of this page pauses while a dialog or another page is shown above it.
     */
    public boolean needPausePlayerWhenShown() {
        return false;
    }

    protected boolean isSupportZDialog() {
        return false;
    }

    /**
     * Runs first in onCreate, before the launch check; pages prepare window or state here.
     */
    protected void onPrepare() {
    }

    /**
     * Lets a page stop its own launch (finish at once) before it is set up; none does by default.
     */
    protected void checkInterceptLaunch() {
    }

    /**
     * Sets up the page's views; pages call it themselves where they need it.
     */
    protected void initView() {
    }

    /**
     * Loads the page's data, after onPageInit.
     */
    protected void onInitData() {
    }

    /**
     * Runs once the activity is created, before its page is set up.
     */
    protected void onActivityInit() {
    }

    /**
     * Runs once the activity's creation is complete, before its background is added.
     */
    protected void onSetup() {
    }

    /**
     * Adds the page's background, before onPageInit.
     */
    protected void addBackground() {
    }

    /**
     * Runs once the page's views are created.
     */
    protected void onPageInit() {
    }

    /**
     * A command that an outside app sent to this page.
     */
    public void onExecute(Intent intent) {
    }

    /**
     * A voice command for this page.
     */
    public void onVoiceExecute(Intent intent) {
    }

    protected void onVoiceQuery(HashMap<String, String[]> hashMaps) {
    }

    /**
     * Whether a view beside the player stays visible while the player is full screen.
     */
    protected boolean shouldKeepVisible(View view) {
        return false;
    }

    protected boolean needHideSiblingViews(View view) {
        return shouldKeepVisible(view);
    }

    /**
     * Sets the page's layout.
     */
    protected void setContentLayout(int layoutResId) {
        setContentView(layoutResId);
    }

    /**
     * Whether the page's content view clips its children; pages whose focus scaling draws beyond a
     * child's bounds turn it off.
     */
    protected void setClipChildren(boolean clipChildren) {
        ViewGroup content = getContentView();
        if (content != null) {
            content.setClipChildren(clipChildren);
        }
    }

    /**
     * Whether the page takes part in the data reports; none does by default.
     */
    protected boolean needDtReport() {
        return false;
    }

    /**
     * Reports that the page was opened; pages that report it override this.
     */
    protected void reportAccessPage() {
    }

    /**
     * The page's tag in logs and voice scenes.
     */
    public String getTag() {
        return getClass().getSimpleName();
    }
}

package com.lanvenex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.applicationagent.AppAgent;
import com.lanvenex.video.applicationagent.MainApplicationAgent;
import com.lanvenex.video.logic.ApplicationConfig;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.model.cache.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start: the manifest's Application hands its lifecycle to QQLiveApplicationLike,
 * whose main-process agent registers the start-up tasks, and those of APP_CREATE run.
 */
@RunWith(RobolectricTestRunner.class)
public class QQLiveApplicationStartTest {

    @Test
    public void manifestApplicationRunsTheStartUpTasks() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(QQLiveApplication.class, app.getClass());
        assertSame(app, QQLiveApplication.getAppContext());

        QQLiveApplicationLike like = QQLiveApplicationLike.get();
        assertNotNull("the hot-patch host made its delegate", like);
        assertSame(app, like.getApplication());
        // Published by the delegate's onBaseContextAttached.
        assertSame(app, ApplicationConfig.getApplication());
        // TaskLog, an APP_CREATE task of the main agent, has opened the log files.
        assertTrue(TVCommonLog.isInit());
        // TaskSplashShow, a later APP_CREATE task, has recorded the version that runs.
        assertEquals(BuildConfig.VERSION_CODE, TvBaseHelper.getSavedVersionCode());
    }

    @Test
    public void aFirstStartStoresANewUserAndTheNextStartAReturningOne() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvUtils.remove("saved_version_code"); // no version saved yet: the first start
        for (boolean newUser : new boolean[] {true, false}) {
            AppAgent main = new MainApplicationAgent();
            main.attachBaseContext(app);
            main.onCreate();
            assertEquals(newUser, SharedPrefs.getBoolean("sys_cache_new_user", !newUser));
        }
    }
}

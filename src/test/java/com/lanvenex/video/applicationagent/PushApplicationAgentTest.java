/*
 * Builds a PushApplicationAgent by hand, attaches it to the Robolectric application and calls
 * onCreate. It then reads the next started service and expects it to be PushService.
 */
package com.lanvenex.video.applicationagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lanvenex.msg.lib.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push process's start: its agent registers its start-up tasks, and TaskPushMsg, the last
 * APP_CREATE task, starts the push service.
 */
@RunWith(RobolectricTestRunner.class)
public class PushApplicationAgentTest {

    @Test
    public void pushAgentRunsItsTasksAndStartsThePushService() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing earlier starts, such as any from the application's own start-up, makes the next
        // started service the one the agent started.
        shadowOf(app).clearStartedServices();

        AppAgent agent = new PushApplicationAgent();
        // The calls follow an Application's lifecycle order: base context first, then onCreate.
        agent.attachBaseContext(app);
        agent.onCreate();

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("TaskPushMsg ran", started);
        // The class name is compared as a string, taken from the started intent's component.
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
    }
}

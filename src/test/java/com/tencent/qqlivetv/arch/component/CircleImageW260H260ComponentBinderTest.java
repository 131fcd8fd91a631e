/*
 * Creates a CircleImageW260H260Component and its binder directly, with no view or activity. It
 * checks that createElements fills the component's element fields and that recycleElements clears
 * them again. @Config puts in a plain Application, so the app's own Application class is not
 * created for it.
 */
package com.tencent.qqlivetv.arch.component;

import android.app.Application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The binder that the component registry names for CircleImageW260H260Component gives the
 * component its elements and takes them back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CircleImageW260H260ComponentBinderTest {

    @Test
    public void bindGivesEveryElementAndUnbindTakesThemBack() {
        CircleImageW260H260Component component = new CircleImageW260H260Component();
        // The binder gets a null argument, so createElements has to work without it.
        CircleImageW260H260ComponentBinder binder = new CircleImageW260H260ComponentBinder(null);

        binder.createElements(component);
        assertNotNull(component.backgroundImage);
        assertNotNull(component.circleImage);
        assertNotNull(component.titleView);
        assertNotNull(component.focusSubtitleView);
        assertNotNull(component.playIcon);
        // Distinct objects show that the binder made a separate element for each field rather than
        // sharing one.
        assertNotSame(component.backgroundImage, component.circleImage);
        assertNotSame(component.titleView, component.subtitleView);

        // After recycling, each field checked above is null again, so the component can be bound
        // afresh.
        binder.recycleElements(component);
        assertNull(component.backgroundImage);
        assertNull(component.circleImage);
        assertNull(component.titleView);
        assertNull(component.focusSubtitleView);
        assertNull(component.playIcon);
    }
}

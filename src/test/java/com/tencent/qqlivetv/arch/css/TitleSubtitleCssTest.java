/*
 * Drives TitleSubtitleCss through updateStyle with item data, with null, with a malformed colour
 * and with an item lacking a focus background, reading the results from its observable fields; one
 * test checks that a new background URL replaces the drawable of the previous one. A last test
 * checks FocusDrawableCss's alpha and text colour when dimmed. Images are real PNG files written
 * to the cache directory, and MainLooper.runUntil waits for their asynchronous loads before the
 * drawable is captured.
 */
package com.tencent.qqlivetv.arch.css;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.lanvenex.testing.MainLooper;
import com.lanvenex.video.logic.ApplicationConfig;
import com.tencent.qqlivetv.model.style.ItemData;
import com.tencent.qqlivetv.uikit.UiType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A style updated with an item's data, as StyleViewModel updates it, takes the item's texts and
 * colour, and falls back to its defaults where the item gives none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleSubtitleCssTest {

    @Before
    public void setUp() {
        // Sets the static application reference before each test, since Robolectric creates a new
        // application for every test.
        ApplicationConfig.sQQLiveAppliction = RuntimeEnvironment.getApplication();
    }

    @Test
    public void styleTakesTheItemsValuesAndKeepsItsColourWithoutData() {
        TitleSubtitleCss css = new TitleSubtitleCss();
        // Giving the UI type first means the background already has a value when the non-null
        // check below runs.
        css.updateBackground(UiType.UI_VIP);
        ItemData data = new ItemData();
        data.title = "Title";
        data.subtitle = "Subtitle";
        // The colour comes as a "0x"-prefixed hex string and is expected to parse to the ARGB int
        // 0xFF112233.
        data.textColor = "0xFF112233";

        css.updateStyle(data);
        assertEquals("Title", css.titleText.get());
        assertEquals("Subtitle", css.subtitleText.get());
        assertEquals(0xFF112233, css.textColor.get().getDefaultColor());
        assertNotNull(css.background.get());

        // Without data the texts are reset, while the colour set before stays.
        css.updateStyle(null);
        assertNull(css.titleText.get());
        assertNull(css.subtitleText.get());
        assertEquals(0xFF112233, css.textColor.get().getDefaultColor());
    }

    @Test
    public void malformedColourFallsBackToTheUiTypesDefault() {
        TitleSubtitleCss css = new TitleSubtitleCss();
        ItemData data = new ItemData();
        // 'G' is not a hex digit, so parsing fails and the text colour is expected to equal the
        // colour read from the given resource id.
        data.textColor = "#GG0000";

        css.updateStyle(data);
        assertEquals(RuntimeEnvironment.getApplication().getColor(2131034388),
                css.textColor.get().getDefaultColor());
    }

    @Test
    public void itemWithoutFocusBackgroundDropsThePreviousItemsImage() throws Exception {
        TitleSubtitleCss css = new TitleSubtitleCss();
        ItemData data = new ItemData();
        data.focusBackgroundUrl = image("focus.png");
        css.updateStyle(data);
        // The focus image loads asynchronously, so the drawable is captured only once it is set.
        MainLooper.runUntil("focus background loaded", () -> css.background.get() != null);
        Drawable focus = css.background.get();

        // An empty ItemData has no focus background URL; the background must still be non-null but
        // must no longer be the first image's drawable.
        css.updateStyle(new ItemData());
        assertNotNull(css.background.get());
        assertNotSame(focus, css.background.get());
    }

    @Test
    public void newUrlStopsShowingTheImageItsLoadReleased() throws Exception {
        TitleSubtitleCss css = new TitleSubtitleCss();
        css.background.setUrl(image("first.png"));
        MainLooper.runUntil("first image loaded", () -> css.background.get() != null);
        Drawable first = css.background.get();

        // Checked right after setUrl, without waiting, so the first image has to be gone as soon
        // as the address changes.
        css.background.setUrl(image("second.png"));
        assertNotSame(first, css.background.get());
    }

    @Test
    public void dimmedButtonIsFainterThanANormalOne() {
        FocusDrawableCss css = new FocusDrawableCss();
        // Default alpha is 1 and text is opaque white; dimmed, alpha is 0.6 and the text's alpha
        // byte is 0x99 = 153, which is 0.6 × 255.
        assertEquals(1f, css.alpha.get(), 0f);
        assertEquals(0xFFFFFFFF, css.getTextColor(false, false));
        css.setDimmed(true);
        assertEquals(0.6f, css.alpha.get(), 0f);
        assertEquals(0x99FFFFFF, css.getTextColor(false, true));
    }

    /**
     * Writes a 40×30 ARGB PNG under the given name in the cache directory, replacing any earlier
     * file of that name, and returns its absolute path for use as an image URL.
     */
    private static String image(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}

/*
 * Treats TitleSubtitleCss as a holder of observable fields: updateBackground and updateStyle fill
 * them, and the test reads them back with get(). A second pass with null data shows which fields
 * are reset and which keep their value. A separate test binds an unparsable colour to show the
 * fallback.
 */
package com.tencent.qqlivetv.arch.css;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.lanvenex.video.logic.ApplicationConfig;
import com.tencent.qqlivetv.model.style.ItemData;
import com.tencent.qqlivetv.uikit.UiType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A style updated with an item's data, as StyleViewModel updates it, takes the item's texts and
 * colour, and falls back to its defaults where the item gives none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleSubtitleCssTest {

    @Before
    public void setUp() {
        // Points the static application field at this test's application before each test, so code
        // that reads it uses the current Robolectric context.
        ApplicationConfig.sQQLiveAppliction = RuntimeEnvironment.getApplication();
    }

    @Test
    public void styleTakesTheItemsValuesAndKeepsItsColourWithoutData() {
        TitleSubtitleCss css = new TitleSubtitleCss();
        // The VIP ui type gives the background a value, which is checked further down.
        css.updateBackground(UiType.UI_VIP);
        ItemData data = new ItemData();
        data.title = "Title";
        data.subtitle = "Subtitle";
        // The colour arrives as a hex string with a 0x prefix; the literal 0xFF112233 in the
        // assertion is the same 32 bits as an int.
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
        // "GG" is not hex, so this string cannot be parsed as a colour.
        data.textColor = "#GG0000";

        css.updateStyle(data);
        // The expected colour is read from the application's resources rather than written as a
        // number, so the assertion holds whatever that resource resolves to.
        assertEquals(RuntimeEnvironment.getApplication().getColor(2131034388),
                css.textColor.get().getDefaultColor());
    }
}

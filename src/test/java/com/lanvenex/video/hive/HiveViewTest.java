/*
 * Checks that a HiveView draws a SimpleTextItemComponent with real pixels: a background filling
 * the view, white text within the insets, an icon at the top right corner, and a selector
 * background that changes when selected. The test replaces the static ComponentCp provider with
 * one that serves only this component, and tearDown puts the app's provider back. draw measures,
 * lays out and renders the view into a bitmap. countWhite counts near-white pixels in a rectangle,
 * so text is found without relying on exact glyph shapes.
 */
package com.lanvenex.video.hive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lanvenex.node.component.cp.ComponentCp;
import com.lanvenex.node.component.cp.ComponentCpProvider;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.SimpleTextItemComponent;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.SimpleTextItemComponent_NodeCp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HiveViewTest {
    private static final int GRAY = 0xFF3A3D44;   // common_view_bg_gray
    private static final int CHOSEN = 0xFFCC6A00; // common_selector_view_bg's selected state

    /** The app's registry, given back after the test so that later tests find every cp. */
    private final ComponentCpProvider appProvider = ComponentCp.getProvider();

    @After
    public void tearDown() {
        ComponentCp.setProvider(appProvider);
    }

    @Test
    public void menuItemComponentDrawsBackgroundTextAndIconWhereItsLayoutPutsThem() {
        // The registry of the app (a class generated for all components) stands in for one class.
        ComponentCp.setProvider(new ComponentCpProvider() {
            @Override
            public Class<?>[] getSupportedClasses() {
                return new Class<?>[]{SimpleTextItemComponent.class};
            }

            @Override
            public ComponentCp getCp(Class key) {
                // Any other class gets no cp.
                return key == SimpleTextItemComponent.class ? new SimpleTextItemComponent_NodeCp(null) : null;
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        SimpleTextItemComponent component = new SimpleTextItemComponent();
        // Text and icon are set after create, so the view must pick up changes made to its
        // component.
        HiveView view = HiveView.create(context, component, null);
        component.setText("Episode");
        // The 20 × 16 px icon in a 200 × 80 item should span x 180 to 199 and y 0 to 15.
        Bitmap iconBitmap = Bitmap.createBitmap(20, 16, Bitmap.Config.ARGB_8888);
        iconBitmap.eraseColor(Color.RED);
        component.setIcon(new BitmapDrawable(context.getResources(), iconBitmap));

        Bitmap out = draw(view, 200, 80);
        // The icon sits at the top right corner at its own size.
        assertEquals(Color.RED, out.getPixel(199, 0));
        // (181, 15) lies in the icon's bottom row; (179, 15) is just left of it and (199, 17)
        // below it, so both show the background.
        assertEquals(Color.RED, out.getPixel(181, 15));
        assertEquals(GRAY, out.getPixel(179, 15));
        assertEquals(GRAY, out.getPixel(199, 17));
        // The background fills the item; the white text is inside the 10 px insets, centred on the height.
        assertEquals(GRAY, out.getPixel(2, 78));
        // The text band is x 10 to 189 and y 20 to 59; more than ten white pixels there counts as
        // drawn text.
        assertTrue(countWhite(out, 10, 190, 20, 60) > 10);
        // No white in the 10 px left inset, nor in the top 15 rows left of the icon.
        assertEquals(0, countWhite(out, 0, 10, 0, 80));
        assertEquals(0, countWhite(out, 0, 180, 0, 15));

        // Selected, the selector background shows its chosen state.
        view.setSelected(true);
        out = draw(view, 200, 80);
        assertEquals(CHOSEN, out.getPixel(2, 78));
    }

    /**
     * EXACTLY specs force the given size whatever the view would ask for.
     */
    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    /**
     * Left and top are included, right and bottom excluded; a pixel counts when each channel is
     * above 200, so pale anti-aliased edges of the text count too.
     */
    private static int countWhite(Bitmap bitmap, int left, int right, int top, int bottom) {
        int count = 0;
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                int p = bitmap.getPixel(x, y);
                if (Color.red(p) > 200 && Color.green(p) > 200 && Color.blue(p) > 200) {
                    count++;
                }
            }
        }
        return count;
    }
}

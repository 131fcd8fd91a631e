package com.tencent.qqlivetv.arch.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.CircleImageViewInfo;
import com.lanvenex.video.databinding.CircleImageBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CircleImageSimpleViewModelTest {

    @Test
    public void circleCardBindsItsItemToItsViewAndSendsItsClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        CircleImageSimpleViewModel viewModel = new CircleImageSimpleViewModel();
        viewModel.createView(parent);
        View root = viewModel.getRootView();
        assertNotNull(root);
        parent.addView(root);
        CircleImageBinding binding = DataBindingUtil.getBinding(root);
        assertNotNull(binding);

        // The item carries the card's data encoded in its view; the card decodes and shows it.
        CircleImageViewInfo info = new CircleImageViewInfo();
        info.title = "";
        info.subtitle = "Star";
        ItemInfo item = new ItemInfo();
        item.view = new com.lanvenex.video.data.jce.tvVideoComm.View();
        item.view.viewData = info.toByteArray();
        viewModel.setItemInfo(item);
        assertEquals("Star", ((CircleImageViewInfo) viewModel.getData()).subtitle);
        // Binding fills in the voice keys of the item from the subtitle.
        assertEquals("Star", item.extraData.get("voiceTitle").strVal);

        // Focus swaps the normal look for the focused frame and highlight.
        viewModel.onFocusChange(root, true);
        assertEquals(View.INVISIBLE, binding.normalStateView.getVisibility());
        assertEquals(View.VISIBLE, binding.focusedFrameView.getVisibility());
        viewModel.onFocusChange(root, false);
        assertEquals(View.VISIBLE, binding.normalStateView.getVisibility());

        // A click on the card reaches the click listener with the card's view.
        List<View> clicks = new ArrayList<>();
        viewModel.setOnClickListener(clicks::add);
        root.performClick();
        assertEquals(1, clicks.size());
        assertSame(root, clicks.get(0));
    }
}

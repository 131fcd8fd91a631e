/*
 * Inflates layouts through DataBindingUtil under a plain Application and checks that each comes
 * back as the expected generated binding subclass with its views in place. One binding variable is
 * driven through a full pending-binding cycle. The second test binds a view found inside an
 * ordinarily inflated layout and inflates a layout of the push message module to check its binding
 * types.
 */
package com.lanvenex.video.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvenex.msg.lib.databinding.ActivityPushMsgBinding;
import com.lanvenex.msg.lib.databinding.PushMsgActivityBinding;
import com.lanvenex.video.R;
import com.lanvenex.video.data.ButtonInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Layouts inflated through DataBindingUtil come back as the bindings that DataBinderMapperImpl names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingLayoutsTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void inflatedLayoutComesBackAsItsBindingAndShowsItsVariable() {
        DetailCardItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.detail_card_item, null, false);
        // The object is the ViewFeedsCardBinding subclass, while its fields are read through the
        // DetailCardItemBinding type it is declared as.
        assertTrue(binding instanceof ViewFeedsCardBinding);
        assertNotNull(binding.titleView);
        assertNotNull(binding.subtitleView);
        // getBinding on the root returns this same object, so the binding is attached to its root
        // view.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

        ButtonInfo info = new ButtonInfo();
        info.title = "Continue watching";
        info.subtitle = "Episode 3";
        binding.setInfo(info);
        // Setting a variable only marks the binding dirty; the views change when
        // executePendingBindings runs, and afterwards nothing is pending.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals("Continue watching", binding.titleView.getText().toString());
        assertEquals("Episode 3", binding.subtitleView.getText().toString());
        assertTrue(!binding.hasPendingBindings());
    }

    @Test
    public void viewIsBoundByItsTagAndModuleLayoutsByTheModulesMapper() {
        // The clock list page sets its content first and binds its main layout by the layout tag.
        View content = inflater.inflate(R.layout.activity_video_clock_list, null, false);
        ActivityVideoClockListBinding clockList = DataBindingUtil.bind(content.findViewById(R.id.main_layout));
        // bind works on a view that is already inflated. The result is the
        // ActivityChildClockListSettingBinding subclass, read through the
        // ActivityVideoClockListBinding type.
        assertTrue(clockList instanceof ActivityChildClockListSettingBinding);
        // The binding's clockList field is the very view inflated in the content, so bind adopts
        // existing views and creates none.
        assertSame(content.findViewById(R.id.clock_list), clockList.clockList);

        // The push message layout belongs to the module's mapper, which the app's mapper names.
        ViewDataBinding push = DataBindingUtil.inflate(inflater, R.layout.activity_push_msg, null, false);
        assertTrue(push instanceof ActivityPushMsgBinding);
        // The cast shows that the module's binding also has the PushMsgActivityBinding type, which
        // declares msgListView.
        assertNotNull(((PushMsgActivityBinding) push).msgListView);
    }
}

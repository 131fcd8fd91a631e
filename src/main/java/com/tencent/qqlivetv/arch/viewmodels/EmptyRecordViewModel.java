/*
 * Shows or hides an empty-records placeholder with an icon, a title and an action button.
 * setRecordState drives it. With true, it loads the icon bitmap, wires the button to
 * JumpUtils.jump and shows the root. With false, it clears the icon and the listener and hides the
 * root. The binding comes from onCreateView or is replaced in onViewAttached, and detaching from
 * the lifecycle drops the icon drawable.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.databinding.EmptyviewRecordContainerBinding;
import com.ktkid.video.R;
import com.tencent.qqlive.module.videoreport.b.b;
import com.tencent.qqlive.utils.JumpUtils;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

/**
 * 用于显示暂无记录的 ViewModel
 */
public class EmptyRecordViewModel extends BaseViewModel {

    private EmptyviewRecordContainerBinding binding;

    @Override
    public void onCreateView(ViewGroup parent) {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.emptyview_record_container, parent, false);
        this.onViewBound(binding.getRoot());
        setAnimateFocus(false);
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        // Rebinds to the attached view, replacing any binding made in onCreateView, and repeats
        // the same setup.
        binding = DataBindingUtil.bind(view);
        onViewBound(view);
        setAnimateFocus(false);
    }

    @Override
    protected void onLifecycleDetach(ComponentBinder binder) {
        super.onLifecycleDetach(binder);
        // Dropping the drawable releases the view's reference to the decoded bitmap.
        binding.emptyIcon.setImageDrawable(null);
    }

    public void setRecordState(Activity activity, boolean isRecord) {
        // Calls made before any view is bound do nothing.
        if (binding == null) return;
        if (isRecord == false) {
            binding.emptyIcon.setImageDrawable(null);
            binding.actionButton.setOnClickListener(null);
        }else {
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeResource(getRootView().getResources(), R.drawable.common_icon_record_empty);
            } catch (OutOfMemoryError e) {
                bitmap = null;
            }
            if (bitmap != null) {
                binding.emptyIcon.setImageDrawable(new BitmapDrawable(getRootView().getResources(), bitmap));
            }
            binding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.jump(activity);
                    b.a().a(v);
                }
            });
        }
        binding.getRoot().setVisibility(isRecord ? View.VISIBLE : View.GONE);
    }

    public void requestActionFocus() {
        // Needs a binding, so call it only after the view has been created or attached.
        binding.actionButton.requestFocus();
    }

    public void setTitle(int resId) {
        if (binding != null) {
            binding.titleText.setText(resId);
        }
    }

}

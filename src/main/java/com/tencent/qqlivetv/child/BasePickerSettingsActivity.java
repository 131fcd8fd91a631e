package com.tencent.qqlivetv.child;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.activity.TvBaseActivity;
import com.tencent.qqlivetv.uikit.widget.TvToastUtil;

/**
 * A child settings page of wheel pickers. The page shows its layout (getLayoutId) with the view
 * model's title and text; the OK key saves the picked values, and leaving with changes saves them
 * too. handleResultCode shows the outcome of a save.
 */
public abstract class BasePickerSettingsActivity extends TvBaseActivity {
    private BasePickerSettingsViewModel viewModel;

    protected abstract BasePickerSettingsViewModel createPickerViewModel();

    protected abstract int getLayoutId();

    /** Sets up the views of the inflated layout. */
    protected abstract void onPickerLayoutInflated(View root);

    /** Loads the values the page starts with. */
    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        viewModel = createPickerViewModel();
        View root = findViewById(android.R.id.content);
        bindTexts();
        onPickerLayoutInflated(root);
        initData();
    }

    private void bindTexts() {
        final TextView title = findViewById(R.id.picker_title);
        final TextView text = findViewById(R.id.picker_text);
        if (viewModel == null) {
            return;
        }
        if (title != null) {
            viewModel.getBroadcastTitle().observe(this, title::setText);
        }
        if (text != null) {
            viewModel.getBroadcastText().observe(this, text::setText);
        }
    }

    protected BasePickerSettingsViewModel getViewModel() {
        return viewModel;
    }

    protected <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> modelClass) {
        return ViewModelProviders.of(activity).get(modelClass);
    }

    /** Saves the picked values and shows the outcome; returns the save's result code. */
    protected int save() {
        if (viewModel == null) {
            return -1;
        }
        int resultCode = viewModel.saveSettings();
        handleResultCode(resultCode);
        return resultCode;
    }

    protected void handleResultCode(int resultCode) {
        if (resultCode == 0) {
            showToast(R.string.child_settings_saved);
        } else {
            showToast(R.string.child_settings_save_failed);
        }
    }

    protected void showToast(int resId) {
        TvToastUtil.showToast(this, getString(resId));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            save();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (viewModel != null && viewModel.hasChanges()) {
            save();
        }
        super.onBackPressed();
    }
}

/*
 * Lets the user choose a daily lock period on four cyclic wheels: begin hour, begin minute, end
 * hour and end minute. onPickerLayoutInflated wires each wheel both ways: wheel scrolls write the
 * pick into the view model's setters, and the view model's LiveData moves the wheels. initData
 * sets the broadcast strings and calls loadInitialSettings, which posts the stored times and
 * positions the wheels through the observers. handleResultCode turns the 4097 code from a rejected
 * save into a toast.
 */
package com.tencent.qqlivetv.child;

import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.widget.component.WheelPickerView;
import com.tencent.qqlivetv.child.adapter.HourWheelAdapter;
import com.tencent.qqlivetv.child.adapter.MinuteWheelAdapter;
import com.tencent.qqlivetv.child.picker.PickerTextStyleFactory;

/**
 * 儿童模式：时间锁时间段选择页
 *
 */
public class LockedPeriodPickerActivity extends BasePickerSettingsActivity {
    private static final String TAG = "LockedPeriodPickerActivity";

    @Override
    protected BasePickerSettingsViewModel createPickerViewModel() {
        return createLockedPeriodViewModel();
    }

    protected LockedPeriodPickerViewModel createLockedPeriodViewModel() {
        return createViewModel(this, LockedPeriodPickerViewModel.class);
    }

    @Override
    protected void onPickerLayoutInflated(View root) {
        // The view model comes from the base class; when it is missing, no wheels are wired and
        // only an error is logged.
        final LockedPeriodPickerViewModel viewModel = (LockedPeriodPickerViewModel) getViewModel();
        if (viewModel == null) {
            TVCommonLog.e(TAG, "onPickerLayoutInflated: viewModel is null");
            return;
        }
        PickerTextStyleFactory pickerTextStyleFactory = new PickerTextStyleFactory();
        // One hour adapter is shared by the begin and end hour wheels. A wheel position is used
        // directly as the hour, both when reading picks and when positioning the wheel.
        HourWheelAdapter hourAdapter = new HourWheelAdapter(getString(R.string.hour_unit));
        // Minute wheels do not use position as the value; they convert through getMinute and
        // getPosition on this shared adapter.
        MinuteWheelAdapter minuteAdapter =
                new MinuteWheelAdapter(15, getString(R.string.minute_unit));

        WheelPickerView wpvBeginHour = findViewById(R.id.wpvBeginHour);
        wpvBeginHour.setCyclic(true);
        wpvBeginHour.setTextStyleFactory(pickerTextStyleFactory);
        wpvBeginHour.setAdapter(hourAdapter);
        // The begin hour wheel takes initial focus.
        wpvBeginHour.requestFocus();

        WheelPickerView wpvBeginMinute = findViewById(R.id.wpvBeginMinute);
        wpvBeginMinute.setCyclic(true);
        wpvBeginMinute.setTextStyleFactory(pickerTextStyleFactory);
        wpvBeginMinute.setAdapter(minuteAdapter);

        WheelPickerView wpvEndHour = findViewById(R.id.wpvEndHour);
        wpvEndHour.setCyclic(true);
        wpvEndHour.setTextStyleFactory(pickerTextStyleFactory);
        wpvEndHour.setAdapter(hourAdapter);

        WheelPickerView wpvEndMinute = findViewById(R.id.wpvEndMinute);
        wpvEndMinute.setCyclic(true);
        wpvEndMinute.setTextStyleFactory(pickerTextStyleFactory);
        wpvEndMinute.setAdapter(minuteAdapter);

        // Selection listeners only record picks in the view model's plain fields. The LiveData
        // stays unchanged until a save, which lets hasChanges compare the two.
        wpvBeginHour.setOnSelectionChangedListener((view, newPosition, oldPosition) ->
                onBeginHourSelected(viewModel, view, newPosition, oldPosition));

        wpvBeginMinute.setOnSelectionChangedListener((view, newPosition, oldPosition) ->
                onBeginMinuteSelected(minuteAdapter, viewModel, view, newPosition, oldPosition));

        wpvEndHour.setOnSelectionChangedListener((view, newPosition, oldPosition) ->
                onEndHourSelected(viewModel, view, newPosition, oldPosition));

        wpvEndMinute.setOnSelectionChangedListener((view, newPosition, oldPosition) ->
                onEndMinuteSelected(minuteAdapter, viewModel, view, newPosition, oldPosition));

        // These observers fire when loadInitialSettings or a successful save posts values, which
        // moves each wheel to the stored time.
        viewModel.getBeginHourLiveData().observe(this, (hour) -> showBeginHour(wpvBeginHour, hourAdapter, hour));

        viewModel.getBeginMinuteLiveData().observe(this, (minute) -> showBeginMinute(wpvBeginMinute, minuteAdapter, minute));

        viewModel.getEndHourLiveData().observe(this, (hour) -> showEndHour(wpvEndHour, hourAdapter, hour));

        viewModel.getEndMinuteLiveData().observe(this, (minute) -> showEndMinute(wpvEndMinute, minuteAdapter, minute));
    }

    private static void onBeginHourSelected(
            LockedPeriodPickerViewModel viewModel,
            WheelPickerView view, int newPosition, int oldPosition) {
        viewModel.setBeginHour(newPosition);
    }

    private static void onBeginMinuteSelected(
            MinuteWheelAdapter minuteAdapter,
            LockedPeriodPickerViewModel viewModel,
            WheelPickerView view, int newPosition, int oldPosition) {
        // Converts the wheel position to a minute through the adapter before storing it.
        int minute = minuteAdapter.getMinute(newPosition);
        viewModel.setBeginMinute(minute);
    }

    private static void onEndHourSelected(
            LockedPeriodPickerViewModel viewModel,
            WheelPickerView view, int newPosition, int oldPosition) {
        // The hour wheel's position is stored directly as the hour.
        viewModel.setEndHour(newPosition);
    }

    private static void onEndMinuteSelected(
            MinuteWheelAdapter minuteAdapter,
            LockedPeriodPickerViewModel viewModel,
            WheelPickerView view, int newPosition, int oldPosition) {
        int minute = minuteAdapter.getMinute(newPosition);
        viewModel.setEndMinute(minute);
    }

    private void showBeginHour(
            WheelPickerView wpvBeginHour, HourWheelAdapter hourAdapter,
            Integer hour) {
        // LiveData has no value until something is posted, so a null is ignored instead of being
        // unboxed.
        if (hour != null) {
            updateHourPicker(wpvBeginHour, hourAdapter, hour);
        }
    }

    private void showBeginMinute(
            WheelPickerView wpvBeginMinute,
            MinuteWheelAdapter minuteAdapter, Integer minute) {
        if (minute != null) {
            updateMinutePicker(wpvBeginMinute, minuteAdapter, minute);
        }
    }

    private void showEndHour(
            WheelPickerView wpvEndHour,
            HourWheelAdapter hourAdapter, Integer hour) {
        if (hour != null) {
            updateHourPicker(wpvEndHour, hourAdapter, hour);
        }
    }

    private void showEndMinute(
            WheelPickerView wpvEndMinute,
            MinuteWheelAdapter minuteAdapter, Integer minute) {
        if (minute != null) {
            updateMinutePicker(wpvEndMinute,
                    minuteAdapter, minute);
        }
    }

    @Override
    public void initData() {
        LockedPeriodPickerViewModel viewModel = (LockedPeriodPickerViewModel) getViewModel();
        if (viewModel == null) {
            TVCommonLog.e(TAG, "initData: viewModel is null");
            return;
        }
        // The broadcast strings are set before the initial times are loaded.
        viewModel.setBroadcastTitle(getString(R.string.child_settings_day_lock_broadcast_title));
        viewModel.setBroadcastText(
                getString(R.string.child_settings_day_lock_broadcast_text));
        viewModel.loadInitialSettings();
    }

    @Override
    protected void handleResultCode(int resultCode) {
        // 4097 is the code saveSettings returns when begin equals end. It shows a "time not
        // changed" toast; every other code is handled by the base class.
        if (resultCode == 4097) {
            showToast(R.string.child_settings_time_lock_time_not_changed);
        } else {
            super.handleResultCode(resultCode);
        }
    }

    private void updateHourPicker(WheelPickerView wpv, HourWheelAdapter adapter, int hour) {
        // An hour outside 0 to getCount() - 1 is logged and ignored, so the wheel keeps its
        // current position.
        if (hour >= 0 && hour < adapter.getCount()) {
            wpv.setSelection(hour, false);
        } else {
            TVCommonLog.e(TAG, "updateHourPicker: " + hour + " hour is not available");
        }
    }

    private void updateMinutePicker(WheelPickerView wpv, MinuteWheelAdapter adapter, int minute) {
        // getPosition returns -1 for a minute the adapter does not list; that value is logged and
        // the wheel is left where it is.
        int index = adapter.getPosition(minute);
        if (index != -1) {
            wpv.setSelection(index, false);
        } else {
            TVCommonLog.e(TAG, "updateMinutePicker: " + minute + " minute is not available");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.locked_period_picker_activity;
    }

    @Override
    protected String getPathName() {
        return "LockedPeriodPickerActivity";
    }
}

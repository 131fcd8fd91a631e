package com.tencent.qqlivetv.child;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

/**
 * The data of a picker settings page: its title and text, whether the picked values differ from
 * the stored ones, and saving them (saveSettings returns 0 on success, else a page's own code).
 */
public abstract class BasePickerSettingsViewModel extends AndroidViewModel {
    private final MutableLiveData<String> broadcastTitle = new MutableLiveData<>();
    private final MutableLiveData<String> broadcastText = new MutableLiveData<>();

    public BasePickerSettingsViewModel(Application application) {
        super(application);
    }

    /** Stores the picked values; 0 means saved. */
    public abstract int saveSettings();

    /** Whether the picked values differ from the stored ones. */
    public abstract boolean hasChanges();

    /** Whether value differs from the value the LiveData holds (a LiveData without value differs). */
    protected boolean checkValue(LiveData<Integer> data, int value) {
        Integer stored = data.getValue();
        return stored == null || stored != value;
    }

    public void setBroadcastTitle(String title) {
        broadcastTitle.setValue(title);
    }

    public void setBroadcastText(String text) {
        broadcastText.setValue(text);
    }

    public LiveData<String> getBroadcastTitle() {
        return broadcastTitle;
    }

    public LiveData<String> getBroadcastText() {
        return broadcastText;
    }
}

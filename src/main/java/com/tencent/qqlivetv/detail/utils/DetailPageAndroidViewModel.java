package com.tencent.qqlivetv.detail.utils;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.os.Bundle;

/**
 * The state of a detail page that its parts share (the header reads it): whether the page can
 * play, and what its player and profile may do.
 */
public class DetailPageAndroidViewModel extends AndroidViewModel {
    public boolean supportProfilePlay = false;
    public boolean disableLock = false;
    private boolean ableToPlay = true;
    private boolean hasPlayableData = true;

    public DetailPageAndroidViewModel(Application application) {
        super(application);
    }

    /** The page's arguments, at its start and whenever the page is moved to new ones. */
    public void updateArguments(Bundle arguments) {
        ableToPlay = true;
        hasPlayableData = true;
    }

    /** ableToPlay: a video to play was found; hasPlayableData: the page has a play list. */
    public void setPlayableState(boolean ableToPlay, boolean hasPlayableData) {
        this.ableToPlay = ableToPlay;
        this.hasPlayableData = hasPlayableData;
    }

    public void setHasPlayableData(boolean hasPlayableData) {
        this.hasPlayableData = hasPlayableData;
    }

    public boolean isAbleToPlay() {
        return ableToPlay && hasPlayableData;
    }

    /** True once the page found nothing to play in its data, until new arguments come. */
    public boolean isPlayDisabled() {
        return !ableToPlay;
    }
}

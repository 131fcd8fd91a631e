package com.tencent.qqlivetv.childrenblacklist.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.tencent.qqlivetv.arch.mvvm.BaseAndroidViewModel;
import com.tencent.qqlivetv.childrenblacklist.repository.BlackListRepository;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/** View model of the children blacklist screen: the blacklisted videos and their removal. */
public class ChildrenBlackListViewModel extends BaseAndroidViewModel {
    /** The blacklisted videos, newest first; set by each loadBlackList. */
    public final MutableLiveData<List<VideoInfo>> videoList = new MutableLiveData<>();
    private BlackListRepository repository;

    public ChildrenBlackListViewModel(@NonNull Application application) {
        super(application);
    }

    public void setRepository(BlackListRepository repository) {
        this.repository = repository;
    }

    /** Reads the blacklist again and publishes it; an empty list without a repository. */
    public void loadBlackList() {
        List<VideoInfo> list = repository == null ? new ArrayList<VideoInfo>() : repository.loadBlackList();
        videoList.setValue(list);
    }

    /** How many videos the last load published. */
    public int getTotalCount() {
        List<VideoInfo> list = videoList.getValue();
        return list == null ? 0 : list.size();
    }

    /** Removes a video and publishes the list without it. */
    public void removeVideo(VideoInfo info) {
        if (info == null || repository == null || !repository.removeVideo(info)) {
            return;
        }
        List<VideoInfo> list = videoList.getValue();
        List<VideoInfo> next = list == null ? new ArrayList<VideoInfo>() : new ArrayList<>(list);
        next.remove(info);
        videoList.setValue(next);
    }
}

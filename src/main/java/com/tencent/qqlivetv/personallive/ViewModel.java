package com.tencent.qqlivetv.personallive;

import android.app.Application;

import com.tencent.qqlivetv.personallive.data.PersonalLiveSession;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerModel;

import java.util.HashMap;
import java.util.Map;

/** The view models of the personal live page. */
public class ViewModel {

    /** The player model of a personal live page: the live sessions it holds, by cid. */
    public static class PersonalLiveViewModel extends BasePlayerModel {
        private final Map<String, PersonalLiveSession> sessions = new HashMap<>();

        public PersonalLiveViewModel(Application application) {
            super(application);
        }

        public PersonalLiveSession getPersonalLiveSession(String cid) {
            return sessions.get(cid);
        }
    }
}

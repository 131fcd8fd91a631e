package com.tencent.qqlivetv.personallive.data;

/** A personal live program as it is watched: its info, and whether it is live now. */
public class PersonalLiveSession {
    public PersonalLiveInfo info;
    private final boolean active;

    public PersonalLiveSession(PersonalLiveInfo info, boolean active) {
        this.info = info;
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}

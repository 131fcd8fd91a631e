package com.lanvenex.projection.common.plugin;

// owned by part msg
public class ProjectionBindPhoneBridge {

    public interface ControlBindPhoneListener {
    }

    public interface PhoneListListener {
    }
}

/*
 * Two empty listener interfaces, grouped under an otherwise empty class.
 */
package com.lanvenex.projection.common.plugin;

public class ProjectionBindPhoneBridge {

    public interface ControlBindPhoneListener {
    }

    public interface PhoneListListener {
    }
}

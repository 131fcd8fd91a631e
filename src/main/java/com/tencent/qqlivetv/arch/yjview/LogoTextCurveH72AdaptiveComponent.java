package com.tencent.qqlivetv.arch.yjview;

/**
 * The 72 high form of the logo text button, as wide as its content. Its binder fills the same
 * elements as the 56 high one's.
 */
public class LogoTextCurveH72AdaptiveComponent extends LogoTextCurveH56Component {
    @Override
    public void onCreate() {
        super.onCreate();
        setButtonHeight(72);
    }
}

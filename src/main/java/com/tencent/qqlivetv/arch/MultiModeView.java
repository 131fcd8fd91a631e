package com.tencent.qqlivetv.arch;

/**
 * The home page's mode chooser layer with the status bar above it.
 */
public class MultiModeView {
    public interface Callback {}
    public interface StatusBarListener {}
}

// Stand-in (stubs/): log levels of the key-value store replacement (MMKV).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}

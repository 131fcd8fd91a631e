package com.lanvenex.video;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
	public static final boolean IS_CAPABILITY_DEBUG = false;
	public static final boolean USE_FPS = false;
	public static final int TARGET_API = 19;
	public static final boolean IS_BUILT_BY_RDM = true;
	public static final boolean IS_DEBUG_PLUGIN = false;
	public static final boolean VOICE_AGENT_ENABLED = true;
	public static final boolean IS_BUILT_RELEASE_LOCAL = false;
	public static final boolean DIALOG_BUTTON_FORCUS_HIGHLIGHT = false;
	public static final String PACKAGE_PORT = "video";
	public static final String SCHEME = "kidsvideo";
	public static final boolean MINI_APP_BY_RDM = false;
	public static final int BITMAP_SIZE = 5;
	public static final String APPLICATION_ID = "com.ktkid.video";
	public static final String BUILD_TYPE = "release";
	public static final boolean DEBUG = false;
	public static final String FLAVOR = "ICNKIDSAPP__16652";
	public static final int VERSION_CODE = 1300;
	public static final String VERSION_NAME = "1.3.1.51006";
	public static final String AUTHORITY = "com.ktkid.video.provider";
	public static final String MSG_AUTHORITY = "com.lanvenex.msg.lib.db.comktkidvideo";
	public static final String OPEN_AUTHORITY = "com.ktkid.video.open.query.provider";
	public static final String RDM_UUID = "null";
	public static final String SO_META = "qqlivetv";
	public static final String HOME_ACTIVITY_NAME = "";
	public static final String COCOS2DX_ACTIVITY_NAME = "";
}

package com.tencent.qqlivetv.media;

import com.tencent.qqlivetv.media.base.MediaPlayerBase;

// owned by part media
public class MediaPlayerManager implements MediaPlayerBase {
}

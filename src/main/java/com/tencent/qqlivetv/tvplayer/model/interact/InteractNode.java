package com.tencent.qqlivetv.tvplayer.model.interact;

public class InteractNode {
}

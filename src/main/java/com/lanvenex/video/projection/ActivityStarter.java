package com.lanvenex.video.projection;

public class ActivityStarter {
}

package com.lanvenex.video.projection;

public class StatReporter {
}

package com.lanvenex.aiagent.base.net;

public class NetworkUtils {
}

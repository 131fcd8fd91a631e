package com.lanvenex.aiagent.base.log;

public class ALog {
}

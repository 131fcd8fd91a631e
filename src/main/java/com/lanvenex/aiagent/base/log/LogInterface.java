package com.lanvenex.aiagent.base.log;

public interface LogInterface {
}

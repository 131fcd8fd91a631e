package com.lanvenex.transmissionsdk.config;

public interface IStartActivityCaller {
}

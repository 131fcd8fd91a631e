package com.lanvenex.transmissionsdk.config;

public interface ICommonConfigInterface {
}

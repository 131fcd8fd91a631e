package com.lanvenex.icbase.config;

public class ICAgentConfig {
}

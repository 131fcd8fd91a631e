package com.lanvenex.transmissionsdk.api.model;

public class TransmissionServerInfo {
}

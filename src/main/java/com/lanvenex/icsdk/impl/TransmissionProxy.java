package com.lanvenex.icsdk.impl;

public class TransmissionProxy {
}

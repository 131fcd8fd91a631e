package com.tencent.qqlivetv.model.license;

/** Posted when the license partner's account changed. */
public class LicenseAccountEvent {
}

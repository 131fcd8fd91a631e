package com.tencent.qqlivetv.personallive.data;

public class PersonalLiveSession {
}

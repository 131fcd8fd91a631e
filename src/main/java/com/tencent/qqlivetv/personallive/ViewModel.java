package com.tencent.qqlivetv.personallive;

public class ViewModel {
}

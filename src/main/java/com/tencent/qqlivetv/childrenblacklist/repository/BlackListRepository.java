package com.tencent.qqlivetv.childrenblacklist.repository;

public class BlackListRepository {
}

package com.lanvenex.icbase.stat;

public interface ICStatInterface {
}

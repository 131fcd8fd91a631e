package com.lanvenex.icbase.data;

// owned by part msg
public class PhoneInfo {
}

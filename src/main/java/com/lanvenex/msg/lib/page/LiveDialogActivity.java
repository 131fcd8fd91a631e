package com.lanvenex.msg.lib.page;

public class LiveDialogActivity {
}

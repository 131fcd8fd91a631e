package com.lanvenex.video.receiver;

import com.lanvenex.msg.lib.PushEnvChangeReceiver;

/**
 * The home screen's receiver of the message center's broadcasts: it handles them as the push
 * process's receiver does.
 */
public class PushMsgReceiver extends PushEnvChangeReceiver {
}

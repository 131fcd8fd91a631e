package com.tencent.qqlivetv.push.message;

/** A packet of the push protocol, as the connection hands it to the message callback. */
public interface Message {
}

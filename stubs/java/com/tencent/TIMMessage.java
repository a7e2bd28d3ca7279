// Stand-in for Tencent IM's message type (com.tencent, not served): the IM service is a server, so a message carries nothing here.
package com.tencent;

public class TIMMessage {
}

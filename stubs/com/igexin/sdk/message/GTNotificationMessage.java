// Stand-in for the Getui push SDK: a notification message (the stand-in never shows one).
package com.igexin.sdk.message;

public class GTNotificationMessage {
}

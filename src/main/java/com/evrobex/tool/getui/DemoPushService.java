/*
 * Subclasses the SDK's PushService unchanged, giving the app its own class for that service.
 */
package com.evrobex.tool.getui;

import com.igexin.sdk.PushService;

public class DemoPushService extends PushService {

}

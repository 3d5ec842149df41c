/*
 * Checked exception that the Wi-Fi butler's ID lookups and restart declare.
 */
package com.evrobex.mhs2.test.wifiAccessPointFC;

@SuppressWarnings("serial")
public class NoWiFiAccessPointFoundException extends Exception {
}

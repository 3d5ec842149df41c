/*
 * Package-private checked exception declared by IGeoLocationButler.queryCurAddress when no map
 * butler is bound.
 */
package com.evrobex.mhs2.test.geolocationFC;

class NoMapButlerException extends Exception {
}

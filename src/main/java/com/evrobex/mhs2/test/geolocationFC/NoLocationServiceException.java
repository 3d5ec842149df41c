/*
 * Package-private checked exception declared by IGeoLocationButler.queryCurLocation when no
 * location service exists.
 */
package com.evrobex.mhs2.test.geolocationFC;

class NoLocationServiceException extends Exception {
}

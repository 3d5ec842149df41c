/*
 * Checked exception for a missing location service, with an optional detail message passed to
 * Exception.
 */
package com.evrobex.tool.map.geolocation;

public class NoLocationServiceException extends Exception {
    public NoLocationServiceException() {
        super();
    }
    public NoLocationServiceException(String detailMessage) {
        super(detailMessage);
    }
}

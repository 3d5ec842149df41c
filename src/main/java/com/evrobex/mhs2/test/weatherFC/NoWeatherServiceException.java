/*
 * Checked exception that queryWeatherInfo declares; both constructors pass straight to Exception,
 * with or without a message.
 */
package com.evrobex.mhs2.test.weatherFC;

public class NoWeatherServiceException extends Exception {
	private static final long serialVersionUID = 1L;

	public NoWeatherServiceException() {
		super();
	}
	
	public NoWeatherServiceException(final String message) {
		super(message);
	}
}

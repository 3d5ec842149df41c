/*
 * Returns weather for longitude then latitude, declaring NoWeatherServiceException.
 */
package com.evrobex.mhs2.test.weatherFC;

public interface IWeatherButler {
	IWeatherInfo queryWeatherInfo(float longitude, float latitude) throws NoWeatherServiceException;
}

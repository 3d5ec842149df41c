/*
 * Weather reading; the caller picks the temperature unit per call with isCelsius.
 */
package com.evrobex.mhs2.test.weatherFC;

public interface IWeatherInfo {
	float getTemperature(boolean isCelsius);
	
	ClimateType getClimateType();
	
	WindDirection getWindDirection();
	
	int getWindLevel();
}

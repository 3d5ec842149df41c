/*
 * Weather conditions that an IWeatherInfo reports through getClimateType.
 */
package com.evrobex.mhs2.test.weatherFC;

public enum ClimateType {
	Fine,
	Cloudy,
	Overcast,
	LightRain,
	HeavyRain,
	Thunder,
	DenseFog,
	HeavySnow,
	LightSnow,
	Sleet
}

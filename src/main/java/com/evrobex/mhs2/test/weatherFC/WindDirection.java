/*
 * Eight compass directions that getWindDirection reports.
 */
package com.evrobex.mhs2.test.weatherFC;

public enum WindDirection {
	East,
	South,
	West,
	North,
	SouthEast,
	NorthEast,
	SouthWest,
	NorthWest
}

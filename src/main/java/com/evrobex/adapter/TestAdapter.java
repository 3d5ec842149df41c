/*
 * Declares an empty public class with no fields or methods.
 */
package com.evrobex.adapter;

public class TestAdapter {
}

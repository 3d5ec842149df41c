/*
 * BaseInfo subclass that adds no fields or methods of its own.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

public class EvenViewAppointBean extends BaseInfo {
}

/*
 * Declares no members of its own; everything it exposes comes from BaseInfo.
 */
package com.evrobex.mhs2.modle;

import com.evrobex.http.model.BaseInfo;

public class InfoDetailBean extends BaseInfo {
}

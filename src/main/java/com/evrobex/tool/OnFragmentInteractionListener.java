/*
 * Lets fragments notify their host and pass it a BaseUpgrade.ISign.
 */
package com.evrobex.tool;

import com.evrobex.base.BaseUpgrade;

/**
 * Activity与Fragment通讯接口
 */
public interface OnFragmentInteractionListener {
    void onFragmentInteraction();
    void setSign(BaseUpgrade.ISign sign);
}

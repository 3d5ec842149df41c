/*
 * Shows the activity_monitor_look layout and does nothing more, since its three setup hooks are
 * empty.
 */
package com.evrobex.activity;

import com.evrobex.R;
import com.evrobex.base.BaseActivity;

public class MonitorLookAct extends BaseActivity {
   @Override
   protected void setLayoutAndInit () {
      setContentView ( R.layout.activity_monitor_look );
   }

   @Override
   protected void initView () {

   }

   @Override
   protected void setViewOper () {

   }

   @Override
   protected void setOtherOper () {

   }
}

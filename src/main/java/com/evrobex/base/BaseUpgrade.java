/*
 * Gives BaseActivity screens the version check by passing getSysParams and the sign listener on to
 * an UpgradeHelper bound to this activity.
 */
package com.evrobex.base;

/**
 * 版本升级基类（BaseActivity 系列）。升级流程在 UpgradeHelper 中，与 BaseUpgradeImg 相同。
 */
public abstract class BaseUpgrade extends BaseActivity {

    private final UpgradeHelper upgradeHelper = new UpgradeHelper(this);

    /**
     * 获取系统参数并检查版本
     */
    protected void getSysParams() {
        upgradeHelper.getSysParams();
    }

    public void setISign(ISign iSign) {
        upgradeHelper.setISign(iSign);
    }

    public interface ISign extends UpgradeHelper.ISign {
    }
}

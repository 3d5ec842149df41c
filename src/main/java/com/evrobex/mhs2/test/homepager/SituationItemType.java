/*
 * Home-page item kinds that ISituation.getItemTypeByOrder reports for an item index, covering
 * tasks, notices, alarms and info.
 */
package com.evrobex.mhs2.test.homepager;

public enum SituationItemType {
    /**
     * 待检维修设施任务项
     */
    RepairFacilityTask,
    /**
     * 待派发任务项
     */
    AssignmentTask,
    /**
     * 通知项
     */
    Notice,
    /**
     * 报警项
     */
    Alarm,
    /**
     * 信息项
     */
    Info
}

package com.evrobex.mhs2.test.homepager;

import com.evrobex.mhs2.test.alarmFC.IAlarm;
import com.evrobex.mhs2.test.infoFC.IInfoItem;
import com.evrobex.mhs2.test.noticeFC.INotice;
import com.evrobex.mhs2.test.taskFC.ITask;

/**
 * getItemTypeByOrder(i) tells which typed getter applies to index i: a Notice item is read with
 * getNoticeByOrder(i), an Alarm with getAlarmByOrder(i), and so on.
 */
public interface ISituation {
    /**
     * 获取首页需要展示的总项目数
     * @return 需要展示的项目总数
     */
    int getNumSituationItems();

    /**
     * 获取某序号对应的项目类型
     * @param i 项目序号
     * @return 该项目类型
     */
    SituationItemType getItemTypeByOrder(int i);

    /**
     *
     * @param i 使用此序号获取维修任务项信息
     * @return 维修任务项信息
     */
    ITask getRepairFacilityTaskByOrder(int i);

    /**
     *
     * @param i 使用此序号获取派工任务信息
     * @return 派工任务信息
     */
    ITask getAssignmentTaskByOrder(int i);

    /**
     * 使用此序号获取通知项信息
     * @param i 通知项序号
     * @return 通知项信息
     */
    INotice getNoticeByOrder(int i);

    /**
     * 使用此序号获取自动报警项信息
     * @param i 报警项序号
     * @return 报警项信息
     */
    IAlarm getAlarmByOrder(int i);

    /**
     * 使用此序号获取信息项信息
     * @param i 信息项序号
     * @return 信息项信息
     */
    IInfoItem getInfoItemByOrder(int i);

    /**
     * 获取所有内容项中创建时间最早的内容项的创建时间
     * @return 最早的内容项的创建时间
     */
    long getOldestTime();
}

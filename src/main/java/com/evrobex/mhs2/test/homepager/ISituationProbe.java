package com.evrobex.mhs2.test.homepager;

/**
 * 首页事件感知器
 */
public interface ISituationProbe {

    /**
     * 根据设定的过滤要求，获取一个新的首页事件感知快照
     * @param timeAtom 时间刻度
     * @param isAsc true升序，false降序
     * @param minTime 设定起始时间
     * @param maxTime 设定截止时间
     * @param maxNumUnchecked 设定最大待检未检信息条目数
     * @param eventIDs 事件ID过滤器
     * @param page 当前页码
     * @param pageSize 每页大小
     * @param filter 未检过滤方式
     * @return 首页事件感知快照
     */
    ISituation getSituationByTimePeriod(int timeAtom,
                                        boolean isAsc,
                                        long minTime, long maxTime,
                                        int maxNumUnchecked,
                                        int[] eventIDs,
                                        int page,
                                        int pageSize,
                                        boolean filter);
}

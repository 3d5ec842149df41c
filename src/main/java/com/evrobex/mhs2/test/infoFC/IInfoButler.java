package com.evrobex.mhs2.test.infoFC;

/**
 * Dateline arguments are long timestamps bounding the range; page and pageSize slice it, and isAsc
 * picks sort direction.
 */
public interface IInfoButler {
    /**
     * 获取满足要求的信息项列表
     * @param eventDateline 结束日期，用于分页或筛选时间范围
     * @param isAsc true升序，false降序
     * @param updateDateline 开始日期，用于分页或筛选时间范围
     * @param minUpdateDateline 最新信息项的创建或最后更新时间
     * @param page 当前页码
     * @param pageSize 每页大小
     * @param numUnchecked 待检信息项条目个数
     * @param includedUnchecked 是否包含未检信息项
     * @param keywords 信息项过滤关键字
     * @return 满足要求的信息项列表
     */
    IInfoItem[] getInfoItemsByTimePeriod(long eventDateline, boolean isAsc, long updateDateline, long minUpdateDateline, int page, int pageSize, int numUnchecked, boolean includedUnchecked, String[] keywords);
}

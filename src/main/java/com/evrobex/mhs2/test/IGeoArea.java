package com.evrobex.mhs2.test;

/**
 * 为各个构造实现 equals 和 hashcode 方法，以支持 set，map
 */

public interface IGeoArea {

    /**
     * Equal areas must return equal hashCode values, or HashSet and HashMap lookups miss them.
     */
    public int getCode();

}

package com.evrobex.afinal.db.table;

/**
 * 表字段（列）描述，Id 主键的父类
 */
public class Property {

}

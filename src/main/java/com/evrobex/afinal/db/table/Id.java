package com.evrobex.afinal.db.table;

/**
 * 
 * 表ID主键
 * 
 */
public class Id extends Property {

}

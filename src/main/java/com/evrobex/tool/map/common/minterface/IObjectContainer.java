/*
 * Wraps a single untyped object, so callers get it back as Object and must cast it themselves.
 */
package com.evrobex.tool.map.common.minterface;

public interface IObjectContainer {
    Object getObject();
}

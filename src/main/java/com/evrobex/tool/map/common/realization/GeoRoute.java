/*
 * Implements IGeoRoute with fixed results that ignore every argument: code 0, a null name, not a
 * loop, null neighbour nodes and empty node arrays.
 */
package com.evrobex.tool.map.common.realization;

import com.evrobex.tool.map.common.minterface.IGeoLocation;
import com.evrobex.tool.map.common.minterface.IGeoRoute;
import com.evrobex.tool.map.common.minterface.IGeoRouteNode;

public class GeoRoute implements IGeoRoute {
    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public boolean isLoopRoute() {
        return false;
    }

    @Override
    public IGeoRouteNode getNextNode(int code) {
        return null;
    }

    @Override
    public IGeoRouteNode getPrevNode(int code) {
        return null;
    }

    @Override
    public IGeoRouteNode[] getAllNodesInOrder() {
        return new IGeoRouteNode[0];
    }

    @Override
    public IGeoRouteNode[] getPassedNodes(IGeoLocation refPoint) {
        return new IGeoRouteNode[0];
    }
}

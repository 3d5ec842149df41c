/*
 * A named route of ordered nodes that may loop; neighbour nodes are found by node code, and the
 * nodes already passed are found relative to a reference location.
 */
package com.evrobex.tool.map.common.minterface;

public interface IGeoRoute {
    int getCode();

    String getName();

    boolean isLoopRoute();

    IGeoRouteNode getNextNode(int code);

    IGeoRouteNode getPrevNode(int code);

    IGeoRouteNode[] getAllNodesInOrder();

    //获取参考点之前的所有路点
    IGeoRouteNode[] getPassedNodes(IGeoLocation refPoint);
}

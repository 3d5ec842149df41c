/*
 * Route contract giving a code, a name and a loop flag, with its IGeoRouteNode entries listed in
 * order, stepped from a node, or picked as passed for a location.
 */
package com.evrobex.mhs2.test;

public interface IGeoRoute {

    public int getCode();

    public String getName();

    public boolean isLoopRoute();

    public IGeoRouteNode getNextNode(int node);

    public IGeoRouteNode getPrevNode(int node);

    public IGeoRouteNode[] getAllNodesInOrder();

    public IGeoRouteNode[] getPassedNodes(IGeoLocation location);

}

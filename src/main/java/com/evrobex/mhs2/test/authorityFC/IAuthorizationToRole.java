/*
 * Grants and revokes rights for roles, singly, several at once, or across many roles in one batch
 * call. Every operation except cancelRoleParamRight comes as an int-id overload and a name-based
 * one. Id-based grants return void and declare RightNotExistException; name-based grants take a
 * paramValue, return an int or int[], and declare only RightParamTypeException. Every revocation
 * returns an int or int[] and declares RightNotExistException, and the parameterized revocation
 * also declares RightParamTypeException.
 */
package com.evrobex.mhs2.test.authorityFC;

public interface IAuthorizationToRole {

    // 授予某个权限
    public void grantRoleRight(int roleId, int rightId) throws RightNotExistException, RightParamTypeException;

    /**
     * Name-based grant: the caller passes a right name and paramValue instead of an id, so no
     * prior id lookup is needed.
     */
    public int grantRoleRight(int roleId, String rightName, String paramValue) throws RightParamTypeException;

    // 授予某个参数化权限
    public void grantRoleParamRight(int roleId, int rightId, long begin, long end) throws RightNotExistException, RightParamTypeException;

    /**
     * Same range grant with begin and end as strings; the overload above takes them as longs.
     */
    public void grantRoleParamRight(int roleId, int rightId, String begin, String end) throws RightNotExistException, RightParamTypeException;

    /**
     * Name-based range grant carries a paramValue in addition to begin and end.
     */
    public int grantRoleParamRight(int roleId, String rightName, String paramValue, long begin, long end) throws RightParamTypeException;

    public int grantRoleParamRight(int roleId, String rightName, String paramValue, String begin, String end) throws RightParamTypeException;

    // 授予多个权限
    public void grantRoleMultiRights(int roleId, int[] rightIds) throws RightNotExistException, RightParamTypeException;

    /**
     * rightNames and paramValues arrive as separate arrays, and the result is an int[] rather than
     * one int.
     */
    public int[] grantRoleMultiRights(int roleId, String[] rightNames, String[] paramValues) throws RightParamTypeException;

    // 注销一个权限
    public int cancelRoleRight(int roleId, int rightId) throws RightNotExistException;

    /**
     * Revoking by name takes no paramValue, unlike the name-based grants.
     */
    public int cancelRoleRight(int roleId, String rightName) throws RightNotExistException;

    // 注销一个参数化权限
    public int cancelRoleParamRight(int roleId, String rightName, long begin, long end) throws RightNotExistException, RightParamTypeException;

    /**
     * Range revocation exists only by right name; no overload takes an int right id.
     */
    public int cancelRoleParamRight(int roleId, String rightName, String begin, String end) throws RightNotExistException, RightParamTypeException;

    // 注销多个权限
    public int[] cancelRoleMultiRights(int roleId, int[] rightIds) throws RightNotExistException;

    public int[] cancelRoleMultiRights(int roleId, String[] rightNames) throws RightNotExistException;

    // 批量授予多个角色某个权限
    public void grantRolesRightInBatch(int[] roleIds, int rightId) throws RightNotExistException, RightParamTypeException;

    /**
     * One right and one paramValue across many roles; the whole batch yields a single int.
     */
    public int grantRolesRightInBatch(int[] roleIds, String rightName, String paramValue) throws RightParamTypeException;

    // 批量授予多个角色某个参数化权限
    public void grantRolesParamRightInBatch(int[] roleIds, int rightId, long begin, long end) throws RightNotExistException, RightParamTypeException;

    public void grantRolesParamRightInBatch(int[] roleIds, int rightId, String begin, String end) throws RightNotExistException, RightParamTypeException;

    public int grantRolesParamRightInBatch(int[] roleIds, String rightName, String paramValue, long begin, long end) throws RightParamTypeException;

    public int grantRolesParamRightInBatch(int[] roleIds, String rightName, String paramValue, String begin, String end) throws RightParamTypeException;

    // 批量注册多权限到多个角色
    public void grantRolesMultiRightsInBatch(int[] roleIds, int[] rightIds) throws RightNotExistException, RightParamTypeException;

    public int[] grantRolesMultiRightsInBatch(int[] roleIds, String[] rightNames, String[] paramValues) throws RightParamTypeException;

    // 批量注销多个角色的某个权限
    public int[] cancelRolesRightInBatch(int[] roleIds, int rightId) throws RightNotExistException;

    /**
     * Even for one right across many roles, revocation returns an int[], whereas the name-based
     * batch grant of one right returns a single int.
     */
    public int[] cancelRolesRightInBatch(int[] roleIds, String rightName) throws RightNotExistException;

    // 批量注销多个角色的批量权限
    public int[] cancelRolesMultiRightsInBatch(int[] roleIds, int[] rightIds) throws RightNotExistException;

    public int[] cancelRolesMultiRightsInBatch(int[] roleIds, String[] rightNames) throws RightNotExistException;

}

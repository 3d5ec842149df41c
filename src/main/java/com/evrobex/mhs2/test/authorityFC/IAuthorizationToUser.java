/*
 * Grants and revokes rights for users, one user at a time or across several users per batch call,
 * with method shapes matching IAuthorizationToRole. Apart from cancelUserParamRight, each
 * operation has an int-id overload and a name-based one. Id-based grants return void and declare
 * RightNotExistException; name-based grants take a paramValue, return int or int[], and declare
 * only RightParamTypeException. Each revocation returns int or int[] and declares
 * RightNotExistException, the parameterized one also RightParamTypeException. User ids are int
 * here, while INotifiable.getAlreadyReadFlag takes a long.
 */
package com.evrobex.mhs2.test.authorityFC;

public interface IAuthorizationToUser {

    // 授予某个权限
    public void grantUserRight(int userId, int rightId) throws RightNotExistException, RightParamTypeException;

    /**
     * Granting by name pairs the right name with a paramValue and returns an int instead of void.
     */
    public int grantUserRight(int userId, String rightName, String paramValue) throws RightParamTypeException;

    // 授予某个参数化权限
    public void grantUserParamRight(int userId, int rightId, long begin, long end) throws RightNotExistException, RightParamTypeException;

    /**
     * String form of the range grant; begin and end are longs in the overload above.
     */
    public void grantUserParamRight(int userId, int rightId, String begin, String end) throws RightNotExistException, RightParamTypeException;

    /**
     * By-name range grant needs a paramValue as well as begin and end.
     */
    public int grantUserParamRight(int userId, String rightName, String paramValue, long begin, long end) throws RightParamTypeException;

    public int grantUserParamRight(int userId, String rightName, String paramValue, String begin, String end) throws RightParamTypeException;

    // 授予多个权限
    public void grantUserMultiRights(int userId, int[] rightIds) throws RightNotExistException, RightParamTypeException;

    /**
     * Several rights by name: names and paramValues come as two arrays, and an int[] comes back.
     */
    public int[] grantUserMultiRights(int userId, String[] rightNames, String[] paramValues) throws RightParamTypeException;

    // 注销一个权限
    public int cancelUserRight(int userId, int rightId) throws RightNotExistException;

    /**
     * By-name revocation takes only the name, with no paramValue.
     */
    public int cancelUserRight(int userId, String rightName) throws RightNotExistException;

    // 注销一个参数化权限
    public int cancelUserParamRight(int userId, String rightName, long begin, long end) throws RightNotExistException, RightParamTypeException;

    /**
     * Range revocation has no int right id overload; only the name is accepted.
     */
    public int cancelUserParamRight(int userId, String rightName, String begin, String end) throws RightNotExistException, RightParamTypeException;

    // 注销多个权限
    public int[] cancelUserMultiRights(int userId, int[] rightIds) throws RightNotExistException;

    public int[] cancelUserMultiRights(int userId, String[] rightNames) throws RightNotExistException;

    // 批量授予多个用户某个权限
    public void grantUsersRightInBatch(int[] userIds, int rightId) throws RightNotExistException, RightParamTypeException;

    /**
     * One right with one paramValue applied to many users returns one int for the batch.
     */
    public int grantUsersRightInBatch(int[] userIds, String rightName, String paramValue) throws RightParamTypeException;

    // 批量授予多个用户某个参数化权限
    public void grantUsersParamRightInBatch(int[] userIds, int rightId, long begin, long end) throws RightNotExistException, RightParamTypeException;

    public void grantUsersParamRightInBatch(int[] userIds, int rightId, String begin, String end) throws RightNotExistException, RightParamTypeException;

    public int grantUsersParamRightInBatch(int[] userIds, String rightName, String paramValue, long begin, long end) throws RightParamTypeException;

    public int grantUsersParamRightInBatch(int[] userIds, String rightName, String paramValue, String begin, String end) throws RightParamTypeException;

    // 批量注册多权限到多个用户
    public void grantUsersMultiRightsInBatch(int[] userIds, int[] rightIds) throws RightNotExistException, RightParamTypeException;

    public int[] grantUsersMultiRightsInBatch(int[] userIds, String[] rightNames, String[] paramValues) throws RightParamTypeException;

    // 批量注销多个用户的某个权限
    public int[] cancelUsersRightInBatch(int[] userIds, int rightId) throws RightNotExistException;

    /**
     * Batch revocation of one right returns an int[], while the matching by-name batch grant
     * returns a single int.
     */
    public int[] cancelUsersRightInBatch(int[] userIds, String rightName) throws RightNotExistException;

    // 批量注销多个用户的批量权限
    public int[] cancelUsersMultiRightsInBatch(int[] userIds, int[] rightIds) throws RightNotExistException;

    public int[] cancelUsersMultiRightsInBatch(int[] userIds, String[] rightNames) throws RightNotExistException;

}

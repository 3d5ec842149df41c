/*
 * Entry point of the rights subsystem: it hands out the user and role authorization objects and
 * the role manager, maps right names to int ids, and answers right checks for users and roles.
 * Rights come in plain and parameterized forms; parameterized checks take a begin and end range as
 * longs or strings, or, for users only, an array of values. Every check declares
 * RightNotExistException, and user checks and parameterized role checks also declare
 * RightParamTypeException, while the plain role check does not.
 */
package com.evrobex.mhs2.test.authorityFC;

public interface IAuthorityButler {

    public IAuthorizationToRole getAuthorizationToRole();

    public IAuthorizationToUser getAuthorizationToUser();

    public IRoleManager getRoleManager();

    public int getRightId(String rightName);

    /**
     * Unlike allocRightId below, declares no checked exception, so callers need no
     * RightAlreadyExistException handling.
     */
    public int getOrAllocRightId(String rightName, String rightDesc, RightParamType rightParamType);

    public int allocRightId(String rightName, String rightDesc, RightParamType rightParamType) throws RightAlreadyExistException;

    /**
     * Returns ParamType, while allocation takes RightParamType; the two are separate enums.
     */
    public ParamType getRightParamType(String rightName);

    public boolean[] judgeUserRights(int userId, String[] rightNames) throws RightNotExistException, RightParamTypeException;

    public boolean judgeUserParamRight(int userId, String rightName, long begin, long end) throws RightNotExistException, RightParamTypeException;

    public boolean judgeUserParamRight(int userId, String rightName, String begin, String end) throws RightNotExistException, RightParamTypeException;

    public boolean[] judgeUserParamRight(int userId, String rightName, String[] paramDatas) throws RightNotExistException, RightParamTypeException;

    public boolean[] judgeUserParamRight(int userId, String rightName, long[] paramDatas) throws RightNotExistException, RightParamTypeException;

    public boolean[] judgeRoleRights(int roleId, String[] rightNames) throws RightNotExistException;

    public boolean judgeRoleParamRight(int roleId, String rightName, long begin, long end) throws RightNotExistException, RightParamTypeException;

    public boolean judgeRoleParamRight(int roleId, String rightName, String begin, String end) throws RightNotExistException, RightParamTypeException;

    public int[] getUserRights(int userId);

    public int[] getRoleRights(int roleId);

    /**
     * Element type of the arrays returned by getUserParamRights and getRoleParamRights.
     */
    public static class RightIdAndParamType {
    }

    public RightIdAndParamType[] getUserParamRights(int userId);

    public RightIdAndParamType[] getRoleParamRights(int roleId);

}

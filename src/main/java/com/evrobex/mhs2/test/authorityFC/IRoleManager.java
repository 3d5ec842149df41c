/*
 * Looks up or allocates roles by name and assigns roles to users, one user or many per call.
 * Id-based assignments return void and declare RoleNotExistException; name-based ones also take a
 * role description, return int or int[], and declare no checked exception.
 */
package com.evrobex.mhs2.test.authorityFC;

public interface IRoleManager {

    public int getRoleId(String roleName);

    public int getOrAllocRoleId(String roleName, String roleDesc);

    /**
     * Like allocRightId, only this allocation declares the already-exists exception;
     * getOrAllocRoleId declares none.
     */
    public int allocRoleId(String roleName, String roleDesc) throws RoleAlreadyExistException;

    // 分配角色
    public void assignUserRole(int userId, int roleId) throws RoleNotExistException;

    public int assignUserRole(int userId, String roleName, String roleDesc);

    public void assignUserMultiRoles(int userId, int[] roleIds) throws RoleNotExistException;

    public int[] assignUserMultiRoles(int userId, String[] roleNames, String[] roleDescs);

    // 批量为多个用户分配某个角色
    public void assignUsersRoleInBatch(int[] userIds, int roleId) throws RoleNotExistException;

    public int assignUsersRoleInBatch(int[] userIds, String roleName, String roleDesc);

    // 批量分配多个角色到多个用户
    public void assignUsersMultiRolesInBatch(int[] userIds, int[] roleIds) throws RoleNotExistException;

    public int[] assignUsersMultiRolesInBatch(int[] userIds, String[] roleNames, String[] roleDesc);

    public int[] getUserRoles(int userId);

}

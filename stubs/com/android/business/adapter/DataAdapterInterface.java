// Stand-in for the Dahua DSS SDK: the platform session (server address, login, entity handle).
package com.android.business.adapter;

import com.android.business.exception.BusinessException;

public interface DataAdapterInterface {

    void createDataAdapter(String className) throws BusinessException;

    void initServer(String ip, int port) throws BusinessException;

    /** @return the session id; throws if the platform cannot be reached */
    String login(String userName, String password, String loginType, String clientMac, int clientType) throws BusinessException;

    void logout() throws BusinessException;

    int getDPSDKEntityHandle() throws BusinessException;
}

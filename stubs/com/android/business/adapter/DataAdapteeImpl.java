// Stand-in for the Dahua DSS SDK: a local platform session; login succeeds for any non-empty user and password once initServer was called.
package com.android.business.adapter;

import java.util.UUID;

import com.android.business.common.DSSErrorCode;
import com.android.business.exception.BusinessException;

public class DataAdapteeImpl implements DataAdapterInterface {

    private static DataAdapteeImpl sInstance;
    private static int sNextHandle = 1;

    private String mServerIp;
    private int mHandle;

    private DataAdapteeImpl() {
    }

    public static synchronized DataAdapterInterface getInstance() {
        if (sInstance == null) {
            sInstance = new DataAdapteeImpl();
        }
        return sInstance;
    }

    @Override
    public void createDataAdapter(String className) {
    }

    /**
     * Only the address is kept, the port ignored; login then contacts no server, whereas the DSS
     * SDK logs in to the platform at that address and port.
     */
    @Override
    public void initServer(String ip, int port) {
        mServerIp = ip;
    }

    /** Without a server address or with an empty user or password: DPSDK_RET_NET_CONNECT_FAILED. */
    @Override
    public synchronized String login(String userName, String password, String loginType, String clientMac, int clientType)
            throws BusinessException {
        if (mServerIp == null || userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            throw new BusinessException(DSSErrorCode.DPSDK_RET_NET_CONNECT_FAILED.getValue());
        }
        mHandle = sNextHandle++;
        return UUID.randomUUID().toString();
    }

    @Override
    public synchronized void logout() {
        mHandle = 0;
    }

    /** The handle of the logged-in session, 0 when logged out. */
    @Override
    public synchronized int getDPSDKEntityHandle() {
        return mHandle;
    }
}

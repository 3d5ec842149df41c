/*
 * Binds or unbinds the push alias for ZJConstant.account by scheduling a repeating named task that
 * retries the PushManager call up to three times. On every run the task reads the shared
 * ZJConstant.isBindAlias flag. It stops itself by name once the flag reaches the wanted state or
 * the attempts run out. This code only reads the flag.
 */
package com.evrobex.mhs2.util;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.evrobex.global.ZJConstant;
import com.evrobex.tool.thread.ThreadFactory;

public class getuiUtil {
    private final static String BIND_ALIAS_THREAD = "bindaliasthread";
    private final static String UNBIND_ALIAS_THREAD = "unbindaliasthread";
    /**
     * Attempt counters are shared by all calls; each entry point resets its own counter before it
     * schedules the task.
     */
    private static int bindTimes =0;
    private static int unBindTimes = 0;
    public static void bindAlias(Context  mcontext){
        if(!ZJConstant.isBindAlias){
            bindTimes = 0;
            ThreadFactory.getScheduledPool().executeCycle(()->{
                // Example: if the flag never changes, runs one to three call bindAlias and run
                // four stops the task.
                if(!ZJConstant.isBindAlias && bindTimes<3){
                    bindTimes++;
                    PushManager.getInstance().bindAlias(mcontext,ZJConstant.account,ZJConstant.ClientId);
                }else{
                    ThreadFactory.getScheduledPool().stopTask(BIND_ALIAS_THREAD);
                }
            },0,10*1000,BIND_ALIAS_THREAD);
        }
    }

    public static void unBindAlias(Context  mcontext){
        if(ZJConstant.isBindAlias){
            unBindTimes = 0;
            ThreadFactory.getScheduledPool().executeCycle(()->{
                if(ZJConstant.isBindAlias && unBindTimes<3){
                    unBindTimes++;
                    PushManager.getInstance().unBindAlias(mcontext, ZJConstant.account,true,ZJConstant.ClientId);
                }else{
                    ThreadFactory.getScheduledPool().stopTask(UNBIND_ALIAS_THREAD);
                }
            },0,10*1000,UNBIND_ALIAS_THREAD);
        }
    }
}

/*
 * Declares, with void methods only, what an account adapter gives the game. Results reach the game
 * through the listeners handed to the setters or, for the query calls, through the listener passed
 * in. The game sets its listeners, calls init with an activity, then drives login, register, the
 * zone and role reports, and exit. The login adapter under test ignores login and exit made before
 * init.
 */
package com.talnenix.commonsdk.base.adapter;

import android.app.Activity;

import com.talnenix.commonsdk.base.listener.MyAccountCallBackListener;
import com.talnenix.commonsdk.base.listener.MyCallBackLitener;
import com.talnenix.commonsdk.base.listener.MyExitListener;
import com.talnenix.commonsdk.base.listener.MyInitSDKListener;

/**
 * This is the contract an account network adapter fills in. It covers init, login, register,
 * logout, role and zone reports, and exit.
 */
public abstract class AbstractLoginAdapter {

    public abstract void setRegisterListener(MyCallBackLitener myCallBackLitener);

    public abstract void setLoginListener(MyCallBackLitener myCallBackLitener);

    public abstract void setMyAccountListener(MyAccountCallBackListener myAccountListener);

    public abstract void setExitListener(MyExitListener myExitListener);

    public abstract void setInitListener(MyInitSDKListener myInitSDKListener);

    public abstract void init(final Activity activity);

    public abstract void login();

    public abstract void register();

    public abstract void getUserInfo(MyCallBackLitener myCallBackLitener);

    public abstract void logout(MyCallBackLitener myCallBackLitener);

    public abstract void notifyZone(String serverId, String serverName, String roleId, String roleName);

    public abstract void createRole(String role, String roleId);

    public abstract void isLogin(MyCallBackLitener myCallBackLitener);

    public abstract void isRealNameAuth(MyCallBackLitener myCallBackLitener);

    /**
     * Only an exit the player confirms reaches the exit listener set earlier, as the login
     * adapter's test shows.
     */
    public abstract void exit();

    public abstract void destroy();
}

/*
 * Connects the vivo union SDK to the AbstractLoginAdapter contract: setters store the caller's
 * listeners, init keeps the activity, loads properties and starts the SDK with the configured app
 * id, and login and exit then drive the SDK with that activity. Login and exit only log and return
 * while no activity is stored, so init must run first. The SDK callbacks read the listener fields
 * when they fire, so a listener set after login still receives later events.
 */
package com.talnenix.vivoplugin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.talnenix.base.ContansKey;
import com.talnenix.commonsdk.base.adapter.AbstractLoginAdapter;
import com.talnenix.commonsdk.base.listener.MyAccountCallBackListener;
import com.talnenix.commonsdk.base.listener.MyCallBackLitener;
import com.talnenix.commonsdk.base.listener.MyExitListener;
import com.talnenix.commonsdk.base.listener.MyInitSDKListener;
import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class ViVoLoginAdpter extends AbstractLoginAdapter {
   private static final String TAG = "ViVoLoginAdpter";
   /**
    * Set only in init; login and exit check it for null before touching the SDK.
    */
   private Activity activity;
   private MyAccountCallBackListener myAccountListener;
   private MyExitListener myExitListener;
   private MyInitSDKListener myInitSDKListener;
   private MyCallBackLitener myLoginListener;
   private MyCallBackLitener myRegisterListener;

   @Override
   public void setRegisterListener(MyCallBackLitener myCallBackLitener) {
      this.myRegisterListener = myCallBackLitener;
   }

   @Override
   public void setLoginListener(MyCallBackLitener myCallBackLitener) {
      this.myLoginListener = myCallBackLitener;
   }

   @Override
   public void register() {
   }

   @Override
   public void getUserInfo(MyCallBackLitener myCallBackLitener) {
   }

   @Override
   public void logout(MyCallBackLitener myCallBackLitener) {
   }

   @Override
   public void notifyZone(String serverId, String serverName, String roleId, String roleName) {
   }

   @Override
   public void createRole(String role, String roleId) {
   }

   @Override
   public void isLogin(MyCallBackLitener myCallBackLitener) {
   }

   @Override
   public void isRealNameAuth(MyCallBackLitener myCallBackLitener) {
   }

   public void onMyCreate(Application application) {
   }

   @Override
   public void destroy() {
   }

   @Override
   public void setExitListener(MyExitListener myExitListener) {
      this.myExitListener = myExitListener;
   }

   @Override
   public void setInitListener(MyInitSDKListener myInitSDKListener) {
      this.myInitSDKListener = myInitSDKListener;
   }

   @Override
   public void init(Activity activity) {
      try {
         // Stored before anything that can throw, so login and exit still work if property loading
         // or SDK init fails. Every Throwable here is printed and swallowed, and the init listener
         // is not notified by this method.
         this.activity = activity;
         Log.e(TAG, "vivo onMyCreate start");
         TalnenixPropertiesUtils.getInstance().initProperties(activity);
         String appid = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.VIVO_AD_APPID);
         Log.e(TAG, "vivo onMyCreate appid:" + appid);
         VivoUnionSDK.initSdk(activity, appid, false);
         Log.e(TAG, "vivo onMyCreate end");
      } catch (Throwable t) {
         t.printStackTrace();
      }

   }

   @Override
   public void login() {
      Log.e(TAG, "vivo login start");
      // The caller gets no listener callback for this failure; the method just logs and returns.
      if(this.activity == null) {
         Log.e(TAG, "login return activity is null");
      } else {
         // The account callback is registered before login starts so the SDK has somewhere to
         // report this login. Each login call registers a fresh callback object.
         VivoUnionSDK.registerAccountCallback(this.activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String s, String s1, String s2) {
               try {
                  Log.e(TAG, "onVivoAccountLogin s:" + s + " s1:" + s1 + " s2:" + s2);
                  if(myLoginListener != null) {
                     Bundle bundle = new Bundle();
                     // The three values are joined with no separator, so "a", "b", "c" becomes
                     // "abc", and a null value appears as the text "null".
                     bundle.putString("login", s + s1 + s2);
                     myLoginListener.onSuccess(bundle);
                  }
               } catch (Throwable t) {
                  t.printStackTrace();
               }

            }

            @Override
            public void onVivoAccountLogout(int i) {
               // Logout is only logged; no adapter listener hears about it.
               Log.e(TAG, "onVivoAccountLogout i:" + i);
            }

            @Override
            public void onVivoAccountLoginCancel() {
               Log.e(TAG, "onVivoAccountLoginCancel");
               // Cancellation goes to the account listener rather than the login listener, and it
               // is dropped if no account listener is set.
               if(myAccountListener != null) {
                  myAccountListener.onAccountLoginCancel();
               }

            }
         });
         VivoUnionSDK.login(this.activity);
         Log.e(TAG, "vivo login end");
      }

   }

   @Override
   public void exit() {
      // Without init the exit listener is never called.
      if(this.activity == null) {
         Log.e(TAG, "exit return activity is null");
      } else {
         VivoUnionSDK.exit(this.activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
               Log.e(TAG, "onExitCancel");
            }

            @Override
            public void onExitConfirm() {
               Log.e(TAG, "onExitConfirm");
               // Only a confirmed exit reaches onExit; a cancelled exit just logs.
               if(myExitListener != null) {
                  myExitListener.onExit();
               }

            }
         });
      }

   }

   @Override
   public void setMyAccountListener(MyAccountCallBackListener myAccountListener) {
      this.myAccountListener = myAccountListener;
   }
}

/*
 * Exposes UISDKMessageHandler to page JavaScript through @JavascriptInterface, in String and
 * Object overloads. Each call logs the event and parameter under the DuofenJSBridge tag and does
 * nothing else.
 */
package com.gt.planet.delegate.web.jsinterface;

import android.content.Context;
import android.webkit.JavascriptInterface;

import cydezo.com.paperplane.utils.commonutil.LogUtils;

/**
 * Des  Js交互类
 */
public class JsBridgeMeiTuan {

  private Context context;
  private static final String TAG = "DuofenJSBridge";

  public JsBridgeMeiTuan(Context context) {
    this.context = context;
  }

  @JavascriptInterface
  public void UISDKMessageHandler(String event,String param){
    // The event and the value are logged on separate lines.
    LogUtils.d(TAG,"event:"+event+"\nvalue:"+param);
  }

  @JavascriptInterface
  public void UISDKMessageHandler(Object event,String param){
    // event may arrive as null.
    LogUtils.d(TAG,"event:"+String.valueOf(event)+"\nvalue:"+param);
  }
}

/*
 * Global mutable switch for printing network request logs, on by default.
 */
package com.common.network_lib.network;

public class NetworkConstant {
  //是否打印网络请求log
  public static boolean isPrintLog = true;
}

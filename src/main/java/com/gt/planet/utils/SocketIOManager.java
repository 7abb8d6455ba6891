package com.gt.planet.utils;

/**
 * The code page's socket connection. The page only declares a field of this type and opens no
 * connection; the app's socket goes through othercontrol.socket2.Socket2IOManager.
 */
public class SocketIOManager {
}

/*
 * Wraps one socket.io client for a token-authenticated server: setSocketOn builds the socket,
 * connectSocket registers the lifecycle and message listeners and connects, and disSocket removes
 * them and disconnects, so they must be called in that order or socket is still null. Each message
 * received on the EMIT channel is echoed back on EMIT_BAK as an acknowledgement, then handed to
 * the listener set by setSocketEvent. The connect, disconnect, timeout and error handlers each
 * call connect() again while socket is non-null.
 */
package com.gt.planet.othercontrol.socket2;

import android.util.Log;

import cydezo.com.paperplane.app.Configurator;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * 描述:新的socket通信服务器管理类
 */
public class Socket2IOManager {
    public static final String TAG = "socket2.io";

    public static String IS_CON="isCon";
    public static String EMIT="emit";//消息频道监听关键字
    public static String EMIT_BAK="emitBak";//消息确认的备份频道关键字

    private Socket socket;
    private String mKey;
    private boolean hasDisconnect=false;
    /**
     * Optional; when it is null, received messages are still acknowledged on EMIT_BAK but are not
     * passed on anywhere else.
     */
    private Emitter.Listener doEvent;//执行监听

    //发起设定socket
    public void setSocketOn(String key,int sType,String backIp) {
        IO.Options opts = new IO.Options();
        // forceNew gives this manager its own connection instead of reusing a cached one for the
        // same URL.
        opts.forceNew = true;
        mKey=key;
        try {
            // The key is sent as the token query parameter. If building the socket throws, the
            // exception is dropped and socket keeps its previous value, which is null on first
            // use.
            socket = IO.socket(Configurator.SOCKET2_SERVER_URL + "?token=" + key, opts);
        }catch (Exception e){

        }

    }

    //设定socket监听器
    public void setSocketEvent(Emitter.Listener event){
        this.doEvent=event;
    }

    public Socket getSocket(){
        return socket;
    }

    //连接socket
    public void connectSocket(){
        this.socket.on(Socket.EVENT_CONNECT, onConnect);//服务器连接成功
        this.socket.on(EMIT, socketEvent);//设定执行监听
        this.socket.on(Socket.EVENT_DISCONNECT, onDisconnect);//服务器中断触发
        this.socket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeOut);//服务器连接超时触发
        this.socket.on(Socket.EVENT_ERROR, onError);//error
        this.socket.on(Socket.EVENT_CONNECT_ERROR, onError);//error
        // Handlers are attached before connect() so the first connect event is not missed.
        this.socket.connect();
    }

    //断开Socket
    public void disSocket(){
        // The same listener instances used in connectSocket are passed here, so exactly those
        // registrations are removed. onDisconnect is removed before disconnect(), so it does not
        // call connect() again.
        this.socket.off(Socket.EVENT_CONNECT, onConnect);//服务器连接成功
        this.socket.off(EMIT, socketEvent);//设定执行监听
        this.socket.off(Socket.EVENT_DISCONNECT, onDisconnect);//服务器中断触发
        this.socket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeOut);//服务器连接超时触发
        this.socket.off(Socket.EVENT_ERROR, onError);//error
        this.socket.off(Socket.EVENT_CONNECT_ERROR, onError);//error
        this.socket.disconnect();
    }



    //创建连接成功监听器
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.d(TAG, "mKey:"+mKey+"\nsocket服务器链接成功");

            if(socket!=null){
                socket.connect();
            }
        }
    };
    //创建连接错误监听器
    private Emitter.Listener onError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if(socket!=null){
                socket.connect();
            }
            Log.d(TAG, "mKey:"+mKey+"\nsocket服务器链接错误,错误原因:"+args[0]);

        }
    };
    //创建连接中断监听器
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if(socket!=null){
                socket.connect();
                Log.d(TAG, "mKey:"+mKey+"\nsocket != null");

            }else{
                Log.d(TAG, "mKey:"+mKey+"\nsocket == null");
            }

            Log.d(TAG, "mKey:"+mKey+"\nsocket服务器中断了");
        }
    };
    //创建连接超时监听器
    private Emitter.Listener onConnectTimeOut = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if(socket!=null){
                socket.connect();
            }
            Log.d(TAG, "mKey:"+mKey+"\nsocket服务器链接超时");

        }
    };

    private Emitter.Listener socketEvent = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.d(TAG, "mKey:"+mKey+"\n我接收到的消息:"+args[0]);
            //获取消息后发射给备份频道确认
            socket.emit(EMIT_BAK,args[0]);

            if(doEvent!=null){
                doEvent.call(args);
            }


        }
    };
}

/*
 * Groups two int codes and two double amounts that one caller fills through setters and another
 * reads through getters. No constructor is declared, so a new instance starts with every field at
 * zero, and a reader cannot tell an unset field from one explicitly set to zero.
 */
package com.gt.planet.bean.rxbus;

public class SocketPrivilegeRxBusBean {


    private int socketType;
    private double giveIntegral;
    private int integralType;
    private double fanIntegral;


    public void setSocketType(int socketType) {
        this.socketType = socketType;
    }

    public void setGiveIntegral(double giveIntegral) {
        this.giveIntegral = giveIntegral;
    }

    public void setIntegralType(int integralType) {
        this.integralType = integralType;
    }

    public void setFanIntegral(double fanIntegral) {
        this.fanIntegral = fanIntegral;
    }



    public int getSocketType() {
        return socketType;
    }

    public double getGiveIntegral() {
        return giveIntegral;
    }

    public int getIntegralType() {
        return integralType;
    }

    public double getFanIntegral() {
        return fanIntegral;
    }
}

/*
 * Serializable draw result made of a type code and a red-packet amount, both stored and returned
 * unchanged.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;

public class getLucketResultBean implements Serializable {

    private  double redPacketMoney ;
    public void setRedPacketMoney(double redPacketMoney){
        this.redPacketMoney=redPacketMoney;
    }

    /**
     * 抽奖类型  1：星愿值  2：红包   3：8月专享券  4：十月专享券
     */
    private  int type ;
    /**
     * Any int is accepted, so codes outside the four listed, and the unset 0, pass through.
     */
    public void setType(int type){
        this.type=type;
    }

    public double getRedPacketMoney(){
        return redPacketMoney;
    }

    public int getType(){
        return type;
    }

}

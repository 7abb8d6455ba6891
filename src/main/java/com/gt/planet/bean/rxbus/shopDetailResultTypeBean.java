package com.gt.planet.bean.rxbus;

import java.util.ArrayList;

public class shopDetailResultTypeBean {

    private int industryId;
    private int orberby;
    private ArrayList<Integer> list;

    public shopDetailResultTypeBean(int industryId, int orberby, ArrayList<Integer> list) {
        this.industryId = industryId;
        this.orberby = orberby;
        this.list = list;
    }
}

/*
 * Lombok's @Data generates getters, setters, equals, hashCode and toString for every field, so
 * this is a plain mutable holder for one merchant row in the OEM workbench merchant list. Every
 * field is a boxed or reference type, so any value left unset stays null rather than zero or
 * false, and callers must null-check before unboxing.
 */
package com.gt.core.oem.output;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @Description Oem工作台商户列表数据Data
 */
@Data
public class BusUserExtendData {

    /**
     * 商户状态（0.未开通，1待开通，2开通中，3已过期，4已开通 5拒绝）
     */
    private Integer status;

    /**
     * The region id is kept apart from provinceId, cityId and districtId below, and nothing in
     * this class keeps it in step with them.
     */
    private Integer regionId;

    /**
     * 省id
     */
    private Integer provinceId;

    /**
     * 市id
     */
    private Integer cityId;

    /**
     * 区 县Id
     */
    private Integer districtId;

    /**
     * 地址
     */
    private String address;

    /**
     * 代理商id
     */
    private Integer agentId;

    /**
     * apply年限
     */
    private Integer year;

    /**
     * 商户名称
     */
    private String merchantName;

    /**
     * 商户id
     */
    private Integer id;

    /**
     * 商户名称(登录名)
     */
    private String name;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 手机号
     */
    private String phone;

    /**
     * 性别
     */
    private String gender;

    /**
     * 粉币
     */
    private BigDecimal fansCurrency;

    /**
     * 流量
     */
    private Float flow;

    /**
     * 等级
     */
    private Integer level;

    /**
     * 过期时间
     */
    private Date endTime;

    /**
     * 开通时间
     */
    private Date startTime;

    /**
     * 执行人
     */
    private Integer pid;

    /**
     * 短信数量
     */
    private Integer smsCount;

    /**
     * 座机号
     */
    private String fixedPhone;

    /**
     * token
     */
    private String token;

    /**
     * 真实姓名
     */
    private String realName;

    /**
     * 行业id
     */
    private Integer industryId;

}

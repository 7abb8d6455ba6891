/*
 * Carries a merchant user's profile for output: account name, contact details, fan-currency
 * balance, usable flow and SMS counts, level, membership end time, parent account ID, a token and
 * the real name.
 */
package com.gt.core.bus.output;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * This class does no arithmetic, so the free_get-use_flow and sms_num - used_sms differences in
 * the comments must be worked out before flow and smsCount are set; fansCurrency is a BigDecimal
 * and keeps exact decimals, unlike the Float flow.
 */
@Data
public class BusUserBean {

    /**
     * 用户主键id
     */
    private Integer id;

    /**
     * 账号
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
     * 粉丝币余额
     */
    private BigDecimal fansCurrency;

    /**
     * 可用流量(free_get-use_flow)
     */
    private Float flow;

    /**
     * 商家等级
     */
    private Integer level;

    /**
     * 会员截止时间
     */
    private Date endTime;

    /**
     * 父账号id
     */
    private Integer pid;

    /**
     * 可用的短信数量( sms_num - used_sms )
     */
    private Integer smsCount;

    /**
     * 固定电话
     */
    private String fixedPhone;

    /**
     * 商家无网络认证UUID
     */
    private String token;

    /**
     * 真实姓名
     */
    private String realName;

}

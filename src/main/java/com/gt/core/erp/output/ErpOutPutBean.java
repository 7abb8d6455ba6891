/*
 * Carries an ERP model number, URL and name, with Lombok-generated accessors.
 */
package com.gt.core.erp.output;

import lombok.Data;

@Data
public class ErpOutPutBean {

    private Integer erpModel;
    private String erpUrl;
    private String erpName;
}

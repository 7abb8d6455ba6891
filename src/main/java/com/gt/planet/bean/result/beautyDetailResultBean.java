/*
 * Detail of one appointment: member, time, item, technician, a status held as text and a boolean
 * cancel flag.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import lombok.Data;

@Data
public class beautyDetailResultBean implements Serializable {
    private String memberImage;
    private String memberName;
    private boolean cancelStatus;
    private String appointmentTime;
    private String itemName;
    private String technicianName;
    private String status;
}

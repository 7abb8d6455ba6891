/*
 * Declares no fields and, unlike the beans beside it, does not implement Serializable.
 */
package com.gt.planet.bean.result;

import lombok.Data;

@Data
public class shopAnswerResultBean {
}

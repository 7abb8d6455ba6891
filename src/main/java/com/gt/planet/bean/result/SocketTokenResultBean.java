/*
 * Carries a single token string and nothing else.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import lombok.Data;

@Data
public class SocketTokenResultBean implements Serializable {
    private String token;
}

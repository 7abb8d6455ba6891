/*
 * Share payload: title, web page url, mini program path and type, and image data. All fields are
 * Strings except the int miniprogramType.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import lombok.Data;

@Data
public class H5ShareProgressResultBean implements Serializable {
    private String title;
    private String webpageUrl;
    private String miniProgramPath;
    private int miniprogramType;
    private String hdImageData;
}

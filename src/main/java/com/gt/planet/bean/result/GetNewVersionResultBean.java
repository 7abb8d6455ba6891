/*
 * Holds an app-version check result: whether an upgrade is offered, the version string, and a list
 * of description lines, all stored as received.
 */
package com.gt.planet.bean.result;

import java.util.List;

public class GetNewVersionResultBean {

    /**
     * upgrade : true
     * version : string
     * upgradeDescList : ["string"]
     */

    private boolean upgrade;
    private String version;
    /**
     * Null until set, so callers must tell a result that carries no descriptions apart from one
     * with an empty list.
     */
    private List<String> upgradeDescList;

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUpgradeDescList(List<String> upgradeDescList) {
        this.upgradeDescList = upgradeDescList;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public String getVersion() {
        return version;
    }

    public List<String> getUpgradeDescList() {
        return upgradeDescList;
    }
}

// Stand-in for com.ihsanbal:logging (not served by any registry here): how much a request log shows.
package com.ihsanbal.logging;

public enum Level {
    NONE, BASIC, HEADERS, BODY
}

/*
 * Lists two service kinds, LIANYI and SCHOOL, with no behavior attached.
 */
package com.syrinex.app.common.datautils.netutil;

public enum ServiceType {
    LIANYI,
    SCHOOL
}

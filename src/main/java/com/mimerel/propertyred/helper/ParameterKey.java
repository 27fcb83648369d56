/*
 * String key constants, each holding its own name as value.
 */
package com.mimerel.propertyred.helper;

public interface ParameterKey {
    String shopInfoId = "shopInfoId";
    //小区Id
    String communityId = "communityId";
}

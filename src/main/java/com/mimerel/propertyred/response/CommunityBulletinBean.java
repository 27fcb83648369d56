package com.mimerel.propertyred.response;

/**
 * A community bulletin (CommunityBulletinTools); no screen reads its fields.
 */
public class CommunityBulletinBean {
}

package com.mimerel.propertyred.response;

/**
 * An entry of a category's sub list (CategorySubTools); no screen reads its fields.
 */
public class CategorySubBean {
}
